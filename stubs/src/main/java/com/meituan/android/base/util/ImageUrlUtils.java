// Stand-in for the app's image URL helpers. The code calls one job under many names: make a
// usable image URL from a server value (trimmed; a scheme-relative "//host/..." gets "http:"),
// and, given a size such as "/150.214/", put it in place of the URL's "/W.H/" size segment. The
// load helpers hand the URL to the image loader with a placeholder (see Picasso); an empty URL
// only shows the placeholder (or nothing).
package com.meituan.android.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.regex.Pattern;

public class ImageUrlUtils {
    private static final Pattern SIZE_SEGMENT = Pattern.compile("/(\\d+|w)\\.(\\d+|h)/");

    public static String format(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "http:" + trimmed : trimmed;
    }

    public static String formatImageUrl(String url, String size) {
        String formatted = format(url);
        if (TextUtils.isEmpty(formatted) || TextUtils.isEmpty(size)) {
            return formatted;
        }
        return SIZE_SEGMENT.matcher(formatted).replaceFirst(size);
    }

    public static String formatImageUrl(String url) {
        return format(url);
    }

    public static String formatUrl(String url) {
        return format(url);
    }

    public static String formatIconUrl(String url) {
        return format(url);
    }

    public static String formatBottomIconUrl(String url) {
        return format(url);
    }

    public static String getImageUrl(String url) {
        return format(url);
    }

    public static String getIconUrl(String url) {
        return format(url);
    }

    public static String getBannerUrl(String url) {
        return format(url);
    }

    public static String getGridImageUrl(String url) {
        return format(url);
    }

    public static String getListImageUrl(String url) {
        return format(url);
    }

    public static String getTravelImageUrl(String url) {
        return format(url);
    }

    public static String normalizeUrl(String url) {
        return format(url);
    }

    public static String processUrl(String url) {
        return format(url);
    }

    public static String processIconUrl(String url) {
        return format(url);
    }

    public static String processImageUrl(String url) {
        return format(url);
    }

    public static String resolveUrl(String url) {
        return format(url);
    }

    public static String toImageUrl(String url) {
        return format(url);
    }

    public static void loadImage(Context context, Picasso picasso, String url, int placeholderResId, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            picasso.cancelRequest(view);
            if (placeholderResId != 0) {
                view.setImageResource(placeholderResId);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        picasso.load(format(url)).placeholder(placeholderResId).into(view);
    }

    /** The size and crop arguments shape a loaded image; nothing loads here. */
    public static void loadImage(Context context, Picasso picasso, String url, int placeholderResId, ImageView view,
            int width, int height, boolean centerCrop) {
        loadImage(context, picasso, url, placeholderResId, view);
    }

    public static void loadImage(Context context, Picasso picasso, String url, Drawable placeholder, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            picasso.cancelRequest(view);
            view.setImageDrawable(placeholder);
            return;
        }
        picasso.load(format(url)).placeholder(placeholder).into(view);
    }

    public static void loadImageWithPlaceholderRes(Context context, Picasso picasso, String url, int placeholderResId,
            ImageView view) {
        loadImage(context, picasso, url, placeholderResId, view);
    }

    public static void loadImageWithDrawable(Context context, Picasso picasso, String url, Drawable placeholder,
            ImageView view) {
        loadImage(context, picasso, url, placeholder, view);
    }

    public static void loadIcon(Context context, Picasso picasso, String url, Drawable placeholder, ImageView view) {
        loadImage(context, picasso, url, placeholder, view);
    }
}
