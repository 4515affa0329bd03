/*
 * POI model with a goods list read from the key Abstracts. Its entries extend ExposeFlags and add
 * an icon to the fields of PoiWithFoldableGoods.GoodsInfo. It also holds descriptions, image ad
 * text and drop-down text, and isGoodsExpanded starts false.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.ExposeFlags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithFoldableGoodsDz extends BaseModel {
    @NoProguard
    public class GoodsDzInfo extends ExposeFlags {
        public String type;
        public int id;
        public String iUrl;
        public String message;
        public String price;
        public JsonObject trace;
        public String icon;
    }

    @SerializedName("Abstracts")
    public List<GoodsDzInfo> goodsDzInfos;
    public List<DescriptionTag> descriptions;
    public String poiImgAdText;
    public String dropDownText;

    //标记推荐商品内容是否展开
    public boolean isGoodsExpanded = false;
}
