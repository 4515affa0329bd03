/*
 * Forwards a VisibleLoader result to a TravelDealItemView as a deal report. The static create
 * wraps an item view in a new callback. When the loader calls onResult, the result is cast to
 * HotTicket.Abstract and passed, with that item view, to the item view's static reportDealEvent.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TravelAccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

public final class AccurateHotTicketCallback implements VisibleLoader.LoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The item view whose static reportDealEvent receives each result; it is fixed at
     * construction.
     */
    private final TravelAccurateHeaderView.TravelDealItemView owner;

    public AccurateHotTicketCallback(TravelAccurateHeaderView.TravelDealItemView owner) {
        this.owner = owner;
    }

    public static VisibleLoader.LoadCallback create(TravelAccurateHeaderView.TravelDealItemView owner) {
        // Unless a patch registered on quickRedirect takes over this static call, it returns a new
        // callback bound to owner.
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "fec64831c478c5846d99248f2a98ea28", 4611686018427387904L, new Class[]{TravelAccurateHeaderView.TravelDealItemView.class}, VisibleLoader.LoadCallback.class) ? (VisibleLoader.LoadCallback) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "fec64831c478c5846d99248f2a98ea28", new Class[]{TravelAccurateHeaderView.TravelDealItemView.class}, VisibleLoader.LoadCallback.class) : new AccurateHotTicketCallback(owner);
    }

    @Override
    public final void onResult(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, "3528caa9aeefbc9bb47e72ed4fe40d74", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, "3528caa9aeefbc9bb47e72ed4fe40d74", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires the loader to hand back a HotTicket.Abstract; a result of another
            // type throws ClassCastException.
            TravelAccurateHeaderView.TravelDealItemView.reportDealEvent(owner, (TravelAccurateExtension.HotTicket.Abstract) object);
        }
    }
}
