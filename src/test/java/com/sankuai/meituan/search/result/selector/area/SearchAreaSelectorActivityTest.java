/*
 * Drives the area picker through Robolectric. The picker is opened with a JSON area list, its
 * columns are read, and a click on a sub-area is checked for the result code and extras it
 * finishes with. That result intent is then fed to a SearchResultActivity, whose next request must
 * carry the picked areaId. Other tests cover a tap on the search box and the screen closing on a
 * missing, empty or unparsable list.
 */
package com.sankuai.meituan.search.result.selector.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.result.SearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The area picker screen: columns of the areas it is given, and the pick it hands back. */
@RunWith(RobolectricTestRunner.class)
public class SearchAreaSelectorActivityTest {
    /**
     * Holds two districts: the first has two sub-areas with areaId keys, the second has one
     * sub-area without keys. SearchLocatePoiFragmentTest reuses it.
     */
    static final String AREAS = "[{\"name\":\"朝阳区\",\"subAreasInfoList\":[{\"name\":\"三里屯\",\"selectorKeys\":{\"areaId\":\"141\"}},"
            + "{\"name\":\"国贸\",\"selectorKeys\":{\"areaId\":\"142\"}}]},{\"name\":\"东城区\",\"subAreasInfoList\":[{\"name\":\"王府井\"}]}]";

    static SearchAreaSelectorActivity open(String areas) {
        Intent intent = new Intent("com.meituan.android.intent.action.SEARCH_AREA_SELECTOR_FILTER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null list leaves the extra out, which is the first case of the last test.
        if (areas != null) {
            intent.putExtra("search_selector_for_parameters", areas);
        }
        return Robolectric.buildActivity(SearchAreaSelectorActivity.class, intent).setup().get();
    }

    /**
     * Index 0 is the district column and index 1 the sub-area column, both children of the first
     * child of selector_column_layout.
     */
    private static ListView column(SearchAreaSelectorActivity activity, int index) {
        ViewGroup columns = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.selector_column_layout)).getChildAt(0);
        return (ListView) columns.getChildAt(index);
    }

    @Test
    public void pickingAnAreaReturnsItAndTheResultScreenReloadsForIt() throws Exception {
        SearchAreaSelectorActivity picker = open(AREAS);
        ListView districts = column(picker, 0);
        assertEquals(2, districts.getAdapter().getCount());
        ListView subAreas = column(picker, 1);
        assertEquals("三里屯", ((TextView) subAreas.getChildAt(0)).getText().toString());
        subAreas.performItemClick(subAreas.getChildAt(0), 0, 0);

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // The picker finishes with 1002, and the same code is passed to onActivityResult below
        // with request code 1001.
        assertEquals(1002, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("三里屯", ((AreasInfo) data.getSerializableExtra("search_selected_item")).name);
        // Both indexes are 0: the first district and its first sub-area.
        assertEquals(0, data.getIntExtra("search_column_first", -1));
        assertEquals(0, data.getIntExtra("search_column_second", -1));

        searchserver.SearchServer.start();
        // searchRequest is static and shared across screens, so clearing it lets the poll below
        // see only this screen's request.
        SearchResultFragment.searchRequest = null;
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/search")).putExtra("search_key", "火锅");
        org.robolectric.android.controller.ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, search).setup();
        SearchResultActivity results = controller.get();
        // The result and its counts (which name the area button) have loaded before the pick returns.
        for (int i = 0; i < 200 && results.findViewById(R.id.search_tab_tips2).getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The result goes straight to the first fragment, as if the picker had returned to it.
        results.getSupportFragmentManager().getFragments().get(0).onActivityResult(1001, 1002, data);
        String url = null;
        // Stops once the URL contains areaId=141, the key of the picked sub-area in AREAS, or
        // after 200 rounds. The assertion then reports the last URL seen.
        for (int i = 0; i < 200 && (url == null || !url.contains("areaId=141")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            url = SearchResultFragment.searchRequest == null ? null : SearchResultFragment.searchRequest.buildUrl(false);
        }
        assertEquals(url, "141", Uri.parse(url).getQueryParameter("areaId"));
        assertEquals("三里屯", ((TextView) results.findViewById(R.id.search_selector).findViewById(R.id.area)).getText().toString());
        // Closed, the screen takes no late page into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void oneTapOnTheSearchBoxOpensThePoiSearch() {
        // A user's tap: in touch mode, a press and a release on the box.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchAreaSelectorActivity picker = open(AREAS);
        android.view.View box = picker.findViewById(R.id.search_edit);
        long now = android.os.SystemClock.uptimeMillis();
        // Both events are at (10,10) in the box's coordinates, with the release 50 ms after the
        // press, so together they form one tap.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling runs the click that the view posts on release.
        ShadowLooper.idleMainLooper();
        android.view.View poiSearch = picker.findViewById(R.id.search_selector_history_nearby_recyclerview);
        assertTrue(poiSearch != null && poiSearch.isShown());
        // The box takes the words typed.
        assertTrue(box.isFocused());
    }

    @Test
    public void aMissingEmptyOrBrokenAreaListFinishesTheScreen() {
        // Each case finishes during setup: no extra, an empty array, and text that is not JSON.
        assertTrue(open(null).isFinishing());
        assertTrue(open("[]").isFinishing());
        assertTrue(open("{not json").isFinishing());
    }
}
