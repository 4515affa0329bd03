// Stand-in for the area selector's callback with the letters of the alphabetical column shown
// (null when the column shown has none).
package com.meituan.android.common.ui.selectorcolum;

public interface OnAlphasChangedListener {
    void onAlphasChanged(String[] alphas);
}
