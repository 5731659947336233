/*
 * Shows a device network-setup help page in one of two variants chosen by the INTENT_HELP_INFO
 * extra: starting configuration or resetting it. Each variant has two step texts and two images
 * loaded through Glide. A shared hint line has the text between its quote marks coloured. The
 * start button checks for camera permission, asks for it if needed, then opens the code scanner
 * route and closes this page.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityQuestHelpV2Binding;
import com.hjq.permissions.OnPermissionCallback;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = RouterPath.ModulePerson.QuestHelpV2Activity)
public class QuestHelpV2Activity extends BaseActivity {
    public static final String INTENT_HELP_INFO="INTENT_HELP_INFO";
    private PersonActivityQuestHelpV2Binding mBinding;
    /**
     * Overwritten from the intent in onCreate, so this initial value does not act as a default.
     */
    String typeStr = "adddevice_start_configuration_prompt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityQuestHelpV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        typeStr = getIntent().getStringExtra(INTENT_HELP_INFO);
        // Callers must pass INTENT_HELP_INFO; any value other than this key selects the reset
        // variant.
        if (typeStr.equals("adddevice_start_configuration_prompt")) {
            // 开始配网的提示
            setThemeTitle(getSourceString(SrcStringManager.SRC_adddevice_start_configuration_prompt));
            mBinding.addHelpText1.setText(SrcStringManager.SRC_adddevice_turn_on_power);
            mBinding.addHelpText2.setText(SrcStringManager.SRC_adddevice_check_device_light);
            // DiskCacheStrategy.DATA caches the decoded source data rather than transformed
            // results.
            Glide.with(this).load(R.mipmap.person_icon_power_supply).apply(
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(mBinding.helpImg1);
            // The second start image is loaded as an animated GIF, unlike the static images of the
            // reset variant.
            Glide.with(this).asGif().load(R.mipmap.person_icon_start_flicker)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                    .into(mBinding.helpImg2);

        } else {
            // 重置配网的提示
            setThemeTitle(getSourceString(SrcStringManager.SRC_adddevice_reset_configuration_prompt));
            mBinding.addHelpText1.setText(SrcStringManager.SRC_adddevice_first_step_turn_on_power);
            mBinding.addHelpText2.setText(SrcStringManager.SRC_adddevice_press_reset_until_light_flash);
            Glide.with(this).load(R.mipmap.person_icon_power_supply).apply(
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(mBinding.helpImg1);
            Glide.with(this).load(R.mipmap.person_icon_resrt_on).apply(
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(mBinding.helpImg2);
        }
        String str=getSourceString(SrcStringManager.SRC_adddevice_hear_tone_prompt);
         // 匹配各种中英文双引号、书名号、德语双引号等
        Pattern pattern = Pattern.compile("[\"“”「」«»„]");
        Matcher matcher = pattern.matcher(str);
        int start=-1,end=-1;
        // 查找字符串中所有引号字符的位置
        while (matcher.find()) {
           // start keeps the index of the first quote mark, and each later match overwrites end,
           // so end ends up at the last one. Example: in Tap “Next” now, start is the index of “
           // and end is the index of ”, so the span colours Next.
           if(start==-1){
               start=matcher.start();
           }else{
               end=matcher.start();
           }
        }
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c15));
        // With fewer than two quote marks no colour is applied. start + 1 skips the opening mark
        // and end is exclusive, so neither mark is coloured.
        if(start!=-1&&end!=-1){
            spannableString.setSpan(foregroundColorSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.addHelpText3.setText(spannableString);
        mBinding.addHelpText4.setText(SrcStringManager.SRC_adddevice_help_prompt);
        Glide.with(this).load(R.mipmap.person_icon_warning)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.helpImg3);

        mBinding.startModeBtn.setText(SrcStringManager.SRC_adddevice_start_configuration);
        mBinding.startModeBtn.setOnClickListener(this::onStartMode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A null view marks the re-entry from onGranted, which skips the permission check; with
     * permission already held, the same path is taken directly.
     */
    public void onStartMode(View v) {
        // 相机权限
        if (null != v && !XXPermissionManagerUtil.isHasCameraPermission(this)) {
            // If permission is refused, onGranted is not called and the page stays open.
            XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    onStartMode(null);
                }
            });
            return;
        }

        // Navigates by a literal route path and then finishes, so going back from the scanner does
        // not return here.
        RouterUtil.navigation("/ModuleDevice/CodeScanV2Activity");
        finish();
    }
}
