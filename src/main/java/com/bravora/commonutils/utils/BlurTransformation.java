/*
 * Shrinks the source bitmap by the sampling factor, blurs the small copy through
 * BitmapUtil.boxBlur and returns that result. Radius and sampling are both clamped to at least 1
 * when constructed. The same two values drive equals, hashCode and the disk cache key, so Glide
 * treats instances with equal settings as the same transformation.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: it is scaled down by sampling, box-blurred with
 * the given radius and handed back at the small size (Glide scales it into the view).
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Prefixes both the hash and the disk cache key, which keeps this transformation's keys apart
     * from other transformations' keys.
     */
    private static final String ID = "com.bravora.commonutils.utils.BlurTransformation";

    private final int mRadius;
    private final float mSampling;

    public BlurTransformation(Context context, int radius, float sampling) {
        mRadius = Math.max(1, radius);
        // A sampling below 1 would enlarge the picture, so it is held at 1, which means no
        // shrinking.
        mSampling = Math.max(1f, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 1000x600 source with sampling 4 gives 250x150, and max(1, ...) keeps a
        // 3x3 source at 1x1 rather than 0x0.
        int width = Math.max(1, (int) (toTransform.getWidth() / mSampling));
        int height = Math.max(1, (int) (toTransform.getHeight() / mSampling));
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at 0,0 and still fit
        // the small bitmap, and FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / mSampling, 1 / mSampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return BitmapUtil.boxBlur(bitmap, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // With radius 25 and sampling 3 this is ID's hash + 25000 + 30. Objects that are equal
        // always produce the same hash.
        return ID.hashCode() + mRadius * 1000 + (int) (mSampling * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 25 and sampling 3 the key is ID followed by "253.0", because a float prints
        // with its decimal part.
        messageDigest.update((ID + mRadius + mSampling).getBytes(StandardCharsets.UTF_8));
    }
}
