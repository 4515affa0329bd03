/*
 * Adapter item-click listener that hands each selected row to LandmarkHeaderTips.onTipItemClick.
 * It pairs the row's parent, view, position and id with the tips host and TopExtension captured
 * when the listener was created. Both create and onItemClick check PatchProxy first, and when a
 * redirect exists they dispatch through it instead of running their own body.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TopExtension;

public final class LandmarkItemClickListener implements AdapterView.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LandmarkHeaderTips host;
  /**
   * The extension the tip list belongs to; it is passed unchanged with every item click.
   */
  private final TopExtension extension;

  public LandmarkItemClickListener(LandmarkHeaderTips host, TopExtension extension) {
    this.host = host;
    this.extension = extension;
  }

  public static AdapterView.OnItemClickListener create(LandmarkHeaderTips host, TopExtension extension) {
    if (PatchProxy.isSupport(new Object[]{host, extension}, null, changeQuickRedirect, true, "b6aca00c821851f5f24f9ed915e8c770", 4611686018427387904L, new Class[]{LandmarkHeaderTips.class, TopExtension.class}, AdapterView.OnItemClickListener.class)) {
      return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{host, extension}, null, changeQuickRedirect, true, "b6aca00c821851f5f24f9ed915e8c770", new Class[]{LandmarkHeaderTips.class, TopExtension.class}, AdapterView.OnItemClickListener.class);
    }
    return new LandmarkItemClickListener(host, extension);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position and id are boxed because PatchProxy takes its arguments as an Object array.
    if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "2c20002c30d6ac0ca544ad17d322b938", 4611686018427387904L, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "2c20002c30d6ac0ca544ad17d322b938", new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class);
    } else
    LandmarkHeaderTips.onTipItemClick(host, extension, parent, view, position, id);
  }
}
