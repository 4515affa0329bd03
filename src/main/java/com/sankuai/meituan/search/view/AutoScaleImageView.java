/*
 * Measures an ImageView so that, when the parent fixes one side exactly, the other side follows
 * the current drawable's intrinsic aspect ratio; every other case falls back to ImageView's own
 * measuring. Each constructor and onMeasure first ask PatchProxy.isSupport whether the call should
 * go to PatchProxy.accessDispatch, and onMeasure returns right after such a dispatch, skipping its
 * own sizing.
 */
package com.sankuai.meituan.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoScaleImageView extends ImageView {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this
     * class.
     */
    public static ChangeQuickRedirect changeRedirect;

    public AutoScaleImageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "4db50589312fd449d1fc7cb2d715d650", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "4db50589312fd449d1fc7cb2d715d650", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "f89533409f73f4978dd9e9ea1b11f0fd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "f89533409f73f4978dd9e9ea1b11f0fd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    // When one dimension is exact, the other follows the drawable's aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stays false unless one of the aspect-ratio branches sets a size, so every other path
        // ends in ImageView.onMeasure.
        boolean handle = false;
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "a5623f5473a88085ab0d729ca71bac1d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "a5623f5473a88085ab0d729ca71bac1d", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // A drawable reporting zero or negative intrinsic size has no usable ratio, so it goes
            // to ImageView's measuring instead.
            if (drawableWidth > 0 && drawableHeight > 0) {
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                // Height is tested first, so when both specs are EXACTLY the exact height wins and
                // the width is recomputed from it, overriding the exact width.
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                    int realHeight = MeasureSpec.getSize(heightMeasureSpec);
                    // Width is drawableWidth * height / drawableHeight, rounded by adding 0.5
                    // before truncation: a 200x100 drawable with exact height 50 gives 100.5,
                    // stored as 100. The result is not clamped to the width spec.
                    setMeasuredDimension((int) ((((float) drawableWidth) * ((float) realHeight)) / ((float) drawableHeight) + 0.5d), realHeight);
                    handle = true;
                } else if (MeasureSpec.EXACTLY == widthMode) {
                    int realWidth = MeasureSpec.getSize(widthMeasureSpec);
                    // Same rounding with the axes swapped: a 200x100 drawable given exact width
                    // 300 gets height 150.
                    setMeasuredDimension(realWidth, (int) ((((float) drawableHeight) * ((float) realWidth)) / ((float) drawableWidth) + 0.5d));
                    handle = true;
                }
            }
        }
        if (!handle) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
