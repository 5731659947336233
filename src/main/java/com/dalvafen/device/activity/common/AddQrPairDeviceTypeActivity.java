/*
 * Asks whether a device about to be paired by QR code will be used remotely or locally. The
 * DeviceSetupInfo from the intent is marked with the choice, an add-device log records it, and the
 * same object is passed on to the Wi-Fi selection page. A bottom popup explains the difference
 * between the two modes and dims the window while it is open. Time spent on the page between each
 * onResume and onPause is logged in seconds.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityAddQrPairTypeBinding;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.AddQrPairDeviceTypeActivity)
public class AddQrPairDeviceTypeActivity extends BaseActivity {

    private static final String TAG = "AddQrPairDeviceTypeActivity";
    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    /**
     * Read once from the intent in onCreate; the click handler changes and forwards it, so it must
     * be present before any button is pressed.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * mStartTime is set on each resume and mEndTime on each pause; their difference gives the time
     * logged for the page.
     */
    private long mStartTime, mEndTime;

    /**
     * Built on the first tap of the difference link and reused afterwards.
     */
    private PopupWindow popupWindowShow;

    private DeviceActivityAddQrPairTypeBinding mBinding;

    private static final int[] IDS = new int[]{
            SrcStringManager.SRC_adddevice_remote_use, SrcStringManager.SRC_adddevice_deecription_remote_use,
            SrcStringManager.SRC_adddevice_local_use, SrcStringManager.SRC_adddevice_deecription_local_use
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddQrPairTypeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData runs before initView so mSetupInfo is set before the buttons can be clicked.
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_select_add_mode));
        TextView remoteTv = findViewById(R.id.tv_remote);
        TextView remoteDetailTv = findViewById(R.id.tv_remote_detail);
        TextView localTv = findViewById(R.id.tv_local);
        TextView localDetailTv = findViewById(R.id.tv_local_detail);
        remoteTv.setText(SrcStringManager.SRC_adddevice_remote_use);
        remoteDetailTv.setText(SrcStringManager.SRC_adddevice_deecription_remote_use);
        localTv.setText(SrcStringManager.SRC_adddevice_local_use);
        localDetailTv.setText(SrcStringManager.SRC_adddevice_deecription_local_use);
        mBinding.showDifferenceTv.setText(SrcStringManager.SRC_adddevice_understand_difference_add_methods);
        // Anti-aliasing and underline make the text render as a link.
        mBinding.showDifferenceTv.getPaint().setAntiAlias(true);//抗锯齿
        mBinding.showDifferenceTv.getPaint().setUnderlineText(true);
        mBinding.addLocalTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
        mBinding.addRemoteTv.setText(SrcStringManager.SRC_adddevice_remote_use_alone);
        mBinding.addLocalTv.setOnClickListener(this::onViewClicked);
        mBinding.addRemoteTv.setOnClickListener(this::onViewClicked);
        mBinding.showDifferenceTv.setOnClickListener(view -> {
            onClickShowDifference();
        });
    }

    private void initData() {
        // Null if the extra is missing.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
    }

    @Override
    protected int getStatusBarColor(){
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Only the local button sets temp to true and the remote button sets it to false, so
        // returning to this page and choosing again overwrites the earlier choice.
        mSetupInfo.setTemp(viewId == R.id.add_local_tv);
        // Logged after setTemp so the recorded type matches the button pressed.
        collectionAddDeviceLogger();
        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).navigation(this);
    }

    public void onClickShowDifference() {
        showPopMenu(this, mBinding.showDifferenceTv);
    }

    public void showPopMenu(Context context, View view) {
        // Any open popup is closed first, so the isShowing check below passes and the window is
        // dimmed again.
        dismissPopupWindow();
        if (null == popupWindowShow) {
            // 400 dp is converted to pixels for the popup height.
            int height = (int) DisplayUtil.dip2px(AddQrPairDeviceTypeActivity.this, 400);
            View popView = LayoutInflater.from(context).inflate(R.layout.device_diff_popwindow, null);
            // The focusable flag together with outside touch lets a tap outside the popup close
            // it.
            popupWindowShow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            popupWindowShow.setOutsideTouchable(true);
            popupWindowShow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window alpha on every dismissal, whether from the button, an
                    // outside tap or dismissPopupWindow.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });
            TextView addStyleDiffer = popView.findViewById(R.id.add_style_differ);
            TextView remoteTv = popView.findViewById(R.id.tv_show_remote);
            TextView remoteDetailTv = popView.findViewById(R.id.tv_show_remote_detail);
            TextView localTv = popView.findViewById(R.id.tv_show_local);
            TextView localDetailTv = popView.findViewById(R.id.tv_show_local_detail);
            TextView popKnowTv = popView.findViewById(R.id.tv_pop_know);
            addStyleDiffer.setText(SrcStringManager.SRC_addevice_difference_description);
            remoteTv.setText(SrcStringManager.SRC_adddevice_remote_use);
            remoteDetailTv.setText(SrcStringManager.SRC_addevice_remote_use_description);
            localTv.setText(SrcStringManager.SRC_adddevice_local_use);
            localDetailTv.setText(SrcStringManager.SRC_addevice_direct_connection_description);
            popKnowTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
            popKnowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });
        }
        if (!popupWindowShow.isShowing()) {
            // Dims the activity window to half alpha behind the popup, which is anchored to the
            // bottom.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindowShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPopupWindow() {
        if (popupWindowShow != null && popupWindowShow.isShowing()) {
            popupWindowShow.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
        // Integer division gives whole seconds, so 2999 ms gives 2; each pause logs a separate
        // value for page "2040".
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2040", time);
    }
    /**
     * 日志收集
     */
    private void collectionAddDeviceLogger() {
        // Reuses a restored collector when there is one, otherwise starts a new AddDeviceLog.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null){
            collector = new AddDeviceLog();
        }
        // Type 7 for local use and 6 for remote use.
        collector.type(mSetupInfo.isTemp() ? 7 : 6);
    }
}
