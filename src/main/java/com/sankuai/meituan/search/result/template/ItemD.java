/*
 * Builds and fills the search-result row for a cinema entry. createHolder inflates
 * search_poi_itemd, and ItemDHolder looks up its child views once. bindView then reads
 * item.displayInfo.poiWithoutAbstractsForCinema and writes the title and its tag icons, the
 * rating, the score text, the lowest price, the distance or landmark line, the recent screening
 * and the subtitle tags into those views. It returns false before touching any view when that
 * block or its title is missing, and true after a full bind. The constructor, each overridden
 * method and the static initializer first offer the call to a PatchProxy hook and skip their own
 * body when the hook takes it.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithoutAbstractsForCinema;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

/**
 * 电影
 */
public class ItemD extends BaseItem<ItemD.ItemDHolder> {

    /**
     * Passed to every PatchProxy guard in this class. The guard decides whether a method runs its
     * body below or has its call dispatched to the hook instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int TITLE_ICON_SIZE;
    private static int TITLE_ICON_GAP;
    /**
     * A single span instance is reused for every bound price string. It scales the first character
     * to 0.67 of the view's text size.
     */
    private static RelativeSizeSpan PRICE_SIZE_SPAN;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "99d109c96f51a401cd21c462b4838e03", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "99d109c96f51a401cd21c462b4838e03", new Class[0], Void.TYPE);
        } else {
            // Converted from dp once, at class load. The icon size is passed twice to
            // TagIconComposer, and the gap sets the spacing it is given.
            TITLE_ICON_SIZE = BaseConfig.dp2px(15);
            TITLE_ICON_GAP = BaseConfig.dp2px(6);
            PRICE_SIZE_SPAN = new RelativeSizeSpan(0.67f);
        }
    }

    public ItemD() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25fb201c7d118cd7b4888028b137f924", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25fb201c7d118cd7b4888028b137f924", new Class[0], Void.TYPE);
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
     * decides when to attach the row. The item argument is not read.
     */
    @Override
    public ItemDHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "c68e46ee261fa135e2415e0cb15cb3d5", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemDHolder.class)) {
            return (ItemDHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "c68e46ee261fa135e2415e0cb15cb3d5", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemDHolder.class);
        }
        View view = inflater.inflate(R.layout.search_poi_itemd, parent, false);
        return new ItemDHolder(view);
    }

    /**
     * Both item and item.displayInfo must be non-null, because they are dereferenced before any
     * check. Views are only written after the title check passes.
     */
    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemDHolder holder, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "90914a6bd7707a4a64fe2e07a060308f", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemDHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "90914a6bd7707a4a64fe2e07a060308f", new Class[]{Context.class, ViewGroup.class, ItemDHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        PoiWithoutAbstractsForCinema poiWithoutAbstractsForCinema = item.displayInfo.poiWithoutAbstractsForCinema;
        if (poiWithoutAbstractsForCinema == null || TextUtils.isEmpty(poiWithoutAbstractsForCinema.title)) {
            return false;
        }
        holder.title.setText(poiWithoutAbstractsForCinema.title);
        // Clears any drawables left on the title from an earlier bind of this holder. Without
        // this, a row whose title has no tags would still show the previous row's icons.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!CollectionUtils.isEmpty(poiWithoutAbstractsForCinema.titleTagList)) {
            TagIconComposer tagIconComposer = new TagIconComposer(context, holder.title, null, this.picasso, poiWithoutAbstractsForCinema.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE);
            tagIconComposer.loadIcons();
        }
        // The rating bar always gets the score, even when the score is 0 and the score text below
        // is hidden.
        holder.ratingBar.setRating(poiWithoutAbstractsForCinema.reviewScore);
        // Double.compare treats 0.0 and -0.0 as not above zero, so a missing or zero score hides
        // the score text.
        if (Double.compare(poiWithoutAbstractsForCinema.reviewScore, 0.0d) <= 0) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            // Server-provided reviewScoreText wins and is parsed as HTML. Otherwise rating_format
            // is filled with the raw score, so a score of 4.5 with empty text is rendered from the
            // resource format with 4.5.
            holder.avgScore.setText(TextUtils.isEmpty(poiWithoutAbstractsForCinema.reviewScoreText) ? context.getString(R.string.rating_format, Float.valueOf(poiWithoutAbstractsForCinema.reviewScore)) : Html.fromHtml(poiWithoutAbstractsForCinema.reviewScoreText));
        }
        if (TextUtils.isEmpty(poiWithoutAbstractsForCinema.price)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // The price string is inserted unparsed into the resource format. The first character
            // is then shrunk by PRICE_SIZE_SPAN, and the last is fixed at 12 dip (AbsoluteSizeSpan
            // with dip=true). A 6-character result gets spans over [0,1) and [5,6).
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.search_result_lowest_price), poiWithoutAbstractsForCinema.price));
            spannableString.setSpan(PRICE_SIZE_SPAN, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spannableString);
        }
        // The landmark prefix only appears when isLandmark is set and refInfoA has text. In every
        // other case the prefix is hidden and refInfoA goes to the area view through setPlainText.
        if (!poiWithoutAbstractsForCinema.isLandmark || TextUtils.isEmpty(poiWithoutAbstractsForCinema.refInfoA)) {
            holder.preDistance.setVisibility(View.GONE);
            SearchResultViews.setPlainText(holder.areaDistance, poiWithoutAbstractsForCinema.refInfoA);
        } else {
            holder.preDistance.setText(R.string.dist);
            // Puts the landmark drawable on the right side of the "dist" label (the third argument
            // of left, top, right, bottom).
            holder.preDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_landmark_groupon_list, 0);
            holder.preDistance.setVisibility(View.VISIBLE);
            holder.areaDistance.setText(poiWithoutAbstractsForCinema.refInfoA);
            holder.areaDistance.setVisibility(View.VISIBLE);
        }
        SearchResultViews.setPlainText(holder.recentScreen, poiWithoutAbstractsForCinema.recentScreen);
        // Emptied first because showTags adds views into the container. A rebound holder would
        // otherwise stack the new tags after the old ones.
        holder.subContainer.removeAllViews();
        SearchResultViews.showTags(context, this.picasso, holder.subContainer, poiWithoutAbstractsForCinema.subtitleTagList);
        return true;
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById calls. Each id must
     * exist in search_poi_itemd, or the field stays null and bindView fails on it.
     */
    static class ItemDHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView areaDistance;
        public TextView avgScore;
        public TextView price;
        public TextView preDistance;
        public RatingBar ratingBar;
        public TextView recentScreen;
        public LinearLayout subContainer;
        public TextView title;

        public ItemDHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            this.avgScore = (TextView) itemView.findViewById(R.id.avg_score);
            this.preDistance = (TextView) itemView.findViewById(R.id.pre_distance);
            this.areaDistance = (TextView) itemView.findViewById(R.id.area);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.recentScreen = (TextView) itemView.findViewById(R.id.recent_screen);
            this.subContainer = (LinearLayout) itemView.findViewById(R.id.sub_container);
        }
    }
}
