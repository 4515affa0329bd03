/*
 * Shows TopExtension.TitleTips as small single-line TextViews inside a TagsLayout and reports taps
 * through OnTitleClickListener with the tapped title and its position. setData reuses existing
 * children, removing surplus ones from the front or creating plain TextViews for extra items.
 * bindTitleView styles and wires each child. A listener must be set before any title is tapped,
 * because the click handler calls it directly.
 */
package com.sankuai.meituan.search.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.TopExtension;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TagTitleView extends TagsLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the last non-empty list given to setData.
     */
    private List<TopExtension.TitleTips> titles;

    private OnTitleClickListener tagClickListener;

    public interface OnTitleClickListener {

        void onTitleClick(TopExtension.TitleTips titleTips, int index);
    }

    /**
     * Delegates to the three-argument constructor with null attributes and style 0, and that
     * constructor creates the empty list.
     */
    public TagTitleView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[] {context}, this, patchRedirect, false, "dc497aed8238607b69c1637c11db4db9", 6917529027641081856L, new Class[] {Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, patchRedirect, false, "dc497aed8238607b69c1637c11db4db9", new Class[] {Context.class}, Void.TYPE);
        }
    }

    public TagTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[] {context, attributeSet}, this, patchRedirect, false, "093bbea6b75942212a9a9bbccb2d6263", 6917529027641081856L, new Class[] {Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context, attributeSet}, this, patchRedirect, false, "093bbea6b75942212a9a9bbccb2d6263", new Class[] {Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public TagTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "0e82b3a11c5f6c2b769ea63b87233cb3", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "0e82b3a11c5f6c2b769ea63b87233cb3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        titles = new ArrayList();
    }

    public void setOnTagClickListener(OnTitleClickListener onTagClickListener) {
        tagClickListener = onTagClickListener;
    }

    public void setData(List<TopExtension.TitleTips> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "345139d78545bf8fa39d82046a5a21c0", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "345139d78545bf8fa39d82046a5a21c0", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Visibility tracking is reset before any rebind, including the empty case.
        clearVisibleChildrenSet();
        // Null or empty data removes every child and hides the view, leaving titles unchanged.
        if (CollectionUtils.isEmpty(data)) {
            removeAllViews();
            setVisibility(View.GONE);
            return;
        }
        this.titles = data;
        setVisibility(View.VISIBLE);
        int size = data.size();
        int childCount = getChildCount();
        int childNum = childCount - size;
        // Surplus children are removed from the front: 4 children and 2 titles removes children 0
        // and 1, then rebinds the remaining 2.
        if (childNum > 0) {
            removeViews(0, childNum);
            for (int i = 0; i < size; i++) {
                TopExtension.TitleTips titleTips = data.get(i);
                bindTitleView(getChildAt(i), titleTips, i);
            }
            return;
        }

        for (int i = 0; i < childCount; i++) {
            TopExtension.TitleTips title = data.get(i);
            bindTitleView(getChildAt(i), title, i);
        }
        // Each missing child is a new TextView that is bound before it is added; 1 child and 3
        // titles rebinds 1 and creates 2.
        for (int i = childCount; i < size; i++) {
            TopExtension.TitleTips title = data.get(i);
            TextView textView = new TextView(getContext());
            bindTitleView(textView, title, i);
            addView(textView);
        }
    }

    private void bindTitleView(View view, TopExtension.TitleTips title, int position) {
        if (PatchProxy.isSupport(new Object[]{view, title, new Integer(position)}, this, patchRedirect, false, "39132028502e048da41090b78dd5d8a1", 4611686018427387904L, new Class[]{View.class, TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, title, new Integer(position)}, this, patchRedirect, false, "39132028502e048da41090b78dd5d8a1", new Class[]{View.class, TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE);
        } else if (title == null || TextUtils.isEmpty(title.title)) {
            // A null title or empty text hides the child but keeps its slot, so later positions
            // still match data indices.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind so a reused child reports its current title
            // and position.
            view.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "85a6f271be4dc6e4692020a6cddd8ca2", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "85a6f271be4dc6e4692020a6cddd8ca2", new Class[]{View.class}, Void.TYPE);
                    } else {
                        tagClickListener.onTitleClick(title, position);
                    }
                }
            });
            // The cast relies on every child being a TextView, which holds for the children
            // setData creates.
            TextView textView = (TextView) view;
            // setTextSize with a plain number uses scaled pixels, so the text is 12sp. Width is
            // capped at 168dp converted to pixels, and longer text is cut to one line ending in an
            // ellipsis.
            textView.setTextSize(12);
            textView.setText(title.title);
            textView.setMaxWidth(BaseConfig.dp2px(168));
            // Dropping font padding keeps the text box tight to the glyphs.
            textView.setIncludeFontPadding(false);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The color is set on every bind, which overrides any earlier color on a reused child.
            textView.setTextColor(getResources().getColor(R.color.search_result_movie_cinema_date_underline));
        }
    }
}
