// Stand-in for the app's score bar: a track filled from the left in proportion to the score out
// of five, with a colour gradient.
package com.meituan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class RatingLinearGradientBar extends View {
    private static final float MAX_STARS = 5f;

    private float numStars;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingLinearGradientBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFFEEEEEE);
    }

    public void setNumStars(float numStars) {
        this.numStars = Math.max(0, Math.min(MAX_STARS, numStars));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, track);
        float right = getWidth() * numStars / MAX_STARS;
        if (right > 0) {
            fill.setShader(new LinearGradient(0, 0, getWidth(), 0, 0xFFFFC400, 0xFFFF6200, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, right, getHeight()), radius, radius, fill);
        }
    }
}
