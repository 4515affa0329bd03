/*
 * Click handler for a TravelAccurateHeaderView as a whole. When the header's extension has a
 * non-empty iUrl, it builds an Intent for that extension and has the header launch it; with an
 * empty or null iUrl a click does nothing.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.utils.SearchIntents;

public final class HeaderClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    public final TravelAccurateHeaderView header;

    public HeaderClickListener(TravelAccurateHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        // A patch supporting this method replaces the whole click handling.
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "9846b8f4003aa07b09ee0e79743bdd68", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "9846b8f4003aa07b09ee0e79743bdd68", new Class[]{View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(TravelAccurateHeaderView.getAccurateExtension(header).iUrl)) {
            // intentForModel receives the whole extension, not only iUrl; the empty-link check
            // above is the only guard before it.
            Intent intent = SearchIntents.intentForModel(TravelAccurateHeaderView.getAccurateExtension(header));
            // The header's static launchIntent starts the Intent.
            TravelAccurateHeaderView.launchIntent(header, intent);
        }
    }
}
