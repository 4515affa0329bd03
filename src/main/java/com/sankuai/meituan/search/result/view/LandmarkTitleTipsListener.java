/*
 * Title-tip click listener for a LandmarkHeaderBlock. When a tip in a TagTitleView is clicked, it
 * passes the tip and its position to LandmarkHeaderBlock.reportTitleTips, together with the host,
 * tag name, extension and source captured at creation. It also carries a second
 * OnTitleClickListener, tipsListener, which goes to that same static method and is not called
 * here. The factory and the click handler each check PatchProxy first and dispatch through it when
 * a redirect is present.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.result.model.TopExtension;

public final class LandmarkTitleTipsListener implements TagTitleView.OnTitleClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LandmarkHeaderBlock host;
  /**
   * The wrapped listener; this class never invokes it itself and only forwards it to
   * reportTitleTips.
   */
  private final TagTitleView.OnTitleClickListener tipsListener;

  /**
   * tagName, extension and source are final, so every click on one instance reports the same
   * header binding; other values need a new listener from create.
   */
  private final String tagName;
  private final TopExtension extension;
  private final String source;

  public LandmarkTitleTipsListener(LandmarkHeaderBlock host, TagTitleView.OnTitleClickListener tipsListener, String tagName, TopExtension extension, String source) {
    this.host = host;
    this.tipsListener = tipsListener;
    this.tagName = tagName;
    this.extension = extension;
    this.source = source;
  }

  public static TagTitleView.OnTitleClickListener create(LandmarkHeaderBlock host, TagTitleView.OnTitleClickListener tipsListener, String tagName, TopExtension extension, String source) {
    if (PatchProxy.isSupport(new Object[]{host, tipsListener, tagName, extension, source}, null, changeQuickRedirect, true, "aeaed7e3fef7d48f143cdc2b5edebd59", 4611686018427387904L, new Class[]{LandmarkHeaderBlock.class, TagTitleView.OnTitleClickListener.class, String.class, TopExtension.class, String.class}, TagTitleView.OnTitleClickListener.class)) {
      return (TagTitleView.OnTitleClickListener) PatchProxy.accessDispatch(new Object[]{host, tipsListener, tagName, extension, source}, null, changeQuickRedirect, true, "aeaed7e3fef7d48f143cdc2b5edebd59", new Class[]{LandmarkHeaderBlock.class, TagTitleView.OnTitleClickListener.class, String.class, TopExtension.class, String.class}, TagTitleView.OnTitleClickListener.class);
    }
    return new LandmarkTitleTipsListener(host, tipsListener, tagName, extension, source);
  }

  @Override
  public void onTitleClick(TopExtension.TitleTips tips, int position) {
    // position is boxed because PatchProxy takes its arguments as an Object array.
    if (PatchProxy.isSupport(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect, false, "cb7b5c0440fecb19cb7cf297ccad35cf", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect, false, "cb7b5c0440fecb19cb7cf297ccad35cf", new Class[]{TopExtension.TitleTips.class, int.class}, void.class);
    } else {
      LandmarkHeaderBlock.reportTitleTips(host, tipsListener, tagName, extension, source, tips, position);
    }
  }
}
