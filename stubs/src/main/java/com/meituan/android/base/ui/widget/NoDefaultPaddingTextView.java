// Stand-in for the app's TextView without the font's extra top and bottom padding.
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoDefaultPaddingTextView extends TextView {
    public NoDefaultPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
