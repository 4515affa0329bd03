/*
 * Renders a search result row from dynamic-layout templates: a main template plus an optional list
 * of sub-abstract rows under it. bindViewAndDeal checks the item, records tracking strings in
 * fields, and binds the holder's main adapter into resultLayout. For dangling items,
 * bindSubAbstracts then fills dealLayout with one template frame per shown sub-abstract, followed
 * by a more or pack-up footer. Expansion state lives in displayInfo.dynamicData.isDealExpanded;
 * the more click and PackUpClickListener flip it and call refreshSubAbstracts to redraw. Most
 * methods first offer the call to PatchProxy and skip their own body when it is redirected.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.dynamiclayout.adapters.DynamicLayoutAdapter;
import com.meituan.android.dynamiclayout.controller.BundleProvider;
import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.meituan.search.result.template.BaseItem;
import com.sankuai.meituan.search.result.template.BaseItemWthDeal;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicResultItem extends BaseItemWthDeal {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Template names set in the static block unless that block is redirected, and read only
     * through getDefaultTemplate and getLargeTemplate.
     */
    private static String defaultTemplate;
    private static String largeTemplate;
    /**
     * Read by createAdapter and bindSubAbstracts to build adapters, frames and footer views.
     */
    public Context context;
    public Bundle bundle;
    /**
     * Tracking strings recomputed on each bind that passes the checks in bindViewAndDeal, and
     * exposed through the static accessors below; they keep the values of the most recent bind and
     * are null before the first one.
     */
    private String templateUrl;
    private String requestId;
    private String promotionTags;
    private String stid;
    private String offset;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "cd5fd695f29ba0fc157d4745559c4707", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "cd5fd695f29ba0fc157d4745559c4707", new Class[0], Void.TYPE);
        } else {
            defaultTemplate = "search_item_default";
            largeTemplate = "search_item_default_l";
        }
    }

    /**
     * Has no body beyond the PatchProxy dispatch; all fields keep their defaults until a bind
     * fills them.
     */
    public DynamicResultItem() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "89b7dd51e624d61dccefccd6e816465a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "89b7dd51e624d61dccefccd6e816465a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static entry to the private createAdapter, giving callers an adapter built the same way as
     * the sub-abstract adapters.
     */
    public static DynamicLayoutAdapter newAdapter(DynamicResultItem dynamicResultItem, SearchResultItem.DisplayInfo displayInfo) {
        return dynamicResultItem.createAdapter(displayInfo);
    }

    /**
     * Each of the three factories wraps the item in a new provider on every call.
     * ControllerProvider uses all three, while the sub-abstract factory in createAdapter uses only
     * the first two.
     */
    public static VariableProvider createVariableProvider(DynamicResultItem dynamicResultItem) {
        return PatchProxy.isSupport(new Object[0], dynamicResultItem, patchRedirect, false, "a3ee6532650cf5f4b2b8e6fbe64b95bd", 4611686018427387904L, new Class[0], VariableProvider.class) ? (VariableProvider) PatchProxy.accessDispatch(new Object[0], dynamicResultItem, patchRedirect, false, "a3ee6532650cf5f4b2b8e6fbe64b95bd", new Class[0], VariableProvider.class) : new DynamicVariableProvider(dynamicResultItem);
    }

    public static DrawableProvider createControllerCallback(DynamicResultItem dynamicResultItem) {
        return PatchProxy.isSupport(new Object[0], dynamicResultItem, patchRedirect, false, "5b39835ef732ce50dde212c4078b4265", 4611686018427387904L, new Class[0], DrawableProvider.class) ? (DrawableProvider) PatchProxy.accessDispatch(new Object[0], dynamicResultItem, patchRedirect, false, "5b39835ef732ce50dde212c4078b4265", new Class[0], DrawableProvider.class) : new DynamicDrawableProvider(dynamicResultItem);
    }

    public static BundleProvider createDataProvider(DynamicResultItem dynamicResultItem) {
        return PatchProxy.isSupport(new Object[0], dynamicResultItem, patchRedirect, false, "9388858c266e4992b05ee33afe06ecf0", 4611686018427387904L, new Class[0], BundleProvider.class) ? (BundleProvider) PatchProxy.accessDispatch(new Object[0], dynamicResultItem, patchRedirect, false, "9388858c266e4992b05ee33afe06ecf0", new Class[0], BundleProvider.class) : new DynamicBundleProvider(dynamicResultItem);
    }

    /**
     * These accessors return the stored fields as they are, with no defaulting.
     */
    public static Context contextOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.context;
    }

    public static String templateUrlOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.templateUrl;
    }

    public static String requestIdOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.requestId;
    }

    public static String promotionTagsOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.promotionTags;
    }

    public static String stidOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.stid;
    }

    public static String offsetOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.offset;
    }

    public static String getDefaultTemplate() {
        return defaultTemplate;
    }

    // Always rebuilds the sub-abstract list from scratch, whatever rebuild says.
    public static void refreshSubAbstracts(DynamicResultItem dynamicResultItem, SearchResultItem searchResultItem, DynamicViewHolder dynamicViewHolder, boolean rebuild) {
        // Reached from the more footer with rebuild false and from PackUpClickListener with true;
        // both paths clear dealLayout before redrawing.
        dynamicResultItem.bindSubAbstracts(searchResultItem, dynamicViewHolder, true);
    }

    public static String getLargeTemplate() {
        return largeTemplate;
    }

    public static Bundle bundleOf(DynamicResultItem dynamicResultItem) {
        return dynamicResultItem.bundle;
    }

    @Override
    public void checkDealCount(BaseItem.ViewHolder holder, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{holder, searchResultItem}, this, patchRedirect, false, "28e55043281e95b8e3a648d0ce4a665d", 4611686018427387904L, new Class[]{DynamicViewHolder.class, SearchResultItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, searchResultItem}, this, patchRedirect, false, "28e55043281e95b8e3a648d0ce4a665d", new Class[]{DynamicViewHolder.class, SearchResultItem.class}, Void.TYPE);
            return;
        }
        // Counts the sub-abstract rows on screen the same way bindSubAbstracts does and reports
        // that count with the deal layout. Nothing is reported when dynamicData is null. Example:
        // 4 sub-abstracts with subShowSize 2 give 2 while collapsed and 4 when expanded; a null
        // list gives 0 either way.
        int subCount = 0;
        SearchResultItem.DisplayInfo displayInfo = searchResultItem.displayInfo;
        if (displayInfo.dynamicData != null) {
            int subShowSize = displayInfo.subShowSize;
            if (displayInfo.dynamicData.subAbstracts != null) {
                subCount = displayInfo.dynamicData.subAbstracts.size();
            }
            int shownCount = !displayInfo.dynamicData.isDealExpanded ? Math.min(subShowSize, subCount) : subCount;
            SearchResultReporter.checkChildViews(this.adapter.getQuery(), this.adapter.getSearchResult(), searchResultItem, shownCount, ((DynamicViewHolder) holder).dealLayout);
        }
    }

    /**
     * Empty override: dynamic rows do nothing here.
     */
    @Override
    public void mgeDealView(Context context, SearchResultItem searchResultItem, View view, ViewGroup viewGroup, SearchResultBaseAdapter searchResultBaseAdapter) {
    }

    /**
     * Inflates the dynamic row layout without attaching it to the parent. The holder's casts
     * require deal_layout to be a LinearLayout and result_layout a FrameLayout.
     */
    @Override
    public BaseItem.ViewHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, searchResultItem}, this, patchRedirect, false, "66c1b541e40d3c97f15fed1a3936437a", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, DynamicViewHolder.class) ? (DynamicViewHolder) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, searchResultItem}, this, patchRedirect, false, "66c1b541e40d3c97f15fed1a3936437a", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, DynamicViewHolder.class) : new DynamicViewHolder(layoutInflater.inflate(R.layout.search_dynamic_result_layout, viewGroup, false));
    }

    /**
     * Returns false with no view changes when context, the item, module, displayInfo or
     * businessInfo is missing, or when the template URL is empty; otherwise it binds and returns
     * true.
     */
    @Override
    public boolean bindViewAndDeal(Context context, ViewGroup viewGroup, BaseItem.ViewHolder holder, SearchResultItem searchResultItem) {
        DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) holder;
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, dynamicViewHolder, searchResultItem}, this, patchRedirect, false, "84115f2bb7590a5ae22540773aacdb2d", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, DynamicViewHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, viewGroup, dynamicViewHolder, searchResultItem}, this, patchRedirect, false, "84115f2bb7590a5ae22540773aacdb2d", new Class[]{Context.class, ViewGroup.class, DynamicViewHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (context == null || searchResultItem == null || this.module == null || searchResultItem.displayInfo == null || searchResultItem.businessInfo == null || TextUtils.isEmpty(searchResultItem.displayInfo.templateUrl)) {
            return false;
        }
        View view = dynamicViewHolder.itemView;
        SearchResultItem.DisplayInfo displayInfo = searchResultItem.displayInfo;
        SearchResultItem.BusinessInfo businessInfo = searchResultItem.businessInfo;
        // The row's ste is what templates read as the variable "ste"; null becomes empty.
        String ste = this.ste;
        if (PatchProxy.isSupport(new Object[]{ste, displayInfo, businessInfo}, this, patchRedirect, false, "a1a9f11cdcb006e36557e7d1497ea3f4", 4611686018427387904L, new Class[]{String.class, SearchResultItem.DisplayInfo.class, SearchResultItem.BusinessInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ste, displayInfo, businessInfo}, this, patchRedirect, false, "a1a9f11cdcb006e36557e7d1497ea3f4", new Class[]{String.class, SearchResultItem.DisplayInfo.class, SearchResultItem.BusinessInfo.class}, Void.TYPE);
        } else {
            // templateUrlOf later returns this normalised ste, not displayInfo.templateUrl.
            if (TextUtils.isEmpty(ste)) {
                ste = "";
            }
            this.templateUrl = ste;
            // Reset before copying from businessInfo, so no value from the previous item survives.
            // offset is stored as text, so an offset of 20 becomes "20".
            this.requestId = "";
            this.offset = "";
            this.stid = "";
            if (businessInfo != null) {
                this.requestId = businessInfo.requestId;
                this.offset = String.valueOf(businessInfo.offset);
                this.stid = businessInfo.ctpoiOrStid;
            }
            // Joins the promotion of each subtitle tag with underscores. Tags with promotions a, b
            // and c give a_b_c, and a single tag gives its promotion alone. A missing dealForShow
            // or an empty list gives an empty string.
            StringBuilder sb = new StringBuilder();
            if (displayInfo.dealForShow != null) {
                List<Tags> list = displayInfo.dealForShow.subtitleTagList;
                if (!CollectionUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).promotion);
                        if (i != list.size() - 1) {
                            sb.append("_");
                        }
                    }
                }
            }
            this.promotionTags = TextUtils.isEmpty(sb.toString()) ? "" : sb.toString();
        }
        // Created only on a holder's first bind and reused by later binds, so its controller
        // factory keeps the item and displayInfo of that first bind.
        if (dynamicViewHolder.adapter == null) {
            dynamicViewHolder.adapter = new DynamicAdapter(this, context, displayInfo.templateName, new ControllerProvider(this, context, displayInfo), new ViewPresenter(view, this.module, displayInfo));
        }
        // Each bind re-attaches the adapter to resultLayout and replaces its load listener, so
        // ViewPresenter callbacks act on the current row's view, module and displayInfo.
        dynamicViewHolder.adapter.setAsync(false);
        dynamicViewHolder.adapter.attachContainer(dynamicViewHolder.resultLayout);
        dynamicViewHolder.adapter.setTemplateLoadListener(new ViewPresenter(view, this.module, displayInfo));
        dynamicViewHolder.adapter.bindData(displayInfo.dynamicTemplate, true);
        // Only dangling items with a non-empty sub-abstract list get sub rows. Every other bind
        // empties dealLayout, so a recycled holder shows none of the previous item's rows or
        // footer.
        if (!displayInfo.isDangle || displayInfo.dynamicData == null || CollectionUtils.isEmpty(displayInfo.dynamicData.subAbstracts)) {
            dynamicViewHolder.dealLayout.removeAllViews();
        } else {
            // Clearing the holder's adapters makes bindSubAbstracts create new ones from this
            // item's createAdapter instead of reusing adapters built for an earlier item.
            dynamicViewHolder.adapters.clear();
            bindSubAbstracts(searchResultItem, dynamicViewHolder, true);
        }
        return true;
    }

    /**
     * subAbstracts.size() is read without a null check, so dynamicData and its subAbstracts must
     * be non-null when this runs. The frames are added first and the footer last, so the footer
     * always ends the deal layout.
     */
    private void bindSubAbstracts(SearchResultItem searchResultItem, DynamicViewHolder dynamicViewHolder, boolean rebuild) {
        if (PatchProxy.isSupport(new Object[]{searchResultItem, dynamicViewHolder, new Byte(rebuild ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "93cbd2e17ab1ad56d4c8e2fb6e9d6d52", 4611686018427387904L, new Class[]{SearchResultItem.class, DynamicViewHolder.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultItem, dynamicViewHolder, new Byte(rebuild ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "93cbd2e17ab1ad56d4c8e2fb6e9d6d52", new Class[]{SearchResultItem.class, DynamicViewHolder.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SearchResultItem.DisplayInfo displayInfo = searchResultItem.displayInfo;
        int subShowSize = displayInfo.subShowSize;
        int size = displayInfo.dynamicData.subAbstracts.size();
        // Number of sub-abstracts hidden while collapsed
        int hiddenCount = size - subShowSize;
        // Example: 5 sub-abstracts with subShowSize 2 give hiddenCount 3, with shownCount 2 while
        // collapsed and 5 when expanded. A single sub-abstract with subShowSize 3 gives
        // hiddenCount -2, so no footer is added in either state.
        int shownCount = displayInfo.dynamicData.isDealExpanded ? size : Math.min(subShowSize, size);
        LinearLayout linearLayout = dynamicViewHolder.dealLayout;
        // With rebuild false, the existing frames would stay and new ones would be appended after
        // them. Every call in this class passes true.
        if (rebuild) {
            linearLayout.removeAllViews();
        }
        // Tops the adapter list up to shownCount. Adapters left over from an expanded state are
        // kept and simply go unused while collapsed; for example, after 5 were made, a collapse to
        // 2 still leaves 5.
        if (shownCount > dynamicViewHolder.adapters.size()) {
            int missingCount = shownCount - dynamicViewHolder.adapters.size();
            for (int i = 0; i < missingCount; i++) {
                dynamicViewHolder.adapters.add(createAdapter(displayInfo));
            }
        }
        // The adapters.size() check keeps get(i) within bounds.
        for (int i = 0; i < shownCount && !CollectionUtils.isEmpty(displayInfo.dynamicData.subAbstracts) && shownCount <= dynamicViewHolder.adapters.size(); i++) {
            DynamicLayoutAdapter subAdapter = dynamicViewHolder.adapters.get(i);
            DynamicData.SubAbstracts subAbstracts = displayInfo.dynamicData.subAbstracts.get(i);
            // A new TemplateData and a new FrameLayout are made for each sub-abstract on every
            // call; only the adapters are reused.
            TemplateData templateData = new TemplateData();
            // The sub-abstract's JSON is parsed again from its text. On a JSONException the trace
            // is printed, jsonData stays as TemplateData left it, and binding continues.
            try {
                templateData.jsonData = new JSONObject(subAbstracts.selfJsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            templateData.templates = Arrays.asList(subAbstracts.templateUrl);
            FrameLayout frameLayout = new FrameLayout(context);
            // The adapter was created with displayInfo's template name; here it is replaced by the
            // sub-abstract's own name before binding.
            subAdapter.templateName = subAbstracts.templateName;
            subAdapter.setAsync(false);
            subAdapter.attachContainer(frameLayout);
            subAdapter.bindData(templateData, true);
            linearLayout.addView(frameLayout);
            frameLayout.setTag(subAbstracts);
            SearchTracker.trackSubAbstract(subAdapter, subAbstracts, frameLayout, linearLayout, null);
        }
        // A second PatchProxy point. When it is redirected, no footer is built and the method ends
        // after the frames.
        if (PatchProxy.isSupport(new Object[]{searchResultItem, new Integer(hiddenCount), new Integer(size), new Integer(shownCount), dynamicViewHolder}, this, patchRedirect, false, "ffe29d380db5905385d946eb4f3c4089", 4611686018427387904L, new Class[]{SearchResultItem.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, DynamicViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultItem, new Integer(hiddenCount), new Integer(size), new Integer(shownCount), dynamicViewHolder}, this, patchRedirect, false, "ffe29d380db5905385d946eb4f3c4089", new Class[]{SearchResultItem.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, DynamicViewHolder.class}, Void.TYPE);
            return;
        }
        LinearLayout moreContainer = dynamicViewHolder.dealLayout;
        SearchResultItem.DisplayInfo info = searchResultItem.displayInfo;
        // The pack-up view and its PackUpClickListener are made on every call but added only in
        // the expanded branch.
        View packUpView = LayoutInflater.from(context).inflate(R.layout.search_dynamic_packup_view, moreContainer, false);
        packUpView.setOnClickListener(new PackUpClickListener(this, info, searchResultItem, dynamicViewHolder));
        // Collapsed with hidden entries: add the more footer, whose text is subShowText, and
        // report to SearchTracker that it was shown.
        if (!info.dynamicData.isDealExpanded && hiddenCount > 0) {
            View moreView = LayoutInflater.from(context).inflate(R.layout.search_dynamic_more_view, moreContainer, false);
            moreView.setTag("more");
            ((TextView) moreView.findViewById(R.id.click2expand)).setText(info.subShowText);
            moreContainer.addView(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // shownCount and size are the values from the call that built this footer. The
                    // check holds for every footer built here, since the footer is added only when
                    // size exceeds subShowSize.
                    if (shownCount < size) {
                        moreContainer.removeView(moreView);
                        // Setting isDealExpanded before the refresh makes bindSubAbstracts show
                        // all entries and end with the pack-up footer.
                        info.dynamicData.isDealExpanded = true;
                        DynamicResultItem.refreshSubAbstracts(DynamicResultItem.this, searchResultItem, dynamicViewHolder, false);
                    }
                }
            });
            SearchTracker.trackMoreShown(searchResultItem.businessInfo);
        } else if (info.dynamicData.isDealExpanded && hiddenCount > 0) {
            moreContainer.addView(packUpView);
        }
    }

    /**
     * Builds an adapter for one sub-abstract. Its controller factory passes a null template name
     * and no bundle provider, and its load listener is a NoOpPresenter, so sub-template loads
     * leave displayInfo and the divider unchanged.
     */
    private DynamicLayoutAdapter createAdapter(SearchResultItem.DisplayInfo displayInfo) {
        return PatchProxy.isSupport(new Object[]{displayInfo}, this, patchRedirect, false, "f69733af7686180338d3444feb9b6525", 4611686018427387904L, new Class[]{SearchResultItem.DisplayInfo.class}, DynamicLayoutAdapter.class) ? (DynamicLayoutAdapter) PatchProxy.accessDispatch(new Object[]{displayInfo}, this, patchRedirect, false, "f69733af7686180338d3444feb9b6525", new Class[]{SearchResultItem.DisplayInfo.class}, DynamicLayoutAdapter.class) : new DynamicLayoutAdapter(this.context, displayInfo.templateName, new TemplatePresenter.LayoutControllerFactory() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final LayoutController getLayoutController() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cef34ce9500bfcc88f0545bd6f3d52f6", 4611686018427387904L, new Class[0], LayoutController.class)) {
                    return (LayoutController) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cef34ce9500bfcc88f0545bd6f3d52f6", new Class[0], LayoutController.class);
                }
                return DynamicStatsHelper.createLayoutController(DynamicResultItem.contextOf(DynamicResultItem.this), null, DynamicResultItem.createVariableProvider(DynamicResultItem.this), DynamicResultItem.createControllerCallback(DynamicResultItem.this), null);
            }
        }, new NoOpPresenter(null));
    }

    /**
     * Load listener for the row's main template, holding the row view, module and displayInfo
     * given at construction.
     */
    private final class ViewPresenter implements TemplatePresenter.TemplateLoadListener {
        public static ChangeQuickRedirect patchRedirect;
        public View itemView;
        public SearchResultItem.DisplayInfo displayInfo;
        public SearchResultModule module;

        public ViewPresenter(View view, SearchResultModule searchResultModule, SearchResultItem.DisplayInfo displayInfo) {
            if (PatchProxy.isSupport(new Object[]{DynamicResultItem.this, view, searchResultModule, displayInfo}, this, patchRedirect, false, "b42d204488c4db2ae8958250cc49da2b", 6917529027641081856L, new Class[]{DynamicResultItem.class, View.class, SearchResultModule.class, SearchResultItem.DisplayInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DynamicResultItem.this, view, searchResultModule, displayInfo}, this, patchRedirect, false, "b42d204488c4db2ae8958250cc49da2b", new Class[]{DynamicResultItem.class, View.class, SearchResultModule.class, SearchResultItem.DisplayInfo.class}, Void.TYPE);
                return;
            }
            this.itemView = view;
            this.module = searchResultModule;
            this.displayInfo = displayInfo;
        }

        /**
         * bindViewAndDeal returns false when displayInfo.templateUrl is empty. So once a load has
         * started here, a later bind of the same displayInfo stops at that check.
         */
        @Override
        public final void onTemplateLoadStart(TemplateData templateData) {
            // Clears the template URL of this item
            this.displayInfo.templateUrl = null;
        }

        @Override
        public final void onTemplateLoaded(TemplateData templateData, boolean shown) {
            if (PatchProxy.isSupport(new Object[]{templateData, new Byte(shown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "6cab8f92a1d7419b455dbf23aa45e7d9", 4611686018427387904L, new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{templateData, new Byte(shown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "6cab8f92a1d7419b455dbf23aa45e7d9", new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE);
            } else if (this.module.totalCount == this.displayInfo.indexItem) {
                this.itemView.findViewById(R.id.result_divider).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the main template container, the deal layout that carries sub-abstract frames and
     * footers, and the per-holder sub-abstract adapters. The adapters list grows as needed and is
     * cleared only by bindViewAndDeal.
     */
    public static class DynamicViewHolder extends BaseItem.ViewHolder {
        public LinearLayout dealLayout;
        public DynamicLayoutAdapter adapter;
        public List<DynamicLayoutAdapter> adapters;
        public View dividerView;
        public FrameLayout resultLayout;

        public DynamicViewHolder(View view) {
            super(view);
            this.adapters = new ArrayList<>();
            this.dividerView = view.findViewById(R.id.result_divider);
            this.dealLayout = (LinearLayout) view.findViewById(R.id.deal_layout);
            this.resultLayout = (FrameLayout) view.findViewById(R.id.result_layout);
        }
    }

    /**
     * Load listener whose callbacks do nothing; createAdapter gives it to every sub-abstract
     * adapter.
     */
    private final class NoOpPresenter implements TemplatePresenter.TemplateLoadListener {
        public static ChangeQuickRedirect patchRedirect;

        public NoOpPresenter() {
            if (PatchProxy.isSupport(new Object[]{DynamicResultItem.this}, this, patchRedirect, false, "968202a3234e2ae6e7aded562a4d11ba", 6917529027641081856L, new Class[]{DynamicResultItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DynamicResultItem.this}, this, patchRedirect, false, "968202a3234e2ae6e7aded562a4d11ba", new Class[]{DynamicResultItem.class}, Void.TYPE);
            }
        }

        /**
         * The argument is not stored; createAdapter passes null.
         */
        public NoOpPresenter(ControllerProvider controllerProvider) {
            this();
            if (PatchProxy.isSupport(new Object[]{DynamicResultItem.this, null}, this, patchRedirect, false, "54961fd429566b6afa02b2ccadb0dbcd", 6917529027641081856L, new Class[]{DynamicResultItem.class, ControllerProvider.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DynamicResultItem.this, null}, this, patchRedirect, false, "54961fd429566b6afa02b2ccadb0dbcd", new Class[]{DynamicResultItem.class, ControllerProvider.class}, Void.TYPE);
            }
        }

        @Override
        public final void onTemplateLoadStart(TemplateData templateData) {
        }

        @Override
        public final void onTemplateLoaded(TemplateData templateData, boolean shown) {
        }
    }
}
