/*
 * Shows the add-device screen, with a list of ways to add a device and a second list at the
 * bottom, both built from the ODM add-device configuration, and sends each tapped entry to the
 * screen that handles it. initData asks initAdapter to turn each configured kind into a
 * DeviceTypeInfo, and sets up the grid or list layout for the main list. onTypeClicked2 picks the
 * next activity from the entry's type, its guide page flag and its default target class. When the
 * ODM nearby-BLE flag is on, the activity also registers a Bluetooth state receiver and runs
 * BLEScanController scans while it is resumed. Each device found goes into a pop-up list, and
 * adding one opens Wi-Fi setup over Bluetooth.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.discover.AddIntegrationDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.discover.AddTableNVRDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.adapter.DeviceTypeBottomRecyclerAdapter;
import com.dalvafen.device.adapter.DeviceTypeRecyclerAdapter2;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceTypeBinding;
import com.dalvafen.device.decoration.DeviceTypeDecoration;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.dialog.X35ODMBleDeviceListDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 添加设备页面
 */
@Route(path = RouterPath.ModuleDevice.AddDeviceTypeActivity)
public class AddDeviceTypeActivity extends DeviceTaskActivity<DeviceActivityAddDeviceTypeBinding> implements DeviceTypeRecyclerAdapter2.OnTypeItemClickListener2, DeviceTypeBottomRecyclerAdapter.OnTypeItemClickListener {

    /**
     * Extra key under which a DeviceSetupInfo is passed to ResetQrPairDeviceActivity when the
     * scan-device entry is tapped.
     */
    protected static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private static final int REQUEST_OPEN_BLE = 0x1234;

    /**
     * Extra key for the tapped DeviceTypeInfo, put on every intent started at the end of
     * onTypeClicked2.
     */
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    /**
     * Static, so the level read from the configuration in initAdapter stays set for later
     * instances and for the static isIntegration check. A configured index outside the enum range
     * leaves the earlier value in place.
     */
    public static UIUpgrade sUIUpdateLevel = UIUpgrade.Origin;

    private CommonTipDialog mCameraDialog;
    private CommonTipDialog mLoginDialog;  // 本地模式下，提醒登录的对话框

    private X35OpenBluetoothDialog mOpenBleDialog;
    private X35ODMBleDeviceListDialog mBleListDialog;

    /**
     * Set in onStop and cleared in onResume, so the Bluetooth state receiver ignores broadcasts
     * while the activity is not visible.
     */
    private boolean mStop;
    /**
     * Holds the share-device entry while the camera permission request is pending, so the grant
     * callback can repeat the click. onDestroy clears it, so a grant that arrives later does
     * nothing.
     */
    private DeviceTypeInfo mTmpInfo;

    /**
     * Read from the configuration. When true, a WIRELESS_V2 entry goes to CodeScanV4Activity
     * instead of any guide page.
     */
    private boolean mIsStandAloneUseUnionEntrance;
    /**
     * Number of grid columns. initAdapter sets it from the configuration and forces values of 0 or
     * less up to 1, so the modulo in the item decoration never divides by zero.
     */
    private int mColumnCount = 2;
    private String addDeviceContentTip;
    /**
     * While true, the main list stops after the first "more" entry (item type 5). Tapping that
     * entry sets this to false and rebuilds the list with every entry.
     */
    private boolean showMoreItem = true; // 显示更多分类，默认显示
    /**
     * Becomes true in initEvent and false once the scan permission result comes back without the
     * permission, so onResume asks for the Bluetooth permissions only until the user refuses.
     */
    private boolean mShouldRequestBleScan;

    private BluetoothAdapter mBluetoothAdapter;
    private BLEScanController.OnScanCallback mScanCallback;
    private BroadcastReceiver mBleReceiver;


    @Override
    protected DeviceActivityAddDeviceTypeBinding bindView() {
        return DeviceActivityAddDeviceTypeBinding.inflate(getLayoutInflater());
    }

    /**
     * initData has to run before initView, because initAdapter fills addDeviceContentTip and
     * initView shows it. initEvent then sets up Bluetooth.
     */
    @Override
    protected void init() {
        super.init();
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        // Each resume re-checks the permissions and the adapter state, and restarts the scan that
        // onPause stopped.
        super.onResume();
        boolean needLocation = false;
        mStop = false;
        if (ListConstants.ODM_BLE_NEARBY_SCAN_STYLE
                && PermissionUtil.isHasLocationPermission(this)) {
            // Location services count only when the app targets an SDK below S and the device runs
            // Q or newer. Only in that case must GPS be on before the user is asked to turn on
            // Bluetooth.
            if (ListConstants.CONFIG_TARGET_SDK_VERSION < Build.VERSION_CODES.S
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                needLocation = true;
            }
            // 需要定位时，定位服务未开启则不提示开启蓝牙
            if (HabitCache.isFirstOpenBlueTooth() && null == mOpenBleDialog
                    && (!needLocation || GPSUtil.isEnabled(this))) {

                // 判断蓝牙权限是否被授权
                if (PermissionUtil.isHasBlueToothConnectPermission(this)) {
                    // With the connect permission granted, the enable dialog is shown only when
                    // the adapter exists and is off. showOpenBleDialog clears the first-open flag,
                    // so the check above fails on later resumes.
                    if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                } else if (mShouldRequestBleScan) {
                    // mShouldRequestBleScan 在初始化时为true，权限被拒绝后不再申请
                    PermissionUtil.requestBlueToothOperatePermission(this);
                }
            }
            // Scanning starts only when the adapter is on and the scan permission is granted.
            // Otherwise the state receiver starts it once Bluetooth turns on.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                    && PermissionUtil.isHasBlueToothScanPermission(AddDeviceTypeActivity.this)) {
                BLEScanController.getInstance(this).startScan(mScanCallback);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan and empties the device pop-up so that devices found earlier are not shown
        // again. onResume starts a fresh scan.
        if (ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            if (BLEScanController.getInstance(this).isScanning()) {
                BLEScanController.getInstance(this).stopScan();
            }
            if (null != mBleListDialog) {
                mBleListDialog.clearAllItem();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTmpInfo = null;
        if (null != mCameraDialog) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }

        if (null != mLoginDialog) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }

        // Both the receiver and the scan controller are set up only under the same ODM flag, so
        // they are torn down only under it. Releasing the controller drops the shared scanner, and
        // the callback is cleared after that.
        if (ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            if (mBleReceiver != null) {
                unregisterReceiver(mBleReceiver);
                mBleReceiver = null;
            }
            if (null != mOpenBleDialog) {
                if (mOpenBleDialog.isShowing()) {
                    mOpenBleDialog.dismiss();
                }
                mOpenBleDialog = null;
            }
            if (null != mBleListDialog) {
                if (mBleListDialog.isShowing()) {
                    mBleListDialog.dismiss();
                }
                mBleListDialog = null;
            }
            BLEScanController.getInstance(this).release();
            mScanCallback = null;
        }
        System.gc();
    }

    /**
     * Can run more than once: onTypeClicked2 calls it again after the "more" entry is tapped,
     * which builds new adapters from the configuration each time. A null adapter means nothing is
     * configured, and the layout is then left as it is.
     */
    private void initData() {
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
        RecyclerView.Adapter adapter = initAdapter(dividerHeight);
        if (adapter == null) {
            return;
        }
        // With no main entries, the list and its parent are hidden, and the bottom list's top
        // margin is set equal to its bottom margin. The cast sits in a try because the layout
        // params might not be margin params.
        if (adapter.getItemCount() == 0) {
            mBinding.typeListRv.setVisibility(View.GONE);
            ViewGroup rootView = (ViewGroup) mBinding.typeListRv.getParent();
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.addDeviceBottomRv.getLayoutParams();
                params.topMargin = params.bottomMargin;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Removes the decorations added by an earlier call, so that a rebuild does not stack
        // spacing twice.
        while (mBinding.typeListRv.getItemDecorationCount() > 0) {
            mBinding.typeListRv.removeItemDecorationAt(0);
        }
        if (mColumnCount == 1) {
            mBinding.typeListRv.setLayoutManager(new LinearLayoutManager(this));
            // In single-column mode a divider decoration is added only for the Origin UI level.
            if (!isIntegration()) {
                mBinding.typeListRv.addItemDecoration(new DeviceTypeDecoration(this, dividerHeight));
            }
        } else {
            mBinding.typeListRv.setLayoutManager(new GridLayoutManager(this, mColumnCount));
            mBinding.typeListRv.setHasFixedSize(true);
            // Spacing between grid cells. For 2 columns, left-to-right, at the Origin level:
            // position 0 becomes 1 after the increment, 1 % 2 != 0, so its right is set to
            // divider; position 1 becomes 2, 2 % 2 == 0, so its right is set to 0. That leaves one
            // gap between the columns and a bottom gap under every cell.
            mBinding.typeListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Read once when the decoration is created. Under a right-to-left locale the left
                // and right offsets below are swapped.
                private boolean mRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // In integration layouts each cell also gets a top gap, the first column gets
                    // an outer gap on the start side and the last column one on the end side, so
                    // the grid is inset on all edges.
                    if (isIntegration()) {
                        outRect.top = dividerHeight;
                        if (position % mColumnCount == 0) {
                            if (mRTL) {
                                outRect.right = dividerHeight;
                            } else {
                                outRect.left = dividerHeight;
                            }
                        }
                    }
                    outRect.bottom = dividerHeight;
                    position ++;
                    if (position % mColumnCount == 0) {
                        if (mRTL) {
                            outRect.left = (isIntegration() ? dividerHeight : 0);
                        } else {
                            outRect.right = (isIntegration() ? dividerHeight : 0);
                        }
                    } else {
                        if (mRTL) {
                            outRect.left = dividerHeight;
                        } else {
                            outRect.right = dividerHeight;
                        }
                    }
                }
            });
        }
        mBinding.typeListRv.setAdapter(adapter);
    }

    /**
     * Does anything only when the ODM nearby-BLE flag is set. It asks for location if that is
     * missing, builds the scan callback and the state receiver, registers the receiver and starts
     * scanning at once if Bluetooth is already usable.
     */
    private void initEvent() {
        if (ListConstants.ODM_BLE_NEARBY_SCAN_STYLE) {
            mShouldRequestBleScan = true;
            // 检测是否支持蓝牙功能
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (null != bluetoothManager) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
            // 如果没有授予位置信息权限
            if (!PermissionUtil.isHasLocationPermission(this)) {
                PermissionUtil.requestLocationPermission(this);
            }
            mScanCallback = new BLEScanController.OnScanCallback() {
                @Override
                public void scanResult(BLEScanController.ScanInfo scanInfo) {
                    // Results are dropped while a loading view is shown or the activity is
                    // finishing. The dialog call removes duplicates.
                    if (isShowLoading() || isFinishing()) return;
                    // 扫描结果
                    X35ODMBleDeviceListDialog.ItemInfo itemInfo = new X35ODMBleDeviceListDialog.ItemInfo();
                    itemInfo.mDeviceName = scanInfo.getDeviceName();
                    itemInfo.mDevice = scanInfo.getDevice();
                    itemInfo.mRssi = scanInfo.getRssi();
                    itemInfo.mDeviceId = scanInfo.getDeviceId();
                    showBleDiscoverDialog(itemInfo);
                }

                @Override
                public void scanFailed(int errCode) {

                }
            };
            mBleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mStop) return;
                    // A broadcast without the state extra reads as 0 and lands in the default
                    // branch, so nothing happens.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        // When Bluetooth comes on, the "turn on Bluetooth" prompt is closed and a
                        // scan starts if none is running and the scan permission is held.
                        case BluetoothAdapter.STATE_ON:
                        case BluetoothAdapter.STATE_TURNING_ON:
                            // 蓝牙已开启
                            if (com.dalvafen.device.activity.common.AddDeviceTypeActivity.this.mOpenBleDialog != null
                                    && com.dalvafen.device.activity.common.AddDeviceTypeActivity.this.mOpenBleDialog.isShowing()) {
                                com.dalvafen.device.activity.common.AddDeviceTypeActivity.this.mOpenBleDialog.dismiss();
                            }
                            if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled()
                                    && !BLEScanController.getInstance(context).isScanning()) {
                                // 搜索数据
                                if (PermissionUtil.isHasBlueToothScanPermission(context)) {
                                    BLEScanController.getInstance(context).startScan(mScanCallback);
                                }
                            }
                            break;
                        // When Bluetooth goes off, the device list is emptied and closed and any
                        // running scan is stopped.
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // 蓝牙已关闭
                            if (null != mBleListDialog && mBleListDialog.isShowing()) {
                                mBleListDialog.clearAllItem();
                                mBleListDialog.dismiss();
                            }
                            if (BLEScanController.getInstance(context).isScanning()) {
                                BLEScanController.getInstance(context).stopScan();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            IntentFilter intent = new IntentFilter();
            intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, intent);
            if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled()
                    && PermissionUtil.isHasBlueToothScanPermission(AddDeviceTypeActivity.this)) {
                BLEScanController.getInstance(this).startScan(mScanCallback);
            }
        }
    }

    /**
     * Returns null when the configuration or its kinds list is missing. Otherwise it reads layout
     * settings and shares the password-setup way through the static field on DeviceSetupInfo. It
     * then sorts each kind into the main adapter, the bottom adapter or the top tip text. Kinds
     * whose config way has no DeviceType are skipped.
     */
    private RecyclerView.Adapter initAdapter(final int dividerHeight) {
        final JAAddDeviceKinds jaAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (null == jaAddDeviceKinds) {
            // 未配置添加方式
            return null;
        }
        List<JAAddDeviceKinds.KindsBean> kindsBeans = jaAddDeviceKinds.getKinds();
        if (null == kindsBeans) {
            return null;
        }
        mIsStandAloneUseUnionEntrance = jaAddDeviceKinds.isStandAloneUseUnionEntrance();
        mColumnCount = jaAddDeviceKinds.getColumns();
        if (mColumnCount <= 0) {
            mColumnCount = 1;
        }

        int oemAddDeviceType = jaAddDeviceKinds.getAddDeviceType();
        // The configured number is used as an index into the enum. For example, 0 selects the
        // first constant. Values out of range keep the current level.
        if (oemAddDeviceType >= 0 && oemAddDeviceType < UIUpgrade.values().length) {
            sUIUpdateLevel = UIUpgrade.values()[oemAddDeviceType];
        }

        // 获取密码设置方式
        int oemPasswordType = jaAddDeviceKinds.getPasswordConfigWay();
        if (oemPasswordType >=0 && oemPasswordType < PasswordSetupType.values().length) {
            DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[oemPasswordType];
        }

        DeviceTypeRecyclerAdapter2 adapter = new DeviceTypeRecyclerAdapter2(this, mColumnCount, dividerHeight);
        adapter.setTypeItemClickListener2(this);
        DeviceTypeBottomRecyclerAdapter bottomAdapter = new DeviceTypeBottomRecyclerAdapter(this);
        bottomAdapter.setTypeItemClickListener(this);
        mBinding.addDeviceBottomRv.setLayoutManager(new LinearLayoutManager(this));
        float scale = jaAddDeviceKinds.getScale();
        if (scale > 0) {
            adapter.setScale(scale);
        }
        int picHeight = jaAddDeviceKinds.getPicHeight();
        if (picHeight > 0) {
            adapter.setPicHeight(picHeight);
        }
        // Becomes false once a "more" entry (item type 5) has been added. After that, later kinds
        // stay out of the collapsed main list.
        boolean moreItem = true; // 尚未遇到更多key
        for (JAAddDeviceKinds.KindsBean item : kindsBeans) {
            DeviceType type = getDeviceType(item.getConfigWay());
            if (type == null) {
                continue;
            }
            // A kind of item type 1 whose type is CONTENT_TIP becomes the text shown above the
            // list, looked up as a string resource by name. It is skipped only when it has a name.
            // With no name it goes on through the normal steps below.
            if(item.getItemType() == 1 && type == DeviceType.CONTENT_TIP){ // 顶部提示内容，不作为添加方式
                if(!TextUtils.isEmpty(item.getName())) {
                    int resId = getResources().getIdentifier(item.getName(), "string", getPackageName());
                    if (resId > 0) {
                        addDeviceContentTip = getString(resId);
                    }
                    continue;
                }
            }
            // The try covers one kind at a time, so an exception while building an entry is logged
            // and only that entry is dropped.
            try {
                //noinspection ConstantConditions
                int nameResId = TextUtils.isEmpty(item.getName()) ? 0 : getResources().getIdentifier(item.getName(), "string", getPackageName());
                // Without a configured name, only ID and LAN kinds get a built-in label. For other
                // types the name stays 0.
                if (TextUtils.isEmpty(item.getName())) {
                    switch (type) {
                        case ID:
                            nameResId = SrcStringManager.SRC_addDevice_networked;
                            break;
                        case LAN:
                            nameResId = SrcStringManager.SRC_scan_LAN;
                            break;
                    }
                }
                // Resources are found by name: getIdentifier returns 0 when no resource matches,
                // and 0 is also used for an empty name.
                int descResId = TextUtils.isEmpty(item.getDescription()) ? 0 : getResources().getIdentifier(item.getDescription(), "string", getPackageName());
                int iconResId = TextUtils.isEmpty(item.getImage()) ? 0 : getResources().getIdentifier(item.getImage(), "mipmap", getPackageName());

                DeviceTypeInfo info = new DeviceTypeInfo(type, nameResId, descResId, iconResId
                        , getODMImageIds(item.getLightFlashImages())
                        , getODMImageTexts(item.getLightFlashTexts())
                        , getODMImageId(item.getResetImages())
                        , getODMImageTexts(item.getResetTexts()));
                info.setGuideBtns(getODMImageTexts(item.getLightFlashBtns()));
                info.setNetworkId(getODMImageId(item.getNetworkedImages()));
                info.setNetworkTextIds(getODMImageTexts(item.getNetworkedTexts()));
                info.setNetworkInterfaceId(getODMImageId(item.getNetworkInterfaceImages()));
                info.setNetworkInterfaceTextIds(getODMImageTexts(item.getNetworkInterfaceTexts()));
                info.setTargetClass(getTargetClass(type));

                List<JAAddDeviceKinds.KindsBean.NetworkInterfaceBtnBean> networkInterfaceBtns = item.getNetworkInterfaceBtns();
                List<DeviceTypeInfo.MultipleButton> multipleButtons = null;
                // Network-interface buttons are kept only when both their string name resolves and
                // their config way maps to a DeviceType. The list stays null when none are kept.
                if (networkInterfaceBtns != null) {
                    for (JAAddDeviceKinds.KindsBean.NetworkInterfaceBtnBean networkInterfaceBtn : networkInterfaceBtns) {
                        int networkInterfaceBtnNameId = getResources().getIdentifier(networkInterfaceBtn.getName(),
                                "string",
                                getPackageName());
                        if (networkInterfaceBtnNameId != 0) {
                            DeviceType deviceBtnType = getDeviceType(networkInterfaceBtn.getConfigWay());
                            if (null != deviceBtnType) {
                                DeviceTypeInfo.MultipleButton multipleButton = new DeviceTypeInfo.MultipleButton();
                                multipleButton.setTextId(networkInterfaceBtnNameId);
                                multipleButton.setType(deviceBtnType);
                                if (multipleButtons == null) {
                                    multipleButtons = new ArrayList<>();
                                }
                                multipleButtons.add(multipleButton);
                            }
                        }
                    }
                }
                info.setMultipleButtons(multipleButtons);

                info.setLightFlashImageSize(item.getLightFlashImageSize());
                info.setResetImageSize(item.getResetImageSize());

                // Default view type for the main adapter: 3 for integration layouts, 2 for a grid,
                // 1 for a single column. Bottom and special kinds replace it below.
                if (isIntegration()) {
                    info.setItemType(3);
                } else if (mColumnCount > 1) {
                    info.setItemType(2);
                } else {
                    info.setItemType(1);
                }
                // Kinds of item type 1 go to the bottom list, drawn as rectangles at LevelV2 and
                // underlined otherwise. At LevelV2 a title row is put in front of the first bottom
                // entry only.
                if(item.getItemType() == 1){
                    info.setItemType(sUIUpdateLevel.is(UIUpgrade.LevelV2) ? DeviceTypeBottomRecyclerAdapter.TYPE_RECT : DeviceTypeBottomRecyclerAdapter.TYPE_UNDERLINE);
                    if(sUIUpdateLevel.is(UIUpgrade.LevelV2)) {
                        if(bottomAdapter.getItemCount() == 0) {
                            DeviceTypeInfo moreInfo = new DeviceTypeInfo(null, SrcStringManager.SRC_addDevice_other_add,
                                0, 0, null, null, 0, null);
                            moreInfo.setItemType(DeviceTypeBottomRecyclerAdapter.TYPE_TITLE);
                            bottomAdapter.addData(moreInfo);
                        }
                    }
                    bottomAdapter.addData(info);
                } else if(item.getItemType() == 3) {
                    if(!showMoreItem && moreItem) {
                        info.setItemType(4);
                        adapter.addData(info);
                    }
                } else {
                    // 是否启用分类更多Key
                    // 不启用分类更多key 添加所有类型
                    // 启用分类更多key 只添加更多key及其之前的类型
                   if(!showMoreItem) {
                       if(item.getItemType() != 5) { // 更多key不再添加
                           adapter.addData(info);
                       }
                   } else {
                        if(item.getItemType() == 5){
                            info.setItemType(5);
                            moreItem = false;
                            adapter.addData(info);
                        } else if (moreItem) {
                            adapter.addData(info);
                        }
                   }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When a top tip exists, the bottom list is hidden and gets no adapter.
        if (TextUtils.isEmpty(addDeviceContentTip)) {
            mBinding.addDeviceBottomRv.setAdapter(bottomAdapter);
        } else {
            mBinding.addDeviceBottomRv.setVisibility(View.GONE);
        }
        return adapter;
    }

    /**
     * Sets the title, the optional tip with a leading asterisk, a white background at the
     * Integration level, and an underlined online-service link that the ODM user settings can
     * hide.
     */
    private void initView() {
        bindBack();
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // 标题：添加设备
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mBinding.onlineTv.setOnClickListener(this::onOnlineClick);
        if(!TextUtils.isEmpty(addDeviceContentTip)) {
            mBinding.addDeviceTipContentTv.setVisibility(View.VISIBLE);
            mBinding.addDeviceTipContentTv.setText("*"+addDeviceContentTip);
        }
        if (sUIUpdateLevel.is(UIUpgrade.Integration)){
            mBinding.addDeviceTypeRootLl.setBackgroundColor(getResources().getColor(R.color.src_white));
        }
        mBinding.onlineTv.setText(getResources().getString(SrcStringManager.SRC_person_online_service));
        mBinding.onlineTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.onlineTv.getPaint().setAntiAlias(true);
        if (mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            mBinding.onlineTv.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the support center on its chat page as the online-service view, after logging the page
     * click.
     */
    void onOnlineClick(View view){
        // 在线客服
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2019/1/6");
        Bundle bundle = new Bundle();
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle)
                .navigation(this);
    }

    /**
     * The bottom adapter's clicks go through the same handler as the main list.
     */
    @Override
    public void onTypeClicked(View view, int position, DeviceTypeInfo info) {
        onTypeClicked2(view, position, info);
    }

    /**
     *  处理点击添加的方式跳转页面
     */
    @Override
    public void onTypeClicked2(View view, int position, DeviceTypeInfo info) {
        // The "more" entry only expands the list: showMoreItem becomes false and initData rebuilds
        // both adapters with all entries.
        if(info.getItemType() == 5){
            showMoreItem = false;
            initData();
            return;
        }
        // The destination is chosen in steps: the generic guide page if the entry has one, then a
        // change per type in the switch, and finally the entry's default target class if nothing
        // was set. For example, LAN with a guide goes to AddDeviceHintActivity and LAN without one
        // goes to AddLanDeviceActivity.
        Class<?> clazz = null;
        if(info.hasGuidePage()) {
            clazz = AddDeviceGuideActivity.class;
        }
        switch (info.getType()) {
            case MULTIPLE:
                // MULTIPLE goes to SelectTypeAddDevice only when adding over a wire is supported.
                // Otherwise it keeps the guide class, and getTargetClass has no class for
                // MULTIPLE, so without a guide page nothing is started.
                clazz = info.isSupportAddViaWireline() ? SelectTypeAddDevice.class : clazz;
                break;
            case SHARE_DEVICE:
                // 因为在扫码配置界面需要用到摄像头权限，先检测一次权限
                if (!XXPermissionManagerUtil.isHasCameraPermission(this)) {
                    mTmpInfo = info;
                    XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (null != mTmpInfo) {
                                onTypeClicked2(null, -1, mTmpInfo);
                            }
                        }
                    });
                    return;
                }
                break;

            case WIRELESS_V2:
                if(mIsStandAloneUseUnionEntrance) {
                    clazz = CodeScanV4Activity.class;
                } else {
                    clazz = info.hasGuidePage() ? AddDeviceGuideV2Activity.class : clazz;
                }
                break;
            case NVR:
            case TABLENVR:
            case ID:
            case LAN:
                clazz = info.hasGuidePage() ? AddDeviceHintActivity.class : clazz;
                break;
            case MULTIPLE_INTEGRATION:
                clazz = info.hasGuidePage() ? AddDeviceExplainActivity.class : clazz;
                break;
            case SCAN_DEVICE:
                // In local mode adding by scan needs an account, so a login prompt is shown.
                // Otherwise the reset/QR pairing screen opens with placeholder setup info and
                // flags marking the device ID as unknown and the device as not being reset.
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginDialog();
                    return;
                } else {
                    Intent resetIntent = new Intent(this, ResetQrPairDeviceActivity.class);
                    mSetupInfo = new DeviceSetupInfo();
                    mSetupInfo.setEseeId("");
                    mSetupInfo.setChannelCount(1);
                    mSetupInfo.setDeviceType(0);
                    mSetupInfo.setDeviceUser("admin");
                    mSetupInfo.setDevicePassword("");
                    resetIntent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    resetIntent.putExtra("bundle_reset_device", false);
                    resetIntent.putExtra("bundle_unknown_id", true);
                    startActivity(resetIntent);
                    return;
                }
            // The smart scan screen opens through the helper's callback, so this case returns
            // instead of falling through to the generic start.
            case LINKVISUAL_SCAN:
                SmartScanUtil.routeHelper(this, checkUrl ->
                        RouterUtil.build("/ModuleDevice/SmartScanActivity")
                                .withBoolean("otherAddWay", false)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(AddDeviceTypeActivity.this));
                return;
            default:
                break;
        }
        if (null == clazz) {
            clazz = info.getTargetClass();
        }
        if (null != clazz) {
            Intent intent = new Intent(AddDeviceTypeActivity.this, clazz);
            intent.putExtra(INTENT_DEVICE_TYPE, info);
            startActivity(intent);
        }
    }

    /**
     * True for every UI level other than Origin. It is static because the grid decoration and
     * initAdapter both check it.
     */
    public static boolean isIntegration() {
        return sUIUpdateLevel.isNot(UIUpgrade.Origin);
    }

    /**
     * 获取ODM图片，按列表配置的顺序，取第一张来使用
     */
    private int getODMImageId(List<String> images) {
        if (null != images && images.size() > 0) {
            String info = images.get(0);
            if (null != info && !TextUtils.isEmpty(info)) {
                return getResources().getIdentifier(info, "mipmap", getPackageName());
            }
        }
        return 0;
    }

    /**
     * Resolves every name to a mipmap ID and skips nulls, empty names and names that do not
     * resolve. Returns null rather than an empty list when nothing resolves.
     */
    private List<Integer> getODMImageIds(List<String> images) {
        List<Integer> list = null;
        if(null != images && images.size() > 0) {
            for(String item : images){
                if(null == item){
                    continue;
                }
                int id = !TextUtils.isEmpty(item) ? getResources().getIdentifier(item, "mipmap", getPackageName()) : 0;
                if(id == 0){
                    continue;
                }
                if(null == list) {
                    list = new ArrayList<>();
                }
                list.add(id);
            }
        }
        return list;
    }

    /**
     * Same as getODMImageIds but resolves string resources. Callers get null when no text
     * resolves.
     */
    private List<Integer> getODMImageTexts(List<String> texts) {
        List<Integer> list = null;
        if(null != texts && texts.size() > 0) {
            for(String item : texts){
                if(null == item){
                    continue;
                }
                int id = !TextUtils.isEmpty(item) ? getResources().getIdentifier(item, "string", getPackageName()) : 0;
                if(id == 0){
                    continue;
                }
                if(null == list) {
                    list = new ArrayList<>();
                }
                list.add(id);
            }
        }
        return list;
    }

    /**
     * Default screen for each type. Types not listed, such as MULTIPLE, WIRELINE, SCAN_DEVICE and
     * LINKVISUAL_SCAN, get null, and onTypeClicked2 must then find the screen by itself.
     */
    private static Class<?> getTargetClass(DeviceType type) {
        switch (type) {
            case SHARE_DEVICE:
                return CodeScanActivity.class;
            case WIRELESS_V2:
            case MULTIPLE_HUAYI:
            case WIRELESS:
                return AddCommonDeviceActivity.class;
            case NVR:
                return AddIDDeviceActivity.class;
            case TABLENVR:
                return AddTableNVRDeviceActivity.class;
            case ID:
                return AddIDDeviceActivity.class;
            case LAN:
                return AddLanDeviceActivity.class;
            case MULTIPLE_INTEGRATION:
                return AddIntegrationDeviceActivity.class;
            case BLUETOOTH:
                return AddBluetoothDeviceActivity.class;
            case GATEWAY:
                return AddGatewayDeviceActivity.class;
        }
        return null;
    }

    /**
     * Maps the configured config-way number to a DeviceType. For example, 10 gives WIRELESS_V2 and
     * 23 gives SCAN_DEVICE. Numbers not listed, such as 11 to 19 or 24, give null, and the callers
     * then skip the kind or button.
     */
    private DeviceType getDeviceType(int oemConfigWay) {
        switch (oemConfigWay) {
            case 0:
                return DeviceType.WIRELESS;
            case 1:
                return DeviceType.GATEWAY;
            case 2:
                return DeviceType.BLUETOOTH;
            case 3:
                return DeviceType.NVR;
            case 4:
                return DeviceType.ID;
            case 5:
                return DeviceType.LAN;
            case 6:
                return DeviceType.TABLENVR;
            case 7:
                return DeviceType.WIRELINE;
            case 8:
                return DeviceType.CONTENT_TIP;
            case 9:
                return DeviceType.SHARE_DEVICE;
            case 10:
                return DeviceType.WIRELESS_V2;
            case 20:
                return DeviceType.MULTIPLE;
            case 21:
                return DeviceType.MULTIPLE_HUAYI;
            case 22:
                return DeviceType.MULTIPLE_INTEGRATION;
            case 23:
                return DeviceType.SCAN_DEVICE;
            case 25:
                return DeviceType.LINKVISUAL_SCAN;
            default:
                break;
        }
        return  null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For this request code, a result that includes the scan permission leads to the Bluetooth
        // enable prompt if the adapter is off. Without that permission, onResume stops asking
        // again. An empty result, from a request that was cancelled, changes nothing.
        if (requestCode == 108) {
            if (grantResults.length > 0) {
                if (PermissionUtil.isHasBlueToothScanPermission(this)) {
                    if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                } else {
                    mShouldRequestBleScan = false;
                }
            }
        }
    }

    private void showNoCameraDialog() {
        if (null == mCameraDialog) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(AddDeviceTypeActivity.this);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * 显示添加设备登录对话框
     */
    private void showLoginDialog() {
        if (null == mLoginDialog) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();
            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(AddDeviceTypeActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    /**
     * Creates the device list dialog on the first result and adds each new device to it, making
     * sure the dialog is shown. Devices already listed are ignored, so repeated scan results for a
     * device do not add it twice.
     */
    private void showBleDiscoverDialog(X35ODMBleDeviceListDialog.ItemInfo info) {
        if (null == info) {
            return;
        }
        if (null != mBleListDialog && mBleListDialog.containItem(info)) {
            return;
        }
        if (null == mBleListDialog) {
            // 创建蓝牙配网的列表
            mBleListDialog = new X35ODMBleDeviceListDialog(this);
            mBleListDialog.show();
            mBleListDialog.setClickListener(new X35ODMBleDeviceListDialog.ClickListener() {
                @Override
                public void clickAdd(X35ODMBleDeviceListDialog.ItemInfo itemInfo) {
                    mBleListDialog.dismiss();
                    mSetupInfo = new DeviceSetupInfo();
                    // 设置设备信息
                    CodeExtra extra = new CodeExtra(itemInfo.mDeviceName);
                    mSetupInfo.setCodeExtra(extra);
                    mSetupInfo.setEseeId(extra.getEseeId());
                    mSetupInfo.setUseBluePair(true);
                    mSetupInfo.setChannelCount(1);
                    mSetupInfo.setDevicePassword("");
                    mSetupInfo.setDeviceUser("admin");
                    mSetupInfo.setType(DeviceSetupType.QR);

                    // 进入蓝牙配网的操作
                    Intent intent = new Intent(AddDeviceTypeActivity.this, X35ConfigWifiActivity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }

                @Override
                public void clickIgnore(X35ODMBleDeviceListDialog.ItemInfo itemInfo) {

                }

                @Override
                public void clickClose() {
                    // 停止扫描
                    if (BLEScanController.getInstance(AddDeviceTypeActivity.this).isScanning()) {
                        BLEScanController.getInstance(AddDeviceTypeActivity.this).stopScan();
                        mBleListDialog.clearAllItem();
                    }
                }
            });
        }
        if (!mBleListDialog.isShowing()) {
            mBleListDialog.show();
        }
        mBleListDialog.addItemInfo(info);
    }

    /**
     * Created once and reused. Creating it clears the first-open flag that onResume checks, so the
     * prompt does not come back on its own after that. Confirming asks the system to turn on
     * Bluetooth, but only when the connect permission is held.
     */
    private void showOpenBleDialog() {
        if (null == mOpenBleDialog) {
            // 弹出蓝牙开启
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                }

                @Override
                public void confirm() {
                    if (PermissionUtil.isHasBlueToothConnectPermission(AddDeviceTypeActivity.this)) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_OPEN_BLE);
                    }
                }
            });
            HabitCache.setFirstOpenBlueTooth(false);
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }
}
