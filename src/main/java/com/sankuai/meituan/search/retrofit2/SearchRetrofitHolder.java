/*
 * Lazily built singleton that holds the Retrofit instance for overseas search and adds shared
 * parameters to request maps. getInstance builds it once, wiring in the shared call factory and
 * converter factory, and stores the application context. appendCommonParams then uses that context
 * to add common parameters.
 */
package com.sankuai.meituan.search.retrofit2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CommonParamUtils;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.Map;

public class SearchRetrofitHolder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set inside getInstance after the instance is created, so code reaching instance must allow
     * for this still being null.
     */
    private static Context appContext;
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance from another
     * thread.
     */
    private static volatile SearchRetrofitHolder instance;
    public Retrofit retrofit;

    public SearchRetrofitHolder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "ca2f8686d7dcdb751c1f969f3fd31d14", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "ca2f8686d7dcdb751c1f969f3fd31d14", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Both factories are shared singletons, so every Retrofit built here uses the same call
        // factory and Gson converter.
        this.retrofit = new Retrofit.Builder().baseUrl("https://overseas-api.example/api/").callFactory(CallFactoryProvider.getCallFactory(context)).addConverterFactory(ConverterFactoryProvider.getConverterFactory()).build();
    }

    public static SearchRetrofitHolder getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "058d243a125998771212f63f212667d7", 4611686018427387904L, new Class[]{Context.class}, SearchRetrofitHolder.class)) {
            return (SearchRetrofitHolder) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "058d243a125998771212f63f212667d7", new Class[]{Context.class}, SearchRetrofitHolder.class);
        }
        // Only the first call's context is used, both for the factories and for appContext;
        // contexts passed later are ignored.
        if (instance == null) {
            synchronized (SearchRetrofitHolder.class) {
                if (instance == null) {
                    instance = new SearchRetrofitHolder(context);
                    // Keeping the application context rather than the caller's context keeps an
                    // Activity from being held by this static field.
                    appContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the common parameters to param in place, overwriting entries with the same keys. It
     * does nothing if param is null, if no instance has been built yet, or if the common map is
     * null or empty.
     */
    public void appendCommonParams(Map<String, String> param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, quickRedirect, false, "73717ce1131a7cfdecfc0803eddd85db", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, quickRedirect, false, "73717ce1131a7cfdecfc0803eddd85db", new Class[]{Map.class}, Void.TYPE);
        } else if (param != null && appContext != null) {
            // Fetched anew on each call, so parameter values may change from one request to the
            // next.
            Map<String, String> commonMap = CommonParamUtils.getCommonParams(appContext);
            if (commonMap != null && !commonMap.isEmpty()) {
                param.putAll(commonMap);
            }
        }
    }
}
