/*
 * Renders one news search result. createHolder inflates search_deal_itemn and ItemNHolder caches
 * its image and three text views; bindView then fills them from item.displayInfo.dealForNews,
 * returning false without touching the views when that block is null. A missing image URL hides
 * the image view entirely instead of showing a placeholder, and a present URL makes it visible
 * again because a reused holder may have been hidden by an earlier binding. Each public method
 * first lets PatchProxy take over the call when it reports a redirect.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.DealForNews;

/**
 * 新闻Item
 */
public class ItemN extends BaseItem<ItemN.ItemNHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemN() {
        // When a redirect is reported the patched constructor code runs; otherwise the constructor
        // does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34051c3b93107939b32712830056ca2b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34051c3b93107939b32712830056ca2b", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemNHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        // A reported redirect supplies the holder and skips the inflation below.
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "625493806b4645f1d795005a39407bdd", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemNHolder.class)) {
            return (ItemNHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "625493806b4645f1d795005a39407bdd", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemNHolder.class);
        } else {
            // attachToRoot is false: parent only provides layout params, and the view is not added
            // to it here.
            View view = inflater.inflate(R.layout.search_deal_itemn, parent, false);
            ItemNHolder holder = new ItemNHolder(view);
            return holder;
        }
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemNHolder holder, SearchResultItem item) {
        // A reported redirect lets the patched method decide the bind result instead of the body
        // below.
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "2f406dce7415649452148f22ac17a242", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemNHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "2f406dce7415649452148f22ac17a242", new Class[]{Context.class, ViewGroup.class, ItemNHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Precondition: item and its displayInfo are non-null; only the news block is checked.
            DealForNews dealForNews = item.displayInfo.dealForNews;
            if (dealForNews == null) {
                // No view is updated on this path, so a reused holder keeps its previous content.
                return false;
            }
            ////图片加载
            if (!TextUtils.isEmpty(dealForNews.imageUrl)) {
                // Visibility has to be restored since an earlier binding of this reused holder may
                // have set it to GONE.
                holder.image.setVisibility(View.VISIBLE);
                // Loads the formatted URL with bg_loading_poi_list shown as the placeholder.
                ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.formatImageUrl(dealForNews.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
            } else {
                // Cancel any pending load so it cannot fill the view after it is hidden; GONE,
                // unlike INVISIBLE, also removes the image from the layout.
                picasso.cancelRequest(holder.image);
                holder.image.setVisibility(View.GONE);
            }
            ////新闻标题
            holder.title.setText(dealForNews.title);
            ////新闻类型标签
            holder.newsType.setText(dealForNews.refInfoA);

            ////新闻发布时间
            holder.releaseDate.setText(dealForNews.refInfoB);
            // refInfoA fills the type label and refInfoB the release date; a null value leaves
            // that text view empty.
            return true;
        }
    }


    /**
     * Caches the four child views of search_deal_itemn so rebinding needs no findViewById.
     */
    static class ItemNHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public TextView title;
        public TextView newsType;
        public TextView releaseDate;

        /**
         * Each cast assumes the id exists with that view type; a different type throws
         * ClassCastException, and a missing id leaves the field null.
         */
        public ItemNHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            newsType = (TextView) itemView.findViewById(R.id.news_type);
            releaseDate = (TextView) itemView.findViewById(R.id.release_date);
        }
    }
}
