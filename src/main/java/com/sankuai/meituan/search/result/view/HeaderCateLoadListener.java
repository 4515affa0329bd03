/*
 * Finishes the header render once the category-extension load has an outcome. It records whether
 * an extension loaded, sends the block listener the card's template id, then runs the header's tip
 * and notification steps. update builds one with the result it rendered. It calls it at once with
 * false when there are no extensions; otherwise loadCateExtensions calls it.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.squareup.picasso.Picasso;

public final class HeaderCateLoadListener implements SearchResultHeaderView.CateExtensionLoadListener {

    public static ChangeQuickRedirect patchRedirect;
    public final SearchResultHeaderView headerView;
    public final SearchResult result;
    public final Picasso picasso;
    public final String keyword;
    public final Query query;
    public final String categoryName;
    public final boolean researchAll;

    public HeaderCateLoadListener(SearchResultHeaderView headerView, SearchResult result, Picasso picasso, String keyword, Query query, String categoryName, boolean researchAll) {
        this.headerView = headerView;
        this.result = result;
        this.picasso = picasso;
        this.keyword = keyword;
        this.query = query;
        this.categoryName = categoryName;
        this.researchAll = researchAll;
    }

    @Override
    public final void onLoadResult(boolean cardLoaded) {
        // When a patch supports this method the call goes there and the body is skipped; the
        // boolean travels boxed as a Byte.
        if (PatchProxy.isSupport(new Object[]{new Byte(cardLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0ff67f85a7a9c79b5c4a08c2023d657c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cardLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "0ff67f85a7a9c79b5c4a08c2023d657c", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stored first because the calls below read it back: showHeaderTips skips the
        // all-recommend tip when it is true.
        headerView.cardLoaded = cardLoaded;
        if (headerView.blockListener != null) {
            // Stays empty when the result has no card; a dynamic card reports its cardId, any
            // other its movieid as text, so movieid 123 gives "123".
            String templateId = "";
            if (result.cardExtension != null) {
                if (result.cardExtension.isDynamic) {
                    templateId = result.cardExtension.cardId;
                } else {
                    templateId = String.valueOf(result.cardExtension.movieid);
                }
            }
            headerView.blockListener.onTemplateChanged(headerView.cardLoaded, templateId);
        }

        // categoryName is always null here, so the research-all hint falls back to the header's
        // current label.
        headerView.showHeaderTips(picasso, result, keyword, query, categoryName, researchAll, headerView.cardLoaded);
        headerView.showLandmarkTips(result);
        headerView.notifyResult(result);
        headerView.notifyResultAlt(result);
    }
}
