/*
 * Shows offline troubleshooting tips for one device, found through the "uid_key" intent extra, and
 * closes at once if no such device exists. initView decides between the default Wi-Fi tips and 4G
 * data plan tips. It then checks asynchronously whether online support is available for the
 * device, and if so reveals the online service link and the divider. clickMore later reads that
 * divider's visibility to choose between the support center and the help and feedback screen.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityX35OfflineHelpBinding;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35OfflineHelpActivity extends BaseActivity {

    private static final String TAG = "X35OfflineHelpActivity";

    private PersonActivityX35OfflineHelpBinding mBinding;
    private DeviceWrapper mWrapper;

    /**
     * Both lists are filled in initView, in on-screen order, and then given string ids by matching
     * index.
     */
    List<TextView> mCommonHelpTvs = new ArrayList<>();
    List<TextView> mFloeHelpTvs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityX35OfflineHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        // The device must exist. Returning here keeps initView from running, since initView
        // dereferences mWrapper when it calls getUID for the support check.
        if (mWrapper == null) {
            finish();
            return;
        }
        initView();
        initEvent();
    }

    private void initData() {
        String eseeId = getIntent().getStringExtra("uid_key");
        // Returns null when no listed device matches the id, including when the extra is absent.
        mWrapper = DeviceListManager.getDefault().findDevice(eseeId);
    }

    private void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_offline_help_title));
        bindBack();
        mFloeHelpTvs.add(mBinding.flowHelpTv1);
        mFloeHelpTvs.add(mBinding.flowHelpTv2);
        mFloeHelpTvs.add(mBinding.flowHelpTv3);
        mFloeHelpTvs.add(mBinding.flowHelpTv4);
        mFloeHelpTvs.add(mBinding.flowHelpTv5);
        mFloeHelpTvs.add(mBinding.flowHelpTv6);
        mFloeHelpTvs.add(mBinding.flowHelpTv7);
        mFloeHelpTvs.add(mBinding.flowHelpTv8);
        mFloeHelpTvs.add(mBinding.flowHelpTv9);
        mFloeHelpTvs.add(mBinding.flowHelpTv10);
        mCommonHelpTvs.add(mBinding.commonHelpTv1);
        mCommonHelpTvs.add(mBinding.commonHelpTv2);
        mCommonHelpTvs.add(mBinding.commonHelpTv3);
        mBinding.moreTv.setOnClickListener(this::clickMore);
        mBinding.onlineTv.setOnClickListener(this::clickOnline);

        mBinding.flowPackageTv.setOnClickListener(this::clickFlowPackage);
        mBinding.moreTv.getPaint().setUnderlineText(true);
        mBinding.moreTv.getPaint().setAntiAlias(true);
        mBinding.onlineTv.getPaint().setUnderlineText(true);
        mBinding.onlineTv.getPaint().setAntiAlias(true);
        // The argument is an int string resource id from SrcStringManager, so setText resolves the
        // localized text.
        mBinding.flowPackageTv.setText(SrcStringManager.SRC_devicelis_View_traffic_package_status);
        // The 4G tips replace the Wi-Fi tips only for a single-channel device that supports LTE
        // and reports a total flow above zero. In every other case the visibilities from the
        // layout are left as they are.
        if (mWrapper != null && mWrapper.getChannelCount() == 1 && mWrapper.getLTE().isSupport()) {
            if (mWrapper.getLTE().getAllFlow() > 0) {
                //隐藏wifi相关的帮助文字，显示4G流量相关的帮助
                mBinding.commonHelpLl.setVisibility(View.GONE);
                mBinding.flowHelpLl.setVisibility(View.VISIBLE);
                mBinding.flowPackageTv.setVisibility(View.VISIBLE);
                // When the device reports it is limited by using another card, the card section
                // stays hidden even in 4G mode.
                if(mWrapper.getLTE().isLimitByUsingOtherCard()) {
                    mBinding.flowCardLl.setVisibility(View.GONE);
                }
            }
        }
        int[] commonhelpsstring = {
                SrcStringManager.SRC_devicelis_wifi_device_offline_help_1,
                SrcStringManager.SRC_devicelis_wifi_device_offline_help_2,
                SrcStringManager.SRC_devicelis_wifi_device_offline_help_3};
        for (int i = 0; i < mCommonHelpTvs.size(); i++) {
            // Both the list and the array hold three entries. The guard keeps the index inside the
            // array if more views are added.
            if (i < 3)
                mCommonHelpTvs.get(i).setText(commonhelpsstring[i]);
        }
        int[] flowHelpString = {
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_1,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_2,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_3,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_4,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_5,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_6,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_7,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_8,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_9,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_10
        };
        for (int j = 0; j < mFloeHelpTvs.size(); j++) {
            // Pairs the ten views with the ten 4G strings by index. Any extra views are left
            // untouched.
            if (j < flowHelpString.length) {
                mFloeHelpTvs.get(j).setText(flowHelpString[j]);
            }
        }
        // Group, IP/DDNS and demo devices skip the online support check. The divider then stays as
        // laid out, and clickMore takes the help and feedback path.
        if (mWrapper != null && (mWrapper.isGroup() || mWrapper.isIPDDNSDev() || mWrapper.isDemo())) {
            return;
        }

        // In the callback, a supported device gets the divider and the online link's container
        // made visible. The "more" link's FrameLayout gravity is also changed to END.
        HelpCenterUtils.getInstance().getAndCheckSupportSdk(this, mWrapper.getUID(), isSupport -> {
            if (isSupport) {
                mBinding.dividerV.setVisibility(View.VISIBLE);
                ((View) mBinding.onlineTv.getParent()).setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.moreTv.getLayoutParams();
                layoutParams.gravity = Gravity.END;
            }
        });
    }

    public void clickMore(View view) {
        if (mWrapper == null) return;
        // The divider becomes visible only in the support check callback, so its visibility acts
        // as the "online support available" flag.
        if(mBinding.dividerV.getVisibility() == View.VISIBLE){
            Bundle bundle = new Bundle();
            // The device UID is passed twice, as a top-level "esee_id" extra and again inside
            // "extra_bundle".
            bundle.putString("esee_id",mWrapper.getUID());
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                    .withString("esee_id",mWrapper.getUID())
                    .withBoolean("is_on_line_service",true)
                    .withBundle("extra_bundle",bundle)
                    .navigation();
            return;
        }
        RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity").withBoolean("newhelpandfeedback", false)
                .navigation();
    }

    public void clickOnline(View view) {
        if (mWrapper == null) return;
        // Opens online service for this device, passing a fixed description text and true as the
        // last flag.
        startActivity(SupportCenterActivity.intentOnlineService(this, mWrapper.getUID(), "当前设备离线", true));
    }


    public void clickFlowPackage(View view) {
        if (mWrapper == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        // Passes the device UID and the source code 4 to the card manager screen.
        bundle.putInt("from", 4);

        Intent i = new Intent();
        // The target is named by class string within this app's package, so this module has no
        // compile-time dependency on it.
        i.setClassName(this, "com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity");
        startActivity(i.putExtras(bundle));

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    private void initEvent(){

    }
}
