// Stand-in for the pull-to-refresh library's list: a ListView (id android.R.id.list) inside the
// support library's SwipeRefreshLayout, which does the pull gesture and the refreshing spinner.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The library's own class instead extends PullToRefreshAdapterViewBase, a LinearLayout that draws
 * its own pull header and loading layouts around the list.
 */
public class PullToRefreshListView extends SwipeRefreshLayout {
    /** Told each time the list lays out its rows anew. */
    public interface b extends View.OnLayoutChangeListener {
    }

    private final ListView listView;
    private b layoutChildrenListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setLayoutChildrenListener(b listener) {
        if (layoutChildrenListener != null) {
            listView.removeOnLayoutChangeListener(layoutChildrenListener);
        }
        layoutChildrenListener = listener;
        if (listener != null) {
            listView.addOnLayoutChangeListener(listener);
        }
    }
}
