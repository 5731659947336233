/*
 * Lets the user switch e-mail alarm delivery on or off and bind or reset the receiving address. It
 * talks to the device through EmailAlarmMode callbacks, where status 200 means success. On start
 * it gets the switch state, either from the intent extra "enable" or from the device, and the
 * bound address, and it keeps loading shown until the counted start-up requests have answered.
 * setEnableUIStatus maps the switch and bound address to the visible fields.
 * checkConfirmTextStatus enables Confirm only when something differs from the initial values.
 * Confirm binds a new address with a verify code if none is bound, then saves the state and
 * returns it to the caller under "enable".
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityEmailAlarmSettingBinding;
import com.bradelor.moduleperson.pojo.EmailAlarmMode;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.util.concurrent.atomic.AtomicInteger;

public class EmailAlarmSettingActivity extends BaseActivity {

    private PersonActivityEmailAlarmSettingBinding mBinding;

    private CommonTipDialog mResetEmailDialog;
    private SwitchButton mSwitchButton;
    private EditText mEtEmail;
    private EditText mEtVerifyCode;
    private TextView mTvGetCode;
    private LinearLayout mLlVerifyCode;
    private View mViewLine01;
    private View mViewLine02;
    private TextView mTvResetEmail;
    private LinearLayout mLlEmail;
    private TextView mTvConfirm;

    private EmailAlarmMode mEmailAlarmMode;
    private CountDownTimer mCountDownTimer;

    /**
     * A 60 s countdown for re-requesting a code, ticking every 1000 ms.
     */
    private final long COUNTDOWN_TIME = 1000 * 60;
    /**
     * Empty means no address is bound. It becomes null after a reset; TextUtils.isEmpty treats
     * both the same.
     */
    private String mBoundEmail = "";
    /**
     * The address the code was requested for; it is copied to mBoundEmail once binding succeeds.
     */
    private String mInputBindingEmail = "";

    private boolean mEnable;
    /**
     * The initial switch state and address below are the baseline that checkConfirmTextStatus
     * compares against.
     */
    private boolean mInitEnable = false;

    private String mInitEmail = "";

    /**
     * Counts start-up requests still pending: it is incremented before each request and
     * decremented in dismissInitLoading.
     */
    private AtomicInteger mCountTag = new AtomicInteger(0);
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityEmailAlarmSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must follow setContentView because it looks views up by id, and initData
        // follows it because its callbacks update those views.
        initView();
        initData();
    }

    private void initView() {
        mSwitchButton = findViewById(R.id.sb_switch);
        mEtEmail = findViewById(R.id.et_email);
        mEtVerifyCode = findViewById(R.id.et_verify_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mLlVerifyCode = findViewById(R.id.ll_verify_code);
        mViewLine01 = findViewById(R.id.view_01);
        mViewLine02 = findViewById(R.id.view_02);
        mTvResetEmail = findViewById(R.id.tv_reset_email);
        mLlEmail = findViewById(R.id.ll_email);

        findViewById(R.id.common_title_back_fl)
                .setOnClickListener(view -> finish());
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);

        TextView tvConfirm = findViewById(R.id.common_title_right_tv);
        tvConfirm.setText(SrcStringManager.SRC_confirm);
        mTvConfirm = tvConfirm;

        setThemeTitle(SrcStringManager.SRC_person_mail_receive_alert_messages);
        ((TextView) findViewById(R.id.text1)).setText(SrcStringManager.SRC_person_mail_receive_alert_messages);

        mEtEmail.setHint(SrcStringManager.SRC_person_ente_email_address);
        // Starts read-only; setEnableUIStatus makes it editable only while the switch is on and no
        // address is bound.
        mEtEmail.setEnabled(false);
        mEtVerifyCode.setHint(SrcStringManager.SRC_code);
        mTvGetCode.setText(SrcStringManager.SRC_obtain_code);
        mTvResetEmail.setText(SrcStringManager.SRC_cloud_purchase_reset);

        //这里假设不是机器开关本身引起，默认UI是关的
        mSwitchButton.setChecked(false);

        mTvGetCode.setOnClickListener(view -> getVerifyCode());
        tvConfirm.setOnClickListener(view -> clickConfirm());
        mTvResetEmail.setOnClickListener(view -> showResetEmailDialog());

        // Only changes with isByUser false, i.e. user taps (SwitchButton passes fromSet, false on
        // a tap), update the layout. Changes made in code come from setEnableUIStatus itself.
        mSwitchButton.setOnCheckedChangeListener((switchButton, checked, isByUser) -> {
            if (!isByUser)
                setEnableUIStatus(checked);
        });

        mEtEmail.addTextChangedListener(new CheckConfigTextState());
        mEtVerifyCode.addTextChangedListener(new CheckConfigTextState());

        // Starts collapsed until initData applies the real state.
        setEnableUIStatus(false);

        // Loading stays up until dismissInitLoading brings the request count to zero.
        showLoading();
    }

    private void initData() {
        mEmailAlarmMode = new EmailAlarmMode(getApplicationContext());

        //打开本页面有两种情况：
        //1.从list界面明确知道了开关状态直接传递过来
        //2.从message界面传递过来需要从机器获取
        Boolean enable = (Boolean) getIntent().getSerializableExtra("enable");
        if (enable == null) {
            // The count is raised before the call, so an early reply cannot bring it to zero too
            // soon.
            mCountTag.incrementAndGet();
            mEmailAlarmMode.isEnable((status, data, errStr) -> {
                if (status == 200) {
                    mEnable = data;
                    mInitEnable = data;
                    setEnableUIStatus(mEnable);
                } else if (status != 503) {
                    // Status 503 falls outside both branches: there is no toast and no finish, and
                    // the switch keeps its default off state.
                    if (!TextUtils.isEmpty(errStr))
                        JAToast2.makeText(this, errStr).show();
                    // On failure the page closes 2 s later, after the toast is shown.
                    mHandler.postDelayed(this::finish, 2000);
                }
                // Runs for every status, 503 included, so the count always goes down.
                dismissInitLoading();
            });
        } else {
            mEnable = enable;
            mInitEnable = enable;
            setEnableUIStatus(mEnable);
        }

        // The bound-address request is always sent; on the intent path the count goes only 0 to 1.
        mCountTag.incrementAndGet();
        mEmailAlarmMode.getBoundEmail((status, data, errStr) -> {
            if (status == 200) {
                //为空表示机器已经没有绑定邮箱
                if (!TextUtils.isEmpty(data)) {
                    mBoundEmail = data;
                    mInitEmail = data;
                    mEtEmail.setText(data);
                    // Re-applied so the bound layout shows: the verify-code row is hidden and
                    // reset is visible.
                    setEnableUIStatus(mEnable);
                }
            } else {
                if (!TextUtils.isEmpty(errStr))
                    JAToast2.makeText(this, errStr).show();
                // Unlike the enable query, any status other than 200 here closes the page.
                mHandler.postDelayed(this::finish, 2000);
            }
            dismissInitLoading();
        });
    }

    /**
     * 有一种可能：本身从未绑定过邮箱
     */
    private void clickConfirm() {
        // Outcomes on Confirm: on with no address binds then enables; on with an address enables;
        // off with no address cancels; off with an address disables.
        if (mSwitchButton.isChecked()) {
            showLoading();
            if (TextUtils.isEmpty(mBoundEmail)) {
                String verifyCode = mEtVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode))
                    return;

                // On success, the address recorded in getVerifyCode becomes the bound address
                // before enabling.
                mEmailAlarmMode.bindEmail(verifyCode, (status, data, errStr) -> {
                    if (status == 200) {
                        mLlVerifyCode.setVisibility(View.GONE);
                        mBoundEmail = mInputBindingEmail;
                        setEnableState(true);
                    } else {
                        // Loading is dismissed here only on failure; on success the setEnableState
                        // callback dismisses it.
                        dismissLoading();
                        JAToast2.makeText(this, errStr).show();
                    }
                });
            } else {
                setEnableState(true);
            }
        } else {
            if (TextUtils.isEmpty(mBoundEmail)) {
                // With nothing bound and the switch off there is nothing to save, so the caller
                // gets RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
            } else {
                showLoading();
                setEnableState(false);
            }
        }
    }

    private void setEnableState(boolean newEnable) {
        EmailAlarmMode.ICallback<Void> callback = (status, data, errStr) -> {
            dismissLoading();
            if (status == 200) {
                JAToast2.makeText(this, getString(SrcStringManager.SRC_Set_successfully)).show();
                // Returns the new state under "enable", the same key initData reads.
                setResult(RESULT_OK, new Intent().putExtra("enable", newEnable));
                // Finishing is delayed 2 s; if the page is left earlier, onPause or onDestroy
                // removes the pending post.
                mHandler.postDelayed(this::finish, 2000);
            } else {
                JAToast2.makeText(this, errStr).show();
            }
        };
        mEmailAlarmMode.setEnable(newEnable, callback);
    }

    private void getVerifyCode() {
        String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            JAToast2.makeText(this, getString(SrcStringManager.SRC_person_input_email_address)).show();
            return;
        }
        if (!mEmailAlarmMode.isEmailFormat(email)) {
            JAToast2.makeText(this, getString(SrcStringManager.SRC_person_email_address_format_error)).show();
            return;
        }

        // Stored before the request so that a later bind can adopt it.
        mInputBindingEmail = email;

        showLoading();
        mEmailAlarmMode.postVerifyCode(email, (status, data, errStr) -> {
            dismissLoading();
            if (status == 200) {
                // The countdown starts only after the server accepts the request.
                countdown();
            } else {
                if (!TextUtils.isEmpty(errStr))
                    JAToast2.makeText(this, errStr).show();
            }
        });
    }

    private void dismissInitLoading() {
        // Only the last pending start-up reply hides loading, e.g. with two requests the first
        // reply gives 2→1 and the second gives 1→0 and dismisses.
        if (mCountTag.decrementAndGet() == 0) {
            dismissLoading();
        }
    }

    private void countdown() {
        // A running timer is not restarted, so repeated requests never stack timers.
        if (mCountDownTimer != null)
            return;
        // Get-code stays unclickable until onFinish restores it.
        mTvGetCode.setClickable(false);
        mCountDownTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer stops itself if the activity is finishing.
                if (isFinishing() && mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                    return;
                }
                if (mTvGetCode != null) {
                    StringBuilder builder = new StringBuilder(getString(SrcStringManager.SRC_regain));
                    if (LanguageUtil.isZh(EmailAlarmSettingActivity.this)) {
                        // E.g. 59500 ms left gives round(59.5) = 60, shown as (60); Chinese uses
                        // full-width brackets.
                        builder.append("（").append(Math.round(millisUntilFinished * 1f / 1000)).append("）");
                    } else {
                        builder.append("(").append(Math.round(millisUntilFinished * 1f / 1000)).append(")");
                    }
                    mTvGetCode.setText(builder);
                }
            }

            @Override
            public void onFinish() {
                // Once finishing, the label and clickability are not touched.
                if (isFinishing()) return;
                mTvGetCode.setText(SrcStringManager.SRC_obtain_code);
                mTvGetCode.setClickable(true);
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }

    private void setEnableUIStatus(boolean enable) {
        // Async replies may arrive after finishing, so the UI is left alone then.
        if (isFinishing())
            return;
        if (mSwitchButton.isChecked() != enable) {
            mSwitchButton.setChecked(mEnable);
        }
        if (enable) {
            mLlEmail.setVisibility(View.VISIBLE);
            // A bound address makes the field read-only and shows reset; with none bound the field
            // is editable and the code row is shown.
            boolean bindingEmail = !TextUtils.isEmpty(mBoundEmail);
            mEtEmail.setEnabled(!bindingEmail);
            mViewLine01.setVisibility(View.VISIBLE);
            if (bindingEmail) {
                mLlVerifyCode.setVisibility(View.GONE);
                mViewLine02.setVisibility(View.GONE);
                mTvResetEmail.setVisibility(View.VISIBLE);
            } else {
                mLlVerifyCode.setVisibility(View.VISIBLE);
                mViewLine02.setVisibility(View.VISIBLE);
                mTvResetEmail.setVisibility(View.GONE);
            }
        } else {
            mLlEmail.setVisibility(View.GONE);
            mLlVerifyCode.setVisibility(View.GONE);
            mViewLine01.setVisibility(View.GONE);
            mViewLine02.setVisibility(View.GONE);
        }
        // Confirm is re-evaluated after every layout change.
        checkConfirmTextStatus();
    }

    private void checkConfirmTextStatus() {
        // Enabled when the switch or the bound address differs from the initial values, e.g.
        // initially off and now on.
        boolean enable = mInitEnable != mSwitchButton.isChecked() || !TextUtils.equals(mInitEmail, mBoundEmail);
        // Turning on with no bound address also needs both the address and the code typed.
        if (mSwitchButton.isChecked() && TextUtils.isEmpty(mBoundEmail)) {
            if (TextUtils.isEmpty(mEtEmail.getText()) || TextUtils.isEmpty(mEtVerifyCode.getText()))
                enable = false;
        }
        mTvConfirm.setEnabled(enable);
        // A disabled Confirm is shown at half opacity.
        mTvConfirm.setAlpha(enable ? 1f : 0.5f);
    }

    private class CheckConfigTextState implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke in either field re-checks Confirm.
            checkConfirmTextStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void showResetEmailDialog() {
        // The dialog is built and shown on the first tap only; later taps just re-show it if it is
        // hidden.
        if (mResetEmailDialog == null) {
            mResetEmailDialog = new CommonTipDialog(this);
            mResetEmailDialog.show();
            mResetEmailDialog.mContentTv.setText(SrcStringManager.SRC_person_reset_need_receiving_mailbox_aler);
            mResetEmailDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mResetEmailDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_purchase_reset);

            mResetEmailDialog.mCancelBtn.setOnClickListener(view -> mResetEmailDialog.dismiss());
            mResetEmailDialog.mConfirmBtn.setOnClickListener(view -> handleResetEmail());
        }
        if (!mResetEmailDialog.isShowing()) {
            mResetEmailDialog.show();
        }
    }

    private void handleResetEmail() {
        showLoading();
        mEmailAlarmMode.unbindEmail((status, data, errStr) -> {
            dismissLoading();
            if (status == 200) {
                if (mResetEmailDialog != null)
                    mResetEmailDialog.dismiss();
                // Clearing the bound address puts the page in unbound mode, so
                // setEnableUIStatus(true) shows an editable field and the code row.
                mBoundEmail = null;
                mEtEmail.setEnabled(true);
                mEtEmail.setText("");
                setEnableUIStatus(true);
                // Reports the disabled state to the caller even though the page stays open.
                setResult(RESULT_OK, new Intent().putExtra("enable", false));
            } else {
                if (!TextUtils.isEmpty(errStr)) {
                    JAToast2.makeText(this, errStr).show();
                }
            }
            dismissLoading();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleans up only when leaving for good; a pause that is not finishing keeps the timer and
        // the posts.
        if (isFinishing()) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup; both blocks null or clear their targets, so running it again does
        // nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
