package com.sankuai.meituan.search.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.utils.LayoutVisibilityObserver;

/**
 * 软键盘弹出布局变化监听
 */
public final class SearchFragment$4 implements LayoutVisibilityObserver.VisibilityCallback {
    public static ChangeQuickRedirect redirectHolder;
    public final SearchFragment fragment;

    public SearchFragment$4(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShown(int keyboardHeight, int navigationBarHeight) {
        // A registered patch takes over the whole call and returns, so none of the body below
        // runs.
        if (PatchProxy.isSupport(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, redirectHolder, false, "5a44ed2f186f31bd7ec6bab51b5d7dc3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, redirectHolder, false, "5a44ed2f186f31bd7ec6bab51b5d7dc3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Already visible: only the margin is kept in step with the keyboard, with no reset and no
        // second view event, so repeated callbacks for a resized keyboard log nothing.
        if (SearchFragment.getVoiceView(this.fragment).getVisibility() == 0) {
            ViewGroup.LayoutParams layoutParams = SearchFragment.getVoiceView(this.fragment).getLayoutParams();
            // Margins are set only through FrameLayout params; null or other params leave the
            // position as it is.
            if (layoutParams != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                // Bottom margin is keyboard plus navigation bar height, e.g. 600 + 120 = 720.
                // Layout is requested only when that value changes.
                if (layoutParams2.bottomMargin != navigationBarHeight + keyboardHeight) {
                    layoutParams2.bottomMargin = navigationBarHeight + keyboardHeight;
                    SearchFragment.getVoiceView(this.fragment).requestLayout();
                    return;
                }
                return;
            }
            return;
        }
        // First showing: reset, make visible and log one view event, then position it above the
        // keyboard.
        SearchFragment.getVoiceView(this.fragment).reset();
        SearchFragment.getVoiceView(this.fragment).setVisibility(0);
        StatisticsUtils.mgeViewEvent("b_1BoiS", null);
        ViewGroup.LayoutParams layoutParams3 = SearchFragment.getVoiceView(this.fragment).getLayoutParams();
        if (layoutParams3 != null && (layoutParams3 instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
            if (layoutParams4.bottomMargin != navigationBarHeight + keyboardHeight) {
                layoutParams4.bottomMargin = navigationBarHeight + keyboardHeight;
                SearchFragment.getVoiceView(this.fragment).requestLayout();
            }
        }
    }

    @Override
    public final void onHidden() {
        if (PatchProxy.isSupport(new Object[0], this, redirectHolder, false, "8e5610430435223c7076af2932221101", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectHolder, false, "8e5610430435223c7076af2932221101", new Class[0], Void.TYPE);
            return;
        }
        // Reset before hiding, so the next onShown starts from a cleared view.
        SearchFragment.getVoiceView(this.fragment).reset();
        SearchFragment.getVoiceView(this.fragment).setVisibility(8);
    }
}
