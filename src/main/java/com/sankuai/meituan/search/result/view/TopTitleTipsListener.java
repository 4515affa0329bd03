/*
 * Forwards a title-tip click from a TagTitleView to LandmarkHeaderTips.onTitleTipSelected, with
 * the tip, its position and the tips host captured at creation. create and onTitleClick each
 * consult PatchProxy first and dispatch through any redirect instead of running their own body.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.result.model.TopExtension;

public final class TopTitleTipsListener implements TagTitleView.OnTitleClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set at construction and final, so every click on this listener reports to the same host.
   */
  private final LandmarkHeaderTips host;

  public TopTitleTipsListener(LandmarkHeaderTips host) {
    this.host = host;
  }

  public static TagTitleView.OnTitleClickListener create(LandmarkHeaderTips host) {
    if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, "3cb628adb1828d0eae96dd3936b9fc32", 4611686018427387904L, new Class[]{LandmarkHeaderTips.class}, TagTitleView.OnTitleClickListener.class)) {
      return (TagTitleView.OnTitleClickListener) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, "3cb628adb1828d0eae96dd3936b9fc32", new Class[]{LandmarkHeaderTips.class}, TagTitleView.OnTitleClickListener.class);
    }
    return new TopTitleTipsListener(host);
  }

  @Override
  public void onTitleClick(TopExtension.TitleTips tips, int position) {
    // position is boxed because PatchProxy takes its arguments as an Object array.
    if (PatchProxy.isSupport(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect, false, "f2f9493150952141ea3f079bc80fda66", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect, false, "f2f9493150952141ea3f079bc80fda66", new Class[]{TopExtension.TitleTips.class, int.class}, void.class);
    } else
    LandmarkHeaderTips.onTitleTipSelected(host, tips, position);
  }
}
