/*
 * Gson deserializer that builds a city's area tree from the "data" object of a response. After
 * parsing with the shared Gson, it sorts the sub-districts by slug and attaches each area's
 * resolved sub-districts as its children, led by a whole entry. It then inserts one synthetic
 * entry at the head of the top-level list, chosen by comparing the current city with the located
 * city. Each of these post-processing steps can be taken over by a PatchProxy redirect keyed on
 * the parsed result. Area is the node type for both lists, and fromAdvancedAreas builds the same
 * kind of tree from AdvancedAreas.
 */
package com.sankuai.meituan.search.result.model;

import android.content.res.Resources;
import android.util.LongSparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.android.base.GsonProvider;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.city.CityController;
import com.sankuai.meituan.model.NoProguard;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.model.CollectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@NoProguard
public class AreaResult implements JsonDeserializer<AreaResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Top-level areas. After deserialize, index 0 holds the synthetic entry added below.
     */
    public List<Area> areasinfo; // 区域
    /**
     * Sub-districts that Area.subareas refers to by id.
     */
    public List<Area> subareasinfo; // 子商圈

    /**
     * Parsing of the "data" member is handed to GsonProvider.gson, so fields map by name. This
     * method then edits the parsed result in place before returning it.
     */
    @Override
    public AreaResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "95e3b6fb1c3100efaf6878b57cce0a62", 4611686018427387904L, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, AreaResult.class)) {
            return (AreaResult) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "95e3b6fb1c3100efaf6878b57cce0a62", new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, AreaResult.class);
        }
        AreaResult result = (AreaResult) GsonProvider.gson.fromJson(json.getAsJsonObject().get("data"), AreaResult.class);
        // The map built below is keyed by id, so each area's children follow the order of its
        // subareas list, not this slug sort.
        if (result.subareasinfo != null) {
            Collections.sort(result.subareasinfo, AreaResult::compareBySlug);
        }
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "fd757f9f52d18f44901b85105f9f3fab", 4611686018427387904L, new Class[]{AreaResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "fd757f9f52d18f44901b85105f9f3fab", new Class[]{AreaResult.class}, Void.TYPE);
        } else if (result.areasinfo != null) {
            // attach the sub areas to their parent areas, led by a "whole" entry
            LongSparseArray<Area> subAreaMap = new LongSparseArray<>();
            // Indexing sub-districts by id lets each subareas id resolve with one lookup. If two
            // entries share an id, the later one replaces the earlier.
            if (result.subareasinfo != null) {
                for (Area item : result.subareasinfo) {
                    subAreaMap.put(item.id, item);
                }
            }
            for (Area area : result.areasinfo) {
                if (!CollectionUtils.isEmpty(area.subareas)) {
                    List<Area> children = new ArrayList<>();
                    // Ids with no matching sub-district are skipped without error.
                    for (Long subId : area.subareas) {
                        Area subArea = subAreaMap.get(subId.longValue());
                        if (subArea != null) {
                            children.add(subArea);
                        }
                    }
                    // Example: area 12 whose subareas resolve to a and b gets children [whole(12),
                    // a, b]. The whole entry reuses the parent id, and no whole entry is added
                    // when nothing resolves.
                    if (children.size() > 0) {
                        Area wholeArea = new Area();
                        wholeArea.setId(area.id);
                        wholeArea.name = ContextSingleton.getInstance().getString(R.string.whole);
                        children.add(0, wholeArea);
                    }
                    // children is assigned even when empty, so an area whose listed subareas match
                    // nothing ends up with an empty list. An area with no subareas keeps its
                    // parsed children.
                    area.children = children;
                }
            }
        }
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "53afb9cfddb28c808272f0cff73a454d", 4611686018427387904L, new Class[]{AreaResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "53afb9cfddb28c808272f0cff73a454d", new Class[]{AreaResult.class}, Void.TYPE);
        } else if (result.areasinfo != null) {
            Resources resources = ContextSingleton.getInstance().getResources();
            CityController city = CityControllerSingleton.getInstance();
            // In a city other than the located one, a whole-city entry with id -1 is inserted. In
            // the located city, an entry with id -99 is inserted whose children are the ranges
            // one, three, five, ten and all. Either way, the parsed areas shift down one position.
            if (city.getCityId() != city.getLocateCityId()) {
                Area wholeCity = new Area();
                wholeCity.setId(-1L);
                wholeCity.name = resources.getString(R.string.whole_city);
                result.areasinfo.add(0, wholeCity);
            } else {
                Area rangeArea = new Area();
                rangeArea.setId(-99L);
                // This label is a literal, while the whole-city and whole labels come from string
                // resources.
                rangeArea.name = "附近";
                // Arrays.asList returns a fixed-size list, so entries cannot later be added to or
                // removed from these children.
                rangeArea.children = Arrays.asList(AreaSelectorPanel.createRangeArea(resources, Query.Range.one), AreaSelectorPanel.createRangeArea(resources, Query.Range.three), AreaSelectorPanel.createRangeArea(resources, Query.Range.five), AreaSelectorPanel.createRangeArea(resources, Query.Range.ten), AreaSelectorPanel.createRangeArea(resources, Query.Range.all));
                result.areasinfo.add(0, rangeArea);
            }
        }
        return result;
    }

    public AreaResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5c5d774f3e6c425176e21918013701b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5c5d774f3e6c425176e21918013701b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Orders areas by slug without regard to case by upper-casing both slugs in the default
     * locale, so "beijing" and "Beijing" compare equal. Both slugs must be non-null.
     */
    public static int compareBySlug(Area o1, Area o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, null, changeQuickRedirect, true, "6c152a252386cf7758d2c03c0f825152", 4611686018427387904L, new Class[]{Area.class, Area.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, null, changeQuickRedirect, true, "6c152a252386cf7758d2c03c0f825152", new Class[]{Area.class, Area.class}, Integer.TYPE)).intValue();
        }
        return o1.slug.toUpperCase().compareTo(o2.slug.toUpperCase());
    }

    /**
     * Node shared by both area lists. subareas holds child ids from the response, and children
     * holds the resolved or built child nodes.
     */
    @NoProguard
    public static class Area {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public long id;
        public String slug;
        public List<Long> subareas;
        public List<Area> children;
        public long district;
        public Map<String, String> selectkeys;

        public Area() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f25853aced616ccb38cd1a01a88926a", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f25853aced616ccb38cd1a01a88926a", new Class[0], Void.TYPE);
            }
        }

        /**
         * Recursively copies an AdvancedAreas tree into Area nodes. The root takes the given id,
         * and each child's id is its index among its siblings: a root with subAreas [x, y] yields
         * children with ids 0 and 1, so ids are unique only within one level. selectkeys is shared
         * by reference, and children is never null, only empty for a leaf.
         */
        public static Area fromAdvancedAreas(AdvancedAreas advancedArea, long id) {
            if (PatchProxy.isSupport(new Object[]{advancedArea, new Long(id)}, null, changeQuickRedirect, true, "fea9483a3d783d6a3089ea4088f736a2", 4611686018427387904L, new Class[]{AdvancedAreas.class, Long.TYPE}, Area.class)) {
                return (Area) PatchProxy.accessDispatch(new Object[]{advancedArea, new Long(id)}, null, changeQuickRedirect, true, "fea9483a3d783d6a3089ea4088f736a2", new Class[]{AdvancedAreas.class, Long.TYPE}, Area.class);
            }
            Area area = new Area();
            area.name = advancedArea.name;
            area.id = id;
            area.selectkeys = advancedArea.selectkeys;
            area.children = new ArrayList<>();
            if (advancedArea.subAreas == null || advancedArea.subAreas.isEmpty()) {
                return area;
            }
            for (int idx = 0; idx < advancedArea.subAreas.size(); idx++) {
                Area child = fromAdvancedAreas(advancedArea.subAreas.get(idx), (long) idx);
                area.children.add(child);
            }
            return area;
        }

        public final void setId(long id) {
            if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "193e29a1493a4f1ca12562fc16d86bf3", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "193e29a1493a4f1ca12562fc16d86bf3", new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                this.id = id;
            }
        }
    }
}
