/*
 * Forwards a VisibleLoader result to a TravelAccurateHeaderView as a POI report. The static create
 * wraps a header view in a new callback. When the loader calls onResult, the result is cast to
 * TravelAccurateExtension and passed, with that header, to the header's static reportPoiEvent.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TravelAccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

public final class AccurateExtensionCallback implements VisibleLoader.LoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    private final TravelAccurateHeaderView owner;

    public AccurateExtensionCallback(TravelAccurateHeaderView owner) {
        this.owner = owner;
    }

    /**
     * Unless a patch registered on quickRedirect claims this static call, it just wraps owner in a
     * new callback.
     */
    public static VisibleLoader.LoadCallback create(TravelAccurateHeaderView owner) {
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "5eff552c21951f9ac2c0efe425175b56", 4611686018427387904L, new Class[]{TravelAccurateHeaderView.class}, VisibleLoader.LoadCallback.class) ? (VisibleLoader.LoadCallback) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "5eff552c21951f9ac2c0efe425175b56", new Class[]{TravelAccurateHeaderView.class}, VisibleLoader.LoadCallback.class) : new AccurateExtensionCallback(owner);
    }

    @Override
    public final void onResult(Object object) {
        // When a patch supports this method, accessDispatch runs it instead and the report below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, "99c07faa405dc36e10bfd21f1ef086fa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, "99c07faa405dc36e10bfd21f1ef086fa", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast means the loader must deliver a TravelAccurateExtension; any other non-null
            // object throws ClassCastException here, while null passes through the cast.
            TravelAccurateHeaderView.reportPoiEvent(owner, (TravelAccurateExtension) object);
        }
    }
}
