/*
 * Supplies list rows that each show a cinema brand's name, reusing recycled rows through a
 * ViewHolder kept in the row view's tag. Most methods first ask PatchProxy whether a replacement
 * is registered under the static quickRedirect hook. If one is, they dispatch to it instead of
 * running their own body. The constructor's body is otherwise empty, so there the check only gives
 * a replacement a chance to run.
 */
package com.sankuai.meituan.search.result.cinema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.utils.SearchResultViews;

public final class CinemaBrandAdapter extends com.sankuai.android.spawn.base.BaseListAdapter<CinemaBrand> {
    /**
     * Static hook shared by all instances and checked by PatchProxy.isSupport before each guarded
     * method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public CinemaBrandAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "3cda3fb05608623cc6d883124d48f868", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "3cda3fb05608623cc6d883124d48f868", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, quickRedirect, false, "6b44f659d789ef9d65120f7d678013ff", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, quickRedirect, false, "6b44f659d789ef9d65120f7d678013ff", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // A recycled row already carries its holder in the tag, so no inflation or lookup is
        // needed; any convertView passed in must come from this adapter, since the tag is cast to
        // ViewHolder.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = new ViewHolder();
            // attachToRoot is false because the list attaches the returned row itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_category_root_item, viewGroup, false);
            ViewHolder.setNameView(viewHolder, (TextView) view.findViewById(R.id.name));
            view.setTag(viewHolder);
        }
        // Binding has its own patch point, separate from row creation, so a replacement can change
        // only how a row is filled.
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(i)}, this, quickRedirect, false, "292c7ed7478c035ad57d78b9f10fd91f", 4611686018427387904L, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(i)}, this, quickRedirect, false, "292c7ed7478c035ad57d78b9f10fd91f", new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            CinemaBrand cinemaBrand = (CinemaBrand) getItem(i);
            // A null item leaves a recycled row showing the previous brand's name.
            if (cinemaBrand != null) {
                SearchResultViews.setPlainText(ViewHolder.getNameView(viewHolder), cinemaBrand.brandName);
            }
        }
        return view;
    }

    /**
     * Caches the name TextView so rebinding a recycled row skips findViewById; the static
     * accessors are how getView reads and writes the private field.
     */
    private static class ViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        private TextView nameView;

        public ViewHolder() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "285996e76ce490dba9901926de6385fa", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "285996e76ce490dba9901926de6385fa", new Class[0], Void.TYPE);
            }
        }

        public static TextView getNameView(ViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static TextView setNameView(ViewHolder viewHolder, TextView textView) {
            viewHolder.nameView = textView;
            return textView;
        }
    }
}
