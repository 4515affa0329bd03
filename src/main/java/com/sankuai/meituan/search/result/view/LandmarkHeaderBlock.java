/*
 * Builds the landmark header shown above search results and sends its analytics events. The
 * constructor inflates the layout, caches its child views and registers two VisibleLoader
 * callbacks: one logs a header view event through reportHeaderView, the other logs a shopping item
 * exposure through reportShoppingItemClick. setHeaderImage loads a remote picture into the image
 * view and derives the background from it, falling back to DefaultImageRunnable when the load
 * fails. The static helpers take the block as their first argument, so listener classes such as
 * ShoppingItemClickListener can open links and log taps. The events read the public ste and
 * topExtension fields when they are sent.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.base.util.EventTracker;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.common.ui.widget.RoundFrameLayout;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.model.TopExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;
import com.squareup.picasso.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestListener;

import java.util.HashMap;
import java.util.List;

/**
 * Every method starts with a PatchProxy.isSupport check. When it reports true, accessDispatch runs
 * in place of the body and supplies the return value for non-void methods, so the code after the
 * check is skipped.
 */
public class LandmarkHeaderBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Picasso picasso;
    public LayoutInflater inflater;
    public LandmarkHeaderTips titleTips;
    public RoundFrameLayout frameLayout;
    /**
     * backgroundView and imageView are private; DefaultImageRunnable and the anonymous Picasso
     * target reach them through getBackgroundView and getImageView.
     */
    private ImageView backgroundView;
    private ImageView imageView;
    public TextView titleView;
    public TagsLayout descriptionLayout;
    public ImageView iconView;
    public TextView refInfoView;
    public LinearLayout shoppingMallLayout;
    public LinearLayout shoppingMallContainer;
    public AddressView addressView;
    /**
     * Both loaders are created with this block as their view, and each gets one named callback in
     * the constructor. Their onResult objects are cast to TopExtension and ShoppingItem, so
     * anything delivered to them must have that type or the cast throws.
     */
    public VisibleLoader<TopExtension> extensionRegistry;
    public VisibleLoader<TopExtension.ShoppingItem> shoppingRegistry;
    public TextView nearTitleView;
    /**
     * Sent as the ste field of header view and click events. The view callback reads it when it
     * fires, so a value set after construction is still picked up.
     */
    public String ste;
    /**
     * Supplies request_id and id for the shopping item events; while it is null those fields fall
     * back to an empty string and 0.
     */
    public TopExtension topExtension;

    public LandmarkHeaderBlock(Context context) {
        super(context);
        // Two redirect checks run in turn. A hit on the first returns at once; a hit on the second
        // skips only the setup in the else branch. In either case the views are not bound and the
        // fields stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "94ae5cfe1299e93dc759888027d881e8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "94ae5cfe1299e93dc759888027d881e8", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9b35dae640214794e2f19e01fdb631d9", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9b35dae640214794e2f19e01fdb631d9", new Class[]{Context.class}, Void.TYPE);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            Transformer.collectInflater("com.sankuai.meituan.search.result.view.LandmarkHeaderBlock", layoutInflater);
            this.inflater = layoutInflater;
            // The layout is inflated with this block as root, so its children become this
            // LinearLayout's children and the findViewById calls below can resolve them.
            this.inflater.inflate(R.layout.search_result_list_header_landmark_layout, this);
            // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
            setBackgroundColor(-1);
            this.picasso = PicassoHolder.getInstance();
            this.titleTips = (LandmarkHeaderTips) findViewById(R.id.title_tips);
            this.frameLayout = (RoundFrameLayout) findViewById(R.id.frameLayout);
            this.backgroundView = (ImageView) findViewById(R.id.background);
            this.imageView = (ImageView) findViewById(R.id.image);
            this.titleView = (TextView) findViewById(R.id.title);
            this.descriptionLayout = (TagsLayout) findViewById(R.id.description);
            this.iconView = (ImageView) findViewById(R.id.icon);
            this.refInfoView = (TextView) findViewById(R.id.refInfoC);
            this.shoppingMallLayout = (LinearLayout) findViewById(R.id.shopping_mall_layout);
            this.shoppingMallContainer = (LinearLayout) findViewById(R.id.shopping_mall_container);
            this.addressView = (AddressView) findViewById(R.id.address_view);
            this.nearTitleView = (TextView) findViewById(R.id.near_title);
            this.extensionRegistry = new VisibleLoader<>(this);
            this.shoppingRegistry = new VisibleLoader<>(this);
            // Sends the header view event with the TopExtension handed over by the loader and this
            // block's ste as it stands at that moment.
            this.extensionRegistry.registerCallback("LandmarkHeaderBlock", new VisibleLoader.LoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(Object obj) {
                    TopExtension topExtension = (TopExtension) obj;
                    if (PatchProxy.isSupport(new Object[]{topExtension}, this, changeQuickRedirect, false, "9bb8418357e6031cfd0bd11258f15327", 4611686018427387904L, new Class[]{TopExtension.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{topExtension}, this, changeQuickRedirect, false, "9bb8418357e6031cfd0bd11258f15327", new Class[]{TopExtension.class}, Void.TYPE);
                    } else {
                        LandmarkHeaderBlock.reportHeaderView(LandmarkHeaderBlock.this, topExtension, LandmarkHeaderBlock.this.ste);
                    }
                }
            });
            // Items delivered here go to reportShoppingItemClick, which sends a view event; taps
            // are logged separately through ShoppingItemClickListener.
            this.shoppingRegistry.registerCallback("shoppingMallContainer", new VisibleLoader.LoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(Object obj) {
                    TopExtension.ShoppingItem shoppingItem = (TopExtension.ShoppingItem) obj;
                    if (PatchProxy.isSupport(new Object[]{shoppingItem}, this, changeQuickRedirect, false, "de1e09a30c4ec50277ba0393296e22f8", 4611686018427387904L, new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{shoppingItem}, this, changeQuickRedirect, false, "de1e09a30c4ec50277ba0393296e22f8", new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE);
                    } else {
                        LandmarkHeaderBlock.reportShoppingItemClick(LandmarkHeaderBlock.this, shoppingItem);
                    }
                }
            });
        }
    }

    /**
     * Loads imageUrl after ImageUrlUtils.formatUrl as a bitmap, with the default deal image as
     * placeholder and no fade-in. The listener handles failure and the custom target handles
     * success.
     */
    public void setHeaderImage(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, this, changeQuickRedirect, false, "32572c74ac2866a47a40b939368a6a91", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl}, this, changeQuickRedirect, false, "32572c74ac2866a47a40b939368a6a91", new Class[]{String.class}, Void.TYPE);
        } else {
            this.picasso.load(ImageUrlUtils.formatUrl(imageUrl)).asBitmap().placeholder(R.drawable.deallist_default_image).noFade().listener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }

                // On failure only the background is replaced, by posting DefaultImageRunnable
                // through loadDefaultImage; the image view itself is not touched here.
                @Override
                public final boolean onLoadFailed(Exception exc, Object model, boolean isFirstResource) {
                    if (PatchProxy.isSupport(new Object[]{exc, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d690fba1861fd0b37b3d7d69cf4ca2f1", 4611686018427387904L, new Class[]{Exception.class, Object.class, Boolean.TYPE}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{exc, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d690fba1861fd0b37b3d7d69cf4ca2f1", new Class[]{Exception.class, Object.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                    }
                    LandmarkHeaderBlock.loadDefaultImage(LandmarkHeaderBlock.this);
                    return false;
                }
            }).into(this.imageView, new BitmapImageViewTarget() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void setResource(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "b7e90766360998bec6802a1a39984755", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "b7e90766360998bec6802a1a39984755", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    // super.setResource runs first, then the bitmap is set on the image view
                    // directly. A background derived from the same bitmap replaces the old one
                    // only when createBackgroundBitmap returns non-null; otherwise the previous
                    // background stays.
                    super.setResource(bitmap);
                    LandmarkHeaderBlock.getImageView(LandmarkHeaderBlock.this).setImageBitmap(bitmap);
                    Bitmap backgroundBitmap = BitmapUtils.createBackgroundBitmap(LandmarkHeaderBlock.getBackgroundView(LandmarkHeaderBlock.this), bitmap);
                    if (backgroundBitmap != null) {
                        LandmarkHeaderBlock.getBackgroundView(LandmarkHeaderBlock.this).setImageBitmap(backgroundBitmap);
                    }
                }
            });
        }
    }

    /**
     * Sends click event b_plpczy31 with a nested topaddr map holding title and position. Position
     * is 0 from reportHeaderClickTop and 1 from reportHeaderViewClick, and reportTitleTips builds
     * the same event inline with position 2. A null topExtension yields empty strings and id 0,
     * and offset is always 0.
     */
    private void reportHeaderClick(TopExtension topExtension, String ste, int position) {
        if (PatchProxy.isSupport(new Object[]{topExtension, ste, new Integer(position)}, this, changeQuickRedirect, false, "627b77819a0859dcbd22726a517d4c36", 4611686018427387904L, new Class[]{TopExtension.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topExtension, ste, new Integer(position)}, this, changeQuickRedirect, false, "627b77819a0859dcbd22726a517d4c36", new Class[]{TopExtension.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("title", topExtension == null ? "" : topExtension.title);
        hashMap.put("position", position);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("request_id", topExtension == null ? "" : topExtension.requestid);
        hashMap2.put("type", "poi");
        hashMap2.put("id", topExtension == null ? 0 : topExtension.poiId);
        hashMap2.put("offset", 0);
        hashMap2.put("ste", ste);
        hashMap2.put("trace", topExtension == null ? "" : topExtension.trace);
        hashMap2.put("topaddr", hashMap);
        StatisticsUtils.mgeClickEvent("b_plpczy31", hashMap2);
    }

    /**
     * View.post queues the runnable on this view's message queue, so the bitmap work runs on the
     * UI thread after the failing load callback has returned.
     */
    public static void loadDefaultImage(LandmarkHeaderBlock landmarkHeaderBlock) {
        if (PatchProxy.isSupport(new Object[0], landmarkHeaderBlock, changeQuickRedirect, false, "4b2eda02afa2e57617781e619c8016c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], landmarkHeaderBlock, changeQuickRedirect, false, "4b2eda02afa2e57617781e619c8016c3", new Class[0], Void.TYPE);
        } else {
            landmarkHeaderBlock.post(new DefaultImageRunnable(landmarkHeaderBlock));
        }
    }

    /**
     * Joins with underscores the titles of the abstracts whose indices the tips view reports as
     * visible, skipping indices at or past the list size. Example: abstracts titled A, B, C and
     * visible indices [0, 2, 5] give "A_C", since 5 >= 3. Returns null when topExtension or its
     * topAbstracts is null, and an empty string when no index matches.
     */
    private String getVisibleAbstracts(TopExtension topExtension) {
        if (PatchProxy.isSupport(new Object[]{topExtension}, this, changeQuickRedirect, false, "1b9c1728c2922269555412d75c235ff3", 4611686018427387904L, new Class[]{TopExtension.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{topExtension}, this, changeQuickRedirect, false, "1b9c1728c2922269555412d75c235ff3", new Class[]{TopExtension.class}, String.class);
        }
        if (topExtension != null && topExtension.topAbstracts != null) {
            int size = topExtension.topAbstracts.size();
            List<Integer> visibleChildrenList = this.titleTips.getVisibleChildrenList();
            StringBuilder sb = new StringBuilder();
            if (visibleChildrenList != null) {
                for (Integer num : visibleChildrenList) {
                    if (num.intValue() < size) {
                        sb.append(topExtension.topAbstracts.get(num.intValue()).title).append("_");
                    }
                }
            }
            // Removes the trailing underscore left after the last title. The check skips an empty
            // builder, where deleteCharAt(-1) would throw.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Sends view event b_pl52s49c. Its topaddr map records the title, the abstract count (0 when
     * topExtension or its list is null), the visible abstracts string from getVisibleAbstracts and
     * whether the tips show their drop-down icon. The LandmarkHeaderTips check is inlined with
     * that class's own redirect hook, so a redirect there supplies the flag instead of the icon's
     * visibility.
     */
    public static void reportHeaderView(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension topExtension, String ste) {
        if (PatchProxy.isSupport(new Object[]{topExtension, ste}, landmarkHeaderBlock, changeQuickRedirect, false, "67964e73c54e22d27bb4bba30df856a1", 4611686018427387904L, new Class[]{TopExtension.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topExtension, ste}, landmarkHeaderBlock, changeQuickRedirect, false, "67964e73c54e22d27bb4bba30df856a1", new Class[]{TopExtension.class, String.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("title", topExtension == null ? "" : topExtension.title);
        hashMap.put("abs_nbr", topExtension == null ? 0 : topExtension.topAbstracts != null ? Integer.valueOf(topExtension.topAbstracts.size()) : 0);
        hashMap.put("abs_display", landmarkHeaderBlock.getVisibleAbstracts(topExtension));
        LandmarkHeaderTips tips = landmarkHeaderBlock.titleTips;
        // "1" when the tips' "more" view is shown
        hashMap.put("more", (PatchProxy.isSupport(new Object[0], tips, LandmarkHeaderTips.changeQuickRedirect, false, "b2811c33b6614855846009a619e5b3f9", 4611686018427387904L, new Class[0], Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], tips, LandmarkHeaderTips.changeQuickRedirect, false, "b2811c33b6614855846009a619e5b3f9", new Class[0], Boolean.TYPE)).booleanValue()
                : tips.dropDownIcon.getVisibility() == View.VISIBLE) ? "1" : "0");
        HashMap hashMap2 = new HashMap();
        hashMap2.put("request_id", topExtension == null ? "" : topExtension.requestid);
        hashMap2.put("type", "poi");
        hashMap2.put("offset", 0);
        hashMap2.put("ste", ste);
        hashMap2.put("trace", topExtension != null ? topExtension.trace : "");
        hashMap2.put("topaddr", hashMap);
        StatisticsUtils.mgeViewEvent("b_pl52s49c", hashMap2);
    }

    /**
     * Updates the "search" tag of the statistics channel with the extension's trace and tagName.
     * Unlike the report methods, it reads topExtension.trace with no null default, so topExtension
     * must be non-null.
     */
    public static void updateSearchTag(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension topExtension, String tagName) {
        if (PatchProxy.isSupport(new Object[]{topExtension, tagName}, landmarkHeaderBlock, changeQuickRedirect, false, "1b17a0c018662761905cf7e8d6771f53", 4611686018427387904L, new Class[]{TopExtension.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topExtension, tagName}, landmarkHeaderBlock, changeQuickRedirect, false, "1b17a0c018662761905cf7e8d6771f53", new Class[]{TopExtension.class, String.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("A", "search");
        hashMap.put("E", topExtension.trace);
        hashMap.put("F", tagName);
        Statistics.getChannel().updateTag("search", hashMap);
    }

    /**
     * Logs the top header click as position 0 through reportHeaderClick.
     */
    public static void reportHeaderClickTop(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension topExtension, String ste, int index) {
        landmarkHeaderBlock.reportHeaderClick(topExtension, ste, 0);
    }

    /**
     * Does nothing when onTitleClickListener is null: no tag update, no event and no callback.
     * Otherwise it updates the search tag from titleTips.trace, then logs one click event chosen
     * by index, and calls onTitleClick last, so the listener runs after the statistics. Each inner
     * block has its own redirect check, and a hit replaces only that block.
     */
    public static void reportTitleTips(LandmarkHeaderBlock landmarkHeaderBlock, TagTitleView.OnTitleClickListener onTitleClickListener, String tagName, TopExtension topExtension, String ste, TopExtension.TitleTips titleTips, int index) {
        if (PatchProxy.isSupport(new Object[]{onTitleClickListener, tagName, topExtension, ste, titleTips, new Integer(index)}, landmarkHeaderBlock, changeQuickRedirect, false, "5f4b5df31ca6829a412f16eab53c2b6f", 4611686018427387904L, new Class[]{TagTitleView.OnTitleClickListener.class, String.class, TopExtension.class, String.class, TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onTitleClickListener, tagName, topExtension, ste, titleTips, new Integer(index)}, landmarkHeaderBlock, changeQuickRedirect, false, "5f4b5df31ca6829a412f16eab53c2b6f", new Class[]{TagTitleView.OnTitleClickListener.class, String.class, TopExtension.class, String.class, TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (onTitleClickListener != null) {
            if (PatchProxy.isSupport(new Object[]{titleTips, tagName}, landmarkHeaderBlock, changeQuickRedirect, false, "7c5ff1d88323178ea92cda7738767c8b", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{titleTips, tagName}, landmarkHeaderBlock, changeQuickRedirect, false, "7c5ff1d88323178ea92cda7738767c8b", new Class[]{TopExtension.TitleTips.class, String.class}, Void.TYPE);
            } else {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("A", "search");
                hashMap2.put("E", titleTips.trace);
                hashMap2.put("F", tagName);
                Statistics.getChannel().updateTag("search", hashMap2);
            }
            // An index other than -1 logs b_rhf9nfto with the tip's poi id, index and title. -1
            // logs header event b_plpczy31 at position 2; it takes id and trace from titleTips but
            // title and request_id from topExtension.
            if (index != -1) {
                if (PatchProxy.isSupport(new Object[]{titleTips, new Integer(index)}, landmarkHeaderBlock, changeQuickRedirect, false, "ed135bde4cb7d2a89eef39ac3b31687b", 4611686018427387904L, new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{titleTips, new Integer(index)}, landmarkHeaderBlock, changeQuickRedirect, false, "ed135bde4cb7d2a89eef39ac3b31687b", new Class[]{TopExtension.TitleTips.class, Integer.TYPE}, Void.TYPE);
                } else {
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("type", "poi");
                    hashMap3.put("poi_id", titleTips == null ? 0 : titleTips.poiId);
                    hashMap3.put("index", index);
                    hashMap3.put("title", titleTips == null ? "" : titleTips.title);
                    StatisticsUtils.mgeClickEvent("b_rhf9nfto", hashMap3);
                }
            } else if (PatchProxy.isSupport(new Object[]{topExtension, titleTips, ste}, landmarkHeaderBlock, changeQuickRedirect, false, "94ea82d048c6d9e05cd31c3e5574bffe", 4611686018427387904L, new Class[]{TopExtension.class, TopExtension.TitleTips.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{topExtension, titleTips, ste}, landmarkHeaderBlock, changeQuickRedirect, false, "94ea82d048c6d9e05cd31c3e5574bffe", new Class[]{TopExtension.class, TopExtension.TitleTips.class, String.class}, Void.TYPE);
            } else {
                HashMap hashMap4 = new HashMap();
                hashMap4.put("title", topExtension == null ? "" : topExtension.title);
                hashMap4.put("position", 2);
                HashMap hashMap5 = new HashMap();
                hashMap5.put("request_id", topExtension == null ? "" : topExtension.requestid);
                hashMap5.put("type", "poi");
                hashMap5.put("id", titleTips == null ? 0 : titleTips.poiId);
                hashMap5.put("offset", 0);
                hashMap5.put("ste", ste);
                hashMap5.put("trace", titleTips == null ? "" : titleTips.trace);
                hashMap5.put("topaddr", hashMap4);
                StatisticsUtils.mgeClickEvent("b_plpczy31", hashMap5);
            }
            onTitleClickListener.onTitleClick(titleTips, index);
        }
    }

    /**
     * Starts the intent IntentUtils builds from the parsed Uri, using the block's context; a null
     * or empty url is ignored.
     */
    public static void openUrl(LandmarkHeaderBlock landmarkHeaderBlock, String url) {
        if (PatchProxy.isSupport(new Object[]{url}, landmarkHeaderBlock, changeQuickRedirect, false, "08bd31bdfbf33092b7a4170ba7b825bc", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, landmarkHeaderBlock, changeQuickRedirect, false, "08bd31bdfbf33092b7a4170ba7b825bc", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            landmarkHeaderBlock.getContext().startActivity(IntentUtils.createIntent(Uri.parse(url)));
        }
    }

    /**
     * Sends view event b_qudtahnn under cid c_bh9jsxb when the shopping VisibleLoader callback
     * fires. The payload matches reportShoppingItemTap apart from event kind and id. shoppingItem
     * must be non-null, since its name and index are read directly.
     */
    public static void reportShoppingItemClick(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension.ShoppingItem shoppingItem) {
        if (PatchProxy.isSupport(new Object[]{shoppingItem}, landmarkHeaderBlock, changeQuickRedirect, false, "8949176f2f0467b902860853c2968af2", 4611686018427387904L, new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shoppingItem}, landmarkHeaderBlock, changeQuickRedirect, false, "8949176f2f0467b902860853c2968af2", new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("request_id", landmarkHeaderBlock.topExtension == null ? "" : landmarkHeaderBlock.topExtension.requestid);
        hashMap.put("id", landmarkHeaderBlock.topExtension == null ? 0 : landmarkHeaderBlock.topExtension.poiId);
        hashMap.put("type", "poi");
        hashMap.put("title", shoppingItem.name);
        hashMap.put("index", shoppingItem.index);
        // global_id carries the search answer's globalId, kept in SearchRequest.
        hashMap.put("global_id", SearchRequest.getGlobalId());
        EventTracker.viewEvent("b_qudtahnn", hashMap).setCid("c_bh9jsxb").send();
    }

    /**
     * Sends the click counterpart, b_da49cley under the same cid, when ShoppingItemClickListener
     * handles a tap.
     */
    public static void reportShoppingItemTap(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension.ShoppingItem shoppingItem) {
        if (PatchProxy.isSupport(new Object[]{shoppingItem}, landmarkHeaderBlock, changeQuickRedirect, false, "a9b0b2e204bdefb30c5b32417e84a210", 4611686018427387904L, new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shoppingItem}, landmarkHeaderBlock, changeQuickRedirect, false, "a9b0b2e204bdefb30c5b32417e84a210", new Class[]{TopExtension.ShoppingItem.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("request_id", landmarkHeaderBlock.topExtension == null ? "" : landmarkHeaderBlock.topExtension.requestid);
        hashMap.put("id", landmarkHeaderBlock.topExtension == null ? 0 : landmarkHeaderBlock.topExtension.poiId);
        hashMap.put("type", "poi");
        hashMap.put("title", shoppingItem.name);
        hashMap.put("index", shoppingItem.index);
        hashMap.put("global_id", SearchRequest.getGlobalId());
        EventTracker.clickEvent("b_da49cley", hashMap).setCid("c_bh9jsxb").send();
    }

    /**
     * Logs a click on the header view as position 1; the view argument is not put into the event.
     */
    public static void reportHeaderViewClick(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension topExtension, String ste, View view) {
        if (PatchProxy.isSupport(new Object[]{topExtension, ste, view}, landmarkHeaderBlock, changeQuickRedirect, false, "09cc4273836067f1796e7f8b3819116d", 4611686018427387904L, new Class[]{TopExtension.class, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topExtension, ste, view}, landmarkHeaderBlock, changeQuickRedirect, false, "09cc4273836067f1796e7f8b3819116d", new Class[]{TopExtension.class, String.class, View.class}, Void.TYPE);
        } else {
            landmarkHeaderBlock.reportHeaderClick(topExtension, ste, 1);
        }
    }

    /**
     * Static accessors that give outside classes and anonymous listeners access to ste and to the
     * two private image views.
     */
    public static String getSte(LandmarkHeaderBlock landmarkHeaderBlock) {
        return landmarkHeaderBlock.ste;
    }

    public static ImageView getImageView(LandmarkHeaderBlock landmarkHeaderBlock) {
        return landmarkHeaderBlock.imageView;
    }

    public static ImageView getBackgroundView(LandmarkHeaderBlock landmarkHeaderBlock) {
        return landmarkHeaderBlock.backgroundView;
    }
}
