/*
 * Renders one search result row from the popularPoiRank block of an item's display info.
 * createHolder inflates the search_itemu layout and caches its image, rank image, title, comment
 * count and rating bar in an ItemUHolder. bindView later fills those cached views from one
 * SearchResultItem. The constructor, createHolder and bindView each first ask PatchProxy whether a
 * redirect applies; when one does, the dispatched call's result is used in place of the method's
 * own body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PopularPoiRank;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemU extends BaseItem<ItemU.ItemUHolder> {
    // Set by the hot-patch framework to redirect method calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up each child view once by id so that bindView can set them without searching again.
     * Every id must exist in search_itemu, or the matching field is null when bindView uses it.
     */
    static class ItemUHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RatingBar avgScore;
        public TextView commentNumber;
        public ImageView image;
        public ImageView rankView;
        public TextView title;

        public ItemUHolder(View view) {
            super(view);
            this.avgScore = (RatingBar) view.findViewById(R.id.avg_score);
            this.image = (ImageView) view.findViewById(R.id.poi_image);
            this.rankView = (ImageView) view.findViewById(R.id.poi_rank_image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.commentNumber = (TextView) view.findViewById(R.id.comment_number);
        }
    }

    public ItemU() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When isSupport reports a redirect, accessDispatch runs instead; otherwise the
        // constructor does nothing more.
        if (PatchProxy.isSupport(params, this, redirect, false, "c82ccc51d1ddd219246da66affbad6be", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c82ccc51d1ddd219246da66affbad6be", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemUHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        Object[] params = {layoutInflater, viewGroup, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without a redirect, this inflates search_itemu with attachToRoot false, so viewGroup
        // only supplies layout parameters and the caller stays in charge of adding the view.
        return PatchProxy.isSupport(params, this, redirect, false, "40e8987e41d7a99c01f3b29017374058", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemUHolder.class) ? (ItemUHolder) PatchProxy.accessDispatch(params, this, redirect, false, "40e8987e41d7a99c01f3b29017374058", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemUHolder.class) : new ItemUHolder(layoutInflater.inflate(R.layout.search_itemu, viewGroup, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup viewGroup, ItemUHolder itemUHolder, SearchResultItem searchResultItem) {
        Object[] params = {context, viewGroup, itemUHolder, searchResultItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bf5b7532fb5600dc4e1abe393b9d6a5d", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemUHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "bf5b7532fb5600dc4e1abe393b9d6a5d", new Class[]{Context.class, ViewGroup.class, ItemUHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // A null item, displayInfo or popularPoiRank makes the method return false before any view
        // is touched.
        if (searchResultItem == null || searchResultItem.displayInfo == null || searchResultItem.displayInfo.popularPoiRank == null) {
            return false;
        }
        PopularPoiRank popularPoiRank = searchResultItem.displayInfo.popularPoiRank;
        // The POI image and the rank badge both go through normalizeUrl and share one loading
        // placeholder. The ranking field is used as the badge image's URL.
        ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.normalizeUrl(popularPoiRank.imageUrl), R.drawable.bg_loading_poi_list, itemUHolder.image);
        ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.normalizeUrl(popularPoiRank.ranking), R.drawable.bg_loading_poi_list, itemUHolder.rankView);
        SearchResultViews.setPlainText(itemUHolder.title, popularPoiRank.title);
        // refInfoA goes through the HTML setter, while the title uses the plain-text one.
        SearchResultViews.setHtmlText(itemUHolder.commentNumber, popularPoiRank.refInfoA);
        // A negative reviewScore skips setRating and leaves the bar as it was. Both paths return
        // true, so the item counts as bound once popularPoiRank exists.
        if (popularPoiRank.reviewScore >= 0.0f) {
            itemUHolder.avgScore.setRating(popularPoiRank.reviewScore);
            return true;
        }
        return true;
    }
}
