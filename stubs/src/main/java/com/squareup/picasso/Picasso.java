// Stand-in for the app's image loader (Picasso), with the members the code calls. There is no
// image service here: a request shows its placeholder, then reports a failed load to its listener
// and target and shows its error image, on the main thread's next turn. cancelRequest drops a
// view's pending report.
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public class Picasso {
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static final Picasso INSTANCE = new Picasso();

    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<Object, Runnable> pending = new WeakHashMap<>();

    /** The shared loader. */
    public static Picasso with(Context context) {
        // The context is ignored in this stub, so a null one is accepted, unlike Picasso, which
        // throws IllegalArgumentException for it.
        return INSTANCE;
    }

    public static Picasso getInstance() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    public void cancelRequest(ImageView view) {
        cancel(view);
    }

    void cancel(Object key) {
        Runnable report = pending.remove(key);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    void enqueue(Object key, Runnable report) {
        cancel(key);
        pending.put(key, report);
        handler.post(report);
    }
}
