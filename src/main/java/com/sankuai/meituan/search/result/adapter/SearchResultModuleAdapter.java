/*
 * Renders a search result module as a horizontally scrolling wall of items, with an optional title
 * header above it. The outer adapter reports a fixed set of rows and, in createView, inflates or
 * reuses the wall layout, sizes it from the module height, and hands the module's item list to an
 * inner ModuleItemAdapter attached to the HorizontalListView. The inner adapter builds each item
 * view through TemplateFactory, records the item's position for tracking, and pads the ends of the
 * row. Taps on items go back through the outer adapter's moduleListener with the module type, item
 * index and group id.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.HorizontalListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.page.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.template.TemplateFactory;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;

public class SearchResultModuleAdapter extends SearchResultBaseAdapter {
    /**
     * Checked by the PatchProxy guard at the top of each method; when PatchProxy.isSupport accepts
     * the call, accessDispatch handles it instead of the body below.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SearchResultModuleAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4bf1ed34f26ddef7a9528b5a9626d17a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4bf1ed34f26ddef7a9528b5a9626d17a", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * A fixed three rows whatever the module holds; the items themselves live in the wall's inner
     * adapter, not in these rows.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Rows carry no item object, so every position yields null.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row between header and footer is the item wall, the one view type (29) that no display
     * template takes.
     */
    @Override
    public int getTemplateType(int position) {
        return 29;
    }

    /**
     * Returns null, and together with createItemView and shouldShowModule below keeps items out of
     * the per-row path; they are reached through ModuleItemAdapter.itemAt inside createView.
     */
    @Override
    public final SearchResultItem getResultItem(int position) {
        return null;
    }

    /**
     * Builds a title row when the module has header info, a positive height and a non-empty title
     * or subtitle; a module with height 0 gets null even if its title is set. convertView is not
     * reused, so each call inflates a new title view that bindModuleHeader fills from the
     * adapter's context, image loader, channel, query and result handler.
     */
    @Override
    public final View createHeaderView(SearchResultModule module, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{module, convertView, parent}, this, patchRedirect, false, "426154f13c209bed2cf6356420d15e9c", 4611686018427387904L, new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{module, convertView, parent}, this, patchRedirect, false, "426154f13c209bed2cf6356420d15e9c", new Class[]{SearchResultModule.class, View.class, ViewGroup.class}, View.class);
        }
        if (module.headerInfo != null && module.height > 0
                && (!TextUtils.isEmpty(module.headerInfo.title) || !TextUtils.isEmpty(module.headerInfo.subtitle))) {
            View titleView = this.mInflater.inflate(R.layout.search_result_module_title, parent, false);
            SearchResultViews.bindModuleHeader(this.mContext, this.picasso, titleView, module, this.channel, this.query, this.resultHandler);
            return titleView;
        }
        return null;
    }

    @Override
    public final View createItemView(SearchResultModule module, int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public final boolean shouldShowModule(SearchResultModule module, int position) {
        return false;
    }

    @Override
    public final View createView(final SearchResultModule module, int position, View convertView, ViewGroup parent) {
        HorizontalListView listView;
        ModuleItemAdapter adapter;
        if (PatchProxy.isSupport(new Object[]{module, new Integer(position), convertView, parent}, this, patchRedirect, false, "c60f2e557a2efc1ccef7023cdc042dd2", 4611686018427387904L, new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{module, new Integer(position), convertView, parent}, this, patchRedirect, false, "c60f2e557a2efc1ccef7023cdc042dd2", new Class[]{SearchResultModule.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A recycled view is reused only if it carries the wall tag pointing at its
        // HorizontalListView; a null view or one from another row type is replaced by a freshly
        // inflated wall, and the list view is stored under that tag so later rebinds skip
        // findViewById.
        if (convertView == null || !(convertView.getTag(R.id.search_result_view_tag_wall) instanceof HorizontalListView)) {
            convertView = this.mInflater.inflate(R.layout.search_result_wall, parent, false);
            listView = (HorizontalListView) convertView.findViewById(R.id.wall_list);
            convertView.setTag(R.id.search_result_view_tag_wall, listView);
        } else {
            listView = (HorizontalListView) convertView.getTag(R.id.search_result_view_tag_wall);
        }
        // module.height is in dp, so 150 becomes BaseConfig.dp2px(150) pixels; a height of zero or
        // less leaves the layout params as they are.
        if (module.height > 0) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = BaseConfig.dp2px(module.height);
            listView.setLayoutParams(layoutParams);
        }
        // The item adapter is created once per list view and kept across rebinds. The click
        // listener is set on every bind so it reports this module. The data is replaced below.
        if (listView.getAdapter() instanceof ModuleItemAdapter) {
            adapter = (ModuleItemAdapter) listView.getAdapter();
        } else {
            adapter = new ModuleItemAdapter(this.mContext, this);
            listView.setAdapter(adapter);
        }
        // Copied into a final local so the anonymous click listener can capture it.
        final ModuleItemAdapter itemAdapter = adapter;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "aa2baa0aa542ca1dd2e360e01d0a00ab", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "aa2baa0aa542ca1dd2e360e01d0a00ab", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // The listener receives module_type from the module, result_item_index as the
                // tapped position, and result_group_id as the group id or an empty string when the
                // module has no groupInfo.
                Bundle extras = new Bundle();
                extras.putString("module_type", module.type);
                // The item is looked up at tap time, so it comes from whatever list setData last
                // supplied.
                SearchResultItem item = itemAdapter.itemAt(position);
                extras.putInt("result_item_index", position);
                extras.putString("result_group_id", module.groupInfo == null ? "" : module.groupInfo.groupId);
                SearchResultModuleAdapter.this.moduleListener.onItemClick(view, item, extras);
            }
        });
        adapter.setData(module.searchResultItemList);
        return convertView;
    }

    /**
     * List adapter behind the wall's HorizontalListView. It holds the outer adapter as owner for
     * template creation and tracking, and reads module, channel, listener, handler, extras and
     * layoutMode from the enclosing instance on every getView.
     */
    private final class ModuleItemAdapter extends BaseListAdapter<SearchResultItem> {
        public static ChangeQuickRedirect patchRedirect;
        private SearchResultModuleAdapter owner;

        public ModuleItemAdapter(Context context, SearchResultModuleAdapter owner) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchResultModuleAdapter.this, context, owner}, this, patchRedirect, false, "a83ba0dcdbe5aa63db1678db87b00f1b", 6917529027641081856L, new Class[]{SearchResultModuleAdapter.class, Context.class, SearchResultModuleAdapter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultModuleAdapter.this, context, owner}, this, patchRedirect, false, "a83ba0dcdbe5aa63db1678db87b00f1b", new Class[]{SearchResultModuleAdapter.class, Context.class, SearchResultModuleAdapter.class}, Void.TYPE);
                return;
            }
            this.owner = owner;
        }

        /**
         * Counts the items in mData, or 0 before any data has been set.
         */
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "05959e014d086f0c8a813598030618d2", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "05959e014d086f0c8a813598030618d2", new Class[0], Integer.TYPE)).intValue();
            } else if (this.mData != null) {
                return this.mData.size();
            } else {
                return 0;
            }
        }

        public final Object getItem(int position) {
            return itemAt(position);
        }

        /**
         * Typed lookup shared by getItem, getView and the click listener; returns null while mData
         * is unset.
         */
        public final SearchResultItem itemAt(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "3f1fb2c5b9f3d70915989e50b563685b", 4611686018427387904L, new Class[]{Integer.TYPE}, SearchResultItem.class)) {
                return (SearchResultItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "3f1fb2c5b9f3d70915989e50b563685b", new Class[]{Integer.TYPE}, SearchResultItem.class);
            }
            if (this.mData != null) {
                return (SearchResultItem) this.mData.get(position);
            }
            return null;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "aff35c58454da8a61d18d7252f3e9cd9", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "aff35c58454da8a61d18d7252f3e9cd9", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // TemplateFactory gets convertView for reuse along with the outer adapter's module,
            // channel, listener, handler and extras, and returns the view to show.
            SearchResultItem item = itemAt(position);
            if (item != null) {
                convertView = TemplateFactory.createTemplateView(convertView, parent, this.owner, SearchResultModuleAdapter.this.module, item, SearchResultModuleAdapter.this.channel, SearchResultModuleAdapter.this.moduleListener, SearchResultModuleAdapter.this.resultHandler, SearchResultModuleAdapter.this.extras, position);
                // The item's business info is stamped with the outer layoutMode and its index in
                // this row before trackItemView runs, so tracking sees the current position.
                item.businessInfo.indexModule = SearchResultModuleAdapter.this.layoutMode;
                item.businessInfo.indexInModule = position;
                com.sankuai.meituan.search.utils.SearchTracker.trackItemView(this.mContext, item, convertView, parent, this.owner);
                // Padding is set on every bind because recycled views move between positions. With
                // three items, position 0 gets 12dp left and 10dp right, position 1 gets 10dp
                // right only, and position 2 gets 12dp right. A single item takes the first branch
                // and ends with 10dp on the right.
                if (position == 0) {
                    convertView.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(10), 0);
                } else if (position == getCount() - 1) {
                    convertView.setPadding(0, 0, BaseConfig.dp2px(12), 0);
                } else {
                    convertView.setPadding(0, 0, BaseConfig.dp2px(10), 0);
                }
            }
            return convertView;
        }
    }
}
