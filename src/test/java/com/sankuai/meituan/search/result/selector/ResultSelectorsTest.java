/*
 * Drives the full search result screen against the local server started by
 * searchserver.SearchServer.start. Each test opens SearchResultActivity with a keyword and
 * sometimes a category. It taps a tab in the selector bar or the cinema block and picks rows in
 * the selector fragment that opens. It then reads the next request URL from the static
 * SearchResultFragment.searchRequest. Loading happens off the main thread, so helpers poll with
 * sleeps while running the main looper's queued tasks. System properties set before open choose
 * the location, whether the city is located and the experiment group, and each test clears them in
 * finally.
 */
package com.sankuai.meituan.search.result.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.result.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The result screen's category, area, sort and filter selectors, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResultSelectorsTest {
    /**
     * Kept across calls to open so that a second screen can tear down the first.
     */
    private org.robolectric.android.controller.ActivityController<SearchResultActivity> controller;
    private SearchResultActivity activity;
    private Fragment results;

    @Before
    public void openResults() throws Exception {
        // Every test starts from a 套餐 search; tests that need another search call open again,
        // which replaces this screen.
        open("套餐");
        // Categories, areas, filters and the counts with their filter tips have loaded.
        waitFor(() -> SearchResultFragment.getCategorySelector((SearchResultFragment) results).findCategory(11) != null
                && ((AreaSelectorPanel) ReflectionHelpers.getField(results, "areaSelector2")).areas != null
                && activity.findViewById(R.id.search_tab_tips2).getVisibility() == View.VISIBLE);
    }

    private void open(String keyword) throws Exception {
        open(new Intent().putExtra("search_key", keyword));
    }

    private void open(Intent intent) throws Exception {
        searchserver.SearchServer.start();
        // The static request is cleared so that lastSearch reports only this screen's requests,
        // never a request left over from an earlier test or screen.
        SearchResultFragment.searchRequest = null;
        intent.setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/search"));
        // As for a user who taps: out of touch mode the list keeps its selectable cinema bar in view.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // A screen opened again replaces the one before, which would otherwise go on sharing the search request.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // setup() takes the activity through create, start and resume, so the fragment's loaders
        // begin at once.
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        activity = controller.get();
        // The first fragment in the manager is taken as the results fragment; every helper below
        // reads it.
        results = activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Checks the condition up to 200 times, 50 ms apart, so for about 10 seconds. It runs the main
     * looper's queued tasks between checks so that results posted from background loading are
     * delivered, and the final assertion fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main thread's tasks one at a time until the condition holds, so that it is checked as soon as it does. */
    private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        // Unlike waitFor, this runs one queued task per step and checks after each one, so it sees
        // a state that a later task would change. When the queue is empty, it sleeps 5 ms so that
        // background work can post more tasks; it gives up after 10 seconds.
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String lastSearch() {
        // Gives null before the screen has built any request, which the polling in nextSearch
        // relies on.
        return SearchResultFragment.searchRequest == null ? null : SearchResultFragment.searchRequest.buildUrl(false);
    }

    private int rows() {
        com.sankuai.meituan.search.result.model.SearchResult result = SearchResultFragment.getSearchResult((SearchResultFragment) results);
        // Gives -1 before any result, 0 when the result has no modules, and otherwise the item
        // count of the first module only; so an empty module list and an empty first module both
        // read as 0.
        return result == null ? -1 : result.searchResultModuleList.isEmpty() ? 0 : result.searchResultModuleList.get(0).searchResultItemList.size();
    }

    private TextView bar(int id) {
        // The lookup is limited to the bar because the cinema block has views with the same ids,
        // R.id.category and R.id.senior_filter.
        return activity.findViewById(R.id.search_selector).findViewById(id);
    }

    private Fragment open(int id, String tag) throws InterruptedException {
        // The bar's taps wait for a loaded result.
        waitFor(() -> SearchResultFragment.getSearchResult((SearchResultFragment) results) != null);
        return tap(bar(id), tag);
    }

    private Fragment tap(View view, String tag) throws InterruptedException {
        // A user taps only what the screen shows.
        waitFor(view::isShown);
        view.performClick();
        // The fragment must also have its view, because callers look up lists inside it straight
        // away.
        waitFor(() -> results.getChildFragmentManager().findFragmentByTag(tag) != null
                && results.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return results.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Matches a row whose adapter item's text equals the name, or whose name label does. The child
     * index is used as the adapter position, so this holds only while the list starts at its first
     * row; rows that have not been laid out have no child and match only by their item. It throws
     * AssertionError if no row matches.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView label = list.getChildAt(i) == null ? null : list.getChildAt(i).findViewById(R.id.name);
            if (name.equals(String.valueOf(list.getAdapter().getItem(i))) || label != null && name.equals(label.getText().toString())) {
                // The position is also passed as the row id, which is what the list's item click
                // listener receives.
                list.performItemClick(list.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The next search after a pick, once it has gone out. */
    private Uri nextSearch(String param, String value) throws InterruptedException {
        // Polls like waitFor until the latest URL carries param=value; an earlier request that
        // already carries that value satisfies it at once.
        for (int i = 0; i < 200 && !(lastSearch() != null && value.equals(Uri.parse(lastSearch()).getQueryParameter(param))); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The URL is the assertion message, so a failure shows the full request that went out.
        assertEquals(lastSearch(), value, Uri.parse(lastSearch()).getQueryParameter(param));
        return Uri.parse(lastSearch());
    }

    @Test
    public void categorySelectorOpensGroupsAndReloadsForALeaf() throws Exception {
        Fragment selector = open(R.id.category, "category");
        ListView groups = selector.getView().findViewById(R.id.group_list);
        // Only the categories with results for the search are listed.
        assertEquals(1, groups.getAdapter().getCount());
        pick(groups, "美食");
        ListView children = selector.getView().findViewById(R.id.child_list);
        assertEquals(2, children.getAdapter().getCount());
        pick(children, "北京菜");
        // Picking a leaf reloads with its id, 11, as cateId, and the selector fragment is removed
        // afterwards.
        nextSearch("cateId", "11");
        assertEquals("北京菜", bar(R.id.category).getText().toString());
        assertNull(results.getChildFragmentManager().findFragmentByTag("category"));
    }

    @Test
    public void sortSelectorListsTheSortsAndReloadsInThatOrder() throws Exception {
        Fragment selector = open(R.id.sort, "sort");
        ListView list = selector.getView().findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        pick(list, "好评优先");
        // 好评优先 goes out as sort=rating.
        nextSearch("sort", "rating");
        assertEquals("好评优先", bar(R.id.sort).getText().toString());
    }

    @Test
    public void areaSelectorListsAreasAndDistancesAndReloadsForAPick() throws Exception {
        Fragment selector = open(R.id.area, "area");
        ListView groups = selector.getView().findViewById(R.id.group_list);
        pick(groups, "朝阳区");
        pick((ListView) selector.getView().findViewById(R.id.child_list), "三里屯");
        // The area pick goes out as areaId=141, and the bar shows the child's name, not the
        // group's.
        nextSearch("areaId", "141");
        assertEquals("三里屯", bar(R.id.area).getText().toString());
    }

    @Test
    public void areaSelectorNearbyDistanceReloadsWithinItFromTheLocation() throws Exception {
        // In the located city, its area list opens with 附近, the distances around the position.
        System.setProperty("search.location", "39.9085,116.4690");
        System.setProperty("search.city.locate", "1");
        try {
            open("套餐");
            // The areas have come, and no later list replaces them.
            waitFor(() -> ((AreaSelectorPanel) ReflectionHelpers.getField(results, "areaSelector2")).findAreaByName("附近") != null
                    && !results.getLoaderManager().hasRunningLoaders());
            Fragment selector = open(R.id.area, "area");
            pick((ListView) selector.getView().findViewById(R.id.group_list), "附近");
            pick((ListView) selector.getView().findViewById(R.id.child_list), "1千米");
            // mypos comes from search.location with the trailing zero gone, 116.4690 becoming
            // 116.469, so the position is sent as a number; 1千米 goes out as distance=1000.
            assertEquals("39.9085,116.469", nextSearch("distance", "1000").getQueryParameter("mypos"));
            assertEquals("1千米", bar(R.id.area).getText().toString());
        } finally {
            System.clearProperty("search.location");
            System.clearProperty("search.city.locate");
        }
    }

    @Test
    public void filterDialogChecksResetsAndConfirmsWithTheFilter() throws Exception {
        // The filter tab shows for a category with filters of its own, here one a channel searched in.
        open(new Intent().putExtra("search_key", "套餐").putExtra("search_cate", 11L));
        Fragment dialog = open(R.id.senior_filter, "filter");
        // The dialog's rows arrive after its view does, so the switch is waited for separately.
        waitFor(() -> dialog.getView().findViewById(R.id.filterSwitch) != null);
        android.widget.CheckedTextView box = dialog.getView().findViewById(R.id.filterSwitch);
        assertEquals("优惠", box.getText().toString());
        box.performClick();
        assertTrue(box.isChecked());
        // Reset unchecks the box, and the queued tasks are run before the box is looked up again
        // in the dialog.
        dialog.getView().findViewById(R.id.bottom_reset).performClick();
        ShadowLooper.idleMainLooper();
        box = dialog.getView().findViewById(R.id.filterSwitch);
        assertTrue(!box.isChecked());
        box.performClick();
        // The count badge stays hidden while a check has not yet been confirmed.
        assertEquals(View.GONE, bar(R.id.senior_filter_number).getVisibility());
        dialog.getView().findViewById(R.id.bottom_confirm).performClick();
        // Confirming sends the 优惠 switch as hasGroup=true.
        nextSearch("hasGroup", "true");
        // The bar counts the checked filters and keeps the tab marked once the dialog has gone.
        waitFor(() -> results.getChildFragmentManager().findFragmentByTag("filter") == null);
        assertEquals("1", bar(R.id.senior_filter_number).getText().toString());
        assertEquals(View.VISIBLE, bar(R.id.senior_filter_number).getVisibility());
        assertTrue(bar(R.id.senior_filter).isSelected());
    }

    /**
     * Counts every view in the tree with this id that is shown, meaning the view and all its
     * ancestors are visible; used to tell the cinema block's strip from the floating bar's.
     */
    private static int shown(View root, int id) {
        int count = root.getId() == id && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            count += shown(((android.view.ViewGroup) root).getChildAt(i), id);
        }
        return count;
    }

    /**
     * Gives the view's top edge in window coordinates, so that views under different parents can
     * be compared.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Searches depth first and gives the first TextView whose text matches exactly, or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theAdvancedFilterTabOfAHotelSearchOpensTheSecondFilterDialog() throws Exception {
        // The hotels' own filters come as the advanced filter of a hotel search.
        open("酒店");
        // The hotel search's advanced filter tab opens the dialog tagged filterv2, not filter.
        Fragment dialog = open(R.id.intention_filter, "filterv2");
        withText(dialog.getView(), "五星").performClick();
        dialog.getView().findViewById(R.id.bottom_confirm).performClick();
        // 五星 goes out as star=5.
        nextSearch("star", "5");
        // No hotel has five stars: the tab stays, and takes the choice back.
        waitFor(() -> rows() == 0 && !results.getLoaderManager().hasRunningLoaders());
        // tap is used, not open, because a result already exists and the tab is tapped again on
        // the empty screen.
        Fragment again = tap(bar(R.id.intention_filter), "filterv2");
        // Tapping 五星 again clears it, and confirming brings back the one hotel.
        withText(again.getView(), "五星").performClick();
        again.getView().findViewById(R.id.bottom_confirm).performClick();
        waitFor(() -> rows() == 1);
    }

    @Test
    public void theAreaTabOfAHotelSearchOpensTheAreaPickerInItsExperimentGroup() throws Exception {
        // The property puts the screen in experiment group a, where the area tab starts a picker
        // activity instead of opening a selector fragment.
        System.setProperty("ab_a_group_89_18_hotelfilter", "a");
        try {
            open("酒店");
            // The picker takes the counts' areas.
            waitFor(() -> SearchResultFragment.getSearchResult((SearchResultFragment) results) != null
                    && ((AreaSelector) ReflectionHelpers.getField(results, "selectorDialog")).areas != null
                    && bar(R.id.area).isShown());
            bar(R.id.area).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.meituan.android.intent.action.SEARCH_AREA_SELECTOR_FILTER", picker.intent.getAction());
            // The support library puts the fragment's index into the upper 16 bits of a request
            // code started from a fragment, so only the low 16 bits are compared with 1001.
            assertEquals(1001, picker.requestCode & 0xffff);
        } finally {
            System.clearProperty("ab_a_group_89_18_hotelfilter");
        }
    }

    @Test
    public void quickFilterTipsBarFiltersTheResults() throws Exception {
        withText(activity.findViewById(R.id.search_tab_tips2), "优惠").performClick();
        // The quick tip 优惠 sends the same hasGroup=true as the filter dialog's switch.
        nextSearch("hasGroup", "true");
    }

    @Test
    public void tabTipsFilterTheResultsByTheTappedTab() throws Exception {
        // The matches of this search, of two categories, have no filter attributes: tabs show instead of filter tips.
        open("地标");
        View tabs = activity.findViewById(R.id.search_tab_tips);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && SearchResultFragment.getSearchResult((SearchResultFragment) results) != null);
        // Before a tab is tapped, the list holds the matches of both categories.
        assertEquals(2, rows());
        ((View) withText(tabs, "周边游").getParent()).performClick();
        // 周边游 goes out as cateId=78 and narrows the list to one row.
        nextSearch("cateId", "78");
        waitFor(() -> rows() == 1);
    }

    @Test
    public void cinemaBrandAndEffectDialogsReloadWithThePick() throws Exception {
        // A film search from the cinema category.
        open(new Intent().putExtra("search_key", "电影").putExtra("search_cate", 99L));
        // The brands and the effect names load apart from the result, so both are awaited before
        // the tabs are used.
        waitFor(() -> ReflectionHelpers.getField(results, "cinemaBrands") != null
                && ReflectionHelpers.getField(results, "cinemaSpecialEffectNames") != null);
        com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock cinema = SearchResultFragment.getCinemaBlock((SearchResultFragment) results);
        // The cinema block's own category tab opens the brand list under the tag category.
        Fragment brands = tap(cinema.findViewById(R.id.category), "category");
        // The list opens below the bar that shows its tab.
        assertTrue(top(brands.getView()) >= top(bar(R.id.category)) + bar(R.id.category).getHeight());
        // The result object is kept so that a reload can be detected by identity, since the row
        // count may not change.
        Object shown = SearchResultFragment.getSearchResult((SearchResultFragment) results);
        pick((ListView) brands.getView().findViewById(android.R.id.list), "万达影城");
        // 万达影城 goes out as brandId=1, and the main bar shows the brand name.
        nextSearch("brandId", "1");
        assertEquals("万达影城", bar(R.id.category).getText().toString());
        // The effect tab stays after the reload.
        waitFor(() -> SearchResultFragment.getSearchResult((SearchResultFragment) results) != shown);

        // The effect list is opened only after the new result has arrived, to show that the tab
        // survives the reload.
        Fragment effects = tap(cinema.findViewById(R.id.senior_filter), "filter");
        pick((ListView) effects.getView().findViewById(android.R.id.list), "IMAX厅");
        // IMAX厅 goes out as hall=imax.
        nextSearch("hall", "imax");
    }

    @Test
    public void aFilmSearchWithoutACategoryOffersTheCinemasEffectsAndKeepsTheBarForOneWithoutMatch() throws Exception {
        open("影院");
        com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock cinema = SearchResultFragment.getCinemaBlock((SearchResultFragment) results);
        // Once the cinema bar and the effect filter have both come, whichever first, the effect tab shows.
        stepUntil(() -> cinema.isShown() && ReflectionHelpers.getField(results, "cinemaSpecialEffectNames") != null);
        assertTrue(cinema.findViewById(R.id.senior_filter).isShown());
        ListView effects = tap(cinema.findViewById(R.id.senior_filter), "filter").getView().findViewById(android.R.id.list);
        // The list is the cinema's effects, after the entry for all of them.
        assertEquals("IMAX厅", effects.getAdapter().getItem(1));
        pick(effects, "杜比全景声厅");
        // 杜比全景声厅 goes out as hall=dolby.
        nextSearch("hall", "dolby");
        // No cinema has that hall: the cinema bar shows above the empty list, and its effect tab takes the choice back.
        waitFor(() -> rows() == 0 && !results.getLoaderManager().hasRunningLoaders());
        // The main bar's effect tab is used this time; 全部特效 undoes the choice, and both cinemas
        // come back.
        pick((ListView) tap(bar(R.id.senior_filter), "filter").getView().findViewById(android.R.id.list), "全部特效");
        waitFor(() -> rows() == 2);
    }

    @Test
    public void cinemaModeShowsTheShowDaysAndAPickedDayReloads() throws Exception {
        open("电影");
        com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock cinema = SearchResultFragment.getCinemaBlock((SearchResultFragment) results);
        // The block must be visible with three show days loaded before the strip is counted.
        waitFor(() -> cinema.getVisibility() == View.VISIBLE && cinema.movieShowDaysAdapter.getItemCount() == 3);
        // One strip of days shows: the floating bar's stays hidden until the list scrolls past the cinema bar.
        assertEquals(1, shown(activity.getWindow().getDecorView(), R.id.showdays));
        android.support.v7.widget.RecyclerView strip = cinema.movieShowDaysView.findViewById(R.id.showdays);
        // As in CinemaSelectorBlockTest, the strip is laid out by hand so that its item views
        // exist.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        View tomorrow = strip.getChildAt(1).findViewById(R.id.date);
        assertTrue(((TextView) tomorrow).getText().toString().startsWith("明天"));
        tomorrow.performClick();
        // The day's tag holds the date that the reload sends as movieDate.
        nextSearch("movieDate", (String) tomorrow.getTag());
    }
}
