/*
 * Colors a tab tip block, a LinearLayout whose first two children are TextViews, for its selected
 * or default state from a TabTips model. applyStyle records the selected flag. Depending on the
 * flag of the block passed in, it either paints the selected look (colored text and a filled
 * rounded background with a 1 dp stroke in the text color) or delegates to applyDefaultStyle
 * (colored text and a filled rounded background without a stroke). Each look uses the model's
 * display setting colors when both strings are present and falls back to color resources
 * otherwise.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.TabTips;

public class TabTipsBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A new block reads false. Besides the constructors, only applyStyle writes it in this class.
     */
    public boolean selected;

    public TabTipsBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "39e11fb41d106a38ca3ce9971f697186", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "39e11fb41d106a38ca3ce9971f697186", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.selected = false;
        }
    }

    public TabTipsBlock(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d36dfa31da57911a08b18d1e52b0eacd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d36dfa31da57911a08b18d1e52b0eacd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.selected = false;
        }
    }

    public TabTipsBlock(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "1311952571f3c562dd815b4d93ca4c2a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "1311952571f3c562dd815b4d93ca4c2a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.selected = false;
        }
    }

    /**
     * Styles tabTipsBlock, which need not be this view, but resolves the fallback color resources
     * with this view's context.
     */
    public final void applyDefaultStyle(TabTipsBlock tabTipsBlock, TabTips tabTips) {
        if (PatchProxy.isSupport(new Object[]{tabTipsBlock, tabTips}, this, changeQuickRedirect, false, "d14f018f736cf5986a3d93e1e7675138", 4611686018427387904L, new Class[]{TabTipsBlock.class, TabTips.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabTipsBlock, tabTips}, this, changeQuickRedirect, false, "d14f018f736cf5986a3d93e1e7675138", new Class[]{TabTipsBlock.class, TabTips.class}, Void.TYPE);
            return;
        }
        // A new drawable is built on each call, so blocks never share a background instance.
        // Corners are 3 dp, converted to pixels by BaseConfig.dp2px.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) BaseConfig.dp2px(3));
        // The first two children are read as the two text lines. A child of any other type fails
        // the cast.
        TextView textView = (TextView) tabTipsBlock.getChildAt(0);
        TextView textView2 = (TextView) tabTipsBlock.getChildAt(1);
        if (textView != null || textView2 != null) {
            // The fallback applies when the setting is missing or either color string is empty, so
            // one missing color sends both text and background to resources. For example, a
            // fontColor of "#FF0000" with an empty backgroundColor still gets the resource colors
            // for both.
            if (tabTips.defaultDisplaySetting == null || TextUtils.isEmpty(tabTips.defaultDisplaySetting.fontColor) || TextUtils.isEmpty(tabTips.defaultDisplaySetting.backgroundColor)) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.search_tab_text_default_color));
                textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.search_tab_text_default_color));
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.search_tab_background_default_color));
                tabTipsBlock.setBackground(gradientDrawable);
                return;
            }
            // Color.parseColor throws IllegalArgumentException on an unknown color string, and the
            // catch swallows it. Because the steps run in order, a bad backgroundColor after a
            // good fontColor leaves both texts recolored but the background unchanged.
            try {
                textView.setTextColor(Color.parseColor(tabTips.defaultDisplaySetting.fontColor));
                textView2.setTextColor(Color.parseColor(tabTips.defaultDisplaySetting.fontColor));
                gradientDrawable.setColor(Color.parseColor(tabTips.defaultDisplaySetting.backgroundColor));
                tabTipsBlock.setBackground(gradientDrawable);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Stores selected in this.selected, but the branch below reads tabTipsBlock.selected. The branch
     * follows selected only when tabTipsBlock is this view.
     */
    public final void applyStyle(boolean selected, TabTipsBlock tabTipsBlock, TabTips tabTips) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : 0), tabTipsBlock, tabTips}, this, changeQuickRedirect, false, "27cc39d07d60e86e48791a077bed26a7", 4611686018427387904L, new Class[]{Boolean.TYPE, TabTipsBlock.class, TabTips.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : 0), tabTipsBlock, tabTips}, this, changeQuickRedirect, false, "27cc39d07d60e86e48791a077bed26a7", new Class[]{Boolean.TYPE, TabTipsBlock.class, TabTips.class}, Void.TYPE);
            return;
        }
        this.selected = selected;
        if (tabTipsBlock.selected) {
            // The selected-look painting has its own redirect point, dispatched on tabTipsBlock.
            if (PatchProxy.isSupport(new Object[]{tabTipsBlock, tabTips}, tabTipsBlock, changeQuickRedirect, false, "2810b0d1be95b92c27ecf0d4aa9bd28d", 4611686018427387904L, new Class[]{TabTipsBlock.class, TabTips.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tabTipsBlock, tabTips}, tabTipsBlock, changeQuickRedirect, false, "2810b0d1be95b92c27ecf0d4aa9bd28d", new Class[]{TabTipsBlock.class, TabTips.class}, Void.TYPE);
            } else {
                // Built the same way as the default look: a fresh drawable with 3 dp rounded
                // corners for each call.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((float) BaseConfig.dp2px(3));
                TextView textView = (TextView) tabTipsBlock.getChildAt(0);
                TextView textView2 = (TextView) tabTipsBlock.getChildAt(1);
                if (textView != null || textView2 != null) {
                    // The same all-or-nothing fallback as the default look, here to the checked
                    // color resources. The stroke reuses the checked text color, so the border
                    // matches the text.
                    if (tabTips.selectedDisplaySetting == null || TextUtils.isEmpty(tabTips.selectedDisplaySetting.fontColor) || TextUtils.isEmpty(tabTips.selectedDisplaySetting.backgroundColor)) {
                        textView.setTextColor(ContextCompat.getColor(tabTipsBlock.getContext(), R.color.search_tab_text_checked_color));
                        textView2.setTextColor(ContextCompat.getColor(tabTipsBlock.getContext(), R.color.search_tab_text_checked_color));
                        gradientDrawable.setColor(ContextCompat.getColor(tabTipsBlock.getContext(), R.color.search_tab_background_checked_color));
                        // The 1 dp border is what sets the selected look apart from the default
                        // look, which has no stroke.
                        gradientDrawable.setStroke(BaseConfig.dp2px(1), ContextCompat.getColor(tabTipsBlock.getContext(), R.color.search_tab_text_checked_color));
                        tabTipsBlock.setBackground(gradientDrawable);
                        return;
                    }
                    // fontColor is parsed again for the stroke. A parse failure stops every later
                    // step. For example, a bad backgroundColor leaves the text recolored with no
                    // new background and no stroke.
                    try {
                        textView.setTextColor(Color.parseColor(tabTips.selectedDisplaySetting.fontColor));
                        textView2.setTextColor(Color.parseColor(tabTips.selectedDisplaySetting.fontColor));
                        gradientDrawable.setColor(Color.parseColor(tabTips.selectedDisplaySetting.backgroundColor));
                        gradientDrawable.setStroke(BaseConfig.dp2px(1), Color.parseColor(tabTips.selectedDisplaySetting.fontColor));
                        tabTipsBlock.setBackground(gradientDrawable);
                    } catch (Exception unused) {
                    }
                }
            }
        } else {
            // Unselected blocks take the default look through the block's own applyDefaultStyle,
            // so that block's context resolves the fallback colors.
            tabTipsBlock.applyDefaultStyle(tabTipsBlock, tabTips);
        }
    }
}
