/*
 * Runs a search home screen: an action-bar text box, tag clouds of nearby, hot-word and history
 * entries, a live suggestion list and an optional voice panel. Each of these ends either in a
 * keyword search or in a jump straight to a result page. onCreate reads the launch arguments,
 * onCreateView and onViewCreated bind the views and listeners, onStart starts the hot-word loader
 * and onResume puts the saved query back into the box. Three loader callbacks share the fragment's
 * fields: the suggestion request is restarted on each edit, hot words load on start and again when
 * a permission is granted, and voice correction starts after the recognizer's final result.
 * Keyword searches all pass through doSearchWithSuggestion, which runs only while searchPending is
 * true and then clears it, so each arming allows one launch.
 */
package com.sankuai.meituan.search.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.common.util.net.DeviceInfoProvider;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.msc.VoiceRecognizer;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.DeviceInfoProviderSingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseFragment;
import com.sankuai.android.spawn.locate.LocationCache;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.common.utils.NumberUtils;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.home.model.TagData;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.home.utils.SearchHotWordUtils;
import com.sankuai.meituan.search.home.view.TagCloudView;
import com.sankuai.meituan.search.home.voice.VoiceSearchView;
import com.sankuai.meituan.search.interfaces.SearchCallback;
import com.sankuai.meituan.search.model.home.SearchDefaultWordResult;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.retrofit2.SearchApiClient;
import com.sankuai.meituan.search.util.home.SearchDefaultWordCache;
import com.sankuai.meituan.search.utils.LayoutVisibilityObserver;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchUtils;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchFragmentV2 extends BaseFragment {
    /**
     * Read by the PatchProxy.isSupport checks at the top of this class's own methods. When a check
     * succeeds, the call goes to PatchProxy.accessDispatch with the same arguments and the method
     * body is skipped, so the code below each check runs only when no redirect is registered.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Separate ids let the three requests share one LoaderManager without clashing. restartLoader
     * with an id that is already in use replaces the running suggestion or voice-correction
     * request instead of adding a second one, so only the latest keyword's results are delivered.
     */
    private static final int LOADER_ID_SUGGESTION = 1;
    private static final int LOADER_ID_HOT_WORDS = 2;
    private static final int LOADER_ID_VOICE_CORRECT = 3;

    private TextView hotWordsTitle;


    private ImageView historyClearButton;


    private TextView nearbyTitle;

    /**
     * Parent of the nearby, hot-word and history blocks. renderHotWords empties it and adds those
     * same three views back in server order, and it is hidden whenever the suggestion list is
     * showing.
     */
    private LinearLayout mainContainer;

    private RelativeLayout historyContainer;
    private LinearLayout hotWordsContainer;
    private LinearLayout nearbyContainer;

    /**
     * All three clouds share tagClickListener, which tells them apart only by the segment type
     * string it receives.
     */
    private TagCloudView historyTagCloud;
    private TagCloudView hotWordsTagCloud;
    private TagCloudView nearbyTagCloud;

    private TextView historyTitle;



    /**
     * Shown in place of mainContainer while the box holds non-blank text. Its adapter is a
     * SuggestionAdapter, or null after the text is cleared.
     */
    private ListView suggestionListView;

    private Picasso picasso;
    private UserCenter userService;
    private LocationCache locationService;
    private ICityController cityController;
    private DeviceInfoProvider accountProvider;

    /**
     * Parcelable read from the "ste" argument and sent unchanged with every keyword search. A
     * businessCode other than DEFAULT_BUSINESS also replaces searchSource in onCreate.
     */
    private SearchTrackKey searchEntry;
    private LayoutVisibilityObserver speechHelper;
    private LayoutVisibilityObserver.VisibilityCallback speechCallback;

    private LoaderManager.LoaderCallbacks hotWordCallbacks;
    private LoaderManager.LoaderCallbacks voiceCorrectCallbacks;
    private LoaderManager.LoaderCallbacks suggestionCallbacks;


    /**
     * Stays -1 when the arguments carry no "search_cate". It is sent with searches and used in
     * word-type keys and tracking.
     */
    private long searchCate = -1L;
    /**
     * Set from the "search_from" argument in onActivityCreated. The value 1 also enables the
     * default hint in onViewCreated and finish-on-exit in updateFinishFlag.
     */
    private int searchFrom;
    /**
     * While this is DEFAULT_BUSINESS, word types are computed with SearchKeyBuilder.buildKey from
     * source, searchFrom and searchCate. Otherwise this business code is used as the word type
     * directly.
     */
    private int searchSource = SearchTrackKey.DEFAULT_BUSINESS;
    /**
     * Filled in by generateSearchId on each onStart and sent with hot-word, suggestion and search
     * requests.
     */
    private String searchId;

    /**
     * Text put back into the box on each onResume. It comes from the "search_key" argument, saved
     * state, result extras, typed text saved in onPause, and keyword searches other than tag
     * sources 1 and 3.
     */
    private String searchKey;
    /**
     * Keyword of the latest suggestion request, set in SuggestionLoader.onCreateCall and cleared
     * on every edit. Tracking calls pass it as the query that the shown suggestions belong to.
     */
    private String lastKeyword;
    /**
     * The "extSrcInfo" launch argument. It is restored into extSrcInfo only when a default-word
     * search falls back to a plain query.
     */
    private String initialExtSrcInfo;
    private String categoryName;
    /**
     * One-shot extra. A hot-word tag, a suggestion or the default-word fallback sets it, the next
     * keyword search attaches it when non-empty, and doSearchWithSuggestion resets it to empty
     * afterwards.
     */
    private String extSrcInfo;
    /**
     * globalId comes from the hot-word result and is attached only to source-1 searches.
     * globalIdWord comes from the cached default-word result; it is attached to source-6 searches
     * and appended with "_x" to default-word jump ids.
     */
    private String globalId = "";
    private String globalIdWord = "";

    private MtEditTextWithClearButton searchEdit;

    /**
     * True only when the searchreturn A/B strategy equals "a". It gates everything
     * updateFinishFlag does.
     */
    private boolean searchReturnEnabled;

    private List<TagData> historyTags;

    /**
     * Set when hot words arrive successfully. The next onStop sends one view event per tag cloud
     * and clears the flag, so each load is reported at most once.
     */
    private boolean historyDirty = false;

    /**
     * Left null when fine location was already granted at onActivityCreated. Otherwise it records
     * whether a rationale could be shown before the request, which onRequestPermissionsResult
     * compares with the answer after the request.
     */
    private Boolean locationPermissionAsked;

    /**
     * Read only after setupVoiceSearchView has run, and false otherwise. This is why the
     * voiceSearchView accesses it guards never run without a panel. When true, the panel hides
     * while suggestions show and reappears when the text is cleared.
     */
    private boolean voiceGroupEnabled;
    private RecognizerListener recognizerListener;
    private VoiceRecognizer speechEngine;

    private VoiceSearchView voiceSearchView;
    private View actionBarView;
    private SearchSuggestionResult suggestionResult;
    private TextWatcher textWatcher;
    private SearchDefaultWordResult.DefaultWord.DefaultKeyWord defaultKeyWord;
    // Only becomes true once the soft keyboard has been shown, so a search is not started twice.
    private boolean searchPending;
    /**
     * Set by the text watcher and cleared in onResume and after each launched search. onPause
     * copies the box text into searchKey only while it is true.
     */
    private boolean textEdited;
    /**
     * Highest number of suggestion rows, headers excluded, reached on screen since the last edit.
     * -1 means no scroll callback has arrived yet, and exposure is tracked only when the value is
     * above zero.
     */
    private int visibleSuggestionCount = -1;
    /**
     * Set by updateFinishFlag after a launch. onStop finishes the host activity when it is true.
     */
    private boolean finishOnExit = false;
    /**
     * Collects recognized text across partial results of one utterance. onBeginOfSpeech replaces
     * it with an empty builder.
     */
    private StringBuilder voiceResultBuilder = new StringBuilder();

    /**
     * Handles taps in all three tag clouds. A tag with a target opens its result page directly;
     * any other tag runs a keyword search. In both cases the tap is tracked and the tag is added
     * to history afterwards.
     */
    private TagCloudView.OnTagClickListener tagClickListener = new TagCloudView.OnTagClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onTagClick(TagData data, int segmentIndex, int position, String segmentType) {
            if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(segmentIndex), Integer.valueOf(position), segmentType}, this, changeQuickRedirect, false, "82a7907e84a11f4ebc765e67de5bd8b8", 4611686018427387904L, new Class[]{TagData.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(segmentIndex), Integer.valueOf(position), segmentType}, this, changeQuickRedirect, false, "82a7907e84a11f4ebc765e67de5bd8b8", new Class[]{TagData.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
                return;
            }
            if (data == null) {
                return;
            }
            // The history cloud gives source 3 and the nearby and hot-word clouds give 1.
            // doSearchWithSuggestion treats both as tag sources and attaches globalId only for 1.
            int source = TextUtils.equals(segmentType, "history") ? 3 : 1;
            if (data.hasTarget()) {
                SearchResultItem item = new SearchResultItem();
                item.businessInfo = new SearchResultItem.BusinessInfo();
                item.businessInfo.id = NumberUtils.parseLong(data.poiId, 0L);
                item.businessInfo.modelType = "poi";
                // The word type becomes part of the stat id. For example, with ctPoi "A" and a
                // word type of 7, ctpoiOrStid is "A_b7".
                int wordType = searchSource == SearchTrackKey.DEFAULT_BUSINESS
                        ? SearchKeyBuilder.buildKey(source, searchFrom, searchCate) : searchSource;
                item.businessInfo.ctpoiOrStid = data.ctPoi + "_b" + wordType;
                if (data.jumpNeed != null) {
                    // appendCtPoi adds the same "_b" word type to the jump URL, so the link and
                    // the stat id carry one value.
                    item.businessInfo.iUrl = SearchIntents.appendCtPoi(data.jumpNeed.iUrl, "_b", String.valueOf(wordType));
                    item.businessInfo.channel = data.jumpNeed.channel;
                    item.businessInfo.showType = data.jumpNeed.showType;
                    item.businessInfo.cates = data.jumpNeed.cates;
                }
                // intentForResult may return null. Then nothing starts and the finish flag is left
                // as it was, but tracking and history below still run.
                Intent intent = SearchIntents.intentForResult(item);
                if (intent != null) {
                    startActivity(intent);
                    updateFinishFlag();
                }
            } else {
                // Only hot-word tags pass their extSrcInfo on. The search that follows uses it
                // once and then clears it.
                if (TextUtils.equals(segmentType, "hotword")) {
                    extSrcInfo = data.extSrcInfo;
                }
                doSearch(data.word, source);
            }
            SearchTracker.trackTagClick(getContext(), data, segmentIndex, position, searchFrom, source, searchCate, segmentType);
            // History is written in both branches, even when doSearch returned early because
            // searchPending was false.
            SearchHistoryManager.addTagHistory(getContext().getApplicationContext(), data);
        }
    };


    /**
     * Static entry point used by the search button's listener built in onViewCreated; it runs
     * performSearchAction on the given fragment. Its PatchProxy check passes the fragment, not a
     * class instance, as the dispatch target.
     */
    public static void onSearchClick(SearchFragmentV2 fragment, View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, fragment, changeQuickRedirect, false, "8b711e6a7afee2f901334cc95c7a9ce7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clicked}, fragment, changeQuickRedirect, false, "8b711e6a7afee2f901334cc95c7a9ce7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        fragment.performSearchAction();
    }

    /**
     * Static handler set on historyClearButton in updateInputHistories. It wipes the stored
     * histories, removes the tag views and hides the history block, then logs a click event.
     */
    public static void onClearHistoryClick(SearchFragmentV2 fragment, View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, fragment, changeQuickRedirect, false, "1d1accea943133adc96038f66a709356", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clicked}, fragment, changeQuickRedirect, false, "1d1accea943133adc96038f66a709356", new Class[]{View.class}, Void.TYPE);
            return;
        }
        SearchHistoryManager.clearHistories(fragment.getContext().getApplicationContext());
        fragment.historyTagCloud.removeAllViews();
        fragment.historyContainer.setVisibility(View.GONE);
        StatisticsUtils.mgeClickEvent("b_4rNZb", null);
    }

    /**
     * Static helper that toggles the soft keyboard and then sets searchPending, which arms the
     * next keyword search. It does nothing when the host activity is gone or finishing.
     */
    public static void showSoftInput(SearchFragmentV2 fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "48c49c66fcfd91cc746035ecd482be8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "48c49c66fcfd91cc746035ecd482be8c", new Class[0], Void.TYPE);
            return;
        }
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        fragment.searchPending = true;
    }

    /**
     * The bundle becomes the fragment's arguments. onActivityCreated, generateSearchId, getCityId
     * and both request-building loaders read it without a null check, so a non-null bundle is
     * expected.
     */
    public static SearchFragmentV2 newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "ff510e75ce343f3e35d4d41213fa09d1", 4611686018427387904L, new Class[]{Bundle.class}, SearchFragmentV2.class)) {
            return (SearchFragmentV2) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "ff510e75ce343f3e35d4d41213fa09d1", new Class[]{Bundle.class}, SearchFragmentV2.class);
        }
        SearchFragmentV2 fragment = new SearchFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gets the shared singletons, reads the launch arguments, lets saved state replace the query
     * and creates the three loader callbacks. The callbacks must exist before onStart and the text
     * watcher use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7584cd4b2f5709127d4253a4d9bf5d29", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7584cd4b2f5709127d4253a4d9bf5d29", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        picasso = PicassoHolder.getInstance();
        userService = UserCenterSingleton.getInstance();
        locationService = LocationCacheSingleton.getInstance();
        cityController = CityControllerSingleton.getInstance();
        accountProvider = DeviceInfoProviderSingleton.getInstance();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            searchCate = bundle.getLong("search_cate", -1);
            searchKey = bundle.getString("search_key", "");
            searchEntry = (SearchTrackKey) bundle.getParcelable("ste");
            initialExtSrcInfo = bundle.getString("extSrcInfo", "");
            if (searchEntry != null && searchEntry.businessCode != SearchTrackKey.DEFAULT_BUSINESS) {
                searchSource = searchEntry.businessCode;
            }
        }
        // A saved "key" takes precedence over the "search_key" argument, so a recreated screen
        // shows what was in the box. onSaveInstanceState writes that key.
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("key", "");
        }
        this.hotWordCallbacks = new HotWordLoader(getActivity());
        this.suggestionCallbacks = new SuggestionLoader(getActivity());
        voiceCorrectCallbacks = new VoiceCorrectLoader(getActivity());
    }

    /**
     * Inflates the layout and caches each block and tag cloud. The three block containers are
     * found inside mainContainer, and renderHotWords later removes them and adds these same views
     * back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6f597a3cb9919cf91de3a796956a7ebc", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6f597a3cb9919cf91de3a796956a7ebc", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        setHasOptionsMenu(true);
        View fragmentView = inflater.inflate(R.layout.search_fragment_home, container, false);
        mainContainer = (LinearLayout) fragmentView.findViewById(R.id.main_content_container);
        nearbyContainer = (LinearLayout) mainContainer.findViewById(R.id.nearby_merchant_container);
        nearbyTitle = (TextView) nearbyContainer.findViewById(R.id.nearby_merchant_title);
        nearbyTagCloud = (TagCloudView) nearbyContainer.findViewById(R.id.nearby_merchant_tags_layout);
        historyContainer = (RelativeLayout) mainContainer.findViewById(R.id.search_history_container);
        historyTitle = (TextView) historyContainer.findViewById(R.id.search_history_title);
        historyClearButton = (ImageView) historyContainer.findViewById(R.id.search_history_clear);
        historyTagCloud = (TagCloudView) historyContainer.findViewById(R.id.search_history_tags_layout);
        hotWordsContainer = (LinearLayout) mainContainer.findViewById(R.id.hot_words_container);
        hotWordsTitle = (TextView) hotWordsContainer.findViewById(R.id.hot_words_title);
        hotWordsTagCloud = (TagCloudView) hotWordsContainer.findViewById(R.id.hot_words_tags_layout);
        suggestionListView = (ListView) fragmentView.findViewById(R.id.suggestion);
        return fragmentView;
    }


    /**
     * Replaces the action-bar title with a custom view holding the search box and button, then
     * wires the listeners. The search button runs performSearchAction through
     * SearchV2ClickListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b93fc35a364d4c036206198f97471b78", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b93fc35a364d4c036206198f97471b78", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        android.support.v7.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        android.support.v7.app.ActionBar.LayoutParams lp = new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.search_box_actionbar, null);
        searchEdit = (MtEditTextWithClearButton) actionBarView.findViewById(R.id.search_edit);
        searchEdit.setClearButton(R.drawable.search_ic_delete);
        searchEdit.removeDrawableEmpty();
        View searchButton = actionBarView.findViewById(R.id.search);
        searchButton.setOnClickListener(SearchV2ClickListener.create(this));
        actionBar.setCustomView(actionBarView, lp);

        initListeners();
        // searchFrom itself is only set later, in onActivityCreated, so the argument is read here
        // directly and guarded against a null bundle.
        if (getArguments() != null && getArguments().getInt("search_from") == 1) {
            initDefaultHint();
        }
    }

    /**
     * Wires the shared tag listener, the suggestion list's scroll and item handlers, the text
     * watcher that drives suggestion loading, and the click handlers. A tap on the box arms
     * searchPending; a tap on the main area hides the keyboard.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4beff5863a83b849765972c290b1edb1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4beff5863a83b849765972c290b1edb1", new Class[0], Void.TYPE);
            return;
        }
        nearbyTagCloud.setOnTagClickListener(tagClickListener);
        hotWordsTagCloud.setOnTagClickListener(tagClickListener);
        historyTagCloud.setOnTagClickListener(tagClickListener);
        suggestionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "91bd17f14c806f7ae4a611398e1799e7", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "91bd17f14c806f7ae4a611398e1799e7", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // Any change of scroll state, including the start of a drag, hides the
                    // keyboard so that more rows show.
                    hideKeyboardView();
                }
            }

            @Override
            public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "ec401680a75364eec89b346151c12d4c", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "ec401680a75364eec89b346151c12d4c", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Counts rows reached, without header views. For example, first 2, visible 5 and
                // one header give 2 + 5 - 1 = 6; only the largest count is kept.
                int headerViewsCount = absListView instanceof ListView ? firstVisibleItem + visibleItemCount - ((ListView) absListView).getHeaderViewsCount() : firstVisibleItem + visibleItemCount;
                if (visibleSuggestionCount < headerViewsCount) {
                    visibleSuggestionCount = headerViewsCount;
                }
            }
        });
        suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "fe3ca56eb0daa0a8dfe5928494d8414c", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "fe3ca56eb0daa0a8dfe5928494d8414c", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // An empty adapter means no suggestions arrived, so the tap searches the adapter's
                // stored query directly as a source-2 keyword and saves it to input history.
                Adapter adapter = adapterView.getAdapter();
                if (adapter != null && (adapter instanceof SuggestionAdapter)) {
                    SuggestionAdapter suggestionAdapter = (SuggestionAdapter) adapter;
                    if (suggestionAdapter.isEmpty()) {
                        String query = suggestionAdapter.query;
                        if (!TextUtils.isEmpty(query)) {
                            SearchHistoryManager.addHistoryKeywordWithStatTag(getContext().getApplicationContext(), query, null);
                            doSearch(query, 2);
                            return;
                        }
                        return;
                    }
                    SearchSuggestionResult.Suggestion suggestion = (SearchSuggestionResult.Suggestion) suggestionAdapter.getItem(position);
                    // SuggestionLoader.onSuccess stores the sugGid in the adapter's keyword field,
                    // not the typed text. It is read back here to tag the click.
                    String sugGid = suggestionAdapter.keyword;
                    if (suggestion != null) {
                        // The click is tracked before onSuggestionClick runs, using the request id
                        // of the result currently shown, or null when none is stored.
                        SearchTracker.trackSuggestionClick(getContext(), lastKeyword, suggestion, searchEdit.getText().toString(), sugGid, suggestionResult == null ? null : suggestionResult.requestId, position, searchFrom, 2, searchCate);
                        onSuggestionClick(suggestion, sugGid);
                    }
                }
            }
        });
        textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit first reports exposure for the outgoing suggestions, then resets the
            // suggestion state. Blank text cancels the loader and brings back the main blocks; any
            // other text restarts the suggestion request with the trimmed keyword.
            @Override
            public final void afterTextChanged(Editable editable) {
                SuggestionAdapter suggestionAdapter;
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "3ebf9bd85e5b5cf8cb4a99f0d57384d5", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "3ebf9bd85e5b5cf8cb4a99f0d57384d5", new Class[]{Editable.class}, Void.TYPE);
                } else if (isAdded()) {
                    // Exposure is sent only when the list was scrolled (a count above zero) and
                    // held items. The count is capped at the list size before the sublist is
                    // taken.
                    if (visibleSuggestionCount > 0 && suggestionResult != null && !CollectionUtils.isEmpty(suggestionResult.suggestionList)) {
                        SearchTracker.trackSuggestionExposure(getContext(), lastKeyword, suggestionResult.suggestionList.subList(0, Math.min(visibleSuggestionCount, suggestionResult.suggestionList.size()) - 1), suggestionResult.requestId);
                    }
                    textEdited = true;
                    visibleSuggestionCount = -1;
                    suggestionResult = null;
                    lastKeyword = null;
                    // Trimming makes spaces alone count as empty, and " pizza " is requested as
                    // "pizza".
                    String trim = editable.toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // Destroying the loader stops an earlier request from delivering results
                        // and reopening the list after the box was cleared.
                        if (getLoaderManager().getLoader(LOADER_ID_SUGGESTION) != null) {
                            getLoaderManager().destroyLoader(LOADER_ID_SUGGESTION);
                        }
                        suggestionListView.setAdapter(null);
                        suggestionListView.setVisibility(View.GONE);
                        mainContainer.setVisibility(View.VISIBLE);
                        if (voiceGroupEnabled) {
                            voiceSearchView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Until results arrive, a new adapter that knows only the query is shown, so
                    // the list appears on the first keystroke. Non-empty results that are already
                    // shown stay while the new request runs.
                    if ((suggestionAdapter = (SuggestionAdapter) suggestionListView.getAdapter()) == null || suggestionAdapter.getCount() == 0) {
                        showSuggestionKeyword(trim);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", trim);
                    // Reusing LOADER_ID_SUGGESTION makes restartLoader drop the previous keyword's
                    // request in favour of this one.
                    getLoaderManager().restartLoader(LOADER_ID_SUGGESTION, bundle, suggestionCallbacks);
                }
            }
        };
        searchEdit.addTextChangedListener(textWatcher);
        // A tap in the box arms searchPending in the same way showSoftInput does, so a search
        // typed after tapping can launch.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                searchPending = true;
            }
        });
        mainContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a7e3bab727e025c0f56f9ab87a45c93d", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a7e3bab727e025c0f56f9ab87a45c93d", new Class[]{View.class}, Void.TYPE);
                } else {
                    hideKeyboardView();
                }
            }
        });
    }

    /**
     * Starts from the resource hint and color, then looks in the cached default-word result for
     * the first entry of type 2 that has keywords and matches the current city. That entry's first
     * keyword supplies the hint text and color and is kept as defaultKeyWord, which
     * performSearchAction uses when the box is empty. One show event is tracked, carrying that
     * keyword or null.
     */
    private void initDefaultHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3677eb6a7c49d7e00477bb162598fa14", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3677eb6a7c49d7e00477bb162598fa14", new Class[0], Void.TYPE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // search_edit is the same view held in searchEdit; setting the hint here changes the
        // visible search box.
        TextView hintView = (TextView) actionBarView.findViewById(R.id.search_edit);
        hintView.setHintTextColor(getActivity().getResources().getColor(R.color.search_hint_text_color));
        hintView.setHint(getString(R.string.search_default_default_word));
        SearchDefaultWordResult result = SearchDefaultWordCache.load(getActivity());
        if (result != null && !CollectionUtils.isEmpty(result.defaultWordList)) {
            for (Object entry : result.defaultWordList) {
                SearchDefaultWordResult.DefaultWord word = (SearchDefaultWordResult.DefaultWord) entry;
                // Entries are skipped when they have no keywords, a type other than 2, or another
                // city's id.
                if (CollectionUtils.isEmpty(word.keyWords) || word.type != 2 || word.cityId != cityController.getCityId()) {
                    continue;
                }
                SearchDefaultWordResult.DefaultWord.DefaultKeyWord keyWord = (SearchDefaultWordResult.DefaultWord.DefaultKeyWord) word.keyWords.get(0);
                // An empty editorWord keeps the resource string, so a match always replaces the
                // hint with some text.
                hintView.setHint(!TextUtils.isEmpty(keyWord.editorWord) ? keyWord.editorWord
                        : getString(R.string.search_default_default_word));
                // ColorUtils.parseColor is given the resource color as its fallback value.
                hintView.setHintTextColor(ColorUtils.parseColor(keyWord.color,
                        getActivity().getResources().getColor(R.color.search_hint_text_color)));
                defaultKeyWord = keyWord;
                globalIdWord = result.globalId;
                SearchTracker.trackDefaultWordShow(getContext(), keyWord);
                // Returning here means the null show event below is sent only when no entry
                // matched.
                return;
            }
        }
        SearchTracker.trackDefaultWordShow((Context) getContext(), (SearchDefaultWordResult.DefaultWord.DefaultKeyWord) null);
    }

    /**
     * Logs a view event, rebuilds history, puts searchKey back into the box, focuses it, installs
     * the editor-action handler and moves the cursor to the end. Last, it posts
     * SearchV2Runnable.create(this) on a new Handler with a 100 ms delay.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c299f3198053d16eb9d8f2ddd7dcbe3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c299f3198053d16eb9d8f2ddd7dcbe3", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        StatisticsUtils.mgeViewEvent("b_bXTlm", null);
        updateInputHistories();
        // textEdited is cleared before the text is restored. If setText changes the text, the
        // watcher runs and sets it again.
        textEdited = false;
        // Text is set only when it differs, so an unchanged box does not fire the watcher and
        // start a new suggestion request.
        if (!TextUtils.equals(searchEdit.getText().toString(), searchKey)) {
            searchEdit.setText(searchKey);
        }
        searchEdit.requestFocus();
        // Every editor action runs performSearchAction, whatever its actionId. Returning false
        // still lets the system handle the action.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{textView, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, "fb41983118c77d0bad5f6392978a1185", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, "fb41983118c77d0bad5f6392978a1185", new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
                }
                if (!SearchFragmentV2.this.isAdded()) {
                    return false;
                }
                performSearchAction();
                return false;
            }
        });
        String searchWord = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(searchWord)) {
            searchEdit.setSelection(searchWord.length());
        }
        // new Handler() uses the looper of the calling thread, which is the main thread in
        // onResume.
        new Handler().postDelayed(SearchV2Runnable.create(this), 100);
    }

    /**
     * Rebuilds the history tags from storage on each resume. The block is visible only when
     * binding produced child views, and a view event is logged only in that case.
     */
    private void updateInputHistories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97a3b75dd94cb197cad2d6cdd589d001", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97a3b75dd94cb197cad2d6cdd589d001", new Class[0], Void.TYPE);
            return;
        }
        historyTags = TagData.fromSuggestions(getInputHistories());
        if (!CollectionUtils.isEmpty(historyTags)) {
            historyTagCloud.bindTags(historyTags, "history");
            // The clear listener is set again on each call. An empty history skips this and just
            // hides the block.
            historyClearButton.setOnClickListener(SearchV2ActionClickListener.create(this));
            historyContainer.setVisibility(historyTagCloud.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            if (historyContainer.getVisibility() == View.VISIBLE) {
                StatisticsUtils.mgeViewEvent("b_UXNSw", null);
            }
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    private List getInputHistories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52de68b152689d7d3fd5335e8f945f24", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52de68b152689d7d3fd5335e8f945f24", new Class[0], List.class);
        }
        return SearchHistoryManager.getHistories(getContext().getApplicationContext());
    }

    /**
     * Saves the box text into searchKey only when the user changed it, so the next onResume and
     * onSaveInstanceState see the latest text.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1051cbdf24ba60c207d3e9c99b61969d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1051cbdf24ba60c207d3e9c99b61969d", new Class[0], Void.TYPE);
            return;
        }
        if (searchEdit != null && textEdited) {
            searchKey = searchEdit.getText().toString();
        }
        super.onPause();
    }

    /**
     * Restores the action-bar title and removes the custom view, and detaches the watcher so later
     * text changes do not reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c66e232628418fbd963815b67cc41fba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c66e232628418fbd963815b67cc41fba", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (getActionBar() != null) {
            getActionBar().setDisplayShowTitleEnabled(true);
            getActionBar().setCustomView(null);
        }
        if (searchEdit != null && textWatcher != null) {
            searchEdit.removeTextChangedListener(textWatcher);
        }
        // The voice panel sits in the window's decor view, outside this fragment's layout, so it
        // does not go away with the view and has to be stopped and hidden here.
        if (voiceSearchView != null) {
            voiceSearchView.stop();
            voiceSearchView.setVisibility(View.GONE);
        }
        hideKeyboardView();
    }

    /**
     * Reads searchFrom and category_name, reads the searchreturn A/B strategy, asks for fine
     * location if it is denied, and sets up voice only when the voice strategy is "a".
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4d35aacd5a9d472f11cccb099dcdf9ad", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4d35aacd5a9d472f11cccb099dcdf9ad", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.search));

        searchFrom = getArguments().getInt("search_from");
        searchReturnEnabled = TextUtils.equals("a", SearchUtils.getABTestStrategy(getContext(), "ab_a_mtapphomepage_searchreturn"));
        categoryName = getArguments().getString("category_name");

        // The rationale flag is taken before requestPermissions, so the result handler can compare
        // it with the flag after the answer. Request code 0 is the one that handler checks.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            locationPermissionAsked = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }

        if (TextUtils.equals("a", SearchUtils.getABTestStrategy(getContext(), "ab_a_mtapphomepage_voice"))) {
            initVoice();
        }
    }

    /**
     * The panel is built only when SearchUtils.isArmDevice accepts the device and initVoiceSearch
     * returns true. Otherwise voiceSearchView stays null and voiceGroupEnabled false.
     */
    private void initVoice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ae48adf4c0af934c8ef0c55e4e32815", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ae48adf4c0af934c8ef0c55e4e32815", new Class[0], Void.TYPE);
            return;
        }
        if (SearchUtils.isArmDevice() && initVoiceSearch()) {
            setupVoiceSearchView();
        }
    }

    /**
     * Reuses a voice panel already in the window's decor view, or inflates one and adds it there,
     * then binds it to the recognizer and hides it. A LayoutVisibilityObserver callback shows the
     * panel above the keyboard and hides it when the keyboard goes.
     */
    private void setupVoiceSearchView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9991ef8299ae069f4912b9d2b525fcbd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9991ef8299ae069f4912b9d2b525fcbd", new Class[0], Void.TYPE);
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup group = (ViewGroup) decorView;
        // Looking the panel up by id first means a fragment recreated in the same window does not
        // stack a second panel in the decor view.
        View child = decorView.findViewById(R.id.decor_child_voice_search);
        if (child != null && child instanceof VoiceSearchView) {
            voiceSearchView = (VoiceSearchView) child;
        } else {
            voiceSearchView = (VoiceSearchView) LayoutInflater.from(getActivity()).inflate(R.layout.search_decor_item_voice_search, group, false);
            group.addView(voiceSearchView);
        }

        voiceGroupEnabled = TextUtils.equals("a", SearchUtils.getABTestStrategy(getContext(), "ab_a_group_92_18_voice"));
        voiceSearchView.bindRecognizer(speechEngine, recognizerListener);
        voiceSearchView.setVisibility(View.GONE);
        speechHelper = new LayoutVisibilityObserver(getActivity());
        speechCallback = new LayoutVisibilityObserver.VisibilityCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onShown(int keyboardHeight, int navigationBarHeight) {
                if (PatchProxy.isSupport(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, changeQuickRedirect, false, "6da99b294c2f6279aa0299b3b4c7de99", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, changeQuickRedirect, false, "6da99b294c2f6279aa0299b3b4c7de99", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Only a hidden panel is reset and shown, and the view event is logged only then.
                // Under the group strategy it stays hidden while the suggestion list is visible.
                if (voiceSearchView.getVisibility() != View.VISIBLE) {
                    voiceSearchView.reset();
                    if (voiceGroupEnabled && suggestionListView.getVisibility() == View.VISIBLE) {
                        voiceSearchView.setVisibility(View.GONE);
                    } else {
                        voiceSearchView.setVisibility(View.VISIBLE);
                    }
                    StatisticsUtils.mgeViewEvent("b_1BoiS", null);
                }
                // The bottom margin is set to the keyboard plus navigation-bar height, for example
                // 800 + 120 = 920 pixels, so the panel sits on top of the keyboard. Layout is
                // requested only when the margin actually changes.
                ViewGroup.LayoutParams layoutParams = voiceSearchView.getLayoutParams();
                if (layoutParams != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                    if (frameParams.bottomMargin != keyboardHeight + navigationBarHeight) {
                        frameParams.bottomMargin = keyboardHeight + navigationBarHeight;
                        voiceSearchView.requestLayout();
                    }
                }
            }

            @Override
            public final void onHidden() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d204eecef8f9f3826c21c19eb19a9d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d204eecef8f9f3826c21c19eb19a9d3", new Class[0], Void.TYPE);
                    return;
                }
                // Hiding the keyboard resets the panel and hides it, so a recognition in progress
                // does not stay on screen.
                voiceSearchView.reset();
                voiceSearchView.setVisibility(View.GONE);
            }
        };
        speechHelper.addListener(speechCallback);
    }

    /**
     * generateSearchId runs before the loader because HotWordLoader.onCreateCall sends searchId.
     * initLoader reuses an existing hot-word loader rather than creating a new request.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ff8049644b6cdbb6c36288fe2b99df5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ff8049644b6cdbb6c36288fe2b99df5", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        generateSearchId();
        getLoaderManager().initLoader(LOADER_ID_HOT_WORDS, null, hotWordCallbacks);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56eb2909d5adfa883591d294155aa4cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56eb2909d5adfa883591d294155aa4cc", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Tag views are reported once per successful hot-word load, for each cloud's visible data,
        // segment index and type.
        if (historyDirty) {
            historyDirty = false;
            SearchTracker.trackTagsView(getContext(), historyTagCloud.getVisibleDataList(), historyTagCloud.getSegmentIndex(), historyTagCloud.getSegmentType());
            SearchTracker.trackTagsView(getContext(), nearbyTagCloud.getVisibleDataList(), nearbyTagCloud.getSegmentIndex(), nearbyTagCloud.getSegmentType());
            SearchTracker.trackTagsView(getContext(), hotWordsTagCloud.getVisibleDataList(), hotWordsTagCloud.getSegmentIndex(), hotWordsTagCloud.getSegmentType());
        }
        // Closes the keyboard and drops focus, then reports suggestion exposure the same way the
        // text watcher does before it clears the state.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.clearFocus();
        if (visibleSuggestionCount > 0 && suggestionResult != null && !CollectionUtils.isEmpty(suggestionResult.suggestionList)) {
            SearchTracker.trackSuggestionExposure(getContext(), lastKeyword,
                    suggestionResult.suggestionList.subList(0, Math.min(visibleSuggestionCount, suggestionResult.suggestionList.size()) - 1), suggestionResult.requestId);
        }
        // Set by updateFinishFlag after a launch. The host closes once the new screen has covered
        // this one.
        if (finishOnExit) {
            getActivity().finish();
        }
    }

    /**
     * Detaches the keyboard observer callback and destroys the recognizer. Both stay null when
     * voice was never set up, hence the checks.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bb556d3d4d312aca4f1655fca4a5d98", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bb556d3d4d312aca4f1655fca4a5d98", new Class[0], Void.TYPE);
            return;
        }
        if (speechHelper != null) {
            speechHelper.removeListener(speechCallback);
        }
        if (speechEngine != null) {
            speechEngine.destroyRecognizer();
        }
        super.onDestroy();
    }

    /**
     * Receives the response data, or null when the request failed. globalId is taken from
     * whichever result ends up used, so a cached result supplies its own id. Rendering errors are
     * passed to ResourceDiagnostics.reportHotWordError instead of being thrown.
     */
    private void onHotWordsLoaded(SearchHotWordResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "a126d33c70dae0a7a265b744b0b86d7a", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "a126d33c70dae0a7a265b744b0b86d7a", new Class[]{SearchHotWordResult.class}, Void.TYPE);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Fall back to the cached hot words when the response is unusable, otherwise cache it.
        if (!SearchHotWordUtils.hasHotWords(result)) {
            result = SearchHotWordUtils.getHotWordResult(getActivity(), cityController.getCityId());
        } else {
            SearchHotWordUtils.saveHotWordResult(getActivity(), result);
        }
        // The cache lookup may also return null, and then globalId keeps its previous value.
        if (result != null) {
            globalId = result.globalId;
        }
        try {
            renderHotWords(result);
        } catch (Exception e) {
            ResourceDiagnostics.reportHotWordError(this, e);
        }
    }

    /**
     * Empties mainContainer and adds the nearby, hot-word and history blocks back in the order
     * their segments arrive. Segments [hotword, nearby] give hot words first, then nearby, then
     * history from the block after the loop. indexOfChild keeps each block to one copy, so a
     * second segment of the same type is skipped. The limit strings become maximum row counts,
     * with defaults 1 for nearby, -1 for hot words and 3 for history.
     */
    private void renderHotWords(SearchHotWordResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "e340c61c181f71c3a4ab680ab3f8a1ee", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "e340c61c181f71c3a4ab680ab3f8a1ee", new Class[]{SearchHotWordResult.class}, Void.TYPE);
            return;
        }
        // Without hot words the current layout is left untouched rather than emptied.
        if (!SearchHotWordUtils.hasHotWords(result)) {
            return;
        }
        mainContainer.removeAllViews();
        int size = result.segmentList.size();
        for (int i = 0; i < size; i++) {
            SearchHotWordResult.Segment segment = result.segmentList.get(i);
            if (segment == null) {
                continue;
            }
            if (TextUtils.equals("nearby", segment.type) && mainContainer.indexOfChild(nearbyContainer) == -1) {
                mainContainer.addView(nearbyContainer);
                nearbyTitle.setText(TextUtils.isEmpty(segment.title)
                        ? getResources().getString(R.string.search_near_poi_title) : segment.title);
                // The segment's position in the server list is stored on the cloud and later sent
                // with tag views and clicks.
                nearbyTagCloud.setSegmentIndex(i);
                nearbyTagCloud.setSegmentType(segment.type);
                nearbyTagCloud.bindTags(TagData.fromHotWords(segment.items), segment.type);
                nearbyTagCloud.setMaxRowCount(NumberUtils.parseInt(segment.limit, 1));
                nearbyContainer.setVisibility(nearbyTagCloud.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals("hotword", segment.type) && mainContainer.indexOfChild(hotWordsContainer) == -1) {
                mainContainer.addView(hotWordsContainer);
                hotWordsTitle.setText(TextUtils.isEmpty(segment.title)
                        ? getResources().getString(R.string.search_default_hot_word_title) : segment.title);
                hotWordsTagCloud.setSegmentIndex(i);
                hotWordsTagCloud.setSegmentType(segment.type);
                hotWordsTagCloud.bindTags(TagData.fromHotWords(segment.items), segment.type);
                hotWordsTagCloud.setMaxRowCount(NumberUtils.parseInt(segment.limit, -1));
                hotWordsContainer.setVisibility(hotWordsTagCloud.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals("history", segment.type) && mainContainer.indexOfChild(historyContainer) == -1) {
                mainContainer.addView(historyContainer);
                historyTitle.setText(TextUtils.isEmpty(segment.title)
                        ? getResources().getString(R.string.search_history_search_title) : segment.title);
                historyTagCloud.setSegmentIndex(i);
                // The history segment sets only the title, index, type and row limit. Its tags
                // stay as updateInputHistories bound them.
                historyTagCloud.setSegmentType(segment.type);
                historyTagCloud.setMaxRowCount(NumberUtils.parseInt(segment.limit, 3));
                historyContainer.setVisibility(historyTagCloud.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // The history block is always shown, even when the server sends no history segment.
        if (mainContainer.indexOfChild(historyContainer) == -1) {
            mainContainer.addView(historyContainer);
            // Here the index is the block's position among the children, not a server segment
            // index. After nearby and hot-word blocks it is 2.
            int index = mainContainer.indexOfChild(historyContainer);
            historyTagCloud.setSegmentIndex(index);
            historyTagCloud.setSegmentType("history");
            historyContainer.setVisibility(historyTagCloud.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Suggestions of type "default" or "guideTag" run a keyword search with their keyword and
     * sugGid. Any other type opens its result page directly with word type source 2, and history
     * is saved only when an intent was built.
     */
    private void onSuggestionClick(SearchSuggestionResult.Suggestion suggestion, String sugGid) {
        if (PatchProxy.isSupport(new Object[]{suggestion, sugGid}, this, changeQuickRedirect, false, "3ffcdb79c28a1c411aaff5d48e46da60", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{suggestion, sugGid}, this, changeQuickRedirect, false, "3ffcdb79c28a1c411aaff5d48e46da60", new Class[]{SearchSuggestionResult.Suggestion.class, String.class}, Void.TYPE);
            return;
        }
        if (suggestion == null) {
            return;
        }
        // extSrcInfo is set before the branch, so a keyword search from this suggestion carries it
        // and then clears it.
        extSrcInfo = suggestion.extSrcInfo;
        if (!TextUtils.equals("default", suggestion.type) && !TextUtils.equals("guideTag", suggestion.type)) {
            SearchResultItem item = new SearchResultItem();
            item.businessInfo = new SearchResultItem.BusinessInfo();
            item.businessInfo.id = suggestion.id;
            item.businessInfo.modelType = "poi";
            // This uses the same word-type rule as tag clicks, with source 2: for ctpoi "P" and
            // word type 5 the id is "P_b5".
            int wordType = searchSource == SearchTrackKey.DEFAULT_BUSINESS
                    ? SearchKeyBuilder.buildKey(2, searchFrom, searchCate) : searchSource;
            item.businessInfo.ctpoiOrStid = suggestion.ctpoi + "_b" + wordType;
            if (suggestion.jumpNeed != null) {
                item.businessInfo.iUrl = SearchIntents.appendCtPoi(suggestion.jumpNeed.iUrl, "_b", String.valueOf(wordType));
                item.businessInfo.channel = suggestion.jumpNeed.channel;
                item.businessInfo.showType = suggestion.jumpNeed.showType;
                item.businessInfo.cates = suggestion.jumpNeed.cates;
            }
            Intent intent = SearchIntents.intentForResult(item);
            if (intent != null) {
                SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion);
                startActivity(intent);
                updateFinishFlag();
            }
        } else {
            SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion);
            doSearchWithSuggestion(suggestion.keyword, 2, sugGid);
        }
    }

    /**
     * Shows the corrected word in the voice panel and, after 500 ms, resets the panel, saves the
     * word to input history and searches it with source 11. Nothing happens when there is no panel
     * or it is hidden.
     */
    private void onVoiceCorrected(final VoiceCorrectWord word) {
        if (PatchProxy.isSupport(new Object[]{word}, this, changeQuickRedirect, false, "473c957b37d22e0dee5fd05c7fe86fda", 4611686018427387904L, new Class[]{VoiceCorrectWord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{word}, this, changeQuickRedirect, false, "473c957b37d22e0dee5fd05c7fe86fda", new Class[]{VoiceCorrectWord.class}, Void.TYPE);
            return;
        }
        if (voiceSearchView == null || voiceSearchView.getVisibility() != View.VISIBLE) {
            return;
        }
        voiceSearchView.showCorrectWord(word);
        // Posting through the box keeps the delayed work on the UI thread. The isAdded check drops
        // it if the fragment left during the delay.
        searchEdit.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ddbe3edbbd255999b1ea2e389a99f6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ddbe3edbbd255999b1ea2e389a99f6d", new Class[0], Void.TYPE);
                } else if (isAdded()) {
                    voiceSearchView.reset();
                    SearchHistoryManager.addInputHistory(getContext().getApplicationContext(), word.correct);
                    doSearch(word.correct, 11);
                    SearchTracker.trackSearch(word.correct, searchFrom, 11, searchCate);
                }
            }
        }, 500L);
    }

    /**
     * Puts in a new adapter that holds only the query and swaps the main blocks for the list, so
     * something shows before suggestions arrive. Under the group strategy the voice panel is
     * hidden too.
     */
    private void showSuggestionKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, "e57ef4f42c17415a31d517ff4fb5e933", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, "e57ef4f42c17415a31d517ff4fb5e933", new Class[]{String.class}, Void.TYPE);
            return;
        }
        SuggestionAdapter adapter = new SuggestionAdapter(getActivity());
        adapter.query = keyword;
        suggestionListView.setAdapter(adapter);
        suggestionListView.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
        if (voiceGroupEnabled) {
            voiceSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the recognizer with the application context, configures it and builds its listener.
     * The method returns true only when the recognizer was created; it returns false when creation
     * gave null or any step threw.
     */
    private boolean initVoiceSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b688cdea583c310278cfd7d1383af9b0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b688cdea583c310278cfd7d1383af9b0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            speechEngine = VoiceRecognizer.create(getContext().getApplicationContext(), "YOUR_IFLYTEK_APP_ID");
            if (speechEngine != null) {
                speechEngine.configureParameters();
                recognizerListener = new RecognizerListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onVolumeChanged(int volume, byte[] bytes) {
                    }

                    public final void onBeginOfSpeech() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d707b73be93e23d3fd5af4281b318f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d707b73be93e23d3fd5af4281b318f0", new Class[0], Void.TYPE);
                            return;
                        }
                        // A new builder for each utterance stops text from the previous one being
                        // prefixed to the next query.
                        voiceResultBuilder = new StringBuilder();
                    }

                    public final void onEndOfSpeech() {
                    }

                    public final void onResult(RecognizerResult recognizerResult, boolean isLast) {
                        if (PatchProxy.isSupport(new Object[]{recognizerResult, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "83bdc84b54505f4e97048e4c069fc609", 4611686018427387904L, new Class[]{RecognizerResult.class, Boolean.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{recognizerResult, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "83bdc84b54505f4e97048e4c069fc609", new Class[]{RecognizerResult.class, Boolean.TYPE}, Void.TYPE);
                            return;
                        }
                        // Results that arrive after the fragment has left are dropped, because the
                        // loader manager and panel below need it attached.
                        if (!SearchFragmentV2.this.isAdded()) {
                            return;
                        }
                        try {
                            StringBuilder queryBuilder = new StringBuilder();
                            String resultString = recognizerResult.getResultString();
                            // Each result holds JSON with a "ws" array. For every entry, the first
                            // candidate of its "cw" array supplies the "w" text: entries with
                            // words "a" and "b" add "ab".
                            JsonArray results = new JsonParser().parse(resultString).getAsJsonObject().get("ws").getAsJsonArray();
                            for (int i = 0; i < results.size(); i++) {
                                JsonArray words = results.get(i).getAsJsonObject().get("cw").getAsJsonArray();
                                JsonElement term = words.get(0);
                                queryBuilder.append(term.getAsJsonObject().get("w").getAsString());
                            }
                            voiceResultBuilder.append(queryBuilder);
                            // Only the last result, and only while the panel is IDENTIFYING, ends
                            // the utterance. Blank text goes to the error handler; anything else
                            // restarts the correction loader with the full text.
                            if (isLast && voiceSearchView.getState() == VoiceSearchView.State.IDENTIFYING) {
                                String result = voiceResultBuilder.toString().trim();
                                if (TextUtils.isEmpty(result)) {
                                    showVoiceError(0);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CALL_KEY_VOICE_SEARCH_CORRECT", result);
                                    getLoaderManager().restartLoader(LOADER_ID_VOICE_CORRECT, bundle, voiceCorrectCallbacks);
                                }
                            }
                        } catch (Exception e) {
                            showVoiceError(0);
                        }
                    }

                    public final void onError(SpeechError speechError) {
                        if (PatchProxy.isSupport(new Object[]{speechError}, this, changeQuickRedirect, false, "362ad897dfb6ccf80f13a2aec15d4654", 4611686018427387904L, new Class[]{SpeechError.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{speechError}, this, changeQuickRedirect, false, "362ad897dfb6ccf80f13a2aec15d4654", new Class[]{SpeechError.class}, Void.TYPE);
                            return;
                        }
                        if (!SearchFragmentV2.this.isAdded()) {
                            return;
                        }
                        // The recognizer's own error code picks the panel state in showVoiceError.
                        showVoiceError(speechError.getErrorCode());
                    }

                    public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                    }
                };
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Turns an error code into a panel state, and does nothing unless the panel is visible. Codes
     * 20001, 20002 and 20003 vibrate and show the network error. 10118 shows the cached hot words
     * for the current city, and 20006 shows the record error. Every other code, including the 0
     * used inside this class, vibrates and shows the recognition failure.
     */
    private void showVoiceError(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "0ea4214ae200e3f9c133b1704ac8329f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "0ea4214ae200e3f9c133b1704ac8329f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (voiceSearchView == null || voiceSearchView.getVisibility() != View.VISIBLE) {
            return;
        }
        switch (errorCode) {
            case 20001:
            case 20002:
            case 20003:
                SearchUtils.vibrate(getActivity(), 500);
                voiceSearchView.showNetworkError();
                break;
            case 10118:
                voiceSearchView.showHotWords(SearchHotWordUtils.getHotWordItems(SearchHotWordUtils.getHotWordResult(getContext(), cityController.getCityId())));
                break;
            case 20006:
                voiceSearchView.showRecordError();
                break;
            default:
                SearchUtils.vibrate(getActivity(), 500);
                voiceSearchView.showRecognizeFailed();
                break;
        }
    }

    /**
     * With text in the box it tracks the click, saves input history and searches with source 0.
     * With an empty box and a default keyword it tracks and saves that keyword, then jumps by its
     * iUrl or poi id when it can, or else searches its query with source 6. An empty box without a
     * default keyword does nothing.
     */
    private void performSearchAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e75a9c672d1cee6be55cc090127090f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e75a9c672d1cee6be55cc090127090f", new Class[0], Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            SearchTracker.trackSearchClick(searchEdit.getText().toString(), searchFrom, 0, searchCate);
            SearchHistoryManager.addInputHistory(getContext().getApplicationContext(), searchEdit.getText().toString());
            doSearch(searchEdit.getText().toString(), 0);
        } else if (defaultKeyWord != null) {
            SearchTracker.trackDefaultWordClick(getContext(), defaultKeyWord, searchFrom, 6, searchCate);
            // This is the same rule as elsewhere with the condition flipped: a non-default
            // searchSource is used directly, otherwise a key is built with source 6.
            int wordType = searchSource != SearchTrackKey.DEFAULT_BUSINESS
                    ? searchSource : SearchKeyBuilder.buildKey(6, searchFrom, searchCate);
            SearchHistoryManager.addDefaultWordHistory(getContext().getApplicationContext(), defaultKeyWord);
            Intent intent = null;
            // An iUrl jump needs jumpType "iUrl" and a non-empty URL. A poi jump needs jumpType
            // "poi" and a non-zero id. Any other combination falls through to the query search.
            if (TextUtils.equals("iUrl", defaultKeyWord.jumpType) && defaultKeyWord.jumpNeed != null && !TextUtils.isEmpty(defaultKeyWord.jumpNeed.iUrl)) {
                intent = IntentUtils.createIntent(Uri.parse(defaultKeyWord.jumpNeed.iUrl));
            } else if (TextUtils.equals("poi", defaultKeyWord.jumpType) && defaultKeyWord.id != 0L) {
                SearchResultItem item = new SearchResultItem();
                item.businessInfo = new SearchResultItem.BusinessInfo();
                item.businessInfo.modelType = "poi";
                item.businessInfo.id = defaultKeyWord.id;
                // For ctpoi "C", word type 7 and globalIdWord "G", ctpoiOrStid is "C_b7_xG".
                item.businessInfo.ctpoiOrStid = defaultKeyWord.ctpoi + "_b" + wordType + "_x" + globalIdWord;
                if (defaultKeyWord.jumpNeed != null) {
                    item.businessInfo.channel = defaultKeyWord.jumpNeed.channel;
                    // The suffixes go onto the URL in the same order as the stat id: "_b" with the
                    // word type first, then "_x" with globalIdWord.
                    item.businessInfo.iUrl = SearchIntents.appendCtPoi(
                            SearchIntents.appendCtPoi(defaultKeyWord.jumpNeed.iUrl, "_b", String.valueOf(wordType)), "_x", globalIdWord);
                    item.businessInfo.showType = defaultKeyWord.jumpNeed.showType;
                    item.businessInfo.cates = defaultKeyWord.jumpNeed.cates;
                }
                intent = SearchIntents.intentForResult(item);
            }
            if (intent != null) {
                startActivity(intent);
                // After a direct jump the editor action listener is removed, and onResume installs
                // a fresh one when the screen returns.
                searchEdit.setOnEditorActionListener(null);
            } else {
                // The fallback search restores the launch extSrcInfo so the default query carries
                // it.
                extSrcInfo = initialExtSrcInfo;
                doSearch(defaultKeyWord.query, 6);
            }
        }
    }


    /**
     * A keyword search without a sugGid. Sources used in this class are 0 typed, 1 nearby or
     * hot-word tag, 2 suggestion, 3 history tag, 6 default word and 11 voice.
     */
    private void doSearch(String key, int source) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(source)}, this, changeQuickRedirect, false, "7e1e9dce781a93627a3db095de73a5ce", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(source)}, this, changeQuickRedirect, false, "7e1e9dce781a93627a3db095de73a5ce", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            doSearchWithSuggestion(key, source, null);
        }
    }

    /**
     * Builds the result intent from the key, the source and the fragment's state. If the host is a
     * SearchResultActivity that implements SearchCallback, the intent goes to its handleIntent;
     * otherwise it starts with request code 10. Blank keys, and calls made while searchPending is
     * false, return before any state changes.
     */
    private void doSearchWithSuggestion(String key, int source, String gid) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(source), gid}, this, changeQuickRedirect, false, "79137f45b4dda1feaad4576fc638911b", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(source), gid}, this, changeQuickRedirect, false, "79137f45b4dda1feaad4576fc638911b", new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        if (key == null || TextUtils.isEmpty(key.trim()) || !searchPending) {
            return;
        }
        // Clearing searchPending here means a second call is ignored until showSoftInput or a tap
        // on the box arms it again.
        searchPending = false;
        textEdited = false;
        // Tag searches (1 and 3) leave searchKey alone, so the box shows its old text on return.
        if (source != 1 && source != 3) {
            searchKey = key;
        }
        AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_click_search_button), key});
        Intent data = SearchResultActivity.createSearchResultIntent();
        // globalId goes only with hot-word tag searches and globalIdWord only with default-word
        // searches, both under the same extra name.
        if (!TextUtils.isEmpty(globalId) && source == 1) {
            data.putExtra("hot_word_global_id", globalId);
        }
        if (!TextUtils.isEmpty(globalIdWord) && source == 6) {
            data.putExtra("hot_word_global_id", globalIdWord);
        }
        data.putExtra("search_key", key);
        data.putExtra("search_from", searchFrom);
        data.putExtra("search_source", source);
        data.putExtra("search_cityid", getCityId());
        data.putExtra("ste", searchEntry);
        if (!TextUtils.isEmpty(gid)) {
            data.putExtra("sug_gid", gid);
        }
        if (!TextUtils.isEmpty(extSrcInfo)) {
            data.putExtra("extSrcInfo", extSrcInfo);
        }
        data.putExtra("search_cate", searchCate);
        data.putExtra("category_name", categoryName);
        // With no activity, or one that is finishing, nothing launches, yet searchPending is
        // already cleared and extSrcInfo is still reset below.
        if (getActivity() != null && !getActivity().isFinishing()) {
            data.putExtra("search_id", searchId);
            if (getActivity() instanceof SearchResultActivity && getActivity() instanceof SearchCallback) {
                ((SearchCallback) getActivity()).handleIntent(data);
            } else {
                // Request code 10 is the one onActivityResult reads the returned query and city
                // from.
                startActivityForResult(data, 10);
                updateFinishFlag();
            }
        }
        extSrcInfo = "";
    }

    /**
     * Keeps a non-empty "search_id" argument. Otherwise it builds an id with
     * SearchUtils.generateUniqueId from the device id.
     */
    private void generateSearchId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dd22f8cb11274cd45f623d102ed54a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dd22f8cb11274cd45f623d102ed54a8", new Class[0], Void.TYPE);
            return;
        }
        searchId = getArguments().getString("search_id");
        if (TextUtils.isEmpty(searchId)) {
            searchId = String.valueOf(SearchUtils.generateUniqueId(accountProvider.getDeviceId()));
        }
    }

    /**
     * This runs from listeners and onDestroyView, so it returns quietly before the box exists or
     * after the activity is gone.
     */
    private void hideKeyboardView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11f0b799f08ff735e7c44d4f8d664745", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11f0b799f08ff735e7c44d4f8d664745", new Class[0], Void.TYPE);
            return;
        }
        if (getActivity() == null || searchEdit == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.clearFocus();
    }

    /**
     * Does something only when searchReturnEnabled is true. A SearchActivity host opened with
     * search_from 1 is then finished on the next onStop, and a SearchResultActivity host that
     * implements SearchCallback has reset called. In every other case the flag is cleared.
     */
    private void updateFinishFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad86ecfc26f8f0cda8a47cce0c938eea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad86ecfc26f8f0cda8a47cce0c938eea", new Class[0], Void.TYPE);
            return;
        }
        if (searchReturnEnabled) {
            if (getActivity() instanceof SearchActivity && 1 == searchFrom) {
                finishOnExit = true;
            } else {
                finishOnExit = false;
                if (getActivity() instanceof SearchResultActivity && getActivity() instanceof SearchCallback) {
                    ((SearchCallback) getActivity()).reset();
                }
            }
        } else {
            finishOnExit = false;
        }
    }

    /**
     * Uses the "search_cityid" argument when it is positive, else the city controller's current
     * city. A value of 0 or -1 falls back.
     */
    private long getCityId() {
        long cityId;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79169af01f935dc9940479a09cde35cc", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79169af01f935dc9940479a09cde35cc", new Class[0], Long.TYPE)).longValue();
        }
        Bundle args = getArguments();
        cityId = args.getLong("search_cityid", -1);
        if (cityId <= 0) {
            cityId = cityController.getCityId();
        }
        return cityId;
    }



    /**
     * Handles only request code 10 with data. "area_search" takes precedence over "key", and a
     * non-empty value becomes searchKey, which onResume shows. A returned "search_cityid" is
     * written into the arguments so getCityId and later requests use it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "1a7eac5c922bdf3ea04d08c6bdf9f1bd", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "1a7eac5c922bdf3ea04d08c6bdf9f1bd", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10 || data == null) {
            return;
        }
        if (data.hasExtra("area_search")) {
            String query = data.getStringExtra("area_search");
            if (!TextUtils.isEmpty(query)) {
                searchKey = query;
            }
        } else if (data.hasExtra("key")) {
            String query = data.getStringExtra("key");
            if (!TextUtils.isEmpty(query)) {
                searchKey = query;
            }
        }
        if (data.hasExtra("search_cityid")) {
            Bundle args = getArguments();
            args.putLong("search_cityid",
                    data.getLongExtra("search_cityid", cityController.getCityId()));
        }
    }

    /**
     * Handles only request code 0. Each granted entry restarts the hot-word loader so the new
     * request can include a location. A denied fine location shows a settings dialog only when no
     * rationale can be shown now, none could be shown before the request, and the fragment is
     * still added.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "4da5e1773aaba75151a60fa7dbd675fb", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "4da5e1773aaba75151a60fa7dbd675fb", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        && !locationPermissionAsked && isAdded()) {
                    DialogInterface.OnClickListener gotoList = new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "015be90a076d32081552644223c7825f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "015be90a076d32081552644223c7825f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            } else {
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens
                                // this app's details page, where the permission can be turned on.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    };

                    new AlertDialog.Builder(getActivity())
                            .setMessage(getContext().getString(R.string.search_m_permission_msg))
                            .setPositiveButton(getContext().getString(R.string.search_m_permission_setting), gotoList)
                            .setNegativeButton(getContext().getString(R.string.search_m_permission_cancel), null)
                            .show();
                }
            } else {
                getLoaderManager().restartLoader(LOADER_ID_HOT_WORDS, null, hotWordCallbacks);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "884075c8a834ace0c171736be495ca55", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "884075c8a834ace0c171736be495ca55", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // onCreate reads this key back and prefers it over the launch argument.
        outState.putString("key", searchKey);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the recognized text to fetchVoiceCorrectWord. A non-empty correction goes to
     * onVoiceCorrected; an empty result or a failed request shows error 0 when the fragment is
     * still added.
     */
    private final class VoiceCorrectLoader extends CallLoaderCallbacks<VoiceCorrectWord> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        public VoiceCorrectLoader(Context context) {
            super(context);
            this.context = context;
        }

        public final void onSuccess(Loader loader, VoiceCorrectWord word) {
            if (PatchProxy.isSupport(new Object[]{loader, word}, this, changeQuickRedirect, false, "811b2ce853ac24b4522a4e18e19951b4", 4611686018427387904L, new Class[]{Loader.class, VoiceCorrectWord.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, word}, this, changeQuickRedirect, false, "811b2ce853ac24b4522a4e18e19951b4", new Class[]{Loader.class, VoiceCorrectWord.class}, Void.TYPE);
                return;
            }
            if (!SearchFragmentV2.this.isAdded()) {
                return;
            }
            if (word != null && !TextUtils.isEmpty(word.correct)) {
                onVoiceCorrected(word);
            } else {
                showVoiceError(0);
            }
        }

        public final Call<VoiceCorrectWord> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "a73d6da078133094e06c6c069eeac55b", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "a73d6da078133094e06c6c069eeac55b", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            // The key matches the bundle built in the recognizer listener's onResult.
            String words = bundle.getString("CALL_KEY_VOICE_SEARCH_CORRECT");
            return SearchApiClient.getInstance(context).fetchVoiceCorrectWord(words);
        }

        public final void onFailure(Loader loader, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "cea0baae472156d7f96d665e6ae299dd", 4611686018427387904L, new Class[]{Loader.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "cea0baae472156d7f96d665e6ae299dd", new Class[]{Loader.class, Throwable.class}, Void.TYPE);
                return;
            }
            if (SearchFragmentV2.this.isAdded()) {
                showVoiceError(0);
            }
        }
    }

    /**
     * Requests hot words for the city, the category argument, the location and searchId. Success
     * marks historyDirty and passes entity.data on. Failure passes null, so onHotWordsLoaded uses
     * the cache.
     */
    private final class HotWordLoader extends CallLoaderCallbacks<BaseDataEntity<SearchHotWordResult>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        public HotWordLoader(Context context) {
            super(context);
            this.context = context;
        }

        public final void onSuccess(Loader loader, BaseDataEntity<SearchHotWordResult> entity) {
            if (PatchProxy.isSupport(new Object[]{loader, entity}, this, changeQuickRedirect, false, "0065a888f55acac5442fa4aa8495d630", 4611686018427387904L, new Class[]{Loader.class, BaseDataEntity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, entity}, this, changeQuickRedirect, false, "0065a888f55acac5442fa4aa8495d630", new Class[]{Loader.class, BaseDataEntity.class}, Void.TYPE);
                return;
            }
            // A null entity is dropped without touching the cache, unlike a failed request, which
            // still goes to the cache fallback.
            if (SearchFragmentV2.this.isAdded() && entity != null) {
                historyDirty = true;
                onHotWordsLoaded(entity.data);
            }
        }

        public final Call<BaseDataEntity<SearchHotWordResult>> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "6179d7300806bfb83058ccf9f865e495", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "6179d7300806bfb83058ccf9f865e495", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            long cate = SearchFragmentV2.this.getArguments().getLong("search_cate", -1L);
            // The location is sent as "latitude,longitude", for example "1.5,2.5", or null when
            // there is no location yet.
            String latLng = locationService.getLocation() != null
                    ? String.valueOf(locationService.getLocation().getLatitude()) + ","
                    + String.valueOf(locationService.getLocation().getLongitude()) : null;
            return SearchApiClient.getInstance(context).fetchHotWords(getCityId(), cate, latLng, searchId);
        }

        public final void onFailure(Loader loader, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "f1734ce12faef029a2a2aa2441e0c110", 4611686018427387904L, new Class[]{Loader.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, throwable}, this, changeQuickRedirect, false, "f1734ce12faef029a2a2aa2441e0c110", new Class[]{Loader.class, Throwable.class}, Void.TYPE);
                return;
            }
            onHotWordsLoaded((SearchHotWordResult) null);
        }
    }

    /**
     * onCreateCall records lastKeyword and requests suggestions. onSuccess stores the result,
     * reuses or creates the list's SuggestionAdapter, installs the label and guide-tag handlers,
     * fills the adapter and shows the list. onFailure does nothing, so whatever list is showing
     * stays.
     */
    final class SuggestionLoader extends CallLoaderCallbacks<SearchSuggestionResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SuggestionLoader(Context context) {
            super(context);
        }

        public final void onSuccess(Loader loader, final SearchSuggestionResult result) {
            if (PatchProxy.isSupport(new Object[]{loader, result}, this, changeQuickRedirect, false, "ef8b2326f3db978bb66717813f73a2a7", 4611686018427387904L, new Class[]{Loader.class, SearchSuggestionResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{loader, result}, this, changeQuickRedirect, false, "ef8b2326f3db978bb66717813f73a2a7", new Class[]{Loader.class, SearchSuggestionResult.class}, Void.TYPE);
                return;
            }
            if (!SearchFragmentV2.this.isAdded() || SearchFragmentV2.this.getActivity() == null
                    || SearchFragmentV2.this.getActivity().isFinishing()) {
                return;
            }
            // A null result is stored as well. The adapter is then filled with null data and the
            // list is still shown.
            suggestionResult = result;
            String keyword = null;
            String sugGid;
            List<SearchSuggestionResult.Suggestion> suggestionList;
            if (result != null) {
                sugGid = result.sugGid;
                suggestionList = result.suggestionList;
            } else {
                sugGid = null;
                suggestionList = null;
            }
            // The adapter's query is the box's current trimmed text, which can be newer than the
            // keyword this result was requested for.
            if (searchEdit != null) {
                keyword = searchEdit.getText().toString().trim();
            }
            ListAdapter listAdapter = suggestionListView.getAdapter();
            SuggestionAdapter adapter;
            if (listAdapter != null && listAdapter instanceof SuggestionAdapter) {
                adapter = (SuggestionAdapter) listAdapter;
            } else {
                adapter = new SuggestionAdapter(SearchFragmentV2.this.getActivity());
                suggestionListView.setAdapter(adapter);
            }
            // The handlers are replaced on each result and capture that result, so guide-tag
            // tracking reports the request id of the list being clicked.
            adapter.listener = new SuggestionAdapter.ClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLabelClick(String text, String tag, int sugIndex, int labelIndex, String suggestionStrategy, String tagStrategy, String sugGid) {
                    if (PatchProxy.isSupport(new Object[]{text, tag, new Integer(sugIndex), new Integer(labelIndex), suggestionStrategy, tagStrategy, sugGid}, this, changeQuickRedirect, false, "55f5837ed12e29dfbeec34934ddfbb2d", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{text, tag, new Integer(sugIndex), new Integer(labelIndex), suggestionStrategy, tagStrategy, sugGid}, this, changeQuickRedirect, false, "55f5837ed12e29dfbeec34934ddfbb2d", new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
                        return;
                    }
                    // Searches the suggestion text and label joined by a space: text "A" and tag
                    // "B" give "A B".
                    doSearchWithSuggestion(text + " " + tag, 2, sugGid);
                    // The label is built from index, text, strategy, label index, tag and tag
                    // strategy: 2, "A", "s", 0, "B", "t" give "2_A_s_0_B_t".
                    String eventLabel = String.valueOf(sugIndex) + "_" + text + "_" + suggestionStrategy + "_" + labelIndex + "_" + tag + "_" + tagStrategy;
                    AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_smart_box_list), getString(R.string.search_ga_act_click_sug_label), eventLabel, lastKeyword});
                }

                @Override
                public final void onGuideTagClick(SearchSuggestionResult.Suggestion suggestion, SearchSuggestionResult.SuggestionLabel suggestionLabel, int sugIndex, String sugGid) {
                    if (PatchProxy.isSupport(new Object[]{suggestion, suggestionLabel, new Integer(sugIndex), sugGid}, this, changeQuickRedirect, false, "893032254e4977e0fb69bbc3354549c7", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{suggestion, suggestionLabel, new Integer(sugIndex), sugGid}, this, changeQuickRedirect, false, "893032254e4977e0fb69bbc3354549c7", new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE);
                    } else if (suggestion != null && suggestionLabel != null && !TextUtils.isEmpty(suggestionLabel.query)) {
                        extSrcInfo = suggestion.extSrcInfo;
                        String labelQuery = suggestionLabel.query;
                        doSearchWithSuggestion(labelQuery, 2, sugGid);
                        SearchTracker.trackSuggestionLabelClick(getContext(), lastKeyword, suggestion, searchEdit.getText().toString(), result.requestId, sugGid, sugIndex, searchFrom, 2, searchCate, suggestionLabel);
                        // The history entry copies the suggestion's display and jump fields but
                        // uses the label query as its keyword.
                        SearchSuggestionResult.Suggestion historySuggestion = new SearchSuggestionResult.Suggestion();
                        historySuggestion.keyword = labelQuery;
                        historySuggestion.wordColor = suggestion.wordColor;
                        historySuggestion.historyIconUrl = suggestion.historyIconUrl;
                        historySuggestion.statTag = suggestion.statTag;
                        historySuggestion.id = suggestion.id;
                        historySuggestion.jumpNeed = suggestion.jumpNeed;
                        historySuggestion.type = suggestion.type;
                        SearchHistoryManager.saveHistory(getContext().getApplicationContext(), historySuggestion);
                    }
                }
            };
            adapter.query = keyword;
            // The sugGid is kept in the adapter's keyword field; the item-click handler reads it
            // back.
            adapter.keyword = sugGid;
            adapter.setData(suggestionList);
            adapter.notifyDataSetChanged();
            SearchTracker.trackSuggestionShow(SearchFragmentV2.this.getContext(), suggestionList);
            // Scrolls back to the first row so a new result set starts at the top.
            suggestionListView.setSelection(0);
            suggestionListView.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
            if (voiceGroupEnabled) {
                voiceSearchView.setVisibility(View.GONE);
            }
        }

        public final Call<SearchSuggestionResult> onCreateCall(int id, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "08463dbefdf1b23bff31385486cfa6b1", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Call.class)) {
                return (Call) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), bundle}, this, changeQuickRedirect, false, "08463dbefdf1b23bff31385486cfa6b1", new Class[]{Integer.TYPE, Bundle.class}, Call.class);
            }
            String keyword = bundle.getString("keyword");
            // lastKeyword is set when the request is created, not when its result arrives.
            lastKeyword = keyword;
            Location location = locationService.getLocation();
            String latLng = location != null
                    ? String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) : null;
            long cate = SearchFragmentV2.this.getArguments().getLong("search_cate", -1L);
            // The request uses the activity's application context and the same searchFrom and
            // searchId as searches.
            return SearchApiClient.getInstance(SearchFragmentV2.this.getActivity().getApplicationContext())
                    .fetchSuggestions(getCityId(), cate, keyword, latLng, searchFrom, searchId);
        }

        public final void onFailure(Loader loader, Throwable throwable) {
        }
    }

}
