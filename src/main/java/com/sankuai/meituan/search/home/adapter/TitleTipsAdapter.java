/*
 * Binds top tip entries to rows of a single layout, showing each entry's title, subtitle and
 * reference text. It also reports an exposure event for each position the first time that position
 * is displayed. getView reuses a recycled row's TitleTipsHolder from its tag and rebinds the three
 * texts. It then compares the position against maxIndex to decide whether to send the event
 * through StatisticsUtils.mgeViewEvent, and each step checks the static patch hook first.
 */
package com.sankuai.meituan.search.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.TopExtension;

import java.util.HashMap;
import java.util.List;

/**
 * 顶部提示信息列表适配器
 *
 */
public final class TitleTipsAdapter extends BaseListAdapter<TopExtension.TitleTips> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Highest position already reported; the initial -1 means none yet, so position 0 counts as
     * new on its first bind.
     */
    private int maxIndex;

    public TitleTipsAdapter(Context context, List<TopExtension.TitleTips> list) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, "d8a34440dc556fa72158c03802432738", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, "d8a34440dc556fa72158c03802432738", new Class[]{Context.class, List.class}, Void.TYPE);
        } else {
            this.maxIndex = -1;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TitleTipsHolder titleTipsHolder;
        View rowView;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "5a2146c75cf63846011a2ea9c925d1e7", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "5a2146c75cf63846011a2ea9c925d1e7", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        TopExtension.TitleTips item = (TopExtension.TitleTips) getItem(position);
        if (item == null) {
            return convertView;
        }
        try {
            // Only one row layout exists, so any tagged holder can be rebound without a type
            // check. A null convertView throws here and is caught, which gives a fresh row.
            titleTipsHolder = (TitleTipsHolder) convertView.getTag(R.id.search_result_view_title_tip_tag);
        } catch (Exception unused) {
            titleTipsHolder = null;
        }
        if (titleTipsHolder == null) {
            titleTipsHolder = new TitleTipsHolder();
            rowView = mInflater.inflate(R.layout.search_result_title_tips_item, parent, false);
            titleTipsHolder.title = (TextView) rowView.findViewById(R.id.title);
            titleTipsHolder.subTitle = (TextView) rowView.findViewById(R.id.sub_title);
            titleTipsHolder.refInfo = (TextView) rowView.findViewById(R.id.refInfoA);
            rowView.setTag(R.id.search_result_view_title_tip_tag, titleTipsHolder);
        } else {
            rowView = convertView;
        }
        titleTipsHolder.title.setText(item.title);
        titleTipsHolder.subTitle.setText(item.subTitle);
        titleTipsHolder.refInfo.setText(item.refInfoA);
        // 每个位置只在第一次展示时上报曝光
        if (position > this.maxIndex) {
            // Only the highest position is kept, so after positions 0, 1 and 2 have been shown,
            // scrolling back to 1 sends nothing while reaching 3 sends one event. A position
            // skipped by a jump, say from 2 straight to 5, is never reported once 5 is the
            // maximum.
            this.maxIndex = position;
            if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, "e049f2f2860289b26d8fa8119323d00c", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, "e049f2f2860289b26d8fa8119323d00c", new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE);
            } else {
                // Event parameters: type is always "poi", together with the tip's title, its poi
                // id and the zero-based position as index.
                HashMap hashMap = new HashMap();
                hashMap.put("type", "poi");
                hashMap.put("title", item.title);
                hashMap.put("poi_id", item.poiId);
                hashMap.put("index", Integer.valueOf(position));
                StatisticsUtils.mgeViewEvent("b_6v7o7vhj", hashMap);
            }
        }
        return rowView;
    }

    private static final class TitleTipsHolder {
        public TextView refInfo;
        public TextView subTitle;
        public TextView title;
    }
}
