/*
 * Binds one DealForShow to a row inflated from search_deal_itemg: createHolder looks up the row's
 * views once in ItemGHolder, and bindView fills them for each item, returning false when the deal
 * cannot be shown. The image loads through the inherited picasso field, and SearchResultViews
 * fills the optional texts and tag rows.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.DealForShow;
import com.sankuai.meituan.search.utils.NumberParser;
import com.sankuai.meituan.search.utils.SearchResultViews;

/**
 * Search result row for a show deal (DealForShow): image with cover text, title, description, two
 * reference lines, price, discount tags and description tags.
 */
public class ItemG extends BaseItem<ItemG.ItemGHolder> {
    /**
     * One span object shared by every row; it scales the first character of the price to 0.67 of
     * the text size.
     */
    private static final RelativeSizeSpan PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);

    public ItemG() {
    }

    @Override
    public ItemGHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        return new ItemGHolder(inflater.inflate(R.layout.search_deal_itemg, parent, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemGHolder holder, SearchResultItem item) {
        // item.displayInfo must be non-null; only dealForShow may be missing.
        DealForShow deal = item.displayInfo.dealForShow;
        if (deal == null || TextUtils.isEmpty(deal.title)) {
            // false means nothing was bound; a missing deal and an empty title both give it.
            return false;
        }
        if (!TextUtils.isEmpty(deal.imageUrl)) {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.formatImageUrl(deal.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            // Cancelling first stops an earlier load into this reused ImageView from replacing the
            // default picture.
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        SearchResultViews.setPlainText(holder.cover, deal.coverText);
        holder.title.setText(deal.title);
        SearchResultViews.setPlainText(holder.description, deal.description);
        SearchResultViews.setPlainText(holder.referenceA, deal.refInfoA);
        SearchResultViews.setPlainText(holder.referenceB, deal.refInfoB);
        // Unparsable, zero and negative prices all hide the price: "abc" parses to the -1 default
        // and "0" to 0, while "39.9" is shown.
        if (NumberParser.parseFloatOrDefault(deal.price, -1.0f) <= 0.0f) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // The formatted string must be at least one character long, since the span below
            // covers index 0 to 1; that first character is whatever the resource puts there.
            SpannableString price = new SpannableString(String.format(context.getString(R.string.search_result_price), deal.price));
            price.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(price);
        }
        // The holder is reused across rows, so old tags are removed before showTags adds the new
        // ones.
        holder.discountContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.discountContainer, deal.subtitleTagList);
        SearchResultViews.showDescriptionTags(this.picasso, holder.descriptions, deal.descriptions);
        return true;
    }

    /**
     * Looks up every view once when the holder is made, so bindView does no findViewById work.
     */
    static class ItemGHolder extends BaseItem.ViewHolder {
        public ImageView image;
        public TextView cover;
        public TextView title;
        public TextView description;
        public TextView referenceA;
        public TextView referenceB;
        public TextView price;
        public LinearLayout discountContainer;
        public TagsLayout descriptions;

        public ItemGHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.cover = (TextView) itemView.findViewById(R.id.cover);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.description = (TextView) itemView.findViewById(R.id.description);
            this.referenceA = (TextView) itemView.findViewById(R.id.reference_a);
            this.referenceB = (TextView) itemView.findViewById(R.id.reference_b);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.discountContainer = (LinearLayout) itemView.findViewById(R.id.discount_container);
            this.descriptions = (TagsLayout) itemView.findViewById(R.id.description_tags);
        }
    }
}
