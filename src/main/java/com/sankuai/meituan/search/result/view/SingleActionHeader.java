/*
 * Builds one search-result header row from an entrance model and makes its action button open the
 * entrance link. The constructor inflates the layout, looks up the child views and keeps one image
 * loader. bindEntrance then fills those views on every bind, and a resize keeps the subtitle list
 * narrower than the row. A click on the button runs three static helpers in a fixed order: report
 * the event, tag the statistics channel, then start the link's activity. Those helpers take the
 * view only for its context and tracking, so other code can call them too.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Row for one entrance: icon, bold title, a list of subtitle words and a tinted action button that
 * opens the entrance link.
 */
public final class SingleActionHeader extends RelativeLayout {
    /**
     * Child views looked up once in the constructor and reused by every bind; they are null until
     * findViews has run.
     */
    private ImageView iconView;
    private TextView titleView;
    private TextView actionView;
    private TagsLayout subTitleView;
    private Picasso picasso;

    public SingleActionHeader(Context context) {
        this(context, null);
    }

    public SingleActionHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before findViews, because the child views exist only once the layout has
     * been added to this view.
     */
    public SingleActionHeader(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        inflate(context);
        findViews();
        // The image loader is kept in a field so that every later bind reuses the same instance.
        picasso = PicassoHolder.getInstance();
    }

    /**
     * Passing this as the root attaches the inflated layout directly under this RelativeLayout, so
     * findViewById on this view finds its children.
     */
    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_single_action_layout, this);
    }

    /**
     * The casts assume the layout holds a TextView, ImageView, TextView and TagsLayout under these
     * ids; a different view type there throws ClassCastException while the view is being built.
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.icon);
        actionView = (TextView) findViewById(R.id.action);
        subTitleView = (TagsLayout) findViewById(R.id.sub_title);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caps the subtitle word list at the view width less 110dp, and updates the cap on every
        // resize.
        subTitleView.setMaxWidth(w - BaseConfig.dp2px(110));
    }

    /**
     * Returns defaultColor for a null, empty or malformed string, so a bad color value never
     * breaks binding. Color.parseColor throws IllegalArgumentException on bad input.
     */
    private int parseColor(String color, int defaultColor) {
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


    /**
     * Fills the row from entrance and replaces the button's click listener on every call, so a
     * recycled view never keeps the previous entrance's link.
     */
    public void bindEntrance(@Nullable final FoodAccurateExtension.EntranceAbstract entrance) {
        // A null entrance leaves the view as it was, including its current visibility and content.
        if (entrance == null) {
            return;
        }
        // An invalid button hides the whole row. The valid path sets VISIBLE again, so a recycled
        // view that was hidden shows once more.
        if (!FoodAccurateExtension.EntranceAbstract.isButtonValid(entrance)) {
            setVisibility(GONE);
            return;
        }
        // The button background falls back to white when the color is missing or malformed.
        int backgroundColor = parseColor(entrance.backgroundColor, Color.WHITE);
        setVisibility(VISIBLE);
        SearchResultViews.setPlainText(titleView, entrance.title);
        titleView.getPaint().setFakeBoldText(true);
        SearchResultViews.loadImage(getContext(), picasso, iconView,
                ImageUrlUtils.formatUrl(entrance.iconUrl));

        // Subtitles are always drawn in a fixed gray at size 12, whatever the entrance carries.
        SearchResultViews.showWordList(subTitleView, entrance.subtitles, Color.parseColor("#666666"), 12);
        // The button text comes straight from the entrance; validity of the button is checked
        // earlier by isButtonValid.
        actionView.setText(entrance.buttonTitle);
        // A new drawable is built on every bind, so each button has its own color with 5dp
        // corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(BaseConfig.dp2px(5));
        drawable.setColor(backgroundColor);
        actionView.setBackground(drawable);
        // The listener holds on to the final entrance, so a click uses the link and trace from the
        // most recent bind.
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link makes the click do nothing: no event is sent and nothing opens.
                // The click is reported and the channel is tagged before the next screen starts.
                if (!TextUtils.isEmpty(entrance.iUrl)) {
                    reportClick(SingleActionHeader.this, entrance);
                    updateStatisticsTag(SingleActionHeader.this, entrance);
                    openUrl(SingleActionHeader.this, entrance.iUrl);
                }
            }
        });
    }

    // Sends the click event of the entrance button together with its trace.
    public static void reportClick(SingleActionHeader view, FoodAccurateExtension.EntranceAbstract entranceAbstract) {
        Map<String, Object> map = new HashMap<>();
        map.put("trace", entranceAbstract.trace);
        EventTracker.createEvent("b_42m8k0nw", map).withView(view, "c_h28bx5um").send();
    }

    /**
     * Checks for an empty url again, so direct callers cannot start an intent without a link.
     */
    public static void openUrl(SingleActionHeader view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = IntentUtils.buildIntent(Uri.parse(url));
            view.getContext().startActivity(intent);
        }
    }

    // Tags the following statistics of the "search" channel with this entrance.
    public static void updateStatisticsTag(SingleActionHeader view, FoodAccurateExtension.EntranceAbstract entrance) {

        Map<String, Object> valLab = new HashMap<>();
        valLab.put("A", "search");
        valLab.put("E", entrance.trace);
        valLab.put("F", SearchRequest.getSessionToken());
        Statistics.getChannel().updateTag("search", valLab);
    }
}
