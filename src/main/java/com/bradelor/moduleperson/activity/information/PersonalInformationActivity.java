/*
 * Builds the account page from UserCache and keeps it current. onCreate inflates the view binding
 * and sets titles and click handlers once. It also hides the password row for some login types and
 * hides the rows this page does not offer. Each onResume first fills the mobile and mail fields
 * from the cache, then asks the server for the bindings; a good answer is written back to the
 * cache and the fields are filled again. The tap handlers only open other pages or the reused QR
 * dialog.
 */
package com.bradelor.moduleperson.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.business.password.ModifyPasswordActivity;
import com.bradelor.moduleperson.databinding.PersonActivityPersonalInformationBinding;
import com.bradelor.moduleperson.dialog.ShareUIDDialog;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * The account page of the personal centre: the account name and its QR code, the bound mobile
 * and e-mail (tapping binds, or unbinds a bound mail), changing the password and the login
 * records. The bindings shown come from the cache at once and from the server on each resume.
 */
@Route(path = RouterPath.ModulePerson.PersonalInformationActivity)
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Created in onCreate and used by every later method, so none of them may run before onCreate
     * has set it.
     */
    private PersonActivityPersonalInformationBinding mBinding;
    private UserCache mUserCache;
    /**
     * Built on the first QR tap and kept for later taps, so at most one dialog exists per page.
     */
    private ShareUIDDialog mUIDDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityPersonalInformationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mUserCache = UserCache.getInstance();
        bindBack();
        setThemeTitle(SrcStringManager.SRC_userInfo);
        initView();
    }

    private void initView() {
        mBinding.titleBaseInfoTv.setText(SrcStringManager.SRC_userInfo_generalInfo);
        mBinding.titleAccountTv.setText(SrcStringManager.SRC_account);
        mBinding.titleQrcodeTv.setText(SrcStringManager.SRC_person_my_QR_code);
        mBinding.titleMobileTv.setText(SrcStringManager.SRC_phone_number);
        mBinding.titleEmailTv.setText(SrcStringManager.SRC_email);
        mBinding.titleEditPwdTv.setText(SrcStringManager.SRC_userInfo_change_password);
        mBinding.titleLoginLogTv.setText(SrcStringManager.SRC_person_login_log);
        // The account name is read once here; unlike the bindings it is not read again on resume.
        mBinding.accountTv.setText(mUserCache.getUserName());

        mBinding.qrcodeLl.setOnClickListener(this::onClickQrCode);
        mBinding.mobileLl.setOnClickListener(this::onClickMobile);
        mBinding.mailLl.setOnClickListener(this::onClickMail);
        mBinding.modifyPasswordLl.setOnClickListener(this::onClickModifyPassword);
        mBinding.loginRecordLl.setOnClickListener(this::onClickLoginRecord);

        // Accounts from a third-party login (types 1, 2, 3 and 5) have no password to change.
        int loginType = mUserCache.getLoginType();
        if (loginType == 1 || loginType == 2 || loginType == 3 || loginType == 5) {
            // All three parts of the password row go: the tap area, its title and its arrow.
            mBinding.modifyPasswordLl.setVisibility(View.GONE);
            mBinding.titleEditPwdTv.setVisibility(View.GONE);
            mBinding.passwordNextIv.setVisibility(View.GONE);
        }
        // WeChat, LINE, AI voice, ad and log rows are not offered on this page.
        View[] unused = {mBinding.wechatLl, mBinding.wechatLine, mBinding.titleWechatTv, mBinding.wechatTv,
                mBinding.wechatNextIv, mBinding.lineLl, mBinding.lineLine, mBinding.titleLineTv, mBinding.lineTv,
                mBinding.lineNextIv, mBinding.lineSwitchTx, mBinding.lineLoginLl, mBinding.lineLoginTv,
                mBinding.titleLineLoginTv, mBinding.linealarmLl, mBinding.linealarmLine, mBinding.linealarmTv,
                mBinding.titleLinealarmTv, mBinding.layoutAiVoice, mBinding.aiVoiceLine, mBinding.aiVoiceNextIv,
                mBinding.titleEditAiVoiceTv, mBinding.titleSupportAiVoiceTv, mBinding.layoutAdMax, mBinding.aiMax,
                mBinding.titleAdMax, mBinding.titleSupportAiMax, mBinding.settingItemCb, mBinding.uploadLogLl,
                mBinding.uploadLogIv, mBinding.uploadLogTv, mBinding.personOtherSettingLl, mBinding.titleOtherTv,
                mBinding.tvRecordNumber};
        // GONE also frees the space these rows would take in the layout, so the remaining rows
        // close up.
        for (View view : unused) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached values show at once; the server answer that loadBindInfo waits for may replace
        // them later.
        showBindInfo();
        loadBindInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here if still showing, so the dialog window does not outlive the page that
        // owns it.
        if (mUIDDialog != null && mUIDDialog.isShowing()) {
            mUIDDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showBindInfo() {
        String mobile = mUserCache.getBindMobile();
        String mail = mUserCache.getBindMail();
        // A null or empty cached value shows as an empty field.
        mBinding.mobileTv.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        mBinding.mailTv.setText(TextUtils.isEmpty(mail) ? "" : mail);
    }

    /**
     * Asks the server for the bound mobile and mail, keeps them in the cache and shows them.
     */
    private void loadBindInfo() {
        // mHttpTag holds the tag of the pending request and is reset to 0 when the answer comes
        // back, whatever its status.
        mHttpTag = OpenAPIManager.getInstance().getUserController().getBindInformation(mUserCache.getAccessToken(),
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo info, IOException e) {
                        mHttpTag = 0;
                        // Only status 1 with a body counts as success; any other status, a null
                        // body or a failure with e set leaves cache and fields as they were.
                        if (status != null && status == 1 && info != null) {
                            mUserCache.setBindMobile(info.getMobile());
                            mUserCache.setBindMail(info.getEmail());
                            // The answer may arrive off the main thread, so the fields are set
                            // through runOnUiThread. They are not set once the page is finishing,
                            // although the cache is still written.
                            runOnUiThread(() -> {
                                if (!isFinishing()) {
                                    showBindInfo();
                                }
                            });
                        }
                    }
                });
    }

    void onClickQrCode(View view) {
        if (mUIDDialog == null) {
            mUIDDialog = new ShareUIDDialog(this);
        }
        // The name is set on every tap, so a reused dialog still shows the current cached name.
        mUIDDialog.update(mUserCache.getUserName());
        mUIDDialog.show();
    }

    void onClickMobile(View view) {
        startActivity(new Intent(this, BindMobileActivity.class));
    }

    void onClickMail(View view) {
        // A bound mail can only be unbound here; binding another needs the unbind first.
        String method = TextUtils.isEmpty(mUserCache.getBindMail()) ? "bind" : "unbind";
        // Example: an empty cached mail sends "bind", any other value sends "unbind".
        startActivity(new Intent(this, BindMailActivity.class).putExtra("method", method));
    }

    void onClickModifyPassword(View view) {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    void onClickLoginRecord(View view) {
        startActivity(new Intent(this, LoginRecordActivity.class));
    }
}
