package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.RechargeCenterDialog;
import com.bravora.modulemain.dialog.X35DevOfflineHelpDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.dialog.X35LteCardWaringDialog;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;
import java.util.HashMap;
import java.util.Map;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();
    private X35DeviceListAdapter mListAdapter;
    private X35LoadingDialog mLoadingDialog;

    private Handler mHandler;
    private boolean mFocus;

    /**
     * Static: one value for all instances, set by list clicks of viewType 22.
     */
    private static boolean mClose;

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    RechargeCenterDialog mRechargeDialog;

    /**
     * 4G tip dialogs keyed by string; both maps start empty in initData.
     */
    private Map<String, CommonCheckDialog> mFourGTips;
    private Map<String, CommonCheckDialog> mOtherFourGTips;

    private IAD mRewardAD;

    private boolean odmYiShunXiangStyle;


    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    private MainActivityViewModel mActivityViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The focus flag saved under "ENABLE" is restored and pushed to the presenter. With no
        // saved state, both keep their defaults.
        if (null != savedInstanceState) {
            mFocus = savedInstanceState.getBoolean("ENABLE");
            mPresenter.setFocus(mFocus);
        }
        // 尝试获取开屏广告
        tryToShowSplashAd();
    }


    private void tryToShowSplashAd() {
        ADService.obtain(requireContext(), ADTYPE.SPLASH);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putBoolean("ENABLE", mFocus);
    }

    @Override
    protected MainFragmentX35DeviceListBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Always inflates unattached with the fragment's own inflater, whatever inflater and
        // attachToRoot are passed.
        return MainFragmentX35DeviceListBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        super.init();
        // Data setup runs first so the handler, dialogs, tip maps and view model exist before view
        // and event setup.
        initData();
        initView();
        initEvent();
    }

    private ActivePanelBroadcastReceiver mActivePanelReceiver;

    private boolean mASMTStyle;

    private void initData() {
        mHandler = new Handler();

        mFourGTips = new HashMap<>();
        mOtherFourGTips = new HashMap<>();

        // Both interceptor fields come from the same getter. This one is used for third-party ad
        // clicks and the other for the mail chooser.
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
        mLoadingDialog = new X35LoadingDialog(getActivity());
        // Kept if already set, so running initData again reuses the same reward ad.
        if (mRewardAD == null) {
            mRewardAD = ADService.obtain(getContext(), ADTYPE.CLOUD_REWARD);
        }

        mInterceptor = ProcessDetectHelper.getInterceptor();

        odmYiShunXiangStyle = JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow();

        // Scoped to the host activity, so this view model is shared with the activity and its
        // other fragments.
        mActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        mActivePanelReceiver = new ActivePanelBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTIVE_PANEL_ENTRY_CLICK");
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mActivePanelReceiver, intentFilter);

        mASMTStyle = JAODMManager.mJAODMManager.getJaMe().isASMTStyle();

    }

    private class ActivePanelBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored; only the active panel entry click is handled,
            // passing its "Entrancename" extra.
            if(action == null){
                return;
            }
            switch(action){
                case "ACTIVE_PANEL_ENTRY_CLICK":
                    showActivePanel(intent.getStringExtra("Entrancename"));
                    break;

            }
        }
    }

    private final OnItemChangedListener mDeviceItemListener = new OnItemChangedListener() {
        @Override
        public void onItemAttach(ListItemInfo item, int group) {
            // Attach work is skipped when the fragment has no context or Glide requests for it are
            // paused. Native ad items are only loaded on attach when this passes.
            if (getContext() == null || Glide.with(getContext()).isPaused()) {
                return;
            }

            if (item instanceof DeviceWrapper){
                mPresenter.handleAttachList((DeviceWrapper) item);
            } else if(item instanceof NativeAdInfo){
                //如果item是广告信息需要加载原生自渲染广告
                mListAdapter.performLoadNativeAd(mBinding.listRv, true);
            }
        }

        @Override
        public void onItemClicked(View view, final ListItemInfo item, final int position, int viewType, Object... args) {
            // 设备正在删除, 拦截点击请求
            if ((item instanceof DeviceWrapper) && item.isRemoving()) {
                return;
            }
            JALog.i("X35DeviceListFragment", "recycle view onItemClicked type:" + viewType + "position:" + position);
            switch (viewType) {
                case 1:    // 播放设备界面
                    // A device with an empty password is handled here, and neither the
                    // interstitial ad nor playback runs.
                    if (item instanceof DeviceWrapper && handleDevicePasswordEmpty((DeviceWrapper) item)) {
                        break;
                    }
                    // Self-run ad entries of viewType 10 carry their data bean in args[0]. This
                    // branch always ends with break, so an ad item never reaches the DeviceWrapper
                    // cast in case 7.
                    if(10 == item.getViewType() && args.length > 0){
                        ADInfo.DataBean data = (ADInfo.DataBean) args[0];
                        Bundle adBan = mPresenter.handleSelfAd((ADInfo) item, data);
                        if(adBan != null){
                            // A "from" of 0 or less means the network check page; 29 opens
                            // feedback, 36 opens mail, and any other positive value opens the
                            // cloud store.
                            int adType = adBan.getInt("from", 0);
                            if(adType > 0) {
                                if(adType == 29){ //意见反馈
                                    Intent intent = new Intent(requireContext(),HelpAndFeedBackActivity.class);
                                    intent.putExtra("newhelpandfeedback", false);
                                    intent.putExtra("product_suggest", true);
                                    startActivity(intent);
                                }
                                else if(adType == 36){ //打开邮箱
                                    if (JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().isEnable()) {// 该款式跳转到专属的Tab

                                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                                .withInt("from", 45)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .navigation();

                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                                        // The mail chooser is followed by the interceptor flag of
                                        // kind 1. Third-party ad clicks use kind 0 on the other
                                        // interceptor.
                                        intent.setData(Uri.parse("mailto:" + JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().getEmail()));
                                        startActivity(Intent.createChooser(intent, "请选择邮件类型应用"));
                                        if(mInterceptor != null){
                                            mInterceptor.setInterceptFlag(true, 1);
                                        }
                                    }
                                } else { //云存储套餐
                                    adBan.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_TOP_BANNER.referTag);
                                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(adBan).navigation();
                                }
                            }else{ //网络检测
                                RouterUtil.navigation("/ModuleMain/NetWorkMapActivity");
                            }
                        }
                        break;
                    }
                    tryToLoadInterAd(true);
                // Deliberate fall-through: a normal play tap tries an interstitial ad first and
                // then shares the case 7 play path. The third argument to handleDevPlay is true
                // only when the tap arrived as viewType 7.
                case 7:
                    X35DeviceListContact.Presenter presenter = mPresenter;
                    DeviceWrapper device = (DeviceWrapper) item;
                    Bundle bundle = presenter.handleDevPlay(device, 0, viewType == 7);
                    if (bundle != null) {
                        handlePlayDev(bundle, device);
                    }
                    break;
                case 2:  // 更多菜单
                    showMoreMenu((DeviceWrapper) item);
                    break;
                case 4: {    // 离线
                    DeviceWrapper wrapper = (DeviceWrapper) item;
                    Bundle offlineTip = mPresenter.handleDevOffline(wrapper);
                    if (null != offlineTip) {
                        int from = offlineTip.getInt("from");
                        // A non-zero "from" from the presenter goes straight to the 4G card
                        // manager with the presenter's own extras.
                        if (from != 0) {
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(offlineTip));
                            break;
                        }
                        int status = offlineTip.getInt("nick_dev_status");
                        if (status != 0) {
                            // A pre-connected device that is not really offline is played as if
                            // online. Any other offline device gets the help dialog on channel 0.
                            if (wrapper.isPreConnect() && !wrapper.isRealOffline()) {   //预连接是在线的
                                Bundle handleDevPlay = mPresenter.handleDevPlay(wrapper, 0, false);
                                if (handleDevPlay != null) {
                                    handlePlayDev(handleDevPlay, wrapper);
                                }
                            } else {
                                new X35DevOfflineHelpDialog(getContext()).setDeviceWrapper(wrapper).setChannel(0);
                            }
                        } else {
                            // A status of 0 opens the card manager by class name with "from" 4 and
                            // only the UID.
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("uid_key", wrapper.getUID());
                            bundle1.putInt("from", 4);
                            Intent intent = new Intent();
                            intent.setClassName(getContext(), "com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity");
                            startActivity(intent.putExtras(bundle1));
                        }
                    }
                    break;
                }
                case 5:   // 共享设备界面
                    Bundle shareDevBundle = mPresenter.handleDevShare((DeviceWrapper) item);
                    if (shareDevBundle != null) {
                        handleShareDev(shareDevBundle);
                    }
                    break;
                case 6: { // 告警界面
                    // The alarm bundle is built before the password check. An empty password still
                    // stops the alarm page from opening.
                    Bundle alarmBundle = mPresenter.handleDevAlarm((DeviceWrapper) item);
                    if (handleDevicePasswordEmpty((DeviceWrapper) item)) {
                        break;
                    }
                    if (alarmBundle != null) {
                        handleAlarmDev(alarmBundle);
                    }
                }
                break;
                case 8: // 设置界面
                    X35DeviceListContact.Presenter presenter1 = mPresenter;
                    DeviceWrapper device1 = (DeviceWrapper) item;
                    Bundle setBundle = presenter1.handleDevSetting(device1);
                    if (setBundle != null) {
                        handleSettingDev(setBundle, device1);
                    }
                    break;
                case 9: { // 视频服务, 按设备类型进入对应的设置界面
                    DeviceWrapper videoDevice = (DeviceWrapper) item;
                    Bundle videoServiceBundle = mPresenter.handleDevVideoService(videoDevice);
                    if (videoServiceBundle != null) {
                        // Checks run in this order: panorama, binocular, then channel count. Any
                        // count other than 1, including 0, goes to the gateway settings; exactly 1
                        // goes to single-device settings.
                        Class<?> settingClass = videoDevice.isPanoramaDev() ? SingleSettingActivityV2.class
                                : videoDevice.isBinocularDevice() ? X35DevSettingBinocularActivity.class
                                : videoDevice.getChannelCount() != 1 ? X35DevSettingGatewayActivity.class
                                : X35DevSettingSingleActivity.class;
                        startActivity(new Intent(requireContext(), settingClass).putExtras(videoServiceBundle));
                    }
                    break;
                }
                case 14: // TF卡修复
                    Bundle tfBundle = mPresenter.handleDevTfCardRepair((DeviceWrapper) item);
                    if (null != tfBundle) {
                        tfBundle.putInt("from", 23);
                        RouterUtil.build("/ModuleMain/X35DevSettingStorageActivity").with(tfBundle).navigation();
                    }
                    break;
                case 25:   // 试用信息入口
                    // Deliberate fall-through into case 15 after logging the trial-entry click
                    // with kind 1. Case 25 differs from 15 only in that log and in the refer tag
                    // added when there is no recharge link.
                    uploadOnTrailInfoLog((DeviceWrapper) item, 1);
                case 15:  // 云服务(4g套餐等)
                    Bundle cloudPackageInfo = mPresenter.handleCloudService((DeviceWrapper) item);
                    if (cloudPackageInfo != null) {
                        int from = cloudPackageInfo.getInt("from");
                        // This style skips every "from" branch below and always opens the 4G card
                        // manager with the presenter's bundle.
                        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {      // 该款式点击套餐信息入口直接进入流量卡界面
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudPackageInfo));
                            break;
                        }
                        // "from" 24 opens the package store, 22 opens either the store or the
                        // official-account recharge page, and any other value opens the 4G card
                        // manager.
                        if (from == 24) { // 点击列表项, 展示的是套餐
                            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudPackageInfo).navigation();
                        } else if (from == 22) {   // 点击列表的服务
                            String rechargeUrl = cloudPackageInfo.getString("recharge_url");
                            if (TextUtils.isEmpty(rechargeUrl)) {   // 无第三方充值链接
                                if (25 == viewType) {
                                    cloudPackageInfo.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_LIST_CARD.referTag);
                                }
                                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(cloudPackageInfo).navigation();
                            } else {
                                startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(cloudPackageInfo));
                            }
                        } else {
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(cloudPackageInfo));
                        }
                    }
                    break;
                case 17:   // 在线服务
                    startActivity(mPresenter.handleOnlineServices((DeviceWrapper) item));
                    break;
                case 18:   // 演示中心
                    RouterUtil.navigation("/ModuleMain/X35DemoCentreActivity");
                    break;
                case 19:
                    // Returns to the main activity with "from" 27, clearing activities above it.
                    RouterUtil.build("/ModuleMain/X35MainActivity")
                            .withInt("from", 27)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(requireContext());
                    break;
                case 21: {  // 云回放
                    X35DeviceListContact.Presenter presenter3 = mPresenter;
                    DeviceWrapper device3 = (DeviceWrapper) item;
                    Bundle bundle1 = presenter3.handleCloudVideo(device3, 0);
                    if (bundle1 != null) {
                        handleCloudVideoDev(bundle1, device3);
                    }
                    break;
                }
                case 22:
                    // Static, so this flag is shared by every instance of the fragment and
                    // outlives this one.
                    mClose = true;
                    break;
                case 23:
                    if (!(item instanceof DeviceWrapper)) {
                        break;
                    }
                    // The dialog is created once and later clicks call show on that same instance.
                    if (mRechargeDialog == null) {
                        mRechargeDialog = new RechargeCenterDialog(getContext()).setData(mPresenter.handleDevRechargeNumber((DeviceWrapper) item));
                    } else {
                        mRechargeDialog.show();
                    }
                    break;
                case 32: // 联动布防, 休眠中的设备先提示
                    // A device whose connect description is the dormancy entry gets the hibernate
                    // tip instead of being armed.
                    if (((DeviceWrapper) item).getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy) {
                        showHibernateTip();
                    } else {
                        arm(item);
                    }
                    break;
                case 24:  // 绑卡提示
                    // A card-binding tap is logged with kind 2 before the card manager opens with
                    // "from" 20.
                    DeviceWrapper device3 = ((DeviceWrapper) item);
                    uploadOnTrailInfoLog(device3, 2);
                    RouterUtil.build("/ModuleMain/X35DevSetting4gCardManagerActivity")
                            .withInt("from", 20)
                            .withString("uid_key", device3.getUID())
                            .navigation();
                    break;
                case 26:
                    showCloudIntroduceDialog((DeviceWrapper) item);
                    break;
                // 云存储标记
                case 27:
                    mPresenter.handleCloudStatusClick((DeviceWrapper) item);
                    break;
                case 28:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.LTE_UN_KNOW_CARD);
                    break;
                case 29:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.NO_FLOW);
                    break;
                case 30:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.PACKAGE_EXPIRED);
                    break;
                case 31:
                    showLteWarningDialog(item, X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION);
                    break;
                default:
                    break;
            }
        }

        private void showLteWarningDialog(ListItemInfo item, X35LteCardWaringDialog.WaringType waringType) {
            if (item instanceof DeviceWrapper) {
                //异常卡单独处理
                if (X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION.equals(waringType)) {
                    new X35LteCardExceptionDialog(getContext(), (DeviceWrapper) item);
                } else {
                    new X35LteCardWaringDialog(waringType, getContext(), (DeviceWrapper) item);
                }
            }
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo item, int position, int channel, int viewType) {
            switch (viewType) {
                // Only gateway channel pairing (viewType 10) is handled; other channel clicks do
                // nothing.
                case 10:
                    Bundle bundle = mPresenter.handleGWChannelPair((DeviceWrapper) item, channel);
                    if (bundle != null) {
                        handleGWChannelPairDev(bundle);
                    }
                    break;
            }
        }

        @Override
        public void onItemCheckChanged(View view, ListItemInfo item, int position, boolean isChecked, int listenerGroup) {

        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo item, int currentIndex, int channel) {
            // Third-party ad clicks set the interceptor flag with kind 0 when an interceptor
            // exists.
            if (mDetectInterceptor != null){
                mDetectInterceptor.setInterceptFlag(true, 0);
            }
        }

        @Override
        public void onTextChange(ListItemInfo item, int currentIndex, int viewType, CharSequence text) {
            // Every text change runs a fresh search with the whole current text.
            mPresenter.searchDevWithContent(text.toString());
        }
    };

    private boolean isFirstIn = true;
    private boolean mPlayEndAdVideo = false;
    private boolean mInterstitialClosed = false;
    private int closedEffectiveInterval = 100;
    private boolean mInterstitialShow = false;

}
