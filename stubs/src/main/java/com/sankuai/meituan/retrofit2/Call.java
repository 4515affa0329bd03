// Stand-in for the app network library's Call (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/** One request of a service method: run it here (execute) or in the background (enqueue). */
public interface Call<T> {
    Response<T> execute() throws IOException;

    /** Runs the request on a worker thread and calls back on the main thread. */
    void enqueue(Callback<T> callback);

    void cancel();
}
