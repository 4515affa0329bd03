/*
 * Plain data holder of three strings, promotion, festival and color, with no methods.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class Promotion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String promotion;
    public String festival;
    public String color;
}
