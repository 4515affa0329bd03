/*
 * POI model with a goods list read from the capitalised key Abstracts. Each goods entry extends
 * ExposeFlags and keeps its trace as a JsonObject. The model also holds description tags, landmark
 * and full flags, image ad and drop-down texts and a review score struct, and isGoodsExpanded
 * starts false.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.ExposeFlags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithFoldableGoods extends BaseModel {
    @NoProguard
    public class GoodsInfo extends ExposeFlags {
        public String type;
        public int id;
        public String iUrl;
        public String message;
        public String price;
        public JsonObject trace;
    }

    /**
     * The key is Abstracts with a capital A, while the other models use lowercase abstracts.
     */
    @SerializedName("Abstracts")
    public List<GoodsInfo> goodsInfoList;
    public boolean isFull;
    public List<DescriptionTag> descriptions;
    public boolean isLandmark;
    public String poiImgAdText;
    public String dropDownText;
    public ReviewScoreStruct reviewScoreStruct;

    @NoProguard
    public class ReviewScoreStruct {
        public String text;
        public String fontColor;
        public String borderColor;
        public String backgroundColor;
    }

    //标记推荐商品内容是否展开
    public boolean isGoodsExpanded = false;
}
