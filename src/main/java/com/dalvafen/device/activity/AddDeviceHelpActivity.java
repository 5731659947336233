/*
 * Shows a help page on why adding a device by ID can fail, filling a fixed list of text views from
 * localized strings and offering two underlined links. initData reads the device ID and a
 * virtual-card flag from the intent, then asks HelpCenterUtils whether that ID supports the help
 * SDK. A positive answer reveals the online link and the divider. initView must run after initData
 * because the title and two text changes depend on the flag. Later, the divider's visibility
 * decides where the "more" link routes.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceHelpBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceHelpActivity extends BaseActivity {

    private static final String TAG = "AddDeviceHelpActivity";

    /**
     * Key of a boolean intent extra; when true the page shows the common-question title and
     * changes two of the description lines.
     */
    public static final String BUNDLE_VIRTUAL_CARD = "bundle_virtual_card";

    private DeviceActivityAddDeviceHelpBinding mBinding;

    /**
     * Views are listed in the same order as the strings in initView's desStrings, so index i of
     * one pairs with index i of the other.
     */
    List<TextView> mDescriptionTvs = new ArrayList<>();

    /**
     * Taken from the setup info; stays null without it, which skips the support check and passes
     * null as the router extras.
     */
    private String mEseeId;

    private boolean mVirtualCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddDeviceHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData goes first so mVirtualCard is set before initView reads it.
        initData();
        initView();
    }

    private void initData() {
        if (null != getIntent()) {
            DeviceSetupInfo deviceSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
            if (null != deviceSetupInfo) {
                mEseeId = deviceSetupInfo.getEseeId();
            }
            mVirtualCard = getIntent().getBooleanExtra(BUNDLE_VIRTUAL_CARD,false);
            if (!TextUtils.isEmpty(mEseeId)) {
                // The callback may arrive off the UI thread or after the page closes, so
                // isFinishing is checked before posting and again inside the posted task, since
                // the activity can finish in between.
                HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mEseeId, isSupport -> {
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(() -> {
                        if(isFinishing()){
                            return;
                        }
                        if (isSupport) {
                            // Making the divider visible is also what switches clickMore to the
                            // support-center route.
                            mBinding.dividerV.setVisibility(View.VISIBLE);
                            ((View) mBinding.onlineTv.getParent()).setVisibility(View.VISIBLE);
                            // Once the online link's parent is shown, the more link is aligned to
                            // the end of its frame.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.moreTv.getLayoutParams();
                            layoutParams.gravity = Gravity.END;
                        }
                    });
                });
            }
        }
    }

    private void initView() {
        if(mVirtualCard){
            setBaseTitle(getSourceString(SrcStringManager.SRC_person_feedback_common_question));
        }else{
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        }
        bindBack();
        mBinding.moreTv.getPaint().setUnderlineText(true);
        mBinding.moreTv.getPaint().setAntiAlias(true);
        mBinding.onlineTv.getPaint().setUnderlineText(true);
        mBinding.onlineTv.getPaint().setAntiAlias(true);
        mBinding.moreTv.setOnClickListener(this::clickMore);
        mBinding.onlineTv.setOnClickListener(this::clickOnline);
        // 17 strings; the first is prefixed with eight spaces. The more link takes the last one,
        // solution_for_device_offline_8.
        String[] desStrings = {
                "        " + getSourceString(SrcStringManager.SRC_addDevice_ID_add_failed_help_describe),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_1),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_2),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_3),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_4),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_5),
                getSourceString(SrcStringManager.SRC_addDevice_device_maybe_offline_check_6),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_1),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_2),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_3),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_4),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_5),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_6),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_7),
                getSourceString(SrcStringManager.SRC_addDevice_solution_for_device_offline_8),
        };
        mDescriptionTvs.add(mBinding.consumerTv);
        mDescriptionTvs.add(mBinding.subtitle1Tv);
        mDescriptionTvs.add(mBinding.reason1Tv);
        mDescriptionTvs.add(mBinding.desc1Tv);
        mDescriptionTvs.add(mBinding.reason2Tv);
        mDescriptionTvs.add(mBinding.desc2Tv);
        mDescriptionTvs.add(mBinding.desc3Tv);
        mDescriptionTvs.add(mBinding.desc4Tv);
        mDescriptionTvs.add(mBinding.subtitle2Tv);
        mDescriptionTvs.add(mBinding.reason3Tv);
        mDescriptionTvs.add(mBinding.desc5Tv);
        mDescriptionTvs.add(mBinding.desc6Tv);
        mDescriptionTvs.add(mBinding.desc7Tv);
        mDescriptionTvs.add(mBinding.desc9Tv);
        mDescriptionTvs.add(mBinding.reason4Tv);
        mDescriptionTvs.add(mBinding.reason5Tv);
        mDescriptionTvs.add(mBinding.moreTv);
        mDescriptionTvs.add(mBinding.onlineTv);
        // There are 18 views but 17 strings, so index 17 (onlineTv) fails the bounds check and
        // keeps the text from its layout.
        for(int i = 0; i < mDescriptionTvs.size(); i++){
            if(i < desStrings.length){
                mDescriptionTvs.get(i).setText(desStrings[i]);
                if(mVirtualCard){
                    // Views are matched by ID, not index. In virtual-card mode desc6Tv gets its
                    // text replaced with a different resource, and desc7Tv is hidden.
                    if(R.id.desc_6_tv == mDescriptionTvs.get(i).getId()){
                        mDescriptionTvs.get(i).setText(SrcStringManager.SRC_addDevice_solution_for_device_offline_9);
                    }else if(R.id.desc_7_tv == mDescriptionTvs.get(i).getId()){
                        mDescriptionTvs.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * dividerV is set VISIBLE by initData's callback when the support check succeeds; otherwise
     * this falls back to the general help-and-feedback page. The ID is sent both as a direct extra
     * and inside a bundle under the same key.
     */
    public void clickMore(View v) {
        if (mBinding.dividerV.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("esee_id", mEseeId);
            RouterUtil.build("/ModulePerson/SupportCenterActivity")
                    .withString("esee_id", mEseeId)
                    .withBoolean("is_on_line_service", true)
                    .withBundle("extra_bundle", bundle)
                    .navigation(this);
        } else {
            RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity")
                    .withBoolean("newhelpandfeedback", false)
                    .navigation(this);
        }
    }

    /**
     * Same support-center route as clickMore, plus a go_uri extra naming the chat page.
     */
    public void clickOnline(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("esee_id", mEseeId);
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withString("esee_id", mEseeId)
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle)
                .navigation(this);
    }


    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
