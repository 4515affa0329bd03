/*
 * POI model that adds title, promotion, subtitle and description lists, abstracts, landmark and
 * full flags, image ad text, cover text and an image tag.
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
public class PoiWithAbstractsPreferPrice extends BaseModel {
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
    /**
     * Typed as DescriptionTag here, while PoiForHotelS uses its own inner ReviewScoreStruct under
     * the same name.
     */
    public DescriptionTag reviewScoreStruct;
    public boolean isFull;
    public DescriptionTag imageTag;
}
