// Stand-in for the app's panel fragment: a support DialogFragment that the search screens put
// into a container of their own layout (with a back-stack entry named like its tag), or show as
// a dialog. removeSelf() takes it away either way; once it is gone, the parent fragment, target
// fragment or activity that implements OnDialogDismissListener2 hears of it, with the
// "user_data_tag" argument.
package com.meituan.android.base.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.Serializable;

public class AbsoluteDialogFragment extends DialogFragment {
    public interface OnDialogDismissListener2 {
        void onDialogDismiss(AbsoluteDialogFragment fragment, Serializable userData);
    }

    public void removeSelf() {
        if (getShowsDialog() && getDialog() != null) {
            dismissAllowingStateLoss();
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        String tag = getTag();
        for (int i = manager.getBackStackEntryCount() - 1; tag != null && i >= 0; i--) {
            if (tag.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isRemoving()) {
            return;
        }
        OnDialogDismissListener2 listener = findHost(OnDialogDismissListener2.class);
        if (listener != null) {
            listener.onDialogDismiss(this, getArguments() == null ? null : getArguments().getSerializable("user_data_tag"));
        }
    }

    /** The parent fragment, target fragment or activity that implements type, in that order. */
    protected <T> T findHost(Class<T> type) {
        Fragment parent = getParentFragment();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (type.isInstance(getTargetFragment())) {
            return type.cast(getTargetFragment());
        }
        return type.isInstance(getActivity()) ? type.cast(getActivity()) : null;
    }
}
