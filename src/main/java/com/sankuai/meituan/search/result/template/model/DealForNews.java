/*
 * Deal model with no fields beyond the shared ones in BaseModel.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class DealForNews extends BaseModel {

}
