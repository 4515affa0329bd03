/*
 * POI model with the same fields as PoiWithAbstractsPreferPrice except reviewScoreStruct and
 * isFull: title, promotion, subtitle and description lists, abstracts, landmark flag, image ad
 * text, cover text and image tag.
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
public class PoiWithAbstractsPreferSubtitle extends BaseModel {
    /**
     * Read from titleTags and kept as plain strings, while subtitleTags maps to Tags objects.
     */
    @SerializedName("titleTags")
    public List<String> titleTagList;
    @SerializedName("promotions")
    public List<Promotion> promotionTagList;
    @SerializedName("subtitleTags")
    public List<Tags> subtitleTagList;
    public List<DescriptionTag> descriptions;
    @SerializedName("abstracts")
    public List<AbstractInfo> abstractInfoList;
    public boolean isLandmark;
    public String poiImgAdText;
    @SerializedName("hasCover")
    public String coverText;
    public DescriptionTag imageTag;
}
