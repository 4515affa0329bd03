/*
 * Fits children into the offered width by priority: onMeasure sorts the non-GONE children by
 * ascending priority, measures them one after another against the width still left, and marks
 * those that no longer fit as excluded in their PriorityLayoutParams. onLayout then walks the
 * children in index order, placing each included one left to right after its margins and
 * collapsing excluded ones to an empty rectangle. The included flag and the hasMeasured field
 * carry state from measuring to layout, so onLayout positions nothing until a priority measure
 * pass has run. Each method first lets PatchProxy decide whether to dispatch the call elsewhere.
 */
package com.sankuai.meituan.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PriorityLinearLayout extends ViewGroup {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set by the priority measure pass; onLayout places children only once it is true.
     */
    private boolean hasMeasured;
    /**
     * Every constructor sets 0, the only mode that gets the priority measuring and layout below.
     */
    private int layoutMode;
    /**
     * Reused between measure passes and cleared each time; holds the non-GONE children in
     * comparator order.
     */
    private ArrayList<View> sortedChildren;
    /**
     * Public and replaceable; onMeasure sorts with whatever comparator is stored here when it
     * runs.
     */
    public Comparator priorityComparator;

    /**
     * Adds priority, read from the priority attribute with default 0, and included, which
     * onMeasure rewrites and onLayout reads. Extending LinearLayout.LayoutParams supplies the
     * margins and the gravity field used for vertical placement.
     */
    public static final class PriorityLayoutParams extends LinearLayout.LayoutParams {
        public boolean included;
        public int priority;

        public PriorityLayoutParams(int width, int height) {
            // Both arguments are ignored: width and height are always -2 (WRAP_CONTENT), and
            // priority starts at 0.
            super(-2, -2);
            this.included = true;
        }

        public PriorityLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.included = true;
            TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.PriorityLinearLayout);
            this.priority = ta.getInt(R.styleable.PriorityLinearLayout_priority, 0);
            ta.recycle();
        }

        public PriorityLayoutParams(ViewGroup.LayoutParams p) {
            // Params converted from another type keep priority 0, since nothing here sets it.
            super(p);
            this.included = true;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8c8f232e58c32af42665dd172d706c47", 4611686018427387904L, new Class[0], LinearLayout.LayoutParams.class)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8c8f232e58c32af42665dd172d706c47", new Class[0], LinearLayout.LayoutParams.class);
        }
        // Children added without params get wrap-content size and priority 0.
        return new PriorityLayoutParams(-2, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeRedirect, false, "0c7fad82d0946cb06c57d5e8380586eb", 4611686018427387904L, new Class[]{AttributeSet.class}, LinearLayout.LayoutParams.class)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, changeRedirect, false, "0c7fad82d0946cb06c57d5e8380586eb", new Class[]{AttributeSet.class}, LinearLayout.LayoutParams.class);
        }
        return new PriorityLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, changeRedirect, false, "eb062bd55a150598966385f90290cb61", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, LinearLayout.LayoutParams.class)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[]{p}, this, changeRedirect, false, "eb062bd55a150598966385f90290cb61", new Class[]{ViewGroup.LayoutParams.class}, LinearLayout.LayoutParams.class);
        }
        return new PriorityLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting every other type makes ViewGroup convert foreign params through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added, which keeps the
        // casts to PriorityLayoutParams in measure and layout valid.
        return p instanceof PriorityLayoutParams;
    }

    public PriorityLinearLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "5ac31fd869a4e1c3bf60e88c8eb5a557", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "5ac31fd869a4e1c3bf60e88c8eb5a557", new Class[]{Context.class}, Void.TYPE);
            // A dispatched construction returns before layoutMode and priorityComparator are set.
            return;
        }
        this.layoutMode = 0;
        // Orders by ascending priority, so lower values are measured first and claim width first;
        // because Collections.sort is stable, equal priorities keep their child index order.
        this.priorityComparator = new Comparator() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final int compare(Object obj, Object obj2) {
                View view1 = (View) obj;
                View view2 = (View) obj2;
                if (PatchProxy.isSupport(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", 4611686018427387904L, new Class[]{View.class, View.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", new Class[]{View.class, View.class}, Integer.TYPE)).intValue();
                }
                PriorityLayoutParams lp1 = (PriorityLayoutParams) view1.getLayoutParams();
                PriorityLayoutParams lp2 = (PriorityLayoutParams) view2.getLayoutParams();
                // Priority 1 against 3 yields -2, placing the first view ahead.
                return lp1.priority - lp2.priority;
            }
        };
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "853713b93de279169d373e47dc812999", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "853713b93de279169d373e47dc812999", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.layoutMode = 0;
        // Same ascending-priority comparator as in the one-argument constructor.
        this.priorityComparator = new Comparator() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final int compare(Object obj, Object obj2) {
                View view1 = (View) obj;
                View view2 = (View) obj2;
                if (PatchProxy.isSupport(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", 4611686018427387904L, new Class[]{View.class, View.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", new Class[]{View.class, View.class}, Integer.TYPE)).intValue();
                }
                PriorityLayoutParams lp1 = (PriorityLayoutParams) view1.getLayoutParams();
                PriorityLayoutParams lp2 = (PriorityLayoutParams) view2.getLayoutParams();
                return lp1.priority - lp2.priority;
            }
        };
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "ef4f4e1d4237d0f7791942fc9b623776", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "ef4f4e1d4237d0f7791942fc9b623776", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.layoutMode = 0;
        // Same ascending-priority comparator as in the one-argument constructor.
        this.priorityComparator = new Comparator() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final int compare(Object obj, Object obj2) {
                View view1 = (View) obj;
                View view2 = (View) obj2;
                if (PatchProxy.isSupport(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", 4611686018427387904L, new Class[]{View.class, View.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", new Class[]{View.class, View.class}, Integer.TYPE)).intValue();
                }
                PriorityLayoutParams lp1 = (PriorityLayoutParams) view1.getLayoutParams();
                PriorityLayoutParams lp2 = (PriorityLayoutParams) view2.getLayoutParams();
                return lp1.priority - lp2.priority;
            }
        };
    }

    /**
     * The four-argument ViewGroup constructor exists only from API 21, so only callers on API 21
     * or later can use this one.
     */
    @TargetApi(21)
    public PriorityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeRedirect, false, "90b59ec8ddd58c49d43f4e5c283a7d9f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeRedirect, false, "90b59ec8ddd58c49d43f4e5c283a7d9f", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.layoutMode = 0;
        // Same ascending-priority comparator as in the one-argument constructor.
        this.priorityComparator = new Comparator() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final int compare(Object obj, Object obj2) {
                View view1 = (View) obj;
                View view2 = (View) obj2;
                if (PatchProxy.isSupport(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", 4611686018427387904L, new Class[]{View.class, View.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{view1, view2}, this, changeRedirect, false, "2969de88c87f5367c6562e3a3a585ebd", new Class[]{View.class, View.class}, Integer.TYPE)).intValue();
                }
                PriorityLayoutParams lp1 = (PriorityLayoutParams) view1.getLayoutParams();
                PriorityLayoutParams lp2 = (PriorityLayoutParams) view2.getLayoutParams();
                return lp1.priority - lp2.priority;
            }
        };
    }

    // Children are measured in ascending priority order until the available width is used up;
    // the ones left over are marked as not included and skipped in layout.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int usedWidth;
        int expectHeight;
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "c7f6b3b221cc57bdb66bfa303c1a58b7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "c7f6b3b221cc57bdb66bfa303c1a58b7", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        if (this.sortedChildren == null) {
            this.sortedChildren = new ArrayList<>(childCount);
        } else {
            this.sortedChildren.clear();
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor laid out, and their included flag is left
            // as it was.
            if (child.getVisibility() != View.GONE) {
                this.sortedChildren.add(child);
            }
        }
        // Sorting happens before the mode check, so it runs on every pass.
        Collections.sort(this.sortedChildren, this.priorityComparator);
        if (this.layoutMode == 0) {
            int maxChildHeight = 0;
            int wPriorityMode = MeasureSpec.getMode(widthMeasureSpec);
            int wPrioritySize = MeasureSpec.getSize(widthMeasureSpec);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST; it is turned into EXACTLY so the layout
            // claims the whole offered width, e.g. AT_MOST 300 becomes EXACTLY 300.
            if (wPriorityMode == Integer.MIN_VALUE) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(wPrioritySize, MeasureSpec.EXACTLY);
                wPriorityMode = MeasureSpec.EXACTLY;
            }
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With an UNSPECIFIED width this loop is skipped: no child is measured here and each
            // included flag keeps its earlier value.
            if (wPriorityMode == MeasureSpec.EXACTLY) {
                for (View child2 : this.sortedChildren) {
                    PriorityLayoutParams lp = (PriorityLayoutParams) child2.getLayoutParams();
                    // A child is excluded once no width remains, but is included whenever some
                    // width is left before it, even if it then gets less than it asks for.
                    if (wPrioritySize <= 0) {
                        lp.included = false;
                    } else {
                        lp.included = true;
                        int horizontalMargin = lp.leftMargin + lp.rightMargin;
                        int verticalMargin = lp.bottomMargin + lp.topMargin;
                        int availableHeight = -1;
                        // hMode 0 is UNSPECIFIED: a fixed lp.height becomes an AT_MOST bound,
                        // while a wrap or match height leaves availableHeight at -1.
                        if (hMode == 0) {
                            if (lp.height >= 0) {
                                availableHeight = lp.height;
                            }
                        } else if (lp.height >= 0) {
                            // Otherwise the parent height minus vertical margins caps the child,
                            // and a fixed lp.height can only lower that cap.
                            availableHeight = Math.min(height - verticalMargin, lp.height);
                        } else {
                            availableHeight = height - verticalMargin;
                        }
                        // A negative bound, from no fixed height under UNSPECIFIED or from margins
                        // taller than the parent, measures the child UNSPECIFIED with size 0.
                        if (availableHeight < 0) {
                            expectHeight = MeasureSpec.makeMeasureSpec(0, 0);
                        } else {
                            expectHeight = MeasureSpec.makeMeasureSpec(availableHeight, Integer.MIN_VALUE);
                        }
                        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. WRAP_CONTENT and fixed widths
                        // share the else branch; any other negative width leaves the child
                        // included but unmeasured and using no width.
                        if (lp.width != -2 && lp.width < 0) {
                            if (lp.width == -1) {
                                // MATCH_PARENT takes exactly the remaining width less margins,
                                // then the remainder is set to 0, so every later child is
                                // excluded.
                                child2.measure(MeasureSpec.makeMeasureSpec(Math.max(0, wPrioritySize - horizontalMargin), MeasureSpec.EXACTLY), expectHeight);
                                // maxChildHeight holds the tallest measured child height plus its
                                // vertical margins.
                                maxChildHeight = Math.max(maxChildHeight, child2.getMeasuredHeight() + verticalMargin);
                                wPrioritySize = 0;
                            }
                        } else {
                            // A fixed lp.width is not applied as such: the child only gets AT_MOST
                            // the remaining width less its margins, floored at 0.
                            child2.measure(MeasureSpec.makeMeasureSpec(Math.max(0, wPrioritySize - horizontalMargin), Integer.MIN_VALUE), expectHeight);
                            usedWidth = horizontalMargin + child2.getMeasuredWidth();
                            // With 300 px, a priority-0 child with margins 10+10 measuring 200
                            // wide leaves 80; a next child measuring 80 leaves 0, and a third is
                            // excluded.
                            wPrioritySize -= usedWidth;
                            maxChildHeight = Math.max(maxChildHeight, child2.getMeasuredHeight() + verticalMargin);
                        }
                    }
                }
                // When some child was measured, an AT_MOST or UNSPECIFIED height becomes AT_MOST
                // the tallest child plus its margins; an EXACTLY height is kept.
                if (maxChildHeight > 0) {
                    if (hMode == Integer.MIN_VALUE || hMode == 0) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, Integer.MIN_VALUE);
                    }
                }
            }
            this.hasMeasured = true;
            // ViewGroup inherits View.onMeasure, which takes the spec size for EXACTLY and
            // AT_MOST, so the layout gets the full offered width and, when adjusted above, the
            // tallest child's height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeRedirect, false, "9e676d3f44aeb2c61e74e75fe936e8ec", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeRedirect, false, "9e676d3f44aeb2c61e74e75fe936e8ec", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.layoutMode == 0 && this.hasMeasured) {
            int childCount = getChildCount();
            // y carries over between children and changes only when a tested gravity bit matches;
            // with none matching, a child reuses the previous child's top, starting from 0.
            int y = 0;
            // x advances by each included child's left margin, width and right margin: left margin
            // 10, width 100 and right margin 5 place the child at 10 to 110 and the next one at
            // 115.
            int x = 0;
            int parentHeight = getHeight();
            // Children are visited in index order, not priority order, so included children keep
            // their declared left-to-right order.
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                PriorityLayoutParams lp = (PriorityLayoutParams) child.getLayoutParams();
                int ll = lp.leftMargin;
                int lr = lp.rightMargin;
                int lt = lp.topMargin;
                int lb = lp.bottomMargin;
                if (child.getVisibility() != View.GONE && lp.included) {
                    int left = x + ll;
                    int right = left + child.getMeasuredWidth();
                    // 80, 48 and 16 are Gravity.BOTTOM, TOP and CENTER_VERTICAL. BOTTOM contains
                    // the CENTER_VERTICAL bit, so it must be tested first; the
                    // LinearLayout.LayoutParams default gravity of -1 has every bit set and lands
                    // here too.
                    if ((lp.gravity & 80) == 80) {
                        y = (parentHeight - child.getMeasuredHeight()) - lb;
                    } else if ((lp.gravity & 48) == 48) {
                        y = lt;
                    } else if ((lp.gravity & 16) == 16) {
                        // Centering ignores the top and bottom margins.
                        y = (parentHeight - child.getMeasuredHeight()) / 2;
                    }
                    // Each child keeps its measured size, with right and bottom derived from it.
                    child.layout(left, y, right, child.getMeasuredHeight() + y);
                    x = right + lr;
                } else if (!lp.included) {
                    child.layout(0, 0, 0, 0);
                }
            }
        }
    }
}
