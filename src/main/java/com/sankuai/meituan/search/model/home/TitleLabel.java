/*
 * Plain data holder for one label: its text, its text and background colours as strings, and the
 * isSaveHis flag.
 */
package com.sankuai.meituan.search.model.home;

import com.sankuai.model.NoProguard;

/**
 * A small coloured label beside a word; only labels with isSaveHis are kept in the history.
 */
@NoProguard
public class TitleLabel {
    public String word;
    public String wordColor;
    public String backColor;
    public boolean isSaveHis;
}
