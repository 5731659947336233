/*
 * Runs the overlay drawn on top of a live or playback video view. It holds the toolbar widgets
 * (play button, cruise toggle, full-screen button, stream speed, battery, LTE traffic, zoom
 * factor, record timer, page counter) and a container that shows one tip layout at a time, tracked
 * by mFloatHolder. Input arrives as keyed Bundles through two ContactBridge receivers, this
 * fragment (tag "float") and mCallBridge (tag "Live"), and through presenter calls of
 * FloatWidgetContact.IView. User clicks leave as Bundles via ContactBridge.send. Four
 * TimeoutManager tasks created in init drive auto-hiding and blinking; their callbacks run on a
 * main-thread Handler, and onDestroyView releases them.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentDisplayFloatLayoutBinding;
import com.bravora.modulemain.dialog.PlayErrorHelpDialog;
import com.bravora.modulemain.helper.display.ImageViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.presenter.FloatWidgetPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Overlay fragment that renders and relays state for the display screen; it keeps its widgets in
 * step with mIsFloatPanelShow and reverses the portrait or landscape layout through changePort and
 * changeLand.
 */
public class DisplayFloatFragment extends DisplayFragment<MainFragmentDisplayFloatLayoutBinding> implements FloatWidgetContact.IView, ContactBridge.Bridge, TimeoutManager.TimeoutCallback, DisplayFunctionRecyclerAdapter.FunctionViewStateListener {

    /**
     * Main-looper handler created in init. onTimeout and showPlayError post their view work
     * through it, and both return without doing anything once onDestroyView has nulled it.
     */
    private Handler mHandler;
    /** 是否横屏界面 */
    private boolean mIsLandUI;
    /** 播放面板的超时ID */
    private int mFloatVisibleTimeout = -1;
    /** 录像状态图标闪烁超时ID */
    private int mRecordVisibleTimeout = -1;
    /** 缩放图标显示超时 */
    private int mScaleVisibleTimeout = -1;
    /** 上次播放到面板显示超时 */
    private int mLastPlayBacktoTimeTimeout = -1;
    /** 时间显示格式化 */
    private SimpleDateFormat mRecordTimeFormat;
    /** 播放悬浮面板是否显示 */
    private boolean mIsFloatPanelShow = true; // 默认是显示的
    /** 电量面板是否显示 */
    private boolean mIsBatteryShow = false; // 默认是不显示的
    /** 播放按钮是否在显示 */
    private boolean mIsPlayShow = false;
    /** 巡航是否显示 */
    private boolean mIsCruiseShow = false;
    /** 巡航是否显示——这里仅用于保存是否需要显示 */
    private boolean mIsCruiseShow2 = true;
    /** 播放失败帮助弹窗 */
    private PlayErrorHelpDialog mHelpDialog;
    /** 当前播放悬浮块持有者 */
    private FloatHolder mFloatHolder;
    /** 连接满提示窗口 */
    private CommonTipDialog mFullConnectorDialog;

    /**
     * Formats the zoom factor with exactly one decimal place, so 2 becomes "2.0" and 1.26 becomes
     * "1.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the flags before super.onCreateView builds the view, so init can act on them: a
        // restored landscape flag reapplies changeLand, and a false panel flag hides the cruise
        // icon. When a key is missing, the default passed here is used.
        if (savedInstanceState != null) {
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mIsCruiseShow = savedInstanceState.getBoolean("IS_CRUISE", false);
            mIsCruiseShow2 = savedInstanceState.getBoolean("IS_CRUISE_2", false);
            mIsCruisePanelShow = savedInstanceState.getBoolean("IS_CRUISE_PANEL_SHOW", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys must match those read in onCreateView.
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putBoolean("IS_CRUISE", mIsCruiseShow);
        outState.putBoolean("IS_CRUISE_2", mIsCruiseShow2);
        // While the view exists, the panel's actual visibility is saved, not mIsCruisePanelShow, so
        // a cruise panel hidden at runtime stays hidden after recreation.
        outState.putBoolean("IS_CRUISE_PANEL_SHOW", mCruisePanel != null ? mCruisePanel.isVisible() : mIsCruisePanelShow); // 巡航面板现实状态需要保存
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        // A null Bundle is dropped completely, so it neither replaces the stored arguments nor
        // reaches the presenter. The presenter is created with the fragment, so it exists even if
        // this runs before the view does.
        if (null != args) {
            super.setArguments(args);
            mFloatWidgetPresenter.setArguments(args);
        }
    }

    /** 播放控制面板 */
    private ViewHelper mPlayPanel;
    /** 巡航面板 */
    private ImageViewHelper mCruisePanel;

    @Override
    protected MainFragmentDisplayFloatLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates through the fragment's own inflater and never attaches to the container,
        // whatever attachToRoot says.
        return MainFragmentDisplayFloatLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Built together with the fragment and handed to the base class in addPresenters. setArguments
     * forwards arguments to it, and this fragment queries it for page, permission, cruise and
     * signal data.
     */
    private final FloatWidgetContact.Presenter mFloatWidgetPresenter = new FloatWidgetPresenter();

    @Override
    protected void addPresenters() {
        addToPresenters(mFloatWidgetPresenter);
    }

    @Override
    protected void init() {
        // Order matters here. The timeout IDs have to exist before changeLand below, because
        // changeLand restarts mFloatVisibleTimeout. initView has to run before the cruise panel is
        // hidden at the end.
        ContactBridge.register(this);

        // After each trigger, the play panel auto-hides at 5000 ms, the zoom label at 3000 ms and
        // the resume-playback tip at 5000 ms.
        mFloatVisibleTimeout = TimeoutManager.getInstance().addTask(5000, this);
        mScaleVisibleTimeout = TimeoutManager.getInstance().addTask(3000, this);
        // On every 600 ms timeout the record dot switches between visible and invisible, which
        // makes it blink while recording is shown.
        mRecordVisibleTimeout = TimeoutManager.getInstance().addTask(600, 1, this);
        mLastPlayBacktoTimeTimeout = TimeoutManager.getInstance().addTask(5000, this);
        initView();

        // LIVE 的数据处理
        ContactBridge.register(mCallBridge);

        // Until this handler exists, onTimeout drops every callback.
        mHandler = new Handler(Looper.getMainLooper());

        // Reapplies a landscape layout that was restored from saved state.
        if (mIsLandUI) {
            changeLand();
        }

        // 巡航显示面板设置状态
        if (!mIsCruisePanelShow) {
            // Hides the cruise icon again when the saved state recorded it as hidden.
            mCruisePanel.gone();
        }
    }

    @Override
    public void onDestroyView() {
        // Reverses init: it unregisters both receivers registered there and removes all four
        // timeout tasks.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mCallBridge);
        TimeoutManager.getInstance().removeTask(mFloatVisibleTimeout);
        TimeoutManager.getInstance().removeTask(mRecordVisibleTimeout);
        TimeoutManager.getInstance().removeTask(mScaleVisibleTimeout);
        TimeoutManager.getInstance().removeTask(mLastPlayBacktoTimeTimeout);
        mPlayPanel = null;
        mIDisplayView = null;
        mCruisePanel = null;

        // Dialogs are dismissed so they do not stay on screen after the view is gone.
        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.dismiss();
        }

        if (mFullConnectorDialog != null) {
            if (mFullConnectorDialog.isShowing()) {
                mFullConnectorDialog.dismiss();
            }

            mFullConnectorDialog = null;
        }

        // removeCallbacksAndMessages(null) drops every pending runnable, including posted timeout
        // work and a posted play-error panel. Nulling the handler then makes later onTimeout and
        // showPlayError calls return early.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Empties the tip container and resets mFloatHolder before the binding is released.
        clearFloatContent();

        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();

            // 锁定屏幕方向
            if (mFloatHolder != null && !(mFloatHolder instanceof TouchNvrLowBatteryHolder) && !(mFloatHolder instanceof TalkStatusHolder)) {
                // In portrait, the screen orientation is locked whenever a tip other than the
                // touch-NVR battery or talk-status panel is showing. The lock applies only when
                // the display rotation is 0 or 180, and only if portrait is not already requested.
                if (null != getActivity()) {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    int rotation = display.getRotation();
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        // 判断当前方向
                        if (null != getActivity() && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }

        // The help dialog is resized to fit the new orientation.
        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.resize();
        }
    }

    private void initView() {
        // Starts the speed label at "0KB/s".
        showStreamSpeed("0");

        mBinding.displayFloatFullScreenIv.setImageResource(R.mipmap.fullscreen_icon);

        mPlayPanel = new ImageViewHelper(getActivity(), mBinding.displayFloatPlayIv);
        mPlayPanel.setImageResId(R.mipmap.play_icon, R.mipmap.person_icon_stop);

        mCruisePanel = new ImageViewHelper(getActivity(), mBinding.displayFloatCruiseIv);
        mCruisePanel.setImageResId(R.mipmap.cruise_normal_icon, R.mipmap.cruise_open_icon);
        // Binds the cruise panel to the base mViewHelper. hidePlayError later asks that helper,
        // through isSetEnable, whether cruise may be enabled again.
        mViewHelper.bindView(mCruisePanel);

        mBinding.displayFloatPlayIv.setOnClickListener(this::onPlayClicked);
        mBinding.displayFloatFullScreenIv.setOnClickListener(view -> onFullScreenClicked());
        mBinding.cancleIv.setOnClickListener(view -> onCancleClicked());
        mBinding.goOnPlayTv.setOnClickListener(view -> onGoonPlayClicked());
        mBinding.displayFloatCruiseIv.setOnClickListener(view -> onCruiseClicked());
        mBinding.cancelPromptIv.setOnClickListener(view -> onClickedCancelPrompt());

        // The page counter is shown only when the presenter allows it.
        if (mFloatWidgetPresenter.shouldShowPage()) {
            mBinding.displayFloatPageLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.displayFloatPageLl.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every incoming bridge Bundle. Each key is checked on its own and in the order
     * below, so one Bundle can update several widgets. The method returns null for every input.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle.containsKey("play_prompt")) {
            String prompt = bundle.getString("play_prompt", null);
            // 0 means no icon was supplied, and showPlayPrompt then uses its default icon.
            int promptIvId = bundle.getInt("play_prompt_iv", 0);
            if (prompt != null) {
                showPlayPrompt(prompt, promptIvId);
                // While a prompt is shown, full-screen is disabled and dimmed to 0.3 alpha. A null
                // prompt restores it to enabled at alpha 1.
                mBinding.displayFloatFullScreenIv.setEnabled(false); //提示弹窗显示时，全屏不可用
                mBinding.displayFloatFullScreenIv.setAlpha(0.3f);
                // In portrait the orientation is locked so the screen cannot rotate while the
                // prompt is up.
                if (isPortrait())
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                hidePlayPrompt();
                mBinding.displayFloatFullScreenIv.setEnabled(true);
                mBinding.displayFloatFullScreenIv.setAlpha(1f);
            }

            if (mFloatHolder instanceof PlayTipHolder) {
                PlayTipHolder holder = (PlayTipHolder) mFloatHolder;
                // Showing the reconnect button hides the tip button. A positive error type below
                // overrides both.
                boolean isShowReconnectBtn = bundle.getBoolean("play_prompt_btn", false);
                if (isShowReconnectBtn) {
                    holder.mReconnectBtn.setVisibility(View.VISIBLE);
                    holder.mTipBtn.setVisibility(View.GONE);
                } else {
                    holder.mReconnectBtn.setVisibility(View.GONE);
                }
                // 支持 TF/Cloud 错误弹窗
                int errorType = bundle.getInt("bundle_show_tfcard_or_cloud_error_type");
                // getInt returns 0 when the key is absent, which means no tip button. Types 1 to 4
                // choose the label, and a click sends the same type back under
                // "bundle_show_tfcard_or_cloud_error_click".
                if (errorType > 0) {
                    holder.mReconnectBtn.setVisibility(View.GONE);
                    holder.mTipBtn.setVisibility(View.VISIBLE);
                    String tipStr = "";
                    switch (errorType) {
                        case 1:
                            tipStr = getSourceString(SrcStringManager.SRC_playbcak_go_to_now);
                            // For type 1, the button is hidden when the presenter reports no
                            // setting permission.
                            if (!mFloatWidgetPresenter.hasSettingPermission()) {
                                holder.mTipBtn.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            tipStr = getSourceString(SrcStringManager.SRC_playback_Migrate_now);
                            break;
                        case 3:
                            tipStr = getSourceString(SrcStringManager.SRC_playback_go_buy_cloud);
                            break;
                        case 4:
                            tipStr = getSourceString(SrcStringManager.SRC_service_map_Immediately_open);
                            break;
                    }
                    holder.mTipBtn.setText(tipStr);
                    // errorType is effectively final, so the listener sends the value that was
                    // current when the prompt was built.
                    holder.mTipBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bundle_show_tfcard_or_cloud_error_click", errorType);
                            ContactBridge.send(DisplayFloatFragment.this, bundle);
                        }
                    });

                } else {
                    holder.mTipBtn.setVisibility(View.GONE);
                }

            }
        }
        // A non-null text replaces any current tip with the single-channel low-battery panel. A
        // null text clears the tip container.
        if (bundle.containsKey("bundle_show_battery_power_low_prompt")) {
            String prompt = bundle.getString("bundle_show_battery_power_low_prompt", null);
            if (prompt != null) {
                showPowerLowPrompt(prompt);
            } else {
                hidePowerLowPrompt();
            }
        }
        // Records whether the play button may appear. togglePlayViewVisibility and the play_error
        // branch read this flag.
        if (bundle.containsKey("play_btn")) {
            mIsPlayShow = bundle.getBoolean("play_btn", false);
        }
        if (bundle.containsKey("play_state")) {
            boolean state = bundle.getBoolean("play_state", false);
            mPlayPanel.setPressed(state);
        }

        // 指示触屏 NVR 电量低的温馨提示
        if (bundle.containsKey("bundle_touch_nvr_battery_power_low_prompt")) {
            // The channel, numbered 1 to 4, selects a quadrant label in
            // showTouchNVRPowerLowPrompt, and other values show nothing.
            int channel = bundle.getInt("touch_nvr_channel");
            showTouchNVRPowerLowPrompt(channel);
        }
        if (bundle.containsKey("play_error")) {
            String error = bundle.getString("play_error", null);
            if (error != null) {
                // Once the activity reports more than one reconnect (for example 2), the error
                // text becomes the generic help string and the reconnect option is dropped. The
                // button then opens help.
                boolean isShowConn = bundle.getBoolean("play_need_connect", false);
                //连接次数校验，超过一次显示帮助文案
                int reConnectTimes = 0;
                if (getActivity() instanceof CommonDisplayActivityV3) {
                    reConnectTimes = ((CommonDisplayActivityV3) getActivity()).getReConnectTimes();
                }
                if (reConnectTimes > 1) {
                    isShowConn = false;
                    error = getSourceString(SrcStringManager.SRC_preview_play_fail_help);
                }
                // The panel is posted to the handler and appears after this method returns. The
                // full-screen button is disabled immediately.
                showPlayError(error, isShowConn);
                mBinding.displayFloatFullScreenIv.setEnabled(false); //提示弹窗显示时，全屏不可用
                mBinding.displayFloatFullScreenIv.setAlpha(0.3f);
                // When the error offers reconnect and the play button flag is off, the play panel
                // is hidden. This leaves the error panel as the restart control.
                if (null != mPlayPanel && isShowConn && !mIsPlayShow)
                    mPlayPanel.setVisibility(View.GONE, true);
                if (isPortrait())
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                hidePlayError();
                mBinding.displayFloatFullScreenIv.setEnabled(true);
                mBinding.displayFloatFullScreenIv.setAlpha(1f);
            }
        }
        if (bundle.containsKey("bat_status")) {
            String batStatus = bundle.getString("bat_status");
            int value = bundle.getInt("bat_val", 0);
            boolean isCharging = bundle.getBoolean("bat_charging", false);
            showBatteryInfo(batStatus, value, isCharging);
        }
        // cruise_show sets whether cruise is available at all. cruise_show2 is a second flag that
        // must also be true, and it takes effect immediately only while the float panel is visible
        // and cruise is available. Otherwise it takes effect on the next togglePlayViewVisibility.
        if (bundle.containsKey("cruise_show")) {
            boolean isShow = bundle.getBoolean("cruise_show");
            showCruise(isShow);
        }
        if (bundle.containsKey("cruise_show2")) {
            mIsCruiseShow2 = bundle.getBoolean("cruise_show2");
            if (mIsFloatPanelShow && mIsCruiseShow) {
                if (mIsCruiseShow2) {
                    mCruisePanel.show();
                } else {
                    mCruisePanel.gone();
                }
            }
        }
        if (bundle.containsKey("cruise_status")) {
            boolean cruise = bundle.getBoolean("cruise_status");
            mCruisePanel.setPressed(cruise);
        }
        // The visibility is toggled only when it differs from the current state.
        // togglePlayViewVisibility sends "float_display_visibility" back out, so a matching state
        // causes no outgoing Bundle.
        if (bundle.containsKey("float_display_visibility")) {
            boolean isVisible = bundle.getBoolean("float_display_visibility");
            if (mIsFloatPanelShow != isVisible) {
                togglePlayViewVisibility(isVisible);
            }
        }
        // false cancels the panel auto-hide task and true restarts it. Both are skipped if the
        // task was never created.
        if (bundle.containsKey("float_display_action")) {
            boolean isAction = bundle.getBoolean("float_display_action");
            if (mFloatVisibleTimeout != -1) {
                if (!isAction) {
                    TimeoutManager.getInstance().cancelTask(mFloatVisibleTimeout);
                }else{
                    TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
                }
            }
        }
        // The orientation at arrival decides whether the vertical or horizontal fast indicator is
        // used. changeLand and changePort later move a visible indicator between the two.
        if (bundle.containsKey("play_fast")) {
            boolean isFast = bundle.getBoolean("play_fast");
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isFast) {
                    mBinding.displayFloatFastVerticalIv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.displayFloatFastVerticalIv.setVisibility(View.GONE);
                }
            } else {
                if (isFast) {
                    mBinding.displayFloatFastIv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.displayFloatFastIv.setVisibility(View.GONE);
                }
            }
        }
        // Only a true value has an effect, hiding the resume-playback tip.
        if (bundle.containsKey("play_back_to_time_hide")) {
            boolean isHide = bundle.getBoolean("play_back_to_time_hide");
            if (isHide) {
                if (mBinding.lastPlayBacktoTipsRl != null) {
                    mBinding.lastPlayBacktoTipsRl.setVisibility(View.GONE);
                }
            }
        }
        // Reloads the cruise pressed state from the presenter when PTZ cruise is supported and the
        // icon is visible.
        if (bundle.containsKey("cruise_status_change") && null != mCruisePanel) {
            if (mFloatWidgetPresenter.isSupportPtzCruise() && mCruisePanel.isVisible()) {
                mCruisePanel.setPressed(mFloatWidgetPresenter.cruiseStateEnable());
            }
        }
        // 当天不存在录像的情况下，需要隐藏断点续播的一些元素
        if (bundle.containsKey("event_not_on_today")) {
            // The key alone hides the resume-playback tip; its value is not read.
            if (mBinding.lastPlayBacktoTipsRl != null &&
                    mBinding.lastPlayBacktoTipsRl.getVisibility() == View.VISIBLE) {
                mBinding.lastPlayBacktoTipsRl.setVisibility(View.GONE);
            }
        }

        // 通道信号强度
        if (bundle.containsKey("device_channel_signal") && JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            // This applies only when getJaMe().isLieJuStyle() is true. A true value asks the
            // presenter for the signal, which arrives later through showSignalNUmber.
            boolean isShow = bundle.getBoolean("device_channel_signal", false);
            if (isShow) {
                mFloatWidgetPresenter.signalNumber();
            } else {
                mBinding.displayFloatSignalNumberLl.setVisibility(View.GONE);
            }
        }
        return null;
    }


    @Override
    public void showToast(int desId) {
        // Both toast overloads hand off to mIDisplayView, which onDestroyView sets to null.
        mIDisplayView.showToast(desId);
    }

    @Override
    public void showToast(String desString) {
        mIDisplayView.showToast(desString);
    }

    /**
     * Applies the landscape layout. The full-screen button and the traffic bar are portrait-only
     * and get hidden. A visible battery bar is remembered and hidden. The cruise icon grows, the
     * panel is forced visible, the fast indicator switches to its vertical variant, and the speed
     * label gets a wider end padding.
     */
    private void changeLand() {
        mIsLandUI = true;
        // Restarts the auto-hide so the panel disappears 5 s after the rotation.
        TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
        mBinding.displayFloatFullScreenIv.setVisibility(View.GONE);
        mBinding.displayFloatNetworkFlowLl.setVisibility(View.GONE);
        // mIsBatteryShow records that the battery bar was visible, so changePort can restore it.
        if (mBinding.displayFloatBatteryLl.getVisibility() == View.VISIBLE) {
            mIsBatteryShow = true;
            mBinding.displayFloatBatteryLl.setVisibility(View.GONE);
        }
        if (mIsCruiseShow) {
            int dimen = (int) DisplayUtil.dip2px(getContext(), 54f);
            mCruisePanel.resize(dimen, dimen);
        }
        // Passing an explicit value does not restart the timer inside togglePlayViewVisibility;
        // the doTask above already did that.
        if (!mIsFloatPanelShow) {
            togglePlayViewVisibility(true);
        }
        if (mBinding.displayFloatFastIv.getVisibility() == View.VISIBLE) {
            mBinding.displayFloatFastVerticalIv.setVisibility(View.VISIBLE);
            mBinding.displayFloatFastIv.setVisibility(View.GONE);
        } else {
            mBinding.displayFloatFastVerticalIv.setVisibility(View.GONE);
        }
        // 调整流量的内边距
        int verticalPadding = (int) DisplayUtil.dip2px(getContext(), 4f);
        // The speed label gets 4 dp on the start, top and bottom and 20 dp on the end, converted
        // through DisplayUtil.dip2px.
        int endPadding = (int) DisplayUtil.dip2px(getContext(), 20f);
        mBinding.displayFloatNetworkTv.setPaddingRelative(verticalPadding, verticalPadding, endPadding, verticalPadding);
    }

    /**
     * Applies the portrait layout and restores what changeLand hid. It also restarts the 5 s panel
     * auto-hide.
     */
    private void changePort() {
        mIsLandUI = false;
        TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
        // The full-screen button and the traffic bar come back only while the panel is shown. The
        // traffic bar also needs non-empty traffic text and must not be in the
        // getJaMe().isLYSStyle() style.
        if (mIsFloatPanelShow) {
            mBinding.displayFloatFullScreenIv.setVisibility(View.VISIBLE);
            // 如果有流量数据，显示用量的bar
            if (!TextUtils.isEmpty(mBinding.displayFloatNetworkFlowTv.getText()) && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()) {
                mBinding.displayFloatNetworkFlowLl.setVisibility(View.VISIBLE);
            }
        }
        // The battery bar hidden by changeLand or by a landscape showBatteryInfo is shown again,
        // and the flag is cleared.
        if (mIsBatteryShow) {
            mIsBatteryShow = false;
            mBinding.displayFloatBatteryLl.setVisibility(View.VISIBLE);
        }
        if (mIsCruiseShow) {
            // The cruise icon shrinks back to 29 dp from the 54 dp used in landscape.
            int dimen = (int) DisplayUtil.dip2px(getContext(), 29f);
            mCruisePanel.resize(dimen, dimen);
        }
        if (mBinding.displayFloatFastVerticalIv.getVisibility() == View.VISIBLE) {
            mBinding.displayFloatFastIv.setVisibility(View.VISIBLE);
            mBinding.displayFloatFastVerticalIv.setVisibility(View.GONE);
        } else {
            mBinding.displayFloatFastIv.setVisibility(View.GONE);
        }
        // 调整流量的内边距
        int padding = (int) DisplayUtil.dip2px(getContext(), 4f);
        // The speed label returns to equal 4 dp padding on every side.
        mBinding.displayFloatNetworkTv.setPaddingRelative(padding, padding, padding, padding);
    }

    @Override
    public void onSelectScreenChanged(boolean byManual, int lastIndex, int nowIndex) {
        // Hands the newly selected channel index to the presenter.
        mFloatWidgetPresenter.selectChannel(nowIndex);
    }

    @Override
    public void onSingleClicked(int pageCount, int nowPageIndex, int channelMode, int nowIndex) {
        // A single tap toggles the panel. With no argument, showing it also restarts the auto-hide
        // timer.
        togglePlayViewVisibility();
    }

    @Override
    public void onPageChanged(int pageCount, int nowPageIndex, int channelMode, int nowIndex) {
        // The page index is zero-based; showPage adds 1 when displaying it.
        showPage(nowPageIndex, pageCount);
    }

    @Override
    public void onScaleZoomBack(final float x, float y, float z) {


        if (mBinding.displayFloatSceenZoomTv.getVisibility() != View.VISIBLE) {
            mBinding.displayFloatSceenZoomTv.setVisibility(View.VISIBLE);
        }
        JAPreviewPlayback playback = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        float gain = playback == null ? 1.0F : playback.getScaleGain(); //预览画面缩放步长
        // The raw zoom is scaled by the playback gain around 1. For example x = 3 with gain 0.5
        // gives 1 + 2 × 0.5 = 2.0, shown as "2.0X". Without a playback object the gain is 1, so x
        // is shown as it is.
        float val = 1 + (x - 1) * gain;
        String text = decimalFormat.format(val);
        mBinding.displayFloatSceenZoomTv.setText(text + "X");
        // Restarts the 3 s timer, so the zoom label hides 3 s after the last zoom change.
        TimeoutManager.getInstance().doTask(mScaleVisibleTimeout);
    }

    /**
     * With an argument it forces the panel shown (true) or hidden (false). With no argument it
     * inverts mIsFloatPanelShow. Either way, the new state is broadcast as
     * "float_display_visibility".
     */
    private void togglePlayViewVisibility(boolean... isShow) {
        int visiblityTag = -1;
        // For example toggle(true) gives VISIBLE, while toggle() on a shown panel gives GONE.
        if (isShow.length > 0) {
            visiblityTag = isShow[0] ? View.VISIBLE : View.GONE;
        }

        // Only the toggle form restarts the auto-hide when it is showing the panel.
        if (visiblityTag < 0) {
            visiblityTag = mIsFloatPanelShow ? View.GONE : View.VISIBLE;

            // 是否准备显示
            if (visiblityTag == View.VISIBLE) {
                TimeoutManager.getInstance().doTask(mFloatVisibleTimeout);
            }
        }

        mIsFloatPanelShow = visiblityTag == View.VISIBLE;

        // The speed bar turns INVISIBLE instead of GONE, so it keeps its layout space while the
        // panel is hidden.
        if (visiblityTag == View.VISIBLE) {
            mBinding.displayFloatNetworkLl.setVisibility(visiblityTag);
        } else {
            mBinding.displayFloatNetworkLl.setVisibility(View.INVISIBLE);
        }

        // In a landscape display the full-screen button always stays hidden.
        if (mIDisplayView.isLandscapeDisplay()) {
            mBinding.displayFloatFullScreenIv.setVisibility(View.GONE);
        } else {
            mBinding.displayFloatFullScreenIv.setVisibility(visiblityTag);
        }

        // The cruise icon follows the panel only when both cruise flags are true.
        if (mIsCruiseShow && mIsCruiseShow2) {
            mCruisePanel.setVisibility(visiblityTag, true);
        }

        // When the play button is allowed, it follows the panel only while pressed, and an
        // unpressed button keeps its state. When it is not allowed, it is always hidden.
        if (mIsPlayShow) {
            if (mPlayPanel.isPressed()) {
                mPlayPanel.setVisibility(visiblityTag, true);
            }
        } else {
            mPlayPanel.setVisibility(View.GONE, true);
        }

        // The traffic bar reappears only in portrait, with non-empty text and outside the
        // getJaMe().isLYSStyle() style, but it is always hidden with the panel.
        if (visiblityTag == View.VISIBLE) {
            if (!mIDisplayView.isLandscapeDisplay() && !TextUtils.isEmpty(mBinding.displayFloatNetworkFlowTv.getText()) && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()) {
                mBinding.displayFloatNetworkFlowLl.setVisibility(visiblityTag);
            }
        } else {
            mBinding.displayFloatNetworkFlowLl.setVisibility(visiblityTag);
        }

        Bundle bundleSend = new Bundle();
        bundleSend.putBoolean("float_display_visibility", mIsFloatPanelShow);
        ContactBridge.send(this, bundleSend);
    }

    /**
     * Matches the tag against the four stored task IDs. The matching work is posted to the
     * main-thread handler, so the view changes run on the UI thread whichever thread calls back.
     */
    @Override
    public void onTimeout(final int tag) {
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tag == mFloatVisibleTimeout) {
                    // A detached fragment skips the auto-hide.
                    if (isDetached()) {
                        return;
                    }

                    // 如果是播放超时
                    togglePlayViewVisibility(false);
                } else if (tag == mRecordVisibleTimeout) {
                    // 录像图标的闪烁超时
                    if (mBinding.displayFloatRecordStatusV == null) {
                        return;
                    }
                    // Flips the dot between VISIBLE and INVISIBLE on each timeout, which produces
                    // the blink.
                    mBinding.displayFloatRecordStatusV.setVisibility(mBinding.displayFloatRecordStatusV.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                } else if (tag == mScaleVisibleTimeout) {
                    // 缩放倍数显示超时，隐藏掉
                    if (mBinding.displayFloatSceenZoomTv != null) {
                        mBinding.displayFloatSceenZoomTv.setVisibility(View.GONE);
                    }
                } else if (tag == mLastPlayBacktoTimeTimeout) {
                    // 如果上次播放点的面板显示，请隐藏掉
                    if (mBinding.lastPlayBacktoTipsRl != null) {
                        mBinding.lastPlayBacktoTipsRl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void showStreamSpeed(String kbps) {
        // Adds the unit to the label, so "12" is shown as "12KB/s".
        mBinding.displayFloatNetworkTv.setText(kbps + "KB/s");
    }

    /**
     * The icon is chosen from dBm ranges: 0 to -30 powerful, -31 to -60 middle, -61 to -90 weak,
     * -91 to -99 poor. A value outside these, such as -120, keeps the previous icon. -45, for
     * example, shows the middle icon with the text "-45dBm".
     */
    @Override
    public void showSignalNUmber(boolean isLiyeStyle, int signalNumber) {
        mBinding.displayFloatSignalNumberLl.setVisibility(isLiyeStyle ? View.VISIBLE : View.GONE);
        if (isLiyeStyle) {
            if (signalNumber <= 0 && signalNumber >= -30) {
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_powerful);
            } else if (signalNumber <= -31 && signalNumber >= -60) {
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_middle);
            } else if (signalNumber <= -61 && signalNumber >= -90) {
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_weak);
            } else if (signalNumber <= -91 && signalNumber >= -99) {
                mBinding.displayFloatSignalNumberIv.setImageResource(R.mipmap.ic_wifi_signal_poor);
            }
            mBinding.displayFloatSignalNumberTv.setText(String.format("%ddBm", signalNumber));
        }
    }

    @Override
    public void showWeekNetworkUI(boolean show) {
        // The weak-network banner stays until hidden here or closed through cancelPromptIv.
        if (show) {
            // 显示弱网的提示
            mBinding.displayWeakNetworkLl.setVisibility(View.VISIBLE);
            mBinding.weekNetworkTipTv.setText(SrcStringManager.SRC_preview_ptz_control_network_prompt);
        } else {
            mBinding.displayWeakNetworkLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPage(int nowIndex, int pageCout) {
        // For example nowIndex 0 with 4 pages shows "1/4".
        mBinding.displayFloatPageTv.setText((nowIndex + 1) + "/" + pageCout);
    }

    @Override
    public void showPlayButton() {
        // 清理其他提示再显示播放按钮
        clearFloatContent();

        // Resetting the pressed state before showing makes isPlayButtonShowing return true
        // afterwards.
        mPlayPanel.setPressed(false);
        mPlayPanel.show();
    }

    @Override
    public void hidePlayButton() {
        mPlayPanel.gone();
    }

    /**
     * Returns true only when the panel exists, is visible and is not pressed. The null check lets
     * callers use it after onDestroyView.
     */
    @Override
    public boolean isPlayButtonShowing() {
        // 调用改函数时，做了安全的判断
        if (null != mPlayPanel && mPlayPanel.isVisible() && !mPlayPanel.isPressed()) {
            return true;
        }
        return false;
    }

    /**
     * When the handler is gone this does nothing. Otherwise it replaces any tip with the error
     * panel, whose button behaviour PlayErrorHolder sets from isShowConn.
     */
    private void showPlayError(final String error, final boolean isShowConn) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    clearFloatContent();

                    View root = addFloatContent(R.layout.main_layout_display_float_play_error);
                    if (root != null) {
                        PlayErrorHolder holder = new PlayErrorHolder(root, isShowConn);
                        holder.mErrorTv.setText(error);

                        // 如果显示的是4G流量提示
                        if (getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic).equals(error)) {
                            // 显示流量管理
                            holder.mErrorBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
                            // For the 4G traffic message, when checkAndManagementLte(false)
                            // returns true, the click handler set by PlayErrorHolder is replaced
                            // so a tap calls checkAndManagementLte(true).
                            if(mFloatWidgetPresenter.checkAndManagementLte(false)){
                                holder.mErrorBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mFloatWidgetPresenter.checkAndManagementLte(true);
                                    }
                                });
                            }
                        } else if (getSourceString(SrcStringManager.SRC_preview_no_video_service_off).equals(error)) {
                            // Only the label changes here. The click still goes to onHelpClicked,
                            // which matches this same message text and calls goSetting.
                            holder.mErrorBtn.setText(SrcStringManager.SRC_playback_go_to_open);
                        }

                        mFloatHolder = holder;
                    }

                    // Cruise is disabled at 0.5 alpha even when the error layout could not be
                    // inflated.
                    mCruisePanel.setEnable(false, 0.5f); // 播放失败后巡航不可用
                }
            });
        }
    }

    /**
     * Cruise is enabled again only if mViewHelper reports it enabled; otherwise it stays disabled
     * at 0.5 alpha. The tip container is then cleared.
     */
    private void hidePlayError() {
        if (mViewHelper.isSetEnable())
            mCruisePanel.setEnable(true, 1f);
        else
            mCruisePanel.setEnable(false, 0.5f);

        clearFloatContent();
    }

    /**
     * Hides the play button, then reuses an existing PlayTipHolder so repeated prompts only update
     * the text and icon. Any other tip is cleared and replaced.
     */
    public void showPlayPrompt(String prompt, @DrawableRes int promptIvId) {
        // 由于提示面板和播放按钮会存在冲突的情况，这里需要关闭按钮
        hidePlayButton();

        PlayTipHolder holder;
        if (mFloatHolder instanceof PlayTipHolder) {
            holder = (PlayTipHolder) mFloatHolder;
        } else {
            clearFloatContent();

            View root = addFloatContent(R.layout.main_layout_display_float_play_tip);
            if (root != null) {
                holder = new PlayTipHolder(root);
                mFloatHolder = holder;
            } else {
                holder = null;
            }
        }

        if (holder != null) {
            holder.mTipTv.setText(prompt);
            // Text that wraps to 4 or more lines gets 10 dp start and end margins.
            holder.checkTextLine(4, 10f);
            promptIvId = promptIvId == 0 ? R.mipmap.icon_video_package : promptIvId;
            holder.mTipIv.setImageResource(promptIvId);
        }
    }

    /**
     * Clears whatever tip is in the container, not only the battery one.
     */
    public void hidePowerLowPrompt() {
        clearFloatContent();
    }

    /**
     * Always inflates a new panel, even if a single-channel battery tip is already shown.
     */
    public void showPowerLowPrompt(String prompt) {
        clearFloatContent();

        hidePlayButton();

        View root = addFloatContent(R.layout.main_layout_display_float_low_battery_single);
        if (root != null) {
            SingleLowBatteryHolder holder = new SingleLowBatteryHolder(root);
            holder.mContentTv.setText(prompt);
            mFloatHolder = holder;
        }
    }

    /**
     * Because the holder is reused, labels made visible accumulate. Calls for channel 1 and then 3
     * leave both the left-top and left-bottom labels showing until the container is cleared.
     */
    public void showTouchNVRPowerLowPrompt(int channelOrder) {
        TouchNvrLowBatteryHolder holder;

        if (mFloatHolder instanceof TouchNvrLowBatteryHolder) {
            holder = (TouchNvrLowBatteryHolder) mFloatHolder;
        } else {
            clearFloatContent();

            View root = addFloatContent(R.layout.main_layout_display_float_low_battery_touch_nvr);
            if (root != null) {
                holder = new TouchNvrLowBatteryHolder(root);
                mFloatHolder = holder;
            } else {
                holder = null;
            }
        }

        if (holder != null) {
            switch (channelOrder) {
                case 1:
                    holder.mLeftTopTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.mRightTopTv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.mLeftBottomTv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.mRightBottomTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Like hidePowerLowPrompt, it clears any tip in the container.
     */
    public void hidePlayPrompt() {
        clearFloatContent();
    }

    /**
     * Creates the formatter once. The int is boxed and formatted as milliseconds from the epoch in
     * GMT, so 65000 shows "00:01:05". HH wraps after 24 hours.
     */
    @Override
    public void showRecordStatus(int duration) {
        if (mRecordTimeFormat == null) {
            mRecordTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        mBinding.displayFloatRecordStatusTv.setText(mRecordTimeFormat.format(duration));
        mBinding.displayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mBinding.displayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Starts the dot blinking through the 600 ms timeout task.
        TimeoutManager.getInstance().doTask(mRecordVisibleTimeout);
    }

    @Override
    public void hideRecordStatus() {
        // Hides the timer and cancels the blink task.
        mBinding.displayFloatRecordStatusLl.setVisibility(View.GONE);
        TimeoutManager.getInstance().cancelTask(mRecordVisibleTimeout);
    }

    @Override
    public void showTalkStatus(@StringRes int strId, @DrawableRes int iconId) {
        // The talk status uses its own fixed layout in the binding, not a holder. It still clears
        // the tip container first.
        clearFloatContent();

        mBinding.displayFloatVoiceStatusIv.setImageResource(iconId);
        mBinding.displayFloatVoiceStatusTv.setText(strId);
        mBinding.displayFloatVoiceStatusLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTalkStatus() {
        mBinding.displayFloatVoiceStatusLl.setVisibility(View.GONE);
    }

    /**
     * A value outside 0 to 100 leaves the percentage text empty. In landscape the bar stays hidden
     * and only mIsBatteryShow is set, so changePort shows it. For example status "ok", value 12,
     * not charging gives power 12 in the low colour with "12%".
     */
    @Override
    public void showBatteryInfo(String status, int value, boolean isCharging) {
        String valueStr = value + "%";
        if (value < 0 || value > 100) {
            valueStr = "";
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsBatteryShow = true;
        } else {
            mBinding.displayFloatBatteryLl.setVisibility(View.VISIBLE);
        }

        BatteryView.Builder builder = new BatteryView.Builder();

        if ("ok".equals(status)) {
            if (isCharging) {
                builder.setBatteryMode(2);
                builder.setPaintColor(getResources().getColor(R.color.src_white));
            } else {
                builder.setPower(value);
                // A level of 15 or below uses the warning colour src_text_c5.
                if (value <= 15) {
                    builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
                } else {
                    builder.setPaintColor(getResources().getColor(R.color.src_white));
                }
            }
        } else if ("low_power".equals(status)) {
            builder.setPower(0);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        } else if ("none".equals(status)) {
            // "none" hides the bar and returns before the battery view and its text are updated.
            // In landscape it also clears the restore flag.
            mBinding.displayFloatBatteryLl.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsBatteryShow = false;
            }
            return;
        } else {
            // Any status other than ok, low_power or none draws battery mode 1 in the warning
            // colour.
            builder.setBatteryMode(1);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        }

        mBinding.displayFloatBatteryBv.updateBatteryInfo(builder.build());
        mBinding.displayFloatBatteryTv.setText(valueStr);
    }

    @Override
    public void showLTEDataTraffic(float value) {
        // The text is kept even when the bar stays hidden. changePort and togglePlayViewVisibility
        // check for non-empty text before showing it again.
        mBinding.displayFloatNetworkFlowTv.setText(
                String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(value)));
        //横屏和LYS风格不显示流量
        if (!mIDisplayView.isLandscapeDisplay() && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()) {
            mBinding.displayFloatNetworkFlowLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCruise(boolean isShow) {
        // Shows the icon only while the panel is visible. Hiding cruise while it is pressed
        // unpresses it and sends "cruise_opt" false.
        mIsCruiseShow = isShow;
        if (isShow && mIsFloatPanelShow) {
            mCruisePanel.show();
        } else {
            mCruisePanel.gone();
        }
        if (!isShow && mCruisePanel.isPressed()) {
            mCruisePanel.setPressed(false);
            // The send is posted to the icon's message queue, so it runs after this call returns.
            mBinding.displayFloatCruiseIv.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_opt", false);
                    ContactBridge.send(DisplayFloatFragment.this, bundle);
                }
            });
        }
    }

    @Override
    public void changeControlCurtain(boolean isLock) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("event_change_curtain", isLock);
        // Sends with sendByStick rather than send.
        ContactBridge.sendByStick(this, bundle);
    }

    protected void onPlayClicked(View v) {
        // Proposes the inverse state but flips the button only when the bridge returns Boolean
        // true. A null or non-Boolean result leaves it unchanged.
        boolean isTrue = !mPlayPanel.isPressed(); // 反选
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_action", isTrue);
        Object result = ContactBridge.send(this, bundle);
        if (result != null && result instanceof Boolean && (boolean) result) {
            mPlayPanel.setPressed(!mPlayPanel.isPressed()); // 只有返回的是true才能够反选
        }
    }

    protected final void onFullScreenClicked() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Requests sensor landscape; the resulting configuration change calls changeLand.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Cancels the 5 s auto-hide and hides the resume-playback tip at once.
     */
    protected final void onCancleClicked() {
        //断点续播的隐藏按钮
        TimeoutManager.getInstance().cancelTask(mLastPlayBacktoTimeTimeout);
        if (mBinding.lastPlayBacktoTipsRl != null && mBinding.lastPlayBacktoTipsRl.getVisibility() == View.VISIBLE) {
            mBinding.lastPlayBacktoTipsRl.setVisibility(View.GONE);
        }
    }

    protected final void onGoonPlayClicked() {
        // Cancelling and then triggering restarts the 5 s timer. The tip, now showing the
        // playback-position text, hides 5 s after the tap.
        TimeoutManager.getInstance().cancelTask(mLastPlayBacktoTimeTimeout);
        TimeoutManager.getInstance().doTask(mLastPlayBacktoTimeTimeout);
        Bundle bundle = new Bundle();
        // mPlayBackToTime was stored by handleLastPlayBackTo.
        bundle.putInt("play_back_to_time", mPlayBackToTime);
        ContactBridge.send(this, bundle);
        mBinding.goOnPlayTv.setVisibility(View.GONE);
        mBinding.cancleIv.setVisibility(View.GONE);
        mBinding.lastPlayBacktoTv.setText(SrcStringManager.SRC_palyback_playback_position);
    }

    protected void onCruiseClicked() {
        // Unlike onPlayClicked, the pressed state flips before sending, whatever the bridge
        // returns.
        boolean isTrue = !mCruisePanel.isPressed();
        mCruisePanel.setPressed(isTrue);
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_opt", isTrue);
        ContactBridge.send(this, bundle);
    }

    protected void onClickedCancelPrompt() {
        // Closes the weak-network banner shown by showWeekNetworkUI.
        if (null != mBinding.displayWeakNetworkLl) {
            mBinding.displayWeakNetworkLl.setVisibility(View.GONE);
        }
    }

    // region FLOAT HOLDER CLASS

    /** 播放悬浮面板的持有者 */
    public class FloatHolder {
        /**
         * Holds the runtime subclass's simple name, for example "PlayTipHolder". The root view is
         * not stored.
         */
        private String mTag;

        public FloatHolder(View root) {
            mTag = getClass().getSimpleName();
        }

        public String getTag() {
            return mTag;
        }
    }

    /** 播放悬浮面板持有——一般播放提示 */
    public class PlayTipHolder extends FloatHolder {

        LinearLayout mRootLl;
        ImageView mTipIv;
        TextView mTipTv;
        TextView mReconnectBtn;
        TextView mTipBtn;

        public PlayTipHolder(View root) {
            super(root);
            mTipIv = root.findViewById(R.id.display_float_play_tips_iv);
            mTipTv = root.findViewById(R.id.display_float_play_tips_tv);
            mReconnectBtn = root.findViewById(R.id.reconnect_btn);
            mTipBtn = root.findViewById(R.id.play_tips_btn);

            // Reconnect sends "play_prompt_conn" true to the bridge.
            mReconnectBtn.setOnClickListener(this::onReconnect);
        }

        void onReconnect(View v) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_prompt_conn", true);
            ContactBridge.send(DisplayFloatFragment.this, bundle);
        }

        /**
         * getLineCount returns 0 until the TextView has been laid out, so the check is posted to
         * run after layout. A lineCount of 0 or below does nothing.
         */
        public void checkTextLine(int lineCount, float defaultMargin) {
            // 小于等于零将不进行处理
            if (lineCount <= 0) {
                return;
            }

            mTipTv.post(() -> {
                if (mTipTv.getLineCount() >= lineCount) {
                    // 当行数大于等于 lineCount 时进行边距处理
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTipTv.getLayoutParams();
                    if (params != null) {
                        int margin = (int) DisplayUtil.dip2px(mTipTv.getContext(), defaultMargin);
                        params.setMarginStart(margin);
                        params.setMarginEnd(margin);

                        mTipTv.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /** 播放悬浮面板持有——播放错误 */
    public class PlayErrorHolder extends FloatHolder {

        /**
         * Decides whether the button reconnects or opens help, both for the label and for
         * onHelpClicked.
         */
        private boolean isNeedConnect;
        TextView mErrorTv;
        TextView mErrorBtn;

        public PlayErrorHolder(View root, boolean isNeedConnect) {
            super(root);
            this.isNeedConnect = isNeedConnect;
            mErrorTv = root.findViewById(R.id.display_float_play_error_tv);
            mErrorBtn = root.findViewById(R.id.display_float_play_error_btn);
            mErrorBtn.setOnClickListener(v -> onHelpClicked());

            if (isNeedConnect) {
                mErrorBtn.setText(SrcStringManager.SRC_preview_Reconnect);
            } else {
                mErrorBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
            }
        }

        /**
         * Returns early without a context. In reconnect mode it clears the error, bumps the
         * activity's reconnect count and sends "play_action" true. Otherwise the error text is
         * compared with resource strings to pick the settings screen, the connection-full dialog,
         * or the help dialog.
         */
        void onHelpClicked() {

            if (getContext() == null)
                return;

            if (isNeedConnect) {
                hidePlayError();
                // 更新重连次数
                if (getActivity() instanceof CommonDisplayActivityV3) {
                    ((CommonDisplayActivityV3) getActivity()).setReConnectTimes();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_action", true);
                ContactBridge.send(DisplayFloatFragment.this, bundle);
            } else {
                Resources resource = getContext().getResources();
                // Routing depends on an exact match between the shown text and the resource
                // string. A change to either text sends the tap to the generic help branch.
                if (resource.getString(SrcStringManager.SRC_preview_no_video_service_off)
                        .equals(mErrorTv.getText().toString())) {
                    // 进入到配置界面
                    mFloatWidgetPresenter.goSetting();
                } else if (resource.getString(SrcStringManager.SRC_Preview_connect_number_full)
                        .equals(mErrorTv.getText().toString())) {
                    // 显示连接满的帮助提示
                    showFullConnectorTip();
                } else {
                    // 显示帮助的面板
                    if (mHelpDialog == null) {
                        // The help dialog is created once. Its dismiss listener nulls the field,
                        // so the next tap builds a fresh dialog, while an existing one only gets
                        // its ID updated.
                        mHelpDialog = new PlayErrorHelpDialog(getContext(), mFloatWidgetPresenter.getDeviceUid());
                        mHelpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mHelpDialog = null;
                            }
                        });
                        mHelpDialog.show();
                    } else {
                        mHelpDialog.setEseeId(mFloatWidgetPresenter.getDeviceUid());
                    }

                    // A newly created dialog is already showing, so this only re-shows one that
                    // exists but is hidden.
                    if (!mHelpDialog.isShowing()) {
                        mHelpDialog.show();
                    }
                }
            }
        }

    }

    /** 播放悬浮面板持有者——购买提示 */
    public class PlayErrorBuyTipHolder extends FloatHolder {

        public PlayErrorBuyTipHolder(View root) {
            super(root);
        }
    }

    /** 播放悬浮面板持有者——TouchNVR 电量低 */
    public class TouchNvrLowBatteryHolder extends FloatHolder {

        TextView mLeftTopTv;
        TextView mRightTopTv;
        TextView mLeftBottomTv;
        TextView mRightBottomTv;

        /**
         * All four quadrant labels get the same low-battery text; showTouchNVRPowerLowPrompt
         * decides which ones are visible.
         */
        public TouchNvrLowBatteryHolder(View root) {
            super(root);

            mLeftTopTv = root.findViewById(R.id.lowperOne_tv);
            mRightTopTv = root.findViewById(R.id.lowperTwo_tv);
            mLeftBottomTv = root.findViewById(R.id.lowperThree_tv);
            mRightBottomTv = root.findViewById(R.id.lowperFour_tv);

            mLeftTopTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
            mRightTopTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
            mLeftBottomTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
            mRightBottomTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
        }
    }

    /** 播放悬浮面板持有者——单通道电量低 */
    public class SingleLowBatteryHolder extends FloatHolder {

        TextView mContentTv;

        public SingleLowBatteryHolder(View root) {
            super(root);
            mContentTv = root.findViewById(R.id.display_float_lowper_tips_ll_single_tv);
        }
    }

    /** 播放悬浮面板持有者——对讲状态提示 */
    public class TalkStatusHolder extends FloatHolder {

        LinearLayout mRootLl;
        ImageView mStatusIv;
        TextView mStatusTv;

        public TalkStatusHolder(View root) {
            super(root);

            root.findViewById(R.id.display_float_play_tips_iv);
            mRootLl = root.findViewById(R.id.display_float_talk_status_ll);
            mStatusIv = root.findViewById(R.id.display_float_talk_status_iv);
            mStatusTv = root.findViewById(R.id.display_float_talk_status_tv);
        }
    }

    // endregion

    // region 对讲的处理
    private void showCallingLayout(boolean calling) {
        // Reuses a current TalkStatusHolder and otherwise replaces any tip. true shows the
        // initiating state. false shows the failure state and clears it after 3000 ms.
        TalkStatusHolder holder;
        if (mFloatHolder instanceof TalkStatusHolder) {
            holder = (TalkStatusHolder) mFloatHolder;
        } else {
            clearFloatContent();
            View root = addFloatContent(R.layout.main_layout_display_float_talk_status);
            if (root != null) {
                holder = new TalkStatusHolder(root);
                mFloatHolder = holder;
            } else {
                holder = null;
            }
        }

        if (holder != null) {
            if (calling) {
                holder.mStatusIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
                holder.mStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_initiat));
            } else {
                holder.mStatusIv.setImageResource(R.mipmap.qj_talkback_tips_fail_icon);
                holder.mStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_fail));

                // 3秒后消失
                holder.mRootLl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears only if a talk-status tip is still current, so another kind of
                        // tip shown during the 3 s stays.
                        if (mFloatHolder instanceof TalkStatusHolder) {
                            clearFloatContent();
                        }
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Reads the current resource configuration, not the requested activity orientation.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    // endregion

    private ContactBridge.Bridge mCallBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle data) {
            // A null Bundle is ignored. The method returns null in every case.
            if (data == null) {
                return null;
            }
            // call_status -1 hides the talk status, 1 shows the intercom state and 2 shows the
            // calling state; any other value is ignored.
            if (data.containsKey("call_status")) {
                int callStat = data.getInt("call_status");
                switch (callStat) {
                    case -1:
                        hideTalkStatus();
                        break;
                    case 1:
                        showTalkStatus(SrcStringManager.SRC_preview_In_the_intercom, R.mipmap.talkback_icon_hidden);
                        break;
                    case 2:
                        showTalkStatus(SrcStringManager.SRC_devicesetting_calling, R.mipmap.icon_battey_call);
                        break;
                }
            }
            // Passes calling_status to showCallingLayout: true for the initiating state, false for
            // the failure state that clears itself.
            if (data.containsKey("calling_status")) {
                boolean show = data.getBoolean("calling_status");
                showCallingLayout(show);
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "Live";
        }
    };

    /**
     * Defaults to shown. It is restored in onCreateView and applied in init, and
     * onSaveInstanceState prefers the panel's live visibility over this field.
     */
    private boolean mIsCruisePanelShow = true;

    @Override
    public void switchCruise(boolean cruise) {
        // Updates only on a real change, so a matching state leaves the icon untouched.
        if (null != mCruisePanel && cruise != mCruisePanel.isPressed()) {
            mCruisePanel.setPressed(cruise);
        }
    }

    /**
     * Returns null without an activity, and callers then skip their holder. The layout is inflated
     * against the container for its layout params, added explicitly, and the container is made
     * visible. Every caller clears or reuses first, so the container holds one tip.
     */
    private View addFloatContent(@LayoutRes int layoutId) {
        if (getActivity() == null) {
            return null;
        }

        View root = LayoutInflater.from(getActivity()).inflate(layoutId, mBinding.floatTipContainerFl, false);
        mBinding.floatTipContainerFl.addView(root);
        mBinding.floatTipContainerFl.setVisibility(View.VISIBLE);
        return root;
    }

    /**
     * Does nothing when the container is empty. In that case mFloatHolder keeps its value.
     */
    private void clearFloatContent() {
        if (mBinding.floatTipContainerFl.getChildCount() > 0) {
            mBinding.floatTipContainerFl.removeAllViews();
            mBinding.floatTipContainerFl.setVisibility(View.GONE);
            mFloatHolder = null;
        }
    }

    /**
     * Playback position stored by handleLastPlayBackTo and sent as "play_back_to_time" by
     * onGoonPlayClicked.
     */
    private int mPlayBackToTime;

    /** 显示上次播放位置的提示 */
    @Override
    public void handleLastPlayBackTo(int time, String timeString) {
        mPlayBackToTime = time;
        if (mBinding.lastPlayBacktoTipsRl != null) {
            mBinding.lastPlayBacktoTipsRl.setVisibility(View.VISIBLE);
            String text = getString(SrcStringManager.SRC_devicesetting_last_play, timeString);
            SpannableString spannableString = new SpannableString(text);
            // Colours the tail of the text, which must end with timeString. For example, a
            // 20-character text ending in "10:05" colours characters 15 to 20.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                    text.length() - timeString.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.lastPlayBacktoTv.setText(spannableString);
        }
        // The 5 s auto-hide starts even when the tip view is missing.
        TimeoutManager.getInstance().doTask(mLastPlayBacktoTimeTimeout);
    }

    @Override
    public void onResume() {
        // On resume, the cruise icon reloads its pressed state from the presenter when cruise is
        // supported and the icon is visible.
        super.onResume();
        // 修改巡航图标的选中状态
        if (mFloatWidgetPresenter.isSupportPtzCruise() && mCruisePanel.isVisible()) {
            mCruisePanel.setPressed(mFloatWidgetPresenter.cruiseStateEnable());
        }
    }

    /**
     * Builds the dialog once and configures its texts after the first show. Each later show
     * re-applies the fixed-width setting for the current orientation. onDestroyView dismisses it
     * and drops the reference.
     */
    private void showFullConnectorTip() {
        if (getActivity() == null) {
            return;
        }
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (mFullConnectorDialog == null) {
            mFullConnectorDialog = new CommonTipDialog(getActivity());
            mFullConnectorDialog.setFixWidth(isLandscape);
            mFullConnectorDialog.show();
            mFullConnectorDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFullConnectorDialog.mTitleTv.setText(SrcStringManager.SRC_help);
            mFullConnectorDialog.mContentTv.setText(SrcStringManager.SRC_Preview_connect_number_full_help);
            mFullConnectorDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mFullConnectorDialog.setTitleTopMargin(13f);
            mFullConnectorDialog.setContentMargins(14f, 14f, 14f, 20f);
            mFullConnectorDialog.hideCancelBtn();
        }

        if (!mFullConnectorDialog.isShowing()) {
            mFullConnectorDialog.setFixWidth(isLandscape);
            mFullConnectorDialog.show();
        }
    }

    @Override
    public String bridgeTag() {
        // The tag of this fragment's own receiver; mCallBridge uses "Live".
        return "float";
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position) {
        return false;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View touchView, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    @Override
    public void showSteamDisconnectStatus() {
    }

    @Override
    public void showTransferCloudTips() {

    }

    @Override
    public void showMobileDataTips(boolean showTipsIv) {

    }

    @Override
    public void updateOnTrialTips(int status) {

    }
}
