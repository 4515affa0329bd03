// Stand-in for the image loader's request builder (see Picasso): placeholder, error image and a
// listener are kept; loading shows the placeholder and reports failure.
package com.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

public class RequestCreator {
    private final Picasso picasso;
    private final String url;
    private int placeholderResId;
    private Drawable placeholder;
    private int errorResId;
    private RequestListener listener;

    RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    public RequestCreator placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public RequestCreator placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestCreator error(int resId) {
        errorResId = resId;
        return this;
    }

    /** The transformations apply to a loaded bitmap only; nothing loads here. */
    public RequestCreator transform(Transformation... list) {
        return this;
    }

    public RequestCreator listener(RequestListener requestListener) {
        listener = requestListener;
        return this;
    }

    /** Asks for the result as a bitmap; every result here is one (or none). */
    public RequestCreator asBitmap() {
        return this;
    }

    /** Turns off the fade-in of a loaded image; nothing loads here, so nothing fades. */
    public RequestCreator noFade() {
        return this;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    /** Loads into the view through a target that sets the loaded bitmap. */
    public void into(final ImageView view, final BitmapImageViewTarget target) {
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
        // A placeholder set by resource id is not passed here, so onPrepareLoad gets null for it,
        // unlike Picasso, which passes that resource's drawable.
        target.onPrepareLoad(placeholder);
        picasso.enqueue(target, new Runnable() {
            @Override
            public void run() {
                picasso.pending.remove(target);
                if (!reportFailure()) {
                    // The error image is never passed here, unlike Picasso, which hands
                    // onBitmapFailed the drawable set through error().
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
                && listener.onLoadFailed(new java.io.IOException("no image service: " + url), url, true);
    }
}
