/*
 * Shows or hides a TagsLayout once, just before it is next drawn, based on its first child's
 * visible flag, and then unregisters itself from the view tree observer. A registered PatchProxy
 * patch replaces this whole decision.
 */
package com.sankuai.meituan.search.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagsVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and final: other code can reach the layout, but this listener always acts on the one
     * it was built with.
     */
    public final TagsLayout layout;

    public TagsVisibilityListener(TagsLayout tagsLayout) {
        this.layout = tagsLayout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0087c2aaa7eccddfe53bedbcc564748", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0087c2aaa7eccddfe53bedbcc564748", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only the first child's visible flag decides. An empty layout is hidden.
        if (this.layout.getChildCount() == 0 || !((TagsLayout.LayoutParams) this.layout.getChildAt(0).getLayoutParams()).visible) {
            // GONE rather than INVISIBLE, so the layout also gives up its space in the parent.
            this.layout.setVisibility(View.GONE);
        } else {
            this.layout.setVisibility(View.VISIBLE);
        }
        // Removing itself makes the check run once per registration; later changes to the children
        // are not re-evaluated unless the listener is added again.
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current draw pass go ahead with the new visibility.
        return true;
    }
}
