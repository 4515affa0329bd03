/*
 * Builds and fills the search-result row for a deal that shows an image, a title, a description,
 * two reference lines, a current price, an original price and discount tags. createHolder inflates
 * search_deal_iteme, and ItemEHolder caches its child views. bindView reads
 * item.displayInfo.dealPreferDescription and returns false before touching any view when that
 * block or its title is missing. The image, price and original price are each set on both
 * branches, and the tag container is emptied before new tags are added, so rebinding a holder for
 * another item replaces what the last bind left. The constructor, each overridden method and the
 * static initializer first offer the call to a PatchProxy hook.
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

import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.DealPreferDescription;
import com.sankuai.meituan.search.utils.NumberParser;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemE extends BaseItem<ItemE.ItemEHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single span instance is reused for every bound price. It scales the price string's first
     * character to 0.67 of the view's text size.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5e727e0220f831b1a58fe136b3ccac7b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5e727e0220f831b1a58fe136b3ccac7b", new Class[0], Void.TYPE);
        } else {
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    public ItemE() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3614c5ac0a3e54d7c84224218f441e3a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3614c5ac0a3e54d7c84224218f441e3a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params. The item
     * argument is not read.
     */
    @Override
    public ItemEHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "ec15f3dca9b60386458a381b51f9abce", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemEHolder.class)) {
            return (ItemEHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "ec15f3dca9b60386458a381b51f9abce", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemEHolder.class);
        }
        View view = inflater.inflate(R.layout.search_deal_iteme, parent, false);
        return new ItemEHolder(view);
    }

    /**
     * Both item and item.displayInfo must be non-null. Returns true once every view has been
     * written for this deal.
     */
    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemEHolder holder, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "f736dc5976603fa3b7bc6af778206496", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemEHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "f736dc5976603fa3b7bc6af778206496", new Class[]{Context.class, ViewGroup.class, ItemEHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        DealPreferDescription dealPreferDescription = item.displayInfo.dealPreferDescription;
        if (dealPreferDescription == null || TextUtils.isEmpty(dealPreferDescription.title)) {
            return false;
        }
        if (!TextUtils.isEmpty(dealPreferDescription.imageUrl)) {
            // When a URL is present, it is formatted by ImageUrlUtils before loading, with
            // bg_loading_poi_list as the placeholder.
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.formatImageUrl(dealPreferDescription.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            // Cancels the load still tied to this image view from an earlier bind, so that load
            // cannot land over the default picture set next.
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(dealPreferDescription.title);
        SearchResultViews.setPlainText(holder.description, dealPreferDescription.description);
        SearchResultViews.setPlainText(holder.referenceA, dealPreferDescription.refInfoA);
        SearchResultViews.setPlainText(holder.referenceB, dealPreferDescription.refInfoB);
        // The string is parsed only to decide visibility, with -1 as the default. "0", negative
        // values and anything the parser maps to the default are hidden, while "12.50" is shown
        // exactly as written.
        if (NumberParser.parseFloatOrDefault(dealPreferDescription.price, -1.0f) <= 0.0f) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.search_result_price), dealPreferDescription.price));
            // Only the first character of the formatted price is scaled. Unlike the cinema row, no
            // span is put on the last character.
            spannableString.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spannableString);
        }
        // originPrice is a float and is turned into text with String.valueOf. A value of 30f is
        // therefore inserted into the format as "30.0", not "30".
        if (dealPreferDescription.originPrice <= 0.0f) {
            holder.originPrice.setVisibility(View.GONE);
        } else {
            holder.originPrice.setVisibility(View.VISIBLE);
            holder.originPrice.setText(String.format(context.getString(R.string.search_result_original_price), String.valueOf(dealPreferDescription.originPrice)));
        }
        // Cleared before showTags adds views, so tags from a previous item do not stay in a reused
        // row.
        holder.discountContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.discountContainer, dealPreferDescription.subtitleTagList);
        return true;
    }

    /**
     * Caches the deal row's child views once per inflated layout. Every id must exist in
     * search_deal_iteme, or the matching field is null when bindView writes to it.
     */
    static class ItemEHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout discountContainer;
        public TextView description;
        public ImageView image;
        public TextView originPrice;
        public TextView price;
        public TextView referenceA;
        public TextView referenceB;
        public TextView title;

        public ItemEHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.description = (TextView) itemView.findViewById(R.id.description);
            this.referenceB = (TextView) itemView.findViewById(R.id.reference_b);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.originPrice = (TextView) itemView.findViewById(R.id.origin_price);
            this.referenceA = (TextView) itemView.findViewById(R.id.reference_a);
            this.discountContainer = (LinearLayout) itemView.findViewById(R.id.discount_container);
        }
    }
}
