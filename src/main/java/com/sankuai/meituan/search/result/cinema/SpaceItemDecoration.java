/*
 * Gives every item in a RecyclerView the same gap on both sides along the scrolling axis of a
 * LinearLayoutManager: left and right when horizontal, top and bottom otherwise. Any other layout
 * manager gets no offsets from this decoration.
 */
package com.sankuai.meituan.search.result.cinema;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used directly as pixels; nothing here converts from dp.
     */
    private int spacing;

    public SpaceItemDecoration(int space) {
        if (PatchProxy.isSupport(new Object[]{new Integer(space)}, this, changeQuickRedirect, false, "cda56b93a5673413e25e849ed506848b", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(space)}, this, changeQuickRedirect, false, "cda56b93a5673413e25e849ed506848b", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.spacing = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "20bb6b3c16b0b0875309a3131a671e7f", 4611686018427387904L, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "20bb6b3c16b0b0875309a3131a671e7f", new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // GridLayoutManager extends LinearLayoutManager and so also gets offsets here; a
        // StaggeredGridLayoutManager does not, and its items keep the zero insets RecyclerView
        // starts from.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // 0 is LinearLayoutManager.HORIZONTAL. Both sides get the gap, so neighbours end up twice
            // the spacing apart and the outer edges one spacing.
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 0) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                // Vertical lists double up the same way: with spacing 10, two rows sit 20 apart
                // and the first row starts 10 below the top.
                outRect.bottom = spacing;
                outRect.top = spacing;
            }
        }
    }
}
