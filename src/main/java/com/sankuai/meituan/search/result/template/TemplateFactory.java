/*
 * Picks and builds the row view for one search result. createTemplateView reads the result's
 * display info and picks a BaseItem subclass for it through createItem. It then sets that item up
 * and hands it to createView, which builds the view and tags it with the item. createItem looks up
 * that tag when the list passes the same view back as convertView, so an item of the same class is
 * reused instead of created anew. Two static methods join fixed template names into
 * comma-separated strings. Every method first asks PatchProxy whether to redirect the call and
 * returns the dispatched result when it does.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultRenderer;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.dynamic.DynamicResultItem;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.utils.SearchUtils;

public class TemplateFactory {

    /**
     * Static redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this
     * class; each method checks it before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Search result template names; getSupportTemplates joins eight of these into its list, with
     * cinema only when requested.
     */
    public static final String SEARCH_RESULT_TEMPLATE_DEFAULT = "default";
    public static final String SEARCH_RESULT_TEMPLATE_ACCURATE = "accurate";
    public static final String SEARCH_RESULT_TEMPLATE_DIRECT = "direct";
    public static final String SEARCH_RESULT_TEMPLATE_BLOCK = "block";
    public static final String SEARCH_RESULT_TEMPLATE_NATIVE = "native";
    public static final String SEARCH_RESULT_TEMPLATE_NO_FILTER = "nofilter";
    public static final String SEARCH_RESULT_TEMPLATE_TRAIN_TICKET = "trainTicket";
    public static final String SEARCH_RESULT_TEMPLATE_AIRPLANE_TICKET = "airplaneTicket";
    public static final String SEARCH_RESULT_TEMPLATE_MULTIPLE_TICKET = "mutilTicket";
    /**
     * Integer codes for traffic ticket kinds: 0 for multiple, 1 for train, 2 for airplane.
     */
    public static final int SEARCH_RESULT_TRAFFIC_TYPE_MULTIPLE = 0;
    public static final int SEARCH_RESULT_TRAFFIC_TYPE_TRAIN = 1;
    public static final int SEARCH_RESULT_TRAFFIC_TYPE_AIRPLANE = 2;

    public static final String SEARCH_RESULT_TEMPLATE_RANK = "rank";
    public static final String SEARCH_RESULT_TEMPLATE_SHOPPING = "shopping";
    public static final String SEARCH_RESULT_TEMPLATE_CINEMA = "cinema";
    public static final String SEARCH_RESULT_TEMPLATE_HOTEL = "hotel";
    public static final String SEARCH_RESULT_TRAFFIC_MODULE_KEY = "trafficTicket";
    public static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_MORE = "more";
    public static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_NULL = "null";
    public static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_RELEVANT = "relevant";
    /**
     * Display item type codes run consecutively from 2 for A through 25 for X, then 26 for more,
     * 27 for relevant and 28 for null.
     */
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_A_TYPE = 2;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_B_TYPE = 3;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_C_TYPE = 4;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_D_TYPE = 5;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_E_TYPE = 6;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_F_TYPE = 7;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_G_TYPE = 8;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_H_TYPE = 9;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_I_TYPE = 10;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_J_TYPE = 11;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_K_TYPE = 12;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_L_TYPE = 13;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_M_TYPE = 14;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_N_TYPE = 15;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_O_TYPE = 16;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_P_TYPE = 17;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_Q_TYPE = 18;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_R_TYPE = 19;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_S_TYPE = 20;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_T_TYPE = 21;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_U_TYPE = 22;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_V_TYPE = 23;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_W_TYPE = 24;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_X_TYPE = 25;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_MORE_TYPE = 26;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_RELEVANT_TYPE = 27;
    public static final int SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_NULL_TYPE = 28;
    /**
     * Model type names for the kinds of data a search result can carry.
     */
    public static final String MODEL_TYPE_DEAL = "deal";
    public static final String MODEL_TYPE_POI = "poi";
    public static final String MODEL_TYPE_MOVIE = "movie";
    public static final String MODEL_TYPE_NEWS = "news";
    public static final String MODEL_TYPE_TAKE_OUT_DEAL = "TakeOutDeal";
    /**
     * Private display template names, read only by getSupportDisplayTemplates, which joins them in
     * order from A to X.
     */
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_A = "itemA";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_B = "itemB";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_C = "itemC";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_D = "itemD";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_E = "itemE";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_F = "itemF";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_G = "itemG";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_H = "itemH";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_I = "itemI";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_J = "itemJ";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_K = "itemK";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_L = "itemL";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_M = "itemM";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_N = "itemN";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_O = "itemO";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_P = "itemP";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_Q = "itemQ";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_R = "itemR";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_S = "itemS";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_T = "itemT";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_U = "itemU";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_V = "itemV";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_W = "ItemW";
    private static final String SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_X = "itemX";
    /**
     * Traffic default codes, 0 for train and 1 for airplane; these differ from the traffic type
     * codes above, where train is 1 and airplane is 2.
     */
    public static final int SEARCH_RESULT_TRAFFIC_DEFAULT_TRAIN = 0;
    public static final int SEARCH_RESULT_TRAFFIC_DEFAULT_AIRPLANE = 1;

    public TemplateFactory() {
        // When PatchProxy reports support for this constructor, the call is dispatched through it;
        // otherwise the constructor does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40cb1c509779e6646b02c97821f37ed3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40cb1c509779e6646b02c97821f37ed3", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds the comma-separated list of result templates. With supportCinema true the result is
     * "cinema,default,hotel,block,native,nofilter,accurate,shopping". With false the leading
     * "cinema," is left out, so the list starts with default. No trailing comma is written because
     * the last append carries no separator.
     */
    public static String getSupportTemplates(boolean supportCinema) {
        // If PatchProxy takes the call, the boolean is boxed as a Byte of 1 or 0 and the
        // dispatched string is returned without building the list.
        if (PatchProxy.isSupport(new Object[]{new Byte(supportCinema ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "483fd26e6ee649f2ea497f2e7afdb264", 4611686018427387904L, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(supportCinema ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "483fd26e6ee649f2ea497f2e7afdb264", new Class[]{Boolean.TYPE}, String.class);
        }
        StringBuilder s = new StringBuilder();
        // Cinema goes first and carries its own comma, so the fixed list below can start without a
        // separator.
        if (supportCinema) {
            s.append(SEARCH_RESULT_TEMPLATE_CINEMA)
                    .append(",");
        }
        // The other seven names are always appended in this fixed order, each followed by a comma
        // except the last, shopping.
        s.append(SEARCH_RESULT_TEMPLATE_DEFAULT).append(",")
                .append(SEARCH_RESULT_TEMPLATE_HOTEL).append(",")
                .append(SEARCH_RESULT_TEMPLATE_BLOCK).append(",")
                .append(SEARCH_RESULT_TEMPLATE_NATIVE).append(",")
                .append(SEARCH_RESULT_TEMPLATE_NO_FILTER).append(",")
                .append(SEARCH_RESULT_TEMPLATE_ACCURATE).append(",")
                .append(SEARCH_RESULT_TEMPLATE_SHOPPING);
        return s.toString();
    }

    /**
     * Joins the 24 private display template names from A to X with commas, in declaration order
     * and with no trailing comma; the result takes no input, so it is the same on every call that
     * PatchProxy does not redirect.
     */
    public static String getSupportDisplayTemplates() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "082ea9adfbed1ed8b9f85cd71ee8ce60", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "082ea9adfbed1ed8b9f85cd71ee8ce60", new Class[0], String.class);
        }
        StringBuilder s = new StringBuilder();
        s.append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_A).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_B).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_C).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_D).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_E).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_F).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_G).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_H).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_I).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_J).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_K).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_L).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_M).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_N).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_O).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_P).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_Q).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_R).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_S).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_T).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_U).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_V).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_W).append(",")
                .append(SEARCH_RESULT_DISPLAY_TEMPLATE_ITEM_X);
        return s.toString();
    }

    /**
     * Returns the view for one result row. The item class follows resultItem.displayInfo:
     * isDynamic wins over any template value. Otherwise the displayTemplate string "A" through
     * "X", "more" or "relevant" picks a matching class, and anything else, including null, falls
     * back to ItemNull. The chosen item gets ste, module, adapter, position and both listeners
     * before createView builds it, so those values are set when the item's createView runs. parent
     * must be non-null because its context is read first.
     */
    public static View createTemplateView(View convertView, ViewGroup parent, SearchResultBaseAdapter adapter, SearchResultModule module, SearchResultItem resultItem, String ste, ResultItemClickListener clickListener, SearchResultRenderer.ModuleCallback moduleCallback, Bundle setting, int position) {
        View createView;
        // All ten arguments, with position boxed as an Integer, go to PatchProxy; a dispatched
        // call returns its view and skips all template selection below.
        if (PatchProxy.isSupport(new Object[]{convertView, parent, adapter, module, resultItem, ste, clickListener, moduleCallback, setting, new Integer(position)}, null, changeQuickRedirect, true, "ecaceacfbc634c8319a2193469ee835f", 4611686018427387904L, new Class[]{View.class, ViewGroup.class, SearchResultBaseAdapter.class, SearchResultModule.class, SearchResultItem.class, String.class, ResultItemClickListener.class, SearchResultRenderer.ModuleCallback.class, Bundle.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent, adapter, module, resultItem, ste, clickListener, moduleCallback, setting, new Integer(position)}, null, changeQuickRedirect, true, "ecaceacfbc634c8319a2193469ee835f", new Class[]{View.class, ViewGroup.class, SearchResultBaseAdapter.class, SearchResultModule.class, SearchResultItem.class, String.class, ResultItemClickListener.class, SearchResultRenderer.ModuleCallback.class, Bundle.class, Integer.TYPE}, View.class);
        }
        // This one context feeds the AB test lookups, the dynamic item and createView.
        Context context = parent.getContext();
        if (resultItem != null && resultItem.displayInfo != null) {
            // Both AB strategies are read on every call that has displayInfo, though only the S
            // and W branches use them. A strategy equal to "a" selects the alternate class; any
            // other value or null selects the base class.
            boolean hotdealsTest = TextUtils.equals("a", SearchUtils.getABTestStrategy(context, "ab_a_group_92_18_search_hotdeals"));
            boolean bigPicTest = TextUtils.equals("a", SearchUtils.getABTestStrategy(context, "ab_items_enlargepic"));
            String displayTemplate = resultItem.displayInfo.displayTemplate;
            BaseItem item;
            // The dynamic flag is checked before the template string, so a dynamic result's
            // displayTemplate is ignored; only this item receives the context and the setting
            // bundle.
            if (resultItem.displayInfo.isDynamic) {
                DynamicResultItem dynamicItem = createItem(convertView, DynamicResultItem.class);
                item = dynamicItem;
                dynamicItem.context = context;
                dynamicItem.bundle = setting;
            } else if (TextUtils.equals("A", displayTemplate)) {
                item = createItem(convertView, ItemA.class);
            } else if (TextUtils.equals("B", displayTemplate)) {
                item = createItem(convertView, ItemB.class);
            } else if (TextUtils.equals("C", displayTemplate)) {
                item = createItem(convertView, ItemC.class);
            } else if (TextUtils.equals("D", displayTemplate)) {
                item = createItem(convertView, ItemD.class);
            } else if (TextUtils.equals("E", displayTemplate)) {
                item = createItem(convertView, ItemE.class);
            } else if (TextUtils.equals("F", displayTemplate)) {
                item = createItem(convertView, ItemF.class);
            } else if (TextUtils.equals("G", displayTemplate)) {
                item = createItem(convertView, ItemG.class);
            } else if (TextUtils.equals("H", displayTemplate)) {
                item = createItem(convertView, ItemH.class);
            } else if (TextUtils.equals("I", displayTemplate)) {
                item = createItem(convertView, ItemI.class);
            } else if (TextUtils.equals("J", displayTemplate)) {
                item = createItem(convertView, ItemJ.class);
            } else if (TextUtils.equals("K", displayTemplate)) {
                item = createItem(convertView, ItemK.class);
            } else if (TextUtils.equals("L", displayTemplate)) {
                item = createItem(convertView, ItemL.class);
            } else if (TextUtils.equals("M", displayTemplate)) {
                item = createItem(convertView, ItemM.class);
            } else if (TextUtils.equals("N", displayTemplate)) {
                item = createItem(convertView, ItemN.class);
            } else if (TextUtils.equals("O", displayTemplate)) {
                item = createItem(convertView, ItemO.class);
            } else if (TextUtils.equals("P", displayTemplate)) {
                item = createItem(convertView, ItemP.class);
            } else if (TextUtils.equals("Q", displayTemplate)) {
                item = createItem(convertView, ItemQ.class);
            } else if (TextUtils.equals("R", displayTemplate)) {
                item = createItem(convertView, ItemR.class);
            } else if (TextUtils.equals("S", displayTemplate)) {
                // For example, displayTemplate "S" with ab_items_enlargepic returning "a" builds
                // ItemS1; returning "b" or null builds ItemS.
                if (bigPicTest) {
                    item = createItem(convertView, ItemS1.class);
                } else {
                    item = createItem(convertView, ItemS.class);
                }
            } else if (TextUtils.equals("T", displayTemplate)) {
                item = createItem(convertView, ItemT.class);
            } else if (TextUtils.equals("U", displayTemplate)) {
                item = createItem(convertView, ItemU.class);
            } else if (TextUtils.equals("W", displayTemplate)) {
                // W follows the hotdeals strategy the same way: "a" gives ItemW1, anything else
                // gives ItemW.
                if (hotdealsTest) {
                    item = createItem(convertView, ItemW1.class);
                } else {
                    item = createItem(convertView, ItemW.class);
                }
            } else if (TextUtils.equals("X", displayTemplate)) {
                item = createItem(convertView, ItemX.class);
            } else if (TextUtils.equals("more", displayTemplate)) {
                item = createItem(convertView, ItemMore.class);
            } else if (TextUtils.equals("relevant", displayTemplate)) {
                item = createItem(convertView, ItemRelevant.class);
            } else {
                // Every displayTemplate not matched above lands here, so a result with displayInfo
                // always gets some item class.
                item = createItem(convertView, ItemNull.class);
            }
            // These setters run whether the item is new or reused from convertView, so a reused
            // item takes this row's module, position and listeners in place of the previous row's
            // values.
            item.setSte(ste);
            item.setModule(module);
            item.setAdapter(adapter);
            item.setPosition(position);
            item.setOnItemClickListener(clickListener);
            item.setOnAdapterClickListener(moduleCallback);
            // The item goes to createView only after it is fully set up, and createView tags it
            // onto the returned view for the next reuse.
            createView = createView(item, context, convertView, parent, resultItem);
        } else {
            // Without displayInfo, a fresh ItemNull goes straight to createView. This skips
            // createItem and the setters, so no item cached on convertView is reused and no
            // listeners are attached.
            createView = createView(new ItemNull(), context, convertView, parent, resultItem);
        }
        return createView;
    }

    /**
     * Returns an item of exactly clazz, reusing the one tagged on convertView when possible. Each
     * new instance comes from the no-argument constructor. If that constructor is not accessible
     * or the class cannot be instantiated, the exception is printed and null is returned.
     */
    private static <T extends BaseItem> T createItem(View convertView, Class<T> clazz) {
        Object newItem = null;
        // A dispatched call returns a BaseItem, which is cast to T without checking that it is of
        // class clazz.
        if (PatchProxy.isSupport(new Object[]{convertView, clazz}, null, changeQuickRedirect, true, "cae816c895a4c63fc28843f44227857f", 4611686018427387904L, new Class[]{View.class, Class.class}, BaseItem.class)) {
            return (T) ((BaseItem) PatchProxy.accessDispatch(new Object[]{convertView, clazz}, null, changeQuickRedirect, true, "cae816c895a4c63fc28843f44227857f", new Class[]{View.class, Class.class}, BaseItem.class));
        }
        T item = null;
        // A null convertView means there is no tag to look up, so a new instance is always created
        // for it.
        if (convertView == null) {
            try {
                newItem = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return (T) newItem;
        }
        // reuse the item cached on the recycled view when it has the requested type
        Object tagItem = convertView.getTag(R.id.search_result_view_tag_item);
        // The class test is exact equality, so a cached item of any other class, even a subclass
        // of clazz, is not reused. For example, a view last bound with ItemS1 gets a fresh ItemS
        // when the row now asks for ItemS.
        if (tagItem != null && tagItem.getClass() == clazz) {
            item = (T) tagItem;
        } else {
            try {
                // Same creation path as above; on failure item stays null and is returned as null.
                item = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    /**
     * Builds the view through the item and stores the item under search_result_view_tag_item on
     * the returned view. createItem reads that tag when this view comes back as convertView.
     */
    private static View createView(BaseItem item, Context context, View convertView, ViewGroup parent, SearchResultItem resultItem) {
        if (PatchProxy.isSupport(new Object[]{item, context, convertView, parent, resultItem}, null, changeQuickRedirect, true, "c3f3f8de49672976ce8f12f2cf34e9b8", 4611686018427387904L, new Class[]{BaseItem.class, Context.class, View.class, ViewGroup.class, SearchResultItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{item, context, convertView, parent, resultItem}, null, changeQuickRedirect, true, "c3f3f8de49672976ce8f12f2cf34e9b8", new Class[]{BaseItem.class, Context.class, View.class, ViewGroup.class, SearchResultItem.class}, View.class);
        }
        // A null item is swapped for a new ItemNull, so a view is still produced.
        if (item == null) {
            item = new ItemNull();
        }
        View view = item.createView(context, convertView, parent, resultItem);
        // Tagging after createView puts the item on whatever view it returned, whether convertView
        // itself or a new one. Without this tag, createItem would never find a cached item and
        // would create one on every bind.
        view.setTag(R.id.search_result_view_tag_item, item);
        return view;
    }
}
