/*
 * TextView that can switch to a bundled font on demand. The four constructors only call the
 * matching TextView constructors, so a new view shows the default typeface. loadTypeface must be
 * called to read fonts/hot_rank_font.ttf from the app assets and apply it.
 */
package com.sankuai.meituan.search.result.view.general;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomFontTextView extends TextView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the typeface that loadTypeface last loaded; it stays null until loadTypeface runs.
     */
    private Typeface typeface;

    public CustomFontTextView(Context context) {
        super(context);
        // super has already run by this point, so a patch dispatched here acts on a fully built
        // TextView.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "6735dfc39763851db7cc2a120cc6cc70", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "6735dfc39763851db7cc2a120cc6cc70", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "1cc2314184026d74d05509a26332724a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "1cc2314184026d74d05509a26332724a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "6c9e2669add1f74ab2beb756eb14232d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "6c9e2669add1f74ab2beb756eb14232d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * This four-argument TextView constructor exists only from API 21, hence the API-level
     * annotations.
     */
    @TargetApi(21)
    @RequiresApi
    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "f50415cfbdba6d20bc9b9ba712cb0d1a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, quickRedirect, false, "f50415cfbdba6d20bc9b9ba712cb0d1a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Each call reads the font file from assets again and creates a new Typeface; nothing is
     * cached between calls.
     */
    public final void loadTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ad6d1ac6065d42cba67d6fa8d948f9f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ad6d1ac6065d42cba67d6fa8d948f9f5", new Class[0], Void.TYPE);
            return;
        }
        // createFromAsset throws a RuntimeException if the asset is missing or can't be read as a
        // font.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/hot_rank_font.ttf");
        setTypeface(typeface);
    }
}
