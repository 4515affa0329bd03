// Stand-in for the sign-in library's user record; the code reads only the session token.
package com.meituan.passport.pojo;

public class User {
    public String token;
}
