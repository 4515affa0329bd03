package com.sankuai.meituan.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.GsonProvider;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.cinema.CinemaBrandDialogFragment;
import com.sankuai.meituan.search.result.cinema.MovieShowDaysView;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.CategorySelector;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchAreaSelectorFragment;
import com.sankuai.meituan.search.result.selector.SearchCategorySelectorFragment;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchSortSelectorFragment;
import com.sankuai.meituan.search.result.selector.SelectorFragmentFactory;
import com.sankuai.meituan.search.result.selector.SortSelector;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;
import java.util.List;

/**
 * This fragment pages search results and keeps the state for the selector block. The category,
 * area, sort and filter popups open as child fragments in one container, and each show method
 * opens or closes its own popup.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements
        PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String extraTag;
    private SearchResult searchResult;
    private Query query;
    private Query overrideQuery;
    private String keyword;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String advancedFilterName;
    private CategorySelectorModel categorySelector;
    private AreaSelector areaSelector;
    private SortSelector sortSelector;
    private String searchId;
    private String correctedKeyword;
    private String districtName;
    private String areaKey;
    private boolean reloadFlag;
    private boolean pageSwitched;
    private boolean needAsyncLoad;
    private SearchSelectorBlock selectorBlock;
    private MovieShowDaysView cinemaFilterBlock;
    private String extraValue;
    private List<String> selectedFilterKeys;
    private List<CinemaBrand> cinemaBrands;
    private String checkInDate;
    private String checkOutDate;
    private int index;
    private boolean hasSort;
    private boolean hasCategory;
    private boolean needExpireCache;
    private ListView listView;
    private boolean areaSelected;
    private String categoryTag;
    private String landmarkName;
    private int cardHeight;
    private String searchFrom;
    private String businessTemplate;
    private long categoryId;
    private long areaId;
    private long sortId;
    private long filterSelectionId;
    private int cinemaSortItem;
    private boolean hasFilterApplied;
    private boolean areaTitleSet;

    /**
     * These static accessors read or write private fields for outside callers. Each setter returns
     * the value it stored so the call can be used inside an expression.
     */
    public static int setCardHeight(SearchResultFragment fragment, int cardHeight) {
        fragment.cardHeight = cardHeight;
        return cardHeight;
    }

    public static String setSearchFrom(SearchResultFragment fragment, String searchFrom) {
        fragment.searchFrom = searchFrom;
        return searchFrom;
    }

    public static void performReload(SearchResultFragment fragment) {
        fragment.reloadData();
    }

    public static boolean setAreaSelected(SearchResultFragment fragment, boolean areaSelected) {
        fragment.areaSelected = areaSelected;
        return areaSelected;
    }

    public static String setCheckInDate(SearchResultFragment fragment, String checkInDate) {
        fragment.checkInDate = checkInDate;
        return checkInDate;
    }

    public static boolean isHasCategory(SearchResultFragment fragment) {
        return fragment.hasCategory;
    }

    // The flag is always set, whatever value is passed.
    public static boolean markPageSwitched(SearchResultFragment fragment, boolean value) {
        fragment.pageSwitched = true;
        return true;
    }

    public static String setCheckOutDate(SearchResultFragment fragment, String checkOutDate) {
        fragment.checkOutDate = checkOutDate;
        return checkOutDate;
    }

    public static void setSelectorBlockVisible(SearchResultFragment fragment, boolean visible) {
        // When PatchProxy reports a redirect for this method, the call is handed to it and none of
        // the body below runs.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "dd3dbc7a9863775f405741785e93ef23", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "dd3dbc7a9863775f405741785e93ef23", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (visible) {
            // Track the block only when it actually becomes visible.
            if (fragment.selectorBlock.getVisibility() != View.VISIBLE) {
                fragment.selectorBlock.setVisibility(View.VISIBLE);
                SearchTracker.trackSelectorBlockShow(fragment.getContext(), fragment.selectorBlock, fragment.keyword);
            }
        } else {
            // Hiding is always applied and never tracked. Only a change to visible is reported.
            fragment.selectorBlock.setVisibility(View.GONE);
        }
    }

    public static boolean isHasFilterApplied(SearchResultFragment fragment) {
        return fragment.hasFilterApplied;
    }

    public static ListView getResultListView(SearchResultFragment fragment) {
        return fragment.listView;
    }

    public static String setLandmarkName(SearchResultFragment fragment, String landmarkName) {
        fragment.landmarkName = landmarkName;
        return landmarkName;
    }

    public static boolean setHasSort(SearchResultFragment fragment, boolean hasSort) {
        fragment.hasSort = hasSort;
        return hasSort;
    }

    public static MovieShowDaysView getCinemaFilterBlock(SearchResultFragment fragment) {
        return fragment.cinemaFilterBlock;
    }

    public static String setExtraTag(SearchResultFragment fragment, String extraTag) {
        fragment.extraTag = extraTag;
        return extraTag;
    }

    public static boolean setHasCategory(SearchResultFragment fragment, boolean hasCategory) {
        fragment.hasCategory = hasCategory;
        return hasCategory;
    }

    public static int getIndex(SearchResultFragment fragment) {
        return fragment.index;
    }

    public static boolean setHasFilterApplied(SearchResultFragment fragment, boolean hasFilterApplied) {
        fragment.hasFilterApplied = hasFilterApplied;
        return hasFilterApplied;
    }

    public static String getKeyword(SearchResultFragment fragment) {
        return fragment.keyword;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearNeedExpireCache(SearchResultFragment fragment, boolean value) {
        fragment.needExpireCache = false;
        return false;
    }

    public static String getSearchId(SearchResultFragment fragment) {
        return fragment.searchId;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearNeedAsyncLoad(SearchResultFragment fragment, boolean value) {
        fragment.needAsyncLoad = false;
        return false;
    }

    /**
     * This toggles the category popup. If one is already open, it is acted on instead of opening a
     * second one.
     */
    public static void showCategorySelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "d1782f9937c4273afe4ff1b8fcde0b6b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "d1782f9937c4273afe4ff1b8fcde0b6b", new Class[0], Void.TYPE);
            return;
        }
        // If c() throws, the method returns before finding, closing or opening anything, so the
        // click has no effect.
        try {
            fragment.getChildFragmentManager().c();
        } catch (Exception ignored) {
            return;
        }
        // Each popup uses one string as its find tag, its back stack name and the tag passed with
        // the fragment at the bottom. These must stay equal, or the open/close toggle can no
        // longer find the open popup.
        Fragment categoryFragment = fragment.getChildFragmentManager().findFragmentByTag("category");
        if (categoryFragment != null) {
            // A second click on an open selector closes it.
            fragment.getChildFragmentManager().beginTransaction().a(categoryFragment).d();
        } else {
            // The fields are copied to locals so the redirect check and the builder below both
            // work on the same values.
            CategorySelector selector = fragment.categorySelector;
            Query query = fragment.query;
            View view = fragment.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY);
            long groupId = fragment.categoryId;
            String template = fragment.businessTemplate;
            List brands = fragment.cinemaBrands;
            int sortItem = fragment.cinemaSortItem;
            // The same redirect check is applied to the factory step. A redirected result replaces
            // the fragment built below, including a null one.
            if (PatchProxy.isSupport(new Object[]{selector, query, view, new Long(groupId), template, brands, new Integer(sortItem)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "e0910015f5b56efe175f39c7468a2d19", 4611686018427387904L, new Class[]{CategorySelector.class, Query.class, View.class, Long.TYPE, String.class, List.class, Integer.TYPE}, Fragment.class)) {
                categoryFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{selector, query, view, new Long(groupId), template, brands, new Integer(sortItem)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "e0910015f5b56efe175f39c7468a2d19", new Class[]{CategorySelector.class, Query.class, View.class, Long.TYPE, String.class, List.class, Integer.TYPE}, Fragment.class);
            } else if (selector == null) {
                categoryFragment = null;
            } else {
                Bundle bundle = new Bundle();
                // TextUtils.equals accepts null, so a null template takes the ordinary category
                // branch. The selector null check above comes first, so the cinema popup also
                // needs a category selector.
                if (TextUtils.equals(template, "cinema")) {
                    // Cinema results pick a brand instead of a category.
                    if (CollectionUtils.isEmpty(brands)) {
                        categoryFragment = null;
                    } else {
                        categoryFragment = new CinemaBrandDialogFragment();
                        bundle.putString("popup", "brand");
                        bundle.putLong("currentSortItem", sortItem);
                        // The brands go through the Bundle as a Gson JSON string. The receiving
                        // fragment has to read the same shape back.
                        bundle.putString("brands", GsonProvider.gson.toJson(brands));
                        categoryFragment.setArguments(bundle);
                    }
                } else {
                    SearchCategorySelectorFragment selectorFragment = new SearchCategorySelectorFragment();
                    long childId;
                    if (view != null && view.getTag() != null && view.getTag() instanceof CategoryResult.Category) {
                        CategoryResult.Category tag = (CategoryResult.Category) view.getTag();
                        if (tag.id != null) {
                            childId = tag.id;
                        } else {
                            childId = -1L;
                        }
                        // Worked example: a tag with id 12 and a null groupId gives groupId 12 and
                        // childId 12. Id 12 with groupId 5 gives groupId 5 and childId 12. A null
                        // id with groupId -1 gives -1 for both.
                        groupId = tag.groupId != null && tag.groupId.longValue() != -1L ? tag.groupId.longValue() : childId;
                    } else {
                        // Without a Category tag on the view, groupId keeps the categoryId field.
                        // childId comes from the query's category id, or from that same field when
                        // there is no query.
                        childId = query != null ? query.getCategoryId().longValue() : groupId;
                    }
                    // Index 0 is the checked group and index 1 is the checked child. Both are
                    // passed to the popup so it opens with the current choice marked.
                    int[] checkedPositions = selector.getCheckedPositions(groupId, childId);
                    bundle.putString("popup", "category");
                    bundle.putInt("checkedGroup", checkedPositions[0]);
                    bundle.putInt("checkedChild", checkedPositions[1]);
                    // Categories and counts are also sent as JSON strings, under keys the selector
                    // fragment reads.
                    bundle.putString("Categories", GsonProvider.gson.toJson(selector.categories));
                    bundle.putString("CountMap", GsonProvider.gson.toJson(selector.getCountMap()));
                    bundle.putString("tag", "category");
                    categoryFragment = selectorFragment;
                    categoryFragment.setArguments(bundle);
                }
            }
            // The selector block is set as the popup's listener before the popup is shown, so it
            // receives the popup's events from the start.
            if (categoryFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) categoryFragment).setListener(fragment.selectorBlock);
            }
            if (categoryFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                // Because the popup is on the back stack, pressing back reverses this transaction
                // instead of leaving the screen.
                ft.addToBackStack("category");
                ft.b(R.id.search_select_fragment, categoryFragment, "category").d();
            }
        }
    }

    public static boolean setAreaTitleSet(SearchResultFragment fragment, boolean areaTitleSet) {
        fragment.areaTitleSet = areaTitleSet;
        return areaTitleSet;
    }

    public static SearchResult getSearchResult(SearchResultFragment fragment) {
        return fragment.searchResult;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearReloadFlag(SearchResultFragment fragment, boolean value) {
        fragment.reloadFlag = false;
        return false;
    }

    public static SortSelector getSortSelector(SearchResultFragment fragment) {
        return fragment.sortSelector;
    }

    public static boolean checkCinemaMode(SearchResultFragment fragment) {
        return fragment.isCinemaMode();
    }

    public static String getBusinessTemplate(SearchResultFragment fragment) {
        return fragment.businessTemplate;
    }

    /**
     * This toggles the area popup, the same way the category popup is toggled.
     */
    public static void showAreaSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "b1f60d54b4b6d398888a4f09bc94d6a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "b1f60d54b4b6d398888a4f09bc94d6a3", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().c();
        } catch (Exception ignored) {
            return;
        }
        Fragment areaFragment = fragment.getChildFragmentManager().findFragmentByTag("area");
        if (areaFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().a(areaFragment).d();
        } else {
            Context context = fragment.getContext();
            AreaSelector selector = fragment.areaSelector;
            Query query = fragment.query;
            View view = fragment.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA);
            long areaId = fragment.areaId;
            if (PatchProxy.isSupport(new Object[]{context, selector, query, view, new Long(areaId)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "0c0af6b5bd6b6d2edbca4c7bbcc90555", 4611686018427387904L, new Class[]{Context.class, AreaSelector.class, Query.class, View.class, Long.TYPE}, Fragment.class)) {
                areaFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{context, selector, query, view, new Long(areaId)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "0c0af6b5bd6b6d2edbca4c7bbcc90555", new Class[]{Context.class, AreaSelector.class, Query.class, View.class, Long.TYPE}, Fragment.class);
            } else if (context != null && selector != null && query != null) {
                int[] checkedPositions = SelectorFragmentFactory.getAreaCheckedPositions(context, selector, query, view, areaId);
                SearchAreaSelectorFragment selectorFragment;
                // Fewer than two checked positions means there is no group and child to mark, and
                // no popup is shown.
                if (checkedPositions != null && checkedPositions.length >= 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("popup", "area");
                    bundle.putInt("checkedGroup", checkedPositions[0]);
                    bundle.putInt("checkedChild", checkedPositions[1]);
                    selectorFragment = new SearchAreaSelectorFragment();
                    selectorFragment.setArguments(bundle);
                    // When redirected, the area selector is assigned by the redirect instead of by
                    // the two branches below.
                    if (PatchProxy.isSupport(new Object[]{selector}, selectorFragment, SearchAreaSelectorFragment.changeQuickRedirect, false, "338353d40713fb458efae45799845494", 4611686018427387904L, new Class[]{AreaSelector.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{selector}, selectorFragment, SearchAreaSelectorFragment.changeQuickRedirect, false, "338353d40713fb458efae45799845494", new Class[]{AreaSelector.class}, Void.TYPE);
                    } else if (selector == null) {
                        selectorFragment.areaSelector = new AreaSelector();
                    } else {
                        selectorFragment.areaSelector = selector;
                    }
                } else {
                    selectorFragment = null;
                }
                areaFragment = selectorFragment;
            } else {
                areaFragment = null;
            }
            if (areaFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) areaFragment).setListener(fragment.selectorBlock);
            }
            if (areaFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("area");
                ft.b(R.id.search_select_fragment, areaFragment, "area").d();
            }
        }
    }

    public static String getDistrictName(SearchResultFragment fragment) {
        return fragment.districtName;
    }

    public static String getCorrectedKeyword(SearchResultFragment fragment) {
        return fragment.correctedKeyword;
    }

    public static long fetchCityId(SearchResultFragment fragment) {
        return fragment.getCityId2();
    }

    /**
     * This toggles the sort popup. It needs a query or an override query to open.
     */
    public static void showSortSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "4998795b03f9f7b6fc46e9ae4a97feda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "4998795b03f9f7b6fc46e9ae4a97feda", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().c();
        } catch (Exception e) {
            return;
        }
        Fragment sortFragment = fragment.getChildFragmentManager().findFragmentByTag("sort");
        if (sortFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().a(sortFragment).d();
        } else {
            Query query = fragment.query;
            Query overrideQuery = fragment.overrideQuery;
            String template = fragment.businessTemplate;
            // The current sort item is passed so the popup opens with it selected.
            long sortId = fragment.sortId;
            if (PatchProxy.isSupport(new Object[]{query, overrideQuery, template, new Long(sortId)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "c33bf8ca7642a0c788e49bdca982e729", 4611686018427387904L, new Class[]{Query.class, Query.class, String.class, Long.TYPE}, Fragment.class)) {
                sortFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{query, overrideQuery, template, new Long(sortId)}, null, SelectorFragmentFactory.changeQuickRedirect, true, "c33bf8ca7642a0c788e49bdca982e729", new Class[]{Query.class, Query.class, String.class, Long.TYPE}, Fragment.class);
            } else if (query == null && overrideQuery == null) {
                sortFragment = null;
            } else {
                sortFragment = new SearchSortSelectorFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_search", true);
                bundle.putBoolean("isAllTab", true);
                // When both queries are set, the override query wins. At least one of them is
                // non-null here because of the check above.
                Query searchQuery = overrideQuery != null ? overrideQuery : query;
                // The cinema template always sends 99 here, whatever category the query holds.
                bundle.putLong("category", TextUtils.equals(template, "cinema") ? 99L : searchQuery.getCategoryId().longValue());
                bundle.putString("template", template);
                bundle.putLong("currentSortItem", sortId);
                bundle.putString("tag", "sort");
                bundle.putString("popup", "sort");
                sortFragment.setArguments(bundle);
            }
            if (sortFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) sortFragment).setListener(fragment.selectorBlock);
            }
            if (sortFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("sort");
                ft.b(R.id.search_select_fragment, sortFragment, "sort").d();
            }
        }
    }

    /**
     * This toggles the basic filter popup. The factory decides whether a fragment is built, and a
     * null result opens nothing.
     */
    public static void showFilterSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "4e29deb7b680c3d0aedbd90d72bd66ff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "4e29deb7b680c3d0aedbd90d72bd66ff", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().c();
        } catch (Exception e) {
            return;
        }
        Fragment filterFragment = fragment.getChildFragmentManager().findFragmentByTag("filter");
        if (filterFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().a(filterFragment).d();
        } else {
            filterFragment = SelectorFragmentFactory.createFilterFragment(fragment.filterBlock, fragment.query, fragment.keyword, fragment.businessTemplate, fragment.selectedFilterKeys, fragment.filterSelectionId, -1);
            if (filterFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) filterFragment).setListener(fragment.selectorBlock);
            }
            if (filterFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("filter");
                ft.b(R.id.search_select_fragment, filterFragment, "filter").d();

            }
        }

    }

    /**
     * This toggles the advanced filter popup and then records the click under the advanced filter
     * name.
     */
    public static void showAdvancedFilterSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "5da001ba1b31898baa96fcd2ead63636", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "5da001ba1b31898baa96fcd2ead63636", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().c();
        } catch (Exception e) {
            return;
        }
        Fragment filterFragment = fragment.getChildFragmentManager().findFragmentByTag("filterv2");
        if (filterFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().a(filterFragment).d();
        } else {
            // This differs from showFilterSelector only in the advanced filter block, the
            // "filterv2" tag and the last argument. The two popups are tracked as separate
            // fragments.
            filterFragment = SelectorFragmentFactory.createFilterFragment(fragment.advancedFilterBlock, fragment.query, fragment.keyword, fragment.businessTemplate, fragment.selectedFilterKeys, fragment.filterSelectionId, 2);
            if (filterFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) filterFragment).setListener(fragment.selectorBlock);
            }
            if (filterFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("filterv2");
                ft.b(R.id.search_select_fragment, filterFragment, "filterv2").d();

            }
        }
        // This runs after every call that gets past the c() check. That includes calls that close
        // an open popup or that build no fragment.
        SearchTracker.trackAdvancedFilterClick(fragment.getContext(), fragment.advancedFilterName);
    }
}
