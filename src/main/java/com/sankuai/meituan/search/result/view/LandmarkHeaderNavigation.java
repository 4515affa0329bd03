/*
 * Header strip with two tappable entries for a landmark result, its address and a navigation link,
 * each showing text and an icon. bind pulls the location out of a TopExtension, fills the texts
 * and icons, and wires each entry to log a click statistics event and then open its URL as an
 * Intent. onMeasure decides visibility again on each measure pass, hiding the strip unless the
 * title, navigation text and both URLs are all present. The click handlers go through the static
 * helpers, which take the view as an argument.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.singleton.PicassoSingleton;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.model.LocationAbstract;
import com.sankuai.meituan.search.result.model.TopExtension;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class LandmarkHeaderNavigation extends LinearLayout {
    /**
     * Set only by bind; the click handlers and onMeasure read it when they run, not when they were
     * set up.
     */
    public LocationAbstract location;
    public View detailAddressContainer;
    public TextView detailAddressText;
    public ImageView detailAddressIcon;
    public TextView navigateText;
    public ImageView navigateIcon;
    public View navigateContainer;
    public Picasso picasso;

    public static LocationAbstract getLocation(LandmarkHeaderNavigation navigation) {
        return navigation.location;
    }

    public LandmarkHeaderNavigation(Context context) {
        super(context);
        initView(context);
    }

    public LandmarkHeaderNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LandmarkHeaderNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view, so the findViewById lookups below resolve children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_landmark_route_address_layout, this);
        this.picasso = PicassoSingleton.getInstance();

        detailAddressText = (TextView) findViewById(R.id.detail_address);
        detailAddressIcon = (ImageView) findViewById(R.id.detail_address_icon);
        navigateText = (TextView) findViewById(R.id.navigate);
        navigateIcon = (ImageView) findViewById(R.id.navigate_icon);
        detailAddressContainer = findViewById(R.id.detail_address_container);
        navigateContainer = findViewById(R.id.navigate_container);
    }

    /**
     * Shows the location's address and navigation entries of the landmark extension. Each entry
     * reports its click with the extension, then opens its URL.
     */
    public void bind(TopExtension extension) {
        // A null extension and an extension without locationAbstract are treated alike: the header
        // is hidden and nothing else is bound.
        this.location = extension == null ? null : extension.locationAbstract;
        if (location == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        detailAddressText.setText(location.title);
        navigateText.setText(location.navigationText);
        // Icons load through the shared Picasso instance taken in initView.
        SearchResultViews.loadImage(getContext(), picasso, detailAddressIcon, location.icon);
        SearchResultViews.loadImage(getContext(), picasso, navigateIcon, location.navigationIcon);
        // The extension reported on click is the one passed to this bind call.
        detailAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Detail-address click: reports position "4", then opens positionUrl. location is
                // read at click time. An empty url does nothing.
                if (!TextUtils.isEmpty(LandmarkHeaderNavigation.getLocation(LandmarkHeaderNavigation.this).positionUrl)) {
                    LandmarkHeaderNavigation.reportClick(LandmarkHeaderNavigation.this, extension, "4");
                    LandmarkHeaderNavigation.openUrl(LandmarkHeaderNavigation.this, LandmarkHeaderNavigation.getLocation(LandmarkHeaderNavigation.this).positionUrl);
                }
            }
        });
        navigateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Navigate click: reports position "5", then opens navigationUrl. location is read
                // at click time. An empty url does nothing.
                if (!TextUtils.isEmpty(LandmarkHeaderNavigation.getLocation(LandmarkHeaderNavigation.this).navigationUrl)) {
                    LandmarkHeaderNavigation.reportClick(LandmarkHeaderNavigation.this, extension, "5");
                    LandmarkHeaderNavigation.openUrl(LandmarkHeaderNavigation.this, LandmarkHeaderNavigation.getLocation(LandmarkHeaderNavigation.this).navigationUrl);
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Visibility is settled after every measure pass and needs all four strings non-empty, so
        // a location that bind showed can still be hidden here, for example when navigationUrl is
        // empty.
        if (location == null
                || TextUtils.isEmpty(location.navigationText)
                || TextUtils.isEmpty(location.title)
                || TextUtils.isEmpty(location.navigationUrl)
                || TextUtils.isEmpty(location.positionUrl)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public static void reportClick(LandmarkHeaderNavigation navigation, TopExtension e, String position) {
        // Without an extension nothing is logged; the click handlers still open the URL
        // afterwards.
        if (e == null) {
            return;
        }
        // Event fields are the request id and POI id from the extension, the global id and session
        // token from SearchRequest, and the position code: "4" for the address entry, "5" for
        // navigation.
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", e.requestid);
        map.put("poiid", e.poiId);
        map.put("globalid", SearchRequest.getGlobalId());
        map.put("stid", SearchRequest.getSessionToken());
        map.put("position", position);

        StatisticsUtils.mgeClickEvent("b_j7h8kdpz", map);
    }

    public static void openUrl(LandmarkHeaderNavigation navigation, String url) {

        // Null or empty URLs are skipped; otherwise the URL is parsed, turned into an Intent by
        // UriUtils and started from this view's context.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = com.meituan.android.base.UriUtils.getIntent(Uri.parse(url));
            navigation.getContext().startActivity(intent);
        }
    }
}
