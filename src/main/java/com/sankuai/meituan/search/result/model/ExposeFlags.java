/*
 * Holds three flags, all false by default, named like the exposure flags in
 * SearchResultItem.BusinessInfo.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ExposeFlags {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasExpose = false;
    public boolean hasSmartExpose = false;
    public boolean isExtensionDeal = false;
}
