/*
 * Models one page of a search response, turns the raw JSON into that model, and merges later pages
 * into the first. deserialize reads the response's data object with the shared Gson. It then
 * copies server tracking values into static SearchRequest state, and fills each item's
 * businessInfo with a request id, the page offset and a ctpoi or stid chosen from per-id tables in
 * the response. Items and card extensions that have a template URL get a TemplateData built from
 * their raw JSON, which is matched to the parsed objects by position in the arrays. Because
 * parsing reads SearchRequest.pageOffset, pageLimit and sequenceNumber, the request's paging state
 * must be set before a page is parsed. append folds each next page's default module into this
 * result, and filterModules picks the modules a list shows.
 */
package com.sankuai.meituan.search.result.model;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.util.StidCache;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.SearchResultFragment;
import com.sankuai.meituan.search.result.dynamic.DynamicData;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.NoProguard;
import com.sankuai.model.pager.Pageable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as the page model and as its own Gson deserializer; deserialize never touches this
 * instance, but builds and returns a separate SearchResult, or null on failure.
 */
@NoProguard
public class SearchResult implements JsonDeserializer<SearchResult>, Pageable<SearchResult> {

    @SerializedName("cateExtension")
    public List<CateExtension> cateExtensionList;
    public ExtraInfoCinema extraInfoCinema;
    /**
     * Set by deserialize to SearchRequest.pageLimit rather than counted from the items; size()
     * reports it for paging.
     */
    public int count;
    public ExtraInfoLandmark extraInfoLandmark;
    @SerializedName("searchResult")
    public List<SearchResultModule> searchResultModuleList;

    /**
     * Parsed from a "name:id" suggestedCity string on the first page only, with -1 meaning no
     * usable id; append resets both fields.
     */
    public long suggestedCityId;
    public String suggestedCity;
    public boolean hasFilter;
    public QueryCorrector queryCorrector;

    public ExtraInfoNative extraInfoNative;
    public ExtraInfoRecommend extraInfoRecommend;
    public ExtraInfoSmartQuery extraInfoSmartQuery;

    public RecentVisitInfo recentVisitInfo;
    public List<HotelAccurateExtension> hotelAccurateExtensions;
    public List<TravelAccurateExtension> travelAccurateExtensions;
    public List<FoodAccurateExtension> accurateExtensions;
    public String accurateDisplayTemplate;
    public CardExtension cardExtension;
    public TopExtension topExtension;

    /**
     * Top-level stid of the response, also the last fallback for deal items that have no stid of
     * their own and no per-deal entry.
     */
    public String stid;

    public String advancedAreasName;
    public String showAdvancedFilterType;
    public String businessTemplate;
    public boolean isHourRoom;
    public  String type;
    public ExtraInfoTag  extraInfoTag;
    /**
     * Starts at Long.MIN_VALUE; no code shown here assigns it.
     */
    public  long channelCateId=Long.MIN_VALUE;
    /**
     * Set in deserialize: true when extraInfoRecommend carries a non-empty recommend text.
     */
    public boolean isAllRecommendResult=false;


    /**
     * Returns count, which deserialize sets to the page limit, so the pager sees the requested
     * page size, not the number of items.
     */
    public int size() {
        return count;
    }

    //保留外卖模块或有结果的模块；isDefaultSort 为 false 时只保留 default 和 topAds 模块
    public final List<SearchResultModule> filterModules(boolean isDefaultSort) {
        List<SearchResultModule> processedModule = new ArrayList<>();
        if (searchResultModuleList != null) {
            for (SearchResultModule module : searchResultModuleList) {
                // A module passes when it is a waimai or waimai_default module (even an empty one)
                // or has items. With isDefaultSort false it must also be typed default or topAds,
                // so waimai and waimai_default modules are then dropped.
                if ((TextUtils.equals(module.type, "waimai")
                        || TextUtils.equals(module.type, "waimai_default")
                        || !CollectionUtils.isEmpty(module.searchResultItemList))
                        && (isDefaultSort
                        || TextUtils.equals(module.type, "default")
                        || TextUtils.equals(module.type, "topAds")
                )) {
                    processedModule.add(module);
                }
            }
        }
        return processedModule;
    }

    /**
     * Merges a next page into this result in place and returns this; the passed page's module list
     * is changed as well, because its default module is removed from it.
     */
    @Override
    public Pageable<SearchResult> append(Pageable<SearchResult> nextPageSearchResult) {
        SearchResult nSr = (SearchResult) nextPageSearchResult;
        // A null page, an empty module list or a null first module counts as no more data, and
        // only the suggested city is cleared.
        if (nSr == null || CollectionUtils.isEmpty(nSr.searchResultModuleList)
                || nSr.searchResultModuleList.get(0) == null) {//无翻页数据
            suggestedCityId = -1;
            suggestedCity = "";
            return this;
        }

        // 拉取到下一页数据后，如果返回的列表有默认列表数据，需要截取出来，合并到本地列表
        SearchResultModule loadNextPageModule = null;
        // Takes the first default or waimai_default module that has items. The loop breaks right
        // after remove, so the for-each iterator is never advanced over the modified list.
        for (SearchResultModule module : nSr.searchResultModuleList) {
            if (module != null && (
                    TextUtils.equals("default", module.type) ||
                            TextUtils.equals("waimai_default", module.type))
                    && !CollectionUtils.isEmpty(module.searchResultItemList)) {
                nSr.searchResultModuleList.remove(module);
                loadNextPageModule = module;
                break;
            }
        }

        // When the next page has no such module, none of its modules are merged.
        if (loadNextPageModule != null) {// 去掉了默认列表，将其余的模块塞到本地
            if (CollectionUtils.isEmpty(searchResultModuleList)) {
                searchResultModuleList = nSr.searchResultModuleList;
            } else {  //先找到本地的默认列表模块
                SearchResultModule defaultResultModule = null;
                // The local target is the first default or waimai_default module, even when its
                // item list is empty.
                for (SearchResultModule module : searchResultModuleList) {
                    if (module != null && (TextUtils.equals("default", module.type) || TextUtils.equals("waimai_default", module.type))) {
                        defaultResultModule = module;
                        break;
                    }
                }


                //添加到本地数据
                int lastDataIndex = searchResultModuleList.size();
                if (defaultResultModule == null) {
                    // With no local default module, the new one is placed just before the last
                    // local module: [a, b, c] becomes [a, b, X, c].
                    searchResultModuleList.add(lastDataIndex - 1, loadNextPageModule);
                } else if (CollectionUtils.isEmpty(defaultResultModule.searchResultItemList)) {
                    // An empty local default module simply adopts the page's items and showSize.
                    defaultResultModule.showSize = loadNextPageModule.showSize;
                    defaultResultModule.searchResultItemList = loadNextPageModule.searchResultItemList;
                } else {
                    // A showSize of -1 leaves the local value as it is. Otherwise the new value is
                    // the local item count plus the page's showSize: 3 local items and showSize 10
                    // give 13.
                    if (loadNextPageModule.showSize != -1) {
                        defaultResultModule.showSize = defaultResultModule.searchResultItemList.size() + loadNextPageModule.showSize;
                    }
                    defaultResultModule.searchResultItemList.addAll(loadNextPageModule.searchResultItemList);
                }

                // Modules left in the next page go after all local modules.
                searchResultModuleList.addAll(nSr.searchResultModuleList);//其余模块添加到本地
            }
        }

        // Cleared after every merge, so a city suggestion only applies to the first page.
        suggestedCityId = -1;
        suggestedCity = "";
        return this;
    }

    @Override
    public SearchResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (SearchResultFragment.searchRequest == null || json == null) {
                return null;
            }
            // The top-level object holds serverInfo, ct_poi, ct_pois, stid, stids and historyInfo;
            // the data object holds the fields mapped onto SearchResult.
            JsonObject jsonObject = json.getAsJsonObject();
            String traceId;
            String globalId;
            String queryId;
            String landmark;
            if (!jsonObject.has("data")) {
                return null;
            }
            final JsonObject jsonData = (JsonObject) jsonObject.get("data");
            // Fills a new SearchResult from data through the shared BaseConfig Gson; the later
            // steps only adjust this object.
            final SearchResult result = BaseConfig.gson.fromJson(jsonData, new TypeToken<SearchResult>() {
            }.getType());
            if (result == null) {
                return null;
            }

            // accurateExtensions is read again with an explicit list type; when data has no such
            // array, the field ends up null.
            result.accurateExtensions = BaseConfig.gson.fromJson(jsonData.getAsJsonArray("accurateExtensions"), new TypeToken<List<FoodAccurateExtension>>() {
            }.getType());
            JsonObject serverInfo;
            // Each of the four server ids is null when serverInfo is absent, is not an object, or
            // lacks that key.
            if (json != null && (jsonObject = json.getAsJsonObject()) != null && jsonObject.has("serverInfo")) {
                JsonElement serverInfoEle = jsonObject.get("serverInfo");
                if (serverInfoEle.isJsonObject() && ((serverInfo = serverInfoEle.getAsJsonObject()) != null)) {
                    if (serverInfo.has("traceId")) {
                        traceId =  serverInfo.get("traceId").getAsString();
                    } else {
                        traceId = null;
                    }
                    if (serverInfo.has("globalId")) {
                        globalId = serverInfo.get("globalId").getAsString();
                    } else {
                        globalId =  null;
                    }
                    if (serverInfo.has("queryId")) {
                        queryId = serverInfo.get("queryId").getAsString();
                    } else {
                        queryId =  null;
                    }
                    if (serverInfo.has("landmark")) {
                        landmark = serverInfo.get("landmark").getAsString();
                    } else {
                        landmark =  null;
                    }

                } else {
                    traceId = null;
                    globalId = null;
                    queryId = null;
                    landmark = null;
                }
            } else {
                traceId = null;
                globalId = null;
                queryId = null;
                landmark = null;
            }

            //缓存服务端返回的 traceId 等信息
            SearchRequest.setPendingKeyword(traceId);
            // These setters run on every parsed page and receive null for ids the response lacks;
            // traceId is handed to setPendingKeyword.
            SearchRequest.setGlobalId(globalId);
            SearchRequest.setQueryId(queryId);
            SearchRequest.setLandmark(landmark);


            // dynamic template in card extension
            if (result.cardExtension != null) {
                // traceId becomes the card's request id even when no template URL is present.
                result.cardExtension.requestId = traceId;
                if (!TextUtils.isEmpty(result.cardExtension.templateUrl)) {
                    TemplateData templateData = new TemplateData();
                    // If data has no raw cardExtension object, the whole parse yields null.
                    if (!jsonData.getAsJsonObject().has("cardExtension")) {
                        return null;
                    }
                    JsonElement cardEle = jsonData.getAsJsonObject().get("cardExtension");
                    // The template receives the card's raw JSON, rebuilt as an org.json object
                    // from its string form, with the template URL as its single template.
                    templateData.jsonData = new JSONObject(cardEle.toString());
                    templateData.templates = Arrays.asList(result.cardExtension.templateUrl);

                    result.cardExtension.dynamicTemplate = templateData;
                }
            }
            // top extension
            if (result.topExtension != null) {
                result.topExtension.requestid = traceId;
            }

            // On the first page (pageOffset 0), suggestedCity arrives as "name:id". For example,
            // "name:12" gives name and 12, and "name:x" gives name and -1. Any value that does not
            // split into exactly two parts gives an empty name and -1.
            if (!TextUtils.isEmpty(result.suggestedCity) && SearchRequest.pageOffset == 0) {
                final String[] cityArr = result.suggestedCity.split(":");
                if (cityArr.length == 2) {
                    result.suggestedCity = cityArr[0];
                    try {
                        result.suggestedCityId = Long.parseLong(cityArr[1]);
                    } catch (Exception error) {
                        result.suggestedCityId = -1;
                    }
                } else {
                    result.suggestedCity = "";
                    result.suggestedCityId = -1;
                }
            }
            // Later pages never carry a city suggestion.
            if (SearchRequest.pageOffset != 0) {
                result.suggestedCity = "";
                result.suggestedCityId = -1;
            }

            // ct_poi is the default for non-deal items. ct_pois maps each poiid to its own ct_poi,
            // and every pair is also put into StidCache, keyed by the id as a string.
            String ctPoi = null;
            if (jsonObject.has("ct_poi")) {
                ctPoi = jsonObject.get("ct_poi").getAsString();
            }

            LongSparseArray<String> ctPoiArray = null;
            JsonElement ctPoisEle = jsonObject.get("ct_pois");
            if (ctPoisEle != null && ctPoisEle.isJsonArray()) {
                ctPoiArray = new LongSparseArray<>();
                Iterator<JsonElement> iterator = ctPoisEle.getAsJsonArray().iterator();
                String currCtPoi;
                while (iterator.hasNext()) {
                    JsonElement ctPoiIns = iterator.next();
                    if (ctPoiIns != null && ctPoiIns.isJsonObject()) {
                        JsonObject ctPoiIns1 = ctPoiIns.getAsJsonObject();
                        long poiId = ctPoiIns1.get("poiid").getAsLong();
                        currCtPoi = ctPoiIns1.get("ct_poi").getAsString();
                        ctPoiArray.put(poiId, currCtPoi);
                        StidCache.getInstance().putCtPoi(String.valueOf(poiId), currCtPoi);
                    }
                }
            }
            // stid and stids play the same roles for deal items, with stids keyed by dealid; the
            // base stid is also stored as the session token, null included.
            String baseStid = null;
            if (jsonObject.has("stid")) {
                baseStid = jsonObject.get("stid").getAsString();
            }
            //stid 设置到缓存中
            SearchRequest.setSessionToken(baseStid);

            LongSparseArray<String> stidArray = null;
            JsonElement stidsEle = jsonObject.get("stids");
            if (stidsEle != null && stidsEle.isJsonArray()) {
                stidArray = new LongSparseArray<>();
                Iterator<JsonElement> iterator = stidsEle.getAsJsonArray().iterator();
                String currStsid;
                while (iterator.hasNext()) {
                    JsonElement ctPoiIns = iterator.next();
                    if (ctPoiIns != null && ctPoiIns.isJsonObject()) {
                        JsonObject ctPoiIns1 = ctPoiIns.getAsJsonObject();
                        long poiId = ctPoiIns1.get("dealid").getAsLong();
                        currStsid = ctPoiIns1.get("stid").getAsString();
                        stidArray.put(poiId, currStsid);
                        StidCache.getInstance().putStid(String.valueOf(poiId), currStsid);
                    }
                }
            }

            result.stid = baseStid;

            // historyInfo, when present, is parsed with a fresh Gson into recentVisitInfo.
            JsonElement recResultEle = jsonObject.get("historyInfo");
            if (recResultEle != null) {
                Gson gson = new Gson();
                result.recentVisitInfo = gson.fromJson(recResultEle, RecentVisitInfo.class);
            }

            // Per-item enrichment, the count and isAllRecommendResult assignments, and the
            // retryCount update all run only when the parsed module list is non-empty.
            if (result.searchResultModuleList != null) {
                JsonElement searchResultEle = null;
                if (jsonData != null) {
                    searchResultEle = jsonData.getAsJsonObject().get("searchResult");
                }
                final List<SearchResultModule> searchResultModuleList = result.searchResultModuleList;
                if (!CollectionUtils.isEmpty(searchResultModuleList)) {
                    final JsonArray searchResultArray;
                    if (searchResultEle != null && searchResultEle.getAsJsonArray() != null) {
                        searchResultArray = searchResultEle.getAsJsonArray();
                    } else {
                        searchResultArray = null;
                    }

                    SearchResultModule searchResultModule;
                    JsonElement searchResult;
                    JsonArray searchResultItemArray;
                    // Parsed module i is paired with raw searchResult[i] by position, so a shorter
                    // raw array leaves later modules without JSON.
                    for (int i = 0; i < searchResultModuleList.size(); i++) {
                        searchResultModule = searchResultModuleList.get(i);
                        if (searchResultArray != null && i < searchResultArray.size()) {
                            searchResult = searchResultArray.get(i);
                        } else {
                            searchResult = null;
                        }
                        // A module is skipped when it is null, has no raw JSON, has no items, or
                        // has a type that isSupportedModuleType rejects.
                        if (searchResultModule == null || searchResult == null || CollectionUtils.isEmpty(searchResultModule.searchResultItemList) || !SearchResultModule.isSupportedModuleType(searchResultModule.type)) {
                            continue;
                        }
                        searchResultModule.requestId = traceId;
                        searchResultModule.offset = SearchRequest.pageOffset;

                        if (searchResult.getAsJsonObject() != null && searchResult.getAsJsonObject().get("items") != null && searchResult.getAsJsonObject().get("items").getAsJsonArray() != null) {
                            searchResultItemArray = searchResult.getAsJsonObject().get("items").getAsJsonArray();
                        } else {
                            searchResultItemArray = null;
                        }
                        SearchResultItem searchResultItem;
                        JsonElement searchResultItemJSONObject;
                        SearchResultItem.BusinessInfo dealInfo;
                        // Items pair with the raw items array by index in the same way; a missing
                        // raw item leaves searchResultItemJSONObject null.
                        for (int j = 0; j < searchResultModule.searchResultItemList.size(); j++) {
                            searchResultItem = searchResultModule.searchResultItemList.get(j);
                            if (searchResultItemArray != null && j < searchResultItemArray.size()) {
                                searchResultItemJSONObject = searchResultItemArray.get(j);
                            } else {
                                searchResultItemJSONObject = null;
                            }
                            if (searchResultItem == null) {
                                continue;
                            }
                            // A missing businessInfo is created so that the request id, offset and
                            // ctpoiOrStid can always be written.
                            if (searchResultItem.businessInfo == null) {
                                searchResultItem.businessInfo = new SearchResultItem.BusinessInfo();
                            }
                            // globalId is only written when non-empty, so an absent one keeps any
                            // value parsed into the item.
                            if (!TextUtils.isEmpty(globalId)) {
                                searchResultItem.businessInfo.globalId = globalId;
                            }
                            searchResultItem.businessInfo.requestId = traceId;
                            searchResultItem.businessInfo.offset = SearchRequest.pageOffset;
                            // Deal items prefer their own stid, then the stids entry for their id,
                            // then the base stid; other items do the same with ctpoi and ct_pois.
                            // Example: stids [{dealid 5, stid s5}] with base stid b gives s5 for
                            // deal 5 and b for deal 6.
                            if (TextUtils.equals(
                                    "deal",
                                    searchResultItem.businessInfo.modelType)) { //deal 类型
                                if (TextUtils.isEmpty(searchResultItem.businessInfo.stid)) {
                                    searchResultItem.businessInfo.ctpoiOrStid = stidArray == null ?
                                            baseStid :
                                            stidArray.get(searchResultItem.businessInfo.id, baseStid);
                                } else {
                                    searchResultItem.businessInfo.ctpoiOrStid = searchResultItem.businessInfo.stid;
                                }
                            } else {
                                searchResultItem.businessInfo.ctpoiOrStid = TextUtils.isEmpty(searchResultItem.businessInfo.ctpoi) ?
                                        ctPoiArray == null ? ctPoi : ctPoiArray.get(searchResultItem.businessInfo.id, ctPoi) :
                                        searchResultItem.businessInfo.ctpoi;
                            }
                            /**
                             * 给套餐数据设置stid。
                             */
                            if (searchResultItem.displayInfo!=null && ("H".equals(searchResultItem.displayInfo.displayTemplate) || "J".equals(searchResultItem.displayInfo.displayTemplate)//
                                    || "L".equals(searchResultItem.displayInfo.displayTemplate) || "V".equals(searchResultItem.displayInfo.displayTemplate)//
                                    || "P".equals(searchResultItem.displayInfo.displayTemplate)) && searchResultItem.businessInfo.dealBusinessMap != null && searchResultItem.businessInfo.dealBusinessMap.size() > 0) {
                                // For items with display template H, J, L, V or P, each deal in
                                // dealBusinessMap gets the stids entry for its key, or the base
                                // stid. A key that is not a number ends the loop, leaving the
                                // later deals unchanged.
                                try {
                                    for (Map.Entry<String, SearchResultItem.BusinessInfo> entry : searchResultItem.businessInfo.dealBusinessMap.entrySet()) {
                                        long dealId = Long.parseLong(entry.getKey());
                                        dealInfo = entry.getValue();
                                        if (dealInfo != null) {
                                            dealInfo.ctpoiOrStid = stidArray == null ?
                                                    baseStid : stidArray.get(dealId, baseStid);
                                        }
                                    }
                                }catch(NumberFormatException nfe){

                                }
                            }
                            // dynamic template in item display
                            if (searchResultItem.displayInfo != null && !TextUtils.isEmpty(searchResultItem.displayInfo.templateUrl)) {
                                // 如果是吊顶，则需要进行特殊处理动态填充数据
                                if (searchResultItem.displayInfo.isDangle && searchResultItem.displayInfo.dynamicData != null && !CollectionUtils.isEmpty(searchResultItem.displayInfo.dynamicData.subAbstracts)) {
                                    // For dangle items, each parsed subAbstract is linked to its
                                    // raw JSON. The raw element gets an extra object holding its
                                    // index and the matching dealBusiness JSON tagged with that
                                    // deal's ctpoi_stid, and is kept as selfJsonElement. This only
                                    // happens when the raw and parsed subAbstract counts match.
                                    int count = searchResultItem.displayInfo.dynamicData.subAbstracts.size();
                                    JsonElement displayEle = searchResultItemJSONObject.getAsJsonObject().get("display");
                                    JsonElement businessEle = searchResultItemJSONObject.getAsJsonObject().get("business");
                                    // The item's own ctpoi_stid is added to the raw business JSON
                                    // before that JSON is copied into the template data below.
                                    businessEle.getAsJsonObject().addProperty("ctpoi_stid", searchResultItem.businessInfo.ctpoiOrStid);//最外层加上stid、ctpoi
                                    JsonArray subAbstractArray = null;
                                    if (displayEle != null) {
                                        JsonElement itemVEle = displayEle.getAsJsonObject().get("itemV");
                                        if (itemVEle != null) {
                                            JsonElement subAbstracts = itemVEle.getAsJsonObject().get("subAbstracts");
                                            if (subAbstracts != null) {
                                                subAbstractArray = subAbstracts.getAsJsonArray();
                                            }
                                        }
                                    }
                                    if (subAbstractArray != null && subAbstractArray.size() == count) {
                                        for (int k = 0; k < count; k++) {
                                            DynamicData.SubAbstracts bestDeal = searchResultItem.displayInfo.dynamicData.subAbstracts.get(k);
                                            if (bestDeal != null) {
                                                JsonElement dealBusinessElement = businessEle.getAsJsonObject().get("dealBusiness");
                                                dealBusinessElement = dealBusinessElement.getAsJsonObject().get("" + bestDeal.dealId);
                                                JsonElement subAbstractElement = subAbstractArray.get(k);
                                                JsonElement extraData = new JsonObject();
                                                if (subAbstractElement != null) {
                                                    extraData.getAsJsonObject().addProperty("index", k);
                                                    dealInfo = searchResultItem.businessInfo.dealBusinessMap.get("" + bestDeal.dealId);
                                                    if (dealInfo != null){
                                                        dealBusinessElement.getAsJsonObject().addProperty("ctpoi_stid", dealInfo.ctpoiOrStid);
                                                    }
                                                    extraData.getAsJsonObject().add("business", dealBusinessElement);
                                                }
                                                subAbstractElement.getAsJsonObject().add("extra", extraData);
                                                bestDeal.selfJsonElement = subAbstractElement;
                                            }
                                        }
                                    }
                                }
                                // The template data is built after the edits above, so the string
                                // copy includes the added ctpoi_stid and extra fields.
                                TemplateData templateData = new TemplateData();
                                templateData.jsonData = new JSONObject(searchResultItemJSONObject.toString());
                                templateData.templates = Arrays.asList(searchResultItem.displayInfo.templateUrl);
                                searchResultItem.displayInfo.dynamicTemplate = templateData;
                                // sequenceNumber is a shared counter, pre-incremented once per
                                // templated item, so indexes keep rising across pages: after 7,
                                // the next item gets 8.
                                searchResultItem.displayInfo.indexItem = ++SearchRequest.sequenceNumber;
                            }
                        }
                    }
                    final int totalModules = searchResultModuleList.size();
                    result.isAllRecommendResult = result.extraInfoRecommend != null && !TextUtils.isEmpty(result.extraInfoRecommend.recommend);
                    result.count = SearchRequest.pageLimit;
                    // retryCount is reset and then set to the totalCount of default or
                    // waimai_default modules; the loop does not break, so the last such module
                    // wins.
                    SearchRequest.retryCount = 0;
                    if (totalModules > 0) {
                        for (SearchResultModule sr : searchResultModuleList) {
                            if (TextUtils.equals("default", sr.type) || TextUtils.equals(sr.type, "waimai_default")) {//最后一个文案模块
                                SearchRequest.retryCount = sr.totalCount;
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return null;
    }
}
