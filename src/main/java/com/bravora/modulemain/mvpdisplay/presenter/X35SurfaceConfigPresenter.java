/*
 * Runs the live-view screen for one device, device group or demo: it resolves the device, fills
 * the view's title and settings entry, and sets up the render surface's aspect ratio, zoom stops
 * and preview thumbnails. setArguments must run before init and the other calls, because most
 * methods dereference mWrapper and mDevice without checks. configBeforeSurfaceCreate applies the
 * default aspect, and configAfterSurfaceCreate then receives the RenderPipe. Stream-speed ticks,
 * periodic signal-strength checks and delayed title refreshes all go through one main-looper
 * Handler, which onDetach clears together with the nickname receiver. Promotion image URLs are
 * cached in static fields and shared by every instance for the current language.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method reads the state that setArguments resolves, so that call comes first; init returns
 * early when no device or group was found for the uid.
 */
public class X35SurfaceConfigPresenter extends BasePresenter<X35SurfaceConfigContact.IView> implements X35SurfaceConfigContact.Presenter {

    private List<MultiItemData> mPopDisplayMode180List;
    private List<MultiItemData> mPopDisplayMode360List;
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    /**
     * Index of the channel on screen. It comes from the bundle and changes through selectChannel;
     * a negative value makes configTitle fall back to the device nickname for multi-on-single
     * devices.
     */
    private int mChannel;
    /**
     * Defaults to 4 when the bundle has no "from" entry; showAdPromotionDialog only continues when
     * the value is 4.
     */
    private int mFromType;

    /**
     * Set only in configAfterSurfaceCreate; configODMForceTextureRatio skips its work while this
     * is still null.
     */
    private RenderPipe mRenderPipe;
    /**
     * Created in init, so addCloudAdNoTips and showAdPromotionDialog depend on init having run
     * first.
     */
    private SettingSharePreferencesManager mSetting;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * One main-thread handler carries every delayed task of this presenter, so the single
     * removeCallbacksAndMessages(null) in onDetach cancels all of them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run schedules the next run 3000 ms later, so once posted it repeats until onDetach
     * clears the handler.
     */
    private final Runnable mFPSRunnable = new Runnable() {
        // Counts samples below the limit; a good sample does not reset it, so the threshold is
        // reached on the fourth low sample since the last reset.
        private int weekSpeedCount;
        // Ignores readings until the first positive speed, so the zero readings while a stream is
        // still starting are not counted as slow.
        private boolean isFirst = true;

        // Applies only to standalone devices. After the warm-up it compares the speed with
        // calcLimitSpeed and counts slow samples.
        private void calcWeekNetwork(Player player, int speed) {

            if (!mWrapper.isStandaloneDevMaybe()) {
                return;
            }

            if (isFirst) {
                if (speed > 0) {
                    isFirst = false;
                }
                return;
            }

            PlayProperty property = player.getProperty();
            if (property == null) {
                return;
            }

            // Example: a type 0 player with stream type 0 has a limit of 10, so a reading of 6
            // increments the counter and a reading of 12 leaves it unchanged.
            if (speed < calcLimitSpeed(player)) {
                weekSpeedCount++;
                // On the fourth counted slow sample the counter goes back to 0, so the next
                // trigger needs four more slow samples.
                if (weekSpeedCount > 3) {
                    switch (player.getType()) {
                        case 0:
                            boolean stopStream = (boolean)property.get("PROP_STREAM_STATE");
                            break;
                        case 1:
                            boolean stopPlayback = (boolean)property.get("PROP_PLAYBACK_STATE");
                            break;
                        default:
                            break;
                    }
                    weekSpeedCount = 0;
                }
            }
        }

        // Returns the slow-speed threshold in the units run passes in (total stream speed divided
        // by 1024). Type 0 gets 2 when its stream type is non-zero and 10 otherwise, type 1 gets
        // 10, and any other type gets 0, so a non-negative speed is never counted as slow.
        private int calcLimitSpeed(Player player) {
            int type = player.getType();
            switch (type) {
                case 0:
                    // Reading with a default of 0 makes a missing stream-type property behave like
                    // stream type 0, which gives the limit of 10.
                    int streamType = (int) player.getProperty().get("PROP_STREAM_TYPE", 0);
                    return streamType != 0 ? 2 : 10;
                case 1:
                    return 10;
                default:
                    return 0;
            }
        }

        @Override
        public void run() {
            // The next tick is scheduled before the work, so the 3 s cadence does not depend on
            // how the loop below ends.
            mHandler.postDelayed(mFPSRunnable, 3000);

            // 1.对设备上的所有通道的连接进行遍历
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()){
                    // A missing playback-state property counts as active; only an explicit false
                    // skips the player.
                    Object enablePlayback  = player.getProperty().get("PROP_PLAYBACK_STATE");
                    if (enablePlayback  != null && !(boolean) enablePlayback  ) {
                        // 回放不在连接状态
                        continue;
                    }
                    // 2.获取当前码率
                    int stream = player.getAllStreamSpeed() / 1024;

                    getView().showStreamSpeed(stream +"");

                    // 3.判断是否需要断开链接
                    calcWeekNetwork(player, stream);

                    if (mWrapper.getChannelCount() == 1){
                        if (3 != player.getType()){
                            player.getType();
                        }
                    }
                }
            }
        }
    };

    /**
     * Becomes false after a good reading or a failed query. Once false,
     * checkShouldShowSignalWeakTips no longer posts the check and weak readings no longer schedule
     * another one; nothing in this class sets it back to true.
     */
    private boolean shouldCheckDeviceSignal = true;
    /**
     * Stays null until a weak reading is seen, then is true for weak LTE and false for weak Wi-Fi;
     * getDeviceSignalWeakPageIntent uses it to pick which help section to open.
     */
    private Boolean isDevice4GSignalWeak = null;

    @Override
    public void setArguments(Bundle arg) {
        String uid = arg.getString("uid_key");
        mChannel = arg.getInt("channel");
        mFromType = arg.getInt("from", 4);
        // Single devices are looked up first and groups second; when both lookups miss, mWrapper
        // stays null and mDevice keeps its previous value.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        if (mWrapper == null) {
            return;
        }
        // Tags the view's log collector with the device identity and kind before anything else
        // runs, so later log entries carry them.
        DisplayLogCollector logger = getView().getLogger();
        logger.id(mWrapper.getUID());
        logger.fromGroup(mWrapper.isGroup());
        logger.model(mWrapper.getModel());
        // Reports 1 for devices with LTE support and 0 for all others.
        logger.deviceNetType(mWrapper.getLTE().isSupport() ? 1 : 0);
        logger.deviceType(getDeviceType());
        logger.isLinkVisual(mWrapper.isLvDevice());

        // Stops any PTZ cruise left running on NVR, touch-NVR or group channels when the screen
        // opens.
        resetAllChannelCruise();


        // 此处进行获取配置
        mWrapper.getDisplay().getCache().resetGetDeviceOption(false);
        // 进入设备
        mWrapper.getDisplay().getCache().setDormancy(false);


        configTitle();

        // Config preferences display mode
        mSetting = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
        mWrapper.getDevice().setPlayMode(mSetting.getDisplayMode());

        // Reacts only to nickname changes, and only in portrait, where the title is visible. After
        // 2000 ms it refreshes the title and the OSD.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 手机端修改
                String action = intent.getAction();
                if ("device_nick_changed".equals(action)) {
                    // 横屏不处理，竖屏处理
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Posted on mHandler rather than run at once, so onDetach also cancels a
                        // refresh that is still pending.
                        mHandler.postDelayed(() -> {
                            configTitle();
                            SettingUtil.handleOsd(mWrapper, mDevice);
                        }, 2000);
                    }
                }
            }
        };

        IntentFilter deviceNickChange = new IntentFilter("device_nick_changed");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, deviceNickChange);

        // Runs last because it reads mSetting, which is created above.
        showAdPromotionDialog();
    }

    /**
     * 获得当前设备的类型
     * @return 1 电池设备
     *         0 普通设备(非电池机)
     *         2 nvr设备
     *         4 网关设备
     *         5 触屏NVR设备
     */
    public int getDeviceType() {
        if (mWrapper.isSingleDev()) {
            return 0;
        }  else if (mWrapper.isBatteryDev()) {
            return 1;
        } else if(mWrapper.isNVR()) {
            return 2;
        } else if (mWrapper.isGateway()) {
            return 4;
        } else if (mWrapper.isTouchNVR()) {
            return 5;
        } else {
            return 0;
        }
    }

    @Override
    public void onDetach() {
        if (mHandler != null) {
            // Removes every pending FPS tick, signal check and delayed title refresh before the
            // presenter detaches.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mBroadcastReceiver != null) {
            // Setting the field to null afterwards makes a second onDetach skip the unregister
            // call.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        // Acts only on a real change. For multi-on-single devices it also shows the camera's own
        // name and re-applies the aspect, which for that kind is fixed at 16:9 (mode 2); for other
        // devices only the index is stored.
        if (mChannel != channel) {
            mChannel = channel;
            if (mWrapper.isMultiOnSingle()) {
                getView().showTitle(mWrapper.getCameraInfo(mChannel).getName());
                configDevAspectMode();
            }
        }
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    /**
     * 设置标题
     */
    @Override
    public void configTitle() {
        X35SurfaceConfigContact.IView view = getView();
        // Can be called from the delayed broadcast refresh after the view is gone, so it returns
        // quietly when there is no view.
        if (view == null) {
            return;
        }

        String title;

        // Title priority: group name, then the demo description for this channel, then the camera
        // name or device nickname for multi-on-single, then the device nickname.
        if (mWrapper.isGroup()) {
            title = mWrapper.getGroupInfo().getName();
        } else if (mWrapper.isDemo()) {
            title = mWrapper.getDemoInfo(mChannel).getDesc();
        } else if (mWrapper.isMultiOnSingle()) {
            title = mChannel < 0
                    ? mWrapper.getInfo().getNickname()
                    : mWrapper.getCameraInfo(mChannel).getName();
        } else {
            title = mWrapper.getInfo().getNickname();
        }

        view.showTitle(title);
        // Each title refresh also hides the stream speed.
        view.shouldShowStreamSpeed(false);

        // Groups, demos and shares without permission 8 hide the settings entry. Among other
        // multi-channel devices that are neither touch NVR nor gateway, only an NVR shows it; for
        // example, a 4-channel NVR shows the entry and a 4-channel non-NVR hides it. Everything
        // else shows it unless LTE is limited by another card.
        if (mWrapper.isGroup() || mWrapper.isDemo() || (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8))) {
            view.showSettingEntry(false);
        } else if (mWrapper.getChannelCount() > 1 && !mWrapper.isTouchNVR() && !mWrapper.isGateway()) {
            if (mWrapper.isNVR()) {
                view.showSettingEntry(true);
            } else {
                view.showSettingEntry(false);
            }
        } else {
            if (mWrapper.getLTE().isLimitByUsingOtherCard()) {
                view.showSettingEntry(false);
            } else {
                view.showSettingEntry(true);
            }
        }
    }

    @Override
    public void configSettingPath() {
        Class activityCls;


        Bundle extra = new Bundle();
        extra.putString("uid_key", mWrapper.getInfo().getEseeid());
        extra.putInt("from", 10);
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            // 如果说是网关设备或者触屏机,跳转到通道选择页
            extra.putInt("channel", mChannel);
            activityCls = X35DevSettingGwChannelSettingActivity.class;
        } else if (mWrapper.isNVR()) {
            extra.putInt("channel", mChannel);

            // When NVR setting support cannot be decided because no options JSON is loaded yet,
            // the options are filled from the helper's cache for this connect key and support is
            // evaluated again. A JSON that is already present is not overwritten.
            boolean supportSetting = mWrapper.nvrSupportSetting();
            CommonOption option = (CommonOption) mWrapper.getDevice().getOptions();
            JSONObject obj = option.getGettingOptionObj();;
            if (!supportSetting && obj == null && DevSettingOptionsHelper.getInstance() != null) {
                String key = mWrapper.getDevice().getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(key)) {
                    JSONObject opt = DevSettingOptionsHelper.getInstance().getCache(key);
                    if (option.getGettingOptionObj() == null) {
                        option.setGettingOptionObj(opt);
                    }
                    supportSetting = mWrapper.nvrSupportSetting();
                }
            }
            // NVRs that support settings share the gateway channel page; the others open the
            // NVR-specific page.
            if (supportSetting) {
                activityCls = X35DevSettingGwChannelSettingActivity.class;
            } else {
                activityCls = X35DevSettingNvrActivity.class;
            }
        } else {
            // 全景设备
            if (mWrapper.isPanoramaDev()) {
                activityCls = SingleSettingActivityV2.class;
            } else if (mWrapper.isBinocularDevice()){
                activityCls = X35DevSettingBinocularActivity.class;
            } else {
                activityCls = X35DevSettingSingleActivity.class;
            }
        }

        Intent intent = new Intent(getContext(), activityCls);
        intent.putExtras(extra);
        getView().goSettings(intent);
    }

    @Override
    public String[] getDeviceInfo() {
        // Always returns three entries (uid, model, type name), with "" for any null field; when
        // mWrapper is null all three entries stay null.
        String[] info = new String[3];
        if (mWrapper != null) {
            info[0] = mWrapper.getUID() == null ? "" : mWrapper.getUID();
            info[1] = mWrapper.getModel() == null ? "" : mWrapper.getModel();
            info[2] = mWrapper.getDeviceTypeName() == null ? "" : mWrapper.getDeviceTypeName();
        }
        return info;
    }

    @Override
    public int configPTZSupport() {
        Options options = mDevice.getOptions();
        // Tri-state result: -1 while PTZ support is still unknown, otherwise 1 or 0.
        if (options.supportPTZ() == null) {
            return -1;
        } else {
            return options.supportPTZ() ? 1 : 0;
        }
    }

    @Override
    public boolean isSingleDev() {
        // Dual-camera devices also count as single here, unlike isSingleChannelDevice.
        return mWrapper.isSingleDev() || mWrapper.isDualCameraDevice();
    }

    /**
     * Static, so the cached promotion URLs survive between screens; they stay valid only while the
     * app language matches this code.
     */
    private static String sLastLanguageCode;
    private static String sIotAdImage;
    private static String sCloudAdImage;

    @Override
    public void configBeforeSurfaceCreate() {
        // ODM settings are initialised first because initDefaultDisplayAspect reads the ODM
        // default aspect.
        DisplayODMUtil.initialize(getContext());

        initDefaultDisplayAspect();
    }


    @Override
    public void configAfterSurfaceCreate(RenderPipe pipe, float maxScale) {
        // Stored before configODMForceTextureRatio, which reads the field instead of taking the
        // parameter.
        mRenderPipe = pipe;

        configODMForceTextureRatio();

        float[] scales;
        // Zoom stops: closeup devices with closeup view enabled get 2 and 4; lens-linkage devices
        // that are not closeup, and binocular devices, get 1 and 2; multi-channel devices get 1
        // and maxScale; others get 1, maxScale and 4. Example: a single-channel device with
        // maxScale 3 gets {1, 3, 4}.
        if (isCloseupDevice() && HabitCache.isCloseupViewEnable(mWrapper.getUID())) {
            scales = new float[]{2.0f, 4.0f};
        } else if((isLensLinkageDevice() && !isCloseupDevice()) || isBinocularDevice()) {
            scales = new float[]{1.0f, 2.0f};
        } else {
            scales = mWrapper.getChannelCount() > 1
                    ? new float[]{1.0f, maxScale}
                    : new float[]{1.0f, maxScale, 4.0f};
        }
        pipe.setScaleParams(scales);
        pipe.setScreenCount(mWrapper.getChannelCount());
        pipe.setIsX35Display(true);

        // The aspect is applied before the thumbnails load and before keep-aspect is decided, so
        // both work with the final ratio.
        configDevAspectMode();

        // Preview thumbnails are shown only when the ODM setting allows them and the device is not
        // a triple-camera device.
        if (DisplayODMUtil.isShowPreviewEnabled() && !mWrapper.isTripleCameraDevice()) {
            loadPreviewThumb(pipe);
        }

        configVideoShouldKeepAspect();

        // In split mode 0, a multi-channel layout keeps each video's original ratio instead of
        // stretching it.
        if(mWrapper.getChannelCount() > 1 && pipe.getSplitMode() == 0) {
            // 多通道默认模式全部按照填充模式显示
            getView().keepOriginAspect(true, 0);
        }

        // The OSD texture is kept only for panorama and multi-on-single devices.
        if (!mWrapper.isPanoramaDev() && !mWrapper.isMultiOnSingle()) {
            pipe.disableOSDTexture();
        }
    }

    @Override
    public void configAspectOption(boolean odmDisplayAspectChanged) {
        List<String> aspectList;
        Map<String, Integer> data = null;
        if (odmDisplayAspectChanged) {
            aspectList = DisplayODMUtil.getODMDisplayAspectOptions(mWrapper);
            if (aspectList != null) {
                int aspectMode;
                data = new ArrayMap<>(aspectList.size());
                for (String item: aspectList) {
                    aspectMode = DisplayODMUtil.convertAspectStringToAspectMode(item);
                    data.put(item, aspectMode);
                }
            }
        }

        int selectedAspectMode = mWrapper.getDisplay().getCache().getAspectMode();
        // A cached mode of 0 (nothing chosen yet) is shown as mode 3 selected.
        if (selectedAspectMode == 0) {
            selectedAspectMode = 3;
        }
        getView().updateAspectDialog(data, selectedAspectMode);
    }

    @Override
    public void configChannelOption() {
        getView().updateChannelDialog(mWrapper.getChannelCount());
    }

    @Override
    public void configDisplayAspect(int mode, float... orginAspect) {
        float aspect = 0f;
        switch (mode) {
            case 0:
                aspect = 1.0f;
                break;
            case 1:
                aspect = 1.3333334f;
                break;
            case 2:
                aspect = 1.7777778f;
                break;
            case 3:
                if (orginAspect.length > 0) {
                    if(orginAspect[0] < 1) {
                        aspect = 1.7777778f;
                    } else if(orginAspect[0] == 1) {
                        aspect = 1.3333334f;
                    } else {
                        aspect = orginAspect[0];
                    }
                }
                break;
            default:
                break;
        }

        // Written as a negated comparison so that a NaN from mode 3 is rejected as well as 0; in
        // those cases neither the cache nor the view changes.
        if (!(aspect > 0f)) {
            return;
        }

        // The cache is written before the view is checked, so the choice persists even when no
        // view is attached.
        mWrapper.getDisplay().getCache().setAspect(mode, aspect);

        if(getView() != null) {
            float displayAspect = (mode == 3 && aspect == 1 && mWrapper.isGroup())
                    ? 1.3333334f : aspect;
            getView().setDisplayAspect(displayAspect);
        }
    }

    @Override
    public void updateDisplayAspect(int chl, float aspect) {
        /* 若设备不支持ODM中【显示比例】的调整，则不处理 */
        if (!DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
            return;
        }

        int mode = mWrapper.getDisplay().getCache().getAspectMode();
        float value = mWrapper.getDisplay().getCache().getAspectValue();

        if (!mWrapper.isGroup()
                && (mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            if (mode != 3) {
                configDisplayAspect(3, aspect);
            } else {
                int newValue = (int) (aspect * 100);
                if (value != newValue / 100.0f) {
                    configDisplayAspect(3, aspect);
                }
            }
        } else if(mWrapper.getChannelCount() == 1) {
            if (mode != 3) {
                configDisplayAspect(3, aspect);
            } else {
                int newValue = (int) (aspect * 100);
                if (value != newValue / 100.0f) {
                    configDisplayAspect(3, aspect);
                }
            }
        } else if(mode != 2) {
            configDisplayAspect(2, aspect);
        }
    }

    @Override
    public void addCloudAdNoTips(String eseeId) {
        // Needs mSetting from init. Saving through a HashSet removes duplicate ids but does not
        // keep the list order.
        List<String> list = mSetting.getPreViewCloudNoTipsList();
        list.add(eseeId);
        // 去重
        HashSet hashSet = new HashSet(list);
        list = new ArrayList(hashSet);
        mSetting.setPreviewCloudNoTips(list);
    }

    /**
     * Maps the ODM default aspect string to a mode and falls back to 16:9 (mode 2) when it is
     * outside 1..3. Otherwise the cached choice wins when it equals the ODM default or when the
     * ODM still supports it. A cached mode 3 passes its stored ratio back in, so a cached 1.5 is
     * restored as 1.5.
     */
    private void initDefaultDisplayAspect() {
        String odmDefaultAspect = DisplayODMUtil.getODMDefaultDisplayAspect(mWrapper);
        int odmDefaultAspectMode = DisplayODMUtil.convertAspectStringToAspectMode(odmDefaultAspect);

        if (odmDefaultAspectMode <= 0 || odmDefaultAspectMode > 3) {
            configDisplayAspect(2);
        } else {
            int selectedAspectMode = mWrapper.getDisplay().getCache().getAspectMode();
            float selectedAspectValue = mWrapper.getDisplay().getCache().getAspectValue();

            if (odmDefaultAspectMode == selectedAspectMode) {
                configDisplayAspect(selectedAspectMode, selectedAspectValue);
            } else {
                if (DisplayODMUtil.isODMSupportAspectMode(mWrapper, selectedAspectMode)) {
                    /* 若上一次选择的显示模式在ODM支持范围之内，则还原上次选择 */
                    configDisplayAspect(selectedAspectMode, selectedAspectValue);
                } else {
                    /*
                     * 若配置变化或者ODM中默认显示模式在设备中没有，则保存到设备缓存中的显示模式默认为ODM中第一个显示模式
                     */
                    configDisplayAspect(odmDefaultAspectMode);
                }
            }
        }
    }

    /**
     * Demo and multi-on-single sources always use 16:9. They are marked as a single screen, except
     * a demo with more than one channel, which needs the page dots. Other devices restore the
     * cached mode and value, and fall back to 16:9 when the cached mode is 0 or negative.
     */
    private void configDevAspectMode() {
        int targetAspectMode = -1;

        if (mWrapper.isDemo() || mWrapper.isMultiOnSingle()) {
            targetAspectMode = 2;
            getView().markSingleScreen(true);
            if (mWrapper.isDemo()) {
                if (mWrapper.getChannelCount() > 1) {
                    getView().markSingleScreen(false); // 需要显示小圆点
                }
            }
        }

        if (targetAspectMode > 0) {
            /* 若本次数据源来自Demo或者多路外接设备，则使用16:9比例显示 */
            configDisplayAspect(targetAspectMode);
        } else {
            int selectedAspectMode = mWrapper.getDisplay().getCache().getAspectMode();
            float selectedAspectValue = mWrapper.getDisplay().getCache().getAspectValue();

            if (selectedAspectMode > 0) {
                configDisplayAspect(selectedAspectMode, selectedAspectValue);
            } else {
                configDisplayAspect(2);
            }

        }
    }

    private void loadPreviewThumb(RenderPipe pipe) {
        // Groups and true multi-channel devices load every channel's cached thumbnail at once.
        // Demos, single-channel devices and multi-on-single devices ask for the current channel's
        // thumbnail through a callback instead.
        if (mWrapper.isGroup() || !(mWrapper.isDemo() || mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                String key = mWrapper.getMediaKey(i);
                MonitorCamera camera = mDevice.getCamera(i);
                ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(key, camera.getChannel());
                if (thumbInfo != null) {
                    // The current channel's thumbnail is skipped while a binocular channel call is
                    // in progress, so it does not cover that channel.
                    if (i != mChannel || !getView().isBinocularChannelCalling()) {
                        pipe.loadImageTexture(thumbInfo.getPath(), mWrapper.getChannelCount(), i);
                    }
                }
            }
        }else {
            String key = mWrapper.getMediaKey(mChannel);
            ThumbManager.getInstance().getThumb(key, mChannel, new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo existed) {
                    // When the callback delivers nothing, the synchronous cache is tried once
                    // more. Dual-camera and closeup-view devices then load the image into both the
                    // texture view and the lens-linkage slot; other devices load it into a single
                    // slot.
                    if(existed == null) {
                        existed = ThumbManager.getInstance().getThumb(key, mChannel);
                        if (existed != null) {
                            if (mWrapper.isDualCameraDevice() || (mWrapper.isCloseupDevice() && HabitCache.isCloseupViewEnable(mWrapper.getUID()))) {
                                getView().getGLTextureView().getRenderHelper().loadImageTexture(existed.getPath());
                                pipe.loadLensLinkageImageTexture(existed.getPath(), 1, mChannel, mWrapper.isCloseupDevice(), false);
                            } else {
                                pipe.loadImageTexture(existed.getPath(), 1, mChannel);
                            }
                        }

                    } else {
                        // A delivered thumbnail also carries size and fisheye data, so it goes
                        // through the parameter setup before loading.
                        calcThumbParamAndLoad(pipe, existed);
                    }
                }
            });
        }
    }



    /**
     * A missing width or height is taken from the source size. When the thumbnail has a size but
     * no fisheye parameters, one centred circle is made: for a 1920x1080 source that is centre
     * (960, 540) with radius 540. Exactly two parameters mark a dual fisheye. The image always
     * loads into slot 0 with a screen count of 1.
     */
    private void calcThumbParamAndLoad(RenderPipe pipe, ThumbInfo info){
        if(info.getWidth() == 0 && info.getSourceWidth() > 0) {
            info.setWidth(info.getSourceWidth());
        }
        if(info.getHeight() == 0 && info.getSourceHeight() > 0) {
            info.setHeight(info.getSourceHeight());
        }

        if (info.getWidth() > 0 && info.getHeight() > 0) {
            List<FishParam> fishParams = info.getFishParams();
            if(fishParams == null) {
                fishParams = new ArrayList<>();
            }
            if(fishParams.size() == 0 && info.getSourceHeight() > 0 && info.getSourceWidth() > 0) {
                FishParam fishParam = new FishParam();
                fishParam.setAngleData(null);
                fishParam.setAngleX(0f);
                fishParam.setAngleX(0f);
                fishParam.setAngleZ(0f);
                fishParam.setIndex(0);
                fishParam.setCenterX(info.getSourceWidth() / 2.0f);
                fishParam.setCenterY(info.getSourceHeight() / 2.0f);
                fishParam.setRadius(Math.min(info.getSourceWidth(), info.getSourceHeight()) / 2.0f);
                fishParams.add(fishParam);
            }

            if(!fishParams.isEmpty()) {
                boolean isDouFish = (fishParams.size() == 2);
                for (FishParam item : fishParams) {
                    int angleLength = item.getAngleData() != null ? item.getAngleData().length : 0;
                    pipe.setFishEyeParams(info.getWidth(), info.getHeight(), item.getCenterX(), item.getCenterY(), item.getRadius(), item.getAngleX(), item.getAngleY(), item.getAngleZ(), item.getIndex(), item.getAngleData(), angleLength, isDouFish);
                }
            }

            pipe.loadImageTexture(info.getPath(), 1, 0);
        }
    }

    /**
     * 断开所有设备通道的巡航
     */
    private void resetAllChannelCruise() {
        if (mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isGroup()) {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                MonitorCamera camera = mWrapper.getDevice().getCamera(i);
                if (camera != null && camera.getPTZ() != null) {
                    camera.getPTZ().resetCruise();
                }
            }
        }
    }

    private void configVideoShouldKeepAspect() {
        // 单通道且场景未设置时保持原始比例填充
        if (mWrapper == null) {
            return;
        }

        DisplayOption cache = mWrapper.getDisplay().getCache();

        if (mWrapper.getChannelCount() == 1
                && cache.getScene(0) <= 0) {
            if (getView() != null) {
                getView().keepOriginAspect(true, 0);
            }
        }
    }

    @Override
    public boolean isSingleChannelDevice(){
        return mWrapper.isSingleDev();
    }

    @Override
    public Integer supportCloudEntry() {
        // Uses the member device's wrapper, so a group channel reports that device's purchased 4G
        // cloud status.
        return CloudSupportManager.purchasedCloud4GDev(getRealWrapper(mChannel));
    }

    @Override
    public boolean supportLinkage() {
        return mWrapper.isLensSupportLinkageDevice();
    }

    @Override
    public boolean isLensLinkageDevice() {
        // Closeup and triple-camera devices count as lens-linkage devices even when they lack the
        // linkage flags.
        return mWrapper.isLensSupportLinkageDevice() || mWrapper.isLensNotSupportLinkageDevice() || isCloseupDevice() || mWrapper.isTripleCameraDevice();
    }

    @Override
    public boolean isBinocularDevice() {
        return mWrapper.isBinocularDevice();
    }

    @Override
    public boolean isCloseupDevice() {
        return mWrapper.isCloseupDevice();
    }

    @Override
    public boolean needShowZoomBarView() {
        if (mWrapper != null) {
            try {
                return mWrapper.getChannelCount() <= 1
                        && !maybeDeviceHasDigitalZoom() && !isCloseupDevice();
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * 判断设备是否可能支持数字变焦
     */
    private boolean maybeDeviceHasDigitalZoom(){

        boolean hasFen =false;

        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // For groups the channel index refers to the group, so the camera's position within its
        // own member device is looked up and used for the cache.
        int index = wrapper.getDevice().indexOf(mDevice.getCamera(mChannel));
        MonitorCamera camera = wrapper.getDevice().getCamera(index);

        if (camera != null) {
            Options options = camera.getOptions();
            // 如果有api可以支持
            if (options != null && options.isSupportDigitalZoom() != null && options.isSupportDigitalZoom()) {
                return true;
            }
        }

        // 缓存还是要判断的
        float scale = wrapper.getDisplay().getCache().getDigitalZoomShowValue(index);
        // Float.compare places NaN above every number, so a NaN cache value is treated like 1 or
        // more.
        if (Float.compare(scale, 1.0f) < 0) {
            hasFen = false;
        } else {
            hasFen = true;
        }

        return hasFen;
    }

    /**
     * 获得设备
     * @param channel 通道
     */
    private DeviceWrapper getRealWrapper(int channel) {

        if(mWrapper.isGroup()) {
            // 获得对应的设备
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        } else {
            return mWrapper;
        }

    }

    @Override
    public boolean checkTransferCloud() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        wrapper.getCloud().loadServices(null);
        List<CloudServiceInfo> idleGroupServiceList = wrapper.getCloud().getIdleServices();

        boolean needTransfer = false;

        if(!mWrapper.isGroup() && idleGroupServiceList != null && !idleGroupServiceList.isEmpty()) {
            // 判断关闭的次数
            int closeTimes = mWrapper.getDisplay().getCache().getCloseTransferCloudTimes();

            if(closeTimes < 3) {
                // 判断如果是上次时间不为同一天才可以再次起用
                boolean isSameDay = DateUtil.isTheSameDay(
                        mWrapper.getDisplay().getCache().getCloseTransferCloudTimestamp(),
                        System.currentTimeMillis(),
                        "GMT");
                needTransfer = !isSameDay;
            }
        }

        return needTransfer;

    }


    @Override
    public void checkShouldShowSignalWeakTips(boolean forceStop) {
        if (getView() == null || mWrapper == null || mDevice == null) {
            return ;
        }
        if (mWrapper.isGroup() || mWrapper.getChannelCount() > 1) {
            return ;
        }
        if (forceStop) {
            checkDevSignalHadForceStop = true;
            if (mHandler != null) {
                mHandler.removeCallbacks(mDeviceSignalWeakRunnable);
            }
            getView().shouldShowSignalWeakTips(false, false);
            return;
        }
        checkDevSignalHadForceStop = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mDeviceSignalWeakRunnable);
            if (shouldCheckDeviceSignal) {
                mHandler.post(mDeviceSignalWeakRunnable);
            }
        }

    }

    /**
     * Each run starts one option query; rescheduling happens only in realCheckDeviceSignalWeak,
     * and only while the reading stays weak.
     */
    private final Runnable mDeviceSignalWeakRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWrapper == null || mDevice == null || getView() == null) {
                return ;
            }
            getDeviceSignal();
        }

        private void getDeviceSignal() {
            Options options = mDevice.getOptions();

            JALog.d("SurfaceConfig", "begin to get signal");
            // The query times out after 10000 ms, authenticates with the password, closes when
            // finished, and asks for LTE data and channel status before it is committed.
            GetOptionSession session = options.newGetSession().setTimeout(10000).usePassword().closeAfterFinish()
                    .addListener((device, connectKey, resultType, errorCode) -> {
                        JALog.d("SurfaceConfig", "get signal callback");
                        // A result that arrives after a force stop is dropped, so the tips do not
                        // reappear.
                        if (checkDevSignalHadForceStop) {
                            return ;
                        }
                        if (errorCode == 0) {
                            realCheckDeviceSignalWeak();
                        } else {
                            checkDeviceSignalFailed();
                        }
                    });
            session.appendLTE().appendChannelStatus();
            session.commit();
        }
    };
    /**
     * Written by checkShouldShowSignalWeakTips and read by the query callback.
     */
    private boolean checkDevSignalHadForceStop = false;

    /**
     * A failed query stops all further checks, hides the tips, cancels any pending run and records
     * a failure message in the shared signal pool.
     */
    private void checkDeviceSignalFailed() {
        if (getView() == null || mWrapper == null || mDevice == null) {
            return ;
        }
        JALog.i("SurfaceConfig", "get signal failed");
        shouldCheckDeviceSignal = false;
        getView().shouldShowSignalWeakTips(false, false);
        if (mHandler != null) {
            mHandler.removeCallbacks(mDeviceSignalWeakRunnable);
        }

        DevPowerSignalInfoPool.setsPlaySignalMsg("连接失败");
    }

    /**
     * Wi-Fi is assumed when there is no ICCID, or when multi-network is supported but the current
     * network is not "Gsm". Example: an ICCID without multi-network support takes the LTE path,
     * while an empty ICCID takes the Wi-Fi path even on "Gsm".
     */
    private void realCheckDeviceSignalWeak() {
        if (getView() == null || mWrapper == null || mDevice == null) {
            return ;
        }

        Options options = mDevice.getOptions();
        boolean supportLTE = !TextUtils.isEmpty(mWrapper.getLTE().getICCID());
        boolean supportPlan = !(options.supportMultiNet() == null || !options.supportMultiNet());
        boolean isLTENetWork = supportPlan && "Gsm".equals(options.getCurNetworkV2());
        if ((supportPlan && !isLTENetWork) || !supportLTE) {
            // 当前使用wifi网络
            // 1.获取wifi信号强度
            Integer wifiSignal = options.getChannelSignal(mChannel);
            // The reading is stored in the shared pool with type 2 for Wi-Fi. A null reading only
            // records an error message: the tips are left unchanged and no further check is
            // scheduled.
            if (wifiSignal != null) {
                JALog.i("SurfaceConfig", "wifi signal = " + wifiSignal);
                DevPowerSignalInfoPool.setsPlaySignalType(2);
                DevPowerSignalInfoPool.setsPlaySignalValue(wifiSignal);
                // A weak reading shows the tips and checks again after the configured delay. A
                // good reading ends checking and hides the tips.
                if (SettingUtil.isDeviceSignalWeak(wifiSignal)) {
                    // wifi 信号强度弱
                    isDevice4GSignalWeak = false;
                    getView().shouldShowSignalWeakTips(true, true);
                    if (mHandler != null && shouldCheckDeviceSignal) {
                        mHandler.removeCallbacks(mDeviceSignalWeakRunnable);
                        mHandler.postDelayed(mDeviceSignalWeakRunnable, DisplayConstants.CHECK_DEVICE_SIGNAL_WEAK_DELAY);
                    }
                } else {
                    shouldCheckDeviceSignal = false;
                    getView().shouldShowSignalWeakTips(false, true);
                }
            } else {
                DevPowerSignalInfoPool.setsPlaySignalMsg("返回的数据错误");
            }
            return ;
        }

        // 如果是4G网络, 就获得4G网络的信号
        Integer sim4gSignal = options.getLTESignal();
        if (sim4gSignal != null) {
            JALog.i("SurfaceConfig", "4g signal = " + sim4gSignal);
            DevPowerSignalInfoPool.setsPlaySignalType(1);
            DevPowerSignalInfoPool.setsPlaySignalValue(sim4gSignal);
            if (SettingUtil.is4GDeviceSignalWeak(sim4gSignal)) {
                isDevice4GSignalWeak = true;
                getView().shouldShowSignalWeakTips(true, false);
                if (mHandler != null && shouldCheckDeviceSignal) {
                    mHandler.removeCallbacks(mDeviceSignalWeakRunnable);
                    mHandler.postDelayed(mDeviceSignalWeakRunnable, DisplayConstants.CHECK_DEVICE_SIGNAL_WEAK_DELAY);
                }
            } else {
                shouldCheckDeviceSignal = false;
                getView().shouldShowSignalWeakTips(false, false);
            }
        } else {
            DevPowerSignalInfoPool.setsPlaySignalMsg("返回的数据错误");
        }
    }

    @Override
    public Intent getDeviceSignalWeakPageIntent() {
        // The help page opens on the Wi-Fi or 4G section only after a weak reading has set
        // isDevice4GSignalWeak; before that it opens without either extra.
        Intent intent = new Intent(getContext(), HelpAndFeedBackActivity.class);
        intent.putExtra("newhelpandfeedback", false);
        if (isDevice4GSignalWeak != null) {
            if (isDevice4GSignalWeak) {
                intent.putExtra("tofourGSignal", true);
            } else {
                intent.putExtra("toWifiSignal", true);
            }
        }
        return intent;
    }

    /** 计算配置出来的比例 */
    private void configODMForceTextureRatio() {
        String ratio;
        ratio = JAODMManager.mJAODMManager.getJaPreviewPlayback().getTextureRatio();

        float targetAspect;
        switch (ratio) {
            case "4:3":
                targetAspect = 4 / 3.f;
                break;
            case "16:9":
                targetAspect = 16 / 9.f;
                break;
            case "auto":
            default:
                targetAspect = 1f;
                break;
        }

        if (mRenderPipe != null) {
            mRenderPipe.setODMForceTextureRatio(targetAspect);
        }

    }

    private void showAdPromotionDialog() {
        // The promotion is shown only for entry type 4, ODM-enabled cloud promotion and owned,
        // non-demo, non-gateway devices.
        if (mFromType != 4) {
            return;
        }

        if (mWrapper == null) {
            return;
        }

        if (!JAODMManager.mJAODMManager.getJaPreviewPlayback().isCloudPromotion()) {
            return;
        }

        // 不适用于网关，touchNvr，分组，分享，演示界面
        if (mWrapper.isGateway()
                || mWrapper.isTouchNVR()
                || mWrapper.isGroup()
                || mWrapper.isDemo()
                || mWrapper.isFromShare()) {
            return;
        }


        String pos;
        // Devices with an ICCID use the IoT ad slot and all others use the cloud ad slot.
        if (TextUtils.isEmpty(mWrapper.getLTE().getICCID())) {
            pos = "previewAd";
        } else {
            pos = "previewIotAd";
        }

        if ("previewAd".equals(pos)) {
            // 只有支持云存储且尚未开通云存储时，才展示活动的图片
            if (!mWrapper.getCloud().isSupport() || mWrapper.getCameraInfo(mChannel).getCloud_id() > 0) {
                return;
            }
        }

        // Users who dismissed the ad for this uid through addCloudAdNoTips are not shown it again.
        if (mSetting.getPreViewCloudNoTipsList().contains(mWrapper.getUID())) {
            return;
        }

        final String pos2 = pos;


        final String newLang = LanguageUtil.getCurrentLanguage();
        // 如果此广告已经缓存过
        if ("previewAd".equals(pos) && !TextUtils.isEmpty(sCloudAdImage) && TextUtils.equals(newLang, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sCloudAdImage);
            return;
        }

        // iot ad
        if ("previewIotAd".equals(pos) && !TextUtils.isEmpty(sIotAdImage) && TextUtils.equals(newLang, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sIotAdImage);
            return;
        }

        // The language is recorded before the request, and one code covers both cached slots,
        // so a language change clears both of them.
        if (!TextUtils.equals(newLang, sLastLanguageCode)) {
            sCloudAdImage = null;
            sIotAdImage = null;
        }
        sLastLanguageCode = newLang;

        // Returns without a request when the presenter's context reference is cleared.
        Context context = mContextRef.get();
        if (context == null) {
            return;
        }

        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, pos, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // Only result code 1 with a non-empty list counts. The first entry's image
                        // URL is cached into the slot chosen by pos2 and then loaded.
                        if (integer == 1 && loginUserInfo != null && loginUserInfo.getList() != null && !loginUserInfo.getList().isEmpty()) {

                            String adImage = loginUserInfo.getList().get(0).getImg_loadurl();

                            if (!TextUtils.isEmpty(adImage)) {
                                switch (pos2) {
                                    case "previewAd":
                                        sCloudAdImage = adImage;
                                        break;
                                    case "previewIotAd":
                                        sIotAdImage = adImage;
                                        break;
                                    default:
                                        break;
                                }
                                loadAdBackgroundImage(pos2, adImage);
                            }
                        }
                    }
                });
    }

    /**
     * Returns when the URL is empty or the context is gone. The Glide call is posted to the main
     * looper whichever thread calls this, and the view is checked again when the image arrives,
     * since the screen may have closed by then.
     */
    private void loadAdBackgroundImage(final String pos, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = mContextRef.get();
        if (context == null) {
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (getView() != null) {
                        getView().showCloudPromotion(pos, resource);
                    }
                }
            });
        });
    }
}
