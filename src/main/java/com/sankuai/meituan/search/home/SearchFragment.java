/*
 * Runs the search home screen: a search box placed in the action bar, a main list headed by a
 * hot-word view and a history title, a suggestion list that takes the main list's place while text
 * is typed, and an optional voice panel shown above the soft keyboard. Views are built in
 * onCreateView and onViewCreated, hot words load through loader 2 from onStart, and history plus
 * the box text are rebuilt in onResume. Typing restarts loader 1 for suggestions, and finished
 * voice text goes to loader 3 for correction. Each way of searching ends either in search(keyword,
 * srcType, sugGid) or in starting a result-item intent directly, and they share searchKey,
 * canSearch, extSrcInfo and finishOnStop. Most methods first ask PatchProxy.isSupport and, when it
 * returns true, hand the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.sankuai.meituan.search.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.common.util.net.NetworkInfoProvider;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.msc.VoiceRecognizer;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.LocationCacheSingleton;
import com.meituan.android.singleton.NetworkInfoSingleton;
import com.meituan.android.singleton.PassportSingleton;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.passport.PassportManager;
import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseFragment;
import com.sankuai.android.spawn.locate.LocationCache;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.aspect.AspectInterceptor;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.SearchSuggestionAdapter;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.home.utils.SearchHotWordUtils;
import com.sankuai.meituan.search.home.view.HotWordView;
import com.sankuai.meituan.search.home.view.NearbyFirstClickListener;
import com.sankuai.meituan.search.home.view.NearbySecondClickListener;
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

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment is scroll and item-click listener for both mainListView and suggestionListView;
 * onScroll and onScrollStateChanged treat the two alike, while onItemClick tells them apart by
 * view id.
 */
public class SearchFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Bundle key under which the trimmed voice text travels from RecognizerListener.onResult to
     * VoiceCorrectCallbacks.onCreateCall.
     */
    private static final String BUND_KEY_VOICE_SEARCH_CORRECT = "CALL_KEY_VOICE_SEARCH_CORRECT";
    /**
     * Loader ids in this fragment's LoaderManager: 2 for hot words and 3 for voice correction;
     * suggestions use the literal id 1 in afterTextChanged, so the three never replace each other.
     */
    private static final int LOADER_HOT_WORD = 2;
    private static final int LOADER_VOICE_CORRECT = 3;
    /**
     * Default for the "search_cityid" argument in getSearchCityId; any value at or below zero,
     * this one included, falls back to the city controller's current city.
     */
    private static final long NOT_SET = -1;
    /**
     * Redirect object handed to PatchProxy by every outer-class method; each anonymous and inner
     * class declares its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Join-point descriptors for the three getSystemService("input_method") calls, built once by
     * ajc$preClinit from the static initializer; _0 serves onStop, _1 onScrollStateChanged and _2
     * showSoftInput.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Default keyword picked in onViewCreated from the cached default-word list when search_from
     * is 1; while set, pressing search with an empty box submits it in performSearch instead of
     * doing nothing.
     */
    private SearchDefaultWordResult.DefaultWord.DefaultKeyWord defaultKeyWord;
    /**
     * Boxed flag recorded just before the location permission request in onActivityCreated;
     * onRequestPermissionsResult unboxes it, which works because that callback only follows a
     * request made after this assignment.
     */
    private Boolean showPermissionRationale;
    /**
     * Last suggestion response and the keyword it was requested for; afterTextChanged and onStop
     * read both for exposure tracking, and every text change clears them.
     */
    private SearchSuggestionResult suggestionResult;
    private String suggestionKeyword;
    /**
     * True when the "ab_a_mtapphomepage_searchreturn" strategy is "a"; updateFinishOnStop only
     * ever sets finishOnStop while this is true.
     */
    private boolean searchReturnEnabled;
    private LoaderManager.LoaderCallbacks suggestionCallbacks;
    /**
     * Keyboard visibility watcher and its callback, created only when the voice panel is set up;
     * onDestroy unregisters the callback.
     */
    private LayoutVisibilityObserver visibilityObserver;
    private LayoutVisibilityObserver.VisibilityCallback visibilityCallback;
    /**
     * Recognizer and its listener, both created in initVoiceRecognizer and handed to
     * voiceSearchView.bindRecognizer; onDestroy destroys the recognizer.
     */
    private VoiceRecognizer voiceRecognizer;
    private RecognizerListener recognizerListener;
    /**
     * Extra source info put on the result intent; set from a hot word, suggestion or guide tag
     * just before searching, and reset to "" at the end of every search that passes the guard.
     */
    private String extSrcInfo;
    /**
     * "extSrcInfo" argument, copied into extSrcInfo only when the default keyword is searched as
     * text.
     */
    private String defaultExtSrcInfo;
    private FrameLayout rootView;
    private ListView mainListView;
    /**
     * History title row; visible only while the main list holds at least one stored history entry.
     */
    private TextView historyTitleView;
    private HotWordView hotWordView;
    /**
     * Shown in place of mainListView while the box holds non-blank text; the two lists are never
     * shown together by this code.
     */
    private ListView suggestionListView;
    private MtEditTextWithClearButton searchEdit;
    /**
     * Kept so onDestroyView can remove the same watcher from searchEdit.
     */
    private TextWatcher textWatcher;
    /**
     * Clear-history footer, inflated lazily on the first onResume with history and then reused
     * across resumes.
     */
    private View clearHistoryFooter;
    private VoiceSearchView voiceSearchView;
    /**
     * Session id taken from the "search_id" argument or generated in onStart; sent with hot-word
     * and suggestion requests and put on the result intent.
     */
    private String searchId;
    private View actionBarView;
    private LoaderManager.LoaderCallbacks hotWordCallbacks;
    private LoaderManager.LoaderCallbacks voiceCorrectCallbacks;
    private NetworkInfoProvider networkInfoProvider;
    private ICityController cityController;
    private LocationCache locationCache;
    private PassportManager passportManager;
    private Picasso picasso;
    /**
     * "search_from" argument read in onActivityCreated; value 1 turns on the default-word hint
     * and, with the AB strategy, finishing the activity on stop.
     */
    private int searchFrom;
    /**
     * Query the box shows on resume; initialized from the "search_key" argument, overridden by
     * saved state, updated in onPause, by search() for sources other than 1 and 3, and by
     * result-activity extras.
     */
    private String searchKey;
    private String categoryName;
    private SearchTrackKey trackKey;
    // set once the soft keyboard has been shown; a search is only started after that
    private boolean canSearch;
    /**
     * Set on every text change and cleared by onResume and search(); onPause copies the box text
     * into searchKey only while it is true.
     */
    private boolean textEdited;
    /**
     * Category sent with requests and on the result intent; -1 when the argument is absent.
     */
    private long searchCate;
    /**
     * When it differs from SearchTrackKey.DEFAULT_BUSINESS it replaces the SearchKeyBuilder key in
     * every "_b" stid suffix built by this class.
     */
    private int businessCode;
    /**
     * Global ids of the last hot-word and default-word results; the first goes on the result
     * intent for source 1, the second for source 6 and into the "_x" suffix of default-word stids.
     */
    private String hotWordGlobalId;
    private String defaultWordGlobalId;
    /**
     * Largest number of non-header rows seen on screen, raised by onScroll on either list; -1
     * after each edit means nothing has been counted yet and exposure tracking is skipped.
     */
    private int maxVisibleSuggestion;
    /**
     * Built in the constructor so it exists before onCreateView passes it to the HotWordView.
     */
    private HotWordView.OnHotWordClickListener hotWordClickListener;
    /**
     * When true, onStop finishes the host activity; only updateFinishOnStop sets it true.
     */
    private boolean finishOnStop;
    /**
     * Collects recognized text across the partial results of one utterance; onBeginOfSpeech
     * replaces it so text from an earlier utterance is not carried over.
     */
    private StringBuilder voiceResultBuilder;

    static {
        // Builds the join-point descriptors once at class load unless PatchProxy redirects the
        // initializer.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1380a1ab226d3dae726b751562cc902b", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1380a1ab226d3dae726b751562cc902b", new Class[0], void.class);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Static entry taking the fragment explicitly; runs performSearch on it, so the box text or
     * the default keyword decides what is searched.
     */
    public static void onSearchButtonClicked(SearchFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "68ce2d0dbddf680e79e21df33a9587b7", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false, "68ce2d0dbddf680e79e21df33a9587b7", new Class[]{View.class}, void.class);
        } else {
            fragment.performSearch();
        }
    }

    /**
     * Consumes only the release of the back key (code 4, action 1, the platform's KEYCODE_BACK and
     * ACTION_UP) by taking focus off the box; the keyCode parameter is not read, the event's own
     * code is. All other keys return false and pass on.
     */
    public static boolean onSearchEditKey(MtEditTextWithClearButton mtEditTextWithClearButton, View view, int keyCode, KeyEvent event) {
        boolean handled;
        if (PatchProxy.isSupport(new Object[]{mtEditTextWithClearButton, view, new Integer(keyCode), event}, null, changeQuickRedirect, true, "1e449e4ce2464521c79573053041b1aa", 4611686018427387904L, new Class[]{MtEditTextWithClearButton.class, View.class, int.class, KeyEvent.class}, boolean.class)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{mtEditTextWithClearButton, view, new Integer(keyCode), event}, null, changeQuickRedirect, true, "1e449e4ce2464521c79573053041b1aa", new Class[]{MtEditTextWithClearButton.class, View.class, int.class, KeyEvent.class}, boolean.class);
        } else if (event.getKeyCode() == 4 && event.getAction() == 1) {
            mtEditTextWithClearButton.clearFocus();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Creates three static descriptors of a FragmentActivity.getSystemService(String) call;
     * Factory.makeJP later pairs each with the actual target and argument at its call site.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchFragment.java", SearchFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "getSystemService", "android.support.v4.app.FragmentActivity", "java.lang.String", "name", "", "java.lang.Object"), 394);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "getSystemService", "android.support.v4.app.FragmentActivity", "java.lang.String", "name", "", "java.lang.Object"), 1023);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "getSystemService", "android.support.v4.app.FragmentActivity", "java.lang.String", "name", "", "java.lang.Object"), 325);
    }

    /**
     * Clears stored histories first, then empties the main list, drops the footer and hides the
     * title, so the screen matches the now empty store; finally logs the clean-history click.
     */
    public static void onClearHistoryClicked(SearchFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, fragment, changeQuickRedirect, false, "ede031c7b30b95234ab6e3c9e7eb078c", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, changeQuickRedirect, false, "ede031c7b30b95234ab6e3c9e7eb078c", new Class[]{View.class}, void.class);
        } else {
            SearchHistoryManager.clearHistories(fragment.getContext().getApplicationContext());
            fragment.mainListView.setAdapter(null);
            fragment.mainListView.removeFooterView(fragment.clearHistoryFooter);
            fragment.historyTitleView.setVisibility(View.GONE);
            AnalyseUtils.mge(new String[]{fragment.getString(R.string.search_ga_cid_search_home), fragment.getString(R.string.search_ga_action_click_clean_history_button), "1"});
        }
    }

    /**
     * Toggles the soft keyboard with flags 1 and 1 and then sets canSearch true, the only place it
     * becomes true; does nothing while the activity is gone or finishing.
     */
    public static void showSoftInput(SearchFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "b36ff9e86f6987e86534ef57d99e11e3", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "b36ff9e86f6987e86534ef57d99e11e3", new Class[0], void.class);
        } else if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            FragmentActivity activity = fragment.getActivity();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, fragment, activity, "input_method");
            ((InputMethodManager) getSystemService_aroundBody5$advice(fragment, activity, "input_method", joinPoint, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) joinPoint)).toggleSoftInput(1, 1);
            fragment.canSearch = true;
        }
    }

    /**
     * Around-advice for onStop's lookup. For "connectivity" or "wifi" on a non-Application target
     * it returns the service from the application context, or null if that throws; every other
     * name, "input_method" included, goes through getSystemService_aroundBody0, with any Throwable
     * turned into a null result.
     */
    private static final Object getSystemService_aroundBody1$advice(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint, AspectInterceptor aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object service;
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String name = (String) args[0];
                if (TextUtils.equals(name, "connectivity") || TextUtils.equals(name, "wifi")) {
                    service = null;
                    try {
                        Context target = (Context) proceedingJoinPoint.getTarget();
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(name);
                        }
                    } catch (Exception e) {
                        return service;
                    }
                }
            }
        }
        service = null;
        try {
            service = getSystemService_aroundBody0(searchFragment, fragmentActivity, serviceName, proceedingJoinPoint);
        } catch (Throwable th) {
        }
        return service;
    }

    /**
     * Same rules as getSystemService_aroundBody1$advice, delegating to
     * getSystemService_aroundBody2; used by onScrollStateChanged to hide the keyboard.
     */
    private static final Object getSystemService_aroundBody3$advice(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint, AspectInterceptor aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object service;
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String name = (String) args[0];
                if (TextUtils.equals(name, "connectivity") || TextUtils.equals(name, "wifi")) {
                    service = null;
                    try {
                        Context target = (Context) proceedingJoinPoint.getTarget();
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(name);
                        }
                    } catch (Exception e) {
                        return service;
                    }
                }
            }
        }
        service = null;
        try {
            service = getSystemService_aroundBody2(searchFragment, fragmentActivity, serviceName, proceedingJoinPoint);
        } catch (Throwable th) {
        }
        return service;
    }

    /**
     * Same rules as getSystemService_aroundBody1$advice, delegating to
     * getSystemService_aroundBody4; used by showSoftInput to toggle the keyboard.
     */
    private static final Object getSystemService_aroundBody5$advice(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint, AspectInterceptor aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object service;
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String name = (String) args[0];
                if (TextUtils.equals(name, "connectivity") || TextUtils.equals(name, "wifi")) {
                    service = null;
                    try {
                        Context target = (Context) proceedingJoinPoint.getTarget();
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(name);
                        }
                    } catch (Exception e) {
                        return service;
                    }
                }
            }
        }
        service = null;
        try {
            service = getSystemService_aroundBody4(searchFragment, fragmentActivity, serviceName, proceedingJoinPoint);
        } catch (Throwable th) {
        }
        return service;
    }

    /**
     * Sets field defaults; searchCate -1 and maxVisibleSuggestion -1 mean unset, and both global
     * ids start empty so no id extra is added before a result arrives.
     */
    public SearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f67830117ef361c23f8d22be6a0b792", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f67830117ef361c23f8d22be6a0b792", new Class[0], void.class);
        } else {
            searchCate = -1L;
            businessCode = SearchTrackKey.DEFAULT_BUSINESS;
            hotWordGlobalId = "";
            defaultWordGlobalId = "";
            maxVisibleSuggestion = -1;
            // Hot-word clicks: a word carrying poiId and jumpNeed opens its item page directly,
            // any other word is searched as text with source 1; in both cases the word is then
            // saved as history and tracked.
            hotWordClickListener = new HotWordView.OnHotWordClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onHotWordClick(SearchHotWordResult.HotWord word, int row, int position, String segmentType) {
                    if (PatchProxy.isSupport(new Object[]{word, new Integer(row), new Integer(position), segmentType}, this, changeQuickRedirect, false, "71418fce564f4277ec21d477cecddc78", 4611686018427387904L, new Class[]{SearchHotWordResult.HotWord.class, int.class, int.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{word, new Integer(row), new Integer(position), segmentType}, this, changeQuickRedirect, false, "71418fce564f4277ec21d477cecddc78", new Class[]{SearchHotWordResult.HotWord.class, int.class, int.class, String.class}, void.class);
                    } else if (word != null) {
                        // Both poiId and jumpNeed are required for a direct jump; a word with only
                        // one of them is searched as text.
                        if (!TextUtils.isEmpty(word.poiId) && word.jumpNeed != null) {
                            SearchResultItem item = new SearchResultItem();
                            item.businessInfo = new SearchResultItem.BusinessInfo();
                            // Unparsable or empty poiId gives id 0.
                            item.businessInfo.id = ParseUtils.parseLong(word.poiId, 0L);
                            item.businessInfo.modelType = "poi";
                            int key;
                            // Key source 1 marks hot-word clicks; a non-default businessCode
                            // overrides the built key.
                            if (businessCode == SearchTrackKey.DEFAULT_BUSINESS) {
                                key = SearchKeyBuilder.buildKey(1, searchFrom, searchCate);
                            } else {
                                key = businessCode;
                            }
                            // Stid is ctPoi plus "_b" plus key; for example ctPoi "c9" and key
                            // 1203 give "c9_b1203", and the same suffix is appended to iUrl.
                            item.businessInfo.ctpoiOrStid = word.ctPoi + "_b" + key;
                            item.businessInfo.iUrl = SearchIntents.appendCtPoi(word.jumpNeed.iUrl, "_b", String.valueOf(key));
                            item.businessInfo.channel = word.jumpNeed.channel;
                            item.businessInfo.showType = word.jumpNeed.showType;
                            item.businessInfo.cates = word.jumpNeed.cates;
                            Intent intent = SearchIntents.intentForResult(item);
                            // intentForResult can return null; then nothing opens and finishOnStop
                            // is left as it was, though history and tracking below still run.
                            if (intent != null) {
                                SearchFragment.this.startActivity(intent);
                                updateFinishOnStop();
                            }
                        } else {
                            // Set before search() because search() copies extSrcInfo onto the
                            // intent and then clears it.
                            extSrcInfo = word.extSrcInfo;
                            search(word.word, 1);
                        }
                        Context applicationContext = SearchFragment.this.getContext().getApplicationContext();
                        // Converts the hot word into a history Suggestion and stores it; type is
                        // "poi" when the word has a target, otherwise "default", which decides how
                        // a later tap on that history row behaves in onItemClick.
                        if (PatchProxy.isSupport(new Object[]{applicationContext, word}, null, SearchHistoryManager.patchRedirect, true, "cd8df3ce0044b645a167cb4fb968fd77", 4611686018427387904L, new Class[]{Context.class, SearchHotWordResult.HotWord.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{applicationContext, word}, null, SearchHistoryManager.patchRedirect, true, "cd8df3ce0044b645a167cb4fb968fd77", new Class[]{Context.class, SearchHotWordResult.HotWord.class}, void.class);
                        } else if (word != null) {
                            SearchSuggestionResult.Suggestion suggestion = new SearchSuggestionResult.Suggestion();
                            suggestion.type = word.hasTarget() ? "poi" : "default";
                            suggestion.keyword = word.word;
                            suggestion.subTitle = word.subTitle;
                            suggestion.iconUrl = word.iconUrl;
                            suggestion.historyIconUrl = word.hisIcon;
                            suggestion.sugTitleLabelList = word.sugTitleLabelList;
                            // A missing or bad poiId stores id 0, which onItemClick's poi test
                            // treats as no id.
                            suggestion.id = ParseUtils.parseLong(word.poiId, 0L);
                            suggestion.ctpoi = word.ctPoi;
                            suggestion.jumpNeed = word.jumpNeed;
                            suggestion.statTag = word.statTag;
                            suggestion.businessType = word.businessType;
                            SearchHistoryManager.saveHistory(applicationContext, suggestion);
                        }
                        // Only "nearby" and "hotword" segments are tracked; clicks from any other
                        // segment type are not reported.
                        if ("nearby".equals(segmentType)) {
                            SearchTracker.trackNearbyClick(SearchFragment.this.getContext(), word, position, searchFrom, 1, searchCate);
                        } else if ("hotword".equals(segmentType)) {
                            SearchTracker.trackHotWordClick(SearchFragment.this.getContext(), word, row, position, searchFrom, 1, searchCate);
                        }
                    }
                }
            };
            // voiceResultBuilder starts non-null so onResult can append even if no onBeginOfSpeech
            // came first.
            finishOnStop = false;
            voiceResultBuilder = new StringBuilder();
        }
    }

    /**
     * Reacts only while the voice panel is visible. Codes 20001 to 20003 vibrate 500 ms and show
     * the network error; 10118 shows the cached hot words without vibrating; 20006 shows the
     * record error without vibrating; 0, used for local failures, and every other code vibrate and
     * show the generic failure.
     */
    private void onVoiceError(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, "4ed87364a8f28552478953371437240b", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, "4ed87364a8f28552478953371437240b", new Class[]{int.class}, void.class);
        } else if (voiceSearchView != null && voiceSearchView.getVisibility() == View.VISIBLE) {
            if (errorCode != 0) {
                if (errorCode == 20001 || errorCode == 20002 || errorCode == 20003) {
                    SearchUtils.vibrate(getActivity(), 500L);
                    voiceSearchView.showNetworkError();
                    return;
                }
                if (errorCode == 10118) {
                    // Uses the hot words cached for the current city, so this works without a
                    // network response.
                    voiceSearchView.showHotWords(SearchHotWordUtils.getHotWordItems(SearchHotWordUtils.getHotWordResult(getContext(), cityController.getCityId())));
                    return;
                }
                if (errorCode == 20006) {
                    voiceSearchView.showRecordError();
                    return;
                }
            }
            SearchUtils.vibrate(getActivity(), 500L);
            voiceSearchView.showRecognizeFailed();
        }
    }

    /**
     * Binds a hot-word response into hotWordView. A response without hot words is replaced by the
     * cached result for the current city; a response with hot words is saved as that cache first.
     * The HotWordView binding logic then runs inline on the chosen result.
     */
    private void onHotWordLoaded(SearchHotWordResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "ed0fc20d6c39ec3082fb19f28670ed1b", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "ed0fc20d6c39ec3082fb19f28670ed1b", new Class[]{SearchHotWordResult.class}, void.class);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            if (!SearchHotWordUtils.hasHotWords(result)) {
                result = SearchHotWordUtils.getHotWordResult(getActivity(), cityController.getCityId());
            } else {
                SearchHotWordUtils.saveHotWordResult(getActivity(), result);
            }
            if (result != null) {
                // A null fallback keeps the previous global id rather than clearing it.
                hotWordGlobalId = result.globalId;
            }
            HotWordView view = hotWordView;
            if (PatchProxy.isSupport(new Object[]{result}, view, HotWordView.patchRedirect, false, "613ee8d8b3bfb31adf95e5a4a4ce390f", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{result}, view, HotWordView.patchRedirect, false, "613ee8d8b3bfb31adf95e5a4a4ce390f", new Class[]{SearchHotWordResult.class}, void.class);
            } else if (!SearchHotWordUtils.hasSegment(result, "nearby", "hotword")) {
                view.contentView.setVisibility(View.GONE);
            } else {
                view.contentView.setVisibility(View.VISIBLE);
                if (PatchProxy.isSupport(new Object[]{result}, view, HotWordView.patchRedirect, false, "a0bfcbf7acae617293e2085a8c11c739", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{result}, view, HotWordView.patchRedirect, false, "a0bfcbf7acae617293e2085a8c11c739", new Class[]{SearchHotWordResult.class}, void.class);
                } else if (result != null) {
                    // Walks segments in order; a "nearby" segment fills the nearby title and
                    // items, a "hotword" segment fills the hot-word title and list, and a later
                    // segment of the same type overwrites an earlier one.
                    for (SearchHotWordResult.Segment segment : result.segmentList) {
                        if (segment != null) {
                            if ("nearby".equals(segment.type)) {
                                view.nearbyTitle = segment.title;
                                view.nearbyItems = segment.items;
                                continue;
                            }
                            if ("hotword".equals(segment.type)) {
                                view.customTitle = segment.title;
                                view.hotWords = segment.items;
                                if (!CollectionUtils.isEmpty(view.hotWords)) {
                                    // Removes null words and words with empty text from the
                                    // segment's own list in place, so the grid counts below see
                                    // only usable words.
                                    Iterator<SearchHotWordResult.HotWord> iterator = view.hotWords.iterator();
                                    while (iterator.hasNext()) {
                                        SearchHotWordResult.HotWord word = iterator.next();
                                        if (word != null && !TextUtils.isEmpty(word.word)) {
                                            continue;
                                        }
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }
                if (PatchProxy.isSupport(new Object[0], view, HotWordView.patchRedirect, false, "44910b482c42f3520970c6fde0224fa6", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], view, HotWordView.patchRedirect, false, "44910b482c42f3520970c6fde0224fa6", new Class[0], void.class);
                } else {
                    if (PatchProxy.isSupport(new Object[0], view, HotWordView.patchRedirect, false, "8f7a95c0f0af3658d700d0f07334f910", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], view, HotWordView.patchRedirect, false, "8f7a95c0f0af3658d700d0f07334f910", new Class[0], void.class);
                    } else if (!CollectionUtils.isEmpty(view.nearbyItems)) {
                        boolean hasItem = false;
                        int size = view.nearbyItems.size();
                        // Looks at no more than the first two items; [null, item] shows the nearby
                        // block, while [null, null, item] hides it because index 2 is never
                        // checked.
                        for (int index = 0; index < size && index < 2; index++) {
                            if (view.nearbyItems.get(index) != null) {
                                hasItem = true;
                                break;
                            }
                        }
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        view.nearbyContainer.setVisibility(hasItem ? 0 : 8);
                        view.nearbyTitleView.setVisibility(hasItem ? 0 : 8);
                        // An empty segment title falls back to the search_near_poi_title string.
                        view.nearbyTitleView.setText(TextUtils.isEmpty(view.nearbyTitle) ? view.getResources().getString(R.string.search_near_poi_title) : view.nearbyTitle);
                        view.hasNearby = hasItem;
                    } else {
                        view.nearbyContainer.setVisibility(View.GONE);
                        view.hasNearby = false;
                    }
                    if (!CollectionUtils.isEmpty(view.nearbyItems)) {
                        View firstItem = view.nearbyContainer.findViewById(R.id.first_nearby_merchant_item);
                        View secondItem = view.nearbyContainer.findViewById(R.id.second_nearby_merchant_item);
                        int size = view.nearbyItems.size();
                        // One item hides the second row; two or more bind only the first two, so
                        // extra items are ignored.
                        if (size == 1) {
                            secondItem.setVisibility(View.GONE);
                            view.bindHotWordHead(firstItem, view.nearbyItems.get(0));
                        } else if (size >= 2) {
                            view.bindHotWordHead(firstItem, view.nearbyItems.get(0));
                            view.bindHotWordHead(secondItem, view.nearbyItems.get(1));
                        }
                        SearchTracker.trackNearbyShow(view.context, view.nearbyItems);
                        // Both row listeners receive the list size along with the view.
                        firstItem.setOnClickListener(new NearbyFirstClickListener(view, size));
                        secondItem.setOnClickListener(new NearbySecondClickListener(view, size));
                    }
                }
                if (PatchProxy.isSupport(new Object[0], view, HotWordView.patchRedirect, false, "e0ab218c8ffe47df8d0b6df604f6080b", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], view, HotWordView.patchRedirect, false, "e0ab218c8ffe47df8d0b6df604f6080b", new Class[0], void.class);
                } else if (CollectionUtils.isEmpty(view.hotWords)) {
                    view.hotWordTitleView.setVisibility(View.GONE);
                    view.hotWordGrid.setVisibility(View.GONE);
                } else if (view.hasNearby && view.hotWords.size() >= 6) {
                    view.hotWordTitleView.setVisibility(View.VISIBLE);
                    view.hotWordGrid.setVisibility(View.VISIBLE);
                    view.setHotWordContent(6);
                } else if (!view.hasNearby && view.hotWords.size() >= 9) {
                    view.hotWordTitleView.setVisibility(View.VISIBLE);
                    view.hotWordGrid.setVisibility(View.VISIBLE);
                    view.setHotWordContent(9);
                }
            }
        }
    }

    /**
     * Shows the corrected word and searches it after a delay; ignored when the voice panel is gone
     * or hidden, so a late correction after closing the panel does nothing.
     */
    private void onVoiceCorrected(final VoiceCorrectWord correctWord) {
        if (PatchProxy.isSupport(new Object[]{correctWord}, this, changeQuickRedirect, false, "f1360e142dbdadc7e47a02ff23bc20df", 4611686018427387904L, new Class[]{VoiceCorrectWord.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{correctWord}, this, changeQuickRedirect, false, "f1360e142dbdadc7e47a02ff23bc20df", new Class[]{VoiceCorrectWord.class}, void.class);
        } else if (voiceSearchView != null && voiceSearchView.getVisibility() == View.VISIBLE) {
            voiceSearchView.showCorrectWord(correctWord);
            // The corrected word stays on screen for 500 ms before searching. isAdded is checked
            // because the fragment may detach in that time.
            searchEdit.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa4545cd546c26221dcd6209cd5bc619", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa4545cd546c26221dcd6209cd5bc619", new Class[0], void.class);
                    } else if (isAdded()) {
                        voiceSearchView.reset();
                        // The corrected word, not the raw voice input, is saved and searched. Type
                        // 11 goes to both search and trackSearch; keep them equal so tracking
                        // matches the search.
                        SearchHistoryManager.addInputHistory(getContext().getApplicationContext(), correctWord.correct);
                        search(correctWord.correct, 11);
                        SearchTracker.trackSearch(correctWord.correct, searchFrom, 11, searchCate);
                    }
                }
            }, 500L);
        }
    }

    /**
     * Installs an empty SuggestionAdapter that holds only the query, and swaps the suggestion list
     * in for the main list; onItemClick's empty-adapter branch then lets a tap search this raw
     * text before any suggestions arrive.
     */
    private void showEmptySuggestion(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, false, "5021ff04159ea58da354ca7a14e3c2c1", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, false, "5021ff04159ea58da354ca7a14e3c2c1", new Class[]{String.class}, void.class);
        } else {
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(getActivity());
            suggestionAdapter.query = query;
            suggestionListView.setAdapter(suggestionAdapter);
            suggestionListView.setVisibility(View.VISIBLE);
            mainListView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the bundle as arguments so onCreate, onActivityCreated and onStart can read it,
     * including after the fragment is recreated.
     */
    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment searchFragment;
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "8736efbbd47581cee10cdf3355443c61", 4611686018427387904L, new Class[]{Bundle.class}, SearchFragment.class)) {
            searchFragment = (SearchFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "8736efbbd47581cee10cdf3355443c61", new Class[]{Bundle.class}, SearchFragment.class);
        } else {
            searchFragment = new SearchFragment();
            searchFragment.setArguments(bundle);
        }
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5a127f2eab4e8c35f5e514fd17aae7bd", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5a127f2eab4e8c35f5e514fd17aae7bd", new Class[]{Bundle.class}, void.class);
        } else {
            super.onCreate(savedInstanceState);
            picasso = PicassoHolder.getInstance();
            passportManager = PassportSingleton.getInstance();
            locationCache = LocationCacheSingleton.getInstance();
            cityController = CityControllerSingleton.getInstance();
            networkInfoProvider = NetworkInfoSingleton.getInstance();
            if (getArguments() != null) {
                Bundle arguments = getArguments();
                searchCate = arguments.getLong("search_cate", -1L);
                searchKey = arguments.getString("search_key", "");
                trackKey = (SearchTrackKey) arguments.getParcelable("ste");
                defaultExtSrcInfo = arguments.getString("extSrcInfo", "");
                // businessCode stays at the default unless the track key carries a different code.
                if (trackKey != null && trackKey.businessCode != SearchTrackKey.DEFAULT_BUSINESS) {
                    businessCode = trackKey.businessCode;
                }
            }
            if (savedInstanceState != null) {
                searchKey = savedInstanceState.getString("key", "");
            }
            hotWordCallbacks = new HotWordCallbacks(getActivity());
            suggestionCallbacks = new SuggestionCallbacks(getActivity());
            voiceCorrectCallbacks = new VoiceCorrectCallbacks(getActivity());
        }
    }

    /**
     * Inflates the root and adds two list headers in order, the hot-word view and then the history
     * title frame; those two headers are what getHeaderViewsCount subtracts in onScroll and
     * onItemClick.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "06a313f579d8e2b7abc6c51dde131dc8", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            view = (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "06a313f579d8e2b7abc6c51dde131dc8", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Requests options-menu callbacks for this fragment.
            setHasOptionsMenu(true);
            rootView = (FrameLayout) inflater.inflate(R.layout.search_fragment_search, container, false);
            mainListView = (ListView) rootView.findViewById(R.id.list_main);
            hotWordView = new HotWordView(getContext(), picasso, hotWordClickListener);
            mainListView.addHeaderView(hotWordView);
            historyTitleView = new TextView(getContext());
            Resources resources = getResources();
            historyTitleView.setTextColor(resources.getColor(R.color.black3));
            historyTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            historyTitleView.setText(R.string.search_history_search_title);
            historyTitleView.setSingleLine();
            // Padding of 12, 13, 0 and 10 dp on start, top, end and bottom.
            historyTitleView.setPaddingRelative(BaseConfig.dp2px(12), BaseConfig.dp2px(13), 0, BaseConfig.dp2px(10));
            historyTitleView.setVisibility(View.GONE);
            // A list header takes its height even when gone: the frame around it shrinks to nothing.
            FrameLayout historyHeader = new FrameLayout(getContext());
            historyHeader.addView(historyTitleView);
            mainListView.addHeaderView(historyHeader);
            suggestionListView = (ListView) rootView.findViewById(R.id.suggestion);
            view = rootView;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "df2eac3f53c19e349d5f50ea43c34028", 4611686018427387904L, new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "df2eac3f53c19e349d5f50ea43c34028", new Class[]{View.class, Bundle.class}, void.class);
        } else {
            super.onViewCreated(view, savedInstanceState);
            ActionBar supportActionBar = getActionBar();
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            // -1 is MATCH_PARENT, so the custom view fills the action bar in both directions.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
            actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.search_box_actionbar, null);
            searchEdit = (MtEditTextWithClearButton) actionBarView.findViewById(R.id.search_edit);
            searchEdit.setClearButton(R.drawable.search_ic_delete);
            searchEdit.removeDrawableEmpty();
            // The search button's listener is built from this fragment.
            actionBarView.findViewById(R.id.search).setOnClickListener(SearchFragmentClickListener.create(this));
            supportActionBar.setCustomView(actionBarView, layoutParams);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60ad6ac41d1988fad8de9715edf5d6ec", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60ad6ac41d1988fad8de9715edf5d6ec", new Class[0], void.class);
            } else {
                final MtEditTextWithClearButton mtEditTextWithClearButton = searchEdit;
                // Both lists use the fragment as item-click and scroll listener.
                mainListView.setOnItemClickListener(this);
                mainListView.setOnScrollListener(this);
                suggestionListView.setOnScrollListener(this);
                suggestionListView.setOnItemClickListener(this);
                textWatcher = new TextWatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable editable) {
                        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "f13e4da4cb5678f93f1237f01165bdea", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "f13e4da4cb5678f93f1237f01165bdea", new Class[]{Editable.class}, Void.TYPE);
                        } else if (isAdded()) {
                            // Before the old state is dropped, reports exposure for the
                            // suggestions of the previous keyword that were scrolled into view.
                            if (maxVisibleSuggestion > 0 && suggestionResult != null && !CollectionUtils.isEmpty(suggestionResult.suggestionList)) {
                                SearchTracker.trackSuggestionExposure(getContext(), suggestionKeyword, suggestionResult.suggestionList.subList(0, Math.min(maxVisibleSuggestion, suggestionResult.suggestionList.size()) - 1), suggestionResult.requestId);
                            }
                            // Every edit drops the old state: no visible suggestion count (-1), no result,
                            // no current query, so nothing from the previous list carries over.
                            textEdited = true;
                            maxVisibleSuggestion = -1;
                            suggestionResult = null;
                            suggestionKeyword = null;
                            // Trimmed text decides the branch; "  " counts as empty.
                            String trim = editable.toString().trim();
                            if (!TextUtils.isEmpty(trim)) {
                                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) suggestionListView.getAdapter();
                                // Shows the placeholder only when no suggestions are already
                                // listed, so existing results stay on screen until the new
                                // response replaces them.
                                if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
                                    showEmptySuggestion(trim);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", trim);
                                // restartLoader replaces any running suggestion loader, so only
                                // the response for the latest text is delivered.
                                getLoaderManager().restartLoader(1, bundle, suggestionCallbacks);
                                return;
                            }
                            // For empty text the suggestion loader is destroyed so a late response
                            // cannot bring the suggestion list back, then the main list is shown
                            // again.
                            if (getLoaderManager().getLoader(1) != null) {
                                getLoaderManager().destroyLoader(1);
                            }
                            suggestionListView.setAdapter(null);
                            suggestionListView.setVisibility(View.GONE);
                            mainListView.setVisibility(View.VISIBLE);
                        }
                    }
                };
                mtEditTextWithClearButton.addTextChangedListener(textWatcher);
                mtEditTextWithClearButton.setOnKeyListener(SearchKeyListener.create(mtEditTextWithClearButton));
            }
            // Default-word hint only applies when the screen was opened with search_from 1.
            if (getArguments() != null && getArguments().getInt("search_from") == 1) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79f009512355c0e8784deac0a2a5fe36", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79f009512355c0e8784deac0a2a5fe36", new Class[0], void.class);
                } else if (getActivity() != null) {
                    TextView searchEditView = (TextView) actionBarView.findViewById(R.id.search_edit);
                    searchEditView.setHintTextColor(getActivity().getResources().getColor(R.color.search_hint_text_color));
                    searchEditView.setHint(getString(R.string.search_default_default_word));
                    // Uses the first cached default word of type 2 with keywords whose cityId
                    // equals the current city, and takes its first keyword; the hint color falls
                    // back to search_hint_text_color when the keyword's color does not parse.
                    SearchDefaultWordResult result = SearchDefaultWordCache.load(getActivity());
                    if (result != null && !CollectionUtils.isEmpty(result.defaultWordList)) {
                        Iterator iterator = result.defaultWordList.iterator();
                        while (iterator.hasNext()) {
                            SearchDefaultWordResult.DefaultWord defaultWord = (SearchDefaultWordResult.DefaultWord) iterator.next();
                            if (CollectionUtils.isEmpty(defaultWord.keyWords) || defaultWord.type != 2 || defaultWord.cityId != cityController.getCityId()) {
                                continue;
                            }
                            SearchDefaultWordResult.DefaultWord.DefaultKeyWord keyWord = (SearchDefaultWordResult.DefaultWord.DefaultKeyWord) defaultWord.keyWords.get(0);
                            searchEditView.setHint(!TextUtils.isEmpty(keyWord.editorWord) ? keyWord.editorWord : getString(R.string.search_default_default_word));
                            searchEditView.setHintTextColor(ColorUtils.parseColor(keyWord.color, getActivity().getResources().getColor(R.color.search_hint_text_color)));
                            defaultKeyWord = keyWord;
                            defaultWordGlobalId = result.globalId;
                            SearchTracker.trackDefaultWordShow(getContext(), keyWord);
                            // Returns after the first match, so the null tracking call below only
                            // runs when no entry matched and defaultKeyWord stays null.
                            return;
                        }
                    }
                    SearchTracker.trackDefaultWordShow(getContext(), (SearchDefaultWordResult.DefaultWord.DefaultKeyWord) null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ce314f234a09694cfa35c4807a89555", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ce314f234a09694cfa35c4807a89555", new Class[0], void.class);
        } else {
            super.onResume();
            AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_back_show), "1"});
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b65f17aaa056e15f1145c2dd540a0472", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b65f17aaa056e15f1145c2dd540a0472", new Class[0], void.class);
            } else {
                List histories;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8f25507297d6ef93204d822d5dfeb24", 4611686018427387904L, new Class[0], List.class)) {
                    histories = (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8f25507297d6ef93204d822d5dfeb24", new Class[0], List.class);
                } else {
                    // History is read fresh on each resume, so entries saved by the last search
                    // appear when the user comes back.
                    histories = SearchHistoryManager.getHistories(getContext().getApplicationContext());
                }
                if (!CollectionUtils.isEmpty(histories)) {
                    SearchSuggestionAdapter historyAdapter = new SearchSuggestionAdapter(getActivity(), histories);
                    if (clearHistoryFooter == null) {
                        clearHistoryFooter = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_clear_history, null);
                    }
                    // Removing before adding keeps the list from ever holding the footer twice
                    // across resumes.
                    mainListView.removeFooterView(clearHistoryFooter);
                    mainListView.addFooterView(clearHistoryFooter);
                    clearHistoryFooter.setOnClickListener(SearchClickListener.create(this));
                    mainListView.setAdapter(historyAdapter);
                    // History display is tracked only while the main list is visible, not while
                    // the suggestion list covers it.
                    if (mainListView.getVisibility() == View.VISIBLE) {
                        SearchTracker.trackHistoryShow(getContext(), histories);
                        AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_show_clean_history_button), "1"});
                    }
                    historyTitleView.setVisibility(View.VISIBLE);
                } else {
                    mainListView.setAdapter(null);
                    historyTitleView.setVisibility(View.GONE);
                }
            }
            textEdited = false;
            // setText only runs when the box differs from searchKey, since setting text triggers
            // afterTextChanged and with it a suggestion request.
            if (!TextUtils.equals(searchEdit.getText().toString(), searchKey)) {
                searchEdit.setText(searchKey);
            }
            searchEdit.requestFocus();
            // Returns false after searching, so the editor action still goes on to default
            // handling.
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled;
                    if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, "ed525e37275f62ae64ac68fbf78f76fc", 4611686018427387904L, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class)) {
                        handled = (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, "ed525e37275f62ae64ac68fbf78f76fc", new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
                    } else {
                        if (SearchFragment.this.isAdded()) {
                            performSearch();
                        }
                        handled = false;
                    }
                    return handled;
                }
            });
            String content = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // Caret goes to the end of restored text.
                searchEdit.setSelection(content.length());
            }
            // Posted on the current thread's looper, which is the main thread in onResume, so the
            // runnable runs 100 ms after the resume returns.
            new Handler().postDelayed(SearchFragmentRunnable.create(this), 100L);
        }
    }

    /**
     * Plain lookup used by getSystemService_aroundBody5$advice.
     */
    private static final Object getSystemService_aroundBody4(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint) {
        return fragmentActivity.getSystemService(serviceName);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d67087f37beac4a5650623f21c0f3fa", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d67087f37beac4a5650623f21c0f3fa", new Class[0], void.class);
        } else {
            if (searchEdit != null && textEdited) {
                searchKey = searchEdit.getText().toString();
            }
            super.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2a8ffbaedbec87abfbf8e91e481d49b", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2a8ffbaedbec87abfbf8e91e481d49b", new Class[0], void.class);
        } else {
            super.onDestroyView();
            if (getActionBar() != null) {
                getActionBar().setDisplayShowTitleEnabled(true);
                getActionBar().setCustomView(null);
            }
            if (searchEdit != null && textWatcher != null) {
                searchEdit.removeTextChangedListener(textWatcher);
            }
            if (voiceSearchView != null) {
                voiceSearchView.stop();
                voiceSearchView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "46936c365edc69390f6b721644740ebe", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "46936c365edc69390f6b721644740ebe", new Class[]{Bundle.class}, void.class);
        } else {
            super.onActivityCreated(savedInstanceState);
            setTitle(getString(R.string.search));
            searchFrom = getArguments().getInt("search_from");
            searchReturnEnabled = TextUtils.equals("a", SearchUtils.getABTestStrategy(getContext(), "ab_a_mtapphomepage_searchreturn"));
            categoryName = getArguments().getString("category_name");
            // -1 is PackageManager.PERMISSION_DENIED; the rationale flag is read before the
            // request so onRequestPermissionsResult can compare it with the flag after the answer.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == -1) {
                showPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
            }
            if (TextUtils.equals("a", SearchUtils.getABTestStrategy(getContext(), "ab_a_mtapphomepage_voice"))) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e574a42b3f0fba9dafcbe7e0efcdac27", 4611686018427387904L, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e574a42b3f0fba9dafcbe7e0efcdac27", new Class[0], void.class);
                } else if (SearchUtils.isArmDevice() && initVoiceRecognizer()) {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d32725866af1317f1587e038a9745bb1", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d32725866af1317f1587e038a9745bb1", new Class[0], void.class);
                    } else {
                        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
                        View child = viewGroup.findViewById(R.id.decor_child_voice_search);
                        // Reuses a panel already in the decor with this id, so repeated fragment
                        // instances in the same window never stack two panels.
                        if (child != null && child instanceof VoiceSearchView) {
                            voiceSearchView = (VoiceSearchView) child;
                        } else {
                            voiceSearchView = (VoiceSearchView) LayoutInflater.from(getActivity()).inflate(R.layout.search_decor_item_voice_search, viewGroup, false);
                            viewGroup.addView(voiceSearchView);
                        }
                        // Binds the recognizer before the panel can first be shown by the keyboard
                        // callback.
                        voiceSearchView.bindRecognizer(voiceRecognizer, recognizerListener);
                        voiceSearchView.setVisibility(View.GONE);
                        visibilityObserver = new LayoutVisibilityObserver(getActivity());
                        // After binding, the view is shown above the soft keyboard while it is up
                        // and hidden with it. onDestroy removes this callback and destroys the
                        // recognizer.
                        visibilityCallback = new LayoutVisibilityObserver.VisibilityCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onShown(int keyboardHeight, int navigationBarHeight) {
                                if (PatchProxy.isSupport(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, changeQuickRedirect, false, "5a44ed2f186f31bd7ec6bab51b5d7dc3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{new Integer(keyboardHeight), new Integer(navigationBarHeight)}, this, changeQuickRedirect, false, "5a44ed2f186f31bd7ec6bab51b5d7dc3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                                    return;
                                }
                                if (voiceSearchView.getVisibility() == View.VISIBLE) {
                                    ViewGroup.LayoutParams layoutParams = voiceSearchView.getLayoutParams();
                                    if (layoutParams != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
                                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                                        if (frameParams.bottomMargin != navigationBarHeight + keyboardHeight) {
                                            frameParams.bottomMargin = navigationBarHeight + keyboardHeight;
                                            voiceSearchView.requestLayout();
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                voiceSearchView.reset();
                                voiceSearchView.setVisibility(View.VISIBLE);
                                StatisticsUtils.mgeViewEvent("b_1BoiS", null);
                                ViewGroup.LayoutParams layoutParams = voiceSearchView.getLayoutParams();
                                if (layoutParams != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
                                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                                    if (frameParams.bottomMargin != navigationBarHeight + keyboardHeight) {
                                        frameParams.bottomMargin = navigationBarHeight + keyboardHeight;
                                        voiceSearchView.requestLayout();
                                    }
                                }
                            }

                            @Override
                            public final void onHidden() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e5610430435223c7076af2932221101", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e5610430435223c7076af2932221101", new Class[0], Void.TYPE);
                                    return;
                                }
                                voiceSearchView.reset();
                                voiceSearchView.setVisibility(View.GONE);
                            }
                        };
                        visibilityObserver.addListener(visibilityCallback);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "333bd1e434210290ccbe039032000244", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "333bd1e434210290ccbe039032000244", new Class[0], void.class);
        } else {
            super.onStart();
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ffa9df0e3be556e4227f5bc2d162891", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ffa9df0e3be556e4227f5bc2d162891", new Class[0], void.class);
            } else {
                searchId = getArguments().getString("search_id");
                if (TextUtils.isEmpty(searchId)) {
                    // A generated id is used when the argument is missing or empty.
                    searchId = String.valueOf(SearchUtils.generateUniqueId(networkInfoProvider.getInfo()));
                }
            }
            getLoaderManager().initLoader(LOADER_HOT_WORD, null, hotWordCallbacks);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aebed711a11bdf8cb457add8f3bed959", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aebed711a11bdf8cb457add8f3bed959", new Class[0], void.class);
        } else {
            super.onStop();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, activity, "input_method");
            ((InputMethodManager) getSystemService_aroundBody1$advice(this, activity, "input_method", joinPoint, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) joinPoint)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            searchEdit.clearFocus();
            if (maxVisibleSuggestion > 0 && suggestionResult != null && !CollectionUtils.isEmpty(suggestionResult.suggestionList)) {
                SearchTracker.trackSuggestionExposure(getContext(), suggestionKeyword, suggestionResult.suggestionList.subList(0, Math.min(maxVisibleSuggestion, suggestionResult.suggestionList.size()) - 1), suggestionResult.requestId);
            }
            if (finishOnStop) {
                getActivity().finish();
            }
        }
    }

    /**
     * Plain lookup used by getSystemService_aroundBody1$advice.
     */
    private static final Object getSystemService_aroundBody0(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint) {
        return fragmentActivity.getSystemService(serviceName);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70fa8c79e97815fa4f0d2ec8d79d37f8", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70fa8c79e97815fa4f0d2ec8d79d37f8", new Class[0], void.class);
        } else {
            if (visibilityObserver != null) {
                visibilityObserver.removeListener(visibilityCallback);
            }
            if (voiceRecognizer != null) {
                voiceRecognizer.destroyRecognizer();
            }
            super.onDestroy();
        }
    }

    /**
     * Returns true only when VoiceRecognizer.create gave a recognizer and configureParameters and
     * the listener creation finished without throwing; any exception yields false, and
     * onActivityCreated then skips the voice panel.
     */
    private boolean initVoiceRecognizer() {
        boolean initialized = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c800deb63baa172adac280762feb597", 4611686018427387904L, new Class[0], boolean.class)) {
            initialized = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c800deb63baa172adac280762feb597", new Class[0], boolean.class);
        } else {
            try {
                voiceRecognizer = VoiceRecognizer.create(getContext().getApplicationContext(), "YOUR_IFLYTEK_APP_ID");
                if (voiceRecognizer != null) {
                    voiceRecognizer.configureParameters();
                    recognizerListener = new RecognizerListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void onVolumeChanged(int volume, byte[] data) {
                        }

                        public final void onBeginOfSpeech() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea34013bdc4a620f8f567bc5e8e5a39a", 4611686018427387904L, new Class[0], void.class)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea34013bdc4a620f8f567bc5e8e5a39a", new Class[0], void.class);
                            } else {
                                // Each new utterance starts with an empty buffer.
                                voiceResultBuilder = new StringBuilder();
                            }
                        }

                        public final void onEndOfSpeech() {
                        }

                        // Parses each result as JSON: for every entry of "ws" it takes the "w"
                        // string of the first "cw" candidate and concatenates them, e.g.
                        // {"ws":[{"cw":[{"w":"ho"}]},{"cw":[{"w":"t"}]}]} gives "hot". The text is
                        // appended to the utterance buffer; any parse failure reports error 0.
                        public final void onResult(RecognizerResult recognizerResult, boolean isLast) {
                            if (PatchProxy.isSupport(new Object[]{recognizerResult, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9cc8818c62690e504d8e97fb2392160", 4611686018427387904L, new Class[]{RecognizerResult.class, boolean.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{recognizerResult, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9cc8818c62690e504d8e97fb2392160", new Class[]{RecognizerResult.class, boolean.class}, void.class);
                            } else if (SearchFragment.this.isAdded()) {
                                try {
                                    StringBuilder sb = new StringBuilder();
                                    JsonArray asJsonArray = new JsonParser().parse(recognizerResult.getResultString()).getAsJsonObject().get("ws").getAsJsonArray();
                                    for (int i = 0; i < asJsonArray.size(); i++) {
                                        sb.append(asJsonArray.get(i).getAsJsonObject().get("cw").getAsJsonArray().get(0).getAsJsonObject().get("w").getAsString());
                                    }
                                    voiceResultBuilder.append(sb);
                                    // Only the last result, while the panel is in IDENTIFYING
                                    // state, finishes the utterance: blank text reports error 0,
                                    // otherwise the trimmed text is sent to loader 3 for
                                    // correction.
                                    if (isLast && voiceSearchView.getState() == VoiceSearchView.State.IDENTIFYING) {
                                        String trim = voiceResultBuilder.toString().trim();
                                        if (TextUtils.isEmpty(trim)) {
                                            onVoiceError(0);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(BUND_KEY_VOICE_SEARCH_CORRECT, trim);
                                            SearchFragment.this.getLoaderManager().restartLoader(LOADER_VOICE_CORRECT, bundle, voiceCorrectCallbacks);
                                        }
                                    }
                                } catch (Exception e) {
                                    onVoiceError(0);
                                }
                            }
                        }

                        public final void onError(SpeechError speechError) {
                            if (PatchProxy.isSupport(new Object[]{speechError}, this, changeQuickRedirect, false, "d3324dba04493b8f44aba42b0d62b5f2", 4611686018427387904L, new Class[]{SpeechError.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{speechError}, this, changeQuickRedirect, false, "d3324dba04493b8f44aba42b0d62b5f2", new Class[]{SpeechError.class}, void.class);
                            } else if (SearchFragment.this.isAdded()) {
                                // Passes the engine's own error code to onVoiceError, which picks
                                // the message by code.
                                onVoiceError(speechError.getErrorCode());
                            }
                        }

                        public final void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
                        }
                    };
                    initialized = true;
                }
            } catch (Exception e) {
            }
        }
        return initialized;
    }

    /**
     * Typed text wins: it is tracked, saved as input history and searched with source 0. With an
     * empty box the default keyword is used: an "iUrl" jump type opens that URI, a "poi" type with
     * non-zero id opens the item page, and anything else searches defaultKeyWord.query as text
     * with source 6. With neither, nothing happens.
     */
    private void performSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "544a2213cb5c580a3847763856fcf828", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "544a2213cb5c580a3847763856fcf828", new Class[0], void.class);
        } else if (!TextUtils.isEmpty(searchEdit.getText())) {
            SearchTracker.trackSearchClick(searchEdit.getText().toString(), searchFrom, 0, searchCate);
            SearchHistoryManager.addInputHistory(getContext().getApplicationContext(), searchEdit.getText().toString());
            search(searchEdit.getText().toString(), 0);
        } else if (defaultKeyWord != null) {
            SearchTracker.trackDefaultWordClick(getContext(), defaultKeyWord, searchFrom, 6, searchCate);
            int key;
            if (businessCode == SearchTrackKey.DEFAULT_BUSINESS) {
                // Key source 6 marks default-word searches.
                key = SearchKeyBuilder.buildKey(6, searchFrom, searchCate);
            } else {
                key = businessCode;
            }
            SearchHistoryManager.addDefaultWordHistory(getContext().getApplicationContext(), defaultKeyWord);
            Intent intent;
            if (TextUtils.equals("iUrl", defaultKeyWord.jumpType) && defaultKeyWord.jumpNeed != null && !TextUtils.isEmpty(defaultKeyWord.jumpNeed.iUrl)) {
                intent = IntentUtils.fromUri(Uri.parse(defaultKeyWord.jumpNeed.iUrl));
            } else if (TextUtils.equals("poi", defaultKeyWord.jumpType) && defaultKeyWord.id != 0L) {
                SearchResultItem item = new SearchResultItem();
                item.businessInfo = new SearchResultItem.BusinessInfo();
                item.businessInfo.modelType = "poi";
                item.businessInfo.id = defaultKeyWord.id;
                // Stid adds a global-id part after the key: ctpoi "p1", key 1206 and global id
                // "g7" give "p1_b1206_xg7"; iUrl gets the same two suffixes in that order.
                item.businessInfo.ctpoiOrStid = defaultKeyWord.ctpoi + "_b" + key + "_x" + defaultWordGlobalId;
                if (defaultKeyWord.jumpNeed != null) {
                    item.businessInfo.channel = defaultKeyWord.jumpNeed.channel;
                    item.businessInfo.iUrl = SearchIntents.appendCtPoi(SearchIntents.appendCtPoi(defaultKeyWord.jumpNeed.iUrl, "_b", String.valueOf(key)), "_x", defaultWordGlobalId);
                    item.businessInfo.showType = defaultKeyWord.jumpNeed.showType;
                    item.businessInfo.cates = defaultKeyWord.jumpNeed.cates;
                }
                intent = SearchIntents.intentForResult(item);
            } else {
                intent = null;
            }
            // A direct jump removes the editor-action listener, which onResume installs again when
            // the user returns.
            if (intent != null) {
                startActivity(intent);
                searchEdit.setOnEditorActionListener(null);
            } else {
                extSrcInfo = defaultExtSrcInfo;
                search(defaultKeyWord.query, 6);
            }
        }
    }

    /**
     * Searches without a suggestion group id.
     */
    private void search(String keyword, int source) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(source)}, this, changeQuickRedirect, false, "dc19abbd3bcea0f78351a4e9cafbdbf9", 4611686018427387904L, new Class[]{String.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(source)}, this, changeQuickRedirect, false, "dc19abbd3bcea0f78351a4e9cafbdbf9", new Class[]{String.class, int.class}, void.class);
        } else {
            search(keyword, source, null);
        }
    }

    /**
     * Starts a search only for non-blank text while canSearch is true, and clears canSearch at
     * once, so a second tap before showSoftInput runs again is ignored. Sources 1 (hot word) and 3
     * (history) leave searchKey as it was; the others make it the box text on return.
     */
    private void search(String keyword, int srcType, String sugGid) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(srcType), sugGid}, this, changeQuickRedirect, false, "eb6aa83c73b6da1ed636178c8362a07c", 4611686018427387904L, new Class[]{String.class, int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(srcType), sugGid}, this, changeQuickRedirect, false, "eb6aa83c73b6da1ed636178c8362a07c", new Class[]{String.class, int.class, String.class}, void.class);
        } else if (keyword != null && !TextUtils.isEmpty(keyword.trim()) && canSearch) {
            canSearch = false;
            textEdited = false;
            if (srcType != 1 && srcType != 3) {
                searchKey = keyword;
            }
            AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_click_search_button), keyword});
            Intent createSearchResultIntent = SearchResultActivity.createSearchResultIntent();
            // Both global ids use the same extra name; the hot-word id is added for source 1 and
            // the default-word id for source 6.
            if (!TextUtils.isEmpty(hotWordGlobalId) && srcType == 1) {
                createSearchResultIntent.putExtra("hot_word_global_id", hotWordGlobalId);
            }
            if (!TextUtils.isEmpty(defaultWordGlobalId) && srcType == 6) {
                createSearchResultIntent.putExtra("hot_word_global_id", defaultWordGlobalId);
            }
            createSearchResultIntent.putExtra("search_key", keyword);
            createSearchResultIntent.putExtra("search_from", searchFrom);
            createSearchResultIntent.putExtra("search_source", srcType);
            createSearchResultIntent.putExtra("search_cityid", getSearchCityId());
            createSearchResultIntent.putExtra("ste", trackKey);
            if (!TextUtils.isEmpty(sugGid)) {
                createSearchResultIntent.putExtra("sug_gid", sugGid);
            }
            createSearchResultIntent.putExtra("search_cate", searchCate);
            createSearchResultIntent.putExtra("category_name", categoryName);
            createSearchResultIntent.putExtra("extSrcInfo", extSrcInfo);
            if (getActivity() != null && !getActivity().isFinishing()) {
                createSearchResultIntent.putExtra("search_id", searchId);
                // Inside SearchResultActivity with SearchCallback the intent is handed to the
                // activity itself; otherwise a new result screen starts with request code 10,
                // which onActivityResult matches.
                if (getActivity() instanceof SearchResultActivity && getActivity() instanceof SearchCallback) {
                    ((SearchCallback) getActivity()).handleIntent(createSearchResultIntent);
                } else {
                    startActivityForResult(createSearchResultIntent, 10);
                    updateFinishOnStop();
                }
            }
            // Cleared even when no intent was sent because the activity was finishing, so stale
            // info never reaches a later search.
            extSrcInfo = "";
        }
    }

    /**
     * Prefers the "search_cityid" argument, which onActivityResult can rewrite; absent gives
     * NOT_SET, and 0 or less falls back to the city controller, e.g. an argument of 0 yields the
     * controller's current city.
     */
    private long getSearchCityId() {
        long cityId;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ee20bf24a316904ad3027d70075488b", 4611686018427387904L, new Class[0], long.class)) {
            cityId = (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ee20bf24a316904ad3027d70075488b", new Class[0], long.class);
        } else {
            cityId = getArguments().getLong("search_cityid", NOT_SET);
            if (cityId <= 0L) {
                cityId = cityController.getCityId();
            }
        }
        return cityId;
    }

    /**
     * With the strategy on, a SearchActivity host opened with searchFrom 1 finishes on stop; any
     * other host clears the flag and, when it is SearchResultActivity with SearchCallback, calls
     * its reset. With the strategy off the flag is always false.
     */
    private void updateFinishOnStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "642376e7603d8d531ba184092fcedff6", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "642376e7603d8d531ba184092fcedff6", new Class[0], void.class);
        } else if (searchReturnEnabled) {
            if (getActivity() instanceof SearchActivity && 1 == searchFrom) {
                finishOnStop = true;
            } else {
                finishOnStop = false;
                if (getActivity() instanceof SearchResultActivity && getActivity() instanceof SearchCallback) {
                    ((SearchCallback) getActivity()).reset();
                }
            }
        } else {
            finishOnStop = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "b9a96f628c82b9695ae59983b7a77503", 4611686018427387904L, new Class[]{AbsListView.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "b9a96f628c82b9695ae59983b7a77503", new Class[]{AbsListView.class, int.class}, void.class);
        } else if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, activity, "input_method");
            ((InputMethodManager) getSystemService_aroundBody3$advice(this, activity, "input_method", joinPoint, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) joinPoint)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            searchEdit.clearFocus();
        }
    }

    private static final Object getSystemService_aroundBody2(SearchFragment searchFragment, FragmentActivity fragmentActivity, String serviceName, JoinPoint joinPoint) {
        return fragmentActivity.getSystemService(serviceName);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "01666b43dd108a2edca47a524b3a09ce", 4611686018427387904L, new Class[]{AbsListView.class, int.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "01666b43dd108a2edca47a524b3a09ce", new Class[]{AbsListView.class, int.class, int.class, int.class}, void.class);
        } else {
            int visibleCount = firstVisibleItem + visibleItemCount - (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0);
            if (maxVisibleSuggestion < visibleCount) {
                maxVisibleSuggestion = visibleCount;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "5a805ac35f555f0d6a622dce83ef9d44", 4611686018427387904L, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "5a805ac35f555f0d6a622dce83ef9d44", new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class);
        } else {
            if (adapterView.getId() == R.id.list_main) {
                // Header rows hold no item data, so taps on them return here.
                SearchSuggestionResult.Suggestion suggestion = (SearchSuggestionResult.Suggestion) adapterView.getItemAtPosition(position);
                if (suggestion == null) {
                    return;
                }
                // Tracked index excludes headers: position 3 with 2 headers is history index 1.
                SearchTracker.trackHistoryClick(getContext(), suggestion, position - mainListView.getHeaderViewsCount(), searchFrom, 3, searchCate);
                if (PatchProxy.isSupport(new Object[]{suggestion}, this, changeQuickRedirect, false, "9490324c6a86186fde62d5a266f3ca51", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{suggestion}, this, changeQuickRedirect, false, "9490324c6a86186fde62d5a266f3ca51", new Class[]{SearchSuggestionResult.Suggestion.class}, void.class);
                } else if (suggestion != null) {
                    // A history row opens directly when its type is "poi" and it has an id other
                    // than 0 and -1, or a jumpNeed with a non-empty iUrl.
                    if (PatchProxy.isSupport(new Object[0], suggestion, SearchSuggestionResult.Suggestion.changeQuickRedirect, false, "8bccd879f3f153c7039b7ad84268b72c", 4611686018427387904L, new Class[0], boolean.class) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], suggestion, SearchSuggestionResult.Suggestion.changeQuickRedirect, false, "8bccd879f3f153c7039b7ad84268b72c", new Class[0], boolean.class)).booleanValue() : "poi".equals(suggestion.type) && (suggestion.id != 0L && suggestion.id != -1L || suggestion.jumpNeed != null && !TextUtils.isEmpty(suggestion.jumpNeed.iUrl))) {
                        SearchResultItem item = new SearchResultItem();
                        item.businessInfo = new SearchResultItem.BusinessInfo();
                        item.businessInfo.id = suggestion.id;
                        item.businessInfo.modelType = "poi";
                        int key;
                        if (businessCode == SearchTrackKey.DEFAULT_BUSINESS) {
                            // Key source 3 marks history clicks.
                            key = SearchKeyBuilder.buildKey(3, searchFrom, searchCate);
                        } else {
                            key = businessCode;
                        }
                        item.businessInfo.ctpoiOrStid = suggestion.ctpoi + "_b" + key;
                        if (suggestion.jumpNeed != null) {
                            item.businessInfo.iUrl = SearchIntents.appendCtPoi(suggestion.jumpNeed.iUrl, "_b", String.valueOf(key));
                            item.businessInfo.channel = suggestion.jumpNeed.channel;
                            item.businessInfo.showType = suggestion.jumpNeed.showType;
                            item.businessInfo.cates = suggestion.jumpNeed.cates;
                        }
                        Intent intentForResult = SearchIntents.intentForResult(item);
                        // History is saved, and the activity started, only when an intent could be
                        // built; otherwise the tap does nothing.
                        if (intentForResult != null) {
                            SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion);
                            startActivity(intentForResult);
                            updateFinishOnStop();
                        }
                    } else {
                        // Other history rows are saved again and searched as text with source 3,
                        // which leaves searchKey unchanged.
                        SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion);
                        search(suggestion.keyword, 3);
                    }
                }
            }
            if (adapterView.getId() == R.id.suggestion) {
                Adapter adapter = adapterView.getAdapter();
                if (adapter != null && adapter instanceof SuggestionAdapter) {
                    SuggestionAdapter suggestionAdapter = (SuggestionAdapter) adapter;
                    // An empty adapter means the placeholder or a response without items; a tap
                    // then saves and searches the query with source 2, and a blank query does
                    // nothing.
                    if (suggestionAdapter.isEmpty()) {
                        String query = suggestionAdapter.query;
                        if (!TextUtils.isEmpty(query)) {
                            SearchHistoryManager.addHistoryKeywordWithStatTag(getContext().getApplicationContext(), query, null);
                            search(query, 2);
                        }
                    } else {
                        SearchSuggestionResult.Suggestion suggestion2 = (SearchSuggestionResult.Suggestion) suggestionAdapter.getItem(position);
                        // The adapter's keyword field carries the suggestion group id set in
                        // SuggestionCallbacks.onSuccess.
                        String sugGid = suggestionAdapter.keyword;
                        if (suggestion2 != null) {
                            SearchTracker.trackSuggestionClick(getContext(), suggestionKeyword, suggestion2, searchEdit.getText().toString(), sugGid, suggestionResult == null ? null : suggestionResult.requestId, position, searchFrom, 2, searchCate);
                            if (PatchProxy.isSupport(new Object[]{suggestion2, sugGid}, this, changeQuickRedirect, false, "bdf6842dbee585d0cdef06bf1ba5b6a3", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, String.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{suggestion2, sugGid}, this, changeQuickRedirect, false, "bdf6842dbee585d0cdef06bf1ba5b6a3", new Class[]{SearchSuggestionResult.Suggestion.class, String.class}, void.class);
                            } else if (suggestion2 != null) {
                                extSrcInfo = suggestion2.extSrcInfo;
                                // Suggestions other than "default" and "guideTag" open their item
                                // page directly, saving history only when an intent exists; those
                                // two types are saved and searched as text with the group id.
                                if (!TextUtils.equals("default", suggestion2.type) && !TextUtils.equals("guideTag", suggestion2.type)) {
                                    SearchResultItem item = new SearchResultItem();
                                    item.businessInfo = new SearchResultItem.BusinessInfo();
                                    item.businessInfo.id = suggestion2.id;
                                    item.businessInfo.modelType = "poi";
                                    int key;
                                    if (businessCode == SearchTrackKey.DEFAULT_BUSINESS) {
                                        // Key source 2 marks suggestion clicks.
                                        key = SearchKeyBuilder.buildKey(2, searchFrom, searchCate);
                                    } else {
                                        key = businessCode;
                                    }
                                    item.businessInfo.ctpoiOrStid = suggestion2.ctpoi + "_b" + key;
                                    if (suggestion2.jumpNeed != null) {
                                        item.businessInfo.iUrl = SearchIntents.appendCtPoi(suggestion2.jumpNeed.iUrl, "_b", String.valueOf(key));
                                        item.businessInfo.channel = suggestion2.jumpNeed.channel;
                                        item.businessInfo.showType = suggestion2.jumpNeed.showType;
                                        item.businessInfo.cates = suggestion2.jumpNeed.cates;
                                    }
                                    Intent intentForResult = SearchIntents.intentForResult(item);
                                    if (intentForResult != null) {
                                        SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion2);
                                        startActivity(intentForResult);
                                        updateFinishOnStop();
                                    }
                                } else {
                                    SearchHistoryManager.saveHistory(getContext().getApplicationContext(), suggestion2);
                                    search(suggestion2.keyword, 2, sugGid);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "9b5103c32e3a8792d404a18a5571731f", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "9b5103c32e3a8792d404a18a5571731f", new Class[]{int.class, int.class, Intent.class}, void.class);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10 && data != null) {
                if (data.hasExtra("area_search")) {
                    String areaSearch = data.getStringExtra("area_search");
                    if (!TextUtils.isEmpty(areaSearch)) {
                        searchKey = areaSearch;
                    }
                } else if (data.hasExtra("key")) {
                    String key = data.getStringExtra("key");
                    if (!TextUtils.isEmpty(key)) {
                        searchKey = key;
                    }
                }
                if (data.hasExtra("search_cityid")) {
                    getArguments().putLong("search_cityid", data.getLongExtra("search_cityid", cityController.getCityId()));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "ff19037321140a06180d6578d022a29d", 4611686018427387904L, new Class[]{int.class, String[].class, int[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "ff19037321140a06180d6578d022a29d", new Class[]{int.class, String[].class, int[].class}, void.class);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 0) {
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == -1) {
                        if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION") && !showPermissionRationale && isAdded()) {
                            new AlertDialog.Builder(getActivity()).setMessage(getContext().getString(R.string.search_m_permission_msg)).setPositiveButton(getContext().getString(R.string.search_m_permission_setting), new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5fbf4cabfb9d87d681ae7f03f9e34634", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, void.class)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "5fbf4cabfb9d87d681ae7f03f9e34634", new Class[]{DialogInterface.class, int.class}, void.class);
                                    } else {
                                        // Opens this app's details page in system settings, where
                                        // the permission can be granted by hand.
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.parse("package:" + SearchFragment.this.getActivity().getPackageName()));
                                        SearchFragment.this.startActivity(intent);
                                    }
                                }
                            }).setNegativeButton(getContext().getString(R.string.search_m_permission_cancel), null).show();
                        }
                    } else {
                        getLoaderManager().restartLoader(LOADER_HOT_WORD, null, hotWordCallbacks);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "a2a6592282a3a5deb6147f5915cb2bd4", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "a2a6592282a3a5deb6147f5915cb2bd4", new Class[]{Bundle.class}, void.class);
        } else {
            outState.putString("key", searchKey);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Loader 3 callbacks: send recognized text for correction and pass the answer, or error 0, to
     * the voice panel.
     */
    private final class VoiceCorrectCallbacks extends CallLoaderCallbacks<VoiceCorrectWord> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        /**
         * A response without corrected text counts as a failure and reports error 0.
         */
        public final void onSuccess(Loader loader, VoiceCorrectWord word) {
            if (PatchProxy.isSupport(new Object[]{loader, word}, this, changeQuickRedirect, false, "564725ced6c256ba1d64e6deb7cc1556", 4611686018427387904L, new Class[]{Loader.class, VoiceCorrectWord.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, word}, this, changeQuickRedirect, false, "564725ced6c256ba1d64e6deb7cc1556", new Class[]{Loader.class, VoiceCorrectWord.class}, void.class);
            } else if (SearchFragment.this.isAdded()) {
                if (word != null && !TextUtils.isEmpty(word.correct)) {
                    onVoiceCorrected(word);
                } else {
                    onVoiceError(0);
                }
            }
        }

        public VoiceCorrectCallbacks(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "59715272a4fdae9ecb284afa069e3741", 6917529027641081856L, new Class[]{SearchFragment.class, Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "59715272a4fdae9ecb284afa069e3741", new Class[]{SearchFragment.class, Context.class}, void.class);
            } else {
                this.context = context;
            }
        }

        /**
         * Reads the text placed in the bundle by onResult under BUND_KEY_VOICE_SEARCH_CORRECT.
         */
        public final Call<VoiceCorrectWord> onCreateCall(int id, Bundle bundle) {
            Call call;
            if (PatchProxy.isSupport(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "a53214e1f4c60b59f3dc8d0751bee0c2", 4611686018427387904L, new Class[]{int.class, Bundle.class}, Call.class)) {
                call = (Call) PatchProxy.accessDispatch(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "a53214e1f4c60b59f3dc8d0751bee0c2", new Class[]{int.class, Bundle.class}, Call.class);
            } else {
                String word = bundle.getString(BUND_KEY_VOICE_SEARCH_CORRECT);
                call = SearchApiClient.getInstance(context).fetchVoiceCorrectWord(word);
            }
            return call;
        }

        /**
         * Network failure reports error 0 while the fragment is attached.
         */
        public final void onFailure(Loader loader, Throwable th) {
            if (PatchProxy.isSupport(new Object[]{loader, th}, this, changeQuickRedirect, false, "203fccb45302947392a0e00f95086752", 4611686018427387904L, new Class[]{Loader.class, Throwable.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, th}, this, changeQuickRedirect, false, "203fccb45302947392a0e00f95086752", new Class[]{Loader.class, Throwable.class}, void.class);
            } else if (SearchFragment.this.isAdded()) {
                onVoiceError(0);
            }
        }
    }

    /**
     * Loader 2 callbacks: request hot words for the search city, category and cached location.
     */
    private final class HotWordCallbacks extends CallLoaderCallbacks<BaseDataEntity<SearchHotWordResult>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        /**
         * A null entity leaves the header untouched, while a failure passes null to
         * onHotWordLoaded, which then uses the cached hot words.
         */
        public final void onSuccess(Loader loader, BaseDataEntity<SearchHotWordResult> baseDataEntity) {
            if (PatchProxy.isSupport(new Object[]{loader, baseDataEntity}, this, changeQuickRedirect, false, "b1a62f2f1fb1dc2c5f02d569860c1a62", 4611686018427387904L, new Class[]{Loader.class, BaseDataEntity.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, baseDataEntity}, this, changeQuickRedirect, false, "b1a62f2f1fb1dc2c5f02d569860c1a62", new Class[]{Loader.class, BaseDataEntity.class}, void.class);
            } else if (SearchFragment.this.isAdded() && baseDataEntity != null) {
                onHotWordLoaded((SearchHotWordResult) baseDataEntity.data);
            }
        }

        public HotWordCallbacks(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "6bf0772c22952a8ba1d3476f6a5393ab", 6917529027641081856L, new Class[]{SearchFragment.class, Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "6bf0772c22952a8ba1d3476f6a5393ab", new Class[]{SearchFragment.class, Context.class}, void.class);
            } else {
                this.context = context;
            }
        }

        public final Call<BaseDataEntity<SearchHotWordResult>> onCreateCall(int id, Bundle bundle) {
            Call call;
            if (PatchProxy.isSupport(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "d81e87dd23e86d989cc3f51c8b54c324", 4611686018427387904L, new Class[]{int.class, Bundle.class}, Call.class)) {
                call = (Call) PatchProxy.accessDispatch(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "d81e87dd23e86d989cc3f51c8b54c324", new Class[]{int.class, Bundle.class}, Call.class);
            } else {
                // Location goes as "latitude,longitude", e.g. 39.9 and 116.4 give "39.9,116.4";
                // null when no location is cached.
                long cate = SearchFragment.this.getArguments().getLong("search_cate", -1L);
                String location = locationCache.getCachedLocation() != null ? String.valueOf(locationCache.getCachedLocation().getLatitude()) + "," + String.valueOf(locationCache.getCachedLocation().getLongitude()) : null;
                call = SearchApiClient.getInstance(context).fetchHotWords(getSearchCityId(), cate, location, searchId);
            }
            return call;
        }

        public final void onFailure(Loader loader, Throwable th) {
            if (PatchProxy.isSupport(new Object[]{loader, th}, this, changeQuickRedirect, false, "0e203381e0cd29773d4727e6c5334ced", 4611686018427387904L, new Class[]{Loader.class, Throwable.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, th}, this, changeQuickRedirect, false, "0e203381e0cd29773d4727e6c5334ced", new Class[]{Loader.class, Throwable.class}, void.class);
            } else {
                // No isAdded check here; onHotWordLoaded itself returns when the activity is gone
                // or finishing.
                onHotWordLoaded((SearchHotWordResult) null);
            }
        }
    }

    /**
     * Loader 1 callbacks: request suggestions for the typed keyword and show them in the
     * suggestion list.
     */
    final class SuggestionCallbacks extends CallLoaderCallbacks<SearchSuggestionResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Stores the response for tracking, fills the suggestion adapter and shows the suggestion
         * list over the main list; ignored once the fragment is detached or the activity is
         * finishing.
         */
        public final void onSuccess(Loader loader, final SearchSuggestionResult result) {
            String query = null;
            if (PatchProxy.isSupport(new Object[]{loader, result}, this, changeQuickRedirect, false, "8edad96cea6620164bd0da75049cdfc4", 4611686018427387904L, new Class[]{Loader.class, SearchSuggestionResult.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, result}, this, changeQuickRedirect, false, "8edad96cea6620164bd0da75049cdfc4", new Class[]{Loader.class, SearchSuggestionResult.class}, void.class);
            } else if (SearchFragment.this.isAdded() && SearchFragment.this.getActivity() != null && !SearchFragment.this.getActivity().isFinishing()) {
                suggestionResult = result;
                String sugGid;
                List<SearchSuggestionResult.Suggestion> suggestions;
                if (result != null) {
                    sugGid = result.sugGid;
                    suggestions = result.suggestionList;
                } else {
                    suggestions = null;
                    sugGid = null;
                }
                // The adapter's query is the box text at delivery time, which a tap on an empty
                // result list searches.
                if (searchEdit != null) {
                    query = searchEdit.getText().toString().trim();
                }
                ListAdapter adapter = suggestionListView.getAdapter();
                SuggestionAdapter suggestionAdapter;
                // Reuses the current adapter, the placeholder included, so the list keeps its
                // adapter and only its data changes.
                if (adapter != null && adapter instanceof SuggestionAdapter) {
                    suggestionAdapter = (SuggestionAdapter) adapter;
                } else {
                    suggestionAdapter = new SuggestionAdapter(SearchFragment.this.getActivity());
                    suggestionListView.setAdapter(suggestionAdapter);
                }
                // Replaced on every response, so label clicks track with this response's
                // requestId.
                suggestionAdapter.listener = new SuggestionAdapter.ClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLabelClick(String word, String labelText, int index, int position, String tag, String extraInfo, String sugGID) {
                        if (PatchProxy.isSupport(new Object[]{word, labelText, new Integer(index), new Integer(position), tag, extraInfo, sugGID}, this, changeQuickRedirect, false, "566dd3b6320fbd918117de6d2851e103", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{word, labelText, new Integer(index), new Integer(position), tag, extraInfo, sugGID}, this, changeQuickRedirect, false, "566dd3b6320fbd918117de6d2851e103", new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
                            return;
                        }
                        // Searches the word and label joined by a space, e.g. "pizza" and
                        // "delivery" give "pizza delivery", then logs
                        // index_word_tag_position_label_extra, such as "2_pizza_t_5_delivery_x".
                        search(word + " " + labelText, 2, sugGID);
                        String eventLabel = String.valueOf(index) + "_" + word + "_" + tag + "_" + position + "_" + labelText + "_" + extraInfo;
                        AnalyseUtils.mge(new String[]{SearchFragment.this.getString(R.string.search_ga_cid_smart_box_list), SearchFragment.this.getString(R.string.search_ga_act_click_sug_label), eventLabel, suggestionKeyword});
                    }

                    @Override
                    public final void onGuideTagClick(SearchSuggestionResult.Suggestion suggestion, SearchSuggestionResult.SuggestionLabel label, int sugIndex, String sugGID) {
                        if (PatchProxy.isSupport(new Object[]{suggestion, label, new Integer(sugIndex), sugGID}, this, changeQuickRedirect, false, "c776ab0084bb435d3731c47c39acc24c", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{suggestion, label, new Integer(sugIndex), sugGID}, this, changeQuickRedirect, false, "c776ab0084bb435d3731c47c39acc24c", new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE);
                            return;
                        }
                        // A guide tag needs a non-empty label query; the history entry copies the
                        // suggestion's display and jump fields but stores the label query as its
                        // keyword.
                        if (suggestion != null && label != null && !TextUtils.isEmpty(label.query)) {
                            extSrcInfo = suggestion.extSrcInfo;
                            String labelQuery = label.query;
                            search(labelQuery, 2, sugGID);
                            SearchTracker.trackSuggestionLabelClick(SearchFragment.this.getContext(), suggestionKeyword, suggestion, searchEdit.getText().toString(), result.requestId, sugGID, sugIndex, searchFrom, 2, searchCate, label);
                            SearchSuggestionResult.Suggestion historySuggestion = new SearchSuggestionResult.Suggestion();
                            historySuggestion.keyword = labelQuery;
                            historySuggestion.wordColor = suggestion.wordColor;
                            historySuggestion.historyIconUrl = suggestion.historyIconUrl;
                            historySuggestion.statTag = suggestion.statTag;
                            historySuggestion.id = suggestion.id;
                            historySuggestion.jumpNeed = suggestion.jumpNeed;
                            historySuggestion.type = suggestion.type;
                            SearchHistoryManager.saveHistory(SearchFragment.this.getContext().getApplicationContext(), historySuggestion);
                        }
                    }
                };
                suggestionAdapter.query = query;
                suggestionAdapter.keyword = sugGid;
                suggestionAdapter.setData(suggestions);
                suggestionAdapter.notifyDataSetChanged();
                SearchTracker.trackSuggestionShow(SearchFragment.this.getContext(), suggestions);
                // New results always start scrolled to the top.
                suggestionListView.setSelection(0);
                suggestionListView.setVisibility(View.VISIBLE);
                mainListView.setVisibility(View.GONE);
            }
        }

        /**
         * Stores no context; onCreateCall takes the activity's application context instead.
         */
        public SuggestionCallbacks(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "5156df42b6ee61979935a08cf177dfaa", 6917529027641081856L, new Class[]{SearchFragment.class, Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{SearchFragment.this, context}, this, changeQuickRedirect, false, "5156df42b6ee61979935a08cf177dfaa", new Class[]{SearchFragment.class, Context.class}, void.class);
            }
        }

        /**
         * Records the keyword at request time in suggestionKeyword, so exposure and click tracking
         * refer to the keyword actually asked for.
         */
        public final Call<SearchSuggestionResult> onCreateCall(int id, Bundle bundle) {
            Call call;
            if (PatchProxy.isSupport(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "58dafed482b464d8382c37ca43d7203f", 4611686018427387904L, new Class[]{int.class, Bundle.class}, Call.class)) {
                call = (Call) PatchProxy.accessDispatch(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false, "58dafed482b464d8382c37ca43d7203f", new Class[]{int.class, Bundle.class}, Call.class);
            } else {
                String keyword = bundle.getString("keyword");
                suggestionKeyword = keyword;
                Location location = locationCache.getCachedLocation();
                String latLng = location != null ? String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) : null;
                long cate = SearchFragment.this.getArguments().getLong("search_cate", -1L);
                call = SearchApiClient.getInstance(SearchFragment.this.getActivity().getApplicationContext()).fetchSuggestions(getSearchCityId(), cate, keyword, latLng, searchFrom, searchId);
            }
            return call;
        }

        /**
         * Failures change nothing, so the list keeps its current adapter, the empty placeholder on
         * a first request.
         */
        public final void onFailure(Loader loader, Throwable th) {
        }
    }
}
