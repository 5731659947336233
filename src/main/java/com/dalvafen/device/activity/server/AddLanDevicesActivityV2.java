/*
 * Adds cloud-side behaviour on top of the LAN device list page. The title's right button sends the
 * chosen devices to the server, and the underlined link opens manual IP/DDNS adding. The time
 * spent on the page is measured from each resume and logged in seconds. When
 * ListConstants.X35_STYLE_ENABLED is set, some toast messages and the bound-by-other-account
 * prompt become one reused, non-cancelable failure dialog. That dialog's help button opens online
 * support through openOnlineService.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.databinding.DeviceActivityAddLanV2Binding;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 描述 添加WiFi局域网搜索设备/局域网设备列表页面
 */
public class AddLanDevicesActivityV2 extends AddLanDevicesActivity {

    private static final String TAG = "AddLanDevicesActivityV2";

    /**
     * mStartTime is reset on every resume and mEndTime is stamped in recordPage, so each logged
     * duration covers one visible period.
     */
    protected long mEndTime;
    protected long mStartTime;
    /**
     * A single dialog instance is reused for every add failure and released in onDestroy.
     */
    private CommonTipDialog mAddFailedDialog;

    @Override
    protected void init() {
        super.init();
        // The title include is bound from the same root view so that its right-hand text view can
        // get a click listener.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mBinding.otherTv.setVisibility(View.GONE);
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        // Underline and anti-aliased paint make the text look like a link.
        mBinding.otherTv.getPaint().setUnderlineText(true);
        mBinding.otherTv.getPaint().setAntiAlias(true);
        mBinding.otherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the flow is finishing, clicks are ignored so that a second submission
                // cannot start.
                if (mIsFinish) {
                    return;
                }
                // The task chain starts only when handleDevicesToServer reports true; the page
                // time is then logged at the moment of submission.
                boolean handleDevicesToServer = handleDevicesToServer(false);

                if (handleDevicesToServer) {
                    doFirstTask();
                    recordPage();
                }
            }
        });
        mBinding.otherTv.setOnClickListener(view -> onOtherClicked());
    }

    /**
     * Opens the manual IP add screen unless the activity is already finishing.
     */
    public void onOtherClicked() {
        if (!mIsFinish) {
            startActivity(new Intent(this, AddIPDeviceActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause logs the time since the last resume, including pauses caused by screens
        // opened from this page.
        recordPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAddFailedDialog != null) {
            if (mAddFailedDialog.isShowing()) {
                mAddFailedDialog.dismiss();
            }
            mAddFailedDialog = null;
        }
    }

    private void recordPage() {
        mEndTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds, e.g. start 10000 ms and end 12999 ms gives
        // 2.
        long duration = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4080", duration);
    }

    private void openOnlineService() {
        // The support check runs only when the setup info holds a non-empty id that DeviceTool
        // accepts; otherwise support chat opens directly without an id.
        if (null != mSetupInfo && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && DeviceTool.isEseeId(mSetupInfo.getEseeId())) {
            showLoading();
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(),
                mSetupInfo.getEseeId(), isSupport -> {
                    // The callback can arrive after the activity starts closing, so isFinishing is
                    // checked before posting to the UI thread and again when the post runs.
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        // If the device supports the SDK, chat opens with the id both as an extra
                        // and inside the bundle; if not, the help and feedback page opens.
                        if (isSupport) {
                            Bundle bundle = new Bundle();
                            bundle.putString("esee_id", mSetupInfo.getEseeId());
                            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                                .withString("go_uri", "HelpCenter_Chat")
                                .withString("esee_id", mSetupInfo.getEseeId())
                                .withBoolean("is_on_line_service", true)
                                .withBundle("extra_bundle", bundle)
                                .navigation(AddLanDevicesActivityV2.this);
                        } else {
                            RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity")
                                .withBoolean("newhelpandfeedback", false).navigation(AddLanDevicesActivityV2.this);
                        }
                    });

                });
        } else {
            // An empty bundle is still sent, so the support screen always gets an extra_bundle.
            Bundle bundle = new Bundle();
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle).navigation(this);
        }
    }

    private void showAddFailedDialog(String title, String content, CommonTipDialog.ClickListener listener) {
        // Content defaults to left/start alignment.
        showAddFailedDialog(title, content, Gravity.LEFT | Gravity.START, listener);
    }

    private void showAddFailedDialog(String title, String content, int contentGravity,
                                     CommonTipDialog.ClickListener listener) {
        // First use creates and shows the dialog. It cannot be cancelled by back or by an outside
        // touch, has a bold visible title and a help confirm label; later calls only update text,
        // margins and listener.
        if (mAddFailedDialog == null) {
            mAddFailedDialog = new CommonTipDialog(this);
            mAddFailedDialog.show();
            mAddFailedDialog.setCancelable(false);
            mAddFailedDialog.setCanceledOnTouchOutside(false);
            mAddFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAddFailedDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mAddFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_help);
        }
        mAddFailedDialog.mContentTv.setGravity(contentGravity);
        mAddFailedDialog.mTitleTv.setText(title);

        // Without content the title gets a 40 top margin and the content gets no bottom margin;
        // with content the margins are 29.3 above the title and 15 on each side of the text.
        if (TextUtils.isEmpty(content)) {
            mAddFailedDialog.mContentTv.setText("");
            mAddFailedDialog.setTitleTopMargin(40F);
            mAddFailedDialog.setContentMargins(-1, 12.7F, -1, 0);
        } else {
            mAddFailedDialog.mContentTv.setText(content);
            mAddFailedDialog.setTitleTopMargin(29.3F);
            mAddFailedDialog.setContentMargins(15, 12.6F, 15, 29.3F);
        }
        // The listener is replaced on each call, so confirm always acts on the latest failure.
        mAddFailedDialog.setClickListener(listener);
        if (!mAddFailedDialog.isShowing()) {
            mAddFailedDialog.show();
        }
    }

    @Override
    protected void showCustomToast(String content, int duration) {
        // With the style flag off, every message stays a plain toast.
        if (!ListConstants.X35_STYLE_ENABLED) {
            super.showCustomToast(content, duration);
            return;
        }
        String notExistCloudId = getSourceString(SrcStringManager.SRC_cloud_id_inexistence);
        // Matching uses exact string equality with localized text; the exclusive-occupation case
        // matches only with the "(1000)" suffix appended.
        String notBoundDeviceError = getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)";

        if (notExistCloudId.equals(content)) {
            // For a missing cloud id, the toast text itself becomes the title and two help lines
            // joined by a newline form the body.
            showAddFailedDialog(content, String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_1),
                getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_2)), new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View btn) {
                    openOnlineService();
                }

                @Override
                public void cancel(View btn) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        } else if (notBoundDeviceError.equals(content)) {
            // Here a separate bound-device string replaces the toast text as the title.
            showAddFailedDialog(getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound),
                String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_1),
                    getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_2)), new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View btn) {
                        openOnlineService();
                    }

                    @Override
                    public void cancel(View btn) {

                    }

                    @Override
                    public void dismiss(boolean clicked) {

                    }
                });
        } else {
            // Any other message falls back to a normal toast.
            super.showCustomToast(content, duration);
        }
    }

    @Override
    protected void handleDeviceBoundPrompt(int code) {
        if (!ListConstants.X35_STYLE_ENABLED) {
            super.handleDeviceBoundPrompt(code);
            return;
        }
        // The code is appended to the title in parentheses, so code 5 yields the localized text
        // followed by "(5)".
        showAddFailedDialog(String.format("%1$s(%2$s)", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts), code),
            String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_1),
                getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_2)), new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View btn) {
                    openOnlineService();
                }

                @Override
                public void cancel(View btn) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
    }
}
