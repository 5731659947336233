/*
 * Lets the user pick a light-alarm flash duration for one device from fixed steps of 5 to 30
 * seconds. onCreate resolves the device from the uid extra and reads its Options. It then builds
 * the item list in initData and wires the list and title in initView. A tap only records the
 * chosen value in mDurationInt; nothing is saved until back is pressed, by the title's back button
 * or the system back key. At that point setResult writes the value into the device options,
 * reports RESULT_OK and finishes.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceSettingLaRecDurationAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingLightAlarmDurationSecBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = RouterPath.ModuleMain.DeviceSettingLightAlarmActivity)
public class DeviceSettingLightAlarmActivity extends BaseActivity implements DeviceSettingLaRecDurationAdapter.OnDurationSecItemClickListener{

    private MainActivitySettingLightAlarmDurationSecBinding mBinding;

    private List<DeviceSettingLaRecDurationAdapter.ItemInfo> itemInfos;
    private Options mOptions;
    /**
     * Duration picked during this visit; 0 means no pick, so leaving neither touches the options
     * nor sets a result.
     */
    private int mDurationInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingLightAlarmDurationSecBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // A missing or empty uid, like an unknown device below, closes the screen before any list
        // is built, so later code may assume mOptions is set.
        String mUid = getIntent().getStringExtra("uid_key");
        if (TextUtils.isEmpty(mUid)) {
            finish();
            return;
        }

        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(mUid);
        if (deviceWrapper == null) {
            finish();
            return;
        }

        mOptions = deviceWrapper.getDevice().getOptions();
        // initData must run first: it reads mOptions and fills itemInfos, which initView hands to
        // the adapter.
        initData();
        initView();
    }

    private void initView() {
        // In right-to-left locales the back arrow is turned 180 degrees; a failure here is only
        // logged.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.common_title_back_fl).setRotation(180f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_single_flash_time));
        mBinding.durationSecTipsTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_flash_alarm_purpose));

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);

        DeviceSettingLaRecDurationAdapter durationAdapter = new DeviceSettingLaRecDurationAdapter(this);
        durationAdapter.addItem(itemInfos);
        durationAdapter.notifyDataSetChanged();

        durationAdapter.setOnItemClickListener(this);
        mBinding.itemRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.itemRv.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_divider_height,R.color.src_line_c9));
        mBinding.itemRv.setAdapter(durationAdapter);
    }

    private void initData() {
        itemInfos = new ArrayList<>();
        // Steps i = 1..6 give durations 5, 10, 15, 20, 25 and 30. The item equal to the stored
        // duration is marked selected; if the stored value is none of these, no item is selected.
        for (int i = 1; i < 7; i++) {
            int duration = 5 * i;
            DeviceSettingLaRecDurationAdapter.ItemInfo itemInfo = new DeviceSettingLaRecDurationAdapter.ItemInfo();
            itemInfo.setDuration(duration);
            itemInfo.setSelected(duration == mOptions.getLightAlarmDuration(true));
            itemInfos.add(itemInfo);
        }
    }

    public void onBackClicked(View view) {
        setResult();
    }

    @Override
    public void onBackPressed() {
        // The choice is saved before the default back handling runs.
        setResult();
        super.onBackPressed();
    }

    private void setResult() {
        // Only a real pick is written, through the object returned by restoreSession(), and
        // RESULT_OK tells the caller a value changed; without a pick the result stays the default.
        if (mDurationInt != 0) {
            mOptions.restoreSession().setLightAlarmDuration(mDurationInt);
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onDurationSecItemClick(int duration, int position) {
        // A zero duration is ignored so it cannot be confused with the no-pick marker.
        if (duration == 0) {
            return;
        }
        mDurationInt = duration;
    }
}
