/*
 * Renders a search-result entry that lists related queries. createHolder wraps a
 * RelevantQueryLayout built from the adapter's context and filter. bindView fills it from
 * element.displayInfo.itemRelevant and the adapter's current query, growing or shrinking the
 * layout's rows so each bind reuses the views already there. mgeView does nothing. Each method
 * first asks PatchProxy whether the call is redirected through changeQuickRedirect, and runs its
 * own body only when it is not.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;
import com.sankuai.model.CollectionUtils;

public class ItemRelevant extends BaseItem<BaseItem.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemRelevant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "240e6d3dc2f88943d24a62f42d302023", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "240e6d3dc2f88943d24a62f42d302023", new Class[0], Void.TYPE);
        }
    }

    @Override
    public BaseItem.ViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem element) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, element}, this, changeQuickRedirect, false, "df72616993ac71e5ede5e7b761e8f828", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, BaseItem.ViewHolder.class)) {
            return (BaseItem.ViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, element}, this, changeQuickRedirect, false, "df72616993ac71e5ede5e7b761e8f828", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, BaseItem.ViewHolder.class);
        }
        // The holder's itemView is the layout itself rather than inflated XML, which bindView
        // relies on when it casts holder.itemView back to RelevantQueryLayout.
        return new BaseItem.ViewHolder(new RelevantQueryLayout(this.adapter.getContext(), this.adapter.getFilter()));
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, BaseItem.ViewHolder holder, SearchResultItem element) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, element}, this, changeQuickRedirect, false, "b12a60fa0e96ea0a1a4ec006f5f41614", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, BaseItem.ViewHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, element}, this, changeQuickRedirect, false, "b12a60fa0e96ea0a1a4ec006f5f41614", new Class[]{Context.class, ViewGroup.class, BaseItem.ViewHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        // element.displayInfo is dereferenced without a check, so it must be non-null here; only
        // itemRelevant is null-checked below.
        RelevantQueryLayout container = (RelevantQueryLayout) holder.itemView;
        SearchRelevantQueryResult relevant = element.displayInfo.itemRelevant;
        String query = this.adapter.getQuery();
        // When the layout's own redirect accepts the (relevant, query) pair, that dispatch
        // replaces the whole rebuild below, but the click listener is still cleared and true is
        // still returned.
        if (PatchProxy.isSupport(new Object[]{relevant, query}, container, RelevantQueryLayout.changeQuickRedirect, false, "7777af3da68dd1e61fb77276239f4049", 4611686018427387904L, new Class[]{SearchRelevantQueryResult.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{relevant, query}, container, RelevantQueryLayout.changeQuickRedirect, false, "7777af3da68dd1e61fb77276239f4049", new Class[]{SearchRelevantQueryResult.class, String.class}, Void.TYPE);
        } else if (relevant != null && !CollectionUtils.isEmpty(relevant.relevantQueryList)) {
            container.setVisibility(View.VISIBLE);
            // Show at most 10 related queries, reusing the rows already in the layout
            int count = Math.min(relevant.relevantQueryList.size(), 10);
            int childCount = container.getChildCount();
            // surplus is the number of rows beyond what is needed: 7 existing rows with 4 queries
            // gives 3, while 2 rows with 5 queries gives -3.
            int surplus = childCount - count;
            if (surplus > 0) {
                // Extra rows are dropped from the front, so with 7 rows and 4 queries the rows
                // left at indexes 0 to 3 are rebound to queries 0 to 3.
                container.removeViews(0, surplus);
                for (int i = 0; i < count; i++) {
                    container.bindQuery((TextView) container.getChildAt(i), relevant.relevantQueryList.get(i), query);
                }
            } else {
                // Here childCount is at most count, so every existing row has a matching query;
                // with 2 rows and 5 queries, rows 0 and 1 get queries 0 and 1.
                for (int i = 0; i < childCount; i++) {
                    container.bindQuery((TextView) container.getChildAt(i), relevant.relevantQueryList.get(i), query);
                }
                // Continues from the old childCount and adds one row per remaining query, which is
                // indexes 2, 3 and 4 in that example; each row is bound before it is appended.
                for (; childCount < count; childCount++) {
                    // Inflating against container with attachToRoot false gives the row layout
                    // params for that parent while leaving addView to attach it.
                    TextView row = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.search_result_relevant_item, container, false);
                    container.bindQuery(row, relevant.relevantQueryList.get(childCount), query);
                    container.addView(row);
                }
            }
        } else {
            // A null result or an empty list clears every row and hides the entry, so the next
            // non-empty bind rebuilds from zero rows.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        // Runs after every branch and removes any click listener on the whole container.
        container.setOnClickListener(null);
        return true;
    }

    /**
     * Left empty, so this item type does nothing here.
     */
    @Override
    public void mgeView(Context context, SearchResultItem element, View itemView, ViewGroup parent, SearchResultBaseAdapter adapter) {
    }
}
