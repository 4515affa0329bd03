/*
 * Builds one composite drawable from an optional leading icon and a list of remote tag images,
 * then sets it as the right compound drawable of a TextView. loadIcons starts one Picasso load per
 * URL, each into its own IconTargetCallback. Every success or failure reaches addBitmap, which
 * crops and scales loaded bitmaps into the shared bitmaps list and counts finished loads in
 * loadedCount. When that count equals the number of URLs, applyIcons draws the icon and the images
 * side by side on one canvas. With no URLs, loadIcons applies the icon alone at once.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class TagIconComposer {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Context context;
  private TextView titleView;
  private Drawable leadingIcon;
  private Picasso picasso;
  /**
   * Its size is the number of callbacks addBitmap waits for before it composes.
   */
  private List<String> imageUrls;
  /**
   * Created in loadIcons, so it is null until loads start. It holds only scaled successful loads,
   * in the order their callbacks arrive, which may differ from URL order.
   */
  private List<Bitmap> bitmaps;
  /**
   * Screen density read once in the constructor; it sets the target side length of each scaled tag
   * image.
   */
  private int densityDpi;
  /**
   * Starts at zero and is only ever incremented.
   */
  private int loadedCount = 0;
  /**
   * spacing, iconWidth and iconHeight stay 0 unless the eight-argument constructor is used; an
   * iconWidth or iconHeight of 0 makes applyIcons fall back to the first bitmap's own size.
   */
  private int spacing;
  private int iconWidth;
  private int iconHeight;

  /**
   * Runs once for each finished load and receives null for a failure. A non-null bitmap is cut to
   * a square from its top-left corner and scaled. A failure adds nothing to the list but still
   * counts toward completion.
   */
  public static void addBitmap(TagIconComposer tagIconComposer, Bitmap bitmap) {
    if (PatchProxy.isSupport(new Object[]{bitmap}, tagIconComposer, changeQuickRedirect, false, "a84f96b58a8d5cee91acaf75e617e793", 4611686018427387904L, new Class[]{Bitmap.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{bitmap}, tagIconComposer, changeQuickRedirect, false, "a84f96b58a8d5cee91acaf75e617e793", new Class[]{Bitmap.class}, void.class);
    } else {    if (bitmap != null) {
      // When both sides are positive, originalWidth ends up as the shorter side: for a 200x120
      // bitmap it starts at 200, the min gives 120, and a 120x120 square is cut.
      int originalWidth = 0;
      if (bitmap.getWidth() > 0) {
        originalWidth = bitmap.getWidth();
      } else if (bitmap.getHeight() > 0) {
        originalWidth = bitmap.getHeight();
      }
      int newWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
      if (originalWidth > newWidth) {
        originalWidth = newWidth;
      }

      if (originalWidth == 0) {
        return;
      }

      // The target side is densityDpi*3/24 pixels in integer math. At 480 dpi that is 60, so a
      // 120-pixel square gets a scale of 0.5 and becomes 60x60.
      float scale = (float) (tagIconComposer.densityDpi * 3 / 24) / (float) originalWidth;
      Matrix m = new Matrix();
      m.setScale(scale, scale);
      Bitmap scaledBitmap = Bitmap.createBitmap(
              bitmap, 0, 0, originalWidth, originalWidth, m, true
      );
      tagIconComposer.bitmaps.add(scaledBitmap);
    }

    // Successes and failures both count, so composing waits for a callback from every URL, not for
    // every URL to succeed.
    tagIconComposer.loadedCount++;
    if (tagIconComposer.loadedCount == tagIconComposer.imageUrls.size()) {
      tagIconComposer.applyIcons(tagIconComposer.context.getResources(), tagIconComposer.titleView, tagIconComposer.leadingIcon, tagIconComposer.bitmaps);
    }}
  }

  /**
   * densityDpi is read from the context here, so context must be non-null; spacing and the icon
   * size keep their default of 0.
   */
  public TagIconComposer(Context context, TextView titleView, Drawable leadingIcon, Picasso picasso, List<String> imageUrls) {
    if (PatchProxy.isSupport(new Object[]{context, titleView, leadingIcon, picasso, imageUrls}, this, changeQuickRedirect, false, "5852542277b9864ef3a6a608521ce5c5", 6917529027641081856L, new Class[]{Context.class, TextView.class, Drawable.class, Picasso.class, List.class}, void.class)){
      PatchProxy.accessDispatch(new Object[]{context, titleView, leadingIcon, picasso, imageUrls}, this, changeQuickRedirect, false, "5852542277b9864ef3a6a608521ce5c5", new Class[]{Context.class, TextView.class, Drawable.class, Picasso.class, List.class}, void.class);
    }else{    this.context = context;
      this.titleView = titleView;
      this.leadingIcon = leadingIcon;
      this.picasso = picasso;
      this.imageUrls = imageUrls;
      densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }
  }

  public TagIconComposer(Context context, TextView titleView, Drawable leadingIcon, Picasso picasso, List<String> imageUrls,
                         int spacing, int width, int height){
    // Delegates to the five-argument constructor first, so context, views and density are set
    // before the size overrides.
    this(context, titleView, leadingIcon, picasso, imageUrls);
    if (PatchProxy.isSupport(new Object[]{context, titleView, leadingIcon, picasso, imageUrls, new Integer(spacing), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "a74e9b47bee979a27ff3ec204181234c", 6917529027641081856L, new Class[]{Context.class, TextView.class, Drawable.class, Picasso.class, List.class, int.class, int.class, int.class}, void.class)){
      PatchProxy.accessDispatch(new Object[]{context, titleView, leadingIcon, picasso, imageUrls, new Integer(spacing), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "a74e9b47bee979a27ff3ec204181234c", new Class[]{Context.class, TextView.class, Drawable.class, Picasso.class, List.class, int.class, int.class, int.class}, void.class);
    }else{
      this.spacing = spacing;
      this.iconWidth = width;
      this.iconHeight = height;
    }
  }

  /**
   * Returns the targets for the loads it started, or null when titleView is null or there are no
   * URLs. Picasso keeps only weak references to targets, so the caller should hold the returned
   * list until every callback has run.
   */
  public final List<IconTargetCallback> loadIcons() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af13190e801da5134816c23893863c07", 4611686018427387904L, new Class[0], List.class)) {
      return (List<IconTargetCallback>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af13190e801da5134816c23893863c07", new Class[0], List.class);
    } else{
    if (titleView != null) {
      if (CollectionUtils.isEmpty(imageUrls)) {
        // There are no images to wait for, so the leading icon alone, or no drawable at all, is
        // applied right away.
        applyIcons(context.getResources(), titleView, leadingIcon, null);
      } else {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "397df9aa75c35f935e745b4a79087e4b", 4611686018427387904L, new Class[0], List.class)) {
          return (List<IconTargetCallback>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "397df9aa75c35f935e745b4a79087e4b", new Class[0], List.class);
        } else if (!CollectionUtils.isEmpty(imageUrls)) {
          List<IconTargetCallback> targets = new ArrayList<>();
          // The list is created before any load starts, because an image already in Picasso's
          // memory cache can reach addBitmap synchronously inside into().
          bitmaps = new ArrayList<>();
          for (String imageUrl : imageUrls) {
            IconTargetCallback target = new IconTargetCallback(this);
            picasso.load(imageUrl).into(target);
            targets.add(target);
          }

          return targets;
        }
        return null;
      }
    }

    return null;}
  }

  /**
   * With no bitmaps it sets the icon directly, or clears the drawables. Otherwise it draws the
   * icon, if there is one, and then each bitmap resized to width x height, from left to right with
   * spacing between them, and sets the result as the right compound drawable.
   */
  private void applyIcons(Resources resources, TextView titleView, Drawable icon, List<Bitmap> bitmaps) {
    if (PatchProxy.isSupport(new Object[]{resources, titleView, icon, bitmaps}, this, changeQuickRedirect, false, "19d10a87fd0849b9fe8689f35e13541a", 4611686018427387904L, new Class[]{Resources.class, TextView.class, Drawable.class, List.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{resources, titleView, icon, bitmaps}, this, changeQuickRedirect, false, "19d10a87fd0849b9fe8689f35e13541a", new Class[]{Resources.class, TextView.class, Drawable.class, List.class}, void.class);
    } else if (titleView != null) {
      if (CollectionUtils.isEmpty(bitmaps)) {
        if (icon == null) {
          titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
          titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
      } else {
        // The slot size comes from iconWidth and iconHeight when they are positive, otherwise from
        // the first bitmap; every image is drawn at that one size.
        int width;
        if (iconWidth > 0) {
          width = iconWidth;
        } else {
          width = bitmaps.get(0).getWidth();
        }
        int height;
        if (iconHeight > 0) {
          height = iconHeight;
        } else {
          height = bitmaps.get(0).getHeight();
        }

        Bitmap bitmap;
        Canvas canvas;
        int nextOffset = 0;
        if (icon == null) {
          bitmap = Bitmap.createBitmap(width + (spacing + width) * bitmaps.size(), height, Bitmap.Config.ARGB_8888);
          canvas = new Canvas(bitmap);
        } else {
          // This local shadows the iconWidth field; here it is the leading icon's own intrinsic
          // width.
          int iconWidth = icon.getIntrinsicWidth();
          // With a leading icon, its intrinsic width sets the first slot, and the canvas is tall
          // enough for both the icon and the tag images. The icon must be a BitmapDrawable or the
          // cast below throws ClassCastException.
          bitmap = Bitmap.createBitmap(iconWidth + (spacing + width) * bitmaps.size(), Math.max(icon.getIntrinsicHeight(), height), Bitmap.Config.ARGB_8888);
          canvas = new Canvas(bitmap);
          canvas.drawBitmap(((BitmapDrawable) icon).getBitmap(), 0, 0, null);
          // Example: an icon 40 wide, spacing 8, a 60-pixel slot and two images give a canvas
          // 40+2*68=176 wide, with the images at x=48 and x=116 and the last one ending at 176.
          nextOffset = icon.getIntrinsicWidth() + spacing;
        }

        for (Bitmap item : bitmaps) {
          // Each image is rescaled to the slot size even though addBitmap already scaled it, so
          // the slot size decides the final size.
          Bitmap src = Bitmap.createScaledBitmap(item, width, height, true);
          canvas.drawBitmap(src, nextOffset, 0, null);
          nextOffset += src.getWidth() + spacing;
        }

        // Setting only the right drawable clears any left, top and bottom compound drawables on
        // the view.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(resources, bitmap), null);
      }
    }
  }

  /**
   * Picasso Target that forwards each load result to its owner's addBitmap; a failure forwards
   * null, so it still counts as finished.
   */
  public static final class IconTargetCallback implements Target {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TagIconComposer owner;

    public IconTargetCallback(TagIconComposer owner) {
      if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "d5f87044f3665d5bbe35eae2b0233bf1", 6917529027641081856L, new Class[]{TagIconComposer.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "d5f87044f3665d5bbe35eae2b0233bf1", new Class[]{TagIconComposer.class}, void.class);
      } else{
      this.owner = owner;}
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "96d5dc631d6958c91827448ed94e8495", 4611686018427387904L, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "96d5dc631d6958c91827448ed94e8495", new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, void.class);
      } else
      TagIconComposer.addBitmap(owner, bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
      if (PatchProxy.isSupport(new Object[]{errorDrawable}, this, changeQuickRedirect, false, "ebaef1f33b5f3397d2fac5ff57b60232", 4611686018427387904L, new Class[]{Drawable.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{errorDrawable}, this, changeQuickRedirect, false, "ebaef1f33b5f3397d2fac5ff57b60232", new Class[]{Drawable.class}, void.class);
      } else
      TagIconComposer.addBitmap(owner, null);
    }

    /**
     * No placeholder is shown while an image loads.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
  }
}
