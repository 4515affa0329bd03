/*
 * Binds search-completion suggestions to list rows, with each item's type, "default" or "poi",
 * choosing the row layout. A SuggestionHolder cached in the row's tags avoids repeated
 * findViewById calls when the list recycles a row. getView reuses a recycled row only when the
 * type tag stored on it matches the new item, then fills the icon and texts, loading the icon
 * through loadImage with a type-specific placeholder. Each bound row is reported to SearchTracker,
 * items of any other type get an empty LinearLayout, and every method checks the static patch hook
 * first.
 */
package com.sankuai.meituan.search.home.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;

import java.util.List;

/**
 * 输入搜索的补全列表适配器
 *
 */
public final class SearchSuggestionAdapter extends BaseListAdapter<SearchSuggestionResult.Suggestion> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchSuggestionAdapter(Context context, List<SearchSuggestionResult.Suggestion> list) {
        super(context, list);
        // super has to run first in a constructor, so the patch hook can only take over what
        // follows it, which here is nothing.
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, "cf607ed5d4bbdf3f9646d7641511d0d9", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, "cf607ed5d4bbdf3f9646d7641511d0d9", new Class[]{Context.class, List.class}, Void.TYPE);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestionHolder suggestionHolder;
        View rowView;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "c7291116ce82807072124956a3ebcf85", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "c7291116ce82807072124956a3ebcf85", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        SearchSuggestionResult.Suggestion item = (SearchSuggestionResult.Suggestion) getItem(position);
        // A null item returns convertView unchanged, which may itself be null.
        if (item == null) {
            return convertView;
        }
        // 复用的 view 类型与当前条目一致时才复用其 holder
        try {
            // A null convertView throws here and a non-String tag fails the cast, and both are
            // caught and lead to a fresh row. For example, a recycled "poi" row paired with a
            // "default" item gives null, so a "default" row is inflated instead of rebinding the
            // poi holder.
            suggestionHolder = TextUtils.equals((String) convertView.getTag(R.id.search_result_view_tag), item.type) ? (SuggestionHolder) convertView.getTag(R.id.search_result_view_tag_holder) : null;
        } catch (Exception unused) {
            suggestionHolder = null;
        }
        if (suggestionHolder == null) {
            suggestionHolder = new SuggestionHolder();
            if (TextUtils.equals("default", item.type)) {
                rowView = mInflater.inflate(R.layout.search_history_default_item, parent, false);
                suggestionHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
                suggestionHolder.title = (TextView) rowView.findViewById(R.id.title);
                // Both tags are set on the new row: the holder used for rebinding and the type
                // string that the reuse check compares on the next recycle.
                rowView.setTag(R.id.search_result_view_tag_holder, suggestionHolder);
                rowView.setTag(R.id.search_result_view_tag, "default");
            } else if (TextUtils.equals("poi", item.type)) {
                rowView = mInflater.inflate(R.layout.search_history_poi_item, parent, false);
                suggestionHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
                suggestionHolder.title = (TextView) rowView.findViewById(R.id.title);
                suggestionHolder.tagsLayout = (TagsLayout) rowView.findViewById(R.id.tag_container);
                suggestionHolder.tagsLayout.setMaxWidth(-1);
                suggestionHolder.tagsLayout.setMaxWidthScale(0.37370244f);
                suggestionHolder.subTitle = (TextView) rowView.findViewById(R.id.subtitle);
                rowView.setTag(R.id.search_result_view_tag_holder, suggestionHolder);
                rowView.setTag(R.id.search_result_view_tag, "poi");
            } else {
                // Unknown types get a bare LinearLayout with no tags, so when it comes back as
                // convertView no holder is found and it is never rebound as a suggestion row.
                return new LinearLayout(this.mContext);
            }
        } else {
            rowView = convertView;
        }
        // Binding runs for both new and reused rows, so each field of the row's type is set again
        // on every call and no text from a previous item remains.
        if (TextUtils.equals("default", item.type)) {
            loadImage(suggestionHolder.icon, item.historyIconUrl, R.drawable.search_ic_history_default);
            suggestionHolder.title.setText(item.keyword);
        } else if (TextUtils.equals("poi", item.type)) {
            loadImage(suggestionHolder.icon, item.historyIconUrl, R.drawable.search_ic_history_poi);
            suggestionHolder.title.setText(item.keyword);
            SearchResultViews.showTitleLabels(suggestionHolder.tagsLayout, item.sugTitleLabelList);
            SearchResultViews.setHtmlText(suggestionHolder.subTitle, item.subTitle);
        }
        // Called on every getView, including rebinds of a position already shown.
        SearchTracker.trackSuggestionView(this.mContext, item, position);
        return rowView;
    }

    /**
     * An empty or null URL sets the placeholder drawable directly. Otherwise the URL goes through
     * ImageUrlUtils.processUrl and is loaded with the placeholder resource passed along.
     */
    private void loadImage(ImageView imageView, String iconUrl, @DrawableRes int placeholderRes) {
        if (PatchProxy.isSupport(new Object[]{imageView, iconUrl, new Integer(placeholderRes)}, this, changeQuickRedirect, false, "48abec2b132e2877e94eead901eb11cd", 4611686018427387904L, new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, iconUrl, new Integer(placeholderRes)}, this, changeQuickRedirect, false, "48abec2b132e2877e94eead901eb11cd", new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(iconUrl)) {
            imageView.setImageDrawable(this.mContext.getResources().getDrawable(placeholderRes));
        } else {
            ImageUrlUtils.loadImage(this.mContext, this.picasso, ImageUrlUtils.processUrl(iconUrl), placeholderRes, imageView);
        }
    }

    /**
     * Views of one row; subTitle and tagsLayout are set only for "poi" rows and stay null in
     * "default" rows.
     */
    private static final class SuggestionHolder {
        public ImageView icon;
        public TextView subTitle;
        public TextView title;
        public TagsLayout tagsLayout;
    }
}
