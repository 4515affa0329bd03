// Stand-in for the app network library's Call implementation (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A service method's request: served from the cache when its CacheOrigin allows, else by the raw call. */
final class ServiceCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "retrofit-call");
        thread.setDaemon(true);
        return thread;
    });

    private final Retrofit retrofit;
    private final Request request;
    private final Converter<String, ?> converter;
    private final CacheOrigin origin;
    private volatile RawCall rawCall;
    private volatile boolean canceled;

    ServiceCall(Retrofit retrofit, Request request, Converter<String, ?> converter, CacheOrigin origin) {
        this.retrofit = retrofit;
        this.request = request;
        this.converter = converter;
        this.origin = origin;
    }

    @Override
    public Response<T> execute() throws IOException {
        boolean cached = origin != null && retrofit.cache != null;
        if (cached && origin.mode == CacheOrigin.Mode.LOCAL_PREFERRED) {
            String body = retrofit.cache.get(origin.key, origin.validMillis);
            if (body != null) {
                return new Response<>(200, convert(body));
            }
        }
        RawCall call = retrofit.callFactory.get(request);
        rawCall = call;
        if (canceled) {
            throw new IOException("Canceled");
        }
        RawResponse response = call.execute();
        if (response.code < 200 || response.code >= 300) {
            return new Response<>(response.code, null);
        }
        if (cached && origin.saveNet) {
            retrofit.cache.put(origin.key, response.body);
        }
        return new Response<>(response.code, convert(response.body));
    }

    @SuppressWarnings("unchecked")
    private T convert(String body) throws IOException {
        return converter == null ? null : (T) converter.convert(body);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final Response<T> response = execute();
                main.post(() -> callback.onResponse(this, response));
            } catch (final Exception e) {
                main.post(() -> callback.onFailure(this, e));
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }
}
