/*
 * Shows a full-screen area picker whose data arrives as a JSON list of AreasInfo in the launching
 * intent. onCreate builds the toolbar and search field, creates the AreaSelectorController and
 * hands it the parsed list; if the list is missing or empty the activity closes at once. A
 * point-of-interest search fragment is added under one shared tag either at start for the "waimai"
 * module types or when the search field is clicked, and the tag check keeps it from being added
 * twice. Most methods first offer the call to a PatchProxy redirect, and getSystemService calls
 * from the back button pass through an AspectJ advice that can serve some services from the
 * application context.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.GsonProvider;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.aspect.AspectInterceptor;
import com.sankuai.meituan.search.R;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchAreaSelectorActivity extends com.sankuai.android.spawn.base.BaseActivity {
    /**
     * Checked by every PatchProxy guard in this class; when PatchProxy reports support, the call
     * goes to accessDispatch and, where a return follows, the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by ajc$preClinit and used to build the join point in onOptionsItemSelected; it
     * stays null if the static initializer is redirected.
     */
    private static JoinPoint.StaticPart getSystemServiceJoinPoint = null;
    /**
     * Created in onCreate before setupSelectorData runs, because setupSelectorData reads its
     * selectorLayout.
     */
    private AreaSelectorController areaSelectorController;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "024783e7288299244ab62d8eacc2c029", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "024783e7288299244ab62d8eacc2c029", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    public SearchAreaSelectorActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9bfde3e072ae5dab4e71d077be5ebc4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9bfde3e072ae5dab4e71d077be5ebc4", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the requested service through the application context when the call's target is not
     * an Application and the name is "connectivity" or "wifi", and null if that lookup throws.
     * Every other case calls getSystemServiceOriginal and turns any Throwable into null. From
     * onOptionsItemSelected the target is this activity and the name is "input_method", so the
     * call goes straight to the original lookup.
     */
    private static final Object getSystemServiceAdvice(SearchAreaSelectorActivity searchAreaSelectorActivity, SearchAreaSelectorActivity target, String serviceName, JoinPoint joinPoint, AspectInterceptor aspectInterceptor, ProceedingJoinPoint proceedingJoinPoint) {
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String requestedService = (String) args[0];
                // Connectivity and Wi-Fi services are taken from the application context
                if (TextUtils.equals(requestedService, "connectivity") || TextUtils.equals(requestedService, "wifi")) {
                    try {
                        Context context = (Context) proceedingJoinPoint.getTarget();
                        if (context != null && context.getApplicationContext() != null) {
                            return context.getApplicationContext().getSystemService(requestedService);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        try {
            return getSystemServiceOriginal(searchAreaSelectorActivity, target, serviceName, proceedingJoinPoint);
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "f7a1b1b60466981ee5fbb8164732b9e3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "f7a1b1b60466981ee5fbb8164732b9e3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.search_selector_area_activity_layout);
        initActionBar();
        // Read before setup but only used once the data has loaded.
        String stringExtra = getIntent().getStringExtra("search_module_type");
        this.areaSelectorController = new AreaSelectorController(this);
        // finish() also plays the exit transition, so a launch without usable data closes with the
        // same animation as a normal exit.
        if (!setupSelectorData()) {
            finish();
        } else if (TextUtils.equals(stringExtra, "waimai") || TextUtils.equals(stringExtra, "waimai_default")) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // A fragment restored under this tag after recreation is found here, which stops a
            // second copy being added.
            if (supportFragmentManager.findFragmentByTag("search_selector_poi_fragment_tag") == null) {
                ((MtEditTextWithClearButton) findViewById(R.id.search_edit)).setCursorVisible(true);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.search_selector_area_container, SearchLocatePoiFragment.newInstance(), "search_selector_poi_fragment_tag");
                // Commits even when the activity state is already saved, without throwing.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Adds the same search fragment as the waimai branch of onCreate and then logs a click
     * statistic. The event is sent only when the fragment was absent, so repeated taps after the
     * first add neither add a fragment nor log again.
     */
    public static void onSearchClick(SearchAreaSelectorActivity searchAreaSelectorActivity, MtEditTextWithClearButton mtEditTextWithClearButton, View view) {
        if (PatchProxy.isSupport(new Object[]{mtEditTextWithClearButton, view}, searchAreaSelectorActivity, changeQuickRedirect, false, "be7731ae79573d355d9d8a131dabc151", 4611686018427387904L, new Class[]{MtEditTextWithClearButton.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mtEditTextWithClearButton, view}, searchAreaSelectorActivity, changeQuickRedirect, false, "be7731ae79573d355d9d8a131dabc151", new Class[]{MtEditTextWithClearButton.class, View.class}, Void.TYPE);
            return;
        }
        FragmentManager supportFragmentManager = searchAreaSelectorActivity.getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag("search_selector_poi_fragment_tag") == null) {
            mtEditTextWithClearButton.setCursorVisible(true);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.search_selector_area_container, SearchLocatePoiFragment.newInstance(), "search_selector_poi_fragment_tag");
            transaction.commitAllowingStateLoss();
            HashMap hashMap = new HashMap();
            hashMap.put("filter", searchAreaSelectorActivity.getString(R.string.search_selector_area_search_edittext_click_statistic));
            StatisticsUtils.mgeClickEvent("b_5ct9utct", hashMap);
        }
    }

    /**
     * Returns false when the extra is missing or empty, cannot be parsed or yields no items.
     * Otherwise it gives the list to the controller's layout with result and alphabet listeners
     * and returns true.
     */
    private boolean setupSelectorData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76b7c29fc9134898cbefcab60341f8a8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76b7c29fc9134898cbefcab60341f8a8", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The extra is fetched as a Serializable and cast to String, so a value of another type
        // would throw a ClassCastException here.
        String parametersJson = (String) getIntent().getSerializableExtra("search_selector_for_parameters");
        if (TextUtils.isEmpty(parametersJson)) {
            return false;
        }
        List list = null;
        try {
            // Expects a JSON array of AreasInfo objects; a parse failure is swallowed below,
            // leaving list null before the emptiness check.
            list = (List) GsonProvider.gson.fromJson(parametersJson, new TypeToken<List<AreasInfo>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (CollectionUtils2.isEmpty(list)) {
            return false;
        }
        AreaSelectorController areaSelectorController = this.areaSelectorController;
        // The controller's own PatchProxy check runs here, before the data is set on its layout.
        if (PatchProxy.isSupport(new Object[]{list}, areaSelectorController, AreaSelectorController.changeQuickRedirect, false, "face6ce80fb6126077f9d6ce98eb5eba", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, areaSelectorController, AreaSelectorController.changeQuickRedirect, false, "face6ce80fb6126077f9d6ce98eb5eba", new Class[]{List.class}, Void.TYPE);
        } else {
            // The three dp sizes are converted to pixels for the current screen before being
            // passed to the layout.
            areaSelectorController.selectorLayout.setData(list, new AreaSelectorResultListener(areaSelectorController), new AreaAlphabetListener(areaSelectorController), BaseConfig.dp2px(98), BaseConfig.dp2px(94), BaseConfig.dp2px(123));
            // The layout is shown only once data has been set.
            areaSelectorController.selectorLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "3cb0cb6ac3b2f92a5bc3848c8e17a90b", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "3cb0cb6ac3b2f92a5bc3848c8e17a90b", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home item is the toolbar's back arrow; the keyboard is hidden first so it does not
        // stay open over the next screen.
        if (menuItem.getItemId() == android.R.id.home) {
            JoinPoint joinPoint = Factory.makeJP(getSystemServiceJoinPoint, this, this, "input_method");
            // Goes through the advice rather than calling getSystemService directly; the join
            // point carries this activity as target and "input_method" as its only argument.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemServiceAdvice(this, this, "input_method", joinPoint, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) joinPoint);
            View currentFocus = getCurrentFocus();
            if (inputMethodManager != null && currentFocus != null) {
                // Flag 2 is HIDE_NOT_ALWAYS, which leaves the keyboard up if the user opened it
                // explicitly.
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
            finish();
        }
        // Still defers to the superclass after finishing and returns its result for every item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a657348ed2b997c524d1d57efdbeb477", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a657348ed2b997c524d1d57efdbeb477", new Class[0], Void.TYPE);
            return;
        }
        // The transition is requested after super.finish() so that it applies to this activity's
        // exit.
        super.finish();
        Transformer.activity_overridePendingTransition(this, android.R.anim.fade_in, R.anim.search_push_bottom_out);
    }

    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe48dd36400b8979bf04f1004000c218", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe48dd36400b8979bf04f1004000c218", new Class[0], Void.TYPE);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        TextView textView = (TextView) findViewById(R.id.search);
        // The label gets text and colour even though it is hidden below.
        textView.setText(R.string.search_selector_area_search_text_cancel);
        textView.setTextColor(getResources().getColor(R.color.search_meituan_green));
        // The label keeps its space in the toolbar but is not shown.
        textView.setVisibility(View.INVISIBLE);
        MtEditTextWithClearButton mtEditTextWithClearButton = (MtEditTextWithClearButton) findViewById(R.id.search_edit);
        Drawable drawable = getResources().getDrawable(R.drawable.search_selector_fragment_location);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws the icon at whatever bounds it already has.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mtEditTextWithClearButton.setCompoundDrawables(drawable, null, null, null);
        mtEditTextWithClearButton.setCursorVisible(false);
        mtEditTextWithClearButton.setHint(R.string.search_selector_area_search_layout_hint);
        mtEditTextWithClearButton.setClearButton(R.drawable.search_ic_delete);
        // Clicks on the field are handled by a listener built for this activity and this field.
        mtEditTextWithClearButton.setOnClickListener(SearchAreaSelectorClickListener.createListener(this, mtEditTextWithClearButton));
        // The toolbar must be installed before getSupportActionBar is called, or that call returns
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.search_selector_activity_back);
    }

    /**
     * Runs from the static initializer unless it is redirected. It builds the static part
     * describing a public getSystemService(String) call on this class returning Object.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchAreaSelectorActivity.java", SearchAreaSelectorActivity.class);
        getSystemServiceJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getSystemService", "com.sankuai.meituan.search.result.selector.area.SearchAreaSelectorActivity", "java.lang.String", "name", "", "java.lang.Object"), 94);
    }

    /**
     * Calls getSystemService on the target directly, without passing through the advice again.
     */
    private static final Object getSystemServiceOriginal(SearchAreaSelectorActivity searchAreaSelectorActivity, SearchAreaSelectorActivity target, String serviceName, JoinPoint joinPoint) {
        return target.getSystemService(serviceName);
    }
}
