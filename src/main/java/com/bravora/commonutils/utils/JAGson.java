package com.bravora.commonutils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson for the whole app. It is built lazily and is safe to use from any thread.
 */
public class JAGson {

    private static volatile Gson sGson;

    public static Gson getInstance() {
        if (sGson == null) {
            synchronized (JAGson.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return sGson;
    }
}
