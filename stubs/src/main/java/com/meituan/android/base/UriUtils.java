// Stand-in for the app's older link helper (base library): a link becomes a VIEW intent for it.
package com.meituan.android.base;

import android.content.Intent;
import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    public static Intent getIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
