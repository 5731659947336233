/*
 * Draws the renderer's newest frame bitmaps into the view itself, so the video also shows when the
 * GL surface is not composed. Each frame a FrameListener reports schedules a redraw. dispatchDraw
 * then lays out the current page in the renderer's square grid and paints each visible screen's
 * bitmap, plus borders once a page holds more than one screen. Setting a renderer moves the
 * listener from the old GLVideoRender to the new one.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.app.jagles.view.JAGLSurfaceView;

/**
 * The video view of the display screens. Frames go through its GLVideoRender onto the GL surface;
 * the view also draws the renderer's newest frames itself, screen by screen in the renderer's
 * grid, so the picture shows where the GL surface is not composed (snapshots of the view).
 */
public class GLVideoDisplay extends JAGLSurfaceView implements GLVideoRender.FrameListener {

    private GLVideoRender mVideoRender;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mBorderPaint = new Paint();
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();

    public GLVideoDisplay(Context context) {
        super(context);
        init();
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // SurfaceView skips drawing by default; clearing the flag lets dispatchDraw paint frames
        // and borders over it.
        setWillNotDraw(false);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        super.setRenderer(renderer);
        if (mVideoRender != null) {
            // Unhooking the previous renderer keeps its frames from triggering redraws of a view
            // it no longer feeds.
            mVideoRender.removeFrameListener(this);
        }
        mVideoRender = renderer instanceof GLVideoRender ? (GLVideoRender) renderer : null;
        if (mVideoRender != null) {
            mVideoRender.addFrameListener(this);
        }
    }

    @Override
    public void onFrame(int renderIndex) {
        // postInvalidate works from any thread, so frames reported off the UI thread still
        // schedule a redraw.
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        GLVideoRender render = mVideoRender;
        if (render == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int perPage = render.getScreensPerPage();
        // Split modes give 1, 4, 9 or 16 screens, all perfect squares, so the root is the grid
        // side; with 4, side is 2 and a 1080-wide view gets 540-wide cells.
        int side = (int) Math.sqrt(perPage);
        int cellW = getWidth() / side;
        int cellH = getHeight() / side;
        for (int slot = 0; slot < perPage; slot++) {
            // Page 1 with 4 per page covers indexes 4 to 7; slots past the screen count, or hidden
            // screens, are left empty.
            int index = render.getPage() * perPage + slot;
            if (index >= render.getScreenCount() || !render.isScreenVisible(index)) {
                continue;
            }
            int left = (slot % side) * cellW;
            int top = (slot / side) * cellH;
            Bitmap frame = render.getFrameBitmap(index);
            if (frame != null) {
                synchronized (frame) {
                    mSrc.set(0, 0, frame.getWidth(), frame.getHeight());
                    mDst.set(left, top, left + cellW, top + cellH);
                    canvas.drawBitmap(frame, mSrc, mDst, mPaint);
                }
            }
            if (perPage > 1) {
                mBorderPaint.setColor(render.getBorderColor(index == render.getSelectScreenIndex()));
                canvas.drawRect(left, top, left + cellW, top + cellH, mBorderPaint);
            }
        }
    }
}
