// Stand-in for the app network library's Request (own code): what Retrofit hands to the raw call factory.
package com.sankuai.meituan.retrofit2;

import java.util.Map;

/** Method, absolute URL, headers and body (null for GET) of one HTTP request. */
public final class Request {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final RequestBody body;

    public Request(String method, String url, Map<String, String> headers, RequestBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
