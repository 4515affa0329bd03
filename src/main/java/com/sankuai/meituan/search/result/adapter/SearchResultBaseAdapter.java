/*
 * Base list adapter for one search-result module, where list positions wrap the module's items
 * with a header slot at 0 and a footer slot at the end. getItemViewType and getView route those
 * two slots to createHeaderView and createItemView, and every other position to createView, which
 * subclasses implement. bindModule takes the module's items and calls limitVisibleItems, which
 * asks shouldShowModule whether to show the module and trims the data to the visible count. The
 * setters store the query context and listeners that subclasses pass on to item views.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.result.SearchResultRenderer.ModuleCallback;
import com.sankuai.meituan.search.result.SearchResultRenderer.ModuleClickListener;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;

public abstract class SearchResultBaseAdapter extends BaseListAdapter<SearchResultItem> {

    protected int layoutMode;
    protected String keyword;
    protected String query;
    protected String channel;
    protected Bundle extras;
    /**
     * When true, bindModule shows every item regardless of showSize.
     */
    protected boolean unlimited;
    protected SearchResult searchResult;
    protected ModuleCallback resultHandler;
    protected ResultItemClickListener moduleListener;
    protected ModuleClickListener itemHandler;
    protected SearchResultModule module;
    /**
     * Result of the last shouldShowModule call; getView drops the footer view while it is false.
     */
    protected boolean canShowModule;
    protected RelevantQueryLayout.RelevantQueryCallback filter;

    public SearchResultBaseAdapter(Context context) {
        super(context);
    }

    // 首位为模块头部（类型 1），末位为模块尾部（类型 0），其余按模板取类型
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position == getCount() - 1) {
            return 0;
        }
        // Types 0 and 1 are taken by the footer and header, so template types come from above
        // them; TemplateAdapter uses 2 to 28.
        return getTemplateType(position);
    }

    /**
     * Reached from getItemViewType only for positions between header and footer.
     */
    public abstract int getTemplateType(int position);


    // 有数据时额外计入头部与尾部两个位置
    @Override
    public int getCount() {
        // Example: 3 items give a count of 5, with the header at 0, items at 1 to 3 and the footer
        // at 4; an empty or null list shows nothing, not even the header.
        if (!(mData == null || mData.isEmpty())) {
            return mData.size() + 2;
        }
        return 0;
    }

    public SearchResultItem getResultItem(int position) {
        // Adapter position p maps to mData index p - 1; the header position and positions past the
        // items give null.
        if (position > 0 && position <= mData.size() && mData != null) {
            return mData.get(position - 1);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        if (type == 1) {
            view = createHeaderView(module, convertView, parent);
        } else if (type == 0) {
            view = createItemView(module, position, convertView, parent);
            // The footer is blanked whenever shouldShowModule last returned false.
            if (!canShowModule) {
                view = null;
            }
        } else {
            view = createView(module, position, convertView, parent);
        }
        // Every null from a create method becomes an empty LinearLayout, so getView never returns
        // null.
        if (view == null) {
            view = new LinearLayout(mContext);
        }
        return view;
    }

    public abstract View createView(SearchResultModule module, int position, View convertView, ViewGroup parent);

    public abstract View createHeaderView(SearchResultModule module, View convertView, ViewGroup parent);

    public abstract View createItemView(SearchResultModule module, int position, View convertView, ViewGroup parent);


    public void bindModule(SearchResultModule module) {
        this.module = module;
        if (module == null || module.searchResultItemList == null) {
            setData(null);
            return;
        }
        // mData refers to the module's own list rather than a copy, and limitVisibleItems then
        // sets a subList view of it.
        mData = module.searchResultItemList;
        // A showSize of -1 means no limit.
        if (unlimited || module.showSize == -1) {
            limitVisibleItems(Integer.MAX_VALUE);
        } else {
            limitVisibleItems(module.showSize);
        }
    }


    public void limitVisibleItems(int size) {
        canShowModule = shouldShowModule(module, size);
        if (canShowModule) {
            // Min keeps subList in range when fewer items exist than size.
            setData(mData.subList(0, Math.min(size, mData.size())));
        } else {
            // The data is left as it is; only a refresh is requested so the hidden footer takes
            // effect.
            notifyDataSetChanged();
        }
    }

    public abstract boolean shouldShowModule(SearchResultModule module, int count);

    @Override
    public Object getItem(int position) {
        return getResultItem(position);
    }

    public final void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public final void setResultItemListener(ResultItemClickListener itemListener) {
        this.moduleListener = itemListener;
    }

    public final void setModuleListener(ModuleCallback callback) {
        this.resultHandler = callback;
    }

    public final void setItemHandler(ModuleClickListener itemHandler) {
        this.itemHandler = itemHandler;
    }

    public final RelevantQueryLayout.RelevantQueryCallback getFilter() {
        return filter;
    }

    public final void setFilter(RelevantQueryLayout.RelevantQueryCallback filter) {
        this.filter = filter;
    }

    public final SearchResultModule getModule() {
        return module;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final String getQuery() {
        return query;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public final Context getContext() {
        return mContext;
    }

    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public final void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public final SearchResult getSearchResult() {
        return searchResult;
    }
}
