/*
 * Draws the image normally and then outlines it with a rectangle in a configurable width and
 * color. The width and color come from XML attributes in initAttributes or later from setBorder,
 * and onDraw reads them on every draw. The Rect and Paint are created once in initAttributes and
 * reused by each onDraw. Every constructor and method first asks PatchProxy.isSupport whether to
 * hand the call to PatchProxy.accessDispatch; only when it answers false does the body below run.
 */
package com.sankuai.meituan.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public class BorderImageView extends ImageView {
    /**
     * Static field handed to every PatchProxy call in this class; the code shown here only reads
     * it.
     */
    public static ChangeQuickRedirect quickRedirect;

    public BorderImageView(Context context) {
        super(context);
        // If PatchProxy takes the call, initAttributes is skipped; otherwise no AttributeSet is
        // given, so width and color fall back to their defaults of 0.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "fd0a0e0f17d1338644d652b102ba59e5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "fd0a0e0f17d1338644d652b102ba59e5", new Class[]{Context.class}, Void.TYPE);
        } else {
            initAttributes(context, null, 0, 0);
        }
    }

    public BorderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "53002cbf98573795fd4a2ecb51a1dd7e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "53002cbf98573795fd4a2ecb51a1dd7e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initAttributes(context, attributeSet, 0, 0);
        }
    }

    public BorderImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, quickRedirect, false, "3ae013adb40c1eedc1847b55e1b46fe8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, quickRedirect, false, "3ae013adb40c1eedc1847b55e1b46fe8", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initAttributes(context, attributeSet, defStyleAttr, 0);
        }
    }

    /**
     * The four-argument ImageView constructor exists only from API level 21, hence the annotation.
     */
    @TargetApi(21)
    public BorderImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "b74da641fba4ba0986810953957f4ea2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "b74da641fba4ba0986810953957f4ea2", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            initAttributes(context, attributeSet, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Stroke width in pixels. It is 0 when the borderWidth attribute is absent, which Paint draws
     * as a one-pixel hairline.
     */
    private int borderWidth;
    /**
     * ARGB color. The default of 0 is fully transparent, so the border cannot be seen until a
     * color is set.
     */
    private int borderColor;
    /**
     * Refilled from the clip bounds on every onDraw, so drawing allocates no new objects.
     */
    private Rect borderRect;
    private Paint borderPaint;

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "bff8377b677b9f09ef299f48c7a46567", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "bff8377b677b9f09ef299f48c7a46567", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Each value is taken from the XML attributes first, then from the defStyleAttr theme
        // style, then from defStyleRes.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.BorderImageView, defStyleAttr, defStyleRes);
        this.borderWidth = attributes.getDimensionPixelSize(R.styleable.BorderImageView_borderWidth, 0);
        this.borderColor = attributes.getColor(R.styleable.BorderImageView_borderHue, 0);
        // Both values have already been copied into fields, because the TypedArray must not be
        // read after recycle.
        attributes.recycle();
        this.borderRect = new Rect();
        this.borderPaint = new Paint();
    }

    public final void setBorder(int borderWidth, int borderColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderWidth), new Integer(borderColor)}, this, quickRedirect, false, "1ae8d70b485abd70705080dcf25d5d43", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderWidth), new Integer(borderColor)}, this, quickRedirect, false, "1ae8d70b485abd70705080dcf25d5d43", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The values are not checked. invalidate schedules a redraw so that the next onDraw picks
        // them up.
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "849aa101fa01ff52fa207877d9dfc73d", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "849aa101fa01ff52fa207877d9dfc73d", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The image is drawn first so that the border is painted over it.
        super.onDraw(canvas);
        // Right and bottom are exclusive, so for an unclipped 100x50 view the rect becomes
        // (0,0,100,50) and then (0,0,99,49) after the shrink.
        canvas.getClipBounds(this.borderRect);
        // Shrink by one pixel so the right and bottom edges stay inside the view
        this.borderRect.right--;
        this.borderRect.bottom--;
        // The paint is set from the fields on every draw, so changes made by setBorder take effect
        // without rebuilding it.
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        // The stroke is centered on the rect edges. With width 4, two pixels on the left and top
        // fall outside the clip and are cut off.
        canvas.drawRect(this.borderRect, this.borderPaint);
    }
}
