// Stand-in for the sign-in library's account service. The code only keeps a reference to it; the
// login state lives in UserCenter.
package com.meituan.passport;

public class AccountService {
}
