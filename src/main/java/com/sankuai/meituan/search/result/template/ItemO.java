/*
 * Binds a belt card made of a title with its icon and one inflated view per entry in
 * BeltForBrandAndAd.images. Each image view gets its own click item, built from the image's ids
 * and link plus the card's request data. The item listener receives that per-image item, not the
 * card's item.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.BeltForBrandAndAd;
import com.sankuai.meituan.search.utils.SearchResultViews;

/**
 * A belt of brand or ad images under a title (BeltForBrandAndAd). Each image opens its own link
 * through the item listener.
 */
public class ItemO extends BaseItem<ItemO.ItemOHolder> {

    public ItemO() {
    }

    @Override
    public ItemOHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        return new ItemOHolder(inflater.inflate(R.layout.search_belt_itemo, parent, false));
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemOHolder holder, SearchResultItem item) {
        // Only the belt is checked, so item and item.displayInfo must be non-null.
        final BeltForBrandAndAd belt = item.displayInfo.beltForBrandAndAd;
        // A belt with no images returns false before any view is changed.
        if (belt == null || belt.images == null || belt.images.isEmpty()) {
            return false;
        }
        SearchResultViews.setPlainText(holder.title, belt.title);
        SearchResultViews.loadImage(context, this.picasso, holder.titleIcon, ImageUrlUtils.processIconUrl(belt.titleImage));
        // Image views are inflated anew on every bind, so the container is emptied first to drop
        // the views of an earlier binding.
        holder.beltContainer.removeAllViews();
        for (int i = 0; i < belt.images.size(); i++) {
            BeltForBrandAndAd.BeltImage image = belt.images.get(i);
            View imageView = LayoutInflater.from(context).inflate(R.layout.search_belt_itemo_image, holder.beltContainer, false);
            holder.beltContainer.addView(imageView);
            ImageView picture = (ImageView) imageView.findViewById(R.id.image);
            if (TextUtils.isEmpty(image.imageUrl)) {
                this.picasso.cancelRequest(picture);
                picture.setImageResource(R.drawable.bg_default_poi_list);
            } else {
                ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.processImageUrl(image.imageUrl), R.drawable.bg_loading_poi_list, picture);
            }
            SearchResultViews.setPlainText((TextView) imageView.findViewById(R.id.title), image.title);
            SearchResultViews.setPlainText((TextView) imageView.findViewById(R.id.sub_title), image.subTitle);
            final SearchResultItem imageItem = new SearchResultItem();
            imageItem.businessInfo = new SearchResultItem.BusinessInfo();
            imageItem.businessInfo.modelType = belt.type;
            // The click id prefers brandId and falls back to feedId. For example, brandId 0 with
            // feedId 42 gives 42, while brandId 7 gives 7 whatever feedId is.
            imageItem.businessInfo.id = image.brandId != 0 ? image.brandId : image.feedId;
            imageItem.businessInfo.iUrl = image.iUrl;
            // indexInItem is the image's position in the belt, starting at 0.
            imageItem.businessInfo.indexInItem = i;
            // Request id and offset are copied only when the card has a BusinessInfo; otherwise
            // they keep the defaults of a new BusinessInfo.
            if (item.businessInfo != null) {
                imageItem.businessInfo.requestId = item.businessInfo.requestId;
                imageItem.businessInfo.offset = item.businessInfo.offset;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so every image is clickable but does
                    // nothing while no listener is set.
                    if (onItemClickListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("result_group_id", groupId);
                        onItemClickListener.onItemClick(v, imageItem, bundle);
                    }
                }
            });
        }
        return true;
    }

    static class ItemOHolder extends BaseItem.ViewHolder {
        public ImageView titleIcon;
        public TextView title;
        public LinearLayout beltContainer;

        public ItemOHolder(View view) {
            super(view);
            this.titleIcon = (ImageView) view.findViewById(R.id.title_icon);
            this.title = (TextView) view.findViewById(R.id.title);
            this.beltContainer = (LinearLayout) view.findViewById(R.id.belt_container);
        }
    }
}
