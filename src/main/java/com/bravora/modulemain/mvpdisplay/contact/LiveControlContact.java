/*
 * Contract for a live-playback control screen. IView extends IPlayView with PTZ layouts, alarm,
 * call and battery feedback. Presenter extends IBaseDisplayPresenter<IView> with talk, call,
 * stream, alarm and navigation actions. Many IView methods are empty defaults, so an
 * implementation overrides only the callbacks it needs. The call-status keys and codes carry the
 * same values as those in OneKeyCallControlContact, with one extra failure code.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

public class LiveControlContact {

    public static final String BUNDLE_DIGITAL_ZOOM = "digital_zoom";
    public static final String BUNDLE_DIGITAL_ZOOM_GUILD = "digital_zoom_guild";

    public static final String BUNDLE_ALARM_ACTION = "alarm_action";
    public static final String BUNDLE_ALARM_LIGHT_ACTION = "alarm_light_action";
    public static final String BUNDLE_CALL_ACTION = "call_action";
    public static final String BUNDLE_CALL_STATUS = "call_status";
    public static final String BUNDLE_CALL_FAIL_STATUS = "calling_fail_status";
    public static final String BUNDLE_CALL_VOICE_TYPE = "call_voice_type";
    public static final String BUNDLE_CALL_CHANGE_VOICE_MENU_OPEN = "change_voice_menu_open";

    /**
     * Both message ids are public int constants, 355 and 35; any code that dispatches on them
     * relies on the two staying distinct.
     */
    public static final int MSG_OF_START_PTZ_MOVE = 355;//ptz移动转圈命令
    public static final int MSG_OF_STOP_PTZ = 35;//ptz停止命令
    public static final String BUNDLE_ALARM_DURATION = "alarm_duration";
    public static final String BUNDLE_CALLING_STATUS = "calling_status";
    /**
     * Status codes run from -1 for no call to 3 for failure. Because 0 means calling, a status
     * read with an int default of 0 from a missing entry looks like an active call rather than
     * none.
     */
    public static final int CALL_STATUS_NONE = -1;//电微呼叫默认状态
    public static final int CALL_STATUS_CALLING = 0;//电微呼叫正在话动
    public static final int CALL_STATUS_CALLED = 1;//电微呼叫收到被叫
    public static final int CALL_STATUS_COMMUNICATION = 2;//电微呼叫通话中的状态
    public static final int CALL_STATUS_FAIL = 3;//电微呼叫通话失败的状态

    /**
     * Voice types start at 0 for the unaltered voice, so a missing value read with a 0 default
     * selects the original voice. Presenter.changeVoice takes an int voice type.
     */
    public static final int CALL_VOICE_TYPE_ORIGINAL = 0;//语音原声类型
    public static final int CALL_VOICE_TYPE_UNCLE = 1;//语音大叔类型
    public static final int CALL_VOICE_TYPE_JOKER = 2;//语音小丑类型



    /**
     * The default methods here do nothing, so an implementation that does not override one simply
     * ignores that event instead of failing to compile.
     */
    public interface IView extends IPlayView {

        default void onDeviceHangUp() {}

        boolean ptzMoreLayoutIsShowing();

        void hlsLiveStreamStartPlay();

        void hlsLiveStreamStopPlay();

        void handleBatteryLowPower();
        default void reconnectedAutoPlay() {}

        void showAllPTZLayout();

        void showHalfPTZLayout();

        void showHidePtzMoreLayout(boolean isPTZIconMenuOperateChecked);

        void updatePtzGesture(boolean enable);

        void showStreamState(int state);

        void showPanelState(boolean isShow);

        void remindDevPwdEmpty(DeviceWrapper deviceWrapper, boolean isDoorbell);

        void showAlarmDialog();

        default void showRedBlueLightCountdown() {}

        default void showCountdown(){};

        void showBatteryReconnectTips();

        default void showRemindBuyCloud(DeviceWrapper deviceWrapper){};

        default void cancelAlarmStateShowRedBlueLight() {}

        default void cancelAlarmStateShow() {}

        default void showEventPreSearch(boolean isEnable){};

        /**
         * Same signature as the one-key call view's showCallResult: a success flag plus whether
         * the call was a reconnect.
         */
        void showCallResult(boolean success, boolean isReconnect);

        void showHangupResult(boolean releaseSuccess);
    }

    public interface Presenter extends IBaseDisplayPresenter<IView> {

        void goSetting();

        void goNightMode();

        void gotoAlarmMessage();

        /**
         * talk takes a long-click flag, and releaseTalk is its separate counterpart for ending the
         * talk.
         */
        void talk(boolean isLongClick);

        void releaseTalk();

        int getStreamType();

        boolean changeStream(int stream);

        void changeVoice(int voiceType);

        void updateVisualSplicingDisplay();

        /**
         * Takes three int arrays for view visibilities and next/previous tab visibilities; the
         * contract sets no length for them.
         */
        void changeScreenVisibility(int[] iViewVisibilities, int[] ivNextTabVisibility, int[] ivPreTabVisibility);

        void onResume();

        void onPause();

        boolean isSupportPTZStepCtrl();

        /**
         * The default setter discards its argument and the default getter always returns false. An
         * implementation must override both for the value to persist, and overriding only one
         * leaves them inconsistent.
         */
        default void setNeed2DisableSound(boolean isNeed2Sound){};
        default boolean isNeed2DisableSound(){return false;};
        void disablePreviewAlarmTips();
        void reconnectAndPlay();

        void checkBinocularDoorbellStatus();

        void registerTalkingCallback(TalkingCallback callback,boolean isHardAudioDecode);

        boolean maybeOnTrialTimeCountTimeOut();

        boolean isEnableLiveSound();

        void redBlueLightAlarm();

        void cancelRedBlueLightAlarm();

        boolean isPlayHlsLiveStream();

        void alarm();

        void cancelAlarm();

        void binocularMessage(LocalAudioAnswerInfo audioInfo);

        /**
         * By default this returns null, so a caller that uses the result without an override
         * receives no Bundle and must handle null.
         */
        default Bundle configBuyCloudParams(){
            return null;
        };

        void gotoAlbum();

        void saveShouShowPTZ(boolean enable);
        void tryEventPreSearch();

        void handleShare(boolean isHalfVisibility);

        /**
         * startPlay returns a boolean result, while stopPlay returns nothing.
         */
        boolean startPlay();

        void stopPlay();

        boolean isBatteryDev();

        void call();

        void hangup();
    }

}
