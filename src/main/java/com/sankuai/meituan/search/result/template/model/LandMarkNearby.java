/*
 * Holds a query, a position text and a list of modules read from the key module; each module adds
 * an int cateId to the BaseModel fields.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class LandMarkNearby {
    @NoProguard
    public class Module extends BaseModel {
        public int cateId;
    }

    @SerializedName("module")
    public List<Module> moduleList;
    public String query;
    public String position;
}
