/*
 * Plain data holder pairing an icon string with a title string; it has no methods.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExtraInfoSmartQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String icon;
    public String title;
}
