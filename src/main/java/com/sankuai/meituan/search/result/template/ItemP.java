/*
 * Binds one search result for a store, with its foldable abstracts and a list of deals, to an
 * inflated row, then fills a vertical container with one sub-view per deal. createHolder inflates
 * the row. bindViewAndDeal checks the item, fills the image, texts, icons and tags, and finally
 * calls fillDealsInfo. That method shows a first batch of deals and, when more exist, a "more" row
 * that appends the rest on click and sets the model's isDealsExpanded flag. Each clickable deal
 * view is recorded in dealMap, which mgeDealView walks to report deal views, while checkDealCount
 * recomputes the visible deal count for the result reporter.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableAbstractsAndDealsForTakeOut;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance binds many rows, so dealMap collects deal views across every row it has bound that
 * has not since been cleared.
 */
public class ItemP extends BaseItemWthDeal<ItemP.ItemPHolder> {

    /**
     * A single span instance shared by every deal price this class renders.
     */
    private static final RelativeSizeSpan PRICE_SIZE_SPAN;
    private static final int TITLE_ICON_SIZE;
    private static final int TITLE_ICON_GAP;
    /**
     * Insertion-ordered, so mgeDealView reports deals in the order they were added; entries leave
     * only when fillDealsInfo clears a container that holds their view.
     */
    private Map<SearchResultItem, View> dealMap;

    static {
        // Shrinks a price's first character to 0.67 of the text size; the icon sizes are converted
        // from dp once, at class load.
        PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        TITLE_ICON_SIZE = BaseConfig.dp2px(15);
        TITLE_ICON_GAP = BaseConfig.dp2px(6);
    }

    public ItemP() {
        dealMap = new LinkedHashMap<>();
    }

    @Override
    public ItemPHolder createHolder(LayoutInflater inflater, ViewGroup container, SearchResultItem item) {
        View view = inflater.inflate(R.layout.search_poi_itemp, container, false);
        return new ItemPHolder(view);
    }

    @Override
    public boolean bindViewAndDeal(Context context, ViewGroup listView, ItemPHolder holder, SearchResultItem item) {
        // Returns false without touching any holder view when the payload or its title is missing.
        if (item == null || item.displayInfo == null || item.displayInfo.poiWithFoldableAbstractsAndDealsForTakeOut == null ||
                TextUtils.isEmpty(item.displayInfo.poiWithFoldableAbstractsAndDealsForTakeOut.title)) {
            return false;
        }
        PoiWithFoldableAbstractsAndDealsForTakeOut data = item.displayInfo.poiWithFoldableAbstractsAndDealsForTakeOut;

        if (!TextUtils.isEmpty(data.imageUrl)) {
            ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.formatUrl(data.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            // Cancelling first keeps a pending load from a recycled holder's earlier item from
            // later replacing the default drawable.
            picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }

        //覆盖文字
        SearchResultViews.setPlainText(holder.cover, data.coverText);

        //外卖标签
        ImageUrlUtils.loadIcon(context, picasso, data.waimaiIcon, null, holder.imageTag);

        holder.title.setText(data.title);

        holder.ratingBar.setRating(data.reviewScore);

        //refInfoC
        ImageUrlUtils.loadIcon(context, picasso, data.refInfoC, null, holder.iconInfoC);
        SearchResultViews.setPlainText(holder.deliveryInfo, data.deliveryInfo);

        //消费描述
        SearchResultViews.setPlainText(holder.consumptionDes, data.refInfoA);

        //距离
        String distance = (!TextUtils.isEmpty(data.refInfoB) && !TextUtils.isEmpty(data.refInfoD)) ? (data.refInfoB + " | " + data.refInfoD) : (!TextUtils.isEmpty(data.refInfoB) ? data.refInfoB : data.refInfoD);
        // Joins refInfoB and refInfoD with " | " when both are non-empty; for example "3km" and
        // "30min" give "3km | 30min"; otherwise whichever is non-empty is shown, falling back to
        // refInfoD.
        SearchResultViews.setPlainText(holder.timeAndDistance, distance);
        SearchResultViews.showDescriptionTags(picasso, holder.description, data.descriptions);

        //标题icon
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The title's drawables were cleared just above so a recycled row without tags keeps no
        // earlier icons; the composer then loads the tag icons onto the title.
        if (!CollectionUtils.isEmpty(data.titleTagList)) {
            TagIconComposer composer = new TagIconComposer(context, holder.title, null, picasso,
                    data.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE);
            composer.loadIcons();
        }

        //抽象标签
        SearchResultViews.showSingleAbstract(context, picasso, holder.abstractsContainer, data.abstractInfoList, true, data.promotionTagList);

        // The ad label is shown only for a non-empty poiImgAdText and hidden otherwise, so
        // recycled rows do not keep stale text visible.
        if (!TextUtils.isEmpty(data.poiImgAdText)) {
            holder.adText.setText(data.poiImgAdText);
            holder.adText.setVisibility(View.VISIBLE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }

        // Compares the module's showSize directly with this row's position; with showSize 3, only
        // the row at position 3 loses its divider.
        if (module != null && TextUtils.equals(module.type, "waimai") && module.showSize == position) {
            //外卖类型的，如果是外卖模块的最后一个，分割线不显示
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Deals are filled last, after every other view of the row is set.
        fillDealsInfo(context, listView, holder.dealsContainer, item);

        return true;
    }

    @Override
    public void checkDealCount(ItemPHolder holder, SearchResultItem item) {
        // Assumes bindViewAndDeal already accepted this item, since displayInfo and its payload
        // are read without null checks.
        PoiWithFoldableAbstractsAndDealsForTakeOut data = item.displayInfo.poiWithFoldableAbstractsAndDealsForTakeOut;
        List<PoiWithFoldableAbstractsAndDealsForTakeOut.DealInfo> list = data.dealInfoList;
        int showSize = Math.max(data.dealShowSize, 0);
        int instantSize = list == null ? 0 : list.size();
        // Same rule as fillDealsInfo: with dealShowSize 2 and 5 deals this gives 2, or 5 once
        // expanded; a negative dealShowSize counts as 0, and the "more" row is not counted.
        int valueShow = data.isDealsExpanded ? instantSize : Math.min(showSize, instantSize);

        SearchResultReporter.checkChildViews(adapter.getQuery(), adapter.getSearchResult(), item, valueShow, holder.dealsContainer);
    }

    private void fillDealsInfo(final Context context, final ViewGroup listView, final LinearLayout container, final SearchResultItem element) {
        // Drops dealMap entries pointing at this container's old children before removing them, so
        // views of a recycled row are no longer reported.
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                dealMap.values().remove(container.getChildAt(i));
            }
            container.removeAllViews();
        }

        final PoiWithFoldableAbstractsAndDealsForTakeOut data = element.displayInfo.poiWithFoldableAbstractsAndDealsForTakeOut;
        final List<PoiWithFoldableAbstractsAndDealsForTakeOut.DealInfo> dealList = data.dealInfoList;
        if (dealList != null) {
            final int showSize = Math.max(data.dealShowSize, 0);
            int wholePackSize = dealList.size();
            // Negative when showSize exceeds the list size; only a positive value adds the "more"
            // row.
            int moreSize = wholePackSize - showSize;

            int valueShow = data.isDealsExpanded ? wholePackSize : Math.min(showSize, wholePackSize);
            for (int i = 0; i < valueShow; i++) {
                addDeal2Container(context, i, listView, container, dealList.get(i), element);
            }

            //设置“展开”按钮
            if (!data.isDealsExpanded && moreSize > 0) {
                View paddingView = LayoutInflater.from(context).inflate(R.layout.search_poi_item_more_deals_new, container, false);
                paddingView.setTag("more");
                TextView more = (TextView) paddingView.findViewById(R.id.search_more_result_text);
                more.setText(context.getString(R.string.search_result_module_more_new));
                container.addView(paddingView);
                // Captured so the click appends from the first hidden index to the end; with 2 of
                // 5 shown it adds indices 2, 3 and 4.
                final int actualShowSize = valueShow;
                paddingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" row is removed first so the appended deals land at the end of
                        // the container.
                        container.removeView(paddingView);
                        final List<SearchResultItem.BusinessInfo> expandedDeals = new ArrayList<>();
                        for (int i = actualShowSize; i < wholePackSize; i++) {
                            addDeal2Container(context, i, listView, container, dealList.get(i), element);

                            // Each appended deal that has business info is flagged as an extension
                            // deal and collected for the expansion report.
                            SearchResultItem.BusinessInfo info = (element.businessInfo == null || element.businessInfo.dealBusinessMap == null)
                                    ? null : element.businessInfo.dealBusinessMap.get(dealList.get(i).dealId);
                            if (info != null) {
                                info.isExtensionDeal = true;
                                expandedDeals.add(info);
                            }
                        }
                        // Set on the data model itself, so a later rebind and checkDealCount show
                        // every deal and no "more" row.
                        data.isDealsExpanded = true;

                        SearchTracker.trackMoreDealsClick(element, ste);

                        // 上报展开后新显示的团单
                        SearchTracker.trackExpandedDeals(context, element, expandedDeals);
                    }
                });

                // Fires on every bind that builds a "more" row, not once per item.
                SearchTracker.trackMoreDealsShown(element, ste);
            }

        }

    }

    private void addDeal2Container(final Context context, final int indexInItem, final ViewGroup listView, LinearLayout container,
                                   PoiWithFoldableAbstractsAndDealsForTakeOut.DealInfo dealInfo, final SearchResultItem item) {
        // A fresh view per deal, added before it is filled and tagged with its DealInfo.
        final View v = LayoutInflater.from(context).inflate(R.layout.search_poi_itemp_deal, container, false);
        container.addView(v);
        fillDealView(v, dealInfo);
        v.setTag(dealInfo);
        // A deal gets a click handler only when a listener and a business map exist.
        if (onItemClickListener != null && item.businessInfo != null && item.businessInfo.dealBusinessMap != null) {

            // The business map is keyed by the deal id as a string.
            SearchResultItem.BusinessInfo businessInfo = item.businessInfo.dealBusinessMap.get(String.valueOf(dealInfo.dealId));
            if (businessInfo != null) {
                // The wrapper holds the BusinessInfo instance from dealBusinessMap itself, so the
                // ad, store and request fields copied from the parent are written into that shared
                // object.
                final SearchResultItem dealElement = new SearchResultItem();
                dealElement.businessInfo = businessInfo;
                dealElement.businessInfo.adsShowUrl = item.businessInfo.adsShowUrl;
                dealElement.businessInfo.adsClickUrl = item.businessInfo.adsClickUrl;
                dealElement.businessInfo.hasAds = item.businessInfo.hasAds;
                dealElement.businessInfo.poiid = item.businessInfo.id;
                dealElement.businessInfo.ctpoi = item.businessInfo.ctpoiOrStid;
                dealElement.businessInfo.requestId = item.businessInfo.requestId;
                dealElement.businessInfo.offset = item.businessInfo.offset;
                // Records the deal's position among this store's deals, counting from 0.
                dealElement.businessInfo.indexInItem = indexInItem;
                // Registering the wrapper lets mgeDealView report this view later.
                dealMap.put(dealElement, v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The bundle carries groupId under "result_group_id" alongside the clicked
                        // deal's wrapper.
                        bundle.putString("result_group_id", groupId);
                        onItemClickListener.onItemClick(v, dealElement, bundle);
                    }
                });
            } else {
                v.setOnClickListener(null);
            }

        }
    }


    @Override
    public void mgeDealView(Context context, SearchResultItem element, View container, ViewGroup listView, SearchResultBaseAdapter adapter) {
        // Ignores element and container and reports every entry in dealMap, not only this
        // element's deals.
        for (Map.Entry<SearchResultItem, View> entry : dealMap.entrySet()) {
            SearchTracker.trackDealView(context, entry.getKey(), entry.getValue(), listView, adapter);
        }
    }

    private static void fillDealView(View child, PoiWithFoldableAbstractsAndDealsForTakeOut.DealInfo dealInfo) {
        TextView price = (TextView) child.findViewById(R.id.price);
        TextView message = (TextView) child.findViewById(R.id.message);
        TextView consumptionDesc = (TextView) child.findViewById(R.id.ref_infoA);
        SpannableString priceSS = new SpannableString(dealInfo.price);
        // SPAN_INCLUSIVE_EXCLUSIVE covers just index 0 of the price string; message is rendered as
        // HTML, while refInfoA is set as plain text.
        priceSS.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(priceSS);
        SearchResultViews.setHtmlText(message, dealInfo.message);
        consumptionDesc.setText(dealInfo.refInfoA);

    }


    /**
     * Looks up each row view once at construction so binding avoids repeated findViewById calls.
     */
    static class ItemPHolder extends ViewHolder {
        public RoundImageView image;
        public ImageView imageTag;
        public TextView cover;
        public TextView title;
        public RatingBar ratingBar;
        public TextView deliveryInfo;
        public TagsLayout description;
        public TextView consumptionDes;
        public LinearLayout abstractsContainer;
        public LinearLayout dealsContainer;
        public TextView adText;
        public TextView timeAndDistance;
        public ImageView iconInfoC;
        public View divider;

        public ItemPHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.image);
            imageTag = (ImageView) view.findViewById(R.id.image_tag);
            cover = (TextView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);
            ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            deliveryInfo = (TextView) view.findViewById(R.id.delivery_info);
            description = (TagsLayout) view.findViewById(R.id.description);
            consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            abstractsContainer = (LinearLayout) view.findViewById(R.id.abstracts_container);
            dealsContainer = (LinearLayout) view.findViewById(R.id.deals_container);
            adText = (TextView) view.findViewById(R.id.ad_text);
            timeAndDistance = (TextView) view.findViewById(R.id.time_distance);
            iconInfoC = (ImageView) view.findViewById(R.id.iconInfoC);
            divider = view.findViewById(R.id.divider);
        }
    }
}
