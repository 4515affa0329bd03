/*
 * Renders the same itemModuleW data as ItemW, but into the search_itemw1 layout. The main
 * difference is the price, which is drawn in white on one of two button backgrounds with a text
 * size chosen from the price's length. createHolder inflates the layout into an ItemW1Holder, and
 * bindView fills the cached views from one SearchResultItem. bindView returns false when the
 * module or its title is missing. PatchProxy is checked first in the constructor and in each
 * method, and a reported redirect supplies the result instead of the body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.ItemModuleW;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.squareup.picasso.Picasso;

public class ItemW1 extends BaseItem<ItemW1.ItemW1Holder> {
    // Set by the hot-patch framework to redirect method calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up the same nine views as ItemWHolder, here in search_itemw1, so each id must be
     * present there. bindView never sets divider.
     */
    static class ItemW1Holder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View divider;
        public RoundImageView image;
        public ImageView locate;
        public TextView originPrice;
        public TextView price;
        public TextView refInfoA;
        public TextView refInfoB;
        public TextView refInfoC;
        public TextView title;

        public ItemW1Holder(View view) {
            super(view);
            this.image = (RoundImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.refInfoA = (TextView) view.findViewById(R.id.refInfoA);
            this.refInfoB = (TextView) view.findViewById(R.id.refInfoB);
            this.refInfoC = (TextView) view.findViewById(R.id.refInfoC);
            this.price = (TextView) view.findViewById(R.id.price);
            this.originPrice = (TextView) view.findViewById(R.id.originPrice);
            this.locate = (ImageView) view.findViewById(R.id.locate);
            this.divider = view.findViewById(R.id.divider);
        }
    }

    public ItemW1() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f7b7572f1b0a74a6b10e079a55151185", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f7b7572f1b0a74a6b10e079a55151185", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemW1Holder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        Object[] params = {layoutInflater, viewGroup, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates search_itemw1 with attachToRoot false, so viewGroup only supplies layout
        // parameters.
        return PatchProxy.isSupport(params, this, redirect, false, "396a1250f1d037f673466087256497ff", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemW1Holder.class) ? (ItemW1Holder) PatchProxy.accessDispatch(params, this, redirect, false, "396a1250f1d037f673466087256497ff", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemW1Holder.class) : new ItemW1Holder(layoutInflater.inflate(R.layout.search_itemw1, viewGroup, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup viewGroup, ItemW1Holder itemW1Holder, SearchResultItem searchResultItem) {
        Object[] params = {context, viewGroup, itemW1Holder, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "754466b8cf34405b609163d5b2558b72", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemW1Holder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "754466b8cf34405b609163d5b2558b72", new Class[]{Context.class, ViewGroup.class, ItemW1Holder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Same guard as ItemW: a null item, displayInfo or module, or an empty title, returns
        // false before any view is changed.
        if (searchResultItem == null || searchResultItem.displayInfo == null || searchResultItem.displayInfo.itemModuleW == null || TextUtils.isEmpty(searchResultItem.displayInfo.itemModuleW.title)) {
            return false;
        }
        ItemModuleW itemModuleW = searchResultItem.displayInfo.itemModuleW;
        // Cancelling first keeps an older request for this view from completing over the default
        // background.
        if (TextUtils.isEmpty(itemModuleW.imageUrl)) {
            picasso.cancelRequest(itemW1Holder.image);
            itemW1Holder.image.setImageResource(R.drawable.search_poi_default_bg_new);
        } else {
            Picasso.with(context).load(ImageUrlUtils.resolveUrl(itemModuleW.imageUrl)).error(R.drawable.search_poi_default_bg_new).into(itemW1Holder.image);
        }
        itemW1Holder.title.setText(itemModuleW.title);
        SearchResultViews.setPlainText(itemW1Holder.refInfoA, itemModuleW.refInfoA);
        SearchResultViews.setPlainText(itemW1Holder.refInfoB, itemModuleW.refInfoB);
        SearchResultViews.setPlainText(itemW1Holder.refInfoC, itemModuleW.refInfoC);
        // locate is visible only when refInfoC has text.
        if (TextUtils.isEmpty(itemModuleW.refInfoC)) {
            itemW1Holder.locate.setVisibility(View.GONE);
        } else {
            itemW1Holder.locate.setVisibility(View.VISIBLE);
        }
        SearchResultViews.setPlainText(itemW1Holder.originPrice, itemModuleW.originPrice);
        // With no price, the no-price string is shown in white at 12sp on the no-price background;
        // -1 is opaque white as an ARGB color int.
        if (TextUtils.isEmpty(itemModuleW.price)) {
            itemW1Holder.price.setText(R.string.search_result_no_price);
            itemW1Holder.price.setTextColor(-1);
            itemW1Holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            itemW1Holder.price.setBackground(context.getResources().getDrawable(R.drawable.search_itemw1_no_price_btn_bg));
        } else {
            // The price length picks the style, and an empty price never reaches this branch.
            // Lengths from 1 to 6 use 15sp with the first character at 12dp, lengths 7 and 8 use
            // 12sp with the first character at 10dp, and 9 or more replace the price with the
            // go-now string. For example, length 5 falls in the first tier, length 8 in the second
            // and length 10 in the third.
            int length = itemModuleW.price.length();
            SpannableString spannableString = new SpannableString(itemModuleW.price);
            // The price is non-empty and shorter than 7 here, so the range 0 to 1 always exists.
            if (length < 7) {
                itemW1Holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (6 < length && length < 9) {
                itemW1Holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // In this tier the price text is dropped entirely, so a price of 9 or more
                // characters is never shown.
                spannableString = new SpannableString(context.getResources().getString(R.string.search_result_go_now));
                itemW1Holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // White text and the priced background apply to all three priced tiers. The no-price
            // branch sets its own background, so each bind replaces whichever background the view
            // had before.
            itemW1Holder.price.setTextColor(-1);
            itemW1Holder.price.setBackground(context.getResources().getDrawable(R.drawable.search_itemw1_price_btn_bg));
            itemW1Holder.price.setText(spannableString);
        }
        // Every path past the guard returns true, whether or not a price was present.
        return true;
    }
}
