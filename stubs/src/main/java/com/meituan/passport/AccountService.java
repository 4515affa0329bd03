// Stand-in for the sign-in library's account service: it answers from the one UserCenter, so nobody
// is logged in unless a test logs a user in there.
package com.meituan.passport;

import com.meituan.android.singleton.UserCenterSingleton;

public class AccountService {
    public boolean isLoggedIn() {
        return UserCenterSingleton.getInstance().isLogin();
    }
}
