// Stand-in for the sign-in library's session holder. There is no sign-in service here: nobody is
// logged in until a test's own call to login(User) sets a user; logout() clears it.
package com.meituan.passport;

import com.meituan.passport.pojo.User;

public class UserCenter {
    private User user;

    public synchronized boolean isLogin() {
        return user != null;
    }

    public synchronized User getUser() {
        return user;
    }

    public synchronized void login(User user) {
        this.user = user;
    }

    public synchronized void logout() {
        user = null;
    }
}
