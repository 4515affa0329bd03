/*
 * Deal model that adds subtitle tags, read from the key tags, plus float value and originPrice, to
 * the shared fields.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DealForShopping extends BaseModel {
    @SerializedName("tags")
    public List<Tags> subtitleTagList;
    public float value;
    public float originPrice;
}
