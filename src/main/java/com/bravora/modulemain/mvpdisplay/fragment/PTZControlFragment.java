/*
 * Drives the pan-tilt-zoom control panel of the live display. A direction pad sends move and stop
 * commands. Two horizontal rows of function items open the preset, lens-adjust and "more" panels,
 * which are shown one at a time, or open a speed dialog. Zoom, focus and scale buttons send
 * commands while they are held. Every command goes to the PTZControlContact.Presenter injected
 * through setPTZPresenter, which must be set before the view is built because initView queries it,
 * and layout changes of the surrounding screen go to the LiveControlContact.IView from
 * setLiveView. Presenter results are forwarded to a PTZPresetFragment created on first use, and
 * panel open state is exchanged with other bridge members under the tag returned by bridgeTag.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentPtzCtrlLayoutBinding;
import com.bravora.modulemain.dialog.MultiItemDialog;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the adapters' click listener, the direction pad's listener, a
 * bridge member and the touch listener of the two scale buttons, so all of those callbacks land on
 * this one instance.
 */
public class PTZControlFragment extends DisplayFragment<MainFragmentPtzCtrlLayoutBinding> implements PTZControlContact.IView, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, JARemoteSensorV2.RemoteSensorActionListener, ContactBridge.Bridge, View.OnTouchListener {

    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Host screen that owns the half, full and "more" PTZ layouts; this class only asks it to
     * switch between them.
     */
    private LiveControlContact.IView mLiveView;
    private DialogInterface.OnDismissListener mOnDismissListener;

    private SelfCheckDialog mSelfCheckDialog;

    /**
     * Created on the first opening of the preset panel and kept for the fragment's lifetime; it is
     * the same object as mPresetView, held here through its fragment type.
     */
    private DisplayFragment mPTZPresetFragment;

    /**
     * Receives the presenter's preset results; it stays null until the preset panel has been
     * opened once.
     */
    private PTZControlContact.IView mPresetView;

    /**
     * First row: return item, an empty item, then either the "more" item or the speed item in the
     * third slot.
     */
    private final List<FunctionViewInfo> mPTZFunctionList = new ArrayList<>();
    /**
     * Second row: preset item, an empty item, then the adjust item or another empty item when
     * adjust is not supported.
     */
    private final List<FunctionViewInfo> mPTZFunction2List = new ArrayList<>();

    private DisplayFunctionRecyclerAdapter mPTZFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mPTZFunction2Adapter;

    //对话框
    private MultiItemDialog mPTZSpeedDialog;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it only carries the delayed self-check close.
     */
    private Handler mHandler = new Handler();

    /**
     * Id of the scale button last touched, written by onTouch before the gesture detector runs so
     * the gesture callbacks know which button fired.
     */
    private int mScaleViewID;
    private GestureDetector mGesDetector;
    private MyGestureListener mMyGestureListener;

    /**
     * Value of the "high" entry in the speed dialog; the other entries use 6 and 3.
     */
    public static final int MAX_PTZ_SPEED_VALUE = 8;

    private CommonCheckDialog mEnableGestureTipsDialog;

    /*是否支持轮巡和自检*/
    private boolean mSupportMore = false;
    /*支持调整*/
    private boolean mSupportAdjust = true;
    /*是否是通过PTZ点击进来的*/
    private boolean isPTZClick;
    /**
     * True when the view is rebuilt from saved state; initView consumes it once to drop a preset
     * fragment the system recreated.
     */
    private boolean mRestore;

    @Override
    protected MainFragmentPtzCtrlLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches to the container, whatever
        // attachToRoot says; the parent fragment does the attaching.
        return MainFragmentPtzCtrlLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // Adds whatever setPTZPresenter stored, so the presenter has to be injected before this
        // runs.
        addToPresenters(mPTZControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here because initView has no access to the saved-state bundle.
        mRestore = (savedInstanceState != null);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // Registration comes after the views and adapters exist, because onContactAvailable reads
        // and toggles the binding.
        initView();

        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        // The gesture tips dialog is tied to the old view's context, so it is dismissed and
        // dropped; the next showPtzGestureTipsDialog builds a new one.
        if (mEnableGestureTipsDialog != null) {
            if (mEnableGestureTipsDialog.isShowing()) {
                mEnableGestureTipsDialog.dismiss();
            }
            mEnableGestureTipsDialog = null;
        }

        super.onDestroyView();

        // Unregisters only after the superclass has torn down the view, so no bridge message is
        // handled after this point.
        ContactBridge.unregister(this);
    }

    @Override
    public void onDestroy() {
        // The delayed self-check close reads the context, so it must not outlive the fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Full panel mode applies when several devices are shown or the panel was opened by a PTZ
        // click; with a single device opened another way only the compact layout is restored.
        boolean showFullPanel = (!mPTZControlPresenter.isSingleDev() || isPTZClick());
        if (isVisibleToUser) {
            // On becoming visible, the panel the device supports is restored: the "more" layout
            // when cruise or self-check exists, otherwise the adjust panel, each with its press
            // status and indicator.
            if (mSupportMore) {
                mLiveView.showHalfPTZLayout();
                mViewHelper.setPressStatus(96, showFullPanel, true);
                updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE)), mPTZFunction2List.size());
                mLiveView.showHidePtzMoreLayout(showFullPanel);
            } else if (mSupportAdjust) {
                if (showFullPanel) {
                    mLiveView.showAllPTZLayout();
                }
                mViewHelper.setPressStatus(54, showFullPanel, true);
                updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST)), mPTZFunction2List.size());
                setPtzAdjustPlanVisibility(showFullPanel ? View.VISIBLE : View.GONE);
            }
        } else {
            //重置部分状态
            if (mBinding.displayPtzPresetFl != null) {
                mBinding.displayPtzPresetFl.setVisibility(View.GONE);
            }
            mViewHelper.setPressStatus(48, false, true);
            if (mBinding.displayPtzControlIv != null) {
                mBinding.displayPtzControlIv.setVisibility(View.INVISIBLE);
            }
            if (mSupportMore) {
                setPtzAdjustPlanVisibility(View.GONE);
            } else {
                mViewHelper.setPressStatus(96, false, true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // The open state is sent before the speed dialog is dismissed; in the other order
            // speedOpen would always read false and a receiver could not reopen the dialog.
            notifyPresetStatusChange(mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing());
            if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
                mPTZSpeedDialog.dismiss();
            }
            // The "more" layout is closed on landscape, and the press status that goes with it is
            // cleared alongside.
            if (mLiveView.ptzMoreLayoutIsShowing()) {
                mLiveView.showHidePtzMoreLayout(false);
                mViewHelper.setPressStatus(96, false, true);
            }
        }
    }

    private void initView() {

        Size size = getScreenSize();

        //云台菜单列表
        // Both rows are refilled on every view creation, so the entries of an earlier view go first.
        mPTZFunctionList.clear();
        mPTZFunction2List.clear();
        mPTZFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_RETURN));
        mPTZFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
        // Defaults to a plain empty item and is replaced by the adjust item only when adjust is
        // supported, so the second row always has three entries.
        FunctionViewInfo adjustView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY);

        if (mSupportAdjust) {
            adjustView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST);
        }

        //判断是否显示更多
        if (mPTZControlPresenter.isSupportSelfCheck() || mPTZControlPresenter.isSupportCruise()) {
            mSupportMore = true;
            FunctionViewInfo moreView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE);

            // "More" starts pressed when the panel was opened by a PTZ click, or when several
            // devices are shown; with a single device opened another way it starts unpressed.
            if (!isPTZClick()) {
                moreView.setPressed(!mPTZControlPresenter.isSingleDev());
            } else {
                moreView.setPressed(true);
            }
            mPTZFunctionList.add(moreView);
        } else {
            mSupportMore = false;
            mPTZFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED));

            // Same rule for the adjust item; when it ends up unpressed the adjust panel visibility
            // is flipped once through togglePTZAdjustPanel, which also applies the
            // mutual-exclusion hides.
            if (mSupportAdjust) {
                if (!isPTZClick()) {
                    adjustView.setPressed(!mPTZControlPresenter.isSingleDev());
                    if (!adjustView.isPressed()) {
                        togglePTZAdjustPanel();
                    }
                } else {
                    adjustView.setPressed(true);
                }
            }
        }

        //PTZ预置点列表添加
        mPTZFunction2List.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET));
        mPTZFunction2List.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
        mPTZFunction2List.add(adjustView);

        // Both adapters share the same view type and auto layout against the screen width, and
        // both report clicks back here through onFunctionViewClicked.
        mPTZFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPTZFunctionAdapter.setViewType(2);
        mPTZFunctionAdapter.setAutoLayout(1, size.getWidth());
        mPTZFunctionAdapter.setFunctionViewStateListener(this);
        mPTZFunctionAdapter.setData(mPTZFunctionList);

        mPTZFunction2Adapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPTZFunction2Adapter.setViewType(2);
        mPTZFunction2Adapter.setAutoLayout(1, size.getWidth());
        mPTZFunction2Adapter.setFunctionViewStateListener(this);
        mPTZFunction2Adapter.setData(mPTZFunction2List);

        mBinding.displayPtzControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayPtzControlRv.setAdapter(mPTZFunctionAdapter);

        mBinding.displayPtzControl2Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayPtzControl2Rv.setAdapter(mPTZFunction2Adapter);

        // Binding lets the helper's setPressStatus and bindView calls refresh items in these two
        // adapters.
        mViewHelper.bindAdapter2View(mPTZFunctionAdapter);
        mViewHelper.bindAdapter2View(mPTZFunction2Adapter);

        mBinding.displayPtzAdjustZoomTv.setText(SrcStringManager.SRC_preview_ptz_optical_zoom);
        mBinding.displayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
        mBinding.displayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
        mBinding.displayPtzAdjustFocusTv.setText(SrcStringManager.SRC_preview_ptz_manual_focus);
        mBinding.displayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
        mBinding.displayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
        mBinding.displayPtzAdjustScaleTv.setText(SrcStringManager.SRC_preview_ptz_electronic_zoom);
        mBinding.displayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
        mBinding.displayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);

        // Zoom and focus buttons use the press-and-hold handler onPTZAdjustTouch, while the scale
        // buttons below go through the gesture detector to tell a tap from a long press.
        mBinding.displayPtzAdjustZoomDecIv.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.displayPtzAdjustZoomSubIv.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.displayPtzAdjustFocusDecIv.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.displayPtzAdjustFocusSubIv.setOnTouchListener(this::onPTZAdjustTouch);

        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(mBinding.displayPtzAdjustScaleDecIv.getContext(), mMyGestureListener);
        mBinding.displayPtzAdjustScaleSubIv.setOnTouchListener(this);
        mBinding.displayPtzAdjustScaleDecIv.setOnTouchListener(this);

        mBinding.displayPtzControlSensorV.setListener(this);
        mBinding.displayPtzControlSensorV.setBackground(com.bravora.commonutils.R.mipmap.yuntai_bottom_show_icon);

        // With "more" supported, the adjust panel starts hidden and the host shows the half
        // layout, with the "more" layout open under the same rule used for the item's pressed
        // state.
        if (mSupportMore) {
            if (isPTZClick()) {
                mLiveView.showHidePtzMoreLayout(true);
            } else {
                mLiveView.showHidePtzMoreLayout(!mPTZControlPresenter.isSingleDev());
            }
            mLiveView.showHalfPTZLayout();
            setPtzAdjustPlanVisibility(View.GONE);
        }

        int index;

        if (mSupportMore) {
            index = mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE));
        } else {
            index = mPTZFunction2List.indexOf(adjustView);
        }

        // updateIndicator returns early for a negative index, so an item missing from the second
        // row leaves the indicator unchanged.
        updateIndicator(index, mPTZFunction2List.size());

        // After a system restore the field mPTZPresetFragment is null, but a preset fragment with
        // the same tag may already sit in the child manager; it is removed so togglePTZPresetPanel
        // can add a fresh one without a duplicate in the container.
        if (mRestore) {
            mRestore = false;
            Fragment prev = getChildFragmentManager().findFragmentByTag(PTZPresetFragment.class.getSimpleName() + "#1");
            if (prev != null) {
                //被系统回收，需要删除
                ActivityUtils.removeFragment(getChildFragmentManager(), prev);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The id is stored before the detector runs because onLongPress and onSingleTapUp fire
        // from inside onTouchEvent and read it.
        mScaleViewID = v.getId();
        mGesDetector.onTouchEvent(event);
        // scaleStop is sent on every release or cancel, whether the touch was a tap, a long press
        // or neither.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mMyGestureListener.onUp();
        }
        // Consuming every event keeps the DOWN-to-UP sequence coming to this listener, so the
        // release always reaches onUp.
        return true;
    }

    @Override
    public boolean back(boolean userAction) {
        // While the panel is visible, back closes it through the dismiss listener and returns
        // false; when hidden, the superclass handles it.
        if (getUserVisibleHint()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(null);
            }
            return false;
        } else {
            return super.back(userAction);
        }
    }

    public void setLiveView(LiveControlContact.IView view) {
        this.mLiveView = view;
    }

    public void setPTZPresenter(PTZControlContact.Presenter presenter) {
        this.mPTZControlPresenter = presenter;
    }

    public void setPTZClick(boolean PTZClick) {
        isPTZClick = PTZClick;
    }

    public boolean isPTZClick() {
        return isPTZClick;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void onSelectScreenChanged(boolean isOperater, int oldIndex, int newIndex) {

        // The presenter switches channel first, so the support checks just below describe the new
        // channel.
        mPTZControlPresenter.selectChannel(newIndex);

        if (null != mPTZPresetFragment) {
            mPTZPresetFragment.onSelectScreenChanged(isOperater, oldIndex, newIndex);
        }

        // Example: the first row is [return, empty, speed] and the new channel supports cruise;
        // speedIndex is 2 and cruiseIndex is -1, so the item at 2 becomes "more". Swapping happens
        // only when the wanted item is absent, so a repeat call changes nothing.
        mSupportMore = mPTZControlPresenter.isSupportCruise() || mPTZControlPresenter.isSupportSelfCheck();

        int cruiseIndex = mPTZFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE));
        int speedIndex = mPTZFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED));
        if (mSupportMore) {
            if (cruiseIndex < 0 && speedIndex >= 0) {
                mPTZFunctionList.remove(speedIndex);
                mPTZFunctionList.add(speedIndex, mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE));
                mPTZFunctionAdapter.notifyDataSetChanged();
            }
            mViewHelper.setPressStatus(96, false, true);
        } else {
            if (speedIndex < 0 && cruiseIndex >= 0) {
                mPTZFunctionList.remove(cruiseIndex);
                mPTZFunctionList.add(cruiseIndex, mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED));
                mPTZFunctionAdapter.notifyDataSetChanged();
            }
        }

        // In full panel mode every open sub-panel and dialog is closed, so nothing from the
        // previous channel stays on screen.
        if (!mPTZControlPresenter.isSingleDev() || isPTZClick()) {
            //关闭子面板，切换通道后，重置状态
            closePtzSubPanel();
        }
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position) {
        switch (info.getKey()) {
            // Return dismisses the panel even while the fragment is not visible; every other item
            // is ignored with false in that state.
            case DisplayFunctionViewHelper.FUNCTION_PTZ_RETURN:
                if (null != mOnDismissListener) {
                    mOnDismissListener.onDismiss(null);
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET:
                if (!getUserVisibleHint()) {
                    return false;
                } else {
                    togglePTZPresetPanel();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED:
                if (!getUserVisibleHint()) {
                    return false;
                } else {
                    showPTZSpeedControlDialog();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST:
                if (!getUserVisibleHint()) {
                    return false;
                } else {
                    togglePTZAdjustPanel();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_MORE:
                if (!getUserVisibleHint()) {
                    return false;
                } else {
                    togglePTZMorePanel();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onActionChange(int type) {
        // Every action except the stop code 15 is logged; codes 0 to 3 map to up, down, left and
        // right, and any other code is logged without sending a command.
        if (type != 15) {
            mIDisplayView.getLogger().ptzControl();
        }
        switch (type) {
            case 0:
                mPTZControlPresenter.moveUp();
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                break;
            case 15:
                mPTZControlPresenter.stop();
                break;

        }
    }

    void onPTZAreaClicked() {
    }

    boolean onPTZAdjustTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mIDisplayView.getLogger().ptzControl();
                // Stops the parent from intercepting while the button is held, so a scrolling
                // container cannot steal the gesture between the start command and its stop.
                getView().getParent().requestDisallowInterceptTouchEvent(true);
                // Each button sends its start command and switches to its pressed icon; the
                // decrease buttons map to zoomOut and focusFar, the increase buttons to zoomIn and
                // focusNear.
                if (view.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                    mPTZControlPresenter.zoomOut();
                    mBinding.displayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_click_icon);
                } else if (view.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                    mPTZControlPresenter.zoomIn();
                    mBinding.displayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_click_icon);
                } else if (view.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                    mPTZControlPresenter.focusFar();
                    mBinding.displayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_click_icon);
                } else if (view.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                    mPTZControlPresenter.focusNear();
                    mBinding.displayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_click_icon);
                }
                break;
            }
            // UP has no body and falls through to CANCEL, so a release and a cancel both restore
            // the icon, send stop and give interception back to the parent.
            case MotionEvent.ACTION_UP: {
            }
            case MotionEvent.ACTION_CANCEL: {
                if (view.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                    mBinding.displayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (view.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                    mBinding.displayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (view.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                    mBinding.displayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (view.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                    mBinding.displayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    mPTZControlPresenter.stop();
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Other actions such as MOVE are consumed without effect, which keeps the rest of the
        // gesture coming to this handler.
        return true;
    }

    private void togglePTZPresetPanel() {
        // The state is read from the container visibility, not from a field, so an external hide
        // through setUserVisibleHint or closePtzSubPanel is taken into account.
        if (mBinding.displayPtzPresetFl.getVisibility() == View.VISIBLE) {
            //如果显示 隐藏预置点列表
            mBinding.displayPtzPresetFl.setVisibility(View.GONE);
            mLiveView.showHalfPTZLayout();
            mBinding.displayPtzControlIv.setVisibility(View.INVISIBLE);
            mPTZPresetFragment.setUserVisibleHint(false);
        } else {
            //如果没有显示
            mBinding.displayPtzPresetFl.setVisibility(View.VISIBLE);
            mLiveView.showAllPTZLayout();
            if (null == mPTZPresetFragment) {
                // The fragment is added with the same tag that initView looks for after a restore;
                // the presenter callbacks reach it through mPresetView.
                PTZPresetFragment fragment = new PTZPresetFragment();
                fragment.setIDisplayView(mIDisplayView);
                fragment.setPTZPresenter(mPTZControlPresenter);
                mPresetView = fragment;
                mPTZPresetFragment = fragment;
                ActivityUtils.addFragmentToActivityStateLoss(getChildFragmentManager(), fragment, R.id.display_ptz_preset_fl, PTZPresetFragment.class.getSimpleName() + "#1");
                Log.i("TAG", "togglePTZPresetPanel: " + mBinding.displayPtzPresetFl.getMeasuredHeight());
            } else {
                mPTZPresetFragment.setUserVisibleHint(true);
            }
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET)), mPTZFunction2List.size());
        }

        //互斥显示
        setPtzAdjustPlanVisibility(View.GONE);

        //互斥显示
        if (mLiveView.ptzMoreLayoutIsShowing()) {
            mLiveView.showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, true);
        }
    }

    private void togglePTZAdjustPanel() {
        // Closing returns the host to the half layout and hides the indicator; opening switches to
        // the full layout and moves the indicator under the adjust item.
        if (mBinding.displayPtzAdjustSv.getVisibility() == View.VISIBLE) {
            mBinding.displayPtzAdjustSv.setVisibility(View.GONE);
            mLiveView.showHalfPTZLayout();
            mBinding.displayPtzControlIv.setVisibility(View.INVISIBLE);
        } else {
            mBinding.displayPtzAdjustSv.setVisibility(View.VISIBLE);
            mLiveView.showAllPTZLayout();
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST)), mPTZFunction2List.size());
        }

        //互斥显示
        if (mBinding.displayPtzPresetFl.getVisibility() != View.GONE) {
            mPTZPresetFragment.setUserVisibleHint(false);
            mBinding.displayPtzPresetFl.setVisibility(View.GONE);
            mViewHelper.setPressStatus(48, false, true);
        }

        //互斥显示
        if (mLiveView.ptzMoreLayoutIsShowing()) {
            mLiveView.showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, true);
        }
    }

    private void togglePTZMorePanel() {
        // Opening "more" uses the half layout and hides the indicator before showing the "more"
        // layout; closing only hides that layout.
        if (mLiveView.ptzMoreLayoutIsShowing()) {
            mLiveView.showHidePtzMoreLayout(false);
        } else {
            mLiveView.showHalfPTZLayout();
            mBinding.displayPtzControlIv.setVisibility(View.INVISIBLE);
            mLiveView.showHidePtzMoreLayout(true);
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE)), mPTZFunction2List.size());
        }

        //互斥显示
        if (mBinding.displayPtzPresetFl.getVisibility() != View.GONE) {
            mPTZPresetFragment.setUserVisibleHint(false);
            mBinding.displayPtzPresetFl.setVisibility(View.GONE);
            mViewHelper.setPressStatus(48, false, true);
        }

        //互斥显示
        setPtzAdjustPlanVisibility(View.GONE);
    }

    private void setPtzAdjustPlanVisibility(int visibility) {
        // Acts only when the visibility actually changes and keeps press status 54 in step with
        // it: true when the panel becomes visible, false otherwise.
        if (null != mBinding.displayPtzAdjustSv && mBinding.displayPtzAdjustSv.getVisibility() != visibility) {
            mBinding.displayPtzAdjustSv.setVisibility(visibility);
            mViewHelper.setPressStatus(54, visibility == View.VISIBLE, true);
        }
    }

    @Override
    public void showPresetResult(final List<PTZPreset> presetList, final String prefix) {
        // Delivery is posted to the UI thread so the preset view is updated on the main thread
        // whatever thread the presenter calls from.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showPresetResult(presetList, prefix);
            }
        });
    }


    @Override
    public void showNewPresetCapture(final boolean invalid, final String capturePath) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showNewPresetCapture(invalid, capturePath);
            }
        });
    }


    @Override
    public void showHideSelfCheck(boolean isShow, boolean success) {
        if (isShow) {
            // The dialog is built once and reused for later self-checks.
            if (null == mSelfCheckDialog) {
                mSelfCheckDialog = new SelfCheckDialog(requireContext());
            }
            mSelfCheckDialog.show();
        } else {
            // The close runs 500 ms later, and the toast appears only if the dialog is still
            // showing then; a close for a dialog already dismissed shows nothing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mSelfCheckDialog && mSelfCheckDialog.isShowing()) {
                        mSelfCheckDialog.dismiss();

                        if (success) {
                            JAIconToast.show(requireContext(), R.mipmap.yt_success_icon, SrcStringManager.SRC_devicesetting_camera_calibration);
                        } else {
                            JAToast.show(requireContext(), SrcStringManager.SRC_myDevice_networkAlert);
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void switchCruise(boolean on) {
    }

    @Override
    public void showSpeedLevelDialog() {
        showPTZSpeedControlDialog();
    }

    public void showPtzGestureTipsDialog(View.OnClickListener listener) {
        // A dialog already on screen is dismissed first, then either built on the first call or
        // reset to unchecked and shown again.
        if (mEnableGestureTipsDialog != null && mEnableGestureTipsDialog.isShowing()) {
            mEnableGestureTipsDialog.dismiss();
        }

        if (mEnableGestureTipsDialog == null) {
            mEnableGestureTipsDialog = new CommonCheckDialog(requireContext());
            // show() comes before the views are configured, the same order used for the speed
            // dialog below.
            mEnableGestureTipsDialog.show();
            mEnableGestureTipsDialog.setCancelable(false);
            mEnableGestureTipsDialog.setCanceledOnTouchOutside(false);
            mEnableGestureTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mEnableGestureTipsDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mEnableGestureTipsDialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
            mEnableGestureTipsDialog.setCheckMargins(18, 18, 13);

            mEnableGestureTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mEnableGestureTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mEnableGestureTipsDialog.setTitleTopMargin(9);

            mEnableGestureTipsDialog.mContentTv.setText(SrcStringManager.SRC_preview_camera_sliding_screen_opening);
            mEnableGestureTipsDialog.mContentTv.setGravity(Gravity.START);
            mEnableGestureTipsDialog.setContentMargins(17, 15, 17, 15);

            // This listener is attached only when the dialog is built, so it keeps the
            // View.OnClickListener passed on that first call; a listener passed on later calls is
            // not used.
            mEnableGestureTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mPTZControlPresenter.setPtzGestureEnable();
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }

                @Override
                public void dismiss(boolean isFromBack) {
                    // The "do not remind" choice is read on every dismissal, whether the user
                    // confirmed or backed out.
                    if (mEnableGestureTipsDialog.getChecked()) {
                        mPTZControlPresenter.neverTipsGestureEnable();
                    }
                }

                @Override
                public void cancel(View view) {

                }
            });
        } else {
            mEnableGestureTipsDialog.setChecked(false);
            mEnableGestureTipsDialog.show();
        }
    }

    @Override
    public void updatePtzGesture(boolean status) {
        mLiveView.updatePtzGesture(status);
    }

    @Override
    public void updatePtzGuard(int add, final boolean success) {
        if (mPresetView != null) {
            mPresetView.updatePtzGuard(add, success);
        }
    }

    @Override
    public void unbindPTZAdjustFunction() {
        // Cleared first so a later initView builds the second row with an empty item instead of
        // adjust.
        mSupportAdjust = false;
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST);
        int index = mPTZFunction2List.indexOf(viewInfo);
        if (index >= 0) {
            // The adjust slot is rebound in place through the helper with key 0, so the row keeps
            // its three entries and indicator positions stay valid.
            mViewHelper.bindView(0, mPTZFunction2List, index, true, true, mPTZFunction2Adapter);
        }

        //如果之前是显示的，隐藏调整面板
        if (mBinding.displayPtzAdjustSv.getVisibility() == View.VISIBLE) {
            togglePTZAdjustPanel();
        }
    }

    @Override
    public void configHorizontalPTZ() {
        mBinding.displayPtzControlSensorV.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mBinding.displayPtzControlSensorV.useAsUpAndDown();
    }

    @Override
    public void notSupportPTZAF() {
        // Hiding the zoom and focus rows leaves only the electronic scale row in the adjust panel.
        mBinding.displayPtzAdjustZoomFl.setVisibility(View.GONE);
        mBinding.displayPtzAdjustFocusFl.setVisibility(View.GONE);
    }

    @Override
    public void updateSpeedDialog(int value) {
        // Does nothing until the speed dialog has been built once.
        if (mPTZSpeedDialog != null) {
            mPTZSpeedDialog.setPositionViaValue(value);
        }
    }

    /*显示云台速率设置面板*/
    protected final void showPTZSpeedControlDialog() {
        if (mPTZSpeedDialog == null) {
            // The dialog and its three entries are built only once; later calls reuse them.
            mPTZSpeedDialog = new MultiItemDialog(getContext(), 111);
            mPTZSpeedDialog.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int dialogType, MultiItemData info, int position) {
                    // A choice sends the entry's value (8, 6 or 3) to the presenter and logs it.
                    mPTZControlPresenter.setSpeed(info.getValue());
                    mIDisplayView.getLogger().pTZRate(info.getValue());
                    return false;
                }
            });
            mPTZSpeedDialog.show();

            mPTZSpeedDialog.mTitleTv.setText(SrcStringManager.SRC_play_PTZ_speed_grade);
            mPTZSpeedDialog.enableCancelButton();
            mPTZSpeedDialog.mConfirmTv.setTextColor(getResources().getColor(R.color.src_c1));

            List<MultiItemData> datas = new ArrayList<>();
            MultiItemData data = new MultiItemData();
            data.setValue(MAX_PTZ_SPEED_VALUE);
            data.setTitle(getSourceString(SrcStringManager.SRC_high));
            datas.add(data);

            data = new MultiItemData();
            data.setValue(6);
            data.setTitle(getSourceString(SrcStringManager.SRC_centre));
            datas.add(data);

            data = new MultiItemData();
            data.setValue(3);
            data.setTitle(getSourceString(SrcStringManager.SRC_low));
            datas.add(data);

            mPTZSpeedDialog.setData(datas);
        }

        // configSpeed runs on every opening, not only the first one; updateSpeedDialog is where a
        // value marks the selected entry.
        mPTZControlPresenter.configSpeed();

        if (!mPTZSpeedDialog.isShowing()) {
            mPTZSpeedDialog.show();
        }
    }

    private void updateIndicator(final int index, final int size) {
        // An index outside 0..size-1, such as the -1 from a missing item, leaves the indicator as
        // it is.
        if (index < 0 || size < 0 || index >= size) {
            return;
        }
        if (null == mBinding.displayPtzControlIv) {
            return;
        }
        mBinding.displayPtzControlIv.setVisibility(View.INVISIBLE);
        // The width is read in a posted runnable because it is zero until the views have been laid
        // out; if either width is still zero the indicator stays invisible.
        mBinding.displayPtzControlIv.post(new Runnable() {
            @Override
            public void run() {
                int indWidth = mBinding.displayPtzControlIv.getWidth();
                int rvWidth = mBinding.displayPtzAdjustSv.getWidth();
                if (indWidth > 0 && rvWidth > 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.displayPtzControlIv.getLayoutParams();
                    if (params != null) {
                        //中心点位置：每一份的宽度是rvWidth/size，该索引是第index，
                        // 那么中心点位置就是（index+0.5）*(rvWidth/size)
                        //自己的长度也需要去半
                        params.setMarginStart((int) (rvWidth / size * (index + 0.5f) - indWidth / 2.0f));
                        mBinding.displayPtzControlIv.setLayoutParams(params);
                        mBinding.displayPtzControlIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void notifyPresetStatusChange(boolean speedOpen) {
        // These keys are the ones onContactAvailable reads, so members under the same bridge tag
        // can mirror each other's preset and speed state.
        Bundle data = new Bundle();
        data.putBoolean("ptz_preset_open", mBinding.displayPtzPresetFl.getVisibility() == View.VISIBLE);
        data.putBoolean("ptz_speed_open", speedOpen);
        ContactBridge.sendByStick(this, data);
    }

    @Override
    public String bridgeTag() {
        return "PTZ_CHANGE";
    }

    @Override
    public Object onContactAvailable(Bundle data) {
        // A null bundle is ignored, and the method returns null in every case.
        if (data == null) {
            return null;
        }
        if (data.containsKey("ptz_preset_open")) {
            boolean open = data.getBoolean("ptz_preset_open", false);
            // The toggle happens only when the requested state differs from the current one; it is
            // posted so it runs after the current layout pass and is skipped if the fragment is
            // detached or being removed by then.
            if (open != (mBinding.displayPtzPresetFl.getVisibility() == View.VISIBLE)) {
                mBinding.displayPtzPresetFl.post(() -> {
                    if (!isDetached() && !isRemoving()) {
                        togglePTZPresetPanel();
                    }
                });
                // The press status is set at once from the requested state, without waiting for
                // the posted toggle.
                mViewHelper.setPressStatus(48, open, false);
            }
        }

        if (data.containsKey("ptz_speed_open")) {
            boolean open = data.getBoolean("ptz_speed_open", false);

            if (open) {
                showPTZSpeedControlDialog();
            } else {
                if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
                    mPTZSpeedDialog.dismiss();
                }
            }
        }

        // Only a disabled state acts here; an enabled state leaves the open panels as they are.
        if (data.containsKey("bundle_enable_state")) {
            boolean enable = data.getBoolean("bundle_enable_state");
            if (!enable) {
                closePtzSubPanel();
            }
        }
        return null;
    }

    /*关闭子面板*/
    private void closePtzSubPanel() {
        // Each toggle is guarded by a visibility check, so it can only close a panel. The press
        // status is then set again with false as the third argument, after the toggle's own
        // updates.
        if (mLiveView.ptzMoreLayoutIsShowing()) {
            togglePTZMorePanel();
            mViewHelper.setPressStatus(96, false, false);
        }

        if (mBinding.displayPtzAdjustSv.getVisibility() == View.VISIBLE) {
            togglePTZAdjustPanel();
            mViewHelper.setPressStatus(54, false, false);
        }

        if (mBinding.displayPtzPresetFl.getVisibility() == View.VISIBLE) {
            togglePTZPresetPanel();
            mViewHelper.setPressStatus(48, false, false);
        }

        if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
            mPTZSpeedDialog.dismiss();
        }

        // The self-check dialog is closed directly here, so no toast is shown for it.
        if (mSelfCheckDialog != null && mSelfCheckDialog.isShowing()) {
            mSelfCheckDialog.dismiss();
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    /**
     * Drives the two electronic scale buttons: a long press asks for a 0.1 step and a tap asks for
     * a step of 1. Any id other than the decrease button is treated as the increase button.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private long mLastSingleTapUp;

        @Override
        public void onLongPress(MotionEvent e) {
            if (mScaleViewID == R.id.display_ptz_adjust_scale_dec_iv) {
                mPTZControlPresenter.scaleOut(0.1f);
                mBinding.displayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_click_icon);
            } else {
                mPTZControlPresenter.scaleIn(0.1f);
                mBinding.displayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_click_icon);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps less than 450 ms after the last accepted tap are dropped. Example: a tap at
            // 1000 ms is accepted, 1300 ms is dropped (300 < 450), 1500 ms is accepted (500). The
            // first tap always passes because the field starts at 0.
            if (System.currentTimeMillis() - mLastSingleTapUp >= 450L) {
                if (mScaleViewID == R.id.display_ptz_adjust_scale_dec_iv) {
                    mPTZControlPresenter.scaleOut(1);
                    mBinding.displayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_click_icon);
                } else {
                    mPTZControlPresenter.scaleIn(1);
                    mBinding.displayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_click_icon);
                }
                mLastSingleTapUp = System.currentTimeMillis();
            }
            return super.onSingleTapUp(e);
        }

        /**
         * Called by onTouch on release or cancel; it restores the normal icon of the touched
         * button and sends scaleStop.
         */
        public void onUp() {
            if (mScaleViewID == R.id.display_ptz_adjust_scale_dec_iv) {
                mBinding.displayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
            } else {
                mBinding.displayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);
            }
            mPTZControlPresenter.scaleStop();
        }
    }
}
