/*
 * Handles a tap on a movie in a card's horizontal list. It looks up the tapped MovieInfo in the
 * adapter, records a tracking event, and passes the tap on to whatever listener the MovieCardView
 * holds at that moment. The card, adapter, keyword, extension and source are fixed at
 * construction.
 */
package com.sankuai.meituan.search.result.card;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.result.model.CardExtension.MovieInfo;
import com.sankuai.meituan.search.utils.SearchTracker;

public final class MovieAdapterItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MovieCardView.MovieListAdapter adapter;
    public final MovieCardView card;
    public final CardExtension extension;
    public final String keyword;
    public final String source;

    public MovieAdapterItemClickListener(MovieCardView card, MovieCardView.MovieListAdapter adapter, String keyword, CardExtension extension, String source) {
        this.card = card;
        this.adapter = adapter;
        this.keyword = keyword;
        this.extension = extension;
        this.source = source;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "788c0bc1a798b63fefd28d01b0a3fb59", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "788c0bc1a798b63fefd28d01b0a3fb59", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The item at position is cast to MovieInfo. A null item ends the handler with neither
        // tracking nor forwarding.
        MovieInfo item = (MovieInfo) adapter.getItem(position);
        if (item != null) {
            SearchTracker.trackItemClick(this.card.getContext(), this.keyword, this.extension, item.name, this.source, position);
            // The card's listener is read at click time through the static accessor, so a listener
            // set after this handler was wired is still used. With none set, only tracking
            // happens. The brand id passed on comes from extension.
            if (MovieCardView.getItemClickListener(this.card) != null) {
                MovieCardView.getItemClickListener(this.card).onMovieClick(view, this.extension.brandId, position, item);
            }
        }
    }
}
