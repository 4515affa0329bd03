// Stand-in for the app's area selector: up to three columns of areas side by side. The first
// column lists the areas given; choosing an area that has sub-areas opens them in the next column
// (the row marked isSelected, or the first, is chosen at the start), and choosing one without
// sub-areas reports it with its row in each column. When the last open column is an
// alphabetical list, its letters go to the OnAlphasChangedListener.
package com.meituan.android.common.ui.selectorcolum;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectorLayout extends FrameLayout {
    private static final int COLUMNS = 3;
    private static final int[] COLUMN_COLORS = {0xFFF2F2F2, 0xFFF8F8F8, Color.WHITE};
    private static final int CHOSEN_COLOR = 0xFFFF6200;

    private final ListView[] columns = new ListView[COLUMNS];
    private final ColumnAdapter[] adapters = new ColumnAdapter[COLUMNS];
    private final int[] chosen = {-1, -1, -1};
    private final SelectorManager selectorManager;
    private int[] widths = new int[COLUMNS];
    private int openColumns;
    private OnAreaSelectedListener areaListener;
    private OnAlphasChangedListener alphasListener;

    public SelectorLayout(Context context) {
        this(context, null);
    }

    public SelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int c = 0; c < COLUMNS; c++) {
            final int column = c;
            columns[c] = new ListView(context);
            columns[c].setBackgroundColor(COLUMN_COLORS[c]);
            adapters[c] = new ColumnAdapter(column);
            columns[c].setAdapter(adapters[c]);
            columns[c].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(column, position, true);
                }
            });
            row.addView(columns[c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        TextView overlay = new TextView(context);
        overlay.setTextSize(40);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xAA000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int side = Math.round(80 * context.getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(side, side, Gravity.CENTER));
        selectorManager = new SelectorManager(this, overlay);
    }

    public SelectorManager getSelectorManager() {
        return selectorManager;
    }

    public void setAllColumnVerticalScrollBarEnabled(boolean enabled) {
        for (ListView column : columns) {
            column.setVerticalScrollBarEnabled(enabled);
        }
    }

    /** Shows the areas; the widths are of the first, second and third column in pixels. */
    public void setData(List<AreasInfo> areas, OnAreaSelectedListener areaListener,
            OnAlphasChangedListener alphasListener, int firstWidth, int secondWidth, int thirdWidth) {
        this.areaListener = areaListener;
        this.alphasListener = alphasListener;
        this.widths = new int[]{firstWidth, secondWidth, thirdWidth};
        Arrays.fill(chosen, -1);
        show(0, areas);
        int start = selectedIndex(areas);
        if (start >= 0) {
            choose(0, start, false);
        }
    }

    private static int selectedIndex(List<AreasInfo> items) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                return i;
            }
        }
        return 0;
    }

    /** Chooses a row; a leaf is reported only when the user tapped it. */
    private void choose(int column, int position, boolean byUser) {
        AreasInfo item = adapters[column].getItem(position);
        if (item.isAlphaTitle) {
            return;
        }
        chosen[column] = position;
        for (int c = column + 1; c < COLUMNS; c++) {
            chosen[c] = -1;
        }
        adapters[column].notifyDataSetChanged();
        List<AreasInfo> sub = item.subAreasInfoList;
        if (sub != null && !sub.isEmpty() && column + 1 < COLUMNS) {
            show(column + 1, sub);
            int next = selectedIndex(sub);
            if (!byUser && next >= 0 && sub.get(next).isSelected) {
                choose(column + 1, next, false);
            }
        } else {
            show(column + 1, null);
            if (byUser && areaListener != null) {
                areaListener.onAreaSelected(item, chosen[0], chosen[1], chosen[2]);
            }
        }
    }

    /** Shows items in the given column and closes the columns after it. */
    private void show(int column, List<AreasInfo> items) {
        openColumns = items == null ? column : column + 1;
        for (int c = column; c < COLUMNS; c++) {
            adapters[c].items = c == column ? items : null;
            adapters[c].notifyDataSetChanged();
        }
        for (int c = 0; c < COLUMNS; c++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) columns[c].getLayoutParams();
            boolean last = c == openColumns - 1;
            params.width = last ? 0 : widths[c];
            params.weight = last ? 1 : 0;
            columns[c].setLayoutParams(params);
            columns[c].setVisibility(c < openColumns ? VISIBLE : GONE);
        }
        if (alphasListener != null) {
            alphasListener.onAlphasChanged(alphas(alphabetItems()));
        }
    }

    ListView alphabetColumn() {
        return openColumns == 0 ? null : columns[openColumns - 1];
    }

    List<AreasInfo> alphabetItems() {
        return openColumns == 0 ? null : adapters[openColumns - 1].items;
    }

    private static String[] alphas(List<AreasInfo> items) {
        if (items == null) {
            return null;
        }
        Set<String> letters = new LinkedHashSet<>();
        for (AreasInfo item : items) {
            if (item.hasAlphabet && item.isAlphaTitle && !TextUtils.isEmpty(item.firstAlpha)) {
                letters.add(item.firstAlpha);
            }
        }
        return letters.isEmpty() ? null : letters.toArray(new String[0]);
    }

    private final class ColumnAdapter extends BaseAdapter {
        private final int column;
        List<AreasInfo> items;

        ColumnAdapter(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public AreasInfo getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return !getItem(position).isAlphaTitle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            AreasInfo item = getItem(position);
            float density = parent.getResources().getDisplayMetrics().density;
            int padding = Math.round(12 * density);
            view.setPadding(padding, item.isAlphaTitle ? padding / 3 : padding, padding,
                    item.isAlphaTitle ? padding / 3 : padding);
            view.setText(item.name);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            boolean isChosen = chosen[column] == position;
            view.setTextColor(isChosen ? CHOSEN_COLOR : item.isAlphaTitle ? Color.GRAY : Color.DKGRAY);
            view.setBackgroundColor(item.isAlphaTitle ? 0xFFE8E8E8 : isChosen ? COLUMN_COLORS[Math.min(column + 1, 2)]
                    : Color.TRANSPARENT);
            return view;
        }
    }
}
