// Stand-in for the app's A/B test client: the group of a key is the Java system property of the
// same name (for example -Dab_a_mtapphomepage_searchui=a); a key without one is in no group.
package com.meituan.android.base.abtestsupport;

import android.content.Context;

public final class ABTestManager {
    private static final ABTestManager INSTANCE = new ABTestManager();

    private ABTestManager() {
    }

    public static ABTestManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The group of the key, or null when none is set. */
    public String getStrategy(String key) {
        return key == null ? null : System.getProperty(key);
    }
}
