/*
 * Builds a StateListDrawable from parallel arrays of view states and colors, giving each state a
 * filled rectangle with the given corner radius. createStateDrawable pairs entry i of stateSets
 * with colors[i] and delegates each shape to createGradientDrawable.
 */
package com.sankuai.meituan.search.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据View的状态(正常,按下...)来创建不同的Drawable.
 */
public final class ColorStateDrawables {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorStateDrawables() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4094c54434663d8c30e0d44e445248a7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4094c54434663d8c30e0d44e445248a7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Both arrays need at least two entries, or indexing throws ArrayIndexOutOfBoundsException.
     * StateListDrawable picks the first state set that matches, so the more specific set belongs
     * at index 0. For example, {{android.R.attr.state_pressed}, {}} with {red, white} shows red
     * while pressed and white otherwise.
     */
    public static StateListDrawable createStateDrawable(int[][] stateSets, @ColorInt int[] colors, float radius) {
        StateListDrawable stateListDrawable = null;
        if (PatchProxy.isSupport(new Object[]{stateSets, colors, new Float(radius)}, null, changeQuickRedirect, true, "8d1b8496452d66ab1892ea362247e8b5", 4611686018427387904L, new Class[]{int[][].class, int[].class, Float.TYPE}, StateListDrawable.class)) {
            return (StateListDrawable) PatchProxy.accessDispatch(new Object[]{stateSets, colors, new Float(radius)}, null, changeQuickRedirect, true, "8d1b8496452d66ab1892ea362247e8b5", new Class[]{int[][].class, int[].class, Float.TYPE}, StateListDrawable.class);
        }
        if (Math.min(2, 2) > 0) {
            stateListDrawable = new StateListDrawable();
            // 只取前两个状态
            int min = Math.min(2, 2);
            for (int i = 0; i < min; i++) {
                stateListDrawable.addState(stateSets[i], createGradientDrawable(colors[i], radius));
            }
        }
        return stateListDrawable;
    }

    private static GradientDrawable createGradientDrawable(@ColorInt int color, float radius) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color), new Float(radius)}, null, changeQuickRedirect, true, "3eae7e71a3b21fc4e46482ff102ae2c5", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE}, GradientDrawable.class)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(color), new Float(radius)}, null, changeQuickRedirect, true, "3eae7e71a3b21fc4e46482ff102ae2c5", new Class[]{Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels and applies to all four corners; 0 gives square corners.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }
}
