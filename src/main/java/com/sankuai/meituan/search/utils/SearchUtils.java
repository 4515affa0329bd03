/*
 * Gathers unrelated static helpers for the search screens: bucketing A/B test keys into "a" or
 * "b", detecting an ARM CPU, building a random 64-bit id, shortening mixed-width text with an
 * ellipsis, and vibrating the device. vibrate gets the Vibrator through getSystemServiceAdvice.
 * That method uses the AspectJ join point prepared in the static initializer and sends
 * connectivity and wifi lookups to the application context. When PatchProxy reports a redirect, a
 * method returns whatever PatchProxy.accessDispatch gives instead of running its body.
 */
package com.sankuai.meituan.search.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.meituan.android.base.abtestsupport.ABTestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.aspect.AspectInterceptor;

import java.nio.ByteBuffer;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of the getSystemService call on FragmentActivity. It is built once by
     * ajc$preClinit and reused by each vibrate call to create a JoinPoint.
     */
    private static JoinPoint.StaticPart systemServiceJoinPoint;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9d76122a16d170a1194128518bee8dc2",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "9d76122a16d170a1194128518bee8dc2", new Class[0], void.class);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Builds a method-call static part from the signature strings below. vibrate needs it, so the
     * static initializer runs this first.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchUtils.java", SearchUtils.class);
        systemServiceJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getSystemService", "android.support.v4.app.FragmentActivity",
                        "java.lang.String", "name", "", "java.lang.Object"), 210);
    }

    public SearchUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9aeadade1e08e47079a2e081590e739b",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9aeadade1e08e47079a2e081590e739b", new Class[0], void.class);
        }
    }

    /**
     * Returns null for a null context, an empty key, or any key not listed below. For a listed
     * key, strategy "a" gives "a", and anything else, including a null strategy, gives "b".
     */
    public static String getABTestStrategy(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true,
                "16f967473ee054a5792fc27cbde6f23e", 4611686018427387904L, new Class[]{Context.class, String.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true,
                    "16f967473ee054a5792fc27cbde6f23e", new Class[]{Context.class, String.class}, String.class);
        }
        String result = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            // The strategy is fetched before the key is matched, so ABTestManager is queried even
            // for keys that end up returning null.
            String strategy = ABTestManager.getInstance(context).getStrategy(key);
            if ("ab_a_mtapphomepage_searchreturn".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_a_mtapphomepage_voice".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_a_mtapphomepage_searchui".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_a_group_89_18_hotelfilter".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_a_group_92_18_search_hotdeals".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_a_group_92_18_voice".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            } else if ("ab_items_enlargepic".equals(key)) {
                result = TextUtils.equals("a", strategy) ? "a" : "b";
            }
        }
        return result;
    }

    @SuppressLint("InlinedApi")
    public static boolean isArmDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "64594b05bf5b20b2eb2c4dad8f985594",
                4611686018427387904L, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "64594b05bf5b20b2eb2c4dad8f985594", new Class[0], boolean.class);
        }
        // From Lollipop on, the full supported ABI list is read; earlier releases only expose the
        // primary and secondary ABI fields.
        String[] abis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Build.SUPPORTED_ABIS
                : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        if (abis != null) {
            for (String abi : abis) {
                // Matches any ABI starting with "arm", such as armeabi-v7a or arm64-v8a; x86
                // entries fall through to false.
                if (abi.startsWith("arm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static long generateUniqueId(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "552b62e4251361869c0cc28e7557484c",
                4611686018427387904L, new Class[]{String.class}, long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true,
                    "552b62e4251361869c0cc28e7557484c", new Class[]{String.class}, long.class);
        }
        // Adding the current time and a fresh random int to the key makes repeated calls with the
        // same key give different ids in practice.
        final String cache = key + System.currentTimeMillis() + new Random().nextInt();
        // key + 时间戳 + 随机数
        final byte[] bytes = cache.getBytes();
        long hash;
        // This redirect check uses ByteBufferHasher's own patchRedirect field, not this class's
        // changeQuickRedirect.
        if (PatchProxy.isSupport(new Object[]{bytes, new Integer(Long.SIZE)}, null, ByteBufferHasher.patchRedirect,
                true, "d3252125e5be4620f7b82849a7b5b7d6", 4611686018427387904L, new Class[]{byte[].class, int.class},
                long.class)) {
            hash = (Long) PatchProxy.accessDispatch(new Object[]{bytes, new Integer(Long.SIZE)}, null,
                    ByteBufferHasher.patchRedirect, true, "d3252125e5be4620f7b82849a7b5b7d6",
                    new Class[]{byte[].class, int.class}, long.class);
        } else {
            // Hashes the whole byte array with a width of Long.SIZE, which is 64.
            hash = ByteBufferHasher.hash64(ByteBuffer.wrap(bytes), Long.SIZE);
        }
        // Math.abs turns a negative hash into its positive counterpart before returning.
        return Math.abs(hash);
    }

    // 对中英文混合字符串添加省略号截断，过长时应用总宽度八个英文字符 == 四个中文字符。
    public static CharSequence ellipsizeText(CharSequence source, int maxLimit) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(4)}, null, changeQuickRedirect, true,
                "785ef12d67cbdc2cebe48e7fd39b03c9", 4611686018427387904L, new Class[]{CharSequence.class, int.class},
                CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(4)}, null,
                    changeQuickRedirect, true, "785ef12d67cbdc2cebe48e7fd39b03c9",
                    new Class[]{CharSequence.class, int.class}, CharSequence.class);
        }
        // Null or empty input returns a new empty String rather than the original object.
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        // Width is counted in units: code points up to 0xFF count 1 and all others count 2, so 8
        // units means eight Latin characters or four CJK characters.
        final int LIMIT = 8;
        int length = 0;
        for (int i = 0; i < source.length(); i++) {
            int c = Character.codePointAt(source, i);
            if (c >= 0x00 && c <= 0xFF) {
                length++;
            } else {
                length += 2;
            }
            // 宽度达到限制值或超出一个单位时截断并添加省略号
            if (length == LIMIT) {
                if (i != source.length() - 1) {
                    if (c >= 0x00 && c <= 0xFF) {
                        // Spanned input keeps its spans through a SpannableStringBuilder; any
                        // other input becomes a plain String.
                        return (source instanceof Spanned) ? new SpannableStringBuilder(source.subSequence(0, --i)).append("...") : (source.subSequence(0, --i) + "...");
                    }
                    return (source instanceof Spanned) ? new SpannableStringBuilder(source.subSequence(0, i)).append("...") : (source.subSequence(0, i) + "...");
                }
                return source;
            } else if (length == LIMIT + 1) {
                return (source instanceof Spanned) ? new SpannableStringBuilder(source.subSequence(0, --i)).append("...") : (source.subSequence(0, --i) + "...");
            }
        }

        // Text whose width never reaches 8 is returned as the same object.
        return source;
    }

    // connectivity / wifi 服务改从 ApplicationContext 获取，其余服务照常获取
    private static final Object getSystemServiceAdvice(FragmentActivity activity, String name, JoinPoint joinPoint,
            AspectInterceptor interceptor, ProceedingJoinPoint proceedingJoinPoint) {
        // Only non-Application targets are redirected. An Application target, or a name other than
        // connectivity or wifi, falls through to getSystemServiceBody.
        if (proceedingJoinPoint != null && !(proceedingJoinPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String type = (String) args[0];
                if (TextUtils.equals(type, "connectivity") || TextUtils.equals(type, "wifi")) {
                    try {
                        // Any exception while casting the target or reaching its application
                        // context returns null instead of a service.
                        Context target = (Context) proceedingJoinPoint.getTarget();
                        // A null target or application context also falls through to the normal
                        // lookup on the activity.
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(type);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        Object service = null;
        // Any Throwable from the plain lookup is swallowed, so this method returns null in that
        // case.
        try {
            service = getSystemServiceBody(activity, name, proceedingJoinPoint);
        } catch (Throwable ignore) {
        }
        return service;
    }

    // 振动时长固定为 500ms
    public static void vibrate(@NonNull FragmentActivity activity, long milliseconds) {
        if (PatchProxy.isSupport(new Object[]{activity, new Long(500L)}, null, changeQuickRedirect, true,
                "cebd1145df6e46af30eaebc855d21c17", 4611686018427387904L,
                new Class[]{FragmentActivity.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Long(500L)}, null, changeQuickRedirect, true,
                    "cebd1145df6e46af30eaebc855d21c17", new Class[]{FragmentActivity.class, long.class}, void.class);
            return;
        }
        // Without the VIBRATE permission nothing happens; no permission request is made.
        boolean granted = ActivityCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            // The join point records the activity as its target and the service name as its only
            // argument; getSystemServiceAdvice reads these through getTarget and getArgs.
            JoinPoint joinPoint = Factory.makeJP(systemServiceJoinPoint, null, activity, Context.VIBRATOR_SERVICE);
            ((Vibrator) getSystemServiceAdvice(activity, Context.VIBRATOR_SERVICE, joinPoint,
                    AspectInterceptor.getInstance(), (ProceedingJoinPoint) joinPoint)).vibrate(500L);
        }
    }

    /**
     * Performs the plain getSystemService call on the activity, which getSystemServiceAdvice falls
     * back to.
     */
    private static final Object getSystemServiceBody(FragmentActivity activity, String name, JoinPoint joinPoint) {
        return activity.getSystemService(name);
    }
}
