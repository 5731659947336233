/*
 * Shows the doorbell settings list and sends its row taps to a voice-reply message dialog or to
 * the voice-prompt screen. The voice-prompt screen is started for a result, and only a RESULT_OK
 * return makes the view model refresh. Switch changes go to the view model along with their
 * position. A force-demolition event opens a warning dialog whose Confirm and Cancel buttons call
 * back into the view model. In the message dialog, adding audio first checks the record-audio
 * permission, then opens an audio-answer dialog; when that dialog closes, the message dialog
 * reloads.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.View;

import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingDoorbellVm;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingDoorbellActivity extends X35DevSettingCommonListActivity<X35DevSettingDoorbellVm> {

    private BinocularMessageDialog mMessageDialog;

    private AudioAnswerDialog mAudioAnswerDialog;

    /**
     * The request code that links the voice-prompt launch to its result in onActivityResult.
     */
    private static final int CODE_VOICE = 1111;

    private CommonTipDialog mForceDismantleDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Doorbell_settings);
    }

    @Override
    protected void initData(X35DevSettingDoorbellVm model) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // Section-title rows are not settings, so they return before the tag switch.
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE) {
                return;
            }
            switch (item.getItemTag()) {
                case "doorbell_setting_item_voice_reply":
                    showMessageDialog();
                    break;
                case "doorbell_setting_item_device_voice_prompt":
                        // Sends the device uid and current channel, and uses CODE_VOICE so the
                        // result can be recognised when it comes back.
                        startActivityForResult(new Intent(this, X35DevSettingVoicePromptActivity.class)
                            .putExtra("uid_key", model.getUid())
                            .putExtra("channel", model.getCurrentChannel()), CODE_VOICE);
                    break;
                default:
                    break;
            }
        });
        // Every switch is sent on with its position; the view model decides what each position
        // means.
        mAdapter.setSwitchButtonListener((button, position, checked) -> {
            model.onItemCheckboxChanged(position, checked);
        });
    }

    @Override
    public void bindViewModelEvent(X35DevSettingDoorbellVm viewModel) {
        super.bindViewModelEvent(viewModel);
        // Each force-demolition event shows the warning dialog, or keeps it open if it is already
        // showing.
        viewModel.getForceDemolition().observe(this, event -> {
            //强拆提示
            showForceDismantleWarningDialog();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from the prompt screen leaves the current state untouched.
        if (requestCode == CODE_VOICE && resultCode == RESULT_OK) {
            viewModel.onVoicePromptChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
    }

    /**
     * 显示强拆弹窗
     */
    private void showForceDismantleWarningDialog() {
        // Built and styled only on the first event; later events reuse the same texts and margins.
        if (null == mForceDismantleDialog) {
            mForceDismantleDialog = new CommonTipDialog(this);
            mForceDismantleDialog.show();
            mForceDismantleDialog.setCancelable(false);
            mForceDismantleDialog.setCanceledOnTouchOutside(false);
            mForceDismantleDialog.mTitleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification));
            mForceDismantleDialog.mTitleTv.setVisibility(View.VISIBLE);
            mForceDismantleDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mForceDismantleDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            // Passes the string resource id itself; TextView resolves the id into text.
            mForceDismantleDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_turn_off_Burglar_notification);
            mForceDismantleDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
            mForceDismantleDialog.setTitleTopMargin(29.3f);
            mForceDismantleDialog.setContentMargins(-1f,12.6f,-1f,28.3f);
        }
        // The click listener is set again on every call: Confirm turns force-dismantle off, and
        // Cancel asks the view model to reset that check.
        mForceDismantleDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                viewModel.enableForceDismantle(false);
            }

            @Override
            public void cancel(View view) {
                viewModel.resetForceDismantleCheck();
            }

            @Override
            public void dismiss(boolean isCancelOrConfirmBtnClick) {

            }
        });
        // Stops the dialog from being shown twice, for example right after the first-time branch
        // has shown it.
        if (!mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.show();
        }
    }

    /**
     * The message dialog is built once in setting style and reused.
     */
    private void showMessageDialog() {
        if (null == mMessageDialog) {
            mMessageDialog = new BinocularMessageDialog(this, BinocularMessageDialog.STYLE_SETTING, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo audioAnswer) {
                    viewModel.binocularMessage(audioAnswer);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> audioAnswerInfoList) {
                    // If the permission check fails, the audio dialog is not opened and nothing
                    // reopens it later.
                    if(!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(X35DevSettingDoorbellActivity.this)) {
                        return;
                    }
                    showAudioAnswerDialog(audioAnswerInfoList);
                }
            });
            mMessageDialog.show();
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    /**
     * The dialog is reused, but its list is replaced with the caller's list on every call.
     */
    private void showAudioAnswerDialog(List<LocalAudioAnswerInfo> localAudioAnswerInfoList) {
        if (null == mAudioAnswerDialog) {
            mAudioAnswerDialog = new AudioAnswerDialog(this);
            // After the audio dialog closes, the message dialog runs initData again so it reloads
            // its contents.
            mAudioAnswerDialog.setOnDismissListener(dialog -> {
                if (null != mMessageDialog) {
                    mMessageDialog.initData();
                }
            });
        }
        mAudioAnswerDialog.updateAudioInfoList(localAudioAnswerInfoList);
        if (!mAudioAnswerDialog.isShowing()) {
            mAudioAnswerDialog.show();
        }
    }
}
