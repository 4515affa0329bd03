/*
 * Builds click listeners for landmark header views, each holding a fixed extension and tag name.
 * On a click it passes these, with the clicked view, to LandmarkHeaderBlock.reportHeaderViewClick.
 * Both the factory and the click first ask PatchProxy whether a dispatch takes over; when it does,
 * the factory returns the dispatched listener instead of a new one.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TopExtension;

/**
 * Routes a header click to LandmarkHeaderBlock.reportHeaderViewClick with the extension and tag
 * name captured at creation.
 */
public final class LandmarkLocationListListener implements View.OnClickListener {
  /**
   * Shared by create and onClick; PatchProxy checks it to decide whether a call is dispatched.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final LandmarkHeaderBlock host;

  /**
   * These are fixed at construction, so every click of this listener reports the same extension
   * and tag name.
   */
  private final TopExtension extension;
  private final String tagName;

  public LandmarkLocationListListener(LandmarkHeaderBlock host, TopExtension extension, String tagName) {
    this.host = host;
    this.extension = extension;
    this.tagName = tagName;
  }

  /**
   * Returns the patched result when PatchProxy supports it, otherwise a new instance.
   */
  public static View.OnClickListener create(LandmarkHeaderBlock host, TopExtension extension, String tagName) {
    // null stands where onClick passes this, since create runs without an instance.
    if (PatchProxy.isSupport(new Object[]{host, extension, tagName}, null, changeQuickRedirect, true, "f9afb79b4f7f1a8ee2b907dfb36d6b2f", 4611686018427387904L, new Class[]{LandmarkHeaderBlock.class, TopExtension.class, String.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{host, extension, tagName}, null, changeQuickRedirect, true, "f9afb79b4f7f1a8ee2b907dfb36d6b2f", new Class[]{LandmarkHeaderBlock.class, TopExtension.class, String.class}, View.OnClickListener.class);
    }
    return new LandmarkLocationListListener(host, extension, tagName);
  }

  @Override
  public void onClick(View v) {
    // The else has no braces, so only the reportHeaderViewClick call belongs to it. Anything added
    // below it would also run after a patched dispatch.
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "300df113370059ba98349bb309e7d02e", 4611686018427387906L, new Class[]{View.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "300df113370059ba98349bb309e7d02e", new Class[]{View.class}, void.class);
    } else
    LandmarkHeaderBlock.reportHeaderViewClick(host, extension, tagName, v);
  }
}
