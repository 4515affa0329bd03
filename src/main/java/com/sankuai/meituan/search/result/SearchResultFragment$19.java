package com.sankuai.meituan.search.result;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.common.ui.tab.TabBar;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

/**
 * Receives the loaded calendar implementations and puts the calendar view into the hotel tab bar.
 */
public final class SearchResultFragment$19 implements ServiceLoader.Callback<HotelCalendarViewInterface> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFragment fragment;

    public SearchResultFragment$19(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewsLoaded(List<HotelCalendarViewInterface> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "7f43c1b129a7dda3d3f6b207db66e26a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "7f43c1b129a7dda3d3f6b207db66e26a", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Only the first entry is used. A null or empty list leaves any calendar view set earlier
        // in place.
        if (list != null && !list.isEmpty()) {
            SearchResultFragment.setCalendarView(this.fragment, list.get(0));
        }
        if (SearchResultFragment.getCalendarView(this.fragment) != null) {
            SearchResultFragment.setEmptyView(this.fragment, (View) SearchResultFragment.getCalendarView(this.fragment).createView(SearchResultFragment.getCityController(this.fragment).getCityId(), this.fragment, new SearchResultFragment$19$1(this)));
            // createView may return nothing, and then no view is added.
            if (SearchResultFragment.getEmptyView(this.fragment) == null) {
                return;
            }
            SearchResultFragment.getEmptyView(this.fragment).setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            // Inserts only when the tab bar already has views and the search type is "hotel".
            if (SearchResultFragment.getTips2Block(this.fragment).getViewList() == null || SearchResultFragment.getTips2Block(this.fragment).getViewList().size() <= 0 || !TextUtils.equals(SearchResultFragment.getSearchType(this.fragment), "hotel")) {
                return;
            }
            // Insert the calendar view at the front of the tab bar
            TabBar tabBar = SearchResultFragment.getTips2Block(this.fragment);
            View view = SearchResultFragment.getEmptyView(this.fragment);
            // Same patch check as TabBar's own insert at index 0; when patched, the patch does the
            // insert.
            if (PatchProxy.isSupport(new Object[]{view, new Integer(0)}, tabBar, TabBar.changeQuickRedirect, false, "782c5fa07de0d20b8aaca9fb8b842937", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(0)}, tabBar, TabBar.changeQuickRedirect, false, "782c5fa07de0d20b8aaca9fb8b842937", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            if (view != null && tabBar.tabContainer != null && tabBar.tabItems != null && tabBar.tabItems.size() >= 0) {
                // Wrap-content size, vertically centred (16). The right margin is 10 scaled by
                // TabBar.density, e.g. density 3 gives 30px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(0, 0, (int) (10 * TabBar.density), 0);
                params.gravity = 16;
                view.setLayoutParams(params);
                // Index 0 places the calendar before all existing tabs.
                tabBar.tabContainer.addView(view, 0);
            }
        }
    }
}
