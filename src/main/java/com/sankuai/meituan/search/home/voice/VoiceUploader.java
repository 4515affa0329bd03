/*
 * Uploads a recorded voice file in the background and limits how many uploads a user makes per
 * day. UploadTask receives a file path and an extra-info string and runs uploadVoice on
 * AsyncTask's worker thread. uploadVoice checks the daily count, the file size and the login
 * state. It then sends the file through SearchApiClient's retrofit service, deletes it once a
 * response returns, updates the counter and date, and reports the returned link to SearchTracker.
 * The "platform_voice_search" preferences from getPreferences are the state shared between calls:
 * they hold the count, the date and a fresh audio path from createAudioFilePath.
 */
package com.sankuai.meituan.search.home.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.base.util.DateTimeUtils;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.search.retrofit2.SearchApiClient;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitService;
import com.sankuai.meituan.search.utils.SearchTracker;

import java.io.File;
import java.lang.ref.WeakReference;

public final class VoiceUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceUploader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41a029eaf55180a7966f9d11c2e0ebc3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41a029eaf55180a7966f9d11c2e0ebc3", new Class[0], Void.TYPE);
        }
    }

    /**
     * Private-mode (0) preferences that keep the upload count, the last upload date and the saved
     * audio path; context must be non-null.
     */
    static SharedPreferences getPreferences(@NonNull Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3ce1858deeda61ae28a9584d606157ba", 4611686018427387904L, new Class[]{Context.class}, SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3ce1858deeda61ae28a9584d606157ba", new Class[]{Context.class}, SharedPreferences.class) : context.getSharedPreferences("platform_voice_search", 0);
    }

    static String createAudioFilePath(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "317277394cc6b89c22db55f9a6080832", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "317277394cc6b89c22db55f9a6080832", new Class[]{Context.class}, String.class);
        }
        // The name is unique per millisecond, as in <cacheDir>/voice/MtVoiceSearch_<millis>.pcm;
        // the result is null when there is no cache dir, and neither the directory nor the file is
        // created here.
        File cacheDir = context.getCacheDir();
        return cacheDir != null
                ? new File(cacheDir, "voice/MtVoiceSearch_" + System.currentTimeMillis() + ".pcm").getAbsolutePath()
                : null;
    }

    static final class UploadTask extends AsyncTask<String, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The context is held weakly, so a pending task does not keep it reachable; uploadVoice
         * does nothing once it has been collected.
         */
        public WeakReference<Context> contextRef;

        @Override
        protected final Void doInBackground(String... params) {
            // Delegates so that the blocking network call in uploadVoice runs off the main thread.
            return uploadVoice(params);
        }

        public UploadTask(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3469412e204cb8d9de04bf97d744f129", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3469412e204cb8d9de04bf97d744f129", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.contextRef = new WeakReference<>(context);
            }
        }

        /**
         * params[0] is the audio file path and params[1] is passed unchanged to tracking; fewer
         * than two params or a missing file ends the call with no work, and every path through the
         * body returns null.
         */
        public final Void uploadVoice(String... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "55b0764f42098f4e856945cf2700058b", 4611686018427387904L, new Class[]{String[].class}, Void.class)) {
                return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "55b0764f42098f4e856945cf2700058b", new Class[]{String[].class}, Void.class);
            }
            if (params.length < 2) {
                return null;
            }
            String filePath = params[0];
            String extraInfo = params[1];
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            try {
                Context context = this.contextRef.get();
                if (context != null) {
                    UserCenter userCenter = UserCenterSingleton.getUserCenter();
                    User user = userCenter.getUser();
                    SharedPreferences preferences = VoiceUploader.getPreferences(context);
                    SharedPreferences.Editor editor = preferences.edit();
                    String today = DateTimeUtils.formatDate(System.currentTimeMillis());
                    String lastDate = preferences.getString("search_voice_upload_date", null);
                    int count = preferences.getInt("search_voice_upload_count", 0);
                    // sameDay is false when no date is stored yet. Example: a count of 9 on the
                    // same day passes and becomes 10, and the next call that day is skipped; a
                    // file of exactly 204800 bytes is rejected because the size test is strict.
                    boolean sameDay = TextUtils.equals(today, lastDate);
                    // At most 10 uploads a day, only files under 200 KB and only for logged-in users
                    if (!(sameDay && count >= 10) && file.length() < 204800L && userCenter.isLogin()
                            && user != null && !TextUtils.isEmpty(user.token)) {
                        // A new audio path is saved before uploading; the same editor is reused
                        // below for the count and the date.
                        editor.putString("search_voice_file_path", VoiceUploader.createAudioFilePath(context)).apply();
                        SearchApiClient client = SearchApiClient.getInstance(context);
                        String token = user.token;
                        Call call;
                        // If the dispatch answers, it supplies the Call; otherwise the multipart
                        // request is built directly.
                        if (PatchProxy.isSupport(new Object[]{token, file}, client, SearchApiClient.changeQuickRedirect, false, "861068a3d9e1dd37041c95c2e27c4f61", 4611686018427387904L, new Class[]{String.class, File.class}, Call.class)) {
                            call = (Call) PatchProxy.accessDispatch(new Object[]{token, file}, client, SearchApiClient.changeQuickRedirect, false, "861068a3d9e1dd37041c95c2e27c4f61", new Class[]{String.class, File.class}, Call.class);
                        } else {
                            // The whole file goes as one octet-stream form part named "file" with
                            // its own file name, sent with the user's token.
                            RequestBody body = RequestBodyBuilder.build(file, "application/octet-stream");
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                            call = ((SearchRetrofitService) client.retrofit.create(SearchRetrofitService.class)).uploadVoiceFile(token, part);
                        }
                        // execute blocks until the reply arrives; if it throws, the catch below
                        // skips the delete and the counter update, so the file stays and the
                        // attempt is not counted.
                        Response response = call.execute();
                        // The file is deleted as soon as any response object returns, whatever its
                        // status.
                        FileUtils.deleteFile(filePath);
                        if (response != null) {
                            // Example: on the same day a count of 3 becomes 4; on a new day the
                            // count restarts at 1 and today's date replaces the stored one.
                            if (sameDay) {
                                editor.putInt("search_voice_upload_count", count + 1);
                            } else {
                                editor.putInt("search_voice_upload_count", 1);
                                editor.putString("search_voice_upload_date", today);
                            }
                            editor.apply();
                            // The body is cast to BaseDataEntity and its data to
                            // VenusUploadResult; tracking runs only when both are non-null.
                            BaseDataEntity entity = (BaseDataEntity) response.body();
                            if (entity != null && entity.data != null) {
                                SearchTracker.trackVoiceUpload(((VenusUploadResult) entity.data).originalLink, extraInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Upload failures are ignored.
            }
            return null;
        }
    }
}
