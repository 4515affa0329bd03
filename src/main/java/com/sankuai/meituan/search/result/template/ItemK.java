/*
 * Builds a row of up to four tappable landmark modules from info.displayInfo.landMarkNearby.
 * createHolder inflates search_itemk, and ItemKHolder keeps its content LinearLayout. bindView
 * empties that layout and, for each non-null module within the cap, inflates a cell through
 * getModuleView, gives it an equal weighted width and attaches a click listener. A tap packs the
 * query, position, inherited groupId and the module's cateId into a Bundle and hands it to the
 * inherited onItemClickListener. The constructor, createHolder, bindView, getModuleView and the
 * click handler each defer to PatchProxy.accessDispatch when PatchProxy.isSupport returns true.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.LandMarkNearby;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemK extends BaseItem<ItemK.ItemKHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_VISIBLE_MODULE_COUNT = 4;
    /**
     * Bundle keys under which the click handler stores the landmark query, its position and the
     * tapped module's category id; the group id goes under the literal key result_group_id
     * instead.
     */
    public static final String KEY_QUERY = "key_query";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_CATE_ID = "key_cate_id";

    public ItemK() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d248ce86a37327386b627ec427cffb04", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d248ce86a37327386b627ec427cffb04", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public ItemKHolder createHolder(LayoutInflater inflater, ViewGroup container, SearchResultItem baseInfo) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "62d077762c6004427c58ad79f35f9972", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemKHolder.class)) {
            return (ItemKHolder) PatchProxy.accessDispatch(new Object[]{inflater, container, baseInfo}, this, changeQuickRedirect, false, "62d077762c6004427c58ad79f35f9972", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemKHolder.class);
        }
        View itemView = inflater.inflate(R.layout.search_itemk, container, false);
        return new ItemKHolder(itemView);
    }

    @Override // com.sankuai.meituan.search.result.template.BaseItem
    public boolean bindView(final Context context, ViewGroup parent, ItemKHolder holder, SearchResultItem info) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "aa1caff354a28d6ac3ad7e016056de00", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemKHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, info}, this, changeQuickRedirect, false, "aa1caff354a28d6ac3ad7e016056de00", new Class[]{Context.class, ViewGroup.class, ItemKHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (info == null || info.displayInfo == null || info.displayInfo.landMarkNearby == null || TextUtils.isEmpty(info.displayInfo.landMarkNearby.query) || CollectionUtils.isEmpty(info.displayInfo.landMarkNearby.moduleList)) {
            return false;
        }
        LandMarkNearby landMarkNearby = info.displayInfo.landMarkNearby;
        LinearLayout container = holder.content;
        // Cells from an earlier bind are removed so a reused holder shows only this item's
        // modules.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        List<LandMarkNearby.Module> moduleList = landMarkNearby.moduleList;
        // At most four modules are considered. For example, a list of six gives showSize 4 and
        // indices 0 to 3, while a list of two gives showSize 2.
        int showSize = Math.min(moduleList.size(), 4);
        for (int i = 0; i < showSize; i++) {
            LandMarkNearby.Module module = moduleList.get(i);
            // Null entries are skipped without adding a view, so fewer cells share the width, yet
            // they still count toward the four indices examined.
            if (module != null) {
                View moduleView = getModuleView(context, this.picasso, module);
                // Each listener captures its own module and the landMarkNearby of this bind, so a
                // tap reports that cell's cateId and the query current at bind time.
                final LandMarkNearby.Module finalModule = module;
                moduleView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "990e9c5826755b2da66c9db4fb8198c5", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "990e9c5826755b2da66c9db4fb8198c5", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Bundle extras = new Bundle();
                        extras.putString(ItemK.KEY_QUERY, landMarkNearby.query);
                        extras.putString(ItemK.KEY_POSITION, landMarkNearby.position);
                        extras.putString("result_group_id", ItemK.this.groupId);
                        extras.putLong(ItemK.KEY_CATE_ID, finalModule.cateId);
                        // The view passed is the tapped cell and the second argument is null, so
                        // all tap data travels in extras.
                        ItemK.this.onItemClickListener.onItemClick(v, null, extras);
                    }
                });
                // Width 0 with weight 1 and MATCH_PARENT height (-1) splits the row equally among
                // the added cells; for example, three cells each get a third.
                container.addView(moduleView, new LinearLayout.LayoutParams(0, -1, 1.0f));
                // Only the cell at index showSize - 1 hides its divider, so no separator trails
                // the last slot; with four shown, index 3 hides it.
                if (i == showSize - 1) {
                    moduleView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            }
        }
        return true;
    }

    /**
     * Builds one module cell: it loads module.imageUrl as a list image or, when that is empty,
     * cancels any load on the new ImageView and shows the default drawable, then sets
     * module.title. The method is static, so the caller supplies picasso.
     */
    private static View getModuleView(Context context, Picasso picasso, LandMarkNearby.Module module) {
        if (PatchProxy.isSupport(new Object[]{context, picasso, module}, null, changeQuickRedirect, true, "007f5978013a6d6304401e1b4464e08f", 4611686018427387904L, new Class[]{Context.class, Picasso.class, LandMarkNearby.Module.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, picasso, module}, null, changeQuickRedirect, true, "007f5978013a6d6304401e1b4464e08f", new Class[]{Context.class, Picasso.class, LandMarkNearby.Module.class}, View.class);
        }
        // Inflating with a null root means the layout's own root layout params are not applied;
        // bindView supplies LayoutParams when it adds the cell.
        View moduleContent = LayoutInflater.from(context).inflate(R.layout.search_itemk_module, (ViewGroup) null);
        ImageView imageView = (ImageView) moduleContent.findViewById(R.id.module_image);
        if (!TextUtils.isEmpty(module.imageUrl)) {
            ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.getListImageUrl(module.imageUrl), R.drawable.bg_loading_poi_list, imageView);
        } else {
            picasso.cancelRequest(imageView);
            imageView.setImageResource(R.drawable.bg_default_poi_list);
        }
        TextView textView = (TextView) moduleContent.findViewById(R.id.module_title);
        textView.setText(module.title);
        return moduleContent;
    }

    /**
     * Holds only the LinearLayout that bindView fills with module cells.
     */
    static class ItemKHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout content;

        public ItemKHolder(View itemView) {
            super(itemView);
            this.content = (LinearLayout) itemView.findViewById(R.id.content);
        }
    }
}
