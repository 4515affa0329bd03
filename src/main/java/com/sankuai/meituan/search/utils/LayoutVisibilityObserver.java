/*
 * Watches layout passes of a view's root and tells registered callbacks when part of the bottom of
 * the window lies outside the visible display frame, when that covered height changes, and when it
 * returns to zero. The constructor registers the observer on the view tree, so onGlobalLayout runs
 * on each later layout pass. onGlobalLayout measures the visible frame and subtracts the
 * navigation bar height. It uses the layoutShown flag and lastHeight to decide whether to call
 * notifyLayoutShown or notifyLayoutHidden. Both notify methods iterate over a copy of the shared
 * listener list.
 */
package com.sankuai.meituan.search.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public final class LayoutVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the root of the given view's hierarchy, not the view itself; its visible display frame
     * and height drive every measurement.
     */
    private View rootView;
    /**
     * Keeps callbacks in insertion order. Duplicates and null are accepted; null entries are
     * skipped when notifying.
     */
    private List<VisibilityCallback> listeners;

    /**
     * Holds the covered height passed to the last onShown call, so a layout pass with the same
     * height does not notify again.
     */
    private int lastHeight;
    /**
     * True from an onShown notification until the next onHidden. It starts false, so the first
     * positive measurement notifies.
     */
    private boolean layoutShown;

    /**
     * Delegates to the FragmentActivity/boolean constructor, which observes the activity window's
     * decor view. The PatchProxy check below runs only after that delegation has already set up
     * the fields and registered the listener.
     */
    public LayoutVisibilityObserver(@NonNull final FragmentActivity activity) {
        this(activity, false);
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false,
                "d7df37d6e165168601b0234e4f30ce1c", 6917529027641081856L, new Class[]{FragmentActivity.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false,
                    "d7df37d6e165168601b0234e4f30ce1c", new Class[]{FragmentActivity.class}, void.class);
        }
    }

    /**
     * Passes the decor view of the activity's window, with false, to the View constructor.
     */
    public LayoutVisibilityObserver(@NonNull final FragmentActivity activity, boolean deferred) {
        this(activity.getWindow().getDecorView(), false);
        if (PatchProxy.isSupport(new Object[]{activity, new Byte((byte) 0)}, this, changeQuickRedirect, false,
                "d44875de8ccdc7b2b8252e16b072e8e0", 6917529027641081856L,
                new Class[]{FragmentActivity.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte((byte) 0)}, this, changeQuickRedirect, false,
                    "d44875de8ccdc7b2b8252e16b072e8e0", new Class[]{FragmentActivity.class, boolean.class}, void.class);
        }
    }

    /**
     * Registers this object with the given view's ViewTreeObserver, so every later global layout
     * of that tree calls onGlobalLayout.
     */
    public LayoutVisibilityObserver(@NonNull final View root, boolean deferred) {
        if (PatchProxy.isSupport(new Object[]{root, new Byte((byte) 0)}, this, changeQuickRedirect, false,
                "10ac8b12734bf20964b1c3c97ffe70ff", 6917529027641081856L, new Class[]{View.class, boolean.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{root, new Byte((byte) 0)}, this, changeQuickRedirect, false,
                    "10ac8b12734bf20964b1c3c97ffe70ff", new Class[]{View.class, boolean.class}, void.class);
        } else {
            listeners = new LinkedList<>();
            // Measuring from the root view makes the result independent of which child view was
            // passed in.
            rootView = root.getRootView();
            layoutShown = false;
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b75b43fe61ede115fd670bfcabf95a5",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3b75b43fe61ede115fd670bfcabf95a5", new Class[0], void.class);
            return;
        }
        Rect rect = new Rect();
        // rect.bottom becomes the lower edge of the window area that is currently visible.
        rootView.getWindowVisibleDisplayFrame(rect);

        int navigationBarHeight = 0;
        Resources resources = rootView.getContext().getResources();
        // Looks up the platform dimen navigation_bar_height. When the identifier is not above 0,
        // the bar height stays 0.
        int id = Transformer.resources_getIdentifier(resources, "navigation_bar_height", "dimen", "android", "com.sankuai.meituan.search", LayoutVisibilityObserver.class.getClassLoader());
        if (id > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(id);
        }

        // residue is the gap between the root's full height and the visible frame's bottom. For
        // example, root height 2000, frame bottom 1100 and bar height 120 give residue 900 and
        // shown 780.
        int residue = rootView.getRootView().getHeight() - rect.bottom;
        int shown = residue - navigationBarHeight;
        // Notifies on the first positive measurement, or when an already shown region changes
        // height. Going from 780 to 800 notifies again; 780 twice in a row does nothing.
        if ((!layoutShown && shown > 0) || (layoutShown && shown > 0 && shown != lastHeight)) {
            layoutShown = true;
            notifyLayoutShown(residue - navigationBarHeight, navigationBarHeight);
        } else if (layoutShown && shown <= 0) {
            layoutShown = false;
            notifyLayoutHidden();
        }
    }

    public final void addListener(VisibilityCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false,
                "fbddd6a012f7e6d6a1aa3767592a8fda", 4611686018427387904L, new Class[]{VisibilityCallback.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false,
                    "fbddd6a012f7e6d6a1aa3767592a8fda", new Class[]{VisibilityCallback.class}, void.class);
            return;
        }
        // A listener added twice is stored twice and called twice per notification.
        listeners.add(listener);
    }

    public final void removeListener(VisibilityCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false,
                "55c0ca3768717934ca69b357e85b3281", 4611686018427387904L, new Class[]{VisibilityCallback.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false,
                    "55c0ca3768717934ca69b357e85b3281", new Class[]{VisibilityCallback.class}, void.class);
            return;
        }
        // LinkedList.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        listeners.remove(listener);
    }

    private void notifyLayoutShown(int height, int navigationBarHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height), new Integer(navigationBarHeight)}, this, changeQuickRedirect,
                false, "ae437dce55d1beffb623483209b8de4d", 4611686018427387904L, new Class[]{int.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height), new Integer(navigationBarHeight)}, this,
                    changeQuickRedirect, false, "ae437dce55d1beffb623483209b8de4d", new Class[]{int.class, int.class},
                    void.class);
            return;
        }
        // Recorded before any callback runs, so the next layout pass compares against this height
        // even if a callback throws.
        lastHeight = height;
        // Callbacks run over a copy of the list, so they may add or remove listeners. Null entries
        // are skipped.
        for (VisibilityCallback listener : new LinkedList<>(listeners)) {
            if (listener != null) {
                listener.onShown(height, navigationBarHeight);
            }
        }
    }

    private void notifyLayoutHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd088914c628d4cd768683215bdbc3f6",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fd088914c628d4cd768683215bdbc3f6", new Class[0], void.class);
            return;
        }
        // Uses the same copy-and-skip-null loop as notifyLayoutShown. lastHeight is left as it
        // was, but the next positive value notifies anyway because layoutShown is now false.
        for (VisibilityCallback listener : new LinkedList<>(listeners)) {
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    /**
     * Both methods are called only from onGlobalLayout, through the notify methods.
     */
    public interface VisibilityCallback {
        /**
         * height is the covered height minus the navigation bar; navigationBarHeight is the
         * navigation bar height.
         */
        void onShown(int height, int navigationBarHeight);

        /**
         * Called once for each change from covered to uncovered.
         */
        void onHidden();
    }
}
