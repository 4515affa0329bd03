/*
 * Static helpers that fill search-result views from server models: module headers and their click
 * routing, tag rows, keyword-highlighted description tags, title and suggestion labels, and
 * abstract lists that fold to a limit and expand on tap. Callers pass views already inflated with
 * the expected child ids, and most binders look those children up by id, then set text,
 * visibility, colors and drawables. Click listeners attached here report taps through
 * SearchTracker or StatisticsUtils. Methods that begin with PatchProxy.isSupport skip their own
 * body when a replacement is registered through patchRedirect. The dp sizes in the static fields
 * are converted once at class load and shared by the tag and drawable builders.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.ui.widget.SalesPromotionView;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.common.ui.widget.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.model.home.TitleLabel;
import com.sankuai.meituan.search.result.SearchResultRenderer;
import com.sankuai.meituan.search.result.model.AbstractInfo;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Promotion;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every field and method is static, and the only nested type is the
 * static SuggestionLabelFactory.
 */
public final class SearchResultViews {

    /**
     * Hook that PatchProxy.isSupport consults at the top of most methods here; when it reports a
     * registered replacement, PatchProxy.accessDispatch runs that replacement instead and the
     * method's own body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Height in pixels, from 15dp, given to ads, icon and plain promotion tags in showTagsLimited;
     * icon tags use it as their width too, so they come out square.
     */
    public static int tagHeight;
    /**
     * Right margin in pixels, from 6dp, placed after a tag in showTagsLimited; a plain promotion
     * tag gets none when the limit is 1.
     */
    public static int tagGap;
    /**
     * Corner radius in pixels, from 1dp, shared by createRoundedDrawable and
     * createLabelBackground.
     */
    private static int cornerRadius;
    /**
     * From 2dp: the horizontal padding of the ads tag and the gap between its text and its thumb
     * icon.
     */
    private static int smallPadding;
    /**
     * From 3dp: the horizontal padding set by createAdsTagView and createPromotionTagView before
     * callers adjust it.
     */
    private static int tagPadding;
    /**
     * From 10dp: the width and height bounds given to the thumb drawable on ads tags.
     */
    private static int thumbSize;

    static {
        // Same patch check as in the methods; when a replacement is registered, the sizes below
        // are not assigned here and keep their default of 0 unless the replacement sets them.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dd7b12fe4ffac4028b7dd52d22ebc3a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dd7b12fe4ffac4028b7dd52d22ebc3a9", new Class[0], Void.TYPE);
        } else {
            // Each value is converted from dp to pixels once, when the class is first loaded, and
            // reused by every later call.
            tagHeight = BaseConfig.dp2px(15);
            tagGap = BaseConfig.dp2px(6);
            cornerRadius = BaseConfig.dp2px(1);
            smallPadding = BaseConfig.dp2px(2);
            tagPadding = BaseConfig.dp2px(3);
            thumbSize = BaseConfig.dp2px(10);
        }
    }

    /**
     * Has no fields to set up; beyond the patch hook the constructor does nothing.
     */
    public SearchResultViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7390ee2c2b095f6392655e138e5d4691", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7390ee2c2b095f6392655e138e5d4691", new Class[0], Void.TYPE);
        }
    }

    /**
     * Binds one compact abstract row through bindAbstractItem with the promotion slot shown; the
     * expand handler of showAbstractListCompact uses it for the rows that were folded. It has no
     * patch check of its own.
     */
    public static void bindAbstractInfo(Context context, Picasso picasso, View view, AbstractInfo abstractInfo, boolean showPromotion, Promotion promotion) {
        // The whole binding, including the promotion slot rules, happens in bindAbstractItem.
        bindAbstractItem(context, picasso, view, abstractInfo, true, promotion);
    }

    /**
     * Binds one detailed abstract row through bindAbstractItemDetailed with the
     * search_discount_item layout; the expand handler of showAbstractList uses it for rows beyond
     * the initial limit.
     */
    public static void bindAbstractInfoDetailed(Context context, Picasso picasso, View view, AbstractInfo abstractInfo, boolean showPromotion, Promotion promotion, boolean useNewLayout) {
        // The caller's showPromotion and promotion are passed through, so folded rows get the same
        // slot handling as the rows shown first.
        bindAbstractItemDetailed(context, picasso, view, abstractInfo, showPromotion, promotion, false);
    }

    /**
     * Fills a module header: title and subtitle as HTML, an optional left icon, a right arrow, and
     * a click action picked by priority. str and str2 are passed unchanged to the click listeners
     * and to SearchTracker. Nothing happens, not even the view log, when context, view, module or
     * headerInfo is null.
     */
    public static void bindModuleHeader(Context context, Picasso picasso, View view, SearchResultModule searchResultModule, String str, String str2, SearchResultRenderer.ModuleCallback moduleCallback) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, searchResultModule, str, str2, moduleCallback}, null, patchRedirect, true, "962d04ac90242e6f03fc0393a7f2ac98", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, SearchResultModule.class, String.class, String.class, SearchResultRenderer.ModuleCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, searchResultModule, str, str2, moduleCallback}, null, patchRedirect, true, "962d04ac90242e6f03fc0393a7f2ac98", new Class[]{Context.class, Picasso.class, View.class, SearchResultModule.class, String.class, String.class, SearchResultRenderer.ModuleCallback.class}, Void.TYPE);
        } else if (context != null && view != null && searchResultModule != null && searchResultModule.headerInfo != null) {
            // The view must contain the title, sub_title, icon and sub_icon children used below,
            // because their padding and visibility are set without null checks.
            TextView textView = (TextView) view.findViewById(R.id.title);
            TextView textView2 = (TextView) view.findViewById(R.id.sub_title);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.sub_icon);
            // setHtmlText hides a TextView with GONE when its text is empty, so a header without
            // subtitle shows only the title line.
            setHtmlText(textView, searchResultModule.headerInfo.title);
            setHtmlText(textView2, searchResultModule.headerInfo.subtitle);
            // With an icon the title sits right after it with no padding; without one the title
            // gets 5dp of left padding instead, so it is not flush with the edge.
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.iconUrl)) {
                textView.setPadding(0, 0, 0, 0);
                imageView.setVisibility(View.VISIBLE);
                ImageUrlUtils.loadImage(context, picasso, searchResultModule.headerInfo.iconUrl, (Drawable) null, imageView);
            } else {
                textView.setPadding(BaseConfig.dp2px(5), 0, 0, 0);
                imageView.setVisibility(View.GONE);
            }
            // The arrow appears only next to a non-empty subtitle and only when isRightArrowHidden
            // is false; the 8 and 0 below are View.GONE and View.VISIBLE.
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.subtitle)) {
                imageView2.setVisibility(searchResultModule.headerInfo.isRightArrowHidden ? 8 : 0);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            // Click action priority: a non-empty iUrl opens that link; otherwise a non-empty
            // subtitle together with a callback hands the tap to the callback; otherwise the
            // header gets no click action. The first two branches also switch to the clickable
            // background drawable.
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.iUrl)) {
                // Parsing and rebuilding yields the same link, and only its scheme is read; a link
                // without a scheme gives null, which fails both equals checks and goes down the
                // non-web route.
                Uri build = Uri.parse(searchResultModule.headerInfo.iUrl).buildUpon().build();
                String scheme = build.getScheme();
                // Web links are opened through the in-app web view
                Intent intent = IntentUtils.fromUri("http".equals(scheme) || "https".equals(scheme) ? CommonWebViewActivity.getIntent(build.toString()).getData() : build);
                // The intent is resolved here, at bind time, and handed to the listener together
                // with the module, both strings and the context, so a tap does not parse the link
                // again.
                view.setBackground(context.getResources().getDrawable(R.drawable.search_bg_result_clickable));
                view.setOnClickListener(ModuleClickListener.create(searchResultModule, str, str2, context, intent));
            } else if (!TextUtils.isEmpty(searchResultModule.headerInfo.subtitle) && moduleCallback != null) {
                view.setBackground(context.getResources().getDrawable(R.drawable.search_bg_result_clickable));
                // This listener gets the module, both strings and the callback, but no intent.
                view.setOnClickListener(ModuleHandlerClickListener.create(searchResultModule, str, str2, moduleCallback));
            } else {
                // A plain foreground color and a null listener, so a listener left by an earlier
                // bind of the same view is dropped.
                view.setBackgroundColor(context.getResources().getColor(R.color.search_result_foreground));
                view.setOnClickListener(null);
            }
            // Logged on every bind that passes the null checks, whichever click branch was taken.
            SearchTracker.logModuleView(searchResultModule, str, str2);
        }
    }

    /**
     * Variant header with a title area (more_layout, more_icon, more_title) and a separate
     * new_area_title subtitle, each with its own click target. Nothing happens, not even the view
     * log, when context, view, module or headerInfo is null.
     */
    public static void bindModuleMoreHeader(Context context, Picasso picasso, View view, SearchResultModule searchResultModule, String str, SearchResultRenderer.ModuleCallback moduleCallback, SearchResultRenderer.ModuleClickListener moduleClickListener, String str2) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, searchResultModule, str, moduleCallback, moduleClickListener, str2}, null, patchRedirect, true, "ee5d946dc5c09918081fecd3bc73399a", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, SearchResultModule.class, String.class, SearchResultRenderer.ModuleCallback.class, SearchResultRenderer.ModuleClickListener.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, searchResultModule, str, moduleCallback, moduleClickListener, str2}, null, patchRedirect, true, "ee5d946dc5c09918081fecd3bc73399a", new Class[]{Context.class, Picasso.class, View.class, SearchResultModule.class, String.class, SearchResultRenderer.ModuleCallback.class, SearchResultRenderer.ModuleClickListener.class, String.class}, Void.TYPE);
        } else if (context != null && view != null && searchResultModule != null && searchResultModule.headerInfo != null) {
            // The view must contain more_layout, more_icon, more_title and new_area_title, since
            // the calls below use them without null checks.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.more_layout);
            ImageView imageView = (ImageView) view.findViewById(R.id.more_icon);
            TextView textView = (TextView) view.findViewById(R.id.more_title);
            TextView textView2 = (TextView) view.findViewById(R.id.new_area_title);
            setHtmlText(textView, searchResultModule.headerInfo.title);
            setHtmlText(textView2, searchResultModule.headerInfo.subtitle);
            // Same icon rule as bindModuleHeader: no padding next to an icon, 5dp of left padding
            // without one.
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.iconUrl)) {
                textView.setPadding(0, 0, 0, 0);
                imageView.setVisibility(View.VISIBLE);
                ImageUrlUtils.loadImage(context, picasso, searchResultModule.headerInfo.iconUrl, (Drawable) null, imageView);
            } else {
                textView.setPadding(BaseConfig.dp2px(5), 0, 0, 0);
                imageView.setVisibility(View.GONE);
            }
            // The title area reacts to taps only with a non-empty title and a callback, and the
            // subtitle only with a non-empty subtitle and a click listener. Neither listener is
            // cleared when its condition fails, so whatever the view had before stays.
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.title) && moduleCallback != null) {
                // The title tap goes to the callback; the module and both strings travel with it
                // for logging.
                linearLayout.setOnClickListener(HandlerModuleClickListener.create(moduleCallback, searchResultModule, str, str2));
            }
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.subtitle) && moduleClickListener != null) {
                // The subtitle tap goes to the click listener rather than the callback.
                textView2.setOnClickListener(ModuleActionClickListener.create(moduleClickListener, searchResultModule, str, str2));
            }
            // Logged on each bind that gets past the null checks, even when neither listener was
            // attached.
            SearchTracker.logModuleView(searchResultModule, str, str2);
        }
    }

    /**
     * Binds only the subtitle of a module header into new_area_title and makes new_area_layout
     * clickable when the subtitle is non-empty and a listener is given; the header title is not
     * used here.
     */
    public static void bindNewAreaHeader(Context context, View view, SearchResultModule searchResultModule, String str, SearchResultRenderer.ModuleClickListener moduleClickListener, String str2) {
        if (PatchProxy.isSupport(new Object[]{context, view, searchResultModule, str, moduleClickListener, str2}, null, patchRedirect, true, "d93c7919d032cd25917d9a82dfed4a5e", 4611686018427387904L, new Class[]{Context.class, View.class, SearchResultModule.class, String.class, SearchResultRenderer.ModuleClickListener.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, view, searchResultModule, str, moduleClickListener, str2}, null, patchRedirect, true, "d93c7919d032cd25917d9a82dfed4a5e", new Class[]{Context.class, View.class, SearchResultModule.class, String.class, SearchResultRenderer.ModuleClickListener.class, String.class}, Void.TYPE);
        } else if (context != null && view != null && searchResultModule != null && searchResultModule.headerInfo != null) {
            TextView textView = (TextView) view.findViewById(R.id.new_area_title);
            // The view must contain new_area_title and new_area_layout; the layout, not the text,
            // receives the tap.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.new_area_layout);
            setHtmlText(textView, searchResultModule.headerInfo.subtitle);
            if (!TextUtils.isEmpty(searchResultModule.headerInfo.subtitle) && moduleClickListener != null) {
                // As in bindModuleMoreHeader, no listener is removed when the condition fails.
                relativeLayout.setOnClickListener(ModuleActionClickListener2.create(moduleClickListener, searchResultModule, str, str2));
            }
            // Logged even when the subtitle is empty and its TextView has been hidden.
            SearchTracker.logModuleView(searchResultModule, str, str2);
        }
    }

    /**
     * Shows the image at str with the bg_loading_poi_list placeholder, or hides the ImageView with
     * GONE for a null or empty URL; imageView must not be null.
     */
    public static void loadImage(Context context, Picasso picasso, ImageView imageView, String str) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, imageView, str}, null, patchRedirect, true, "3a0a72566d8c6018a12c45188322877c", 4611686018427387904L, new Class[]{Context.class, Picasso.class, ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, imageView, str}, null, patchRedirect, true, "3a0a72566d8c6018a12c45188322877c", new Class[]{Context.class, Picasso.class, ImageView.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(str)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The view is made visible before loading starts, so the placeholder shows while the
            // image is fetched.
            ImageUrlUtils.loadImageWithPlaceholderRes(context, picasso, str, R.drawable.bg_loading_poi_list, imageView);
        }
    }

    /**
     * Parses str as HTML and shows it; null or empty str hides the view with GONE so it takes no
     * space, and a null textView is ignored.
     */
    public static void setHtmlText(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, patchRedirect, true, "278de7c7668445a022816fdad3c1d8e2", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, patchRedirect, true, "278de7c7668445a022816fdad3c1d8e2", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (textView != null) {
            if (TextUtils.isEmpty(str)) {
                textView.setVisibility(View.GONE);
                return;
            }
            // Markup in str becomes styled spans; the text is set before the view becomes visible,
            // so it never shows stale text.
            textView.setText(Html.fromHtml(str));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like setHtmlText but never changes visibility: empty input only clears the text, so the view
     * keeps its place in the layout. A null textView is ignored.
     */
    public static void setHtmlTextOrEmpty(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, patchRedirect, true, "cbfc034437a127c910f07ab810abbf5c", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, patchRedirect, true, "cbfc034437a127c910f07ab810abbf5c", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (textView != null) {
            if (TextUtils.isEmpty(str)) {
                textView.setText("");
            } else {
                textView.setText(Html.fromHtml(str));
            }
        }
    }

    /**
     * Sets str without HTML parsing; empty hides the view with GONE. Unlike setHtmlText, textView
     * must not be null.
     */
    public static void setPlainText(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, patchRedirect, true, "a1124c78d12b89e2322324de6de00142", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, patchRedirect, true, "a1124c78d12b89e2322324de6de00142", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty str clears the text and uses INVISIBLE, so the view keeps its space and the neighbours
     * do not shift; textView must not be null.
     */
    public static void setTextOrHide(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, patchRedirect, true, "f0835ecd80f8225aa7d09d665cfc8d1a", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, patchRedirect, true, "f0835ecd80f8225aa7d09d665cfc8d1a", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(str)) {
            textView.setText("");
            // Clearing the text as well means the view holds no old value if it is made visible
            // again elsewhere.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends every tag of a non-empty list by calling showTagsLimited with the list size as the
     * limit; a null or empty list changes nothing, as it neither clears nor hides the layout.
     */
    public static void showTags(Context context, Picasso picasso, LinearLayout linearLayout, List<Tags> list) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, list}, null, patchRedirect, true, "78cf15db22cb4508a7e15d517a20b587", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, list}, null, patchRedirect, true, "78cf15db22cb4508a7e15d517a20b587", new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list)) {
            // Passing the size as the limit means a one-tag list counts as limit 1, so a lone
            // plain promotion tag gets no trailing gap.
            showTagsLimited(context, picasso, linearLayout, list, list.size());
        }
    }

    /**
     * Appends up to limit tags to the layout without clearing it first, so the caller must remove old
     * children. Each tag's kind is chosen in priority order: ads body, then icon, then promotion.
     * A tag with none of these adds no view.
     */
    public static void showTagsLimited(Context context, Picasso picasso, LinearLayout linearLayout, List<Tags> list, int limit) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, list, new Integer(limit)}, null, patchRedirect, true, "978be9d767cfb167d7de6f0f757b427b", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, list, new Integer(limit)}, null, patchRedirect, true, "978be9d767cfb167d7de6f0f757b427b", new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class, Integer.TYPE}, Void.TYPE);
        } else if (context != null && linearLayout != null && !CollectionUtils.isEmpty(list)) {
            Resources resources = context.getResources();
            // Only the first min(size, limit) tags are used, and a limit of 0 or less adds
            // nothing. Example: 5 tags with limit 3 build tags 0, 1 and 2.
            int min = Math.min(list.size(), limit);
            for (int index = 0; index < min; index++) {
                Tags tags = list.get(index);
                // Ads text wins over the other fields of the same tag, so a tag with both adsBody
                // and iconUrl appears only as ads text.
                if (!TextUtils.isEmpty(tags.adsBody)) {
                    TextView adsView = createAdsTagView(context, tags.adsBody);
                    // The background resource is set here because createAdsTagView leaves the view
                    // without one.
                    adsView.setBackgroundResource(R.drawable.discount_background);
                    // Replaces the tagPadding set by createAdsTagView: smallPadding on both sides
                    // and 1px above and below.
                    adsView.setPadding(smallPadding, 1, smallPadding, 1);
                    Drawable drawable = resources.getDrawable(R.drawable.search_ic_thumb);
                    // setCompoundDrawables draws with the drawable's current bounds, so the thumb
                    // is sized first; with unset bounds it would have zero size and not appear.
                    drawable.setBounds(0, 0, thumbSize, thumbSize);
                    // The thumb sits to the right of the ads text, smallPadding away from it.
                    adsView.setCompoundDrawables(null, null, drawable, null);
                    adsView.setCompoundDrawablePadding(smallPadding);
                    // -2 is WRAP_CONTENT for the width; the height is fixed at tagHeight.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, tagHeight);
                    // 16 is Gravity.CENTER_VERTICAL, centring the tag within the row's height.
                    layoutParams.gravity = 16;
                    layoutParams.setMargins(0, 0, tagGap, 0);
                    linearLayout.addView(adsView, layoutParams);
                } else if (!TextUtils.isEmpty(tags.iconUrl)) {
                    // Icon tags are square, tagHeight on each side, with the image loaded into a
                    // new ImageView without a placeholder.
                    ImageView imageView = new ImageView(context);
                    ImageUrlUtils.loadImage(context, picasso, tags.iconUrl, (Drawable) null, imageView);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(tagHeight, tagHeight);
                    layoutParams2.setMargins(0, 0, tagGap, 0);
                    linearLayout.addView(imageView, layoutParams2);
                } else if (!TextUtils.isEmpty(tags.promotion)) {
                    // Without a festival the promotion is a plain bordered text tag; with one it
                    // is drawn by SalesPromotionView.
                    if (TextUtils.isEmpty(tags.festival)) {
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tagHeight);
                        layoutParams3.gravity = 16;
                        // The trailing gap depends on limit, not on how many tags end up shown:
                        // limit 1 gives no gap, and any larger limit gives tagGap, even on the
                        // last tag.
                        if (limit > 1) {
                            layoutParams3.setMargins(0, 0, tagGap, 0);
                        } else {
                            layoutParams3.setMargins(0, 0, 0, 0);
                        }
                        // The orange resource is the fallback handed to ColorUtils.parseColor; the
                        // resulting color is used for both the text and the 1px border, on a white
                        // fill.
                        int color = ColorUtils.parseColor(tags.color, resources.getColor(R.color.orange));
                        TextView promotionView = createPromotionTagView(context, tags.promotion);
                        promotionView.setTextColor(color);
                        // createRoundedDrawable takes the stroke first and the fill second, so the
                        // order of these two colors matters.
                        promotionView.setBackground(createRoundedDrawable(color, resources.getColor(R.color.white)));
                        linearLayout.addView(promotionView, layoutParams3);
                    } else {
                        // A new SalesPromotionView is built per festival tag; its content comes
                        // from the CampaignData filled below.
                        SalesPromotionView salesPromotionView = new SalesPromotionView(context, null);
                        SalesPromotionView.CampaignData campaignData = new SalesPromotionView.CampaignData();
                        // An empty color falls back to the search_text_default_color string, since
                        // CampaignData takes the color as text rather than as a parsed int.
                        campaignData.color = TextUtils.isEmpty(tags.color) ? resources.getString(R.string.search_text_default_color) : tags.color;
                        campaignData.festival = tags.festival;
                        // The promotion text becomes the view's shortTag next to the festival
                        // value.
                        campaignData.shortTag = tags.promotion;
                        salesPromotionView.showSalesPromotionView(campaignData);
                        // Unlike the other tag kinds, the sales promotion view wraps its content
                        // in both directions instead of using tagHeight.
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams4.gravity = 16;
                        layoutParams4.setMargins(0, 0, tagGap, 0);
                        linearLayout.addView(salesPromotionView, layoutParams4);
                    }
                }
            }
        }
    }

    /**
     * Appends one single-line TextView per word, without clearing the layout. textColor is the text
     * color and textSize is the size in sp. An empty list hides the layout.
     */
    public static void showWordList(TagsLayout tagsLayout, List<String> list, int textColor, int textSize) {
        // The layout is shown before words are added; nothing already inside it is removed.
        if (PatchProxy.isSupport(new Object[]{tagsLayout, list, new Integer(textColor), new Integer(textSize)}, null, patchRedirect, true, "fb357cabf3c558f8ef9c284f16caced0", 4611686018427387904L, new Class[]{TagsLayout.class, List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tagsLayout, list, new Integer(textColor), new Integer(textSize)}, null, patchRedirect, true, "fb357cabf3c558f8ef9c284f16caced0", new Class[]{TagsLayout.class, List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(list)) {
            tagsLayout.setVisibility(View.GONE);
        } else {
            tagsLayout.setVisibility(View.VISIBLE);
            // Words after the first get a fullwidth comma prefix, so the row reads as a
            // comma-separated list. Example: a, b, c become the texts a, then ，b, then ，c.
            for (int index = 0; index < list.size(); index++) {
                TagsLayout.LayoutParams layoutParams = new TagsLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(0, 0, BaseConfig.dp2px(4), 0);
                // Each word gets its own TextView created from the layout's context, since no
                // context is passed in.
                TextView textView = new TextView(tagsLayout.getContext());
                if (index != 0) {
                    textView.setText("，" + list.get(index));
                } else {
                    textView.setText(list.get(index));
                }
                textView.setTextColor(textColor);
                // setTextSize with a single number reads it as sp, so textSize 12 means 12sp.
                textView.setTextSize(textSize);
                // Single-line keeps each word on one line; wrapping is left to the TagsLayout
                // between views.
                textView.setSingleLine();
                tagsLayout.addView(textView);
            }
        }
    }

    /**
     * Replaces the layout's content with one detailed row for the first abstract only, built from
     * search_poi_abstract_item_new with the new discount layout and the promotion slot shown. The
     * first promotion is used when present and non-null, and the rest of both lists is ignored. An
     * empty abstract list hides the layout.
     */
    public static void showSingleAbstract(Context context, Picasso picasso, LinearLayout linearLayout, List<AbstractInfo> list, boolean z, List<Promotion> list2) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, list, new Byte((byte) 1), list2}, null, patchRedirect, true, "00b1ea95fd2635e44ea3f853fe0f1fcf", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, list, new Byte((byte) 1), list2}, null, patchRedirect, true, "00b1ea95fd2635e44ea3f853fe0f1fcf", new Class[]{Context.class, Picasso.class, LinearLayout.class, List.class, Boolean.TYPE, List.class}, Void.TYPE);
        } else if (context != null && linearLayout != null) {
            // Cleared before the empty check, so an empty list leaves no stale rows inside the
            // hidden layout.
            linearLayout.removeAllViews();
            if (CollectionUtils.isEmpty(list)) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            linearLayout.setVisibility(View.VISIBLE);
            // A null, empty or null-first promotions list all give a null promotion, which
            // bindAbstractItemDetailed shows as an INVISIBLE slot.
            Promotion promotion = list2 == null || list2.isEmpty() || list2.get(0) == null ? null : list2.get(0);
            // Inflated with attachToRoot false and then added, so the row gets layout params
            // generated from the LinearLayout while being added exactly once.
            View inflate = LayoutInflater.from(context).inflate(R.layout.search_poi_abstract_item_new, linearLayout, false);
            linearLayout.addView(inflate);
            // A null first abstract leaves the inflated row unbound, because
            // bindAbstractItemDetailed does nothing for a null abstractInfo.
            bindAbstractItemDetailed(context, picasso, inflate, list.get(0), true, promotion, true);
        }
    }

    /**
     * Compact abstract list with fold and expand. limit is the initial row limit, showSeparator
     * adds a separator line above the rows, and promotions gives promotions by index.
     */
    public static void showAbstractListCompact(final Context context, final Picasso picasso, final LinearLayout linearLayout, final boolean showSeparator, int limit, final List<AbstractInfo> abstractInfos, final List<Promotion> promotions) {
        Promotion promotion;
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, new Byte(showSeparator ? (byte) 1 : (byte) 0), new Integer(limit), abstractInfos, promotions}, null, patchRedirect, true, "7d09fe344077bc256a4a4956221a5173", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, Boolean.TYPE, Integer.TYPE, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, new Byte(showSeparator ? (byte) 1 : (byte) 0), new Integer(limit), abstractInfos, promotions}, null, patchRedirect, true, "7d09fe344077bc256a4a4956221a5173", new Class[]{Context.class, Picasso.class, LinearLayout.class, Boolean.TYPE, Integer.TYPE, List.class, List.class}, Void.TYPE);
        } else if (context != null && linearLayout != null) {
            // Requires linearLayout to have a parent View. With nothing to show the parent gets
            // 12dp padding on all four sides and the old rows are not removed, only hidden with
            // the layout; otherwise the parent loses its bottom padding because the last row
            // carries 12dp of its own.
            if (CollectionUtils.isEmpty(abstractInfos)) {
                ((View) linearLayout.getParent()).setPadding(BaseConfig.dp2px(12), BaseConfig.dp2px(12), BaseConfig.dp2px(12), BaseConfig.dp2px(12));
                linearLayout.setVisibility(View.GONE);
                return;
            }
            ((View) linearLayout.getParent()).setPadding(BaseConfig.dp2px(12), BaseConfig.dp2px(12), BaseConfig.dp2px(12), 0);
            linearLayout.setVisibility(View.VISIBLE);
            // Each call rebuilds from scratch: rows, separator and the layout's click listener
            // from any earlier call are removed, which lets the collapse handler call this method
            // again to restore the folded state.
            linearLayout.removeAllViews();
            linearLayout.setOnClickListener(null);
            // setOnClickListener makes a view clickable, but passing null does not undo that, so
            // clickable is reset explicitly; it becomes true again only when a fold listener is
            // attached below.
            linearLayout.setClickable(false);
            if (showSeparator) {
                // Full-width 1px separator, inset 84dp from the left with 12dp above and 4dp
                // below.
                View view = new View(context);
                view.setBackground(context.getResources().getDrawable(R.drawable.gray_horizontal_separator));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
                layoutParams.setMargins(BaseConfig.dp2px(84), BaseConfig.dp2px(12), 0, BaseConfig.dp2px(4));
                linearLayout.addView(view, layoutParams);
            }
            final int size = abstractInfos.size();
            // A limit of 0 or less, or one above the size, shows everything. Example: 5 abstracts
            // with limit 2 give shownCount 2; limit 0 or 9 gives 5 and no fold control.
            final int shownCount = (limit <= 0 || limit > size) ? size : limit;
            int index = 0;
            while (index < shownCount) {
                // The promotion for a row comes from the same index in promotions; a shorter list
                // or a null entry yields null, which bindAbstractItem shows as an INVISIBLE slot
                // so rows stay aligned.
                if (promotions != null && index < promotions.size() && promotions.get(index) != null) {
                    promotion = promotions.get(index);
                } else {
                    promotion = null;
                }
                // Each row is freshly inflated, so the discount layout that bindAbstractItem
                // appends to its discount_container is added only once per row.
                View row = LayoutInflater.from(context).inflate(R.layout.search_poi_abstract_item, linearLayout, false);
                linearLayout.addView(row);
                bindAbstractItem(context, picasso, row, abstractInfos.get(index), true, promotion);
                // Only the current last row gets 12dp of bottom padding; the expand handler moves
                // this padding to the new last row.
                if (index == shownCount - 1) {
                    row.setPadding(0, 0, 0, BaseConfig.dp2px(12));
                }
                // More items than shown: tapping the list expands the rest, tapping again collapses it
                if (index == shownCount - 1 && shownCount < size) {
                    // Captured as final because the listener below refers to this row and its fold
                    // icon after the loop moves on. With 5 abstracts and limit 2 this is row 1.
                    final View lastRow = row;
                    // Each row layout must contain a fold_icon ImageView; it is shown only on the
                    // row that ends the visible part.
                    final ImageView imageView = (ImageView) lastRow.findViewById(R.id.fold_icon);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.search_ic_drop_down);
                    // The listener sits on the whole layout, so a tap anywhere on the list expands
                    // it; it is replaced by a collapse listener once the rows are added.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view3) {
                            if (PatchProxy.isSupport(new Object[]{view3}, this, patchRedirect, false, "78a72852ea0a89fbba7b2f2634172485", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view3}, this, patchRedirect, false, "78a72852ea0a89fbba7b2f2634172485", new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // Undo the last-row styling: the padding and fold icon move to the new
                            // last row appended below.
                            lastRow.setPadding(0, 0, 0, 0);
                            lastRow.setOnClickListener(null);
                            imageView.setVisibility(View.GONE);
                            // Appends the folded rows, from the old limit up to the end. The
                            // promotion for an index is null when promotions is shorter or holds null
                            // there.
                            for (int foldedIndex = shownCount; foldedIndex < size; foldedIndex++) {
                                Promotion foldedPromotion = (promotions == null || foldedIndex >= promotions.size() || promotions.get(foldedIndex) == null) ? null : promotions.get(foldedIndex);
                                // Rows are appended after the shown ones in list order, so with 5
                                // abstracts and limit 2 this loop adds rows 2, 3 and 4.
                                View foldedRow = LayoutInflater.from(context).inflate(R.layout.search_poi_abstract_item, linearLayout, false);
                                linearLayout.addView(foldedRow);
                                // Goes through bindAbstractInfo, which forwards to
                                // bindAbstractItem, so folded rows look like the first ones.
                                SearchResultViews.bindAbstractInfo(context, picasso, foldedRow, abstractInfos.get(foldedIndex), true, foldedPromotion);
                                // Only the final appended row gets the bottom padding and a
                                // drop-up fold icon; the loop always reaches it because shownCount
                                // is less than size here.
                                if (foldedIndex == size - 1) {
                                    foldedRow.setPadding(0, 0, 0, BaseConfig.dp2px(12));
                                    View lastFoldIcon = foldedRow.findViewById(R.id.fold_icon);
                                    lastFoldIcon.setVisibility(View.VISIBLE);
                                    ((ImageView) lastFoldIcon).setImageResource(R.drawable.search_ic_drop_up);
                                    // Replaces the expand listener: the next tap collapses the
                                    // list by calling showAbstractListCompact again with
                                    // shownCount as the limit, which clears the layout and
                                    // rebuilds the folded state, including a fresh expand
                                    // listener.
                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public final void onClick(View view4) {
                                            if (PatchProxy.isSupport(new Object[]{view4}, this, patchRedirect, false, "ec0e713d92fb9d21b84f1b9f1f864585", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{view4}, this, patchRedirect, false, "ec0e713d92fb9d21b84f1b9f1f864585", new Class[]{View.class}, Void.TYPE);
                                                return;
                                            }
                                            SearchResultViews.showAbstractListCompact(context, picasso, linearLayout, showSeparator, shownCount, abstractInfos, promotions);
                                            Map hashMap = new HashMap();
                                            // Click event with discountBtn 0 marks a collapse; the
                                            // expand tap logs 1.
                                            hashMap.put("discountBtn", "0");
                                            StatisticsUtils.mgeClickEvent("b_rZ4S6", hashMap);
                                        }
                                    });
                                    // View event with discountBtn 1 is logged when the drop-up
                                    // control appears; the drop-down control logs 0 when it is
                                    // shown.
                                    Map hashMap = new HashMap();
                                    hashMap.put("discountBtn", "1");
                                    StatisticsUtils.mgeViewEvent("b_o4yrh", hashMap);
                                }
                            }
                            // Click event for the expand tap, sent after the folded rows have been
                            // appended.
                            Map hashMap2 = new HashMap();
                            hashMap2.put("discountBtn", "1");
                            StatisticsUtils.mgeClickEvent("b_rZ4S6", hashMap2);
                        }
                    });
                    // View event with discountBtn 0 for the drop-down control, logged each time a
                    // rebuild leaves rows folded, including after every collapse.
                    Map hashMap = new HashMap();
                    hashMap.put("discountBtn", "0");
                    StatisticsUtils.mgeViewEvent("b_o4yrh", hashMap);
                }
                index++;
            }
        }
    }

    /**
     * Detailed abstract list with fold and expand. showSeparator adds a separator, and
     * showPromotion selects the wide separator inset and shows the promotion slot. limit is the
     * initial row limit.
     */
    public static void showAbstractList(final Context context, final Picasso picasso, final LinearLayout linearLayout, final boolean showSeparator, int limit, final List<AbstractInfo> abstractInfos, final boolean showPromotion, final List<Promotion> promotions) {
        Promotion promotion;
        if (PatchProxy.isSupport(new Object[]{context, picasso, linearLayout, new Byte(showSeparator ? (byte) 1 : (byte) 0), new Integer(limit), abstractInfos, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotions}, null, patchRedirect, true, "6f69e44ecb8d4f3c3559955575c29e8c", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LinearLayout.class, Boolean.TYPE, Integer.TYPE, List.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, linearLayout, new Byte(showSeparator ? (byte) 1 : (byte) 0), new Integer(limit), abstractInfos, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotions}, null, patchRedirect, true, "6f69e44ecb8d4f3c3559955575c29e8c", new Class[]{Context.class, Picasso.class, LinearLayout.class, Boolean.TYPE, Integer.TYPE, List.class, Boolean.TYPE, List.class}, Void.TYPE);
        } else if (context != null && linearLayout != null) {
            // Rows and any fold listener are cleared before the empty check; unlike the compact
            // list, an empty list leaves an empty but still visible layout with 2dp of bottom
            // padding.
            linearLayout.removeAllViews();
            linearLayout.setOnClickListener(null);
            linearLayout.setClickable(false);
            if (CollectionUtils.isEmpty(abstractInfos)) {
                linearLayout.setPadding(0, 0, 0, BaseConfig.dp2px(2));
                return;
            }
            // A non-empty list drops that padding because the last row adds 12dp of its own.
            linearLayout.setPadding(0, 0, 0, 0);
            if (showSeparator) {
                View view = new View(context);
                view.setBackground(context.getResources().getDrawable(R.drawable.gray_horizontal_separator));
                // -1 is MATCH_PARENT: the separator spans the full width at 1px high, with 4dp
                // below it in both inset cases.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
                // The separator's left inset depends on showPromotion: 112dp when it is set, 12dp otherwise.
                if (showPromotion) {
                    layoutParams.setMargins(BaseConfig.dp2px(112), 0, 0, BaseConfig.dp2px(4));
                } else {
                    layoutParams.setMargins(BaseConfig.dp2px(12), 0, 0, BaseConfig.dp2px(4));
                }
                linearLayout.addView(view, layoutParams);
            }
            final int size = abstractInfos.size();
            // Same clamp as the compact list: a limit of 0 or less, or one beyond the size, shows
            // all rows. Example: 3 abstracts with limit 1 give shownCount 1 and two folded rows.
            final int shownCount = (limit <= 0 || limit > size) ? size : limit;
            int index = 0;
            while (index < shownCount) {
                // Promotions are matched by index; a shorter list or a null entry gives null,
                // shown as an INVISIBLE slot when showPromotion is set.
                if (promotions != null && index < promotions.size() && promotions.get(index) != null) {
                    promotion = promotions.get(index);
                } else {
                    promotion = null;
                }
                // Uses search_poi_abstract_item1 rows, bound in detail with the caller's
                // showPromotion and the search_discount_item layout (useNewLayout false).
                View row = LayoutInflater.from(context).inflate(R.layout.search_poi_abstract_item1, linearLayout, false);
                linearLayout.addView(row);
                bindAbstractItemDetailed(context, picasso, row, abstractInfos.get(index), showPromotion, promotion, false);
                // 12dp of bottom padding marks the current last row; it moves to the new last row
                // on expand.
                if (index == shownCount - 1) {
                    row.setPadding(0, 0, 0, BaseConfig.dp2px(12));
                }
                // More items than shown: tapping the list expands the rest, tapping again collapses it
                if (index == shownCount - 1 && shownCount < size) {
                    // Final copies for the listeners; with 3 abstracts and limit 1 this is row 0.
                    final View lastRow = row;
                    final ImageView imageView = (ImageView) lastRow.findViewById(R.id.fold_icon);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.search_ic_drop_down);
                    // A tap anywhere on the layout appends the folded rows and swaps this listener
                    // for a collapse listener.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View view3) {
                            if (PatchProxy.isSupport(new Object[]{view3}, this, patchRedirect, false, "7349e2869d678e17e1399bd77c412da3", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view3}, this, patchRedirect, false, "7349e2869d678e17e1399bd77c412da3", new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // Padding and fold icon leave the old last row; the appended last row
                            // takes them over.
                            lastRow.setPadding(0, 0, 0, 0);
                            lastRow.setOnClickListener(null);
                            imageView.setVisibility(View.GONE);
                            // Appends the folded rows, from the old limit up to the end. The
                            // promotion for an index is null when promotions is shorter or holds null
                            // there.
                            for (int foldedIndex = shownCount; foldedIndex < size; foldedIndex++) {
                                Promotion foldedPromotion = (promotions == null || foldedIndex >= promotions.size() || promotions.get(foldedIndex) == null) ? null : promotions.get(foldedIndex);
                                // Appended in order after the shown rows, so the list ends up in
                                // the same order as abstractInfos.
                                View foldedRow = LayoutInflater.from(context).inflate(R.layout.search_poi_abstract_item1, linearLayout, false);
                                linearLayout.addView(foldedRow);
                                // Passes the same showPromotion through bindAbstractInfoDetailed,
                                // so promotion slots and container padding match the first rows.
                                SearchResultViews.bindAbstractInfoDetailed(context, picasso, foldedRow, abstractInfos.get(foldedIndex), showPromotion, foldedPromotion, false);
                                // Reached once, for the final index, since shownCount is less than
                                // size in this handler.
                                if (foldedIndex == size - 1) {
                                    foldedRow.setPadding(0, 0, 0, BaseConfig.dp2px(12));
                                    View lastFoldIcon = foldedRow.findViewById(R.id.fold_icon);
                                    lastFoldIcon.setVisibility(View.VISIBLE);
                                    ((ImageView) lastFoldIcon).setImageResource(R.drawable.search_ic_drop_up);
                                    // Collapse: calling showAbstractList again with shownCount as
                                    // the limit clears the layout and rebuilds the separator, the
                                    // first rows and a new expand listener.
                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public final void onClick(View view4) {
                                            if (PatchProxy.isSupport(new Object[]{view4}, this, patchRedirect, false, "ac3880bb95d706a7f6486c9ec6d981a9", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{view4}, this, patchRedirect, false, "ac3880bb95d706a7f6486c9ec6d981a9", new Class[]{View.class}, Void.TYPE);
                                                return;
                                            }
                                            SearchResultViews.showAbstractList(context, picasso, linearLayout, showSeparator, shownCount, abstractInfos, showPromotion, promotions);
                                            Map hashMap = new HashMap();
                                            // discountBtn 0 on this click means collapse; the
                                            // expand click logs 1.
                                            hashMap.put("discountBtn", "0");
                                            StatisticsUtils.mgeClickEvent("b_rZ4S6", hashMap);
                                        }
                                    });
                                    // View event logged when the drop-up control appears after
                                    // expanding.
                                    Map hashMap = new HashMap();
                                    hashMap.put("discountBtn", "1");
                                    StatisticsUtils.mgeViewEvent("b_o4yrh", hashMap);
                                }
                            }
                            Map hashMap2 = new HashMap();
                            // Click event for expanding, sent after all folded rows are added.
                            hashMap2.put("discountBtn", "1");
                            StatisticsUtils.mgeClickEvent("b_rZ4S6", hashMap2);
                        }
                    });
                    // View event logged for the drop-down control each time the folded list is
                    // built.
                    Map hashMap = new HashMap();
                    hashMap.put("discountBtn", "0");
                    StatisticsUtils.mgeViewEvent("b_o4yrh", hashMap);
                }
                index++;
            }
        }
    }

    /**
     * Fills one abstract row: appends search_discount_item to discount_container, sets up the
     * promotion slot, then the icon and the HTML message. The row must have the child ids used
     * below and context must not be null; a null abstractInfo leaves the row untouched. Each call
     * appends the discount layout again, so it expects a freshly inflated row, as the list
     * builders here pass.
     */
    private static void bindAbstractItem(Context context, Picasso picasso, View view, AbstractInfo abstractInfo, boolean showPromotion, Promotion promotion) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, abstractInfo, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotion}, null, patchRedirect, true, "65b66920635abc58af01639e0e696e85", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, AbstractInfo.class, Boolean.TYPE, Promotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, abstractInfo, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotion}, null, patchRedirect, true, "65b66920635abc58af01639e0e696e85", new Class[]{Context.class, Picasso.class, View.class, AbstractInfo.class, Boolean.TYPE, Promotion.class}, Void.TYPE);
        } else if (abstractInfo != null) {
            Resources resources = context.getResources();
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.discount_container);
            // Inflating with a root attaches the result to discount_container instead of returning
            // a detached view.
            LayoutInflater.from(context).inflate(R.layout.search_discount_item, viewGroup);
            View promotionContainer = view.findViewById(R.id.promotion_container);
            // showPromotion false removes the promotion slot (GONE). A null promotion keeps the slot's space
            // (INVISIBLE) so rows stay aligned.
            if (!showPromotion) {
                promotionContainer.setVisibility(View.GONE);
                // The container padding is 12dp on both sides in all three cases of this method.
                viewGroup.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), 0);
            } else if (promotion == null) {
                promotionContainer.setVisibility(View.INVISIBLE);
                viewGroup.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), 0);
            } else {
                promotionContainer.setVisibility(View.VISIBLE);
                viewGroup.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), 0);
                TextView textView = (TextView) view.findViewById(R.id.discount);
                SalesPromotionView salesPromotionView = (SalesPromotionView) view.findViewById(R.id.promotion_view);
                // Parsed before the branch with the orange resource as fallback, but only the
                // plain text case uses it.
                int color = ColorUtils.parseColor(promotion.color, resources.getColor(R.color.orange));
                // An empty promotion text hides both the text and the sales view while the slot
                // itself stays VISIBLE, leaving blank space of the slot's size.
                if (TextUtils.isEmpty(promotion.promotion)) {
                    textView.setVisibility(View.GONE);
                    salesPromotionView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(promotion.festival)) {
                    // A festival switches to SalesPromotionView with color, festival and short
                    // text; an empty color falls back to the search_text_default_color string.
                    textView.setVisibility(View.GONE);
                    salesPromotionView.setVisibility(View.VISIBLE);
                    SalesPromotionView.CampaignData campaignData = new SalesPromotionView.CampaignData();
                    campaignData.color = TextUtils.isEmpty(promotion.color) ? context.getString(R.string.search_text_default_color) : promotion.color;
                    campaignData.festival = promotion.festival;
                    campaignData.shortTag = promotion.promotion;
                    salesPromotionView.showSalesPromotionView(campaignData);
                } else {
                    // Plain promotion: text in the parsed color on a white fill with a 1px border
                    // of the same color and 1dp corners.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(promotion.promotion);
                    textView.setTextColor(color);
                    textView.setBackground(createRoundedDrawable(color, resources.getColor(R.color.white)));
                }
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textView2 = (TextView) view.findViewById(R.id.group_info);
            // Without an icon URL the icon is GONE; with one, loading starts and the view is then
            // shown.
            if (TextUtils.isEmpty(abstractInfo.iconUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageUrlUtils.loadImage(context, picasso, abstractInfo.iconUrl, (Drawable) null, imageView);
                imageView.setVisibility(View.VISIBLE);
            }
            // The message is HTML; an empty one hides group_info through setHtmlText.
            setHtmlText(textView2, abstractInfo.message);
        }
    }

    /**
     * Same as bindAbstractItem, except that useNewLayout chooses the new discount layout and the left
     * padding is 10dp when a promotion slot is shown.
     */
    private static void bindAbstractItemDetailed(Context context, Picasso picasso, View view, AbstractInfo abstractInfo, boolean showPromotion, Promotion promotion, boolean useNewLayout) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, view, abstractInfo, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotion, new Byte(useNewLayout ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "059e4f709f8dfea6bd42731bb316eac8", 4611686018427387904L, new Class[]{Context.class, Picasso.class, View.class, AbstractInfo.class, Boolean.TYPE, Promotion.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, view, abstractInfo, new Byte(showPromotion ? (byte) 1 : (byte) 0), promotion, new Byte(useNewLayout ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "059e4f709f8dfea6bd42731bb316eac8", new Class[]{Context.class, Picasso.class, View.class, AbstractInfo.class, Boolean.TYPE, Promotion.class, Boolean.TYPE}, Void.TYPE);
        } else if (abstractInfo != null) {
            Resources resources = context.getResources();
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.discount_container);
            // useNewLayout picks which discount layout is appended to discount_container; as in
            // bindAbstractItem each call appends, so rows are expected to be freshly inflated.
            if (useNewLayout) {
                LayoutInflater.from(context).inflate(R.layout.search_discount_item_new, viewGroup);
            } else {
                LayoutInflater.from(context).inflate(R.layout.search_discount_item, viewGroup);
            }
            View promotionContainer = view.findViewById(R.id.promotion_container);
            // showPromotion false removes the promotion slot (GONE). A null promotion keeps the slot's space
            // (INVISIBLE) so rows stay aligned. The padding here is 10dp on the left instead of
            // 12dp.
            if (!showPromotion) {
                promotionContainer.setVisibility(View.GONE);
                // With the slot removed both sides keep 12dp; the 10dp left padding applies to
                // both the INVISIBLE and the shown slot.
                viewGroup.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), 0);
            } else if (promotion == null) {
                promotionContainer.setVisibility(View.INVISIBLE);
                viewGroup.setPadding(BaseConfig.dp2px(10), 0, BaseConfig.dp2px(12), 0);
            } else {
                promotionContainer.setVisibility(View.VISIBLE);
                viewGroup.setPadding(BaseConfig.dp2px(10), 0, BaseConfig.dp2px(12), 0);
                TextView textView = (TextView) view.findViewById(R.id.discount);
                SalesPromotionView salesPromotionView = (SalesPromotionView) view.findViewById(R.id.promotion_view);
                // Same color handling as bindAbstractItem: the orange resource is the fallback,
                // and the color is used for text and border on white.
                int color = ColorUtils.parseColor(promotion.color, resources.getColor(R.color.orange));
                // Empty promotion text hides both the text and the sales view inside a slot that
                // stays visible.
                if (TextUtils.isEmpty(promotion.promotion)) {
                    textView.setVisibility(View.GONE);
                    salesPromotionView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(promotion.festival)) {
                    // Festival promotions go to SalesPromotionView with the color string, falling
                    // back to search_text_default_color.
                    textView.setVisibility(View.GONE);
                    salesPromotionView.setVisibility(View.VISIBLE);
                    SalesPromotionView.CampaignData campaignData = new SalesPromotionView.CampaignData();
                    campaignData.color = TextUtils.isEmpty(promotion.color) ? context.getString(R.string.search_text_default_color) : promotion.color;
                    campaignData.festival = promotion.festival;
                    campaignData.shortTag = promotion.promotion;
                    salesPromotionView.showSalesPromotionView(campaignData);
                } else {
                    // Plain promotions show their text with the parsed color and a rounded
                    // bordered background.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(promotion.promotion);
                    textView.setTextColor(color);
                    textView.setBackground(createRoundedDrawable(color, resources.getColor(R.color.white)));
                }
            }
            // Icon and message are bound exactly as in bindAbstractItem: GONE for an empty URL,
            // HTML message hidden when empty.
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textView2 = (TextView) view.findViewById(R.id.group_info);
            if (TextUtils.isEmpty(abstractInfo.iconUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageUrlUtils.loadImage(context, picasso, abstractInfo.iconUrl, (Drawable) null, imageView);
                imageView.setVisibility(View.VISIBLE);
            }
            setHtmlText(textView2, abstractInfo.message);
        }
    }

    /**
     * strokeColor is the 1px stroke color and fillColor is the fill. The corners are square.
     */
    public static GradientDrawable createOutlinedDrawable(int strokeColor, int fillColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "fc2f38ce38dc0e03b863128c5333422e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "fc2f38ce38dc0e03b863128c5333422e", new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // setStroke takes its width in pixels, so the border is one physical pixel whatever the
        // screen density.
        gradientDrawable.setStroke(1, strokeColor);
        return gradientDrawable;
    }

    /**
     * strokeColor is the 1px stroke color and fillColor is the fill, with a 1dp corner radius.
     */
    public static GradientDrawable createRoundedDrawable(int strokeColor, int fillColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "bf1a009993ca4569a7e58bbd4b18dcff", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "bf1a009993ca4569a7e58bbd4b18dcff", new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // cornerRadius is the 1dp value converted to pixels when the class loaded.
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(1, strokeColor);
        return gradientDrawable;
    }

    /**
     * Builds a bare ads tag TextView: orange 11sp text centred on one line, no extra font padding
     * above and below, and tagPadding on the sides. showTagsLimited then overrides the padding and
     * adds the background and thumb.
     */
    private static TextView createAdsTagView(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, patchRedirect, true, "c7de00fb2105c593f62723386645dd65", 4611686018427387904L, new Class[]{Context.class, String.class}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{context, str}, null, patchRedirect, true, "c7de00fb2105c593f62723386645dd65", new Class[]{Context.class, String.class}, TextView.class);
        }
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(context.getResources().getColor(R.color.orange));
        textView.setTextSize(11.0f);
        // 17 is Gravity.CENTER, centring the text both ways inside the fixed-height tag.
        textView.setGravity(17);
        textView.setIncludeFontPadding(false);
        textView.setPadding(tagPadding, 0, tagPadding, 0);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Same as createAdsTagView but with 9sp text; showTagsLimited replaces the text color and sets
     * the rounded border background.
     */
    private static TextView createPromotionTagView(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, patchRedirect, true, "d6f5894ed69e28d1fe1f230d7b683106", 4611686018427387904L, new Class[]{Context.class, String.class}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{context, str}, null, patchRedirect, true, "d6f5894ed69e28d1fe1f230d7b683106", new Class[]{Context.class, String.class}, TextView.class);
        }
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(context.getResources().getColor(R.color.orange));
        textView.setTextSize(9.0f);
        textView.setGravity(17);
        textView.setIncludeFontPadding(false);
        textView.setPadding(tagPadding, 0, tagPadding, 0);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Filled label shape with 1dp corners and no border, used as the background of title labels.
     */
    private static GradientDrawable createLabelBackground(int fillColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fillColor)}, null, patchRedirect, true, "6b5bac9aa41d93a1fd6235ec64751543", 4611686018427387904L, new Class[]{Integer.TYPE}, GradientDrawable.class)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(fillColor)}, null, patchRedirect, true, "6b5bac9aa41d93a1fd6235ec64751543", new Class[]{Integer.TYPE}, GradientDrawable.class);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    /**
     * The corner radius is half a dp in pixels. At density 3 that is 1.5px. strokeColor is the 1px
     * stroke color and fillColor is the fill.
     */
    private static GradientDrawable createBorderedTagDrawable(int strokeColor, int fillColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "d2ba37a2ba6f98f95f06b8dd90627da2", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(strokeColor), new Integer(fillColor)}, null, patchRedirect, true, "d2ba37a2ba6f98f95f06b8dd90627da2", new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius((float) (BaseConfig.density * 0.5));
        // Used by showDescriptionTags for tags that carry a border color; the stroke is one pixel
        // wide.
        gradientDrawable.setStroke(1, strokeColor);
        return gradientDrawable;
    }

    /**
     * Rebuilds the suggestion labels: clears the layout, drops null or word-less entries from list
     * itself, numbers the rest by their new index and asks the factory for one TextView each. The
     * remaining arguments are handed to the factory unchanged. A null or empty list leaves the
     * layout empty without changing its visibility.
     */
    public static void showSuggestionLabels(TagsLayout tagsLayout, List<SearchSuggestionResult.SuggestionLabel> list, SearchSuggestionResult.Suggestion suggestion, String str, String str2, int i, SuggestionAdapter.ClickListener clickListener, SuggestionLabelFactory suggestionLabelFactory) {
        if (PatchProxy.isSupport(new Object[]{tagsLayout, list, suggestion, str, str2, new Integer(i), clickListener, suggestionLabelFactory}, null, patchRedirect, true, "5efb2e27e5b3c357ed2d4cb7128739ad", 4611686018427387904L, new Class[]{TagsLayout.class, List.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, SuggestionAdapter.ClickListener.class, SuggestionLabelFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tagsLayout, list, suggestion, str, str2, new Integer(i), clickListener, suggestionLabelFactory}, null, patchRedirect, true, "5efb2e27e5b3c357ed2d4cb7128739ad", new Class[]{TagsLayout.class, List.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, SuggestionAdapter.ClickListener.class, SuggestionLabelFactory.class}, Void.TYPE);
        } else if (tagsLayout != null) {
            // removeAllViews is called only when there are children to remove.
            if (tagsLayout.getChildCount() > 0) {
                tagsLayout.removeAllViews();
            }
            if (!CollectionUtils.isEmpty(list)) {
                tagsLayout.setVisibility(View.VISIBLE);
                Context context = tagsLayout.getContext();
                // Walking from the end lets remove(index) run without skipping the entry that
                // slides into a freed index. The caller's list is changed in place, so it must be
                // mutable. Example: [a, null, b] checks b, removes null, keeps a, leaving [a, b].
                for (int index = list.size() - 1; index >= 0; index--) {
                    SearchSuggestionResult.SuggestionLabel suggestionLabel = list.get(index);
                    if (suggestionLabel == null || TextUtils.isEmpty(suggestionLabel.word)) {
                        list.remove(index);
                    }
                }
                for (int position = 0; position < list.size(); position++) {
                    SearchSuggestionResult.SuggestionLabel suggestionLabel = list.get(position);
                    // position is the index after filtering: with [a, null, b], a gets 0 and b
                    // gets 1.
                    suggestionLabel.position = position;
                    // Added with the layout's default params, so spacing and look are up to the
                    // factory's view.
                    tagsLayout.addView(suggestionLabelFactory.createView(context, suggestionLabel, suggestion, str, str2, i, clickListener));
                }
            }
        }
    }

    /**
     * Rebuilds the title labels: one filled text label per non-null TitleLabel, each with a 4dp
     * left margin. A null or empty list leaves the layout empty, and visibility is never touched.
     */
    public static void showTitleLabels(TagsLayout tagsLayout, List<TitleLabel> list) {
        if (PatchProxy.isSupport(new Object[]{tagsLayout, list}, null, patchRedirect, true, "3dda1629ddf9bf00df83c6aea9545510", 4611686018427387904L, new Class[]{TagsLayout.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tagsLayout, list}, null, patchRedirect, true, "3dda1629ddf9bf00df83c6aea9545510", new Class[]{TagsLayout.class, List.class}, Void.TYPE);
        } else if (tagsLayout != null) {
            if (tagsLayout.getChildCount() > 0) {
                tagsLayout.removeAllViews();
            }
            if (!CollectionUtils.isEmpty(list)) {
                Context context = tagsLayout.getContext();
                for (TitleLabel titleLabel : list) {
                    if (titleLabel != null) {
                        TagsLayout.LayoutParams layoutParams = new TagsLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(BaseConfig.dp2px(4), 0, 0, 0);
                        TextView textView = new TextView(context);
                        textView.setText(titleLabel.word);
                        textView.setTextSize(11.0f);
                        textView.setGravity(17);
                        textView.setIncludeFontPadding(false);
                        // 3dp of side padding and 1dp above and below, with font padding off, keep
                        // the label tight around its 11sp text.
                        textView.setPadding(BaseConfig.dp2px(3), BaseConfig.dp2px(1), BaseConfig.dp2px(3), BaseConfig.dp2px(1));
                        textView.setSingleLine();
                        // Word color falls back to white and backColor to orange through
                        // ColorUtils.parseColor.
                        textView.setTextColor(ColorUtils.parseColor(titleLabel.wordColor, context.getResources().getColor(R.color.white)));
                        textView.setBackground(createLabelBackground(ColorUtils.parseColor(titleLabel.backColor, context.getResources().getColor(R.color.orange))));
                        tagsLayout.addView(textView, layoutParams);
                    }
                }
            }
        }
    }

    /**
     * Shows a description tag as a caption over a round image: with text it sets the caption
     * colors and gives the image a 2dp border in the caption's background color; otherwise it
     * hides the caption and sets a border width of 1 in the image border color. context,
     * roundImageView and textView must not be null.
     */
    public static void bindDescriptionTag(Context context, RoundImageView roundImageView, TextView textView, DescriptionTag descriptionTag) {
        if (PatchProxy.isSupport(new Object[]{context, roundImageView, textView, descriptionTag}, null, patchRedirect, true, "bab46c59868e7cb10c8007a89dcbb2c7", 4611686018427387904L, new Class[]{Context.class, RoundImageView.class, TextView.class, DescriptionTag.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, roundImageView, textView, descriptionTag}, null, patchRedirect, true, "bab46c59868e7cb10c8007a89dcbb2c7", new Class[]{Context.class, RoundImageView.class, TextView.class, DescriptionTag.class}, Void.TYPE);
            return;
        }
        if (descriptionTag != null && !TextUtils.isEmpty(descriptionTag.text)) {
            // Resource defaults for the caption text and background, used when the tag's own
            // colors are empty or unparsable by ColorUtils.
            int color = context.getResources().getColor(R.color.search_result_item_image_tag_text);
            int color2 = context.getResources().getColor(R.color.search_result_item_avg_score_background);
            textView.setText(descriptionTag.text);
            textView.setTextColor(ColorUtils.parseColor(descriptionTag.fontColor, color));
            textView.setBackgroundColor(ColorUtils.parseColor(descriptionTag.backgroundColor, color2));
            textView.setVisibility(View.VISIBLE);
            // The border color is parsed from the same backgroundColor with the same default as
            // the caption background.
            roundImageView.setBorder(BaseConfig.dp2px(2), ColorUtils.parseColor(descriptionTag.backgroundColor, color2));
            return;
        }
        textView.setVisibility(View.GONE);
        // This reset matters for views bound with a tag before; without it their 2dp colored
        // border would remain.
        roundImageView.setBorder(1, context.getResources().getColor(R.color.search_result_item_image_border));
    }

    /**
     * Compact description tags: text tags at 11sp with a rounded border, or 13dp-high icons, each
     * with a 2dp right margin. Null tags are skipped, but a tag with empty text and no icon still
     * adds an empty text view. The layout's visibility is never changed and nothing is logged.
     */
    public static void showDescriptionTagsCompact(Picasso picasso, TagsLayout tagsLayout, List<DescriptionTag> list) {
        if (PatchProxy.isSupport(new Object[]{picasso, tagsLayout, list}, null, patchRedirect, true, "dcccd6eaab3d53f86b576d2b1d369317", 4611686018427387904L, new Class[]{Picasso.class, TagsLayout.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{picasso, tagsLayout, list}, null, patchRedirect, true, "dcccd6eaab3d53f86b576d2b1d369317", new Class[]{Picasso.class, TagsLayout.class, List.class}, Void.TYPE);
        } else if (tagsLayout != null) {
            if (tagsLayout.getChildCount() > 0) {
                tagsLayout.removeAllViews();
            }
            if (!CollectionUtils.isEmpty(list)) {
                for (DescriptionTag descriptionTag : list) {
                    if (descriptionTag != null) {
                        if (TextUtils.isEmpty(descriptionTag.icon)) {
                            int color = tagsLayout.getContext().getResources().getColor(R.color.white);
                            TagsLayout.LayoutParams layoutParams = new TagsLayout.LayoutParams(-2, -2);
                            layoutParams.setMargins(0, 0, BaseConfig.dp2px(2), 0);
                            TextView textView = new TextView(tagsLayout.getContext());
                            textView.setText(descriptionTag.text);
                            textView.setTextSize(11.0f);
                            textView.setTextColor(ColorUtils.parseColor(descriptionTag.fontColor, tagsLayout.getContext().getResources().getColor(R.color.search_card_4568_tag_default_color)));
                            // The border falls back to the text color just set, so setTextColor
                            // must run first; the fill falls back to white. Example: no
                            // borderColor and a red fontColor give a red border.
                            textView.setBackground(createRoundedDrawable(ColorUtils.parseColor(descriptionTag.borderColor, textView.getCurrentTextColor()), ColorUtils.parseColor(descriptionTag.backgroundColor, color)));
                            textView.setPadding(BaseConfig.dp2px(3), BaseConfig.dp2px(1), BaseConfig.dp2px(3), BaseConfig.dp2px(1));
                            textView.setSingleLine();
                            textView.setIncludeFontPadding(false);
                            tagsLayout.addView(textView, layoutParams);
                        } else {
                            // Icons are 13dp high; with adjustViewBounds and a wrap_content width
                            // the width follows the image's aspect ratio, so a 3:1 image comes out
                            // three times as wide as it is high.
                            TagsLayout.LayoutParams layoutParams2 = new TagsLayout.LayoutParams(-2, BaseConfig.dp2px(13));
                            layoutParams2.setMargins(0, 0, BaseConfig.dp2px(2), 0);
                            ImageView imageView = new ImageView(tagsLayout.getContext());
                            imageView.setAdjustViewBounds(true);
                            // The icon value goes through ImageUrlUtils.toImageUrl before loading,
                            // and a transparent ColorDrawable is the placeholder.
                            ImageUrlUtils.loadImage(tagsLayout.getContext(), picasso, ImageUrlUtils.toImageUrl(descriptionTag.icon), new ColorDrawable(tagsLayout.getContext().getResources().getColor(R.color.transparent)), imageView);
                            tagsLayout.addView(imageView, layoutParams2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Full description tags: hides the layout for an empty list, otherwise clears it and adds one
     * view per tag with text, either an icon or a text tag sized from its measured width, then
     * logs the whole list through SearchTracker.
     */
    public static void showDescriptionTags(Picasso picasso, final TagsLayout tagsLayout, List<DescriptionTag> list) {
        if (PatchProxy.isSupport(new Object[]{picasso, tagsLayout, list}, null, patchRedirect, true, "5764cb5707ef86a67705e6a17e7f3203", 4611686018427387904L, new Class[]{Picasso.class, TagsLayout.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{picasso, tagsLayout, list}, null, patchRedirect, true, "5764cb5707ef86a67705e6a17e7f3203", new Class[]{Picasso.class, TagsLayout.class, List.class}, Void.TYPE);
        } else if (tagsLayout != null) {
            if (CollectionUtils.isEmpty(list)) {
                tagsLayout.setVisibility(View.GONE);
                return;
            }
            tagsLayout.setVisibility(View.VISIBLE);
            // A second patch point around the clearing step; when patched, the replacement handles
            // the clearing instead of the block below.
            if (PatchProxy.isSupport(new Object[]{tagsLayout}, null, patchRedirect, true, "d928e23d42b6bee9f710a87bef70ec82", 4611686018427387904L, new Class[]{TagsLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tagsLayout}, null, patchRedirect, true, "d928e23d42b6bee9f710a87bef70ec82", new Class[]{TagsLayout.class}, Void.TYPE);
            } else {
                if (tagsLayout.getChildCount() > 0) {
                    tagsLayout.removeAllViews();
                }
                // The listener unregisters itself on the first pre-draw pass and returns true, so
                // that frame is drawn as normal.
                tagsLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tagsLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
            for (DescriptionTag descriptionTag : list) {
                // Tags need text even when they have an icon, so an icon-only tag is skipped here,
                // unlike in the compact variant.
                if (descriptionTag != null && !TextUtils.isEmpty(descriptionTag.text)) {
                    if (TextUtils.isEmpty(descriptionTag.icon)) {
                        int color = tagsLayout.getContext().getResources().getColor(R.color.white);
                        TagsLayout.LayoutParams layoutParams = new TagsLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(0, 0, BaseConfig.dp2px(4), 0);
                        TextView textView = new TextView(tagsLayout.getContext());
                        // Highlight the keyword inside the tag text when both keyword and its color are given
                        if (!TextUtils.isEmpty(descriptionTag.keyword) && !TextUtils.isEmpty(descriptionTag.keywordColor) && !TextUtils.isEmpty(descriptionTag.text)) {
                            String text = descriptionTag.text;
                            String keyword = descriptionTag.keyword;
                            // indexOf finds only the first match; a keyword that does not occur
                            // leaves the text plain. Example: text free parking lot with keyword
                            // parking gives keywordStart 5 and a span end of 12. keywordColor
                            // falls back to white.
                            int keywordStart = text.indexOf(keyword);
                            if (keywordStart != -1) {
                                SpannableString spannableString = new SpannableString(text);
                                // The span covers exactly the keyword's characters.
                                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(descriptionTag.keywordColor, color)), keywordStart, keyword.length() + keywordStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                textView.setText(spannableString);
                            } else {
                                textView.setText(descriptionTag.text);
                            }
                        } else {
                            textView.setText(descriptionTag.text);
                        }
                        // The base text color defaults to white; the keyword span above overrides
                        // it for the keyword only.
                        textView.setTextColor(ColorUtils.parseColor(descriptionTag.fontColor, color));
                        // The border color decides size and width: without it the tag has 12sp
                        // text, a flat background and no side padding; with it the tag has 10sp
                        // text in a bordered drawable with 3dp side padding.
                        if (TextUtils.isEmpty(descriptionTag.borderColor)) {
                            textView.setTextSize(12.0f);
                            // setTextSize runs first so measureText uses the new size. Width is
                            // round(text width) + 1 + dp2px(2); e.g. 40.4px of text with dp2px(2)
                            // returning 6 gives 40 + 1 + 6 = 47px.
                            layoutParams.width = Math.round(textView.getPaint().measureText(descriptionTag.text)) + 1;
                            layoutParams.width += BaseConfig.dp2px(2);
                            // The background falls back to the same white resource color as the
                            // text.
                            textView.setBackgroundColor(ColorUtils.parseColor(descriptionTag.backgroundColor, color));
                            textView.setPadding(0, BaseConfig.dp2px(1), 0, BaseConfig.dp2px(1));
                        } else {
                            textView.setTextSize(10.0f);
                            // Same measurement at 10sp; the extra 6dp equals the 3dp padding on
                            // each side. E.g. 30.6px of text with dp2px(6) returning 18 gives 31 +
                            // 1 + 18 = 50px.
                            layoutParams.width = Math.round(textView.getPaint().measureText(descriptionTag.text)) + 1;
                            layoutParams.width += BaseConfig.dp2px(6);
                            // Border and fill both fall back to white; the corner radius is half a
                            // dp.
                            textView.setBackground(createBorderedTagDrawable(ColorUtils.parseColor(descriptionTag.borderColor, color), ColorUtils.parseColor(descriptionTag.backgroundColor, color)));
                            textView.setPadding(BaseConfig.dp2px(3), BaseConfig.dp2px(2), BaseConfig.dp2px(3), BaseConfig.dp2px(2));
                        }
                        textView.setSingleLine();
                        textView.setIncludeFontPadding(false);
                        tagsLayout.addView(textView, layoutParams);
                    } else {
                        // Icon tags are 13dp high with a 4dp right margin, and their width follows
                        // the image through adjustViewBounds.
                        TagsLayout.LayoutParams layoutParams2 = new TagsLayout.LayoutParams(-2, BaseConfig.dp2px(13));
                        layoutParams2.setMargins(0, 0, BaseConfig.dp2px(4), 0);
                        ImageView imageView = new ImageView(tagsLayout.getContext());
                        imageView.setAdjustViewBounds(true);
                        ImageUrlUtils.loadImage(tagsLayout.getContext(), picasso, ImageUrlUtils.toImageUrl(descriptionTag.icon), new ColorDrawable(tagsLayout.getContext().getResources().getColor(R.color.transparent)), imageView);
                        tagsLayout.addView(imageView, layoutParams2);
                    }
                }
            }
            // Logs the whole list, including null and text-less entries that were skipped above.
            SearchTracker.logDescriptionTags(list);
        }
    }

    /**
     * Records the click with an empty flag before starting the activity, so the click is already
     * logged if starting it throws. context must not be null.
     */
    public static void openIntentAndLog(SearchResultModule searchResultModule, String str, String str2, Context context, Intent intent, View view) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, str, str2, context, intent, view}, null, patchRedirect, true, "1c632cfdb816de6ee388adffd78fa019", 4611686018427387904L, new Class[]{SearchResultModule.class, String.class, String.class, Context.class, Intent.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultModule, str, str2, context, intent, view}, null, patchRedirect, true, "1c632cfdb816de6ee388adffd78fa019", new Class[]{SearchResultModule.class, String.class, String.class, Context.class, Intent.class, View.class}, Void.TYPE);
            return;
        }
        SearchTracker.logModuleClick(searchResultModule, str, str2, "");
        context.startActivity(intent);
    }

    /**
     * Records the click with an empty flag, then tells the callback the module changed, passing
     * true.
     */
    public static void handleModuleCallbackClick(SearchResultModule searchResultModule, String str, String str2, SearchResultRenderer.ModuleCallback moduleCallback, View view) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, str, str2, moduleCallback, view}, null, patchRedirect, true, "d54b31d92452537a36d573394dd82af6", 4611686018427387904L, new Class[]{SearchResultModule.class, String.class, String.class, SearchResultRenderer.ModuleCallback.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultModule, str, str2, moduleCallback, view}, null, patchRedirect, true, "d54b31d92452537a36d573394dd82af6", new Class[]{SearchResultModule.class, String.class, String.class, SearchResultRenderer.ModuleCallback.class, View.class}, Void.TYPE);
            return;
        }
        SearchTracker.logModuleClick(searchResultModule, str, str2, "");
        moduleCallback.onModuleUpdated(searchResultModule, true);
    }

    /**
     * Same two steps in the other order: the callback first, then the click log with flag 0.
     */
    public static void handleModuleCallbackUpdate(SearchResultRenderer.ModuleCallback moduleCallback, SearchResultModule searchResultModule, String str, String str2, View view) {
        if (PatchProxy.isSupport(new Object[]{moduleCallback, searchResultModule, str, str2, view}, null, patchRedirect, true, "ae19d76990efec500d66ba8f6ddc18f4", 4611686018427387904L, new Class[]{SearchResultRenderer.ModuleCallback.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moduleCallback, searchResultModule, str, str2, view}, null, patchRedirect, true, "ae19d76990efec500d66ba8f6ddc18f4", new Class[]{SearchResultRenderer.ModuleCallback.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE);
            return;
        }
        moduleCallback.onModuleUpdated(searchResultModule, true);
        SearchTracker.logModuleClick(searchResultModule, str, str2, "0");
    }

    /**
     * Hands the module to the click listener, then logs the click with flag 1.
     */
    public static void handleModuleClickListener(SearchResultRenderer.ModuleClickListener moduleClickListener, SearchResultModule searchResultModule, String str, String str2, View view) {
        if (PatchProxy.isSupport(new Object[]{moduleClickListener, searchResultModule, str, str2, view}, null, patchRedirect, true, "ff203a68d3f89db588b98f09c322e5e1", 4611686018427387904L, new Class[]{SearchResultRenderer.ModuleClickListener.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moduleClickListener, searchResultModule, str, str2, view}, null, patchRedirect, true, "ff203a68d3f89db588b98f09c322e5e1", new Class[]{SearchResultRenderer.ModuleClickListener.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE);
            return;
        }
        moduleClickListener.onModuleClick(searchResultModule);
        SearchTracker.logModuleClick(searchResultModule, str, str2, "1");
    }

    /**
     * Performs the same two steps as handleModuleClickListener: the listener first, then the log
     * with flag 1.
     */
    public static void handleModuleClickListenerOnly(SearchResultRenderer.ModuleClickListener moduleClickListener, SearchResultModule searchResultModule, String str, String str2, View view) {
        if (PatchProxy.isSupport(new Object[]{moduleClickListener, searchResultModule, str, str2, view}, null, patchRedirect, true, "accd4e453d78752c126775df7ab35d49", 4611686018427387904L, new Class[]{SearchResultRenderer.ModuleClickListener.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moduleClickListener, searchResultModule, str, str2, view}, null, patchRedirect, true, "accd4e453d78752c126775df7ab35d49", new Class[]{SearchResultRenderer.ModuleClickListener.class, SearchResultModule.class, String.class, String.class, View.class}, Void.TYPE);
            return;
        }
        moduleClickListener.onModuleClick(searchResultModule);
        SearchTracker.logModuleClick(searchResultModule, str, str2, "1");
    }

    /**
     * Supplies the view for each suggestion label; showSuggestionLabels calls createView once per
     * kept label, in list order, and adds the result to the layout.
     */
    public static abstract class SuggestionLabelFactory {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Must return a non-null view, since showSuggestionLabels passes it straight to addView,
         * which rejects null.
         */
        public abstract TextView createView(Context context, SearchSuggestionResult.SuggestionLabel suggestionLabel, SearchSuggestionResult.Suggestion suggestion, String str, String str2, int i, SuggestionAdapter.ClickListener clickListener);

        /**
         * No state to set; the constructor only carries the patch hook.
         */
        public SuggestionLabelFactory() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a6687e232a8f328c6ed3ae582d01c376", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a6687e232a8f328c6ed3ae582d01c376", new Class[0], Void.TYPE);
            }
        }
    }
}
