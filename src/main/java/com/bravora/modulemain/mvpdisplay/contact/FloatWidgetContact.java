/*
 * Defines the contract between a video playback overlay's view and its presenter. It holds string
 * keys and integer codes shared by both sides, an IView that the presenter drives to show play
 * controls, prompts, cruise, battery, LTE, talk and record state, and a Presenter bound to that
 * IView through IBasePresenter<IView>. The Presenter receives its settings as an android Bundle
 * via setArguments. Every key here is a plain string constant, so each writer and reader of an
 * entry must use the exact same value.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

public class FloatWidgetContact {

    /**
     * A public static final String is a compile-time constant, so code compiled against it inlines
     * the literal "float"; changing it means rebuilding every class that uses it.
     */
    public static final String BRIDGE_TAG = "float";

    //播放控制相关

    /**
     * 播放按钮显示与否
     */
    public static final String BUNDLE_SHOW_PLAY_BTN = "play_btn";

    /**
     * 播放加载提示显示与否
     */
    public static final String BUNDLE_SHOW_PLAY_PROMPT = "play_prompt";

    /**
     * 播放重连点击
     */
    public static final String BUNDLE_RECONNECT_OPERATION = "play_prompt_conn";

    /**
     * 播放功能
     */
    public static final String BUNDLE_PLAY_ACTION = "play_action";

    /**
     * This key shares the "play_" prefix with "play_action" but is a separate key, so a value
     * stored under one is never seen by a reader of the other.
     */
    public static final String BUNDLE_PLAY_STATE = "play_state";

    /**
     * 回放快进
     */
    public static final String BUNDLE_PLAY_FAST = "play_fast";

    /**
     * 回到直播模式
     */
    public static final String BUNDLE_PLAY_BACK_TO_TIME = "play_back_to_time";
    /**
     * Hiding the back-to-live control uses its own key, "play_back_to_time_hide", rather than a
     * flag inside the "play_back_to_time" entry, so showing and hiding travel as two separate
     * entries.
     */
    public static final String BUNDLE_PLAY_BACK_TO_TIME_HIDE = "play_back_to_time_hide";
    public static final String BUNDLE_DEVICE_CHANNEL_SIGNAL = "device_channel_signal";

    /**
     * 播放出错提示显示与否
     */
    public static final String BUNDLE_SHOW_PLAY_ERROR = "play_error";

    /**
     * 播放错误点击
     */
    public static final String BUNDLE_SHOW_PLAY_ERROR_BTN = "play_error_btn";

    /**
     * 播放错误显示详情
     */
    public static final String BUNDLE_SHOW_PLAY_ERROR_NEED_CONNECT = "play_need_connect";

    /**
     * 播放加载图片显示与否
     */
    public static final String BUNDLE_SHOW_PLAY_PROMPT_IV = "play_prompt_iv";

    /**
     * 播放加载点击
     */
    public static final String BUNDLE_SHOW_PLAY_PROMPT_BTN = "play_prompt_btn";

    /**
     * 是否显示通道选择或者子设备选择
     */
    public static final String BUNDLE_SHOW_CHANNEL_SWITCH = "play_channel_switch";


    /**
     * 显示录像时间与否
     */
    public static final String BUNDLE_SHOW_RECORD_TOTAL_TIME = "record_total_time";

    /**
     * 移动侦测的录像状态显示与否
     */
    public static final String BUNDLE_SHOW_TIMEBAR_MOVE_TIME = "timebar_move_time";

    /**
     * 显示隐藏移动侦测录像提示
     */
    public static final String BUNDLE_SHOW_RULEVIEW_VALUE = "ruleview_value";
    /**
     * Differs from "ruleview_value" only by the "complete_" infix; confusing the two reads a
     * different entry and does not raise an error.
     */
    public static final String BUNDLE_COMPLETE_RULEVIEW_VALUE = "ruleview_complete_value";
    /**
     * 拖动复位
     */
    public static final String BUNDLE_FORCE_STOP_RULEVIEW = "ruleview_force_stop";

    /**
     * 是否隐藏无线摄像头弹窗
     */
    public static final String BUNDLE_SHOW_BATTERY_POWER_LOW_PROMPT = "bundle_show_battery_power_low_prompt";
    /**
     * The NVR touch variant of the low-battery prompt has a key separate from the show key above,
     * so the two can be set independently.
     */
    public static final String BUNDLE_TOUCH_NVR_BATTERY_POWER_LOW_PROMPT = "bundle_touch_nvr_battery_power_low_prompt";

    /**
     * 显示TFCard或者无外存提示类型
     */
    public static final String BUNDLE_SHOW_TFCARD_OR_ClOUD_ERROR_TYPE = "bundle_show_tfcard_or_cloud_error_type";

    /**
     * 显示TFCard或者无外存点击区
     */
    public static final String BUNDLE_SHOW_TFCARD_OR_ClOUD_ERROR_CLICK = "bundle_show_tfcard_or_cloud_error_click";

    /**
     * 遥控模式显示
     */
    public static final String BUNDLE_CRUISE_SHOW = "cruise_show";
    /**
     * "cruise_show2" is a distinct key from "cruise_show"; each one must be written and read on
     * its own.
     */
    public static final String BUNDLE_CRUISE_SHOW2 = "cruise_show2";
    public static final String BUNDLE_CRUISE_OPERATION = "cruise_opt";
    /**
     * The status-change key and the status key differ only by the "_change" suffix, so each is
     * stored as its own entry.
     */
    public static final String BUNDLE_CRUISE_STATUS_CHANGE = "cruise_status_change";
    public static final String BUNDLE_CRUISE_STATUS = "cruise_status";

    /**
     * Battery value, status and charging state use three separate keys. For comparison,
     * IView.showBatteryInfo takes a String level, an int visibility and a boolean charging flag in
     * a single call.
     */
    public static final String BUNDLE_BATTERY_VALUE = "bat_val";
    public static final String BUNDLE_BATTERY_STATUS = "bat_status";
    public static final String BUNDLE_BATTERY_CHARGING = "bat_charging";

    public static final String BUNDLE_LTE_FLOW = "lte_flow";

    public static final String BUNDLE_PREVIEW_AFFECT_INFORMA_SECURITY = "preview_video_played_onwatched_affect_informa_security";

    public static final String BUNDLE_SHOW_RELAY_AND_PLAY_NEXT_PROMPT = "bundle_show_relay_and_play_next_prompt";

    public static final String BUNDLE_PLAY_MSG_REPLAY = "bundle_play_msg_replay";

    public static final String BUNDLE_PLAY_MSG_NEXT = "bundle_play_msg_next";

    public static final String BUNDLE_REPLAY_ACTION = "bundle_replay_action";

    public static final String BUNDLE_EVENT_NOT_ON_TODAY = "event_not_on_today";

    public static final String BUNDLE_EVENT_CHANGE_CURTAIN = "event_change_curtain";

    /**
     * Unlike its neighbours, this key carries a LIVE_DATA_BUS prefix instead of BUNDLE_, but it is
     * still just a string constant with no behaviour of its own.
     */
    public static final String LIVE_DATA_BUS_KEY_TRANSFER_CLOUD = "live_data_bus_key_transfer_cloud";

    /**
     * There are four cloud prompt keys: upgrade, buy, buy button and buy ad. The three buy keys
     * share the "bundle_show_cloud_buy_prompt" prefix, and each has its own suffix.
     */
    public static final String BUNDLE_SHOW_CLOUD_UPGRADE_PROMPT = "bundle_show_cloud_upgrade_prompt";
    public static final String BUNDLE_SHOW_CLOUD_BUY_PROMPT = "bundle_show_cloud_buy_prompt";
    public static final String BUNDLE_SHOW_CLOUD_BUY_PROMPT_BTN = "bundle_show_cloud_buy_prompt_btn";
    public static final String BUNDLE_SHOW_CLOUD_BUY_PROMPT_AD = "bundle_show_cloud_buy_prompt_ad";
    public static final String BUNDLE_ENABLE_ACTION = "enable_action";
    public static final String BUNDLE_TOUCH_NVR_CHANNEL = "touch_nvr_channel";
    public static final String BUNDLE_ENABLE_4G_USE_TOO_FAST_TIPS = "enable_4G_use_too_fast_tips";
    public static final String BUNDLE_ADD_CUSTOM_AUDIO = "add_custom_audio";

    public static final String BUNDLE_FLOAT_DISPLAY_ACTION = "float_display_action";
    public static final String BUNDLE_FLOAT_DISPLAY_VISIBILITY = "float_display_visibility";

    /**
     * These integer prompt codes run from 1 to 5 and are all distinct. Zero is not among them, so
     * if an entry holding one of them is read with Bundle's int default of 0, a missing entry
     * matches none of these cases.
     */
    public static final int TYPE_TFCARD_EXCEPTION = 1;
    public static final int TYPE_CLOUD_MIGRATION = 2;
    public static final int TYPE_CLOUD_BUY = 3;
    public static final int TYPE_CLOUD_OPEN = 4;
    public static final int TYPE_USING_OTHER_CARD_EXCEPTION = 5;

    /**
     * The IoT trial keys all start with "iot_on_trail". Several differ only by a short suffix, for
     * example "iot_on_trail_show_tips" and "iot_on_trail_show_tips_config", so copying a key by
     * hand must keep the full suffix.
     */
    public static final String BUNDLE_IOT_ON_TRAIL_TIPS_LOCATION_CHANGE = "iot_on_trail_tips_location_change";
    public static final String BUNDLE_IOT_ON_TRAIL_COUNT_TIMEOUT = "iot_on_trail_count_timeout";
    public static final String BUNDLE_IOT_ON_TRAIL_SHOW_TIPS = "iot_on_trail_show_tips";
    public static final String BUNDLE_IOT_ON_TRAIL_SHOW_TIPS_CONFIG = "iot_on_trail_show_tips_config";
    public static final String BUNDLE_IOT_ON_TRAIL_GO_RECHARGE = "iot_on_trail_recharge";
    public static final String BUNDLE_IOT_ON_TRAIL_DISMISS= "iot_on_trail_dismiss_tips";
    /**
     * The stored string ends in upper-case "TYPE". Bundle keys are case-sensitive, so a hand-typed
     * "iot_on_trail_show_tips_type" would address a different entry.
     */
    public static final String BUNDLE_IOT_ON_TRAIL_SHOW_TIPS_TYPE = "iot_on_trail_show_tips_TYPE";
    public static final String BUNDLE_IOT_ON_TRAIL_COUNT= "iot_on_trail_count";
    public static final String BUNDLE_IOT_ON_TRAIL_COUNT_PLAY = "iot_on_trail_count_play";
    public static final String BUNDLE_IOT_ON_TRAIL_RESET = "iot_on_trail_reset";
    /**
     * Preview is 1 and playback is 2. As with the storage codes, 0 is neither.
     * IView.updateOnTrialTips takes a plain int argument.
     */
    public static final int ON_TRIAL_TIPS_TYPE_PREVIEW = 1;
    public static final int ON_TRIAL_TIPS_TYPE_PLAYBACK = 2;

    /**
     * Calls the presenter makes to change what the overlay shows. Showing and hiding are separate
     * methods for the play button, record status and talk status, and isPlayButtonShowing lets a
     * caller read the play-button state back.
     */
    public interface IView extends IBaseView {
        /**
         * 显示评论弹窗
         */
        void showPage(int payType, int everyPayTime);

        void updateOnTrialTips(int intExtra);

        void hideTalkStatus();

        void hidePlayButton();

        void showPlayButton();

        /**
         * The one view method that hands a widget out to the presenter instead of taking data in;
         * it returns the view's GLSurfaceViewOrg.
         */
        GLSurfaceViewOrg getGLSurfaceView();

        void showLTEDataTraffic(float flow);

        /**
         * Takes a channel index and a String result for the last playback-to action, so the view
         * receives both in one call.
         */
        void handleLastPlayBackTo(int channelIndex, String operationResult);

        boolean isPlayButtonShowing();

        void showTransferCloudTips();

        void showMobileDataTips(boolean isShow);

        void showCruise(boolean isSupportPtz);

        void hideRecordStatus();

        /**
         * Takes an int state and an int time together, so one call updates both parts of the talk
         * display.
         */
        void showTalkStatus(int state, int time);
        void showStreamSpeed(String speed);

        void switchCruise(boolean isOpen);

        void showBatteryInfo(String level, int visibility, boolean isCharge);

        void showRecordStatus(int currentTime);

        void showWeekNetworkUI(boolean show);

        /**
         * Takes a visibility flag and an int signal, so even a call that hides the display passes
         * a signal value.
         */
        void showSignalNUmber(boolean isShow, int signal);
        void showSteamDisconnectStatus();
        /**
         * @param changed true发生改变，false未改变
         */
        void changeControlCurtain(boolean changed);


    }

    /**
     * Presenter for this file's IView. Query methods such as isPlaying, checkRecording and
     * shouldShowPage return state for the view to act on, while goSetting and
     * gotoCloudMigrateIfCan trigger actions.
     */
    public interface Presenter extends IBasePresenter<IView> {
        void signalNumber();

        void setArguments(Bundle data);

        boolean checkRecording();

        boolean isSupportPtzCruise();

        boolean shouldShowPage();

        boolean isPlaying();

        /**
         * Returns an int, not a boolean, for the IoT trial play-once setting.
         */
        int getIOTOnTrialPlayOnce();

        void gotoCloudMigrateIfCan();

        void goSetting();

        void closeCloudMigrateTips();

        /**
         * Takes a goSetting flag and returns a boolean, combining a check with an optional move to
         * settings in one call.
         */
        boolean checkAndManagementLte(boolean goSetting);

        boolean enhanceMigrationTips();

        String getDeviceUid();

        DeviceWrapper getDeviceWrapper();

     /**
      * Paired with selectChannel below: one reads the selected channel as an int, and the other
      * sets it by channel index.
      */
     int getSelectChannel();
        //通道选择
        void selectChannel(int channelIndex);

        boolean cruiseStateEnable();

        //是否为分组设备
        boolean isGroupDevice();

        boolean hasSettingPermission();

        boolean isShareDevice();
    }
}
