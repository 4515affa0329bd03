/*
 * Extends Promotion with an icon URL and an ads body string, both parsed by field name.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/**
 * 扩展信息 的 内部数据 tagList
 */
@NoProguard
public class Tags extends Promotion {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String iconUrl;
    public String adsBody;
}
