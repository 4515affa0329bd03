// Stand-in for the app's range slider: stops with labels evenly spaced along a line, and two
// thumbs marking the chosen range (left stop and right stop). Dragging a thumb moves it to the
// nearest stop on its side of the other; when a drag ends with a new range, the listener hears
// the two stop indexes.
package com.meituan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RangeSeekBar extends View {
    private static final int ACCENT = 0xFFFF6200;

    private final List<String> labels = new ArrayList<>();
    private OnRangeChangedListener listener;
    private int left;
    private int right;
    private int startLeft;
    private int startRight;
    private int dragging = -1;
    private final float density;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar seekBar, int leftIndex, int rightIndex);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        line.setStrokeWidth(3 * density);
        text.setTextSize(11 * density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.GRAY);
    }

    public void setRangeData(List<String> values, OnRangeChangedListener listener, int leftIndex, int rightIndex) {
        labels.clear();
        if (values != null) {
            labels.addAll(values);
        }
        this.listener = listener;
        int last = Math.max(0, labels.size() - 1);
        left = clamp(leftIndex, 0, last);
        right = clamp(rightIndex < 0 ? last : rightIndex, left, last);
        invalidate();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float margin() {
        return 16 * density;
    }

    private float xOf(int index) {
        int last = Math.max(1, labels.size() - 1);
        return margin() + (getWidth() - 2 * margin()) * index / last;
    }

    private int indexAt(float x) {
        int last = Math.max(1, labels.size() - 1);
        float span = Math.max(1, getWidth() - 2 * margin());
        return clamp(Math.round((x - margin()) / span * last), 0, Math.max(0, labels.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(Math.round(56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (labels.isEmpty()) {
            return;
        }
        float y = 16 * density;
        line.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(labels.size() - 1), y, line);
        line.setColor(ACCENT);
        canvas.drawLine(xOf(left), y, xOf(right), y, line);
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), xOf(i), y + 28 * density, text);
        }
        canvas.drawCircle(xOf(left), y, 8 * density, line);
        canvas.drawCircle(xOf(right), y, 8 * density, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (labels.isEmpty()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startLeft = left;
                startRight = right;
                dragging = Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right)) ? 0 : 1;
                if (left == right) {
                    dragging = index < left ? 0 : 1;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                move(index);
                return true;
            case MotionEvent.ACTION_UP:
                move(index);
                dragging = -1;
                if ((left != startLeft || right != startRight) && listener != null) {
                    listener.onRangeChanged(this, left, right);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return false;
        }
    }

    private void move(int index) {
        if (dragging == 0) {
            left = Math.min(index, right);
        } else if (dragging == 1) {
            right = Math.max(index, left);
        }
        invalidate();
    }
}
