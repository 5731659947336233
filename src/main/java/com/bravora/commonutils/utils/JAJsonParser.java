/*
 * Hands every caller one JsonParser instance, created when the class loads.
 */
package com.bravora.commonutils.utils;

import com.google.gson.JsonParser;

/**
 * One shared Gson JsonParser.
 */
public class JAJsonParser {

    private static final JsonParser sParser = new JsonParser();

    public static JsonParser getInstance() {
        return sParser;
    }
}
