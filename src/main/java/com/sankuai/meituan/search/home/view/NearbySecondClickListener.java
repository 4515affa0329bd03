/*
 * Click handler for the second nearby-merchant slot. It works like NearbyFirstClickListener: it
 * reads the HotWord that HotWordView.bindHotWordHead tagged on the clicked view and reports it
 * with the stored position, tagIndex 1 and track type "nearby".
 */
package com.sankuai.meituan.search.home.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.model.SearchHotWordResult.HotWord;

public final class NearbySecondClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    public final HotWordView hotWordView;

    public final int position;

    public NearbySecondClickListener(HotWordView hotWordView, int position) {
        this.hotWordView = hotWordView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "1c7079190af281a1322f8b99940448a9", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "1c7079190af281a1322f8b99940448a9", new Class[]{View.class}, Void.TYPE);
            return;
        }
        HotWord hotWord = (HotWord) view.getTag();
        // The click is dropped when the view has no HotWord tag or the HotWordView has no
        // listener, so an unbound slot never reaches onHotWordClick.
        if (hotWord != null && HotWordView.getClickListener(hotWordView) != null) {
            HotWordView.getClickListener(hotWordView).onHotWordClick(hotWord, position, 1, "nearby");
        }
    }
}
