/*
 * Draws one filled triangle whose base lies on the view's bottom edge and whose apex touches the
 * top edge. It draws nothing until setAnchor has run. setAnchor waits for layout through post,
 * then places the triangle so it sits over the centre of an anchor view, shifted right by a circle
 * size and a padding. init reads the triangle width and color from XML attributes, falling back to
 * code defaults, and onDraw only fills the stored path.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class AutoLocationView extends View {

    private Path mPath;
    private Paint mPaint;

    private int mOffsetX;
    private float mTriangleW;
    private int mColor;

    private float mTriangleH;

    public AutoLocationView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mPath != null) {
            canvas.drawPath(mPath , mPaint);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The default width is 18dp in pixels, cut to a whole number and then stored as a float;
        // an XML triangle_width replaces it.
        mTriangleW = (int) DisplayUtil.dip2px(context, 18);
        mColor = Color.parseColor("#80000000");
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLocationView);
            mTriangleW = typedArray.getDimension(R.styleable.AutoLocationView_triangle_width, mTriangleW);
            mColor = typedArray.getColor(R.styleable.AutoLocationView_color, mColor);
            typedArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setColor(mColor);
        //设置绘画样式为填充
        mPaint.setStyle(Paint.Style.FILL);
        //设置抗锯齿
        mPaint.setAntiAlias(true);
    }

    public void setAnchor(View anchor, int circleSize, int whitePadding) {

        // Posting defers the work until this view and the anchor have been measured; reading the
        // sizes directly could still give zero.
        post(new Runnable() {
            @Override
            public void run() {

                mTriangleH = getMeasuredHeight();
                // The left edge of the base is circleSize + whitePadding plus the anchor's
                // half-width minus half the triangle, e.g. 40 + 10 + (int)(100/2 - 18/2) = 91.
                mOffsetX = circleSize + whitePadding + (int) (anchor.getMeasuredWidth() / 2 - (mTriangleW / 2));
                // A negative offset leaves mPath as it was, so either nothing is drawn or the
                // earlier triangle stays.
                if(mOffsetX < 0)return;

                mPath = new Path();
                // 绘制三角形
                mPath.moveTo(mOffsetX, mTriangleH);
                mPath.lineTo(mOffsetX + mTriangleW, mTriangleH);
                // The apex is at y 0 over the middle of the base; the fill closes the open path
                // back to the start point.
                mPath.lineTo(mOffsetX + mTriangleW / 2 , 0);
                invalidate();
            }
        });

    }

}
