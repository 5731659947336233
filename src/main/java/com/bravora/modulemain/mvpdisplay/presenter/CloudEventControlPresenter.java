/*
 * Drives playback of cloud-stored recordings for one device view. It reuses or creates a player
 * tied to the view's surface and checks the device's cloud service state before any search or
 * play. It searches one day's recorded events, either from the camera's event store or through a
 * new search session, and plays a chosen event while passing the player the event that follows it.
 * Frame callbacks from the player schedule a delayed end-of-event task that stops playback and
 * shows completion or expiry prompts. Shared fields (last played event, search cache window, cloud
 * day count, one-shot log flags) link these steps, and two loggers record timings and outcomes.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.CloudPlotLogger;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.helper.log.CloudRecordCollector;
import com.bravora.modulemain.helper.log.CloudRecordLogger;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CloudEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView> implements EventControlContact.Presenter
        , FrameResultListener, OnPlayErrorListener {

    private static final String TAG = "PresenterCloudProc";

    /**
     * Set by beforeSearch when the cloud service is bought but not bound; onResume reads it
     * together with mResume to decide whether the view must restart.
     */
    private boolean mIsCloudDisabledBefore = false;

    /**
     * Keyed by the GL surface view's hash code so a collector left for the same view can be
     * restored; replaced by initCloudLogger whenever the selected channel changes.
     */
    private CloudRecordCollector mCloudLogger;
    /**
     * Created lazily in setEnabled on a forced enable and set back to null after upload in
     * recordPlotLog, so every use checks it for null first.
     */
    private CloudPlotLogger cloudPlotLogger;//bury point track

    /**
     * Created in init and cleared in release, so listeners that fire after release find it null
     * and post nothing.
     */
    private Handler mHandler;

    /**
     * The event whose start last succeeded; playNext looks up its successor, and setEnabled and
     * selectChannel re-sync it from the player's PROP_CLOUD_EVENT property.
     */
    private EventProperty mLastPlayEvent;
    /**
     * At most one pending end-of-event task posted on the surface view; onFrame reschedules it,
     * starting a new event removes it, and the task clears this field when it runs.
     */
    private PlayOverRunnable mPlayOverRunnable;

    /**
     * Window in seconds handed to hasRecordFoundInXSecond; search resets it to 120 before each
     * full search, and setSearchCacheTime can change it.
     */
    private int mSearchCacheTime = 120;

    /**
     * Retention days read from the cloud info in beforeSearch; passed to each new search session
     * and to isInCloudDay.
     */
    private int mCloudDay = 0;

    /**
     * False from onPause until onResume or an enable; onRenderedFirstFrame pauses playback while
     * it is false.
     */
    private boolean mResume = true;

    /**
     * One-shot flags: the stream-start timing and the timeline-search timing are each closed only
     * once per presenter, by whichever outcome comes first.
     */
    private boolean mHasPlaybackTimeLog;//播放时长埋点
    private boolean mHasTimeLineSearchTimeLog;//时间轴检索埋点

    @Override
    protected void init() {
        // The surface view's hash code is the shared key: players are attached to the device under
        // it and the record collector is restored by it.
        GLSurfaceViewOrg view = getView().getGLSurfaceView();
        int viewHashCode = view.hashCode();
        mHandler = new Handler();
        initPlayer(view, viewHashCode);
        initCloudLogger(viewHashCode);
    }

    /**
     * Looks among the players already attached under this hash for one of type 3 and reuses it
     * with its current render pipe. Otherwise it creates a cloud player and attaches it.
     * Dual-camera and close-up devices then get their texture views bound, and the view finally
     * receives the render pipe.
     */
    private void initPlayer(SurfaceView view, int hashCode) {
        if (mDevice == null) {
            return;
        }
        // Stops at the first matching player; reuse() readies it for another run on this view.
        for (Player player : mDevice.getAttachPlayers(hashCode)) {
            if (player.getType() == 3) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }

        // No attached player matched. For devices that are not Lv a new cloud player is made, then
        // it is attached under the hash so a later presenter on the same view can find it, and
        // bound to the surface to get the render pipe.
        if (mPlayer == null) {
            if (!mWrapper.isLvDevice()) {
                mPlayer = new JACloudPlayer(mDevice);
            }
            mDevice.attachPlayer(hashCode, mPlayer);
            mRenderPipe = mPlayer.bindSurfaceView(view);
        }

        // Only dual-camera and close-up devices render to the extra texture views.
        if (mWrapper.isDualCameraDevice() || mWrapper.isCloseupDevice()) {
            final GLTextureView textureView = getView().getGLTextureView();

            final GLTextureView textureView1 = getView().getGLTextureView1();

            // If the texture view already has a render helper, the binding happens now; otherwise
            // the same steps wait for the view's prepare callback, because the helper is read from
            // the view and is not there yet.
            if (textureView != null) {
                if (textureView.getRenderHelper() != null) {
                    // The second argument is true for every device except close-up ones.
                    mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice());
                    mGLRenderHelper = textureView.getRenderHelper();
                    mGLRenderHelper.bindTextureViewGesture(textureView);
                    mGLRenderHelper.enableScale(true);
                    getView().onGLRenderHelperInit(mGLRenderHelper);
                } else {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice());
                            mGLRenderHelper = textureView.getRenderHelper();
                            mGLRenderHelper.bindTextureViewGesture(textureView);
                            mGLRenderHelper.enableScale(true);
                            getView().onGLRenderHelperInit(mGLRenderHelper);
                        }
                    };
                    textureView.addOnPrepareCallBack(runnable::run);
                }
            } else if (mWrapper.isDualCameraDevice()) {
                if (mWrapper.isLensSupportLinkageDevice()) {
                    mPlayer.setCropMode(2);
                } else {
                    mPlayer.setCropMode(1);
                }
            }

            // The second texture view is always bound to the player, but its render helper and
            // gestures are wired only when lens linkage is not supported.
            if (textureView1 != null) {
                if (textureView1.getRenderHelper() != null) {
                    mPlayer.bindTextureView1(textureView1);
                    if (!mWrapper.isLensSupportLinkageDevice()) {
                        mGLRenderHelper1 = textureView1.getRenderHelper();
                        mGLRenderHelper1.bindTextureViewGesture(textureView1);
                        getView().onGLRenderHelperInit1(mGLRenderHelper1);
                    }
                } else {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.bindTextureView1(textureView1);
                            if (!mWrapper.isLensSupportLinkageDevice()) {
                                mGLRenderHelper1 = textureView1.getRenderHelper();
                                mGLRenderHelper1.bindTextureViewGesture(textureView1);
                                // The deferred path also enables scaling and applies the virtual
                                // splicing display params taken from the wrapper.
                                mGLRenderHelper1.enableScale(true);
                                getView().onGLRenderHelperInit1(mGLRenderHelper1);
                                mGLRenderHelper1.updateScreenDisplayParams(VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                            }
                        }
                    };
                    textureView1.addOnPrepareCallBack(runnable::run);
                }
            }
        }

        // Reported on every init, whether the pipe came from a reused player or a new binding.
        getView().onRenderInit(mRenderPipe);
    }

    /**
     * Restores the collector for this view or makes a new one, then fills in device id and
     * channel. For a group wrapper it uses the real device behind the channel and converts the
     * group channel into that device's camera index via indexOf. A plain device also gets its net
     * type (1 with LTE support, 0 without) and a type code.
     */
    private void initCloudLogger(int hashCode) {
        if (mWrapper == null) {
            return;
        }
        mCloudLogger = CloudRecordLogger.restore(hashCode);
        if (mCloudLogger == null) {
            mCloudLogger = new CloudRecordLogger(hashCode);
        }

        if (mWrapper.isGroup()) {
            if (mDevice != null) {
                DeviceWrapper realWrapper = getRealWrapper(mChannel);
                mCloudLogger.setDeviceId(realWrapper.getUID());
                MonitorCamera camera = mDevice.getCamera(mChannel);
                int channel = realWrapper.getDevice().indexOf(camera);
                mCloudLogger.setChannel(channel);
            }
        } else {
            mCloudLogger.setDeviceId(mWrapper.getUID());
            mCloudLogger.setChannel(mChannel);
            mCloudLogger.deviceNetType(mWrapper.getLTE().isSupport() ? 1 : 0);
            mCloudLogger.deviceType(getDeviceType());
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: a wrapper that reports both battery
     * and NVR gives 1. A wrapper that matches none gives 0, the same code as a single device.
     */
    public int getDeviceType() {
        if (mWrapper.isSingleDev())
            return 0;
        if (mWrapper.isBatteryDev())
            return 1;
        if (mWrapper.isNVR())
            return 2;
        if (mWrapper.isGateway())
            return 4;
        if (mWrapper.isTouchNVR())
            return 5;
        return 0;
    }

    @Override
    protected void release(boolean forConfigChange) {
        // Traffic recording is stopped only while enabled, since it is started in setEnabled; the
        // collector is then uploaded, and recordPlotLog(0, true) uploads the plot logger and drops
        // it.
        if (mCloudLogger != null) {
            if (isEnabled()) {
                mCloudLogger.stopRecordDataTraffic(getContext());
            }
            mCloudLogger.upload();

            recordPlotLog(0, true);//record play info
        }
        // Pending posts are removed and the handler is cleared before the base release, so no
        // queued callback outlives the presenter.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.release(forConfigChange);
    }

    @Override
    public void setEnabled(boolean enabled, boolean mustEnable) {
        super.setEnabled(enabled, mustEnable);
        // Enabling does nothing without both a render pipe and a player. Otherwise this presenter
        // becomes the player's error and frame listener, and mResume is set so the first frame is
        // not paused.
        if (enabled) {
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }
            mResume = true;
            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);
            // A forced enable marks the display cache with play type 1 and starts the plot
            // logger's clock once; the logger survives until recordPlotLog uploads it.
            if (mustEnable) {
                mWrapper.getDisplay().getCache().setPlayType(1);
                if (cloudPlotLogger == null) {//开始回放时记录回放前的时间戳
                    cloudPlotLogger = new CloudPlotLogger();
                    cloudPlotLogger.recordStartTime();
                }
            }
            // After a reconnect the player may already be on another event; if its index differs
            // from the remembered one, the player's event becomes the last played event so
            // playNext continues from the right place.
            if (mLastPlayEvent != null) {
                // 重连前后的event不是同一个，说明已经播放结束了
                EventProperty property = (EventProperty) mPlayer.getProperty().get("PROP_CLOUD_EVENT");
                if (property != null && mLastPlayEvent.getIndex() != property.getIndex()) {
                    mLastPlayEvent = property;
                }
            }
            // Traffic recording runs while enabled and is stopped again on disable or release.
            mCloudLogger.startRecordDataTraffic(getContext());
        } else {
            // Playback is stopped on disable only when the change is forced; a plain disable
            // leaves the player running.
            if (mustEnable) {
                mPlayer.stop();
            }
            mCloudLogger.stopRecordDataTraffic(getContext());
        }
    }

    @Override
    public void onResume() {
        // Restart only if the last search found the cloud bought but not bound, and the presenter
        // was actually paused in between.
        if (mIsCloudDisabledBefore && !mResume) {
            getView().restart();
        }
        mResume = true;
    }

    @Override
    public void onPause() {
        // Hides the loading indicator for a valid channel before pausing; -1 or lower skips it.
        if (isEnabled() && mRenderPipe != null && mChannel >= 0) {
            mRenderPipe.dismissLoading(mChannel);
        }
        mResume = false;
    }

    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);
        if (getView() == null) {
            return;
        }
        GLSurfaceViewOrg surfaceView = getView().getGLSurfaceView();
        // The collector's channel is compared with the argument, so picking the same channel again
        // keeps the current collector.
        if (mCloudLogger.getChannel() != channel) {
            mCloudLogger.stopRecordDataTraffic(getContext());
            mCloudLogger.upload();
            initCloudLogger(surfaceView.hashCode());
            if (isEnabled()) {
                mCloudLogger.startRecordDataTraffic(getContext());
            }
        }
        if (mPlayer.isPlaying(channel)) {
            if (mLastPlayEvent == null) {
                EventProperty property = (EventProperty) mPlayer.getProperty().get("PROP_CLOUD_EVENT");
                if (property != null) {
                    mLastPlayEvent = property;
                }
            }
        } else {
            if (isEnabled()) {
                // PROP_CHANNEL is the channel stored by startPlay when the current event was
                // started.
                int lastChannel = (int) mPlayer.getProperty().get("PROP_CHANNEL");
                if (lastChannel != channel) {
                    stopPlay();
                }
            }
            if (mPlayOverRunnable != null && surfaceView != null) {
                surfaceView.removeCallbacks(mPlayOverRunnable);
                mPlayOverRunnable = null;
            }
        }
    }

    /**
     * Binds a cloud event store to the camera on first use; for Lv devices nothing is created, so
     * the camera is bound with null.
     */
    private void initCloudEvent() {
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            if (!mWrapper.isLvDevice()) {
                events = new JACloudEvent();
            }
            mCamera.bindCloudEvent(events);
        }
    }

    /**
     * Answers from the camera's event store without a network request: if records were found
     * within mSearchCacheTime seconds of timeInSec, the day's list is shown and the search timing
     * is closed as a success.
     */
    private boolean searchViaCache(int timeInSec) {
        Events events = mCamera.getCloudEvent();
        if (events.hasRecordFoundInXSecond(timeInSec, mSearchCacheTime)) {
            getView().showSearchResult(true,
                    events.getRecordList(DateUtil.longToYMdDate(timeInSec)), timeInSec);
            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索成功(最新2分钟内)
                mCloudLogger.stopSearchRecord(true);
                mHasTimeLineSearchTimeLog = true;
            }
            if (cloudPlotLogger != null) {
                cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
            }
            return true;
        }

        return false;
    }

    /**
     * 利用SearchSession搜索events
     *
     * @param timeInSec 起始播放时间
     */
    private void performSearch(final int timeInSec) {
        // Only one search session runs per event store: an existing one is cancelled before a new
        // session, starting at timeInSec and limited to mCloudDay, is committed.
        getView().onSearchStart(timeInSec);
        Events events = mCamera.getCloudEvent();
        SearchSession session = events.getExistSession();//存在查询事件
        if (session != null) {
            //取消当前查询事件
            session.cancel();
        }
        //创建SearchSession 主动发送查询设备事件指令,后续监听查询结果做对应的业务处理
        events.newSession()
                .from(timeInSec)
                .cloudDay(mCloudDay)
                .addListener((camera, resultCode) -> {
                    // Results are dropped if the presenter was disabled or the camera switched
                    // while the search ran.
                    if (!isEnabled() || !camera.equals(mCamera)) {
                        return;
                    }
                    EventControlContact.IView view = getView();
                    if (view == null) {
                        return;
                    }
                    // Handled on the surface view's thread, with view and enabled state checked
                    // again because they can change before the post runs.
                    view.getGLSurfaceView().post(() -> {
                        EventControlContact.IView view1 = getView();
                        if (view1 == null || !isEnabled()) {
                            return;
                        }
                        // Code 0 shows the stored list for the day, 1 is treated as a successful
                        // search with no records, and any other code is a failed search; the last
                        // two also dismiss loading.
                        if (resultCode == 0) {
                            // 发送查询到的录像记录到上层显示
                            view1.showSearchResult(true,
                                    mCamera.getCloudEvent().getRecordList(DateUtil.longToYMdDate(timeInSec)),
                                    timeInSec);
                            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索成功
                                mCloudLogger.stopSearchRecord(true);
                                mHasTimeLineSearchTimeLog = true;
                            }
                            if (cloudPlotLogger != null) {
                                cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
                            }
                        } else if (resultCode == 1) {
                            view1.showSearchResult(true, null, timeInSec);
                            mRenderPipe.dismissLoading(mChannel);
                            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索成功(但是无录像)
                                mCloudLogger.stopSearchRecord(true);
                                mHasTimeLineSearchTimeLog = true;
                            }
                            if (cloudPlotLogger != null) {
                                cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
                                cloudPlotLogger.Msg("时间轴检索成功，无录像");
                            }
                        } else {
                            view1.showSearchResult(false, null, timeInSec);
                            mRenderPipe.dismissLoading(mChannel);
                            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索失败
                                mCloudLogger.stopSearchRecord(false);
                                mHasTimeLineSearchTimeLog = true;
                            }
                            if (cloudPlotLogger != null) {
                                cloudPlotLogger.Msg("时间轴检索失败");
                            }
                        }
                    });
                })
                .commit();
    }

    @Override
    public void setSearchCacheTime(int second) {
        // Overrides the cache window only until the next full search, which resets it to 120
        // seconds.
        mSearchCacheTime = second;
    }

    @Override
    public void checkAlarmEnable() {
        // Key for the one-time motion tip is UID text followed by the channel number, e.g. UID AB
        // and channel 3 give AB3.
        String str = mWrapper.getUID() + mChannel;
        final DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // The check runs only for wrappers whose channel count is not 1, whose tip has not been
        // shown for this key, and whose real device has cloud bought for this channel.
        if (mWrapper.getChannelCount() != 1 && HabitCache.shouldShowGWDevHasShowOpenMotionTip(str) &&
                isCloudBought(realWrapper)) {
            mWrapper.getDevice().getOptions()
                    // 获取信息不参与复用
                    .disableMatchExistsGettingObj()
                    .newGetSession()
                    .usePassword()
                    // 获取完成后关闭临时建立的连接
                    .closeAfterFinish()
                    // 移动侦测开启状态
                    .appendAlarmSetting()
                    .appendDeviceInfo()
                    // 设备能力集
                    .appendCapabilitySet()
                    // 通道管理信息
                    .appendChannelManager(mChannel)
                    .addListener((device, resultCode, reason, extra) -> {
                        // Any non-zero result code ends the listener at once.
                        if (resultCode != 0) {
                            // 获取信息失败，放弃本次
                            return;
                        }
                        // NVRs without setting support only restore the session and stop.
                        if (mWrapper.isNVR() && !mWrapper.nvrSupportSetting()) {
                            mWrapper.getDevice().getOptions().restoreSession();
                            return;
                        }

                        Options options = device.getCamera(mChannel) != null ? device.getCamera(mChannel).getOptions() : null;

                        if (options == null
                                || device.getCamera(mChannel) == null) {
                            return;
                        }
                        // isPIREnabled may return null; only an explicit false leads to the
                        // dialog.
                        Boolean pirEnabled = options.isPIREnabled(false);
                        if (pirEnabled != null && !pirEnabled) {
                            // Posting through mHandler means that after release (handler null) the
                            // dialog is never shown and the tip is not marked.
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().showEnableMotionDialog(realWrapper.getUID(), mChannel);
                                    HabitCache.setGWDevHasShowOpenMotionTip(str);
                                });
                            }
                        }
                        mWrapper.getDevice().getOptions().restoreSession();
                    })
                    .commit();
        }
    }

    /**
     * Looks up purchase for mChannel on the given wrapper; a null wrapper counts as not bought.
     */
    private boolean isCloudBought(DeviceWrapper realWrapper) {
        if (null != realWrapper) {
            return realWrapper.getCloud().hasBought(mChannel);
        }
        return false;
    }

    @Override
    public void searchSameDayRecord(long time) {
        searchSameDayRecord(time, false);
    }

    @Override
    public void searchSameDayRecord(final long time, boolean forAutoPlay) {
        // Timing starts only while the one-shot search flag is unset; beforeSearch then decides
        // whether the cloud state allows a search at all.
        mCloudLogger.setRecordDate(time);
        if (!mHasTimeLineSearchTimeLog) {//开始时间轴检索(包括最新2分钟内和2分钟以前)
            mCloudLogger.startSearchRecord();
        }
        if (!beforeSearch(time)) {
            // When rejected, loading is dismissed unless the search came from auto play, and the
            // pending timing is closed as a failure.
            if (mRenderPipe != null && !forAutoPlay) {
                mRenderPipe.dismissLoading(mChannel);
            }
            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索失败(未购买，到期，过期等)
                mCloudLogger.stopSearchRecord(false);
                mHasTimeLineSearchTimeLog = true;
            }
            return;
        }
        search(time);
    }

    /**
     * Takes the GMT day holding time and tries three sources in turn: the store's cache window
     * around the day start, then a stored list for an earlier day within the cloud day range, and
     * finally a full search session from the day start.
     */
    private void search(long time) {
        initCloudEvent();
        int[] searchTime = getSearchTimeInterval(time);
        if (searchViaCache(searchTime[0])) {
            return;
        }
        // toDay is the time in seconds, not the day start: 1700000000123 ms gives 1700000000.
        long toDay = time / 1000;
        String dateStr = DateUtil.longToYMdDate(toDay);
        // Skipped for today's GMT date, because today's list can still grow; earlier days are
        // reused only if already in the store's map and within the cloud days.
        if (!DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT") && mCamera.getCloudEvent().isExistInMap(dateStr) && isInCloudDay(time, mCloudDay)) {
            getView().showSearchResult(true, mCamera.getCloudEvent().getRecordList(dateStr), (int) toDay);
            //插入返回值后结束时间轴检索(时间轴backToTime的情况)
            if (!mHasTimeLineSearchTimeLog) {//时间轴回放检索成功
                mCloudLogger.stopSearchRecord(true);
                mHasTimeLineSearchTimeLog = true;
            }
            if (cloudPlotLogger != null) {
                cloudPlotLogger.TimeLineDur();
            }
        } else {
            // A full search restores the default 120-second cache window before starting.
            mSearchCacheTime = 2 * 60;
            performSearch(searchTime[0]);
        }
    }

    /**
     * One is added so the requested day counts itself: with cloudDay 7, a helper result of 6 gives
     * 7 <= 7 (inside) and 7 gives 8 <= 7 (outside). A cloudDay of 0 rejects any result of 0 or
     * more.
     */
    private boolean isInCloudDay(long time, int cloudDay) {
        int dateBetweenToDay = DateUtil.getDateBetweenToDay(new Date(time));
        return dateBetweenToDay + 1 <= cloudDay;
    }

    @Override
    public void preSearchSameDayRecord(final long time) {
        search(time);
    }

    @Override
    public void searchOnExistSession(boolean autoPlay, long time) {
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            return;
        }
        SearchSession existSession = events.getExistSession();
        if (existSession != null) {//当前查询任务存在
            existSession.addListener((camera, resultCode) -> {
                if (!isEnabled() || !camera.equals(mCamera)) {
                    return;
                }

                EventControlContact.IView view = getView();
                if (view == null) {
                    return;
                }
                view.getGLSurfaceView().post(() -> {
                    if (resultCode == 0) {
                        view.showSearchResult(true, mCamera.getCloudEvent()
                                        .getRecordList(DateUtil.longToYMdDate(existSession.getFrom())),
                                existSession.getFrom());
                        if (cloudPlotLogger != null) {
                            cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
                        }
                    } else if (resultCode == 1) {
                        view.showSearchResult(true, null, 0);
                        mRenderPipe.dismissLoading(mChannel);
                        if (cloudPlotLogger != null) {
                            cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
                            cloudPlotLogger.Msg("时间轴检索成功，无录像");
                        }
                    } else {
                        view.showSearchResult(false, null, 0);
                        mRenderPipe.dismissLoading(mChannel);
                        if (cloudPlotLogger != null) {
                            cloudPlotLogger.Msg("时间轴检索失败");
                        }
                    }
                });
            });
        } else if (autoPlay) {
            if (getView() == null) {
                return;
            }
            getView().getGLSurfaceView().post(() -> {
                if (getView() == null) {
                    return;
                }
                long toDay = time / 1000;
                String dateStr = DateUtil.longToYMdDate(toDay);
                List<EventProperty> recordList = events.getRecordList(dateStr);

                getView().showSearchResult(true, recordList, (int) toDay);
                mRenderPipe.dismissLoading(mChannel);
                if (cloudPlotLogger != null) {
                    cloudPlotLogger.TimeLineDur();//插入时间轴检索结果时，记录相应耗时
                }
            });
        }
    }

    @Override
    public List<EventProperty> getRecords(String... dateStr) {
        // Returns null when the camera has no event store yet.
        Events events = mCamera.getCloudEvent();
        if (events != null) {
            return events.getRecordList(dateStr);
        }
        return null;
    }

    @Override
    public List<EventProperty> findEvents(int timeInSec, int before) {
        // Returns null whatever the arguments.
        return null;
    }

    /**
     * 判断当前是否满足搜索条件
     *
     * @return true 可以搜索列表，false 不继续
     */
    private boolean beforeSearch(long time) {

        // Decides from the real device's cloud state whether a search may go ahead, showing the
        // matching prompt and plot log. It returns true only when the service is bought and the
        // requested day is allowed. The flag is cleared first so only this call's result drives
        // onResume.
        mIsCloudDisabledBefore = false;

        // cloud feature
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera tempCamera = mDevice.getCamera(mChannel);
        // Converts the presenter channel into the camera index inside the real device, which is
        // what the cloud queries take.
        int channel = realWrapper.getDevice().indexOf(tempCamera);

        // Shared devices stop here before any cloud lookup.
        if (realWrapper.isFromShare()) {
            // 分享设备的云服务不开放
            getView().showCloudDisabledWithShare();
            if (cloudPlotLogger != null) {//分享设备不能回放
                cloudPlotLogger.CloudStatus(false);
                cloudPlotLogger.Msg("分享设备");
            }
            return false;
        }

        // 已经购买
        if (realWrapper.getCloud().hasBought(channel)) {
            // Bought but not bound: the prompt is shown and the flag set, but the method goes on
            // and can still return true.
            if (!realWrapper.getCloud().hasBound(channel)) {
                mIsCloudDisabledBefore = true;
                getView().showCloudDisabledAndOpen();
                if (cloudPlotLogger != null) {//有云存储但是未开启
                    cloudPlotLogger.Msg("云存已购买，未开启");
                }
            }

            // Reloads the service list with a null listener, so this method reads the cloud values
            // below without waiting on that reply.
            if (realWrapper.isLvDevice()) {
                realWrapper.getCloud().loadLvServices(null);
            } else {
                realWrapper.getCloud().loadServices(null);
            }

            mCloudDay = realWrapper.getCloud().getCloudDay(channel);
            int dateBetweenToDay = DateUtil.countDays(System.currentTimeMillis(), time);

            // The range check applies only with a positive cloud day and only when the day gap is
            // under 30: with cloudDay 7, a gap of 10 is rejected, 7 passes, and 45 is not checked
            // here.
            if (mCloudDay > 0) {
                // 判断是否超出云存储天数
                if (dateBetweenToDay < 30 && dateBetweenToDay > mCloudDay) {
                    getView().showCloudAboveDayCycle();
                    getView().showCloudUpgradeTips();
                    return false;
                }
            }

            // Days before expiry at which a warning shows: 7 unless a usage package supplies its
            // own value.
            int cloudBoundary = getCloudPastExpireBoundary(realWrapper, mChannel);

            // Devices with a user contract skip the expiring prompt; others get it when the end
            // time value is positive and no greater than the boundary.
            if (!devHasCloudContract(realWrapper, mChannel)) {
                if (realWrapper.getCloud().getEndTime(channel) > 0 && realWrapper.getCloud().getEndTime(channel) <= cloudBoundary) {
                    getView().showCloudExpiring(getContext().getString(SrcStringManager.SRC_playback_cloud_expire_renew));
                }
            }

            // An expire day of 0 or more shows the expired prompt; it can follow the expiring
            // prompt in the same call.
            if (realWrapper.getCloud().getExpireDay(channel) >= 0) {
                getView().showCloudExpiring(getContext().getString(SrcStringManager.SRC_playback_cloud_expired_renew));
            }

            getView().showNormalCloudLayout();
            if (cloudPlotLogger != null) {
                cloudPlotLogger.CloudStatus(true);//有云存储
            }
            // Fills the plot logger's package name from a cloud info query; the method returns
            // before any reply.
            tryGetCloudPackageName();
            return true;
        }

        // 未购买需要检查是否存在迁移服务
        realWrapper.getCloud().loadServices(null);

        // Not bought: a non-group device with idle services is offered migration instead of
        // purchase.
        List<CloudServiceInfo> idleServices = realWrapper.getCloud().getIdleServices();

        if (!mWrapper.isGroup() && idleServices != null && !idleServices.isEmpty()) {
            getView().showCloudCanMigration();
            if (cloudPlotLogger != null) {//无云存储，但可以迁移
                cloudPlotLogger.CloudStatus(false);
                cloudPlotLogger.Msg("云存未购买，有云存套餐可迁移");
            }
            return false;
        }

        // No bought or movable service: show the buy prompt and refuse the search.
        getView().showNoCloudAndBuy();
        //record logInfo
        if (cloudPlotLogger != null) {//无云存储
            cloudPlotLogger.CloudStatus(false);
            cloudPlotLogger.Msg("云存未购买");
        }
        return false;
    }

    @Override
    public void loadRecordSchedule() {
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            return;
        }
        if (events.isRecordScheduleLoaded()) {
            getView().showRecordSchedule(events.getRecordSchedule(), mChannel);
        } else {
            events.loadRecordSchedule((camera, resultCode) -> {
                if (!isEnabled() || !camera.equals(mCamera)) {
                    return;
                }

                getView().showRecordSchedule(events.getRecordSchedule(), mChannel);
            });
        }
    }

    @Override
    public EventProperty findEvent(int timeInSec) {
        Events events = mCamera.getCloudEvent();
        if (events != null) {
            // findNext gives the next event at or after the time, as used for auto play.
            return events.findNext(timeInSec);
        }
        return null;
    }

    @Override
    public boolean startPlay(int timeInSec) {
        if (mPlayer.isPaused()) {
            boolean resumeSuccess = mPlayer.resume();
            getView().sendReplayState(getCurrentReplayMode());
            if (resumeSuccess) {
                mCloudLogger.startPlayback();
            }
            return resumeSuccess;
        }

        return startPlay(timeInSec, false);
    }

    @Override
    public boolean startPlay(int timeInSec, boolean autoPlay) {
        if (!mHasPlaybackTimeLog) {//开始播放(时间轴或其他回放入口)
            mCloudLogger.startPlaybackStream();
        }
        if (cloudPlotLogger != null) {//开始播放首帧，记录播放时的时间戳
            cloudPlotLogger.recordStartPlayTime();
        }
        if (!beforePlay()) {
            if (!mHasPlaybackTimeLog) {//未购买，到期，过期等，回放失败
                mCloudLogger.stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }

        EventProperty event = null;
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            if (!mHasPlaybackTimeLog) {//未购买，到期，过期等，回放失败
                mCloudLogger.stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }

        if (autoPlay) {
            event = events.findNext(timeInSec);
            if (event != null) {
                // Seconds are widened to long before multiplying: 1700000000 * 1000 overflows an
                // int but not a long.
                getView().showPlayTime(event.getStartTime() * (long) 1000, 0);
            }
        } else {
            event = events.findWithMode(timeInSec, 1);
            if (event == null) {
                event = events.find(timeInSec);
            }
        }

        if (event == null) {
            // No event at this time: the view shows the no-record state and playback does not
            // start.
            getView().showNoRecord();
            if (!mHasPlaybackTimeLog) {//未购买，到期，过期等，回放失败
                mCloudLogger.stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }
        return startPlay(event, timeInSec);
    }

    private boolean startPlay(EventProperty event, int timeInSec) {
        // Starts one event from an offset. Any pending end-of-event task is removed first so it
        // cannot stop the new event.
        View surfaceView = getView().getGLSurfaceView();
        if (mPlayOverRunnable != null && surfaceView != null) {
            surfaceView.removeCallbacks(mPlayOverRunnable);
        }

        int progress = 0;
        // The offset is used only if the time lies inside the event: start 1000, end 1060 and time
        // 1030 give 30; time 900 gives 0, so play begins at the event start.
        if (timeInSec >= event.getStartTime() && timeInSec <= event.getEndTime()) {
            progress = timeInSec - event.getStartTime();
        }
        try {
            EventProperty nextEvent = getNextEvent(event);
            // Channel, event, next event and offset are committed together for the player to read
            // when it starts; the next event lets playback continue across event boundaries.
            mPlayer.getProperty()
                    .put("PROP_CHANNEL", mChannel)
                    .put("PROP_CLOUD_EVENT", event)
                    .put("PROP_CLOUD_EVENT_NEXT", nextEvent)
                    .put("PROP_CLOUD_EVENT_PROGRESS", progress)
                    .commit();
        } catch (IllegalStateException e) {
            // 防止播放器已经释放变量消失导致崩溃
            return false;
        }
        // Only a successful start updates the last played event, replay mode, playback log and
        // play button.
        if (mPlayer.start()) {
            mLastPlayEvent = event;
            getView().sendReplayState(getCurrentReplayMode());
            mCloudLogger.startPlayback();
            getView().hidePlayButton();
            return true;
        }
        return false;
    }

    /**
     * Finds the event after curEvent in the store's record list. The event's index is trusted if
     * the list entry there equals it; otherwise the event is found again by start time. The next
     * entry's index field is corrected if it disagrees with its position. Example: index 4 in a
     * list of 10 whose entry 4 equals the event gives entry 5, indexed 5. An index beyond the
     * list, or the last entry, gives null.
     */
    private EventProperty getNextEvent(final EventProperty curEvent) {
        EventProperty nextEvent = null;
        if (curEvent == null) {
            return nextEvent;
        }
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            return nextEvent;
        }

        int currentIndex = curEvent.getIndex();
        List<EventProperty> records = events.getRecordList();
        if (records == null || records.isEmpty()) {
            return nextEvent;
        }
        if (currentIndex < records.size()) {
            // record = null 就说明当时播放的并不是当前event
            EventProperty record = records.get(currentIndex);
            if (!curEvent.equals(record)) {
                record = events.find(curEvent.getStartTime());
                if (record == null) {
                    return nextEvent;
                }
            }
            currentIndex = record.getIndex() + 1;
            if (!records.isEmpty() && currentIndex < records.size()) {
                nextEvent = records.get(currentIndex);
                if (nextEvent != null) {
                    if (nextEvent.getIndex() != currentIndex) {
                        ((RecordInfo) nextEvent).setIndex(currentIndex);
                    }
                }
            }
        }

        return nextEvent;
    }

    /**
     * Returns the record in the list that matches curEvent, taken at its index or found again by
     * start time; null when there is no store, the list is empty, the index is out of range, or no
     * match exists.
     */
    public EventProperty getModifyIndexEvent(final EventProperty curEvent) {
        EventProperty event = null;
        if (curEvent == null) {
            return event;
        }
        Events events = mCamera.getCloudEvent();
        if (events == null) {
            return event;
        }

        int currentIndex = curEvent.getIndex();
        List<EventProperty> records = events.getRecordList();
        if (records == null || records.isEmpty()) {
            return event;
        }
        if (currentIndex < records.size()) {
            // findData = null 就说明当时播放的并不是当前event
            EventProperty findData = records.get(currentIndex);
            if (!curEvent.equals(findData)) {
                findData = events.find(curEvent.getStartTime());
                if (findData == null) {
                    return event;
                }
            }
            int index = findData.getIndex();
            if (!records.isEmpty() && currentIndex < records.size()) {

                if (index != currentIndex) {
                    ((RecordInfo) findData).setIndex(index);
                }
                event = findData;
            }
        }
        return event;
    }

    @Override
    public boolean playNext() {
        // Needs a previously started event; the next one is played from its own start, so the
        // offset is 0.
        if (mLastPlayEvent == null) {
            return false;
        }

        EventProperty event = getNextEvent(mLastPlayEvent);
        if (event == null) {
            return false;
        }
        getView().showPlayTime(event.getStartTime() * (long) 1000);
        return startPlay(event, event.getStartTime());
    }

    @Override
    public boolean seekToTime(int timeInSec) {
        Events events = mCamera.getCloudEvent();

        if (events == null) {
            return false;
        }

        getView().onSeekSuccess(timeInSec);
        stopPlay();
        return startPlay(timeInSec, false);
    }

    /**
     * Playback needs only a bought service on the real device's camera index; the binding and
     * expiry checks are left to beforeSearch.
     */
    private boolean beforePlay() {

        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera tempCamera = mDevice.getCamera(mChannel);
        int channel = realWrapper.getDevice().indexOf(tempCamera);

        return realWrapper.getCloud().hasBought(channel);
    }

    @Override
    public boolean pausePlay() {
        // Playback log and duration are updated only if the player reports the pause succeeded.
        boolean pauseSuccess = mPlayer.pause();
        if (pauseSuccess) {
            mCloudLogger.stopPlayback();
            mCloudLogger.addPlaybackDur();
        }
        return pauseSuccess;
    }

    @Override
    public boolean stopPlay() {
        // A missing player counts as stopped. A successful stop resets the view's replay state to
        // 0 and closes the playback log, but only while a view is attached.
        if (mPlayer == null) {
            return true;
        }
        boolean stopSuccess = mPlayer.stop();
        if (stopSuccess && getView() != null) {
            getView().sendReplayState(0);
            mCloudLogger.stopPlayback();
            mCloudLogger.addPlaybackDur();
        }
        return stopSuccess;
    }

    @Override
    public boolean reconnectAndPlay(int playTime) {
        // Same as startPlay(int): a paused player resumes rather than reconnecting at playTime.
        return startPlay(playTime);
    }

    @Override
    public void changeReplayMode(int replayMode, int recordType) {
        // Every non-zero mode is sent to the player as 1, e.g. 2 becomes 1; recordType plays no
        // part.
        int mode = (replayMode == 0) ? 0 : 1;
        mPlayer.setReplayMode(mode);
        if (getView() != null && mCloudLogger != null) {
            if (mode == 1) {
                mCloudLogger.addSpeedPlayNums();
            } else {
                mCloudLogger.addResumeNormalPlayNums();
            }
        }
    }

    @Override
    public int getCurrentReplayMode() {
        return mPlayer.getCurrentReplayMode();
    }

    @Override
    public boolean isThirdDevice(String thirdChannel) {
        // Only third channel "2" is recognised, and it matches only when the wrapper is an Lv
        // device.
        if (mWrapper == null || TextUtils.isEmpty(thirdChannel)) {
            return false;
        }
        if (TextUtils.equals("2",thirdChannel)) {
            return mWrapper.isLvDevice();
        }
        return false;
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int operation, int result) {
        // The first rendered frame closes the stream timing as a success, unless it was already
        // closed by a failure.
        if (!mHasPlaybackTimeLog) {//播放成功(播放首帧)
            mCloudLogger.stopPlaybackStream(true);
            mHasPlaybackTimeLog = true;
        }
        if (cloudPlotLogger != null) {//记录云存储载入结果，成功载入
            cloudPlotLogger.LoadStatus(true);
            cloudPlotLogger.FirstPlotDur();//插入首帧耗时
        }
        // If the frame arrives while disabled or paused, playback is paused at once; when that
        // pause succeeds the base handling is skipped, and the play button appears only if still
        // enabled. A failed pause falls through to the base.
        if (!(isEnabled() && mResume) && pausePlay()) {
            if (isEnabled()) {
                getView().showPlayButton();
            }
            return;
        }
        super.onRenderedFirstFrame(device, operation, result);
    }

    @Override
    public void onFrame(long stamp, int endTime, int playMode) {
        if (!isEnabled() || getView() == null) {
            return;
        }

        long timeInSec = stamp / 1000;

        int surplusTime = endTime - (int) timeInSec;
        if (surplusTime <= 2) {
            Events events = mCamera.getCloudEvent();
            int maxEndTime = events.getRecordMaxEndTime(DateUtil.longToYMdDate(timeInSec));

            // The event counts as the day's last when its end reaches the largest end time in the
            // day's list; a maximum of 0 or less never marks it as last.
            boolean isLastEvent = maxEndTime > 0 && endTime >= maxEndTime;

            View surfaceView = getView().getGLSurfaceView();
            if (mPlayOverRunnable != null) {
                surfaceView.removeCallbacks(mPlayOverRunnable);
                mPlayOverRunnable.setEndTimeMills(endTime * (long) 1000);
                mPlayOverRunnable.setLastPlay(isLastEvent);
            } else {
                mPlayOverRunnable = new PlayOverRunnable(isLastEvent, endTime * (long) 1000);
            }

            int delay = surplusTime < 0 ? 0 : surplusTime;
            surfaceView.postDelayed(mPlayOverRunnable, delay * (long) 1000);
        }
        // Both time displays get updated on every frame, including frames near the end.
        getView().showPlayTime(stamp);
        getView().showPlayTime(stamp, endTime);
    }

    @Override
    public void onPlayError(MonitorDevice device, final int errorCode, final int channel) {
        final EventControlContact.IView view = getView();
        if (view == null) {
            return;
        }
        //回放失败(回放中有错误发生)
        if (!mHasPlaybackTimeLog) {
            mCloudLogger.stopPlaybackStream(false);
            mHasPlaybackTimeLog = true;
        }
        view.getGLSurfaceView().post(() -> {
            if (errorCode == -70
                    || errorCode == -140
                    || errorCode == -100) {
                stopPlay();
                mCloudLogger.addInvalidRecordNums();
            }

            if (mRenderPipe != null) {
                mRenderPipe.dismissLoading(mChannel);
            }
            getView().showPlayError(errorCode, channel);
        });
    }

    @Override
    public void startRecord() {
        if (!mWrapper.isLvDevice()) {
            super.startRecord();
        } else {
            getView().getLogger().record();
            long timeMillisDate = System.currentTimeMillis();
            String checkedPath = FileUtil.getDownloadVideo(mWrapper.getMediaKey(mChannel) + "_" + timeMillisDate + ".mp4");

            mRenderPipe.recordWithAudio(mPlayer.isAudioEnabled());
            mRenderPipe.startRecording(checkedPath, mChannel);
        }

        if (!mWrapper.isDemo()) {
            //视频录制开始禁用设备播放页面的通道滚动，避免录制失败
            if (mWrapper.getChannelCount() > 1) {
                mRenderPipe.enableScroll(false);
            }
        }
    }

    @Override
    public void stopRecord(boolean merge) {
        if(mWrapper.isLvDevice()){
            mRenderPipe.stopRecording(merge);
        }else{
            super.stopRecord(merge);
        }

        Context context = getContext();
        if (null == context){
            return;
        }
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && !mWrapper.isDemo()) {
            //视频结束后恢复通道滚动
            if (mWrapper.getChannelCount() > 1) {
                mRenderPipe.enableScroll(true);
            }
        }
    }

    @Override
    public boolean checkRecording(String feedback) {
        // For Lv devices an active render-pipe recording blocks a new one and shows the feedback
        // toast when one is given.
        if(mWrapper.isLvDevice()){
            if (mRenderPipe.isRecording()) {
                if (feedback != null) {
                    getView().showToast(feedback);
                }
                return false;
            }
            return true;
        }
        return super.checkRecording(feedback);
    }

    @Override
    public void screenOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mWrapper.isDemo()) {
                //进入全屏防止录制过程通道滚动，避免录制失败
                if (mWrapper.getChannelCount() > 1) {
                    mRenderPipe.enableScroll(false);
                }
            }
        } else {
            if (!isRecording(mChannel) && !mWrapper.isDemo()) {
                //视频结束后恢复通道滚动
                if (mWrapper.getChannelCount() > 1) {
                    mRenderPipe.enableScroll(true);
                }
            }
        }
    }

    @Override
    public void rememberLastBackToTime(int lastBackToTime) {
        mWrapper.getDisplay().getCache().setLastBackToCloudTime(lastBackToTime);
    }

    @Override
    public boolean isNvrDevice() {
        return mWrapper != null && (mWrapper.isNVR() || mWrapper.isTouchNVR());
    }

    /**
     * End-of-event task posted by onFrame. Its end time and last-event flag can be changed so one
     * instance is reused as frames arrive.
     */
    private class PlayOverRunnable implements Runnable {

        private boolean mLastPlay;
        private long mEndTimeMills;

        PlayOverRunnable(boolean last, long endTimeMills) {
            mLastPlay = last;
            mEndTimeMills = endTimeMills;
        }

        void setLastPlay(boolean last) {
            mLastPlay = last;
        }

        void setEndTimeMills(long endTime) {
            mEndTimeMills = endTime;
        }

        @Override
        public void run() {
            // Acts only while enabled. It stops playback, shows the final time, and stops any
            // recording after the day's last event. It then chooses between the expiring, expired
            // and normal completion prompts, the expiry ones only after the last event, and closes
            // the playback log.
            if (isEnabled()) {
                stopPlay();
                EventControlContact.IView view = getView();
                if (view == null) {
                    return;
                }
                // The end shown as both milliseconds and whole seconds: 1700000060000 gives
                // 1700000060.
                view.showPlayTime(mEndTimeMills, (int) (mEndTimeMills / 1000));

                if (mLastPlay) {
                    if(mWrapper.isLvDevice()){
                        if(mRenderPipe.isRecording()){
                            mRenderPipe.stopRecording(false);
                            getView().hideRecordStatus();
                        }
                    }else{
                        if (mPlayer.isRecording(mChannel)) {
                            mPlayer.stopRecording(mChannel, false);
                            getView().hideRecordStatus();
                        }
                    }
                }

                // The wrapper's own helpers map the presenter channel to the real device and
                // channel here.
                DeviceWrapper realWrapper = mWrapper.getRealWrapper(mChannel);
                int realChannel = mWrapper.getRealChannel(mChannel);
                int cloudBoundary = getCloudPastExpireBoundary(realWrapper, realChannel);
                boolean hasCloudContract = devHasCloudContract(realWrapper, realChannel);
                // Devices without a contract whose end time value is positive and within the
                // boundary get the expiring completion; the boolean passes whether the service is
                // free.
                if (!hasCloudContract
                        && realWrapper.getCloud().getEndTime(realChannel) > 0
                        && realWrapper.getCloud().getEndTime(realChannel) <= cloudBoundary
                        && mLastPlay) {
                    getView().showExpirePlayCompleted(false, realWrapper.getCloud().isFreeService(realChannel));
                } else if (realWrapper.getCloud().getExpireDay(realChannel) >= 0 && mLastPlay) {
                    getView().showExpirePlayCompleted(true, realWrapper.getCloud().isFreeService(realChannel));
                } else {
                    view.showPlayCompleted(mLastPlay);
                }

                mCloudLogger.stopPlayback();
                mCloudLogger.addPlaybackDur();
            }
            // Cleared even when disabled, so onFrame creates a fresh task for the next event.
            mPlayOverRunnable = null;
        }
    }

    /**
     * Formats the time as a GMT yy-MM-dd date and parses it back, which drops the time of day and
     * leaves GMT midnight. The result is that midnight and the last second of the same day in
     * epoch seconds. Example: a time one hour after a GMT midnight M gives {M, M + 86399}.
     */
    private static int[] getSearchTimeInterval(long fromTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));// 设置为UTC时区
        Date date = null;
        try {
            date = sdf.parse(sdf.format(fromTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int from = (int) (date.getTime() / 1000);
        int end = 24 * 60 * 60 + from;


        return new int[]{from, end - 1};
    }


    /**
     * Falls back to 7 without a wrapper or without a usage package for the channel; otherwise the
     * helper derives the boundary from the package's total days.
     */
    private int getCloudPastExpireBoundary(DeviceWrapper wrapper, int currentChannel) {
        if (wrapper == null) {
            return 7;
        }

        // 用量包套餐进行相应的处理
        LocalCloudServiceInfo usingPackageInfo = wrapper.getCloud().getUsingPackageInfo(currentChannel);
        if (usingPackageInfo != null) {
            return ServicePromptHelper.getCloudBoundaryByUsingPackageTotalDay(usingPackageInfo.getUsingPackageTotalDay());
        }

        return 7;
    }

    /**
     * 设备是否有云存储用户合同
     */
    private boolean devHasCloudContract(DeviceWrapper wrapper, int realChannel) {
        // True when the helper finds at least one cloud contract entry for the UID and channel.
        List<GetUserContractInfo.UserContractItem> cloudContractItems
                = UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), realChannel);
        return cloudContractItems != null && !cloudContractItems.isEmpty();
    }

    @Override
    public boolean is4GSpeedLimited() {
        // Channel -1 falls back to channel 0. The result is true only if the LTE info reports
        // pre-speed-limiting and is not unlimited, not lifetime and not in a flow package
        // exception.
        DeviceWrapper wrapper = (-1 == mChannel)?getRealWrapper(0):getRealWrapper(mChannel);
        if (null == wrapper ||
                null == wrapper.getLTE() ||
                !wrapper.getLTE().isPreSpeedLimited() ||
                wrapper.getLTE().isUnlimited() ||
                wrapper.getLTE().lifeTimePackage() ||
                wrapper.getLTE().isFlowPackageException()){
            return false;
        }
        return true;
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        // Same channel fallback as is4GSpeedLimited: -1 maps to channel 0.
        return (-1 == mChannel)?getRealWrapper(0):getRealWrapper(mChannel);
    }

    @Override
    public boolean isUsingOtherCard() {
        if (mWrapper != null && mWrapper.getLTE() != null) {
            // Reads the flag from the wrapper's own LTE info, not from the real device behind the
            // channel.
            return mWrapper.getLTE().isLimitByUsingOtherCard();
        }
        return false;
    }

    /**
     * TF card actions have no effect for cloud playback; forceFormatTFCard returns false.
     */
    @Override
    public void gotoTfCardSetting() {

    }

    @Override
    public boolean forceFormatTFCard() {

        return false;
    }

    @Override
    public void cancelForceFormatTFCard() {

    }

    @Override
    public boolean maybeOnTrialTimeCountTimeOut() {
        // Returns false whatever the state.
        return false;
    }

    @Override
    public Bundle getCloudStoreBundle() {
        // Carries the real device's UID but the presenter channel as given; the two bundles here
        // differ only in the from value, 10 here and 32 below.
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();

        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);

        return bundle;
    }

    @Override
    public Bundle getCloudIntroductionBundle() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();

        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 32);

        return bundle;
    }

    @Override
    public boolean isEnableEventSound() {
          // The setting is stored per wrapper UID, so every channel of a device shares it.
          return HabitCache.isEnableEventSound(mWrapper.getUID());
      }

    @Override
    public void saveEnableEventSound(boolean enable) {
        HabitCache.saveEnableEventSound(mWrapper.getUID(), enable);
    }

    @Override
    public boolean isSupportFastMode() {
        // Returns true whatever the device.
        return true;
    }

    @Override
    public void recordPlotLog(int code, boolean upload) {
        if (cloudPlotLogger == null) {
            return;
        }
        if (mDisPlayTag == 1 ||
                mDisPlayTag == 2 ||
                mChannel <= -1 || mWrapper == null) {
            return;
        }
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        cloudPlotLogger.DeviceID(wrapper.getUID());
        cloudPlotLogger.Model(wrapper.getModel());
        cloudPlotLogger.ChannelCnt(wrapper.getChannelCount());
        cloudPlotLogger.DeviceType(wrapper.getDeviceTypeName());
        ThirdDeviceInfo thirdDeviceInfo = wrapper.getInfo()!=null?wrapper.getInfo().getThirdDeviceInfo():null;
        if (wrapper.getInfo() != null) {
            // The capability flag is true only when third-device info exists with third channel
            // "2".
            cloudPlotLogger.Ability(wrapper.getInfo().getCapabilities(),(null != thirdDeviceInfo) && TextUtils.equals(thirdDeviceInfo.getThirdChannel(), "2"));
        }
        if (wrapper.getChannelCount() > 1) {
            cloudPlotLogger.DeviceNetType(0);
        } else {
            cloudPlotLogger.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
        }
        if (code != 0) {
            cloudPlotLogger.Msg("" + code);
        }


        // After upload the logger is dropped, so the next forced enable starts a fresh one with a
        // new start time.
        if (upload) {
            cloudPlotLogger.upload();
            cloudPlotLogger = null;
        }
    }

    /**
     * 尝试获取套餐信息
     */
    private void tryGetCloudPackageName() {
        // Runs only with a wrapper and a valid channel. The reply is ignored when the view is
        // gone, the code is below 1, the result is null, or the plot logger was already uploaded
        // and dropped.
        if (null != mWrapper && mChannel > -1){
            mWrapper.getCloud().queryCloudInfo(mChannel, new JAResultListener<Integer, LocalCloudServiceInfo>() {
                @Override
                public void onResultBack(Integer resultCode, LocalCloudServiceInfo result, IOException exception) {
                    if (getView() == null) {
                        return;
                    }
                    if (resultCode < 1 || null == result) {
                        return;
                    }
                    if (cloudPlotLogger == null) {
                        return;
                    }
                    CloudServiceInfo info = result.getServiceInfo();
                    if (info != null) {
                        cloudPlotLogger.cloudPackageName(info.getCloud_name());
                    }
                }
            });
        }
    }
}
