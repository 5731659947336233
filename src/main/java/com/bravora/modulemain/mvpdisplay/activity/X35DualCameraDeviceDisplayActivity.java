/*
 * Hosts a dual-lens camera screen with two render surfaces: the upper GLSurfaceViewOrg, driven by
 * a RenderPipe, and the lower GLTextureView, driven by a GLRenderHelper. It stacks them in
 * portrait and, in landscape, shows them either picture-in-picture or side by side. Live view,
 * event playback, one-key call and remote arm/disarm each have their own control fragment, with
 * separate landscape versions for live and playback. Every fragment is wired through addFragment
 * into mFragments, which receives the fanned-out render callbacks and can veto back and leave
 * actions. The change2* methods record the previous fragment, flip mIsPlayback through handle2Live
 * or handle2Playback, and then reuse, re-find by tag or create the target fragment. The playback
 * flag, the landscape flag and the display area height survive activity recreation through the
 * saved state.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bravora.modulemain.databinding.MainActivityDualcameraDeviceDisplayX35Binding;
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

/**
 * 双镜设备
 */
@Route(path = RouterPath.ModuleMain.X35DualCameraDeviceDisplayActivity)
public class X35DualCameraDeviceDisplayActivity extends X35BaseDisplayActivity<MainActivityDualcameraDeviceDisplayX35Binding> implements X35SurfaceConfigContact.IView{
    /** 屏幕是否创建 */
    private boolean mIsSurfaceCreated = false;
    /**
     * Set only by the first onRenderInit call; later pipes are ignored, and the zoom bar, split
     * and single-screen calls use this field directly.
     */
    private RenderPipe mRenderPipe;
    private CLOrientationDetector mOrientationListener;
    /**
     * addFragment picks mFunctionViewHelper per fragment. Lens-linkage devices, and event playback
     * fragments on binocular devices, get the lens-linkage helper; all other fragments get the
     * normal one.
     */
    private DisplayFunctionViewHelper mFunctionViewHelper, mNormalFunctionViewHelper, mLensLinkageFunctionViewHelper;
    /** 正面是否回调到图片 */
    private volatile boolean mCaptureResult = false;
    /** 正面是否可以更新 */
    private volatile boolean shouldUpdateDeviceItem = false;
    /**
     * mRestore is true only when onCreate received saved state, and initView clears it after
     * re-wiring restored fragments in the normal branch. mRealPlaying turns true on the first
     * "surface_help_real_playing" event and is never reset here.
     */
    private boolean mSoundOn;
    private boolean mCallStatus;
    private boolean mIsLandUI;
    private boolean mIsPlayback;
    private boolean mRestore;
    private boolean mRealPlaying;
    private X35BottomSheetDialog mCalendarDialogV2;
    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();
    /**
     * mCurrentDisplayFragment is the control fragment now in charge. mLastDisplayFragment holds
     * the one that was active before the latest change2* call; needShowZoomBarView and
     * isPlaybackCreated read it.
     */
    private X35DisplayFragment mCurrentDisplayFragment, mLastDisplayFragment;
    private List<MultiItemData> mDisplayModes;
    /**
     * Every fragment passed to addFragment, with no duplicates. Insertion order is the order in
     * which render callbacks are fanned out and in which back/leave vetoes are asked.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();

    private Bundle mBundle;
    private GLRenderHelper mGLRenderHelper;
    private DisplayLogCollector mLogger;
    // 默认显示区高度
    private int mDefaultDisplayAreaHeight = 0;
    /**
     * Fixed 16:9 ratio that sets the height of each display area from the portrait width. For
     * example, a width of 1080 gives (int)(1080 / 1.777…) = 607 px.
     */
    private final float mAspect = 16f / 9f;

    /**
     * Pending aspect update from onFrameSizeChange. It is posted at once only in portrait
     * rotations; otherwise it waits until onConfigurationChanged posts it after the return to
     * portrait.
     */
    private Runnable mFrameSizeChangeRunnable;
    private TabLayout.Tab mCloudTab, mLocalTab;
    private CountDownTimer mCloudAdTimer;
    private Controller mController;
    private FloatWidgetContact.IView mFloatView;
    private AlertDialog mNotSupportDialog;
    /**
     * Counter that other code bumps by one per reconnect attempt through setReConnectTimes.
     * Nothing in this class resets it.
     */
    private int mReConnectTimes = 0;
    public int getReConnectTimes() { return mReConnectTimes; }
    public void setReConnectTimes() { mReConnectTimes += 1; }
    // 悬浮小窗fragment
    private X35DisplayFragment mFloatFragment;
    /**
     * Screen size always stored in portrait terms (width is the short side), whatever the
     * orientation when initData ran.
     */
    private Size mScreenSize;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    // 一键呼叫界面
    private X35DisplayFragment mOneKeyCallControlFragment;
    // 遥控布撤防
    private X35DisplayFragment mForceDemolitionControlFragment;
    // 直播控制页面
    private X35DisplayFragment mLiveControlFragment;
    // 事件播放页面
    private X35DisplayFragment mEventControlFragment, mEventControl4LandFragment;
    // 直播控制横屏页面
    private X35DisplayFragment mLiveControl4LandFragment;

    private String mUID;
    private int mChannel;
    private int mFromType;

    @Override
    protected MainActivityDualcameraDeviceDisplayX35Binding bindView() {
        return MainActivityDualcameraDeviceDisplayX35Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    /**
     * The saved values are read before super.onCreate, so setup started from the base class
     * already sees the restored playback and landscape flags. mRestore tells initView to re-wire
     * fragments the fragment manager recreated instead of creating new ones.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read in onCreate. Only these three values are carried
        // over, and the rest of the state is rebuilt by init.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view logging uses a separate page name for playback and for live, and onPause
        // closes the same page entry.
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, true);

        // The help icon goes back to disabled on every resume and is enabled again only through
        // updateSurfaceHelpEnable.
        updateTitleHelpVisibilityAndEnable(!mIsPlayback);
        // A closeup device whose closeup view is turned off in HabitCache is sent to the common
        // display activity with the same argument bundle, and this screen finishes.
        if (mDisplayConfigPresenter.isCloseupDevice() && !HabitCache.isCloseupViewEnable(mUID)) {
            RouterUtil.build("/ModuleMain/X35CommonDisplayActivity")
                    .with(mBundle)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this);
            finish();
        }
    }

    @Override
    protected void init() {
        // The device must exist in DeviceListManager, or the activity finishes before any field is
        // set up. initData has to run before initView, which reads mScreenSize, mBundle and
        // mFromType. initStatusBar runs last so it sees the fragment chosen by initView.
        Intent intent = getIntent();
        mUID = intent.getStringExtra("uid_key");
        if (DeviceListManager.getDefault().findDevice(mUID) == null) {
            finish();
            return;
        }
        initData();
        initView();
        initStatusBar();
        // 悬浮小窗相关
        ContactBridge.register(mFloatBridge);
    }
    @Override
    protected void onPause() {
        // Before leaving, the current split mode is logged. When the display mode is above 0,
        // install gets 1 for non-wall mode and 0 for wall mode.
        if (mRenderPipe != null) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if ((mRenderPipe.getDisplayMode() > 0)) {
                mLogger.install(!mRenderPipe.isWallMode()? 1 : 0);
            }
        }
        super.onPause();
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, false);
    }

    @Override
    protected void onDestroy() {
        // Teardown drops the render listeners, the screen-off receiver, the float bridge and the
        // guide controller. Calling the ad timer's onFinish after cancel still runs its dismissal
        // path, which closes any open promotion dialog and clears mCloudAdTimer.
        super.onDestroy();
        // collect log
        if (mLogger != null) {
            mLogger.upload();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mRenderPipe != null) {
            mRenderPipe.setOnRenderChangedListener(null);
        }
        if (mGLRenderHelper != null) {
            mGLRenderHelper.setOnRenderChangedListener(null);
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        ContactBridge.unregister(mFloatBridge);
        if (mController != null) {
            mController.remove();
            mController = null;
        }
        if (mCloudAdTimer != null) {
            mCloudAdTimer.cancel();
            mCloudAdTimer.onFinish();
        }
        LiveDataBus.getInstance().remove("surface_help_has_got_capability");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing extras default to a "from" type of 4 and channel 0. The timestamp is forwarded
        // only when present, since -1 marks its absence. All fragments and the presenter share the
        // resulting mBundle.
        mLogger = new DisplayLogger(this);

        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);

        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        int eventId = getIntent().getIntExtra("timestamp", -1);
        if (eventId != -1) {
            mBundle.putInt("timestamp", eventId);
        }
        mDisplayConfigPresenter.setArguments(mBundle);

        // Opening from type 21 or 7 flags the session as an alarm in the display log.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        // getRealMetrics includes the system bar areas. In landscape the two sides are swapped, so
        // a 2400×1080 screen is stored as width 1080 and height 2400; the 1080×1920 starting
        // values are always overwritten.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mScreenSize = new Size(1080, 1920);

        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(metrics.heightPixels);
            mScreenSize.setHeight(metrics.widthPixels);
        } else {
            mScreenSize.setWidth(metrics.widthPixels);
            mScreenSize.setHeight(metrics.heightPixels);
        }

        // A screen-off broadcast forces an exit through handleExit without asking the fragments.
        // The orientation detector is enabled here, and later requestOrientation calls go through
        // it.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, screenStatusIF);
        // 添加横竖屏感应
        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    /**
     * 初始化View
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void initView() {
        // 设置标题按钮
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            // Layout direction 1 is right-to-left, so the back arrow is mirrored horizontally.
            mBinding.titleBackIv.setRotationY(180);
        }
        // Both back arrows, for the normal and the arm/disarm titles, call handleExit with click
        // set to true.
        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleForceDemolitionBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleSettingIv.setOnClickListener(this::onSettingClicked);
        mBinding.displayScreenshotSnv.setOnClickListener(this::onScreenshotClicked);
        mBinding.displayAreaDownFl.setOnClickListener(v -> onDisplayAreaDownClicked());
        mBinding.titleTipsLl.setOnClickListener(v -> onTitleSignalWeakClick());
        // 区分单双摄功能
        mNormalFunctionViewHelper = new X35DisplayFunctionViewHelper();
        mLensLinkageFunctionViewHelper = new X35LensLinkageDisplayFunctionViewHelper();

        if(mDisplayConfigPresenter.isBinocularDevice()){
            mBinding.titleTipsContentTv.setTextColor(getResources().getColor(R.color.src_c56));
        }
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            // 设置背景，标题栏，设置按钮
            mBinding.rootFl.setBackgroundResource(R.color.src_c56);
            mBinding.titleBgFl.setBackgroundColor(getResources().getColor(R.color.src_white));
            mBinding.titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.titleFlowTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.titleBackIv.setImageResource(R.mipmap.person_icon_back_black);
            mBinding.diverView.setBackgroundColor(getResources().getColor(R.color.src_white));
            mBinding.titleSettingIv.setImageResource(R.mipmap.preview_icon_setup_black);
        }

        // 设置帮助
        mBinding.titleHelpIv.setOnClickListener(this::onHelpClicked);
        // Help shows only for a single device opened with "from" type 4. It starts disabled at
        // half opacity until updateSurfaceHelpEnable allows it.
        mBinding.titleHelpIv.setVisibility(mDisplayConfigPresenter.isSingleDev() && mFromType == 4 ? View.VISIBLE : View.GONE);
        mBinding.titleHelpIv.setEnabled(false);
        mBinding.titleHelpIv.setAlpha(0.5f);

        // 帮助按钮出现
        LiveDataBus.getInstance().with("surface_help_has_got_capability", Boolean.class).observe(this, support -> {
            // A capability event turns help on only after real playback has started and only while
            // the icon is still disabled.
            if (mRealPlaying && !mBinding.titleHelpIv.isEnabled()) {
                updateSurfaceHelpEnable();
            }
        });

        // 帮助按钮支持
        LiveDataBus.getInstance().with("surface_help_real_playing", Boolean.class).observe(this, realPlaying -> {
            // Any value posted on this key, even false, marks playback as really running.
            mRealPlaying = true;
            updateSurfaceHelpEnable();
        });
        // 设置缩放条目的回调函数
        mBinding.zoomBar.setStatusChangedListener(new ZoomBar.OnStatusChangedListener() {
            @Override
            public void onScaleChanged(float scaleRadio) {
                // Zoom bar moves are animated on the upper surface over 500 ms.
                mRenderPipe.scaleTo(scaleRadio, 500);
            }

            @Override
            public void onStatusChanged(boolean isOpen) {
                // An open zoom bar hides the linkage sensor. Closing it shows the sensor again
                // only if the current fragment asks for PTZ to stay visible.
                if (isOpen) {
                    getLinkageSensor().setVisibility(View.GONE);
                } else if (mCurrentDisplayFragment.isShouldAlwaysShowPTZ()){
                    getLinkageSensor().setVisibility(View.VISIBLE);
                }
            }
        });
        // 添加屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 添加加载框
        mBinding.displayViewUp.setILoadingMask(mBinding.loadingUpClv);
        // Example: a portrait width of 1080 gives 607 px, which is also the height of the lower
        // area and the unit used for the control padding.
        mDefaultDisplayAreaHeight = (int) (mScreenSize.getWidth() / mAspect);
        // After recreation the float fragment is found by its tag and re-wired. On a fresh start
        // getFloatFragment creates it, registers it and attaches it.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if (mFloatFragment == null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        // On restore, each fragment the manager recreated is kept only if it matches the saved
        // mode: live portrait needs live and not landscape, live landscape needs live and
        // landscape, and the event fragments need playback in the matching orientation. The call
        // and arm/disarm fragments are kept only for portrait live. Everything else is removed, so
        // the change2* calls below build fresh ones.
        if (mRestore) {
            X35DisplayFragment fragment = findFragmentByTag(getDeviceLiveControlFragmentClass());
            if (fragment != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(getDeviceLiveControl4LandFragmentClass());
            if (fragment != null) {
                if (mIsPlayback || !mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(X35DualCameraDeviceEventControlFragment.class);
            if (fragment != null) {
                if (mIsPlayback && !mIsLandUI) {
                    addFragment(fragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                }
            }
            fragment = findFragmentByTag(X35DualCameraDeviceEventControl4LandFragment.class);
            if (fragment != null) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(fragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (fragment != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (fragment != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            // Call ("from" 43) and remote arm/disarm ("from" 39) take priority over the saved
            // mode, and in those branches mRestore stays true.
            if (mFromType == 43) {
                // 一键呼叫
                change2OneKeyCall();
            } else if (mFromType == 39){
                // 遥控布撤防
                change2ForceDemolition();
            } else {
                if (mIsPlayback) {
                    change2Playback(0);
                } else {
                    change2Live();
                }
                if (mIsLandUI) {
                    // The portrait mode switch runs first, and change2LangUI then moves the same
                    // mode to its landscape fragment.
                    change2LangUI();
                }
                // A restored height pushes the control area below one display area plus the title
                // bar, for example 607 px plus the title bar height.
                if (mDefaultDisplayAreaHeight != 0) {
                    int offset = mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height);
                    mBinding.playControlFl.setPadding(0, offset, 0, 0);
                }
                mRestore = false;
            }
        } else if (mFromType == 43) {
            // 一键呼叫
            change2OneKeyCall();
        } else if (mFromType == 39) {
            // 遥控布撤防
            change2ForceDemolition();

        } else if (mFromType == 4 || mFromType == 11) {
            // "from" 4 or 11 opens live view; any other value opens playback with event type 0.
            change2Live();
        } else {
            change2Playback(0);
        }
    }

    @Override
    public void checkShowZoomBar() {
        // In landscape the zoom bar is hidden whatever needShowZoomBarView says.
        mBinding.zoomBar.setVisibility(needShowZoomBarView() && !mIsLandUI ? View.VISIBLE : View.GONE);
    }

    private boolean needShowZoomBarView() {
        if (mLastDisplayFragment != null && (mLastDisplayFragment == mForceDemolitionControlFragment
                || mLastDisplayFragment == mOneKeyCallControlFragment )) {
            // Coming back from a call or arm/disarm screen always allows the zoom bar. Otherwise
            // it also needs the presenter's support and an enabled current fragment.
            return true;
        }
        return mDisplayConfigPresenter.needShowZoomBarView() && mCurrentDisplayFragment != null && mCurrentDisplayFragment.isSetEnable();
    }

    /**
     * 初始化StatusBar
     */
    private void initStatusBar() {
        // Lens-linkage devices get a white bar with dark icons, an active arm/disarm screen gets
        // its own color with dark icons, and all others get a black bar.
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            StatusBarCompatUtil.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else {
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
        }
    }

    private Fragment getFloatFragment() {
        // Created lazily once. mFloatView keeps the same instance under its widget interface so
        // the play-button and record calls can reach it.
        if (mFloatFragment == null) {
            mFloatFragment = new X35DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    private Fragment getOneKeyCallFragment() {
        // Created once, then registered through addFragment before the caller attaches it to its
        // container.
        if (mOneKeyCallControlFragment == null) {
            mOneKeyCallControlFragment = new X35BinocularCallControlFragment();
            addFragment(mOneKeyCallControlFragment);
        }
        return mOneKeyCallControlFragment;
    }

    private Fragment getForceDemolitionFragment() {
        // Same lazy pattern as the call fragment: created once and registered before it is
        // attached.
        if (mForceDemolitionControlFragment == null) {
            mForceDemolitionControlFragment = new X35BinocularForceDemolitionControlFragment();
            addFragment(mForceDemolitionControlFragment);
        }
        return mForceDemolitionControlFragment;
    }

    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            // The binocular check comes first, so the live fragment class matches
            // getDeviceLiveControlFragmentClass for tag lookups later.
            if(mDisplayConfigPresenter.isBinocularDevice()){
                mLiveControlFragment = new X35BinocularDeviceLiveControlFragment();
            }else if(mDisplayConfigPresenter.isLensLinkageDevice()){
                mLiveControlFragment = new X35LensLinkageDeviceLiveControlFragment();
            }
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new X35DualCameraDeviceEventControlFragment();
            addFragment(mEventControlFragment);
            // A new event fragment also listens to the playback title tabs, since it switches
            // between cloud and local records.
            mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
        }
        return mEventControlFragment;
    }

    /**
     * 设置帮助
     */
    private void onHelpClicked(View view) {
        // Any registered fragment can veto leaving; the first false return stops before the help
        // page opens.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) return;
        }
        Intent intent = new Intent(this, X35LiveSurfaceHelpLActivity.class);
        // Binocular devices always pass a PTZ support value of 0; other devices pass the
        // presenter's value.
        int ptzSupport = mDisplayConfigPresenter.isBinocularDevice()? 0 : mDisplayConfigPresenter.configPTZSupport();
        intent.putExtra("is_support_ptz", ptzSupport);
        intent.putExtra("live_help", mDisplayConfigPresenter.getDeviceInfo());
        startActivity(intent);
    }

    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            // Chosen the same way as the portrait live fragment, so
            // getDeviceLiveControl4LandFragment's class matches for restores.
            if (mDisplayConfigPresenter.isBinocularDevice()) {
                mLiveControl4LandFragment = new X35BinocularDeviceLiveControl4LandFragment();
            } else if (mDisplayConfigPresenter.isLensLinkageDevice()) {
                mLiveControl4LandFragment = new X35LensLinkageDeviceLiveControl4LandFragment();
            }
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new X35DualCameraDeviceEventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
            // The landscape event fragment also subscribes to the same title tab layout as the
            // portrait one.
            mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    private void addFragment(X35DisplayFragment fragment) {
        // Safe to call again for an already registered fragment: the list stays free of
        // duplicates, but the arguments, helper and display view are wired again on each call.
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        mFunctionViewHelper = mDisplayConfigPresenter.isLensLinkageDevice() ? mLensLinkageFunctionViewHelper : mNormalFunctionViewHelper;
        // On binocular devices both event playback fragments use the lens-linkage helper,
        // overriding the device-based choice just made.
        if ((fragment instanceof X35DualCameraDeviceEventControlFragment || fragment instanceof X35DualCameraDeviceEventControl4LandFragment) && mDisplayConfigPresenter.isBinocularDevice()) {
            mFunctionViewHelper = mLensLinkageFunctionViewHelper;
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    @Override
    public boolean isTalkCalling() {
        // Each of these status queries returns false while no control fragment is active yet.
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isCalling();
    }

    @Override
    public boolean isOneKeyCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall();
    }

    @Override
    public boolean isVideoCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isVideoCall();
    }

    @Override
    public String getCurrentDeviceId() {
        return mUID;
    }

    @Override
    public void cancelVideoCall(String eseeId, int channel) {
        if (mCurrentDisplayFragment != null) {
            mCurrentDisplayFragment.cancelVideoCall(eseeId, channel);
        }
    }

    @Override
    public boolean isLivePlay() {
        // Counts as live only when not in playback and not inside a one-key call screen.
        return !mIsPlayback && !isOneKeyCalling();
    }

    @Override
    public boolean isRecording() {
        if (mCurrentDisplayFragment != null) {
            return mCurrentDisplayFragment.checkRecording();
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // The system back key takes the non-click exit path, which the fragments can still veto.
        handleExit(false, false);
    }

    /**
     * 点击返回回调
     */
    public final void onBackClicked(View view) {
        handleExit(true, false);
    }

    /**
     * 处理退出时事件，forceExit时不经fragment确认直接退出
     */
    private void handleExit(boolean click, boolean forceExit) {
        // 一键呼叫特殊处理,遥控布撤防特殊处理
        if (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition()) {
            // Call and arm/disarm screens exit differently. If they were opened with "is_open" and
            // for the same device, they fall back to live view in place. Otherwise they go to the
            // main activity with clear-top, reporting true if a thumbnail was captured or the
            // device item needs updating.
            if (getIntent().getBooleanExtra("is_open", false)) {
                if (getIntent().getBooleanExtra("is_same_device", false)) {
                    change2Live();
                    return;
                }
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .withBoolean("result", mCaptureResult || shouldUpdateDeviceItem)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
            }
            // The active fragment is told about the back action and the activity closes with a
            // bottom slide animation, without asking the other fragments.
            mCurrentDisplayFragment.back(click);
            finish();
            overridePendingTransition(R.anim.bottom_push_in, R.anim.bottom_push_out);
        } else {
            // Unless forced, each fragment must accept back; the first false return aborts the
            // exit with the screen unchanged.
            if (!forceExit) {
                // 回调fragment处理
                for (X35DisplayFragment fragment : mFragments) {
                    if (!fragment.back(click)) return;
                }
            }
            // Every fragment receives exit with the forced flag before the activity decides how to
            // finish.
            for (X35DisplayFragment fragment : mFragments) fragment.exit(forceExit);
            boolean returnPreActivity = getIntent().getBooleanExtra("return_pre_page", false);
            // A forced exit, such as screen off, finishes at once and sets RESULT_OK only when
            // "return_pre_page" is set and "from" is 11.
            if (forceExit) {
                if (returnPreActivity && mFromType == 11) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            } else {
                // 延时退出
                long delay = mRenderPipe.getDisplayMode() == 0 ? 200L : 300L;
                // A normal exit waits 200 ms when the display mode is 0 and 300 ms otherwise. It
                // then sets RESULT_OK and finishes.
                mBinding.displayViewUp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyShowInterAdIfNecessary();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    private void notifyShowInterAdIfNecessary() {
                        List<Activity> activities = com.blankj.utilcode.util.ActivityUtils.getActivityList();
                        // The interstitial flag is posted only when the second entry in utilcode's
                        // activity list is the main activity; size above 1 already excludes an
                        // empty list.
                        boolean indexMainActivity = !activities.isEmpty() && activities.size() > 1 && "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(activities.get(1).getClass().getName());
                        if (indexMainActivity) {
                            LiveDataBus.getInstance().with("ad_interstitial_show",
                                    Boolean.class).postValue(true);
                        }
                    }
                }, delay);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 101, a first result of 0 or more (granted) initializes FileUtil
        // storage. Every result is then forwarded to each non-null fragment the manager holds.
        if (grantResults != null && grantResults.length > 0 && requestCode == 101 && grantResults[0] >= 0) {
            FileUtil.initialize(this);
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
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
        // The old orientation is read before super updates the resources, so it can be compared
        // with the new one afterwards.
        int originalOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // The calendar dialog is dismissed on any configuration change, and getCalendarDialog
        // later returns the same instance.
        if (mCalendarDialogV2 != null && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            // A frame-size update held back while in landscape is posted now that the view is
            // portrait again.
            if (mFrameSizeChangeRunnable != null) {
                mBinding.displayViewUp.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            // Rotating to landscape ends any cloud promotion: cancel stops the ticks and onFinish
            // dismisses the dialog.
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }
        // The status bar is styled again only when portrait stays portrait, for example on a size
        // or theme change.
        if (originalOrientation == Configuration.ORIENTATION_PORTRAIT && originalOrientation == newConfig.orientation) {
            initStatusBar();
        }
    }

    /**
     * 转为竖屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void change2PortUI() {
        // Leaving landscape clears the fullscreen and no-limits flags, drops the inset listener
        // and restores normal system UI. Later system UI changes reset visibility to 0 and show
        // the title again.
        mIsLandUI = false;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 21 /* Build.VERSION_CODES.LOLLIPOP */) {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setSystemUiVisibility(0);

        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(0);
                initStatusBar();
                mBinding.titleBgFl.setVisibility(View.VISIBLE);
            }
        });

        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.titleBgFl.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.VISIBLE);

        // Portrait stacks the two areas. Closeup devices put the lower surface's frame first as
        // the big view; all other devices put the upper one there.
        mBinding.rootFl.setShouldChangeOrder(false);
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        int checkLetterBoxMargin = (int) DisplayUtil.dip2px(this, mDisplayConfigPresenter.isLensLinkageDevice() ? 2f : 0.5f);
        FrameLayout bigViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaDownFl : mBinding.displayAreaUpFl;
        FrameLayout smallViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaUpFl : mBinding.displayAreaDownFl;

        FrameLayout.LayoutParams bigViewLp = (FrameLayout.LayoutParams) bigViewFl.getLayoutParams();
        bigViewLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The big area falls back to a dimension resource while the default height is 0, but the
        // small area below always uses mDefaultDisplayAreaHeight.
        bigViewLp.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        bigViewLp.topMargin = titleHeight;
        bigViewLp.rightMargin = 0;
        bigViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        bigViewFl.setLayoutParams(bigViewLp);

        FrameLayout.LayoutParams listWrapLp = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        listWrapLp.topMargin = titleHeight;
        // The float and screenshot overlays span both areas plus the gap. Example: 607 px and a
        // 0.5 dp gap at density 3 give 2 × 607 + 1 = 1215 px.
        listWrapLp.height = 2 * mDefaultDisplayAreaHeight + checkLetterBoxMargin;
        mBinding.displayFloatFl.setLayoutParams(listWrapLp);
        mBinding.displayScreenshotFl.setLayoutParams(listWrapLp);

        FrameLayout.LayoutParams smallViewLP = (FrameLayout.LayoutParams) smallViewFl.getLayoutParams();
        smallViewLP.width = FrameLayout.LayoutParams.MATCH_PARENT;
        smallViewLP.height = mDefaultDisplayAreaHeight;
        smallViewLP.gravity = Gravity.NO_GRAVITY;
        // The small area starts below the title, the big area and the gap; lens-linkage devices
        // use a 2 dp gap instead of 0.5 dp.
        smallViewLP.topMargin = titleHeight + mDefaultDisplayAreaHeight + checkLetterBoxMargin;
        smallViewLP.rightMargin = 0;
        smallViewFl.setLayoutParams(smallViewLP);

        showBorder(false, mBinding.smallViewDownMcv);
        showBorder(false, mBinding.smallViewUpMcv);

        // Both surfaces are zoomable in portrait. In landscape, changePipViewLayoutParams limits
        // zoom to the big one.
        changeScaleEnabled(true, true);
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            // 设置背景
            mBinding.rootFl.setBackgroundResource(R.color.src_c56);
            mBinding.displayAreaLinkageView.setLayoutParams(smallViewLP);
            if (shouldShowLensLinkageView() && getLinkageView() != null) {
                getLinkageView().setVisibility(View.VISIBLE);
            }
        }

        // The current mode is re-entered so the portrait fragment replaces the landscape one. Live
        // also re-checks help once playback has started.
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
     * 横屏UI
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected void change2LangUI() {
        // Landscape goes fullscreen with no layout limits. The inset listener then zeroes all
        // system window insets on Android Q and later, and only the top inset on older versions,
        // whenever any inset is nonzero.
        mIsLandUI = true;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View view = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= 21 /* Build.VERSION_CODES.LOLLIPOP */) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int top = insets.getSystemWindowInsetTop();
                    int bottom = insets.getSystemWindowInsetBottom();
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();

                    if (top > 0 || left > 0 || right > 0 || bottom > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insets = new WindowInsets.Builder(insets)
                                    .setSystemWindowInsets(Insets.of(0, 0, 0, 0))
                                    .build();
                        } else {
                            insets = insets.replaceSystemWindowInsets(left, 0, right, bottom);
                        }
                    }

                    return insets;
                }
            });
        }

        // The navigation bar is hidden. The listener below hides the system bars again in
        // immersive mode whenever they reappear.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // 系统栏再次出现时重新隐藏
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });

        mBinding.titleBgFl.setVisibility(View.GONE);
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.diverView.setVisibility(View.GONE);

        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.rootFl.setBackgroundResource(R.color.src_black);
        }

        // changeDisplayMode lays out the two surfaces as picture-in-picture or side by side before
        // the overlays are stretched to fill the screen.
        changeDisplayMode();

        FrameLayout.LayoutParams listWrapLp = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        listWrapLp.topMargin = 0;
        listWrapLp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mBinding.displayFloatFl.setLayoutParams(listWrapLp);
        mBinding.displayScreenshotFl.setLayoutParams(listWrapLp);

        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }

        // The current mode's landscape fragment takes over. The guide controller is removed
        // because landscape does not show it.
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

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mBinding.displayViewUp;
    }

    @Override
    public GLTextureView getGLTextureView() {
        return mBinding.displayViewDown;
    }

    @Override
    public X35LensLinkageView getLinkageView() {
        // Returns null when the presenter reports no linkage support, so callers check for null
        // before using the view.
        return mDisplayConfigPresenter.supportLinkage() ? mBinding.linkageView : null;
    }

    @Override
    public X35LensLinkageSensor getLinkageSensor() {
        return mBinding.displayLinkageSensor;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showPlayButton() {
        // Play-button and record-status calls go to the float fragment, which must exist before
        // they are used.
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mFloatView != null && mFloatView.isPlayButtonShowing();
    }

    @Override
    public void showTitle(String title) {
        // Landscape hides the title bar, so the title update is skipped. The same text goes to the
        // normal, call and arm/disarm titles.
        if (mIsLandUI) return;
        mBinding.titleTv.setText(title);
        mBinding.titleOneKeyCallTv.setText(title);
        mBinding.titleForceDemolitionTv.setText(title);
    }

    @Override
    public void showStreamSpeed(String speed) {
        // The speed text is shown with a "KB/s" suffix as given, and the value is not converted.
        mBinding.titleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean show) {
        // In landscape the speed and settings entries stay hidden whatever the caller asks for.
        if (mIsLandUI) {
            mBinding.titleFlowTv.setVisibility(View.GONE);
            return;
        }
        mBinding.titleFlowTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSettingEntry(boolean show) {
        if (mIsLandUI) {
            mBinding.titleSettingIv.setVisibility(View.GONE);
            return;
        }
        mBinding.titleSettingIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击设置
     */
    void onSettingClicked(View view) {
        // Each fragment can veto the move to settings. The presenter then builds the path and
        // calls back into goSettings.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) return;
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void updateSurfaceHelpEnable() {
        // A PTZ value of -1 on a non-binocular device keeps help disabled. Binocular devices are
        // always enabled and get a white icon tint.
        boolean support = mDisplayConfigPresenter.configPTZSupport() != -1;
        if (!support && !mDisplayConfigPresenter.isBinocularDevice()) {
            mBinding.titleHelpIv.setEnabled(false);
            mBinding.titleHelpIv.setAlpha(0.5f);
        } else {
            if(mDisplayConfigPresenter.isBinocularDevice()){
                mBinding.titleHelpIv.setColorFilter(Color.WHITE);
            }
            mBinding.titleHelpIv.setAlpha(1f);
            mBinding.titleHelpIv.setEnabled(true);
        }
    }

    @Override
    public void markSingleScreen(boolean needed) {
        mRenderPipe.markSingleScreen(needed);
    }

    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Only the first pipe is adopted. Its surface callback, render listener and loading mask
        // are installed before configBeforeSurfaceCreate runs.
        if (mRenderPipe == null) {
            mRenderPipe = pipe;
            pipe.setSurfaceCallback((displaySurfaceHash, playSurfaceHash) -> {
                // The callback is ignored once the activity is closing. Outside call and
                // arm/disarm screens it unlocks the orientation, which stays locked until the
                // surface exists.
                if(isFinishing() || isDestroyed()) return;
                if(mCurrentDisplayFragment == null || (!mCurrentDisplayFragment.isOneKeyCall() && !mCurrentDisplayFragment.isForceDemolition())){
                    mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                mIsSurfaceCreated = true;
                // After the presenter is configured with 2.0, closeup devices start zoomed to 2×
                // over 100 ms, while the zoom bar is reset to 1.0.
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, 2.0f);
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2.0f, 100);
                }
                mBinding.zoomBar.setScale(1.0f);
                // Channel 0 is selected through the presenter, and fragments get a synthetic
                // selection change from -1 to 0. Any other channel is selected on the pipe, whose
                // own callback then reports the change.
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
                public void onSingleClicked(int windowCount, int splitMode, int intent, int destination) {
                    // A tap closes the zoom bar, lets onDisplayAreaUpClicked swap the
                    // picture-in-picture in landscape, and is then forwarded to every fragment.
                    if (needShowZoomBarView()) {
                        mBinding.zoomBar.close();
                    }
                    onDisplayAreaUpClicked();
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onSingleClicked(windowCount, splitMode, intent, destination);
                }

                @Override
                public void onDoubleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
                    // A double tap in screen mode 0 hides the upper loading view if it is still
                    // showing.
                    if (screenMode == 0 && mBinding.loadingUpClv.getVisibility() == View.VISIBLE) {
                        mBinding.loadingUpClv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScaleZoomBack(float scale, float focusX, float focusY) {
                    // The zoom bar follows gesture zoom only when it is allowed to show.
                    if (needShowZoomBarView())
                        mBinding.zoomBar.setScale(scale);
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onScaleZoomBack(scale, focusX, focusY);
                }

                @Override
                public void onPageChanged(int windowCount, int splitMode, int current, int channel) {
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onPageChanged(windowCount, splitMode, current, channel);
                }

                @Override
                public void onScroll(int direction) {
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onScroll(direction);
                }

                @Override
                public void onScrollToEdge(int direction) {
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onScrollToEdge(direction);
                }

                @Override
                public void onScreenVisibilityChanged(int selectWinListSize, int[] selectList, int[] hideList, int[] openList) {
                    // With 0 or 2 windows selected the border is transparent; with exactly 1 it is
                    // white. Other counts leave the border unchanged.
                    if (selectWinListSize == 2 || selectWinListSize == 0) {
                        mRenderPipe.setBorderColor(Color.TRANSPARENT, 0);
                    } else if (selectWinListSize == 1) {
                        mRenderPipe.setBorderColor(Color.WHITE, 0);
                    }
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onScreenVisibilityChanged(selectWinListSize, selectList, hideList, openList);
                }

                @Override
                public void onCruiseStop() {
                    // A stopped cruise shows a toast and sends a sticky "cruise_status" false
                    // through the float bridge.
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onSelectScreenChanged(boolean current, int fromWinId, int toWinId) {
                    // The presenter switches to the newly selected window's channel before the
                    // fragments are told.
                    mDisplayConfigPresenter.selectChannel(toWinId);
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onSelectScreenChanged(current, fromWinId, toWinId);
                }

                @Override
                public void onFrameSizeChange(final int screenId) {
                    // Example: a 1920×1080 frame gives an aspect of 1.777…. A newer change
                    // replaces any pending one, and the runnable clears the field before updating
                    // the presenter.
                    Size frameSize = mRenderPipe.getFrameSize(screenId);
                    if (frameSize == null) return;
                    if (mFrameSizeChangeRunnable != null) {
                        mBinding.displayViewUp.removeCallbacks(mFrameSizeChangeRunnable);
                    }
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            float aspect = frameSize.getWidth() * 1.0f / frameSize.getHeight();
                            mDisplayConfigPresenter.updateDisplayAspect(screenId, aspect);
                        }
                    };
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // The update is posted only in portrait rotations (0 and 180); in landscape it
                    // stays stored for onConfigurationChanged.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        mBinding.displayViewUp.post(mFrameSizeChangeRunnable);
                    }
                }

                @Override
                public void onCustomScaleChange(float scale, boolean scaleBack) {
                    for (X35DisplayFragment fragment : mFragments)
                        fragment.onCustomScaleChange(scale, scaleBack);
                }
            });

            mBinding.displayViewUp.setILoadingMask(new ILoadingMask() {
                @Override
                public void showLoading(int screenId) {
                    // Both loading views mirror the same screen id. isLoadingShow always returns
                    // false, and page and split changes are ignored.
                    mBinding.loadingUpClv.showLoading(screenId);
                    mBinding.loadingDownClv.showLoading(screenId);
                }

                @Override
                public void hideLoading(int screenId) {
                    mBinding.loadingUpClv.hideLoading(screenId);
                    mBinding.loadingDownClv.hideLoading(screenId);
                }

                @Override
                public boolean isLoadingShow(int screenId) {
                    return false;
                }

                @Override
                public void setPage(int page) {

                }

                @Override
                public void setSplit(int splitMode, int subScreenCount) {

                }
            });

            // Called last, after the callbacks above exist, so surface creation always finds them
            // installed.
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper helper) {
        // Unlike the pipe, each helper passed in replaces the previous one. The lower surface
        // reacts only to single taps, which may swap the picture-in-picture.
        mGLRenderHelper = helper;
        helper.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onScaleZoomBack(float scale, float focusX, float focusY) {

            }

            @Override
            public void onScroll(int direction) {

            }

            @Override
            public void onSelectScreenChanged(boolean current, int fromWinId, int toWinId) {

            }

            @Override
            public void onPageChanged(int windowCount, int splitMode, int current, int channel) {

            }

            @Override
            public void onScreenVisibilityChanged(int selectWinListSize, int[] selectList, int[] hideList, int[] openList) {

            }

            @Override
            public void onCustomScaleChange(float scale, boolean scaleBack) {

            }

            @Override
            public void onSingleClicked(int windowCount, int splitMode, int intent, int destination) {
                onDisplayAreaDownClicked();
            }

            @Override
            public void onDoubleClicked(int windowCount, int splitMode, int intent, int destination) {

            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onFrameSizeChange(int screenId) {

            }
        });
    }

    @Override
    public void setDisplayAspect(float aspect) {
        // setViewAspect always runs first. Relayout happens when it reports a change or while the
        // default height is still 0.
        if (mBinding.displayViewUp.setViewAspect(aspect) || mDefaultDisplayAreaHeight == 0) {
            mBinding.displayViewUp.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void showChannelDialog(View view) {

    }

    @Override
    public final void showAspectDialog() {

    }

    @Override
    public void updateAspectDialog(Map<String, Integer> splits, int index) {

    }

    @Override
    public void dismissChannelDialog() {

    }

    @Override
    public void updateChannelDialog(int channelCount) {

    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        // Split changes need the pipe from onRenderInit.
        mRenderPipe.setSplit(splitMode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Recorded so the exit to the main activity reports a changed device item.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean success, final String fileName, final boolean captureHandle) {
        // 切换到主线程更新
        runOnUiThread(() -> {
            if(captureHandle) showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
            if (success) {
                mBinding.displayScreenshotSnv.setPath(fileName);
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

    /**
     * 转移云录像tips
     */
    private void operateTransferCloudTips(boolean isActive) {
        // postValue delivers on the main thread. Live portrait passes the presenter's transfer
        // check, and every other mode clears the tip.
        LiveDataBus.getInstance().with("live_data_bus_key_transfer_cloud", Boolean.class).postValue(isActive);
    }

    @Override
    public boolean isPlaybackCreated(boolean needFragment, boolean isLand) {
        // Without needFragment, the answer is false unless the previous fragment was playback.
        // Otherwise it reports whether the event fragment for the given orientation has been
        // created.
        if (!needFragment && (mLastDisplayFragment == null || !mLastDisplayFragment.isPlayback())) {
            return false;
        } else {
            return isLand ? mEventControl4LandFragment != null : mEventControlFragment != null;
        }
    }

    @Override
    public void showCloudPromotion(String desCode, Object adUrl) {
        // Skipped in landscape or while finishing. The dialog cannot be cancelled and is closed by
        // the close button, a tap on the image or the end of the countdown.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        final TextView tvCountDown = view.findViewById(R.id.tv_countdown);
        final CheckBox checkBox = view.findViewById(R.id.cb_no_tips);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        checkBox.setText(SrcStringManager.SRC_do_not_tip_always);
        // The checkbox text and tint differ between the "previewIotAd" code and all other codes.
        if ("previewIotAd".equals(desCode)) {
            checkBox.setTextColor(Color.parseColor("#4cffffff"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            checkBox.setTextColor(Color.parseColor("#dddddddd"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            dialog.dismiss();
            if (mCloudAdTimer != null) mCloudAdTimer.cancel();
        });
        Glide.with(this).load(adUrl).into(ivBg);
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // A tap opens the cloud store. "previewAd" passes "from" 26 with channel and uid,
            // "previewIotAd" passes "from" 22 only, and the no-tips choice is saved as with close.
            if ("previewAd".equals(desCode)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(desCode)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            dialog.dismiss();
            if (mCloudAdTimer != null) mCloudAdTimer.cancel();
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });
        // A 5 s countdown ticking each second; the shown value is whole seconds left, so 4999 ms
        // shows "4s". onFinish saves no-tips if checked, clears the field and dismisses the
        // dialog.
        mCloudAdTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                if (!isFinishing()) {
                    tvCountDown.setText(l / 1000 + "s");
                }
            }
            @Override
            public void onFinish() {
                if (!isFinishing()) {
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
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // An argument-less ColorDrawable has color 0, which makes the dialog window
                // background fully transparent.
                decorView.setBackground(new ColorDrawable());
            }
        }
    }

    @Override
    public Dialog getCalendarDialog(boolean tryOnly) {
        // With tryOnly the existing dialog or null is returned without creating one, so
        // onConfigurationChanged can check without creating one.
        if (mCalendarDialogV2 == null && !tryOnly) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    @Override
    public void updateSoundStatus(boolean status) {
        // Sound and call-sound flags are only held here for fragments that recreate or switch;
        // nothing in this class reads them.
        mSoundOn = status;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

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
        // Read by handleExit when a call or arm/disarm screen returns to the main activity.
        shouldUpdateDeviceItem = true;
    }

    private void updateTitleHelpVisibilityAndEnable(boolean isEnabled) {
        // Visibility depends on the argument and a single device, but the icon is always reset to
        // disabled at half opacity.
        mBinding.titleHelpIv.setVisibility(isEnabled && mDisplayConfigPresenter.isSingleDev() ? View.VISIBLE : View.GONE);
        mBinding.titleHelpIv.setEnabled(false);
        mBinding.titleHelpIv.setAlpha(0.5f);
    }

    @Override
    public void change2Playback(int event) {
        // Portrait playback hides the linkage view and sensor, and offsets the controls by two
        // display areas with no title height. Example: 2 × 607 = 1214 px.
        if(getLinkageView() != null) getLinkageView().setVisibility(View.GONE);
        updateTitleHelpVisibilityAndEnable(false);
        if(mDisplayConfigPresenter.isBinocularDevice()){
            // 设置背景，标题栏
            mBinding.rootFl.setBackgroundResource(R.color.src_c56);
            mBinding.titleBgFl.setBackgroundColor(getResources().getColor(R.color.src_black));
        }
        mBinding.displayLinkageSensor.setVisibility(View.GONE);
        int offset = 2 * mDefaultDisplayAreaHeight;
        mBinding.playControlFl.setPadding(0, offset, 0, 0);
        // The previous fragment is recorded before handle2Playback. handle2Playback then reads
        // mCurrentDisplayFragment to decide whether this is a mode change or only a rotation.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean showLocalMode = handle2Playback(false);
        if (mEventControlFragment == null) {
            // A fragment recreated by the manager is re-wired and subscribed to the tabs.
            // Otherwise a new one is created, and a nonzero event type is stored in the shared
            // bundle first.
            mEventControlFragment = findFragmentByTag(X35DualCameraDeviceEventControlFragment.class);
            if (mEventControlFragment == null) {
                if (event != 0) {
                    mBundle.putInt("event_type", event);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            // When coming from live with forced local playback and both tabs present, the local
            // tab is selected before the fragment is enabled.
            if (showLocalMode && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mBinding.titlePlaybackTabTl.getTabCount() > 1 && mLocalTab != null) {
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
            mEventControlFragment.setEnabled(true, showLocalMode);
        }
        mCurrentDisplayFragment = mEventControlFragment;
        operateTransferCloudTips(false);
    }

    @Override
    public void change2LandPlayback() {
        if(getLinkageView() != null) getLinkageView().setVisibility(View.GONE);
        updateTitleHelpVisibilityAndEnable(false);
        if(mDisplayConfigPresenter.isBinocularDevice()){
            // 设置背景
            mBinding.rootFl.setBackgroundResource(R.color.src_black);
        }
        mBinding.displayLinkageSensor.setVisibility(View.GONE);
        // Same flow as change2Playback, but for the landscape event fragment in the floating
        // container.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean showLocalPlayback = handle2Playback(true);
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(X35DualCameraDeviceEventControl4LandFragment.class);
            if (mEventControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                mBinding.titlePlaybackTabTl.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControl4LandFragment);
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            if (showLocalPlayback && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mBinding.titlePlaybackTabTl.getTabCount() > 1 && mLocalTab != null) {
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
            mEventControl4LandFragment.setEnabled(true, showLocalPlayback);
        }
        mCurrentDisplayFragment = mEventControl4LandFragment;
        operateTransferCloudTips(false);
    }

    public boolean handle2Playback(boolean land) {
        // Only a real live-to-playback change resets zoom: closeup devices go to 2×, others to 1×
        // over 100 ms, and the lower helper's scale is reset.
        if (!mIsPlayback) {
            if (mRenderPipe != null) {
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2.0f, 100);
                } else {
                    mRenderPipe.scaleTo(1.0f, 100);
                }
            }
            if (mGLRenderHelper != null) {
                mGLRenderHelper.resetScale();
            }
        }
        mIsPlayback = true;
        // True when no fragment is active yet or the current one is live. In that case the live
        // container is hidden and the live fragment of the target orientation is disabled.
        // Otherwise this is a rotation, and the other orientation's event fragment is disabled.
        boolean showLocalMode = mCurrentDisplayFragment == null || !mCurrentDisplayFragment.isPlayback();
        if (getGLTextureView().getRenderHelper() != null) {
            getGLTextureView().getRenderHelper().enableScale(true);
        }
        mBinding.zoomBar.setVisibility(View.GONE);

        mBinding.titleTv.setVisibility(View.GONE);
        mBinding.titleFlowTv.setVisibility(View.GONE);
        mBinding.titlePlaybackTabFl.setVisibility(View.VISIBLE);

        mBinding.playEventControlFl.setVisibility(land ? View.GONE : View.VISIBLE);
        mBinding.playEventControlFloatFl.setVisibility(land ? View.VISIBLE : View.GONE);

        // 取消选中的fragment
        X35DisplayFragment deSelFragment;
        if (showLocalMode) {
            if (land) {
                mBinding.playLiveControlFloatFl.setVisibility(View.GONE);
                deSelFragment = mLiveControl4LandFragment;
            } else {
                mBinding.playLiveControlFl.setVisibility(View.GONE);
                deSelFragment = mLiveControlFragment;
            }
        } else {
            deSelFragment = land ? mEventControlFragment : mEventControl4LandFragment;
        }
        if (deSelFragment != null) deSelFragment.setEnabled(false, showLocalMode);
        return showLocalMode;
    }

    private void change2OneKeyCall() {
        updateTitleHelpVisibilityAndEnable(false);
        // Zoom bar visibility is checked before mLastDisplayFragment is updated. The call screen
        // then locks portrait and replaces the normal title with its own.
        mBinding.zoomBar.setVisibility(needShowZoomBarView() ? View.VISIBLE : View.GONE);
        mLastDisplayFragment = mCurrentDisplayFragment;
        mBinding.rootFl.setBackground(getResources().getDrawable(R.mipmap.call_bg));
        mBinding.playOneKeyCallControlFl.setVisibility(View.VISIBLE);
        mBinding.titleOneKeyCallTv.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.GONE);
        mBinding.titleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mOneKeyCallControlFragment == null) {
            mOneKeyCallControlFragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (mOneKeyCallControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getOneKeyCallFragment(), R.id.play_one_key_call_control_fl);
            } else {
                addFragment(mOneKeyCallControlFragment);
            }
        } else if (mOneKeyCallControlFragment.isAdded()) {
            mOneKeyCallControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mOneKeyCallControlFragment;
    }

    private void change2ForceDemolition() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        // Arm/disarm uses its own background and title and locks portrait. It then reuses,
        // re-finds or creates its fragment like the call screen.
        mBinding.rootFl.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mBinding.playForceDemolitionControlFl.setVisibility(View.VISIBLE);
        mBinding.titleForceDemolitionFl.setVisibility(View.VISIBLE);
        mBinding.diverView.setVisibility(View.GONE);
        mBinding.titleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mForceDemolitionControlFragment == null) {
            mForceDemolitionControlFragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (mForceDemolitionControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getForceDemolitionFragment(), R.id.play_force_demolition_control_fl);
            } else {
                addFragment(mForceDemolitionControlFragment);
            }
        } else if (mForceDemolitionControlFragment.isAdded()) {
            mForceDemolitionControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mForceDemolitionControlFragment;
    }

    private Class<? extends X35DisplayFragment> getDeviceLiveControlFragmentClass() {
        // Mirrors the class choice in getLiveFragment, so tag lookups after recreation find the
        // same class.
        return mDisplayConfigPresenter.isBinocularDevice() ? X35BinocularDeviceLiveControlFragment.class :
                mDisplayConfigPresenter.isLensLinkageDevice() ? X35LensLinkageDeviceLiveControlFragment.class : null;
    }


    private Class<? extends X35DisplayFragment> getDeviceLiveControl4LandFragmentClass() {
        return mDisplayConfigPresenter.isBinocularDevice() ? X35BinocularDeviceLiveControl4LandFragment.class :
                mDisplayConfigPresenter.isLensLinkageDevice() ? X35LensLinkageDeviceLiveControl4LandFragment.class : null;
    }

    @Override
    public void change2Live() {
        // Portrait live offsets the controls by two display areas plus the title bar, for example
        // 1214 px plus the title height.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        int offset = 2 * mDefaultDisplayAreaHeight + titleHeight;
        mBinding.playControlFl.setPadding(0, offset, 0, 0);
        // Coming from a call or arm/disarm screen, the overlays are resized back to two areas plus
        // a 0.5 dp gap.
        if (mCurrentDisplayFragment != null && (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition())) {
            int checkLetterBoxMargin = (int) DisplayUtil.dip2px(this, 0.5f);
            FrameLayout.LayoutParams listWrapLp = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
            listWrapLp.height = 2 * mDefaultDisplayAreaHeight + checkLetterBoxMargin;
            mBinding.displayFloatFl.setLayoutParams(listWrapLp);
            mBinding.displayScreenshotFl.setLayoutParams(listWrapLp);
        }
        mLastDisplayFragment = mCurrentDisplayFragment;
        updateTitleHelpVisibilityAndEnable(true);
        boolean showLive = handle2Live(false);
        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(getDeviceLiveControlFragmentClass());
            if (mLiveControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, showLive);
        }
        mCurrentDisplayFragment = mLiveControlFragment;
        // Checked after mCurrentDisplayFragment is set, since the zoom bar rule reads it. Only
        // portrait live may show the transfer-cloud tip.
        checkShowZoomBar();
        operateTransferCloudTips(mDisplayConfigPresenter.checkTransferCloud());
    }

    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean showLive = handle2Live(true);
        if (mLiveControl4LandFragment == null) {
            // setTotalOperation is passed the mode-change flag only when the fragment is first
            // found or created in this call. An existing added fragment is simply enabled.
            mLiveControl4LandFragment = findFragmentByTag(getDeviceLiveControl4LandFragmentClass());
            if (mLiveControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            // 横屏总览
            if (mLiveControl4LandFragment instanceof X35LensLinkageDeviceLiveControl4LandFragment) {
                ((X35LensLinkageDeviceLiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(showLive);
            } else if(mLiveControl4LandFragment instanceof X35BinocularDeviceLiveControl4LandFragment)
                ((X35BinocularDeviceLiveControl4LandFragment)mLiveControl4LandFragment).setTotalOperation(showLive);
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, showLive);
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
        checkShowZoomBar();
        operateTransferCloudTips(false);
    }

    public boolean handle2Live(boolean land) {
        // Only a real playback-to-live change resets zoom, using the same 2× or 1× rule as
        // handle2Playback.
        if (mIsPlayback) {
            if (mRenderPipe != null) {
                if (mDisplayConfigPresenter.isCloseupDevice()) {
                    mRenderPipe.scaleTo(2.0f, 100);
                } else {
                    mRenderPipe.scaleTo(1.0f, 100);
                }
            }
            if (mGLRenderHelper != null) {
                mGLRenderHelper.resetScale();
            }
        }
        mIsPlayback = false;
        // True when no fragment is active or the current one is playback. On that change the lower
        // surface may zoom only if the presenter reports no linkage support.
        boolean showCloudMode = mCurrentDisplayFragment == null || mCurrentDisplayFragment.isPlayback();
        if (getGLTextureView().getRenderHelper() != null && showCloudMode) {
            getGLTextureView().getRenderHelper().enableScale(!mDisplayConfigPresenter.supportLinkage());
        }
        mBinding.titleTv.setVisibility(View.VISIBLE);
        mBinding.titleFlowTv.setVisibility(View.GONE);
        mBinding.titlePlaybackTabFl.setVisibility(View.GONE);
        mBinding.playLiveControlFl.setVisibility(land ? View.GONE : View.VISIBLE);
        mBinding.playLiveControlFloatFl.setVisibility(land ? View.VISIBLE : View.GONE);
        // 切换一键呼叫相关UI
        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mBinding.playOneKeyCallControlFl.setVisibility(View.GONE);
            mBinding.titleOneKeyCallTv.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
            mBinding.diverView.setVisibility(View.VISIBLE);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mBinding.playForceDemolitionControlFl.setVisibility(View.GONE);
            mBinding.rootFl.setBackgroundColor(Color.BLACK);
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
            StatusBarUtils.setStatusBarDarkTheme(this, false);
            mBinding.titleForceDemolitionFl.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
            mBinding.diverView.setVisibility(View.VISIBLE);
        } else {
            if(mDisplayConfigPresenter.isBinocularDevice()){
                mBinding.rootFl.setBackgroundResource(R.color.src_black);
            }
            mBinding.titlePlaybackTabFl.setVisibility(View.GONE);
            mBinding.playLiveControlFl.setVisibility(land ? View.GONE : View.VISIBLE);
            mBinding.playLiveControlFloatFl.setVisibility(land ? View.VISIBLE : View.GONE);

        }
        mBinding.titleContentLl.setVisibility(View.VISIBLE);
        X35DisplayFragment deSelFragment;
        // A real mode change hides the event container and disables the event fragment of the
        // target orientation. A rotation disables the other orientation's live fragment.
        if (showCloudMode) {
            if (land) {
                mBinding.playEventControlFloatFl.setVisibility(View.GONE);
                deSelFragment = mEventControl4LandFragment;
            } else {
                mBinding.playEventControlFl.setVisibility(View.GONE);
                deSelFragment = mEventControlFragment;
            }
        } else {
            deSelFragment = land ? mLiveControlFragment : mLiveControl4LandFragment;
        }
        if (deSelFragment != null) deSelFragment.setEnabled(false, showCloudMode);
        return showCloudMode;
    }

    private void updateDisplayRelativeLayout() {
        // Portrait stacked layout: big area at the title height, divider right below it, small
        // area after the gap. Example: title T, height 607, gap 1 gives a small area top of T +
        // 608.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        int checkLetterBoxMargin = (int) DisplayUtil.dip2px(this, mDisplayConfigPresenter.isLensLinkageDevice() ? 2f : 0.5f);
        FrameLayout bigViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaDownFl : mBinding.displayAreaUpFl;
        FrameLayout smallViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaUpFl : mBinding.displayAreaDownFl;

        FrameLayout.LayoutParams bigViewLp = (FrameLayout.LayoutParams) bigViewFl.getLayoutParams();
        bigViewLp.height = mDefaultDisplayAreaHeight;
        bigViewLp.topMargin = titleHeight;
        bigViewFl.setLayoutParams(bigViewLp);

        FrameLayout.LayoutParams driverLp = (FrameLayout.LayoutParams) mBinding.diverView.getLayoutParams();
        driverLp.topMargin = mDefaultDisplayAreaHeight + titleHeight;
        mBinding.diverView.setLayoutParams(driverLp);

        FrameLayout.LayoutParams smallViewLp = (FrameLayout.LayoutParams) smallViewFl.getLayoutParams();
        smallViewLp.height = mDefaultDisplayAreaHeight;
        smallViewLp.topMargin = mDefaultDisplayAreaHeight + titleHeight + checkLetterBoxMargin;
        smallViewFl.setLayoutParams(smallViewLp);

        FrameLayout.LayoutParams listWrapLp = (FrameLayout.LayoutParams) mBinding.displayFloatFl.getLayoutParams();
        listWrapLp.topMargin = titleHeight;
        if (mDisplayConfigPresenter.isLensLinkageDevice()) {
            mBinding.displayAreaLinkageView.setLayoutParams(smallViewLp);
        }
        // Call and arm/disarm screens keep controls below one area and the overlay over one area.
        // Other modes use two areas, adding the title height only in live.
        if (mCurrentDisplayFragment != null && (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition())) {
            mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + titleHeight, 0, 0);
            listWrapLp.height = mDefaultDisplayAreaHeight;
        } else {
            int paddingTop = mIsPlayback ? 0 : titleHeight;
            mBinding.playControlFl.setPadding(0, 2 * mDefaultDisplayAreaHeight + paddingTop, 0, 0);
            listWrapLp.height = 2 * mDefaultDisplayAreaHeight + checkLetterBoxMargin;
        }

        if (mEventControlFragment != null) {
            // The event fragment is always told the fixed 16:9 ratio, not the measured frame
            // aspect.
            mEventControlFragment.updateAspect(mAspect);
        }

        mBinding.displayFloatFl.setLayoutParams(listWrapLp);
        mBinding.displayScreenshotFl.setLayoutParams(listWrapLp);
    }

    public void onScreenshotClicked(View view) {
        // The thumbnail is hidden first, even if a fragment then vetoes opening the media list.
        view.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) return;
        }
        RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
    }

    public void onDisplayAreaUpClicked() {
        // Only in landscape picture-in-picture (parallel mode off). If the upper surface's frame
        // is not full size, meaning it is the small window, the upper view becomes big, and in
        // live the linkage view is hidden.
        if(mIsLandUI && !HabitCache.isEnableLandParallel()){
            FrameLayout frameLayout = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if(frameLayout.getLayoutParams().height != FrameLayout.LayoutParams.MATCH_PARENT){
                changePipViewLayoutParams(mBinding.displayAreaUpFl, mBinding.displayAreaDownFl);

                // 横屏放大直播时隐藏联动视图
                if(!mIsPlayback && getLinkageView() != null){
                    getLinkageView().setVisibility(View.GONE);
                }
            }
        }
    }

    public void onDisplayAreaDownClicked() {
        // The reverse swap: when the upper frame is full size, the lower becomes big and the
        // linkage view is shown if allowed.
        if (mIsLandUI && !HabitCache.isEnableLandParallel()) {
            FrameLayout frameLayout = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (frameLayout.getLayoutParams().height == FrameLayout.LayoutParams.MATCH_PARENT) {
                changePipViewLayoutParams(mBinding.displayAreaDownFl, mBinding.displayAreaUpFl);

                if(shouldShowLensLinkageView()){
                    getLinkageView().setVisibility(View.VISIBLE);
                }
            }
        }
        // In landscape every fragment receives a single tap with all-zero arguments; in portrait
        // the loop exits at once and nothing is forwarded.
        for (X35DisplayFragment fragment : mFragments) {
            if (!mIsLandUI) {
                break;
            }
            fragment.onSingleClicked(0,0,0,0);
        }
    }

    public void showBorder(boolean show, MaterialCardView mcv) {
        // A visible border is 1 dp wide with 5 dp corners; hiding sets both to 0.
        mcv.setStrokeWidth(show ? (int) DisplayUtil.dip2px(this, 1f) : 0);
        mcv.setRadius(show ? (int) DisplayUtil.dip2px(this, 5f) : 0f);
    }

    @Override
    public void changeDisplayMode() {
        // Parallel layout is posted because it needs the measured root width. Without it, linkage
        // and closeup devices put the lower surface big, and other devices the upper one.
        if(HabitCache.isEnableLandParallel()){
            mBinding.rootFl.post(() -> changeParallelDisplay());
        }else if(mDisplayConfigPresenter.supportLinkage() || mDisplayConfigPresenter.isCloseupDevice()){
            changePipViewLayoutParams(mBinding.displayAreaDownFl, mBinding.displayAreaUpFl);
        }else {
            changePipViewLayoutParams(mBinding.displayAreaUpFl, mBinding.displayAreaDownFl);
        }
    }

    public void changePipViewLayoutParams(FrameLayout bigViewFl, FrameLayout smallViewFl) {
        // When the lower view is big the root is told to change child order. Only the big surface
        // can zoom, and only the small one gets a border.
        boolean isBigFront = bigViewFl == mBinding.displayAreaUpFl;
        mBinding.rootFl.setShouldChangeOrder(!isBigFront);

        // 缩放区域
        changeScaleEnabled(isBigFront, !isBigFront);

        showBorder(!isBigFront, mBinding.smallViewUpMcv);
        showBorder(isBigFront, mBinding.smallViewDownMcv);

        FrameLayout.LayoutParams bigViewLp = (FrameLayout.LayoutParams) bigViewFl.getLayoutParams();
        bigViewLp.setMargins(0, 0, 0, 0);
        bigViewLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        bigViewLp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        bigViewFl.setLayoutParams(bigViewLp);
        // On lens-linkage devices the linkage overlay follows the lower frame when that frame is
        // full screen.
        if(mDisplayConfigPresenter.isLensLinkageDevice() && bigViewFl == mBinding.displayAreaDownFl){
            mBinding.displayAreaLinkageView.setLayoutParams(bigViewLp);
        }

        FrameLayout.LayoutParams smallViewLp = (FrameLayout.LayoutParams) smallViewFl.getLayoutParams();
        // The small window is fixed at 180×104 dp in the top-end corner with 15 dp margins.
        smallViewLp.width = (int) DisplayUtil.dip2px(this, 180f);
        smallViewLp.height = (int) DisplayUtil.dip2px(this, 104f);
        smallViewLp.gravity = Gravity.END;
        smallViewLp.topMargin = (int) DisplayUtil.dip2px(this, 15f);
        smallViewLp.rightMargin = (int) DisplayUtil.dip2px(this, 15f);
        smallViewFl.setLayoutParams(smallViewLp);
    }

    private void changeParallelDisplay() {
        // Each side gets half of the root width minus 2 dp. Example: 2400 px wide at density 3
        // gives (2400 − 6) / 2 = 1197 px per side, both centered vertically.
        int checkLetterBoxMargin = (int) DisplayUtil.dip2px(this, 2f);
        int width = mBinding.rootFl.getWidth() - checkLetterBoxMargin;

        showBorder(false, mBinding.smallViewDownMcv);
        showBorder(false, mBinding.smallViewUpMcv);
        FrameLayout bigViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaDownFl : mBinding.displayAreaUpFl;
        FrameLayout smallViewFl = mDisplayConfigPresenter.isCloseupDevice() ? mBinding.displayAreaUpFl : mBinding.displayAreaDownFl;

        FrameLayout.LayoutParams leftLp = (FrameLayout.LayoutParams) bigViewFl.getLayoutParams();
        leftLp.setMargins(0, 0, 0, 0);
        leftLp.width = width / 2;
        leftLp.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        leftLp.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        bigViewFl.setLayoutParams(leftLp);

        FrameLayout.LayoutParams rightLp = (FrameLayout.LayoutParams) smallViewFl.getLayoutParams();
        rightLp.setMargins(0, 0, 0, 0);
        rightLp.width = width / 2;
        rightLp.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        rightLp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        smallViewFl.setLayoutParams(rightLp);

        // The linkage overlay matches the right-hand (small) frame and is shown when the linkage
        // view is allowed.
        if(mDisplayConfigPresenter.isLensLinkageDevice()){
            mBinding.displayAreaLinkageView.setLayoutParams(rightLp);
            if(shouldShowLensLinkageView()) {
                getLinkageView().setVisibility(View.VISIBLE);
            }
        }
        changeScaleEnabled(true, true);
    }

    private TextView createTabText(CharSequence text) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // setTextSize(15) uses sp. Tab labels stay single-line, at least 60 dp wide and centered.
        TextView view = new SingleLineZoomTextView(this);
        view.setLayoutParams(layoutParams);
        view.setMinWidth((int) DisplayUtil.dip2px(this, 60f));
        view.setTextSize(15);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setSingleLine();
        view.setGravity(Gravity.CENTER);

        return view;
    }

    private void createTabs(String localRecord) {
        TextView cloudView, localView;
        CharSequence tabTitle = getString(SrcStringManager.SRC_playback_storage_simplify);
        // The longer label drives sizing. Once it has a nonzero width in portrait, the shorter
        // label copies its pixel text size and width, and the one-shot listener removes itself.
        if (tabTitle.length() > localRecord.length()) {
            cloudView = createTabText(tabTitle);
            localView = createTabText(localRecord);
            TextView cloudText = cloudView;
            TextView localText = localView;
            cloudView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
            localView = createTabText(localRecord);
            cloudView = createTabText(tabTitle);
            TextView localText = localView;
            TextView cloudText = cloudView;
            localView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
        boolean isBinocularDevice = mDisplayConfigPresenter.isBinocularDevice();
        mBinding.titlePlaybackTabTl.setBackgroundColor(getResources().getColor(isBinocularDevice ? R.color.src_black : R.color.src_white));
        mBinding.titlePlaybackTabTl.setSelectedTabIndicatorColor(getResources().getColor(isBinocularDevice? R.color.src_white : R.color.src_text_c1));
        mBinding.titlePlaybackTabDivider.setBackgroundColor(getResources()
                .getColor(isBinocularDevice? R.color.common_utils_white_50_transparent : R.color.common_utils_black_50_transparent));
        // tag: 1 云存储，2 本地录像
        mCloudTab = mBinding.titlePlaybackTabTl.newTab();
        mCloudTab.setTag(1);
        mCloudTab.setCustomView(cloudView);

        mLocalTab = mBinding.titlePlaybackTabTl.newTab();
        mLocalTab.setTag(2);
        mLocalTab.setCustomView(localView);
    }

    private void addTab2Title(boolean isSupportCloud, int mode) {
        boolean isBinocular = mDisplayConfigPresenter.isBinocularDevice();
        int normalColor = getResources().getColor(isBinocular?R.color.common_utils_white_50_transparent : R.color.common_utils_black_50_transparent);
        // Mode 2 is local: local is added, cloud is inserted before it if supported, and local is
        // selected with cloud dimmed. Otherwise cloud comes first if supported and local is
        // dimmed.
        if (mode == 2) {
            mBinding.titlePlaybackTabTl.addTab(mLocalTab);
            if (isSupportCloud) {
                mBinding.titlePlaybackTabTl.addTab(mCloudTab, 0);
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
                ((TextView) mCloudTab.getCustomView()).setTextColor(normalColor);
            }
        } else {
            if (isSupportCloud) {
                mBinding.titlePlaybackTabTl.addTab(mCloudTab);
            }
            mBinding.titlePlaybackTabTl.addTab(mLocalTab);
            ((TextView) mLocalTab.getCustomView()).setTextColor(normalColor);
        }
    }

    private boolean changeTabWhenModeChanged(boolean isSupportCloud) {
        // Returns true only when a missing cloud tab was just inserted at index 0. Without cloud
        // support, an existing cloud tab at index 0 is removed.
        if (isSupportCloud) {
            if (mBinding.titlePlaybackTabTl.getTabCount() < 2) {
                mCloudTab = mBinding.titlePlaybackTabTl.newTab();
                mCloudTab.setTag(1);
                mCloudTab.setCustomView(createTabText(getString(SrcStringManager.SRC_cloud_storage)));
                mBinding.titlePlaybackTabTl.addTab(mCloudTab, 0);
                return true;
            } else {
                return false;
            }
        } else {
            if (mBinding.titlePlaybackTabTl.getTabCount() == 2) {
                mBinding.titlePlaybackTabTl.removeTabAt(0);
            }
            return false;
        }
    }

    private TabLayout.OnTabSelectedListener getTabChangedListener() {
        TabLayout.OnTabSelectedListener listener;
        // Prefers the current fragment if it listens to tabs. Otherwise it uses the portrait event
        // fragment, then the landscape one.
        if (mCurrentDisplayFragment instanceof TabLayout.OnTabSelectedListener) {
            listener = (TabLayout.OnTabSelectedListener) mCurrentDisplayFragment;
        } else if (mEventControlFragment != null) {
            listener = (TabLayout.OnTabSelectedListener) mEventControlFragment;
        } else {
            listener = (TabLayout.OnTabSelectedListener) mEventControl4LandFragment;
        }
        return listener;
    }

    private void updateTabStatusWhenModeChanged(int mode, boolean changeCloud) {
        boolean isBinocularDevice = mDisplayConfigPresenter.isBinocularDevice();
        int normalColor = getResources().getColor(isBinocularDevice
                ? R.color.common_utils_white_50_transparent
                : R.color.common_utils_black_50_transparent);
        TabLayout.Tab currentSelected = mBinding.titlePlaybackTabTl.getTabAt(mBinding.titlePlaybackTabTl.getSelectedTabPosition());
        // If the wanted tab is already selected and no cloud tab was just added, selectTab would
        // not fire. In that case the colors are set and the listener is called by hand; otherwise
        // selectTab fires the callbacks itself.
        if (mode == 2) {
            // 已选中时selectTab不会回调，手动刷新
            if (!changeCloud && (int) currentSelected.getTag() == 2) {
                TextView customLocalView = (TextView) mLocalTab.getCustomView();
                if (customLocalView != null) {
                    customLocalView.setTextColor(isBinocularDevice ? Color.WHITE : Color.BLACK);
                }
                TextView customCloudView = (TextView) mCloudTab.getCustomView();
                if (customCloudView != null) {
                    customCloudView.setTextColor(normalColor);
                }
                getTabChangedListener().onTabSelected(mLocalTab);
            } else {
                mBinding.titlePlaybackTabTl.selectTab(mLocalTab);
            }
        } else {
            if (!changeCloud && (int) currentSelected.getTag() != 2) {
                TextView customLocalView = (TextView) mLocalTab.getCustomView();
                if (customLocalView != null) {
                    customLocalView.setTextColor(normalColor);
                }
                TextView customCloudView = (TextView) mCloudTab.getCustomView();
                if (customCloudView != null) {
                    customCloudView.setTextColor(isBinocularDevice ? Color.WHITE : Color.BLACK);
                }
                getTabChangedListener().onTabSelected(mCloudTab);
            } else {
                mBinding.titlePlaybackTabTl.selectTab(mCloudTab);
            }
        }
    }

    @Override
    public void updatePlayModeSwitch(boolean supportCloud, int defaultMode, int initMode, String defaultLocal) {
        // Cloud counts only when the presenter's cloud entry value is 0 and the caller supports
        // it. The first call builds the tabs, and later calls adjust them.
        boolean supportCloud1 = mDisplayConfigPresenter.supportCloudEntry() == 0 && supportCloud;
        if (mBinding.titlePlaybackTabTl.getTabCount() == 0) {
            createTabs(defaultLocal);
            addTab2Title(supportCloud1, defaultMode);
        } else {
            updateTabStatusWhenModeChanged(defaultMode, changeTabWhenModeChanged(supportCloud1));
        }
        // The divider between tabs shows only when both tabs exist.
        mBinding.titlePlaybackTabDivider.setVisibility(mBinding.titlePlaybackTabTl.getTabCount() < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updatePlayModeSwitch(int mode) {
        // With one tab there is nothing to switch. Mode 2 selects local, and any other mode
        // selects cloud.
        if (mBinding.titlePlaybackTabTl.getTabCount() > 1) {
            mBinding.titlePlaybackTabTl.selectTab(mode == 2 ? mLocalTab : mCloudTab);
        }
    }

    @Override
    public void showNotSupportDialog() {
        // Built and styled once on first use, with the cancel button hidden. Later calls only show
        // it again if it is hidden.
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

    @Override
    public void keepOriginAspect(boolean keep, int surface) {
        // Ignored until the pipe exists.
        if (mRenderPipe != null) mRenderPipe.enableKeepAspect(keep, surface);
    }

    private void onTitleSignalWeakClick() {
        // Weak-signal help taps are counted separately for live preview and playback before the
        // presenter's help page opens, if it provides one.
        if(isLivePlay()){
            DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(false); // 预览点击
        }else{
            DevPowerSignalInfoPool.addCardClickWeakHelpCnt(false); // 回放点击
        }
        Intent intent = mDisplayConfigPresenter.getDeviceSignalWeakPageIntent();
        if (intent != null) startActivity(intent);
    }

    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> clzss) {
        // Lookups rely on fragments being tagged with their simple class name when added.
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(clzss.getSimpleName());
    }

    @Override
    public void shouldShowSignalWeakTips(boolean isShow, boolean isUseWifi) {
        // May be called off the UI thread. In landscape the call is ignored and the tip keeps its
        // current visibility.
        if (isFinishing()) return;
        runOnUiThread(() -> {
            if(mBinding == null) return;
            if(!mIsLandUI) {
                if (isShow) {
                    if (isUseWifi) {
                        mBinding.titleTipsLeftIv.setImageResource(R.mipmap.preview_signal_weak_wifi);
                    } else {
                        mBinding.titleTipsLeftIv.setImageResource(R.mipmap.preview_signal_weak_flow);
                    }
                    mBinding.titleTipsLl.setVisibility(View.VISIBLE);
                } else {
                    mBinding.titleTipsLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void refreshDeviceSignalStatus(boolean clickable) {
        mDisplayConfigPresenter.checkShouldShowSignalWeakTips(clickable);
    }

    private boolean shouldShowLensLinkageView(){
        // The linkage view appears only in live view, with an enabled helper and linkage support.
        return !mIsPlayback && mFunctionViewHelper.isSetEnable() && getLinkageView() != null;
    }

    private void changeScaleEnabled(boolean surfaceViewScaleEnable, boolean glTextureViewScaleEnable){
        // The first flag drives the upper pipe and the second the lower helper; either may still
        // be null before its render init.
        if (mRenderPipe != null) {
            mRenderPipe.enableScale(surfaceViewScaleEnable);
        }
        if (mGLRenderHelper != null){
            mGLRenderHelper.enableScale(glTextureViewScaleEnable);
        }
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Screen off forces an exit that skips the fragments' back checks.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleExit(false, true);
            }
        }
    }

    /**
     * Registered in init and unregistered in onDestroy under the "float" tag. The cruise-stop
     * handler sends sticky updates through it.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };
}
