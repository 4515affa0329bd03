/*
 * Binds a search result that carries a PoiForHotelS payload into a reusable list row. createHolder
 * inflates the row layout, and ItemS1Holder looks up its child views once per row. bindView then
 * writes the image, cover mask, ad label, title, score, subtitle, price block and description tags
 * into those cached views. Holders are reused across items, so most branches set visibility,
 * colour, size and boldness explicitly on both sides, which keeps an earlier item's styling from
 * carrying over. Each method first asks PatchProxy.isSupport and, when it returns true, returns
 * the accessDispatch result instead of running its own body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiForHotelS;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemS1 extends BaseItem<ItemS1.ItemS1Holder> {

    /**
     * This static field is passed to every PatchProxy call in this class, and the shown code never
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemS1() {
        // When isSupport returns false, construction does nothing beyond the BaseItem constructor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5804fe2078178b7c9a67330cc7a606bf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5804fe2078178b7c9a67330cc7a606bf", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemS1Holder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, item}, this, changeQuickRedirect, false, "33c0b0e07a229daa7994534553bda3b3", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemS1Holder.class)) {
            return (ItemS1Holder) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, item}, this, changeQuickRedirect, false, "33c0b0e07a229daa7994534553bda3b3", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemS1Holder.class);
        }
        // attachToRoot is false, so the row takes its layout params from the parent but is not
        // added to it. Attaching the row is left to the caller.
        return new ItemS1Holder(layoutInflater.inflate(R.layout.search_poi_items1, viewGroup, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup viewGroup, ItemS1Holder view, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, view, item}, this, changeQuickRedirect, false, "5e727e2d2b6aacf5dbce69ef398eb264", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemS1Holder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, viewGroup, view, item}, this, changeQuickRedirect, false, "5e727e2d2b6aacf5dbce69ef398eb264", new Class[]{Context.class, ViewGroup.class, ItemS1Holder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item == null || item.displayInfo == null || item.displayInfo.poiForHotelS == null) {
            return false;
        } else {
            Resources resources = context.getResources();
            PoiForHotelS poiForHotelS = item.displayInfo.poiForHotelS;
            // The pending request is cancelled before the placeholder is set. Without this, a load
            // started for this recycled ImageView by an earlier bind could finish later and
            // replace the placeholder.
            if (TextUtils.isEmpty(poiForHotelS.imageUrl)) {
                picasso.cancelRequest(view.image);
                view.image.setImageResource(R.drawable.search_default_poi_items);
            } else {
                ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.formatImageUrl(poiForHotelS.imageUrl), R.drawable.search_default_poi_items, view.image);
            }
            // hasCover is used directly as the mask's text. The mask is shown only when that text
            // is non-empty.
            if (!TextUtils.isEmpty(poiForHotelS.hasCover)) {
                view.mask.setVisibility(View.VISIBLE);
                view.mask.setText(poiForHotelS.hasCover);
            } else {
                view.mask.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(poiForHotelS.poiImgAdText)) {
                view.adText.setVisibility(View.GONE);
            } else {
                view.adText.setText(poiForHotelS.poiImgAdText);
                view.adText.setVisibility(View.VISIBLE);
            }
            view.title.setText(poiForHotelS.title);
            // This colour is passed to ColorUtils.parseColor as its default, to be used when
            // fontColor cannot be parsed.
            int color = resources.getColor(R.color.search_color_289AFF);
            // The no-score text is shown if any one of three holds: reviewScore is exactly 0, the
            // struct is null, or its text is empty. A non-zero score with empty text still shows
            // no score.
            if (poiForHotelS.reviewScore == 0.0f || poiForHotelS.reviewScoreStruct == null || TextUtils.isEmpty(poiForHotelS.reviewScoreStruct.text)) {
                view.avgScore.setText(R.string.search_result_no_avg_score);
                // Fake bold is cleared here because the score branch turns it on, and this holder
                // may have shown a score before.
                view.avgScore.getPaint().setFakeBoldText(false);
                view.avgScore.setTextColor(context.getResources().getColor(R.color.search_color_666666));
                // A size in sp follows the user's font scale.
                view.avgScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            } else {
                view.avgScore.setText(poiForHotelS.reviewScoreStruct.text);
                view.avgScore.setTextColor(ColorUtils.parseColor(poiForHotelS.reviewScoreStruct.fontColor, color));
                view.avgScore.getPaint().setFakeBoldText(true);
                // Only the last character is shrunk. For example, text "4.8" gives the range
                // [2,3), so only "8" is drawn at 12dp, while "4." keeps the view's size.
                SpannableString spannableString = new SpannableString(poiForHotelS.reviewScoreStruct.text);
                // The isEmpty check above guarantees length >= 1, so the last-character range is
                // valid. AbsoluteSizeSpan(12, true) is 12dp, which does not scale with font size,
                // unlike the sp sizes set on the view.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.avgScore.setText(spannableString);
            }
            SearchResultViews.setPlainText(view.subtitle, poiForHotelS.subtitle);
            SearchResultViews.setPlainText(view.consumption, poiForHotelS.refInfoA);
            // An empty priceSuffix selects the first price/distance layout, and a non-empty one
            // selects the V2 layout. The other container is set to GONE, so only one shows.
            if (TextUtils.isEmpty(poiForHotelS.priceSuffix)) {
                view.priceDistanceContainerV2.setVisibility(View.GONE);
                view.priceDistanceContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(poiForHotelS.price)) {
                    view.price.setText(R.string.search_result_no_price);
                    view.price.setTextColor(context.getResources().getColor(R.color.search_color_666666));
                    // In the no-price case the size is reset from the 16sp used when a price is
                    // present, and the colour is reset to grey.
                    view.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    // In the no-price case refInfoC is made visible here with this item's text.
                    view.refInfoC.setText(poiForHotelS.refInfoC);
                    view.refInfoC.setVisibility(View.VISIBLE);
                } else {
                    view.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    view.price.setTextColor(context.getResources().getColor(R.color.search_result_item_price_text));
                    // The price goes through a format string, and then its first and last
                    // characters get their own spans. For a formatted length n, the ranges are
                    // [0,1) and [n-1,n). With n = 6 these are [0,1) and [5,6), both at 12dp, and
                    // the last character is also grey. The rest stays at 16sp.
                    SpannableString spannableString2 = new SpannableString(String.format(context.getString(R.string.search_result_lowest_space_price), String.valueOf(poiForHotelS.price)));
                    spannableString2.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new AbsoluteSizeSpan(12, true), spannableString2.length() - 1, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_color_666666)), spannableString2.length() - 1, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.price.setText(spannableString2);
                    // With a price, refInfoC goes through the same helper as subtitle and
                    // consumption instead of being forced visible.
                    SearchResultViews.setPlainText(view.refInfoC, poiForHotelS.refInfoC);
                }
                // refInfoB fills the distance view that belongs to whichever container is visible.
                // Here it fills areaAndDistance, and the V2 branch fills areaAndDistanceV2.
                SearchResultViews.setPlainText(view.areaAndDistance, poiForHotelS.refInfoB);
            } else {
                view.priceDistanceContainerV2.setVisibility(View.VISIBLE);
                view.priceDistanceContainer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(poiForHotelS.price)) {
                    view.priceV2.setText(R.string.search_result_no_price);
                    view.priceV2.setTextColor(context.getResources().getColor(R.color.search_color_666666));
                    view.priceV2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    // With no price, the suffix view is hidden even though priceSuffix is
                    // non-empty, so the suffix never shows next to the no-price text.
                    view.priceSuffix.setVisibility(View.GONE);
                } else {
                    // The V2 price is 17sp, against 16sp in the other layout. Only its first
                    // character is shrunk to 12dp, with no grey tail, because the suffix sits in
                    // its own view.
                    view.priceV2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                    view.priceV2.setTextColor(context.getResources().getColor(R.color.search_result_item_price_text));
                    SpannableString spannableString3 = new SpannableString(String.format(context.getString(R.string.search_result_lowest_goods_price), String.valueOf(poiForHotelS.price)));
                    spannableString3.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.priceV2.setText(spannableString3);
                    view.priceSuffix.setVisibility(View.VISIBLE);
                    view.priceSuffix.setText(poiForHotelS.priceSuffix);
                }
                SearchResultViews.setPlainText(view.areaAndDistanceV2, poiForHotelS.refInfoB);
            }
            // Tags are filled after the branch, so both layouts share the same description view,
            // and picasso is passed along with them.
            SearchResultViews.showDescriptionTags(picasso, view.description, poiForHotelS.descriptions);
            return true;
        }
    }

    /**
     * Caches the row's child views so bindView can write to them directly on every rebind without
     * repeated lookups.
     */
    static class ItemS1Holder extends BaseItem.ViewHolder {
        public TextView adText;
        public TextView areaAndDistance;
        public TextView areaAndDistanceV2;
        public TextView avgScore;
        public TextView consumption;
        public TagsLayout description;
        public ImageView image;
        public TextView mask;
        public LinearLayout priceDistanceContainer;
        public RelativeLayout priceDistanceContainerV2;
        public TextView priceSuffix;
        public TextView refInfoC;
        public TextView subtitle;
        public RelativeLayout topBlock;

        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView price;
        public TextView priceV2;
        public TextView title;

        /**
         * findViewById returns null for an id missing from the layout. Any view that bindView uses
         * must exist in search_poi_items1, or the bind throws when it reaches that view.
         */
        public ItemS1Holder(View view) {
            super(view);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.topBlock = (RelativeLayout) view.findViewById(R.id.top_block);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.mask = (TextView) view.findViewById(R.id.mask);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
            this.title = (TextView) view.findViewById(R.id.title);
            this.consumption = (TextView) view.findViewById(R.id.consumptionDes);
            this.subtitle = (TextView) view.findViewById(R.id.subtitle);
            this.price = (TextView) view.findViewById(R.id.price);
            this.areaAndDistance = (TextView) view.findViewById(R.id.area_distance);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.priceDistanceContainer = (LinearLayout) view.findViewById(R.id.price_distance_container);
            this.priceDistanceContainerV2 = (RelativeLayout) view.findViewById(R.id.price_distance_container_v2);
            this.priceV2 = (TextView) view.findViewById(R.id.price_v2);
            this.priceSuffix = (TextView) view.findViewById(R.id.priceSuffix);
            this.areaAndDistanceV2 = (TextView) view.findViewById(R.id.area_distance_v2);
            this.refInfoC = (TextView) view.findViewById(R.id.refInfoC);
        }
    }
}
