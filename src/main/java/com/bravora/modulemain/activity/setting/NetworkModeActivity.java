/*
 * Settings screen for choosing a device's network mode among automatic, GSM and Wi-Fi. Each mode
 * row and its check icon carry the same tag string; a row click checks the matching icon through
 * switchMode and sends the tag through mSetSession, which initData restores. Picking Wi-Fi while
 * the device reports no wireless SSID instead opens a non-cancelable tip dialog that can route to
 * the Wi-Fi setup screen and, when the user closes it, re-checks the mode the device option
 * reports. The auto-mode hint gains a tappable link to that same screen when no SSID is set, and
 * both ways of leaving return RESULT_OK.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.ActivityNetworkTypeBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleMain.NetworkModeActivity)
public class NetworkModeActivity extends BaseSettingActivity {

    private ActivityNetworkTypeBinding mBinding;

    private CommonTipDialog mTipDialog;

    private LoadingDialog mLoadingDialog;

    /**
     * Tag values for icons and rows; the same strings are sent to switchNetworkMode and compared
     * against what getNetworkModeV2 returns.
     */
    private static final String MODE_AUTO = "Auto";
    private static final String MODE_GSM = "Gsm";
    private static final String MODE_WIFI = "Wifi";


    /**
     * Index i in each list pairs with strings[i] in initView, so both lists must keep the order
     * auto, GSM, Wi-Fi.
     */
    List<ImageView> mModeIvs = new ArrayList<>();
    List<LinearLayout> mModeLls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((mBinding = ActivityNetworkTypeBinding.inflate(getLayoutInflater())).getRoot());
        // initData runs first so mSetSession is set before any row listener can reach clickMode.
        initData();
        initView();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSetting_equipment_model));
        bindFinish();

        mModeIvs.add(mBinding.autoModeIv);
        mModeIvs.add(mBinding.gsmModeIv);
        mModeIvs.add(mBinding.wifiModeIv);

        mModeLls.add(mBinding.autoModeLl);
        mModeLls.add(mBinding.gsmModeLl);
        mModeLls.add(mBinding.wifiModeLl);

        String[] strings = new String[]{MODE_AUTO, MODE_GSM, MODE_WIFI};

        for (int i = 0; i < mModeIvs.size(); i++) {
            mModeIvs.get(i).setTag(strings[i]);
        }

        for (int i = 0; i < mModeLls.size(); i++) {
            mModeLls.get(i).setTag(strings[i]);
        }

        // Tries getNetworkModeV2(true) and falls back to the false variant only when that returns
        // null.
        String networkModeV2 = mDeviceOption.getNetworkModeV2(true);
        if (networkModeV2 == null) {
            networkModeV2 = mDeviceOption.getNetworkModeV2(false);
        }
        switchMode(networkModeV2);

        String ssid = mDeviceOption.getWirelessSSID();

        // TextUtils.isEmpty treats both null and "" as no SSID, which adds the setup link.
        mBinding.autoModeRemindTv.setText(genRemindSpannableString(TextUtils.isEmpty(ssid)));

        mLoadingDialog = new LoadingDialog(this);

        // Without LinkMovementMethod the ClickableSpan in the hint would not receive taps.
        mBinding.autoModeRemindTv.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.autoModeLl.setOnClickListener(this::clickMode);
        mBinding.gsmModeLl.setOnClickListener(this::clickMode);
        mBinding.wifiModeLl.setOnClickListener(this::clickMode);
    }

    private void initData() {
        mSetSession = mDeviceOption.restoreSession();
    }

    @Override
    public void onBackPressed() {
        finishCall();
    }

    /**
     * Shares finishCall with onBackPressed so the title-bar exit also reports RESULT_OK to the
     * caller.
     */
    @Override
    public boolean shouldFinish() {
        finishCall();
        return false;
    }

    private void finishCall() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would leak its window, so each is
        // dismissed and dropped here.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
    }

    public void clickMode(View view) {
        String tag = (String) view.getTag();

        // The icon moves before the Wi-Fi check, so Wi-Fi appears checked while the dialog is up
        // even though nothing is sent to the device in that case.
        switchMode(tag);

        if (MODE_WIFI.equals(tag) && TextUtils.isEmpty(mDeviceOption.getWirelessSSID())) {
            showRemindDialog();
            return;
        }

        mSetSession.switchNetworkMode(tag);
    }

    private void switchMode(String mode) {
        for (ImageView imageView : mModeIvs) {
            // For mode "Gsm" only gsmModeIv stays visible; a value matching no tag hides all three
            // icons.
            imageView.setVisibility(mode.equals(imageView.getTag()) ? View.VISIBLE : View.GONE);
        }
    }

    private void showRemindDialog() {
        // The dialog and its listener are built once; later calls only show it again if hidden.
        if (null == mTipDialog) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);

            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);

            mTipDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipDialog.mTitleTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup_describe);
            mTipDialog.setTitleTopMargin(29F);
            mTipDialog.setContentMargins(29f, 12.6f, 29f, 28f);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {
                    // The cancel button, labelled with the to-set text, opens the Wi-Fi info
                    // screen for this device's id.
                    RouterUtil.build("/ModuleMain/DeviceWifiInfoActivityV2")
                            .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(NetworkModeActivity.this);
                }

                @Override
                public void dismiss(boolean fromUser) {
                    // Only a user dismissal re-reads the device mode and re-checks its icon,
                    // undoing the Wi-Fi check made in clickMode.
                    if (fromUser) {
                        String networkModeV2 = mDeviceOption.getNetworkModeV2(true);
                        if (networkModeV2 == null) {
                            networkModeV2 = mDeviceOption.getNetworkModeV2(false);
                        }
                        switchMode(networkModeV2);
                    }
                }
            });
        }

        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    /**
     * With wifiNotSet true, remind becomes the hint plus a space plus the link text; for a
     * 20-character hint and 12-character link, start is 21 and the span covers 21 to 33. With
     * false, the plain hint comes back with no span.
     */
    private CharSequence genRemindSpannableString(boolean wifiNotSet) {
        String remind = getSourceString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi);
        String connectWifi = getSourceString(SrcStringManager.SRC_Devicesetting_Setup_WiFi_network);
        if (wifiNotSet) {
            remind = getSourceString(SrcStringManager.SRC_Devicesetting_Auto_prioritizes_use_wifi) + " " + connectWifi;
        }
        SpannableString spannableString = new SpannableString(remind);
        if (wifiNotSet) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RouterUtil.build("/ModuleMain/DeviceWifiInfoActivityV2")
                            .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .navigation(NetworkModeActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the src_c1 colour without an underline, overriding the
                    // default link look.
                    ds.setColor(getApplication().getResources().getColor(R.color.src_c1));
                    ds.setUnderlineText(false);
                }
            };

            int start = remind.indexOf(connectWifi);

            spannableString.setSpan(clickableSpan, start, start + connectWifi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
