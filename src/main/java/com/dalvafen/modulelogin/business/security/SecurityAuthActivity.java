/*
 * Drives the first step of a verify-code flow that subclasses specialize for registration or
 * password reset. The user enters an account, and a tap validates it and opens
 * GestureVerifyCodeActivity. A VerifyEvent carrying a code and a type then triggers the view
 * model's getVerifyCode request. The activity listens on the shared VerifyEvent bus only between
 * onResume and onStop. Results return through the view model's LiveData, observed in initData:
 * success routes to PswSettingsActivity, a network error shows a toast, and any other error shows
 * an inline tip and is re-posted on the bus.
 */
package com.dalvafen.modulelogin.business.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.http.log.ans.ExitLogger;
import com.dalvafen.http.log.ans.UserLogger;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.register.AccountExistDialog;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.databinding.ActivitySecurityAuthBinding;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

public abstract class SecurityAuthActivity<VM extends BaseVerifyCodeViewModel> extends BaseActivity implements VerifyEvent.OnEventListener {

    private static final String TAG = "SecurityAuthActivity";
    /**
     * Both flags start true and are read only in onVerifyCodeError, where they choose the error
     * message.
     */
    private boolean mIsSupportEmail = true,mIsSupportMobile = true;
    protected VM mViewModel;
    /**
     * Account text captured on each OK click and used for the code request, the next screen and
     * the log account type; it is null until the first click.
     */
    protected String mAccount;
    protected ActivitySecurityAuthBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //使用viewBinding方式设置布局
        mBinding = ActivitySecurityAuthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // In right-to-left locales the back arrow is turned 180 degrees so that it points toward
        // the start edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_iv).setRotation(180);
        }

        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        // initView runs before initData, so views and listeners exist before the result observer
        // can fire.
        initView();
        initData();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration if onResume repeats; onStop removes
        // it, so bus events are not handled while the activity is stopped.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);

    }

    protected void initView(){
        mBinding.commonTitleBackIv.setOnClickListener(v -> finish());
        mBinding.titleTv.setText(getString(titleStringId()));
        mBinding.loginEdt.setLabelText(getString(editLabelStringId()));
        mBinding.loginEdt.setHint(getString(hintStringId()));
        mBinding.loginEdt.addTextWatcher(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.loginEdt.hideAlertView();
                // With the protocol checkbox shown, the button also needs the box checked; with it
                // hidden, any input enables the button, and alpha 0.5 marks the disabled state.
                if (mBinding.protocolGroup.getVisibility() != View.VISIBLE){
                    mBinding.okButton.setEnabled(hasInput);
                    mBinding.okButton.setAlpha(hasInput ? 1.0f : 0.5f);
                }else {
                    boolean enable = mBinding.protocolCb.isChecked() && hasInput;
                    mBinding.okButton.setEnabled(enable);
                    mBinding.okButton.setAlpha(enable ? 1.0f : 0.5f);
                }
            }

        });
        // The button stays disabled until the text watcher sees input.
        mBinding.okButton.setEnabled(false);
        mBinding.okButton.setAlpha(0.5f);
        mBinding.okButton.setText(getString(okButtonStringId()));
        mBinding.okButton.setOnClickListener(v -> onOkClick());
        mBinding.protocolCb.setOnCheckedChangeListener(this::onProtocolCheckedChanged);

    }

    protected void initData(){
        mViewModel = initViewModel();
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started, and the observer is dropped on destroy.
        mViewModel.getVerifyCodeResult().observe(this, tokenResult -> {
            if (tokenResult.isSuccess()){
                toNextActivity(tokenResult);
            } else if (tokenResult.isNetworkError()) {
                showNetworkError();
                uploadAnsUserLog(false,"ConnectException");
            } else {
                onVerifyCodeError(tokenResult.getErrorCode());
            }
        });
    }

    protected void onVerifyCodeError(int errorCode){
        String msg;
        // Error 3201 gets the invalid-phone-number message only when mobile is supported and email
        // is not; every other case uses LoginErrorCodeUtil's mapping.
        if(mIsSupportMobile && !mIsSupportEmail && errorCode == 3201){
            msg = getSourceString(SrcStringManager.SRC_login_invailid_phone_number);
        }else{
            msg = LoginErrorCodeUtil.getVerifyErrorMsg(this, errorCode);
        }
        uploadAnsUserLog(false,errorCode+"");
        mBinding.loginEdt.showErrorTip(msg);
        // The message and code are re-posted as EVENT_CODE_FAIL so that other VerifyEvent
        // listeners learn of the failure; the view model's handleError does not post this event
        // itself.
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, msg, errorCode);

    }

    protected void showAccountExistDialog(boolean isMobile){
        AccountExistDialog dialog = new AccountExistDialog(this, isMobile);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // Confirm opens the in-China or the overseas login route with the typed account
                // prefilled; CLEAR_TOP with SINGLE_TOP reuses an existing instance of that screen
                // and removes the activities above it, and finish closes this one.
                boolean inChina = CountryUtil.isInChina(SecurityAuthActivity.this);
                String account = mBinding.loginEdt.getText();
                RouterUtil.build(inChina ? "/ModuleLogin/MainLoginActivity" : "/ModuleLogin/OverseaAccountLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withString("user_name",account)
                        .withInt("login_type",0)
                        .navigation(SecurityAuthActivity.this);
                finish();
            }

            @Override
            public void cancel(View v) {
                // Cancel empties the field so the user can enter a different account.
                mBinding.loginEdt.setText("");
                mBinding.loginEdt.hideAlertView();
            }

            @Override
            public void dismiss(boolean isClickCancel) {

            }
        });
        dialog.show();
    }

    protected void toNextActivity(VerifyCodeResult result){
        Bundle bundle = new Bundle();
        // The next screen receives the action type and the account captured at the OK click, not
        // the current field text.
        bundle.putInt("action_type",actionType());
        bundle.putString("user_name",mAccount);
        RouterUtil.build("/ModuleLogin/PswSettingsActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with(bundle)
                .navigation(this);
    }

    @Override
    public void onEvent(String event, Object... obj) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, event)) {
            // For EVENT_REQUEST_SMS, obj[0] must be the String code and obj[1] an Integer type;
            // any other shape throws a cast or index exception.
            String code = (String) obj[0];
            int type = (int) obj[1];
            // The request uses getAccount(), which subclasses may override, rather than reading
            // mAccount directly.
            mViewModel.getVerifyCode(getAccount(), code, type);
        }else if(TextUtils.equals(VerifyEvent.EVENT_REQUEST_CANCEL, event)){
            onVerifyRequestCancel();
        }
    }

    protected String getAccount() {
        return mAccount;
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    protected void showNetworkError() {
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
    }

    protected void uploadAnsUserLog(boolean success,String msg) {
        try {
            UserLogger userLogger = new UserLogger();
            // Only register and reset-password actions are logged; any other action type returns
            // without uploading.
            int actionType = actionType();
            if (actionType == ActionType.TYPE_REGISTER){
                userLogger.setType(0);
            }else if (ActionType.TYPE_RESET_PASSWORD == actionType) {
                userLogger.setType(1);
            } else {
                return;
            }
            int accountType;
            // Account type is 0 when the text matches a mobile number and 1 otherwise.
            if (RegularUtil.isMobilePhoneNumber(mAccount)){
                accountType = 0;
            }else {
                accountType = 1;
            }
            userLogger.AccountType(accountType);
            userLogger.Status(success);
            userLogger.Msg(msg);
            userLogger.upload();
        }catch (Exception e){
        }
    }

    protected void uploadAnsExitLog() {
        try {
            String eventText;
            if (actionType() == ActionType.TYPE_REGISTER){
                eventText = "注册";
            }else {
                eventText = "忘记密码";
            }
            // The event text selects this flow's recorded page titles; a null list means there is
            // nothing to report, so no exit log is sent.
            List<String> titleList = ANSPageTitleTool.getInstance().getPageEvent(eventText, true);
            if (titleList == null) {
                return;
            }
            ExitLogger exitLogger = new ExitLogger();
            int exitType;

            // Exit type is 0 for registration and 1 for any other action type.
            if (actionType() == ActionType.TYPE_REGISTER){
                exitType = 0;
            }else {
                exitType = 1;
            }
            exitLogger.exitType(exitType);
            exitLogger.PageTitleArray(titleList);
            exitLogger.upload();
        } catch (Exception e) {

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // protected method
    ///////////////////////////////////////////////////////////////////////////

    // 0：注册，1：忘记密码
    protected abstract int actionType();

    protected abstract VM initViewModel();

    // 标题栏文言
    protected abstract int titleStringId();

    // 编辑框标签文言
    protected abstract int editLabelStringId();

    // 编辑框提示文言
    protected abstract int hintStringId();

    /**
     * Defaults to the send-verification-code label; subclasses may override it.
     */
    protected int okButtonStringId(){
        return R.string.login_send_verifica_code;
    }

    private void onProtocolCheckedChanged(CompoundButton compoundButton, boolean checked){
        String account = mBinding.loginEdt.getText();
        // Mirrors the text watcher: the button is enabled only when the field is non-empty and the
        // box is checked.
        boolean isComplete = !TextUtils.isEmpty(account) && checked;
        mBinding.okButton.setEnabled(isComplete);
        mBinding.okButton.setAlpha(isComplete ? 1.0f : 0.5f);
    }

    protected void onOkClick(){
        mBinding.loginEdt.hideAlertView();
        mAccount = mBinding.loginEdt.getText();
        // Checks run in this order: Chinese characters, spaces, a pure-digit entry, then the
        // country-prefix phone check. Each failure gives feedback and returns before the next
        // screen opens.
        if (RegularUtil.isContainChinese(mAccount)) {
            showToast2(R.string.cannot_contain_chinese);
            return;
        }
        if (RegularUtil.isContainSpace(mAccount)) {
            showToast2(R.string.contain_space);
            return;
        }
        String defaultCountry = LoginDataCache.getDefaultCountry(this);

        if (actionType() == ActionType.TYPE_REGISTER
                || actionType() == ActionType.TYPE_RESET_PASSWORD){
            // A pure-digit entry that is not an email gets the default country prefix inserted and
            // a confirmation toast, and the click ends there, so the user must review the text and
            // tap again.
            if (!RegularUtil.checkMailFormat(mAccount) && RegularUtil.isNumberPure(mAccount)) {
                //纯数字，需要补充区号
                mBinding.loginEdt.setText(defaultCountry + mAccount);
                JAToast2.makeText(this, getString(R.string.log_make_sure_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // An account that begins with the default country prefix must have a valid number for that
        // country after the prefix, or the correct-number tip is shown; accounts without the
        // prefix skip this check.
        if (mAccount.startsWith(defaultCountry) && !RegularUtil.isPhoneNumber(defaultCountry, mAccount.substring(defaultCountry.length()))) {
            mBinding.loginEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }
        // Passing validation only opens the gesture verification screen; the code request happens
        // later, when VerifyEvent delivers EVENT_REQUEST_SMS to onEvent.
        GestureVerifyCodeActivity.startActivity(this, actionType());
    }

    protected void showToast2(int resId){
        showToast2(getString(resId));
    }

    protected void showToast2(String text){
        JAToast2.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void onVerifyRequestCancel(){

    }
}
