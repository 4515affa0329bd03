/*
 * ScrollView whose measured height can be capped at a dp value set through setMaxHeight. The cap
 * is held in maxHeight and applied in onMeasure by rewriting the height spec before ScrollView
 * measures, so taller content scrolls inside the capped height. A value of zero or below leaves
 * measuring untouched.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HeightLimitedScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held in dp, not pixels; -1 means no cap. If a patch takes over a constructor, the field
     * keeps Java's default 0, which also means no cap.
     */
    private int maxHeight;

    public HeightLimitedScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5c33f5874b95e990209564586fc473a5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5c33f5874b95e990209564586fc473a5", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.maxHeight = -1;
    }

    public HeightLimitedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "3cf52f928a8ca6a893794c996cd6ded5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "3cf52f928a8ca6a893794c996cd6ded5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.maxHeight = -1;
    }

    public HeightLimitedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "843fbc134fa2d63bb5df148f78a6addc", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "843fbc134fa2d63bb5df148f78a6addc", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.maxHeight = -1;
    }

    /**
     * Zero or below turns the cap off; requestLayout makes the new value apply on the next measure
     * pass instead of waiting for an unrelated layout.
     */
    public void setMaxHeight(int maxHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, "63b38b699fb6e20f47885dfab82948e9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, "63b38b699fb6e20f47885dfab82948e9", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "c5200d21a020260aa31991ed10b05cd4", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "c5200d21a020260aa31991ed10b05cd4", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.maxHeight > 0) {
            // maxHeight is in dp; the height spec is capped at its pixel value (Integer.MIN_VALUE is AT_MOST)
            int maxHeightPx = (int) (this.maxHeight * getResources().getDisplayMetrics().density);
            // An UNSPECIFIED parent offers no size, so the cap itself is used; otherwise the
            // parent's size is taken and then bounded.
            int size = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? maxHeightPx : View.MeasureSpec.getSize(heightMeasureSpec);
            // At density 3 with maxHeight 200 the cap is 600 px: EXACTLY 900 becomes AT_MOST 600,
            // AT_MOST 400 stays 400, and UNSPECIFIED becomes AT_MOST 600. An EXACTLY spec always
            // turns into AT_MOST, so the view may end up shorter than the parent asked.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size <= maxHeightPx ? size : maxHeightPx, Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
