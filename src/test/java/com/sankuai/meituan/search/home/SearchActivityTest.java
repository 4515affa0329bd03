/*
 * Drives SearchActivity through Robolectric as a user would, with SearchServer answering its
 * requests, and checks what it shows, which screens it starts with which extras, and what it saves
 * to the search history. Every test opens the screen through open, which also lets the box become
 * ready. Results that arrive later are waited for with await, which keeps draining the main
 * looper, and started pops the next intent the activity launched. System properties pick the A/B
 * group (value "a" gives SearchFragmentV2) and the location, and clearSettings wipes them after
 * each test because they are process-wide. Private helpers run the same steps for the plain layout
 * and for group a.
 */
package com.sankuai.meituan.search.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult.Suggestion;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import searchserver.SearchServer;

/** The search home, driven as a user drives it, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Robolectric creates this application afresh for each test, so preferences such as the
     * history start empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both are set by open; a later open replaces them, so assertions always refer to the most
     * recent screen.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void startServer() throws Exception {
        SearchServer.start();
        // Granted before any screen opens, so the screen is allowed to read a location; tests
        // supply one through search.location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void clearSettings() {
        // System properties outlive a test, so leaving these set would put later tests into group
        // a or give them a location.
        System.clearProperty("ab_a_mtapphomepage_searchui");
        System.clearProperty("search.location");
    }

    private SearchActivity open(Intent intent) {
        // setClass forces SearchActivity as the target while keeping the intent's action, data and
        // extras.
        controller = Robolectric.buildActivity(SearchActivity.class, intent.setClass(context, SearchActivity.class)).setup();
        activity = controller.get();
        // The box takes searches once the keyboard is up, 100 ms after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each wait, so one that is already true returns at once.
        // Otherwise the loop sleeps 20 ms and drains the main looper between checks, and fails
        // after five seconds.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Visits every child, even under hidden views, but lists only TextViews that are shown and
     * non-empty, in depth-first order; hints are not included.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private List<String> shown() {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private EditText box() {
        return (EditText) activity.findViewById(R.id.search_edit);
    }

    private Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Each call removes the intent it returns, so two calls give the first and then the second
     * launch, and null once none are left.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> history() {
        List<String> keywords = new ArrayList<>();
        List<Suggestion> histories = SearchHistoryManager.getHistories(context);
        // getHistories may give null when nothing is stored, which reads as an empty list here.
        for (int i = 0; histories != null && i < histories.size(); i++) {
            keywords.add(histories.get(i).keyword);
        }
        return keywords;
    }

    private View withText(String text) {
        List<View> found = new ArrayList<>();
        // With only FIND_VIEWS_WITH_TEXT, the matches are TextViews whose text contains the
        // string, ignoring case. The loop then keeps only a shown view with exactly that text, so
        // a longer word containing it is not taken.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the nearest clickable view or list row holding it. */
    private void tap(String text) {
        View view = withText(text);
        // Walks up from the text. A view with a click listener ends the walk and is clicked, but
        // if a list row is reached first, the row is clicked through its AdapterView at the row's
        // position instead.
        for (; !view.hasOnClickListeners(); view = (View) view.getParent()) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
        }
        view.performClick();
    }

    @Test
    public void homeShowsTheCitysHotWordsInSegmentsAndTheHistory() throws Exception {
        SearchHistoryManager.addInputHistory(context, "烤肉");
        System.setProperty("search.location", "39.933,116.454");
        open(new Intent());
        assertTrue(fragment() instanceof SearchFragment);
        // KTV is the last of the six hot words, so its appearance means the hot-word segment has
        // loaded.
        await(() -> shown().contains("KTV"));
        List<String> shown = shown();
        // Nearby shops first (two of them), then six hot words by rank, then the history.
        assertEquals(shown.indexOf("附近商家") + 1, shown.indexOf("老北京涮肉"));
        // Takes the six entries right after the hot-search heading, in display order.
        List<String> words = shown.subList(shown.indexOf("热门搜索") + 1, shown.indexOf("热门搜索") + 7);
        assertEquals(List.of("火锅", "烤鸭", "电影", "酒店", "故宫", "KTV"), words);
        // With nearby shops the grid holds two rows only.
        assertFalse(shown.contains("自助餐"));
        assertTrue(shown.contains("烤肉"));
        // Coming back shows the same words again, one cell a word.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.hot_word_search_grid_layout)).getChildCount());
    }

    @Test
    public void qOpensTheResultScreenAndFinishes() {
        // A q parameter on the /search path hands over straight to the result screen with the
        // search id, finishing without adding any fragment.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search?q=火锅&searchId=s1")));
        Intent result = started();
        assertEquals("/search/result", result.getData().getPath());
        assertEquals("火锅", result.getStringExtra("search_key"));
        assertEquals("s1", result.getStringExtra("search_id"));
        assertTrue(activity.isFinishing());
        assertNull(fragment());
    }

    @Test
    public void theUpArrowGoesBackSettingResultCodeOneAndFinishes() {
        open(new Intent());
        ArrayList<View> up = new ArrayList<>();
        // The up button is found by the content description the appcompat toolbar gives it.
        activity.getWindow().getDecorView().findViewsWithText(up, activity.getString(android.support.v7.appcompat.R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        // The result code is 1, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0).
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupAShowsTheNearbyHotWordAndHistoryTagClouds() throws Exception {
        System.setProperty("ab_a_mtapphomepage_searchui", "a");
        System.setProperty("search.location", "39.933,116.454");
        List<String> keywords = List.of("烤肉", "生日蛋糕配送", "游泳馆年卡", "亲子乐园门票");
        for (String keyword : keywords) {
            SearchHistoryManager.addInputHistory(context, keyword);
        }
        open(new Intent());
        // Group a gives SearchFragmentV2 in place of SearchFragment.
        assertTrue(fragment() instanceof SearchFragmentV2);
        await(() -> shown().contains("KTV"));
        List<String> shown = shown();
        assertTrue(shown.contains("老北京涮肉"));
        assertTrue(shown.indexOf("火锅") < shown.indexOf("烤鸭"));
        // Drawn in real text widths the four take two rows, which the history segment's limit allows.
        for (String keyword : keywords) {
            // A zero width would mean the tag was never laid out.
            assertTrue(keyword, withText(keyword).getWidth() > 0);
        }
    }

    @Test
    public void homeDeepLinkFillsTheArguments() {
        // Query parameters map onto fragment arguments: entrance to search_from, cityID to
        // search_cityid, categoryID to search_cate, categoryName to category_name, searchId to
        // search_id and suggestionWord to search_key.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/home?entrance=1&cityID=2001&categoryID=10&categoryName=美食&searchId=s2&suggestionWord=寿司&q=火锅")));
        android.os.Bundle args = fragment().getArguments();
        assertEquals(1, args.getInt("search_from"));
        assertEquals(2001L, args.getLong("search_cityid"));
        assertEquals(10L, args.getLong("search_cate"));
        assertEquals("美食", args.getString("category_name"));
        assertEquals("s2", args.getString("search_id"));
        assertEquals("寿司", args.getString("search_key"));
        // Unlike the /search path, the home path keeps the screen open even with q present.
        assertFalse(activity.isFinishing());
    }

    /**
     * Shared by the plain and group-a tests, so both suggestion lists are checked the same way.
     */
    private void typingShowsSuggestionsAndATapSearchesIt() throws Exception {
        open(new Intent());
        ListView suggestions = (ListView) activity.findViewById(R.id.suggestion);
        box().setText("火");
        // More than one row means the server's suggestions have arrived.
        await(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 1);
        await(() -> shown().contains("火锅") && shown().contains("火锅外卖店"));
        box().setText("");
        // Checked without waiting, because emptying the box hides the list at once.
        assertEquals(View.GONE, suggestions.getVisibility());
        box().setText("火");
        await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 1);
        int position = -1;
        // Picks the row whose Suggestion keyword matches exactly, since other rows may hold other
        // items.
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            if (suggestions.getAdapter().getItem(i) instanceof Suggestion && "火锅".equals(((Suggestion) suggestions.getAdapter().getItem(i)).keyword)) {
                position = i;
            }
        }
        // No row view is passed; the position alone selects the suggestion.
        suggestions.performItemClick(null, position, 0);
        Intent result = started();
        assertEquals("火锅", result.getStringExtra("search_key"));
        // Source 2 marks a suggestion tap. The tests below expect 0 for the search button, 1 for a
        // hot word, 3 for a history row and 6 for the default word.
        assertEquals(2, result.getIntExtra("search_source", -1));
        // The tapped suggestion becomes the newest history entry.
        assertEquals("火锅", history().get(0));
    }

    @Test
    public void typingShowsTheServersSuggestionsAndATapSearchesIt() throws Exception {
        typingShowsSuggestionsAndATapSearchesIt();
    }

    @Test
    public void typingShowsTheServersSuggestionsInGroupA() throws Exception {
        System.setProperty("ab_a_mtapphomepage_searchui", "a");
        typingShowsSuggestionsAndATapSearchesIt();
    }

    @Test
    public void aPoiSuggestionOpensThePoiPage() throws Exception {
        open(new Intent());
        ListView suggestions = (ListView) activity.findViewById(R.id.suggestion);
        box().setText("火锅外");
        // Waits until the top row is the poi suggestion the server gives for this prefix.
        await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItem(0) instanceof Suggestion
                && "poi".equals(((Suggestion) suggestions.getAdapter().getItem(0)).type));
        suggestions.performItemClick(null, 0, 0);
        Intent poi = started();
        assertEquals("/merchant", poi.getData().getPath());
        assertEquals("1003", poi.getData().getQueryParameter("id"));
        assertTrue(poi.getDataString(), poi.getData().getQueryParameter("ct_poi").startsWith("ctpoi_1_b"));
        // History keeps the suggestion's keyword, not the typed prefix.
        assertEquals("火锅外卖店", history().get(0));
    }

    @Test
    public void searchButtonSearchesTheTypedTextAndSavesIt() {
        open(new Intent());
        box().setText("烤鸭");
        // The typed text is searched with source 0 and saved.
        activity.findViewById(R.id.search).performClick();
        Intent result = started();
        assertEquals("烤鸭", result.getStringExtra("search_key"));
        assertEquals(0, result.getIntExtra("search_source", -1));
        assertEquals("烤鸭", history().get(0));
        // One search until the home shows again.
        activity.findViewById(R.id.search).performClick();
        assertNull(started());
    }

    @Test
    public void imeActionSearchesInGroupAAndAnEmptyBoxSearchesNothing() {
        System.setProperty("ab_a_mtapphomepage_searchui", "a");
        open(new Intent());
        // In group a with no cached default word, the button starts nothing on an empty box.
        activity.findViewById(R.id.search).performClick();
        assertNull(started());
        box().setText("烤鸭");
        // The keyboard's search action works like the button.
        box().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("烤鸭", started().getStringExtra("search_key"));
        assertEquals("烤鸭", history().get(0));
    }

    /**
     * Shared by both layouts; in group a, the hot words and history are tags rather than grid
     * cells and rows.
     */
    private void tapAHotWordAndAHistoryRowThenClearTheHistory() throws Exception {
        SearchHistoryManager.addInputHistory(context, "烤肉");
        System.setProperty("search.location", "39.933,116.454");
        open(new Intent());
        // A hot word being shown means the home has loaded the server's words.
        await(() -> withText("故宫") != null);
        // This is the history entry added above, so its search carries source 3.
        tap("烤肉");
        Intent result = started();
        assertEquals("烤肉", result.getStringExtra("search_key"));
        assertEquals(3, result.getIntExtra("search_source", -1));
        // Pausing, resuming and letting 200 ms pass reopens the box for another search after the
        // first one.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A word with a shop opens the shop's page; another is searched.
        tap("故宫");
        assertEquals("1012", started().getData().getQueryParameter("id"));
        tap("老北京涮肉");
        Uri shop = started().getData();
        assertEquals("1001", shop.getQueryParameter("id"));
        // The ct_poi key's prefix holds the shop id.
        assertTrue(shop.toString(), shop.getQueryParameter("ct_poi").startsWith("ct1001_b"));
        tap("烤鸭");
        result = started();
        assertEquals("烤鸭", result.getStringExtra("search_key"));
        assertEquals(1, result.getIntExtra("search_source", -1));
        // The plain layout has a clear button with its own id; group a has none, so the clear text
        // is tapped instead.
        View clear = activity.findViewById(R.id.search_history_clear);
        if (clear != null) {
            clear.performClick();
        } else {
            tap(context.getString(R.string.search_clear_history));
        }
        assertTrue(history().isEmpty());
        // The entry is gone from the screen at once, not only from the store.
        assertNull(withText("烤肉"));
    }

    @Test
    public void hotWordAndHistoryTapsSearchThemAndClearEmptiesTheHistory() throws Exception {
        tapAHotWordAndAHistoryRowThenClearTheHistory();
    }

    @Test
    public void tagTapsSearchThemInGroupA() throws Exception {
        System.setProperty("ab_a_mtapphomepage_searchui", "a");
        tapAHotWordAndAHistoryRowThenClearTheHistory();
    }

    /**
     * Writes a default-word response straight into the preferences the screen reads, with global
     * id g1 and city 1. keyWord is spliced in raw, so callers pass one JSON object. commit writes
     * synchronously, before the screen opens.
     */
    private void cacheDefaultWord(String keyWord) {
        context.getSharedPreferences("search_default_word", 0).edit().putString("default_word_result",
                "{\"globalId\":\"g1\",\"defaultWordList\":[{\"type\":2,\"cityId\":1,\"keyWords\":[" + keyWord + "]}]}").commit();
    }

    @Test
    public void anEmptyBoxSearchesOrOpensTheCachedDefaultWord() {
        cacheDefaultWord("{\"editorWord\":\"来点火锅\",\"query\":\"火锅\"}");
        open(new Intent().putExtra("search_from", 1));
        // editorWord is shown as the hint, while query is what gets searched.
        assertEquals("来点火锅", box().getHint().toString());
        activity.findViewById(R.id.search).performClick();
        Intent result = started();
        assertEquals("火锅", result.getStringExtra("search_key"));
        // Source 6 marks the default word, and its global id travels along as hot_word_global_id.
        assertEquals(6, result.getIntExtra("search_source", -1));
        assertEquals("g1", result.getStringExtra("hot_word_global_id"));

        // A jumpType of iUrl makes the button open jumpNeed.iUrl instead of searching.
        cacheDefaultWord("{\"editorWord\":\"故宫\",\"query\":\"故宫\",\"jumpType\":\"iUrl\",\"jumpNeed\":{\"iUrl\":\"imeituan://www.meituan.com/merchant?id=1012\"}}");
        // A second open replaces activity and controller, so started reads the new screen.
        open(new Intent().putExtra("search_from", 1));
        activity.findViewById(R.id.search).performClick();
        assertEquals("imeituan://www.meituan.com/merchant?id=1012", started().getDataString());
    }

    @Test
    public void theResultScreensAreaComesBackIntoTheBox() {
        open(new Intent());
        box().setText("烤鸭");
        activity.findViewById(R.id.search).performClick();
        Intent result = started();
        // The result is delivered while the screen is stopped, and it is applied by the time the
        // screen resumes.
        controller.pause().stop();
        // area_search, not key, is what ends up in the box.
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, new Intent().putExtra("area_search", "三里屯").putExtra("key", "火锅"));
        controller.restart().start().resume();
        assertEquals("三里屯", box().getText().toString());
    }

    private void cityHotWordsFallBack(String expected) throws Exception {
        open(new Intent());
        await(() -> shown().contains(expected));
    }

    @Test
    public void hotWordsFallBackToTheCacheThenToTheBundledWordsWhenTheServerFails() throws Exception {
        // Saved so the finally block can put the server address back for later tests.
        String server = System.getProperty("search.server");
        try {
            // An address nothing listens at makes every hot-word request fail.
            System.setProperty("search.server", "http://127.0.0.1:1");
            // Nothing cached yet: the bundled words ("足疗" is only there).
            cityHotWordsFallBack("足疗");
            System.setProperty("search.server", server);
            // Once the server answers, its words are shown and cached.
            cityHotWordsFallBack("按摩");
            System.setProperty("search.server", "http://127.0.0.1:1");
            // Failing again now falls back to that cache, not to the bundled words.
            cityHotWordsFallBack("按摩");
        } finally {
            System.setProperty("search.server", server);
        }
    }
}
