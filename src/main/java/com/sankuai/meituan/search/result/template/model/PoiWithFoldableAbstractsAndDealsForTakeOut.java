/*
 * POI model that pairs abstracts with a deal list read from the key subAbstracts, plus tags,
 * promotions, descriptions, delivery info, an icon text and cover text. dealShowSize is filled
 * from subShowSize. isDealsExpanded is a flag stored on the model next to the parsed data and
 * starts false.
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
public class PoiWithFoldableAbstractsAndDealsForTakeOut extends BaseModel {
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
    @SerializedName("subAbstracts")
    public List<DealInfo> dealInfoList;
    public boolean isLandmark;
    public String poiImgAdText;
    public String waimaiIcon;
    @SerializedName("hasCover")
    public String coverText;

    /**
     * Defaults to -1, like showSize in BaseModel, so an absent subShowSize can be told apart from
     * zero.
     */
    @SerializedName("subShowSize")
    public int dealShowSize = -1;

    //标记优惠信息数据是否已展开
    public boolean isDealsExpanded = false;

    /**
     * Each deal carries its own refInfoA, message description tags, prices as Strings, and tags
     * read from the key tags.
     */
    @NoProguard
    public class DealInfo {
        public String type;
        public String dealId;
        public String message;
        public String refInfoA;
        public List<DescriptionTag> messageDescriptions;
        public String originPrice;
        public String price;
        @SerializedName("tags")
        public List<Tags> tagsList;
    }
}
