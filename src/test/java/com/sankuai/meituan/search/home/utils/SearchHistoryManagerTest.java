/*
 * Checks SearchHistoryManager against the "group_search" preferences: the order and size of the
 * history, what a saved suggestion keeps, how default words become entries, clearing, and reading
 * an older stored format or an unreadable one. Each test starts from an empty store, since
 * Robolectric gives each test a fresh application, and reads the history back through
 * getHistories.
 */
package com.sankuai.meituan.search.home.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.meituan.search.home.model.SearchSuggestionResult.Suggestion;
import com.sankuai.meituan.search.model.home.JumpNeed;
import com.sankuai.meituan.search.model.home.SearchDefaultWordResult.DefaultWord.DefaultKeyWord;
import com.sankuai.meituan.search.model.home.TitleLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search history kept in the "group_search" preferences. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> keywords() {
        List<String> keywords = new ArrayList<>();
        // Used only after something is stored; getHistories can return null, as the last two tests
        // show.
        for (Suggestion suggestion : SearchHistoryManager.getHistories(context)) {
            keywords.add(suggestion.keyword);
        }
        return keywords;
    }

    @Test
    public void newestFirstWithOneEntryAKeyword() {
        SearchHistoryManager.addInputHistory(context, "a");
        SearchHistoryManager.addInputHistory(context, "b");
        // Re-adding a keyword moves it to the front instead of adding a second entry, and
        // whitespace-only input is not stored.
        SearchHistoryManager.addInputHistory(context, "a");
        SearchHistoryManager.addInputHistory(context, "   ");
        assertEquals(Arrays.asList("a", "b"), keywords());
    }

    @Test
    public void keepsTheTenNewest() {
        // Twelve adds, k0 to k11, leave the ten newest: k11 first down to k2, with k0 and k1
        // dropped.
        for (int i = 0; i < 12; i++) {
            SearchHistoryManager.addInputHistory(context, "k" + i);
        }
        List<String> keywords = keywords();
        assertEquals(10, keywords.size());
        assertEquals("k11", keywords.get(0));
        assertEquals("k2", keywords.get(9));
    }

    @Test
    public void storesOnlyLabelsMarkedForHistoryAndGivesTheCallerItsOwnBack() {
        TitleLabel kept = new TitleLabel();
        kept.word = "new";
        kept.isSaveHis = true;
        TitleLabel dropped = new TitleLabel();
        dropped.word = "hot";
        List<TitleLabel> labels = Arrays.asList(kept, dropped);
        Suggestion suggestion = new Suggestion();
        suggestion.keyword = "tea";
        suggestion.sugTitleLabelList = labels;
        suggestion.hasShow = true;
        // Only labels with isSaveHis go into the store, and hasShow is stored as false.
        SearchHistoryManager.saveHistory(context, suggestion);

        Suggestion stored = SearchHistoryManager.getHistories(context).get(0);
        assertEquals(1, stored.sugTitleLabelList.size());
        assertEquals("new", stored.sugTitleLabelList.get(0).word);
        assertFalse(stored.hasShow);
        // The caller's suggestion keeps all its labels and its hasShow, so the filtering leaves
        // the caller's object as it was.
        assertEquals(labels, suggestion.sugTitleLabelList);
        assertTrue(suggestion.hasShow);
    }

    @Test
    public void defaultWordIsAPoiEntryOnlyWithSomewhereToGo() {
        DefaultKeyWord word = new DefaultKeyWord();
        word.query = "noodles";
        word.jumpType = "poi";
        word.id = -1;
        // A poi jump with no jumpNeed has nowhere to go, so the entry is typed default.
        SearchHistoryManager.addDefaultWordHistory(context, word);
        assertEquals("default", SearchHistoryManager.getHistories(context).get(0).type);

        word.jumpNeed = new JumpNeed();
        word.jumpNeed.iUrl = "imeituan://www.meituan.com/merchant?id=5";
        // With an iUrl, the same query becomes a poi entry and replaces the earlier one instead of
        // adding a second.
        SearchHistoryManager.addDefaultWordHistory(context, word);
        List<Suggestion> histories = SearchHistoryManager.getHistories(context);
        assertEquals(1, histories.size());
        assertEquals("poi", histories.get(0).type);
    }

    @Test
    public void clearingEmptiesTheWholeSearchStore() {
        SearchHistoryManager.addInputHistory(context, "a");
        SharedPreferences preferences = context.getSharedPreferences("group_search", 0);
        preferences.edit().putString("search_hotword_result", "{}").apply();
        // Clearing removes every key of the file, including the cached hot-word response, not only
        // the history.
        SearchHistoryManager.clearHistories(context);
        assertNull(SearchHistoryManager.getHistories(context));
        assertFalse(preferences.contains("search_hotword_result"));
    }

    @Test
    public void oldListOfPlainKeywordsIsMigrated() {
        SharedPreferences preferences = context.getSharedPreferences("group_search", 0);
        // The older format is a JSON array of plain keywords, and empty ones are dropped on
        // reading.
        preferences.edit().putString("histories", "[\"pizza\",\"\",\"sushi\"]").apply();
        assertEquals(Arrays.asList("pizza", "sushi"), keywords());
        assertEquals("default", SearchHistoryManager.getHistories(context).get(1).type);
        // Reading rewrites the store in the object format, with each keyword under a keyword
        // field.
        assertTrue(preferences.getString("histories", "").contains("\"keyword\":\"sushi\""));
    }

    @Test
    public void unreadableStoreGivesNoHistory() {
        context.getSharedPreferences("group_search", 0).edit().putString("histories", "not json").apply();
        // Text that cannot be parsed reads as no history rather than an error.
        assertNull(SearchHistoryManager.getHistories(context));
    }
}
