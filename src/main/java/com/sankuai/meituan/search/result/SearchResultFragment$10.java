package com.sankuai.meituan.search.result;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.base.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.utils.SearchTracker;

/**
 * Click handler for a recent-visit entry; it holds the result whose recentVisitInfo supplies both
 * the tracking data and the link.
 */
public final class SearchResultFragment$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResult result;
    public final SearchResultFragment fragment;

    public SearchResultFragment$10(SearchResultFragment fragment, SearchResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        // When a patch is installed for this method, PatchProxy runs it instead and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f8139b5bb671e46d2c9208998b3816ab", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f8139b5bb671e46d2c9208998b3816ab", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Tracked before the login check, so every click is recorded, including one that only
        // leads to sign-in.
        SearchTracker.trackRecentVisitClick(this.fragment.getContext(), this.result.recentVisitInfo, this.result.stid);
        // Not logged in: open the sign-in page first
        if (!SearchResultFragment.getPassportService(this.fragment).isLoggedIn()) {
            Intent intent = new UriUtils.Builder("signin").toIntent();
            // Limits the sign-in intent to this app's own package so no other app can handle it.
            intent.setPackage(this.fragment.getActivity().getPackageName());
            this.fragment.startActivity(intent);
        } else if (!TextUtils.isEmpty(this.result.recentVisitInfo.iUrl)) {
            // Reached only when logged in with a non-empty iUrl. After signing in, the link is not
            // opened; the user must click again.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.result.recentVisitInfo.iUrl));
            intent2.addCategory("android.intent.category.DEFAULT");
            this.fragment.startActivity(intent2);
        }
    }
}
