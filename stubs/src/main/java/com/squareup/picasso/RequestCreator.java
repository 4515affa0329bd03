// Stand-in for the image loader's request builder (see Picasso): placeholder, error image,
// transformations and a listener are kept; loading shows the placeholder and reports failure.
package com.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestCreator {
    private final Picasso picasso;
    private final String url;
    private int placeholderResId;
    private Drawable placeholder;
    private int errorResId;
    private RequestListener listener;
    private final List<Transformation> transformations = new ArrayList<>();

    RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    /** placeholder(int). */
    public RequestCreator a(int resId) {
        placeholderResId = resId;
        return this;
    }

    public RequestCreator placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** error(int). */
    public RequestCreator b(int resId) {
        errorResId = resId;
        return this;
    }

    /** transform(Transformation...); the transformations apply to a loaded bitmap only. */
    public RequestCreator a(Transformation... list) {
        transformations.addAll(Arrays.asList(list));
        return this;
    }

    /** listener(RequestListener). */
    public RequestCreator a(RequestListener requestListener) {
        listener = requestListener;
        return this;
    }

    /** Asks for the result as a bitmap; every result here is one (or none). */
    public RequestCreator d() {
        return this;
    }

    /** Turns off the fade-in of a loaded image; nothing loads here, so nothing fades. */
    public RequestCreator i() {
        return this;
    }

    /** into(ImageView). */
    public void a(ImageView view) {
        a(view, null);
    }

    /** into(ImageView) through a target that sets the loaded bitmap. */
    public void a(final ImageView view, final BitmapImageViewTarget target) {
        if (target != null) {
            target.view = view;
        }
        showPlaceholder(view);
        picasso.enqueue(view, new Runnable() {
            @Override
            public void run() {
                picasso.pending.remove(view);
                if (reportFailure()) {
                    return;
                }
                Drawable error = errorDrawable(view);
                if (target != null) {
                    target.onLoadFailed(error);
                } else if (error != null) {
                    view.setImageDrawable(error);
                }
            }
        });
    }

    public void into(final Target target) {
        target.onPrepareLoad(placeholder);
        picasso.enqueue(target, new Runnable() {
            @Override
            public void run() {
                picasso.pending.remove(target);
                if (!reportFailure()) {
                    target.onBitmapFailed(null);
                }
            }
        });
    }

    private void showPlaceholder(ImageView view) {
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageDrawable(placeholder);
        }
    }

    private Drawable errorDrawable(ImageView view) {
        return errorResId == 0 ? null : ContextCompat.getDrawable(view.getContext(), errorResId);
    }

    /** Tells the listener the load failed; true when the listener handled it. */
    private boolean reportFailure() {
        return listener != null
                && listener.a(new java.io.IOException("no image service: " + url), url, true);
    }
}
