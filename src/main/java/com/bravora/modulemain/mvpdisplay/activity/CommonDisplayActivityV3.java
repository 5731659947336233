/*
 * Hosts the video display for one device or group, picked by the "uid_key" intent extra, and
 * switches between live and playback control fragments in portrait and landscape layouts. The
 * presenter drives configuration and calls back through the SurfaceConfigContact.IView methods.
 * The render pipe handed over in onRenderInit reports surface creation, screen selection, frame
 * size and gestures, and the activity forwards these to every DisplayFragment registered in
 * mFragments. Those fragments share one argument Bundle and one DisplayFunctionViewHelper, and
 * they can veto leaving through back() and leave(). Rotation rebuilds the window flags and swaps
 * the current control fragment for its landscape or portrait twin. Saved flags let a recreated
 * activity reattach the fragments the system restored.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.jagles.video.GLRenderHelper;
import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainActivityDisplayV3Binding;
import com.bravora.modulemain.dialog.MultiItemDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.EventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.EventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.LiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.LiveControlFNKFragment;
import com.bravora.modulemain.mvpdisplay.fragment.LiveControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered under a router path so it can be opened by path; the extras it reads are "uid_key",
 * "channel", "from", an optional "timestamp" and "return_pre_page".
 */
@Route(path = RouterPath.ModuleMain.CommonDisplayActivityV3)
public class CommonDisplayActivityV3 extends BaseMVPActivity<MainActivityDisplayV3Binding> implements SurfaceConfigContact.IView {

    /**
     * Counts down the cloud promotion dialog. Its onFinish dismisses the dialog and clears this
     * field, which is why the landscape rotation and onDestroy call onFinish by hand right after
     * cancel.
     */
    private CountDownTimer mCloudAdTimer;
    private String mUID;
    /**
     * Channel from the intent, default 0. In the surface callback, 0 makes the presenter select
     * screen 0 directly; any other value is passed to RenderPipe.selectScreen instead.
     */
    private int mChannel;

    /**
     * surface是否已创建
     */
    private boolean mIsSurfaceCreated = false;
    private boolean mIsGoingFinish = false;
    /**
     * Set by showThumbCaptureResult and sent as the "result" extra when handleExit routes back to
     * the main activity. It is volatile so that a write from another thread is seen by the delayed
     * exit Runnable on the UI thread.
     */
    private volatile boolean mCaptureResult = false;
    /**
     * 来源类型
     */
    private int mFromType;
    /**
     * Counter exposed through the getter and setter below; nothing in this class reads or resets
     * it.
     */
    private int mReConnectTimes = 0;

    public int getReConnectTimes() {
        return mReConnectTimes;
    }

    /**
     * Takes no argument and bumps the counter by one on each call.
     */
    public void setReConnectTimes() {
        this.mReConnectTimes++;
    }

    /**
     * 横屏UI是否显示
     */
    private boolean mIsLandUI;
    /**
     * 播放视图的默认高度，通常用于半屏预览
     */
    private int mDefaultDisplayAreaHeight = 0;

    private MultiItemDialog mAspectDialog;
    private MultiItemDialog mChannelDialog;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private AlertDialog mNotSupportDialog;

    private DisplayLogCollector mLogger;
    /**
     * Created with the activity and registered in addPresenters. It gets mBundle in initData, does
     * most of the configuration, and answers through the IView methods below.
     */
    private final SurfaceConfigContact.Presenter mDisplayConfigPresenter = new SurfaceConfigPresenter();
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Pending aspect update from onFrameSizeChange. It is replaced on each new frame size and
     * posted at once only in portrait. Otherwise it is held until onConfigurationChanged posts it
     * on the return to portrait, and the Runnable clears this field when it runs.
     */
    private Runnable mFrameSizeChangeRunnable;
    private RenderPipe mRenderPipe;

    /**
     * Argument bundle shared by the presenter and every fragment passed through addFragment.
     * initData builds it before initView adds any fragment, and every fragment receives the same
     * instance.
     */
    private Bundle mBundle;

    /**
     * Screen size in portrait terms: width is the portrait width even when the activity starts in
     * landscape. This lets updateDisplayRelativeLayout derive the portrait display height as width
     * divided by aspect.
     */
    private Size mScreenSize;

    /**
     * One helper shared by all fragments through addFragment. setDisplayMode, setInstallMode and
     * the display mode popup update function views 39, 42 and 43 on it.
     */
    private final DisplayFunctionViewHelper mFunctionViewHelper = new DisplayFunctionViewHelper();
    /**
     * Fragments that receive render events, back and leave vetoes, and exit calls. addFragment
     * keeps the list free of duplicates; restored fragments removed in initView are never added.
     */
    private final List<DisplayFragment> mFragments = new ArrayList<>();
    /**
     * Display mode list last given to updateDisplayModeDialog. setDisplayMode iterates it for any
     * mode above 0, so it has to be set before then.
     */
    private List<MultiItemData> mDisplayModes;

    // 播放
    private boolean mIsPlayback;
    private DisplayFragment mLiveControlFragment;
    private DisplayFragment mEventControlFragment;
    private DisplayFragment mLiveControl4LandFragment;
    private DisplayFragment mEventControl4LandFragment;
    /**
     * The control fragment now in charge, one of the four above. It is set by change2Live,
     * change2Playback and their land variants. Orientation and display mode code reads it to tell
     * live from playback, so it must be set before those run.
     */
    private DisplayFragment mCurrentDisplayFragment;
    private DisplayFragment mFloatFragment;
    /**
     * The same object as mFloatFragment, seen through its contact interface. Play button and
     * record status calls go straight to it.
     */
    private FloatWidgetContact.IView mFloatView;

    /**
     * 异常退出重建
     */
    private boolean mRestore;

    /**
     * Bridge tagged "float" that supplies no contact of its own. It serves as the sender for
     * sticky "cruise_status" bundles; init registers it and onDestroy unregisters it.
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

    /**
     * View binding for the whole page; the common title bar is bound later from its root in
     * initView.
     */
    @Override
    protected MainActivityDisplayV3Binding bindView() {
        return MainActivityDisplayV3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null saved state means the system is recreating the activity. The mode flags and
        // the remembered display height are read before super.onCreate, so they are already in
        // place for any setup it starts; initView then takes the restore branch because of
        // mRestore.
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the live/playback flag, the landscape flag and the computed display height are
        // saved. The fragment manager restores the fragments themselves, and initView reattaches
        // them by tag.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        initStatusBar();
        // The uid is the lookup key for devices and groups, and it is also copied into the shared
        // bundle and used by the cloud promotion opt-out.
        mUID = getIntent().getStringExtra("uid_key");
        DeviceWrapper dw = DeviceListManager.getDefault().findDevice(mUID);
        // 既不是设备也不是分组时退出
        if ((dw == null ? GroupListManager.getDefault().findGroup(mUID) : dw) == null) {
            finish();
            return;
        }
        initData();
        initView();
        // Reached only for a valid uid; onDestroy unregisters the bridge either way.
        ContactBridge.register(mFloatBridge);
    }

    @Override
    protected void onPause() {
        // Before pausing, logs the current split mode. When a non-zero display mode is active, it
        // also logs the install mode as 0 for wall mode and 1 otherwise. This is skipped until
        // onRenderInit has supplied the render pipe.
        if (mRenderPipe != null) {
            int splitMode = mRenderPipe.getSplitMode();
            mLogger.spilt(splitMode);
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(mRenderPipe.isWallMode() ? 0 : 1);
            }
        }
        super.onPause();
        // Page view log keyed by "PPlayback" or "PLive" from the current mode: saved with false
        // here and with true in onResume.
        String type = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(type, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String type = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(type, true);
    }

    @Override
    protected void onDestroy() {
        // Uploads collected display logs, unregisters the screen-off receiver from initData, and
        // removes the bridge. The ad timer is cancelled and its onFinish called directly, so any
        // promotion dialog still open is dismissed.
        super.onDestroy();
        if (mLogger != null) {
            mLogger.upload();
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        ContactBridge.unregister(mFloatBridge);
        if (mCloudAdTimer != null) {
            mCloudAdTimer.cancel();
            mCloudAdTimer.onFinish();
        }
    }

    /**
     * Builds the logger, the shared argument bundle, the portrait-normalised screen size and the
     * screen-off receiver. It must run before initView, which hands mBundle to every fragment.
     */
    private void initData() {
        mLogger = new DisplayLogger(this);
        // The from type defaults to 4 when the extra is absent; in initView, 4 selects live mode.
        mFromType = getIntent().getIntExtra("from", 4);
        this.mChannel = getIntent().getIntExtra("channel", 0);

        this.mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        this.mBundle.putInt("from", mFromType);
        // -1 marks a missing timestamp, so only real values go into the shared bundle.
        int timestamp = getIntent().getIntExtra("timestamp", -1);
        if (timestamp != -1) {
            this.mBundle.putInt("timestamp", timestamp);
        }
        // The presenter gets the same bundle instance that the fragments later get in addFragment.
        mDisplayConfigPresenter.setArguments(mBundle);

        // From types 21 and 7 mark the logger as alarm; the same two values make handleExit return
        // a result instead of routing to the main activity.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        // The 1080x1920 start values are overwritten in both branches. In landscape the metrics
        // are swapped so mScreenSize stays in portrait terms, e.g. a 2340x1080 landscape display
        // gives width 1080 and height 2340.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(dm.heightPixels);
            mScreenSize.setHeight(dm.widthPixels);
        } else {
            mScreenSize.setWidth(dm.widthPixels);
            mScreenSize.setHeight(dm.heightPixels);
        }


        // Listens only for ACTION_SCREEN_OFF, which forces an exit through handleExit.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);
    }

    /**
     * Sets up the title bar and screenshot thumbnail, attaches the float fragment, and then shows
     * live or playback controls, either from the restored flags or from the from type.
     */
    private void initView() {
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The title bar is part of the same layout, so it is bound from the page root rather than
        // inflated separately.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setTextColor(0xFF010101);
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.WHITE);
        mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        mCommonIncludeBinding.commonTitleRightIv.setImageResource(R.mipmap.icon_preview_setup);

        // 通用标题栏事件回调
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);
        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(this::onSettingClicked);
        // 右下角截图
        mBinding.displayScreenshotSnv.setOnClickListener(v -> onScreenshotClicked());

        // On recreation the fragment manager may already hold the float fragment under its class
        // simple name; it is reused and only registered. Otherwise getFloatFragment creates and
        // registers one, which is then added to display_float_fl.
        mFloatFragment = findFragmentByTag(DisplayFloatFragment.class);
        if (mFloatFragment == null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }

        // Of the four restored control fragments, only the one matching the saved mIsPlayback and
        // mIsLandUI pair is registered; e.g. playback in landscape keeps
        // EventControl4LandFragment. The others are removed from the fragment manager, so they get
        // no events.
        if (mRestore) {
            DisplayFragment live = findFragmentByTag(LiveControlFragment.class);
            if (live != null) {
                if (!mIsPlayback && !mIsLandUI) {
                    addFragment(live);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), live);
                }
            }
            DisplayFragment landLive = findFragmentByTag(LiveControl4LandFragment.class);
            if (landLive != null) {
                if (!mIsPlayback && mIsLandUI) {
                    addFragment(landLive);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), landLive);
                }
            }
            DisplayFragment event = findFragmentByTag(EventControlFragment.class);
            if (event != null) {
                if (mIsPlayback && !mIsLandUI) {
                    addFragment(event);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), event);
                }
            }
            DisplayFragment landEvent = findFragmentByTag(EventControl4LandFragment.class);
            if (landEvent != null) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(landEvent);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), landEvent);
                }
            }
            // Same order as a normal rotation: the portrait mode is set up first, then the
            // landscape variant, because change2LandLive and change2LandPlayback disable the
            // portrait fragment and expect it to exist.
            if (mIsPlayback) {
                change2Playback();
            } else {
                change2Live();
            }
            if (mIsLandUI) {
                change2LangUI();
            }
            // Restores the control area's top padding from the saved display height plus the title
            // bar height, matching what updateDisplayRelativeLayout sets.
            if (mDefaultDisplayAreaHeight != 0) {
                mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
            }
            mRestore = false;
        } else {
            // 播放界面根据类型判断
            if (mFromType == 4 || mFromType == 11) {
                change2Live();
            } else {
                change2Playback();
            }
        }

    }

    /**
     * 初始化状态栏颜色
     */
    private void initStatusBar() {
        // When the status bar utility reports it disabled, the root layout and status bar colours
        // are left untouched.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        // 设置根布局的参数
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        // 设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        // 一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        // 所以如果你是这种情况,请使用以下代码, 设置状态栏文字和图标为深色, 而如果你是深色, 会自动切换为白色
        StatusBarUtils.setStatusBarColor(this, 0xFFFFFFFF);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }


    /**
     * Lazily creates the float fragment, exposes it as mFloatView and registers it; later calls
     * return the same instance.
     */
    private Fragment getFloatFragment() {
        if (mFloatFragment == null) {
            mFloatFragment = new DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    /**
     * Creates LiveControlFNKFragment when JAODMManager's getJaMe().isFNKStyle() is true, otherwise
     * LiveControlFragment. Both are stored as mLiveControlFragment and registered.
     */
    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                mLiveControlFragment = new LiveControlFNKFragment();
            } else {
                mLiveControlFragment = new LiveControlFragment();
            }
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new EventControlFragment();
            addFragment(mEventControlFragment);
        }
        return mEventControlFragment;
    }

    /**
     * Same lazy create-and-register pattern as the getters above; the caller adds the returned
     * fragment to its container.
     */
    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = new LiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new EventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * Adds the fragment to mFragments only once, but reapplies the shared bundle, function view
     * helper and IView reference on every call. This way restored fragments found by tag get them
     * too.
     */
    private void addFragment(DisplayFragment fragment) {
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    @Override
    public final void onBackPressed() {
        handleExit(false, false);
    }

    public final void onBackClicked(View view) {
        handleExit(true, false);
    }

    /**
     * Unless forced, asks each registered fragment in list order to handle back. The first one
     * that returns false stops the exit, so a fragment can consume back for its own UI. Once past
     * that point, every fragment is told to exit.
     */
    private void handleExit(boolean byClicked, boolean forceFinish) {
        if (!forceFinish) {
            for (DisplayFragment df : mFragments) {
                if (!df.back(byClicked)) {
                    return;
                }
            }
        }
        mIsGoingFinish = true;
        for (DisplayFragment df : mFragments) {
            df.exit(forceFinish);
        }
        boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
        // A forced exit, from screen off, finishes at once. It sets RESULT_OK only for from type
        // 11 started with return_pre_page.
        if (forceFinish) {
            if (returnPrePage && mFromType == 11) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return;
        }

        // The page change is delayed 300 ms after the fragments' exit calls when a non-zero
        // display mode is active, and 200 ms otherwise.
        final long delay;
        if (mRenderPipe.getDisplayMode() != 0) {
            delay = 300;
        } else {
            delay = 200;
        }
        mBinding.displayView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // From types 7 and 21, or 11 with return_pre_page, return RESULT_OK to the caller.
                // Any other start routes to the main activity with CLEAR_TOP, passing from 10 and
                // the capture result flag.
                if (mFromType == 7 || mFromType == 21 ||
                        (returnPrePage && mFromType == 11)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    RouterUtil.build("/ModuleMain/X35MainActivity")
                            .withInt("from", 10)
                            .withBoolean("result", mCaptureResult)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(CommonDisplayActivityV3.this);
                }
            }
        }, delay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty or missing results are ignored. For request 101, a first result of 0 or more
        // (PERMISSION_GRANTED is 0) initialises FileUtil.
        if (grantResults == null || grantResults.length <= 0) return;
        switch (requestCode) {
            case 101:
                if (grantResults[0] >= 0) {
                    FileUtil.initialize(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read before super is called and compared with the new one at the end.
        int lastOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);

        // An open display mode popup is closed on every configuration change;
        // updateDisplayModeDialog lays it out differently per orientation.
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            // A frame size update deferred while in landscape is posted now that the screen is
            // portrait again.
            if (mFrameSizeChangeRunnable != null) {
                mBinding.displayView.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            // Entering landscape ends any cloud promotion: cancel stops the ticks, and the manual
            // onFinish dismisses the dialog and clears the field.
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }

        // 竖屏转竖屏，需要设置状态栏颜色
        if (lastOrientation == Configuration.ORIENTATION_PORTRAIT && lastOrientation == newConfig.orientation) {
            initStatusBar();
        }
    }

    /**
     * 竖屏设置
     */
    protected void change2PortUI() {
        // Undoes change2LangUI: drops FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, removes the
        // insets override, and makes the system bars visible.
        mIsLandUI = false;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(null);
        }

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Any later system UI visibility change forces the bars visible again and redraws the
        // white title bar through initStatusBar and the presenter's configTitle.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar();
                mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.WHITE);
                mDisplayConfigPresenter.configTitle();
                mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
            }
        });
        // The display area sits below the title bar. Its height is the computed
        // mDefaultDisplayAreaHeight, or the default dimension while that is still 0.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.displayAreaFl.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
        params.height = (mDefaultDisplayAreaHeight == 0) ?
                getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        mBinding.displayAreaFl.setLayoutParams(params);

        mBinding.displayScreenshotSnv.setVisibility(View.GONE);

        mDisplayConfigPresenter.configTitle();
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.WHITE);
        mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);

        // Calling change2Playback or change2Live again swaps the landscape control fragment back
        // for the portrait one of the same mode. mCurrentDisplayFragment must already be set,
        // which initView does.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback();
        } else {
            change2Live();
        }

    }

    /**
     * 横屏设置
     */
    protected void change2LangUI() {
        // Full-screen layout: the window may draw under system bars, and the insets listener below
        // controls what padding remains.
        mIsLandUI = true;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When any system inset is present, the top inset is dropped so the video reaches the
            // top edge. From Android Q all four are zeroed; before that, left, right and bottom
            // are kept, e.g. l0 t63 r0 b126 becomes 0, 0, 0, 126.
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                int t = insets.getSystemWindowInsetTop();
                int b = insets.getSystemWindowInsetBottom();
                int l = insets.getSystemWindowInsetLeft();
                int r = insets.getSystemWindowInsetRight();
                if (t > 0 || l > 0 || r > 0 || b > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        insets = new WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                    } else {
                        insets = insets.replaceSystemWindowInsets(l, 0, r, b);
                    }
                }
                return insets;
            });
        }

        // Hides navigation now, then reapplies an immersive full-screen flag set on every
        // visibility change, so bars that reappear are hidden again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }

                });

        // In landscape the display area drops its title bar margin and fills its parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.displayAreaFl.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.displayAreaFl.setLayoutParams(params);

        mBinding.displayScreenshotSnv.setVisibility(View.GONE);

        // The title bar becomes an overlay with its own background, no title text and no settings
        // entry; showTitle and showSettingEntry also keep it that way while mIsLandUI is true.
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundResource(R.drawable.main_shape_display_float_title_bg);
        mCommonIncludeBinding.commonTitleTv.setText("");
        mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.icon_add_arrow_left);
        findViewById(R.id.common_title_bottom_line).setVisibility(View.GONE);
        showSettingEntry(false);


        // Portrait-styled dialogs are closed on entering landscape.
        if (mAspectDialog != null && mAspectDialog.isShowing()) {
            mAspectDialog.dismiss();
        }
        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }
        if (mChannelDialog != null && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
        }

        // Picks the landscape twin of the current mode. change2LandLive and change2LandPlayback
        // disable the portrait fragment, so it must already exist.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mBinding.displayView;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        // Channel comes from the presenter, which onSelectScreenChanged keeps in step with the
        // selected screen, not from the intent's mChannel.
        return mDisplayConfigPresenter.getChannel();
    }


    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showPlayButton() {
        // Unlike isPlayButtonShowing, this delegation and the record status ones below do not
        // check mFloatView, so they rely on initView having set it.
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        if (mFloatView != null) {
            return mFloatView.isPlayButtonShowing();
        }
        return false;
    }

    @Override
    public void showTitle(String title) {
        // In landscape the title text stays cleared, as change2LangUI leaves it.
        if (mIsLandUI) {
            return;
        }
        mCommonIncludeBinding.commonTitleTv.setText(title);
    }

    @Override
    public void showSettingEntry(boolean shown) {
        // In landscape the entry is hidden whatever shown says.
        mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (mIsLandUI) {
            mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.GONE);
        }
    }

    /**
     * Each registered fragment may refuse to leave. Only when all agree does the presenter work
     * out the settings route, which comes back through goSettings.
     */
    void onSettingClicked(View view) {
        for (DisplayFragment df : mFragments) {
            if (!df.leave()) {
                return;
            }
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(String path, Bundle bundle) {
        RouterUtil.build(path)
                .with(bundle)
                .navigation(this);

    }

    @Override
    public void markSingleScreen(boolean single) {
        // Needs the render pipe from onRenderInit.
        mRenderPipe.markSingleScreen(single);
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
    public void onRenderInit(final RenderPipe renderPipe) {
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
                @Override
                public void onSurfaceCreated(int surfaceW, int surfaceH) {
                    // Rotation is unlocked here, once a drawing surface exists.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mIsSurfaceCreated = true;
                    mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
                    // Channel 0 updates the presenter and notifies the fragments directly, as a
                    // non-user change from screen -1 to 0. Any other channel is handed to the
                    // pipe's selectScreen.
                    if (mChannel == 0) {
                        mDisplayConfigPresenter.selectChannel(0);
                        for (DisplayFragment fragment : mFragments) {
                            fragment.onSelectScreenChanged(false, -1, 0);
                        }
                    } else {
                        mRenderPipe.selectScreen(mChannel);
                    }
                    // When the presenter says OSD is off, the pipe's OSD texture is disabled for
                    // the new surface.
                    if (!mDisplayConfigPresenter.isShowOSD()) {
                        mRenderPipe.disableOSDTexture();
                    }
                }
            });
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                @Override
                public void onSelectScreenChanged(boolean byUser, int oldScreenIndex, int newScreenIndex) {
                    // The presenter is updated first, so fragments calling getChannel while
                    // handling the event see the new index.
                    mDisplayConfigPresenter.selectChannel(newScreenIndex);
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(byUser, oldScreenIndex, newScreenIndex);
                    }

                    // A sticky "cruise_status" true goes to the float bridge only when the
                    // presenter wants a panorama cruise update, an install mode function view
                    // exists, and the pipe reports cruise enabled.
                    if (mDisplayConfigPresenter.shouldUpdatePanoramaCruise() && mFunctionViewHelper != null &&
                            mRenderPipe != null && mFunctionViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_INSTALL_MODE) != null &&
                            mRenderPipe.cruiseEnable()) {
                        Bundle cruiseBundle = new Bundle();
                        cruiseBundle.putBoolean("cruise_status", true);
                        ContactBridge.sendByStick(mFloatBridge, cruiseBundle);
                    }
                }

                @Override
                public int getScene4PanoramaDoubleTap() {
                    return mDisplayConfigPresenter.getParam4PanoramaDoubleTap();
                }

                @Override
                public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(pageCount, currentPage, screenMode, screenIndex);
                    }
                }

                @Override
                public void onDoubleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {

                }

                @Override
                public void onPageChanged(int pageCount, int currentPage, int screenMode, int screenIndex) {
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onPageChanged(pageCount, currentPage, screenMode, screenIndex);
                    }
                }

                @Override
                public void onCruiseStop() {
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle _cruiseBundle = new Bundle();
                    _cruiseBundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, _cruiseBundle);
                }

                @Override
                public void onFrameSizeChange(final int screenIndex) {
                    final Size size = mRenderPipe.getFrameSize(screenIndex);
                    if (size == null) {
                        return;
                    }
                    if (mFrameSizeChangeRunnable != null) {
                        mBinding.displayView.removeCallbacks(mFrameSizeChangeRunnable);
                    }
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(screenIndex, size.getWidth() * 1.0f / size.getHeight());
                        }
                    };
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // 仅竖屏时立即更新，横屏时等切回竖屏再执行
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        mBinding.displayView.post(mFrameSizeChangeRunnable);
                    }
                }

                @Override
                public void onScroll(int direction) {
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onScroll(direction);
                    }
                }

                @Override
                public void onCustomScaleChange(float scale, boolean done) {
                }

                @Override
                public void onScaleZoomBack(float scaleViewX, float scaleViewY, float scaleViewZ) {
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onScaleZoomBack(scaleViewX, scaleViewY, scaleViewZ);
                    }
                }

                @Override
                public void onScreenVisibilityChanged(int changeMode, int[] stickScreens, int[] showScreens, int[] hideScreens) {
                    for (DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(changeMode, stickScreens, showScreens, hideScreens);
                    }
                }
            });
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {

    }

    @Override
    public void setDisplayAspect(float ratio) {
        if (mBinding.displayView.setViewAspect(ratio) || mDefaultDisplayAreaHeight == 0) {
            mBinding.displayView.requestLayout();
            updateDisplayRelativeLayout(ratio);
        }
    }

    @Override
    public void setDisplaySplitMode(int split) {
        // Needs the render pipe from onRenderInit.
        mRenderPipe.setSplit(split);
    }

    @Override
    public void setDisplayMode(int mode) {
        mRenderPipe.setDisplayMode(mode);
        mDisplayConfigPresenter.configDisplayMode(mode);

        if (mode > 0) {
            mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
            for (MultiItemData data : mDisplayModes) {
                if (data.getValue() == mode) {
                    mFunctionViewHelper.setImageResId(42,
                            false, data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43,
                            false, data.getDisplayLandImgResId());
                    break;
                }
            }
        }
    }

    @Override
    public void setInstallMode(int mode, boolean autoSwitch) {
        mRenderPipe.setWallMode(mode == 1);
        if (autoSwitch) {
            if (mode == 1) {
                setDisplayMode(3);
            } else {
                setDisplayMode(1);
            }
        }
        mFunctionViewHelper.setPressStatus(39, mode == 1, false);
        mDisplayConfigPresenter.configInstallMode(mode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Only records success for the exit route; no thumbnail is shown.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(final boolean success, final String imgPath, final boolean tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tip) {
                    showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                }
                if (success) {
                    mBinding.displayScreenshotSnv.setVisibility(View.GONE);
                    mBinding.displayScreenshotSnv.setPath(imgPath,
                            mBinding.displayView.getMeasuredWidth(), mBinding.displayView.getMeasuredHeight(), true);
                    mBinding.displayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showStreamSpeed(String speed) {
    }

    @Override
    public void showRecordStatus(int preTime) {
        mFloatView.showRecordStatus(preTime);
    }

    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }

    @Override
    public void change2Playback() {
        mIsPlayback = true;
        boolean landLive = true;
        if (mCurrentDisplayFragment != null) {
            landLive = !mCurrentDisplayFragment.isPlayback();
        }

        mBinding.playLiveControlFl.setVisibility(View.GONE);
        mBinding.playEventControlFloatFl.setVisibility(View.GONE);
        mBinding.playEventControlFl.setVisibility(View.VISIBLE);


        if (mLiveControlFragment != null) {
            mLiveControlFragment.setEnabled(false, landLive);
        }
        if (mEventControl4LandFragment != null) {
            mEventControl4LandFragment.setEnabled(false, false);
        }
        // On first use, looks for a fragment restored under EventControlFragment's simple name. If
        // none exists, getEventFragment creates and registers one, which is added to
        // play_event_control_fl. An existing fragment that is attached is only re-enabled.
        if (mEventControlFragment == null) {
            mEventControlFragment = findFragmentByTag(EventControlFragment.class);
            if (mEventControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            mEventControlFragment.setEnabled(true, landLive);
        }
        mCurrentDisplayFragment = mEventControlFragment;
    }

    /**
     * Requires mEventControlFragment, which change2Playback creates. It disables that fragment and
     * shows the landscape twin in the float container, using the same find, create or re-enable
     * steps.
     */
    private void change2LandPlayback() {
        mBinding.playEventControlFl.setVisibility(View.GONE);
        mBinding.playEventControlFloatFl.setVisibility(View.VISIBLE);

        mEventControlFragment.setEnabled(false, false);
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(EventControl4LandFragment.class);
            if (mEventControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            mEventControl4LandFragment.setEnabled(true, false);
        }
        mCurrentDisplayFragment = mEventControl4LandFragment;
    }

    @Override
    public void change2Live() {
        mIsPlayback = false;
        boolean landLive = true;
        if (mCurrentDisplayFragment != null) {
            landLive = mCurrentDisplayFragment.isPlayback();
        }
        mBinding.playEventControlFl.setVisibility(View.GONE);
        mBinding.playLiveControlFloatFl.setVisibility(View.GONE);
        mBinding.playLiveControlFl.setVisibility(View.VISIBLE);

        if (mEventControlFragment != null) {
            mEventControlFragment.setEnabled(false, landLive);
        }
        if (mLiveControl4LandFragment != null) {
            mLiveControl4LandFragment.setEnabled(false, false);
        }
        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(LiveControlFragment.class);
            // The FNK variant is tagged with its own class name, so it is searched for separately
            // when that style is on.
            if (mLiveControlFragment == null && JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                mLiveControlFragment = findFragmentByTag(LiveControlFNKFragment.class);
            }
            if (mLiveControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, landLive);
        }
        mCurrentDisplayFragment = mLiveControlFragment;
    }

    /**
     * Requires mLiveControlFragment, which change2Live creates. It disables that fragment and
     * shows the landscape live twin in play_live_control_float_fl.
     */
    private void change2LandLive() {
        mBinding.playLiveControlFl.setVisibility(View.GONE);
        mBinding.playLiveControlFloatFl.setVisibility(View.VISIBLE);

        mLiveControlFragment.setEnabled(false, false);
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = findFragmentByTag(LiveControl4LandFragment.class);
            if (mLiveControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, false);
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
    }


    /**
     * In portrait the height is the portrait screen width divided by the aspect, e.g. 1080 / 1.777
     * gives 607 after truncation. That value is remembered in mDefaultDisplayAreaHeight, saved
     * across recreation, and used with the title bar height as the control area's top padding. In
     * landscape the area fills its parent and the remembered height is kept.
     */
    private void updateDisplayRelativeLayout(float aspect) {
        ViewGroup.LayoutParams params = mBinding.displayAreaFl.getLayoutParams();
        if (isLandscapeDisplay()) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = mDefaultDisplayAreaHeight = (int) (mScreenSize.getWidth() / aspect);

            mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
            // Only the portrait playback fragment is told about the new aspect.
            if (mEventControlFragment != null) {
                mEventControlFragment.updateAspect(aspect);
            }
        }
        mBinding.displayAreaFl.setLayoutParams(params);
        mBinding.displayAreaFl.requestLayout();
    }

    /**
     * 截图点击事件
     */
    public void onScreenshotClicked() {
        // The thumbnail is hidden first, even when a fragment then refuses to leave; only when all
        // agree does it open the local resources page by route.
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        for (DisplayFragment df : mFragments) {
            if (!df.leave()) {
                return;
            }
        }
        RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
    }

    @Override
    public void updateAspectDialog(Map<String, Integer> data, int selected) {
        // Does nothing until showAspectDialog has created the dialog. Each map key becomes an item
        // title and its value the item value, with "auto" shown as the localised original-size
        // string; items follow the map's key order. An empty or null map keeps the old items but
        // still moves the selection to selected.
        if (mAspectDialog == null) return;
        if (data != null && !data.isEmpty()) {
            List<MultiItemData> list = new ArrayList<>();
            for (String key : data.keySet()) {
                MultiItemData d = new MultiItemData();
                d.setValue(data.get(key));
                if (key.equals("auto")) {
                    key = getResources().getString(SrcStringManager.SRC_person_preview_original);
                }
                d.setTitle(key);
                list.add(d);
            }
            mAspectDialog.setData(list);
        }
        mAspectDialog.setPositionViaValue(selected);
    }

    @Override
    public final void showAspectDialog() {
        boolean firstShow = false;
        if (mAspectDialog == null) {
            mAspectDialog = new MultiItemDialog(this, 88);
            mAspectDialog.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int tag, MultiItemData data, int pos) {
                    int value = data.getValue();
                    if (value == 3) {
                        Size size = mRenderPipe.getFrameSize(0);
                        if (size != null) {
                            float ratio = size.getWidth() * 1.0f / size.getHeight();
                            mDisplayConfigPresenter.configDisplayAspect(value, ratio);
                        }
                    } else {
                        mDisplayConfigPresenter.configDisplayAspect(value);
                    }
                    return true;
                }
            });
            firstShow = true;
            mAspectDialog.show();
            mAspectDialog.mTitleTv.setText(SrcStringManager.SRC_person_preview_video_size);
        }
        mDisplayConfigPresenter.configAspectOption(firstShow);
        if (!mAspectDialog.isShowing()) {
            mAspectDialog.show();
        }
    }

    @Override
    public void dismissChannelDialog() {
    }

    @Override
    public void updateChannelDialog(int maxChannels) {
        if (mChannelDialog == null) return;
        List<MultiItemData> data = new ArrayList<>(maxChannels);
        String channelStr = getResources().getString(SrcStringManager.SRC_channel);
        for (int i = 0; i < maxChannels; i++) {
            MultiItemData dd = new MultiItemData();
            dd.setValue(i);
            dd.setTitle(channelStr + " " + (i + 1));

            data.add(dd);
        }
        mChannelDialog.setData(data);
    }

    @Override
    public void showChannelDialog(View paramView) {
        boolean firstShow = false;
        if (mChannelDialog == null) {
            mChannelDialog = new MultiItemDialog(this, 114);
            mChannelDialog.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
                    if (data.getValue() == getChannel()) return false;
                    mRenderPipe.resetScaleScreen(getChannel());

                    if (mRenderPipe.getDisplayMode() > 0) {
                        mRenderPipe.setDisplayMode(0);
                    }

                    mRenderPipe.selectScreen(data.getValue());

                    return false;
                }
            });
            firstShow = true;
            mChannelDialog.show();
            mChannelDialog.mTitleTv.setText(getResources().getString(SrcStringManager.SRC_channel_choose));
        }
        if (firstShow) {
            mDisplayConfigPresenter.configChannelOption();
        }
        mChannelDialog.setPosition(getChannel());
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();
        }
    }

    @Override
    public void updateDisplayModeDialog(List<MultiItemData> multiSet, int normalPosition) {
        this.mDisplayModes = multiSet;
        if (mDisplayModeWindow == null) return;
        mDisplayModeWindow.setPosition(normalPosition);// 默认位置
        mDisplayModeWindow.setData(multiSet);
        if (isLandscapeDisplay() && !mCurrentDisplayFragment.isPlayback()) {
            mDisplayModeWindow.setLandMode(true, multiSet.size());
            mDisplayModeWindow.update((int) DisplayUtil.dip2px(this, 40 * multiSet.size()), mDisplayModeWindow.getHeight());
        } else {
            mDisplayModeWindow.setLandMode(false, multiSet.size());
            if (mDisplayModeWindow.isShowing()) {
                mDisplayModeWindow.update(mDisplayModeWindow.getWidth(), (int) DisplayUtil.dip2px(this, 33 * multiSet.size()));
            }
        }
    }

    @Override
    public void showDisplayModeWindow(View view) {
        if (mDisplayModeWindow == null) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
                    if (data.getValue() == 3) {
                        mRenderPipe.resetPosition(false, 0);
                    }
                    mRenderPipe.setDisplayMode(data.getValue());
                    mDisplayConfigPresenter.configDisplayMode(data.getValue());

                    mFunctionViewHelper.setImageResId(42, false,
                            data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false,
                            data.getDisplayLandImgResId());
                    return false;
                }
            });
            mDisplayModeWindow.setImageType();
        }
        mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
        if (isLandscapeDisplay()) {
            if (mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                mDisplayModeWindow.setViewPadding((int) DisplayUtil.dip2px(this, 11), 0, 0, 0);
                mDisplayModeWindow.showLeft(view, (int) DisplayUtil.dip2px(this, 3), -(int) DisplayUtil.dip2px(this, 40), true, mRenderPipe.isWallMode());
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(view, 0, 0);
            }
        } else {
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(view, 0, -(view.getHeight() / 2));
        }
    }

    @Override
    public void dismissDisplayModeWindow() {
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
    }

    @Override
    public void showNotSupportDialog() {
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
    public void keepOriginAspect(boolean enable, int screenIndex) {
        // Ignored until the render pipe has arrived.
        if (mRenderPipe != null) {
            mRenderPipe.enableKeepAspect(enable, screenIndex);
        }
    }

    @Override
    public boolean isOnLivePlayPage() {
        return !mIsPlayback;
    }

    @Override
    public void showCloudPromotion(String type, Object drawable) {
        if (isFinishing()) return;
        if (isLandscapeDisplay()) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(dialogView).setCancelable(false).create();

        TextView tvCountDown = dialogView.findViewById(R.id.tv_countdown);
        CheckBox cbNoTips = dialogView.findViewById(R.id.cb_no_tips);
        ImageView ivBg = dialogView.findViewById(R.id.iv_bg);

        cbNoTips.setText(SrcStringManager.SRC_do_not_tip_always);
        // The "previewIotAd" type gets a different checkbox text and tint colour from every other
        // type.
        if ("previewIotAd".equals(type)) {
            cbNoTips.setTextColor(Color.parseColor("#4cffffff"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            cbNoTips.setTextColor(Color.parseColor("#dddddddd"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }

        // Closing records the opt-out when the box is checked, then dismisses the dialog and stops
        // the countdown.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (cbNoTips.isChecked()) {
                noTipsAgainCloudPromotion(mUID);
            }
            alertDialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
        });

        Glide.with(CommonDisplayActivityV3.this)
                .load(drawable)
                .into(ivBg);
        // Opens the cloud store page: "previewAd" passes from 26 with this channel and uid,
        // "previewIotAd" passes from 22 only, and any other type passes an empty bundle. The
        // dialog then closes, the timer stops, and a checked box records the opt-out.
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if ("previewAd".equals(type)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(type)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(CommonDisplayActivityV3.this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);

            alertDialog.dismiss();

            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
            if (cbNoTips.isChecked()) {
                noTipsAgainCloudPromotion(mUID);
            }
        });

        // Ticks every second for 5 s, and integer division shows e.g. 4999 ms as "4s". On finish,
        // a checked box records the opt-out unless the activity is finishing; the field is then
        // cleared and the dialog dismissed.
        mCloudAdTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    tvCountDown.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    if (cbNoTips.isChecked()) {
                        noTipsAgainCloudPromotion(mUID);
                    }
                }
                mCloudAdTimer = null;
                alertDialog.dismiss();
            }
        };
        mCloudAdTimer.start();
        alertDialog.show();
        if (alertDialog.getWindow() != null) {
            View decorView = alertDialog.getWindow().getDecorView();
            if (decorView != null) {
                // Replaces the dialog window's default background with a plain ColorDrawable, so
                // only the inflated layout is drawn.
                decorView.setBackground(new ColorDrawable());
            }
        }
    }


    /**
     * Stores the opt-out for this uid through the presenter.
     */
    private void noTipsAgainCloudPromotion(String eseeId) {
        mDisplayConfigPresenter.addCloudAdNoTips(eseeId);
    }

    /**
     * 根据tag查找fragment
     */
    private DisplayFragment findFragmentByTag(Class<? extends DisplayFragment> clzss) {
        // Fragments are tagged with their class simple name, so a lookup for LiveControlFragment
        // does not find a LiveControlFNKFragment; that is why change2Live searches for both.
        return (DisplayFragment) getSupportFragmentManager().findFragmentByTag(clzss.getSimpleName());
    }

    /**
     * Screen off forces an immediate exit: fragment vetoes are skipped, and the activity finishes
     * without the delayed routing.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null) {
                return;
            }

            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleExit(false, true);
            }
        }
    }
}
