/*
 * Model that adds an originPrice String to the shared BaseModel fields.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class ItemModuleW extends BaseModel {
    public String originPrice;
}
