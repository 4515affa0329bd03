/*
 * Retrofit interface for the main search API. It covers areas, categories, filters, hot words,
 * suggestions, related queries, search results, ad notification, voice correction and voice file
 * upload. Most methods append a city id or other path parts and take a map of query parameters.
 * Some give a full URL in the annotation or take one through @Url, which overrides the base URL
 * for that call.
 */
package com.sankuai.meituan.search.retrofit2;

import com.google.gson.JsonObject;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.home.voice.VenusUploadResult;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

import java.util.List;
import java.util.Map;

public interface SearchRetrofitService {
    @GET("v2/area/list")
    Call<AreaResult> getArea(@QueryMap Map<String, String> params);

    @GET("v4/cate/menu/{platform}/{version}")
    Call<CategoryResult> getCategory(@Path("platform") String platform, @Path("version") String version, @QueryMap Map<String, String> params,
                                     @Origin CacheOrigin cacheOrigin);

    @GET("v4/poi/search/count/{cityId}")
    Call<BaseDataEntity<FilterCount>> getFilterCount(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    /**
     * The absolute URL in the annotation replaces the base URL; this is the only method here whose
     * query map takes Object values.
     */
    @GET("https://poi-search.example/search?parameters")
    Call<SearchPoiModel> getSearchAreaPoiSuggestion(@QueryMap Map<String, Object> params);

    @GET("v1/deal/search/hotword/city/{cityId}")
    Call<BaseDataEntity<SearchHotWordResult>> getSearchHotWords(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    @GET("v2/deal/search/deepsuggest/{cityId}")
    Call<SearchRelevantQueryResultList> getSearchRelevantQuery(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    /**
     * The caller supplies the complete search URL, including its query string, so no query map is
     * added here.
     */
    @GET
    Call<SearchResult> getSearchResult(@Url String url);

    @GET("v1/deal/search/suggest/{cityId}")
    Call<SearchSuggestionResult> getSearchSuggestions(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    @GET("v1/poi/select/menu")
    Call<BaseDataEntity<List<Filter>>> getSeniorFilter(@QueryMap Map<String, String> params);

    /**
     * The JsonObject is sent as the request body in JSON, through the converter factory the
     * Retrofit was built with.
     */
    @POST("https://voice-correct.example/ml/voice/correct")
    Call<VoiceCorrectWord> getVoiceCorrectWord(@Body JsonObject body);

    /**
     * Call<Void> discards the response body, so only the request and its status matter to the
     * caller.
     */
    @GET
    Call<Void> searchAdsNotify(@Url String url);

    /**
     * Sends one multipart part with a fixed client-id header and the caller's token header, to an
     * absolute address outside the base URL.
     */
    @POST("https://pic-storage.example/extrastorage/new/bpvoice")
    @Multipart
    @Headers(value = "client-id: bpvoice")
    Call<BaseDataEntity<VenusUploadResult>> uploadVoiceFile(@Header("token") String token, @Part MultipartBody.Part params);
}
