package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView for local video playback that keeps the video's aspect ratio. The side set to
 * wrap_content follows the other side and the video size; until a size is known it measures as a
 * plain SurfaceView.
 */
public class SimpleSurfaceView extends SurfaceView {

    private int mVideoWidth;
    private int mVideoHeight;

    public SimpleSurfaceView(Context context) {
        super(context);
    }

    public SimpleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // portrait: full width, height from the ratio (within what the parent allows)
            int h = (int) ((long) width * mVideoHeight / mVideoWidth);
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(h, height) : h;
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // landscape: full height, width from the ratio
            int w = (int) ((long) height * mVideoWidth / mVideoHeight);
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(w, width) : w;
        } else if (widthMode != MeasureSpec.EXACTLY) {
            // neither side fixed: fit the video inside the space given
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
