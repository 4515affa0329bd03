// Stand-in for the common library's collection helper; the same check as com.sankuai.model's.
package com.sankuai.common.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return com.sankuai.model.CollectionUtils.isEmpty(collection);
    }
}
