/*
 * Cinema brand entry with an id, a name and a count, read from the snake_case JSON keys brand_id
 * and brand_name.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class CinemaBrand {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("brand_id")
    public long brandId;
    @SerializedName("brand_name")
    public String brandName;
    public int count;
}
