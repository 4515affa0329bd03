/*
 * Renders a filter's options as a grid of buttons under a bold title row with an expand arrow, and
 * writes the chosen option into the shared query filter under the filter's select key.
 * createTitleView creates the arrow and wires it to ExpandClickListener. The adapter is built from
 * valueMap entries in their iteration order; it shows the arrow when there are more than eight
 * options and, once its views exist, calls updateExpandState to decide whether to start collapsed.
 * Option taps go through onOptionClicked, which handles select modes 1 and 2 itself as a single
 * choice that can be cleared and leaves other modes to the parent class. The collapsed flag is
 * shared between updateExpandState and toggleExpanded.
 */
package com.sankuai.meituan.search.result.selector.filter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.filter.FilterGridLayoutAdapter;
import com.meituan.android.base.ui.widget.InProportionGridLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.v1.ChecklistFilterItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridFilterItem extends ChecklistFilterItem {
    /**
     * redirect: execute the original methods when {@code isSupport} equals false
     */
    public static ChangeQuickRedirect patchRedirect33;
    /**
     * True means options from child index 3 on are meant to be hidden; it starts true, is
     * recomputed by updateExpandState and is flipped by toggleExpanded.
     */
    private boolean collapsed;
    /**
     * Set by createTitleView; the adapter's constructor and toggleExpanded expect it to be set
     * already.
     */
    private ImageView expandButton;
    /**
     * Set by createGridLayout and used for every visibility and check change on the options.
     */
    private InProportionGridLayout gridLayout;
    /**
     * Values 1 and 2 switch onOptionClicked to its own single-choice handling; value 1 also makes
     * syncSelection skip the parent when nothing is stored.
     */
    private int selectMode;

    /**
     * constructor include data
     */
    public GridFilterItem(Context context, Filter filter, QueryFilter queryFilter, int selectMode) {
        super(context, filter, queryFilter);
        if (PatchProxy.isSupport(new Object[]{context, filter, queryFilter, Integer.valueOf(selectMode)}, this, patchRedirect33, false, "3c2a5abe53cbc84a8fb709e43e752a80", 6917529027641081856L, new Class[]{Context.class, Filter.class, QueryFilter.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, filter, queryFilter, Integer.valueOf(selectMode)}, this, patchRedirect33, false, "3c2a5abe53cbc84a8fb709e43e752a80", new Class[]{Context.class, Filter.class, QueryFilter.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Starts collapsed; updateExpandState replaces this once the grid's children exist.
        this.collapsed = true;
        this.selectMode = selectMode;
    }

    /**
     * Decides the initial collapse from where the current selection sits, so a selected option
     * that would otherwise be hidden keeps the grid open.
     */
    public static void updateExpandState(GridFilterItem gridFilterItem) {
        if (PatchProxy.isSupport(new Object[0], gridFilterItem, patchRedirect33, false, "c87e3cde586af1a98790452697b6f8f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], gridFilterItem, patchRedirect33, false, "c87e3cde586af1a98790452697b6f8f7", new Class[0], Void.TYPE);
            return;
        }
        boolean expanded = true;
        int row = -1;
        if (PatchProxy.isSupport(new Object[0], gridFilterItem, patchRedirect33, false, "02fe1e0722ad23637d2e9245439f1686", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            row = ((Integer) PatchProxy.accessDispatch(new Object[0], gridFilterItem, patchRedirect33, false, "02fe1e0722ad23637d2e9245439f1686", new Class[0], Integer.TYPE)).intValue();
        } else {
            // row of the selected option, four options per row; -1 when nothing is selected
            int index = -1;
            boolean found = false;
            // All four checks must pass; otherwise found stays false and row stays -1, which
            // counts as collapsed.
            if (gridFilterItem.queryFilter != null && gridFilterItem.data != null && gridFilterItem.queryFilter.containsKey(gridFilterItem.data.selectkey) && gridFilterItem.data.valueMap != null) {
                String selected = gridFilterItem.queryFilter.get(gridFilterItem.data.selectkey);
                Set<String> keys = gridFilterItem.data.valueMap.keySet();
                if (keys != null) {
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // index counts keys in valueMap iteration order, the same order the
                        // adapter uses to lay out the buttons.
                        index++;
                        if (TextUtils.equals(key, selected)) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (found) {
                // Example: a selected key at index 9 gives row 9 / 4 = 2, which is not below 2 and
                // leaves the grid expanded; index 7 gives row 1 and collapses it.
                row = index / 4;
            }
        }
        // Rows 0 and 1 hold the first eight options, so a selection there, or no selection at all,
        // keeps the grid collapsed.
        gridFilterItem.collapsed = row < 2;
        if (gridFilterItem.gridLayout.getChildCount() > 1) {
            for (int i = 1; i < gridFilterItem.gridLayout.getChildCount(); i++) {
                View childAt = gridFilterItem.gridLayout.getChildAt(i);
                // When collapsed with more than eight children, only children 0 to 2 stay visible.
                // This pass only hides children and never makes them visible again.
                if (i >= 3 && gridFilterItem.collapsed && gridFilterItem.gridLayout.getChildCount() > 8) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
        if (gridFilterItem.expandButton != null) {
            ImageView imageView = gridFilterItem.expandButton;
            if (row < 2) {
                expanded = false;
            }
            // The arrow's selected state stands for expanded, and it is true only when row is 2 or
            // more.
            imageView.setSelected(expanded);
        }
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect33, false, "d0868a15cb23599e2ed3094130b5fb8a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect33, false, "d0868a15cb23599e2ed3094130b5fb8a", new Class[0], Void.TYPE);
            return;
        }
        // Runs the parent's reset first, then rebuilds the grid's check from the query filter.
        super.reset();
        if (this.gridLayout != null) {
            // Clears any existing check before the stored one is applied again.
            this.gridLayout.check(-1);
        }
        if (this.queryFilter != null && this.data != null && !TextUtils.isEmpty(this.data.selectkey) && this.data.valueMap != null) {
            // The position is found in valueMap key order, which matches the adapter's order; a
            // stored value that is not a key gives indexOf -1, the same argument used to clear
            // above.
            this.gridLayout.check(new ArrayList(this.data.valueMap.keySet()).indexOf(this.queryFilter.get(this.data.selectkey)));
        }
    }

    @Override
    public final FilterGridLayoutAdapter createAdapter() {
        // Options come from the valueMap entries, copied into a list in iteration order; the
        // adapter's constructor may show the expand arrow.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect33, false, "2b376a76fd5dc299bc46c505f5e164a1", 4611686018427387904L, new Class[0], FilterGridLayoutAdapter.class) ? (FilterGridLayoutAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect33, false, "2b376a76fd5dc299bc46c505f5e164a1", new Class[0], FilterGridLayoutAdapter.class) : new GridItemAdapter(this.context, new ArrayList(this.data.valueMap.entrySet()));
    }

    @Override
    public final InProportionGridLayout createGridLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect33, false, "ad1382421bbd81b2b7b409080edd4a67", 4611686018427387904L, new Class[0], InProportionGridLayout.class)) {
            return (InProportionGridLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect33, false, "ad1382421bbd81b2b7b409080edd4a67", new Class[0], InProportionGridLayout.class);
        }
        // Kept in a field so updateExpandState, toggleExpanded and reset all reach this same
        // layout.
        this.gridLayout = new InProportionGridLayout(this.context);
        return this.gridLayout;
    }

    @Override
    public final View createView(View convertView, ViewGroup parent) {
        View view = null;
        if (PatchProxy.isSupport(new Object[]{convertView, parent}, this, patchRedirect33, false, "b2482b495203b5d73b8dbb5cec64d0fc", 4611686018427387904L, new Class[]{View.class, ViewGroup.class}, View.class)) {
            view = (View) PatchProxy.accessDispatch(new Object[]{convertView, parent}, this, patchRedirect33, false, "b2482b495203b5d73b8dbb5cec64d0fc", new Class[]{View.class, ViewGroup.class}, View.class);
        } else {
            // The parent's view is cast to the grid layout, and a spacing of 10 dp between rows
            // and between columns is applied on top.
            InProportionGridLayout inProportionGridLayout2 = (InProportionGridLayout) super.createView(convertView, parent);
            inProportionGridLayout2.setRowSpace(BaseConfig.dp2px(10));
            inProportionGridLayout2.setColumnSpace(BaseConfig.dp2px(10));
            return inProportionGridLayout2;
        }
        return view;
    }

    @Override
    public final View createTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect33, false, "63ff347e62be3bfe20c4b1437f97a2e0", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect33, false, "63ff347e62be3bfe20c4b1437f97a2e0", new Class[0], View.class);
        }
        // Inflated without a parent; the caller attaches it.
        View titleView = this.inflater.inflate(R.layout.search_filter_listitem_checklist_label_v2, null);
        TextView textView = (TextView) titleView.findViewById(R.id.name);
        textView.setText(this.data.name);
        textView.getPaint().setFakeBoldText(true);
        this.expandButton = (ImageView) titleView.findViewById(R.id.expand);
        // Each title view gets a new listener bound to this item, and the field now points at the
        // newest arrow.
        this.expandButton.setOnClickListener(ExpandClickListener.create(this));
        // 8 and 0 are View.GONE and View.VISIBLE, so a filter with an empty name shows no title
        // row.
        titleView.setVisibility(TextUtils.isEmpty(this.data.name) ? 8 : 0);
        return titleView;
    }

    @Override
    public final void onOptionClicked(InProportionGridLayout inProportionGridLayout, ArrayList<String> arrayList, View view) {
        if (PatchProxy.isSupport(new Object[]{inProportionGridLayout, arrayList, view}, this, patchRedirect33, false, "79791821ec9bf9ede16539c0876b2be7", 4611686018427387904L, new Class[]{InProportionGridLayout.class, ArrayList.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inProportionGridLayout, arrayList, view}, this, patchRedirect33, false, "79791821ec9bf9ede16539c0876b2be7", new Class[]{InProportionGridLayout.class, ArrayList.class, View.class}, Void.TYPE);
        } else if (inProportionGridLayout != null) {
            // Modes 1 and 2 act as a single choice that can be cleared: with B stored, tapping B
            // unchecks it and removes the key, and tapping C checks C and stores C.
            if (this.selectMode != 1 && this.selectMode != 2) {
                super.onOptionClicked(inProportionGridLayout, arrayList, view);
                return;
            }
            // Each option view's tag must be its Map.Entry; arrayList holds the keys, so positions
            // are looked up by the entry key.
            Map.Entry entry = (Map.Entry) view.getTag();
            String selected = this.queryFilter.get(this.data.selectkey);
            if (!TextUtils.isEmpty(selected)) {
                // Tapping the option that is already stored clears it.
                if (TextUtils.equals(selected, (CharSequence) entry.getKey())) {
                    inProportionGridLayout.uncheck(arrayList.indexOf(entry.getKey()));
                    this.queryFilter.removeFilter(this.data.selectkey);
                    return;
                }
                // A different option replaces the stored value under the same key.
                inProportionGridLayout.check(arrayList.indexOf(entry.getKey()));
                this.queryFilter.putFilter(this.data.selectkey, (String) entry.getKey());
                return;
            }
            // Reached when nothing is stored yet; it has the same effect as switching to another
            // option.
            inProportionGridLayout.check(arrayList.indexOf(entry.getKey()));
            this.queryFilter.putFilter(this.data.selectkey, (String) entry.getKey());
        }
    }

    @Override
    public final void syncSelection(InProportionGridLayout inProportionGridLayout, ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{inProportionGridLayout, arrayList}, this, patchRedirect33, false, "c79a744945c6bf4bb4d0b1d9bf2afd4c", 4611686018427387904L, new Class[]{InProportionGridLayout.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inProportionGridLayout, arrayList}, this, patchRedirect33, false, "c79a744945c6bf4bb4d0b1d9bf2afd4c", new Class[]{InProportionGridLayout.class, ArrayList.class}, Void.TYPE);
        } else if (this.selectMode != 1 || !TextUtils.isEmpty(this.queryFilter.get(this.data.selectkey))) {
            super.syncSelection(inProportionGridLayout, arrayList);
        }
    }

    @Override
    public final int indexOfOption(String str, ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{str, arrayList}, this, patchRedirect33, false, "bde2cf18510c6e4e85f678723e03043a", 4611686018427387904L, new Class[]{String.class, ArrayList.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str, arrayList}, this, patchRedirect33, false, "bde2cf18510c6e4e85f678723e03043a", new Class[]{String.class, ArrayList.class}, Integer.TYPE)).intValue();
        }
        if (!TextUtils.isEmpty(str)) {
            int indexOf = arrayList.indexOf(str);
            if (indexOf >= 0) {
                return indexOf;
            }
        }
        int unlimitedIndex = arrayList.indexOf(this.context.getString(R.string.search_senior_filter_unlimited));
        if (unlimitedIndex >= 0) {
            return unlimitedIndex;
        }
        return -1;
    }

    /**
     * Flips between collapsed and expanded each time the arrow is tapped.
     */
    public static void toggleExpanded(GridFilterItem gridFilterItem, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, gridFilterItem, patchRedirect33, false, "d8087eed3b7cecc694562986e7751ba6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, gridFilterItem, patchRedirect33, false, "d8087eed3b7cecc694562986e7751ba6", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Set from the old flag: a collapsed grid is about to expand, so the arrow becomes
        // selected.
        gridFilterItem.expandButton.setSelected(gridFilterItem.collapsed);
        // options from the fourth child on are hidden when collapsing, shown when expanding
        boolean collapse = !gridFilterItem.collapsed;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(collapse ? (byte) 1 : 0)}, gridFilterItem, patchRedirect33, false, "ce59ab66cd6305c0b5d6ae0445a38108", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(collapse ? (byte) 1 : 0)}, gridFilterItem, patchRedirect33, false, "ce59ab66cd6305c0b5d6ae0445a38108", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (gridFilterItem.gridLayout.getChildCount() > 3) {
            for (int i = 3; i < gridFilterItem.gridLayout.getChildCount(); i++) {
                gridFilterItem.gridLayout.getChildAt(i).setVisibility(collapse ? 8 : 0);
            }
            // Stored last, so the next tap flips back.
            gridFilterItem.collapsed = collapse;
        }
    }

    /**
     * Builds one button per valueMap entry for the grid.
     */
    private final class GridItemAdapter extends FilterGridLayoutAdapter {
        /**
         * redirect: execute the original methods when {@code isSupport} equals false
         */
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final View getView(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "e3cff1a84de6e30a8472cb271efdf49d", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "e3cff1a84de6e30a8472cb271efdf49d", new Class[]{Integer.TYPE}, View.class);
            }
            // Each button is inflated without a parent and gets the entry's name only when that
            // name is non-null.
            Button button = (Button) this.layoutInflater.inflate(R.layout.search_filter_listitem_checklist_item_v2, (ViewGroup) null);
            if (getItemName(i) != null) {
                button.setText(getItemName(i));
            }
            return button;
        }

        public GridItemAdapter(Context context, List<Map.Entry<String, String>> list) {
            super(context, list);
            if (PatchProxy.isSupport(new Object[]{GridFilterItem.this, context, list}, this, patchRedirect, false, "3b30b56e2d4cf78c0198590bf6bc4575", 6917529027641081856L, new Class[]{GridFilterItem.class, Context.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{GridFilterItem.this, context, list}, this, patchRedirect, false, "3b30b56e2d4cf78c0198590bf6bc4575", new Class[]{GridFilterItem.class, Context.class, List.class}, Void.TYPE);
            } else if (list.size() > 8) {
                GridFilterItem.this.expandButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final int getSpace(int i) {
            return 1;
        }

        @Override
        public final void onViewCreateFinish() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b9cbc36ffe67bdc6e050012b7d72c24", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b9cbc36ffe67bdc6e050012b7d72c24", new Class[0], Void.TYPE);
            } else {
                // Runs after the grid's children exist, so the collapse decision can hide them.
                updateExpandState(GridFilterItem.this);
            }
        }
    }
}
