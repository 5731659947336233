/*
 * Holds the state and actions behind a device storage settings screen: the TF card status and
 * usage rows, formatting or repairing the card, a cloud storage header card, and checks on LTE
 * trial packages. initData reads the gateway flags from the Intent, then initTFCardData opens a
 * held get session whose listener calls updateUI to turn the device's TF card status string into
 * observable fields and list items. doFormat sends a format command and, on success,
 * checkTFCardStatus starts a worker thread that re-commits that same session about every five
 * seconds. The thread watches mCurrentTFStatus, mIsFormatOver and mUpdateUiTimeInMillis, which
 * updateUI writes, and reports the outcome through getAction on the main-thread mHandler. Cloud
 * callbacks also post their UI work to mHandler, and onCleared closes the session, interrupts the
 * thread and unregisters any pending connect callback.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.log.CloudStorageMigrationTipsLogger;
import com.google.gson.JsonObject;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class X35DevSettingStorageVM extends X35BaseSettingCommonListVM {

    /**
     * Intent extra keys read in initData. A gateway entry hides the whole cloud header and sends
     * downloads to the channel picker page. A gateway channel entry hides the format item.
     */
    public static final String IS_GATEWAY_ENTER = "is_gateway_enter";
    public static final String IS_GATEWAY_CHANNEL_ENTER = "is_gateway_channel_enter";
    private static final String TAG = "TFCardSetting";

    /**
     * View action codes. SHOW_REPAIR_DIALOG is posted once from updateUI. SHOW_FORCE_FORMAT_DIALOG
     * is posted whenever the status is force_format and no polling thread is running.
     */
    public static final int SHOW_REPAIR_DIALOG = 37;
    public static final int SHOW_FORCE_FORMAT_DIALOG = 38;

    /**
     * Action codes posted by the polling thread, each carrying a Boolean success value; the repair
     * code is used when doFormat was called with isException true.
     */
    public static final int ACTION_FORMAT_RESULT = 35;
    public static final int ACTION_REPAIR_RESULT = 36;

    /**
     * Operation codes that dismissLoading(int) matches before it stops the polling thread.
     */
    private static final int FORMAT_OPERATION_CODE = 0x1234;
    private static final int FORCE_FORMAT_OPERATION_CODE = 0x2345;

    /**
     * Type values for handleTFProgressResult; any other value falls back to the format messages.
     */
    private static final int TF_PROGRESS_TYPE_FORMAT = 1;
    private static final int TF_PROGRESS_TYPE_INIT = 2;
    private static final int TF_PROGRESS_TYPE_REPAIR = 3;


    /**
     * Hard cap on one polling run: 3 * 60 * 1000 = 180000 ms, so three minutes.
     */
    private static final long MAX_QUERY_TIME_IN_MILLS = 3 * 60 * 1000;

    private AlertToast mImageToast;
    private GetOptionSession mGetSession;
    /**
     * True from initTFCardData until the first successful response, or until retries run out, so
     * the initial dismissLoading happens at most once.
     */
    private boolean mInitShowLoading;
    /**
     * Counts failed get-session responses. It is never reset in this class, so the three retries
     * are shared by every later commit, including the polling commits.
     */
    private int mRetryCount = 0;
    /**
     * Last non-empty status string seen by updateUI. The polling thread reads it from another
     * thread.
     */
    private String mCurrentTFStatus = null;

    private boolean isGatewayEnter;
    private boolean isGatewayChannelEnter;

    /**
     * Non-null only while a polling run is active. updateUI also checks it so the force-format
     * dialog is not reopened during a poll.
     */
    private Thread mQueryThread = null;

    public X35DevSettingStorageVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Both flags default to false when the extras are absent.
        isGatewayEnter = intent.getBooleanExtra(IS_GATEWAY_ENTER, false);
        isGatewayChannelEnter = intent.getBooleanExtra(IS_GATEWAY_CHANNEL_ENTER, false);

        // One-shot flag consumed by the first updateUI that builds the list; it is set only when
        // mFrom is 4.
        mShouldShowRepair = mFrom == 4;
        // TF card data is requested before the LTE package check; the two do not depend on each
        // other.
        initTFCardData();
        initLTEInfo();
    }

    /**
     * Builds the cloud storage header: the section title, a device thumbnail, name and ID, and
     * bought or unbought status, plus the click listeners. It adds nothing to the adapter when
     * cloud is unsupported or the screen was opened from a gateway.
     */
    public void initCloudData(X35DevSettingDataBindingAdapter adapter, X35MainDeviceSettingSectionBinding sectionBinding,
                              X35MainDeviceSettingHeaderCloudStorageBinding cloudStorageBinding) {
        if (!isSupportCloud() || isGatewayEnter) {
            return;
        }

        adapter.addHeaderView(sectionBinding.getRoot());
        adapter.addHeaderView(cloudStorageBinding.getRoot());

        sectionBinding.setItem(new X35SettingItem(X35SettingItem.TYPE_SECTION_TITLE, getString(SrcStringManager.SRC_cloud_storage)));
        boolean showImage = true;
        // IP/DDNS devices are keyed by their numeric device id, and all others by UID, together
        // with the current channel.
        ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(mDeviceWrapper.isIPDDNSDev() ? String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID(), mCurrentChannel);
        if (thumbInfo != null && thumbInfo.getPath() != null) {
            Bitmap bitmap = BitmapUtil.loadBitmap(thumbInfo.getPath(), 2, 640);
            if (null != bitmap) {
                if (mDeviceWrapper.isTripleCameraDevice()) {
                    bitmap = BitmapUtil.getTripleSettingThumb(bitmap, VirtualSplicingUtil.getVirtualSplicingParams(mDeviceWrapper));
                } else if (mDeviceWrapper.isDualCameraDevice()) {
                    // Dual-camera thumbnails keep half the height: the bottom half when lens
                    // linkage is supported, otherwise the top half. For example, 1280x1440 becomes
                    // 1280x720 starting at y=720 or y=0.
                    bitmap = Bitmap.createBitmap(bitmap, 0, mDeviceWrapper.isLensSupportLinkageDevice() ? bitmap.getHeight() / 2 : 0, bitmap.getWidth(), bitmap.getHeight() / 2, new Matrix(), true);
                }
                // Triple-camera images were already shaped by getTripleSettingThumb, so only other
                // devices get the 4:3 crop.
                if (!mDeviceWrapper.isTripleCameraDevice()) {
                    bitmap = BitmapUtil.crop4To3Bitmap(bitmap);
                }
                if (bitmap != null) {
                    Bitmap roundBitmap = BitmapUtil.roundBitmap(bitmap, DisplayUtil.dip2px(this.getApplication(), 1.2f));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, roundBitmap);
                    cloudStorageBinding.ivCameraAvatar.setImageDrawable(bitmapDrawable);
                } else {
                    showImage = false;
                }
            } else {
                showImage = false;
            }
        } else {
            showImage = false;
        }
        // Any failed step above (no thumb, no path, decode or crop returning null) falls back to a
        // bundled image picked by the binocular flag.
        if (!showImage) {
            Drawable drawable = ResourcesCompat.getDrawable(this.getApplication().getResources(), mDeviceWrapper.isBinocularDevice() ? R.mipmap.setting_info_img_device : R.mipmap.setting_battery_img_default, null);
            cloudStorageBinding.ivCameraAvatar.setImageDrawable(drawable);
        }
        // The drawable set above also serves as the error image if the remote device picture fails
        // to load.
        loadDevicePicture(cloudStorageBinding.ivCameraAvatar);

        cloudStorageBinding.setDevName(mDeviceInfo.getNickname());
        cloudStorageBinding.setDevId(getString(SrcStringManager.SRC_text_ID_1) + mDeviceInfo.getEseeid());

        // Bought state is per channel. Bought devices show management and an async status; others
        // show the purchase prompt and an async price.
        cloudStorageBinding.setHasBought(hasBought());
        if (hasBought()) {
            cloudStorageBinding.setBtnAction(getString(SrcStringManager.SRC_cloud_cloud_service_management));
            checkCloudStatus(cloudStorageBinding);
        } else {
            cloudStorageBinding.setBtnAction(getString(SrcStringManager.SRC_deviceSetting_Open_now));
            cloudStorageBinding.setStorageStatus(getString(SrcStringManager.SRC_cloud_no_cloud_purchased));
            getCloudServicePrice(cloudStorageBinding);
        }

        cloudStorageBinding.tvCloudService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A wrong-password connection blocks every cloud action with a tip.
                if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
                    showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
                    return;
                }
                if (hasBought()) {
                    gotoCloudService();
                } else {
                    // When idle services exist, the flow goes to migration (isBuyCloud false)
                    // instead of the store.
                    boolean isBuyCloud = !hasCloudCanMigration();
                    checkCanBuy(isBuyCloud);
                }
            }
        });

        cloudStorageBinding.rlCloudVideoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDownloadPage(true);
            }
        });

        // The transfer click listener is attached either way; the binding flag decides whether it
        // is shown, and the tip log is uploaded only when it is.
        boolean cloudCanTransfer = checkCloudCanTransfer();
        cloudStorageBinding.setCloudCanTransfer(cloudCanTransfer);
        cloudStorageBinding.transferCloudSl.setOnClickListener(view -> {
                    RouterUtil.build("/ModulePerson/CloudOfflineRebindActivityV2")
                            .withString("uid_key", mDeviceWrapper.getUID())
                            .navigation();

                }
        );
        if (cloudCanTransfer) {
            CloudStorageMigrationTipsLogger cloudStorageMigrationTipsLogger = new CloudStorageMigrationTipsLogger();
            cloudStorageMigrationTipsLogger.tipPosition("设备存储设置页");
            cloudStorageMigrationTipsLogger.upload();
        }
    }

    /**
     * Returns true only for a non-LTE device with nothing bought on the current channel while some
     * listed device has been offline over two days and owns a bought channel that is not a free
     * service. LTE devices always end with false: either the buy check fails, or the second
     * condition requires no LTE support. Any exception also yields false.
     */
    private boolean checkCloudCanTransfer() {
        try {
            if (mDeviceWrapper.getLTE().isSupport()) {
                if (!LteDevCloudHelper.getInstance().isAllowBuyCloud(mDeviceWrapper)) {
                    return false;
                }
            }
            if (!mDeviceWrapper.getLTE().isSupport() && !mDeviceWrapper.getCloud().hasBought(mCurrentChannel)) {
                List<DeviceWrapper> wrapperList = DeviceListManager.getDefault().getList();
                for (DeviceWrapper dev : wrapperList) {
                    long offlineTime = dev.getDevStatusHelper().offlineTime;
                    // 2 * 24 * 60 * 60 * 1000 = 172800000 ms, which fits in an int. An offlineTime
                    // of zero or less skips the device.
                    if (offlineTime > 0 && System.currentTimeMillis() - offlineTime > 2 * 24 * 60 * 60 * 1000) {
                        //超过2天
                        JSONArray array = dev.getCloud().getBoughtChannel(true);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                int ch = (int) array.get(i);
                                if (!dev.getCloud().isFreeService(ch)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Clears both the status and the time text so stale values are not shown.
     */
    private void showEmpty(X35MainDeviceSettingHeaderCloudStorageBinding cloudStorageBinding) {
        cloudStorageBinding.setStorageStatus("");
        cloudStorageBinding.tvTime.setText("");
    }

    /**
     * Sets text only when goodsInfo is non-null. A service_ceil of 1 appends the startTimeMM
     * string to the length, and any other value appends startTimeDD; e.g. length 1 with ceil 1
     * gives "price元/1" plus the MM string.
     */
    private void getCloudServicePrice(X35MainDeviceSettingHeaderCloudStorageBinding cloudStorageBinding) {
        mDeviceWrapper.getCloud().getCloudServicePrice(new JAResultListener<Integer, GoodsInfo>() {
            @Override
            public void onResultBack(Integer integer, GoodsInfo goodsInfo, IOException e) {
                if (goodsInfo != null) {
                    String limitTime = goodsInfo.getService_ceil() == 1 ?
                            goodsInfo.getService_length() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM) :
                            goodsInfo.getService_length() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD);
                    cloudStorageBinding.setTime(goodsInfo.getPrice() + "元/" + limitTime);
                }
            }
        });
    }

    /**
     * Lv devices use a different service list call. A result code of 1 with a count above zero
     * refreshes the status; anything else clears the card on the main thread.
     */
    private void checkCloudStatus(X35MainDeviceSettingHeaderCloudStorageBinding cloudStorageBinding) {
        if (mDeviceWrapper.isLvDevice()) {
            mDeviceWrapper.getCloud().loadLvServices(new JAResultListener<Integer, LvCloudServiceInfoList>() {
                @Override
                public void onResultBack(Integer integer, LvCloudServiceInfoList lvCloudServiceInfoList, IOException e) {
                    if (integer == 1 && lvCloudServiceInfoList != null && lvCloudServiceInfoList.getData().getCount() > 0) {
                        updateCloudServiceStatus(cloudStorageBinding);
                    } else {
                        mHandler.post(() -> showEmpty(cloudStorageBinding));
                    }
                }
            });
        } else {
            mDeviceWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
                @Override
                public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                    if (integer == 1 && cloudServiceInfoList != null && cloudServiceInfoList.getCount() > 0) {
                        updateCloudServiceStatus(cloudStorageBinding);
                    } else {
                        mHandler.post(() -> showEmpty(cloudStorageBinding));
                    }
                }
            });
        }
    }

    /**
     * Runs on the callback thread. It picks the last listed service whose start (seconds times
     * 1000) is not after now, and takes the latest end time across all services. For example, with
     * now=300 s and services [100..200] and [150..400], the second service is picked and the end
     * is 400 s. A null list clears the card at once.
     */
    private void updateCloudServiceStatus(X35MainDeviceSettingHeaderCloudStorageBinding cloudStorageBinding) {
        List<CloudServiceInfo> serviceInfoList = mDeviceWrapper.getCloud().getChannelServices(mCurrentChannel);
        if (serviceInfoList == null) {
            showEmpty(cloudStorageBinding);
            return;
        }

        long maxEndTime = 0;
        long currentTime = System.currentTimeMillis();
        CloudServiceInfo currentCloudServiceInfo = null;

        for (CloudServiceInfo info : serviceInfoList) {
            long startTime = info.getCloud_starttime() * 1000L;
            long endTime = info.getCloud_endtime() * 1000L;
            if (startTime <= currentTime) {
                currentCloudServiceInfo = info;
            }
            maxEndTime = Math.max(maxEndTime, endTime);
        }

        // Copies into effectively final locals so the Runnable can capture them.
        CloudServiceInfo finalCloudServiceInfo = currentCloudServiceInfo;
        long finalMaxEndTime = maxEndTime;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finalCloudServiceInfo != null) {
                    cloudStorageBinding.setStorageStatus(finalCloudServiceInfo.getCloud_name());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                    // Shows the latest end time of all services, not the end of the chosen
                    // service.
                    cloudStorageBinding.setTime(format.format(finalMaxEndTime));
                } else {
                    showEmpty(cloudStorageBinding);
                }
            }
        });
    }

    /**
     * Same decision as the header button, but it re-reads the bought state directly for the
     * current channel.
     */
    public void handleCloudServiceClick() {
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }
        if (mDeviceWrapper.getCloud().hasBought(mCurrentChannel)) {
            gotoCloudService();
        } else {
            boolean isBuyCloud = !hasCloudCanMigration();
            checkCanBuy(isBuyCloud);
        }
    }

    /**
     * Triggers a service load with no listener, then reads the idle services; a null or empty list
     * means nothing can be migrated.
     */
    private boolean hasCloudCanMigration() {
        mDeviceWrapper.getCloud().loadServices(null);
        List<CloudServiceInfo> infoList = mDeviceWrapper.getCloud().getIdleServices();
        if (infoList != null && !infoList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Asks the server whether this device may buy. On the main thread, code 1 with true goes to
     * the store (via checkConnect) or raises the migration dialog; code 1 with false shows the
     * other-bound error; any other code shows a network error.
     */
    private void checkCanBuy(final boolean gotoStore) {
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }

        showLoading();
        mDeviceWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(final Integer integer, final Object o, IOException e) {
                if (mHandler == null) {
                    return;
                }

                mHandler.post(() -> {
                    dismissLoading();
                    if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
                        showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
                        return;
                    }

                    if (integer == 1) {
                        // o is unboxed as a Boolean, so the code-1 result must carry one.
                        if ((boolean) o) {
                            if (gotoStore)
                                checkConnect(true);
                            else {
                                _showMigrationDialog.call();
                            }
                        } else {
                            showErrorMsg(getString(SrcStringManager.SRC_devicelist_cloud_other_bound));
                        }
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_cloud_network_anomalies));
                    }
                });


            }
        });
    }

    /**
     * Navigates at once if the channel is connected. Otherwise it shows loading and registers a
     * one-shot connect callback, starting a connection only if one is not already in progress.
     */
    public void checkConnect(final boolean gotoStore) {
        if (mDevice.isConnected(mCurrentChannel)) {
            if (gotoStore) {
                gotoCloudStore();
            } else {
                gotoCloudMigrate();
            }
        } else {
            showLoading();

            DeviceEventCallback eventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int connectStatus, int channel) {
                    super.onConnectChanged(device, connectStatus, channel);
                    if (mHandler == null) {
                        return;
                    }

                    // Statuses not listed leave the callback registered and the loading shown
                    // until a listed status arrives.
                    switch (connectStatus) {
                        // connected
                        case 6:
                            dismissLoading();
                            mDevice.unregisterEventCallback(this);
                            if (gotoStore)
                                gotoCloudStore();
                            else
                                gotoCloudMigrate();
                            break;
                        // connection failed
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            dismissLoading();
                            if (gotoStore)
                                showErrorMsg(getString(SrcStringManager.SRC_cloud_offline_device_not_buy));
                            else
                                showErrorMsg(getString(SrcStringManager.SRC_Playback_migrate_device_offline));
                            mDevice.unregisterEventCallback(this);
                            break;
                    }


                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };

            // 设备的连接事件注册监听
            if (mConnectCallback != null) {
                mDevice.unregisterEventCallback(mConnectCallback);
            }
            mDevice.registerEventCallback(eventCallback);
            mConnectCallback = eventCallback;

            // Skipping connect while connecting avoids a second attempt; the callback still fires
            // for the ongoing one.
            if (!mDevice.isConnecting(mCurrentChannel)) {
                mDevice.connect(mCurrentChannel);
            }
        }
    }

    private void gotoCloudMigrate() {
        // Opens the rebind page with the same fixed referral label used by the tip logger.
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withString(ReferConstant.REFER_FROM, "设备存储设置页")
                .navigation();
    }

    private void gotoCloudStore() {
        // Same store route as gotoIOTStore but with a different "from" value.
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 0x0e)
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

    private void gotoCloudService() {

        // Re-checked here because the method is reached from several click paths.
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }

        RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation();

    }

    public void gotoIOTStore() {
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 0x16)
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

    /**
     * Renders any cached status first, then opens a held session that reads the TF card manager.
     * Each successful response calls updateUI, and failures re-commit up to three times.
     * mGetSession stays open for the polling thread until onCleared closes it.
     */
    private void initTFCardData() {
        updateUI();
        mInitShowLoading = true;
        isConnectOK.set(true);
        mGetSession = mDeviceOption.newGetSession().usePassword().appendTFCardManager(false).holdSession().addListener((device, resultCode, errorCode, requestCode) -> {
            if (resultCode == 0) {
                if (mInitShowLoading) {
                    mInitShowLoading = false;
                    dismissLoading();
                }
                updateUI();
            } else {
                // Example: if the first commit and every retry fail, commits 2, 3 and 4 are sent,
                // and the fourth failure only ends the initial loading.
                if (mRetryCount < 3) {
                    mRetryCount++;
                    mGetSession.commit();
                } else {
                    if (mInitShowLoading) {
                        mInitShowLoading = false;
                        dismissLoading();
                    }
                }
            }
        });
        mGetSession.commit();
    }

    /**
     * Observable fields bound by the layout; progress holds a used-space percentage, normally 0 to
     * 100.
     */
    public final ObservableField<String> usedSpace = new ObservableField<>();
    public final ObservableField<String> desc = new ObservableField<>();
    public final ObservableField<String> status = new ObservableField<>();
    public final ObservableField<String> statusStr = new ObservableField<>();
    public final ObservableField<Boolean> isConnectOK = new ObservableField<>();
    public final ObservableField<Integer> progress = new ObservableField<>();

    /**
     * Null until the first updateUI with a status; it decides whether list items are built or only
     * updated.
     */
    private X35SettingItem spaceItemInfo;
    private boolean mShouldShowRepair;
    /**
     * Uptime of the last status refresh. The polling thread fails if 30 s pass without one.
     */
    private long mUpdateUiTimeInMillis;
    /**
     * Set by updateUI on an "ok" status and cleared when polling starts; the polling thread treats
     * it as format completion.
     */
    private boolean mIsFormatOver;

    /**
     * Synchronized because the session listener and initTFCardData both call it. It maps the
     * status string onto the observable fields and list rows, then publishes the items.
     */
    private synchronized void updateUI() {

        String currentTFCardStatus = mDeviceOption.getTFCardStatus();
        // An empty status changes nothing, not even mUpdateUiTimeInMillis, so the polling timeout
        // keeps running.
        if (TextUtils.isEmpty(currentTFCardStatus)) {
            return;
        }
        String spaceInfo;
        String spacePercentStr;
        mUpdateUiTimeInMillis = SystemClock.uptimeMillis();
        mCurrentTFStatus = currentTFCardStatus;
        status.set(mCurrentTFStatus);


        if ("no_tfcard".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_tfCard_nothing));
            desc.set("");
            progress.set(0);
            statusStr.set("");

            spacePercentStr = "";
            spaceInfo = getString(SrcStringManager.SRC_devicesetting_TF_card_not_detected);
        } else if ("ok".equals(mCurrentTFStatus)) {
            // "ok" is the only status that marks the format as finished for the polling thread.
            mIsFormatOver = true;
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_normal));

            spacePercentStr = getString(SrcStringManager.SRC_deviceSetting_good_condition);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        } else if ("exception".equals(mCurrentTFStatus) || "abnormal".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_cloud_unknow));
            desc.set("");
            progress.set(0);
            statusStr.set(getString(SrcStringManager.SRC_tfCard_exception));

            spacePercentStr = getString(SrcStringManager.SRC_tfCard_exception);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + "--";
        } else if ("no_format".equals(mCurrentTFStatus)) {
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_noFormat));

            spacePercentStr = getString(SrcStringManager.SRC_tfCard_noFormat);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        } else if ("formatting".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_cloud_unknow));
            desc.set("");
            progress.set(0);
            statusStr.set(getString(SrcStringManager.SRC_formatting));

            spacePercentStr = getString(SrcStringManager.SRC_formatting);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + "--";
        } else if ("force_format".equals(mCurrentTFStatus)) {
            //强制格式化
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_noFormat));

            spacePercentStr = getString(SrcStringManager.SRC_tfCard_exception);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
            // During this screen's own poll a force_format status does not reopen the dialog.
            if (null == mQueryThread) {
                getAction().postValue(new ViewAction<>(SHOW_FORCE_FORMAT_DIALOG, ""));
            }
        } else {
            // Any unrecognised status is shown as a normal card with its usage.
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_normal));

            spacePercentStr = getString(SrcStringManager.SRC_deviceSetting_good_condition);
            spaceInfo = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        }
        //存储空间
        if (spaceItemInfo == null) {
            // Built once. Greying of the download and format items depends on the status at build
            // time, and later updates change only the space item's subtitle and right text.
            addSection(getString(SrcStringManager.SRC_deviceSetting_Local_storage));

            spaceItemInfo = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Local_storage_space), spaceInfo, spacePercentStr)
                    .withItemTag("storage_setting_item_native_storage_space");

            if (!mDeviceWrapper.isLvDevice()) {
                //下载本地视频
                X35SettingItem downloadItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Download_local_video_files))
                        .withItemTag("storage_setting_item_load_native_video_file");
                if (!"ok".equals(mCurrentTFStatus)) {
                    //灰化
                    downloadItem.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c3));
                }
            }
            //NVR下不需要格式化
            if (!mDeviceWrapper.isNVR() && !isGatewayChannelEnter) {
                //格式化
                X35SettingItem mFormatMemoryCard = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Format_memory_card))
                        .withItemTag("storage_setting_item_format_native_storage");
                if ("no_tfcard".equals(mCurrentTFStatus) || "formatting".equals(mCurrentTFStatus)) {
                    //TF卡未检测到或正在格式化时，格式化item灰化
                    mFormatMemoryCard.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c3));
                }
            }

            if (mShouldShowRepair) {
                mShouldShowRepair = false;
                // The status text equals the exception string only for "exception" or "abnormal",
                // so only those statuses raise the repair dialog.
                if (getString(SrcStringManager.SRC_tfCard_exception).equals(statusStr.get())) {
                    postAction(() -> SHOW_REPAIR_DIALOG);
                }
            }
        } else {
            spaceItemInfo.setSubTitle(spaceInfo);
            spaceItemInfo.setRightText(spacePercentStr);
        }

        // The right text turns src_c32 for exception, abnormal, or a noFormat text (no_format and
        // force_format); otherwise it is src_text_c3.
        spaceItemInfo.setRightTextColor(getApplication().getResources().getColor(
                !"exception".equals(mCurrentTFStatus) && !"abnormal".equals(mCurrentTFStatus) &&
                        !getString(SrcStringManager.SRC_tfCard_noFormat).equals(statusStr.get()) ? R.color.src_text_c3 : R.color.src_c32));
        postItems();
    }

    /**
     * True when the LTE card is limited by another card or is in an exception state; false when
     * there is no wrapper or LTE object.
     */
    public boolean isDownloadVideoException() {
        if (mDeviceWrapper != null && mDeviceWrapper.getLTE() != null) {
            LTEAPI lteAPI = mDeviceWrapper.getLTE();
            return lteAPI.isLimitByUsingOtherCard() || lteAPI.isCardStateException();
        }
        return false;
    }

    /**
     * Both strings must be digit-only integers; otherwise the result stays 100. A zero total also
     * gives 100. Example: total 32000 and left 8000 give 100 - round(25.0) = 75.
     */
    private int getUsedProgress(String totalSpace, String leaveSpace) {
        int progress = 100;
        if (null != totalSpace && null != leaveSpace && TextUtils.isDigitsOnly(totalSpace) && TextUtils.isDigitsOnly(leaveSpace)) {
            int totalSpaceNum = Integer.parseInt(totalSpace);
            int leaveSpaceNum = Integer.parseInt(leaveSpace);
            if (totalSpaceNum == 0) {
                progress = 100;
            } else {
                progress = 100 - Math.round((((float) leaveSpaceNum) * 1.0f / totalSpaceNum) * 100f);
            }
        }
        return progress;
    }

    public interface OnFormatSuccessListener {
        void onSuccess();
    }


    /**
     * Sends a one-shot format command. On success it starts polling; on failure it marks the
     * connection bad and ends loading. isException picks the repair result code and broadcast, and
     * force suppresses the failure action.
     */
    public void doFormat(boolean isException, boolean force) {
        int format = mDeviceOption.newSetSession().closeAfterFinish().usePassword().formatTFCard().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errorCode, int requestCode) {
                if (resultCode == 0) {
                    isConnectOK.set(true);
                    checkTFCardStatus(isException, force);
                } else {
                    isConnectOK.set(false);
                    dismissLoading();
                }
            }
        }).commit();

        // A commit return of 0 is treated as sent; any other value marks the connection as not OK.
        if (format == 0) {
            isConnectOK.set(true);
        } else {
            isConnectOK.set(false);
        }
    }

    /**
     * Main-looper handler; worker and network callbacks post all view updates through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private DeviceEventCallback mConnectCallback;

    /**
     * Reset to zero only when a poll succeeds.
     */
    private int forceTime;

    /**
     * Resets completion state and the refresh clock, then starts a thread only if none is running.
     * A second call during a poll keeps the first call's isException and force values.
     */
    private void checkTFCardStatus(final boolean isException, final boolean force) {
        mIsFormatOver = false;
        mUpdateUiTimeInMillis = SystemClock.uptimeMillis();
        if (mQueryThread == null) {

            mQueryThread = new Thread() {
                private int mTfCardStatusRepeatCount;

                @Override
                public void run() {
                    // Loops once per second and compares each status with the status seen when
                    // polling began.
                    String lastTfCardStatus = mCurrentTFStatus;
                    long startTime = System.currentTimeMillis();
                    long lastQueryTfCardTime = startTime;
                    while (!isInterrupted()) {
                        long currentTime = System.currentTimeMillis();
                        // No card for more than 10 s counts as failure.
                        if ("no_tfcard".equals(mCurrentTFStatus) && ((currentTime - startTime) > 10000L)) {
                            onResult(false);
                            return;
                        }

                        // Each unchanged second adds one, and above 30 fails. "formatting" never
                        // becomes the baseline, so while the card formats the count keeps
                        // resetting. Example: baseline "ok", then "formatting" for 40 s keeps the
                        // count at 0; when "ok" returns, mIsFormatOver ends the poll first. An
                        // empty baseline skips this check.
                        if (!TextUtils.isEmpty(lastTfCardStatus)) {
                            if (lastTfCardStatus.equals(mCurrentTFStatus)) {
                                if (++mTfCardStatusRepeatCount > 30) {
                                    onResult(false);
                                    return;
                                }
                            } else {
                                mTfCardStatusRepeatCount = 0;
                                if (!"formatting".equals(mCurrentTFStatus)) {
                                    lastTfCardStatus = mCurrentTFStatus;
                                }
                            }
                        }

                        // After three minutes the result is whatever mIsFormatOver says.
                        if (Math.abs(System.currentTimeMillis() - startTime) >= MAX_QUERY_TIME_IN_MILLS) {
                            onResult(mIsFormatOver);
                            return;
                        }

                        // More than every 5 s: succeed if formatting is over, fail if updateUI has
                        // not refreshed for 30 s, else commit mGetSession so the listener feeds a
                        // fresh status into updateUI.
                        if (currentTime - lastQueryTfCardTime > 5000L) {
                            if (mIsFormatOver) {
                                onResult(true);
                                return;
                            }
                            boolean isTimeout = SystemClock.uptimeMillis() - mUpdateUiTimeInMillis >= 30000L;
                            if (isTimeout) {
                                onResult(false);
                                return;
                            }
                            mGetSession.commit();
                            lastQueryTfCardTime = currentTime;
                        }


                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt from onCleared or dismissLoading(int) ends the run
                            // without posting any result.
                            Log.d(TAG, "run: Interrupted");
                            mQueryThread = null;
                            return;
                        }
                    }

                    Log.d(TAG, "run: Interrupted");
                    mQueryThread = null;
                }

                // The result is delivered on the main thread, while the field is cleared at once
                // on the worker so a new poll can start.
                private void onResult(boolean success) {
                    mHandler.post(() -> {
                        dismissLoading();
                        if (success) {
                            forceTime = 0;
                            //格式化/修复完成
                            getAction().postValue(new ViewAction<>(!isException ? ACTION_FORMAT_RESULT : ACTION_REPAIR_RESULT, true));
                            if (isException) {
                                // A successful repair is also announced app-locally with option
                                // type 8 and the device UID.
                                Intent changeIntent = new Intent("DEVICE_OPTION_CHANGED");
                                changeIntent.putExtra("OPTION_TYPE", 8);
                                changeIntent.putExtra("uid_key", mDeviceWrapper.getUID());
                                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(changeIntent);
                            }
                        } else {
                            // A failed forced format posts no result action.
                            if (!force) {
                                getAction().postValue(new ViewAction<>(!isException ? ACTION_FORMAT_RESULT : ACTION_REPAIR_RESULT, false));
                            }
                        }
                    });
                    mQueryThread = null;
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * Download type 0 means cloud and 1 means TF card. A gateway entry opens the channel picker
     * with the same bundle instead of a download page.
     */
    public void gotoDownloadPage(boolean isCloud) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("key_download_type", isCloud ? 0 : 1);
        mBundle.putString("uid_key", mDeviceWrapper.getUID());
        mBundle.putInt("channel", mCurrentChannel);
        mBundle.putLong("key_select_info_time", System.currentTimeMillis());
        mBundle.putInt("from", 2);
        if (isGatewayEnter)
            RouterUtil.build("/ModuleMain/X35DevSettingDownloadChanelActivity").with(mBundle).navigation();
        else
            RouterUtil.build(isCloud ? "/ModuleMain/CloudVideoDownloadActivity" : "/ModuleMain/TFCardVideoDownloadActivity").with(mBundle).navigation();
    }

    /**
     * Messages default to format success and failure. INIT changes only the success text, and
     * REPAIR swaps both. Failure uses an image toast.
     */
    public void handleTFProgressResult(boolean result, int type) {
        String successMsg = getString(SrcStringManager.SRC_Devicesetting_Format_succeeded);
        int failMsgId = SrcStringManager.SRC_tfCard_format_fail;
        switch (type) {
            case TF_PROGRESS_TYPE_INIT:
                successMsg = getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded);
                break;
            case TF_PROGRESS_TYPE_FORMAT:
                successMsg = getString(SrcStringManager.SRC_Devicesetting_Format_succeeded);
                failMsgId = SrcStringManager.SRC_tfCard_format_fail;
                break;
            case TF_PROGRESS_TYPE_REPAIR:
                successMsg = getString(SrcStringManager.SRC_devicesetting_repair_success);
                failMsgId = SrcStringManager.SRC_devicesetting_repair_fail;
                break;
        }

        if (result) {
            showSuccessMsg(successMsg);
        } else {
            showImageToast(R.mipmap.equipment_tip_1, failMsgId);
        }
    }

    /**
     * Cancels any toast still showing so toasts do not stack.
     */
    private void showImageToast(int resId, int textId) {
        if (null != mImageToast) {
            mImageToast.cancel();
        }
        mImageToast = new AlertToast(CommonUtils.getContext());
        mImageToast.setImageResource(resId);
        mImageToast.setImageText(textId);
        mImageToast.setDuration(Toast.LENGTH_SHORT);
        mImageToast.show();
    }

    /**
     * 获取SIM卡流量卡信息
     */
    private void initLTEInfo() {
        // Only non-group LTE devices whose package type is still -1 query traffic; a status of 0
        // or 1 refreshes the package list.
        final LTEAPI lte = mDeviceWrapper.getLTE();

        if (!mDeviceWrapper.isGroup() && lte.isSupport() && lte.getPackageType() == -1) {
            lte.checkMobileTraffic(new CommandResultListener() {
                @Override
                public void onCommandResult(String connectKey, int status, int index) {
                    if (status == 0 || status == 1) {
                        lte.judgePackageListChange(true, null);
                    }
                }
            }, true);
        }
    }

    /**
     * Returns true when an LTE trial is still usable. Count-based limits win: the IoT card totals
     * are used if above zero, otherwise the package totals, and the trial is usable when the
     * remaining count is above zero. Only when no total exists and both start and stop are set
     * does the time check apply, usable while now is before stop seconds times 1000. needCheckTime
     * false ignores the time case. Example: totals 0 and 5 with 2 left gives true.
     */
    public boolean isIOTOnTrialPackage(boolean needCheckTime) {
        LTEAPI lte = mDeviceWrapper.getLTE();
        if (!lte.isSupport()) {
            return false;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }
        if (lte.hasCanUsePackAfterOnTrial()) {
            // 还有可用的非试用流量，则不展示试用的信息
            return false;
        }
        IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mDeviceWrapper);
        long stopTime = cacheBean.getStopTime();
        long startTime = cacheBean.getStartTime();
        int reset = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
        long timeNow = System.currentTimeMillis();

        boolean mIsCanUse = false;
        boolean mDateIsCanUse = false;

        int totalTimes = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
        if (totalTimes > 0) {
            //按次计费优先
            mIsCanUse = reset > 0;
        } else {
            //按时间试用
            if (stopTime > 0 && startTime > 0) {
                //有结束时间和开始时间
                if (timeNow < (stopTime * 1000)) {
                    mDateIsCanUse = true;
                } else {
                    mDateIsCanUse = false;
                }
            }
        }

        if (needCheckTime) {
            return mDateIsCanUse || mIsCanUse;
        }
        return mIsCanUse;
    }

    /**
     * Needs the ODM trial switch on. With options, the device counts as GSM if multi-net is
     * supported and the current or configured network is "Gsm", and the current style is cached.
     * Without options, the cached style decides. The result is true for non-multi-net or GSM
     * devices, and with options also requires a non-empty ICCID.
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        boolean isSupportMultiNet;
        boolean isGsm = false;
        Options options = mDeviceWrapper.getDevice().getOptions();
        if (options != null && options.supportMultiNet() != null) {
            isSupportMultiNet = options.supportMultiNet() != null && options.supportMultiNet();
            if (isSupportMultiNet && "Gsm".equals(options.getCurNetworkV2())) {
                isGsm = true;
            }
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                mDeviceWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            if (isSupportMultiNet && !isGsm && "Gsm".equals(options.getNetworkModeV2(false))) {
                isGsm = true;
            }
        } else {
            String multiNetStyle = mDeviceWrapper.getDisplay().getCache().getMultiNetStyle();
            isSupportMultiNet = !TextUtils.isEmpty(multiNetStyle);
            isGsm = "Gsm".equals(multiNetStyle);
        }

        boolean shouldHandle = !isSupportMultiNet || isGsm;
        // 非流量设备的数据中(如ICCID)一般为空，所以需要后面的条件判断
        return (options == null || !TextUtils.isEmpty(options.getLTEICCID())) ? shouldHandle : false;
    }


    /**
     * Cloud needs a single (non-group) device that supports cloud and is not shared.
     */
    private boolean isSupportCloud() {
        return !mDeviceWrapper.isGroup() && mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare();
    }

    private boolean hasBought() {
        return mDeviceWrapper.getCloud().hasBought(mCurrentChannel);
    }

    /**
     * Skipped in local mode or without an access token. Single-channel, non-touch-NVR devices use
     * their UID, and others use the channel serial. A code-1 response whose ack is "200" has
     * data.sideImgUrl loaded by Glide on the main thread.
     */
    private void loadDevicePicture(ImageView ivCameraAvatar) {
        if (OpenAPIManager.getInstance().isLocalMode() || null == mAccessToken) {
            return;
        }

        String uid = mDeviceWrapper.getChannelCount() <= 1 && !mDeviceWrapper.isTouchNVR()
                ? mDeviceWrapper.getUID() : mDeviceOption.getChannelSerialNum(mCurrentChannel);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken,
                uid, 6, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        // 1 表示接口返回成功
                        if (integer == 1 && baseInfo != null) {
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(baseInfo.toString()).getAsJsonObject();
                            if ("200".equals(jsonObject.get("ack").getAsString())) {
                                // 获取设备图片
                                String devImgUrl = jsonObject.getAsJsonObject("data").get("sideImgUrl").getAsString();
                                if (!TextUtils.isEmpty(devImgUrl)) {
                                    mHandler.post(() -> Glide.with(ivCameraAvatar)
                                            .load(devImgUrl)
                                            .apply(new RequestOptions().error(ivCameraAvatar.getDrawable()))
                                            .into(ivCameraAvatar));
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Releases what this view model holds: the held get session, a running poll thread, and any
     * pending connect callback.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if (mGetSession != null) {
            mGetSession.close();
            mGetSession = null;
        }
        if (null != mQueryThread) {
            if (mQueryThread.isAlive()) {
                mQueryThread.interrupt();
            }
            mQueryThread = null;
        }
        if (null != mConnectCallback) {
            mDevice.unregisterEventCallback(mConnectCallback);
            mConnectCallback = null;
        }

    }

    /**
     * Fired from checkCanBuy when buying is allowed but idle services can be migrated instead.
     */
    private SingleLiveEvent<Void> _showMigrationDialog = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getShowMigrationDialog() {
        return _showMigrationDialog;
    }


    public boolean supportCloudEntry() {
        return CloudSupportManager.showWithPurchasedCloud4GDev(mDeviceWrapper);
    }

    /**
     * Only the two format operation codes stop polling; other codes do nothing here. The
     * interrupted thread exits through its sleep without posting a result.
     */
    public void dismissLoading(int optCode) {
        if (FORMAT_OPERATION_CODE == optCode || FORCE_FORMAT_OPERATION_CODE == optCode) {
            if (null != mQueryThread) {
                if (mQueryThread.isAlive()) {
                    mQueryThread.interrupt();
                }
                mQueryThread = null;
            }
        }
    }
}
