/*
 * Describes one search filter and also acts as its own Gson deserializer, so an instance
 * registered as a type adapter turns each JSON object into a new Filter. Plain fields are bound by
 * the shared GsonHolder.gson. The entries of every object in the "values" array are then merged
 * into valueMap in array order. The TYPE_ and SHOWTYPE_ constants hold string values for type and
 * showtype.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.base.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

@NoProguard
@SuppressWarnings("unused")
public class Filter implements JsonDeserializer<Filter>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TYPE_MULTI = "multi";
    private String type;
    public String showtype;
    public String name;
    public String selectkey;
    public Map<String, String> valueMap;

    public static final String SHOWTYPE_CHECKLIST = "checklist";
    public static final String SHOWTYPE_CHECKBOX = "checkbox";
    public static final String SHOWTYPE_RAGGESELECT = "rangeselect";

    public Filter() {
        // When PatchProxy reports a replacement for this constructor, that replacement is
        // dispatched first. The object is still built as usual, because a constructor cannot
        // return early.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7ab8a2b1b8d5f263c812fee94d4d15d", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7ab8a2b1b8d5f263c812fee94d4d15d", new Class[0], void.class);
        }
    }

    @Override
    public Filter deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // If a patched implementation is registered, its result is returned and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{json, type, context}, this, changeQuickRedirect, false, "726e80a7029d5ba066fae7b296ae6fb0", 4611686018427387904L, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Filter.class)) {
            return (Filter) PatchProxy.accessDispatch(new Object[]{json, type, context}, this, changeQuickRedirect, false, "726e80a7029d5ba066fae7b296ae6fb0", new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Filter.class);
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // Binds fields by name through GsonHolder.gson rather than the given context. The Filter
        // returned is this new object, not the adapter instance the method runs on.
        Filter filter = GsonHolder.gson.fromJson(jsonObject, Filter.class);

        // flatten the objects of the "values" array into one ordered map
        if (jsonObject.has("values")) {
            // LinkedHashMap keeps keys in the order they first appear. A key repeated in a later
            // object overwrites the value but keeps its first position: values
            // [{"a":"1"},{"b":"2","a":"3"}] give {a=3, b=2}.
            Map<String, String> valueMap = new LinkedHashMap<>();
            for (JsonElement valueElement : jsonObject.getAsJsonArray("values")) {
                for (Map.Entry<String, JsonElement> entry : valueElement.getAsJsonObject().entrySet()) {
                    // Each element of values must be a JSON object and each value a primitive,
                    // otherwise the getAs calls throw.
                    valueMap.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            // Replaces whatever valueMap Gson bound. When "values" is absent, valueMap stays as
            // Gson left it.
            filter.valueMap = valueMap;
        }
        return filter;
    }
}
