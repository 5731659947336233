/*
 * Builds the screen where a device owner picks which permissions to share and how long a share QR
 * code stays valid, then requests that code from the server. The device is looked up by UID in
 * onCreate. Then initView, initData and updateUI build the checklist in that order, because the
 * list needs both the adapter and the permission manager. Row taps toggle bits in mSharePermission
 * or switch mCodeValidTime. Saving turns the chosen duration and bits into a server request, and a
 * successful reply opens the main screen with the share URL as extras. A 4G trial check can block
 * saving and offer a store page instead.
 */
package com.bravora.modulemain.activity.share;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.dialog.X35TopImgDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.X35SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivityShareDeviceBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is registered as a router target so other modules can open it by path. It answers
 * row taps from the settings adapter itself.
 */
@Route(path = RouterPath.ModuleMain.DeviceShareActivity)
public class DeviceShareActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * Extra keys that gotoMain attaches when it hands the share result to the next screen.
     */
    public static final String EXTRA_SHARE_URL = "share_url";
    public static final String BUNDLE_DEVICE = "bundle_device";
    public static final String EXTRA_SHARE_UID = "share_uid";
    public static final String EXTRA_SHARE_PERMISSION = "share_permission";
    public static final String EXTRA_SHARE_VALID_TIME = "share_valid_time";
    public static final String EXTRA_FOREVER_SHARE = "share_forever_share";

    /**
     * Default share lengths in minutes; onClickSave multiplies them by 60, so 30 becomes 1800
     * seconds and 5 becomes 300 seconds.
     */
    private static final int LV_DEVICE_DEFAULT_SHARE_MINUTE = 30;
    private static final int NORMAL_DEVICE_DEFAULT_SHARE_MINUTE = 5;

    private static final String TAG = "DeviceShareActivity";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. It is
     * used to run work on that thread's queue.
     */
    private final Handler mHandler = new Handler();

    private MainActivityShareDeviceBinding mBinding;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Validity mode: 1 means a custom time with an editable minutes row, and 0 means always valid.
     * It starts at 1 to match the custom row being ticked in updateUI.
     */
    private int mCodeValidTime = 1;

    /**
     * Kept as references so setSelectCodeValidTime can find their positions in the adapter data.
     * They stay null for devices where isLvDevice is true, because those rows are never built.
     */
    private SettingItemInfo mCodeAlwaysInfo;
    private SettingItemInfo mCodeDIYInfo;
    private SettingItemInfo mCodeDIYEditInfo;

    /**
     * Holds the permission bit set that is sent with the QR request; setItemInfoSelected and
     * updateUI set and clear its bits.
     */
    private DeviceSharePermissionManager mSharePermission;
    private DeviceWrapper mDeviceWrapper;

    private Dialog mLoadingDialog;

    /**
     * Read from the ODM config in initData. When true, the share URL is reduced to a small JSON
     * string holding only its token.
     */
    private boolean isSimpleCodeNew = false;
    /**
     * Created lazily on the first blocked save and reused after that; onDestroy releases it.
     */
    private X35TopImgDialog mShareBlockDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityShareDeviceBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // Without a known device nothing on this screen can be built, so the activity closes at
        // once.
        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        initView();
        initData();
        updateUI();
        initLTEInfo();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_share));

        View titleBackView = findViewById(R.id.common_title_back_fl);
        // A layout direction of 1 from the locale means right-to-left, so the back arrow is turned
        // around to point the right way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            titleBackView.setRotation(180.0F);
        }

        // The X35 style flag picks both the adapter type and, further down, the decorations and
        // title bar look.
        if (ListConstants.X35_STYLE_ENABLED) {
            mAdapter = new X35SettingItemRecyclerAdapter(this);
        } else {
            mAdapter = new SettingItemRecyclerAdapter(this);
        }
        mAdapter.setOnItemClickListener(this);

        mBinding.recyclerView.setAdapter(mAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(llm);

        // Both right-hand title buttons lead to the same save. updateUI later shows only the one
        // that matches the current style.
        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(this::onClickSave);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickSave);
        // The classic style draws dividers and padding on every row. The X35 style only adds 15dp
        // of side inset, converted to pixels for the view's display.
        if (!ListConstants.X35_STYLE_ENABLED) {
            mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
                @Override
                public boolean enableDivider(int position) {
                    return true;
                }

                @Override
                public boolean enablePadding(int position) {
                    return true;
                }
            }));
        } else {
            mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = outRect.right = (int) DisplayUtil.dip2px(view.getContext(), 15);
                }
            });

            ((LinearLayout) findViewById(R.id.root_ll)).setBackgroundColor(getResources().getColor(R.color.src_c99));

            View commonTitleRl = findViewById(R.id.common_title_bg_fl);
            if (commonTitleRl != null) {
                commonTitleRl.setBackgroundColor(Color.TRANSPARENT);
            }

            TextView commonTitleTv = findViewById(R.id.common_title_tv);
            if (commonTitleTv != null) {
                commonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }

            ImageView commonTitleBackIv = findViewById(R.id.common_title_back_iv);
            if (commonTitleBackIv != null) {
                commonTitleBackIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }


            // The early return only skips the status bar styling below, since it is the last step
            // of this method.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }

            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c99));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        }
    }

    private void initData() {
        mSharePermission = new DeviceSharePermissionManager();
        // Permission starts as bit 1, video preview, which the preview row shows as required and
        // which cannot be turned off.
        mSharePermission.setPermission(1);
        if (ListConstants.X35_STYLE_ENABLED) {
            mLoadingDialog = new X35LoadingDialog(this);
        } else {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Cached once so genCommonP2PShareQRCode does not read the ODM config on every save.
        isSimpleCodeNew = JAODMManager.mJAODMManager.getJaAddDeviceKinds().isSimpleCode();
    }

    /**
     * Builds the rows in display order. Type 0 rows act as section headers and type 2 rows as
     * checkable items, and type 7 is the editable minutes row. Which rows appear depends on the
     * device kind. If anything throws, the build is posted again to the handler and runs once more
     * on a later pass of the message loop.
     */
    private void updateUI() {
        try {
            List<SettingItemInfo> itemInfoList = new ArrayList<>();

            itemInfoList.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_rights), ""));

            /*“视频查看”权限默认勾选（并无法更改）**/
            SettingItemInfo previewItemInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview), "");
            // Shown as ticked and marked required. onItemClick ignores taps on this title, so bit
            // 1 stays set.
            previewItemInfo.setSuccessIcon(true);
            previewItemInfo.setContent(getSourceString(SrcStringManager.SRC_devicelist_required));
            itemInfoList.add(previewItemInfo);

            // The video call row is only offered on devices that report video call support.
            if (mDeviceWrapper.isVideoCallDev()) {
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_VIDEO_CALL), ""));
            }

            if (!mDeviceWrapper.isBinocularDevice()) {
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback), ""));
            }

            /*双目设备“事件查看”权限默认勾选（并无法更改）**/
            SettingItemInfo shareEventItemInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_preview_Events), "");
            // On binocular devices events are preset and required, so bit 16 is enabled here.
            // onItemClick then skips taps on this row for those devices.
            if (mDeviceWrapper.isBinocularDevice()) {
                shareEventItemInfo.setSuccessIcon(true);
                shareEventItemInfo.setContent(getSourceString(SrcStringManager.SRC_devicelist_required));
                mSharePermission.enable(16);
            }
            itemInfoList.add(shareEventItemInfo);

            // Binocular devices also get a ringer push row that starts ticked, with bit 32 enabled
            // to match.
            if (mDeviceWrapper.isBinocularDevice()) {
                SettingItemInfo ringerShareItemInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_Ringer_push), "");
                ringerShareItemInfo.setSuccessIcon(true);
                mSharePermission.enable(32);
                itemInfoList.add(ringerShareItemInfo);
            }

            if (mDeviceWrapper.isBinocularDevice()) {
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback), ""));
            }

            /*NVR设备不显示设备设置**/
            if (!mDeviceWrapper.isNVR()) {
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_device_setting), ""));
            }

            // Devices where isLvDevice is false get the QR validity section: always valid, custom
            // time (ticked by default), and a minutes field. Otherwise only a single header row is
            // shown.
            if (!mDeviceWrapper.isLvDevice()) {
                /*二维码设置**/
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_QR_code), ""));

                mCodeAlwaysInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective), "");
                itemInfoList.add(mCodeAlwaysInfo);

                mCodeDIYInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Custom_time), "");
                mCodeDIYInfo.setSuccessIcon(true);
                itemInfoList.add(mCodeDIYInfo);

                // In the classic style the resource string is used as a format with 5 inserted. In
                // X35 style the field just shows "5". A format failure keeps the raw resource
                // text.
                String min = getResources().getString(SrcStringManager.SRC_min);

                String hint = getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimemn);
                if (ListConstants.X35_STYLE_ENABLED) {
                    min = String.valueOf(NORMAL_DEVICE_DEFAULT_SHARE_MINUTE);
                } else {
                    try {
                        min = String.format(min, NORMAL_DEVICE_DEFAULT_SHARE_MINUTE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The edit row's content is read back by onClickSave as the custom validity in
                // minutes.
                mCodeDIYEditInfo = SettingItemRecyclerAdapter.addItem(7,
                        getSourceString(SrcStringManager.SRC_devicelist_share_equipment_valid_time),
                        "",
                        min,
                        hint
                );
                itemInfoList.add(mCodeDIYEditInfo);
            } else {
                itemInfoList.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicelist_share_linkvisual), ""));
            }

            mAdapter.setItemData(itemInfoList);

            // Shows the save control that matches the style, with an icon in the classic title bar
            // and a text button in X35.
            if (!ListConstants.X35_STYLE_ENABLED) {
                mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleRightIv.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleRightIv.setImageResource(ListConstants.ODM_STYLE ? R.mipmap.icon_setting_right_black : R.mipmap.icon_setting_right);
            } else {
                mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleRightTv.setTextColor(getResources().getColor(R.color.src_c1));
                mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_completion);
            }
        } catch (Exception e) {
            // A failure while building the rows is logged and retried on the next turn of the
            // handler's queue rather than leaving an empty list.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        }
    }

    /**
     * Rows are told apart by comparing titles with the localized strings. Any rows sharing a title
     * take the same branch and toggle the same permission bit.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // The preview row is required, so a tap on it changes nothing.
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview))) {
            // 视频查看为必选项，不可更改
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback))) {
            setItemInfoSelected(info, position);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_device_setting))) {
            setItemInfoSelected(info, position);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective))) {
            // Each validity row only acts when the other mode is active. Tapping the row that is
            // already selected does nothing, so one of the two is always ticked.
            if (mCodeValidTime == 1) {
                setSelectCodeValidTime(info);
            }
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Custom_time))) {
            if (mCodeValidTime == 0) {
                setSelectCodeValidTime(info);
            }
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_preview_Events))) {
            // Events can be toggled only on non-binocular devices; on binocular ones the row is
            // fixed.
            if (!mDeviceWrapper.isBinocularDevice()) {
                setItemInfoSelected(info, position);
            }
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_Ringer_push))) {
            setItemInfoSelected(info, position);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_VIDEO_CALL))) {
            setItemInfoSelected(info, position);
        }
    }

    /**
     * Works out the validity in seconds, checks the 4G trial block, then asks the server for a
     * share QR code with the current permission bits. On success the main screen opens with the
     * result.
     */
    void onClickSave(View view) {
        if (mDeviceWrapper == null) {
            return;
        }

        // Default duration in seconds: 1800 where isLvDevice is true, otherwise 300. It is used
        // when no custom minutes are entered.
        long duration = mDeviceWrapper.isLvDevice() ? (LV_DEVICE_DEFAULT_SHARE_MINUTE * 60) : (NORMAL_DEVICE_DEFAULT_SHARE_MINUTE * 60);

        // Passing false means only count-based trial packs can block sharing here; day-based
        // trials do not.
        if (checkOnTrialStatus(false)) {
            showShareBlockDialog(mDeviceWrapper);
            return;
        }

        if (mCodeValidTime == 0) {
            // Always-valid is expressed as 100 years in seconds: 60·60·24·365·100 = 3,153,600,000.
            duration = (long) 1 * 60 * 60 * 24 * 365 * 100;
        } else {
            if (!mDeviceWrapper.isLvDevice()) {
                // Entries that are empty or longer than 10 characters are ignored, and the
                // 300-second default stays. For example, "12" parses to 12 minutes and becomes 720
                // seconds.
                if (!TextUtils.isEmpty(mCodeDIYEditInfo.getEditContent().toString())
                        && mCodeDIYEditInfo.getEditContent().toString().length() <= 10) {
                    try {
                        duration = Long.parseLong(mCodeDIYEditInfo.getEditContent().toString());
                        duration = duration * 60;

                        // A negative value returns quietly and zero shows the validity prompt.
                        // Text that fails to parse is logged in the catch and also returns, so no
                        // request is sent in any of these cases.
                        if (duration < 0) {
                            return;
                        } else if (duration == 0) {
                            JAToast.show(this, SrcStringManager.SRC_devicelist_share_equipment_QR_code_prompt);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                duration = LV_DEVICE_DEFAULT_SHARE_MINUTE * 60;
            }
        }

        // Copied into a final local so the callback and the navigation below can use it.
        final long finalDuration = duration;

        //显示加载中的dialog
        mLoadingDialog.show();

        // The device's capability list is sent if present, and an empty list otherwise.
        List<Integer> enableOptionList = new ArrayList<>();
        if (mDeviceWrapper != null && mDeviceWrapper.getInfo() != null && mDeviceWrapper.getInfo().getCapabilities() != null) {
            enableOptionList = mDeviceWrapper.getInfo().getCapabilities();
        }

        // Sends the access token, device UID, permission bits, the chosen validity in seconds and
        // a second time of 3600·24·30 = 2,592,000 seconds, which is thirty days. The result is
        // parsed into ShareQRCodeInfo.
        OpenAPIManager.getInstance().getShareController().getQRCode(UserCache.getInstance().getAccessToken(),
                mDeviceWrapper.getUID(),
                mSharePermission.getPermission(),
                finalDuration,
                3600 * 24 * 30,
                ShareQRCodeInfo.class,
                enableOptionList,
                new JAResultListener<Integer, ShareQRCodeInfo>() {

                    @Override
                    public void onResultBack(final Integer integer, final ShareQRCodeInfo qrCodeInfo, IOException e) {
                        // Once the activity is finishing, the reply is dropped so no dialog or
                        // navigation touches a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        // A status of 1 is success: the dialog is dismissed and the QR step runs
                        // through the handler. A status of -2 shows the server error mapped to
                        // text, but only when an error description is present. Any other status
                        // shows a network error.
                        if (integer.intValue() == 1) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    mLoadingDialog.dismiss();

                                    genCommonP2PShareQRCode(qrCodeInfo.getUrl(), finalDuration);

                                }
                            });
                        } else if (integer.intValue() == -2) {
                            mLoadingDialog.dismiss();

                            if (qrCodeInfo.getError_description() != null) {
                                JAToast.show(DeviceShareActivity.this, ServerErrorCodeToString.getBackString(DeviceShareActivity.this, qrCodeInfo.getError()));
                            }
                        } else {
                            //请求出错
                            mLoadingDialog.dismiss();
                            JAToast.show(DeviceShareActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies));
                        }
                    }

                });
    }

    /**
     * Opens the main screen with FLAG_ACTIVITY_CLEAR_TOP. It passes the device UID, the share
     * payload, the validity in seconds, whether the share is always valid, the permission bits and
     * a "from" value of 8.
     */
    private void gotoMain(String shareUrl, final long finalDuration) {
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withString(EXTRA_SHARE_UID, mDeviceWrapper.getUID())
                .withString(EXTRA_SHARE_URL, shareUrl)
                .withLong(EXTRA_SHARE_VALID_TIME, finalDuration)
                .withBoolean(EXTRA_FOREVER_SHARE, mCodeValidTime == 0)
                .withInt(EXTRA_SHARE_PERMISSION, mSharePermission.getPermission())
                .withInt("from", 8)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(DeviceShareActivity.this);
    }

    /**
     * Chooses the payload for gotoMain. The full URL is used unless the simple code mode is on, in
     * which case only the token query parameter is kept and wrapped as {"es":"<token>"}. For
     * example, ...?token=abc becomes {"es":"abc"}. A parse failure is only logged, and no
     * navigation happens.
     */
    private void genCommonP2PShareQRCode(String url, final long finalDuration) {
        if (!isSimpleCodeNew) {
            gotoMain(url, finalDuration);
        } else {
            try {
                Uri uri = Uri.parse(url);
                String token = uri.getQueryParameter("token");
                gotoMain("{\"es\":\"" + token + "\"}", finalDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the row title to a permission bit: preview 1, playback 2, download 4, settings 8,
     * events 16. Ringer push and video call both map to 32. It then flips the tick and sets or
     * clears that bit to match. A title with no match leaves the bit at 0.
     */
    private void setItemInfoSelected(SettingItemInfo itemInfo, int position) {
        int permissin = 0;
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview))) {
            permissin = 1;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback))) {
            permissin = 2;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_download))) {
            permissin = 4;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_device_setting))) {
            permissin = 8;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_preview_Events))) {
            permissin = 16;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_Ringer_push))) {
            permissin = 32;
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_VIDEO_CALL))) {
            permissin = 32;
        }

        itemInfo.setSuccessIcon(!itemInfo.isSuccessIcon());
        if (itemInfo.isSuccessIcon()) {
            mSharePermission.enable(permissin);
        } else {
            mSharePermission.disable(permissin);
        }
        // Only the tapped row is redrawn, since no other row changes.
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Switches the validity mode between custom (1) and always (0). Going to always unticks the
     * custom row and removes the minutes field. Going to custom unticks the always row and puts
     * the field back directly below the custom row. This depends on the validity rows being in the
     * adapter data, which is only true where isLvDevice is false.
     */
    private void setSelectCodeValidTime(SettingItemInfo itemInfo) {
        if (mCodeValidTime == 1) {
            /**切换至永久有效*/
            mCodeValidTime = 0;
            SettingItemInfo preCodeItem = mAdapter.getData().get(mAdapter.getData().indexOf(mCodeDIYInfo));
            preCodeItem.setSuccessIcon(false);

            // The edit row is removed here and re-added later as the same object, so text typed
            // into it before the switch is kept.
            mAdapter.removeItem(mAdapter.getData().indexOf(mCodeDIYEditInfo));

        } else {
            /**切换至自定义*/
            mCodeValidTime = 1;
            SettingItemInfo preCodeItem = mAdapter.getData().get(mAdapter.getData().indexOf(mCodeAlwaysInfo));
            preCodeItem.setSuccessIcon(false);

            mAdapter.addItem(mCodeDIYEditInfo, mAdapter.getData().indexOf(mCodeDIYInfo) + 1);
        }

        // The tapped row is ticked last and the whole list refreshed, because positions shift when
        // the edit row is added or removed.
        itemInfo.setSuccessIcon(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard, which may be open from the minutes field, before closing the screen.
     */
    void onClickBack() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = manager.isActive();
        if (isOpen) {
            manager.hideSoftInputFromWindow(mBinding.recyclerView.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * For devices with LTE support whose package type is still -1, it sends a traffic query. On
     * error code 0 or 1 it calls judgePackageListChange(true, null). Other devices, or a known
     * type, need no request.
     */
    private void initLTEInfo() {
        LTEAPI api = mDeviceWrapper.getLTE();
        if (!api.isSupport())
            return;
        //获取设备的4g API 卡时间类型
        int packageType = api.getPackageType();

        //初始值为 -1 时需要发送命令查询流量卡信息
        if (packageType == -1) {
            api.checkMobileTraffic(new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int errorCode, int internalCode) {
                    if (errorCode == 0 || errorCode == 1)
                        api.judgePackageListChange(true, null);
                }
            }, true);
        }
    }

    /**
     * 判断设备是否处于4G试用期
     *
     * @param includeDay 是否同时判断按天计算的试用期
     */
    private boolean checkOnTrialStatus(boolean includeDay) {
        // Returns false, meaning not blocked, when LTE is unsupported, when trial handling does
        // not apply, or when a usable pack exists after the trial. Only then are the cached trial
        // figures read.
        LTEAPI api = mDeviceWrapper.getLTE();
        if (!api.isSupport())
            return false;
        if (!shouldHandleDeviceOnTrialInfo())
            return false;
        if (api.hasCanUsePackAfterOnTrial()) {
            return false;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean trialInfo = IOTOnTrialBeanHelper.getCacheBean(mDeviceWrapper);
        //1.时间限制
        long sTime = trialInfo.getStopTime();
        long staTime = trialInfo.getStartTime();
        long curTime = System.currentTimeMillis();
        boolean inTrialTime = false;

        //2.卡包限制
        int packTotal = trialInfo.getIotCardTotalTimes() > 0 ? trialInfo.getIotCardTotalTimes() : trialInfo.getPackageTotalTimes();
        // IoT card counts take priority when the card total is above zero; otherwise the package
        // counts are used. For example, a card total of 10 with 3 left gives packRemaining true. A
        // total of 0 falls through to the day-based check.
        int packRemain = trialInfo.getIotCardTotalTimes() > 0 ? trialInfo.getIotCardCanUseCnt() : trialInfo.getPackageCanUseCnt();
        boolean packRemaining = false;

        // A day-based trial is active while the current time in milliseconds is before the stop
        // time. The stop time is multiplied by 1000, so it is treated as seconds. Both start and
        // stop must be positive.
        if (packTotal > 0) {
            //按次数使用的流量卡
            packRemaining = packRemain > 0;
        } else {
            //按天使用的流量卡
            if (sTime > 0 && staTime > 0) {
                //当前时间仍在试用期内
                inTrialTime = curTime < sTime * 1000;
            }
        }

        // Callers choose whether an active day-based trial counts. Count-based packs with uses
        // left always count.
        if (includeDay) {
            return inTrialTime || packRemaining;
        } else {
            return packRemaining;
        }
    }

    /**
     * Decides whether trial rules apply to this device. The ODM trial-package feature must be on.
     * A multi-network device applies only while it is on "Gsm" (current, or a network mode of
     * "Gsm"). If options exist, the LTE ICCID must be non-empty.
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage())
            return false;

        Options options = mDeviceWrapper.getDevice().getOptions();
        boolean filter4G = false;
        boolean supportMultiNet = false;
        // With live options, the current network style is also written to the display cache. When
        // options are missing, that cached style is used instead, and a non-empty cached style
        // counts as multi-network support.
        if (options != null && options.supportMultiNet() != null) {
            supportMultiNet = options != null && options.supportMultiNet() != null && options.supportMultiNet();
            if (options != null && options.supportMultiNet() != null && options.supportMultiNet() && "Gsm".equals(options.getCurNetworkV2())) {
                filter4G = true;
            }
            if (!TextUtils.isEmpty(options.getCurNetworkV2()))
                mDeviceWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            if (!filter4G && supportMultiNet && "Gsm".equals(options.getNetworkModeV2(false))) {
                filter4G = true;
            }
        } else {
            String multiNetStyle = mDeviceWrapper.getDisplay().getCache().getMultiNetStyle();
            supportMultiNet = !TextUtils.isEmpty(multiNetStyle);
            if (!TextUtils.isEmpty(multiNetStyle) && "Gsm".equals(multiNetStyle)) {
                filter4G = true;
            }
        }
        // For example, supportMultiNet true on "Wifi" makes this false. The same device on "Gsm"
        // with a non-empty ICCID makes it true.
        return !(supportMultiNet && !filter4G) && (options == null || !TextUtils.isEmpty(options.getLTEICCID()));
    }


    /**
     * Shows a dialog telling the user that free 4G cannot be used for sharing, with a button that
     * leads to purchase. It is only shown when not already visible.
     */
    private void showShareBlockDialog(final DeviceWrapper device) {
        if (mShareBlockDialog == null) {
            mShareBlockDialog = new X35TopImgDialog(this);
            mShareBlockDialog.setTopImgRes(com.bravora.modulesrc.R.mipmap.dialog_4g_share_block);
            mShareBlockDialog.setTitleString(getSourceString(SrcStringManager.SRC_devicesetting_unlock_purchas_plan));
            mShareBlockDialog.setDecString(getSourceString(SrcStringManager.SRC_devicesetting_free_cannot_used));
            mShareBlockDialog.setConfirmBtnString(getSourceString(SrcStringManager.SRC_playback_go_buy_cloud));
            mShareBlockDialog.setCancelBtnString(getSourceString(SrcStringManager.SRC_newbie_guide_text_1));

            // Confirm opens the store for this device and closes the dialog; nothing happens on
            // confirm if the activity is finishing. Cancel has no added action.
            mShareBlockDialog.setOnTopImgDialogListener(new X35TopImgDialog.OnTopImgDialogListener() {
                @Override
                public void onConfirmClick() {
                    if (isFinishing()) {
                        return;
                    }
                    gotoIOTStore(device);
                    if (mShareBlockDialog != null) {
                        mShareBlockDialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

        if (!mShareBlockDialog.isShowing()) {
            mShareBlockDialog.show();
        }
    }

    /**
     * Opens the store page with a "from" value of 22 and the device UID, or an empty UID when no
     * device is given.
     */
    public void gotoIOTStore(final DeviceWrapper wrapper) {
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 22)
                .withString("uid_key", wrapper == null ? "" : wrapper.getUID())
                .navigation();
    }

    /**
     * Dismisses a dialog that is still visible before the window goes away and drops the reference
     * so it is not reused.
     */
    @Override
    protected void onDestroy() {
        if (mShareBlockDialog != null) {
            if (mShareBlockDialog.isShowing()) {
                mShareBlockDialog.dismiss();
            }
            mShareBlockDialog = null;
        }
        super.onDestroy();
    }

    private void genLvShareQRCode(String url, final long finalDuration) {

    }
}
