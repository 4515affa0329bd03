/*
 * Keeps the alphabet index bar and the selector manager's letter array in step each time the
 * selector columns report a new set of index letters. It writes straight into the controller's
 * package-private fields, so the controller must have found its views before the first callback
 * arrives. A null or empty array clears the letters and hides the bar, and any other array is
 * shown.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.view.View;

import com.meituan.android.common.ui.selectorcolum.OnAlphasChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AreaAlphabetListener implements OnAlphasChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AreaSelectorController controller;

    public AreaAlphabetListener(AreaSelectorController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAlphasChanged(String[] alphas) {
        // If PatchProxy reports a replacement for this method, the call is handed to it and the
        // local body below does not run.
        if (PatchProxy.isSupport(new Object[]{alphas}, this, changeQuickRedirect, false, "516d44c6ed112a4ecec15dd5e661deea", 4611686018427387904L, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{alphas}, this, changeQuickRedirect, false, "516d44c6ed112a4ecec15dd5e661deea", new Class[]{String[].class}, Void.TYPE);
        } else if (alphas == null || alphas.length == 0) {
            // The bar and the manager are both reset, so the manager never keeps letters that the
            // bar no longer shows.
            controller.alphabetBar.setAlphas(null);
            controller.selectorManager.alphas = null;
            controller.alphabetBar.setVisibility(View.GONE);

        } else {
            // The same array goes to both, so an index that the bar reports on touch refers to the
            // letters the manager holds.
            controller.selectorManager.alphas = alphas;
            controller.alphabetBar.setAlphas(alphas);
            controller.alphabetBar.setVisibility(View.VISIBLE);
        }
    }
}
