/*
 * Renders a search result module with a title header and a trailing "more" row, and decides
 * whether that row is needed. createHeaderView builds the header only when headerInfo has a title
 * or subtitle; createItemView builds the more row, sets its divider from the item just before it
 * and attaches a MoreClickListener. A click on that row comes back through handleMoreClick, which
 * hands the adapter's module to resultHandler. shouldShowModule weighs the loaded item count,
 * showSize and totalCount of this.module against its int argument.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;

public class SearchModuleAdapter extends TemplateAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public SearchModuleAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bdc16f833378a6950965e7f18e8d11f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4bdc16f833378a6950965e7f18e8d11f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createHeaderView(SearchResultModule searchResultModule, View view, ViewGroup viewGroup) {
        Object[] objArr = {searchResultModule, view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7c747f5692dddf27c1be3c1173587e2", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "b7c747f5692dddf27c1be3c1173587e2", new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class);
        }
        // No header when headerInfo is null or both title and subtitle are null or empty; one
        // non-empty field is enough to build it.
        if (searchResultModule.headerInfo == null || (TextUtils.isEmpty(searchResultModule.headerInfo.title) && TextUtils.isEmpty(searchResultModule.headerInfo.subtitle))) {
            return null;
        }
        View headerView = this.mInflater.inflate(R.layout.search_result_module_title, viewGroup, false);
        // Content is bound by SearchResultViews.bindModuleHeader with the adapter's picasso,
        // channel and query; the last argument is passed as null.
        SearchResultViews.bindModuleHeader(this.mContext, this.picasso, headerView, searchResultModule, this.channel, this.query, null);
        return headerView;
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createItemView(SearchResultModule searchResultModule, int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {searchResultModule, Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c79678a9f52ecd7e587358cee288ea5a", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "c79678a9f52ecd7e587358cee288ea5a", new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        View moreRow = this.mInflater.inflate(R.layout.search_result_module_more, viewGroup, false);
        // Looks at the item before position i: the top divider shows only when that item exists,
        // has displayInfo and its displayTemplate equals "U", and is hidden in every other case.
        SearchResultItem resultItem = getResultItem(i - 1);
        if (resultItem == null || resultItem.displayInfo == null || !TextUtils.equals(resultItem.displayInfo.displayTemplate, "U")) {
            moreRow.findViewById(R.id.top_divider).setVisibility(View.GONE);
        } else {
            moreRow.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
        }
        ((TextView) moreRow.findViewById(R.id.info)).setText(TextUtils.isEmpty(searchResultModule.title) ? this.mContext.getString(R.string.search_result_module_all_new) : searchResultModule.title);
        // A new listener holding this adapter is made for each row; the label set above falls back
        // to a string resource when the module title is null or empty.
        moreRow.setOnClickListener(MoreClickListener.newClickListener(this));
        // Logged each time the row is built, not once per module.
        SearchTracker.trackMoreView(searchResultModule, getQuery());
        return moreRow;
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final boolean shouldShowModule(SearchResultModule searchResultModule, int i) {
        Object[] objArr = {searchResultModule, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12a57a2f3c3cf7c572f998ae48ef8419", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{searchResultModule, Integer.valueOf(i)}, this, changeQuickRedirect, false, "12a57a2f3c3cf7c572f998ae48ef8419", new Class[]{SearchResultModule.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Reads this.module and mData, not the module passed in. With showSize -1 the row shows
        // when totalCount exceeds the loaded count or the loaded count exceeds the argument; for
        // example totalCount 20, 10 loaded and argument 10 gives true since 20 > 10.
        if (this.module.showSize == -1) {
            if (this.module.totalCount > this.mData.size() || this.mData.size() > i) {
                return true;
            }
            return false;
        }
        // At least showSize items must be loaded, and either totalCount or the argument must be
        // beaten by showSize on the right side: showSize 3, 5 loaded, totalCount 3 and argument 3
        // gives false, while totalCount 4 gives true.
        return this.mData.size() >= this.module.showSize && (this.module.totalCount > this.module.showSize || this.module.showSize > i);
    }

    // Click on the "more" row: forwards the current module to the result handler.
    public static void handleMoreClick(SearchModuleAdapter searchModuleAdapter, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The method is static, so the patch check receives the adapter argument as its target
        // instead of this.
        if (PatchProxy.isSupport(objArr, searchModuleAdapter, changeQuickRedirect, false, "4bda663cfe8dc2acc487a8f06ea4ebfa", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, searchModuleAdapter, changeQuickRedirect, false, "4bda663cfe8dc2acc487a8f06ea4ebfa", new Class[]{View.class}, Void.TYPE);
        } else if (searchModuleAdapter.resultHandler != null) {
            // Without a resultHandler the click does nothing; the true flag is passed to
            // onModuleUpdated as is.
            searchModuleAdapter.resultHandler.onModuleUpdated(searchModuleAdapter.module, true);
        }
    }
}
