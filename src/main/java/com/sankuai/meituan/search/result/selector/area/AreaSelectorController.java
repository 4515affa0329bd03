/*
 * Wires the area selector screen's column layout to its alphabet index bar. The constructor looks
 * up both views in the given activity and registers a touch listener on the bar. That listener
 * forwards the touched letter index to the layout's selector manager and schedules the letter
 * overlay to hide when touching ends. The constructor then caches that manager and turns off the
 * column scroll bars. The fields stay package-private because the alphabet and result listeners
 * read and write them directly. With a null activity, no views are looked up and those fields stay
 * null.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.app.Activity;

import com.meituan.android.common.ui.selectorcolum.SelectorLayout;
import com.meituan.android.common.ui.selectorcolum.SelectorManager;
import com.meituan.android.widget.MtAlphabetBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public final class AreaSelectorController {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    SelectorLayout selectorLayout;
    SelectorManager selectorManager;
    MtAlphabetBar alphabetBar;

    public AreaSelectorController(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "c576a475257319d969010f3dc5ab0a47", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "c576a475257319d969010f3dc5ab0a47", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        this.activity = activity;
        // A second patch hook covers the view setup. When it dispatches, the activity has already
        // been stored but no views are looked up.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "009c1328cad310949790cb954ac75939", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "009c1328cad310949790cb954ac75939", new Class[0], Void.TYPE);
            return;
        }
        // Without an activity there is nothing to search for views, so selectorLayout, alphabetBar
        // and selectorManager all stay null.
        if (activity == null) {
            return;
        }
        // The layout must contain both ids with these widget types. A missing alphabet view would
        // make the listener registration below throw.
        selectorLayout = (SelectorLayout) activity.findViewById(R.id.selector_column_layout);
        alphabetBar = (MtAlphabetBar) activity.findViewById(R.id.alphabet_view);
        alphabetBar.setOnTouchingLetterChangedListener(new MtAlphabetBar.OnTouchingLetterChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onTouchingLetterChanged(int index) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, "4b6f35c74e06585b6e980f3702603844", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, "4b6f35c74e06585b6e980f3702603844", new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    // If the cached manager is null, the handler asks the layout for it, so the
                    // handler does not depend on the assignment at the end of the constructor.
                    if (selectorManager == null) {
                        selectorManager = selectorLayout.getSelectorManager();
                    }
                    // The index is a position within the letters the bar was given, which
                    // AreaAlphabetListener also stores in this manager.
                    selectorManager.onAlphabetSelected(index);
                }
            }

            @Override
            public final void onTouchingEnd() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bddc179049a9268717045a66a0daca3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bddc179049a9268717045a66a0daca3c", new Class[0], Void.TYPE);
                    return;
                }
                if (selectorManager == null) {
                    selectorManager = selectorLayout.getSelectorManager();
                }
                // Hides the letter overlay after a delay
                selectorManager.scheduleOverlayHide();
            }
        });
        // The manager is cached after the touch listener is registered, and the listener's null
        // checks cover any path where this field is still empty.
        selectorManager = selectorLayout.getSelectorManager();
        selectorLayout.setAllColumnVerticalScrollBarEnabled(false);
    }
}
