package com.sankuai.meituan.search.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 构建数字键位
 */
public final class SearchKeyBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchKeyBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f08756105b23e347bea076245648aad1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f08756105b23e347bea076245648aad1", new Class[0], Void.TYPE);
        }
    }

    /**
     * 键位 = type * 100000 (+ digit, 仅type为3时) + base.
     * type 超出 0~9 时按 0 处理, base 超出 0~9 时按 8 处理.
     * type为3时: digit 为 -1 记作 99990, 0~9999 之间乘以 10.
     */
    public static int buildKey(int base, int type, long digit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(base), new Integer(type), new Long(digit)}, null, changeQuickRedirect, true, "16a6b44d946a0994870dda0d0978ac3b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(base), new Integer(type), new Long(digit)}, null, changeQuickRedirect, true, "16a6b44d946a0994870dda0d0978ac3b", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE}, Integer.TYPE)).intValue();
        }
        if (type < 0 || type >= 10) {
            type = 0;
        }
        // Example: base 5, type 3, digit 12 gives 300000 + 120 + 5 = 300125. Because a scaled
        // digit ends in 0, base fills the ones place without collision. For any type other than 3,
        // digit is ignored.
        int key = type * 100000;
        if (3 == type) {
            if (digit == -1) {
                digit = 99990;
            } else if (digit >= 0 && digit < 10000) {
                digit *= 10;
            }
            key = (int) (((long) key) + digit);
        }
        if (base < 0 || base >= 10) {
            base = 8;
        }
        return base + key;
    }

    /**
     * Maps a caller's "search_from" to the entrance type used as buildKey's type: values outside
     * 0~9, such as -1 for a missing extra, become 0.
     */
    public static int getActionFrom(int searchFrom) {
        return searchFrom < 0 || searchFrom >= 10 ? 0 : searchFrom;
    }
}
