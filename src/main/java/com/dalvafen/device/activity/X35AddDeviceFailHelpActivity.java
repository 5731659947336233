/*
 * Shows a static help page for a failed single-device add. The page has a titled screen with back
 * navigation, three headings whose first two characters are coloured, and a button that just
 * closes it.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35AddDeviceFailHelpBinding;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 添加设备失败帮助界面
 */
public class X35AddDeviceFailHelpActivity extends BaseActivity {
    private DeviceActivityX35AddDeviceFailHelpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityX35AddDeviceFailHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_help_Failure_add_single_device));
        mBinding.knowItTv.setOnClickListener(view -> onKnowItClicked());
        initColorSpan();
    }

    public void onKnowItClicked() {
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void initColorSpan() {
        // One colour span from src_c1 is applied to characters 0 and 1 of each title. Each title
        // text needs at least two characters, since setSpan rejects an end past the text length.
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));

        SpannableString mSpannableString1 = new SpannableString(mBinding.title1Tv.getText().toString());
        // INCLUSIVE_EXCLUSIVE means text inserted at the start takes the colour, while text
        // inserted at index 2 does not.
        mSpannableString1.setSpan(mForegroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title1Tv.setText(mSpannableString1);

        SpannableString mSpannableString2 = new SpannableString(mBinding.title2Tv.getText().toString());
        mSpannableString2.setSpan(mForegroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title2Tv.setText(mSpannableString2);

        SpannableString mSpannableString3 = new SpannableString(mBinding.title3Tv.getText().toString());
        mSpannableString3.setSpan(mForegroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title3Tv.setText(mSpannableString3);
    }
}
