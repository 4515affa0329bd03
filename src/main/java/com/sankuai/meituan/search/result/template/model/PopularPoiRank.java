/*
 * Model that adds a ranking String to the shared BaseModel fields.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class PopularPoiRank extends BaseModel {
    public String ranking;
}
