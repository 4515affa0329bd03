/*
 * Renders one PoiInfo row with its name, address and distance, and wires the row to the tap and
 * statistics callbacks. bind fills the views and installs a PoiClickListener carrying its
 * arguments. It also reports exposure when an event listener is given. handleClick, reached from
 * that listener, tells the select listener first and only then the event listener. AreaAdapter
 * passes itself as the PoiEventListener, while PoiListAdapter passes null.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

public class PoiViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private TextView addressView;
    private TextView nameView;
    private TextView distanceView;

    public PoiViewHolder(View view) {
        super(view);

        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "9e6cd5c9580778b315852890ad9d63ac", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "9e6cd5c9580778b315852890ad9d63ac", new Class[]{View.class}, Void.TYPE);
            return;
        }
        nameView = (TextView) view.findViewById(R.id.poi_name);
        addressView = (TextView) view.findViewById(R.id.poi_address);
        distanceView = (TextView) view.findViewById(R.id.poi_distance);
    }

    public final void bind(SearchPoiModel.PoiInfo model, PoiSelectListener selectListener, int index, PoiEventListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{model, selectListener, new Integer(index), clickListener}, this, patchRedirect, false, "37bb07d7fa6a62009a591f5013691daa", 4611686018427387904L, new Class[]{SearchPoiModel.PoiInfo.class, PoiSelectListener.class, Integer.TYPE, PoiEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model, selectListener, new Integer(index), clickListener}, this, patchRedirect, false, "37bb07d7fa6a62009a591f5013691daa", new Class[]{SearchPoiModel.PoiInfo.class, PoiSelectListener.class, Integer.TYPE, PoiEventListener.class}, Void.TYPE);
            return;
        }
        // A null model or an empty name hides the whole row and returns before the click listener
        // and the exposure report are set.
        if (model == null || TextUtils.isEmpty(model.name)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        nameView.setText(model.name);

        if (TextUtils.isEmpty(model.address) && TextUtils.isEmpty(model.distance)) {
            // 地址和距离都没有，则不显示
            addressView.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
        } else {
            // If either field is present, both views are shown, so an empty address still occupies
            // its view.
            addressView.setVisibility(View.VISIBLE);
            distanceView.setVisibility(View.VISIBLE);
            addressView.setText(model.address);
            String distance = "";

            if (!TextUtils.isEmpty(model.distance)) {
                // Text that is not an integer leaves meter at 0, so it is shown as given with "m"
                // appended.
                int meter = 0;
                try {
                    meter = Integer.parseInt(model.distance);
                } catch (Exception e) {
                }
                // Below 1000 the original text is shown in metres, e.g. "850" becomes "850m".
                if (meter < 1000) {
                    distance = model.distance + "m";
                } else if (meter >= 1000) {
                    // Drops the remainder below 100 m rather than rounding it: 1234 gives 12 /
                    // 10.0, shown as "1.2km", and 1999 gives "1.9km".
                    distance = ((meter / 100) / 10.0) + "km";
                }
            }
            distanceView.setText(distance);
        }

        // Replaced on each bind that gets this far, so a recycled view does not keep an earlier
        // row's model or index.
        itemView.setOnClickListener(PoiClickListener.create(selectListener, model, clickListener, index));

        // Exposure is reported on every bind; AreaAdapter's hasExposed flag turns repeats into
        // no-ops.
        if (clickListener != null) {
            clickListener.onPoiExposed(model, index);
        }

    }

    public static void handleClick(PoiSelectListener selectListener, SearchPoiModel.PoiInfo model, PoiEventListener clickListener, int index, View view) {
        if (PatchProxy.isSupport(new Object[]{selectListener, model, clickListener, new Integer(index), view}, null, patchRedirect, true, "5bf48bd8caeac6cdb58fc9f8f5d114c4", 4611686018427387904L, new Class[]{PoiSelectListener.class, SearchPoiModel.PoiInfo.class, PoiEventListener.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectListener, model, clickListener, new Integer(index), view}, null, patchRedirect, true, "5bf48bd8caeac6cdb58fc9f8f5d114c4", new Class[]{PoiSelectListener.class, SearchPoiModel.PoiInfo.class, PoiEventListener.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        // With no select listener nothing happens, click logging included; the selection is
        // delivered before the click is logged.
        if (selectListener != null) {
            selectListener.onPoiSelected(model);

            if (clickListener != null) {
                clickListener.onPoiClicked(model, index);
            }
        }
    }

    /**
     * Package-private hooks for exposure and click events; index is the row's adapter position at
     * bind time.
     */
    interface PoiEventListener {
        void onPoiExposed(SearchPoiModel.PoiInfo poiInfo, int index);

        void onPoiClicked(SearchPoiModel.PoiInfo poiInfo, int index);
    }
}
