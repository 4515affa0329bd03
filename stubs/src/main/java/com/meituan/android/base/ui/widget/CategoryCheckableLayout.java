// Stand-in for the app's checkable list row: a FrameLayout that a single-choice list can check,
// showing the checked state to children that duplicate their parent's state.
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CategoryCheckableLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CategoryCheckableLayout(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
