/*
 * Tests the POI search panel of the area picker, opened with the waimai module type. A fixed
 * location comes from the search.location property, and fine location permission is granted. Rows
 * are found by laying out a RecyclerView at a fixed size and polling, because items arrive from
 * the SearchServer asynchronously. A picked POI finishes the picker with 1003 plus its name and
 * location, and shows again in the list the next time the picker opens.
 */
package com.sankuai.meituan.search.result.selector.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.search.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The POI search of the area picker, against the search server stand-in's places. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocatePoiFragmentTest {
    private SearchAreaSelectorActivity picker;

    @Before
    public void openPoiSearch() throws Exception {
        searchserver.SearchServer.start();
        // Set before the activity opens so the picker can read it; clearLocation removes it so it
        // does not reach other tests.
        System.setProperty("search.location", "39.9087,116.4600");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        picker = open();
    }

    @After
    public void clearLocation() {
        System.clearProperty("search.location");
    }

    private static SearchAreaSelectorActivity open() {
        Intent intent = new Intent("com.meituan.android.intent.action.SEARCH_AREA_SELECTOR_FILTER")
                .putExtra("search_selector_for_parameters", SearchAreaSelectorActivityTest.AREAS)
                .putExtra("search_module_type", "waimai");
        return Robolectric.buildActivity(SearchAreaSelectorActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 rounds of 50 ms, idling the main looper each round, then asserts, so a
     * timeout fails instead of passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row of the list that shows the text, laid out. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        // A one-element array lets the lambda hand the found row out.
        View[] found = new View[1];
        waitFor(() -> {
            // Each round measures and lays out the list at 480 by 1600, which binds child views
            // for items added since the last round; only laid-out children are scanned.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.poi_name);
                if (name != null && text.equals(name.getText().toString())) {
                    // If several children show the text, the last one is kept.
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private RecyclerView nearby() {
        return picker.findViewById(R.id.search_selector_history_nearby_recyclerview);
    }

    @Test
    public void pickingANearbyPoiReturnsItsNameAndLocationAndKeepsItInHistory() throws Exception {
        row(nearby(), "国贸大厦").performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1003, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("国贸大厦", data.getStringExtra("select_poi_name"));
        // The location equals the search.location value set in openPoiSearch.
        assertEquals("39.9087,116.4600", data.getStringExtra("select_poi_location"));

        // A second picker must show the picked POI again and hold more than four items.
        picker = open();
        RecyclerView list = nearby();
        row(list, "国贸大厦");
        waitFor(() -> list.getAdapter().getItemCount() > 4);
    }

    @Test
    public void typedTextShowsSuggestionsOrNoAddress() throws Exception {
        EditText edit = picker.findViewById(R.id.search_edit);
        edit.setText("王府井");
        RecyclerView suggestions = picker.findViewById(R.id.search_selector_suggestion_recyclerview);
        row(suggestions, "王府井步行街");
        // Text with no match must show the no-address view instead.
        edit.setText("没有这个地方");
        waitFor(() -> picker.findViewById(R.id.search_selector_suggestion_none_addr).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theLocateButtonReturnsTheNearestPoi() throws Exception {
        View locate = nearby().findViewById(R.id.search_selector_area_locate_text);
        // The locate view sits inside the nearby list. Its click finishes the picker
        // asynchronously, hence the wait.
        locate.performClick();
        waitFor(picker::isFinishing);
        assertEquals(1003, shadowOf(picker).getResultCode());
    }
}
