/*
 * Plain data holder with two public strings, result and recommend, and no methods.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExtraInfoRecommend {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String result;
    public String recommend;
}
