/*
 * Shows one business summary row in a search result header (icon, title, count and subtitle) and
 * reports it to analytics. The constructor inflates the layout, looks up the child views and
 * registers a DetailItemCallback with a VisibleLoader. bind then stores the item and fills the
 * views. onAttachedToWindow asks the loader to load the stored item under the same key, which
 * routes it back to reportExposure. A tap on a bound item with a non-empty iUrl opens that link,
 * sends a click event and updates the search statistics tag, in that order.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.util.EventTracker;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * A vertical LinearLayout inflated from search_result_list_header_detail_item_layout.
 * VisibleLoader drives the exposure reports, and the listener set in bind handles clicks.
 */
public class DetailItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item last passed to bind, which onAttachedToWindow hands to the loader. It is null until
     * bind runs, so attaching before bind passes null.
     */
    FoodAccurateExtension.BusinessAbstract businessAbstract;
    TextView count;
    ImageView icon;
    /**
     * Created once per view in the three-argument constructor, where the exposure callback is
     * registered on it.
     */
    private VisibleLoader<FoodAccurateExtension.BusinessAbstract> loader;
    TextView subtitle;
    TextView title;

    /**
     * The separator inside the inflated layout; setDividerVisible is the only method here that
     * changes it.
     */
    private View divider;
    /**
     * The shared Picasso instance from PicassoHolder, which bind uses to load the icon.
     */
    Picasso picasso;

    /**
     * Chains to the two-argument constructor, so all setup runs before this constructor's own
     * redirect check.
     */
    public DetailItemView(Context context) {
        this(context, (AttributeSet) null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "42fab820479c940e26d51f200fc8cd3c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "42fab820479c940e26d51f200fc8cd3c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Chains to the three-argument constructor, which does all inflation and wiring.
     */
    public DetailItemView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, false, "2dd7ef88232a1e31b7c765aac475ac4c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, false, "2dd7ef88232a1e31b7c765aac475ac4c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public DetailItemView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(0)}, this, changeQuickRedirect, false, "c5f2980448865fb79d5e11a553e5b77c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(0)}, this, changeQuickRedirect, false, "c5f2980448865fb79d5e11a553e5b77c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A second redirect point covers the setup below. When either check dispatches, the
        // constructor returns before inflating, and the child views, picasso and loader stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bc9d79083af63df0ab90061de334ce4a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bc9d79083af63df0ab90061de334ce4a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // 1 is LinearLayout.VERTICAL, so the inflated children stack top to bottom.
        setOrientation(1);
        // Inflating with this view as root adds the layout's views as children, and the
        // findViewById lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_detail_item_layout, this);
        // The child lookups have their own redirect point. If it dispatches, the view fields are
        // not assigned here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "025fa12ab47a7824204ed5727941650c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "025fa12ab47a7824204ed5727941650c", new Class[0], Void.TYPE);
        } else {
            this.icon = (ImageView) findViewById(R.id.icon);
            this.title = (TextView) findViewById(R.id.title);
            this.count = (TextView) findViewById(R.id.count);
            this.subtitle = (TextView) findViewById(R.id.subtitle);
            this.divider = findViewById(R.id.divider);
        }
        this.picasso = PicassoHolder.getInstance();
        this.loader = new VisibleLoader<>(this);
        // The key "DetailItemView" must match the key passed to loadIfVisible in onAttachedToWindow, or the
        // callback is not paired with the bound item.
        this.loader.registerCallback("DetailItemView", DetailItemCallback.create(this));
    }

    /**
     * Builds an intent from the parsed URL through IntentUtils.createIntent and starts it with the
     * view's Context. A null or empty url does nothing.
     */
    public static void openUrl(DetailItemView detailItemView, String url) {
        if (PatchProxy.isSupport(new Object[]{url}, detailItemView, changeQuickRedirect, false, "b10d3008b6289abbcb58f2a6654ba9c4", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, detailItemView, changeQuickRedirect, false, "b10d3008b6289abbcb58f2a6654ba9c4", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            detailItemView.getContext().startActivity(IntentUtils.createIntent(Uri.parse(url)));
        }
    }

    /**
     * Sends a click event whose only parameter is the item's trace, tied to this view and a fixed
     * page id. The item must be non-null, because its trace is read directly.
     */
    public static void reportClick(DetailItemView detailItemView, FoodAccurateExtension.BusinessAbstract businessAbstract2) {
        if (PatchProxy.isSupport(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "3d0520ecedcc035309158b5008b132bd", 4611686018427387904L, new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "3d0520ecedcc035309158b5008b132bd", new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("trace", businessAbstract2.trace);
        EventTracker.clickEvent("b_wjbljy5k", hashMap).forView(detailItemView, "c_h28bx5um").send();
    }

    /**
     * Has the same shape as reportClick but sends a view event under its own event id.
     * DetailItemCallback calls it when the loader delivers the bound item.
     */
    public static void reportExposure(DetailItemView detailItemView, FoodAccurateExtension.BusinessAbstract businessAbstract2) {
        if (PatchProxy.isSupport(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "e793fc1d1550b39fd88ca1f184491000", 4611686018427387904L, new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "e793fc1d1550b39fd88ca1f184491000", new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("trace", businessAbstract2.trace);
        EventTracker.viewEvent("b_ln1k77jg", hashMap).forView(detailItemView, "c_h28bx5um").send();
    }

    /**
     * Gives the statistics channel a tag map under the "search" key: A is "search", E is the
     * item's trace and F is its stid.
     */
    public static void updateStatisticsTag(DetailItemView detailItemView, FoodAccurateExtension.BusinessAbstract businessAbstract2) {
        if (PatchProxy.isSupport(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "235fd304877c1213da8bad009cd6f0c3", 4611686018427387904L, new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessAbstract2}, detailItemView, changeQuickRedirect, false, "235fd304877c1213da8bad009cd6f0c3", new Class[]{FoodAccurateExtension.BusinessAbstract.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("A", "search");
        hashMap.put("E", businessAbstract2.trace);
        hashMap.put("F", businessAbstract2.stid);
        Statistics.getChannel().updateTag("search", hashMap);
    }

    /**
     * Shows the item's icon, title, count and subtitle, and opens its link on a tap. The item is
     * kept for the exposure report sent when the view is attached.
     */
    public void bind(final FoodAccurateExtension.BusinessAbstract businessAbstract) {
        this.businessAbstract = businessAbstract;
        // The count view shows the item's refInfoA. All four fields go through SearchResultViews
        // helpers rather than direct setters.
        SearchResultViews.loadImage(getContext(), this.picasso, this.icon, businessAbstract.iconUrl);
        SearchResultViews.setPlainText(this.title, businessAbstract.title);
        SearchResultViews.setPlainText(this.count, businessAbstract.refInfoA);
        SearchResultViews.setPlainText(this.subtitle, businessAbstract.subtitle);
        // The listener holds the view and the item it was created for. A later change to the
        // view's item does not affect it.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1573475a982d925893987542b4478ca7", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1573475a982d925893987542b4478ca7", new Class[]{View.class}, Void.TYPE);
                } else if (!TextUtils.isEmpty(businessAbstract.iUrl)) {
                    DetailItemView.openUrl(DetailItemView.this, businessAbstract.iUrl);
                    DetailItemView.reportClick(DetailItemView.this, businessAbstract);
                    DetailItemView.updateStatisticsTag(DetailItemView.this, businessAbstract);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "445224166cdf04e5a1c35ddd4eaa1f51", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "445224166cdf04e5a1c35ddd4eaa1f51", new Class[0], Void.TYPE);
            return;
        }
        // super runs first. Then the loader gets the stored item under the key registered in the
        // constructor, which is how an attach can lead to reportExposure through
        // DetailItemCallback.
        super.onAttachedToWindow();
        this.loader.loadIfVisible(this.businessAbstract, this, "DetailItemView");
    }

    public void setDividerVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "5ea8f69cd13aef6cc7d9c07f869a49b9", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "5ea8f69cd13aef6cc7d9c07f869a49b9", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // A hidden divider takes no layout space.
            this.divider.setVisibility(visible ? 0 : 8);
        }
    }
}
