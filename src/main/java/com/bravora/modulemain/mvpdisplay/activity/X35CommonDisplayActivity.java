/*
 * Hosts the device video screen. It adopts a render pipe passed in through onRenderInit, sizes the
 * video area for portrait or landscape, and swaps between control fragments for live view, event
 * playback, calls and the force-demolition mode. Each change2* method records the previous
 * fragment and runs handle2Live or handle2Playback to hide the outgoing containers and disable the
 * outgoing fragment. It then finds, creates or re-enables the incoming fragment and makes it
 * mCurrentDisplayFragment. Every registered fragment sits in mFragments, shares one argument
 * bundle, and receives render events, back checks and leave checks in list order. A presenter
 * supplies device configuration, and mIsPlayback, mIsLandUI and mDefaultDisplayAreaHeight are
 * saved across recreation.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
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

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.video.GLRenderHelper;
import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.X35BaseDisplayActivity;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.guide.X35LiveSurfaceHelpLActivity;
import com.bravora.modulemain.databinding.MainActivityDisplayX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularCallControlFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularForceDemolitionControlFragment;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.display.X35DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35OneKeyCallControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35VideoCallControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.ZoomBar;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Opened by router path; init and initData read "uid_key", "channel", "from" and several optional
 * extras from the launching intent, and handleExit reads "return_pre_page", "is_open" and
 * "is_same_device".
 */
@Route(path = RouterPath.ModuleMain.X35CommonDisplayActivity)
public class X35CommonDisplayActivity extends X35BaseDisplayActivity<MainActivityDisplayX35Binding> implements X35SurfaceConfigContact.IView {

    /**
     * Returns how many times setReConnectTimes has run on this instance; the count starts at zero
     * and onSaveInstanceState does not write it.
     */
    public int getReConnectTimes() {
        return reConnectTimes;
    }

    /**
     * Takes no value: each call adds one to reConnectTimes.
     */
    public void setReConnectTimes() {
        this.reConnectTimes += 1;
    }

    private int reConnectTimes = 0;

    /**
     * Inflates the binding whose views this class reaches through mBinding everywhere.
     */
    @Override
    protected MainActivityDisplayX35Binding bindView() {
        return MainActivityDisplayX35Binding.inflate(getLayoutInflater());
    }

    /**
     * Registers the single config presenter; it is a final field built at construction, so it
     * exists before any lifecycle callback uses it.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated. mRestore makes initView
        // reattach or remove the fragments the FragmentManager restored instead of building new
        // ones, using the saved playback and landscape values.
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean(PLAYBACK, false);
            mIsLandUI = savedInstanceState.getBoolean(LAND, false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt(AREA_HEIGHT, 0);
        }

        JALog.i("DEVICE_PREVIEW", "进入设备预览界面:" + mUID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These three values are exactly the ones onCreate reads back, so any new state that must
        // survive recreation needs a key constant here and a matching read there.
        outState.putBoolean(PLAYBACK, mIsPlayback);
        outState.putBoolean(LAND, mIsLandUI);
        outState.putInt(AREA_HEIGHT, mDefaultDisplayAreaHeight);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This true save pairs with the false save in onPause under the same page name, so both
        // places must pick the name from mIsPlayback in the same way.
        String pageName = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(pageName, true);
        // The help icon is visible only in live view and is reset to disabled here;
        // updateSurfaceHelpEnable enables it again later.
        updateTitleHelpVisibilityAndEnable(!mIsPlayback);

        // For a close-up device with that view switched on, the same argument bundle is forwarded
        // to the dual-camera screen and this activity finishes. SINGLE_TOP reuses that screen if
        // it is already on top of the stack.
        if (mDisplayConfigPresenter.isCloseupDevice() && HabitCache.isCloseupViewEnable(mUID)) {
            RouterUtil.build("/ModuleMain/X35DualCameraDeviceDisplayActivity")
                    .with(mBundle)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this);
            finish();
        }
    }

    @Override
    protected void init() {
        // The uid may name a device or a group; the device list is searched first and the group
        // list second.
        mUID = getIntent().getStringExtra("uid_key");
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(mUID);
        Object wrapper = deviceWrapper == null ? GroupListManager.getDefault().findGroup(mUID) : deviceWrapper;
        // Neither list knows the uid, so setup stops. The receiver and orientation detector are
        // never created, which is why onDestroy checks them for null.
        if(wrapper == null){
            finish();
            return;
        }

        // Order matters: initData builds mBundle, mScreenSize and the presenter arguments that
        // initView uses, and initView selects mCurrentDisplayFragment, which initStatusBar reads
        // to choose the status bar style.
        initData();

        initView();

        initStatusBar();

        // Registered here and unregistered in onDestroy; onCruiseStop also sends its cruise_status
        // update to this bridge.
        ContactBridge.register(mFloatBridge);
    }

    @Override
    protected void onPause() {
        // Before the base pause runs, the logger gets the current split mode. When the display
        // mode is above zero it also gets an install value: 1 when not in wall mode, 0 in wall
        // mode.
        if (mRenderPipe != null) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(!mRenderPipe.isWallMode() ? 1 : 0);
            }
        }
        super.onPause();
        String pageName = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(pageName, false);
    }

    @Override
    protected void onDestroy() {
        // Cleanup must tolerate partial setup, because init may have finished early for an unknown
        // uid, so most fields are checked for null first.
        super.onDestroy();

        if (mLogger != null) {
            mLogger.upload();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mRenderPipe != null) {
            // Detaches the render listener set in onRenderInit, since its callbacks touch mBinding
            // and the fragments of this activity.
            mRenderPipe.setOnRenderChangedListener(null);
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

        LiveDataBus.getInstance().remove("surface_help_has_got_capability");

        // The countdown is cancelled before the dialog is dismissed, so its onFinish cannot run
        // against a destroyed screen; the dialog is dismissed only if it is still showing.
        if (mCloudAdTimer != null) {
            mCloudAdTimer.cancel();
            mCloudAdTimer = null;
        }
        if (mCloudAdDialog != null && mCloudAdDialog.isShowing()) {
            mCloudAdDialog.dismiss();
        }
    }

    /**
     * Builds the argument bundle shared by the presenter and every control fragment, measures the
     * screen, and starts the screen-off receiver and the orientation detector.
     */
    private void initData() {
        mLogger = new DisplayLogger(this);

        // A missing "from" defaults to 4, which initView opens as live. A missing channel defaults
        // to 0, which onRenderInit selects through the presenter.
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);
        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        boolean activeCall = getIntent().getBooleanExtra("active_call", false);
        mBundle.putBoolean("active_call", activeCall);
        // -1 marks an absent timestamp, so the bundle gets a "timestamp" key only when the intent
        // supplied one.
        int timeStamp = getIntent().getIntExtra("timestamp", -1);
        if (timeStamp != -1) {
            mBundle.putInt("timestamp", timeStamp);
        }
        boolean fromMessageCenter = getIntent().getBooleanExtra("msg_reply", false);
        if (fromMessageCenter) {
            mBundle.putBoolean("msg_reply", fromMessageCenter);
        }
        // A message_display_tag of 1 also sets msg_reply to true, even when the msg_reply extra
        // itself was false.
        int messageDisplayTag = getIntent().getIntExtra("message_display_tag", -1);
        if (1 == messageDisplayTag) {
            mBundle.putBoolean("msg_reply", true);
            mBundle.putInt("message_display_tag", messageDisplayTag);
        }
        // The presenter gets the bundle here; addFragment hands the same mBundle to each fragment
        // as it is registered.
        mDisplayConfigPresenter.setArguments(mBundle);

        // From types 21 and 7 mark the session as an alarm entry in the logger; handleExit treats
        // the same two values as finishing with RESULT_OK instead of opening the main screen.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        // Real metrics include the system bars. In landscape the two sides are swapped, so
        // mScreenSize always holds portrait width and height: a landscape reading of 2340 by 1080
        // is stored as width 1080 and height 2340. Both branches overwrite the 1080 by 1920 start
        // value.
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

        // Only ACTION_SCREEN_OFF is registered; onDestroy unregisters the receiver and clears the
        // field.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, filter);

        // One detector is kept for the activity's life; requestOrientation, the call modes and the
        // surface callback all go through it to lock or unlock rotation.
        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    private void initView() {
        // In right-to-left locales the back arrow is mirrored around the Y axis so that it points
        // toward the start edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.titleBackIv.setRotationY(180.f);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding.titleSettingIv.setImageResource(R.mipmap.preview_icon_setup);
        mBinding.displayView.setILoadingMask(mBinding.loadingClv);

        // Portrait video height follows a fixed 16:9 ratio of the screen width: 1080 / (16 / 9) =
        // 607.5, truncated to 607. The display area takes half the screen height, 1920 / 2 = 960,
        // which replaces the value onCreate restored.
        mDefaultDisplayViewHeight = (int) (mScreenSize.getWidth() / mAspect);
        mDefaultDisplayAreaHeight = mScreenSize.getHeight() / 2;

        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleForceDemolitionBackIv.setOnClickListener(this::onBackClicked);
        mBinding.titleSettingIv.setOnClickListener(this::onSettingClicked);
        mBinding.titleHelpIv.setOnClickListener(this::onHelpClicked);
        mBinding.displayScreenshotSnv.setOnClickListener(v -> onScreenshotClicked());
        // The help entry starts visible only for a single device opened with from type 4;
        // updateTitleHelpVisibilityAndEnable later recomputes visibility without the from-type
        // check.
        mBinding.titleHelpIv.setVisibility((mDisplayConfigPresenter.isSingleDev() && mFromType == 4) ? View.VISIBLE : View.GONE);
        mBinding.titleTipsLl.setOnClickListener(v -> onTitleSignalWeakClick());

        //默认不可用
        mBinding.titleHelpIv.setEnabled(false);
        mBinding.titleHelpIv.setAlpha(0.5f);
        // Capability updates count only after real playback has started and while the icon is
        // still disabled; an icon that is already enabled is left alone.
        LiveDataBus.getInstance().with("surface_help_has_got_capability", Boolean.class)
                .observe(this, aBoolean -> {
                    if (mRealPlaying) {
                        if (!mBinding.titleHelpIv.isEnabled()) {
                            //如果当前没有使用，则进行判断是否可用
                            updateSurfaceHelpEnable();
                        }
                    }
                });
        // The first real-playing event sets mRealPlaying and checks the icon at once. The flag
        // also gates the capability observer and the re-check in change2PortUI. Both observers are
        // bound to this activity's lifecycle.
        LiveDataBus.getInstance().with("surface_help_real_playing", Boolean.class)
                .observe(this, aBoolean -> {
                    mRealPlaying = true;
                    updateSurfaceHelpEnable();
                });

        // Dragging the zoom bar animates the render scale over 500 ms; onScaleZoomBack sends the
        // render scale back to the bar, which keeps the two in step.
        mBinding.zoomBar.setStatusChangedListener(new ZoomBar.OnStatusChangedListener() {
            @Override
            public void onScaleChanged(float scale) {
                mRenderPipe.scaleTo(scale, 500);
            }

            @Override
            public void onStatusChanged(boolean opened) {
            }
        });

        // On recreation the FragmentManager already holds the float fragment, so it is only wired
        // to mFloatView and registered again. Otherwise getFloatFragment creates and registers it,
        // and it is added to its container.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if (mFloatFragment == null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }

        // A restored control fragment is kept only if it matches the restored mode. Portrait live
        // keeps the live fragment, landscape live the landscape live fragment, portrait playback
        // the event fragment, and landscape playback the landscape event fragment. Call and
        // force-demolition fragments are kept only in portrait live. The change2* methods rebuild
        // any removed fragment they need.
        if (mRestore) {
            X35DisplayFragment temp = findFragmentByTag(X35LiveControlFragment.class);
            if (temp != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                } else {
                    addFragment(temp);
                }
            }
            temp = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (temp != null) {
                if (!mIsPlayback && mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }

            temp = findFragmentByTag(X35EventControlFragment.class);
            if (temp != null) {
                if (!mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                } else {
                    addFragment(temp);
                }
            }
            temp = findFragmentByTag(X35EventControl4LandFragment.class);
            if (temp != null) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }

            // 恢复通话控制栏
            switch (mFromType) {
                case 37:
                    temp = findFragmentByTag(X35OneKeyCallControlFragment.class);
                    break;
                case 43:
                    temp = findFragmentByTag(X35BinocularCallControlFragment.class);
                    break;
                case 46:
                    temp = findFragmentByTag(X35VideoCallControlFragment.class);
                    break;
                default:
                    temp = null;
                    break;
            }
            if (temp != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                } else {
                    addFragment(temp);
                }
            }

            temp = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (temp != null) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                } else {
                    addFragment(temp);
                }
            }
            // 按来源切换对应界面
            if (mFromType == 37 || mFromType == 43 || mFromType == 46) {
                change2OneKeyCall();
            } else if (mFromType == 39) {
                change2ForceDemolition();
            } else {
                // A restored normal session re-enters its saved mode: playback or live first, then
                // the landscape layout on top if it was landscape.
                if (mIsPlayback) {
                    change2Playback(0);
                } else {
                    change2Live();
                }
                if (mIsLandUI) {
                    change2LangUI();
                }
                // Pads the controls so that they start below the title bar plus the display area.
                if (mDefaultDisplayAreaHeight != 0) {
                    mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
                }

                mRestore = false;
            }
        } else {
            // A fresh entry picks the screen from the from type: 37, 43 and 46 open the call
            // layout, 39 opens force demolition, 4 and 11 open live, and every other value opens
            // playback.
            if (mFromType == 37 || mFromType == 43 || mFromType == 46) {
                change2OneKeyCall();
            } else if (mFromType == 39) {
                change2ForceDemolition();
            } else if (mFromType == 4 || mFromType == 11) {
                change2Live();
            } else {
                change2Playback(0);
            }
        }

    }

    @Override
    public void checkShowZoomBar(){
        // The zoom bar is never shown in landscape; in portrait needShowZoomBarView decides.
        mBinding.zoomBar.setVisibility((needShowZoomBarView() && !mIsLandUI) ? View.VISIBLE : View.GONE);
    }

    /**
     * Force demolition uses a solid colored status bar that the root view fits, with dark icons.
     * Every other mode draws under a fully transparent status bar and pushes the title down by the
     * status bar height instead.
     */
    private void initStatusBar() {
        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
            //状态栏深色图标
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else {
            StatusBarUtils.setRootViewFitsSystemWindows(this, false);
            setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
            StatusBarCompatUtil.setStatusBarFullTransparent(this);
        }
    }

    /**
     * When the title background has no layout params yet, nothing is changed.
     */
    private void setTitleTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.titleBgFl.getLayoutParams();
        if (lp != null) {
            lp.topMargin = topMargin;
            mBinding.titleBgFl.setLayoutParams(lp);
        }
    }

    /**
     * Creates the float fragment once and registers it; the caller adds it to the FragmentManager.
     */
    private Fragment getFloatFragment() {
        if (mFloatFragment == null) {
            mFloatFragment = new X35DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    /**
     * Chooses the call fragment class from the from type: 37 one-key call, 43 binocular call, 46
     * video call. The new fragment is registered but not attached here.
     */
    private Fragment getCallFragment() {
        if (mCallControlFragment == null) {
            switch (mFromType) {
                case 37:
                    mCallControlFragment = new X35OneKeyCallControlFragment();
                    break;
                case 43:
                    mCallControlFragment = new X35BinocularCallControlFragment();
                    break;
                case 46:
                    mCallControlFragment = new X35VideoCallControlFragment();
                    break;
                default:
                    break;
            }
            addFragment(mCallControlFragment);
        }
        return mCallControlFragment;
    }

    private Fragment getForceDemolitionFragment() {
        if (mForceDemolitionControlFragment == null) {
            mForceDemolitionControlFragment = new X35BinocularForceDemolitionControlFragment();
            addFragment(mForceDemolitionControlFragment);
        }
        return mForceDemolitionControlFragment;
    }

    /**
     * The same lazy pattern runs for each mode getter: the first call creates and registers the
     * fragment, later calls return the cached instance, and attaching it to a container is left to
     * the caller.
     */
    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            mLiveControlFragment = new X35LiveControlFragment();
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new X35EventControlFragment();
            addFragment(mEventControlFragment);
        }
        return mEventControlFragment;
    }

    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = new X35LiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new X35EventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * Registration adds the fragment to the list only once, but the bundle, view helper and
     * display link are set again on every call. That rewires a restored fragment to this activity
     * instance. List order is the order in which back, leave, exit and render events are
     * delivered.
     */
    private void addFragment(X35DisplayFragment fragment) {
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    /**
     * Call and recording queries delegate to the current fragment and return false before any
     * fragment has been chosen.
     */
    @Override
    public boolean isTalkCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isCalling();
    }

    @Override
    public boolean isOneKeyCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall();
    }

    @Override public boolean isVideoCalling(){
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isVideoCall();
    }

    @Override
    public String getCurrentDeviceId() {
        return mUID;
    }

    @Override
    public void cancelVideoCall(String eseeId, int errorId) {
        if(mCurrentDisplayFragment != null)mCurrentDisplayFragment.cancelVideoCall(eseeId,errorId);
    }

    /**
     * Live means neither playback nor a one-key call.
     */
    @Override
    public boolean isLivePlay() {
        return !mIsPlayback && !isOneKeyCalling();
    }

    /**
     * System back and the title back button both go through handleExit; only the button passes
     * fromClick as true, which the fragments receive in back().
     */
    @Override
    public final void onBackPressed() {
        handleExit(false, false);
    }

    public final void onBackClicked(View view) {
        handleExit(true, false);
    }

    /**
     * In normal modes each fragment may veto through back(), unless the exit comes from
     * screen-off. After exit() has run on all fragments, a screen-off exit finishes at once. A
     * user exit waits 300 ms in a multi-screen display mode, or 200 ms otherwise, before leaving.
     * Call and force-demolition modes skip the veto loop.
     */
    private void handleExit(boolean fromClick, boolean fromDemolition) {
        if (!mCurrentDisplayFragment.isOneKeyCall() && !mCurrentDisplayFragment.isForceDemolition()) {
            if (!fromDemolition) {
                for (X35DisplayFragment fragment : mFragments) {
                    // The first fragment that returns false stops the exit; fragments after it are
                    // not asked.
                    if (!fragment.back(fromClick)) {
                        return;
                    }
                }
            }

            for (X35DisplayFragment fragment : mFragments) {
                fragment.exit(fromDemolition);
            }
            // return_pre_page together with from type 11 means the caller gets a result back
            // instead of a jump to the main list.
            boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
            if (fromDemolition) {
                if (returnPrePage && mFromType == 11) {
                    setResult(RESULT_OK);
                }
                finish();
            } else {
                // Any display mode other than zero gets the longer delay; both cases navigate from
                // a runnable posted on the display view, which gives the exit() work that long to
                // finish.
                long delay = mRenderPipe.getDisplayMode() != 0 ? 300L : 200L;
                mBinding.displayView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /*
                         * 1.如果来自消息中心，不跳转列表
                         * 2.添加@returnPrePage标志位来判断不跳转MainActivity
                         * */
                        if (mFromType == 7 || mFromType == 21 ||
                                (returnPrePage && mFromType == 11)) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Otherwise the main screen is brought forward with CLEAR_TOP. The
                            // interstitial flag is true only when leaving from live, and result
                            // reports whether a thumbnail capture happened.
                            RouterUtil.build("/ModuleMain/X35MainActivity")
                                    .withInt("from", 10)
                                    .withBoolean("ad_interstitial_show", !mCurrentDisplayFragment.isPlayback())
                                    .withBoolean("result", mCaptureResult)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigation(X35CommonDisplayActivity.this);
                        }
                    }
                }, delay);
            }
        } else {
            // In call or demolition mode opened with is_open, the same device ends the call and
            // switches to live in place, then returns early. A different device opens the main
            // screen instead, reporting a capture or a pending device-item refresh.
            if (getIntent().getBooleanExtra("is_open", false)) {
                if (getIntent().getBooleanExtra("is_same_device", false)) {
                    mCurrentDisplayFragment.back(true);
                    change2Live();
                    return;
                } else {
                    RouterUtil.build("/ModuleMain/X35MainActivity")
                            .withInt("from", 10)
                            .withBoolean("result", mCaptureResult
                                    || shouldUpdateDeviceItem)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(X35CommonDisplayActivity.this);
                }
            }
            // Closing a call screen slides out using the bottom push animation pair.
            mCurrentDisplayFragment.back(fromClick);
            finish();
            overridePendingTransition(R.anim.bottom_push_in, R.anim.bottom_push_out);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 with a granted first result initializes file storage;
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, hence the >= 0 test. Every attached
        // fragment then receives the same result.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 101 && grantResults[0] >= 0) {
                FileUtil.initialize(this);
            }
        }

        // 兼容处理，将权限处理交由Fragment
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void requestOrientation(int orientation) {
        mOrientationListener.requestOrientation(orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read before super runs so it can be compared with the new one; only a
        // portrait-to-portrait change runs initStatusBar again.
        int lastRequestedOrientation = getResources().getConfiguration().orientation;

        super.onConfigurationChanged(newConfig);

        // The calendar sheet is dismissed on every configuration change.
        if (mCalendarDialogV2 != null && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            // A frame-size update that arrived during landscape was held back; it is posted now
            // that the screen is portrait again.
            if(mFrameSizeChangeRunnable != null) mBinding.displayView.post(mFrameSizeChangeRunnable);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            // Entering landscape ends the cloud promotion at once: cancel stops the ticks, and the
            // direct onFinish call records the no-tips choice and dismisses the dialog.
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }

        if (lastRequestedOrientation == Configuration.ORIENTATION_PORTRAIT
                && lastRequestedOrientation == newConfig.orientation) {
            // 竖屏切到竖屏时重新设置状态栏
            initStatusBar();
        }
    }

    /**
     * Leaves landscape: drops fullscreen, restores the system bars, returns the display area and
     * video view to their portrait sizes, reapplies the texture offset, and then re-enters
     * portrait playback or live to match the current fragment.
     */
    protected void change2PortUI() {
        mIsLandUI = false;

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        //显示导航栏
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setSystemUiVisibility(0);
        // Whenever system UI visibility changes in portrait, the bars are forced visible again and
        // the status bar and title are restored.
        view.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        view.setSystemUiVisibility(0);
                        initStatusBar();
                        mBinding.titleBgFl.setVisibility(View.VISIBLE);
                    }
                });

        FrameLayout.LayoutParams displayAreaLP = (FrameLayout.LayoutParams) mBinding.displayAreaFl.getLayoutParams();

        // A zero default height falls back to the dimension resource.
        displayAreaLP.height = mDefaultDisplayAreaHeight == 0
                ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;

        mBinding.displayAreaFl.setLayoutParams(displayAreaLP);

        FrameLayout.LayoutParams displayViewLP = (FrameLayout.LayoutParams) mBinding.loadingClv.getLayoutParams();
        // The video view uses the offset and height that updateDisplayRelativeLayout computed for
        // portrait.
        displayViewLP.topMargin = mDefaultDisplayViewVerticalOffset;
        displayViewLP.height = mDefaultDisplayViewHeight;
        mBinding.loadingClv.setLayoutParams(displayViewLP);
        mBinding.loadingClv.updateWidthAndHeight(mScreenSize.getWidth(), displayViewLP.height);
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.titleBgFl.setVisibility(View.VISIBLE);

        // Portrait shifts the texture up by mVerticalOffset; change2LangUI resets the shift to 0.
        if (mRenderPipe != null) {
            mRenderPipe.setIsX35Display(true);
            mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);
        }

        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback(0);
        } else {
            change2Live();
            // Returning to portrait live checks the help icon again once live has actually started.
            if (mRealPlaying) {
                updateSurfaceHelpEnable();
            }
        }
    }

    /**
     * Enters landscape: fullscreen with hidden navigation, a display area and video view that fill
     * the window, title and screenshot hidden, and the channel and not-supported popups closed.
     * The landscape playback or live fragment is then selected.
     */
    protected void change2LangUI() {
        mIsLandUI = true;

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        //隐藏导航栏
        final View view = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int top = insets.getSystemWindowInsetTop();
                    int bottom = insets.getSystemWindowInsetBottom();
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();

                    // When any system inset is non-zero, Android 10 and later get all system
                    // window insets set to zero; older versions keep left, right and bottom and
                    // zero only the top.
                    if (top > 0 || left > 0 || right > 0 || bottom > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insets = new WindowInsets.Builder(insets)
                                    .setSystemWindowInsets(Insets.of(0, 0, 0, 0))
                                    .build();
                        } else {
                            insets = insets.replaceSystemWindowInsets(
                                    left,
                                    0,
                                    right,
                                    bottom);
                        }
                    }

                    return insets;
                }
            });
        }

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Any visibility change, such as a swipe that reveals the bars, immediately reapplies the
        // full set of immersive flags.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //解决半透明的问题
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });

        FrameLayout.LayoutParams displayAreaLP = (FrameLayout.LayoutParams) mBinding.displayAreaFl.getLayoutParams();
        displayAreaLP.setMargins(0, 0, 0, 0);
        // MATCH_PARENT is used for both the area and the video view; the loading view gets the
        // landscape size by swapping the stored portrait width and height.
        int heightPx = ViewGroup.LayoutParams.MATCH_PARENT;
        displayAreaLP.height = heightPx;
        mBinding.displayAreaFl.setLayoutParams(displayAreaLP);

        FrameLayout.LayoutParams displayViewLP = (FrameLayout.LayoutParams) mBinding.loadingClv.getLayoutParams();
        displayViewLP.topMargin = 0;
        displayViewLP.height = heightPx;
        mBinding.loadingClv.setLayoutParams(displayViewLP);
        mBinding.loadingClv.updateWidthAndHeight(mScreenSize.getHeight(), mScreenSize.getWidth());

        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        mBinding.titleBgFl.setVisibility(View.GONE);

        if (mRenderPipe != null) {
            mRenderPipe.setIsX35Display(false);
            mRenderPipe.setTextureVerticalOffset(0, mChannel);
        }

        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }

        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }

        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }

        // Any guide controller is removed when entering landscape.
        if(mController !=null){
            mController.remove();
            mController = null;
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
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    /**
     * The play button and record status are drawn by the float fragment through mFloatView, which
     * initView sets.
     */
    @Override
    public void showPlayButton() {
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mFloatView != null ? mFloatView.isPlayButtonShowing() : false;
    }

    @Override
    public void showTitle(String title) {
        // Titles that arrive in landscape are ignored; otherwise the normal, call and
        // force-demolition title views all get the same text.
        if (mIsLandUI) {
            return;
        }
        mBinding.titleTv.setText(title);
        mBinding.titleOneKeyCallTv.setText(title);
        mBinding.titleForceDemolitionTv.setText(title);
    }

    @Override
    public void updateSurfaceHelpEnable() {
        // A PTZ support value of -1 disables the help icon at half opacity; any other value
        // enables it at full opacity.
        boolean surfaceHelpEnable = mDisplayConfigPresenter.configPTZSupport() != -1;

        mBinding.titleHelpIv.setEnabled(surfaceHelpEnable);
        mBinding.titleHelpIv.setAlpha(surfaceHelpEnable ? 1f : 0.5f);
    }

    @Override
    public void showStreamSpeed(String speed) {
        // The speed is shown with a KB/s unit appended.
        mBinding.titleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean shouldShow) {
        // Landscape always hides the speed, whatever is requested.
        if (mIsLandUI) {
            mBinding.titleFlowTv.setVisibility(View.GONE);
        } else {
            mBinding.titleFlowTv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void shouldShowSignalWeakTips(boolean shouldShow, boolean wifiWeak) {
        // runOnUiThread lets callers on any thread use this method. mBinding is checked again on
        // the UI thread, and in landscape the tips are left as they are.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (mBinding == null) {
                return;
            }
            if (!mIsLandUI) {
                if (shouldShow) {
                    if (wifiWeak) {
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
    public void refreshDeviceSignalStatus(boolean forceHide) {
        mDisplayConfigPresenter.checkShouldShowSignalWeakTips(forceHide);
    }

    @Override
    public void showSettingEntry(boolean shouldShow) {
        if (mIsLandUI) {
            mBinding.titleSettingIv.setVisibility(View.GONE);
        } else {
            mBinding.titleSettingIv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each fragment can block opening settings by returning false from leave(); only when all of
     * them agree is the presenter asked for the settings path.
     */
    void onSettingClicked(View view) {
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }

        mDisplayConfigPresenter.configSettingPath();
    }

    private void onHelpClicked(View view) {
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }

        // The help screen receives the PTZ support value and the device info from the presenter.
        Intent intent = new Intent(this, X35LiveSurfaceHelpLActivity.class);
        intent.putExtra("is_support_ptz", mDisplayConfigPresenter.configPTZSupport());
        intent.putExtra("live_help", mDisplayConfigPresenter.getDeviceInfo());
        startActivity(intent);
    }

    @Override
    public void goSettings(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void markSingleScreen(boolean shouldMark) {
        if (mRenderPipe != null) {
            mRenderPipe.markSingleScreen(shouldMark);
        }
    }

    /**
     * Reads the current resource configuration, so the result reflects the orientation at the time
     * of the call rather than mIsLandUI.
     */
    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    /**
     * Only the first render pipe is adopted; later calls are ignored. The surface callback and the
     * render listener are attached before configBeforeSurfaceCreate runs, so both are in place
     * when the presenter configures the pipe.
     */
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            mRenderPipe.setSurfaceCallback((devStatus, playStatus) -> {
                // The callback may arrive after the activity has started finishing; it returns
                // before touching any views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Rotation is unlocked once video is ready, except in call and force-demolition
                // modes, which stay in portrait.
                if (mCurrentDisplayFragment == null || !(mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition())) {
                    mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }

                mIsSurfaceCreated = true;

                // The ratio of display area height to video height plus 0.1 goes to the presenter;
                // with the defaults this is 960 / 607 + 0.1, about 1.68.
                float top2BottmOffRatio = mDefaultDisplayAreaHeight / (mDefaultDisplayViewHeight * 1f) + 0.1f;
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, top2BottmOffRatio);

                mBinding.zoomBar.setScale(1.0f);

                // Channel 0 is selected through the presenter, and the fragments are told directly
                // with isClick false and old screen -1, because no screen was selected before.
                // Other channels go through the render pipe's selectScreen.
                if (mChannel == 0) {
                    // 如果是设备多通道判断是否传递0通道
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
                public void onSingleClicked(int devStatus, int playStatus, int screenCount, int selectedScreen) {
                    // A tap closes the zoom bar when zooming applies, and then every fragment
                    // receives the tap.
                    if (needShowZoomBarView()) {
                        mBinding.zoomBar.close();
                    }
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(devStatus, playStatus, screenCount, selectedScreen);
                    }
                }

                @Override
                public void onDoubleClicked(int devStatus, int playStatus, int screenCount, int selectedScreen) {
                    // A double tap with no screens hides a loading view that is still visible.
                    if (screenCount == 0 && mBinding.loadingClv.getVisibility() == View.VISIBLE) {
                        mBinding.loadingClv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScaleZoomBack(float scaleX, float scaleY, float scaleZ) {
                    if (needShowZoomBarView()) {
                        mBinding.zoomBar.setScale(scaleX);
                    }
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScaleZoomBack(scaleX, scaleY, scaleZ);
                    }
                }

                @Override
                public void onPageChanged(int devStatus, int playStatus, int pageCount, int pageIndex) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onPageChanged(devStatus, playStatus, pageCount, pageIndex);
                    }
                }

                @Override
                public void onScroll(int direction) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScroll(direction);
                    }
                }

                @Override
                public void onScreenVisibilityChanged(int visibility, int[] stick, int[] appear, int[] vanish) {
                    // Visibility 1 draws an opaque white border and 0 or 2 clear it; other values
                    // leave the border unchanged. The fragments are told in every case.
                    switch (visibility) {
                        case 0:
                        case 2:
                            mRenderPipe.setBorderColor(0, 0);
                            break;

                        case 1:
                            mRenderPipe.setBorderColor(0xFFFFFFFF, 0);
                            break;

                        default:
                            break;
                    }

                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(visibility, stick, appear, vanish);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean isClick, int oldScreen, int newScreen) {
                    // The presenter is updated with the new screen before the fragments are
                    // notified.
                    mDisplayConfigPresenter.selectChannel(newScreen);

                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(isClick, oldScreen, newScreen);
                    }
                }

                @Override
                public void onDisableChangeScreenCallback() {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onDisableChangeScreenCallback();
                    }
                }

                @Override
                public void onCruiseStop() {
                    // Cruise is not supported: the user sees a toast and the float bridge receives
                    // cruise_status false.
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(final int screenIndex) {
                    // A null frame size means there is nothing to update yet.
                    final Size size = mRenderPipe.getFrameSize(screenIndex);
                    if (size == null) {
                        return;
                    }

                    // Only the newest frame size counts: a pending update is cancelled and
                    // replaced.
                    if (mFrameSizeChangeRunnable != null) {
                        mBinding.displayView.removeCallbacks(mFrameSizeChangeRunnable);
                    }

                    // The runnable clears its own field before updating, so onConfigurationChanged
                    // cannot post an update that has already run. The aspect is width over height,
                    // for example 1920 / 1080 ≈ 1.78.
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(screenIndex, size.getWidth() * 1f / size.getHeight());
                        }
                    };

                    int orientation = getWindowManager().getDefaultDisplay().getRotation();
                    // The update is posted only in the portrait rotations; in landscape it waits
                    // in mFrameSizeChangeRunnable until onConfigurationChanged posts it on the
                    // return to portrait.
                    if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
                        mBinding.displayView.post(mFrameSizeChangeRunnable);
                    }
                }

                @Override
                public void onCustomScaleChange(float scale, boolean isScreenScaleChange) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onCustomScaleChange(scale, isScreenScaleChange);
                    }
                }
            });

            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public final void showAspectDialog() {
    }

    @Override
    public void updateAspectDialog(Map<String, Integer> supportModes, int currentMode) {

    }

    @Override
    public void setDisplayAspect(float aspect) {
        // Layout is redone when the view reports a changed aspect, or whenever the default area
        // height is still zero.
        if (mBinding.displayView.setViewAspect(aspect) || mDefaultDisplayAreaHeight == 0) {
            mBinding.displayView.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        mRenderPipe.setSplit(mode);
    }

    @Override
    public void showThumbCaptureResult() {
        // handleExit reads this flag to report a capture to the main screen.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean success, String file, boolean showToast) {
        // The thumbnail is hidden, given the new file at 16:9, and shown again; posting to the UI
        // thread lets results arrive from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showToast) {
                    showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                }

                if (success) {
                    mBinding.displayScreenshotSnv.setVisibility(View.GONE);
                    mBinding.displayScreenshotSnv.setPath(file, 16, 9, true);
                    mBinding.displayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showRecordStatus(int recordState) {
        mFloatView.showRecordStatus(recordState);
    }

    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }

    /**
     * Enters portrait playback: handle2Playback hides the live side, and then the event fragment
     * is found, created or re-enabled. event_type is put into the bundle only when a brand-new
     * event fragment is created and localEvent is non-zero.
     */
    @Override
    public void change2Playback(int localEvent) {
        updateTitleHelpVisibilityAndEnable(false);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean uiChanged = handle2Playback(false);

        if (mEventControlFragment == null) {
            mEventControlFragment = findFragmentByTag(X35EventControlFragment.class);
            if (mEventControlFragment == null) {
                if (localEvent != 0) {
                    mBundle.putInt("event_type", localEvent);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            // When the mode really switched and the preview-playback setting from JAODMManager
            // asks for it, playback is forced to local.
            if (uiChanged && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()) {
                ((X35EventControlFragment) mEventControlFragment).forcePlayLocal();
            }
            mEventControlFragment.setEnabled(true, uiChanged);
        }
        mCurrentDisplayFragment = mEventControlFragment;
        // Playback never shows the transfer-to-cloud tip.
        operateTransferCloudTips(false);
    }

    private void operateTransferCloudTips(boolean shouldShow) {
        // postValue delivers on the main thread later, so observers see the value after this call
        // returns.
        LiveDataBus.getInstance().with("live_data_bus_key_transfer_cloud", Boolean.class).postValue(shouldShow);
    }

    /**
     * Always leaves the icon disabled at half opacity, even when it is visible;
     * updateSurfaceHelpEnable enables it once live play and capability allow.
     */
    private void updateTitleHelpVisibilityAndEnable(boolean isLive) {
        boolean visible = isLive && mDisplayConfigPresenter.isSingleDev();
        mBinding.titleHelpIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.titleHelpIv.setEnabled(false);
        mBinding.titleHelpIv.setAlpha(0.5f);
    }

    /**
     * Landscape counterpart of change2Playback using the floating event container, with no
     * event_type handling and no forced local playback.
     */
    @Override
    public void change2LandPlayback() {
        updateTitleHelpVisibilityAndEnable(false);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean uiChanged = handle2Playback(true);

        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(X35EventControl4LandFragment.class);
            if (mEventControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            mEventControl4LandFragment.setEnabled(true, uiChanged);
        }

        mCurrentDisplayFragment = mEventControl4LandFragment;
        operateTransferCloudTips(false);
    }

    public boolean handle2Playback(boolean isLand) {
        // Leaving live resets any zoom to scale 1 over 100 ms when zooming applies.
        if (!mIsPlayback) {//还原被放大的缩放
            if (mRenderPipe != null && needShowZoomBarView()) {
                mRenderPipe.scaleTo(1.0f, 100);
            }
        }
        mIsPlayback = true;
        // uiChanged is true when no fragment is current or the current one is not playback,
        // meaning the mode really switches.
        boolean uiChanged = mCurrentDisplayFragment != null ? !mCurrentDisplayFragment.isPlayback() : true;

        mBinding.zoomBar.setVisibility(View.GONE);

        // Exactly one of the two event containers is visible, chosen by orientation.
        mBinding.playEventControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mBinding.playEventControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);

        X35DisplayFragment temp;
        // On a mode switch, the live container of this orientation is hidden and its live fragment
        // is disabled with uiChanged passed through.
        if (uiChanged) {
            if (isLand) {
                mBinding.playLiveControlFloatFl.setVisibility(View.GONE);
                temp = mLiveControl4LandFragment;
            } else {
                mBinding.playLiveControlFl.setVisibility(View.GONE);
                temp = mLiveControlFragment;
            }
        } else {
            if (isLand) {
                temp = this.mEventControlFragment;
            } else {
                temp = this.mEventControl4LandFragment;
            }
        }

        if (temp != null) {
            temp.setEnabled(false, uiChanged);
        }

        return uiChanged;
    }

    /**
     * Locks the screen to portrait. From type 37 looks up the one-key call tag, 46 the video call
     * tag, and any other from type the binocular call fragment tag.
     */
    private void change2OneKeyCall() {
        // Switches to the call layout: call background, call title and call container shown,
        // normal title hidden.
        mBinding.zoomBar.setVisibility(needShowZoomBarView() ? View.VISIBLE : View.GONE);
        mLastDisplayFragment = mCurrentDisplayFragment;
        mBinding.rootFl.setBackground(getResources().getDrawable(R.mipmap.call_bg));
        mBinding.playOneKeyCallControlFl.setVisibility(View.VISIBLE);
        mBinding.titleOneKeyCallTv.setVisibility(View.VISIBLE);
        mBinding.titleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mCallControlFragment == null) {
            if (mFromType == 37) {
                mCallControlFragment = findFragmentByTag(X35OneKeyCallControlFragment.class);
            } else if (mFromType == 46) {
                mCallControlFragment = findFragmentByTag(X35VideoCallControlFragment.class);
            } else {
                mCallControlFragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            }
            if (mCallControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getCallFragment(), R.id.play_one_key_call_control_fl);
            } else {
                addFragment(mCallControlFragment);
            }
        } else if (mCallControlFragment.isAdded()) {
            // A call fragment that is already attached is re-enabled with uiChanged true.
            mCallControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mCallControlFragment;
    }

    private void change2ForceDemolition() {
        // Force demolition paints the root and the display area in one color, shows its own title
        // and container, hides the normal title and locks portrait; its fragment is then found,
        // created or re-enabled like the other modes.
        mLastDisplayFragment = mCurrentDisplayFragment;
        mBinding.rootFl.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mBinding.displayAreaFl.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mBinding.playForceDemolitionControlFl.setVisibility(View.VISIBLE);
        mBinding.titleForceDemolitionFl.setVisibility(View.VISIBLE);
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

    /**
     * Enters portrait live. Leaving force demolition or a video call runs
     * updateDisplayRelativeLayout again so the normal half-screen layout returns, and then the
     * zoom bar and the transfer-to-cloud tip are refreshed.
     */
    @Override
    public void change2Live() {
        updateTitleHelpVisibilityAndEnable(true);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean uiChanged = handle2Live(false);

        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(X35LiveControlFragment.class);
            if (mLiveControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, uiChanged);
        }
        mCurrentDisplayFragment = mLiveControlFragment;
        // mLastDisplayFragment is the fragment that was current when this call began.
        if (mLastDisplayFragment != null && mLastDisplayFragment.isForceDemolition()) {
            updateDisplayRelativeLayout();
        }
        if (mLastDisplayFragment != null && mLastDisplayFragment.isVideoCall()) {
            updateDisplayRelativeLayout();
        }

        checkShowZoomBar();
        operateTransferCloudTips(mDisplayConfigPresenter.checkTransferCloud());
    }

    /**
     * Landscape live sets total operation only when the landscape fragment is first found or
     * created in this call.
     */
    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean uiChanged = handle2Live(true);

        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (mLiveControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            ((X35LiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(uiChanged);
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, uiChanged);
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
        checkShowZoomBar();
        // Landscape never shows the transfer-to-cloud tip.
        operateTransferCloudTips(false);
    }

    public boolean handle2Live(boolean isLand) {
        // Leaving playback resets any zoom to scale 1 over 100 ms when zooming applies.
        if (mIsPlayback) {//还原被放大的缩放
            if (mRenderPipe != null && needShowZoomBarView()) {
                mRenderPipe.scaleTo(1.0f, 100);
            }
        }
        mIsPlayback = false;
        // uiChanged is true only when coming from playback or when no fragment is current yet.
        boolean uiChanged = true;
        if (mCurrentDisplayFragment != null) {
            uiChanged = mCurrentDisplayFragment.isPlayback();
        }

        // Leaving a one-key call unlocks rotation, hides the call title and container, and
        // restores the normal title, the root color and the live container.
        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mBinding.playOneKeyCallControlFl.setVisibility(View.GONE);
            mBinding.titleOneKeyCallTv.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.rootFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mBinding.playForceDemolitionControlFl.setVisibility(View.GONE);
            mBinding.displayAreaFl.setBackgroundColor(Color.BLACK);
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
            StatusBarUtils.setStatusBarDarkTheme(this, false);
            StatusBarUtils.setRootViewFitsSystemWindows(this, false);
            setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
            StatusBarCompatUtil.setStatusBarFullTransparent(this);
            mBinding.titleForceDemolitionFl.setVisibility(View.GONE);
            mBinding.titleNormalFl.setVisibility(View.VISIBLE);
            mBinding.playLiveControlFl.setVisibility(View.VISIBLE);
            updateDisplayRelativeLayout();
        } else {
            // Otherwise only the live containers swap by orientation.
            mBinding.playLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
            mBinding.playLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }

        X35DisplayFragment temp;
        // On a mode switch, the event container of this orientation is hidden and its event
        // fragment is disabled.
        if (uiChanged) {
            if (isLand) {
                mBinding.playEventControlFloatFl.setVisibility(View.GONE);
                temp = mEventControl4LandFragment;
            } else {
                mBinding.playEventControlFl.setVisibility(View.GONE);
                temp = mEventControlFragment;
            }
        } else {
            if (isLand) {
                temp = mLiveControlFragment;
            } else {
                temp = mLiveControl4LandFragment;
            }
        }

        if (temp != null) {
            temp.setEnabled(false, uiChanged);
        }

        return uiChanged;
    }

    /**
     * Recomputes the display area and video view for the current mode. Landscape fills the parent.
     * Portrait force demolition and video call use a 16:9 video sized from the screen width. The
     * default layout keeps the half-screen area and shifts the texture by half the status bar's
     * share of it.
     */
    private void updateDisplayRelativeLayout() {
        FrameLayout.LayoutParams displayAreaFlLayoutParams = (FrameLayout.LayoutParams) mBinding.displayAreaFl.getLayoutParams();

        if (isLandscapeDisplay()) {
            displayAreaFlLayoutParams.height = -1;
        } else {
            FrameLayout.LayoutParams displayViewLayoutParams = (FrameLayout.LayoutParams) mBinding.loadingClv.getLayoutParams();

            int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
            int bottomControlHeight = (int) DisplayUtil.dip2px(this, 54);

            if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
                // A width of 1080 gives a height of 607 for both the area and the video, placed
                // below the title bar, with the controls padded below both.
                int height = (int) (mScreenSize.getWidth() / mAspect);
                displayAreaFlLayoutParams.height = height;
                displayAreaFlLayoutParams.topMargin = titleBarHeight;

                displayViewLayoutParams.height = height;
                displayViewLayoutParams.topMargin = titleBarHeight;
                mBinding.playControlFl.setPadding(0, height + titleBarHeight, 0, 0);
            } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isVideoCall()) {
                int height = (int) (mScreenSize.getWidth() / mAspect);
                displayAreaFlLayoutParams.height = height;
                // For a video call the area's top margin is the video height plus 15 dp.
                displayAreaFlLayoutParams.topMargin = height + ScreenUtils.dp2px(this, 15);
                displayViewLayoutParams.height = height;
                mBinding.playControlFl.setPadding(0, height + titleBarHeight, 0, 0);
            } else {
                // 默认布局：显示区域占屏幕一半高度，画面按状态栏高度向上偏移
                mDefaultDisplayViewVerticalOffset = (statusBarHeight + titleBarHeight - bottomControlHeight) / 2;

                // With a status bar of 72, a title bar of 132 and a 54 dp bar of 162 px, the
                // offset just computed is (72 + 132 - 162) / 2 = 21 px; the area keeps its
                // half-screen height with no top margin.
                displayAreaFlLayoutParams.height = mDefaultDisplayAreaHeight;
                displayAreaFlLayoutParams.topMargin = 0;

                // For example 72 / 960 / 2 = 0.0375, applied as a negative value so the texture
                // moves up.
                mVerticalOffset = statusBarHeight * 1f / mDefaultDisplayAreaHeight / 2;//视图偏移 = 状态栏高度 / 显示区域高度 / 2
                mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);

                // The view aspect becomes screen width over area height, 1080 / 960 = 1.125.
                mBinding.displayView.setNewViewAspect(mScreenSize.getWidth() * 1f / mDefaultDisplayAreaHeight);

                displayViewLayoutParams.height = mDefaultDisplayViewHeight;
                displayViewLayoutParams.topMargin = mDefaultDisplayViewVerticalOffset;
                // The controls start one bottom-bar height above the area's bottom edge: 960 - 162
                // = 798 px in the example.
                mBinding.playControlFl.setPadding(0, mDefaultDisplayAreaHeight - bottomControlHeight, 0, 0);
            }

            // The event fragment receives the fixed 16:9 aspect in every portrait layout.
            if (mEventControlFragment != null) {
                mEventControlFragment.updateAspect(mAspect);
            }
            mBinding.loadingClv.setLayoutParams(displayViewLayoutParams);
            mBinding.loadingClv.updateWidthAndHeight(mScreenSize.getWidth(), displayViewLayoutParams.height);
        }

        mBinding.displayAreaFl.setLayoutParams(displayAreaFlLayoutParams);
        mBinding.displayAreaFl.requestLayout();
    }

    /**
     * The screenshot thumbnail is hidden first; then each fragment may block leaving before the
     * local resources screen opens.
     */
    public void onScreenshotClicked() {
        mBinding.displayScreenshotSnv.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        RouterUtil.navigation("/ModulePerson/NativeResourcesActivity02");
    }

    /**
     * Does nothing until showChannelDialog has created the window. Each item carries the
     * zero-based channel as its value and a one-based label, so a count of 3 gives values 0, 1 and
     * 2 labelled 1, 2 and 3 after the channel word.
     */
    @Override
    public void updateChannelDialog(int channelCount) {
        if (mChannelWindow == null) {
            return;
        }
        List<MultiItemData> data = new ArrayList<>(channelCount);
        for (int i = 0; i < channelCount; i++) {
            MultiItemData temp = new MultiItemData();
            temp.setValue(i);
            temp.setTitle(getResources().getString(SrcStringManager.SRC_channel)+ " " + (i + 1));
            data.add(temp);
        }

        mChannelWindow.setData(data);
    }

    @Override
    public void showChannelDialog(View view) {
        if (mChannelWindow == null) {
            // The window is built once, and the presenter's channel option setup runs only on that
            // first build.
            mChannelWindow= new MultiItemWrapperWindow(this, 0, true);
            mChannelWindow.setWidth((int) DisplayUtil.dip2px(this, 78));
            mChannelWindow.setHeight((int) DisplayUtil.dip2px(this, 170));
            mChannelWindow.setBackground(getDrawable(R.drawable.main_shape_light_control_popup_window_bg));
            mChannelWindow.setTextType();
            mChannelWindow.setTextSize(DisplayUtil.sp2px(this, 11.5f));
            mChannelWindow.setSelectedTextColor(getResources().getColor(R.color.src_c60));
            mChannelWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mChannelWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));

            mChannelWindow.setMultiItemClickListener((itemCount, multiItemData, itemIndex) -> {
                // Picking the current channel does nothing. Otherwise the scale is reset, a
                // multi-screen display mode returns to 0, and the render pipe selects the chosen
                // screen.
                if (multiItemData.getValue() == getChannel()) {
                    return false;
                }
                mRenderPipe.resetScaleScreen(getChannel());
                if (mRenderPipe.getDisplayMode() > 0) {
                    // 退出多画面模式后再切换通道
                    mRenderPipe.setDisplayMode(0);
                }
                mRenderPipe.selectScreen(multiItemData.getValue());
                return false;
            });

            mDisplayConfigPresenter.configChannelOption();
        }
        // The highlight follows the presenter's channel, and the window opens with a vertical
        // offset of -18 dp from the anchor.
        mChannelWindow.setPosition(getChannel());
        mChannelWindow.show(view, 0, (int) -DisplayUtil.dip2px(this, 18));

    }

    @Override
    public void dismissChannelDialog() {
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
    }

    @Override
    public void showNotSupportDialog() {
        // The dialog is built and shown once, with its text set after that first show and the
        // cancel button hidden; later calls only show it again if it is hidden.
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
    public void keepOriginAspect(boolean needKeep, int screenIndex) {
        if (mRenderPipe != null) {
            mRenderPipe.enableKeepAspect(needKeep, screenIndex);
        }
    }

    @Override
    public boolean isPlaybackCreated(boolean onlyInstance, boolean isLand) {
        // Without onlyInstance, playback counts as created only if the previous fragment was
        // playback. In that case, or with onlyInstance, the answer is whether the event fragment
        // for that orientation exists.
        if (!onlyInstance && (mLastDisplayFragment == null || !mLastDisplayFragment.isPlayback())) {
            return false;
        }
        return isLand ? mEventControl4LandFragment != null : mEventControlFragment != null;
    }

    /**
     * Countdown and dialog of the current cloud promotion; onDestroy and a switch to landscape end
     * both.
     */
    private CountDownTimer mCloudAdTimer;
    private androidx.appcompat.app.AlertDialog mCloudAdDialog;

    @Override
    public void showCloudPromotion(String pos, Object image) {
        // The promotion is not shown while the activity is finishing or in landscape.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        mCloudAdDialog = dialog;
        TextView tvCountDown = view.findViewById(R.id.tv_countdown);
        CheckBox cbNoTips = view.findViewById(R.id.cb_no_tips);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        cbNoTips.setText(SrcStringManager.SRC_do_not_tip_always);
        // Both positions get the same checkbox text; only the tint string differs.
        if ("previewIotAd".equals(pos)) {
            cbNoTips.setTextColor(Color.parseColor("#4cffffff"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            cbNoTips.setTextColor(Color.parseColor("#dddddddd"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }

        // Close records the do-not-show choice if it is ticked, dismisses the dialog and stops the
        // countdown.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (cbNoTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            dialog.dismiss();
            if (mCloudAdTimer != null) mCloudAdTimer.cancel();
        });

        Glide.with(this).load(image).into(ivBg);
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // previewAd sends from 26 with the channel and uid to the cloud store, and
            // previewIotAd sends only from 22; other positions open it with an empty bundle.
            if ("previewAd".equals(pos)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(pos)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            dialog.dismiss();
            if (mCloudAdTimer != null) mCloudAdTimer.cancel();
            if (cbNoTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });

        // A five-second countdown that ticks each second. The label truncates, so 4999 ms shows
        // 4s. At the end the no-tips choice is recorded, the timer field is cleared and the dialog
        // is dismissed.
        mCloudAdTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) {
                    return;
                }
                tvCountDown.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (cbNoTips.isChecked()) {
                    mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                }
                mCloudAdTimer = null;
                dialog.dismiss();
            }
        }.start();
        dialog.show();

        if (dialog.getWindow() != null) {
            View decorView = dialog.getWindow().getDecorView();
            if (decorView != null) {
                // A plain ColorDrawable has color 0, which makes the dialog window background
                // transparent so only the inflated layout shows.
                decorView.setBackground(new ColorDrawable());
            }
        }
    }

    /**
     * Created lazily and dismissed on every configuration change.
     */
    private X35BottomSheetDialog mCalendarDialogV2;

    @Override
    public Dialog getCalendarDialog(boolean onlyTry) {
        // onlyTry returns the existing dialog, or null, without creating one.
        if (mCalendarDialogV2 == null && !onlyTry) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    /**
     * The sound and keep-call-sound flags are only stored here for others to read back; nothing in
     * this class acts on them.
     */
    private boolean mSoundOn;

    @Override
    public void updateSoundStatus(boolean open) {
        mSoundOn = open;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    private boolean mCallStatus;

    @Override
    public void updateKeepCallSoundOpenStatus(boolean open) {
        mCallStatus = open;
    }

    @Override
    public boolean getKeepCallSoundOpenStatus() {
        return mCallStatus;
    }


    @Override
    public boolean isRecording() {
        // Recording is asked of the current fragment only.
        if (mCurrentDisplayFragment != null) {
            return mCurrentDisplayFragment.checkRecording();
        }
        return false;
    }

    @Override
    public void updateDeviceItemAfterExit() {
        // Read in the call branch of handleExit to tell the main screen that its device item needs
        // a refresh.
        this.shouldUpdateDeviceItem = true;
    }

    /**
     * The lookup relies on each fragment having been added with its simple class name as tag; a
     * fragment stored under another tag is not found, and a new one is built.
     */
    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> c) {
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(c.getSimpleName());
    }

    /**
     * In live and playback modes, screen off exits as a demolition exit: the fragments get
     * exit(true) with no back() veto, and the activity finishes without the delayed navigation.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    handleExit(false, true);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The presenter must allow zooming first. The bar is then needed when the previous fragment
     * was the call fragment, or when the current fragment reports that it is enabled.
     */
    private boolean needShowZoomBarView() {
        boolean needZoomBar = mDisplayConfigPresenter.needShowZoomBarView();
        boolean shouldShow = false;
        if (needZoomBar) {
            if (mLastDisplayFragment != null && mLastDisplayFragment == mCallControlFragment) {
                shouldShow = true;
            } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isSetEnable()) {
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    /**
     * A weak-signal tap is counted as a preview click or a card click depending on isLivePlay;
     * then the presenter's help page opens if it supplies an intent.
     */
    private void onTitleSignalWeakClick() {
        if (isLivePlay()) {
            DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(false);
        } else {
            DevPowerSignalInfoPool.addCardClickWeakHelpCnt(false);
        }

        Intent intent = mDisplayConfigPresenter.getDeviceSignalWeakPageIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean isBinocularChannelCalling() {
        // True in one-key call or force-demolition mode.
        return isOneKeyCalling() || (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition());
    }

    @Override public void onGLRenderHelperInit(GLRenderHelper helper){

    }

    //x35新增模块
    private X35DisplayFragment mLiveControlFragment;
    /**
     * One cached fragment per mode; each is set when first found or created and then reused.
     */
    private X35DisplayFragment mEventControlFragment;
    private X35DisplayFragment mCallControlFragment;
    private X35DisplayFragment mLiveControl4LandFragment;
    private X35DisplayFragment mEventControl4LandFragment;
    private X35DisplayFragment mForceDemolitionControlFragment;
    private X35DisplayFragment mFloatFragment;

    /**
     * Current is the fragment the change2* methods selected last. Last is the one that was current
     * before that switch, and change2Live, needShowZoomBarView and isPlaybackCreated read it.
     */
    private X35DisplayFragment mCurrentDisplayFragment;
    private X35DisplayFragment mLastDisplayFragment;

    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * True from a recreating onCreate until a restored normal mode finishes in initView.
     */
    private boolean mRestore;

    private Controller mController;
    private Bundle mBundle;

    /**
     * Portrait layout values: the area height is half the screen and the video height is the width
     * over 16:9; updateDisplayRelativeLayout computes the view offset and the texture shift.
     */
    private int mDefaultDisplayAreaHeight;
    private int mDefaultDisplayViewHeight;
    private float mVerticalOffset;
    private int mDefaultDisplayViewVerticalOffset;

    private String mUID;
    private int mChannel;
    private boolean mIsPlayback;
    private boolean mIsLandUI;
    private boolean mIsSurfaceCreated = false;
    private int mFromType;
    private DisplayLogCollector mLogger;

    /**
     * Both flags are written by callbacks and read when leaving; volatile makes a write from any
     * thread visible to that read.
     */
    private volatile boolean mCaptureResult = false;
    private volatile boolean shouldUpdateDeviceItem = false;

    /**
     * Set on the first real-playing bus event and never reset.
     */
    private boolean mRealPlaying;

    private Size mScreenSize;

    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();

    private CLOrientationDetector mOrientationListener;

    private List<MultiItemData> mDisplayModes;
    private MultiItemWrapperWindow mChannelWindow;

    private AlertDialog mNotSupportDialog;

    /**
     * Fixed 16:9 ratio used for every computed video height.
     */
    private final float mAspect = 16f / 9f;

    private RenderPipe mRenderPipe;

    private Runnable mFrameSizeChangeRunnable;

    /**
     * Registration order is the delivery order for back, leave, exit and render events.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();

    private final X35DisplayFunctionViewHelper mFunctionViewHelper = new X35DisplayFunctionViewHelper();

    private FloatWidgetContact.IView mFloatView;

    /**
     * Keys for the saved-instance values.
     */
    private static final String PLAYBACK = "IS_PLAYBACK";
    private static final String LAND = "IS_LANDUI";
    private static final String AREA_HEIGHT = "DISPLAY_AREA_HEIGHT";

    /**
     * Bridge tagged "float" for ContactBridge messages; it answers every contact request with
     * null.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle params) {
            return null;
        }
    };
}
