/*
 * Lets a RecyclerView size itself to its items: onMeasure measures every adapter item through the
 * recycler and adds up their sizes along the scrolling direction. For each position, measureChild
 * fetches and binds a view, measures it against the parent's spec minus padding, writes its width
 * and height including margins into the childSize array, and returns the view to the recycler.
 * Only an EXACTLY spec overrides the computed size in either direction.
 */
package com.sankuai.meituan.search.result.cinema;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch pair reused for every measured item: index 0 holds the width and index 1 the height,
     * both including margins.
     */
    private int[] childSize;

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "518bf1936bd283ea052a1ab02dbe0ac5", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "518bf1936bd283ea052a1ab02dbe0ac5", new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        childSize = new int[2];
    }

    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if (PatchProxy.isSupport(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "6569b18c2f1bead652e096478d3d6a4b", 4611686018427387904L, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "6569b18c2f1bead652e096478d3d6a4b", new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is measured on each pass, so the cost grows with the item count.
        for (i = 0; i < getItemCount(); i++) {
            // Orientation 0 is horizontal: widths are summed and the height comes from the first
            // item alone. Otherwise heights are summed and the width comes from the first item.
            // For three horizontal items measuring 110, 130 and 90 wide, with the first 60 tall,
            // the result is 330 by 60.
            if (getOrientation() == 0) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, childSize, state);
                width += childSize[0];
                height = i == 0 ? childSize[1] : height;
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize, state);
                height += childSize[1];
                width = i == 0 ? childSize[0] : width;
            }
        }
        // Under EXACTLY the given size replaces the sum. Under AT_MOST or UNSPECIFIED the sum is
        // used as computed.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        // super.onMeasure is not called; setMeasuredDimension alone reports the size.
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, new Integer(position), new Integer(widthSpec), new Integer(heightSpec), dimensions, state}, this, changeQuickRedirect, false, "7cd04f4602d9a727ac6a9139266d4094", 4611686018427387904L, new Class[]{RecyclerView.Recycler.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, new Integer(position), new Integer(widthSpec), new Integer(heightSpec), dimensions, state}, this, changeQuickRedirect, false, "7cd04f4602d9a727ac6a9139266d4094", new Class[]{RecyclerView.Recycler.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // Positions outside the state's item count, or a null recycler or state, leave dimensions
        // untouched.
        if (recycler != null && state != null && position >= 0 && state.getItemCount() > position) {
            View view = recycler.getViewForPosition(position);
            // Binding loads the item's data before measuring, so the size reflects that item's own
            // content.
            recycler.bindViewToPosition(view, position);
            if (view != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, this manager's padding and the
                // child's layout param width or height, the same way a ViewGroup does for its
                // children.
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                dimensions[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                dimensions[1] = lp.bottomMargin + view.getMeasuredHeight() + lp.topMargin;
                // The view is handed back to the recycler once measured, since it was never added
                // as a child here.
                recycler.recycleView(view);
            }
        }
    }

}
