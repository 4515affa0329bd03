/*
 * Callback for a click on a search result, given the clicked view, the item and a Bundle.
 */
package com.sankuai.meituan.search.result.interfaces;

import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.search.result.model.SearchResultItem;

public interface ResultItemClickListener {
    void onItemClick(View view, SearchResultItem item, Bundle bundle);
}
