/*
 * Declares three hooks: reset, handleIntent taking an Intent, and restoreState taking a Bundle.
 */
package com.sankuai.meituan.search.interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface SearchCallback {

    void reset();

    void handleIntent(Intent intent);

    void restoreState(Bundle bundle);
}
