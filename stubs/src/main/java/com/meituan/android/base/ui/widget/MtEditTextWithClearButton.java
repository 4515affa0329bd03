// Stand-in for the app's search box: an EditText with a clear button (the drawable given to
// setClearButton) at its end; tapping the button empties the box. After removeDrawableEmpty()
// the button is hidden while the box is empty.
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MtEditTextWithClearButton extends EditText {
    private Drawable clearButton;
    private boolean hideWhenEmpty;

    public MtEditTextWithClearButton(Context context) {
        this(context, null);
    }

    public MtEditTextWithClearButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MtEditTextWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    public void setClearButton(int drawableRes) {
        clearButton = ContextCompat.getDrawable(getContext(), drawableRes);
        updateClearButton();
    }

    public void removeDrawableEmpty() {
        hideWhenEmpty = true;
        updateClearButton();
    }

    private boolean clearButtonShown() {
        return clearButton != null && !(hideWhenEmpty && length() == 0);
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearButtonShown() ? clearButton : null,
                drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clearButtonShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
