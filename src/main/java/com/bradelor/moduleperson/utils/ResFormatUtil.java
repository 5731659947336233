package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Turns names found in help and time zone data into the app's resources: a string resource named
 * by the text, or an image resource named by the text.
 */
public class ResFormatUtil {

    /**
     * The string resource called name, or name itself when there is none (so "-" and plain text
     * come back unchanged). A null name gives "".
     */
    public static String getResString(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (context == null) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return name;
        }
        return context.getString(id);
    }

    /**
     * What Glide should load for an image named in a help row (type is the row type: 1 image, 2
     * image with text): the id of the mipmap, else of the drawable, called name; without such a
     * resource the name itself, taken as a URL or a file path.
     */
    public static Object getIdMipmap(Context context, String name, int type) {
        if (TextUtils.isEmpty(name) || context == null) {
            return name;
        }
        String resName = name;
        int dot = resName.lastIndexOf('.');
        if (!resName.contains("/") && dot > 0) {
            // "help_add.png" names the resource help_add
            resName = resName.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        }
        if (id != 0) {
            return id;
        }
        return name;
    }
}
