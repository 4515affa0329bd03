/*
 * Click handler for the top extension of a LandmarkHeaderBlock. When the extension has a non-empty
 * iUrl, a click updates the search tag, reports the click and then opens that URL, all through
 * static methods of the block. With an empty iUrl a click does nothing. A PatchProxy redirect,
 * when present, replaces the whole handler.
 */
package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TopExtension;

public final class TopExtensionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandmarkHeaderBlock host;
    public final TopExtension extension;
    public final String tagName;
    /**
     * Passed to the click report unchanged.
     */
    public final String ste;

    public TopExtensionClickListener(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension topExtension, String tagName, String ste) {
        this.host = landmarkHeaderBlock;
        this.extension = topExtension;
        this.tagName = tagName;
        this.ste = ste;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "31c6035b8c7b2a4870a1d30e2c3cb92e", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "31c6035b8c7b2a4870a1d30e2c3cb92e", new Class[]{View.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(this.extension.iUrl)) {
        } else {
            LandmarkHeaderBlock.updateSearchTag(this.host, this.extension, this.tagName);
            // This header click is always reported with position 0.
            LandmarkHeaderBlock.reportHeaderClickTop(this.host, this.extension, this.ste, 0);
            LandmarkHeaderBlock.openUrl(this.host, this.extension.iUrl);
        }
    }
}
