/*
 * Gson model for one module of search results: a typed group of SearchResultItem entries plus
 * header, paging and layout data. A static list built at class load names the module types that
 * count as supported, and isSupportedModuleType checks a type string against it. The constructor
 * sets the size and index fields to -1 before Gson fills anything, so they read -1 unless the
 * response or later code sets them. Static members and the constructor go through PatchProxy first
 * and run their own bodies only when no patch takes the call.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
@NoProguard
public class SearchResultModule {

    /**
     * The list below adds these same eight values as string literals, not through the constants.
     * Changing a constant's value alone would therefore make isSupportedModuleType stop accepting
     * it.
     */
    public static final String MODULE_TYPE_DEFAULT = "default";
    public static final String MODULE_TYPE_ADS = "ads";
    public static final String MODULE_TYPE_TOP_ADS = "topAds";
    public static final String MODULE_TYPE_WAIMAI = "waimai";
    public static final String MODULE_TYPE_RECOMMEND = "recommend";
    public static final String MODULE_TYPE_MORE = "more";
    public static final String MODULE_TYPE_WALL = "itemWall";
    public static final String MODULE_TYPE_WAIMAI_DEFAULT = "waimai_default";

    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<String> SUPPORT_MODULE_TYPE_LIST;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b46ec9ed832cee71d67e6328ebc922c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b46ec9ed832cee71d67e6328ebc922c6", new Class[0], Void.TYPE);
        } else {
            SUPPORT_MODULE_TYPE_LIST = new ArrayList();
            SUPPORT_MODULE_TYPE_LIST.add("waimai");
            SUPPORT_MODULE_TYPE_LIST.add("waimai_default");
            SUPPORT_MODULE_TYPE_LIST.add("default");
            SUPPORT_MODULE_TYPE_LIST.add("recommend");
            SUPPORT_MODULE_TYPE_LIST.add("more");
            SUPPORT_MODULE_TYPE_LIST.add("ads");
            SUPPORT_MODULE_TYPE_LIST.add("topAds");
            SUPPORT_MODULE_TYPE_LIST.add("itemWall");
        }
    }

    public String requestId;
    public int count;
    public int showSize;
    @SerializedName("items")
    public List<SearchResultItem> searchResultItemList;
    public GroupInfo groupInfo;
    public String onClickPostfix;
    public String type;
    public String title;
    public String subTitle;
    public String poiLocation;
    public String waimaiLocationName;
    @SerializedName("header")
    public HeaderInfo headerInfo;
    public int totalCount;
    public int offset;
    public int indexModule;
    //    界面尺寸相关
    public int width;
    public int height;

    public SearchResultModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8abe2c266c22089e368b24b5b8deea66", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8abe2c266c22089e368b24b5b8deea66", new Class[0], Void.TYPE);
            return;
        }
        // When a patch handles construction the method returns early, and these four fields keep
        // Java's default 0 instead of -1.
        this.height = -1;
        this.width = -1;
        this.showSize = -1;
        this.indexModule = -1;
    }

    /**
     * 判断在处理数据的时候, 是否支持当前Module类型
     */
    public static boolean isSupportedModuleType(final String moduleType) {
        // Matches exactly and case-sensitively through List.contains: "topAds" gives true,
        // "TopAds" false, and null false because the list holds no null. An empty list gives false
        // before contains is tried.
        return PatchProxy.isSupport(new Object[]{moduleType}, null, changeQuickRedirect, true, "dbb8409d60c61df138473bef2d1a588a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{moduleType}, null, changeQuickRedirect, true, "dbb8409d60c61df138473bef2d1a588a", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : !CollectionUtils.isEmpty(SUPPORT_MODULE_TYPE_LIST) && SUPPORT_MODULE_TYPE_LIST.contains(moduleType);
    }

    @NoProguard
    public static class GroupInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String groupId;
    }

    @NoProguard
    public static class HeaderInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String subtitle;
        public String iUrl;
        public String shoulderPromotionText;
        public String iconUrl;
        public boolean isRightArrowHidden;
    }
}
