// Stand-in for the app's paging model contract: a page of data that can take in the next page.
package com.sankuai.model.pager;

public interface Pageable<T> {
    /** The page size this data reports for paging. */
    int size();

    /** Merges the next page into this data and returns the merged data. */
    Pageable<T> append(Pageable<T> nextPage);
}
