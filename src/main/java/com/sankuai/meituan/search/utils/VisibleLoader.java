/*
 * Delivers data to a per-key callback once a marker view is shown enough on screen.
 * registerCallback stores the callback for a key. loadIfVisible hands the data, the view and its
 * parent to VisibilityUtils.dispatchWhenVisible, with a checker that compares the view's visible
 * height to visibleRatio of its full height. When the listener fires, the callback receives the
 * data and the key is marked loaded; after that, later calls for the key schedule nothing.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.base.util.VisibilityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * View加载工具
 *
 * @param <T> Data type
 */
public final class VisibleLoader<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Maps each key to true once its callback has run; a missing entry counts as not loaded.
     */
    Map<String, Boolean> loadedFlags;
    /**
     * Share of a view's height that must be on screen. The checker reads it at each check, so a
     * change takes effect on the next check.
     */
    float visibleRatio;
    private VisibilityUtils.VisibilityChecker visibilityChecker;
    /**
     * Holds one callback per key; registering a key again replaces the earlier callback.
     */
    private Map<String, LoadCallback<T>> callbacks;
    /**
     * Passed to dispatchWhenVisible with every request.
     */
    private int delayMillis;

    /**
     * Interface to retrieve the data to load
     *
     * @param <T> Data tye
     */
    public interface LoadCallback<T> {
        /**
         * Method to retrieve data
         *
         * @param data Data to load
         */
        void onResult(T data);
    }

    public VisibleLoader(View dummyView) {
        // Defaults are a visibleRatio of 0.7 and a delayMillis of 500.
        this(dummyView, 0.7F, 500);

        if (PatchProxy.isSupport(new Object[]{dummyView}, this, patchRedirect, false, "7508feb27d75cf8cf7489d42c6cceaa3", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dummyView}, this, patchRedirect, false, "7508feb27d75cf8cf7489d42c6cceaa3", new Class[]{View.class}, Void.TYPE);
        }
    }

    public VisibleLoader(View dummyView, float visibleRatio, int delayMillis) {
        if (PatchProxy.isSupport(new Object[]{dummyView, new Float(visibleRatio), new Integer(delayMillis)}, this, patchRedirect, false, "951ae1e597ca9e2a9cd81234b2319a59", 6917529027641081856L, new Class[]{View.class, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dummyView, new Float(visibleRatio), new Integer(delayMillis)}, this, patchRedirect, false, "951ae1e597ca9e2a9cd81234b2319a59", new Class[]{View.class, Float.TYPE, Integer.TYPE}, Void.TYPE);

        } else {
            loadedFlags = new HashMap<>();
            callbacks = new HashMap<>();
            // The checker reads visibleRatio through the outer instance, so it works even though
            // the field is assigned after the checker is built.
            visibilityChecker = new VisibilityUtils.VisibilityChecker() {
                public static ChangeQuickRedirect patchRedirect;

                public final boolean isVisible(View view, ViewGroup parent) {
                    boolean result = false;

                    if (PatchProxy.isSupport(new Object[]{view, parent}, this, patchRedirect, false, "6c2a0248057341fa938f3265c9809292", 4611686018427387904L, new Class[]{View.class, ViewGroup.class}, Boolean.TYPE)) {
                        result = (Boolean) PatchProxy.accessDispatch(new Object[]{view, parent}, this, patchRedirect, false, "6c2a0248057341fa938f3265c9809292", new Class[]{View.class, ViewGroup.class}, Boolean.TYPE);

                    } else if (view != null && parent != null) {
                        Rect rect = new Rect();
                        boolean visible = view.getGlobalVisibleRect(rect);
                        int visibleHeight = rect.bottom - rect.top;
                        // A view counts as visible only when its on-screen height exceeds
                        // visibleRatio of its full height. A 200-pixel view at 0.7 needs more than
                        // 140 visible pixels, so 140 fails and 141 passes. A null view or parent
                        // is never visible.
                        boolean visibleEnough = visibleHeight > view.getHeight() * VisibleLoader.this.visibleRatio;
                        result = visible && visibleEnough;
                    }

                    return result;
                }
            };

            this.visibleRatio = visibleRatio;
            this.delayMillis = delayMillis;
        }
    }

    /**
     * Check whether dummy view becomes visible and load corresponding data
     *
     * @param data      Data to load
     * @param dummyView Dummy view with status represents whether to load or not
     * @param key       Key to identify call back
     */
    public final void loadIfVisible(T data, View dummyView, String key) {
        if (PatchProxy.isSupport(new Object[]{data, dummyView, key}, this, patchRedirect, false, "3b22d1921c5d3c328b098acbdb3410ed", 4611686018427387904L, new Class[]{Object.class, View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, dummyView, key}, this, patchRedirect, false, "3b22d1921c5d3c328b098acbdb3410ed", new Class[]{Object.class, View.class, String.class}, Void.TYPE);
            return;
        }

        // dummyView must not be null, and its parent, if any, must be a ViewGroup. That parent is
        // the container passed along for the visibility check.
        ViewGroup wrapper = (ViewGroup) dummyView.getParent();

        if (PatchProxy.isSupport(new Object[]{data, dummyView, wrapper, key}, this, patchRedirect, false, "5dd82240e815aa091f949a09c05ad59a", 4611686018427387904L, new Class[]{Object.class, View.class, ViewGroup.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, dummyView, wrapper, key}, this, patchRedirect, false, "5dd82240e815aa091f949a09c05ad59a", new Class[]{Object.class, View.class, ViewGroup.class, String.class}, Void.TYPE);

        } else if (loadedFlags.get(key) == null || !loadedFlags.get(key)) {
            final LoadCallback<T> loadCallback = callbacks.get(key);

            if (loadCallback != null) {
                VisibilityUtils.dispatchWhenVisible(data, dummyView, wrapper, visibilityChecker, new VisibilityUtils.OnVisibleListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @SuppressWarnings("unchecked")
                    public final void onVisible(Context context, Object data, Bundle extras) {
                        if (PatchProxy.isSupport(new Object[]{context, data, extras}, this, patchRedirect, false, "ff96b9ae509a2775dd9082ea2b619e4e", 4611686018427387904L, new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{context, data, extras}, this, patchRedirect, false, "ff96b9ae509a2775dd9082ea2b619e4e", new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE);

                        } else {
                            // The cast assumes the object handed back is the data given to
                            // loadIfVisible. The key is marked only after onResult returns, so an
                            // exception from the callback leaves it unloaded.
                            loadCallback.onResult((T) data);
                            loadedFlags.put(key, true);
                        }
                    }
                }, null, delayMillis, key);
            }
        }
    }

    /**
     * 注册Callback用于回调数据
     *
     * @param key      Callback标识
     * @param callback 数据获取接口
     */
    public final void registerCallback(String key, LoadCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, patchRedirect, false, "63ff18a3bd4c6370ae0925d19c08d2b0", 4611686018427387904L, new Class[]{String.class, LoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, patchRedirect, false, "63ff18a3bd4c6370ae0925d19c08d2b0", new Class[]{String.class, LoadCallback.class}, Void.TYPE);
        } else {
            // Storing a null callback here makes loadIfVisible skip that key.
            callbacks.put(key, callback);
        }
    }
}
