/*
 * Four arrow buttons act as a direction pad. Pressing one swaps in its selected image and reports
 * its direction, and releasing or cancelling restores the normal image and reports no direction.
 * All four buttons share onPTZTouch, which tells them apart by view id and passes an index to
 * update. update remembers mCurrentIndex and notifies the listener only when it changes, mapping
 * the index through the same mAction values as X35JARemoteSensor.
 */
package com.bravora.modulemain.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemLenslinkageSensorLayoutX35Binding;

/**
 * 镜头联动按钮
 */
public class X35LensLinkageSensor extends FrameLayout {
    //下标 0上 1右 2下 3左 对应的动作值，下标4为无方向
    private int[] mAction = new int[]{0, 3, 1, 2, 15};

    private View mArrowView;

    private MainItemLenslinkageSensorLayoutX35Binding mBinding;

    private Context mContext;
    private View.OnTouchListener mOnTouchListener;

    /**
     * Starts at 0, so the update(-1) in init changes it to -1, and since no listener is set yet
     * nothing is reported.
     */
    private int mCurrentIndex;

    public X35LensLinkageSensor(Context context) {
        super(context);
        init(context);
    }

    public X35LensLinkageSensor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public X35LensLinkageSensor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(final Context context) {
        mContext = context;
        mBinding = MainItemLenslinkageSensorLayoutX35Binding.inflate(LayoutInflater.from(context), this, true);
        mArrowView = mBinding.getRoot();

        // Sets the unpressed images, which are the same ones onPTZTouch restores on release or
        // cancel.
        mBinding.ptzLeftIv.setImageResource(R.mipmap.preview_ptz_btn_left_black);
        mBinding.ptzRightIv.setImageResource(R.mipmap.preview_ptz_btn_right_black);
        mBinding.ptzUpIv.setImageResource(R.mipmap.preview_ptz_btn_up_black);
        mBinding.ptzDownIv.setImageResource(R.mipmap.preview_ptz_btn_down_black);

        // One handler serves all four buttons and identifies the button by view id.
        mBinding.ptzLeftIv.setOnTouchListener(this::onPTZTouch);
        mBinding.ptzRightIv.setOnTouchListener(this::onPTZTouch);
        mBinding.ptzUpIv.setOnTouchListener(this::onPTZTouch);
        mBinding.ptzDownIv.setOnTouchListener(this::onPTZTouch);

        update(-1);
    }

    /**
     * Index -1 maps to slot 4, so a release reports 15. Pressing left (index 3) reports mAction[3]
     * = 2.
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
     * Returns true for every event so that the pressed button keeps receiving the gesture.
     * ACTION_MOVE and other actions fall through the switch unchanged, so a button stays pressed
     * until UP or CANCEL.
     */
    boolean onPTZTouch(View v, MotionEvent event) {
        int index = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                if (v.getId() == R.id.ptz_left_iv) {
                    //left
                    mBinding.ptzLeftIv.setImageResource(R.mipmap.preview_ptz_btn_left_sel_black);
                    index = 3;
                } else if (v.getId() == R.id.ptz_right_iv) {
                    mBinding.ptzRightIv.setImageResource(R.mipmap.preview_ptz_btn_right_sel_black);
                    index = 1;
                } else if (v.getId() == R.id.ptz_up_iv) {
                    mBinding.ptzUpIv.setImageResource(R.mipmap.preview_ptz_btn_up_sel_black);
                    index = 0;
                } else if (v.getId() == R.id.ptz_down_iv) {
                    mBinding.ptzDownIv.setImageResource(R.mipmap.preview_ptz_btn_down_sel_black);
                    index = 2;
                }
                // A DOWN on a view with none of the four ids leaves index at -1, which reports no
                // direction.
                update(index);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getId() == R.id.ptz_left_iv) {
                    mBinding.ptzLeftIv.setImageResource(R.mipmap.preview_ptz_btn_left_black);
                } else if (v.getId() == R.id.ptz_right_iv) {
                    mBinding.ptzRightIv.setImageResource(R.mipmap.preview_ptz_btn_right_black);
                } else if (v.getId() == R.id.ptz_up_iv) {
                    mBinding.ptzUpIv.setImageResource(R.mipmap.preview_ptz_btn_up_black);
                } else if (v.getId() == R.id.ptz_down_iv) {
                    mBinding.ptzDownIv.setImageResource(R.mipmap.preview_ptz_btn_down_black);
                }
                // Restores the normal image first, then reports no direction, whichever button was
                // released.
                update(-1);
                break;
        }

        return true;
    }

    private RemoteSensorActionListener mListener;

    public void setListener(RemoteSensorActionListener listener) {
        this.mListener = listener;
    }


    public interface RemoteSensorActionListener {
        void onActionChange(int action);
    }

}
