/*
 * Checks the hand-written Gson deserializers of Filter, FilterTips and CategoryResult, each
 * registered as the type adapter of its own class. Filter flattens a list of one-key objects into
 * a single ordered map. FilterTips reads its data either as that map or as a list of Filters,
 * depending on filterTipsType. CategoryResult moves the response's data array into morepage,
 * nested lists included.
 */
package com.sankuai.meituan.search.result.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The result models' own Gson deserializers, registered as the result converter registers them. */
@RunWith(RobolectricTestRunner.class)
public class ResultModelDeserializersTest {
    /**
     * The advancedFilter case depends on the Filter adapter also being registered, because those
     * tips are read as Filters.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CategoryResult.class, new CategoryResult())
            .registerTypeAdapter(Filter.class, new Filter())
            .registerTypeAdapter(FilterTips.class, new FilterTips())
            .create();

    @Test
    public void filterFlattensValuesInServerOrderLaterKeysWinning() {
        // Each value object contributes its one key. Keys keep the order of first appearance, [a,
        // b], while the later a=3 overwrites the earlier a=1.
        Filter filter = gson.fromJson("{\"name\":\"Price\",\"selectkey\":\"price\",\"showtype\":\"checklist\","
                + "\"values\":[{\"a\":\"1\"},{\"b\":\"2\"},{\"a\":\"3\"}]}", Filter.class);
        assertEquals("price", filter.selectkey);
        assertEquals("checklist", filter.showtype);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(filter.valueMap.keySet()));
        assertEquals("3", filter.valueMap.get("a"));
    }

    @Test
    public void filterTipsOfTypeFilterReadTheirDataAsAMap() {
        // With type filter, the data object becomes filterTipsData, and advanceFilterTipsData is
        // left empty rather than null.
        FilterTips tips = gson.fromJson("{\"filterTipsType\":\"filter\",\"filterTipsName\":\"Wifi\","
                + "\"filterTipsData\":{\"wifi\":\"1\"}}", FilterTips.class);
        assertEquals("Wifi", tips.filterTipsName);
        assertEquals("1", tips.filterTipsData.get("wifi"));
        assertTrue(tips.advanceFilterTipsData.isEmpty());
    }

    @Test
    public void advancedFilterTipsReadTheirDataAsFilters() {
        // With type advancedFilter, the data array is read as Filters, so filterTipsData stays
        // null and each Filter's values are flattened as above.
        FilterTips tips = gson.fromJson("{\"filterTipsType\":\"advancedFilter\",\"filterTipsName\":\"More\","
                + "\"filterTipsData\":[{\"selectkey\":\"k\",\"values\":[{\"x\":\"on\"}]}]}", FilterTips.class);
        assertNull(tips.filterTipsData);
        assertEquals(1, tips.advanceFilterTipsData.size());
        assertEquals("k", tips.advanceFilterTipsData.get(0).selectkey);
        assertEquals("on", tips.advanceFilterTipsData.get(0).valueMap.get("x"));
    }

    @Test
    public void categoryMenuDataBecomesTheCategoryTree() {
        // The data array becomes morepage. Fields absent from the second entry leave showFilter
        // false and list null, and nested entries keep their own groupId.
        CategoryResult result = gson.fromJson("{\"data\":[{\"id\":1,\"name\":\"Food\",\"count\":7,\"showFilter\":true,"
                + "\"list\":[{\"id\":99,\"name\":\"Movies\",\"count\":4,\"groupId\":1}]},{\"id\":2,\"name\":\"Hotel\"}]}",
                CategoryResult.class);
        List<CategoryResult.Category> top = result.morepage;
        assertEquals(2, top.size());
        // id and count are boxed, a Long and an Integer, so the test compares them with valueOf.
        assertEquals(Long.valueOf(1), top.get(0).id);
        assertEquals(Integer.valueOf(7), top.get(0).count);
        assertTrue(top.get(0).showFilter);
        assertEquals("Movies", top.get(0).list.get(0).getName());
        assertEquals(Long.valueOf(1), top.get(0).list.get(0).groupId);
        assertFalse(top.get(1).showFilter);
        assertNull(top.get(1).list);
    }
}
