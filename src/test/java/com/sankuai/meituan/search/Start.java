/*
 * Runs the app's screens outside a device: main hands the inner Run test to JUnit under
 * Robolectric, and run starts SearchServer, opens the screen named by start.uri, follows screens
 * that hand over and finish, optionally taps the text named by start.tap, then prints the settled
 * screen's texts and saves a PNG of it. open is the only way a screen is launched, and it waits
 * until the shown texts stop changing. texts and find walk the same view tree depth first, and
 * resolve decides whether an intent reaches one of the app's own screens.
 */
package com.sankuai.meituan.search;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.meituan.search.home.SearchActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import searchserver.SearchServer;

/**
 * The start: runs the app in its host, Robolectric. Settings are system properties: start.uri, the
 * intent URI to open (default: the search home), start.png, the picture (default target/start.png),
 * and the app's own (A/B keys, search.city.*, search.location). Prints the texts the settled screen
 * shows and writes a PNG of it.
 */
public final class Start {
    /**
     * Exits with 0 only if the single test passed, so a calling script can check the status; each
     * failure's stack trace goes to standard error first.
     */
    public static void main(String[] args) {
        // Must be set before JUnitCore builds the Robolectric runner below.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw render real pixels, so the PNG shows the screen rather than
     * a blank image.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void run() throws Exception {
            SearchServer.start();
            String uri = System.getProperty("start.uri");
            // With no start.uri the intent starts empty; otherwise it is parsed as an intent: URI,
            // which may carry a component, data and extras.
            Intent intent = uri == null ? new Intent() : Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // && binds tighter than ||, so the home is chosen when there is no URI, or when the
            // parsed intent names no component and no activity resolves it.
            if (uri == null || intent.getComponent() == null && resolve(intent) == null) {
                // The search home takes every other intent.
                intent.setClassName(RuntimeEnvironment.getApplication(), SearchActivity.class.getName());
            }
            Activity activity = open(intent);
            Intent next;
            // A screen that hands over to one of this app's screens and finishes is followed, as a user sees it.
            while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println(activity.getClass().getName() + " started " + next.toUri(Intent.URI_INTENT_SCHEME));
                if (next.getComponent() == null && resolve(next) == null) {
                    break;
                }
                activity = open(next);
            }
            // A tap on the shown text (or its nearest clickable parent), followed to the screen it opens.
            View hit = System.getProperty("start.tap") == null ? null : find(activity.getWindow().getDecorView(), System.getProperty("start.tap"));
            // Climbs until it reaches a clickable view or the top of the tree, since the decor
            // view's parent is not a View.
            while (hit != null && !hit.isClickable() && hit.getParent() instanceof View) {
                hit = (View) hit.getParent();
            }
            // The next screen is opened only if the click was handled and started an activity;
            // otherwise the current screen is kept as it is after the click, without waiting
            // again.
            if (hit != null && hit.performClick() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("tapped " + System.getProperty("start.tap") + ", started " + next.toUri(Intent.URI_INTENT_SCHEME));
                activity = open(next);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println(activity.getClass().getName());
            System.out.println(String.join("\n", texts(root, new ArrayList<>())));
            // The bitmap takes the decor view's laid-out size, and draw renders the whole window
            // into it; PNG is lossless, so the quality of 100 changes nothing.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("start.png", "target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
        }

        /**
         * Asks the package manager which activity would handle the intent; null means none takes
         * it.
         */
        private static ResolveInfo resolve(Intent intent) {
            return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        }

        private static Activity open(Intent intent) throws Exception {
            // The class comes from the explicit component when one is set, else from resolution;
            // callers pass only intents that have one or the other, so resolve does not give null
            // here.
            Class<?> activityClass = Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName() : resolve(intent).activityInfo.name);
            // setup drives the activity through create, start, resume and making it visible, so
            // its views are attached before polling.
            Activity activity = (Activity) Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
            // Settled: the shown texts stay the same for a second (at most ten seconds).
            String shown = "";
            long stable = System.currentTimeMillis();
            // Polls every 50 ms: each change in the text list resets the one-second clock, and the
            // ten-second cap ends the wait for screens that never settle. For example, texts that
            // last change at 300 ms give a return near 1300 ms. The first non-empty read always
            // counts as a change from "".
            for (long end = stable + 10000; System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 1000; ) {
                Thread.sleep(50);
                // Runs queued main-thread work, such as results posted back from other threads,
                // before the texts are read.
                ShadowLooper.idleMainLooper();
                String now = String.join("\n", texts(activity.getWindow().getDecorView(), new ArrayList<>()));
                if (!now.equals(shown)) {
                    shown = now;
                    stable = System.currentTimeMillis();
                }
            }
            return activity;
        }

        /**
         * Depth first, parents before children: returns the first shown TextView whose whole text
         * equals the given one, or null.
         */
        private static View find(View view, String text) {
            if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        }

        private static List<String> texts(View view, List<String> texts) {
            // A hidden view's whole subtree is skipped, since a child of a hidden view is not
            // shown either.
            if (!view.isShown()) {
                return texts;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().length() > 0) {
                    texts.add(text.getText().toString());
                } else if (text instanceof EditText && text.getHint() != null) {
                    texts.add("[" + text.getHint() + "]");
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
            return texts;
        }
    }
}
