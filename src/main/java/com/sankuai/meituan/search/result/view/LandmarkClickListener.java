/*
 * Click listener that passes each view click, together with the tips host it was built with, to
 * LandmarkHeaderTips.onPopupClick. Both the static create factory and onClick first ask PatchProxy
 * whether a redirect is registered for them; if one is, the call goes through accessDispatch and
 * the normal body is skipped.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandmarkClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once at construction and passed back to the static handler on every click.
   */
  private final LandmarkHeaderTips host;

  public LandmarkClickListener(LandmarkHeaderTips host) {
    this.host = host;
  }

  public static View.OnClickListener create(LandmarkHeaderTips host) {
    if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, "c6ffbfdcaa785504c824269ba3bb5b9c", 4611686018427387904L, new Class[]{LandmarkHeaderTips.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, "c6ffbfdcaa785504c824269ba3bb5b9c", new Class[]{LandmarkHeaderTips.class}, View.OnClickListener.class);
    }
    return new LandmarkClickListener(host);
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b4c97272d25b304c71947de29e4ca427", 4611686018427387906L, new Class[]{View.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b4c97272d25b304c71947de29e4ca427", new Class[]{View.class}, void.class);
    } else
    LandmarkHeaderTips.onPopupClick(host, v);
  }
}
