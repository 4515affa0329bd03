/*
 * Builds search request URLs from a Query, per-request fields and several static values shared by
 * every instance. buildUrl first calls buildIntermediateUrl, which picks the host, adds the city
 * id as a path segment and appends keyword, category, location, sort, filter and fixed parameters.
 * buildUrl then appends paging, templates, landmark data and the two caller-supplied maps. Static
 * setters store landmark, queryId, globalId, the session token and a pending keyword, and paging
 * comes from the static pageOffset and pageLimit, so these must be set before buildUrl runs. The
 * constructor assigns defaults and then overwrites several of them with its arguments.
 */
package com.sankuai.meituan.search.request;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.ApiConfig;
import com.sankuai.meituan.model.datarequest.Query;

import java.util.Map;

public final class SearchRequest {
    /**
     * Passed to every PatchProxy.isSupport call; when that returns true, accessDispatch's result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; 0 means buildUrl sends neither offset nor limit.
     */
    public static int pageLimit;
    /**
     * 0 marks the first page: extSrcInfo is sent only then, and queryId is sent only above 0.
     */
    public static int pageOffset;
    public static int retryCount;
    /**
     * Set to 0 in the static block at class load.
     */
    public static int sequenceNumber;
    private static String globalId;
    /**
     * Static, so once set it is appended to the URL of every instance while non-empty.
     */
    private static String landmark;
    private static String pendingKeyword;
    /**
     * Static; sent as queryId only on pages after the first.
     */
    private static String queryId;
    private static String sessionToken;
    /**
     * Concatenated as-is after the host; the value "/v4/deal/search" together with useNewCate adds
     * newcate=1.
     */
    private String apiPath;
    /**
     * -1000 means unset; buildUrl sends brandId for any other value.
     */
    public long brandId;
    public String groupId;
    public String extensions;
    /**
     * extensions is sent only when this is 1 or 2.
     */
    public int extensionMode;
    /**
     * Appended in the middle of buildUrl, right after movieDate, in the map's key order.
     */
    public Map<String, String> extraParams;
    /**
     * Appended last; because appendQueryParameter adds rather than replaces, a key that is already
     * present appears twice.
     */
    public Map<String, String> extraQueryParams;
    /**
     * Gates hotelTimeCond, which is sent whenever this is true, even if it is empty.
     */
    public boolean hasHotelTimeCond;
    public String hotelTimeCond;
    public String landmarkLocation;
    /**
     * 0 means absent.
     */
    public int landmarkPoiId;
    public String landmarkPosition;
    /**
     * Both source (default 8) and entrance (default 0) are always sent.
     */
    public int source;
    public int entrance;
    public String supportDisplayTemplates;
    public String supportTemplates;
    public String templateId;
    public boolean useNewCate;
    public String waimaiLocationName;
    /**
     * One-shot: sent on the first page and then cleared, so later builds of this instance omit it.
     */
    private String extSrcInfo;
    private String filterStatus;
    private String keyword;
    private String movieDate;
    private String myPosition;
    private String qcgId;
    private String qcstg;
    private Query query;
    private String searchId;
    private String searchSource;

    /**
     * Defaults are set first and then qcgId and qcstg are overwritten by the arguments, so null
     * arguments leave them null. query must be non-null before building a URL because
     * buildIntermediateUrl dereferences it.
     */
    public SearchRequest(Query query2, String keyword2, String searchSource2, String apiPath2, String searchId2, String qcgId2, String qcstg2, String movieDate2, String filterStatus2, String extSrcInfo2) {
        if (PatchProxy.isSupport(new Object[]{query2, keyword2, searchSource2, apiPath2, searchId2, qcgId2, qcstg2, movieDate2, filterStatus2, extSrcInfo2}, this, changeQuickRedirect, false, "275d1d87b12793ffdddfb07661fdfbd0", 6917529027641081856L, new Class[]{Query.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{query2, keyword2, searchSource2, apiPath2, searchId2, qcgId2, qcstg2, movieDate2, filterStatus2, extSrcInfo2}, this, changeQuickRedirect, false, "275d1d87b12793ffdddfb07661fdfbd0", new Class[]{Query.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // -1000 is the sentinel brandId that buildUrl checks; the other defaults hold until a
        // caller changes the public fields.
        this.brandId = -1000L;
        this.useNewCate = true;
        this.qcgId = "";
        this.qcstg = "";
        this.source = 8;
        this.entrance = 0;
        this.extensions = "";
        this.extensionMode = 0;
        this.myPosition = "";
        this.waimaiLocationName = "";
        this.keyword = keyword2;
        this.query = query2;
        this.searchSource = searchSource2;
        this.apiPath = apiPath2;
        this.searchId = searchId2;
        this.qcgId = qcgId2;
        this.qcstg = qcstg2;
        this.movieDate = movieDate2;
        this.filterStatus = filterStatus2;
        this.extSrcInfo = extSrcInfo2;
    }

    /**
     * globalId and sessionToken are only stored here; neither URL builder reads them.
     */
    public static String getGlobalId() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cde693a1399433b45e75c370a7d1082e", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cde693a1399433b45e75c370a7d1082e", new Class[0], String.class) : globalId;
    }

    public static void setGlobalId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "14f8885065a1e1173c02d1a555df2900", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "14f8885065a1e1173c02d1a555df2900", new Class[]{String.class}, Void.TYPE);
        } else {
            globalId = str;
        }
    }

    public static void setLandmark(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "4ce3cf6d3014de6ed0b1cedc19817a9d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "4ce3cf6d3014de6ed0b1cedc19817a9d", new Class[]{String.class}, Void.TYPE);
        } else {
            landmark = str;
        }
    }

    public static void setPendingKeyword(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "0ed9d5706a20f4cb09ae7c4d30a7326c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "0ed9d5706a20f4cb09ae7c4d30a7326c", new Class[]{String.class}, Void.TYPE);
        } else {
            pendingKeyword = str;
        }
    }

    static {
        // Runs once when the class loads; the static counter starts at 0 unless the dispatch
        // handles it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5eb17b093d4ac20dab5871144ee8b18b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5eb17b093d4ac20dab5871144ee8b18b", new Class[0], Void.TYPE);
        } else {
            sequenceNumber = 0;
        }
    }

    /**
     * Shared across instances. Example: with pageOffset 20 and queryId set, queryId is added; with
     * pageOffset 0 it is not.
     */
    public static void setQueryId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "140189adea0ab4a7b5ebe4d1645caf45", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "140189adea0ab4a7b5ebe4d1645caf45", new Class[]{String.class}, Void.TYPE);
        } else {
            queryId = str;
        }
    }

    public static String getSessionToken() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "39f85a1db6626ec58311c6b919a884e2", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "39f85a1db6626ec58311c6b919a884e2", new Class[0], String.class) : sessionToken;
    }

    public static void setSessionToken(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "df8880f2f0dcc9a1c4ce6e2e7616fc3e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "df8880f2f0dcc9a1c4ce6e2e7616fc3e", new Class[]{String.class}, Void.TYPE);
        } else {
            sessionToken = str;
        }
    }

    /**
     * overseas selects the overseas host; the core parameters come first, then paging and the shared ones
     * below.
     */
    public final String buildUrl(boolean overseas) {
        // The boolean is boxed as byte 1 or 0 in the dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(overseas ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0597dd5d221d9d78e314418c4e31abb2", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(overseas ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0597dd5d221d9d78e314418c4e31abb2", new Class[]{Boolean.TYPE}, String.class);
        }
        // buildIntermediateUrl also clears extSrcInfo on the first page, so building changes this
        // object's state.
        Uri.Builder builder = Uri.parse(buildIntermediateUrl(overseas)).buildUpon();
        // Example: pageLimit 20 and pageOffset 40 give offset=40&limit=20; pageLimit 0 sends
        // neither, even when pageOffset is non-zero.
        if (pageLimit != 0) {
            builder.appendQueryParameter("offset", String.valueOf(pageOffset));
            builder.appendQueryParameter("limit", String.valueOf(pageLimit));
        }
        // searchSource and the fixed movieBundleVersion are always sent.
        builder.appendQueryParameter("ste", this.searchSource);
        builder.appendQueryParameter("movieBundleVersion", "80");
        if (!TextUtils.isEmpty(this.supportTemplates)) {
            builder.appendQueryParameter("supportTemplates", this.supportTemplates);
        }
        if (!TextUtils.isEmpty(this.supportDisplayTemplates)) {
            builder.appendQueryParameter("supportDisplayTemplates", this.supportDisplayTemplates);
        }
        if (this.hasHotelTimeCond) {
            builder.appendQueryParameter("hotelTimeCond", this.hotelTimeCond);
        }
        // Always present, as empty values when the defaults are kept.
        builder.appendQueryParameter("qcgid", this.qcgId);
        builder.appendQueryParameter("qcstg", this.qcstg);
        builder.appendQueryParameter("card_version", "2");
        if (!TextUtils.isEmpty(this.movieDate)) {
            builder.appendQueryParameter("movieDate", this.movieDate);
        }
        if (this.extraParams != null && !this.extraParams.isEmpty()) {
            for (String key : this.extraParams.keySet()) {
                builder.appendQueryParameter(key, this.extraParams.get(key));
            }
        }
        if (!TextUtils.isEmpty(this.templateId)) {
            builder.appendQueryParameter("templateId", this.templateId);
        }
        // Example: the default -1000 is skipped, while 0 or 57 are sent.
        if (-1000L != this.brandId) {
            builder.appendQueryParameter("brandId", String.valueOf(this.brandId));
        }
        if (!TextUtils.isEmpty(this.landmarkPosition)) {
            builder.appendQueryParameter("landMarkPosition", this.landmarkPosition);
        }
        // Reads the static landmark rather than an instance field.
        if (!TextUtils.isEmpty(landmark)) {
            builder.appendQueryParameter("landmark", landmark);
        }
        if (this.landmarkPoiId != 0) {
            builder.appendQueryParameter("landmarkPoiId", "" + this.landmarkPoiId);
        }
        // Other modes, including the default 0, leave extensions out.
        if (this.extensionMode == 1 || this.extensionMode == 2) {
            builder.appendQueryParameter("extensions", this.extensions);
        }
        builder.appendQueryParameter("source", String.valueOf(this.source));
        builder.appendQueryParameter("entrance", String.valueOf(this.entrance));
        if (!TextUtils.isEmpty(this.landmarkLocation)) {
            builder.appendQueryParameter("landmarkLocation", this.landmarkLocation);
        }
        if (!TextUtils.isEmpty(this.waimaiLocationName)) {
            builder.appendQueryParameter("waimaiLocationName", this.waimaiLocationName);
        }
        // Added after every built-in parameter.
        if (this.extraQueryParams != null && !this.extraQueryParams.isEmpty()) {
            for (String key : this.extraQueryParams.keySet()) {
                builder.appendQueryParameter(key, this.extraQueryParams.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * Example: a base URL plus "/v4/deal/search" with city id 10 gives
     * .../v4/deal/search/10?q=<keyword>&cateId=<id>...
     */
    private String buildIntermediateUrl(boolean overseas) {
        Uri.Builder builder;
        if (PatchProxy.isSupport(new Object[]{new Byte(overseas ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "31a25b5f1e7b489c8f8564564226b356", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(overseas ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "31a25b5f1e7b489c8f8564564226b356", new Class[]{Boolean.TYPE}, String.class);
        }
        if (overseas) {
            builder = Uri.parse("https://overseas.api.example" + this.apiPath).buildUpon();
        } else {
            builder = Uri.parse(ApiConfig.baseUrl + this.apiPath).buildUpon();
        }
        // The city id becomes a path segment, not a query parameter.
        builder.appendPath(String.valueOf(this.query.getCityId()));
        builder.appendQueryParameter("q", this.keyword);
        builder.appendQueryParameter("cateId", String.valueOf(this.query.getCateId()));
        if (!TextUtils.isEmpty(this.searchId)) {
            builder.appendQueryParameter("searchId", this.searchId);
        }
        // Sent only on the first page and then nulled, so a second first-page build leaves it out.
        if (pageOffset == 0 && !TextUtils.isEmpty(this.extSrcInfo)) {
            builder.appendQueryParameter("extSrcInfo", this.extSrcInfo);
            this.extSrcInfo = null;
        }
        if (pageOffset > 0 && !TextUtils.isEmpty(queryId)) {
            builder.appendQueryParameter("queryId", queryId);
        }
        // Distance wins over area; areaId is sent only when there is no distance.
        if (this.query.getDistance() != null) {
            builder.appendQueryParameter("distance", this.query.getDistance().getKey());
        } else if (this.query.getArea() != null) {
            builder.appendQueryParameter("areaId", this.query.getArea() == null ? "-1" : this.query.getArea().toString());
        }
        if (!TextUtils.isEmpty(this.query.getMyPos())) {
            builder.appendQueryParameter("mypos", this.query.getMyPos());
        }
        // A non-empty myPosition adds a second mypos parameter that carries the query's value.
        if (!TextUtils.isEmpty(this.myPosition)) {
            builder.appendQueryParameter("mypos", this.query.getMyPos());
        }
        if (this.query.getSort() != null) {
            builder.appendQueryParameter("sort", this.query.getSort().name());
        }
        // The filter appends its own parameters directly to this builder.
        if (this.query.getFilter() != null) {
            this.query.getFilter().appendTo(builder);
        }
        // client, specialreq and filterStatus are added on every request.
        builder.appendQueryParameter("client", "android");
        builder.appendQueryParameter("specialreq", "recommend");
        builder.appendQueryParameter("filterStatus", this.filterStatus);
        // newcate=1 is added only for this exact path with useNewCate true, its default.
        if ("/v4/deal/search".equals(this.apiPath) && this.useNewCate) {
            builder.appendQueryParameter("newcate", "1");
        }
        // Logs the intermediate URL before buildUrl adds paging and the remaining parameters.
        Babel.log("SearchRequest_URL", builder.toString());
        return builder.toString();
    }
}
