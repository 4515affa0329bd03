package com.sankuai.meituan.search.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult.Suggestion;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import searchserver.SearchServer;

/** The search home, driven as a user drives it, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void startServer() throws Exception {
        SearchServer.start();
    }

    @After
    public void clearSettings() {
        System.clearProperty("ab_a_mtapphomepage_searchui");
        System.clearProperty("search.location");
    }

    private SearchActivity open(Intent intent) {
        controller = Robolectric.buildActivity(SearchActivity.class, intent.setClass(context, SearchActivity.class)).setup();
        activity = controller.get();
        // The box takes searches once the keyboard is up, 100 ms after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private List<String> shown() {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private EditText box() {
        return (EditText) activity.findViewById(R.id.search_edit);
    }

    private Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> history() {
        List<String> keywords = new ArrayList<>();
        for (Suggestion suggestion : SearchHistoryManager.getHistories(context)) {
            keywords.add(suggestion.keyword);
        }
        return keywords;
    }

    private View withText(String text) {
        List<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheCitysHotWordsInSegmentsAndTheHistory() throws Exception {
        SearchHistoryManager.addInputHistory(context, "烤肉");
        System.setProperty("search.location", "39.933,116.454");
        open(new Intent());
        assertTrue(fragment() instanceof SearchFragment);
        await(() -> shown().contains("KTV"));
        List<String> shown = shown();
        // Nearby shops first (two of them), then six hot words by rank, then the history.
        assertEquals(shown.indexOf("附近商家") + 1, shown.indexOf("老北京涮肉"));
        List<String> words = shown.subList(shown.indexOf("热门搜索") + 1, shown.indexOf("热门搜索") + 7);
        assertEquals(List.of("火锅", "烤鸭", "电影", "酒店", "故宫", "KTV"), words);
        assertTrue(shown.contains("烤肉"));
    }

    @Test
    public void qOpensTheResultScreenAndFinishes() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/search?q=火锅&searchId=s1")));
        Intent result = started();
        assertEquals("/search/result", result.getData().getPath());
        assertEquals("火锅", result.getStringExtra("search_key"));
        assertEquals("s1", result.getStringExtra("search_id"));
        assertTrue(activity.isFinishing());
        assertNull(fragment());
    }

    @Test
    public void backSetsResultCodeOneAndFinishes() {
        open(new Intent());
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
