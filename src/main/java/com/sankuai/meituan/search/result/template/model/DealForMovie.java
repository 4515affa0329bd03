/*
 * Deal model that adds only a list of title tag strings, read from the key titleTags, to the
 * shared fields.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class DealForMovie extends BaseModel {
    @SerializedName("titleTags")
    public List<String> titleTagList;
}
