// Stand-in for the app's intent helper (common utils): a link becomes a VIEW intent for it, which
// Android routes to whatever screen declares the link.
package com.sankuai.common.utils;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent createIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent fromUri(Uri uri) {
        return createIntent(uri);
    }

    public static Intent buildIntent(Uri uri) {
        return createIntent(uri);
    }

    public static Intent getIntent(Uri uri) {
        return createIntent(uri);
    }
}
