/*
 * Shows movies as a horizontally scrolling list inside a search result card and reports taps to a
 * registered listener. The card inflates its layout and finds the HorizontalListView. The inner
 * MovieListAdapter builds one item view per MovieInfo and reuses recycled views through a view
 * holder. Taps reach the listener set with setOnItemClickListener by way of
 * MovieAdapterItemClickListener, which reads it through the static getItemClickListener accessor.
 */
package com.sankuai.meituan.search.result.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.HorizontalListView;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CardExtension.MovieInfo;
import com.sankuai.meituan.search.utils.SearchResultViews;

public class MovieCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setOnItemClickListener is called, so readers must check it, as
     * MovieAdapterItemClickListener does.
     */
    private MovieItemClickListener itemClickListener;

    public HorizontalListView horizontalList;

    /**
     * Static accessor that gives code outside the card its current listener, which may be null.
     */
    public static MovieItemClickListener getItemClickListener(MovieCardView card) {
        return card.itemClickListener;
    }

    public MovieCardView(Context context) {
        super(context);

        // If either PatchProxy guard dispatches, the constructor returns before inflation and
        // horizontalList stays null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "59a02b142f8909a2bf2ab223aeeeb07c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "59a02b142f8909a2bf2ab223aeeeb07c", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3c200dc56b241c044ce47a548acf6ef5", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3c200dc56b241c044ce47a548acf6ef5", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.search_result_card_3, this);

        horizontalList = (HorizontalListView) findViewById(R.id.movie_horizontal_list);
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(MovieItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface MovieItemClickListener {
        /**
         * Receives the tapped view, the card's brand id, the item's position in the list and its
         * MovieInfo.
         */
        void onMovieClick(View clickedView, long brandId, int itemPosition, MovieInfo movieInfo);
    }

    /**
     * As an inner class, each adapter is tied to the MovieCardView instance that created it.
     */
    public final class MovieListAdapter extends BaseListAdapter<MovieInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MovieListAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieCardView.this, context}, this, changeQuickRedirect, false, "2027b2697aa8933c94bb3c492184bd7e", 6917529027641081856L, new Class[]{MovieCardView.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieCardView.this, context}, this, changeQuickRedirect, false, "2027b2697aa8933c94bb3c492184bd7e", new Class[]{MovieCardView.class, Context.class}, Void.TYPE);
                return;
            }
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, "f5a39af16492c696f94ae1e451ddb57f", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, "f5a39af16492c696f94ae1e451ddb57f", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }

            MovieViewHolder holder;
            // A null view means no recycled view is available, so a new item is inflated and its
            // child views are cached in a holder stored as the view's tag. A recycled view gives
            // its holder back through getTag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.search_result_card_3_item, parent, false);

                holder = new MovieViewHolder();
                holder.image = (ImageView) view.findViewById(R.id.image);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.description = (TextView) view.findViewById(R.id.description);
                holder.tag = (TextView) view.findViewById(R.id.tag);

                view.setTag(holder);
            } else {
                holder = (MovieViewHolder) view.getTag();
            }

            // Outer items get 12 dp on the edge side and 5 dp elsewhere. The last-item check comes
            // first, so in a one-item list position 0 gets 5 dp left and 12 dp right. With five
            // items, position 0 gets 12 left and 5 right, positions 1 to 3 get 5 and 5, and
            // position 4 gets 5 left and 12 right.
            if (position == getCount() - 1) {
                view.setPadding(BaseConfig.dp2px(5), 0, BaseConfig.dp2px(12), 0);
            } else if (position == 0) {
                view.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(5), 0);
            } else {
                view.setPadding(BaseConfig.dp2px(5), 0, BaseConfig.dp2px(5), 0);
            }

            MovieInfo movie = (MovieInfo) getItem(position);
            // With a null item the view is returned as it is, so a recycled view keeps its
            // previous movie's contents.
            if (movie != null) {
                if (!TextUtils.isEmpty(movie.imageUrl)) {
                    // Loads the formatted URL, showing the loading drawable until the image
                    // arrives.
                    ImageUrlUtils.loadImage(mContext, picasso, ImageUrlUtils.formatImageUrl(movie.imageUrl, "/150.214/"), R.drawable.bg_loading_poi_list, holder.image);
                } else {
                    // Without an image URL, any pending load into this reused ImageView is
                    // cancelled first, so an earlier request cannot overwrite the default picture.
                    picasso.cancelRequest(holder.image);
                    holder.image.setImageResource(R.drawable.bg_default_poi_list);
                }

                SearchResultViews.setTextOrHide(holder.title, movie.name);
                SearchResultViews.setPlainText(holder.description, movie.description);

                // Hot takes precedence when both flags are set. When neither is set the tag is
                // hidden, which also clears a tag left on a recycled view.
                if (movie.isHot) {
                    holder.tag.setText(mContext.getString(R.string.search_movie_tag_hot));
                    holder.tag.setBackgroundColor(mContext.getResources().getColor(R.color.search_card_3_item_tag_hot_background));
                    holder.tag.setVisibility(VISIBLE);
                } else if (movie.isPresale) {
                    holder.tag.setText(mContext.getString(R.string.search_movie_tag_pre_sell));
                    holder.tag.setBackgroundColor(mContext.getResources().getColor(R.color.search_card_3_item_tag_pre_sell_background));
                    holder.tag.setVisibility(VISIBLE);
                } else {
                    holder.tag.setVisibility(GONE);
                }
            }

            return view;
        }

        private final class MovieViewHolder {
            public ImageView image;
            public TextView title;
            public TextView description;
            public TextView tag;
        }
    }
}
