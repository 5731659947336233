/*
 * Lets the user pick between the physical SIM and the cloud SIM for the device in the
 * DeviceSetupInfo extra, then sends them to the matching setup screen. The choice lives in one
 * boolean shared by the two option frames, the package list touch handler and switchSimUI, and
 * onUseSim reads it to pick the route. At the same time, onCreate requests the package list for
 * the device's eseeId. A successful reply with at least one package is handled on the main thread
 * and reveals the package section with at most five entries. Both back paths call backToMain with
 * the same arguments.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.UnKnowSimPackageAdapter;
import com.dalvafen.device.databinding.DeviceActivityCloudSimSwitchSimBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PackageDetailInfo;
import com.dalvafen.http.pojo.device.VirtualCardPackageInfo;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

public class CloudSimSwitchSimActivity extends BaseActivity {

    private DeviceActivityCloudSimSwitchSimBinding mBinding;

    private DeviceSetupInfo mSetupInfo;
    /**
     * True selects the physical SIM. initData sets it to true, so the physical option shows as
     * selected until the user taps the other one.
     */
    private boolean mIsPhysicalSim;

    private UnKnowSimPackageAdapter mUnKnowSimPackageAdapter;
    /**
     * Created during onCreate on the main thread, so runnables posted to it from the request
     * callback run where the views may be touched.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityCloudSimSwitchSimBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData must run first, because initView uses the adapter and handler and ends by
        // requesting packages with mSetupInfo.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected boolean onBackClicked() {
        // The toolbar back button and the system back key share this single call, so both leave
        // through backToMain(1, false, 0).
        backToMain(1, false, 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        backToMain(1, false, 0);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    private void initData() {
        // Read once. getPackageList dereferences it during onCreate, so the extra has to be
        // present when the activity starts.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mIsPhysicalSim = true;
        mUnKnowSimPackageAdapter = new UnKnowSimPackageAdapter();
        mHandler = new Handler();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_device));
        mBinding.packageRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up action switches to the cloud SIM and is consumed. Other
                // actions return false, so the list still receives them, for example to scroll.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onCloudSim(v);
                    return true;
                }
                return false;
            }
        });
        // The package section stays hidden unless the request returns at least one package.
        mBinding.lineTv.setVisibility(View.GONE);
        mBinding.packageDetailTv.setVisibility(View.GONE);
        mBinding.packageRv.setVisibility(View.GONE);
        mBinding.packageRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.packageRv.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_default_padding_8, R.color.src_trans));
        mBinding.packageRv.setAdapter(mUnKnowSimPackageAdapter);

        mBinding.physicalSimFl.setOnClickListener(this::onPhysicalSim);
        mBinding.cloudSimFl.setOnClickListener(this::onCloudSim);
        mBinding.useSimTv.setOnClickListener(this::onUseSim);
        switchSimUI();
        getPackageList();
    }

    public void onPhysicalSim(View view) {
        mIsPhysicalSim = true;
        switchSimUI();
    }

    public void onCloudSim(View view) {
        mIsPhysicalSim = false;
        switchSimUI();
    }

    /**
     * 根据SIM卡类型切换UI显示, 仅切换，不修改数据已经主动事件
     */
    private void switchSimUI() {
        mBinding.physicalSimFl.setSelected(mIsPhysicalSim);
        mBinding.physicalSimSelectIv.setVisibility(mIsPhysicalSim ? View.VISIBLE : View.GONE);
        mBinding.cloudSimFl.setSelected(!mIsPhysicalSim);
        mBinding.cloudSimSelectIv.setVisibility(mIsPhysicalSim ? View.GONE : View.VISIBLE);
        mBinding.useSimTv.setText(mIsPhysicalSim ? SrcStringManager.SRC_add_Use_physical_SIM_card : SrcStringManager.SRC_add_Using_cloud_card_virtual);
    }

    /**
     * Both routes pass the same setup info and set bundle_from_scan_qr to true. Only the physical
     * SIM route also sets bundle_show_connect_status to false.
     */
    public void onUseSim(View view) {
        if (mIsPhysicalSim) { //使用实体卡
            RouterUtil.build("/ModuleDevice/CloudSimCardHelpActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .withBoolean("bundle_from_scan_qr", true)
                    .withBoolean("bundle_show_connect_status", false)
                    .navigation(this);
        } else {
            RouterUtil.build("/ModuleDevice/CloudSimConfigActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .withBoolean("bundle_from_scan_qr", true)
                    .navigation(this);
        }
    }

    /**
     * 获取套餐列表
     */
    private void getPackageList() {
        // Loading stays visible until the posted callback runs or onDestroy dismisses it.
        showLoading();
        OpenAPIManager.getInstance().getIOTController().getPackageListByCountryCode(
                mSetupInfo.getEseeId(),
                VirtualCardPackageInfo.class,
                new JAResultListener<Integer, VirtualCardPackageInfo>() {
                    @Override
                    public void onResultBack(Integer flag, VirtualCardPackageInfo packageListInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that arrives after the activity has started finishing is
                                // dropped without touching the views.
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // Any flag other than 1 leaves the section hidden. The IOException
                                // argument is not inspected.
                                if (flag.intValue() != 1) {
                                    return;
                                }
                                if (packageListInfo != null && "200".equals(packageListInfo.getAck())) {
                                    List<PackageDetailInfo> packageList = packageListInfo.getData();
                                    if (packageList == null || packageList.isEmpty() || packageList.size() <= 0) {
                                        return;
                                    }
                                    mBinding.lineTv.setVisibility(View.VISIBLE);
                                    mBinding.packageDetailTv.setVisibility(View.VISIBLE);
                                    mBinding.packageRv.setVisibility(View.VISIBLE);
                                    // Caps the list at five entries: 8 packages give subList(0,
                                    // 5), while 3 packages give subList(0, 3).
                                    int size = packageList.size() <= 5 ? packageList.size() : 5;
                                    mUnKnowSimPackageAdapter.updatePackageList(packageList.subList(0, size));
                                }
                            }
                        });
                    }
                });
    }
}
