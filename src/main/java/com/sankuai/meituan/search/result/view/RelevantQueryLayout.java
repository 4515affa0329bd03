/*
 * Tag-style layout of related search queries. The constructor sets dp-based padding, a background
 * colour, a maximum row count of -1 and 8dp gaps in both directions. bindQuery fills one TextView
 * per query, wires its click to the RelevantQueryCallback given at construction and reports the
 * query to SearchTracker. The static getListener returns the stored callback. The constructor and
 * bindQuery each check PatchProxy first and dispatch through it when a redirect exists.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DimenUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;

public final class RelevantQueryLayout extends TagsLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * May be null; bound buttons still show, but clicks on them then do nothing.
   */
  private RelevantQueryCallback listener;

  public static RelevantQueryCallback getListener(RelevantQueryLayout relevantQueryLayout) {
    return relevantQueryLayout.listener;
  }

  public RelevantQueryLayout(Context context, RelevantQueryCallback callback) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, "28cb88a418113817e3244612ac51d6f0", 6917529027641081856L, new Class[]{Context.class, RelevantQueryCallback.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, "28cb88a418113817e3244612ac51d6f0", new Class[]{Context.class, RelevantQueryCallback.class}, void.class);
    } else {
    this.listener = callback;

    // Padding is converted from dp to pixels for this context: 12 on the left and right, 14 on top
    // and 20 at the bottom.
    setPadding(
        DimenUtils.dp2px(context, 12f),
        DimenUtils.dp2px(context, 14f),
        DimenUtils.dp2px(context, 12f),
        DimenUtils.dp2px(context, 20f)
    );
    setBackgroundResource(R.color.search_result_background);
    setMaxRowCount(-1);
    setHorizontalSpace(TypedValue.COMPLEX_UNIT_DIP, 8);
    setVerticalSpace(TypedValue.COMPLEX_UNIT_DIP, 8);}
  }

  public void bindQuery(final TextView button, SearchRelevantQueryResult.RelevantQuery query, final String source) {
    if (PatchProxy.isSupport(new Object[]{button, query, source}, this, changeQuickRedirect, false, "878bdf61190695800e223abf5f0d8266", 4611686018427387904L, new Class[]{TextView.class, SearchRelevantQueryResult.RelevantQuery.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{button, query, source}, this, changeQuickRedirect, false, "878bdf61190695800e223abf5f0d8266", new Class[]{TextView.class, SearchRelevantQueryResult.RelevantQuery.class, String.class}, void.class);
    } else {
    // A null query, or one with an empty keyword, hides the button and returns early, so no click
    // listener is attached and nothing is tracked for it.
    if (query == null || TextUtils.isEmpty(query.keyword)) {
      button.setVisibility(GONE);
      return;
    }
    // item, button and source are captured by the anonymous listener below.
    final SearchRelevantQueryResult.RelevantQuery item = query;
    button.setVisibility(VISIBLE);
    button.setText(query.keyword);
    button.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "38ed96ae1188a0bee3f4c47ad6e1a3e0", 4611686018427387906L, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "38ed96ae1188a0bee3f4c47ad6e1a3e0", new Class[]{View.class}, void.class);
        } else
        if (listener != null) {
          listener.onQueryClick(button, item, source);
        }
      }
    });
    // Tracking runs on every bind of a non-empty query, so binding the same query again reports it
    // again.
    com.sankuai.meituan.search.utils.SearchTracker.trackRelevantQuery(getContext(), source, query);
    }
  }

  /**
   * Receives the clicked button, its query and the source string that was passed to bindQuery.
   */
  public interface RelevantQueryCallback {

    void onQueryClick(View view, SearchRelevantQueryResult.RelevantQuery relevantQuery, String source);
  }
}
