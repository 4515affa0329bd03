// Stand-in for the app's exposure helper (base library): tells a listener once a view has come
// into sight and stayed there for a delay.
package com.meituan.android.base.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityUtils {
    /** The watch running for each view, by key, so that a new request replaces an older one. */
    private static final Map<View, Map<String, Watch>> WATCHES = new WeakHashMap<>();

    private VisibilityUtils() {
    }

    public interface VisibilityChecker {
        boolean isVisible(View view, ViewGroup parent);
    }

    public interface OnVisibleListener {
        void onVisible(Context context, Object data, Bundle extras);
    }

    /**
     * Watches the view: each time it is checked (now, and after every scroll or layout) and is
     * visible by the checker, it is checked again after the delay; if it is still visible then,
     * the listener is told once and the watch ends.
     */
    public static void dispatchWhenVisible(Object data, View view, ViewGroup parent, VisibilityChecker checker,
            OnVisibleListener listener, Bundle extras, int delayMillis, String key) {
        if (view == null || checker == null || listener == null) {
            return;
        }
        Map<String, Watch> watches = WATCHES.get(view);
        if (watches == null) {
            watches = new HashMap<>();
            WATCHES.put(view, watches);
        }
        Watch old = watches.remove(key);
        if (old != null) {
            old.stop();
        }
        Watch watch = new Watch(data, view, parent, checker, listener, extras, delayMillis, key);
        watches.put(key, watch);
        watch.start();
    }

    private static final class Watch implements ViewTreeObserver.OnScrollChangedListener,
            ViewTreeObserver.OnGlobalLayoutListener, Runnable {
        private final Object data;
        private final View view;
        private final ViewGroup parent;
        private final VisibilityChecker checker;
        private final OnVisibleListener listener;
        private final Bundle extras;
        private final int delayMillis;
        private final String key;
        private ViewTreeObserver observer;
        private boolean pending;

        Watch(Object data, View view, ViewGroup parent, VisibilityChecker checker, OnVisibleListener listener,
                Bundle extras, int delayMillis, String key) {
            this.data = data;
            this.view = view;
            this.parent = parent;
            this.checker = checker;
            this.listener = listener;
            this.extras = extras;
            this.delayMillis = delayMillis;
            this.key = key;
        }

        void start() {
            observer = view.getViewTreeObserver();
            observer.addOnScrollChangedListener(this);
            observer.addOnGlobalLayoutListener(this);
            check();
        }

        void stop() {
            if (observer != null && observer.isAlive()) {
                observer.removeOnScrollChangedListener(this);
                observer.removeOnGlobalLayoutListener(this);
            }
            view.removeCallbacks(this);
            pending = false;
        }

        private void check() {
            if (!pending && checker.isVisible(view, parent)) {
                pending = true;
                view.postDelayed(this, delayMillis);
            }
        }

        @Override
        public void onScrollChanged() {
            check();
        }

        @Override
        public void onGlobalLayout() {
            check();
        }

        @Override
        public void run() {
            pending = false;
            if (!checker.isVisible(view, parent)) {
                return;
            }
            stop();
            Map<String, Watch> watches = WATCHES.get(view);
            if (watches != null && watches.get(key) == this) {
                watches.remove(key);
            }
            listener.onVisible(view.getContext(), data, extras);
        }
    }
}
