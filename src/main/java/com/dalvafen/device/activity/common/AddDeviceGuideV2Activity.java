/*
 * Shows a configuration prompt screen with two instruction texts, a GIF of the device, a confirm
 * button and a help link. Confirming checks the camera permission, requests it when missing, and
 * opens CodeScanV2Activity once the permission is held. The help link routes to the person
 * module's help page with a start-configuration key.
 */
package com.dalvafen.device.activity.common;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.databinding.DeviceActivityAddGuideV2Binding;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 二维码配置引导界面
 *
 */
public class AddDeviceGuideV2Activity extends BaseActivity {

    private DeviceActivityAddGuideV2Binding mBinding;
    private DeviceTypeInfo mTypeInfo;

    //闪烁动画
    private ValueAnimator mFlashAnimator = null;
    private int mFlashCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddGuideV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复动画
        if (null != mFlashAnimator) {
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止动画
        if (null != mFlashAnimator) {
            mFlashAnimator.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //region private method

    private void initData() {
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // mCommonIncludeBinding and bindBack are inherited from BaseActivity.
        bindBack();
        //配置准备
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_ready_configure);
        mBinding.promptTv.setText(SrcStringManager.SRC_adddevice_configure_indicator_blink);
        mBinding.promptMsgTv.setText(SrcStringManager.SRC_adddevice_configure_lamp_blink);
        //设备灯正在快闪
        mBinding.yesBtn.setText(SrcStringManager.SRC_adddevice_device_light_blinking);

        mBinding.prompt2Tv.setText(SrcStringManager.SRC_adddevice_question_help);

        // The GIF is loaded with DATA disk caching, which keeps the source bytes, and fitCenter
        // scaling.
        Glide.with(this).asGif().load(R.mipmap.icon_add_flicker_bg)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                .into(mBinding.guideIv);

        mBinding.yesBtn.setOnClickListener(this::onYesClicked);
        mBinding.prompt2Tv.setOnClickListener(this::onPrompt2Clicked);
    }


    public void onYesClicked(View v) {
        // A null view bypasses the permission check. Otherwise, on grant the callback re-enters
        // this method with the same view, and the scan then starts. Only onGranted is handled, so
        // a denied request starts nothing.
        if (v != null && !XXPermissionManagerUtil.isHasCameraPermission(this)) {
            XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    onYesClicked(v);
                }
            });
            return;
        }

        startActivity(new Intent(this, CodeScanV2Activity.class));
    }

    public void onPrompt2Clicked(View view) {
        // Sends the start-configuration key under INTENT_HELP_INFO to the routed help page.
        RouterUtil.build("/ModulePerson/QuestHelpV2Activity")
                .withString("INTENT_HELP_INFO", "adddevice_start_configuration_prompt")
                .navigation();
    }

}
