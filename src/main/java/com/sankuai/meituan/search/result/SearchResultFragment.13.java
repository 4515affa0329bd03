package com.sankuai.meituan.search.result;
import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener, ResultContract.ResultView,
        ExpandableSelectorDialogFragment.ItemSelectedListener, AbstractFilterDialogFragment.OnFilterSelectedListener {
    /**
     * Only permission results carrying this request code are handled.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchResultAdapter adapter;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String advancedFilterName;
    private ViewGroup rootContainer;
    private SearchSelectorBlock selectorBlock;
    private String extraParam;
    private boolean isSortShown;
    private boolean isMapMode;
    private ScreenTracker impressionTracker;
    private String advancedFilterType;
    private String businessTemplate;

    private boolean isCinemaMode() {
        // When a patch is installed on changeQuickRedirect, the call is handed to it and the body
        // below is skipped. The same pattern opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1d1e3cc32125e0d825dd7323d79ef62", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1d1e3cc32125e0d825dd7323d79ef62", new Class[0], Boolean.TYPE);
        }
        // TextUtils.equals is null-safe, so a null template is never cinema mode.
        return TextUtils.equals(businessTemplate, "default")
                || TextUtils.equals(businessTemplate, "block")
                || TextUtils.equals(businessTemplate, "cinema")
                || TextUtils.equals(businessTemplate, "nofilter")
                || TextUtils.equals(businessTemplate, "shopping");
    }

    // 满足条件时显示强意图筛选，否则按 isShow 显示筛选栏；筛选数据为空时不显示筛选栏
    private void updateSelectorBlock(boolean isShow, String page) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), page}, this, changeQuickRedirect, false, "05e87e2ddca0b46e280bb0e80d460c65", 4611686018427387904L, new Class[]{boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), page}, this, changeQuickRedirect, false, "05e87e2ddca0b46e280bb0e80d460c65", new Class[]{boolean.class, String.class}, Void.TYPE);
            return;
        }
        // The strong-intention path runs only for a non-empty advanced filter type in a domestic
        // city. Foreign cities and an empty type take the default path at the end.
        if (!TextUtils.isEmpty(advancedFilterType)) {
            boolean isForeign;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38cb1fd81540a9c34694cc9108ff7e67", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                isForeign = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38cb1fd81540a9c34694cc9108ff7e67", new Class[0], Boolean.TYPE);
            } else {
                City city = CityControllerSingleton.getInstance().getCity();
                // Null-safe unboxing of the Boolean flag. A missing city or a null flag counts as
                // not foreign.
                isForeign = city != null && city.isForeign != null && city.isForeign;
            }
            if (!isForeign) {
                // The senior filter is always hidden on the domestic strong-intention path,
                // whichever branch follows.
                selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, View.GONE);
                // Because && binds tighter than ||, the strong-intention filter is shown only when
                // the template is a cinema-mode one or "hotel", the area is supported, the name is
                // non-empty and its data is non-empty. Any other case hides it and falls back to
                // the plain filter bar.
                if (!isCinemaMode() && !TextUtils.equals("hotel", businessTemplate) || !isSupportArea(advancedFilterType) || TextUtils.isEmpty(advancedFilterName) || CollectionUtils.isEmpty(advancedFilterBlock.getData())) {
                    selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, View.GONE);
                    // Empty filter data forces the bar hidden whatever isShow asks for.
                    if (!CollectionUtils.isEmpty(filterBlock.getData())) {
                        selectorBlock.updateFilterVisibility(isShow, page);
                        return;
                    }
                    selectorBlock.updateFilterVisibility(false, page);
                    return;
                }
                selectorBlock.setStrongIntentionFilter(advancedFilterBlock.getSelection(), advancedFilterName, advancedFilterBlock.getData());
                SearchSelectorBlock block = this.selectorBlock;
                // This repeats the block's own patch check. A patched version receives isShow
                // fixed to true, and the inline showing below is skipped.
                if (PatchProxy.isSupport(new Object[]{new Byte((byte) 1), page}, block, SearchSelectorBlock.changeQuickRedirect, false, "46b3fdaebc6c964c3d39b5e84bc037fa", 4611686018427387904L, new Class[]{boolean.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte((byte) 1), page}, block, SearchSelectorBlock.changeQuickRedirect, false, "46b3fdaebc6c964c3d39b5e84bc037fa", new Class[]{boolean.class, String.class}, Void.TYPE);
                    return;
                }
                // Exposure is tracked only when the intention text is still hidden and the whole
                // block is visible. This logs it once per hidden-to-visible change, not on every
                // refresh.
                if (block.intentionFilterText != null && block.intentionFilterText.getText() != null && block.intentionFilterText.getVisibility() != View.VISIBLE && block.getVisibility() == View.VISIBLE) {
                    SearchTracker.trackFilterExposure(block.getContext(), page, block.intentionFilterText.getText().toString());
                }
                block.intentionFilterLayout.setVisibility(View.VISIBLE);
                block.intentionFilterText.setVisibility(View.VISIBLE);
                return;
            }
        }
        selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, View.GONE);
        if (!CollectionUtils.isEmpty(filterBlock.getData())) {
            selectorBlock.updateFilterVisibility(isShow, page);
        } else {
            selectorBlock.updateFilterVisibility(false, page);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "f1354d93ca09e3d38994e8e074fdbb8d", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "f1354d93ca09e3d38994e8e074fdbb8d", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            // Each permissions[i] is read together with grantResults[i], so both arrays are
            // assumed to be the same length.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        // A false rationale after a denial means the system will not prompt again,
                        // so the user is sent to app settings instead. isAdded guards the
                        // getContext and getResources calls against a detached fragment.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && !isSortShown && isAdded()) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(getResources().getString(R.string.search_m_permission_msg))
                                    .setPositiveButton(getResources().getString(R.string.search_m_permission_setting),
                                            new DialogInterface.OnClickListener() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "0c6b908a71e7984af85f380a08d15078", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "0c6b908a71e7984af85f380a08d15078", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                                        return;
                                                    }
                                                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                    // The settings screen needs a "package:" URI to open
                                                    // this app's details page.
                                                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                                    startActivity(localIntent);
                                                }
                                            })
                                    .setNegativeButton(getResources().getString(R.string.search_m_permission_cancel), null)
                                    .show();
                        }
                    }
                } else {
                    // Any granted entry switches to map mode and starts locating. This happens
                    // once per granted entry, so two granted permissions call startLocating twice.
                    // A denied permission other than fine location is ignored.
                    isMapMode = true;
                    startLocating();
                }
            }
        }
    }

    @Override
    public final void setAdapter2(ListAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "167c00d8e6058fed96f34574e1194900", 4611686018427387904L, new Class[]{ListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "167c00d8e6058fed96f34574e1194900", new Class[]{ListAdapter.class}, Void.TYPE);
            return;
        }
        // The listener is registered after the superclass has set the adapter. The list view may
        // still be null, and then no listener is set.
        super.setAdapter2(adapter);
        PullToRefreshListView lv = getPullToRefreshListView();
        if (lv != null) {
            lv.setLayoutChildrenListener(this);
        }
    }

    public final void onLoadError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a159cba19385e436ff900f9cdc7cafa7", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a159cba19385e436ff900f9cdc7cafa7", new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        // The adapter is refreshed even when loading fails, so the list redraws with whatever data
        // it holds.
        adapter.notifyDataSetChanged();
        e.printStackTrace();
    }

    /**
     * This is static and takes the fragment explicitly, which is why the patch dispatch targets
     * searchResultFragment instead of this.
     */
    public static void onLayoutChange(SearchResultFragment searchResultFragment, View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5), new Integer(i6), new Integer(i7), new Integer(i8)}, searchResultFragment, changeQuickRedirect, false, "c76711617e346173d8f4a0838be23d1b", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5), new Integer(i6), new Integer(i7), new Integer(i8)}, searchResultFragment, changeQuickRedirect, false, "c76711617e346173d8f4a0838be23d1b", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            searchResultFragment.impressionTracker.screenWidth = searchResultFragment.rootContainer.getHeight();
        }
    }
}
