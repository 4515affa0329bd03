/*
 * Turns a finished area choice into the activity's result. The chosen area and its position in
 * each of the three selector columns are put as extras on the activity's own launch intent. That
 * intent is returned with result code 1002, and then the activity finishes. The activity is read
 * from the shared controller, so nothing is returned when the controller was built without one.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.content.Intent;

import com.meituan.android.common.ui.selectorcolum.OnAreaSelectedListener;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AreaSelectorResultListener implements OnAreaSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AreaSelectorController controller;

    public AreaSelectorResultListener(AreaSelectorController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAreaSelected(AreasInfo areaItem, int firstColumnPosition, int secondColumnPosition, int thirdColumnPosition) {
        if (PatchProxy.isSupport(new Object[]{areaItem, Integer.valueOf(firstColumnPosition), Integer.valueOf(secondColumnPosition), Integer.valueOf(thirdColumnPosition)}, this, changeQuickRedirect, false, "1f1badd07ea586c8cd595fc4c42bfb68", 4611686018427387904L, new Class[]{AreasInfo.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{areaItem, Integer.valueOf(firstColumnPosition), Integer.valueOf(secondColumnPosition), Integer.valueOf(thirdColumnPosition)}, this, changeQuickRedirect, false, "1f1badd07ea586c8cd595fc4c42bfb68", new Class[]{AreasInfo.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // With no activity there is no intent to fill and no screen to close, so the selection is
        // dropped.
        if (controller.activity == null) {
            return;
        }
        // Because the launching intent is reused, any extras it already carried go back to the
        // caller along with the four added here.
        Intent data = controller.activity.getIntent();
        data.putExtra("search_selected_item", areaItem);
        data.putExtra("search_column_first", firstColumnPosition);
        data.putExtra("search_column_second", secondColumnPosition);
        data.putExtra("search_column_third", thirdColumnPosition);

        // setResult has to run before finish so the result reaches the caller.
        controller.activity.setResult(1002, data);
        controller.activity.finish();
    }
}
