/*
 * Lets callers attach a SelectorBlockListener to an object that hosts selector blocks.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

public interface SelectorBlockHost {
    void setListener(SelectorBlockListener selectorBlockListener);
}
