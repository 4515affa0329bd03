/*
 * Opens the search result screen by its deep link against SearchServer and checks what the list
 * shows and what taps start. The helpers read the screen as text: text joins the visible, laid-out
 * TextViews of a view tree with '|' after each one. rows lays the whole list out 40000 pixels tall
 * so every row exists as a child, and row, find, tap and templates search those rows. Screens are
 * opened through open or openInCategory, which record their controllers so restoreSettings can
 * destroy them and reset the server address and properties. Waiting is by polling: waitUntil idles
 * the main looper until a condition holds or 8 seconds pass, and settle lets posted work run.
 */
package com.sankuai.meituan.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import searchserver.SearchServer;

/** The result screen, opened by its search URI, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * The server's base address; it is written back into SERVER_PROPERTY after each test because
     * one test points that property at a failing path.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SearchServer.start().address;
    }

    /**
     * Every controller a test builds, so closeAll can destroy them after the test even when an
     * assertion failed midway.
     */
    private final List<ActivityController<SearchResultActivity>> opened = new ArrayList<>();

    @After
    public void restoreSettings() {
        closeAll();
        System.setProperty(SearchServer.SERVER_PROPERTY, server);
        // Clears every property a test may set, so the next test starts from the defaults.
        System.clearProperty("search.city.id");
        System.clearProperty("search.city.foreign");
        System.clearProperty("search.city.locate");
        System.clearProperty("search.location");
        System.clearProperty("ab_items_enlargepic");
        System.clearProperty("ab_a_group_92_18_search_hotdeals");
    }

    /** A destroyed result screen drops the process-wide search request, as leaving it does. */
    private void closeAll() {
        for (ActivityController<SearchResultActivity> controller : opened) {
            // Steps down through pause and stop before destroy, in the order the activity
            // lifecycle needs.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private SearchResultActivity open(String keyword) {
        // The keyword is URI-encoded so the Chinese text reaches the screen intact as the q
        // parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/result?q=" + Uri.encode(keyword)));
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        opened.add(controller);
        SearchResultActivity activity = controller.get();
        // More than two list entries means rows have arrived; the empty and error texts end the
        // wait for loads that bring none.
        waitUntil(() -> list(activity).getCount() > 2 || shown(activity, "没有找到相关结果") || shown(activity, "加载失败，点击重试"));
        // Runs what the loaded page posts, so the helpers see the final rows.
        settle();
        return activity;
    }

    /** Lets the main looper run for a moment, for what the loaded page posts. */
    private static void settle() {
        // Five rounds of 50 ms of looper time, each with a 30 ms real sleep so background threads
        // can deliver.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void waitUntil(BooleanSupplier condition) {
        // Idles before each check so main-thread callbacks run first; the 30 ms sleep lets network
        // threads progress, and after 8 seconds the test fails.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    private static SearchResultFragment fragment(SearchResultActivity activity) {
        // If no fragment has this tag, the cast gives null and every caller fails on it.
        return (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_tag_search_result_list");
    }

    private static ListView list(SearchResultActivity activity) {
        return fragment(activity).getContentListView();
    }

    /** Lays the list out tall enough to hold every row and returns the row views. */
    private static List<View> rows(SearchResultActivity activity) {
        ListView listView = list(activity);
        // An exact 1080 by 40000 measure lays out every row at once, not one screen's worth.
        // Laying out the end of the list is also what starts the next-page load in the paging
        // test.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            rows.add(listView.getChildAt(i));
        }
        return rows;
    }

    /** What the view shows: the texts of the views laid out with a width, not hidden. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Views with zero width count as not shown, and hidden subtrees are never entered, so
        // nothing inside a GONE parent is read.
        if (view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
            if (view instanceof TextView) {
                // Each text ends with '|', so a header reads as 外卖|送货上门| and an exact match on 外卖|
                // finds a row whose only text is that word.
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    private static boolean shown(SearchResultActivity activity, String words) {
        return text(activity.getWindow().getDecorView()).contains(words);
    }

    /** The templates that drew the rows (rows that show some text), and the items inside a row such as a wall's. */
    private static List<String> templates(SearchResultActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            collectTemplates(row, names);
        }
        return names;
    }

    private static void collectTemplates(View view, List<String> names) {
        Object item = view.getTag(R.id.search_result_view_tag_item);
        // Tagged views that show no text are not counted as drawn.
        if (item != null && !text(view).isEmpty()) {
            // The item's simple class name, such as ItemA, names the template that drew it.
            names.add(item.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            // Recurses so that items nested inside a row, such as those on a wall, are collected
            // as well.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTemplates(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    private static View row(SearchResultActivity activity, String words) {
        for (View row : rows(activity)) {
            if (text(row).contains(words)) {
                return row;
            }
        }
        // The message lists every row's text to show what the screen held instead.
        throw new AssertionError("no row shows " + words + ": " + texts(activity));
    }

    private static List<String> texts(SearchResultActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            texts.add(text(row));
        }
        return texts;
    }

    private static void tap(SearchResultActivity activity, String words) {
        ListView listView = list(activity);
        List<View> rows = rows(activity);
        for (int i = 0; i < rows.size(); i++) {
            View hit = find(rows.get(i), words);
            if (hit != null) {
                // A view with its own listener gets a direct click; otherwise the row goes through
                // the ListView's item click so the adapter's handler runs.
                if (hit.hasOnClickListeners()) {
                    hit.performClick();
                } else {
                    // Row i is the i-th child, so its adapter position is the first visible
                    // position plus i.
                    int position = listView.getFirstVisiblePosition() + i;
                    listView.performItemClick(rows.get(i), position, listView.getItemIdAtPosition(position));
                }
                // Runs what the click posted before the test reads the started activities.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + words + ": " + texts(activity));
    }

    /** The innermost clickable view that shows the words, else the view that shows them. */
    private static View find(View view, String words) {
        // Drops subtrees that do not show the words, so the search only follows the branch that
        // does.
        if (!text(view).contains(words)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), words);
                // A child's hit is taken when it is clickable or when this view is not. So a
                // clickable row holding a plain TextView with the words returns the row, while a
                // clickable button inside it wins over the row.
                if (hit != null && (hit.hasOnClickListeners() || !view.hasOnClickListeners())) {
                    return hit;
                }
            }
        }
        return view;
    }

    @Test
    public void searchShowsTheServersRowsByTheirTemplatesUnderModuleHeaders() {
        SearchResultActivity activity = open("火锅");
        assertEquals("ItemA", row(activity, "老北京涮肉").getTag(R.id.search_result_view_tag_item).getClass().getSimpleName());
        assertTrue(text(row(activity, "老北京涮肉")).contains("满100减20"));
        List<String> texts = texts(activity);
        // The module headers come before their rows; the waimai module shows one row and a "more" footer.
        assertTrue(texts.indexOf("全部商家|") < texts.indexOf(text(row(activity, "老北京涮肉"))));
        // The waimai header shows its title and subtitle, while the footer row shows the title
        // alone.
        assertTrue(texts.contains("外卖|送货上门|"));
        assertTrue(texts.contains("外卖|"));
        assertFalse(texts.toString().contains("麻辣香锅外卖"));
        assertTrue(texts.toString().contains("铜锅涮肉馆"));
    }

    @Test
    public void aFilmSearchShowsItsCinemas() {
        // Every match is a cinema: the server answers the cinema template.
        SearchResultActivity activity = open("影院");
        assertTrue(text(row(activity, "万达影城")).contains("近期场次：19:30"));
    }

    @Test
    public void aFilmRowDrawnAgainShowsEachOfItsTypeTagsOnce() {
        SearchResultActivity activity = open("电影");
        // Drawing the list anew binds each row again on its own view.
        list(activity).invalidateViews();
        // Binding again must not add the type tags a second time, so the container holds exactly
        // one child.
        assertEquals(1, ((ViewGroup) row(activity, "新片电影票").findViewById(R.id.type)).getChildCount());
    }

    @Test
    public void everyTemplateLetterDrawsItsRow() {
        java.util.Set<String> drawn = new java.util.TreeSet<>();
        // Together these keywords must cover every template. closeAll after each one keeps a
        // single screen open, so the earlier screens' rows are not counted.
        for (String keyword : new String[]{"火锅", "烤鸭", "周末", "购物", "三里屯", "景点", "香锅", "酒店", "KTV"}) {
            drawn.addAll(templates(open(keyword)));
            closeAll();
        }
        for (char letter = 'A'; letter <= 'X'; letter++) {
            // Letters A to X must all be drawn, except that V is drawn by DynamicResultItem rather
            // than ItemV.
            assertTrue(letter + " in " + drawn, drawn.contains(letter == 'V' ? "DynamicResultItem" : "Item" + letter));
        }
    }

    @Test
    public void theExperimentGroupsPickTheOtherHotelAndAdTemplates() {
        // With both experiment groups set, the hotel search must draw ItemS1 and the deal search
        // ItemW1.
        System.setProperty("ab_items_enlargepic", "a");
        System.setProperty("ab_a_group_92_18_search_hotdeals", "a");
        assertTrue(templates(open("酒店")).contains("ItemS1"));
        closeAll();
        assertTrue(templates(open("特价")).contains("ItemW1"));
    }

    @Test
    public void theIntentsSearchKeyWinsOverTheUrisQuery() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/result?q=" + Uri.encode("火锅")));
        // The extra names a different keyword from the URI's q, so the rows shown tell which of
        // the two was searched.
        intent.putExtra("search_key", "烤鸭");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        opened.add(controller);
        waitUntil(() -> shown(controller.get(), "百年烤鸭店"));
        assertFalse(shown(controller.get(), "老北京涮肉"));
    }

    @Test
    public void aKeywordWithoutMatchShowsTheEmptyViewAndAServerErrorTheErrorState() {
        assertTrue(shown(open("qqqqqqqq"), "没有找到相关结果"));
        closeAll();
        // The /down path makes the search fail, and the test expects the error text and no rows.
        System.setProperty(SearchServer.SERVER_PROPERTY, server + "/down");
        SearchResultActivity failed = open("火锅");
        assertTrue(shown(failed, "加载失败，点击重试"));
        assertFalse(shown(failed, "老北京涮肉"));
        // Once the server answers again, a tap on the error state loads the results.
        System.setProperty(SearchServer.SERVER_PROPERTY, server);
        // clickText taps the shown TextView whose text equals the error words exactly.
        clickText(failed.getWindow().getDecorView(), "加载失败，点击重试");
        waitUntil(() -> shown(failed, "老北京涮肉"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullToRefreshReloads() throws Exception {
        SearchResultActivity activity = open("小吃");
        // Row count after the first page, before the load that the full layout starts.
        int firstPage = list(activity).getCount();
        // Laying the whole list out scrolls its last row into view.
        assertTrue(texts(activity).toString().contains("小吃15号"));
        waitUntil(() -> texts(activity).toString().contains("小吃16号"));
        assertTrue(list(activity).getCount() > firstPage);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection lets
        // the test call onRefresh as a pull gesture would.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(fragment(activity).getPullToRefreshListView())).onRefresh();
        // The refresh loads the first page again in place of both.
        waitUntil(() -> list(activity).getCount() == firstPage);
        // Once the refresh is done, the spinner must be off.
        assertFalse(fragment(activity).getPullToRefreshListView().isRefreshing());
    }

    @Test
    public void aRowTapOpensItsDetailExpandShowsTheDealsAndMoreOpensTheModule() {
        SearchResultActivity activity = open("火锅");
        tap(activity, "老北京涮肉");
        // The first activity started after the tap is the shop's detail, with the shop id in the
        // URI and the keyword as an extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals("/merchant", detail.getData().getPath());
        assertEquals("1001", detail.getData().getQueryParameter("id"));
        assertEquals("火锅", detail.getStringExtra("com.sankuai.meituan.search.SEARCH_WORD"));
        tap(activity, "双人火锅套餐");
        Intent deal = shadowOf(activity).getNextStartedActivity();
        // A deal row opens the deal page.
        assertEquals("/deal", deal.getData().getPath());
        assertEquals("1005", deal.getData().getQueryParameter("did"));
        // Before it is expanded, the 排队少 row keeps its second deal behind the 查看其他1个团购 link.
        assertFalse(text(row(activity, "排队少")).contains("双人套餐"));
        tap(activity, "查看其他1个团购");
        String expanded = text(row(activity, "排队少"));
        assertTrue(expanded.contains("双人套餐"));
        assertFalse(expanded.contains("查看其他1个团购"));
        // A module's "more" footer opens the search for that module's group. The relevant-query
        // chips show 外卖 too: the footer is the row that shows the module's title alone.
        find(rows(activity).get(texts(activity).indexOf("外卖|")), "外卖|").performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("火锅", more.getStringExtra("search_key"));
        // The more link opens this screen's path again, with the keyword in an extra rather than
        // in the URI.
        assertEquals(Uri.parse("imeituan://www.meituan.com/search/result"), more.getData());
    }

    @Test
    public void aTakeoutRowUnfoldsItsDealsAndKeepsThemUnfolded() {
        SearchResultActivity activity = open("香锅");
        assertFalse(text(row(activity, "麻辣香锅外卖")).contains("双人香锅"));
        tap(activity, "查看更多");
        // Bound again, the row stays unfolded: the state lives on the row's model.
        fragment(activity).getSearchAdapter().notifyDataSetChanged();
        String unfolded = text(row(activity, "麻辣香锅外卖"));
        assertTrue(unfolded.contains("双人香锅"));
        assertFalse(unfolded.contains("查看更多"));
    }

    @Test
    public void theSearchBoxReturnsHomeANewSearchReplacesTheResultsAndBackLeaves() {
        SearchResultActivity activity = open("火锅");
        // The search box in the action bar's custom view opens the home over the results.
        View box = activity.getSupportActionBar().getCustomView().findViewById(R.id.search_edit);
        box.performClick();
        settle();
        // The home lies over the hidden results.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment_tag_search_home") instanceof com.sankuai.meituan.search.home.SearchFragment);
        assertTrue(fragment(activity).isHidden());
        View homeBar = activity.getSupportActionBar().getCustomView();
        ((TextView) homeBar.findViewById(R.id.search_edit)).setText("烤鸭");
        homeBar.findViewById(R.id.search).performClick();
        settle();
        waitUntil(() -> shown(activity, "百年烤鸭店"));
        assertFalse(shown(activity, "老北京涮肉"));
        // The up arrow from the home shows the results again; back from the results leaves.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.search_edit).performClick();
        settle();
        ArrayList<View> up = new ArrayList<>();
        // The up button is found by the appcompat up content description, since the test looks it
        // up by that text.
        activity.getWindow().getDecorView().findViewsWithText(up, activity.getString(android.support.v7.appcompat.R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        settle();
        // Up from the home goes back to the results instead of finishing the activity.
        assertFalse(activity.isFinishing());
        assertFalse(fragment(activity).isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment_tag_search_home") == null);
        // The results' search box with their keyword is back in the action bar, and their selectors.
        assertEquals("烤鸭", ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.search_edit)).getHint().toString());
        assertTrue(fragment(activity).getView().findViewById(R.id.search_selector).isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResultScreenOpenedOverAnotherFirstLoadsItsOwnSearch() {
        open("火锅");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/result?q=" + Uri.encode("烤鸭")));
        // Stopped at start so the fragment's visible hint can be turned off before resume.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).create().start();
        opened.add(controller);
        // Not yet shown to the user, the screen loads its first page and nothing more.
        fragment(controller.get()).setUserVisibleHint(false);
        controller.postCreate(null).resume();
        // searchRequest is static and shared by every screen, so after resume it must hold this
        // screen's keyword, not 火锅 from the screen below.
        assertEquals("烤鸭", Uri.parse(SearchResultFragment.searchRequest.buildUrl(false)).getQueryParameter("q"));
    }

    @Test
    public void aForeignCitySearchesThroughTheOverseasService() throws Exception {
        System.setProperty("search.city.id", "2001");
        System.setProperty("search.city.foreign", "true");
        SearchResultActivity activity = open("寿司");
        assertTrue(shown(activity, "新宿寿司"));
        // lastSearchPath records the path of the search: with the foreign flag the path gains the
        // /api prefix.
        assertEquals("/api/v4/poi/search/2001", SearchServer.start().lastSearchPath);
        closeAll();
        System.clearProperty("search.city.foreign");
        open("寿司");
        // Without the flag, the same city is searched on the plain path.
        assertEquals("/v4/poi/search/2001", SearchServer.start().lastSearchPath);
    }

    /** Taps the sort selector, then the sort with this label in its list. */
    private static void sortBy(SearchResultActivity activity, String label) {
        activity.findViewById(R.id.sort).performClick();
        settle();
        View popup = activity.findViewById(R.id.search_select_fragment);
        // The sort list is the first ListView found in the popup's view tree.
        ListView sorts = findList((ViewGroup) popup);
        for (int i = 0; i < sorts.getCount(); i++) {
            // Compares the label with each item's string form, so each item must print as its
            // label.
            if (label.equals(String.valueOf(sorts.getItemAtPosition(i)))) {
                // Passes i as both the position and the id.
                sorts.performItemClick(sorts.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no sort " + label + " in " + text(popup));
    }

    private static boolean clickText(View view, String words) {
        // Clicks only a shown TextView whose text equals the words. If that click is not handled,
        // the search goes on through the remaining children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(words)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            // When the child holds a list, findList runs on it twice: the first call only checks
            // that a list is there.
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void distanceSortAsksForThePermissionWithoutALocationAndSortsWithOne() {
        SearchResultActivity activity = open("火锅");
        sortBy(activity, "离我最近");
        // Without a location, choosing 离我最近 must request fine location before sorting.
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        closeAll();
        // Near 铜锅涮肉馆 in 中关村, the farthest of the rows from 三里屯.
        System.setProperty("search.location", "39.983,116.31");
        // With the permission granted and a location set, the sort runs and no permission request
        // is made.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        SearchResultActivity located = open("火锅");
        sortBy(located, "离我最近");
        // Nearest first: the 排队少 row must come before the 口碑好店 row.
        waitUntil(() -> texts(located).indexOf(text(row(located, "排队少"))) < texts(located).indexOf(text(row(located, "口碑好店"))));
        assertEquals(null, shadowOf(located).getLastRequestedPermission());
    }

    @Test
    public void aLandmarkTileSearchesThePlaceInTheTilesCategory() {
        SearchResultActivity activity = open("三里屯");
        tap(activity, "电影");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("三里屯", search.getStringExtra("search_key"));
        // The tile sends the place name and its category, 99, as extras.
        assertEquals(99L, search.getLongExtra("search_cate", 0));
        // Its screen keeps the category and lists the cinemas around the landmark, nearest first.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, search).setup();
        opened.add(controller);
        SearchResultActivity around = controller.get();
        waitUntil(() -> texts(around).toString().contains("万达影城"));
        settle();
        assertFalse(shown(around, "全部分类") || shown(around, "三里屯周边"));
        assertTrue(texts(around).indexOf(text(row(around, "新片电影票"))) < texts(around).indexOf(text(row(around, "万达影城"))));
    }

    @Test
    public void aBrandTileAndAGroupsShopOpenTheirPages() {
        SearchResultActivity activity = open("火锅");
        tap(activity, "一人一锅");
        assertEquals("imeituan://www.meituan.com/merchant?id=1010", shadowOf(activity).getNextStartedActivity().getDataString());
        // Inside the 3家好店 group row, the innermost clickable view showing 海底火锅 opens that shop.
        find(row(activity, "3家好店"), "海底火锅").performClick();
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void aGoodsRowUnfoldsItsGoodsAndPacksThemUp() {
        SearchResultActivity activity = open("购物");
        assertFalse(text(row(activity, "停车方便")).contains("电影票"));
        tap(activity, "展开更多商品");
        assertTrue(text(row(activity, "停车方便")).contains("电影票"));
        tap(activity, "收起");
        assertFalse(text(row(activity, "停车方便")).contains("电影票"));
    }

    @Test
    public void aDynamicRowUnfoldsItsDeals() {
        SearchResultActivity activity = open("串串");
        // Reads only deal_layout, so the fold link's own text does not count as a shown deal.
        assertFalse(text(row(activity, "串串套餐").findViewById(R.id.deal_layout)).contains("双人串串"));
        // The fold's text sits in the view that takes the tap.
        View more = row(activity, "查看其他1个团购").findViewWithTag("more");
        assertTrue(text(more).contains("查看其他1个团购"));
        more.performClick();
        // Runs what the tap posted before the row is read again.
        ShadowLooper.idleMainLooper();
        assertTrue(text(row(activity, "串串套餐").findViewById(R.id.deal_layout)).contains("双人串串"));
    }

    /** Opens the search for the keyword within a category, as a link with its categoryID does. */
    private SearchResultActivity openInCategory(String keyword, long cateId) {
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("imeituan://www.meituan.com/search/result?categoryID=" + cateId + "&q=" + Uri.encode(keyword)))).setup();
        opened.add(controller);
        // Waits only for rows, so a load that fails or comes back empty here times out rather than
        // passing.
        waitUntil(() -> list(controller.get()).getCount() > 2);
        settle();
        return controller.get();
    }

    /** Once the areas and counts have come, taps this selector in the bar and returns the panel it opens. */
    private static View openSelector(SearchResultActivity activity, int id, String tag) {
        // areaSelector2 is private and read by reflection. Its areas must be loaded and no loader
        // may still run before the tap, or the panel would open without its data.
        waitUntil(() -> ((com.sankuai.meituan.search.result.selector.AreaSelectorPanel) org.robolectric.util.ReflectionHelpers.getField(fragment(activity), "areaSelector2")).areas != null
                && !fragment(activity).getLoaderManager().hasRunningLoaders());
        activity.findViewById(R.id.search_selector).findViewById(id).performClick();
        // The panel is a child fragment under the tag, and its view exists only after the
        // transaction has run.
        waitUntil(() -> fragment(activity).getChildFragmentManager().findFragmentByTag(tag) != null
                && fragment(activity).getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return fragment(activity).getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the row that shows these words in one of the panel's lists. */
    private static void pick(View panel, int list, String words) {
        ListView rows = panel.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).contains(words)) {
                // Passes the adapter position, and i as the id.
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + words + " in " + text(rows));
    }

    @Test
    public void aShopsHeaderComesOnlyWithTheShopAmongTheMatches() {
        SearchResultActivity activity = open("涮肉");
        assertTrue(shown(activity, "附近好店"));
        // In 中关村 the 涮肉 matches hold no 老北京涮肉 (口碑好店): no header of it.
        View areas = openSelector(activity, R.id.area, "area");
        // Picking a group and then a child area reloads the matches for that area.
        pick(areas, R.id.group_list, "海淀区");
        pick(areas, R.id.child_list, "中关村");
        waitUntil(() -> shown(activity, "铜锅涮肉馆") && !shown(activity, "口碑好店"));
        assertFalse(shown(activity, "附近好店"));
    }

    @Test
    public void theAreaSelectorLeadsBackToTheWholeCity() {
        // In the city it is in, the device's area list, like the counts' areas, holds 全城 under 附近.
        System.setProperty("search.city.locate", "1");
        SearchResultActivity activity = open("套餐");
        View areas = openSelector(activity, R.id.area, "area");
        pick(areas, R.id.group_list, "朝阳区");
        pick(areas, R.id.child_list, "三里屯");
        // 三里屯 keeps 双人火锅套餐 and drops 烤鸭套餐; picking 全城 later brings 烤鸭套餐 back.
        waitUntil(() -> texts(activity).toString().contains("双人火锅套餐") && !texts(activity).toString().contains("烤鸭套餐"));
        areas = openSelector(activity, R.id.area, "area");
        pick(areas, R.id.group_list, "附近");
        pick(areas, R.id.child_list, "全城");
        waitUntil(() -> texts(activity).toString().contains("烤鸭套餐"));
    }

    @Test
    public void theFilterResetLeavesThePriceOnItsUnlimitedEntry() {
        View filters = openSelector(openInCategory("套餐", 1), R.id.senior_filter, "filter");
        // The price entries arrive after the panel opens, so the test waits until the option
        // shows.
        waitUntil(() -> find(filters, "￥50以下") != null);
        find(filters, "￥50以下").performClick();
        filters.findViewById(R.id.bottom_reset).performClick();
        ShadowLooper.idleMainLooper();
        // Reset must select the 不限 entry and clear the chosen price.
        assertTrue(find(filters, "不限").isSelected());
        assertFalse(find(filters, "￥50以下").isSelected());
    }
}
