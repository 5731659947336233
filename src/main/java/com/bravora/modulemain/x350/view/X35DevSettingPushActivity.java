/*
 * Push-message settings screen: list taps and switch toggles go to the view model, and the view
 * model answers with one-shot events that this activity turns into dialogs. Taps on anything
 * except the push on/off row are refused while push is disabled. Each dialog is created lazily on
 * first use and kept in a field, so later events reuse the same instance. Dialog results go back
 * to the view model: picked hours, picked range or interval rows, and confirm or cancel when
 * closing push.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingPushVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPushActivity extends X35DevSettingCommonListActivity<X35DevSettingPushVM> {

    private CommonTipDialog mPermissionDialog;
    private CommonTipDialog mClosePushDialog;
    private X35DevSettingSelectTimeDialog mTimePickerDialog;
    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;
    private X35DevSettingBottomCheckboxDialog mTimeIntervalDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Push_messages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Section title rows are headers and ignore taps. Every other row except the push on/off
        // switch shows an error instead of acting while push is off. Rows with other tags fall
        // through the switch with no action.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = mAdapter.getItem(position);
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            if (!"push_setting_item_push_on_off".equals(item.getItemTag()) && !viewModel.isPushEnable()) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_enable_push_alert_first));
                return;
            }
            switch (item.getItemTag()) {
                case "push_setting_item_push_time_range":
                    viewModel.onClickTimeRange();
                    break;
                case "push_setting_item_push_time_interval":
                    viewModel.onClickPushInterval();
                    break;
            }
        });
        // Switch toggles are not applied here; the view model decides, and may send back a
        // close-confirmation event instead of committing the change.
        mAdapter.setSwitchButtonListener((button, position, isChecked) -> viewModel.onCheckedChanged(position, isChecked));
    }

    @Override
    protected void initData(X35DevSettingPushVM model) {

    }

    @Override
    protected void bindViewModelEvent(X35DevSettingPushVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // Each show/dismiss pair acts only when getContentInfNotHandled yields content, so a
        // re-delivered event does not reopen or close a dialog. Dismiss events are ignored if the
        // dialog was never built.
        viewModel.getShowTimeRangeDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled()).ifPresent(this::showTimeRangeDialog));
        viewModel.getDismissTimeRangeDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() != null && mTimeRangeDialog != null) {
                mTimeRangeDialog.dismiss();
            }
        });
        viewModel.getShowTimePickDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled()).ifPresent(this::showTimePicker));
        viewModel.getDismissTimePickDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() != null && mTimePickerDialog != null) {
                mTimePickerDialog.dismiss();
            }
        });
        viewModel.getShowTimeIntervalDialog().observe(this, event -> Opt.ofNullable(event.getContentInfNotHandled()).ifPresent(this::showTimeIntervalDialog));
        viewModel.getDismissTimeIntervalDialog().observe(this, event -> {
            if (event.getContentInfNotHandled() != null && mTimeIntervalDialog != null) {
                mTimeIntervalDialog.dismiss();
            }
        });
        // The permission dialog appears only when the event carries true and the system reports
        // notifications disabled for this app. A false value or enabled notifications does
        // nothing.
        viewModel.getPushPermissionCheckLiveData().observe(this, event -> {
            if (event.getContentInfNotHandled() != null) {
                Boolean value = event.peekContent();
                if (value && !PermissionUtil.isNotificationEnabled(this)) {
                    showNotificationPermissionDialog();
                }
            }
        });

        // The payload is the list position of the switch being turned off; it is passed through so
        // that confirming can commit that same row.
        viewModel.getPushCloseTipsLiveData().observe(this, event -> {
            if (event.getContentInfNotHandled() != null) {
                final int pos = event.peekContent();
                showClosePushTipsDialog(pos);
            }
        });

        // The view model emits a ready Intent for the help screen, which is started as is.
        viewModel.getPushHelp().observe(this, v -> startActivity(v));
    }

    private void showNotificationPermissionDialog() {
        // On first creation show() runs before the text, colors and margins are set. The show() at
        // the end is skipped while the dialog is already showing, so the first call shows it once.
        if (mPermissionDialog == null) {
            mPermissionDialog = new CommonTipDialog(this);
            mPermissionDialog.show();
            mPermissionDialog.mContentTv.setText(SrcStringManager.SRC_message_detected_turned_app_notifica_not_alarm_settings);
            mPermissionDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mPermissionDialog.mConfirmBtn.setText(SrcStringManager.SRC_open);
            mPermissionDialog.mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mPermissionDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c75));
            mPermissionDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mPermissionDialog.mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mPermissionDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mPermissionDialog.setContentMargins(32, 32, 32, 16);
        }
        // The listener is set again on every call, although the dialog is built only once.
        mPermissionDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Open this app's system details page so notifications can be enabled
                final Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
        if (!(mPermissionDialog == null || mPermissionDialog.isShowing())){
            mPermissionDialog.show();
        }
    }

    private void showClosePushTipsDialog(int pos) {
        // Built and shown once on first use, like the permission dialog. The listener below is
        // replaced on every call so that confirm uses the pos from the newest event rather than
        // the first.
        if (mClosePushDialog == null) {
            mClosePushDialog = new CommonTipDialog(this);
            mClosePushDialog.show();
            mClosePushDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_close_Intelligent_detection);
            mClosePushDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mClosePushDialog.mConfirmBtn.setText(SrcStringManager.SRC_person_feedback_shut_down);
            mClosePushDialog.mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mClosePushDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c126));
            mClosePushDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mClosePushDialog.mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mClosePushDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mClosePushDialog.setContentMargins(32, 32, 32, 16);
        }
        mClosePushDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Confirm commits the switch at pos as off. Cancel asks the view model to restore
                // the push switch instead.
                viewModel.dispatchCheckedChangeEvent(pos, false);
            }

            @Override
            public void cancel(View view) {
                viewModel.resetPushCheck();
            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
        if (!(mClosePushDialog == null || mClosePushDialog.isShowing())) {
            mClosePushDialog.show();
        }
    }

    private void showTimeRangeDialog(X35BottomCheckDialogModel data) {
        // A second show event while the range dialog is open is ignored.
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()) {
            return;
        }

        // Data and listeners are attached only when the dialog is first built; later calls reshow
        // the same instance.
        if (mTimeRangeDialog == null) {
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeRangeDialog.setData(data);
            mTimeRangeDialog.setOnLeftButtonOnClickListener(view -> mTimeRangeDialog.dismiss());
            BaseQuickAdapter adapter = mTimeRangeDialog.getAdapter();
            adapter.setOnItemClickListener((bqAdapter, view, position) -> viewModel.onClickSchDialogItem(position));
            // Child views must be registered before the adapter reports their clicks, so without
            // this the right-hand text taps would never reach the listener below.
            adapter.addChildClickViewIds(R.id.tv_right);
            adapter.setOnItemChildClickListener((bqAdapter, view, position) -> {
                if (view.getId() == R.id.tv_right) {
                    viewModel.onClickSchDialogItemChild(position);
                }
            });
        }
        mTimeRangeDialog.show();
    }

    /**
     * data[0] and data[1] are the start and end wheel positions to preselect. The confirm handler
     * sends the wheel positions at that moment, not the incoming values.
     */
    private void showTimePicker(Integer[] data) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(this);
            mTimePickerDialog.show();
            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_deviceSetting_Select_message_push_period);
            // The end minutes are shown fixed at "00"; only the two hour wheels can be changed.
            mTimePickerDialog.getEndMinutesView().setText("00");
            mTimePickerDialog.getCancelView().setOnClickListener(view -> {
                mTimePickerDialog.dismiss();
            });
            mTimePickerDialog.getConfirmView().setOnClickListener(view -> {
                int hourS = mTimePickerDialog.getStartWheel().getCurrentItem();
                int hourE = mTimePickerDialog.getEndWheel().getCurrentItem();
                viewModel.onTimeConfirm(hourS, hourE);
                mTimePickerDialog.dismiss();
            });
            // Either wheel moving recomputes the "to" label from both current positions, so the
            // next-day hint stays correct while scrolling.
            mTimePickerDialog.getStartWheel().setOnItemSelectedListener(index -> {
                int end = mTimePickerDialog.getEndWheel().getCurrentItem();
                calculateDate(mTimePickerDialog.getTextToView(), index, end);
            });
            mTimePickerDialog.getEndWheel().setOnItemSelectedListener(index -> {
                int start = mTimePickerDialog.getStartWheel().getCurrentItem();
                calculateDate(mTimePickerDialog.getTextToView(), start, index);
            });
        }
        int hourStartIndex = data[0];
        int hourEndIndex = data[1];
        mTimePickerDialog.getStartWheel().setCurrentItem(hourStartIndex);
        mTimePickerDialog.getEndWheel().setCurrentItem(hourEndIndex);
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.show();
        }
        // The label is computed from the incoming values once, after the wheels are set, so a
        // reopened picker does not keep a stale hint.
        calculateDate(mTimePickerDialog.getTextToView(), data[0], data[1]);
    }

    private void showTimeIntervalDialog(X35BottomCheckDialogModel data) {
        if (mTimeIntervalDialog != null && mTimeIntervalDialog.isShowing()) {
            return;
        }

        if (mTimeIntervalDialog == null) {
            mTimeIntervalDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeIntervalDialog.setData(data);
            mTimeIntervalDialog.setOnLeftButtonOnClickListener(view -> {
                mTimeIntervalDialog.dismiss();
            });
            mTimeIntervalDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onClickIntervalItem(position));
        }
        mTimeIntervalDialog.show();
    }

    /**
     * Compares the two wheel positions only. For example, start 22 and end 6 satisfy start >= end,
     * so the label gets a second line with the next-day text. Start 9 and end 17 show plain "to".
     * Equal positions also count as next day.
     */
    private void calculateDate(TextView toTextView, int hourStart, int hourEnd) {
        if (hourStart >= hourEnd) {
            toTextView.setText(getString(SrcStringManager.SRC_Cloud_storage_service_to) + "\n" + getString(SrcStringManager.SRC_devicesetting_Next_day));
        } else {
            toTextView.setText(SrcStringManager.SRC_Cloud_storage_service_to);
        }
    }
}
