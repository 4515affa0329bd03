/*
 * Shows a search-result header row with an address entry and a navigation entry for one
 * LocationAbstract, and hides itself when the location is missing or fails
 * LocationAbstract.isNavigationValid. Construction inflates the layout and registers a
 * VisibleLoader callback under the "address" key. bind then fills in text and icons, installs
 * click listeners and hands the location to the loader under that same key; the callback it
 * registered sends an exposure event. A tap opens the location's URL as an Intent and sends a
 * click event tagged "address" or "routine". The trace passed to bind is kept in a field so the
 * exposure callback, which fires later, can read it through getTrace.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.util.EventTracker;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.LocationAbstract;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class AddressView extends LinearLayout {
    /**
     * Every method first asks PatchProxy whether a replacement is registered against this field.
     * If one is, it dispatches there and skips its own body, so for the constructors init is then
     * not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init with this view and keyed by TYPE; bind passes each bound location to
     * loadIfVisible under the same key.
     */
    private VisibleLoader<LocationAbstract> dispatcher;

    private ImageView addressIcon;

    private TextView addressText;

    private ViewGroup addressContainer;

    private ImageView navigationIcon;

    private TextView navigationText;

    private ViewGroup navigationContainer;

    /**
     * Shared instance from PicassoHolder, handed to ImageUrlUtils for both icons.
     */
    private Picasso picasso;
    /**
     * Overwritten on every bind, even when the row ends up hidden, so getTrace always returns the
     * most recent value.
     */
    private Object trace;

    public AddressView(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bb3dd7c1b68596dd52768aca49680733", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bb3dd7c1b68596dd52768aca49680733", new Class[]{Context.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    public AddressView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "eeed6ac2e7fa156598d241877677654b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "eeed6ac2e7fa156598d241877677654b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            init(context);
        }
    }

    public AddressView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a8bfe5ce471dcd9d210ae4e777ebbf78", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a8bfe5ce471dcd9d210ae4e777ebbf78", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            init(context);
        }
    }

    /**
     * Inflates the layout with this view as its root, so the findViewById lookups below resolve
     * children of that layout; run before the inflate, they would return null.
     */
    private void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4d1654f73d8a0d1f81af5108fdef2767", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4d1654f73d8a0d1f81af5108fdef2767", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.search_result_list_header_address, this);
        picasso = PicassoHolder.getInstance();
        addressContainer = (ViewGroup) findViewById(R.id.address);
        addressText = (TextView) findViewById(R.id.detail_address);
        addressIcon = (ImageView) findViewById(R.id.detail_address_icon);
        navigationContainer = (ViewGroup) findViewById(R.id.navigation);
        navigationIcon = (ImageView) findViewById(R.id.navigationIcon);
        navigationText = (TextView) findViewById(R.id.navigationText);
        dispatcher = new VisibleLoader<>(this); //用于address模块的曝光坚听
        // The callback reads the trace through getTrace at the moment it fires rather than
        // capturing it here, because init runs before any bind has supplied a trace.
        dispatcher.registerCallback(TYPE, new VisibleLoader.LoadCallback() {
            @Override
            public final void onResult(final Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "28da14ed4dd3b386c11ce949a4e201e9", 4611686018427387904L, new Class[]{LocationAbstract.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "28da14ed4dd3b386c11ce949a4e201e9", new Class[]{LocationAbstract.class}, Void.TYPE);
                    return;
                }
                // bind passes a LocationAbstract for this key, which is what makes the cast hold.
                LocationAbstract locationAbstract = (LocationAbstract) data;
                // Despite its name, reportTitleClick sends an exposure event, not a click.
                reportTitleClick(AddressView.this, locationAbstract, getTrace(AddressView.this));
            }
        });
    }

    /**
     * Key shared by registerCallback and loadIfVisible; it is also the "position" value reported
     * for taps on the address row.
     */
    private static final String TYPE = "address";

    /**
     * May be called again for a new location. Each call that passes the validity check replaces
     * both click listeners, and those listeners capture this call's location and trace instead of
     * reading the fields.
     */
    public final void bind(final LocationAbstract location,final Object trace) {
        if (PatchProxy.isSupport(new Object[]{location, trace}, this, changeQuickRedirect, false, "60a49ac386fcbe6b10f52470761e0a9f", 4611686018427387904L, new Class[]{LocationAbstract.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, trace}, this, changeQuickRedirect, false, "60a49ac386fcbe6b10f52470761e0a9f", new Class[]{LocationAbstract.class, Object.class}, Void.TYPE);
            return;
        }
        this.trace = trace;
        // A null location, or one rejected by isNavigationValid, hides the whole row and returns
        // before listeners or loading are set up. Listeners from an earlier bind therefore stay
        // attached to the hidden views.
        if (location == null || !LocationAbstract.isNavigationValid(location)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        addressText.setText(location.title);
        navigationText.setText(location.navigationText);
        // The navigation icon gets search_ic_address and the address icon gets search_ic_location
        // as the drawable resource passed with each URL.
        ImageUrlUtils.loadImage(getContext(), picasso, location.navigationIcon,
                R.drawable.search_ic_address, navigationIcon);
        ImageUrlUtils.loadImage(getContext(), picasso, location.icon,
                R.drawable.search_ic_location, addressIcon);
        addressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "06f6d6ef42e7dabb83c911c26443592f", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "06f6d6ef42e7dabb83c911c26443592f", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // An empty or null positionUrl makes the tap do nothing, including sending no
                // click event. Otherwise the URL is opened first and the event is sent after it.
                if (!TextUtils.isEmpty(location.positionUrl)) {
                    openUrl(AddressView.this, location.positionUrl);
                    reportPositionClick(AddressView.this, location, trace, TYPE);
                }
            }
        });
        navigationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a887cacb76728db52efb9f8fbcf49eb0", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a887cacb76728db52efb9f8fbcf49eb0", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Same guard for navigationUrl. Here the event's position field is "routine",
                // versus "address" for the address row.
                if (!TextUtils.isEmpty(location.navigationUrl)) {
                    openUrl(AddressView.this, location.navigationUrl);
                    reportPositionClick(AddressView.this, location, trace, "routine");
                }
            }
        });
        // Issued last, after the row is made visible and filled in; the loader receives the
        // location and this view under TYPE.
        dispatcher.loadIfVisible(location, this, TYPE);
    }

    /**
     * Static helper that takes the view explicitly. It parses the string with Uri.parse, builds an
     * Intent through IntentUtils.createIntent and starts it from the view's Context; a null or
     * empty URL does nothing.
     */
    public static void openUrl(final AddressView addressView,final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, addressView, changeQuickRedirect, false, "2d321dabf4181c68dba5311c3ecb756e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, addressView, changeQuickRedirect, false, "2d321dabf4181c68dba5311c3ecb756e", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = IntentUtils.createIntent(Uri.parse(url));
            addressView.getContext().startActivity(intent);
        }
    }

    /**
     * Sends an exposure event whose title is the location's title and whose trace is the given
     * object; each is replaced by an empty string when null. The event is attached to the given
     * view with the same second key that reportPositionClick uses.
     */
    public static void reportTitleClick(final AddressView addressView, final LocationAbstract location,final Object trace) {
        if (PatchProxy.isSupport(new Object[]{location, trace}, addressView, changeQuickRedirect, false, "911b4fe1f733510805ca04f61aefdf37", 4611686018427387904L, new Class[]{LocationAbstract.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, trace}, addressView, changeQuickRedirect, false, "911b4fe1f733510805ca04f61aefdf37", new Class[]{LocationAbstract.class, Object.class}, Void.TYPE);
            return;
        }
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("title", location == null ? "" : location.title);
        valLab.put("trace", trace == null ? "" : trace);
        EventTracker.exposure("b_6sv7vluq", valLab).attach(addressView, "c_h28bx5um").send();
    }

    /**
     * Builds the same payload as reportTitleClick, adds "position" set to type ("address" or
     * "routine" from bind's listeners), and sends it as a click event.
     */
    public static void reportPositionClick(final AddressView addressView, final LocationAbstract location,final Object trace,final String type) {
        if (PatchProxy.isSupport(new Object[]{location, trace, type}, addressView, changeQuickRedirect, false, "b12f0c5463e875a6717616401e0141b9", 4611686018427387904L, new Class[]{LocationAbstract.class, Object.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location, trace, type}, addressView, changeQuickRedirect, false, "b12f0c5463e875a6717616401e0141b9", new Class[]{LocationAbstract.class, Object.class, String.class}, Void.TYPE);
            return;
        }
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("title", location == null ? "" : location.title);
        valLab.put("position", type);
        valLab.put("trace", trace == null ? "" : trace);
        EventTracker.click("b_gfmmvlpi", valLab).attach(addressView, "c_h28bx5um").send();
    }

    /**
     * Static accessor used by the exposure callback; it returns null until the first bind.
     */
    public static Object getTrace(final AddressView addressView){
        return addressView.trace;
    }
}
