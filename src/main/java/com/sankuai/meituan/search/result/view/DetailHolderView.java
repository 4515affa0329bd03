/*
 * Stacks one DetailItemView row vertically for each FoodAccurateExtension.BusinessAbstract in a
 * list. bindItems rebuilds the children from scratch on each non-empty call and hides the divider
 * of the last row only. A null or empty list hides the whole view instead of rebuilding it.
 */
package com.sankuai.meituan.search.result.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;

import java.util.List;

// 用于展示一组 DetailItemView
public class DetailHolderView extends LinearLayout {
    /**
     * Checked by each method's PatchProxy guard; when PatchProxy reports a replacement, it is
     * dispatched and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to the two-argument constructor, which delegates to the three-argument one, so
     * init runs there exactly once. The PatchProxy check in this constructor runs only after that
     * chain has finished.
     */
    public DetailHolderView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b9a261e32e5a7df677677194dbb8e2af", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b9a261e32e5a7df677677194dbb8e2af", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public DetailHolderView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7150b5ef7f6ab6d48fe0cb847ac3f445", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7150b5ef7f6ab6d48fe0cb847ac3f445", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Both the one- and two-argument constructors end up here. init sets the orientation unless
     * PatchProxy dispatches instead.
     */
    public DetailHolderView(final Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "105f50e5422af755887c4f1bf310ea46", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "105f50e5422af755887c4f1bf310ea46", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            init(context);
        }
    }

    /**
     * Uses the four-argument LinearLayout constructor, which exists only from Android 5.0 (API
     * 21). It calls init itself because it does not chain to the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi
    public DetailHolderView(final Context context,final AttributeSet attrs,final int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ac4bb3a093b45542bc059c0de1a7269a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ac4bb3a093b45542bc059c0de1a7269a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            init(context);
        }
    }

    private void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8fd566e87fc63fe57c523b29f45c7685", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8fd566e87fc63fe57c523b29f45c7685", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Vertical so that each DetailItemView sits below the previous one.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each call with a non-empty list replaces all previous rows with fresh DetailItemView
     * instances, one per item, in list order.
     */
    public final void bindItems(List<FoodAccurateExtension.BusinessAbstract> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "77a2bbe322eb3d5db709f78ddfcdfd06", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "77a2bbe322eb3d5db709f78ddfcdfd06", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list hides the view and returns before removeAllViews, so rows from an
        // earlier bind stay attached but hidden.
        if (items == null || items.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clears earlier rows so that binding again does not append to them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            FoodAccurateExtension.BusinessAbstract item = items.get(i);
            DetailItemView itemView = new DetailItemView(getContext());
            itemView.bind(item);
            // Only the final row hides its divider. With three items, rows 0 and 1 keep their
            // dividers and row 2 does not; a single item shows no divider at all.
            if (i == items.size() - 1) {
                itemView.setDividerVisible(false);
            }
            addView(itemView);
        }
    }
}
