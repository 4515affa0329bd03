package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;

/**
 * Holds the header and the entrance given when the listener was created. Every click uses this
 * pair, not a later bind.
 */
public final class ActionHeader$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActionHeader header;
    public final FoodAccurateExtension.EntranceAbstract entrance;

    public ActionHeader$1(ActionHeader actionHeader, FoodAccurateExtension.EntranceAbstract entranceAbstract) {
        this.header = actionHeader;
        this.entrance = entranceAbstract;
    }

    @Override
    public void onClick(View view) {
        // When a redirect is installed and supports this method, the call is dispatched to it and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7d6021fb50365af7f71419c1e957058b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7d6021fb50365af7f71419c1e957058b", new Class[]{View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.entrance.iUrl)) {
            ActionHeader.reportClick(this.header, this.entrance);
            ActionHeader.updateStatisticsTag(this.header, this.entrance);
            ActionHeader.openUrl(this.header, this.entrance.iUrl);
        }
    }
}
