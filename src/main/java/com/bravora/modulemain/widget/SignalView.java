/*
 * Draws a four-bar signal meter whose colors reflect a numeric signal value. setSignal stores the
 * value, maps it to a SignalStatus through fixed ranges, and rebuilds four bar descriptions of
 * rising height in dp; it then asks for a new layout and a redraw. onMeasure reports the summed
 * bar widths and the tallest bar height as a fixed size, and onDraw lays the bars out left to
 * right, aligned at the bottom. Before the first setSignal call no bars have been built and the
 * size is 0 by 0.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SignalView extends View {

    /**
     * Each constant carries a level code, a color resource for filled bars and a string resource
     * describing the level.
     */
    public enum SignalStatus {
        UN_KNOW(-1, R.color.color_battery_default, 0),
        VERY_WEEK(0, R.color.color_battery_low, SrcStringManager.SRC_weak),
        WEEK(1, R.color.color_signal_week, SrcStringManager.SRC_centre),
        @Deprecated
        COMMON(2, R.color.item_default_cancel_color, SrcStringManager.SRC_offline_General),
        STRONG(3, R.color.item_default_cancel_color, SrcStringManager.SRC_strong);

        public int signal;
        public int color_2;
        public int desc;

        SignalStatus(int signal, int color, int desc) {
            this.signal = signal;
            this.color_2 = color;
            this.desc = desc;
        }
    }

    public SignalView(Context context) {
        super(context);
        mContext = context;
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private Context mContext;

    /**
     * Corner radius for every bar: 4 dp converted to pixels.
     */
    private int mRadius = ConvertUtils.dp2px(4);

    /**
     * The ranges are inclusive: 4–14 is very weak, 15–24 is weak and 25–31 is strong.
     */
    private static int veryWeekStart = 4;
    private static int veryWeekEnd = 14;

    private static int weekStart = 15;
    private static int weekEnd = 24;

    private static int strongStart = 25;
    private static int strongEnd = 31;

    private static int commonStart = 0;
    private static int commonEnd = 0;

    private int mCurrentSignal = 0;


    public void setSignal(int signal){
        this.mCurrentSignal = signal;
        initData();
        // requestLayout is needed because the measured size comes from the rebuilt width and
        // height.
        requestLayout();
        invalidate();
    }

    private int width;
    private int height;
    /**
     * Dimensions are in dp; colorId holds a resolved color value that is passed straight to
     * Paint.setColor.
     */
    public class RectBuild{
        int width;
        int height;
        int colorId;
        int marginEnd;

        public RectBuild(int width, int height, int colorId, int marginEnd) {
            this.width = width;
            this.height = height;
            this.colorId = colorId;
            this.marginEnd = marginEnd;
        }


    }


    private List<RectBuild> builds;

    /**
     * Values outside every range, such as 0–3, negatives or 32 and above, map to UN_KNOW; for
     * example, 20 gives WEEK.
     */
    public static SignalStatus checkStatus(int signal){
        if (signal >= veryWeekStart && signal <= veryWeekEnd){
            return SignalStatus.VERY_WEEK;
        }else if (signal >= weekStart && signal <= weekEnd){
            return SignalStatus.WEEK;
        }else if (signal >= strongStart && signal <= strongEnd){
            return SignalStatus.STRONG;
        }else {
            return SignalStatus.UN_KNOW;
        }
    }

    private void initData() {
        if (builds == null){
            builds = new ArrayList<>();
        }else {
            builds.clear();
        }
        SignalStatus status = checkStatus(mCurrentSignal);
        // Bars take the status color until a switch to the UN_KNOW color. VERY_WEEK fills only the
        // first bar, WEEK the first two, and STRONG all four, while UN_KNOW draws all four in its
        // own color.
        int default_color = mContext.getResources().getColor(status.color_2);
        RectBuild build1 = new RectBuild(13,25,default_color,1);
        builds.add(build1);

        if (status == SignalStatus.VERY_WEEK){
            default_color = mContext.getResources().getColor(SignalStatus.UN_KNOW.color_2);
        }
        RectBuild build2 = new RectBuild(13,34,default_color,1);
        builds.add(build2);

        if (status == SignalStatus.WEEK){
            default_color = mContext.getResources().getColor(SignalStatus.UN_KNOW.color_2);
        }
        RectBuild build3 = new RectBuild(13,42,default_color,1);
        builds.add(build3);

        if (status == SignalStatus.COMMON){
            default_color = mContext.getResources().getColor(SignalStatus.UN_KNOW.color_2);
        }
        RectBuild build4 = new RectBuild(13,47,default_color,1);
        builds.add(build4);

        // Four bars 13 wide with a margin of 1 give a width of 56, and the tallest bar gives a
        // height of 47, both in dp.
        height = 0;
        width = 0;
        for (RectBuild build:builds){
            width += build.width+build.marginEnd;
            if (build.height > height){
                height = build.height;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        int sumWidth = 0;
        for (RectBuild build:builds) {
            Paint paint = new Paint();
            paint.setColor(build.colorId);
            paint.setStyle(Paint.Style.FILL);
            int start = 0;
            // The first bar starts at 0; each later bar starts its margin in dp after the previous
            // bar's right edge.
            if (sumWidth != 0){
                start = sumWidth+ConvertUtils.dp2px(build.marginEnd);
            }
            // Tops are offset so that every bar's bottom meets the bottom of the view.
            int top = ConvertUtils.dp2px(height) - ConvertUtils.dp2px(build.height);
            int right = start+ConvertUtils.dp2px(build.width);
            int bottom = top+ConvertUtils.dp2px(build.height);
            RectF rectF = new RectF(start,top,right,bottom);
            canvas.drawRoundRect(rectF,mRadius,mRadius,paint);
            sumWidth = right;
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports the size computed in initData,
        // converted from dp.
        setMeasuredDimension(ConvertUtils.dp2px(width),  ConvertUtils.dp2px(height));
    }
}
