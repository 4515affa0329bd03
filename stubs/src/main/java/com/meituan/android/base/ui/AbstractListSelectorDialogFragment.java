// Stand-in for the app's list picker panel: it shows the subclass's adapter in the ListView with
// id android.R.id.list of its view (a plain list unless the subclass inflates its own layout),
// with the row given by the "currentSortItem" argument checked. A tap on a row reports the
// position to the OnItemSelectedListener host (see AbsoluteDialogFragment) and removes the panel.
package com.meituan.android.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class AbstractListSelectorDialogFragment extends AbsoluteDialogFragment {
    public interface OnItemSelectedListener {
        void onItemSelected(AbstractListSelectorDialogFragment fragment, int position);
    }

    public abstract ListAdapter createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        list.setBackgroundColor(0xFFFFFFFF);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(createAdapter());
        int current = getArguments() == null ? -1 : (int) getArguments().getLong("currentSortItem", -1);
        if (current >= 0 && current < list.getCount()) {
            list.setItemChecked(current, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                OnItemSelectedListener listener = findHost(OnItemSelectedListener.class);
                if (listener != null) {
                    listener.onItemSelected(AbstractListSelectorDialogFragment.this, position);
                }
                removeSelf();
            }
        });
    }
}
