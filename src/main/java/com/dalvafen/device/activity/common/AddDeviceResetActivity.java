/*
 * Shows the reset instructions for a device type taken from the "INTENT_DEVICE_TYPE" extra: the
 * reset image, up to three reset prompt texts and an optional configured image size. On OK it
 * picks the next screen from the device type and module settings, then closes. initData must run
 * before initView, which reads mTypeInfo.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityAddResetBinding;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceResetActivity extends BaseActivity {
    private DeviceActivityAddResetBinding mBinding;

    /**
     * Filled in initView with prompt1 to prompt3 in that order, so reset text i goes to prompt
     * i+1.
     */
    List<TextView> mPromptTvs = new ArrayList<>();
    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityAddResetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mTypeInfo = (DeviceTypeInfo) bundle.getSerializable("INTENT_DEVICE_TYPE");
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mBinding.resetIv.setImageResource(mTypeInfo.getResetId());

        mPromptTvs.add(mBinding.prompt1Tv);
        mPromptTvs.add(mBinding.prompt2Tv);
        mPromptTvs.add(mBinding.prompt3Tv);

        List<Integer> resetTextIds = mTypeInfo.getResetTextIds();
        if (null != resetTextIds) {
            // Limited by both lists. Five text ids fill only three views, and two ids leave the
            // third view with its layout text.
            for (int i = 0; i < resetTextIds.size() && i < mPromptTvs.size(); i++) {
                mPromptTvs.get(i).setText(resetTextIds.get(i));
            }
        }

        mBinding.prompt4Tv.setText(getSourceString(SrcStringManager.SRC_addDevice_help_text13));
        mBinding.okBtn.setText(getSourceString(SrcStringManager.SRC_addDevice_reset_success));
        //如果配置了重置图片大小，则设置重置图片的大小

        if (!TextUtils.isEmpty(mTypeInfo.getResetImageSize())) {
            String imgSizeStr = mTypeInfo.getResetImageSize().replaceAll("\\s+", "");

            try {
                String[] sizeString = imgSizeStr.split("x");

                if (sizeString.length == 2) {
                    ViewGroup.LayoutParams params = mBinding.resetIv.getLayoutParams();

                    if (null != params) {

                        // Unlike the hint screen, there is no clamp to the screen width or aspect
                        // fitting here.
                        int width = Integer.parseInt(sizeString[0]);
                        int height = Integer.parseInt(sizeString[1]);

                        // Values of zero or below are passed through unconverted. So -1 or -2 act
                        // as MATCH_PARENT or WRAP_CONTENT, and "-1x200" gives full width with a
                        // 200 dp height.
                        params.width = width > 0 ? (int) DisplayUtil.dip2px(this, width) : width;
                        params.height = height > 0 ? (int) DisplayUtil.dip2px(this, height) : height;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mBinding.okBtn.setOnClickListener(this::onOKClicked);
        mBinding.okBtn.setOnTouchListener(this::onOKTouch);
    }

    public void onOKClicked(View v) {
        // Stays null for MULTIPLE_HUAYI, so that type only closes this screen.
        Class<?> target = null;
        if (mTypeInfo.getType() != DeviceType.MULTIPLE_HUAYI) {
            // Priority order: the module's host-connection page flag comes first, then the type's
            // own target class, then AddCommonDeviceActivity as the fallback.
            if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
                target = ConnectDeviceHostActivity.class;
            } else if (mTypeInfo.getTargetClass() != null) {
                target = mTypeInfo.getTargetClass();
            } else {
                target = AddCommonDeviceActivity.class;
            }
        }
        if (null != target) {
            startActivity(new Intent(this, target));
        }
        // Runs on every path, so the reset screen does not stay on the back stack.
        finish();
    }


    /**
     * Gives the same press dimming as the hint screen. Returning false lets onOKClicked still
     * receive the click.
     */
    public boolean onOKTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5F);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1F);
                break;
        }

        return false;
    }
}
