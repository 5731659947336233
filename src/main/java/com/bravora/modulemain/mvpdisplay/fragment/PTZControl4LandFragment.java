/*
 * Landscape pan-tilt control panel: builds a row of function buttons and sends joystick, focus,
 * zoom and scale touches to the PTZControlContact presenter. It also hosts a preset child fragment
 * and the speed, adjust and More popups. The presenter given to setPTZPresenter is read by
 * addPresenters and init, so it has to be set before those run; init asks it whether to show a
 * More or a Speed button. The open or closed state of the preset panel and speed window is
 * exchanged through ContactBridge under "PTZ_CHANGE", and the floating play view's visibility and
 * timer flags go through a second bridge tagged "float". On rotation to portrait the open state is
 * broadcast before the windows close, and onDestroyView dismisses everything and drops the
 * references.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentPtzCtrl4LandLayoutBinding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PTZFunctionAdjustWrapperWindow;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view, the function adapter's listener, the joystick listener, the
 * speed list's click listener and a ContactBridge endpoint, so most entry points are callbacks
 * from those collaborators.
 */
public class PTZControl4LandFragment extends DisplayFragment<MainFragmentPtzCtrl4LandLayoutBinding> implements PTZControlContact.IView, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, JARemoteSensorV2.RemoteSensorActionListener, OnMultiItemClickListener, ContactBridge.Bridge {

    private static final String TAG = "PTZControl4LandFragment";
    private PTZControlContact.Presenter mPTZControlPresenter;
    private List<FunctionViewInfo> mPTZFunctionLandList;
    private List<MultiItemData> mPTZSpeedList;
    private PTZFunctionAdjustWrapperWindow mPTZAdjustWindow;
    // 设置云台速度界面
    private MultiItemWrapperWindow mPTZSpeedWindow;
    /**
     * Set to true just before code dismisses the speed window, so its dismiss listener skips
     * restoring the play view and floating button; the listener resets it to false.
     */
    private boolean mPTZSpeedWindowDismiss;
    /**
     * Notified when the Return button is tapped so the owner can take this panel away.
     */
    private OnDismissListener mListener;
    /**
     * Created on the first showPresetLayout and added to the child fragment manager; later opens
     * and closes only switch its user-visible hint.
     */
    private DisplayFragment mPTZPresetFragment;
    /**
     * Same object as mPTZPresetFragment, seen through IView; preset results and guard updates are
     * forwarded to it and dropped while it is null.
     */
    private PTZControlContact.IView mPresetView;

    /**
     * True when the presenter reports cruise or self-check support, in which case More takes the
     * place of Speed in the row; recomputed on each channel change.
     */
    private boolean mSupportMore;
    /**
     * Set in onCreateView when a saved state exists; init reads it to remove a restored preset
     * child, because the fields that reference it start out null.
     */
    private boolean mRestore;

    /**
     * Rebuilt on every showPtzMorePopupWindow call; the previous instance is dismissed first.
     */
    private PtzMorePopupWindow mPtzMorePopupWindow;
    //延迟任务
    private Handler mHandler;
    //是否支持调节功能
    private boolean mSupportAdjust = true;
    /**
     * Set by notSupportPTZAF; if it is already true when init runs, the focus and zoom buttons are
     * not added.
     */
    private boolean mNotSupportPTZAF;
    /**
     * Receives only the touches of adjust function 64, and MyGestureListener turns them into scale
     * steps.
     */
    private GestureDetector mGesDetector;
    private MyGestureListener mMyGestureListener;
    /**
     * Which button of function 64 was last touched (true for the minus side); read by
     * MyGestureListener to pick scaleIn or scaleOut.
     */
    private boolean isSub;
    private CommonCheckDialog mEnableGestureTipsDialog;
    /**
     * Passed to isPtzGestureEnable the next time the More window opens; it starts true, is set
     * again on rotation to portrait, and is cleared after one use.
     */
    private boolean mRefreshGesture = true;
    protected SelfCheckDialog mSelfCheckDialog;

    /**
     * Posted 350 ms after a popup opens or after an accepted scale tap, so the floating view's
     * timer resumes once the interaction settles; it is skipped if the fragment is detached or
     * being removed.
     */
    private Runnable mDelayActionRunnable = () -> {
        if (!isDetached() && !isRemoving()) {
            // 如果Fragment已Detached, 不能操作浮动窗
            setFloatViewTimeAction(true);
        }
    };

    @Override
    protected MainFragmentPtzCtrl4LandLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflater and attachToRoot arguments are not used; the binding comes from the
        // fragment's own inflater and is not attached to the container.
        return MainFragmentPtzCtrl4LandLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // Registers whatever setPTZPresenter stored, so that setter must be called before this.
        addToPresenters(mPTZControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded before calling super so the flag is already set when init checks it.
        mRestore = savedInstanceState != null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The height is passed to the adapter's auto layout below.
        Size size = getScreenSize();

        // Example with cruise, adjust and focus support: [Preset, More, Scale, Focus, Zoom,
        // Return, Empty]; with neither cruise nor self-check, Speed sits where More would be.
        mPTZFunctionLandList = new ArrayList<>();
        // 预置点
        mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND));

        // When isFNKStyle() is true, only Preset, Return and the empty entry are added, so that
        // style has no speed, More or adjust buttons.
        if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            if (mPTZControlPresenter.isSupportSelfCheck() || mPTZControlPresenter.isSupportCruise()) {
                // 支持巡航和云台回位用更多
                mSupportMore = true;
                // 更多
                mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE_LAND));
            } else {
                // 速度调节
                mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED_LAND));
            }
            // Starts true and is cleared only by unbindPTZAdjustFunction; if that ran before init,
            // the scale, focus and zoom entries are skipped here.
            if (mSupportAdjust) {
                // 缩放
                mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_SCALE_LAND));
                // 不支持调焦调距时不添加
                if (!mNotSupportPTZAF) {
                    // 调焦
                    mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_FOCUS_LAND));
                    // 调距
                    mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_ZOOM_LAND));
                }
            }
        }

        // 返回
        mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_RETURN_LAND));
        mPTZFunctionLandList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));

        DisplayFunctionRecyclerAdapter functionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        functionAdapter.setAutoLayout(0, size.getHeight());
        functionAdapter.setViewType(3);
        functionAdapter.setFunctionViewStateListener(this);
        functionAdapter.setData(mPTZFunctionLandList);

        // Horizontal layout with reverseLayout set to true, so the first list entry (Preset) is
        // drawn at the end edge of the row and the empty entry at the start.
        mBinding.displayFunctionPtzControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mBinding.displayFunctionPtzControlLandRv.setAdapter(functionAdapter);
        mViewHelper.bindAdapter2View(functionAdapter);

        // 云台控制
        mBinding.displayFunctionPtzControlLandSensorV.setListener(this);
        // post defers the background and icon setup to a later run on the view's UI queue, after
        // init has returned.
        mBinding.displayFunctionPtzControlLandSensorV.post(new Runnable() {
            @Override
            public void run() {
                mBinding.displayFunctionPtzControlLandSensorV.setBackground(new ColorDrawable(Color.TRANSPARENT));
                mBinding.displayFunctionPtzControlLandSensorV.setBackgroundFront(R.mipmap.hp_yuntai_col_icon);
                mBinding.displayFunctionPtzControlLandSensorV.setRoundIcon(R.mipmap.presetposition_side_icon_white);
            }
        });

        //注册联系，用于同步预置点和速度窗口状态
        ContactBridge.register(this);
        //注册浮动窗口可操作性监听
        ContactBridge.register(mFloatBridge);

        // The detector is fed only from the adjust window's function 64 branch in
        // showPTZAdjustWindow.
        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(getContext(), mMyGestureListener);

        // After recreation, mPTZPresetFragment and mPresetView are null, so any preset child found
        // under PTZPresetFragment's simple class name is removed; showPresetLayout then adds a
        // fresh one when needed.
        if (mRestore) {//判断Fragment是否重载
            mRestore = false;
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(PTZPresetFragment.class.getSimpleName());
            if (null != fragmentByTag) {
                ActivityUtils.removeFragment(getChildFragmentManager(), fragmentByTag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Every popup and dialog below is dismissed if it is showing and then set to null, so the
        // next view builds new ones bound to the new layout.
        super.onDestroyView();

        if (null != mPTZFunctionLandList) {
            mPTZFunctionLandList.clear();
            mPTZFunctionLandList = null;
        }
        // getPTZSpeedList rebuilds this list on demand the next time the speed window is created.
        if (null != mPTZSpeedList) {
            mPTZSpeedList.clear();
            mPTZSpeedList = null;
        }
        if (null != mPTZAdjustWindow) {
            if (mPTZAdjustWindow.isShowing()) {
                mPTZAdjustWindow.dismiss();
            }
            mPTZAdjustWindow = null;
        }
        if (null != mPTZSpeedWindow) {
            if (mPTZSpeedWindow.isShowing()) {
                // Raises the flag first so the dismiss listener does not toggle views of the
                // layout being destroyed.
                mPTZSpeedWindowDismiss = true;
                mPTZSpeedWindow.dismiss();
            }
            mPTZSpeedWindow = null;
        }
        if (null != mPtzMorePopupWindow) {
            if (mPtzMorePopupWindow.isShowing()) {
                mPtzMorePopupWindow.dismiss();
            }
            mPtzMorePopupWindow = null;
        }

        if (mEnableGestureTipsDialog != null) {
            if (mEnableGestureTipsDialog.isShowing()) {
                mEnableGestureTipsDialog.dismiss();
            }
            mEnableGestureTipsDialog = null;
        }

        // Matches the two register calls in init.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);

        if (mSelfCheckDialog != null) {
            if (mSelfCheckDialog.isShowing()) {
                mSelfCheckDialog.dismiss();
            }
            mSelfCheckDialog = null;
        }

        if (null != mHandler) {
            // Drops a pending preset-status broadcast or self-check dismissal so neither runs
            // after the view is gone; showHideSelfCheck and onConfigurationChanged create a new
            // handler when needed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the switch to portrait is handled. The speed window state is captured before the
        // windows are closed below, because dismissing it makes isShowing false.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 记录当前状态
            final boolean isOpenMultiItemWrapper = mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing();
            // The first rotation in a view sends the status after 350 ms; later rotations find the
            // handler already present and send at once, since mHandler stays set until
            // onDestroyView.
            if (null == mHandler) {
                mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyPresetStatusChange(isOpenMultiItemWrapper);
                    }
                }, 350);
            } else {
                notifyPresetStatusChange(isOpenMultiItemWrapper);
            }

            // 当前显示速度调节窗口则关闭
            if (mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing()) {
                // The flag stops the dismiss listener from restoring the landscape row and
                // floating button during the switch.
                mPTZSpeedWindowDismiss = true;
                mPTZSpeedWindow.dismiss();
            }
            // 当前显示调焦调距则关闭
            if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
                mPTZAdjustWindow.dismiss();
            }

            if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
                mPtzMorePopupWindow.dismiss();
            }

            // Makes the next More window ask the presenter for a refreshed gesture state.
            mRefreshGesture = true;
        }
    }

    /**
     * Closes one open layer per call, in this order: speed window, adjust window, preset panel,
     * More window. It returns false after closing one, and only when none is open does it defer to
     * the base class.
     */
    @Override
    public boolean back(boolean currentOrientation) {
        // 先检查浮动窗
        if (mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing()) {
            mPTZSpeedWindowDismiss = true;
            mPTZSpeedWindow.dismiss();
            return false;
        }
        if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
            mPTZAdjustWindow.dismiss();
            return false;
        }
        // 预置点
        if (mBinding.displayFunctionPtzControlPresetFl.getVisibility() == View.VISIBLE) {
            if (null != mPTZPresetFragment) {
                // The child stays added; only its hint is cleared so showPresetLayout can bring it
                // back without creating a new one.
                mPTZPresetFragment.setUserVisibleHint(false);
            }
            mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.GONE);
            return false;
        }

        // 更多
        if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
            mPtzMorePopupWindow.dismiss();
            return false;
        }
        // 没有打开的窗口交给父类处理
        return super.back(currentOrientation);
    }

    /**
     * Must precede addPresenters and init, which both read this field.
     */
    public void setPTZPresenter(PTZControlContact.Presenter presenter) {
        mPTZControlPresenter = presenter;
    }

    @Override
    public void onSingleClicked(int totalScreen, int index, int screenSize, int selectedIndex) {
        if (mBinding.displayFunctionPtzControlPresetFl.getVisibility() == View.VISIBLE) {
            // 关闭预置点界面
            if (null != mPTZPresetFragment) {
                mPTZPresetFragment.setUserVisibleHint(false);
            }
            mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int index) {
        // Returns true for every key, including ones no case matches.
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_PTZ_RETURN_LAND:
                // 返回上一级
                setUserVisibleHint(false);
                if (mListener != null) mListener.dismiss();
                if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
                    mPtzMorePopupWindow.dismiss();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND:
                // 预置点
                showPresetLayout();
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_MORE_LAND:
                // 云台更多
                view.removeCallbacks(mDelayActionRunnable);
                setFloatViewTimeAction(false);
                showPtzMorePopupWindow(view);
                view.postDelayed(mDelayActionRunnable, 350);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED_LAND:
                // 云台速度
                showPTZSpeedControlWindow(mBinding.displayFunctionPtzControlRootFl);
                break;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_SCALE_LAND:
            case DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_FOCUS_LAND:
            case DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_ZOOM_LAND:
                // All three adjust keys share one window, shown for the tapped key; an open More
                // window is closed because both popups anchor on this row.
                view.removeCallbacks(mDelayActionRunnable);
                setFloatViewTimeAction(false);
                showPTZAdjustWindow(info.getKey(), view);
                if (mPtzMorePopupWindow!=null && mPtzMorePopupWindow.isShowing()) {
                    mPtzMorePopupWindow.dismiss();
                }
                view.postDelayed(mDelayActionRunnable, 350);
                break;
        }
        return true;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int index) {
    }

    @Override
    public void switchCruise(boolean cruising) {

    }

    @Override
    public void updateSpeedDialog(int ptzSpeed) {
        // Moves the selected speed to the presenter's value; ignored until the speed window
        // exists. showPTZSpeedControlWindow creates the window before calling configSpeed.
        if (null != mPTZSpeedWindow) {
            mPTZSpeedWindow.setPositionViaValue(ptzSpeed);
        }
    }

    @Override
    public void showPresetResult(final List<PTZPreset> presets, final String filePath) {
        // Both preset callbacks go through runOnUiThread, so the preset view is updated on the
        // main thread whichever thread calls them; they are dropped when there is no activity or
        // the preset panel was never opened.
        if (getActivity() == null) return;
        if (mPresetView == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showPresetResult(presets, filePath);
            }
        });
    }

    @Override
    public void showNewPresetCapture(final boolean refresh, final String presetCapture) {
        if (getActivity() == null) return;
        if (mPresetView == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showNewPresetCapture(refresh, presetCapture);
            }
        });
    }

    @Override
    public void showHideSelfCheck(boolean visible, boolean handleResult) {
        // Showing is immediate and reuses one dialog instance; hiding is delayed 500 ms through
        // mHandler, which is created on the main looper if absent.
        if (visible) {
            //显示云台自动校正dialog
            if (mSelfCheckDialog == null) {
                mSelfCheckDialog = new SelfCheckDialog(requireContext());
            }
            mSelfCheckDialog.show();
        } else {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the delay, the dialog is closed and a toast shown only if it is still
                    // showing; handleResult true gives the success icon toast, false gives the
                    // network alert toast.
                    if (mSelfCheckDialog != null && mSelfCheckDialog.isShowing()) {
                        mSelfCheckDialog.dismiss();
                        if (handleResult) {
                            // 校准成功，显示成功提示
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
    public void showSpeedLevelDialog() {
        // Same speed window as the Speed button, anchored to the root layout.
        showPTZSpeedControlWindow(mBinding.displayFunctionPtzControlRootFl);
    }


    /**
     * The dialog is reused: the first call builds and styles it, and later calls only reset the
     * checkbox and show it again.
     */
    public void showPtzGestureTipsDialog() {
        //开启手势控制前的提示框，带"以后不需要提示"复选框
        if (mEnableGestureTipsDialog != null && mEnableGestureTipsDialog.isShowing()) {
            mEnableGestureTipsDialog.dismiss();
        }

        if (mEnableGestureTipsDialog == null) {
            mEnableGestureTipsDialog = new CommonCheckDialog(requireContext());
            mEnableGestureTipsDialog.setFixWidth(true);
            mEnableGestureTipsDialog.show();
            mEnableGestureTipsDialog.setCancelable(false);
            mEnableGestureTipsDialog.setCanceledOnTouchOutside(false);
            //是否选中
            mEnableGestureTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mEnableGestureTipsDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            //check text
            mEnableGestureTipsDialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);

            mEnableGestureTipsDialog.setCheckMargins(18, 18, 13);

            //标题可见
            mEnableGestureTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            //标题
            mEnableGestureTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mEnableGestureTipsDialog.setTitleTopMargin(9);
            //内容
            mEnableGestureTipsDialog.mContentTv.setText(SrcStringManager.SRC_preview_camera_sliding_screen_opening);
            mEnableGestureTipsDialog.mContentTv.setGravity(Gravity.START);
            mEnableGestureTipsDialog.setContentMargins(17, 15, 17, 15);
            //确定按钮点击
            mEnableGestureTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    //点击确定开启手势控制
                    mPTZControlPresenter.setPtzGestureEnable();
                    recordGestureOperation();
                }

                //dialog关闭后的回调，保存"不再提示"信息
                @Override
                public void dismiss(boolean auto) {
                    //只在用户手动关闭时保存手势引导不再提示状态
                    if (auto) {
                        if (mEnableGestureTipsDialog.getChecked()) {
                            //保存手势控制不再提示
                            mPTZControlPresenter.neverTipsGestureEnable();
                        }
                    }
                }

                //取消按钮点击
                @Override
                public void cancel(View v) {
                }
            });
        } else {
            mEnableGestureTipsDialog.setChecked(false);
            mEnableGestureTipsDialog.show();
        }
    }

    @Override
    public void updatePtzGesture(boolean ptzGestureEnable) {
        // Item 8 of the More window shows a lock icon when gestures are off and an open lock when
        // they are on. Example: ptzGestureEnable true gives checked false and
        // more_ic_unlock_white. showPtzMorePopupWindow calls this right after building the window.
        boolean checked = !ptzGestureEnable;
        int iconId = checked ? R.mipmap.more_ic_lock : R.mipmap.more_ic_unlock_white;
        mPtzMorePopupWindow.setItemState(8, checked, iconId);
    }

    @Override
    public void updatePtzGuard(int position, boolean guard) {
        // Forwarded only once the preset panel has been opened.
        if (mPresetView != null) mPresetView.updatePtzGuard(position, guard);
    }

    @Override
    public void unbindPTZAdjustFunction() {
        // No effect under the FNK style, where these buttons are never added.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            return;
        }
        // Cleared even when the list does not exist yet, so a later init skips the scale, focus
        // and zoom entries.
        mSupportAdjust = false;
        if (mPTZFunctionLandList == null) {
            return;
        }
        // 调焦
        FunctionViewInfo info_focus = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_FOCUS_LAND);
        // Each removal runs only if indexOf finds the entry, so a second call finds nothing to
        // remove.
        if (mPTZFunctionLandList.indexOf(info_focus) >= 0) {
            mViewHelper.unbindView(58, mPTZFunctionLandList);
        }
        // 调距
        FunctionViewInfo info_zoom = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_ZOOM_LAND);
        if (mPTZFunctionLandList.indexOf(info_zoom) >= 0) {
            mViewHelper.unbindView(61, mPTZFunctionLandList);
        }
        // 缩放
        FunctionViewInfo info_adjust = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_SCALE_LAND);
        if (mPTZFunctionLandList.indexOf(info_adjust) >= 0) {
            mViewHelper.unbindView(64, mPTZFunctionLandList);
        }
    }

    @Override
    public void configHorizontalPTZ() {
        mBinding.displayFunctionPtzControlLandSensorV.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mBinding.displayFunctionPtzControlLandSensorV.useAsUpAndDown();
    }

    @Override
    public void notSupportPTZAF() {
        // Sets the flag for a later init and removes focus and zoom from an existing list; scale
        // stays. Unlike unbindPTZAdjustFunction there is no FNK check, but under that style
        // contains finds neither entry.
        mNotSupportPTZAF = true;
        // 屏蔽调焦和调距控制和状态同步
        FunctionViewInfo functionViewFocus = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_FOCUS_LAND);
        if (mPTZFunctionLandList != null && mPTZFunctionLandList.contains(functionViewFocus)) {
            mViewHelper.unbindView(58, mPTZFunctionLandList);
        }
        FunctionViewInfo functionViewZoom = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_ADJUST_ZOOM_LAND);
        if (mPTZFunctionLandList != null && mPTZFunctionLandList.contains(functionViewZoom)) {
            mViewHelper.unbindView(61, mPTZFunctionLandList);
        }
    }

    // 更改通道触发事件
    @Override
    public void onSelectScreenChanged(boolean fromUser, int oldIndex, int newIndex) {
        // The presenter switches channel before the support checks below, which are made after the
        // switch.
        super.onSelectScreenChanged(fromUser, oldIndex, newIndex);

        // 更改通道
        mPTZControlPresenter.selectChannel(newIndex);
        // 更新通道状态
        if (null != mPTZPresetFragment) {
            mPTZPresetFragment.onSelectScreenChanged(fromUser, oldIndex, newIndex);
        }

        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            return;
        }

        // 支持云台重置/支持巡航 才显示更多项
        mSupportMore = mPTZControlPresenter.isSupportCruise() || mPTZControlPresenter.isSupportSelfCheck();
        // 当前列表中更多项和速度项的位置
        int morePosition = mPTZFunctionLandList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE_LAND));
        int speedPosition = mPTZFunctionLandList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED_LAND));
        if (mSupportMore) {
            if (morePosition < 0 && speedPosition >= 0) {
                mPTZFunctionLandList.remove(speedPosition);
                mPTZFunctionLandList.add(speedPosition, mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_MORE_LAND));
                mBinding.displayFunctionPtzControlLandRv.getAdapter().notifyDataSetChanged();
            }
            // 默认未选中
            mViewHelper.setPressStatus(97, false, true);
        } else {
            // Reverse swap: More becomes Speed at the same index when the new channel supports
            // neither cruise nor self-check.
            if (speedPosition < 0 && morePosition >= 0) {
                mPTZFunctionLandList.remove(morePosition);
                mPTZFunctionLandList.add(morePosition, mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_SPEED_LAND));
                mBinding.displayFunctionPtzControlLandRv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public String bridgeTag() {
        // Tag under which this fragment registers and sends; onContactAvailable reads
        // ptz_preset_open, ptz_speed_open and bundle_enable_state.
        return "PTZ_CHANGE";
    }

    @Override
    public Object onContactAvailable(Bundle param) {
        if (null == param) {
            return null;
        }

        if (param.containsKey("ptz_preset_open")) {
            boolean open = param.getBoolean("ptz_preset_open", false);
            boolean isShowing = mBinding.displayFunctionPtzControlPresetFl.getVisibility() == View.VISIBLE;
            // Acts only when the requested preset state differs from the panel's; when both say
            // open, the panel stays and only the row, sensor and floating view are hidden again.
            if (open != isShowing) {
                // 状态变化才响应
                if (open) {
                    showPresetLayout();
                } else {
                    mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.GONE);
                    if (null != mPTZPresetFragment) {
                        mPTZPresetFragment.setUserVisibleHint(false);
                    }
                }
            } else if (open) {
                // 浮动窗展开
                togglePlayViewVisibility(false);
                setFloatViewVisible(false);
            }
        }

        if (param.containsKey("ptz_speed_open")) {
            boolean open = param.getBoolean("ptz_speed_open", false);
            // The preset panel is closed first, then the speed window opens 350 ms later through
            // the root layout's post queue.
            if (open) {
                // 如果预制点窗口展开关闭
                mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.GONE);
                if (null != mPTZPresetFragment) {
                    mPTZPresetFragment.setUserVisibleHint(false);
                }

                // 延迟350ms后显示速度窗口
                if (mBinding.displayFunctionPtzControlRootFl != null) {
                    mBinding.displayFunctionPtzControlRootFl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPTZSpeedControlWindow(mBinding.displayFunctionPtzControlRootFl);
                        }
                    }, 350);
                }
            } else {
                // The flag keeps the dismiss listener from restoring the row and floating button.
                if (mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing()) {
                    mPTZSpeedWindowDismiss = true;
                    mPTZSpeedWindow.dismiss();
                }
            }
        }

        // An explicit false closes every open layer: More, adjust, preset panel, speed window and
        // self-check dialog. A missing key or true leaves them as they are.
        if (param.containsKey("bundle_enable_state") && !param.getBoolean("bundle_enable_state")) {
            // 更多
            if (mPtzMorePopupWindow != null && mPtzMorePopupWindow.isShowing()) {
                mPtzMorePopupWindow.dismiss();
            }
            // 调焦调距
            if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
                mPTZAdjustWindow.dismiss();
            }
            // 预置点
            if (mBinding.displayFunctionPtzControlPresetFl.getVisibility() == View.VISIBLE) {
                // 关闭预置点界面
                mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.GONE);
                if (null != mPTZPresetFragment) {
                    mPTZPresetFragment.setUserVisibleHint(false);
                }
            }
            // 速度调节
            if (mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing()) {
                mPTZSpeedWindowDismiss = true;
                mPTZSpeedWindow.dismiss();
            }
            // 自动校准
            if (mSelfCheckDialog != null && mSelfCheckDialog.isShowing()) {
                mSelfCheckDialog.dismiss();
            }
        }
        return null;
    }

    /**
     * Sends both states in one bundle on this fragment's bridge, using the same keys
     * onContactAvailable reads.
     */
    private void notifyPresetStatusChange(boolean isOpenMultiItemWrapper) {
        Bundle outBundle = new Bundle();
        outBundle.putBoolean("ptz_preset_open", mBinding.displayFunctionPtzControlPresetFl.getVisibility() == View.VISIBLE);
        outBundle.putBoolean("ptz_speed_open", isOpenMultiItemWrapper);
        ContactBridge.send(this, outBundle);
    }

    /**
     * Every action except 15 is logged, including values no case matches. Moves pause the floating
     * timer and stop resumes it. Example: holding up gives 0 (moveUp, timer paused), and release
     * gives 15 (stop, timer resumed, not logged).
     */
    @Override
    public void onActionChange(int action) {
        // 停止动作不记录
        if (action != 15) mIDisplayView.getLogger().ptzControl();
        switch (action) {
            case 0:
                // 上
                mPTZControlPresenter.moveUp();
                setFloatViewTimeAction(false);
                break;
            case 1:
                // 下
                mPTZControlPresenter.moveDown();
                setFloatViewTimeAction(false);
                break;
            case 2:
                // 左
                mPTZControlPresenter.moveLeft();
                setFloatViewTimeAction(false);
                break;
            case 3:
                // 右
                mPTZControlPresenter.moveRight();
                setFloatViewTimeAction(false);
                break;
            case 15:
                // 停止
                mPTZControlPresenter.stop();
                setFloatViewTimeAction(true);
                break;
        }
    }

    /**
     * 控制窗口显示
     */
    private void showPTZAdjustWindow(int function, View targetView) {
        // The window and its touch listener are created once and reused; each call shows it for
        // the given function with the negative target height as the y offset.
        if (null == mPTZAdjustWindow) {
            mPTZAdjustWindow = new PTZFunctionAdjustWrapperWindow(getContext());
            mPTZAdjustWindow.setOnClickListener(new PTZFunctionAdjustWrapperWindow.OnClickListener() {
                @Override
                public boolean onButtonTouch(int function, boolean sub, View view, MotionEvent event) {

                    // Function 64 skips the down and up handling below: touches go to the gesture
                    // detector, isSub records which button is pressed, and on up or cancel onUp
                    // stops scaling and resumes the timer.
                    if (function == 64) {
                        isSub = sub;
                        mGesDetector.onTouchEvent(event);
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            mMyGestureListener.onUp();
                        }
                        return true;
                    }
                    switch (event.getAction()) {
                        // A press starts continuous movement and a release or cancel stops it.
                        // Function 58 maps the sub button to focusNear and the other to focusFar;
                        // function 61 maps the sub button to zoomIn and the other to zoomOut.
                        // Other functions only pause the timer and log on press.
                        case MotionEvent.ACTION_DOWN: {
                            setFloatViewTimeAction(false);
                            mIDisplayView.getLogger().ptzControl();
                            if (function == 58) {
                                if (sub) {
                                    // 减
                                    mPTZControlPresenter.focusNear();
                                } else {
                                    // 加
                                    mPTZControlPresenter.focusFar();
                                }
                            } else if (function == 61) {
                                if (sub) {
                                    // 减
                                    mPTZControlPresenter.zoomIn();
                                } else {
                                    // 加
                                    mPTZControlPresenter.zoomOut();
                                }
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            setFloatViewTimeAction(true);
                            if (function == 64) {
                                mPTZControlPresenter.scaleStop();
                            } else {
                                mPTZControlPresenter.stop();
                            }
                        }
                        break;
                    }
                    return true;
                }

                @Override
                public void onButtonClicked(int function, boolean sub) {
                }
            });
        }

        mPTZAdjustWindow.show(function, targetView, 0, -targetView.getHeight());
    }

    /**
     * 切换播放画面显示状态
     *
     * @param visible 播放画面是否可见
     */
    private void togglePlayViewVisibility(boolean visible) {
        // The button row and joystick are switched together. Hiding also closes the adjust and
        // More popups and the display mode window; the speed window is left to its own dismiss
        // logic, and showing reopens nothing.
        int targetVisibility = visible ? View.VISIBLE : View.GONE;
        mBinding.displayFunctionPtzControlLandRv.setVisibility(targetVisibility);
        mBinding.displayFunctionPtzControlLandSensorV.setVisibility(targetVisibility);

        if (!visible) {
            // 隐藏时关闭已打开的浮动窗
            if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
                mPTZAdjustWindow.dismiss();
            }
            if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
                mPtzMorePopupWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }
    }

    /**
     * Returns without doing anything when the fragment has no context. The window is built once,
     * 242 dp wide and full height, with type 115, which onMultiItemClicked matches.
     */
    private void showPTZSpeedControlWindow(View outView) {
        Context context = getContext();
        if (context == null) return;

        if (mPTZSpeedWindow == null) {
            int width = (int) DisplayUtil.dip2px(context, 242);

            mPTZSpeedWindow = new MultiItemWrapperWindow(getContext(), 115);
            mPTZSpeedWindow.setWidth(width);
            mPTZSpeedWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPTZSpeedWindow.setBackground(new ColorDrawable(getResources().getColor(R.color.common_utils_black_60_transparent)));
            mPTZSpeedWindow.setMultiItemClickListener(this);
            mPTZSpeedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // A dismissal made with the flag set only clears the flag; any other dismissal
                // brings back the row, the floating button and its timer.
                @Override
                public void onDismiss() {
                    if (mPTZSpeedWindowDismiss) {
                        mPTZSpeedWindowDismiss = false;
                        return;
                    }
                    // 显示播放画面
                    togglePlayViewVisibility(true);
                    // 显示浮动按钮
                    setFloatViewVisible(true);
                    // 设置浮动按钮可操作性
                    setFloatViewTimeAction(true);
                }
            });

            mPTZSpeedWindow.setTextType();
            mPTZSpeedWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mPTZSpeedWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mPTZSpeedWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));

            mPTZSpeedWindow.setData(getPTZSpeedList());
            mPTZSpeedWindow.setTitle(getSourceString(SrcStringManager.SRC_play_PTZ_speed_grade), -1);
        }
        // Asks the presenter to configure the speed each time; updateSpeedDialog moves the
        // selection when it reports a value.
        mPTZControlPresenter.configSpeed();

        // In left-to-right locales the window is placed with its right edge at the root's visible
        // right edge. Example: right = 2340 px at density 3, so 242 dp = 726 px and x = 1614.
        // Right-to-left locales place it at x = 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // 获取RootView的可视区域
            outView.getGlobalVisibleRect(rect);

            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mPTZSpeedWindow.showAtLocation(outView, 0, 0);
            } else {
                mPTZSpeedWindow.showAtLocation(outView, rect.right - (int) DisplayUtil.dip2px(getContext(), 242), 0);
            }
        } else {
            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mPTZSpeedWindow.showAtLocation(outView, 0, 0);
            } else {
                // Below API 24, getScreenSize().getHeight() is used as the right edge instead of
                // the root's visible rect.
                Size size = getScreenSize();
                mPTZSpeedWindow.showAtLocation(outView, size.getHeight() - (int) DisplayUtil.dip2px(getContext(), 242), 0);
            }
        }

        // 设置浮动按钮可操作性
        setFloatViewTimeAction(false);
        // 播放窗口打开后隐藏浮动按钮（画面）
        setFloatViewVisible(false);
    }

    /**
     * Three levels from high to low, with values 8, 6 and 3 as passed to setSpeed; built once and
     * cached until onDestroyView.
     */
    private List<MultiItemData> getPTZSpeedList() {
        if (mPTZSpeedList == null) {
            mPTZSpeedList = new ArrayList<>();

            MultiItemData data = new MultiItemData();
            data.setValue(8);
            data.setTitle(getSourceString(SrcStringManager.SRC_high));
            mPTZSpeedList.add(data);

            data = new MultiItemData();
            data.setValue(6);
            data.setTitle(getSourceString(SrcStringManager.SRC_centre));
            mPTZSpeedList.add(data);

            data = new MultiItemData();
            data.setValue(3);
            data.setTitle(getSourceString(SrcStringManager.SRC_low));
            mPTZSpeedList.add(data);
        }
        return mPTZSpeedList;
    }

    /**
     * The listener is called when the Return button is tapped.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
        if (type == 115) {
            mPTZControlPresenter.setSpeed(data.getValue());
            // 记录速度调节
            mIDisplayView.getLogger().pTZRate(data.getValue());

            // 显示浮动按钮
            setFloatViewVisible(true);
            // 设置浮动按钮可操作性
            setFloatViewTimeAction(true);
        }
        return false;
    }

    public interface OnDismissListener {
        void dismiss();
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int index, MotionEvent event) {
        return false;
    }

    /***************************************** 预置点 start *************************************************/
    private void showPresetLayout() {
        // The panel is made visible before the child is created, so the container exists when the
        // child is added.
        mBinding.displayFunctionPtzControlPresetFl.setVisibility(View.VISIBLE);

        if (null == mPTZPresetFragment) {
            // Built once with the display view, the same presenter and dark mode, then stored in
            // both preset fields; later calls only restore its hint.
            PTZPresetFragment ptzPresetFragment = new PTZPresetFragment();
            ptzPresetFragment.setIDisplayView(mIDisplayView);
            ptzPresetFragment.setPTZPresenter(mPTZControlPresenter);
            ptzPresetFragment.setDarkMode(true);
            mPresetView = ptzPresetFragment;
            mPTZPresetFragment = ptzPresetFragment;
            ActivityUtils.addFragmentToActivityWithTag(getChildFragmentManager(), mPTZPresetFragment, R.id.display_function_ptz_control_preset_fl);
        } else {
            mPTZPresetFragment.setUserVisibleHint(true);
        }

        // 切换播放画面显示状态
        togglePlayViewVisibility(false);
        // 隐藏浮动按钮（画面）
        setFloatViewVisible(false);
    }


    /**
     * 显示云台更多窗口
     *
     * @param targetV 锚点控件
     */
    private void showPtzMorePopupWindow(View targetV) {
        // The old window's dismiss listener is removed before closing it, so the pressed-state
        // reset for entry 97 does not fire while a new window replaces it.
        if (null != mPtzMorePopupWindow && mPtzMorePopupWindow.isShowing()) {
            mPtzMorePopupWindow.setOnDismissListener(null);
            mPtzMorePopupWindow.dismiss();
        }

        // Negative x offset and an upward y offset (anchor height plus 85 dp) are passed to
        // showAsDropDown below, which lifts the window above the anchor.
        int xOff = -(int) DisplayUtil.dip2px(requireContext(), 6.0f);
        int yOff = targetV.getHeight() + (int) DisplayUtil.dip2px(requireContext(), 85.0f);

        PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());

        int bgColor = Color.parseColor("#7f000000");
        int scWidth = DisplayUtil.getDisplayMetrics(requireContext()).widthPixels;

        //宽度为屏幕宽度的60%
        int dWidth = (int) (scWidth * 0.6f);
        int dHeight = (int) DisplayUtil.dip2px(requireContext(), 80.0f);

        int dWrapperLineHeight = (int) DisplayUtil.dip2px(requireContext(), 14.0f);

        final int[] targetPos = new int[2];
        targetV.getLocationInWindow(targetPos);

        Drawable drawable = getResources().getDrawable(R.drawable.bg_tint_c6dp, null);
        drawable.setTint(Color.parseColor("#7f000000"));

        // Arrow offset taken from the anchor's window x, the screen width, popup width and xOff,
        // plus 1.5 anchor widths. Example: scWidth 2000, dWidth 1200, xOff -18, anchor x 1500,
        // width 100 gives 1500 − (2000 − 1182) + 150 = 832.
        int absXOff = (int) (targetPos[0] - (scWidth - (dWidth + xOff)) + targetV.getMeasuredWidth() * 1.5f);

        // Cruise (1) is added when supported, gesture (8) unless the device is multi-channel, and
        // self-check (2) when supported; speed (4) is added in every case.
        if (mPTZControlPresenter.isSupportCruise()) {
            //巡航
            builder.addItem(1);
        }

        // 多通道设备屏蔽云台手势
        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }

        if (mPTZControlPresenter.isSupportSelfCheck()) {
            //云台重置
            builder.addItem(2);
        }

        //速度调节
        builder.addItem(4)
                .setBackground(drawable)
                .setSize(dWidth, dHeight + dWrapperLineHeight)
                .setContentColor(Color.WHITE)
                .setArrowColor(bgColor)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .setArrowGravity(Gravity.BOTTOM)
                .setArrowOffset(absXOff)
                .addItemClickListener(new PtzMorePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow window, int itemId) {
                        switch (itemId) {
                            case 1:
                                // Cruise is refused while the landscape record button is pressed;
                                // a toast is shown instead.
                                if (checkRecording()) {
                                    //录像过程中不可以进入巡航
                                    showToast(SrcStringManager.SRC_play_screenRecording);
                                    return;
                                }
                                handlePTZCruising();
                                break;
                            case 4:
                                handlePTZSpeedSetting();
                                break;
                            case 8:
                                //云台手势
                                handlePtzGestureEnable();
                                break;
                            case 2:
                                // 统计云台重置
                                mIDisplayView.getLogger().selfCheck();
                                handlePTZResetLocation();
                                break;
                            default:
                                break;
                        }
                    }
                });
        mPtzMorePopupWindow = builder.build();
        mPtzMorePopupWindow.showAsDropDown(targetV, xOff, -yOff, Gravity.END);

        // Closing the window clears the pressed state of entry 97 that was set at the end of this
        // method.
        mPtzMorePopupWindow.setOnDismissListener(() -> {
            mViewHelper.setPressStatus(97, false, false);
        });

        // The gesture item's icon is set right after the window is built; the refresh flag is used
        // once and then cleared.
        updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(mRefreshGesture));
        mRefreshGesture = false;

        //保持唯一选中为更多项
        mViewHelper.setPressStatus(97, true, false);
    }


    /**
     * Builds a background of a rounded rectangle with 6 dp corners over a triangle drawable. The
     * rectangle layer is inset tHeight from the bottom and the triangle sits below it. Example:
     * width 600, height 200, tHeight 20, tRightMargin 40 gives the triangle insets left 550, top
     * 200, right 40, bottom −20.
     */
    private Drawable drawPtzMoreBg(int width, int height, int tWidth, int tHeight, int tRightMargin) {
        //绘制背景
        int color = Color.parseColor("#7f000000");

        //一、圆角矩形
        float radius = DisplayUtil.dip2px(requireContext(), 6.0f);
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);

        Rect rectShape = new Rect();
        rectShape.bottom = height;
        rectShape.right = width;

        ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.setBounds(rectShape);

        //二、Triangle
        Resources resources = getResources();
        Drawable triangleDrawable = resources.getDrawable(R.drawable.ptz_more_popup_triangle, null);

        //三、组合
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, triangleDrawable});

        Log.d(TAG, "drawPtzMoreBg() called with: width = [" + width + "], height = [" + height + "], tWidth = [" + tWidth + "], tHeight = [" + tHeight + "], tRightMargin = [" + tRightMargin + "]");

        //矩形底部留出三角形的高度
        layerDrawable.setLayerInset(0, 0, 0, 0, tHeight);

        //三角形放在矩形下方，距右侧tRightMargin
        layerDrawable.setLayerInset(1, width - tRightMargin - 10, height, tRightMargin, -tHeight);

        return layerDrawable;
    }

    //更多项处理
    private void handlePTZCruising() {
        // Opens CruiseSettingActivity with the presenter's device id under "uid_key".
        Context context = this.getContext();
        Intent intent = new Intent(context, CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mPTZControlPresenter.getEseeId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        mPTZControlPresenter.speedLevelSetting();
    }

    /**
     * The tips dialog appears only when tips are not suppressed and gestures are currently on;
     * otherwise setPtzGestureEnable is called straight away and the new state is logged.
     */
    private void handlePtzGestureEnable() {
        //是否不提示了，是否开启了手势
        boolean notTipsGesture = mPTZControlPresenter.isNeverTipsGesture();
        if (notTipsGesture || !mPTZControlPresenter.isPtzGestureEnable(false)) {
            //不提示或者当前是关闭状态
            mPTZControlPresenter.setPtzGestureEnable();
            recordGestureOperation();
        } else {
            //提示且当前状态是开启的
            showPtzGestureTipsDialog();
        }
    }

    private void recordGestureOperation() {
        // Reads the state after the change and logs 1 when gestures are on, 0 when off.
        int gestureOn = mPTZControlPresenter.isPtzGestureEnable(false) ? 1 : 0;
        mIDisplayView.getLogger().gestureOn(gestureOn);
    }


    /**
     * Handles touches on adjust function 64: a long press scales by 0.1 toward the side named by
     * isSub, a single tap scales by 1.0 with a 450 ms guard, and onUp stops scaling.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private long mLastSingleTapUp;

        @Override
        public void onLongPress(MotionEvent e) {
            if (!isSub) {
                // 加
                mPTZControlPresenter.scaleOut(0.1f);
            } else {
                // 减
                mPTZControlPresenter.scaleIn(0.1f);
            }
            setFloatViewTimeAction(false);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 移除隐藏操作
            mBinding.displayFunctionPtzControlRootFl.removeCallbacks(mDelayActionRunnable);
            long eventTime = System.currentTimeMillis();
            // 距上次点击不足450ms时不处理
            if (eventTime - mLastSingleTapUp < 450) {
                return super.onSingleTapUp(e);
            }
            if (!isSub) {
                // 加
                mPTZControlPresenter.scaleOut(1.0f);
            } else {
                // 减
                mPTZControlPresenter.scaleIn(1.0f);
            }
            mLastSingleTapUp = System.currentTimeMillis();
            setFloatViewTimeAction(false);
            // 延迟恢复浮动按钮计时
            mBinding.displayFunctionPtzControlRootFl.postDelayed(mDelayActionRunnable, 350);
            return super.onSingleTapUp(e);
        }

        /**
         * Called from the adjust window's listener on up or cancel, since the detector has no
         * release callback.
         */
        public void onUp() {
            mPTZControlPresenter.scaleStop();
            setFloatViewTimeAction(true);
        }
    }

    /**
     * Sent through mFloatBridge under its "float" tag with the key float_display_visibility.
     */
    private void setFloatViewVisible(boolean visible) {
        // 切换播放画面浮动作可见性
        Bundle outBundle = new Bundle();
        outBundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatBridge, outBundle);
    }

    /**
     * Callers pass false while a control is held or a popup is opening, and true once the
     * interaction ends.
     */
    private void setFloatViewTimeAction(boolean time) {
        // 切换播放画面浮动窗的计时操作
        Bundle outBundle = new Bundle();
        outBundle.putBoolean("float_display_action", time);
        ContactBridge.send(mFloatBridge, outBundle);
    }

    /**
     * Recording counts as active when the landscape record button's info is pressed; it is false
     * when there is no helper or no info.
     */
    private boolean checkRecording() {
        if (mViewHelper != null) {
            FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            return info != null && info.isPressed();
        }
        return false;
    }

    //播放画面可操作性监听
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {

        @Override
        public Object onContactAvailable(Bundle param) {
            if (!getUserVisibleHint()) return null;
            if (param.containsKey("float_display_visibility")) {
                boolean isVisible = param.getBoolean("float_display_visibility");
                // 切换播放画面浮动作可见性
                togglePlayViewVisibility(isVisible);
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };
}
