/*
 * Stores the arguments of one PoiViewHolder.bind call and, on a tap, forwards them with the tapped
 * view to PoiViewHolder.handleClick. bind creates a new instance each time it reaches the click
 * setup. The stored model and position therefore match the most recent such bind of that row, not
 * any later move of the row.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

public final class PoiClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiSelectListener selectListener;
    private final SearchPoiModel.PoiInfo poiInfo;
    private final PoiViewHolder.PoiEventListener itemListener;
    /**
     * Row index captured at bind time; AreaAdapter uses it to find the row's section for
     * statistics.
     */
    private final int position;

    public PoiClickListener(PoiSelectListener selectListener, SearchPoiModel.PoiInfo poiInfo, PoiViewHolder.PoiEventListener itemListener, int position) {
        this.selectListener = selectListener;
        this.poiInfo = poiInfo;
        this.itemListener = itemListener;
        this.position = position;
    }

    /**
     * Static factory used by bind; when PatchProxy reports support, the listener comes from
     * accessDispatch instead.
     */
    public static View.OnClickListener create(PoiSelectListener selectListener, SearchPoiModel.PoiInfo poiInfo, PoiViewHolder.PoiEventListener itemListener, int position) {
        if (PatchProxy.isSupport(new Object[]{selectListener, poiInfo, itemListener, new Integer(position)}, null, patchRedirect, true, "9ecd4119182d30351790bd9b160f4af1", 4611686018427387904L, new Class[]{PoiSelectListener.class, SearchPoiModel.PoiInfo.class, PoiViewHolder.PoiEventListener.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{selectListener, poiInfo, itemListener, new Integer(position)}, null, patchRedirect, true, "9ecd4119182d30351790bd9b160f4af1", new Class[]{PoiSelectListener.class, SearchPoiModel.PoiInfo.class, PoiViewHolder.PoiEventListener.class, Integer.TYPE}, View.OnClickListener.class);
        }
        return new PoiClickListener(selectListener, poiInfo, itemListener, position);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "caff68388407f83a71bf81ff531229be", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "caff68388407f83a71bf81ff531229be", new Class[]{View.class}, Void.TYPE);
        } else {
            // No null checks are made here; handleClick decides whether selection and click
            // logging happen.
            PoiViewHolder.handleClick(selectListener, poiInfo, itemListener, position, view);
        }
    }
}
