/*
 * A voice input bar driven by a small state machine: IDLE, ERROR and RESULT wait for a tap,
 * LISTENING records, and IDENTIFYING waits for the recognizer's verdict. bindRecognizer must be
 * called before the first tap; otherwise startListening shows the failure hint. Each recognizer
 * callback is passed on to the bound listener only while isWaiting holds, so stop or any public
 * show call silences later callbacks. showState is the single place that updates the state
 * together with the hint text and the button's label and enabled flag.
 */
package com.sankuai.meituan.search.home.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.meituan.android.msc.VoiceRecognizer;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;

import java.util.List;

/**
 * Voice search bar that the home fragments add to the window's decor view, above the soft
 * keyboard. Its button starts the recognizer listening and, while listening, ends the speech; the
 * recognizer's callbacks go on to the fragment's listener, which answers with showCorrectWord or
 * one of the show*Error calls. After a final result the recording is handed to VoiceUploader.
 */
public class VoiceSearchView extends LinearLayout {

    public enum State {
        IDLE, LISTENING, IDENTIFYING, RESULT, ERROR
    }

    private final TextView hintView;
    private final TextView button;
    private VoiceRecognizer recognizer;
    private RecognizerListener listener;
    /**
     * Starts IDLE and changes only through showState and stop.
     */
    private State state = State.IDLE;
    /**
     * Path of the current recording; startListening sets it and onResult reads it for the upload.
     */
    private String audioPath;

    public VoiceSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.search_voice_background);
        inflate(context, R.layout.search_voice_search_view, this);
        hintView = (TextView) findViewById(R.id.voice_search_hint);
        button = (TextView) findViewById(R.id.voice_search_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while listening ends the speech early and waits for the result; at that
                // point the button shows the done label.
                if (state == State.LISTENING) {
                    recognizer.stopListening();
                    showState(State.IDENTIFYING, getResources().getString(R.string.search_voice_identifying));
                } else if (state != State.IDENTIFYING) {
                    startListening();
                }
            }
        });
        reset();
    }

    public State getState() {
        return state;
    }

    /**
     * The recognizer is started by this view; recognizerListener gets its callbacks while this
     * view waits for them.
     */
    public void bindRecognizer(VoiceRecognizer voiceRecognizer, RecognizerListener recognizerListener) {
        recognizer = voiceRecognizer;
        listener = recognizerListener;
    }

    private void startListening() {
        // Both the wrapper and its inner recognizer are checked, since either may be null here.
        if (recognizer == null || recognizer.recognizer == null) {
            showRecognizeFailed();
            return;
        }
        // The recording goes to the path kept for the next upload, made on first use.
        SharedPreferences preferences = VoiceUploader.getPreferences(getContext());
        // Once stored, the same path is handed to every later recording.
        audioPath = preferences.getString("search_voice_file_path", null);
        if (TextUtils.isEmpty(audioPath)) {
            audioPath = VoiceUploader.createAudioFilePath(getContext());
            preferences.edit().putString("search_voice_file_path", audioPath).apply();
        }
        // The path is set before listening starts so that this session records to it.
        recognizer.recognizer.setParameter("asr_audio_path", audioPath);
        // The state becomes LISTENING before listening starts, so callbacks that arrive at once
        // already pass isWaiting.
        showState(State.LISTENING, getResources().getString(R.string.search_voice_listening));
        recognizer.recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                if (isWaiting()) {
                    listener.onVolumeChanged(volume, data);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if (isWaiting()) {
                    listener.onBeginOfSpeech();
                }
            }

            @Override
            public void onEndOfSpeech() {
                if (isWaiting()) {
                    // End of speech moves to IDENTIFYING, which disables the button until the
                    // listener answers.
                    showState(State.IDENTIFYING, getResources().getString(R.string.search_voice_identifying));
                    listener.onEndOfSpeech();
                }
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                if (isWaiting()) {
                    listener.onResult(result, isLast);
                    // isWaiting was checked before the listener ran, so the upload still starts
                    // even if the listener has just moved the view to RESULT or ERROR; only the
                    // last result triggers it, sent with that result's string.
                    if (isLast && audioPath != null) {
                        new VoiceUploader.UploadTask(getContext().getApplicationContext()).execute(audioPath, result.getResultString());
                    }
                }
            }

            @Override
            public void onError(SpeechError error) {
                if (isWaiting()) {
                    listener.onError(error);
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                if (isWaiting()) {
                    listener.onEvent(eventType, arg1, arg2, obj);
                }
            }
        });
    }

    private boolean isWaiting() {
        // Requires a bound listener; callbacks in any other state, or before bindRecognizer, are
        // dropped.
        return listener != null && (state == State.LISTENING || state == State.IDENTIFYING);
    }

    /**
     * Ends listening; callbacks that still arrive are dropped.
     */
    public void stop() {
        // In IDENTIFYING the recognizer is not told to stop; moving to IDLE is what makes its
        // remaining callbacks be dropped.
        if (state == State.LISTENING && recognizer != null) {
            recognizer.stopListening();
        }
        // Only the state changes here; reset also restores the hint and the button.
        state = State.IDLE;
    }

    public void reset() {
        stop();
        showState(State.IDLE, getResources().getString(R.string.search_voice_hint));
    }

    public void showCorrectWord(VoiceCorrectWord word) {
        // word must be non-null; RESULT disables the button until reset or another show call.
        showState(State.RESULT, word.correct);
    }

    public void showNetworkError() {
        showState(State.ERROR, getResources().getString(R.string.search_voice_network_error));
    }

    public void showRecordError() {
        showState(State.ERROR, getResources().getString(R.string.search_voice_record_error));
    }

    public void showRecognizeFailed() {
        showState(State.ERROR, getResources().getString(R.string.search_voice_failed));
    }

    /**
     * Nothing was heard: the hot words are offered as things to say.
     */
    public void showHotWords(List<SearchHotWordResult.HotWord> hotWords) {
        StringBuilder words = new StringBuilder();
        if (hotWords != null) {
            for (SearchHotWordResult.HotWord hotWord : hotWords) {
                if (hotWord != null && !TextUtils.isEmpty(hotWord.word)) {
                    // Words are joined by single spaces, skipping null and empty ones: ["a", null,
                    // "", "b"] gives "a b".
                    words.append(words.length() > 0 ? " " : "").append(hotWord.word);
                }
            }
        }
        // ERROR keeps the button enabled so a tap can try again; with no usable word, the plain
        // failure hint is shown.
        showState(State.ERROR, words.length() > 0 ? getResources().getString(R.string.search_voice_hot_words, words)
                : getResources().getString(R.string.search_voice_failed));
    }

    private void showState(State newState, CharSequence hint) {
        state = newState;
        hintView.setText(hint);
        // The button shows the done label only while listening.
        button.setText(newState == State.LISTENING ? R.string.search_voice_button_done : R.string.search_voice_button);
        // Disabled while identifying and on a result, which is why the click handler needs no
        // RESULT case.
        button.setEnabled(newState != State.IDENTIFYING && newState != State.RESULT);
    }
}
