/*
 * Builds the bottom-sheet "more" panel of the live preview: a four-column grid of function
 * buttons, plus share and settings icons and a title that reacts to rapid taps. Button taps arrive
 * in onFunctionViewClicked. Each tap is either handed to the live-control, PTZ or siren presenter,
 * or turned into a device option set session whose failure flips the button's press state back.
 * Siren and red-blue light countdowns run in this dialog and are published through
 * ContactBridge.sendByStick. ContactBridge messages and a local DEVICE_OPTION_CHANGED broadcast
 * feed state back in. onShow registers both listeners and onDestroy removes them.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.X35LoadingDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.PreviewMorePopBinding;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35DualCameraDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.SirenControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.SirenControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.x350.view.dialog.CloseupViewDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Collections;
import java.util.List;

/**
 * 预览页更多Dialog
 */
public class LiveMoreDialog extends X35BottomSheetDialog implements
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        PTZControlContact.IView, SirenControlContact.IView, ContactBridge.Bridge {

    private static final String TAG = "LiveMoreDialog";

    private PreviewMorePopBinding mBinding;

    private Context mContext;

    private Bundle mBundle;

    /**
     * Resolved in the constructor from the bundle's uid_key, first among devices and then among
     * groups. The uid must exist in one of the two lists, because getDevice is called on the
     * result without a check and mDevice is taken from it.
     */
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    private DisplayFunctionViewHelper mViewHelper;

    private DisplayFunctionRecyclerAdapter mMoreFunctionAdapter;

    private Handler mHandler;

    /**
     * Each option-changing click case replaces this with a fresh session before committing, so
     * only the latest session is referenced here.
     */
    protected SetOptionSession mSetSession;
    /**
     * Tap-burst state for onTitleClicked: when the current burst began and how many taps it has
     * had.
     */
    private long mStartClickTime;
    private int mClickCount;

    private X35LoadingDialog mLoadingDialog;

    /**
     * Supplied through setDisplayView. It is used for usage logging and for getGLSurfaceView, so
     * it must be set before any button that logs is tapped.
     */
    private X35SurfaceConfigContact.IView mIDisplayView;

    private OptionBroadcast mBroadcast;

    /**
     * Last IR-cut mode read by setIrCutMode; NVRs with an empty reading hold "ir".
     */
    private String currentNightVision;

    private LiveControlContact.Presenter liveControlPresenter;
    /**
     * Buttons shown in the grid, kept sorted by position. The adapter and many membership checks
     * read this same list, and updateCruiseODMConfig adds to it directly.
     */
    private List<FunctionViewInfo> mMoreFunctionList;

    private X35BottomSheetDialog mAdjustDialog;
    private SelfCheckDialog mSelfCheckDialog;

    // 报警Dialog
    private CommonTipDialog mAlarmTipsDialog;
    // 还原报警开关提示Dialog
    private CommonTipDialog mAlarmOffTipsDialog;

    private PTZControlPresenter ptzControlPresenter;
    private SirenControlPresenter sirenControlPresenter = new SirenControlPresenter();

    /**
     * Icon and countdown label of the siren cell. alarmCountdown looks them up lazily from the
     * recycler child at the siren's list index, and they stay cached after that.
     */
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarmNum;
    /**
     * Siren countdown timer; the red-blue timer is only created for countdowns started from this
     * dialog.
     */
    private CountDownTimer mAlarmCountdownTimer;
    private CountDownTimer mRedBlueCountdownTimer;
    /**
     * True while a siren countdown is shown; mIsRedBlueAlarm is the same flag for the red-blue
     * light.
     */
    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;
    // 是否显示巡航按钮
    private boolean shouldShowCruise;

    // 被点击的通道
    private int mCurrentChannel = -1;

    // 呼叫状态
    private int mCallStatus = -1;


    /**
     * The siren presenter is attached to this view before init builds the grid.
     * moreFunctionInfoList and viewHelper must be non-null, because init sorts the list and binds
     * the helper to the adapter. The PTZ presenter is not known here; it arrives later through
     * setPtzControlPresenter.
     */
    public LiveMoreDialog(Context context, Bundle bundle, LiveControlContact.Presenter presenter, List<FunctionViewInfo> moreFunctionInfoList, DisplayFunctionViewHelper viewHelper) {
        super(context);
        mContext = context;
        mBundle = bundle;
        String uid = bundle.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
        this.liveControlPresenter = presenter;
        this.mMoreFunctionList = moreFunctionInfoList;
        this.mViewHelper = viewHelper;
        sirenControlPresenter.onAttach(this, context);
        init();
    }

    /**
     * After the sheet appears, re-attaches the PTZ presenter if one was set. When either the
     * calibration or the cruise button is listed, it also syncs the cruise button's pressed state
     * from the presenter's cruising flag.
     */
    @Override
    public void show() {
        super.show();
        JALog.i("DEVICE_PREVIEW", "LiveMoreDialog show");
        if (!CollectionUtils.isEmpty(mMoreFunctionList)) {
            JALog.i("DEVICE_PREVIEW", mMoreFunctionList.toString());
        }
        if (ptzControlPresenter != null) {
            if (mContext != null) {
                ptzControlPresenter.onAttach(this, mContext);
            }
            if (mMoreFunctionList != null && mViewHelper != null &&
                    (mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION)) ||
                    mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE)))) {
                setCruiseStatus(ptzControlPresenter.isCruising());
            }

        }
    }

    @Override
    protected View createDialogView(Context context) {
        // The binding is kept so init and later updates can reach the grid, the share and settings
        // icons and the title layout.
        mBinding = PreviewMorePopBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    /**
     * Repeated calls with the same channel are ignored; the first call always proceeds because
     * mCurrentChannel starts at -1. The siren presenter follows the channel, and single-channel
     * devices refresh the night vision button for it when that button is listed.
     */
    public void setChannel(int channel) {
        if (channel == mCurrentChannel) {
            return;
        }
        mCurrentChannel = channel;
        sirenControlPresenter.setChannel(channel);
        if (mDevice.getChannelCount() == 1) {
            FunctionViewInfo infraredBtn = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
            if (mMoreFunctionList.contains(infraredBtn)) {
                setIrCutMode(infraredBtn);
            }
        }
    }

    public int getCurrentChannel() {
        return mCurrentChannel;
    }

    public void setDisplayView(X35SurfaceConfigContact.IView IDisplayView) {
        this.mIDisplayView = IDisplayView;
    }

    /**
     * Runs the cruise filter, re-sorts the list and rebinds the adapter. An active siren or
     * red-blue light state is re-applied 200 ms later, so it is drawn after the rebind posted by
     * notifyDataSetChanged. filterCruiseODMConfig may remove an entry from the passed list in
     * place and then return that same list.
     */
    public void updateMoreList(List<FunctionViewInfo> moreFunctionInfoList) {
        JALog.i("DEVICE_PREVIEW", "LiveMoreDialog updateMoreList");
        mMoreFunctionList = filterCruiseODMConfig(moreFunctionInfoList);

        if (mMoreFunctionList != null && !mMoreFunctionList.isEmpty()) {
            // Sorted ascending by position; items with equal positions get no fixed relative
            // order.
            Collections.sort(mMoreFunctionList, (o1, o2) -> o1.getPosition() > o2.getPosition() ? 1 : -1);
            JALog.i("DEVICE_PREVIEW", "LiveMoreDialog" + moreFunctionInfoList.toString());
        }
        if (mMoreFunctionAdapter != null) {
            mMoreFunctionAdapter.setData(mMoreFunctionList);
            mMoreFunctionAdapter.notifyDataSetChanged();
        }
        if (mIsAlarm && mIvAlarmIcon != null) {
            mIvAlarmIcon.postDelayed(() -> {
                mIvAlarmIcon.setImageResource(R.mipmap.preview_more_icon_siren_on);
            }, 200);
        }
        if (mIsRedBlueAlarm) {
            mHandler.postDelayed(() -> showRedBlueViewPressStatus(true), 200);
        }
    }

    /**
     * Attaches this dialog as the PTZ view, syncs the cruise button, then reruns updateMoreList so
     * the cruise filter can consult the presenter's cruising state.
     */
    public void setPtzControlPresenter(PTZControlPresenter ptzControlPresenter) {
        this.ptzControlPresenter = ptzControlPresenter;
        if (this.ptzControlPresenter != null) {
            this.ptzControlPresenter.onAttach(this, mContext);
            setCruiseStatus(this.ptzControlPresenter.isCruising());
            updateMoreList(mMoreFunctionList);
        }
    }

    /**
     * initAdapter runs first, so the list is sorted and bound before the handler exists. The share
     * icon is hidden for shared or temporary devices. The settings icon is hidden only for shared
     * devices whose share reports isNotAllow(8).
     */
    public void init() {
        initAdapter();
        mHandler = new Handler(Looper.getMainLooper());
        sirenControlPresenter.setDeviceWrapper(mWrapper);
        mBinding.moreSetUpIv.setVisibility(mWrapper.isFromShare() && mWrapper.getShare().isNotAllow(8) ? View.GONE : View.VISIBLE);
        mBinding.moreShareIv.setVisibility(mWrapper.isFromShare() || mWrapper.isTemporaryDev() ? View.GONE : View.VISIBLE);
        mBinding.moreShareIv.setOnClickListener(view -> onShareClicked());
        mBinding.moreSetUpIv.setOnClickListener(view -> onSetUpClicked());
        mBinding.moreTitleLayout.setOnClickListener(view -> onTitleClicked());
    }

    /**
     * Four-column grid using the adapter's view type 6, with this dialog as the click listener.
     * The view helper is bound to the adapter so it can change press states, images and text by
     * function key.
     */
    private void initAdapter() {
        Collections.sort(mMoreFunctionList, (o1, o2) -> o1.getPosition() > o2.getPosition() ? 1 : -1);
        mMoreFunctionAdapter = new DisplayFunctionRecyclerAdapter(mContext);
        mMoreFunctionAdapter.setViewType(6);
        mMoreFunctionAdapter.setFunctionViewStateListener(this);
        mMoreFunctionAdapter.setData(mMoreFunctionList);

        mBinding.moreRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.moreRv.setAdapter(mMoreFunctionAdapter);
        mViewHelper.bindAdapter2View(mMoreFunctionAdapter);
    }

    /**
     * Decides whether the cruise button stays in the list. It acts only under isLieJuStyle, on
     * single-channel wrappers whose cache has not already flagged cruise as shown, and only when
     * the button is listed. The button is kept if the PTZ presenter reports cruising or the cache
     * says cruise was enabled, and that flag is saved. Otherwise it is removed from tempInfoList.
     * Example: style on, one channel, flag false, no presenter and cache not enabled, so the
     * cruise entry is removed.
     */
    private List<FunctionViewInfo> filterCruiseODMConfig(List<FunctionViewInfo> tempInfoList) {
        // 如果不是列举，则不处理
        if (!JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            return tempInfoList;
        }
        // 如果是通道设备，则不处理
        if (mWrapper != null && mWrapper.getChannelCount() > 1)  {
            return tempInfoList;
        }
        // 如果设备是要支持定时巡航，则显示定时巡航按钮
        shouldShowCruise = mWrapper != null && mWrapper.getDisplay().getCache().isODMCruiseShouldShow();
        // 如果要显示，则不处理
        if (shouldShowCruise) {
            return tempInfoList;
        }

        // The membership test reads the dialog's current list, not the incoming one.
        List<FunctionViewInfo> moreFunctionInfoList = mMoreFunctionList;
        FunctionViewInfo cruiseViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
        // 如果列表中没有，则不处理
        if (!moreFunctionInfoList.contains(cruiseViewInfo)) {
            return tempInfoList;
        }

        // 显示定时巡航按钮的前置条件：处于巡航状态 / 曾经开过
        // 检查是否处于巡航
        boolean isInCruise = this.ptzControlPresenter != null && this.ptzControlPresenter.isCruising();

        if (!isInCruise) {
            // 检查自己保存的状态
            isInCruise = mWrapper != null && mWrapper.getDisplay().getCache().isCruiseEnabled();
        }

        // Saving the flag makes later passes return at the shouldShowCruise check, so the button
        // stays once cruise has been seen.
        if (isInCruise) {
            mWrapper.getDisplay().getCache().setODMCruiseShouldShow(true);
            return tempInfoList;
        }

        // shouldShowCruise is already false at this point, so only the null check decides the
        // removal.
        if (!shouldShowCruise && tempInfoList != null) {
            tempInfoList.remove(cruiseViewInfo);
        }

        return tempInfoList;
    }

    /**
     * Stores the flag in both the field and the wrapper cache. When turning on, it appends the
     * cruise button at position 2, but only if the button is missing and the PTZ presenter
     * supports cruise. It does not sort or redraw, so callers follow it with updateMoreList, as
     * onTitleClicked does.
     */
    private void updateCruiseODMConfig(boolean shouldShowCruise) {
        this.shouldShowCruise = shouldShowCruise;
        mWrapper.getDisplay().getCache().setODMCruiseShouldShow(shouldShowCruise);
        if (shouldShowCruise &&
                !mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE)) && (
         ptzControlPresenter != null && ptzControlPresenter.isSupportCruise())) {
            FunctionViewInfo cruiseViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
            cruiseViewInfo.setPosition(2);
            mMoreFunctionList.add(cruiseViewInfo);
        }
    }

    public DisplayFunctionRecyclerAdapter getFunctionAdapter() {
        return mMoreFunctionAdapter;
    }

    /**
     * Reads the IR-cut mode, maps it through the wrapper's light helper for the current channel,
     * and sets the button image. The label is set too when the mapping has one. An unmapped mode
     * logs a warning and leaves the button unchanged.
     */
    public void setIrCutMode(FunctionViewInfo viewInfo) {
        currentNightVision = mDevice.getOptions().getIRCutMode(true);
        if (mWrapper.isNVR() && TextUtils.isEmpty(currentNightVision)) {
            // NVR 设备为空时默认使用 ir 模式
            currentNightVision = "ir";
        }
        X35LightHelper.LightModeMapping lightModeMapping = mWrapper.getLightHelper()
                .getCurrentModeProperty(mCurrentChannel, currentNightVision);
        if (lightModeMapping == null) {
            JALog.w("LiveMoreDialog", "lightModeMapping is null. currentNightVision=" + currentNightVision);
            return;
        }
        mViewHelper.setImageResId(viewInfo.getKey(), false, lightModeMapping.getShowImgId());

        if (!TextUtils.isEmpty(lightModeMapping.getShowValue())) {
            mViewHelper.setContent(viewInfo.getKey(), false, lightModeMapping.getShowValue());
        }
    }

    /**
     * Dims the host activity window to 0.7 alpha when isNormal is false and restores 1.0
     * otherwise. mContext must be an Activity, or the cast throws.
     */
    protected void setLayoutParamsBackground(boolean isNormal) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = isNormal ? 1.0f : 0.7f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Registration is posted to the grid's queue, so it runs after the current main-thread work.
     * It adds this dialog to ContactBridge and a local receiver for DEVICE_OPTION_CHANGED;
     * onDestroy undoes both.
     */
    public void onShow() {
        mBinding.moreRv.post(() -> {
            ContactBridge.register(this);
            IntentFilter intentFilter = new IntentFilter("DEVICE_OPTION_CHANGED");
            mBroadcast = new OptionBroadcast();
            LocalBroadcastManager.getInstance(mContext)
                    .registerReceiver(mBroadcast, intentFilter);
        });
    }

    /**
     * The receiver reference is cleared, so a second call skips the broadcast manager step.
     */
    public void onDestroy() {
        ContactBridge.unregister(this);
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
    }

    /**
     * 处理点击分享
     */
    public final void onShareClicked() {
        // When checkRecording returns false the sheet closes without sharing. Otherwise IP-DDNS
        // devices get an unsupported toast. An active siren on a device that is not an alarm light
        // is cancelled before sharing starts.
        if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
            dismiss();
            return;
        }
        if (mWrapper != null && mWrapper.isIPDDNSDev()) {
            JAToast.show(mContext, SrcStringManager.SRC_Devicesetting_feature_not_currently_supported);
            return;
        }
        if (mIsAlarm) {
            if (!mWrapper.isAlarmLightDevice()) {
                sirenControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
        }
        liveControlPresenter.handleShare(false);
        dismiss();
    }

    /**
     * 处理点击设置
     */
    public final void onSetUpClicked() {
        // Same gates as share, except that shared devices lacking isAllow(8) get a no-permission
        // toast instead of the DDNS check.
        if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
            dismiss();
            return;
        }
        if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
            JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
            return;
        }
        if (mIsAlarm) {
            if (!mWrapper.isAlarmLightDevice()) {
                sirenControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
        }
        liveControlPresenter.goSetting();
        dismiss();
    }

    /**
     * 快速连续点击标题时显示巡航按钮
     */
    void onTitleClicked() {
        // Counts taps that land within 2400 ms of a burst's first tap; the sixth turns the cruise
        // button on and redraws. Example: taps at 0, 300, 600, 900, 1200 and 1500 ms reach a count
        // of 6. A tap at 2500 ms would instead restart the count at 1.
        long now = System.currentTimeMillis();
        if (now - mStartClickTime > 2400) {
            mStartClickTime = now;
            mClickCount = 1;
        } else if (++mClickCount >= 6) {
            // Zeroing the start time makes the next tap begin a new burst, since the elapsed time
            // then exceeds 2400 ms.
            mStartClickTime = 0;
            updateCruiseODMConfig(true);
            updateMoreList(mMoreFunctionList);
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int position) {

    }

    /**
     * Dispatches on the button key and returns the result to the adapter. Most paths return true;
     * the permission refusals for calibration and cruise and the dual-camera closeup prompt return
     * false. Option-session cases pick their action from viewInfo.isPressed(). On failure they set
     * the press state to the inverse of that value.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int position) {
        JALog.i("DEVICE_PREVIEW", "LiveMoreConfig onFunctionViewClicked" + viewInfo);
        switch (viewInfo.getKey()) {
            // 切换移动侦测
            case DisplayFunctionViewHelper.FUNCTION_MORE_ALARM:
                // 分享设备没有该权限，无法打开或者关闭
                if (mWrapper.isNVR() || mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                // Password, 20 s timeout, and a listener that hides the loader and does UI work on
                // the main handler. what 0 logs the new detect state. what 1 inverts the press
                // state. Both 0 and 1 broadcast OPTION_TYPE 11 for this uid on single-channel
                // devices. Any other value only inverts the press state.
                mSetSession = mDevice.getOptions().newSetSession()
                        .usePassword()
                        .setTimeout(20 * 1000)
                        .addListener((device, what, rspSubType, option) -> {
                            hideLoadingDialog();
                            mHandler.post(() -> {
                                if (what == 0 || what == 1) {
                                    if (what == 0) {
                                        mIDisplayView.getLogger().detectStatus(viewInfo.isPressed() ? 1 : 0);
                                    } else {
                                        mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                    }
                                    if (mWrapper.getChannelCount() == 1) {
                                        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                                        intent.putExtra("OPTION_TYPE", 11);
                                        intent.putExtra("uid_key", mWrapper.getUID());
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                } else {
                                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                }
                            });
                        });
                // Turning on also enables motion detection and alarm V2 when the device reports
                // them explicitly off; a null reading leaves them as they are. Turning off only
                // clears motion push.
                if (!viewInfo.isPressed()) {
                    Boolean enable = mDevice.getOptions().isMotionEnabled(false);
                    if (enable != null && !enable) {
                        mSetSession.enableMotionDetection(true);
                    }
                    enable = mDevice.getOptions().getAlarmEnableV2();
                    if (enable != null && !enable) {
                        mSetSession.enableAlarmV2(true);
                    }

                    mSetSession.enableMotionPush(true);
                } else {
                    mSetSession.enableMotionPush(false);
                }
                mSetSession.enableCombine(true);
                // commit reports synchronously. -5008 inverts the press state at once. 0 shows the
                // loader until the listener hides it. Other codes do neither.
                int errCode = mSetSession.commit();
                if (errCode == -5008) {
                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                } else if (errCode == 0) {
                    showLoadingDialog();
                }
                break;

            // 切换PTZ调焦
            case DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION:
                // Shared devices without isAllow(8) are refused; otherwise a confirmation sheet
                // leads to a PTZ self-check.
                if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return false;
                }
                showAdjustDialog();
                break;

            // 切换巡航监控开
            case DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE:
                if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return false;
                }
                // Starts or stops cruise from the current pressed state. The button itself is
                // updated later through switchCruise, not here.
                if (!viewInfo.isPressed()) {
                    liveControlPresenter.startCruise();
                    mIDisplayView.getLogger().criuseOn(1);
                } else {
                    liveControlPresenter.stopCruise();
                    mIDisplayView.getLogger().criuseOn(0);
                }
                break;

            // 跳转相册
            case DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM:
                // Same recording gate as share. An active siren is cancelled before opening the
                // album, whatever the device type.
                if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
                    dismiss();
                    return true;
                }
                if (mIsAlarm) {
                    sirenControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                }
                liveControlPresenter.gotoAlbum();
                mIDisplayView.getLogger().albumCnt();
                dismiss();
                break;

            case DisplayFunctionViewHelper.FUNCTION_MORE_SIREN:
                // While a call is active (mCallStatus not -1), a tap only hangs up. An active
                // siren is cancelled, and alarm light devices also clear the red-blue state.
                // Otherwise the tip dialog is shown when the presenter asks for it, and the alarm
                // is sent directly when it does not.
                if (mCallStatus != -1) {
                    liveControlPresenter.hangup();
                    return true;
                }
                if (mIsAlarm) {
                    sirenControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                    if (mWrapper.isAlarmLightDevice()) {
                        cancelAlarmStateShowRedBlueLight();
                    }
                    return true;
                }
                if (sirenControlPresenter.isShowPreviewAlarmTips()) {
                    showAlarmDialog();
                } else {
                    sendAlarm();
                }
                break;

            // 报警红蓝灯
            case DisplayFunctionViewHelper.FUNCTION_MORE_RED_BLUE_LIGHT:
                // Unlike the siren case, hanging up does not return, so the light still toggles
                // afterwards.
                if (mCallStatus != -1) {
                    liveControlPresenter.hangup();
                }
                if (mIsRedBlueAlarm) {
                    sirenControlPresenter.cancelRedBlueLightAlarm();
                    cancelAlarmStateShowRedBlueLight();
                } else {
                    sendRedBlueLightAlarm();
                }
                break;

            // 白光灯
            case DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE: {
                // Channel-specific on multi-channel wrappers. Turning on enables ring V2 and the
                // red-blue alarm with a light duration of 30. Turning off also disables the white
                // alarm light V2. The listener reacts only when what is not 0, by inverting the
                // press state.
                mSetSession = mDevice.getOptions().newSetSession();
                if (mWrapper.getChannelCount() > 1) {
                    mSetSession.enableChannelSetting(mCurrentChannel);
                }
                mSetSession.usePassword()
                        .closeAfterFinish()
                        .enableCombine(true)
                        .setTimeout(20 * 1000)
                        .addListener((device, what, rspSubType, option) -> {
                            hideLoadingDialog();
                            if (what != 0) {
                                mHandler.post(() -> {
                                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                });
                            }
                        });
                if (!viewInfo.isPressed()) {
                    mSetSession.enableMotionRingV2(true);
                    mSetSession.enableRedBlueLightAlarm(true);
                    mSetSession.setAlarmLightDuration(30);
                } else {
                    mSetSession.enableMotionRingV2(false);
                    mSetSession.enableRedBlueLightAlarm(false);
                    mSetSession.enableWhiteAlarmLightV2(false);
                }
                int code = mSetSession.commit();
                if (code == -5008) {
                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                } else if (code == 0) {
                    showLoadingDialog();
                }
                break;
            }
            // Motion tracking
            case DisplayFunctionViewHelper.FUNCTION_MORE_TRACK:
                if (mWrapper.isNVR() || mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                // Reads the motion detect button's pressed state from the helper, whether or not
                // that button is in this list.
                boolean motionDetectPressed = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM).isPressed();
                // openMotion compares versions as strings, from "2.0.0" inclusive to "2.0.9"
                // exclusive. So "2.0.5" matches, "2.0.9" does not, and "2.0.10" does, since it
                // sorts before "2.0.9". It also needs motion detection off, tracking currently off
                // and a device without lens linkage.
                String version = mDevice.getOptions().getVersion();
                // 2.0.0~2.0.9 版本开启追踪时，同时开启移动侦测
                boolean openMotion = !motionDetectPressed
                        && !TextUtils.isEmpty(version)
                        && "2.0.0".compareTo(version) <= 0
                        && "2.0.9".compareTo(version) > 0
                        && !viewInfo.isPressed()
                        && !mWrapper.isLensSupportLinkageDevice();
                // On what 0 with openMotion set, function key 121 takes the tracking button's
                // pressed state and the tip dialog is shown; other results follow the alarm case.
                mSetSession = mDevice.getOptions().newSetSession()
                        .usePassword()
                        .setTimeout(20 * 1000)
                        .addListener((device, what, rspSubType, option) -> {
                            hideLoadingDialog();
                            mHandler.post(() -> {
                                if (what == 0 || what == 1) {
                                    if (what == 0) {
                                        if (openMotion) {
                                            // 同步移动侦测按钮状态并提示
                                            mViewHelper.setPressStatus(121, viewInfo.isPressed(), false);
                                            showAlarmOffTipDialog();
                                        }
                                        mIDisplayView.getLogger().trackStatus(viewInfo.isPressed() ? 1 : 0);
                                    } else {
                                        mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                    }
                                } else {
                                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                }
                            });
                        });
                // Lens-linkage devices toggle linkage instead of motion track; both get the
                // inverse of the pressed state.
                if (mWrapper.isLensSupportLinkageDevice()) {
                    mSetSession.setLinkageEnable(!viewInfo.isPressed());
                } else {
                    mSetSession.enableMotionTrack(!viewInfo.isPressed());
                }
                if (openMotion) {
                    Boolean enable = mDevice.getOptions().isMotionEnabled(false);
                    if (enable != null && !enable) {
                        mSetSession.enableMotionDetection(true);
                    }
                    enable = mDevice.getOptions().getAlarmEnableV2();
                    if (enable != null && !enable) {
                        mSetSession.enableAlarmV2(true);
                    }

                    mSetSession.enableMotionPush(true);
                }
                mSetSession.enableCombine(true);
                errCode = mSetSession.commit();
                if (errCode == -5008) {
                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                } else if (errCode == 0) {
                    showLoadingDialog();
                }
                break;

            // 控制开关补光灯
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM:
                // Toggles the motion ring to the inverse of the pressed state in one chained
                // session. The commit result is handled with the same -5008 and 0 branches as the
                // other cases.
                mSetSession = mDevice.getOptions().newSetSession();
                if (mWrapper.getChannelCount() > 1) {
                    mSetSession.enableChannelSetting(mCurrentChannel);
                }
                errCode = mSetSession.usePassword()
                        .closeAfterFinish()
                        .enableMotionRing(!viewInfo.isPressed(), false)
                        .enableCombine(true)
                        .setTimeout(20 * 1000)
                        .addListener((device, what, rspSubType, option) -> {
                            hideLoadingDialog();
                            if (what != 0) {
                                mHandler.post(() -> {
                                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                                });
                            }
                        }).commit();
                if (errCode == -5008) {
                    mViewHelper.setPressStatus(viewInfo.getKey(), !viewInfo.isPressed(), false);
                } else if (errCode == 0) {
                    showLoadingDialog();
                }
                break;

            // 控制夜视模式切换
            case DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION:
                // Shared devices without permission get a toast, and a rejected recording check
                // closes the sheet; otherwise the presenter opens night mode.
                if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
                    dismiss();
                    return true;
                }
                liveControlPresenter.goNightMode();
                break;

            // On the dual-camera screen, a prompt can route back to the common screen. On the
            // common screen, closeup is enabled for this uid and the dual-camera screen opens with
            // from set to 4 before the current activity finishes. Any other activity does nothing.
            case DisplayFunctionViewHelper.FUNCTION_CLOSEUP_VIEW:
                Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
                // 在双目界面时弹出特写画面提示
                if (activity instanceof X35DualCameraDeviceDisplayActivity) {
                    showCloseupViewDialog(activity);
                    return false;
                } else if (activity instanceof X35CommonDisplayActivity) {
                    HabitCache.setCloseupViewEnable(mWrapper.getUID(), true);
                    mBundle.putInt("from", 4);
                    RouterUtil.build("/ModuleMain/X35DualCameraDeviceDisplayActivity")
                            .with(mBundle)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(activity);
                    activity.finish();
                    dismiss();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent event) {
        return false;
    }

    /**
     * Confirm disables closeup for this uid, reopens the common display with the same bundle and
     * from set to 4, finishes the dual-camera activity and closes this sheet. Cancel and dismiss
     * do nothing.
     */
    private void showCloseupViewDialog(Activity activity) {
        CommonTipDialog dialog = new CloseupViewDialog(activity);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {

            }

            @Override
            public void confirm(View view) {
                HabitCache.setCloseupViewEnable(mWrapper.getUID(), false);
                mBundle.putInt("from", 4);
                RouterUtil.build("/ModuleMain/X35CommonDisplayActivity")
                        .with(mBundle)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(activity);
                activity.finish();
                LiveMoreDialog.this.dismiss();
            }

            @Override
            public void dismiss(boolean userAction) {

            }
        });
        dialog.show();
    }

    /**
     * Built once and reused. Confirm closes it, logs the self-check and asks the PTZ presenter, if
     * set, to run it; progress then comes back through showHideSelfCheck.
     */
    private void showAdjustDialog() {
        if (mAdjustDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.x35_main_dialog_ptz_adjust, null, false);
            mAdjustDialog = new X35BottomSheetDialog(mContext, dialogView);
            TextView mTipTv = dialogView.findViewById(R.id.tv_content);
            mTipTv.setText(SrcStringManager.SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> mAdjustDialog.dismiss());
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                mAdjustDialog.dismiss();
                mIDisplayView.getLogger().selfCheck();
                if (ptzControlPresenter != null) {
                    ptzControlPresenter.selfCheck();
                }
            });
        }
        mAdjustDialog.show();
    }

    /**
     * Does nothing unless a siren countdown is shown. Otherwise it stops the timer, resets the
     * icon and label, and publishes alarm_action false.
     */
    @Override
    public void cancelAlarmStateShow() {
        if (!mIsAlarm) {
            return;
        }
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        mIsAlarm = false;
        showAlarmViewPressStatus(false);
        notifyAlarmStatusChange();
    }

    /**
     * Needs both cached siren views; until alarmCountdown has looked them up, this does nothing.
     */
    private void showAlarmViewPressStatus(boolean isAlarm) {
        if (mIvAlarmIcon != null && mTvAlarmNum != null) {
            mIvAlarmIcon.setImageResource(isAlarm ? R.mipmap.preview_more_icon_siren_on : R.mipmap.preview_more_icon_siren_off);
            mTvAlarmNum.setVisibility(isAlarm ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 取消显示报警红蓝灯
     */
    @Override
    public void cancelAlarmStateShowRedBlueLight() {
        // Does nothing unless the light is shown as active. Otherwise it redraws the off icon and
        // publishes alarm_light_action false.
        if (!mIsRedBlueAlarm) {
            return;
        }
        mIsRedBlueAlarm = false;
        showRedBlueViewPressStatus(mIsRedBlueAlarm);
        notifyRedBlueLightStatusChange();
    }

    private void showRedBlueViewPressStatus(boolean isOpen) {
        // Uses the button's list index as the recycler child index. A missing entry or child is
        // skipped without error.
        int position = mMoreFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_RED_BLUE_LIGHT));
        if (position == -1) {
            return;
        }
        View itemView = mBinding.moreRv.getChildAt(position);
        if (itemView == null) {
            return;
        }
        ImageView iconIv = itemView.findViewById(R.id.item_func_iv);
        iconIv.setImageResource(isOpen ? R.mipmap.preview_more_btn_rblight_on : R.mipmap.preview_more_btn_rblight_off);
    }

    /**
     * 报警倒计时
     *
     * @param isCurrentViewTrigger true：代表是当前视图触发的，false：代表通过监听数据改变触发
     */
    private void alarmCountdown(boolean isCurrentViewTrigger, int duration) {
        // Marks the siren active, caches the siren cell's views if needed, and starts a countdown
        // that ticks each second. The default is 15 s. Alarm light devices use the given duration
        // in seconds, with 0 meaning 30 s; duration 20 gives 20000 ms. Only countdowns started in
        // this dialog cancel the siren when they finish and publish status, so one started from a
        // bridge message does not publish its own.
        mIsAlarm = true;
        if (mIvAlarmIcon == null || mTvAlarmNum == null) {
            int position = mMoreFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_SIREN));
            if (position == -1) {
                return;
            }
            View itemView = mBinding.moreRv.getChildAt(position);
            if (itemView == null) {
                return;
            }
            mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
            mTvAlarmNum = itemView.findViewById(R.id.item_func_num_tv);
        }
        showAlarmViewPressStatus(true);
        long alarmTime = 15000;
        // 增加持续时长
        if (mWrapper.isAlarmLightDevice()) {
            alarmTime = duration == 0 ? 30 * 1000 : duration * 1000;
        }
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        mAlarmCountdownTimer = new CountDownTimer(alarmTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining whole seconds rounded up: 14500 ms left shows 15, and 999 ms shows 1.
                mTvAlarmNum.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                mIsAlarm = false;
                showAlarmViewPressStatus(false);
                if (isCurrentViewTrigger) {
                    sirenControlPresenter.cancelAlarm();
                    notifyAlarmStatusChange();
                }
            }
        };
        mAlarmCountdownTimer.start();
        if (isCurrentViewTrigger) {
            notifyAlarmStatusChange();
        }
    }

    /**
     * 红蓝灯倒计时
     *
     * @param isCurrentViewTrigger true：代表是当前视图触发的，false：代表通过监听数据改变触发
     */
    private void alarmRedBlueLightCountdown(boolean isCurrentViewTrigger, int duration) {
        // Always draws the light as on. Only a countdown started in this dialog creates a timer
        // (duration in seconds, 0 meaning 30 s) and publishes; bridge-started ones are cleared by
        // a later alarm_light_action false.
        mIsRedBlueAlarm = true;
        showRedBlueViewPressStatus(mIsRedBlueAlarm);
        if (isCurrentViewTrigger) {
            long alarmTime = duration == 0 ? 30 * 1000 : duration * 1000;
            mRedBlueCountdownTimer = new CountDownTimer(alarmTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mIsRedBlueAlarm = false;
                    showRedBlueViewPressStatus(mIsRedBlueAlarm);
                    sirenControlPresenter.cancelRedBlueLightAlarm();
                    notifyRedBlueLightStatusChange();
                }
            };
            mRedBlueCountdownTimer.start();
            notifyRedBlueLightStatusChange();
        }
    }

    /**
     * Sent with this dialog as sender; the key is the same one onContactAvailable reads.
     */
    private void notifyAlarmStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyRedBlueLightStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_light_action", mIsRedBlueAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Built once and reshown later. The text states 15 seconds, the default siren countdown. Both
     * buttons call disablePreviewAlarmTips; only confirm sends the alarm.
     */
    private void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(mContext);
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            String content = String.format(mContext.getString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(content);
            mAlarmTipsDialog.mConfirmBtn.setText(mContext.getString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(mContext.getString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {
                    sirenControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void confirm(View view) {
                    sirenControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void dismiss(boolean userAction) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    /**
     * Single-button notice, built once and reshown later. All of its click callbacks are empty, so
     * closing it has no side effect.
     */
    private void showAlarmOffTipDialog() {
        if (mAlarmOffTipsDialog == null) {
            mAlarmOffTipsDialog = new CommonTipDialog(mContext);
            mAlarmOffTipsDialog.setTitleText(mContext.getString(SrcStringManager.SRC_deviceSetting_Mobile_tracking));
            mAlarmOffTipsDialog.setContentText(mContext.getString(SrcStringManager.SRC_preview_turno_Motion_tracking_prompt));
            mAlarmOffTipsDialog.setConfirmText(mContext.getString(SrcStringManager.SRC_newbie_guide_text_1));
            mAlarmOffTipsDialog.show();
            mAlarmOffTipsDialog.hideCancelBtn();
            mAlarmOffTipsDialog.setCancelable(false);
            mAlarmOffTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmOffTipsDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mAlarmOffTipsDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mAlarmOffTipsDialog.setTitleTopMargin(28);
            mAlarmOffTipsDialog.setContentMargins(21, 12, 21, 27);
            mAlarmOffTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean userAction) {

                }
            });
        } else {
            mAlarmOffTipsDialog.show();
        }
    }

    /**
     * Only asks the presenter and logs the count; the local countdown starts when showCountdown is
     * called.
     */
    private void sendAlarm() {
        sirenControlPresenter.alarm();
        mIDisplayView.getLogger().alarmCnt();
    }

    private void sendRedBlueLightAlarm() {
        sirenControlPresenter.redBlueLightAlarm();
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        // Delegates to the display view, so mIDisplayView must be set first.
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public void updatePtzGuard(int type, boolean open) {
    }

    @Override
    public void updatePtzGesture(boolean open) {
    }

    @Override
    public void configHorizontalPTZ() {
    }

    @Override
    public void configVerticalPTZ() {
    }

    @Override
    public void notSupportPTZAF() {
    }

    @Override
    public void showSpeedLevelDialog() {
    }

    @Override
    public void showPresetResult(List<PTZPreset> result, String operation) {
    }

    @Override
    public void showNewPresetCapture(boolean success, String url) {
    }

    @Override
    public void updateSpeedDialog(int arg) {
    }

    @Override
    public void unbindPTZAdjustFunction() {
    }

    /**
     * Shows a reused self-check dialog. On hide, it waits 500 ms if the network is up and 0 ms
     * otherwise. It then shows a success toast only if the network is still up and isSuc is true,
     * and a network alert otherwise. Nothing is shown if the dialog was already closed.
     */
    @Override
    public void showHideSelfCheck(boolean isShow, boolean isSuc) {
        if (isShow) {
            if (mSelfCheckDialog == null) {
                mSelfCheckDialog = new SelfCheckDialog(mContext);
            }
            mSelfCheckDialog.show();
        } else {
            if (mHandler == null) {
                return;
            }
            long delay = 0;
            if (NetworkUtil.isNetworkConnected(mContext)) {
                delay = 500;
            }
            mHandler.postDelayed(() -> {
                if (mSelfCheckDialog != null && mSelfCheckDialog.isShowing()) {
                    mSelfCheckDialog.dismiss();
                    if (NetworkUtil.isNetworkConnected(mContext) && isSuc) {
                        JAIconToast.show(mContext, R.mipmap.yt_success_icon, SrcStringManager.SRC_devicesetting_camera_calibration);
                    } else {
                        JAToast.show(mContext, SrcStringManager.SRC_myDevice_networkAlert);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(int resId, boolean longDuration) {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void showToast(String content, boolean longDuration) {

    }

    @Override
    public void showToast(String content, boolean longDuration, int gravity) {

    }

    /**
     * Both countdowns count as started in this dialog and use the default duration.
     */
    @Override
    public void showCountdown() {
        alarmCountdown(true, 0);
    }

    @Override
    public void showRedBlueLightCountdown() {
        alarmRedBlueLightCountdown(true, 0);
    }

    /**
     * 设置巡航状态
     */
    private void setCruiseStatus(boolean isDoingCruise) {
        // Changes only a listed cruise button, and only when its pressed state differs from
        // isDoingCruise.
        FunctionViewInfo functionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
        if (mMoreFunctionList.contains(functionView) && isDoingCruise != functionView.isPressed()) {
            mViewHelper.setPressStatus(functionView.getKey(), isDoingCruise, false);
        }
    }

    @Override
    public void switchCruise(boolean isDoingCruise) {
        setCruiseStatus(isDoingCruise);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialogWithText(0);
    }

    /**
     * Any loader already showing is closed and replaced with a new one. A stringId of 0 means no
     * message. Touches outside do not cancel it.
     */
    @Override
    public void showLoadingDialogWithText(int stringId) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new X35LoadingDialog(mContext);
        if (stringId != 0) {
            mLoadingDialog.setMsg(mContext.getString(stringId));
        }
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * 隐藏等待画面
     */
    @Override
    public void hideLoadingDialog() {
        // Clearing the reference makes repeated calls do nothing and lets the next show create a
        // new dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * For group wrappers, returns the wrapper stored as the extra of the parent device of the
     * camera at that channel; otherwise returns this dialog's wrapper.
     */
    protected final DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            MonitorDevice parent = mDevice.getCamera(channel).getParentDevice();
            return (DeviceWrapper) parent.getExtra();
        }
        return mWrapper;
    }

    /**
     * Ignored unless the siren button is listed or the device is an alarm light. call_status is
     * stored for the siren and light taps. alarm_action starts or ends the siren display, except
     * for alarm light devices under isHomeGuardLinkStyle. alarm_light_action does the same for the
     * red-blue light. An early return in the alarm branch skips any alarm_light_action in the same
     * bundle. The result is always null.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // 如果不支持呼叫 && 不是新的报警灯，直接返回
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_SIREN)) && !mWrapper.isAlarmLightDevice()) {
            return null;
        }
        // 检查呼叫状态
        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");
            if (mCallStatus != callStatus) {
                mCallStatus = callStatus;
            }
        }
        if (bundle.containsKey("alarm_action")) {
            // HOME GUARD 风格下的灯光设备不处理
            if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mWrapper.isAlarmLightDevice()) {
                return null;
            }
            boolean alarmAction = bundle.getBoolean("alarm_action");
            // 报警
            if (alarmAction) {
                // The duration is read from the bundle only for alarm light devices; 0 makes
                // alarmCountdown use its default.
                int duration = mWrapper.isAlarmLightDevice() ? bundle.getInt("alarm_duration") : 0;
                alarmCountdown(false, duration);
            } else {
                // 已经结束了报警
                if (!mIsAlarm) {
                    return null;
                }
                mIsAlarm = false;
                if (mAlarmCountdownTimer != null) {
                    mAlarmCountdownTimer.cancel();
                }
                showAlarmViewPressStatus(false);
            }
        }

        if (bundle.containsKey("alarm_light_action")) {
            //是否开启报警灯
            boolean alarmLightAction = bundle.getBoolean("alarm_light_action");
            if (alarmLightAction) {
                alarmRedBlueLightCountdown(false, 0);
            } else {
                //是否已经关闭了报警灯
                if (!mIsRedBlueAlarm) {
                    return null;
                }
                if (mRedBlueCountdownTimer != null) {
                    mRedBlueCountdownTimer.cancel();
                }
                mIsRedBlueAlarm = false;
                showRedBlueViewPressStatus(mIsRedBlueAlarm);
            }
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    /**
     * Reacts only to option changes for this wrapper's uid with type 9, which refresh the night
     * vision button. A missing type reads as 1 and is ignored, as is type 11 from the alarm case.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                int type = intent.getIntExtra("OPTION_TYPE", 1);
                if (!TextUtils.isEmpty(uid)
                        && mWrapper != null
                        && uid.equals(mWrapper.getUID())
                        && type == 9) {
                    FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
                    setIrCutMode(viewInfo);
                }
            }
        }
    }
}
