/*
 * Exposes a constant true isPatch flag; Keep preserves it through shrinking.
 */
package com.sankuai.meituan.search;

import android.support.annotation.Keep;

@Keep
public class HydraPatchMarker {
    public static final boolean isPatch = true;
}
