/*
 * Click listener that holds a tips block, its TabTips and a text. On each click it passes them,
 * together with the clicked view, to the static SearchTabTipsBlock.handleTipsClick. The create
 * factory just returns a new instance, and the listener keeps no other state.
 */
package com.sankuai.meituan.search.result.selector;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TabTips;

public final class TabTipsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String text;
    private final TabTips tips;
    private final SearchTabTipsBlock block;

    public TabTipsClickListener(SearchTabTipsBlock searchTabTipsBlock, TabTips tabTips, String text) {
        this.block = searchTabTipsBlock;
        this.tips = tabTips;
        this.text = text;
    }

    /**
     * The return type is the interface, so callers depend only on View.OnClickListener.
     */
    public static View.OnClickListener create(SearchTabTipsBlock searchTabTipsBlock, TabTips tabTips, String text) {
        if (PatchProxy.isSupport(new Object[]{searchTabTipsBlock, tabTips, text}, null, changeQuickRedirect, true, "7fbed0f2eaf3869bd1ade96bc49933c8", 4611686018427387904L, new Class[]{SearchTabTipsBlock.class, TabTips.class, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{searchTabTipsBlock, tabTips, text}, null, changeQuickRedirect, true, "7fbed0f2eaf3869bd1ade96bc49933c8", new Class[]{SearchTabTipsBlock.class, TabTips.class, String.class}, View.OnClickListener.class);
        }
        return new TabTipsClickListener(searchTabTipsBlock, tabTips, text);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a7a522a8334fb866f0b5b552a77864cf", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a7a522a8334fb866f0b5b552a77864cf", new Class[]{View.class}, Void.TYPE);
        } else {
            // All three values are fixed at construction, so every click on the same listener
            // forwards the same block, tips and text, and only the view changes.
            SearchTabTipsBlock.handleTipsClick(this.block, this.tips, this.text, view);
        }
    }
}
