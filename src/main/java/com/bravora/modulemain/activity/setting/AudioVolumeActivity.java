/*
 * Shows the device's output volume on a seek bar and writes the chosen level into the setting
 * session when the screen closes. The output row appears only if the device reports an output
 * volume, and only in that case does finish save the level and return RESULT_OK.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityVolumLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.AudioVolumeActivity)
public class AudioVolumeActivity extends BaseSettingActivity {

    private MainActivityVolumLayoutBinding mBinding;
    /**
     * Set to true once an output volume has been read and shown; finish checks it before writing
     * the level or setting the result.
     */
    private boolean mSettingProgress;

    public static final String BUNDLE_REMOTE_INFO = "remote_info";
    public static final String INPUT_VALUE = "input_value";
    public static final String OUTPUT_VALUE = "output_value";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityVolumLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initBase();
    }

    /**
     * 初始化基本信息
     */
    void initBase() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_device_volume));

        mBinding.itemInputTv.setText(SrcStringManager.SRC_devicesetting_device_receive_volume);

        mBinding.itemOutputTv.setText(SrcStringManager.SRC_devicesetting_device_emitted_volume);


        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);

        // The session must be restored here so that finish has something to write into.
        mSetSession = mDeviceOption.restoreSession();

        Integer outputVolume = mDeviceOption.getOutputVolume(true);
        if(outputVolume != null) {
            mBinding.outputLayput.setVisibility(View.VISIBLE);
            mBinding.outputSeekBar.setProgress(outputVolume);
            mSettingProgress = true;
        }
    }

    void onClickBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        // If no volume was reported, the screen closes with nothing written and no result set.
        if(mSettingProgress) {
            if(mBinding.outputLayput.getVisibility() == View.VISIBLE) {
                mSetSession.setOutputVolume(mBinding.outputSeekBar.getProgress());
            }
            setResult(RESULT_OK);
        }

        super.finish();
    }
}
