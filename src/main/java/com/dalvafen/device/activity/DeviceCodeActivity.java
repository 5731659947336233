/*
 * Shows the pairing-code instructions for a device channel. It uses one of two layouts, chosen by
 * ListConstants.X35_STYLE_ENABLED. Start forwards the uid and channel from the intent to the
 * matching next screen and closes this one.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityDeviceCodeBinding;
import com.dalvafen.device.databinding.DeviceActivityX35DeviceCodeBinding;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Reached through the router by this path, with "uid_key" and "channel" extras.
 */
@Route(path = RouterPath.ModuleDevice.DeviceCodeActivity)
public class DeviceCodeActivity extends BaseActivity {

    private static final String TAG = "DeviceCodeActivity";

    /**
     * Both bindings are inflated, but onCreate attaches only the one the style flag picks.
     */
    private DeviceActivityDeviceCodeBinding mBinding;
    private DeviceActivityX35DeviceCodeBinding mX35Binding;

    /**
     * Point into whichever binding is attached; assigned in initView, so they are null before it
     * runs.
     */
    TextView mStep1Tv;
    TextView mStep2Tv;
    TextView mStartTv;

    /**
     * Channel from the intent, or -1 when none was passed; forwarded unchanged on start.
     */
    private int mTargetIndex;
    private String mTargetUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityDeviceCodeBinding.inflate(getLayoutInflater());
        mX35Binding = DeviceActivityX35DeviceCodeBinding.inflate(getLayoutInflater());

        // The same flag is checked again in initView and onClickStart, so the views and route
        // always match the attached layout.
        super.setContentView(ListConstants.X35_STYLE_ENABLED ? mX35Binding.getRoot() : mBinding.getRoot());
        initData();
        initView();
    }

    private void initData() {
        mTargetUid = getIntent().getStringExtra("uid_key");
        // finish() does not return, so initView still runs with an empty uid.
        if (TextUtils.isEmpty(mTargetUid)) {
            finish();
        }
        mTargetIndex = getIntent().getIntExtra("channel", -1);
    }

    private void initView() {
        bindBack();
        if (ListConstants.X35_STYLE_ENABLED) {
            mStep1Tv = mX35Binding.step1Tv;
            mStep2Tv = mX35Binding.step2Tv;
            mStartTv = mX35Binding.startTv;
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_Paired_camera));
            mStep1Tv.setText(SrcStringManager.SRC_Addevice_close_possible_distance_less_1m);
            mStep2Tv.setText(SrcStringManager.SRC_Addevice_powered_turned_RESET_button_voice_prompt);
            mStartTv.setText(SrcStringManager.SRC_next);

            // The shared title views are looked up by id and null-checked before being restyled
            // for the light X35 header.
            View titleBgFl = findViewById(R.id.common_title_bg_fl);
            if (titleBgFl != null) {
                titleBgFl.setBackgroundColor(Color.TRANSPARENT);
            }

            TextView commonTitleTv = findViewById(R.id.common_title_tv);
            if (commonTitleTv != null) {
                commonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }

            ImageView commonTitleBackIv = findViewById(R.id.common_title_back_iv);
            if (commonTitleBackIv != null) {
                commonTitleBackIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            // White status bar with dark icons, applied only when the status bar is enabled.
            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                StatusBarUtils.setTranslucentStatus(this);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setStatusBarDarkTheme(this, true);
            }
        } else {
            mStep1Tv = mBinding.step1Tv;
            mStep2Tv = mBinding.step2Tv;
            mStartTv = mBinding.startTv;
            setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_match_code));
            mStep1Tv.setText(SrcStringManager.SRC_devicelist_match_code_describe_1);
            mStep2Tv.setText(SrcStringManager.SRC_devicelist_match_code_describe_2);
            mStartTv.setText(SrcStringManager.SRC_devicelist_Start_match_code);
        }
        mStartTv.setOnClickListener(this::onClickStart);
    }

    /**
     * Picks the route by the style flag and finishes, so back from the next screen skips these
     * instructions.
     */
    public void onClickStart(View view) {
        RouterUtil.build(ListConstants.X35_STYLE_ENABLED ? "/ModuleDevice/X35BaseStationAddChannelActivity" : "/ModuleDevice/DeviceMatchActivity")
                .withString("uid_key", mTargetUid)
                .withInt("channel", mTargetIndex)
                .navigation(DeviceCodeActivity.this);
        finish();
    }
}
