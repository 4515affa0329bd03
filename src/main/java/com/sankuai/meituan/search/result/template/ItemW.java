/*
 * Renders a search result row from the itemModuleW block: an image, a title, three info lines with
 * a locate icon, an original price and a styled current price. createHolder inflates search_itemw
 * into an ItemWHolder that caches the views, and bindView fills them from one SearchResultItem.
 * bindView returns false when the module or its title is missing. As in ItemU, PatchProxy is
 * consulted at the start of the constructor and of each method; when it reports a redirect, its
 * dispatched result replaces the body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

public class ItemW extends BaseItem<ItemW.ItemWHolder> {
    // Set by the hot-patch framework to redirect method calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caches nine views by id from search_itemw, and each id must be present there. divider is
     * looked up, but bindView never sets it, so it keeps whatever state the layout gives it.
     */
    static class ItemWHolder extends BaseItem.ViewHolder {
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

        public ItemWHolder(View view) {
            super(view);
            this.image = (RoundImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.refInfoA = (TextView) view.findViewById(R.id.refInfoA);
            this.refInfoB = (TextView) view.findViewById(R.id.refInfoB);
            this.refInfoC = (TextView) view.findViewById(R.id.refInfoC);
            this.price = (TextView) view.findViewById(R.id.price);
            this.originPrice = (TextView) view.findViewById(R.id.originPrice);
            this.divider = view.findViewById(R.id.divider);
            this.locate = (ImageView) view.findViewById(R.id.locate);
        }
    }

    public ItemW() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a3a6d550f1d1dd8c08a18788a2e9c770", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a3a6d550f1d1dd8c08a18788a2e9c770", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemWHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        Object[] params = {layoutInflater, viewGroup, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates search_itemw without attaching it to viewGroup, which only supplies layout
        // parameters.
        return PatchProxy.isSupport(params, this, redirect, false, "9880aa5a8eb13c046e3db7c3cdc6cca6", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemWHolder.class) ? (ItemWHolder) PatchProxy.accessDispatch(params, this, redirect, false, "9880aa5a8eb13c046e3db7c3cdc6cca6", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemWHolder.class) : new ItemWHolder(layoutInflater.inflate(R.layout.search_itemw, viewGroup, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup viewGroup, ItemWHolder itemWHolder, SearchResultItem searchResultItem) {
        Object[] params = {context, viewGroup, itemWHolder, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b9cd6a08e2fa70d4491b17608b1cc4d6", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemWHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "b9cd6a08e2fa70d4491b17608b1cc4d6", new Class[]{Context.class, ViewGroup.class, ItemWHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // An empty title counts as missing data. A row without a title is therefore never bound,
        // and false is returned before any view changes.
        if (searchResultItem == null || searchResultItem.displayInfo == null || searchResultItem.displayInfo.itemModuleW == null || TextUtils.isEmpty(searchResultItem.displayInfo.itemModuleW.title)) {
            return false;
        }
        ItemModuleW itemModuleW = searchResultItem.displayInfo.itemModuleW;
        // With no image URL, any pending Picasso request on this view is cancelled before the
        // default background is set. This keeps an earlier load from finishing later and
        // overwriting the default.
        if (TextUtils.isEmpty(itemModuleW.imageUrl)) {
            picasso.cancelRequest(itemWHolder.image);
            itemWHolder.image.setImageResource(R.drawable.search_poi_default_bg_new);
        } else {
            // The URL is prepared with resolveUrl rather than the normalizeUrl used in ItemU, and
            // the same default background is shown if loading fails.
            Picasso.with(context).load(ImageUrlUtils.resolveUrl(itemModuleW.imageUrl)).error(R.drawable.search_poi_default_bg_new).into(itemWHolder.image);
        }
        // The title is set directly because the guard above has already proved it non-empty; the
        // other text fields go through setPlainText.
        itemWHolder.title.setText(itemModuleW.title);
        SearchResultViews.setPlainText(itemWHolder.refInfoA, itemModuleW.refInfoA);
        SearchResultViews.setPlainText(itemWHolder.refInfoB, itemModuleW.refInfoB);
        SearchResultViews.setPlainText(itemWHolder.refInfoC, itemModuleW.refInfoC);
        // The locate icon is shown only alongside a non-empty refInfoC.
        if (TextUtils.isEmpty(itemModuleW.refInfoC)) {
            itemWHolder.locate.setVisibility(View.GONE);
        } else {
            itemWHolder.locate.setVisibility(View.VISIBLE);
        }
        SearchResultViews.setPlainText(itemWHolder.originPrice, itemModuleW.originPrice);
        // The paint is taken once so the fake-bold flag can be set in each branch. Both branches
        // set bold, size and color, so none of these carries over from an earlier bind of this
        // view.
        TextPaint paint = itemWHolder.price.getPaint();
        // For example, an empty price shows the no-price string at 12sp without bold. The method
        // then returns before the span code, which needs at least one character.
        if (TextUtils.isEmpty(itemModuleW.price)) {
            itemWHolder.price.setText(R.string.search_result_no_price);
            itemWHolder.price.setTextColor(context.getResources().getColor(R.color.search_color_666666));
            itemWHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            paint.setFakeBoldText(false);
            return true;
        }
        paint.setFakeBoldText(true);
        itemWHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
        itemWHolder.price.setText(itemModuleW.price);
        itemWHolder.price.setTextColor(context.getResources().getColor(R.color.search_color_FF6600));
        SpannableString spannableString = new SpannableString(itemModuleW.price);
        // price is non-empty here, so the range 0 to 1 always exists. The first character is drawn
        // at 12dp while the rest stays at 19sp.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        itemWHolder.price.setText(spannableString);
        return true;
    }
}
