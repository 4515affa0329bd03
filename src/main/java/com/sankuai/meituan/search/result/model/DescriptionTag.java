/*
 * Styled text tag with font, border and background colors, an icon, and a keyword with its own
 * color. All colors are kept as strings.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class DescriptionTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public String fontColor;
    public String borderColor;
    public String backgroundColor;
    public String icon;
    public String keyword;
    public String keywordColor;
    public boolean hasExpose = false;
}
