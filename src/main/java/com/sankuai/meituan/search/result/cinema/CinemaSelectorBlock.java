/*
 * A selector block that adds a strip of show dates to the base selector views and routes clicks
 * and date picks to a cinema-specific listener. setupViews builds the date strip once, then lets
 * the base class build its views. bindSelectorBlock calls setupViews and then mirrors another
 * block's selector text, visibility and enabled state onto this one. Date picks travel from the
 * CinemaDateAdapter's callback, through the static accessor, to the listener, which is read at the
 * moment of selection. When a listener is set, selector clicks are turned into a SelectorBlockType
 * for it.
 */
package com.sankuai.meituan.search.result.cinema;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;

public final class CinemaSelectorBlock extends SearchSelectorBlock {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null until setupViews first runs, and the adapter is created together with it.
     */
    public MovieShowDaysView movieShowDaysView;
    public CinemaDateAdapter movieShowDaysAdapter;
    /**
     * Optional; while it is null, clicks keep the base class's handling and date selections are
     * dropped.
     */
    private OnCinemaSelectorClickListener cinemaSelectorClickListener;

    public CinemaSelectorBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "7c5212644154a6be008ea9c1811b26f9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "7c5212644154a6be008ea9c1811b26f9", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.selector.SearchSelectorBlock
    public final void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b145ce5cd3874614a9ddfba8f04f1de1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b145ce5cd3874614a9ddfba8f04f1de1", new Class[0], Void.TYPE);
            return;
        }
        setOrientation(1);
        // The null check makes setupViews repeatable: bindSelectorBlock calls it on every bind,
        // and without the check each call would add another date strip.
        if (this.movieShowDaysView == null) {
            this.movieShowDaysView = new MovieShowDaysView(getContext());
            // The listener is looked up on each selection rather than captured here, so one set
            // later through setOnCinemaSelectorClickListener still receives the dates.
            this.movieShowDaysAdapter = new CinemaDateAdapter(null, new CinemaDateAdapter.DateSelectListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // com.sankuai.meituan.search.result.cinema.CinemaDateAdapter.DateSelectListener
                public final void onDateSelected(String date) {
                    if (PatchProxy.isSupport(new Object[]{date}, this, quickRedirect, false, "8c7cfd7d45c0a2aad9ca8efbbfab676c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{date}, this, quickRedirect, false, "8c7cfd7d45c0a2aad9ca8efbbfab676c", new Class[]{String.class}, Void.TYPE);
                    } else if (CinemaSelectorBlock.getOnCinemaSelectorClickListener(CinemaSelectorBlock.this) != null) {
                        CinemaSelectorBlock.getOnCinemaSelectorClickListener(CinemaSelectorBlock.this).onDateSelected(date);
                    }
                }
            });
            this.movieShowDaysView.setAdapter(this.movieShowDaysAdapter);
            // The strip starts hidden and takes no space until it is made visible.
            this.movieShowDaysView.setVisibility(View.GONE);
            // Added before super.setupViews runs, so the strip comes before any child the base
            // class adds afterwards.
            addView(this.movieShowDaysView);
        }
        super.setupViews();
    }

    public final void bindSelectorBlock(SearchSelectorBlock searchSelectorBlock) {
        if (PatchProxy.isSupport(new Object[]{searchSelectorBlock}, this, quickRedirect, false, "d218b0a6b792ba40200240f1f7f2c5bf", 4611686018427387904L, new Class[]{SearchSelectorBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchSelectorBlock}, this, quickRedirect, false, "d218b0a6b792ba40200240f1f7f2c5bf", new Class[]{SearchSelectorBlock.class}, Void.TYPE);
            return;
        }
        // Makes sure this block's views exist before their state is overwritten from the other
        // block.
        setupViews();
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY), getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY));
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA), getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA));
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.SORT), getSelectorView(SearchSelectorBlock.SelectorBlockType.SORT));
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER), getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER));
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER_NUMBER), getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER_NUMBER));
        // The containers of the two senior-filter views are copied as well. Both blocks must
        // return non-null views for these two types, because getParent is called on them directly.
        copyViewState((View) searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER).getParent(), (View) getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER).getParent());
        copyViewState((View) searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER_NUMBER).getParent(), (View) getSelectorView(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER_NUMBER).getParent());
        copyViewState(searchSelectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER), getSelectorView(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER));
    }

    public final void setOnCinemaSelectorClickListener(OnCinemaSelectorClickListener onCinemaSelectorClickListener) {
        this.cinemaSelectorClickListener = onCinemaSelectorClickListener;
    }

    /**
     * Static accessor through which the anonymous date listener reads the enclosing block's
     * private listener field.
     */
    public static OnCinemaSelectorClickListener getOnCinemaSelectorClickListener(CinemaSelectorBlock cinemaSelectorBlock) {
        return cinemaSelectorBlock.cinemaSelectorClickListener;
    }

    public final CinemaDateAdapter getMovieShowDaysAdapter() {
        return this.movieShowDaysAdapter;
    }

    /**
     * Copies text from source to target only when both are TextViews; visibility and enabled
     * state are always copied. A null on either side makes this a no-op.
     */
    private void copyViewState(View source, View target) {
        if (PatchProxy.isSupport(new Object[]{source, target}, this, quickRedirect, false, "c3b2433bab55eb6ded0726cdc4eaa3a6", 4611686018427387904L, new Class[]{View.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, target}, this, quickRedirect, false, "c3b2433bab55eb6ded0726cdc4eaa3a6", new Class[]{View.class, View.class}, Void.TYPE);
        } else if (source == null || target == null) {
        } else {
            if ((source instanceof TextView) && (target instanceof TextView)) {
                ((TextView) target).setText(((TextView) source).getText());
            }
            target.setVisibility(source.getVisibility());
            target.setEnabled(source.isEnabled());
        }
    }

    @Override // com.sankuai.meituan.search.result.selector.SearchSelectorBlock, android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "d3d036883dda9a3fa2d42fccf76bdcd0", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "d3d036883dda9a3fa2d42fccf76bdcd0", new Class[]{View.class}, Void.TYPE);
        } else if (this.cinemaSelectorClickListener == null) {
            super.onClick(view);
        } else {
            // Only the four ids below are mapped to a SelectorBlockType; a click on any other view
            // is ignored here and never reaches super.onClick.
            int id = view.getId();
            if (id == R.id.category) {
                this.cinemaSelectorClickListener.onSelectorClick(this, SearchSelectorBlock.SelectorBlockType.CATEGORY);
            } else if (id == R.id.area) {
                this.cinemaSelectorClickListener.onSelectorClick(this, SearchSelectorBlock.SelectorBlockType.AREA);
            } else if (id == R.id.sort) {
                this.cinemaSelectorClickListener.onSelectorClick(this, SearchSelectorBlock.SelectorBlockType.SORT);
            } else if (id == R.id.senior_filter) {
                this.cinemaSelectorClickListener.onSelectorClick(this, SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER);
            }
        }
    }

    /**
     * Adds a date callback to the base selector listener, so one object handles both selector
     * clicks and date picks.
     */
    public interface OnCinemaSelectorClickListener extends SearchSelectorBlock.SelectorBlockListener {
        void onDateSelected(String date);
    }
}
