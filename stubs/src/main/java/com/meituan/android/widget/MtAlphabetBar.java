// Stand-in for the app's alphabet index bar: the letters given, top to bottom; touching or
// dragging over a letter reports its index, and lifting the finger reports the end of the touch.
package com.meituan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MtAlphabetBar extends View {
    private String[] alphas = new String[0];
    private OnTouchingLetterChangedListener listener;
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int index);

        void onTouchingEnd();
    }

    public MtAlphabetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphas(String[] alphas) {
        this.alphas = alphas == null ? new String[0] : alphas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alphas.length == 0) {
            return;
        }
        float cell = (float) getHeight() / alphas.length;
        for (int i = 0; i < alphas.length; i++) {
            canvas.drawText(alphas[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphas.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (listener != null) {
                listener.onTouchingEnd();
            }
            return true;
        }
        int index = Math.max(0, Math.min(alphas.length - 1, (int) (event.getY() / getHeight() * alphas.length)));
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(index);
            }
        }
        return true;
    }
}
