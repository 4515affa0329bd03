/*
 * Renders a hotel-style point-of-interest card in the search results from
 * element.displayInfo.poiForHotelS. createHolder inflates search_poi_items, and ItemSHolder looks
 * up each child view once. bindView then writes the image, cover mask, ad label, title, score,
 * subtitle, consumption text, price block and description tags into that holder. The price block
 * switches between two containers depending on whether a price suffix is present, and bindView
 * sets the visibility of both on each call, so only one shows afterwards. Each method runs its own
 * body only when PatchProxy does not redirect the call through changeQuickRedirect.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiForHotelS;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemS extends BaseItem<ItemS.ItemSHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caches the card's child views by id so bindView can reach them directly on each bind. Both
     * price containers and both sets of their text views are kept, because either container may be
     * shown for a given item.
     */
    static class ItemSHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView adText;
        public TextView areaAndDistance;
        public TextView areaAndDistanceV2;
        public TextView avgScore;
        public TextView consumption;
        public TagsLayout description;
        public ImageView image;
        public TextView mask;
        public TextView price;
        public LinearLayout priceDistanceContainer;
        public RelativeLayout priceDistanceContainerV2;
        public TextView priceSuffix;
        public TextView priceV2;
        public TextView subtitle;
        public RelativeLayout topBlock;
        public TextView title;

        public ItemSHolder(View rootView) {
            super(rootView);
            this.avgScore = (TextView) rootView.findViewById(R.id.avg_score);
            this.topBlock = (RelativeLayout) rootView.findViewById(R.id.top_block);
            this.image = (ImageView) rootView.findViewById(R.id.image);
            this.mask = (TextView) rootView.findViewById(R.id.mask);
            this.adText = (TextView) rootView.findViewById(R.id.ad_text);
            this.title = (TextView) rootView.findViewById(R.id.title);
            this.consumption = (TextView) rootView.findViewById(R.id.consumptionDes);
            this.subtitle = (TextView) rootView.findViewById(R.id.subtitle);
            this.price = (TextView) rootView.findViewById(R.id.price);
            this.areaAndDistance = (TextView) rootView.findViewById(R.id.area_distance);
            this.description = (TagsLayout) rootView.findViewById(R.id.description);
            this.priceDistanceContainer = (LinearLayout) rootView.findViewById(R.id.price_distance_container);
            this.priceDistanceContainerV2 = (RelativeLayout) rootView.findViewById(R.id.price_distance_container_v2);
            this.priceV2 = (TextView) rootView.findViewById(R.id.price_v2);
            this.priceSuffix = (TextView) rootView.findViewById(R.id.priceSuffix);
            this.areaAndDistanceV2 = (TextView) rootView.findViewById(R.id.area_distance_v2);
        }
    }

    public ItemS() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44d271b48d0bea9c9e9a98683733682c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44d271b48d0bea9c9e9a98683733682c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemSHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem element) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, element}, this, changeQuickRedirect, false, "3a4b78aa5731ee7b6e5b35c1a59c28ac", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemSHolder.class)) {
            return (ItemSHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, element}, this, changeQuickRedirect, false, "3a4b78aa5731ee7b6e5b35c1a59c28ac", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemSHolder.class);
        }
        // The card is inflated with parent only for layout params and is not attached to it here.
        return new ItemSHolder(inflater.inflate(R.layout.search_poi_items, parent, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemSHolder holder, SearchResultItem element) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, element}, this, changeQuickRedirect, false, "073f1a93ff2c16a2c2dad6da1b482248", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemSHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, element}, this, changeQuickRedirect, false, "073f1a93ff2c16a2c2dad6da1b482248", new Class[]{Context.class, ViewGroup.class, ItemSHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else if (element == null || element.displayInfo == null || element.displayInfo.poiForHotelS == null) {
            return false;
        } else {
            Resources res = context.getResources();
            // Padding is reset on every bind, 12 on the left and right and 10 on the top and
            // bottom, each value passed through BaseConfig.dp2px.
            holder.topBlock.setPadding(BaseConfig.dp2px(12), BaseConfig.dp2px(10), BaseConfig.dp2px(12), BaseConfig.dp2px(10));
            PoiForHotelS poi = element.displayInfo.poiForHotelS;
            if (TextUtils.isEmpty(poi.imageUrl)) {
                // Cancelling first stops a load still pending for this reused ImageView from later
                // replacing the default drawable.
                this.picasso.cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.search_default_poi_items);
            } else {
                // A non-empty URL is run through ImageUrlUtils.formatUrl and loaded with the same
                // default drawable used as the placeholder.
                ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.formatUrl(poi.imageUrl), R.drawable.search_default_poi_items, holder.image);
            }
            // hasCover is text, not a flag: any non-empty value is shown on the mask as is.
            if (!TextUtils.isEmpty(poi.hasCover)) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.mask.setText(poi.hasCover);
            } else {
                holder.mask.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(poi.poiImgAdText)) {
                holder.adText.setVisibility(View.GONE);
            } else {
                holder.adText.setText(poi.poiImgAdText);
                holder.adText.setVisibility(View.VISIBLE);
            }
            holder.title.setText(poi.title);
            // Passed to ColorUtils.parseColor below as the default for the score's fontColor.
            int avgScoreColor = res.getColor(R.color.search_result_item_avg_score_text);
            // A score of exactly 0 or a missing score text counts as no score: fixed text, fixed
            // colour and 12sp.
            if (poi.reviewScore == 0.0f || poi.reviewScoreStruct == null || TextUtils.isEmpty(poi.reviewScoreStruct.text)) {
                holder.avgScore.setText(R.string.search_result_no_avg_score);
                holder.avgScore.setTextColor(context.getResources().getColor(R.color.search_color_FF9900));
                holder.avgScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            } else {
                // The plain text is set first and then replaced by the spanned copy below; the
                // colour set in between stays on the view.
                holder.avgScore.setText(poi.reviewScoreStruct.text);
                holder.avgScore.setTextColor(ColorUtils.parseColor(poi.reviewScoreStruct.fontColor, avgScoreColor));
                SpannableString span = new SpannableString(poi.reviewScoreStruct.text);
                // Only the final character drops to 12dp, so a 3-character score text gets the
                // span [2,3). Empty text never reaches this branch, which keeps the start index
                // from going negative.
                span.setSpan(new AbsoluteSizeSpan(12, true), span.length() - 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.avgScore.setText(span);
            }
            SearchResultViews.setTextOrHide(holder.subtitle, poi.subtitle);
            SearchResultViews.setTextOrHide(holder.consumption, poi.refInfoA);
            // An empty priceSuffix selects the first container and hides the V2 one. Both
            // visibilities are set each time because a reused holder may have either one showing.
            if (TextUtils.isEmpty(poi.priceSuffix)) {
                holder.priceDistanceContainerV2.setVisibility(View.GONE);
                holder.priceDistanceContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(poi.price)) {
                    // With no price, fixed text in grey at 12sp is shown, which also overrides the
                    // size and colour a previous bind may have set.
                    holder.price.setText(R.string.search_result_no_price);
                    holder.price.setTextColor(context.getResources().getColor(R.color.search_color_666666));
                    holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                } else {
                    // Price at 16sp with the first and last characters of the formatted text at
                    // 12dp; a 6-character result gets spans [0,1) and [5,6).
                    holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    holder.price.setTextColor(context.getResources().getColor(R.color.search_result_item_price_text));
                    SpannableString spannable = new SpannableString(String.format(context.getString(R.string.search_result_lowest_space_price), String.valueOf(poi.price)));
                    spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(12, true), spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.price.setText(spannable);
                }
                // refInfoB goes to the distance view inside whichever container is currently
                // visible.
                SearchResultViews.setTextOrHide(holder.areaAndDistance, poi.refInfoB);
            } else {
                holder.priceDistanceContainerV2.setVisibility(View.VISIBLE);
                holder.priceDistanceContainer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(poi.price)) {
                    holder.priceV2.setText(R.string.search_result_no_price);
                    holder.priceV2.setTextColor(context.getResources().getColor(R.color.search_color_666666));
                    holder.priceV2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    // The suffix is hidden together with the missing price, so it never appears
                    // beside the no-price text.
                    holder.priceSuffix.setVisibility(View.GONE);
                } else {
                    // The V2 price uses 17sp and the goods-price format string; unlike the first
                    // container, only the first character is shrunk to 12dp, the span [0,1) at any
                    // length.
                    holder.priceV2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                    holder.priceV2.setTextColor(context.getResources().getColor(R.color.search_result_item_price_text));
                    SpannableString spannable2 = new SpannableString(String.format(context.getString(R.string.search_result_lowest_goods_price), String.valueOf(poi.price)));
                    spannable2.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.priceV2.setText(spannable2);
                    holder.priceSuffix.setVisibility(View.VISIBLE);
                    // The suffix is shown only in this branch, which needs both a non-empty suffix
                    // and a non-empty price.
                    holder.priceSuffix.setText(poi.priceSuffix);
                }
                SearchResultViews.setTextOrHide(holder.areaAndDistanceV2, poi.refInfoB);
            }
            // Description tags are drawn from poi.descriptions on every bind that gets this far,
            // and the true return marks the card as filled.
            SearchResultViews.showDescriptionTags(this.picasso, holder.description, poi.descriptions);
            return true;
        }
    }
}
