/*
 * Builds Android Intents that open merchant or deal pages from search results, and edits the query
 * parameters of result links. intentForResult and intentForModel pick a builder by result type.
 * buildMerchantIntent and buildDealIntent either keep the item's own link or compose one from its
 * id, then add fields such as ct_poi, stid, channel and category. The result passes through
 * buildUri, which swaps http and https links for a web view intent's data, before IntentUtils
 * makes the Intent. The remaining methods rewrite or merge the query parameters of a link string.
 */
package com.sankuai.meituan.search.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.BaseModel;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 搜索模块Intent构建工具
 */
public final class SearchIntents {
    /**
     * Methods that consult PatchProxy return the dispatched value instead of running their body
     * when a redirect is found here.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null for a null item, a null businessInfo or a modelType not listed below. "poi"
     * leads to a merchant page, and "deal", "TakeOutDeal", "movie" and "news" lead to a deal page.
     * ctpoiOrStid serves as ct_poi for the merchant page and as stid for the deal page.
     */
    public static Intent intentForResult(SearchResultItem item) {
        Intent intent = null;

        if (PatchProxy.isSupport(new Object[]{item}, null, patchRedirect, true, "d390aa5300b290d23ea7b66bac5be43e", 4611686018427387904L, new Class[]{SearchResultItem.class}, Intent.class)) {
            intent = (Intent) PatchProxy.accessDispatch(new Object[]{item}, null, patchRedirect, true, "d390aa5300b290d23ea7b66bac5be43e", new Class[]{SearchResultItem.class}, Intent.class);

        } else if (item != null) {
            SearchResultItem.BusinessInfo businessInfo = item.businessInfo;

            if (businessInfo != null) {
                if (TextUtils.equals("poi", businessInfo.modelType)) {
                    intent = buildMerchantIntent(businessInfo.iUrl, String.valueOf(businessInfo.id), businessInfo.ctpoiOrStid, businessInfo.showType, businessInfo.channel, businessInfo.cates);
                } else if (TextUtils.equals("deal", businessInfo.modelType) || TextUtils.equals("TakeOutDeal", businessInfo.modelType) || TextUtils.equals("movie", businessInfo.modelType) || TextUtils.equals("news", businessInfo.modelType)) {
                    String id = String.valueOf(businessInfo.id);
                    intent = buildDealIntent(businessInfo.iUrl, id, businessInfo.poiid, businessInfo.ctpoiOrStid, businessInfo.optionalAttrs, businessInfo.channel, businessInfo.cates);
                }
            }
        }

        return intent;
    }

    /**
     * A result whose native extra names a page asks for a direct jump there; null otherwise.
     */
    public static Intent getJumpIntent(SearchResult result) {
        // An empty iUrl counts the same as a missing one, so Uri.parse only ever sees non-empty
        // text.
        if (result == null || result.extraInfoNative == null || TextUtils.isEmpty(result.extraInfoNative.iUrl)) {
            return null;
        }
        return IntentUtils.getIntent(Uri.parse(result.extraInfoNative.iUrl));
    }

    /**
     * Builds a merchant intent from a model's own link fields. model must not be null, and unlike
     * the deal variant this passes ctpoi rather than stid.
     */
    public static Intent intentForModel(BaseModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, patchRedirect, true, "1e18807846b2c42c6f85a903756318bb", 4611686018427387904L, new Class[]{BaseModel.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{model}, null, patchRedirect, true, "1e18807846b2c42c6f85a903756318bb", new Class[]{BaseModel.class}, Intent.class);
        }
        return buildMerchantIntent(model.iUrl, model.id, model.ctpoi, model.showType, model.channel, model.cates);
    }

    /**
     * Deal intent from a model's link fields, with its stid standing as the ct_poi. model must not
     * be null.
     */
    public static Intent buildDealIntent(BaseModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, patchRedirect, true, "b8a5e3824d24beb1cb77e70a6319117b", 4611686018427387904L, new Class[]{BaseModel.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{model}, null, patchRedirect, true, "b8a5e3824d24beb1cb77e70a6319117b", new Class[]{BaseModel.class}, Intent.class);
        }
        return buildDealIntent(model.iUrl, model.id, model.poiid, model.stid, model.optionalAttrs, model.channel, model.cates);
    }

    public static Intent buildMerchantIntent(String url, String id, String ctpoi, String showType, String channel, String cates) {
        Intent intent;

        if (PatchProxy.isSupport(new Object[]{url, id, ctpoi, showType, channel, cates}, null, patchRedirect, true, "45ebbc44afd20e2fc2d759cc905a05e5", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class)) {
            intent = (Intent) PatchProxy.accessDispatch(new Object[]{url, id, ctpoi, showType, channel, cates}, null, patchRedirect, true, "45ebbc44afd20e2fc2d759cc905a05e5", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class);

        } else {
            Uri.Builder builder;
            boolean addCtpoi = true;

            // A non-empty url is kept with its whole query; otherwise the link is the merchant
            // path with id, built from UriUtils.uriBuilder(). In both cases channel, category and
            // showtype are then appended as extra pairs when they are non-empty.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String ctpoiQueryParam = uri.getQueryParameter("ct_poi");

                //保留原有的ct_poi
                if (!TextUtils.isEmpty(ctpoiQueryParam)) {
                    // A ct_poi already in the url is kept and the ctpoi argument is dropped;
                    // appending would otherwise give the link a second ct_poi pair.
                    addCtpoi = false;
                }

                builder = uri.buildUpon();
            } else {
                builder = UriUtils.uriBuilder().appendPath("merchant").appendQueryParameter("id", id);
            }

            if (addCtpoi && !TextUtils.isEmpty(ctpoi)) {
                builder.appendQueryParameter("ct_poi", ctpoi);
            }

            if (!TextUtils.isEmpty(channel)) {
                builder.appendQueryParameter("channel", channel);
            }

            if (!TextUtils.isEmpty(cates)) {
                builder.appendQueryParameter("category", cates);
            }

            // With no url, id "42", ctpoi "c1" and showType "hotel", the query becomes
            // id=42&ct_poi=c1&showtype=hotel&hotel=true. A showType of "mall" instead adds
            // shopping_center_id=42 and shopping_center_cate_id=-1, and other showType values add
            // only showtype.
            if (!TextUtils.isEmpty(showType)) {
                builder.appendQueryParameter("showtype", showType);

                if (TextUtils.equals("cinema", showType)) {
                    builder.appendQueryParameter("cinema", "true");

                } else if (TextUtils.equals("hotel", showType)) {
                    builder.appendQueryParameter("hotel", "true");

                } else if (TextUtils.equals("travel", showType)) {
                    builder.appendQueryParameter("travel", "true");

                } else if (TextUtils.equals("mall", showType)) {
                    builder.appendQueryParameter("shopping_center_id", String.valueOf(id));
                    builder.appendQueryParameter("shopping_center_cate_id", "-1");
                }
            }

            // buildUri decides whether the link is swapped for a web view address before
            // IntentUtils wraps it.
            Uri uri = buildUri(builder);
            intent = IntentUtils.getIntent(uri);
        }

        return intent;
    }

    public static Intent buildDealIntent(String url, String id, long poiid, String ctpoi, JsonObject optionalAttrs, String channel, String cates) {
        Intent intent;

        if (PatchProxy.isSupport(new Object[]{url, id, new Long(poiid), ctpoi, optionalAttrs, channel, cates}, null, patchRedirect, true, "ebd0148ddc1e751ccedf059e4695e233", 4611686018427387904L, new Class[]{String.class, String.class, long.class, String.class, JsonObject.class, String.class, String.class}, Intent.class)) {
            intent = (Intent) PatchProxy.accessDispatch(new Object[]{url, id, new Long(poiid), ctpoi, optionalAttrs, channel, cates}, null, patchRedirect, true, "ebd0148ddc1e751ccedf059e4695e233", new Class[]{String.class, String.class, long.class, String.class, JsonObject.class, String.class, String.class}, Intent.class);

        } else {
            Uri.Builder builder;

            // With a url, only stid may be added, and only when the url has none. channel,
            // category, poiid and optional_attrs are used only when the link is built from id.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                builder = uri.buildUpon();

                String dealStid = uri.getQueryParameter("stid");

                if (TextUtils.isEmpty(dealStid) && !TextUtils.isEmpty(ctpoi)) {
                    builder.appendQueryParameter("stid", ctpoi);
                }
            } else {
                builder = UriUtils.uriBuilder().appendPath("deal").appendQueryParameter("did", id);

                if (!TextUtils.isEmpty(ctpoi)) {
                    //按照 stid=<stid>_f<poiid> 的方式拼接
                    String stid = (poiid != 0) ? ctpoi + "_f" + poiid : ctpoi;
                    builder.appendQueryParameter("stid", stid);
                }

                if (poiid != 0) {
                    builder.appendQueryParameter("poiid", String.valueOf(poiid));
                }

                if (!TextUtils.isEmpty(channel)) {
                    builder.appendQueryParameter("channel", channel);
                }

                if (!TextUtils.isEmpty(cates)) {
                    builder.appendQueryParameter("category", cates);
                }

                if (optionalAttrs != null) {
                    // optional_attrs carries the object's JSON text, such as {"k":1}, which the
                    // builder encodes as a query value.
                    String optionalAttrsString = optionalAttrs.toString();

                    if (!TextUtils.isEmpty(optionalAttrsString)) {
                        builder.appendQueryParameter("optional_attrs", optionalAttrsString);
                    }
                }
            }

            Uri uri = buildUri(builder);
            intent = IntentUtils.getIntent(uri);
        }

        return intent;
    }

    /**
     * http and https links are replaced by the data Uri of CommonWebViewActivity's intent for that
     * address. Any other scheme, or none, keeps the Uri built from the builder.
     */
    public static Uri buildUri(Uri.Builder builder) {
        Uri uri;

        if (PatchProxy.isSupport(new Object[]{builder}, null, patchRedirect, true, "fc1f321c3a312aed13ec08fc8dbdad20", 4611686018427387904L, new Class[]{Uri.Builder.class}, Uri.class)) {
            uri = (Uri) PatchProxy.accessDispatch(new Object[]{builder}, null, patchRedirect, true, "fc1f321c3a312aed13ec08fc8dbdad20", new Class[]{Uri.Builder.class}, Uri.class);

        } else {
            uri = builder.build();
            String scheme = uri.getScheme();

            if ("http".equals(scheme) || "https".equals(scheme)) {
                uri = CommonWebViewActivity.getIntent(uri.toString()).getData();
            } else {
                uri = builder.build();
            }
        }

        return uri;
    }

    /**
     * Appends extra info to the ct_poi query parameter of the given url.
     */
    public static String appendCtPoi(String iurl, String batchRequestId, String appendText) {
        String iurlWithCtPoi;

        if (PatchProxy.isSupport(new Object[]{iurl, batchRequestId, appendText}, null, patchRedirect, true, "80461a84ae55e57f6787149b46b8119d", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, String.class)) {
            iurlWithCtPoi = (String) PatchProxy.accessDispatch(new Object[]{iurl, batchRequestId, appendText}, null, patchRedirect, true, "80461a84ae55e57f6787149b46b8119d", new Class[]{String.class, String.class, String.class}, String.class);

        } else if (!TextUtils.isEmpty(iurl)) {
            Uri iurlWithoutCtPoi = Uri.parse(iurl);
            // The new ct_poi is the old value followed by batchRequestId and appendText, so abc,
            // _b7 and _x give abc_b7_x. replaceQueryParam only rewrites names already present, so
            // a url without ct_poi gets none added. A null or empty iurl is returned unchanged.
            String ctpoi = iurlWithoutCtPoi.getQueryParameter("ct_poi");
            iurlWithCtPoi = replaceQueryParam(iurlWithoutCtPoi, "ct_poi", ctpoi + batchRequestId + appendText).toString();

        } else {
            iurlWithCtPoi = iurl;
        }

        return iurlWithCtPoi;
    }

    /**
     * Rebuilds the query from each distinct name, in order of first appearance, substituting value
     * for key. A name repeated in the uri keeps only its first value, and values are decoded and
     * re-encoded on the way. A key not already present is not added, and the path and fragment
     * stay as they were.
     */
    public static Uri replaceQueryParam(Uri uri, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{uri, key, value}, null, patchRedirect, true, "b546fc30dfaeb590d9b5debc2147a328", 4611686018427387904L, new Class[]{Uri.class, String.class, String.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{uri, key, value}, null, patchRedirect, true, "b546fc30dfaeb590d9b5debc2147a328", new Class[]{Uri.class, String.class, String.class}, Uri.class);
        }

        Set<String> paramNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();

        for (String name : paramNames) {
            String paramValue = name.equals(key) ? value : uri.getQueryParameter(name);
            builder.appendQueryParameter(name, paramValue);
        }

        return builder.build();
    }

    /**
     * 为Uri追加新的参数
     *
     * @param uriString Uri字符串
     * @param params    需追加的参数
     */
    public static String appendQueryParams(String uriString, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{uriString, params}, null, patchRedirect, true, "398b1948467ea1dd27511aca6aad7e17", 4611686018427387904L, new Class[]{String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uriString, params}, null, patchRedirect, true, "398b1948467ea1dd27511aca6aad7e17", new Class[]{String.class, Map.class}, String.class);
        }

        // params must not be null. A null uriString or empty params returns uriString untouched.
        if (uriString != null && !params.isEmpty()) {
            Uri uri = Uri.parse(uriString);
            Set<String> paramNames = uri.getQueryParameterNames();
            Set<String> allParamNames = new LinkedHashSet<>();
            allParamNames.addAll(paramNames);
            allParamNames.addAll(params.keySet());
            Uri.Builder builder = uri.buildUpon().clearQuery();

            for (String name : allParamNames) {
                String paramValue = params.containsKey(name) ? params.get(name) : uri.getQueryParameter(name);
                builder.appendQueryParameter(name, paramValue);
            }

            return builder.build().toString();
        }

        return uriString;
    }

    public SearchIntents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dbc838258f48e499e5d83e4801108bf1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dbc838258f48e499e5d83e4801108bf1", new Class[0], Void.TYPE);
        }
    }
}
