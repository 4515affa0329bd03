/*
 * Declares the screen side of the search result presenter. ResultPresenter and its callback
 * adapters call these methods to toggle loading indicators and to hand over each loaded result.
 * Callers reach the view through a weak reference and skip the call when it is gone.
 */
package com.sankuai.meituan.search.result.presenter;

import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;

import java.util.List;

public final class ResultContract {

    public interface ResultView {

        void showLoading();

        void hideLoading();

        void showFilterLoading();

        void hideFilterLoading();

        void onFiltersLoaded(BaseDataEntity<List<Filter>> filters);

        void onAreaLoaded(AreaResult areaResult);

        void onCategoryLoaded(CategoryResult categoryResult);

        /**
         * relevantQueryResult is null when the request failed; refresh is the flag from the
         * request bundle.
         */
        void onRelevantQueryLoaded(SearchRelevantQueryResultList relevantQueryResult, boolean refresh);

        void onFilterCountLoaded(BaseDataEntity<FilterCount> filterCount);

        /**
         * Called by requestCount before a count request when counts are wanted.
         */
        void resetSelectorBlocks();
    }
}
