/*
 * Hosts the search home screen. On a fresh start, onCreate reads the launch Intent and either
 * shows a search fragment or, when the URI has a non-empty q keyword, forwards straight to
 * SearchResultActivity and finishes. An A/B strategy equal to "a" picks SearchFragmentV2; any
 * other value picks SearchFragment. Back presses go through an AspectJ join point: the advice
 * clears the framework FragmentManager's mStateSaved flag by reflection, then the body sets result
 * 1 and calls the superclass. Every method first offers the call to PatchProxy and skips its body
 * when a redirect takes it.
 */
package com.sankuai.meituan.search.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.meituan.android.base.ICityController;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.dynamiclayout.adapters.preload.PreloadManager;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.IdSourceSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseActivity;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.aspect.BackPressedAspect;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.result.SearchResultActivity;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;
import com.sankuai.meituan.search.utils.SearchUtils;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in preClinit and paired with the current instance on each onBackPressed.
     */
    private static JoinPoint.StaticPart onBackPressedJoinPoint;
    /**
     * Set at the start of onCreate, before the Intent is parsed, because both branches fall back
     * to its current city id.
     */
    public ICityController cityController;

    static {
        // If the static initializer is redirected, preClinit does not run and
        // onBackPressedJoinPoint stays null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "98a357459cb47f0eb66fb61f59c491db", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "98a357459cb47f0eb66fb61f59c491db", new Class[0], Void.TYPE);
        } else {
            preClinit();
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        onBackPressedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "com.sankuai.meituan.search.home.SearchActivity", "", "", "", "void"), 184);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c530e0b3fcd02189cbee2759a49b3e01", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c530e0b3fcd02189cbee2759a49b3e01", new Class[0], Void.TYPE);
            return;
        }
        // One join point object serves as both the JoinPoint and the ProceedingJoinPoint argument.
        // It is passed with the BackPressedAspect instance from aspectOf.
        JoinPoint joinPoint = Factory.makeJP(onBackPressedJoinPoint, this, this);
        onBackPressedAdvice(this, joinPoint, BackPressedAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Resets the framework fragment manager's saved-state flag, then runs the original back handling.
    private static final void onBackPressedAdvice(SearchActivity activity, JoinPoint joinPoint, BackPressedAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The flag is looked up on android.app.FragmentManagerImpl and set on the manager from
            // getFragmentManager, so it affects only the framework manager, not the support
            // manager used by showFragment.
            Field stateSavedField = Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mStateSaved");
            stateSavedField.setAccessible(true);
            stateSavedField.set(((FragmentActivity) proceedingJoinPoint.getThis()).getFragmentManager(), false);
        } catch (Throwable e) {
            // Best effort; failures are ignored.
        }
        proceedingJoinPoint.getArgs();
        // The body runs after the reset attempt whether or not the reflection succeeded, so the
        // back press is always carried through.
        onBackPressedBody(activity, proceedingJoinPoint);
    }

    public SearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2091a3512f503b0bad91e61d4ee21450", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2091a3512f503b0bad91e61d4ee21450", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8e3388ffc75e4487bcdf023e8ef8915d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8e3388ffc75e4487bcdf023e8ef8915d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.cityController = CityControllerSingleton.getInstance();
        setContentView(R.layout.activity_base_fragment);
        // Arguments are built only on a fresh start that has an Intent. When bundle is non-null,
        // this method adds no fragment.
        if (bundle == null && getIntent() != null) {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // A URI whose path starts with /search/home takes the deep-link branch, which reads
            // from query parameters. Every other Intent, including one with no data, takes the
            // extras branch below.
            if (data != null && data.getPath() != null && data.getPath().startsWith("/search/home")) {
                if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "432d6ed18e0735928bb243fbcc6483ce", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "432d6ed18e0735928bb243fbcc6483ce", new Class[]{Intent.class}, Void.TYPE);
                } else {
                    Uri uri = intent.getData();
                    String extSrcInfo = intent.getStringExtra("extSrcInfo");
                    if (uri != null) {
                        // The second ParseUtils argument is the fallback: entrance 0, the
                        // controller's current city, and category -1. For example,
                        // entrance=3&cityID=10&categoryID=7 stores search_from 3, search_cityid 10
                        // and search_cate 7.
                        int entrance = ParseUtils.parseInt(uri.getQueryParameter("entrance"), 0);
                        long cityId = ParseUtils.parseLong(uri.getQueryParameter("cityID"), this.cityController.getCityId());
                        long categoryId = ParseUtils.parseLong(uri.getQueryParameter("categoryID"), -1L);
                        // getQueryParameter returns null for an absent name, so these three
                        // strings may be stored as null.
                        String categoryName = uri.getQueryParameter("categoryName");
                        String searchId = uri.getQueryParameter("searchId");
                        String suggestionWord = uri.getQueryParameter("suggestionWord");
                        Bundle args = new Bundle();
                        args.putInt("search_from", entrance);
                        args.putLong("search_cate", categoryId);
                        args.putLong("search_cityid", cityId);
                        args.putString("search_id", searchId);
                        args.putString("extSrcInfo", extSrcInfo);
                        args.putString("category_name", categoryName);
                        args.putString("search_key", suggestionWord);
                        // Only a strategy exactly equal to "a" selects SearchFragmentV2. Anything
                        // else, including null, selects SearchFragment, because TextUtils.equals
                        // accepts null.
                        boolean useV2 = TextUtils.equals("a", SearchUtils.getABTestStrategy(this, "ab_a_mtapphomepage_searchui"));
                        showFragment(R.id.content, useV2 ? SearchFragmentV2.newInstance(args) : SearchFragment.newInstance(args));
                    }
                }
            } else if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "7576c7bb7ccd18a7d9369b2350f48fa1", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "7576c7bb7ccd18a7d9369b2350f48fa1", new Class[]{Intent.class}, Void.TYPE);
            } else {
                Uri uri = intent.getData();
                String extSrcInfo = intent.getStringExtra("extSrcInfo");
                String searchId;
                // searchId is "" when there is no URI, but null when the URI lacks searchId. The q
                // branch treats both as empty, while the fragment branch stores them unchanged.
                if (uri == null) {
                    searchId = "";
                } else {
                    searchId = uri.getQueryParameter("searchId");
                }
                // A non-empty q skips the home screen: the keyword goes straight to the result
                // screen, and this activity finishes.
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("q"))) {
                    String keyword = uri.getQueryParameter("q");
                    Intent resultIntent = SearchResultActivity.createSearchResultIntent();
                    resultIntent.putExtra("search_key", keyword);
                    // With no searchId, a new one is generated from the shared id source via
                    // generateUniqueId and stored as its decimal string.
                    String resolvedSearchId = TextUtils.isEmpty(searchId) ? String.valueOf(SearchUtils.generateUniqueId(IdSourceSingleton.getInstance().getId())) : searchId;
                    // ste is parsed even when the parameter is absent, so SearchTrackKey.parse may
                    // receive null here.
                    resultIntent.putExtra("ste", SearchTrackKey.parse(uri.getQueryParameter("ste")));
                    // Set to true because finish is called right after the result screen starts.
                    resultIntent.putExtra("home_finished", true);
                    resultIntent.putExtra("search_id", resolvedSearchId);
                    resultIntent.putExtra("extSrcInfo", extSrcInfo);
                    startActivity(resultIntent);
                    finish();
                } else {
                    // Values come from extras: city falls back to the current city and category to
                    // -1. A non-empty cateId query parameter overrides the category extra; for
                    // example, extra search_cate 5 with ?cateId=9 gives 9, and without cateId it
                    // stays 5.
                    long cityId = intent.getLongExtra("search_cityid", this.cityController.getCityId());
                    long defaultCategoryId = intent.getLongExtra("search_cate", -1L);
                    String categoryName = intent.getStringExtra("category_name");
                    long categoryId = (uri == null || TextUtils.isEmpty(uri.getQueryParameter("cateId"))) ? defaultCategoryId : ParseUtils.parseLong(uri.getQueryParameter("cateId"), -1L);
                    Bundle args = new Bundle();
                    // The raw search_from extra, or -1 when absent, is mapped through
                    // SearchKeyBuilder.getActionFrom before it is stored.
                    args.putInt("search_from", SearchKeyBuilder.getActionFrom(intent.getIntExtra("search_from", -1)));
                    args.putLong("search_cate", categoryId);
                    args.putLong("search_cityid", cityId);
                    args.putString("category_name", categoryName);
                    args.putString("search_key", intent.getStringExtra("search_key"));
                    // Unlike the q branch, ste is added here only when the parameter is present
                    // and non-empty.
                    if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("ste"))) {
                        args.putParcelable("ste", SearchTrackKey.parse(uri.getQueryParameter("ste")));
                    }
                    args.putString("search_id", searchId);
                    args.putString("extSrcInfo", extSrcInfo);
                    boolean useV2 = TextUtils.equals("a", SearchUtils.getABTestStrategy(this, "ab_a_mtapphomepage_searchui"));
                    showFragment(R.id.content, useV2 ? SearchFragmentV2.newInstance(args) : SearchFragment.newInstance(args));
                }
            }
        }
        // Runs on every onCreate that reaches the body, including recreation and the path that has
        // just called finish.
        PreloadManager.getInstance(this).preload("search");
    }

    /**
     * Adds rather than replaces, so two calls on one container stack both fragments; onCreate
     * calls it at most once, and only when bundle is null. The transaction is not put on the back
     * stack.
     */
    public final void showFragment(int containerId, Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{new Integer(containerId), fragment}, this, changeQuickRedirect, false, "e274c4d0ae7271e4258dac931d71317f", 4611686018427387904L, new Class[]{Integer.TYPE, Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(containerId), fragment}, this, changeQuickRedirect, false, "e274c4d0ae7271e4258dac931d71317f", new Class[]{Integer.TYPE, Fragment.class}, Void.TYPE);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, "b215cc49d08092e7903f46083ef82955", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, "b215cc49d08092e7903f46083ef82955", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // For key code 4, the press is handled by onBackPressed and reported as consumed. If that
        // throws an Exception, the exception is swallowed and the superclass handler runs instead.
        if (keyCode == 4) {
            try {
                onBackPressed();
                return true;
            } catch (Exception e) {
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "25206cf348357c68c1ab0c998a756180", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "25206cf348357c68c1ab0c998a756180", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // On the home item, the back-click event logged depends on the fragment in R.id.content:
        // the AnalyseUtils event for SearchFragment, b_rxVg8 for SearchFragmentV2, and nothing
        // otherwise. The superclass handles the item in every case.
        if (menuItem.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof SearchFragment) {
                AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_back_click), "1"});
            } else if (fragment instanceof SearchFragmentV2) {
                StatisticsUtils.mgeClickEvent("b_rxVg8", null);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The advice's proceed step: it sets result code 1, then reaches Activity's back handling
     * through superOnBackPressed, because a static method cannot call super.
     */
    private static final void onBackPressedBody(SearchActivity searchActivity, JoinPoint joinPoint) {
        searchActivity.setResult(1);
        searchActivity.superOnBackPressed();
    }

    /**
     * Calling onBackPressed directly here would re-enter the advice; super reaches the inherited
     * handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
