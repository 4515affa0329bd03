/*
 * POI model with a deal list read from abstracts, plus tags, promotions, descriptions, an image
 * tag, a more-title, refIconA, cover text and a deal count. Two booleans, isCheckLeftViewShown and
 * isDealsExpanded, start false and hold state on the model next to the parsed data.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Promotion;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithFoldableDeals extends BaseModel {
    @SerializedName("titleTags")
    public List<String> titleTagList;
    @SerializedName("promotions")
    public List<Promotion> promotionTagList;
    @SerializedName("subtitleTags")
    public List<Tags> subtitleTagList;
    public List<DescriptionTag> descriptions;
    public boolean isLandmark;
    public String poiImgAdText;
    @SerializedName("abstracts")
    public List<DealInfo> dealInfoList;
    public DescriptionTag imageTag;
    public String moreTitle;
    /**
     * An int filled from the key hasBusiness under the Java name business.
     */
    @SerializedName("hasBusiness")
    public int business;
    public String refIconA;
    @SerializedName("hasCover")
    public String coverText;
    public int dealNum;

    //标记查看全部控件是否已经置头
    public boolean isCheckLeftViewShown = false;
    //标记优惠信息数据是否已展开
    public boolean isDealsExpanded = false;

    /**
     * Differs from the deal entry in PoiWithFoldableAbstractsAndDealsForTakeOut by having icon and
     * business Strings where that one has messageDescriptions.
     */
    @NoProguard
    public class DealInfo {
        public String type;
        public String dealId;
        public String message;
        public String icon;
        public String business;
        public String refInfoA;
        public String originPrice;
        public String price;
        @SerializedName("tags")
        public List<Tags> tagsList;
    }
}
