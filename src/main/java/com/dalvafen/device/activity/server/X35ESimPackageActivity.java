/*
 * Shown when a device has a virtual SIM, this screen offers the user a cloud card or their own SIM
 * and lists the fee packages that match the card's country. onCreate reads DeviceSetupInfo from
 * the intent and stops early if it is absent, then sets up the views and starts a chain of two
 * requests. getChannelType asks for the card's traffic info and, on success, passes its channel
 * type and country to getPackageList. That method filters the returned packages by country and
 * fills the adapter. Results are posted through mHandler, and one loading dialog stays up across
 * both requests until the second one answers or the first one fails.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35ESimIntroduceActivity;
import com.dalvafen.device.activity.X35UseOwnCardActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.X35ESimPackageAdapter;
import com.dalvafen.device.databinding.X35DeviceActivityEsimPackageBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PackageDetailInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.VirtualCardPackageInfo;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35ESimPackageActivity extends BaseActivity {


    private DeviceSetupInfo mSetupInfo;
    private X35ESimPackageAdapter mAdapter;
    private X35DeviceActivityEsimPackageBinding mBinding;
    private X35LoadingDialog mLoadingDialog;
    /**
     * Created in initData on the thread that runs onCreate, so posted results run there. It is
     * cleared in onDestroy, and the network callbacks check it for null before posting.
     */
    private Handler mHandler;
    private static final String TAG = "X35ESimPackageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceActivityEsimPackageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        // initData has already called finish in this case. Returning here skips view setup, which
        // would otherwise read null fields.
        if (mSetupInfo == null) {
            return;
        }
        initView();
        initEvent();
    }

    private void initEvent() {
        getChannelType();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_device));
        mBinding.titleTv.setText(SrcStringManager.SRC_add_Cloud_Virtual_SIM_Successfully);
        mBinding.detailTv.setText(SrcStringManager.SRC_add_Learn_more_cloud_information);
        mBinding.detailTv.getPaint().setAntiAlias(true);
        mBinding.detailTv.getPaint().setDither(true);
        mBinding.detailTv.getPaint().setUnderlineText(true);
        mBinding.referenceTv.setText(SrcStringManager.SRC_add_Fee_reference);
        mBinding.useEsimTv.setText(SrcStringManager.SRC_add_Confirm_use_cloud_card);
        mBinding.freeTrafficTv.setText(SrcStringManager.SRC_add_100M_free_data);
        mBinding.useOwnSimTv.setText(SrcStringManager.SRC_add_use_my_own_SIM);
        mBinding.useOwnSimTv.getPaint().setAntiAlias(true);
        mBinding.useOwnSimTv.getPaint().setDither(true);
        mBinding.useOwnSimTv.getPaint().setUnderlineText(true);
        mBinding.detailTv.setOnClickListener(this::clickDetail);
        mBinding.useOwnSimTv.setOnClickListener(this::clickUseOwnSim);
        mBinding.useEsimLl.setOnClickListener(this::clickUseEsim);
        mBinding.referenceJrv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty and is filled only by getPackageList.
        mBinding.referenceJrv.setAdapter(mAdapter);
        mBinding.referenceJrv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(R.color.src_c116),
                (int) DisplayUtil.dip2px(this, 1.05f), (int) DisplayUtil.dip2px(this, 15.7f), (int) DisplayUtil.dip2px(this, 15.7f), false));
        mLoadingDialog = new X35LoadingDialog(this);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (mSetupInfo == null) {
            finish();
            return;
        }
        mAdapter = new X35ESimPackageAdapter();
        mHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mHandler != null) {
            // Pending posted results are dropped so that no view is updated after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 查看详情
     */
    protected void clickDetail(View view){
        Intent intent = new Intent(this, X35ESimIntroduceActivity.class);
        startActivity(intent);
    }

    /**
     * 确认使用云端卡
     */
    protected void clickUseEsim(View view){
        Intent intent = new Intent(this, X35AddDeviceSuccessActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // With NEW_TASK, CLEAR_TASK clears the whole task, so the success screen becomes its root.
        // This screen also finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 使用自己的sim
     */
    protected void clickUseOwnSim(View view){
        // This screen does not call finish here, unlike clickUseEsim.
        Intent intent = new Intent(this, X35UseOwnCardActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    /**
     * 获取channelType
     */
    private void getChannelType() {
        // If any part of the VConInfo chain is missing, no request is made, no loading dialog
        // appears and the package list stays as laid out.
        if (mSetupInfo.getVconInfo() == null || mSetupInfo.getVconInfo().getIPCam() == null ||
                mSetupInfo.getVconInfo().getIPCam().getLte() == null || mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail() == null) {
            return;
        }
        VConInfo.LteClass lte = mSetupInfo.getVconInfo().getIPCam().getLte();
        VConInfo.LteModuleDetailClass lteModuleDetail = mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail();
        // The ICCID is the default, but the SIM type is "virtual" on every path that gets past the
        // next check, so the request always uses the IMEI. For example, a virtual SIM with an
        // empty IMEI returns before anything is shown.
        String iccidOrIMEI = lte.getICCID();
        if (TextUtils.equals("virtual", lte.getSIMType())) {
            iccidOrIMEI =lteModuleDetail.getIMEI();
        }
        if (!"virtual".equals(lte.getSIMType()) || TextUtils.isEmpty(iccidOrIMEI)) {
            return;
        }
        // This dialog is left open on success and is closed by getPackageList's result.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic(iccidOrIMEI, mSetupInfo.getEseeId(), lte.getPhoneNumber(), SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {
            @Override
            public void onResultBack(Integer resultCode, SimCardInfo mobileTrafficBatch, IOException e) {
                // The activity is checked before posting and again inside the post, because it may
                // finish between the two.
                if(isFinishing() || mHandler == null){
                    return;
                }
                mHandler.post(()->{
                    if(isFinishing()){
                        return;
                    }
                    // Success requires result code 1, ack "200" and non-null data, and it
                    // continues with the channel type and country from that data. Any other result
                    // closes the loading dialog and ends the chain.
                    if(resultCode == 1 && mobileTrafficBatch != null &&
                            mobileTrafficBatch.getData() != null && "200".equals(mobileTrafficBatch.getAck()))
                    {
                        getPackageList(mobileTrafficBatch.getData().getChannelType(),mobileTrafficBatch.getData().getCountry());
                    }else {
                        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                    }

                });
            }
        });
    }

    /**
     * 获取套餐列表
     */
    private void getPackageList(int channelType, String country) {
        // The same checks as in getChannelType are run again, because this method rereads lte and
        // lteModuleDetail itself.
        if (mSetupInfo.getVconInfo() == null || mSetupInfo.getVconInfo().getIPCam() == null ||
                mSetupInfo.getVconInfo().getIPCam().getLte() == null || mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail() == null) {
            return;
        }
        VConInfo.LteClass lte = mSetupInfo.getVconInfo().getIPCam().getLte();
        VConInfo.LteModuleDetailClass lteModuleDetail = mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail();
        String iccidOrIMEI = lte.getICCID();
        if (TextUtils.equals("virtual", lte.getSIMType())) {
            iccidOrIMEI =lteModuleDetail.getIMEI();
        }
        if (!"virtual".equals(lte.getSIMType())||TextUtils.isEmpty(iccidOrIMEI)) {
            return;
        }
        // On the normal path the dialog is already showing from getChannelType, so show is
        // skipped.
        if(mLoadingDialog != null && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        OpenAPIManager.getInstance().getIOTController().getVirtualCardPackageList(channelType, mSetupInfo.getEseeId(), iccidOrIMEI, VirtualCardPackageInfo.class, new JAResultListener<Integer, VirtualCardPackageInfo>() {
            @Override
            public void onResultBack(Integer resultCode, VirtualCardPackageInfo virtualCardPackageInfo, IOException e) {
                if(isFinishing() || mHandler == null){
                    return;
                }
                mHandler.post(()->{
                    if(isFinishing()){
                        return;
                    }
                    // The loading dialog is closed whatever the result, before the data is
                    // examined.
                    if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                    if(resultCode == 1 && virtualCardPackageInfo != null &&
                            "200".equals(virtualCardPackageInfo.getAck())){
                        List<PackageDetailInfo> data = virtualCardPackageInfo.getData();
                        List<PackageDetailInfo> list = null;
                        // Only packages whose getPackageCountry equals country are kept. For
                        // example, five packages with two for that country give a list of two. An
                        // empty country or empty data leaves the list null.
                        if(!TextUtils.isEmpty(country) && data != null && !data.isEmpty()){
                            list = new ArrayList<>();
                            for(PackageDetailInfo info : data){
                                if(country.equals(info.getPackageCountry())){
                                    list.add(info);
                                }
                            }
                        }
                        // The fee heading and the list are made visible only when at least one
                        // package matches. Otherwise the screen shows neither.
                        if (mAdapter != null && list != null && !list.isEmpty()) {
                            mBinding.referenceTv.setVisibility(View.VISIBLE);
                            mBinding.referenceJrv.setVisibility(View.VISIBLE);
                            mAdapter.updatePackageList(list);
                        }
                    }
                });
            }
        });
    }
}
