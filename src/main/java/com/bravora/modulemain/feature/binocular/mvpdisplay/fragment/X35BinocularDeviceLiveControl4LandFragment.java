/*
 * Runs the landscape live-preview controls for a binocular device. These cover a horizontal bar of
 * function buttons, a call button with a voice-changer row, a message popup, and definition and
 * split pickers. User actions go to two presenters, which call back through the contact view
 * methods to bind buttons and report call, record, capture and play results. Call state lives in
 * mCallStatus and mCallVoiceType and is shared with other listeners as Bundles through
 * ContactBridge under the tag "Live". mFloatBridge, tagged "float", both takes overlay commands
 * and carries prompts and visibility changes. Both bridges are registered in init and unregistered
 * in onDestroyView.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentBinocularLiveCtrl4LandLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageLandPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfig4LandPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class X35BinocularDeviceLiveControl4LandFragment extends X35DisplayFragment<MainFragmentBinocularLiveCtrl4LandLayoutX35Binding>
    implements X35LiveConfig4LandContact.IView,
        LiveControlContact.IView,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        ContactBridge.Bridge {

    private static final String TAG = "X35BinocularDeviceLiveControl4LandFragment";
    /**
     * Keys under which onSaveInstanceState stores the definition flag and the visibility hint;
     * onCreateView reads them back when the fragment is recreated.
     */
    private static final String SUPPORT_DEFINITION = "SUPPORT_DEFINITION";
    private static final String IS_VISIBLE = "IS_VISIBLE";

    /**
     * Set from outside through setTotalOperation. When true, init also configures the play channel
     * and passes true as the total flag to setEnabled, then clears it, so the flag covers one init
     * only.
     */
    private boolean totalOperation;

    /**
     * Backing list of the top RecyclerView. The bind methods insert entries just after an anchor
     * entry, so the final order depends on which functions the presenter binds and in what order.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private boolean mSupportPlayback;
    private boolean mSupportPtz;

    /**
     * Channels that failed with error -30 on a multi-channel device. Each channel is stored once,
     * the list is kept sorted, and it is shown to the user as one-based numbers. Cleared in
     * onDestroyView.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * True while the definition entry is bound; saved and restored across recreation.
     */
    private boolean mSupportDefinition;

    /**
     * Render pipe handed in by onRenderInit and used for loading indicators, split-mode lookup and
     * the display-mode check in setDisplaySplitMode.
     */
    private RenderPipe mRenderPipe;

    /**
     * Both presenters are created with the fragment, so setArguments can forward to them whenever
     * it is called; addPresenters registers them with the base class.
     */
    private final X35LiveConfig4LandContact.Presenter mLiveConfigPresenter = new X35LiveConfig4LandPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    /**
     * Guide overlay controller, removed on play error, on a switch to portrait, and when the view
     * is destroyed.
     */
    private Controller mScreenGuide;

    private int mCallStatus = -1;//-1未通话 0拨号 1停止 2播放
    /**
     * Whether the voice-type row is shown in place of the change-voice button. It is sent together
     * with the voice type, so the listener on the other side can open the same menu.
     */
    private boolean mIsChangeVoiceMenuOpen;
    /**
     * Selected voice effect: 0 for original_iv, 1 for uncle_iv and 2 for joker_iv. The same number
     * is passed to the presenter's changeVoice.
     */
    private int mCallVoiceType = 0;
    /**
     * Wrappers for the call and message icons. They are bound to mViewHelper in init and start
     * from its current enable state.
     */
    private ViewHelper mCallViewHelper;
    private ViewHelper mMessageViewHelper;
    /**
     * Loading animation played on the call icon while a call is connecting; loaded in init.
     */
    private Animation mCallConnectAnimation;
    /**
     * Pulse played on whichever voice wave view is selected; built in initAnimation.
     */
    private AnimationSet mScaleAnimationSet;

    private CommonTipDialog mAlarmTipsDialog;
    /**
     * Last split mode that setDisplaySplitMode actually applied; setEnabled reapplies it when
     * called with total true.
     */
    private int mPreviousSplitMode;
    /**
     * Definition picker, split picker, white-light dialog and message popup are all created lazily
     * on first use and reused after that.
     */
    private MultiItemWrapperWindow mDefinitionWindow;
    private MultiItemWrapperWindow mSplitWindow;
    private CommonCheckDialog mWhiteLightDialog;
    private BinocularMessageLandPopupWindow mMessagePopWindow;
    /**
     * Handler bound to the looper of the thread that creates the fragment. It delays the
     * custom-audio message and posts the prompt reset after an automatic reconnect.
     */
    private Handler mHandler = new Handler();
    private long mClickTalkTime;
    private X35LoadingDialog mLoadingDialog;

    /**
     * mRestore marks recreation from saved state. When mIsVisible is also true, a landscape
     * orientation change is replayed once and mRestore is then cleared.
     */
    private boolean mRestore;
    private boolean mIsVisible;

    /**
     * Handles commands from the float overlay. Each bundle acts on only the first matching key,
     * checked in the order below, and every path returns null.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Commands are ignored while this page is not the user-visible one.
            if (!getUserVisibleHint()) {
                return null;
            }

            if (bundle.containsKey("float_display_visibility")) {
                boolean visibility = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(visibility);
            } else if (bundle.containsKey("play_prompt_conn")) {
                // A reconnect shows the loading indicator and reconnects only once the surface
                // exists, but the float play prompt is cleared in either case.
                if (bundle.getBoolean("play_prompt_conn")) {
                    if (isSurfaceCreated()) {
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showPlayPromptOnFloat(null, 0);
                }
            } else if (bundle.containsKey("play_action")) {
                if (bundle.getBoolean("play_action")) {
                    mLiveControlPresenter.startPlay();
                }
            } else if (bundle.containsKey("bundle_replay_action")) {
                // Replay restarts playback by stopping it first, then clears any error prompt on
                // the overlay.
                if (bundle.getBoolean("bundle_replay_action")) {
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                }
            } else if (bundle.containsKey("enable_action")) {
                boolean enable = bundle.getBoolean("enable_action");
                // Applies the given enable state through the view helper. On disable, any active
                // call (status other than -1) is hung up, and the service switch entry then gets
                // its own setEnableStatus call.
                mViewHelper.setEnableStatus(enable);

                if (!enable) {
                    if (mCallStatus != -1) {
                        mLiveControlPresenter.hangup();
                    }

                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            // Separates this bridge from the fragment's own bridge, whose tag is "Live".
            return "float";
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means recreation. These flags are what init and onSelectScreenChanged
        // read to decide whether to replay the landscape change.
        if (savedInstanceState != null) {
            mRestore = true;
            mSupportDefinition = savedInstanceState.getBoolean(SUPPORT_DEFINITION, false);
            mIsVisible = savedInstanceState.getBoolean(IS_VISIBLE, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(SUPPORT_DEFINITION, mSupportDefinition);
        // Stores the current user-visible hint, not the restored mIsVisible, so a page hidden
        // since restore saves false.
        outState.putBoolean(IS_VISIBLE, getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected MainFragmentBinocularLiveCtrl4LandLayoutX35Binding bindView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attackToRoot) {
        return MainFragmentBinocularLiveCtrl4LandLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Only non-null arguments are forwarded, and both presenters receive the same bundle.
        if (null != args) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Keeps the pipe for the methods that use it before handing it to the base class.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    /**
     * Builds the top bar from display switch, record, snapshot and sound entries and wires the
     * click handlers. It then asks the config presenter to configure functions, selects the
     * current channel in both presenters and registers both bridges. On a visible restore it
     * replays a landscape orientation change; otherwise it configures render status.
     */
    @Override
    protected void init() {
        initAnimation();
        Size screenSize = getScreenSize();
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        FunctionViewInfo soundView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);

        if (null != mIDisplayView) {
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
            // Sound shows as on when the keep-call-sound flag is set; otherwise it follows the
            // stored sound status. Entries 27 and 28 both get this state, so they stay in step.
            boolean soundEnabled = mIDisplayView.getKeepCallSoundOpenStatus() ? true : mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, soundEnabled, false);
            mViewHelper.setPressStatus(28, soundEnabled, false);
        }
        mTopFunctionList.add(soundView);

        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTopFunctionAdapter.setAutoLayout(0, screenSize.getHeight());
        mTopFunctionAdapter.setViewType(7);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);

        mBinding.titleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.callIv.setOnClickListener(this::onCallClicked);
        mBinding.uncleIv.setOnClickListener(this::onVoiceClicked);
        mBinding.originalIv.setOnClickListener(this::onVoiceClicked);
        mBinding.jokerIv.setOnClickListener(this::onVoiceClicked);
        mBinding.hangupIv.setOnClickListener(this::onHangUpClicked);
        mBinding.changeVoiceIv.setOnClickListener(this::onChangeVoiceClicked);
        mBinding.messageIv.setOnClickListener(this::onMessage);

        // reverseLayout is true, so item 0 is laid out at the end of the row and later items run
        // toward the start. An entry inserted at position + 1 therefore appears on the start side
        // of its anchor.
        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);

        mLiveConfigPresenter.configFunction();
        // Pushes the current channel into both presenters, and on a visible restore also sends the
        // landscape change and clears mRestore.
        onSelectScreenChanged(false, 0, getChannel());
        if (totalOperation) {
            mLiveConfigPresenter.configPlayChannel();
        }

        // Passes the one-shot total flag, then clears it so a later init without setTotalOperation
        // does only a partial enable.
        setEnabled(true, totalOperation);
        totalOperation = false;

        mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        mCallViewHelper = new ViewHelper(getActivity(), mBinding.callIv);
        mViewHelper.bindView(mCallViewHelper);
        // The call and message icons take the current enable state, so they match the function bar
        // when the view appears.
        mCallViewHelper.setEnable(mViewHelper.isSetEnable());

        mMessageViewHelper = new ViewHelper(getActivity(), mBinding.messageIv);
        mViewHelper.bindView(mMessageViewHelper);
        mMessageViewHelper.setEnable(mViewHelper.isSetEnable());

        // Both registrations are undone in onDestroyView. Without that step, callbacks would reach
        // a fragment that has no view.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);

        // Mirrors the back control for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.titleBackFl.setRotationY(180);
        }

        // For a visible restore, the onSelectScreenChanged call above has already sent the
        // landscape change and cleared mRestore. A restore while hidden only clears the flag here.
        if (mRestore) {
            if (mIsVisible) {
                mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                mRestore = false;
            }
        } else {
            mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
        }
    }

    /**
     * Builds a pulse that scales from 100% to 130% around the view's center over 500 ms and
     * repeats without end. One instance is shared by the three voice wave views.
     */
    private void initAnimation() {
        mScaleAnimationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        mScaleAnimationSet.setDuration(500);
        mScaleAnimationSet.addAnimation(scaleAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page with a created surface clears the overlay prompts, resumes the
        // presenter, restarts playback and refreshes the white-light state.
        if (getUserVisibleHint() && isSurfaceCreated()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveControlPresenter.onResume();
            mLiveControlPresenter.startPlay();
            mLiveConfigPresenter.refreshWitheLight();
        }
    }

    @Override
    public void onPause() {
        // Before the base pause, the visible page stops playback and all recordings, turns live
        // sound off and disables the function panel.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);
            showPanelState(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Dialogs and popups are dismissed and set to null so the next view creates new ones. The
        // top list is cleared so the next init rebuilds it without duplicate entries.
        super.onDestroyView();
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
        mMultiChannelOpenFailedList.clear();
        mTopFunctionList.clear();
        mCallViewHelper = null;
        mMessageViewHelper = null;
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mWhiteLightDialog != null) {
            if (mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            mWhiteLightDialog = null;
        }
        if (mMessagePopWindow != null) {
            if (mMessagePopWindow.isShowing()) {
                mMessagePopWindow.dismiss();
            }
            mMessagePopWindow = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When turning to portrait, the current voice and call state are published first so the
        // portrait side can mirror them. Every window owned by this landscape view is then closed,
        // and full screen is toggled through the presenter.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyCallVoiceTypeChange();
            notifyCallStatusChange();

            if (null != mDefinitionWindow && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (null != mSplitWindow && mSplitWindow.isShowing()) {
                mSplitWindow.dismiss();
            }
            if (null != mWhiteLightDialog && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            if (null != mMessagePopWindow && mMessagePopWindow.isShowing()) {
                mMessagePopWindow.dismiss();
            }
            dismissDisplayModeWindow();

            if (mScreenGuide != null) {
                mScreenGuide.remove();
            }

            mLiveControlPresenter.switchFullScreen();
        }

        // The presenter hears about any orientation change only while this page is user-visible.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * With enabled and total both true, this reapplies render status and the last split mode and
     * resyncs both sound entries. The event pre-search runs whenever enabled is true and neither
     * playback kind checked through isPlaybackCreated exists. Both presenters receive the flags in
     * every case, including disable.
     */
    @Override
    public void setEnabled(boolean enabled, boolean total) {
        super.setEnabled(enabled, total);
        if (enabled) {
            if (total) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }
            if (!mIDisplayView.isPlaybackCreated(true, false) && !mIDisplayView.isPlaybackCreated(true, true)) {
                mLiveControlPresenter.tryEventPreSearch();
            }
            if (null != mIDisplayView && total) {
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }


        }
        mLiveControlPresenter.setEnabled(enabled, total);
        mLiveConfigPresenter.setEnable(enabled, total);
    }

    @Override
    public boolean isCalling() {
        // Dialing (0) counts as calling; only -1 means no call.
        return mCallStatus != -1;
    }

    /**
     * When visible, this forces portrait and then releases the lock to unspecified, returning
     * false. Otherwise the base class decides.
     */
    @Override
    public boolean back(boolean byUser) {
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        } else {
            return super.back(byUser);
        }
    }

    @Override
    public boolean leave() {
        // checkRecording receives the prompt text for closing while recording. When it returns
        // true, an active call is hung up. Alarms are cancelled in every case, and
        // checkRecording's result is returned.
        boolean background = mLiveControlPresenter.checkRecording(
                getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (background) {
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return background;
    }

    @Override
    public void initPlayChannel(int channel) {
        // Wraps the single channel in a one-element array for the presenter's visibility call.
        mLiveControlPresenter.changeScreenVisibility(null, new int[] {channel}, null);
    }

    @Override
    public void onSelectScreenChanged(boolean changedByUser, int previousScreenIndex, int currentScreenIndex) {
        // Both presenters must track the same channel, because later commands from either act on
        // their own selected channel.
        mLiveControlPresenter.selectChannel(currentScreenIndex);
        mLiveConfigPresenter.selectChannel(currentScreenIndex);

        // Replays the landscape change once for a visible restore; clearing mRestore stops later
        // screen selections from repeating it.
        if (mRestore && mIsVisible) {
            mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mRestore = false;
        }
    }

    /**
     * Binds key 10 one position after the split entry, or else after white light, or else after
     * sound, and appends it if none of these is present. For example, with [display switch,
     * record, snapshot, sound] and no split or white light, sound is at index 3, so the new entry
     * goes to index 4.
     */
    @Override
    public void bindDefinitionFunction() {
        mSupportDefinition = true;
        FunctionViewInfo definitionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND);
        if (!mTopFunctionList.contains(definitionView)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND));
            if (position < 0) {
                position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND));
            }
            if (position < 0) {
                position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            }
            if (position >= 0) {
                mViewHelper.bindView(10, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(10, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mSupportDefinition = false;
        // Clears the flag even if the entry was never bound, so the saved state reads false.
        mViewHelper.unbindView(10, mTopFunctionList);
    }

    /**
     * Binds key 151 right after the sound entry. If white light already sits after sound, split
     * goes between them: [..., sound, white light] becomes [..., sound, split, white light].
     */
    @Override
    public void bindSplitFunction() {
        FunctionViewInfo splitView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND);
        if (!mTopFunctionList.contains(splitView)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (position >= 0) {
                mViewHelper.bindView(151, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(151, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int position) {
        // Every click first restarts the overlay's timed action. Record and definition clicks
        // return false; every other key, including unlisted ones, returns true.
        setFloatViewTimeAction(true);
        switch (functionViewInfo.getKey()){
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                // An unpressed record entry starts recording and a pressed one stops it.
                record(!functionViewInfo.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                if (null != mIDisplayView){
                    // Sound flips to the opposite of the current press state. The keep-call-sound
                    // flag is cleared so the manual choice is not overridden, and the presenter
                    // and entry 27 get the same new state.
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                mLiveControlPresenter.enableSound(!functionViewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(27, !functionViewInfo.isPressed(), false);
                break;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND:
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(view);
                }
                return false;
            case DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND:
                mLiveControlPresenter.switchFullScreen();
                // Stores the inverted press state as the landscape full-screen preference after
                // toggling.
                HabitCache.setEnableLandFullScreen(!functionViewInfo.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND:
                showSplitWindow(view);
                break;
            case DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND:
                if (null != mIDisplayView){
                    // Stores the inverted press state as the parallel-display preference before
                    // switching the display mode.
                    HabitCache.setEnableLandParallel(!functionViewInfo.isPressed());
                    mIDisplayView.changeDisplayMode();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND:
                mLiveControlPresenter.hangup();
                break;
        }
        return true;
    }

    public final void onBackClicked(View view){
        back(true);
    }

    public final void onCallClicked(View view){
        // A call starts only from the idle state with a network connection. The vibration follows
        // call() even when call() returns early for missing audio permission.
        if (mCallStatus == -1) {
            if (!NetworkUtil.isNetworkConnected(getActivity())) return;

            call();
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    public final void onVoiceClicked(View view){
        // A null view counts as the original voice. Choosing the already-selected voice returns
        // without resending it, while an unknown id keeps the current type but still reapplies it.
        if (view == null || view.getId() == R.id.original_iv) {
            if (mCallVoiceType == 0) return;

            mCallVoiceType = 0;
        } else if (view.getId() == R.id.uncle_iv) {
            if (mCallVoiceType == 1) return;

            mCallVoiceType = 1;
        } else if (view.getId() == R.id.joker_iv) {
            if (mCallVoiceType == 2) return;

            mCallVoiceType = 2;
        }
        onVoiceSelect();
    }

    /**
     * Redraws all three voice icons so exactly one shows its selected image and animated wave,
     * then sends that type to the presenter. A value outside 0–2 changes nothing.
     */
    private void onVoiceSelect(){
        switch (mCallVoiceType) {
            case 2: {//小丑
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();

                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker_sel);
                mBinding.jokerWaveIv.setVisibility(View.VISIBLE);
                mBinding.jokerWaveIv.startAnimation(mScaleAnimationSet);
                mLiveControlPresenter.changeVoice(2);
                break;
            }
            case 1: {//大叔
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man_sel);
                mBinding.uncleWaveIv.setVisibility(View.VISIBLE);
                mBinding.uncleWaveIv.startAnimation(mScaleAnimationSet);

                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();
                mLiveControlPresenter.changeVoice(1);
                break;
            }
            case 0: {//原声
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();

                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal_sel);
                mBinding.originalWaveIv.setVisibility(View.VISIBLE);
                mBinding.originalWaveIv.startAnimation(mScaleAnimationSet);

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();
                mLiveControlPresenter.changeVoice(0);
                break;
            }
        }
    }

    public final void onHangUpClicked(View view){
        // Asks the presenter to hang up and collapses the voice row. mCallStatus is left as it is;
        // showHangupResult resets it.
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        mBinding.changeVoiceIv.setVisibility(View.VISIBLE);
        mBinding.voiceTypeFl.setVisibility(View.GONE);
        mIsChangeVoiceMenuOpen = false;

        mBinding.uncleWaveIv.clearAnimation();
        mBinding.originalWaveIv.clearAnimation();
        mBinding.jokerWaveIv.clearAnimation();
    }

    public final void onChangeVoiceClicked(View view){
        mBinding.changeVoiceIv.setVisibility(View.GONE);
        mBinding.voiceTypeFl.setVisibility(View.VISIBLE);
        mIsChangeVoiceMenuOpen = true;
        // Opening the voice row always starts from the original voice and sends it to the
        // presenter.
        mCallVoiceType = 0;
        onVoiceSelect();
    }

    public void onMessage(View view) {
        // The popup and its listener are created once and reused.
        if (mMessagePopWindow == null) {
            mMessagePopWindow = new BinocularMessageLandPopupWindow(getContext());
            mMessagePopWindow.setOnMessageListener(new BinocularMessageLandPopupWindow.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo audioAnswerInfo) {
                    // Picking a message closes the popup before the presenter sends it.
                    mMessagePopWindow.dismiss();
                    mLiveControlPresenter.binocularMessage(audioAnswerInfo);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> audioInfoList) {
                    // Adding audio requires record permission. The code then leaves landscape
                    // through back(false) and, 100 ms later, unless the activity is finishing,
                    // sends the current list to the overlay.
                    if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                        return;
                    }
                    back(false);
                    mHandler.postDelayed(() -> {
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // A null or empty list is sent as a null string; otherwise the list is
                        // serialized to JSON.
                        bundle.putString("add_custom_audio", null == audioInfoList || audioInfoList.size() <= 0 ? null : JAGson.getInstance().toJson(audioInfoList));
                        ContactBridge.send(mFloatBridge, bundle);
                    }, 100);
                }
            });
        }
        if (!mMessagePopWindow.isShowing()) {
            mMessagePopWindow.show(view);
        }
    }

    private void showSplitWindow(View view) {
        // The window is built once. Its options come from configSplitOption, which the presenter
        // answers through updateSplitDialog.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int key, MultiItemData value, int position) {
                    // A selection applies the mode (ignored while display mode is positive) and
                    // saves it as the split option.
                    setDisplaySplitMode(value.getValue());

                    mLiveConfigPresenter.saveSplitOption(value.getValue());
                    return false;
                }
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(0x00000000));
            mSplitWindow.setSelectedBackgroundColor(0x00000000);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            // Must follow the assignment of mSplitWindow, because updateSplitDialog returns early
            // while the window is null.
            mLiveConfigPresenter.configSplitOption();
        }

        // Preselects the pipe's current split mode each time the window opens.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());

        int margin = (int) DisplayUtil.dip2px(getContext(), 10);
        int[] iconPosition = new int[2];
        view.getLocationInWindow(iconPosition);
        // The window opens below the icon at icon top + icon height + 10 dp. For example, a top of
        // 40 px, a height of 48 px and 10 dp = 30 px at density 3 give y = 118.
        mSplitWindow.showAtLocation(view, iconPosition[0], iconPosition[1] + view.getHeight() + margin);
    }

    private void capture() {
        // Write permission is checked first; without it, the request is made and nothing is
        // captured.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        // requires 50 MB of free memory
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    private void record(boolean record) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        // Start and stop both need write permission. Stop passes the panel's enable state to the
        // presenter.
        if (record) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        // Ignored while the pipe's display mode is positive, so mPreviousSplitMode only ever holds
        // a mode that was actually applied.
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> dataMap) {
        if (mSplitWindow == null) {
            return;
        }

        // Builds one item per key, with the mapped value as its title, then reverses the list.
        // Keys iterated as 1, 4, 9 appear as 9, 4, 1. A null map leaves the window as it was.
        if (dataMap != null) {
            List<MultiItemData> itemDataList = new ArrayList<>();
            for (int key : dataMap.keySet()) {
                MultiItemData itemData = new MultiItemData();
                itemData.setValue(key);
                itemData.setTitle(dataMap.get(key) + "");
                itemDataList.add(itemData);
            }

            Collections.reverse(itemDataList);

            mSplitWindow.setData(itemDataList);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    @Override
    public void showPanelState(boolean enable) {
        // Sets every entry from the flag, then gives each pressed record entry (FUNCTION_RECORD
        // and FUNCTION_RECORD_LAND) its own setEnableStatus call. When enabling, both PTZ preset
        // entries are disabled explicitly; when disabling, the service switch gets a separate
        // call.
        mViewHelper.setEnableStatus(enable);
        FunctionViewInfo timeLapseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (timeLapseView != null && timeLapseView.isPressed()) {
            mViewHelper.setEnableStatus(timeLapseView);
        }

        FunctionViewInfo recordView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (recordView != null && recordView.isPressed()) {
            mViewHelper.setEnableStatus(recordView);
        }

        if (enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
        }

        if (!enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int streamIndex) {
        updateSteamIcon(streamIndex);
    }

    @Override
    public void showCallResult(boolean success, boolean isSwitchSound) {
        // Ignored unless resumed. Success moves the status to 2 and starts talking; failure resets
        // the call UI and returns the status to -1. Either way, listeners get the new status and
        // the call icon is enabled again.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            handleCallResult(isSwitchSound);
            mLiveControlPresenter.talk(true);
            mCallStatus = 2;
        } else {
            resetNormalStatus();
            showToast(SrcStringManager.SRC_preview_call_fail);
            mCallStatus = -1;
        }
        notifyCallStatusChange();
        mCallViewHelper.setEnable(true);
    }

    /**
     * Keeps the call icon disabled while connecting, so repeated taps cannot start a second call
     * before a result arrives.
     */
    private void showCallConnecting() {
        mBinding.callIv.setImageResource(R.mipmap.preview_call_loading_binocular);
        mBinding.callIv.startAnimation(mCallConnectAnimation);
        mCallViewHelper.setEnable(false);
    }

    /**
     * Besides restoring the idle call layout, this hides the play controls and the overlay.
     */
    private void resetNormalStatus() {
        mBinding.callIv.setImageResource(R.mipmap.preview_btn_call_binocular);
        mBinding.callingFl.setVisibility(View.GONE);
        mBinding.callNormalLl.setVisibility(View.VISIBLE);
        mBinding.callIv.clearAnimation();
        mCallViewHelper.setEnable(true);
        togglePlayViewVisibility(false);
        setFloatViewVisible(false);
    }

    /**
     * Switches to the in-call layout and reapplies the selected voice. When isSwitchSound is true,
     * sound is forced on for both entries and for the presenter.
     */
    private void handleCallResult(boolean isSwitchSound) {
        mBinding.callNormalLl.setVisibility(View.GONE);
        mBinding.callingFl.setVisibility(View.VISIBLE);
        mBinding.callIv.clearAnimation();
        onVoiceSelect();

        if (isSwitchSound) {
            if (null != mIDisplayView){
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    @Override
    public void showHangupResult(boolean isSwitchSound) {
        // Clears keep-call-sound and releases talk. The status and voice type are reset before the
        // UI reset and the broadcast, so listeners receive -1.
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mLiveControlPresenter.releaseTalk();
        mCallStatus = -1;
        mCallVoiceType = 0;
        handleHangupResult(isSwitchSound);
        notifyCallStatusChange();
    }

    public void handleHangupResult(boolean isSwitchSound) {
        resetNormalStatus();

        if (isSwitchSound) {
            if (null != mIDisplayView){
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    /**
     * Maps error codes to prompt text. -90 and -60 set no error text; -60 shows a dormant prompt
     * instead, and any unlisted code maps to the network error text. Every path except the
     * multi-channel -30 case then disables entries, stops recording, hangs up any call and removes
     * the guide.
     */
    @Override
    public void showPlayError(int error, int channel) {
        String message = null;
        switch (error) {
            case -20:
                // A share or monopoly device gets one password message; any other device gets the
                // ask-for-correct-password message.
                message = mLiveConfigPresenter.isShareDevice() ?
                        getSourceString(SrcStringManager.SRC_device_password_error) :
                        mLiveConfigPresenter.isMonopolyDevice() ?
                                getSourceString(SrcStringManager.SRC_device_password_error) :
                                getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                break;
            case -30:
                message = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                // A channel is added once, then sorted and listed one-based. Failures on channels
                // 2 and then 0 give [0, 2], shown as "1, 3". The toast then returns early,
                // skipping the disabling steps below.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }

                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });

                    StringBuilder numbers = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        numbers.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            numbers.append(", ");
                        }
                    }
                    message = getSourceString(SrcStringManager.SRC_channel) + numbers.toString()
                            + getSourceString(SrcStringManager.SRC_device_view_tip);

                    showToast(message);
                    return;
                }
                break;
            case -150:
                message = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -130:
                message = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -160:
                message = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -170:
                message = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -180:
                message = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -190:
                message = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -230:
                message = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -40:
                message = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -90:
                message = null;
                break;
            case -60:
                message = null;
                showErrorPromptOnFloat(null);
                showPowerLowPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
                break;
            default:
                message = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                break;
        }

        if (message != null) {
            showErrorPromptOnFloat(message);
        }

        mViewHelper.setEnableStatus(false, 90);
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
        // Recording is stopped here only when the chosen text equals the network error text, which
        // covers the default case.
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(message)) {
            if (mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND).isPressed()) {
                record(false);
            }
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        // Stopping an HLS stream brings back the play button and disables the panel.
        showPlayButton();
        showPanelState(false);
    }
    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Hides the loading dialog, binds key 162 after sound if it is missing, and marks both 158 and
     * 162 with the light state.
     */
    @Override
    public void bindWitheLight(boolean enabled) {
        hideLoadingDialog();
        FunctionViewInfo witheLightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        if (!mTopFunctionList.contains(witheLightView)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (position >= 0) {
                mViewHelper.bindView(162, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(162, mTopFunctionList, mTopFunctionAdapter);
            }
        }
        mViewHelper.setPressStatus(158, enabled, false);
        mViewHelper.setPressStatus(162, enabled, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo witheLightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        // Only unbinds when the white-light entry is present in the list.
        if (mTopFunctionList.contains(witheLightView)) {
            mViewHelper.unbindView(162, mTopFunctionList);
        }
    }

    @Override
    public void show4FirstFrame(int currentScreenIndex, int from) {
        // On the first frame, a disabled panel has its overlay prompts cleared and is re-enabled.
        // The record entry is re-enabled separately, because it can be disabled on its own by a
        // stream change.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            showPanelState(true);
        }

        FunctionViewInfo recordFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (!recordFunctionView.isEnabled()) {
            mViewHelper.setEnableStatus(recordFunctionView, true);
        }

        // Live sound follows the sound entry's press state once frames arrive.
        FunctionViewInfo muteFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        mLiveControlPresenter.enableSound(muteFunctionView.isPressed(), false);
    }

    @Override
    public void showCaptureResult(boolean success, String imagePath, boolean isAutoCapture) {
        super.showCaptureResult(success, imagePath, isAutoCapture);
        if (getActivity() != null) {
            // After a successful capture, the play controls and overlay are hidden on the UI
            // thread.
            if(success){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        togglePlayViewVisibility(false);
                        setFloatViewVisible(false);
                    }
                });
            }
        }
    }

    @Override
    public void showRecordStatus(int type) {
        // Marks both record entries pressed before the base class shows the status.
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(type);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();

        // When the panel is disabled, both record entries are disabled again after the unpress, so
        // they do not stay usable on their own.
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo timeLapseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo recordView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(timeLapseView, false);
            mViewHelper.setEnableStatus(recordView, false);
        }
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // Duration is cut to whole seconds, so 1999 ms becomes 1. Hours appear only when positive,
        // minutes appear when hours or minutes are positive (a zero minute still shows after an
        // hour), and seconds always appear.
        final int second = (int) (duration / 1000);
        final int ss = DateUtil.parseSecond(second);
        final int mm = DateUtil.parseMinute(second);
        final int hh = DateUtil.parseHour(second);
        String msg = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hh > 0) {
            msg += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hh);
        }
        if (mm > 0 || hh > 0) {
            msg += String.format(getSourceString(SrcStringManager.SRC_min), mm);
        }
        msg += ss + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(msg);
    }

    private void showDefinitionWindow(View view) {
        // The picker is built once, with options from the config presenter.
        if (null == mDefinitionWindow) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 60));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());

            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int key, MultiItemData value, int position) {
                    // The old and new stream types are compared before switching, so the log entry
                    // is written only for a real change.
                    boolean isChanging = mLiveControlPresenter.getStreamType() != value.getValue();
                    // When the presenter reports the stream change started, the record entry is
                    // disabled until a first frame re-enables it.
                    if (mLiveControlPresenter.changeStream(value.getValue())) {
                        FunctionViewInfo recordFuncView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
                        mViewHelper.setEnableStatus(recordFuncView, false);
                    }

                    updateSteamIcon(value.getValue());
                    if (isChanging) {
                        getLogger().switchStream();
                    }
                    return false;
                }
            });
        }

        // Preselects the current stream type and opens the picker 2 × icon height + 10 dp below
        // the anchor. With a 48 px icon and 30 px margin, the offset is 126 px.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        int margin = (int) DisplayUtil.dip2px(getContext(), 10);
        mDefinitionWindow.show(view, 0, 2 * view.getHeight() + margin);
    }

    /**
     * Showing or hiding also covers the back control. Hiding closes the definition and
     * display-mode windows. The idle call row follows visibility only when no call is active, so
     * an in-call layout stays as it is.
     */
    private void togglePlayViewVisibility(boolean visible) {
        mBinding.displayFunctionControlTopRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.titleBackFl.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            if (null != mDefinitionWindow && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }

        if (mCallStatus == -1) {
            mBinding.callNormalLl.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void call() {
        // Without audio permission, the request is made and no call starts.
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }

        // Without two-way talk, the orientation is locked to the current rotation (for example
        // ROTATION_90 maps to landscape) before calling.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }

        // Disables the call icon, asks the presenter to call, sets status 0, shows the connecting
        // animation and broadcasts the status.
        mCallViewHelper.setEnable(false);
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        // Voice sync from another listener: the menu state and type are adopted, and the voice is
        // applied only during an active call (status 1 or 2).
        if (bundle.containsKey("call_voice_type")) {
            mIsChangeVoiceMenuOpen = bundle.getBoolean("change_voice_menu_open");
            mBinding.changeVoiceIv.setVisibility(mIsChangeVoiceMenuOpen ? View.GONE : View.VISIBLE);
            mBinding.voiceTypeFl.setVisibility(mIsChangeVoiceMenuOpen ? View.VISIBLE : View.GONE);
            mCallVoiceType = bundle.getInt("call_voice_type");

            if (mCallStatus == 2 || mCallStatus == 1) {
                onVoiceSelect();
            }
        }

        if (bundle.containsKey("call_status")) {
            int type = bundle.getInt("call_status");

            // The same status is ignored, which stops the rebroadcast from showHangupResult from
            // looping back here.
            if (mCallStatus == type) {
                return null;
            }
            switch (type) {
                // Status 0 shows the loading icon, 1 and 2 show the in-call layout, and any other
                // value runs the hang-up handling. The received value is then stored as the
                // current status.
                case 0:
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND), false);
                    mBinding.callIv.setImageResource(R.mipmap.horizontal_talk_loading);
                    mBinding.callIv.startAnimation(mCallConnectAnimation);
                    break;
                case 1:
                case 2:
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
                    handleCallResult(false);
                    break;
                default:
                    showHangupResult(false);
                    break;
            }

            mCallStatus = type;
        }
        return null;
    }

    /**
     * Publishes the current call status through ContactBridge, with this fragment as sender.
     */
    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.send(this, bundle);
    }

    private void notifyCallVoiceTypeChange(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("change_voice_menu_open", mIsChangeVoiceMenuOpen);
        bundle.putInt("call_voice_type", mCallVoiceType);
        // Sends the menu state and voice type with sendByStick, used before the portrait switch.
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Callers pass null and 0 to clear the prompt; the button flag is always sent as true.
     */
    private void showPlayPromptOnFloat(String message, int image) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", message);
        bundle.putInt("play_prompt_iv", image);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showPowerLowPromptOnFloat(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", message);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * On single-channel devices, the network error text also marks that a reconnect is needed and
     * stops playback; any other text sends false. A null message only clears the error.
     */
    private void showErrorPromptOnFloat(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", message);

        if (message != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean offline = message.equals(
                    getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", offline);

            if (offline) {
                mLiveControlPresenter.stopPlay();
            }
        }

        ContactBridge.send(mFloatBridge, bundle);
    }

    private void setFloatViewVisible(boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void setFloatViewTimeAction(boolean isStartTimeAction) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", isStartTimeAction);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void showLoadingDialog() {

        // The dialog is created only while attached to an activity, and is shown only if not
        // already showing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }

        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The Chinese locale uses the clarity images and other locales the icon images. 0 is HD, 1 is
     * SD, 2 is auto, and any other value keeps SD. Entries 9 and 10 both get the icon.
     */
    private void updateSteamIcon(int stream) {
        boolean showOnZh = LanguageUtil.isZh(getContext());
        int steamIcon = showOnZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
        switch (stream) {
            case 1:
                steamIcon = showOnZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
                break;
            case 0:
                steamIcon = showOnZh ? R.mipmap.preview_clarity_hd : R.mipmap.preview_icon_hd;
                break;
            case 2:
                steamIcon = showOnZh ? R.mipmap.preview_clarity_auto : R.mipmap.preview_icon_quality_auto;
                break;
            default:
                break;
        }
        mViewHelper.setImageResId(9, false, steamIcon);
        mViewHelper.setImageResId(10, false, steamIcon);
    }

    /**
     * Must be called before init to take effect, because init reads the flag and then clears it.
     */
    public void setTotalOperation(boolean total) {
        totalOperation = total;
    }

    @Override
    public void reconnectedAutoPlay() {
        // Shows loading and restarts play at once; clearing the error prompt is posted to mHandler
        // to run afterwards.
        mRenderPipe.showLoading(getChannel());
        mLiveControlPresenter.startPlay();

        mHandler.post(() -> showErrorPromptOnFloat(null));
    }

    @Override
    public boolean isSetEnable() {
        // Reports false until the view helper exists.
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    /**
     * The interface callbacks from here on do nothing in this landscape view, or return false.
     */
    @Override
    public void bindCallFunction() {

    }

    @Override
    public void unbindPTZFunction() {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo functionViewInfo, int position, MotionEvent event) {
        return false;
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void bindPlaybackFunction() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int resId, String message) {

    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void configHorizontalPTZ() {

    }

    @Override
    public void showCountdown() {

    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper device, boolean isCamera) {
    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public void showAlarmDialog() {

    }

    @Override
    public void cancelAlarmStateShow() {

    }

    @Override
    public void onScroll(int fInt) {

    }

    @Override
    public void configVerticalPTZ() {

    }

    @Override
    public void bindPTZFunction() {

    }

    @Override
    public void unBindDigitalZoom() {

    }

    @Override
    public void bindDigitalZoom(int loadType, float initZoom, boolean isDialogLoadType) {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {

    }

    @Override
    public void bindCommunicationFunction() {

    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo functionViewInfo, int position) {

    }

    /**
     * Tag for this fragment's own bridge, which carries call status and voice changes, distinct
     * from the "float" bridge.
     */
    @Override
    public String bridgeTag() {
        return "Live";
    }
}
