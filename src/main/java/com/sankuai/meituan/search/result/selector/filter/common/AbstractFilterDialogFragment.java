/*
 * Base for dialog fragments that let the user pick a filter and hand the built QueryFilter back to
 * a host. The listener is found in onAttach and cleared in onDetach, so confirmSelection only
 * reports while attached; subclasses supply buildQueryFilter and setListener from
 * SelectorBlockHost. Each concrete method first asks PatchProxy whether a Robust patch replaces
 * it, and if so runs the patch and skips its own body.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;

import java.io.Serializable;

public abstract class AbstractFilterDialogFragment<T> extends AbsoluteDialogFragment implements SelectorBlockHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onAttach and nulled in onDetach; confirmSelection checks it before calling.
     */
    private OnFilterSelectedListener filterListener;

    public interface OnFilterSelectedListener {
        void onFilterSelected(AbstractFilterDialogFragment fragment, QueryFilter filter, Serializable userData);
    }

    /**
     * Called once per confirmSelection, and the result goes straight to the listener.
     */
    public abstract QueryFilter buildQueryFilter();

    public AbstractFilterDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c997710b0d22f1e15d2db42efe338843", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c997710b0d22f1e15d2db42efe338843", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "b9dbfbded6287d45168986f5b195be26", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "b9dbfbded6287d45168986f5b195be26", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // Order matters: a parent fragment wins over a target fragment, which wins over the
        // activity, so a nested dialog reports to its parent even if the activity also listens. If
        // none of the three implements the interface, attaching throws IllegalStateException.
        if (getParentFragment() instanceof OnFilterSelectedListener) {
            this.filterListener = (OnFilterSelectedListener) getParentFragment();
        } else if (getTargetFragment() instanceof OnFilterSelectedListener) {
            this.filterListener = (OnFilterSelectedListener) getTargetFragment();
        } else if (activity instanceof OnFilterSelectedListener) {
            this.filterListener = (OnFilterSelectedListener) activity;
        } else {
            throw new IllegalStateException("TargetFragment must implement OnFilterSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00c90060a7afc3e195784391ddadaf04", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00c90060a7afc3e195784391ddadaf04", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Dropped so the detached fragment holds no reference to its host, and a late
        // confirmSelection only calls removeSelf.
        this.filterListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "7a76200f22c71694b664c71eb9577fdc", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "7a76200f22c71694b664c71eb9577fdc", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Guarded because getDialog() can return null; when a dialog exists, a touch outside it
        // cancels it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    public final void confirmSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06c64e86e21112c0ac2d6f7dafb27386", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06c64e86e21112c0ac2d6f7dafb27386", new Class[0], Void.TYPE);
            return;
        }
        if (this.filterListener != null) {
            // getArguments() must be non-null here or this throws a NullPointerException; the
            // value stored under user_data_tag is passed back as is, and is null if that key was
            // never set.
            this.filterListener.onFilterSelected(this, buildQueryFilter(), getArguments().getSerializable("user_data_tag"));
        }
        // Reached even when filterListener is null, so every unpatched confirmation ends with
        // removeSelf.
        removeSelf();
    }
}
