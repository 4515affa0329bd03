/*
 * Shows a two-column picker in a dialog: a group list and, for groups that have children, a child
 * list filled from the subclass's SelectorDataSource. Arguments give the initially checked group
 * and child, whether children may be shown, and an optional height. Tapping a non-expandable group
 * or any child reports the choice to an ItemSelectedListener found at attach time and closes the
 * dialog. Tapping an expandable group only opens its children and reports a provisional group
 * choice. Checked rows and child visibility are kept across recreation through the saved state
 * bundle.
 */
package com.sankuai.meituan.search.result.selector;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public abstract class ExpandableSelectorDialogFragment extends AbsoluteDialogFragment implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect quickRedirect;
    protected ListView childList;
    protected ListView groupList;
    /**
     * Child row checked when the dialog opened, or -1. Only onCreate sets it; clicks never change
     * it.
     */
    private int checkedChildPosition;
    /**
     * Group checked when the dialog opened, or -1. It is updated when a final group choice is
     * reported.
     */
    private int checkedGroupPosition;
    /**
     * Taken from the parent fragment, target fragment or activity in onAttach. If none of them
     * implements the interface, it keeps its earlier value.
     */
    private ChildSelectionCallback childSelectionCallback;
    /**
     * Starts as a no-op default, is replaced in onAttach and is reset to a no-op in onDetach.
     */
    private ItemSelectedListener itemSelectedListener;
    /**
     * Last group for which a non-final onGroupSelected was sent, so that tapping the same
     * expandable group twice in a row reports it only once.
     */
    private int notifiedGroupPosition;
    /**
     * Read from the showChild argument. When false, the child list is hidden and group taps never
     * expand.
     */
    private boolean showChildren;
    /**
     * Found in onAttach with the same lookup order as childSelectionCallback.
     */
    private SelectionCallback selectionCallback;

    public interface ChildSelectionCallback {
    }

    public interface ItemSelectedListener {
        /**
         * groupItem and childItem are adapter items, not positions.
         */
        void onChildSelected(ExpandableSelectorDialogFragment expandableSelectorDialogFragment, Object groupItem, Object childItem);

        /**
         * isFinal is false when the group has just opened its child list, and true when the group
         * was the final choice and closed the dialog.
         */
        void onGroupSelected(ExpandableSelectorDialogFragment expandableSelectorDialogFragment, Object groupItem, boolean isFinal);
    }

    public interface SelectionCallback {
    }

    public static abstract class SelectorDataSource {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * While false, isExpandable returns false for every group, whatever hasChildren says.
         */
        private boolean childrenEnabled;

        public abstract ListAdapter getChildAdapter(int i);

        public abstract ListAdapter getGroupAdapter();

        public abstract boolean hasChildren(int i);

        public SelectorDataSource() {
            // A dispatched constructor skips the assignment below, which leaves childrenEnabled
            // false.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2cb339fa8f1fa0344493339814b34d28", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2cb339fa8f1fa0344493339814b34d28", new Class[0], Void.TYPE);
                return;
            }
            this.childrenEnabled = true;
        }

        /**
         * Used by both onItemClick and restoreSelection to decide whether a group opens the child
         * list.
         */
        public final boolean isExpandable(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "b70b69cd4c89b431722d4238ed3f13ba", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "b70b69cd4c89b431722d4238ed3f13ba", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
            } else if (this.childrenEnabled) {
                return hasChildren(i);
            } else {
                return false;
            }
        }
    }

    /**
     * Called on every click and restore rather than cached, so it must return a usable source
     * whenever the lists exist.
     */
    public abstract SelectorDataSource getDataSource();

    public ExpandableSelectorDialogFragment() {
        // If dispatched, the fields keep Java defaults, including a null listener until onAttach
        // sets one.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0c0f453fe720dad8edeea4580000a646", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0c0f453fe720dad8edeea4580000a646", new Class[0], Void.TYPE);
            return;
        }
        this.itemSelectedListener = new DefaultItemSelectedListener();
        this.childSelectionCallback = null;
        this.selectionCallback = null;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "42ad38318e6874d29c6e51f1cf4acbe8", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "42ad38318e6874d29c6e51f1cf4acbe8", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // Each of the three callbacks is looked up in the parent fragment first, then the target
        // fragment, then the activity, and the first match wins.
        if (getParentFragment() instanceof ChildSelectionCallback) {
            this.childSelectionCallback = (ChildSelectionCallback) getParentFragment();
        } else if (getTargetFragment() instanceof ChildSelectionCallback) {
            this.childSelectionCallback = (ChildSelectionCallback) getTargetFragment();
        } else if (activity instanceof ChildSelectionCallback) {
            this.childSelectionCallback = (ChildSelectionCallback) activity;
        }
        if (getParentFragment() instanceof SelectionCallback) {
            this.selectionCallback = (SelectionCallback) getParentFragment();
        } else if (getTargetFragment() instanceof SelectionCallback) {
            this.selectionCallback = (SelectionCallback) getTargetFragment();
        } else if (activity instanceof SelectionCallback) {
            this.selectionCallback = (SelectionCallback) activity;
        }
        if (getParentFragment() instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) getParentFragment();
        } else if (getTargetFragment() instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) getTargetFragment();
        } else if (activity instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) activity;
        } else {
            // Only ItemSelectedListener is required; attaching to a host that offers it from none
            // of the three sources fails here.
            throw new IllegalStateException("Activity, parent fragment or target fragment must implement ItemSelectedListener.");
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "979ca3247badf3a0456fe5bdf867422f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "979ca3247badf3a0456fe5bdf867422f", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Swapping in a no-op drops the reference to the old host, so a late click reaches
        // nothing.
        this.itemSelectedListener = new DefaultItemSelectedListener();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, quickRedirect, false, "6a3dedb53ac4bbda35e8191442c2a001", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, quickRedirect, false, "6a3dedb53ac4bbda35e8191442c2a001", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (adapterView == this.groupList) {
            // Checked right away so that getCheckedItemPosition names this group when a child is
            // tapped next.
            this.groupList.setItemChecked(position, true);
            // Expandable groups open their child list; other groups are a final choice and close the dialog
            if (getDataSource().isExpandable(position) && this.showChildren) {
                this.childList.setVisibility(View.VISIBLE);
                this.childList.setAdapter(getDataSource().getChildAdapter(position));
                // Reopening the group that was checked at open also re-checks its original child.
                if (position == this.checkedGroupPosition && this.checkedChildPosition != -1) {
                    this.childList.setItemChecked(this.checkedChildPosition, true);
                }
                // Example: tapping expandable group 3 twice reports group 3 with isFinal false
                // once, and the second tap is silent. Tapping group 4 and then group 3 reports
                // both.
                if (this.notifiedGroupPosition != position) {
                    this.itemSelectedListener.onGroupSelected(this, this.groupList.getAdapter().getItem(position), false);
                    this.notifiedGroupPosition = position;
                }
            } else {
                // Re-tapping the group already chosen closes the dialog without a report. Example:
                // opened with checkedGroup 2, tapping 2 just closes, while tapping 5 reports group
                // 5 with isFinal true and records 5.
                if (this.checkedGroupPosition != position) {
                    this.itemSelectedListener.onGroupSelected(this, this.groupList.getAdapter().getItem(position), true);
                    this.checkedGroupPosition = position;
                }
                removeSelf();
            }
        } else {
            // The child's group is the group list's checked row, which the earlier group tap set.
            int checkedItemPosition = this.groupList.getCheckedItemPosition();
            // Silent only when both group and child match the pair given at open. Example: opened
            // with 1 and 4, child 4 under group 1 just closes, while child 4 under group 2 is
            // reported.
            if (checkedItemPosition != this.checkedGroupPosition || position != this.checkedChildPosition) {
                this.itemSelectedListener.onChildSelected(this, this.groupList.getAdapter().getItem(checkedItemPosition), this.childList.getAdapter().getItem(position));
            }
            removeSelf();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "4f5a0bdd941c0bc9127d48f8cee7a26e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "4f5a0bdd941c0bc9127d48f8cee7a26e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Reset on each create so that the first tap on an expandable group always reports.
        this.notifiedGroupPosition = -1;
        if (getArguments() != null) {
            this.checkedGroupPosition = getArguments().getInt("checkedGroup", -1);
            this.checkedChildPosition = getArguments().getInt("checkedChild", -1);
            // Defaults apply per missing key: no checkedGroup means -1, and no showChild means
            // true.
            this.showChildren = getArguments().getBoolean("showChild", true);
            return;
        }
        // Without arguments, showChildren is never assigned and keeps its default false, so
        // children stay hidden.
        this.checkedGroupPosition = -1;
        this.checkedChildPosition = -1;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "316f665fa7a09c242c16f0930b3faee6", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "316f665fa7a09c242c16f0930b3faee6", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated without a parent; the height goes on the inner list container rather than on
        // the root.
        View rootView = layoutInflater.inflate(R.layout.search_fragment_dialog_expandable, null);
        LinearLayout listContainer = (LinearLayout) rootView.findViewById(R.id.list_container);
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        // A given dialog height wins; otherwise take 60% of the screen height
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, getArguments() != null && getArguments().containsKey("dialog_height") ? getArguments().getInt("dialog_height", -1) : heightPixels > 0 ? (int) (((double) heightPixels) * 0.6d) : -2));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, quickRedirect, false, "42fc45337841bb4208f8e28df203783d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, quickRedirect, false, "42fc45337841bb4208f8e28df203783d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.groupList = (ListView) view.findViewById(R.id.group_list);
        this.childList = (ListView) view.findViewById(R.id.child_list);
        // Both lists share this fragment as their click listener, and onItemClick tells them apart
        // by identity.
        this.groupList.setOnItemClickListener(this);
        this.childList.setOnItemClickListener(this);
        this.groupList.setVerticalScrollBarEnabled(false);
        this.childList.setVerticalScrollBarEnabled(false);
        // A tap on this view closes the dialog without reporting any selection.
        view.findViewById(R.id.block_filter).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "139e6d901f9aae62c9907ca1e8e7ae2b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "139e6d901f9aae62c9907ca1e8e7ae2b", new Class[]{View.class}, Void.TYPE);
                } else {
                    ExpandableSelectorDialogFragment.this.removeSelf();
                }
            }
        });
        if (!this.showChildren) {
            this.childList.setVisibility(View.GONE);
        }
        // The group adapter must be set before restoreSelection, which checks and scrolls to its
        // rows.
        this.groupList.setAdapter(getDataSource().getGroupAdapter());
        // With saved state, onViewStateRestored restores the saved rows instead. On a fresh start
        // it runs restoreSelection again with the same argument positions.
        if (bundle == null) {
            restoreSelection(this.checkedGroupPosition, this.checkedChildPosition);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "39ee00becca61c1ba17526f8bef5d0eb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "39ee00becca61c1ba17526f8bef5d0eb", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Adapters and listeners are released with the views, and the null lists then make
        // onSaveInstanceState skip saving.
        this.groupList.setAdapter(null);
        this.childList.setAdapter(null);
        this.groupList.setOnItemClickListener(null);
        this.childList.setOnItemClickListener(null);
        this.groupList = null;
        this.childList = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, quickRedirect, false, "923e0b11f38915b6b5546b46b914ee3b", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, quickRedirect, false, "923e0b11f38915b6b5546b46b914ee3b", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "8f913acb1441788c1f94f9e6b9f3a5f3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "8f913acb1441788c1f94f9e6b9f3a5f3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Both lists are null after onDestroyView, and then no keys are stored.
        if (this.groupList != null && this.childList != null) {
            bundle.putInt("groupListCheckedPosition", this.groupList.getCheckedItemPosition());
            bundle.putInt("childListCheckedPosition", this.childList.getCheckedItemPosition());
            // Visibility is stored as the raw View constant and later reapplied unchanged.
            bundle.putInt("childVisibility", this.childList.getVisibility());
        }
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "87eff10bd90d265ca5b4a1633ab611b1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "87eff10bd90d265ca5b4a1633ab611b1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewStateRestored(bundle);
        // No saved state, so the positions from the arguments are used.
        if (bundle == null) {
            restoreSelection(this.checkedGroupPosition, this.checkedChildPosition);
        } else {
            // A missing key reads as 0, so state saved while the views were gone restores row 0
            // and View.VISIBLE.
            restoreSelection(bundle.getInt("groupListCheckedPosition"), bundle.getInt("childListCheckedPosition"));
            // Applied after restoreSelection so that a saved GONE overrides the VISIBLE it may
            // have set.
            this.childList.setVisibility(bundle.getInt("childVisibility"));
        }
    }

    /**
     * Checks and scrolls to groupPosition. Only if groupPosition is not -1 and the group is
     * expandable, it also fills the child list and checks childPosition. showChildren is not
     * consulted here.
     */
    private void restoreSelection(int groupPosition, int childPosition) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition)}, this, quickRedirect, false, "85680feeb638e68cda3e06aab4da7e83", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition)}, this, quickRedirect, false, "85680feeb638e68cda3e06aab4da7e83", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Called from onViewCreated and onViewStateRestored, so both lists must already exist.
        this.groupList.setSelection(groupPosition);
        this.groupList.setItemChecked(groupPosition, true);
        if (groupPosition != -1 && getDataSource().isExpandable(groupPosition)) {
            ListAdapter childAdapter = getDataSource().getChildAdapter(groupPosition);
            this.childList.setAdapter(childAdapter);
            this.childList.setVisibility(View.VISIBLE);
            this.childList.setSelection(childPosition);
            this.childList.setItemChecked(childPosition, true);
        }
    }

    @Override
    public void removeSelf() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "630ca7e511ceb408c263a068af5d4c18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "630ca7e511ceb408c263a068af5d4c18", new Class[0], Void.TYPE);
            return;
        }
        // Every close started in this class goes through here: a final group tap, a child tap and
        // a tap on block_filter.
        super.removeSelf();
    }

    /**
     * No-op listener used before onAttach and after onDetach, so that click handling needs no null
     * check.
     */
    public static final class DefaultItemSelectedListener implements ItemSelectedListener {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public final void onChildSelected(ExpandableSelectorDialogFragment expandableSelectorDialogFragment, Object groupItem, Object childItem) {
        }

        @Override
        public final void onGroupSelected(ExpandableSelectorDialogFragment expandableSelectorDialogFragment, Object groupItem, boolean isFinal) {
        }

        public DefaultItemSelectedListener() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "88b072dd0a36c98c6a12e463fb9849a7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "88b072dd0a36c98c6a12e463fb9849a7", new Class[0], Void.TYPE);
            }
        }
    }
}
