/*
 * Plain data holder of three strings, iUrl, text and backgroundColor, with no methods or checks.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class ExtraInfoTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String iUrl;
    public String text;
    public String backgroundColor;
}
