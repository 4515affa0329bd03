// Stand-in for the app's tab bar: a horizontally scrolling row (tabContainer) of tab views
// (tabItems). density is the screen density, kept for callers that size views to match.
package com.meituan.android.common.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends HorizontalScrollView {
    /** Hot-patch slot that callers test before inlining this class's methods; never set here. */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static float density = 1f;

    public LinearLayout tabContainer;
    public List<View> tabItems = new ArrayList<>();

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with the given views, in order. */
    protected void setTabViews(List<View> views) {
        tabContainer.removeAllViews();
        tabItems = new ArrayList<>(views);
        int gap = Math.round(10 * density);
        for (View view : views) {
            if (view.getParent() != null) {
                ((LinearLayout) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.CENTER_VERTICAL;
            params.rightMargin = gap;
            tabContainer.addView(view, params);
        }
    }
}
