// Stand-in for the paging library's adapter contract: what the paged list fragment fills page by
// page.
package com.sankuai.meituan.page;

import java.util.List;

public interface PagedAdapter<T> {
    /** Replaces the rows with a first page. */
    void setData(List<T> data);

    /** Adds a further page after the rows already loaded. */
    void appendData(List<T> data);

    /** How many rows the pages loaded so far hold. */
    int getLoadedCount();
}
