// Stand-in for the app's link helper (base library): links to the app's own screens, on the scheme
// and host that the app's manifest declares for them.
package com.meituan.android.base.util;

import android.content.Intent;
import android.net.Uri;

public final class UriUtils {
    static final String SCHEME = "imeituan";
    static final String HOST = "www.meituan.com";

    private UriUtils() {
    }

    /** A link to the app's screens, to which the caller adds the path and parameters. */
    public static Uri.Builder uriBuilder() {
        return new Uri.Builder().scheme(SCHEME).authority(HOST);
    }

    /** A link to one screen of the app, by its path. */
    public static final class Builder {
        private final Uri.Builder builder;

        public Builder(String path) {
            builder = uriBuilder().appendEncodedPath(path);
        }

        public Intent toIntent() {
            return new Intent(Intent.ACTION_VIEW, builder.build());
        }
    }
}
