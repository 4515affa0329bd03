/*
 * Builds a search-home panel from one inflated layout that holds a hot-word title and grid plus a
 * nearby-merchant title and container, and sends taps to the single OnHotWordClickListener given
 * at construction. The constructor inflates the layout and caches its child views, so both bind
 * methods depend on it having run. setHotWordContent fills the grid from the public hotWords and
 * customTitle fields, which callers assign before calling it. bindHotWordHead fills a head view
 * and stores the HotWord in the view's tag, where NearbyFirstClickListener and
 * NearbySecondClickListener read it back. Each method except getClickListener first asks
 * PatchProxy; when a patch is reported, the call is dispatched to it and the method's own body is
 * skipped.
 */
package com.sankuai.meituan.search.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.SpannableGridLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchHotWordResult.HotWord;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class HotWordView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    public Context context;

    public View contentView;

    public String customTitle;

    public TextView hotWordTitleView;

    public SpannableGridLayout hotWordGrid;

    public List<HotWord> hotWords;

    public TextView nearbyTitleView;

    public LinearLayout nearbyContainer;

    public String nearbyTitle;

    public boolean hasNearby;

    public List<HotWord> nearbyItems;

    private Picasso picasso;

    /**
     * Read by the grid cells and by the nearby listeners, both through getClickListener.
     */
    private OnHotWordClickListener clickListener;

    public HotWordView(Context context, Picasso picasso, OnHotWordClickListener onHotWordClickListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, picasso, onHotWordClickListener}, this, patchRedirect, false, "84320b9d061ed8cbb565e0063ef836b1", 6917529027641081856L, new Class[]{Context.class, Picasso.class, OnHotWordClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picasso, onHotWordClickListener}, this, patchRedirect, false, "84320b9d061ed8cbb565e0063ef836b1", new Class[]{Context.class, Picasso.class, OnHotWordClickListener.class}, Void.TYPE);
            return;
        }
        hasNearby = false;
        this.context = context;
        this.picasso = picasso;
        clickListener = onHotWordClickListener;
        // A second patch point covers the layout setup; when it is patched, the inflation below is
        // skipped and the view fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9c842e90149183af4e0e0d447c08c69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9c842e90149183af4e0e0d447c08c69", new Class[0], Void.TYPE);
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.search_hot_word_layout, null);
        nearbyTitleView = (TextView) contentView.findViewById(R.id.nearby_merchant_title);
        nearbyContainer = (LinearLayout) contentView.findViewById(R.id.nearby_merchant_container);
        hotWordTitleView = (TextView) contentView.findViewById(R.id.hot_word_search_title);
        hotWordGrid = (SpannableGridLayout) contentView.findViewById(R.id.hot_word_search_grid_layout);
        // The layout is inflated without a parent and added here with width MATCH_PARENT (-1) and
        // height WRAP_CONTENT (-2), so the panel spans the width and sizes to its content.
        addView(contentView, new LayoutParams(-1, -2));
    }

    public interface OnHotWordClickListener {

        /**
         * The meaning of index and tagIndex depends on the caller: grid cells pass the grid limit
         * and the cell position, while nearby listeners pass their position and 0 or 1. trackType
         * is "hotword" or "nearby".
         */
        void onHotWordClick(HotWord hotWord, int index, int tagIndex, String trackType);
    }

    public void bindHotWordHead(View view, HotWord hotWord) {
        if (PatchProxy.isSupport(new Object[]{view, hotWord}, this, patchRedirect, false, "2bd7446b4e3f22df9496573eafef8552", 4611686018427387904L, new Class[]{View.class, HotWord.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, hotWord}, this, patchRedirect, false, "2bd7446b4e3f22df9496573eafef8552", new Class[]{View.class, HotWord.class}, Void.TYPE);
        } else if (hotWord == null || TextUtils.isEmpty(hotWord.word)) {
            // A null HotWord or empty word hides the head entirely instead of showing an empty
            // slot.
            view.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) view.findViewById(R.id.hot_word_head_text);
            ImageView imageView = (ImageView) view.findViewById(R.id.hot_word_head_image);
            view.setVisibility(View.VISIBLE);
            // The tag carries the HotWord to the nearby click listeners, which ignore clicks on
            // views that have no tag.
            view.setTag(hotWord);
            textView.setText(hotWord.word);
            // wordColor is parsed with the black1 resource as the fallback color.
            textView.setTextColor(ColorUtils.parseColor(hotWord.wordColor, getResources().getColor(R.color.black1)));
            // With no icon URL the bundled nearby-merchant drawable is shown; otherwise the image
            // is loaded at the hot-word image height.
            if (TextUtils.isEmpty(hotWord.iconUrl)) {
                imageView.setImageResource(R.drawable.search_nearby_merchant);
            } else {
                ImageUrlUtils.loadImage(context, picasso, hotWord.iconUrl, 0, imageView, 0, getResources().getDimensionPixelSize(R.dimen.search_hot_word_image_height), false);
            }
        }
    }

    public void setHotWordContent(int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, patchRedirect, false, "c7f7a63cadc80f1b53b739a0192ee522", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, this, patchRedirect, false, "c7f7a63cadc80f1b53b739a0192ee522", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Nothing is rendered unless there are at least limit words, and the previous grid stays
        // as it was; for example, limit 6 with 5 words leaves the view untouched.
        if (hotWords.size() >= limit) {
            int count;
            if (TextUtils.isEmpty(customTitle)) {
                hotWordTitleView.setText(context.getString(R.string.search_default_hot_word_title));
            } else {
                hotWordTitleView.setText(customTitle);
            }
            // Three words per row.
            count = limit / 3;
            hotWordGrid.setRowCount(count);
            hotWordGrid.setColumnCount(3);
            ViewGroup.LayoutParams layoutParams = hotWordGrid.getLayoutParams();
            // Rows are limit / 3: limit 6 gives 2 rows and the two-row height, and limit 9 gives 3
            // rows. Any row count other than 2 gets the three-row height.
            layoutParams.height = context.getResources().getDimensionPixelSize(count == 2 ? R.dimen.search_hot_word_two_rows_height : R.dimen.search_hot_word_three_rows_height);
            hotWordGrid.setLayoutParams(layoutParams);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Clearing first keeps repeated calls from stacking cells.
            hotWordGrid.removeAllViews();
            // Only the first limit words get cells; any further words are ignored.
            for (count = 0; count < limit; count++) {
                View cellView = inflater.inflate(R.layout.search_hot_word_item, null);
                TextView textView = (TextView) cellView.findViewById(R.id.hot_word_text);
                ImageView imageView = (ImageView) cellView.findViewById(R.id.hot_word_image);
                final HotWord hotWord = hotWords.get(count);
                // A null entry still gets a cell and a click listener, just with no text or icon
                // set.
                if (hotWord != null) {
                    textView.setText(hotWord.word);
                    textView.setTextColor(ColorUtils.parseColor(hotWord.wordColor, context.getResources().getColor(R.color.black1)));
                    if (!TextUtils.isEmpty(hotWord.iconUrl)) {
                        ImageUrlUtils.loadImage(context, picasso, hotWord.iconUrl, 0, imageView, 0, getResources().getDimensionPixelSize(R.dimen.search_hot_word_image_height), false);
                    }
                }
                // A per-iteration copy is needed because the anonymous listener can only capture
                // an effectively final value, and the loop counter keeps changing.
                int cellIndex = count;
                cellView.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "55a2f56a00dfe3073372d4761bc5be88", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "55a2f56a00dfe3073372d4761bc5be88", new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The fifth cell of a 6-word grid, for example, reports (hotWord, 6,
                            // 4, "hotword").
                            HotWordView.getClickListener(HotWordView.this).onHotWordClick(hotWord, limit, cellIndex, "hotword");
                        }
                    }
                });
                SpannableGridLayout.LayoutParams cellParams = new SpannableGridLayout.LayoutParams();
                // Cells are placed row by row: cell 4 lands at row 1, column 1.
                cellParams.row = count / 3;
                cellParams.column = count % 3;
                hotWordGrid.addView(cellView, cellParams);
            }
            // Tracking runs once per full render, with the same limit that sized the grid.
            SearchTracker.trackHotWords(context, hotWords, limit);
        }
    }

    /**
     * Static accessor that lets the anonymous cell listener and the nearby listener classes reach
     * the private listener. It returns whatever was passed to the constructor, which may be null.
     */
    public static OnHotWordClickListener getClickListener(HotWordView hotWordView) {
        return hotWordView.clickListener;
    }
}
