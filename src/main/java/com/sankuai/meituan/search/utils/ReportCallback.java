/*
 * Handles responses to requests whose body is ignored and sends failures to
 * SearchTracker.Reporter.report, together with the reporter given at construction. A successful
 * response does nothing. An unsuccessful or null response reports its HTTP status code, and a
 * transport failure reports the throwable's message.
 */
package com.sankuai.meituan.search.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/**
 * 上报回调统一处理
 */
public final class ReportCallback implements Callback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged to every report call; nothing in this class checks it for null.
     */
    public final SearchTracker.Reporter reporter;

    public ReportCallback(SearchTracker.Reporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false,
                "9e7259fd4ad9a48096fcbb0c0ae7a2db", 4611686018427387904L, new Class[]{Call.class, Response.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false,
                    "9e7259fd4ad9a48096fcbb0c0ae7a2db", new Class[]{Call.class, Response.class}, void.class);
        } else if (response == null || !response.isSuccessful()) {
            // A null response reports an empty string; otherwise the status code is reported as
            // text, so 404 becomes "404".
            SearchTracker.Reporter.report(reporter, response == null ? "" : String.valueOf(response.code()));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false,
                "778a8f8dc8475f994c500fd7490e5a9f", 4611686018427387904L, new Class[]{Call.class, Throwable.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false,
                    "778a8f8dc8475f994c500fd7490e5a9f", new Class[]{Call.class, Throwable.class}, void.class);
        } else {
            // A null throwable reports an empty string; a throwable whose getMessage returns null
            // passes that null on.
            SearchTracker.Reporter.report(reporter, t == null ? "" : t.getMessage());
        }
    }
}
