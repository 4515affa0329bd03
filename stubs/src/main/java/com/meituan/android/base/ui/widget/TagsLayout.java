// Stand-in for the app's tag row layout: children are placed left to right and wrap into rows no
// wider than the layout (or its maximum width, in pixels, in a unit, or as a share of the screen
// width), with the given spaces between them, in at most maxRowCount rows (1 unless set; -1 for
// no limit). Children that do not fit are hidden (LayoutParams.visible is false); the indexes of
// the children shown are collected until clearVisibleChildrenSet().
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TagsLayout extends ViewGroup {
    private int maxWidth = -1;
    private float maxWidthScale;
    private int maxRowCount = 1;
    private int horizontalSpace;
    private int verticalSpace;
    private int visibleChildCount;
    private final Set<Integer> visibleChildren = new TreeSet<>();

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Maximum width in pixels; -1 for none. */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /** Maximum width in the given TypedValue unit. */
    public void setMaxWidth(int unit, int value) {
        setMaxWidth(toPixels(unit, value));
    }

    /** Maximum width as a share of the screen width, used when no pixel maximum is set. */
    public void setMaxWidthScale(float scale) {
        maxWidthScale = scale;
        requestLayout();
    }

    public void setMaxRowCount(int count) {
        maxRowCount = count;
        requestLayout();
    }

    public void setHorizontalSpace(int unit, int value) {
        horizontalSpace = toPixels(unit, value);
        requestLayout();
    }

    public void setVerticalSpace(int unit, int value) {
        verticalSpace = toPixels(unit, value);
        requestLayout();
    }

    /** Children shown by the last layout pass. */
    public int getVisibleChildCount() {
        return visibleChildCount;
    }

    /** Indexes of the children shown since the set was last cleared, in order. */
    public List<Integer> getVisibleChildrenList() {
        return new ArrayList<>(visibleChildren);
    }

    public void clearVisibleChildrenSet() {
        visibleChildren.clear();
    }

    private int toPixels(int unit, int value) {
        return Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int limit = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int cap = maxWidth > 0 ? maxWidth
                : maxWidthScale > 0 ? (int) (maxWidthScale * getResources().getDisplayMetrics().widthPixels) : -1;
        if (cap > 0) {
            limit = Math.min(limit, cap);
        }
        int padding = getPaddingLeft() + getPaddingRight();
        int inner = limit == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(0, limit - padding);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int rows = 0;
        int usedWidth = 0;
        int shown = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.visible = false;
            if (child.getVisibility() == GONE || full) {
                continue;
            }
            int childWidthSpec = inner == Integer.MAX_VALUE
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST),
                            lp.leftMargin + lp.rightMargin, lp.width);
            child.measure(childWidthSpec,
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int left = x == 0 ? 0 : x + horizontalSpace;
            if (rows == 0) {
                rows = 1;
            } else if (x > 0 && left + width > inner) {
                if (maxRowCount > 0 && rows >= maxRowCount) {
                    full = true;
                    continue;
                }
                rows++;
                y += rowHeight + verticalSpace;
                rowHeight = 0;
                left = 0;
            }
            lp.x = left;
            lp.y = y;
            lp.visible = true;
            x = left + width;
            rowHeight = Math.max(rowHeight, height);
            usedWidth = Math.max(usedWidth, x);
            visibleChildren.add(i);
            shown++;
        }
        visibleChildCount = shown;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(usedWidth + padding, limit);
        int height = (rows == 0 ? 0 : y + rowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.visible) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + lp.x + lp.leftMargin;
            int top = getPaddingTop() + lp.y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** Whether the last layout pass found room for the child. */
        public boolean visible;
        int x;
        int y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
