/*
 * Builds the header shown above search results and relays its clicks and states to a single block
 * listener. update is the entry point: it places the result's card in the card slot, then either
 * fires the category load listener at once or starts loadCateExtensions, whose first ready
 * fragment goes into that slot and fires it. That listener then drives showHeaderTips,
 * showLandmarkTips and the two notify methods in turn. The steps share cardLoaded,
 * cateExtensionLoaded and blockListener, and every relay checks blockListener when the event
 * happens, so with no listener events are dropped rather than failing. The static helpers take the
 * header as an argument and act on it in the same way.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.card.ButtonCardView;
import com.sankuai.meituan.search.result.card.MovieAdapterItemClickListener;
import com.sankuai.meituan.search.result.card.MovieCardView;
import com.sankuai.meituan.search.result.card.ResultCardView;
import com.sankuai.meituan.search.result.dynamic.DynamicCardContainer;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.result.model.CateExtension;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.utils.SearchModuleUtils;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchUtils;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Header above the search result list. It holds up to three slots that are filled independently:
 * presetTips (one tip per showHeaderTips call), cardCateExtension (the result's card, and the first
 * category extension fragment that loads) and customTips (the landmark tip). Clicks are forwarded
 * to blockListener, and nothing is forwarded while it is null.
 */
public class SearchResultHeaderView extends LinearLayout {
    /**
     * Consulted by every PatchProxy check in this class; when a loaded patch supports a method,
     * the work is dispatched to the patch and the body here is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fallback category name for the research-all hint when none is given, which is always the
     * case for calls that come through update.
     */
    private static final String CURRENT_LABEL;

    static {
        CURRENT_LABEL = "当前";
    }

    /**
     * Kept from the constructor to build card views and extension fragments; the tip methods use
     * getContext() instead.
     */
    private Context context;
    private FrameLayout presetTips;
    /**
     * Receives either a card view added by update or a fragment placed by loadCateExtensions, and
     * the whole slot is also the card's click target.
     */
    public FrameLayout cardCateExtension;
    private FrameLayout customTips;
    /**
     * Hidden at construction, and nothing in this class makes it visible again; update only
     * attaches its click listener.
     */
    public View moreResultTips;
    /**
     * Written by HeaderCateLoadListener with the load outcome, then passed to showHeaderTips,
     * where true suppresses the all-recommend tip.
     */
    public boolean cardLoaded;
    /**
     * Reset by each loadCateExtensions call and set once the first fragment is committed, so later
     * fragments from the same batch are dropped.
     */
    private boolean cateExtensionLoaded;
    /**
     * Receives every header event; events raised while it is null are lost, not queued.
     */
    public SearchResultHeaderBlockListener blockListener;
    /**
     * Built in the constructor and handed to each movie card; it checks blockListener only when a
     * movie is tapped.
     */
    public MovieCardView.MovieItemClickListener movieClickListener;
    // Picasso keeps its targets weakly; the header keeps the card background's.
    private BlurBackgroundTarget cardBackground;

    /**
     * A second patch check guards the layout setup, which runs after the movie listener and load
     * flag are already set.
     */
    public SearchResultHeaderView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "74b1dedce00f608e4ea386af338bd42d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "74b1dedce00f608e4ea386af338bd42d", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        movieClickListener = new MovieCardView.MovieItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onMovieClick(View v, long dealId, int pos, CardExtension.MovieInfo item) {
                if (PatchProxy.isSupport(new Object[]{v, new Long(dealId), new Integer(pos), item}, this, patchRedirect, false, "597b246146d40316b34eb3c152f6070a", 4611686018427387904L, new Class[]{View.class, Long.TYPE, Integer.TYPE, CardExtension.MovieInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v, new Long(dealId), new Integer(pos), item}, this, patchRedirect, false, "597b246146d40316b34eb3c152f6070a", new Class[]{View.class, Long.TYPE, Integer.TYPE, CardExtension.MovieInfo.class}, Void.TYPE);
                } else if (blockListener != null) {
                    blockListener.onMovieClick(v, dealId, pos, item);
                }
            }
        };
        this.cateExtensionLoaded = false;
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "96ed3a589d69efa62c64cd9c4a26ead3", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "96ed3a589d69efa62c64cd9c4a26ead3", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById below finds all four slots in them.
        LayoutInflater.from(getContext()).inflate(R.layout.search_result_list_header_layout, this);
        moreResultTips = findViewById(R.id.search_more_result_tips);
        presetTips = (FrameLayout) findViewById(R.id.search_preset_tips);
        cardCateExtension = (FrameLayout) findViewById(R.id.search_card_cate_extension);
        customTips = (FrameLayout) findViewById(R.id.search_custom_tips);
        moreResultTips.setVisibility(GONE);
    }

    /**
     * Replaces the single listener; passing null silences every forward.
     */
    public void setOnSearchResultListHeaderBlockListener(SearchResultHeaderBlockListener listener) {
        blockListener = listener;
    }

    /**
     * Renders the header for a loaded result. The card shows in its slot, which opens its redirect
     * and gets a blurred background; the tips follow once the category extensions have loaded, or
     * at once when the result has none. A changed category asks for the research-all-categories
     * hint.
     */
    public void update(FragmentManager fragmentManager, Picasso picasso, SearchResult result, String keyword, Query query,
                       boolean categoryChanged, long categoryId, String sortKey, String elementStructure) {
        // A null result leaves the header untouched, including any old card and tips.
        if (result == null) {
            return;
        }
        // A new MoreClickListener on every call; it looks up blockListener at tap time.
        moreResultTips.setOnClickListener(new MoreClickListener(this));
        CardExtension card = result.cardExtension;
        if (card != null) {
            // CardExtensionClickListener gets null for the category name.
            cardCateExtension.setOnClickListener(CardExtensionClickListener.create(this, card, keyword, null));
            // A new target replaces the field on each load with an image, so only the latest
            // background request is kept referenced.
            if (picasso != null && !TextUtils.isEmpty(card.backGroundImg)) {
                cardBackground = new BlurBackgroundTarget(this);
                picasso.load(ImageUrlUtils.formatUrl(card.backGroundImg)).into(cardBackground);
            }
            // The card by its template: a dynamic one, movies (3), image tiles or a banner (4, 5,
            // 6, 8), buttons (7); the other templates have no card.
            View cardView = null;
            // contentLayout has to be assigned before bind, and that layout, not the container, is
            // what goes into the slot.
            if (card.isDynamic) {
                DynamicCardContainer container = new DynamicCardContainer(context, elementStructure, card.requestId);
                container.contentLayout = new LinearLayout(context);
                container.bind(card);
                cardView = container.contentLayout;
            } else if (CardExtension.TYPE_CARD_EXTENSION_3.equals(card.templateid)) {
                MovieCardView movieCard = new MovieCardView(context);
                // MovieListAdapter is an inner class of MovieCardView, so it is created through
                // this card instance.
                MovieCardView.MovieListAdapter adapter = movieCard.new MovieListAdapter(context);
                adapter.setData(card.movieInfoList);
                movieCard.horizontalList.setAdapter(adapter);
                // Taps on list items go through MovieAdapterItemClickListener, while the card's
                // own item listener relays to blockListener via movieClickListener.
                movieCard.horizontalList.setOnItemClickListener(new MovieAdapterItemClickListener(movieCard, adapter, keyword, card, null));
                movieCard.setOnItemClickListener(movieClickListener);
                cardView = movieCard;
            } else if (CardExtension.TYPE_CARD_EXTENSION_7.equals(card.templateid)) {
                ButtonCardView buttonCard = new ButtonCardView(context);
                ImageUrlUtils.loadImage(context, buttonCard.picasso, ImageUrlUtils.getIconUrl(card.img), R.drawable.bg_loading_poi_list, buttonCard.image);
                buttonCard.title.setText(card.title);
                buttonCard.cardInfo1.setText(card.cardinfo1);
                buttonCard.cardInfo2.setText(card.cardinfo2);
                buttonCard.decision.setText(card.decisioninfo);
                buttonCard.tag.setText(card.catetag);
                buttonCard.additionalInfo.setText(card.additionalInfo);
                ImageView[] icons = {buttonCard.icon1, buttonCard.icon2, buttonCard.icon3};
                TextView[] buttons = {buttonCard.button1, buttonCard.button2, buttonCard.button3};
                View[] buttonLayouts = {buttonCard.buttonLayout1, buttonCard.buttonLayout2, buttonCard.buttonLayout3};
                // Fills the three button slots from tagInfoList by index and hides a slot with no
                // entry. With two tags, slots 0 and 1 show and slot 2 is GONE; a null or empty
                // list hides all three, and tags past the third are ignored.
                for (int i = 0; i < buttons.length; i++) {
                    CardExtension.TagInfo tagInfo = card.tagInfoList != null && i < card.tagInfoList.size() ? card.tagInfoList.get(i) : null;
                    buttonLayouts[i].setVisibility(tagInfo == null ? GONE : VISIBLE);
                    if (tagInfo != null) {
                        ImageUrlUtils.loadImage(context, buttonCard.picasso, ImageUrlUtils.getIconUrl(tagInfo.imageUrl), R.drawable.search_ic_result_card_button_default, icons[i]);
                        buttons[i].setText(tagInfo.title);
                        buttonCard.bindJumpAction(buttonLayouts[i], i, tagInfo.iUrl, keyword, card, tagInfo.title);
                    }
                }
                cardView = buttonCard;
            } else if (CardExtension.TYPE_CARD_EXTENSION_4.equals(card.templateid) || CardExtension.TYPE_CARD_EXTENSION_5.equals(card.templateid)
                    || CardExtension.TYPE_CARD_EXTENSION_6.equals(card.templateid) || CardExtension.TYPE_CARD_EXTENSION_8.equals(card.templateid)) {
                // 4 shows three image tiles, 5 two, 6 a banner and 8 a lower banner.
                ResultCardView resultCard = CardExtension.TYPE_CARD_EXTENSION_8.equals(card.templateid) ? new ResultCardView(context, 1, 96)
                        : new ResultCardView(context, CardExtension.TYPE_CARD_EXTENSION_4.equals(card.templateid) ? 3 : CardExtension.TYPE_CARD_EXTENSION_5.equals(card.templateid) ? 2 : 1);
                resultCard.bind(card, keyword, card.requestId);
                cardView = resultCard;
            }
            // An unhandled template builds no view, so the slot keeps whatever it held before
            // instead of being cleared.
            if (cardView != null) {
                cardCateExtension.removeAllViews();
                cardCateExtension.addView(cardView);
            }
        }
        // categoryChanged becomes the research-all flag and the category name is left null.
        HeaderCateLoadListener loadListener = new HeaderCateLoadListener(this, result, picasso, keyword, query, null, categoryChanged);
        // With no extensions the tips render synchronously inside this call. Otherwise they wait
        // on loadCateExtensions, which reports true once for the first committed fragment, or
        // false for each callback that finds no context or fragment manager.
        if (CollectionUtils.isEmpty(result.cateExtensionList)) {
            loadListener.onLoadResult(false);
        } else {
            loadCateExtensions(fragmentManager, result.cateExtensionList, keyword, query, categoryId, loadListener);
        }
    }

    /**
     * Shows at most one tip in presetTips, using the first case that applies, in this order:
     * research-all hint, tag text, smart query, correction, suggested city, all-recommend. After
     * the null checks, every path except all-recommend ends by reporting onRecommendResult(false,
     * ...); the all-recommend path reports true instead.
     */
    public void showHeaderTips(Picasso picasso, final SearchResult result, final String query, Query queryParams, String categoryName, boolean researchAllCategories, boolean cateExntensionLoaded) {
        if (PatchProxy.isSupport(new Object[]{picasso, result, query, queryParams, categoryName, new Byte(researchAllCategories ? (byte) 1 : (byte) 0), new Byte(cateExntensionLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3f5002aee1ff55dc1208ac056a62d96b", 4611686018427387904L, new Class[]{Picasso.class, SearchResult.class, String.class, Query.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{picasso, result, query, queryParams, categoryName, new Byte(researchAllCategories ? (byte) 1 : (byte) 0), new Byte(cateExntensionLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3f5002aee1ff55dc1208ac056a62d96b", new Class[]{Picasso.class, SearchResult.class, String.class, Query.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (result == null) { // 早点跳出，后面不用判空了
            return;
        }
        // Cleared first, so a call that matches no case leaves the slot empty.
        presetTips.removeAllViews();
        // All-recommend results never get this hint, even when the category changed.
        if (researchAllCategories && !result.isAllRecommendResult) {
            // inflate with a non-null root attaches the layout and returns presetTips itself, so
            // tips here and in the cases below is the slot, not the inflated layout.
            View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_research_all_categories_tips, presetTips);
            // A null or empty name falls back to CURRENT_LABEL, and the result is shortened by
            // ellipsizeText with a limit of 4 before it goes into the hint string.
            if (TextUtils.isEmpty(categoryName)) {
                categoryName = CURRENT_LABEL;
            }
            String ellipsized = SearchUtils.ellipsizeText(categoryName, 4).toString();
            String category = context.getString(R.string.search_research_all_category_hint, ellipsized);
            ((TextView) tips.findViewById(R.id.tips_text)).setText(category);
        } else if (result.extraInfoTag != null && !TextUtils.isEmpty(result.extraInfoTag.text)) {
            View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_custom_tips, presetTips);
            ((TextView) tips.findViewById(R.id.custom_tips_text)).setText(Html.fromHtml(result.extraInfoTag.text));
            // The colour string is parsed with the foreground colour as fallback; because tips is
            // presetTips, the colour and the click listener below are set on the slot itself.
            tips.setBackgroundColor(ColorUtils.parseColor(result.extraInfoTag.backgroundColor, context.getResources().getColor(R.color.search_result_foreground)));
            tips.setOnClickListener(SearchResultClickListener.create(this, result));
        } else if (picasso != null && result.extraInfoSmartQuery != null && !TextUtils.isEmpty(result.extraInfoSmartQuery.title)) {
            View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_smart_query_tips, presetTips);
            ImageView tipsIcon = (ImageView) tips.findViewById(R.id.smart_query_icon);
            String url = ImageUrlUtils.processUrl(result.extraInfoSmartQuery.icon);
            ImageUrlUtils.loadImage(context, picasso, url, R.drawable.search_ic_smart_recommend, tipsIcon);
            TextView tipsTitle = (TextView) tips.findViewById(R.id.smart_query_title);
            tipsTitle.setText(result.extraInfoSmartQuery.title);
        } else if (result.queryCorrector != null && !TextUtils.isEmpty(result.queryCorrector.correctedQuery)) {
            // With no result modules, no tip is shown and the corrected query is passed to
            // onCorrectionSuggested; with modules, the tip is shown and that call carries null for
            // the key.
            if (CollectionUtils.isEmpty(result.searchResultModuleList)) {
                if (blockListener != null) {
                    blockListener.onCorrectionSuggested(result.queryCorrector.correctedQuery, result.queryCorrector.qcgid, result.queryCorrector.qcstg);
                }

            } else {
                View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_correction_tips, presetTips);
                ((TextView) tips.findViewById(R.id.correct_key)).setText(result.queryCorrector.correctedQuery);
                tips.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "5346db13eaef110e490d6ea3b0498752", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "5346db13eaef110e490d6ea3b0498752", new Class[]{View.class}, Void.TYPE);
                        } else if (blockListener != null) {
                            // Reads the corrector from the result captured at render time.
                            blockListener.onCorrectQueryClick(result.queryCorrector.correctedQuery);
                        }
                    }
                });
                if (blockListener != null) {
                    blockListener.onCorrectionSuggested(null, result.queryCorrector.qcgid, result.queryCorrector.qcstg);
                }
            }
        } else if (!TextUtils.isEmpty(result.suggestedCity) && result.suggestedCityId != -1 && queryParams.getCityId() != result.suggestedCityId) {
            ICityController cityController = CityControllerSingleton.getInstance();
            if (cityController != null) {
                final City currectCity, suggestedCity;
                currectCity = cityController.getCity(queryParams.getCityId());
                suggestedCity = cityController.getCity(result.suggestedCityId);
                // Both ids have to resolve through the city controller; if either does not, no tip
                // shows, but onRecommendResult(false) is still reported.
                if (currectCity != null && suggestedCity != null) {
                    // tips
                    View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_suggested_city_tips, presetTips);
                    TextView tipsTextView = (TextView) tips.findViewById(R.id.tips_text);
                    tipsTextView.setText(Html.fromHtml(context.getString(R.string.search_suggested_city, currectCity.name, suggestedCity.name)));
                    // action: switch to suggested city
                    tips.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "1903d60c6f13be09d58ff3ee64987a82", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "1903d60c6f13be09d58ff3ee64987a82", new Class[]{View.class}, Void.TYPE);
                            } else if (blockListener != null) {
                                // The located city is looked up at tap time, so it can differ from
                                // the one tracked when the tip was shown.
                                SearchTracker.trackSuggestedCityClick(query, suggestedCity, currectCity, cityController.getCity(cityController.getLocateCityId()));
                                blockListener.onCitySelected(suggestedCity);
                            }
                        }
                    });
                    // tracker
                    SearchTracker.trackSuggestedCityShown(query, suggestedCity, currectCity, cityController.getCity(cityController.getLocateCityId()));
                }
            }
        } else if (result.isAllRecommendResult && !cateExntensionLoaded) {
            // extraInfoRecommend is read with no null check, so an all-recommend result has to
            // carry it; an empty result text falls back to search_empty_tips1.
            String hint = TextUtils.isEmpty(result.extraInfoRecommend.result) ?
                    getResources().getString(R.string.search_empty_tips1) : result.extraInfoRecommend.result;
            View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_all_recommend_tips, presetTips);
            ((TextView) tips.findViewById(R.id.result)).setText(hint);
            ((TextView) tips.findViewById(R.id.recommend)).setText(result.extraInfoRecommend.recommend);
            if (blockListener != null) {
                blockListener.onRecommendResult(true, result.businessTemplate);
            }
            // Returns so the trailing report of false is not sent after this true one.
            return;
        }
        if (blockListener != null) {
            blockListener.onRecommendResult(false, result.businessTemplate);
        }
    }

    /**
     * Outbound events of the header. onResultClick and onResultShown both fire after every
     * category load outcome, through notifyResult and notifyResultAlt.
     */
    public interface SearchResultHeaderBlockListener {
        void onResultShown(SearchResult result);

        /**
         * Receives the corrected query when no tip is shown, or null when the correction tip is
         * shown, along with the corrector's qcgid and qcstg.
         */
        void onCorrectionSuggested(String correctKey, String orgKey, String senderType);

        void onCorrectQueryClick(String correctKey);

        void onCitySelected(City city);

        void onTagUrlClick(String tagUrl);

        void onMoreClick();

        void onResultClick(SearchResult result);

        void onMovieClick(View v, long dealId, int pos, CardExtension.MovieInfo item);

        /**
         * Receives true only for the all-recommend tip and false from every other completed
         * showHeaderTips.
         */
        void onRecommendResult(boolean mbIsRecomened, String template);

        /**
         * Sent once per load outcome with the card's template id, or an empty string when the
         * result has no card.
         */
        void onTemplateChanged(boolean loadSuccess, String template);
    }

    /**
     * Receives true when an extension fragment is committed, and false when there are no
     * extensions or a callback cannot commit.
     */
    public interface CateExtensionLoadListener {
        void onLoadResult(boolean success);
    }

    /**
     * Requests one fragment for each extension that has content, all sharing the same callback
     * logic. The first non-null fragment to arrive while cateExtensionLoaded is false is committed
     * into the card slot and reported; later ones are ignored. Extensions with null content are
     * skipped, and if every fragment arrives null the listener hears nothing from here.
     */
    public void loadCateExtensions(final FragmentManager fragmentManager, List<CateExtension> cateExtensions,
                                   final String keyword, final Query query, long categoryId, final CateExtensionLoadListener listener) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, cateExtensions, keyword, query, new Long(categoryId), listener}, this, patchRedirect, false, "34384758d67bad676e2443d8c5178c5d", 4611686018427387904L, new Class[]{FragmentManager.class, List.class, String.class, Query.class, Long.TYPE, CateExtensionLoadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, cateExtensions, keyword, query, new Long(categoryId), listener}, this, patchRedirect, false, "34384758d67bad676e2443d8c5178c5d", new Class[]{FragmentManager.class, List.class, String.class, Query.class, Long.TYPE, CateExtensionLoadListener.class}, Void.TYPE);
            return;
        }
        // Reset for this batch; the callbacks read the field when they run, not when they are
        // created.
        this.cateExtensionLoaded = false;
        for (CateExtension cateExtension : cateExtensions) {
            if (cateExtension.content == null) {
                continue;
            }
            final Context context = this.context;
            SearchModuleUtils.FragmentCallback fragmentCallback = new SearchModuleUtils.FragmentCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onFragmentReady(Fragment fragment) {
                    if (PatchProxy.isSupport(new Object[]{fragment}, this, patchRedirect, false, "837e7e7df606ec5e47204d36ff7a4ffe", 4611686018427387904L, new Class[]{Fragment.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{fragment}, this, patchRedirect, false, "837e7e7df606ec5e47204d36ff7a4ffe", new Class[]{Fragment.class}, Void.TYPE);
                        return;
                    }
                    // Checked before the fragment, so with no context or fragment manager each
                    // callback reports false, possibly several times for one batch.
                    if (getContext() == null || fragmentManager == null) {
                        listener.onLoadResult(false);
                        return;
                    }
                    if (fragment != null /* fragment创建失败情况 */ && !cateExtensionLoaded) {
                        // commitAllowingStateLoss lets the replace go through even after the host
                        // has saved its state, at the cost of losing the change if that state is
                        // restored.
                        fragmentManager.beginTransaction().replace(R.id.search_card_cate_extension, fragment).commitAllowingStateLoss();
                        // The listener runs before the flag is set; the flag then blocks any
                        // further commit from this batch.
                        listener.onLoadResult(true);
                        cateExtensionLoaded = true;
                    }
                }
            };
            SearchModuleUtils.loadCateExtension(context, cateExtension, keyword, query, categoryId, fragmentCallback);
        }
    }

    /**
     * Refills customTips independently of presetTips: it is cleared for every non-null result and
     * gets the landmark tip only when the landmark has a title, always with the same fixed icon.
     */
    public void showLandmarkTips(final SearchResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "68638ff05e578347a1eb1b498e7bfb13", 4611686018427387904L, new Class[]{SearchResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "68638ff05e578347a1eb1b498e7bfb13", new Class[]{SearchResult.class}, Void.TYPE);
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (result == null) { // 早点跳出，后面不用判空了
            return;
        }
        customTips.removeAllViews();
        if (result.extraInfoLandmark != null && !TextUtils.isEmpty(result.extraInfoLandmark.title)) {
            View tips = LayoutInflater.from(context).inflate(R.layout.search_result_list_header_landmark_tips, customTips);
            TextView title = (TextView) tips.findViewById(R.id.tips_title);
            title.setText(result.extraInfoLandmark.title);
            ImageView tipsIcon = (ImageView) tips.findViewById(R.id.tips_icon);
            tipsIcon.setImageResource(R.drawable.ic_global_landmark_groupon_list);
        }
    }

    /**
     * Relays the result to onResultClick; HeaderCateLoadListener calls it after the tips on each
     * load outcome.
     */
    public void notifyResult(SearchResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "9aa8db5e07521725e489c827c130a356", 4611686018427387904L, new Class[]{SearchResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "9aa8db5e07521725e489c827c130a356", new Class[]{SearchResult.class}, Void.TYPE);
        } else if (blockListener != null) {
            blockListener.onResultClick(result);
        }
    }

    /**
     * Relays the result to onResultShown, right after notifyResult in HeaderCateLoadListener.
     */
    public void notifyResultAlt(SearchResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "b33a5a709f0f4e55e8df185d56a25a3f", 4611686018427387904L, new Class[]{SearchResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "b33a5a709f0f4e55e8df185d56a25a3f", new Class[]{SearchResult.class}, Void.TYPE);
        } else if (blockListener != null) {
            blockListener.onResultShown(result);
        }
    }

    /**
     * Static access to the card slot for code that holds only the header.
     */
    public static FrameLayout getCardCateExtension(SearchResultHeaderView headerView) {
        return headerView.cardCateExtension;
    }

    /**
     * result.extraInfoTag is dereferenced, so callers have to pass a result that has one.
     */
    public static void onTagClick(SearchResultHeaderView headerView, SearchResult result, View v) {
        if (PatchProxy.isSupport(new Object[]{result, v}, headerView, patchRedirect, false, "e87c98088bc8534445b77686463da548", 4611686018427387904L, new Class[]{SearchResult.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, v}, headerView, patchRedirect, false, "e87c98088bc8534445b77686463da548", new Class[]{SearchResult.class, View.class}, Void.TYPE);
        } else if (headerView.blockListener != null) {
            headerView.blockListener.onTagUrlClick(result.extraInfoTag.iUrl);
        }
    }

    /**
     * Does nothing without a context or redirect URL; otherwise it records the click and starts an
     * activity. Template "2" opens the URL in CommonWebViewActivity, first setting the stid from
     * ctPoi when present; every other template turns the URL into an intent through IntentUtils.
     */
    public static void openCardRedirect(final SearchResultHeaderView headerView, CardExtension card, final String query, final String categoryName, final View v) {
        if (PatchProxy.isSupport(new Object[]{card, query, categoryName, v}, headerView, patchRedirect, false, "6095dcfdf67d20181f6a1cb00213e2ff", 4611686018427387904L, new Class[]{CardExtension.class, String.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{card, query, categoryName, v}, headerView, patchRedirect, false, "6095dcfdf67d20181f6a1cb00213e2ff", new Class[]{CardExtension.class, String.class, String.class, View.class}, Void.TYPE);
            return;
        }
        final Context context = headerView.getContext();
        if (context == null || TextUtils.isEmpty(card.redirecturl)) {
            return;
        }
        SearchTracker.trackCardClick(context, query, card, categoryName);

        Intent intent;

        if (TextUtils.equals("2", card.templateid)) {
            if (!TextUtils.isEmpty(card.ctPoi))
                BaseConfig.setStid(card.ctPoi);
            intent = CommonWebViewActivity.getIntent(card.redirecturl);
        } else {
            intent = IntentUtils.createIntent(Uri.parse(card.redirecturl));
        }

        context.startActivity(intent);

    }
}
