/*
 * Joystick control: a knob image follows the finger over a round background, clamped to a circle,
 * and the push direction lights one of four arrow images and reports an action code to a listener.
 * Touches arrive on the background image. onTouchMove places the knob by translation, calcAngle
 * turns the knob centre into degrees, dispatchAction maps degrees to an arrow index under the
 * current mode, and update repaints the arrows and notifies only when the index changes. Release
 * or cancel recentres the knob and reports the no-direction code. Under a right-to-left locale,
 * init swaps the right and left icons and action codes and the direction mapping swaps them back,
 * so a physical push keeps its code.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.text.TextUtilsCompat;

import com.bumptech.glide.Glide;
import com.bravora.commonutils.R;
import com.bravora.modulemain.databinding.MainItemRemoteSensorLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 遥控杆view
 */
public class JARemoteSensorV2 extends RelativeLayout implements View.OnTouchListener {

    /**
     * Set by the useAs methods; the mode changes which angle ranges dispatchAction maps and which
     * direction frames are shown.
     */
    private static final int MODE_FULL_DIRECTION = 0;

    private static final int MODE_UP_DOWN = 1;

    private static final int MODE_LEFT_RIGHT = 2;

    private Context mContext;

    private MainItemRemoteSensorLayoutBinding mBinding;

    private OnTouchListener mOnTouchListener;

    /**
     * Frames are ordered up, down, left, right, then the rocker holder. This order differs from
     * mArrowList (up, right, down, left), and the useAs methods rely on it by position.
     */
    public List<View> mPtzActionFlList = new ArrayList<>();
    public List<ImageView> mArrowList = new ArrayList<>();

    /**
     * The arrow index last reported, or -1 for none. It starts at the int default 0, so the
     * update(-1) in init takes effect and paints every arrow unselected.
     */
    private int mCurrentIndex;


    private boolean mRTL;

    private View mArrowView;

    /**
     * Indexed like mArrowList: up, right, down, left.
     */
    private int[] mSelectedRes = {R.mipmap.arrow_top_table_icon, R.mipmap.arrow_right_table_icon,
            R.mipmap.arrow_bottom_table_icon, R.mipmap.arrow_left_table_icon};

    private int[] mUnSelectRes = {R.mipmap.arrow_top_icon, R.mipmap.arrow_right_icon,
            R.mipmap.arrow_bottom_icon, R.mipmap.arrow_left_icon};

    /**
     * Action codes for arrow indexes 0 to 3; the last entry is sent when no direction is active.
     */
    private int[] mAction = {0, 3, 1, 2, 15};

    private int mCurrentMode = MODE_FULL_DIRECTION;

    public JARemoteSensorV2(Context context) {
        super(context);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mBinding = MainItemRemoteSensorLayoutBinding.inflate(LayoutInflater.from(context),this, true);
        mArrowView = mBinding.getRoot();

        // Touches are taken on the background image, so event coordinates in onTouch are relative
        // to that image.
        mBinding.displayPtzBgTwoIv.setOnTouchListener(this);

        mPtzActionFlList.add(mBinding.displayPtzUpFl);
        mPtzActionFlList.add(mBinding.displayPtzDownFl);
        mPtzActionFlList.add(mBinding.displayPtzLeftFl);
        mPtzActionFlList.add(mBinding.displayPtzRightFl);
        mPtzActionFlList.add(mBinding.displayPtzRockerHolderIv);

        mArrowList.add(mBinding.displayPtzUpIv);
        mArrowList.add(mBinding.displayPtzRightIv);
        mArrowList.add(mBinding.displayPtzDownIv);
        mArrowList.add(mBinding.displayPtzLeftIv);

        // The Glide loads are deferred with post onto the root view's message queue.
        mArrowView.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(R.mipmap.presetposition_side_icon_white).into(mBinding.displayPtzRockerIv);
                Glide.with(context).load(R.mipmap.yuntai_bottom_icon).into(mBinding.displayPtzBgTwoIv);
            }
        });

        mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        // The right and left icons and action codes are exchanged. Because dispatchAction also
        // exchanges indexes 1 and 3, a push to the right lights index 3, which now shows the
        // right-arrow icons, and sends mAction[3], which holds the code sent for right in
        // left-to-right layouts.
        if (mRTL){
            Drawable rDrawable = mArrowList.get(1).getDrawable();
            Drawable lDrawable = mArrowList.get(3).getDrawable();
            mArrowList.get(1).setImageDrawable(lDrawable);
            mArrowList.get(3).setImageDrawable(rDrawable);
            int rRes = mSelectedRes[1];
            int lRes = mSelectedRes[3];
            mSelectedRes[1] = lRes;
            mSelectedRes[3] = rRes;
            int rUnRes = mUnSelectRes[1];
            int lUnRes = mUnSelectRes[3];
            mUnSelectRes[1] = lUnRes;
            mUnSelectRes[3] = rUnRes;

            int ra = mAction[1];
            int la = mAction[3];
            mAction[1] = la;
            mAction[3] = ra;

        }

        // mListener is still null here, so this only repaints the arrows.
        update(-1);

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is not registered on this layout; it is stored and consulted by onTouch on
        // the background image before the joystick logic runs.
        mOnTouchListener = l;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass posts a recentre, so the knob returns to the middle after every layout
        // and is made visible only after its translation is set. The centre offset is half the
        // background minus half the knob: a 200 px background and a 60 px knob give 70, or -70
        // under RTL.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //当遥控杆view加载完成后，初始化箭头位置在中心
        mBinding.displayPtzRockerIv.post(new Runnable() {
            @Override
            public void run() {

                if (mRTL){
                    mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F);
                }else{
                    mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F);
                }


                mBinding.displayPtzRockerIv.setTranslationY(mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F);

                mBinding.displayPtzRockerIv.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.displayPtzRockerIv.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (mOnTouchListener != null) {
            // An external listener that returns true consumes the event, and the knob does not
            // move.
            if (mOnTouchListener.onTouch(v, event)) {
                return true;
            }
        }

        // ACTION_UP and ACTION_CANCEL recentre and report no direction. Every other action,
        // including DOWN, is handled as a move.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //当前手势离开遥控杆view，重置遥控杆

            if (mRTL){
                mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F);
            }else{
                mBinding.displayPtzRockerIv.setTranslationX(mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F);
            }

            mBinding.displayPtzRockerIv.setTranslationY(mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F);

            update(-1);
        } else {
            onTouchMove(event.getX(), event.getY());
        }

        return true;
    }

    /**
     * Places the knob and may report a direction. r is the touch's distance from the background
     * centre. Inside the free radius (half the background minus half the knob) the knob is centred
     * under the finger; beyond it, the knob is pushed to that radius along the touch direction.
     * With a 200 px background, a 60 px knob and a 200 px layout, k is 0.7, and a touch at
     * (200,100) gives r 100 and dx 1, so x = 100 + 70 - 30 = 140 and y = 70.
     */
    private void onTouchMove(float x, float y) {

        //计算触摸点到圆心的距离
        float r = (float) Math.sqrt(Math.pow(x - mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F, 2) + Math.pow(y - mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2.0F, 2));

        //触摸点的方向向量
        float dx = (x - mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F) / r;
        // At the exact centre r is 0 and dx and dy become NaN. That case takes the else branch
        // below and skips dispatch, so the NaN is never used.
        float dy = (y - mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2.0F) / r;

        //计算箭头允许移动的范围
        float k = (mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F) / (mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F);
        //最大限制范围：背景圈半径
        float bx = dx * mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2;
        float by = dy * mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2;

        //遥控杆框是否在允许移动范围内
        if (r >= (mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2.0F - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F)) {
            // The clamped position uses this layout's centre, while the distance was measured from
            // the background's centre.
            x = getMeasuredWidth() / 2.0F + bx * k - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F;
            y = getMeasuredHeight() / 2.0F + by * k - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F;
        } else {
            x = x - mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F;
            y = y - mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F;
        }

        if (mRTL){
            // Converts the left-edge position into the offset used under RTL: an x of 70 (centred)
            // gives -70, which matches the recentre value.
            mBinding.displayPtzRockerIv.setTranslationX(x - (mBinding.displayPtzBgTwoIv.getMeasuredWidth() -  mBinding.displayPtzRockerIv.getMeasuredWidth()));
        }else{
            mBinding.displayPtzRockerIv.setTranslationX(x);
        }

        mBinding.displayPtzRockerIv.setTranslationY(y);

        // A zero width means the knob has not been measured yet, so no direction is reported.
        // Below half the knob width (integer division, so 60 gives 30) update is not called, and
        // the previous direction stays reported until release.
        if (mBinding.displayPtzRockerIv.getMeasuredWidth() > 0) {
            //判断是否触发了动作事件
            //距离圆盘中心距离大于遥控杆的半径时，触发方向
            if (r >= mBinding.displayPtzRockerIv.getMeasuredWidth() / 2) {
                //计算遥控杆框的中心点
                x = x + mBinding.displayPtzRockerIv.getMeasuredWidth() / 2.0F;
                y = y + mBinding.displayPtzRockerIv.getMeasuredHeight() / 2.0F;
                // x and y were turned back into the knob centre just above, and the angle is taken
                // from that point.
                float angle = calcAngle(x, y);
                Log.d("distance", "distance:" + r);
                dispatchAction(angle);
            }
        }
    }

    /**
     * 告诉view当前选中的index，如果为-1，说明当前未按下方向
     *
     * @param angle
     */
    private void dispatchAction(float angle) {
        // Angles run clockwise from the right because y grows downward: 0 is right, 90 down, 180
        // left and 270 up.
        int index = -1;

        switch (mCurrentMode){

            // Each sector includes its upper bound: 45 counts as right, 135 as down, 225 as left
            // and 315 as up. Under RTL the left and right indexes are exchanged to match the
            // swapped arrays.
            case MODE_FULL_DIRECTION:
                if (angle > 225 && angle <= 315) {
                    //向上
                    index = 0;
                } else if ((angle > 315 && angle <= 360) || (angle >= 0 && angle <= 45)) {
                    //向右
                    if (mRTL){
                        index = 3;
                    }else{
                        index = 1;
                    }
                } else if (angle > 45 && angle <= 135) {
                    //向下
                    index = 2;
                } else if (angle > 135 && angle <= 225) {
                    //向左
                    if (mRTL){
                        index = 1;
                    }else{
                        index = 3;
                    }
                }
                break;

            case MODE_UP_DOWN:
                // Only the vertical half matters: 0 (straight right) and 180 (straight left) both
                // map to down.
                if (angle > 180 && angle <= 360){
                    index = 0;
                }else if (angle >= 0 && angle <= 180){
                    index = 2;
                }
                break;

            case MODE_LEFT_RIGHT:
                // 90 (straight down) maps to right, and 270 (straight up) maps to left.
                if (angle > 90 && angle <= 270) {
                    //向左、
                    if (mRTL){
                        index = 1;
                    }else{
                        index = 3;
                    }
                } else if ((angle >= 0 && angle <= 90) || (angle > 270 && angle <= 360) ) {
                    //向右
                    if (mRTL){
                        index = 3;
                    }else{
                        index = 1;
                    }
                }
                break;
        }



        update(index);
    }

    /**
     * 更新index视图
     *
     * @param index
     */
    private void update(int index) {
        // Notifying only on a change sends each direction once when it is entered, not once per
        // move event. An index of -1 selects no arrow and sends the last mAction entry.
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            for (int i = 0; i < mArrowList.size(); i++) {
                if (i == index) {
                    mArrowList.get(i).setImageResource(mSelectedRes[i]);
                } else {
                    mArrowList.get(i).setImageResource(mUnSelectRes[i]);
                }
            }

            if (mListener != null){
                mListener.onActionChange(mAction[mCurrentIndex < 0 ? 4 :mCurrentIndex]);
            }
        }
    }

    /**
     * 计算角度
     *
     * @param touchX
     * @param touchY
     * @return
     */
    private float calcAngle(float touchX, float touchY) {
        // Int division of the measured size: 201 becomes 100. For x = 10 and y = -10 the result is
        // 315. With x equal to 0 it gives 90 for y > 0 and 270 otherwise.
        float x = touchX - mBinding.displayPtzBgTwoIv.getMeasuredWidth() / 2;
        float y = touchY - mBinding.displayPtzBgTwoIv.getMeasuredHeight() / 2;

        // The quadrant branches turn atan of |y/x| into a full turn: x = -10, y = 10 gives π -
        // π/4, which is 135 degrees, and y = 0 with x < 0 gives 180.
        double res, temp;
        if (x != 0) {
            temp = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    res = Math.atan(temp);
                } else {
                    res = 2 * Math.PI - Math.atan(temp);
                }
            } else {
                if (y >= 0) {
                    res = Math.PI - Math.atan(temp);
                } else {
                    res = Math.atan(temp) + Math.PI;
                }
            }
        } else {
            //斜率不存在时候，计算角度
            if (y > 0) {
                res = Math.PI / 2;
            } else {
                res = 3 * Math.PI / 2;
            }
        }

        return (float) (res * 180 / Math.PI);
    }

    /**
     * An overload taking a resource id; Glide loads it into the rear background image rather than
     * setting this view's own background.
     */
    public void setBackground(@DrawableRes int resource) {
        if (this.mBinding.displayPtzBgIv != null) {
            Glide.with(getContext()).load(resource).into(mBinding.displayPtzBgIv);
        }
    }

    /**
     * Replaces the image on the touch surface, whose measured size sets the centre and radius used
     * for the knob.
     */
    public void setBackgroundFront(@DrawableRes int resource) {
        if (this.mBinding.displayPtzBgTwoIv != null) {
            Glide.with(getContext()).load(resource).into(mBinding.displayPtzBgTwoIv);
        }
    }

    public void setRoundIcon(@DrawableRes int resource) {
        if (this.mBinding.displayPtzRockerIv != null) {
            Glide.with(getContext()).load(resource).into(mBinding.displayPtzRockerIv);
        }
    }

    private RemoteSensorActionListener mListener;

    public interface RemoteSensorActionListener{
        void onActionChange(int action);
    }

    public void setListener(RemoteSensorActionListener listener) {
        mListener = listener;
    }

    /**
     * Shows the first two frames (up, down) and hides left, right and the rocker holder.
     */
    public void useAsUpAndDown(){
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            if (i <= 1){
                mPtzActionFlList.get(i).setVisibility(VISIBLE);
            }else{
                mPtzActionFlList.get(i).setVisibility(GONE);
            }
        }
        mCurrentMode = MODE_UP_DOWN;
    }

    /**
     * Shows left, right and the rocker holder, and hides up and down.
     */
    public void useAsLeftAndRight(){
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            if (i > 1){
                mPtzActionFlList.get(i).setVisibility(VISIBLE);
            }else{
                mPtzActionFlList.get(i).setVisibility(GONE);
            }
        }

        mCurrentMode = MODE_LEFT_RIGHT;
    }

    public void useAsFullDirection(){
        for (int i = 0; i < mPtzActionFlList.size(); i++) {
            mPtzActionFlList.get(i).setVisibility(VISIBLE);
        }

        mCurrentMode = MODE_FULL_DIRECTION;
    }


}
