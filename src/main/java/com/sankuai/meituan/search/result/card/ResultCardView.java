/*
 * Shows a search result card: a title row with optional icon, compact info tags, a description
 * line, an image area and a row of up to three action buttons. The constructor fixes the image
 * layout once; initViews inflates the card layout and fills the image container with one banner
 * image for layout 1 or a row of two or three grid items for layouts 2 and 3. bind copies a
 * CardExtension into these views on each use and calls bindClickAction, whose listeners report the
 * tap through SearchTracker and then open the item's link or the phone dialer.
 */
package com.sankuai.meituan.search.result.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

public final class ResultCardView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TextView button1;
    private View buttonLayout1;
    private View buttonLayout2;
    private View buttonLayout3;
    private LinearLayout buttonContainer;
    private TextView button2;
    private TextView button3;
    private TagsLayout cardInfos;
    private TextView decision;
    private View description;
    private View dividerLastButton;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private LinearLayout imageContainer;
    /**
     * Used as the height in dp of the single banner image in layout 1; 0 or less falls back to
     * 123dp. The grid layouts do not read it.
     */
    private int imageWidth;
    /**
     * Set at construction and not changed afterwards: 1 builds one banner image, 2 and 3 build
     * that many grid items, and any other value adds no image views.
     */
    private int layoutType;
    private Picasso picasso;
    private TextView position;
    private TextView tag;
    private ImageView titleIcon;
    private TextView titleView;

    /**
     * Leaves imageWidth at 0, so a layout 1 banner gets the 123dp default height.
     */
    public ResultCardView(Context context, int layout) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(layout)}, this, patchRedirect, false, "b4075fa25ff8f78a77e8ad68fc31ef99", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(layout)}, this, patchRedirect, false, "b4075fa25ff8f78a77e8ad68fc31ef99", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.imageWidth = 0;
        this.layoutType = layout;
        initViews(context);
    }

    public ResultCardView(Context context, int layout, int imageWidth) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(layout), new Integer(imageWidth)}, this, patchRedirect, false, "21dc00619d4f64623af45391a090b9ac", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(layout), new Integer(imageWidth)}, this, patchRedirect, false, "21dc00619d4f64623af45391a090b9ac", new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.imageWidth = imageWidth;
        this.layoutType = layout;
        initViews(context);
    }

    /**
     * Runs once per card from a constructor; bind later finds the image children built here by
     * their ids, so it depends on the structure chosen from layoutType.
     */
    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "aacde7eb9a00ddc23b15cb1baac2d875", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "aacde7eb9a00ddc23b15cb1baac2d875", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.picasso = PicassoHolder.getInstance();
        LayoutInflater.from(context).inflate(R.layout.search_result_card_4_5_6_8, this);
        this.titleIcon = (ImageView) findViewById(R.id.title_icon);
        this.titleView = (TextView) findViewById(R.id.title);
        this.cardInfos = (TagsLayout) findViewById(R.id.card_infos);
        this.decision = (TextView) findViewById(R.id.decision);
        this.tag = (TextView) findViewById(R.id.tag);
        this.position = (TextView) findViewById(R.id.position);
        this.description = findViewById(R.id.description);
        this.imageContainer = (LinearLayout) findViewById(R.id.image_container);
        // The single image uses layoutType as its view id; grid items use index + 1.
        switch (this.layoutType) {
            case 1:
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setId(this.layoutType);
                // The -1 width is MATCH_PARENT, so the banner spans the card; with imageWidth 0
                // its height is dp2px(123).
                this.imageContainer.addView(imageView, new LinearLayout.LayoutParams(-1, BaseConfig.dp2px(this.imageWidth > 0 ? this.imageWidth : 123)));
                break;
            case 2:
                // For layout 2 the container ends up as item, Space, item, because a Space follows
                // every item except the last. Each Space has zero width and weight 1, so the
                // leftover width is split evenly between the gaps and the items keep their own
                // width.
                for (int i = 0; i < this.layoutType; i++) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.search_result_card_5_item, this.imageContainer, false);
                    itemView.setId(i + 1);
                    this.imageContainer.addView(itemView);
                    if (i != this.layoutType - 1) {
                        this.imageContainer.addView(new Space(getContext()), new LinearLayout.LayoutParams(0, -1, 1.0f));
                    }
                }
                break;
            case 3:
                // Same scheme as layout 2 with the other item layout: three items with ids 1 to 3
                // and two weighted Spaces between them.
                for (int i = 0; i < this.layoutType; i++) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.search_result_card_4_item, this.imageContainer, false);
                    itemView.setId(i + 1);
                    this.imageContainer.addView(itemView);
                    if (i != this.layoutType - 1) {
                        this.imageContainer.addView(new Space(getContext()), new LinearLayout.LayoutParams(0, -1, 1.0f));
                    }
                }
                break;
        }
        this.buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        this.icon1 = (ImageView) findViewById(R.id.icon1);
        this.icon2 = (ImageView) findViewById(R.id.icon2);
        this.icon3 = (ImageView) findViewById(R.id.icon3);
        this.button1 = (TextView) findViewById(R.id.button1);
        this.button2 = (TextView) findViewById(R.id.button2);
        this.button3 = (TextView) findViewById(R.id.button3);
        this.buttonLayout1 = findViewById(R.id.button_layout1);
        this.buttonLayout2 = findViewById(R.id.button_layout2);
        this.buttonLayout3 = findViewById(R.id.button_layout3);
        this.dividerLastButton = findViewById(R.id.divider_last_button);
    }

    /**
     * A null card or one with no images hides the whole view and binds nothing else; otherwise the
     * view is made visible again, which matters when a hidden card is reused.
     */
    public final void bind(final CardExtension cardExtension, final String keyword, final String listId) {
        if (PatchProxy.isSupport(new Object[]{cardExtension, keyword, listId}, this, patchRedirect, false, "e74b6450a7b139d212378a93fd3d293d", 4611686018427387904L, new Class[]{CardExtension.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardExtension, keyword, listId}, this, patchRedirect, false, "e74b6450a7b139d212378a93fd3d293d", new Class[]{CardExtension.class, String.class, String.class}, Void.TYPE);
        } else if (cardExtension == null || CollectionUtils.isEmpty(cardExtension.imageInfoList)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cardExtension.iconUrl)) {
                ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getIconUrl(cardExtension.iconUrl), R.drawable.bg_loading_poi_list, this.titleIcon);
                this.titleIcon.setVisibility(View.VISIBLE);
            } else {
                // With no icon URL, any pending Picasso load into titleIcon is cancelled so an
                // image requested by an earlier bind cannot land in the hidden icon.
                this.picasso.cancelRequest(this.titleIcon);
                this.titleIcon.setVisibility(View.GONE);
            }
            this.titleView.setText(cardExtension.title);
            SearchResultViews.showDescriptionTagsCompact(this.picasso, this.cardInfos, cardExtension.cardInfos);
            // The description block is hidden only when both decision info and additional info are
            // empty; otherwise each text goes through its own SearchResultViews helper.
            if (TextUtils.isEmpty(cardExtension.decisioninfo) && TextUtils.isEmpty(cardExtension.additionalInfo)) {
                this.description.setVisibility(View.GONE);
            } else {
                this.description.setVisibility(View.VISIBLE);
                SearchResultViews.setTextOrHide(this.decision, cardExtension.decisioninfo);
                SearchResultViews.setPlainText(this.position, cardExtension.additionalInfo);
            }
            this.tag.setText(cardExtension.catetag);
            // Layout 1 binds only the first image, and only when its URL is non-empty; the view is
            // found by the id set in initViews, and bindClickAction itself ignores an empty link.
            if (1 == this.layoutType) {
                CardExtension.ImageInfo imageInfo = cardExtension.imageInfoList.get(0);
                if (imageInfo != null && !TextUtils.isEmpty(imageInfo.imageUrl)) {
                    ImageView imageView = (ImageView) this.imageContainer.findViewById(this.layoutType);
                    ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getBannerUrl(imageInfo.imageUrl), R.drawable.bg_loading_poi_list, imageView);
                    bindClickAction(imageView, false, imageInfo.iUrl, keyword, cardExtension, "image", listId, 0);
                }
            } else {
                // Grid layouts put image i into the item with id i + 1, setting its picture, tag
                // and title, and bind a click only when that image has a link. The click index is
                // i, so a tap on the second item reports 1.
                for (int i = 0; i < this.layoutType; i++) {
                    CardExtension.ImageInfo imageInfo2 = cardExtension.imageInfoList.get(i);
                    if (imageInfo2 != null) {
                        View itemView = this.imageContainer.findViewById(i + 1);
                        ImageView imageView2 = (ImageView) itemView.findViewById(R.id.image);
                        TextView tag2 = (TextView) itemView.findViewById(R.id.tag);
                        TextView title = (TextView) itemView.findViewById(R.id.title);
                        ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getGridImageUrl(imageInfo2.imageUrl), R.drawable.bg_loading_poi_list, imageView2);
                        SearchResultViews.setPlainText(tag2, imageInfo2.tag);
                        SearchResultViews.setPlainText(title, imageInfo2.title);
                        if (!TextUtils.isEmpty(imageInfo2.iUrl)) {
                            bindClickAction(itemView, false, imageInfo2.iUrl, keyword, cardExtension, "image", listId, i);
                        }
                    }
                }
            }
            // The button row shows only for two or three tag entries. With none, one, or more than
            // three, the row is hidden and the image container drops its margins and takes 12dp
            // padding on the left, right and bottom; four tags, for example, show no buttons at
            // all.
            int btnSize = cardExtension.tagInfoList != null ? cardExtension.tagInfoList.size() : 0;
            if (btnSize <= 1 || btnSize > 3) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.imageContainer.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                this.imageContainer.setLayoutParams(layoutParams);
                this.imageContainer.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), BaseConfig.dp2px(12));
                this.buttonContainer.setVisibility(View.GONE);
                return;
            }
            this.buttonContainer.setVisibility(View.VISIBLE);
            // Buttons 1 and 2 take entries 0 and 1; an entry whose isTel equals "1" turns its link
            // into a dial action.
            CardExtension.TagInfo tagInfo1 = cardExtension.tagInfoList.get(0);
            if (tagInfo1 != null) {
                ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getIconUrl(tagInfo1.imageUrl), R.drawable.search_ic_result_card_button_default, this.icon1);
                this.button1.setText(tagInfo1.title);
                bindClickAction(this.buttonLayout1, "1".equals(tagInfo1.isTel), tagInfo1.iUrl, keyword, cardExtension, "button", listId, 0);
            }
            CardExtension.TagInfo tagInfo2 = cardExtension.tagInfoList.get(1);
            if (tagInfo2 != null) {
                ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getIconUrl(tagInfo2.imageUrl), R.drawable.search_ic_result_card_button_default, this.icon2);
                this.button2.setText(tagInfo2.title);
                bindClickAction(this.buttonLayout2, "1".equals(tagInfo2.isTel), tagInfo2.iUrl, keyword, cardExtension, "button", listId, 1);
            }
            // The third button and its divider are shown only with three entries and a non-null
            // third one; every other path hides both, so a reused card with two buttons does not
            // keep an old third one.
            if (btnSize > 2) {
                CardExtension.TagInfo tagInfo3 = cardExtension.tagInfoList.get(2);
                if (tagInfo3 != null) {
                    this.buttonLayout3.setVisibility(View.VISIBLE);
                    this.dividerLastButton.setVisibility(View.VISIBLE);
                    ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getIconUrl(tagInfo3.imageUrl), R.drawable.search_ic_result_card_button_default, this.icon3);
                    this.button3.setText(tagInfo3.title);
                    bindClickAction(this.buttonLayout3, "1".equals(tagInfo3.isTel), tagInfo3.iUrl, keyword, cardExtension, "button", listId, 2);
                    return;
                }
                this.dividerLastButton.setVisibility(View.GONE);
                this.buttonLayout3.setVisibility(View.GONE);
                return;
            }
            this.dividerLastButton.setVisibility(View.GONE);
            this.buttonLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the link is empty or the view is null. modelType tells the tracker whether
     * an image or a button was tapped, and index gives its position within that group.
     */
    private void bindClickAction(View itemView, final boolean isPhoneNumber, final String url, final String keyword, final CardExtension cardExtension, final String modelType, final String listId, final int index) {
        if (PatchProxy.isSupport(new Object[]{itemView, new Byte(isPhoneNumber ? (byte) 1 : 0), url, keyword, cardExtension, modelType, listId, new Integer(index)}, this, patchRedirect, false, "b30a4304a0321219135b35f84b1896f0", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE, String.class, String.class, CardExtension.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView, new Byte(isPhoneNumber ? (byte) 1 : 0), url, keyword, cardExtension, modelType, listId, new Integer(index)}, this, patchRedirect, false, "b30a4304a0321219135b35f84b1896f0", new Class[]{View.class, Boolean.TYPE, String.class, String.class, CardExtension.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    Intent intent;
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9797f00aaa3d368397b57c2c45f90137", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9797f00aaa3d368397b57c2c45f90137", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Phone links build a DIAL intent from the trimmed value, so " 12345 " becomes
                    // tel:12345 and opens the dialer without placing the call; other links go
                    // through IntentUtils.createIntent.
                    if (isPhoneNumber) {
                        intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url.trim()));
                    } else {
                        intent = IntentUtils.createIntent(Uri.parse(url));
                    }
                    // Tracking runs before the activity starts, and neither happens when the view
                    // has no context.
                    Context context = ResultCardView.this.getContext();
                    if (context != null) {
                        com.sankuai.meituan.search.utils.SearchTracker.trackCardClick(context, keyword, cardExtension, cardExtension.title, listId, modelType, index);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
