/*
 * Gson-mapped model for an extension card in search results. It holds display text and images,
 * tracking and ad URLs, lists of image, tag and movie entries, and dynamic-template data. Fields
 * take their own names as JSON keys unless @SerializedName gives another key, as for imageInfos,
 * tagInfos, movieInfos, ct_poi and addinfo.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CardExtension {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * String type codes "1" through "8". They are defined here but never read within this class.
     */
    public static final String TYPE_CARD_EXTENSION_1 = "1";
    public static final String TYPE_CARD_EXTENSION_2 = "2";
    public static final String TYPE_CARD_EXTENSION_3 = "3";
    public static final String TYPE_CARD_EXTENSION_4 = "4";
    public static final String TYPE_CARD_EXTENSION_5 = "5";
    public static final String TYPE_CARD_EXTENSION_6 = "6";
    public static final String TYPE_CARD_EXTENSION_7 = "7";
    public static final String TYPE_CARD_EXTENSION_8 = "8";
    public String cardId;
    public String title;
    public long id;
    public String imageUrl;
    public String iconUrl;
    public String score;

    public String desc;
    public String tag;
    public String iUrl;
    public long brandId;
    public String cateId;
    public String resource;
    public String decisioninfo;
    public String duringtime;

    /**
     * Raw JSON object left unparsed, so its keys are interpreted only by whatever code reads it.
     */
    public JsonObject trace;
    public String refInfoA;
    public String refInfoB;
    public String refInfoC;
    public String refInfoD;

    /**
     * Ad URL arrays for clicks and impressions; each is null when the response omits it.
     */
    public String[] adsClickUrls;
    public String[] adsShowUrls;

    @SerializedName("imageInfos")
    public List<ImageInfo> imageInfoList;

    @SerializedName("tagInfos")
    public List<TagInfo> tagInfoList;

    @SerializedName("movieInfos")
    public List<MovieInfo> movieInfoList;

    public String backGroundImg;

    /**
     * dynamic 信息.
     */
    public TemplateData dynamicTemplate;
    /**
     * Template identifiers and the dynamic flag that go with dynamicTemplate above.
     */
    public String templateName;
    public String templateid;
    public String templateUrl;
    public boolean isDynamic;

    public String requestId;
    public String backgroundImageUrl;

    public int movieid;
    public String cardinfo1;
    public String cardinfo2;

    @SerializedName("ct_poi")
    public String ctPoi;

    /**
     * A field separate from cateId, since Gson matches JSON keys case-sensitively and either key
     * may fill its own field.
     */
    public String cateid;

    public String img;
    public String catetag;
    public String redirecturl;
    public String adFeedback;
    public String releasetime; // 上映时间
    public String releaseArea; // 上映国家
    @SerializedName("addinfo")
    public String additionalInfo;

    public List<DescriptionTag> cardInfos;

    /**
     * One image entry, whose JSON keys img and iurl map onto imageUrl and iUrl.
     */
    @NoProguard
    public class ImageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        @SerializedName("img")
        public String imageUrl;
        public String tag;

        @SerializedName("iurl")
        public String iUrl;
    }

    /**
     * One tag entry. isTel is a string rather than a boolean, and img and iurl are renamed as in
     * ImageInfo.
     */
    @NoProguard
    public class TagInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        @SerializedName("img")
        public String imageUrl;
        public String isTel;
        @SerializedName("iurl")
        public String iUrl;
    }

    /**
     * One movie entry; its fields use their own names as JSON keys.
     */
    @NoProguard
    public class MovieInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String description;
        public String imageUrl;
        public boolean isHot;
        public boolean isPresale;
    }
}
