/*
 * Collects an APN name, an optional user name and password, and an authentication type chosen in a
 * spinner. It packs them into one ampersand-separated key=value string and hands that string to
 * the next screen as the pairing QR code content. The spinner's adapter records the selected
 * position, and getAuthType reads it back when the help link is tapped. initData loads the
 * language table from assets once, and the table is read only later, in buildCloudSimQrCodeInfo.
 * The string travels under CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, the same key
 * that CloudSimPowerOnActivity reads and forwards.
 */
package com.dalvafen.device.activity.apn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SimCardApnAdapter;
import com.dalvafen.device.databinding.ActivitySimCardApnBinding;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = RouterPath.ModuleDevice.CloudSimCardApnODMActivity)
public class CloudSimCardApnActivity extends BaseActivity {
    private ActivitySimCardApnBinding mBinding;

    @BindView(R2.id.edt_apn)
    EditText mApnEditText;
    @BindView(R2.id.tv_apn_dec)
    TextView mApnDecTv;

    @BindView(R2.id.edt_user)
    EditText mUserEditText;
    @BindView(R2.id.edt_pardword)
    EditText mPwdEditText;

    @BindView(R2.id.spinner_type)
    Spinner mTypeSpinner;
    private SimCardApnAdapter spinnerAdapter;

    /**
     * Parsed from the asset in initData; it stays null when the asset text is empty and is then
     * passed as null to LanguageTool.getLanguageCountry.
     */
    private List<LanguageComparison> mLanguageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySimCardApnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The @BindView fields are not bound by any processor here; they take the binding's views.
        mApnEditText = mBinding.simCardApnEdApn;
        mApnDecTv = mBinding.simCardApnTextApn;
        mUserEditText = mBinding.simCardApnEdUser;
        mPwdEditText = mBinding.simCardApnEdPwd;
        mTypeSpinner = mBinding.simCardApnSpType;

        initView();
        initData();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_APN));

        String apnText = getSourceString(SrcStringManager.SRC_add_APN_required);
        int color = Color.parseColor("#F74F4F");
        ForegroundColorSpan redColor = new ForegroundColorSpan(color);
        SpannableString spannableString = new SpannableString(apnText);
        // Only the first character of the label takes the parsed color, so the localized text is
        // expected to have at least one character; the rest keeps the TextView's own color.
        spannableString.setSpan(redColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mApnDecTv.setText(spannableString);

        // Tapping the help link is the only trigger that validates the inputs and moves on to the
        // next screen.
        mBinding.realSimCardHelpTurnToApn.setOnClickListener(v-> {
            checkAndTurn();
        });

        initSpinner();
    }

    private void initData() {
        String languageStr = FileUtil.getAssetFileToString(this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(languageStr)) {
            mLanguageList = JAGson.getInstance().fromJson(languageStr, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }
    }

    private void initSpinner() {
        if (mTypeSpinner != null) {
            // The list order defines the auth type number sent in the code: position 0 is the "no"
            // entry, 1 PAP, 2 CHAP and 3 PAP or CHAP, because getAuthType returns the selected
            // position as is.
            List<String> types = new ArrayList<>();
            types.add(getResources().getString(SrcStringManager.SRC_devicesetting_no));
            types.add(getResources().getString(SrcStringManager.SRC_add_PAP));
            types.add(getResources().getString(SrcStringManager.SRC_add_CHAP));
            types.add(getResources().getString(SrcStringManager.SRC_add_PAP_or_CHAP));
            spinnerAdapter = new SimCardApnAdapter(CloudSimCardApnActivity.this, types);
            mTypeSpinner.setAdapter(spinnerAdapter);

            // Pushes the drop-down 42 dp below the spinner, converted to pixels for this screen's
            // density.
            mTypeSpinner.setDropDownVerticalOffset((int) DisplayUtil.dip2px(this, 42));
            mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerAdapter.setCurrentPos(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // -1 marks that nothing is selected; getAuthType clamps it back to 0.
                    spinnerAdapter.setCurrentPos(-1);
                }
            });
        }
    }

    /**
     * An empty or blank APN stops here without any message, since trim turns whitespace-only input
     * into an empty string; user name and password may be empty.
     */
    public void checkAndTurn() {
        String apn = "";
        if (mApnEditText != null) {
            apn = mApnEditText.getText().toString().trim();
            if (TextUtils.isEmpty(apn)) {
                return;
            }
        }
        String user = "";
        if (mUserEditText != null) {
            user = mUserEditText.getText().toString().trim();
        }
        String pwd = "";
        if (mPwdEditText != null) {
            pwd = mPwdEditText.getText().toString().trim();
        }
        int authType = getAuthType();
        String cloudSimInfo = buildCloudSimQrCodeInfo(apn, authType, user, pwd);
        RouterUtil.build("/ModuleDevice/CloudSimPowerOnODMActivity")
                .withString(CloudSimPairQRCodeActivity.BUNDLE_DEVICE_PAIR_QR_CODE, cloudSimInfo)
                .navigation(this);
    }

    private int getAuthType() {
        int id = 0;
        if (spinnerAdapter != null) {
            // Math.max turns the -1 from onNothingSelected into 0, so having nothing selected is
            // sent the same way as the first entry.
            id = Math.max(0, spinnerAdapter.getCurrentPos());
        }
        return id;
    }
    /**
     * 生成云SIM卡配置APN用的二维码内容，APN、用户名和密码经Base64编码
     *
     * @param apName   APN名称
     * @param authType 认证方式
     * @param username 用户名
     * @param pwd      密码
     * @return
     */
    private String buildCloudSimQrCodeInfo(String apName, int authType, String username, String pwd) {
        // Example: APN "internet" with PAP selected gives "V=3&A=&M=4&T=", then the time zone
        // text, "&L=" with the language-country text, "&W=1", and finally X, Y and Z holding the
        // encoded APN, user name and password; A is always empty, and V and M are fixed.
        return ("V=" + 3 + "&A=" + "" + "&M=" + 4
                + "&T=" + TimeZoneTool.getTimezoneStr() + "&L=" + LanguageTool.getLanguageCountry(mLanguageList) + "&W=" + authType
                + "&X=" + EncryptionUtil.encodeBase64(apName)
                + "&Y=" + EncryptionUtil.encodeBase64(username) + "&Z=" + EncryptionUtil.encodeBase64(pwd));
    }
}
