package com.sankuai.meituan.search.result;

import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Receives the dates chosen in the hotel calendar.
 */
public final class SearchResultFragment$19$1 implements HotelCalendarViewInterface.OnDateSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultFragment$19 parent;

    public SearchResultFragment$19$1(SearchResultFragment$19 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDatesSelected(long j, long j2, int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2), new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b0e71d66afade41edb596dd0bf27947d", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2), new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b0e71d66afade41edb596dd0bf27947d", new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The two times and the tab index are stored on every callback. Only when z is true is the
        // fragment marked loaded and the list refreshed, so other callbacks just record the
        // selection.
        SearchResultFragment.setLocationTime(this.parent.fragment, j);
        SearchResultFragment.setLocationUpdateTime(this.parent.fragment, j2);
        SearchResultFragment.setSelectedTabIndex(this.parent.fragment, i);
        if (z) {
            SearchResultFragment.markLoaded(this.parent.fragment, true);
            this.parent.fragment.refreshList();
        }
    }
}
