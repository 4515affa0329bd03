// Stand-in for the app network library's RawCall (own code, written from its callers).
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/** One HTTP exchange at the transport level. */
public interface RawCall {
    RawResponse execute() throws IOException;

    void cancel();

    /** Makes the transport call for a request; CallFactorySingleton hands one out. */
    interface Factory {
        RawCall get(Request request);
    }
}
