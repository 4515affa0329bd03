/*
 * Describes the hot-word response that Gson reads. A result holds a city, a globalId and a list of
 * Segment objects, and each Segment holds its own list of HotWord entries. Field names map to JSON
 * keys unless a @SerializedName gives another key, and HotWord's alternate keys let either
 * spelling fill the same field. TagData.fromHotWords turns HotWord lists into display tags.
 */
package com.sankuai.meituan.search.home.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.model.home.JumpNeed;
import com.sankuai.meituan.search.model.home.SearchBaseModel;
import com.sankuai.meituan.search.model.home.TitleLabel;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class SearchHotWordResult {

    /**
     * Filled from the JSON key "segments". It has no initializer, so it stays null when the key is
     * absent, and callers must check it before iterating.
     */
    @SerializedName("segments")
    public List<Segment> segmentList;
    public int city;
    public String globalId;

    @NoProguard
    public static class HotWord extends SearchBaseModel {
        public static final int TYPE_WIFI_CONNECT = 1; //WIFI链接词
        public static final int TYPE_WIFI_SCAN = 2;//搜索WIFI
        public static final int TYPE_HISTORY_WIFI = 3;// 历史已链接WIFI
        public static final int TYPE_HISTORY_BUY_MERCHANT = 4; //历史购买商户/门店
        public static final int TYPE_HISTORY_VISIT_MERCHANT = 5; //历史访问商户/门店
        public static final int TYPE_PERSONALIZE = 6;// 千人千面
        public static final int TYPE_CITY_HOT_WORD = 7;
        public static final int TYPE_NEARBY = 8;
        public static final int TYPE_CITY_MERCHANT = 9;
        public static final int TYPE_AREA_STREAGY = 10;
        public static final int TYPE_STICKING_WORDS = 11;//置顶片段
        public static final int TYPE_SCAN_WIFI_POI = 17;//扫过的wifi对应的门店
        public static final int TYPE_CONNECT_WIFI_POI = 18;//连过的wifi对应的门店

        @SerializedName("ct_poi")
        public String ctPoi;

        @SerializedName("poiid")
        public String poiId;
        public String iconUrl;
        public String word;
        public String wordColor;
        /**
         * Compared against the TYPE_ constants above, but nothing here restricts it to them, so
         * any other int can arrive.
         */
        public int type;
        public String businessType;

        @SerializedName("_statTag")
        public JsonObject statTag;

        @SerializedName("_jumpNeed")
        public JumpNeed jumpNeed;

        public String hisIcon;

        /**
         * Gson accepts either "hisSubTitle" or "his_subTitle" for this field; if both appear, the
         * one read last wins.
         */
        @SerializedName(value = "hisSubTitle", alternate = {"his_subTitle"})
        public String subTitle;

        @SerializedName(value = "hisLabels", alternate = {"his_labels"})
        public List<TitleLabel> sugTitleLabelList; //副标题标签列表

        /**
         * True when the word points somewhere: a non-empty poiId, or a jumpNeed whose iUrl is
         * non-empty. For example, an empty poiId with a null jumpNeed gives false.
         */
        public final boolean hasTarget() {
            return (!TextUtils.isEmpty(poiId) || (jumpNeed != null && !TextUtils.isEmpty(jumpNeed.iUrl)));
        }

    }

    @NoProguard
    public static class Segment {
        public static final String TYPE_HOTWORD = "hotword";
        public static final String TYPE_HISTORY = "history";
        public static final String TYPE_NEARBY = "nearby";

        public String type;
        public String title;
        /**
         * Kept as the text that arrives; nothing here turns it into a number.
         */
        public String limit;
        public List<HotWord> items;
    }

}
