/*
 * Toggles the host's tips between expanded and collapsed on each click, reading and changing that
 * state only through LandmarkHeaderTips' static accessors. Before toggling, it gives PatchProxy
 * the first chance to handle the click and then notifies the host's location listener.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击Tips时展开或收起地点列表。
 */
public final class LandmarkHeaderTipsClickListener implements View.OnClickListener {

    /**
     * PatchProxy consults this field. When isSupport returns true, accessDispatch handles the
     * click and the method returns before any of its own steps.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LandmarkHeaderTips host;

    public LandmarkHeaderTipsClickListener(LandmarkHeaderTips host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "261485035c46cb1815ec67b514b2697f", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "261485035c46cb1815ec67b514b2697f", new Class[]{View.class}, Void.TYPE);
            return;
        }

        // The location listener receives the drop-down icon as its view rather than v. It runs
        // before the toggle, so it still sees the old expanded state.
        if (LandmarkHeaderTips.getShowLocationListener(host) != null) {
            LandmarkHeaderTips.getShowLocationListener(host).onClick(LandmarkHeaderTips.getDropDownIcon(host));
        }
        if (!LandmarkHeaderTips.isExpanded(host)) {
            LandmarkHeaderTips.expand(host);
        } else {
            LandmarkHeaderTips.collapseTips(host);
        }
    }

}
