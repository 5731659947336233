/*
 * Declares the MVP contract for a screen that lists alert messages and plays back footage for
 * them. The Presenter is typed through IBasePresenter to this contract's IView. It holds the
 * device, channel, trial, download and cloud-tip logic. IView only renders what the presenter
 * hands it. Both sides are interfaces, and getGLTextureView is the only method with a body, so
 * every other method on each side must be implemented with exactly these signatures.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

import java.util.List;

public class AlertMessageDisplayConfigContact {

    /**
     * Bound to IView through the generic IBasePresenter, so an implementation attaches to a view
     * of exactly this contract's type.
     */
    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle args);

        void requestAlertMessageList(boolean isShowLoading, String uuid, int channel, int startTime, int stopTime, String[] types, List<Integer> channels);

        void analyseMsgInfo(List<AlertMessageInfo> list);

        void readMessage(AlertMessageInfo alertMessageInfo);

        DeviceWrapper getSelectDevice();

        void selectChannel(int channel);

        void selectChannelList(List<Integer> selectChannelList);

        void onDeviceChange(int pos);

        void checkIOTOnTrialInfo();

        int getIOTOnTrialCanUseTime();

        int getIOTOnTrialPlayOnce();

        boolean isIOTOnTrialPackage(boolean isPackage);

        int getCloudRecordMaxDuration();

        int getTFCardRecordMaxDuration();

        Bundle handleIOTRecharge();

        void goCallSetting();

        void stopDownloadRecord();

        void downloadRecord(int total);

        void gotoTfCardSetting();

        void checkShouldShowCloudDayTips(boolean resetPos);

        void markCloudDayTipsClose(int type);

        boolean checkTodayShouldShowBuyCloudTips(int total);

        void goCloudStore(String deviceId);

        boolean isPayService();

        void handleNoMessage();

        void goSetting(boolean showChannelConfig);

        int getTimezone();

        void loadPicture(String url, int position);

        void gotoCompleteVideo(int from, boolean isIntercept, int channel);

        /**
         * 是否允许购买云存储
         * @return true:允许，false: 不允许
         */
        boolean shouldPromptBuyCloud();

        boolean isNoSharePermissionDev(DeviceWrapper device);

        boolean supportCloud();

        boolean isLteCardStateException();

        void handleBatteryBusyStatus(boolean result);

        boolean isUsingOtherCard();

        /**
         * 是否保持高清或者全屏
         */
        boolean isKeepHDStyle();

        void switchFullScreen();

        boolean shouldShowOneKeyCallGuideTips();

        /**
         * IOC回放埋点上报
         */
        void uploadANSPlayBackLog(boolean view, int displayMode);

        /**
         * IOC按片播放埋点上报
         */
        void uploadANSPlayPlotLog();

        void configBeforeSurfaceCreate();

        /**
         * Only the after-surface hook receives the RenderPipe, so any set-up that needs the pipe
         * belongs here rather than in configBeforeSurfaceCreate.
         */
        void configAfterSurfaceCreate(RenderPipe pipe);

        /**
         * timebarHeight is a varargs parameter, so a caller may pass no height at all. The
         * implementation then sees an empty array and must not read index 0 without checking its
         * length.
         */
        void configDisplayAspect(int channel, float... timebarHeight);
    }

    public interface IView extends IBaseView {

        void showTitle(String title);

        /**
         * Success and refresh mode arrive as separate flags next to the list, so the view should
         * branch on succeed before relying on alertMessageList.
         */
        void showAlertMessageListResult(boolean succeed, boolean isRefresh, AlertMessageList alertMessageList);

        GLSurfaceViewOrg getGLSurfaceView();

        /**
         * The default returns null, so a view that only supplies getGLSurfaceView needs no
         * override. Any caller must check for null before using the texture view.
         */
        default GLTextureView getGLTextureView(){return null;}
        void onDownloadStart();

        void showDownloadProgress(int percent);

        void showDownloadResult(boolean succeed);

        void showNoPlaybackPermission();

        void showCloudLeftDayTips(String deviceId, int lastDaysToday, int lastDaysTotal, boolean isPayService);

        void showNoMessageHelpTips(boolean showRetry);

        void showSettingEntry(boolean ctrlEnable);

        void showIOTOnTrialTips(DeviceWrapper device, int channel, String limitTime);

        void hideIOTOnTrialTips(DeviceWrapper device, int channel, boolean isOnTrial);

        void openMiniProgram(LTEAPI lteAPI, Bundle bundle);

        void setDisplayAspect(float aspect);
    }
}
