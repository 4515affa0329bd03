// Stand-in for the app network library's Response (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

/** HTTP status and the converted body (null unless the status is 2xx). */
public final class Response<T> {
    private final int code;
    private final T body;

    Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }
}
