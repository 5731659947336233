package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.ILoadingMask;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvpbase.X35BaseDisplayActivity;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.SingleLineZoomTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.guide.X35LiveSurfaceHelpLActivity;
import com.bravora.modulemain.databinding.MainActivityTriplecameraDeviceDisplayX35Binding;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularCallControlFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularDeviceLiveControl4LandFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularDeviceLiveControlFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularForceDemolitionControlFragment;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.X35DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.X35LensLinkageDisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DualCameraDeviceEventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DualCameraDeviceEventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceLiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceLiveControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.bravora.modulemain.widget.ZoomBar;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = RouterPath.ModuleMain.X35TripleCameraDeviceDisplayActivity)
public class X35TripleCameraDeviceDisplayActivity extends X35BaseDisplayActivity<MainActivityTriplecameraDeviceDisplayX35Binding> implements X35SurfaceConfigContact.IView {

    /**
     * Length in milliseconds of the slide that startTranAnimation runs when a view is
     * double-tapped in portrait.
     */
    private static final int ANIMATOR_DURATION = 350;

    //是否surfaceCreated
    private boolean mIsSurfaceCreated = false;
    //截图是否成功
    private volatile boolean mCaptureResult = false;
    /**
     * Set by updateDeviceItemAfterExit. Only the one-key call and force demolition exit path reads
     * it, ORing it with mCaptureResult into the result flag sent to the main page.
     */
    private volatile boolean shouldUpdateDeviceItem = false;

    //是否横屏UI
    private boolean mIsLandUI;
    //是否回放
    private boolean mIsPlayback;

    //设备id
    private String mUID;
    /**
     * Channel passed in the intent under "channel", default 0. The surface callback selects screen
     * 0 through the presenter when it is 0, and otherwise asks the pipe to select that screen.
     */
    private int mChannel;
    //来自哪个页面
    private int mFromType;
    /**
     * Helper of the first texture view, replaced on each onGLRenderHelperInit call. Its single
     * taps restore picture-in-picture in landscape and its double taps start the slide in
     * portrait.
     */
    private GLRenderHelper mGLRenderHelper;
    /**
     * Helper of the second texture view from onGLRenderHelperInit1. Both helpers are scale-reset
     * and scale-toggled together with the pipe.
     */
    private GLRenderHelper mGLRenderHelper1;
    /**
     * Pipe of the main surface view. It is set only on the first onRenderInit call and stays null
     * before that; later onRenderInit calls are ignored.
     */
    private RenderPipe mRenderPipe;
    /**
     * Real display size in portrait terms. When the activity starts in landscape, initData swaps
     * the metrics, so getWidth is always the portrait width that the area height is derived from.
     */
    private Size mScreenSize;

    /**
     * Becomes true when the "surface_help_real_playing" bus event arrives and is never set back to
     * false here. The help icon is only re-enabled after that.
     */
    private boolean mRealPlaying;
    /**
     * True while the activity is rebuilt after recreation. initView uses it to reconcile the
     * fragments brought back by the fragment manager with the saved mode flags, then clears it.
     */
    private boolean mRestore;
    //通话时是否保持声音开启
    private boolean mCallStatus;
    //声音是否开启
    private boolean mSoundOn;

    /**
     * Divider height between the stacked areas, 2dp in pixels. It is added to the lower area's top
     * margin and to the float container height.
     */
    private int diverHeight;
    /**
     * Title bar height in pixels. It is the top offset of the first area and of the float
     * container, and the extra control padding in live.
     */
    private int titleHeight;
    private DisplayLogCollector mLogger;

    /**
     * Orientation detector, enabled in initData and disabled in onDestroy. It receives -1 after
     * surface creation and when leaving the call or force demolition screens, and
     * Configuration.ORIENTATION_PORTRAIT when entering them.
     */
    private CLOrientationDetector mOrientationListener;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * Guide overlay controller. It is removed and nulled both when switching to landscape and in
     * onDestroy.
     */
    private Controller mController;
    //显示区域默认高度
    private int mDefaultDisplayAreaHeight = 0;
    //小窗显示的切换
    private boolean mInSurfaceChangeAnimation;

    /**
     * Playback source tabs in the title. The cloud tab carries tag 1 and the local tab tag 2,
     * which updateTabStatusWhenModeChanged reads to tell which one is selected.
     */
    private TabLayout.Tab mLocalTab, mCloudTab;

    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();
    /**
     * A 16:9 ratio that turns the portrait screen width into the height of one display area. For
     * example, a 1080 pixel wide screen gives 1080 / 1.777… = 607 pixels after the int cast.
     */
    private final float mAspect = 16f / 9;

    /**
     * Created on the first showNotSupportDialog call and reused afterwards. It is dismissed when
     * the screen turns to landscape.
     */
    private AlertDialog mNotSupportDialog;
    /**
     * Pending aspect update built by onFrameSizeChange. It is posted at once in portrait, or kept
     * and posted by onConfigurationChanged on return to portrait, and it clears itself when it
     * runs.
     */
    private Runnable mFrameSizeChangeRunnable;

    private X35BottomSheetDialog mCalendarDialogV2;

    /**
     * Arguments handed to the presenter and to every fragment through addFragment: uid, channel,
     * from and an optional timestamp. event_type is added when a new playback fragment is opened
     * with a non-zero type. onResume also forwards this bundle to the common display activity.
     */
    private Bundle mBundle;
    /**
     * Every fragment passed to addFragment, without duplicates. Back, leave, exit and the main
     * pipe's render callbacks are fanned out over this list in insertion order.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();
    /**
     * Fragment that was current before the latest change2* call. isPlaybackCreated checks whether
     * it was a playback fragment.
     */
    private X35DisplayFragment mLastDisplayFragment;
    /**
     * Control fragment on screen. handleExit and the portrait and landscape switches call it
     * directly, so initView must have set it through a change2* call before those paths run.
     */
    private X35DisplayFragment mCurrentDisplayFragment;
    /**
     * Float fragment, created once and kept for the activity's life. It is also reachable as
     * mFloatView for the float widget calls.
     */
    private X35DisplayFragment mFloatFragment;
    private X35DisplayFragment mLiveControlFragment;
    private X35DisplayFragment mEventControlFragment;
    private X35DisplayFragment mLiveControl4LandFragment;
    private X35DisplayFragment mOneKeyCallControlFragment;
    private X35DisplayFragment mEventControl4LandFragment;
    private X35DisplayFragment mForceDemolitionControlFragment;
    //浮动区域的View 接口
    private FloatWidgetContact.IView mFloatView;
    /**
     * Chosen in initView by device type and handed to every fragment in addFragment.
     * shouldShowLensLinkageView also asks it whether settings are enabled.
     */
    private DisplayFunctionViewHelper mFunctionViewHelper;
    /**
     * Five-second countdown of the cloud promotion dialog. Cancelling it and then calling onFinish
     * by hand, as onDestroy and the landscape switch do, closes the dialog and clears this field.
     */
    private CountDownTimer mCloudAdTimer;

    private List<MultiItemData> mDisplayModes;

    /**
     * Reconnect counter exposed through the getter and raised by one on each setReConnectTimes
     * call. Nothing here resets it.
     */
    private int mReConnectTimes = 0;

    public int getReConnectTimes() {
        return mReConnectTimes;
    }

    /**
     * Adds one. The pre-increment already stores the new value, so the assignment writes the same
     * number back.
     */
    public void setReConnectTimes() {
        this.mReConnectTimes = ++mReConnectTimes;
    }

    /**
     * Supplies the generated binding of this screen's layout to the base activity; mBinding refers
     * to it throughout.
     */
    @Override
    protected MainActivityTriplecameraDeviceDisplayX35Binding bindView() {
        return MainActivityTriplecameraDeviceDisplayX35Binding.inflate(getLayoutInflater());
    }

    /**
     * Hands the single display presenter to the base activity's presenter list.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved state means the fragment manager may bring control fragments back. mRestore
        // makes initView reconcile them with the playback and landscape flags read here.
        if (null != savedInstanceState) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            //横屏分辨率UI恢复
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys that onCreate reads back after recreation.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-view event name depends on the mode: "PPlayback" in playback and "PLive"
        // otherwise. onPause logs the same name with false.
        String eventName = mIsPlayback ? "PPlayback" : "PLive";
        //设置在展示界面
        GlobalPVStsLog.getInstance().save(eventName, true);
        // The help icon is offered only in live, and it is disabled again until live has really
        // started.
        updateTitleHelpVisibilityAndEnable(!mIsPlayback);
        // For a close-up device whose close-up view is turned off for this uid, the common display
        // activity opens with the same arguments and this screen finishes.
        if (mDisplayConfigPresenter.isCloseupDevice()) {
            if (!HabitCache.isCloseupViewEnable(mUID)) {
                RouterUtil.build("/ModuleMain/X35CommonDisplayActivity").with(mBundle).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this);
                finish();
            }
        }
    }

    @Override
    protected void init() {
        // An unknown device id ends the screen before any setup, so every other field stays unset.
        // onDestroy guards each of them against null.
        mUID = getIntent().getStringExtra("uid_key");
        if (null == DeviceListManager.getDefault().findDevice(mUID)) {
            finish();
            return;
        }
        // Data comes first because initView reads mScreenSize and mBundle. initStatusBar comes
        // after initView because it checks the current fragment that initView chose.
        initData();
        initView();
        initStatusBar();
        // Registers the "float" bridge. onDestroy unregisters it, and onCruiseStop sends a bundle
        // through it.
        ContactBridge.register(mFloatBridge);
    }

    @Override
    protected void onPause() {
        // Before pausing, the split mode is logged. When the display mode is non-zero, 1 is also
        // logged for a pipe outside wall mode and 0 for one in wall mode.
        if (null != mRenderPipe) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(!mRenderPipe.isWallMode() ? 1 : 0);
            }
        }
        super.onPause();
        String eventName = mIsPlayback ? "PPlayback" : "PLive";
        //设置退出展示界面
        GlobalPVStsLog.getInstance().save(eventName, false);

    }

    @Override
    protected void onDestroy() {
        // Uploads the log, stops orientation detection and detaches the render listeners of the
        // pipe and both helpers from this activity.
        super.onDestroy();
        if (null != mLogger) {
            mLogger.upload();
        }

        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }

        if (null != mRenderPipe) {
            mRenderPipe.setOnRenderChangedListener(null);
        }

        if (null != mGLRenderHelper) {
            mGLRenderHelper.setOnRenderChangedListener(null);
        }
        if (null != mGLRenderHelper1) {
            mGLRenderHelper1.setOnRenderChangedListener(null);
        }

        if (null != mSystemBroadcastReceiver) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }

        ContactBridge.unregister(mFloatBridge);

        if (mController != null) {
            mController.remove();
            mController = null;
        }
        // cancel alone never calls onFinish. Calling onFinish here dismisses the dialog and clears
        // mCloudAdTimer; the no-tips choice is saved only if the activity is not finishing.
        if (mCloudAdTimer != null) {
            mCloudAdTimer.cancel();
            mCloudAdTimer.onFinish();
        }
        //清空标志位
        LiveDataBus.getInstance().remove("surface_help_has_got_capability");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mLogger = new DisplayLogger(this);
        // Entry source, defaulting to 4 when missing. initView starts such an entry in live and
        // may show the help icon for it.
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);
        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        // The timestamp is forwarded only when the caller passed one; -1 marks it as absent.
        int timestamp = getIntent().getIntExtra("timestamp", -1);
        if (timestamp != -1) {
            mBundle.putInt("timestamp", timestamp);
        }
        mDisplayConfigPresenter.setArguments(mBundle);
        // Entries of type 21 or 7 are flagged as alarm entries in the log. The same two types make
        // a normal exit return RESULT_OK instead of opening the main page.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        // Real metrics include the system bars. The 1080 by 1920 default is overwritten on both
        // branches, and swapping in landscape keeps portrait terms: a 2400 by 1080 landscape
        // display gives width 1080 and height 2400.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(displayMetrics.heightPixels);
            mScreenSize.setHeight(displayMetrics.widthPixels);
        } else {
            mScreenSize.setWidth(displayMetrics.widthPixels);
            mScreenSize.setHeight(displayMetrics.heightPixels);
        }
        // A screen-off broadcast forces an immediate exit through handleExit(false, true). The
        // receiver is unregistered in onDestroy.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);

        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // In right-to-left locales the back arrow is mirrored around its vertical axis.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.titleBackIv.setRotationY(180);
        }
        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleForceDemolitionBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleSettingIv.setOnClickListener(this::onSettingClicked);
        mBinding.displayScreenshotSnv.setOnClickListener(this::onScreenshotClicked);
        mBinding.displayAreaDownFl.setOnClickListener(view -> onDisplayAreaDownClicked());
        mBinding.titleTipsLl.setOnClickListener(view -> onTitleSignalWeakClick());
        // Lens-linkage devices get their own function helper and a light title theme. Every other
        // device uses the default helper and the layout's own colours.
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mFunctionViewHelper = new X35LensLinkageDisplayFunctionViewHelper();
            mBinding.rootFl.setBackgroundResource(R.color.src_c56);
            mBinding.titleBgFl.setBackgroundColor(getResources().getColor(R.color.src_white));
            mBinding.titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.titleFlowTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.titleBackIv.setImageResource(R.mipmap.person_icon_back_black);
            mBinding.diverView.setBackgroundColor(getResources().getColor(R.color.src_white));
            mBinding.titleSettingIv.setImageResource(R.mipmap.preview_icon_setup_black);
        } else {
            mFunctionViewHelper = new X35DisplayFunctionViewHelper();
        }
        mBinding.titleHelpIv.setOnClickListener(this::onHelpClicked);
        // The help icon is visible only for a single device opened with from type 4.
        mBinding.titleHelpIv.setVisibility(mDisplayConfigPresenter.isSingleDev() && (mFromType == 4) ? View.VISIBLE : View.GONE);//非首次进入，不显示
        mBinding.titleHelpIv.setEnabled(false);//首次进入 判断设备是否进入直播后
        mBinding.titleHelpIv.setAlpha(0.5f);
        // A capability result re-enables the icon only when live is already running and the icon
        // is still disabled. Before live starts, the real-playing event below enables it instead.
        LiveDataBus.getInstance().with("surface_help_has_got_capability", Boolean.class).observe(this, hasGet -> {
            if (mRealPlaying && !mBinding.titleHelpIv.isEnabled()) {
                updateSurfaceHelpEnable();
            }
        });
        //是否真正进入了直播
        LiveDataBus.getInstance().with("surface_help_real_playing", Boolean.class).observe(this, enable -> {
            // Any value on this key counts as live having started.
            mRealPlaying = true;
            updateSurfaceHelpEnable();
        });
        // The zoom bar drives the main pipe: each new scale goes to scaleTo with 500. While the
        // bar is open the linkage sensor is hidden, and on close it returns only when the current
        // fragment always shows PTZ.
        mBinding.zoomBar.setStatusChangedListener(new ZoomBar.OnStatusChangedListener() {
            @Override
            public void onScaleChanged(float scale) {
                mRenderPipe.scaleTo(scale, 500);
            }

            @Override
            public void onStatusChanged(boolean opened) {
                if (opened) {
                    getLinkageSensor().setVisibility(View.GONE);
                } else {
                    if (mCurrentDisplayFragment.isShouldAlwaysShowPTZ()) {
                        getLinkageSensor().setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding.displayViewUp.setILoadingMask(mBinding.loadingUpClv);
        // Area height from the portrait width at 16:9, for example 1080 / (16 / 9) = 607 after the
        // int cast. It overwrites any value restored in onCreate.
        mDefaultDisplayAreaHeight = (int) (mScreenSize.getWidth() / mAspect);
        titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        // Converts 2dp to pixels; this is the gap between the stacked areas.
        diverHeight = (int) DisplayUtil.dip2px(this, 2);
        // After recreation the float fragment is found by tag and rewired. Otherwise it is
        // created, registered and added to its container, and mFloatView is set on both paths.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if (null == mFloatFragment) {
            ActivityUtils.addFragmentToActivityWithTag(
                    getSupportFragmentManager(),
                    getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        // On restore, each returned control fragment stays only if it matches the saved mode.
        // Portrait live needs neither playback nor landscape, landscape live needs landscape
        // without playback, and each event fragment needs playback with its own orientation. The
        // call and force demolition fragments stay only in portrait live.
        if (mRestore) {
            X35DisplayFragment fragment = findFragmentByTag(getDeviceLiveControlFragmentClass());
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(getDeviceLiveControl4LandFragmentClass());
            if (null != fragment) {
                if (mIsPlayback || !mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(X35DualCameraDeviceEventControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback && !mIsLandUI) {
                    addFragment(fragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                }
            }
            fragment = findFragmentByTag(X35DualCameraDeviceEventControl4LandFragment.class);
            if (null != fragment) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(fragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            // Restored call and force demolition entries go straight back to their screens and
            // skip the layout restore below.
            if (mFromType == 43) {//一键呼叫
                change2OneKeyCall();
                return;
            }
            if (mFromType == 39) {//电池强拆
                change2ForceDemolition();
                return;
            }
            // Playback is re-entered with event type 0, so no event_type key is added to the
            // bundle.
            if (mIsPlayback) {
                change2Playback(0);
            } else {
                change2Live();
            }
            // Landscape is applied after the mode is chosen, so change2LangUI swaps in the
            // landscape fragment for that mode.
            if (mIsLandUI) {
                change2LangUI();
            }
            //横屏分辨率UI恢复
            if (mDefaultDisplayAreaHeight != 0) {
                // Pushes the controls below one area and the standard title bar height.
                mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
            }
            // Cleared so that later switches behave as on a fresh start.
            mRestore = false;
        } else {
            // On a fresh start, call and force demolition entries open their own screens.
            // Binocular devices and from types 4 and 11 start in live, and every other entry opens
            // playback.
            if (mFromType == 43) {//一键呼叫
                change2OneKeyCall();
            } else if (mFromType == 39) {//电池强拆
                change2ForceDemolition();
            } else {
                if (mDisplayConfigPresenter.isBinocularDevice() ||
                        mFromType == 4 ||
                        mFromType == 11) {
                    change2Live();
                } else {
                    change2Playback(0);
                }
            }
        }
    }

    @Override
    public void checkShowZoomBar() {
        // The zoom bar appears only in portrait and only when needShowZoomBarView allows it.
        mBinding.zoomBar.setVisibility(needShowZoomBarView() && !mIsLandUI ? View.VISIBLE : View.GONE);
    }

    private boolean needShowZoomBarView() {
        // Requires a lens-linkage device that is not a close-up device, and a current fragment
        // whose settings are enabled. The result is false while no fragment is current.
        return mDisplayConfigPresenter.isLensLinkageDevice() && !mDisplayConfigPresenter.isCloseupDevice()
                && (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isSetEnable());
    }

    private void initStatusBar() {
        // Three themes: white with a dark theme for lens-linkage devices, the force demolition
        // colour with a dark theme on that screen, and black otherwise. Lens-linkage is checked
        // first, so it wins even on the force demolition screen.
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            //自适应状态栏字体颜色
            StatusBarCompatUtil.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else {
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
        }
    }

    /**
     * 获取浮动播放器的Fragment
     *
     * @return Fragment
     */
    private Fragment getFloatFragment() {
        // Creates the float fragment only once and casts it to FloatWidgetContact.IView so the
        // float methods below can forward to it. Later calls return the same instance.
        if (null == mFloatFragment) {
            mFloatFragment = new X35DisplayFloatFragment();
            //Fragment 和FloatWidgetContact.IView接口耦合严重
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    /**
     * 获取一键呼叫的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getOneKeyCallFragment() {
        // Created and registered on first use. change2OneKeyCall then adds it to its container.
        if (null == mOneKeyCallControlFragment) {
            mOneKeyCallControlFragment = new X35BinocularCallControlFragment();
            addFragment(mOneKeyCallControlFragment);
        }
        return mOneKeyCallControlFragment;
    }

    /**
     * 帮助点击
     */
    private void onHelpClicked(View view) {
        // Each fragment may refuse to leave. The first one that returns false stops the help page
        // from opening, and fragments after it are not asked.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        Intent intent = new Intent(this, X35LiveSurfaceHelpLActivity.class);
        // The help page receives the presenter's PTZ support value and device info.
        intent.putExtra("is_support_ptz", mDisplayConfigPresenter.configPTZSupport());
        intent.putExtra("live_help", mDisplayConfigPresenter.getDeviceInfo());
        startActivity(intent);
    }

    /**
     * 获取电池强拆的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getForceDemolitionFragment() {
        // Created and registered on first use, then added to its container by
        // change2ForceDemolition.
        if (null == mForceDemolitionControlFragment) {
            mForceDemolitionControlFragment = new X35BinocularForceDemolitionControlFragment();
            addFragment(mForceDemolitionControlFragment);
        }
        return mForceDemolitionControlFragment;
    }

    /**
     * 获取直播的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getLiveFragment() {
        // The live fragment type follows the device type, with binocular checked before
        // lens-linkage.
        if (null == mLiveControlFragment) {
            if (mDisplayConfigPresenter.isBinocularDevice()) {
                mLiveControlFragment = new X35BinocularDeviceLiveControlFragment();
            } else if (mDisplayConfigPresenter.isLensLinkageDevice()) {
                mLiveControlFragment = new X35LensLinkageDeviceLiveControlFragment();
            }
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    /**
     * 获取回放的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getEventFragment() {
        // The event fragment also listens to the playback tab layout, so tab selections reach it
        // directly. The cast relies on it implementing TabLayout.OnTabSelectedListener.
        if (null == mEventControlFragment) {
            mEventControlFragment = new X35DualCameraDeviceEventControlFragment();
            addFragment(mEventControlFragment);
            mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
        }
        return mEventControlFragment;
    }

    /**
     * 获取横屏直播的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getLiveFragment4Land() {
        // Landscape counterpart of getLiveFragment, with the same device-type order.
        if (null == mLiveControl4LandFragment) {
            if (mDisplayConfigPresenter.isBinocularDevice()) {
                mLiveControl4LandFragment = new X35BinocularDeviceLiveControl4LandFragment();
            } else if (mDisplayConfigPresenter.isLensLinkageDevice()) {
                mLiveControl4LandFragment = new X35LensLinkageDeviceLiveControl4LandFragment();
            }
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    /**
     * 获取横屏回放的控制Fragment
     *
     * @return Fragment
     */
    private Fragment getEventFragment4Land() {
        // Landscape counterpart of getEventFragment; it also registers as a tab listener.
        if (null == mEventControl4LandFragment) {
            mEventControl4LandFragment = new X35DualCameraDeviceEventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
            mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * 添加显示模块所包含的Fragment
     *
     * @param fragment     Fragment
     */
    private void addFragment(X35DisplayFragment fragment) {
        // The list entry is added once, but arguments, view helper and display view are set on
        // every call. Re-adding a restored fragment therefore rewires it to this activity.
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    /**
     * 是否正在通话
     *
     * @return true/false
     */
    @Override
    public boolean isTalkCalling() {
        // Delegates to the current fragment and answers false while none is set. The video call
        // and recording queries below work the same way.
        return null != mCurrentDisplayFragment && mCurrentDisplayFragment.isCalling();
    }

    /**
     * 是否在一键呼叫界面
     *
     * @return true/false
     */
    @Override
    public boolean isOneKeyCalling() {
        return null != mCurrentDisplayFragment && mCurrentDisplayFragment.isOneKeyCall();
    }

    /**
     * 是否正在视频通话
     *
     * @return true/false
     */
    @Override
    public boolean isVideoCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isVideoCall();
    }

    /**
     * 当前所在界面的设备id
     *
     * @return 设备id
     */
    @Override
    public String getCurrentDeviceId() {
        return mUID;
    }

    /**
     * 关闭视频通话
     */
    @Override
    public void cancelVideoCall(String uid, int reason) {
        if (null != mCurrentDisplayFragment) {
            mCurrentDisplayFragment.cancelVideoCall(uid, reason);
        }
    }

    /**
     * 是否是实时预览
     *
     * @return true为直播
     */
    @Override
    public boolean isLivePlay() {
        // Live means neither playback nor the one-key call screen; the force demolition screen
        // still counts as live here.
        return !mIsPlayback && !isOneKeyCalling();
    }

    /**
     * 是否录制中
     *
     * @return true为录制中
     */
    @Override
    public boolean isRecording() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.checkRecording();
    }

    /**
     * System back goes through handleExit without the clicked flag, so fragments can tell it apart
     * from the title arrows.
     */
    @Override
    public final void onBackPressed() {
        handleExit(false, false);
    }

    /**
     * 退出点击
     */
    public final void onBackClicked(View view) {
        // Both title back arrows, normal and force demolition, route here.
        handleExit(true, false);
    }

    /**
     * 退出处理
     *
     * @param clicked 是否由点击返回触发
     * @param force   是否强制退出
     */
    private void handleExit(boolean clicked, boolean force) {
        //一键呼叫状态下直接退出
        if (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition()) {
            // When the screen was opened with is_open, the same device returns to live in place
            // and the screen stays. Another device goes to the main page with the capture or
            // update result before this screen closes.
            if (getIntent().getBooleanExtra("is_open", false)) {
                if (getIntent().getBooleanExtra("is_same_device", false)) {
                    change2Live();
                    return;
                } else {
                    RouterUtil.build("/ModuleMain/X35MainActivity").withInt("from", 10).withBoolean("result", mCaptureResult || shouldUpdateDeviceItem).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                }
            }
            // The fragment is told about the back but cannot stop it here, unlike on the normal
            // path. The screen then closes with the bottom push animation.
            mCurrentDisplayFragment.back(clicked);
            finish();
            overridePendingTransition(R.anim.bottom_push_in, R.anim.bottom_push_out);
            return;
        }
        // A normal exit asks each fragment in order, and any false cancels it. A forced exit skips
        // the asking.
        if (!force) {
            for (X35DisplayFragment fragment : mFragments) {
                if (!fragment.back(clicked)) {
                    return;
                }
            }
        }
        // Every fragment then gets exit with the force flag before the screen goes away.
        for (X35DisplayFragment fragment : mFragments) {
            fragment.exit(force);
        }
        boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
        // A forced exit, such as on screen off, finishes at once. Only a from type 11 caller that
        // asked for return_pre_page gets RESULT_OK.
        if (force) {
            if (returnPrePage && mFromType == 11) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            // A normal exit waits 300 ms when the pipe's display mode is non-zero and 200 ms
            // otherwise.
            long delay = mRenderPipe.getDisplayMode() != 0 ? 300 : 200;
            mBinding.displayViewUp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Entries of type 7 or 21, and type 11 callers with return_pre_page, get
                    // RESULT_OK and finish. All others open the main page with CLEAR_TOP and the
                    // capture result.
                    if ((mFromType == 7 || mFromType == 21)
                            || (returnPrePage && mFromType == 11)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                .withInt("from", 10).withBoolean("result", mCaptureResult)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(X35TripleCameraDeviceDisplayActivity.this);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 with a granted first result initialises file storage; granted is 0 and
        // denied is negative.
        if (null != grantResults && grantResults.length > 0 && requestCode == 101 && grantResults[0] >= 0) {
            FileUtil.initialize(this);
        }
        // The result is then passed to each non-null fragment of the support fragment manager.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null == fragments) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (null == fragment) {
                continue;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestOrientation(int orientation) {
        mOrientationListener.requestOrientation(orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // currentOrientation is read before super.onConfigurationChanged. The status bar is set up
        // again only when it and the new orientation are both portrait, and an open calendar sheet
        // is closed on any change.
        int currentOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        if (null != mCalendarDialogV2 && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();
        }
        // Back in portrait, any aspect update held while in landscape is posted now.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            change2PortUI();
            if (mFrameSizeChangeRunnable != null) {
                mBinding.displayViewUp.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // Landscape cancels the promotion countdown and runs its finish step, which closes the
            // dialog.
            change2LangUI();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentOrientation == newConfig.orientation) {
                initStatusBar();
            }
        }
    }

    /**
     * 切换到竖屏的UI
     */
    protected void change2PortUI() {
        mIsLandUI = false;
        // Clears the fullscreen and no-limits flags that change2LangUI set, and drops the insets
        // listener it installed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The decor view is captured once and used both inside and outside the listener.
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 21) {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //用于检测够隐藏虚拟键盘，如果会隐藏，则在此显示出来
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // If the system UI visibility changes again, the bars are shown, the status bar is
                // set up again, the title returns and PTZ is shown.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar();
                mBinding.titleBgFl.setVisibility(View.VISIBLE);
                mCurrentDisplayFragment.showOrHidePtzWhenViewChange(true);
            }
        });
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.titleBgFl.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.VISIBLE);
        mBinding.displayAreaUpFl.setVisibility(View.VISIBLE);
        mBinding.displayAreaDownFl.setVisibility(View.VISIBLE);
        mBinding.rootFl.setShouldChangeOrder(false);
        FrameLayout upFl, downFl;
        // downFl takes the slot right under the title and upFl the slot below it. For close-up
        // devices the binding's lower area goes on top; for all others the binding's upper area
        // does.
        if (mDisplayConfigPresenter.isCloseupDevice()) {
            downFl = mBinding.displayAreaDownFl;
            upFl = mBinding.displayAreaUpFl;
        } else {
            downFl = mBinding.displayAreaUpFl;
            upFl = mBinding.displayAreaDownFl;
        }

        FrameLayout.LayoutParams downLayoutParams = (FrameLayout.LayoutParams) downFl.getLayoutParams();
        downLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Falls back to the main_display_area_default_height dimension while no area height is
        // known.
        downLayoutParams.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        downLayoutParams.topMargin = titleHeight;
        downLayoutParams.rightMargin = 0;
        downLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        downFl.setLayoutParams(downLayoutParams);

        // In portrait the float container spans both areas plus the divider.
        updateFloatDisplayView(true);
        FrameLayout.LayoutParams upLayoutParams = (FrameLayout.LayoutParams) upFl.getLayoutParams();
        upLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        upLayoutParams.height = mDefaultDisplayAreaHeight;
        upLayoutParams.gravity = Gravity.NO_GRAVITY;
        // The second slot starts after the title, the first area and the divider. With 607 px
        // areas, a 150 px title and a 5 px divider that is 762.
        upLayoutParams.topMargin = (mDefaultDisplayAreaHeight + titleHeight + diverHeight);
        upLayoutParams.rightMargin = 0;
        upFl.setLayoutParams(upLayoutParams);

        // Portrait shows no picture-in-picture border and lets all three views scale.
        showBorder(false, mBinding.smallViewDownMcv);
        showBorder(false, mBinding.smallViewUpMcv);
        changeScaleEnabled(true, true);
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.rootFl.setBackgroundResource(R.color.src_c56);
            mBinding.displayAreaLinkageView.setLayoutParams(upLayoutParams);
            if (shouldShowLensLinkageView()) {
                if (getLinkageView() != null) {
                    getLinkageView().setVisibility(View.VISIBLE);
                }
            }
        }
        // The control fragments are re-chosen for portrait. In live, the help icon is checked
        // again once live has actually started.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback(0);
        } else {
            change2Live();
            if (mRealPlaying) {
                updateSurfaceHelpEnable();
            }
        }
    }

    /**
     * 切换到横屏的UI
     */
    protected void change2LangUI() {
        mIsLandUI = true;

        // Fullscreen plus no-limits lets the window extend past the screen decorations.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 21) {
            // When any system inset is non-zero, the listener hides it from the content. From
            // Android Q every system window inset is replaced by zero; on older versions only the
            // top inset is zeroed, while left, right and bottom are kept.
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insents) {
                    //检测全面屏手势滑动上滑的空白固定距离，顶部状态栏的显示
                    int top = insents.getSystemWindowInsetTop();
                    int bottom = insents.getSystemWindowInsetBottom();
                    int left = insents.getSystemWindowInsetLeft();
                    int right = insents.getSystemWindowInsetRight();
                    if (top > 0 || bottom > 0 || left > 0 || right > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            return new WindowInsets.Builder(insents).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                        } else {
                            return insents.replaceSystemWindowInsets(left, 0, right, bottom);
                        }
                    }
                    return insents;
                }
            });
        }

        // Navigation is hidden now, and the listener below applies the full immersive set whenever
        // the system UI visibility changes.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //设置虚拟控制隐藏后，进行监听处理，这样可以隐藏虚拟键盘
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

            }
        });
        // Landscape hides the title, the screenshot preview and the main divider, and shows the
        // second divider.
        mBinding.titleBgFl.setVisibility(View.GONE);
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.diverView.setVisibility(View.GONE);
        mBinding.diverView1.setVisibility(View.VISIBLE);
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.rootFl.setBackgroundResource(R.color.src_black);
        }
        // Builds the full-screen plus picture-in-picture layout from the current portrait
        // arrangement.
        changeDisplayMode();
        // The first texture view's screen-cut mode is turned off for landscape.
        if (mGLRenderHelper != null) {
            mGLRenderHelper.updateScreenCutMode(false);
        }
        // Float and screenshot containers cover the whole screen in landscape; both receive the
        // same params object.
        FrameLayout.LayoutParams floatLayoutParams = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        floatLayoutParams.topMargin = 0;
        floatLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.displayFloatFl.setLayoutParams(floatLayoutParams);
        mBinding.displayScreenshotFl.setLayoutParams(floatLayoutParams);

        if (null != mNotSupportDialog && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }
        // Swaps in the landscape fragment for the current mode, then removes any guide overlay.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }
        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    /**
     * 获取播放的SurfaceView
     *
     * @return SurfaceView
     */
    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mBinding.displayViewUp;
    }

    /**
     * 获取播放的TextureView
     *
     * @return TextureView
     */
    @Override
    public GLTextureView getGLTextureView() {
        return mBinding.displayViewDown;
    }

    @Override
    public GLTextureView getGLTextureView1() {
        return mBinding.displayViewDown1;
    }

    /**
     * 获取联动图层
     *
     * @return X35LensLinkageView
     */
    @Override
    public X35LensLinkageView getLinkageView() {
        // Returns null when the presenter reports that linkage is unsupported, so callers must
        // check for null.
        return mDisplayConfigPresenter.supportLinkage() ? mBinding.linkageView : null;
    }

    /**
     * 获取联动控制View
     *
     * @return X35LensLinkageSensor
     */
    @Override
    public X35LensLinkageSensor getLinkageSensor() {
        return mBinding.displayLinkageSensor;
    }

    /**
     * 是否surface已创建
     *
     * @return true/false
     */
    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    /**
     * 获取当前通道号
     *
     * @return 通道号
     */
    @Override
    public int getChannel() {
        // The channel comes from the presenter, which selectChannel updates on each screen change,
        // not from mChannel.
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public void dismissChannelDialog() {

    }

    /**
     * 获取当前日志收集器
     *
     * @return DisplayLogCollector
     */
    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    /*---------------------浮动窗相关--------------------------*/

    /**
     * 显示播放按钮
     */
    @Override
    public void showPlayButton() {
        // Float widget calls go to mFloatView, which initView sets when the float fragment is
        // created or found.
        mFloatView.showPlayButton();
    }

    /**
     * 隐藏播放按钮
     */
    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        // Answers false until the float view exists.
        if (mFloatView != null) {
            return mFloatView.isPlayButtonShowing();
        }
        return false;
    }

    /**
     * 显示标题
     *
     * @param status 标题字符串
     */
    @Override
    public void showTitle(String status) {
        // Titles are ignored in landscape, where the title bar is hidden. The same text goes to
        // the normal, call and force demolition titles.
        if (mIsLandUI) {
            return;
        }
        mBinding.titleTv.setText(status);
        mBinding.titleOneKeyCallTv.setText(status);
        mBinding.titleForceDemolitionTv.setText(status);
    }

    @Override
    public void showStreamSpeed(String streamSpeed) {
        // Speed is shown as given with a KB/s suffix, for example "120" becomes "120KB/s".
        mBinding.titleFlowTv.setText(streamSpeed + "KB/s");
    }

    /**
     * 设置是否展示流量
     *
     * @param shouldShow 是否展示
     */
    @Override
    public void shouldShowStreamSpeed(boolean shouldShow) {
        // Landscape always hides the speed, whatever the caller asks.
        if (mIsLandUI) {
            mBinding.titleFlowTv.setVisibility(View.GONE);
        } else {
            mBinding.titleFlowTv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置是否展示信号弱的提示信息
     *
     * @param isShow    是否展示
     * @param isInWiFi  是否在wifi环境下，区分左侧icon
     */
    @Override
    public void shouldShowSignalWeakTips(boolean isShow, boolean isInWiFi) {
        // Returns early while finishing and posts the update to the UI thread, where binding and
        // landscape are checked again.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (null == mBinding) {
                return;
            }
            if (mIsLandUI) {
                return;
            }
            // Wi-Fi and mobile data use different weak-signal icons.
            if (isShow) {
                if (isInWiFi) {
                    mBinding.titleTipsLeftIv.setImageResource(R.mipmap.preview_signal_weak_wifi);
                } else {
                    mBinding.titleTipsLeftIv.setImageResource(R.mipmap.preview_signal_weak_flow);
                }
                mBinding.titleTipsLl.setVisibility(View.VISIBLE);
            } else {
                mBinding.titleTipsLl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshDeviceSignalStatus(boolean forceHide) {
        mDisplayConfigPresenter.checkShouldShowSignalWeakTips(forceHide);
    }

    /**
     * 设置入口的显示与隐藏
     *
     * @param shouldShow 是否展示
     */
    @Override
    public void showSettingEntry(boolean shouldShow) {
        // Landscape always hides the settings entry.
        if (mIsLandUI) {
            mBinding.titleSettingIv.setVisibility(View.GONE);
        } else {
            mBinding.titleSettingIv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    void onSettingClicked(View view) {
        // Same check as for help: any fragment that refuses to leave stops the settings route,
        // which the presenter then works out.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(Intent intent) {
        startActivity(intent);
    }

    /**
     * 标记是否为单屏比例显示/双屏比例显示
     *
     * @param isSingle 是否为单屏比例显示
     */
    @Override
    public void markSingleScreen(boolean isSingle) {
        mRenderPipe.markSingleScreen(isSingle);
    }

    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    /**
     * Reads the layout instead of a flag: stacked style means the float container is not exactly
     * one area high. With 607 px areas and a 5 px divider, 1219 is stacked, 607 is not, and
     * MATCH_PARENT in landscape also counts as stacked.
     */
    private boolean isDualCameraStyle() {
        FrameLayout.LayoutParams displayFloatFLParams = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        return displayFloatFLParams.height != mDefaultDisplayAreaHeight;
    }

    @Override
    public void updateSurfaceHelpEnable() {
        // Enabled only once the presenter reports a PTZ support value other than -1. A disabled
        // icon is drawn at half opacity.
        boolean enable = mDisplayConfigPresenter.configPTZSupport() != -1;
        mBinding.titleHelpIv.setEnabled(enable);
        mBinding.titleHelpIv.setAlpha(enable ? 1f : 0.5f);
    }

    private void startTranAnimation(boolean isUp) {
        // Animates the lower area's top margin by up to its own height: upward with negated values
        // in stacked style, downward otherwise. Each frame the control padding follows from two
        // area heights in stacked style or one otherwise, plus the title in live. Example:
        // stacked, 607 px areas, 150 px title, live, frame value 300 gives -300 + 1214 + 150 =
        // 1064.
        boolean isDualCameraStyle = isDualCameraStyle();
        FrameLayout.LayoutParams displayAreaDownFLParams = (FrameLayout.LayoutParams) mBinding.displayAreaDownFl.getLayoutParams();
        int targetHeight = mBinding.displayAreaDownFl.getHeight();
        int originTopMargin = displayAreaDownFLParams.topMargin;
        // The divider is hidden for the move out of stacked style and shown for the way back.
        mBinding.diverView.setVisibility(isDualCameraStyle ? View.GONE : View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight).setDuration(ANIMATOR_DURATION);
        animator.addUpdateListener(itemAnimator -> {
            int value = (int) itemAnimator.getAnimatedValue();
            value = isDualCameraStyle ? -value : value;
            displayAreaDownFLParams.topMargin = originTopMargin + value;
            mBinding.playControlFl.setPadding(0, value + (isDualCameraStyle ? (mDefaultDisplayAreaHeight * 2) : mDefaultDisplayAreaHeight) + (mIsPlayback ? 0 : titleHeight), 0, 0);
        });
        // mInSurfaceChangeAnimation blocks further double taps while the slide runs and is
        // reported through inSurfaceChangeAnimation.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mInSurfaceChangeAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //动画结束后，设置调整顺序，使单屏显示时fakeSurfaceView在最下层，双屏显示时，fakeSurfaceView在最上层
                if (isUp && !isDualCameraStyle) {
                    mBinding.rootFl.setShouldChangeOrder(false);
                }
                mInSurfaceChangeAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mInSurfaceChangeAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
        // The float container switches to the other style at once, while the margin is still
        // animating.
        updateFloatDisplayView(!isDualCameraStyle);
    }

    /**
     * Only the first pipe is kept. Its surface, render and loading callbacks are wired once, and
     * the presenter's pre-surface setup runs after them.
     */
    @Override
    public void onRenderInit(final RenderPipe pipe) {
        if (null == mRenderPipe) {
            mRenderPipe = pipe;
            mRenderPipe.enableTripleCameraZoom(true);
            // Ignored once the activity is finishing or destroyed. Otherwise it passes -1 to the
            // orientation detector, marks the surface created, lets the presenter configure the
            // pipe with 2f, zooms close-up devices with scaleTo(2f, 100) and resets the zoom bar
            // to 1.
            mRenderPipe.setSurfaceCallback((firstCreated, pipeType) -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mOrientationListener.requestOrientation(-1);
                mIsSurfaceCreated = true;
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, 2f);
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2f, 100);
                }
                mBinding.zoomBar.setScale(1f);

                // Channel 0 is selected through the presenter, and every fragment is told of a
                // non-user change from -1 to 0. Any other channel is selected on the pipe.
                if (mChannel == 0) {
                    mDisplayConfigPresenter.selectChannel(0);
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(false, -1, 0);
                    }
                } else {
                    mRenderPipe.selectScreen(mChannel);
                }
            });
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                @Override
                public void onSingleClicked(int pageCount, int split, int mode, int currentIndex) {
                    // A single tap on the main view closes the zoom bar when it is in use. In
                    // landscape it makes the main view full screen if it was the small window, and
                    // then it is passed to every fragment.
                    if (needShowZoomBarView()) {
                        mBinding.zoomBar.close();
                    }
                    onDisplayAreaUpClicked();
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(pageCount, split, mode, currentIndex);
                    }
                }

                @Override
                public void onDoubleClicked(int pageCount, int split, int mode, int currentIndex) {
                    if (!mIsLandUI) {
                        if (!isRecording()) {
                            //未关闭录制状态不支持该操作，请先关闭
                            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
                            return;
                        }
                        // The screenshot preview is hidden, and a running slide turns the tap into
                        // a no-op. When leaving stacked style, the root's child order flag is set
                        // before the slide; the slide back clears it in onAnimationEnd.
                        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
                        if (mInSurfaceChangeAnimation) {
                            return;
                        }
                        if (isDualCameraStyle()) {
                            mBinding.rootFl.setShouldChangeOrder(true);
                        }
                        startTranAnimation(true);

                    }
                }

                @Override
                public void onScaleZoomBack(float scaleX, float scaleY, float scale) {
                    // Gestures that spring back update the zoom bar with the x scale before the
                    // fragments are told.
                    if (needShowZoomBarView()) {
                        mBinding.zoomBar.setScale(scaleX);
                    }
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onScaleZoomBack(scaleX, scaleY, scale);
                    }
                }

                @Override
                public void onPageChanged(int pageCount, int split, int mode, int currentPage) {
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onPageChanged(pageCount, split, mode, currentPage);
                    }
                }

                @Override
                public void onCruiseStop() {
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(final int index) {
                    // Aspect updates are debounced: a new frame size cancels the pending runnable
                    // and replaces it, and a missing size is ignored. A 1920 by 1080 frame gives
                    // an aspect of 1.777….
                    final Size size = mRenderPipe.getFrameSize(index);
                    if (null == size) {
                        return;
                    }
                    if (null != mFrameSizeChangeRunnable) {
                        mBinding.displayViewUp.removeCallbacks(mFrameSizeChangeRunnable);
                    }
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(index, size.getWidth() * 1f / size.getHeight());
                        }
                    };

                    // The runnable is posted only at 0 or 180 degrees of rotation. Otherwise it
                    // waits in the field until onConfigurationChanged posts it on return to
                    // portrait.
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        mBinding.displayViewUp.post(mFrameSizeChangeRunnable);
                    }
                }

                @Override
                public void onScreenVisibilityChanged(int mode, int[] holding, int[] show, int[] hide) {
                    //根据显示画面的模式，进行边框颜色的填充
                    if (mode == 2 || mode == 0) {
                        // Modes 0 and 2 clear the border and mode 1 draws it white, both with a
                        // width argument of 0. Any other mode keeps the previous colour.
                        mRenderPipe.setBorderColor(Color.TRANSPARENT, 0);
                    } else if (mode == 1) {
                        mRenderPipe.setBorderColor(Color.WHITE, 0);
                    }
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(mode, holding, show, hide);
                    }
                }

                // Scroll, custom scale and scroll-to-edge events are passed unchanged to every
                // fragment.
                @Override
                public void onScroll(int dirFlag) {
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onScroll(dirFlag);
                    }
                }

                @Override
                public void onCustomScaleChange(float customScale, boolean interrupted) {
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onCustomScaleChange(customScale, interrupted);
                    }
                }

                @Override
                public void onScrollToEdge(int dirFlag) {
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onScrollToEdge(dirFlag);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean byUser, final int oldSelect, int newSelect) {
                    // The presenter learns the selected screen before the fragments are told.
                    mDisplayConfigPresenter.selectChannel(newSelect);
                    for (final X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(byUser, oldSelect, newSelect);
                    }
                }
            });
            // Replaces the mask set in initView: showing or hiding loading for a channel updates
            // all three loading views together, and isLoadingShow always reports false.
            mBinding.displayViewUp.setILoadingMask(new ILoadingMask() {
                @Override
                public void showLoading(int channel) {
                    mBinding.loadingUpClv.showLoading(channel);
                    mBinding.loadingDownClv.showLoading(channel);
                    mBinding.loadingDownClv1.showLoading(channel);
                }

                @Override
                public void hideLoading(int channel) {
                    mBinding.loadingUpClv.hideLoading(channel);
                    mBinding.loadingDownClv.hideLoading(channel);
                    mBinding.loadingDownClv1.hideLoading(channel);
                }

                @Override
                public boolean isLoadingShow(int channel) {
                    return false;
                }

                @Override
                public void setPage(int page) {

                }

                @Override
                public void setSplit(int page, int split) {

                }
            });
            // Runs only after the callbacks above are in place.
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    /**
     * Unlike the pipe, the helper is replaced on every call. Triple zoom is enabled and screen-cut
     * mode starts off.
     */
    @Override
    public void onGLRenderHelperInit(GLRenderHelper helper) {
        mGLRenderHelper = helper;
        mGLRenderHelper.enableTripleCameraZoom(true);
        mGLRenderHelper.updateScreenCutMode(false);
        mGLRenderHelper.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onPageChanged(int pageCount, int split, int mode, int currentPage) {

            }

            @Override
            public void onSingleClicked(int pageCount, int split, int mode, int currentIndex) {
                // A single tap on a lower view acts as a tap on the lower area, which in landscape
                // makes it full screen.
                onDisplayAreaDownClicked();
            }

            @Override
            public void onDoubleClicked(int pageCount, int split, int mode, int currentIndex) {
                if (!mIsLandUI) {
                    //未关闭录制状态不支持该操作，请先关闭
                    if (!isRecording()) {
                        showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
                        return;
                    }
                    if (mInSurfaceChangeAnimation) {
                        return;
                    }
                    // Every check before startTranAnimation sees the old style, and the one after
                    // it sees the new style, because the float height switches synchronously.
                    // Leaving stacked style hides both dividers and the right lower area, turns
                    // screen-cut mode on and hides PTZ; the way back restores them.
                    mBinding.displayScreenshotSnv.setVisibility(View.GONE);
                    mBinding.diverView.setVisibility(isDualCameraStyle() ? View.GONE : View.VISIBLE);
                    mBinding.diverView1.setVisibility(isDualCameraStyle() ? View.GONE : View.VISIBLE);
                    mBinding.displayAreaDownRightFl.setVisibility(!isDualCameraStyle() ? View.VISIBLE : View.GONE);
                    mGLRenderHelper.updateScreenCutMode(isDualCameraStyle());
                    startTranAnimation(false);
                    mCurrentDisplayFragment.showOrHidePtzWhenViewChange(isDualCameraStyle());

                }
            }

            // Returns 0 as the panorama double-tap scene. The remaining callbacks of this helper
            // do nothing.
            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onScaleZoomBack(float scaleX, float scaleY, float scale) {

            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public void onFrameSizeChange(int index) {

            }

            @Override
            public void onScreenVisibilityChanged(final int mode, final int[] holding, final int[] show, final int[] hide) {

            }

            @Override
            public void onScroll(int dirFlag) {

            }

            @Override
            public void onCustomScaleChange(float customScale, boolean interrupted) {

            }

            @Override
            public void onSelectScreenChanged(final boolean byUser, final int oldSelect, int newSelect) {

            }
        });
    }

    /**
     * Mirrors onGLRenderHelperInit for the second texture view, but its double tap toggles the
     * left lower area.
     */
    @Override
    public void onGLRenderHelperInit1(GLRenderHelper helper) {
        mGLRenderHelper1 = helper;
        mGLRenderHelper1.enableTripleCameraZoom(true);
        mGLRenderHelper1.updateScreenCutMode(false);
        mGLRenderHelper1.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onPageChanged(int pageCount, int split, int mode, int currentPage) {

            }

            @Override
            public void onSingleClicked(int pageCount, int split, int mode, int currentIndex) {
                onDisplayAreaDownClicked();
            }

            @Override
            public void onDoubleClicked(int pageCount, int split, int mode, int currentIndex) {
                if (!mIsLandUI) {
                    //未关闭录制状态不支持该操作，请先关闭
                    if (!isRecording()) {
                        showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
                        return;
                    }
                    if (mInSurfaceChangeAnimation) {
                        return;
                    }
                    mBinding.displayScreenshotSnv.setVisibility(View.GONE);
                    mBinding.diverView.setVisibility(isDualCameraStyle() ? View.GONE : View.VISIBLE);
                    mBinding.diverView1.setVisibility(isDualCameraStyle() ? View.GONE : View.VISIBLE);
                    // The left lower area is hidden when leaving stacked style and shown again on
                    // the way back.
                    mBinding.displayAreaDownLeftFl.setVisibility(!isDualCameraStyle() ? View.VISIBLE : View.GONE);
                    mGLRenderHelper.updateScreenCutMode(isDualCameraStyle());
                    startTranAnimation(false);
                    mCurrentDisplayFragment.showOrHidePtzWhenViewChange(isDualCameraStyle());
                }
            }

            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onScaleZoomBack(float scaleX, float scaleY, float scale) {

            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public void onFrameSizeChange(int index) {

            }

            @Override
            public void onScreenVisibilityChanged(final int mode, final int[] holding, final int[] show, final int[] hide) {

            }

            @Override
            public void onScroll(int dirFlag) {

            }

            @Override
            public void onCustomScaleChange(float customScale, boolean interrupted) {

            }

            @Override
            public void onSelectScreenChanged(final boolean byUser, final int oldSelect, int newSelect) {

            }
        });
    }

    @Override
    public void setDisplayAspect(float aspect) {
        // Re-lays out when setViewAspect reports a change or no area height is known yet.
        if (mBinding.displayViewUp.setViewAspect(aspect) ||
                mDefaultDisplayAreaHeight == 0) {
            mBinding.displayViewUp.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        mRenderPipe.setSplit(splitMode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Marks that a thumbnail was captured; the flag is sent to the main page as the result on
        // exit.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(final boolean succeed, final String path, final boolean showPrompt) {
        // Runs on the UI thread. Success reveals the screenshot preview with the file path, and
        // the toast appears only when showPrompt is set.
        runOnUiThread(() -> {
            if (showPrompt) {
                showToast(succeed ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
            }
            if (succeed) {
                mBinding.displayScreenshotSnv.setPath(path);
                mBinding.displayScreenshotSnv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showRecordStatus(int duration) {
        mFloatView.showRecordStatus(duration);
    }

    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }

    private void operateTransferCloudTips(boolean show) {
        // Posts whether the transfer-to-cloud tips should show. Playback and landscape live always
        // send false, and portrait live sends the presenter's check.
        LiveDataBus.getInstance().with("live_data_bus_key_transfer_cloud", Boolean.class).postValue(show);
    }

    /**
     * 切换到回放模式
     */
    @Override
    public void change2Playback(final int eventType) {
        // Hides the linkage views and help, remembers the outgoing fragment and lets
        // handle2Playback reset the display. It then finds, creates or re-enables the portrait
        // event fragment and makes it current.
        if (getLinkageView() != null) {
            getLinkageView().setVisibility(View.GONE);
        }
        updateTitleHelpVisibilityAndEnable(false);
        mBinding.displayLinkageSensor.setVisibility(View.GONE);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean mIsLastPlayback = handle2Playback(false);
        // On first use, a fragment restored by tag is rewired and listens to the tabs; otherwise a
        // new one is added, with event_type set only for a non-zero type. On later uses an
        // attached fragment is only re-enabled.
        if (null == mEventControlFragment) {
            mEventControlFragment = findFragmentByTag(X35DualCameraDeviceEventControlFragment.class);
            if (null == mEventControlFragment) {
                if (eventType != 0) {
                    mBundle.putInt("event_type", eventType);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            //判断是不是强制本地录像，若是则选中本地
            if (mIsLastPlayback && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()
                    && mBinding.titlePlaybackTabTl.getTabCount() > 1 && mLocalTab != null) {
                // Applies only when coming from a non-playback screen, with at least two tabs and
                // the local tab built.
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
            mEventControlFragment.setEnabled(true, mIsLastPlayback);
        }
        mCurrentDisplayFragment = mEventControlFragment;

        operateTransferCloudTips(false);
    }

    /**
     * 切换到回放的模式，横屏弹出控制框
     */
    @Override
    public void change2LandPlayback() {
        // Landscape counterpart of change2Playback, using the float event container and the
        // landscape event fragment.
        if (getLinkageView() != null) {
            getLinkageView().setVisibility(View.GONE);
        }
        updateTitleHelpVisibilityAndEnable(false);
        mBinding.displayLinkageSensor.setVisibility(View.GONE);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean mIsLastPlayback = handle2Playback(true);
        if (null == mEventControl4LandFragment) {
            mEventControl4LandFragment = findFragmentByTag(X35DualCameraDeviceEventControl4LandFragment.class);
            if (null == mEventControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                // The restored landscape fragment is cast to its own class to register as a tab
                // listener.
                mBinding.titlePlaybackTabTl.addOnTabSelectedListener((X35DualCameraDeviceEventControl4LandFragment) mEventControl4LandFragment);
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            //判断是不是强制本地录像，若是则选中本地
            if (mIsLastPlayback && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()
                    && mBinding.titlePlaybackTabTl.getTabCount() > 1 && mLocalTab != null) {
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
            mEventControl4LandFragment.setEnabled(true, mIsLastPlayback);
        }
        mCurrentDisplayFragment = mEventControl4LandFragment;

        operateTransferCloudTips(false);
    }

    /**
     * 处理控制界面的显示
     *
     * @param isLand 是否为横屏
     */
    public boolean handle2Playback(final boolean isLand) {
        // Entering playback from another mode resets zoom. Close-up devices go to 2x and
        // lens-linkage devices to 1x, both texture views return to their base scale, and the
        // three-view layout returns to stacked.
        if (!mIsPlayback) {
            if (null != mRenderPipe) {
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2f, 100);
                } else if (mDisplayConfigPresenter.isLensLinkageDevice()) {
                    mRenderPipe.scaleTo(1f, 100);
                }

            }
            if (mGLRenderHelper != null) {
                mGLRenderHelper.resetScale();
            }
            if (mGLRenderHelper1 != null) {
                mGLRenderHelper1.resetScale();
            }
            resetTripleView();
        }
        // Playback has no title offset. Display type 0 pads the controls by two areas and other
        // types by one; with 607 px areas that is 1214 or 607.
        mBinding.playControlFl.setPadding(0, getDisplayType() == 0 ? mDefaultDisplayAreaHeight * 2 : mDefaultDisplayAreaHeight, 0, 0);
        mIsPlayback = true;
        //是否由非回放界面切换而来
        boolean mIsLastPlayback = mCurrentDisplayFragment == null || !mCurrentDisplayFragment.isPlayback();
        // The texture view may scale in playback.
        if (getGLTextureView().getRenderHelper() != null) {
            getGLTextureView().getRenderHelper().enableScale(true);
        }
        // Title text and speed give way to the playback tabs, and the event container for this
        // orientation is shown.
        mBinding.zoomBar.setVisibility(View.GONE);
        mBinding.titleTv.setVisibility(View.GONE);
        mBinding.titleFlowTv.setVisibility(View.GONE);
        mBinding.titlePlaybackTabFl.setVisibility(View.VISIBLE);
        mBinding.playEventControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mBinding.playEventControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        X35DisplayFragment fragment = null;
        // The fragment being left is disabled. From a non-playback screen, the live fragment of
        // this orientation and its container are hidden; within playback, the event fragment of
        // the other orientation is disabled.
        if (mIsLastPlayback) {
            if (isLand) {
                mBinding.playLiveControlFloatFl.setVisibility(View.GONE);
                fragment = mLiveControl4LandFragment;
            } else {
                mBinding.playLiveControlFl.setVisibility(View.GONE);
                fragment = mLiveControlFragment;
            }
        } else {
            fragment = isLand ? mEventControlFragment : mEventControl4LandFragment;
        }
        if (fragment != null) {
            fragment.setEnabled(false, mIsLastPlayback);
        }
        // True when the screen was not already in playback; callers pass it on to setEnabled.
        return mIsLastPlayback;
    }

    private void resetTripleView() {
        // Undoes an expanded lower view without animation. Type 0 is already stacked and returns
        // at once, and type 1 only moves the lower area back. Types 2 and 3 also turn screen-cut
        // mode off and show the dividers and the hidden right or left half; the float container
        // then returns to stacked height.
        switch (getDisplayType()) {
            case 0: {
                return;
            }
            case 1: {
                FrameLayout.LayoutParams displayAreaDownFlParams = (FrameLayout.LayoutParams) mBinding.displayAreaDownFl.getLayoutParams();
                // Area, title and divider, for example 607 + 150 + 5 = 762.
                displayAreaDownFlParams.topMargin = mDefaultDisplayAreaHeight + titleHeight + diverHeight;
                mBinding.rootFl.setShouldChangeOrder(false);
                break;
            }
            case 2: {
                FrameLayout.LayoutParams displayAreaDownFlParams = (FrameLayout.LayoutParams) mBinding.displayAreaDownFl.getLayoutParams();
                displayAreaDownFlParams.topMargin = mDefaultDisplayAreaHeight + titleHeight + diverHeight;
                mGLRenderHelper.updateScreenCutMode(false);
                mBinding.diverView.setVisibility(View.VISIBLE);
                mBinding.diverView1.setVisibility(View.VISIBLE);
                mBinding.displayAreaDownRightFl.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                FrameLayout.LayoutParams displayAreaDownFlParams = (FrameLayout.LayoutParams) mBinding.displayAreaDownFl.getLayoutParams();
                displayAreaDownFlParams.topMargin = mDefaultDisplayAreaHeight + titleHeight + diverHeight;
                mGLRenderHelper.updateScreenCutMode(false);
                mBinding.diverView.setVisibility(View.VISIBLE);
                mBinding.diverView1.setVisibility(View.VISIBLE);
                mBinding.displayAreaDownLeftFl.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (getDisplayType() != 0) {
            updateFloatDisplayView(true);
        }
    }

    /**
     * 切换到一键呼叫的模式
     */
    private void change2OneKeyCall() {
        // Call screen: it shows the call background, title and container, hides the normal title
        // and divider, and asks for portrait. The call fragment is then found, created or
        // re-enabled as in the other modes.
        mLastDisplayFragment = mCurrentDisplayFragment;
        mBinding.rootFl.setBackground(getResources().getDrawable(R.mipmap.call_bg));
        mBinding.playOneKeyCallControlFl.setVisibility(View.VISIBLE);
        mBinding.titleOneKeyCallTv.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.GONE);
        mBinding.titleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (null == mOneKeyCallControlFragment) {
            mOneKeyCallControlFragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (null == mOneKeyCallControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getOneKeyCallFragment(), R.id.play_one_key_call_control_fl);
            } else {
                addFragment(mOneKeyCallControlFragment);
            }
        } else if (mOneKeyCallControlFragment.isAdded()) {
            // An attached call fragment is re-enabled with setEnabled(true, true).
            mOneKeyCallControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mOneKeyCallControlFragment;
    }

    /**
     * 切换到电池强拆界面
     */
    private void change2ForceDemolition() {
        // Force demolition screen: it shows its own background colour, title and container, hides
        // the normal title and divider, and asks for portrait before picking the fragment.
        mLastDisplayFragment = mCurrentDisplayFragment;
        mBinding.rootFl.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mBinding.playForceDemolitionControlFl.setVisibility(View.VISIBLE);
        mBinding.titleForceDemolitionFl.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.GONE);
        mBinding.titleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (null == mForceDemolitionControlFragment) {
            mForceDemolitionControlFragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (null == mForceDemolitionControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getForceDemolitionFragment(), R.id.play_force_demolition_control_fl);
            } else {
                addFragment(mForceDemolitionControlFragment);
            }
        } else if (mForceDemolitionControlFragment.isAdded()) {
            mForceDemolitionControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mForceDemolitionControlFragment;
    }

    /**
     * 获取直播的控制 Fragment Class
     *
     * @return Fragment Class
     */
    private Class<? extends X35DisplayFragment> getDeviceLiveControlFragmentClass() {
        // Used as the tag lookup on restore, with binocular devices checked before lens-linkage
        // devices.
        return mDisplayConfigPresenter.isBinocularDevice() ? X35BinocularDeviceLiveControlFragment.class :
                mDisplayConfigPresenter.isLensLinkageDevice() ? X35LensLinkageDeviceLiveControlFragment.class : null;
    }

    private Class<? extends X35DisplayFragment> getDeviceLiveControl4LandFragmentClass() {
        return mDisplayConfigPresenter.isBinocularDevice() ? X35BinocularDeviceLiveControl4LandFragment.class :
                mDisplayConfigPresenter.isLensLinkageDevice() ? X35LensLinkageDeviceLiveControl4LandFragment.class : null;
    }

    private void updateTitleHelpVisibilityAndEnable(boolean show) {
        // The icon is shown only for a single device when asked, and it is always reset to
        // disabled at half opacity; updateSurfaceHelpEnable enables it later.
        boolean shouldShow = show && mDisplayConfigPresenter.isSingleDev();
        mBinding.titleHelpIv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);//非首次进入，不显示
        mBinding.titleHelpIv.setEnabled(false);//首次进入 判断设备是否进入直播后
        mBinding.titleHelpIv.setAlpha(0.5f);
    }

    @Override
    public void change2Live() {
        // Remembers the outgoing fragment, lets handle2Live reset the display and offers the help
        // icon. It then finds, creates or re-enables the portrait live fragment, re-checks the
        // zoom bar and refreshes the cloud tips.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean mIsLastPlayback = handle2Live(false);
        updateTitleHelpVisibilityAndEnable(true);
        if (null == mLiveControlFragment) {
            mLiveControlFragment = findFragmentByTag(getDeviceLiveControlFragmentClass());
            if (null == mLiveControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, mIsLastPlayback);
        }
        mCurrentDisplayFragment = mLiveControlFragment;
        checkShowZoomBar();
        operateTransferCloudTips(mDisplayConfigPresenter.checkTransferCloud());
    }

    /**
     * 切换横屏直播模式
     */
    @Override
    public void change2LandLive() {
        // Landscape live, using the float live container and the landscape live fragment.
        mLastDisplayFragment = mCurrentDisplayFragment;
        final boolean mIsLastPlayback = handle2Live(true);
        if (null == mLiveControl4LandFragment) {
            mLiveControl4LandFragment = findFragmentByTag(getDeviceLiveControl4LandFragmentClass());
            if (null == mLiveControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            // A fragment that was found or created here is told through setTotalOperation whether
            // it came from playback. An existing attached fragment gets the same flag through
            // setEnabled instead.
            if (mLiveControl4LandFragment instanceof X35LensLinkageDeviceLiveControl4LandFragment) {
                ((X35LensLinkageDeviceLiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(mIsLastPlayback);
            } else if (mLiveControl4LandFragment instanceof X35BinocularDeviceLiveControl4LandFragment) {
                ((X35BinocularDeviceLiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(mIsLastPlayback);
            }
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, mIsLastPlayback);
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
        checkShowZoomBar();
        operateTransferCloudTips(false);
    }

    /**
     * 处理直播的切换
     *
     * @param isLand 是否为横屏
     */
    public boolean handle2Live(final boolean isLand) {
        //回放切换到直播
        if (mIsPlayback) {
            // Same zoom reset as in handle2Playback. In portrait the stacked layout is also
            // restored and the live fragment shows PTZ again.
            if (null != mRenderPipe) {
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2f, 100);
                } else if (mDisplayConfigPresenter.isLensLinkageDevice()) {
                    mRenderPipe.scaleTo(1f, 100);
                }

            }
            if (mGLRenderHelper != null) {
                mGLRenderHelper.resetScale();
            }
            if (mGLRenderHelper1 != null) {
                mGLRenderHelper1.resetScale();
            }
            if (!isLand) {
                resetTripleView();
                if (mLiveControlFragment != null) {
                    mLiveControlFragment.showOrHidePtzWhenViewChange(true);
                }
            }
        }
        // Live adds the title height. Display type 0 gives two areas plus title, 1214 + 150 =
        // 1364; other types give 607 + 150 = 757.
        mBinding.playControlFl.setPadding(0, (getDisplayType() == 0 ? mDefaultDisplayAreaHeight * 2 : mDefaultDisplayAreaHeight) + titleHeight, 0, 0);
        mIsPlayback = false;
        //是否由回放界面切换而来
        boolean mIsLastPlayback = mCurrentDisplayFragment == null || mCurrentDisplayFragment.isPlayback();
        // Coming back from playback, the texture view may scale only when linkage is unsupported.
        if (getGLTextureView().getRenderHelper() != null && mIsLastPlayback) {
            getGLTextureView().getRenderHelper().enableScale(!mDisplayConfigPresenter.supportLinkage());
        }

        mBinding.titleTv.setVisibility(View.VISIBLE);
        mBinding.titleFlowTv.setVisibility(View.GONE);
        mBinding.titlePlaybackTabFl.setVisibility(View.GONE);
        mBinding.playLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mBinding.playLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        // Leaving the call screen hides its fragment and views, passes -1 to the orientation
        // detector, and restores the normal title, live container and divider. Leaving force
        // demolition does the same, and also sets the background and status bar to black and turns
        // the dark status bar theme off.
        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(-1);
            mBinding.playOneKeyCallControlFl.setVisibility(View.GONE);
            mBinding.titleOneKeyCallTv.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
            mBinding.diverView.setVisibility(View.VISIBLE);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(-1);
            mBinding.playForceDemolitionControlFl.setVisibility(View.GONE);
            mBinding.rootFl.setBackgroundColor(Color.BLACK);
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
            StatusBarUtils.setStatusBarDarkTheme(this, false);
            mBinding.titleForceDemolitionFl.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
            mBinding.diverView.setVisibility(View.VISIBLE);
        } else {
            mBinding.titlePlaybackTabFl.setVisibility(View.GONE);
            mBinding.playLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
            mBinding.playLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }
        mBinding.titleContentLl.setVisibility(View.VISIBLE);

        // Disables the fragment being left, mirroring handle2Playback: from playback, the event
        // fragment and container of this orientation; within live, the live fragment of the other
        // orientation.
        X35DisplayFragment fragment = null;
        if (mIsLastPlayback) {
            if (isLand) {
                mBinding.playEventControlFloatFl.setVisibility(View.GONE);
                fragment = mEventControl4LandFragment;
            } else {
                mBinding.playEventControlFl.setVisibility(View.GONE);
                fragment = mEventControlFragment;
            }
        } else {
            fragment = isLand ? mLiveControlFragment : mLiveControl4LandFragment;
        }
        if (fragment != null) {
            fragment.setEnabled(false, mIsLastPlayback);
        }
        return mIsLastPlayback;
    }

    private void updateDisplayRelativeLayout() {
        // Rebuilds the portrait stack from the area height: first area under the title, divider
        // right after it, and second area after title, area and divider. Call and force demolition
        // screens show one area, so padding and float height cover just that. Otherwise two areas
        // are covered, with the title added in live.
        FrameLayout upFl, downFl;
        if (mDisplayConfigPresenter.isCloseupDevice()) {
            downFl = mBinding.displayAreaDownFl;
            upFl = mBinding.displayAreaUpFl;
        } else {
            downFl = mBinding.displayAreaUpFl;
            upFl = mBinding.displayAreaDownFl;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) downFl.getLayoutParams();
        layoutParams.height = mDefaultDisplayAreaHeight;
        layoutParams.topMargin = titleHeight;
        downFl.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams diverLayoutParams = (FrameLayout.LayoutParams) mBinding.diverView.getLayoutParams();
        diverLayoutParams.topMargin = mDefaultDisplayAreaHeight + titleHeight;
        mBinding.diverView.setLayoutParams(diverLayoutParams);
        FrameLayout.LayoutParams upLayoutParams = (FrameLayout.LayoutParams) upFl.getLayoutParams();
        upLayoutParams.height = mDefaultDisplayAreaHeight;
        upLayoutParams.topMargin = (mDefaultDisplayAreaHeight + titleHeight + diverHeight);
        upFl.setLayoutParams(upLayoutParams);
        FrameLayout.LayoutParams floatLayoutParams = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        floatLayoutParams.topMargin = titleHeight;
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.displayAreaLinkageView.setLayoutParams(upLayoutParams);
        }
        if (mCurrentDisplayFragment != null
                && (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition())) {
            mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + titleHeight, 0, 0);
            floatLayoutParams.height = mDefaultDisplayAreaHeight;
        } else {
            mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight * 2 + (mIsPlayback ? 0 : titleHeight), 0, 0);
            floatLayoutParams.height = mDefaultDisplayAreaHeight * 2 + diverHeight;
        }
        // The event fragment receives the fixed 16:9 aspect.
        if (mEventControlFragment != null) {
            mEventControlFragment.updateAspect(mAspect);
        }
        mBinding.displayFloatFl.setLayoutParams(floatLayoutParams);
        mBinding.displayScreenshotFl.setLayoutParams(floatLayoutParams);
    }

    public void onScreenshotClicked(View view) {
        // The preview hides at once, even when a fragment then refuses to leave and the media page
        // does not open.
        view.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
    }

    public void onDisplayAreaUpClicked() {
        // Acts only in landscape, when the surface view's container is the small window rather
        // than MATCH_PARENT. The upper area then becomes full screen and the lower area small, and
        // in live the linkage view is hidden.
        if (mIsLandUI) {
            FrameLayout mRealRenderViewContainer = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (mRealRenderViewContainer.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                changePipViewLayoutParams(mBinding.displayAreaUpFl, mBinding.displayAreaDownFl);
                if (!mIsPlayback && getLinkageView() != null) {
                    getLinkageView().setVisibility(View.GONE);
                }
            }
        }
    }

    public void onDisplayAreaDownClicked() {
        // Reverse case: when the surface view is full screen, the lower area takes over and the
        // linkage view may show. Fragments then get a zeroed single click in landscape; in
        // portrait only the float fragment gets it, and only in playback.
        if (mIsLandUI) {
            FrameLayout mRealRenderViewContainer = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (mRealRenderViewContainer.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                changePipViewLayoutParams(mBinding.displayAreaDownFl, mBinding.displayAreaUpFl);
                if (shouldShowLensLinkageView()) {
                    getLinkageView().setVisibility(View.VISIBLE);
                }
            }
        }
        for (X35DisplayFragment fragment : mFragments) {
            if (mIsLandUI) {
                fragment.onSingleClicked(0, 0, 0, 0);
            } else {
                if (fragment instanceof X35DisplayFloatFragment && mIsPlayback) {
                    fragment.onSingleClicked(0, 0, 0, 0);
                }
            }
        }
    }

    private void updateFloatDisplayView(boolean isDualCameraStyle) {
        // Stacked style spans two areas plus the divider, for example 1219, and any other style
        // one area, 607. The screenshot container receives the same params.
        mBinding.displayScreenshotSnv.updateViewHeight(isDualCameraStyle);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        if (isDualCameraStyle) {
            layoutParams.height = (2 * mDefaultDisplayAreaHeight + diverHeight);
        } else {
            layoutParams.height = mDefaultDisplayAreaHeight;
        }
        layoutParams.topMargin = titleHeight;
        mBinding.displayFloatFl.setLayoutParams(layoutParams);
        mBinding.displayScreenshotFl.setLayoutParams(layoutParams);
    }

    //设置边界框、边框圆角
    public void showBorder(boolean show, MaterialCardView view) {
        // Draws a 1dp stroke and 5dp corners on the small window's card; zero for both removes the
        // border.
        view.setStrokeWidth(show ? (int) DisplayUtil.dip2px(this, 1) : 0);
        view.setRadius(show ? (int) DisplayUtil.dip2px(this, 5) : 0f);
    }

    @Override
    public void changeDisplayMode() {
        // Picks the landscape layout from the portrait one. Stacked style, or both lower halves
        // visible, makes the upper area full screen. With one lower half hidden, both halves are
        // shown again and the lower area goes full screen, with the upper area as the small
        // window.
        if (!isDualCameraStyle()) {
            if (mBinding.displayAreaDownLeftFl.getVisibility() != View.GONE && mBinding.displayAreaDownRightFl.getVisibility() != View.GONE) {
                mBinding.displayAreaDownFl.setVisibility(View.VISIBLE);
                changePipViewLayoutParams(mBinding.displayAreaUpFl, mBinding.displayAreaDownFl);
            } else {
                mBinding.displayAreaDownLeftFl.setVisibility(View.VISIBLE);
                mBinding.displayAreaDownRightFl.setVisibility(View.VISIBLE);
                changePipViewLayoutParams(mBinding.displayAreaDownFl, mBinding.displayAreaUpFl);
            }
        } else {
            changePipViewLayoutParams(mBinding.displayAreaUpFl, mBinding.displayAreaDownFl);
        }
    }

    public void changePipViewLayoutParams(FrameLayout fullFl, FrameLayout pipFl) {
        // Makes fullFl fill the root and pipFl a 180 by 104 dp window, 15dp from the top and end.
        // Scaling goes to the full view, the surface view when the upper area is full and the
        // texture views otherwise, and the border is drawn on the small window's card.
        boolean isUp = fullFl == mBinding.displayAreaUpFl;
        //==true使fakeSurfaceView在最下层，否则会遮挡住小窗 ;false使fakeSurfaceView在最上层
        mBinding.rootFl.setShouldChangeOrder(!isUp);
        changeScaleEnabled(isUp, !isUp);
        showBorder(!isUp, mBinding.smallViewUpMcv);
        showBorder(isUp, mBinding.smallViewDownMcv);

        FrameLayout.LayoutParams fullFlLayoutParams = (FrameLayout.LayoutParams) fullFl.getLayoutParams();
        fullFlLayoutParams.setMargins(0, 0, 0, 0);
        fullFlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fullFlLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fullFl.setLayoutParams(fullFlLayoutParams);
        // For lens-linkage devices, the linkage overlay shares the lower area's params when that
        // area is full screen.
        if (mDisplayConfigPresenter.isLensLinkageDevice() && fullFl == mBinding.displayAreaDownFl) {
            mBinding.displayAreaLinkageView.setLayoutParams(fullFlLayoutParams);
        }
        FrameLayout.LayoutParams pipFlLayoutParams = (FrameLayout.LayoutParams) pipFl.getLayoutParams();
        pipFlLayoutParams.width = (int) DisplayUtil.dip2px(this, 180);
        pipFlLayoutParams.height = (int) DisplayUtil.dip2px(this, 104);
        pipFlLayoutParams.gravity = Gravity.END;
        pipFlLayoutParams.topMargin = (int) DisplayUtil.dip2px(this, 15);
        pipFlLayoutParams.rightMargin = (int) DisplayUtil.dip2px(this, 15);
        pipFl.setLayoutParams(pipFlLayoutParams);
    }

    private void changeParallelDisplay() {
        // Side-by-side layout: each area gets half the root width after a 2dp gap, for example
        // (2400 - 5) / 2 = 1197 px. Each is one area high and vertically centred, one at the start
        // and one at the end.
        int spce = (int) DisplayUtil.dip2px(this, 2);
        int realWidth = (mBinding.rootFl.getWidth() - spce) / 2;
        //取消边界带
        showBorder(false, mBinding.smallViewDownMcv);
        showBorder(false, mBinding.smallViewUpMcv);
        FrameLayout upFl, downFl;

        if (mDisplayConfigPresenter.isCloseupDevice()) {
            downFl = mBinding.displayAreaDownFl;
            upFl = mBinding.displayAreaUpFl;
        } else {
            downFl = mBinding.displayAreaUpFl;
            upFl = mBinding.displayAreaDownFl;
        }

        FrameLayout.LayoutParams fullFlLayoutParams = (FrameLayout.LayoutParams) downFl.getLayoutParams();
        fullFlLayoutParams.setMargins(0, 0, 0, 0);
        fullFlLayoutParams.width = realWidth;
        fullFlLayoutParams.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        fullFlLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        downFl.setLayoutParams(fullFlLayoutParams);

        FrameLayout.LayoutParams pipFlLayoutParams = (FrameLayout.LayoutParams) upFl.getLayoutParams();
        pipFlLayoutParams.setMargins(0, 0, 0, 0);
        pipFlLayoutParams.width = realWidth;
        pipFlLayoutParams.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        pipFlLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        upFl.setLayoutParams(pipFlLayoutParams);

        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.displayAreaLinkageView.setLayoutParams(pipFlLayoutParams);
            if (shouldShowLensLinkageView()) {
                getLinkageView().setVisibility(View.VISIBLE);
            }
        }

        changeScaleEnabled(true, true);
    }

    /**
     * 切换显示时更新对应画面区域的显示状态
     */
    @Override
    public void updateTripleCameraVisibility(boolean isDoubleCameraDisplay) {
        // Toggles whichever area is the small window: the upper area when the surface view's
        // container is not full screen, and the lower one otherwise.
        if (((FrameLayout) getGLSurfaceView().getParent().getParent()).getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
            mBinding.displayAreaUpFl.setVisibility(isDoubleCameraDisplay ? View.VISIBLE : View.GONE);
        } else {
            mBinding.displayAreaDownFl.setVisibility(isDoubleCameraDisplay ? View.VISIBLE : View.GONE);
        }
    }

    private TextView createTabText(CharSequence title) {
        // Builds a single-line, centred, black 15sp label at least 60dp wide, used as a tab's
        // custom view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SingleLineZoomTextView text = new SingleLineZoomTextView(this);
        text.setLayoutParams(lp);
        text.setMinWidth((int) DisplayUtil.dip2px(this, 60));
        text.setTextSize(15);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        text.setSingleLine();
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /**
     * 创建两个Tab
     *
     * @param localTitle 本地录像标题
     */
    private void createTabs(final String localTitle) {
        // The label with the longer text, counted in characters, is watched. Once it is laid out
        // in portrait, the other label copies its pixel text size and width so both tabs match,
        // and the listener removes itself.
        String cloudTitle = getString(SrcStringManager.SRC_playback_storage_simplify);
        final TextView cloudText;
        final TextView localText;
        if (cloudTitle.length() > localTitle.length()) {
            cloudText = createTabText(cloudTitle);
            localText = createTabText(localTitle);
            cloudText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && cloudText.getWidth() > 0) {
                        localText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cloudText.getTextSize());
                        localText.setWidth(cloudText.getWidth());
                        cloudText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            localText = createTabText(localTitle);
            cloudText = createTabText(cloudTitle);
            localText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && localText.getWidth() > 0) {
                        cloudText.setTextSize(TypedValue.COMPLEX_UNIT_PX, localText.getTextSize());
                        cloudText.setWidth(localText.getWidth());
                        localText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        mBinding.titlePlaybackTabTl.setTabIndicatorFullWidth(false);
        // The cloud tab is tagged 1 and the local tab 2. Both are built here but added later by
        // addTab2Title.
        mCloudTab = mBinding.titlePlaybackTabTl.newTab();
        mCloudTab.setTag(1);
        mCloudTab.setCustomView(cloudText);

        mLocalTab = mBinding.titlePlaybackTabTl.newTab();
        mLocalTab.setTag(2);
        mLocalTab.setCustomView(localText);
    }

    /**
     * 添加显示的 Tab 到标题
     *
     * @param hasCloudService 是否拥有云服务功能
     * @param currentMode     当前模式
     */
    private void addTab2Title(final boolean hasCloudService, final int currentMode) {
        // In mode 2 the local tab goes first, then the cloud tab is placed in front of it when
        // available; local is selected and the cloud label dimmed. In any other mode cloud comes
        // first and the local label is dimmed.
        if (currentMode == 2) {
            mBinding.titlePlaybackTabTl.addTab(mLocalTab);
            if (hasCloudService) {
                mBinding.titlePlaybackTabTl.addTab(mCloudTab, 0);
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
                ((TextView) mCloudTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }
        } else {
            if (hasCloudService) {
                mBinding.titlePlaybackTabTl.addTab(mCloudTab);
            }
            mBinding.titlePlaybackTabTl.addTab(mLocalTab);
            ((TextView) mLocalTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
        }
    }

    /**
     * 切换非简洁模式时的UI调整
     *
     * @param hasCloudService 是否拥有云服务功能
     * @return 云服务Tab是否被动态添加
     */
    private boolean changeTabWhenModeChanged(final boolean hasCloudService) {
        // With cloud service and fewer than two tabs, a new cloud tab with tag 1 is put at index 0
        // and true is returned. Without cloud service, the tab at index 0 is removed when two
        // exist. In every other case the result is false.
        if (hasCloudService) {
            if (mBinding.titlePlaybackTabTl.getTabCount() < 2) {
                mCloudTab = mBinding.titlePlaybackTabTl.newTab();
                mCloudTab.setTag(1);
                mCloudTab.setCustomView(createTabText(getString(SrcStringManager.SRC_cloud_storage)));

                mBinding.titlePlaybackTabTl.addTab(mCloudTab, 0);
                return true;
            }
        } else if (mBinding.titlePlaybackTabTl.getTabCount() == 2) {
            mBinding.titlePlaybackTabTl.removeTabAt(0);
        }
        return false;
    }

    private TabLayout.OnTabSelectedListener getTabChangedListener() {
        X35DisplayFragment listener;
        // Prefers the current fragment when it listens to tabs, then the portrait event fragment,
        // then the landscape one. The cast assumes the chosen fragment implements the listener.
        if (null != mCurrentDisplayFragment && mCurrentDisplayFragment instanceof TabLayout.OnTabSelectedListener) {
            listener = mCurrentDisplayFragment;
        } else {
            listener = mEventControlFragment != null ? mEventControlFragment : mEventControl4LandFragment;
        }
        return (TabLayout.OnTabSelectedListener) listener;
    }

    /**
     * 回放模式切换更新
     *
     * @param playMode   当前回放模式
     * @param tabChanged 标记Tab是否被动态添加
     */
    private void updateTabStatusWhenModeChanged(final int playMode, final boolean tabChanged) {
        // When the wanted tab is already selected and no tab was just added, selectTab would give
        // no new selection. In that case the colours are set by hand and the listener is called
        // directly; otherwise selectTab does the work. Tag 2 means local, and any other tag is
        // treated as cloud.
        TabLayout.Tab tab = mBinding.titlePlaybackTabTl.getTabAt(mBinding.titlePlaybackTabTl.getSelectedTabPosition());
        if (playMode == 2) {//本地回放
            if (!tabChanged && 2 == (int) tab.getTag()) {
                TextView text = (TextView) mLocalTab.getCustomView();
                if (text != null) {
                    text.setTextColor(Color.BLACK);
                }
                text = (TextView) mCloudTab.getCustomView();
                if (text != null) {
                    text.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                getTabChangedListener().onTabSelected(mLocalTab);
            } else {
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
        } else {//云回放
            if (!tabChanged && 2 != (int) tab.getTag()) {
                TextView text = (TextView) mLocalTab.getCustomView();
                if (text != null) {
                    text.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                text = (TextView) mCloudTab.getCustomView();
                if (text != null) {
                    text.setTextColor(Color.BLACK);
                }
                getTabChangedListener().onTabSelected(mCloudTab);
            } else {
                mBinding.titlePlaybackTabTl.selectTab(mCloudTab);
            }
        }
    }

    /**
     * 控制播放模式的切换
     *
     * @param hasCloudService 是否拥有云服务
     * @param currentMode     当前模式
     * @param channel         通道号
     * @param title           本地录像标题
     */
    @Override
    public void updatePlayModeSwitch(boolean hasCloudService, int currentMode, int channel, String title) {
        // Cloud counts only when the presenter's supportCloudEntry returns 0 and the caller
        // reports the service. The first call builds the tabs, later calls add or remove the cloud
        // tab and sync the selection, and the divider shows only with two tabs.
        hasCloudService = mDisplayConfigPresenter.supportCloudEntry() == 0 && hasCloudService;
        if (mBinding.titlePlaybackTabTl.getTabCount() == 0) {
            createTabs(title);
            addTab2Title(hasCloudService, currentMode);
        } else {
            boolean tabChanged = changeTabWhenModeChanged(hasCloudService);
            updateTabStatusWhenModeChanged(currentMode, tabChanged);
        }
        mBinding.titlePlaybackTabDivider.setVisibility(mBinding.titlePlaybackTabTl.getTabCount() < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updatePlayModeSwitch(int currentMode) {
        // Selects by mode only when both tabs exist: 2 means local and anything else cloud.
        if (mBinding.titlePlaybackTabTl.getTabCount() > 1) {
            mBinding.titlePlaybackTabTl.selectTab(currentMode == 2 ? mLocalTab : mCloudTab);
        }
    }

    @Override
    public final void showAspectDialog() {

    }

    @Override
    public void updateAspectDialog(Map<String, Integer> map, int currentMode) {

    }

    @Override
    public void showChannelDialog(View view) {

    }

    @Override
    public void updateChannelDialog(int channelCount) {

    }


    @Override
    public void showNotSupportDialog() {
        // Built and shown on first use with only a confirm button; later calls show it again only
        // when it is hidden.
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getResources().getString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }
        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    /**
     * Receives only screen-off broadcasts, which force an exit without asking the fragments.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (null == action) {
                return;
            }
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleExit(false, true);
            }
        }
    }

    @Override
    public void keepOriginAspect(boolean keep, int channel) {
        if (null != mRenderPipe) {
            mRenderPipe.enableKeepAspect(keep, channel);
        }
    }

    /**
     * 处回放界面是否存在
     *
     * @param noJudge 是否直接判断是否存在回放界面
     * @param isLand  是否是横屏下的控制界面
     * @return 确定是否存在
     */
    @Override
    public boolean isPlaybackCreated(final boolean noJudge, final boolean isLand) {
        // Because && binds tighter than ||, noJudge alone is enough. Otherwise the previous
        // fragment must have been a playback one, and the answer is whether the event fragment of
        // the requested orientation exists.
        if (noJudge || null != mLastDisplayFragment && mLastDisplayFragment.isPlayback()) {
            return isLand ? mEventControl4LandFragment != null : mEventControlFragment != null;
        }
        return false;
    }

    @Override
    public void showCloudPromotion(String from, Object resource) {
        X35TripleCameraDeviceDisplayActivity activity = this;
        // No promotion is shown while finishing or in landscape.
        if (activity.isFinishing() || activity.isLandscapeDisplay()) {//横屏显示不展示广告
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).setCancelable(false).create();

        final TextView tvCountDown = view.findViewById(R.id.tv_countdown);
        final CheckBox checkBox = view.findViewById(R.id.cb_no_tips);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        checkBox.setText(SrcStringManager.SRC_do_not_tip_always);
        // The checkbox uses one colour for "previewIotAd" and another for every other source.
        if ("previewIotAd".equals(from)) {
            checkBox.setTextColor(Color.parseColor("#4cffffff"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            checkBox.setTextColor(Color.parseColor("#dddddddd"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }
        // Closing saves the no-tips choice for this uid when ticked, dismisses the dialog and
        // cancels the countdown.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            dialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
        });

        // Glide loads the promotion image from whatever resource object was passed in.
        Glide.with(this).load(resource).into(ivBg);
        // Tapping the image opens the cloud store. "previewAd" passes from 26 with channel and
        // uid, "previewIotAd" passes from 22 only, and any other source passes an empty bundle.
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if ("previewAd".equals(from)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(from)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            dialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });
        // Five seconds with one-second ticks; each tick shows the whole seconds left, so 3400 ms
        // shows "3s". On finish the no-tips choice is saved unless the activity is finishing, the
        // field is cleared and the dialog closes.
        mCloudAdTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!activity.isFinishing()) {
                    long second = millisUntilFinished / 1000;
                    tvCountDown.setText(second + "s");
                }
            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing()) {
                    if (checkBox.isChecked()) {
                        mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                    }
                }
                mCloudAdTimer = null;
                dialog.dismiss();
            }
        };
        mCloudAdTimer.start();
        dialog.show();
        // An empty ColorDrawable gives the dialog window a transparent background, so only the
        // inflated layout shows.
        if (dialog.getWindow() != null) {
            View decorView = dialog.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackground(new ColorDrawable());
            }
        }
    }

    /**
     * 获取日历弹框
     *
     * @param onlyTry 为 true 时仅查询，不创建
     * @return 日历弹框
     */
    @Override
    public Dialog getCalendarDialog(boolean onlyTry) {
        // With onlyTry the existing sheet is returned, or null, without creating one.
        if (mCalendarDialogV2 == null && !onlyTry) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    /**
     * 更新声音的开关状态
     *
     * @param open true/false
     */
    @Override
    public void updateSoundStatus(boolean open) {
        // Plain stores that the fragments read back through the getters; nothing here acts on
        // them.
        mSoundOn = open;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    /**
     * 更新通话时是否保持声音开启的状态
     *
     * @param status 状态
     */
    @Override
    public void updateKeepCallSoundOpenStatus(boolean status) {
        mCallStatus = status;
    }

    @Override
    public boolean getKeepCallSoundOpenStatus() {
        return mCallStatus;
    }

    @Override
    public void updateDeviceItemAfterExit() {
        // Makes the one-key call and force demolition exit report a result even without a capture.
        shouldUpdateDeviceItem = true;
    }

    @Override
    public int getDisplayType() {
        // 0 means stacked style or any other combination, 1 expanded with both lower halves
        // visible, 2 expanded with the right half gone, and 3 expanded with the left half gone.
        // Right is checked before left, so with both halves gone the result is 2.
        if (!isDualCameraStyle() && mBinding.displayAreaDownLeftFl.getVisibility() == View.VISIBLE && mBinding.displayAreaDownRightFl.getVisibility() == View.VISIBLE) {
            return 1;
        } else if (!isDualCameraStyle() && mBinding.displayAreaDownRightFl.getVisibility() == View.GONE) {
            return 2;
        } else if (!isDualCameraStyle() && mBinding.displayAreaDownLeftFl.getVisibility() == View.GONE) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public boolean inSurfaceChangeAnimation() {
        return mInSurfaceChangeAnimation;
    }

    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> clazz) {
        // Looks the fragment up by its class's simple name and casts it to X35DisplayFragment.
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
    }

    private boolean shouldShowLensLinkageView() {
        // The linkage view shows only in live, with settings enabled in the helper and linkage
        // supported.
        return !mIsPlayback && mFunctionViewHelper.isSetEnable() && getLinkageView() != null;
    }

    /**
     * The first flag goes to the main pipe and the second to both texture view helpers; any helper
     * not yet set is skipped.
     */
    private void changeScaleEnabled(boolean scaleEnabledSurfaceView, boolean scaleEnabledTextureView1) {
        if (null != mRenderPipe) {
            mRenderPipe.enableScale(scaleEnabledSurfaceView);
        }
        if (mGLRenderHelper != null) {
            mGLRenderHelper.enableScale(scaleEnabledTextureView1);
        }
        if (mGLRenderHelper1 != null) {
            mGLRenderHelper1.enableScale(scaleEnabledTextureView1);
        }
    }

    private void onTitleSignalWeakClick() {
        // Counts the weak-signal help click for preview in live and for card otherwise, then opens
        // the presenter's help page if it has one.
        if (isLivePlay()) {
            DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(false);
        } else {
            DevPowerSignalInfoPool.addCardClickWeakHelpCnt(false);
        }

        Intent weakTipsIntent = mDisplayConfigPresenter.getDeviceSignalWeakPageIntent();
        if (weakTipsIntent != null) {
            startActivity(weakTipsIntent);
        }

    }

    /**
     * Bridge tagged "float". It answers null to every contact request and serves as the address
     * for the cruise stop message.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {

        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(final Bundle bundle) {
            return null;
        }
    };
}
