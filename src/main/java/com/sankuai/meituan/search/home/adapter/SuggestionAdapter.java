/*
 * Fills a list with search suggestions. It picks a row layout for each suggestion type and reuses
 * recycled row views through two view tags. The adapter keeps an empty flag in step with setData,
 * along with the query and keyword strings and an optional click listener. getView either builds a
 * single tip row when there is nothing to show, or finds or creates a holder and calls its bind.
 * Each holder runs inflateView, then initViews, then bind on every display; chips built by static
 * label factories report taps through ClickListener, and show events go to SearchTracker. Most
 * methods first ask PatchProxy whether a replacement is registered and, if one is, hand the call
 * to it instead of running their own body.
 */
package com.sankuai.meituan.search.home.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Relies on BaseListAdapter for item storage and for the mInflater, mContext and picasso fields.
 * It adds the empty state and the per-type row holders on top.
 */
public class SuggestionAdapter extends BaseListAdapter<SearchSuggestionResult.Suggestion> {

    /**
     * Handed to the PatchProxy.isSupport checks in the adapter's constructor, setData, getCount
     * and getView. When a patch is registered, PatchProxy.accessDispatch runs in place of the body
     * and its result is returned.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Formatted into the no-suggestion tip string. It is also passed to SearchTracker with each
     * show event, including the deferred guide-tag event.
     */
    public String query;
    /**
     * Read at bind time by DefaultHolder and GuideTagHolder and forwarded to their label chips.
     * Both click callbacks report it as their last argument.
     */
    public String keyword;
    /**
     * True until setData receives a non-empty list. While it is true, getCount reports 1 and
     * getView draws the tip row instead of reading items.
     */
    private boolean empty;
    /**
     * May stay null. Both chip click handlers check it before calling, so taps then do nothing.
     */
    public ClickListener listener;

    /**
     * Callbacks fired from chip click handlers. DefaultHolder chips call onLabelClick and
     * GuideTagHolder chips call onGuideTagClick.
     */
    public interface ClickListener {

        /**
         * Both indices arrive 1-based: the chip adds one to the row position and one to the
         * label's own position. For example, the label at position 1 in row 0 reports sugIndex 1
         * and labelIndex 2. The text argument is the row title's plain text at the moment the
         * chips were built.
         */
        void onLabelClick(String text, String tag, int sugIndex, int labelIndex, String suggestionStrategy, String tagStrategy, String keyword);
        /**
         * Receives the suggestion and label objects themselves. Unlike onLabelClick, sugIndex here
         * is the raw 0-based row position.
         */
        void onGuideTagClick(SearchSuggestionResult.Suggestion suggestion, SearchSuggestionResult.SuggestionLabel label, int sugIndex, String keyword);
    }

    /**
     * Starts in the empty state, so a list shown before any data arrives displays the tip row
     * rather than nothing.
     */
    public SuggestionAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "1a3f06f61f6a744da08fe60dae239e20", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "1a3f06f61f6a744da08fe60dae239e20", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.empty = true;
        }
    }

    /**
     * Recomputes the empty flag from the new list before the base adapter stores it. getCount,
     * getView and isEmpty all read that flag.
     */
    @Override
    public void setData(List<SearchSuggestionResult.Suggestion> data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "f0dfa58fc17581521f147f41a4e7af11", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            this.empty = CollectionUtils.isEmpty(data);
            super.setData(data);
        } else {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "f0dfa58fc17581521f147f41a4e7af11", new Class[]{List.class}, Void.TYPE);
        }
    }

    /**
     * Reports one row while empty so the tip can be shown; otherwise it defers to the base
     * adapter's count.
     */
    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ea2b1d5c1b471568c991b7a9e51712cd", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ea2b1d5c1b471568c991b7a9e51712cd", new Class[0], Integer.TYPE)).intValue();
        }
        if (this.empty) {
            return 1;
        }
        return super.getCount();
    }

    /**
     * Builds or reuses the row at a position. A recycled view is reused only when its type tag
     * equals suggestion.type and it carries a holder tag. Otherwise a holder is chosen from the
     * type, and a fresh view is inflated and initialized.
     */
    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, redirect, false, "9318100ff32c99ee6281f670e2b18e37", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this, redirect, false, "9318100ff32c99ee6281f670e2b18e37", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else if (this.empty) {
            // Inflated anew on every call and left without a holder tag. When suggestions arrive
            // later, a recycled tip view therefore always leads to a new holder.
            View tipView = this.mInflater.inflate(R.layout.search_suggestion_default_item, viewGroup, false);
            ((ImageView) tipView.findViewById(R.id.icon)).setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.search_ic_suggestion_default));
            ((TextView) tipView.findViewById(R.id.title)).setText(this.mContext.getString(R.string.search_no_suggest_tip, this.query));
            ((TextView) tipView.findViewById(R.id.description)).setVisibility(View.GONE);
            return tipView;
        } else {
            View itemView = view;
            // A null item skips all binding, and the method returns the recycled view exactly as
            // it was passed in, which may itself be null.
            SearchSuggestionResult.Suggestion suggestion = (SearchSuggestionResult.Suggestion) getItem(position);
            if (suggestion != null) {
                BaseHolder baseHolder;
                // A missing or foreign recycled view falls through to a new holder.
                try {
                    // Reuse needs both tags. A view whose type tag matches but which holds no
                    // holder object still yields null here and is rebuilt below.
                    if (TextUtils.equals((String) itemView.getTag(R.id.search_result_view_tag), suggestion.type)) {
                        baseHolder = (BaseHolder) itemView.getTag(R.id.search_result_view_tag_holder);
                    } else {
                        baseHolder = null;
                    }
                } catch (Exception e) {
                    baseHolder = null;
                }
                if (baseHolder == null) {
                    // Maps types to holders: "default" and "guide" share DefaultHolder, "poi" uses
                    // PoiHolder and "guideTag" uses GuideTagHolder. Anything else, a null type
                    // included, gets EmptyHolder.
                    if (TextUtils.equals("default", suggestion.type)) {
                        baseHolder = new DefaultHolder();
                    } else if (TextUtils.equals("poi", suggestion.type)) {
                        baseHolder = new PoiHolder();
                    } else if (TextUtils.equals("guideTag", suggestion.type)) {
                        baseHolder = new GuideTagHolder();
                    } else if (TextUtils.equals("guide", suggestion.type)) {
                        // DefaultHolder.initViews tags every row it builds as "default". A
                        // recycled view from a "guide" row therefore fails the type check against
                        // "guide" on a later call, and a new view is inflated.
                        baseHolder = new DefaultHolder();
                    } else {
                        baseHolder = new EmptyHolder();
                    }
                    // Without a patch, inflation is followed at once by initViews. bind reads the
                    // child views that initViews finds, so the order inflateView, initViews, bind
                    // must hold for every new holder.
                    LayoutInflater inflater = this.mInflater;
                    if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, baseHolder, BaseHolder.redirect, false, "91d37caa24e1c9901a9eb2c9c03fcd1f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                        itemView = (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, baseHolder, BaseHolder.redirect, false, "91d37caa24e1c9901a9eb2c9c03fcd1f", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
                    } else {
                        itemView = baseHolder.inflateView(inflater, viewGroup);
                        baseHolder.initViews(itemView);
                    }
                }
                // Runs for reused and new holders alike. Each bind therefore has to reset every
                // child view it touches, or values from an earlier suggestion stay on screen.
                baseHolder.bind(this.mContext, this, suggestion, this.picasso, position, this.listener);
                // Guide-tag rows are reported from GuideTagHolder's pre-draw listener instead, so
                // each such row is reported from one place only.
                if (!TextUtils.equals("guideTag", suggestion.type)) {
                    SearchTracker.trackSuggestionShow(this.mContext, suggestion, this.query, position);
                }
            }
            return itemView;
        }
    }

    /**
     * Mirrors the empty flag rather than the base count. While the tip row is showing, getCount is
     * 1 yet isEmpty returns true.
     */
    @Override // com.sankuai.android.spawn.base.BaseListAdapter
    public boolean isEmpty() {
        return this.empty;
    }

    /**
     * Per-row view holder stored on the row view itself. The adapter calls inflateView once, then
     * initViews once on the result, then bind each time the row is shown with a suggestion.
     */
    private static abstract class BaseHolder {
        /**
         * Patch hook for BaseHolder's own methods. getView also checks it before calling
         * inflateView.
         */
        public static ChangeQuickRedirect redirect;

        /**
         * index is the 0-based adapter position. suggestionAdapter is read for its keyword and
         * query strings.
         */
        public abstract void bind(Context context, SuggestionAdapter suggestionAdapter, SearchSuggestionResult.Suggestion suggestion, Picasso picasso, int index, ClickListener listener);

        /**
         * Finds child views in the freshly inflated row. The reusable holders also write the type
         * string and themselves onto the row here.
         */
        public abstract void initViews(View view);

        /**
         * Returns the row view. The layout-based holders inflate with attachToRoot false, so the
         * list attaches the row itself.
         */
        public abstract View inflateView(LayoutInflater lf, ViewGroup parent);

        public BaseHolder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fdb0194bcdff354ba1ba0fe807e31f4a", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fdb0194bcdff354ba1ba0fe807e31f4a", new Class[0], Void.TYPE);
            }
        }

        /**
         * Loads a remote icon when imageUrl is non-empty, handing placeHolder to
         * ImageUrlUtils.loadImage. An empty url sets the placeholder drawable directly, which also
         * replaces any icon left from a reused row.
         */
        public final void loadIcon(Context context, ImageView imageView, String imageUrl, @DrawableRes int placeHolder, Picasso picasso) {
            if (!PatchProxy.isSupport(new Object[]{context, imageView, imageUrl, new Integer(placeHolder), picasso}, this, redirect, false, "df0fa9234fb0a95b3a8bc29213ae1150", 4611686018427387904L, new Class[]{Context.class, ImageView.class, String.class, Integer.TYPE, Picasso.class}, Void.TYPE)) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUrlUtils.loadImage(context, picasso, ImageUrlUtils.formatIconUrl(imageUrl), placeHolder, imageView);
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(placeHolder));
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{context, imageView, imageUrl, new Integer(placeHolder), picasso}, this, redirect, false, "df0fa9234fb0a95b3a8bc29213ae1150", new Class[]{Context.class, ImageView.class, String.class, Integer.TYPE, Picasso.class}, Void.TYPE);
            }
        }
    }

    /**
     * Holder for any type the adapter does not map: an empty LinearLayout with nothing to bind. It
     * writes no view tags, so its view never passes the reuse check and each such row inflates a
     * new one.
     */
    private static final class EmptyHolder extends BaseHolder {
        public static ChangeQuickRedirect redirect3;

        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void bind(Context context, SuggestionAdapter suggestionAdapter, SearchSuggestionResult.Suggestion suggestion, Picasso picasso, int index, ClickListener clickListener) {
        }

        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void initViews(View view) {
        }

        public EmptyHolder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect3, false, "cfd2a87b5a1b2ddd237aa393fb7635f6", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect3, false, "cfd2a87b5a1b2ddd237aa393fb7635f6", new Class[0], Void.TYPE);
            }
        }

        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final View inflateView(LayoutInflater lf, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{lf, parent}, this, redirect3, false, "c06f027f3fd3b91a02e2394dee175b30", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{lf, parent}, this, redirect3, false, "c06f027f3fd3b91a02e2394dee175b30", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            }
            // Built in code with the parent's context; no layout resource is used.
            return new LinearLayout(parent.getContext());
        }
    }

    /**
     * Row with an icon, a title, a find-all line and a chip strip, which is drawn only for three
     * or more labels. Its show event waits for the first pre-draw after bind, so the tracked
     * suggestion already carries visbleTagCount.
     */
    private static final class GuideTagHolder extends BaseHolder {
        public static ChangeQuickRedirect redirect4;
        /**
         * Shared by every guide-tag row. It keeps no row state; each chip captures its own row's
         * data from the createView arguments for its click listener.
         */
        private static SearchResultViews.SuggestionLabelFactory labelRenderer;

        static {
            if (PatchProxy.isSupport(new Object[0], null, redirect4, true, "05f6c34de2be6900e5be81803fdf5697", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, redirect4, true, "05f6c34de2be6900e5be81803fdf5697", new Class[0], Void.TYPE);
            } else {
                // Each chip is a single-line, centered TextView with end ellipsis and 14dp by 6dp
                // padding. DefaultHolder's chips instead use 9dp by 5dp padding, a 5dp left margin
                // and no ellipsis.
                labelRenderer = new SearchResultViews.SuggestionLabelFactory() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // com.sankuai.meituan.search.utils.SearchResultViews.SuggestionLabelFactory
                    public final TextView createView(Context context, SearchSuggestionResult.SuggestionLabel suggestionLabel, SearchSuggestionResult.Suggestion suggestion, String title, String keyword, int sugIndex, ClickListener clickListener) {
                        if (PatchProxy.isSupport(new Object[]{context, suggestionLabel, suggestion, title, keyword, new Integer(sugIndex), clickListener}, this, patchRedirect, false, "b20b2d92f7248825134e8d94e0c39126", 4611686018427387904L, new Class[]{Context.class, SearchSuggestionResult.SuggestionLabel.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, ClickListener.class}, TextView.class)) {
                            return (TextView) PatchProxy.accessDispatch(new Object[]{context, suggestionLabel, suggestion, title, keyword, new Integer(sugIndex), clickListener}, this, patchRedirect, false, "b20b2d92f7248825134e8d94e0c39126", new Class[]{Context.class, SearchSuggestionResult.SuggestionLabel.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, ClickListener.class}, TextView.class);
                        }
                        TextView gTextView = new TextView(context);
                        gTextView.setText(suggestionLabel.word);
                        gTextView.setTextSize(12.0f);
                        // 17 is Gravity.CENTER.
                        gTextView.setGravity(17);
                        gTextView.setIncludeFontPadding(false);
                        gTextView.setPadding(BaseConfig.dp2px(14), BaseConfig.dp2px(6), BaseConfig.dp2px(14), BaseConfig.dp2px(6));
                        gTextView.setSingleLine();
                        gTextView.setEllipsize(TextUtils.TruncateAt.END);
                        gTextView.setMaxLines(1);
                        gTextView.setTextColor(ContextCompat.getColor(context, R.color.search_color_333333));
                        gTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_sug_guide_tag_item_selector));
                        // The listener captures this call's arguments. A tap therefore reports the
                        // suggestion and label its own chip was built for, even after the shared
                        // factory has built chips for other rows.
                        gTextView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public final void onClick(View view) {
                                if (!PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "4fcd9eaeccaab63d4c200455ba1c2d71", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                    // sugIndex reaches onGuideTagClick unchanged, as the 0-based
                                    // row position.
                                    if (clickListener != null) {
                                        clickListener.onGuideTagClick(suggestion, suggestionLabel, sugIndex, keyword);
                                        return;
                                    }
                                    return;
                                }
                                PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "4fcd9eaeccaab63d4c200455ba1c2d71", new Class[]{View.class}, Void.TYPE);
                            }
                        });
                        return gTextView;
                    }
                };
            }
        }

        /**
         * Looked up once in initViews and reused for every bind of this holder.
         */
        public ImageView labelIcon;
        public TagsLayout tagContainer;
        public TextView findAllText;
        public TextView titleView;

        /**
         * The title prefers sugKeyword over keyword. The find-all line prefers sugDisplay over a
         * fixed string resource.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void bind(Context context, SuggestionAdapter suggestionAdapter, SearchSuggestionResult.Suggestion suggestion, Picasso picasso, int index, ClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect4, false, "9b8930ecdeda81127376cca7e9c116c6", 4611686018427387904L, new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect4, false, "9b8930ecdeda81127376cca7e9c116c6", new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE);
                return;
            }
            loadIcon(context, this.labelIcon, suggestion.iconUrl, R.drawable.search_ic_suggestion_poi, picasso);
            if (!TextUtils.isEmpty(suggestion.sugKeyword)) {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.sugKeyword);
            } else {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.keyword);
            }
            if (!TextUtils.isEmpty(suggestion.sugDisplay)) {
                SearchResultViews.setHtmlTextOrEmpty(this.findAllText, suggestion.sugDisplay);
            } else {
                this.findAllText.setText(this.findAllText.getResources().getString(R.string.search_suggestion_guide_tag_item_find_all));
            }
            // With no labels or fewer than three, the strip is hidden. For example, a two-label
            // list hides it, while three labels go to showSuggestionLabels.
            if (suggestion.suggestionLabel == null || suggestion.suggestionLabel.size() < 3) {
                this.tagContainer.setVisibility(View.GONE);
            } else {
                // The title is read after it was set above, so chip callbacks receive the text the
                // row actually shows.
                SearchResultViews.showSuggestionLabels(this.tagContainer, suggestion.suggestionLabel, suggestion, this.titleView.getText().toString(), suggestionAdapter.keyword, index, clickListener, labelRenderer);
            }
            // The show event is reported once the layout knows how many tags fit.
            this.tagContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final boolean onPreDraw() {
                    // Fires once per bind, because it removes itself before reporting. Returning
                    // false cancels the current draw pass, so that one frame is laid out but not
                    // drawn.
                    if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "eca29dc6db21110bbc85ce41d631371e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                        if (GuideTagHolder.this.tagContainer != null) {
                            GuideTagHolder.this.tagContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Records how many chips the TagsLayout kept visible onto the
                            // suggestion before the show event is sent with that suggestion.
                            suggestion.visbleTagCount = GuideTagHolder.this.tagContainer.getVisibleChildCount();
                            SearchTracker.trackSuggestionShow(context, suggestion, suggestionAdapter.query, index);
                        }
                        return false;
                    }
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "eca29dc6db21110bbc85ce41d631371e", new Class[0], Boolean.TYPE)).booleanValue();
                }
            });
        }

        public GuideTagHolder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect4, false, "7799087cb30ef41f9419dc05c01ede3d", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect4, false, "7799087cb30ef41f9419dc05c01ede3d", new Class[0], Void.TYPE);
            }
        }

        /**
         * Besides finding the children, it writes "guideTag" and this holder onto the row, which
         * is how getView recognizes the row for reuse.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void initViews(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, redirect4, false, "fa1349680576de9dac74abcbb8bbf536", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirect4, false, "fa1349680576de9dac74abcbb8bbf536", new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.labelIcon = (ImageView) view.findViewById(R.id.guide_label_icon);
            this.titleView = (TextView) view.findViewById(R.id.guide_label_title);
            this.findAllText = (TextView) view.findViewById(R.id.guide_label_find_all);
            this.tagContainer = (TagsLayout) view.findViewById(R.id.guide_poi_tag_container);
            view.setTag(R.id.search_result_view_tag, "guideTag");
            view.setTag(R.id.search_result_view_tag_holder, this);
        }

        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, redirect4, false, "bf3625149dd07d02a78f320ed85ece9c", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, redirect4, false, "bf3625149dd07d02a78f320ed85ece9c", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            }
            return layoutInflater.inflate(R.layout.search_suggestion_guide_tag_item, viewGroup, false);
        }
    }

    /**
     * Row for "poi" suggestions: an icon, a title with title labels, and a description container
     * holding a description and a subtitle. The container collapses when neither of the two is
     * shown.
     */
    private static final class PoiHolder extends BaseHolder {
        public static ChangeQuickRedirect redirect5;
        public LinearLayout descriptionContainer;
        public TextView descriptionView;
        public ImageView iconView;
        public TextView subtitleView;
        public TagsLayout tagContainer;
        public TextView titleView;

        /**
         * Sets the icon, title, title labels, description and subtitle. It then decides the
         * container's visibility from the visibility the two text views have after setHtmlText.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void bind(Context context, SuggestionAdapter suggestionAdapter, SearchSuggestionResult.Suggestion suggestion, Picasso picasso, int index, ClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect5, false, "d5e5a0d88b240a36da6cee1ea135561e", 4611686018427387904L, new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect5, false, "d5e5a0d88b240a36da6cee1ea135561e", new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE);
                return;
            }
            loadIcon(context, this.iconView, suggestion.iconUrl, R.drawable.search_ic_suggestion_poi, picasso);
            if (!TextUtils.isEmpty(suggestion.sugKeyword)) {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.sugKeyword);
            } else {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.keyword);
            }
            SearchResultViews.showTitleLabels(this.tagContainer, suggestion.sugTitleLabelList);
            SearchResultViews.setHtmlText(this.descriptionView, suggestion.sugDisplay);
            SearchResultViews.setHtmlText(this.subtitleView, suggestion.subTitle);
            // Used as a flag: 1 when the description view is VISIBLE, 0 otherwise.
            int descriptionVisible = 0;
            if (this.descriptionView.getVisibility() == View.VISIBLE) {
                descriptionVisible = 1;
            }
            // The container is hidden only when neither view is VISIBLE. For example, an empty
            // description with a visible subtitle keeps it shown.
            if (this.subtitleView.getVisibility() != View.VISIBLE && descriptionVisible == 0) {
                this.descriptionContainer.setVisibility(View.GONE);
            } else {
                this.descriptionContainer.setVisibility(View.VISIBLE);
            }
        }

        public PoiHolder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect5, false, "c62cc3daa7d08156c6b7a5fa07b501c4", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect5, false, "c62cc3daa7d08156c6b7a5fa07b501c4", new Class[0], Void.TYPE);
            }
        }

        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, redirect5, false, "819a20cd231096957dd839204f53bfa2", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, redirect5, false, "819a20cd231096957dd839204f53bfa2", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            }
            return layoutInflater.inflate(R.layout.search_suggestion_poi_item, viewGroup, false);
        }

        /**
         * Finds the row's children, sets the tag strip's width limits, and tags the row "poi" with
         * this holder for reuse.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void initViews(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, redirect5, false, "85dedb0582d465edfa829cc96074f01e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirect5, false, "85dedb0582d465edfa829cc96074f01e", new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.descriptionView = (TextView) view.findViewById(R.id.description);
            this.descriptionContainer = (LinearLayout) view.findViewById(R.id.description_container);
            this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
            this.tagContainer = (TagsLayout) view.findViewById(R.id.tag_container);
            this.tagContainer.setMaxWidth(-1);
            this.tagContainer.setMaxWidthScale(0.358804f);
            view.setTag(R.id.search_result_view_tag, "poi");
            view.setTag(R.id.search_result_view_tag_holder, this);
        }
    }

    /**
     * Row for "default" and "guide" suggestions: a title, an icon, a description and an optional
     * bottom icon. When labels are present, a chip strip takes the place of the description and
     * the bottom icon.
     */
    private static final class DefaultHolder extends BaseHolder {
        public static ChangeQuickRedirect redirect2;
        /**
         * Shared by every default row. Chips built here report 1-based indices through
         * onLabelClick.
         */
        private static SearchResultViews.SuggestionLabelFactory labelRenderer;

        static {
            if (PatchProxy.isSupport(new Object[0], null, redirect2, true, "be6a31052cad149e69474b19791f0d1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, redirect2, true, "be6a31052cad149e69474b19791f0d1d", new Class[0], Void.TYPE);
            } else {
                labelRenderer = new SearchResultViews.SuggestionLabelFactory() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // com.sankuai.meituan.search.utils.SearchResultViews.SuggestionLabelFactory
                    public final TextView createView(Context context, SearchSuggestionResult.SuggestionLabel suggestionLabel, SearchSuggestionResult.Suggestion suggestion, String title, String keyword, int sugIndex, ClickListener clickListener) {
                        if (PatchProxy.isSupport(new Object[]{context, suggestionLabel, suggestion, title, keyword, new Integer(sugIndex), clickListener}, this, patchRedirect, false, "83410196c7ef07384e919ec55f547c2d", 4611686018427387904L, new Class[]{Context.class, SearchSuggestionResult.SuggestionLabel.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, ClickListener.class}, TextView.class)) {
                            return (TextView) PatchProxy.accessDispatch(new Object[]{context, suggestionLabel, suggestion, title, keyword, new Integer(sugIndex), clickListener}, this, patchRedirect, false, "83410196c7ef07384e919ec55f547c2d", new Class[]{Context.class, SearchSuggestionResult.SuggestionLabel.class, SearchSuggestionResult.Suggestion.class, String.class, String.class, Integer.TYPE, ClickListener.class}, TextView.class);
                        }
                        // Each chip gets a 5dp left margin and no other margins, which spaces
                        // chips apart inside the strip.
                        TagsLayout.LayoutParams layoutParams = new TagsLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(BaseConfig.dp2px(5), 0, 0, 0);
                        TextView gTextView = new TextView(context);
                        gTextView.setText(suggestionLabel.word);
                        gTextView.setTextSize(12.0f);
                        gTextView.setGravity(17);
                        gTextView.setIncludeFontPadding(false);
                        gTextView.setPadding(BaseConfig.dp2px(9), BaseConfig.dp2px(5), BaseConfig.dp2px(9), BaseConfig.dp2px(5));
                        gTextView.setSingleLine();
                        gTextView.setTextColor(ContextCompat.getColor(context, R.color.search_tab_text_default_color));
                        gTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_sug_label_item_selector));
                        gTextView.setLayoutParams(layoutParams);
                        gTextView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public final void onClick(View view) {
                                if (!PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "e23066864018c23455275200c76277dc", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                    if (clickListener != null) {
                                        // Passes the title, the label word, both 1-based indices,
                                        // the suggestion's and the label's stg values, and
                                        // keyword, in that order. For example, row 0 with label
                                        // position 0 reports 1 and 1.
                                        clickListener.onLabelClick(title, suggestionLabel.word, sugIndex + 1, suggestionLabel.position + 1, suggestion.stg, suggestionLabel.stg, keyword);
                                        return;
                                    }
                                    return;
                                }
                                PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "e23066864018c23455275200c76277dc", new Class[]{View.class}, Void.TYPE);
                            }
                        });
                        return gTextView;
                    }
                };
            }
        }

        public ImageView bottomIconView;
        public ImageView iconView;
        public TagsLayout tagContainer;
        public TextView titleView;
        public TextView descriptionView;

        /**
         * Sets the title, icon, description and bottom icon first. If labels exist, it then hides
         * the description and bottom icon and fills the chip strip. An empty label list hides the
         * strip and returns, leaving the description and bottom icon as set.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void bind(Context context, SuggestionAdapter suggestionAdapter, SearchSuggestionResult.Suggestion suggestion, Picasso picasso, int index, ClickListener clickListener) {
            if (PatchProxy.isSupport(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect2, false, "045fd33e87e3f675d15a8feb7822292b", 4611686018427387904L, new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, suggestionAdapter, suggestion, picasso, new Integer(index), clickListener}, this, redirect2, false, "045fd33e87e3f675d15a8feb7822292b", new Class[]{Context.class, SuggestionAdapter.class, SearchSuggestionResult.Suggestion.class, Picasso.class, Integer.TYPE, ClickListener.class}, Void.TYPE);
                return;
            }
            // The title is set before anything else because the label step below reads it back
            // from the view.
            if (!TextUtils.isEmpty(suggestion.sugKeyword)) {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.sugKeyword);
            } else {
                SearchResultViews.setHtmlTextOrEmpty(this.titleView, suggestion.keyword);
            }
            loadIcon(context, this.iconView, suggestion.iconUrl, R.drawable.search_ic_suggestion_poi, picasso);
            SearchResultViews.setHtmlText(this.descriptionView, suggestion.sugDisplay);
            // Uses a transparent ColorDrawable as the placeholder and hides the view when
            // bottomIcon is empty, so a reused row does not keep an old image visible.
            if (!TextUtils.isEmpty(suggestion.bottomIcon)) {
                ImageUrlUtils.loadImageWithDrawable(context, picasso, ImageUrlUtils.formatBottomIconUrl(suggestion.bottomIcon), new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)), this.bottomIconView);
                this.bottomIconView.setVisibility(View.VISIBLE);
            } else {
                this.bottomIconView.setVisibility(View.GONE);
            }
            List<SearchSuggestionResult.SuggestionLabel> labels = suggestion.suggestionLabel;
            if (CollectionUtils.isEmpty(labels)) {
                this.tagContainer.setVisibility(View.GONE);
                return;
            }
            // Labels replace the description and the bottom icon.
            this.tagContainer.setVisibility(View.VISIBLE);
            this.descriptionView.setVisibility(View.GONE);
            this.bottomIconView.setVisibility(View.GONE);
            // The title view may hold rendered HTML. Its plain text, or "" when the view has none,
            // becomes the title passed to onLabelClick.
            CharSequence text = this.titleView.getText();
            SearchResultViews.showSuggestionLabels(this.tagContainer, labels, suggestion, text == null ? "" : text.toString(), suggestionAdapter.keyword, index, clickListener, labelRenderer);
        }

        public DefaultHolder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect2, false, "d69bc4375c9be59f2b1d1414eb5b1203", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect2, false, "d69bc4375c9be59f2b1d1414eb5b1203", new Class[0], Void.TYPE);
            }
        }

        /**
         * Tags the row "default" even when the holder was created for a "guide" suggestion.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final void initViews(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, redirect2, false, "0b5cb00ba3e6d0667ebc05e0836f38de", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirect2, false, "0b5cb00ba3e6d0667ebc05e0836f38de", new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.bottomIconView = (ImageView) view.findViewById(R.id.bottom_icon);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.descriptionView = (TextView) view.findViewById(R.id.description);
            this.tagContainer = (TagsLayout) view.findViewById(R.id.tag_container);
            this.tagContainer.setMaxWidth(1, 172);
            view.setTag(R.id.search_result_view_tag, "default");
            view.setTag(R.id.search_result_view_tag_holder, this);
        }

        /**
         * Shares its layout resource with the adapter's no-suggestion tip row.
         */
        @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.BaseHolder
        public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, redirect2, false, "f597aeabbbb2e7899547d1ad7c836491", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, redirect2, false, "f597aeabbbb2e7899547d1ad7c836491", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
            }
            return layoutInflater.inflate(R.layout.search_suggestion_default_item, viewGroup, false);
        }
    }
}
