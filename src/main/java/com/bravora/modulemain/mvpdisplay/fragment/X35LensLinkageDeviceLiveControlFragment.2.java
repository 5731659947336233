package com.bravora.modulemain.mvpdisplay.fragment;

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
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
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
import com.bravora.modulemain.widget.X35LensLinkageSensor;

public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private static final String TAG = X35LiveControlFragment.class.getSimpleName();

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;
    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mTalkViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPresetViewHelper;
    private ViewHelper mRuleViewHelper;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;

    private ProgressBarDialog mTFCardFormatProgressDialog;
    private LiveMoreDialog mMoreDialog;


    private boolean mSupportCruise;
    private boolean hasUploadPlotLog;
    private TalkingAnimationManager mTalkingAnimationManager;

    /**
     * Holds the task id from TimeoutManager. It is -1 until init registers the task.
     */
    private int mPTZVisibleTimeout = -1;
    /**
     * 0 means no TF card format progress is being tracked.
     */
    private float mTFCardFormatTime = 0;

    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            // Answers every contact with null. The bridge exists so the "PTZ_CHANGE" tag is
            // registered.
            return null;
        }
    };

    private long lastDigitalZoomTime = 0;
    private int lastPtzAction = -1;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // stop the PTZ movement
                case 35:
                    mPTZControlPresenter.stop();
                    // -1 marks that no PTZ action is in progress.
                    lastPtzAction = -1;
                    break;
                // move the PTZ in the direction given by arg1
                case 355:
                    int direction = msg.arg1;
                    if (direction == 2) {
                        mPTZControlPresenter.moveLeft();
                    } else if (direction == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (direction == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (direction == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                    break;
                // TF card format progress, repeated every second until finished
                case 4660:
                    if (mTFCardFormatProgressDialog != null) {
                        mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                    }
                    if (mTFCardFormatTime != 0) {
                        mHandler.sendEmptyMessageDelayed(4660, 1000);
                    }
                    break;
                case 117:
                    showCallSize((Boolean) msg.obj);
                    break;
                // digital zoom, applied at most once per second
                case 118: {
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = System.currentTimeMillis();
                    }
                    long elapsed = System.currentTimeMillis() - lastDigitalZoomTime;
                    if (elapsed >= 1000) {
                        lastDigitalZoomTime = 0;
                        try {
                            float zoomValue = (Float) msg.obj;
                            mLiveConfigPresenter.setZoomValue(zoomValue);
                            Bundle bundle = new Bundle();
                            bundle.putFloat("digital_zoom", zoomValue);
                            ContactBridge.send(X35LensLinkageDeviceLiveControlFragment.this, bundle);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    mHandler.removeMessages(118);
                    Message delayed = mHandler.obtainMessage(118, msg.obj);
                    mHandler.sendMessageDelayed(delayed, 1000 - elapsed);
                    break;
                }
                case 119:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case 120:
                    // Once the two-minute traffic toast applies, pending 120 messages are cleared
                    // so the tip is sent to the float bridge only once for them.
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
                default:
                    break;
            }
        }
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Presenters receive arguments only when they are non-null.
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLenslinkageLiveCtrlLayoutX35Binding bindView(LayoutInflater inflater,
                                                                       ViewGroup container, boolean attachToRoot) {
        // The view is always inflated unattached. The container is passed only for layout params.
        return MainFragmentLenslinkageLiveCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
            // On restore, a leftover guide listener fragment gets an empty lifecycle adapter, so
            // its callbacks do nothing before it is removed. commitAllowingStateLoss lets the
            // removal commit even after state has been saved.
            Fragment listenerFragment = getChildFragmentManager().findFragmentByTag("listener_fragment");
            if (listenerFragment instanceof V4ListenerFragment) {
                ((V4ListenerFragment)listenerFragment).setFragmentLifecycle(new FragmentLifecycleAdapter() {
                });
                getChildFragmentManager().beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key must match the one read in onCreateView, or cruise support is lost on
        // recreation.
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        initView();

        // Registers a 10 s (10 * 1000 ms) timeout with this fragment as the callback.
        mPTZVisibleTimeout = TimeoutManager.getInstance().addTask(10 * 1000, this);

        mLiveConfigPresenter.configFunction();

        // Channel setup and playback start here only if the surface already exists.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }

        mTalkingAnimationManager = new TalkingAnimationManager() {

            @Override
            protected void animationEnd(Animation animation) {
                // The handler null check keeps the animation callbacks from posting once the
                // handler is gone. Posting moves the animation work onto the main looper.
                if (mHandler == null){
                    return;
                }
                mHandler.post(() -> talkingAnimation(startDefaultAnimation()));
            }

            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int collectDataTime, float db, float lastShow) {
                if (mHandler == null){
                    return;
                }
                mHandler.post(() -> talkingAnimation(transformAnimation(lastShow, db, collectDataTime)));
            }
        };

        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        // The plot log flag is reset so that onStop uploads once for this init.
        hasUploadPlotLog = false;
        PreviewPlotLogger.clean();
        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
        // Each helper is bound to mViewHelper and then copies its current enabled state, so new
        // helpers start in the same state as the parent.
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
        // The bridges are registered last, after every view helper exists.
        ContactBridge.register(this);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);
        ContactBridge.register(mPtzSupportChangeBridge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters resume only while the page is visible to the user, and not when the trial
        // time has run out.
        if (getUserVisibleHint()) {
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                mLiveControlPresenter.onResume();
                mLiveConfigPresenter.onResume();
                if (isSurfaceCreated()) {
                    // Float prompts are cleared only when playback actually starts.
                    if (mLiveControlPresenter.startPlay()) {
                        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                        showErrorPromptOnFloat(null);
                        showPlayPromptOnFloat(null, 0);
                        mLiveConfigPresenter.refreshWitheLight();
                    }
                }
            }
            // Cruise press state is refreshed only when both the more dialog and the PTZ presenter
            // exist.
            if (mMoreDialog != null && mPTZControlPresenter != null) {
                mViewHelper.setPressStatus(127, mPTZControlPresenter.isCruising(), false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPTZControlPresenter != null) {
                boolean isPtzGestureEnable = mPTZControlPresenter.isPtzGestureEnable(true);
                updatePtzGesture(isPtzGestureEnable);
            }
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause, and only for the visible page.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveConfigPresenter.onPause();
            // An HLS live stream keeps playing, while other streams are stopped. Recording and
            // sound are stopped either way.
            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The plot log is uploaded at most once until init resets the flag.
        if (!hasUploadPlotLog) {
            mLiveConfigPresenter.uploadPlotLog();
            hasUploadPlotLog = true;
        }
        if (mHandler != null) {
            // Pending traffic and signal messages are dropped first, so a late 121 cannot set the
            // signal status back to false after the refresh below.
            mHandler.removeMessages(120);
            mHandler.removeMessages(121);
        }
        if (mIDisplayView != null) {
            mIDisplayView.refreshDeviceSignalStatus(true);
        }
    }

}
