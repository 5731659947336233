/*
 * A simpler help screen for a failed device search. It fills each content row from HELP_CONTENTS,
 * bolding the quoted part of rows 2 and 4, and hides rows past the array. Manual add navigates by
 * router path and finishes. Configure mode checks only Wi-Fi: if Wi-Fi is on, or no WifiManager
 * exists, the activity returns RESULT_OK at once. Otherwise a non-cancelable dialog offers Wi-Fi
 * settings, after which onResume returns RESULT_OK, or a cancel that also returns RESULT_OK.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivitySearchHelpV2Binding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDeviceHelpV2Activity extends BaseActivity {
    private final static String TAG = "SearchDeviceHelpV2Activity";

    /**
     * Matched to contentLl children by position; any child at an index of ten or more is hidden.
     */
    private static final int[] HELP_CONTENTS = new int[]{
            SrcStringManager.SRC_adddevice_power_device,
            SrcStringManager.SRC_adddevice_check_device_network,
            SrcStringManager.SRC_adddevice_device_indicator_light_on,
            SrcStringManager.SRC_adddevice_device_light_flahing,
            SrcStringManager.SRC_adddevice_click_configure_mode,
            SrcStringManager.SRC_adddevice_reset_device,
            SrcStringManager.SRC_adddevice_check_WiFi_correct,
            SrcStringManager.SRC_adddevice_make_sure_connect_network_detail,
            SrcStringManager.SRC_adddevice_turn_on_mobile_WiFi,
            SrcStringManager.SRC_adddevice_WiFi_select_IPC,
    };

    private DeviceActivitySearchHelpV2Binding mBinding;
    private CommonTipDialog mWifiDialog;
    /**
     * Set only by the Wi-Fi dialog's confirm; onResume then finishes with RESULT_OK without
     * reading the Wi-Fi state again.
     */
    private boolean mTurnToSystemSettingPage;
    private WifiManager mWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivitySearchHelpV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData runs before initView so that mWifiManager is set before any button can be
        // clicked.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTurnToSystemSettingPage) {
            mTurnToSystemSettingPage = false;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        mBinding.inputBtn.setText(SrcStringManager.SRC_adddevice_add_manully);
        mBinding.configBtn.setText(SrcStringManager.SRC_adddevice_configure_mode);

        mBinding.inputBtn.setOnClickListener(this::clickInput);
        mBinding.configBtn.setOnClickListener(this::clickConfig);

        // 获取引号之间内容并加粗
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        for (int i = 0; i < mBinding.contentLl.getChildCount(); i++) {
            View contentTextView = mBinding.contentLl.getChildAt(i);
            if (HELP_CONTENTS.length > i) {
                if (contentTextView instanceof TextView) {
                    TextView textView = (TextView) contentTextView;
                    // Only rows 2 and 4 get the quote-bolding; every other row takes its string
                    // resource as plain text.
                    if (i == 2 || i == 4) {
                        SpannableString spannableContent;
                        int startIndexOfBoldText = -1;
                        int endIndexOfBoldText = -1;
                        String content = getSourceString(HELP_CONTENTS[i]);
                        // 从第一个引号加粗到最后一个引号
                        int quotesCount = 0;
                        // One class covers several quote styles. The first match gives the bold
                        // start, and each later match overwrites the end, so the last quote wins.
                        Pattern p = Pattern.compile("[“”\"「」„«»]");
                        Matcher m = p.matcher(content);
                        // Example: for content "Tap “Next” now", the opening quote is at index 4
                        // and the closing one at 9. Bold then covers indices 5 to 8, the word
                        // Next.
                        while (m.find()) {
                            quotesCount++;
                            if (quotesCount == 1) {
                                startIndexOfBoldText = m.start();
                            } else {
                                endIndexOfBoldText = m.start();
                            }
                        }

                        spannableContent = new SpannableString(content);
                        // With no quote or only one, the end stays -1, so the text is set without
                        // bold.
                        if (startIndexOfBoldText != -1 && endIndexOfBoldText != -1) {
                            // The +1 skips the opening quote, and the span end is exclusive, so
                            // neither quote mark is bolded.
                            spannableContent.setSpan(boldSpan, startIndexOfBoldText + 1, endIndexOfBoldText, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        textView.setText(spannableContent);
                    } else {
                        textView.setText(HELP_CONTENTS[i]);
                    }
                }
            } else {
                // 隐藏View
                contentTextView.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void clickInput(View view) {
        RouterUtil.navigation("/ModuleDevice/AddIDDeviceV3Activity");
        finish();
    }

    public void clickConfig(View view) {
        // With a null WifiManager, the check is skipped and the activity proceeds straight to
        // RESULT_OK.
        boolean canEnterNetworkSetting = true;
        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                // 显示Wi-Fi未开启弹窗
                showNoWifiDialog();
                canEnterNetworkSetting = false;
            }
        }

        if (canEnterNetworkSetting) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showNoWifiDialog() {
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            // Back press and outside touches cannot close this dialog, so only its two buttons end
            // it; that is why the dismiss callback is left empty.
            mWifiDialog.setCanceledOnTouchOutside(false);
            mWifiDialog.setCancelable(false);
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);

            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    SearchDeviceHelpV2Activity.this.startActivity(intent);
                    mTurnToSystemSettingPage = true;
                }

                @Override
                public void cancel(View view) {
                    // Cancel gives the same RESULT_OK as having Wi-Fi on, so the caller continues
                    // either way.
                    setResult(RESULT_OK);
                    SearchDeviceHelpV2Activity.this.finish();
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        // Prevents a second show on a dialog that is already visible, including the one shown
        // during construction.
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }
}
