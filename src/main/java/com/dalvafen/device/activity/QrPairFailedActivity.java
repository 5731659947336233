/*
 * Help screen for when the pairing prompt sound was not heard. It reads the setup info from the
 * INTENT_SETUP_INFO extra and fills three fixed tip lines. It then uses the last and current
 * config modes, the temporary flag and station Wi-Fi ability to choose between offering a switch
 * to hotspot connection and showing only a dismiss button. Choosing the other way passes the
 * adjusted setup info to X35DevPowerOnActivity and closes this screen, and visible time and back
 * clicks are logged.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityQrPairFailedBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;

import java.util.ArrayList;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

@Route(path = RouterPath.ModuleDevice.QrPairFailedActivity)
public class QrPairFailedActivity extends BaseActivity {

    private static final String TAG = "QrPairFailedActivity";

    /**
     * Text ids for the three description views, matched by index to mDescriptionsTv; the list and
     * the array must stay the same length.
     */
    private static final int[] IDS = new int[]{
            SRC_add_cant_hear_prompt_sound_1,
            SRC_add_cant_hear_prompt_sound_2,
            SRC_adddevice_battey_prompt_3
    };

    public static final String BUNDLE_SWITCH_OTHER_WAY = "switch_other_way";

    private DeviceActivityQrPairFailedBinding mBinding;

    List<TextView> mDescriptionsTv = new ArrayList<>();
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityQrPairFailedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Required, because initView dereferences it before any null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");

        initView();
    }

    private void initView() {
        bindBack();

        setBaseTitle(getSourceString(SRC_add_cant_hear_prompt_sound));

        mDescriptionsTv.add(mBinding.description1Tv);
        mDescriptionsTv.add(mBinding.description2Tv);
        mDescriptionsTv.add(mBinding.description3Tv);

        for (int i = 0; i < mDescriptionsTv.size(); i++) {
            mDescriptionsTv.get(i).setText(IDS[i]);
        }

        mBinding.description4Tv.setText(SRC_addDevice_no_sound_help_5);
        mBinding.otherTypeTv.setText(SRC_adddevice_device_hotspot_connection);
        mBinding.justKnowTv.setText(SRC_newbie_guide_text_1);
        mBinding.otherTypeTv.setOnClickListener(view -> onOtherClicked());
        mBinding.justKnowTv.setOnClickListener(view -> onKnowClicked());

        // Mode pairs (1,0) and (0,1) hide the alternative and show only the dismiss button; any
        // other pair goes on to the temporary and Wi-Fi checks. For example, have 1 and config 1
        // on a non-temporary setup whose code extra reports station Wi-Fi shows the hotspot
        // option.
        int have = mSetupInfo.hasLastConfigMode();
        int config = mSetupInfo.getConfigMode();

        if ((have == 1) && (config == 0)) {
            mBinding.otherTypeTv.setVisibility(View.GONE);
            mBinding.description4Tv.setVisibility(View.GONE);
            mBinding.justKnowTv.setVisibility(View.VISIBLE);
        } else if ((have == 0) && (config == 1)) {
            mBinding.otherTypeTv.setVisibility(View.GONE);
            mBinding.description4Tv.setVisibility(View.GONE);
            mBinding.justKnowTv.setVisibility(View.VISIBLE);
        } else {
            if (mSetupInfo.isTemp()) {
                mBinding.otherTypeTv.setVisibility(View.GONE);
                mBinding.description4Tv.setVisibility(View.GONE);
                mBinding.justKnowTv.setVisibility(View.VISIBLE);
            } else {
                // A missing code extra counts as no Wi-Fi ability.
                boolean hasWifi = mSetupInfo != null &&
                        mSetupInfo.getCodeExtra() != null &&
                        mSetupInfo.getCodeExtra().hasAbilityStaWifi();

                if(hasWifi){
                    mBinding.description4Tv.setVisibility(View.VISIBLE);
                    mBinding.otherTypeTv.setVisibility(View.VISIBLE);
                    mBinding.justKnowTv.setVisibility(View.GONE);
                }else{
                    mBinding.otherTypeTv.setVisibility(View.GONE);
                    mBinding.description4Tv.setVisibility(View.GONE);
                    mBinding.justKnowTv.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    public void onOtherClicked() {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2008/1/1");
        Intent intent = new Intent(this, X35DevPowerOnActivity.class);
        // Sets priority mode 0 and last config mode 1 on the setup info before passing it on;
        // finish then removes this screen from the back stack.
        mSetupInfo.setHavePriorityMode(0);
        mSetupInfo.setLastConfigMode(1);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        finish();
    }

    public void onKnowClicked() {
        finish();
    }

    @Override
    protected boolean onBackClicked() {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2008/1/2");
        return super.onBackClicked();
    }

    private long mStartTime;

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Seconds visible, truncated toward zero.
        long diffTime = (System.currentTimeMillis() - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2130", diffTime);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
