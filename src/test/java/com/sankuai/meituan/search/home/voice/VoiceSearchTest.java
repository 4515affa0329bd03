/*
 * Drives voice search on the search home in both layouts. System properties switch on the voice
 * feature and, for v2, the other search layout. Recognized words or error codes are fed through
 * SpeechRecognizer.hear and SpeechRecognizer.fail. Each test opens the activity with a simulated
 * soft keyboard and taps the voice button. It then checks the hint text, the search intent started
 * afterwards, vibration, or the upload of the recording to SearchServer. VoiceUploader's
 * preferences hold a per-day upload count and date, and the upload runs on AsyncTask's serial
 * executor, so a latch queued behind it shows when it has finished.
 */
package com.sankuai.meituan.search.home.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.meituan.android.base.util.DateTimeUtils;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.SearchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import searchserver.SearchServer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Voice search on both versions of the search home, with the speech stand-in handed words. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    /**
     * Pixels that the simulated keyboard takes from the display height; the voice view's bottom
     * margin must equal it.
     */
    private static final int KEYBOARD = 300;
    private SearchActivity activity;
    private VoiceSearchView voice;

    /**
     * Started once for the class; its uploads directory collects the recordings sent for logged-in
     * users.
     */
    private static SearchServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SearchServer.start();
    }

    @After
    public void clearSettings() {
        // System properties and the login are process-wide, so without this reset one test's
        // experiment switches and user would carry into the next.
        UserCenterSingleton.getUserCenter().logout();
        System.clearProperty("ab_a_mtapphomepage_voice");
        System.clearProperty("ab_a_mtapphomepage_searchui");
        System.clearProperty("ab_a_group_92_18_voice");
    }

    @Test
    public void heardWordIsCorrectedThenSearched() throws Exception {
        assertCorrectedSearch(false);
    }

    @Test
    public void heardWordIsCorrectedThenSearchedOnV2() throws Exception {
        assertCorrectedSearch(true);
    }

    @Test
    public void speechErrorsShowTheirMessages() throws Exception {
        assertErrorMessages(false);
    }

    @Test
    public void speechErrorsShowTheirMessagesOnV2() throws Exception {
        assertErrorMessages(true);
    }

    @Test
    public void voiceGroupHidesVoiceWhileSuggestionsShowOnV2() throws Exception {
        // With this voice group, text that brings up suggestions hides the voice view, and an
        // empty box shows it again.
        System.setProperty("ab_a_group_92_18_voice", "a");
        openWithKeyboard(true);
        EditText box = (EditText) activity.findViewById(R.id.search_edit);
        box.setText("火");
        // Runs the text-change callbacks on the main looper before the visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, voice.getVisibility());
        box.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, voice.getVisibility());
    }

    @Test
    public void recordingIsUploadedForLoggedInUser() throws Exception {
        login();
        openWithKeyboard(false);
        String recording = speakAndHear();
        // After a successful upload the local recording is deleted and today's count becomes 1.
        assertFalse(new File(recording).exists());
        SharedPreferences preferences = VoiceUploader.getPreferences(activity);
        assertEquals(1, preferences.getInt("search_voice_upload_count", 0));
        assertEquals(DateTimeUtils.formatDate(System.currentTimeMillis()), preferences.getString("search_voice_upload_date", null));
        // The server stores the upload under a name ending in an underscore plus the recording's
        // file name; exactly one such file must exist.
        File[] uploaded = server.uploads.listFiles((dir, name) -> name.endsWith("_" + new File(recording).getName()));
        assertEquals(1, uploaded.length);
    }

    @Test
    public void uploadIsRefusedWithoutUserOrOverDailyLimit() throws Exception {
        openWithKeyboard(false);
        // No user is logged in yet, so the upload is refused and the recording stays on disk.
        assertTrue(new File(speakAndHear()).exists());
        login();
        SharedPreferences preferences = VoiceUploader.getPreferences(activity);
        // Today's date with a count of 10 puts the user at the daily limit, so the next recording
        // stays and the count is still 10.
        preferences.edit().putString("search_voice_upload_date", DateTimeUtils.formatDate(System.currentTimeMillis()))
                .putInt("search_voice_upload_count", 10).commit();
        assertTrue(new File(speakAndHear()).exists());
        assertEquals(10, preferences.getInt("search_voice_upload_count", 0));
        // Yesterday's count no longer blocks: today's count starts again.
        preferences.edit().putString("search_voice_upload_date", "2000-01-01").commit();
        // With a past date the upload goes through and deletes the file, and the count restarts at
        // 1 instead of becoming 11.
        assertFalse(new File(speakAndHear()).exists());
        assertEquals(1, preferences.getInt("search_voice_upload_count", 0));
    }

    /** Hears a word and waits until the upload that the final result starts is over; gives the recording's path. */
    private String speakAndHear() throws Exception {
        speak();
        // Read right after the listening starts, so the path names the recording that this round
        // writes.
        String recording = VoiceUploader.getPreferences(activity).getString("search_voice_file_path", null);
        assertTrue(SpeechRecognizer.hear("火锅"));
        CountDownLatch uploaded = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countDown runs only after
        // the upload queued by the final result has ended; await gives it 5 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(uploaded::countDown);
        assertTrue(uploaded.await(5, TimeUnit.SECONDS));
        waitFor(() -> voice.getState() == VoiceSearchView.State.RESULT);
        return recording;
    }

    /**
     * A user with only a token set is enough to count as logged in; clearSettings logs out after
     * every test.
     */
    private static void login() {
        User user = new User();
        user.token = "token-1";
        UserCenterSingleton.getUserCenter().login(user);
    }

    private void assertCorrectedSearch(boolean v2) throws Exception {
        openWithKeyboard(v2);
        assertEquals(View.VISIBLE, voice.getVisibility());
        // After the keyboard layout pass, the voice view must sit exactly KEYBOARD (300) pixels
        // above the bottom.
        assertEquals(KEYBOARD, ((FrameLayout.LayoutParams) voice.getLayoutParams()).bottomMargin);
        speak();
        // The heard word 或锅 must be corrected to 火锅 before it is shown and searched.
        assertTrue(SpeechRecognizer.hear("或锅"));
        waitFor(() -> voice.getState() == VoiceSearchView.State.RESULT);
        assertEquals("火锅", hint());
        // Gives the main looper 500 ms so the delayed search after the shown result is started.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent search = nextSearch();
        assertEquals("火锅", search.getStringExtra("search_key"));
        // The search carries the corrected word, not the heard one, and source 11.
        assertEquals(11, search.getIntExtra("search_source", -1));
    }

    private void assertErrorMessages(boolean v2) throws Exception {
        openWithKeyboard(v2);
        // codes[i] pairs with messages[i]: 20006 with the record error, 20002 with the network
        // error, and 10114 with the generic failure message.
        int[] codes = {20006, 20002, 10114};
        int[] messages = {R.string.search_voice_record_error, R.string.search_voice_network_error, R.string.search_voice_failed};
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 0; i < codes.length; i++) {
            // Runs a second of posted main-looper work between rounds before the next tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            speak();
            assertTrue(SpeechRecognizer.fail(codes[i]));
            assertEquals(text(messages[i]), hint());
            // A record error alone does not vibrate.
            assertEquals(codes[i] != 20006, shadowOf(vibrator).isVibrating());
        }
        // No speech: the city's hot words are offered to say.
        speak();
        // Code 10118 gives a hint that starts with the hot-words text formatted with an empty
        // argument and then lists the city's words, including 火锅.
        assertTrue(SpeechRecognizer.fail(10118));
        assertTrue(hint(), hint().startsWith(activity.getString(R.string.search_voice_hot_words, "")) && hint().contains("火锅"));
        // Nothing heard: no correction is asked for.
        speak();
        // A blank word ends with the failure message rather than a corrected search.
        assertTrue(SpeechRecognizer.hear(" "));
        assertEquals(text(R.string.search_voice_failed), hint());
    }

    private void openWithKeyboard(boolean v2) {
        System.setProperty("ab_a_mtapphomepage_voice", "a");
        if (v2) {
            System.setProperty("ab_a_mtapphomepage_searchui", "a");
        }
        // Granted so the view can vibrate for the error codes in assertErrorMessages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        View decor = activity.getWindow().getDecorView();
        voice = (VoiceSearchView) decor.findViewById(R.id.decor_child_voice_search);
        // The soft keyboard comes up: the window's visible frame ends above it.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - KEYBOARD);
        // A global layout makes the view's listener read the smaller visible frame and move above
        // the keyboard.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // One second of main-looper time lets the work posted by that layout finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void speak() {
        voice.findViewById(R.id.voice_search_button).performClick();
        // Every tap must switch the hint to the listening text before a word or error is fed.
        assertEquals(text(R.string.search_voice_listening), hint());
    }

    private Intent nextSearch() {
        Intent intent;
        // Skips started activities without a search_key extra; it returns the first search intent,
        // or null when none was started.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && !intent.hasExtra("search_key")) {
        }
        return intent;
    }

    private String hint() {
        return ((TextView) voice.findViewById(R.id.voice_search_hint)).getText().toString();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 5 seconds and runs the main looper each time. On timeout it
        // returns quietly, so the caller's next assertion fails instead.
        for (long end = System.currentTimeMillis() + 5000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
