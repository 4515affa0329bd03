/*
 * Hosts a search result list and, on demand, a search home screen in the single container
 * R.id.content, and routes the launching intent's URI query and extras into the list's arguments.
 * onCreate and handleIntent put a fresh SearchResultFragment into the container, built from
 * buildArguments. restoreState hides that list and adds a home fragment over it, and reset and
 * popSearchHome remove the home fragment and show the list again. The shared field
 * currentFragmentTag records which of the two is in front, and popSearchHome acts only when it
 * names the home screen. Back and Up presses go through popSearchHome, or refresh the list and
 * finish.
 */
package com.sankuai.meituan.search.result;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.android.base.ICityController;
import com.meituan.android.base.common.util.net.NetworkService;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.NetworkServiceSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseActivity;
import com.sankuai.android.spawn.base.BaseFragment;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.SearchFragment;
import com.sankuai.meituan.search.home.SearchFragmentV2;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.interfaces.SearchCallback;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.utils.SearchUtils;

/**
 * Every method below starts with the same guard. When PatchProxy.isSupport accepts the call
 * through changeQuickRedirect, accessDispatch handles it and the method body is skipped.
 */
public class SearchResultActivity extends BaseActivity implements SearchCallback {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class, including the
     * static initializer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String searchResultUri;
    /**
     * The two tags name the fragments that share R.id.content, so findFragmentByTag can reach
     * either one when the other is in front.
     */
    private static String resultFragmentTag;
    private static String searchHomeFragmentTag;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1aeba0847592d9c8bde24f82e3b497ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1aeba0847592d9c8bde24f82e3b497ef", new Class[0], Void.TYPE);
        } else {
            searchResultUri = "imeituan://www.meituan.com/search/result";
            resultFragmentTag = "fragment_tag_search_result_list";
            searchHomeFragmentTag = "fragment_tag_search_home";
        }
    }

    /**
     * Assigned in onCreate; buildArguments reads its own NetworkServiceSingleton instance instead
     * of this field.
     */
    private NetworkService serviceInstance;
    /**
     * Must be set before buildArguments runs, because the default city id comes from getCityId().
     */
    public ICityController cityController;
    /**
     * Holds either resultFragmentTag or searchHomeFragmentTag; popSearchHome uses it to decide
     * whether the home screen is showing.
     */
    private String currentFragmentTag;

    public SearchResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33614043cb24bf3b4c43ba16e4b2ec7c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33614043cb24bf3b4c43ba16e4b2ec7c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns a VIEW intent for searchResultUri with the DEFAULT category; callers add extras such
     * as search_key or search_cityid, which buildArguments reads.
     */
    public static Intent createSearchResultIntent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bd956e620ae5bf7d3ef6e2eacbe4e4e0", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bd956e620ae5bf7d3ef6e2eacbe4e4e0", new Class[0], Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(searchResultUri));
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff4b610bd84567c61f74fd3e506b1de0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff4b610bd84567c61f74fd3e506b1de0", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The singletons are fetched before buildArguments is called, since it calls
        // cityController.getCityId() at once.
        this.serviceInstance = NetworkServiceSingleton.getInstance();
        this.cityController = CityControllerSingleton.getInstance();
        setContentView(R.layout.activity_base_fragment);
        SearchResultFragment resultFragment = new SearchResultFragment();
        resultFragment.setArguments(buildArguments(getIntent()));
        // replace, not add, so the container starts with exactly this list, tagged for later
        // lookups by reset, popSearchHome and handleIntent.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, resultFragment, resultFragmentTag).commit();
        this.currentFragmentTag = resultFragmentTag;
    }

    // Builds the result fragment's arguments from the URI query and the intent extras; extras win over the URI.
    private Bundle buildArguments(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "0a2f0cc5b53501dfe5c5f14c7c4f3260", 4611686018427387904L, new Class[]{Intent.class}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "0a2f0cc5b53501dfe5c5f14c7c4f3260", new Class[]{Intent.class}, Bundle.class);
        }
        // A null intent yields this empty bundle.
        Bundle bundle = new Bundle();
        if (intent != null) {
            String keyword = null;
            int searchFrom = 0;
            // Defaults used when the URI lacks a parameter: entrance 0, the controller's current
            // city, and category -1.
            long cityId = this.cityController.getCityId();
            long cateId = -1;
            String cateName = null;
            String ste = null;
            String searchId = null;
            String extension = null;
            String srcInfo = intent.getStringExtra("extSrcInfo");
            Uri data = intent.getData();
            if (data != null) {
                keyword = data.getQueryParameter("q");
                // The second argument of each ParseUtils call is the fallback passed in for the
                // missing URI value.
                searchFrom = ParseUtils.parseInt(data.getQueryParameter("entrance"), 0);
                cityId = ParseUtils.parseLong(data.getQueryParameter("cityID"), this.cityController.getCityId());
                cateId = ParseUtils.parseLong(data.getQueryParameter("categoryID"), -1L);
                cateName = data.getQueryParameter("categoryName");
                ste = data.getQueryParameter("ste");
                searchId = data.getQueryParameter("searchId");
                extension = data.getQueryParameter("extention");
            }
            String key = intent.getStringExtra("search_key");
            // String fields prefer the extra only when it is non-empty; for example, search_key ""
            // with q=pizza gives "pizza".
            bundle.putString("key", !TextUtils.isEmpty(key) ? key : keyword);
            bundle.putInt("search_from", intent.getIntExtra("search_from", searchFrom));
            // Numeric extras use the URI value as their default, so a present extra always wins:
            // cityID=10 in the URI with search_cityid=20 gives 20, and neither gives the
            // controller's city.
            bundle.putLong("search_cityid", intent.getLongExtra("search_cityid", cityId));
            bundle.putLong("search_cate", intent.getLongExtra("search_cate", cateId));
            String intentCateName = intent.getStringExtra("category_name");
            bundle.putString("category_name", !TextUtils.isEmpty(intentCateName) ? intentCateName : cateName);
            // This parsed value is overwritten later if the intent carries a "ste" extra.
            bundle.putParcelable("ste", SearchTrackKey.parse(ste));
            bundle.putString("extention", extension);
            // Without a search_source extra the value is 8; the URI is not consulted for it.
            bundle.putInt("search_source", intent.getIntExtra("search_source", 8));
            // Unlike the fields above, the URI's searchId wins over the search_id extra; an id
            // generated from the NetworkService seed is the last resort.
            if (TextUtils.isEmpty(searchId)) {
                searchId = intent.getStringExtra("search_id");
            }
            if (TextUtils.isEmpty(searchId)) {
                searchId = String.valueOf(SearchUtils.generateUniqueId(NetworkServiceSingleton.getInstance().getIdSeed()));
            }
            if (!TextUtils.isEmpty(searchId)) {
                bundle.putString("search_id", searchId);
            }
            bundle.putString("extSrcInfo", srcInfo);
            bundle.putBoolean("is_not_movie", intent.getBooleanExtra("is_not_movie", false));
            // These optional extras are copied only when present, so the fragment can tell an
            // absent value from a default one.
            if (intent.hasExtra("sug_gid")) {
                bundle.putString("sug_gid", intent.getStringExtra("sug_gid"));
            }
            if (intent.hasExtra("hot_word_global_id")) {
                bundle.putString("hot_word_global_id", intent.getStringExtra("hot_word_global_id"));
            }
            if (intent.hasExtra("extra_global_id")) {
                bundle.putString("extra_global_id", intent.getStringExtra("extra_global_id"));
            }
            if (intent.hasExtra("ste")) {
                // Overrides the ste parsed from the URI query.
                bundle.putParcelable("ste", intent.getParcelableExtra("ste"));
            }
            if (intent.hasExtra("home_finished")) {
                bundle.putBoolean("home_finished", intent.getBooleanExtra("home_finished", false));
            }
            if (intent.hasExtra("landmarkPoiId")) {
                bundle.putInt("landmarkPoiId", intent.getIntExtra("landmarkPoiId", 0));
            }
            if (intent.hasExtra("landMarkLocation")) {
                bundle.putString("landMarkLocation", intent.getStringExtra("landMarkLocation"));
            }
            if (intent.hasExtra("landMarkName")) {
                bundle.putString("landMarkName", intent.getStringExtra("landMarkName"));
            }
            // Put even when absent, so template_id may be null in the bundle.
            bundle.putString("template_id", intent.getStringExtra("template_id"));
            // Applied last, so any key in search_extra replaces the value set above; a "key" entry
            // there, for example, replaces the keyword.
            Bundle extra = intent.getBundleExtra("search_extra");
            if (extra != null) {
                bundle.putAll(extra);
            }
        }
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "e953c40a23459848ce182a45ff68556a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "e953c40a23459848ce182a45ff68556a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment currently found in R.id.content, unless the activity
        // is already finishing.
        if (!isFinishing()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e8f74bc9a29d84b600106141cd4c3f2b", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e8f74bc9a29d84b600106141cd4c3f2b", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            // On either home screen variant, the click is logged, then popSearchHome tries to
            // return to the list; if it returns false, the default Up handling runs.
            if (fragment instanceof SearchFragment) {
                AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_home), getString(R.string.search_ga_action_back_click), "1"});
                if (!popSearchHome()) {
                    return super.onOptionsItemSelected(item);
                }
            } else if (fragment instanceof SearchFragmentV2) {
                StatisticsUtils.mgeClickEvent("b_rxVg8", null);
                if (!popSearchHome()) {
                    return super.onOptionsItemSelected(item);
                }
            } else if (fragment instanceof SearchResultFragment) {
                ((ResultRefreshListener) fragment).onRefresh();
                finish();
            } else {
                return super.onOptionsItemSelected(item);
            }
            // Returning true marks the Up press as consumed.
            return true;
        }
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "8f3d00193206ce83c97836d8901a8c71", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "8f3d00193206ce83c97836d8901a8c71", new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(resultFragmentTag);
            // The instanceof test also rules out null, so the first check adds nothing.
            if (oldFragment != null && (oldFragment instanceof SearchResultFragment)) {
                ((SearchResultFragment) oldFragment).needsRefresh = true;
            }
            // The replace clears the container, including any home fragment added over the list,
            // so the tag goes back to the list.
            SearchResultFragment resultFragment = new SearchResultFragment();
            resultFragment.setArguments(buildArguments(intent));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, resultFragment, resultFragmentTag).commit();
            this.currentFragmentTag = resultFragmentTag;
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "318184015b7cf48a318fb5a01d6db84c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "318184015b7cf48a318fb5a01d6db84c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment rlFragment = supportFragmentManager.findFragmentByTag(resultFragmentTag);
        if (rlFragment != null) {
            transaction.hide(rlFragment);
        }
        // Strategy "a" picks SearchFragmentV2; any other result, null included, picks
        // SearchFragment. Both receive savedInstanceState.
        BaseFragment sFragment = TextUtils.equals("a", SearchUtils.getABTestStrategy(this, "ab_a_mtapphomepage_searchui")) ? SearchFragmentV2.newInstance(savedInstanceState) : SearchFragment.newInstance(savedInstanceState);
        transaction.add(R.id.content, sFragment, searchHomeFragmentTag).commit();
        this.currentFragmentTag = searchHomeFragmentTag;
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b0a9d3915759e5ee6d41b158b93e03d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b0a9d3915759e5ee6d41b158b93e03d", new Class[0], Void.TYPE);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment sFragment = supportFragmentManager.findFragmentByTag(searchHomeFragmentTag);
        if (sFragment != null) {
            transaction.remove(sFragment);
        }
        Fragment rlFragment = supportFragmentManager.findFragmentByTag(resultFragmentTag);
        if (rlFragment != null) {
            transaction.show(rlFragment);
            this.currentFragmentTag = resultFragmentTag;
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "744820eb2c58d200572b5a87f7b2d97a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "744820eb2c58d200572b5a87f7b2d97a", new Class[0], Void.TYPE);
            return;
        }
        // The checks follow the fragment that findFragmentById reports for the container, which
        // after restoreState is the home screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (!(fragment instanceof SearchFragment) && !(fragment instanceof SearchFragmentV2)) {
            // The result list leaves through onRefresh and then finish, bypassing the default back
            // handling.
            if (fragment instanceof ResultRefreshListener) {
                ((ResultRefreshListener) fragment).onRefresh();
                finish();
                return;
            }
        } else if (popSearchHome()) {
            return;
        }
        // Any exception from the default back handling ends the activity through finish instead.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    // Hides the search home and shows the result list again; returns whether it did so.
    private boolean popSearchHome() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b4371a20201dc9c54ba148a5b926f0c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b4371a20201dc9c54ba148a5b926f0c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The result depends on the tag, not on the fragment currently in the container, so the
        // tag must stay in step with every transaction above.
        if (searchHomeFragmentTag.equals(this.currentFragmentTag)) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment resultFragment = supportFragmentManager.findFragmentByTag(resultFragmentTag);
            Fragment fragment = supportFragmentManager.findFragmentByTag(searchHomeFragmentTag);
            // Without a list fragment nothing is committed and false is returned, so callers fall
            // back to the default back or Up handling and leave the home screen as it is.
            if (resultFragment != null) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                transaction.show(resultFragment);
                transaction.commit();
                this.currentFragmentTag = resultFragmentTag;
                return true;
            }
        }
        return false;
    }
}
