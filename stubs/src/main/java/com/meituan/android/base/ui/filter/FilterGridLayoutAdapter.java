// Stand-in for the app's adapter of filter options for InProportionGridLayout: one option per
// map entry (key stored, value shown). The default item is a centred label that shows when it is
// selected, and takes as many grid cells as its text needs.
package com.meituan.android.base.ui.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class FilterGridLayoutAdapter {
    private static final int TEXT_SIZE_SP = 13;

    protected final Context context;
    protected final LayoutInflater layoutInflater;
    private final List<Map.Entry<String, String>> items;
    /** Width of one grid cell in pixels, set by the grid. */
    public int cellWidth;

    public FilterGridLayoutAdapter(Context context, List<Map.Entry<String, String>> items) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Map.Entry<String, String> getItem(int position) {
        return items.get(position);
    }

    public String getItemName(int position) {
        return getItem(position).getValue();
    }

    public View getView(int position) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TEXT_SIZE_SP);
        view.setText(getItemName(position));
        view.setTextColor(Color.DKGRAY);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFFFFE0B2));
        background.addState(new int[0], new ColorDrawable(0xFFF2F2F2));
        view.setBackground(background);
        return view;
    }

    /** Cells the item takes: enough for its label at the default text size. */
    public int getSpace(int position) {
        if (cellWidth <= 0) {
            return 1;
        }
        TextView probe = new TextView(context);
        probe.setTextSize(TEXT_SIZE_SP);
        String name = getItemName(position);
        float textWidth = name == null ? 0 : probe.getPaint().measureText(name) + probe.getPaint().getTextSize();
        return Math.max(1, (int) Math.ceil(textWidth / cellWidth));
    }

    /** Called once the grid has made every item view. */
    public void onViewCreateFinish() {
    }
}
