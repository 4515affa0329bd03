/*
 * Checks how a Gson adapter, registered as an AreaResult instance, turns the area list JSON into a
 * tree of Area entries with children. The first test parses both lists while a system property is
 * set, then checks the lead entry, each area's children and which sub-areas are kept. The second
 * test parses responses that each lack one list. The third builds a tree directly from nested
 * AdvancedAreas. The property is cleared in a finally block so it cannot leak into later tests.
 */
package com.sankuai.meituan.search.result.model;

import static org.junit.Assert.assertEquals;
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

/** The area tree that AreaResult builds from the area list response. */
@RunWith(RobolectricTestRunner.class)
public class AreaResultTest {

    /**
     * Keeps ids in list order, so the assertions check order as well as membership.
     */
    private static List<Long> ids(List<AreaResult.Area> areas) {
        List<Long> ids = new ArrayList<>();
        for (AreaResult.Area area : areas) {
            ids.add(area.id);
        }
        return ids;
    }

    @Test
    public void subAreasHangUnderTheirAreasBehindAWholeEntry() {
        // The city is the located one: its lead entry offers the nearby ranges.
        System.setProperty("search.city.locate", "1");
        AreaResult result;
        try {
            result = new GsonBuilder().registerTypeAdapter(AreaResult.class, new AreaResult()).create().fromJson(
                "{\"data\":{\"areasinfo\":[{\"id\":1,\"name\":\"A\",\"slug\":\"a\",\"subareas\":[12,11,99]},"
                        + "{\"id\":2,\"name\":\"B\",\"slug\":\"b\",\"subareas\":[77]},{\"id\":3,\"name\":\"C\",\"slug\":\"c\"}],"
                        + "\"subareasinfo\":[{\"id\":11,\"name\":\"x\",\"slug\":\"b\"},{\"id\":12,\"name\":\"y\",\"slug\":\"A\"}]}}",
                AreaResult.class);
        } finally {
            System.clearProperty("search.city.locate");
        }
        // Sub-area 99 has no entry in subareasinfo and is dropped, and the order 12, 11 follows
        // area A's subareas list rather than the response order 11, 12.
        assertEquals(Arrays.asList(12L, 11L), ids(result.subareasinfo));

        // The extra lead entry sits at index 0, so the three response areas move to indexes 1 to
        // 3.
        AreaResult.Area lead = result.areasinfo.get(0);
        assertEquals(-99L, lead.id);
        assertEquals(Arrays.asList(-991L, -993L, -995L, -9910L, -99L), ids(lead.children));
        AreaResult.Area a = result.areasinfo.get(1);
        // A's children start with an entry carrying A's own id 1, followed by its known sub-areas.
        assertEquals(Arrays.asList(1L, 12L, 11L), ids(a.children));
        assertEquals("全部", a.children.get(0).name);
        // B lists only 77, which is unknown, so its children are empty rather than null, while C
        // lists no subareas and keeps null.
        assertTrue(result.areasinfo.get(2).children.isEmpty());
        assertNull(result.areasinfo.get(3).children);
    }

    @Test
    public void aResponseWithoutOneOfItsListsStillGivesTheOther() {
        Gson gson = new GsonBuilder().registerTypeAdapter(AreaResult.class, new AreaResult()).create();
        AreaResult areasOnly = gson.fromJson("{\"data\":{\"areasinfo\":[{\"id\":1,\"name\":\"A\",\"subareas\":[11]}]}}", AreaResult.class);
        assertNull(areasOnly.subareasinfo);
        // Index 1 is area A, so a lead entry precedes it even without the property. Its children
        // are empty because no subareasinfo came back.
        assertTrue(areasOnly.areasinfo.get(1).children.isEmpty());
        AreaResult subAreasOnly = gson.fromJson("{\"data\":{\"subareasinfo\":[{\"id\":11,\"name\":\"x\",\"slug\":\"b\"}]}}", AreaResult.class);
        assertNull(subAreasOnly.areasinfo);
        assertEquals(Arrays.asList(11L), ids(subAreasOnly.subareasinfo));
    }

    @Test
    public void advancedAreasNumberChildrenBySiblingIndex() {
        AdvancedAreas leaf = new AdvancedAreas();
        leaf.name = "leaf";
        AdvancedAreas second = new AdvancedAreas();
        second.subAreas = Arrays.asList(leaf);
        AdvancedAreas root = new AdvancedAreas();
        root.subAreas = Arrays.asList(new AdvancedAreas(), second);
        // Only the root takes the given id 5. Children take their sibling index, so the leaf,
        // first under its parent, gets 0.
        AreaResult.Area area = AreaResult.Area.fromAdvancedAreas(root, 5L);
        assertEquals(5L, area.id);
        assertEquals(Arrays.asList(0L, 1L), ids(area.children));
        assertEquals(0L, area.children.get(1).children.get(0).id);
        // The first child had no subAreas set, yet it still gets an empty children list.
        assertTrue(area.children.get(0).children.isEmpty());
    }
}
