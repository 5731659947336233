/*
 * Holds one string key in a public, non-final static field.
 */
package com.dalvafen.modulelogin.ad;

public class AdConstants {
    public static String TOPON_LOCAL_MAP_KEY_CONTEXT = "topon_local_map_key_context";
}
