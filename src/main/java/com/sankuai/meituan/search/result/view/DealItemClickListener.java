/*
 * Click handler for one hot-ticket deal row in a TravelAccurateHeaderView. onClick builds a deal
 * Intent from the row's HotTicket.Abstract, opens it through the item view's Context, and then
 * reports the click and updates the search tag for that deal. If no Intent can be built or the
 * item view has no Context, it does nothing.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TravelAccurateExtension;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.meituan.search.utils.SearchIntents;

public final class DealItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the Context used to start the deal screen, and receives the click report and the
     * tag update.
     */
    public final TravelAccurateHeaderView.TravelDealItemView itemView;
    /**
     * The deal model; it is read here as a BaseModel to build the Intent.
     */
    public final TravelAccurateExtension.HotTicket.Abstract dealAbstract;

    public DealItemClickListener(TravelAccurateHeaderView.TravelDealItemView itemView, TravelAccurateExtension.HotTicket.Abstract dealAbstract) {
        this.itemView = itemView;
        this.dealAbstract = dealAbstract;
    }

    @Override
    public final void onClick(final View v) {
        // When a patch on patchRedirect supports onClick, it handles the whole click and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9039818e13b8b2bd91ab41feb46627c7", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9039818e13b8b2bd91ab41feb46627c7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Widening to BaseModel lets the deal feed the same Intent builder used for other search
        // models.
        BaseModel model = dealAbstract;
        Intent intent;
        // Intent for the model, built from its link and identifying fields unless a patch takes over
        if (PatchProxy.isSupport(new Object[]{model}, null, SearchIntents.patchRedirect, true, "b8a5e3824d24beb1cb77e70a6319117b", 4611686018427387904L, new Class[]{BaseModel.class}, Intent.class)) {
            intent = (Intent) PatchProxy.accessDispatch(new Object[]{model}, null, SearchIntents.patchRedirect, true, "b8a5e3824d24beb1cb77e70a6319117b", new Class[]{BaseModel.class}, Intent.class);
        } else {
            intent = SearchIntents.buildDealIntent(model.iUrl, model.id, model.poiid, model.stid, model.optionalAttrs, model.channel, model.cates);
        }
        // Both null cases end the click without navigating, reporting or tagging, so none of the
        // three steps below runs unless the activity can be started.
        if (intent == null || TravelAccurateHeaderView.TravelDealItemView.getDealContext(itemView) == null) {
            return;
        }
        // The activity starts first; the report and tag update follow only if startActivity
        // returns without throwing.
        TravelAccurateHeaderView.TravelDealItemView.getDealContext(itemView).startActivity(intent);
        TravelAccurateHeaderView.TravelDealItemView.reportDealClick(itemView, dealAbstract);
        TravelAccurateHeaderView.TravelDealItemView.updateSearchTag(itemView, dealAbstract);
    }
}
