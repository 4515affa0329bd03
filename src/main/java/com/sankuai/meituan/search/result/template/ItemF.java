/*
 * Builds and fills the search-result row for a deal centred on its price: image, title, current
 * price, original price, one reference line and discount tags. createHolder inflates
 * search_deal_itemf, and ItemFHolder caches the child views. bindView reads
 * item.displayInfo.dealPreferPrice and returns false before writing any view when that block or
 * its title is missing. The original price gives way to the subtitle tags when both exist. Every
 * conditional view is set both visible and gone across its branches, so a reused holder keeps
 * nothing from its last item. The constructor, each overridden method and the static initializer
 * first offer the call to a PatchProxy hook.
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
import com.sankuai.meituan.search.result.template.model.DealPreferPrice;
import com.sankuai.meituan.search.utils.NumberParser;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

public class ItemF extends BaseItem<ItemF.ItemFHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single span instance is shared by every bound price. It scales the first character to 0.67
     * of the text size.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6218bd6598745b21aa77f28c1b679ce7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6218bd6598745b21aa77f28c1b679ce7", new Class[0], Void.TYPE);
        } else {
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    public ItemF() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eea6c27d28c5a68eacf7f72275e6824b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eea6c27d28c5a68eacf7f72275e6824b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Inflates with attachToRoot false, leaving attachment to the caller. The item argument is not
     * read.
     */
    @Override
    public ItemFHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "91a01679a8ddb749b5fb29539a33a39d", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemFHolder.class)) {
            return (ItemFHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "91a01679a8ddb749b5fb29539a33a39d", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemFHolder.class);
        }
        View view = inflater.inflate(R.layout.search_deal_itemf, parent, false);
        return new ItemFHolder(view);
    }

    /**
     * Both item and item.displayInfo must be non-null, since they are dereferenced before the
     * title check.
     */
    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemFHolder holder, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "7ece4a014bb572596594620467426453", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemFHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "7ece4a014bb572596594620467426453", new Class[]{Context.class, ViewGroup.class, ItemFHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        DealPreferPrice dealPreferPrice = item.displayInfo.dealPreferPrice;
        if (dealPreferPrice == null || TextUtils.isEmpty(dealPreferPrice.title)) {
            return false;
        }
        if (!TextUtils.isEmpty(dealPreferPrice.imageUrl)) {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.formatImageUrl(dealPreferPrice.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            // With no URL, any load still pending on this view from an earlier bind is cancelled
            // first. Otherwise that load could replace the default picture.
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(dealPreferPrice.title);
        // Visibility depends on the parsed value with -1 as the default, but the text uses the raw
        // string. So "0" hides the price and "9.9" shows "9.9" in the search_result_price format.
        if (NumberParser.parseFloatOrDefault(dealPreferPrice.price, -1.0f) <= 0.0f) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.search_result_price), dealPreferPrice.price));
            spannableString.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spannableString);
        }
        // The original price is only shown when there are no subtitle tags
        if (!CollectionUtils.isEmpty(dealPreferPrice.subtitleTagList) || dealPreferPrice.originPrice <= 0.0f) {
            holder.originPrice.setVisibility(View.GONE);
        } else {
            holder.originPrice.setVisibility(View.VISIBLE);
            holder.originPrice.setText(String.format(context.getString(R.string.search_result_original_price), String.valueOf(dealPreferPrice.originPrice)));
        }
        // Visibility is set here directly rather than through setPlainText. Empty or null text
        // hides the line.
        if (TextUtils.isEmpty(dealPreferPrice.refInfoA)) {
            holder.referenceA.setVisibility(View.GONE);
        } else {
            holder.referenceA.setVisibility(View.VISIBLE);
            holder.referenceA.setText(dealPreferPrice.refInfoA);
        }
        // Emptied first because showTags appends views. Rebinding would otherwise stack old and
        // new tags.
        holder.discountContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.discountContainer, dealPreferPrice.subtitleTagList);
        return true;
    }

    /**
     * Holds the views of search_deal_itemf, found once at construction. A missing id leaves its
     * field null, and bindView would then fail on it.
     */
    static class ItemFHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout discountContainer;
        public ImageView image;
        public TextView originPrice;
        public TextView price;
        public TextView referenceA;
        public TextView title;

        public ItemFHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.originPrice = (TextView) itemView.findViewById(R.id.origin_price);
            this.referenceA = (TextView) itemView.findViewById(R.id.reference_a);
            this.discountContainer = (LinearLayout) itemView.findViewById(R.id.discount_container);
        }
    }
}
