/*
 * Binds a search result card for one POI and the deals under it. bindViewAndDeal fills the POI
 * part of the holder and then calls fillDeals. fillDeals rebuilds one row per shown deal and makes
 * a row clickable only when both the item listener and the deal's BusinessInfo exist. It records
 * each clickable row in dealMap. checkDealCount and mgeDealView work on that same binding: the
 * first reuses shownCount so it expects the same number of rows, and the second walks dealMap to
 * report each clickable row as viewed.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithDeals;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A POI card with its deals listed below it, all shown at once (up to showSize when the server
 * sends one). A deal row opens the deal through the item listener.
 */
public class ItemH extends BaseItemWthDeal<ItemH.ItemHHolder> {
    /**
     * Title tag icons are drawn 15dp square with 6dp between them. These values go to
     * TagIconComposer as the gap, width and height.
     */
    private static final int TITLE_ICON_SIZE = BaseConfig.dp2px(15);
    private static final int TITLE_ICON_GAP = BaseConfig.dp2px(6);
    /**
     * Maps each clickable deal's click item to its row view. fillDeals clears it on every call, so
     * it only ever holds the rows of the card this instance bound last. The LinkedHashMap keeps
     * them in deal order for mgeDealView.
     */
    private Map<SearchResultItem, View> dealMap = new LinkedHashMap<>();

    public ItemH() {
    }

    @Override
    public ItemHHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        return new ItemHHolder(inflater.inflate(R.layout.search_poi_itemh, parent, false));
    }

    @Override
    public boolean bindViewAndDeal(Context context, ViewGroup parent, ItemHHolder holder, SearchResultItem item) {
        // Without a POI model or a title, the holder is left untouched and false is returned;
        // every later step can therefore rely on poiWithDeals being non-null.
        if (item == null || item.displayInfo == null || item.displayInfo.poiWithDeals == null || TextUtils.isEmpty(item.displayInfo.poiWithDeals.title)) {
            return false;
        }
        PoiWithDeals poi = item.displayInfo.poiWithDeals;
        if (!TextUtils.isEmpty(poi.imageUrl)) {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.processImageUrl(poi.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(poi.title);
        // Clears icons left by an earlier binding, because TagIconComposer only runs when this POI
        // has title tags and would otherwise leave old icons in place.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!CollectionUtils.isEmpty(poi.titleTagList)) {
            new TagIconComposer(context, holder.title, null, this.picasso, poi.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE).loadIcons();
        }
        holder.ratingBar.setRating(poi.reviewScore);
        // The rating bar always gets the score, but the text beside it is hidden for a score of 0
        // or below. Otherwise server text is shown as HTML, and only when it is missing is the
        // score formatted through rating_format, e.g. 4.5.
        if (poi.reviewScore <= 0) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            holder.avgScore.setText(TextUtils.isEmpty(poi.reviewScoreText) ? context.getString(R.string.rating_format, Float.valueOf(poi.reviewScore)) : Html.fromHtml(poi.reviewScoreText));
        }
        SearchResultViews.setPlainText(holder.subTitle, poi.subtitle);
        SearchResultViews.setPlainText(holder.consumptionDes, poi.refInfoA);
        // The distance prefix and landmark icon label refInfoB, so they appear only for a landmark
        // that also has distance text.
        if (poi.isLandmark && !TextUtils.isEmpty(poi.refInfoB)) {
            holder.preDistance.setText(R.string.dist);
            holder.preDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_landmark_groupon_list, 0);
            holder.preDistance.setVisibility(View.VISIBLE);
        } else {
            holder.preDistance.setVisibility(View.GONE);
        }
        SearchResultViews.setPlainText(holder.areaDistance, poi.refInfoB);
        SearchResultViews.showDescriptionTags(this.picasso, holder.description, poi.descriptions);
        SearchResultViews.setPlainText(holder.adText, poi.poiImgAdText);
        // The container is emptied before showTags fills it, so subtitle tags from an earlier
        // binding of this holder don't remain.
        holder.subIconContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.subIconContainer, poi.subtitleTagList);
        fillDeals(context, holder.dealsContainer, item);
        return true;
    }

    /**
     * A negative showSize means no limit; otherwise it caps the list size. For example, showSize
     * -1 with 5 deals gives 5, showSize 3 gives 3, showSize 8 with 2 deals gives 2, and a null
     * list gives 0.
     */
    private static int shownCount(PoiWithDeals poi) {
        int size = poi.dealInfoList == null ? 0 : poi.dealInfoList.size();
        return poi.showSize < 0 ? size : Math.min(poi.showSize, size);
    }

    private void fillDeals(Context context, LinearLayout container, final SearchResultItem item) {
        container.removeAllViews();
        this.dealMap.clear();
        List<PoiWithDeals.DealInfo> deals = item.displayInfo.poiWithDeals.dealInfoList;
        int count = shownCount(item.displayInfo.poiWithDeals);
        for (int i = 0; i < count; i++) {
            // get(i) stays in range because count never exceeds the list size, and a null list
            // gives a count of 0.
            PoiWithDeals.DealInfo deal = deals.get(i);
            View dealView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemh_deal, container, false);
            container.addView(dealView);
            dealView.setTag(deal);
            TextView business = (TextView) dealView.findViewById(R.id.business);
            business.setText(deal.business);
            // fontColor falls back to search_color_FF6600 and the background to 0, a transparent
            // color int. The resulting font color colors the text and is also passed to
            // createRoundedDrawable with the background.
            int fontColor = ColorUtils.parseColor(deal.fontColor, context.getResources().getColor(R.color.search_color_FF6600));
            business.setTextColor(fontColor);
            business.setBackground(SearchResultViews.createRoundedDrawable(fontColor, ColorUtils.parseColor(deal.backgroundColor, 0)));
            SearchResultViews.setHtmlText((TextView) dealView.findViewById(R.id.message), deal.message);
            SearchResultItem.BusinessInfo businessInfo = item.businessInfo == null || item.businessInfo.dealBusinessMap == null ? null : item.businessInfo.dealBusinessMap.get(deal.dealId);
            // A row skipped here gets neither a click listener nor a dealMap entry, so mgeDealView
            // never reports it. Getting past this check also proves item.businessInfo is non-null
            // for the copies below.
            if (this.onItemClickListener == null || businessInfo == null) {
                continue;
            }
            // The deal's own BusinessInfo carries the POI's ad and tracking fields, as in ItemJ.
            final SearchResultItem dealItem = new SearchResultItem();
            dealItem.businessInfo = businessInfo;
            // These writes go into the object held in dealBusinessMap itself, so it keeps the
            // POI's values after binding and they are written again on every bind.
            businessInfo.adsShowUrl = item.businessInfo.adsShowUrl;
            businessInfo.adsClickUrl = item.businessInfo.adsClickUrl;
            businessInfo.hasAds = item.businessInfo.hasAds;
            businessInfo.poiid = item.businessInfo.id;
            businessInfo.ctpoi = item.businessInfo.ctpoiOrStid;
            businessInfo.requestId = item.businessInfo.requestId;
            businessInfo.offset = item.businessInfo.offset;
            businessInfo.indexInItem = i;
            this.dealMap.put(dealItem, dealView);
            dealView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // groupId and the listener are read when the row is clicked, not when it is
                    // bound.
                    bundle.putString("result_group_id", groupId);
                    onItemClickListener.onItemClick(v, dealItem, bundle);
                }
            });
        }
    }

    @Override
    public void checkDealCount(ItemHHolder holder, SearchResultItem item) {
        // Passes the same count fillDeals used, so the reporter is given the number of rows
        // dealsContainer should hold. poiWithDeals must be non-null here.
        SearchResultReporter.checkChildViews(this.adapter.getQuery(), this.adapter.getSearchResult(), item, shownCount(item.displayInfo.poiWithDeals), holder.dealsContainer);
    }

    @Override
    public void mgeDealView(Context context, SearchResultItem item, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
        // The item and view arguments are ignored; only the rows recorded by the last fillDeals
        // are tracked, in deal order.
        for (Map.Entry<SearchResultItem, View> entry : this.dealMap.entrySet()) {
            SearchTracker.trackDealView(context, entry.getKey(), entry.getValue(), parent, adapter);
        }
    }

    static class ItemHHolder extends BaseItem.ViewHolder {
        public RoundImageView image;
        public TextView title;
        public RatingBar ratingBar;
        public TextView avgScore;
        public TextView subTitle;
        public TagsLayout description;
        public TextView consumptionDes;
        public TextView preDistance;
        public TextView areaDistance;
        public LinearLayout subIconContainer;
        public LinearLayout dealsContainer;
        public TextView adText;

        public ItemHHolder(View view) {
            super(view);
            this.image = (RoundImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.subTitle = (TextView) view.findViewById(R.id.sub_title);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            this.preDistance = (TextView) view.findViewById(R.id.pre_distance);
            this.areaDistance = (TextView) view.findViewById(R.id.area_distance);
            this.subIconContainer = (LinearLayout) view.findViewById(R.id.sub_icon_container);
            this.dealsContainer = (LinearLayout) view.findViewById(R.id.deals_container);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
        }
    }
}
