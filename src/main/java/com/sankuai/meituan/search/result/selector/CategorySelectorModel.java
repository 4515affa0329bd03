/*
 * Filters a category list down to the categories that have results, using counts keyed by category
 * id. The full list is kept in allCategories and the counts in the inherited countMap. Whichever
 * of setCategories and setCounts is called second writes the counts into the categories and hands
 * the superclass a filtered copy. Before any counts are known, the list goes to the superclass
 * unfiltered.
 */
package com.sankuai.meituan.search.result.selector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CategorySelectorModel extends CategorySelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unfiltered list as last given. Counts are written into its objects in place, so it also
     * carries the latest counts.
     */
    private List<CategoryResult.Category> allCategories;

    public CategorySelectorModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274c80c05ca222a1084324d2f7dd8257", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274c80c05ca222a1084324d2f7dd8257", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.selector.CategorySelector
    public final void setCategories(List<CategoryResult.Category> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "3a146e5f8f8ec5abd3bff3f2c9c40aea", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "3a146e5f8f8ec5abd3bff3f2c9c40aea", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.allCategories = list;
        // With counts already set, the new list is counted and filtered at once; otherwise it is
        // passed through as is.
        if (this.countMap != null) {
            applyCounts(this.allCategories, this.countMap);
            super.setCategories(pickNonZero(this.allCategories));
            return;
        }
        super.setCategories(list);
    }

    @Override // com.sankuai.meituan.search.result.selector.CategorySelector
    public final void setCounts(Map<Long, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "018c2e5b38631a966f8def359eec9772", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "018c2e5b38631a966f8def359eec9772", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        super.setCounts(map);
        // With no categories yet, the counts wait in countMap until the next setCategories call
        // applies them.
        if (CollectionUtils.isEmpty(this.allCategories)) {
            return;
        }
        // Reads the inherited countMap just after handing the map to the superclass, not the
        // argument itself.
        applyCounts(this.allCategories, this.countMap);
        super.setCategories(pickNonZero(this.allCategories));
    }

    /**
     * Sets count on every category and on each of its children by looking up the id in the map; an
     * id missing from the map gets 0. The list must be non-null.
     */
    private void applyCounts(List<CategoryResult.Category> list, Map<Long, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{list, map}, this, changeQuickRedirect, false, "af68d7f1ee2df9bb9872edf52fad7c71", 4611686018427387904L, new Class[]{List.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, map}, this, changeQuickRedirect, false, "af68d7f1ee2df9bb9872edf52fad7c71", new Class[]{List.class, Map.class}, Void.TYPE);
            return;
        }
        for (CategoryResult.Category category : list) {
            category.count = map.containsKey(category.id) ? map.get(category.id) : 0;
            if (!CollectionUtils.isEmpty(category.list)) {
                for (CategoryResult.Category category2 : category.list) {
                    category2.count = map.containsKey(category2.id) ? map.get(category2.id).intValue() : 0;
                }
            }
        }
    }

    // Copies the categories with a positive count and drops their children without one.
    public final List<CategoryResult.Category> pickNonZero(List<CategoryResult.Category> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "1405b2a7ed862296b1e84831b63831aa", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "1405b2a7ed862296b1e84831b63831aa", new Class[]{List.class}, List.class);
        }
        ArrayList arrayList = new ArrayList();
        // E.g. a parent with count 3 and children counted 2 and 0 yields a copy with one child; a
        // parent with count 0 is dropped along with all its children, even those with positive
        // counts.
        for (CategoryResult.Category category : list) {
            Integer num = category.count;
            if (num != null && num.intValue() > 0) {
                CategoryResult.Category copy = category.copy();
                arrayList.add(copy);
                if (!CollectionUtils.isEmpty(copy.list)) {
                    Iterator<CategoryResult.Category> childIterator = copy.list.iterator();
                    while (childIterator.hasNext()) {
                        Integer childCount = childIterator.next().count;
                        if (childCount == null || childCount.intValue() <= 0) {
                            // Removal goes through the iterator so the list can shrink while it is
                            // being walked.
                            childIterator.remove();
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
