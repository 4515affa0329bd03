/*
 * POI model that adds title tags, promotions, subtitle tags, description tags, delivery info,
 * abstracts, and landmark and image ad values. The @SerializedName keys let Java names differ from
 * the JSON keys, for example promotions into promotionTagList.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.AbstractInfo;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Promotion;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithAbstractsForTakeOut extends BaseModel {
    @SerializedName("titleTags")
    public List<String> titleTagList;
    @SerializedName("promotions")
    public List<Promotion> promotionTagList;
    @SerializedName("subtitleTags")
    public List<Tags> subtitleTagList;
    public List<DescriptionTag> descriptions;
    public String deliveryInfo;
    @SerializedName("abstracts")
    public List<AbstractInfo> abstractInfoList;
    public boolean isLandmark;
    public String poiImgAdText;
}
