package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Small preview of a snapshot just taken by a two-lens device (both pictures stacked in one
 * file). It shows for a few seconds after setPath and then hides itself.
 */
public class LensLinkageScreenshotNotifyView extends FrameLayout {

    private static final long SHOW_DURATION = 3000;

    private final ImageView mImageView;
    private final Runnable mHideRunnable = () -> setVisibility(GONE);

    public LensLinkageScreenshotNotifyView(Context context) {
        this(context, null);
    }

    public LensLinkageScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the picture saved at path; an unreadable file leaves the preview empty.
     */
    public void setPath(String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        mImageView.setImageBitmap(bitmap);
        setVisibility(VISIBLE);
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, SHOW_DURATION);
    }

    /**
     * Sizes the preview for one picture (16:9 of its width) or for two stacked ones.
     */
    public void updateViewHeight(boolean isDualCameraStyle) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null || params.width <= 0) {
            return;
        }
        int single = params.width * 9 / 16;
        params.height = isDualCameraStyle ? single * 2 : single;
        setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
