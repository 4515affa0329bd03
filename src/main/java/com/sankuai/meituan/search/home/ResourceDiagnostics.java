/*
 * Logs a hot-word rendering failure to Babel under the key "search_hot_word_error", appending the
 * list that AssetStringReader.readCookieNames reads from the fragment's AssetManager.
 */
package com.sankuai.meituan.search.home;

import android.support.v4.app.Fragment;

import com.meituan.android.common.babel.Babel;

import java.util.ArrayList;

/**
 * Reports a failure to render the hot words. Such a failure comes from a resource the running
 * package cannot find, so the report carries the exception and the asset paths that are loaded.
 */
final class ResourceDiagnostics {

    private ResourceDiagnostics() {
    }

    static void reportHotWordError(Fragment fragment, Exception e) {
        // Fragment.getResources throws while the fragment is detached, so a detached fragment
        // reports an empty list instead of failing inside the error path.
        ArrayList<String> assetPaths = fragment.getActivity() != null
                ? AssetStringReader.readCookieNames(fragment.getResources().getAssets()) : new ArrayList<String>();
        Babel.log("search_hot_word_error", e + " assets=" + assetPaths);
    }
}
