package com.bravora.modulemain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.commonutils.router.RouterUtil;

/**
 * Pass-through screen for calls and alarms from push messages and the live view: it opens the
 * live view that fits the device (uid_key) with the extras it got (channel, from, is_open, …) and
 * closes. A live view already showing the device gets them through onNewIntent. An unknown device
 * leads to the main screen.
 */
@Route(path = RouterPath.ModuleMain.TempActivity)
public class TempActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(bundle.getString("uid_key"));
        if (wrapper == null) {
            RouterUtil.build(RouterPath.ModuleMain.X35MainActivity).navigation(this);
            finish();
            return;
        }
        String target = RouterPath.ModuleMain.X35CommonDisplayActivity;
        if (wrapper.isTripleCameraDevice()) {
            target = RouterPath.ModuleMain.X35TripleCameraDeviceDisplayActivity;
        }
        if (wrapper.isLensSupportLinkageDevice() || wrapper.isLensNotSupportLinkageDevice()
                || wrapper.isCloseupDevice() || wrapper.isBinocularDevice()) {
            target = RouterPath.ModuleMain.X35DualCameraDeviceDisplayActivity;
        }
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if (bundle.getBoolean("is_open") && bundle.getBoolean("is_same_device")) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }
        RouterUtil.build(target).with(bundle).withFlags(flags).navigation(this);
        finish();
    }
}
