/*
 * Shows the device's three prompt-sound schedules as switch rows under a header, and opens the
 * schedule editor for the row that is tapped. onCreate sets up the list and adapter. Each onResume
 * rebuilds the rows from the device options, so changes made on the editor screen show up on
 * return. Until a row has been tapped, each rebuild also writes the switch states to the setting
 * logger.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityMotionDetectionToneBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleMain.MotionDetectionToneActivity)
public class MotionDetectionToneActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "MotionDetectionToneActivity";
    private MainActivityMotionDetectionToneBinding mBinding;

    private List<SettingItemInfo> mList;

    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityMotionDetectionToneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Changes made on ScheduleSettingActivity only show up because the list is rebuilt here.
        super.onResume();
        refreshList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mList) {
            mList.clear();
            mList = null;
        }

        mAdapter = null;
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSetting_motion_tips));
        bindFinish();

        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // Per-row padding comes from the SettingItemInfo at that position, so mList must match the
        // adapter data.
        mBinding.rvList.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mList.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
    }

    private void initData() {
        mList = new ArrayList<>();

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.rvList.setAdapter(mAdapter);

        // The logger is restored from memory.
        mSettingLogger = SettingLogger.restoreFromMemory();
    }

    /**
     * Set when a prompt row opens the schedule screen; while it is true, refreshList skips
     * logging.
     */
    private boolean isJupeToNextAct;

    private void refreshList() {
        // Guards against a refresh before initData or after onDestroy has cleared the fields.
        if (null == mList || null == mAdapter) {
            return;
        }
        //清空提示音数据列表
        mList.clear();

        // The header row uses channel -1, so onItemClick never opens a schedule for it.
        SettingItemInfo info = new SettingItemInfo();
        info.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_prompt_list));
        info.setItemType(0);
        info.setChannel(-1);
        mList.add(info);

        Boolean on;
        int ch = 3;
        //遍历三个提示音的数据
        for (int index = 0; index < ch; index++) {
            // A null result from the options is shown as off.
            on = mDeviceOption.isWTSchEnable(true, index);
            if (on == null) {
                on = false;
            }

            // Rows are titled with the prompt-sound label plus a 1-based number, so channel 0
            // reads as sound 1.
            info = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_prompt_sounds) + (index + 1),
                    SettingUtil.getSwitchState(this, on));
            info.setEnablePadding(true);
            info.setChannel(index);
            mList.add(info);

            //未跳转到下一页时 记录日志开关状态
            if (!isJupeToNextAct) {
                // Logged under keys "sw1" to "sw3" as 1 for on and 0 for off.
                mSettingLogger.setWarnTome("sw" + (index + 1), on ? 1 : 0);
                isJupeToNextAct = false;
            }
        }

        mAdapter.setItemData(mList);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo data, int position) {
        //判断当前点击的是否为提示音项, 并获取其通道号
        if (data.getTitle().toString().contains(getSourceString(SrcStringManager.SRC_prompt_sounds))) {
            int ch = data.getChannel();
            // The header's channel of -1 fails this check.
            if (ch >= 0) {
                isJupeToNextAct = true;
                // The editor gets the device id and the 0-based channel of the tapped row.
                RouterUtil.build("/ModuleMain/ScheduleSettingActivity")
                        .withString("uid_key", mDeviceWrapper.getUID())
                        .withInt("channel", ch).navigation(this);
            }
        }
    }
}
