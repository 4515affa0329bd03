/*
 * Retrofit interface for the overseas search endpoints. Two methods build paths from a city id
 * plus a free map of query parameters; the third takes a complete URL and parses the response as a
 * SearchResult.
 */
package com.sankuai.meituan.search.retrofit2;

import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResult;

import java.util.Map;

public interface ForeginSearchRetrofitService {
    /**
     * cityId is put into the path, and every map entry becomes a query parameter.
     */
    @GET("v4/poi/search/count/{cityId}")
    Call<BaseDataEntity<FilterCount>> getForeignFilterCount(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    @GET("v2/deal/search/deepsuggest/{cityId}")
    Call<SearchRelevantQueryResultList> getForeignSearchRelevantQuery(@Path("cityId") long cityId, @QueryMap Map<String, String> params);

    @GET
    Call<SearchResult> getForeignSearchRetrofit(@Url String url);
}
