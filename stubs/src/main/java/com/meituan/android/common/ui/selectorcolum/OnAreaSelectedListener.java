// Stand-in for the area selector's pick callback: the area picked and its row in each of the
// three columns (-1 for a column not used).
package com.meituan.android.common.ui.selectorcolum;

import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;

public interface OnAreaSelectedListener {
    void onAreaSelected(AreasInfo areasInfo, int first, int second, int third);
}
