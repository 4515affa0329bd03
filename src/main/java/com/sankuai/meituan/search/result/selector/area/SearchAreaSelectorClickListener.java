/*
 * Forwards a click to the area selector activity's static search handler together with the edit
 * text the listener was created with. createListener builds the instance and can be replaced by a
 * patch. The listener keeps both references for its whole life and adds no other behaviour.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.view.View;

import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchAreaSelectorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchAreaSelectorActivity activity;
    private final MtEditTextWithClearButton button;

    public SearchAreaSelectorClickListener(SearchAreaSelectorActivity activity, MtEditTextWithClearButton button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * The edit text passed here is stored in the button field and is handed to the search handler
     * on every click.
     */
    public static View.OnClickListener createListener(
            SearchAreaSelectorActivity activity, MtEditTextWithClearButton editText) {
        if (PatchProxy.isSupport(new Object[]{activity, editText}, null, changeQuickRedirect, true, "51fb904ebb8f72e8241b53b0c41970ad", 4611686018427387904L, new Class[]{SearchAreaSelectorActivity.class, MtEditTextWithClearButton.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, editText}, null, changeQuickRedirect, true, "51fb904ebb8f72e8241b53b0c41970ad", new Class[]{SearchAreaSelectorActivity.class, MtEditTextWithClearButton.class}, View.OnClickListener.class);
        }
        return new SearchAreaSelectorClickListener(activity, editText);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bfb3f8695bc9598d3858cf5e8d236adc", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bfb3f8695bc9598d3858cf5e8d236adc", new Class[]{View.class}, Void.TYPE);
        } else {
            // Both the stored edit text and the clicked view are passed, so the handler gets the
            // input field no matter which view was clicked.
            SearchAreaSelectorActivity.onSearchClick(activity, button, v);
        }
    }
}
