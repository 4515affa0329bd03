/*
 * Checks the URL that SearchRequest.buildUrl builds from a Query and the constructor arguments.
 * The city id goes into the path, and the keyword, category and tracking ids go in as parameters;
 * the tests also check which optional parameters appear. Paging and the query id live in static
 * fields shared by every request, so each test resets them afterwards. extSrcInfo and extensions
 * are state held on each request, and whether they are sent depends on how often buildUrl has run
 * and on extensionMode.
 */
package com.sankuai.meituan.search.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result list URL that SearchRequest.buildUrl makes from a query. */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

    @After
    public void resetSharedState() {
        // These statics outlive a test; without the reset, a later test would see paging and a
        // query id it never set.
        SearchRequest.pageLimit = 0;
        SearchRequest.pageOffset = 0;
        SearchRequest.setQueryId(null);
    }

    private static Query query() {
        Query query = new Query();
        query.setCityId(10L);
        query.setCateId(5L);
        return query;
    }

    private static SearchRequest request(Query query, String extSrcInfo) {
        // The same fixed arguments for every test; the city id is appended to the /v4/poi/search
        // path.
        return new SearchRequest(query, "hot pot", "_b000008", "/v4/poi/search", "sid", "g1", "s1", null, "0", extSrcInfo);
    }

    @Test
    public void carriesTheSearchOnTheCityPath() {
        Uri uri = Uri.parse(request(query(), null).buildUrl(false));
        assertEquals("/v4/poi/search/10", uri.getPath());
        assertEquals("hot pot", uri.getQueryParameter("q"));
        assertEquals("5", uri.getQueryParameter("cateId"));
        assertEquals("sid", uri.getQueryParameter("searchId"));
        assertEquals("_b000008", uri.getQueryParameter("ste"));
        assertEquals("g1", uri.getQueryParameter("qcgid"));
        assertEquals("8", uri.getQueryParameter("source"));
        // Nothing is sent for unset paging, brand, landmark POI and extensions in mode 0.
        assertNull(uri.getQueryParameter("offset"));
        assertNull(uri.getQueryParameter("brandId"));
        assertNull(uri.getQueryParameter("landmarkPoiId"));
        assertNull(uri.getQueryParameter("extensions"));
        // Passing true to buildUrl sends the same search to a different host.
        assertFalse(Uri.parse(request(query(), null).buildUrl(true)).getHost().equals(uri.getHost()));
    }

    @Test
    public void distanceRangeWinsOverArea() {
        Query query = query();
        query.setAreaId(7L);
        assertEquals("7", Uri.parse(request(query, null).buildUrl(false)).getQueryParameter("areaId"));
        // Once a range is set it replaces the area: Range.three is sent as distance 3000 and
        // areaId is dropped.
        query.setRange(Query.Range.three);
        Uri uri = Uri.parse(request(query, null).buildUrl(false));
        assertEquals("3000", uri.getQueryParameter("distance"));
        assertNull(uri.getQueryParameter("areaId"));
    }

    @Test
    public void sendsSortPositionAndFilters() {
        Query query = query();
        query.setSort(Query.Sort.rating);
        query.setLatlng("39.9,116.4");
        QueryFilter filter = new QueryFilter();
        filter.putFilter("wifi", "1");
        query.setFilter(filter);
        Uri uri = Uri.parse(request(query, null).buildUrl(false));
        assertEquals("rating", uri.getQueryParameter("sort"));
        assertEquals("39.9,116.4", uri.getQueryParameter("mypos"));
        assertEquals("1", uri.getQueryParameter("wifi"));
    }

    @Test
    public void pagingSendsOffsetAndQueryIdAfterTheFirstPage() {
        SearchRequest.pageLimit = 20;
        // With limit 20 and offset still 0 this is the first page, so queryId is left out even
        // though one is set.
        SearchRequest.setQueryId("qid");
        Uri first = Uri.parse(request(query(), null).buildUrl(false));
        assertEquals("0", first.getQueryParameter("offset"));
        assertEquals("20", first.getQueryParameter("limit"));
        assertNull(first.getQueryParameter("queryId"));
        // Offset 40 lies past the first page, so the stored query id is now sent with it.
        SearchRequest.pageOffset = 40;
        Uri next = Uri.parse(request(query(), null).buildUrl(false));
        assertEquals("40", next.getQueryParameter("offset"));
        assertEquals("qid", next.getQueryParameter("queryId"));
    }

    @Test
    public void extSrcInfoGoesOnceOnTheFirstPage() {
        SearchRequest request = request(query(), "src");
        assertEquals("src", Uri.parse(request.buildUrl(false)).getQueryParameter("extSrcInfo"));
        // A second buildUrl on the same request leaves extSrcInfo out, so it is sent only once.
        assertNull(Uri.parse(request.buildUrl(false)).getQueryParameter("extSrcInfo"));
    }

    @Test
    public void extensionsGoOnlyInModesOneAndTwo() {
        SearchRequest request = request(query(), null);
        request.extensions = "ext";
        // Mode 2 sends the extensions; mode 3, like mode 0 in the first test, does not.
        request.extensionMode = 2;
        assertEquals("ext", Uri.parse(request.buildUrl(false)).getQueryParameter("extensions"));
        request.extensionMode = 3;
        assertNull(Uri.parse(request.buildUrl(false)).getQueryParameter("extensions"));
    }
}
