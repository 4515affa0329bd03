/*
 * Binds a point-of-interest search result, read from
 * info.displayInfo.poiWithAbstractsPreferImageForTravelOnTop, into a row inflated from
 * search_poi_iteml. createHolder inflates the layout, and ItemLHolder caches its eleven child
 * views. bindView writes the image and its overlay texts, the title, review score badge, price,
 * reference lines, description tags and abstract list. The score badge takes one of three styles
 * from reviewScoreStruct, and the price text reuses the static PRICE_SIZE_SPAN together with a new
 * 12dp span per bind. The constructor, static initializer, createHolder and bindView each defer to
 * PatchProxy.accessDispatch when PatchProxy.isSupport returns true.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.NumberUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferImageForTravelOnTop;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemL extends BaseItem<ItemL.ItemLHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One 0.67 relative-size span is built in the static block and set on index 0 of each
     * lowest-price text this class formats; the same object is attached to every SpannableString.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2261c5ab39dd79d3f3733d4101d46546", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2261c5ab39dd79d3f3733d4101d46546", new Class[0], Void.TYPE);
        } else {
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    public ItemL() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1232f7798a86d498f3e762e71e3ded7c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1232f7798a86d498f3e762e71e3ded7c", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public ItemLHolder createHolder(LayoutInflater inflater, ViewGroup container, SearchResultItem baseInfo) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "3314ec255e4ea5801673c190f6da2fca", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemLHolder.class)) {
            return (ItemLHolder) PatchProxy.accessDispatch(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "3314ec255e4ea5801673c190f6da2fca", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemLHolder.class);
        }
        View itemView = inflater.inflate(R.layout.search_poi_iteml, container, false);
        return new ItemLHolder(itemView);
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public boolean bindView(Context context, ViewGroup parent, ItemLHolder holder, SearchResultItem info) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "a3dab16ea1b9fe511ab98b3581dbee3b", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemLHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "a3dab16ea1b9fe511ab98b3581dbee3b", new Class[]{Context.class, ViewGroup.class, ItemLHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        PoiWithAbstractsPreferImageForTravelOnTop poi = info.displayInfo.poiWithAbstractsPreferImageForTravelOnTop;
        if (poi == null || TextUtils.isEmpty(poi.title)) {
            return false;
        }
        Resources res = context.getResources();
        // An empty URL cancels any pending load on the reused image view before setting the
        // default, so an earlier row's image cannot arrive afterwards. Otherwise the travel-sized
        // URL loads behind the loading placeholder.
        if (TextUtils.isEmpty(poi.imageUrl)) {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        } else {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.getTravelImageUrl(poi.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        }
        SearchResultViews.setHtmlText(holder.cover, poi.coverText);
        SearchResultViews.bindDescriptionTag(context, holder.image, holder.imageTag, poi.imageTag);
        SearchResultViews.setHtmlText(holder.adText, poi.poiImgAdText);
        holder.title.setText(poi.title);
        // These resource colours are passed to ColorUtils.parseColor as its default values and are
        // also used directly by the no-score badge.
        int defaultDarkColor = res.getColor(R.color.search_result_item_avg_score_text);
        int defaultLightColor = res.getColor(R.color.search_result_item_avg_score_background);
        // Every branch below sets text, text colour, size, background and padding, so a recycled
        // badge keeps nothing from a previously bound style.
        if (poi.reviewScoreStruct != null && !TextUtils.isEmpty(poi.reviewScoreStruct.text)) {
            holder.avgScore.setText(poi.reviewScoreStruct.text);
            holder.avgScore.setTextColor(ColorUtils.parseColor(poi.reviewScoreStruct.fontColor, defaultDarkColor));
            int backgroundColor = ColorUtils.parseColor(poi.reviewScoreStruct.backgroundColor, defaultLightColor);
            // With no border colour, the badge uses 12sp text on a flat colour with 1dp vertical
            // padding. With a border, it uses 10sp text on a rounded drawable built from the
            // border and background colours, padded 3dp horizontally and 2dp vertically.
            if (TextUtils.isEmpty(poi.reviewScoreStruct.borderColor)) {
                holder.avgScore.setTextSize(12.0f);
                holder.avgScore.setBackgroundColor(backgroundColor);
                holder.avgScore.setPadding(BaseConfig.dp2px(0), BaseConfig.dp2px(1), BaseConfig.dp2px(0), BaseConfig.dp2px(1));
            } else {
                holder.avgScore.setTextSize(10.0f);
                int borderColor = ColorUtils.parseColor(poi.reviewScoreStruct.borderColor, defaultLightColor);
                holder.avgScore.setBackground(SearchResultViews.createRoundedDrawable(borderColor, backgroundColor));
                holder.avgScore.setPadding(BaseConfig.dp2px(3), BaseConfig.dp2px(2), BaseConfig.dp2px(3), BaseConfig.dp2px(2));
            }
        } else {
            // Without score text, the badge shows the no-score string in the default dark colour
            // on the no-score background, with the flat style's 12sp size and 1dp padding.
            holder.avgScore.setText(R.string.search_result_no_avg_score);
            holder.avgScore.setTextColor(defaultDarkColor);
            holder.avgScore.setTextSize(12.0f);
            holder.avgScore.setBackgroundColor(res.getColor(R.color.search_result_item_no_avg_score_background));
            holder.avgScore.setPadding(BaseConfig.dp2px(0), BaseConfig.dp2px(1), BaseConfig.dp2px(0), BaseConfig.dp2px(1));
        }
        SearchResultViews.setHtmlText(holder.consumptionDes, poi.refInfoA);
        // The colour is reset on each bind and applies both to a real price and to the no-price
        // text.
        holder.price.setTextColor(res.getColor(R.color.search_meituan_green));
        // A missing, unparsable, zero or negative price shows the no-price string instead of
        // hiding the view.
        if (NumberUtils.parseFloat(poi.price, -1.0f) <= 0.0f) {
            holder.price.setText(R.string.search_result_no_price);
        } else {
            String priceText = String.format(context.getString(R.string.search_result_lowest_price), poi.price);
            SpannableString spanText = new SpannableString(priceText);
            // Two spans are set: the shared 0.67 span on index 0 and a fresh 12dp AbsoluteSizeSpan
            // on the last character. For a 6-character string they cover index 0 and index 5; a
            // 1-character string puts both on index 0.
            spanText.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new AbsoluteSizeSpan(12, true), spanText.length() - 1, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spanText);
        }
        SearchResultViews.setHtmlText(holder.areaDistance, poi.refInfoB);
        // Description tags and the abstract list are handed to SearchResultViews on each bind,
        // with poi.showSize passed through to showAbstractList alongside poi.abstractInfoList.
        SearchResultViews.showDescriptionTags(this.picasso, holder.description, poi.descriptions);
        SearchResultViews.showAbstractList(context, this.picasso, holder.abstractsContainer, true, poi.showSize, poi.abstractInfoList, false, null);
        return true;
    }

    /**
     * Looks up the eleven child views of search_poi_iteml once. image is cast to RoundImageView
     * and description to TagsLayout, so the layout must use those types at these ids or the casts
     * throw.
     */
    static class ItemLHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout abstractsContainer;
        public TextView adText;
        public TextView areaDistance;
        public TextView avgScore;
        public TextView consumptionDes;
        public TextView cover;
        public TagsLayout description;
        public RoundImageView image;
        public TextView imageTag;
        public TextView price;
        public TextView title;

        public ItemLHolder(View itemView) {
            super(itemView);
            this.image = (RoundImageView) itemView.findViewById(R.id.image);
            this.imageTag = (TextView) itemView.findViewById(R.id.image_tag);
            this.cover = (TextView) itemView.findViewById(R.id.cover);
            this.adText = (TextView) itemView.findViewById(R.id.ad_text);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.avgScore = (TextView) itemView.findViewById(R.id.avg_score);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.consumptionDes = (TextView) itemView.findViewById(R.id.consumptionDes);
            this.areaDistance = (TextView) itemView.findViewById(R.id.area_distance);
            this.description = (TagsLayout) itemView.findViewById(R.id.description);
            this.abstractsContainer = (LinearLayout) itemView.findViewById(R.id.abstracts_container);
        }
    }
}
