/*
 * Declares the MVP contract for event and record playback. The Presenter, built on
 * IBaseDisplayPresenter, searches records by day and range, plays, seeks, pauses and replays them
 * at a chosen speed, and checks TF card, cloud and trial state. IView, built on IPlayView, shows
 * search results, record schedules and one layout per storage state. The class also fixes shared
 * Bundle keys and int message codes.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EventControlContact {
    /**
     * Each Bundle key string must stay unique, since two values put under the same key in one
     * Bundle leave only the last.
     */
    public static final String BUNDLE_DATE_CHANGED = "event_date_changed";
    public static final String BUNDLE_DATE_CHANGED_WITH_PLAY = "event_date_changed_with_play";
    public static final String BUNDLE_EVENT_TYPE = "event_type";
    public static final String BUNDLE_EVENT_TYPE_HIDE_CLOUD = "event_type_hide_cloud";
    public static final String BUNDLE_EVENT_TIME = "event_time";
    public static final String BUNDLE_EVENT_SCALE = "event_scale";
    public static final String BUNDLE_EVENT_HAS_DATA = "event_has_data";
    public static final String BUNDLE_EVENT_STOP = "event_event_stop";
    public static final String BUNDLE_EVENT_NOT_BUY_CLOUD = "event_not_buy_cloud";
    public static final String BUNDLE_SELECTED_INDEX = "event_selected_index";

    public static final String CLOUD_EXPIRE_3_DAY_AFTER = "cloud_expire_3_day_after";
    public static final String CLOUD_EXPIRE_1_DAY_AFTER = "cloud_expire_1_day_after";

    /**
     * The message codes are 0x16, 0x21, 0x2c, 0x37, 0x42, 0x4d, 0x58 and 0x63, that is 22, 33, 44
     * and so on up to 99 in steps of 11. All eight differ, and a new code must not reuse any of
     * them.
     */
    public static final int MSG_OF_DATE_CHANGED = 0x16;
    public static final int MSG_OF_DATE_START_PLAY = 0x21;
    public static final int MSG_OF_HIDE_TIMEBAR_MOVE_TIME = 0x2c;

    /**
     * EVENT_COMMON is 1 and EVENT_CLOUD is 2, so a zero int matches neither type.
     */
    public static final int EVENT_COMMON = 1;
    public static final int EVENT_CLOUD = 2;

    public static final int MSG_AUTO_PLAY_NEXT = 0x37;
    public static final int MSG_SHOW_BUY_CLOUD_TIPS = 0x42;
    public static final int MSG_HANDLE_ON_TRIAL_TIPS = 0x4d;
    public static final int MSG_HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST = 0x58;
    public static final int MSG_HANDLE_SHOW_SIGNAL_WEAK = 0x63;


    public interface Presenter extends IBaseDisplayPresenter<IView> {
        void onPause();
        void onResume();

        boolean is4GSpeedLimited();

        void setSearchCacheTime(int cacheTime);

        EventProperty findEvent(int time);

        List<EventProperty> findEvents(int startTime, int endTime);

        void searchSameDayRecord(long selectDate);

        void preSearchSameDayRecord(long time);

        void loadRecordSchedule();

        /**
         * This overload of searchSameDayRecord(long) adds needJump; both forms take the date as a
         * long.
         */
        void searchSameDayRecord(long date, boolean needJump);

        void checkAlarmEnable();

        void searchOnExistSession(boolean enable, long currentSystemTime);

        /**
         * 是否支持倍数播放
         */
        boolean isSupportFastMode();

        /**
         * 改变倍速播放模式
         */
        void changeReplayMode(int replayMode, int retryTime);

        /**
         * 获取当前回放模式
         *
         */
        int getCurrentReplayMode();

        void rememberLastBackToTime(int playTime);

        /**
         * 是否启用录像事件消息声音
         */
        void saveEnableEventSound(boolean enable);

        boolean isEnableEventSound();

        Bundle getCloudStoreBundle();

        Bundle getCloudIntroductionBundle();

        boolean seekToTime(int playTime);

        boolean startPlay(int startTime);

        boolean startPlay(int startTime, boolean force);

        /**
         * The default ignores isInterrupt and calls stopPlay(), so the flag only takes effect in a
         * presenter that overrides this overload.
         */
        default boolean stopPlay(boolean isInterrupt) {
            return stopPlay();
        }

        boolean stopPlay();

        boolean pausePlay();

        boolean reconnectAndPlay(int replayValue);

        boolean playNext();

        boolean isNvrDevice();

        void gotoTfCardSetting();

        List<EventProperty> getRecords(String... records);

        boolean isThirdDevice(String deviceId);

        DeviceWrapper getDeviceWrapper();

        boolean isUsingOtherCard();

        @Override
        boolean isOnToday(long time);

        void recordPlotLog(int time, boolean optional);

        /**
         * 是否已经超过试用时长
         * @return true:超过，false: 没超过
         */
        boolean maybeOnTrialTimeCountTimeOut();

        /**
         * SOURCE retention keeps this annotation out of class files, so nothing can read it at
         * runtime, and it declares no members.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface THIRD_CHANNEL {}

        boolean forceFormatTFCard();

        void cancelForceFormatTFCard();
    }

    public interface IView extends IPlayView {
        void showLoading();

        void restart();

        void showSearchResult(boolean isCacheData, List<EventProperty> eventList, int startTime);

        void showRecordSchedule(List<EventProperty> searchResultList, int startTime);

        void showNoRecord();

        void showNoTFCard();

        void showNoTFCardWithCloud();

        void showNoTFCardWithBuyCloud();

        /**
         * This empty default, like the other IView defaults below, means a view opts in only by
         * overriding it.
         */
        default void reconnectedAutoPlay(){}
        /**
         * 显示云存储套餐已经关闭
         */
        void showCloudDisabledAndOpen();

        void showTFCardError();

        void showUsingOtherCardError();

        void showCloudDisabledWithShare();

        /**
         * 显示没有云存储 （且可以购买）
         */
        void showNoCloudAndBuy();

        /**
         * 显示云存储有套餐且可以转绑
         */
        void showCloudCanMigration();

        /**
         * 显示云存储正常使用
         */
        void showNormalCloudLayout();

        /**
         * 显示TF卡可正常使用
         */
        void showNormalTFCardLayout();

        void hideErrorPrompt();

        void onSeekSuccess(int currentTime);

        void onSearchStart(int cacheTime);

        void showPlayCompleted(boolean isShow);

        /**
         * The default ignores both flags and always calls showPlayCompleted(true), so a view that
         * must treat the expired case differently has to override it.
         */
        default void showExpirePlayCompleted(boolean hasExpire,boolean hasCompleted){
            showPlayCompleted(true);
        }

        void showPlayTime(long time);

        void requestSDWritePermissions();

        void handleHideLastPlayBack();

        void showBatteryInfo(String netString, int batteryStatus, boolean formatDownShow);

        void showBatteryReconnectTips();

        void showTFCardForceFormatTips(boolean isCloudEventType, boolean isForceFormatTFCard, boolean isUsingOtherCard);

        default void showCloudExpiring(String expireTime) {

        }

        default void showCloudAboveDayCycle() {

        }

        default void sendReplayState(int iotReplayState){}

        default void showCloudUpgradeTips() {
        }

        default void showEnableMotionDialog(String devId, int channel) {}

        /**
         * The default is empty and does not forward to showPlayTime(long), so a view that only
         * overrides the one-argument form shows nothing for calls that also pass timeBlockId.
         */
        default void showPlayTime(long time, int timeBlockId) {

        }
    }
}
