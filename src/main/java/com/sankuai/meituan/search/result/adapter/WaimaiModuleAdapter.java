/*
 * Template adapter that builds a module header and a trailing more row. createHeaderView binds the
 * header through SearchResultViews.bindModuleMoreHeader. createItemView builds a row showing the
 * module title, with a click listener from WaimaiMoreClickListener, and records its display
 * through SearchTracker. shouldShowModule computes its answer from showSize, totalCount, the size
 * of mData and the index. The static onMoreClicked hands the module to
 * resultHandler.onModuleUpdated with true.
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
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class WaimaiModuleAdapter extends TemplateAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WaimaiModuleAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "29425c35185dcdb8de31f8651db49f2f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "29425c35185dcdb8de31f8651db49f2f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createHeaderView(SearchResultModule searchResultModule, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "f975eaa82bde77110d4091d9f0e33498", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "f975eaa82bde77110d4091d9f0e33498", new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class);
        } else if (searchResultModule == null || searchResultModule.headerInfo == null || (TextUtils.isEmpty(searchResultModule.headerInfo.title) && TextUtils.isEmpty(searchResultModule.headerInfo.subtitle))) {
            return null;
        } else {
            View headerView = this.mInflater.inflate(R.layout.search_result_waimai_title, viewGroup, false);
            SearchResultViews.bindModuleMoreHeader(this.mContext, this.picasso, headerView, searchResultModule, this.channel, this.resultHandler, this.itemHandler, getQuery());
            return headerView;
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createItemView(SearchResultModule searchResultModule, int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "39ae27aa57ab2aef962627781c3b2529", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "39ae27aa57ab2aef962627781c3b2529", new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else if (TextUtils.isEmpty(searchResultModule.title)) {
            return null;
        } else {
            // A new row is inflated on every call, and the module title goes into R.id.info.
            View moreRow = this.mInflater.inflate(R.layout.search_result_waimai_module_more, viewGroup, false);
            ((TextView) moreRow.findViewById(R.id.info)).setText(searchResultModule.title);
            moreRow.setOnClickListener(WaimaiMoreClickListener.newClickListener(this, searchResultModule));
            // Tracking runs each time the row is created, so it repeats whenever the row is
            // rebuilt.
            SearchTracker.trackMoreView(searchResultModule, getQuery());
            return moreRow;
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final boolean shouldShowModule(SearchResultModule searchResultModule, int i) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, new Integer(i)}, this, changeQuickRedirect, false, "849fbc640dbba79d097c47ba8119860a", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{searchResultModule, new Integer(i)}, this, changeQuickRedirect, false, "849fbc640dbba79d097c47ba8119860a", new Class[]{SearchResultModule.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (searchResultModule.showSize != -1) {
            return this.mData.size() >= searchResultModule.showSize && (searchResultModule.totalCount > searchResultModule.showSize || searchResultModule.showSize > i);
        } else {
            // With showSize -1, the result is true when more results exist than are loaded or the
            // index is below the loaded size. Example: totalCount 5 and 5 entries give true for i
            // = 4 and false for i = 5.
            return searchResultModule.totalCount > this.mData.size() || this.mData.size() > i;
        }
    }

    /**
     * Static, so the adapter is passed in explicitly and is also the receiver for the patch check.
     * The view argument is not used, and nothing happens when resultHandler is null.
     */
    public static void onMoreClicked(WaimaiModuleAdapter waimaiModuleAdapter, SearchResultModule searchResultModule, View view) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, view}, waimaiModuleAdapter, changeQuickRedirect, false, "2932d5d89bf3d597e8d5990c36b0757a", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultModule, view}, waimaiModuleAdapter, changeQuickRedirect, false, "2932d5d89bf3d597e8d5990c36b0757a", new Class[]{SearchResultModule.class, View.class}, Void.TYPE);
        } else if (waimaiModuleAdapter.resultHandler != null) {
            waimaiModuleAdapter.resultHandler.onModuleUpdated(searchResultModule, true);
        }
    }
}
