/*
 * Binds one POI search result into a single-image row. createHolder inflates the layout, and the
 * holder looks up every child view once. bindView then reads
 * data.displayInfo.poiWithAbstractsPreferSubtitle and fills in the image, title, rating, subtitle,
 * distance, ad text, tags and abstract list. Because holders are reused across rows, each optional
 * view is explicitly shown or hidden, and the title drawables and subtitle icons are cleared, so
 * nothing from an earlier row lingers. Whether the subtitle stretches is decided later, in a
 * one-shot pre-draw listener, once the icon container's children are known.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferSubtitle;
import com.sankuai.meituan.search.result.view.general.CustomFontTextView;
import com.sankuai.meituan.search.result.view.TagIconComposer;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.model.CollectionUtils;

/**
 * 单图POI条目：有评分，标题和副标题可带Tag，图片上可显示标签和广告文案，下方显示摘要列表
 */
public class ItemA extends BaseItem<ItemA.ItemAHolder>{

    /**
     * 标题图标大小
     */
    private static final int TITLE_ICON_SIZE = BaseConfig.dp2px(15);
    /**
     * Spacing between title tag icons, passed to TagIconComposer together with TITLE_ICON_SIZE as
     * both icon width and height.
     */
    private static final int TITLE_ICON_GAP = BaseConfig.dp2px(6);

    /**
     * 描述
     */
    static class ItemAHolder extends ViewHolder {
        /**
         * 图片
         */
        public RoundImageView image;
        /**
         * 图片上的文字
         */
        public CustomFontTextView imageTag;
        /**
         * 标题
         */
        public TextView title;
        /**
         * 副标题
         */
        public TextView subTitle;
        /**
         * 描述
         */
        public TagsLayout description;
        /**
         * 评分
         */
        public RatingBar ratingBar;
        /**
         * 评分文案
         */
        public TextView avgScore;
        /**
         * 消费描述
         */
        public TextView consumptionDes;
        /**
         * 距离文案前缀（地标时显示）
         */
        public TextView preDistance;
        /**
         * 区域/距离文案
         */
        public TextView areaDistance;
        /**
         * 图片广告文案
         */
        public TextView adText;
        /**
         * 副标题旁的图标容器
         */
        public LinearLayout subIconContainer;
        /**
         * 摘要列表容器
         */
        public LinearLayout abstractsContainer;

        public ItemAHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            imageTag = (CustomFontTextView) view.findViewById(R.id.image_tag);
            imageTag.loadTypeface(); // 设置了就马上Load
            ratingBar = (RatingBar) view.findViewById(R.id.avg_score_rating);
            avgScore = (TextView) view.findViewById(R.id.avg_score);
            subTitle = (TextView) view.findViewById(R.id.sub_title);
            description = (TagsLayout) view.findViewById(R.id.description);
            consumptionDes = (TextView) view.findViewById(R.id.consumptionDes);
            preDistance = (TextView) view.findViewById(R.id.pre_distance);
            areaDistance = (TextView) view.findViewById(R.id.area_distance);
            subIconContainer = (LinearLayout) view.findViewById(R.id.sub_icon_container);
            abstractsContainer = (LinearLayout) view.findViewById(R.id.abstracts_container);
            adText = (TextView) view.findViewById(R.id.ad_text);
        }
    }

    public ItemA() {
    }

    @Override
    public ItemAHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem data) {
        // The parent supplies layout params, but attachToRoot is false, so attaching the view is
        // left to the caller.
        View view = inflater.inflate(R.layout.search_poi_itema, parent, false);
        return new ItemAHolder(view);
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemAHolder holder, SearchResultItem data) {
        PoiWithAbstractsPreferSubtitle poi =  data.displayInfo.poiWithAbstractsPreferSubtitle;
        // Title and subtitle are both required; returning false reports that the item cannot be
        // shown and leaves every holder view untouched.
        if (poi == null || TextUtils.isEmpty(poi.title) || TextUtils.isEmpty(poi.subtitle)) {
            return false;
        }
        final Resources resources = context.getResources();
        if (!TextUtils.isEmpty(poi.imageUrl)) {
            String url = ImageUrlUtils.formatImageUrl(poi.imageUrl);
            ImageUrlUtils.loadImage(context, picasso, url, R.drawable.bg_loading_poi_list, holder.image);
        } else {
            // Cancelling first stops a still-pending load from a previous row, on this reused
            // ImageView, from later overwriting the default drawable.
            picasso.cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_default_poi_list);
        }
        holder.title.setText(poi.title);
        holder.ratingBar.setRating(poi.reviewScore);
        // The rating bar always gets the value, but the score text is hidden at zero or below; for
        // example, 4.5 shows the text and 0 hides it.
        if (Double.compare(poi.reviewScore, 0d) <= 0) {
            holder.avgScore.setVisibility(View.GONE);
        } else {
            holder.avgScore.setVisibility(View.VISIBLE);
            String score = resources.getString(R.string.rating_format, poi.reviewScore);
            // When present, reviewScoreText is parsed as HTML and takes precedence over the number
            // formatted with R.string.rating_format.
            if (!TextUtils.isEmpty(poi.reviewScoreText)) {
                holder.avgScore.setText(Html.fromHtml(poi.reviewScoreText));
            } else {
                holder.avgScore.setText(score);
            }
        }
        SearchResultViews.setPlainText(holder.subTitle, poi.subtitle);
        SearchResultViews.setPlainText(holder.consumptionDes, poi.refInfoA);

        // 地标信息
        if (poi.isLandmark && !TextUtils.isEmpty(poi.refInfoB)) {
            holder.preDistance.setText(R.string.dist);
            holder.preDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_landmark_groupon_list, 0);
            holder.preDistance.setVisibility(View.VISIBLE);
            holder.areaDistance.setText(poi.refInfoB);
            holder.areaDistance.setVisibility(View.VISIBLE);
        } else {
            holder.preDistance.setVisibility(View.GONE);
            // Outside landmark mode, the prefix is hidden and areaDistance is filled from refInfoB
            // through the shared setPlainText helper.
            SearchResultViews.setPlainText(holder.areaDistance, poi.refInfoB);
        }
        if (!TextUtils.isEmpty(poi.poiImgAdText)) {
            holder.adText.setText(poi.poiImgAdText);
            holder.adText.setVisibility(View.VISIBLE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }
        SearchResultViews.bindDescriptionTag(context, holder.image, holder.imageTag, poi.imageTag);
        // The image corner colour is set only when there is an image tag, using
        // search_result_item_avg_score_background as the fallback passed to parseColor.
        if (poi.imageTag != null) {
            int defaultColor = context.getResources().getColor(R.color.search_result_item_avg_score_background);
            holder.image.setCornerColor(1, ColorUtils.parseColor(poi.imageTag.backgroundColor, defaultColor));
        }
        SearchResultViews.showDescriptionTags(picasso, holder.description, poi.descriptions);
        // 清除标题图标
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Title drawables were cleared just above, so a row without title tags shows no leftover
        // icons from a reused holder.
        if(!CollectionUtils.isEmpty(poi.titleTagList)) {
            new TagIconComposer(context, holder.title, null, picasso, poi.titleTagList, TITLE_ICON_GAP, TITLE_ICON_SIZE, TITLE_ICON_SIZE).loadIcons();
        }

        //show icons
        holder.subIconContainer.removeAllViews();
        // The container was emptied just above, so only this item's subtitleTagList icons end up
        // in it.
        SearchResultViews.showTags(context, picasso, holder.subIconContainer, poi.subtitleTagList);
        // Layout is decided at the next pre-draw, once the container's children are settled. With
        // no icons, the container is gone and the subtitle gets weight 1 at full height; with
        // icons, the subtitle wraps its content so the icons sit right after it.
        holder.subIconContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (holder.subIconContainer.getChildCount() <= 0) {
                    holder.subIconContainer.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1;
                    holder.subTitle.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.subTitle.setLayoutParams(layoutParams);
                    holder.subIconContainer.setVisibility(View.VISIBLE);
                }
                // Each bindView registers a new listener, so removing it here keeps it to one run
                // per bind instead of piling up on a reused view.
                holder.subIconContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame proceed to draw.
                return true;
            }
        });
        // The abstract list is filled last; showSize, the abstract list and the promotion tags are
        // forwarded unchanged to the shared helper.
        SearchResultViews.showAbstractListCompact(context, picasso, holder.abstractsContainer, true, poi.showSize, poi.abstractInfoList, poi.promotionTagList);
        // A true result tells the caller the row was fully bound.
        return true;
    }
}
