/*
 * Builds request calls for the search backend. One shared client owns a single Retrofit instance
 * set up with the search base URL, a call factory, a converter and a 3 MB disk cache. Each fetch
 * method assembles a parameter map or JSON body, hands it to a SearchRetrofitService proxy and
 * returns the Call it produces. Hot-word and suggestion requests are merged with app-wide common
 * parameters through addCommonParams, which needs the application context stored when getInstance
 * first builds the client. The voice and area requests are sent without those parameters.
 */
package com.sankuai.meituan.search.retrofit2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.RequestParamsUtils;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.cache.RetrofitCache;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SearchApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per client in the constructor and reused by every fetch method to create the
     * service interface.
     */
    public Retrofit retrofit;
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built client.
     */
    private static volatile SearchApiClient sInstance;
    /**
     * Application context, assigned only by getInstance when it creates the client. While that has
     * not happened, it stays null and addCommonParams does nothing.
     */
    private static Context appContext;

    public SearchApiClient(Context context) {
        // When PatchProxy.isSupport reports a redirect, construction goes to accessDispatch and
        // the Retrofit setup below is skipped; the same guard opens every method in this document.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4d2105cd44ca78dea1fcd9b663603823", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4d2105cd44ca78dea1fcd9b663603823", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The cache lives in a "search" folder under the app cache directory and is capped at
        // 3145728 bytes, which is 3 × 1024 × 1024, or 3 MB.
        this.retrofit = new Retrofit.Builder().baseUrl(com.sankuai.meituan.model.ApiConfig.searchBaseUrl + "/").callFactory(CallFactoryProvider.getCallFactory(context)).addConverterFactory(ConverterFactoryProvider.getConverterFactory()).cache(new RetrofitCache(new File(context.getCacheDir(), "search"), 3145728L)).build();
    }

    public static SearchApiClient getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "4af3e959157c6c747d4d7a6a98a49826", 4611686018427387904L, new Class[]{Context.class}, SearchApiClient.class)) {
            return (SearchApiClient) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "4af3e959157c6c747d4d7a6a98a49826", new Class[]{Context.class}, SearchApiClient.class);
        }
        // Only the first call builds the client. Later calls return it and ignore their context
        // argument, so appContext keeps the value taken from the first caller.
        if (sInstance == null) {
            synchronized (SearchApiClient.class) {
                if (sInstance == null) {
                    sInstance = new SearchApiClient(context);
                    appContext = context.getApplicationContext();
                }
            }
        }
        return sInstance;
    }

    public final Call<BaseDataEntity<SearchHotWordResult>> fetchHotWords(long cityId, long cateId, String myPos, String searchId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Long(cateId), myPos, searchId}, this, changeQuickRedirect, false, "4673240255187beacb7d69ce7288bb0e", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Long(cateId), myPos, searchId}, this, changeQuickRedirect, false, "4673240255187beacb7d69ce7288bb0e", new Class[]{Long.TYPE, Long.TYPE, String.class, String.class}, Call.class);
        }
        // searchId is stored even when null, since HashMap accepts null values; only mypos is left
        // out when it is empty.
        HashMap hashMap = new HashMap();
        hashMap.put("cateId", String.valueOf(cateId));
        hashMap.put("searchId", searchId);
        if (!TextUtils.isEmpty(myPos)) {
            hashMap.put("mypos", myPos);
        }
        // Common params are merged last with putAll, so any of them sharing a key with cateId,
        // searchId or mypos replaces the value set above.
        addCommonParams(hashMap);
        // cityId is passed as its own argument to the service method, not inside the map.
        return ((SearchRetrofitService) this.retrofit.create(SearchRetrofitService.class)).getSearchHotWords(cityId, hashMap);
    }

    public final Call<SearchSuggestionResult> fetchSuggestions(long cityId, long cateId, String input, String myPos, int entrance, String searchId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Long(cateId), input, myPos, new Integer(entrance), searchId}, this, changeQuickRedirect, false, "67e2cddedafd4fd14649d573f2d66b89", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, Integer.TYPE, String.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Long(cateId), input, myPos, new Integer(entrance), searchId}, this, changeQuickRedirect, false, "67e2cddedafd4fd14649d573f2d66b89", new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, Integer.TYPE, String.class}, Call.class);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("cateId", String.valueOf(cateId));
        hashMap.put("input", input);
        hashMap.put("searchId", searchId);
        if (!TextUtils.isEmpty(myPos)) {
            hashMap.put("mypos", myPos);
        }
        // entrance travels as a decimal string, like cateId; for example, 2 becomes "2".
        hashMap.put("entrance", String.valueOf(entrance));
        addCommonParams(hashMap);
        return ((SearchRetrofitService) this.retrofit.create(SearchRetrofitService.class)).getSearchSuggestions(cityId, hashMap);
    }

    public final Call<VoiceCorrectWord> fetchVoiceCorrectWord(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, false, "f16af863c0e869dc0ea633eecc0a3194", 4611686018427387904L, new Class[]{String.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, false, "f16af863c0e869dc0ea633eecc0a3194", new Class[]{String.class}, Call.class);
        }
        // Unlike the map-based requests, this one sends a JSON object with a single "query" field
        // and adds no common parameters.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("query", query);
        return ((SearchRetrofitService) this.retrofit.create(SearchRetrofitService.class)).getVoiceCorrectWord(jsonObject);
    }

    public final Call<SearchPoiModel> fetchAreaPoiSuggestions(String keyword, String cenPoint, String city, String cityName, String encryptCtPoi, int searchrank) {
        if (PatchProxy.isSupport(new Object[]{keyword, cenPoint, city, cityName, encryptCtPoi, new Integer(searchrank)}, this, changeQuickRedirect, false, "e77d5739edc9c2a67d630877d68c4bdd", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{keyword, cenPoint, city, cityName, encryptCtPoi, new Integer(searchrank)}, this, changeQuickRedirect, false, "e77d5739edc9c2a67d630877d68c4bdd", new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Call.class);
        }
        // Values are Objects so that pagesize can stay an Integer. addCommonParams takes
        // Map<String, String>, so it cannot be applied to this map.
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("key", "YOUR_API_KEY");
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(city)) {
            hashMap.put("city", city);
        }
        if (!TextUtils.isEmpty(cenPoint)) {
            hashMap.put("location", cenPoint);
        }
        // region and scenario are written unconditionally, so null or empty values are put into
        // the map as they are.
        hashMap.put("region", cityName);
        hashMap.put("scenario", encryptCtPoi);
        // pagesize is added only for a positive searchrank; 0 or a negative value leaves the key
        // out.
        if (searchrank > 0) {
            hashMap.put("pagesize", searchrank);
        }
        return ((SearchRetrofitService) this.retrofit.create(SearchRetrofitService.class)).getSearchAreaPoiSuggestion(hashMap);
    }

    public void addCommonParams(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "72f1e0c0eaa86e47a3a2474ab464d390", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "72f1e0c0eaa86e47a3a2474ab464d390", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // A null map, or a client whose appContext was never set, leaves the map unchanged.
        if (map != null && appContext != null) {
            Map commonParams = RequestParamsUtils.getCommonParams(appContext);
            // Null or empty common params add nothing; otherwise each entry overwrites any entry
            // with the same key already in the map.
            if (commonParams != null && !commonParams.isEmpty()) {
                map.putAll(commonParams);
            }
        }
    }
}
