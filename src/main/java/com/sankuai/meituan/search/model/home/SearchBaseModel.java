/*
 * Holds a single public string field and no behaviour, so a subclass inherits extSrcInfo as plain
 * data.
 */
package com.sankuai.meituan.search.model.home;

import com.sankuai.model.NoProguard;

/**
 * Base of the home words (hot words, suggestions, relevant queries): extSrcInfo is handed on to
 * the result request of the search the word starts.
 */
@NoProguard
public class SearchBaseModel {
    public String extSrcInfo;
}
