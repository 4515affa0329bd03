/*
 * Wraps one speech recognizer from the speech SDK. create sets up the SDK utility with an app id
 * and builds the recognizer on the application context. configureParameters applies a fixed
 * dictation profile, and stopListening and destroyRecognizer forward to the recognizer. Each
 * instance method checks the recognizer field for null first, so on an instance without one they
 * do nothing, or return false for destroyRecognizer. Every method first asks PatchProxy whether a
 * redirect is installed for it; if so, it forwards the call there and skips its own body.
 */
package com.meituan.android.msc;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoiceRecognizer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by create and public, so other code can also set it. It stays null until one of
     * those happens.
     */
    public SpeechRecognizer recognizer;

    /**
     * Adds no state of its own, so a directly constructed instance has a null recognizer until
     * create or a caller assigns it.
     */
    public VoiceRecognizer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3a02d72369b86e2878248839ec2177a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3a02d72369b86e2878248839ec2177a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Call this only after create has assigned recognizer; before that the null check turns it
     * into a no-op. Every value is passed as a string, including the two numeric vad limits of
     * 10000.
     */
    public final void configureParameters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "313dc8f3e7872d184cea3e3a5263d175", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "313dc8f3e7872d184cea3e3a5263d175", new Class[0], Void.TYPE);
        } else if (this.recognizer != null) {
            this.recognizer.setParameter("engine_type", "cloud");
            this.recognizer.setParameter("language", "zh_cn");
            this.recognizer.setParameter("accent", "mandarin");
            this.recognizer.setParameter("domain", "iat");
            this.recognizer.setParameter("vad_eos", "10000");
            this.recognizer.setParameter("vad_bos", "10000");
        }
    }

    /**
     * Returns the SDK's destroy result, or false when there is no recognizer. The field is not
     * cleared afterwards, so a later call reaches the same destroyed object.
     */
    public final boolean destroyRecognizer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f308c5807d7ef2700d95d3f2ea0dd82", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f308c5807d7ef2700d95d3f2ea0dd82", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.recognizer != null) {
            return this.recognizer.destroy();
        }
        return false;
    }

    /**
     * Forwards to the recognizer's stopListening and has no effect when no recognizer exists.
     */
    public final void stopListening() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dabf80676154e00eea6bde2d9d52cc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dabf80676154e00eea6bde2d9d52cc5", new Class[0], Void.TYPE);
        } else if (this.recognizer != null) {
            this.recognizer.stopListening();
        }
    }

    /**
     * appId becomes the "appid" value of the utility init string. For example, "123" yields
     * "appid=123".
     */
    public static VoiceRecognizer create(Context context, String appId) {
        if (PatchProxy.isSupport(new Object[]{context, appId}, null, changeQuickRedirect, true, "4b43b5c3d425de3424e0465063c6115d", 4611686018427387904L, new Class[]{Context.class, String.class}, VoiceRecognizer.class)) {
            return (VoiceRecognizer) PatchProxy.accessDispatch(new Object[]{context, appId}, null, changeQuickRedirect, true, "4b43b5c3d425de3424e0465063c6115d", new Class[]{Context.class, String.class}, VoiceRecognizer.class);
        }
        VoiceRecognizer voiceRecognizer = new VoiceRecognizer();
        // Only the application context is handed on, so the utility and the recognizer receive it
        // rather than the context the caller passed in.
        Context applicationContext = context.getApplicationContext();
        // SDK setup is its own patch point on the new instance. If redirected, the steps below are
        // skipped and the instance is returned with whatever recognizer the redirect left.
        if (PatchProxy.isSupport(new Object[]{applicationContext, appId}, voiceRecognizer, changeQuickRedirect, false, "03c190b9af6fdad7d0d18a2bcfea80d0", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext, appId}, voiceRecognizer, changeQuickRedirect, false, "03c190b9af6fdad7d0d18a2bcfea80d0", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            Setting.setShowLog(false);
            // Logging is switched off and the utility is created before createRecognizer runs. The
            // init string is plain concatenation, so a null appId gives "appid=null".
            SpeechUtility.createUtility(applicationContext.getApplicationContext(), "appid=" + appId);
            voiceRecognizer.recognizer = SpeechRecognizer.createRecognizer(applicationContext, new InitListener() {
                // The initialization result is not handled.
                @Override
                public final void onInit(int i) {
                }
            });
        }
        // Returned whatever the init outcome, since onInit reports nothing back.
        return voiceRecognizer;
    }
}
