/*
 * Drives the overlay layer drawn over a live-view or playback screen: the play button, one
 * swappable tip or error panel, battery, signal strength, record timer, zoom dial, page and
 * channel labels, the cloud-transfer banner and a trial-time popup. Most input arrives as Bundles
 * through ContactBridge into onContactAvailable, keyed by strings, and most user actions leave the
 * same way as Bundles sent with ContactBridge.send, so the fragment mainly chooses which panel to
 * show. The presenter drives it through the FloatWidgetContact.IView methods. init registers three
 * TimeoutManager tasks (panel auto-hide, record-dot blink, zoom-label hide); their callbacks
 * arrive in onTimeout and are posted to a main-looper Handler, and onDestroyView removes the tasks
 * and drops the handler. Only one inflated tip view sits in floatTipContainerFl at a time, tracked
 * by mFloatHolder, and orientation changes rework margins through changeLand and changePort.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.bradelor.moduleperson.log.CloudStorageMigrationTipsLogger;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelist.util.X35DeviceListBridgeManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35CommonInputDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.commonutils.weight.RoundBackgroundColorSpan;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentDisplayFloatLayoutX35Binding;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.X35DevOfflineHelpDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.dialog.X35PlayErrorDialog;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.display.ImageViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35DualCameraDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35TripleCameraDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35FloatWidgetPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements IView so the presenter can drive the overlay, Bridge so ContactBridge routes bundles
 * to onContactAvailable under the tag returned by bridgeTag, and TimeoutCallback so the three
 * timer tasks report back to onTimeout.
 */
public class X35DisplayFloatFragment extends X35DisplayFragment<MainFragmentDisplayFloatLayoutX35Binding> implements FloatWidgetContact.IView, ContactBridge.Bridge, TimeoutManager.TimeoutCallback {

    /**
     * Delays handed to TimeoutManager.addTask for the panel auto-hide task, the record-dot blink
     * task and the zoom-label hide task, in that order.
     */
    private static final int TIMEOUT_FLOAT_VISIBLE = 5000;
    private static final int TIMEOUT_RECORD_VISIBLE = 600;
    private static final int TIMEOUT_SCREEN_SCALE_VISIBLE = 3000;

    /**
     * Holder for the view currently inflated into floatTipContainerFl; clearFloatContent sets it
     * back to null. Callers test its runtime type so a panel of the same kind is updated in place
     * instead of being inflated again.
     */
    private FloatHolder mFloatHolder;
    /**
     * Last value received under play_channel_switch. It is kept so the channel chip can be
     * restored on return to portrait and so togglePlayViewVisibility knows whether the chip should
     * follow the panel in landscape.
     */
    private boolean mIsChannelPanelShow;
    /**
     * True after changeLand and false after changePort. It is saved under IS_LANDUI so a recreated
     * fragment picks the same layout branch in init.
     */
    private boolean mIsLandUI;

    /**
     * Task ids from TimeoutManager, -1 until init registers them. onTimeout compares the id it
     * receives with these three to tell which task fired, and the float_display_action handler
     * ignores requests while the id is still -1.
     */
    private int mFloatVisibleTimeout = -1;
    private int mRecordVisibleTimeout = -1;
    private int mScaleVisibleTimeout = -1;

    /**
     * Built on first use in showRecordStatus and kept for later calls.
     */
    private SimpleDateFormat mRecordTimeFormat;
    /**
     * Looping fade-in used on the fast-play icon; built in init and started or cleared by the
     * play_fast message.
     */
    private Animation mFastReplyAnimation;

    /**
     * Main-looper handler for every posted UI step. It is set to null in onDestroyView, and the
     * posting paths that check for null then do nothing.
     */
    private Handler mHandler;
    private X35DevOfflineHelpDialog mHelpDialog;
    /**
     * Kept across calls so a later showInputPasswordDialog reuses the same dialog with its
     * listener already wired.
     */
    private X35CommonInputDialog mInputPasswordDialog;//输入密码弹窗
    /**
     * Built once by the boolean showPlayErrorDialog and reused; onDestroyView dismisses it and
     * drops the reference.
     */
    private CommonTipDialog mDoorbellRepairedDialog;

    /**
     * The fields below are filled by initData from the activity intent.
     */
    protected Intent mIntent;

    protected DeviceWrapper mDeviceWrapper;
    protected DeviceInfo mDeviceInfo;
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    protected int mCurrentChannel;
    protected int mFrom;

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms. In the doorbell branch of showPlayError, the
     * not-woken-up button appears only when real-time mode was switched on longer ago than this.
     */
    private final long DOORBELL_NOT_WOKEN_UP_SHOW_TIME = 4 * 60 * 60 * 1000;//门铃未唤醒弹窗显示时间(单位:ms)

    /**
     * Shown while the re-pair link inside the doorbell dialog runs its two channel requests, and
     * dismissed when the second one reports cmd 0.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved layout flag is read before delegating to the base class, so it is in place by
        // the time set-up consults mIsLandUI.
        if (null != savedInstanceState) {
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Same key as read in onCreateView.
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Arguments go to the fragment and the presenter. A null bundle is ignored.
        if (null != args) {
            super.setArguments(args);
            mFloatWidgetPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentDisplayFloatLayoutX35Binding bindView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The passed inflater and attachToRoot are not used: the fragment's own inflater is used
        // and the root is never attached here.
        return MainFragmentDisplayFloatLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // The presenter is the only one handed to the base class's presenter list.
        addToPresenters(mFloatWidgetPresenter);
    }

    @Override
    protected void init() {
        // Bridge registration pairs with ContactBridge.unregister in onDestroyView.
        ContactBridge.register(this);
        // The three tasks stay registered for the fragment's life; later code only calls doTask or
        // cancelTask on these ids. The record task is added with an extra argument of 1, unlike
        // the other two, and its callback toggles the record dot each time it fires.
        mFloatVisibleTimeout = TimeoutManager.getInstance().addTask(TIMEOUT_FLOAT_VISIBLE, this);
        mScaleVisibleTimeout = TimeoutManager.getInstance().addTask(TIMEOUT_SCREEN_SCALE_VISIBLE, this);
        mRecordVisibleTimeout = TimeoutManager.getInstance().addTask(TIMEOUT_RECORD_VISIBLE, 1, this);

        // Listeners, the play panel helper and the loading dialog are set up before the
        // orientation layout is applied below.
        initView();

        // Fades from fully transparent to opaque over 1000 ms with deceleration and restarts
        // forever until cleared.
        mFastReplyAnimation = new AlphaAnimation(0, 1);
        mFastReplyAnimation.setInterpolator(new DecelerateInterpolator());
        mFastReplyAnimation.setDuration(1000);
        mFastReplyAnimation.setRepeatMode(Animation.RESTART);
        mFastReplyAnimation.setRepeatCount(Animation.INFINITE);

        mHandler = new Handler(Looper.getMainLooper());

        // Applies the saved or default layout; a fresh fragment has mIsLandUI false and so starts
        // with changePort.
        if (mIsLandUI) {
            changeLand();
        } else {
            changePort();
        }

        // Device fields come from the hosting activity's launch intent, separately from the
        // arguments that setArguments forwards to the presenter.
        initData(getActivity().getIntent());
    }

    /**
     * Stores the intent, then walks intent, wrapper and device through Opt, each map receiving the
     * previous step's value. The channel extra defaults to 0 and from to -1 when absent.
     * mDeviceInfo and mDevice are read from the wrapper that DeviceListManager finds for the
     * uid_key extra, and mDeviceOption from that device. Finally it subscribes to the
     * cloud-transfer flag on the LiveDataBus.
     */
    public void initData(Intent intent) {
        this.mIntent = intent;

        Opt.ofNullable(intent)
                .map(data -> {
                    mCurrentChannel = data.getIntExtra("channel", 0);
                    mFrom = data.getIntExtra("from", -1);
                    String uid = data.getStringExtra("uid_key");
                    mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
                    return mDeviceWrapper;
                })
                .map(wrapper -> {
                    mDeviceInfo = wrapper.getInfo();
                    mDevice = wrapper.getDevice();
                    return mDevice;
                })
                .ifPresent(device -> mDeviceOption = device.getOptions());

        // Observed with this fragment as lifecycle owner. Each emission updates
        // mCanShowCloudMigration; showTransferCloudTips then runs when the flag is false or the
        // presenter reports playing. With the flag false, that call sets the banner to GONE,
        // provided the wrapper passes the checks at the top of that method.
        LiveDataBus.getInstance().with("live_data_bus_key_transfer_cloud", Boolean.class)
                .observe(this, isSupport -> {
                    mCanShowCloudMigration = isSupport;
                    if (!mCanShowCloudMigration || mFloatWidgetPresenter.isPlaying()) {
                        showTransferCloudTips();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops the shared trial-time counter for the preview_with_playback key before closing the
        // popup, in the same order as dismissIOT4GTrailTimeTips.
        if (trialTipsTarget != null) {
            IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
            trialTipsTarget.dismissImmediately();
        }
        ContactBridge.unregister(this);
        // Removing all three tasks keeps TimeoutManager from calling back into this fragment after
        // its view is gone.
        TimeoutManager.getInstance().removeTask(mFloatVisibleTimeout);
        TimeoutManager.getInstance().removeTask(mRecordVisibleTimeout);
        TimeoutManager.getInstance().removeTask(mScaleVisibleTimeout);
        // From here on mPlayPanel and mIDisplayView are null.
        mPlayPanel = null;
        mIDisplayView = null;
        // Cancels and discards the zoom animator set and hides the dial while the binding is still
        // usable.
        cancelZoomAnimationAndHide();
        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.dismiss();
        }
        if (mInputPasswordDialog != null) {
            if (mInputPasswordDialog.isShowing()) {
                mInputPasswordDialog.dismiss();
            }
            mInputPasswordDialog = null;
        }

        if (null != mHandler) {
            // Removes every pending runnable, including the delayed 3000 ms hide of the 4G tip and
            // the 1000 ms replay request after a list refresh. The field is then nulled so the
            // guarded paths stop posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mDoorbellRepairedDialog != null) {
            if (mDoorbellRepairedDialog.isShowing()) {
                mDoorbellRepairedDialog.dismiss();
            }
            mDoorbellRepairedDialog = null;
        }

        // Empties the tip container and resets mFloatHolder before the base class tears down the
        // view.
        clearFloatContent();

        super.onDestroyView();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait branch: restore portrait margins, possibly re-request portrait orientation,
        // restore the channel chip, lower the zoom dial and move the trial popup below the frame.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();

            // Unless the current panel is a TalkStatusHolder, when the device is physically
            // upright (rotation 0 or 180) but the activity requested some other orientation,
            // portrait is requested again through the display view.
            if (null != mFloatHolder && !(mFloatHolder instanceof TalkStatusHolder)) {
                if (getActivity() != null) {
                    int ro = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                    if ((ro == Surface.ROTATION_0 || ro == Surface.ROTATION_180) && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
            // The chip may have been hidden with the panel in landscape; portrait shows it
            // whenever the channel switch is on.
            if (mIsChannelPanelShow) {
                mBinding.displayFloatChnLl.setVisibility(View.VISIBLE);
            }

            // In portrait the zoom dial sits half the status bar height from the top; the
            // landscape branch resets this margin to 0.
            ViewGroup.MarginLayoutParams mobileDataLayoutParams = ((ViewGroup.MarginLayoutParams) mBinding.commonZoom.digitalZoomLayout.getLayoutParams());
            mobileDataLayoutParams.topMargin = StatusBarCompatUtil.getStatusBarHeight(getContext()) / 2;
            mBinding.commonZoom.digitalZoomLayout.setLayoutParams(mobileDataLayoutParams);

            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                // The portrait offset is computed once, from the frame height plus 55 dp, and
                // cached in trialTimeTipsOffset. If 55 dp converts to 110 px and the frame is 600
                // px high, the popup is shown 710 px from the top.
                if (trialTimeTipsOffset <= 0) {
                    trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() + (int) DisplayUtil.dip2px(getContext(), 55);
                }
                trialTipsTarget.showTop(trialTimeTipsOffset);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape branch: landscape margins, zero top margin for the zoom dial, and a fixed
            // 50 dp offset for a visible trial popup.
            changeLand();

            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) mBinding.commonZoom.digitalZoomLayout.getLayoutParams());
            layoutParams.topMargin = 0;
            mBinding.commonZoom.digitalZoomLayout.setLayoutParams(layoutParams);

            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.showTop((int) DisplayUtil.dip2px(getContext(), 50));
            }

        }
    }

    private void initView() {
        // Posted so the frame has been laid out: the zoom dial becomes a square of half the
        // frame's shorter side. A 1080 × 608 frame gives 608 / 2 = 304 px for both width and
        // height.
        mBinding.displayFloatFl.post(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the view is torn down, so it stops when the frame is
                // gone.
                if (mBinding.displayFloatFl == null) {
                    return;
                }
                int minL = Math.min(mBinding.displayFloatFl.getWidth(), mBinding.displayFloatFl.getHeight());
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) mBinding.commonZoom.digitalZoomLayout.getLayoutParams());
                lp.width = lp.height = (int) (minL / 2f);

                // Only a portrait display pushes the dial down by half the status bar height;
                // landscape keeps the margin it has.
                if (!isLandscapeDisplay()) {
                    lp.topMargin = StatusBarCompatUtil.getStatusBarHeight(getContext()) / 2;
                }
                mBinding.commonZoom.digitalZoomLayout.setLayoutParams(lp);
            }
        });

        mBinding.displayFloatPlayIv.setOnClickListener(this::onPlayClicked);
        mBinding.displayFloatChnLl.setOnClickListener(this::onChannelClicked);

        mBinding.cancelMobileDataTipsIv.setOnClickListener(view -> onClickedCancelMobileDataTips());

        // The helper wraps the play button; its pressed flag stands for the playing state
        // throughout this class, as used by onPlayClicked, togglePlayViewVisibility and
        // isPlayButtonShowing.
        mPlayPanel = new ImageViewHelper(getActivity(), mBinding.displayFloatPlayIv);
        mPlayPanel.setImageResId(R.mipmap.play_icon, R.mipmap.person_icon_stop);
        // The page label starts visible only when the presenter says pages apply; showPage updates
        // it afterwards.
        mBinding.displayFloatPageLl.setVisibility(mFloatWidgetPresenter.shouldShowPage() ? View.VISIBLE : View.GONE);
        mLoadingDialog = new LoadingDialog(getContext());

        DeviceWrapper deviceWrapper = mFloatWidgetPresenter.getDeviceWrapper();
        // For dual-camera devices the mobile-data tip sits 10 dp from the bottom.
        if (deviceWrapper != null && deviceWrapper.isDualCameraDevice()) {
            if (getContext() != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.mobileDataTipsLl.getLayoutParams();
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), 10);
                mBinding.mobileDataTipsLl.setLayoutParams(layoutParams);
            }
        }

        // Right-to-left locales get the mirrored tip background.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.mobileDataTipsLl.setBackgroundResource(R.drawable.main_item_x35_flow_rtl_shape_normal);
        }
    }

    /**
     * Whether the overlay panel counts as visible. It starts true, is changed only by
     * togglePlayViewVisibility, and every change is broadcast under float_display_visibility.
     */
    private boolean mIsFloatPanelShow = true;
    /**
     * Set when battery info should be visible but the layout is landscape, where the battery row
     * is hidden; changePort consumes it to show the row again.
     */
    private boolean mIsBatteryShow = false;
    /**
     * Last value of play_btn. While false, togglePlayViewVisibility keeps the play button hidden,
     * and the play_error handler may hide it.
     */
    private boolean mIsPlayShow = false;

    /**
     * Mirrors the cloud-transfer flag from the LiveDataBus and decides whether
     * showTransferCloudTips shows the banner.
     */
    private boolean mCanShowCloudMigration = false;

    /**
     * Created at construction, so it exists whenever setArguments forwards a bundle to it.
     */
    private final FloatWidgetContact.Presenter mFloatWidgetPresenter = new X35FloatWidgetPresenter();
    /**
     * Used only by the password dialog to send the new device password.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();

    /**
     * Handles every keyed message routed here by ContactBridge. One bundle may carry several keys;
     * each present key is processed independently in the order below. Always returns null, so a
     * sender that checks the return value gets nothing back from this fragment.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        // A non-null prompt shows the tip panel; a null value, or the key holding no string, hides
        // it. play_prompt_iv chooses the icon: absent or 0 means the default icon, a negative
        // value hides it.
        if (bundle.containsKey("play_prompt")) {
            String prompt = bundle.getString("play_prompt", null);
            int res = bundle.getInt("play_prompt_iv", 0);
            if (null != prompt) {
                showPlayPrompt(prompt, res);
                // In portrait, the display view is asked to request portrait orientation while the
                // prompt is on screen.
                if (isPortrait()) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hidePlayPrompt();
            }

            // Button settings apply only when the current holder is a tip panel, which the branch
            // above sets up when the prompt is non-null.
            if (mFloatHolder instanceof PlayTipHolder) {
                PlayTipHolder playTipHolder = (PlayTipHolder) mFloatHolder;
                // play_prompt_btn true shows the reconnect button and hides the tip button; false
                // only hides the reconnect button.
                if (bundle.getBoolean("play_prompt_btn", false)) {
                    playTipHolder.mReconnectBtn.setVisibility(View.VISIBLE);
                    playTipHolder.mTipBtn.setVisibility(View.GONE);
                } else {
                    playTipHolder.mReconnectBtn.setVisibility(View.GONE);
                }
                // getInt returns 0 when the key is absent, so only positive types show the tip
                // button. Types 1 to 4 each pick a title, and type 1 hides the button again
                // without setting permission; any other positive type shows the button with an
                // empty title. A click sends the same type back under
                // bundle_show_tfcard_or_cloud_error_click, so type 2 sends 2.
                int playTipsBtnType = bundle.getInt("bundle_show_tfcard_or_cloud_error_type");
                if (playTipsBtnType > 0) {
                    playTipHolder.mReconnectBtn.setVisibility(View.GONE);
                    playTipHolder.mTipBtn.setVisibility(View.VISIBLE);
                    String btnTitle = "";
                    switch (playTipsBtnType) {
                        case 1:
                            btnTitle = getSourceString(SrcStringManager.SRC_playbcak_go_to_now);
                            if (!mFloatWidgetPresenter.hasSettingPermission()) {
                                playTipHolder.mTipBtn.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            btnTitle = getSourceString(SrcStringManager.SRC_playback_Migrate_now);
                            break;
                        case 3:
                            btnTitle = getSourceString(SrcStringManager.SRC_playback_go_buy_cloud);
                            break;
                        case 4:
                            btnTitle = getSourceString(SrcStringManager.SRC_service_map_Immediately_open);
                            break;
                        default:
                            break;
                    }
                    playTipHolder.mTipBtn.setText(btnTitle);
                    playTipHolder.mTipBtn.setOnClickListener(v -> {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putInt("bundle_show_tfcard_or_cloud_error_click", playTipsBtnType);
                        ContactBridge.send(X35DisplayFloatFragment.this, tempBundle);
                    });
                } else {
                    playTipHolder.mTipBtn.setVisibility(View.GONE);
                }
            }

        }

        // Only stored here; it takes effect on the next togglePlayViewVisibility or play_error
        // message.
        if (bundle.containsKey("play_btn")) {
            mIsPlayShow = bundle.getBoolean("play_btn", false);
        }

        if (bundle.containsKey("play_state")) {
            boolean pressed = bundle.getBoolean("play_state", false);
            // The pressed state of the play panel stands for playing, so this keeps the button in
            // step with the player.
            mPlayPanel.setPressed(pressed);
        }

        // A null string clears the error panel. Otherwise the text and the reconnect flag may be
        // overridden below before the panel is shown.
        if (bundle.containsKey("play_error")) {
            String errTip = bundle.getString("play_error", null);
            if (null != errTip) {
                boolean needConnect = bundle.getBoolean("play_need_connect", false);
                int reConnectTimes = 0;

                // The reconnect count is read from whichever of the three display activities hosts
                // this fragment; any other host leaves it at 0.
                if (getActivity() instanceof X35CommonDisplayActivity) {
                    reConnectTimes = ((X35CommonDisplayActivity) getActivity()).getReConnectTimes();
                } else if (getActivity() instanceof X35DualCameraDeviceDisplayActivity) {
                    reConnectTimes = ((X35DualCameraDeviceDisplayActivity) getActivity()).getReConnectTimes();
                } else if (getActivity() instanceof X35TripleCameraDeviceDisplayActivity) {
                    reConnectTimes = ((X35TripleCameraDeviceDisplayActivity) getActivity()).getReConnectTimes();
                }

                // From the second reconnect attempt on (count 2 or more), the message becomes the
                // device-offline text, the device list is told through a per-device bridge tag
                // built from the uid, and the reconnect option is dropped.
                if (reConnectTimes > 1) {
                    errTip = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);

                    String tag = "tagDeviceListStatus" + mFloatWidgetPresenter.getDeviceUid();
                    Bundle b = new Bundle();
                    b.putBoolean(tag, true);
                    ContactBridge.send(X35DeviceListBridgeManager.getInstance().obtainBridge(tag), b);

                    needConnect = false;
                }

                //通道已满
                if (getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full).equals(errTip)) {
                    // A full channel, an exhausted trial count, and the trial-timeout marker below
                    // each force the reconnect-style holder, overriding the offline decision
                    // above.
                    needConnect = true;
                }

                //试玩次数已耗尽
                if (getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted).equals(errTip)) {
                    needConnect = true;
                }

                // The marker is matched anywhere in the text here; showPlayError matches it only
                // at the start when it strips it.
                if (errTip != null && errTip.contains("iot_on_trail_count_timeout")) {
                    needConnect = true;
                }

                // needConnect becomes the holder's reconnect flag, and play_error_btn, defaulting
                // to true, decides whether the button is visible at all.
                showPlayError(errTip, needConnect, bundle.getBoolean("play_error_btn", true));
                // With reconnect offered and play_btn not allowing the play button, the play
                // button is hidden.
                if (mPlayPanel != null && needConnect && !mIsPlayShow) {
                    //隐藏播放按钮
                    mPlayPanel.setVisibility(View.GONE, true);
                }
                // As with prompts, portrait is requested again through the display view while an
                // error shows in portrait.
                if (isPortrait()) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hidePlayError();
            }
        }

        // Battery values default to 0 and not charging when their keys are missing.
        if (bundle.containsKey("bat_status")) {
            showBatteryInfo(bundle.getString("bat_status"),
                    bundle.getInt("bat_val", 0), bundle.getBoolean("bat_charging", false));
        }

        if (bundle.containsKey("float_display_visibility")) {
            boolean visible = bundle.getBoolean("float_display_visibility");
            // Acting only on a change means repeated values cause no extra broadcast from
            // togglePlayViewVisibility.
            if (mIsFloatPanelShow != visible) {
                togglePlayViewVisibility(visible);
            }
        }

        if (bundle.containsKey("float_display_action")) {
            // true calls doTask on the auto-hide task and false cancels it; both are ignored while
            // the task id is still -1.
            if (mFloatVisibleTimeout != -1) {
                boolean onceAction = bundle.getBoolean("float_display_action");
                if (onceAction) {
                    TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
                } else {
                    TimeoutManager.getInstance().cancelTask(mFloatVisibleTimeout);
                }
            }
        }

        if (bundle.containsKey("play_fast")) {
            boolean fast = bundle.getBoolean("play_fast");
            mBinding.displayFloatFastLl.setVisibility(fast ? View.VISIBLE : View.GONE);
            // The fade loop runs only while the fast-play row is shown, and is cleared when it is
            // hidden.
            if (fast) {
                mBinding.displayFloatFastIv.startAnimation(mFastReplyAnimation);
            } else {
                mBinding.displayFloatFastIv.clearAnimation();
            }
        }

        if (bundle.containsKey("bundle_show_relay_and_play_next_prompt")) {
            Boolean result = bundle.getBoolean("bundle_show_relay_and_play_next_prompt", false);
            if (result) {
                showReplayAndPlayNextPrompt();
            } else {
                hideReplayAndPlayNextPrompt();
            }
        }

        // The third argument is passed as showCloudBuyPrompt's hideAd, so
        // bundle_show_cloud_buy_prompt_ad true hides the ad line.
        if (bundle.containsKey("bundle_show_cloud_buy_prompt")) {
            String prompt = bundle.getString("bundle_show_cloud_buy_prompt", null);
            String edtBtn = bundle.getString("bundle_show_cloud_buy_prompt_btn", null);
            Boolean adVisible = bundle.getBoolean("bundle_show_cloud_buy_prompt_ad", false);
            if (null != prompt) {
                showCloudBuyPrompt(prompt, edtBtn, adVisible);
                if (isPortrait()) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hideCloudBuyPrompt();
            }
        }

        // The key's presence alone shows the upgrade prompt; its value is not read.
        if (bundle.containsKey("bundle_show_cloud_upgrade_prompt")) {
            showCloudUpgradePrompt();
            if (isPortrait()) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (bundle.containsKey("play_channel_switch")) {
            mIsChannelPanelShow = bundle.getBoolean("play_channel_switch");
            if (mIsChannelPanelShow) {
                // In landscape the chip is shown only while the overlay panel is visible;
                // togglePlayViewVisibility brings it back with the panel.
                if (!mIsLandUI || mIsFloatPanelShow) {
                    mBinding.displayFloatChnLl.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.displayFloatChnLl.setVisibility(View.GONE);
            }
        }

        if (bundle.containsKey("record_total_time")) {
            String totalTime = bundle.getString("record_total_time");
            if (totalTime != null) {
                // The row is shown on the first non-null time and updated in place on later ones;
                // a null time hides it.
                if (mBinding.displayRecordTotalTimeLl.getVisibility() != View.VISIBLE) {
                    mBinding.displayRecordTotalTimeLl.setVisibility(View.VISIBLE);
                }
                mBinding.displayRecordTotalTimeTv.setText(totalTime);
            } else {
                mBinding.displayRecordTotalTimeLl.setVisibility(View.GONE);
            }
        }

        if (bundle.containsKey("timebar_move_time")) {
            String moveTime = bundle.getString("timebar_move_time");
            if (moveTime != null) {
                if (mBinding.displayTimebarMoveTimeLl.getVisibility() != View.VISIBLE) {
                    mBinding.displayTimebarMoveTimeLl.setVisibility(View.VISIBLE);
                }
                mBinding.displayTimebarMoveTimeTv.setText(moveTime);
            } else {
                mBinding.displayTimebarMoveTimeLl.setVisibility(View.GONE);
            }
        }

        // During a zoom gesture the dial shows the current value with both rings hidden.
        if (bundle.containsKey("ruleview_value")) {
            String value = bundle.getString("ruleview_value");
            if (mBinding.commonZoom.digitalZoomLayout.getVisibility() != View.VISIBLE) {
                mBinding.commonZoom.digitalZoomLayout.setVisibility(View.VISIBLE);
            }
            mBinding.commonZoom.innerCircle.setVisibility(View.GONE);
            mBinding.commonZoom.outerCircle.setVisibility(View.GONE);
            mBinding.commonZoom.innerText.setText(value);
        }

        if (bundle.containsKey("ruleview_complete_value")) {
            String value = bundle.getString("ruleview_complete_value");
            // Posted, so it runs after work already queued. An empty value keeps the previous
            // text. The rings and the rotation run only if the dial is already visible, as it is
            // after a ruleview_value update.
            mHandler.post(() -> {
                if (mBinding.commonZoom.innerText != null && !TextUtils.isEmpty(value)) {
                    mBinding.commonZoom.innerText.setText(value);
                }
                if (mBinding.commonZoom.digitalZoomLayout.getVisibility() == View.VISIBLE) {
                    mBinding.commonZoom.digitalZoomLayout.setVisibility(View.VISIBLE);
                    mBinding.commonZoom.innerCircle.setVisibility(View.VISIBLE);
                    mBinding.commonZoom.outerCircle.setVisibility(View.VISIBLE);
                    zoomAnimation();
                }
            });
        }

        if (bundle.containsKey("ruleview_force_stop")) {
            // The key's presence alone stops the animation and hides the dial.
            cancelZoomAnimationAndHide();
        }

        if (bundle.containsKey("device_channel_signal")) {
            // Acts only when the ODM configuration reports isLieJuStyle. true calls the
            // presenter's signalNumber; false hides the signal row.
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                boolean isShowWifi = bundle.getBoolean("device_channel_signal", false);
                if (isShowWifi) {
                    mFloatWidgetPresenter.signalNumber();
                } else {
                    mBinding.displayFloatSignalNumberLl.setVisibility(View.GONE);
                }
            }
        }

        if (bundle.containsKey("iot_on_trail_show_tips")) {
            // The type defaults to 1. Showing is posted so it runs on the main looper after work
            // already queued there.
            String text = bundle.getString("iot_on_trail_show_tips", "");
            boolean isLand = bundle.getBoolean("iot_on_trail_show_tips_config", false);
            int trialType = bundle.getInt("iot_on_trail_show_tips_TYPE", 1);

            mHandler.post(() -> {
                showIOTOnTrialTips(mFloatWidgetPresenter.getDeviceWrapper(), text, isLand, trialType);
            });
        }

        if (bundle.containsKey("iot_on_trail_dismiss_tips")) {
            int trialType = bundle.getInt("iot_on_trail_show_tips_TYPE", 1);
            dismissIOT4GTrailTimeTips(trialType);
        }

        if (bundle.containsKey("iot_on_trail_count")) {
            // The counter resumes on true, which is also the default when no boolean is stored,
            // and pauses on false.
            boolean isStart = bundle.getBoolean("iot_on_trail_count", true);
            int trialType = bundle.getInt("iot_on_trail_show_tips_TYPE", 1);
            controlIOT4GTrailTimeTips(trialType, isStart);
        }

        if (bundle.containsKey("iot_on_trail_tips_location_change")) {
            int trialType = bundle.getInt("iot_on_trail_show_tips_TYPE", 1);
            updateIOT4GTrailTimeTipsLocation(trialType);
        }

        if (bundle.containsKey("iot_on_trail_reset")) {
            resetIOT4GTrailTimeTips();
        }

        // true shows the tip at once and hides it 3000 ms later; false hides it at once. Two true
        // messages 1000 ms apart queue hides at 3000 and 4000 ms, so the tip goes away at the
        // first hide. Nothing happens once mHandler is null.
        if (bundle.containsKey("enable_4G_use_too_fast_tips")) {
            boolean isShowTips = bundle.getBoolean("enable_4G_use_too_fast_tips");
            if (mHandler != null) {
                if (isShowTips) {
                    mHandler.post(() -> {
                        if (mBinding.display4gUseTooFastTisLl != null) {
                            mBinding.display4gUseTooFastTisLl.setVisibility(View.VISIBLE);
                        }
                    });

                    mHandler.postDelayed(() -> {
                        if (mBinding.display4gUseTooFastTisLl != null) {
                            mBinding.display4gUseTooFastTisLl.setVisibility(View.GONE);
                        }
                    }, 3000L);
                } else {
                    mHandler.post(() -> {
                        if (mBinding.display4gUseTooFastTisLl != null) {
                            mBinding.display4gUseTooFastTisLl.setVisibility(View.GONE);
                        }
                    });
                }
            }

        }

        return null;
    }

    /**
     * Rotates the inner ring 0→180° and the outer ring 0→−180° together over 1500 ms, and hides
     * the dial when the set ends or is cancelled. canZoomAnimation keeps a running set from being
     * started again; it becomes true again in both end and cancel. The set is built once and
     * reused until cancelZoomAnimationAndHide discards it.
     */
    private void zoomAnimation() {
        if (!canZoomAnimation) {
            return;
        }
        canZoomAnimation = false;
        if (mBinding.commonZoom.innerCircle != null && mBinding.commonZoom.outerCircle != null && mBinding.commonZoom.digitalZoomLayout != null) {
            if (mRuleViewAnimatorSet == null) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBinding.commonZoom.innerCircle, "rotation", 0F, 180F);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBinding.commonZoom.outerCircle, "rotation", 0F, -180F);
                mRuleViewAnimatorSet = new AnimatorSet();
                mRuleViewAnimatorSet.play(animator1).with(animator2);
                mRuleViewAnimatorSet.setDuration(1500);
                mRuleViewAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The dial is shown for the length of the spin.
                        canZoomAnimation = false;
                        if (mBinding.commonZoom.digitalZoomLayout != null) {
                            mBinding.commonZoom.digitalZoomLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mBinding.commonZoom.digitalZoomLayout != null) {
                            mBinding.commonZoom.digitalZoomLayout.setVisibility(View.GONE);
                        }
                        canZoomAnimation = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (mBinding.commonZoom.digitalZoomLayout != null) {
                            mBinding.commonZoom.digitalZoomLayout.setVisibility(View.GONE);
                        }
                        canZoomAnimation = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
            mRuleViewAnimatorSet.start();
        }
    }

    /**
     * An AnimatorSet cancelled while running calls onAnimationCancel and onAnimationEnd, which
     * hide the dial and re-enable animation. The set is then dropped so the next zoomAnimation
     * builds a fresh one.
     */
    private void cancelZoomAnimationAndHide() {
        if (mRuleViewAnimatorSet != null) {
            mRuleViewAnimatorSet.cancel();
            mRuleViewAnimatorSet = null;
        }
        if (mBinding.commonZoom.digitalZoomLayout != null) {
            mBinding.commonZoom.digitalZoomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Built lazily by zoomAnimation and nulled by cancelZoomAnimationAndHide.
     */
    private AnimatorSet mRuleViewAnimatorSet;
    /**
     * Guards zoomAnimation against starting while the set is running.
     */
    private boolean canZoomAnimation = true;

    @Override
    public void showToast(int resId) {
        // Toasts go through the display view, which is null after onDestroyView.
        mIDisplayView.showToast(resId);
    }

    @Override
    public void showToast(String text) {
        mIDisplayView.showToast(text);
    }

    /**
     * Applies fixed landscape margins. The battery row is hidden but remembered in mIsBatteryShow
     * for changePort. The overlay panel is forced visible, since onTimeout never auto-hides it in
     * landscape.
     */
    private void changeLand() {
        mIsLandUI = true;
        setViewTopMargin(mBinding.displayFloatRecordStatusLl, (int) DisplayUtil.dip2px(getContext(), 50));
        setViewBottomMargin(mBinding.displayFloatPageLl, (int) DisplayUtil.dip2px(getContext(), 6));
        setViewBottomMargin(mBinding.displayFloatChnLl, (int) DisplayUtil.dip2px(getContext(), 135));
        setViewBottomMargin(mBinding.displayFloatFastLl, (int) DisplayUtil.dip2px(getContext(), 135));
        setViewBottomMargin(mBinding.displayRecordTotalTimeLl, (int) DisplayUtil.dip2px(getContext(), 129));
        setViewBottomMargin(mBinding.displayTimebarMoveTimeLl, (int) DisplayUtil.dip2px(getContext(), 129));
        setViewTopMargin(mBinding.displayFloatSignalNumberLl, (int) DisplayUtil.dip2px(getContext(), 60));

        // This margin depends on measured sizes, so it is computed in a posted step.
        setLand4GUseTooFastLlMargin();

        if (mBinding.displayFloatBatteryLl.getVisibility() == View.VISIBLE) {
            mIsBatteryShow = true;
            mBinding.displayFloatBatteryLl.setVisibility(View.GONE);
        }

        if (!mIsFloatPanelShow) {
            togglePlayViewVisibility(true);
        }
    }

    /**
     * Calls doTask on the auto-hide task, then applies portrait margins and restores the battery
     * row if landscape had hidden it.
     */
    private void changePort() {
        mIsLandUI = false;
        TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);

        DeviceWrapper deviceWrapper = mFloatWidgetPresenter.getDeviceWrapper();
        // 80 dp by default; 10 dp when the device is not a group device and is either dual-camera
        // or a close-up device with close-up view enabled for its uid.
        int recordTotalTopMargin = 80;
        if (!mFloatWidgetPresenter.isGroupDevice()
                && (deviceWrapper.isDualCameraDevice()
                || (deviceWrapper.isCloseupDevice()
                && HabitCache.isCloseupViewEnable(deviceWrapper.getUID())
        ))) {
            recordTotalTopMargin = 10;
        }

        setViewTopMargin(mBinding.displayFloatRecordStatusLl, (int) DisplayUtil.dip2px(getContext(), recordTotalTopMargin));
        setViewBottomMargin(mBinding.displayFloatPageLl, (int) DisplayUtil.dip2px(getContext(), 60));
        setViewBottomMargin(mBinding.displayFloatChnLl, (int) DisplayUtil.dip2px(getContext(), 80));
        setViewBottomMargin(mBinding.displayRecordTotalTimeLl, (int) DisplayUtil.dip2px(getContext(), 60));
        setViewBottomMargin(mBinding.displayTimebarMoveTimeLl, (int) DisplayUtil.dip2px(getContext(), 100));
        setViewTopMargin(mBinding.displayFloatSignalNumberLl, (int) DisplayUtil.dip2px(getContext(), 130));

        // These margins depend on measured sizes, so they are set in a posted step.
        setPortraitSomeViewInFrame();

        if (mIsBatteryShow) {
            mIsBatteryShow = false;
            mBinding.displayFloatBatteryLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted so the frame has its size. Lens-linkage devices get a fixed 80 dp bottom margin for
     * the fast-play row and the 4G tip. Others get a margin that puts them at the bottom edge of a
     * centred 16:9 picture: a 1080 × 1920 frame gives a picture height of (int)(1080 / 1.777…) =
     * 607 and a margin of 960 − 303 = 657 px. Results of 0 or less, or above the frame height,
     * fall back to 80 dp.
     */
    private void setPortraitSomeViewInFrame() {
        if (mBinding.displayFloatFl == null) {
            return;
        }
        mBinding.displayFloatFl.post(() -> {
            // The posted step may run after the fragment is detached; it does nothing then.
            if (isDetached()) {
                return;
            }
            DeviceWrapper deviceWrapper = mFloatWidgetPresenter.getDeviceWrapper();
            if (deviceWrapper == null) {
                return;
            }
            boolean isBinocularAndMonocularDevice = deviceWrapper.isLensSupportLinkageDevice() || deviceWrapper.isLensNotSupportLinkageDevice();
            if (isBinocularAndMonocularDevice || mBinding.displayFloatFl == null) {
                if (mBinding.displayFloatFastLl != null) {
                    setViewBottomMargin(mBinding.displayFloatFastLl, (int) DisplayUtil.dip2px(getContext(), 80));
                }

                if (mBinding.display4gUseTooFastTisLl != null) {
                    setViewBottomMargin(mBinding.display4gUseTooFastTisLl, (int) DisplayUtil.dip2px(getContext(), 80));
                }

            } else {
                int frameHeight = mBinding.displayFloatFl.getHeight();
                int fromWidth = mBinding.displayFloatFl.getWidth();
                int frameScreenFrame = (int) (1f * fromWidth / (16f / 9f));
                int margin = frameHeight / 2 - frameScreenFrame / 2;
                if (margin <= 0 || margin > frameHeight) {
                    margin = (int) DisplayUtil.dip2px(getContext(), 80);
                }

                if (mBinding.displayFloatFastLl != null) {
                    setViewBottomMargin(mBinding.displayFloatFastLl, margin);
                }

                if (mBinding.display4gUseTooFastTisLl != null) {
                    setViewBottomMargin(mBinding.display4gUseTooFastTisLl, margin);
                }
            }
        });
    }

    /**
     * Posted so both views are measured. The bottom margin is the larger of half the frame height
     * left over by the tip and 135 dp. With a 1080 px frame and a 100 px tip that is 490; if 135
     * dp converts to 405 px, 490 is used.
     */
    private void setLand4GUseTooFastLlMargin() {
        if (mBinding.displayFloatFl == null) {
            return;
        }
        mBinding.displayFloatFl.post(() -> {
            if (isDetached()) {
                return;
            }
            if (mBinding.display4gUseTooFastTisLl != null && mBinding.displayFloatFl != null) {
                int freeHeight = mBinding.displayFloatFl.getHeight() - mBinding.display4gUseTooFastTisLl.getHeight();
                int topMargin = Math.max(freeHeight / 2, (int) DisplayUtil.dip2px(getContext(), 135));
                setViewBottomMargin(mBinding.display4gUseTooFastTisLl, topMargin);
            }
        });
    }

    /**
     * The view's parameters are cast to FrameLayout.LayoutParams, so only children of a
     * FrameLayout may be passed; any other kind throws ClassCastException.
     */
    private void setViewTopMargin(View view, int topMargin) {
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) view.getLayoutParams());
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same FrameLayout precondition as setViewTopMargin.
     */
    private void setViewBottomMargin(View view, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) view.getLayoutParams());
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onSelectScreenChanged(boolean fromUser, int fromScreenIndex, int toScreenIndex) {
        // The screen index selects the channel; the label is 1-based, so index 0 reads as channel
        // 1.
        mFloatWidgetPresenter.selectChannel(toScreenIndex);
        mBinding.displayFloatChnTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (toScreenIndex + 1));
    }

    @Override
    public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
        // A single tap flips the overlay panel with no forced value.
        togglePlayViewVisibility();
    }

    @Override
    public void onPageChanged(int pageCount, int currentPage, int screenMode, int screenIndex) {
        showPage(currentPage, pageCount);
    }

    /**
     * With an argument, forces that state; with none, flips mIsFloatPanelShow, and only a flip to
     * visible calls doTask on the auto-hide task, so forced calls leave the timer alone. The play
     * button follows the panel only while pressed (playing) and allowed by play_btn, and is hidden
     * when play_btn is false. In landscape the channel chip follows too, and hiding it closes the
     * channel dialog. Each call broadcasts the resulting state.
     */
    private void togglePlayViewVisibility(boolean... forceList) {
        // -1 marks "not forced"; the two real values, VISIBLE and GONE, are both non-negative.
        int visibility = -1;
        if (forceList.length > 0) {
            visibility = forceList[0] ? View.VISIBLE : View.GONE;
        }

        if (visibility < 0) {
            visibility = mIsFloatPanelShow ? View.GONE : View.VISIBLE;
            if (visibility == View.VISIBLE) {
                TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
            }
        }

        mIsFloatPanelShow = visibility == View.VISIBLE;

        // While play_btn allows the button but playback is not running, its visibility is left as
        // it is.
        if (mIsPlayShow) {
            if (mPlayPanel.isPressed()) {
                //正在播放的时候，播放按钮跟随状态显隐藏
                mPlayPanel.setVisibility(visibility, true);
            }
        } else {
            //隐藏播放按钮
            mPlayPanel.setVisibility(View.GONE, true);
        }

        if (mIsLandUI && mIsChannelPanelShow) {
            mBinding.displayFloatChnLl.setVisibility(visibility);
            if (visibility == View.GONE) {
                dismissChannelDialog();
            }
        }

        // The broadcast lets other bridge parties follow the panel state; onContactAvailable
        // ignores the same key when its value does not change the state.
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", mIsFloatPanelShow);
        ContactBridge.send(this, bundle);
    }

    @Override
    public void onTimeout(final int timeout) {
        // Timeouts that arrive after onDestroyView find no handler and are dropped.
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            if (timeout == mFloatVisibleTimeout) {
                if (isDetached()) {
                    return;
                }
                // Auto-hide applies only in portrait; changeLand keeps the panel visible in
                // landscape.
                if (!mIsLandUI) {
                    togglePlayViewVisibility(false);
                }
            } else if (timeout == mRecordVisibleTimeout) {
                if (mBinding.displayFloatRecordStatusV == null) {
                    return;
                }
                // Each firing swaps VISIBLE and INVISIBLE, which makes the record dot blink;
                // INVISIBLE keeps its space so the layout does not shift.
                mBinding.displayFloatRecordStatusV.setVisibility(mBinding.displayFloatRecordStatusV.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            } else if (timeout == mScaleVisibleTimeout) {
                if (mBinding.displayFloatSceenZoomTv == null) {
                    return;
                }
                // The zoom label is hidden once its task fires.
                mBinding.displayFloatSceenZoomTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each positive tick asks the popup to count; when count() returns true, handleTrialTimeout
     * runs. Zero or negative ticks do nothing, as does a call after onDestroyView.
     */
    @Override
    public void updateOnTrialTips(int onTrailPlayDurationWithinSecond) {
        //试玩倒计时
        if (onTrailPlayDurationWithinSecond > 0) {
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (trialTipsTarget != null && trialTipsTarget.count()) {
                        handleTrialTimeout();
                    }
                });
            }
        }
    }

    /**
     * Stops the shared counter for the preview_with_playback key and announces the timeout on the
     * bridge under iot_on_trail_count_timeout.
     */
    private void handleTrialTimeout() {
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        Bundle b = new Bundle();
        b.putBoolean("iot_on_trail_count_timeout", true);
        ContactBridge.send(X35DisplayFloatFragment.this, b);
    }

    @Override
    public void showLTEDataTraffic(float alreadyUsedLTEDataTraffic) {

    }

    /**
     * Created on first showIOTOnTrialTips and kept until onDestroyView dismisses it.
     */
    private IOT4GTrailTimeTipsPopupWindow trialTipsTarget = null;

    /**
     * Builds the popup once, wiring a click that sends iot_on_trail_recharge = 1, then shows it
     * only if it is not already showing. Landscape, from the flag or the current layout, uses a 50
     * dp offset. Portrait: lens-linkage devices use frame height + 55 dp for type 1 and + 11 dp
     * for type 2, and other types keep the cached offset; all other devices use frame height − 77
     * dp. The count maximum comes from the presenter's per-play trial amount.
     */
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, String tips, boolean isLand, int trialType) {
        if (deviceWrapper == null || getContext() == null || getActivity() == null) {
            return;
        }

        if (trialTipsTarget == null) {
            trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(getActivity(), mBinding.displayFloatFl);
            trialTipsTarget.setLayoutClickListener(view -> {
                Bundle b = new Bundle();
                b.putInt("iot_on_trail_recharge", 1);
                ContactBridge.send(X35DisplayFloatFragment.this, b);
            });
            trialTipsTarget.enableLog();
            trialTipsTarget.resumeCount();
        }
        if (trialTipsTarget != null && !trialTipsTarget.isShow()) {
            trialTipsTarget.setDeviceWrapper(deviceWrapper);
            if (isLand || mIsLandUI) {
                trialTipsTarget.showWithCount((int) DisplayUtil.dip2px(getContext(), 50), mFloatWidgetPresenter.getIOTOnTrialPlayOnce());
            } else {
                if (mFloatWidgetPresenter.getDeviceWrapper().isLensSupportLinkageDevice()
                        || mFloatWidgetPresenter.getDeviceWrapper().isLensNotSupportLinkageDevice()) {
                    if (1 == trialType) {
                        trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() + (int) DisplayUtil.dip2px(getContext(), 55);
                    } else if (2 == trialType) {
                        trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() + (int) DisplayUtil.dip2px(getContext(), 11);
                    }
                } else {
                    trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() - (int) DisplayUtil.dip2px(getContext(), 77);
                }
                trialTipsTarget.showWithCount(
                        trialTimeTipsOffset,
                        mFloatWidgetPresenter.getIOTOnTrialPlayOnce());
            }
            trialTipsTarget.updateInfo(tips);
            trialTipsTarget.resumeCount();
        }
    }

    /**
     * Cached portrait offset shared with onConfigurationChanged and
     * updateIOT4GTrailTimeTipsLocation; 0 or less makes onConfigurationChanged compute it again.
     */
    private int trialTimeTipsOffset = 0;

    /**
     * Posted; it stops the shared counter and closes the popup at once if it exists.
     */
    private void dismissIOT4GTrailTimeTips(int trialType) {
        if (mHandler != null) {
            mHandler.post(() -> {
                if (trialTipsTarget != null) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
                    trialTipsTarget.dismissImmediately();
                }
            });
        }
    }

    /**
     * Posted; resumes or pauses the popup's count, and does nothing when no popup exists yet.
     */
    private void controlIOT4GTrailTimeTips(int trialType, boolean isStart) {
        if (mHandler != null) {
            mHandler.post(() -> {
                if (trialTipsTarget != null) {
                    if (isStart) {
                        trialTipsTarget.resumeCount();
                    } else {
                        trialTipsTarget.pauseCount();
                    }
                }
            });
        }
    }

    /**
     * Does nothing in landscape. Types 1 and 2 recompute the cached offset (frame + 55 dp or + 11
     * dp) and other types keep it; the popup is moved only while it is showing.
     */
    private void updateIOT4GTrailTimeTipsLocation(int trialType) {
        if (mIsLandUI) {
            return;
        }
        if (1 == trialType) {
            trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() + (int) DisplayUtil.dip2px(getContext(), 55);
        } else if (2 == trialType) {
            trialTimeTipsOffset = mBinding.displayFloatFl.getHeight() + (int) DisplayUtil.dip2px(getContext(), 11);
        }

        if (mHandler != null && trialTipsTarget != null && trialTipsTarget.isShow()) {
            mHandler.post(() -> {
                trialTipsTarget.showTop(trialTimeTipsOffset);
            });
        }
    }

    /**
     * Posted; restarts the popup count at the presenter's per-play trial amount.
     */
    private void resetIOT4GTrailTimeTips() {
        if (mHandler != null && trialTipsTarget != null) {
            mHandler.post(() -> {
                trialTipsTarget.resetCountWithMax(mFloatWidgetPresenter.getIOTOnTrialPlayOnce());
            });
        }
    }

    @Override
    public void showSignalNUmber(boolean isShow, int signalNumber) {
        // Values outside the listed bands, positive or below −99, keep whichever icon was set
        // before, while the text still shows the number; −45 gives the middle icon and the text
        // -45dBm.
        mBinding.displayFloatSignalNumberLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            if (signalNumber <= 0 && signalNumber >= -30) {
                //信号强度(较强,-30到0之间)
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_powerful);
            } else if (signalNumber <= -31 && signalNumber >= -60) {
                //信号强度(中等,-60到-31之间)
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_middle);
            } else if (signalNumber <= -61 && signalNumber >= -90) {
                //信号强度(较弱,-61到-90之间)
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_weak);
            } else if (signalNumber <= -91 && signalNumber >= -99) {
                //信号强度(差,-91到-99之间)
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_poor);
            }
            mBinding.displayFloatSignalNumberTv.setText(String.format("%ddBm", signalNumber));
        }
    }

    @Override
    public void showPage(int pageIndex, int pageCount) {
        if (mFloatWidgetPresenter.getDeviceWrapper().isDualCameraDevice() || mIDisplayView.isBinocularChannelCalling()) {
            //双目和双摄设备不显示页码
        } else {
            // Page text is 1-based: index 0 of 3 reads 1/3. A single page hides the row.
            mBinding.displayFloatPageLl.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
            mBinding.displayFloatPageTv.setText(pageIndex + 1 + "/" + pageCount);
        }
    }

    @Override
    public void showPlayButton() {
        // Showing the play button clears any tip or error panel and puts it in the not-playing
        // state.
        clearFloatContent();
        mPlayPanel.setPressed(false);
        mPlayPanel.show();
    }

    @Override
    public void hidePlayButton() {
        mPlayPanel.gone();
    }

    @Override
    public boolean isPlayButtonShowing() {
        // Counts as showing only when the helper exists, is visible and is not pressed, that is,
        // not playing.
        return mPlayPanel != null && mPlayPanel.isVisible() && !mPlayPanel.isPressed();
    }

    /**
     * Posted, so it runs after UI work already queued, and it replaces whatever panel was showing.
     * The holder's constructor sets a default button text and a click (reconnect or offline help);
     * the chain below overrides text and click for recognised messages by comparing with localised
     * strings. A message that matches none keeps those defaults.
     */
    private void showPlayError(final String error, final boolean showIV, final boolean option) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            clearFloatContent();
            final View top = addFloatContent(R.layout.main_layout_display_float_play_error_x35);
            // addFloatContent returns null with no activity; the panel is then not built and
            // mFloatHolder stays as cleared.
            if (null == top) {
                return;
            }
            PlayErrorHolder holder = new PlayErrorHolder(top, showIV);
            holder.mErrorTv.setText(error);
            holder.mErrorBtn.setVisibility(option ? View.VISIBLE : View.GONE);

            // Trial-timeout texts begin with the marker key; only the part after it is displayed,
            // so the marker followed by "Time is up" shows "Time is up".
            boolean isTrialTimeout = !TextUtils.isEmpty(error) && error.startsWith("iot_on_trail_count_timeout");//判断是iot试玩倒计时错误显示
            boolean isNetworkStatError = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan).equals(error)
                    || getSourceString(SrcStringManager.SRC_devicesetting_no_traffic).equals(error)
                    || getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired).equals(error)
                    || getSourceString(SrcStringManager.SRC_devicesetting_lock_card).equals(error);//流量卡异常
            if (isTrialTimeout) {
                String errTipTimeout = error.substring("iot_on_trail_count_timeout".length());
                holder.mErrorTv.setText(errTipTimeout);
                holder.mErrorBtn.setText(SrcStringManager.SRC_palyback_keep_playing);
                // Continuing playback also resets the popup count to the per-play trial amount.
                holder.mErrorBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putBoolean("iot_on_trail_count_play", true);
                        ContactBridge.send(X35DisplayFloatFragment.this, b);
                        if (trialTipsTarget != null) {
                            //试玩次数倒计时初始化为试玩次数
                            trialTipsTarget.resetCountWithMax(mFloatWidgetPresenter.getIOTOnTrialPlayOnce());
                        }
                    }
                });
            } else if (isNetworkStatError) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
                // checkAndManagementLte(false) decides whether to wire the button; the click then
                // calls it with true. When the check fails, the holder's default click stays.
                if (mFloatWidgetPresenter.checkAndManagementLte(false)) {
                    holder.mErrorBtn.setOnClickListener(view -> mFloatWidgetPresenter.checkAndManagementLte(true));
                }
            } else if (getSourceString(SrcStringManager.SRC_playback_camera_dormant).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_preview_wake_up_camera);
                // Asks the bridge to reconnect with the same key that the tip panel's reconnect
                // button sends.
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle b = new Bundle();
                    b.putBoolean("play_prompt_conn", true);
                    ContactBridge.send(this, b);
                });
            } else if (getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_preview_Go_open);
                holder.mErrorBtn.setOnClickListener(view -> mFloatWidgetPresenter.goSetting());
            } else if (getSourceString(SrcStringManager.SRC_device_password_error).equals(error)) {
                String helpText = getSourceString(SrcStringManager.SRC_help);
                holder.mErrorBtn.setText(helpText);
                // Opens a help dialog whose text differs for shared devices.
                holder.mErrorBtn.setOnClickListener(view -> {
                    String content = getSourceString(SrcStringManager.SRC_adddevice_delete_reset_add);
                    if (mFloatWidgetPresenter.isShareDevice()) {
                        content = getSourceString(SrcStringManager.SRC_adddevice_change_device_password_add);
                    }
                    showPlayErrorDialog(helpText, content);
                });
            } else if (getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct).equals(error)) {//密码错误
                holder.mErrorBtn.setText(SrcStringManager.SRC_login_wrong_password_enter_again);//重新输入
                holder.mErrorBtn.setOnClickListener(view -> {
                    showInputPasswordDialog();//弹窗输入密码
                });
            } else if (getSourceString(SrcStringManager.SRC_playback_No_TFcard_found).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_help);
                // Opens a help dialog titled with the error itself and followed by four lines of
                // checks.
                holder.mErrorBtn.setOnClickListener(view -> {
                    String content1 = getSourceString(SrcStringManager.SRC_playback_check_following_questions);
                    String content2 = getSourceString(SrcStringManager.SRC_playback_check_following_questions_1);
                    String content3 = getSourceString(SrcStringManager.SRC_playback_check_following_questions_2);
                    String content4 = getSourceString(SrcStringManager.SRC_playback_check_following_questions_3);
                    showPlayErrorDialog(error, content1, content2, content3, content4);
                });
            } else if (getSourceString(SrcStringManager.SRC_alarm_tf_exception).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_playback_Immediate_repair);
                // Routes to the storage settings page for this uid with from set to 23.
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle tempBundle = new Bundle();
                    tempBundle.putString("uid_key", mFloatWidgetPresenter.getDeviceUid());
                    tempBundle.putInt("from", 23);
                    RouterUtil.navigation("/ModuleMain/X35DevSettingStorageActivity", tempBundle);
                });
            } else if (getSourceString(SrcStringManager.SRC_playback_Cloud_not_activated).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_buy_now);
                // Sends click type 3, the same value the cloud buy and upgrade prompts send.
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle b = new Bundle();
                    b.putInt("bundle_show_tfcard_or_cloud_error_click", 3);
                    ContactBridge.send(this, b);
                });
            } else if (getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_playback_Migrate_now);
                // enhanceMigrationTips picks both the gradient background with its text colour and
                // the plain selector with white text. A migration log entry is uploaded each time
                // this panel is built.
                Drawable drawable = mFloatWidgetPresenter.enhanceMigrationTips()
                        ? requireContext().getDrawable(R.drawable.main_item_x35_event_select_gradient)
                        : requireContext().getDrawable(R.drawable.main_item_x35_event_selector_16);
                int color = mFloatWidgetPresenter.enhanceMigrationTips()
                        ? requireContext().getResources().getColor(R.color.src_text_c64)
                        : requireContext().getResources().getColor(R.color.src_white);
                holder.mErrorBtn.setBackground(drawable);
                holder.mErrorBtn.setTextColor(color);
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle b = new Bundle();
                    b.putInt("bundle_show_tfcard_or_cloud_error_click", 2);
                    ContactBridge.send(this, b);
                });
                CloudStorageMigrationTipsLogger logger = new CloudStorageMigrationTipsLogger();
                logger.tipPosition("设备回放页");
                logger.upload();
            } else if (getSourceString(SrcStringManager.SRC_devicelist_not_supported).equals(error)) { //不支持其他设备卡
                holder.mErrorBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
                holder.mErrorBtn.setOnClickListener(view -> {
                    // Opens the notice built by showLimitOtherCardDialog.
                    showLimitOtherCardDialog();
                });
            } else if (getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full).equals(error)) { //预览失败，通道满
                // Only the text changes; the holder's default click stays, which with needConnect
                // true reconnects.
                holder.mErrorBtn.setText(SrcStringManager.SRC_preview_Reconnect);//重连
            } else if (getSourceString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security).equals(error)) {
                holder.mErrorBtn.setText(SrcStringManager.SRC_palyback_keep_playing);
                // Sends bundle_replay_action; showSteamDisconnectStatus shows this same error.
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle_replay_action", true);
                    ContactBridge.send(X35DisplayFloatFragment.this, bundle);
                });
            } else if (getSourceString(SrcStringManager.SRC_devicelist_Trial_days_exhausted).equals(error)
                    || getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted).equals(error)) {
                //试玩次数已耗尽 或 试玩天数已耗尽
                dismissIOT4GTrailTimeTips(0);
                // The trial popup is dismissed first, and the button asks the bridge for the
                // recharge flow.
                holder.mErrorBtn.setText(SrcStringManager.SRC_preview_Purchase_Package);
                holder.mErrorBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putBoolean("iot_on_trail_recharge", true);
                        ContactBridge.send(X35DisplayFloatFragment.this, b);
                    }
                });
            } else if (getSourceString(SrcStringManager.SRC_message_doorbell_Liveview_someone).equals(error)) { //未唤醒弹窗
                // Options are read afresh from the presenter's device. Without setting permission
                // there is no button. In real-time mode the button stays hidden unless the mode
                // was turned on over 4 h ago: switched on 5 h ago gives 18,000,000 > 14,400,000,
                // so the not-woken-up button shows, and the text is replaced either way. Otherwise
                // a go-to-settings button opens detection alarm settings when nickname and uid are
                // non-null.
                mDeviceOption = mFloatWidgetPresenter.getDeviceWrapper().getDevice().getOptions();
                String modeType = mDeviceOption.getDetectWorkModeType(true);
                if (!mFloatWidgetPresenter.hasSettingPermission()) {
                    holder.mErrorBtn.setVisibility(View.GONE);
                } else if ("realtime".equals(modeType)) {//已开启实时模式
                    holder.mErrorBtn.setVisibility(View.GONE);
                    //判断唤醒时间，超过4小时弹窗
                    long sub = System.currentTimeMillis() - HabitCache.getDoorBellTurnOnRealTimeTime(mDeviceWrapper.getUID());
                    if (sub > DOORBELL_NOT_WOKEN_UP_SHOW_TIME) {
                        holder.mErrorBtn.setVisibility(View.VISIBLE);
                        holder.mErrorBtn.setText(getString(SrcStringManager.SRC_preview_doorbell_not_wokenup));
                        holder.mErrorBtn.setOnClickListener(view -> {
                            showPlayErrorDialog(true);//显示未唤醒弹窗
                        });
                    }
                    holder.mErrorTv.setText(getString(SrcStringManager.SRC_preview_mode_remotely_set));
                } else { //未开启实时模式
                    holder.mErrorBtn.setText(SrcStringManager.SRC_adddevice_go_to_set);//去设置
                    holder.mErrorBtn.setOnClickListener(view -> {
                        if (null != mFloatWidgetPresenter.getDeviceWrapper().getNickname() &&
                                null != mFloatWidgetPresenter.getDeviceUid()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid_key", mFloatWidgetPresenter.getDeviceUid());
                            RouterUtil.navigation("/ModuleMain/X35DevSettingBinocularDetectionAlarmActivity", bundle);
                        }
                    });
                }
            } else if (getSourceString(SrcStringManager.SRC_preview_doorbell_offline_check).equals(error)) {
                // This error uses a transparent background and pushes the text 100 dp down; its
                // button opens the re-pair dialog in its non-doorbell form.
                holder.mRootLl.setBackgroundColor(getResources().getColor(R.color.src_trans));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mErrorTv.getLayoutParams();
                layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), 100);
                holder.mErrorTv.setLayoutParams(layoutParams);
                holder.mErrorBtn.setText(SrcStringManager.SRC_preview_Doorbell_still_offline);
                holder.mErrorBtn.setOnClickListener(view -> {
                    showPlayErrorDialog(false);
                });
            } else if (getSourceString(SrcStringManager.SRC_devicelist_not_supported).equals(error)) { //不支持其他运营商
                holder.mErrorBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
                holder.mErrorBtn.setOnClickListener(view -> {
                    Bundle b = new Bundle();
                    b.putInt("play_error", 5);
                    ContactBridge.send(X35DisplayFloatFragment.this, b);
                });
            } else if (getString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G).equals(error)) { //卡状态异常
                holder.mErrorBtn.setText(SrcStringManager.SRC_devicesetting_see_details);//查看详情
                holder.mErrorIv.setVisibility(View.VISIBLE);
                holder.mErrorIv.setImageResource(R.mipmap.card_icon_lock_card);
                holder.mErrorBtn.setOnClickListener(view -> {
                    Context context = getContext();
                    if (context != null) {
                        new X35LteCardExceptionDialog(context, mDeviceWrapper);
                    }
                });
            }

            // The holder is stored only after the panel was built; an early return above leaves
            // mFloatHolder null after the clear.
            mFloatHolder = holder;
        });
    }

    private void hidePlayError() {
        clearFloatContent();
    }

    /**
     * Hides the play button, then reuses the tip panel if it is already current, so repeated
     * prompts only update text and icon. Icon rule: negative hides the icon, 0 falls back to the
     * default video-package icon, any other value is set as the resource.
     */
    public void showPlayPrompt(String prompt, int defaultIcon) {
        PlayTipHolder holder;

        hidePlayButton();

        if (mFloatHolder instanceof PlayTipHolder) {
            holder = (PlayTipHolder) mFloatHolder;
        } else {
            clearFloatContent();
            View top = addFloatContent(R.layout.main_layout_display_float_play_tip_x35);
            if (null == top) {
                return;
            }
            holder = new PlayTipHolder(top);
            mFloatHolder = holder;
        }
        if (null != holder) {
            holder.mTipTv.setText(prompt);
            //达到4行时调整左右边距
            holder.checkTextLine(4, 10);
            if (defaultIcon < 0) {
                holder.mTipIv.setVisibility(View.GONE);
            } else {
                if (defaultIcon == 0) {
                    defaultIcon = R.mipmap.icon_video_package;
                }
                holder.mTipIv.setImageResource(defaultIcon);
            }
        }
    }

    public void hidePlayPrompt() {
        clearFloatContent();
    }

    public void hideReplayAndPlayNextPrompt() {
        clearFloatContent();
    }

    /**
     * Always rebuilds the panel; its two buttons send the replay and next-play requests.
     */
    public void showReplayAndPlayNextPrompt() {
        clearFloatContent();
        hidePlayButton();
        View top = addFloatContent(R.layout.main_layout_display_float_replay_and_play_next);
        if (top != null) {
            mFloatHolder = new ReplayAndPlayNextHolder(top);
        }
    }

    /**
     * Forces the overlay hidden first, which also broadcasts that state, and hides the play
     * button. The benefits row takes widthPixels in portrait and heightPixels otherwise. The buy
     * click sends type 3.
     */
    public void showCloudBuyPrompt(String prompt, String viewName, boolean hideAd) {
        CloudBuyTipHolder holder;
        togglePlayViewVisibility(false);
        hidePlayButton();

        if (mFloatHolder instanceof CloudBuyTipHolder) {
            holder = (CloudBuyTipHolder) mFloatHolder;
        } else {
            clearFloatContent();
            View top = addFloatContent(R.layout.main_layout_display_float_cloud_buy_tip);
            if (null == top) {
                return;
            }
            holder = new CloudBuyTipHolder(top);
            mFloatHolder = holder;
        }
        if (null != holder) {
            holder.mTipTv.setText(prompt);
            holder.mGotoBuyTv.setText(viewName);
            holder.mAdTv.setVisibility(hideAd ? View.GONE : View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.mBenefitsLl.getLayoutParams();
            DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
            layoutParams.width = isPortrait() ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            holder.mBenefitsLl.setLayoutParams(layoutParams);

            holder.mGotoBuyTv.setOnClickListener(view -> {
                //去购买
                Bundle b = new Bundle();
                b.putInt("bundle_show_tfcard_or_cloud_error_click", 3);
                ContactBridge.send(this, b);
            });
        }
    }

    /**
     * Reuses an existing upgrade panel; the upgrade click sends type 3, like the buy prompt.
     */
    public void showCloudUpgradePrompt() {
        CloudUpgradeTipHolder holder;
        hidePlayButton();

        if (mFloatHolder instanceof CloudUpgradeTipHolder) {
            holder = (CloudUpgradeTipHolder) mFloatHolder;
        } else {
            clearFloatContent();
            View top = addFloatContent(R.layout.main_layout_display_float_cloud_upgrade_tip);
            if (null == top) {
                return;
            }
            holder = new CloudUpgradeTipHolder(top);
            mFloatHolder = holder;
        }

        if (null != holder) {
            holder.mGotoUpgradeTv.setOnClickListener(view -> {
                //去升级
                Bundle b = new Bundle();
                b.putInt("bundle_show_tfcard_or_cloud_error_click", 3);
                ContactBridge.send(this, b);
            });
        }
    }

    public void hideCloudBuyPrompt() {
        clearFloatContent();
    }

    @Override
    public void showRecordStatus(int showTime) {
        if (mRecordTimeFormat == null) {
            // An int passed to SimpleDateFormat.format is read as milliseconds since the epoch, so
            // with GMT a duration prints as HH:mm:ss: 3,725,000 ms shows 01:02:05. Durations of 24
            // h or more wrap back to 00.
            mRecordTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        mBinding.displayFloatRecordStatusTv.setText(mRecordTimeFormat.format(showTime));
        mBinding.displayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mBinding.displayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Each update also calls doTask on the blink task, which drives the dot in onTimeout.
        TimeoutManager.getInstance().doTask(mRecordVisibleTimeout);
    }

    @Override
    public void hideRecordStatus() {
        mBinding.displayFloatRecordStatusLl.setVisibility(View.GONE);
        // Hiding also cancels the blink task so the dot stops toggling.
        TimeoutManager.getInstance().cancelTask(mRecordVisibleTimeout);
    }

    @Override
    public void showStreamSpeed(String rate) {
    }

    @Override
    public void showBatteryInfo(String status, int quantity, boolean isCharging) {
        String powerText;
        // The percentage text is shown only for 0 to 100; other values leave it empty.
        if (quantity >= 0 && quantity <= 100) {
            powerText = quantity + "%";
        } else {
            powerText = "";
        }

        int orientation = getResources().getConfiguration().orientation;
        // In landscape the row stays hidden and only the flag is set, so changePort shows it
        // later.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsBatteryShow = true;
        } else {
            mBinding.displayFloatBatteryLl.setVisibility(View.VISIBLE);
        }

        BatteryView.Builder builder = new BatteryView.Builder();
        // ok: charging gives mode 2 in white; otherwise the level is drawn, using src_text_c5 at
        // 15 or below and white above, so 15 uses c5 and 16 uses white. low_power draws level 0 in
        // c5. Any unknown status gives mode 1 in c5.
        if ("ok".equals(status)) {
            if (isCharging) {
                builder.setBatteryMode(2);
                builder.setPaintColor(getResources().getColor(R.color.src_white));
            } else {
                builder.setPower(quantity);
                if (quantity <= 15) {
                    builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
                } else {
                    builder.setPaintColor(getResources().getColor(R.color.src_white));
                }
            }
        } else if ("low_power".equals(status)) {
            builder.setPower(0);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        } else if ("none".equals(status)) {
            // none hides the row, clears the landscape flag, and returns without updating the
            // battery view or text.
            mBinding.displayFloatBatteryLl.setVisibility(View.GONE);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsBatteryShow = false;
            }
            return;
        } else {
            builder.setBatteryMode(1);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        }
        mBinding.displayFloatBatteryBv.updateBatteryInfo(builder.build());
        mBinding.displayFloatBatteryTv.setText(powerText);
    }

    @Override
    public void showTalkStatus(int rate, int status) {
    }

    @Override
    public void hideTalkStatus() {
    }

    @Override
    public void switchCruise(boolean close) {
    }

    @Override
    public void showCruise(boolean unable) {
    }

    @Override
    public void showWeekNetworkUI(boolean isPoorNetwork) {
    }

    @Override
    public void onScaleZoomBack(final float maxH, float sw, float sh) {
    }

    @Override
    public void changeControlCurtain(boolean isShowOriginal) {
        Bundle b = new Bundle();
        b.putBoolean("event_change_curtain", isShowOriginal);
        // Sent with sendByStick rather than send, under event_change_curtain.
        ContactBridge.sendByStick(this, b);
    }

    @Override
    public void handleLastPlayBackTo(int last, String deviceId) {
    }

    @Override
    public String bridgeTag() {
        // The tag ContactBridge uses for this fragment.
        return "float";
    }

    /**
     * Asks the bridge to toggle playback: play_action carries the wanted state, true when not
     * currently playing. The button flips only if the reply is Boolean true; a null or false reply
     * leaves it unchanged.
     */
    protected void onPlayClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_action", !mPlayPanel.isPressed());
        Object ret = ContactBridge.send(this, bundle);
        if (ret instanceof Boolean && (Boolean) ret) {
            mPlayPanel.setPressed(!mPlayPanel.isPressed());
        }
    }

    protected void onClickedCancelMobileDataTips() {
        if (null != mBinding.mobileDataTipsLl) {
            mBinding.mobileDataTipsLl.setVisibility(View.GONE);
        }
    }

    protected void onChannelClicked(View view) {
        // The channel dialog opens only when the presenter's checkRecording returns true.
        if (mFloatWidgetPresenter.checkRecording()) {
            showChannelDialog(view);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private ViewHelper mPlayPanel;

    /**
     * Returns null with no activity, and callers then stop. The view is inflated with the
     * container as parent for its layout parameters but added explicitly, and the container is
     * made visible. Callers clear the container first, so it holds a single child.
     */
    private View addFloatContent(int layout) {
        if (getActivity() == null) {
            return null;
        }
        View top = LayoutInflater.from(getActivity()).inflate(layout, mBinding.floatTipContainerFl, false);
        mBinding.floatTipContainerFl.addView(top);
        mBinding.floatTipContainerFl.setVisibility(View.VISIBLE);
        return top;
    }

    /**
     * Does nothing when the container is empty, which also leaves mFloatHolder unchanged.
     */
    private void clearFloatContent() {
        if (mBinding.floatTipContainerFl.getChildCount() > 0) {
            mBinding.floatTipContainerFl.removeAllViews();
            mBinding.floatTipContainerFl.setVisibility(View.GONE);
            mFloatHolder = null;
        }
    }

    @Override
    public void showMobileDataTips(boolean isShow) {
        DeviceWrapper deviceWrapper = mFloatWidgetPresenter.getDeviceWrapper();
        // Dual-camera devices that are not binocular show the tip through the display view; all
        // others use this fragment's own row.
        if (deviceWrapper != null && deviceWrapper.isDualCameraDevice() && !deviceWrapper.isBinocularDevice()) {
            mIDisplayView.showMobileDataTips(isShow);
        } else {
            if (isShow) {
                mBinding.mobileDataTipsLl.setVisibility(View.VISIBLE);
            } else {
                onClickedCancelMobileDataTips();
            }
        }
    }

    @Override
    public void showSteamDisconnectStatus() {
        // Skipped while any panel is in the container, so it never replaces a prompt or error
        // already there.
        if (mBinding.floatTipContainerFl.getChildCount() > 0) {
            return;
        }
        // Shows the security message with its button visible and no reconnect flag, then announces
        // it on the bridge.
        showPlayError(getSourceString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security), false, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("preview_video_played_onwatched_affect_informa_security", true);
        ContactBridge.send(this, bundle);
    }

    /**
     * Panel with replay and next buttons; each click sends its own flag to the bridge and leaves
     * the panel in place.
     */
    public class ReplayAndPlayNextHolder extends FloatHolder {

        public ReplayAndPlayNextHolder(View top) {
            super(top);
            top.findViewById(R.id.display_float_replay_tv).setOnClickListener(this::onReplay);
            top.findViewById(R.id.display_float_play_next_tv).setOnClickListener(this::onPlayNext);
        }

        void onReplay(View view) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_play_msg_replay", true);
            ContactBridge.send(X35DisplayFloatFragment.this, bundle);
        }

        void onPlayNext(View view) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_play_msg_next", true);
            ContactBridge.send(X35DisplayFloatFragment.this, bundle);
        }
    }

    /**
     * Views of the cloud buy prompt; showCloudBuyPrompt fills them and wires the buy click.
     */
    public class CloudBuyTipHolder extends FloatHolder {
        TextView mTipTv;
        TextView mGotoBuyTv;
        TextView mAdTv;
        LinearLayout mBenefitsLl;

        public CloudBuyTipHolder(View top) {
            super(top);
            mBenefitsLl = top.findViewById(R.id.benefits_ll);
            mTipTv = top.findViewById(R.id.display_float_cloud_buy_tips_tv);
            mGotoBuyTv = top.findViewById(R.id.display_float_goto_buy_tv);
            mAdTv = top.findViewById(R.id.display_float_cloud_buy_tips_ad_tv);
        }
    }

    /**
     * View of the cloud upgrade prompt; showCloudUpgradePrompt wires its click.
     */
    public class CloudUpgradeTipHolder extends FloatHolder {
        TextView mGotoUpgradeTv;

        public CloudUpgradeTipHolder(View top) {
            super(top);
            mGotoUpgradeTv = top.findViewById(R.id.display_float_goto_upgrade_tv);
        }
    }

    /**
     * Views of the play tip panel. The reconnect click is wired here; the tip button is wired by
     * onContactAvailable.
     */
    public class PlayTipHolder extends FloatHolder {
        ImageView mTipIv;
        TextView mTipTv;
        TextView mReconnectBtn;
        TextView mTipBtn;

        public PlayTipHolder(View top) {
            super(top);
            mTipIv = top.findViewById(R.id.display_float_play_tips_iv);
            mTipTv = top.findViewById(R.id.display_float_play_tips_tv);
            mReconnectBtn = top.findViewById(R.id.reconnect_btn);
            mTipBtn = top.findViewById(R.id.play_tips_btn);
            mReconnectBtn.setOnClickListener(this::onReconnect);
        }

        void onReconnect(View view) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_prompt_conn", true);
            ContactBridge.send(X35DisplayFloatFragment.this, bundle);
        }

        /**
         * 控制文字行数，行数达到限制时调整TextView左右边距
         *
         * @param limitLine   限制的行数
         * @param limitMargin 限制左右的边距，单位为dp
         */
        public void checkTextLine(int limitLine, float limitMargin) {
            if (limitLine <= 0) {
                return;
            }
            // Posted because getLineCount is meaningful only after layout. With limit 4 and 10 dp,
            // a 5-line tip gets 10 dp start and end margins, and a 3-line tip keeps its layout
            // margins.
            mTipTv.post(() -> {
                if (mTipTv.getLineCount() >= limitLine) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTipTv.getLayoutParams();
                    if (layoutParams != null) {
                        int pd = (int) DisplayUtil.dip2px(mTipTv.getContext(), limitMargin);
                        layoutParams.setMarginStart(pd);
                        layoutParams.setMarginEnd(pd);
                        mTipTv.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Has no views; its type is checked in onConfigurationChanged to skip the portrait re-request.
     */
    public class TalkStatusHolder extends FloatHolder {
        public TalkStatusHolder(View top) {
            super(top);
        }
    }

    public class PlayErrorBuyTipHolder extends FloatHolder {
        public PlayErrorBuyTipHolder(View top) {
            super(top);
        }
    }

    /**
     * Views of the error panel. The constructor sets the default button text and click from the
     * reconnect flag; showPlayError may override both.
     */
    public class PlayErrorHolder extends FloatHolder {
        LinearLayout mRootLl;
        TextView mErrorTv;
        TextView mErrorBtn;
        ImageView mErrorIv;
        private boolean isNeedConnect;

        public PlayErrorHolder(View top, boolean isNeedConnect) {
            super(top);
            mRootLl = top.findViewById(R.id.display_float_play_error_ll);
            mErrorTv = top.findViewById(R.id.display_float_play_error_tv);
            mErrorBtn = top.findViewById(R.id.display_float_play_error_btn);
            mErrorIv = top.findViewById(R.id.display_float_play_error_iv);

            mErrorBtn.setOnClickListener(view -> onHelpClicked());
            this.isNeedConnect = isNeedConnect;
            if (isNeedConnect) {
                mErrorBtn.setText(SrcStringManager.SRC_preview_Reconnect);
            } else {
                mErrorBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
            }
        }

        /**
         * Reconnect path: clears the error, calls setReConnectTimes on the host (whose count
         * onContactAvailable reads with getReConnectTimes), and sends play_action = true. Help
         * path: a connection-full message gets a short help dialog; other messages go to the
         * offline help dialog, set up with the selected channel and device.
         */
        void onHelpClicked() {
            if (getContext() == null) {
                return;
            }
            if (isNeedConnect) {
                hidePlayError();
                if (getActivity() instanceof X35CommonDisplayActivity) {
                    ((X35CommonDisplayActivity) getActivity()).setReConnectTimes();
                } else if (getActivity() instanceof X35DualCameraDeviceDisplayActivity) {
                    ((X35DualCameraDeviceDisplayActivity) getActivity()).setReConnectTimes();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("play_action", true);
                ContactBridge.send(X35DisplayFloatFragment.this, bundle);
            } else {
                boolean isConnectNumberFull = getSourceString(SrcStringManager.SRC_Preview_connect_number_full)
                        .equals(mErrorTv.getText().toString());
                if (isConnectNumberFull) {
                    // 设备连接数已满
                    showPlayErrorDialog(getSourceString(SrcStringManager.SRC_help),
                            getSourceString(SrcStringManager.SRC_Preview_connect_number_full_help));
                } else {
                    if (mHelpDialog == null) {
                        mHelpDialog = new X35DevOfflineHelpDialog(getContext())
                                .setChannel(mFloatWidgetPresenter.getSelectChannel())
                                .setDeviceWrapper(mFloatWidgetPresenter.getDeviceWrapper());

                        return;
                    }
                    mHelpDialog.show();
                }
            }
        }
    }

    /**
     * Base for every panel holder. The view passed in is not kept, and the tag is the runtime
     * subclass name, for example PlayTipHolder.
     */
    public class FloatHolder {
        private String mTag;

        public FloatHolder(View top) {
            mTag = getClass().getSimpleName();
        }

        public String getTag() {
            return mTag;
        }
    }

    /**
     * 显示输入密码的dialog
     */
    private void showInputPasswordDialog() {
        // Built once and kept; later calls only clear the input and show it again. Back and
        // outside touches do not close it, so only onComplete or onCancel do.
        if (mInputPasswordDialog == null) {
            mInputPasswordDialog = new X35CommonInputDialog(getContext());
            mInputPasswordDialog.setFixWidth(true);
            mInputPasswordDialog.show();
            mInputPasswordDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            // 禁止点击其他区域 dismiss
            mInputPasswordDialog.setCanceledOnTouchOutside(false);
            mInputPasswordDialog.setCancelable(false);
            mInputPasswordDialog.setOnClickListener(new X35CommonInputDialog.OnClickListener() {
                @Override
                public void onComplete(String content) {
                    // Sends the new password through the list helper. Only a reply of command type
                    // 17 is handled: it closes the dialog, then result 1 refreshes the device list
                    // and replays after the refresh, while any other result asks for a replay at
                    // once. The callback stops if the fragment has no activity.
                    mListHelper.modifyServerPassword(mFloatWidgetPresenter.getDeviceWrapper(), content, 1, command -> {
                        if (getActivity() == null) {
                            return;
                        }
                        if (command.type == 17) {
                            mInputPasswordDialog.dismiss();
                            if (command.result == 1) {
                                // 刷新设备列表
                                refreshList();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("bundle_replay_action", true);
                                ContactBridge.send(X35DisplayFloatFragment.this, bundle);
                            }
                        }
                    });
                }

                private void refreshList() {
                    DeviceListManager.getDefault().refresh(DeviceListManager.ID, new ListChangedCallback() {
                        @Override
                        public void onRefreshCompleted(int flag, boolean hasCache) {
                            // Replay is requested 1 s after a refresh that completes as an ID refresh.
                            if (flag == DeviceListManager.ID) {
                                mHandler.postDelayed(() -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("bundle_replay_action", true);
                                    ContactBridge.send(X35DisplayFloatFragment.this, bundle);
                                }, 1000);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    mInputPasswordDialog.dismiss();
                }
            });

        } else {
            mInputPasswordDialog.mInputEt.setText("");
        }
        if (!mInputPasswordDialog.isShowing()) {
            mInputPasswordDialog.show();
        }
    }

    @Override
    public void showTransferCloudTips() {
        // Only for devices not shared with this user and with no bought cloud channel
        // (findFirstBoughtChannel below 0).
        DeviceWrapper wrapper = mFloatWidgetPresenter.getDeviceWrapper();
        if (wrapper != null && !wrapper.isFromShare() && wrapper.getCloud().findFirstBoughtChannel() < 0) {
            // LTE devices whose cached cloud state does not allow buying get no banner.
            if (wrapper.getLTE().isSupport() && LteDevCloudHelper.getInstance().hasCache(wrapper)
                    && !LteDevCloudHelper.getInstance().isAllowBuyCloud(wrapper)) {
                //4G欠费卡不显示
                return;
            }
            boolean isDoubleCamera = !mFloatWidgetPresenter.isGroupDevice() && (wrapper.isDualCameraDevice()
                    || (wrapper.isCloseupDevice() && HabitCache.isCloseupViewEnable(wrapper.getUID())));
            // 10 dp below the frame in the split layout; otherwise 69.17 dp plus the status bar
            // height, so with 3× density and a 72 px bar that is about 208 + 72 = 280 px.
            int topMargin = ConvertUtils.dp2px(isDoubleCamera ? 10f : 69.17f)
                    + (isDoubleCamera ? 0 : StatusBarUtils.getStatusBarHeight(requireContext()));
            setViewTopMargin(mBinding.transferCloudLl, topMargin);
            // Visibility follows mCanShowCloudMigration, and a view log entry is uploaded only
            // when the banner is shown.
            mBinding.transferCloudLl.setVisibility(mCanShowCloudMigration ? View.VISIBLE : View.GONE);
            mBinding.transferCloudSl.setOnClickListener(view -> mFloatWidgetPresenter.gotoCloudMigrateIfCan());
            mBinding.transferCloudIv.setOnClickListener(view -> {
                mFloatWidgetPresenter.closeCloudMigrateTips();
                mBinding.transferCloudLl.setVisibility(View.GONE);
            });
            if (mCanShowCloudMigration) {
                CloudStorageMigrationTipsLogger logger = new CloudStorageMigrationTipsLogger();
                logger.tipPosition("设备预览页");
                logger.upload();
            }
        }
    }


    /**
     * A new dialog per call; it is shown first, then given the title and one content line per
     * argument, in order.
     */
    private void showPlayErrorDialog(String title, String... content) {
        X35PlayErrorDialog dialog = new X35PlayErrorDialog(getContext());
        dialog.show();
        dialog.setTitle(title);
        for (String s : content) {
            dialog.appendContent(s);
        }
    }

    private void showPlayErrorDialog(boolean isDoorbell) {
        if (mDoorbellRepairedDialog == null) {
            mDoorbellRepairedDialog = new CommonTipDialog(getContext());
            mDoorbellRepairedDialog.setTitleText(getString(SrcStringManager.SRC_preview_Code_connection));
            mDoorbellRepairedDialog.setConfirmText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            SpannableStringBuilder sb = new SpannableStringBuilder();

            // Four numbered steps with the re-pair text on its own unnumbered line before step 4;
            // the doorbell variant puts an extra step first, giving five numbered steps.
            String noRepairGtase = String.format("1.%1$s\n2.%2$s\n3.%3$s\n%4$s\n4.%5$s",
                    getSourceString(SrcStringManager.SRC_preview_Code_connection_help_1),
                    getSourceString(SrcStringManager.SRC_preview_Code_connection_help_2),
                    getString(SrcStringManager.SRC_preview_Code_connection_help_3),
                    getString(SrcStringManager.SRC_Addevice_repairing),
                    getString(SrcStringManager.SRC_preview_Code_connection_help_4));
            if (isDoorbell) {
                noRepairGtase = String.format("1.%1$s\n2.%2$s\n3.%3$s\n4.%4$s\n%5$s\n5.%6$s", getSourceString(SrcStringManager.SRC_preview_Code_connection_help_5),
                        getSourceString(SrcStringManager.SRC_preview_Code_connection_help_1),
                        getSourceString(SrcStringManager.SRC_preview_Code_connection_help_2),
                        getString(SrcStringManager.SRC_preview_Code_connection_help_3),
                        getString(SrcStringManager.SRC_Addevice_repairing),
                        getString(SrcStringManager.SRC_preview_Code_connection_help_4));
            }
            // The re-pair text becomes the clickable, highlighted part of the content.
            SpannableString spannableString = colorSpan(noRepairGtase, new ColorSpan(getString(SrcStringManager.SRC_Addevice_repairing), obtainListener()));
            sb.append(spannableString);
            mDoorbellRepairedDialog.show();
            mDoorbellRepairedDialog.setCancelable(false);
            mDoorbellRepairedDialog.setCanceledOnTouchOutside(false);
            mDoorbellRepairedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mDoorbellRepairedDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mDoorbellRepairedDialog.hideCancelBtn();
            // LinkMovementMethod is needed for ClickableSpan clicks in the content to reach their
            // handlers.
            mDoorbellRepairedDialog.mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            mDoorbellRepairedDialog.mContentTv.setLineSpacing(0.0F, 1.2F);
            mDoorbellRepairedDialog.mContentTv.setText(sb);
            mDoorbellRepairedDialog.mContentTv.setGravity(Gravity.LEFT);
            mDoorbellRepairedDialog.setTitleTopMargin(28);
            mDoorbellRepairedDialog.setContentMargins(25, 12, 25, 24);
        }

        if (!mDoorbellRepairedDialog.isShowing()) {
            mDoorbellRepairedDialog.show();
        }
    }

    /**
     * A piece of text to mark and an extra span to lay over it.
     */
    class ColorSpan {
        String target;
        ClickableSpan listener;

        ColorSpan(String target, ClickableSpan listener) {
            this.target = target;
            this.listener = listener;
        }
    }

    /**
     * Marks the last occurrence of each target, so when a text contains it twice only the final
     * one is linked; a missing target gives start −1 and is skipped. Each mark gets three spans: a
     * click that re-pairs the current channel, a rounded background, and the caller's span.
     */
    private SpannableString colorSpan(String video, ColorSpan... spans) {
        SpannableString spannableString = new SpannableString(video);
        for (ColorSpan span : spans) {
            int start = video.lastIndexOf(span.target);
            int end = start + span.target.length();
            if (start < 0 || end < 0) {
                continue;
            }
            ClickableSpan myLink = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The loading dialog covers the two channel requests that follow.
                    if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }

                    // Runs delChannelOperation for the current channel; when its listener gets cmd
                    // 0, it runs addChannelOperation, and a second cmd 0 closes the loading and
                    // re-pair dialogs.
                    mDeviceOption.newGetSession().closeAfterFinish()
                            .usePassword()
                            .delChannelOperation(mCurrentChannel)
                            .addListener((dev, cmd, error, result) -> {
                                if (cmd == 0) {
                                    mDeviceOption.newGetSession().closeAfterFinish()
                                            .usePassword()
                                            .addChannelOperation(mCurrentChannel)
                                            .addListener((dev1, cmd1, error1, result1) -> {
                                                if (cmd1 == 0) {

                                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                                        mLoadingDialog.dismiss();
                                                    }

                                                    if (mDoorbellRepairedDialog != null && mDoorbellRepairedDialog.isShowing()) {
                                                        mDoorbellRepairedDialog.dismiss();
                                                    }
                                                }
                                            }).commit();
                                }
                            }).commit();
                }
            };
            spannableString.setSpan(myLink, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RoundBackgroundColorSpan(getResources().getColor(com.dalvafen.device.R.color.src_c1), getResources().getColor(R.color.src_c8)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The caller's span is INCLUSIVE_INCLUSIVE, the other two INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(span.listener, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * A span with an empty click that turns off the underline in its draw state.
     */
    private ClickableSpan obtainListener() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
    }

    /**
     * Reuses the password dialog layout as a plain notice: the field is hidden, the title is
     * centred with fixed margins and padding, outside touches close it, and the button dismisses
     * it.
     */
    private void showLimitOtherCardDialog() {
        DevicePwdDialog devicePwdDialog = new DevicePwdDialog(getActivity());
        devicePwdDialog.show();
        devicePwdDialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        devicePwdDialog.mPwdEt.setVisibility(View.GONE);
        devicePwdDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) devicePwdDialog.mTitleTv.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(33);
        layoutParams.bottomMargin = ConvertUtils.dp2px(22);
        devicePwdDialog.mTitleTv.setLayoutParams(layoutParams);
        devicePwdDialog.mTitleTv.setGravity(Gravity.CENTER);
        devicePwdDialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31), 0, ConvertUtils.dp2px(31), 0);
        devicePwdDialog.setCanceledOnTouchOutside(true);
        devicePwdDialog.setOnClickBtnListener((from, content) -> {
            devicePwdDialog.dismiss();
        });
        devicePwdDialog.show();
    }
}
