// Stand-in for the app's holder of the sign-in manager.
package com.meituan.android.singleton;

import com.meituan.passport.PassportManager;

public class PassportSingleton {
    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager getInstance() {
        return INSTANCE;
    }
}
