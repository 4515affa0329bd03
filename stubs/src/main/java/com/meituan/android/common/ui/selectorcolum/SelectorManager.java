// Stand-in for the area selector's alphabet handling: picking letter `index` of `alphas` scrolls
// the alphabetical column to that letter's heading and shows the letter large over the columns
// until scheduleOverlayHide() hides it a moment later.
package com.meituan.android.common.ui.selectorcolum;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;

import java.util.List;

public class SelectorManager {
    private static final long OVERLAY_DELAY_MS = 800;

    public String[] alphas;
    private final SelectorLayout layout;
    private final TextView overlay;
    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    };

    SelectorManager(SelectorLayout layout, TextView overlay) {
        this.layout = layout;
        this.overlay = overlay;
    }

    public void onAlphabetSelected(int index) {
        if (alphas == null || index < 0 || index >= alphas.length) {
            return;
        }
        String letter = alphas[index];
        overlay.removeCallbacks(hideOverlay);
        overlay.setText(letter);
        overlay.setVisibility(View.VISIBLE);
        ListView column = layout.alphabetColumn();
        List<AreasInfo> items = layout.alphabetItems();
        if (column == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            AreasInfo item = items.get(i);
            if (item.isAlphaTitle && TextUtils.equals(item.firstAlpha, letter)) {
                column.setSelection(i);
                return;
            }
        }
    }

    public void scheduleOverlayHide() {
        overlay.removeCallbacks(hideOverlay);
        overlay.postDelayed(hideOverlay, OVERLAY_DELAY_MS);
    }
}
