/*
 * Account-binding screen that loads the user's current mobile and email bindings, then the WeChat
 * bind status, and offers rows for email, WeChat and phone. onCreate runs initData, which starts
 * the first request, before initView wires the row listeners. Each request stores its handle in
 * mHttpTag and clears it to 0 in its callback. The bind-info callback chains into
 * checkWeChatBindStatus, so the two loads run one after the other whether or not the first
 * succeeds. One lazily created AlertDialog serves confirm prompts.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityBindAccountBinding;
import com.bradelor.moduleperson.pojo.BindInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class BindAccountActivity extends BaseActivity {

    private static final String INTENT_TOKEN_RESULT = "intent_token_result";
    private PersonActivityBindAccountBinding mBinding;
    /**
     * 绑定信息
     */
    private BindInfo mBindInfo;

    /**
     * Created on first use in showAlertDialog and reused afterwards.
     */
    private AlertDialog mAlertDialog;
    private UserCache mUserCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityBindAccountBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        initData();
        initView();

    }

    private void initView() {
        // The WeChat row stays visible only when the login type is 0 and the WeChat app is
        // installed; otherwise it is removed from the layout with GONE.
        if (!(UserCache.getInstance().getLoginType() == 0 && ApplicationHelper.getInstance().getWXApi().isWXAppInstalled())) {
            mBinding.bindWechatLl.setVisibility(View.GONE);
        }
        //绑定邮箱
        mBinding.bindEmailLl.setOnClickListener(this::onEmailClicked);
        //绑定微信
        mBinding.bindWechatLl.setOnClickListener(this::onWeChatClicked);
        //绑定手机号
        mBinding.bindPhoneLl.setOnClickListener(this::onPhoneClicked);


    }


    private void initData() {
        // Created before the request starts so the callback always has an object to fill, even
        // though values are only set on success.
        mBindInfo = new BindInfo();
        mUserCache = UserCache.getInstance();
        getUserBindInformation();
    }

    void onEmailClicked(View view) {
        if (!mBindInfo.isMailInit()) {
        }
    }

    void onWeChatClicked(View view) {

    }

    void onPhoneClicked(View view) {
        if (!mBindInfo.isMobileInit()) {
        }
    }


    private void getUserBindInformation() {

        // The loading indicator shown here is not dismissed in this callback; it stays up until
        // the callback of checkWeChatBindStatus dismisses it.
        showLoading();
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().getBindInformation(mUserCache.getAccessToken(), LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer status, LoginUserInfo loginUserInfo, IOException errorMsg) {
                mHttpTag = 0;
                // Only a status of 1 with a non-null body counts as success; then the mobile and
                // email values and their init flags are all set together.
                if (status == 1 && loginUserInfo != null) {
                    mBindInfo.setMobileInit(true);
                    mBindInfo.setMobile(loginUserInfo.getMobile());
                    mBindInfo.setMailInit(true);
                    mBindInfo.setEmail(loginUserInfo.getEmail());
                }
                // Captured as a final local so the UI-thread runnable can read it.
                final boolean failed = !(status == 1 && loginUserInfo != null);
                // The toast is shown on the UI thread, and the WeChat status check is started from
                // there after both success and failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failed) {
                            Toast.makeText(BindAccountActivity.this, SrcStringManager.SRC_network_anomalies, Toast.LENGTH_SHORT).show();
                        }
                        checkWeChatBindStatus();
                    }
                });
            }
        });
    }

    /**
     * 查询微信绑定状态
     */
    private void checkWeChatBindStatus() {
        // showLoading runs again while the indicator from getUserBindInformation is still shown;
        // dismissLoading in this callback is the one that ends the load sequence.
        showLoading();
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().getWeChatBindStatus(mUserCache.getAccessToken(), DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(Integer status, DeviceInfo info, IOException errorMsg) {
                mHttpTag = 0;
                dismissLoading();


                if (status == 1) {
                } else {
                }
                // updateView runs whatever the status, so the screen is refreshed after both a
                // successful and a failed check.
                updateView();
            }
        });
    }

    private void updateView() {

    }

    /**
     * 发送解绑验证码
     */

    private void sendVerify4UnbindMail() {
        // Only the access token is sent to request the unbind code; no address is passed.
        showLoading();
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4UnbindMail(mUserCache.getAccessToken(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo info, IOException errorMsg) {
                mHttpTag = 0;
                dismissLoading();
                switch (status) {
                    case 1:

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * <p>解绑邮箱
     * <p>
     *
     * @param activeCode 激活码
     */
    private void unbindMail(String activeCode) {
        showLoading();
        // The entered code is sent with the access token; on status 1 the email in mBindInfo is
        // cleared before the view refresh.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().unbindMail(mUserCache.getAccessToken(), activeCode, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo info, IOException errorMsg) {
                mHttpTag = 0;
                dismissLoading();
                switch (status) {
                    case 1:
                        mBindInfo.setEmail(null);
                        updateView();
                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * 发送解绑手机的验证码
     */

    private void sendVerify4UnbindPhone(String csessionId, int sig) {
        showLoading();
        // csessionId and sig are passed through unchanged alongside the access token.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4UnbindPhone(
                mUserCache.getAccessToken(), csessionId, sig, BaseInfo.class,
                new JAResultListener<Integer, ShareQRCodeInfo>() {

                    @Override
                    public void onResultBack(Integer status, ShareQRCodeInfo info,
                                             IOException errorMsg) {
                        mHttpTag = 0;
                        dismissLoading();
                        switch (status) {
                            case 1:

                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 发送绑定手机的验证码
     *
     * @param mobile 手机号码
     */
    private void sendVerify4BindPhone(String mobile, String csessionId, int sig) {
        showLoading();
        // Unlike the unbind variant, the target mobile number is sent along with the session
        // values.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(
                mUserCache.getAccessToken(), mobile, csessionId, sig, BaseInfo.class,
                new JAResultListener<Integer, ShareQRCodeInfo>() {

                    @Override
                    public void onResultBack(Integer status, ShareQRCodeInfo qrCodeInfo,
                                             IOException errorMsg) {
                        mHttpTag = 0;
                        dismissLoading();
                        switch (status) {
                            case 1:

                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 解绑或绑定手机<br>
     *
     * @param token  令牌
     * @param code   验证码
     * @param bind   true为绑定，false为解绑
     */
    private void phoneOperation(String token, String code, final boolean bind) {
        showLoading();
        // One endpoint serves both directions; the bind flag picks binding or unbinding with the
        // given token and code.
        this.mHttpTag =
                OpenAPIManager.getInstance().getUserController().
                        phoneOperation(mUserCache.getAccessToken(), token, code, bind, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer status, BaseInfo info, IOException errorMsg) {
                                mHttpTag = 0;
                                dismissLoading();
                                switch (status) {
                                    case 1:
                                        // Only unbinding changes local state by clearing the
                                        // mobile; after a successful bind, mBindInfo keeps its
                                        // previous mobile value.
                                        if (!bind) {
                                            mBindInfo.setMobile(null);
                                        }
                                        updateView();
                                        break;
                                    default:

                                        break;
                                }
                            }
                        });
    }


    /**
     * 绑定微信
     */

    private void bindWeChat() {
        showLoading();
        // The WeChat open id comes from the user cache, and true selects binding.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().weChatOperation(mUserCache.getAccessToken(), mUserCache.getWeChatOpenId(), true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo info, IOException errorMsg) {
                mHttpTag = 0;
                dismissLoading();
                switch (status) {
                    case 1:
                        updateView();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 解绑微信
     */

    private void unbindWechat() {
        // Unbinding passes a null open id with false; no loading indicator is shown or dismissed
        // around this request.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().weChatOperation(mUserCache.getAccessToken(), null, false, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo info, IOException errorMsg) {
                mHttpTag = 0;

                switch (status) {
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * showAlertDialog must run first because it creates mAlertDialog on first use; the button
     * colours are then applied on every call.
     */
    private void showUnbindDialog(String content, AlertDialog.OnAlertDialogClickListener listener) {
        showAlertDialog(content, listener);
        mAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
    }

    private void showAlertDialog(String content, final AlertDialog.OnAlertDialogClickListener listener) {
        // On first use the dialog is built, shown, labelled and given the listener. The listener
        // is attached only here, so later calls keep the listener from the first call.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.show();
            mAlertDialog.cancelBtn.setText("取消");
            mAlertDialog.confirmBtn.setText("确定");
            mAlertDialog.setOnAlertDialogClickListener(listener);
        }
        // Covers later calls where the dialog exists but has been closed.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        // The message text is replaced on every call, including the first.
        mAlertDialog.contentTv.setText(content);
    }


}
