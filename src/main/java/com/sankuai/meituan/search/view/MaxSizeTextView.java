/*
 * Shortens a plain String that is longer than a configured limit to limit minus one characters
 * plus "..." before passing it to AppCompatTextView.setText. The limit comes from the maxSize
 * styleable attribute, read once in the three-argument constructor that the other two constructors
 * reach through this(...); an absent attribute yields -1, which disables shortening. Each
 * constructor and setText first consult PatchProxy.isSupport, and a dispatched setText or
 * three-argument constructor skips the local logic.
 */
package com.sankuai.meituan.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public class MaxSizeTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Character limit from maxSize; only values above 0 cause shortening. It holds 0 until the
     * constructor body assigns it, so any setText call made before then leaves the text unchanged.
     */
    private int maxLength;

    public MaxSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "521833901422db62247f0bc604fe79cf", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeRedirect, false, "521833901422db62247f0bc604fe79cf", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            // A dispatched construction returns here with maxLength still 0, so this view then
            // never shortens text.
            return;
        }
        this.maxLength = -1;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeTextView);
        this.maxLength = ta.getInteger(R.styleable.MaxSizeTextView_maxSize, -1);
        ta.recycle();
    }

    public MaxSizeTextView(Context context) {
        // The full three-argument constructor has already run through this(...) by the time the
        // PatchProxy check below is made.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "172cab411527632679eff38f5a54d654", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "172cab411527632679eff38f5a54d654", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MaxSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "919bd314281bd25af4f31d565b122bb8", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "919bd314281bd25af4f31d565b122bb8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, changeRedirect, false, "cb10f30903920f0a0f6c17c3fe0ac1cf", 4611686018427387904L, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeRedirect, false, "cb10f30903920f0a0f6c17c3fe0ac1cf", new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE);
            return;
        }
        // Only String instances are shortened; spanned or other CharSequence text passes through
        // at full length.
        if (this.maxLength > 0 && text != null && text.length() > this.maxLength && (text instanceof String)) {
            // Keeps maxLength - 1 characters and appends three dots, so the result is maxLength +
            // 2 long: with maxLength 5, "abcdefg" becomes "abcd...". With maxLength 1 only "..."
            // remains.
            text = String.valueOf(((String) text).substring(0, this.maxLength - 1)) + "...";
        }
        super.setText(text, type);
    }
}
