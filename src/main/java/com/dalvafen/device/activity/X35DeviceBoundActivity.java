/*
 * Shows the page for a device that is already bound to another account: its ID, a masked form of
 * the bound account, a device picture and two help sentences with tappable phrases. initData reads
 * the setup info from the intent before initView uses it. The reset link returns to the power-on
 * step with the password cleared and the priority mode adjusted, and the share link opens a tips
 * dialog. Cancel and system back ask for confirmation before calling backToMain, while the know
 * button calls it directly. Clicks and stay time are logged, and each resume uploads a
 * bound-device result log.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35DeviceBoundBinding;
import com.dalvafen.device.dialog.ShareDeviceTipsDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35DeviceBoundActivity extends BaseActivity {
    private ActivityX35DeviceBoundBinding mBinding;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Created on the first share-link tap and reused after that.
     */
    private ShareDeviceTipsDialog mTipsDialog;
    /**
     * Created on the first back press and set to null again in onDestroy.
     */
    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35DeviceBoundBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    private void initData() {
        // mSetupInfo stays null when there is no intent; initView, resetAndTurn,
        // supportAbilityQrPairing and onResume each check for that.
        if (null != getIntent()) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        }
    }

    private void initView() {
        setStatusBarColor();

        if (null != mSetupInfo) {
            // id显示
            String deviceId = mSetupInfo.getEseeId();
            if (!TextUtils.isEmpty(deviceId)) {
                mBinding.idTv.setText(String.format("ID: %1$s", deviceId));
            } else {
                mBinding.idTv.setText("");
            }

            // 绑定信息文字
            String otherTips = getString(SrcStringManager.SRC_add_device_been_another_user);
            String bindUserArr = mSetupInfo.getHasBindUser();
            int bindType = mSetupInfo.getBindUserType();
            // A bound account is shown only when both the account string and a non-zero type are
            // present. Otherwise, for a type not handled below, or for a type 1 string that is too
            // short, the generic another-user text stays.
            if (!TextUtils.isEmpty(bindUserArr) && bindType != 0) {
                String tipFormat = getSourceString(SrcStringManager.SRC_add_device_been_bound);
                switch (bindType) {
                    case 1:
                        // 取中间4个字符替换为*
                        int start = bindUserArr.length() / 2 - 2;
                        int end = start + 4;
                        if (start >= 0 && end < bindUserArr.length()) {
                            String replace = bindUserArr.substring(start, end);
                            StringBuilder xBuilder = new StringBuilder("*");
                            // The loop starts at 1 because the builder already holds one star,
                            // giving one star per masked character.
                            for (int index = 1; index < end - start; index++) {
                                xBuilder.append("*");
                            }
                            // String.replace swaps every occurrence of that four-character
                            // substring, not only the middle one.
                            bindUserArr = bindUserArr.replace(replace, xBuilder.toString());
                            bindUserArr = String.format(tipFormat, bindUserArr);
                            otherTips = bindUserArr;
                        }
                        break;
                    case 2:
                    case 6:
                        // 取@以前的四个字符替换为*
                        int endIndex = bindUserArr.lastIndexOf("@");
                        if (endIndex >= 0) {
                            int beginIndex = endIndex - 4;
                            if (beginIndex > 0) {
                                String replace = bindUserArr.substring(beginIndex, endIndex);
                                StringBuilder xBuilder = new StringBuilder("*");
                                for (int index = 1; index < endIndex - beginIndex; index++) {
                                    xBuilder.append("*");
                                }
                                bindUserArr = bindUserArr.replace(replace, xBuilder.toString());
                            }
                        }
                        bindUserArr = String.format(tipFormat, bindUserArr);
                        otherTips = bindUserArr;
                        break;
                    // This type shows the account exactly as stored.
                    case 1000:
                        bindUserArr = String.format(tipFormat, bindUserArr);
                        otherTips = bindUserArr;
                        break;

                }
            }
            mBinding.otherTipsTv.setText(otherTips);

            // 设备图片
            if (mSetupInfo.getCodeExtra() != null) {
                // Type 68 gets the bound picture, and type 55 gets it only when its code extra
                // reports Bluetooth matching; any other type keeps the layout's default image.
                if (mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                    mBinding.deviceIv.setImageResource(R.mipmap.add_guide_img_bound);
                } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55
                        && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                ) {
                    mBinding.deviceIv.setImageResource(R.mipmap.add_base_img_binding);
                }
            }
        }


        //取消
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        //知道了
        mBinding.knowTv.setOnClickListener(this::onClickKnow);

        // 设备使用帮助，更换设备重置文字
        String changeTips = getSourceString(SrcStringManager.Src_add_need_change_account_add_reset_device);
        String highlightText = getSourceString(SrcStringManager.Src_add_reset_the_device);
        // A link is built only when the translated sentence contains the phrase; otherwise the
        // sentence is set as plain text.
        if (changeTips.contains(highlightText)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(changeTips);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 重置设备
                    resetAndTurn();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Underlines the link text and removes any shadow.
                    ds.setUnderlineText(true);    //设置下划线
                    ds.clearShadowLayer();
                }
            };
            // The span covers the first occurrence of the phrase. For example, a phrase at index
            // 10 with length 5 gives the range 10 to 15, with the end excluded.
            int start = changeTips.indexOf(highlightText);
            int end = start + highlightText.length();

            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan mUnderlineSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
            ssb.setSpan(mUnderlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (null != mBinding.deviceHelpTextReset) {
                mBinding.deviceHelpTextReset.setText(ssb);
                // A transparent highlight hides the press background, and LinkMovementMethod is
                // what lets the ClickableSpan receive taps.
                mBinding.deviceHelpTextReset.setHighlightColor(getResources().getColor(R.color.src_trans));
                mBinding.deviceHelpTextReset.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mBinding.deviceHelpTextReset.setText(changeTips);
        }

        // 共享设备文字
        String shareTips = getSourceString(SrcStringManager.Src_add_not_your_device_ask_owner_share);
        String shareHighlight = getSourceString(SrcStringManager.Src_add_share_the_device);
        // Built the same way as the reset sentence, but the phrase here opens the share tips
        // dialog.
        if (shareTips.contains(shareHighlight)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(shareTips);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showShareTips();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);    //设置下划线
                    ds.clearShadowLayer();
                }
            };
            int start = shareTips.indexOf(shareHighlight);
            int end = start + shareHighlight.length();
            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan mUnderlineSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
            ssb.setSpan(mUnderlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (null != mBinding.deviceHelpTextShare) {
                mBinding.deviceHelpTextShare.setText(ssb);
                mBinding.deviceHelpTextShare.setHighlightColor(getResources().getColor(R.color.src_trans));
                mBinding.deviceHelpTextShare.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mBinding.deviceHelpTextShare.setText(shareTips);
        }
    }

    /**
     * Sends the user back to the power-on step with an empty password, after logging the click;
     * nothing happens when there is no setup info.
     */
    private void resetAndTurn() {
        // 点击重置的点击事件
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/2");
        // 点击重置
        if (null != mSetupInfo) {
            mSetupInfo.setDevicePassword("");
            Intent intent = new Intent(X35DeviceBoundActivity.this, X35DevPowerOnActivity.class);
            // Devices without QR pairing get priority mode 0, or 1 for type 68; devices with QR
            // pairing keep the mode they already had.
            if (!supportAbilityQrPairing()) {
                mSetupInfo.setHavePriorityMode(0);
                if (null != mSetupInfo.getCodeExtra()) {
                    if (mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                        mSetupInfo.setHavePriorityMode(1);
                    }
                }
            }
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            // The next page starts and this one finishes only if the intent resolves to an
            // activity.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * QR pairing counts as supported for type 57, for type 49 with the QR pairing ability, or,
     * when there is no code extra, for a serial ID starting with "JAB". Every other case returns
     * false, including a null setup info.
     */
    private boolean supportAbilityQrPairing() {
        if (null != mSetupInfo) {
            if (null != mSetupInfo.getCodeExtra()) {
                if (mSetupInfo.getCodeExtra().getDeviceType() == 57) {
                    return true;
                }
                // 包含二维码配对能力表示支持二维码配对
                if (mSetupInfo.getCodeExtra().getDeviceType() == 49 && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                    return true;
                }
            } else {
                if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                    return mSetupInfo.getSerialId().startsWith("JAB");
                }
            }
        }
        return false;
    }

    private void showShareTips() {
        // 点击共享设备
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/3");
        // Created once and reused; show is skipped while the dialog is already visible.
        if (mTipsDialog == null) {
            mTipsDialog = new ShareDeviceTipsDialog(X35DeviceBoundActivity.this);
        }
        if (mTipsDialog != null && !mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    private void setStatusBarColor() {
        setODMColor(null);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    public void onBackPressed() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            // Back presses and outside touches cannot close the dialog, so only its buttons do.
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // 停留时间
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2004/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                    // Confirm logs the stay time in whole seconds since mStartTime before leaving.
                    // Cancel and dismiss do nothing, so the user stays on this page.
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isTouch) {

                }
            });
            mExitDialog.setContentMargins(30F, 25F, 30F, 25F);
        }
        // On the first press the dialog was already shown while it was being built, so this only
        // shows it again on later presses.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Logs the same click code as the know button, then goes through the confirmation dialog.
     */
    protected void onClickCancel(View view) {
        // 取消的点击事件
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/4");
        // 取消
        onBackPressed();
    }

    /**
     * Leaves without confirmation, logging the click and the stay time just as the dialog's
     * confirm button does.
     */
    public void onClickKnow(View v) {
        // 点击完成的点击事件
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/4");
        // 停留时间
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2004/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
        // 完成
        backToMain(1, false, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reuses a stored collector if one exists, otherwise starts a new V3 collector. Old
        // messages are cleared before result 0 is recorded, so each resume uploads a fresh
        // bound-device entry.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLogV3();
        }
        logCollector.cleanMsg();
        logCollector.result(0);
        logCollector.msg("摄像机被绑定");
        if (mSetupInfo != null) {
            logCollector.deviceId(mSetupInfo.getEseeId());
            if (mSetupInfo.getCodeExtra() != null) {
                logCollector.deviceType(mSetupInfo.getCodeExtra().getDeviceType());
                logCollector.setAbilityServer(mSetupInfo.getCapabilities());
            }
        }
        logCollector.upload();
        // Sets the static ADD_DEVICE_PROCESS value to 1 on every resume.
        DisplayUtil.ADD_DEVICE_PROCESS = 1;
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog before the activity is destroyed so no dialog window stays
        // attached to it; the exit dialog reference is also cleared.
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        super.onDestroy();
    }
}
