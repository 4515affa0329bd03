/*
 * Builds a white horizontal row of action headers for a search result from a list of entrance
 * abstracts, and reports the button types of that list for tracking. Each constructor runs
 * initView, which creates the VisibleLoader and registers the reporting callback under the key
 * "AccurateActionView". bindEntrances clears the row, then adds one single header, several equally
 * weighted headers, or hides the row when nothing qualifies. It then hands the whole input list to
 * the loader under that same key.
 */
package com.sankuai.meituan.search.result.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodAccurateActionHolderView extends LinearLayout {
    /**
     * Shared static hook read by every PatchProxy check here. When PatchProxy.isSupport reports a
     * replacement for a method, accessDispatch runs it and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView and bound to this view. bindEntrances passes each bound list to it under
     * the key that initView registered the report callback with.
     */
    VisibleLoader<List<FoodAccurateExtension.EntranceAbstract>> actionBinder;

    /**
     * super always runs first. If the call is dispatched, initView does not run here, so this
     * constructor neither sets the orientation nor creates actionBinder.
     */
    public FoodAccurateActionHolderView(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3811403d6dbaaf8a49b3fb90e9c24243", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3811403d6dbaaf8a49b3fb90e9c24243", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public FoodAccurateActionHolderView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b16d68f7277a5a17cf69f76e756d3456", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b16d68f7277a5a17cf69f76e756d3456", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public FoodAccurateActionHolderView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "fc1a328d237185e91618a5246f1aeec7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "fc1a328d237185e91618a5246f1aeec7", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    /**
     * The four-argument View constructor exists only from Lollipop on, hence the API annotations.
     * Callers on older releases must use the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi
    public FoodAccurateActionHolderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "71600e8c3f44913c95cbb4629bd8ee3e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "71600e8c3f44913c95cbb4629bd8ee3e", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef9a64a5313cd31e85356240c5bf5ffe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef9a64a5313cd31e85356240c5bf5ffe", new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        actionBinder = new VisibleLoader<>(this);
        // The lambda captures this view, which reportButtonTypes attaches the event to. Keep this
        // key equal to the one bindEntrances passes to loadIfVisible.
        actionBinder.registerCallback("AccurateActionView", entrances -> reportButtonTypes(this, entrances));
    }

    public void bindEntrances(List<FoodAccurateExtension.EntranceAbstract> entranceAbstracts) {
        if (PatchProxy.isSupport(new Object[]{entranceAbstracts}, this, changeQuickRedirect, false, "b34e48fd1e8a9b99100a8f84aa84e191", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entranceAbstracts}, this, changeQuickRedirect, false, "b34e48fd1e8a9b99100a8f84aa84e191", new Class[]{List.class}, Void.TYPE);
        } else {
            // Clearing first makes a rebind replace the previous headers instead of adding to
            // them.
            removeAllViews();
            // An input of exactly one entry becomes a single header with no gradient or button
            // check and no margin change. An empty list takes the other path, yields no candidates
            // and hides the row.
            if (entranceAbstracts.size() == 1) {
                SingleActionHeader singleActionHeader = new SingleActionHeader(getContext());
                singleActionHeader.bindEntrance(entranceAbstracts.get(0));
                addView(singleActionHeader);
            } else {
                // Reuses the current params so their other settings survive, which requires them
                // to be MarginLayoutParams. When none are set yet, a match-width, wrap-height
                // LinearLayout.LayoutParams is made.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.topMargin = BaseConfig.dp2px(6);
                params.bottomMargin = BaseConfig.dp2px(6);
                setLayoutParams(params);
                // Keeps, in input order, only the entries that pass isGradientValid. For example,
                // 3 entries of which 2 pass give 2 candidates.
                List<FoodAccurateExtension.EntranceAbstract> condidates = new ArrayList<>();
                for (int i = 0; i < entranceAbstracts.size(); i++) {
                    FoodAccurateExtension.EntranceAbstract entranceAbstract = entranceAbstracts.get(i);
                    if (FoodAccurateExtension.EntranceAbstract.isGradientValid(entranceAbstract)) {
                        condidates.add(entranceAbstract);
                    }
                }
                // Each header gets width 0 and weight 1, so they split the row equally. Every
                // header after the first gets a 10 dp left gap, so 3 candidates give 2 gaps.
                if (condidates.size() > 1) {
                    for (int i = 0; i < condidates.size(); i++) {
                        FoodAccurateExtension.EntranceAbstract entranceAbstract = condidates.get(i);
                        ActionHeader actionHeader = new ActionHeader(getContext());
                        LayoutParams childParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        actionHeader.bindEntrance(entranceAbstract);
                        if (i != 0) {
                            childParams.setMargins(BaseConfig.dp2px(10), 0, 0, 0);
                        }
                        actionHeader.setLayoutParams(childParams);
                        addView(actionHeader);
                    }
                } else if (condidates.size() == 1 && FoodAccurateExtension.EntranceAbstract.isButtonValid(condidates.get(0))) {
                    SingleActionHeader singleActionHeader = new SingleActionHeader(getContext());
                    singleActionHeader.bindEntrance(condidates.get(0));
                    addView(singleActionHeader);
                } else {
                    setVisibility(GONE);
                }
            }
            // Gets the whole input list rather than the candidates, so the report covers every
            // input button type, even ones filtered out here.
            actionBinder.loadIfVisible(entranceAbstracts, this, "AccurateActionView");
        }
    }

    /**
     * Static so the initView lambda can pass the view explicitly; the view is both the PatchProxy
     * target and the view the event is attached to. A null or empty list sends nothing.
     */
    public static void reportButtonTypes(FoodAccurateActionHolderView actionHolderView, final List<FoodAccurateExtension.EntranceAbstract> entranceAbstracts) {
        if (PatchProxy.isSupport(new Object[]{entranceAbstracts}, actionHolderView, changeQuickRedirect, false, "54dad416430eafb1bda2cdc6104fd94c", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entranceAbstracts}, actionHolderView, changeQuickRedirect, false, "54dad416430eafb1bda2cdc6104fd94c", new Class[]{List.class}, Void.TYPE);
            return;
        }
        //统计按钮的类型
        if (entranceAbstracts != null && entranceAbstracts.size() > 0) {
            Map<String, Object> valLab = new HashMap<>();
            StringBuilder buttonsBuilder = new StringBuilder();

            for (FoodAccurateExtension.EntranceAbstract entranceAbstract : entranceAbstracts) {
                // Appends each type's string form and a comma. For example, types A and B build
                // "A,B,".
                buttonsBuilder.append(entranceAbstract.buttonType).append(",");
            }

            if (buttonsBuilder.length() != 0) {
                // Dropping the last character removes the trailing comma, so "A,B," is sent as
                // "A,B" under the key "button".
                valLab.put("button", buttonsBuilder.substring(0, buttonsBuilder.length() - 1));
                EventTracker.newEvent("b_b2wletve", valLab).withView(actionHolderView, "c_h28bx5um").send();
            }
        }
    }


}
