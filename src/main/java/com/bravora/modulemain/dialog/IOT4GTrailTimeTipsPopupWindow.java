/*
 * Shows a popup beside or above an anchor view with a countdown text, a recharge button and a
 * close button. The caller drives the countdown by calling count() once per time unit. Each call
 * advances currentCount toward maxCount, notifies the OnCountListener, and posts the
 * remaining-count text to the info view. The shouldCount flag pauses and resumes counting; it is
 * shared by count, updateInfo, pauseCount/resumeCount, dismissImmediately and the close button.
 * The window is placed with show (drop-down from the anchor) or showTop (absolute top position).
 * After enableLog, each button click also builds and uploads a logger filled from the
 * DeviceWrapper set through setDeviceWrapper.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvafen.http.log.ans.Free4GTrafficSuspLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

public class IOT4GTrailTimeTipsPopupWindow {

    private static final String TAG = "IOT4GTrailTimeTipsPopup";

    /**
     * It must be an Activity because every show, update and dismiss call is run through
     * runOnUiThread. It is also used for inflation, dp conversion and string lookup.
     */
    private final Activity context;
    private final View baseView;
    private PopupWindow popupWindow;
    private TextView mRechargeTv, mStartDecTv;
    private TextView infoTv;
    private ImageButton closeBtn;
    private ImageView mStartDecIv;

    private View root;
    
    /**
     * Countdown state: count() stops advancing once currentCount reaches maxCount. hasTimeOut and
     * updateInfo compare the same two values.
     */
    private int maxCount;
    private int currentCount;
    /**
     * Starts true, so count() advances right after construction. pauseCount and dismissImmediately
     * clear it; resumeCount and the close button set it again.
     */
    private boolean shouldCount = true;
    
    /**
     * Set to yOffset on the first showTop and added to on each later showTop while the window is
     * showing. The window itself is moved to the latest yOffset, not to this sum.
     */
    private int currentYOffset;

    /**
     * Stays false until enableLog is called, so button clicks upload nothing by default.
     */
    private boolean shouldUploadLogger = false;
    private DeviceWrapper deviceWrapper;

    public IOT4GTrailTimeTipsPopupWindow(Activity context, View baseView) {
        this.context = context;
        this.baseView = baseView;
        initView();
    }
    
    private void initView() {
        initRootView();
        initPopupWindow();
    }
    
    private void initRootView() {
        // Inflated with no parent; the PopupWindow sizes it with WRAP_CONTENT in initPopupWindow.
        root = LayoutInflater.from(context).inflate(R.layout.iot_4g_trail_time_tips_popup_window, null);
        mRechargeTv = root.findViewById(R.id.iot_4g_trail_time_tips_recharge);
        mRechargeTv.setText(SrcStringManager.SRC_devicelist_recharge);
        infoTv = root.findViewById(R.id.iot_4g_trail_time_tips_info);
        infoTv.setText("");
        mStartDecTv = root.findViewById(R.id.iot_4g_trail_time_tips_dec_tv);
        mStartDecIv = root.findViewById(R.id.iot_4g_trail_time_tips_dec_iv);

        // Any default language whose code contains "zh" gets the image label and empty text. All
        // other languages get the text label with the image removed from layout.
        String language = Locale.getDefault().getLanguage();
        if (language.contains("zh")) {
            mStartDecIv.setVisibility(View.VISIBLE);
            mStartDecTv.setText("");
        } else {
            mStartDecIv.setVisibility(View.GONE);
            mStartDecTv.setText(SrcStringManager.SRC_preview_Trial);
        }

        closeBtn = root.findViewById(R.id.iot_4g_trail_time_tips_close);

        // Close logs click type 2 and sets shouldCount back to true, so a later count() keeps
        // advancing. It then dismisses the window.
        closeBtn.setOnClickListener(v-> {
            if (shouldUploadLogger) {
                uploadLog(2);
            }
            shouldCount = true;
            realDismiss();
        });
        // Recharge logs click type 1 and forwards to layoutClickListener; it does not dismiss the
        // window.
        mRechargeTv.setOnClickListener(v-> {
            if (shouldUploadLogger) {
                uploadLog(1);
            }
            if (layoutClickListener != null){
                layoutClickListener.onClick(v);
            }
        });
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Touches outside do not dismiss the window; only the close button or a dismiss call does.
        popupWindow.setOutsideTouchable(false);
    }

    public void setDeviceWrapper(DeviceWrapper deviceWrapper) {
        this.deviceWrapper = deviceWrapper;
    }

    /**
     * Empty text is ignored. Text is applied only while counting is on or after the count has
     * timed out, so text sent while paused mid-countdown is dropped. Posting through infoTv lets
     * callers run off the UI thread.
     */
    public void updateInfo(String newInfo) {
        if (context != null && infoTv != null && !TextUtils.isEmpty(newInfo)
                && (shouldCount || currentCount >= maxCount)) {
            infoTv.post(()-> infoTv.setText(newInfo));
        }
    }
    
    /**
     * Does nothing if already showing. The offset is 15dp in x and yOffset minus 30dp in y; with
     * density 2 and yOffset 100 that gives 30px and 40px. It returns true in every case.
     */
    public boolean show(int yOffset) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            context.runOnUiThread(()-> popupWindow.showAsDropDown(baseView, (int) DisplayUtil.dip2px(context, 15), yOffset + (int) -DisplayUtil.dip2px(context, 30), Gravity.START | Gravity.BOTTOM));
        }
        return true;
    }
    
    public int getCurrentYOffset() {
        return currentYOffset;
    }

    /**
     * 设置最大计数并在顶部显示
     * @param yOffset
     * @param maxCount
     */
    public void showWithCount(int yOffset, int maxCount) {
        // Only maxCount changes here; currentCount keeps its value, so use resetCountWithMax to
        // start a fresh countdown.
        this.maxCount = maxCount;
        showTop(yOffset);
    }

    /**
     * Zeroes the count and shows the full remaining value at once, e.g. maxCount 10 displays 10.
     */
    public void resetCountWithMax(int maxCount) {
        this.currentCount = 0;
        this.maxCount = maxCount;
        if (infoTv != null) {
            infoTv.post(()-> infoTv.setText(context.getString(SrcStringManager.SRC_preview_seconds_left_trial, this.maxCount+"")));
        }
    }

    public boolean hasTimeOut() {
        // With maxCount 0 this is true right away.
        return this.currentCount >= maxCount;
    }
    
    public void pauseCount() {
        this.shouldCount = false;
    }
    
    public void resumeCount() {
        this.shouldCount = true;
    }
    
    /**
     * 单位时间count加一
     * @return true 到达maxCount false 还在计时中
     */
    public boolean count() {
        if (!shouldCount) {
            //不计数，直接返回
            return false;
        }
        // Clamps a negative count back to zero before comparing.
        if (currentCount < 0) {
            currentCount = 0;
        }
        if (currentCount >= maxCount) {
            if (countListener != null){
                countListener.finish();//定时器走完回调
            }
            if (infoTv != null) {
                infoTv.post(()-> infoTv.setText(SrcStringManager.SRC_preview_trial_ended));
            }
            return true;
        }
        currentCount++;

        if (countListener != null){
            countListener.tick(maxCount, currentCount);
        }
        if (infoTv != null) {
            infoTv.post(()-> infoTv.setText(context.getString(SrcStringManager.SRC_preview_seconds_left_trial, (Math.max(1, (maxCount - currentCount)))+"")));
        }
        return false;
    }

    /**
     * When the window is already showing it is moved to x 15dp and y yOffset, keeping its size
     * (the -1 values). Otherwise it is shown at that absolute START|TOP position on the anchor's
     * window. It returns true in every case.
     */
    public boolean showTop(int yOffset) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                currentYOffset += yOffset;
                context.runOnUiThread(()-> popupWindow.update((int) DisplayUtil.dip2px(context, 15), yOffset, -1, -1));
            } else {
                currentYOffset = yOffset;
                context.runOnUiThread(()-> popupWindow.showAtLocation(baseView, Gravity.START | Gravity.TOP, (int) DisplayUtil.dip2px(context , 15), yOffset));
            }
        }
    return true;
    }

    public boolean dismissImmediately() {
        // Counting is paused first, so count() returns false until resumeCount is called.
        pauseCount();
        return realDismiss();
    }

    public boolean realDismiss() {
        // Dismissal is posted to the UI thread and the showing check runs there. The method
        // returns true before the window is actually gone.
        context.runOnUiThread(()-> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();

            }
        });
        return true;
    }

    public boolean isShow() {
        // Reflects state at call time; a show or dismiss already posted through runOnUiThread may
        // not have taken effect yet.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setLayoutClickListener(OnLayoutClickListener listener) {
        layoutClickListener = listener;
    }

    private OnLayoutClickListener layoutClickListener;
    
    public interface OnLayoutClickListener {
        void onClick(View view);
    }

    private OnCountListener countListener;
    
    public void setCountListener(OnCountListener countListener) {
        this.countListener = countListener;
    }

    public void removeCountListener() {
        this.countListener = null;
    }
    
    public interface OnCountListener {
        void tick(int total, int current);
        void finish();
    }

    public void enableLog() {
        shouldUploadLogger = true;
    }
    /**
     * A new logger is built for every click. Device fields are added only when a DeviceWrapper is
     * set; any exception while reading them is swallowed. Upload still runs with whatever fields
     * were set before the failure.
     */
    private void uploadLog(int clickType) {
        Free4GTrafficSuspLogger logger = new Free4GTrafficSuspLogger();
        logger.click(clickType);
        if (this.deviceWrapper != null){
            try {
                //记录各种信息
                ThirdDeviceInfo thirdDeviceInfo = null;
                if (this.deviceWrapper.getInfo() != null){
                    thirdDeviceInfo = this.deviceWrapper.getInfo().getThirdDeviceInfo();
                }
                List<Integer> capabilities = this.deviceWrapper.getInfo() != null ? this.deviceWrapper.getInfo().getCapabilities() : null;
                // The flag is true only when third-device info exists and its channel string
                // equals "2".
                logger.Ability(capabilities, thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
                logger.DeviceID(this.deviceWrapper.getUID());
                logger.ChannelCnt(this.deviceWrapper.getChannelCount());
                logger.Model(this.deviceWrapper.getModel());
                logger.DeviceType(this.deviceWrapper.getDeviceTypeName());
                // Multi-channel devices log net type 0. Single-channel devices log 2 if LTE is
                // supported and 1 otherwise.
                if (deviceWrapper.getChannelCount() > 1){
                    logger.DeviceNetType(0);
                }else {
                    logger.DeviceNetType(this.deviceWrapper.getLTE().isSupport()? 2 : 1);
                }
                logger.PackageType(this.deviceWrapper.getLTE().getOnTrailPackName());//流量套餐名称
            } catch (Exception e) {
            }
        }
        logger.upload();
    }
}
