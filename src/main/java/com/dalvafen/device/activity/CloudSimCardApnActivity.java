/*
 * Collects APN settings for a physical SIM card: the APN, the authentication type, a user and a
 * password. It packs them, together with the timezone and language, into a query-string payload
 * and passes that to CloudSimPowerOnActivity as the pairing QR content. initView builds the
 * required-field label and the auth-type spinner. initData then reads the setup info and the
 * scan-entry flag, and loads a language comparison table from assets. Each spinner selection is
 * mirrored into the adapter's current position, which getAuthType reads when the user taps next.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SimCardApnAdapter;
import com.dalvafen.device.databinding.ActivitySimCardApnBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SIM卡APN配置界面
 */
@Route(path = RouterPath.ModuleDevice.CloudSimCardApnActivity)
public class CloudSimCardApnActivity extends BaseActivity {

    private ActivitySimCardApnBinding mBinding;

    private DeviceSetupInfo mSetupInfo;
    /**
     * Taken from the caller and forwarded unchanged to the power-on screen.
     */
    private boolean mIsPairQrCode; //标识是否是扫码入口

    /**
     * Besides rendering the spinner, the adapter holds the selected index, and that index becomes
     * the auth type in the payload.
     */
    private SimCardApnAdapter spinnerAdapter;

    /**
     * Stays null when the asset file is empty or missing, and is passed to LanguageTool as it is.
     */
    private List<LanguageComparison> mLanguageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySimCardApnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Here initView runs before initData; this order works only because nothing in initView
        // reads the intent data.
        initView();
        initData();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_SIM_card_configuration));
        // Generated binding fields can be null when a view is missing from some layout variant, so
        // optional views are checked before use.
        if (mBinding.simCardApnTextApn != null) {
            String needText = getSourceString(SrcStringManager.SRC_add_APN_required);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F74F4F"));
            SpannableString spannableString = new SpannableString(needText);
            // Only the first character, range [0, 1), gets the fixed color, marking the label as a
            // required field.
            spannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mBinding.simCardApnTextApn.setText(spannableString);
        }

        mBinding.realSimCardHelpTurnToApn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndTurn();
            }
        });

        initSpinner();
    }

    private void initData(){
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mIsPairQrCode = getIntent().getBooleanExtra("bundle_from_scan_qr", false);

        // The JSON holds a list of LanguageComparison entries, parsed through a TypeToken so that
        // Gson keeps the generic element type.
        String jsonContent = FileUtil.getAssetFileToString(this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(jsonContent)) {
            mLanguageList = JAGson.getInstance().fromJson(jsonContent, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }
    }

    private void initSpinner(){
        if(mBinding.simCardApnSpType!=null){
            // The order matters: each list index is the auth type code sent as W, so 0 None, 1
            // PAP, 2 CHAP, 3 PAP or CHAP.
            List<String> mList = new ArrayList<>();
            mList.add(getResources().getString(SrcStringManager.SRC_devicesetting_no));
            mList.add(getResources().getString(SrcStringManager.SRC_add_PAP));
            mList.add(getResources().getString(SrcStringManager.SRC_add_CHAP));
            mList.add(getResources().getString(SrcStringManager.SRC_add_PAP_or_CHAP));
            spinnerAdapter = new SimCardApnAdapter(this,mList);
            mBinding.simCardApnSpType.setAdapter(spinnerAdapter);
            // Converts 42 dp to pixels so the drop-down opens below the spinner instead of over
            // it.
            mBinding.simCardApnSpType.setDropDownVerticalOffset((int) DisplayUtil.dip2px(this,42f));
            mBinding.simCardApnSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerAdapter.setCurrentPos(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // -1 marks no selection; getAuthType turns it into 0.
                    spinnerAdapter.setCurrentPos(-1);
                }
            });
        }
    }

    /**
     * The APN must be non-empty whenever its field exists, and an empty one stops here with a
     * toast. User and password are optional and may stay empty strings.
     */
    public void checkAndTurn(){
        String apnStr = "";
        if (mBinding.simCardApnEdApn != null) {
            apnStr = mBinding.simCardApnEdApn.getText().toString().trim();
            if (TextUtils.isEmpty(apnStr)) {
                JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_add_enter_APN_click_next)).show();
                return;
            }
        }

        String userStr = "";
        if (mBinding.simCardApnEdUser != null) {
            userStr = mBinding.simCardApnEdUser.getText().toString().trim();
        }

        String pwdStr = "";
        if (mBinding.simCardApnEdPwd != null) {
            pwdStr = mBinding.simCardApnEdPwd.getText().toString().trim();
        }

        // FLAG_ACTIVITY_CLEAR_TOP means that if the power-on screen is already in the back stack,
        // the activities above it are removed and that instance is reused.
        RouterUtil.build("/ModuleDevice/CloudSimPowerOnActivity")
                .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                .withBoolean("bundle_from_scan_qr", mIsPairQrCode)
                .withString("bundle_device_pair_qr_code", buildCloudSimQrCodeInfo(apnStr, getAuthType(), userStr, pwdStr))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    private int getAuthType() {
        if (spinnerAdapter != null) {
            // Math.max clamps the -1 "nothing selected" state to 0 (None). For example, position 2
            // gives CHAP.
            return Math.max(0, spinnerAdapter.getCurrentPos());
        }
        return 0;
    }

    /**
     * 构建二维码内容
     */
    private String buildCloudSimQrCodeInfo(String apn, int auth, String user, String pwd) {
        // Pairs are joined with &. V=3 and M=4 are fixed and A is always empty. For PAP the result
        // reads like "V=3&A=&M=4&T=<tz>&L=<lang>&W=1&X=<apn>&Y=<user>&Z=<pwd>", with the APN, user
        // and password base64-encoded.
        return "V=3&" +
                "A=&" +
                "M=4&" +
                "T=" + TimeZoneTool.getTimezoneStr() +
                "&L=" + LanguageTool.getLanguageCountry(mLanguageList) +
                "&W=" + auth + // APN auth type: None:0, PAP:1, CHAP:2, PAP or CHAP:3
                "&X=" + EncryptionUtil.encodeBase64(apn) +
                "&Y=" + EncryptionUtil.encodeBase64(user) +
                "&Z=" + EncryptionUtil.encodeBase64(pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
