/*
 * Hides the icons that do not fit on one line of this horizontal LinearLayout.
 * measureChildWithMargins measures each child at its natural width, ignoring the width the parent
 * offers. onMeasure then adds up the child widths, with their horizontal margins, in child order.
 * At the first child that pushes the total past the layout's measured width, that child and every
 * child after it are removed from the layout. Removed icons do not come back on a later measure:
 * callers must add them again.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于限制icon展示个数的布局。
 */
public class SearchSubTitleIconContainerLayout extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    public SearchSubTitleIconContainerLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f240b879270f237100b8ed50708159bc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f240b879270f237100b8ed50708159bc", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SearchSubTitleIconContainerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "e94bae2ab6f834c95697e85b26b3a518", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e94bae2ab6f834c95697e85b26b3a518", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public SearchSubTitleIconContainerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "f893cc9b38687fc6a2241fe20190fb6c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "f893cc9b38687fc6a2241fe20190fb6c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * When PatchProxy reports a redirect, the call is dispatched through it and the body is
     * skipped. Otherwise LinearLayout measures first, so each child's measured width and the
     * layout's own size are known before any child is dropped. The total is compared with the
     * layout's full measured width, with no padding subtracted.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "3d2398dbfae81934ba4c2436c3da4051", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "3d2398dbfae81934ba4c2436c3da4051", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int totalWidth = 0;
        int overflowIndex = -1;
        for (int index = 0; index < getChildCount(); index++) {
            // Each child's layout params are cast to MarginLayoutParams. Example with a width of
            // 100: a 40 px child with 5 px margins on each side gives 50, a second one gives 100,
            // which is not over, and a 20 px third child gives 120, so overflowIndex becomes 2.
            totalWidth = totalWidth + getChildAt(index).getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) getChildAt(index).getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) getChildAt(index).getLayoutParams()).rightMargin;
            if (totalWidth > measuredWidth) {
                overflowIndex = index;
                break;
            }
        }
        // 移除第一个放不下的icon及其后所有icon
        if (overflowIndex >= 0) {
            // Children are removed from the last one back to overflowIndex, so the indexes of the
            // children not yet removed stay valid. removeViewInLayout drops them without asking
            // for another layout pass while this measure is running.
            for (int childCount = getChildCount() - 1; childCount >= overflowIndex; childCount--) {
                removeViewInLayout(getChildAt(childCount));
            }
        }
        // The size measured by super is kept unchanged, so dropping icons never shrinks or grows
        // the container itself.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    // 子View宽度不受父布局限制，按自身内容测量
    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.isSupport(new Object[]{child, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)}, this, patchRedirect, false, "f36f909ec592ae8a035a629b4c985b8d", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)}, this, patchRedirect, false, "f36f909ec592ae8a035a629b4c985b8d", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The width spec is replaced by MeasureSpec.UNSPECIFIED with size 0, and widthUsed is
        // passed as 0, so a wide icon reports its full width and overflow can be detected. Height
        // still uses the parent's spec and heightUsed.
        super.measureChildWithMargins(child, View.MeasureSpec.makeMeasureSpec(0, 0), 0, parentHeightMeasureSpec, heightUsed);
    }
}
