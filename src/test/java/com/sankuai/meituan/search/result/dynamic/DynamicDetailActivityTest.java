/*
 * Checks how DynamicDetailActivity turns a search/dynamic link into the intent it starts next.
 * Each test builds a link from query parameters, sometimes with a page bundle, and creates the
 * activity. It then reads the started intent through Robolectric. The modelType and template
 * parameters pick the target: merchant, deal, hotel, cinema or web page. An unknown type starts
 * nothing, and the activity always finishes in onCreate.
 */
package com.sankuai.meituan.search.result.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dynamic card's link opens the detail page that it names, and the link's screen finishes. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * The extra key that carries the link's keyword to the merchant page.
     */
    private static final String WORD = "com.sankuai.meituan.search.SEARCH_WORD";

    @Test
    public void poiLinkOpensMerchantPage() {
        // The query names are renamed in the target link: ctpoiOrStid becomes ct_poi and showType
        // becomes showtype. The keyword leaves the link and travels as the WORD extra.
        Intent intent = open("modelType=poi&id=42&ctpoiOrStid=ct1&channel=food&showType=food&keyword=火锅", null);
        assertEquals("imeituan://www.meituan.com/merchant?id=42&ct_poi=ct1&channel=food&showtype=food", intent.getDataString());
        assertEquals("火锅", intent.getStringExtra(WORD));
    }

    @Test
    public void dealLinkOpensDealPageInTheAreaOfThePage() {
        Bundle page = new Bundle();
        page.putLong("areaId", 5);
        // The deal's stid is ctpoiOrStid, then _f, then poiId: "st" + "_f" + "42" gives st_f42.
        // The page bundle's areaId of 5 arrives as district in arg_request_area.
        Intent intent = open("modelType=deal&id=7&poiId=42&ctpoiOrStid=st", page);
        assertEquals("imeituan://www.meituan.com/deal?did=7&stid=st_f42&poiid=42", intent.getDataString());
        assertEquals(5, intent.getBundleExtra("arg_request_area").getLong("district"));
    }

    @Test
    public void hotelLinkOpensHotelWithItsStay() {
        // The stay dates are multiplied by 1000: 100 becomes 100000. Check-out also gains one day,
        // so 200 becomes 200000 + 86400000 = 86600000. city_id is expected to be 1 even though the
        // link names no city.
        Intent intent = open("modelType=poi&template=hotel&id=9&showType=hotel&hotelCheckInDate=100&hotelCheckOutDate=200", null);
        assertEquals("imeituan://www.meituan.com/merchant?id=9&showtype=hotel&hotel=true", intent.getDataString());
        assertEquals(100000L, intent.getLongExtra("check_in_date", 0));
        assertEquals(200000L + 86400000L, intent.getLongExtra("check_out_date", 0));
        assertEquals(1L, intent.getLongExtra("city_id", 0));
        assertFalse(intent.getBooleanExtra("isHourRoom", true));
    }

    @Test
    public void hotelLinkWithOnlyCheckInIsHourRoomOnThatDay() {
        // With no check-out date, the stay is an hour room on the check-in day, and no
        // check_out_date extra is added at all.
        Intent intent = open("modelType=poi&template=hotel&id=9&hotelCheckInDate=100", null);
        assertTrue(intent.getBooleanExtra("isHourRoom", false));
        assertEquals(100000L, intent.getLongExtra("check_in_date", 0));
        assertFalse(intent.hasExtra("check_out_date"));
    }

    @Test
    public void cinemaLinkOpensCinemaWithTheMovie() {
        // The cinema template adds cinema=true and movie_id to the link, and it copies channel and
        // cinemaShowDays into extras; showDays stays a string.
        Intent intent = open("modelType=poi&template=cinema&id=3&showType=cinema&movieId=88&channel=movie&cinemaShowDays=2", null);
        assertEquals("imeituan://www.meituan.com/merchant?id=3&channel=movie&showtype=cinema&cinema=true&movie_id=88", intent.getDataString());
        assertEquals("movie", intent.getStringExtra("channel"));
        assertEquals("2", intent.getStringExtra("showDays"));
    }

    @Test
    public void webLinkOpensWebPage() {
        // The URL is encoded so that its own ? and = stay inside one url parameter; the started
        // link keeps the imeituan scheme and carries the URL back decoded.
        Intent intent = open("modelType=news&url=" + Uri.encode("https://example.com/a?b=1"), null);
        assertEquals("imeituan", intent.getData().getScheme());
        assertEquals("https://example.com/a?b=1", intent.getData().getQueryParameter("url"));
    }

    @Test
    public void unknownLinkOpensNothingAndFinishes() {
        // A modelType with no mapping starts no activity, so getNextStartedActivity returns null.
        assertNull(open("modelType=video&id=1", null));
    }

    /** Opens the screen with the link; gives the intent it started, after checking it finished. */
    private static Intent open(String query, Bundle page) {
        // Every link uses the search/dynamic path; only the query changes from test to test.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search/dynamic?" + query))
                .setClass(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        if (page != null) {
            // The page bundle goes under JumpEvn, which is where the deal test's area comes from.
            link.putExtra("JumpEvn", page);
        }
        // Only create() is run, because the activity starts the target and finishes in onCreate.
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
