/*
 * POI model that adds a review score struct with text and colours, description tags, image ad
 * text, a price suffix, and landmark and cover values.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiForHotelS extends BaseModel {
    public ReviewScoreStruct reviewScoreStruct;

    @NoProguard
    public class ReviewScoreStruct {
        public String fontColor;
        public String borderColor;
        public String backgroundColor;
        public String text;
    }

    public String poiImgAdText;
    public List<DescriptionTag> descriptions;
    public String priceSuffix;
    /**
     * A String here, while the other POI models declare isLandmark as a boolean.
     */
    public String isLandmark;
    public String hasCover;
}
