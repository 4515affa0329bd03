// Stand-in for the UI library's range slider, the same control as the app's RangeSeekBar with
// the range given first and a listener that hears only the two stop indexes.
package com.meituan.android.common.ui.selector;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.android.widget.RangeSeekBar;

import java.util.List;

public class MTRangeSeekBar extends RangeSeekBar {
    private OnRangeChangedListener rangeListener;

    public interface OnRangeChangedListener {
        void onRangeChanged(int start, int end);
    }

    public MTRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        rangeListener = listener;
    }

    public void setRangeData(int start, int end, List<String> values) {
        setRangeData(values, new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, int leftIndex, int rightIndex) {
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(leftIndex, rightIndex);
                }
            }
        }, start, end);
    }
}
