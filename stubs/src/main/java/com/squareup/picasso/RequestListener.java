// Stand-in for the image loader's request listener: it hears of a failed load or of a loaded
// image; each method returns true when it has handled the outcome itself.
package com.squareup.picasso;

public interface RequestListener {
    boolean onLoadFailed(Exception e, Object model, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);
}
