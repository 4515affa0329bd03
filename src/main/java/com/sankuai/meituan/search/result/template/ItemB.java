/*
 * Binds one search result whose display info carries a PoiWithAbstractsPreferPrice into a row
 * inflated from search_poi_itemb. createHolder inflates the layout and caches its child views in
 * ItemBHolder, and bindView then fills those cached views from the model. bindView reads the icon
 * sizes and price span that the static block sets up once for all rows. Each branch in bindView
 * sets a view's shown or hidden state both ways, so a reused holder keeps nothing from the item it
 * showed before. bindView returns false, touching no view, when the model or its title is missing.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferPrice;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

public class ItemB extends BaseItem<ItemB.ItemBHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 图标尺寸
    private static int TITLE_ICON_SIZE;

    // 标题文本与图标之间的间距
    private static int TITLE_ICON_GAP;

    /**
     * One instance is shared by every bound row, which works because a span only holds its ratio;
     * it shrinks the first character of the price text relative to the view's text size.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        // When PatchProxy reports a patch for this initializer, the patch runs instead and the
        // three statics keep their defaults of zero and null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2d8c1310d2b4bca381b16859d3ea801e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2d8c1310d2b4bca381b16859d3ea801e", new Class[0], Void.TYPE);
        } else {
            TITLE_ICON_SIZE = BaseConfig.dp2px(15);
            TITLE_ICON_GAP = BaseConfig.dp2px(6);
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    /**
     * The constructor body does nothing unless a patch is dispatched in its place.
     */
    public ItemB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84cb83b702d096a9b441b11c303f6ebf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84cb83b702d096a9b441b11c303f6ebf", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemBHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        ItemBHolder holder;
        // A supported patch supplies the holder; otherwise the layout is inflated with
        // attachToRoot false, so parent only supplies layout params and the returned view is not
        // yet added to it.
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "f5e7b11d12d3b5fd41dc3b9105536baf", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemBHolder.class)) {
            holder = (ItemBHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "f5e7b11d12d3b5fd41dc3b9105536baf", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemBHolder.class);
        } else {
            View view = inflater.inflate(R.layout.search_poi_itemb, parent, false);
            holder = new ItemBHolder(view);
        }
        return holder;
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemBHolder holder, SearchResultItem item) {
        // When a patch is supported, its result is returned directly and none of the binding below
        // runs.
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "faaa6e5efba1465ee929350f53ccd471", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemBHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "faaa6e5efba1465ee929350f53ccd471", new Class[]{Context.class, ViewGroup.class, ItemBHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // item.displayInfo is dereferenced without a check, so only the nested model may be null
        // here.
        PoiWithAbstractsPreferPrice poiWithAbstractsPreferPrice = item.displayInfo.poiWithAbstractsPreferPrice;
        // Returning false before any view is touched tells the caller this template cannot show
        // the item.
        if (poiWithAbstractsPreferPrice == null || TextUtils.isEmpty(poiWithAbstractsPreferPrice.title)) {
            return false;
        }
        // For an empty URL, any load still pending for this reused ImageView is cancelled before
        // the default drawable is set, so a late response for the previous item cannot replace it.
        if (!TextUtils.isEmpty(poiWithAbstractsPreferPrice.imageUrl)) {
            String imageUrl = ImageUrlUtils.formatImageUrl(poiWithAbstractsPreferPrice.imageUrl);
            ImageUrlUtils.loadImageWithPlaceholderRes(context, this.picasso, imageUrl, R.drawable.bg_loading_poi_list, holder.image);
        } else {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        if (poiWithAbstractsPreferPrice.isFull) {
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            holder.mask.setVisibility(View.GONE);
        }
        holder.title.setText(poiWithAbstractsPreferPrice.title);
        // Drawables left on the title by an earlier binding are cleared first; new tag icons are
        // only composed when titleTagList is non-empty.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!CollectionUtils.isEmpty(poiWithAbstractsPreferPrice.titleTagList)) {
            new TagIconComposer(context, holder.title, null, this.picasso, poiWithAbstractsPreferPrice.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE).loadIcons();
        }
        // The rating bar is set even for a zero score, while the score text is hidden for any
        // score of zero or less. For example, a score of 4.5 with empty reviewScoreText shows
        // rating_format filled with 4.5, and a non-empty reviewScoreText is shown as HTML instead.
        holder.ratingBar.setRating(poiWithAbstractsPreferPrice.reviewScore);
        if (Double.compare(poiWithAbstractsPreferPrice.reviewScore, 0.0d) <= 0) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            holder.avgScore.setText(TextUtils.isEmpty(poiWithAbstractsPreferPrice.reviewScoreText) ? context.getString(R.string.rating_format, Float.valueOf(poiWithAbstractsPreferPrice.reviewScore)) : Html.fromHtml(poiWithAbstractsPreferPrice.reviewScoreText));
        }
        // With -1 passed as the default, any price that parses to zero or less, or falls back to
        // that default, takes the grey 13sp no-price branch.
        if (ParseUtils.parseFloat(poiWithAbstractsPreferPrice.price, -1.0f) <= 0.0f) {
            holder.price.setText(R.string.search_result_no_price);
            holder.price.setTextColor(context.getResources().getColor(R.color.search_color_666666));
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        } else {
            // Colour and size are set again here because a reused holder may still be grey at 13sp
            // from an earlier no-price item. The price string is put into the format as it
            // arrived, so "25.5" appears exactly as sent.
            holder.price.setTextColor(context.getResources().getColor(R.color.search_meituan_green));
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            String priceText = String.format(context.getString(R.string.search_result_lowest_price), poiWithAbstractsPreferPrice.price);
            SpannableString sb = new SpannableString(priceText);
            // The last character gets an absolute 12dip,
            // since true marks the size as dip. For example, a 16sp price has its first character
            // at about 10.7sp and its last at 12dp.
            sb.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Both span ranges assume the formatted text is at least one character long.
            sb.setSpan(new AbsoluteSizeSpan(12, true), sb.length() - 1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(sb);
        }
        // Old tag views are removed first so tags from earlier bindings do not pile up when
        // showTags adds the new list.
        holder.subIconContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.subIconContainer, poiWithAbstractsPreferPrice.subtitleTagList);
        SearchResultViews.setTextOrHide(holder.consumptionDes, poiWithAbstractsPreferPrice.refInfoA);
        // The landmark form is used only when refInfoB has text. preDistance then shows the dist
        // label with the landmark icon at its end, and areaDistance shows refInfoB. Otherwise
        // preDistance is hidden and areaDistance follows refInfoB alone.
        if (poiWithAbstractsPreferPrice.isLandmark && !TextUtils.isEmpty(poiWithAbstractsPreferPrice.refInfoB)) {
            holder.preDistance.setText(R.string.dist);
            holder.preDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_landmark_groupon_list, 0);
            holder.preDistance.setVisibility(View.VISIBLE);
            holder.areaDistance.setText(poiWithAbstractsPreferPrice.refInfoB);
            holder.areaDistance.setVisibility(View.VISIBLE);
        } else {
            holder.preDistance.setVisibility(View.GONE);
            SearchResultViews.setTextOrHide(holder.areaDistance, poiWithAbstractsPreferPrice.refInfoB);
        }
        SearchResultViews.showDescriptionTags(this.picasso, holder.description, poiWithAbstractsPreferPrice.descriptions);
        SearchResultViews.showAbstractListCompact(context, this.picasso, holder.abstractsContainer, true, poiWithAbstractsPreferPrice.showSize, poiWithAbstractsPreferPrice.abstractInfoList, poiWithAbstractsPreferPrice.promotionTagList);
        // The ad label is shown only when poiImgAdText has text, and is hidden again for items
        // without it.
        if (!TextUtils.isEmpty(poiWithAbstractsPreferPrice.poiImgAdText)) {
            holder.adText.setText(poiWithAbstractsPreferPrice.poiImgAdText);
            holder.adText.setVisibility(View.VISIBLE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Finds each child view once, when the holder is created, so a rebind needs no lookups. Some
     * field names differ from their ids: ratingBar is avg_score_rating and avgScore is avg_score.
     */
    static class ItemBHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView avgScore;
        public LinearLayout abstractsContainer;
        public TagsLayout description;
        public TextView adText;
        public TextView mask;
        public TextView preDistance;
        public TextView consumptionDes;
        public TextView areaDistance;
        public ImageView image;
        public RatingBar ratingBar;
        public TextView title;
        public TextView price;
        public LinearLayout subIconContainer;

        public ItemBHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            this.mask = (TextView) view.findViewById(R.id.mask);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.price = (TextView) view.findViewById(R.id.price);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            this.preDistance = (TextView) view.findViewById(R.id.pre_distance);
            this.areaDistance = (TextView) view.findViewById(R.id.area_distance);
            this.abstractsContainer = (LinearLayout) view.findViewById(R.id.abstracts_container);
            this.subIconContainer = (LinearLayout) view.findViewById(R.id.sub_icon_container);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
        }
    }
}
