/*
 * Screen shown while the device setup tasks run. It fills in the title and prompt texts and hides
 * the third prompt for gateway and NVR setups. That prompt is styled as an underlined link, and
 * tapping it opens the exit dialog. Progress reported by the task flow moves a circular progress
 * view forward only. The finished flow opens the success or failure activity with the setup info
 * attached. When the connect-host page is configured, three discovery steps are marked skipped
 * before the parent decides their parameters.
 */
package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.databinding.DeviceActivityConnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.task.TaskExecParam;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

public class ConnectDeviceActivity extends BaseConnectDeviceActivity<DeviceActivityConnectDeviceBinding> {
    private static final String TAG = "MyTaskConnectDevice";

    @Override
    protected void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mBinding.prompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        mBinding.prompt3Tv.setText(SrcStringManager.SRC_addDevice_settingFail_prompt);

        // The prompt is hidden for these two types, but the span and click listener below are
        // still attached to it.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY
                || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            mBinding.prompt3Tv.setVisibility(View.GONE);
        }

        // The span's onClick does nothing. Taps reach onPromptClicked through the view listener
        // set further down, so the span only supplies the underline and the half-transparent black
        // color.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(true);
                textPaint.setColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }
        };

        span.updateDrawState(new TextPaint());
        CharSequence input = mBinding.prompt3Tv.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
        // The span covers the whole prompt, from 0 to its length. An empty prompt gets a
        // zero-length span.
        ssb.setSpan(span, 0, input.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.prompt3Tv.setText(ssb);
        mBinding.prompt3Tv.setOnClickListener(view -> onPromptClicked());
    }

    public void onPromptClicked() {
        showExitDialog();
    }

    /**
     * Returns -1 when the view was reset or advanced, or when no progress view exists. Otherwise
     * it returns the current value unchanged. With the bar at 40, a report of 30 leaves it and
     * returns 40, and a report of 60 animates to 60 and returns -1. A report of -1 resets it to 0
     * without animation.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int result = -1;
        if (mBinding.progressCp != null) {
            int oldProgress = mBinding.progressCp.getProgress();
            if (progress == -1) {
                mBinding.progressCp.setProgressNoAnim(0);
            } else if (progress > oldProgress) {
                mBinding.progressCp.setProgress(progress);
            } else {
                result = oldProgress;
            }
        }
        return result;
    }

    @Override
    protected final void goToSuccessPage() {
        // The success activity is started before the parent's success handling runs.
        Intent intent = new Intent(this, AddDeviceSuccessActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        super.goToSuccessPage();
    }

    @Override
    protected final void goToFailedPage(DeviceSetupTag currentTag, boolean isTimeout) {
        // Here the parent's failure handling runs first. The failure page is then started for a
        // result with request code 128, under the same setup-info extra key as the success page.
        super.goToFailedPage(currentTag, isTimeout);

        Intent intent = new Intent(this, AddDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivityForResult(intent, 128);
    }

    @Override
    protected DeviceActivityConnectDeviceBinding bindView() {
        return DeviceActivityConnectDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // With the host page enabled, GET_DEVICE_LIST, CONNECT_DEVICE_AP and SEARCH_DEVICE_1 are
        // marked skipped and returned early, so the parent never sets their parameters. All other
        // tags go to the parent.
        if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
            boolean skip = false;
            switch (tag) {
                case GET_DEVICE_LIST:
                case CONNECT_DEVICE_AP:
                case SEARCH_DEVICE_1:
                    skip = true;
                    param.skip = true;
                    break;
                default:
                    break;
            }
            if (skip) {
                return;
            }
        }
        super.getTaskParam(tag, param);
    }


}
