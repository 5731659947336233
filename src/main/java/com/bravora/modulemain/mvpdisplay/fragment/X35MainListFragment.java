/*
 * Hosts the main list screen: a top bar with tab radio buttons over a ViewPager2 that pages
 * between a device list and, when the presenter supports groups, a group list, plus banners for
 * network loss, server errors and device alarms. Setup runs initODM, intData, intView and iniEvent
 * in that order. While a new-user guide is pending, the data and event steps stop early and run
 * again when the guide dialog is dismissed. The add button drives handleAddClick, which picks an
 * add-device screen from configuration and chains location-permission and GPS dialogs, sharing the
 * mIsFirstPermissionTip gate with the lifecycle callbacks so each prompt appears once per attempt.
 * System and local broadcasts update the banners and an active-panel entry icon.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.jagles.connect.JAConnectorV2;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity;
import com.dalvafen.device.activity.discover.AddBleDeviceV3Activity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.server.GroupChannelSelectActivity;
import com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.commonutils.permission.dialog.X35PermissionManagerDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35ViewPagerListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.FragmentX35MainListBinding;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.dialog.X35NewGuideDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35MainListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35MainListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view and as the refresh callback of every child page, so the pages
 * report refresh completion and scroll alpha back here, where the shared refresh layout and the
 * top bar live.
 */
public class X35MainListFragment extends BaseMVPFragment<FragmentX35MainListBinding> implements X35MainListContact.IView, BaseRefreshMVPFragment.RefreshCallback {
    private static final String TAG = "X35MainListFragment";
    /**
     * Message code the handler uses to hide the alarm banner; it is sent with
     * HIDE_ALARM_TIPS_TIME, 10 * 1000 = 10000 ms, after the banner appears.
     */
    private static final int HIDE_ALARM_TIPS = 170;
    private static final int HIDE_ALARM_TIPS_TIME = 10 * 1000; // 报警提示展示后，10s后自动隐藏
    private final X35MainListContact.Presenter mPresenter = new X35MainListPresenter();
    /**
     * Pages in pager order: index 0 is always the device list and index 1 the group list when
     * groups are supported; onNewIntent indexes it by the pager's current item, and it stays null
     * while the guide is pending.
     */
    private List<BaseMVPFragment> mList;
    private X35ViewPagerListAdapter mListAdapter;
    private X35DeviceListFragment mDeviceListFragment;
    private NetworkBroadcastReceiver mNetworkReceiver;
    private BroadcastReceiver mStatusReceiver;
    /**
     * Pixel amount, zero or negative, added to both tab text sizes so long labels fit; set by
     * calRadioTextSizeOffset and reapplied on every tab switch.
     */
    private float mRadioTextSizeOffset;
    private PermissionDetector mPermissionDetector;
    private X35OpenFunctionDialog mRequestLocationDialog, mOpenLocationDialog;
    private X35PermissionManagerDialog mLocationManagerDialog; // 权限管理页面提示弹窗
    private X35LoadingDialog mLoadingDialog;
    private CommonTipDialog mLocationDialog;
    private MenuPopupWindow mMenuWindow;
    private GPSUtil.GpsListener mGpsListener;
    private GPSUtil mGPSUtil;
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    private MainActivityViewModel mViewModel;
    /**
     * Last alpha, 0 to 255, applied to the top bar background, cached so scrollChange touches the
     * drawable only when the value changes.
     */
    private int mAlpha;
    private boolean mODMStyle;
    /**
     * True while the device tab is selected; saved and restored under TAB_AT_DEV, it picks the
     * first pager page and the branch handleAddClick takes.
     */
    private boolean mAtDevTab = true;
    /**
     * Gate for the location-permission and GPS prompts: cleared just before a prompt is shown so
     * the retry that follows skips it, and set again in onStop, onResume and after a screen has
     * been opened.
     */
    private boolean mIsFirstPermissionTip = true;
    private ActivePanelBroadcastReceiver mActivePanelReceiver;

    @Override
    protected FragmentX35MainListBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentX35MainListBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the selected tab after recreation; a missing key falls back to the device tab.
        if (null != savedInstanceState) {
            mAtDevTab = savedInstanceState.getBoolean("TAB_AT_DEV", true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("TAB_AT_DEV", mAtDevTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "from" extra of 27 starts the add flow directly; on the device tab ADD_DEVICE_PROCESS
        // is set to 2 here, while a tap on the add button sets 0.
        if (intent.getIntExtra("from", 0) == 27) {
            if (mAtDevTab) {
                DisplayUtil.ADD_DEVICE_PROCESS = 2;
            }
            handleAddClick();
        } else {
            // 交给当前页的Fragment处理
            if (null != mList) {
                // Any other intent goes to the page currently shown, using the pager position as
                // the index into mList.
                mList.get(mBinding.listVp2.getCurrentItem()).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void init() {
        // Order matters: initODM sets mODMStyle, which intData and intView read, and intData
        // builds the adapter and view model that intView and iniEvent use.
        initODM();
        intData();
        intView();
        iniEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a system screen with the open-location dialog still showing (onStop re-armed
        // the gate): close it and rerun the add flow with the gate cleared, so the GPS prompt is
        // skipped and the flow goes on.
        if (mIsFirstPermissionTip && null != mOpenLocationDialog && mOpenLocationDialog.isShowing()) {
            hideOpenLocationDialog();
            mIsFirstPermissionTip = false;
            handleAddClick();
        }
        // Same return path for the permission manager dialog; the gate stays true only if
        // permission is now granted, so when it is still missing the retry moves on without
        // prompting again.
        if (mIsFirstPermissionTip && null != mLocationManagerDialog && mLocationManagerDialog.isShowing()) {
            hideLocationManagerDialog();
            if (PermissionUtil.isHasLocationPermission(getContext())) {
                mIsFirstPermissionTip = true;
            } else {
                mIsFirstPermissionTip = false;
            }
            handleAddClick();
        }
        // Resyncs the network banner, since connectivity may have changed while the screen was
        // paused.
        handleNetworkChange();

        // Lowers the intercept flag that the dialog confirm buttons raise before opening a system
        // settings screen.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving while a location dialog is showing, such as for a settings page opened by its
        // confirm button, re-arms the gate so onResume recognises the return; only one dialog is
        // handled per stop because of the early return.
        if (!mIsFirstPermissionTip && null != mLocationManagerDialog && mLocationManagerDialog.isShowing()) {
            mIsFirstPermissionTip = true;
            return;
        }
        if (!mIsFirstPermissionTip && null != mOpenLocationDialog && mOpenLocationDialog.isShowing()) {
            mIsFirstPermissionTip = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment as refresh callback from every adapter page before the view goes
        // away.
        if (null != mListAdapter) {
            for (int index = 0; index < mListAdapter.getItemCount(); ++index) {
                BaseRefreshMVPFragment fragment = (BaseRefreshMVPFragment) mListAdapter.createFragment(index);
                fragment.setRefreshCallback(null);
            }
        }

        // Each receiver reference is set to null after unregistering, so a repeated pass does not
        // unregister it twice.
        if (null != mNetworkReceiver && null != getContext()) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        if (null != mStatusReceiver && null != getContext()) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mStatusReceiver);
            mStatusReceiver = null;
        }

        super.onDestroyView();

        // Dismisses any dialog or popup still showing and drops the reference, so the next view
        // builds new ones; the menu popup in particular is anchored to the old add button.
        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (null != mLocationDialog) {
            if (mLocationDialog.isShowing()) {
                mLocationDialog.dismiss();
            }
            mLocationDialog = null;
        }

        if (null != mMenuWindow) {
            if (mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mMenuWindow = null;
        }
        if (null != mRequestLocationDialog) {
            if (mRequestLocationDialog.isShowing()) {
                mRequestLocationDialog.dismiss();
            }
            mRequestLocationDialog = null;
        }
        if (null != mOpenLocationDialog) {
            if (mOpenLocationDialog.isShowing()) {
                mOpenLocationDialog.dismiss();
            }
            mOpenLocationDialog = null;
        }
        if (null != mLocationManagerDialog) {
            if (mLocationManagerDialog.isShowing()) {
                mLocationManagerDialog.dismiss();
            }
            mLocationManagerDialog = null;
        }
        if (mGPSUtil != null) {
            mGPSUtil = null;
        }

        if (null != mGpsListener) {
            mGpsListener = null;
        }
        // Removes the pending alarm-hide message and any queued network recheck so neither runs
        // against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);


        if (mActivePanelReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActivePanelReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 102 with a non-empty result goes to the permission detector, which
        // then calls the listener set in iniEvent; every other result takes the default path.
        if (null != mPermissionDetector && grantResults.length > 0 && requestCode == 102) {
            mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String content, boolean isLong) {
        // Gravity -1 is passed through to JAToast unchanged when the caller gives none.
        showToast(content, isLong, -1);
    }

    @Override
    public void showToast(String content, boolean isLong, int gravity) {
        // Dropped without notice when the fragment has no context or the text is null or empty;
        // the last JAToast argument is 1 for a long toast and 0 for a short one.
        if (null != getContext() && !TextUtils.isEmpty(content)) {
            if (isLong) {
                JAToast.show(getContext(), content, gravity, 1);
            } else {
                JAToast.show(getContext(), content, gravity, 0);
            }
        }
    }

    private void showMultiLocationDialog() {
        // Once the no-tip flag is cached by the detector listener, the manager dialog that leads
        // to the permission page is shown instead of the in-app request dialog.
        if (HabitCache.isLocationPermissionNotTip()) {
            showLocationManagerDialog();
        } else {
            showRequestLocationDialog();
        }
    }

    private void showRequestLocationDialog() {
        // Built once and reused; the title, content, icon and button text are reapplied on every
        // call, after show.
        if (null == mRequestLocationDialog) {
            mRequestLocationDialog = new X35OpenFunctionDialog(getContext());
            mRequestLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    // Cancel retries the add flow; handleAddClick cleared the gate before showing
                    // this dialog, so the retry skips the permission prompt.
                    hideRequestLocationDialog();
                    handleAddClick();
                }

                @Override
                public void confirm() {
                    if (getActivity() != null && mPermissionDetector != null) {
                        // 请求位置信息权限
                        requestPermissions(PermissionManager.PERMISSION_LOCATION, 102);
                        // Both calls share code 102: the system request shows the prompt, and the
                        // detector records it so onRequestPermissionsResult can sort the result
                        // into agree, reject or no-remind.
                        mPermissionDetector.requestPermission(102);
                    }
                }
            });
        }
        if (!mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.show();
        }
        mRequestLocationDialog.setTitle(getSourceString(SrcStringManager.SRC_add_open_location_permission));
        mRequestLocationDialog.setContent(getSourceString(SrcStringManager.SRC_add_turnon_location_application));
        mRequestLocationDialog.setFunctionIcon(R.mipmap.permission_ic_location);
        mRequestLocationDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    /**
     * 隐藏请求位置信息弹窗
     */
    private void hideRequestLocationDialog() {
        if (mRequestLocationDialog != null && mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.dismiss();
        }
    }

    private void showOpenLocationDialog() {
        // Built once; besides the buttons it sets up a GPS listener that is attached while the
        // dialog shows and detached on dismiss.
        if (null == mOpenLocationDialog) {
            mOpenLocationDialog = new X35OpenFunctionDialog(getContext());
            mOpenLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideOpenLocationDialog();
                    handleAddClick();
                }

                @Override
                public void confirm() {
                    if (getActivity() != null && mPermissionDetector != null) {
                        // 打开系统的定位设置
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        // Raises the intercept flag before leaving for the system location
                        // settings; onResume lowers it again.
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                        }
                    }
                }
            });
            // Closes the dialog and retries the add flow as soon as a location provider is turned
            // on, but only while resumed; otherwise onResume does the same on return.
            mGpsListener = new GPSUtil.GpsListener() {
                @Override
                public void onProviderEnabled() {//GPS开启后，弹窗消失
                    if (null != mOpenLocationDialog && mOpenLocationDialog.isShowing() && isResumed()) {
                        hideOpenLocationDialog();
                        handleAddClick();
                    }
                }
            };
            mOpenLocationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Detaching on dismiss pairs with the attach in onShow, so the listener lives
                    // only while the dialog is visible.
                    if (null != mGPSUtil) {
                        mGPSUtil.removeGpsListener();
                    }
                }
            });

            mOpenLocationDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Attached only when location permission is held; GPSUtil is created lazily
                    // and kept until onDestroyView clears it.
                    if (PermissionUtil.isHasLocationPermission(getContext())) {
                        if (null == mGPSUtil) {
                            mGPSUtil = new GPSUtil(getActivity());
                        }
                        mGPSUtil.addGpsListener(mGpsListener);
                    }
                }
            });
        }
        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }
        mOpenLocationDialog.setTitle(getSourceString(SrcStringManager.SRC_add_open_positioning));
        mOpenLocationDialog.setContent(getSourceString(SrcStringManager.SRC_add_location_turned_off), getSourceString(SrcStringManager.SRC_add_turnon_location_application));
        mOpenLocationDialog.setFunctionIcon(R.mipmap.permission_ic_location);
        mOpenLocationDialog.setRightNormal(getSourceString(SrcStringManager.SRC_open));
    }

    /**
     * 隐藏打开定位开关弹窗
     */
    private void hideOpenLocationDialog() {
        if (mOpenLocationDialog != null && mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.dismiss();
        }
    }

    /**
     * 定位权限管理页面提示框
     */
    private void showLocationManagerDialog() {
        // Shown when the no-tip flag is cached; confirm opens the permission page through
        // PermissionUtil and raises the intercept flag, cancel retries the add flow.
        if (null == mLocationManagerDialog) {
            mLocationManagerDialog = new X35PermissionManagerDialog(getContext());
            mLocationManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideLocationManagerDialog();
                    handleAddClick();
                }

                @Override
                public void confirm() {
                    if (getActivity() != null && mPermissionDetector != null) {
                        PermissionUtil.gotoPermissionPage(getContext());
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                        }
                    }
                }
            });
        }
        if (!mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.show();
        }
        mLocationManagerDialog.setTitle(getSourceString(SrcStringManager.SRC_add_authorize_location_informa));
        mLocationManagerDialog.setContent(getSourceString(SrcStringManager.SRC_add_loca_informa_permiss_allow));
        mLocationManagerDialog.setSubContentLeft(getSourceString(SrcStringManager.SRC_add_location_informa));
        mLocationManagerDialog.setSubContentRight(getSourceString(SrcStringManager.SRC_add_location_informa));
        mLocationManagerDialog.setDescription(getSourceString(SrcStringManager.SRC_add_lacks_Bluetooth_permissions));
    }

    /**
     * 隐藏定位权限管理页面提示弹窗
     */
    private void hideLocationManagerDialog() {
        if (mLocationManagerDialog != null && mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.dismiss();
        }
    }

    private void showLocationDialog(boolean isNoRemind) {
        if (getActivity() == null) {
            return;
        }
        if (mLocationDialog == null) {
            mLocationDialog = new CommonTipDialog(getActivity());
        }
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }

        mLocationDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mLocationDialog.mConfirmBtn.setText(isNoRemind ? SrcStringManager.SRC_devicelist_go_to_open :
                SrcStringManager.SRC_confirm);
        mLocationDialog.mContentTv.setText(SrcStringManager.SRC_Adddevice_Permission_acquisition_prompt);

        mLocationDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
            }

            @Override
            public void confirm(View view) {
                if (getActivity() != null && mPermissionDetector != null) {
                    if (isNoRemind) {
                        PermissionUtil.gotoPermissionPage(getActivity());
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                        }
                    } else {
                        List<String> requestPermissions = new ArrayList<>();
                        // 第一步，检查是否有定位权限
                        if (PermissionUtil.isHasLocationPermission(getContext())) {
                            // 有位置权限，请求蓝牙权限
                            requestPermissions.addAll(Arrays.asList(PermissionManager.PERMISSION_BLUETOOTH_OPERATE));
                        } else {
                            if (PermissionUtil.isHasBlueToothConnectPermission(getContext())) {
                                // 有蓝牙连接权限，请求位置权限
                                requestPermissions.addAll(Arrays.asList(PermissionManager.PERMISSION_LOCATION));
                            } else {
                                // 没有位置、蓝牙连接权限，请求位置信息和蓝牙连接权限
                                requestPermissions.addAll(Arrays.asList(PermissionManager.PERMISSION_BLUETOOTH_OPERATE));
                                requestPermissions.addAll(Arrays.asList(PermissionManager.PERMISSION_LOCATION));
                            }
                        }
                        requestPermissions(requestPermissions.toArray(new String[0]), 102);
                        mPermissionDetector.requestPermission(102);
                    }
                }
            }

            @Override
            public void dismiss(boolean isTriggerNormalDismissBtn) {
            }
        });
    }

    private void initODM() {
        // Loads the configuration first; mODMStyle stays false when no index is configured.
        JAODMManager.initManager();
        JAIndex jaIndex = JAODMManager.mJAODMManager.getJaIndex();
        if (null != jaIndex) {
            mODMStyle = jaIndex.isX35ListODMStyle();
        }

        // USE_UNION_ENTRANCE is true only for add-device type 2, while handleAddClick enters its
        // configured branch for any type above 0.
        DisplayUtil.USE_UNION_ENTRANCE = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getAddDeviceType() == 2;
    }

    private void intData() {
        // Scoped to the activity, so the message and find state is shared with the host;
        // intView reads it also while the guide is pending.
        mViewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // While the guide is pending, stop before building pages, listeners or the message
        // observer; the guide's dismiss listener calls this method again, so the observer below is
        // registered only once.
        if (mPresenter.shouldShowNewGuide()) {
            if (!mODMStyle) {
                mBinding.headIv.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Past the guide, the header image is hidden in both styles.
        mBinding.headIv.setVisibility(View.GONE);

        mPermissionDetector = new PermissionDetector();
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();

        if (null != getActivity()) {
            mListAdapter = new X35ViewPagerListAdapter(this);
            mList = new ArrayList<>();
            // Reuses children the child FragmentManager restored after recreation, so a second
            // device list is not created beside the restored one.
            BaseRefreshMVPFragment fragment = findExistFragment(X35DeviceListFragment.class);
            if (fragment == null) {
                fragment = new X35DeviceListFragment();
            }
            mList.add(fragment);
            // The first page is always the device list; the reference serves the alarm close
            // button.
            mDeviceListFragment = (X35DeviceListFragment) fragment;
            if (mPresenter.supportGroup()) {
                BaseRefreshMVPFragment groupListFragment = findExistFragment(X35GroupListFragment.class);
                if (groupListFragment == null) {
                    groupListFragment = new X35GroupListFragment();
                }
                mList.add(groupListFragment);
            }
            // Every page reports refresh completion and scroll alpha back through this fragment.
            for (BaseMVPFragment baseMVPFragment : mList) {
                ((BaseRefreshMVPFragment) baseMVPFragment).setRefreshCallback(this);
            }
            mListAdapter.updateList(mList);
        }

        // Bound to this fragment's lifecycle; each posted total reaches updateMessageTabNumber.
        LiveDataBus.getInstance()
                .with("total_message", Integer.class)
                .observe(this, this::updateMessageTabNumber);
    }


    private void intView() {
        mBinding.devRb.setText(SrcStringManager.SRC_my_device);
        mBinding.groupRb.setText(SrcStringManager.SRC_device_grouping);

        mBinding.messageFl.setOnClickListener(this::clickMessage);
        mBinding.findFl.setOnClickListener(this::clickFind);
        mBinding.networkCloseIv.setOnClickListener(this::clickNetworkWarningClose);
        mBinding.closeAlarmTv.setOnClickListener(this::clickAlarmingTipsClose);
        mBinding.addIb.setOnClickListener(this::clickAdd);
        mBinding.topBarAbl.setOnClickListener(this::clickTopBar);

        if (null != getContext()) {
            // The device tab starts checked, so it gets the larger size: 27.6 dp against 25.3 dp,
            // or 21 dp for both in ODM style.
            mBinding.devRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), mODMStyle ? 21 : 27.6f));
            mBinding.groupRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), mODMStyle ? 21 : 25.3f));
        }

        // Checked tab white, the other src_c86; the tab listener keeps the same pairing.
        mBinding.devRb.setTextColor(getResources().getColor(R.color.src_white));
        mBinding.groupRb.setTextColor(getResources().getColor(R.color.src_c86));

        if (!mPresenter.supportGroup()) {
            mBinding.groupRb.setVisibility(View.GONE);
        }

        // With community enabled and the tabs to adjust, one top-bar entry appears: messages when
        // Find sits in the bottom bar, otherwise Find, with a red dot on first entry.
        if (mViewModel.isCommunityEnable() && mViewModel.isNeedAdjustMessageAndFindTab()) {
            if (mViewModel.isShowFindInBottom()) {
                mBinding.messageFl.setVisibility(View.VISIBLE);
            } else {
                if (HabitCache.getCommunityFirstIn()) {       // 首次进入展示小红点
                    mBinding.ivFindHasNew.setVisibility(View.VISIBLE);
                }
                mBinding.findFl.setVisibility(View.VISIBLE);
            }
        }


        // ODM style: a fixed, opaque top bar that does not scroll away, with the pager pushed
        // below it.
        if (mODMStyle) {
            mBinding.rootSrl.setPrimaryColors(getResources().getColor(R.color.src_c1));
            ((AppBarLayout.LayoutParams) mBinding.topBarCtl.getLayoutParams()).setScrollFlags(0);
            mBinding.topBarCtl.setBackground(null);
            mBinding.topBarAbl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mBinding.topBarAbl.setBackgroundColor(getResources().getColor(R.color.src_c1));

            // 列表的顶部边距与AppbarLayout的实际高度保持一致
            mBinding.topBarAbl.post(() -> {
                // Runs after layout so the real app bar height is known; a zero height leaves the
                // margin as it is.
                int appbarHeight = mBinding.topBarAbl.getHeight();
                if (appbarHeight > 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.listVp2.getLayoutParams();
                    params.topMargin = appbarHeight;
                    mBinding.listVp2.setLayoutParams(params);
                }
            });

            if (null != getContext()) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.titleLl.getLayoutParams();
                // 30 dp top margin and no bottom margin on the title row.
                layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), 30);
                layoutParams.bottomMargin = 0;
            }

            if (null != getContext() && mPresenter.supportGroup()) {
                // Each tab gets half the width left after a 115 dp reserve; e.g. 1080 px wide at
                // density 3 gives (1080 − 345) / 2 = 367.5, cut to 367 px.
                DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(getContext());
                int extra = (int) DisplayUtil.dip2px(getContext(), 115.0f);
                int tabWidth = (int) ((metrics.widthPixels - extra) / 2.0f);
                mBinding.devRb.setMaxWidth(tabWidth);
                mBinding.groupRb.setMaxWidth(tabWidth);
            }

            handleTabIndicator();
        } else {
            // Classic style uses an 80 dp reserve, so 1080 px at density 3 gives (1080 − 240) / 2
            // = 420 px per tab.
            if (null != getContext() && mPresenter.supportGroup()) {
                DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(getContext());
                int extra = (int) DisplayUtil.dip2px(getContext(), 80.0f);
                int tabWidth = (int) ((metrics.widthPixels - extra) / 2.0f);

                mBinding.devRb.setMaxWidth(tabWidth);
                mBinding.groupRb.setMaxWidth(tabWidth);

                // 缩小Tab文字，使其不超出Tab的最大宽度
                int leftPadding = mBinding.devRb.getPaddingLeft();
                // Falls back to start padding when left padding reads 0, and to end padding on the
                // right, so relative padding still counts toward the text width.
                if (leftPadding == 0) {
                    leftPadding = mBinding.devRb.getPaddingStart();
                }
                int rightPadding = mBinding.devRb.getPaddingRight();
                if (rightPadding == 0) {
                    rightPadding = mBinding.devRb.getPaddingEnd();
                }

                String[] tabTexts = new String[]{mBinding.devRb.getText().toString(), mBinding.groupRb.getText().toString()};
                // Measures with the device tab's own paint at its 27.6 dp size; the helper may
                // shrink that paint in place.
                calRadioTextSizeOffset(tabTexts, mBinding.devRb.getPaint(), leftPadding + rightPadding, tabWidth);

                // A nonzero offset is added to both base sizes; e.g. an offset of −2.5 turns 82.8
                // px (27.6 dp at density 3) into 80.3 px.
                if (0.0f != mRadioTextSizeOffset) {
                    float tabSize = DisplayUtil.dip2px(getContext(), 27.6f) + mRadioTextSizeOffset;
                    mBinding.devRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);

                    tabSize = DisplayUtil.dip2px(getContext(), 25.3f) + mRadioTextSizeOffset;
                    mBinding.groupRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
                }
            }

            // Sizes the collapsing bar for the title plus banner space.
            measureAppbarHeight(mBinding.titleLl);
        }

        // Classic style starts with a fully transparent bar background, which scrollChange fades
        // in as the list scrolls.
        if (!mODMStyle) {
            Drawable drawable = mBinding.topBarAbl.getBackground();
            if (null != drawable) {
                drawable.setAlpha(0);
                mAlpha = 0;
            }
        }

        // 判断是否需要展示新版引导图
        if (mPresenter.shouldShowNewGuide()) {
            // The guide appears over the configured tabs; dismissing it finishes the skipped
            // setup.
            showNewGuide();
        }
    }

    private void iniEvent() {
        // Pager, listeners and receivers wait until the guide is dismissed, matching intData's
        // early return.
        if (mPresenter.shouldShowNewGuide()) {
            return;
        }

        mBinding.listVp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.listVp2.setAdapter(mListAdapter);
        mBinding.listVp2.setUserInputEnabled(false); // 使右滑不切换tab
        // The restored tab picks the first page: 0 for devices, 1 for groups.
        mBinding.listVp2.setCurrentItem(mAtDevTab ? 0 : 1, true);

        mBinding.devRb.setChecked(mAtDevTab);
        mBinding.tabRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Here index is 1 when the device tab is checked and 0 otherwise, and preIndex encodes
            // the old state the same way; on a real switch the page at preIndex supplies the alpha
            // for the top bar and any running refresh is ended before mAtDevTab is updated.
            int index = checkedId == mBinding.devRb.getId() ? 1 : 0;
            int preIndex = mAtDevTab ? 1 : 0;
            if (preIndex != index) {
                BaseRefreshMVPFragment fragment = (BaseRefreshMVPFragment) mListAdapter.createFragment(preIndex);
                scrollChange(fragment.getAlpha());
                refreshComplete();
            }
            mAtDevTab = index != 0;

            // 当更换Tab页时, 更新设备列表是否有组合跳转的选项
            BaseRefreshMVPFragment firstFragment = (BaseRefreshMVPFragment) mListAdapter.createFragment(0);
            // Selecting the device tab turns on the group-skip option of the device list page.
            if (firstFragment instanceof X35DeviceListFragment && mAtDevTab) {
                ((X35DeviceListFragment) firstFragment).isGroupSkip(true);
            }

            if (null == getContext()) {
                return;
            }
            // Restyles each tab: the checked one white and larger, the rest src_c86 and smaller,
            // both shifted by the shrink offset; the pager jumps without animation.
            for (int i = 0; i < mBinding.tabRg.getChildCount(); i++) {
                RadioButton button = (RadioButton) mBinding.tabRg.getChildAt(i);
                if (button.getId() == checkedId) {
                    button.setTextColor(getResources().getColor(R.color.src_white));
                    float tabSize = DisplayUtil.dip2px(getContext(), mODMStyle ? 21 : 27.6f) + mRadioTextSizeOffset;
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
                } else {
                    button.setTextColor(getResources().getColor(R.color.src_c86));
                    float tabSize = DisplayUtil.dip2px(getContext(), mODMStyle ? 21 : 25.3f) + mRadioTextSizeOffset;
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
                }
                // view pager切换, 不使用pager插值器动画
                mBinding.listVp2.setCurrentItem(mAtDevTab ? 0 : 1, false);
            }
            handleTabIndicator();
        });

        // Pull-to-refresh on the shared layout is forwarded to the page currently shown.
        mBinding.rootSrl.setOnRefreshListener(layout -> {
            BaseRefreshMVPFragment fragment = (BaseRefreshMVPFragment) mListAdapter.createFragment(mBinding.listVp2.getCurrentItem());
            fragment.onRefresh();
        });

        if (null != mPermissionDetector) {
            mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
                @Override
                public void onNoRemind(int requestCode) {
                    // No-remind: cache it so the next attempt opens the permission manager dialog,
                    // then retry the add flow.
                    if (102 == requestCode) {
                        HabitCache.cacheLocationPermissionNotTip();
                        hideRequestLocationDialog();
                        handleAddClick();
                    }
                }

                @Override
                public void onAgree(int requestCode) {
                    // Granted: clear the cached flag, reset ADD_DEVICE_PROCESS on the device tab,
                    // and re-arm the gate when GPS is off so the retry can show the open-location
                    // dialog.
                    if (102 == requestCode) {
                        HabitCache.clearLocationPermissionNotTip();
                        if (mAtDevTab) {
                            DisplayUtil.ADD_DEVICE_PROCESS = 0;
                        }
                        hideRequestLocationDialog();
                        if (!GPSUtil.isEnabled(getContext())) {
                            mIsFirstPermissionTip = true;// 开启定位服务后弹窗
                        }
                        handleAddClick();
                    }
                }

                @Override
                public void onReject(int requestCode) {
                    if (102 == requestCode) {
                        // On Android M and above, a rejection where no rationale may be shown for
                        // coarse location is cached like no-remind.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                HabitCache.cacheLocationPermissionNotTip();
                            }
                        }
                        hideRequestLocationDialog();
                        handleAddClick();
                    }
                }
            });
        }

        // Connectivity changes arrive as system broadcasts; server status and alarm state as local
        // broadcasts.
        if (null != getContext()) {
            //监听网络变化receiver
            mNetworkReceiver = new NetworkBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetworkReceiver, filter);

            mStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null == intent) {
                        return;
                    }
                    // The alarm action shows the banner and then returns at the next check, since
                    // only the server-status action is handled further.
                    if ("action_alarm_device_alarming".equals(intent.getAction())) {
                        showAlarmTips();
                    }
                    if (!"action_server_status".equals(intent.getAction())) {
                        return;
                    }

                    // A missing extra counts as no error, which hides the server banner.
                    boolean hasErr = intent.getBooleanExtra("extra_has_err", false);
                    handleServerErr(hasErr);
                }
            };
            IntentFilter statusFilter = new IntentFilter("action_server_status");
            statusFilter.addAction("action_alarm_device_alarming");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mStatusReceiver, statusFilter);

            // active panel
            mActivePanelReceiver = new ActivePanelBroadcastReceiver();
            IntentFilter activePanelFilter = new IntentFilter();
            activePanelFilter.addAction("ACTIVE_PANEL_ENTRY_OPEN");
            activePanelFilter.addAction("ACTIVE_PANEL_ENTRY_CLOSE");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mActivePanelReceiver, activePanelFilter);
        }
    }

    /**
     * Routes the add button. Device tab: resets the add-device log, records the click, then
     * branches on the configured nav item and add-device type; group tab: always opens channel
     * selection. Prompts here clear mIsFirstPermissionTip before showing, so the callbacks that
     * call back in pass straight to the next step.
     */
    private void handleAddClick() {
        if (null == getActivity()) {
            return;
        }
        if (mAtDevTab) {
            AddDeviceLogCollector.clean();
            AddDeviceLogV3EventHelper.getInstance().init();
            AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("1001/1/1");
            // 通过配置判断添加入口与是否需要BleScan
            int navRightItem = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getNavRightItem();
            boolean isScanBle = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().isScanBle();
            if (navRightItem == 1) {
                startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
            } else if (navRightItem == 4) {
                // 进入连网页面
                if (!PermissionUtil.isHasLocationPermission(getActivity())) {
                    // 没有位置信息权限，跳转到权限检测Dialog弹窗
                    showMultiLocationDialog();
                } else {
                    startActivity(new Intent(requireContext(), AboutSmartLinkActivity.class));
                }
            } else {
                // Type 0 or less uses the popup menu; above 0 either the union entrance flow or
                // the type list.
                if (JAODMManager.mJAODMManager.getJaAddDeviceKinds().getAddDeviceType() > 0) {
                    if (DisplayUtil.USE_UNION_ENTRANCE) {     // 并轨APP
                        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                            // 风康样式，跳转到其添加页
                            startActivity(new Intent(requireContext(), AddDeviceTypeFengKangActivity.class));
                        } else {
                            // First attempt without location permission: clear the gate and ask;
                            // the retry from the dialog callbacks skips this and continues even if
                            // permission is still missing.
                            if (mIsFirstPermissionTip && !PermissionUtil.isHasLocationPermission(getActivity())) {
                                // 没有位置信息权限，跳转到权限检测Dialog弹窗
                                mIsFirstPermissionTip = false;
                                showMultiLocationDialog();
                            } else {
                                // A held permission clears any cached no-tip flag, so a later
                                // revoke asks again through the request dialog.
                                if (PermissionUtil.isHasLocationPermission(getActivity())) {
                                    HabitCache.clearLocationPermissionNotTip();
                                }
                                if (isScanBle) {
                                    // 使用BleScan, 按配置进入二维码扫描或Ble扫描
                                    if (navRightItem == 2) {
                                        // 二维码扫描
                                        startActivity(new Intent(requireContext(), CodeScanActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        // 打开GPS检测
                                        if (mIsFirstPermissionTip && !GPSUtil.isEnabled(getContext())) {
                                            // 保持GPS没有打开就不能再弹窗
                                            mIsFirstPermissionTip = false;
                                            //未打开定位服务
                                            showOpenLocationDialog();
                                            // Stops with the gate still cleared; the dialog's
                                            // cancel, the GPS listener or onResume calls back in
                                            // and goes on to the BLE screen.
                                            return;
                                        } else {
                                            gotoAddBleDevice();
                                        }
                                    }
                                    // Re-arms the gate once a screen has been opened, so the next
                                    // tap checks again.
                                    mIsFirstPermissionTip = true;// 二维码扫描界面打开定位服务后弹窗
                                } else {
                                    // 不需要Ble扫描,判断是否使用智能扫描
                                    if (mLoadingDialog == null) {
                                        // The loading dialog covers the asynchronous smart-scan
                                        // check.
                                        mLoadingDialog = new X35LoadingDialog(getActivity());
                                    }
                                    if (!mLoadingDialog.isShowing()) {
                                        mLoadingDialog.show();
                                    }
                                    SmartScanUtil.routeHelper(getActivity(), isSmart -> {
                                        // The callback may arrive after the fragment is gone, so
                                        // this check comes before any UI work.
                                        if (isDetached() || !isAdded()) {
                                            return;
                                        }
                                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                        }
                                        // Smart scan wins; otherwise the same QR, GPS and BLE
                                        // choice as the BLE-scan branch, including the return that
                                        // keeps the gate cleared.
                                        if (isSmart) {
                                            startActivity(new Intent(requireContext(), SmartScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        } else {
                                            if (navRightItem == 2) {
                                                startActivity(new Intent(requireContext(), CodeScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                            } else {
                                                if (mIsFirstPermissionTip && !GPSUtil.isEnabled(getContext())) {
                                                    // 保持GPS没有打开就不能再弹窗
                                                    mIsFirstPermissionTip = false;
                                                    //未打开定位服务
                                                    showOpenLocationDialog();
                                                    return;
                                                } else {
                                                    gotoAddBleDevice();
                                                }
                                            }
                                        }
                                        mIsFirstPermissionTip = true;// 二维码扫描界面打开定位服务后弹窗
                                    });
                                }
                            }
                        }
                    } else {
                        startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
                    }
                } else {
                    // The menu popup is built once and anchored to the add button; ids 0, 1 and 2
                    // open manual add, QR scan and network setup, the last two behind camera and
                    // location permission checks.
                    if (null == mMenuWindow) {
                        mMenuWindow = new MenuPopupWindow(getContext(), mBinding.addIb);
                        mMenuWindow.setOnMenuClickListener(id -> {
                            switch (id) {
                                case 0: // 手动添加
                                    startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
                                    break;
                                case 1: // 扫码添加
                                    if (!PermissionUtil.isHasCameraPermission(getActivity())) {
                                        PermissionUtil.requestCameraPermission(getActivity());
                                    } else {
                                        startActivity(new Intent(requireContext(), CodeScanActivity.class));
                                    }
                                    break;
                                case 2: // 连网配置
                                    if (!PermissionUtil.isHasLocationPermission(getActivity())) {
                                        PermissionUtil.requestLocationPermission(getActivity());
                                    } else {
                                        startActivity(new Intent(requireContext(), AboutSmartLinkActivity.class));
                                    }
                                    break;
                            }
                        });
                    }
                    // A second tap on the add button closes the open menu.
                    if (mMenuWindow.isShowing()) {
                        // 再次点击关闭窗口
                        mMenuWindow.dismiss();
                    } else {
                        mMenuWindow.show();
                    }
                }
            }
        } else {
            // The group tab opens channel selection with no permission checks.
            startActivity(new Intent(requireContext(), GroupChannelSelectActivity.class));
        }
    }

    private void measureAppbarHeight(View view) {
        // ODM style uses a wrap-content app bar, so no fixed height is set.
        if (mODMStyle) {
            return;
        }

        if (null == getContext()) {
            return;
        }

        // Posted so the title row is measured first; the passed view only supplies the queue and
        // the context.
        view.post(() -> {
            if (null != mBinding.titleLl && null != mBinding.topBarTl) {
                int titleH = mBinding.titleLl.getMeasuredHeight();
                int networkH = (int) DisplayUtil.dip2px(view.getContext(), 40);
                int margin = (int) DisplayUtil.dip2px(view.getContext(), 10);

                ViewGroup.LayoutParams params = mBinding.topBarTl.getLayoutParams();
                // Height = title + 40 dp banner + 10 dp margin; e.g. a 100 px title at density 3
                // gives 100 + 120 + 30 = 250 px, and layout params are set only when the value
                // differs.
                int height = titleH + networkH + margin;
                if (params.height != height) {
                    params.height = height;
                    mBinding.topBarTl.setLayoutParams(params);
                }
            }
        });
    }

    private void updateMessageTabNumber(int data) {
        //更新消息tab数量
        if (data == 0) {
            // Zero hides the badge; above 99 shows "99+", e.g. 150 → "99+" and 7 → "7".
            mBinding.messageNumTv.setVisibility(View.GONE);
        } else {
            if (data > 99) {
                mBinding.messageNumTv.setText("99+");
            } else {
                mBinding.messageNumTv.setText(data + "");
            }
            mBinding.messageNumTv.setVisibility(View.VISIBLE);
        }
    }

    public void clickMessage(View view) {
        // Signals full-screen message center through the activity-scoped view model.
        mViewModel.messageCenterFullScreen.postValue(true);
    }

    public void clickFind(View view) {
        // Opening Find clears its red dot before requesting full screen.
        mBinding.ivFindHasNew.setVisibility(View.GONE);
        mViewModel.setCommunityFullScreen(true);
    }

    public void clickNetworkWarningClose(View view) {
        // Hides the network banner until the next connectivity check finds the device offline
        // again, then resizes the bar.
        mBinding.networkFl.setVisibility(View.GONE);
        measureAppbarHeight(mBinding.networkFl);
    }

    public void clickAlarmingTipsClose(View view) {
        // Cancels the alarm on the device list page as well as hiding the banner; a pending hide
        // message later finds it gone and does nothing.
        mDeviceListFragment.cancelAlarm();
        hideAlarmTips();
    }

    public void clickAdd(View view) {
        // A tap resets ADD_DEVICE_PROCESS to 0 on the device tab, unlike the value 2 set from
        // onNewIntent.
        if (mAtDevTab) {
            DisplayUtil.ADD_DEVICE_PROCESS = 0;
        }
        handleAddClick();
    }

    public void clickTopBar(View view) {
        // Don't handle click event directly
    }

    @Override
    public void refreshComplete() {
        mBinding.rootSrl.finishRefresh();
    }

    @Override
    public void showRefresh() {
        // Starts the layout's refresh animation only when it is not already refreshing.
        if (!mBinding.rootSrl.isRefreshing()) {
            mBinding.rootSrl.autoRefreshAnimationOnly();
        }
    }

    @Override
    public void scrollChange(float alpha) {
        if (!mODMStyle) {
            Drawable drawable = mBinding.topBarAbl.getBackground();
            if (null != drawable) {
                // Alpha 0..1 maps to 0..255, e.g. 0.5 → round(127.5) = 128; ODM style keeps its
                // opaque bar.
                int defaultAlpha = Math.round(255.0f * alpha);
                if (mAlpha != defaultAlpha) {
                    mAlpha = defaultAlpha;
                    drawable.setAlpha(mAlpha);
                }
            }
        }
    }

    private void handleTabIndicator() {
        if (!mODMStyle || !mPresenter.supportGroup()) {
            return;// 原版不需要使用indicator
        }

        mBinding.indicatorLl.setVisibility(View.VISIBLE);
        if (mBinding.devRb.isChecked()) {
            // Posted so the tab width is known; the indicator is centred under the device tab: a
            // 300 px tab with a 60 px indicator gives 120 px on each side.
            mBinding.devRb.post(() -> {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.leftTabV.getLayoutParams();
                int margin = (mBinding.devRb.getWidth() - params.width) / 2;
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
                mBinding.leftTabV.setLayoutParams(params);

                mBinding.leftTabV.setVisibility(View.VISIBLE);
                mBinding.rightTabV.setVisibility(View.INVISIBLE);
            });
        } else {
            mBinding.groupRb.post(() -> {
                if (null == getContext()) {
                    return;
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.rightTabV.getLayoutParams();
                // Centres on the device tab width and adds 15 dp at the start to move under the
                // group tab.
                int margin = (mBinding.devRb.getWidth() - params.width) / 2;
                params.setMarginStart((int) (margin + DisplayUtil.dip2px(getContext(), 15)));
                params.setMarginEnd(margin);
                mBinding.rightTabV.setLayoutParams(params);

                mBinding.leftTabV.setVisibility(View.INVISIBLE);
                mBinding.rightTabV.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * show the new ui guide
     */
    private void showNewGuide() {
        X35NewGuideDialog dialog = new X35NewGuideDialog(getActivity());
        // Dismissing the guide records it as seen and runs the data and event setup that was
        // skipped.
        dialog.setOnDismissListener(dialog1 -> {
            mPresenter.toggleShowNewGuideStatus(false);
            intData();
            iniEvent();
        });
        dialog.show();
    }

    /**
     * Fragment重建时，寻找已存在的子Fragment
     */
    private BaseRefreshMVPFragment findExistFragment(Class<? extends BaseRefreshMVPFragment> clz) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                // Matches by simple class name and type and returns the first hit; null when
                // nothing was restored.
                if (fragment.getClass().getSimpleName().equals(clz.getSimpleName())
                        && fragment instanceof BaseRefreshMVPFragment) {
                    return (BaseRefreshMVPFragment) fragment;
                }
            }
        }
        return null;
    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Every connectivity broadcast resets native transfer at once, while the
                    // banner update is debounced: the pending check is removed and a new one
                    // posted 4000 ms out, so a burst yields one check 4 s after the last
                    // broadcast.
                    JAConnectorV2.nativeResetTransfer();
                    mHandler.removeCallbacks(NetworkRunnable);
                    mHandler.postDelayed(NetworkRunnable, 4000);
                    break;
            }
        }
    }

    private void handleNetworkChange() {
        if (null == getContext()) {
            return;
        }

        // isMeasure stays true when no banner changed, and the bar is then still remeasured from
        // the title row.
        boolean isMeasure = true;
        if (NetworkUtil.isNetworkConnected(getContext())) {
            if (mBinding.networkFl.getVisibility() != View.GONE) {
                mBinding.networkFl.setVisibility(View.GONE);
                measureAppbarHeight(mBinding.networkFl);
                isMeasure = false;
            }
        } else {
            // Offline: the network banner replaces the server-state banner, and any running
            // refresh is ended.
            if (mBinding.serverStateFl.getVisibility() != View.GONE) {
                mBinding.serverStateFl.setVisibility(View.GONE);
            }

            if (mBinding.networkFl.getVisibility() != View.VISIBLE) {
                mBinding.networkFl.setVisibility(View.VISIBLE);
                measureAppbarHeight(mBinding.networkFl);
                isMeasure = false;
            }

            mBinding.rootSrl.finishRefresh();// 无网络时结束刷新状态
        }

        if (isMeasure) {
            measureAppbarHeight(mBinding.titleLl);
        }
    }

    private void calRadioTextSizeOffset(String[] texts, Paint paint, int extraWidth, int maxWidth) {
        // Finds the widest non-empty text, then shrinks the paint 0.1 px per step until it plus
        // extraWidth fits maxWidth, storing the total as a negative offset; e.g. 30 steps give
        // −3.0. Empty input or maxWidth ≤ 0 leaves the offset unchanged.
        if (texts.length > 0 && maxWidth > 0) {
            // 获取字符串最大宽度的Text索引+最大宽度的值
            float maxWidthValue = -1;
            int index = -1;
            for (int i = 0; i < texts.length; ++i) {
                if (!TextUtils.isEmpty(texts[i])) {
                    float textWidth = paint.measureText(texts[i]);
                    if (maxWidthValue < textWidth) {
                        index = i;
                        maxWidthValue = textWidth;
                    }
                }
            }

            // offset表示每次缩小的大小
            // minus表示最终计算出来的偏差
            float offset = 1.0f / 10.0f;
            float minusOffset = 0.0f;
            if (maxWidthValue > 0.0f) {
                while (maxWidthValue + extraWidth > maxWidth) {
                    // Shrinks the passed paint itself, so with the device tab's paint that tab's
                    // size changes until intView sets the final size.
                    paint.setTextSize(paint.getTextSize() - offset);
                    maxWidthValue = paint.measureText(texts[index]);
                    minusOffset += offset;
                }
                // Zero steps give −0.0, which compares equal to 0.0f, so intView skips resizing.
                mRadioTextSizeOffset = -minusOffset; // 保存为负值
            }
        }
    }


    /**
     * Bound to the looper of the thread creating the fragment; it carries the delayed alarm-banner
     * hide and the network recheck, both cleared in onDestroyView.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_ALARM_TIPS:
                    hideAlarmTips();
                    break;
                default:
                    break;
            }
        }
    };

    private final Runnable NetworkRunnable = new Runnable() {

        @Override
        public void run() {
            // The delayed check can fire after the fragment is removed; it then does nothing.
            if (!isAdded() || getContext() == null) {
                return;
            }
            handleNetworkChange();
        }
    };

    private void handleServerErr(boolean hasErr) {
        // Server-error and offline banners exclude each other: an error hides the network banner
        // and shows its own, no error only hides the server banner; remeasures only when a
        // visibility changed.
        boolean needMeasure = false;

        if (hasErr) {
            if (mBinding.networkFl.getVisibility() == View.VISIBLE) {
                mBinding.networkFl.setVisibility(View.GONE);
                needMeasure = true;
            }

            if (mBinding.serverStateFl.getVisibility() != View.VISIBLE) {
                mBinding.serverStateFl.setVisibility(View.VISIBLE);
                needMeasure = true;
            }
        } else {
            if (mBinding.serverStateFl.getVisibility() == View.VISIBLE) {
                mBinding.serverStateFl.setVisibility(View.GONE);
                needMeasure = true;
            }
        }

        if (needMeasure) {
            measureAppbarHeight(mBinding.serverStateFl);
        }
    }

    private void showActiveInlet() {
        if (getActivity().isFinishing()){
            return;
        }
        // Builds a 60 × 60 dp icon as the only child of the container; a tap broadcasts the entry
        // click with an entrance name extra.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) DisplayUtil.dip2px(getContext(), 60),
                (int) DisplayUtil.dip2px(getContext(), 60));
        ImageView childImage = new ImageView(getContext());
        childImage.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(R.mipmap.device_list_active_panel_inlet).into(childImage);
        mBinding.adInteractContainerFl.setVisibility(View.VISIBLE);
        mBinding.adInteractContainerFl.removeAllViews();
        mBinding.adInteractContainerFl.addView(childImage);
        mBinding.adInteractContainerFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(new Intent("ACTIVE_PANEL_ENTRY_CLICK")
                                .putExtra("Entrancename", "列表- 顶部icon"));
            }
        });
    }

    private void showAlarmTips() {
        // Only the first show schedules the hide, so repeated alarm broadcasts while visible do
        // not stack messages; the banner hides 10 s after it appeared.
        if (mBinding.alarmingTipsLl.getVisibility() != View.VISIBLE) {
            mBinding.alarmingTipsLl.setVisibility(View.VISIBLE);
            measureAppbarHeight(mBinding.alarmingTipsLl);

            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(HIDE_ALARM_TIPS, HIDE_ALARM_TIPS_TIME);
            }
        }
    }

    public void hideAlarmTips() {
        // No-op when detached or already hidden, which covers the delayed message after a manual
        // close.
        if (getContext() == null || mBinding.alarmingTipsLl.getVisibility() == View.GONE) {
            return;
        }

        mBinding.alarmingTipsLl.setVisibility(View.GONE);
        measureAppbarHeight(mBinding.alarmingTipsLl);
    }

    @Override
    public void startBrowserWithIntent(Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        IntentUtils.startActivity(getContext(), i);
    }

    /**
     * 仅跳转到蓝牙添加设备
     */
    private void gotoAddBleDevice() {
        startActivity(new Intent(requireContext(), AddBleDeviceV3Activity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    private class ActivePanelBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (TextUtils.equals("ACTIVE_PANEL_ENTRY_OPEN", action)) {
                // Open reuses the icon if one was built, otherwise hides Find's red dot and builds
                // it; close only hides the container, keeping the icon for reuse.
                if (mBinding.adInteractContainerFl.getChildCount() > 0) {
                    mBinding.adInteractContainerFl.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivFindHasNew.setVisibility(View.GONE);
                    showActiveInlet();
                }
            } else if (TextUtils.equals("ACTIVE_PANEL_ENTRY_CLOSE", action)) {
                mBinding.adInteractContainerFl.setVisibility(View.GONE);
            }
        }
    }

}
