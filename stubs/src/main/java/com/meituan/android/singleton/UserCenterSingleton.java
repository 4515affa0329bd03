// Stand-in for the app's holder of the sign-in session (see UserCenter: nobody is logged in unless
// a test logs a user in). Both names the code uses give the same instance.
package com.meituan.android.singleton;

import com.meituan.passport.UserCenter;

public class UserCenterSingleton {
    private static final UserCenter INSTANCE = new UserCenter();

    public static UserCenter getInstance() {
        return INSTANCE;
    }

    public static UserCenter getUserCenter() {
        return INSTANCE;
    }
}
