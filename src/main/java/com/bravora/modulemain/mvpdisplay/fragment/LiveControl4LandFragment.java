/*
 * Drives the landscape control overlay of the live preview: a reversed horizontal toolbar of
 * function entries, a right-hand rail, and light and PTZ child panels that open over the video.
 * Presenter callbacks named bind and unbind insert and remove FunctionViewInfo entries in two
 * lists through the view helper, and touches and clicks on those entries call back into the
 * live-control and config presenters. Call status, panel visibility, failed channels and float
 * prompts are exchanged through ContactBridge as small string-keyed Bundles, using this fragment
 * and four inner bridges that init registers and onDestroyView unregisters. init builds both lists
 * and adapters before configFunction runs, and onDestroyView empties the lists so a later init
 * starts clean. Playback follows visibility: onResume starts it for the visible page, and onPause
 * stops playback, recording, sound and any held talk.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrl4LandLayoutBinding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.TalkPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveConfig4LandPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 预览-横屏播放控制Fragment
 *
 */
public class LiveControl4LandFragment extends DisplayFragment<MainFragmentLiveCtrl4LandLayoutBinding>
        implements LiveConfig4LandContact.IView, LiveControlContact.IView
        , DisplayFunctionRecyclerAdapter.FunctionViewStateListener
        , ContactBridge.Bridge {
    private static final String TAG = "LiveControl4LandFragment";
    /*功能区*/
    private DisplayFunctionRecyclerAdapter mLandFunctionAdapter;
    /**
     * Both adapters use mViewHelper and this fragment as listener, so touch and click callbacks
     * from either list arrive in onFunctionViewTouch and onFunctionViewClicked.
     */
    private DisplayFunctionRecyclerAdapter mRightFunctionAdapter;
    /**
     * Created on the first definition click and reused after that; it is dismissed when rotating
     * to portrait and whenever the toolbars are hidden.
     */
    private MultiItemWrapperWindow mDefinitionWindow;
    /**
     * Press-to-talk popup, created on the first ACTION_DOWN; onDestroyView dismisses it and drops
     * the reference.
     */
    private TalkPopupWindow mTalkDialog;
    /**
     * Created lazily by initLightFragment and initPTZFragment on first use; later opens toggle the
     * user-visible hint instead of adding another child.
     */
    private Fragment mLightFragment;
    private DisplayFragment mPTZFragment;
    /**
     * Non-null only between bindPTZFunction (when arguments exist) and unbindPTZFunction; every
     * caller null-checks it, so gestures and channel changes skip PTZ while it is absent.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /*引导区*/
    private Controller mScreenGuide;
    /*显示区*/
    private RenderPipe mRenderPipe;

    /*数据区*/
    /*预览功能列表*/
    private final List<FunctionViewInfo> mFunctionList = new ArrayList<>();
    /**
     * Zero-based indexes of channels reported with error -30 on a multi-channel device, kept
     * unique and sorted for the toast, and exchanged with the PTZ bridge under
     * channel_open_state_list.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();
    /*右侧显示功能列表*/
    private final List<FunctionViewInfo> mRightFunctionList = new ArrayList<>();
    /*配置*/
    private final LiveConfig4LandContact.Presenter mLiveConfigPresenter = new LiveConfig4LandPresenter();
    /**
     * Both presenters get the same arguments in setArguments and the same channel in
     * onSelectScreenChanged; addPresenters hands them to the base class.
     */
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    /*方向、功能区显示*/
    private boolean mSupportPanorama;
    /**
     * These flags record which optional entries the config presenter bound; handleCallResult and
     * showHangupResult read them to rebuild the toolbar order, and onSaveInstanceState keeps them
     * across recreation.
     */
    private boolean mSupportLight;
    private boolean mSupportDefinition;
    private boolean mSupportPtz;
    /**
     * mRestore is true only when the view was created from saved state; mIsVisible holds the
     * visibility saved then, and together they make the first channel selection reapply landscape.
     */
    private boolean mRestore;
    private boolean mIsVisible;
    /*对讲*/
    private int mCallStatus = -1;

    /**
     * 横屏控制栏样式是否可见
     *
     * @return true可见
     */
    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    /**
     * Saved flags are read before the base onCreateView is called; any missing key defaults to
     * false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mRestore = true;
            mSupportPanorama = savedInstanceState.getBoolean("SUPPORT_PANORAMA", false);
            mSupportLight = savedInstanceState.getBoolean("SUPPORT_LIGHT", false);
            mSupportDefinition = savedInstanceState.getBoolean("SUPPORT_DEFINITION", false);
            mSupportPtz = savedInstanceState.getBoolean("SUPPORT_PTZ", false);
            mIsVisible = savedInstanceState.getBoolean("IS_VISIBLE", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * IS_VISIBLE stores the current user-visible hint rather than mIsVisible, so the saved value
     * reflects visibility at save time.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("SUPPORT_PANORAMA", mSupportPanorama);
        outState.putBoolean("SUPPORT_LIGHT", mSupportLight);
        outState.putBoolean("SUPPORT_DEFINITION", mSupportDefinition);
        outState.putBoolean("SUPPORT_PTZ", mSupportPtz);
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected MainFragmentLiveCtrl4LandLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with attachToRoot false whatever the argument, so the returned root is not
        // attached to container here.
        return MainFragmentLiveCtrl4LandLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);

        // Arguments are forwarded only when non-null; the PTZ presenter, created later, reads
        // getArguments itself.
        if (null != bundle) {
            mLiveConfigPresenter.setArguments(bundle);
            mLiveControlPresenter.setArguments(bundle);
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Kept for mFloatBridge, which shows loading on this pipe before a reconnect.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);

        if (null != mLiveControlPresenter && null != mViewHelper) {
            FunctionViewInfo screenInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            // The full-screen entry is in the right list only after bindFullScreenFunction; until
            // then indexOf returns -1 and its state is left alone. When present, its pressed look
            // follows the presenter's full-screen flag.
            if (mRightFunctionList.indexOf(screenInfo) >= 0) {
                mViewHelper.setPressStatus(screenInfo, mLiveControlPresenter.isVideoFullScreen(), false);
            }
        }
    }

    @Override
    protected void init() {
        // The screen height sizes items in both adapters through setAutoLayout.
        Size size = getScreenSize();

        /*预览功能*/
        mFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
        // Base order is sound, record, snapshot at indexes 0, 1 and 2; later bind calls find these
        // entries by index to place optional ones around them.
        mFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));

        mLandFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mLandFunctionAdapter.setAutoLayout(0, size.getHeight());
        mLandFunctionAdapter.setViewType(3);
        mLandFunctionAdapter.setFunctionViewStateListener(this);
        mLandFunctionAdapter.setData(mFunctionList);
        mViewHelper.bindAdapter2View(mLandFunctionAdapter);
        // Horizontal with reverseLayout true, so index 0 is laid out at the end edge and later
        // indexes grow toward the start; positions used below are list indexes, not on-screen
        // left-to-right order.
        mBinding.displayFunctionControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mBinding.displayFunctionControlLandRv.setAdapter(mLandFunctionAdapter);

        /*右侧功能*/
        FunctionViewInfo screenInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY_LAND);
        // Three copies of one empty entry reserve three rows in the rail; bindFullScreenFunction
        // binds into slot 2, and the full-screen guide anchors on child 2.
        mRightFunctionList.add(screenInfo);
        mRightFunctionList.add(screenInfo);
        mRightFunctionList.add(screenInfo);

        mRightFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mRightFunctionAdapter.setAutoLayout(0, size.getHeight());
        mRightFunctionAdapter.setViewType(3);
        mRightFunctionAdapter.setFunctionViewStateListener(this);
        mRightFunctionAdapter.setData(mRightFunctionList);
        mViewHelper.bindAdapter2View(mRightFunctionAdapter);
        // Vertical and not reversed, so with all rows laid out child index 2 is the third row from
        // the top.
        mBinding.displayFunctionRightLandRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.displayFunctionRightLandRv.setAdapter(mRightFunctionAdapter);

        // Runs only after both adapters are attached, since bind methods pass mLandFunctionAdapter
        // or mRightFunctionAdapter to the view helper.
        mLiveConfigPresenter.configFunction();
        // Captured before onSelectScreenChanged, which clears mRestore once it has reapplied
        // landscape for a restored visible page.
        boolean restore = mRestore;
        // Selects the current channel in every presenter and closes the light panel, as a
        // selection not caused by touch with prev 0.
        onSelectScreenChanged(false, 0, getChannel());
        setEnabled(true, false);
        // These five registrations pair with the five unregistrations in onDestroyView; this
        // fragment itself receives under the tag Live.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mLightBridge);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mPtzChangeBridge);
        // Reached when this fragment was recreated from saved state. The light and PTZ child fragments the system
        // brought back are removed by tag, because mLightFragment and mPTZFragment are null after
        // recreation and those panels would be built again on demand.
        if (restore) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(LightControl4LandFragment.class.getSimpleName());
            if (null != fragment) {
                ActivityUtils.removeFragment(getChildFragmentManager(), fragment);
            }
            fragment = getChildFragmentManager().findFragmentByTag(PTZControl4LandFragment.class.getSimpleName());
            if (null != fragment) {
                ActivityUtils.removeFragment(getChildFragmentManager(), fragment);
            }
            if (mRestore && mIsVisible) {
                mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                mRestore = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback resumes only for the visible page with a ready surface; null prompt texts are
        // sent through the float bridge before play starts.
        if (getUserVisibleHint() && isSurfaceCreated()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveControlPresenter.onResume();
            mLiveControlPresenter.startPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the PTZ gesture state is refreshed from the presenter when one
        // exists.
        if (isVisibleToUser) {
            if (null != mPTZControlPresenter) {
                updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
            }
        }
    }

    @Override
    public void onPause() {
        /*停止播放*/
        if (getUserVisibleHint()) {
            // Only the visible page stops playback, every recording and sound, then disables the
            // panel.
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);
            showPanelState(false);
            // A held press-to-talk is ended here: the entry is unpressed and a synthetic ACTION_UP
            // goes through onFunctionViewTouch, so the popup is dismissed and talk released by the
            // same path as a real finger lift.
            if (null != mTalkDialog && mTalkDialog.isShowing()) {
                FunctionViewInfo talkInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK_LAND);
                mViewHelper.setPressStatus(talkInfo, false, false);
                long time = SystemClock.uptimeMillis();
                onFunctionViewTouch(null, talkInfo, 0, MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }
        // super.onPause runs last, after the presenters have been stopped.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*解绑监听*/
        ContactBridge.unregister(this);
        // Mirrors the registrations made in init.
        ContactBridge.unregister(mLightBridge);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mPtzChangeBridge);
        ContactBridge.unregister(mFloatBridge);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.onDetach();
        }
        /*取消对讲*/
        if (null != mTalkDialog) {
            if (mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
            mTalkDialog = null;
        }
        /*列表*/
        mMultiChannelOpenFailedList.clear();
        // init appends to these lists, so they are emptied here to avoid duplicates when the view
        // is created again; the failed-channel list starts over too.
        mRightFunctionList.clear();
        mFunctionList.clear();
        // The guide's onRemoved callback also nulls mScreenGuide and stores that the guide was
        // shown.
        if (null != mScreenGuide) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On the way to portrait, call, light and PTZ states are broadcast first, while the
        // containers still hold their landscape visibility, then every landscape popup and panel
        // is closed.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
            if (null != mDefinitionWindow && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
            mBinding.displayLightControlLandFl.setVisibility(View.GONE);
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
            if (null != mScreenGuide) {
                mScreenGuide.remove();
            }
            // Leaving landscape while full-screen is pressed unpresses the entry and toggles the
            // presenter out of full-screen once.
            FunctionViewInfo screenInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            if (null != screenInfo && screenInfo.isPressed()) {
                mViewHelper.setPressStatus(screenInfo, false, false);
                mLiveControlPresenter.switchFullScreen();
            }
        }

        // The orientation change is forwarded for both orientations, but only from the visible
        // page.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void setEnabled(boolean enabled, boolean set) {
        super.setEnabled(enabled, set);
        mLiveControlPresenter.setEnabled(enabled, set);
    }

    @Override
    public boolean back(boolean emulate) {
        // When visible, back becomes a request for portrait and returns false; otherwise the base
        // class decides.
        if (getUserVisibleHint()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        } else {
            return super.back(emulate);
        }
    }

    @Override
    public void onScroll(int direction) {
        // Gestures move PTZ only on the visible page with a PTZ presenter whose gesture check
        // passes; each accepted scroll is logged with gestureOn(1).
        if (getUserVisibleHint() && null != mPTZControlPresenter && mPTZControlPresenter.isPtzGestureEnable(false)) {
            if (null != mIDisplayView && null != mIDisplayView.getLogger()) {
                mIDisplayView.getLogger().gestureOn(1);
            }

            // Directions 1 to 4 map to left, right, up and down; any other value, such as 0, stops
            // movement.
            switch (direction) {
                case 1:
                    mPTZControlPresenter.moveLeft();
                    break;
                case 2:
                    mPTZControlPresenter.moveRight();
                    break;
                case 3:
                    mPTZControlPresenter.moveUp();
                    break;
                case 4:
                    mPTZControlPresenter.moveDown();
                    break;
                default:
                    mPTZControlPresenter.stop();
                    break;
            }
        }
    }

    @Override
    public void onSelectScreenChanged(boolean fromTouch, int prev, int current) {
        // The new channel reaches the control, config and PTZ presenters in that order, then the
        // PTZ panel; the light panel is closed on every selection.
        mLiveControlPresenter.selectChannel(current);
        mLiveConfigPresenter.selectChannel(current);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.selectChannel(current);
        }
        showLightPanel(false);
        if (null != mPTZFragment) {
            mPTZFragment.onSelectScreenChanged(fromTouch, prev, current);
        }

        // For a restored page that was visible, the first selection reapplies landscape and clears
        // mRestore so later selections skip this.
        if (mRestore && mIsVisible) {
            mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mRestore = false;
        }
    }

    @Override
    public void bindDefinitionFunction() {
        // The flag is set even when the entry is already listed, since handleCallResult and
        // showHangupResult read it.
        mSupportDefinition = true;

        FunctionViewInfo functionInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND);
        if (!mFunctionList.contains(functionInfo)) {
            // Definition goes right after sound: with [sound, record, snapshot] the sound index is
            // 0 and the target position 1. Without sound, the target is one before record's index.
            int preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (preposition == -1) {
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
                mViewHelper.bindView(10, mFunctionList, preposition - 1, false, mLandFunctionAdapter);
            } else {
                mViewHelper.bindView(10, mFunctionList, preposition + 1, false, mLandFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mSupportDefinition = false;
        mViewHelper.unbindView(10, mFunctionList);
    }

    @Override
    public void bindPanoramaFunction() {
        mSupportPanorama = true;
        // Panorama takes snapshot's index, which puts it before snapshot in the list; with the
        // base list that is position 2.
        FunctionViewInfo functionInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE_LAND);
        if (!mFunctionList.contains(functionInfo)) {
            int preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
            mViewHelper.bindView(43, mFunctionList, preposition, false, mLandFunctionAdapter);
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mSupportPanorama = false;
        mViewHelper.unbindView(43, mFunctionList);
    }

    @Override
    public void bindLightFunction() {
        mSupportLight = true;
        // Light goes one past snapshot; with the base list that is position 3.
        int preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        mViewHelper.bindView(70, mFunctionList, preposition + 1, false, mLandFunctionAdapter);
    }

    @Override
    public void bindCallFunction() {
        FunctionViewInfo callInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND);
        if (!mFunctionList.contains(callInfo)) {
            // Call follows light when light is listed, otherwise snapshot; with the base list and
            // no light it is added at index 3 straight into the list rather than through bindView.
            int preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_LIGHT_LAND));
            if (preposition < 0) {
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
            }
            mFunctionList.add(preposition + 1, mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
        } else {
            // When already listed, only the image for id 19 is reset.
            mViewHelper.setImageResId(19, false, R.mipmap.hp_talkback_normal_icon);
        }
    }

    @Override
    public void bindCommunicationFunction() {
        // Reuses the call placement, then swaps the image for id 19, on a first bind and on a
        // repeat alike.
        bindCallFunction();
        mViewHelper.setImageResId(19, false, R.mipmap.icon_preview_hp_battery_call_normal);
    }

    @Override
    public void bindPTZFunction() {
        mSupportPtz = true;
        FunctionViewInfo callInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_LAND);
        if (!mFunctionList.contains(callInfo)) {
            // With a surface, both entries go through bindView with the adapter; before that, an
            // empty entry and the PTZ entry are appended straight to the list.
            if (isSurfaceCreated()) {
                mViewHelper.bindView(0, mFunctionList, mLandFunctionAdapter);
                mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
            } else {
                mFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
                mFunctionList.add(callInfo);
            }
        }

        // The PTZ presenter is created once, only if arguments exist, and starts on the current
        // channel.
        if (null == mPTZControlPresenter) {
            if (null != getArguments()) {
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(getArguments());
                mPTZControlPresenter.selectChannel(getChannel());
            }
        }
    }

    @Override
    public void unbindPTZFunction() {
        // Without an activity nothing changes, including mSupportPtz.
        if (null == getActivity()) {
            return;
        }
        mSupportPtz = false;
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.unbindView(22, mFunctionList);
        // Dropping the presenter makes onScroll, setUserVisibleHint and onSelectScreenChanged skip
        // PTZ work.
        mPTZControlPresenter = null;
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNvr) {

    }

    @Override
    public void unbindLightFunction() {
        mSupportLight = false;

        if (mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_LIGHT_LAND)) > -1) {
            mViewHelper.unbindView(70, mFunctionList);
        }
    }

    @Override
    public void bindFullScreenFunction() {
        // Fills slot 2 of the three placeholder rows, then offers the one-time guide anchored on
        // that row.
        mViewHelper.bindView(100, mRightFunctionList, 2, true, mRightFunctionAdapter);
        showFullScreenGuide();
    }

    private void showFullScreenGuide() {
        // This preference is written false in onRemoved, so the guide keeps being offered until it
        // has been removed once.
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(getContext(), "setting");
        if (!manager.shouldShowFullScreenGuide()) {
            return;
        }
        // Posted so the rail has laid out its children before getChildAt(2) is read.
        mBinding.displayFunctionRightLandRv.post(() -> {
            // Gives up when the fragment is detached or removing, or the rail is hidden, which
            // togglePlayViewVisibility can cause.
            if (isDetached() || isRemoving()) {
                return;
            }
            if (mBinding.displayFunctionRightLandRv.getVisibility() != View.VISIBLE) {
                return;
            }
            // If the third row is not laid out yet, no guide is built and the preference stays
            // unchanged.
            View anchorView = mBinding.displayFunctionRightLandRv.getChildAt(2);
            if (null != anchorView) {
                HighlightOptions options = new HighlightOptions.Builder()
                        .setOnClickListener(v -> mScreenGuide.remove()).build();
                // Tapping the highlighted circle removes the guide, which triggers onRemoved.
                mScreenGuide = NewbieGuide.with(this)
                        .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.live_full_screen_new_guide_layout)
                                .setOnLayoutInflatedListener((view, controller) -> {
                                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // Waits for the first layout with a nonzero width,
                                            // then removes itself so the margins are computed
                                            // once.
                                            if (view.getWidth() > 0) {
                                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                Display display = getActivity().getWindowManager().getDefaultDisplay();
                                                Point size = new Point();
                                                display.getRealSize(size);
                                                int screenWidth = size.x;
                                                int padding = (int) DisplayUtil.dip2px(getContext(), 2);
                                                TextView guideTv = view.findViewById(R.id.guide_tv);
                                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) guideTv.getLayoutParams();
                                                if (null != marginLayoutParams) {
                                                    int[] anchorLoc = new int[2];
                                                    anchorView.getLocationInWindow(anchorLoc);
                                                    // Text sits below and beside the anchor: with
                                                    // padding 6 px (2 dp at density 3), anchor at x
                                                    // 1900, y 300 and screen width 2000, topMargin is
                                                    // 318 and marginEnd 106.
                                                    marginLayoutParams.topMargin = anchorLoc[1] + padding * 3;
                                                    marginLayoutParams.setMarginEnd((screenWidth - anchorLoc[0]) + padding);
                                                    guideTv.setLayoutParams(marginLayoutParams);
                                                }
                                                // The inflated guide layout is shown only after its
                                                // margins are set.
                                                view.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                })
                                .addHighLightWithOptions(anchorView, HighLight.Shape.CIRCLE, 0, 0, options)).alwaysShow(true)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                // While the guide is up the float view's timed action is paused;
                                // onRemoved resumes it.
                                setFloatViewTimeAction(false);
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                setFloatViewTimeAction(true);
                                mScreenGuide = null;
                                manager.setShowFullScreenGuide(false);
                            }
                        })
                        .setLabel("NEW_FULL_SCREEN_GUIDE")
                        .build();
                mScreenGuide.show();
            }
        });
    }

    @Override
    public void onFunctionViewLayout(View item, FunctionViewInfo info, int position) {
    }

    @Override
    public boolean onFunctionViewTouch(View container, FunctionViewInfo info, int position, MotionEvent event) {
        // Only the press-to-talk entry is handled; returning true consumes its whole gesture, and
        // every other key returns false.
        if (info.getKey() == DisplayFunctionViewHelper.FUNCTION_PRESS_2_TALK_LAND) {
            if (null == getContext()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The float timer is paused for the length of the hold and resumed on release.
                    setFloatViewTimeAction(false);
                    /*显示对讲框*/
                    if (null == mTalkDialog) {
                        mTalkDialog = new TalkPopupWindow(getContext());
                    }
                    mTalkDialog.show();

                    /*开启对讲，更新界面状态*/
                    mLiveControlPresenter.talk(false);
                    break;
                // UP and CANCEL share the release path, so an interrupted gesture also ends talk.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setFloatViewTimeAction(true);
                    /*隐藏对讲框*/
                    mTalkDialog.dismiss();
                    /*释放对讲，更新界面状态*/
                    mLiveControlPresenter.releaseTalk();
                    break;
                default:
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean onFunctionViewClicked(View container, FunctionViewInfo info, int position) {
        // Definition and record return false; every other key, including snapshot and light which
        // break out of the switch, returns true.
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PTZ_LAND:
                showPTZLandLayout();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND:
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(container);
                }
                return false;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                // Sound is set to the opposite of the entry's current pressed state, and ids 27
                // and 81 are pressed to match.
                mLiveControlPresenter.enableSound(!info.isPressed(), false, true);
                mViewHelper.setPressStatus(27, !info.isPressed(), false);
                mViewHelper.setPressStatus(81, !info.isPressed(), false);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                record(!info.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_LIGHT_LAND:
                showLightPanel(true);
                break;
            case DisplayFunctionViewHelper.FUNCTION_CALL_LAND:
                call(info);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND:
                mLiveControlPresenter.hangup();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE_LAND:
                showDisplayModeWindow(container);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND:
                mLiveControlPresenter.switchFullScreen();
                return true;
            default:
        }

        return true;
    }

    private void capture() {
        // Without write permission the capture is abandoned after requesting it, so the user has
        // to tap again.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        // The limit passed is 50 × 1024 × 1024 = 52,428,800; when it is not met a failure toast is
        // shown instead.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mLiveControlPresenter.capture();
    }

    private void record(boolean record) {
        // Same permission gate as capture; record carries the new state, true starting and false
        // stopping with the helper's current enable flag.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (record) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void showPanelState(boolean enable) {
        // An empty exclusion array applies the state to all entries; pressed record entries then
        // get a separate setEnableStatus call of their own.
        mViewHelper.setEnableStatus(enable, new int[]{});

        FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (null != soundInfo && soundInfo.isPressed()) {
            mViewHelper.setEnableStatus(soundInfo);
        }

        FunctionViewInfo recordInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (null != recordInfo && recordInfo.isPressed()) {
            mViewHelper.setEnableStatus(recordInfo);
        }
    }

    @Override
    public void showStreamState(int state) {
        // Id 10 is pressed when state is 0 and unpressed for any other value.
        mViewHelper.setPressStatus(10, state == 0, true);
    }

    @Override
    public void handleBatteryLowPower() {
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        // Stopping the HLS stream also disables the panel.
        showPlayButton();
        showPanelState(false);
    }

    private void showLightPanel(boolean show) {
        if (show) {
            // An existing panel gets the current channel in its arguments before being shown
            // again; the float view is hidden while the panel shows and shown again when it
            // closes.
            mBinding.displayLightControlLandFl.setVisibility(View.VISIBLE);
            if (mLightFragment == null) {
                initLightFragment();
            } else {
                Bundle bundle = mLightFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
                mLightFragment.setArguments(bundle);
                mLightFragment.setUserVisibleHint(true);
            }
            setFloatViewVisible(false);
        } else {
            mBinding.displayLightControlLandFl.setVisibility(View.GONE);
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
            setFloatViewVisible(true);
        }
    }

    private void initLightFragment() {
        Bundle arg = getArguments();
        // These keys are put into this fragment's own arguments Bundle, which is then handed to
        // the light panel, so both fragments hold the same Bundle.
        arg.putBoolean("double_light", mLiveConfigPresenter.supportDoubleLight());
        arg.putInt("channel", mLiveConfigPresenter.getCurrentChannel());
        LightControl4LandFragment fragment = new LightControl4LandFragment();
        fragment.setArguments(arg);
        fragment.setIDisplayView(mIDisplayView);
        ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), fragment, R.id.display_light_control_land_fl);
        mLightFragment = fragment;
    }

    private void initPTZFragment() {
        PTZControl4LandFragment ptzControl4LandFragment = new PTZControl4LandFragment();
        ptzControl4LandFragment.setIDisplayView(mIDisplayView);
        // The PTZ panel works on this fragment's view helper and PTZ presenter.
        ptzControl4LandFragment.setViewHelper(mViewHelper);
        ptzControl4LandFragment.setPTZPresenter(mPTZControlPresenter);
        // Its dismiss puts the bottom toolbar back in place of the PTZ container.
        ptzControl4LandFragment.setOnDismissListener(new PTZControl4LandFragment.OnDismissListener() {
            @Override
            public void dismiss() {
                mBinding.displayFunctionControlLandRv.setVisibility(View.VISIBLE);
                mBinding.displayPtzControlLandFl.setVisibility(View.GONE);
            }
        });
        ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), ptzControl4LandFragment, R.id.display_ptz_control_land_fl);
        mPTZFragment = ptzControl4LandFragment;
    }

    @Override
    public void show4FirstFrame(int channel, int type) {
        // A disabled panel is re-enabled after clearing prompts; sound is then applied from the
        // sound entry's pressed state either way.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            showPanelState(true);
        }

        FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        mLiveControlPresenter.enableSound(soundInfo.isPressed(), false);
    }

    @Override
    public void showCaptureResult(boolean result, String filePath, boolean refresh) {
        super.showCaptureResult(result, filePath, refresh);

        // On success, toolbars and float view are hidden through runOnUiThread so the view changes
        // happen on the main thread whatever thread reports the result.
        if (null != getActivity() && result) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    @Override
    public void showRecordingResult(boolean result, long duration) {
        // Integer division truncates to whole seconds: 3,725,999 ms gives 3725. The hour part is
        // appended only when above zero, the minute part when minutes or hours are above zero, and
        // seconds always.
        int second = (int) (duration / 1000);
        int parseSecond = DateUtil.parseSecond(second);
        int parseMinute = DateUtil.parseMinute(second);
        int parseHour = DateUtil.parseHour(second);

        StringBuilder builder = new StringBuilder();
        builder.append(getSourceString(SrcStringManager.SRC_preview_record_completed));
        if (parseHour > 0) {
            builder.append(String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), parseHour));
        }

        if (parseMinute > 0 || parseHour > 0) {
            builder.append(String.format(getSourceString(SrcStringManager.SRC_min), parseMinute));
        }

        builder.append(parseSecond);
        builder.append(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
        showToast(builder.toString());
    }

    @Override
    public void showRecordStatus(int mSecond) {
        // Ids 31 and 30 stay pressed for the whole recording and are released in hideRecordStatus.
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(mSecond);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();
        // If the panel is disabled when recording ends, both record entries are disabled
        // explicitly too.
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo recordInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(soundInfo, false);
            mViewHelper.setEnableStatus(recordInfo, false);
        }
    }

    @Override
    public void showPlayError(int errorType, int index) {
        /*提示信息区*/
        String errorStr = null;
        // showErrorPrompt is cleared for -60 and -90, which use their own float prompts;
        // keepExtraEnabled is cleared only for codes outside the listed cases.
        boolean showErrorPrompt = true;
        boolean keepExtraEnabled = true;
        switch (errorType) {
            // -60 clears the error and low-power prompts and shows the dormant prompt with its
            // icon.
            case -60:
                showErrorPrompt = false;
                showErrorPromptOnFloat(null);
                showPowerLowPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
                break;
            case -90:
                showErrorPrompt = false;
                showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
                break;
            case -30:
                // On a multi-channel device each failing channel is stored once and the toast
                // lists all of them: stored [3] plus index 0 sorts to [0, 3] and reads as 1, 4
                // before the tip text. This path returns early, leaving panel, recording and call
                // untouched.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(index)) {
                        mMultiChannelOpenFailedList.add(index);
                    }

                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder builder = new StringBuilder();
                    int i = 0;
                    while (i < mMultiChannelOpenFailedList.size()) {
                        builder.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            builder.append(", ");
                        }
                        i++;
                    }
                    builder.append(getSourceString(SrcStringManager.SRC_device_view_tip));
                    showToast(getSourceString(SrcStringManager.SRC_channel) + builder.toString());
                    return;
                }
                errorStr = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -40:
                errorStr = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -130:
                errorStr = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -20:
                errorStr = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                break;
            // Unlisted codes show the generic playback failure text; showErrorPromptOnFloat then
            // stops play and flags reconnect on single-channel devices.
            default:
                keepExtraEnabled = false;
                errorStr = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                break;
        }

        /*展示提醒信息*/
        if (showErrorPrompt) {
            showErrorPromptOnFloat(errorStr);
        }

        /*显示播放区*/
        mViewHelper.setEnableStatus(false, new int[]{});
        notifyPtzEnableStatusChange();
        if (keepExtraEnabled) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_REALTIME));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PLAYBACK_CHANNEL));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ASPECT));
        }

        // Recording stops, and any pending or connected call is hung up with the talk popup closed
        // if open.
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
            /*关闭对讲框*/
            if (null != mTalkDialog && mTalkDialog.isShowing()) {
                mTalkDialog.dismiss();
            }
        }

        if (null != mScreenGuide) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void showCallResult(boolean callResult, boolean cameraVoiceOpen) {
        // Results arriving while not resumed are dropped, leaving mCallStatus and the call entry
        // as they were.
        if (!isResumed()) {
            return;
        }

        // Success sets status 2 with two-way talk (talk starts and a toast shows) or 1 otherwise;
        // failure sets -1. The new status is broadcast and the call entry, disabled by call(), is
        // enabled again.
        if (callResult) {
            handleCallResult(cameraVoiceOpen);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                showToast(SrcStringManager.SRC_preview_call_success);
                mCallStatus = 2;
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_speak_prompt);
                mCallStatus = 1;
            }
        } else {
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }
        notifyCallStatusChange();
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
    }

    private void handleCallResult(boolean openSound) {
        // Two-way devices put id 34 at the call entry's index and give the hangup entry size 0.
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
            mViewHelper.bindView(34, mFunctionList, index, true, mLandFunctionAdapter);
            mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND).setSize(0);
        } else {
            int preposition;
            // One-way devices rebuild the toolbar around the call controls. The anchor is record
            // when definition or PTZ is supported, after moving definition to record's index and
            // removing ids 0 and 22; panorama when only panorama is; record otherwise.
            if (mSupportDefinition || mSupportPtz) {
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
                if (mSupportDefinition) {
                    mViewHelper.unbindView(10, mFunctionList);
                    mViewHelper.bindView(10, mFunctionList, preposition, false, mLandFunctionAdapter);
                }
                if (mSupportPtz) {
                    mViewHelper.unbindView(0, mFunctionList);
                    mViewHelper.unbindView(22, mFunctionList);
                }
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
            } else if (mSupportPanorama) {
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PANORAMA_MODE_LAND));
            } else {
                preposition = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
            }
            // Ids 0, 37, 34 and 0 get positions preposition+1 to +4; with record at index 1 that
            // is 2 through 5. Id 19 is then unbound and the hangup entry gets size 1.
            mViewHelper.bindView(0, mFunctionList, preposition + 1, false, mLandFunctionAdapter);
            mViewHelper.bindView(37, mFunctionList, preposition + 2, false, mLandFunctionAdapter);
            mViewHelper.bindView(34, mFunctionList, preposition + 3, false, mLandFunctionAdapter);
            mViewHelper.bindView(0, mFunctionList, preposition + 4, false, true, mLandFunctionAdapter);
            mViewHelper.unbindView(19, mFunctionList);
            mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND).setSize(1);

            // PTZ id 22 is bound again without a position, and light is moved to snapshot's index.
            if (mSupportPtz) {
                mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
            }

            if (mSupportLight) {
                mViewHelper.unbindView(70, mFunctionList);
                int index = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
                mViewHelper.bindView(70, mFunctionList, index, false, mLandFunctionAdapter);
            }
        }
        // When the camera voice is open, ids 27, 28 and 81 are pressed and sound is enabled.
        if (openSound) {
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mViewHelper.setPressStatus(81, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    /**
     * 通话挂断结果
     */
    @Override
    public void showHangupResult(boolean result) {
        // Talk is released only for a connected two-way call, status 2.
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
            showToast(SrcStringManager.SRC_preview_call_ended);
        }
        mCallStatus = -1;
        // Reverses handleCallResult: ids 0 (twice), 37 and 34 are unbound and id 19 is bound
        // again; PTZ is then rebound as ids 0 and 22 without a position.
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.unbindView(37, mFunctionList);
        mViewHelper.unbindView(34, mFunctionList);
        mViewHelper.unbindView(0, mFunctionList);
        mViewHelper.bindView(19, mFunctionList, mLandFunctionAdapter);
        if (mSupportPtz) {
            mViewHelper.unbindView(22, mFunctionList);
            mViewHelper.bindView(0, mFunctionList, mLandFunctionAdapter);
            mViewHelper.bindView(22, mFunctionList, mLandFunctionAdapter);
        }

        // Light returns one past snapshot as in bindLightFunction; one-way devices also move
        // definition back to record's index.
        if (mSupportLight) {
            mViewHelper.unbindView(70, mFunctionList);
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
            mViewHelper.bindView(70, mFunctionList, index + 1, false, mLandFunctionAdapter);
        }

        if (mSupportDefinition && !mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mViewHelper.unbindView(10, mFunctionList);
            int index = mFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
            mViewHelper.bindView(10, mFunctionList, index, false, mLandFunctionAdapter);
        }

        // Only a true result unpresses the sound ids and turns sound off; the bridge path passes
        // false and keeps them.
        if (result) {
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mViewHelper.setPressStatus(81, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
        notifyCallStatusChange();
    }

    private void showDefinitionWindow(View anchor) {
        if (null == mDefinitionWindow) {
            // Built once, with its items and click listener kept for later shows.
            final int PASS_TYPE = 112;
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), PASS_TYPE);
            mDefinitionWindow.setTextType();
            mDefinitionWindow.showSelectLine(true);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setMinWidth((int) DisplayUtil.dip2px(getContext(), 40));
            mDefinitionWindow.addHeight((int) DisplayUtil.dip2px(getContext(), 11));
            // The selection background is built from the bitmap's nine-patch chunk so it stretches
            // with the item.
            Bitmap selectBackground = BitmapFactory.decodeResource(getResources(), com.bravora.modulesrc.R.mipmap.icon_window_select);
            byte[] chunk = selectBackground.getNinePatchChunk();
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(getResources(), selectBackground, chunk, new Rect(), null);
            mDefinitionWindow.setBackground(ninePatchDrawable);


            List<MultiItemData> datas = new ArrayList<>();
            // Two choices: value 1 titled with the SD string and value 0 with the UHD string;
            // value 0 presses id 9 and picks the UHD toast.
            MultiItemData clearInfo = new MultiItemData();
            clearInfo.setValue(1);
            clearInfo.setTitle(getSourceString(SrcStringManager.SRC_SD));
            datas.add(clearInfo);

            MultiItemData definitionInfo = new MultiItemData();
            definitionInfo.setValue(0);
            definitionInfo.setTitle(getSourceString(SrcStringManager.SRC_Preview_UHD));
            datas.add(definitionInfo);

            mDefinitionWindow.setData(datas);
            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
                    // needLog is taken before changeStream by comparing the chosen value with the
                    // stream type in use; logging depends only on that difference, not on success.
                    boolean needLog = mLiveControlPresenter.getStreamType() != data.getValue();
                    boolean success = mLiveControlPresenter.changeStream(data.getValue());
                    mViewHelper.setPressStatus(9, data.getValue() == 0, true);

                    if (success) {
                        showToast(data.getValue() == 0 ? SrcStringManager.SRC_play_changeUHD_alert : SrcStringManager.SRC_preview_sd_mode_switch_success);
                    }

                    if (needLog) {
                        getLogger().switchStream();
                    }

                    return false;
                }
            });
        }

        // The current stream type preselects its row; the y offset is minus half the anchor
        // height, so a 120 px tall anchor gives -60.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        mDefinitionWindow.show(anchor, 0, -(anchor.getHeight() / 2));
    }

    @Override
    public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
        // Ignored for hidden pages and while the fragment is detached or removing.
        if (!getUserVisibleHint()) {
            return;
        }

        if (isDetached() || isRemoving()) {
            return;
        }
        // While the PTZ container is visible, taps go to the PTZ panel and nothing else happens
        // here.
        if (null != mBinding.displayPtzControlLandFl && mBinding.displayPtzControlLandFl.getVisibility() == View.VISIBLE) {
            if (null != mPTZFragment) {
                mPTZFragment.onSingleClicked(pageCount, currentPage, screenMode, screenIndex);
            }
            return;
        }

        if (null == getContext()) {
            return;
        }

        // Otherwise a tap in landscape closes an open light panel and clears its visible hint.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && mBinding.displayLightControlLandFl.getVisibility() == View.VISIBLE) {
            mBinding.displayLightControlLandFl.setVisibility(View.GONE);
            if (mLightFragment != null) {
                mLightFragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showAlarmDialog() {
    }

    private void togglePlayViewVisibility(boolean visible) {
        // The bottom toolbar is toggled only when no visible PTZ panel holds its place; the right
        // rail always follows. Hiding also closes the definition and display-mode popups.
        if (null == mPTZFragment || !mPTZFragment.getUserVisibleHint()) {
            mBinding.displayFunctionControlLandRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        mBinding.displayFunctionRightLandRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        // 隐藏清晰度选择列表
        if (!visible) {
            if (null != mDefinitionWindow && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }
    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHidePtzMoreLayout(boolean isHide) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // 对讲
    private void call(final FunctionViewInfo functionViewInfo) {
        // Stops when record-audio permission is missing, the helper requesting it.
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }

        // One-way devices pin the activity to the orientation matching the current display
        // rotation, so turning the device no longer rotates it; ROTATION_90 maps to LANDSCAPE and
        // ROTATION_270 to REVERSE_LANDSCAPE.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            Display screenInfo = getActivity().getWindowManager().getDefaultDisplay();
            int rotation = screenInfo.getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
        // The entry stays disabled until showCallResult or a bridge status enables it again, which
        // blocks repeat taps while the call is placed.
        functionViewInfo.setEnabled(false);
        mViewHelper.notifyRelativeAdapter(functionViewInfo);

        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            showToast(SrcStringManager.SRC_preview_Initiating_call);
        } else {
            JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_initiat);
            notifyCallingStatusChange(true);
        }
        mLiveControlPresenter.call();
        // Status 0 marks a pending call, later replaced by 1, 2 or -1; a receiver's
        // onContactAvailable disables its call entry for 0.
        mCallStatus = 0;
        notifyCallStatusChange();
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (null == bundle) {
            return null;
        }
        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");
            // Only a change of status is applied. 0 disables the call entry; 1 and 2 enable it and
            // rebuild the toolbar as for a successful call without opening sound; other values
            // enable it and, after a connected call, run the hangup layout without changing sound.
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case 0:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND), false);
                        break;
                    case 1:
                    case 2:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
                        handleCallResult(false);
                        break;
                    default:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
                        if (mCallStatus == 1 || mCallStatus == 2) {
                            showHangupResult(false);
                        }
                        break;
                }
                // Stored last, replacing the -1 that showHangupResult sets.
                mCallStatus = callStatus;
            }
        }

        return null;
    }

    @Override
    public void updatePtzGesture(boolean enable) {
    }

    private void showPTZLandLayout() {
        if (mLightFragment != null) {
            mLightFragment.setUserVisibleHint(false);
            mBinding.displayLightControlLandFl.setVisibility(View.GONE);
        }

        // Opening PTZ hangs up any pending or connected call first.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        // The PTZ container takes the bottom toolbar's place.
        mBinding.displayFunctionControlLandRv.setVisibility(View.GONE);
        mBinding.displayPtzControlLandFl.setVisibility(View.VISIBLE);
        if (mPTZFragment == null) {
            initPTZFragment();
        } else {
            mPTZFragment.setUserVisibleHint(true);
        }
    }

    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.send(this, bundle);
    }

    private void notifyCallingStatusChange(boolean show) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", show);
        ContactBridge.send(this, bundle);
    }

    private void notifyLightStatusChange() {
        Bundle bundle = new Bundle();
        // Sends whether the light container is visible under the key that mLightBridge reads.
        bundle.putBoolean("light_panel_open", mBinding.displayLightControlLandFl.getVisibility() == View.VISIBLE);
        ContactBridge.send(mLightBridge, bundle);
    }

    private void notifyPTZStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_open", mBinding.displayPtzControlLandFl.getVisibility() == View.VISIBLE);
        // The failed channel list travels with panel visibility so the receiver can replace its
        // own copy.
        bundle.putIntegerArrayList("channel_open_state_list", mMultiChannelOpenFailedList);
        ContactBridge.send(mPTZBridge, bundle);
    }

    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    private void showPlayPromptOnFloat(String promptText, int iconId) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", promptText);
        bundle.putInt("play_prompt_iv", iconId);
        // play_prompt_btn is always true; resume and first-frame paths send a null prompt with
        // icon 0.
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showPowerLowPromptOnFloat(String promptText) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", promptText);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showErrorPromptOnFloat(String promptText) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", promptText);
        // For single-channel devices, only the generic playback failure text flags reconnect and
        // stops play; other texts send false, and null sends no flag.
        if (promptText != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean needConnect = promptText.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail));
            bundle.putBoolean("play_need_connect", needConnect);
            if (needConnect) {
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

    private void setFloatViewTimeAction(boolean show) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", show);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private final ContactBridge.Bridge mLightBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (null == bundle) {
                return null;
            }

            // A missing key reads as false, so such a bundle closes an open panel; a request
            // matching current visibility is ignored.
            boolean show = bundle.getBoolean("light_panel_open", false);
            boolean hasShow = mBinding.displayLightControlLandFl.getVisibility() == View.VISIBLE;
            if (show == hasShow) {
                return null;
            }

            showLightPanel(show);
            return null;
        }

        @Override
        public String bridgeTag() {
            return "Light";
        }
    };

    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (null == bundle) {
                return null;
            }
            // The two keys are handled independently, so one bundle may both toggle the PTZ panel
            // and replace the failed list.
            if (bundle.containsKey("ptz_open")) {
                boolean show = bundle.getBoolean("ptz_open", false);
                boolean hasShow = mBinding.displayPtzControlLandFl.getVisibility() == View.VISIBLE;
                if (show != hasShow) {
                    if (show) {
                        showPTZLandLayout();
                    } else {
                        // Closing clears the panel's visible hint and does what the panel's
                        // dismiss listener does.
                        if (null != mPTZFragment) {
                            mPTZFragment.setUserVisibleHint(false);
                        }
                        mBinding.displayFunctionControlLandRv.setVisibility(View.VISIBLE);
                        mBinding.displayPtzControlLandFl.setVisibility(View.GONE);
                    }
                }
            }

            if (bundle.containsKey("channel_open_state_list")) {
                ArrayList<Integer> failedList = bundle.getIntegerArrayList("channel_open_state_list");
                // The list is replaced, not merged; a null list leaves it empty.
                mMultiChannelOpenFailedList.clear();
                if (null != failedList) {
                    mMultiChannelOpenFailedList.addAll(failedList);
                }
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ";
        }
    };

    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Receives nothing; the bridge serves as the target of notifyPtzEnableStatusChange.
            return null;
        }
    };

    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Ignored for hidden pages. Keys are tested in order with else-if, so one bundle
            // triggers at most one action: cruise, toolbar visibility, reconnect, then play.
            if (!getUserVisibleHint()) {
                return null;
            }
            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    // Cruise on is logged and toasted only when startCruise succeeds; cruise off
                    // is logged and stopped every time.
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            } else if (bundle.containsKey("float_display_visibility")) {
                boolean show = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(show);
            } else if (bundle.containsKey("play_prompt_conn")) {
                if (bundle.getBoolean("play_prompt_conn")) {
                    // Loading and reconnect happen only with a surface, but the play prompt is
                    // cleared either way.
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
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };
}
