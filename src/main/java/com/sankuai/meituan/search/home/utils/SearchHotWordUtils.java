/*
 * Caches the hot word result in the "group_search" SharedPreferences under
 * "search_hotword_result", and answers which segments a result holds. saveHotWordResult stores a
 * copy without "nearby" segments. getHotWordResult returns that cache only when its city matches;
 * otherwise it builds a fallback from an empty "history" segment and the hot words bundled in
 * resources. getCachedHotWordResult deletes a stored value that fails to parse or has no non-empty
 * "hotword" segment, so a bad value is not read again. hasSegment and getHotWordItems inspect
 * segments of any result.
 */
package com.sankuai.meituan.search.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchHotWordResult.HotWord;
import com.sankuai.meituan.search.home.model.SearchHotWordResult.Segment;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchHotWordUtils {
    public static ChangeQuickRedirect patchRedirect;

    public SearchHotWordUtils() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7bc50db5a9d7a700f36d63a223a15d57", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7bc50db5a9d7a700f36d63a223a15d57", new Class[0], Void.TYPE);
        }
    }

    public static void saveHotWordResult(Context context, SearchHotWordResult searchHotWordResult) {
        if (PatchProxy.isSupport(new Object[]{context, searchHotWordResult}, null, patchRedirect, true, "44d32bf84cc2e61e2d53237549882b31", 4611686018427387904L, new Class[]{Context.class, SearchHotWordResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, searchHotWordResult}, null, patchRedirect, true, "44d32bf84cc2e61e2d53237549882b31", new Class[]{Context.class, SearchHotWordResult.class}, Void.TYPE);
        } else if (context != null && searchHotWordResult != null && !CollectionUtils.isEmpty(searchHotWordResult.segmentList)) {
            // "nearby" segments are not cached.
            SearchHotWordResult filteredResult = new SearchHotWordResult();
            // Only city, globalId and the filtered segments are copied into the stored object.
            filteredResult.city = searchHotWordResult.city;
            filteredResult.globalId = searchHotWordResult.globalId;
            filteredResult.segmentList = new ArrayList<>();
            for (Segment segment : searchHotWordResult.segmentList) {
                // Null segments are dropped along with "nearby" ones. If every segment was
                // "nearby", an empty list is stored, and the next read deletes it because it has
                // no hot words.
                if (!(segment == null || "nearby".equals(segment.type))) {
                    filteredResult.segmentList.add(segment);
                }
            }
            context.getSharedPreferences("group_search", 0).edit().putString("search_hotword_result", BaseConfig.gson.toJson(filteredResult)).apply();
        }
    }

    public static SearchHotWordResult getHotWordResult(Context context, long cityId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(cityId)}, null, patchRedirect, true, "aad0e12ae2b9932849d808f84e408320", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, SearchHotWordResult.class)) {
            return (SearchHotWordResult) PatchProxy.accessDispatch(new Object[]{context, new Long(cityId)}, null, patchRedirect, true, "aad0e12ae2b9932849d808f84e408320", new Class[]{Context.class, Long.TYPE}, SearchHotWordResult.class);
        } else if (context == null) {
            return null;
        } else {
            SearchHotWordResult cachedHotWordResult = getCachedHotWordResult(context);
            // A cache stored for a different city is ignored but not deleted, so it can still
            // serve a later call for its own city.
            if (cachedHotWordResult != null && cachedHotWordResult.city == cityId) {
                return cachedHotWordResult;
            }
            // No cache for this city: a history segment plus the bundled default hot words.
            cachedHotWordResult = new SearchHotWordResult();
            cachedHotWordResult.segmentList = new ArrayList<>();
            Segment segment = new Segment();
            // The history segment has no items; hasSegment still counts it as present.
            segment.type = "history";
            cachedHotWordResult.segmentList.add(segment);
            segment = new Segment();
            segment.type = "hotword";
            segment.items = getDefaultHotWords(context);
            cachedHotWordResult.segmentList.add(segment);
            return cachedHotWordResult;
        }
    }

    private static SearchHotWordResult getCachedHotWordResult(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "5504e79c4d22f56241071acac0630427", 4611686018427387904L, new Class[]{Context.class}, SearchHotWordResult.class)) {
            return (SearchHotWordResult) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "5504e79c4d22f56241071acac0630427", new Class[]{Context.class}, SearchHotWordResult.class);
        } else if (context == null) {
            return null;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("group_search", 0);
            String json = sharedPreferences.getString("search_hotword_result", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    SearchHotWordResult searchHotWordResult = (SearchHotWordResult) BaseConfig.gson.fromJson(json, SearchHotWordResult.class);
                    // The cached value counts only if a "hotword" segment has items; otherwise the
                    // key is removed.
                    if (hasHotWords(searchHotWordResult)) {
                        return searchHotWordResult;
                    }
                    sharedPreferences.edit().remove("search_hotword_result").apply();
                } catch (Exception e) {
                    sharedPreferences.edit().remove("search_hotword_result").apply();
                }
            }
            return null;
        }
    }

    private static List<HotWord> getDefaultHotWords(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "13ffc82389065ab7ec99650084436c77", 4611686018427387904L, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "13ffc82389065ab7ec99650084436c77", new Class[]{Context.class}, List.class);
        } else if (context == null) {
            return null;
        } else {
            List<HotWord> hotWords = new ArrayList<>();
            // Builds one HotWord per entry in the bundled string array, setting only word; an
            // empty array gives an empty list.
            String[] stringArray = context.getResources().getStringArray(R.array.search_default_hot_word_square);
            for (String word : stringArray) {
                HotWord hotWord = new HotWord();
                hotWord.word = word;
                hotWords.add(hotWord);
            }
            return hotWords;
        }
    }

    public static boolean hasHotWords(SearchHotWordResult searchHotWordResult) {
        if (PatchProxy.isSupport(new Object[]{searchHotWordResult}, null, patchRedirect, true, "46c5e284e16f646b5fe1a30d92535c01", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{searchHotWordResult}, null, patchRedirect, true, "46c5e284e16f646b5fe1a30d92535c01", new Class[]{SearchHotWordResult.class}, Boolean.TYPE)).booleanValue();
        }
        // True only when some non-null "hotword" segment has a non-empty items list.
        return hasSegment(searchHotWordResult, "hotword");
    }

    // A "history" segment counts even without items; other types need items.
    public static boolean hasSegment(SearchHotWordResult searchHotWordResult, String... types) {
        if (PatchProxy.isSupport(new Object[]{searchHotWordResult, types}, null, patchRedirect, true, "66f3f347a53d5b3c27ee9645110e66d4", 4611686018427387904L, new Class[]{SearchHotWordResult.class, String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{searchHotWordResult, types}, null, patchRedirect, true, "66f3f347a53d5b3c27ee9645110e66d4", new Class[]{SearchHotWordResult.class, String[].class}, Boolean.TYPE)).booleanValue();
        } else if (searchHotWordResult == null || CollectionUtils.isEmpty(searchHotWordResult.segmentList) || types.length <= 0) {
            return false;
        } else {
            for (Segment segment : searchHotWordResult.segmentList) {
                if (segment != null) {
                    for (String type : types) {
                        // For example, with types {"hotword", "history"}, a result holding a
                        // "hotword" segment with empty items and a "history" segment with null
                        // items returns true because of the history segment.
                        if (TextUtils.equals(segment.type, type) && (("history".equals(type) || !CollectionUtils.isEmpty(segment.items)) ? 1 : null) != null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    public static List<HotWord> getHotWordItems(SearchHotWordResult searchHotWordResult) {
        if (PatchProxy.isSupport(new Object[]{searchHotWordResult}, null, patchRedirect, true, "1b1bbdf574bc1d6d22a1502f0f9ff6b5", 4611686018427387904L, new Class[]{SearchHotWordResult.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{searchHotWordResult}, null, patchRedirect, true, "1b1bbdf574bc1d6d22a1502f0f9ff6b5", new Class[]{SearchHotWordResult.class}, List.class);
        }
        if (PatchProxy.isSupport(new Object[]{searchHotWordResult, "hotword"}, null, patchRedirect, true, "f7df37f5a4100dcef2ff51fc34048e29", 4611686018427387904L, new Class[]{SearchHotWordResult.class, String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{searchHotWordResult, "hotword"}, null, patchRedirect, true, "f7df37f5a4100dcef2ff51fc34048e29", new Class[]{SearchHotWordResult.class, String.class}, List.class);
        }
        // The first non-null "hotword" segment wins, even if its items are null or empty. A result
        // with no such segment gives null.
        if (!(searchHotWordResult == null || CollectionUtils.isEmpty(searchHotWordResult.segmentList) || TextUtils.isEmpty("hotword"))) {
            for (Segment segment : searchHotWordResult.segmentList) {
                if (segment != null && TextUtils.equals("hotword", segment.type)) {
                    return segment.items;
                }
            }
        }
        return null;
    }
}
