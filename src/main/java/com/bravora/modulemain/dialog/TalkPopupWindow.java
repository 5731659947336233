/*
 * Shows a modal popup centred over an Activity's window that plays a frame animation, and stops
 * that animation whenever the popup closes. The constructor builds the window and binds the
 * animation once. show() places the window and starts the AnimationDrawable. The OnDismissListener
 * registered on the window stops the animation, whichever way the window was closed.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.DialogTalkAnimationLayoutBinding;

/**
 * 主客户端手机设备[对讲]弹框类
 * 备注：手机视频对讲悬浮窗动画
 */

public class TalkPopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow mWindow;
    private View mDecorView;
    // 对讲动画
    private AnimationDrawable mTalkAniDra;
    private DialogTalkAnimationLayoutBinding mBinding;

    public TalkPopupWindow(Context context) {
        // Only an Activity provides the decor view that showAtLocation anchors to, so any other
        // Context throws at construction.
        if (context instanceof Activity) {
            mContext = context;
            mDecorView = ((Activity) context).getWindow().getDecorView();
            intiView();
        } else {
            throw new RuntimeException("Only context instanceof \"Activity\" can use!");
        }
    }

    private void intiView() {
        mBinding = DialogTalkAnimationLayoutBinding.inflate(LayoutInflater.from(mContext));
        View rootView = mBinding.getRoot();
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mWindow.setFocusable(true);// 能够让PopupWindow获得焦点
        mWindow.setOutsideTouchable(false);// 使PopupWindow以外区域无效
        // Returning true consumes every touch before the popup's own handling, so touching never
        // dismisses it; dismiss() does.
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Setting the animation list as the background and reading it back gives the
        // AnimationDrawable the view actually draws, so start and stop act on what is shown.
        mBinding.displayTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
        mTalkAniDra = (AnimationDrawable) mBinding.displayTalkIv.getBackground();
        mWindow.setOnDismissListener(this);
    }

    public void show() {
        if (mWindow != null && mDecorView != null) {
            // Centred with zero offsets over the activity's whole window.
            mWindow.showAtLocation(mDecorView, Gravity.CENTER, 0, 0);
            mTalkAniDra.start();
        }
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    /**
     * 弹框关闭时停止对讲动画
     */
    @Override
    public void onDismiss() {
        // Runs on every dismissal, including the back key, so the animation also stops when
        // dismiss() was not called directly.
        if (mTalkAniDra != null) {
            mTalkAniDra.stop();
        }
    }
}
