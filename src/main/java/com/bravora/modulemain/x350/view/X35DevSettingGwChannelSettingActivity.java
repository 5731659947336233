/*
 * Shows the settings screen for one gateway channel: a header with device details, tappable
 * setting rows, an optional delete-channel footer, and a pulsing skeleton placeholder while data
 * loads. initData subscribes to the X35DevSettingGwChannelSettingVM LiveData streams (title,
 * header info, share intents, skeleton on/off events and numbered actions), and dealAction turns
 * each action code into navigation, a toast or a dialog. User input goes back the other way: list
 * clicks, rename, password and delete confirmations call into the view model. Dialogs and the
 * error toast are built lazily, reused, and released in onDestroy, and the record-mode bus key is
 * removed once the activity is finishing.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.TextUtilsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.model.X35DevSettingGwChannelSettingVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X35DevSettingGwChannelSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwChannelSettingVM> {
    /**
     * Created on the first showErrorMsg call and reused for every later error, so only one toast
     * instance exists at a time.
     */
    private AlertToast mErrMsgToast;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private CommonTipDialog mPromptDialog;

    /**
     * The rename dialog and its binding are created together in showRenameDialog and reused for
     * every later rename.
     */
    private X35BottomSheetDialog mRenameDialog;
    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private CommonTipDialog mDelChannelDialog;
    /**
     * The root_layout view inside the inflated skeleton; it is looked up only on the first
     * inflation, and later shows reuse it.
     */
    private NestedScrollView mSkeletonView;
    /**
     * Every running pulse animator is collected here so that hiding the skeleton can cancel all of
     * them at once.
     */
    private final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();
    private View mStubView;
    /**
     * Set when this screen launches the gateway settings screen, so that onResume refreshes the
     * options once on return.
     */
    private boolean shouldRefreshOptBackFromGWSetting = false;

    @Override
    protected String getTitleBarName() {
        return null;
    }

    @Override
    protected void initData(X35DevSettingGwChannelSettingVM model) {
        // Captured so the anonymous observers below can pass the activity as lifecycle owner,
        // because inside them `this` refers to the observer.
        X35DevSettingGwChannelSettingActivity activity = this;
        viewModel.getTitleName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.setTitleBarName(s);
            }
        });

        viewModel.getHeaderInfoData().observe(this, new Observer<X35DevSettingHeaderInfo>() {
            @Override
            public void onChanged(X35DevSettingHeaderInfo info) {
                // Inflated with rvContent as the parent only for its layout params (attach is
                // false); the adapter attaches it at addHeaderView below.
                X35MainDeviceSettingHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
                headerBinding.setLifecycleOwner(activity);
                // Converts 5 dp to pixels to set the gap between the status text and its arrow
                // drawable.
                headerBinding.tvDevConnectStatus.setCompoundDrawablePadding((int) DisplayUtil.dip2px(X35DevSettingGwChannelSettingActivity.this, 5));
                // RTL 布局下箭头放在起始侧
                int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
                if (layoutDirection == LayoutDirection.RTL) {
                    headerBinding.tvDevConnectStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x35_setting_list_arrow, 0, 0, 0);
                } else {
                    headerBinding.tvDevConnectStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.x35_setting_list_arrow, 0);
                }

                headerBinding.tvDevConnectStatus.setOnClickListener(v -> {
                    Activity gwSettingActivity = ApplicationHelper.getInstance().findActivity(X35DevSettingGatewayActivity.class);
                    // When a gateway settings activity is already open and its intent's "from"
                    // extra is not 10, this screen returns RESULT_OK and finishes. Otherwise it
                    // opens a new gateway settings screen with this screen's extras and sets the
                    // refresh flag.
                    if(gwSettingActivity != null && gwSettingActivity.getIntent().getIntExtra("from", -1) != 10){
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        shouldRefreshOptBackFromGWSetting = true;
                        startActivity(new Intent(X35DevSettingGwChannelSettingActivity.this, X35DevSettingGatewayActivity.class)
                                .putExtras(getIntent().getExtras()));
                    }
                });

                // The name is tappable for renaming only when the header info allows editing;
                // otherwise no click listener is attached.
                if(info.isCanEdit()){
                    headerBinding.tvDevName.setOnClickListener(v -> {
                        showRenameDialog();
                    });
                }

                // With the signal row hidden, the ID row is constrained directly below
                // tvDevInfoAccent so no empty gap remains where the signal would be.
                if(!info.isShowDeviceSignal()){
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(headerBinding.headerInfoLayout);
                    constraintSet.connect(headerBinding.headerIdLayout.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
                    constraintSet.applyTo(headerBinding.headerInfoLayout);
                }
                headerBinding.tvDevFirmwareVersion.setOnClickListener(v -> {
                    // Firmware taps do nothing for devices the view model marks as not supporting
                    // OTA.
                    if (viewModel.isNonSupportOTA()) {
                        return;
                    }
                    Intent intent = new Intent(X35DevSettingGwChannelSettingActivity.this, X35GateWayFirmwareUpgradeActivity.class);
                    // The upgrade screen is launched only if the intent resolves, so a missing
                    // activity never throws ActivityNotFoundException.
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        intent.putExtras(getIntent().getExtras());
                        startActivity(intent);
                    }
                });
                // Data must be bound before the getData() reads below, which decide which copy
                // icon is shown.
                headerBinding.setData(info);
                mAdapter.addHeaderView(headerBinding.getRoot());
                // With no device ID text, the ID copy icon is hidden and the firmware copy icon is
                // shown instead. Both copy whatever getNeedCopyString returns, and only the toast
                // text differs.
                if (headerBinding.getData().getDeviceIDText() == null || headerBinding.getData().getDeviceIDText().isEmpty()) {
                    headerBinding.ivDevIdCopy.setVisibility(View.GONE);
                    headerBinding.ivDevFirmwareVersionCopy.setVisibility(View.VISIBLE);
                    headerBinding.ivDevFirmwareVersionCopy.setOnClickListener(v -> {
                        copyToClipboard(viewModel.getNeedCopyString(), false);
                    });
                } else {
                    headerBinding.ivDevIdCopy.setVisibility(View.VISIBLE);
                    headerBinding.ivDevFirmwareVersionCopy.setVisibility(View.GONE);
                    headerBinding.ivDevIdCopy.setOnClickListener(v -> {
                        copyToClipboard(viewModel.getNeedCopyString(), true);
                    });
                }

            }
        });

        viewModel.getShareDevice().observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // A pending password dialog is closed before the share screen opens, because a
                // share intent arriving here means the password step is over.
                if (mModifyPwdDialog != null && mModifyPwdDialog.isShowing()) {
                    mModifyPwdDialog.dismiss();
                }
                startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the position and the adapter's item are passed; the view model answers by
                // posting an action that dealAction handles.
                viewModel.clickItem(position, (X35SettingItem) adapter.getItem(position));
            }
        });

        viewModel.getAction().observe(this, new Observer<IViewAction>() {
            @Override
            public void onChanged(IViewAction viewAction) {
                dealAction(viewAction);
            }
        });

        // Record-mode changes posted on the bus under this key are forwarded to the view model;
        // the key is removed in onPause once the activity is finishing.
        LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class).observe(this, devSettingAction -> {
            viewModel.changeRecordMode(devSettingAction);
        });
        viewModel.getShowSkeleton().observe(this, new Observer<Event<Boolean>>() {
            @Override
            public void onChanged(Event<Boolean> booleanEvent) {
                // A null content is skipped, so an event that yields no value changes nothing.
                Boolean isShow = booleanEvent.getContentInfNotHandled();
                if(isShow == null) return;
                if(isShow){
                    showSkeletonUI();
                } else {
                    hideSkeletonUI();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one return from gateway settings causes
        // exactly one refresh.
        if(shouldRefreshOptBackFromGWSetting) {
            shouldRefreshOptBackFromGWSetting = false;
            viewModel.refreshOptBackFromGWSetting();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bus key is removed only when the activity is really going away, not on an ordinary
        // pause such as opening a sub-screen.
        if(isFinishing()){
            LiveDataBus.getInstance().remove("record_setting_item_record_mode");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed if showing and then nulled so no window stays attached to the
        // destroyed activity.
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (mPromptDialog != null) {
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if(mDelChannelDialog != null){
            if(mDelChannelDialog.isShowing()){
                mDelChannelDialog.dismiss();
            }
            mDelChannelDialog = null;
        }

        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
    }

    private void copyToClipboard(CharSequence copyStr, boolean isCopyDeviceID) {
        // Copies the text under the plain-text label "esee". The confirmation string depends on
        // the flag: true (device ID) uses the _ID variant, and false uses the firmware-version
        // text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("esee", copyStr);
        cmb.setPrimaryClip(mClipData);
        int stringId = isCopyDeviceID ? SrcStringManager.SRC_devicesetting_firmware_version_copied_ID : SrcStringManager.SRC_devicesetting_firmware_version_copied;
        showTipsMsg(getString(stringId));
    }

    @Override
    protected void showErrorMsg(String errMsg) {
        // The toast's image and duration are set once at creation, and only the text is updated on
        // each call.
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(1);
        }
        mErrMsgToast.setImageText(errMsg);
        mErrMsgToast.show();

        //如果设备配置还没有拿到，直接退出
        if (!viewModel.hasGotOption()) {
            // A Handler created on the UI thread posts finish 2000 ms later, so the error toast
            // stays visible before the screen closes.
            new Handler().postDelayed(this::finish, 2000);
        }
    }

    private void dealAction(IViewAction viewAction) {
        // 0: 列表项点击
        if (viewAction.getAction() == 0 && viewAction instanceof ViewAction) {
            ViewAction itemViewAction = (ViewAction) viewAction;
            Intent target = null;
            // The action's data is cast to X35SettingItem; an empty or null tag returns with no
            // navigation.
            String itemKey = ((X35SettingItem) itemViewAction.getData()).getItemTag();
            if (TextUtils.isEmpty(itemKey)) {
                return;
            }
            // Tags not listed here leave target null, so the click does nothing.
            switch (itemKey) {
                case "setting_item_single_door_bell_setting":
                    target = new Intent(this, X35DevSettingDoorbellActivity.class);
                    break;
                case "base_station_setting_storage":
                    target = new Intent(this, X35DevSettingStorageActivity.class);
                    // Tells the storage screen it was opened from a gateway channel.
                    target.putExtra("is_gateway_channel_enter", true);
                    break;
                case "base_station_setting_picture":
                    target = new Intent(this, X35DevSettingFramesActivity.class);
                    break;
                case "base_station_setting_record":
                    target = new Intent(this, X35DevSettingVideoRecordActivity.class);
                    break;
                case "base_station_smart_alarm":
                    target = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
                    break;
                case "setting_item_single_ptz_setting":
                    target = new Intent(this, X35DevSettingPtzActivity.class);
                    break;
                case "setting_item_single_adv_setting":
                    target = new Intent(this, X35DevSettingAdvSettingActivity.class);
                    break;
                case "base_station_setting_push_message":
                    target = new Intent(this, X35DevSettingPushActivity.class);
                    break;
                case "setting_item_single_one_key_call_guide":
                    target = new Intent(this, X35DevSettingOneKeyCallGuideActivity.class);
                    break;
                case "setting_item_single_help":
                    // The help intent is built by the view model and may be null, which the check
                    // below handles.
                    target = viewModel.getHelpPageIntent();
                    break;
                case "setting_item_single_about_device":
                    target = new Intent(this, X35DevSettingAboutActivity.class);
                    // The extra is written into this activity's own intent because extras are
                    // copied from getIntent() below. It therefore reaches the about screen and
                    // also stays on this intent for later launches.
                    getIntent().putExtra("show_device_channel_info", true);
                    break;
                default:
                    break;
            }
            // Launches only resolvable intents, and always passes this screen's extras along so
            // the target knows which device and channel to use.
            if (target != null && getPackageManager().resolveActivity(target, 0) != null) {
                target.putExtras(getIntent().getExtras());
                startActivity(target);
            }
        } else if (viewAction.getAction() == 97) {
            // Action 97 carries a Boolean that says whether the user may set a password from the
            // prompt.
            showEmptyPwdDialog((Boolean) ((ViewAction) viewAction).getData());
        } else if (viewAction.getAction() == 98) {
            // Action 98 carries a message string shown as a centred toast.
            String msg = (String) ((ViewAction) viewAction).getData();
            JAToast.show(this, msg, Gravity.CENTER, 0);
        } else if (viewAction.getAction() == 99) {
            // Action 99 closes the rename sheet, which is posted after the view model finishes a
            // rename.
            dismissRenameDialog();
        } else if (viewAction.getAction() == 100){
            // Action 100 reports that the channel was deleted, then leaves the now stale settings
            // screen.
            JAToast.show(this, SrcStringManager.SRC_devSetting_delete_channelDevice_success);
            finish();
        } else if (viewAction.getAction() == 101){
            // Action 101 adds the delete-channel footer, reusing the reset-footer layout with
            // different button text.
            X35MainItemDeviceResetFootBinding deviceResetFootBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reset_foot, binding.rvContent, false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) deviceResetFootBinding.resetTv.getLayoutParams();
            // Doubles the footer's top margin, so a 12 px margin from the layout becomes 24 px.
            layoutParams.topMargin *= 2;
            deviceResetFootBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_delete_channel));
            deviceResetFootBinding.resetTv.setOnClickListener(v -> {
                showDelChannelDialog();
            });

            mAdapter.addFooterView(deviceResetFootBinding.getRoot());
        } else if (viewAction.getAction() == 102){
            // Actions 102 and 103 jump straight to the frames or detection-alarm screen and finish
            // this one, so back does not return here.
            Intent target = new Intent(this, X35DevSettingFramesActivity.class);
            if (getPackageManager().resolveActivity(target, 0) != null) {
                target.putExtras(getIntent().getExtras());
                startActivity(target);
                finish();
            }
        } else if (viewAction.getAction() == 103){
            Intent target = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
            if (getPackageManager().resolveActivity(target, 0) != null) {
                target.putExtras(getIntent().getExtras());
                startActivity(target);
                finish();
            }
        }
    }

    private void showEmptyPwdDialog(final boolean canSetPwd) {
        if (mPromptDialog == null) {
            // The dialog is shown before its fields are styled; later calls reuse it and only
            // change its text.
            mPromptDialog = new CommonTipDialog(this);
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            // -1 is passed for two of the margins, presumably to leave those sides unchanged, with
            // 15 for the others.
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        }
        if (canSetPwd) {
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_setting_password);
        } else {
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_NVR_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        // The listener is replaced on each call so that confirm uses the current canSetPwd, not
        // the value from the first call.
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // When a password cannot be set, confirm only closes the prompt and no password
                // dialog opens.
                if (!canSetPwd) return;
                showModifyPwdDialog();
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean isBtnDismiss) {

            }
        });

        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
    }

    private void showModifyPwdDialog() {
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(this);
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            // The entered password goes to the view model; the dialog is closed by the
            // share-intent observer in initData.
            mModifyPwdDialog.setSharePwdModifyClickListener((v, pwd) -> {
                viewModel.modifyPwd(pwd);
            });
        }
        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }
    }

    private void showRenameDialog() {
        // Both references are checked, so a missing one rebuilds the pair together.
        if (mRenameDialog == null || mRenameBinding == null) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());

            mRenameBinding.tvCancel.setOnClickListener(v -> {
                // cancel() rather than dismiss() is used so that the cancel listener below tells
                // the view model to drop the rename.
                mRenameDialog.cancel();
            });

            mRenameBinding.tvConfirm.setOnClickListener(v -> {
                viewModel.doDeviceRename();
            });

            // Fires on cancel, back press or outside tap, but not on dismiss(), so closing after a
            // successful rename (action 99) does not call cancelRename.
            mRenameDialog.setOnCancelListener((d) -> {
                viewModel.cancelRename();
            });
        }

        // Reloads the editable name from the view model each time the sheet opens.
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());

        mRenameDialog.show();
    }

    private void dismissRenameDialog() {
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }

    private void showDelChannelDialog() {
        if(mDelChannelDialog == null){
            mDelChannelDialog = new CommonTipDialog(this);
            mDelChannelDialog.show();
            // Channel numbers are shown 1-based: index 0 appears as 1. The text is built only when
            // the dialog is first created, so it keeps the index from that first show.
            String channelName = getString(SrcStringManager.SRC_devSetting_delete_channelDevcive) + (viewModel.getCurrentChannelIndex() + 1);
            mDelChannelDialog.mContentTv.setText(channelName);
            mDelChannelDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDelChannelDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c11));
            mDelChannelDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Deletion runs in the view model; on success it posts action 100, which
                    // toasts and finishes.
                    viewModel.delChannel();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isBtnDismiss) {

                }
            });
        }
        // Repeated footer taps do not stack the dialog, because it is re-shown only when hidden.
        if(!mDelChannelDialog.isShowing()) mDelChannelDialog.show();
    }

    private void inflateViewStub() {
        // skeleton stub is not inflated yet
        if (!binding.viewStub.isInflated()) {
            ViewStub stub = binding.viewStub.getViewStub();
            // The layout and inflate listener must both be set before inflate() for the listener
            // to run.
            stub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            binding.viewStub.setOnInflateListener((viewStub, view) -> {
                if (StatusBarUtils.isStatusBarEnable(X35DevSettingGwChannelSettingActivity.this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(X35DevSettingGwChannelSettingActivity.this, true);
                }
            });
            mStubView = stub.inflate();
        }
    }

    private void showSkeletonUI() {
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            // mSkeletonView is looked up only on first inflation; later calls reuse the stored
            // reference.
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView != null) {
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Walks the tree depth-first and animates only leaf views; a ViewGroup with no children gets
     * no animator.
     */
    public void recursionView(View view, boolean state) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                recursionView(childView, state);
            }
        } else {
            animate(view, state);
        }
    }

    private void animate(View animateView, boolean state) {
        if (state) {
            // Each leaf pulses alpha 0.7 → 0.4 → 0.7 over 2000 ms and repeats until cancelled, so
            // one root with five leaves gets five animators.
            ObjectAnimator animator = ObjectAnimator.ofFloat(animateView, "alpha", 0.7f, 0.4f, 0.7f);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            // The first leaf visited cancels and clears every stored animator; later leaves find
            // the list empty and only clear their own view animation.
            for (ObjectAnimator animator : mSkeletonAnimators) {
                animator.cancel();
            }
            mSkeletonAnimators.clear();
            animateView.clearAnimation();
        }
    }

    private void hideSkeletonUI() {
        // Does nothing if the skeleton was never inflated; otherwise it hides the stub and stops
        // the pulses.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
    }
}
