// Stand-in for the app network library's raw response (own code): status and body text of one exchange.
package com.sankuai.meituan.retrofit2.raw;

public final class RawResponse {
    public final int code;
    public final String body;

    public RawResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
