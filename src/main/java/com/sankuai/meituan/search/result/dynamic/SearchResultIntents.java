/*
 * Builds the Intent that opens a search result, choosing the target from the result type.
 * buildSearchIntent has a merchant path for "poi" and a deal path for "deal", "TakeOutDeal",
 * "movie" and "news", and returns null for any other type. Each path either extends a given URI or
 * builds one from the id, then adds the tracking and filter parameters. Both paths pass the
 * builder through resolveUri, which sends http and https addresses to the web view activity,
 * before IntentUtils.fromUri makes the Intent. buildCinemaTypeIntent reuses the poi path and adds
 * the movie.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;

/**
 * <p> 构建SearchResult相关的全局跳转Intent.</p>
 * <p>目前支持poi,deal,TakeOutDeal,movie,news 的跳转
 */
public final class SearchResultIntents {
    /**
     * Consulted by the PatchProxy checks in this class; an accepting redirect returns its own
     * Intent or Uri.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SearchResultIntents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f4dbf79678bab22f8605b6ca506a1c0c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f4dbf79678bab22f8605b6ca506a1c0c", new Class[0], Void.TYPE);
        }
    }

    public static Intent buildSearchIntent(String type, String showType, String uri, String id, String channel, String category, String stid, String poiId, String optionalAttrs) {
        Intent createIntent = null;
        if (PatchProxy.isSupport(new Object[]{type, showType, uri, id, channel, category, stid, poiId, optionalAttrs}, null, patchRedirect, true, "62b3276723fbdab3ef1520414fd18ad9", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{type, showType, uri, id, channel, category, stid, poiId, optionalAttrs}, null, patchRedirect, true, "62b3276723fbdab3ef1520414fd18ad9", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class);
        }
        if (TextUtils.equals("poi", type)) {
            // Each branch has its own redirect check with only the arguments that branch uses, so
            // one branch can be replaced without the other.
            if (PatchProxy.isSupport(new Object[]{showType, uri, id, stid, channel, category}, null, patchRedirect, true, "4802cf338b45a24c87364eaab2f72293", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class)) {
                createIntent = (Intent) PatchProxy.accessDispatch(new Object[]{showType, uri, id, stid, channel, category}, null, patchRedirect, true, "4802cf338b45a24c87364eaab2f72293", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class);
            } else {
                // Set to false when the given URI already carries ct_poi, so that value is not
                // overwritten or doubled.
                boolean generateStid = true;
                Uri.Builder builder = null;
                // A given URI is the base; otherwise a merchant path with the id is built.
                if (!TextUtils.isEmpty(uri)) {
                    Uri us = Uri.parse(uri);
                    // an existing ct_poi in the given uri is kept as is
                    if (!TextUtils.isEmpty(us.getQueryParameter("ct_poi"))) {
                        generateStid = false;
                    }
                    builder = us.buildUpon();
                } else {
                    builder = UriUtils.uriBuilder().appendPath("merchant").appendQueryParameter("id", id);
                }
                // For example, a URI with ct_poi=x and stid "y" keeps x, while no URI and stid "y"
                // gives ct_poi=y.
                if (generateStid && !TextUtils.isEmpty(stid)) {
                    builder.appendQueryParameter("ct_poi", stid);
                }
                if (!TextUtils.isEmpty(channel)) {
                    builder.appendQueryParameter("channel", channel);
                }
                if (!TextUtils.isEmpty(category)) {
                    builder.appendQueryParameter("category", category);
                }
                // Besides showtype, cinema, hotel and travel each add one true flag. Mall instead
                // passes the id as shopping_center_id (String.valueOf turns a null id into "null")
                // and -1 as the category id.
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
                createIntent = IntentUtils.fromUri(resolveUri(builder));
            }
        } else if (TextUtils.equals("deal", type) || TextUtils.equals("TakeOutDeal", type) || TextUtils.equals("movie", type) || TextUtils.equals("news", type)) {
            if (PatchProxy.isSupport(new Object[]{uri, stid, id, poiId, channel, category, optionalAttrs}, null, patchRedirect, true, "b7e7f28f5613de346ec8cc939ccfcbef", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class)) {
                createIntent = (Intent) PatchProxy.accessDispatch(new Object[]{uri, stid, id, poiId, channel, category, optionalAttrs}, null, patchRedirect, true, "b7e7f28f5613de346ec8cc939ccfcbef", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Intent.class);
            } else {
                Uri.Builder builder2 = null;
                // With a given URI only stid is added, and only when the URI has none; poiId,
                // channel, category and optionalAttrs are then ignored.
                if (!TextUtils.isEmpty(uri)) {
                    Uri us2 = Uri.parse(uri);
                    builder2 = us2.buildUpon();
                    if (TextUtils.isEmpty(us2.getQueryParameter("stid")) && !TextUtils.isEmpty(stid)) {
                        builder2.appendQueryParameter("stid", stid);
                    }
                } else {
                    builder2 = UriUtils.uriBuilder().appendPath("deal").appendQueryParameter("did", id);
                    if (!TextUtils.isEmpty(stid)) {
                        // For example, stid "abc" with poiId "12" gives "abc_f12", and with an
                        // empty poiId it stays "abc".
                        String stid3 = TextUtils.isEmpty(poiId) ? stid : stid + "_f" + poiId;
                        builder2.appendQueryParameter("stid", stid3);
                    }
                    if (!TextUtils.isEmpty(poiId)) {
                        builder2.appendQueryParameter("poiid", poiId);
                    }
                    if (!TextUtils.isEmpty(channel)) {
                        builder2.appendQueryParameter("channel", channel);
                    }
                    if (!TextUtils.isEmpty(category)) {
                        builder2.appendQueryParameter("category", category);
                    }
                    if (!TextUtils.isEmpty(optionalAttrs)) {
                        builder2.appendQueryParameter("optional_attrs", optionalAttrs);
                    }
                }
                createIntent = IntentUtils.fromUri(resolveUri(builder2));
            }
        }
        // Null when type matched neither branch.
        return createIntent;
    }

    /**
     * A cinema poi opens its merchant page with the movie to show; the channel also goes along as
     * an extra.
     */
    public static Intent buildCinemaTypeIntent(String channel, String showType, String ctPoi, String id, String movieId) {
        // ctPoi is passed as stid, so it ends up as the ct_poi parameter of a merchant URI built
        // from id.
        Uri data = buildSearchIntent("poi", showType, null, id, channel, null, ctPoi, null, null).getData();
        // The data of the first Intent is rebuilt so movie_id can be added, and the result goes
        // through resolveUri again.
        Uri.Builder builder = data.buildUpon();
        if (!TextUtils.isEmpty(movieId)) {
            builder.appendQueryParameter("movie_id", movieId);
        }
        Intent intent = IntentUtils.fromUri(resolveUri(builder));
        // The channel is already in the query through buildSearchIntent; here it is also put as an
        // Intent extra.
        if (!TextUtils.isEmpty(channel)) {
            intent.putExtra("channel", channel);
        }
        return intent;
    }

    /**
     * An http or https URI becomes the data of the intent that CommonWebViewActivity.getIntent
     * builds for that address, so web links open in the web view. Any other scheme is returned as
     * built.
     */
    private static Uri resolveUri(Uri.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, patchRedirect, true, "1bd3881b6374973f2ac90e019754acbd", 4611686018427387904L, new Class[]{Uri.Builder.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{builder}, null, patchRedirect, true, "1bd3881b6374973f2ac90e019754acbd", new Class[]{Uri.Builder.class}, Uri.class);
        }
        Uri uri = builder.build();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return CommonWebViewActivity.getIntent(uri.toString()).getData();
        }
        return builder.build();
    }
}
