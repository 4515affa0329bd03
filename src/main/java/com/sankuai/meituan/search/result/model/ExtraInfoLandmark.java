/*
 * Carries just a title for a landmark result.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ExtraInfoLandmark {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
}
