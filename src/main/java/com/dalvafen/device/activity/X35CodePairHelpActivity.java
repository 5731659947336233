/*
 * Shows the help page for users who cannot hear the device's prompt sound. It reads the setup info
 * from the launching intent and tints the first two characters of four headings. On next it
 * changes the setup's config modes, opens the power-on screen with them and closes itself.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35CodePairHelpBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35CodePairHelpActivity)
public class X35CodePairHelpActivity extends BaseActivity {

    private ActivityX35CodePairHelpBinding mBinding;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35CodePairHelpBinding.inflate(getLayoutInflater());
        // The common title binding is bound to the same root, so bindBack and setBaseTitle act on
        // this layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // The setup info arrives under "INTENT_SETUP_INFO"; onOtherClicked uses it, so the
        // launching intent must carry it.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        initView();

    }
    private void initView(){
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_cant_hear_prompt_sound));
        initColorSpan();
        mBinding.nextTv.setOnClickListener(v -> onOtherClicked());
    }

    private void initColorSpan(){
        // One span instance covers characters 0–2 (exclusive) of each heading. Each heading
        // therefore needs at least two characters, since setSpan rejects an end beyond the text
        // length.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString spannableString = new SpannableString(mBinding.title1Tv.getText().toString());
        spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title1Tv.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(mBinding.title2Tv.getText().toString());
        spannableString2.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title2Tv.setText(spannableString2);
        SpannableString spannableString3 = new SpannableString(mBinding.title3Tv.getText().toString());
        spannableString3.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title3Tv.setText(spannableString3);
        SpannableString spannableString4 = new SpannableString(mBinding.title4Tv.getText().toString());
        spannableString4.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.title4Tv.setText(spannableString4);
    }

    public void onOtherClicked() {
        // The click is logged before navigating.
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2008/1/1");

        Intent intent = new Intent(this, X35DevPowerOnActivity.class);
        // The modes are set before putExtra, so the power-on screen receives the updated values.
        // finish() then takes this help page off the back stack.
        mSetupInfo.setHavePriorityMode(0);
        mSetupInfo.setLastConfigMode(1);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        finish();
    }
}
