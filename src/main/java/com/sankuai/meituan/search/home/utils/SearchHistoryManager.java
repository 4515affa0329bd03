/*
 * Keeps a newest-first list of up to 10 search history entries as Gson-serialised Suggestion JSON
 * under the "histories" key of the "group_search" SharedPreferences. The add methods each turn one
 * kind of input into a Suggestion: a typed keyword with a stat tag, a default keyword, or a home
 * tag. They all funnel into saveHistory, which reads the stored list, drops any entry with the
 * same keyword, prepends the new one, trims the list and writes it back. getHistories reads the
 * list and also converts an older plain-string-array format. clearHistories wipes the whole
 * "group_search" file, which SearchHotWordUtils also writes to.
 */
package com.sankuai.meituan.search.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult.Suggestion;
import com.sankuai.meituan.search.home.model.TagData;
import com.sankuai.meituan.search.model.home.SearchDefaultWordResult.DefaultWord.DefaultKeyWord;
import com.sankuai.meituan.search.model.home.TitleLabel;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class SearchHistoryManager {
    /**
     * Passed to every PatchProxy check below; when PatchProxy.isSupport reports a redirect for a
     * call, the arguments go to PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SearchHistoryManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "146b6ce980cdcf56c35232bb7f1bd655", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "146b6ce980cdcf56c35232bb7f1bd655", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds a bare "default" Suggestion that carries only the keyword and stat tag; saveHistory
     * rejects null or whitespace-only keywords, so no check is needed here.
     */
    public static void addHistoryKeywordWithStatTag(Context context, String keyword, JsonObject statTag) {
        if (PatchProxy.isSupport(new Object[]{context, keyword, statTag}, null, patchRedirect, true, "98f68a1564b2d2c52ff607ebc2759f63", 4611686018427387904L, new Class[]{Context.class, String.class, JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword, statTag}, null, patchRedirect, true, "98f68a1564b2d2c52ff607ebc2759f63", new Class[]{Context.class, String.class, JsonObject.class}, Void.TYPE);
            return;
        }
        Suggestion suggestion = new Suggestion();
        suggestion.keyword = keyword;
        suggestion.type = "default";
        suggestion.statTag = statTag;
        saveHistory(context, suggestion);
    }

    public static void addInputHistory(Context context, String keyword) {
        if (PatchProxy.isSupport(new Object[]{context, keyword}, null, patchRedirect, true, "6cb9db720d5515cd779ad5ba1a0575b0", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword}, null, patchRedirect, true, "6cb9db720d5515cd779ad5ba1a0575b0", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(keyword)) {
            // The stat tag records that the entry came from typed input, echoing the keyword and
            // the "default" type.
            JsonObject statTag = new JsonObject();
            statTag.addProperty("source", "input");
            statTag.addProperty("type", "default");
            statTag.addProperty("keyword", keyword);
            addHistoryKeywordWithStatTag(context, keyword, statTag);
        }
    }

    public static void addDefaultWordHistory(Context context, DefaultKeyWord defaultKeyWord) {
        if (PatchProxy.isSupport(new Object[]{context, defaultKeyWord}, null, patchRedirect, true, "b3d41a0d2b6c1e72d5d0c70162c7e7bc", 4611686018427387904L, new Class[]{Context.class, DefaultKeyWord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, defaultKeyWord}, null, patchRedirect, true, "b3d41a0d2b6c1e72d5d0c70162c7e7bc", new Class[]{Context.class, DefaultKeyWord.class}, Void.TYPE);
            return;
        }
        // A null default word saves nothing.
        if (defaultKeyWord != null) {
            Suggestion suggestion = new Suggestion();
            // The type is "poi" when jumpType is "iUrl" with a non-empty jumpNeed.iUrl, or when
            // jumpType is "poi" and there is either a real id or a non-empty iUrl. For example,
            // jumpType "poi" with id 0 and no iUrl gives "default", while jumpType "poi" with id
            // 123 gives "poi".
            if (!TextUtils.equals(defaultKeyWord.jumpType, "iUrl") || defaultKeyWord.jumpNeed == null || TextUtils.isEmpty(defaultKeyWord.jumpNeed.iUrl)) {
                if (!TextUtils.equals(defaultKeyWord.jumpType, "poi") || ((defaultKeyWord.id == 0 || defaultKeyWord.id == -1) && (defaultKeyWord.jumpNeed == null || TextUtils.isEmpty(defaultKeyWord.jumpNeed.iUrl)))) {
                    suggestion.type = "default";
                } else {
                    suggestion.type = "poi";
                }
            } else {
                suggestion.type = "poi";
            }
            suggestion.keyword = defaultKeyWord.query;
            suggestion.subTitle = defaultKeyWord.subTitle;
            suggestion.iconUrl = defaultKeyWord.icon;
            // The same icon fills both the suggestion icon and the history icon.
            suggestion.historyIconUrl = defaultKeyWord.icon;
            suggestion.sugTitleLabelList = defaultKeyWord.sugTitleLabelList;
            suggestion.id = defaultKeyWord.id;
            suggestion.ctpoi = defaultKeyWord.ctpoi;
            suggestion.jumpNeed = defaultKeyWord.jumpNeed;
            suggestion.statTag = defaultKeyWord.statTag;
            suggestion.businessType = defaultKeyWord.businessType;
            saveHistory(context, suggestion);
        }
    }

    /**
     * Saves a tapped home tag as a "poi" entry when it has a target, else as a "default" one.
     */
    public static void addTagHistory(Context context, TagData tagData) {
        // A null tag saves nothing; tags carry no title labels, so sugTitleLabelList stays unset
        // and saveHistory stores none.
        if (tagData != null) {
            Suggestion suggestion = new Suggestion();
            suggestion.type = tagData.hasTarget() ? "poi" : "default";
            suggestion.keyword = tagData.word;
            suggestion.iconUrl = tagData.iconUrl;
            suggestion.historyIconUrl = tagData.historyIconUrl;
            // poiId is a string on the tag; the 0 fallback makes the stored id 0 when it cannot be
            // read as a long.
            suggestion.id = ParseUtils.parseLong(tagData.poiId, 0L);
            suggestion.ctpoi = tagData.ctPoi;
            suggestion.jumpNeed = tagData.jumpNeed;
            suggestion.statTag = tagData.statTag;
            suggestion.businessType = tagData.businessType;
            saveHistory(context, suggestion);
        }
    }

    /**
     * Every add method ends here; each call does a full read, modify and write of the stored JSON
     * list.
     */
    public static void saveHistory(Context context, Suggestion suggestion) {
        if (PatchProxy.isSupport(new Object[]{context, suggestion}, null, patchRedirect, true, "d24450c43b0f8d626feae5d581d5f50c", 4611686018427387904L, new Class[]{Context.class, Suggestion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, suggestion}, null, patchRedirect, true, "d24450c43b0f8d626feae5d581d5f50c", new Class[]{Context.class, Suggestion.class}, Void.TYPE);
            return;
        }
        // Whitespace is stripped before the emptiness test, so " \t " becomes "" and nothing is
        // saved.
        if (context != null && suggestion != null && suggestion.keyword != null && !TextUtils.isEmpty(suggestion.keyword.trim().replaceAll("\\s", ""))) {
            List<TitleLabel> savedLabels;
            List<TitleLabel> originalLabels = suggestion.sugTitleLabelList;
            // The caller's hasShow and label list are temporarily replaced so that the stored copy
            // has hasShow false and only the isSaveHis labels; both are put back after the write.
            boolean hasShow = suggestion.hasShow;
            suggestion.hasShow = false;
            // Only labels flagged for history are persisted; the originals are restored afterwards.
            if (!CollectionUtils.isEmpty(originalLabels)) {
                ArrayList<TitleLabel> filteredLabels = new ArrayList<>();
                for (TitleLabel titleLabel : originalLabels) {
                    if (titleLabel.isSaveHis) {
                        filteredLabels.add(titleLabel);
                    }
                }
                savedLabels = filteredLabels;
            } else {
                savedLabels = null;
            }
            suggestion.sugTitleLabelList = savedLabels;
            Gson gson = new Gson();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("group_search", 0);
            String json = sharedPreferences.getString("histories", null);
            List<Suggestion> histories;
            if (TextUtils.isEmpty(json)) {
                histories = new ArrayList<>();
                // With no stored list, the new list holds just this entry and skips the dedupe and
                // trim steps.
                histories.add(0, suggestion);
            } else {
                try {
                    // If the stored JSON cannot be parsed, the method returns without writing
                    // anything.
                    histories = (List) new Gson().fromJson(json, new TypeToken<List<Suggestion>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                Suggestion existing = null;
                // Matching is by exact keyword only, so an older entry with the same text but a
                // different type or id is replaced. Only the first match is removed.
                for (Suggestion history : histories) {
                    if (TextUtils.equals(history.keyword, suggestion.keyword)) {
                        existing = history;
                        break;
                    }
                }
                if (existing != null) {
                    histories.remove(existing);
                }
                // Newest first, at most 10 entries.
                histories.add(0, suggestion);
                // For example, 10 stored entries plus a new keyword make 11, and index 10 (the
                // oldest) is removed. If the keyword was already stored, it was removed first, so
                // the list stays at 10.
                if (histories.size() > 10) {
                    for (int index = histories.size() - 1; index >= 10; index--) {
                        histories.remove(index);
                    }
                }
            }
            // apply() writes asynchronously; readers in the same process see the new value at once
            // through the shared preferences object.
            sharedPreferences.edit().putString("histories", gson.toJson(histories)).apply();
            suggestion.sugTitleLabelList = originalLabels;
            suggestion.hasShow = hasShow;
        }
    }

    /**
     * Returns null for a null context, for no stored data, or for data in neither format;
     * otherwise returns the parsed list, newest first.
     */
    public static List<Suggestion> getHistories(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ac8cff137f5cda633e4cb763e1c9916f", 4611686018427387904L, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ac8cff137f5cda633e4cb763e1c9916f", new Class[]{Context.class}, List.class);
        } else if (context == null) {
            return null;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("group_search", 0);
            String json = sharedPreferences.getString("histories", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    return (List) new Gson().fromJson(json, new TypeToken<List<Suggestion>>() {
                    }.getType());
                } catch (Exception e) {
                    // clear() removes every key in "group_search", including the cached hot word
                    // result, not just "histories".
                    clearHistories(context);
                    List<Suggestion> suggestions = new ArrayList<>();
                    // Older format: a plain JSON array of keyword strings.
                    try {
                        // Each array element is turned into a "default" entry holding only its
                        // text; empty strings are skipped. The converted list is then saved in the
                        // Suggestion JSON format, so the next read takes the Gson path.
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String keyword = jsonArray.get(i).toString();
                            if (!TextUtils.isEmpty(keyword)) {
                                Suggestion suggestion = new Suggestion();
                                suggestion.keyword = keyword;
                                suggestion.type = "default";
                                suggestions.add(suggestion);
                            }
                        }
                        sharedPreferences.edit().putString("histories", new Gson().toJson(suggestions)).apply();
                        return suggestions;
                    } catch (JSONException e1) {
                        // unreadable data: fall through to null
                    }
                }
            }
            // This is reached when nothing is stored, or when the old-format parse also failed; in
            // that case the storage has already been cleared.
            return null;
        }
    }

    /**
     * This empties the whole "group_search" file, including "search_hotword_result".
     */
    public static void clearHistories(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "db650913534f29576052120b8cff061d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "db650913534f29576052120b8cff061d", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            context.getSharedPreferences("group_search", 0).edit().clear().apply();
        }
    }
}
