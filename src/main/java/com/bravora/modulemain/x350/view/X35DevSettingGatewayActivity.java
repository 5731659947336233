/*
 * Runs a gateway's device settings screen. It turns LiveData emissions from X35DevSettingGatewayVM
 * into screen navigation, a header, a reboot footer, several dialogs and a loading skeleton, and
 * it passes list clicks and switch toggles back to the view model. initData registers all
 * observers and adapter listeners, and onResume asks the view model to refresh Alexa state and
 * channel info each time the screen returns. Each dialog is built on its first use, kept in a
 * field, reused on later calls, and dismissed and released in onDestroy. The skeleton lives in a
 * ViewStub that is inflated once and pulsed by alpha animators held in a shared list until it is
 * hidden.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingGatewayVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingModifyPwdDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway form of the common settings list. mAdapter, binding and viewModel are not declared here,
 * so they are inherited and must be ready before initData runs.
 */
public class X35DevSettingGatewayActivity extends X35DevSettingCommonListActivity<X35DevSettingGatewayVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void initData(X35DevSettingGatewayVM viewModel) {
        // Handles action codes from the view model. Code 0 carries an X35SettingItem to open, 81
        // closes the rename dialog, and 82 carries a message string to toast; any other code is
        // ignored.
        viewModel.getAction().observe(this, iViewAction -> {
            switch (iViewAction.getAction()) {
                case 0:
                    if (iViewAction instanceof ViewAction) {
                        // The payload is cast without a check, so code 0 must always carry an
                        // X35SettingItem.
                        X35SettingItem itemBean = (X35SettingItem) ((ViewAction<?>) iViewAction).getData();
                        String itemTag = itemBean.getItemTag();
                        JALog.i("DEVICE_SETTING", itemBean.toString());
                        // Items without a tag cannot be routed, so nothing happens for them.
                        if (TextUtils.isEmpty(itemTag)) return;
                        Intent intent = null;
                        switch (itemTag) {
                            case "base_station_setting_wifi_connect":
                                intent = new Intent(this, X35DevSettingGwWifiSettingActivity.class);
                                break;
                            case "base_station_setting_storage":
                                intent = new Intent(this, X35DevSettingStorageActivity.class);
                                // Tells the storage screen it was opened from the gateway settings
                                // rather than from another path.
                                intent.putExtra("is_gateway_enter", true);
                                break;
                            case "base_station_setting_lte_manager":
                                intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                                break;
                            case "base_station_setting_time":
                                intent = new Intent(this, X35DevSettingGwTimeSettingActivity.class);
                                break;
                            case "base_station_setting_alexa_setting":
                                intent = new Intent(this, X35DevSettingAlexaActivity.class);
                                break;
                            case "setting_item_single_about_device":
                                intent = new Intent(this, X35DevSettingAboutActivity.class);
                                // Writes the flag into this activity's own intent, not the new
                                // one. The putExtras call below copies it across, so the about
                                // screen receives false, and the flag stays in this intent for any
                                // later launch.
                                getIntent().putExtra("show_device_channel_info", false);
                                break;
                        }

                        // An unknown tag leaves intent null, and a target that does not resolve is
                        // skipped, so neither case crashes. When a launch does go ahead, every
                        // extra of this screen is forwarded, so the child sees the same device
                        // arguments.
                        if (intent != null && getPackageManager().resolveActivity(intent, 0) != null) {
                            intent.putExtras(getIntent().getExtras());
                            startActivity(intent);
                        }
                    }
                    break;
                case 81:
                    dismissRenameDialog();
                    break;
                case 82:
                    JAToast.show(this, (String) ((ViewAction<?>) iViewAction).getData(),Gravity.CENTER,Toast.LENGTH_SHORT);
                    break;
            }
        });
        // Forwards the tapped list item object itself, not its position, to the view model.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.onItemClick(adapter.getItem(position));
        });
        mAdapter.setSwitchButtonListener((switchButton, position, isSelected) -> {
            // Switch toggles send both the position and the item so the view model can update that
            // row.
            viewModel.onItemCheck(position, mAdapter.getItem(position), isSelected);
        });
        viewModel.getHeadInfo().observe(this, headerInfo -> {
            // Each header emission inflates a fresh header view with the list as parent for layout
            // params, but without attaching it there; addHeaderView at the end adds it to the
            // adapter.
            X35MainDeviceSettingHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
            headerBinding.setLifecycleOwner(this);
            // The device name is tappable for renaming only when the header data allows editing.
            if (headerInfo.isCanEdit()) {
                headerBinding.tvDevName.setOnClickListener(view -> showRenameDialog());
            }
            // When the signal row is hidden, the ID block is pinned under the accent info view so
            // no gap is left where the signal would sit.
            if (!headerInfo.isShowDeviceSignal()) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(headerBinding.headerInfoLayout);
                constraintSet.connect(headerBinding.headerIdLayout.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
                constraintSet.applyTo(headerBinding.headerInfoLayout);
            }
            // The text to copy is read from the view model at tap time, not when the header is
            // built.
            headerBinding.ivDevIdCopy.setOnClickListener(view -> copyToClipboard(viewModel.getNeedCopyString()));
            headerBinding.tvDevFirmwareVersion.setOnClickListener(view -> {
                // Devices that do not support OTA ignore taps on the firmware version.
                if (viewModel.isNonSupportOTA()){
                    return;
                }
                Intent intent = new Intent(this, X35GateWayFirmwareUpgradeActivity.class);
                if (getPackageManager().resolveActivity(intent, 0) != null) {
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                }
            });
            headerBinding.setData(headerInfo);
            mAdapter.addHeaderView(headerBinding.getRoot());
        });
        // A reboot footer is added only on a true emission; a false one leaves the list unchanged.
        viewModel.getRebootDev().observe(this, show -> {
            if (show){
                X35MainItemDeviceRebootFootBinding page = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reboot_foot, binding.rvContent, false);
                page.setButtonText(getString(SrcStringManager.SRC_devicesetting_restart_camera));
                page.rebootTv.setOnClickListener(view -> showRebootDevPrompt());
                mAdapter.addFooterView(page.getRoot());
            }
        });
        // Each emitted bundle opens a new password dialog with that bundle as its arguments.
        viewModel.getPwdSetting().observe(this, (bundle)->{
            X35DevSettingModifyPwdDialog dialog = new X35DevSettingModifyPwdDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(),"X35DevSettingModifyPwdDialog");
        });
        // A channel item emission starts a screen for a result through mLauncher, whose callback
        // scrolls the list back to the top.
        viewModel.getChannelItem().observe(this, mLauncher::launch);
        viewModel.getSignalChannel().observe(this, this::showChannelDialog);
        viewModel.getAlarmVolume().observe(this, this::showAlarmVolumeDialog);
        // The event wrapper yields null once its content has been handled, so a replayed event
        // does not toggle the skeleton again.
        viewModel.getShowSkeleton().observe(this, event -> {
                Boolean show = event.getContentInfNotHandled();
                if (show == null) return;
                if (show) {
                    showSkeletonUI();
                    return;
                }
                hideSkeletonUI();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from any child settings screen, so Alexa and
        // channel state reflect changes made there.
        viewModel.updateAlexaState();
        viewModel.refreshChannelInfo();
    }

    /**
     * Created on the first non-default error and reused for later ones.
     */
    private AlertToast mErrMsgToast;

    /**
     * Kept with mRenameDialog so each reopen reuses the same views and only rebinds the device
     * name.
     */
    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private X35BottomSheetDialog mRenameDialog;
    private CommonTipDialog mRebootDialog;
    private X35DevSettingBaseBottomDialog mChannelDialog;
    private X35BottomSheetDialog mAlarmVolumeDialog;

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed only if it is showing and is then set to null, so no window
        // remains tied to the destroyed activity.
        super.onDestroy();
        if (mRenameDialog != null) {
            if (mRenameDialog.isShowing()) {
                mRenameDialog.dismiss();
            }
            mRenameDialog = null;
        }
        if (mRebootDialog!=null){
            if (mRebootDialog.isShowing()) {
                mRebootDialog.dismiss();
            }
            mRebootDialog = null;
        }

        if (mChannelDialog!= null){
            if (mChannelDialog.isShowing()){
                mChannelDialog.dismiss();
            }
            mChannelDialog = null;
        }
        if (mAlarmVolumeDialog != null) {
            if (mAlarmVolumeDialog.isShowing()) {
                mAlarmVolumeDialog.dismiss();
            }
            mAlarmVolumeDialog = null;
        }
        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches the STARTED state.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only a RESULT_OK return resets the list position; cancelled results leave the scroll
        // where it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            binding.rvContent.scrollToPosition(0);
        }
    });

    private void copyToClipboard(CharSequence text) {
        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        // Replaces the clipboard's primary clip with plain text and then confirms the copy with a
        // tip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("esee", text));
        showTipsMsg(getString(SrcStringManager.SRC_devicesetting_firmware_version_copied_ID));
    }

    @Override
    protected void showErrorMsg(String msg) {
        // The generic setup failure message keeps the superclass display; every other message uses
        // this screen's image toast.
        if (getString(SrcStringManager.SRC_devicesetting_setup_fail).equals(msg)){
            super.showErrorMsg(msg);
            return;
        }
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        // The shared toast gets new text on each call, so a later error replaces the text of an
        // earlier one.
        mErrMsgToast.setImageText(msg);
        mErrMsgToast.show();
    }

    private NestedScrollView mSkeletonView;
    private final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();
    private X35ChannelNumAdapter mNumAdapter;
    private X35MainDialogFramesVolumeBinding mVolumeBinding;

    private void showRebootDevPrompt()
    {
        // The dialog and its listener are built once. Later calls just reshow it if it is hidden.
        if (mRebootDialog == null)
        {
            mRebootDialog = new CommonTipDialog(this);
            // Shown once before its content text and margins are set; the isShowing check below
            // then skips a second show.
            mRebootDialog.show();
            mRebootDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_restart_device_prompt);
            mRebootDialog.setContentMargins(-1,41,-1,49);
            mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirm shows loading before asking the view model to reboot; cancel and
                    // dismiss do nothing extra.
                    showLoading();
                    viewModel.rebootDev();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isConfirmBtnClick) {

                }
            });

        }
        if (!mRebootDialog.isShowing())
        {
            mRebootDialog.show();
        }
    }

    private void showChannelDialog(int channel) {
        if (mChannelDialog == null) {
            JARecyclerView view = new JARecyclerView(this);
            // Caps the list at five 40dp rows; longer lists scroll inside that height.
            view.setMaxHeight((int) (DisplayUtil.dip2px(this, 40) * 5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 10);
            view.setLayoutParams(layoutParams);
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setPaddingRelative((int) DisplayUtil.dip2px(this,  3), 0, (int) DisplayUtil.dip2px(this,  3), 0);
            // mNumAdapter is assigned here so later calls can update the selection without
            // rebuilding the list.
            view.setAdapter(mNumAdapter = new X35ChannelNumAdapter(this));

            mChannelDialog = new X35DevSettingBaseBottomDialog(this, view);
            mChannelDialog.show();
            mChannelDialog.getTitleView().setText(SrcStringManager.SRC_gwdeviceSetting__signal_path);
            mChannelDialog.getRightButton().setVisibility(View.GONE);
            mChannelDialog.getLeftButton().setOnClickListener(v -> mChannelDialog.dismiss());

            List<String> data = new ArrayList<>();
            // Builds 14 labels, the signal path text plus a number from 1 to 14, so the label at
            // index i stands for channel i + 1.
            for (int index = 0; index < 14; index++) {
                data.add(getString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (index + 1));
            }
            mNumAdapter.setData(data);
            // Channels are 1-based and rows 0-based; for example, channel 3 selects row 2.
            mNumAdapter.setSelectIndex(channel - 1);
            mNumAdapter.setOnChannelItemClickListener(channelDesc -> {
                // Maps the tapped label back to its position; tapping "… 5" gives index 4, so
                // channel 5 is sent.
                int index = data.indexOf(channelDesc);
                viewModel.changWirelessChannel(index + 1);

                mChannelDialog.dismiss();
            });
        }
        // On a reopen, the highlight moves only if the channel changed, and only the old and new
        // rows are redrawn; for example, channel 2 to channel 7 refreshes rows 1 and 6.
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();

            int lastIndex = mNumAdapter.getSelectIndex();
            if (lastIndex != channel - 1) {
                mNumAdapter.setSelectIndex(channel - 1);
                mNumAdapter.notifyItemChanged(lastIndex);
                mNumAdapter.notifyItemChanged(channel - 1);
            }
        }
    }

    private void showRenameDialog() {
        // Rebuilt if either the dialog or its binding is missing, since each needs the other.
        if (mRenameDialog == null || mRenameBinding == null) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());
            mRenameBinding.tvCancel.setOnClickListener(v -> {
                // cancel() rather than dismiss() is used so the cancel listener below fires and
                // the view model can drop the pending edit.
                mRenameDialog.cancel();
            });
            mRenameBinding.tvConfirm.setOnClickListener(v -> {
                // Confirm leaves the dialog open; it closes when the view model sends action code
                // 81.
                viewModel.doDeviceRename();
            });
            // Fires on the cancel button and on a back press or outside tap, but not on the
            // dismiss() from dismissRenameDialog, so a confirmed rename is not reported as
            // cancelled.
            mRenameDialog.setOnCancelListener(dialog -> {
                viewModel.cancelRename();
            });
        }
        // The name is rebound on every show, so edits left from an earlier opening are replaced by
        // the view model's value.
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    /**
     * Safe to call before the dialog exists; it does nothing then.
     */
    private void dismissRenameDialog() {
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }

    private void showAlarmVolumeDialog(int volume) {
        if (mVolumeBinding == null) {
            mVolumeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_frames_volume, null, false);
            // Only drags by the user update the label; programmatic changes set the label
            // themselves just below.
            mVolumeBinding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                if (fromUser) {
                    mVolumeBinding.setProgressStr(String.valueOf(progress));
                }
            });
        }
        // Each call resets the slider and its label to the value from the view model, discarding
        // any unconfirmed drag.
        mVolumeBinding.setProgress(volume);
        mVolumeBinding.setProgressStr(String.valueOf(volume));
        if (mAlarmVolumeDialog == null) {
            mAlarmVolumeDialog = new X35BottomSheetDialog(this, mVolumeBinding.getRoot());
            mAlarmVolumeDialog.show();
            mVolumeBinding.titleTv.setText(SrcStringManager.SRC_devicesetting_alarm_volume);
            mVolumeBinding.tvConfirm.setOnClickListener(v -> {
                // Reads the slider on confirm, so the value sent is where the user left it, for
                // example 65 after dragging to 65.
                mAlarmVolumeDialog.dismiss();
                viewModel.changeAlarmVolume(mVolumeBinding.seekBar.getProgress());
            });
            mVolumeBinding.tvCancel.setOnClickListener(v -> {
                mAlarmVolumeDialog.dismiss();
            });
        }
        if (!mAlarmVolumeDialog.isShowing()) {
            mAlarmVolumeDialog.show();
        }
    }

    private View mStubView;
    private void inflateViewStub() {
        // The stub can be inflated only once, so later calls do nothing.
        if (!binding.viewStub.isInflated()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            //adjust status bar
            binding.viewStub.setOnInflateListener((stub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
            mStubView = viewStub.inflate();

        }
    }


    private void showSkeletonUI() {
        // The skeleton root is looked up once, right after the stub is inflated; later calls reuse
        // mSkeletonView.
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView != null) {
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Walks the tree depth first and animates only leaf views, since ViewGroups are never passed
     * to animate.
     */
    public void recursionView(View view, boolean isShow) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                recursionView(child, isShow);
            }
        } else {
            animate(view, isShow);
        }
    }

    private void animate(View animView, boolean isShow) {
        if (isShow) {
            // Pulses opacity from 0.7 down to 0.4 and back over 2000 ms, repeating until
            // cancelled.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animView, "alpha", 0.7f, 0.4f, 0.7f);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setDuration(2000);
            objectAnimator.start();
            // Kept so hiding can stop every pulse; without this they would run forever on detached
            // views.
            mSkeletonAnimators.add(objectAnimator);
        } else {
            // The first leaf visited on hide cancels and clears all stored animators; later leaves
            // find the list empty and only clear their own view animation.
            for (ObjectAnimator animator : mSkeletonAnimators) {
                animator.cancel();
            }
            mSkeletonAnimators.clear();
            animView.clearAnimation();
        }
    }

    private void hideSkeletonUI() {
        // Does nothing if the skeleton was never shown; otherwise it hides the stub and stops the
        // animations across the same tree.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
    }
}
