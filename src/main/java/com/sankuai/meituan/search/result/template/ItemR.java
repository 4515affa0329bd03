/*
 * Binds a POI card with a foldable list of goods. bindView fills the POI part through bindPoi,
 * then fillGoods builds the goods rows and a toggle row. fillGoods reads the model only through
 * the hooks goodsCount, model, isExpanded, setExpanded, dropDownText and addGoods, which ItemT
 * overrides to serve a different model with the same holder. A toggle click flips the expanded
 * flag and calls fillGoods again on the same container, so the list changes in place without a new
 * bindView.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableGoods;
import com.sankuai.meituan.search.utils.SearchResultViews;

import java.util.List;

/**
 * A POI card with recommended goods below it. The first showSize goods are shown; a "more" row
 * (dropDownText) unfolds the rest and a pack-up row folds them again. The state is kept on the
 * model's isGoodsExpanded, so a rebind keeps it.
 */
public class ItemR extends BaseItem<ItemR.ItemRHolder> {

    public ItemR() {
    }

    @Override
    public ItemRHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        return new ItemRHolder(inflater.inflate(R.layout.search_poi_itemr, parent, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemRHolder holder, SearchResultItem item) {
        // item and item.displayInfo must be non-null; only the goods model and its title are
        // checked.
        PoiWithFoldableGoods poi = item.displayInfo.poiWithFoldableGoods;
        if (poi == null || TextUtils.isEmpty(poi.title)) {
            return false;
        }
        bindPoi(context, holder, poi, poi.descriptions, poi.poiImgAdText);
        // This overrides the badge set by bindPoi. With structured score text the badge is shown
        // even for a score of 0 or below, with its own text, font color, border and fill.
        if (poi.reviewScoreStruct != null && !TextUtils.isEmpty(poi.reviewScoreStruct.text)) {
            holder.avgScore.setVisibility(View.VISIBLE);
            holder.avgScore.setText(poi.reviewScoreStruct.text);
            holder.avgScore.setTextColor(ColorUtils.parseColor(poi.reviewScoreStruct.fontColor, context.getResources().getColor(R.color.search_result_item_avg_score_text)));
            holder.avgScore.setBackground(SearchResultViews.createRoundedDrawable(ColorUtils.parseColor(poi.reviewScoreStruct.borderColor, 0), ColorUtils.parseColor(poi.reviewScoreStruct.backgroundColor, 0)));
        }
        // The landmark icon goes to the left of the distance text only when there is distance
        // text; otherwise it is cleared so a reused holder doesn't keep it.
        if (poi.isLandmark && !TextUtils.isEmpty(poi.refInfoB)) {
            holder.areaDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_global_landmark_groupon_list, 0, 0, 0);
        } else {
            holder.areaDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.full.setVisibility(poi.isFull ? View.VISIBLE : View.GONE);
        fillGoods(context, holder.goodsContainer, item);
        return true;
    }

    /**
     * Binds what every goods card shows of its POI. The score badge is left to the rating bar
     * here; a card with its own score text sets it afterwards.
     */
    protected void bindPoi(Context context, ItemRHolder holder, BaseModel poi, List<DescriptionTag> descriptions, String adText) {
        if (!TextUtils.isEmpty(poi.imageUrl)) {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.processImageUrl(poi.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(poi.title);
        holder.ratingBar.setRating(poi.reviewScore);
        if (poi.reviewScore <= 0) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            // Unlike ItemH, reviewScoreText is set as plain text here rather than parsed as HTML.
            holder.avgScore.setText(TextUtils.isEmpty(poi.reviewScoreText) ? context.getString(R.string.rating_format, Float.valueOf(poi.reviewScore)) : poi.reviewScoreText);
        }
        SearchResultViews.setPlainText(holder.subTitle, poi.subtitle);
        SearchResultViews.setPlainText(holder.consumptionDes, poi.refInfoA);
        SearchResultViews.setPlainText(holder.areaDistance, poi.refInfoB);
        SearchResultViews.showDescriptionTags(this.picasso, holder.description, descriptions);
        SearchResultViews.setPlainText(holder.adText, adText);
    }

    /**
     * These hooks are what fillGoods calls, and a subclass overrides all of them together so they
     * read one model. goodsCount returns 0 for a null list.
     */
    protected int goodsCount(SearchResultItem item) {
        List<PoiWithFoldableGoods.GoodsInfo> goods = item.displayInfo.poiWithFoldableGoods.goodsInfoList;
        return goods == null ? 0 : goods.size();
    }

    protected BaseModel model(SearchResultItem item) {
        return item.displayInfo.poiWithFoldableGoods;
    }

    /**
     * The flag lives on the model, not the holder, so a recycled holder bound to this item again
     * shows the same folded or unfolded state.
     */
    protected boolean isExpanded(SearchResultItem item) {
        return item.displayInfo.poiWithFoldableGoods.isGoodsExpanded;
    }

    protected void setExpanded(SearchResultItem item, boolean expanded) {
        item.displayInfo.poiWithFoldableGoods.isGoodsExpanded = expanded;
    }

    protected String dropDownText(SearchResultItem item) {
        return item.displayInfo.poiWithFoldableGoods.dropDownText;
    }

    /**
     * Adds the row of goods index and wires its click.
     */
    protected void addGoods(Context context, LinearLayout container, SearchResultItem item, int index) {
        // fillGoods only passes indices below goodsCount, so get stays in range.
        PoiWithFoldableGoods.GoodsInfo goods = item.displayInfo.poiWithFoldableGoods.goodsInfoList.get(index);
        View goodsView = addGoodsView(context, container, item, index, goods.type, goods.id, goods.iUrl);
        SearchResultViews.setHtmlText((TextView) goodsView.findViewById(R.id.message), goods.message);
        SearchResultViews.setPlainText((TextView) goodsView.findViewById(R.id.price), goods.price);
        // This layout's icon is hidden for these goods; ItemT loads it instead.
        goodsView.findViewById(R.id.goods_icon).setVisibility(View.GONE);
    }

    /**
     * Inflates one goods row. A click hands the listener an item for the goods itself: its type,
     * id and link, with the POI's request data, so the page opens the goods' own link.
     */
    protected final View addGoodsView(Context context, LinearLayout container, final SearchResultItem item, int index, String type, long id, String iUrl) {
        View goodsView = LayoutInflater.from(context).inflate(R.layout.search_poi_itemr_goods, container, false);
        container.addView(goodsView);
        final SearchResultItem goodsItem = new SearchResultItem();
        goodsItem.businessInfo = new SearchResultItem.BusinessInfo();
        goodsItem.businessInfo.modelType = type;
        goodsItem.businessInfo.id = id;
        goodsItem.businessInfo.iUrl = iUrl;
        goodsItem.businessInfo.indexInItem = index;
        // Without a card BusinessInfo, the goods item carries only its own type, id, link and
        // index.
        if (item.businessInfo != null) {
            // The card's id becomes the goods item's poiid.
            goodsItem.businessInfo.poiid = item.businessInfo.id;
            goodsItem.businessInfo.requestId = item.businessInfo.requestId;
            goodsItem.businessInfo.offset = item.businessInfo.offset;
            goodsItem.businessInfo.ctpoi = item.businessInfo.ctpoiOrStid;
        }
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on click, so rows stay clickable but do nothing while no
                // listener is set.
                if (onItemClickListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("result_group_id", groupId);
                    onItemClickListener.onItemClick(v, goodsItem, bundle);
                }
            }
        });
        return goodsView;
    }

    /**
     * Worked example with 5 goods: showSize 2 shows 2 rows and a more row when folded, and 5 rows
     * and a pack-up row when unfolded. A negative showSize, or one of 5 or more, shows all 5 with
     * no toggle row. With 0 goods, nothing is added.
     */
    protected final void fillGoods(final Context context, final LinearLayout container, final SearchResultItem item) {
        container.removeAllViews();
        final int size = goodsCount(item);
        // A negative showSize means no limit; otherwise it is capped at the goods count.
        int showSize = model(item).showSize < 0 ? size : Math.min(model(item).showSize, size);
        final int shown = isExpanded(item) ? size : showSize;
        for (int i = 0; i < shown; i++) {
            addGoods(context, container, item, i);
        }
        // When nothing is hidden, no toggle row is added and the expanded flag has no effect.
        if (showSize >= size) {
            return;
        }
        if (isExpanded(item)) {
            View packUp = LayoutInflater.from(context).inflate(R.layout.search_poi_item_packup_goods, container, false);
            // The toggle rows are the only children tagged here, which tells them apart from the
            // goods rows.
            packUp.setTag(TAG_PACK_UP);
            container.addView(packUp);
            packUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before refilling, because fillGoods reads it to choose
                    // how many rows and which toggle row to add.
                    setExpanded(item, false);
                    fillGoods(context, container, item);
                }
            });
        } else {
            View more = LayoutInflater.from(context).inflate(R.layout.search_poi_item_more_deals_new, container, false);
            more.setTag(TAG_MORE);
            // An empty dropDownText falls back to search_result_module_more_new.
            String text = dropDownText(item);
            ((TextView) more.findViewById(R.id.search_more_result_text)).setText(TextUtils.isEmpty(text) ? context.getString(R.string.search_result_module_more_new) : text);
            container.addView(more);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpanded(item, true);
                    fillGoods(context, container, item);
                }
            });
        }
    }

    /**
     * Each id must exist in search_poi_itemr with the type it is cast to, or the cast fails. Both
     * ItemR and ItemT bind this holder.
     */
    static class ItemRHolder extends BaseItem.ViewHolder {
        public ImageView image;
        public TextView title;
        public RatingBar ratingBar;
        public TextView avgScore;
        public TextView subTitle;
        public TagsLayout description;
        public TextView consumptionDes;
        public TextView areaDistance;
        public TextView adText;
        public TextView full;
        public LinearLayout goodsContainer;

        public ItemRHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.subTitle = (TextView) view.findViewById(R.id.sub_title);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            this.areaDistance = (TextView) view.findViewById(R.id.area_distance);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
            this.full = (TextView) view.findViewById(R.id.full);
            this.goodsContainer = (LinearLayout) view.findViewById(R.id.goods_container);
        }
    }
}
