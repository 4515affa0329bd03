/*
 * Drives a search-result header that hides itself when topExtension has no abstracts and shows the
 * drop-down icon only when more abstracts exist than the tag row reports as visible. The drop-down
 * panel is supplied by the caller through setPopupView. expand and collapse keep the expanded
 * flag, the panel's visibility and the icon image in step. setPopupView must be called before
 * expand, collapse or any click handler, since they dereference popupView. The static methods take
 * the instance as their first argument and act as entry points for outside listeners.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.result.model.TopExtension;

import java.util.List;

/**
 * Represents the top tips part of search result.
 * It has a 'location' text and a 'relative' tag container, with a drop-down icon
 * that is shown when not all related tags fit into the container.
 * The pop window is not a true {@link android.widget.PopupWindow}. It is embedded in view hierarchy.
 */
public class LandmarkHeaderTips extends LinearLayout {
    /**
     * Shared static hook read by every PatchProxy check here. When a replacement is reported,
     * accessDispatch runs it and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives tag selections from both the single-tip path, with position -1, and the list path,
     * with the item position. While it is null, list clicks do nothing and the panel stays open.
     */
    private TagTitleView.OnTitleClickListener tagClickListener;
    /**
     * True while the panel is shown. expand sets it, collapse clears it, and outside code reads it
     * through isExpanded.
     */
    private boolean expanded;
    /**
     * This class only stores it. Outside code obtains it through getShowLocationListener.
     */
    private View.OnClickListener showLocationListener;

    /**
     * Read on every measure pass: a null value or empty topAbstracts hides the whole view, so set
     * it before layout.
     */
    public TopExtension topExtension;
    public TextView locationText;
    public TagTitleView relativeContainer;
    public ImageView dropDownIcon;
    public ListView dropDownListView;

    /**
     * Not inflated here and null until setPopupView is called.
     */
    private ViewGroup popupView;

    /**
     * These static accessors are how LandmarkHeaderTipsClickListener reads and drives this view's
     * private state.
     */
    public static View.OnClickListener getShowLocationListener(LandmarkHeaderTips tips) {
        return tips.showLocationListener;
    }

    public static ImageView getDropDownIcon(LandmarkHeaderTips tips) {
        return tips.dropDownIcon;
    }

    public static boolean isExpanded(LandmarkHeaderTips tips) {
        return tips.expanded;
    }

    /**
     * Mirror of collapse: sets the flag, shows the panel and switches the icon to the drop-up
     * image.
     */
    public static void expand(LandmarkHeaderTips tips) {
        if (PatchProxy.isSupport(new Object[0], tips, changeQuickRedirect, false, "4b99ed0e62cf941a7397857a7dd8b15d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], tips, changeQuickRedirect, false, "4b99ed0e62cf941a7397857a7dd8b15d", new Class[0], Void.TYPE);
            return;
        }
        tips.expanded = true;
        tips.popupView.setVisibility(VISIBLE);
        tips.dropDownIcon.setImageResource(R.drawable.search_ic_drop_up);
    }

    /**
     * Static wrapper that lets outside code reach the private collapse.
     */
    public static void collapseTips(LandmarkHeaderTips tips) {
        tips.collapse();
    }

    /**
     * Unless PatchProxy dispatches the call, every constructor inflates the same layout. When it
     * is dispatched, no child is looked up here and the child fields stay null.
     */
    public LandmarkHeaderTips(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ab10aeeab788ae8fa0bb50ec599c6f7f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ab10aeeab788ae8fa0bb50ec599c6f7f", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    public LandmarkHeaderTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aebf3b6ae583c4e9829f7a7aecf59317", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aebf3b6ae583c4e9829f7a7aecf59317", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    public LandmarkHeaderTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d0339c7a3aee6ab85ff41cb2b4e61970", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d0339c7a3aee6ab85ff41cb2b4e61970", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6f32f3d3bdd34f800e32c99d6561c4c1", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6f32f3d3bdd34f800e32c99d6561c4c1", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_landmark_layout_title_tips, this);
        setupUIComponents();
    }

    private void setupUIComponents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c49e4d54075fb6440fdc2aba4ee3742d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c49e4d54075fb6440fdc2aba4ee3742d", new Class[0], Void.TYPE);
            return;
        }
        // The casts require these ids to be a TextView, a TagTitleView and an ImageView.
        // dropDownListView is not looked up here because it lives in the popup view.
        locationText = (TextView) findViewById(R.id.search_landmark_relative_location);
        relativeContainer = (TagTitleView) findViewById(R.id.search_landmark_relative_container);
        dropDownIcon = (ImageView) findViewById(R.id.search_landmark_relative_drop_down_icon);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "19017b35c0fa3fe021b17553fc25bb56", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "19017b35c0fa3fe021b17553fc25bb56", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The parent measure runs first, so the tag row is measured for this pass before its
        // visible children are counted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (topExtension == null || CollectionUtils2.isEmpty(topExtension.topAbstracts)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // For example, 5 abstracts with 3 tags reported visible shows the icon, while 3 and 3
            // hides it.
            if (topExtension.topAbstracts.size() > relativeContainer.getVisibleChildrenList().size()) {
                dropDownIcon.setVisibility(VISIBLE);
            } else {
                dropDownIcon.setVisibility(GONE);
            }
        }
    }

    private void collapse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3c19634755843798f7a901b7b9146a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3c19634755843798f7a901b7b9146a0", new Class[0], Void.TYPE);
            return;
        }
        expanded = false;
        // Dereferences the view from setPopupView, so collapsing before that call throws
        // NullPointerException.
        popupView.setVisibility(GONE);
        dropDownIcon.setImageResource(R.drawable.search_ic_drop_down);
    }

    /**
     * Takes a panel owned by the caller. A click on it that no child consumes collapses it, and
     * its list view is found by id inside it.
     */
    public void setPopupView(ViewGroup popupView) {
        if (PatchProxy.isSupport(new Object[]{popupView}, this, changeQuickRedirect, false, "6e283ff87412891bde9c216b0b7f6a32", 4611686018427387904L, new Class[]{ViewGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupView}, this, changeQuickRedirect, false, "6e283ff87412891bde9c216b0b7f6a32", new Class[]{ViewGroup.class}, Void.TYPE);
            return;
        }
        this.popupView = popupView;
        this.popupView.setOnClickListener(view -> onPopupClick(this, view));
        this.dropDownListView = (ListView) popupView.findViewById(R.id.search_landmark_relative_drop_down_listview);
    }

    public void setOnTagClickListener(TagTitleView.OnTitleClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setShowLocationListListener(View.OnClickListener listener) {
        this.showLocationListener = listener;
    }

    /**
     * Delegates to the tag row; onMeasure compares the same list against topAbstracts.
     */
    public List<Integer> getVisibleChildrenList() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a12ed42113f4f72b01cfe9f55a67e839", 4611686018427387904L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a12ed42113f4f72b01cfe9f55a67e839", new Class[0], List.class) : relativeContainer.getVisibleChildrenList();
    }

    /**
     * Collapses first, then reports the tip with position -1 instead of index.
     */
    public static void onTitleTipSelected(LandmarkHeaderTips tips, TopExtension.TitleTips titleTips, int index) {
        if (PatchProxy.isSupport(new Object[]{titleTips, new Integer(index)}, tips, changeQuickRedirect, false, "7253b6ce3acdf116acc4c426561e6942", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titleTips, new Integer(index)}, tips, changeQuickRedirect, false, "7253b6ce3acdf116acc4c426561e6942", new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        tips.collapse();
        if (tips.tagClickListener != null) {
            tips.tagClickListener.onTitleClick(titleTips, -1);
        }
    }

    /**
     * position indexes extension.topAbstracts directly, so the list adapter must hold the tips in
     * that order.
     */
    public static void onTipItemClick(LandmarkHeaderTips tips, TopExtension extension, AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{extension, parent, view, new Integer(position), new Long(id)}, tips, changeQuickRedirect, false, "ed9141fc013cf39adc6835094df15a87", 4611686018427387904L, new Class[]{TopExtension.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extension, parent, view, new Integer(position), new Long(id)}, tips, changeQuickRedirect, false, "ed9141fc013cf39adc6835094df15a87", new Class[]{TopExtension.class, AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        if (tips.tagClickListener != null) {
            tips.tagClickListener.onTitleClick(extension.topAbstracts.get(position), position);
            tips.collapse();
        }
    }

    /**
     * Bound in setPopupView, so any click on the panel itself closes it.
     */
    public static void onPopupClick(LandmarkHeaderTips tips, View v) {
        if (PatchProxy.isSupport(new Object[]{v}, tips, changeQuickRedirect, false, "1e2406bd6787103fbd7d540f23495c7e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, tips, changeQuickRedirect, false, "1e2406bd6787103fbd7d540f23495c7e", new Class[]{View.class}, Void.TYPE);
        } else {
            tips.collapse();
        }
    }
}
