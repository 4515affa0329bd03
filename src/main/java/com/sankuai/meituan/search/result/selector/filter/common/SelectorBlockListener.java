/*
 * Callback given a selector block type and whether it is now selected or deselected.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;

public interface SelectorBlockListener {
    void onItemSelected(SearchSelectorBlock.SelectorBlockType selectorBlockType, boolean selected);
}
