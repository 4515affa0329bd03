// Stand-in for the image loader's request listener: the first method hears of a failed load, the
// second of a loaded image; each returns true when it has handled the outcome itself.
package com.squareup.picasso;

public interface RequestListener {
    boolean a(Exception e, Object model, boolean isFirstResource);

    boolean a(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);
}
