// Stand-in for the app network library's Android loader adapter (own code, written from its callers).
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

/**
 * Loader callbacks whose loader runs the Call from onCreateCall off the main thread, then hands its
 * body to onSuccess, or the failure (an exception or a non-2xx status) to onFailure. A null Call
 * loads null.
 */
public abstract class CallLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {
    private final Context context;

    public CallLoaderCallbacks(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract Call<D> onCreateCall(int id, Bundle args);

    public abstract void onSuccess(Loader loader, D data);

    public abstract void onFailure(Loader loader, Throwable throwable);

    @Override
    public final Loader<D> onCreateLoader(int id, Bundle args) {
        return new CallLoader<>(context, onCreateCall(id, args));
    }

    @Override
    public final void onLoadFinished(Loader<D> loader, D data) {
        Throwable error = ((CallLoader<D>) loader).error;
        if (error != null) {
            onFailure(loader, error);
        } else {
            onSuccess(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<D> loader) {
    }

    static final class CallLoader<D> extends AsyncTaskLoader<D> {
        private final Call<D> call;
        private boolean loaded;
        private D data;
        Throwable error;

        CallLoader(Context context, Call<D> call) {
            super(context);
            this.call = call;
        }

        @Override
        protected void onStartLoading() {
            if (loaded) {
                deliverResult(data);
            } else {
                forceLoad();
            }
        }

        @Override
        public D loadInBackground() {
            error = null;
            if (call == null) {
                return null;
            }
            try {
                Response<D> response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        public void deliverResult(D result) {
            loaded = true;
            data = result;
            super.deliverResult(result);
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        @Override
        protected void onReset() {
            cancelLoad();
            if (call != null) {
                call.cancel();
            }
        }
    }
}
