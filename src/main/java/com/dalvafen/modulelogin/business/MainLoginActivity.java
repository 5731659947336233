/*
 * Hosts the login screen. It picks the domestic or international tab row from CountryUtil, then
 * swaps one of four lazily built login fragments into login_content_fl. WeChat, Google and Line
 * sign-in are gated by the protocol-agreement check. Line and Google replies come back through
 * onActivityResult into MainLoginViewModel, and the LiveData observers registered in initData
 * either open the main screen or report failure. The usual-login-user list is fetched at start,
 * and a first choice of login type made before it arrives is deferred until it does. On first
 * install, tab setup waits until the privacy dialog is accepted.
 */
package com.dalvafen.modulelogin.business;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.bussiness.app.IApp;
import com.dalvafen.bussiness.push.PushService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.AdForeignEEAHelperV2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.account.AccountLoginFragment;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginFragment;
import com.dalvafen.modulelogin.business.login.overseas.OverseaAccountLoginActivity;
import com.dalvafen.modulelogin.business.login.overseas.OverseaLoginFragment;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.databinding.ActivityMainLoginBinding;
import com.dalvafen.modulelogin.dialog.CancelExperienceModeDialog;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.util.VersionDownloadHelper;
import com.dalvafen.modulelogin.view.SpanText;
import com.dalvafen.modulelogin.view.ThirdpartyLoginView;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.BadgeUtils;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registered with ARouter under the login module's route, so other modules can open this screen
 * through the router without referencing the class.
 */
@Route(path = RouterPath.ModuleLogin.MainLoginActivity)
public class MainLoginActivity extends BaseActivity implements WXLoginEvent.WXLoginListener, ThirdpartyLoginView.OnThirdpartyLoginClickListener, View.OnClickListener {
    /**
     * Used as the log tag for both WeChat callbacks.
     */
    private static final String TAG = "MobileLoginActivity";

    /**
     * isFromSplash is true only when the launching intent carries FROM_REGISTER_CLASS_VALUE under
     * this key. The result is passed into AccountLoginFragment.newInstance.
     */
    public static final String FROM_REGISTER_CLASS_KEY = "from_register_class_key";
    public static final String FROM_REGISTER_CLASS_VALUE = "com.dalvafen.modulelogin.activity.SplashActivity";
    /**
     * Line counts as installed only when AppVersionUtil returns a non-empty version name for this
     * package.
     */
    private static final String LINE_APP_PACKAGE_NAME = "jp.naver.line.android";

    /**
     * Chosen once in onCreate from ListConstants.X35_STYLE_ENABLED. It is shown only through
     * showLoadingDialog and hidden through showLoadingDialog(false) or dismissLoadingDialog.
     */
    private Dialog mLoadingDialog;
    private ActivityMainLoginBinding mBinding;

    private VersionDownloadHelper mVersionDownloadHelper;
    private MainLoginViewModel mViewModel;
    /**
     * Read only when the account fragment is first built, so changing it afterwards does not
     * affect an existing fragment.
     */
    private boolean isFromSplash = false;
    /**
     * When true, initLoginType skips opening the oversea account login screen even if the last
     * login type abroad was 0.
     */
    private boolean isFromOversea = false;

    /**
     * Each login fragment is built on first show and reused afterwards, so null means that tab has
     * never been shown. The usual-user observer refreshes the first non-null one in the order
     * account, email, phone.
     */
    private AccountLoginFragment mAccountLoginFragment;
    private MobileLoginFragment mMobileLoginFragment;
    private OverseaLoginFragment mEmailLoginFragment;//国际版邮箱登录
    private OverseaLoginFragment mOverseaPhoneLoginFragment;//国际版手机号登录
    /**
     * The fragment visible in login_content_fl. showLoginFragment hides it before showing another
     * and does nothing when asked to show this same instance.
     */
    private Fragment mCurrentFragment;
    /**
     * Replaced only when the shown fragment implements IAgreeProtocol. While it is null,
     * checkAgreeAndRun always shows the protocol dialog.
     */
    private IAgreeProtocol mCurrentProtocol;//当前登录类型是否同意协议
    private final UserCache mUserCache = UserCache.getInstance();
    /**
     * Overwritten in onCreate before the tab layouts, the experience entry or the third-party view
     * read it.
     */
    private boolean isInChina = true;
    /**
     * loadingUsualLoginUsers and changeOtherWays form a handshake. The first stays true until the
     * usual-user list arrives. A changeOtherWayLogin call made earlier only sets changeOtherWays,
     * and the observer replays that call once with the fresh list.
     */
    private boolean loadingUsualLoginUsers = true;
    private boolean changeOtherWays = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initListener();
        setStatusBar();
        // Matches getStatusBarColor, so the status bar and navigation bar share color src_c93.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));

        // For example, an intent whose FROM_REGISTER_CLASS_KEY extra equals the SplashActivity
        // string gives true; a missing extra or a missing intent gives false.
        isFromSplash = getIntent() != null && FROM_REGISTER_CLASS_VALUE.equals(
                getIntent().getStringExtra(FROM_REGISTER_CLASS_KEY));
        isFromOversea = getIntent().getBooleanExtra("from_oversea", false);
        // On a fresh launch, the only extra handled here is the cancellation flag, which shows a
        // long toast.
        if (savedInstanceState == null) {
            boolean isCancellation = getIntent() != null && getIntent().getBooleanExtra("is_cancellation", false);
            if (isCancellation) {
                JAToast2.makeText(this, getString(R.string.login_Account_cancelled), Toast.LENGTH_LONG).show();
            }
        } else {
            // On recreation, every fragment the framework restored is removed, because the cached
            // fragment fields start out null and would otherwise add second copies into
            // login_content_fl. commitNow finishes the removal before initLoginType adds new ones.
            List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();
            if (mFragmentList != null && !mFragmentList.isEmpty()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : mFragmentList) {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
            }
        }
        // Outside China, the login-problem entry is hidden, along with the other branches keyed on
        // isInChina below.
        isInChina = CountryUtil.isInChina(this);
        if (!isInChina) {
            mBinding.loginProblemTv.setVisibility(View.GONE);
        }
        String appName = getString(R.string.app_name);
        String welcomeString = getString(R.string.login_welcome_to, appName);
        SpanText welcome = new SpanText(welcomeString);
        // Only the app-name part of the welcome sentence gets color src_c1.
        welcome.setSpanText(appName)
                .setTextColor(getResources().getColor(R.color.src_c1));
        mBinding.titleWelcome.setText(welcome);
        //首次安装不做版本检测,也不需要清除用户的销售信息,反正也是首次安装.
        if (!HabitCache.isFirstInstall()) {
            // On a first install, checkVersionUpdate runs instead from the privacy dialog's accept
            // path, and cleanUserSuperProperty is not called on that path.
            checkVersionUpdate(savedInstanceState);
            cleanUserSuperProperty();
        }
        // Must exist before initData registers its observers and starts the usual-user request.
        mViewModel = new ViewModelProvider(this).get(MainLoginViewModel.class);
        //清除应用icon角标
        BadgeUtils.setBadgeNumber(this, 0);
        PushService.clearBadge();

        //在登录页预先加载国家地区数据
        LoginDataCache.initCountryAreaData(this);

        mLoadingDialog = ListConstants.X35_STYLE_ENABLED ? new X35LoadingDialog(this) : new LoadingDialog(this);
        // The flag is cleared right after showing the dialog, so it appears once per time the flag
        // is set.
        if (mUserCache.IsShowExperienceMode()) {
            new CancelExperienceModeDialog(this).show();
            mUserCache.setIsShowExperienceMode(false);
        }
        // initData starts the usual-user request before initLoginType runs. If initLoginType falls
        // through to changeOtherWayLogin before the list has arrived, the call is deferred through
        // changeOtherWays.
        initData();
        checkShowExperience();
        // On a first install, no tab or fragment is set up here. If the usual-user list comes back
        // empty, the privacy dialog's accept button calls initLoginType.
        if (!HabitCache.isFirstInstall()) {
            initLoginType();
        }
        initThirdPartyView();

    }

    /**
     * All six entries route into the single onClick dispatcher.
     */
    private void initListener() {
        mBinding.pswLoginTv.setOnClickListener(this);
        mBinding.verifyCodeLoginTv.setOnClickListener(this);
        mBinding.loginProblemTv.setOnClickListener(this);
        mBinding.loginExperienceTv.setOnClickListener(this);
        mBinding.emailLoginTv.setOnClickListener(this);
        mBinding.phoneNumberLoginTv.setOnClickListener(this);
    }

    /**
     * Handing super an empty Bundle drops the saved view state. Together with the fragment removal
     * in onCreate, this rebuilds the screen from caches and the intent instead of restoring it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //不再传递保存的状态
        super.onRestoreInstanceState(new Bundle());
    }

    /**
     * 判断是否为游客
     */
    private void checkShowExperience() {
        // The experience entry shows only outside China and only when the stored login mode is
        // exactly 0, the mode that onClickExperience stores.
        if (isInChina || mUserCache.getUserLoginMode() != 0) {
            mBinding.loginExperienceTv.setVisibility(View.GONE);
        } else {
            mBinding.loginExperienceTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // login_type 0 opens the password fragment and fills in the account; 1 opens the
        // verify-code fragment and fills in the phone; any other value, including the default -1,
        // is ignored. The show call comes first because it creates the fragment field that the
        // setter uses.
        if (intent == null) {
            return;
        }
        if (!HabitCache.isFirstInstall()) {
            int loginType = intent.getIntExtra("login_type", -1);
            String userName = intent.getStringExtra("user_name");
            if (loginType == 0) {
                showPswLoginFragment();
                mAccountLoginFragment.setAccount(userName);
            } else if (loginType == 1) {
                showVerifyCodeLoginFragment();
                mMobileLoginFragment.setMobilePhone(userName);
            }
        }
    }

    /**
     * 初始化登录类型
     */
    private void initLoginType() {
        if (isInChina) {
            mBinding.chinaLoginTabLayout.setVisibility(View.VISIBLE);
            mBinding.nonChinaLoginTabLayout.setVisibility(View.GONE);
        } else {
            mBinding.chinaLoginTabLayout.setVisibility(View.GONE);
            mBinding.nonChinaLoginTabLayout.setVisibility(View.VISIBLE);
        }
        mBinding.loginTypeLineV2.setVisibility(isInChina ? View.VISIBLE : View.GONE);
        // Worked cases: in China, type 4 shows verify-code and type 0 shows password. Abroad, 6
        // marks the email tab and 7 the phone tab. Everything else goes to changeOtherWayLogin.
        int lastLoginType = mUserCache.getLoginType();
        if (isFromOversea) {
            //从国际版二维码登录页面登录过来
        } else if (!isInChina && lastLoginType == 0) {
            RouterUtil.build("/ModuleLogin/OverseaAccountLoginActivity").navigation();
        }
        if (isInChina && lastLoginType == 4) {//获取上次登录方式
            showVerifyCodeLoginFragment();
        } else if (isInChina && lastLoginType == 0) {
            showPswLoginFragment();
        } else if (!isInChina && lastLoginType == 6) {
            showNonChinaLastLoginTv(mBinding.emailLoginTv);
            showOverseaEmailLoginFragment();
        } else if (!isInChina && lastLoginType == 7) {
            showNonChinaLastLoginTv(mBinding.phoneNumberLoginTv);
            showOverseaPhoneLoginFragment();
        } else {
            changeOtherWayLogin();
        }
        // The last-login label is hidden for every type other than 6 and 7.
        if (lastLoginType != 6 &&
                lastLoginType != 7) {
            mBinding.lastLoginTv.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the last-login label horizontally under the given tab. For a tab at x = 240 px,
     * marginStart becomes 240.
     */
    private void showNonChinaLastLoginTv(View anorView) {
        mBinding.lastLoginTv.setVisibility(View.VISIBLE);
        // post defers the read until the tab has been laid out. Before layout, getX would not yet
        // reflect the tab's final position.
        anorView.post(() -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.lastLoginTv.getLayoutParams();
            layoutParams.setMarginStart((int) anorView.getX());
            mBinding.lastLoginTv.setLayoutParams(layoutParams);
        });
    }

    /**
     * 初始化第三方登录
     */
    private void initThirdPartyView() {
        // Registers this activity for WeChat results. onDestroy clears the registration only if
        // this activity is still the listener.
        WXLoginEvent.getInstance().setWXLoginListener(this);
        List<JAGeneral.UserSettingsBean.ThirdpartyBean> thirdpartyList = mODMManager.getJaGeneral().getUserSettings().getThirdparty();
        // The section title is hidden only in China with a null or empty configured list. Abroad
        // it is shown even then, and showView receives an empty type list.
        if ((thirdpartyList == null || thirdpartyList.isEmpty()) && isInChina) {
            mBinding.thirdLoginTitle.setVisibility(View.GONE);
        } else {
            mBinding.thirdLoginTitle.setVisibility(View.VISIBLE);
            List<Integer> tpList = new ArrayList<>();
            if (thirdpartyList != null) {
                // Types are passed in the order the configuration lists them.
                for (JAGeneral.UserSettingsBean.ThirdpartyBean bean : thirdpartyList) {
                    tpList.add(bean.getType());
                }
            }
            mBinding.thirdLoginLayout.showView(tpList, isInChina, this);
            mBinding.thirdLoginLayout.showLastLoginView();
        }
    }

    private void initData() {

        // On success, the main screen opens and this screen finishes. Error code 9999 restarts
        // Line SDK authorization through callLineAuth. Any other failure is logged with code 7,
        // using error plus description, and shows a toast.
        mViewModel.getLineLoginResult().observe(this, lineResult -> {
            showLoadingDialog(false);
            if (lineResult.isSuccess()) {
                LoginActivityUtils.goMainActivity(MainLoginActivity.this);
                finish();
            } else {
                if (lineResult.getErrorCode() == 9999) {
                    callLineAuth();
                } else {
                    LoginUserInfo loginUserInfo = lineResult.getLoginUserInfo();
                    if (loginUserInfo != null) {
                        mViewModel.uploadAnsLoginLog(7, false, loginUserInfo.getError() + loginUserInfo.getError_description());
                    }
                    JAToast.show(this, "LOGIN FAIL");
                }
            }
        });

        // Same flow as Line without a retry case. Failures are logged with code 5, the same code
        // onActivityResult uses for Google.
        mViewModel.getGoogleLoginResult().observe(this, result -> {
            showLoadingDialog(false);
            if (result.isSuccess()) {
                LoginActivityUtils.goMainActivity(MainLoginActivity.this);
                finish();
            } else {
                LoginUserInfo loginUserInfo = result.getLoginUserInfo();
                if (loginUserInfo != null) {
                    mViewModel.uploadAnsLoginLog(5, false, loginUserInfo.getError() + loginUserInfo.getError_description());
                }
                JAToast.show(this, "LOGIN FAIL");
            }
        });
        // Clears the loading flag and caches the list first, and replays any deferred
        // changeOtherWayLogin before the empty check, so that call sees the new list. An empty
        // list shows the privacy dialog only on first install. Otherwise, at most one existing
        // fragment is refreshed.
        mViewModel.getUsualLoginUserResult().observe(this, loginResult -> {
            loadingUsualLoginUsers = false;
            List<UsualLoginUserInfo> usualLoginUserList = loginResult.getUsualLoginUserList();
            LoginDataCache.setUsualLoginUserList(usualLoginUserList);
            if (changeOtherWays) {
                changeOtherWays = false;
                changeOtherWayLogin();
            }
            if (usualLoginUserList == null || usualLoginUserList.isEmpty()) {
                if (HabitCache.isFirstInstall()) {
                    showPrivateDialog();
                }
                return;
            }
            if (mAccountLoginFragment != null) {
                mAccountLoginFragment.updateUsualLoginUserData();
            } else if (mEmailLoginFragment != null) {
                mEmailLoginFragment.updateUsualLoginUserData();
            } else if (mOverseaPhoneLoginFragment != null) {
                mOverseaPhoneLoginFragment.updateUsualLoginUserData();
            }
        });
        // The result arrives through the usual-user observer registered above.
        mViewModel.getUsualLoginUsers();
    }

    /**
     * 调用Line授权
     */
    private void callLineAuth() {
        try {
            // Request code 9999 is matched in onActivityResult. Any exception while building the
            // intent becomes a login-failed toast.
            Intent loginIntent = LineLoginApi.getLoginIntent(MainLoginActivity.this, ApplicationHelper.LINE_CHANNELID,
                    new LineAuthenticationParams.Builder()
                            .scopes(Collections.singletonList(Scope.PROFILE))
                            .build());
            startActivityForResult(loginIntent, 9999);
        } catch (Exception e) {
            JAToast.show(this, getString(R.string.login_failed));
        }
    }


    @Override
    public void onClick(View v) {
        int mId = v.getId();
        // Resource ids in a library module are not compile-time constants, which is why an
        // if-chain is used here instead of a switch.
        if (mId == R.id.psw_login_tv) {
            showPswLoginFragment();
        } else if (mId == R.id.verify_code_login_tv) {
            showVerifyCodeLoginFragment();
        } else if (mId == R.id.login_problem_tv) {
            onClickLoginProblem();
        } else if (mId == R.id.login_experience_tv) {
            onClickExperience();
        } else if (mId == R.id.email_login_tv) {
            showOverseaEmailLoginFragment();
        } else if (mId == R.id.phone_number_login_tv) {
            showOverseaPhoneLoginFragment();
        }
    }

    /**
     * 显示其他登录方式
     *
     * @param show true:显示  false:隐藏
     */
    private void showOtherWayLoginView(boolean show) {
        // Showing reveals only the tab row for the current region and re-applies the experience
        // rule. Hiding removes both rows and the experience entry. The third-party row follows the
        // same flag.
        if (show) {
            if (isInChina) {
                mBinding.chinaLoginTabLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.nonChinaLoginTabLayout.setVisibility(View.VISIBLE);
            }
            checkShowExperience();
        } else {
            mBinding.chinaLoginTabLayout.setVisibility(View.GONE);
            mBinding.nonChinaLoginTabLayout.setVisibility(View.GONE);
            mBinding.loginExperienceTv.setVisibility(View.GONE);
        }
        mBinding.thirdLoginLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The old-account hint shows only when revealing, only abroad, and only while the
        // HabitCache flag is still set.
        if (show && !isInChina && HabitCache.showOldAccountLoginTip()) {
            mBinding.clOldWayLoginHint.setVisibility(View.VISIBLE);
            String mUsername = getString(R.string.login_username);
            String mOldVersionTip = String.format(getString(R.string.login_old_version_Users_click), mUsername);
            SpannableString mOldVersionSpannableString = new SpannableString(mOldVersionTip);
            // If the username starts at index 20 and has 8 characters, the color span covers 20 to
            // 28. When the formatted tip does not contain it, indexOf returns -1 and no span is
            // applied.
            int startIndex = mOldVersionTip.indexOf(mUsername);
            if (startIndex != -1) {
                mOldVersionSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                        startIndex, startIndex + mUsername.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            mBinding.tvOldWayHint.setText(mOldVersionSpannableString);
            // Closing the hint stores false, so it stays hidden on later screens.
            mBinding.ivCloseHint.setOnClickListener(v -> {
                HabitCache.setShowOldAccountLoginTip(false);
                mBinding.clOldWayLoginHint.setVisibility(View.GONE);
            });
        }
    }

    /**
     * 切换登录方式
     */
    public void changeOtherWayLogin() {
        // Before the usual-user list arrives, the choice is only recorded; the observer calls this
        // method again.
        if (loadingUsualLoginUsers) {
            changeOtherWays = true;
            return;
        }
        if (isInChina) {
            List<UsualLoginUserInfo> mPswUserList = LoginDataCache.getUsualLoginUserList();
            // In China, an empty cached usual-user list means the verify-code tab; otherwise the
            // password tab opens. Abroad, the email tab always opens.
            if (mPswUserList.isEmpty()) {
                showVerifyCodeLoginFragment();
            } else {
                showPswLoginFragment();
            }
        } else {
            showOverseaEmailLoginFragment();
        }
    }

    public void showPswLoginFragment() {
        // Each show method follows the same steps: mark the tab, reveal the tab and third-party
        // rows, create the fragment once, then swap it in.
        mBinding.chinaLoginTabLayout.check(R.id.psw_login_tv);
        showOtherWayLoginView(true);
        if (mAccountLoginFragment == null) {
            mAccountLoginFragment = AccountLoginFragment.newInstance(isFromSplash, true, "");
        }
        showLoginFragment(mAccountLoginFragment);
    }

    private void showVerifyCodeLoginFragment() {
        mBinding.chinaLoginTabLayout.check(R.id.verify_code_login_tv);
        showOtherWayLoginView(true);
        if (mMobileLoginFragment == null) {
            mMobileLoginFragment = MobileLoginFragment.newInstance();
        }
        showLoginFragment(mMobileLoginFragment);
    }

    /**
     * 显示国际版邮箱登录界面
     */
    private void showOverseaEmailLoginFragment() {
        //跳转fragment,软键盘没有自动隐藏
        hideSoftInput();
        mBinding.nonChinaLoginTabLayout.check(R.id.email_login_tv);
        showOtherWayLoginView(true);
        if (mEmailLoginFragment == null) {
            // Argument 1 builds the email variant. The phone method below passes 2.
            mEmailLoginFragment = OverseaLoginFragment.newInstance(1);
        }
        showLoginFragment(mEmailLoginFragment);
    }

    /**
     * 显示国际版手机号登录界面
     */
    private void showOverseaPhoneLoginFragment() {
        hideSoftInput();
        mBinding.nonChinaLoginTabLayout.check(R.id.phone_number_login_tv);
        showOtherWayLoginView(true);
        if (mOverseaPhoneLoginFragment == null) {
            mOverseaPhoneLoginFragment = OverseaLoginFragment.newInstance(2);
        }
        showLoginFragment(mOverseaPhoneLoginFragment);
    }

    private void showLoginFragment(Fragment fragment) {
        // The same instance is skipped, so repeated taps on the active tab cause no transaction.
        if (fragment.equals(mCurrentFragment)) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only the first time. After that it is hidden and shown, so the
        // instance and its typed input survive tab switches.
        if (!fragment.isAdded()) {
            transaction.add(R.id.login_content_fl, fragment);
        }
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // commitNow keeps mCurrentFragment in step with the fragment manager at once, and the
        // state-loss variant still works after state has been saved.
        transaction.show(fragment).commitNowAllowingStateLoss();
        mCurrentFragment = fragment;
        // A fragment that does not implement IAgreeProtocol leaves the previous protocol in place.
        if (fragment instanceof IAgreeProtocol) {
            mCurrentProtocol = (IAgreeProtocol) fragment;
        }
    }


    /**
     * 点击登录有问题
     */
    private void onClickLoginProblem() {
        // Logs click id 3 before navigating. CLEAR_TOP reuses an existing help screen instead of
        // stacking another.
        UserLoginBtnClickLogger.clickAndUpload(3);
        RouterUtil.build("/ModuleLogin/LoginTipActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
    }

    /**
     * 体验模式
     */
    private void onClickExperience() {
        // Stores the login time, enables the local API and sets login mode 0 before leaving.
        // wxLoginSuccessCallback reverses the local-API switch.
        mUserCache.setLoginTime(System.currentTimeMillis());
        OpenAPIManager.getInstance().enableLocalAPI(true);
        mUserCache.setUserLoginMode(0);
        LoginActivityUtils.goMainActivity(this);
        finish();
    }

    @Override
    public void onClickEmailLogin() {
        checkAgreeAndRun(this::goAccountLoginActivity);
    }

    /**
     * 微信登录
     */
    @Override
    public void onClickWechatLogin() {
        // The install check runs before the protocol check, so a missing WeChat app never shows
        // the protocol dialog.
        if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
            return;
        }
        checkAgreeAndRun(this::goWechatLogin);
    }

    /**
     * 微信登录
     */
    private void goWechatLogin() {
        // Clears the binding flag, then sends an auth request whose state is the app package name.
        // This activity is the WXLoginEvent listener, so the callbacks below handle the outcome.
        UserCache.getInstance().setWeChatBinding(false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AppVersionUtil.getAppPackageName(this);
        ApplicationHelper.getInstance().getWXApi().sendReq(req);
    }

    /**
     * google登录
     */
    @Override
    public void onClickGoogleLogin() {
        // The network check also runs before the protocol dialog.
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        checkAgreeAndRun(this::onGoogleLogin);
    }

    private void onGoogleLogin() {
        // Without usable Play Services, the router's third-party login page opens instead.
        // Otherwise the sign-in intent uses request code 999, matched in onActivityResult.
        int ret = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (ConnectionResult.SUCCESS == ret) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestProfile()
                    .requestIdToken(ApplicationHelper.GOOGLE_SERVER_CLIENT_ID)
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, 999);
        } else {
            RouterUtil.navigation("/ModuleLogin/ThirdLoginActivity");
        }
    }

    /**
     * Line登录
     */
    @Override
    public void onClickLineLogin() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        if (TextUtils.isEmpty(AppVersionUtil.getAppVersionName(this, LINE_APP_PACKAGE_NAME))) {
            JAToast.show(this, getString(R.string.login_install_Line));
            return;
        }
        // The loading dialog stays up until the Line result observer hides it.
        checkAgreeAndRun(() -> {
            showLoadingDialog(true);
            mViewModel.startLineLogin(MainLoginActivity.this);
        });
    }

    @Override
    public void onClickOldAccountLogin() {
        HabitCache.setShowOldAccountLoginTip(false);
        mBinding.clOldWayLoginHint.setVisibility(View.GONE);
        startActivity(new Intent(this, OverseaAccountLoginActivity.class));
    }

    /**
     * If the current fragment has already agreed, the action runs at once. Otherwise the dialog's
     * confirm button records agreement on that fragment and then runs the action. With no protocol
     * holder, nothing is recorded, so the dialog appears again next time.
     */
    private void checkAgreeAndRun(final Runnable runnable) {
        if (mCurrentProtocol != null && mCurrentProtocol.isAgreed()) {
            runnable.run();
            return;
        }
        new ProtocolTipDialog(this, null, (v) -> {
            if (mCurrentProtocol != null) {
                mCurrentProtocol.agreeProtocol();
            }
            runnable.run();
        }).show();
    }

    private void goAccountLoginActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the Line request code and 999 the Google one; any other code is ignored here.
        if (requestCode == 9999) {
            // Line登录
            final LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    try {
                        // If credential or profile is null, the exception is only printed, no
                        // loading dialog appears and nothing is logged.
                        String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                        String lineUserName = result.getLineProfile().getDisplayName();
                        showLoadingDialog(true);
                        mViewModel.lineLogin(lineUserName, accessToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Cancel only shows a toast. Other codes are also logged with code 7, as the
                // response-code ordinal followed by the error message.
                case CANCEL:
                    JAToast.show(this, getString(R.string.login_failed));
                    break;

                default:
                    JAToast.show(this, getString(R.string.login_failed));
                    mViewModel.uploadAnsLoginLog(7, false, result.getResponseCode().ordinal() + result.getErrorData().getMessage());
                    break;
            }
        } else if (requestCode == 999) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google登录
                GoogleSignInAccount account = task.getResult(ApiException.class);
                showLoadingDialog(true);
                mViewModel.googleLogin(account.getDisplayName(), account.getIdToken());
            } catch (ApiException e) {
                JAToast.show(this, getString(R.string.login_failed));
                mViewModel.uploadAnsLoginLog(5, false, e.getStatusCode() + e.getStatusMessage());
            }
        }
    }

    /**
     * 显示等待控件
     * @param isShow 是否显示
     */
    private void showLoadingDialog(final boolean isShow) {
        // Does nothing before onCreate assigns the dialog. runOnUiThread lets callers on any
        // thread toggle it.
        if (mLoadingDialog == null) {
            return;
        }
        runOnUiThread(() -> {
            if (isShow) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            } else {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void wxLoginSuccessCallback(int loginMode, boolean isNewUser) {
        JALog.i(TAG, "wxLoginSuccess: loginMode=" + loginMode + ", isNewUser=" + isNewUser);
        OpenAPIManager.getInstance().enableLocalAPI(false);
        UserCache.getInstance().setUserLoginMode(loginMode);
        if (isInChina && loginMode == 4 && isNewUser) {
            goBindPhone();
        } else {
            LoginActivityUtils.goMainActivity(this);
            finish();
        }
    }

    private void goBindPhone() {
        RouterUtil.navigation("/ModuleLogin/BindPhoneSecurityAuthActivity");
    }

    @Override
    public void wxLoginFailCallback(int loginMode, Object... objects) {
        JALog.i(TAG, "wxLoginFailCallback: " + Arrays.toString(objects));
        if (4 == loginMode) {
            Object tipDialog = objects[2];
        }
        // Expects at least two arguments, with the second a String or null. Fewer arguments throw
        // an index exception, and a non-String second argument fails the cast.
        mViewModel.uploadAnsLoginLog(loginMode, false, objects[0] + (String) objects[1]);
    }

    /**
     * 首次安装,显示隐私弹窗
     */
    private void showPrivateDialog() {
        // Accepting clears the first-install flag, runs the app's second init step, sets up the
        // tabs, checks versions and checks ad consent. Any other button closes the login screen.
        PrivacyDialog dialog = new PrivacyDialog(this, (dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                HabitCache.setFirstInstall(false);
                IApp iApp = AppService.getAPP();
                if (iApp != null) {
                    iApp.initSecondStep();
                }
                initLoginType();
                checkVersionUpdate(null);
                AdForeignEEAHelperV2.getInstance(this).checkConsentInfoUpdate(MainLoginActivity.this, null);
            } else {
                finish();
            }
        });
        dialog.show();
    }

    private void checkVersionUpdate(Bundle savedInstanceState) {
        // FileUtil is initialized before the helper is created, and checkForce runs the
        // forced-update check.
        FileUtil.initialize(this);
        //检测强制版本更新
        mVersionDownloadHelper = new VersionDownloadHelper(this);
        mVersionDownloadHelper.checkForce();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared only if it is still this activity, so a listener set by another
        // object stays in place.
        if (equals(WXLoginEvent.getInstance().getWXLoginListener())) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        if (mVersionDownloadHelper != null) {
            // Cancels any version request still running from checkVersionUpdate.
            mVersionDownloadHelper.cancelRequest();
        }
        dismissLoadingDialog();
    }

    /**
     * 清除用户的统计公共属性, 统计功能关闭时不处理
     */
    private void cleanUserSuperProperty() {
        // Cleans the analytics properties unless a config exists and is disabled. A missing
        // general config or missing ObtaRen config still leads to cleaning. Any exception is
        // printed and swallowed.
        try {
            if (JAODMManager.mJAODMManager.getJaGeneral() != null) {
                JAGeneral.ObtaRenConfig obtaRenConfig = JAODMManager.mJAODMManager.getJaGeneral().getObtaRenConfig();
                if (obtaRenConfig != null) {
                    if (!obtaRenConfig.isEnable()) {
                        return;
                    }
                }
            }
            ObtarenAgentUtil.cleanUserSuperProperty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
