// Stand-in for the app's row of tip tabs. Each TabTipsModel is a tab: a custom view, or a title
// that can be selected (highlighted) and, for a drop-down tip, expanded (arrow up) or collapsed
// (arrow down). A tap on a tab is reported to the OnTabClickListener with the tab's position.
package com.meituan.android.common.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class TabTipsView extends TabBar {
    /** Hot-patch slot that callers test before inlining this class's methods; never set here. */
    public static ChangeQuickRedirect patchRedirect;

    private static final int HIGHLIGHT = 0xFFFF6200;

    private List<TabTipsModel> tabTipsModelList;
    private OnTabClickListener tabClickListener;

    public static class TabTipsModel {
        public Object data;
        public String title;
        public boolean dropDown;
        public boolean expanded;
        public boolean selected;
        public View view;

        public TabTipsModel(View view) {
            this.view = view;
        }

        public TabTipsModel(String title, boolean dropDown) {
            this.title = title;
            this.dropDown = dropDown;
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(TabTipsModel tabTipsModel, int position);
    }

    public TabTipsView(Context context) {
        super(context);
    }

    public TabTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public List<TabTipsModel> getTabTipsModelList() {
        return tabTipsModelList;
    }

    public void setTabTipsModelList(List<TabTipsModel> list) {
        tabTipsModelList = list;
        List<View> views = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TabTipsModel model = list.get(i);
                View view = model.view != null ? model.view : new TextView(getContext());
                final int position = i;
                final TabTipsModel tab = model;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tabClickListener != null) {
                            tabClickListener.onTabSelected(tab, position);
                        }
                    }
                });
                views.add(view);
            }
        }
        setTabViews(views);
        for (int i = 0; i < views.size(); i++) {
            render(list.get(i), views.get(i));
        }
    }

    public List<View> getViewList() {
        return tabItems;
    }

    public void setTabSelected(TabTipsModel model, int position, boolean selected) {
        model.selected = selected;
        renderAt(model, position);
    }

    public void setTabExpanded(TabTipsModel model, int position, boolean expanded) {
        model.expanded = expanded;
        renderAt(model, position);
    }

    private void renderAt(TabTipsModel model, int position) {
        if (tabItems != null && position >= 0 && position < tabItems.size()) {
            render(model, tabItems.get(position));
        }
    }

    private void render(TabTipsModel model, View view) {
        view.setSelected(model.selected);
        if (model.view != null || !(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        int padding = Math.round(8 * density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setTextSize(13);
        text.setText(model.dropDown ? model.title + (model.expanded ? " \u25B2" : " \u25BC") : model.title);
        int color = model.selected || model.expanded ? HIGHLIGHT : Color.DKGRAY;
        text.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        background.setColor(model.selected ? 0xFFFFF0E5 : Color.WHITE);
        background.setStroke(Math.max(1, Math.round(density / 2)), color);
        text.setBackground(background);
    }
}
