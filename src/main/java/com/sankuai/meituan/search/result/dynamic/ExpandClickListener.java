/*
 * Expands a collapsed group of sub-items inside a result card when the expand control is clicked.
 * The click removes packupView and sets the expanded flag on the shared info.dynamicData. It then
 * grows the holder's adapter list to count, renders each sub-abstract from start up to count into
 * a new FrameLayout appended to layout, re-appends footerView and reports the click through
 * SearchTracker. holder.adapters is indexed by sub-item position, so it must hold at least count
 * entries before the binding loop runs.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.dynamiclayout.adapters.DynamicLayoutAdapter;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpandClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicResultItem dynamicItem;
    private final LinearLayout layout;
    private final View packupView;
    private final SearchResultItem.DisplayInfo info;
    private final int count;
    private final DynamicResultItem.DynamicViewHolder holder;
    private final int start;
    private final View footerView;
    private final SearchResultItem searchItem;

    public ExpandClickListener(DynamicResultItem dynamicItem, LinearLayout layout, View packupView,
        SearchResultItem.DisplayInfo info, int count, DynamicResultItem.DynamicViewHolder holder, int start,
        View footerView, SearchResultItem searchItem) {
        this.dynamicItem = dynamicItem;
        this.layout = layout;
        this.packupView = packupView;
        this.info = info;
        this.count = count;
        this.holder = holder;
        this.start = start;
        this.footerView = footerView;
        this.searchItem = searchItem;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] {
            v
        }, this, changeQuickRedirect, false, "10c89c620727f4de0b838c304aa5b836", 4611686018427387906L, new Class[] {
            View.class
        }, void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                v
            }, this, changeQuickRedirect, false, "10c89c620727f4de0b838c304aa5b836", new Class[] {
                View.class
            }, void.class);
            return;
        }
        LayoutInflater.from(DynamicResultItem.contextOf(dynamicItem)).inflate(R.layout.search_poi_item_packup_goods,
            layout, false);
        layout.removeView(packupView);
        info.dynamicData.isDealExpanded = true;
        // create adapters for the sub items that have none yet
        if (count > holder.adapters.size()) {
            // Example: with count 5 and 3 existing adapters, 2 new ones are appended, so indexes 0
            // to 4 are valid for holder.adapters.get(i) below.
            final int additionNum = count - holder.adapters.size();
            for (int i = 0; i < additionNum; i++) {
                holder.adapters.add(DynamicResultItem.newAdapter(dynamicItem, info));
            }
        }
        // Only positions start through count - 1 are rendered here. Views for earlier positions
        // already in layout are not touched.
        for (int i = start; i < count; i++) {
            if (CollectionUtils.isEmpty(info.dynamicData.subAbstracts)) {
                continue;
            }
            final DynamicLayoutAdapter adapter = holder.adapters.get(i);
            final DynamicData.SubAbstracts abstracts = info.dynamicData.subAbstracts.get(i);
            final TemplateData templateData = new TemplateData();
            try {
                // If the sub-abstract's JSON fails to parse, the error is printed and jsonData
                // stays unset, but the container is still bound and added.
                templateData.jsonData = new JSONObject(abstracts.selfJsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            templateData.templates = Arrays.asList(abstracts.templateUrl);
            final FrameLayout frameLayout = new FrameLayout(DynamicResultItem.contextOf(dynamicItem));
            adapter.templateName = abstracts.templateName;
            // The adapter is configured and attached to its own container before bindData, and
            // that container joins layout only after binding.
            adapter.setAsync(false);
            adapter.attachContainer(frameLayout);
            adapter.bindData(templateData, true);
            layout.addView(frameLayout);
        }
        // Adding the footer after the loop places it after every sub-item view appended above.
        layout.addView(footerView);
        SearchTracker.trackExpandClick(searchItem.businessInfo);
    }
}
