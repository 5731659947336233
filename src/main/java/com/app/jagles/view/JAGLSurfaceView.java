/*
 * Renders video on an OpenGL ES 2.0 surface whose measured size follows a stored aspect ratio.
 * Both dimensions must be EXACTLY for onMeasure to apply the ratio. setViewAspect accepts only
 * ratios of at least 1 and can request a layout so the new ratio is used on the next measure.
 * Touches go to an externally set listener, and every ACTION_DOWN is claimed. The view also holds
 * a loading-mask reference for other code to fetch, and can switch to media-overlay Z order while
 * re-centering itself in a FrameLayout parent.
 */
package com.app.jagles.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bravora.commonutils.weight.GLSurfaceViewOrg;

/**
 * *************************************************
 * @filename JAGLSurfaceView
 * @description 支持 1 : 1 纵横比，可通过 {@link #setViewAspect(float, boolean...)} 更新。
 * *************************************************
 */
public class JAGLSurfaceView extends GLSurfaceViewOrg {
    /**
     * The default of 1.0 selects the square branch in onMeasure.
     */
    private float mViewAspect = 1.0f;

    /**
     * Stored here instead of handed to View, so the framework's own listener dispatch never sees
     * it; onTouchEvent calls it directly.
     */
    private View.OnTouchListener mTouchListener;

    /** 单分屏下loading回调 */
    private ILoadingMask mILoadingMask;

    /** 拟设置分屏比例 */
    private float mSuggestViewAspect = 0.0f;

    public JAGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public JAGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 使用 OpenGL ES 2.0
        this.setEGLContextClientVersion(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super sets the measured size first; the branches below override it only in some cases,
        // and otherwise super's size stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // 两边都是 EXACTLY 时，按照纵横比确定实际测量宽高
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            // Square mode only shrinks a tall spec, e.g. 1080x1920 becomes 1080x1080; a spec wider
            // than tall keeps super's size.
            if(mViewAspect == 1.0f){
                if(heightSpecSize > widthSpecSize){
                    setMeasuredDimension(widthSpecSize, widthSpecSize);
                }
            }else{
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    // Portrait derives the height from the width, e.g. width 1080 with aspect 16/9
                    // gives 1080 / 1.777… = 607.5, truncated to 607.
                    setMeasuredDimension(widthSpecSize, (int)(widthSpecSize / mViewAspect));
                }else{
                    // In landscape the display's width and height are swapped into height and
                    // width, and they are applied only when the resulting width exceeds the
                    // height.
                    int newHeight = getDisplay().getWidth();
                    int newWidth = getDisplay().getHeight();
                    if(newWidth > newHeight){
                        setMeasuredDimension(newWidth, newHeight);
                    }
                }
            }
        }
    }

    /**
     * 获取绘制视图比例
     */
    public float getViewAspect() {
        return mViewAspect;
    }

    /**
     * 设置绘制视图宽高比（宽高比应该大于等于 1.0）。
     * @param viewAspect    宽高比 >= 1.0
     * @param resetLayout   是否设置后，强制刷新尺寸
     */
    public boolean setViewAspect(float viewAspect, boolean ...resetLayout) {
        // JA SDK 预置统一比例为 1 : 1；比例小于 1 时不更新
        if (!(viewAspect >= 1) || mViewAspect == viewAspect) {
            // The negated >= test also rejects NaN. Returning false means nothing changed, and
            // that includes a value equal to the current one.
            return false;
        }

        mViewAspect = viewAspect;

        // The flag is an optional vararg; if it is omitted or false, only the value is stored and
        // it takes effect on the next measure.
        if (resetLayout.length > 0 && resetLayout[0]) {
            requestLayout();
        }

        return true;
    }

    public void setNewViewAspect(float viewSpect) {
        // Unlike setViewAspect, this has no range check and returns nothing, and it never requests
        // a layout.
        mViewAspect = viewSpect;
    }

    /**
     * 设置拟更改的宽高比:用以更改分屏
     * @param viewAspect
     * @param resetLayout
     * @return
     */
    public boolean setSuggestViewAspect(float viewAspect, boolean ...resetLayout){
        // Uses the same acceptance rules as setViewAspect, applied to the suggested ratio field.
        if (!(viewAspect >= 1) || mSuggestViewAspect == viewAspect) {
            return false;
        }

        mSuggestViewAspect = viewAspect;

        if (resetLayout.length > 0 && resetLayout[0]) {
            requestLayout();
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchListener != null) {
            // The listener's return value is ignored, so the code below always runs as well.
            mTouchListener.onTouch(this, event);
        }

        // 下压事件都右边手势回退中间界面移动，对于拖拽、云台操作，需要本 SurfaceView 正常响应。
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //拦截左侧边视图的滑动事件
            return true;
        }

        // Returning true on ACTION_DOWN above claims the gesture, so this view keeps getting the
        // MOVE and UP events that fall through to here.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
    }

    public void setILoadingMask(ILoadingMask v){
        mILoadingMask = v;
    }

    public ILoadingMask getILoadingMask(){
        return mILoadingMask;
    }

    /**
     * 设置自身位于窗体顶层
     * 以实现alpha较高
     */
    public void updateZOrderMediaOverlay(boolean mediaOverlay){
        setZOrderMediaOverlay(mediaOverlay);
        // The params are cast only when the parent is a FrameLayout, so other parents are left
        // untouched.
        if(getParent() instanceof FrameLayout){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
            // With the overlay on, the view is centered on both axes; with it off, only
            // horizontally.
            params.gravity = mediaOverlay ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL;
            setLayoutParams(params);
        }
    }
}
