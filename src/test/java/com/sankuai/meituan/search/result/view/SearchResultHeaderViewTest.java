/*
 * Opens SearchResultActivity on a search deep link, against a SearchServer started once per class,
 * and waits until result rows or the no-result text show. Tests find shown text views in the
 * window and click their nearest clickable ancestor. Clicks that leave the screen are checked
 * through the next intent recorded by the Robolectric shadow; clicks that search again are checked
 * by polling. After each test the static controller is torn down and the city properties are
 * cleared, so the shared static search request does not reach the next test.
 */
package com.sankuai.meituan.search.result.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.result.SearchResultFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import searchserver.SearchServer;

/** Header tips, accurate headers and the first load of the result screen, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultHeaderViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SearchServer.start();
    }

    /**
     * Static so that the After method, and tests that reopen the screen partway through, can
     * destroy the current screen.
     */
    private static ActivityController<SearchResultActivity> controller;

    @After
    public void closeAndClearCity() {
        // Destroying the screen clears the request it shares with the next one.
        controller.pause().stop().destroy();
        // Clears search.city.list, which a test may set, and search.city.id, which a city switch
        // writes, so each test starts in the default city.
        for (String key : new String[]{"search.city.id", "search.city.name", "search.city.foreign", "search.city.list"}) {
            System.clearProperty(key);
        }
    }

    static SearchResultActivity open(String q) {
        // The query is URI-encoded into the q parameter, so non-ASCII text survives the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/result?q=" + Uri.encode(q)));
        // As after a user's tap: out of touch mode the list keeps a selected header in view as it refreshes in place.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        SearchResultActivity activity = controller.get();
        // The wait also ends on the no-result text, so a query without matches does not wait out
        // the full timeout.
        waitUntil(() -> loaded(activity) || text(activity, "没有找到相关结果") != null);
        return activity;
    }

    /** True once the list holds result rows. */
    static boolean loaded(SearchResultActivity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Only rows beyond the header and footer views count, so a list showing just headers is
        // not loaded.
        return list != null && list.getAdapter() != null && list.getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    static void waitUntil(BooleanSupplier condition) {
        // Waits up to 100 rounds of 50 ms without asserting, so callers check the outcome
        // themselves. The final idle runs callbacks posted after the last check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError, so callers need not declare the checked
                // exception.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown text view with exactly this text, or null. */
    static TextView text(SearchResultActivity activity, String value) {
        return find(activity.getWindow().getDecorView(), value);
    }

    private static TextView find(View view, String value) {
        // A hidden view hides its whole subtree, so the search stops there. The first match in
        // depth-first child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence, so spanned text matches without
        // converting it.
        if (view instanceof TextView && value.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor (or the view itself) that takes clicks. */
    static View clickable(View view) {
        // Walks up the parents until one has click listeners, for example from a label up to the
        // row that holds it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Uri startedUri(SearchResultActivity activity) {
        // getNextStartedActivity takes the oldest unread started intent, so successive calls in
        // one test read successive clicks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getData();
    }

    // ---- loading ----

    @Test
    public void openingAsksForTheFirstPageOnce() {
        // Copy-on-write, because the cache is asked from request threads while the test thread
        // reads the size.
        List<URI> firstPages = new CopyOnWriteArrayList<>();
        // Each request asks the default response cache first, which lets it go on to the server.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                // Counts only first pages: poi or deal search paths ending in a numeric segment,
                // with offset 0.
                if (uri.getPath().matches("/v4/(poi|deal)/search/\\d+") && "0".equals(Uri.parse(uri.toString()).getQueryParameter("offset"))) {
                    firstPages.add(uri);
                }
                // Returning null is a cache miss, so every request still reaches the server.
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            open("火锅");
        } finally {
            // Resets the default cache even if opening fails, so it does not count requests in
            // later tests.
            ResponseCache.setDefault(null);
        }
        // Exactly one first-page request: two would mean the opening load ran twice.
        assertEquals(1, firstPages.size());
    }

    // ---- tips ----

    @Test
    public void tagTipShowsAboveSmartQueryAndOpensItsLink() {
        SearchResultActivity activity = open("火锅");
        assertNotNull(text(activity, "必吃榜"));
        assertNull(text(activity, "为你找到附近的火锅店"));
        // Its accurate extensions show no header: the answer's template is not "accurate".
        assertNull(text(activity, "附近好店"));
        // The tag tip's click goes to its link; startedUri also asserts that an intent was
        // started.
        activity.findViewById(R.id.search_preset_tips).performClick();
        assertEquals("imeituan://www.meituan.com/rank?cateId=10", startedUri(activity).toString());
    }

    @Test
    public void smartQueryTipShows() {
        SearchResultActivity activity = open("涮肉");
        assertNotNull(text(activity, "为你找到附近的涮肉店"));
    }

    @Test
    public void landmarkTipShows() {
        SearchResultActivity activity = open("故宫");
        assertNotNull(text(activity, "故宫周边"));
    }

    @Test
    public void correctionTipSearchesTheCorrectedWord() {
        SearchResultActivity activity = open("烤鸭鸭");
        TextView key = (TextView) activity.findViewById(R.id.correct_key);
        assertEquals("烤鸭", key.getText().toString());
        activity.findViewById(R.id.search_preset_tips).performClick();
        ViewGroup tips = (ViewGroup) activity.findViewById(R.id.search_preset_tips);
        // Clicking the correction tip starts the corrected search, which empties the tips
        // container once it loads.
        waitUntil(() -> tips.getChildCount() == 0);
        assertEquals(0, tips.getChildCount());
        assertEquals("烤鸭", ((TextView) activity.findViewById(R.id.search_edit)).getHint().toString());
        assertNotNull(text(activity, "百年烤鸭店"));
    }

    @Test
    public void correctionWithoutResultsSearchesAtOnce() {
        // 寿司 has no match in this city: no tip, the corrected word is searched straight away.
        SearchResultActivity activity = open("寿司司");
        // With no tip to click, the corrected search shows only through the hint of the search box
        // changing.
        waitUntil(() -> "寿司".contentEquals(((TextView) activity.findViewById(R.id.search_edit)).getHint()));
        assertEquals("寿司", ((TextView) activity.findViewById(R.id.search_edit)).getHint().toString());
        assertNull(activity.findViewById(R.id.correct_key));
    }

    @Test
    public void suggestedCityTipSwitchesTheCity() {
        // With this city list set, the suggested city shows as a tip.
        // suggestedCityThatDoesNotResolveShowsNoTip opens the same query without the property and
        // sees no tip.
        System.setProperty("search.city.list", "2001:东京");
        SearchResultActivity activity = open("拉面");
        TextView tip = (TextView) activity.findViewById(R.id.tips_text);
        assertTrue(tip.getText().toString().contains("东京"));
        clickable(tip).performClick();
        // The search runs again in 东京, where the result suggests no other city.
        assertEquals("2001", System.getProperty("search.city.id"));
        waitUntil(() -> activity.findViewById(R.id.tips_text) == null);
        assertNull(activity.findViewById(R.id.tips_text));
    }

    @Test
    public void suggestedCityThatDoesNotResolveShowsNoTip() {
        SearchResultActivity activity = open("拉面");
        assertTrue(loaded(activity));
        assertNull(activity.findViewById(R.id.tips_text));
    }

    // ---- accurate headers ----

    @Test
    public void foodHeaderOpensThePoi() {
        SearchResultActivity activity = open("涮肉");
        assertNotNull(text(activity, "附近好店"));
        activity.findViewById(R.id.frameLayout).performClick();
        assertEquals("1001", startedUri(activity).getQueryParameter("id"));
    }

    @Test
    public void accurateHeaderRowsOpenTheirLinks() {
        SearchResultActivity activity = open("涮肉");
        clickable(text(activity, "取号")).performClick();
        assertEquals("imeituan://www.meituan.com/queue?poiId=1001", startedUri(activity).toString());
        clickable(text(activity, "双人套餐")).performClick();
        assertEquals("imeituan://www.meituan.com/deal?did=5001", startedUri(activity).toString());
        // Each reopen destroys the previous screen first, because open overwrites the static
        // controller and the After method only destroys the last one.
        controller.pause().stop().destroy();
        activity = open("快捷酒店");
        clickable(text(activity, "大床房")).performClick();
        assertEquals("imeituan://www.meituan.com/hotel/room?poiId=1019", startedUri(activity).toString());
        controller.pause().stop().destroy();
        activity = open("博物院");
        clickable(text(activity, "成人票")).performClick();
        // Only the did parameter is checked here, not the whole URI.
        assertEquals("7001", startedUri(activity).getQueryParameter("did"));
    }

    @Test
    public void landmarkTipSearchesNearItsPlace() {
        SearchResultActivity activity = open("大悦城");
        clickable(text(activity, "新店开业")).performClick();
        // The new search is bound to landmark 1018, the poiId in the landmark header's link, which
        // shows as landmarkPoiId on the static request.
        waitUntil(() -> SearchResultFragment.searchRequest != null && SearchResultFragment.searchRequest.landmarkPoiId == 1018);
        assertEquals(1018, SearchResultFragment.searchRequest.landmarkPoiId);
    }

    @Test
    public void hotelHeaderOpensThePoi() {
        SearchResultActivity activity = open("快捷酒店");
        assertNotNull(text(activity, "大床房"));
        // The hotel header opens from its image; the food and travel headers open from
        // frameLayout.
        activity.findViewById(R.id.image).performClick();
        assertEquals("1019", startedUri(activity).getQueryParameter("id"));
    }

    @Test
    public void travelHeaderOpensThePoi() {
        SearchResultActivity activity = open("博物院");
        assertNotNull(text(activity, "热门门票"));
        activity.findViewById(R.id.frameLayout).performClick();
        assertEquals("1012", startedUri(activity).getQueryParameter("id"));
    }

    @Test
    public void landmarkHeaderOpensItsLink() {
        SearchResultActivity activity = open("大悦城");
        assertNotNull(text(activity, "新店开业"));
        activity.findViewById(R.id.frameLayout).performClick();
        assertEquals("imeituan://www.meituan.com/mall?poiId=1018", startedUri(activity).toString());
    }

    // ---- card ----

    @Test
    public void searchedCardShowsAndOpensItsLinks() {
        SearchResultActivity activity = open("唱歌");
        clickable(text(activity, "K歌欢唱")).performClick();
        assertEquals("imeituan://www.meituan.com/merchant?id=1020", startedUri(activity).toString());
        // The card's title and its deal row each open their own link.
        clickable(text(activity, "团购")).performClick();
        assertEquals("imeituan://www.meituan.com/deal?did=6701", startedUri(activity).toString());
    }

    // ---- relevant queries ----

    /**
     * Refreshes the list and returns the relevant-query row, scrolled into view, checking that it
     * follows the fourth row of the main module; null when there is none.
     */
    private static RelevantQueryLayout refreshForRelevantQueries(SearchResultActivity activity) {
        SearchResultFragment fragment = (SearchResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // After refresh, loaders ending is the signal that the new rows are in.
        fragment.refresh();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The old rows stay shown while the list refreshes: wait for its loads to end.
        waitUntil(() -> !fragment.getLoaderManager().hasRunningLoaders() && loaded(activity) && !list.getAdapter().isEmpty());
        int titlePosition = -1;
        // Selects each position after the headers in turn so that the ListView creates its row,
        // since views exist only for rows on screen.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            ShadowLooper.idleMainLooper();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (find(row, "全部商家") != null) {
                    // The main module's title row sets the base position. The chips row must come
                    // at titlePosition + 5, that is, after the title and four rows: a title at 3
                    // puts the chips at 8.
                    titlePosition = list.getPositionForView(row);
                } else if (row instanceof RelevantQueryLayout) {
                    assertEquals(titlePosition + 1 + 4, list.getPositionForView(row));
                    return (RelevantQueryLayout) row;
                }
            }
        }
        // Returns null when no row in the whole list is a RelevantQueryLayout.
        return null;
    }

    @Test
    public void relevantQueryChipSearchesItsQuery() {
        SearchResultActivity activity = open("火锅");
        RelevantQueryLayout chips = refreshForRelevantQueries(activity);
        assertNotNull(chips);
        TextView chip = find(chips, "涮肉");
        chip.performClick();
        // The chip's search has loaded once the food header for its query shows.
        waitUntil(() -> text(activity, "附近好店") != null);
        assertEquals("涮肉", ((TextView) activity.findViewById(R.id.search_edit)).getHint().toString());
        assertNotNull(text(activity, "附近好店"));
    }

    @Test
    public void fewerThanFourRelevantQueriesShowNoChips() {
        SearchResultActivity activity = open("烤鸭");
        // For this word the refreshed list has no chip row at all.
        assertNull(refreshForRelevantQueries(activity));
    }
}
