/*
 * Builds the network requests behind a search result screen and passes their responses to small
 * callback interfaces, with one inner loader class per request: related queries, filter counts,
 * senior filters, areas and categories. Each loader extends CallLoaderCallbacks, so the loader
 * framework calls onCreateCall with an id and a Bundle to get a Retrofit Call, then calls
 * onSuccess or onFailure with the outcome. Request parameters come from Bundle keys such as
 * searchId, params, query, flag, cate and cityId, so callers must fill those keys before starting
 * a loader. The related-query and filter-count loaders choose a foreign or domestic service from
 * the current city in CityControllerSingleton, while the other three always use SearchApiClient.
 * The loaders are non-static inner classes, so each one needs an enclosing SearchResultPresenter
 * instance, and most methods first offer their work to PatchProxy through a static quickRedirect
 * field.
 */
package com.sankuai.meituan.search.result.presenter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.retrofit2.ForeginSearchRetrofitService;
import com.sankuai.meituan.search.retrofit2.SearchApiClient;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitHolder;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter {
    /**
     * Static redirect hook that PatchProxy checks in the constructor; because it is static, one
     * value applies to every presenter instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    public SearchResultPresenter() {
        // The constructor has no state to set up; its only step is the redirect check, which can
        // run a replacement body instead.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "050352af7759d32bbf0388ec8454567a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "050352af7759d32bbf0388ec8454567a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Callback for the related-query request; this is the only callback here with an error method,
     * and onError carries no exception details.
     */
    public interface RelevantQueryCallback {
        void onError();

        void onSuccess(SearchRelevantQueryResultList searchRelevantQueryResultList);
    }

    /**
     * Has no error method: FilterCountLoader.onFailure is empty, so on a failed request this
     * callback is never called.
     */
    public interface FilterCountCallback {
        void onSuccess(BaseDataEntity<FilterCount> baseDataEntity);
    }

    /**
     * Package-private, like SeniorFilterLoader, so only code in this package can supply one; it
     * receives the BaseDataEntity wrapper, not the bare list.
     */
    interface SeniorFilterCallback {
        void onSuccess(BaseDataEntity<List<Filter>> baseDataEntity);
    }

    public interface AreaCallback {
        void onSuccess(AreaResult areaResult);
    }

    public interface CategoryCallback {
        void onSuccess(CategoryResult categoryResult);
    }

    /**
     * Loads queries related to a search, choosing the foreign or domestic endpoint when the call
     * is created and passing the result or an error straight to the callback.
     */
    public final class RelevantQueryLoader extends com.meituan.retrofit2.androidadapter.CallLoaderCallbacks<SearchRelevantQueryResultList> {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Application context taken in the constructor; onCreateCall uses it to get the shared API
         * client singletons.
         */
        private Context context;
        private WeakReference<Activity> activityRef;
        private RelevantQueryCallback callback;

        /**
         * When no redirect takes over, the response goes to the callback as-is, which may include
         * a null result, with no check on whether the activity is still alive.
         */
        public final void onSuccess(android.support.v4.content.Loader loader, SearchRelevantQueryResultList data) {
            SearchRelevantQueryResultList searchRelevantQueryResultList = data;
            // If PatchProxy reports a redirect for this method, accessDispatch handles the result
            // and the callback below is skipped.
            if (PatchProxy.isSupport(new Object[]{loader, searchRelevantQueryResultList}, this, quickRedirect, false, "9353397cc32788e24889fcc0774c0e47", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, SearchRelevantQueryResultList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, searchRelevantQueryResultList}, this, quickRedirect, false, "9353397cc32788e24889fcc0774c0e47", new Class[]{android.support.v4.content.Loader.class, SearchRelevantQueryResultList.class}, Void.TYPE);
            } else {
                this.callback.onSuccess(searchRelevantQueryResultList);
            }
        }

        public RelevantQueryLoader(Activity activity, RelevantQueryCallback relevantQueryCallback) {
            // Java requires the super call first, so the base class gets the application context
            // before the redirect check can run.
            super(activity.getApplicationContext());
            if (PatchProxy.isSupport(new Object[]{SearchResultPresenter.this, activity, relevantQueryCallback}, this, quickRedirect, false, "4d31393acff9c13f98bca6535a05ff2d", 6917529027641081856L, new Class[]{SearchResultPresenter.class, Activity.class, RelevantQueryCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultPresenter.this, activity, relevantQueryCallback}, this, quickRedirect, false, "4d31393acff9c13f98bca6535a05ff2d", new Class[]{SearchResultPresenter.class, Activity.class, RelevantQueryCallback.class}, Void.TYPE);
                return;
            }
            // The application context is kept rather than the activity, so the loader does not
            // hold a finishing activity in memory; the activity itself is only held weakly.
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
            this.callback = relevantQueryCallback;
        }

        public final Call<SearchRelevantQueryResultList> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "555fc718cf4e8569a56bcb7b2b5e1352", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "555fc718cf4e8569a56bcb7b2b5e1352", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            // The city is read each time a call is created, so a city change between loads
            // switches the endpoint on the next load.
            City city = CityControllerSingleton.getInstance().getCity();
            // isForeign is a Boolean, so a null flag or a null city both fall through to the
            // domestic branch below.
            if (city != null && city.isForeign != null && city.isForeign.booleanValue()) {
                SearchRetrofitHolder searchRetrofitHolder = SearchRetrofitHolder.getInstance(this.context);
                // A second redirect check, keyed on the holder's own quickRedirect, can supply the
                // Call for the foreign request in place of the steps below.
                if (PatchProxy.isSupport(new Object[]{bundle}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "4264fc85c4b7b9d1d6806b3132c3d2fb", 4611686018427387904L, new Class[]{Bundle.class}, Call.class)) {
                    return (Call) PatchProxy.accessDispatch(new Object[]{bundle}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "4264fc85c4b7b9d1d6806b3132c3d2fb", new Class[]{Bundle.class}, Call.class);
                }
                // Raw map of query parameters: fixed entries first, then caller params, then
                // whatever appendCommonParams adds.
                Map map = new HashMap();
                map.put("invokepage", "search");
                // bundle.getString returns null when searchId is absent, so a null value is put in
                // the map; the bundle itself is read without a null check.
                map.put("searchId", bundle.getString("searchId"));
                HashMap params = (HashMap) bundle.getSerializable("params");
                if (params != null && !params.isEmpty()) {
                    // Caller params are merged after the fixed entries, so a params entry with key
                    // invokepage or searchId replaces the value set above; for example params
                    // {invokepage=list} sends invokepage=list.
                    map.putAll(params);
                }
                searchRetrofitHolder.appendCommonParams(map);
                // When the bundle has no cityId, -1 is sent as the city id.
                long cityId = bundle.getLong("cityId", -1L);
                // The city id travels as its own argument to the service method, separate from the
                // parameter map.
                return ((ForeginSearchRetrofitService) searchRetrofitHolder.retrofit.create(ForeginSearchRetrofitService.class)).getForeignSearchRelevantQuery(cityId, map);
            }
            // Domestic branch: the same parameters as the foreign branch, built against
            // SearchApiClient and its SearchRetrofitService.
            SearchApiClient searchApiClient = SearchApiClient.getInstance(this.context);
            // Redirect check keyed on SearchApiClient's changeQuickRedirect; a patch can return
            // its own Call here.
            if (PatchProxy.isSupport(new Object[]{bundle}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "a7e23a87786311dd365f7c71064495ab", 4611686018427387904L, new Class[]{Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{bundle}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "a7e23a87786311dd365f7c71064495ab", new Class[]{Bundle.class}, Call.class);
            }
            Map map = new HashMap();
            map.put("invokepage", "search");
            map.put("searchId", bundle.getString("searchId"));
            HashMap params = (HashMap) bundle.getSerializable("params");
            if (params != null && !params.isEmpty()) {
                map.putAll(params);
            }
            // addCommonParams runs after the caller params are merged, so whatever it writes is
            // applied last.
            searchApiClient.addCommonParams(map);
            long cityId = bundle.getLong("cityId", -1L);
            return ((SearchRetrofitService) searchApiClient.retrofit.create(SearchRetrofitService.class)).getSearchRelevantQuery(cityId, map);
        }

        /**
         * Every failure is turned into onError, unless a redirect takes over this method.
         */
        public final void onFailure(android.support.v4.content.Loader loader, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{loader, throwable}, this, quickRedirect, false, "b7f8aafc941481fd3f98c8520ab9f9ec", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, throwable}, this, quickRedirect, false, "b7f8aafc941481fd3f98c8520ab9f9ec", new Class[]{android.support.v4.content.Loader.class, Throwable.class}, Void.TYPE);
            } else {
                this.callback.onError();
            }
        }
    }

    /**
     * Loads counts for the current filter choices, but only when the Bundle asks for them through
     * isNeed; success goes straight to the callback and failures are dropped.
     */
    public final class FilterCountLoader extends com.meituan.retrofit2.androidadapter.CallLoaderCallbacks<BaseDataEntity<FilterCount>> {
        public static ChangeQuickRedirect quickRedirect;
        private Context context;
        private WeakReference<Activity> activityRef;
        private FilterCountCallback callback;

        public final void onSuccess(android.support.v4.content.Loader loader, BaseDataEntity<FilterCount> data) {
            BaseDataEntity baseDataEntity = data;
            if (PatchProxy.isSupport(new Object[]{loader, baseDataEntity}, this, quickRedirect, false, "f033519d3eb3f79bed193783250b902f", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, BaseDataEntity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, baseDataEntity}, this, quickRedirect, false, "f033519d3eb3f79bed193783250b902f", new Class[]{android.support.v4.content.Loader.class, BaseDataEntity.class}, Void.TYPE);
            } else {
                // Forwards the wrapped count with no activity or null check, matching
                // RelevantQueryLoader.
                this.callback.onSuccess(baseDataEntity);
            }
        }

        public FilterCountLoader(Activity activity, FilterCountCallback filterCountCallback) {
            super(activity.getApplicationContext());
            if (PatchProxy.isSupport(new Object[]{SearchResultPresenter.this, activity, filterCountCallback}, this, quickRedirect, false, "d993566fd10ed1d6f0a2bccff4743a30", 6917529027641081856L, new Class[]{SearchResultPresenter.class, Activity.class, FilterCountCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultPresenter.this, activity, filterCountCallback}, this, quickRedirect, false, "d993566fd10ed1d6f0a2bccff4743a30", new Class[]{SearchResultPresenter.class, Activity.class, FilterCountCallback.class}, Void.TYPE);
                return;
            }
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
            this.callback = filterCountCallback;
        }

        /**
         * Returns a Call for the foreign or domestic count endpoint, or null when the bundle is
         * null or isNeed is false or absent.
         */
        public final Call<BaseDataEntity<FilterCount>> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "c264501886e2705f993cf95d0d527642", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "c264501886e2705f993cf95d0d527642", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            // getBoolean defaults to false, so a bundle without isNeed skips both branches and
            // reaches the final return null.
            if (bundle != null && bundle.getBoolean("isNeed")) {
                City city = CityControllerSingleton.getInstance().getCity();
                if (city != null && city.isForeign != null && city.isForeign.booleanValue()) {
                    SearchRetrofitHolder searchRetrofitHolder = SearchRetrofitHolder.getInstance(this.context);
                    if (PatchProxy.isSupport(new Object[]{bundle}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "4eb4e69293b285b57866577ce74ee8ec", 4611686018427387904L, new Class[]{Bundle.class}, Call.class)) {
                        return (Call) PatchProxy.accessDispatch(new Object[]{bundle}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "4eb4e69293b285b57866577ce74ee8ec", new Class[]{Bundle.class}, Call.class);
                    }
                    Map map = new HashMap();
                    // Fixed client and version values are sent with every count request; the
                    // caller-supplied search fields follow.
                    map.put("client", "android");
                    map.put("movieBundleVersion", "80");
                    map.put("q", bundle.getString("searchQ"));
                    map.put("searchId", bundle.getString("searchId"));
                    map.put("ste", bundle.getString("ste"));
                    map.put("templateId", bundle.getString("templateId"));
                    // requestType and extensions are sent only when non-empty, so an empty string
                    // and a missing key both leave them out of the map.
                    String requestType = bundle.getString("CountRequestType");
                    if (!TextUtils.isEmpty(requestType)) {
                        map.put("requestType", requestType);
                    }
                    String extensions = bundle.getString("CountExtensions");
                    if (!TextUtils.isEmpty(extensions)) {
                        map.put("extensions", extensions);
                    }
                    // The query object may be missing from the bundle; every later use of it is
                    // guarded against null.
                    Query query = (Query) bundle.getSerializable("query");
                    // Redirect check for the step that copies location fields from the query into
                    // the map; if taken, the patch fills the map instead.
                    if (PatchProxy.isSupport(new Object[]{query, map}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "a64f57db9fbdf6d0ad7136b90acca1f4", 4611686018427387904L, new Class[]{Query.class, Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{query, map}, searchRetrofitHolder, SearchRetrofitHolder.quickRedirect, false, "a64f57db9fbdf6d0ad7136b90acca1f4", new Class[]{Query.class, Map.class}, Void.TYPE);
                    } else if (query != null) {
                        // Distance takes priority over area: with both set, only distance is sent,
                        // for example distance key "3000" with areaId 12 sends distance=3000 and
                        // no areaId.
                        if (query.getDistance() != null) {
                            map.put("distance", query.getDistance().getKey());
                        } else if (query.getAreaId() != null) {
                            map.put("areaId", query.getAreaId().toString());
                        }
                        // The user's position is added only when the query has a non-empty one.
                        if (!TextUtils.isEmpty(query.getMyPosition())) {
                            map.put("mypos", query.getMyPosition());
                        }
                    }
                    // Both values default to 0 when absent, so a missing flag falls to the default
                    // case and sends neither cateId nor required.
                    int flag = bundle.getInt("flag");
                    long cateId = bundle.getLong("cateId");
                    // The flag selects which breakdown the server returns: flag 1 with cateId 20
                    // sends cateId=20 and required=area, flag 2 sends required=cate, flag 3 with
                    // cateId 20 sends cateId=20 and required=all, flag 4 sends required=area with
                    // no cateId.
                    switch (flag) {
                        case 1:
                            map.put("cateId", String.valueOf(cateId));
                            map.put("required", "area");
                            break;
                        case 2:
                            map.put("required", "cate");
                            break;
                        case 3:
                            map.put("cateId", String.valueOf(cateId));
                            map.put("required", "all");
                            break;
                        case 4:
                            map.put("required", "area");
                            break;
                        default:
                            break;
                    }
                    // Caller params go in after the flag entries, so params can override required
                    // or cateId as well as any earlier key.
                    HashMap params = (HashMap) bundle.getSerializable("params");
                    if (params != null && !params.isEmpty()) {
                        map.putAll(params);
                    }
                    searchRetrofitHolder.appendCommonParams(map);
                    // The city id comes from the query, not the bundle's cityId key; without a
                    // query 0 is sent.
                    long cityId = query != null ? query.getCityId() : 0L;
                    return ((ForeginSearchRetrofitService) searchRetrofitHolder.retrofit.create(ForeginSearchRetrofitService.class)).getForeignFilterCount(cityId, map);
                }
                // Domestic branch: builds the same map as the foreign branch, with the client
                // entries in a different order, against SearchApiClient.
                SearchApiClient searchApiClient = SearchApiClient.getInstance(this.context);
                if (PatchProxy.isSupport(new Object[]{bundle}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "7f8033aceb692fd7d6325ddc7d1b0dac", 4611686018427387904L, new Class[]{Bundle.class}, Call.class)) {
                    return (Call) PatchProxy.accessDispatch(new Object[]{bundle}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "7f8033aceb692fd7d6325ddc7d1b0dac", new Class[]{Bundle.class}, Call.class);
                }
                Map map = new HashMap();
                map.put("q", bundle.getString("searchQ"));
                map.put("client", "android");
                map.put("searchId", bundle.getString("searchId"));
                map.put("ste", bundle.getString("ste"));
                map.put("movieBundleVersion", "80");
                map.put("templateId", bundle.getString("templateId"));
                String requestType = bundle.getString("CountRequestType");
                if (!TextUtils.isEmpty(requestType)) {
                    map.put("requestType", requestType);
                }
                String extensions = bundle.getString("CountExtensions");
                if (!TextUtils.isEmpty(extensions)) {
                    map.put("extensions", extensions);
                }
                Query query = (Query) bundle.getSerializable("query");
                // Same query-to-map redirect as the foreign branch, keyed on SearchApiClient.
                if (PatchProxy.isSupport(new Object[]{query, map}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "3914d7687acc81d78b12cfd53f907149", 4611686018427387904L, new Class[]{Query.class, Map.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{query, map}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "3914d7687acc81d78b12cfd53f907149", new Class[]{Query.class, Map.class}, Void.TYPE);
                } else if (query != null) {
                    // As in the foreign branch, a distance hides the area id.
                    if (query.getDistance() != null) {
                        map.put("distance", query.getDistance().getKey());
                    } else if (query.getAreaId() != null) {
                        map.put("areaId", query.getAreaId().toString());
                    }
                    if (!TextUtils.isEmpty(query.getMyPosition())) {
                        map.put("mypos", query.getMyPosition());
                    }
                }
                int flag = bundle.getInt("flag");
                long cateId = bundle.getLong("cateId");
                // Same flag mapping as the foreign branch: 1 and 4 ask for areas, 2 for
                // categories, 3 for both, and only 1 and 3 send cateId.
                switch (flag) {
                    case 1:
                        map.put("cateId", String.valueOf(cateId));
                        map.put("required", "area");
                        break;
                    case 2:
                        map.put("required", "cate");
                        break;
                    case 3:
                        map.put("cateId", String.valueOf(cateId));
                        map.put("required", "all");
                        break;
                    case 4:
                        map.put("required", "area");
                        break;
                    default:
                        break;
                }
                HashMap params = (HashMap) bundle.getSerializable("params");
                if (params != null && !params.isEmpty()) {
                    map.putAll(params);
                }
                searchApiClient.addCommonParams(map);
                // Same rule as the foreign branch: 0 when the bundle carried no query.
                long cityId = query != null ? query.getCityId() : 0L;
                return ((SearchRetrofitService) searchApiClient.retrofit.create(SearchRetrofitService.class)).getFilterCount(cityId, map);
            }
            // Reached whenever isNeed is not true.
            return null;
        }

        /**
         * Empty: failed count requests reach no callback, so the caller sees no result at all.
         */
        public final void onFailure(android.support.v4.content.Loader loader, Throwable throwable) {
        }
    }

    /**
     * Loads the senior filter list for a city and category, always through the domestic client,
     * and passes it on only while the activity is usable and the data present.
     */
    final class SeniorFilterLoader extends com.meituan.retrofit2.androidadapter.CallLoaderCallbacks<BaseDataEntity<List<Filter>>> {
        public static ChangeQuickRedirect quickRedirect;
        private Context context;
        private WeakReference<Activity> activityRef;
        private SeniorFilterCallback callback;

        public final void onSuccess(android.support.v4.content.Loader loader, BaseDataEntity<List<Filter>> data) {
            BaseDataEntity baseDataEntity = data;
            if (PatchProxy.isSupport(new Object[]{loader, baseDataEntity}, this, quickRedirect, false, "318334f92a9fc19a633052ce7fe91718", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, BaseDataEntity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, baseDataEntity}, this, quickRedirect, false, "318334f92a9fc19a633052ce7fe91718", new Class[]{android.support.v4.content.Loader.class, BaseDataEntity.class}, Void.TYPE);
            } else if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing() && baseDataEntity != null && baseDataEntity.data != null) {
                // Reached only when the activity is still referenced and not finishing and both
                // the entity and its data are non-null; otherwise the result is dropped silently.
                this.callback.onSuccess(baseDataEntity);
            }
        }

        /**
         * The constructor takes the same steps as the other loaders: application context to super,
         * then context, weak activity reference and callback.
         */
        public SeniorFilterLoader(Activity activity, SeniorFilterCallback seniorFilterCallback) {
            super(activity.getApplicationContext());
            if (PatchProxy.isSupport(new Object[]{SearchResultPresenter.this, activity, seniorFilterCallback}, this, quickRedirect, false, "647f399c30d1fb2f2beddfb5f2b27cf1", 6917529027641081856L, new Class[]{SearchResultPresenter.class, Activity.class, SeniorFilterCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultPresenter.this, activity, seniorFilterCallback}, this, quickRedirect, false, "647f399c30d1fb2f2beddfb5f2b27cf1", new Class[]{SearchResultPresenter.class, Activity.class, SeniorFilterCallback.class}, Void.TYPE);
                return;
            }
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
            this.callback = seniorFilterCallback;
        }

        public final Call<BaseDataEntity<List<Filter>>> onCreateCall(int id, Bundle bundle) {
            // Set before the redirect check so it already holds -1 when the bundle turns out to be
            // null.
            long cateId = -1;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "98c2e7ce329e4689cddb0947699c4be1", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "98c2e7ce329e4689cddb0947699c4be1", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            long cityId = -1;
            // The defaults differ by case: a null bundle leaves both ids at -1, but a bundle
            // missing a key gives 0, since getLong defaults to 0; the category is read from key
            // cate, not cateId.
            if (bundle != null) {
                cityId = bundle.getLong("cityId");
                cateId = bundle.getLong("cate");
            }
            SearchApiClient searchApiClient = SearchApiClient.getInstance(this.context);
            // Redirect check keyed on SearchApiClient; it receives only the two ids, not the
            // bundle.
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(cityId), Long.valueOf(cateId)}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "ce303a14274eac0d9251136267af890b", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Long.valueOf(cityId), Long.valueOf(cateId)}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "ce303a14274eac0d9251136267af890b", new Class[]{Long.TYPE, Long.TYPE}, Call.class);
            }
            Map<String, String> map = new HashMap<>();
            // Both ids are sent as decimal strings, for example cityId=-1 and cateId=-1 when the
            // bundle was null.
            map.put("cityId", String.valueOf(cityId));
            map.put("cateId", String.valueOf(cateId));
            // Unlike the count and related-query endpoints, the city id goes only inside the map,
            // not as a separate argument.
            return ((SearchRetrofitService) searchApiClient.retrofit.create(SearchRetrofitService.class)).getSeniorFilter(map);
        }

        /**
         * Empty, so a failed senior filter request never reaches the callback.
         */
        public final void onFailure(android.support.v4.content.Loader loader, Throwable throwable) {
        }
    }

    /**
     * Loads the area list for a city through the domestic client and forwards it only while the
     * activity is alive.
     */
    public final class AreaLoader extends com.meituan.retrofit2.androidadapter.CallLoaderCallbacks<AreaResult> {
        public static ChangeQuickRedirect quickRedirect;
        private Context context;
        private WeakReference<Activity> activityRef;
        private AreaCallback callback;

        public final void onSuccess(android.support.v4.content.Loader loader, AreaResult data) {
            AreaResult areaResult = data;
            if (PatchProxy.isSupport(new Object[]{loader, areaResult}, this, quickRedirect, false, "238e3b556656012d774aca8071f57187", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, AreaResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, areaResult}, this, quickRedirect, false, "238e3b556656012d774aca8071f57187", new Class[]{android.support.v4.content.Loader.class, AreaResult.class}, Void.TYPE);
            } else if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
                // Reached only when the activity is still referenced and not finishing; the result
                // itself is not null-checked, so the callback may get null.
                this.callback.onSuccess(areaResult);
            }
        }

        /**
         * Same construction steps as the other loaders; only the callback type differs.
         */
        public AreaLoader(Activity activity, AreaCallback areaCallback) {
            super(activity.getApplicationContext());
            if (PatchProxy.isSupport(new Object[]{SearchResultPresenter.this, activity, areaCallback}, this, quickRedirect, false, "aef292676cf28528677068fe8b125a95", 6917529027641081856L, new Class[]{SearchResultPresenter.class, Activity.class, AreaCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultPresenter.this, activity, areaCallback}, this, quickRedirect, false, "aef292676cf28528677068fe8b125a95", new Class[]{SearchResultPresenter.class, Activity.class, AreaCallback.class}, Void.TYPE);
                return;
            }
            this.context = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
            this.callback = areaCallback;
        }

        public final Call<AreaResult> onCreateCall(int id, Bundle bundle) {
            long cityId = -1;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "a44c88eef58b1cfbada4d9ce6fcd8deb", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "a44c88eef58b1cfbada4d9ce6fcd8deb", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            // A null bundle sends -1; a bundle without cityId sends 0, the getLong default.
            if (bundle != null) {
                cityId = bundle.getLong("cityId");
            }
            SearchApiClient searchApiClient = SearchApiClient.getInstance(this.context);
            // Redirect check keyed on SearchApiClient, given only the city id.
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(cityId)}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "854ae9f904e4011e1681645dc315c0d5", 4611686018427387904L, new Class[]{Long.TYPE}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Long.valueOf(cityId)}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "854ae9f904e4011e1681645dc315c0d5", new Class[]{Long.TYPE}, Call.class);
            }
            Map<String, String> map = new HashMap<>();
            map.put("cityId", String.valueOf(cityId));
            // The city id is the only request parameter, sent as a string under cityId.
            return ((SearchRetrofitService) searchApiClient.retrofit.create(SearchRetrofitService.class)).getArea(map);
        }

        /**
         * Empty, so area load failures are not reported.
         */
        public final void onFailure(android.support.v4.content.Loader loader, Throwable throwable) {
        }
    }

    /**
     * Loads the category list for a city with a local cache in front of the network, forwarding
     * the result only while the activity is alive.
     */
    public final class CategoryLoader extends com.meituan.retrofit2.androidadapter.CallLoaderCallbacks<CategoryResult> {
        public static ChangeQuickRedirect quickRedirect;
        private WeakReference<Activity> activityRef;
        private Context context;
        private CategoryCallback callback;

        public final void onSuccess(android.support.v4.content.Loader loader, CategoryResult data) {
            CategoryResult categoryResult = data;
            if (PatchProxy.isSupport(new Object[]{loader, categoryResult}, this, quickRedirect, false, "adebaee9d7cfed7dbc03aebfe27746ed", 4611686018427387904L, new Class[]{android.support.v4.content.Loader.class, CategoryResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, categoryResult}, this, quickRedirect, false, "adebaee9d7cfed7dbc03aebfe27746ed", new Class[]{android.support.v4.content.Loader.class, CategoryResult.class}, Void.TYPE);
            } else if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
                // Same guard as AreaLoader: the activity must be referenced and not finishing, and
                // a null result is still passed on.
                this.callback.onSuccess(categoryResult);
            }
        }

        public CategoryLoader(Activity activity, CategoryCallback categoryCallback) {
            super(activity.getApplicationContext());
            if (PatchProxy.isSupport(new Object[]{SearchResultPresenter.this, activity, categoryCallback}, this, quickRedirect, false, "fc35e17a904412fae35e54b79019ec7c", 6917529027641081856L, new Class[]{SearchResultPresenter.class, Activity.class, CategoryCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultPresenter.this, activity, categoryCallback}, this, quickRedirect, false, "fc35e17a904412fae35e54b79019ec7c", new Class[]{SearchResultPresenter.class, Activity.class, CategoryCallback.class}, Void.TYPE);
                return;
            }
            // Fields are set in a different order from the other loaders; nothing here depends on
            // that order.
            this.activityRef = new WeakReference<>(activity);
            this.context = activity.getApplicationContext();
            this.callback = categoryCallback;
        }

        public final Call<CategoryResult> onCreateCall(int id, Bundle bundle) {
            long cityId = -1;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "6029cf283cb2455af4af35fa567c99e6", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, quickRedirect, false, "6029cf283cb2455af4af35fa567c99e6", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            // As in AreaLoader, a null bundle gives -1 and a missing key gives 0.
            if (bundle != null) {
                cityId = bundle.getLong("cityId");
            }
            // The cache key is per city, for example cityId 10 gives key search10 and a null
            // bundle gives search-1; validMillis 86,400,000 ms is 24 hours, and saveNet(true) with
            // mode LOCAL_PREFERRED are passed to CacheOrigin.
            CacheOrigin.Builder builder = new CacheOrigin.Builder().mode(CacheOrigin.Mode.LOCAL_PREFERRED).key("search" + cityId).saveNet(true).validMillis(86400000L);
            SearchApiClient searchApiClient = SearchApiClient.getInstance(this.context);
            // The app version name is sent as its own argument to getCategory, next to the fixed
            // client value android.
            String versionName = BaseConfig.versionName;
            CacheOrigin cacheOrigin = builder.build();
            // Redirect check keyed on SearchApiClient; it receives the city id, client, version
            // and cache settings, so a patch can build the Call from them.
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(cityId), "android", versionName, cacheOrigin}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "0cf2f1a3c0ec733d49a4799e147e1921", 4611686018427387904L, new Class[]{Long.TYPE, String.class, String.class, CacheOrigin.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Long.valueOf(cityId), "android", versionName, cacheOrigin}, searchApiClient, SearchApiClient.changeQuickRedirect, false, "0cf2f1a3c0ec733d49a4799e147e1921", new Class[]{Long.TYPE, String.class, String.class, CacheOrigin.class}, Call.class);
            }
            Map map = new HashMap();
            // This endpoint takes the city under key city, not cityId as the other loaders use.
            map.put("city", String.valueOf(cityId));
            map.put("extendHomepage", "true");
            map.put("client", "android");
            map.put("hasGroup", "false");
            Location location = LocationCacheSingleton.getInstance().getLocation();
            // Position is sent as latitude,longitude, for example 39.9 and 116.4 give 39.9,116.4;
            // with no cached location an empty string is sent, not a missing key.
            map.put("mypos", location != null ? String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) : "");
            // The cache settings go with the request so the client can apply them when the Call
            // runs.
            return ((SearchRetrofitService) searchApiClient.retrofit.create(SearchRetrofitService.class)).getCategory("android", versionName, map, cacheOrigin);
        }

        /**
         * Empty, so category load failures are not reported to the callback.
         */
        public final void onFailure(android.support.v4.content.Loader loader, Throwable throwable) {
        }
    }
}
