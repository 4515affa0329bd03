/*
 * Reads the default-word result from a private preferences file and turns the JSON stored under
 * one key back into an object with Gson. Nothing here writes that key.
 */
package com.sankuai.meituan.search.util.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sankuai.meituan.search.model.home.SearchDefaultWordResult;

/**
 * The default-word result that the app's home page caches in its preferences. The search home
 * only reads it, to show the first default word of the current city as the box's hint.
 */
public final class SearchDefaultWordCache {
    public static final String PREFERENCES = "search_default_word";
    public static final String KEY_RESULT = "default_word_result";

    private SearchDefaultWordCache() {
    }

    /**
     * Returns null when nothing is cached or the cached JSON cannot be read.
     */
    public static SearchDefaultWordResult load(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_RESULT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson instance is created on each call. Malformed JSON raises
            // JsonParseException or one of its subclasses, so the caller gets null instead of a
            // crash.
            return new Gson().fromJson(json, SearchDefaultWordResult.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
