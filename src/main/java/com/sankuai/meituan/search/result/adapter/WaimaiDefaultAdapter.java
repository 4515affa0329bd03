/*
 * Header-only template adapter. createHeaderView inflates a header and binds it through
 * SearchResultViews.bindNewAreaHeader with the adapter's channel, itemHandler and query, while
 * createItemView always returns null and shouldShowModule always returns false.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.utils.SearchResultViews;

public final class WaimaiDefaultAdapter extends TemplateAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WaimaiDefaultAdapter(Context context) {
        super(context);
        // If a patch handles the constructor, it runs after super(context). Nothing follows, so no
        // early return is needed.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0a4f543ec2611f30c398e4383267a56b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0a4f543ec2611f30c398e4383267a56b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createHeaderView(SearchResultModule searchResultModule, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "389843965f36b80c1acf8e335532a8e1", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "389843965f36b80c1acf8e335532a8e1", new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class);
        } else if (searchResultModule == null || searchResultModule.headerInfo == null || (TextUtils.isEmpty(searchResultModule.headerInfo.title) && TextUtils.isEmpty(searchResultModule.headerInfo.subtitle))) {
            return null;
        } else {
            // The passed view is not reused: a new header is inflated on every call, without being
            // attached to viewGroup.
            View headerView = this.mInflater.inflate(R.layout.search_result_waimai_default_title, viewGroup, false);
            SearchResultViews.bindNewAreaHeader(this.mContext, headerView, searchResultModule, this.channel, this.itemHandler, getQuery());
            return headerView;
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createItemView(SearchResultModule searchResultModule, int i, View view, ViewGroup viewGroup) {
        // Always null, whatever the module or index.
        return null;
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final boolean shouldShowModule(SearchResultModule searchResultModule, int i) {
        // Always false, whatever the module or index.
        return false;
    }
}
