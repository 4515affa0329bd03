/*
 * Renders a search-result card with a tappable header and three sub-POI rows, each showing an
 * image, ranking badge, title, rating bar, score and a reference text. createHolder inflates the
 * layout into a holder whose lists line up by index; bindView fills them from
 * item.displayInfo.itemX, builds one SearchResultItem per row from the parent item's business
 * data, and records it against its row view in poiMap. mgeView then reports every recorded row.
 * Each method and click handler first asks PatchProxy whether a redirect applies and, if so,
 * forwards the call there and skips its own body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.widget.RatingLinearGradientBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.template.model.ItemModelX;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchResultViews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves every holder it binds, so poiMap gathers rows from all of them, not only the
 * card being bound.
 */
public class ItemX extends BaseItem<ItemX.ItemXHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Sub-POI items mapped to their views, used for exposure tracking in mgeView
    private Map<SearchResultItem, View> poiMap;

    public ItemX() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1edb2ab15000187246ef6d0498c7c3cd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1edb2ab15000187246ef6d0498c7c3cd", new Class[0], Void.TYPE);
        } else {
            // LinkedHashMap keeps insertion order, so mgeView reports rows in the order they were
            // bound. The map is only created here when no redirect takes the constructor.
            this.poiMap = new LinkedHashMap();
        }
    }

    @Override
    public ItemXHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        ItemXHolder itemXHolder;
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "0bd4d3c11063e6a5350fd3862268a415", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemXHolder.class)) {
            itemXHolder = (ItemXHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "0bd4d3c11063e6a5350fd3862268a415", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, ItemXHolder.class);
        } else {
            // Inflates without attaching to parent (false), leaving attachment to the list that
            // owns the row.
            itemXHolder = new ItemXHolder(inflater.inflate(R.layout.search_poi_itemx, parent, false));
        }
        return itemXHolder;
    }

    /**
     * Returns false without touching any view when the item or its itemX model is missing or
     * itemX.validate() fails, and true once the header and all three rows are filled.
     */
    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemXHolder holder, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "06c81abf497e60416e0d8f49d63c8a0f", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, ItemXHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "06c81abf497e60416e0d8f49d63c8a0f", new Class[]{Context.class, ViewGroup.class, ItemXHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (item == null || item.displayInfo == null || item.displayInfo.itemX == null) {
            return false;
        }
        final ItemModelX itemX = item.displayInfo.itemX;
        if (!itemX.validate()) {
            return false;
        }
        SearchResultViews.setHtmlTextOrEmpty(holder.headerTitle, itemX.header);
        holder.headerSubTitle.setText(itemX.extraInfo);
        // A header tap records itemX.groupId on the shared module and passes the module to
        // onViewMoreClickListener with true. Nothing happens if module is null.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "001c5b64a1b1bfa1a6cc66c0fce6a346", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "001c5b64a1b1bfa1a6cc66c0fce6a346", new Class[]{View.class}, Void.TYPE);
                } else if (ItemX.this.module != null) {
                    // groupInfo is created on first use so the groupId assignment below cannot hit
                    // null.
                    if (ItemX.this.module.groupInfo == null) {
                        ItemX.this.module.groupInfo = new SearchResultModule.GroupInfo();
                    }
                    ItemX.this.module.groupInfo.groupId = itemX.groupId;
                    if (ItemX.this.onViewMoreClickListener != null) {
                        ItemX.this.onViewMoreClickListener.onModuleUpdated(ItemX.this.module, true);
                    }
                }
            }
        });
        // Always reads abstracts 0 to 2 and holder slots 0 to 2, so abstracts must hold at least
        // three entries and every holder list exactly three views, or get(i) throws
        // IndexOutOfBoundsException.
        // Entries from an earlier bind of this holder's views are dropped before new ones are added.
        this.poiMap.values().removeAll(holder.pois);
        for (int i = 0; i < 3; i++) {
            ItemModelX.ModelItem abstractItem = itemX.abstracts.get(i);
            loadImageWithPlaceHolder(context, abstractItem.imageUrl, holder.images.get(i));
            loadImageWithPlaceHolder(context, abstractItem.ranking, holder.rankings.get(i));
            holder.titles.get(i).setText(abstractItem.title);
            holder.scoreRatings.get(i).setNumStars(abstractItem.reviewScore);
            holder.reviewScores.get(i).setText(abstractItem.reviewScore + "分");
            SearchResultViews.setPlainText(holder.refInfoAs.get(i), abstractItem.refInfoA);
            // A fresh element is built on each bind rather than reused, so each bind adds new keys
            // to poiMap once the old ones are gone.
            final SearchResultItem poiElement = new SearchResultItem();
            // Looks the row up by its abstract id as a string: id 42 reads poiBusiness.get("42").
            // item.businessInfo and its poiBusiness map must be non-null or this line throws.
            poiElement.businessInfo = item.businessInfo.poiBusiness.get(String.valueOf(abstractItem.id));
            poiElement.displayInfo = new SearchResultItem.DisplayInfo();
            // If the lookup misses, businessInfo stays null and no index fields are copied, but
            // the element is still mapped and still clickable.
            if (poiElement.businessInfo != null) {
                poiElement.businessInfo.requestId = item.businessInfo.requestId;
                poiElement.businessInfo.offset = item.businessInfo.offset;
                poiElement.businessInfo.groupId = itemX.groupId;
                // indexInItem is the row position 0, 1 or 2. Module indices are copied from the
                // parent, so all three rows share the parent's place in the list.
                poiElement.businessInfo.indexInItem = i;
                poiElement.businessInfo.indexModule = item.businessInfo.indexModule;
                poiElement.businessInfo.indexInModule = item.businessInfo.indexInModule;
            }
            // Each row carries the whole parent itemX model, not a model of its own.
            poiElement.displayInfo.itemX = item.displayInfo.itemX;
            // Keys the entry by the new element and stores this row's view, which the removeAll
            // above matches on the next bind of the same holder.
            this.poiMap.put(poiElement, holder.pois.get(i));
            // Tapping a row forwards the row's own synthesized element, not the parent item, to
            // onItemClickListener.
            holder.pois.get(i).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5b9982108c1c71ea594774f0dec2b95d", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5b9982108c1c71ea594774f0dec2b95d", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The Bundle passes the card's group id under "result_group_id" together with
                    // the click.
                    Bundle result = new Bundle();
                    result.putString("result_group_id", itemX.groupId);
                    ItemX.this.onItemClickListener.onItemClick(v, poiElement, result);
                }
            });
        }
        return true;
    }

    /**
     * Reports the card through the base class, then reports each recorded sub-POI with its own
     * view.
     */
    @Override
    public void mgeView(Context context, SearchResultItem item, View convertView, ViewGroup parent, SearchResultBaseAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{context, item, convertView, parent, adapter}, this, changeQuickRedirect, false, "dee0940ec702304d97f8949b28eb2592", 4611686018427387904L, new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, item, convertView, parent, adapter}, this, changeQuickRedirect, false, "dee0940ec702304d97f8949b28eb2592", new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE);
            return;
        }
        super.mgeView(context, item, convertView, parent, adapter);
        // Walks the whole of poiMap, ignoring item and convertView, so rows from every holder
        // bound through this instance are reported.
        for (Map.Entry<SearchResultItem, View> itemViewEntry : this.poiMap.entrySet()) {
            SearchTracker.trackItemView(context, itemViewEntry.getKey(), itemViewEntry.getValue(), parent, adapter);
        }
    }

    /**
     * Holds the header views plus seven lists of three views each. Index i in every list belongs
     * to row i, which is how bindView matches abstract i to its views.
     */
    static class ItemXHolder extends BaseItem.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<TextView> refInfoAs;
        public List<TextView> reviewScores;
        public List<ImageView> images;
        public TextView headerTitle;
        public ViewGroup headerLayout;
        public TextView headerSubTitle;
        public List<ImageView> rankings;
        public List<ViewGroup> pois;
        public List<RatingLinearGradientBar> scoreRatings;
        public List<TextView> titles;

        /**
         * Each list is filled in order 1, 2, 3 from the view ids, so list position 0 is the first
         * row on screen.
         */
        public ItemXHolder(View view) {
            super(view);
            this.images = new ArrayList(3);
            this.rankings = new ArrayList(3);
            this.titles = new ArrayList(3);
            this.scoreRatings = new ArrayList(3);
            this.reviewScores = new ArrayList(3);
            this.refInfoAs = new ArrayList(3);
            this.pois = new ArrayList(3);
            this.headerLayout = (ViewGroup) view.findViewById(R.id.header_layout);
            this.headerTitle = (TextView) view.findViewById(R.id.header_title);
            this.headerSubTitle = (TextView) view.findViewById(R.id.header_sub_title);
            // pois holds the row containers, used both as click targets and as the views reported
            // for exposure.
            this.pois.add((ViewGroup) view.findViewById(R.id.poi1));
            this.pois.add((ViewGroup) view.findViewById(R.id.poi2));
            this.pois.add((ViewGroup) view.findViewById(R.id.poi3));
            this.images.add((ImageView) view.findViewById(R.id.image1));
            this.images.add((ImageView) view.findViewById(R.id.image2));
            this.images.add((ImageView) view.findViewById(R.id.image3));
            this.rankings.add((ImageView) view.findViewById(R.id.ranking1));
            this.rankings.add((ImageView) view.findViewById(R.id.ranking2));
            this.rankings.add((ImageView) view.findViewById(R.id.ranking3));
            this.titles.add((TextView) view.findViewById(R.id.title1));
            this.titles.add((TextView) view.findViewById(R.id.title2));
            this.titles.add((TextView) view.findViewById(R.id.title3));
            this.scoreRatings.add((RatingLinearGradientBar) view.findViewById(R.id.score_rating1));
            this.scoreRatings.add((RatingLinearGradientBar) view.findViewById(R.id.score_rating2));
            this.scoreRatings.add((RatingLinearGradientBar) view.findViewById(R.id.score_rating3));
            this.reviewScores.add((TextView) view.findViewById(R.id.reviewScore1));
            this.reviewScores.add((TextView) view.findViewById(R.id.reviewScore2));
            this.reviewScores.add((TextView) view.findViewById(R.id.reviewScore3));
            this.refInfoAs.add((TextView) view.findViewById(R.id.refInfoA1));
            this.refInfoAs.add((TextView) view.findViewById(R.id.refInfoA2));
            this.refInfoAs.add((TextView) view.findViewById(R.id.refInfoA3));
        }
    }
}
