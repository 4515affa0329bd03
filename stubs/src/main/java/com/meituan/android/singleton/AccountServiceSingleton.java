// Stand-in for the app's holder of the sign-in account service.
package com.meituan.android.singleton;

import com.meituan.passport.AccountService;

public class AccountServiceSingleton {
    private static final AccountService INSTANCE = new AccountService();

    public static AccountService getInstance() {
        return INSTANCE;
    }
}
