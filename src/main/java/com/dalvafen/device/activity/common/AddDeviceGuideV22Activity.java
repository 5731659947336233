/*
 * Shows a configuration-preparation screen with a title, three reset instruction lines, a GIF of
 * the device and a button confirming the tone was heard. Confirming checks the camera permission,
 * requests it if missing, and opens CodeScanV2Activity once it is granted. The help link routes to
 * the person module's help page with a reset-prompt key. The title's back button calls
 * backToFirstActivity(false) instead of the inherited bindBack.
 */
package com.dalvafen.device.activity.common;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.databinding.DeviceActivityAddGuideV22Binding;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

/**
 * 二维码配置引导界面
 *
 */
public class AddDeviceGuideV22Activity extends BaseActivity {

    private DeviceActivityAddGuideV22Binding mBinding;
    private DeviceTypeInfo mTypeInfo;

    //闪烁动画
    private ValueAnimator mFlashAnimator = null;
    private int mFlashCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddGuideV22Binding.inflate(getLayoutInflater());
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
        // 阿拉伯语系下，添加一个翻转
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (null != view) {
                view.setRotation(180f);
            }
        }
        //配置准备
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_ready_configure);
        // ”恢复出厂设置“ 长按设备的Reset键5秒以上
        mBinding.promptTv1.setText(SrcStringManager.SRC_adddevice_press_reset_5_sec);
        //直到设备发出“启动模式配置”提示音
        mBinding.promptTv2.setText(SrcStringManager.SRC_adddevice_until_device_issues_tone);
        //(此时提示灯变为闪烁)
        mBinding.promptTv3.setText(SrcStringManager.SRC_adddevice_light_flash);

        mBinding.yesBtn.setText(SrcStringManager.SRC_adddevice_hear_tone);

        mBinding.prompt2Tv.setText(SrcStringManager.SRC_adddevice_question_help);

        // The GIF is loaded with DATA disk caching, which keeps the source bytes, and fitCenter
        // scaling.
        Glide.with(this).asGif().load(R.mipmap.icon_add_flicker_bg)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                .into(mBinding.guideIv);

        // The back handler is set here directly, so the title back button goes through onBack.
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onBack());
        mBinding.yesBtn.setOnClickListener(this::onYesClicked);
        mBinding.prompt2Tv.setOnClickListener(this::onPrompt2Clicked);
    }


    public void onBack() {
        backToFirstActivity(false);
    }

    public void onYesClicked(View v) {
        // A null view skips the permission check and opens the scanner directly. When the
        // permission is missing, onGranted calls this method again with the same view, which then
        // passes the check and starts the scan. Only onGranted is handled, so a refusal opens
        // nothing from here.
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
        // Passes the key string under INTENT_HELP_INFO to the help page reached by this route.
        RouterUtil.build("/ModulePerson/QuestHelpV2Activity")
                .withString("INTENT_HELP_INFO", "adddevice_reset_configuration_prompt")
                .navigation();
    }

}
