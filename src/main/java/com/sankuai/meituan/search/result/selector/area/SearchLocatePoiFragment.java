/*
 * Lets the user pick a point of interest for a search area and returns the choice to the host
 * activity as its result. On view creation it builds a list made of a locate header, up to two
 * remembered picks stored as JSON in shared preferences, and nearby results loaded through loader
 * 10. A second list shows keyword matches that loadSuggestions fetches through loader 11. Location
 * requests go through the city controller, and LocationCallback picks the loader path or a direct
 * API call depending on whether the request was automatic or started by the locate button. Each
 * method first asks PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch,
 * and skips its own body when that check succeeds.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.view.RecyclerViewCompat;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseFragment;
import com.sankuai.android.spawn.base.PointsLoopView;
import com.sankuai.android.spawn.locate.LocationCache;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.android.ui.widget.SnackbarToast;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.area.adapter.AreaAdapter;
import com.sankuai.meituan.search.result.selector.area.adapter.AreaItemDecoration;
import com.sankuai.meituan.search.result.selector.area.adapter.PoiListAdapter;
import com.sankuai.meituan.search.result.selector.area.adapter.PoiSelectListener;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;
import com.sankuai.meituan.search.retrofit2.SearchApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLocatePoiFragment extends BaseFragment implements PoiSelectListener {

    /**
     * Read by every PatchProxy.isSupport check in this class; the inner classes declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Header row of the history list. Its text and loop animation show locating progress, and it
     * is disabled while a tapped location request is running.
     */
    private PointsLoopView locateButton;

    private RecyclerViewCompat nearbyHistoryList;
    private RecyclerView suggestionList;

    /**
     * Flat list handed to historyAdapter, mixing section title strings with PoiInfo items;
     * refreshList rebuilds it from scratch each time.
     */
    private List<Object> listItems;
    /**
     * Picks remembered across sessions, newest first, capped at two entries by updateLocal.
     */
    private List<SearchPoiModel.PoiInfo> localHistory;
    private AreaAdapter historyAdapter;
    /**
     * Shows the keyword suggestions delivered to the CITY loader callback.
     */
    PoiListAdapter suggestionAdapter;
    /**
     * Latest nearby results; each successful NEARBY load replaces the whole list.
     */
    private List<SearchPoiModel.PoiInfo> nearbyPois;

    private View noAddressView;
    private View networkErrorView;
    /**
     * Wraps the suggestion list and its no-result and error views; tapping it only hides the
     * keyboard.
     */
    View suggestionContainer;

    private LocationCache locator;
    private ICityController cityController;
    /**
     * A single CITY-typed callback is reused for every suggestion load on loader 11, while each
     * nearby load gets a fresh NEARBY callback.
     */
    private PoiLoaderCallback searchLoaderCallback;
    private SharedPreferences historyPrefs;

    /**
     * Page size sent with nearby loads on loader 10. Suggestion loads send none, so onCreateCall
     * falls back to -1 for them.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * CITY and NEARBY select the loader callback's behaviour and are also sent to the API as the
     * request type. GENERAL is sent as the scenario of suggestion loads.
     */
    private static final String CITY = "CITY";
    private static final String NEARBY = "NEARBY";
    private static final String GENERAL = "GENERAL";

    /**
     * Preference file and key under which localHistory is stored as a JSON array.
     */
    private static final String SEARCH_POI_HISTORY = "sharedpreference_search_poi_history";
    private static final String SEARCH_POI_LOCAL_HISTORY = "search_poi_local_history_list";
    private LinearLayout searchLayout;
    private MtEditTextWithClearButton searchEditText;
    private TextView searchButton;
    /**
     * Created in initListData and attached in initSearchRelative, so those two methods must run in
     * that order.
     */
    private TextWatcher searchTextWatcher;

    /**
     * Shared by both lists, so any scroll state change in either list hides the soft keyboard.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * One instance serves every location request; requestLocation sets its autoSearch flag before
     * each one.
     */
    private LocationCallback locationCallback;

    public SearchLocatePoiFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "070d7eae33bf9ea334971f38521552f3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "070d7eae33bf9ea334971f38521552f3", new Class[0], Void.TYPE);
        } else {
            // The collections, scroll listener and location callback are created once, with the
            // fragment, so every later step can rely on them being non-null.
            listItems = new ArrayList<Object>();
            localHistory = new ArrayList<>();
            nearbyPois = new ArrayList<>();
            scrollListener = new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "49c107b8f19e80203bfc23611d9f9716", 4611686018427387904L, new Class[]{RecyclerView.class, int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "49c107b8f19e80203bfc23611d9f9716", new Class[]{RecyclerView.class, int.class}, Void.TYPE);
                        return;
                    }
                    // Runs on every state change, including the start of a drag, so the keyboard
                    // goes away as soon as either list begins to scroll.
                    SearchLocatePoiFragment.this.hideInputMethod();
                    super.onScrollStateChanged(recyclerView, newState);
                }
            };
            locationCallback = new LocationCallback();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static SearchLocatePoiFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "534cf1c20cc4068f621b754316f7f672", 4611686018427387904L, new Class[0], SearchLocatePoiFragment.class)) {
            return (SearchLocatePoiFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "534cf1c20cc4068f621b754316f7f672", new Class[0], SearchLocatePoiFragment.class);
        }
        Bundle args = new Bundle();
        SearchLocatePoiFragment fragment = new SearchLocatePoiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b270694232c15d6b0f6084a588fe2b55", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b270694232c15d6b0f6084a588fe2b55", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The layout must contain both recycler views and the suggestion container, no-result and
        // error views that initList looks up.
        return inflater.inflate(R.layout.search_selector_area_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "89ba9771e74fc96c00766cce99aac50a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "89ba9771e74fc96c00766cce99aac50a", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Order matters here. initList creates the lists and adapters that initLocateButton and
        // refreshList use. initListData creates historyPrefs and the text watcher, which
        // initSearchRelative and initLocalHistory then need.
        initList(view);
        initLocateButton();
        initListData();
        initSearchRelative();
        initLocalHistory();
    }

    /**
     * Connects both recycler views to their adapters and registers this fragment as the selection
     * listener of both, so a tap in either list ends in onPoiSelected.
     */
    private void initList(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f200414ac42bab9ff3c1ea67756c86a8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f200414ac42bab9ff3c1ea67756c86a8", new Class[]{View.class}, Void.TYPE);
            return;
        }
        nearbyHistoryList = (RecyclerViewCompat) view.findViewById(R.id.search_selector_history_nearby_recyclerview);
        suggestionList = (RecyclerView) view.findViewById(R.id.search_selector_suggestion_recyclerview);
        nearbyHistoryList.addOnScrollListener(scrollListener);
        suggestionList.addOnScrollListener(scrollListener);
        historyAdapter = new AreaAdapter(getActivity());
        nearbyHistoryList.setAdapter2(historyAdapter);
        nearbyHistoryList.addItemDecoration(new AreaItemDecoration());
        suggestionAdapter = new PoiListAdapter(getActivity());
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionList.addItemDecoration(new AreaItemDecoration());
        historyAdapter.selectListener = this;
        suggestionAdapter.selectListener = this;
        suggestionContainer = view.findViewById(R.id.search_selector_suggestion_container);
        noAddressView = view.findViewById(R.id.search_selector_suggestion_none_addr);
        networkErrorView = view.findViewById(R.id.search_selector_suggestion_network_error);
        // Tapping blank space in the suggestion area hides the keyboard through onSearchClick.
        suggestionContainer.setOnClickListener(clicked -> onSearchClick(this, clicked));
    }

    /**
     * Inflates the locate row with nearbyHistoryList as its layout parent, without attaching it.
     * The row is then passed under the key header_locate to nearbyHistoryList.a, and a view event
     * is logged.
     */
    private void initLocateButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "557236f0cab18da8a3b99dd06c1b1304", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "557236f0cab18da8a3b99dd06c1b1304", new Class[0], Void.TYPE);
            return;
        }
        View locate = LayoutInflater.from(getActivity()).inflate(R.layout.search_selector_area_locate_button_item, nearbyHistoryList, false);
        locateButton = (PointsLoopView) locate.findViewById(R.id.search_selector_area_locate_text);
        locateButton.setOnClickListener(clicked -> onLocateClick(this, clicked));
        nearbyHistoryList.a("header_locate", locate);
        Map<String, Object> valMap = new HashMap<>();
        valMap.put("position", getString(R.string.search_selector_area_locate_current_poi));
        // The event carries the localized current-position label as its position value;
        // onLocateClick logs the same label with its click event.
        com.meituan.android.common.statistics.utils.StatisticsUtils.mgeViewEvent("b_52596ibo", valMap);
    }

    /**
     * Creates the CITY callback, the preferences and the text watcher, and resolves the location
     * cache and city controller singletons. It then starts an automatic location request whose
     * result fills the nearby section.
     */
    private void initListData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed777d3e35db705f858efd71e8ddb0e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed777d3e35db705f858efd71e8ddb0e1", new Class[0], Void.TYPE);
            return;
        }

        searchLoaderCallback = new PoiLoaderCallback(getActivity(), CITY);
        // MODE_PRIVATE keeps the history file readable only by this app.
        historyPrefs = getActivity().getSharedPreferences(SEARCH_POI_HISTORY, Context.MODE_PRIVATE);
        searchTextWatcher = new SearchTextWatcher(this);

        locator = LocationCacheSingleton.getInstance();
        cityController = CityControllerSingleton.getInstance();
        // With autoSearch true, both a successful and a failed location request load the nearby
        // list through loader 10. Without location permission, the list is loaded with an empty
        // location string.
        requestLocation(true);
    }

    /**
     * The search bar is part of the host activity's layout and is found through the window's decor
     * view. This fragment therefore needs an activity that provides search_layout with search and
     * search_edit children. The bar's button is wired to onClearClick, which closes the picker.
     */
    private void initSearchRelative() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c747e553014d97f050eb743ac47c530", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c747e553014d97f050eb743ac47c530", new Class[0], Void.TYPE);
            return;
        }
        searchLayout = (LinearLayout) getActivity().getWindow().getDecorView().findViewById(R.id.search_layout);
        searchButton = (TextView) searchLayout.findViewById(R.id.search);
        searchEditText = (MtEditTextWithClearButton) searchLayout.findViewById(R.id.search_edit);
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchButton.setOnClickListener(clicked -> onClearClick(this, clicked));
        setSearchButtonVisible(true);
    }

    /**
     * The search button and the action bar's Up arrow are shown in turn: true shows and enables
     * the button and hides Up, and false does the reverse.
     */
    private void setSearchButtonVisible(boolean status) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7f7c571ba9f5ad1d913ed7c7f2c9173c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7f7c571ba9f5ad1d913ed7c7f2c9173c", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        searchButton.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
        searchButton.setClickable(status);
        this.getActionBar().setDisplayHomeAsUpEnabled(!status);
    }

    /**
     * Must run after initList, because refreshList hands the restored entries to historyAdapter.
     * Reading happens only when the key exists, so on a first run localHistory stays empty and the
     * list is not refreshed.
     */
    private void initLocalHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9095fb1ce6e68446bfcb02179a18989", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9095fb1ce6e68446bfcb02179a18989", new Class[0], Void.TYPE);
            return;
        }
        if (historyPrefs.contains(SEARCH_POI_LOCAL_HISTORY)) {
            List<SearchPoiModel.PoiInfo> localHistoryPrefs = new Gson().fromJson(historyPrefs.getString(SEARCH_POI_LOCAL_HISTORY, ""), new TypeToken<List<SearchPoiModel.PoiInfo>>() {
            }.getType());
            localHistory.addAll(localHistoryPrefs);
            refreshList();
        }
    }

    /**
     * If either fine or coarse location permission is granted (0 is
     * PackageManager.PERMISSION_GRANTED), the city controller is asked for a location and answers
     * through locationCallback. Without permission, an automatic request still loads nearby
     * results with an empty location, while a tapped request reports failure at once.
     */
    private void requestLocation(boolean autoSearch) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(autoSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "416072cd8e56044c38c620a3d7ff7ed5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(autoSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "416072cd8e56044c38c620a3d7ff7ed5", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ActivityCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Set before the request because the shared callback reads the flag only when the
            // answer arrives.
            locationCallback.autoSearch = autoSearch;
            cityController.requestLocateCityId(getActivity(), locationCallback);
        } else if (autoSearch) {
            loadNearbyPoisOf("");
        } else {
            showLocateFailed();
        }
    }

    /**
     * Puts the locate button back into a tappable failed state and shows a snackbar. It is reached
     * when a tapped request has no permission, or when it fails with no cached location.
     */
    void showLocateFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae3123b35c6c7fe8b8577954da3b6ef0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae3123b35c6c7fe8b8577954da3b6ef0", new Class[0], Void.TYPE);
            return;
        }
        // Stopping the loop first keeps the animation from overwriting the failure text.
        locateButton.stopLoop();
        locateButton.setText(R.string.search_selector_area_locate_failed);
        locateButton.setEnabled(true);
        new SnackbarToast(locateButton, getString(R.string.search_selector_area_locate_failed_toast), -1).show();
    }

    /**
     * Rebuilds the history list from localHistory and nearbyPois. Work is skipped once the
     * fragment is detached, because getString needs an attached context.
     */
    private void refreshList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eda61c070130a3614edf606af564523a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eda61c070130a3614edf606af564523a", new Class[0], Void.TYPE);
            return;
        }
        if (!isAdded() || getActivity() == null) {
            return;
        }
        listItems.clear();
        // An index of -1 tells the adapter that a section is absent. Example: 2 history picks and
        // 3 nearby results give [history title, h1, h2, nearby title, n1, n2, n3] with title
        // indices 0 and 3. With no history, the nearby title lands at 0 and the history index
        // stays -1. With neither section, the adapter gets an empty list and -1 for both indices.
        int historyTitleIndex = -1;
        int nearbyTitleIndex = -1;
        if (!CollectionUtils.isEmpty(localHistory)) {
            historyTitleIndex = listItems.size();
            listItems.add(getString(R.string.search_selector_area_locate_history_title));
            listItems.addAll(localHistory);
        }
        if (!CollectionUtils.isEmpty(nearbyPois)) {
            nearbyTitleIndex = listItems.size();
            listItems.add(getString(R.string.search_selector_area_locate_nearby_title));
            listItems.addAll(nearbyPois);
        }
        historyAdapter.setItems(listItems, historyTitleIndex, nearbyTitleIndex);
    }

    /**
     * Hides the keyboard from whichever view in the activity has focus. With no focused view there
     * is no window token, so nothing happens.
     */
    private void hideInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a6284b1e7b08c463929426dcaee3993", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a6284b1e7b08c463929426dcaee3993", new Class[0], Void.TYPE);
            return;
        }
        if (!isAdded() || getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loader 11 carries keyword suggestions and loader 10 carries nearby results. Destroying both
     * keeps a result that is still in flight from reaching its callback after the picker closes.
     */
    private void destroyLoaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd8f5e7431fd98359b260b1eebc64f9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd8f5e7431fd98359b260b1eebc64f9a", new Class[0], Void.TYPE);
            return;
        }
        getLoaderManager().destroyLoader(11);
        getLoaderManager().destroyLoader(10);
    }

    /**
     * Called by either adapter when an item is tapped. The history is saved before returnPoiResult
     * finishes the activity, and nothing happens once the fragment is detached.
     */
    @Override
    public final void onPoiSelected(SearchPoiModel.PoiInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "f306df5a129518344d8f87e56f98a1d2", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "f306df5a129518344d8f87e56f98a1d2", new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE);
            return;
        }
        FragmentActivity activity = getActivity();
        if (!isAdded() || activity == null) {
            return;
        }
        updateLocal(info);
        returnPoiResult(info);
    }

    /**
     * Moves the pick to the front of localHistory, keeps at most two entries and writes the list
     * back as JSON. Example: [A, B] with C picked becomes [C, A, B] and then [C, A]; with B picked
     * it becomes [B, A]. A null pick changes nothing.
     */
    private void updateLocal(SearchPoiModel.PoiInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "875dcadf6a82a289d677f234767d639d", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "875dcadf6a82a289d677f234767d639d", new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE);
            return;
        }
        if (info != null) {
            for (int i = 0; i < localHistory.size(); i++) {
                if (TextUtils.equals(localHistory.get(i).id, info.id)) {
                    localHistory.remove(i);
                }
            }
            localHistory.add(0, info);
            if (localHistory.size() > 2) {
                localHistory = localHistory.subList(0, 2);
            }

            // hasExposed is cleared on every stored entry before saving, so restored entries start
            // with the flag false.
            for (SearchPoiModel.PoiInfo poi : localHistory) {
                poi.hasExposed = false;
            }

            String information = new Gson().toJson(localHistory, new TypeToken<List<SearchPoiModel.PoiInfo>>() {
            }.getType());
            // apply writes to disk asynchronously, so saving does not hold up the tap that also
            // finishes the activity.
            historyPrefs.edit().putString(SEARCH_POI_LOCAL_HISTORY, information).apply();
        }
    }

    /**
     * The choice travels back on the activity's own launch intent, so any extras that intent
     * already carries are returned as well. The location passes through convertPoiLocation, so
     * "x,y" comes back as "y,x", and a value that does not split into exactly two parts comes back
     * empty.
     */
    private void returnPoiResult(SearchPoiModel.PoiInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "a524c2889db55f3090a03b04f62e8da3", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "a524c2889db55f3090a03b04f62e8da3", new Class[]{SearchPoiModel.PoiInfo.class}, Void.TYPE);
            return;
        }
        Intent intent = getActivity().getIntent();
        intent.putExtra("select_poi_name", info.name);
        intent.putExtra("select_poi_location", convertPoiLocation(info.location));
        // The host activity's caller receives result code 1003 together with the name and location
        // extras.
        getActivity().setResult(1003, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d313a7dc1fcdb9664241746e71e8ff4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d313a7dc1fcdb9664241746e71e8ff4", new Class[0], Void.TYPE);
            return;
        }
        // Stops the locate button's loop animation so it does not keep running after the fragment
        // is destroyed.
        super.onDestroy();
        locateButton.stopLoop();
    }

    /**
     * Loads up to PAGE_SIZE nearby POIs with an empty keyword through loader 10, and an empty
     * location is sent as it is. restartLoader drops any earlier load on that id, and the fresh
     * NEARBY callback routes the result into nearbyPois and refreshList.
     */
    private void loadNearbyPoisOf(String location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "a094123c9309ed09aa2eafc1cffeaf44", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "a094123c9309ed09aa2eafc1cffeaf44", new Class[]{String.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "");
        bundle.putString("scenario", "WAIMAI");
        bundle.putInt("pagesize", PAGE_SIZE);
        bundle.putString("location", location);
        getLoaderManager().restartLoader(10, bundle, new PoiLoaderCallback(getActivity(), NEARBY));
    }

    /**
     * Searches by keyword through loader 11 using the shared CITY callback. Passing null to
     * formatLocation makes it use the cached location, or an empty string when there is none. No
     * page size goes into the bundle.
     */
    void loadSuggestions(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, "de03addbfbb5513a826b7324e90b6e41", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, "de03addbfbb5513a826b7324e90b6e41", new Class[]{String.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("scenario", GENERAL);
        bundle.putString("location", formatLocation((Location) null));
        getLoaderManager().restartLoader(11, bundle, searchLoaderCallback);
    }

    /**
     * Serves tapped location requests. Instead of using a loader, it enqueues a direct API call
     * for one NEARBY result in the WAIMAI scenario for the current city and hands the response to
     * SearchPoiCallback.
     */
    private void loadNearbyByLocation(String location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "6f3457e0df5b6b011fc027b0ef3e1ee3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "6f3457e0df5b6b011fc027b0ef3e1ee3", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!isAdded() || getActivity() == null) {
            return;
        }
        SearchApiClient.getInstance(getActivity()).fetchAreaPoiSuggestions("", location, cityController.getCityName(), "NEARBY", "WAIMAI", 1).enqueue(new SearchPoiCallback(this));
    }

    /**
     * Sets the suggestion list, the no-result view and the network-error view independently. The
     * CITY loader callback always passes exactly one true flag.
     */
    void setResultVisibility(boolean nearby, boolean noResult, boolean networkError) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(nearby ? (byte) 1 : (byte) 0), Byte.valueOf(noResult ? (byte) 1 : (byte) 0), Byte.valueOf(networkError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "27fd783185c24584e9d341d55840625b", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(nearby ? (byte) 1 : (byte) 0), Byte.valueOf(noResult ? (byte) 1 : (byte) 0), Byte.valueOf(networkError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "27fd783185c24584e9d341d55840625b", new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        suggestionList.setVisibility(nearby ? View.VISIBLE : View.GONE);
        noAddressView.setVisibility(noResult ? View.VISIBLE : View.GONE);
        networkErrorView.setVisibility(networkError ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns "longitude,latitude"; for example, longitude 116.4 and latitude 39.9 give
     * "116.4,39.9". A null argument falls back to the location cache, and an empty string means
     * neither source had a location.
     */
    private String formatLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "8b36c107a73265214ccd84ca3e3cd5cf", 4611686018427387904L, new Class[]{Location.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "8b36c107a73265214ccd84ca3e3cd5cf", new Class[]{Location.class}, String.class);
        }
        String format = "";
        if (location != null) {
            format = location.getLongitude() + "," + location.getLatitude();
        } else {
            Location tmp = locator.getCachedLocation();
            if (tmp != null) {
                format = tmp.getLongitude() + "," + tmp.getLatitude();
            }
        }
        return format;
    }

    // Swaps the two comma-separated coordinates of a POI location string.
    private String convertPoiLocation(String location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "b763fdc178884a08523616004f51fd06", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "b763fdc178884a08523616004f51fd06", new Class[]{String.class}, String.class);
        }
        // Example: "116.4,39.9" becomes "39.9,116.4"; null, "116.4" or "1,2,3" give an empty
        // string.
        String format = "";
        if (location != null) {
            String[] array = location.split(",");
            if (array.length == 2) {
                format = array[1] + "," + array[0];
            }
        }
        return format;
    }

    /**
     * Receives the city controller's answer and picks the follow-up by autoSearch. Automatic
     * requests feed the loader-based nearby section, and tapped requests go to
     * loadNearbyByLocation.
     */
    private final class LocationCallback implements ICityController.OnRequestLocationFinishCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean autoSearch;

        private LocationCallback() {
            if (PatchProxy.isSupport(new Object[]{SearchLocatePoiFragment.this}, this, changeQuickRedirect, false, "882acce8fead9cbd5713c0cc89cc9579", 6917529027641081856L, new Class[]{SearchLocatePoiFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchLocatePoiFragment.this}, this, changeQuickRedirect, false, "882acce8fead9cbd5713c0cc89cc9579", new Class[]{SearchLocatePoiFragment.class}, Void.TYPE);
            } else {
                // Starts true; requestLocation overwrites it before every request.
                autoSearch = true;
            }
        }

        @Override
        public final void onRequestLocationSucceeded(Location location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "9b9842dae50183974ef7cb22c0648b39", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "9b9842dae50183974ef7cb22c0648b39", new Class[]{Location.class}, Void.TYPE);
                return;
            }
            String locationString = formatLocation(location);
            if (autoSearch) {
                loadNearbyPoisOf(locationString);
            } else {
                loadNearbyByLocation(locationString);
            }
        }

        @Override
        public final void onRequestLocationFailed() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5dbd7ffd4e6075fd5dbae0c6549c876", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5dbd7ffd4e6075fd5dbae0c6549c876", new Class[0], Void.TYPE);
                return;
            }
            // On failure the cached location is tried instead. An automatic request loads nearby
            // results even when the cache is empty, while a tapped request with no cached location
            // reports failure on the button.
            String locationString = formatLocation((Location) null);
            if (autoSearch) {
                loadNearbyPoisOf(locationString);
            } else {
                if (TextUtils.isEmpty(locationString)) {
                    showLocateFailed();
                } else {
                    loadNearbyByLocation(locationString);
                }
            }
        }
    }

    /**
     * Builds the suggestion API call from the loader bundle and routes the result by type. CITY
     * results go to the suggestion list and NEARBY results go to the nearby section.
     */
    private final class PoiLoaderCallback extends CallLoaderCallbacks<SearchPoiModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;

        public PoiLoaderCallback(Context context, String type) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchLocatePoiFragment.this, context, type}, this, changeQuickRedirect, false, "f82cbf1533d3513cc4777495d1d1bd1f", 6917529027641081856L, new Class[]{SearchLocatePoiFragment.class, Context.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchLocatePoiFragment.this, context, type}, this, changeQuickRedirect, false, "f82cbf1533d3513cc4777495d1d1bd1f", new Class[]{SearchLocatePoiFragment.class, Context.class, String.class}, Void.TYPE);
            } else {
                // This class is only ever created with CITY or NEARBY, the two cases the switch in
                // onSuccess handles.
                this.type = type;
            }
        }

        @Override
        public final Call<SearchPoiModel> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "bf9ea0cc32461318c6298e85db8e7b9f", 4611686018427387904L, new Class[]{int.class, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "bf9ea0cc32461318c6298e85db8e7b9f", new Class[]{int.class, Bundle.class}, Call.class);
            }
            // A missing location reads as empty and a missing page size as -1. The city name is
            // read when the call is created, so the request uses the city current at that moment.
            String keyword = bundle.getString("keyword");
            String scenario = bundle.getString("scenario");
            String location = bundle.getString("location", "");
            int pageSize = bundle.getInt("pagesize", -1);
            String cityName = cityController.getCityName();
            return SearchApiClient.getInstance(SearchLocatePoiFragment.this.getActivity()).fetchAreaPoiSuggestions(keyword, location, cityName, type, scenario, pageSize);
        }

        @Override
        public final void onSuccess(Loader loader, SearchPoiModel data) {
            if (PatchProxy.isSupport(new Object[]{loader, data}, this, changeQuickRedirect, false, "eee9680a4c5356682944a3277b9e90e6", 4611686018427387904L, new Class[]{Loader.class, SearchPoiModel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, data}, this, changeQuickRedirect, false, "eee9680a4c5356682944a3277b9e90e6", new Class[]{Loader.class, SearchPoiModel.class}, Void.TYPE);
                return;
            }
            // A null body or a null result is handled exactly like a failed request.
            if (data == null || data.result == null) {
                onFailure(loader, (Throwable) null);
                return;
            }
            List<SearchPoiModel.PoiInfo> poiList = data.result.poiInfoList;
            if (!CollectionUtils.isEmpty(poiList)) {
                // The loop runs backwards so that removing an entry does not shift entries not yet
                // visited. Entries that are null or have an empty name are dropped; for example,
                // names [A, "", B] leave [A, B].
                for (int i = poiList.size() - 1; i >= 0; i--) {
                    SearchPoiModel.PoiInfo poi = poiList.get(i);
                    if (poi == null || TextUtils.isEmpty(poi.name)) {
                        poiList.remove(i);
                    }
                }
            }
            switch (type) {
                case CITY:
                    if (CollectionUtils.isEmpty(poiList)) {
                        setResultVisibility(false, true, false);
                    } else {
                        setResultVisibility(true, false, false);
                    }
                    // The adapter gets the filtered list even when it is empty or null, so stale
                    // suggestions are replaced.
                    suggestionAdapter.updateSuggestionList(poiList);
                    break;
                case NEARBY:
                    // The nearby list is cleared before refilling, so an empty or missing result
                    // removes the nearby section when refreshList runs.
                    nearbyPois.clear();
                    if (poiList != null) {
                        nearbyPois.addAll(poiList);
                    }
                    refreshList();
                    break;
            }
        }

        @Override
        public final void onFailure(Loader loader, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "162fa8961f1def73db92e37549946e01", 4611686018427387904L, new Class[]{Loader.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "162fa8961f1def73db92e37549946e01", new Class[]{Loader.class, Throwable.class}, Void.TYPE);
                return;
            }
            // Only suggestion loads show the network-error view; a failed nearby load leaves the
            // current nearby section unchanged.
            if (TextUtils.equals(CITY, this.type)) {
                setResultVisibility(false, false, true);
            }
        }
    }

    /**
     * Static helpers take the fragment as an explicit argument because the click lambdas pass this
     * to them; this one only hides the keyboard.
     */
    static void onSearchClick(SearchLocatePoiFragment searchLocatePoiFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "15b3b162233161f790230c34b8a4f392", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "15b3b162233161f790230c34b8a4f392", new Class[]{View.class}, Void.TYPE);
            return;
        }
        searchLocatePoiFragment.hideInputMethod();
    }

    /**
     * Shows the locating text and the loop animation, and disables the button so repeated taps
     * cannot stack requests. showLocateFailed is where the button is enabled again. It then starts
     * a tapped location request and logs a click event with the current-position label.
     */
    static void onLocateClick(SearchLocatePoiFragment searchLocatePoiFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "741ac2c11a5fb606315d08408eb08335", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "741ac2c11a5fb606315d08408eb08335", new Class[]{View.class}, Void.TYPE);
            return;
        }
        final FragmentActivity activity = searchLocatePoiFragment.getActivity();
        if (!searchLocatePoiFragment.isAdded() || activity == null) {
            return;
        }
        searchLocatePoiFragment.locateButton.setText(R.string.search_selector_area_locate_locating);
        searchLocatePoiFragment.locateButton.startLoop();
        searchLocatePoiFragment.locateButton.setEnabled(false);
        searchLocatePoiFragment.requestLocation(false);
        Map<String, Object> valMap = new HashMap<>();
        valMap.put("position", searchLocatePoiFragment.getString(R.string.search_selector_area_locate_current_poi));
        com.meituan.android.common.statistics.utils.StatisticsUtils.mgeClickEvent("b_dmafqpe1", valMap);
    }

    /**
     * Closes the picker from the search bar's button after tearing down pending loads and
     * resetting the search bar.
     */
    static void onClearClick(SearchLocatePoiFragment searchLocatePoiFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "31d43354a759d8d2c1d2e4cf255aa81c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, searchLocatePoiFragment, changeQuickRedirect, false, "31d43354a759d8d2c1d2e4cf255aa81c", new Class[]{View.class}, Void.TYPE);
            return;
        }
        final FragmentActivity activity = searchLocatePoiFragment.getActivity();
        if (!searchLocatePoiFragment.isAdded() || activity == null) {
            return;
        }
        searchLocatePoiFragment.destroyLoaders();
        searchLocatePoiFragment.setSearchButtonVisible(false);
        // The watcher is detached before the text is cleared, so setText("") is not reported to
        // it.
        searchLocatePoiFragment.searchEditText.removeTextChangedListener(searchLocatePoiFragment.searchTextWatcher);
        searchLocatePoiFragment.searchEditText.setText("");
        searchLocatePoiFragment.searchEditText.setCursorVisible(false);
        searchLocatePoiFragment.hideInputMethod();
        // For the two waimai module types the whole activity is finished. Otherwise only this
        // fragment is removed, using commitAllowingStateLoss so the removal does not throw if the
        // activity state has already been saved.
        String type = activity.getIntent().getStringExtra("search_module_type");
        if (TextUtils.equals(type, "waimai") || TextUtils.equals(type, "waimai_default")) {
            activity.finish();
        } else {
            searchLocatePoiFragment.getFragmentManager().beginTransaction().remove(searchLocatePoiFragment).commitAllowingStateLoss();
        }
    }

}
