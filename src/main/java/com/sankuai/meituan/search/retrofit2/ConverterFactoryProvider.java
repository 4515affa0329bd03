/*
 * Supplies one shared Retrofit converter factory whose Gson knows the search result models.
 * getConverterFactory builds it on first use, under a class lock, from getDataGson and caches it
 * for every later caller. getDataGson registers one adapter instance each for six model classes,
 * so responses of those types are parsed by the models' own code.
 */
package com.sankuai.meituan.search.retrofit2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterTips;
import com.sankuai.meituan.search.result.model.SearchResult;

public class ConverterFactoryProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once by getConverterFactory and reused afterwards, for example by SearchRetrofitHolder
     * when it builds its Retrofit.
     */
    private static Converter.Factory converterFactory;

    public ConverterFactoryProvider() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "536fd287d5baff781697ec5372b83fd7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "536fd287d5baff781697ec5372b83fd7", new Class[0], Void.TYPE);
        }
    }

    public static Converter.Factory getConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a26ccd8f950283d86bd000645ffc98b6", 4611686018427387904L, new Class[0], Converter.Factory.class)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a26ccd8f950283d86bd000645ffc98b6", new Class[0], Converter.Factory.class);
        } else if (converterFactory != null) {
            return converterFactory;
        } else {
            // The null check is repeated under the lock so that concurrent first calls build only
            // one factory and one Gson.
            synchronized (ConverterFactoryProvider.class) {
                if (converterFactory == null) {
                    // The Gson built here is fixed into the factory, so adapters added to
                    // getDataGson later only apply if it runs before this first build.
                    converterFactory = GsonConverterFactory.create(getDataGson());
                }
            }
            return converterFactory;
        }
    }

    // Gson with the search models' own deserializers registered
    private static Gson getDataGson() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a8a7c635ca78e6fa64153afa1b472afc", 4611686018427387904L, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a8a7c635ca78e6fa64153afa1b472afc", new Class[0], Gson.class);
        }
        // Each call returns a new Gson with its own adapter instances, so callers should use the
        // cached converter factory rather than calling this directly.
        GsonBuilder builder = new GsonBuilder();
        // Passing a new instance of the model class as its own adapter means that class must
        // implement a Gson adapter interface; registerTypeAdapter rejects other objects with
        // IllegalArgumentException.
        builder.registerTypeAdapter(CategoryResult.class, new CategoryResult());
        builder.registerTypeAdapter(AreaResult.class, new AreaResult());
        builder.registerTypeAdapter(Filter.class, new Filter());
        builder.registerTypeAdapter(SearchSuggestionResult.class, new SearchSuggestionResult());
        builder.registerTypeAdapter(SearchResult.class, new SearchResult());
        builder.registerTypeAdapter(FilterTips.class, new FilterTips());
        // Types not registered above fall back to Gson's default reflective parsing.
        return builder.create();
    }
}
