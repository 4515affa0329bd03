/*
 * Renders one movie search result: createHolder inflates the search_deal_itemm layout and an
 * ItemMHolder caches its child views, then bindView fills those views from
 * item.displayInfo.dealForMovie. bindView returns false when that movie block is absent, and true
 * once the poster, title, tag icons, score and four refInfo texts are set. Holders are reused
 * across rows, so binding resets everything it touches: with no image URL the poster falls back to
 * a placeholder, and the tag row is cleared before new icons are added. Each public method first
 * offers the call to PatchProxy and runs its own body only when no redirect is reported.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.DealForMovie;

/**
 * 影讯Item
 */
public class ItemM extends BaseItem<ItemM.ItemMHolder> {
    /**
     * Static patch hook passed to every PatchProxy check in this class and its lambda-free
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemM() {
        // When PatchProxy reports a redirect for the constructor, the patched code is dispatched;
        // the constructor has no other work of its own.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3dae041979f083aec88241eeb90e0efa", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3dae041979f083aec88241eeb90e0efa", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemMHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        // If a redirect is reported, the patched method supplies the holder and the inflation
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "36c296198255a97f56de0d32fe04c21b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemMHolder.class)) {
            return (ItemMHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "36c296198255a97f56de0d32fe04c21b", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemMHolder.class);
        } else {
            // attachToRoot is false, so the view is not added to parent here; parent only supplies
            // the layout params used during inflation.
            View view = inflater.inflate(R.layout.search_deal_itemm, parent, false);
            ItemMHolder holder = new ItemMHolder(view);
            return holder;
        }
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemMHolder holder, SearchResultItem item) {
        // A reported redirect lets the patched method decide the bind result instead of the body
        // below.
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "9fcfe7fbb9a6bed7cf0d0563dfcc6242", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemMHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "9fcfe7fbb9a6bed7cf0d0563dfcc6242", new Class[]{Context.class, ViewGroup.class, ItemMHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Precondition: item and its displayInfo are non-null; only the movie block itself is
            // checked.
            DealForMovie dealForMovie = item.displayInfo.dealForMovie;
            // Returning false signals that nothing was bound; no view is touched, so the holder
            // still shows whatever an earlier binding put there.
            if (dealForMovie == null) {
                return false;
            }
            ////图片加载
            if (!TextUtils.isEmpty(dealForMovie.imageUrl)) {
                // The URL is passed through formatImageUrl before loading, with
                // bg_loading_poi_list as the placeholder drawable.
                ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.formatImageUrl(dealForMovie.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
            } else {
                // Cancel first so a request still pending from an earlier binding of this reused
                // holder cannot later overwrite the placeholder set next.
                picasso.cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.bg_loading_poi_list);
            }
            ////电影名
            holder.name.setText(dealForMovie.title);
            ////类型标签
            holder.type.removeAllViews();
            // The tag row was just emptied, so icons from an earlier binding never accumulate; a
            // null list leaves the row empty.
            if (dealForMovie.titleTagList != null) {
                for (String tagUrl : dealForMovie.titleTagList) {
                    // One new ImageView per tag URL, in list order; for example three URLs give
                    // three icons side by side.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // A transparent drawable is the placeholder, so nothing visible appears in the
                    // slot until the tag icon loads.
                    ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
                    ImageUrlUtils.loadImageWithDrawable(context, picasso, ImageUrlUtils.formatImageUrl(tagUrl), colorDrawable, imageView);
                    // Width follows the loaded image while height is fixed at 16dp converted to
                    // pixels, so tags of different shapes line up at one height.
                    holder.type.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BaseConfig.dp2px(16)));
                }
            }
            ////评分
            holder.avgScore.setText(String.valueOf(dealForMovie.reviewScore));
            ////分类
            holder.cateName.setText(dealForMovie.refInfoA);
            ////数据来源
            holder.dataSource.setText(dealForMovie.refInfoD);
            ////来源和时长
            holder.srcAndDuration.setText(dealForMovie.refInfoB);
            ////上映时间
            holder.releaseDate.setText(dealForMovie.refInfoC);
            // Reached only when dealForMovie was present; any null refInfo or title passed to
            // setText leaves that text view empty.
            return true;
        }
    }


    /**
     * Holds the child views of search_deal_itemm, looked up once here so each rebind skips
     * findViewById.
     */
    static class ItemMHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public TextView name;
        /**
         * Container for the tag icons; bindView empties and refills it on every bind.
         */
        public LinearLayout type;
        public TextView cateName;
        public TextView srcAndDuration;
        public TextView releaseDate;
        public TextView avgScore;
        public TextView dataSource;

        /**
         * Each cast assumes that id exists in the layout with that view type; a different type
         * throws ClassCastException, and a missing id leaves the field null.
         */
        public ItemMHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            type = (LinearLayout) itemView.findViewById(R.id.type);
            cateName = (TextView) itemView.findViewById(R.id.cate_name);
            srcAndDuration = (TextView) itemView.findViewById(R.id.src_and_duration);
            releaseDate = (TextView) itemView.findViewById(R.id.release_date);
            avgScore = (TextView) itemView.findViewById(R.id.avg_score);
            dataSource = (TextView) itemView.findViewById(R.id.data_source);
        }
    }
}
