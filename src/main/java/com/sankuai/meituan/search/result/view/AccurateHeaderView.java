/*
 * Shows the accurate-result header of a search list. The constructor inflates the layout, binds
 * the child views and registers an exposure callback on a VisibleLoader, so a POI view event is
 * sent when the loader delivers a result. setHeaderImage loads the extension image with Picasso
 * into the foreground and puts a blurred copy in the background; if loading fails, it falls back
 * to a blurred default drawable. The static helpers let the listener and callback classes reach
 * private views and fields, and they send view and click tracking events plus the search
 * statistics tag.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.util.EventTracker;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.squareup.picasso.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class AccurateHeaderView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The callback registered under "AccurateHeaderBlock_poi" casts the loader's result to
     * AccurateExtension and reports its exposure.
     */
    public VisibleLoader<AccurateExtension> headerBlock;
    private Picasso picasso;
    public FrameLayout frameLayout;
    private ImageView backgroundView;
    private ImageView imageView;
    public TextView titleView;
    public RatingBar ratingBar;
    public TextView avgScoreView;
    public TextView refInfoBView;
    public TextView refInfoCView;
    public AddressView addressView;
    public DetailHolderView detailHolder;
    public FoodAccurateActionHolderView actionHolder;
    public TextView nearTitleView;

    /**
     * No code in this class assigns it. AccurateHeaderClickListener reads it through
     * getFoodExtension on every click.
     */
    public FoodAccurateExtension foodExtension;

    public AccurateHeaderView(Context context) {
        this(context, null);
    }

    public AccurateHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public AccurateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Inflating with this view as root attaches the layout's children directly to it, so every
        // findViewById call below has to come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.search_result_list_header_accurate, this);
        setBackgroundColor(Color.WHITE);

        picasso = PicassoHolder.getInstance();
        headerBlock = new VisibleLoader<AccurateExtension>(this);
        headerBlock.registerCallback("AccurateHeaderBlock_poi", HeaderExposureCallback.create(this));

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        backgroundView = (ImageView) findViewById(R.id.background);
        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        avgScoreView = (TextView) findViewById(R.id.avg_score);
        refInfoBView = (TextView) findViewById(R.id.refInfoB);
        refInfoCView = (TextView) findViewById(R.id.refInfoC);
        addressView = (AddressView) findViewById(R.id.address_view);
        detailHolder = (DetailHolderView) findViewById(R.id.bussiness_holder);
        actionHolder = (FoodAccurateActionHolderView) findViewById(R.id.action_holder);
        nearTitleView = (TextView) findViewById(R.id.near_title);
    }

    public void setHeaderImage(AccurateExtension extension) {
        // The placeholder shows the default image while the request runs, and noFade skips the
        // cross-fade. Both listener callbacks return false; the only extra step on failure is
        // posting the blurred default background.
        picasso.load(ImageUrlUtils.formatUrl(extension.imageUrl)).asBitmap().placeholder(R.drawable.deallist_default_image).noFade().listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {
                loadDefaultImage(AccurateHeaderView.this);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(imageView, new BitmapImageViewTarget() {
            @Override
            public void setResource(Bitmap bitmap) {
                // The loaded bitmap is set on the foreground, and BitmapUtils.blur gets the
                // background view and the same bitmap. If blur returns null, the background keeps
                // whatever it showed before.
                super.setResource(bitmap);
                getImage(AccurateHeaderView.this).setImageBitmap(bitmap);
                Bitmap blurred = BitmapUtils.blur(getBackgroundImage(AccurateHeaderView.this), bitmap);
                if (blurred != null) {
                    getBackgroundImage(AccurateHeaderView.this).setImageBitmap(blurred);
                }
            }
        });
    }

    public static ImageView getImage(AccurateHeaderView v) {
        return v.imageView;
    }

    public static ImageView getBackgroundImage(AccurateHeaderView v) {
        return v.backgroundView;
    }

    public static void loadDefaultImage(final AccurateHeaderView v) {
        // The decode and blur are posted to the view's message queue so that the background is set
        // on the UI thread.
        v.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(v.getResources(), R.drawable.deallist_default_image);
                if (bitmap != null) {
                    Bitmap blurred = BitmapUtils.blur(getBackgroundImage(v), bitmap);
                    getBackgroundImage(v).setImageBitmap(blurred);
                    // The decoded source is recycled right after blurring, so it must not be used
                    // again after this line.
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Sends a view event for the header POI at fixed index 0, with the extension's id and trace,
     * attached to this view under the page key. A null extension sends nothing. reportPoiClick
     * builds the same map for the click event.
     */
    public static void reportPoiView(AccurateHeaderView v, AccurateExtension extension) {
        if (extension != null) {
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("type", "poi");
            values.put("index", 0);
            values.put("id", extension.id);
            values.put("trace", extension.trace);
            EventTracker.viewEvent("b_lwyjd3qf", values).attach(v, "c_h28bx5um").send();
        }
    }

    public static void reportPoiClick(AccurateHeaderView v, AccurateExtension extension) {
        if (extension != null) {
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("type", "poi");
            values.put("index", 0);
            values.put("id", extension.id);
            values.put("trace", extension.trace);
            EventTracker.clickEvent("b_m2sutjpz", values).attach(v, "c_h28bx5um").send();
        }
    }

    /**
     * Sets the "search" statistics tag, with the extension's trace under "E" and ctpoi under "F".
     * The extension is dereferenced directly, so it must be non-null.
     */
    public static void updateSearchTag(AccurateHeaderView v, AccurateExtension extension) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("A", "search");
        params.put("E", extension.trace);
        params.put("F", extension.ctpoi);
        Statistics.getChannel().updateTag("search", params);
    }

    public static FoodAccurateExtension getFoodExtension(AccurateHeaderView v) {
        return v.foodExtension;
    }

    /**
     * Starts the activity from the view's context; a null intent does nothing.
     */
    public static void openIntent(AccurateHeaderView v, Intent intent) {
        if (intent != null) {
            v.getContext().startActivity(intent);
        }
    }
}
