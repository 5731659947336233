package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * A text toast made on any thread (callers make it in answer callbacks, off the main thread); show()
 * hands it to JAToast, which shows it on the main thread in place of the one showing.
 */
public class JAToast2 {

    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;

    private JAToast2(Context context, CharSequence text, int duration) {
        mContext = context;
        mText = text;
        mDuration = duration;
    }

    public static JAToast2 makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static JAToast2 makeText(Context context, CharSequence text, int duration) {
        return new JAToast2(context, text, duration);
    }

    public void show() {
        JAToast.show(mContext, mText, mDuration);
    }
}
