/*
 * Base class for search result row templates: it creates or reuses a row view and leaves building
 * and filling it to subclasses. createView first fetches a LayoutInflater once through
 * getSystemServiceAdvice. It reuses a holder stored as a tag on the recycled view when that view's
 * template tag equals this class's simple name; otherwise it calls createHolder and tags the new
 * itemView. It returns the view only when bindView reports success, and otherwise returns an empty
 * LinearLayout. The constructor and setters store module, ste, position, listeners and adapter for
 * subclasses to read. Static helpers fill text views and load images through Picasso with
 * placeholders, resizing and round corners.
 */
package com.sankuai.meituan.search.result.template;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.transformation.ResizeTransformation;
import com.meituan.android.base.transformation.RoundCornerTransformation;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.aspect.AspectInterceptor;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.SearchResultRenderer;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @param <T> The type of BaseItem.ViewHolder
 */
public abstract class BaseItem<T extends BaseItem.ViewHolder> {

    public static final String TAG_LEFT_VIEW = "left_view";

    public static final String TAG_DEAL_DATA = "deal_data";

    public static final String TAG_PACK_UP = "pack_up";

    public static final String TAG_MORE = "more";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SearchResultModule module;
    protected String ste;
    protected int position;
    protected ResultItemClickListener onItemClickListener;
    protected SearchResultRenderer.ModuleCallback onViewMoreClickListener;
    protected Picasso picasso;
    protected SearchResultBaseAdapter adapter;
    /**
     * Set to the subclass's simple name and stored on each created view, so a recycled view is
     * only rebound by the same template class.
     */
    protected String tag;
    private LayoutInflater inflater;
    /**
     * Empty string when the module has no groupInfo, never null from that branch.
     */
    protected String groupId;

    /**
     * Static description of the Context.getSystemService(String) call, built in ajc$preClinit and
     * used by createView to make the join point handed to getSystemServiceAdvice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4a302482aaf1cf0e6206728e90475be4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4a302482aaf1cf0e6206728e90475be4", new Class[0], Void.TYPE);
        } else {
            // Fills ajc$tjp_0 at class load unless a patch redirect takes over static
            // initialisation.
            ajc$preClinit();
        }
    }

    // For connectivity and wifi services, non-application contexts are redirected to the application context
    private static final Object getSystemServiceAdvice(BaseItem baseItem, Context context, String serviceName, JoinPoint joinPoint, AspectInterceptor aspectInterceptor, final ProceedingJoinPoint proceedingJoinPoint) {
        // An Application target and any service other than the two named skip the redirect and go
        // straight to the plain lookup below.
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && (args[0] instanceof String)) {
                String requestedService = (String) args[0];
                if (TextUtils.equals(requestedService, "connectivity") || TextUtils.equals(requestedService, "wifi")) {
                    try {
                        Context target = (Context) proceedingJoinPoint.getTarget();
                        // If the application context is null, control falls through to the plain
                        // lookup; an exception while redirecting yields null.
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(requestedService);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        // The fallback looks up the service on the context argument, not the join point's target;
        // any Throwable here yields null.
        try {
            return getSystemServiceInternal(baseItem, context, serviceName, proceedingJoinPoint);
        } catch (Throwable throwable) {
            return null;
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseItem.java", BaseItem.class);
        // Records the call as Context.getSystemService taking a String and returning Object.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("401", "getSystemService", "android.content.Context", "java.lang.String", "arg0", "", "java.lang.Object"), 97);
    }

    private static final Object getSystemServiceInternal(BaseItem baseItem, Context context, String serviceName, JoinPoint joinPoint) {
        // Plain service lookup on the given context.
        return context.getSystemService(serviceName);
    }

    public BaseItem(SearchResultModule searchResultModule, String ste, ResultItemClickListener resultItemClickListener) {
        // this() runs first, so picasso and tag are set before the patch check and field
        // assignments.
        this();
        if (PatchProxy.isSupport(new Object[]{searchResultModule, ste, resultItemClickListener}, this, changeQuickRedirect, false, "2087fa4863c1c527b103423f15ee7660", 6917529027641081856L, new Class[]{SearchResultModule.class, String.class, ResultItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultModule, ste, resultItemClickListener}, this, changeQuickRedirect, false, "2087fa4863c1c527b103423f15ee7660", new Class[]{SearchResultModule.class, String.class, ResultItemClickListener.class}, Void.TYPE);
            return;
        }
        this.module = searchResultModule;
        this.ste = ste;
        this.onItemClickListener = resultItemClickListener;
        // searchResultModule must be non-null because groupInfo is read from it.
        this.groupId = searchResultModule.groupInfo == null ? "" : searchResultModule.groupInfo.groupId;
    }

    public BaseItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a50de3346024e27d8cde746014b18615", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a50de3346024e27d8cde746014b18615", new Class[0], Void.TYPE);
            return;
        }
        // Uses the shared Picasso instance from PicassoHolder rather than building one per item.
        this.picasso = PicassoHolder.getInstance();
        this.tag = getClass().getSimpleName();
    }

    /**
     * Recomputes groupId by the same rule as the constructor; a null module would fail on the
     * groupInfo read.
     */
    public void setModule(SearchResultModule searchResultModule) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule}, this, changeQuickRedirect, false, "c6e768970c3a041c4ce3faaf723b2fe7", 4611686018427387904L, new Class[]{SearchResultModule.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultModule}, this, changeQuickRedirect, false, "c6e768970c3a041c4ce3faaf723b2fe7", new Class[]{SearchResultModule.class}, Void.TYPE);
            return;
        }
        this.module = searchResultModule;
        this.groupId = searchResultModule.groupInfo == null ? "" : searchResultModule.groupInfo.groupId;
    }

    public void setOnItemClickListener(ResultItemClickListener resultItemClickListener) {
        this.onItemClickListener = resultItemClickListener;
    }

    public void setOnAdapterClickListener(SearchResultRenderer.ModuleCallback moduleCallback) {
        this.onViewMoreClickListener = moduleCallback;
    }

    public void setAdapter(SearchResultBaseAdapter searchResultBaseAdapter) {
        this.adapter = searchResultBaseAdapter;
    }

    public void setSte(String ste) {
        this.ste = ste;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View createView(Context context, View view, ViewGroup viewGroup, SearchResultItem searchResultItem) {
        if (PatchProxy.isSupport(new Object[]{context, view, viewGroup, searchResultItem}, this, changeQuickRedirect, false, "65f7ea13a628b8b793cbdbd0f8eed4d4", 4611686018427387904L, new Class[]{Context.class, View.class, ViewGroup.class, SearchResultItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, view, viewGroup, searchResultItem}, this, changeQuickRedirect, false, "65f7ea13a628b8b793cbdbd0f8eed4d4", new Class[]{Context.class, View.class, ViewGroup.class, SearchResultItem.class}, View.class);
        }
        // A null item gets an empty LinearLayout without inflating or binding anything.
        if (searchResultItem == null) {
            return new LinearLayout(context);
        }
        // The inflater is fetched once and cached, so later calls reuse it even when a different
        // context is passed.
        if (this.inflater == null) {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, context, "layout_inflater");
            this.inflater = (LayoutInflater) getSystemServiceAdvice(this, context, "layout_inflater", joinPoint, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) joinPoint);
            Transformer.collectInflater("com.sankuai.meituan.search.result.template.BaseItem", this.inflater);
        }
        T holder = null;
        // Reuse needs the recycled view's template tag to equal this class's name; a view made by
        // another template gets a new holder.
        if (view != null && this.tag.equals(view.getTag(R.id.search_result_view_tag_template))) {
            holder = (T) view.getTag(R.id.search_result_view_tag_holder);
        }
        if (holder == null) {
            holder = createHolder(this.inflater, viewGroup, searchResultItem);
            // If createHolder returns null, the view stays as passed in and bindView receives a
            // null holder.
            if (holder != null) {
                view = holder.itemView;
                view.setTag(R.id.search_result_view_tag_holder, holder);
                view.setTag(R.id.search_result_view_tag_template, this.tag);
            }
        }
        // bindView returning false replaces the row with an empty LinearLayout instead of the
        // bound view.
        return bindView(context, viewGroup, holder, searchResultItem) ? view : new LinearLayout(context);
    }

    /**
     * Fills the holder's views from the item; createView shows the row only when this returns
     * true.
     */
    public abstract boolean bindView(Context context, ViewGroup viewGroup, T t, SearchResultItem searchResultItem);

    /**
     * Inflates the row and wraps it in a holder; createView tags the holder's itemView for later
     * reuse.
     */
    public abstract T createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, SearchResultItem searchResultItem);

    public void mgeView(Context context, SearchResultItem searchResultItem, View view, ViewGroup viewGroup, SearchResultBaseAdapter searchResultBaseAdapter) {
        if (PatchProxy.isSupport(new Object[]{context, searchResultItem, view, viewGroup, searchResultBaseAdapter}, this, changeQuickRedirect, false, "6e0c669c1a08dfbd0ef6e9dfe313116c", 4611686018427387904L, new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, searchResultItem, view, viewGroup, searchResultBaseAdapter}, this, changeQuickRedirect, false, "6e0c669c1a08dfbd0ef6e9dfe313116c", new Class[]{Context.class, SearchResultItem.class, View.class, ViewGroup.class, SearchResultBaseAdapter.class}, Void.TYPE);
        } else {
            // Forwards the view event for this item and adapter to SearchTracker.trackItemView.
            SearchTracker.trackItemView(context, searchResultItem, view, viewGroup, searchResultBaseAdapter);
        }
    }

    /**
     * Null or empty text hides the view (GONE). Non-empty text is set and the view is made
     * VISIBLE.
     */
    public static void fillText(TextView textView, String text) {
        if (PatchProxy.isSupport(new Object[]{textView, text}, null, changeQuickRedirect, true, "6606440e6c3d1828ef611678f561f28a", 4611686018427387904L, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, text}, null, changeQuickRedirect, true, "6606440e6c3d1828ef611678f561f28a", new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void loadImageWidthRoundBorder(Context context, String url, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "12d12aec49387e61d2ad9de6ca88a163", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "12d12aec49387e61d2ad9de6ca88a163", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
            return;
        }
        // Corners round by 2 dp with a border drawn; the com.squareup.picasso.bitmap.a
        // transformation runs before the rounding.
        RoundCornerTransformation roundTransformation = new RoundCornerTransformation(context, BaseConfig.dp2px(2), 0);
        roundTransformation.drawBorder = true;
        Picasso.with(context).load(ImageUrlUtils.format(url)).placeholder(R.drawable.deallist_default_image).transform(new Transformation[]{new com.squareup.picasso.bitmap.a(context), roundTransformation}).into(imageView);
    }

    public static void loadImageWithPlaceHolder(Context context, String url, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "3203a712a9ae5f98559c81dad1a51e59", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "3203a712a9ae5f98559c81dad1a51e59", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            // Shows the default deal image while loading, with no transformation.
            Picasso.with(context).load(ImageUrlUtils.format(url)).placeholder(R.drawable.deallist_default_image).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "149a91f12ab243529aee46dd54e4b273", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "149a91f12ab243529aee46dd54e4b273", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            // No placeholder, so the view keeps its current content until the image arrives.
            Picasso.with(context).load(ImageUrlUtils.format(url)).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, "89ee6659572f8c50e22dac4f34b06d57", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, "89ee6659572f8c50e22dac4f34b06d57", new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Resizes the loaded bitmap to the given width and height through
            // ResizeTransformation.
            Picasso.with(context).load(ImageUrlUtils.format(url)).transform(new ResizeTransformation(context, width, height)).into(imageView);
        }
    }

    public static void loadImageLeftTopRound(Context context, String url, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "588e1bc8034a2a6af212fc103253ee07", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, "588e1bc8034a2a6af212fc103253ee07", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
            return;
        }
        int dp2px = BaseConfig.dp2px(2);
        RoundCornerTransformation.CornerType cornerType = RoundCornerTransformation.CornerType.LEFT_TOP;
        // Rounds only the left-top corner, by 2 dp.
        Picasso.with(context).load(ImageUrlUtils.format(url)).transform(new RoundCornerTransformation(context, dp2px, 0, cornerType)).into(imageView);
    }

    public static void loadImageLeftTopRound(Context context, String url, ImageView imageView, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{context, url, imageView, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, "efc5cfd0734a2e338a02774da329207b", 4611686018427387904L, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, imageView, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, "efc5cfd0734a2e338a02774da329207b", new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int dp2px = BaseConfig.dp2px(2);
        ResizeTransformation resizeTransformation = new ResizeTransformation(context, width, height);
        RoundCornerTransformation.CornerType cornerType = RoundCornerTransformation.CornerType.LEFT_TOP;
        // Resizing is listed before rounding, so the 2 dp left-top corner is cut from the resized
        // bitmap.
        Picasso.with(context).load(ImageUrlUtils.format(url)).transform(new Transformation[]{resizeTransformation, new RoundCornerTransformation(context, dp2px, 0, cornerType)}).into(imageView);
    }

    /**
     * Holds the row's root view; createView returns itemView and stores the holder on it as a tag.
     */
    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }
}
