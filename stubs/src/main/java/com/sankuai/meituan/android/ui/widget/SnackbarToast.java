// Stand-in for the app's snackbar-style message: shown as a toast from the anchor view's context.
// The duration follows the snackbar convention (-1 short, 0 long).
package com.sankuai.meituan.android.ui.widget;

import android.view.View;
import android.widget.Toast;

public class SnackbarToast {
    private final View anchor;
    private final String text;
    private final int duration;

    public SnackbarToast(View anchor, String text, int duration) {
        this.anchor = anchor;
        this.text = text;
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(anchor.getContext(), text, duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
