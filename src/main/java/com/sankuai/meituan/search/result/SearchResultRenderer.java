/*
 * Turns a SearchResult into a list of per-module sub-adapters inside one composite
 * SearchResultAdapter, keeping slot i for module i. On each render, slot i keeps its sub-adapter
 * when the existing one has the class that the module type needs; otherwise a new one is created,
 * wired to the shared listeners and stored. The sub-adapter is then rebound to the new module and
 * query, surplus slots are trimmed, paging and filter state are updated, and the host is told
 * through ResultCallback. Sub-adapters report back through the single ModuleCallback built in the
 * constructor. That callback can remove later modules or forward module updates.
 */
package com.sankuai.meituan.search.result;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.meituan.page.PagingController;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.AdsBreakAdapter;
import com.sankuai.meituan.search.result.adapter.RelevantQueryAdapter;
import com.sankuai.meituan.search.result.adapter.SearchModuleAdapter;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.adapter.SearchResultModuleAdapter;
import com.sankuai.meituan.search.result.adapter.WaimaiDefaultAdapter;
import com.sankuai.meituan.search.result.adapter.WaimaiModuleAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchResultRenderer {
    /**
     * Robust patch hook shared by every instance. In each method, when PatchProxy.isSupport
     * accepts the call, accessDispatch runs the patched body and the code below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Composite adapter that owns the ordered sub-adapters. Both renderResult and the module
     * callback add, replace and remove entries in it by position.
     */
    SearchResultAdapter adapter;
    /**
     * Host listener for count, data and module changes. It may be null, so every use is guarded.
     */
    ResultCallback resultCallback;
    /**
     * Handed only to waimai and waimai_default adapters, and only when they are first created.
     * Changing this field later does not reach adapters that already exist.
     */
    ModuleClickListener moduleClickListener;
    /**
     * Template of the last rendered result. It is set only after the empty-result check, so an
     * empty render keeps the previous value.
     */
    String businessTemplate;
    /**
     * Passed as the filter of a RelevantQueryAdapter only when that adapter is created, so it must
     * be set before the first render that needs it.
     */
    RelevantQueryLayout.RelevantQueryCallback viewListener;
    /**
     * Pending relevant-query data. It is consumed by the next render that contains a "default"
     * module.
     */
    SearchRelevantQueryResultList relevantQuery;
    /**
     * Item listener given to every newly created sub-adapter. Adapters that already exist keep the
     * listener they were given.
     */
    ResultItemClickListener adapterListener;
    /**
     * Held weakly so that the renderer does not keep the Context alive. renderResult does nothing
     * once the Context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * One callback instance shared by all sub-adapters. It is built before the fields are
     * assigned, but it reads adapter and resultCallback only when it is invoked.
     */
    private ModuleCallback moduleCallback;
    /**
     * Set by setRelevantQueryResult and cleared once the relevant queries have been inserted. This
     * keeps the same data from being inserted twice.
     */
    boolean needRelevantQuery;

    /**
     * The adapter passed in should be non-null. renderResult and the module callback dereference
     * it without checking.
     */
    public SearchResultRenderer(Context context, SearchResultAdapter resultAdapter) {
        if (PatchProxy.isSupport(new Object[]{context, resultAdapter}, this, changeQuickRedirect, false, "c8c35ae509a60b3626c7945aed2e9ed9", 6917529027641081856L, new Class[]{Context.class, SearchResultAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, resultAdapter}, this, changeQuickRedirect, false, "c8c35ae509a60b3626c7945aed2e9ed9", new Class[]{Context.class, SearchResultAdapter.class}, Void.TYPE);
            return;
        }
        this.moduleCallback = new ModuleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onModuleUpdated(SearchResultModule module, boolean changed) {
                // Forwards the updated module to the host's onModuleChanged with fromUser set to
                // true.
                if (PatchProxy.isSupport(new Object[]{module, (byte) 1}, this, changeQuickRedirect, false, "74c288c36eec684ad646a57c5cb652dd", 4611686018427387904L, new Class[]{SearchResultModule.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{module, (byte) 1}, this, changeQuickRedirect, false, "74c288c36eec684ad646a57c5cb652dd", new Class[]{SearchResultModule.class, Boolean.TYPE}, Void.TYPE);
                } else if (SearchResultRenderer.this.resultCallback != null) {
                    SearchResultRenderer.this.resultCallback.onModuleChanged(module, true);
                }
            }

            @Override
            public final void onModuleRemoveAfter(SearchResultBaseAdapter baseAdapter) {
                if (PatchProxy.isSupport(new Object[]{baseAdapter}, this, changeQuickRedirect, false, "3412625a5bbbf573583ddfbe4805d5c7", 4611686018427387904L, new Class[]{SearchResultBaseAdapter.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{baseAdapter}, this, changeQuickRedirect, false, "3412625a5bbbf573583ddfbe4805d5c7", new Class[]{SearchResultBaseAdapter.class}, Void.TYPE);
                    return;
                }
                if (baseAdapter != null) {
                    // A RelevantQueryAdapter has its visible-item limit lifted to
                    // Integer.MAX_VALUE, so it shows all of its items once the modules below it
                    // are gone.
                    if (baseAdapter instanceof RelevantQueryAdapter) {
                        ((RelevantQueryAdapter) baseAdapter).limitVisibleItems(Integer.MAX_VALUE);
                    }
                    SearchResultAdapter adapter2 = SearchResultRenderer.this.adapter;
                    // Gets the sub-adapter's position, either through the patch redirect or
                    // through subAdapters.indexOf. The result is -1 when the adapter is not in the
                    // list, and then nothing is removed.
                    int index = PatchProxy.isSupport(new Object[]{baseAdapter}, adapter2, SearchResultAdapter.changeQuickRedirect, false, "1c9b9f1ef5112e940102fe6cc2398939", 4611686018427387904L, new Class[]{SearchResultBaseAdapter.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{baseAdapter}, adapter2, SearchResultAdapter.changeQuickRedirect, false, "1c9b9f1ef5112e940102fe6cc2398939", new Class[]{SearchResultBaseAdapter.class}, Integer.TYPE)).intValue() : baseAdapter != null ? adapter2.subAdapters.indexOf(baseAdapter) : -1;
                    // Remove every module adapter that follows the given one.
                    if (index != -1) {
                        // Removes from the last index down so that indices not yet visited stay
                        // valid. For example, with 5 adapters and index 1, it removes 4, then 3,
                        // then 2.
                        for (int i = SearchResultRenderer.this.adapter.getAdapterCount() - 1; i > index; i--) {
                            SearchResultRenderer.this.adapter.removeAdapterAt(i);
                        }
                    }
                    // The host is notified even when index is -1 and nothing was removed.
                    if (SearchResultRenderer.this.resultCallback != null) {
                        SearchResultRenderer.this.resultCallback.onDataChanged();
                    }
                }
            }
        };
        this.contextRef = new WeakReference<>(context);
        this.adapter = resultAdapter;
    }

    /**
     * Reconciles the composite adapter with result's modules. It binds each module to the
     * sub-adapter at the same position, and then updates paging, filter and count state.
     */
    public final void renderResult(SearchResult result, PagingController pagingController, String queryStr, boolean ignoreDefaultModule, String channel, Bundle extras) {
        if (PatchProxy.isSupport(new Object[]{result, pagingController, queryStr, ignoreDefaultModule ? (byte) 1 : (byte) 0, channel, extras}, this, changeQuickRedirect, false, "23b7a9322cabfb6f7639c830f4deb241", 4611686018427387904L, new Class[]{SearchResult.class, PagingController.class, String.class, Boolean.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, pagingController, queryStr, ignoreDefaultModule ? (byte) 1 : (byte) 0, channel, extras}, this, changeQuickRedirect, false, "23b7a9322cabfb6f7639c830f4deb241", new Class[]{SearchResult.class, PagingController.class, String.class, Boolean.TYPE, String.class, Bundle.class}, Void.TYPE);
            return;
        }
        Context context = this.contextRef.get();
        // Stops silently when the Context is gone or a required argument is null. In that case the
        // adapter keeps its previous content.
        if (context == null || result == null || pagingController == null) {
            return;
        }
        // ignoreDefaultModule is passed to filterModules to choose the module list.
        List<SearchResultModule> modules = result.filterModules(ignoreDefaultModule);
        int length = modules.size();
        // An empty module list clears the adapter and returns early. No count callback, paging
        // change or businessTemplate update happens in that case.
        if (length <= 0) {
            this.adapter.clear();
            return;
        }
        this.businessTemplate = result.businessTemplate;
        // A module type that matches none of the branches below leaves slot i as it is.
        for (int i = 0; i < length; i++) {
            SearchResultModule module = modules.get(i);
            if (TextUtils.equals(module.type, "default")) {
                // Reuses the adapter at slot i only if it is already a RelevantQueryAdapter;
                // otherwise a new one is created and replaces the slot.
                SearchResultBaseAdapter baseAdapter = this.adapter.getAdapterAt(i);
                RelevantQueryAdapter relevantQueryAdapter = (baseAdapter == null || !(baseAdapter instanceof RelevantQueryAdapter)) ? null : (RelevantQueryAdapter) baseAdapter;
                if (relevantQueryAdapter == null) {
                    relevantQueryAdapter = new RelevantQueryAdapter(context);
                    relevantQueryAdapter.setModuleListener(this.moduleCallback);
                    relevantQueryAdapter.setFilter(this.viewListener);
                    relevantQueryAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(relevantQueryAdapter, i);
                }
                // Only the final module position is marked last. For example, with 3 modules, only
                // i == 2 gets true.
                relevantQueryAdapter.setLastModule(i == length + (-1));
                relevantQueryAdapter.setQuery(queryStr);
                relevantQueryAdapter.setKeyword(result.businessTemplate);
                relevantQueryAdapter.bindModule(module);
                relevantQueryAdapter.setSearchResult(result);
                relevantQueryAdapter.setChannel(channel);
                relevantQueryAdapter.setExtras(extras);
                // Relevant queries are inserted into the first "default" module rendered after
                // setRelevantQueryResult. If no such module appears, the data stays pending for a
                // later render.
                if (this.needRelevantQuery) {
                    SearchRelevantQueryResultList searchRelevantQueryResultList = this.relevantQuery;
                    if (PatchProxy.isSupport(new Object[]{searchRelevantQueryResultList, queryStr}, relevantQueryAdapter, RelevantQueryAdapter.redirectPatch3, false, "cf715c0b8b53d9d83bed183c97fa7d2b", 4611686018427387904L, new Class[]{SearchRelevantQueryResultList.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{searchRelevantQueryResultList, queryStr}, relevantQueryAdapter, RelevantQueryAdapter.redirectPatch3, false, "cf715c0b8b53d9d83bed183c97fa7d2b", new Class[]{SearchRelevantQueryResultList.class, String.class}, Void.TYPE);
                    } else {
                        relevantQueryAdapter.insertRelevantQueries(searchRelevantQueryResultList, queryStr, true);
                    }
                    this.needRelevantQuery = false;
                }
            } else if (TextUtils.equals(module.type, "waimai")) {
                SearchResultBaseAdapter baseAdapter2 = this.adapter.getAdapterAt(i);
                WaimaiModuleAdapter waimaiModuleAdapter = (baseAdapter2 == null || !(baseAdapter2 instanceof WaimaiModuleAdapter)) ? null : (WaimaiModuleAdapter) baseAdapter2;
                if (waimaiModuleAdapter == null) {
                    waimaiModuleAdapter = new WaimaiModuleAdapter(context);
                    waimaiModuleAdapter.setModuleListener(this.moduleCallback);
                    waimaiModuleAdapter.setItemHandler(this.moduleClickListener);
                    waimaiModuleAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(waimaiModuleAdapter, i);
                }
                waimaiModuleAdapter.setKeyword(result.businessTemplate);
                waimaiModuleAdapter.setChannel(channel);
                waimaiModuleAdapter.setQuery(queryStr);
                waimaiModuleAdapter.bindModule(module);
                waimaiModuleAdapter.setSearchResult(result);
            } else if (TextUtils.equals(module.type, "waimai_default")) {
                SearchResultBaseAdapter baseAdapter3 = this.adapter.getAdapterAt(i);
                WaimaiDefaultAdapter defaultAdapter = (baseAdapter3 == null || !(baseAdapter3 instanceof WaimaiDefaultAdapter)) ? null : (WaimaiDefaultAdapter) baseAdapter3;
                if (defaultAdapter == null) {
                    defaultAdapter = new WaimaiDefaultAdapter(context);
                    defaultAdapter.setModuleListener(this.moduleCallback);
                    defaultAdapter.setItemHandler(this.moduleClickListener);
                    defaultAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(defaultAdapter, i);
                }
                defaultAdapter.setKeyword(result.businessTemplate);
                defaultAdapter.setChannel(channel);
                defaultAdapter.setQuery(queryStr);
                defaultAdapter.bindModule(module);
                defaultAdapter.setSearchResult(result);
            } else if (TextUtils.equals(module.type, "recommend")) {
                // AdsBreakAdapter serves recommend, ads and topAds. An AdsBreakAdapter already at
                // this slot is therefore reused even if it held another of these types.
                SearchResultBaseAdapter baseAdapter4 = this.adapter.getAdapterAt(i);
                AdsBreakAdapter breakAdapter = (baseAdapter4 == null || !(baseAdapter4 instanceof AdsBreakAdapter)) ? null : (AdsBreakAdapter) baseAdapter4;
                if (breakAdapter == null) {
                    breakAdapter = new AdsBreakAdapter(context);
                    breakAdapter.setModuleListener(this.moduleCallback);
                    breakAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(breakAdapter, i);
                }
                // Breaks are shown unless this is the first module. At position 0 they are shown
                // only when the whole result is recommendations and its card extension has a
                // title.
                if (i > 0 || (result.isAllRecommendResult && result.cardExtension != null && result.cardExtension.title != null)) {
                    breakAdapter.setShowBreaks(true);
                } else {
                    breakAdapter.setShowBreaks(false);
                }
                breakAdapter.setKeyword(result.businessTemplate);
                breakAdapter.setQuery(queryStr);
                // Recommend and ads modules set report pending to true, while topAds sets it to
                // false.
                breakAdapter.setReportPending(true);
                breakAdapter.bindModule(module);
                breakAdapter.setSearchResult(result);
                breakAdapter.setChannel(channel);
                // Logs an analytics event with the module's item count, so searchResultItemList is
                // expected to be non-null here.
                AnalyseUtils.mge(new String[]{context.getString(R.string.ga_search_result), context.getString(R.string.search_ga_action_load_recommend_module), String.valueOf(module.searchResultItemList.size())});
            } else if (TextUtils.equals(module.type, "more")) {
                SearchResultBaseAdapter baseAdapter5 = this.adapter.getAdapterAt(i);
                SearchModuleAdapter searchModuleAdapter = (baseAdapter5 == null || !(baseAdapter5 instanceof SearchModuleAdapter)) ? null : (SearchModuleAdapter) baseAdapter5;
                if (searchModuleAdapter == null) {
                    searchModuleAdapter = new SearchModuleAdapter(context);
                    searchModuleAdapter.setModuleListener(this.moduleCallback);
                    searchModuleAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(searchModuleAdapter, i);
                }
                searchModuleAdapter.setKeyword(result.businessTemplate);
                searchModuleAdapter.setQuery(queryStr);
                searchModuleAdapter.bindModule(module);
                searchModuleAdapter.setSearchResult(result);
                searchModuleAdapter.setChannel(channel);
            } else if (TextUtils.equals(module.type, "ads")) {
                SearchResultBaseAdapter baseAdapter6 = this.adapter.getAdapterAt(i);
                AdsBreakAdapter breakAdapter2 = (baseAdapter6 == null || !(baseAdapter6 instanceof AdsBreakAdapter)) ? null : (AdsBreakAdapter) baseAdapter6;
                if (breakAdapter2 == null) {
                    breakAdapter2 = new AdsBreakAdapter(context);
                    breakAdapter2.setModuleListener(this.moduleCallback);
                    breakAdapter2.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(breakAdapter2, i);
                }
                breakAdapter2.setKeyword(result.businessTemplate);
                breakAdapter2.setQuery(queryStr);
                breakAdapter2.setShowBreaks(true);
                breakAdapter2.setReportPending(true);
                breakAdapter2.bindModule(module);
                breakAdapter2.setSearchResult(result);
                breakAdapter2.setChannel(channel);
                AnalyseUtils.mge(new String[]{context.getString(R.string.ga_search_result), context.getString(R.string.search_ga_action_load_ads_module), String.valueOf(module.searchResultItemList.size())});
            } else if (TextUtils.equals(module.type, "topAds")) {
                SearchResultBaseAdapter baseAdapter7 = this.adapter.getAdapterAt(i);
                AdsBreakAdapter breakAdapter3 = (baseAdapter7 == null || !(baseAdapter7 instanceof AdsBreakAdapter)) ? null : (AdsBreakAdapter) baseAdapter7;
                if (breakAdapter3 == null) {
                    breakAdapter3 = new AdsBreakAdapter(context);
                    breakAdapter3.setModuleListener(this.moduleCallback);
                    breakAdapter3.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(breakAdapter3, i);
                }
                breakAdapter3.setKeyword(result.businessTemplate);
                breakAdapter3.setQuery(queryStr);
                // Unlike recommend modules, topAds always show breaks, whatever their position.
                breakAdapter3.setShowBreaks(true);
                breakAdapter3.setReportPending(false);
                breakAdapter3.bindModule(module);
                breakAdapter3.setSearchResult(result);
                breakAdapter3.setChannel(channel);
            } else if (TextUtils.equals(module.type, "itemWall")) {
                SearchResultBaseAdapter baseAdapter8 = this.adapter.getAdapterAt(i);
                SearchResultModuleAdapter searchResultModuleAdapter = (baseAdapter8 == null || !(baseAdapter8 instanceof SearchResultModuleAdapter)) ? null : (SearchResultModuleAdapter) baseAdapter8;
                if (searchResultModuleAdapter == null) {
                    searchResultModuleAdapter = new SearchResultModuleAdapter(context);
                    searchResultModuleAdapter.setModuleListener(this.moduleCallback);
                    searchResultModuleAdapter.setResultItemListener(this.adapterListener);
                    this.adapter.setAdapterAt(searchResultModuleAdapter, i);
                }
                searchResultModuleAdapter.setKeyword(result.businessTemplate);
                searchResultModuleAdapter.setQuery(queryStr);
                searchResultModuleAdapter.bindModule(module);
                searchResultModuleAdapter.setSearchResult(result);
                searchResultModuleAdapter.setChannel(channel);
            }
        }
        // Drop adapters left over from a previous, longer result.
        int size = this.adapter.getAdapterCount();
        // Trims slots beyond the new module count from the end backwards. For example, with 4 old
        // adapters and 2 modules, slots 3 and then 2 are removed.
        if (length < size) {
            for (int i = size - 1; i >= length; i--) {
                this.adapter.removeAdapterAt(i);
            }
        }
        // Disables load-more for an all-recommend result. It also does so when there are 2 or more
        // modules and the last one is neither "default" nor "waimai_default": [default, ads]
        // disables it, but [ads] alone does not. This method never re-enables it.
        if (result.isAllRecommendResult || (length > 1 && modules.get(length - 1) != null && !TextUtils.equals(modules.get(length - 1).type, "default") && !TextUtils.equals(modules.get(length - 1).type, "waimai_default"))) {
            pagingController.setLoadMoreEnabled(false);
        }
        // hasFilter defaults to true. Only the "block" and "accurate" templates take the value
        // from the result.
        boolean hasFilter = true;
        if ("block".equals(this.businessTemplate) || "accurate".equals(this.businessTemplate)) {
            if (1 == length) {
                SearchResultModule module2 = modules.get(0);
                // With exactly one module, its non-empty groupId is written into the static
                // SearchResultFragment.searchRequest, which later requests read as shared state.
                if (module2.groupInfo != null && !TextUtils.isEmpty(module2.groupInfo.groupId) && SearchResultFragment.searchRequest != null) {
                    SearchResultFragment.searchRequest.groupId = module2.groupInfo.groupId;
                }
            }
            hasFilter = result.hasFilter;
        }
        if (this.resultCallback != null) {
            this.resultCallback.onCountChanged(length, hasFilter);
        }
        // Notifies once, after all binding and trimming, so that the list redraws with the final
        // slot layout.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Stores relevant-query data for the next renderResult. It does not refresh the list by
     * itself.
     */
    public final void setRelevantQueryResult(SearchRelevantQueryResultList result) {
        this.relevantQuery = result;
        this.needRelevantQuery = true;
    }

    /**
     * Implemented by the host to learn about result changes. onCountChanged receives the filtered
     * module count; onDataChanged follows removals made through ModuleCallback.
     */
    public interface ResultCallback {
        void onCountChanged(int moduleCount, boolean hasFilter);

        void onDataChanged();

        void onModuleChanged(SearchResultModule searchResultModule, boolean fromUser);
    }

    /**
     * Implemented once, in the constructor, and passed to every sub-adapter so that they can ask
     * the renderer to trim later modules or forward module updates.
     */
    public interface ModuleCallback {
        void onModuleRemoveAfter(SearchResultBaseAdapter searchResultBaseAdapter);

        void onModuleUpdated(SearchResultModule searchResultModule, boolean changed);
    }

    /**
     * Click handler that is passed only to waimai-type adapters as their item handler.
     */
    public interface ModuleClickListener {
        void onModuleClick(SearchResultModule searchResultModule);
    }
}
