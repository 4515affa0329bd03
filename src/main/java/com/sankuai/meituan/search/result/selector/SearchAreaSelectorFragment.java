/*
 * Area filter dialog. It gives the expandable selector base class an AreaSelectorPanel as its data
 * source. The panel's area list and selection counts survive recreation: they are written to the
 * saved-state Bundle as JSON and read back in onCreate. An optional SelectorBlockListener is told
 * when the dialog starts and when its view is destroyed. Set the listener through setListener
 * before onStart, or it misses the opening call.
 */
package com.sankuai.meituan.search.result.selector;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;

import java.util.List;
import java.util.Map;

public class SearchAreaSelectorFragment extends ExpandableSelectorDialogFragment implements SelectorBlockHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so a caller can assign the panel before the dialog is shown; onCreate replaces it
     * only when restoring from saved state.
     */
    public AreaSelectorPanel areaModel;
    private SelectorBlockListener filterBlock;

    public SearchAreaSelectorFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c405b13d4f97c9241c872ccea743171a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c405b13d4f97c9241c872ccea743171a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final ExpandableSelectorDialogFragment.SelectorDataSource getDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1863561b00dd51992589d95bbdab5452", 4611686018427387904L, new Class[0], ExpandableSelectorDialogFragment.SelectorDataSource.class)) {
            return (ExpandableSelectorDialogFragment.SelectorDataSource) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1863561b00dd51992589d95bbdab5452", new Class[0], ExpandableSelectorDialogFragment.SelectorDataSource.class);
        }
        // With no panel yet, a new empty one is built on each call and not stored, so nothing done
        // to it is kept.
        return this.areaModel == null ? new AreaSelectorPanel() : this.areaModel;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "832668d71f26874038b053807c716fb6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "832668d71f26874038b053807c716fb6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Nothing is written when no panel exists; onCreate then reads null strings, Gson returns
        // null for them, and the new panel keeps its defaults.
        if (this.areaModel != null) {
            bundle.putString("Areas", GsonHolder.gson.toJson(this.areaModel.areas));
            // Map keys are written as JSON strings, e.g. {12: 3} becomes {"12":3}; the Long key
            // type in onCreate's TypeToken turns them back into 12L.
            bundle.putString("CountMap", GsonHolder.gson.toJson(this.areaModel.selectedCounts));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d650f303433f57063d150a0300349705", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d650f303433f57063d150a0300349705", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // A null bundle means a first creation, so a panel assigned from outside stays; on restore
        // a fresh panel is filled from the keys saved in onSaveInstanceState.
        if (bundle != null) {
            this.areaModel = new AreaSelectorPanel();
            List<AreaResult.Area> list = (List) GsonHolder.gson.fromJson(bundle.getString("Areas"), new TypeToken<List<AreaResult.Area>>() {
            }.getType());
            if (list != null) {
                this.areaModel.areas = list;
            }
            Map<Long, Integer> map = (Map) GsonHolder.gson.fromJson(bundle.getString("CountMap"), new TypeToken<Map<Long, Integer>>() {
            }.getType());
            if (map != null) {
                this.areaModel.selectedCounts = map;
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a13656b995dad98f4623c18dcb47e7e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a13656b995dad98f4623c18dcb47e7e4", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        if (this.filterBlock != null) {
            // Reports the area block as open; onStart can run again after a stop, so true may
            // arrive more than once before the matching false.
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.AREA, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bd990574acb71f4070dfdb0611946fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bd990574acb71f4070dfdb0611946fe", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (this.filterBlock != null) {
            // Closing signal, sent after the base class has torn down its view, pairing with the
            // true from onStart.
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.AREA, false);
        }
    }

    @Override
    public final void setListener(SelectorBlockListener selectorBlockListener) {
        this.filterBlock = selectorBlockListener;
    }
}
