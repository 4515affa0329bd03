/*
 * Deal model that adds subtitle tags, a description read from dealDescription, and float value and
 * originPrice beside the String price inherited from BaseModel.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DealPreferDescription extends BaseModel {
    @SerializedName("tags")
    public List<Tags> subtitleTagList;
    @SerializedName("dealDescription")
    public String description;
    public float value;
    public float originPrice;
}
