/*
 * Reports how many screens of horizontal scrolling were passed, as a tracking event. Callers set
 * screenWidth and accumulate scrolledX. onHidden sends the count and clears scrolledX so the next
 * showing starts from zero.
 */
package com.sankuai.meituan.search.utils;

import com.meituan.android.base.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报滑动经过的屏数
 */
public final class ScreenTracker {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Width of one screen, in the same units as scrolledX; a value of zero suppresses reporting.
     */
    public float screenWidth;
    public float scrolledX;

    /**
     * 上报屏数
     */
    public final void reportScreenNumber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7b5e54dd27328240d89edbb78d5256f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7b5e54dd27328240d89edbb78d5256f9", new Class[0], Void.TYPE);

        } else if (scrolledX < 0.0F || screenWidth == 0.0F) {

        } else {
            Map<String, Object> map = new HashMap<>();
            // Screens passed is scrolledX / screenWidth rounded to one decimal, plus one for the
            // first screen. For example, scrolledX 1500 with width 1000 gives round(15) / 10 + 1 =
            // 2.5. Nothing is sent when scrolledX is negative or the width is zero, which avoids
            // dividing by zero.
            float screenNumber = Math.round(scrolledX / screenWidth * 10.0F) / 10.0F + 1.0F;

            map.put("screen_nbr", screenNumber);
            EventTracker.create("b_r94qxkl0", map).attach(this, "c_bh9jsxb").send();
        }
    }

    /**
     * Reports the screens scrolled so far, then starts the count again from zero.
     */
    public final void onHidden() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "239b4322390c9be1f11d246362fe43d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "239b4322390c9be1f11d246362fe43d0", new Class[0], Void.TYPE);
            return;
        }
        reportScreenNumber();
        scrolledX = 0.0F;
    }

    public ScreenTracker() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "49267458f1e7d388ab04d3fa36d72503", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "49267458f1e7d388ab04d3fa36d72503", new Class[0], Void.TYPE);
        }
    }
}
