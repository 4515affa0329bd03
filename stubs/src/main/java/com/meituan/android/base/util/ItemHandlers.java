// Stand-in for the app's list-row open hooks (base library).
package com.meituan.android.base.util;

import android.content.Context;
import android.os.Bundle;

public final class ItemHandlers {
    private ItemHandlers() {
    }

    /** Opens what a row shows. */
    public interface ItemHandler {
        void openItem(Context context, Object item, Bundle extras);
    }
}
