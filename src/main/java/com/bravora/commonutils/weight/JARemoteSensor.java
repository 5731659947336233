/*
 * Draws one filled circle centred in the view, with its colour and radius taken from resources,
 * and declares a listener interface for sensor offsets and direction actions. onMeasure stores the
 * measured size that onDraw uses for the centre, so drawing relies on a measure pass having run
 * first. Touch events go straight to the default View handling.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.R;

public class JARemoteSensor extends View {
    private static final String TAG = "RemoteSensorView";
    private Context mContext;
    private Paint mPaint;
    private float x;
    private float y;
    private float offsetX;
    private float offsetY;
    private float viewK;
    private float viewX;
    private float viewY;
    private int viewHeight;
    private int viewWidth;
    private RemoteSensorListener mListener;
    private Paint mPaintTriangle;
    private boolean isMove;
    private int action;

    public JARemoteSensor(Context context) {
        super(context);
        initPaint(context);

    }

    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);

    }

    private void initPaint(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaintTriangle = new Paint();
        mPaintTriangle.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        Log.i(TAG, "onMeasure: ------->" + viewHeight + "------>" + viewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw: -----" + isMove);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.src_c13));
        // The centre uses integer halves of the measured size, so odd sizes round down, e.g. 301 ×
        // 201 gives (150, 100).
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_first_circle_radius), mPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Maps a point to a direction code by fixed pixel bounds, testing branches in order so
     * overlapping zones go to the first match; the branch comments mark 1 to 4 as up, left, down
     * and right, and 0 is returned outside every zone. Example: (200, 100) gives 1, and (100, 200)
     * fails the first test and gives 2.
     */
    private int getActionEvent(float x, float y) {
        Log.i(TAG, "getActionEvent: ---------" + x + "----" + y);
        if (150 < x && x < 330 && y < 240) {
            //上
            return 1;
        } else if (x < 240 && y < 350 && y > 150) {
            //左
            return 2;
        } else if (y > 240 && x > 150 && x < 330) {
            //下
            return 3;
        } else if (x > 240 && y < 350 && y > 150) {
            //右
            return 4;
        }
        return 0;
    }

    public void setRemoteListener(RemoteSensorListener listener) {
        this.mListener = listener;
    }

    public interface RemoteSensorListener {
        void getSensorOffset(float offsetX, float offsetY);

        void getAction(int action);
    }
}
