/*
 * Shows a dialog listing filter strings taken from its arguments under filters; onCreate reads
 * them once and getListContent returns them.
 */
package com.sankuai.meituan.search.result.cinema;

import android.os.Bundle;

import com.meituan.android.base.ui.AbstractStringListSelectorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaFilterDialogFragment extends AbstractStringListSelectorDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate finds arguments containing a filters array.
     */
    private String[] filters;

    public CinemaFilterDialogFragment() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05838c19e01328865a5e637da67dffa2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05838c19e01328865a5e637da67dffa2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee8ab0fdf5dd130bed52cae7d537da27", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ee8ab0fdf5dd130bed52cae7d537da27", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, filters stays null, which getListContent turns into an empty array.
        if (getArguments() != null) {
            filters = getArguments().getStringArray("filters");
        }
    }

    public String[] getListContent() {
        // Never returns null. A missing or zero-length array gives a new empty array; otherwise
        // the stored array itself is returned, not a copy.
        if (filters == null || filters.length == 0) {
            return new String[0];
        } else {
            return filters;
        }
    }
}
