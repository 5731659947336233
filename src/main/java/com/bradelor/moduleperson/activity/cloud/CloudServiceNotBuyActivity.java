/*
 * Shows the cloud service screen for a device with no purchased plan, and offers an explanation
 * page, buying a plan, or migrating an existing service onto this device. onCreate looks up the
 * device wrapper from the intent's "uid_key" and closes at once if no device matches; otherwise it
 * wires the three click handlers. Buying and migrating both first ask the device's cloud object
 * whether a purchase is allowed, then go through checkConnect. checkConnect navigates directly if
 * the channel is already connected; otherwise it registers a connection callback, starts a
 * connect, and navigates once the callback sees success. One loading dialog and one registered
 * callback are kept in fields so they can be replaced and released in onDestroy.
 */
package com.bradelor.moduleperson.activity.cloud;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ActivityCloudServiceNotBuyBinding;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@Route(path = RouterPath.ModulePerson.CloudServiceNotBuyActivity)
public class CloudServiceNotBuyActivity extends AppCompatActivity {

    /**
     * Null means no device matched the uid; onCreate then finishes before any handler that uses it
     * is wired.
     */
    protected DeviceWrapper mWrapper;
    /**
     * Channel sent with the store request and used for every connection check; defaults to 0 when
     * the extra is absent.
     */
    protected int mChannel;

    private LoadingDialog mLoadingDialog;

    /**
     * The one callback currently registered with the device; checkConnect swaps it and onDestroy
     * unregisters it.
     */
    private DeviceEventCallback mConnectCallback;

    private ActivityCloudServiceNotBuyBinding mBinding;

    private CommonIncludeTitleActivityBinding mCommonIncludeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCloudServiceNotBuyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData has to run before the null check, because every click handler uses mWrapper
        // without checking it.
        initData();
        if (null == mWrapper) {
            finish();
            return;
        }
        initView();

        // Added only after the null check, so an activity that finished early is never added;
        // onDestroy removes it.
        ApplicationHelper.getInstance().addActivity(this);

    }


    private void initData() {
        String mUid = getIntent().getStringExtra("uid_key");
        mChannel = getIntent().getIntExtra("channel", 0);
        mWrapper = DeviceListManager.getDefault().findDevice(mUid);

    }


    private void initView() {
        // Binds the shared title bar include from the same root view, so its views sit inside this
        // layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        bindBack();

        findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);

        ((ImageView) findViewById(R.id.common_title_back_iv)).setImageResource(R.mipmap.arrow_left);

        // In right-to-left locales the two row arrow icons are flipped horizontally so they point
        // in the reading direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.cloudServiceExplainIv.setRotationY(180);
            mBinding.cloudServiceRebindIv.setRotationY(180);
        }


        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_cloud_cloud_service_management);
        // The title colour depends on the ODM_STYLE flag.
        if (!ListConstants.ODM_STYLE) {
            mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        } else {
            mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        mBinding.cloudServiceExplainTv.setText(SrcStringManager.SRC_cloud_recording_service_description);
        mBinding.cloudServiceRebindTv.setText(SrcStringManager.SRC_cloud_migration);
        mBinding.buyBtn.setText(SrcStringManager.SRC_buy_now);

        mBinding.cloudServiceExplainRl.setOnClickListener(this::onExplanationClicked);
        mBinding.buyBtn.setOnClickListener(this::onBuyClicked);
        mBinding.cloudServiceRebindRl.setOnClickListener(this::onRebindClicked);

        // Status bar styling is skipped entirely when the helper reports it disabled; the early
        // return only leaves the rest of initView.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Opaque white bar with dark icons, so the icons stay readable on the white background.
        StatusBarUtils.setStatusBarColor(this, 0xffffffff);
        StatusBarUtils.setStatusBarDarkTheme(this, true);


    }

    public void bindBack() {
        findViewById(com.bravora.commonutils.R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports success to the caller with no result data.
                setResult(RESULT_OK, null);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the reference is dropped, so its window does
        // not outlive the activity.
        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        // Unregistering stops the device from calling back into a destroyed activity.
        if (null != mConnectCallback) {
            mWrapper.getDevice().unregisterEventCallback(mConnectCallback);
            mConnectCallback = null;
        }
        super.onDestroy();
        ApplicationHelper.getInstance().removeActivity(this);
    }


    void onExplanationClicked(View view) {
        Bundle args = new Bundle();
        // Opens the store page with only a "from" value of 18 and no uid or channel, unlike
        // gotoCloudStore, which sends both plus 10.
        args.putInt("from", 18);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(args).navigation(this);
    }

    void onRebindClicked(View view) {
        // Only the migrate path shows a loading dialog during the purchase check; the buy path
        // shows none.
        showLoadingDialog();
        mWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer action, Object result, IOException e) {
                // The result can arrive after the user has left, so all UI work is skipped once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                // For action 1 the result is a Boolean: true moves on, false shows the other-bound
                // toast. For -2 it is an int server code turned into a message. Any other action
                // shows a network error.
                if (action == 1) {
                    boolean check = (boolean) result;
                    if (check) {
                        // false selects the migration target once the device is connected.
                        checkConnect(false);
                    } else {
                        JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_devicelist_cloud_other_bound);
                    }

                } else if (action == -2) {
                    int code = (int) result;
                    JAToast.show(CloudServiceNotBuyActivity.this, ServerErrorCodeToString.getBackString(CloudServiceNotBuyActivity.this, code));
                } else {
                    JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_cloud_network_anomalies);

                }
            }

        });
    }

    void onBuyClicked(View view) {
        gotoCloudStoreIfCan();
    }

    /**
     * Uses the same result handling as onRebindClicked but without a loading dialog, and passes
     * true to checkConnect so success leads to the store.
     */
    public void gotoCloudStoreIfCan() {
        mWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer action, Object result, IOException e) {
                if (isFinishing()) {
                    return;
                }
                if (action == 1) {
                    boolean check = (boolean) result;
                    if (check) {
                        checkConnect(true);
                    } else {
                        JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_devicelist_cloud_other_bound);
                    }

                } else if (action == -2) {
                    int code = (int) result;
                    JAToast.show(CloudServiceNotBuyActivity.this, ServerErrorCodeToString.getBackString(CloudServiceNotBuyActivity.this, code));
                } else {
                    JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    /**
     * Sends the device uid and channel, so the store page knows which device the plan is for.
     */
    private void gotoCloudStore() {
        Bundle args = new Bundle();
        args.putString("uid_key", mWrapper.getUID());
        args.putInt("channel", mChannel);
        int from = 10;
        args.putInt("from", from);
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(args).navigation(this);
    }



    /**
     * Scans the whole device list and returns true at the first device, TUTK and IP/DDNS excluded,
     * that has a non-empty bought-channel string and looks offline; an empty list gives false.
     */
    private boolean isOfflineCloudDeviceExist() {
        List<DeviceWrapper> wrapperList = DeviceListManager.getDefault().getList();
        for (DeviceWrapper wrapper : wrapperList) {
            // Skip TUTK and IP/DDNS devices
            if (!wrapper.isTutkDev() && !wrapper.isIPDDNSDev()) {
                if (wrapper.getCloud().getBoughtChannel(false).length() > 0 && wrapper.isLookAsOffline()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * gotocloud picks the target: true goes to the store, false to migration. The same choice is
     * repeated inside the callback for the delayed case.
     */
    private void checkConnect(boolean gotocloud) {
        if (mWrapper.getDevice().isConnected(mChannel)) {
            if (gotocloud) {
                gotoCloudStore();
            } else {
                gotoCloudMigrate();
            }

        } else {
            // The dialog stays up until the callback sees a status it handles.
            showLoadingDialog();

            DeviceEventCallback callback = new DeviceEventCallback() {

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }

                @Override
                public void onConnectChanged(MonitorDevice device, int status, int count) {
                    super.onConnectChanged(device, status, count);
                    if (isFinishing()) {
                        return;
                    }
                    // Each handled status unregisters this callback, so one attempt leads to at
                    // most one navigation or toast; any other status keeps it waiting.
                    switch (status) {
                        case 6:
                            // connected
                            hideLoadingDialog();
                            mWrapper.getDevice().unregisterEventCallback(this);
                            if (gotocloud) {
                                gotoCloudStore();
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                        case 10:
                            // wrong user name or password
                            hideLoadingDialog();
                            JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_password_errorAndRetry_again);
                            mWrapper.getDevice().unregisterEventCallback(this);
                            break;
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            // connection failed or device offline
                            hideLoadingDialog();
                            if (gotocloud) {
                                JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                JAToast.show(CloudServiceNotBuyActivity.this, SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            mWrapper.getDevice().unregisterEventCallback(this);
                        default:
                            break;
                    }
                }
            };
            // The earlier callback is dropped first, so repeated taps never stack callbacks that
            // would each navigate.
            if (mConnectCallback != null) {
                mWrapper.getDevice().unregisterEventCallback(mConnectCallback);
            }
            mWrapper.getDevice().registerEventCallback(callback);
            mConnectCallback = callback;
            // No second connect is started while one is in progress; the registered callback still
            // receives that attempt's status.
            if (!mWrapper.getDevice().isConnecting(mChannel)) {
                mWrapper.getDevice().connect(mChannel);
            }
        }
    }

    /**
     * Order of preference: idle services open the rebind page; failing that, an offline device
     * holding a bought plan opens the offline rebind page, unless this is an Lv device; otherwise
     * a toast says nothing can be migrated.
     */
    private void gotoCloudMigrate() {
        List<CloudServiceInfo> mRebindList = mWrapper.getCloud().getIdleServices();
        if (mRebindList != null && !mRebindList.isEmpty()) {
            Bundle args = new Bundle();
            args.putString("uid_key", mWrapper.getUID());
            RouterUtil.build("/ModulePerson/CloudRebindActivityV2").with(args).navigation(this);
            return;
        }

        if (isOfflineCloudDeviceExist() && !mWrapper.isLvDevice()) {
            RouterUtil.build("/ModulePerson/CloudOfflineRebindActivityV2").withString("uid_key", mWrapper.getUID()).navigation(this);
        } else {
            JAIconToast.show(this, 0, SrcStringManager.SRC_playback_no_services_can_migrate, 0, R.drawable.common_utils_tra50_border10_bg);
        }


    }

    /**
     * Posted to the UI thread so the result and connection callbacks can call it whatever thread
     * they run on. The dialog is created once and reused, and show is skipped when it is already
     * visible.
     */
    private void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (null == mLoadingDialog) {
                    mLoadingDialog = new LoadingDialog(CloudServiceNotBuyActivity.this);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * Once the activity is finishing nothing is done here; onDestroy dismisses the dialog instead.
     */
    private void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }

            }
        });
    }
}
