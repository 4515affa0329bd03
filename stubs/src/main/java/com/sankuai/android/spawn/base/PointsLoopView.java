// Stand-in for the app's "working" label: while looping it adds one to three dots after its text
// in turn, and stopLoop() puts the text back.
package com.sankuai.android.spawn.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PointsLoopView extends TextView {
    private static final long STEP_MS = 400;

    private CharSequence baseText;
    private int dots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots % 3 + 1;
            setText(baseText + "...".substring(0, dots));
            postDelayed(this, STEP_MS);
        }
    };

    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoop() {
        if (baseText == null) {
            baseText = getText();
            dots = 0;
            post(step);
        }
    }

    public void stopLoop() {
        removeCallbacks(step);
        if (baseText != null) {
            setText(baseText);
            baseText = null;
        }
    }
}
