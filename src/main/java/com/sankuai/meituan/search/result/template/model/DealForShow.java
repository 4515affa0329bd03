/*
 * Deal model that adds subtitle tags, description tags, a cover text and a description text.
 * Several Java field names differ from their JSON keys.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DealForShow extends BaseModel {
    @SerializedName("tags")
    public List<Tags> subtitleTagList;
    /**
     * Holds the hasCover value as a String under the name coverText.
     */
    @SerializedName("hasCover")
    public String coverText;
    public List<DescriptionTag> descriptions;
    @SerializedName("dealDescription")
    public String description;
}
