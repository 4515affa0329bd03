/*
 * POI model with a review score struct, abstracts, cover text, description tags, a goods list,
 * image ad text, a notice and an image tag. Its nested types are inner classes: the score struct
 * carries display text with colours, the notice carries an icon and text, and each goods entry has
 * its own texts, description tags and link.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.AbstractInfo;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithAbstractsPreferImageForTravelOnTop extends BaseModel {
    public ReviewScoreStruct reviewScoreStruct;

    @NoProguard
    public class ReviewScoreStruct {
        public String fontColor;
        public String borderColor;
        public String backgroundColor;
        public String text;
    }

    @SerializedName("abstracts")
    public List<AbstractInfo> abstractInfoList;
    @SerializedName("hasCover")
    public String coverText;
    public List<DescriptionTag> descriptions;
    public List<Goods> goods;
    public String poiImgAdText;
    public Notice notice;
    public DescriptionTag imageTag;

    @NoProguard
    public class Notice {
        public String icon;
        public String text;
    }

    @NoProguard
    public class Goods {
        public String title;
        public String subtitle;
        public List<DescriptionTag> descriptions;
        public String message;
        public String iUrl;
        /**
         * Starts false for each parsed entry unless the data sets it.
         */
        public boolean hasSmartExpose = false; //是否存在智能曝光
    }
}
