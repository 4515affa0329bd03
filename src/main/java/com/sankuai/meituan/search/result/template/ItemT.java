/*
 * Reuses ItemR's holder, bindPoi and fillGoods for PoiWithFoldableGoodsDz. It overrides every
 * model hook so that counting, folded state, the more-row text and row building all read the Dz
 * model.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.util.ImageUrlUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.meituan.search.result.template.model.PoiWithFoldableGoodsDz;
import com.sankuai.meituan.search.utils.SearchResultViews;

import java.util.List;

/**
 * ItemR's foldable goods card for PoiWithFoldableGoodsDz, whose goods rows carry an icon.
 */
public class ItemT extends ItemR {

    public ItemT() {
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ItemRHolder holder, SearchResultItem item) {
        // item and item.displayInfo must be non-null; a missing model or an empty title returns
        // false.
        PoiWithFoldableGoodsDz poi = item.displayInfo.poiWithFoldableGoodsDz;
        if (poi == null || TextUtils.isEmpty(poi.title)) {
            return false;
        }
        // No structured score step follows, so the badge shows only what bindPoi set.
        bindPoi(context, holder, poi, poi.descriptions, poi.poiImgAdText);
        // The landmark icon and the full label are always cleared, so a holder bound earlier with
        // them shown doesn't keep them.
        holder.areaDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.full.setVisibility(View.GONE);
        fillGoods(context, holder.goodsContainer, item);
        return true;
    }

    /**
     * Each hook reads poiWithFoldableGoodsDz. Leaving one of them to ItemR would make fillGoods
     * count one model and fold another.
     */
    @Override
    protected int goodsCount(SearchResultItem item) {
        List<PoiWithFoldableGoodsDz.GoodsDzInfo> goods = item.displayInfo.poiWithFoldableGoodsDz.goodsDzInfos;
        return goods == null ? 0 : goods.size();
    }

    @Override
    protected BaseModel model(SearchResultItem item) {
        return item.displayInfo.poiWithFoldableGoodsDz;
    }

    @Override
    protected boolean isExpanded(SearchResultItem item) {
        // The folded state is stored on the Dz model, so it survives rebinding just as it does in
        // ItemR.
        return item.displayInfo.poiWithFoldableGoodsDz.isGoodsExpanded;
    }

    @Override
    protected void setExpanded(SearchResultItem item, boolean expanded) {
        item.displayInfo.poiWithFoldableGoodsDz.isGoodsExpanded = expanded;
    }

    @Override
    protected String dropDownText(SearchResultItem item) {
        return item.displayInfo.poiWithFoldableGoodsDz.dropDownText;
    }

    @Override
    protected void addGoods(Context context, LinearLayout container, SearchResultItem item, int index) {
        // index stays below goodsCount, which counts goodsDzInfos, so get stays in range.
        PoiWithFoldableGoodsDz.GoodsDzInfo goods = item.displayInfo.poiWithFoldableGoodsDz.goodsDzInfos.get(index);
        View goodsView = addGoodsView(context, container, item, index, goods.type, goods.id, goods.iUrl);
        SearchResultViews.setHtmlText((TextView) goodsView.findViewById(R.id.message), goods.message);
        SearchResultViews.setPlainText((TextView) goodsView.findViewById(R.id.price), goods.price);
        // Where ItemR hides goods_icon, this row loads the goods icon into it.
        SearchResultViews.loadImage(context, this.picasso, (ImageView) goodsView.findViewById(R.id.goods_icon), ImageUrlUtils.processIconUrl(goods.icon));
    }
}
