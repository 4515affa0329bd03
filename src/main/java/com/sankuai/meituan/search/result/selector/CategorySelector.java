/*
 * Holds a two-level category tree for an expandable selector dialog: root categories, each with an
 * optional list of child categories. The roots are shown through one shared root adapter and the
 * children of one root through a child adapter. setCategories and setCounts store new data and
 * then call notifyAdapters, which refreshes whichever adapters exist so far. The adapters and the
 * find methods all read the same categories list on every call rather than keeping their own copy.
 * Static tables map category ids to drawable resource ids for callers to look up.
 */
package com.sankuai.meituan.search.result.selector;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.model.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CategorySelector extends ExpandableSelectorDialogFragment.SelectorDataSource {
    /**
     * Used by the methods below that begin with PatchProxy.isSupport. When that check succeeds,
     * the method returns the result of PatchProxy.accessDispatch and skips its own body. Otherwise
     * it runs the code in its else branch or after the early return.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by category id. Several ids share one drawable, for example 99 and 20626, and 4 and
     * 20383. LongSparseArray.get returns null for an id that was never put here, so callers must
     * handle a missing icon.
     */
    public static LongSparseArray<Integer> iconResIds;
    /**
     * Has the same key set as mapNormalIcons (-1, 99, 1, 2, 3, 4, 22, 20, 78), so any id found in
     * one table also has an entry in the other.
     */
    public static LongSparseArray<Integer> mapCurrentIcons;
    /**
     * Covers fewer ids than iconResIds. For example, 20626 and 20383 have entries there but not
     * here, so get returns null for them.
     */
    public static LongSparseArray<Integer> mapIcons;
    public static LongSparseArray<Integer> mapNormalIcons;
    /**
     * Stored as given by setCounts and returned by getCounts. It is null until setCounts is first
     * called.
     */
    protected Map<Long, Integer> countMap;
    /**
     * Shared, live source for both adapters and every find method. An index into this list is a
     * root position. Null means no data: counts read 0 and the finders return a not-found result.
     */
    public List<CategoryResult.Category> categories;
    /**
     * Created lazily by getGroupAdapter and reused after that, so notifyAdapters always reaches
     * the root list that was handed out.
     */
    private RootAdapter rootAdapter;
    /**
     * Replaced on every getChildAdapter call, so only the most recently created child adapter is
     * refreshed by notifyAdapters.
     */
    private ChildAdapter childAdapter;
    private boolean showRoot;
    /**
     * When false, hasChildren reports no children for a root with id 20, even if its list is
     * non-empty.
     */
    private boolean showHotelChildren;
    /**
     * -1 means no layout has been chosen yet. RootAdapter.getView swaps in the default root item
     * layout the first time it inflates a row.
     */
    private int rootLayoutId;
    /**
     * Same -1 convention as rootLayoutId, resolved by ChildAdapter.getView on its first inflation.
     */
    private int childLayoutId;

    static {
        // The icon tables are created and filled only in the else branch. If PatchProxy takes over
        // class initialization, all four static fields stay null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "22c5728c72afb3cbe49102640ba3a4b2",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "22c5728c72afb3cbe49102640ba3a4b2",
                    new Class[0], Void.TYPE);
        } else {
            iconResIds = new LongSparseArray<>();
            mapIcons = new LongSparseArray<>();
            mapNormalIcons = new LongSparseArray<>();
            mapCurrentIcons = new LongSparseArray<>();
            // Special ids -1, -2 and 0 are keys here as well. The find methods below treat root
            // ids -1 and -2 differently from ordinary ids.
            iconResIds.put(-1L, Integer.valueOf(R.drawable.ic_category_all));
            iconResIds.put(-2L, Integer.valueOf(R.drawable.ic_category_hot));
            iconResIds.put(0L, Integer.valueOf(R.drawable.ic_category_new));
            iconResIds.put(99L, Integer.valueOf(R.drawable.ic_category_movie));
            iconResIds.put(20626L, Integer.valueOf(R.drawable.ic_category_movie));
            iconResIds.put(1L, Integer.valueOf(R.drawable.ic_category_food));
            iconResIds.put(2L, Integer.valueOf(R.drawable.ic_category_entertainment));
            iconResIds.put(3L, Integer.valueOf(R.drawable.ic_category_live));
            iconResIds.put(4L, Integer.valueOf(R.drawable.ic_category_shop));
            iconResIds.put(20383L, Integer.valueOf(R.drawable.ic_category_shop));
            iconResIds.put(5L, Integer.valueOf(R.drawable.ic_category_other));
            iconResIds.put(22L, Integer.valueOf(R.drawable.ic_category_health));
            iconResIds.put(20L, Integer.valueOf(R.drawable.ic_category_hotel));
            iconResIds.put(78L, Integer.valueOf(R.drawable.ic_category_travel));
            iconResIds.put(195L, Integer.valueOf(R.drawable.ic_category_travel_around));
            iconResIds.put(387L, Integer.valueOf(R.drawable.ic_category_local_shopping));
            iconResIds.put(20007L, Integer.valueOf(R.drawable.ic_category_baby));
            iconResIds.put(20691L, Integer.valueOf(R.drawable.ic_category_pet));
            iconResIds.put(20485L, Integer.valueOf(R.drawable.ic_category_outbound_travel));
            iconResIds.put(20513L, Integer.valueOf(R.drawable.ic_category_vacation_travel));
            iconResIds.put(20285L, Integer.valueOf(R.drawable.ic_category_study_train));
            iconResIds.put(20178L, Integer.valueOf(R.drawable.ic_category_merry));
            iconResIds.put(20274L, Integer.valueOf(R.drawable.ic_category_medical));
            iconResIds.put(20375L, Integer.valueOf(R.drawable.ic_category_banquet));
            iconResIds.put(29L, Integer.valueOf(R.drawable.ic_category_photography));
            iconResIds.put(20252L, Integer.valueOf(R.drawable.ic_category_sport));
            iconResIds.put(20179L, Integer.valueOf(R.drawable.ic_category_home_decoration));
            iconResIds.put(27L, Integer.valueOf(R.drawable.ic_category_car));
            // The table for map use has a single entry per id. There are no aliases such as 20626
            // or 20383.
            mapIcons.put(-1L, Integer.valueOf(R.drawable.ic_category_all_for_map));
            mapIcons.put(-2L, Integer.valueOf(R.drawable.ic_category_hot_for_map));
            mapIcons.put(0L, Integer.valueOf(R.drawable.ic_category_new_for_map));
            mapIcons.put(99L, Integer.valueOf(R.drawable.ic_category_movie_for_map));
            mapIcons.put(1L, Integer.valueOf(R.drawable.ic_category_food_for_map));
            mapIcons.put(2L, Integer.valueOf(R.drawable.ic_category_entertainment_for_map));
            mapIcons.put(3L, Integer.valueOf(R.drawable.ic_category_live_for_map));
            mapIcons.put(4L, Integer.valueOf(R.drawable.ic_category_shop_for_map));
            mapIcons.put(5L, Integer.valueOf(R.drawable.ic_category_other_for_map));
            mapIcons.put(22L, Integer.valueOf(R.drawable.ic_category_health_for_map));
            mapIcons.put(20L, Integer.valueOf(R.drawable.ic_category_hotel_for_map));
            mapIcons.put(78L, Integer.valueOf(R.drawable.ic_category_travel_for_map));
            // Id -1 here and in mapCurrentIcons points to generic pin drawables rather than
            // category-specific ones.
            mapNormalIcons.put(-1L, Integer.valueOf(R.drawable.ic_pin_merchant));
            mapNormalIcons.put(99L, Integer.valueOf(R.drawable.ic_map_mode_category_movie_normal));
            mapNormalIcons.put(1L, Integer.valueOf(R.drawable.ic_map_mode_category_food_normal));
            mapNormalIcons.put(2L, Integer.valueOf(R.drawable.ic_map_mode_category_ktv_normal));
            mapNormalIcons.put(3L, Integer.valueOf(R.drawable.ic_map_mode_category_sevice_normal));
            mapNormalIcons.put(4L, Integer.valueOf(R.drawable.ic_map_mode_category_shopping_normal));
            mapNormalIcons.put(22L, Integer.valueOf(R.drawable.ic_map_mode_category_beauty_normal));
            mapNormalIcons.put(20L, Integer.valueOf(R.drawable.ic_map_mode_category_hotel_normal));
            mapNormalIcons.put(78L, Integer.valueOf(R.drawable.ic_map_mode_category_travel_normal));
            mapCurrentIcons.put(-1L, Integer.valueOf(R.drawable.ic_pin_default));
            mapCurrentIcons.put(99L, Integer.valueOf(R.drawable.ic_map_mode_category_movie_current));
            mapCurrentIcons.put(1L, Integer.valueOf(R.drawable.ic_map_mode_category_food_current));
            mapCurrentIcons.put(2L, Integer.valueOf(R.drawable.ic_map_mode_category_ktv_current));
            mapCurrentIcons.put(3L, Integer.valueOf(R.drawable.ic_map_mode_category_sevice_current));
            mapCurrentIcons.put(4L, Integer.valueOf(R.drawable.ic_map_mode_category_shopping_current));
            mapCurrentIcons.put(22L, Integer.valueOf(R.drawable.ic_map_mode_category_beauty_current));
            mapCurrentIcons.put(20L, Integer.valueOf(R.drawable.ic_map_mode_category_hotel_current));
            mapCurrentIcons.put(78L, Integer.valueOf(R.drawable.ic_map_mode_category_travel_current));
        }
    }

    /**
     * Sets the defaults: both show flags true and both layout ids at the -1 "not chosen" value.
     * categories and countMap remain null until their setters are called.
     */
    public CategorySelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7720ec3b42ec16b811a356187be583c",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7720ec3b42ec16b811a356187be583c",
                    new Class[0], Void.TYPE);
        } else {
            this.showRoot = true;
            this.showHotelChildren = true;
            this.rootLayoutId = -1;
            this.childLayoutId = -1;
        }
    }

    /**
     * Keeps the given list reference itself, so later changes a caller makes to that list reach
     * the adapters on their next read. They are only redrawn, however, after notifyAdapters runs.
     */
    public void setCategories(List<CategoryResult.Category> categories) {
        if (PatchProxy.isSupport(new Object[]{categories}, this, changeQuickRedirect, false, "cec1a99cd6d71c71e371c7a603b93019",
                4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categories}, this, changeQuickRedirect, false, "cec1a99cd6d71c71e371c7a603b93019",
                    new Class[]{List.class}, Void.TYPE);
        } else {
            // Store first, then notify. The adapters read this.categories during their refresh, so
            // the reverse order would redraw from the old list.
            this.categories = categories;
            notifyAdapters();
        }
    }

    // Returns {rootIndex, childIndex}; an index is -1 when not found.
    public final int[] findCategoryPosition(long parentCategoryId, long categoryId) {
        // Walks the roots in order and stops at the first root whose id equals parentCategoryId,
        // or equals categoryId when that id is not -1. Children of roots that do not match are
        // never searched. For roots [id 1 with children 10, 11], calling (1, 11) gives {0, 1}, and
        // calling (0, 11) gives {-1, -1}.
        if (PatchProxy.isSupport(new Object[]{new Long(parentCategoryId), new Long(categoryId)}, this, changeQuickRedirect, false, "a630679bcf6e12119cad6bd3257ac6f8", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Long(parentCategoryId), new Long(categoryId)}, this, changeQuickRedirect, false, "a630679bcf6e12119cad6bd3257ac6f8", new Class[]{Long.TYPE, Long.TYPE}, int[].class);
        } else {
            if (this.categories != null) {
                int n = this.categories.size();
                for (int i = 0; i < n; i++) {
                    CategoryResult.Category category = this.categories.get(i);
                    // The -1 guard stops a categoryId of -1 from selecting a root whose id is -1.
                    // Such a root can still match through parentCategoryId, so (-1, 5) picks it
                    // while (7, -1) skips it.
                    if (parentCategoryId == category.id.longValue() || (categoryId == category.id.longValue() && category.id.longValue() != -1L)) {
                        // Child ids are scanned only when isExpandable(i) holds. Otherwise a
                        // matching root is reported at position i with no child, even if
                        // categoryId is one of its children.
                        if (isExpandable(i)) {
                            int count = category.list.size();
                            for (int j = 0; j < count; j++) {
                                if (categoryId == category.list.get(j).id.longValue()) {
                                    return new int[]{i, j};
                                }
                            }
                        }
                        // The matched root ends the search even when the child was not found.
                        // Calling (1, 12) on the example above gives {0, -1}, and a later root
                        // that holds 12 is not reached.
                        return new int[]{i, -1};
                    }
                }
            }
            // Reached when categories is null or no root matched. Both indexes are -1.
            return new int[]{-1, -1};
        }
    }

    // Returns the root category that is or contains the given id.
    public final CategoryResult.Category findTopCategory(long cid) {
        // For each root, checks the root id before its children and returns the root in both
        // cases. The first root in list order wins. With roots [id 1 with children 10, 11] and [id
        // 2], cid 11 returns root 1, cid 2 returns root 2, and cid 99 returns null.
        if (PatchProxy.isSupport(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "4e325bb3b4e05e78834cf3b41e1b309f", 4611686018427387904L, new Class[]{Long.TYPE}, CategoryResult.Category.class)) {
            return (CategoryResult.Category) PatchProxy.accessDispatch(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "4e325bb3b4e05e78834cf3b41e1b309f", new Class[]{Long.TYPE}, CategoryResult.Category.class);
        } else if (!CollectionUtils.isEmpty(this.categories)) {
            for (CategoryResult.Category category : this.categories) {
                if (category.id.longValue() == cid) {
                    return category;
                }
                // Children of a root with id -2 are never searched. An id that appears only under
                // that root yields null, while the -2 root itself can still match by its own id.
                if (category.id.longValue() != -2L && category.list != null) {
                    for (CategoryResult.Category categoryChild : category.list) {
                        if (categoryChild.id.longValue() == cid) {
                            return category;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Uses the same walk and the same -2 rule as findTopCategory, but a child match returns the
     * child itself. With the example from findTopCategory, cid 11 returns category 11 here instead
     * of root 1.
     */
    public final CategoryResult.Category findCategory(long cid) {
        if (PatchProxy.isSupport(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "e6c074b1c8832752274b42da173a49d0", 4611686018427387904L, new Class[]{Long.TYPE}, CategoryResult.Category.class)) {
            return (CategoryResult.Category) PatchProxy.accessDispatch(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "e6c074b1c8832752274b42da173a49d0", new Class[]{Long.TYPE}, CategoryResult.Category.class);
        } else if (!CollectionUtils.isEmpty(this.categories)) {
            for (CategoryResult.Category category : this.categories) {
                if (category.id.longValue() == cid) {
                    return category;
                }
                if (category.id.longValue() != -2L && category.list != null) {
                    for (CategoryResult.Category categoryChild : category.list) {
                        if (categoryChild.id.longValue() == cid) {
                            return categoryChild;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Replaces the map and then refreshes the adapters, so rows are redrawn after every call,
     * including a call with null.
     */
    public void setCounts(Map<Long, Integer> countMap) {
        if (PatchProxy.isSupport(new Object[]{countMap}, this, changeQuickRedirect, false, "c0a90578e79a76a8489afe62fffae3c0", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{countMap}, this, changeQuickRedirect, false, "c0a90578e79a76a8489afe62fffae3c0", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        this.countMap = countMap;
        notifyAdapters();
    }

    public final Map<Long, Integer> getCounts() {
        return this.countMap;
    }

    /**
     * Only adapters already created are refreshed. Before getGroupAdapter or getChildAdapter has
     * been called this does nothing, and older child adapters are not reached.
     */
    public final void notifyAdapters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f0299f34cb150114ce9d299d21603ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f0299f34cb150114ce9d299d21603ea", new Class[0], Void.TYPE);
            return;
        }
        if (this.rootAdapter != null) {
            this.rootAdapter.notifyDataSetChanged();
        }
        if (this.childAdapter != null) {
            this.childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when the root at rootPosition has a non-empty child list and is not id 20 with
     * showHotelChildren false. For example, root 20 with three children and the flag off gives
     * false. A null categories list also gives false.
     */
    @Override
    public final boolean hasChildren(int rootPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rootPosition)}, this, changeQuickRedirect, false, "ccb8d17ebb86c5b5ffc3394007d2e7a3", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(rootPosition)}, this, changeQuickRedirect, false, "ccb8d17ebb86c5b5ffc3394007d2e7a3", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (this.categories == null) {
            return false;
        } else {
            // rootPosition must lie within the categories list. List.get throws
            // IndexOutOfBoundsException otherwise, because no range check is made here.
            List<CategoryResult.Category> children = this.categories.get(rootPosition).list;
            boolean isHotelCategory = this.categories.get(rootPosition).id.longValue() == 20;
            return (children == null || children.isEmpty() || (isHotelCategory && !this.showHotelChildren)) ? false : true;
        }
    }

    /**
     * Returns the same RootAdapter instance on every call, creating it on first use so
     * notifyAdapters can later reach it.
     */
    @Override
    public final ListAdapter getGroupAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "799001a7c3c513f57d325fae4790342b", 4611686018427387904L, new Class[0], RootAdapter.class)) {
            return (RootAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "799001a7c3c513f57d325fae4790342b", new Class[0], RootAdapter.class);
        }
        if (this.rootAdapter == null) {
            this.rootAdapter = new RootAdapter();
        }
        return this.rootAdapter;
    }

    /**
     * Builds a fresh adapter bound to rootPosition each time and makes it the one notifyAdapters
     * refreshes.
     */
    @Override
    public final ListAdapter getChildAdapter(int rootPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rootPosition)}, this, changeQuickRedirect, false, "6097665325eebb6c9672bbcbb2de27d8", 4611686018427387904L, new Class[]{Integer.TYPE}, ChildAdapter.class)) {
            return (ChildAdapter) PatchProxy.accessDispatch(new Object[]{new Integer(rootPosition)}, this, changeQuickRedirect, false, "6097665325eebb6c9672bbcbb2de27d8", new Class[]{Integer.TYPE}, ChildAdapter.class);
        }
        this.childAdapter = new ChildAdapter(rootPosition);
        return this.childAdapter;
    }

    /**
     * Shows one row per root category, reading the outer categories list on each call, so a
     * refresh after setCategories is enough to show new roots.
     */
    public class RootAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RootAdapter() {
            if (PatchProxy.isSupport(new Object[]{CategorySelector.this}, this, changeQuickRedirect, false, "2b71d2562793d87fc941feb994809af0", 6917529027641081856L, new Class[]{CategorySelector.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CategorySelector.this}, this, changeQuickRedirect, false, "2b71d2562793d87fc941feb994809af0", new Class[]{CategorySelector.class}, Void.TYPE);
            }
        }

        /**
         * Returns null when categories is null.
         */
        @Override
        public Object getItem(int position) {
            return getRootCategory(position);
        }

        /**
         * Row ids are the root category ids. When categories is null the id is 0, which differs
         * from the -1 that ChildAdapter uses for a missing row.
         */
        @Override
        public long getItemId(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2d674f273df939214c055e8422d8dced", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2d674f273df939214c055e8422d8dced", new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
            }
            CategoryResult.Category category = getRootCategory(position);
            if (category == null) {
                return 0L;
            }
            return category.id.longValue();
        }

        /**
         * Returns 0 while categories is null, so an adapter attached before setCategories shows an
         * empty list.
         */
        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c77d41f925b6ffbdd81a4940969a74e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c77d41f925b6ffbdd81a4940969a74e", new Class[0], Integer.TYPE)).intValue();
            }
            if (CategorySelector.this.categories != null) {
                return CategorySelector.this.categories.size();
            }
            return 0;
        }

        /**
         * Checks only for a null list, not the range of position. Callers must pass a position
         * below getCount().
         */
        public final CategoryResult.Category getRootCategory(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "eb906ef32f841e577873cdd3a85aea7a", 4611686018427387904L, new Class[]{Integer.TYPE}, CategoryResult.Category.class)) {
                return (CategoryResult.Category) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "eb906ef32f841e577873cdd3a85aea7a", new Class[]{Integer.TYPE}, CategoryResult.Category.class);
            } else if (CategorySelector.this.categories == null) {
                return null;
            } else {
                return CategorySelector.this.categories.get(position);
            }
        }

        /**
         * Reuses convertView when one is given and inflates a row only when none is available. The
         * row text is set on every call, so a recycled row shows the current root's name.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "26e8afe95fa6a8e17c0e5267eaf2447c", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "26e8afe95fa6a8e17c0e5267eaf2447c", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            } else {
                if (convertView == null) {
                    // The layout id is resolved once and written back to the outer field, so every
                    // later inflation, from this or any later RootAdapter, uses the same value.
                    if (CategorySelector.this.rootLayoutId == -1) {
                        CategorySelector.this.rootLayoutId = R.layout.search_category_root_item;
                    }
                    convertView = LayoutInflater.from(parent.getContext()).inflate(CategorySelector.this.rootLayoutId, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.name)).setText(getRootCategory(position).name);
                return convertView;
            }
        }
    }

    /**
     * Shows the children of the root at a fixed index, not a fixed Category object. After
     * setCategories it shows whatever root now sits at that index, or nothing if the index is out
     * of range.
     */
    public class ChildAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Index into the outer categories list, checked against its current size on every read.
         */
        private int categoryIndex;

        public ChildAdapter(int categoryIndex) {
            if (PatchProxy.isSupport(new Object[]{CategorySelector.this, new Integer(categoryIndex)}, this, changeQuickRedirect, false, "e9cc0652056eff1ddefe60f8344d7b9e", 6917529027641081856L, new Class[]{CategorySelector.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CategorySelector.this, new Integer(categoryIndex)}, this, changeQuickRedirect, false, "e9cc0652056eff1ddefe60f8344d7b9e", new Class[]{CategorySelector.class, Integer.TYPE}, Void.TYPE);
            } else {
                this.categoryIndex = categoryIndex;
            }
        }

        @Override
        public Object getItem(int position) {
            return getChildCategory(position);
        }

        /**
         * Returns the child's id, or -1 when the position has no child.
         */
        @Override
        public long getItemId(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d6f66a33d228183975dd7408011b909c", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d6f66a33d228183975dd7408011b909c", new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
            }
            return getChildCategory(position) != null ? getChildCategory(position).id.longValue() : -1L;
        }

        /**
         * Returns 0 for an empty or missing child list, so a root without children yields a list
         * with no rows.
         */
        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00da4f7ec20b653190d42ba27bb5f8db", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00da4f7ec20b653190d42ba27bb5f8db", new Class[0], Integer.TYPE)).intValue();
            } else if (CollectionUtils.isEmpty(getChildCategories())) {
                return 0;
            } else {
                return getChildCategories().size();
            }
        }

        /**
         * Returns an empty list when the bound root cannot be found. Otherwise it returns the
         * root's own list as it is, which may be null, and callers here guard that through
         * CollectionUtils.isEmpty.
         */
        private List<CategoryResult.Category> getChildCategories() {
            List<CategoryResult.Category> list;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f9489e774ab994709b44dfbc0602a81", 4611686018427387904L, new Class[0], List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f9489e774ab994709b44dfbc0602a81", new Class[0], List.class);
            }
            CategoryResult.Category rootCategory = getRootCategory();
            if (rootCategory != null) {
                list = rootCategory.list;
            } else {
                list = Collections.emptyList();
            }
            return list;
        }

        /**
         * Returns null instead of throwing when the list is null or the index is negative or too
         * large. With three roots, index 3 gives null.
         */
        private CategoryResult.Category getRootCategory() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96ce1869ad1e60f0ffdf20d72d4187e3", 4611686018427387904L, new Class[0], CategoryResult.Category.class)) {
                return (CategoryResult.Category) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96ce1869ad1e60f0ffdf20d72d4187e3", new Class[0], CategoryResult.Category.class);
            }
            if (CategorySelector.this.categories == null || this.categoryIndex < 0 || this.categoryIndex >= CategorySelector.this.categories.size()) {
                return null;
            }
            return CategorySelector.this.categories.get(this.categoryIndex);
        }

        /**
         * Range-checked lookup: returns null for an empty child list or for any index outside 0 to
         * size - 1. For example, with two children, index 2 gives null.
         */
        public final CategoryResult.Category getChildCategory(int childIndex) {
            List<CategoryResult.Category> childCategories;
            if (PatchProxy.isSupport(new Object[]{new Integer(childIndex)}, this, changeQuickRedirect, false, "eb4c8385d2e95c757bcaf3faef62e27a", 4611686018427387904L, new Class[]{Integer.TYPE}, CategoryResult.Category.class)) {
                return (CategoryResult.Category) PatchProxy.accessDispatch(new Object[]{new Integer(childIndex)}, this, changeQuickRedirect, false, "eb4c8385d2e95c757bcaf3faef62e27a", new Class[]{Integer.TYPE}, CategoryResult.Category.class);
            }
            childCategories = getChildCategories();
            if (CollectionUtils.isEmpty(childCategories) || childIndex < 0 || childIndex >= childCategories.size()) {
                return null;
            } else {
                return childCategories.get(childIndex);
            }
        }

        /**
         * When no child exists at position, the row is still returned, but its text is left as the
         * recycled view had it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "6bede983d90f5c6aad3504818234d822", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "6bede983d90f5c6aad3504818234d822", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            } else {
                if (convertView == null) {
                    // Same one-time default as in RootAdapter, kept in the outer field so it is
                    // shared by all child adapters.
                    if (CategorySelector.this.childLayoutId == -1) {
                        CategorySelector.this.childLayoutId = R.layout.search_category_child_item;
                    }
                    convertView = LayoutInflater.from(parent.getContext()).inflate(CategorySelector.this.childLayoutId, parent, false);
                }
                CategoryResult.Category category = getChildCategory(position);
                if (category != null) {
                    ((TextView) convertView.findViewById(R.id.name)).setText(category.name);
                }
                return convertView;
            }
        }
    }
}
