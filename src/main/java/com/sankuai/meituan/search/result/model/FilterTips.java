/*
 * Describes one filter tip and deserializes it by hand, choosing how to read filterTipsData from
 * the filterTipsType string. For "filter" the data is read as a string map. For "advancedFilter"
 * it is read as an array whose elements each go through Filter's own deserializer. After
 * deserialize, advanceFilterTipsData is never null. filterTipsData stays null unless the type is
 * "filter" and the key is present.
 */
package com.sankuai.meituan.search.result.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.DataRequestGsonHolder;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NoProguard
public class FilterTips implements JsonDeserializer<FilterTips>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("filterTipsType")
    public String filterTipsType;
    @SerializedName("filterTipsName")
    public String filterTipsName;
    public Map<String, String> filterTipsData;
    public List<Filter> advanceFilterTipsData;

    public FilterTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b177ac5c6989d8f94a4c95fdf373e92b", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b177ac5c6989d8f94a4c95fdf373e92b", new Class[0], void.class);
        }
    }

    @Override
    public FilterTips deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, type, context}, this, changeQuickRedirect, false, "d0174fcd8d1fdcea8e27e95477620dcb", 4611686018427387904L, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, FilterTips.class)) {
            return (FilterTips) PatchProxy.accessDispatch(new Object[]{json, type, context}, this, changeQuickRedirect, false, "d0174fcd8d1fdcea8e27e95477620dcb", new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, FilterTips.class);
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // Builds a fresh object instead of binding with Gson, so only the keys read below are
        // filled and any other JSON keys are ignored.
        FilterTips filterTips = new FilterTips();
        if (jsonObject.has("filterTipsType")) {
            filterTips.filterTipsType = jsonObject.get("filterTipsType").getAsString();
        }
        if (jsonObject.has("filterTipsName")) {
            filterTips.filterTipsName = jsonObject.get("filterTipsName").getAsString();
        }
        // A null or empty type skips both branches below, leaving filterTipsData null and the list
        // empty.
        if (!TextUtils.isEmpty(filterTips.filterTipsType) && TextUtils.equals("filter", filterTips.filterTipsType) && jsonObject.has("filterTipsData")) {
            JsonElement filterData = jsonObject.get("filterTipsData");
            // Reading into raw Map.class does not check that the values are strings, so the
            // declared Map<String, String> is not enforced by this call.
            Map<String, String> filterTipsData = DataRequestGsonHolder.gson.fromJson(filterData, Map.class);
            filterTips.filterTipsData = filterTipsData;
        }
        // Set before the type check, so callers get an empty list rather than null when there are
        // no advanced filters.
        filterTips.advanceFilterTipsData = new ArrayList<>();
        if (!TextUtils.isEmpty(filterTips.filterTipsType) && TextUtils.equals("advancedFilter", filterTips.filterTipsType)) {
            // getAsJsonArray casts the member. A present but non-array filterTipsData throws,
            // while a missing key gives null, which the loop guard treats as zero elements.
            JsonArray duplicateArray = jsonObject.getAsJsonArray("filterTipsData");
            for (int i = 0; duplicateArray != null && i < duplicateArray.size(); ++i) {
                JsonElement jsonElement = duplicateArray.get(i);
                if (jsonElement != null) {
                    // A Gson with a Filter adapter is built for each element. The adapter makes
                    // every element pass through Filter.deserialize, so its "values" array is
                    // flattened into valueMap.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(Filter.class, new Filter());
                    Gson gson = gsonBuilder.create();
                    Filter filter = gson.fromJson(jsonElement, Filter.class);
                    filterTips.advanceFilterTipsData.add(filter);
                }
            }
        }

        return filterTips;
    }
}
