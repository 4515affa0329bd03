/*
 * Renders a search result card that shows one preferred image with a title, a subtitle and an
 * optional tag. createHolder inflates the layout and caches its four child views in ItemQHolder.
 * bindView then fills those views from the item's poiPreferImageForMovieAndTravel data and sizes
 * the image from the inherited module dimensions. Each public method first checks PatchProxy; when
 * it reports a redirect, the call and its return value go through the proxy and the body below is
 * skipped.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiPreferImageForMovieAndTravel;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class ItemQ extends BaseItem<ItemQ.ItemQHolder> {

    /**
     * Shared by all instances; PatchProxy reads it to decide whether a method call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemQ() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eda5f0f8b84a5d37256965b0f7e40bb3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eda5f0f8b84a5d37256965b0f7e40bb3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemQHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, searchResultItem}, this, changeQuickRedirect, false, "5f39cd152f2b17728f24d68ef0ad267e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemQHolder.class)) {
            return (ItemQHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, searchResultItem}, this, changeQuickRedirect, false, "5f39cd152f2b17728f24d68ef0ad267e", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemQHolder.class);
        }
        // Passing false for attachToRoot inflates the row with the parent's layout params without
        // adding it, leaving attachment to the caller.
        View itemView = inflater.inflate(R.layout.search_poi_itemq, parent, false);
        return new ItemQHolder(itemView);
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemQHolder holder, SearchResultItem searchResultItem) {
        // Both this check and the dispatch below take the same argument array and types, which
        // must match the method signature.
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, searchResultItem}, this, changeQuickRedirect, false, "76eb64a851ebb9ae7f815e6a27cc97b7", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemQHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, searchResultItem}, this, changeQuickRedirect, false, "76eb64a851ebb9ae7f815e6a27cc97b7", new Class[]{Context.class, ViewGroup.class, ItemQHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        PoiPreferImageForMovieAndTravel preferImage = searchResultItem.displayInfo.poiPreferImageForMovieAndTravel;
        // Binding needs a title, an image URL and non-negative module sizes; otherwise it returns
        // false without touching the holder.
        if (preferImage != null && !TextUtils.isEmpty(preferImage.title) && !TextUtils.isEmpty(preferImage.imageUrl) && this.module.height >= 0 && this.module.width >= 0) {
            // A missing or non-positive line count becomes 1. The value is written back into the
            // model, so later binds of the same item also see 1.
            if (preferImage.lineClamp <= 0) {
                preferImage.lineClamp = 1;
            }
            // setLines fixes the title height at lineClamp lines, which keeps the image height
            // computed below consistent with the text actually shown.
            holder.title.setLines(preferImage.lineClamp);
            holder.title.setText(preferImage.title);
            ViewGroup.LayoutParams paramsImage = holder.image.getLayoutParams();
            // Image takes the module height minus the space used by the title lines, subtitle and padding
            int textHeight = preferImage.lineClamp * holder.title.getLineHeight() + holder.subTitle.getLineHeight() + BaseConfig.dp2px(35);
            // Module sizes are in dp and converted to pixels. For example, at density 2, a 150 dp
            // module with 2 title lines of 40 px and a 36 px subtitle gives a textHeight of 80 +
            // 36 + 70 = 186, so the image gets 300 - 186 = 114 px.
            paramsImage.height = BaseConfig.dp2px(this.module.height) - textHeight;
            paramsImage.width = BaseConfig.dp2px(this.module.width);
            holder.image.setLayoutParams(paramsImage);
            if (!TextUtils.isEmpty(preferImage.imageUrl)) {
                ImageUrlUtils.loadImage(context, this.picasso, ImageUrlUtils.getImageUrl(preferImage.imageUrl), R.drawable.bg_loading_poi_list, holder.image);
            } else {
                this.picasso.cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.bg_default_poi_list);
            }
            if (preferImage.imageTag == null || TextUtils.isEmpty(preferImage.imageTag.text)) {
                // Both branches set visibility, so the tag never keeps
                // its state from an earlier bind of this holder.
                holder.imageTag.setVisibility(View.GONE);
            } else {
                // These resource colors are the fallbacks passed to parseColor. Border and
                // background share the same fallback.
                int dark = context.getResources().getColor(R.color.search_result_itemq_image_tag_text);
                int light = context.getResources().getColor(R.color.search_result_itemq_image_tag_background);
                holder.imageTag.setText(preferImage.imageTag.text);
                holder.imageTag.setTextColor(ColorUtils.parseColor(preferImage.imageTag.fontColor, dark));
                // The drawable is built from separate border and fill colors, so each can be
                // overridden on its own by the tag data.
                holder.imageTag.setBackground(SearchResultViews.createOutlinedDrawable(ColorUtils.parseColor(preferImage.imageTag.borderColor, light), ColorUtils.parseColor(preferImage.imageTag.backgroundColor, light)));
                holder.imageTag.setVisibility(View.VISIBLE);
            }
            // The subtitle is set as HTML text through the helper rather than plain setText, so
            // markup in the model is interpreted.
            SearchResultViews.setHtmlText(holder.subTitle, preferImage.subtitle);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the child views once when the holder is created, so each bind reuses the references
     * instead of searching the view tree again.
     */
    static class ItemQHolder extends ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public TextView imageTag;
        public TextView subTitle;
        public TextView title;

        public ItemQHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.imageTag = (TextView) itemView.findViewById(R.id.image_tag);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subTitle = (TextView) itemView.findViewById(R.id.sub_title);
        }
    }
}
