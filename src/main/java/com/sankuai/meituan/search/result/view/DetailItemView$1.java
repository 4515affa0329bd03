package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;

/**
 * A click listener holding the view and the item it was created for. A later change to the view's
 * item does not affect it.
 */
public final class DetailItemView$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DetailItemView detailItemView;
    public final FoodAccurateExtension.BusinessAbstract businessAbstract;

    public DetailItemView$1(DetailItemView detailItemView, FoodAccurateExtension.BusinessAbstract businessAbstract) {
        this.detailItemView = detailItemView;
        this.businessAbstract = businessAbstract;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1573475a982d925893987542b4478ca7", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1573475a982d925893987542b4478ca7", new Class[]{View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.businessAbstract.iUrl)) {
            DetailItemView.openUrl(this.detailItemView, this.businessAbstract.iUrl);
            DetailItemView.reportClick(this.detailItemView, this.businessAbstract);
            DetailItemView.updateStatisticsTag(this.detailItemView, this.businessAbstract);
        }
    }
}
