/*
 * Lets the user choose Wi-Fi or wired setup for a device type that arrives as a DeviceTypeInfo
 * extra, then routes to the matching add-device screen. onCreate stores the type info and then
 * attaches the listeners, and every click handler reads that stored info. The Wi-Fi button
 * forwards the info to a guide or common add screen. The wired button either opens LAN discovery
 * or swaps this layout to a cable guide, whose confirm button then picks wired search or common
 * add. Each of these navigations finishes this screen.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.databinding.OdmSelectTypeDeviceActivityBinding;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class ODMSelectTypeAddDevice extends BaseActivity {

    /**
     * Extra key used both to read the incoming type info and to forward it in onWiFiClicked.
     */
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    private OdmSelectTypeDeviceActivityBinding mBinding;

    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = OdmSelectTypeDeviceActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData must run before initView, so mTypeInfo is set before any listener that reads it
        // can fire.
        initData();
        initView();
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra(INTENT_DEVICE_TYPE);
    }

    private void initView() {
        //标题栏
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mBinding.prompt2Tv.setText("Both methods will connect your camera to your WIFI.");
        mBinding.sureBtn.setText(SrcStringManager.SRC_device_connected);

        mBinding.wifiBtn.setOnClickListener(this::onWiFiClicked);
        mBinding.wiredBtn.setOnClickListener(this::onWiredClicked);
        mBinding.sureBtn.setOnClickListener(this::onSureClicked);

        mBinding.wifiBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.wiredBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.sureBtn.setOnTouchListener(this::onButtonTouch);
    }

    /**
     * The target starts as the Wi-Fi guide and changes only for ODM-button types. MULTIPLE_HUAYI
     * goes to common add; otherwise a WIRELESS first button picks the guide page or common add by
     * hasGuidePage(). Any other first-button type keeps the default.
     */
    public void onWiFiClicked(View v) {
        Class target = AddDeviceGuideV2Activity.class;  // 默认跳转WIFI配置

        if (mTypeInfo.isSupportButtonODM()) {
            if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
                target = AddCommonDeviceActivity.class;
            } else {
                // Assumes getMultipleButtons() holds at least one entry for non-HUAYI ODM-button
                // types.
                DeviceTypeInfo.MultipleButton btn = mTypeInfo.getMultipleButtons().get(0);
                if (btn.getType() == DeviceType.WIRELESS) {
                    target = mTypeInfo.hasGuidePage() ? AddDeviceGuideActivity.class : AddCommonDeviceActivity.class;
                }
            }
        }
        Intent it = new Intent(this, target);
        it.putExtra(INTENT_DEVICE_TYPE, mTypeInfo);
        startActivity(it);
        finish();
    }

    /**
     * MULTIPLE_HUAYI leaves for LAN discovery. Every other type stays here and swaps the method
     * choice for the cable guide, showing only the first interface text when there is one.
     */
    public void onWiredClicked(View v) {

        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
            startActivity(new Intent(this, AddLanDeviceActivity.class));
            finish();
        }else {
            mBinding.methodLl.setVisibility(View.GONE);
            mBinding.prompt2Ll.setVisibility(View.GONE);

            mBinding.wiredLl.setVisibility(View.VISIBLE);
            mBinding.guideWired.setImageResource(mTypeInfo.getNetworkInterfaceId());

            List<Integer> wiredTextIds = mTypeInfo.getNetworkInterfaceTextIds();
            if (wiredTextIds != null && wiredTextIds.size() > 0) {
                mBinding.promptTv.setText(wiredTextIds.get(0));
            }
        }
    }

    /**
     * Only a MULTIPLE type with ODM buttons whose second button is WIRELINE goes to wired search;
     * every other case opens common add. Unlike onWiFiClicked, this intent carries no type info.
     */
    public void onSureClicked(View v) {
        Class target = AddCommonDeviceActivity.class;

        if (mTypeInfo.getType() == DeviceType.MULTIPLE && mTypeInfo.isSupportButtonODM()) {
            // Index 1 requires at least two configured buttons.
            DeviceTypeInfo.MultipleButton buttons = mTypeInfo.getMultipleButtons().get(1);

            if (buttons.getType() == DeviceType.WIRELINE) {
                target = SearchWiredDeviceActivity.class;
            }
        }

        startActivity(new Intent(this, target));
        finish();
    }

    /**
     * Dims a pressed button to half opacity and restores it on release or cancel. Returning false
     * leaves the event unconsumed, so the click listeners still fire.
     */
    public boolean onButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setAlpha(0.5f);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.setAlpha(1.0f);
            }
            break;
            default:
                break;
        }
        return false;
    }
}
