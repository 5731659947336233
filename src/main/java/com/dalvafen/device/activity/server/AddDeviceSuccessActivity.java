/*
 * Shows the screen after a device connects, where the user names it before the setup task goes on.
 * init runs the inherited setup, starts a SERVER task, then initData reads the DeviceSetupInfo
 * from the intent, prepares both layout bindings and requests a default name. initView then wires
 * the title bar, the nickname field and a row of example names that fill the field when tapped.
 * "Complete" stores the typed name in mSetupInfo and calls doFirstTask. Back either ends the task
 * for MONOPOLY setups or asks before returning to the first screen, and mIsFinish turns these
 * actions into no-ops.
 */
package com.dalvafen.device.activity.server;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceSuccess02Binding;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceSuccessBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Description 设备添加成功界面
 */
public class AddDeviceSuccessActivity extends Add2ServerActivity implements OnTaskChangedListener, View.OnClickListener {

    private static final String TAG = "MyTaskAddDeviceSuccess";

    /**
     * 通用昵称列表
     */
    private static final int[] COMMON_NICK_LIST = {SRC_addDevice_nameExample_parlor,
                                                   SRC_addDevice_nameExample_masterBedRoom,
                                                   SRC_addDevice_nameExample_study,
                                                   SRC_addDevice_nameExample_office};
    /**
     * 标题栏
     */
    private TextView mCommonTitleTv;
    /**
     * 响应右上角区域
     */
    private FrameLayout mCommonTitleRightFl;

    /**
     * 显示“完成”文字
     */
    private TextView mCommonTitleRightTv;


    /**
     * 提示文字
     */
    private TextView mNickTv;
    /**
     * 设备昵称编辑框
     */
    private EditText mNickEdt;

    /**
     * 常用设备昵称列表
     */
    private FlowLayout mCommonNickFl;

    /**
     * 常用设备昵称示例
     */
    private TextView mExamNickTv;

    /**
     * Always read from the v2 binding's testTv, so it is set whichever layout is on screen, and
     * shows mSetupInfo.getTestStr().
     */
    private TextView mTextTV;


    /**
     * Both bindings are non-null after initData; only the one matching the test flag is attached
     * to the window, the other is inflated but never shown.
     */
    private DeviceActivityAddDeviceSuccessBinding mBinding;
    private DeviceActivityAddDeviceSuccess02Binding mV2Binding;

    /**
     * initData must run before initView, because initView reads mSetupInfo and both bindings.
     */
    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.SERVER);
        initData();
        initView();


    }
    @Override
    protected ViewBinding bindView() {
        // The layout is picked by isDeviceSetupTestEnabled, and initView picks its views by the
        // same flag.
        SettingSharePreferencesManager sharePreferencesManager = new SettingSharePreferencesManager(this,"test");
        if (sharePreferencesManager.isDeviceSetupTestEnabled()){

            return DeviceActivityAddDeviceSuccess02Binding.inflate(getLayoutInflater());
        }

        return DeviceActivityAddDeviceSuccessBinding.inflate(getLayoutInflater());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The launching screen must supply this extra; the code below reads mSetupInfo without a
        // null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");



        // The layout bindView() put on screen is used, the other is inflated so initView can read
        // either of them, whichever flag is set.
        mBinding = super.mBinding instanceof DeviceActivityAddDeviceSuccessBinding
                ? (DeviceActivityAddDeviceSuccessBinding) super.mBinding : DeviceActivityAddDeviceSuccessBinding.inflate(getLayoutInflater());
        mV2Binding = super.mBinding instanceof DeviceActivityAddDeviceSuccess02Binding
                ? (DeviceActivityAddDeviceSuccess02Binding) super.mBinding : DeviceActivityAddDeviceSuccess02Binding.inflate(getLayoutInflater());

        // Only the id, device list and private info are copied, so genDefaultNick works on a
        // separate object holding just those fields rather than on mSetupInfo.
        DeviceSetupInfo temp = new DeviceSetupInfo();
        temp.setEseeId(mSetupInfo.getEseeId());
        temp.setDeviceList(mSetupInfo.getDeviceList());
        temp.setPrivateInfo(mSetupInfo.getPrivateInfo());
        genDefaultNick(temp);

    }

    /**
     * 初始化View
     */
    private void initView() {
        // Reads the same flag bindView used, so the views taken below come from the layout
        // actually on screen.
        SettingSharePreferencesManager sharePreferencesManager = new SettingSharePreferencesManager(this,"test");
        Boolean isTest =sharePreferencesManager.isDeviceSetupTestEnabled();
        // The title bar is bound from the chosen root, so its ids must exist in both layouts.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(isTest? mV2Binding.getRoot():mBinding.getRoot());
        mCommonTitleTv = mCommonIncludeBinding.commonTitleTv;
        mCommonTitleRightTv = mCommonIncludeBinding.commonTitleRightTv;
        mCommonTitleRightFl = mCommonIncludeBinding.commonTitleRightFl;
        mNickTv = isTest? mV2Binding.nickTv :mBinding.nickTv;
        mNickEdt = isTest? mV2Binding.nickEdt : mBinding.nickEdt;
        mCommonNickFl = isTest? mV2Binding.commonNickFl : mBinding.commonNickFl;
        mExamNickTv =isTest? mV2Binding.examNickTv :mBinding.examNickTv;

        mTextTV = mV2Binding.testTv;


        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener((view -> onCompleteClicked()));

        mCommonTitleTv.setText(SRC_device_connectSuccess);
        mCommonTitleRightTv.setText(SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mNickTv.setText(SRC_device_nick_name);
        // The hint starts as the static DeviceSetupInfo.defaultNick; onDefaultNickSet may replace
        // it once a default name is generated.
        mNickEdt.setHint(DeviceSetupInfo.defaultNick);
        mNickEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // limitByteCount gets the edit positions and a limit of 25; a non-null result
                // carries the text to show and where the cursor goes.
                LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, 25);

                if (null != limitString) {
                    String text = limitString.toString();

                    // setText inside onTextChanged calls this watcher again with the replaced
                    // text.
                    mNickEdt.setText(text);
                    mNickEdt.setSelection(limitString.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (mTextTV != null){
            mTextTV.setText(mSetupInfo.getTestStr());
        }

        // Runs after mExamNickTv is assigned, because each chip copies its style.
        updateCommonDeviceNick(COMMON_NICK_LIST);


    }

    /**
     * 根据定义的昵称id 列表，更新昵称参考
     *
     * @param deviceNickIds 昵称id数组
     */
    private void updateCommonDeviceNick(int[] deviceNickIds) {
        if (null != deviceNickIds && deviceNickIds.length != 0) {
            // getTextSize returns pixels while setTextSize(float) takes sp, so the size goes
            // through DisplayUtil.px2sp to keep chips the same size as the example text.
            float textSizePx = mExamNickTv.getTextSize();
            float textSizeDp = DisplayUtil.px2sp(AddDeviceSuccessActivity.this, textSizePx);
            int textColor = mExamNickTv.getCurrentTextColor();
            int padding = mExamNickTv.getPaddingTop();
            // Every chip is given this same LayoutParams instance taken from the example view.
            ViewGroup.LayoutParams layoutParams = mExamNickTv.getLayoutParams();
            for (int deviceNickId : deviceNickIds) {
                TextView textView = new TextView(AddDeviceSuccessActivity.this);
                // setText(int) resolves the id as a string resource.
                textView.setText(deviceNickId);
                textView.setTextSize(textSizeDp);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(padding, padding, padding, padding);
                // Chip clicks go to onClick, which copies the chip's text into the edit field.
                textView.setOnClickListener(AddDeviceSuccessActivity.this);
                mCommonNickFl.addView(textView);
            }
        }
    }

    @Override
    protected void onDefaultNickSet(String prefix, String defaultNick) {
        // Only the hint changes; any text the user has typed is left as it is.
        mNickEdt.setHint(defaultNick);
    }

    @Override
    public void onBackPressed() {
        if (mIsFinish){
            return;
        }
        // MONOPOLY setups end the task at once; all other types ask for confirmation first.
        if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
            onTaskFinish();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returns true in every branch, so the press is always reported as handled.
        if (mIsFinish){
            return true;
        }
        if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
            onTaskFinish();
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // In this class the listener is only set on the example chips, so v is a TextView.
        String deviceNick = ((TextView) v).getText().toString();
        mNickEdt.setText(deviceNick);
    }



    /**
     * 完成后续操作
     */
    public void onCompleteClicked() {
        if (mIsFinish){
            return;
        }
        // The name is stored before doFirstTask so the next step can read it from mSetupInfo.
        mSetupInfo.setDeviceNick(mNickEdt.getText().toString());
        doFirstTask();
    }

    /**
     * 显示退出当前界面对话框
     */
    private void showExitDialog() {
        // Cancel has no listener and only closes the dialog; confirm calls
        // backToFirstActivity(false).
        final AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.show();
        alertDialog.setTitle(SRC_addSetting_tips);
        alertDialog.setNegativeButton(SRC_cancel, getResources().getColor(R.color.src_c1), null);
        alertDialog.setPositiveButton(SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }

    @Override
    protected void handleError() {
        super.handleError();
        // The loading indicator is dismissed after the base class handles the error.
        dismissLoading();
    }
}
