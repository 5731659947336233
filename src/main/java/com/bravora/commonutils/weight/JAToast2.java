package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds a toast that replaces the previous one built here; the caller shows it.
 */
public class JAToast2 {

    private static Toast sLast;

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        if (sLast != null) {
            sLast.cancel();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sLast = Toast.makeText(app, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return sLast;
    }
}
