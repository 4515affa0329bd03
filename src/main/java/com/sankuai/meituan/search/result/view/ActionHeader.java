package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.EventTracker;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Header with a title, subtitle words and a right icon on a fixed background. Clicks are handled
 * by ActionHeader$1.
 */
public final class ActionHeader extends RelativeLayout {

    ImageView rightIconView;
    TextView titleView;
    TagsLayout subTitleView;
    Picasso picasso;

    public ActionHeader(Context context) {
        super(context);
        inflate(context);
        findViews();
        picasso = PicassoHolder.getInstance();
    }

    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_action_layout, this);
        // The background is set on this view itself, not on the inflated children.
        setBackgroundResource(R.drawable.search_bg_accurate_backgroud);
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TagsLayout) findViewById(R.id.sub_title);
        rightIconView = (ImageView) findViewById(R.id.right_icon);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caps the subtitle at the view width less 10dp, and updates the cap on every resize.
        subTitleView.setMaxWidth(w - BaseConfig.dp2px(10));
    }

    /**
     * Same rule as in DetailItemView: null, empty or malformed input returns defaultColor.
     */
    int parseColor(String color, int defaultColor) {
        int resultColor = defaultColor;
        if (!TextUtils.isEmpty(color) && color.length() > 0) {
            try {
                resultColor = Color.parseColor(color);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return resultColor;
    }


    // Sends the click event of the entrance together with its trace.
    public static void reportClick(ActionHeader view, FoodAccurateExtension.EntranceAbstract entrance) {
        // Uses the same event and view ids as DetailItemView.reportClick, so clicks from both
        // views are recorded as the same event.
        Map<String, Object> map = new HashMap<>();
        map.put("trace", entrance.trace);
        EventTracker.createEvent("b_42m8k0nw", map).withView(view, "c_h28bx5um").send();
    }

    public static void openUrl(ActionHeader view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = IntentUtils.buildIntent(Uri.parse(url));
            view.getContext().startActivity(intent);
        }
    }

    // Tags the following statistics of the "search" channel with this entrance.
    public static void updateStatisticsTag(ActionHeader view, FoodAccurateExtension.EntranceAbstract entrance) {
        // Key "A" is always "search", "E" is the entrance trace, and "F" is the session token at
        // click time.
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("A", "search");
        valLab.put("E", entrance.trace);
        valLab.put("F", SearchRequest.getSessionToken());
        Statistics.getChannel().updateTag("search", valLab);
    }
}
