/*
 * Runs the phone-number login screen: the user enters a number and an SMS code, agrees to the
 * protocol, and logs in through MobileLoginViewModel. Requesting a code first validates the number
 * and opens GestureVerifyCodeActivity. The SMS request itself is sent only when that flow posts
 * EVENT_REQUEST_SMS on VerifyEvent, which onEvent forwards to the view model. The view model's
 * LiveData results drive the two-minute resend countdown and the inline error tips. On login
 * success they also save the number to the phone-history DAO and move to the main activity.
 * mPhoneNumber is shared state: the send-code and login clicks set it, and it is read when
 * building the request number and saving history.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.BaseFragment;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.login.mobile.history.LoginPhoneDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.databinding.FragmentMobileLoginBinding;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class MobileLoginFragment extends BaseFragment<FragmentMobileLoginBinding>
        implements VerifyEvent.OnEventListener, IAgreeProtocol {
    private static final String TAG = "MobileLoginFragment";

    /**
     * Maximum number of history entries kept. The history observer deletes every entry from this
     * index onward, so with 10 stored rows, indices 7 to 9 are removed.
     */
    public static final int PHONE_HISTORY_LIMIT = 7;

    private MobileLoginViewModel mViewModel;

    private LoginPhoneDao mLoginPhoneDao;

    private LoginPhoneDialog mLoginPhoneDialog;

    /**
     * Number without area code, captured at the last send-code or login click.
     * getPhoneNumberWithAreaCode and onLoginSuccess read this value, not the live field text.
     */
    private String mPhoneNumber;

    private VerifyCodeCountDown mTimeDown;

    /**
     * Set once the "no code received" tip has been shown during a countdown. As a fragment field
     * it stays true across later countdowns, so the early tip in onTick appears at most once per
     * fragment.
     */
    protected boolean showVerifyCodeTip = false;


    public static MobileLoginFragment newInstance() {
        return new MobileLoginFragment();
    }


    @Override
    protected FragmentMobileLoginBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMobileLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initView() {
        // Login starts disabled and dimmed; the text watchers set up in initEditText enable it
        // again once their conditions hold.
        mBinding.loginTv.setEnabled(false);
        mBinding.loginTv.setAlpha(0.5f);
        // Removing before adding keeps this fragment to a single registration, even though
        // initView and onResume both register it.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);

        UserCache userCache = UserCache.getInstance();
        // Login type 4 is the value doLogin passes and the view model stores, so the "last login"
        // marker appears when the previous login used this screen.
        boolean isLastLoginThisWay = userCache.getLoginType() == 4;
        mBinding.lastLoginTv.setVisibility(isLastLoginThisWay ? View.VISIBLE : View.GONE);

        // Any stored login type of zero or more pre-checks the protocol box, so after such a login
        // the agreement dialog is not shown on the login click.
        if (userCache.getLoginType() >= 0) {
            mBinding.protocolCb.setChecked(true);
        }

        initEditText();
        initProtocol();

        // Tapping the protocol text toggles the checkbox too, so the whole line works as the
        // agreement control.
        mBinding.agreeProtocolTv.setOnClickListener(v -> {
            boolean state = mBinding.protocolCb.isChecked();
            mBinding.protocolCb.setChecked(!state);
        });
        mBinding.loginTv.setOnClickListener(this::onClickLogin);
    }

    /**
     * A hidden fragment drops its VerifyEvent listener so it does not send SMS requests for
     * events; showing it again re-registers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VerifyEvent.getInstance().removeListener(this);
        if (!hidden) {
            VerifyEvent.getInstance().addListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Events posted while the fragment is stopped are not handled here; onResume registers
        // again.
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        // On success the code field's alert is cleared and the resend countdown starts. Network
        // errors and server error codes are reported separately.
        mViewModel.getVerifyCodeResult().observe(this, result -> {
            showLoadingDialog(false);
            if (result.isSuccess()) {
                mBinding.verifyCodeEdt.hideAlertView();
                showTimeDown();
            } else {
                if (result.isNetworkError()) {
                    showNetworkError(result.getIOException());
                } else {
                    onVerifyCodeError(result.getErrorCode());
                }
            }
        });
        mViewModel.getMobileLoginResult().observe(this, result -> {
            showLoadingDialog(false);
            if (result.isSuccess()) {
                onLoginSuccess();
                // All open activities are finished before the main activity starts, so the login
                // screens are not left on the back stack.
                ApplicationHelper.getInstance().finishAllActivity();
                LoginActivityUtils.goMainActivity(requireContext());
            } else {
                if (result.isNetworkError()) {
                    showNetworkError(result.getIOException());
                } else {
                    onLoginError(result.getErrorCode());
                }
            }
        });

        mLoginPhoneDao = LoginPhoneDB.instance(getContext()).loginPhoneDao();
        // Trims history to PHONE_HISTORY_LIMIT each time the table emits. The overflow is copied
        // out of the subList view before removeAll changes phoneList, because a view is not usable
        // after its backing list is structurally modified.
        mLoginPhoneDao.getPhoneHistory().observe(this, phoneList -> {
            List<LoginPhoneEntity> overstepList = new ArrayList<>();
            if (phoneList.size() > PHONE_HISTORY_LIMIT) {
                overstepList = new ArrayList<>(phoneList.subList(PHONE_HISTORY_LIMIT, phoneList.size()));
            }

            if (!overstepList.isEmpty()) {
                phoneList.removeAll(overstepList);
                deletePhoneHistory(overstepList);
            }

            if (!phoneList.isEmpty()) {
                showPhoneHistory(phoneList);
            } else {
                // With no history, the number field is cleared and the history button hidden.
                mBinding.mobileEdt.setText("");
                mBinding.mobileEdt.hideHistoryAction();
            }
        });
    }

    /**
     * History deletes run on ThreadUtils' cache thread, keeping DAO writes off the main thread.
     */
    private void deletePhoneHistory(final List<LoginPhoneEntity> delList) {
        ThreadUtils.runOnCacheThread(() -> {
            mLoginPhoneDao.delete(delList);
        });
    }

    /**
     * Fills the number field from outside and clears any typed code, since a code belongs to the
     * previous number.
     */
    public void setMobilePhone(String mobile) {
        mBinding.mobileEdt.setText(mobile);
        mBinding.verifyCodeEdt.setText("");
    }

    private void showTimeDown() {
        // The timer object is created once and reused. start() restarts it at 120000 ms (2 × 60 ×
        // 1000), ticking every 1000 ms.
        if (mTimeDown == null) {
            mTimeDown = new VerifyCodeCountDown(2 * 60 * 1000, 1000);
        }
        mTimeDown.start();
    }

    private void resetTimeDown() {
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    /**
     * Each emission fills the field with the first entry. The history dialog and the field's
     * history action are created only on the first non-empty emission, and picking an entry in the
     * dialog calls showHistoryInput again.
     */
    private void showPhoneHistory(final List<LoginPhoneEntity> phoneList) {
        showHistoryInput(phoneList.get(0));
        if (mLoginPhoneDialog == null) {
            mLoginPhoneDialog = new LoginPhoneDialog(requireContext(), false, phoneList,
                    this::showHistoryInput);
            mBinding.mobileEdt.showHistoryAction(v -> mLoginPhoneDialog.show());
        }
    }

    private void showHistoryInput(LoginPhoneEntity entity) {
        mBinding.mobileEdt.setAreaText(entity.area);
        mBinding.mobileEdt.setText(entity.phone);
    }

    private void onVerifyCodeError(int errorCode) {
        String error;
        // Error code 3201 is shown on the number field; any other code goes on the code field with
        // a message from LoginErrorCodeUtil. Either way, the failure is also posted as
        // EVENT_CODE_FAIL for other VerifyEvent listeners.
        if (errorCode == 3201) {
            error = getSourceString(SrcStringManager.SRC_login_invailid_phone_number);
            mBinding.mobileEdt.showErrorTip(error);
        } else {
            error = LoginErrorCodeUtil.getVerifyErrorMsg(getContext(), errorCode);
            mBinding.verifyCodeEdt.showErrorTip(error);
        }
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, error, errorCode);
    }

    private void onLoginSuccess() {
        // The area text is read here on the main thread, before the background insert, while
        // mPhoneNumber is read when the task runs. The entry is saved with an empty third
        // argument.
        String area = mBinding.mobileEdt.getAreaText();
        ThreadUtils.runOnCacheThread(() -> {
            LoginPhoneEntity entity = new LoginPhoneEntity(area, mPhoneNumber, "");
            mLoginPhoneDao.insert(entity);
        });
    }

    private void onLoginError(int errorCode) {
        // Code 624 marks the code field inline with the wrong-code text; all other codes become a
        // short toast.
        if (errorCode == 624) {
            String errorTips = getString(R.string.wrong_verifica_code);
            mBinding.verifyCodeEdt.showErrorTip(errorTips);
        } else {
            String errorTips = LoginErrorCodeUtil.getLoginErrorMsg(requireContext(), errorCode);
            JAToast2.makeText(getContext(), errorTips, Toast.LENGTH_SHORT).show();
        }
    }

    private void initEditText() {
        mBinding.mobileEdt.setEditType(JALoginEditText.EditType.PHONE);
        mBinding.mobileEdt.showAreaText();
        mBinding.mobileEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean enable) {
                // The login button needs this watcher's enable flag and a non-empty code. For
                // example, a valid number with an empty code leaves it disabled at alpha 0.5.
                boolean clickable = enable;
                if (clickable && !TextUtils.isEmpty(mBinding.verifyCodeEdt.getText())) {
                    clickable = true;
                } else {
                    clickable = false;
                }
                mBinding.loginTv.setEnabled(clickable);
                mBinding.loginTv.setAlpha(clickable ? 1.0f : 0.5f);

                // Editing the number clears the code field's alert, and clears the number's own
                // alert only when enable is true.
                mBinding.verifyCodeEdt.hideAlertView();
                if (enable) {
                    mBinding.mobileEdt.hideAlertView();
                }
            }
        });

        mBinding.verifyCodeEdt.setLabelText(getString(R.string.code));
        mBinding.verifyCodeEdt.setHint(getString(R.string.enter_verify_code));
        mBinding.verifyCodeEdt.setEditType(JALoginEditText.EditType.VERIFY_CODE);
        String text = getString(R.string.obtain_code);
        // The "obtain code" action starts the send flow; the countdown later replaces this label
        // and its handler.
        mBinding.verifyCodeEdt.setBottomRightAction(text, v -> onClickSendVerifyCode());
        mBinding.verifyCodeEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean enable) {
                mBinding.verifyCodeEdt.hideAlertView();
                // Login is enabled only when this watcher reports enable and the number field is
                // non-empty, which mirrors the number watcher.
                enable &= !TextUtils.isEmpty(mBinding.mobileEdt.getText());
                mBinding.loginTv.setEnabled(enable);
                mBinding.loginTv.setAlpha(enable ? 1.0f : 0.5f);
            }
        });
    }

    private void onClickSendVerifyCode() {
        // Logs click 5, then records the number, so the later SMS request in onEvent uses the
        // number checked here even if the field changes meanwhile.
        UserLoginBtnClickLogger.clickAndUpload(5);

        mPhoneNumber = mBinding.mobileEdt.getText();

        if (TextUtils.isEmpty(mPhoneNumber)) {
            mBinding.mobileEdt.showErrorTip(getString(R.string.login_enter_number_first));
            return;
        } else if (!RegularUtil.isPhoneNumber(mBinding.mobileEdt.getAreaText(), mPhoneNumber)) {
            mBinding.mobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }

        // Only the gesture verification screen opens here; the SMS request follows when it posts
        // EVENT_REQUEST_SMS.
        GestureVerifyCodeActivity.startActivity(this, ActionType.TYPE_VERIFY_LOGIN);
    }

    private void initProtocol() {
        Context context = requireContext();
        // The agree text and both policy strings are joined and turned into span text by
        // ProtocolUtil. LinkMovementMethod lets its clickable spans respond to taps, and the tap
        // highlight uses the src_trans color resource.
        String protocolTips = getString(R.string.login_to_agree)
                + ProtocolUtil.getUserPolicy(context)
                + ProtocolUtil.getPrivacyPolicy(context);
        SpanText spannable = ProtocolUtil.getProtocolSpanText(context, protocolTips);
        mBinding.agreeProtocolTv.setText(spannable);
        mBinding.agreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mBinding.agreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    void onClickLogin(View view) {
        // Confirming the agreement dialog checks the box and runs this method again, so the number
        // checks below still apply to the field's current text.
        if (!mBinding.protocolCb.isChecked()) {
            new ProtocolTipDialog(getContext(), null, v -> {
                mBinding.protocolCb.setChecked(true);
                onClickLogin(view);
            }).show();
            return;
        }
        mPhoneNumber = mBinding.mobileEdt.getText();

        // For area "+86" the number must pass isChinaPhoneNumber. The next check is an else-if
        // reached whenever this condition is false, so a +86 number that passes must also pass
        // isMobilePhoneNumber, while other areas face only that second check.
        if ("+86".equals(mBinding.mobileEdt.getAreaText())
                && !RegularUtil.isChinaPhoneNumber(mPhoneNumber)) {
            mBinding.mobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        } else if (!RegularUtil.isMobilePhoneNumber(mPhoneNumber)) {
            mBinding.mobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }
        doLogin();
    }

    private void doLogin() {
        showLoadingDialog(true);
        String verifyCode = mBinding.verifyCodeEdt.getText();
        // Login type 4 is passed through and stored by the view model on success. The number sent
        // is the area text plus the mPhoneNumber just captured.
        mViewModel.doLogin(4,
                getPhoneNumberWithAreaCode(),
                verifyCode);
    }

    /**
     * Joins the area text and the stored number directly; for example, area "+1" and "5550100"
     * give "+15550100".
     */
    public String getPhoneNumberWithAreaCode() {
        return mBinding.mobileEdt.getAreaText() + mPhoneNumber;
    }

    @Override
    public void onEvent(String type, Object... args) {
        // EVENT_REQUEST_SMS carries the verification token as args[0] and an int action as
        // args[1]; arguments of other types fail the casts with ClassCastException.
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, type)) {
            String token = (String) args[0];
            int action = (int) args[1];
            mViewModel.getVerifyCode(getPhoneNumberWithAreaCode(), token, action);
        } else if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_CANCEL, type)) {
            onVerifyRequestCancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the countdown stops its ticks from updating the code field after the view is
        // destroyed.
        resetTimeDown();
        VerifyEvent.getInstance().removeListener(this);

        super.onDestroyView();
    }

    private void onVerifyRequestCancel() {
    }


    /**
     * isAgreed and agreeProtocol expose the protocol checkbox to callers through IAgreeProtocol.
     */
    @Override
    public boolean isAgreed() {
        return mBinding.protocolCb.isChecked();
    }

    @Override
    public void agreeProtocol() {
        mBinding.protocolCb.setChecked(true);
    }


    /**
     * Drives the resend label on the code field: whole seconds left on each tick, the "no code
     * received" tip after 15 s, and a resend action at the end.
     */
    private class VerifyCodeCountDown extends CountDownTimer {
        private final long millisInFuture;

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is millisInFuture minus the time remaining. For example, 120000 −
            // 104000 = 16000 ms passes the 15000 ms threshold, so the tip shows at that tick.
            if (!showVerifyCodeTip && millisInFuture - millisUntilFinished > 15000) {
                showVerifyCodeActionTip();
                showVerifyCodeTip = true;
            }
            // Integer division truncates, so 104500 ms left shows "104s"; the countdown label is
            // set with a null handler.
            String text = (millisUntilFinished / 1000) + "s";
            mBinding.verifyCodeEdt.setBottomRightAction(text, null);
        }

        @Override
        public void onFinish() {
            // On finish the tip is shown regardless of the flag. The label becomes a regain action
            // that logs click 6 and checks the network before rerunning the send flow with its
            // validation.
            showVerifyCodeActionTip();
            String text = getString(R.string.regain);
            mBinding.verifyCodeEdt.setBottomRightAction(text, v -> {
                UserLoginBtnClickLogger.clickAndUpload(6);
                if (!NetworkUtil.isNetworkConnected(requireContext())) {
                    JAToast.show(requireContext(), getSourceString(SrcStringManager.SRC_network_anomalies));
                } else {
                    onClickSendVerifyCode();
                }
            });
        }

        private void showVerifyCodeActionTip() {
            // The tip's action logs click 7 and routes to the verify-code help page with the login
            // action type.
            mBinding.verifyCodeEdt.showActionTip(getSourceString(R.string.login_No_verifica_received), v -> {
                UserLoginBtnClickLogger.clickAndUpload(7);

                RouterUtil.build("/ModuleLogin/VerifyCodeTipActivity")
                        .withInt("action_type",
                                ActionType.TYPE_VERIFY_LOGIN).navigation(requireContext());
            });
        }
    }

}
