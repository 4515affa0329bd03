/*
 * Fills one search result card from the PoiWithFoldableDeals record of a SearchResultItem: a
 * header with image, title and tag icons, rating, subtitle, distance and tags, then a column of
 * deal rows that can be expanded in place. createHolder inflates the card and caches its views in
 * ItemJHolder. bindViewAndDeal fills the header and passes the deal column to fillDealsInfo, which
 * adds rows through addDeal2Container and records clickable rows in dealMap for mgeDealView to
 * report. Expansion and "left" row state live on the record (isDealsExpanded,
 * isCheckLeftViewShown), so rebinding a recycled holder rebuilds the same layout. checkDealCount
 * repeats the row-count arithmetic, and each ItemJ method and listener first lets PatchProxy
 * divert the call.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableDeals;
import com.sankuai.meituan.search.result.view.general.CustomFontTextView;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Card template bound to ItemJHolder. The picasso, ste, onItemClickListener, groupId and adapter
 * fields used below are inherited rather than declared here.
 */
public class ItemJ extends BaseItemWthDeal<ItemJ.ItemJHolder> {
    /**
     * Passed to every PatchProxy.isSupport check in ItemJ; when that check returns false, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caps how many folded deals a single expand reveals. With showSize 2, a 15-deal list and
     * dealNum 20, the folded count is 13, which is capped to 8, so the expanded column holds 2 + 8
     * = 10 rows.
     */
    private static final int DEAL_COUNT = 8;
    /**
     * Width and height in pixels of each title tag icon, converted from 15dp once when the class
     * loads and passed to TagIconComposer.
     */
    private static final int TITLE_ICON_SIZE = BaseConfig.dp2px(15);
    /**
     * Pixel gap between title tag icons, passed to TagIconComposer along with the icon sizes.
     */
    private static final int TITLE_ICON_GAP = BaseConfig.dp2px(6);
    /**
     * Deal types that select the pay/takeout row layout in addDeal2Container; any other type,
     * including null, gets the general row layout.
     */
    private static final String DEAL_TYPE_PAY = "pay";
    private static final String DEAL_TYPE_TAKEOUT = "takeout";
    /**
     * Maps the SearchResultItem built for each clickable deal row to its view. Only
     * addDeal2Container adds entries and only fillDealsInfo removes them, so rows from every
     * container this instance fills stay here until that container is refilled.
     */
    private Map<SearchResultItem, View> dealMap;

    public ItemJ() {
        // The same guard opens every ItemJ method below. When PatchProxy.isSupport returns true,
        // the arguments go to PatchProxy.accessDispatch, its result is returned where the method
        // has one, and the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "998d199fc13e23aec30d47a345a49aa9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "998d199fc13e23aec30d47a345a49aa9", new Class[0], Void.TYPE);
        } else {
            this.dealMap = new LinkedHashMap();
        }
    }

    @Override
    public ItemJHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, searchResultItem}, this, changeQuickRedirect, false, "510e76233cc6976097f7e960c875caff", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemJHolder.class)) {
            return (ItemJHolder) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, searchResultItem}, this, changeQuickRedirect, false, "510e76233cc6976097f7e960c875caff", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemJHolder.class);
        }
        // Inflated against the parent for layout params but not attached, leaving attachment to
        // the list that owns the holder.
        return new ItemJHolder(layoutInflater.inflate(R.layout.search_poi_itemj, viewGroup, false));
    }

    /**
     * Returns false without touching any view when the item, its displayInfo, its
     * poiWithFoldableDeals record or that record's title is missing or empty. Otherwise every
     * header view is reset from the record, because a recycled holder still shows the previous
     * item, and the deal column is rebuilt.
     */
    @Override
    public boolean bindViewAndDeal(final Context context, final ViewGroup viewGroup, ItemJHolder itemJHolder, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, itemJHolder, searchResultItem}, this, changeQuickRedirect, false, "8ecf8fd98b44a87f86b31f2de7043f9c", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemJHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, viewGroup, itemJHolder, searchResultItem}, this, changeQuickRedirect, false, "8ecf8fd98b44a87f86b31f2de7043f9c", new Class[]{Context.class, ViewGroup.class, ItemJHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else if (searchResultItem == null || searchResultItem.displayInfo == null || searchResultItem.displayInfo.poiWithFoldableDeals == null || TextUtils.isEmpty(searchResultItem.displayInfo.poiWithFoldableDeals.title)) {
            return false;
        } else {
            final PoiWithFoldableDeals poiWithFoldableDeals = searchResultItem.displayInfo.poiWithFoldableDeals;
            // A non-empty URL goes through processImageUrl, and the loading drawable shows until
            // Picasso delivers the image.
            if (!TextUtils.isEmpty(poiWithFoldableDeals.imageUrl)) {
                ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.processImageUrl(poiWithFoldableDeals.imageUrl), R.drawable.bg_loading_poi_list, itemJHolder.image);
            } else {
                // Cancelling first stops a still-pending load from an earlier item on this
                // recycled view from replacing the default drawable set next.
                this.picasso.cancelRequest(itemJHolder.image);
                itemJHolder.image.setImageResource(R.drawable.bg_default_poi_list);
            }
            itemJHolder.title.setText(poiWithFoldableDeals.title);
            itemJHolder.ratingBar.setRating(poiWithFoldableDeals.reviewScore);
            // A zero or negative score hides the score text. A positive score shows
            // reviewScoreText parsed as HTML, or, when that is empty, the score formatted through
            // R.string.rating_format.
            if (Double.compare((double) poiWithFoldableDeals.reviewScore, 0.0d) <= 0) {
                itemJHolder.avgScore.setVisibility(View.GONE);
            } else {
                itemJHolder.avgScore.setVisibility(View.VISIBLE);
                itemJHolder.avgScore.setText(TextUtils.isEmpty(poiWithFoldableDeals.reviewScoreText) ? context.getString(R.string.rating_format, Float.valueOf(poiWithFoldableDeals.reviewScore)) : Html.fromHtml(poiWithFoldableDeals.reviewScoreText));
            }
            SearchResultViews.setPlainText(itemJHolder.subTitle, poiWithFoldableDeals.subtitle);
            SearchResultViews.setPlainText(itemJHolder.consumptionDes, poiWithFoldableDeals.refInfoA);
            SearchResultViews.loadImage(context, this.picasso, itemJHolder.businessHourIcon, ImageUrlUtils.processIconUrl(poiWithFoldableDeals.refIconA));
            // For a landmark result with non-empty refInfoB, the distance label shows with the
            // landmark icon on its right, followed by refInfoB. Otherwise the label is hidden and
            // refInfoB goes through setPlainText.
            if (poiWithFoldableDeals.isLandmark && !TextUtils.isEmpty(poiWithFoldableDeals.refInfoB)) {
                itemJHolder.preDistance.setText(R.string.dist);
                itemJHolder.preDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_landmark_groupon_list, 0);
                itemJHolder.preDistance.setVisibility(View.VISIBLE);
                itemJHolder.areaDistance.setVisibility(View.VISIBLE);
                itemJHolder.areaDistance.setText(poiWithFoldableDeals.refInfoB);
            } else {
                itemJHolder.preDistance.setVisibility(View.GONE);
                SearchResultViews.setPlainText(itemJHolder.areaDistance, poiWithFoldableDeals.refInfoB);
            }
            SearchResultViews.showDescriptionTags(this.picasso, itemJHolder.description, poiWithFoldableDeals.descriptions);
            SearchResultViews.bindDescriptionTag(context, itemJHolder.image, itemJHolder.imageTag, poiWithFoldableDeals.imageTag);
            // The border is only updated when an image tag exists. Its colour comes from the tag's
            // backgroundColor, with search_result_item_avg_score_background given to
            // ColorUtils.parseColor as the default.
            if (poiWithFoldableDeals.imageTag != null) {
                itemJHolder.image.setBorder(1, ColorUtils.parseColor(poiWithFoldableDeals.imageTag.backgroundColor, context.getResources().getColor(R.color.search_result_item_avg_score_background)));
            }
            // Clears icons left by a previous bind before TagIconComposer adds this title's icons.
            // With an empty titleTagList, the title stays without icons.
            itemJHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!CollectionUtils.isEmpty(poiWithFoldableDeals.titleTagList)) {
                new TagIconComposer(context, itemJHolder.title, null, this.picasso, poiWithFoldableDeals.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE).loadIcons();
            }
            // An empty poiImgAdText hides the ad label, so a recycled card never keeps an earlier
            // item's ad text.
            if (TextUtils.isEmpty(poiWithFoldableDeals.poiImgAdText)) {
                itemJHolder.adText.setVisibility(View.GONE);
            } else {
                itemJHolder.adText.setText(poiWithFoldableDeals.poiImgAdText);
                itemJHolder.adText.setVisibility(View.VISIBLE);
            }
            // Cleared here so the container holds only what showTags adds for this item.
            itemJHolder.subIconContainer.removeAllViews();
            SearchResultViews.showTags(context, this.picasso, itemJHolder.subIconContainer, poiWithFoldableDeals.subtitleTagList);
            // The deal column is built last, with the inherited ste, click listener and group id;
            // these values travel into the row and "more" click handlers.
            fillDealsInfo(context, this.picasso, itemJHolder.dealsContainer, searchResultItem, this.ste, this.onItemClickListener, this.groupId);
            return true;
        }
    }

    /**
     * Recomputes how many deal rows fillDealsInfo adds, excluding the "more" and "left" rows, and
     * passes that count with the deals container to SearchResultReporter.checkChildViews. It
     * dereferences displayInfo and poiWithFoldableDeals without checks, so it relies on an item
     * that bindViewAndDeal accepted, and its arithmetic must stay in step with fillDealsInfo.
     */
    @Override
    public void checkDealCount(ItemJHolder itemJHolder, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{itemJHolder, searchResultItem}, this, changeQuickRedirect, false, "4b529df8397e46a8a3860e4b4bc92bbc", 4611686018427387904L, new Class[]{ItemJHolder.class, SearchResultItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemJHolder, searchResultItem}, this, changeQuickRedirect, false, "4b529df8397e46a8a3860e4b4bc92bbc", new Class[]{ItemJHolder.class, SearchResultItem.class}, Void.TYPE);
            return;
        }
        PoiWithFoldableDeals poiWithFoldableDeals = searchResultItem.displayInfo.poiWithFoldableDeals;
        List<PoiWithFoldableDeals.DealInfo> list = poiWithFoldableDeals.dealInfoList;
        int showSize = poiWithFoldableDeals.showSize;
        // A null deal list counts as zero deals.
        int size = list != null ? list.size() : 0;
        // Takes the smaller of dealNum and size - showSize. With showSize 2, 10 deals and dealNum
        // 5: 5 is not above 8, so foldedCount is 5, giving 2 rows collapsed and 7 expanded.
        int foldedCount = poiWithFoldableDeals.dealNum > size - showSize ? size - showSize : poiWithFoldableDeals.dealNum;
        // folded deals revealed on expand, capped at DEAL_COUNT
        int extraCount = foldedCount < DEAL_COUNT ? foldedCount : DEAL_COUNT;
        // The expected count is min(showSize, size) while collapsed, and that plus extraCount once
        // the record is marked expanded.
        SearchResultReporter.checkChildViews(this.adapter.getQuery(), this.adapter.getSearchResult(), searchResultItem, poiWithFoldableDeals.isDealsExpanded ? extraCount + Math.min(showSize, size) : Math.min(showSize, size), itemJHolder.dealsContainer);
    }

    /**
     * Rebuilds the deal column from scratch. Existing rows are dropped from dealMap and the
     * container first. Then the visible rows are appended, followed by the optional "left" row,
     * and finally either the "more" row or, when no deals are folded, a first-time left row.
     */
    private void fillDealsInfo(final Context context, final Picasso picasso, final LinearLayout linearLayout, final SearchResultItem searchResultItem, final String ste, final ResultItemClickListener resultItemClickListener, final String resultGroupId) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, searchResultItem, ste, resultItemClickListener, resultGroupId}, this, changeQuickRedirect, false, "bff43f3f845b39308cedb7d2f2c55d16", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, SearchResultItem.class, String.class, ResultItemClickListener.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, searchResultItem, ste, resultItemClickListener, resultGroupId}, this, changeQuickRedirect, false, "bff43f3f845b39308cedb7d2f2c55d16", new Class[]{Context.class, Picasso.class, LinearLayout.class, SearchResultItem.class, String.class, ResultItemClickListener.class, String.class}, Void.TYPE);
            return;
        }
        // Each child's entry leaves dealMap before removeAllViews, so mgeDealView stops reporting
        // rows that are gone. values().remove deletes one entry whose value is that view; children
        // without an entry (more, left, or rows without business info) change nothing.
        if (linearLayout.getChildCount() > 0) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                this.dealMap.values().remove(linearLayout.getChildAt(i));
            }
            linearLayout.removeAllViews();
        }
        final PoiWithFoldableDeals poiWithFoldableDeals = searchResultItem.displayInfo.poiWithFoldableDeals;
        List<PoiWithFoldableDeals.DealInfo> list = poiWithFoldableDeals.dealInfoList;
        // With a null list, nothing is added, not even a more or left row, and the container stays
        // empty.
        if (list != null) {
            int showSize = poiWithFoldableDeals.showSize;
            // extraCount is min(dealNum, size - showSize, DEAL_COUNT), and shownCount adds it to
            // the collapsed rows only when the record is expanded, so a rebind after expansion
            // lays out the full column directly. For example, with dealNum 12, 10 deals and
            // showSize 2: 12 > 8 gives 8, the cap keeps 8, and the column shows 2 rows collapsed
            // or 10 expanded.
            int extraCount = Math.min(poiWithFoldableDeals.dealNum > list.size() - showSize ? list.size() - showSize : poiWithFoldableDeals.dealNum, DEAL_COUNT);
            int shownCount = poiWithFoldableDeals.isDealsExpanded ? extraCount + Math.min(showSize, list.size()) : Math.min(showSize, list.size());
            // Rows take list positions 0 to shownCount - 1, and addDeal2Container records each
            // position as indexInItem.
            for (int position = 0; position < shownCount; position++) {
                addDeal2Container(context, picasso, position, linearLayout, list.get(position), searchResultItem, resultItemClickListener, resultGroupId);
            }
            // A left row already shown once for this record is re-added after the deal rows on
            // every rebind.
            if (poiWithFoldableDeals.isCheckLeftViewShown) {
                linearLayout.addView(createCheckLeftGrouponView(context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem));
            }
            // When the record is expanded or dealNum is zero or less, no more row is built. In the
            // unexpanded case (dealNum <= 0) with a non-empty moreTitle and no left row yet,
            // showLeftGroupOn adds the left row immediately.
            if (poiWithFoldableDeals.isDealsExpanded || poiWithFoldableDeals.dealNum <= 0) {
                if (!poiWithFoldableDeals.isDealsExpanded && !TextUtils.isEmpty(poiWithFoldableDeals.moreTitle) && !poiWithFoldableDeals.isCheckLeftViewShown) {
                    showLeftGroupOn(context, linearLayout, poiWithFoldableDeals, this.groupId, resultItemClickListener, searchResultItem);
                }
            } else {
                // Collapsed with folded deals: a more row tagged "more" is appended, and its text
                // comes from search_click2expand_text filled with dealNum.
                final View moreView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemj_more_deals, linearLayout, false);
                moreView.setTag("more");
                linearLayout.addView(moreView);
                ((TextView) moreView.findViewById(R.id.click2expand)).setText(context.getString(R.string.search_click2expand_text, Integer.valueOf(poiWithFoldableDeals.dealNum)));
                // Copied into finals for the click handler. The hidden rows are positions
                // shownCount to shownCount + extraCount - 1; with 10 deals, showSize 2 and dealNum
                // 5, those are positions 2 to 6.
                final int firstHiddenIndex = shownCount;
                final int hiddenCount = extraCount;
                moreView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "11ec89aaf9e29ce1f9fdfda8ef495f5c", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "11ec89aaf9e29ce1f9fdfda8ef495f5c", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // The more row is removed before the hidden rows are appended, so the new
                        // rows take its place after the visible ones.
                        linearLayout.removeView(moreView);
                        ArrayList extensionDeals = new ArrayList();
                        for (int position = firstHiddenIndex; position < firstHiddenIndex + hiddenCount; position++) {
                            ItemJ.this.addDeal2Container(context, picasso, position, linearLayout, list.get(position), searchResultItem, resultItemClickListener, resultGroupId);
                            // Each revealed deal whose business info is found in dealBusinessMap
                            // by dealId is flagged isExtensionDeal and collected for
                            // trackExpandedDeals.
                            SearchResultItem.BusinessInfo businessInfo = searchResultItem.businessInfo == null || searchResultItem.businessInfo.dealBusinessMap == null ? null : searchResultItem.businessInfo.dealBusinessMap.get(((PoiWithFoldableDeals.DealInfo) list.get(position)).dealId);
                            if (businessInfo != null) {
                                businessInfo.isExtensionDeal = true;
                                extensionDeals.add(businessInfo);
                            }
                        }
                        // Stored on the record, so the next bind of this item uses the expanded
                        // shownCount and builds no more row.
                        poiWithFoldableDeals.isDealsExpanded = true;
                        SearchTracker.trackMoreDealsClick(searchResultItem, ste);
                        SearchTracker.trackExpandedDeals(context, searchResultItem, extensionDeals);
                        // A non-empty moreTitle brings in the left row after the revealed deals.
                        if (!TextUtils.isEmpty(poiWithFoldableDeals.moreTitle)) {
                            ItemJ.this.showLeftGroupOn(context, linearLayout, poiWithFoldableDeals, ItemJ.this.groupId, resultItemClickListener, searchResultItem);
                        }
                    }
                });
                // Reported each time a more row is built, which includes every rebind while the
                // record is collapsed.
                SearchTracker.trackMoreDealsShown(searchResultItem, ste);
            }
        }
    }

    /**
     * Appends the left row to the end of the container and reports it shown. It also sets
     * isCheckLeftViewShown, so later binds of the same record add the row through fillDealsInfo
     * instead of calling this method.
     */
    private void showLeftGroupOn(Context context, LinearLayout linearLayout, PoiWithFoldableDeals poiWithFoldableDeals, String resultGroupId, ResultItemClickListener resultItemClickListener, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem}, this, changeQuickRedirect, false, "cdcf4ad8a0442fdc363704eafc056f67", 4611686018427387904L, new Class[]{Context.class, LinearLayout.class, PoiWithFoldableDeals.class, String.class, ResultItemClickListener.class, SearchResultItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem}, this, changeQuickRedirect, false, "cdcf4ad8a0442fdc363704eafc056f67", new Class[]{Context.class, LinearLayout.class, PoiWithFoldableDeals.class, String.class, ResultItemClickListener.class, SearchResultItem.class}, Void.TYPE);
            return;
        }
        linearLayout.addView(createCheckLeftGrouponView(context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem));
        poiWithFoldableDeals.isCheckLeftViewShown = true;
        SearchTracker.trackLeftGrouponShown(context, searchResultItem);
    }

    /**
     * Inflates the left row and tags it "left_view"; its label shows moreTitle when non-empty,
     * otherwise the layout's own text. A click sends the whole result item, not a deal, with
     * result_group_id to the listener when one exists, and the click is tracked even without a
     * listener.
     */
    @NonNull
    private View createCheckLeftGrouponView(final Context context, LinearLayout linearLayout, final PoiWithFoldableDeals poiWithFoldableDeals, final String resultGroupId, final ResultItemClickListener resultItemClickListener, final SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem}, this, changeQuickRedirect, false, "a41501e9b901da9d451d04b6140225e9", 4611686018427387904L, new Class[]{Context.class, LinearLayout.class, PoiWithFoldableDeals.class, String.class, ResultItemClickListener.class, SearchResultItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, linearLayout, poiWithFoldableDeals, resultGroupId, resultItemClickListener, searchResultItem}, this, changeQuickRedirect, false, "a41501e9b901da9d451d04b6140225e9", new Class[]{Context.class, LinearLayout.class, PoiWithFoldableDeals.class, String.class, ResultItemClickListener.class, SearchResultItem.class}, View.class);
        }
        View leftView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemj_left_deals, linearLayout, false);
        leftView.setTag("left_view");
        TextView textView = (TextView) leftView.findViewById(R.id.click2expand_left);
        if (!TextUtils.isEmpty(poiWithFoldableDeals.moreTitle)) {
            textView.setText(poiWithFoldableDeals.moreTitle);
        }
        leftView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "69ff0b1346ca0b1d3795374048ff2e0e", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "69ff0b1346ca0b1d3795374048ff2e0e", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result_group_id", resultGroupId);
                if (resultItemClickListener != null) {
                    resultItemClickListener.onItemClick(view, searchResultItem, bundle);
                }
                SearchTracker.trackLeftGrouponClick(context, searchResultItem);
            }
        });
        return leftView;
    }

    /**
     * Inflates a row for one deal, appends it, fills it and tags it with its DealInfo. The row
     * gets a click handler and a dealMap entry only when a listener exists and dealBusinessMap
     * holds the deal's id as a String.
     */
    private void addDeal2Container(Context context, Picasso picasso, int indexInItem, LinearLayout linearLayout, final PoiWithFoldableDeals.DealInfo dealInfo, final SearchResultItem searchResultItem, final ResultItemClickListener resultItemClickListener, final String resultGroupId) {
        View dealView;
        if (PatchProxy.isSupport(new Object[]{context, picasso, new Integer(indexInItem), linearLayout, dealInfo, searchResultItem, resultItemClickListener, resultGroupId}, this, changeQuickRedirect, false, "9588ef8eaee145540bb8faaf3bd3f685", 4611686018427387904L, new Class[]{Context.class, Picasso.class, Integer.TYPE, LinearLayout.class, PoiWithFoldableDeals.DealInfo.class, SearchResultItem.class, ResultItemClickListener.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, new Integer(indexInItem), linearLayout, dealInfo, searchResultItem, resultItemClickListener, resultGroupId}, this, changeQuickRedirect, false, "9588ef8eaee145540bb8faaf3bd3f685", new Class[]{Context.class, Picasso.class, Integer.TYPE, LinearLayout.class, PoiWithFoldableDeals.DealInfo.class, SearchResultItem.class, ResultItemClickListener.class, String.class}, Void.TYPE);
            return;
        }
        String type = dealInfo.type;
        if (TextUtils.equals(type, "pay") || TextUtils.equals(type, DEAL_TYPE_TAKEOUT)) {
            dealView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemj_pay_takeout_deal, linearLayout, false);
            // Added to the container before filling, so rows appear in the order of the calls.
            linearLayout.addView(dealView);
            fillPayDealView(context, picasso, dealView, dealInfo);
        } else {
            dealView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemj_deal, linearLayout, false);
            linearLayout.addView(dealView);
            fillGeneralDealView(context, picasso, dealView, dealInfo);
        }
        dealView.setTag(dealInfo);
        // With no listener or no business map, the row stays visible but gets no handler and no
        // dealMap entry.
        if (resultItemClickListener == null || searchResultItem.businessInfo == null || searchResultItem.businessInfo.dealBusinessMap == null) {
            return;
        }
        SearchResultItem.BusinessInfo businessInfo = searchResultItem.businessInfo.dealBusinessMap.get(String.valueOf(dealInfo.dealId));
        if (businessInfo == null) {
            dealView.setOnClickListener(null);
            return;
        }
        // dealItem wraps the BusinessInfo object held in the map, so the parent fields copied next
        // (ad URLs and flag, poi id, ctpoi, request id, offset) and indexInItem are written into
        // that map entry as well. The row's click and exposure report then carry the parent's
        // context.
        final SearchResultItem dealItem = new SearchResultItem();
        dealItem.businessInfo = businessInfo;
        dealItem.businessInfo.adsShowUrl = searchResultItem.businessInfo.adsShowUrl;
        dealItem.businessInfo.adsClickUrl = searchResultItem.businessInfo.adsClickUrl;
        dealItem.businessInfo.hasAds = searchResultItem.businessInfo.hasAds;
        dealItem.businessInfo.poiid = searchResultItem.businessInfo.id;
        dealItem.businessInfo.ctpoi = searchResultItem.businessInfo.ctpoiOrStid;
        dealItem.businessInfo.requestId = searchResultItem.businessInfo.requestId;
        dealItem.businessInfo.offset = searchResultItem.businessInfo.offset;
        // indexInItem is the list position, so revealed deals continue the numbering after the
        // collapsed ones, for example 2, 3 and so on.
        dealItem.businessInfo.indexInItem = indexInItem;
        // Each entry is keyed by a newly created SearchResultItem. Entries for rows cleared from a
        // reused container are dropped in fillDealsInfo.
        // The LinkedHashMap keeps them in the order the rows were added, and mgeDealView reports
        // them in that order.
        this.dealMap.put(dealItem, dealView);
        dealView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ba892403e3926e16c385dfcb02a89a58", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ba892403e3926e16c385dfcb02a89a58", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result_group_id", resultGroupId);
                // The listener is non-null here because the early return above checked it.
                resultItemClickListener.onItemClick(view, dealItem, bundle);
            }
        });
    }

    /**
     * Reports every entry in dealMap, in insertion order, through SearchTracker.trackDealView,
     * using the entry's own view with the given viewGroup and adapter. Entries from every
     * container this instance has filled are included, not only those of the item passed in.
     */
    @Override
    public void mgeDealView(Context context, SearchResultItem searchResultItem, View view, ViewGroup viewGroup, SearchResultBaseAdapter searchResultBaseAdapter) {
        if (PatchProxy.isSupport(new Object[]{context, searchResultItem, view, viewGroup, searchResultBaseAdapter}, this, changeQuickRedirect, false, "ca45f19841be0b3b1c97defa038e3ed9", 4611686018427387904L, new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, searchResultItem, view, viewGroup, searchResultBaseAdapter}, this, changeQuickRedirect, false, "ca45f19841be0b3b1c97defa038e3ed9", new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE);
            return;
        }
        for (Map.Entry<SearchResultItem, View> entry : this.dealMap.entrySet()) {
            SearchTracker.trackDealView(context, entry.getKey(), entry.getValue(), viewGroup, searchResultBaseAdapter);
        }
    }

    /**
     * Fills a pay/takeout row: the icon is loaded only when non-empty, the business text is always
     * set, and the message is set or hidden by setTextOrHide. Because the row is freshly inflated,
     * an empty icon leaves the layout's own drawable.
     */
    private static void fillPayDealView(Context context, Picasso picasso, View view, PoiWithFoldableDeals.DealInfo dealInfo) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, dealInfo}, null, changeQuickRedirect, true, "0f3ba421407c800085fb78ba7fde4b3e", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, PoiWithFoldableDeals.DealInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, dealInfo}, null, changeQuickRedirect, true, "0f3ba421407c800085fb78ba7fde4b3e", new Class[]{Context.class, Picasso.class, View.class, PoiWithFoldableDeals.DealInfo.class}, Void.TYPE);
            return;
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.deal_icon);
        TextView businessView = (TextView) view.findViewById(R.id.business);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        if (!TextUtils.isEmpty(dealInfo.icon)) {
            ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.processImageUrl(dealInfo.icon), R.drawable.bg_loading_poi_list, iconView);
        }
        businessView.setText(dealInfo.business);
        SearchResultViews.setTextOrHide(messageView, dealInfo.message);
    }

    /**
     * Fills a general deal row. The price is always set. If the first tag has a non-empty
     * promotion, the origin price is hidden and the promotion container shows at most one tag;
     * otherwise the origin price shows and the container is hidden. Only the first tag decides.
     */
    private static void fillGeneralDealView(Context context, Picasso picasso, View view, PoiWithFoldableDeals.DealInfo dealInfo) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, dealInfo}, null, changeQuickRedirect, true, "9f3252c404ce23eea047e429730a1f93", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, PoiWithFoldableDeals.DealInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, dealInfo}, null, changeQuickRedirect, true, "9f3252c404ce23eea047e429730a1f93", new Class[]{Context.class, Picasso.class, View.class, PoiWithFoldableDeals.DealInfo.class}, Void.TYPE);
            return;
        }
        TextView priceView = (TextView) view.findViewById(R.id.price);
        TextView originPriceView = (TextView) view.findViewById(R.id.origin_price);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        TextView refInfoView = (TextView) view.findViewById(R.id.ref_infoA);
        LinearLayout promotionContainer = (LinearLayout) view.findViewById(R.id.promotion_container);
        priceView.setText(dealInfo.price);
        if (!CollectionUtils.isEmpty(dealInfo.tagsList) && dealInfo.tagsList.get(0) != null && !TextUtils.isEmpty(dealInfo.tagsList.get(0).promotion)) {
            originPriceView.setVisibility(View.GONE);
            promotionContainer.setVisibility(View.VISIBLE);
            SearchResultViews.showTagsLimited(context, picasso, promotionContainer, dealInfo.tagsList, 1);
        } else {
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText(dealInfo.originPrice);
            promotionContainer.setVisibility(View.GONE);
        }
        SearchResultViews.setTextOrHide(messageView, dealInfo.message);
        SearchResultViews.setTextOrHide(refInfoView, dealInfo.refInfoA);
    }

    /**
     * Looks up each view of search_poi_itemj once, so binds avoid repeated findViewById calls.
     * imageTag.loadTypeface is also called once, when the holder is created.
     */
    static class ItemJHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView adText;
        public TextView areaDistance;
        public ImageView businessHourIcon;
        public TagsLayout description;
        public TextView consumptionDes;
        public LinearLayout dealsContainer;
        public RoundImageView image;
        public CustomFontTextView imageTag;
        public TextView preDistance;
        public RatingBar ratingBar;
        public LinearLayout subIconContainer;
        public TextView subTitle;
        public TextView title;
        public TextView avgScore;

        public ItemJHolder(View view) {
            super(view);
            this.image = (RoundImageView) view.findViewById(R.id.image);
            this.imageTag = (CustomFontTextView) view.findViewById(R.id.image_tag);
            this.imageTag.loadTypeface();
            this.title = (TextView) view.findViewById(R.id.title);
            this.ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.subTitle = (TextView) view.findViewById(R.id.sub_title);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            this.businessHourIcon = (ImageView) view.findViewById(R.id.business_hour_icon);
            this.preDistance = (TextView) view.findViewById(R.id.pre_distance);
            this.areaDistance = (TextView) view.findViewById(R.id.area_distance);
            this.subIconContainer = (LinearLayout) view.findViewById(R.id.sub_icon_container);
            this.dealsContainer = (LinearLayout) view.findViewById(R.id.deals_container);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
        }
    }
}
