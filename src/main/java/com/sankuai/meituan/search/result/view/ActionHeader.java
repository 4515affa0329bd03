/*
 * Inflates a fixed layout into a rounded header that shows one entrance: a bold title, a row of
 * grey subtitle words, a right icon loaded through Picasso, and a left-to-right gradient built
 * from the entrance's colors. The constructor must inflate before it looks up the child views, and
 * bindEntrance must run before the header shows any data. When the header is tapped and the
 * entrance has a link, three static helpers run in order: they send a click event, tag the
 * "search" statistics channel, then start the activity for the link.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.EventTracker;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Header with a title, subtitle words and a right icon on the entrance's gradient. Clicks are
 * handled by the listener set in bindEntrance.
 */
public final class ActionHeader extends RelativeLayout {

    /**
     * The three child views are looked up once in findViews and reused by every bindEntrance call.
     */
    ImageView rightIconView;
    TextView titleView;
    TagsLayout subTitleView;
    /**
     * Shared instance taken from PicassoHolder and passed to SearchResultViews.loadImage for the
     * right icon.
     */
    Picasso picasso;

    public ActionHeader(Context context) {
        super(context);
        // Must follow inflate, because the child ids exist only after the layout is added to this
        // view; reversed, findViewById would return null and later calls would throw.
        inflate(context);
        findViews();
        picasso = PicassoHolder.getInstance();
    }

    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_action_layout, this);
        // Only visible until bindEntrance replaces it with the gradient.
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
        // Keeps the subtitle row 10dp narrower than the header; for example, a 300px width where
        // 10dp is 30px gives a max width of 270px.
        subTitleView.setMaxWidth(w - BaseConfig.dp2px(10));
    }

    /**
     * Same rule as in SingleActionHeader: null, empty or malformed input returns defaultColor.
     */
    int parseColor(String color, int defaultColor) {
        int resultColor = defaultColor;
        if (!TextUtils.isEmpty(color) && color.length() > 0) {
            try {
                // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a color name; an
                // input such as "#12" throws and the default is kept.
                resultColor = Color.parseColor(color);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return resultColor;
    }


    /**
     * Shows the entrance's title, subtitle words and right icon on its gradient, and opens the
     * entrance link on a tap.
     */
    public void bindEntrance(final FoodAccurateExtension.EntranceAbstract entrance) {
        titleView.setText(entrance.title);
        titleView.getPaint().setFakeBoldText(true);
        // Subtitle words always use the fixed grey at size 12, whatever the entrance's colors.
        SearchResultViews.showWordList(subTitleView, entrance.subtitles, Color.parseColor("#666666"), 12);
        SearchResultViews.loadImage(getContext(), picasso, rightIconView, ImageUrlUtils.formatUrl(entrance.iconUrl));
        // A missing or malformed start or end color becomes white on that side, so two bad colors
        // give a plain white background.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parseColor(entrance.backgroundColorStart, Color.WHITE), parseColor(entrance.backgroundColorEnd, Color.WHITE)});
        drawable.setCornerRadius(BaseConfig.dp2px(5));
        setBackground(drawable);
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // When PatchProxy.isSupport returns true, the click goes to accessDispatch and
                // none of the steps below run.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7d6021fb50365af7f71419c1e957058b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7d6021fb50365af7f71419c1e957058b", new Class[]{View.class}, Void.TYPE);
                } else if (!TextUtils.isEmpty(entrance.iUrl)) {
                    // The event is sent and the tag is set before startActivity, so both happen
                    // before the linked page opens.
                    ActionHeader.reportClick(ActionHeader.this, entrance);
                    ActionHeader.updateStatisticsTag(ActionHeader.this, entrance);
                    ActionHeader.openUrl(ActionHeader.this, entrance.iUrl);
                }
            }
        });
    }

    // Sends the click event of the entrance together with its trace.
    public static void reportClick(ActionHeader view, FoodAccurateExtension.EntranceAbstract entrance) {
        // Uses the same event and view ids as SingleActionHeader.reportClick, so clicks from both
        // views are recorded as the same event.
        Map<String, Object> map = new HashMap<>();
        map.put("trace", entrance.trace);
        EventTracker.createEvent("b_42m8k0nw", map).withView(view, "c_h28bx5um").send();
    }

    public static void openUrl(ActionHeader view, String url) {
        // Checks the link again because this public helper can be called without the click
        // listener's guard.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = IntentUtils.buildIntent(Uri.parse(url));
            view.getContext().startActivity(intent);
        }
    }

    // Tags the following statistics of the "search" channel with this entrance.
    public static void updateStatisticsTag(ActionHeader view, FoodAccurateExtension.EntranceAbstract entrance) {
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("A", "search");
        valLab.put("E", entrance.trace);
        // The session token is read at click time, so the tag carries the current search session.
        valLab.put("F", SearchRequest.getSessionToken());
        Statistics.getChannel().updateTag("search", valLab);
    }
}
