/*
 * Click handler for the first nearby-merchant slot. It reads the HotWord that
 * HotWordView.bindHotWordHead stored in the clicked view's tag and reports it to that
 * HotWordView's listener with the stored position, tagIndex 0 and track type "nearby".
 */
package com.sankuai.meituan.search.home.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.model.SearchHotWordResult.HotWord;

public final class NearbyFirstClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    public final HotWordView hotWordView;

    public final int position;

    public NearbyFirstClickListener(HotWordView hotWordView, int position) {
        this.hotWordView = hotWordView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "488b7a920ad234229953146ad8965a45", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "488b7a920ad234229953146ad8965a45", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A view never bound with a word has no tag. Clicks on such a view, or clicks when no
        // listener is set, do nothing.
        HotWord hotWord = (HotWord) view.getTag();
        if (hotWord != null && HotWordView.getClickListener(hotWordView) != null) {
            HotWordView.getClickListener(hotWordView).onHotWordClick(hotWord, position, 0, "nearby");
        }
    }
}
