/*
 * Declares the two sides of a push-alert live screen. The Presenter drives playback, stream
 * changes, recording, capture, two-way talk, calling, hangup, siren alarm and IOT trial checks.
 * The IView lends its render surfaces and receives the outcomes. Bundle key strings and
 * call-status codes are public constants, so both sides can refer to the same values. Actions such
 * as call, hangup and capture return void, so in these types their outcomes can reach the view
 * only through IView callbacks such as showCallResult, showHangupResult and showCaptureResult.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

/**
 * 推送报警消息控制契约类
 */
public class PushAlertMessageControlContact {

    //查看是否消耗流量提示，显示两分钟
    public static final int HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST = 0x1001;

    /**
     * These are two distinct key strings. A value stored under one is not found under the other,
     * so the writer and the reader must use the same constant.
     */
    public static final String BUNDLE_CALLING_STATUS = "calling_status";
    public static final String BUNDLE_CALL_STATUS = "call_status";

    /**
     * NONE is -1, which puts it outside the 0 to 2 range of the other states. A test such as
     * status >= CALL_STATUS_CALLING therefore separates every active state (0, 1 or 2) from none
     * (-1).
     */
    public static final int CALL_STATUS_NONE = -1;
    public static final int CALL_STATUS_CALLING = 0;
    public static final int CALL_STATUS_CALLED = 1;
    /**
     * COMMUNICATION is the highest code, 2. A new state needs a value not already used here so
     * that the codes stay distinct.
     */
    public static final int CALL_STATUS_COMMUNICATION = 2;

    /**
     * IBasePresenter's type parameter binds this Presenter to this file's IView. Query methods
     * such as isRecording, isPlayFloat and isSupportTwoWayTalk return a boolean the view can read
     * directly, while the actions return nothing.
     */
    public static interface Presenter extends IBasePresenter<IView> {
        /**
         * 是否支持双向通话
         */
        boolean isSupportTwoWayTalk();
        /**
         * 获取码流
         * @return 码流
         */
        int getStreamType();
        /**
         * 切换码流
         * @param channel 码流
         */
        boolean changeStream(int channel);
        /**
         * 开始播放
         * @return 是否播放成功
         */
        boolean startPlay();
        /**
         * 重连并播放
         */
        void reconnectAndPlay();
        /**
         * 停止播放
         */
        void stopPlay();
        /**
         * 开始录像
         */
        void startRecord();
        /**
         * 停止录像
         */
        void stopRecord(final boolean close);
        /**
         * @return 是否正在录像
         */
        boolean isRecording();
        /**
        * 是否是4g双目通道
        * @return 布尔值
        */
        boolean isChannelSplicing();
        /**
         * 判断是否是IOT试用套餐
         * @return 布尔值
         */
        boolean isIOTOnTrialPackage(boolean iotBinocular);
        /**
         * 设置是否处于播放画面上
         * @param onWindow 布尔值
         */
        void playOnWindow(boolean onWindow);
        /**
         * 重新注册双向通话回调
         * @param listener 回调
         */
        void registerTalkingCallback(TalkingCallback listener, boolean byMonitor);
        /**
         * 开始双向通话
         * @param autoSelect 布尔值
         */
        void talk(boolean autoSelect);
        /**
         * 取消推送报警
         */
        void cancelAlarm();
        /**
         * 释放语音
         */
        void releaseTalk();

        /**
         * 设置是否开启声音
         *
         * @param enable
         */
        void enableSound(boolean enable);

        /**
         * 发送报警命令
         */
        void alarm();

        /**
         * 是否悬浮播放
         */
        boolean isPlayFloat();

        /**
         * 判断是否显示使用流量toast提示
         * @return true【显示】，false【不显示】
         */
        boolean shouldShowUseTraffic2MinToast();

        /**
         * 是否无需播放
         */
        boolean noNeedPlay(boolean showDialogIfPayService);
        /**
         * 挂断
         */
        void hangup();
        /**
         * 暂停
         */
        void onPause();
        /**
         * 恢复
         */
        void onResume();

        /**
         * 截图
         */
        void capture();
        /**
         * 呼叫
         */
        void call();
        /**
         * 检查IOT试用信息
         */
        void checkIOTOnTrialInfo();
        /**
         * 获取试用套餐下可使用的时长
         * @return 可使用时长
         */
        int getIOTOnTrialCanUseTime();
        /**
         * 获取可使用的总播报次数
         * @return 次数
         */
        int getIOTOnTrialPlayOnce();
        /**
         * 设置参数
         *
         * @param bundle
         */
        void setArguments(Bundle bundle);
        /**
         * 不再提示预览报警
         */
        void disablePreviewAlarmTips();

        /**
         * 检查流量使用情况
         */
        void checkIotTraffic(final CommandResultListener listener);
    }

    /**
     * Most methods are callbacks from the presenter. A few, namely getChannel, isSurfaceCreated
     * and the surface getters, let the view be queried for its state.
     */
    public static interface IView extends IBaseView {
        /**
         * This has the same GLRenderHelper parameter as the next method, so an implementation
         * handles each helper in its own method.
         */
        void onGLRenderHelperInit(GLRenderHelper glHelper);
        void onGLRenderHelperInit1(GLRenderHelper glHelper);
        void onRenderInit(RenderPipe renderPipe);
        void show4FirstFrame(int width, int height);
        int getChannel();
        void changeStream(int streamType);
        boolean isSurfaceCreated();
        GLSurfaceViewOrg getGLSurfaceView();
        /**
         * The default returns null, and so does getGLTextureView1 below. A caller must therefore
         * check for null whenever the view does not override these methods.
         */
        default GLTextureView getGLTextureView(){
            return null;
        }
        default GLTextureView getGLTextureView1(){
            return null;
        }
        /**
         * Unlike the two default getters above, this getter is abstract, so every view must supply
         * a value.
         */
        GLTextureView getFloatSurfaceView();
        /**
         * The stream type comes with the error code, so the view knows which stream failed.
         */
        void showPlayError(int error, int streamType);
        void reconnectedAutoPlay();
        void connectStatusChange();
        void showHangupResult(boolean success);
        /**
         * One callback covers both outcomes. The isCall flag tells the view which operation the
         * success flag refers to.
         */
        void showCallResult(boolean success ,boolean isCall);
        /**
         * isVideo lets this single callback report either kind of capture, with filePath naming
         * the saved file.
         */
        void showCaptureResult(boolean success, String filePath, boolean isVideo);
        void showRecordingResult(boolean success, long time);
        void updateTwoWayTalk();
        /**
         * showRecordStatus takes a channel while hideRecordStatus takes none, so hiding is not
         * done per channel.
         */
        void showRecordStatus(int channel);
        void hideRecordStatus();
        void showAlarmDialog();
        void onDeviceHangUp();
        /**
         * Both defaults have empty bodies, so a view that does not override them ignores countdown
         * and cancel-state updates.
         */
        default void showCountdown(){};
        default void cancelAlarmStateShow(){};

        /**
         * 显示IOT试用提示
         * @param deviceWrapper 设备
         * @param tips 信息
         */
        void showIOTOnTrialTipsFromLive(DeviceWrapper deviceWrapper, String tips);

        /**
         * 隐藏试用状态
         * @param deviceWrapper 设备
         * @param channel 通道
         */
        void hideIOTOnTrialTipsFromLive(DeviceWrapper deviceWrapper, int channel, boolean onlyTry);
        /**
         * 更新剩余时长
         */
        void updateOnTrialTipsFromLive(int remainingTime);

        /**
         * 显示码流断开状态
         */
        void showSteamDisconnectStatus();
    }
}
