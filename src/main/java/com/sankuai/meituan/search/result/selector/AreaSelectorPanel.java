/*
 * Supplies the two-level area list for an expandable selector dialog: a root adapter shows
 * top-level areas, and a child adapter shows the sub-areas of one chosen group. setAreas or
 * setAdvancedAreas store the list and call refresh, which reorders it by selectedCounts and
 * notifies whichever adapters getGroupAdapter and getChildAdapter last built. Lookup helpers map
 * ids or names back to areas or to {group, child} index pairs, and toRange and createRangeArea
 * convert between special range entries and Query.Range values. Most methods first ask PatchProxy
 * whether a redirect is installed and, if it is, return the redirected result instead of running
 * their own body.
 */
package com.sankuai.meituan.search.result.selector;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.AdvancedAreas;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaSelectorPanel extends ExpandableSelectorDialogFragment.SelectorDataSource {
    /**
     * Static redirect handed to PatchProxy.isSupport by most methods and the constructor. While
     * the check returns false, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps an area id to its count. refresh reads it to move counted areas ahead of uncounted
     * ones. When it is null, refresh keeps the list order unchanged.
     */
    public Map<Long, Integer> selectedCounts;
    /**
     * Current top-level list. RootAreaAdapter reads this field on every call, so it sees a
     * replacement list made by refresh.
     */
    public List<AreaResult.Area> areas;
    /**
     * Selected top-level area and selected sub-area. getSelectedArea picks between them.
     */
    AreaResult.Area selectedArea;
    AreaResult.Area subArea;
    /**
     * The most recent adapters handed out by getGroupAdapter and getChildAdapter. refresh notifies
     * them only when they are non-null.
     */
    private RootAreaAdapter rootAdapter;
    private ChildAreaAdapter childAdapter;

    public AreaSelectorPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39d2c10ae54cea1a9e10098317057042", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39d2c10ae54cea1a9e10098317057042", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns {groupIndex, childIndex}, with -1 for any part that is not found. For example, areas
     * [A(id 5, children ids 7, 9)] gives findIndexes(5, 9) = {0, 1} when group 0 is expandable,
     * and {0, -1} for an unknown child id or a non-expandable group.
     */
    public final int[] findIndexes(long areaId, long childId) {
        if (PatchProxy.isSupport(new Object[]{new Long(areaId), new Long(childId)}, this, changeQuickRedirect, false, "d56081fec8c32911fabec70e69c61c15", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Long(areaId), new Long(childId)}, this, changeQuickRedirect, false, "d56081fec8c32911fabec70e69c61c15", new Class[]{Long.TYPE, Long.TYPE}, int[].class);
        }
        if (this.areas != null) {
            int size = this.areas.size();
            for (int i = 0; i < size; i++) {
                AreaResult.Area area = this.areas.get(i);
                if (areaId == area.id) {
                    // A non-expandable group ends the search at its own index, so its children are
                    // never scanned.
                    if (!isExpandable(i)) {
                        return new int[]{i, -1};
                    }
                    int childCount = area.children.size();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        if (childId == area.children.get(childIndex).id) {
                            return new int[]{i, childIndex};
                        }
                    }
                    // The group matched but no child did. The group index is still returned so the
                    // caller can select the group alone.
                    return new int[]{i, -1};
                }
            }
        }
        // Also reached when areas is null or empty.
        return new int[]{-1, -1};
    }

    // Always looks up the entry with id -1, whatever id is passed.
    public final int[] findAllIndexes(long areaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(-1L)}, this, changeQuickRedirect, false, "89c650ff8b0a59897b00ed3495e8079e", 4611686018427387904L, new Class[]{Long.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Long(-1L)}, this, changeQuickRedirect, false, "89c650ff8b0a59897b00ed3495e8079e", new Class[]{Long.TYPE}, int[].class);
        }
        if (this.areas != null) {
            int size = this.areas.size();
            for (int i = 0; i < size; i++) {
                AreaResult.Area area = this.areas.get(i);
                // A non-expandable group matches on its own id. An expandable group is matched
                // only through a child whose id is -1, never through its own id. The first match
                // in list order wins.
                if (!isExpandable(i) && area.id == -1) {
                    return new int[]{i, -1};
                }
                if (isExpandable(i)) {
                    int childCount = area.children.size();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        if (-1 == area.children.get(childIndex).id) {
                            return new int[]{i, childIndex};
                        }
                    }
                }
            }
        }
        return new int[]{-1, -1};
    }

    /**
     * Searches two levels: each top-level area is tested before its own children, so the first
     * match in list order is returned. Deeper levels are not searched. Returns null when the list
     * is null or empty, or when no id matches.
     */
    public final AreaResult.Area findAreaById(long areaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(areaId)}, this, changeQuickRedirect, false, "a6e4fe542fe2ea125f7d333717f0e230", 4611686018427387904L, new Class[]{Long.TYPE}, AreaResult.Area.class)) {
            return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{new Long(areaId)}, this, changeQuickRedirect, false, "a6e4fe542fe2ea125f7d333717f0e230", new Class[]{Long.TYPE}, AreaResult.Area.class);
        }
        List<AreaResult.Area> list = this.areas;
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (AreaResult.Area area : list) {
            if (area.id == areaId) {
                return area;
            }
            List<AreaResult.Area> children = area.children;
            if (!CollectionUtils.isEmpty(children)) {
                for (AreaResult.Area child : children) {
                    if (child.id == areaId) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores both references as given, with no patch check. getSelectedArea decides which one
     * counts.
     */
    public final void setSelectedAreas(AreaResult.Area selectedArea, AreaResult.Area subArea) {
        this.selectedArea = selectedArea;
        this.subArea = subArea;
    }

    public final AreaResult.Area getSelectedArea() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abee9b8979b7a921474e5dd795b53c32", 4611686018427387904L, new Class[0], AreaResult.Area.class)) {
            return (AreaResult.Area) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abee9b8979b7a921474e5dd795b53c32", new Class[0], AreaResult.Area.class);
        }
        // Null when no top-level area is selected. A selected area with no children is itself the
        // answer. Otherwise subArea is returned, which may be null if no child was set.
        return this.selectedArea == null ? null : (this.selectedArea.children == null || this.selectedArea.children.size() == 0) ? this.selectedArea : this.subArea;
    }

    /**
     * Adapter for one group's children. It copies that group's children into items once, when it
     * is built, so later changes to areas reach it only through a new adapter from
     * getChildAdapter.
     */
    private final class ChildAreaAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<AreaResult.Area> items;
        /**
         * Index into areas of the group whose children this adapter lists.
         */
        private int position;

        @Override // android.widget.Adapter
        public final int getCount() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fc36850bda38d9325f9704dedff74db", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fc36850bda38d9325f9704dedff74db", new Class[0], Integer.TYPE)).intValue() : this.items.size();
        }

        public final AreaResult.Area getArea(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "b66792140059a7765d5be07977205b67", 4611686018427387904L, new Class[]{Integer.TYPE}, AreaResult.Area.class)) {
                return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "b66792140059a7765d5be07977205b67", new Class[]{Integer.TYPE}, AreaResult.Area.class);
            }
            return this.items.get(i);
        }

        @Override // android.widget.Adapter
        public final Object getItem(int i) {
            return getArea(i);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int i) {
            // The row id is the child area's id, not its position.
            return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "72b865292c2dfadafbaccdf33639e017", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "72b865292c2dfadafbaccdf33639e017", new Class[]{Integer.TYPE}, Long.TYPE)).longValue() : getArea(i).id;
        }

        public ChildAreaAdapter(int i) {
            if (PatchProxy.isSupport(new Object[]{AreaSelectorPanel.this, new Integer(i)}, this, changeQuickRedirect, false, "6aa6efc8ce06b0722e54bb0525e5dd61", 6917529027641081856L, new Class[]{AreaSelectorPanel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AreaSelectorPanel.this, new Integer(i)}, this, changeQuickRedirect, false, "6aa6efc8ce06b0722e54bb0525e5dd61", new Class[]{AreaSelectorPanel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.items = new ArrayList<>();
            this.position = i;
            // Requires position to be a valid index into areas and, when the area there is
            // non-null, a non-null children list for addAll.
            AreaResult.Area area = (AreaResult.Area) AreaSelectorPanel.this.areas.get(this.position);
            if (area != null) {
                this.items.addAll(area.children);
            }
        }

        @Override // android.widget.Adapter
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "cfb24bfe55a5c2f0b559e215b59d6a4c", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "cfb24bfe55a5c2f0b559e215b59d6a4c", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // Reuses the recycled row when one is given, and inflates the child-item layout only
            // on first use.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_category_child_item, viewGroup, false);
            }
            AreaResult.Area area = getArea(i);
            ((TextView) view.findViewById(R.id.name)).setText(area.name);
            return view;
        }
    }

    /**
     * Compares names of top-level areas only. TextUtils.equals treats two nulls as equal, so a
     * null name matches an area whose name is null. Returns the first match, or null for a null or
     * empty list.
     */
    public final AreaResult.Area findAreaByName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "e61e7e2e415217048594fe8ed95f53c8", 4611686018427387904L, new Class[]{String.class}, AreaResult.Area.class)) {
            return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "e61e7e2e415217048594fe8ed95f53c8", new Class[]{String.class}, AreaResult.Area.class);
        }
        if (this.areas == null || this.areas.isEmpty()) {
            return null;
        }
        for (AreaResult.Area area : this.areas) {
            if (TextUtils.equals(area.name, name)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Maps the special range ids written by createRangeArea back to their Query.Range values: -991
     * gives one, -993 three, -995 five, -9910 ten, and -99 all. Any other id, including every
     * ordinary area id, gives null. The area argument must be non-null.
     */
    public static Query.Range toRange(AreaResult.Area area) {
        if (PatchProxy.isSupport(new Object[]{area}, null, changeQuickRedirect, true, "fbc1484a1a2cec10e0c4d758826615e8", 4611686018427387904L, new Class[]{AreaResult.Area.class}, Query.Range.class)) {
            return (Query.Range) PatchProxy.accessDispatch(new Object[]{area}, null, changeQuickRedirect, true, "fbc1484a1a2cec10e0c4d758826615e8", new Class[]{AreaResult.Area.class}, Query.Range.class);
        }
        if (-991 == area.id) {
            return Query.Range.one;
        }
        if (-993 == area.id) {
            return Query.Range.three;
        }
        if (-995 == area.id) {
            return Query.Range.five;
        }
        if (-9910 == area.id) {
            return Query.Range.ten;
        }
        if (-99 == area.id) {
            return Query.Range.all;
        }
        return null;
    }

    /**
     * Builds a childless area standing for a range, using the same ids that toRange reads, so
     * toRange(createRangeArea(r, x)) returns x for each of the five handled values. The label
     * comes from range_array at index 0 to 4 in enum-case order, so that array needs at least five
     * entries.
     */
    public static AreaResult.Area createRangeArea(Resources resources, Query.Range range) {
        if (PatchProxy.isSupport(new Object[]{resources, range}, null, changeQuickRedirect, true, "08a4f82a031c66582778c3e6f309d7f6", 4611686018427387904L, new Class[]{Resources.class, Query.Range.class}, AreaResult.Area.class)) {
            return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{resources, range}, null, changeQuickRedirect, true, "08a4f82a031c66582778c3e6f309d7f6", new Class[]{Resources.class, Query.Range.class}, AreaResult.Area.class);
        }
        AreaResult.Area area = new AreaResult.Area();
        // Null children make hasChildren and getSelectedArea treat the entry as a leaf.
        area.children = null;
        switch (range) {
            case one:
                area.setId(-991L);
                area.name = resources.getStringArray(R.array.range_array)[0];
                return area;
            case three:
                area.setId(-993L);
                area.name = resources.getStringArray(R.array.range_array)[1];
                return area;
            case five:
                area.setId(-995L);
                area.name = resources.getStringArray(R.array.range_array)[2];
                return area;
            case ten:
                area.setId(-9910L);
                area.name = resources.getStringArray(R.array.range_array)[3];
                return area;
            case all:
                area.setId(-99L);
                area.name = resources.getStringArray(R.array.range_array)[4];
                return area;
            default:
                return null;
        }
    }

    /**
     * Replaces areas with one new area per AdvancedAreas entry, passing each entry's list index to
     * fromAdvancedAreas. The list must be non-null. The finished list then goes through refresh
     * for ordering and adapter updates.
     */
    public final void setAdvancedAreas(List<AdvancedAreas> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "d549e9bbbc5b4e9ee46692cff1f72c5d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "d549e9bbbc5b4e9ee46692cff1f72c5d", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.areas = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            AreaResult.Area area = AreaResult.Area.fromAdvancedAreas(list.get(i), i);
            this.areas.add(area);
        }
        refresh();
    }

    /**
     * Keeps the caller's list reference. refresh may then swap it for a reordered copy and
     * reassign children on the caller's Area objects.
     */
    public final void setAreas(List<AreaResult.Area> areas) {
        this.areas = areas;
        refresh();
    }

    /**
     * Must run after areas or selectedCounts change so the adapters redraw. The root adapter sees
     * the new order at once because it reads areas directly.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0920a30524f81d5b7acd275a311fa41e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0920a30524f81d5b7acd275a311fa41e", new Class[0], Void.TYPE);
            return;
        }
        // Reorders before notifying so the adapters never draw the old order after the
        // notification.
        this.areas = reorderAreas(this.areas, this.selectedCounts);
        if (this.rootAdapter != null) {
            this.rootAdapter.notifyDataSetChanged();
        }
        if (this.childAdapter != null) {
            this.childAdapter.notifyDataSetChanged();
        }
    }

    // Keeps the areas with a positive count, plus the "all" entry (-99).
    public List<AreaResult.Area> filterAreas(List<AreaResult.Area> list, Map<Long, Integer> map) {
        // Builds a new list and leaves the input untouched. Null entries are skipped. The map must
        // be non-null because it is read for every entry.
        if (PatchProxy.isSupport(new Object[]{list, map}, this, changeQuickRedirect, false, "eaf196ef2aaa4b926361a77edccff832", 4611686018427387904L, new Class[]{List.class, Map.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list, map}, this, changeQuickRedirect, false, "eaf196ef2aaa4b926361a77edccff832", new Class[]{List.class, Map.class}, List.class);
        }
        ArrayList filtered = new ArrayList();
        for (AreaResult.Area area : list) {
            if (area != null) {
                Integer count = map.get(area.id);
                // The -99 entry is kept even with no count, so the "all" choice stays available.
                if ((count != null && count.intValue() > 0) || area.id == -99) {
                    filtered.add(copyWithCountedChildren(area, map));
                }
            }
        }
        return filtered;
    }

    /**
     * Makes a shallow copy of one area with a filtered child list. A child is kept when its own
     * count is positive, or when the parent id is -99, in which case every child is kept. For
     * example, parent 10 with children 11 (count 3) and 12 (count 0) yields a copy of 10 holding
     * only 11.
     */
    private AreaResult.Area copyWithCountedChildren(AreaResult.Area area, Map<Long, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{area, map}, this, changeQuickRedirect, false, "ac6ce3a2f174681916534beb00cb7c60", 4611686018427387904L, new Class[]{AreaResult.Area.class, Map.class}, AreaResult.Area.class)) {
            return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{area, map}, this, changeQuickRedirect, false, "ac6ce3a2f174681916534beb00cb7c60", new Class[]{AreaResult.Area.class, Map.class}, AreaResult.Area.class);
        }
        AreaResult.Area copy = new AreaResult.Area();
        copy.id = area.id;
        copy.name = area.name;
        copy.district = area.district;
        copy.slug = area.slug;
        ArrayList<AreaResult.Area> children = new ArrayList<>();
        if (!CollectionUtils.isEmpty(area.children)) {
            for (AreaResult.Area child : area.children) {
                Integer count = map.get(child.id);
                // The -99 test uses the parent's id, not the child's.
                if ((count != null && count.intValue() > 0) || area.id == -99) {
                    AreaResult.Area childCopy = new AreaResult.Area();
                    childCopy.id = child.id;
                    childCopy.name = child.name;
                    // Each child copy's district is set to the parent's id rather than copied from
                    // the child.
                    childCopy.district = area.id;
                    childCopy.slug = child.slug;
                    children.add(childCopy);
                }
            }
        }
        // An empty list, not null, is stored when nothing survives. hasChildren then reports the
        // copy as childless.
        copy.children = children;
        return copy;
    }

    /**
     * Returns null for a null list and the same list for a null map. Otherwise it returns a new
     * list: counted items first in their original order, then uncounted ones, and the held-aside
     * -1 or -99 item at index 0. For example, [all(-99), A(0), B(2), C(absent)] becomes [all, B,
     * A, C]. List items must be non-null.
     */
    private static List<AreaResult.Area> reorderAreas(List<AreaResult.Area> list, Map<Long, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{list, map}, null, changeQuickRedirect, true, "40481c35e5f30fe71cecd59b0d349b9f", 4611686018427387904L, new Class[]{List.class, Map.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list, map}, null, changeQuickRedirect, true, "40481c35e5f30fe71cecd59b0d349b9f", new Class[]{List.class, Map.class}, List.class);
        } else if (list == null) {
            return null;
        } else {
            if (map == null) {
                return list;
            }
            ArrayList sorted = new ArrayList();
            ArrayList rest = new ArrayList();
            AreaResult.Area area = null;
            for (AreaResult.Area item : list) {
                // Items with id -1 or -99 go into one variable, so when several are present only
                // the last one seen reaches the front.
                if (item.id != -1 && item.id != -99) {
                    // A missing key or a zero count puts the item in the uncounted part. Any other
                    // value, including a negative one, counts.
                    if (!map.containsKey(item.id) || map.get(Long.valueOf(item.id)).intValue() == 0) {
                        rest.add(item);
                    } else {
                        sorted.add(item);
                        // Only counted items have their children reordered, recursively and with
                        // the same map. This writes into the existing Area object.
                        item.children = reorderAreas(item.children, map);
                    }
                } else {
                    area = item;
                }
            }
            // Appending at sorted.size() places every uncounted item after all counted ones.
            sorted.addAll(sorted.size(), rest);
            if (area != null) {
                sorted.add(0, area);
            }
            return sorted;
        }
    }

    @Override // com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment.SelectorDataSource
    public final ListAdapter getGroupAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1627dc1130e1750b49112566874f02f7", 4611686018427387904L, new Class[0], ListAdapter.class)) {
            return (ListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1627dc1130e1750b49112566874f02f7", new Class[0], ListAdapter.class);
        }
        this.rootAdapter = new RootAreaAdapter();
        return this.rootAdapter;
    }

    @Override // com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment.SelectorDataSource
    public final ListAdapter getChildAdapter(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5b49e71a8b5eec17a29145056e68c3bf", 4611686018427387904L, new Class[]{Integer.TYPE}, ListAdapter.class)) {
            return (ListAdapter) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5b49e71a8b5eec17a29145056e68c3bf", new Class[]{Integer.TYPE}, ListAdapter.class);
        }
        this.childAdapter = new ChildAreaAdapter(i);
        return this.childAdapter;
    }

    @Override // com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment.SelectorDataSource
    public final boolean hasChildren(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "15c2beb01d2776acd69e9dda3da3c52f", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "15c2beb01d2776acd69e9dda3da3c52f", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (this.areas != null) {
            List<AreaResult.Area> list = this.areas.get(i).children;
            return (list == null || list.isEmpty()) ? false : true;
        }
        return false;
    }

    /**
     * Root-level adapter that reads AreaSelectorPanel.areas live on every call instead of holding
     * a copy.
     */
    public final class RootAreaAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.widget.Adapter
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb9f07112d6b4bbfbeae67e1734a8c90", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb9f07112d6b4bbfbeae67e1734a8c90", new Class[0], Integer.TYPE)).intValue();
            }
            // A null list reports zero rows, so getView is not asked for rows while areas is null.
            if (AreaSelectorPanel.this.areas != null) {
                return AreaSelectorPanel.this.areas.size();
            }
            return 0;
        }

        public final AreaResult.Area getArea(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "fc939762f776a5957ef3184aab33fc80", 4611686018427387904L, new Class[]{Integer.TYPE}, AreaResult.Area.class)) {
                return (AreaResult.Area) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "fc939762f776a5957ef3184aab33fc80", new Class[]{Integer.TYPE}, AreaResult.Area.class);
            }
            if (AreaSelectorPanel.this.areas == null) {
                return null;
            }
            return AreaSelectorPanel.this.areas.get(i);
        }

        @Override // android.widget.Adapter
        public final Object getItem(int i) {
            return getArea(i);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "aefe767669b3758886de4d1763c5ebb3", 4611686018427387904L, new Class[]{Integer.TYPE}, Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "aefe767669b3758886de4d1763c5ebb3", new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
            }
            AreaResult.Area area = getArea(i);
            // Row id 0 is returned when there is no list to read from.
            if (area == null) {
                return 0L;
            }
            return area.id;
        }

        public RootAreaAdapter() {
            if (PatchProxy.isSupport(new Object[]{AreaSelectorPanel.this}, this, changeQuickRedirect, false, "f68259dddb11f9fb10289f90a1659131", 6917529027641081856L, new Class[]{AreaSelectorPanel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{AreaSelectorPanel.this}, this, changeQuickRedirect, false, "f68259dddb11f9fb10289f90a1659131", new Class[]{AreaSelectorPanel.class}, Void.TYPE);
            }
        }

        @Override // android.widget.Adapter
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "3d6fd244e225edfa9539f0c0d6dd062d", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "3d6fd244e225edfa9539f0c0d6dd062d", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // Reuses the recycled row when one is given, and inflates the root-item layout only on
            // first use.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_category_root_item, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.name)).setText(getArea(i).name);
            return view;
        }
    }
}
