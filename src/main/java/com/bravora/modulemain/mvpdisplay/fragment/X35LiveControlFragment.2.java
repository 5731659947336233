package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;

/**
 * Live-view control page: it wires the config and control presenters to the toolbar, PTZ, talk,
 * call and zoom views, and drives delayed work through mHandler.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements
        X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {
    private static final String TAG = "X35LiveControlFragment";

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;

    private boolean hasUploadPlotLog;
    private boolean mSupportCruise;
    private LiveMoreDialog mMoreDialog;
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;
    private ProgressBarDialog mTFCardFormatProgressDialog;
    /**
     * 0 means no format progress is being polled.
     */
    private float mTFCardFormatTime = 0;

    /**
     * -1 means no call is in progress.
     */
    private int mCallStatus = -1;

    private TalkingAnimationManager mTalkingAnimationManager;


    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mTalkViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPresetViewHelper;
    private ViewHelper mRuleViewHelper;
    private ViewHelper mCallViewHelper;
    private ViewHelper mMessageViewHelper;
    private ViewHelper mAlarmViewHelper;

    /**
     * Bridge tagged PTZ_CHANGE; it always answers null.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    /**
     * Start of the current one-second zoom window; 0 means no window is open.
     */
    private long lastDigitalZoomTime = 0L;
    private int lastPtzAction = -1;


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Presenters receive arguments as soon as they are set; null leaves them untouched.
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLiveCtrlLayoutX35Binding bindView(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The passed inflater and attachToRoot are ignored; the binding is always inflated
        // detached.
        return MainFragmentLiveCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Key must match the one written in onSaveInstanceState.
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
            // After a restore, a leftover listener fragment is disarmed with an empty lifecycle so
            // its callbacks do nothing, then removed. commitAllowingStateLoss avoids the exception
            // a plain commit throws once state has been saved.
            Fragment listenerFragment = getChildFragmentManager().findFragmentByTag("listener_fragment");
            if (listenerFragment instanceof V4ListenerFragment) {
                ((V4ListenerFragment) listenerFragment).setFragmentLifecycle(new FragmentLifecycleAdapter() {});
                getChildFragmentManager().beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back under the same key in onCreateView.
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        initView();
        mLiveConfigPresenter.configFunction();
        // Playback is started here only if the surface already exists.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int range, float interval, float realRange) {
                // Animation work is posted to the main looper whatever thread the talking callback
                // arrives on.
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> talkingAnimation(transformAnimation(realRange, interval, range)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> talkingAnimation(startDefaultAnimation()));
            }
        };
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);

        // Reset so this session's onStop uploads a fresh plot log.
        hasUploadPlotLog = false;
        PreviewPlotLogger.clean();
        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
        // Each child helper is bound to mViewHelper and given its current enable state, so it
        // starts in sync with the rest of the controls.
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);
        mViewHelper.bindAdapter2View(mBottomFunctionAdapter);

        mPTZSensorViewHelper = new ViewHelper(getActivity(), mBinding.displayPtzControlSensorV);
        mViewHelper.bindView(mPTZSensorViewHelper);
        mPTZSensorViewHelper.setEnable(mViewHelper.isSetEnable());

        mPTZProViewHelper = new ViewHelper(getActivity(), mBinding.ptzProOpen);
        mViewHelper.bindView(mPTZProViewHelper);
        mPTZProViewHelper.setEnable(mViewHelper.isSetEnable());

        mTalkViewHelper = new ViewHelper(getActivity(), mBinding.talkIv);
        mViewHelper.bindView(mTalkViewHelper);
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        mShowPTZViewHelper = new ViewHelper(getActivity(), mBinding.showPtzIv);
        mViewHelper.bindView(mShowPTZViewHelper);
        mShowPTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mHidePTZViewHelper = new ViewHelper(getActivity(), mBinding.hidePtzIv);
        mViewHelper.bindView(mHidePTZViewHelper);
        mHidePTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mZoomFocusViewHelper = new ViewHelper(getActivity(), mBinding.layoutZoomFocus);
        mViewHelper.bindView(mZoomFocusViewHelper);
        mZoomFocusViewHelper.setEnable(mViewHelper.isSetEnable());

        mPresetViewHelper = new ViewHelper(getActivity(), mBinding.layoutPreset);
        mViewHelper.bindView(mPresetViewHelper);
        mPresetViewHelper.setEnable(mViewHelper.isSetEnable());

        mRuleViewHelper = new ViewHelper(getActivity(), mBinding.ruleViewLayout);
        mViewHelper.bindView(mRuleViewHelper);
        mRuleViewHelper.setEnable(mViewHelper.isSetEnable());

        mCallViewHelper = new ViewHelper(getActivity(), mBinding.callLl);
        mViewHelper.bindView(mCallViewHelper);
        mCallViewHelper.setEnable(mViewHelper.isSetEnable());

        mMessageViewHelper = new ViewHelper(getActivity(), mBinding.messageLl);
        mViewHelper.bindView(mMessageViewHelper);
        mMessageViewHelper.setEnable(mViewHelper.isSetEnable());

        mAlarmViewHelper = new ViewHelper(getActivity(), mBinding.alarmIv);
        mViewHelper.bindView(mAlarmViewHelper);
        mAlarmViewHelper.setEnable(mViewHelper.isSetEnable());


        ContactBridge.register(this);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);
        ContactBridge.register(mPtzSupportChangeBridge);

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(pushMsgClickReceiver, new IntentFilter(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION));
        IntentFilter netChangeFt = new IntentFilter("net_work_change");
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .registerReceiver(mDeviceNetWorkChangeReceiver, netChangeFt);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters follow the pager visibility hint, so a hidden page neither resumes nor starts
        // playback.
        if (getUserVisibleHint()) {
            // When the trial time has run out, resume and playback are skipped entirely.
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                mLiveControlPresenter.onResume();
                mLiveConfigPresenter.onResume();
                // Float prompts are cleared only when the surface exists and playback actually
                // started.
                if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    showErrorPromptOnFloat(null);
                    showPlayPromptOnFloat(null, 0);
                    mLiveConfigPresenter.refreshWitheLight();
                }
            }
            // The pressed state of function 127 is refreshed from the cruise state only when both
            // the more dialog and the PTZ presenter exist.
            if (mMoreDialog != null && mPTZControlPresenter != null) {
                mViewHelper.setPressStatus(127, mPTZControlPresenter.isCruising(), false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Gesture support is refreshed whenever the page becomes visible, if a PTZ presenter
            // exists.
            if (mPTZControlPresenter != null) {
                updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: only the visible page paused its presenters. HLS live streams keep
        // playing; recording and sound always stop.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveConfigPresenter.onPause();
            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);

            // A call status other than -1 means a call is active and is hung up on pause.
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uploads the plot log at most once per init; init resets the flag.
        if (!hasUploadPlotLog) {
            mLiveConfigPresenter.uploadPlotLog();
            hasUploadPlotLog = true;
        }
        // Pending traffic-tip and signal-refresh messages must not fire while stopped.
        if (mHandler != null) {
            mHandler.removeMessages(120);
            mHandler.removeMessages(121);
        }
        if (mIDisplayView != null) {
            mIDisplayView.refreshDeviceSignalStatus(true);
        }
    }


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 35:
                    // Stop the ongoing PTZ movement
                    mPTZControlPresenter.stop();
                    lastPtzAction = -1;
                    break;
                case 118:
                    // Digital zoom is applied at most once per second; later values are deferred
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = System.currentTimeMillis();
                    }
                    long sub = System.currentTimeMillis() - lastDigitalZoomTime;
                    if (sub >= 1000) {
                        lastDigitalZoomTime = 0;
                        try {
                            // The payload must be a float; any other object throws and the catch
                            // below drops that zoom value silently.
                            float zoom = (float) msg.obj;
                            mLiveConfigPresenter.setZoomValue(zoom);
                            Bundle bundle = new Bundle();
                            bundle.putFloat("digital_zoom", zoom);
                            ContactBridge.send(X35LiveControlFragment.this, bundle);
                        } catch (Exception e) {
                            // ignored
                        }

                    } else {
                        // Removing the pending 118 first keeps at most one deferred zoom in the
                        // queue, so a stale value cannot be applied after a newer one.
                        mHandler.removeMessages(118);
                        Message zoomMsg = mHandler.obtainMessage(118, msg.obj);
                        mHandler.sendMessageDelayed(zoomMsg, 1000 - sub);
                    }
                    break;
                case 117:
                    showCallSize((boolean) msg.obj);
                    break;
                case 119:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case 120:
                    // Once the mobile-traffic tip is due, pending 120 messages are dropped so the
                    // float view is told only once.
                    if (mLiveConfigPresenter.shouldShowUseTraffic2MinToast()) {
                        if (mHandler != null) {
                            mHandler.removeMessages(120);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("enable_4G_use_too_fast_tips", true);
                        ContactBridge.send(mFloatBridge, bundle);
                    }
                    break;
                case 121:
                    if (mIDisplayView != null) {
                        mIDisplayView.refreshDeviceSignalStatus(false);
                    }
                    break;
                case 4660:
                    // Polls format progress once a second until handleTFFormatProgress returns 0,
                    // which ends the loop. While the dialog is null, a nonzero time keeps the loop
                    // going unchanged.
                    if (mTFCardFormatProgressDialog != null) {
                        mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                    }
                    if (mTFCardFormatTime != 0) {
                        mHandler.sendEmptyMessageDelayed(4660, 1000);
                    }
                    break;
                case 355:
                    // arg1 selects the direction: 0 up, 1 down, 2 left, 3 right. Other values are
                    // ignored.
                    if (msg.arg1 == 2) {
                        mPTZControlPresenter.moveLeft();
                    } else if (msg.arg1 == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (msg.arg1 == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (msg.arg1 == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
