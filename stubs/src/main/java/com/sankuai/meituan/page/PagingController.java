// Stand-in for the paging library's paging state: where the next page starts, whether there is
// one, and whether loading more is allowed at all.
package com.sankuai.meituan.page;

public class PagingController {
    private final int pageSize;
    private int page;
    private boolean hasMore = true;
    private boolean loadMoreEnabled = true;

    public PagingController(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The start of the next page to load: the number of rows asked for so far. */
    public int getPage() {
        return page;
    }

    /** Back to the first page, with loading more allowed again. */
    public void reset() {
        page = 0;
        hasMore = true;
        loadMoreEnabled = true;
    }

    /** Records that the page starting at the current offset has loaded. */
    public void onPageLoaded(boolean more) {
        page += pageSize;
        hasMore = more;
    }

    public boolean hasMore() {
        return hasMore && loadMoreEnabled;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }
}
