// Stand-in for the app's web page screen, which is not part of this feature: getIntent(url)
// makes the app link that opens a web page, imeituan://www.meituan.com/web?url=<url>.
package com.meituan.android.base.ui;

import android.content.Intent;
import android.net.Uri;

public class CommonWebViewActivity {
    public static Intent getIntent(String url) {
        Uri uri = new Uri.Builder().scheme("imeituan").authority("www.meituan.com").path("web")
                .appendQueryParameter("url", url).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
