/*
 * Shows the steps to prepare before adding a device. On the ready button it checks that Wi‑Fi is
 * on before navigating to the code-scan screen. The second tip is scanned for quotation characters
 * so the text between the first and last quote can be coloured. If Wi‑Fi is off, a dialog created
 * once offers to open the system Wi‑Fi settings. The dialog and WifiManager reference are released
 * in onDestroy.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityAddPrepareBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPrepareActivity extends BaseActivity {

    private static final String TAG = "AddPrepareActivity";

    /**
     * String resource IDs. The first is set directly on addTip1Tv; the second is loaded as text so
     * part of it can be highlighted.
     */
    private static final int[] TIP_TEXT = {
            SrcStringManager.SRC_adddevice_prompt_step_1,
            SrcStringManager.SRC_adddevice_prompt_step_2
    };

    private WifiManager mWifiManager;
    private CommonTipDialog mWifiDialog;

    private DeviceActivityAddPrepareBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddPrepareBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_prompt));
        mBinding.addPrepareTv.setText(SrcStringManager.SRC_adddevice_ready);
        mBinding.addTip1Tv.setText(TIP_TEXT[0]);
        mBinding.addPrepareTv.setOnClickListener(view -> checkPermission());
        String text = getSourceString(TIP_TEXT[1]);
        // Matches several quote styles: straight, curly, low, corner-bracket and guillemet.
        Pattern pattern = Pattern.compile("[“”\"「」„«»]");
        Matcher matcher = pattern.matcher(text);
        int startIndex = -1;
        int endIndex = -1;
        // first quote starts the highlight, the last quote ends it
        while (matcher.find()) {
            if (startIndex == -1) {
                startIndex = matcher.start();
            } else {
                // endIndex is overwritten on every later match, so it ends at the last quote. For
                // example, in Tap "Next" the quotes at 4 and 9 give a span of 5..9, covering Next
                // without the quotes.
                endIndex = matcher.start();
            }
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString ss = new SpannableString(text);
        // With fewer than two quotes, endIndex stays -1 and the text is shown uncoloured.
        if (startIndex != -1 && endIndex != -1) {
            ss.setSpan(colorSpan, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        mBinding.addTip2Tv.setText(ss);
        mBinding.addTip3Tv.setVisibility(View.GONE);
    }

    private void initData() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing before dropping the reference keeps the dialog window from outliving the
        // activity.
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }

        if (mWifiManager != null) {
            mWifiManager = null;
        }
    }

    public void onPrepareClicked() {
        checkPermission();
    }

    /**
     * 检查wifi打开
     */
    private void checkPermission() {
        // If the manager is null, the click does nothing.
        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                showNoWifiPermissionDialog();
                return;
            }
            RouterUtil.navigation("/ModuleDevice/CodeScanV4Activity");
        }
    }

    /**
     * 打开wifi提示框
     */
    private void showNoWifiPermissionDialog() {
        // Built only on first use and reused afterwards. Because show() already runs inside this
        // block, the isShowing check below does not show it twice.
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17f);
            mWifiDialog.setContentMargins(9f, 33f, 9f, 35f);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Only confirm acts, by opening the system Wi‑Fi settings. Nothing rechecks
                    // Wi‑Fi on return, so the user must tap ready again. Cancel and dismiss do
                    // nothing.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isByUser) {

                }
            });
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

}
