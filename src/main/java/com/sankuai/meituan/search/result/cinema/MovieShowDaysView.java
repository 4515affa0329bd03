/*
 * A container that inflates a layout holding a RecyclerView of show days and lets callers set and
 * read its CinemaDateAdapter. The RecyclerView's tag serves as shared state. The scroll listener
 * adds each x-axis scroll delta to that tag. syncScrollOffset later replays the total on another
 * RecyclerView and resets both tags to zero, so one strip can be moved to the same scroll position
 * as another.
 */
package com.sankuai.meituan.search.result.cinema;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public final class MovieShowDaysView extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null if a replacement took over the constructor, which is why setAdapter and
     * getAdapter check it.
     */
    private RecyclerView dayRecycler;

    public MovieShowDaysView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "81592d86b418c051f296f7d81542535b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "81592d86b418c051f296f7d81542535b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The layout is inflated into this view, so findViewById searches its new children. The
        // layout must contain a RecyclerView with id showdays, or the cast and the calls below
        // fail.
        inflate(context, R.layout.search_movie_cinema_date, this);
        this.dayRecycler = (RecyclerView) findViewById(R.id.showdays);
        this.dayRecycler.setLayoutManager(new WrapContentLinearLayoutManager(context, 0, false));
        // Declares that the RecyclerView's own size does not depend on its items, which lets it
        // skip relayout when adapter contents change.
        this.dayRecycler.setHasFixedSize(true);
        this.dayRecycler.addItemDecoration(new SpaceItemDecoration(20));
        this.dayRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            // accumulates the horizontal scroll offset in the view's tag
            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "f0b12d90cdcce738cf63ee3c833fc742", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "f0b12d90cdcce738cf63ee3c833fc742", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (recyclerView.getTag() == null) {
                    recyclerView.setTag(Integer.valueOf(dx));
                } else {
                    recyclerView.setTag(Integer.valueOf(((Integer) recyclerView.getTag()).intValue() + dx));
                }
            }
        });
    }

    /**
     * Scrolls the second RecyclerView by the first one's accumulated offset, along x only. It does
     * nothing when either view is null or when the first view's tag is missing or is not an
     * Integer.
     */
    public static void syncScrollOffset(RecyclerView recyclerView, RecyclerView recyclerView2) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, recyclerView2}, null, quickRedirect, true, "fd8596af044f3cf33db7697f49a9e6b1", 4611686018427387904L, new Class[]{RecyclerView.class, RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, recyclerView2}, null, quickRedirect, true, "fd8596af044f3cf33db7697f49a9e6b1", new Class[]{RecyclerView.class, RecyclerView.class}, Void.TYPE);
        } else if (recyclerView == null || recyclerView2 == null || recyclerView.getTag() == null || !(recyclerView.getTag() instanceof Integer)) {
        } else {
            recyclerView2.scrollBy(((Integer) recyclerView.getTag()).intValue(), 0);
            // Both tags are zeroed so the next sync applies only movement made after this one. The
            // target is cleared too because, if it tracks scrolls the same way, its tag would
            // otherwise count the scroll just applied.
            recyclerView.setTag(0);
            recyclerView2.setTag(0);
        }
    }

    public final void setAdapter(CinemaDateAdapter cinemaDateAdapter) {
        if (PatchProxy.isSupport(new Object[]{cinemaDateAdapter}, this, quickRedirect, false, "8017bd892c6327fb929b624dc503c2fa", 4611686018427387904L, new Class[]{CinemaDateAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaDateAdapter}, this, quickRedirect, false, "8017bd892c6327fb929b624dc503c2fa", new Class[]{CinemaDateAdapter.class}, Void.TYPE);
        } else if (this.dayRecycler != null) {
            this.dayRecycler.setAdapter(cinemaDateAdapter);
        }
    }

    public final CinemaDateAdapter getAdapter() {
        RecyclerView.Adapter adapter;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eefbc50ce79abc990fdde579f9047da2", 4611686018427387904L, new Class[0], CinemaDateAdapter.class)) {
            return (CinemaDateAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eefbc50ce79abc990fdde579f9047da2", new Class[0], CinemaDateAdapter.class);
        }
        // Returns null when the recycler is missing, has no adapter, or holds an adapter of
        // another type.
        if (this.dayRecycler == null || (adapter = this.dayRecycler.getAdapter()) == null || !(adapter instanceof CinemaDateAdapter)) {
            return null;
        }
        return (CinemaDateAdapter) adapter;
    }
}
