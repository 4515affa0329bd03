/*
 * A horizontally scrolling row that builds one TabTipsBlock chip per TabData and keeps the
 * selected tab in tipsData, compared by reference. renderTabs builds and styles the chips;
 * handleTipsClick, given a tapped chip, toggles tipsData and restyles; reset and clear drop the
 * selection. The row is shown only while hasTips and enabled are both true.
 */
package com.sankuai.meituan.search.result.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.result.view.TabTipsBlock;

import java.util.List;

/**
 * The row of tab tips above the results: one chip (view/TabTipsBlock) a tab. A tap selects the
 * tab, a second tap on it deselects it; the listener hears both.
 */
public class SearchTabTipsBlock extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout tabContainer;
    public boolean hasTips;
    /**
     * Set from setHasSearchResult; it starts true, so until then hasTips alone decides visibility.
     */
    public boolean enabled;
    public TabTips.TabData tipsData;
    public String tipsText;
    /**
     * Read when chips are built, so it must be set before renderTabs; changing it later leaves
     * existing chips with the old listener.
     */
    public View.OnClickListener tipsListener;
    public String keyword;
    public List<TabTips.TabData> tipsList;
    private TabTips tabTips;
    private OnTabSelectListener tabSelectListener;

    public interface OnTabSelectListener {
        void onTabSelected(TabTips.TabData tab, String key, String wordId, int position, boolean fromTip);
    }

    public SearchTabTipsBlock(Context context) {
        this(context, null);
    }

    public SearchTabTipsBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.enabled = true;
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setPadding(BaseConfig.dp2px(12), BaseConfig.dp2px(8), BaseConfig.dp2px(12), BaseConfig.dp2px(8));
        addView(this.tabContainer);
    }

    public void setTabTipsClickListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * One chip a tab, word over subword; the tab flagged as selected is taken as the selection
     * when none is held yet.
     */
    public void renderTabs(TabTips tips) {
        this.tabTips = tips;
        this.tabContainer.removeAllViews();
        // tips and tips.dataList must be non-null.
        for (TabTips.TabData tab : tips.dataList) {
            // A held selection wins over the isSelected flag; because matching is by reference,
            // one kept from an earlier TabTips styles no chip here, so call reset or clear first
            // to take the new flag.
            if (this.tipsData == null && tab.isSelected) {
                this.tipsData = tab;
                this.tipsText = tab.word;
            }
            TabTipsBlock chip = new TabTipsBlock(getContext());
            chip.setOrientation(LinearLayout.VERTICAL);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(BaseConfig.dp2px(10), BaseConfig.dp2px(4), BaseConfig.dp2px(10), BaseConfig.dp2px(4));
            TextView word = new TextView(getContext());
            word.setText(tab.word);
            word.setTextSize(13);
            TextView subword = new TextView(getContext());
            subword.setText(tab.subword);
            subword.setTextSize(10);
            subword.setVisibility(TextUtils.isEmpty(tab.subword) ? View.GONE : View.VISIBLE);
            chip.addView(word);
            chip.addView(subword);
            chip.setOnClickListener(this.tipsListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = BaseConfig.dp2px(8);
            this.tabContainer.addView(chip, params);
            chip.applyStyle(tab == this.tipsData, chip, tips);
        }
    }

    public TabTips.TabData getSelectedTabData() {
        return this.tipsData;
    }

    public void clearTabs() {
        this.tabContainer.removeAllViews();
    }

    public void clear() {
        // clear also forgets hasTips and tipsList, but leaves tabTips and the current visibility
        // as they were.
        clearTabs();
        this.hasTips = false;
        this.tipsData = null;
        this.tipsText = null;
        this.tipsList = null;
    }

    /**
     * Drops the selection; the chips stay.
     */
    public void reset() {
        this.tipsData = null;
        this.tipsText = null;
        // restyle needs tabTips from an earlier renderTabs; before that it does nothing.
        restyle();
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
        // Visibility is recomputed from both flags, so either setter can hide the row, and both
        // must be true to show it.
        setVisibility(this.hasTips && this.enabled ? View.VISIBLE : View.GONE);
    }

    public void setHasSearchResult(boolean hasResult) {
        this.enabled = hasResult;
        setVisibility(this.hasTips && this.enabled ? View.VISIBLE : View.GONE);
    }

    private void restyle() {
        if (this.tabTips == null || this.tabTips.dataList == null) {
            return;
        }
        // Child i is paired with dataList entry i; the loop stops at the shorter of the two, so
        // extra chips or entries are left as they are.
        for (int i = 0; i < this.tabContainer.getChildCount() && i < this.tabTips.dataList.size(); i++) {
            TabTipsBlock chip = (TabTipsBlock) this.tabContainer.getChildAt(i);
            chip.applyStyle(this.tabTips.dataList.get(i) == this.tipsData, chip, this.tabTips);
        }
    }

    /**
     * A tap on a chip: selects its tab, or deselects it when it was the selected one.
     */
    public static void handleTipsClick(SearchTabTipsBlock block, TabTips tips, String text, View view) {
        // The view must be a direct child of tabContainer; anything else gives -1 and is ignored.
        int position = block.tabContainer.indexOfChild(view);
        if (position < 0 || tips == null || tips.dataList == null || position >= tips.dataList.size()) {
            return;
        }
        TabTips.TabData tab = tips.dataList.get(position);
        // Example: with tabs [A, B] and A selected, tapping A clears the selection and reports A,
        // 0, false; tapping B selects B and reports B, 1, true.
        boolean select = tab != block.tipsData;
        block.tipsData = select ? tab : null;
        block.tipsText = select ? tab.word : null;
        block.restyle();
        if (block.tabSelectListener != null) {
            // text and tips.globalId arrive as the listener's key and wordId, and select arrives
            // as fromTip.
            block.tabSelectListener.onTabSelected(tab, text, tips.globalId, position, select);
        }
    }
}
