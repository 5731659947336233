/*
 * Shows a banner at the top of the screen as an overlay window, filled with a device id and
 * channel, the app name, the local time and a fixed message. showHeadView removes any banner still
 * shown, adds a new one, slides it in and posts a message that starts the slide-out two seconds
 * later. The slide-out can also come from a drag on the banner; mClosing lets it start once per
 * banner, and the window is removed when it ends. A touch down on the banner is reported to the
 * registered listener.
 */
package com.bravora.commonutils.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HeadAlertWindow implements View.OnTouchListener {
    private static final String TAG = "HeadAlertWindow";

    private LinearLayout mLinearLayout;
    private View mHeadView;
    private Context mContext;
    private WindowManager windowManager;
    private static final int ANIM_CLOSE = 20;
    private TextView BottomContentTv;
    private TextView BottomDeviceTv;
    private TextView HeaderTimeTv;
    private TextView HeaderTitleTv;
    private ImageView HeaderTitleIv;
    private HeadAlertWindowListener mListener;
    private HeadShowInfo showInfo;
    /**
     * Set when the slide-out starts, so a second trigger, timer or drag, starts no second
     * animation.
     */
    private boolean mClosing;
    private SimpleDateFormat mDateFormat;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; it turns the delayed ANIM_CLOSE message into animDisMiss.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == ANIM_CLOSE){
                animDisMiss();
            }
        }
    };

    public HeadAlertWindow(Context context) {
        mContext = context;
        mDateFormat = new SimpleDateFormat("HH:mm");
        // Formats in GMT, so adding the default zone's current offset gives local hours and minutes.
        // For example, 08:30 UTC with a +8h offset shows 16:30.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public void showHeadView(HeadShowInfo showInfo) {
        this.showInfo = showInfo;
        // A pending close is cancelled first so the old timer cannot slide out the new banner, and
        // the old window is removed at once without animation.
        mHandler.removeMessages(ANIM_CLOSE);
        dismiss();
        // Cleared so animDisMiss can run for the new banner even if the previous one was mid
        // slide-out.
        mClosing = false;
        initHeadToastView();
        setHeadToastViewAnim();
        // Starts the slide-out two seconds after the call, which leaves about 1.4 s fully shown
        // after the 600 ms slide-in.
        mHandler.sendEmptyMessageDelayed(ANIM_CLOSE, 2000);
    }

    /**
     * Builds a new container and banner on each call and replaces the stored view references;
     * showInfo must be set first, since its fields are read here.
     */
    private void initHeadToastView() {
        mLinearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);//设置线性布局的宽高
        mLinearLayout.setLayoutParams(params);

        mHeadView = View.inflate(mContext, R.layout.common_utils_alert_message_layout, null);
        mHeadView.setOnTouchListener(this);
        BottomDeviceTv = mHeadView.findViewById(R.id.bottom_device_tv);
        BottomContentTv = mHeadView.findViewById(R.id.bottom_content_tv);
        HeaderTitleTv = mHeadView.findViewById(R.id.header_toast_title_tv);
        HeaderTimeTv = mHeadView.findViewById(R.id.header_toast_time_tv);
        HeaderTitleIv = mHeadView.findViewById(R.id.header_toast_small_iv);
        // Stays empty if formatting throws, so the time line is blank rather than the show
        // failing.
        String hourAndMin = "";
        try{
            hourAndMin = mDateFormat.format(new Date(System.currentTimeMillis()
                    + TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        }catch (Exception e){
            e.printStackTrace();
        }

        BottomDeviceTv.setText(showInfo.getDeviceId() + " : " + showInfo.getChannel());
        BottomContentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicelist_Doorbell_device_Push));

        HeaderTitleTv.setText(AppVersionUtil.getAppName(mContext));
        HeaderTimeTv.setText(hourAndMin);
        HeaderTitleIv.setImageResource(R.mipmap.logo);

        mLinearLayout.addView(mHeadView);

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // The window takes no focus, lets touches outside it pass to windows behind, lays out over
        // the whole screen and asks to turn the screen on.
        windowParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // get TYPE_SYSTEM_ERROR.
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.TOP;
        windowParams.x = 0;
        // With TOP gravity this places the banner 100 px below the top edge.
        windowParams.y = 100;

        windowParams.format = PixelFormat.TRANSLUCENT; //背景透明
        windowParams.alpha = 1.0f;

        windowManager.addView(mLinearLayout, windowParams);
    }

    private void setHeadToastViewAnim() {
        // The container starts 700 px above its place and slides down to 0 over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", -700f, 0);
        animator.setDuration(600);
        animator.start();
    }

    public void animDisMiss() {
        // Does nothing unless the banner is attached and not already closing; it slides the banner
        // up by 700 px over 600 ms and removes the window in onAnimationEnd.
        if (mLinearLayout != null && mLinearLayout.getParent() != null && !mClosing) {
            mClosing = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", 0, -700f);
            animator.setDuration(600);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationPause(Animator animation) {
                    super.onAnimationPause(animation);
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    super.onAnimationResume(animation);
                }
            });

        }
    }

    private void dismiss() {
        // The getParent check makes a repeat call, or a call before any banner exists, do nothing.
        if (mLinearLayout != null && mLinearLayout.getParent() != null) {
            windowManager.removeView(mLinearLayout);
        }
    }

    /**
     * Raw screen position of the last touch down, kept across events so moves are measured from
     * it.
     */
    private int downX;
    private int downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed by returning true, so the banner keeps receiving the moves of a
        // gesture it started.
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // The listener fires on touch down, so a drag that closes the banner is also
                // reported as a click first.
                if (mListener != null) {
                    mListener.onClickHeadWindow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int upX = (int) event.getRawX();
                int upY = (int) event.getRawY();
                int offsetX = Math.abs(upX - downX);
                int offsetY = Math.abs(upY - downY);

                // Down at (100, 200) and a move to (130, 245) give offsets 30 and 45; 45 exceeds
                // 40, so the banner closes. Later moves call animDisMiss again, but mClosing stops
                // them.
                if (offsetX > 50 || offsetY > 40) {
                    animDisMiss();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;

        }
        return true;
    }

    /**
     * Device id and channel that showHeadView writes into the banner.
     */
    public static class HeadShowInfo {

        private String deviceId;
        private int channel;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public void setClickHeadWindowListener(HeadAlertWindowListener listener) {
        mListener = listener;
    }

    public HeadAlertWindowListener getHeadWindowListener(){
        return mListener;
    }

    /**
     * Told of each touch down on the banner.
     */
    public interface HeadAlertWindowListener {
        void onClickHeadWindow();
    }
}
