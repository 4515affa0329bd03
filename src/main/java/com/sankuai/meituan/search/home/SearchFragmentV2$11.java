/*
 * Click listener that records a click statistic through StatisticsUtils.mgeClickEvent with a fixed
 * event id.
 */
package com.sankuai.meituan.search.home;

import android.view.View;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchFragmentV2$11 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$11(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When PatchProxy finds a Robust patch for onClick, the patch runs instead and no event is
        // logged from here.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4dbb134dd8a6b0061f501352113bcc8d", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4dbb134dd8a6b0061f501352113bcc8d", new Class[]{View.class}, Void.TYPE);
        } else {
            // Null is passed as the second argument, so only the event id is given with the event.
            StatisticsUtils.mgeClickEvent("b_Y44e1", null);
        }
    }
}
