/*
 * Gson model, built on BaseModel, for the content shown above search results: recommendation
 * titles, a location note, descriptions, goods and a list of shopping cards.
 * filterValidShoppingItems holds the only logic. It keeps from a shopping card list just the cards
 * that have a link, a name and a positive value.
 */
package com.sankuai.meituan.search.result.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

@NoProguard
/**
 * 顶部内容
 */
public class TopExtension extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TitleTips> topAbstracts;//顶部推荐
    public LocationAbstract locationAbstract;//距离说明
    public List<DescriptionTag> descriptions;
    /**
     * The JSON key is "Abstracts" with a capital A. Gson matches keys case-sensitively, so a key
     * "abstracts" would not fill this field.
     */
    @SerializedName("Abstracts")
    public List<GoodsInfo> abstracts;//商品信息
    public List<ShoppingItem> shoppingMallCates;//数据卡片列表
    public int poiId;
    public String requestid;
    public String nearTitle;
    public String topTitle;
    public String iconUrl;

    public TopExtension() {
        // Apart from the implicit BaseModel constructor, the unpatched path does no work.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d69911c1509dd4a52049e9c0f2bf0a29", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d69911c1509dd4a52049e9c0f2bf0a29", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns a new list in input order and never alters the input; a null list gives an empty
     * list. Elements must be non-null, because each one is read directly.
     */
    public static List<ShoppingItem> filterValidShoppingItems(List<ShoppingItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, (Object) null, changeQuickRedirect, true, "4778bfecd5542935a9914114c67a5e3d", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, (Object) null, changeQuickRedirect, true, "4778bfecd5542935a9914114c67a5e3d", new Class[]{List.class}, List.class);
        } else {
            List<ShoppingItem> result = new ArrayList();
            if (list != null) {
                for (TopExtension.ShoppingItem item : list) {
                    // TextUtils.isEmpty treats null and "" alike. A card with iUrl "x", name
                    // "Mall" and value 3 is kept, while value 0 or a null name drops it.
                    if (!TextUtils.isEmpty(item.iUrl) && !TextUtils.isEmpty(item.name) && item.value > 0) {
                        result.add(item);
                    }
                }
            }

            return result;
        }
    }

    @NoProguard
    public class ShoppingItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iUrl;
        public int value;
        public String iconUrl;
        public int index;
        public String name;
    }

    @NoProguard
    public class GoodsInfo {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String iUrl;
        public String type;
        public String message;
        public String price; //价格
        public Object trace;

    }

    @NoProguard
    //顶部两行内容
    public class TitleTips {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int poiId;
        public String subTitle;
        public String title;
        public String refInfoA;
        public Object trace;

    }
}
