// Stand-in for the app's list picker over plain strings: the subclass gives the strings, shown
// as single-choice rows unless it makes its own adapter.
package com.meituan.android.base.ui;

import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public abstract class AbstractStringListSelectorDialogFragment extends AbstractListSelectorDialogFragment {
    public abstract String[] getListContent();

    @Override
    public ListAdapter createAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, getListContent());
    }
}
