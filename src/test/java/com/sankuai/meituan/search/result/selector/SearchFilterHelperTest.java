/*
 * Checks, for three channels, that each Query sort array and its label string array have the same
 * length and the same order. An index picked in the selector must give a sort, and that sort must
 * map back to its label and to its index. An index one past the end must give the first sort.
 */
package com.sankuai.meituan.search.result.selector;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sort rules that the sort selector and the bar's label rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterHelperTest {

    @Test
    public void eachSortLabelNamesTheSortAtItsIndexAndOutOfRangeFallsBackToTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        String[] channels = {"default", "shopping", "cinema"};
        int[] arrays = {R.array.index_deal_sort_array_for_all_tab, R.array.no_distance_deal_sort_array, R.array.index_search_movie_sort_array};
        Query.Sort[][] sorts = {Query.SORTS_FOR_ALLTAB, Query.NO_DISTANCE_SORTS, Query.AROUNDPOILIST_MOVIE_SORTS};
        for (int c = 0; c < channels.length; c++) {
            String[] labels = context.getResources().getStringArray(arrays[c]);
            // Lengths must match first, because the loop below indexes sorts[c] by each label's
            // position.
            assertEquals(channels[c], sorts[c].length, labels.length);
            Query query = new Query();
            query.setCategoryId(1L);
            for (int i = 0; i < labels.length; i++) {
                // Each round stores the sort for index i on the query, so the next two calls read
                // it back from there.
                query.setSort(SearchFilterHelper.getSortByIndex(query, channels[c], i));
                assertEquals(sorts[c][i], query.getSort());
                assertEquals(labels[i], SearchFilterHelper.getSortLabel(context, query, channels[c]));
                assertEquals(i, SearchFilterHelper.findSortIndexByKey(query.getSort().getKey(), query, channels[c]));
            }
            // labels.length is one past the last index: with 3 labels it is 3, which must give
            // sorts[c][0].
            assertEquals(sorts[c][0], SearchFilterHelper.getSortByIndex(query, channels[c], labels.length));
        }
        // The sort selector of a search lists these same labels.
        assertEquals(4, context.getResources().getStringArray(R.array.index_search_deal_sort_array).length);
    }
}
