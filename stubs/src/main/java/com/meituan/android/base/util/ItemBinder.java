// Stand-in for the app's list-row binding hooks (base library).
package com.meituan.android.base.util;

import android.content.Context;
import android.os.Bundle;

public final class ItemBinder {
    private ItemBinder() {
    }

    /** Told when a row is bound to its data. */
    public interface Callback {
        void onBind(Context context, Object item, Bundle extras);
    }
}
