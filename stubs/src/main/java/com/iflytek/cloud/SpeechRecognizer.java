// Stand-in for the speech SDK's (iFlytek MSC) cloud recognizer, a device and an outside service.
// It hears nothing by itself: while it is listening, a test's own call to hear(...) hands it the
// words spoken, and it reports them to the RecognizerListener as the SDK's result JSON, one "ws"
// entry a word ({"ws":[{"cw":[{"w":"..."}]}]}); fail(code) reports an SDK error code instead.
// With "asr_audio_path" set, the "recording" (silence) is saved there as PCM, as the SDK does.
package com.iflytek.cloud;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer current;
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        current = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return current;
    }

    /**
     * Any key and value are only stored here, and true is always returned; in the SDK, setting
     * "params" to null clears every parameter set before, while here it stores a null under
     * "params" and keeps the rest, so an "asr_audio_path" set earlier still applies.
     */
    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /**
     * Always returns 0, the SDK's success code, and only records the listener; the SDK starts
     * recording from the microphone here and can return an error code instead.
     */
    public int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        return 0;
    }

    /** Recording ends; the session stays open for the result that a test's hear or fail gives. */
    public void stopListening() {
    }

    public boolean destroy() {
        listener = null;
        if (current == this) {
            current = null;
        }
        return true;
    }

    /** Test call: the listening recognizer hears these words; false when none is listening. */
    public static boolean hear(String... words) {
        RecognizerListener target = current == null ? null : current.listener;
        if (target == null) {
            return false;
        }
        current.listener = null;
        target.onBeginOfSpeech();
        current.saveAudio();
        target.onEndOfSpeech();
        JsonArray ws = new JsonArray();
        for (String word : words) {
            JsonObject w = new JsonObject();
            w.addProperty("w", word);
            JsonArray cw = new JsonArray();
            cw.add(w);
            JsonObject entry = new JsonObject();
            entry.add("cw", cw);
            ws.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ls", true);
        result.add("ws", ws);
        target.onResult(new RecognizerResult(result.toString()), true);
        return true;
    }

    /** Test call: the listening recognizer reports this SDK error code; false when none listens. */
    public static boolean fail(int errorCode) {
        RecognizerListener target = current == null ? null : current.listener;
        if (target == null) {
            return false;
        }
        current.listener = null;
        target.onError(new SpeechError(errorCode));
        return true;
    }

    private void saveAudio() {
        String path = parameters.get("asr_audio_path");
        if (path == null) {
            return;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        // 0.1 s of 16 kHz 16-bit silence.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3200]);
        } catch (IOException e) {
            // The SDK records on regardless; the file is simply missing.
        }
    }
}
