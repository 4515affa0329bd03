package com.sankuai.meituan.search.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.utils.LayoutVisibilityObserver;

/**
 * Shows, hides and moves the voice view as the observed layout appears or goes away.
 */
public final class SearchFragmentV2$6 implements LayoutVisibilityObserver.VisibilityCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$6(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // com.sankuai.meituan.search.utils.LayoutVisibilityObserver.VisibilityCallback
    public final void onShown(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, "6da99b294c2f6279aa0299b3b4c7de99", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, "6da99b294c2f6279aa0299b3b4c7de99", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reset and the exposure event fire only when the view was not already visible, so
        // repeated callbacks do not report twice.
        if (SearchFragmentV2.getVoiceView(this.fragment).getVisibility() != 0) {
            SearchFragmentV2.getVoiceView(this.fragment).reset();
            // While suggestions are visible, the voice view stays hidden if the voice group is
            // enabled.
            if (SearchFragmentV2.isVoiceGroupEnabled(this.fragment) && SearchFragmentV2.getSuggestionListView(this.fragment).getVisibility() == 0) {
                SearchFragmentV2.getVoiceView(this.fragment).setVisibility(8);
            } else {
                SearchFragmentV2.getVoiceView(this.fragment).setVisibility(0);
            }
            StatisticsUtils.mgeViewEvent("b_1BoiS", null);
        }
        ViewGroup.LayoutParams layoutParams = SearchFragmentV2.getVoiceView(this.fragment).getLayoutParams();
        if (layoutParams != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            // The margin is the sum of both arguments, for example 600 and 40 give 640. Layout is
            // requested only when this value changes.
            if (layoutParams2.bottomMargin != i + i2) {
                layoutParams2.bottomMargin = i + i2;
                SearchFragmentV2.getVoiceView(this.fragment).requestLayout();
            }
        }
    }

    @Override // com.sankuai.meituan.search.utils.LayoutVisibilityObserver.VisibilityCallback
    public final void onHidden() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d204eecef8f9f3826c21c19eb19a9d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d204eecef8f9f3826c21c19eb19a9d3", new Class[0], Void.TYPE);
            return;
        }
        // Reset comes before hiding so the view is cleared by the next time it is shown.
        SearchFragmentV2.getVoiceView(this.fragment).reset();
        SearchFragmentV2.getVoiceView(this.fragment).setVisibility(8);
    }
}
