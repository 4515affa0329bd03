// Stand-in for the sign-in library's manager. The code only keeps a reference to it; the login
// state lives in UserCenter.
package com.meituan.passport;

public class PassportManager {
}
