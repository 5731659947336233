package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * After a screenshot, shows a small preview of the saved picture for a few seconds.
 */
public class ScreenshotNotifyView extends FrameLayout {

    private static final long SHOW_DURATION = 3000;

    private final ImageView mImageView;
    private final Runnable mHideRunnable = () -> setVisibility(GONE);
    private boolean mAlertMessagePage;

    public ScreenshotNotifyView(Context context) {
        this(context, null);
    }

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * On the alert-message page the preview stays until the next one replaces it.
     */
    public void setAlertMessagePage(boolean alertMessagePage) {
        mAlertMessagePage = alertMessagePage;
    }

    /**
     * Shows the picture at path, sized to widthRatio:heightRatio of the view's width;
     * show false only loads it.
     */
    public void setPath(String path, int widthRatio, int heightRatio, boolean show) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        mImageView.setImageBitmap(bitmap);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width > 0 && widthRatio > 0 && heightRatio > 0) {
            params.height = params.width * heightRatio / widthRatio;
            setLayoutParams(params);
        }
        removeCallbacks(mHideRunnable);
        if (show) {
            setVisibility(VISIBLE);
            if (!mAlertMessagePage) {
                postDelayed(mHideRunnable, SHOW_DURATION);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
