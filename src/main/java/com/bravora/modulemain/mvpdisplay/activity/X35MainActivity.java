/*
 * Runs a bottom-tab screen: a TabLayout whose tabs depend on presenter feature checks, paired with
 * a ViewPager2 of fragment pages that only changes when a tab is selected. Tabs and pages are
 * linked by shared TAB_ string tags rather than positions, because some tabs (cloud, photo,
 * customer store, community) have no page: they trigger an action and then reselect the tab that
 * was left. The activity also routes push content and local broadcasts to the message page, and
 * drives the update dialogs from VersionUpgradeHelper callbacks. It answers ProcessDetectHelper
 * timeout events, and a priority-ranked intercept flag tells the detector when to hold off.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.bussiness.push.PushService;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.log.AliLogAdapter;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.ad.ADForeignEEAFromHelper;
import com.dalvafen.modulelogin.ad.AdForeignEEAHelperV2;
import com.dalvafen.modulelogin.dialog.VersionUpdateDialog2;
import com.dalvafen.modulelogin.mqtt.MqttHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.BackHandlerHelper;
import com.bravora.commonutils.helper.ThumbHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.BadgeUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35MainFragmentAdapter;
import com.bravora.modulemain.databinding.ActivityX35MainBinding;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35MainContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35ContactUsFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DemoCenterFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35MainListFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35MessageCentreFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35PersonalCentreFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35StoreFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35MainPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulemain.utils.VersionUpgradeHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the screen. The presenter supplies feature flags, bundles and paths, while this
 * class builds tabs, shows dialogs and reacts to detection events; the dialog and detection
 * interfaces route clicks and timeouts back here.
 */
@Route(path = RouterPath.ModuleMain.X35MainActivity)
public class X35MainActivity extends BaseMVPActivity<ActivityX35MainBinding> implements X35MainContact.IView,
        VersionUpdateDialog2.OnDialogClickListener, ProcessDetectHelper.DetectionEventListener,
        ProcessDetectHelper.DetectInterceptor {
    private static final String TAG = "X35MainActivity";
    /**
     * Each value is stored both on a TabLayout.Tab and as a page fragment's custom tag; matching
     * these strings is how a tab finds its page and how a page finds its tab.
     */
    public static final String TAB_COMMUNITY = "tab_community";
    private static final String TAB_CLOUD = "tab_cloud";
    private static final String TAB_ME = "tab_me";
    private static final String TAB_CUSTOMER_STORE = "tab_service";
    private static final String TAB_CUSTOM_STORE = "tab_custom_store";
    private static final String TAB_MESSAGE = "tab_message";
    private static final String TAB_CONTACT_US = "tab_contact_us";
    private static final String TAB_DEVICE = "tab_device";
    private static final String TAB_PHOTO = "tab_photo";
    private static final String TAB_DEMO_CENTER = "tab_demo_center";

    /**
     * Created with the field, so it already exists when addPresenters and onCreate use it.
     */
    private final X35MainContact.Presenter mPresenter = new X35MainPresenter();
    private X35MainFragmentAdapter<BaseMVPFragment>mAdapter;

    /**
     * Position in the ViewPager2 adapter, not in the TabLayout. onPageSelected updates it, and it
     * is saved under TAB_SELECTED_INDEX; intView maps it back to a tab through the fragment's
     * custom tag.
     */
    private int mLastSelectedIndex;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * sends the task to the background.
     */
    private long mExitTime;
    /**
     * True from onStop until the next onResume; the push broadcast receiver and its posted work
     * skip all tab switching while it is set.
     */
    private boolean mIsStop;
    /**
     * Tab most recently unselected. Redirect-only tabs reselect it 250 ms after their action, so
     * the bar returns to the tab whose page is still showing.
     */
    private TabLayout.Tab mLastSelectTab;
    /**
     * Kept so onDestroy can unregister the same callback instance from the pager.
     */
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;
    private LoginAlertDialog mLoginAlertDialog;
    private VersionUpdateDialog2 mVersionUpdateDialog2;
    private BroadcastReceiver mReceiver;
    private ProcessDetectHelper mDetectHelper;
    private NotificationUtil mNotificationUtil;

    /**
     * Priority of the intercept flag currently held, or -1 when none is held; setInterceptFlag
     * ignores calls with a lower priority than this.
     */
    private int mInterceptPriority = -1;
    /**
     * Raw flag that shouldIntercept combines with the store-tab check.
     */
    private boolean mDetectIntercept;
    private MainActivityViewModel mMainActivityModel;

    /**
     * Overlay shown in message_center_fl. It is created on the first full-screen request and
     * reused for every later show or hide.
     */
    private X35MessageCentreFragment mMessageCenterFragment;

    @Override
    protected ActivityX35MainBinding bindView() {
        return ActivityX35MainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        // The presenter gets the launch intent's extras before it is registered; with no intent
        // this step is skipped, and the presenter is still added.
        if (mPresenter != null && getIntent() != null) {
            mPresenter.serArgument(getIntent().getExtras());
        }
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        X35LightHelper.init(this);
        // Scoped to this activity's ViewModelStore. The observers below are bound to this
        // activity's lifecycle and stop delivering once it is destroyed.
        mMainActivityModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        /**
         * 数据加载完成
         */
        mMainActivityModel.onDeviceListLoadCompleteEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initBottomCommunityContent();
                //初始化完成
                if(mMainActivityModel.isCommunityEnable()){
                    // Completion is recorded only when the community feature is enabled; otherwise
                    // the flag is left as it was.
                    mMainActivityModel.setCommunityRenderIsComplete(true);
                }
            }
        });

        // Registers this activity as the upgrade helper's listener; onDestroy sets it back to null
        // so callbacks stop reaching a destroyed activity.
        VersionUpgradeHelper.setListener(new VersionUpgradeHelper.OnVersionUpdateListener() {
            @Override
            public void onVersionUpdate(LoginUserInfo versionInfo) {
                // A new version lights the Me tab dot, unless Me is selected, and opens the notice
                // dialog without starting a download.
                handleMeTabRedDot();
                showUpdateNoticeDialog(versionInfo, false);
            }

            @Override
            public void onDownloadSuccess(String apkRout, boolean forceUpdate, boolean showTip) {
                handleMeTabRedDot();
                // The progress dialog is dismissed and the field nulled before the install prompt,
                // so onProgress and showUpdateNoticeDialog no longer see it.
                if(mVersionUpdateDialog2 != null && mVersionUpdateDialog2.isShowing()){
                    mVersionUpdateDialog2.dismiss();
                    mVersionUpdateDialog2 = null;// 下载完成，释放下载dialog
                }
                showInstallDialog(forceUpdate);
                // When no tip is wanted the installer starts at once, on top of the install dialog
                // that was just shown.
                if(!showTip){
                    startInstall();
                }
            }

            @Override
            public void onDownloadFailed(boolean forceUpdate) {
                if(mVersionUpdateDialog2 != null && mVersionUpdateDialog2.isShowing()){
                    mVersionUpdateDialog2.dismiss();
                    mVersionUpdateDialog2 = null;// 下载失败，释放下载dialog
                }
                // The retry prompt's buttons differ for forced and optional updates.
                showRetryDialog(forceUpdate);
            }

            @Override
            public void onProgress(int progress) {
                // Progress that arrives while no dialog is showing is dropped. runOnUiThread keeps
                // the dialog update on the main thread, whatever thread reports the progress.
                if(mVersionUpdateDialog2 != null && mVersionUpdateDialog2.isShowing()){
                    runOnUiThread(() -> mVersionUpdateDialog2.onUpdateProgress(progress));
                }
            }
        });



        /**
         * 打开消息中心
         */
        mMainActivityModel.messageCenterFullScreen.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFullScreen) {
                // true shows the overlay. The fragment is created and attached on first use only,
                // with message_can_back set in its arguments, and is then allowed to reach
                // RESUMED. false caps it at STARTED and hides the container, so the fragment stays
                // attached for the next request.
                if(isFullScreen){
                    if(mMessageCenterFragment == null){
                        mMessageCenterFragment = new X35MessageCentreFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("message_can_back",true);
                        mMessageCenterFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the transaction run even after state has
                        // been saved; a transaction committed then is not kept in that saved
                        // state.
                        getSupportFragmentManager().beginTransaction().replace(R.id.message_center_fl,
                                mMessageCenterFragment).commitAllowingStateLoss();
                    }
                    setMessageCenterFragmentState(Lifecycle.State.RESUMED);
                    // The status bar icon mode follows the overlay: light while it is shown, dark
                    // when it is hidden.
                    StatusBarUtils.setLightMode(mActivity);
                    mBinding.messageCenterFl.setVisibility(View.VISIBLE);

                }else{
                    setMessageCenterFragmentState(Lifecycle.State.STARTED);
                    StatusBarUtils.setDarkMode(mActivity);
                    mBinding.messageCenterFl.setVisibility(View.GONE);

                }

            }
        });


    }

    /**
     * 设置消息中心Fragment的最大生命周期状态
     * @param state1
     */

    private void setMessageCenterFragmentState(Lifecycle.State state) {

        // Does nothing before the overlay fragment exists. Each call, whether showing or hiding,
        // raises the intercept flag at PRIORITY_HIGH. setMaxLifecycle then caps how far the
        // fragment's lifecycle may advance, so capping at STARTED pauses it without removing it.
        if(mMessageCenterFragment != null){
            setInterceptFlag(true, PRIORITY_HIGH);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setMaxLifecycle(mMessageCenterFragment, state)
                    .commitAllowingStateLoss();
        }

    }

    /**
     * Shown after a failed download. It cannot be cancelled by back or an outside touch, so the
     * user must pick a button. For a forced update, cancel exits the app and confirm first reopens
     * the notice dialog with autoDownload true; for an optional update, cancel just closes the
     * dialog.
     */
    private void showRetryDialog(boolean forceUpdate) { // 下载/安装失败 弹出
        String cloud_error_tips_drop = getString(R.string.cloud_error_tips_drop);
        String not_yet = getString(R.string.not_yet);

        CommonTipDialog commonTipDialog = new CommonTipDialog(this);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setContentText(getString(R.string.devicelist_version_failed_re_download));
        commonTipDialog.setConfirmText(getString(R.string.devicelist_Download_now));
        commonTipDialog.setCancelText(forceUpdate ? cloud_error_tips_drop : not_yet);

        commonTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) { // 重新下载
                if(forceUpdate){
                    showUpdateNoticeDialog(VersionUpgradeHelper.getVersionInfo(), true);
                }
                // Runs for forced and optional updates alike; onClickUpdate checks connectivity
                // before doing anything.
                onClickUpdate();
            }

            @Override
            public void cancel(View v) {
                if(forceUpdate){
                    onClickExit();
                }
            }

            @Override
            public void dismiss(boolean isCancel) {

            }
        });
        commonTipDialog.show();
    }

    /**
     * Shown when the download completes. For a forced update there is no cancel choice, and clicks
     * do not dismiss the dialog, so it stays up after install is tapped. For an optional update
     * the user can defer with the cancel text.
     */
    private void showInstallDialog(boolean forceUpdate) { // 下载完成 弹出
        String cloud_install_now = getString(R.string.cloud_install_now);
        String devicelist_install = getString(R.string.devicelist_install);
        String not_yet = getString(R.string.not_yet);
        String devicelist_version_successfully_install = getString(R.string.devicelist_version_successfully_install);
        String devicelist_new_version_install = getString(R.string.devicelist_new_version_install);

        CommonTipDialog commonTipDialog = new CommonTipDialog(this);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setContentText(forceUpdate ? devicelist_version_successfully_install : devicelist_new_version_install );
        commonTipDialog.setConfirmText(forceUpdate ? cloud_install_now : devicelist_install);
        if(!forceUpdate){
            commonTipDialog.setCancelText(not_yet);
        }
        commonTipDialog.setClickDismiss(!forceUpdate); // 强制升级时，点击按钮后不关闭弹窗
        commonTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                startInstall();
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean isCancel) {

            }
        });
        commonTipDialog.show();
        if(forceUpdate){
            // The cancel button is hidden only after show(); no cancel text was set in the forced
            // case.
            commonTipDialog.hideCancelBtn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page index before intView reads it. Without saved state it stays 0, which
        // is always the device page, because that fragment is added first.
        if (savedInstanceState != null) {
            mLastSelectedIndex = savedInstanceState.getInt("TAB_SELECTED_INDEX", 0);
        }

        // The order matters: intTabAndFragment builds mAdapter, intView reads its item count and
        // the saved index, and intEvent attaches the adapter and listeners. Running intView first
        // would meet a null adapter.
        intData();
        intTabAndFragment();
        intView();
        intEvent();

        // The presenter hook runs after tabs, adapter and listeners exist, so any view callbacks
        // it triggers find them built.
        mPresenter.onActivityCreated(this, savedInstanceState);

        // Clears the launcher badge count and the push badge each time the activity is created.
        BadgeUtils.setBadgeNumber(this, 0);
        PushService.clearBadge();
        // Two consent helpers run here; the second shows its form only after its consent-info
        // check reports success.
        ADForeignEEAFromHelper.checkAndShowGoogleUMPForm(this);
        AdForeignEEAHelperV2.getInstance(X35MainActivity.this).checkConsentInfoUpdate(X35MainActivity.this, new AdForeignEEAHelperV2.CheckConsentListener() {
            @Override
            public void onSuccess() {
                AdForeignEEAHelperV2.getInstance(X35MainActivity.this).loadAndShowConsentFormIfRequired(X35MainActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Lets the push receiver act again.
        mIsStop = false;

        // The detection helper gets each lifecycle step of this activity: resume here, then pause,
        // stop and destroy below.
        if (mDetectHelper != null) {
            mDetectHelper.onResume();
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the page position, not the tab position; onCreate reads it back.
        outState.putInt("TAB_SELECTED_INDEX", mLastSelectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing from extra reads as 0. When from is 45 and the selected tab is not the custom
        // store tab, the first TAB_CUSTOM_STORE tab is selected, and onTabSelected then moves the
        // pager. Nothing happens if that tab was never built.
        int from = intent.getIntExtra("from", 0);
        if (from == 45 && !TAB_CUSTOM_STORE.equals(mBinding.menuTl.getTabAt(mBinding.menuTl.getSelectedTabPosition()).getTag())) {
            //需要自动跳转到商城tab
            for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                if (TAB_CUSTOM_STORE.equals(mBinding.menuTl.getTabAt(i).getTag())) {
                    mBinding.menuTl.selectTab(mBinding.menuTl.getTabAt(i));
                    break;
                }
            }
        }

        // Every page fragment receives the new intent, visible or not.
        if (mAdapter != null) {
            List<BaseMVPFragment> mFragments = mAdapter.getFragments();
            for (BaseMVPFragment fragment : mFragments) {
                fragment.onNewIntent(intent);
            }
        }

        // needFresh is true here, so a new intent with no push content keeps the device list
        // cache.
        handlePush(intent, true);
    }

    private void intData() {

        mNotificationUtil = new NotificationUtil(this);

        // Guarded by a cached flag. On the first creation, notification permission is requested
        // only if notifications are off, and the flag is cleared either way, so later creations
        // never ask here.
        if (HabitCache.isFirstOnCreateMainActivity()) {
            boolean notificationEnabled = PermissionUtil.isNotificationEnabled(this);
            if (!notificationEnabled) {
                PermissionUtil.requestNotificationPermissions(this);
            }
            HabitCache.setFirstOnCreateMainActivity(false);
        }

        // Posted to the pager's message queue, so the push service starts after the current
        // onCreate work rather than inside it.
        mBinding.contentVp2.post(() -> ApplicationHelper.getPushServiceListener().startPushService());

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored while the activity is finishing or stopped, or when the
                // intent or binding is null.
                if (isFinishing() || intent == null || mIsStop || mBinding == null) {
                    return;
                }

                String action = intent.getAction();
                if ("system_push_action".equals(action)) {
                    // The switch is posted and mIsStop is checked again, because the activity may
                    // stop between receiving the broadcast and running the switch.
                    mBinding.contentVp2.post(() -> {
                        if (mIsStop) {
                            return;
                        }

                        // Page and tab are found separately by TAB_MESSAGE, because their
                        // positions differ. The message fragment gets a new argument bundle that
                        // flags the push and replaces its previous arguments.
                        List<BaseMVPFragment> fragments = mAdapter.getFragments();
                        for (int i = 0; i < fragments.size(); i++) {
                            if (TAB_MESSAGE.equals(fragments.get(i).getCustomTag())) {
                                mBinding.contentVp2.setCurrentItem(i, false);

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("system_push_action", true);
                                fragments.get(i).setArguments(bundle);
                                break;
                            }
                        }

                        // Selecting the tab keeps the bar in step with the page; onTabSelected
                        // also hides the tab's dot and moves the pager to the same page.
                        if (mBinding.menuTl != null) {
                            for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                                if (TAB_MESSAGE.equals(mBinding.menuTl.getTabAt(i).getTag())) {
                                    mBinding.menuTl.selectTab(mBinding.menuTl.getTabAt(i));
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("system_push_action");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // needFresh is false on creation, so an intent without push content clears the device list
        // cache.
        handlePush(getIntent(), false);
    }

    private void intTabAndFragment() {
        // Tab列表
        List<TabLayout.Tab> tabs = new ArrayList<>();

        // Tab 图标/字体大小/颜色 通用状态
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{getResources().getColor(R.color.src_text_c2), getResources().getColor(R.color.src_c1)});

        // 首页 Tab
        StateListDrawable iconDrawable02 = new StateListDrawable();
        // Unselected and selected states map to separate icons. The same selected state picks the
        // text colour, which onTabSelected and onTabUnselected toggle on the TextView.
        iconDrawable02.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_device, null));
        iconDrawable02.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_device_highlight, null));

        TabLayout.Tab deviceTab = mBinding.menuTl.newTab();
        deviceTab.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv02 = deviceTab.getCustomView().findViewById(R.id.tab_text);
        // Bounds must be set before setCompoundDrawablesRelative, which draws the drawable at its
        // bounds; calDrawableBounds fixes the height at 20dp.
        calDrawableBounds(iconDrawable02);
        tv02.setCompoundDrawablesRelative(null, iconDrawable02, null, null);
        tv02.setText(SrcStringManager.SRC_devicelist_device);
        tv02.setTextColor(textColor);
        // onTabSelected requires this tag and throws for a tab without one.
        deviceTab.setTag(TAB_DEVICE);
        tabs.add(deviceTab);

        // 图片 Tab
        if (mPresenter.supportPhoto()) {
            StateListDrawable iconDrawable07 = new StateListDrawable();
            iconDrawable07.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_tab_photo, null));
            iconDrawable07.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_tab_photo_select, null));

            TabLayout.Tab photoTab = mBinding.menuTl.newTab();
            photoTab.setCustomView(R.layout.main_bottom_tab_x35);
            TextView tv07 = photoTab.getCustomView().findViewById(R.id.tab_text);
            calDrawableBounds(iconDrawable07);
            tv07.setCompoundDrawablesRelative(null, iconDrawable07, null, null);
            // The label joins the photos and record strings as first/second.
            tv07.setText(String.format("%1$s/%2$s", getString(SrcStringManager.SRC_photos), getString(SrcStringManager.SRC_record)));
            tv07.setTextColor(textColor);
            photoTab.setTag(TAB_PHOTO);
            tabs.add(photoTab);
        }

        if (mPresenter.supportDemoCenter()) {
            StateListDrawable iconDrawable03 = new StateListDrawable();
            iconDrawable03.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.tab_demo, null));
            iconDrawable03.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.tab_demo_pre, null));

            TabLayout.Tab newTab03 = mBinding.menuTl.newTab();
            newTab03.setCustomView(R.layout.main_bottom_tab_x35);
            TextView tv03 = newTab03.getCustomView().findViewById(R.id.tab_text);
            calDrawableBounds(iconDrawable03);
            tv03.setCompoundDrawablesRelative(null, iconDrawable03, null, null);
            tv03.setText(SrcStringManager.SRC_square);
            tv03.setTextColor(textColor);
            newTab03.setTag(TAB_DEMO_CENTER);
            tabs.add(newTab03);
        }

        if (mPresenter.supportCustomStore()) {
            // 商城 Tab
            StateListDrawable iconDrawable04 = new StateListDrawable();
            iconDrawable04.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.tab_mall, null));
            iconDrawable04.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.tab_mall_pre, null));

            TabLayout.Tab tab04 = mBinding.menuTl.newTab();
            tab04.setCustomView(R.layout.main_bottom_tab_x35);
            TextView tv04 = tab04.getCustomView().findViewById(R.id.tab_text);
            calDrawableBounds(iconDrawable04);
            tv04.setCompoundDrawablesRelative(null, iconDrawable04, null, null);
            tv04.setText(SrcStringManager.SRC_my_store);
            tv04.setTextColor(textColor);
            tab04.setTag(TAB_CUSTOM_STORE);
            tabs.add(tab04);
        }


        // 消息 Tab
        StateListDrawable iconDrawable05 = new StateListDrawable();
        iconDrawable05.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_events, null));
        iconDrawable05.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_events_highlight, null));

        TabLayout.Tab tab05 = mBinding.menuTl.newTab();
        tab05.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv05 = tab05.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawable05);
        tv05.setCompoundDrawablesRelative(null, iconDrawable05, null, null);
        tv05.setText(SrcStringManager.SRC_massage);
        tv05.setTextColor(textColor);
        tab05.setTag(TAB_MESSAGE);
        tabs.add(tab05);

        // 归属商城
        if (mPresenter.supportCustomerStore()) {
            // The customer store tab has no page; tapping it opens the store link and then reverts
            // the selection.
            tabs.add(createCustomerStoreTab());
        }
        if (mPresenter.supportContactUS()) {
            // 归属商城 - Contact US
            TabLayout.Tab tabContactUs = createContactUsTab(true);
            // Contact us takes the place of the cloud tab when supported. Otherwise the cloud tab
            // is added only if createCloudServiceTab builds one, which it does not for an unknown
            // status or when neither cloud store nor 4G is supported.
            if (tabContactUs != null) {
                tabs.add(tabContactUs);
            }
        } else {
            // 云服务 Tab
            TabLayout.Tab tabCloud = createCloudServiceTab(true);
            if (tabCloud != null) {
                tabs.add(tabCloud);
            }
        }

        // 我的 Tab
        StateListDrawable iconDrawable06 = new StateListDrawable();
        iconDrawable06.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_me, null));
        iconDrawable06.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_me_highlight, null));

        TabLayout.Tab tab06 = mBinding.menuTl.newTab();
        tab06.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv06 = tab06.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawable06);
        tv06.setCompoundDrawablesRelative(null, iconDrawable06, null, null);
        tv06.setText(SrcStringManager.SRC_me);
        tv06.setTextColor(textColor);
        tab06.setTag(TAB_ME);
        tabs.add(tab06);


        // Tab对应的Fragment
        mAdapter = new X35MainFragmentAdapter<>(this);

        // Tabs go into the bar in list order: device first, optional photo, demo center and custom
        // store, then message, optional customer store, contact us or cloud, and Me last. The
        // switch only attaches pages, so photo, customer store and cloud tabs get no fragment and
        // adapter positions skip them.
        for (TabLayout.Tab tab : tabs) {
            mBinding.menuTl.addTab(tab);
            String tag = (String) tab.getTag();
            BaseMVPFragment fragment;
            switch (tag) {
                case TAB_CUSTOM_STORE:
                    if (mPresenter.supportCustomStore()) {
                        // Fragments the FragmentManager already restored after recreation are
                        // reused by class, so no second instance is created beside them.
                        fragment = findExistFragment(X35StoreFragment.class);
                        if (fragment == null) {
                            fragment = new X35StoreFragment();
                        }
                        fragment.setCustomTag(TAB_CUSTOM_STORE);
                        mAdapter.addItem(fragment, false);
                    }
                    break;
                case TAB_DEVICE:
                    fragment = findExistFragment(X35MainListFragment.class);
                    if (fragment == null) {
                        fragment = new X35MainListFragment();
                    }
                    fragment.setCustomTag(TAB_DEVICE);
                    mAdapter.addItem(fragment, false);
                    break;
                case TAB_PHOTO:
                    break;
                case TAB_DEMO_CENTER:
                    if (mPresenter.supportDemoCenter()) {
                        fragment = findExistFragment(X35DemoCenterFragment.class);
                        if (fragment == null) {
                            fragment = new X35DemoCenterFragment();
                        }
                        fragment.setCustomTag(TAB_DEMO_CENTER);
                        mAdapter.addItem(fragment, false);
                    }
                    break;
                case TAB_MESSAGE:
                    fragment = findExistFragment(X35MessageCentreFragment.class);
                    if (fragment == null) {
                        fragment = new X35MessageCentreFragment();
                    }
                    fragment.setCustomTag(TAB_MESSAGE);
                    mAdapter.addItem(fragment, false);
                    break;
                case TAB_CUSTOMER_STORE:
                    break;
                case TAB_ME:
                    fragment = findExistFragment(X35PersonalCentreFragment.class);
                    if (fragment == null) {
                        fragment = new X35PersonalCentreFragment();
                    }
                    fragment.setCustomTag(TAB_ME);
                    mAdapter.addItem(fragment, false);
                    break;
                case TAB_CONTACT_US:
                    if (mPresenter.supportContactUS()) {
                        fragment = findExistFragment(X35ContactUsFragment.class);
                        if (fragment == null) {
                            fragment = new X35ContactUsFragment();
                        }
                        fragment.setCustomTag(TAB_CONTACT_US);
                        mAdapter.addItem(fragment, false);
                    }
                    break;
            }
        }

        // Widths are recomputed once every tab is in the bar.
        updateTabWidth();
    }

    private void intView() {
        // Draws under a transparent status bar instead of fitting system windows.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarCompatUtil.setStatusBarFullTransparent(this, true);
        mBinding.contentVp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        if (mAdapter.getItemCount() > 1) {
            // With more than one page, every other page stays alive offscreen. ViewPager2 rejects
            // a limit of 0, which a single page would produce.
            mBinding.contentVp2.setOffscreenPageLimit(mAdapter.getItemCount() - 1);
        }

        // A saved index at or beyond the current page count is ignored, and the defaults stay.
        if (mLastSelectedIndex < mAdapter.getItemCount()) {
            mBinding.contentVp2.setCurrentItem(mLastSelectedIndex);

            // The page's custom tag finds its tab because positions differ. For example, with a
            // photo tab the tabs are device 0, photo 1, message 2, while the pages are device 0,
            // message 1; page 1 therefore selects tab 2.
            String tag = mAdapter.getFragments().get(mLastSelectedIndex).getCustomTag();
            if (tag != null) {
                for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                    if (tag.equals(mBinding.menuTl.getTabAt(i).getTag())) {
                        mBinding.menuTl.selectTab(mBinding.menuTl.getTabAt(i));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Links pager and tab bar and starts process detection. Swiping is disabled, so only tab
     * selection changes the page; onPageSelected merely records the position.
     */
    private void intEvent() {
        mBinding.contentVp2.setAdapter(mAdapter);
        mBinding.contentVp2.setUserInputEnabled(false);

        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mLastSelectedIndex = position;
            }
        };
        mBinding.contentVp2.registerOnPageChangeCallback(mPageChangeCallback);

        mBinding.menuTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // One handler per listener, used for the delayed tab reverts; clearing it before each
            // post leaves only the latest revert pending.
            private final Handler mHandler = new Handler();

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tag = (String) tab.getTag();
                if (tag == null) {
                    throw new IllegalArgumentException("TabLayout.Tab must call setTag() function, and set TAB_XXX string value!");
                }
                View customView = tab.getCustomView();
                // Selecting a tab clears its red dot and marks its label selected, so the
                // ColorStateList shows the highlight colour.
                customView.findViewById(R.id.dot_iv).setVisibility(View.GONE);
                customView.findViewById(R.id.tab_text).setSelected(true);
                handleTabChange(tag);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout calls this before onTabSelected for the new tab, so the revert target
                // is the tab that was just left.
                mLastSelectTab = tab;
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Tags fall into two groups. Cloud, photo, customer store and community only trigger
            // an action, then reselect mLastSelectTab after 250 ms and leave the page unchanged.
            // Any other tag moves the pager, without animation, to the fragment with the same
            // custom tag; with no matching fragment, the page stays as it is.
            private void handleTabChange(String tag) {
                if (TAB_CLOUD.equals(tag) || TAB_PHOTO.equals(tag)) {
                    switch (tag) {
                        case TAB_CLOUD:
                            handleCloudStoreClick();
                            break;
                        case TAB_PHOTO:
                            // Photo opens a separate screen by route path instead of a page.
                            RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
                            break;
                    }

                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (mBinding.menuTl != null) {
                            // Reselecting runs onTabSelected again for the previous tab, which
                            // sets the pager to its page and clears its dot.
                            mBinding.menuTl.selectTab(mLastSelectTab, true);
                        }
                    }, 250);
                } else if (TAB_CUSTOMER_STORE.equals(tag)) { // 跳转商城
                    handleBelongStoreClick();
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (mBinding.menuTl != null) {
                            mBinding.menuTl.selectTab(mLastSelectTab, true);
                        }
                    }, 250);
                }else if(TAB_COMMUNITY.equals(tag)){
                    // Community only asks the view model to go full screen, then reverts the tab
                    // like the other redirect tabs.
                    mMainActivityModel.setCommunityFullScreen(true);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (mBinding.menuTl != null) {
                            mBinding.menuTl.selectTab(mLastSelectTab, true);
                        }
                    }, 250);

                } else {
                    List<BaseMVPFragment> mFragments = mAdapter.getFragments();
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (tag.equals(mFragments.get(i).getCustomTag())) {
                            mBinding.contentVp2.setCurrentItem(i, false);
                            break;
                        }
                    }
                }
            }
        });

        // Detection rules are added only when hot start is not supported. With hot start the
        // helper is still created and gets lifecycle calls, but no rules are added here.
        mDetectHelper = new ProcessDetectHelper();
        mDetectHelper.init(this);
        if (!HabitCache.isSupportHotStart()) {
            mDetectHelper.addRule(mDetectHelper.new BackgroundDetectRule(this));
            mDetectHelper.addRule(mDetectHelper.new LockScreenDetectRule(this));
            mDetectHelper.addRule(mDetectHelper.new HomeKeyDetectRule(this));
            mDetectHelper.addRule(mDetectHelper.new MainBackgroundDetectRule(this));
        }
        // Registered statically, so onDestroy clears it.
        ProcessDetectHelper.setDetectInterceptor(this);

        // When the presenter turns the launch intent into an ad-skip bundle, the cloud store
        // screen opens right away.
        Bundle bundle = mPresenter.handleAdSkip(getIntent());
        if (bundle != null) {
            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
        }

        // These bus observers follow this activity's lifecycle; onDestroy also removes both keys
        // from the bus.
        LiveDataBus.getInstance().with("total_message", Integer.class).observe(this, this::updateMessageTabNumber);
        LiveDataBus.getInstance().with("cloud_movement", String.class).observe(this, this::updateCloudTab);

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mDetectHelper != null) {
            mDetectHelper.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // From here until onResume, the push receiver drops broadcasts.
        mIsStop = true;

        if (mDetectHelper != null) {
            mDetectHelper.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDetectHelper != null) {
            mDetectHelper.onDestroy();
        }

        // Clears both static registrations made in init and intEvent, so neither helper calls back
        // into this destroyed activity.
        VersionUpgradeHelper.setListener(null);
        ProcessDetectHelper.setDetectInterceptor(null);

        if (mNotificationUtil != null) {
            // Cancels notification id 0.
            mNotificationUtil.cancelNotification(0);
        }
        if (mBinding.menuTl != null) {
            mBinding.menuTl.clearOnTabSelectedListeners();
        }

        if (mPageChangeCallback != null) {
            mBinding.contentVp2.unregisterOnPageChangeCallback(mPageChangeCallback);
            mPageChangeCallback = null;
        }

        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }

        DevSettingOptionsHelper.getInstance().clearDevSettingInitFlag();

        if (ThumbHelper.getInstance() != null) {
            ThumbHelper.getInstance().cancelAll();
        }
        // Removes the two bus keys observed in intEvent.
        LiveDataBus.getInstance().remove("total_message");
        LiveDataBus.getInstance().remove("cloud_movement");

        if (mReceiver != null) {
            // Unregisters the local receiver created in intData.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Back first goes to a visible community or message-center overlay, but only if
     * BackHandlerHelper reports that a fragment consumed it. Otherwise the first press shows a
     * hint and records the time, and a second press within 2000 ms moves the task to the
     * background instead of finishing. Presses at t and t+1500 ms background the app, while t and
     * t+2500 ms show the hint twice.
     */
    @Override
    public void onBackPressed() {
        //优先点返回关闭全屏
        if(mBinding.communityContentFl != null && mBinding.communityContentFl.getVisibility() == View.VISIBLE && BackHandlerHelper.handleBackPress(this)){
            return;
        }
        if(mBinding.messageCenterFl != null && mBinding.messageCenterFl.getVisibility() == View.VISIBLE && BackHandlerHelper.handleBackPress(this)){
            return;
        }

        if (System.currentTimeMillis() - mExitTime > 2000) {
            JAToast.show(this, SrcStringManager.SRC_devicelist_press_again);
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    private void handleCloudStoreClick() {
        // Navigates only when the presenter returns a bundle.
        Bundle bundle = mPresenter.handleCloudStore();
        if (bundle != null) {
            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
        }
    }

    private void handleBelongStoreClick() {
        // A null or empty link opens nothing.
        String storeLink = mPresenter.handleBelongStoreUrl();
        if (!TextUtils.isEmpty(storeLink)) {
            BaseCommonH5Activity.startActivityFromBelongStore(this, storeLink);
        }
    }

    @Override
    public void showLoginAccount() {
        // One dialog is kept and reused, and show() is skipped while it is up, so repeated calls
        // never stack dialogs.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    @Override
    public void handleUnreadMessage(int type) {
        // Any positive type lights the Me tab dot; zero or negative does nothing, and the dot is
        // never cleared here.
        if (type > 0) {
            handleMeTabRedDot();
        }
    }

    @Override
    public void cloudSupportChange(boolean enable) {
        // The cloud tab is only ever added: false returns at once, and an existing TAB_CLOUD tab
        // ends the call. Otherwise a tab from the feature path of createCloudServiceTab goes in at
        // position 2. Device, message and Me tabs always exist, so that index is in range. It has
        // no page, so pager positions are unaffected.
        JALog.d(TAG, "cloudSupportChange: " + enable);
        //只加不减
        if (!enable) {
            return;
        }
        for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
            if (TAB_CLOUD.equals(mBinding.menuTl.getTabAt(i).getTag())) {
                return;
            }
        }
        TabLayout.Tab tab = createCloudServiceTab(false);
        if (tab != null) {
            mBinding.menuTl.addTab(tab, 2);
        }
        updateTabWidth();
    }


    private void showUpdateNoticeDialog(LoginUserInfo versionInfo, boolean autoDownload) {
        // Any earlier update dialog is dismissed and dropped first, so at most one is referenced;
        // the new one reports clicks to this activity.
        if(mVersionUpdateDialog2 != null){
            mVersionUpdateDialog2.dismiss();
            mVersionUpdateDialog2 = null;
        }
        mVersionUpdateDialog2 = new VersionUpdateDialog2(this, versionInfo, autoDownload);
        mVersionUpdateDialog2.setDialogClickListener(this);
        mVersionUpdateDialog2.show();
    }

    @Override
    public void onClickUpdate() {
        // Without a network connection only a toast is shown. For an optional update, a long toast
        // says the download installs automatically. The activity then navigates to its own route
        // with from set to 28.
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, getString(SrcStringManager.SRC_network_anomalies));
            return;
        }
        if(!VersionUpgradeHelper.isForceUpdate()){
            JAToast2.makeText(this, getString(R.string.devicelist_Downloading_auto_install), Toast.LENGTH_LONG).show();
        }
        RouterUtil.build("/ModuleMain/X35MainActivity").withInt("from", 28).navigation();
    }

    @Override
    public void onClickExit() {
        // Exit finishes every activity the application helper tracks.
        ApplicationHelper.getInstance().finishAllActivity();
    }

    private void startInstall() {
        // Installs only when the presenter returns a non-empty apk path. On API 26 and above, the
        // intercept flag is raised at PRIORITY_HIGH before the installer activity starts, so
        // shouldIntercept reports true while it is in front. Older versions call installApk
        // directly.
        String apkRout = mPresenter.getExistApkRout();

        if (apkRout != null && apkRout.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setInterceptFlag(true, PRIORITY_HIGH);
                startActivity(AppVersionDownloadThread.installApk_26(this, new File(apkRout),false));
            } else {
                AppVersionDownloadThread.installApk(this, new File(apkRout), false);
            }
        }
    }

    /*=========版本升级==============*/
    private void handleMeTabRedDot() { //处理底部tab 红点
        // Shows the dot on every Me-tagged tab unless Me is selected. With no tab selected,
        // getTabAt(-1) returns null, and the resulting exception is caught and printed.
        try {
            if(!TAB_ME.equals(mBinding.menuTl.getTabAt(mBinding.menuTl.getSelectedTabPosition()).getTag())){
                for (int i=0;i<mBinding.menuTl.getTabCount();i++) {
                    if (TAB_ME.equals((String) mBinding.menuTl.getTabAt(i).getTag())) {
                        mBinding.menuTl.getTabAt(i).getCustomView().findViewById(R.id.dot_iv).setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 进程检测事件回调
     * @param typeFromBackground
     *      BACKGROUND_TIMEOUT : 后台超时
     *      LOCK_SCREEN_TIMEOUT : 锁屏超时
     *      HOME_KET_TIMEOUT : HOME键超时
     */
    @Override
    public void onEventLister(int typeFromBackground) {
         // Only background, lock-screen and home-key timeouts act; other event types are ignored.
         // On a timeout, hot launch is turned off and the splash ad paused. finishAllActivity is
         // called with this class, then the log adapter's DB-check flag is reset, HTTP calls
         // cancelled and the MQTT mark reset before this activity finishes. An exception stops the
         // sequence and is printed.
         if(typeFromBackground == ProcessDetectHelper.KEY_BACKGROUND_TIMEOUT || typeFromBackground == ProcessDetectHelper.KEY_LOCK_SCREEN_TIMEOUT || typeFromBackground == ProcessDetectHelper.KEY_HOME_KET_TIMEOUT ){  //超时
             try {
                 ApplicationHelper.getInstance().setHotLaunch(false);
                 IAD iadService = ADService.obtain(this, ADTYPE.SPLASH);
                 if (iadService != null) {
                     iadService.onPause();
                 }
                 ApplicationHelper.getInstance().finishAllActivity(this.getClass());
                 AliLogAdapter.getDefault().resetHasCheckDB(false);
                 JAHttpManager.getInstance().removeAllCall();
                 MqttHelper.getInstance(this).resetMark();
                 finish();
             }catch (Exception e){
                 e.printStackTrace();
             }
        }
    }

    /**
     * 是否拦截进程检测
     * @return
     */
    @Override
    public boolean shouldIntercept() {
        // Detection is held off while the flag is set or while shouldInterceptODM reports true.
        return mDetectIntercept || shouldInterceptODM();
    }

    /**
     * 是否需要拦截（ODM）
     *
     * @return result
     */
    private boolean shouldInterceptODM() {
        String tag = (String) mBinding.menuTl.getTabAt(mBinding.menuTl.getSelectedTabPosition()).getTag();
        JAMe.JingMaiStyleBean jingMaiStyle = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle();
        // True only when the custom store tab is selected and the JingMai style exists and is
        // enabled.
        boolean isODM = TAB_CUSTOM_STORE.equals(tag) && jingMaiStyle != null && jingMaiStyle.isEnable();
        return isODM;
    }

    /**
     * 设置拦截标志，用于进程检测中，阻断返回前后台时，会发生的冲突事件处理
     *
     * @param value
     * @param priority 优先级，数值大的会覆盖数值小的
     */
    @Override
    public void setInterceptFlag(boolean value, int priority) {
        // A priority lower than the one held changes nothing. Setting true stores the priority;
        // setting false resets it to -1, so a caller at equal or higher priority can clear it.
        // After true at PRIORITY_HIGH, false at a lower priority is ignored, while false at
        // PRIORITY_HIGH clears the flag.
        if (mInterceptPriority > priority) {
            return;
        }
        mDetectIntercept = value;
        if (value) {
            mInterceptPriority = priority;
        } else {
            mInterceptPriority = -1;
        }
    }

    /*=========推送==============*/
    private void handlePush(Intent intent, boolean needFresh) {
        // Content under BUNDLE_KEY_CONTENT defaults to empty. Text equal to the cached last push
        // is dropped; any other non-empty text is cached and re-sent as the push-handling
        // broadcast. needFresh matters only when no content is found: false (creation) clears the
        // device list cache, true (new intent) keeps it.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String pushContent = extras.getString(ApplicationHelper.BUNDLE_KEY_CONTENT, "");
                JALog.d(TAG, "handlePush --> " + pushContent);
                if (!TextUtils.isEmpty(pushContent)) {
                    if (pushContent.equals(HabitCache.getLastPushContent())) {
                        return;
                    }
                    HabitCache.cacheLastPushContent(pushContent);
                    ApplicationHelper.getInstance().sendPushHandleBroadcast(this, pushContent);
                    return;
                }
            }
        }
        if (!needFresh) {
            DeviceListManager.getDefault().clear();
        }
    }

    /*=========商城==============*/
    private TabLayout.Tab createCustomerStoreTab() {
        // Builds the customer store tab with the same two-state icon and colour scheme as the
        // fixed tabs and the my-store label.
        StateListDrawable iconDrawable08 = new StateListDrawable();
        iconDrawable08.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_mall, null));
        iconDrawable08.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_mall_highlight, null));
        ColorStateList textColor08 = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{getResources().getColor(R.color.src_text_c2), getResources().getColor(R.color.src_c1)});

        TabLayout.Tab tab08 = mBinding.menuTl.newTab();
        tab08.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv08 = tab08.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawable08);
        tv08.setCompoundDrawablesRelative(null, iconDrawable08, null, null);
        tv08.setText(SrcStringManager.SRC_my_store);
        tv08.setTextColor(textColor08);
        tab08.setTag(TAB_CUSTOMER_STORE);
        return tab08;
    }

    /*=========云服务==============*/
    private TabLayout.Tab createCloudServiceTab(boolean cloudEnable) {
        // With cloudEnable true, the presenter's status chooses the tab: 0 gives the cloud icon
        // with the day title, 1 the cloud icon with the service title, 2 the recharge icon and
        // title, and any other value returns null. With false, cloud store support wins and uses
        // the day title only when 4G is also supported. 4G alone picks service or recharge by the
        // 4G cloud flag, and neither returns null.
        CharSequence title = "";
        StateListDrawable iconDrawable09 = new StateListDrawable();
        if (cloudEnable) {
            int cloudIotTabStatus = mPresenter.getCloudIotTabStatus();
            switch (cloudIotTabStatus) {
                case 0:
                    // An empty state set matches every state, so the icon never changes on
                    // selection.
                    iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                    title = getString(SrcStringManager.SRC_cloud_service_day);
                    break;
                case 1:
                    iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                    title = getString(SrcStringManager.SRC_cloud_service);
                    break;
                case 2:
                    iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_recharge, null));
                    title = getString(SrcStringManager.SRC_devicelist_recharge);
                    break;
                default:
                    return null;
            }
        } else {
            boolean supportCloudStore = mPresenter.supportCloudStore();
            boolean supportIOT4G = mPresenter.supportIOT4G();
            if (supportCloudStore) {
                iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                title = supportIOT4G ? getString(R.string.cloud_service_day) : getString(SrcStringManager.SRC_cloud_service);
            } else if (supportIOT4G) {
                if (JAODMManager.mJAODMManager.getJaMe().is4GDeviceCloudEnable()) {
                    iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                    title = getString(SrcStringManager.SRC_cloud_service);
                } else {
                    iconDrawable09.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_recharge, null));
                    title = getString(SrcStringManager.SRC_devicelist_recharge);
                }
            } else {
                //商城 和 4G 都不支持，隐藏tab
                return null;
            }
        }
        //云服务 Tab
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{getResources().getColor(R.color.src_text_c2), getResources().getColor(R.color.src_text_c2)});

        // Both colour states use src_text_c2, so the label never changes colour; the tab only
        // redirects and does not stay selected.
        TabLayout.Tab cloudStoreTab = mBinding.menuTl.newTab();
        cloudStoreTab.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv09 = cloudStoreTab.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawable09);
        tv09.setCompoundDrawablesRelative(null, iconDrawable09, null, null);
        tv09.setText(title);
        tv09.setTextColor(textColor);
        cloudStoreTab.setTag(TAB_CLOUD);
        return cloudStoreTab;
    }

    /*=========contact us==============*/
    private TabLayout.Tab createContactUsTab(boolean cloudEnable) {
        //ContactUs Tab
        StateListDrawable iconDrawable09 = new StateListDrawable();
        iconDrawable09.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_contact_us, null));
        iconDrawable09.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_contact_us_hight_light, null));

        // The label is a fixed literal, not a string resource.
        CharSequence title = "Contact US";
        ColorStateList textColor09 = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{getResources().getColor(R.color.src_text_c2), getResources().getColor(R.color.src_c1)});

        TabLayout.Tab tab09 = mBinding.menuTl.newTab();
        tab09.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tv9 = tab09.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawable09);
        tv9.setCompoundDrawablesRelative(null, iconDrawable09, null, null);
        tv9.setText(title);

        tv9.setTextColor(textColor09);
        tab09.setTag(TAB_CONTACT_US);
        return tab09;
    }

    /*=======bbs tab=======*/
    private void initBottomCommunityContent(){

    }

    private void setCommunityFullScreen(String triggerTabByTag) {
    }

    private void exitFullScreen(){

    }


    private TabLayout.Tab createCommunityTab(){
        // Uses the find icons and a fixed label. The new-content dot is visible only while the
        // community first-in flag is set, and updateFindTab can hide it later.
        StateListDrawable iconDrawableCommunity = new StateListDrawable();
        iconDrawableCommunity.addState(new int[]{-android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_find, null));
        iconDrawableCommunity.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_find_highlight, null));
        ColorStateList textColorCommunity = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                new int[]{getResources().getColor(R.color.src_text_c2), getResources().getColor(R.color.src_c1)});

        TabLayout.Tab tabCommunity = mBinding.menuTl.newTab();
        tabCommunity.setCustomView(R.layout.main_bottom_tab_x35);
        TextView tvCommunity = tabCommunity.getCustomView().findViewById(R.id.tab_text);
        calDrawableBounds(iconDrawableCommunity);
        tvCommunity.setCompoundDrawablesRelative(null, iconDrawableCommunity, null, null);
        tvCommunity.setText("发现");
        tvCommunity.setTextColor(textColorCommunity);
        //若果第一次进入,添加小红点
        if(HabitCache.getCommunityFirstIn()) {
            ImageView imageView = tabCommunity.getCustomView().findViewById(R.id.tab_find_has_new);
            imageView.setVisibility(View.VISIBLE);
        }
        tabCommunity.setTag(TAB_COMMUNITY);
        return tabCommunity;
    }

    /*=========common==============*/
    private BaseMVPFragment findExistFragment(Class<? extends BaseMVPFragment> target) {
        // Matches by simple class name among the fragments the support FragmentManager currently
        // holds, and returns the first that is a BaseMVPFragment, or null.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment.getClass().getSimpleName().equals(target.getSimpleName())) {
                    if (fragment instanceof BaseMVPFragment) {
                        return (BaseMVPFragment) fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each custom tab view gets a minimum width of screen width divided by tab count; 1080 px
     * across 5 tabs gives 216 px each, and integer division drops the remainder. The early returns
     * also keep the division away from a zero count.
     */
    private void updateTabWidth() {
        if (mBinding.menuTl == null) {
            return;
        }

        int count = mBinding.menuTl.getTabCount();
        if (count <= 0) {
            return;
        }

        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int tabMinWidth = mScreenWidth / count;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab item = mBinding.menuTl.getTabAt(i);
            if (item == null) {
                continue;
            }
            View customView = item.getCustomView();
            if (customView == null) {
                continue;
            }
            customView.setMinimumWidth(tabMinWidth);
        }

        // Line padding runs after the width change, so wrapping reflects the new widths.
        updateTabTextLine();
    }

    private void updateTabTextLine() {
        if (mBinding.menuTl == null) {
            return;
        }

        // Posted so line counts are read after the bar has laid out the new widths.
        mBinding.menuTl.post(() -> {
            if (mBinding.menuTl == null) {
                return;
            }

            int count = mBinding.menuTl.getTabCount();
            if (count <= 0) {
                return;
            }

            // The first tab is padded with trailing newlines up to the largest line count among
            // the others, so all labels take the same height. A first tab with 1 line beside a
            // 2-line tab gets one newline; a first tab with more lines is never shortened.
            int firstTabLines = 1;
            int otherTabsLines = 1;
            for (int i = 0; i < count; i++) {
                TabLayout.Tab item = mBinding.menuTl.getTabAt(i);
                if (item == null) {
                    continue;
                }
                View customView = item.getCustomView();
                if (customView == null) {
                    continue;
                }
                TextView tabTextView = customView.findViewById(R.id.tab_text);
                if (tabTextView == null) {
                    continue;
                }

                if (i == 0) {
                    firstTabLines = tabTextView.getLineCount();
                } else {
                    otherTabsLines = otherTabsLines < tabTextView.getLineCount() ? tabTextView.getLineCount() : otherTabsLines;
                }
            }

            if (firstTabLines < otherTabsLines) {
                TabLayout.Tab tab = mBinding.menuTl.getTabAt(0);
                if (tab == null) {
                    return;
                }
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                TextView tabTextView = customView.findViewById(R.id.tab_text);
                if (tabTextView == null) {
                    return;
                }
                int addLines = otherTabsLines - firstTabLines;
                while (addLines-- > 0) {
                    String text = tabTextView.getText() + "\n";
                    tabTextView.setText(text);
                }
            }
        });
    }

    private void calDrawableBounds(Drawable drawable) {
        // Height is fixed at 20dp, and width is scaled by the intrinsic aspect ratio and rounded
        // by adding 0.5. With an intrinsic size of 48x32 and 20dp as 60 px, the width is 48/32*60
        // + 0.5 = 90.5, so 90 px. Drawables without a positive intrinsic size keep their bounds.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int height = (int) DisplayUtil.dip2px(this, 20);
        int width = (int) (drawable.getIntrinsicWidth() * 1f / drawable.getIntrinsicHeight() * height + 0.5f);
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * Count badge on the message tab: zero or negative clears and hides it, 1 to 99 shows the
     * number, and anything above 99 shows 99+.
     */
    private void updateMessageTabNumber(int totalMessage) {
        if (mBinding.menuTl != null) {
            for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                TabLayout.Tab tab = mBinding.menuTl.getTabAt(i);
                if (tab != null && TAB_MESSAGE.equals(tab.getTag())) {
                    TextView tvNum = tab.getCustomView().findViewById(R.id.tab_num);
                    if (totalMessage <= 0) {
                        tvNum.setText("");
                        tvNum.setVisibility(View.GONE);
                    } else {
                        String text = totalMessage > 99 ? "99+" : String.valueOf(totalMessage);
                        tvNum.setText(text);
                        tvNum.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows the cloud-movement text on the cloud tab, or hides it when movement is null. The text
     * view is first made INVISIBLE, so it takes space without showing; a posted step then sets its
     * start margin once the tab is measured and reveals it.
     */
    private void updateCloudTab(String movement) {
        if (mBinding.menuTl != null) {
            for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                TabLayout.Tab tab = mBinding.menuTl.getTabAt(i);
                if (tab != null && TAB_CLOUD.equals(tab.getTag())) {
                    View icon = tab.getCustomView();
                    if (icon == null) {
                        return;
                    }
                    TextView tvCloudMovement = icon.findViewById(R.id.tab_cloud_movement);
                    if (tvCloudMovement == null) {
                        return;
                    }
                    if (movement == null) {
                        tvCloudMovement.setText("");
                        tvCloudMovement.setVisibility(View.GONE);
                    } else {
                        tvCloudMovement.setText(movement);
                        tvCloudMovement.setVisibility(View.INVISIBLE);
                        tvCloudMovement.post(() -> {

                            //原图片的宽度
                            float mPicWidth = 25;//单位dp
                            //文字距图片的距离，
                            float mDistance = 1.5f;//单位dp

                            //图片+文字的宽度
                            float mTotalWidth = 0f;

                            //tab的宽度
                            int measuredWidth = icon.getMeasuredWidth();

                            // If the tab has not been measured yet, the text is shown with its
                            // current margin.
                            if (measuredWidth <= 0) {
                                tvCloudMovement.setVisibility(View.VISIBLE);
                                return;
                            }

                            mPicWidth = DisplayUtil.dip2px(tvCloudMovement.getContext(), mPicWidth);
                            mDistance = DisplayUtil.dip2px(tvCloudMovement.getContext(), mDistance);

                            //加上文字，中间距离
                            mTotalWidth = mPicWidth + tvCloudMovement.getPaint().measureText(movement) + mDistance;

                            //判断文字是否超过一排
                            if (mTotalWidth > measuredWidth) {
                                mTotalWidth = measuredWidth;
                            }
                            // Width is picture plus text plus gap, capped at the tab width, plus
                            // one more picture width. If that exceeds the tab, the start margin
                            // shrinks by the overflow, down to 0 once the overflow reaches a
                            // picture width. At 2 px per dp, with picture 50, gap 3 and tab 150:
                            // text 80 gives 133, then 183, overflow 33 and margin 17; text 120
                            // caps at 150, then 200, overflow 50 and margin 0.
                            final float finalTotalWidth = mTotalWidth + mPicWidth;
                            //如果总宽度大于父布局
                            if (finalTotalWidth > 1.0f * measuredWidth) {
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvCloudMovement.getLayoutParams();
                                float overflow = finalTotalWidth - measuredWidth;
                                //差值大于等于mPicWidth时不留边距，否则按差值缩小边距

                                if (overflow >= mPicWidth) {
                                    layoutParams.setMarginStart(0);
                                } else {
                                    layoutParams.setMarginStart((int) (mPicWidth - overflow));
                                }

                                // When nothing overflows, the margin stays as earlier calls left
                                // it.
                                tvCloudMovement.setLayoutParams(layoutParams);

                            }
                            tvCloudMovement.setVisibility(View.VISIBLE);
                            // Showing movement text also hides the community tab's new-content
                            // dot.
                            updateFindTab(false);

                        });
                    }
                }
            }
        }
    }

    //是否第一次进入发现显示小红点 true:添加小红点 false:取消小红点
    private void updateFindTab(boolean isFirstIn) {
        // Applies to every community-tagged tab; the loop returns at the first one without a
        // custom view.
        if (mBinding.menuTl != null) {
            for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {
                TabLayout.Tab tab = mBinding.menuTl.getTabAt(i);
                if (tab != null && TAB_COMMUNITY.equals(tab.getTag())) {
                    View icon = tab.getCustomView();
                    if (icon == null) {
                        return;
                    }
                    ImageView tvFindTabImage = icon.findViewById(R.id.tab_find_has_new);
                    if (isFirstIn) {
                        tvFindTabImage.setVisibility(View.VISIBLE);
                    } else {
                        tvFindTabImage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0) {
            // For request code 102, a first result of 0 or more means PERMISSION_GRANTED rather
            // than PERMISSION_DENIED (-1), and FileUtil is initialised.
            if (requestCode == 102 && grantResults[0] >= 0) {
                FileUtil.initialize(this);
            }
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null){
            return;
        }

        // Every fragment the FragmentManager holds also gets the result, whatever the request
        // code.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void startBrowserWithIntent(Uri uri) {
        // Opens the URI with a plain VIEW intent through IntentUtils.
        IntentUtils.startActivity(this, new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void changeCloudTab(int tabType) {
        // Retitles the existing cloud tab for status 0, 1 or 2, using the same icon and title
        // mapping as createCloudServiceTab; other values change nothing, and nothing happens when
        // no cloud tab exists.
        String title = null;
        StateListDrawable iconDrawable = new StateListDrawable();
        switch (tabType) {
            case 0:
                iconDrawable.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                title = getString(SrcStringManager.SRC_cloud_service_day);
                break;
            case 1:
                iconDrawable.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_cloud_storage, null));
                title = getString(SrcStringManager.SRC_cloud_service);
                break;
            case 2:
                iconDrawable.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), R.mipmap.bottom_icon_recharge, null));
                title = getString(SrcStringManager.SRC_devicelist_recharge);
                break;
        }
        if (title == null) {
            return;
        }

        for (int i = 0; i < mBinding.menuTl.getTabCount(); i++) {

            TabLayout.Tab tab = mBinding.menuTl.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                if (TAB_CLOUD.equals((String) tab.getTag())) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tab_text);
                    calDrawableBounds(iconDrawable);
                    // Bounds are set before the icon is attached, as for the other tabs, and only
                    // the first cloud tab found is changed.
                    tvTitle.setCompoundDrawablesRelative(null, iconDrawable, null, null);
                    tvTitle.setText(title);
                    break;
                }
            }
        }
    }

}
