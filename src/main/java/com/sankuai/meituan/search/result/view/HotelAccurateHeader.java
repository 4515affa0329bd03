/*
 * Builds the hotel block shown at the top of a search result list and wires its taps and tracking
 * events. The constructor inflates one layout into this view, caches its child views in fields and
 * registers a visibility callback on a VisibleLoader. A caller can prune incomplete entries with
 * filterAbstracts, then render them with bindBusinessAbstracts and renderInnerPoiAbstracts, which
 * inflate one row per entry into two containers. The expanded or collapsed state of the inner POI
 * list lives in the isInnerPoiExpanded flag of the shared HotelAccurateExtension, so the toggle
 * handlers and renderInnerPoiAbstracts must read and write that same object. Static helpers take
 * the header as an argument and send events, launch intents, update statistics tags and fix the
 * container height. setHeaderImage loads the header bitmap and derives the background from it.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.EventTracker;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.result.model.HotelAccurateExtension;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.squareup.picasso.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A LinearLayout whose child views come from the inflated layout rather than being created in
 * code. Most fields are public, so nearby classes can write them and read them directly.
 */
public class HotelAccurateHeader extends LinearLayout {
    // Hot-fix hook: when a patch is loaded, each method dispatches to it instead of running its own body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its height is forced to the left block's measured height by retryLayout. Its layout params
     * are cast to LinearLayout.LayoutParams there, so its parent in the inflated layout must be a
     * LinearLayout.
     */
    public LinearLayout container;
    /**
     * Supplies the measured height that retryLayout copies onto container.
     */
    public RelativeLayout leftBlock;
    public FrameLayout frameLayout;
    public ImageView photoImage;
    public LinearLayout photoLayout;
    public TextView photoSize;
    public TextView titleView;
    public TextView maskView;
    /**
     * A custom view found by id. Its type must match the layout's address_view, or the cast in the
     * constructor throws.
     */
    public AddressView addressView;
    public TextView scoreView;
    public TextView priceView;
    public TextView subtitleView;
    public TextView refInfoAView;
    public TextView refInfoBView;
    public TextView nearTitleView;
    /**
     * Title above the inner POI rows. renderInnerPoiAbstracts hides it when the extension has no
     * internalPoiTitle.
     */
    private TextView innerTitleView;
    private View innerLine;
    private View roomLine;
    public TagsLayout descriptionLayout;
    /**
     * Receives one inflated row per non-null business abstract. bindBusinessAbstracts only appends
     * rows and never clears this container first.
     */
    private LinearLayout roomBusinessContainer;
    /**
     * Holds the inner POI rows. The collapse handler empties it before re-rendering, and the
     * expand handler appends rows after the first one.
     */
    private LinearLayout innerContainer;
    /**
     * Sent as the "keyword" value by reportPoiExpose and reportPoiClick. It is null until
     * something assigns it.
     */
    public String keyword;
    /**
     * Private, so other classes reach it through getBackgroundImageView. setHeaderImage fills it
     * with a bitmap derived from the header image.
     */
    private ImageView backgroundImage;
    public ImageView headerImage;
    /**
     * Created in the constructor with this view as its argument, with one callback registered
     * under the key "AccurateHeaderBlock_poi".
     */
    public VisibleLoader<AccurateExtension> blockManager;
    /**
     * The shared Picasso instance used for the header image and for every row icon.
     */
    public Picasso picasso;
    /**
     * Read by the getAccurateExtension accessor. It is null until a caller assigns it.
     */
    public HotelAccurateExtension accurateExtension;

    /**
     * Delegates to the two-argument constructor with a null attribute set, so all setup happens in
     * the three-argument constructor before the patch check here runs.
     */
    public HotelAccurateHeader(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a387f6af0649ead7d7e071796b0e05cb", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a387f6af0649ead7d7e071796b0e05cb", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Passes null rather than attributeSet down the chain, so the three-argument constructor
     * always receives null from this path.
     */
    public HotelAccurateHeader(Context context, @Nullable AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, false, "a84b0ee72e0f918ce5692d5da744257d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, false, "a84b0ee72e0f918ce5692d5da744257d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Calls super with a default style of 0 whatever defStyle is. Every other constructor ends up
     * here.
     */
    public HotelAccurateHeader(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, false, "cc869e2fd03440fa2284615348ecee0a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(0)}, this, changeQuickRedirect, false, "cc869e2fd03440fa2284615348ecee0a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5125a3137fd218fcaaaa52cb2acbb249", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5125a3137fd218fcaaaa52cb2acbb249", new Class[0], Void.TYPE);
        } else {
            // Inflating with this as the root attaches the layout's views to this header, so the
            // findViewById calls below can resolve them.
            LayoutInflater.from(getContext()).inflate(R.layout.search_result_list_header_hotel_accurate, this);
            // The color int -1 is 0xFFFFFFFF, which is opaque white.
            setBackgroundColor(-1);
            this.picasso = PicassoHolder.getInstance();
            // The loader must exist before registerCallback is called on it on the next line.
            this.blockManager = new VisibleLoader<>(this);
            this.blockManager.registerCallback("AccurateHeaderBlock_poi", HotelHeaderCallback.create(this));
            // The ids must exist in search_result_list_header_hotel_accurate. A missing id leaves
            // the field null, and a wrong view type throws ClassCastException here.
            this.container = (LinearLayout) findViewById(R.id.container);
            this.leftBlock = (RelativeLayout) findViewById(R.id.left_block);
            this.frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
            this.backgroundImage = (ImageView) findViewById(R.id.background);
            this.headerImage = (ImageView) findViewById(R.id.image);
            this.titleView = (TextView) findViewById(R.id.title);
            this.maskView = (TextView) findViewById(R.id.mask);
            this.photoImage = (ImageView) findViewById(R.id.photo_image);
            this.photoSize = (TextView) findViewById(R.id.photo_size);
            this.photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
            this.scoreView = (TextView) findViewById(R.id.score);
            this.subtitleView = (TextView) findViewById(R.id.subtitle);
            this.refInfoAView = (TextView) findViewById(R.id.refInfoA);
            this.priceView = (TextView) findViewById(R.id.price);
            this.refInfoBView = (TextView) findViewById(R.id.refInfoB);
            this.descriptionLayout = (TagsLayout) findViewById(R.id.description);
            this.addressView = (AddressView) findViewById(R.id.address_view);
            this.roomBusinessContainer = (LinearLayout) findViewById(R.id.room_business_container);
            this.roomLine = findViewById(R.id.room_line);
            this.innerTitleView = (TextView) findViewById(R.id.inner_title);
            this.innerContainer = (LinearLayout) findViewById(R.id.inner_container);
            this.innerLine = findViewById(R.id.inner_line);
            this.nearTitleView = (TextView) findViewById(R.id.near_title);
        }
    }

    /**
     * Adds one row per business abstract to roomBusinessContainer, sets its icon and texts,
     * attaches a click listener and sends one exposure event per row. The argument must not be
     * null, because its list is read directly.
     */
    public void bindBusinessAbstracts(HotelAccurateExtension hotelAccurateExtension) {
        if (PatchProxy.isSupport(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "b4b6ca179eef12ed8b04bae2ea1c4f35", 4611686018427387904L, new Class[]{HotelAccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "b4b6ca179eef12ed8b04bae2ea1c4f35", new Class[]{HotelAccurateExtension.class}, Void.TYPE);
        } else if (!CollectionUtils2.isEmpty(hotelAccurateExtension.businessAbstracts)) {
            // Iterates by index so that each row and its events carry the entry's position in the
            // list.
            for (int i = 0; i < hotelAccurateExtension.businessAbstracts.size(); i++) {
                final HotelAccurateExtension.BusinessAbstract businessAbstract = hotelAccurateExtension.businessAbstracts.get(i);
                // A final copy of the loop index for the click listener.
                final int position = i;
                // A per-row patch hook. When it dispatches, the code below is skipped for this row
                // only, and the loop continues with the next index.
                if (PatchProxy.isSupport(new Object[]{businessAbstract, Integer.valueOf(i)}, this, changeQuickRedirect, false, "cfc07bde7db4233b19c40332dd6f323d", 4611686018427387904L, new Class[]{HotelAccurateExtension.BusinessAbstract.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{businessAbstract, Integer.valueOf(i)}, this, changeQuickRedirect, false, "cfc07bde7db4233b19c40332dd6f323d", new Class[]{HotelAccurateExtension.BusinessAbstract.class, Integer.TYPE}, Void.TYPE);
                } else if (businessAbstract != null) {
                    // Inflated with attachToRoot false so the row takes layout params from
                    // roomBusinessContainer. It is attached explicitly with addView further down.
                    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.search_hotel_accurate_room, this.roomBusinessContainer, false);
                    ImageView iconView = (ImageView) viewGroup.findViewById(R.id.icon);
                    TextView titleText = (TextView) viewGroup.findViewById(R.id.title);
                    TextView subtitleText = (TextView) viewGroup.findViewById(R.id.subtitle);
                    TextView refInfoAText = (TextView) viewGroup.findViewById(R.id.refInfoA);
                    TextView descriptionText = (TextView) viewGroup.findViewById(R.id.description);
                    // Shows bg_loading_poi_list until the icon URL has loaded.
                    ImageUrlUtils.loadImage(getContext(), this.picasso, businessAbstract.iconUrl, R.drawable.bg_loading_poi_list, iconView);
                    titleText.setText(businessAbstract.title);
                    // Subtitle and refInfoA go through SearchResultViews.setHtmlText, while title
                    // and description are set as plain text.
                    SearchResultViews.setHtmlText(subtitleText, businessAbstract.subtitle);
                    SearchResultViews.setHtmlText(refInfoAText, businessAbstract.refInfoA);
                    descriptionText.setText(businessAbstract.description);
                    // The listener receives this header, the entry and its list index.
                    viewGroup.setOnClickListener(new HotelBusinessAbstractClickListener(this, businessAbstract, position));
                    this.roomBusinessContainer.addView(viewGroup);
                    String title = businessAbstract.title;
                    // A patch hook around the exposure event only. The row has already been added
                    // at this point whichever branch runs.
                    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), title}, this, changeQuickRedirect, false, "5be8f8ad0233f05a8711987aa9a149c6", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), title}, this, changeQuickRedirect, false, "5be8f8ad0233f05a8711987aa9a149c6", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    } else {
                        // An exposure event per row, with index and title, on page c_h28bx5um.
                        HashMap hashMap = new HashMap();
                        hashMap.put("index", Integer.valueOf(i));
                        hashMap.put("title", title);
                        EventTracker.exposureEvent("b_7m6zremq", hashMap).forPage(this, "c_h28bx5um").send();
                    }
                }
            }
        }
    }

    /**
     * Edits the extension's lists in place. Business abstracts with an empty title or subtitle are
     * removed, and inner POIs with an empty title are removed.
     */
    public void filterAbstracts(HotelAccurateExtension hotelAccurateExtension) {
        if (PatchProxy.isSupport(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "1d325fd33061b563c83dc323e53a8858", 4611686018427387904L, new Class[]{HotelAccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "1d325fd33061b563c83dc323e53a8858", new Class[]{HotelAccurateExtension.class}, Void.TYPE);
            return;
        }
        // The inner POI pass sits inside this check. Inner POIs are therefore pruned only when
        // businessAbstracts is non-empty before its own pruning; when it is empty,
        // internalPoiAbstracts is left as is.
        if (!CollectionUtils2.isEmpty(hotelAccurateExtension.businessAbstracts)) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // calling list.remove inside a for-each loop would raise.
            Iterator<HotelAccurateExtension.BusinessAbstract> iterator = hotelAccurateExtension.businessAbstracts.iterator();
            while (iterator.hasNext()) {
                HotelAccurateExtension.BusinessAbstract businessAbstract = iterator.next();
                // TextUtils.isEmpty is true for both null and "". For example, [{title "A",
                // subtitle ""}, {title "B", subtitle "x"}] becomes [{B, x}].
                if (TextUtils.isEmpty(businessAbstract.title) || TextUtils.isEmpty(businessAbstract.subtitle)) {
                    iterator.remove();
                }
            }
            if (!CollectionUtils2.isEmpty(hotelAccurateExtension.internalPoiAbstracts)) {
                Iterator<HotelAccurateExtension.InternalPoiAbstracts> poiIterator = hotelAccurateExtension.internalPoiAbstracts.iterator();
                while (poiIterator.hasNext()) {
                    if (TextUtils.isEmpty(poiIterator.next().title)) {
                        poiIterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Renders the inner POI list, either collapsed or fully expanded, from the extension's
     * isInnerPoiExpanded flag. The toggle handlers in bindInnerPoi call it again to collapse the
     * list after emptying innerContainer.
     */
    public void renderInnerPoiAbstracts(HotelAccurateExtension hotelAccurateExtension) {
        if (PatchProxy.isSupport(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "67fb5cfbc36d051f76ea3d497debee40", 4611686018427387904L, new Class[]{HotelAccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hotelAccurateExtension}, this, changeQuickRedirect, false, "67fb5cfbc36d051f76ea3d497debee40", new Class[]{HotelAccurateExtension.class}, Void.TYPE);
            return;
        }
        // With no inner POIs, nothing is bound and the title view keeps whatever visibility it
        // had.
        if (!CollectionUtils2.isEmpty(hotelAccurateExtension.internalPoiAbstracts)) {
            int size = hotelAccurateExtension.internalPoiAbstracts.size();
            // The number of rows the "more" control advertises. For a list of 4 this is 3, and it
            // stays at 3 even when the list is expanded.
            int hiddenCount = size - 1;
            // Collapsed, only the first inner POI is shown.
            int shownCount;
            // Expanded, every row is bound. For size 4, rows 0 to 3 are bound, and row 3 gets the
            // collapse control.
            if (hotelAccurateExtension.isInnerPoiExpanded) {
                shownCount = size;
            } else {
                shownCount = Math.min(1, size);
            }
            // The list is non-empty at this point, so shownCount is at least 1 in both branches.
            if (shownCount > 0) {
                if (TextUtils.isEmpty(hotelAccurateExtension.internalPoiTitle)) {
                    this.innerTitleView.setVisibility(View.GONE);
                } else {
                    this.innerTitleView.setText(hotelAccurateExtension.internalPoiTitle);
                    this.innerTitleView.setVisibility(View.VISIBLE);
                }
                // Each row is bound with the same shownCount, size and hiddenCount. bindInnerPoi
                // uses these to decide which row carries the toggle control.
                for (int i = 0; i < shownCount; i++) {
                    bindInnerPoi(hotelAccurateExtension, i, shownCount, size, hiddenCount);
                }
            }
        }
    }

    /**
     * Inflates the inner POI at position, appends it to innerContainer and chooses its toggle
     * control. The first row of a collapsed list gets "more", the last row of an expanded list
     * gets collapse, and every other row gets none. position must be a valid index into
     * internalPoiAbstracts.
     */
    private void bindInnerPoi(final HotelAccurateExtension hotelAccurateExtension, final int position, final int shownCount, final int totalCount, final int hiddenCount) {
        if (PatchProxy.isSupport(new Object[]{hotelAccurateExtension, Integer.valueOf(position), Integer.valueOf(shownCount), Integer.valueOf(totalCount), Integer.valueOf(hiddenCount)}, this, changeQuickRedirect, false, "37bd09627ead960536e22cfd3a3be2ec", 4611686018427387904L, new Class[]{HotelAccurateExtension.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hotelAccurateExtension, Integer.valueOf(position), Integer.valueOf(shownCount), Integer.valueOf(totalCount), Integer.valueOf(hiddenCount)}, this, changeQuickRedirect, false, "37bd09627ead960536e22cfd3a3be2ec", new Class[]{HotelAccurateExtension.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            final HotelAccurateExtension.InternalPoiAbstracts internalPoiAbstracts = hotelAccurateExtension.internalPoiAbstracts.get(position);
            // A null entry gets no row. Its index is still counted in totalCount, so the control
            // layout still treats it as a row.
            if (internalPoiAbstracts != null) {
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.search_hotel_accurate_inner_room, this.innerContainer, false);
                final RelativeLayout expandLayout = (RelativeLayout) viewGroup.findViewById(R.id.expand_layout);
                ImageView iconView = (ImageView) viewGroup.findViewById(R.id.icon);
                TextView titleText = (TextView) viewGroup.findViewById(R.id.title);
                ImageView expandImage = (ImageView) viewGroup.findViewById(R.id.expandImage);
                TextView expandText = (TextView) viewGroup.findViewById(R.id.expandText);
                // Unlike business rows, the icon URL first goes through ImageUrlUtils.getIconUrl.
                ImageUrlUtils.loadImage(getContext(), this.picasso, ImageUrlUtils.getIconUrl(internalPoiAbstracts.iconUrl), R.drawable.bg_loading_poi_list, iconView);
                titleText.setText(internalPoiAbstracts.title);
                // A list with a single POI never shows a toggle control.
                if (totalCount != 1) {
                    // The "more" control goes only on the first row, only while collapsed, and
                    // only when rows are hidden. For 3 POIs, the text is formatted from
                    // search_result_accurate_more with the number 2.
                    if (position == 0 && !hotelAccurateExtension.isInnerPoiExpanded && hiddenCount > 0) {
                        expandText.setText(getContext().getString(R.string.search_result_accurate_more, Integer.valueOf(hiddenCount)));
                        expandImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_ic_drop_down));
                        expandText.setVisibility(View.VISIBLE);
                        expandImage.setVisibility(View.VISIBLE);
                        expandLayout.setVisibility(View.VISIBLE);
                        // Expanding does not redraw the list. It marks the extension as expanded,
                        // hides this control and appends rows from shownCount up to totalCount
                        // after the row already shown. For 3 POIs it binds rows 1 and 2, and row 2
                        // then gets the collapse control because the flag is now true.
                        expandLayout.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c9791ef34f1e3bdf80d21d4d444ddc7e", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c9791ef34f1e3bdf80d21d4d444ddc7e", new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                HotelAccurateHeader.reportInnerPoiUnfold(HotelAccurateHeader.this, hotelAccurateExtension.internalPoiTitle);
                                // The flag must be set before the extra rows are bound, because
                                // bindInnerPoi reads it to give the last row its collapse control.
                                hotelAccurateExtension.isInnerPoiExpanded = true;
                                expandLayout.setVisibility(View.GONE);
                                for (int i = shownCount; i < totalCount; i++) {
                                    HotelAccurateHeader.this.bindInnerPoi(hotelAccurateExtension, i, shownCount, totalCount, hiddenCount);
                                }
                            }
                        });
                        // An exposure event for the "more" control. It uses the same position and
                        // form keys as the tap event sent by reportInnerPoiUnfold.
                        String internalPoiTitle = hotelAccurateExtension.internalPoiTitle;
                        if (PatchProxy.isSupport(new Object[]{internalPoiTitle}, this, changeQuickRedirect, false, "b702cb9c8708a3124cad3189c2be1073", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{internalPoiTitle}, this, changeQuickRedirect, false, "b702cb9c8708a3124cad3189c2be1073", new Class[]{String.class}, Void.TYPE);
                        } else {
                            HashMap hashMap = new HashMap();
                            hashMap.put("position", internalPoiTitle);
                            hashMap.put("form", "unfold");
                            EventTracker.exposureEvent("b_iuufhqqv", hashMap).forPage(this, "c_h28bx5um").send();
                        }
                    } else if (position != totalCount - 1 || !hotelAccurateExtension.isInnerPoiExpanded) {
                        expandLayout.setVisibility(View.GONE);
                    } else {
                        expandImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_ic_drop_up));
                        expandText.setVisibility(View.GONE);
                        expandImage.setVisibility(View.VISIBLE);
                        expandLayout.setVisibility(View.VISIBLE);
                        // Collapsing clears the flag, removes every inner row and renders the list
                        // again from scratch, which leaves only the first row and its "more"
                        // control.
                        expandLayout.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "eec86b6b3245809b37109eb90f55ac02", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "eec86b6b3245809b37109eb90f55ac02", new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                hotelAccurateExtension.isInnerPoiExpanded = false;
                                // Rows must be removed before re-rendering, because
                                // renderInnerPoiAbstracts only appends and would otherwise
                                // duplicate the rows.
                                HotelAccurateHeader.this.innerContainer.removeAllViews();
                                HotelAccurateHeader.this.renderInnerPoiAbstracts(hotelAccurateExtension);
                            }
                        });
                    }
                } else {
                    expandLayout.setVisibility(View.GONE);
                }
                // A row tap does nothing when SearchIntents cannot build an intent for the entry.
                // Otherwise it opens the target, sends a tap event with the row index and updates
                // the search statistics tag.
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "eba8e0fa88f3e30dbb94f5483e3593a8", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "eba8e0fa88f3e30dbb94f5483e3593a8", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = SearchIntents.intentForModel(internalPoiAbstracts);
                        if (intent != null) {
                            HotelAccurateHeader.launchIntent(HotelAccurateHeader.this, intent);
                            HotelAccurateHeader.reportInnerPoi(HotelAccurateHeader.this, position, internalPoiAbstracts, hotelAccurateExtension.internalPoiTitle);
                            HotelAccurateHeader.updateStatisticsTag(HotelAccurateHeader.this, internalPoiAbstracts);
                        }
                    }
                });
                // Appended after any rows already present. The order of the calls to bindInnerPoi
                // sets the visual order of the rows.
                this.innerContainer.addView(viewGroup);
                String internalPoiTitle = hotelAccurateExtension.internalPoiTitle;
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), internalPoiAbstracts, internalPoiTitle}, this, changeQuickRedirect, false, "2ca1f1efd9310981043896752a04e68e", 4611686018427387904L, new Class[]{Integer.TYPE, HotelAccurateExtension.InternalPoiAbstracts.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), internalPoiAbstracts, internalPoiTitle}, this, changeQuickRedirect, false, "2ca1f1efd9310981043896752a04e68e", new Class[]{Integer.TYPE, HotelAccurateExtension.InternalPoiAbstracts.class, String.class}, Void.TYPE);
                } else {
                    // An exposure event per inner row, with index, section title and the entry's
                    // trace.
                    HashMap hashMap = new HashMap();
                    hashMap.put("index", Integer.valueOf(position));
                    if (internalPoiAbstracts != null) {
                        hashMap.put("position", internalPoiTitle);
                        hashMap.put("trace", internalPoiAbstracts.trace);
                    }
                    EventTracker.exposureEvent("b_vqp444q6", hashMap).forPage(this, "c_h28bx5um").send();
                }
            }
        }
    }

    /**
     * A view event for the main POI, with type "poi", index 0, the header's keyword and the
     * extension's id and trace. A null extension sends nothing.
     */
    public static void reportPoiExpose(HotelAccurateHeader hotelAccurateHeader, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "4afdb9e974ed079d37a849ae6cfbf5a0", 4611686018427387904L, new Class[]{AccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "4afdb9e974ed079d37a849ae6cfbf5a0", new Class[]{AccurateExtension.class}, Void.TYPE);
        } else if (accurateExtension != null) {
            Map map = new HashMap();
            map.put("type", "poi");
            map.put("keyword", hotelAccurateHeader.keyword);
            map.put("index", 0);
            map.put("id", accurateExtension.id);
            map.put("trace", accurateExtension.trace);
            EventTracker.viewEvent("b_lwyjd3qf", map).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * The click counterpart of reportPoiExpose, with the same keys but a different event id. A
     * null extension is ignored here as well.
     */
    public static void reportPoiClick(HotelAccurateHeader hotelAccurateHeader, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "bf5b94b0166616730897146294ed08a1", 4611686018427387904L, new Class[]{AccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "bf5b94b0166616730897146294ed08a1", new Class[]{AccurateExtension.class}, Void.TYPE);
        } else if (accurateExtension != null) {
            Map map = new HashMap();
            map.put("type", "poi");
            map.put("index", 0);
            map.put("keyword", hotelAccurateHeader.keyword);
            map.put("id", accurateExtension.id);
            map.put("trace", accurateExtension.trace);
            EventTracker.clickEvent("b_m2sutjpz", map).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * Sent when the "more" control is tapped, before the hidden rows are bound.
     */
    public static void reportInnerPoiUnfold(HotelAccurateHeader hotelAccurateHeader, String internalPoiTitle) {
        if (PatchProxy.isSupport(new Object[]{internalPoiTitle}, hotelAccurateHeader, changeQuickRedirect, false, "ef6ca1ac5781ddbb82e64f35c796eb76", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{internalPoiTitle}, hotelAccurateHeader, changeQuickRedirect, false, "ef6ca1ac5781ddbb82e64f35c796eb76", new Class[]{String.class}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("position", internalPoiTitle);
            hashMap.put("form", "unfold");
            EventTracker.tapEvent("b_o6rq9ksm", hashMap).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * Sent when an inner row is tapped. The position and trace keys are added only for a non-null
     * entry, while index is always sent.
     */
    public static void reportInnerPoi(HotelAccurateHeader hotelAccurateHeader, int index, HotelAccurateExtension.InternalPoiAbstracts internalPoiAbstracts, String internalPoiTitle) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), internalPoiAbstracts, internalPoiTitle}, hotelAccurateHeader, changeQuickRedirect, false, "fd255aa5e3b0bbd66fc9318089b37fe7", 4611686018427387904L, new Class[]{Integer.TYPE, HotelAccurateExtension.InternalPoiAbstracts.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), internalPoiAbstracts, internalPoiTitle}, hotelAccurateHeader, changeQuickRedirect, false, "fd255aa5e3b0bbd66fc9318089b37fe7", new Class[]{Integer.TYPE, HotelAccurateExtension.InternalPoiAbstracts.class, String.class}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("index", Integer.valueOf(index));
            if (internalPoiAbstracts != null) {
                hashMap.put("position", internalPoiTitle);
                hashMap.put("trace", internalPoiAbstracts.trace);
            }
            EventTracker.tapEvent("b_f1lf17te", hashMap).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * A tap event whose only value is the given count.
     */
    public static void reportCount(HotelAccurateHeader hotelAccurateHeader, int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, hotelAccurateHeader, changeQuickRedirect, false, "cdb09b4e737cd5e7a33d32076b79c5ea", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, hotelAccurateHeader, changeQuickRedirect, false, "cdb09b4e737cd5e7a33d32076b79c5ea", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("count", Integer.valueOf(count));
            EventTracker.tapEvent("b_1o1ykhdj", hashMap).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * A tap event with a business abstract's index and title, matching the keys of that row's
     * exposure event in bindBusinessAbstracts.
     */
    public static void reportBusinessAbstract(HotelAccurateHeader hotelAccurateHeader, int index, String title) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), title}, hotelAccurateHeader, changeQuickRedirect, false, "34b3547ba452855353fc2d94a7bcc85b", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), title}, hotelAccurateHeader, changeQuickRedirect, false, "34b3547ba452855353fc2d94a7bcc85b", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("index", Integer.valueOf(index));
            hashMap.put("title", title);
            EventTracker.tapEvent("b_uvmfmhcq", hashMap).forPage(hotelAccurateHeader, "c_h28bx5um").send();
        }
    }

    /**
     * Gives other classes access to the accurateExtension field. The result may be null.
     */
    public static HotelAccurateExtension getAccurateExtension(HotelAccurateHeader hotelAccurateHeader) {
        return hotelAccurateHeader.accurateExtension;
    }

    /**
     * Exposes the private background view to other classes.
     */
    public static ImageView getBackgroundImageView(HotelAccurateHeader hotelAccurateHeader) {
        return hotelAccurateHeader.backgroundImage;
    }

    /**
     * A null intent is ignored. startActivity runs on the header's own context.
     */
    public static void launchIntent(HotelAccurateHeader hotelAccurateHeader, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, hotelAccurateHeader, changeQuickRedirect, false, "871cff4b2e73bba696c243064c9f216d", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, hotelAccurateHeader, changeQuickRedirect, false, "871cff4b2e73bba696c243064c9f216d", new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            hotelAccurateHeader.getContext().startActivity(intent);
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL is parsed and turned into an intent
     * through IntentUtils.createIntent, then started.
     */
    public static void openUrl(HotelAccurateHeader hotelAccurateHeader, String url) {
        if (PatchProxy.isSupport(new Object[]{url}, hotelAccurateHeader, changeQuickRedirect, false, "d60de8d4b10f90fee1211119150c49f1", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, hotelAccurateHeader, changeQuickRedirect, false, "d60de8d4b10f90fee1211119150c49f1", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = IntentUtils.createIntent(Uri.parse(url));
            hotelAccurateHeader.getContext().startActivity(intent);
        }
    }

    /**
     * Replaces the "search" tag on the statistics channel with A, E (trace) and F (ctpoi). The
     * entry must not be null, because its fields are read without a check.
     */
    public static void updateStatisticsTag(HotelAccurateHeader hotelAccurateHeader, HotelAccurateExtension.InternalPoiAbstracts internalPoiAbstracts) {
        if (PatchProxy.isSupport(new Object[]{internalPoiAbstracts}, hotelAccurateHeader, changeQuickRedirect, false, "0d462feba0ec2c2f0f49f7cb92d67d00", 4611686018427387904L, new Class[]{HotelAccurateExtension.InternalPoiAbstracts.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{internalPoiAbstracts}, hotelAccurateHeader, changeQuickRedirect, false, "0d462feba0ec2c2f0f49f7cb92d67d00", new Class[]{HotelAccurateExtension.InternalPoiAbstracts.class}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("A", "search");
            hashMap.put("E", internalPoiAbstracts.trace);
            hashMap.put("F", internalPoiAbstracts.ctpoi);
            Statistics.getChannel().updateTag("search", hashMap);
        }
    }

    /**
     * The same tag update for the main extension, which must also not be null.
     */
    public static void updateExtensionTag(HotelAccurateHeader hotelAccurateHeader, AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "d2d8bfe28efd542ec12732900cf5b405", 4611686018427387904L, new Class[]{AccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, hotelAccurateHeader, changeQuickRedirect, false, "d2d8bfe28efd542ec12732900cf5b405", new Class[]{AccurateExtension.class}, Void.TYPE);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("A", "search");
            hashMap.put("E", accurateExtension.trace);
            hashMap.put("F", accurateExtension.ctpoi);
            Statistics.getChannel().updateTag("search", hashMap);
        }
    }

    /**
     * Sets container's height to leftBlock's measured height. The change is posted so that it runs
     * after the current layout pass, when the measured height is available.
     */
    public static void retryLayout(final HotelAccurateHeader hotelAccurateHeader) {
        if (PatchProxy.isSupport(new Object[0], hotelAccurateHeader, changeQuickRedirect, false, "a48fae809c192159ca897c972112c378", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], hotelAccurateHeader, changeQuickRedirect, false, "a48fae809c192159ca897c972112c378", new Class[0], Void.TYPE);
        } else {
            hotelAccurateHeader.post(new Runnable() {
                @Override
                public final void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotelAccurateHeader.container.getLayoutParams();
                    // If leftBlock has not been measured yet, its measured height is 0, and so
                    // container's height becomes 0.
                    layoutParams.height = hotelAccurateHeader.leftBlock.getMeasuredHeight();
                    hotelAccurateHeader.container.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Loads the extension's image URL as a bitmap, showing deallist_default_image until it
     * arrives, without a fade. On failure it resizes the container. On success it shows the bitmap
     * and a background derived from it. The extension must not be null.
     */
    public void setHeaderImage(AccurateExtension accurateExtension) {
        if (PatchProxy.isSupport(new Object[]{accurateExtension}, this, changeQuickRedirect, false, "e90d65fad33fd258461a5840258032b4", 4611686018427387904L, new Class[]{AccurateExtension.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accurateExtension}, this, changeQuickRedirect, false, "e90d65fad33fd258461a5840258032b4", new Class[]{AccurateExtension.class}, Void.TYPE);
        } else {
            this.picasso.load(ImageUrlUtils.getImageUrl(accurateExtension.imageUrl)).asBitmap().placeholder(R.drawable.deallist_default_image).noFade().listener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Does nothing on success; the bitmap is handled by the target's setResource.
                public final boolean onResourceReady(Object resource, Object model, boolean fromMemoryCache, boolean firstResource) {
                    return false;
                }

                // On a failed load the container is still matched to the left block's height, so
                // the layout settles even without an image.
                public final boolean onLoadFailed(Exception exception, Object model, boolean firstResource) {
                    if (PatchProxy.isSupport(new Object[]{exception, model, Byte.valueOf(firstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "20c8088292c5514ac4d1a05f253425d6", 4611686018427387904L, new Class[]{Exception.class, Object.class, Boolean.TYPE}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{exception, model, Byte.valueOf(firstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "20c8088292c5514ac4d1a05f253425d6", new Class[]{Exception.class, Object.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                    }
                    HotelAccurateHeader.retryLayout(HotelAccurateHeader.this);
                    return false;
                }
            }).into(this.headerImage, new BitmapImageViewTarget() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void setResource(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "3cdc85e75fd62c9379f785a7a8a5f507", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "3cdc85e75fd62c9379f785a7a8a5f507", new Class[]{Bitmap.class}, Void.TYPE);
                    } else {
                        // The bitmap reaches the header view both through the base target and
                        // through the explicit setImageBitmap call on the next line.
                        super.setResource(bitmap);
                        HotelAccurateHeader.this.headerImage.setImageBitmap(bitmap);
                        // BitmapUtils derives a background from the loaded bitmap for the
                        // background view. When it returns null, the background view keeps its
                        // previous image.
                        Bitmap backgroundBitmap = BitmapUtils.createBackgroundBitmap(HotelAccurateHeader.this.backgroundImage, bitmap);
                        if (backgroundBitmap != null) {
                            HotelAccurateHeader.this.backgroundImage.setImageBitmap(backgroundBitmap);
                        }
                    }
                }
            });
        }
    }
}
