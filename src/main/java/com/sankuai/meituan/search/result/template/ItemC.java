/*
 * Binds a search result whose display info carries a PoiWithAbstractsForTakeOut into a row
 * inflated from search_poi_itemc. It uses the same two steps as ItemB: createHolder inflates the
 * layout and caches its views in ItemCHolder, then bindView fills them. This row has no price,
 * mask or distance views. Instead it shows delivery text and a delivery icon whose image is loaded
 * from the URL in refInfoC. The static icon size and gap are handed to TagIconComposer for the
 * title tags. bindView returns false, touching no view, when the model or its title is missing.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsForTakeOut;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

public class ItemC extends BaseItem<ItemC.ItemCHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 图标尺寸
    private static int TITLE_ICON_SIZE;

    // 标题文本与图标之间的间距
    private static int TITLE_ICON_GAP;

    static {
        // When a patch is supported for this initializer it runs instead, and both sizes stay
        // zero.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "06baaa306a4dcb79a777eb14f824b67b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "06baaa306a4dcb79a777eb14f824b67b", new Class[0], Void.TYPE);
        } else {
            TITLE_ICON_SIZE = BaseConfig.dp2px(15);
            TITLE_ICON_GAP = BaseConfig.dp2px(6);
        }
    }

    public ItemC() {
        // The constructor body does nothing unless a patch is dispatched in its place.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5f519fdb4da3508dc206811dde47f61", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5f519fdb4da3508dc206811dde47f61", new Class[0], Void.TYPE);
        }
    }

    @Override
    public ItemCHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        ItemCHolder holder;
        // A supported patch supplies the holder; otherwise the view is inflated with attachToRoot
        // false, so it is returned unattached and parent only supplies layout params.
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "39a8eb3061d7a8fae6928a95dd9e467f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemCHolder.class)) {
            holder = (ItemCHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "39a8eb3061d7a8fae6928a95dd9e467f", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemCHolder.class);
        } else {
            View view = inflater.inflate(R.layout.search_poi_itemc, parent, false);
            holder = new ItemCHolder(view);
        }
        return holder;
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemCHolder holder, SearchResultItem item) {
        // When a patch is supported, its result is returned directly and the binding below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "c2b5e253063ed4bde763fa4f0f6d5f40", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemCHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "c2b5e253063ed4bde763fa4f0f6d5f40", new Class[]{Context.class, ViewGroup.class, ItemCHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // displayInfo is dereferenced unchecked; only the nested model and its title are guarded.
        PoiWithAbstractsForTakeOut poiWithAbstractsForTakeOut = item.displayInfo.poiWithAbstractsForTakeOut;
        if (poiWithAbstractsForTakeOut == null || TextUtils.isEmpty(poiWithAbstractsForTakeOut.title)) {
            // Returning false before any view changes tells the caller this template cannot show
            // the item.
            return false;
        }
        // With no URL, any pending load for this reused ImageView is cancelled first, so an
        // earlier item's image cannot land after the default is set.
        if (!TextUtils.isEmpty(poiWithAbstractsForTakeOut.imageUrl)) {
            String imageUrl = ImageUrlUtils.formatImageUrl(poiWithAbstractsForTakeOut.imageUrl);
            ImageUrlUtils.loadImageWithPlaceholderRes(context, this.picasso, imageUrl, R.drawable.bg_loading_poi_list, holder.image);
        } else {
            this.picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(poiWithAbstractsForTakeOut.title);
        holder.ratingBar.setRating(poiWithAbstractsForTakeOut.reviewScore);
        // Here the score text's visibility depends only on reviewScoreText having text, not on the
        // score's value, and the text is always rendered as HTML. The rating bar is set in every
        // case.
        if (TextUtils.isEmpty(poiWithAbstractsForTakeOut.reviewScoreText)) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            holder.avgScore.setText(Html.fromHtml(poiWithAbstractsForTakeOut.reviewScoreText));
        }
        SearchResultViews.setTextOrHide(holder.deliveryInfo, poiWithAbstractsForTakeOut.deliveryInfo);
        SearchResultViews.setTextOrHide(holder.consumptionDes, poiWithAbstractsForTakeOut.refInfoA);
        SearchResultViews.showDescriptionTags(this.picasso, holder.description, poiWithAbstractsForTakeOut.descriptions);
        // refInfoC is used as an image URL for the delivery icon, loaded with no placeholder. The
        // icon is hidden when refInfoC is empty.
        if (TextUtils.isEmpty(poiWithAbstractsForTakeOut.refInfoC)) {
            holder.deliveryIcon.setVisibility(View.GONE);
        } else {
            ImageUrlUtils.loadImage(context, this.picasso, poiWithAbstractsForTakeOut.refInfoC, null, holder.deliveryIcon);
            holder.deliveryIcon.setVisibility(View.VISIBLE);
        }
        // Title drawables are cleared only after the title text and the other fields are set, but
        // still before new tag icons load, so icons from an earlier row never remain when
        // titleTagList is empty.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!CollectionUtils.isEmpty(poiWithAbstractsForTakeOut.titleTagList)) {
            new TagIconComposer(context, holder.title, null, this.picasso, poiWithAbstractsForTakeOut.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE).loadIcons();
        }
        SearchResultViews.showAbstractListCompact(context, this.picasso, holder.abstractsContainer, true, poiWithAbstractsForTakeOut.showSize, poiWithAbstractsForTakeOut.abstractInfoList, poiWithAbstractsForTakeOut.promotionTagList);
        // The ad label is shown only for non-empty poiImgAdText and is hidden otherwise, so it
        // does not carry over to a reused row.
        if (!TextUtils.isEmpty(poiWithAbstractsForTakeOut.poiImgAdText)) {
            holder.adText.setText(poiWithAbstractsForTakeOut.poiImgAdText);
            holder.adText.setVisibility(View.VISIBLE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Finds each child view once, when the holder is created. ratingBar maps to avg_score_rating,
     * while avgScore maps to avg_score.
     */
    static class ItemCHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView avgScore;
        public LinearLayout abstractsContainer;
        public TextView consumptionDes;
        public TagsLayout description;
        public TextView adText;
        public TextView deliveryInfo;
        public ImageView deliveryIcon;
        public ImageView image;
        public RatingBar ratingBar;
        public TextView title;

        public ItemCHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            this.avgScore = (TextView) view.findViewById(R.id.avg_score);
            this.deliveryInfo = (TextView) view.findViewById(R.id.delivery_info);
            this.description = (TagsLayout) view.findViewById(R.id.description);
            this.consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            this.deliveryIcon = (ImageView) view.findViewById(R.id.delivery_icon);
            this.abstractsContainer = (LinearLayout) view.findViewById(R.id.abstracts_container);
            this.adText = (TextView) view.findViewById(R.id.ad_text);
        }
    }
}
