/*
 * Builds a search result card from an inflated layout and exposes its image, texts, tag and three
 * button slots as public fields for other code to fill. The constructor inflates the layout into
 * the card itself and then looks up each child view, so the fields are set only once construction
 * finishes. bindJumpAction is called separately for any view that should open a link. It installs
 * a click listener that records a tracking event and then starts an activity for the given URL.
 */
package com.sankuai.meituan.search.result.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.PicassoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.squareup.picasso.Picasso;

public final class ButtonCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView image;
    public LinearLayout buttonContainer;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public TextView title;
    public TextView cardInfo1;
    public TextView cardInfo2;
    public TextView decision;
    public TextView tag;
    public TextView additionalInfo;
    /**
     * Slots are matched by number: icon1, button1 and buttonLayout1 belong to the first button,
     * and so on up to three.
     */
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public View buttonLayout1;
    public View buttonLayout2;
    public View buttonLayout3;
    public View divider;

    public Picasso picasso;

    public ButtonCardView(Context context) {
        super(context);

        // Each PatchProxy guard hands the call to PatchProxy.accessDispatch when isSupport returns
        // true, then returns. That skips inflation and leaves every view field null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f39e91bb7ec9bd8d1b41c8a87cea8419", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f39e91bb7ec9bd8d1b41c8a87cea8419", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6d8094ba4958c1df219c6cc13afe0563", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6d8094ba4958c1df219c6cc13afe0563", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        picasso = PicassoHolder.getInstance();

        // Inflating with this card as root adds the layout's views as its children, which lets the
        // findViewById calls below resolve them, so this must stay before those calls.
        LayoutInflater.from(context).inflate(R.layout.search_result_card_7, this);

        // Each lookup returns null when the layout has no view with that id, and the cast throws
        // ClassCastException if the view is of another type.
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        cardInfo1 = (TextView) findViewById(R.id.card_info_1);
        cardInfo2 = (TextView) findViewById(R.id.card_info_2);
        decision = (TextView) findViewById(R.id.decision);
        tag = (TextView) findViewById(R.id.tag);
        additionalInfo = (TextView) findViewById(R.id.additional_info);
        buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        //        button_icon
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        //        button_title
        button1 = (TextView) findViewById(R.id.button1);
        button2 = (TextView) findViewById(R.id.button2);
        button3 = (TextView) findViewById(R.id.button3);

        //        button_pane
        buttonLayout1 = findViewById(R.id.button_layout1);
        buttonLayout2 = findViewById(R.id.button_layout2);
        buttonLayout3 = findViewById(R.id.button_layout3);
        divider = findViewById(R.id.divider);
    }

    /**
     * Makes tagView open url when clicked. When url is null or empty, or tagView is null, nothing
     * is attached and any listener already on the view stays. Otherwise the new listener replaces
     * the view's earlier one. The final parameters are captured for use at click time, and
     * position, keyword, extension and extra are used only for tracking.
     */
    public void bindJumpAction(View tagView, final int position, final String url, final String keyword, final CardExtension extension, final String extra) {

        if (PatchProxy.isSupport(new Object[]{tagView, new Integer(position), url, keyword, extension, extra}, this, changeQuickRedirect, false, "29cc51dc8576197385a309b03196daf4", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, String.class, String.class, CardExtension.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tagView, new Integer(position), url, keyword, extension, extra}, this, changeQuickRedirect, false, "29cc51dc8576197385a309b03196daf4", new Class[]{View.class, Integer.TYPE, String.class, String.class, CardExtension.class, String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(url) && tagView != null) {
            tagView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {

                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f096765428303d92825a0f5e4d6b41c1", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f096765428303d92825a0f5e4d6b41c1", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The intent is built from url on each click, so the url captured when binding
                    // is the one opened.
                    Intent intent = IntentUtils.createIntent(Uri.parse(url));
                    Context context = ButtonCardView.this.getContext();
                    // With no context, both tracking and navigation are skipped. Tracking runs
                    // first, so the click is already recorded even if startActivity then throws.
                    // The title passed comes from extension, alongside the fixed string label.
                    if (context != null) {
                        SearchTracker.trackButtonClick(context, keyword, extension, extension.title, extra, "label", position);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
