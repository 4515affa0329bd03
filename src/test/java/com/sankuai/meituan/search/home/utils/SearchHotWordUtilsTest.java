/*
 * Checks that a saved hot-word result is cached only for its own city, with its nearby segment
 * dropped, and that a city without a cache gets a history segment followed by bundled words. It
 * also checks that an unparsable cached string is removed from the preferences when it is read.
 */
package com.sankuai.meituan.search.home.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hot-word cache behind the home's fallback. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotWordUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a result for the given city from JSON holding one nearby segment and one hotword
     * segment, so the tests can see which segment the cache keeps.
     */
    private static SearchHotWordResult result(int city) {
        return new Gson().fromJson("{\"city\":" + city + ",\"globalId\":\"g\",\"segments\":[{\"type\":\"nearby\",\"items\":[{\"word\":\"店\"}]},"
                + "{\"type\":\"hotword\",\"items\":[{\"word\":\"火锅\"}]}]}", SearchHotWordResult.class);
    }

    @Test
    public void cachesWithoutNearbyForItsCityOnly() {
        SearchHotWordUtils.saveHotWordResult(context, result(1));
        SearchHotWordResult cached = SearchHotWordUtils.getHotWordResult(context, 1);
        // Only one of the two segments survives the save, and its item is the hotword one, so the
        // nearby segment is never cached.
        assertEquals(1, cached.segmentList.size());
        assertEquals("火锅", SearchHotWordUtils.getHotWordItems(cached).get(0).word);
        // Another city gets a history segment and the bundled words.
        SearchHotWordResult other = SearchHotWordUtils.getHotWordResult(context, 2001);
        assertEquals("history", other.segmentList.get(0).type);
        // City 2001 has no saved result, so these nine items come from the fallback, not from the
        // result saved for city 1.
        assertEquals(9, SearchHotWordUtils.getHotWordItems(other).size());
    }

    @Test
    public void anUnreadableCacheIsDropped() {
        // Writes malformed JSON under the same preferences file and key that the cache reads, so
        // getHotWordResult meets a parse failure.
        context.getSharedPreferences("group_search", 0).edit().putString("search_hotword_result", "{oops").commit();
        SearchHotWordUtils.getHotWordResult(context, 1);
        // The key must be gone afterwards, not merely skipped, so the next read does not fail
        // again.
        assertNull(context.getSharedPreferences("group_search", 0).getString("search_hotword_result", null));
    }
}
