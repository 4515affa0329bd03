// Stand-in for the app network library's Callback (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

/** Result of Call.enqueue: a response (any HTTP code) or the failure that stopped the request. */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
