/*
 * Draws a translucent dark overlay with a clear circular hole at the view centre, with a marker
 * image inside the hole. The hole comes from drawing an opaque circle and then filling the whole
 * view in SRC_OUT mode, which keeps the fill only where the circle was not drawn. The image is
 * decoded and scaled on a one-shot worker thread, which stores it, requests a redraw on the main
 * thread and then quits.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;

public class X35LinkageCheckFloatView extends View {
    /**
     * Both equal 50dp in pixels and set the hole diameter and the image size.
     */
    private float mBitmapW, mBitmapH;

    private Paint mPaint, mCirclePaint;

    /**
     * Stays null until the worker thread has finished loading.
     */
    private Bitmap mVertexBitmap;

    private Handler mHandler;

    private HandlerThread mHandlerThread;

    public X35LinkageCheckFloatView(Context context) {
        super(context);
        init(context, null);
    }

    public X35LinkageCheckFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public X35LinkageCheckFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        mHandlerThread = new HandlerThread("");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());

        mBitmapW = DisplayUtil.dip2px(context, 50);
        mBitmapH = DisplayUtil.dip2px(context, 50);

        mPaint = new Paint();
        mCirclePaint = new Paint();
        // A software layer gives the view its own buffer, so the SRC_OUT pass combines with this
        // view's circle rather than with content drawn beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        createBitmap();
    }

    private void createBitmap() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new BitmapLoaderRunnable(mBitmapW, mBitmapH, R.mipmap.setting_linkage_quasar_b));
    }

    /**
     * Message 1, sent by the loader, redraws on the main thread.
     */
    final Handler mRefreshHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                invalidate();
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        // This circle serves only as the mask for the SRC_OUT pass, so it is drawn opaque.
        mPaint.setColor(Color.BLACK);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mBitmapW / 2, mPaint);

        mPaint.setColor(Color.parseColor("#88000000"));

        // dim everything outside the circle drawn above
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // Where the circle is opaque the result is transparent, which leaves the hole; everywhere
        // else the translucent black stays.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);

        // The mode is cleared so the image below is drawn with normal blending.
        mPaint.setXfermode(null);

        // the bitmap is loaded on the worker thread and may not be ready yet
        if (mVertexBitmap != null) {
            canvas.drawBitmap(mVertexBitmap, getMeasuredWidth() / 2 - mBitmapW / 2, getMeasuredHeight() / 2 - mBitmapH / 2, mCirclePaint);
        }
    }

    /**
     * Loads the single image on the worker thread, and after posting the redraw it quits the
     * thread, since createBitmap queues nothing else there.
     */
    public class BitmapLoaderRunnable implements Runnable {

        float width, height;

        Resources resources;

        int resId;

        public BitmapLoaderRunnable(float width, float height, int resId) {
            this.width = width;
            this.height = height;
            this.resources = getResources();
            this.resId = resId;
        }

        @Override
        public void run() {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            mVertexBitmap = zoomImg(bitmap, (int) width, (int) height);

            mRefreshHandler.sendEmptyMessage(1);

            mHandlerThread.quit();
        }

        /**
         * Scales each axis on its own to the target size, so the image fills the 50dp square
         * whatever its aspect ratio.
         */
        private Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        }
    }
}
