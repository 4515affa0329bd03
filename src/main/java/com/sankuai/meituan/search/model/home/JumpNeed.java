/*
 * Plain data holder with four public string fields and no behaviour; callers read them directly.
 */
package com.sankuai.meituan.search.model.home;

import com.sankuai.model.NoProguard;

/**
 * Where a word leads instead of a search: the page URL and the POI page's channel, show type and
 * categories.
 */
@NoProguard
public class JumpNeed {
    public String iUrl;
    public String channel;
    public String showType;
    public String cates;
}
