/*
 * Tracks how far an AbsListView has scrolled by remembering the height and top offset of each
 * position that has been the first visible item. Each onScroll first forwards the raw event to
 * onItemsScrolled. It then refreshes the record for the current first row and reports the offset
 * from getScrolledDistance through onScrollOffsetChanged. Subclasses implement those two callbacks
 * plus onScrollStateChanged from the interface.
 */
package com.sankuai.meituan.search.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于获取列表当前可见区域顶端偏离列表顶部的距离, 按已记录的每个Item的高度累加计算.
 */
public abstract class ItemHeightScrollListener implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by adapter position. Entries are filled as rows become the first visible child and
     * padded with zero-height placeholders for positions never measured.
     */
    private SparseArray<ItemRecord> itemRecords;
    /**
     * The last firstVisibleItem seen by onScroll; getScrolledDistance sums heights for positions
     * below it.
     */
    private int firstVisiblePosition;

    public ItemHeightScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07d482bb8bc3dc4e4ef9d07b40061b82", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07d482bb8bc3dc4e4ef9d07b40061b82", new Class[0], Void.TYPE);
            return;
        }
        this.itemRecords = new SparseArray<>(0);
        this.firstVisiblePosition = 0;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "a0b099f4a6807e744d7bef73cd996b9b", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "a0b099f4a6807e744d7bef73cd996b9b", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Forwarded before the record update, so the subclass sees the event even when the list
        // has no child yet.
        onItemsScrolled(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        this.firstVisiblePosition = firstVisibleItem;
        View childAt = absListView.getChildAt(0);
        // A list with no child at index 0 records nothing and reports no offset.
        if (childAt != null) {
            ItemRecord itemRecord = this.itemRecords.get(firstVisibleItem);
            if (itemRecord == null) {
                itemRecord = new ItemRecord();
            }
            // The record is refreshed on every scroll event, because top changes while the row
            // slides up and height can change after a relayout.
            itemRecord.height = childAt.getHeight();
            itemRecord.top = childAt.getTop();
            // SparseArray.append is cheapest when the key is above all existing keys and otherwise
            // behaves like put, so re-recording an earlier position still replaces its entry.
            this.itemRecords.append(firstVisibleItem, itemRecord);
            onScrollOffsetChanged(absListView, getScrolledDistance());
        }
    }

    public abstract void onItemsScrolled(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onScrollOffsetChanged(AbsListView absListView, int offset);

    private int getScrolledDistance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7484030525fc343da4cd448614187fd", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7484030525fc343da4cd448614187fd", new Class[0], Integer.TYPE)).intValue();
        }
        int distance = 0;
        // Positions never recorded count as 0 height, for example rows passed over by a fast fling
        // or a jump.
        for (int position = 0; position < this.firstVisiblePosition; position++) {
            ItemRecord itemRecord = this.itemRecords.get(position);
            if (itemRecord == null) {
                itemRecord = new ItemRecord();
                this.itemRecords.append(position, itemRecord);
            }
            distance = itemRecord.height + distance;
        }
        ItemRecord firstRecord = this.itemRecords.get(this.firstVisiblePosition);
        if (firstRecord == null) {
            firstRecord = new ItemRecord();
        }
        // top is zero or negative, so subtracting it adds the part of the first row already
        // scrolled off. With heights 100 and 120 at positions 0 and 1, and position 2 at top -30,
        // the result is 100 + 120 - (-30) = 250.
        return distance - firstRecord.top;
    }

    private final class ItemRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Height in pixels of the row at this position, taken when it was last the first visible
         * child.
         */
        public int height;
        /**
         * That row's top relative to the list, zero or negative while it is partly scrolled off.
         */
        public int top;

        public ItemRecord() {
            if (PatchProxy.isSupport(new Object[]{ItemHeightScrollListener.this}, this, changeQuickRedirect, false, "c94e9f78dd7e4ecc648b1110025f81fb", 6917529027641081856L, new Class[]{ItemHeightScrollListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ItemHeightScrollListener.this}, this, changeQuickRedirect, false, "c94e9f78dd7e4ecc648b1110025f81fb", new Class[]{ItemHeightScrollListener.class}, Void.TYPE);
                return;
            }
            this.height = 0;
            this.top = 0;
        }

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd2f04e6da9eb96ed7f5c49229dd94f1", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd2f04e6da9eb96ed7f5c49229dd94f1", new Class[0], String.class);
            }
            return "ItemRecord{ height=" + this.height + ", top=" + this.top + "}";
        }
    }
}
