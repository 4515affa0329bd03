/*
 * Binds a shopping-deal search result into a row inflated from search_deal_itemi. createHolder
 * inflates the layout and ItemHolder caches its child views, and bindView fills them from
 * info.displayInfo.dealForShopping. bindView writes every cached view on each call (image or
 * default, title, three reference lines, price, original price and tag strip), so a reused holder
 * keeps nothing from the previous row. The constructor, static initializer, createHolder and
 * bindView each first ask PatchProxy.isSupport and, when it returns true, use
 * PatchProxy.accessDispatch instead of their own body.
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
import com.sankuai.common.utils.NumberUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.DealForShopping;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

public class ItemI extends BaseItem<ItemI.ItemHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single RelativeSizeSpan at 0.67 is created once in the static block, and that same object
     * is attached to the price text of each row this class binds.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        // When PatchProxy.isSupport reports a redirect for this initializer, accessDispatch runs
        // instead and PRICE_SIZE_SPAN is not assigned here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e4e7627785349ff680ec9fce4f1ec8c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e4e7627785349ff680ec9fce4f1ec8c4", new Class[0], Void.TYPE);
        } else {
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    public ItemI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "101104f82a4b6d4e96a49c0da3944567", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "101104f82a4b6d4e96a49c0da3944567", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public ItemHolder createHolder(LayoutInflater inflater, ViewGroup container, SearchResultItem baseInfo) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "d03bd13f26b543c1a585da74b6622e34", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemHolder.class)) {
            return (ItemHolder) PatchProxy.accessDispatch(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "d03bd13f26b543c1a585da74b6622e34", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemHolder.class);
        }
        return new ItemHolder(inflater.inflate(R.layout.search_deal_itemi, container, false));
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public boolean bindView(Context context, ViewGroup parent, ItemHolder holder, SearchResultItem info) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "f2e4c4d7cf664de4c624868809e65131", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "f2e4c4d7cf664de4c624868809e65131", new Class[]{Context.class, ViewGroup.class, ItemHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        DealForShopping deal = info.displayInfo.dealForShopping;
        if (deal == null) {
            return false;
        }
        // With a URL, the list-sized image loads behind the loading placeholder. Without one, any
        // pending load on this ImageView is cancelled first, so an earlier row's request cannot
        // later replace the default image.
        if (!TextUtils.isEmpty(deal.imageUrl)) {
            ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.getListImageUrl(deal.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
        } else {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(deal.title);
        SearchResultViews.setHtmlTextOrEmpty(holder.referenceC, deal.refInfoC);
        SearchResultViews.setHtmlText(holder.referenceA, deal.refInfoA);
        SearchResultViews.setHtmlText(holder.referenceB, deal.refInfoB);
        // A missing or unparsable price becomes -1, so it is hidden just like "0" or a negative
        // value.
        if (NumberUtils.parseFloat(deal.price, -1.0f) <= 0.0f) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // deal.price goes into the search_result_price format as the original string, not as
            // the parsed float used for the visibility test.
            SpannableString spanText = new SpannableString(String.format(context.getString(R.string.search_result_price), deal.price));
            // The span covers only index 0 of the formatted text.
            spanText.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spanText);
        }
        // The original price is shown only when there are no subtitle tags.
        if (CollectionUtils.isEmpty(deal.subtitleTagList) && !(deal.originPrice <= 0.0f)) {
            holder.originPrice.setVisibility(View.VISIBLE);
            holder.originPrice.setText(String.format(context.getString(R.string.search_result_original_price), String.valueOf(deal.originPrice)));
        } else {
            holder.originPrice.setVisibility(View.GONE);
        }
        // Tag views from a previous bind are removed before showTags fills the container from
        // subtitleTagList, so an earlier row's tags are not kept on a reused holder.
        holder.discountContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.discountContainer, deal.subtitleTagList);
        return true;
    }

    /**
     * Looks up each child of search_deal_itemi once at construction, so bindView only writes to
     * cached references.
     */
    static class ItemHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public LinearLayout discountContainer;
        public TextView originPrice;
        public TextView price;
        public TextView referenceA;
        public TextView referenceB;
        public TextView referenceC;
        public TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.referenceC = (TextView) itemView.findViewById(R.id.reference_c);
            this.referenceB = (TextView) itemView.findViewById(R.id.reference_b);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.originPrice = (TextView) itemView.findViewById(R.id.origin_price);
            this.referenceA = (TextView) itemView.findViewById(R.id.reference_a);
            this.discountContainer = (LinearLayout) itemView.findViewById(R.id.discount_container);
        }
    }
}
