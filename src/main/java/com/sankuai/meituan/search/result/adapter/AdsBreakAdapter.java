/*
 * Builds the divider headers and footer rows placed around ad modules in search results, and never
 * lists the module's own items, since shouldShowModule returns false for every input.
 * createHeaderView picks a title from the module type and may show a promotion tag, while
 * createItemView adds a footer row only for "topAds" modules. Two flags set from outside drive it:
 * showBreaks gates the header, and reportPending makes the next createView call log one
 * module-show event and then clear itself. Both setters call notifyDataSetChanged so the list
 * redraws under the new flag.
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

public final class AdsBreakAdapter extends TemplateAdapter {
    /**
     * Each method passes this to PatchProxy.isSupport; when that returns true,
     * PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * When false, createHeaderView returns null for every module; it changes only through
     * setShowBreaks.
     */
    private boolean showBreaks;
    /**
     * One-shot flag: set by setReportPending and cleared by createView right after it sends a
     * single trackModuleShow event.
     */
    private boolean reportPending;

    public AdsBreakAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // super(context) has already run before this check, so a patch here can add to
        // construction but cannot replace the superclass setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4060119a55870838eb2625643e99121a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4060119a55870838eb2625643e99121a", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final boolean shouldShowModule(SearchResultModule searchResultModule, int i) {
        // The answer depends on neither argument, so every module handed to this adapter gets
        // false.
        return false;
    }

    /**
     * Takes the text from this.module.headerInfo, the module this adapter holds, not from a module
     * passed in by the caller.
     */
    private void showPromotionTag(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6addfb31637da0c461de7f10dd840cd3", 4611686018427387904L, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, false, "6addfb31637da0c461de7f10dd840cd3", new Class[]{TextView.class}, Void.TYPE);
        } else {
            // Made visible first, then hidden below when headerInfo is null or its
            // shoulderPromotionText is null or empty.
            textView.setVisibility(View.VISIBLE);
            if (this.module.headerInfo != null && !TextUtils.isEmpty(this.module.headerInfo.shoulderPromotionText)) {
                textView.setText(this.module.headerInfo.shoulderPromotionText);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createHeaderView(SearchResultModule searchResultModule, View view, ViewGroup viewGroup) {
        Object[] objArr = {searchResultModule, view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "485193014452adc9641dc5188d220804", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, view, viewGroup}, this, changeQuickRedirect, false, "485193014452adc9641dc5188d220804", new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class);
        }
        // With showBreaks off, nothing is inflated and null is returned whatever the module type.
        if (!this.showBreaks) {
            return null;
        }
        // A new view is inflated on each call; the view argument is never reused.
        View headerView = this.mInflater.inflate(R.layout.search_more_breaks_layout, viewGroup, false);
        TextView titleView = (TextView) headerView.findViewById(R.id.title);
        TextView tagView = (TextView) headerView.findViewById(R.id.tag);
        // Types "ads" and "topAds" each get their own title plus the promotion tag; any other
        // type, null included, gets the generic title with the tag hidden.
        if (TextUtils.equals(searchResultModule.type, "ads")) {
            titleView.setText(R.string.search_recommend_ads);
            showPromotionTag(tagView);
        } else if (TextUtils.equals(searchResultModule.type, "topAds")) {
            titleView.setText(R.string.search_recommend_top_ads_poi);
            showPromotionTag(tagView);
        } else {
            titleView.setText(R.string.search_more_breaks);
            tagView.setVisibility(View.GONE);
        }
        return headerView;
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createItemView(SearchResultModule searchResultModule, int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {searchResultModule, Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbe1cd1fed0b05b6e88324c055f9ed1b", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            // Only "topAds" modules get this row and every other type returns null; each call
            // inflates a fresh view, hides the tag and logs a more-view event with the current
            // query, so the event fires on every call.
            if (TextUtils.equals(searchResultModule.type, "topAds")) {
                View footerView = this.mInflater.inflate(R.layout.search_more_breaks_layout, viewGroup, false);
                ((TextView) footerView.findViewById(R.id.title)).setText(R.string.search_recommend_all_poi);
                ((TextView) footerView.findViewById(R.id.tag)).setVisibility(View.GONE);
                SearchTracker.trackMoreView(searchResultModule, getQuery());
                return footerView;
            }
            return null;
        }
        return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "dbe1cd1fed0b05b6e88324c055f9ed1b", new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
    }

    @Override // com.sankuai.meituan.search.result.adapter.TemplateAdapter
    public final View createView(SearchResultModule searchResultModule, int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {searchResultModule, Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97c4a0943f9f20e90a497d2731b5cc16", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{searchResultModule, Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "97c4a0943f9f20e90a497d2731b5cc16", new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Report only once per request for a report.
        if (this.reportPending) {
            // Clearing the flag here means later createView calls skip tracking until
            // setReportPending(true) is called again; rendering itself always goes on to
            // TemplateAdapter's createView.
            SearchTracker.trackModuleShow(this.mContext, searchResultModule);
            this.reportPending = false;
        }
        return super.createView(searchResultModule, i, view, viewGroup);
    }

    public final void setShowBreaks(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80832d197cb12e1e994a52f5cd4a2213", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "80832d197cb12e1e994a52f5cd4a2213", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.showBreaks = z;
        // Asks the list to redraw so createHeaderView runs again under the new flag.
        notifyDataSetChanged();
    }

    public final void setReportPending(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81e3a254f13fc069e2200348f0418fcd", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81e3a254f13fc069e2200348f0418fcd", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.reportPending = z;
        // The redraw that follows leads to a createView call, which sends the pending report when
        // the flag is true.
        notifyDataSetChanged();
    }
}
