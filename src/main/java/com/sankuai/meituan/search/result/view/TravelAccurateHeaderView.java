/*
 * Builds the travel search header for an exact-match place: a header image with a blurred
 * backdrop, title, rating, picture count, tags, address, a "hot tickets" list of up to two deal
 * rows, and a nearby-title line. bindExtensions takes the first extension, stores it in
 * accurateExtension and fills every sub-view; bindHotTicketHeader and bindHotTicketItems then
 * create one TravelDealItemView per valid ticket through updateSingleDealView. Click listeners and
 * RefreshHeaderRunnable read the stored extension back through getAccurateExtension when they run,
 * so a rebind changes what they act on. Clicks start an activity and send a click event plus a
 * search tag update, and each header and item calls loadIfVisible with the key it registered its
 * callback under.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.widget.NoDefaultPaddingTextView;
import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.result.model.LocationAbstract;
import com.sankuai.meituan.search.result.model.TravelAccurateExtension;
import com.sankuai.meituan.search.result.model.TravelAccurateExtension.HotTicket.Abstract;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅游页的精确匹配索引、旅游类型的精确匹配索引view
 */
public class TravelAccurateHeaderView extends LinearLayout {

    /**
     * Shared by all instances: almost every method first asks PatchProxy.isSupport with this
     * field, and when that is true it hands the call to accessDispatch and returns, or returns its
     * result, without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    private FrameLayout frameLayout;
    private LinearLayout container;
    private ImageView backgroundImage;
    private ImageView headerImage;
    private ImageView pictureIcon;
    private NoDefaultPaddingTextView pictureCountText;
    private TextView titleText;
    private RatingBar ratingBar;
    private TextView avgNumText;
    private TextView avgScoreText;
    private TextView refInfoBText;
    private TagsLayout descriptionLayout;
    private AddressView addressView;

    private LinearLayout hotHeaderContainer;
    private ImageView hotHeaderIcon;
    private TextView hotHeaderText;
    private LinearLayout hotContent;
    private TextView showMoreText;
    private TextView nearTitleText;

    /**
     * Created in the constructor with this view. The callback is registered under
     * "TRAVEL_ACCURATE_POI", and bindExtensions calls loadIfVisible with that same key, so the two
     * strings must stay equal.
     */
    private VisibleLoader<TravelAccurateExtension> exposureHelper;

    /**
     * Set once in the constructor from PicassoHolder and used for the header image, the hot-ticket
     * icon and the description tags, so it must be assigned before bindExtensions runs.
     */
    protected Picasso picasso;
    private Context context;
    /**
     * Replaced on every successful bindExtensions call and left unchanged when bindExtensions
     * returns early. Listeners and the refresh runnable read it when they run rather than when
     * they are created.
     */
    private TravelAccurateExtension accurateExtension;

    /**
     * One hot-ticket row. bindHotTicketItems builds it with the extension id and its 1-based
     * position, and updateSingleDealView fills its fields. Its static helpers send the view and
     * click events for the row.
     */
    static class TravelDealItemView extends LinearLayout {
        public static ChangeQuickRedirect patchRedirect;

        View clickArea;
        TextView titleText;
        TextView refBText;
        View dividerView;
        TextView refAText;
        TagsLayout descriptionLayout;
        TextView priceText;
        TextView refCText;

        /**
         * Registered under "TRAVEL_DEAL_ITEM"; updateSingleDealView calls loadIfVisible with that
         * same key and the row's abstract.
         */
        VisibleLoader<TravelAccurateExtension.HotTicket.Abstract> exposureHelper;

        private Context context;

        /**
         * dealIndex is the 1-based row position sent as "offset", and dealId is the parent
         * extension's id, which is the same for every row of one header.
         */
        private int dealIndex;
        private String dealId;

        /**
         * Static accessor that returns the row's stored context.
         */
        static Context getDealContext(TravelDealItemView view) {
            return view.context;
        }

        /**
         * There are two redirect checks. The first returns before anything is set. The second only
         * replaces the view setup in the else branch, and dealIndex and dealId are still assigned
         * after it.
         */
        public TravelDealItemView(Context context, String dealId, int dealIndex) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context, dealId, new Integer(dealIndex)}, this, patchRedirect, false, "fd2c69c2561b3e65f486073b3f8f3714", 6917529027641081856L, new Class[]{Context.class, String.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{context, dealId, new Integer(dealIndex)}, this, patchRedirect, false, "fd2c69c2561b3e65f486073b3f8f3714", new Class[]{Context.class, String.class, int.class}, void.class);
                return;
            }
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0deb4181b4a9b2c928cf201bf8835fa3", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0deb4181b4a9b2c928cf201bf8835fa3", new Class[]{Context.class}, void.class);
            } else {
                this.context = context;
                setOrientation(VERTICAL);
                exposureHelper = new VisibleLoader<>(this);
                // The callback must be registered before updateSingleDealView calls loadIfVisible
                // with the same "TRAVEL_DEAL_ITEM" key.
                exposureHelper.registerCallback("TRAVEL_DEAL_ITEM", AccurateHotTicketCallback.create(this));

                // The layout is inflated with this as root, so it attaches to this row and inflate
                // returns the row itself. clickArea is therefore the whole item, and the
                // findViewById calls below can only resolve after this line.
                clickArea = LayoutInflater.from(context).inflate(R.layout.search_result_list_travel_item, this);
                titleText = (TextView) findViewById(R.id.title);
                refBText = (TextView) findViewById(R.id.ref_b);
                dividerView = findViewById(R.id.vertical_divider);
                refAText = (TextView) findViewById(R.id.ref_a);
                descriptionLayout = (TagsLayout) findViewById(R.id.item_description);
                priceText = (TextView) findViewById(R.id.price);
                refCText = (TextView) findViewById(R.id.ref_c);
            }

            // These are set last but unconditionally once the first redirect is not taken. The
            // report methods read them, so a row built here always reports the index and id it was
            // given.
            this.dealIndex = dealIndex;
            this.dealId = dealId;
        }

        /**
         * Click handler for a row. It builds a deal intent from the abstract when clicked; if the
         * intent is null nothing happens, otherwise it starts the activity, sends the click event
         * and updates the search tag, in that order.
         */
        private static class DealClickListener implements OnClickListener {
            private Intent intent;
            private TravelDealItemView targetView;
            private TravelAccurateExtension.HotTicket.Abstract abstractObj;

            public DealClickListener(TravelDealItemView view, TravelAccurateExtension.HotTicket.Abstract abstractObj) {
                this.targetView = view;
                this.abstractObj = abstractObj;
            }

            @Override
            public void onClick(View view) {
                // The intent is rebuilt on each click and stored in the field, so the field only
                // holds the result of the latest click.
                intent = SearchIntents.buildDealIntent(abstractObj);
                if (intent != null) {
                    view.getContext().startActivity(intent);
                    reportDealClick(targetView, abstractObj);
                    updateSearchTag(targetView, abstractObj);
                }

            }
        }

        /**
         * Sends a view event for the row with type "deal", the row's offset, the parent id and the
         * abstract's trace, bound to the row. A null abstract sends nothing.
         */
        public static void reportDealEvent(TravelDealItemView itemView, Abstract abstractObj) {
            if (PatchProxy.isSupport(new Object[]{abstractObj}, itemView, patchRedirect, false, "bbbd09939a4625b3d3a0061bcc22be50", 4611686018427387904L, new Class[]{Abstract.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{abstractObj}, itemView, patchRedirect, false, "bbbd09939a4625b3d3a0061bcc22be50", new Class[]{Abstract.class}, void.class);
                return;
            }
            if (abstractObj != null) {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("type", "deal");
                jsonObject.put("offset", itemView.dealIndex);
                jsonObject.put("id", itemView.dealId);
                jsonObject.put("trace", abstractObj.trace);
                com.meituan.android.base.util.EventTracker.view("b_lwyjd3qf", jsonObject).bind(itemView, "c_h28bx5um").send();
            }
        }

        /**
         * Builds the same payload as reportDealEvent but sends a click event under a different
         * event identifier. The bound page identifier is the same.
         */
        public static void reportDealClick(TravelDealItemView itemView, Abstract abstractObj) {
            if (PatchProxy.isSupport(new Object[]{abstractObj}, itemView, patchRedirect, false, "318d41716583400cbd6d1f331dd19436", 4611686018427387904L, new Class[]{Abstract.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{abstractObj}, itemView, patchRedirect, false, "318d41716583400cbd6d1f331dd19436", new Class[]{Abstract.class}, void.class);
                return;
            }
            if (abstractObj != null) {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("type", "deal");
                jsonObject.put("offset", itemView.dealIndex);
                jsonObject.put("id", itemView.dealId);
                jsonObject.put("trace", abstractObj.trace);
                com.meituan.android.base.util.EventTracker.click("b_m2sutjpz", jsonObject).bind(itemView, "c_h28bx5um").send();
            }
        }

        /**
         * Updates the "search" statistics tag with "A" set to "search", "E" set to the trace and
         * "F" set to stid. It reads the abstract's fields with no null check, so the argument must
         * be non-null.
         */
        public static void updateSearchTag(TravelDealItemView itemView, Abstract abstractObj) {
            if (PatchProxy.isSupport(new Object[]{abstractObj}, itemView, patchRedirect, false, "8a18d96cdb3d52e1b928f10f095c09bc", 4611686018427387904L, new Class[]{Abstract.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{abstractObj}, itemView, patchRedirect, false, "8a18d96cdb3d52e1b928f10f095c09bc", new Class[]{Abstract.class}, void.class);
                return;
            }
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("A", "search");
            jsonMap.put("E", abstractObj.trace);
            jsonMap.put("F", abstractObj.stid);
            Statistics.getChannel().updateTag("search", jsonMap);

        }
    }


    /**
     * Like the row constructor, it has two redirect checks, and here either one returns before any
     * field is set. Otherwise it inflates the layout, registers the callback, takes the shared
     * Picasso and looks up every child view.
     */
    public TravelAccurateHeaderView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9b28860a3878e95baad0387941f534c5", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9b28860a3878e95baad0387941f534c5", new Class[]{Context.class}, void.class);
            return;
        }
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "bb9a7f1aa41f834c0ae062eb6332dea4", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "bb9a7f1aa41f834c0ae062eb6332dea4", new Class[]{Context.class}, void.class);
            return;
        }
        this.context = context;
        // The layout is attached to this view, which makes the findViewById lookups below succeed.
        // Every bind method depends on these fields being non-null.
        LayoutInflater.from(context).inflate(R.layout.search_result_list_travel_header_accurate, this);
        exposureHelper = new VisibleLoader<>(this);
        // The key here must match the one bindExtensions passes to loadIfVisible.
        exposureHelper.registerCallback("TRAVEL_ACCURATE_POI", AccurateExtensionCallback.create(this));

        picasso = PicassoHolder.getPicasso();
        container = (LinearLayout)findViewById(R.id.container);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        backgroundImage = (ImageView) findViewById(R.id.background);
        headerImage = (ImageView) findViewById(R.id.image);
        pictureIcon = (ImageView) findViewById(R.id.pic);
        pictureCountText = (NoDefaultPaddingTextView) findViewById(R.id.pic_count);
        titleText = (TextView) findViewById(R.id.title);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        avgNumText = (TextView) findViewById(R.id.avg_num);
        avgScoreText = (TextView)findViewById(R.id.avg_score);
        refInfoBText = (TextView) findViewById(R.id.refInfoB);
        descriptionLayout = (TagsLayout) findViewById(R.id.title_description);
        addressView = (AddressView) findViewById(R.id.address_view);
        hotHeaderContainer = (LinearLayout) findViewById(R.id.hot_header_container);
        hotHeaderIcon = (ImageView) findViewById(R.id.hot_header_ic);
        hotHeaderText = (TextView) findViewById(R.id.hot_header);
        hotContent = (LinearLayout) findViewById(R.id.hot_content);
        showMoreText = (TextView) findViewById(R.id.show_more);
        nearTitleText = (TextView) findViewById(R.id.near_title);

    }

    /**
     * Shows or hides the whole header for a list of extensions. Only the first element is used,
     * and anything after it is ignored.
     */
    public final void bindExtensions(List<TravelAccurateExtension> extensions) {
        if (PatchProxy.isSupport(new Object[]{extensions}, this, patchRedirect, false, "e8ff14612c9a2b96d3fe0719692d613a", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{extensions}, this, patchRedirect, false, "e8ff14612c9a2b96d3fe0719692d613a", new Class[]{List.class}, void.class);
            return;
        }
        // With null or an empty list, only the container is hidden. accurateExtension keeps its
        // previous value, which is still what the listeners and the runnable read.
        if (extensions == null || extensions.size() <= 0){
            container.setVisibility(GONE);
            return;
        }

        accurateExtension = extensions.get(0);
        // A first element counts as showable only when it is non-null and has a non-empty title
        // and imageUrl. Otherwise the container is hidden, but accurateExtension has already been
        // overwritten with this element.
        if (accurateExtension == null || TextUtils.isEmpty(accurateExtension.title) || TextUtils.isEmpty(accurateExtension.imageUrl)) {
            container.setVisibility(GONE);
            return;
        }

        container.setVisibility(VISIBLE);
        setHeaderImage(accurateExtension);
        // A new listener is set on each bind. It fetches the extension at click time, so it always
        // targets the latest bound one.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "fb4f53c51274e7856dd475952d3c2a73", 4611686018427387906L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "fb4f53c51274e7856dd475952d3c2a73", new Class[]{View.class}, void.class);
                    return;
                }
                // If intentForModel gives null, nothing is launched and no click is reported.
                // Otherwise the activity starts, a poi click event is sent and the search tag is
                // updated.
                Intent intent = SearchIntents.intentForModel(getAccurateExtension(TravelAccurateHeaderView.this));
                if (intent != null) {
                    launchIntent(TravelAccurateHeaderView.this, intent);
                    reportPoiClick(TravelAccurateHeaderView.this, getAccurateExtension(TravelAccurateHeaderView.this));
                    updateSearchTag(TravelAccurateHeaderView.this, getAccurateExtension(TravelAccurateHeaderView.this));
                }
            }
        });

        titleText.setText(accurateExtension.title);


        // Negative or zero scores become 0 stars and also hide the number text. For example, 4.5
        // gives 4.5 stars and the text "4.5", while -1 gives 0 stars and no text.
        ratingBar.setRating(accurateExtension.reviewScore > (float) 0.0 ? accurateExtension.reviewScore : (float) 0.0);
        if(accurateExtension.reviewScore <= (float) 0.0){
            avgNumText.setVisibility(GONE);
        }else{
            avgNumText.setVisibility(VISIBLE);
            avgNumText.setText(""+accurateExtension.reviewScore);
        }

        avgScoreText.setText(accurateExtension.refInfoA);

        refInfoBText.setText(accurateExtension.refInfoB);

        int pictureCount = accurateExtension.pictureCount;
        // Hides both the picture icon and the count for zero or negative counts; see
        // bindPictureCountText.
        bindPictureCountText(pictureCount);

        SearchResultViews.showDescriptionTags(picasso, descriptionLayout, accurateExtension.descriptions);

        // With no locationAbstract, the address view is bound with two nulls; otherwise the
        // location and its own trace are passed.
        LocationAbstract locationAbstract = accurateExtension.locationAbstract;
        if(locationAbstract == null) {
            addressView.bind(null, null);
        }else{
            addressView.bind(locationAbstract, locationAbstract.trace);
        }

        //热门收费项目
        bindHotTicketHeader();

        //商圈周边
        if (TextUtils.isEmpty(accurateExtension.nearTitle)) {
            // The nearby-title line is hidden when nearTitle is empty and shown with its text
            // otherwise. bindHotTicketHeader has just run and also depends on accurateExtension
            // being set.
            nearTitleText.setVisibility(GONE);
        } else {
            nearTitleText.setVisibility(VISIBLE);
            nearTitleText.setText(accurateExtension.nearTitle);
        }

        // This runs last, after every view is filled, and is anchored on frameLayout, the same
        // view that takes the header click.
        exposureHelper.loadIfVisible(accurateExtension, frameLayout, "TRAVEL_ACCURATE_POI");
    }


    /**
     * Decides whether the hot-ticket section shows, based on whether a header title exists. It
     * then binds up to two rows and hides the header and "show more" when none of them is valid.
     */
    private void bindHotTicketHeader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f5f0fa0edc0debf4eb7c93711327a054", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f5f0fa0edc0debf4eb7c93711327a054", new Class[0], void.class);
            return;
        }
        if (accurateExtension.hotTickets == null || accurateExtension.hotTickets.header == null || TextUtils.isEmpty(accurateExtension.hotTickets.header.title)) {
            // 如果热门收费项目里 header 为空(热门收费是拿header有没有来决定要不要显示热门收费的)
            hotHeaderContainer.setVisibility(GONE);
            // Without a header title, the content rows and "show more" are hidden too, even if
            // abstracts exist.
            hotContent.setVisibility(GONE);
            showMoreText.setVisibility(GONE);
        } else {
            TravelAccurateExtension.HotTicket hotTickets = accurateExtension.hotTickets;
            // 绑定热门收费项目
            hotHeaderContainer.setVisibility(VISIBLE);
            hotHeaderText.setText(hotTickets.header.title);
            // The icon is only loaded when iconUrl is non-empty, with search_ic_ticket as the
            // fallback image. With an empty URL, the image view is left as it was.
            if (!TextUtils.isEmpty(hotTickets.header.iconUrl)) {
                ImageUrlUtils.loadImage(getContext(), picasso, hotTickets.header.iconUrl, R.drawable.search_ic_ticket, hotHeaderIcon);
            }

            // Returns how many rows were actually added, from 0 to 2.
            int dealCount = bindHotTicketItems(hotTickets.abstracts);

            // A header with no valid rows is hidden again, so a header title alone never shows an
            // empty section.
            if (dealCount <= 0) {
                hotHeaderContainer.setVisibility(GONE);
            }

            if (dealCount <= 0) {
                showMoreText.setVisibility(GONE);
            } else {
                showMoreText.setVisibility(VISIBLE);
                // An empty showMore falls back to the string resource
                // search_result_travel_show_more.
                if (!TextUtils.isEmpty(hotTickets.showMore)) {
                    showMoreText.setText(hotTickets.showMore);
                } else {
                    showMoreText.setText(getResources().getString(R.string.search_result_travel_show_more));
                }
                // This opens the same target as the header click but only sends the poi click
                // event; the search tag is not updated.
                showMoreText.setOnClickListener(new ShowMoreClickListener(this));
            }
        }
    }

    /**
     * Handler for "show more". It builds its intent from the header's current extension at click
     * time, and when that intent is non-null it starts the activity and reports a poi click.
     */
    private static class ShowMoreClickListener implements View.OnClickListener {
        private Intent intent;
        private TravelAccurateHeaderView targetView;

        public ShowMoreClickListener(TravelAccurateHeaderView view) {
            this.targetView = view;
        }

        @Override
        public void onClick(View v) {
            intent = SearchIntents.intentForModel(getAccurateExtension(targetView));
            if (intent != null) {
                v.getContext().startActivity(intent);
                reportPoiClick(targetView, getAccurateExtension(targetView));
            }
        }
    }

    /**
     * Rebuilds the hot-ticket rows from scratch and returns how many were added.
     */
    private int bindHotTicketItems(List<Abstract> abstracts) {
        if (PatchProxy.isSupport(new Object[]{abstracts}, this, patchRedirect, false, "7a905292b419d2f4c1de38944f9dcb1e", 4611686018427387904L, new Class[]{List.class}, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[]{abstracts}, this, patchRedirect, false, "7a905292b419d2f4c1de38944f9dcb1e", new Class[]{List.class}, int.class);
        }
        // Clearing first stops repeated binds from stacking rows.
        hotContent.removeAllViews();
        if (CollectionUtils.isEmpty(abstracts)) {
            hotContent.setVisibility(GONE);
            return 0;
        }
        hotContent.setVisibility(VISIBLE);
        // The cap is 2. A one-element list gives a cap of 1, so the loop stops after its only
        // valid item.
        int max = Math.min(abstracts.size(), 2);
        int dealCount = 0;
        for (TravelAccurateExtension.HotTicket.Abstract abstractObj : abstracts) {
            // Entries that are null or lack a title or price are skipped and do not use up a
            // position.
            if (abstractObj == null || TextUtils.isEmpty(abstractObj.title) || TextUtils.isEmpty(abstractObj.price)) {
                continue;
            }
            dealCount++;
            // The counter is incremented before the row is built, so positions start at 1. For
            // example, with [valid, null, valid, valid], rows are built from entries 0 and 2 with
            // positions 1 and 2, the method returns 2, and entry 3 is never reached.
            TravelDealItemView dealItemView = new TravelDealItemView(context, accurateExtension.id, dealCount);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            hotContent.addView(dealItemView, params);

            updateSingleDealView(dealItemView, abstractObj);

            if (dealCount >= max) {
                return dealCount;
            }
        }
        // This is reached when the list runs out before the cap. If every entry was skipped it
        // returns 0, while hotContent stays visible with no children.
        return dealCount;
    }

    /**
     * Fills one row from its abstract and starts its visibility check. An abstract without a title
     * or price hides the row instead. bindHotTicketItems only passes rows that already passed this
     * test.
     */
    private static void updateSingleDealView(TravelDealItemView dealItemView, Abstract abstractObj) {
        if (PatchProxy.isSupport(new Object[]{abstractObj}, dealItemView, TravelDealItemView.patchRedirect, false, "914e7588b0bb14cf2db06916370c9f2f", 4611686018427387904L, new Class[]{Abstract.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{abstractObj}, dealItemView, TravelDealItemView.patchRedirect, false, "914e7588b0bb14cf2db06916370c9f2f", new Class[]{Abstract.class}, void.class);
            return;
        }

        if (abstractObj == null || TextUtils.isEmpty(abstractObj.title) || TextUtils.isEmpty(abstractObj.price)) {
            dealItemView.setVisibility(GONE);
            return;
        }

        dealItemView.setVisibility(VISIBLE);
        // The listener goes on clickArea, which is the row itself, so the whole row is clickable.
        dealItemView.clickArea.setOnClickListener(new DealItemClickListener(dealItemView, abstractObj));

        dealItemView.titleText.setText(abstractObj.title);

        if (TextUtils.isEmpty(abstractObj.refInfoB)) {
            dealItemView.refBText.setVisibility(GONE);
        } else {
            dealItemView.refBText.setVisibility(VISIBLE);
            dealItemView.refBText.setText(abstractObj.refInfoB);
        }

        if (TextUtils.isEmpty(abstractObj.refInfoA)) {
            dealItemView.refAText.setVisibility(GONE);
        } else {
            dealItemView.refAText.setVisibility(VISIBLE);
            dealItemView.refAText.setText(abstractObj.refInfoA);
        }

        // The divider only shows when refInfoA and refInfoB are both non-empty, so it never shows
        // next to a single field.
        if (TextUtils.isEmpty(abstractObj.refInfoB) || TextUtils.isEmpty(abstractObj.refInfoA)) {
            dealItemView.dividerView.setVisibility(GONE);
        } else {
            dealItemView.dividerView.setVisibility(VISIBLE);
        }

        SearchResultViews.showDescriptionTags(PicassoHolder.getPicasso(), dealItemView.descriptionLayout, abstractObj.descriptions);

        if (!TextUtils.isEmpty(abstractObj.price)) {
            // A space is appended, and the span covers index 0 to 1, the first character of the
            // price. For a price of "88", the text is "88 " with the first "8" sized at 12dp. The
            // non-empty check keeps index 0 valid.
            SpannableString spannableString = new SpannableString(abstractObj.price + " ");
            // 首字符字号设为12dp
            spannableString.setSpan(new AbsoluteSizeSpan(BaseConfig.dp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dealItemView.priceText.setText(spannableString);
        }

        if (TextUtils.isEmpty(abstractObj.refInfoC)) {
            dealItemView.refCText.setVisibility(GONE);
        } else {
            dealItemView.refCText.setVisibility(VISIBLE);
            dealItemView.refCText.setText(abstractObj.refInfoC);
        }

        // This is called after every field is filled, with the row as the anchor and the key
        // registered in the row constructor.
        dealItemView.exposureHelper.loadIfVisible(abstractObj, dealItemView, "TRAVEL_DEAL_ITEM");
    }


    /**
     * Shows the picture count next to its icon, or hides both when the count is zero or negative.
     */
    private void bindPictureCountText(int pictureCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pictureCount)}, this, patchRedirect, false, "12aad67b089868304571d06d4b474990", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pictureCount)}, this, patchRedirect, false, "12aad67b089868304571d06d4b474990", new Class[]{int.class}, void.class);
            return;
        }

        // Both views must exist. If either is missing, nothing changes, including visibility.
        if(pictureIcon == null || pictureCountText == null) {
            return;
        }

        if (pictureCount <= 0) {
            pictureIcon.setVisibility(GONE);
            pictureCountText.setVisibility(GONE);
            return;
        }
        String countStr = "" + pictureCount;
        // Counts up to 9999 are shown as digits, for example 350 becomes "350". Anything above
        // that shows the fixed text "1万+", so 12000 also becomes "1万+".
        if (pictureCount > 9999) {
            countStr = "1万" + "+";
        }
        pictureCountText.setVisibility(VISIBLE);
        pictureIcon.setVisibility(VISIBLE);
        pictureCountText.setText(countStr);
    }


    /**
     * Loads imageUrl as a bitmap into the header with a placeholder and no fade, and writes a
     * blurred copy into the background image.
     */
    private void setHeaderImage(AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, this, patchRedirect, false, "a075dc8e855049c23381685f97664d03", 4611686018427387904L, new Class[]{AccurateExtension.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, this, patchRedirect, false, "a075dc8e855049c23381685f97664d03", new Class[]{AccurateExtension.class}, void.class);
            return;
        }

        picasso.load(ImageUrlUtils.formatUrl(accurateExtension.imageUrl))
                .asBitmap()
                .placeholder(R.drawable.deallist_default_image)
                .noFade()
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(Exception exception, Object model, boolean isFirstResource) {
                        if (PatchProxy.isSupport(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4cb18f79ec64d74b4cfdf3886f5e465f", 4611686018427387904L, new Class[]{Exception.class, Object.class, boolean.class}, boolean.class)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4cb18f79ec64d74b4cfdf3886f5e465f", new Class[]{Exception.class, Object.class, boolean.class}, boolean.class);
                        }
                        // On failure, a relayout is posted through refreshHeaderLayout instead of
                        // being done at once, so it runs on a later pass of the view's message
                        // queue.
                        refreshHeaderLayout(TravelAccurateHeaderView.this);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(headerImage, new BitmapImageViewTarget() {
                    @Override
                    public void setResource(Bitmap result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "f3a161222ed70279ff2c4ac8617f9dc2", 4611686018427387904L, new Class[]{Bitmap.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "f3a161222ed70279ff2c4ac8617f9dc2", new Class[]{Bitmap.class}, void.class);
                            return;
                        }
                        // The bitmap is set both by the base target and directly on headerImage.
                        // The blur is then computed from the same bitmap, with the background view
                        // passed in.
                        super.setResource(result);
                        getHeaderImage(TravelAccurateHeaderView.this).setImageBitmap(result);
                        Bitmap blurResult = BitmapUtils.blur(getBackgroundImage(TravelAccurateHeaderView.this), result);
                        // When the blur result is null, the background keeps its previous image.
                        if (blurResult != null) {
                            getBackgroundImage(TravelAccurateHeaderView.this).setImageBitmap(blurResult);
                        }
                    }
                });

    }

    /**
     * Sends the header's click event with type "poi", offset 0, and the extension's id and trace.
     * A null extension sends nothing.
     */
    public static void reportPoiClick(TravelAccurateHeaderView headerView, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, headerView, patchRedirect, false, "9c5436235bcdb3096819e04ff06f6127", 4611686018427387904L, new Class[]{AccurateExtension.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, headerView, patchRedirect, false, "9c5436235bcdb3096819e04ff06f6127", new Class[]{AccurateExtension.class}, void.class);
            return;
        }
        if (accurateExtension != null) {
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("type", "poi");
            jsonObject.put("offset", 0);
            jsonObject.put("id", accurateExtension.id);
            jsonObject.put("trace", accurateExtension.trace);
            com.meituan.android.base.util.EventTracker.click("b_m2sutjpz", jsonObject).bind(headerView, "c_h28bx5um").send();
        }
    }

    /**
     * Same payload as reportPoiClick, but as a view event under the view event identifier.
     */
    public static void reportPoiEvent(TravelAccurateHeaderView headerView, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, headerView, patchRedirect, false, "de691093efc1206f0774a8bb868348ca", 4611686018427387904L, new Class[]{AccurateExtension.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, headerView, patchRedirect, false, "de691093efc1206f0774a8bb868348ca", new Class[]{AccurateExtension.class}, void.class);
            return;
        }
        if (accurateExtension != null) {
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("type", "poi");
            jsonObject.put("offset", 0);
            jsonObject.put("id", accurateExtension.id);
            jsonObject.put("trace", accurateExtension.trace);
            com.meituan.android.base.util.EventTracker.view("b_lwyjd3qf", jsonObject).bind(headerView, "c_h28bx5um").send();
        }
    }

    /**
     * Mirrors the row version, but "F" carries ctpoi instead of stid. It reads the extension with
     * no null check, so the argument must be non-null.
     */
    public static void updateSearchTag(TravelAccurateHeaderView headerView, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, headerView, patchRedirect, false, "818e7e5b0f0ccda7a73f1ae5645c8199", 4611686018427387904L, new Class[]{AccurateExtension.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, headerView, patchRedirect, false, "818e7e5b0f0ccda7a73f1ae5645c8199", new Class[]{AccurateExtension.class}, void.class);
            return;
        }
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("A", "search");
        jsonMap.put("E", accurateExtension.trace);
        jsonMap.put("F", accurateExtension.ctpoi);
        Statistics.getChannel().updateTag("search", jsonMap);

    }

    /**
     * Posts the relayout to the view's queue instead of doing it during the image load callback.
     */
    public static void refreshHeaderLayout(TravelAccurateHeaderView headerView) {
        if (PatchProxy.isSupport(new Object[0], headerView, patchRedirect, false, "b2f7cb6c81ef43b71482725ed50bfcd2", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], headerView, patchRedirect, false, "b2f7cb6c81ef43b71482725ed50bfcd2", new Class[0], void.class);
            return;
        }

        headerView.post(new RefreshHeaderRunnable(headerView));
    }



    /**
     * A deferred relayout that holds only a weak reference to the header and remembers which
     * extension was bound when it was posted.
     */
    private static class RefreshHeaderRunnable implements Runnable {
        private WeakReference<TravelAccurateHeaderView> headerViewWeakReference;
        private TravelAccurateExtension accurateExtension;

        public RefreshHeaderRunnable(TravelAccurateHeaderView headerView) {
            headerViewWeakReference = new WeakReference<>(headerView);
            // The extension is captured at post time so that run can tell whether a newer bind has
            // happened since.
            this.accurateExtension = getAccurateExtension(headerView);
        }

        @Override
        public void run() {
            TravelAccurateHeaderView headerView = headerViewWeakReference.get();
            if (headerView == null) return;
            // The check compares identity: if bindExtensions has stored a different object since
            // posting, the refresh is dropped because it belongs to an old image request.
            if (accurateExtension != getAccurateExtension(headerView)) return;
            // A hidden header is not re-laid out.
            if (headerView.container.getVisibility() == GONE) return;

            // Both calls are needed: invalidate redraws the view and requestLayout re-measures it
            // after the image failed to load.
            headerView.invalidate();
            headerView.requestLayout();

        }
    }


    /**
     * Static accessor that returns the stored extension, which may be null before the first bind.
     */
    static TravelAccurateExtension getAccurateExtension(TravelAccurateHeaderView model) {
        return model.accurateExtension;
    }

    /**
     * Starts the activity through the header's context. A null intent is ignored.
     */
    public static void launchIntent(TravelAccurateHeaderView headerView, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, headerView, patchRedirect, false, "454e891a4c1ef27a5ac4239ffb87628f", 4611686018427387904L, new Class[]{Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{intent}, headerView, patchRedirect, false, "454e891a4c1ef27a5ac4239ffb87628f", new Class[]{Intent.class}, void.class);
            return;
        }
        if (intent != null) {
            headerView.getContext().startActivity(intent);
        }
    }

    /**
     * Static accessor used by the image target to reach the header image view.
     */
    private static ImageView getHeaderImage(TravelAccurateHeaderView model) {
        return model.headerImage;
    }

    /**
     * Static accessor for the background view that receives the blurred bitmap.
     */
    static ImageView getBackgroundImage(TravelAccurateHeaderView model) {
        return model.backgroundImage;
    }

}
