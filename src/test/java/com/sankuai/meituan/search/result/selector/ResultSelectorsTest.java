package com.sankuai.meituan.search.result.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.result.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The result screen's category, area, sort and filter selectors, against the search server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResultSelectorsTest {
    private SearchResultActivity activity;
    private Fragment results;

    @Before
    public void openResults() throws Exception {
        searchserver.SearchServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/search")).putExtra("search_key", "套餐");
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        results = activity.getSupportFragmentManager().getFragments().get(0);
        // Categories, areas and filters have loaded once the category list has entries.
        waitFor(() -> SearchResultFragment.getCategorySelector((SearchResultFragment) results).findCategory(11) != null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private TextView bar(int id) {
        return activity.findViewById(R.id.search_selector).findViewById(id);
    }

    private Fragment open(int id, String tag) {
        bar(id).performClick();
        ShadowLooper.idleMainLooper();
        return results.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))
                    || list.getChildAt(i) != null && name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The next search after a pick, once it has gone out. */
    private Uri nextSearch(String param, String value) throws InterruptedException {
        waitFor(() -> SearchResultFragment.searchRequest != null
                && value.equals(Uri.parse(SearchResultFragment.searchRequest.buildUrl(false)).getQueryParameter(param)));
        return Uri.parse(SearchResultFragment.searchRequest.buildUrl(false));
    }

    @Test
    public void categorySelectorOpensGroupsAndReloadsForALeaf() throws Exception {
        Fragment selector = open(R.id.category, "category");
        ListView groups = selector.getView().findViewById(R.id.group_list);
        assertEquals(6, groups.getAdapter().getCount());
        pick(groups, "美食");
        ListView children = selector.getView().findViewById(R.id.child_list);
        assertEquals(4, children.getAdapter().getCount());
        pick(children, "北京菜");
        nextSearch("cateId", "11");
        assertEquals("北京菜", bar(R.id.category).getText().toString());
        assertNull(results.getChildFragmentManager().findFragmentByTag("category"));
    }
}
