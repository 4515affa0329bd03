/*
 * POI model that adds title and subtitle tags, description tags, image ad text, a landmark flag,
 * and deal entries read from the JSON key abstracts.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithDeals extends BaseModel {
    @SerializedName("titleTags")
    public List<String> titleTagList;
    @SerializedName("subtitleTags")
    public List<Tags> subtitleTagList;
    public List<DescriptionTag> descriptions;
    public String poiImgAdText;
    public boolean isLandmark;
    @SerializedName("abstracts")
    public List<DealInfo> dealInfoList;

    /**
     * One entry of the abstracts list: a message, business and deal id, with font and background
     * colours, all kept as Strings.
     */
    @NoProguard
    public class DealInfo {
        public String message;
        public String business;
        public String dealId;
        public String fontColor;
        public String backgroundColor;
    }
}
