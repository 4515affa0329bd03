/*
 * Gson deserializer for the category menu: deserialize reads the "data" member of the root object
 * and parses it with GsonProvider.gson into the morepage list. Category is a tree in which each
 * node holds its children in list, and copy duplicates one node with a fresh child list.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.GsonProvider;
import com.sankuai.model.NoProguard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes the category menu: the "data" array of top categories, each with its sub
 * categories in list, becomes morepage.
 */
@NoProguard
public class CategoryResult implements JsonDeserializer<CategoryResult> {
    public List<Category> morepage;

    @Override
    public CategoryResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new object is returned; the deserializer instance itself is left unchanged.
        CategoryResult result = new CategoryResult();
        // getAsJsonObject throws IllegalStateException when the root is not an object; a missing
        // "data" passes null to fromJson, which then returns null and leaves morepage null.
        result.morepage = GsonProvider.gson.fromJson(json.getAsJsonObject().get("data"), new TypeToken<List<Category>>() {
        }.getType());
        return result;
    }

    /**
     * count is the number of results in the category; groupId, when set and not -1, is the group
     * the selector opens for it.
     */
    @NoProguard
    public static class Category {
        /**
         * The boxed Long and Integer fields stay null when the JSON omits them, unlike showFilter,
         * which defaults to false.
         */
        public Long id;
        public String name;
        public Long groupId;
        public boolean showFilter;
        public Integer count;
        public List<Category> list;

        public String getName() {
            return name;
        }

        /**
         * A copy with its own list of the same sub categories, so the copy's list can be cut down.
         */
        public Category copy() {
            Category category = new Category();
            category.id = id;
            category.name = name;
            category.groupId = groupId;
            category.showFilter = showFilter;
            category.count = count;
            // Only the list is new: copy.list.remove(c) leaves the original's list of, say, three
            // entries intact, but the entries are the same Category objects in both lists.
            category.list = list == null ? null : new ArrayList<>(list);
            return category;
        }
    }
}
