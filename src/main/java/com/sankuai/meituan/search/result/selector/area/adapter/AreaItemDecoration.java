/*
 * Adds spacing and short white divider pieces around rows that the adapters tag as "title" or
 * "item". getItemOffsets reserves the gaps: a top gap plus a bottom gap for titles, and only the
 * bottom gap for items. onDraw paints into the bottom gap of each visible row, at both edges for
 * titles and only the left edge for items. The tag strings must match those set in AreaAdapter and
 * PoiListAdapter; untagged rows get default offsets and no drawing.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AreaItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect patchRedirect;

    private int titleSpacing;// 每个地区的名字的上间距
    private int dividerHeight;// 分割线的高
    private int edgeWidth; // 分割线的宽
    /**
     * One white Paint shared by every segment, created once instead of on each draw.
     */
    private Paint dividerPaint;

    public AreaItemDecoration() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0ea411d76eab080aa56aaa2072ef043d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0ea411d76eab080aa56aaa2072ef043d", new Class[0], Void.TYPE);
            return;
        }
        // Converted from dp once here, so every layout and draw pass reuses the pixel values.
        titleSpacing = BaseConfig.dp2px(5);
        dividerHeight = BaseConfig.dp2px(1);
        edgeWidth = BaseConfig.dp2px(12);
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{rect, view, recyclerView, state}, this, patchRedirect, false, "93a742b8bff002ddd1930a0b62d5dd6f", 4611686018427387904L, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rect, view, recyclerView, state}, this, patchRedirect, false, "93a742b8bff002ddd1930a0b62d5dd6f", new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // Untagged views get the parent's default offsets; a tag other than "title" or "item"
        // leaves rect as it was passed in.
        if (view.getTag() == null) {
            super.getItemOffsets(rect, view, recyclerView, state);
            return;
        }
        if (TextUtils.equals(view.getTag().toString(), "title")) {
            // The top gap separates a section from the rows above; the bottom gap is where onDraw
            // paints the title's divider pieces.
            rect.set(0, titleSpacing, 0, dividerHeight);
        } else if (TextUtils.equals(view.getTag().toString(), "item")) {
            rect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{canvas, recyclerView, state}, this, patchRedirect, false, "df72e9e4f06561f0afcc9263386a5242", 4611686018427387904L, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, recyclerView, state}, this, patchRedirect, false, "df72e9e4f06561f0afcc9263386a5242", new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        int paddingLeft = recyclerView.getPaddingLeft();
        // Right edge inside the padding; with width 1080, no padding and an edgeWidth of 36px, the
        // title's right piece runs from 1044 to 1080.
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Skips untagged children, matching getItemOffsets, which reserved no gap for them.
            if (childAt.getTag() == null) {
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            switch (childAt.getTag().toString()) {
                case "title":
                    // Adds bottomMargin and the rounded translationY so the piece starts at the
                    // row's visible bottom and follows it while it is animated.
                    int bottom = childAt.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(childAt));
                    // Only the edge pieces are painted; the middle of the gap is left unpainted by
                    // this decoration.
                    canvas.drawRect(paddingLeft, bottom, paddingLeft + edgeWidth, bottom + dividerHeight, dividerPaint);
                    canvas.drawRect(width - edgeWidth, bottom, width, bottom + dividerHeight, dividerPaint);
                    break;
                case "item":
                    int bottom2 = childAt.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(childAt));
                    // Item rows get only the left piece.
                    canvas.drawRect(paddingLeft, bottom2, paddingLeft + edgeWidth, bottom2 + dividerHeight, dividerPaint);
                    break;

            }
        }
    }
}
