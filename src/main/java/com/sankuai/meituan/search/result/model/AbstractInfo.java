/*
 * Plain data holder that pairs a message text with an icon URL.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class AbstractInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
    public String iconUrl;
}
