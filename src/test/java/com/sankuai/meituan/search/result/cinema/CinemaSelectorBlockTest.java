/*
 * Checks that the cinema selector block labels the dates in its show-days strip and routes taps to
 * its listener. A bare Robolectric activity hosts the block, and the listener records every date
 * and selector type it receives. The test fills the strip's adapter directly, lays the strip out
 * by hand and then taps one day and the sort tab.
 */
package com.sankuai.meituan.search.result.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The cinema bar: its show-days strip and where its selector taps go. */
@RunWith(RobolectricTestRunner.class)
public class CinemaSelectorBlockTest {

    /**
     * Gives the local date offset days from now, formatted as yyyyMMdd; for example, day(1) is
     * tomorrow's date string, which is the form the adapter holds and the listener expects back.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    @Test
    public void showDaysStripLabelsTheDaysAndReportsTheTappedDate() {
        // setup() takes the activity through create, start and resume, so it can take the block as
        // its content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CinemaSelectorBlock block = new CinemaSelectorBlock(activity);
        List<String> picked = new ArrayList<>();
        List<SearchSelectorBlock.SelectorBlockType> clicked = new ArrayList<>();
        block.setOnCinemaSelectorClickListener(new CinemaSelectorBlock.OnCinemaSelectorClickListener() {
            @Override
            public void onDateSelected(String date) {
                picked.add(date);
            }

            @Override
            public void onSelectorClick(SearchSelectorBlock b, SearchSelectorBlock.SelectorBlockType type) {
                clicked.add(type);
            }

            @Override
            public void onSelectorExpand(boolean expanded) {
            }
        });
        // Runs before the adapter and the days view are touched, because the next lines reach both
        // through the block.
        block.setupViews();
        // The third date is three days ahead, so neither 今天 nor 明天 fits it and its label should
        // start with a weekday (周).
        block.movieShowDaysAdapter.dates = Arrays.asList(day(0), day(1), day(3));
        activity.setContentView(block);
        block.movieShowDaysAdapter.notifyDataSetChanged();
        block.movieShowDaysView.setVisibility(View.VISIBLE);
        // Runs the tasks posted to the main thread, so the adapter change and the visibility
        // change are applied before the strip is measured.
        ShadowLooper.idleMainLooper();

        android.support.v7.widget.RecyclerView strip = block.movieShowDaysView.findViewById(R.id.showdays);
        // RecyclerView creates its item views only during layout, so it is measured and laid out
        // by hand; 1080 by 200 leaves room for all three items to be created.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        assertEquals(3, strip.getChildCount());
        assertTrue(((TextView) strip.getChildAt(0).findViewById(R.id.date)).getText().toString().startsWith("今天"));
        assertTrue(((TextView) strip.getChildAt(1).findViewById(R.id.date)).getText().toString().startsWith("明天"));
        assertTrue(((TextView) strip.getChildAt(2).findViewById(R.id.date)).getText().toString().startsWith("周"));

        // Tapping the second item's date view should report that item's date, day(1), to
        // onDateSelected.
        strip.getChildAt(1).findViewById(R.id.date).performClick();
        assertEquals(Arrays.asList(day(1)), picked);

        // The block's own sort tab goes to onSelectorClick with SORT; picked keeps only its single
        // date, so the two callbacks stay apart.
        block.findViewById(R.id.sort).performClick();
        assertEquals(Arrays.asList(SearchSelectorBlock.SelectorBlockType.SORT), clicked);
    }
}
