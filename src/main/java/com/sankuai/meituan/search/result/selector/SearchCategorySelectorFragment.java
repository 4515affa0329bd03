/*
 * Category filter dialog. It builds a CategorySelectorModel from two JSON strings in the fragment
 * arguments and hands it to the expandable selector base class as its data source. It tells an
 * optional SelectorBlockListener when it starts and when its view is destroyed. Unlike the area
 * dialog it saves no state of its own, since the arguments are read again on each onCreate.
 */
package com.sankuai.meituan.search.result.selector;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;

import java.util.List;
import java.util.Map;

public class SearchCategorySelectorFragment extends ExpandableSelectorDialogFragment implements SelectorBlockHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only in onCreate; until then getDataSource falls back to an empty model.
     */
    private CategorySelectorModel categoryModel;
    private SelectorBlockListener filterBlock;

    public SearchCategorySelectorFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "195614389be44bf37bad98c58acd0753", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "195614389be44bf37bad98c58acd0753", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "979c136f3865df66bd41a32b37c8e183", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "979c136f3865df66bd41a32b37c8e183", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Rebuilt from the arguments on every creation, including after recreation, so the
        // arguments must carry the "Categories" list and the "CountMap" map as JSON.
        this.categoryModel = new CategorySelectorModel();
        List<CategoryResult.Category> list = (List) GsonHolder.gson.fromJson(getArguments().getString("Categories"), new TypeToken<List<CategoryResult.Category>>() {
        }.getType());
        // A missing key gives a null string, for which Gson returns null, so the model keeps its
        // own defaults for that part.
        if (list != null) {
            this.categoryModel.setCategories(list);
        }
        // Counts are keyed by Long id; the TypeToken turns JSON keys such as "7" back into 7L.
        Map<Long, Integer> map = (Map) GsonHolder.gson.fromJson(getArguments().getString("CountMap"), new TypeToken<Map<Long, Integer>>() {
        }.getType());
        if (map != null) {
            this.categoryModel.setCounts(map);
        }
    }

    @Override
    public final ExpandableSelectorDialogFragment.SelectorDataSource getDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c1c4220ed84aada491dc1dd7f7dc082", 4611686018427387904L, new Class[0], ExpandableSelectorDialogFragment.SelectorDataSource.class)) {
            return (ExpandableSelectorDialogFragment.SelectorDataSource) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c1c4220ed84aada491dc1dd7f7dc082", new Class[0], ExpandableSelectorDialogFragment.SelectorDataSource.class);
        }
        // A fallback model made here is new on each call and not kept.
        return this.categoryModel == null ? new CategorySelectorModel() : this.categoryModel;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1407e31cc8ee4824dc07f1a74031879e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1407e31cc8ee4824dc07f1a74031879e", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        if (this.filterBlock != null) {
            // Opening signal for the category block; it may repeat if the dialog is stopped and
            // started again.
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.CATEGORY, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e4c3f914dfbdaa22994016cc171e62d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e4c3f914dfbdaa22994016cc171e62d", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (this.filterBlock != null) {
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.CATEGORY, false);
        }
    }

    @Override
    public final void setListener(SelectorBlockListener selectorBlockListener) {
        // Held until replaced; it must be set before onStart for the listener to receive the
        // opening true.
        this.filterBlock = selectorBlockListener;
    }
}
