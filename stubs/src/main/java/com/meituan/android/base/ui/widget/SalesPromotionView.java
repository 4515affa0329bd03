// Stand-in for the app's festival promotion tag: the festival name on a block of the campaign's
// colour, followed by the short promotion text in that colour.
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SalesPromotionView extends LinearLayout {
    private final TextView festivalView;
    private final TextView tagView;

    public static class CampaignData {
        public String color;
        public String festival;
        public String shortTag;
    }

    public SalesPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        festivalView = label(context);
        tagView = label(context);
        addView(festivalView);
        addView(tagView);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(10);
        view.setSingleLine();
        int padding = Math.round(2 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public void showSalesPromotionView(CampaignData data) {
        int color;
        try {
            color = Color.parseColor(data.color);
        } catch (RuntimeException e) {
            color = Color.RED;
        }
        festivalView.setText(data.festival);
        festivalView.setTextColor(Color.WHITE);
        festivalView.setBackgroundColor(color);
        festivalView.setVisibility(TextUtils.isEmpty(data.festival) ? GONE : VISIBLE);
        tagView.setText(data.shortTag);
        tagView.setTextColor(color);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, color);
        tagView.setBackground(border);
        tagView.setVisibility(TextUtils.isEmpty(data.shortTag) ? GONE : VISIBLE);
    }
}
