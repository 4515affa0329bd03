/*
 * Feeds a sectioned list to a RecyclerView: String rows become section titles, and every other row
 * is bound as a SearchPoiModel.PoiInfo through PoiViewHolder. The caller fills the rows with
 * setItems and says where the two title rows sit. Those positions are kept in titleIndexes, which
 * later turn an absolute row index into a section name and an offset within that section for
 * exposure and click statistics. The adapter passes itself to each PoiViewHolder as its
 * PoiEventListener, so binding a row reports exposure and tapping it reports a click. Methods
 * guarded by PatchProxy.isSupport hand the call to accessDispatch and skip their body when that
 * check returns true.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.page.PageRecyclerAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AreaAdapter extends PageRecyclerAdapter<Object> implements PoiViewHolder.PoiEventListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receives the chosen PoiInfo and is handed to each PoiViewHolder at bind time, so rows bound
     * before it is set keep the old value; when it is null, a tap neither selects nor logs a
     * click.
     */
    public PoiSelectListener selectListener;
    /**
     * Entries are appended history first, then nearby, and buildStatsParams scans them from the
     * end, so it finds the nearest title above a row only when the indexes rise in that order.
     */
    public ArrayList<Integer> titleIndexes; // 保存Title的位置，在单独选中一个地址后需要获取在整个数组里面的相对位置。

    public AreaAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e32fcb51b0f1090b76e9cd8710a3e8ae", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e32fcb51b0f1090b76e9cd8710a3e8ae", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // setItems clears and refills this list rather than replacing it.
        this.titleIndexes = new ArrayList<>();

    }

    /**
     * Replaces the rows; a section left out passes -1 as its title index.
     */
    public final void setItems(List<Object> rows, int historyTitleIndex, int nearbyTitleIndex) {
        // Copies the list, so later changes to the caller's list do not alter the rows; the
        // PoiInfo objects themselves are shared, so their hasExposed flags carry over between
        // calls.
        this.items = new ArrayList<>(rows);
        // A negative index means that section is absent; for example (-1, 0) leaves titleIndexes
        // as [0], so every PoiInfo row is counted under the title at row 0.
        this.titleIndexes.clear();
        if (historyTitleIndex >= 0) {
            this.titleIndexes.add(historyTitleIndex);
        }
        if (nearbyTitleIndex >= 0) {
            this.titleIndexes.add(nearbyTitleIndex);
        }
        // Rebinding everything calls onPoiExposed again, but the hasExposed flag stops repeat
        // events for the same objects.
        notifyDataSetChanged();
    }

    /**
     * Holds the one TextView a title row shows; bindViewHolder fills it with the row's toString.
     */
    final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.search_selector_area_multi_title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "d6594e24bc3f07c72237990b63e6e0a0", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "d6594e24bc3f07c72237990b63e6e0a0", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // View type 1 comes from getViewType for String rows; each view is tagged "title" or
        // "item" so AreaItemDecoration can choose spacing and dividers from the view alone.
        if (viewType == 1) {
            View titleView = inflater.inflate(R.layout.search_selector_area_locate_title_item, parent, false);
            titleView.setTag("title");
            return new TitleViewHolder(titleView);
        } else {
            View itemView = inflater.inflate(R.layout.search_selector_area_poi_item, parent, false);
            itemView.setTag("item");
            return new PoiViewHolder(itemView);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(i)}, this, patchRedirect, false, "5013033fb77882b178c36f3d1bb0dc50", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(i)}, this, patchRedirect, false, "5013033fb77882b178c36f3d1bb0dc50", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Rows must be String or PoiInfo, since any non-title row is cast to PoiInfo. Passing this
        // as the event listener makes the holder report exposure on bind and clicks on tap, with i
        // as the absolute row index that buildStatsParams splits by section.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(items.get(i).toString());
        } else if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bind((SearchPoiModel.PoiInfo) items.get(i), this.selectListener, i, this);
        }

    }

    @Override
    public final int getViewType(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "c9ad06f100013421cdc2705ab42f4eab", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "c9ad06f100013421cdc2705ab42f4eab", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (items.get(i) instanceof String) {
            return 1;
        }
        return super.getViewType(i);
    }

    @Override
    public final boolean isContentItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "50694032f66a0070bc75369bdce0b2fe", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "50694032f66a0070bc75369bdce0b2fe", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Title rows count as non-content whatever the parent would say.
        if (getViewType(i) == 1) {
            return false;
        }
        return super.isContentItem(i);
    }

    public final void onPoiExposed(SearchPoiModel.PoiInfo poiInfo, int index) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "3783edd9c0bbec5ed498315bdd07580c", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "3783edd9c0bbec5ed498315bdd07580c", new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The flag lives on the model, so a row scrolled off and back on, or rebound with the same
        // object, logs its view event only once.
        if (poiInfo == null || poiInfo.hasExposed) {
            return;
        }

        poiInfo.hasExposed = true;
        StatisticsUtils.mgeViewEvent("b_52596ibo", buildStatsParams(poiInfo, index));
    }

    public final void onPoiClicked(SearchPoiModel.PoiInfo poiInfo, int index) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "66cc5cb705ed97a5f788e6c773389bdf", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "66cc5cb705ed97a5f788e6c773389bdf", new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (poiInfo == null) {
            return;
        }

        // Clicks are not de-duplicated; each tap logs one event, and only after the select
        // listener was told, because handleClick calls this only when that listener exists.
        StatisticsUtils.mgeClickEvent("b_dmafqpe1", buildStatsParams(poiInfo, index));
    }

    /**
     * Builds keyword from the POI name, position from the text of the nearest title above the row,
     * and index as the row's offset within that section, starting at 0.
     */
    private Map<String, Object> buildStatsParams(SearchPoiModel.PoiInfo poiInfo, int index) {
        if (PatchProxy.isSupport(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "2e7493bb7cae8f411af666cd5d5ff3e3", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{poiInfo, new Integer(index)}, this, patchRedirect, false, "2e7493bb7cae8f411af666cd5d5ff3e3", new Class[]{SearchPoiModel.PoiInfo.class, Integer.TYPE}, Map.class);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", poiInfo.name);

        int lastSection;
        String positionStr = "";
        // Walks titles from the last back and stops at the first one above the row. With
        // titleIndexes [0, 4], row 6 matches 4, giving position items.get(4) and index 6 - 4 - 1 =
        // 1; row 2 skips 4, matches 0 and gets index 1.
        for (int i = titleIndexes.size() - 1; i >= 0; i--) {
            lastSection = titleIndexes.get(i);

            if (index > lastSection) {
                positionStr = items.get(lastSection).toString();
                params.put("index", index - lastSection - 1);
                break;
            }
        }

        // When no title lies above the row, as with no titles at all, position stays empty and no
        // index key is added.
        params.put("position", positionStr);
        return params;
    }

}
