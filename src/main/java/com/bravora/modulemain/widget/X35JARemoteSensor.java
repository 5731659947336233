/*
 * Draws a joystick: a background image with a rocker image that follows the finger inside a
 * circle, snaps back to centre on release, and turns the rocker's angle into one of four
 * directions. Touches reach onTouch, which setEnabled attaches to the background image, and
 * onTouch moves the rocker through onTouchMove. onTouchMove gets an angle from calcAngle, and
 * dispatchAction picks a sector from it, swaps the background image and hands a direction index to
 * update. update keeps mCurrentIndex and tells the listener only when the index changes, mapping
 * it through mAction. The current mode decides which sectors exist and which images show, and in
 * right-to-left locales the left and right indices swap and rocker translations are mirrored.
 */
package com.bravora.modulemain.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.modulemain.databinding.MainItemRemoteSensorLayoutX35Binding;

import java.util.Locale;

/**
 * 远程感应
 */
public class X35JARemoteSensor extends RelativeLayout implements View.OnTouchListener {

    /**
     * Modes set the sector split in dispatchAction and the idle image. The useAs methods only
     * change mCurrentMode, so the image follows at the next move, release or cancel.
     */
    public static final int MODE_FULL_DIRECTION = 0;
    public static final int MODE_UP_DOWN = 1;
    public static final int MODE_LEFT_RIGHT = 2;
    private int mCurrentMode = MODE_FULL_DIRECTION;
    //下标 0上 1右 2下 3左 对应的动作值，下标4为无方向
    private int[] mAction = new int[]{0, 3, 1, 2, 15};

    private View mArrowView;

    private MainItemRemoteSensorLayoutX35Binding mBinding;

    private Context mContext;
    /**
     * Outer listener stored by setOnTouchListener. onTouch offers it each event first, and an
     * event it handles skips the rocker logic entirely.
     */
    private View.OnTouchListener mOnTouchListener;

    /**
     * Set once in init from the default locale and not read again from the locale afterwards.
     */
    private boolean mRTL;
    private boolean isDark;
    private boolean isSpecial;
    /**
     * Last reported direction index, 0 to 3, or -1 for none. It starts at 0, so the update(-1) in
     * init always takes the change branch and sets it to -1.
     */
    private int mCurrentIndex;

    public X35JARemoteSensor(Context context) {
        super(context);
        init(context);
    }

    public X35JARemoteSensor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public X35JARemoteSensor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isDark and isSpecial are read only here. The single-argument constructor skips this
        // block, which leaves both flags false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RemoteSensor);
        isDark = ta.getBoolean(R.styleable.RemoteSensor_isDark, false);
        isSpecial = ta.getBoolean(R.styleable.RemoteSensor_isSpecial, false);
        ta.recycle();

        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(final Context context) {
        mContext = context;
        mBinding = MainItemRemoteSensorLayoutX35Binding.inflate(LayoutInflater.from(context), this, true);
        mArrowView = mBinding.getRoot();

        // Posted, so the idle image is chosen after construction returns, and a mode set before
        // this runnable executes is still honoured.
        mBinding.getRoot().post(() -> {
            if (mCurrentMode == MODE_FULL_DIRECTION) {
                // isSpecial takes precedence over isDark here, and only full-direction mode looks
                // at isSpecial.
                int defRes = isDark ? R.mipmap.horizontal_ptz_default : R.mipmap.preview_ptz_default;
                setBackground(isSpecial ? R.mipmap.preview_ptz_default_dark : defRes);
            } else if (mCurrentMode == MODE_UP_DOWN) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_up_down : R.mipmap.preview_ptz_default_up_down);
            } else if (mCurrentMode == MODE_LEFT_RIGHT) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_left_right : R.mipmap.preview_ptz_default_left_right);
            }
        });
        mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        // No listener is set yet, so this only moves mCurrentIndex from 0 to -1 without a
        // callback.
        update(-1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Stores the listener instead of attaching it to this view, so it sees only the events
        // that onTouch receives from the background image.
        this.mOnTouchListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after layout so that measured sizes are known, and centres the rocker over the
        // background. With a 200 px background and a 60 px rocker it translates by 100 - 30 = 70
        // px, and in RTL the sign flips to -70.
        mBinding.displayPtzRockerIv.post(new Runnable() {
            @Override
            public void run() {
                if (mRTL) {
                    mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0F);
                } else {
                    mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F);
                }
                mBinding.displayPtzRockerIv.setTranslationY(mBinding.displayPtzBgIv.getMeasuredHeight() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F);
                mBinding.displayPtzRockerIv.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The outer listener gets the first look. Returning true from it leaves the rocker and the
        // reported direction untouched.
        if (mOnTouchListener != null) {
            boolean handled = mOnTouchListener.onTouch(v, event);
            if (handled) {
                return true;
            }
        }
        // Release or cancel recentres the rocker with the same formula as onMeasure, reports the
        // no-direction action through update(-1) and restores the idle image of the current mode.
        // Every other action, DOWN included, is treated as a move.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mRTL) {
                mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0F);
            } else {
                mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F);
            }
            mBinding.displayPtzRockerIv.setTranslationY(mBinding.displayPtzBgIv.getMeasuredHeight() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F);
            update(-1);

            if (mCurrentMode == MODE_FULL_DIRECTION) {
                int defRes = isDark ? R.mipmap.horizontal_ptz_default : R.mipmap.preview_ptz_default;
                setBackground(isSpecial ? R.mipmap.preview_ptz_default_dark : defRes);
            } else if (mCurrentMode == MODE_UP_DOWN) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_up_down : R.mipmap.preview_ptz_default_up_down);
            } else if (mCurrentMode == MODE_LEFT_RIGHT) {
                setBackground(isDark ? R.mipmap.horizontal_ptz_default_left_right : R.mipmap.preview_ptz_default_left_right);
            }
        } else {
            onTouchMove(event.getX(), event.getY());
        }
        // Always consumes the event, so the background image keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * x and y are in the background image's coordinates. The rocker follows the finger until its
     * centre would leave a circle of radius bgWidth/2 - rockerWidth/2, and beyond that it stays on
     * that circle along the touch direction.
     */
    private void onTouchMove(float x, float y) {
        float deltaX = x - mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f;
        float deltaY = y - mBinding.displayPtzBgIv.getMeasuredHeight() / 2.0f;
        float distance = (float) Math.sqrt(Math.pow(x - mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f, 2) + Math.pow(y - mBinding.displayPtzBgIv.getMeasuredHeight() / 2.0f, 2));
        // Unit direction vector from the background centre toward the touch point.
        float distanceX = deltaX / distance;
        float distanceY = deltaY / distance;
        // Example: a 200 px background and a 60 px rocker give ratio (100 - 30) / 100 = 0.7. A
        // touch at (200, 100) has distance 100 and unit vector (1, 0), so maxTransX = 100. If this
        // view is also 200 px wide, translationX = 100 + 100 * 0.7 - 30 = 140, which puts the
        // rocker centre 70 px right of centre.
        float ratio = (mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0f) / (mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f);
        float maxTransX = distanceX * (mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f);
        float maxTransY = distanceY * (mBinding.displayPtzBgIv.getMeasuredHeight() / 2.0f);

        float translationX;
        float translationY;
        // Clamping starts at half the background width minus half the rocker width, which is
        // 100-30 = 70 px in that example.
        if (distance >= (mBinding.displayPtzBgIv.getMeasuredWidth() / 2.0f - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0f)) {
            //到达边界限制
            translationX = getMeasuredWidth() / 2.0f + maxTransX * ratio - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0f;
            translationY = getMeasuredHeight() / 2.0f + maxTransY * ratio - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0f;
        } else {
            //跟随触摸点
            translationX = x - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0f;
            // Translations give the rocker's top-left offset, so half the rocker size is
            // subtracted to put its centre under the finger.
            translationY = y - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0f;
        }
        if (mRTL) {
            // In RTL the offset is shifted by the width difference, e.g. 200 - 60 = 140. A
            // left-edge position of 140 then becomes a translation of 0, and the centred position
            // 70 becomes -70, which matches onMeasure.
            mBinding.displayPtzRockerIv.setTranslationX(translationX - (mBinding.displayPtzBgIv.getMeasuredWidth() - mBinding.displayPtzRockerIv.getMeasuredWidth()));
        } else {
            mBinding.displayPtzRockerIv.setTranslationX(translationX);
        }
        mBinding.displayPtzRockerIv.setTranslationY(translationY);

        // Dead zone: no direction is dispatched while the touch is closer than half the rocker
        // width (integer division, 30 px for a 60 px rocker), and the previous direction stays
        // reported meanwhile. The width check also skips this step while the rocker is unmeasured.
        if (mBinding.displayPtzRockerIv.getMeasuredWidth() > 0 && distance >= mBinding.displayPtzRockerIv.getMeasuredWidth() / 2) {
            // The angle is taken from the rocker centre, clamped or not, rather than from the raw
            // touch point.
            float angle = calcAngle(translationX + mBinding.displayPtzRockerIv.getMeasuredWidth()/ 2.0f, translationY + mBinding.displayPtzRockerIv.getMeasuredHeight()/ 2.0f);
            dispatchAction(angle);
        }
    }

    /**
     * 根据角度切换背景并分发方向动作
     * @param angle 角度（度），以背景中心为原点，y轴向下
     */
    private void dispatchAction(float angle) {
        // Stays -1 if the angle falls in no sector of the current mode, and that reports the
        // no-direction action.
        int result = -1;
        if (mCurrentMode == MODE_FULL_DIRECTION) {
            // Sectors are in degrees with y growing downward, so 270 is straight up. Up is
            // (225,315], right is (315,360] and [0,45], down is (45,135] and left is (135,225].
            // Each sector is 90° wide.
            if (angle > 225.0f && angle <=315.0f) {

                //up
                setBackground(isSpecial ? R.mipmap.preview_ptz_up_dark : isDark ? R.mipmap.horizontal_ptz_up : R.mipmap.preview_ptz_up);
                result = 0;
            } else if ((angle > 315.0f && angle <= 360.0f) || (angle >= 0.0f && angle <= 45.0f)) {

                //right
                setBackground(isSpecial ? R.mipmap.preview_ptz_right_dark: isDark ? R.mipmap.horizontal_ptz_right : R.mipmap.preview_ptz_right);

                // Right and left indices swap in RTL, so in RTL a right sector reports index 3,
                // which mAction turns into action value 2.
                result = mRTL ? 3 : 1;
            } else if (angle > 45.0f && angle <= 135.0f) {

                //down
                setBackground(isSpecial ? R.mipmap.preview_ptz_down_dark :isDark ? R.mipmap.horizontal_ptz_down : R.mipmap.preview_ptz_down);

                result = 2;
            } else if (angle > 135.0f && angle <= 225.0f) {

                //left
                setBackground(isSpecial ? R.mipmap.preview_ptz_left_dark : isDark ? R.mipmap.horizontal_ptz_left : R.mipmap.preview_ptz_left);

                result = mRTL ? 1 : 3;
            }
        } else if (mCurrentMode == MODE_UP_DOWN) {
            // Up/down mode splits the circle in half. An exact 180 or 0 counts as down, and 360
            // counts as up.
            if (angle > 180.0f && angle <=360.0f) {

                //up
                setBackground(isDark ? R.mipmap.horizontal_ptz_up_down_up : R.mipmap.preview_ptz_up_down_up);

                result = 0;
            } else if (angle >= 0.0f && angle <= 180.0f) {

                //down
                setBackground(isDark ? R.mipmap.horizontal_ptz_up_down_down: R.mipmap.preview_ptz_up_down_down);

                result = 2;
            }
        } else if (mCurrentMode == MODE_LEFT_RIGHT) {
            // Left/right mode splits at 90 and 270 degrees, with 90 counting as right and 270 as
            // left.
            if (angle > 90.0f && angle <= 270.0f) {

                //left
                setBackground(isDark ? R.mipmap.horizontal_ptz_left_right_left : R.mipmap.preview_ptz_left_right_left);
                result = mRTL ? 1 : 3;
            } else if ((angle >= 0.0f && angle <= 90.0f) || (angle > 270.0f && angle <= 360.0f)) {

                //right
                setBackground(isDark ? R.mipmap.horizontal_ptz_left_right_righ : R.mipmap.preview_ptz_left_right_right);

                result = mRTL ? 3 : 1;
            }
        }
        // The image is set on every move that lands in a sector, but update calls the listener
        // only when the index changes.
        update(result);
    }

    /**
     * Notifies only on a change of index, so a drag that stays in one sector produces a single
     * callback. Index -1 maps to slot 4: index 1 (right) reports mAction[1] = 3, and -1 reports
     * 15.
     */
    private void update(int index) {
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (null != mListener) {
                mListener.onActionChange(mAction[mCurrentIndex < 0 ? 4 : mCurrentIndex]);
            }
        }
    }

    /**
     * 计算目标点相对背景中心的角度
     * <br/>
     * <b>note: 传入的是布局中的坐标，原点在左上角，y轴向下</b>
     * <br/>
     * @param targetX 摇杆中心X
     * @param targetY 摇杆中心Y
     * @return 角度（度），一般为0 ~ 360，正上或正下时为-90或90
     */
    private float calcAngle(float targetX, float targetY){

        double angle;
        // The halves use integer division, so an odd width of 201 gives a centre of 100.
        float deltaX = targetX - mBinding.displayPtzBgIv.getMeasuredWidth() / 2;
        float deltaY = targetY - mBinding.displayPtzBgIv.getMeasuredHeight() / 2;
        if (deltaX != 0) {
            // atan of |dy/dx| gives the angle to the x axis, from 0 to pi/2, and the signs pick
            // the quadrant. Example: dx = -50 and dy = -50 give atan(1) = pi/4 in the left-top
            // quadrant, so pi + pi/4 = 225 degrees, which full-direction mode files under left.
            float tranAngle = Math.abs(deltaY / deltaX);
            double atanAngle = Math.atan(tranAngle);
            if (deltaX > 0) {
                if (deltaY >= 0) {
                    angle = atanAngle;
                } else {
                    // -Pi/2 ~ 0, 转成正数，就是 2Pi-a
                    angle = 2 * Math.PI - atanAngle;
                }
            } else {
                if (deltaY >= 0) {
                    // Pi/2 ~ Pi, left-down
                    angle = Math.PI - atanAngle;
                } else {
                    // Pi ~ 3Pi/2, left-top
                    angle = Math.PI + atanAngle;
                }

            }

        } else {
            // pi/2  | 3pi/2
            if (deltaY > 0) {
                // On the vertical line, dy > 0 is below centre and gives 90. A dy of 0 or less
                // gives 270, so the exact centre point reads as up.
                angle = Math.PI / 2;
            } else {
                angle = 3 * Math.PI / 2;
            }
        }

        // Converted to degrees for the sector tests in dispatchAction.
        return (float) (angle * 180 / Math.PI);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling attaches onTouch to the background image, and disabling detaches it so that
        // later touches are ignored.
        if (enabled) {
            mBinding.displayPtzBgIv.setOnTouchListener(this);
        } else {
            mBinding.displayPtzBgIv.setOnTouchListener(null);
        }
        // If a direction is active, a synthetic CANCEL runs through onTouch to recentre the
        // rocker, restore the idle image and report the no-direction action. It passes through the
        // outer listener first, like any other event.
        if (mCurrentIndex >= 0) {
            long time = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouch(this, cancelEvent);
            cancelEvent.recycle();
        }
    }

    public void setBackground(int drawableResId) {
        // Overloads View.setBackground with a resource id and applies it to the background image.
        // An IllegalArgumentException from setImageResource is swallowed.
        if (mBinding.displayPtzBgIv != null) {
            try {
                mBinding.displayPtzBgIv.setImageResource(drawableResId);
            } catch (IllegalArgumentException ignore) {

            }
        }
    }

    private RemoteSensorActionListener mListener;

    public void setListener(RemoteSensorActionListener listener) {
        this.mListener = listener;
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }

    public void useAsUpAndDown() {
        mCurrentMode = MODE_UP_DOWN;
    }

    public void useAsLeftAndRight() {
        mCurrentMode = MODE_LEFT_RIGHT;
    }

    public void useAsFullDirection() {
        mCurrentMode = MODE_FULL_DIRECTION;
    }

    public interface RemoteSensorActionListener {

        void onActionChange(int action);

    }
    /**
     * Forwards each visibility change this view is told of to the optional listener, including
     * changes that come from an ancestor.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityChangedListener != null){
            visibilityChangedListener.onVisibilityChanged(visibility);
        }
    }
    private VisibilityChangedListener visibilityChangedListener;
    public interface VisibilityChangedListener{
        public void onVisibilityChanged(int visi);
    }
    public void setVisibilityListener(VisibilityChangedListener visibilityChangedListener) {
        this.visibilityChangedListener = visibilityChangedListener;
    }

}
