/*
 * Sets a Picasso-loaded image as the blurred, tinted background of the header view's card
 * extension layout. When the bitmap arrives, onBitmapLoaded only registers a one-shot global
 * layout listener on headerView, because the crop depends on the extension layout's measured size.
 * That listener crops the source to the layout's aspect ratio and blurs a mutable copy. It then
 * draws a colour overlay on the copy, sets the result as the layout's background and unregisters
 * itself. A failed load or the prepare step does nothing.
 */
package com.sankuai.meituan.search.result.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapBlur;
import com.sankuai.meituan.search.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 设置模糊背景
 */
public final class BlurBackgroundTarget implements Target {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the card extension view, context, resources and view tree observer; it is read when
     * the layout pass runs, not when the bitmap loads.
     */
    public final SearchResultHeaderView headerView;

    public BlurBackgroundTarget(SearchResultHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap source, Picasso.LoadedFrom from) {
        // When PatchProxy reports a redirect for this method, the call goes through it and the
        // local body is skipped.
        if (PatchProxy.isSupport(new Object[]{source, from}, this, changeQuickRedirect, false, "90b675ba20259f2313c69c9fc7ced570", 4611686018427387904L, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, from}, this, changeQuickRedirect, false, "90b675ba20259f2313c69c9fc7ced570", new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
        } else {
            // Waiting for a layout pass lets extensionLayout report measured dimensions from which
            // to derive the crop ratio.
            this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e65a6bfc6e7e535910107a4ea84f63c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e65a6bfc6e7e535910107a4ea84f63c5", new Class[0], Void.TYPE);
                        return;
                    }
                    try {
                        View extensionLayout = SearchResultHeaderView.getCardCateExtension(BlurBackgroundTarget.this.headerView).findViewById(R.id.movie_card_extension_layout);
                        // Height over width of the target view; a 300x150 layout gives a ratio of
                        // 0.5.
                        float expectedRatio = ((float) extensionLayout.getHeight()) * 1.0f / ((float) extensionLayout.getWidth());
                        int srcWidth = source.getWidth();
                        int srcHeight = source.getHeight();
                        int expectedHeight = (int) Math.ceil((double) (((float) srcWidth) * expectedRatio));
                        // Clamped to both source dimensions: for a 600x800 source and ratio 0.5,
                        // expected is 300, the crop is min(300, 600, 800) = 300 and topOffset is
                        // (600 - 300) / 2 = 150, so rows 150 to 449 are kept.
                        int cropSrcHeight = Math.min(Math.min(expectedHeight, srcWidth), source.getHeight());
                        int topOffset = (srcWidth - cropSrcHeight) / 2;
                        Bitmap newSrc = null;
                        // If the band would run past the bottom, as with a 600x300 source (150 +
                        // 300 > 300), the whole bitmap is copied uncropped instead.
                        if (topOffset + cropSrcHeight > srcHeight) {
                            // Passing true makes the copy mutable, which new Canvas(newSrc) below
                            // requires.
                            newSrc = source.copy(source.getConfig(), true);
                        } else {
                            Bitmap copySrc = Bitmap.createBitmap(source, 0, topOffset, srcWidth, cropSrcHeight);
                            newSrc = copySrc.copy(copySrc.getConfig(), true);
                        }
                        if (newSrc != null) {
                            Bitmap blurBitmap = new BitmapBlur(newSrc).blur(30);
                            Canvas canvas = new Canvas(newSrc);
                            canvas.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
                            Paint paint = new Paint();
                            paint.setColor(ContextCompat.getColor(BlurBackgroundTarget.this.headerView.getContext(), R.color.search_card_2_background));
                            canvas.drawRect(0.0f, 0.0f, (float) newSrc.getWidth(), (float) newSrc.getHeight(), paint);
                            canvas.save(31);
                            canvas.restore();
                            extensionLayout.setBackground(new BitmapDrawable(BlurBackgroundTarget.this.headerView.getResources(), newSrc));
                        }
                    } catch (Exception e2) {
                    } finally {
                        // Runs after success and after any caught exception, so each registered
                        // listener does its crop and blur at most once.
                        BlurBackgroundTarget.this.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
