/*
 * Asks the user to confirm that the device with their own SIM card has restarted before moving on
 * to the virtual device connection screen. Setup info arrives as an intent extra, and the screen
 * finishes if it is missing. Next is gated only by the selected state of the check icon. Without
 * it, a shake animation briefly shows an alarm box and recolors the reminder; with it, the
 * connection screen starts as the root of a new task.
 */
package com.dalvafen.device.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.X35DeviceActivityUseOwnCardBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.modulesrc.SrcStringManager;

public class X35UseOwnCardActivity extends BaseActivity {

    private static final String TAG = "X35UseOwnCardActivity";

    private X35DeviceActivityUseOwnCardBinding mBinding;

    private DeviceSetupInfo mSetupInfo;

    /**
     * Holds the latest shake so a new one is skipped while it runs, and so onDestroy can cancel
     * it.
     */
    private Animator mShakeAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceActivityUseOwnCardBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (null == mSetupInfo) {
            // onCreate still goes on to initView and initEvent after this call, so the view is
            // built even when the screen is finishing.
            finish();
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_SIM_card_configuration));
        bindBack();

        mBinding.contentTv.setText(SrcStringManager.SRC_add_SIM_restart_button_light_flashes_stays);
        mBinding.remindTv.setText(SrcStringManager.SRC_add_SIM_card_restarted);

        mBinding.nextTv.setOnClickListener(this::clickNext);
        mBinding.checkLl.setOnClickListener(this::clickCheck);
    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mShakeAnimator) {
            if (mShakeAnimator.isRunning()) {
                mShakeAnimator.cancel();
            }
            mShakeAnimator = null;
        }
    }

    protected void clickNext(View v) {
        // checkIv's selected state is the only record of the user's confirmation; clickCheck
        // toggles it.
        if (!mBinding.checkIv.isSelected()) {
            shakeAnimator();
        } else {
            Intent intent = new Intent(this, X35ConnectVirtualDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("bundle_physical_card", true);
            // CLEAR_TASK with NEW_TASK removes this screen and earlier setup screens from the back
            // stack, so back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    protected void clickCheck(View v) {
        if (mBinding.checkIv.isSelected()) {
            mBinding.checkIv.setImageResource(R.mipmap.selectbox_default);
            mBinding.checkIv.setSelected(false);
        } else {
            mBinding.checkIv.setImageResource(R.mipmap.selectbox_select);
            mBinding.checkIv.setSelected(true);
        }
    }

    private void shakeAnimator() {
        // Repeated taps while a shake is running do not stack animations.
        if (null != mShakeAnimator && mShakeAnimator.isRunning()) {
            return;
        }
        mShakeAnimator = AnimatorTool.shakeAnimator(mBinding.checkLl, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Skips view updates once the activity is finishing.
                if (X35UseOwnCardActivity.this.isFinishing()) {
                    return;
                }
                mBinding.checkIv.setImageResource(R.mipmap.selectbox_alarm);
                mBinding.remindTv.setTextColor(getResources().getColor(R.color.src_text_c67));
                // The check row is disabled during the shake so the box cannot be toggled
                // mid-animation; onAnimationEnd restores it.
                mBinding.checkLl.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (X35UseOwnCardActivity.this.isFinishing()) {
                    return;
                }
                // Resetting to the default image matches the unselected state, because the shake
                // only runs while the box is unchecked.
                mBinding.checkIv.setImageResource(R.mipmap.selectbox_default);
                mBinding.remindTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                mBinding.checkLl.setEnabled(true);
            }
        });
    }

}
