// Stand-in for the app network library's RequestBody (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

/** The bytes of a request body with their content type. */
public class RequestBody {
    public final String contentType;
    public final byte[] content;

    public RequestBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }
}
