/*
 * Shows a selectable list of cinema brands in a dialog and tells a selector listener when the
 * dialog starts and when its view goes away. The brand list arrives as a JSON string in the
 * arguments under brands. onCreate parses it once into the adapter that createAdapter returns. A
 * SelectorBlockListener, set through setListener, gets onItemSelected for the CATEGORY block with
 * true in onStart and false in onDestroyView.
 */
package com.sankuai.meituan.search.result.cinema;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.GsonProvider;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;

import java.util.List;

public class CinemaBrandDialogFragment extends AbstractListSelectorDialogFragment implements SelectorBlockHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate, so createAdapter returns null if called before then.
     */
    private CinemaBrandAdapter adapter;
    /**
     * Null until setListener is called, and while null the start and destroy notices are skipped.
     */
    private SelectorBlockListener selectorListener;

    public CinemaBrandDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf43895ef272bcc6a389b657273bd7fb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf43895ef272bcc6a389b657273bd7fb", new Class[0], Void.TYPE);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "989418a1dbc9a67b5bfb9f3e84716851", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "989418a1dbc9a67b5bfb9f3e84716851", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The layout is inflated without a parent, so it is not attached to container here.
        return inflater.inflate(R.layout.search_cinema_category_layout, null);
    }

    public BaseListAdapter createAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a0981535e64e96ea8a99b394aeb4abc7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a0981535e64e96ea8a99b394aeb4abc7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // cinemaBrands stays null when there are no arguments, when the brands string is null or
        // empty, or when Gson throws while parsing. The adapter then receives that null.
        List<CinemaBrand> cinemaBrands = null;
        if (getArguments() != null) {
            String brandsString = getArguments().getString("brands");
            if (!TextUtils.isEmpty(brandsString)) {
                try {
                    // The anonymous TypeToken subclass carries the generic List<CinemaBrand> type
                    // to Gson, which a plain List.class could not express.
                    cinemaBrands = GsonProvider.gson.fromJson(brandsString, new TypeToken<List<CinemaBrand>>() {
                    }.getType());
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        // A new adapter is made on each onCreate, so a recreated fragment parses its arguments
        // again rather than keeping an older list.
        adapter = new CinemaBrandAdapter(getContext());
        adapter.setData(cinemaBrands);
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5101f229efcb077473a529320c22fe9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5101f229efcb077473a529320c22fe9", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        if (selectorListener != null) {
            // Sent each time the fragment starts, so a dialog that stops and starts again sends
            // true again.
            selectorListener.onItemSelected(SearchSelectorBlock.SelectorBlockType.CATEGORY, true);
        }
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18b4fba7162499d1b5294e434182eccf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18b4fba7162499d1b5294e434182eccf", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (selectorListener != null) {
            // The matching false notice is sent after the base class has handled the view's
            // teardown.
            selectorListener.onItemSelected(SearchSelectorBlock.SelectorBlockType.CATEGORY, false);
        }
    }

    @Override
    public final void setListener(SelectorBlockListener listener) {
        selectorListener = listener;
    }
}
