/*
 * Part of the stand-in for the app's vendor servers: checks the values the app signs its requests
 * with. "verify" of the nonce calls is the lower-case MD5 hex of nonce + the request's values +
 * the mixing string of the ODM configuration (user or cloud); "sign" of the NewAppApi calls is the
 * app's keyed signature of its parameters (each key followed by its value, keys sorted, without
 * sign). The keyed signature is the one of the native stand-in (stubs/c/encrypt.c): lower-case
 * MD5 hex of the signed parts (nulls skipped) followed by the salt of the key slot. It is made by
 * the app's EncryptionUtil when the running app (same JVM) has its natives, else computed here the
 * same way. The mixing strings are the app's own, taken from the running app.
 */
package stubs.server;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

public class RequestChecker {

    /** Salts of the key slots 0..4, as the native stand-in appends them. */
    private static final String[] SALTS = {
            "iot-open-api-salt", "cloud-adv-salt", "log-upload-salt", "esee-user-device-salt", "bucket-verify-salt"
    };

    private volatile BiFunction<Integer, String[], String> mSigner;

    /** Sets how a keyed signature is made (key slot, signed parts) -> sign. */
    public void setSigner(BiFunction<Integer, String[], String> signer) {
        mSigner = signer;
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] d = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user mixing string: the system property stubserver.mix.user (a server run on its own),
     * else the running app's.
     */
    String userMix() {
        String p = System.getProperty("stubserver.mix.user");
        return p != null ? p : appStatic("com.dalvafen.http.api.nonce.ConfusionManager", "JAPSS");
    }

    String cloudMix() {
        String p = System.getProperty("stubserver.mix.cloud");
        return p != null ? p : appStatic("com.dalvafen.http.api.nonce.ConfusionManager", "ESEE_CLOUD");
    }

    /** Expected verify of a nonce call. */
    String expectedVerify(boolean cloud, String nonce, String... values) {
        StringBuilder sb = new StringBuilder(nonce == null ? "" : nonce);
        for (String v : values) {
            if (v != null) {
                sb.append(v);
            }
        }
        String mix = cloud ? cloudMix() : userMix();
        sb.append(mix == null ? "" : mix);
        return md5(sb.toString());
    }

    /** The content the app signs: sorted keys, each followed by its value, sign left out. */
    static String signContent(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        return sb.toString();
    }

    /** True when sign matches the parameters under one of the key slots the app uses (0, 1, 3). */
    boolean checkSign(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null || sign.isEmpty()) {
            return false;
        }
        String content = signContent(params);
        BiFunction<Integer, String[], String> signer = signer();
        for (int key : new int[]{3, 0, 1}) {
            try {
                if (sign.equals(signer.apply(key, new String[]{content}))) {
                    return true;
                }
            } catch (Throwable ignore) {
                // try the next slot
            }
        }
        return false;
    }

    /** True when sign is the keyed signature of the parts under the given key slot. */
    boolean checkSign(String sign, int key, String... parts) {
        BiFunction<Integer, String[], String> signer = signer();
        try {
            return sign != null && sign.equals(signer.apply(key, parts));
        } catch (Throwable t) {
            return false;
        }
    }

    private BiFunction<Integer, String[], String> signer() {
        if (mSigner != null) {
            return mSigner;
        }
        try {
            Class<?> cls = Class.forName("com.bravora.commonutils.utils.encryption.EncryptionUtil", true, loader());
            final Method m = cls.getMethod("encodeWithKey", int.class, String[].class);
            // one call proves the natives are there
            m.invoke(null, 3, new String[]{"probe"});
            mSigner = (key, content) -> {
                try {
                    return (String) m.invoke(null, key, content);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            };
            return mSigner;
        } catch (Throwable t) {
            // no app natives in this JVM: the same signature, computed here
            mSigner = RequestChecker::standInSign;
            return mSigner;
        }
    }

    /** The native stand-in's keyed signature: MD5 hex of the parts (nulls skipped) + the slot's salt. */
    static String standInSign(int key, String[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        sb.append(key >= 0 && key < SALTS.length ? SALTS[key] : "salt-" + key);
        return md5(sb.toString());
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : RequestChecker.class.getClassLoader();
    }

    private static String appStatic(String className, String field) {
        try {
            Class<?> cls = Class.forName(className, true, loader());
            Object v = cls.getField(field).get(null);
            return v == null ? "" : String.valueOf(v);
        } catch (Throwable t) {
            return "";
        }
    }
}
