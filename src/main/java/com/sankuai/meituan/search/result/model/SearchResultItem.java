/*
 * Gson model for one search result entry, split into a "business" part and a "display" part.
 * DisplayInfo holds one slot per display template, each bound to a short JSON key such as itemA or
 * itemW, so a parsed item has only the slots its JSON carries and the rest stay null. BusinessInfo
 * carries the identifiers and tracking data for the entry and can nest further BusinessInfo
 * objects per POI or per deal. Both parts also keep position and exposure fields that start at
 * fixed defaults.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.result.dynamic.DynamicData;
import com.sankuai.meituan.search.result.template.ItemMore;
import com.sankuai.meituan.search.result.template.model.BeltForBrandAndAd;
import com.sankuai.meituan.search.result.template.model.DealForMovie;
import com.sankuai.meituan.search.result.template.model.DealForNews;
import com.sankuai.meituan.search.result.template.model.DealForShopping;
import com.sankuai.meituan.search.result.template.model.DealForShow;
import com.sankuai.meituan.search.result.template.model.DealPreferDescription;
import com.sankuai.meituan.search.result.template.model.DealPreferPrice;
import com.sankuai.meituan.search.result.template.model.ItemModelX;
import com.sankuai.meituan.search.result.template.model.ItemModuleW;
import com.sankuai.meituan.search.result.template.model.LandMarkNearby;
import com.sankuai.meituan.search.result.template.model.PoiForHotelS;
import com.sankuai.meituan.search.result.template.model.PoiPreferImageForMovieAndTravel;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsForTakeOut;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferImageForTravelOnTop;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferPrice;
import com.sankuai.meituan.search.result.template.model.PoiWithAbstractsPreferSubtitle;
import com.sankuai.meituan.search.result.template.model.PoiWithDeals;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableAbstractsAndDealsForTakeOut;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableDeals;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableGoods;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableGoodsDz;
import com.sankuai.meituan.search.result.template.model.PoiWithoutAbstractsForCinema;
import com.sankuai.meituan.search.result.template.model.PopularPoiRank;
import com.sankuai.model.NoProguard;

import java.util.Map;

/**
 * 单项
 */
@NoProguard
public class SearchResultItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from JSON key "business"; the Java field name itself is not used when parsing.
     */
    @SerializedName("business")
    public BusinessInfo businessInfo;

    @SerializedName("display")
    public DisplayInfo displayInfo;

    @NoProguard
    public static class DisplayInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String templateUrl;
        public String templateName;
        public String displayTemplate;
        /**
         * Template slots itemA to itemW each map one JSON key to one model type. A key missing
         * from the JSON leaves its slot null, so code reading a slot must null-check it.
         */
        @SerializedName("itemA")
        public PoiWithAbstractsPreferSubtitle poiWithAbstractsPreferSubtitle;
        @SerializedName("itemB")
        public PoiWithAbstractsPreferPrice poiWithAbstractsPreferPrice;
        @SerializedName("itemC")
        public PoiWithAbstractsForTakeOut poiWithAbstractsForTakeOut;
        @SerializedName("itemD")
        public PoiWithoutAbstractsForCinema poiWithoutAbstractsForCinema;
        @SerializedName("itemE")
        public DealPreferDescription dealPreferDescription;
        @SerializedName("itemF")
        public DealPreferPrice dealPreferPrice;
        @SerializedName("itemG")
        public DealForShow dealForShow;
        @SerializedName("itemH")
        public PoiWithDeals poiWithDeals;
        @SerializedName("itemI")
        public DealForShopping dealForShopping;
        @SerializedName("itemJ")
        public PoiWithFoldableDeals poiWithFoldableDeals;
        @SerializedName("itemK")
        public LandMarkNearby landMarkNearby;
        @SerializedName("itemL")
        public PoiWithAbstractsPreferImageForTravelOnTop poiWithAbstractsPreferImageForTravelOnTop;
        public SearchRelevantQueryResult itemRelevant;
        @SerializedName("itemM")
        public DealForMovie dealForMovie;
        @SerializedName("itemN")
        public DealForNews dealForNews;
        @SerializedName("itemO")
        public BeltForBrandAndAd beltForBrandAndAd;
        @SerializedName("itemP")
        public PoiWithFoldableAbstractsAndDealsForTakeOut poiWithFoldableAbstractsAndDealsForTakeOut;
        @SerializedName("itemQ")
        public PoiPreferImageForMovieAndTravel poiPreferImageForMovieAndTravel;
        @SerializedName("itemR")
        public PoiWithFoldableGoods poiWithFoldableGoods;
        @SerializedName("itemS")
        public PoiForHotelS poiForHotelS;
        @SerializedName("itemT")
        public PoiWithFoldableGoodsDz poiWithFoldableGoodsDz;
        @SerializedName("itemU")
        public PopularPoiRank popularPoiRank;
        @SerializedName("itemV")
        public DynamicData dynamicData;
        @SerializedName("itemW")
        public ItemModuleW itemModuleW;
        public ItemModelX itemX;
        /**
         * transient makes Gson skip this field in both directions, so only code ever sets it,
         * never the response.
         */
        public transient ItemMore itemMore;
        public boolean isDangle;
        public String subShowText;
        public int subShowSize;
        public int indexItem;
        public TemplateData dynamicTemplate;
        public boolean isDynamic;

        public int templateHeight;
    }



    /**
     * Also the value type of the two maps below, so one response can describe an entry together
     * with nested per-POI and per-deal business records.
     */
    @NoProguard
    public static class BusinessInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iUrl;
        public String adsClickUrl;
        public String adsShowUrl;
        public String modelTitle;
        public long poiid;
        public Map<String,BusinessInfo> poiBusiness;
        /**
         * Filled from JSON key "dealBusiness", while poiBusiness above uses its own name as key;
         * map keys are whatever strings the response sends.
         */
        @SerializedName("dealBusiness")
        public Map<String,BusinessInfo> dealBusinessMap;
        public String ctpoi;
        public long id;
        public String groupId;
        public String requestId;
        public String showType;
        public String channel;
        public String modelType;
        public String cates;
        public String globalId;
        /**
         * trace and optionalAttrs stay as raw Gson JsonObject trees, so their inner fields are not
         * checked at parse time and must be read by key.
         */
        public JsonObject trace;
        public String stid;
        public JsonObject optionalAttrs;
        public String ctpoiOrStid;
        public int offset;
        public boolean hasAds;
        /**
         * Position fields start at -1. Gson builds this class through its implicit no-arg
         * constructor, so -1 remains whenever the JSON omits them and marks an index that was
         * never set.
         */
        public int indexModule = -1;
        public int indexInModule = -1;
        public int indexInItem = -1;
        /**
         * Exposure flags start false; their names match the fields of ExposeFlags, except
         * hasAdsSmartExpose, which exists only here.
         */
        public boolean hasExpose =false;
        public boolean hasSmartExpose =false;
        public boolean hasAdsSmartExpose = false;
        public boolean isExtensionDeal = false;
    }
}
