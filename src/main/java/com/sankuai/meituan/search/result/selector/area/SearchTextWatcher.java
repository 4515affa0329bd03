/*
 * Drives the fragment's suggestion list from its search field. After each edit, non-empty text
 * shows the suggestion container and asks the fragment to load suggestions for that text. Empty
 * text destroys loader 11, empties the adapter's POI list, hides the container and resets the
 * fragment's result views. Only afterTextChanged does any work, and the other two TextWatcher
 * callbacks are empty. The watcher reads the fragment's suggestionContainer and suggestionAdapter
 * directly, so both must be set up before the text can change.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.search.result.selector.area.adapter.PoiListAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchLocatePoiFragment fragment;

    public SearchTextWatcher(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "21bec0f036f2645c167002c3cd4357a9", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "21bec0f036f2645c167002c3cd4357a9", new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // Edits that arrive after the fragment is detached are ignored, because its loader manager
        // and views may not be usable then.
        if (!fragment.isAdded()) {
            return;
        }
        // Each edit with text starts a load for the whole current string. For example, typing "b"
        // after "a" loads for "ab", not just for "b".
        if (!TextUtils.isEmpty(editable.toString())) {
            fragment.suggestionContainer.setVisibility(View.VISIBLE);
            fragment.loadSuggestions(editable.toString());
        } else {
            // A destroyed loader no longer delivers results, so it cannot refill the list that is
            // cleared next.
            fragment.getLoaderManager().destroyLoader(11);
            PoiListAdapter adapter = fragment.suggestionAdapter;
            // Clearing the adapter has its own patch hook under PoiListAdapter's redirect field.
            // Without a patch, the list is cleared and the adapter notified only when there are
            // entries, so an already empty list causes no redraw.
            if (PatchProxy.isSupport(new Object[0], adapter, PoiListAdapter.patchRedirect, false, "2f723ecda223c7266008037f0478484a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], adapter, PoiListAdapter.patchRedirect, false, "2f723ecda223c7266008037f0478484a", new Class[0], Void.TYPE);
            } else if (!CollectionUtils2.isEmpty(adapter.poiList)) {
                adapter.poiList.clear();
                adapter.notifyDataSetChanged();
            }
            fragment.suggestionContainer.setVisibility(View.GONE);
            fragment.setResultVisibility(false, false, false);
        }
    }
}
