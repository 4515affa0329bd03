/*
 * Shows a list of TagData as tappable tag views inside a TagsLayout, each with a colored word and
 * an optional icon, and reports taps through OnTagClickListener together with the segment index.
 * bindTags reuses existing children where it can, binding child i to list item i. It also stores
 * the list so getVisibleDataList can map the layout's visible child indices back to data.
 * bindTagView does the per-item work: hiding empty items, choosing the icon URL by source and
 * installing the click handler. Icons load through the Picasso instance taken from PicassoHolder
 * in the constructor.
 */
package com.sankuai.meituan.search.home.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.TagData;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TagCloudView extends TagsLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the last non-empty list given to bindTags. Its indices match child indices, which
     * getVisibleDataList relies on.
     */
    private List<TagData> tagDataList;

    private OnTagClickListener tagClickListener;

    private Picasso picasso;

    /**
     * Read when a tag is clicked rather than when it is bound, so changing it later affects tags
     * that are already shown.
     */
    private int segmentIndex;

    /**
     * Only stored and returned here; clicks report the bindTags source instead.
     */
    private String segmentType;

    public interface OnTagClickListener {

        void onTagClick(TagData tagData, int segmentIndex, int tagIndex, String segmentType);
    }

    /**
     * Delegates to the three-argument constructor with no attributes and style 0, and that
     * constructor does the field setup.
     */
    public TagCloudView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[] {context}, this, patchRedirect, false, "adfc572155a5735bd85bef5c3d495abd", 6917529027641081856L, new Class[] {Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, patchRedirect, false, "adfc572155a5735bd85bef5c3d495abd", new Class[] {Context.class}, Void.TYPE);
        }
    }

    public TagCloudView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[] {context, attributeSet}, this, patchRedirect, false, "6feb2d010d6a029235a0ebf19c921cdb", 6917529027641081856L, new Class[] {Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context, attributeSet}, this, patchRedirect, false, "6feb2d010d6a029235a0ebf19c921cdb", new Class[] {Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public TagCloudView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "dce054266c1a6525101457d200970659", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "dce054266c1a6525101457d200970659", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        tagDataList = new ArrayList();
        picasso = PicassoHolder.getInstance();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        tagClickListener = onTagClickListener;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public final void bindTags(List<TagData> list, String source) {
        if (PatchProxy.isSupport(new Object[] {list, source}, this, patchRedirect, false, "2f4d666ec142b3c49f111900617b3a76", 4611686018427387904L, new Class[] {List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {list, source}, this, patchRedirect, false, "2f4d666ec142b3c49f111900617b3a76", new Class[] {List.class, String.class}, Void.TYPE);
            return;
        }
        // Visible-children tracking is reset on every bind, including the empty case.
        clearVisibleChildrenSet();
        if (CollectionUtils.isEmpty(list)) {
            // Null or empty input removes all children and hides the view, while tagDataList keeps
            // its previous value.
            removeAllViews();
            setVisibility(View.GONE);
            return;
        }
        this.tagDataList = list;
        setVisibility(View.VISIBLE);
        int size = list.size();
        int childCount = getChildCount();
        // Reuse existing children: drop surplus ones from the front, or inflate the missing ones.
        int childNum = childCount - size;
        // Surplus children are dropped from the front: 5 children and 3 tags removes children 0
        // and 1, then rebinds the remaining 3 to tags 0 to 2.
        if (childNum > 0) {
            removeViews(0, childNum);
            for (int i = 0; i < size; i++) {
                bindTagView(getChildAt(i), list.get(i), i, source);
            }
            return;
        }

        for (int i = 0; i < childCount; i++) {
            bindTagView(getChildAt(i), list.get(i), i, source);
        }
        // Missing children are inflated: 2 children and 5 tags rebinds 2 and inflates 3 more. Each
        // new view takes its layout params from this layout but is attached only by addView.
        for (int i = childCount; i < size; i++) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.search_tag_cloud_item, this, false);
            bindTagView(tagView, list.get(i), i, source);
            addView(tagView);
        }
    }

    public List<TagData> getVisibleDataList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56b97c31f24d6910952edbd11b6bc8de", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56b97c31f24d6910952edbd11b6bc8de", new Class[0], List.class);
        }
        List<TagData> visibleData = new ArrayList();
        // Each index from the layout's visible set is looked up in tagDataList. It must be below
        // the list size, which holds while children and items are bound one to one.
        for (Integer index : getVisibleChildrenList()) {
            visibleData.add(tagDataList.get(index.intValue()));
        }
        return visibleData;
    }

    private void bindTagView(View view, TagData tagData, int position, String source) {
        if (PatchProxy.isSupport(new Object[]{view, tagData, new Integer(position), source}, this, patchRedirect, false, "4f77847526cd36bcba4a78dda97193b2", 4611686018427387904L, new Class[]{View.class, TagData.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, tagData, new Integer(position), source}, this, patchRedirect, false, "4f77847526cd36bcba4a78dda97193b2", new Class[]{View.class, TagData.class, Integer.TYPE, String.class}, Void.TYPE);
        } else if (tagData == null || TextUtils.isEmpty(tagData.word)) {
            // Empty items are hidden but keep their child slot, so later tags still sit at their
            // list indices.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // A ViewHolder is taken from the view's tag when one is there; otherwise one is built
            // from the view's children.
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
            }
            viewHolder.text.setText(tagData.word);
            viewHolder.text.setTextColor(ColorUtils.parseColor(tagData.wordColor, ContextCompat.getColor(getContext(), R.color.black1)));
            String url = null;
            // For source "history", historyIconUrl is used unless suggestionType is "default", in
            // which case there is no icon. Any other source uses iconUrl.
            if ("history".equals(source)) {
                if (!"default".equals(tagData.suggestionType)) {
                    url = tagData.historyIconUrl;
                }
            } else {
                url = tagData.iconUrl;
            }
            // Clearing the drawable matters for reused children, which would otherwise keep the
            // previous tag's icon.
            if (TextUtils.isEmpty(url)) {
                viewHolder.icon.setImageDrawable(null);
                viewHolder.icon.setVisibility(View.GONE);
            } else {
                ImageUrlUtils.loadImage(getContext(), picasso, url, 0, viewHolder.icon);
                viewHolder.icon.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on each bind so a reused view reports its new tagData and
            // position. The source string is passed as the fourth argument.
            view.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "add8e8fc052a6dcbb19fed0982e21e73", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "add8e8fc052a6dcbb19fed0982e21e73", new Class[]{View.class}, Void.TYPE);
                    } else if (TagCloudView.this.tagClickListener != null) {
                        TagCloudView.this.tagClickListener.onTagClick(tagData, TagCloudView.this.segmentIndex, position, source);
                    }
                }
            });
        }
    }

    private static final class ViewHolder {

        public ImageView icon;

        public TextView text;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.tag_image);
            text = (TextView) view.findViewById(R.id.tag_text);
        }
    }
}
