package com.dalvafen.http.api.nonce;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.nio.charset.StandardCharsets;

/**
 * Builds the "verify" value of the nonce-signed requests. JAPSS (user requests) and ESEE_CLOUD
 * (cloud requests) are the mixing strings from the ODM configuration. verify is the lower-case MD5
 * hex of nonce + the request's values in the order given + the mixing string.
 */
public class ConfusionManager {

    public static String JAPSS = "";
    public static String ESEE_CLOUD = "";

    public static String stringConfusion(String nonce, String... values) {
        return confusion(JAPSS, nonce, values);
    }

    public static String stringCloudConfusion(String nonce, String... values) {
        return confusion(ESEE_CLOUD, nonce, values);
    }

    private static String confusion(String mix, String nonce, String... values) {
        StringBuilder sb = new StringBuilder();
        sb.append(nonce == null ? "" : nonce);
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        sb.append(mix == null ? "" : mix);
        return EncryptionUtil.encode(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
