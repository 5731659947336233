/*
 * Base screen for entering an account and a verification code. It inflates the shared bind layout,
 * styles the get-code link as an underlined span, and runs a 120-second countdown that relabels
 * and disables that link after each send. Subclasses call startTimer once a code is sent and read
 * mLastSendRequestTime to throttle repeat sends. When this is attached as a watcher,
 * afterTextChanged toggles the confirm button. The timer is created in initData, but its callbacks
 * use the span built later in initView, so both run from onCreate before any send.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityBindMailBinding;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

public abstract class BaseBindActivity extends BaseActivity implements TextWatcher {

    /**
     * Static, so the last send time is shared by every instance of every subclass and survives
     * leaving and reopening the screen; 0 means no send yet.
     */
    protected static long mLastSendRequestTime = 0;
    protected PersonActivityBindMailBinding mBinding;
    protected UserCache mUserCache;
    private CountDownTimer mTimer;
    private ClickableSpan mSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityBindMailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the binding's views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    private void initData() {
        mBinding.verifyCodeTv.setText(getSourceString(SrcStringManager.SRC_code));
        mBinding.verifyTv.setText(getSourceString(SrcStringManager.SRC_obtain_code));
        mBinding.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mUserCache = UserCache.getInstance();
        // Counts down 120 s in 1 s steps; it is only started by startTimer.
        mTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time: with 45300 ms left the label is
                // the regain text followed by 45s.
                String text = getSourceString(SrcStringManager.SRC_regain) + millisUntilFinished / 1000 + "s";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // setText replaces the spanned text, so the underline span is applied again on
                // every tick and at the end.
                spannableStringBuilder.setSpan(mSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.verifyTv.setText(spannableStringBuilder);
                // The link stays disabled for the whole countdown and is re-enabled only in
                // onFinish.
                if (mBinding.verifyTv.isEnabled()) {
                    mBinding.verifyTv.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                String text = getSourceString(SrcStringManager.SRC_regain);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                spannableStringBuilder.setSpan(mSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.verifyTv.setText(spannableStringBuilder);
                if (!mBinding.verifyTv.isEnabled()) {
                    mBinding.verifyTv.setEnabled(true);
                }
            }
        };
    }

    private void initView() {
        /* 添加验证码下划线 */
        mSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.src_c1));
            }

            @Override
            public void onClick(View widget) {

            }
        };
        mSpan.updateDrawState(new TextPaint());
        // At this point verifyTv holds the obtain-code text set in initData, so that label is what
        // gets underlined.
        CharSequence code = mBinding.verifyTv.getText();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(code);
        spannableStringBuilder.setSpan(mSpan, 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.verifyTv.setText(spannableStringBuilder);
    }

    protected void startTimer() {
        mTimer.start();
        // Recorded after starting, so subclasses can measure the time since the last successful
        // send.
        mLastSendRequestTime = System.currentTimeMillis();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Confirm is enabled only when both the account and code fields are non-empty; the
        // isEnabled checks change the alpha only when the state flips.
        if (TextUtils.isEmpty(mBinding.accountEdt.getText()) || TextUtils.isEmpty(mBinding.verifyEdt.getText())) {
            if (mBinding.confirmBtn.isEnabled()) {
                mBinding.confirmBtn.setAlpha(0.5f);
                mBinding.confirmBtn.setEnabled(false);
            }
        } else {
            if (!mBinding.confirmBtn.isEnabled()) {
                mBinding.confirmBtn.setAlpha(1f);
                mBinding.confirmBtn.setEnabled(true);
            }
        }
    }

}
