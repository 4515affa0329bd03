// Stand-in for the app's image transformation that rounds the corners of a loaded image (all of
// them, or only the given one), inset by a margin, with an optional thin border.
package com.meituan.android.base.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundCornerTransformation implements Transformation {
    public enum CornerType {
        ALL, LEFT_TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;
    public boolean drawBorder;

    public RoundCornerTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundCornerTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(margin, margin, w - margin, h - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (cornerType == CornerType.LEFT_TOP) {
            // Square off every corner but the top left one.
            canvas.drawRect(rect.left + radius, rect.top, rect.right, rect.bottom, paint);
            canvas.drawRect(rect.left, rect.top + radius, rect.right, rect.bottom, paint);
        }
        if (drawBorder) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.LTGRAY);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return out;
    }
}
