/*
 * Model that adds a nearby title and a location description on top of BaseModel. It also has a
 * static helper that turns color strings into int colors.
 */
package com.sankuai.meituan.search.result.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.model.NoProguard;

@NoProguard
public class AccurateExtension extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String nearTitle; // 周边标题
    public LocationAbstract locationAbstract; // 位置描述

    public AccurateExtension() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f723060478f04cb6bf662dc934748fb", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f723060478f04cb6bf662dc934748fb", new Class[0], void.class);
        }
    }

    /**
     * Parses strings such as "#FF0000" with Color.parseColor. A null, empty or unparseable string
     * gives -1 instead of throwing. -1 is also the int value of opaque white, so a caller cannot
     * tell a failed parse from "#FFFFFFFF".
     */
    public static int parseColorValue(String colorString, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{colorString, -1}, null, changeQuickRedirect, true, "8fedce1e4834c7446e4dcc29f2af1cdb", 4611686018427387904L, new Class[]{String.class, int.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{colorString, Integer.valueOf(-1)}, null, changeQuickRedirect, true, "8fedce1e4834c7446e4dcc29f2af1cdb", new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int result = -1;
        if (!TextUtils.isEmpty(colorString) && colorString.length() > 0) {
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown color name or
                // bad hex. The exception is caught here, so result stays -1.
                result = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
