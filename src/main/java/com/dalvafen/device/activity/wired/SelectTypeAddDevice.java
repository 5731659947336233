/*
 * Lets the user choose Wi-Fi or wired setup for a device type passed as a DeviceTypeInfo extra.
 * Button labels, the guide image and its size, and the prompt text all come from that info.
 * onCreate stores the info before initView, which reads it throughout. The Wi-Fi button forwards
 * the info to a guide or common add screen. The wired button either opens LAN discovery or
 * switches this screen to a cable guide, whose confirm button picks wired search or common add.
 * Each navigation finishes this screen.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.databinding.SelectTypeDeviceActivityBinding;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class SelectTypeAddDevice extends BaseActivity {

    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    private SelectTypeDeviceActivityBinding mBinding;

    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = SelectTypeDeviceActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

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

        // ODM-button types take their labels from the first two configured buttons and ignore any
        // more. With exactly one button the wired button is hidden, and with none both keep their
        // layout text. Other types use the SRC_no and SRC_yes strings.
        if (mTypeInfo.isSupportButtonODM()) {
            int index = 0;
            for (DeviceTypeInfo.MultipleButton button : mTypeInfo.getMultipleButtons()) {
                if (index == 0) {
                    mBinding.wifiBtn.setText(button.getTextId());
                } else if (index == 1) {
                    mBinding.wiredBtn.setText(button.getTextId());
                }
                index++;
            }
            if (index == 1) {
                // 只有一个按钮
                mBinding.wiredBtn.setVisibility(View.GONE);
            }
        } else {
            mBinding.wifiBtn.setText(SrcStringManager.SRC_no);
            mBinding.wiredBtn.setText(SrcStringManager.SRC_yes);
        }
        mBinding.guideIv.setImageResource(mTypeInfo.getNetworkId());
        List<Integer> promptTextIds = mTypeInfo.getNetworkTextIds();
        int promptSize = promptTextIds != null ? promptTextIds.size() : 0;
        // Lines are joined with newlines and no trailing one, so ids for A, B and C give
        // "A\nB\nC".
        if (promptTextIds != null && promptSize > 0) {
            StringBuilder promptBuilder = new StringBuilder();

            for (int i = 0; i < promptSize; i++) {
                if (i != (promptSize - 1)) {
                    promptBuilder.append(getString(promptTextIds.get(i)))
                            .append("\n");
                } else {
                    promptBuilder.append(getString(promptTextIds.get(i)));
                }
            }
            // More than one line is left-aligned, and infoLayout gets a 40 dp top margin. A single
            // line keeps the layout's own gravity and margin.
            if (promptSize > 1) {
                // 提示有多条，居左
                mBinding.promptTv.setGravity(Gravity.START);

                // 距离上面留一点空间
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.infoLayout.getLayoutParams();
                if (params != null) {
                    params.topMargin = (int) DisplayUtil.dip2px(this, 40);
                }
            }
            mBinding.promptTv.setText(promptBuilder.toString());
        }

        mBinding.prompt2Tv.setText(SrcStringManager.SRC_device_mode_msg);
        // The confirm area stays hidden until onWiredClicked shows it.
        mBinding.sureLayout.setVisibility(View.GONE);
        mBinding.sureBtn.setText(SrcStringManager.SRC_device_connected);
        if(!TextUtils.isEmpty(mTypeInfo.getNetworkedImageSize())){
            // 去掉空白后按 "宽x高" 解析
            String size = mTypeInfo.getNetworkedImageSize().replaceAll("\\s+", "");
            try {
                String[] sizes = size.split("x");
                // A string that does not split into two parts on a lowercase x, such as 120X80, is
                // skipped here.
                if (sizes.length == 2){
                    ViewGroup.LayoutParams layoutParams = mBinding.guideIv.getLayoutParams();
                    if (layoutParams != null){
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        // Values of zero or below are kept as they are, so -1 and -2 act as
                        // MATCH_PARENT and WRAP_CONTENT.
                        layoutParams.width = width > 0 ? (int) DisplayUtil.dip2px(this, width) : width;
                        layoutParams.height = height > 0 ? (int) DisplayUtil.dip2px(this, height) : height;

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        mBinding.wifiBtn.setOnClickListener(this::onWiFiClicked);
        mBinding.sureBtn.setOnClickListener(this::onSureClicked);
        mBinding.wiredBtn.setOnClickListener(this::onWiredClicked);

        mBinding.wifiBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.wiredBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.sureBtn.setOnTouchListener(this::onButtonTouch);
    }

    /**
     * Defaults to the Wi-Fi guide. For ODM-button types, MULTIPLE_HUAYI goes to common add;
     * otherwise a WIRELESS first button, which must exist, picks the guide page or common add by
     * hasGuidePage().
     */
    public void onWiFiClicked(View v) {
        Class target = AddDeviceGuideV2Activity.class;  // 默认跳转WIFI配置

        if (mTypeInfo.isSupportButtonODM()) {
            if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
                target = AddCommonDeviceActivity.class;
            } else {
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
     * Non-HUAYI types stay here. The network image is swapped for the interface image, only the
     * first interface text is shown, and the info area is replaced by the confirm area.
     */
    public void onWiredClicked(View v) {
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
            startActivity(new Intent(this, AddLanDeviceActivity.class));
            finish();
        }else {
            mBinding.guideIv.setVisibility(View.GONE);
            mBinding.guideWired.setVisibility(View.VISIBLE);
            mBinding.guideWired.setImageResource(mTypeInfo.getNetworkInterfaceId());

            List<Integer> promptTextIds = mTypeInfo.getNetworkInterfaceTextIds();

            if (promptTextIds != null && promptTextIds.size() > 0) {
                mBinding.promptTv.setText(promptTextIds.get(0));
            }

            mBinding.prompt2Tv.setVisibility(View.GONE);
            mBinding.infoLayout.setVisibility(View.GONE);
            mBinding.sureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a MULTIPLE type with ODM buttons and a WIRELINE second button goes to wired search,
     * which requires two configured buttons. This intent carries no type info.
     */
    public void onSureClicked(View v) {
        Class target = AddCommonDeviceActivity.class;

        switch (mTypeInfo.getType()) {
            case MULTIPLE:
                if (mTypeInfo.isSupportButtonODM()) {
                    DeviceTypeInfo.MultipleButton button = mTypeInfo.getMultipleButtons().get(1);
                    switch (button.getType()) {
                        case WIRELINE:
                            target = SearchWiredDeviceActivity.class;
                            break;
                    }
                }
                break;
            default:
                break;
        }

        startActivity(new Intent(this, target));
        finish();
    }

    /**
     * Half opacity on press and full on release or cancel. Returning false lets the click
     * listeners still receive the tap.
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
