/*
 * Runs the screen for adding a device by its cloud ID, or for editing a listed one, on top of the
 * setup flow inherited from AddIPDeviceActivity. The rows for ID, name, user, password, channel
 * and panorama live in a DeviceAddItemRecyclerAdapter and are looked up by tag strings. initData
 * and initAdapter fill the rows from intent extras or from the found DeviceWrapper, and
 * onActivityResult refills them after a QR scan. On completion handleDevice2Server copies the rows
 * into mSetupInfo and the task chain from initTask(DeviceSetupType.ID) runs. getTaskParam supplies
 * each task's arguments, while onTaskChanged, onTaskError and onTaskTimeout decide whether to
 * advance, reroute or report failure through reusable dialogs.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddIdBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.SECManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the binding type so that subclasses can inflate another layout; initView therefore
 * checks the binding's real type before using the ID-specific views.
 */
public class AddIDDeviceActivity<VB extends ViewBinding> extends AddIPDeviceActivity<VB> {

    private static final String TAG = "AddIDDeviceActivity";

    /**
     * Request code passed to the scan route in onImageClicked, and matched in onActivityResult to
     * read the scanned ID, user and password.
     */
    private static final int REQUEST_SCAN_CODE = 345;

    /**
     * When true and the page is not in edit mode, the ID row is built with a scan icon, and
     * tapping that icon opens the scanner.
     */
    protected boolean isSupportCodeScan = true;
    /**
     * Blank area of the layout that counts the quick taps which reveal the hidden password row; it
     * stays null if the layout lacks R.id.view_empty.
     */
    View mEmptyAreaView;

    /** 页面计时开始时间 */
    private long mStartTime;
    /** 页面计时结束时间 */
    private long mEndTime;

    /**
     * Camera-permission dialog, built on first use and reused after that; onDestroy dismisses it
     * and clears it.
     */
    private CommonTipDialog mCameraDialog;

    /**
     * Failure dialog whose confirm button opens online service; showAddFailedDialog creates it
     * once and then only replaces its text and listener.
     */
    private CommonTipDialog mAddFailedDialog;

    private static final long HIDDEN_ITEM_CLICK_INTERVAL = 250;    //两次补充项目隐藏入口按下的时间间隔
    private static final long HIDDEN_ITEM_CLICK_MAX_COUNT = 6;     //显示补充项目隐藏入口按下的最大次数
    private long mHiddenClickTime; //当前的隐藏入口点击时间，判断与上一次是否超过时间间隔
    private long mHiddenClickCount;//隐藏入口点击次数，完成最大次数后显示密码框

    /**
     * Tag of the ID row; the adapter looks rows up by these tags, so each tag has to stay unique
     * within the list.
     */
    private static final String ITEM_DEV_ID = "item_dev_id";

    /**
     * Set when the ID came from a TutkQRCodeInfo rather than a plain string; handleDevice2Server
     * reads it to decide whether to record the written Tutk ID.
     */
    private boolean mIsTutkId = false;
    /**
     * Copied from the edited device's DeviceInfo and used as the user row's editable flag, so a
     * device that forbids renaming also gets a locked user field.
     */
    private boolean mCanModifyName = true;

    /**
     * Confirm-only dialog for the device-already-bound and password-error cases; it cannot be
     * cancelled by back or by an outside touch.
     */
    private CommonTipDialog mAddFailedConfirmDialog;

    /**
     * Device found by the "uid_key" extra; it is non-null exactly when initData switches to edit
     * mode, and initAdapter uses it to leave out password rows for LV devices.
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * Dialog shown when a special-remote-protocol device is already bound; it is built once and
     * gets a fresh listener on each show.
     */
    private CommonTipDialog mMonopolizeDialog;

    @Override
    protected VB bindView() {
        // The unchecked cast holds only while VB is DeviceActivityAddIdBinding or a compatible
        // binding; subclasses that bind another layout override this method.
        return (VB) DeviceActivityAddIdBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        // super.init() runs first so that the views and mSetupInfo from initPriData exist before
        // initView wires them and initTask builds the ID task chain.
        super.init();
        initView();
        initTask(DeviceSetupType.ID);
        // The ID type is forced only when adding; in edit mode initData may already have set
        // MONOPOLY, and that value must survive.
        if (!mEditMode && mSetupInfo != null) {
            mSetupInfo.setType(DeviceSetupType.ID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timing starts on each resume but only for the unified-entrance style, which initView
        // marks with titleType 2; with any other style mStartTime stays 0 and recordPage does
        // nothing.
        if (titleType == 2) {//只统计新样式
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void initPriData() {
        // initODM has to run before initData because initAdapter reads
        // DeviceSetupInfo.passwordSetupType to decide whether user and password rows appear.
        initODM();
        initData();
    }

    private void initODM() {
        // The configured way is used directly as an index into PasswordSetupType.values(), so it
        // must lie between 0 and the enum's size minus one; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        int passwordSetupWay = mODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
        // This field is static, so the choice applies to every DeviceSetupInfo in the process and
        // not just to this page's instance.
        DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordSetupWay];
    }

    private void initData() {
        Intent intent = getIntent();
        String deviceUid = intent.getStringExtra("uid_key");
        DeviceInfo deviceInfo = null;
        // An empty or missing "uid_key" means a new add; only a UID that the device list
        // recognises turns on edit mode below.
        if (!TextUtils.isEmpty(deviceUid)) {
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
            if (mDeviceWrapper != null) {
                deviceInfo = mDeviceWrapper.getInfo();
            }
        }
        // A fresh DeviceSetupInfo is created in both branches, so any setup info left from
        // super.init() is replaced here.
        mSetupInfo = new DeviceSetupInfo();
        if (deviceInfo != null) {
            // The original user, password, channel, type and name are kept apart from mSetupInfo
            // so that handleDevice2Server can fall back to them when a row is missing and can
            // detect changed credentials.
            mEditMode = true;

            mOriginUser = deviceInfo.getDevice_user();
            mOriginPassword = deviceInfo.getDevice_password();
            mOriginChannel = deviceInfo.getChannel_count();
            mOriginDeviceType = deviceInfo.getDevicetype();
            mOriginDeviceName = deviceInfo.getNickname();
            mCanModifyName = deviceInfo.isCanModifyName();

            mSetupInfo.setlDeviceId(deviceInfo.getDevice_id());
            mSetupInfo.setEseeId(deviceInfo.getEseeid());
            mSetupInfo.setDeviceNick(deviceInfo.getNickname());
            mSetupInfo.setDeviceUser(deviceInfo.getDevice_user());
            mSetupInfo.setDevicePassword(deviceInfo.getDevice_password());
            mSetupInfo.setChannelCount(deviceInfo.getChannel_count());
            mSetupInfo.setDeviceType(deviceInfo.getDevicetype());
            mSetupInfo.setTemp(deviceInfo.isTemp());
            // mDeviceWrapper is non-null here, because deviceInfo was only taken from it.
            if (mDeviceWrapper.isLvDevice()) {
                ThirdDeviceInfo thirdInfo = new ThirdDeviceInfo();
                // The third-party property map must hold a String under "iotId"; any other type
                // throws ClassCastException on this cast.
                String iotId = (String) mDeviceWrapper.getDevice().getProperty().getThirdProperty().get("iotId");
                thirdInfo.setThirdDeviceId(iotId);
                thirdInfo.setThirdChannel("2");
                mSetupInfo.setThirdDeviceInfo(thirdInfo);
            }
            // Only the exact string "1" marks the device as monopoly; that type later hides the
            // user and password rows in initAdapter.
            if (!TextUtils.isEmpty(deviceInfo.getMonopoly()) && deviceInfo.getMonopoly().equals("1")) {
                // 1独占
                mSetupInfo.setType(DeviceSetupType.MONOPOLY);
            }
            // These static fields make the stored nickname the default and hint for the name row.
            DeviceSetupInfo.hasNickSet = true;
            DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();
        } else {
            // The default nick is generated against a separate DeviceSetupInfo, so mSetupInfo is
            // not changed by genDefaultNick.
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setEseeId(mSetupInfo.getEseeId());
            genDefaultNick(setupInfo);
        }

        initAdapter();
    }

    private void initAdapter() {
        // The ID is chosen in order: the plain "key_content_data" string, then the DUID from a
        // TutkQRCodeInfo in "key_code_data", then the "uid_key" of an edited device; if none is
        // present it ends up empty.
        String eseeId = getIntent().getStringExtra("key_content_data");
        if (eseeId == null) {
            TutkQRCodeInfo qrCodeInfo = (TutkQRCodeInfo) getIntent().getSerializableExtra("key_code_data");
            if (qrCodeInfo != null) {
                mIsTutkId = true; // Tutk id
                eseeId = qrCodeInfo.getDUID();
                // A channel number of zero or less in the QR code is ignored and the original
                // channel count is kept.
                if (qrCodeInfo.getChNum() > 0) {
                    mOriginChannel = qrCodeInfo.getChNum();
                }
            } else {
                eseeId = "";
            }
        }

        if (TextUtils.isEmpty(eseeId)) {
            eseeId = getIntent().getStringExtra("uid_key");
        }
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        DeviceAddItemInfo idItem;
        // In edit mode the ID row shows the stored ID and its last flag is false, while in add
        // mode the flag is true; with scanning supported the add-mode row also gets the scan icon
        // that onImageClicked handles.
        if (mEditMode) {
            idItem = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, mSetupInfo.getEseeId(), SrcStringManager.SRC_cloud_ID, false);
        } else if (isSupportCodeScan) {
            idItem = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, eseeId, SrcStringManager.SRC_cloud_ID, true, false, R.mipmap.icon_other_add_way_scan, 0);
        } else {
            idItem = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, eseeId, SrcStringManager.SRC_cloud_ID, true);
        }
        mAdapter.addData(idItem);
        DeviceAddItemInfo nickItem;
        if (mEditMode) {
            // When adding, the name row starts empty and shows the generated default nick as a
            // hint; handleDevice2Server then reads the typed content.
            nickItem = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name, mSetupInfo.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
        } else {
            nickItem = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name, "", DeviceSetupInfo.defaultNick, true);
        }
        // The name is limited to 25 characters in the input row.
        nickItem.setContentMaxLength(25);
        mAdapter.addData(nickItem);

        // User and password rows appear unless the ODM forces a random password or the device is
        // monopoly; LV devices are also excluded, and new adds with no wrapper always pass the LV
        // filter.
        boolean needPasswordItem = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;
        // 过滤LV设备
        boolean filterLv = mDeviceWrapper == null || !mDeviceWrapper.isLvDevice();
        if (needPasswordItem && filterLv) {
            DeviceAddItemInfo userItem = new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name,
                    mSetupInfo.getDeviceUser(), SrcStringManager.SRC_addDecice_user_input, mCanModifyName);
            String userFromQRCode = getIntent().getStringExtra("key_content_user");
            // The user from the scanned code replaces the stored device user shown in the row.
            if (!TextUtils.isEmpty(userFromQRCode)) { //二维码携带账号的话就显示出来
                userItem.setContent(userFromQRCode);
            }
            mAdapter.addData(userItem);
            DeviceAddItemInfo pswItem = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                    mOriginPassword, SrcStringManager.SRC_addDevice_enter_password, true,
                    true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
            // These flags give the password row focus and make its keyboard action call
            // onActionDone, which runs onComplete.
            pswItem.setForceFocusable(true); //密码框获取焦点
            pswItem.setActionDone(true);
            String pswFromQRCode = getIntent().getStringExtra("key_code_pwd");
            if (!TextUtils.isEmpty(pswFromQRCode)) { //二维码携带密码的话就显示出来
                pswItem.setContent(pswFromQRCode);
            }
            mAdapter.addData(pswItem);
            DeviceAddItemInfo tipItem = new DeviceAddItemInfo(SrcStringManager.SRC_add_ID_No_password_reset, R.mipmap.cloud_sim_ic_warning);
            mAdapter.addData(tipItem);
        }

        // Channel and panorama rows are only offered in local API mode; in cloud mode
        // handleDevice2Server keeps the original channel and type.
        if (DeviceSetupInfo.isLocalAPI) {
            DeviceAddItemInfo channelItem = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel,
                    "" + (mEditMode ? mSetupInfo.getChannelCount() : mOriginChannel),
                    true, R.mipmap.icon_arrow_right);
            mAdapter.addData(channelItem);
            // Example: with a device type of 46 and one channel, isDeviceType is true; with four
            // channels it is false whatever the type.
            boolean isDeviceType = mSetupInfo.getDeviceType() > 0 && mOriginChannel == 1;
            // With mSingleChannelPanorama the switch follows isDeviceType; otherwise it is
            // pre-checked only when editing such a device.
            boolean checked = mSingleChannelPanorama ? isDeviceType : ((mEditMode && isDeviceType));
            mPanoramaItem = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama, checked, true);
            //如果不是单通道设备，不显示是否全景
            if (mOriginChannel == 1) {
                mAdapter.addData(mPanoramaItem);
            }
        }

        // Posted to the list so that the name row exists in the RecyclerView before it is asked to
        // take focus.
        if (!TextUtils.isEmpty(eseeId) && !mEditMode) { //非编辑模式且UID非空，默认获取焦点
            mDevItemRv.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.getData("item_dev_name").setRequestFocus(true);
                    mAdapter.notifyItem("item_dev_name");
                }
            });
        }
    }

    private void initView() {
        // Removing every old decoration first keeps dividers from piling up if this method runs
        // more than once on the same list.
        while (mDevItemRv.getItemDecorationCount() > 0) {
            mDevItemRv.removeItemDecorationAt(0);
        }
        mDevItemRv.addItemDecoration(new CommonItemDecoration(this,
                getResources().getColor(SECManager.colorDividerId),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                false));
        // The list and the empty area are looked up from the inflated layout after the decoration
        // is applied.
        mDevItemRv = findViewById(R.id.dev_item_rv);
        mEmptyAreaView = findViewById(R.id.view_empty);

        mOtherTv.setOnClickListener(v -> onOtherClicked());
        mNotFoundTv.setOnClickListener(v -> onNotFoundClicked());

        if (mEditMode) {
            // 编辑模式下
            mOtherTv.setVisibility(View.GONE);
            mNotFoundTv.setVisibility(View.GONE);
            mDevItemRv.setHasFixedSize(false);
            // Weight is cleared after layout so that the list wraps its few edit-mode rows instead
            // of stretching; setHasFixedSize(false) lets it resize.
            mDevItemRv.post(() -> {
                //设置高度
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mDevItemRv.getLayoutParams();
                param.weight = 0;
                mDevItemRv.setLayoutParams(param);
            });
        } else if (DisplayUtil.USE_UNION_ENTRANCE) {
            // titleType 2 turns on page timing in onResume, onPause and recordPage.
            titleType = 2;
            if (mTitleTv != null) {
                mTitleTv.setText(SrcStringManager.SRC_addDevice_ID_addition);
            }
            mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        } else {
            mOtherTv.setText(SrcStringManager.SRC_addDevice_other_add);
            mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_found_id);
        }

        if (mOtherTv != null) {
            // This listener replaces the one set on mOtherTv above, so a tap starts
            // AddIPDeviceActivity with CLEAR_TOP, and it does nothing once the page is finishing.
            mOtherTv.setOnClickListener(v -> {
                if (!mIsFinish) {
                    Intent mIntent = new Intent(AddIDDeviceActivity.this, AddIPDeviceActivity.class);
                    startActivity(mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            });
        }

        //连点补充隐藏功能
        if (mEmptyAreaView != null) {
            // Example: six taps each within 250 ms of the previous one bring the count to 6 and
            // show the hidden row; a gap longer than 250 ms restarts the count at 1; after the
            // sixth tap, further taps return at once.
            mEmptyAreaView.setOnClickListener(v -> {
                if (mHiddenClickCount >= HIDDEN_ITEM_CLICK_MAX_COUNT) {
                    return;
                }
                if (SystemClock.elapsedRealtime() - mHiddenClickTime <= HIDDEN_ITEM_CLICK_INTERVAL) {
                    mHiddenClickCount++;
                } else {
                    mHiddenClickCount = 1;
                }
                mHiddenClickTime = SystemClock.elapsedRealtime();
                if (mHiddenClickCount == HIDDEN_ITEM_CLICK_MAX_COUNT) {
                    showHiddenItem();
                }
            });
        }

        // The ID-specific views are touched only when the binding really is
        // DeviceActivityAddIdBinding, and each view is null-checked because other layouts may lack
        // it.
        if (mBinding instanceof DeviceActivityAddIdBinding) {
            DeviceActivityAddIdBinding binding = (DeviceActivityAddIdBinding) mBinding;
            if(!mEditMode && binding.idDescriptionLl != null) {
                binding.idDescriptionLl.setVisibility(View.VISIBLE);
                if(binding.qrTv != null) {
                    binding.qrTv.setText(SrcStringManager.SRC_addDevice_ID_QRcode_label_device);
                }
                if(binding.serviceTv != null) {
                    binding.serviceTv.setOnClickListener(v -> {
                        openOnlineService();
                    });
                }
                // Outside Chinese locales the sample label image is swapped for the English one.
                if(!LanguageUtil.isZh(this) && binding.tabIv != null) {
                    binding.tabIv.setImageResource(R.mipmap.add_id_label_en);
                }
            }
            // The ODM setting hides the online service button in both add and edit modes, even
            // after it was made clickable above.
            if(binding.serviceTv != null && mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
                binding.serviceTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request is handled here; other request codes go to the parent unchanged.
        String key = "";
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // A null "key_content_data" means the scanner returned a TutkQRCodeInfo instead of
                // a plain ID; if that is also absent, the result is dropped.
                key = data.getStringExtra("key_content_data");
                if (key == null) {
                    // 疑似 Tutk id
                    TutkQRCodeInfo qrCodeInfo = (TutkQRCodeInfo) data.getSerializableExtra("key_code_data");
                    if (qrCodeInfo == null) {
                        return;
                    }

                    mIsTutkId = true;

                    // Tutk id
                    DeviceAddItemInfo idItem = mAdapter.getData(ITEM_DEV_ID);
                    // The ID row must exist here, since initAdapter always adds it.
                    idItem.setContent(qrCodeInfo.getDUID());
                    mAdapter.notifyItem(ITEM_DEV_ID);

                    // 通道个数不为空的话，配置通道信息
                    if (qrCodeInfo.getChNum() > 0) {
                        mOriginChannel = qrCodeInfo.getChNum();
                        // The channel row exists only in local API mode, so it is updated only
                        // when it is found.
                        DeviceAddItemInfo channelItem = mAdapter.getData("item_dev_channel");
                        if (channelItem != null) {
                            channelItem.setContent("" + qrCodeInfo.getChNum());
                            mAdapter.notifyItem("item_dev_channel");
                        }
                    }

                    // 全景 item 按通道数显示或移除
                    if (mPanoramaItem != null) {
                        // The panorama switch is reset because the newly scanned device may differ
                        // from the one the old choice was made for.
                        mPanoramaItem.setChecked(false);
                    }
                    // More than one channel removes the panorama row and anything else adds it;
                    // example: a QR with chNum 4 removes it, while chNum 0 or 1 keeps or adds it;
                    // the list is refreshed only when the adapter reports an index other than -1.
                    if (qrCodeInfo.getChNum() > 1) {
                        mDevItemRv.post(new Runnable() {
                            @Override
                            public void run() {
                                // Removal is posted to the list so that it does not change the
                                // adapter while the list may be laying out after the result.
                                int index = mAdapter.removeData(mPanoramaItem);
                                if (index != -1) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        int index = mAdapter.addData(mPanoramaItem);
                        if (index != -1) {
                            mDevItemRv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } else {
                    //获取二维码扫描的ID
                    DeviceAddItemInfo idItem = mAdapter.getData(ITEM_DEV_ID);
                    // Scanned values are written into the rows and lose forced focus, so that
                    // focus can move to the name row afterwards.
                    idItem.setContent(key);
                    idItem.setForceFocusable(false);
                    mAdapter.notifyItem(ITEM_DEV_ID);
                    //获取二维码扫描的用户名
                    key = data.getStringExtra("key_content_user");
                    if (!TextUtils.isEmpty(key)) {
                        // The user and password rows are absent for forced-random or monopoly
                        // setups, so scanned credentials are dropped when they are missing.
                        DeviceAddItemInfo userItem = mAdapter.getData("item_dev_user");
                        if (userItem != null) {
                            userItem.setContent(key);
                            userItem.setForceFocusable(false);
                            mAdapter.notifyItem("item_dev_user");
                        }
                    }
                    key = data.getStringExtra("key_code_pwd");
                    if (!TextUtils.isEmpty(key)) {
                        DeviceAddItemInfo pwdItem = mAdapter.getData("item_dev_psw");
                        if (pwdItem != null) {
                            pwdItem.setContent(key);
                            pwdItem.setForceFocusable(false);
                            mAdapter.notifyItem("item_dev_psw");
                        }
                    }

                    //获取焦点 需要等待焦点框显示
                    mDevItemRv.postDelayed(new Runnable() { //二维码扫描完成后,直接获取焦点
                        @Override
                        public void run() {
                            mAdapter.getData("item_dev_name").setRequestFocus(true);
                            mAdapter.notifyItem("item_dev_name");
                        }
                    }, 100);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo itemInfo) {
        // Only the ID row's scan icon is handled here; returning false for it keeps the parent
        // from also acting on the tap, and any other row goes to super.
        switch (itemInfo.getTag()) {
            case ITEM_DEV_ID:
                //去扫描页面
                if (!mIsFinish) {
                    //进行二维码扫描
                    SmartScanUtil.routeHelper(this, canRoute ->
                            RouterUtil.build("/ModuleDevice/SmartScanActivity")
                                    .withBoolean("key_from_id", true)
                                    .withBoolean("otherAddWay", false)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(AddIDDeviceActivity.this, REQUEST_SCAN_CODE));
                }
                return false;
            default:
                break;
        }
        return super.onImageClicked(itemInfo);
    }

    /**
     * The ID page lists this handler as the "other way" entry, but initView replaces mOtherTv's
     * click listener, so this method runs only if something calls it directly.
     */
    public void onOtherClicked() {
        if (!mIsFinish) {
            Intent mIntent = new Intent(AddIDDeviceActivity.this, AddIPDeviceV3Activity.class);
            startActivity(mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onNotFoundClicked() {
        // The "where is the ID" help dialog is built on first use and reused afterwards.
        showNoFoundIdDialog();
    }

    private void onComplete() {
        // The collector is restored or created here; the recording itself happens through
        // recordPage and the inherited task chain.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLogV3();
        }

        // The visit is logged before validation, so even an attempt that fails counts toward page
        // time.
        recordPage();

        String nick = mAdapter.getData("item_dev_name").getContent();
        // In edit mode a blank name is rejected with code -14, which falls through to the parent's
        // handleError; when adding, a blank name is allowed, and getTaskParam may later use the
        // default nick.
        if (mEditMode && TextUtils.isEmpty(nick)) {//编辑模式
            handleError(-14, null);
        } else {
            if (!mIsFinish) {
                hideInputMethod();
                // handleDevice2Server fills mSetupInfo from the rows and returns false only for
                // invalid temp-device edits; the task chain is then rebuilt from its first step so
                // that a retry starts over.
                if (handleDevice2Server()) {//验证参数,可以继续下一步
                    initTask(DeviceSetupType.ID);
                    doFirstTask();
                }
            }
        }
    }

    @Override
    public void onActionDone() {
        onComplete();
    }

    @Override
    public void onCompleteClicked() {
        onComplete();
    }

    @Override
    protected boolean handleDevice2Server() {
        // The ID row always exists, so its content is read directly; the other rows may be missing
        // and then fall back to the original values.
        String tutkUdid = mAdapter.getData(ITEM_DEV_ID).getContent();
        String nick = mAdapter.getData("item_dev_name").getContent();
        String user = mOriginUser;
        String pwd = mOriginPassword;
        int ch = mOriginChannel;
        int devType = mOriginDeviceType;

        DeviceAddItemInfo item = mAdapter.getData("item_dev_user");
        if (item != null) {
            user = item.getContent();
        }

        item = mAdapter.getData("item_dev_psw");
        if (item != null) {
            pwd = item.getContent();
        }

        if (DeviceSetupInfo.isLocalAPI) {
            item = mAdapter.getData("item_dev_channel");
            if (item != null) {
                try {
                    // A channel entry that is not a number keeps the original channel count
                    // instead of failing.
                    ch = Integer.parseInt(item.getContent());
                } catch (NumberFormatException e) {
                    //ignore
                }
            }

            item = mAdapter.getData("item_dev_sw");
            // In local API mode the device type is 46 when the panorama switch is checked and 0
            // otherwise, whatever type the device had before.
            devType = (item != null && item.isChecked()) ? 46 : 0;
        }

        // Typing a different ID while adding discards the setup info gathered for the previous ID,
        // so that results from earlier tasks do not carry over.
        if (!mEditMode && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && !tutkUdid.equals(mSetupInfo.getEseeId())) {
            // reconfig info
            mSetupInfo = new DeviceSetupInfo();
        }
        mSetupInfo.setEseeId(tutkUdid);
        // Example: a Tutk scan giving a 20-character ID records it as the written Tutk ID; a typed
        // ID, or a scanned one of any other length, records null.
        mSetupInfo.setTutkIdWritten(!mIsTutkId || tutkUdid.length() != 20? null : tutkUdid);
        mSetupInfo.setDeviceNick(nick);
        mSetupInfo.setDeviceUser(user);
        mSetupInfo.setDevicePassword(pwd);
        mSetupInfo.setChannelCount(ch);
        mSetupInfo.setDeviceType(devType);
        // When editing, only a change of user or password marks the info as changed; a new name
        // alone does not.
        if (mEditMode) {
            mSetupInfo.setInfoChanged(false);
            if (!user.equals(mOriginUser) || !pwd.equals(mOriginPassword)) {
                mSetupInfo.setInfoChanged(true);
            }
        }
        // Only temporary devices in edit mode are validated here; error codes other than 0 are
        // reported by handleInvalidParam and stop the flow.
        if (mEditMode && mSetupInfo.isTemp()) {
            int errorCode = checkParamAvailable();
            if (errorCode == 0) {
                return true;
            } else {
                handleInvalidParam(errorCode);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onTempDeviceEdit() {
        super.onTempDeviceEdit();
        // The edited name, credentials, type and channels are sent to the server; whatever error
        // code comes back, the page is logged and the task is finished.
        OpenAPIManager.getInstance().getDeviceController()
                .modifyDevice(mAccessToken, mSetupInfo.getlDeviceId(),
                        null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                        mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                        mSetupInfo.getChannelCount(), null, true, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer errCode, BaseInfo baseInfo, IOException e) {
                                recordPage();
                                onTaskFinish();
                            }
                        });
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean done) {
        // For these ID tasks the returned setup info replaces mSetupInfo, and the chain moves on
        // only when the task reports done.
        switch (tag) {
            case CHECK_ID_FORMAT:
            case QUERY_ID_BY_SESSION:
            case SEARCH_DEVICE_ON_SERVER:
            case SEND_SESSION_TO_DEVICE_BY_OPT:
            case GENERATE_PAIR_QRCODE:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                break;
            case GET_APP_ADD_MODE:
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                    // A special-remote-protocol device leaves the ID chain: the current tasks and
                    // timer are stopped and the chain is rebuilt as MONOPOLY_SESSION_P2P, because
                    // a next step from the cleared chain would not belong to the new one.
                    if (mSetupInfo.isSpecialRemoteProtocolDevice()) {
                        mTaskManager.stopTask();
                        mTaskManager.clearTask();
                        stopTimer();

                        initTask(DeviceSetupType.MONOPOLY_SESSION_P2P);
                        doFirstTask();
                        return; // 注意此处不能使用 doNextTask();
                    }
                }
                break;
            default:
                // Tags not listed here are handled entirely by the parent, which also decides when
                // to advance, so this method returns without reaching doNextTask.
                super.onTaskChanged(tag, data, done);
                return;
        }

        if (done) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case SEND_SESSION_TO_DEVICE_BY_OPT:
            case QUERY_ID_BY_SESSION:
                try {
                    // Error data of 3803 from a session task is shown as the bound-by-this-path
                    // prompt with code 1001 after the chain is cleared; any other value, or data
                    // that is not an Integer, falls through to the generic failure toast.
                    if (data != null && (int) data == 3803) {
                        dismissLoading();
                        mTaskManager.clearTask();
                        handleDeviceBoundPrompt(1001);
                        return; // return here, break will call super
                    }
                } catch (Exception e) {
                    // ignore
                }
            case SEARCH_DEVICE_ON_SERVER:
            case GENERATE_PAIR_QRCODE:
            case GET_APP_ADD_MODE:
                // These tasks end the attempt with a generic failure toast and no retry.
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            case GET_DEVICE_INFO_V2:
            case CHECK_ID_FORMAT:
                dismissLoading();
                // ID format and device info errors carry an error value that handleError(data)
                // turns into a message.
                handleError(data);
                break;

            case CONNECT_DEVICE_2:
                // If a password was cached for this ID when a device was deleted, a failed
                // connection is skipped over and the chain continues; otherwise the parent handles
                // it.
                if (!TextUtils.isEmpty(HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId()))) {
                    doNextTask();
                    break;
                }
            default:
                super.onTaskError(tag, data);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long time) {
        switch (tag) {
            case CONNECT_DEVICE_2:
                //判断无网络
                if (!NetworkUtil.isNetworkConnected(this)) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
                    return true;
                }
            case GET_APP_ADD_MODE:
                // Returns whether the elapsed time passed the limit, and shows a toast only then;
                // example: time 25000 gives true with a failure toast, while 15000 gives false.
                boolean over = time > 20 * 1000L;
                if (over) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }
                return over;
            case QUERY_ID_BY_SESSION:
            case SEARCH_DEVICE_ON_SERVER:
                // Server search and session query wait up to 60 seconds, three times the other
                // limits.
                over = time > 60 * 1000L;
                if (over) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }
                return over;
            case SEND_SESSION_TO_DEVICE_BY_OPT:
                over = time > 20 * 1000L;
                if (over) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }
                return over;
            case GENERATE_PAIR_QRCODE:
                // A pair QR timeout always shows the failure toast, then leaves the return value
                // to the parent.
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                return super.onTaskTimeout(tag, data, time);
            default:
                return super.onTaskTimeout(tag, data, time);
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // 按任务在 DeviceSetupTag 中的序号分配参数
        switch (tag.ordinal()) {
            case 36:
            case 51:
                param.objects = new Object[]{
                        mSetupInfo
                };
                break;
            case 16:
                param.objects = new Object[] {
                        mAccessToken,
                        mSetupInfo,
                        5000L
                };
                break;
            case 14:
                // The task receives a snapshot of the current device list without IP/DDNS devices,
                // along with its size and the time it was taken.
                DeviceTempListInfo deviceListInfo = new DeviceTempListInfo();
                List<DeviceInfo> list = new ArrayList<>();
                List<DeviceWrapper> list2 = DeviceListManager.getDefault().getList();
                for (DeviceWrapper DeviceWrapper2 : list2) {
                    if (!DeviceWrapper2.isIPDDNSDev()) {
                        DeviceInfo temp = DeviceWrapper2.getInfo();
                        if (temp != null) {
                            list.add(temp);
                        }
                    }
                }
                deviceListInfo.setList(list);
                deviceListInfo.setCount(list.size());
                deviceListInfo.setGotTime(System.currentTimeMillis());
                mSetupInfo.setDeviceList(deviceListInfo);

                param.objects = new Object[]{
                        mAccessToken,
                        mSetupInfo,
                        false,
                        true
                };
                break;

            case 44:
                param.objects = new Object[]{
                        mSetupInfo,
                        true
                };
                break;
            case 17:
                // Special-remote-protocol devices skip this task; all others get the parent's
                // parameters.
                if (mSetupInfo.isSpecialRemoteProtocolDevice()) {
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
            case 19:
                // The task runs with the cached password from a deleted device when one exists and
                // is skipped otherwise; the parent still runs afterwards.
                String password = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                if (!TextUtils.isEmpty(password)) {
                    mSetupInfo.setDevicePassword(password);
                    param.objects = new Object[]{
                            mSetupInfo
                    };
                } else {
                    param.skip = true;
                }
                super.getTaskParam(tag, param);
                break;
            case 25:
                // This task is always skipped, though the parent is still called with the param.
                param.skip = true;
                super.getTaskParam(tag, param);
                break;
            case 33:
                // For special-remote-protocol devices the name row is copied into the setup info
                // before this task, with the default nick used when the row is empty.
                if (mSetupInfo.isSpecialRemoteProtocolDevice()) {
                    String nick = mAdapter.getData("item_dev_name").getContent();
                    if (TextUtils.isEmpty(nick)) {
                        nick = DeviceSetupInfo.defaultNick;
                    }
                    if (!TextUtils.isEmpty(nick)) {
                        mSetupInfo.setDeviceNick(nick);
                    }
                }
                super.getTaskParam(tag, param);
                break;
            case 23:
                // A cached password is set as both the device password and the password to set;
                // without one, the case falls through to the parent's parameters.
                password = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                if (!TextUtils.isEmpty(password)) {
                    mSetupInfo.setDevicePassword(password);
                    mSetupInfo.setPasswordNeedToSet(password);
                    param.objects = new Object[]{
                            mSetupInfo
                    };
                    break;
                }
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    protected boolean handleError(int error, BaseInfo data) {
        // -4 is an empty ID and -5 an invalid one; every code is reported as handled, since the
        // method always returns true.
        switch (error) {
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, Toast.LENGTH_SHORT);
                break;
            case -5:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_cloud_ID_illegal);
                break;
            default:
                super.handleError(error, data);
                break;
        }
        return true;
    }

    private void showNoCameraDialog() {
        // The dialog is shown once while being built so that its views exist before their text is
        // set; later calls only show it again.
        if(mCameraDialog == null){
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    PermissionUtil.gotoPermissionPage(AddIDDeviceActivity.this);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean clicked) {
                }
            });
        }

        // Showing only when hidden keeps a second tap from stacking the same dialog.
        if(!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }



    private void showNoFoundIdDialog() {
        // mNotFoundIdDialog is declared in the parent; it is built and filled on first use, and
        // the confirm button dismisses it.
        if (mNotFoundIdDialog == null) {
            mNotFoundIdDialog = new NewTipDialog(this);
            mNotFoundIdDialog.show();
            mNotFoundIdDialog.mTitleTv.setText(SrcStringManager.SRC_addevice_ID_location);
            mNotFoundIdDialog.mContentTv.setText(SrcStringManager.SRC_addevice_ID_location_device_body);
            // The image is loaded from a resource, with Glide caching the decoded data on disk.
            Glide.with(this).load(R.mipmap.id_position_icon)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mNotFoundIdDialog.mTipIv);
            mNotFoundIdDialog.mTipIv.setVisibility(View.VISIBLE);
            mNotFoundIdDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotFoundIdDialog.setClickListener(new NewTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    if (mNotFoundIdDialog != null && mNotFoundIdDialog.isShowing()) {
                        mNotFoundIdDialog.dismiss();
                    }
                }
            });
        }
        if (!mNotFoundIdDialog.isShowing()) {
            mNotFoundIdDialog.show();
        }
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // The cloud promotion check runs only when adding through the unified entrance while not
        // in local mode.
        return !mEditMode && !OpenAPIManager.getInstance().isLocalMode() && DisplayUtil.USE_UNION_ENTRANCE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page logs the time since the last resume; because onResume resets the start,
        // each visible stretch is logged on its own.
        if(titleType == 2) {//只统计新样式
            recordPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Every dialog is dismissed and dropped, so that none outlives the activity window.
        super.onDestroy();
        if(mAddFailedDialog != null) {
            if (mAddFailedDialog.isShowing()) {
                mAddFailedDialog.dismiss();
            }
            mAddFailedDialog = null;
        }
        if(mMonopolizeDialog != null) {
            if (mMonopolizeDialog.isShowing()) {
                mMonopolizeDialog.dismiss();
            }
            mMonopolizeDialog = null;
        }
        if(mAddFailedConfirmDialog != null) {
            if (mAddFailedConfirmDialog.isShowing()) {
                mAddFailedConfirmDialog.dismiss();
            }
            mAddFailedConfirmDialog = null;
        }
        if(mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        if(mNotFoundIdDialog != null) {
            if (mNotFoundIdDialog.isShowing()) {
                mNotFoundIdDialog.dismiss();
            }
            mNotFoundIdDialog = null;
        }
    }

    private void recordPage() {
        // A zero start time means timing was never started, because the page was not in the new
        // style.
        if (mStartTime == 0) {
            return;
        }
        mEndTime = System.currentTimeMillis();
        // Duration is in whole seconds; example: a start of 10000 ms and an end of 73500 ms give
        // 63.
        long duration = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4500", duration);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2023/1/1", duration);
    }

    /**
     * 显示补充项目，这部分内容默认隐藏
     */
    private void showHiddenItem() {
        // The password row is added only when initAdapter left it out, that is for forced-random
        // or monopoly setups; otherwise the row already exists and nothing is added.
        boolean needPasswordItem = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;
        if (needPasswordItem) {
            return;
        }
        // Unlike the normal password row, this one does not take focus and uses the edit-mode
        // hint.
        DeviceAddItemInfo pswItem = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                mOriginPassword, SrcStringManager.SRC_editDevice_enter_password, false,
                true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        pswItem.setForceFocusable(false);
        pswItem.setRequestFocus(false);
        pswItem.setActionDone(true);
        mAdapter.addData(pswItem);
        // The row was appended at the end, so only the last position is announced to the list.
        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
    }

    private void openOnlineService() {
        // Only a valid ID triggers the SDK support check; otherwise the support chat opens with no
        // ID.
        if(mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && DeviceTool.isEseeId(mSetupInfo.getEseeId())) {
            showLoading();
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(),
                    mSetupInfo.getEseeId(), supportSdk -> {
                        // The callback may come from another thread, so finishing is checked both
                        // before and after moving to the UI thread, and no navigation happens once
                        // the activity is closing.
                        if (isFinishing()) return;
                        runOnUiThread(() -> {
                            if (isFinishing()) return;
                            dismissLoading();
                            // When the SDK is supported, chat opens with the ID in both the extras
                            // and the bundle; otherwise the help and feedback page opens.
                            if (supportSdk) {
                                Bundle bundle = new Bundle();
                                bundle.putString("esee_id", mSetupInfo.getEseeId());
                                RouterUtil.build("/ModulePerson/SupportCenterActivity")
                                        .withString("go_uri", "HelpCenter_Chat")
                                        .withString("esee_id", mSetupInfo.getEseeId())
                                        .withBoolean("is_on_line_service", true)
                                        .withBundle("extra_bundle", bundle)
                                        .navigation(this);
                            } else {
                                RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity")
                                        .withBoolean("newhelpandfeedback", false)
                                        .navigation(this);
                            }
                        });
                    });
        } else {
            Bundle bundle = new Bundle();
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                    .withString("go_uri", "HelpCenter_Chat")
                    .withBoolean("is_on_line_service", true)
                    .withBundle("extra_bundle", bundle)
                    .navigation(this);
        }
    }

    private void hideAddFailedConfirmDialog() {
        if(mAddFailedConfirmDialog != null && mAddFailedConfirmDialog.isShowing()) {
            mAddFailedConfirmDialog.dismiss();
        }
    }

    private void showAddFailedConfirmDialog(String title, String content, int contentGravity,
                                            CommonTipDialog.ClickListener listener) {
        // The dialog is built, shown and set up once; each call then only replaces its title,
        // content, gravity, margins and listener.
        if (mAddFailedConfirmDialog == null) {
            mAddFailedConfirmDialog = new CommonTipDialog(this);
            mAddFailedConfirmDialog.show();
            mAddFailedConfirmDialog.setCancelable(false);
            mAddFailedConfirmDialog.setCanceledOnTouchOutside(false);
            mAddFailedConfirmDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAddFailedConfirmDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mAddFailedConfirmDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mAddFailedConfirmDialog.hideCancelBtn();
        }

        mAddFailedConfirmDialog.mContentTv.setGravity(contentGravity);

        mAddFailedConfirmDialog.mTitleTv.setText(title);
        // An empty content clears the text and uses tighter margins with a larger title offset, so
        // that a title-only dialog stays balanced.
        if (TextUtils.isEmpty(content)) {
            mAddFailedConfirmDialog.mContentTv.setText("");
            mAddFailedConfirmDialog.setTitleTopMargin(40);
            mAddFailedConfirmDialog.setContentMargins(-1, 12.7f, -1, 0);
        } else {
            mAddFailedConfirmDialog.mContentTv.setText(content);
            mAddFailedConfirmDialog.setTitleTopMargin(29.3f);
            mAddFailedConfirmDialog.setContentMargins(15, 12.6f, 15, 29.3f);
        }
        mAddFailedConfirmDialog.setClickListener(listener);

        // show() runs only when the dialog is hidden, so a repeated failure updates the visible
        // dialog in place.
        if (!mAddFailedConfirmDialog.isShowing()) {
            mAddFailedConfirmDialog.show();
        }
    }

    private void showAddFailedDialog(String title, String content, CommonTipDialog.ClickListener listener) {
        // Content starts aligned by default.
        showAddFailedDialog(title, content, Gravity.START, listener);
    }

    /**
     * Same build-once pattern as the confirm dialog, but cancellable with a help button instead of
     * a single confirm.
     */
    private void showAddFailedDialog(String title, String content, int contentGravity, CommonTipDialog.ClickListener listener) {
        if (mAddFailedDialog == null) {
            mAddFailedDialog = new CommonTipDialog(this);
            mAddFailedDialog.show();
            mAddFailedDialog.setCancelable(false);
            mAddFailedDialog.setCanceledOnTouchOutside(false);
            mAddFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAddFailedDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mAddFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_help);
        }

        mAddFailedDialog.mContentTv.setGravity(contentGravity);

        mAddFailedDialog.mTitleTv.setText(title);
        if (TextUtils.isEmpty(content)) {
            mAddFailedDialog.mContentTv.setText("");
            mAddFailedDialog.setTitleTopMargin(40);
            mAddFailedDialog.setContentMargins(-1, 12.7f, -1, 0);
        } else {
            mAddFailedDialog.mContentTv.setText(content);
            mAddFailedDialog.setTitleTopMargin(29.3f);
            mAddFailedDialog.setContentMargins(15, 12.6f, 15, 29.3f);
        }
        mAddFailedDialog.setClickListener(listener);

        if (!mAddFailedDialog.isShowing()) {
            mAddFailedDialog.show();
        }
    }

    @Override
    protected void showCustomToast(String content, int duration) {
        // Outside X35 style every message is a plain toast.
        if(!ListConstants.X35_STYLE_ENABLED) {
            super.showCustomToast(content, duration);
            return;
        }
        // 云ID不存在
        if(getSourceString(SrcStringManager.SRC_cloud_id_inexistence).equals(content)) {
            showAddFailedDialog(content,
                    String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_1),
                            getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_2)),
                    new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View v) {
                            openOnlineService();
                        }

                        @Override
                        public void cancel(View v) {

                        }

                        @Override
                        public void dismiss(boolean clicked) {

                        }
                    });
            // Besides the dialog, the failure is recorded and the add log is uploaded.
            recordAddFailedMsg("\u4e91ID\u4e0d\u5b58\u5728");
            handleUploadLog(0);
        }
        // 独占被占用
        else if((getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)").equals(content)) {
            showAddFailedDialog(getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound),

                    String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_1),
                            getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_2)),
                    new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View v) {
                            openOnlineService();
                        }

                        @Override
                        public void cancel(View v) {

                        }

                        @Override
                        public void dismiss(boolean clicked) {

                        }
                    });
            recordAddFailedMsg("\u6444\u50cf\u673a\u88ab\u7ed1\u5b9a");
            handleUploadLog(0);
        } else {
            super.showCustomToast(content, duration);
            return;
        }
    }

    @Override
    protected void handleDeviceBoundPrompt(int errCode) {
        // Outside X35 style the parent's bound prompt is used unchanged.
        if(!ListConstants.X35_STYLE_ENABLED) {
            super.handleDeviceBoundPrompt(errCode);
            return;
        }
        if(1001 == errCode) {
            // Special-remote-protocol devices get the monopolize dialog instead of the bound or
            // password dialogs.
            if(mSetupInfo.isSpecialRemoteProtocolDevice()) {
                showDeviceMonopolizeTip();
                recordAddFailedMsg("\u6444\u50cf\u673a\u88ab\u7ed1\u5b9a");
                handleUploadLog(0);
                return;
            }
            CommonTipDialog.ClickListener listener = new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    hideAddFailedConfirmDialog();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            };

            // One channel or fewer means the device is reported as bound elsewhere; more channels
            // are reported as a password error with NVR and base station tips.
            if(mSetupInfo.getChannelCount() <= 1) {
                showAddFailedConfirmDialog(getSourceString(SrcStringManager.SRC_adddevice_be_bound),
                        getSourceString(SrcStringManager.SRC_add_device_may_added_reset),
                        Gravity.CENTER,
                        listener);
                recordAddFailedMsg("\u6444\u50cf\u673a\u88ab\u7ed1\u5b9a");
                handleUploadLog(0);
            } else {
                // The empty content is filled right after by mulChannelPasswordErrorTips with bold
                // tips.
                showAddFailedConfirmDialog(getSourceString(SrcStringManager.SRC_devicelist_device_password_error),
                        "",
                        Gravity.START,
                        listener);
                mulChannelPasswordErrorTips(getSourceString(SrcStringManager.SRC_add_password_error_NVR),
                        getSourceString(SrcStringManager.SRC_add_password_error_base_station));
                recordAddFailedMsg("password invalid");
                handleUploadLog(0);
            }
        } else {
            // Other codes add the code to the title; example: code 2005 shows the
            // bound-by-other-accounts text followed by "(2005)".
            showAddFailedDialog(String.format("%1$s(%2$s)", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts), errCode),
                    String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_1),
                            getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_2)),
                    new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View v) {
                            openOnlineService();
                        }

                        @Override
                        public void cancel(View v) {

                        }

                        @Override
                        public void dismiss(boolean clicked) {

                        }
                    });
            recordAddFailedMsg("\u6444\u50cf\u673a\u88ab\u7ed1\u5b9a");
            handleUploadLog(0);
        }
    }

    void mulChannelPasswordErrorTips(String... tips) {
        // No tips leaves the dialog content untouched.
        if (tips.length <= 0) return;
        SpannableStringBuilder mTipsSpan = new SpannableStringBuilder();

        // 进行拼接
        for (int i = 0; i < tips.length; i++) {
            // Each tip must contain a colon; the text before the first colon is bold.
            BoldSpan boldSpan = new BoldSpan(Typeface.BOLD, tips[i]);
            mTipsSpan.append(boldSpan.getContent());
            // Tips are separated by a blank line, with none after the last.
            if (i != tips.length - 1) {
                mTipsSpan.append("\n\n");
            }
        }

        // The tips apply only to a confirm dialog that already exists, so this must run after
        // showAddFailedConfirmDialog.
        if(mAddFailedConfirmDialog != null) {
            mAddFailedConfirmDialog.mContentTv.setText(mTipsSpan);
            mAddFailedConfirmDialog.setTitleTopMargin(29.3f);
            mAddFailedConfirmDialog.setContentMargins(15, 12.6f, 15, 29.3f);
        }
    }

    /**
     * The span is attached to its own SpannableString from start to the first colon and draws that
     * part bold.
     */
    private class BoldSpan extends StyleSpan {
        private SpannableString mSpan;

        public BoldSpan(int style, String data) {
            super(style);
            mSpan = new SpannableString(data);
            int textLength = data.indexOf(":");
            mSpan.setSpan(this, 0, textLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Fake bold is set in addition to the style, so text is still drawn bold when the font
            // has no bold face.
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        public SpannableString getContent() {
            return mSpan;
        }
    }

    @Override
    protected void recordAddType() {
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLogV3();
        }

        // The "extra" value 4 logs type 4 directly; any other value, or none, leaves it to the
        // parent.
        boolean byActive = getIntent().getIntExtra("extra", 0) == 4;
        if (byActive) {
            logCollector.type(4);
        } else {
            super.recordAddType();
        }
    }

    protected void showDeviceMonopolizeTip() {
        // Built and styled once; title and content are fixed, and only the listener is replaced on
        // each call.
        if(mMonopolizeDialog == null) {
            mMonopolizeDialog = new CommonTipDialog(this);
            mMonopolizeDialog.show();
            mMonopolizeDialog.hideCancelBtn();
            mMonopolizeDialog.setContentMargins(24, 15, 24, -1);
            mMonopolizeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mMonopolizeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mMonopolizeDialog.mTitleTv.setTextSize(16);
            mMonopolizeDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mMonopolizeDialog.setTitleTopMargin(30);
            mMonopolizeDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_be_bound);
            mMonopolizeDialog.mContentTv.setText(SrcStringManager.SRC_add_device_may_added_reset);
            mMonopolizeDialog.mContentTv.setTextSize(14);
        }

        // Every callback dismisses the dialog only when it is showing, so repeated callbacks are
        // harmless.
        mMonopolizeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }

            @Override
            public void cancel(View v) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean clicked) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }
        });

        if (!mMonopolizeDialog.isShowing()) {
            mMonopolizeDialog.show();
        }
    }
}
