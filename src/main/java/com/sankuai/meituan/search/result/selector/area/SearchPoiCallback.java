/*
 * Handles the network reply to a POI locate request for SearchLocatePoiFragment. A successful
 * reply with at least one POI takes the first entry, renames it to the fragment's current-position
 * label and hands it to onPoiSelected. Any other reply, and any network failure, ends in the
 * fragment's locate-failed state. Both paths first check that the fragment is still added and has
 * an activity, because the reply can arrive after the screen is gone.
 */
package com.sankuai.meituan.search.result.selector.area;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

public final class SearchPoiCallback implements Callback<SearchPoiModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchLocatePoiFragment fragment;

    public SearchPoiCallback(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<SearchPoiModel> call, Response<SearchPoiModel> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "26d278350e26d7aefaae60cb6d57a435", 4611686018427387904L, new Class[]{Call.class, Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "26d278350e26d7aefaae60cb6d57a435", new Class[]{Call.class, Response.class}, Void.TYPE);
            return;
        }
        // Views and string resources may be unavailable once the fragment is detached, so a late
        // reply is ignored.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            SearchPoiModel searchPoiModel = response.body();
            // Each link is checked because the body, its result or the list can be missing. An
            // empty list is treated the same as no match.
            if (searchPoiModel != null && searchPoiModel.result != null && !CollectionUtils2.isEmpty(searchPoiModel.result.poiInfoList)) {
                // Only the first POI is used, and its name is overwritten with the
                // current-position string, so that label is what onPoiSelected receives.
                SearchPoiModel.PoiInfo poi = searchPoiModel.result.poiInfoList.get(0);
                poi.name = fragment.getString(R.string.search_selector_area_locate_current_position);
                fragment.onPoiSelected(poi);
                return;
            }
        }
        // No usable POI in the response: treat it as a failed locate
        onFailure(call, null);
    }

    @Override
    public final void onFailure(Call<SearchPoiModel> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "4a4ecd055f7e227e50c456cc8652fedb", 4611686018427387904L, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "4a4ecd055f7e227e50c456cc8652fedb", new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        // The throwable is not read, so the null passed from onResponse is harmless. The
        // attachment check is repeated because the network layer can also call onFailure directly.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        fragment.showLocateFailed();
    }
}
