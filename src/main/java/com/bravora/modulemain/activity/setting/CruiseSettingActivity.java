/*
 * Shows a PTZ cruise settings list: a switch row that turns cruise on or off and, while it is on,
 * a tip row and two selectable modes, "all_round" and "preset". On create the views are built
 * first, then a get session reads the cruise mode for the current channel, copies it into the
 * camera's PTZ object and builds the rows on the UI thread. Row clicks start the chosen cruise and
 * move the check mark, while the switch callback appends or strips the mode rows and then picks a
 * mode or stops the PTZ. The camera's PTZ object is the shared store of the current mode that
 * every handler reads and writes.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CruiseSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {
    /**
     * Mode strings used both as row keys and as the values passed to setPTZCruiseMode, so a row's
     * key can be stored directly as the mode.
     */
    private static final String PTZ_CURISEMODE_ALLROUND = "all_round";
    private static final String PTZ_CURISEMODE_PRESET = "preset";
    private List<SettingItemInfo> mData;
    private SettingItemRecyclerAdapter mAdapter;
    private AlertDialog mCheckAlertDialog;
    private JARecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * These three rows are built in updateUI even when cruise is off and kept here, so the switch
     * callback can append the same objects later.
     */
    private SettingItemInfo quanjingCruiseItemInfo;
    private SettingItemInfo forPointCruiseItemInfo;
    private SettingItemInfo ptzCruiseTipsItemInfo;
    /**
     * initView must run before initBase, because the session callback touches mRecyclerView and
     * mRefreshLayout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_manager_layout);

        initView();
        initBase();
    }

    private void initBase() {
        mData = new ArrayList<>();
        // Get session that uses the password, closes once finished and asks for PTZ manager data;
        // its callback runs off the UI thread, hence the runOnUiThread below.
        mDeviceOption.newGetSession().usePassword().closeAfterFinish().appendPtzManager(false).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int account, int errorCode, int pId) {
                // The mode is read from the device options and copied into the camera PTZ object,
                // so updateUI and the click handlers all read the same value from the camera.
                String ptzCruiseMode = mDevice.getOptions(mCurrentChannel).getPTZCruiseMode(false);
                MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
                if (camera != null) {
                    camera.getPTZ().setPTZCruiseMode(ptzCruiseMode);
                }
                runOnUiThread(() -> {
                    // The reply can arrive after the user has left; building rows on a finishing
                    // activity is skipped.
                    if (isFinishing()) {
                        return;
                    }
                    // RecyclerView rejects adapter changes made while it computes a layout, so in
                    // that case the update is posted to run after the current pass.
                    if (mRecyclerView.isComputingLayout()) {
                        mRecyclerView.post(() -> updateUI());
                    } else {
                        updateUI();
                    }
                    // Ends the spinner that initView started; pull-to-refresh stays disabled, so
                    // the list loads only once.
                    mRefreshLayout.setRefreshing(false);
                });
            }
        }).commit();

    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_timing_cruise));
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding follows each row's own flag, while every row gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        // Pull-to-refresh is turned off, but the spinner is shown by hand until the first load
        // finishes.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * Does nothing when the channel has no camera, leaving the list empty. Otherwise cruise counts
     * as on for any mode other than "none".
     */
    private void updateUI() {
        MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
        if (camera == null) {
            return;
        }
        String ptzCruiseMode = camera.getPTZ().getPTZCruiseMode();
        boolean isCheck = !ptzCruiseMode.equals("none");

        // The switch row is keyed "none", so when only this row remains the switch-off path stores
        // "none" as the mode.
        SettingItemInfo ptzCruiseInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_timing_cruise), SettingUtil.getSwitchState(this, isCheck), "");
        ptzCruiseInfo.setKey("none");
        ptzCruiseInfo.setCheckBoxEnable(isCheck);
        ptzCruiseInfo.setEnablePadding(true);
        // Inserted at position 0, so the switch is always the first row; the other rows take
        // positions 1 to 3 only when cruise is on.
        mAdapter.addItem(ptzCruiseInfo, 0);

        ptzCruiseTipsItemInfo = SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_select_cruise_mode), getSourceString(SrcStringManager.SRC_devicesetting_select_cruise_mode), "");
         quanjingCruiseItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Panoramic_cruise), "", getSourceString(SrcStringManager.SRC_devicesetting_Camera_horizontal_360_shot));
        quanjingCruiseItemInfo.setKey(PTZ_CURISEMODE_ALLROUND);
        quanjingCruiseItemInfo.setNextIcon(false);

         forPointCruiseItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_fixed_point), "", getSourceString(SrcStringManager.SRC_devicesetting_preset_position));
        forPointCruiseItemInfo.setKey(PTZ_CURISEMODE_PRESET);
        forPointCruiseItemInfo.setNextIcon(false);

        if (isCheck) {

            // Order matters: onCheckBoxChange assumes the tip row sits at index 1 and the mode
            // rows at 2 and 3.
            mAdapter.addItem(ptzCruiseTipsItemInfo, 1);
            mAdapter.addItem(quanjingCruiseItemInfo, 2);
            mAdapter.addItem(forPointCruiseItemInfo, 3);

            for (int index = 0; index < mData.size(); index++) {
                if (index >= 2) {
                    mData.get(index).setSuccessIcon(false);
                }
            }

            // Exactly one mode row gets the check and the mode is written back to the PTZ object.
            // For example, "preset" checks the preset row and clears the all_round row; any other
            // mode leaves both rows unchecked.
            if (ptzCruiseMode.equals("all_round")) {
                if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                    mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(PTZ_CURISEMODE_ALLROUND);
                }
                if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                    mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(false);
                }
            }

            if (ptzCruiseMode.equals("preset")) {
                if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                    mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(PTZ_CURISEMODE_PRESET);
                }
                if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                    mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(false);
                }
            }

        }

    }


    /**
     * Rows are matched by their displayed title, not by key, so the tip and switch rows fall
     * through to the refresh alone.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        if (info.getTitle().toString().equals(getSourceString(SrcStringManager.SRC_devicesetting_Panoramic_cruise))) {
            // Panoramic: starts the cruise, checks this row, stores its key "all_round" as the
            // mode and clears the preset check.
            mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
            info.setSuccessIcon(true);
            mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(info.getKey());
            if (mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET) != null) {
                mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(false);
            }
        } else if (info.getTitle().toString().equals(getSourceString(SrcStringManager.SRC_devicesetting_fixed_point))) {
            if (mCheckAlertDialog == null) {
                mCheckAlertDialog = new AlertDialog(this);
                mCheckAlertDialog.show();
                mCheckAlertDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                mCheckAlertDialog.titleTv.setVisibility(View.VISIBLE);
                mCheckAlertDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_need_set_preset);
                mCheckAlertDialog.cancelBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mCheckAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_c1));
                mCheckAlertDialog.confirmBtn.setVisibility(View.GONE);
                mCheckAlertDialog.line.setVisibility(View.VISIBLE);
                mCheckAlertDialog.dividerLine.setVisibility(View.GONE);

            }
            mCheckAlertDialog.show();
            // Fixed point: clears the all_round check, starts the cruise by preset position and
            // stores "preset" as the mode.
            if (mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND) != null) {
                mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(false);
            }
            mDevice.getCamera(mCurrentChannel).getPTZ().cruiseByPosition();
            info.setSuccessIcon(true);
            mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(info.getKey());
        }
        // A full refresh, because the check marks on two rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // Reads the checkbox state the row holds when the callback fires.
        boolean ischeckBox = info.isCheckBoxEnable();
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_timing_cruise))) {
            if (ischeckBox) {
                String ptzCruiseMode = mDevice.getCamera(mCurrentChannel).getPTZ().getPTZCruiseMode();
                // Appended in this order after the switch row, so the tip row lands at index 1 and
                // the mode rows at 2 and 3.
                mAdapter.getData().add(ptzCruiseTipsItemInfo);
                mAdapter.getData().add(quanjingCruiseItemInfo);
                mAdapter.getData().add(forPointCruiseItemInfo);
                // From index 2 on, only the mode rows are cleared; the tip row is left as it is.
                for (int index = 0 ;index < mAdapter.getData().size() ;index ++){
                    if (index >= 2) {
                        mAdapter.getData().get(index).setSuccessIcon(false);
                    }
                }
                // The mode is chosen in order: the camera's mode if it is preset or all_round,
                // which only sets the check and sends no cruise command; else the cached habit
                // mode if set and not "none"; else all_round. For example, camera "none" with
                // cache "preset" checks the preset row and calls cruiseByPosition.
                if (ptzCruiseMode.equals(PTZ_CURISEMODE_PRESET)){
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(ptzCruiseMode);
                    mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                }else if (ptzCruiseMode.equals(PTZ_CURISEMODE_ALLROUND)){
                    mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(ptzCruiseMode);
                    mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                }else {
                    String cruiseMode = HabitCache.getPTZCruiseMode();
                    if (cruiseMode != null && !cruiseMode.equals("") && !cruiseMode.equals("none")) {
                        mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(cruiseMode);
                        if (cruiseMode.equals(PTZ_CURISEMODE_PRESET)) {
                            mAdapter.getItemForKey(PTZ_CURISEMODE_PRESET).setSuccessIcon(true);
                            mDevice.getCamera(mCurrentChannel).getPTZ().cruiseByPosition();
                        } else {
                            mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
                            mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                        }
                    }else {
                        mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).setSuccessIcon(true);
                        mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(mAdapter.getItemForKey(PTZ_CURISEMODE_ALLROUND).getKey());
                        mDevice.getCamera(mCurrentChannel).getPTZ().cruise();
                    }
                }

                mAdapter.notifyDataSetChanged();
            } else {
                // Removes rows from the end, and i-- keeps the loop on index 0 until only the
                // switch row is left. Traced with 4 rows: three removals bring the size to 1, then
                // the else branch stores the switch row's key "none" as the mode and the loop
                // ends.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().size() > 1) {
                        mAdapter.removeItem(mAdapter.getData().size() - 1);
                        i--;
                    } else {
                        mDevice.getCamera(mCurrentChannel).getPTZ().setPTZCruiseMode(mAdapter.getData().get(i).getKey());
                    }
                }
                // Halts PTZ movement once cruise is switched off.
                mDevice.getCamera(mCurrentChannel).getPTZ().stop();
            }

        }

    }

    /**
     * Left empty, so pointer capture changes have no effect here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
