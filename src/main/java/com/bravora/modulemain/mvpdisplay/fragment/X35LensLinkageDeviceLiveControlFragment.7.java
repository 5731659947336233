package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control page for lens-linkage devices. It keeps a top function bar list and a "more" dialog
 * list, and listens to both PTZ sensors, function view state and timeouts.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback{

        private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
        private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
        private PTZControlContact.Presenter mPTZControlPresenter;


        protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
        private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

        private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
        private LiveMoreDialog mMoreDialog;

        /**
         * Guards start() so it runs only once.
         */
        private boolean mIsStarted = false;

        /**
         * 可视对讲当前状态
         */
        private int mCallStatus = -1;

        /**
         * 防区警报当前是否是报警状态
         */
        private boolean mIsAlarm = false;

        private boolean mShouldAlwaysShowPTZ;
        private boolean mSupportPTZ = true;
        private boolean mSupportCruise;


        //是否应该显示回放功能
        private boolean shouldShowPlayBackFunction;

        private CommonTipDialog m4GRechargeTipDialog;
        private RenderPipe mRenderPipe;
        private int mPreviousSplitMode;

        private boolean mInitPtz;//标记是否绑定过云台功能
        /**
         * -1 means no PTZ hide timeout is registered.
         */
        private int mPTZVisibleTimeout = -1; //PTZ超时任务

        private boolean shouldShowPtzHideFunction;//云台是否应该显示隐藏键



        /**
         * The call is hung up only when checkRecording reports true and a call state is set. The
         * return value is that same recording flag.
         */
        @Override
        public boolean leave() {
            boolean isRecording = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
            if (isRecording && mCallStatus != -1){
                mLiveControlPresenter.hangup();
            }

            // Alarm-light devices keep their alarm running when the page is left.
            if (!mLiveConfigPresenter.isAlarmLightDevice()){
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }


            return isRecording;
        }

        @Override
        public void exit(boolean isFullExit) {
            // Only the page the user sees records or captures. A full exit stops every recording;
            // otherwise a thumbnail is captured.
            if (getUserVisibleHint()){
                if (isFullExit) {
                    mLiveControlPresenter.stopAllRecord();
                } else {
                    mLiveControlPresenter.captureThumb(-1);
                }
            }
        }

        @Override
        public void onRenderInit(RenderPipe renderPipe) {
            mRenderPipe = renderPipe;
            super.onRenderInit(renderPipe);
        }

        @Override
        public void onScroll(int direction) {
            if (getUserVisibleHint() && null != mPTZControlPresenter){
                // Returns before the gesture is logged, so disabled gestures leave no log entry.
                if (!mPTZControlPresenter.isPtzGestureEnable(false)) {
                    return;
                }

                if (mIDisplayView != null && mIDisplayView.getLogger() != null){
                    mIDisplayView.getLogger().gestureOn(1);
                }
                // 传感器模式 1 只允许上下，模式 2 只允许左右
                switch (direction) {
                    // Direction codes: 1 right, 2 left, 3 down, 4 up. A move blocked by the sensor
                    // mode does nothing and does not stop the head.
                    case 1:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1)
                            break;
                        mPTZControlPresenter.moveRight();
                        break;
                    case 2:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1)
                            break;
                        mPTZControlPresenter.moveLeft();
                        break;
                    case 3:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2)
                            break;
                        mPTZControlPresenter.moveDown();
                        break;
                    case 4:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2)
                            break;
                        mPTZControlPresenter.moveUp();
                        break;
                    // Any other code, including 0, stops the PTZ movement.
                    default:
                        mPTZControlPresenter.stop();
                        break;
                }
            }
        }

        @Override
        public void onScrollToEdge(int direction) {
            if (mLiveConfigPresenter.isCloseupDevice()){
                // Only closeup devices react. They receive the opposite action of the edge
                // direction.
                onActionChange(getReverseAction(direction));
            }
        }

        @Override
        public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
            // The tap toggle works only in portrait, on the visible page, when PTZ is not pinned
            // on, PTZ is supported, and the control sensor itself is visible.
            if (!mIDisplayView.isLandscapeDisplay() && getUserVisibleHint() && !mShouldAlwaysShowPTZ && mSupportPTZ && null != mBinding.displayPtzControlSensorV && mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE){
                boolean isShow = getLinkageSensor().getVisibility() == View.VISIBLE;
                // Stays hidden while the view helper is disabled, even if it was hidden before the
                // tap.
                getLinkageSensor().setVisibility(isShow || !mViewHelper.isSetEnable() ? View.GONE : View.VISIBLE);
                // -1 means no hide task is registered. When the sensor was hidden and is now
                // shown, the task is run; when it was shown and is now hidden, the task is
                // cancelled.
                if (mPTZVisibleTimeout != -1){
                    //如果当前显示，则取消隐藏延时
                    if (!isShow){
                        TimeoutManager.getInstance().doTask(mPTZVisibleTimeout);
                    }else{
                        TimeoutManager.getInstance().cancelTask(mPTZVisibleTimeout);
                    }
                }
            }
        }

        @Override
        public void onScreenVisibilityChanged(int splitMode, int[] stickScreens, int[] othersShow, int[] othersHide) {
            if (getUserVisibleHint()){
                // Split mode 2 clears the remembered split mode.
                if (splitMode == 2){
                    mPreviousSplitMode = 0;
                }
                mLiveConfigPresenter.changeScreenVisibility(splitMode);
            }

            // The live control presenter gets visibility changes even when this page is not the
            // visible one.
            mLiveControlPresenter.changeScreenVisibility(stickScreens, othersShow, othersHide);
        }



        @Override
        public void onSelectScreenChanged(boolean isGesture, int oldIndex, int newIndex) {
            // Alarm state is only touched when the selection moves to a different channel.
            if (mLiveControlPresenter.getCurrentChannel() != newIndex){
                //如果当前告警状态是开启，则取消告警状态
                if (mIsAlarm){
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                }else{
                    notifyAlarmStatusChange();
                }

            }


            mLiveControlPresenter.selectChannel(newIndex);
            mLiveConfigPresenter.selectChannel(newIndex);
            if (null != mPTZControlPresenter){
                mPTZControlPresenter.selectChannel(newIndex);
                hidePTZProView();
            }

            // start() runs once, on the first screen selection.
            if (!mIsStarted) {
                mIsStarted = true;
                start();
            }
            talkingAnimation(false);
        }

        @Override
        public void initPlayChannel(int playChannel) {
            // Only the play channel is marked shown; nothing is stuck or hidden.
            mLiveControlPresenter.changeScreenVisibility(null, new int[]{playChannel}, null);
        }

        /**
         * Skipped while the render pipe's display mode is above 0. mRenderPipe is only set in
         * onRenderInit, so this must not run before it.
         */
        @Override
        public void setDisplaySplitMode(int splitMode) {
            if (mRenderPipe.getDisplayMode() > 0) {
                return;
            }
            // Remembered only when the split mode is actually applied. onScreenVisibilityChanged
            // resets it to 0 when split mode 2 arrives.
            mPreviousSplitMode = splitMode;
            mIDisplayView.setDisplaySplitMode(splitMode);
        }

        @Override
        public boolean changeStream(int streamType) {
            // The stream icon is updated even when the change fails. The caller gets the result.
            boolean isOK = mLiveControlPresenter.changeStream(streamType);

            updateSteamIcon(streamType);
            return isOK;
        }

        @Override
        public void bindCruiseFunction() {
            mSupportCruise = true;
            FunctionViewInfo cruiseView = mViewHelper.getFunctionView(127);
            cruiseView.setPosition(2);
            // The contains check keeps repeated bind calls from adding the entry twice.
            // setPosition still runs each time.
            if (!mMoreFunctionList.contains(cruiseView)){
                mMoreFunctionList.add(cruiseView);
            }
        }

        @Override
        public void unbindCruiseFunction() {
            mSupportCruise = false;
            FunctionViewInfo cruiseView = mViewHelper.getFunctionView(127);
            mMoreFunctionList.remove(cruiseView);
        }

        @Override
        public void bindCloseupView(boolean isChecked) {
            FunctionViewInfo closeupView = mViewHelper.getFunctionView(169);
            closeupView.setPosition(3);
            closeupView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(closeupView)){
                mMoreFunctionList.add(closeupView);
            }
        }

        @Override
        public void bindMotionAlarm(boolean isChecked) {
            FunctionViewInfo motionView = mViewHelper.getFunctionView(121);
            motionView.setPosition(0);
            motionView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(motionView)){
                mMoreFunctionList.add(motionView);
            }
        }

        @Override
        public void bindTrack(boolean isChecked) {
            FunctionViewInfo trackView = mViewHelper.getFunctionView(124);
            // The track icons are replaced only when there is no linkage view.
            if (getLinkageView() == null) {
                trackView.setImageResId(R.mipmap.more_icon_track_off);
                trackView.setPressedImageResId(R.mipmap.more_icon_track_on);
            }
            trackView.setPosition(1);
            trackView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(trackView)){
                mMoreFunctionList.add(trackView);
            }
        }

        @Override
        public void bindMotionRingCustom(boolean isChecked) {
            FunctionViewInfo motionCustomView = mViewHelper.getFunctionView(165);
            motionCustomView.setPosition(10);
            motionCustomView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(motionCustomView)){
                mMoreFunctionList.add(motionCustomView);
            }
        }

        @Override
        public void startBrowserWithIntent(Uri authUrl, boolean isAppBrower) {
            if (getActivity() == null) {
                return;
            }
            // The dialog is built and shown once. Later calls reuse it and only swap the listener,
            // so confirm always opens the most recent URL.
            if (m4GRechargeTipDialog == null) {
                m4GRechargeTipDialog = new CommonTipDialog(getActivity());
                m4GRechargeTipDialog.show();
                m4GRechargeTipDialog.showCancelBtn();
                m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
                m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, authUrl);
            CommonTipDialog.ClickListener listener = new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                    // An external browser gets the intent; the in-app H5 page gets the URI as a
                    // string.
                    if (!isAppBrower) {
                        IntentUtils.startActivity(getContext(), intent);
                    } else {
                        String uri = intent.getData().toString();
                        BaseCommonH5Activity.startActivity(X35LensLinkageDeviceLiveControlFragment.this, uri, null);
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromInside) {

                }
            };

            m4GRechargeTipDialog.setClickListener(listener);
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }

        @Override
        public void bindWitheLight(boolean isOpen) {
            hideLoadingDialog();
            FunctionViewInfo whiteLightView = mViewHelper.getFunctionView(158);
            if (!mTopFunctionList.contains(whiteLightView)) {
                FunctionViewInfo definitionView = mViewHelper.getFunctionView(9);
                int position = mTopFunctionList.indexOf(definitionView);
                // White light goes right after the definition entry, or first when there is none.
                // Example: definition at index 2 puts white light at 3.
                mViewHelper.bindView(158, mTopFunctionList, position < 0 ? 0 : position + 1 , false, mTopFunctionAdapter);
            }
            mViewHelper.setPressStatus(158, isOpen, false);
            // Entry 162 mirrors the pressed state of 158.
            mViewHelper.setPressStatus(162, isOpen, false);
        }

        @Override
        public void unbindWitheLight() {
            FunctionViewInfo whiteLightView = mViewHelper.getFunctionView(158);
            if (mTopFunctionList.contains(whiteLightView)) {
                mViewHelper.unbindView(158, mTopFunctionList);
            }
        }

        @Override
        public void configSignalShow(boolean show) {
            Bundle bundle = new Bundle();
            // The signal flag is delivered to the float bridge under this key.
            bundle.putBoolean("device_channel_signal", show);
            ContactBridge.send(mFloatBridge, bundle);
        }


        @Override
        public void bindPTZAdjust() {
            FunctionViewInfo adjustView = mViewHelper.getFunctionView(133);
            adjustView.setPosition(4);
            if (!mMoreFunctionList.contains(adjustView)) {
                mMoreFunctionList.add(adjustView);
            }
        }

        @Override
        public void unBindPTZAdjust() {
            FunctionViewInfo adjustView = mViewHelper.getFunctionView(133);
            mMoreFunctionList.remove(adjustView);
        }

        @Override
        public void bindPlaybackFunction() {
            shouldShowPlayBackFunction = true;
            mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindSplitFunction() {
            FunctionViewInfo splitView = mViewHelper.getFunctionView(15);
            if (!mTopFunctionList.contains(splitView)) {
                FunctionViewInfo definitionView = mViewHelper.getFunctionView(9);
                int position = mTopFunctionList.indexOf(definitionView);
                // Same placement rule as white light: after definition, or at index 0.
                if (position != -1) {
                    mViewHelper.bindView(15, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
                } else {
                    mViewHelper.bindView(15, mTopFunctionList, 0, false, mTopFunctionAdapter);
                }
            }
        }

        @Override
        public void bindDefinitionFunction() {
            FunctionViewInfo definitionView = mViewHelper.getFunctionView(9);
            if (!mTopFunctionList.contains(definitionView)) {
                // Definition is always inserted at the front of the top bar.
                mViewHelper.bindView(9, mTopFunctionList, 0, false, mTopFunctionAdapter);
            }
        }

        @Override
        public void unbindDefinitionFunction() {
            mViewHelper.unbindView(9, mTopFunctionList);
        }

        @Override
        public void bindLightFunction() {
            FunctionViewInfo lightView = mViewHelper.getFunctionView(136);
            lightView.setPosition(5);
            if (!mMoreFunctionList.contains(lightView)) {
                mMoreFunctionList.add(lightView);
                // If the more dialog already has an adapter, it is refreshed now. Otherwise the
                // new entry appears when the dialog is built from this list.
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                    mMoreDialog.setIrCutMode(lightView);
                }
            } else {
                // The IR-cut mode is refreshed even when the entry already exists.
                if (mMoreDialog != null) {
                    mMoreDialog.setIrCutMode(lightView);
                }
            }
        }

        @Override
        public void unbindLightFunction() {
            FunctionViewInfo lightView = mViewHelper.getFunctionView(136);
            // The entry is removed only once the more dialog exists. Before that it stays in the
            // list.
            if (mMoreFunctionList.contains(lightView) && mMoreDialog != null) {
                mViewHelper.unbindView(136, mMoreFunctionList);
            }
        }

        @Override
        public void bindCallFunction() {
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
        }

        @Override
        public void bindCommunicationFunction() {
            // While a call state is set, the call icon is not replaced by the communication icon.
            if (mCallStatus != -1) return;
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        }

        @Override
        public void bindPTZFunction(boolean displayGuide, boolean canControl, boolean showAF) {
            mInitPtz = true;
            // The PTZ presenter is created once and needs fragment arguments. Without them it
            // stays null, and callers check for that.
            if (mPTZControlPresenter == null && getArguments() != null){
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(getArguments());
                mPTZControlPresenter.selectChannel(getChannel());
            }
            mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = false;
            mBinding.displayPtzControlSensorV.setListener(this);
            // The linkage sensor shares this fragment as its listener, so both sensors drive the
            // same PTZ presenter.
            mIDisplayView.getLinkageSensor().setListener(this);


            mLiveConfigPresenter.configPTZOrientation();

            // AF support always shows the pro entry. Otherwise showAF must be set and the device
            // must not be a closeup device.
            if (mLiveConfigPresenter.isSupportAF()){
                mBinding.ptzProOpen.setVisibility(View.VISIBLE);
            }else{
                boolean isCloseup = mLiveConfigPresenter.isCloseupDevice();
                mBinding.ptzProOpen.setVisibility(showAF && !isCloseup ? View.VISIBLE : View.GONE);
            }

            showCallSize(false);
            updateBottomMenuList(true);
        }

        @Override
        public void unbindPTZFunction() {
            // Set in both bind and unbind, so it records that PTZ support has been decided, not
            // that PTZ is on.
            mInitPtz = true;
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            mBinding.ptzProOpen.setVisibility(View.GONE);
            mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
            mBinding.displayPtzControlSensorV.setListener(null);
            // Clearing this disables the tap-to-toggle in onSingleClicked.
            mSupportPTZ = false;
            mIDisplayView.getLinkageSensor().setListener(null);
            //PTZ关闭后，变倍变焦和预置点列表立即消失
            mBinding.layoutZoomFocus.setVisibility(View.GONE);
            mBinding.layoutPreset.setVisibility(View.GONE);

            // Nulling the presenter makes onScroll and onSelectScreenChanged skip PTZ work.
            if (null != mPTZControlPresenter){
                mPTZControlPresenter.onDetach();
                mPTZControlPresenter = null;
            }
            showCallSize(true);
            updateBottomMenuList(false);
        }

        @Override
        public void bindActiveDefenceFunction(boolean isChecked) {
            FunctionViewInfo activeDefenceView = mViewHelper.getFunctionView(148);
            activeDefenceView.setPosition(6);
            activeDefenceView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(activeDefenceView)) {
                mMoreFunctionList.add(activeDefenceView);
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                }
            }
        }

        @Override
        public void bindRedBlueLightFunction() {
            FunctionViewInfo redBlueView = mViewHelper.getFunctionView(145);
            redBlueView.setPosition(8);
            if (!mMoreFunctionList.contains(redBlueView)) {
                mMoreFunctionList.add(redBlueView);
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                }
            }
        }

}
