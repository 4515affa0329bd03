/*
 * Deal model that adds subtitle tags, float value and originPrice, description tags and cover
 * text. Its only superclass is BaseModel, so it repeats fields also declared in DealForShow and
 * DealForShopping.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DealPreferPrice extends BaseModel {
    @SerializedName("tags")
    public List<Tags> subtitleTagList;
    public float value;
    public float originPrice;
    public List<DescriptionTag> descriptions;
    @SerializedName("hasCover")
    public String coverText;
}
