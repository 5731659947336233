/*
 * Builds a guide screen that shows how to let this app post quick-call notifications. initData
 * sets the title, adds one header to the inherited list adapter, then adds at most one footer
 * chosen by the detected ROM type, with screenshots picked by the device language. Every footer's
 * button calls tunToSetting, which opens the system notification settings for this app, or the app
 * details page when that screen cannot be resolved. Binocular devices get doorbell wording and a
 * different header image.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.utils.RomUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideFlymeBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideHeaderBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideMiuiBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideOppoBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideVivoBinding;
import com.bravora.modulemain.x350.model.X35DevSettingOneKeyCallGuideVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * Fills the inherited list (binding.rvContent and mAdapter) with a header and an optional footer
 * instead of using a layout of its own.
 */
public class X35DevSettingOneKeyCallGuideActivity extends X35DevSettingCommonListActivity<X35DevSettingOneKeyCallGuideVM> {

    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_deviceSetting_quick_call_setting);
    }

    @Override
    protected void initData(X35DevSettingOneKeyCallGuideVM model) {
        // For binocular devices the default quick-call title is replaced with the doorbell-call
        // title; addHeader makes the same switch for its description and image.
        if (viewModel.isBinocularDevice()) {
            binding.setTitleBarName(getSourceString(SrcStringManager.SRC_deviceSetting_doorbell_call_Setting));
        }
        addHeader();
        addContent();
    }

    private void addHeader() {
        // Inflated with attachToParent false because the adapter decides where the header goes, so
        // the view is handed to addHeaderView instead of being attached to the list directly.
        X35MainItemDevSettingOnekeycallGuideHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_onekeycall_guide_header, binding.rvContent, false);
        headerBinding.setDescription1(getSourceString(viewModel.isBinocularDevice() ? SrcStringManager.SRC_deviceSetting_doorbell_call_describe : SrcStringManager.SRC_deviceSetting_quick_call_describe));

        if (viewModel.isBinocularDevice()) {
            // Non-binocular devices keep whatever image the header layout itself declares.
            headerBinding.oneKeyCallOperation1Iv.setImageResource(R.mipmap.doorbell_call_setting_img_camera);
        }

        mAdapter.addHeaderView(headerBinding.getRoot());
    }

    private void addContent() {
        // A substring match, so any default language code containing "zh" gets the Chinese
        // screenshots; every other language falls back to the English set.
        boolean languageIsZh = Locale.getDefault().getLanguage().contains("zh");

        RomUtil.ROM romType = RomUtil.getRomType();
        // ROM types without a case here add no footer, so on those devices the screen shows only
        // the header and has no button that opens the settings.
        switch (romType) {
            case MIUI:
                X35MainItemDevSettingOnekeycallGuideMiuiBinding miuiBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, binding.rvContent, false);

                if (languageIsZh) {
                    miuiBinding.oneKeyCallMi1Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image1_cn);
                    miuiBinding.oneKeyCallMi2Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image2_cn);
                    miuiBinding.oneKeyCallMi3Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image3_cn);
                    miuiBinding.oneKeyCallMi4Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image4_cn);
                } else {
                    miuiBinding.oneKeyCallMi1Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image1_eng);
                    miuiBinding.oneKeyCallMi2Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image2_eng);
                    miuiBinding.oneKeyCallMi3Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image3_eng);
                    miuiBinding.oneKeyCallMi4Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image4_eng);
                }

                miuiBinding.oneKeyCallMiTurnTv.setOnClickListener(v -> tunToSetting());

                mAdapter.addFooterView(miuiBinding.getRoot());

                break;
            case Flyme:
                X35MainItemDevSettingOnekeycallGuideFlymeBinding flymeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, binding.rvContent, false);
                if (languageIsZh) {
                    flymeBinding.oneKeyCallFlyme1Iv.setImageResource(R.mipmap.one_key_call_meizu_image_cn);
                } else {
                    flymeBinding.oneKeyCallFlyme1Iv.setImageResource(R.mipmap.one_key_call_meizu_image_eng);
                }

                flymeBinding.oneKeyCallFlymeTurnTv.setOnClickListener(v -> tunToSetting());

                mAdapter.addFooterView(flymeBinding.getRoot());

                break;
            // Both ROM types share one layout and one screenshot set.
            case ColorOS:
            case RealmeUI:
                X35MainItemDevSettingOnekeycallGuideOppoBinding oppoBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, binding.rvContent, false);
                // The arrow icon is the same for both languages, so it is set outside the language
                // branch.
                oppoBinding.oneKeyCallOppoNextIv.setImageResource(R.mipmap.one_key_call_icon_next);
                if (languageIsZh) {
                    oppoBinding.oneKeyCallOppo1Iv.setImageResource(R.mipmap.one_key_call_oppo_image1_cn);
                    oppoBinding.oneKeyCallOppo2Iv.setImageResource(R.mipmap.one_key_call_oppo_image2_cn);
                    oppoBinding.oneKeyCallOppo3Iv.setImageResource(R.mipmap.one_key_call_oppo_image3_cn);
                } else {
                    oppoBinding.oneKeyCallOppo1Iv.setImageResource(R.mipmap.one_key_call_oppo_image1_eng);
                    oppoBinding.oneKeyCallOppo2Iv.setImageResource(R.mipmap.one_key_call_oppo_image2_eng);
                    oppoBinding.oneKeyCallOppo3Iv.setImageResource(R.mipmap.one_key_call_oppo_image3_eng);
                }

                oppoBinding.oneKeyCallOppoTurnTv.setOnClickListener(v -> tunToSetting());

                mAdapter.addFooterView(oppoBinding.getRoot());

                break;
            case FuntouchOS:
                X35MainItemDevSettingOnekeycallGuideVivoBinding vivoBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, binding.rvContent, false);
                if (languageIsZh) {
                    vivoBinding.oneKeyCallVivo1Iv.setImageResource(R.mipmap.one_key_call_vivo_image_cn);
                } else {
                    vivoBinding.oneKeyCallVivo1Iv.setImageResource(R.mipmap.one_key_call_vivo_image_eng);
                }

                vivoBinding.oneKeyCallVivoTurnTv.setOnClickListener(v -> tunToSetting());

                mAdapter.addFooterView(vivoBinding.getRoot());

                break;
        }
    }

    /**
     * Builds a single intent that targets the app notification settings screen;
     * FLAG_ACTIVITY_NEW_TASK makes the settings screen start as its own task.
     */
    private void tunToSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // From API 26 the settings screen reads the package from Settings.EXTRA_APP_PACKAGE; older
        // builds read the "app_package" and "app_uid" extras, so each branch fills the keys its
        // platform expects.
        if (Build.VERSION.SDK_INT >= 26) {
            // 8.0及以上
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 8.0以下
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }

        // 无法打开通知设置时，退回到应用详情页
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details screen identifies the app through a package: URI rather than through
            // extras, so the data URI must be set along with the new action.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        startActivity(intent);
    }
}
