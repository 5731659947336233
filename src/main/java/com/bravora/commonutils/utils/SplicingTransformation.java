/*
 * A Glide transformation that sends portrait bitmaps through BitmapUtil.splicingVerticalBitmap and
 * returns landscape or square ones unchanged, whatever output size is requested. Equality, hash
 * code and disk cache key are all constant, so every instance shares one cache identity.
 */
package com.bravora.commonutils.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class SplicingTransformation extends BitmapTransformation {

    private static final String ID = "com.bravora.commonutils.utils.SplicingTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int VERSION = 1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // A 300x800 image is spliced, while an 800x800 one is returned as it is.
        if (toTransform.getHeight() > toTransform.getWidth()) {
            return BitmapUtil.splicingVerticalBitmap(toTransform);
        }

        return toTransform;
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof SplicingTransformation;
    }

    @Override
    public int hashCode() {
        // A fixed value that stays consistent with equals, which treats all instances as equal.
        return -372617771;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
