/*
 * Receives the result WeChat hands back after an authorization or mini program request, turns a
 * successful authorization code into a signed-in session and reports the outcome to the listener
 * held by WXLoginEvent. onCreate shows a loading dialog and passes the launching intent to the
 * WeChat API, which calls onResp. An auth code goes to getWXAccessToken, whose success finishes
 * after a pause for an already bound account or continues into LoginByWeChat. Results are routed
 * through mHandler messages so the dialog, toast and listener calls run on the main thread.
 * isActivityKill, set by the back key, makes late callbacks do nothing.
 */
package com.dalvafen.EseeNetProj.wxapi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.falcon.rsecu.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.databinding.LoginActivityWxentryBinding;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Implements IWXAPIEventHandler so that handleIntent in initData can deliver the WeChat request or
 * response to onReq and onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Message codes for mHandler; the two error codes used for login failures carry an Object[] in
     * msg.obj with an error code, a description and sometimes the auth code, while the other codes
     * carry nothing.
     */
    private static final int WECHAT_GET_TOKEN_ERROR = 0;
    private static final int WECHAT_GET_TOKEN_SUCCESS = 1;
    private static final int WECHAT_USER_LOGIN_SUCCESS = 2;
    private static final int WECHAT_USER_LOGIN_ERROR = 3;
    private static final int WECHAT_OPEN_MINI_PROGRAM_ERROR = 4;

    private static final String TAG = "WXEntryActivity";

    private static final String OS_TYPE_ANDROID = "1";
    private static final String IOT_CHANNEL_NUM_LV = "2";

    private UserCache mUserCache;
    private Dialog mLoadingDialog;

    /**
     * Set to true only when the back key is pressed; the network callbacks, the delayed success
     * runnable and the login-success case return early once it is set, so no listener call follows
     * a user exit.
     */
    private boolean isActivityKill;

    private LoginActivityWxentryBinding mBinding;
    /**
     * Copied from the login response so the success callback can tell the listener whether the
     * account was just created; stays false when the account was already bound or the response
     * carried no info.
     */
    private boolean isNewUser = false;

    /***
     * 处理信息的handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created without a Looper, the handler binds to the thread that builds the activity,
            // the main thread, so every case below runs there even when the message was sent from
            // a network callback.
            switch (msg.what) {
                case WECHAT_GET_TOKEN_ERROR: {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // 调用微信登录失败
                    WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();
                    // objs holds at least the error code and description; a third element, the
                    // auth code, is present only for a failed token exchange, which is why index 2
                    // is guarded by the length check.
                    Object[] objs = (Object[]) msg.obj;

                    if (wxLoginListener != null) {
                        wxLoginListener.wxLoginFailCallback(4, objs[0], objs[1], objs.length > 2 ? objs[2] : null);
                    }

                    // The suffix joins what, the error code and the optional third value; for a
                    // user cancel from onResp, with what 0, errCode -2 and only two elements, it
                    // reads (0--2-).
                    Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_login_error_wechat_fail) + "(" + msg.what + "-" + objs[0].toString() + "-" + (objs.length > 2 ? objs[2].toString() : "") + ")", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
                case WECHAT_GET_TOKEN_SUCCESS: {
                    // An already bound account needs no further sign-in call: after a 3000 ms
                    // pause the listener is told of success and the activity closes, while an
                    // unbound account continues into LoginByWeChat.
                    if (mUserCache.isWeChatBinding()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checked inside the runnable because the back key may have
                                // been pressed during the 3000 ms wait.
                                if (isActivityKill) {
                                    return;
                                }
                                WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();
                                if (wxLoginListener != null) {
                                    wxLoginListener.wxLoginSuccessCallback(4, isNewUser);
                                }
                                mLoadingDialog.dismiss();
                                finish();
                            }
                        }, 3000);
                    } else {
                        LoginByWeChat();
                    }
                    break;
                }
                // Reports a failed mini program launch to the WeChatMiniProgramUtil callback; this
                // case neither dismisses the dialog nor finishes, since onResp calls finish right
                // after sending it.
                case WECHAT_OPEN_MINI_PROGRAM_ERROR:
                    WeChatMiniProgramUtil.Callback callback = WeChatMiniProgramUtil.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFailed();
                    }
                    break;
                case WECHAT_USER_LOGIN_SUCCESS: {
                    // Skips all work once the user has left with the back key, so the listener is
                    // not told of a success after the exit.
                    if (isActivityKill) {
                        return;
                    }
                    WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();

                    if (wxLoginListener != null) {
                        wxLoginListener.wxLoginSuccessCallback(4, isNewUser);
                    }

                    mLoadingDialog.dismiss();
                    finish();
                    break;
                }
                case WECHAT_USER_LOGIN_ERROR: {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // 调用微信登录失败
                    WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();

                    // Here objs holds only the error code and description, so the listener gets
                    // null as its last argument and the toast suffix ends with an empty part.
                    Object[] objs = (Object[]) msg.obj;
                    if (wxLoginListener != null) {
                        wxLoginListener.wxLoginFailCallback(4, objs[0], objs[1], objs.length > 2 ? objs[2] : null);
                    }

                    Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_login_error_wechat_fail) + "(" + msg.what + "-" + objs[0].toString() + "-" + (objs.length > 2 ? objs[2].toString() : "") + ")", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LoginActivityWxentryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Assigned before initData because the result path started there writes the WeChat values
        // into this cache and reads them back.
        mUserCache = UserCache.getInstance();
        setStatusBar();
        // initView runs before initData so the loading dialog already exists when onResp dismisses
        // it.
        initView();
        initData();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    private void initView() {
        // ListConstants.X35_STYLE_ENABLED picks which loading dialog style is shown; the dialog
        // stays up until a result path dismisses it.
        mLoadingDialog = ListConstants.X35_STYLE_ENABLED ?
                new X35LoadingDialog(this) : new LoadingDialog(this);
        mLoadingDialog.show();
    }

    private void initData() {
        Log.i(TAG, "initData: ------>");
        // handleIntent reads the result WeChat placed in the launching intent and calls back onReq
        // or onResp on this activity.
        ApplicationHelper.getInstance().getWXApi().handleIntent(this.getIntent(), this);
    }

    /**
     * Incoming requests are ignored; only responses drive this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // response to a mini program launch
        if (baseResp.getType() == 19) {
            // A mini program result reports only failures through the handler; either way the
            // activity closes without entering the login flow.
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(WECHAT_OPEN_MINI_PROGRAM_ERROR);
                }
            }

            finish();
            return;
        }

        // Each listed failure code is wrapped with its error string into a WECHAT_GET_TOKEN_ERROR
        // message; codes not listed reach default and do nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                Message message = Message.obtain();
                message.what = WECHAT_GET_TOKEN_ERROR;
                message.obj = new Object[]{baseResp.errCode, baseResp.errStr};
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                mLoadingDialog.dismiss();
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {
                // An ad canvas business view result only closes the screen; any other successful
                // response is handled as an authorization, and its one-time code is exchanged for
                // a token.
                if (baseResp instanceof WXOpenBusinessView.Resp) {
                    WXOpenBusinessView.Resp resp = (WXOpenBusinessView.Resp) baseResp;
                    if ("nativeOpenAdCanvas".equals(resp.businessType)) {
                        dismissLoading();
                        finish();
                        return;
                    }
                }

                String code = ((SendAuth.Resp) baseResp).code;
                getWXAccessToken(code);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it after another path has
     * closed it does nothing.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /***
     * 获取微信token
     *
     * @param code 微信code
     */
    private void getWXAccessToken(String code) {
        Log.i(TAG, "getWXAccessToken: 获取微信Token");
        // The server exchanges the code: state 1 means success, -2 an error whose details are in
        // info, and any other state is shown as a network anomaly.
        OpenAPIManager.getInstance().getUserController().getWeChatInfo(code, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer state, LoginUserInfo info, IOException e) {
                        if (isActivityKill) {
                            return;
                        }
                        if (state == 1) {
                            // The token, ids, nickname and avatar URL are cached before the
                            // success message is sent, because LoginByWeChat reads its sign-in
                            // values back from mUserCache.
                            mUserCache.setWeChatToken(info.getWechat_open_access_token());
                            mUserCache.setWeChatOpenId(info.getOpenid());
                            mUserCache.setWeChatUnionId(info.getUnionid());
                            mUserCache.setWeChatNickname(info.getNickname());
                            mUserCache.setWeChatHeadUrl(info.getHeadimgurl());
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(WECHAT_GET_TOKEN_SUCCESS);
                            }
                        } else if (state == -2) {
                            if (info.getError_description() != null) {
                                Message message = Message.obtain();
                                message.what = WECHAT_GET_TOKEN_ERROR;
                                // The auth code is added as a third element so the listener and
                                // the toast can show which code failed; the message is sent only
                                // when a description exists.
                                message.obj = new Object[]{info.getError(), info.getError_description(), code};
                                if (mHandler != null) {
                                    mHandler.sendMessage(message);
                                }
                            }
                        } else {
                            // Routed through runOnUiThread because this case shows a dialog
                            // dismissal and a toast, which belong on the main thread, and it has
                            // no handler code of its own.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    /***
     * 微信登录
     */
    private void LoginByWeChat() {
        // Signs in with the token, refresh token, union id and open id read from mUserCache, then
        // reports through WECHAT_USER_LOGIN_SUCCESS or WECHAT_USER_LOGIN_ERROR.
        OpenAPIManager.getInstance().getUserController().loginByOAuth(
                mUserCache.getWeChatToken(),
                mUserCache.getWeChatRefreshToken(),
                mUserCache.getWeChatUnionId(),
                mUserCache.getWeChatOpenId(), LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer state, LoginUserInfo info, IOException e) {
                        if (isActivityKill) {
                            return;
                        }
                        if (state == 1) {
                            // A success without info still counts as signed in, as the comment
                            // below says; only a response with info updates the cached account and
                            // isNewUser.
                            if (info != null) {
                                mUserCache.setUserName(info.getEsee_user());
                                mUserCache.setAccessToken(info.getAccess_token());
                                mUserCache.setLoginType(1);
                                mUserCache.setLoginTime(System.currentTimeMillis());
                                // expires_in is added to the current time in seconds to give an
                                // absolute expiry: with expires_in 7200 at 1,000,000 ms the stored
                                // value is 1000 + 7200 = 8200.
                                mUserCache.setExpireIn(info.getExpires_in() + System.currentTimeMillis() / 1000);

                                isNewUser = info.isNewUser();
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                }
                            } else if (mHandler != null) {
                                // 此处表示的是token认证通过 直接登录成功了
                                mHandler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                            }
                        } else if (state == -2) {
                            if (info.getError_description() != null) {
                                Message message = Message.obtain();
                                message.what = WECHAT_USER_LOGIN_ERROR;
                                message.arg1 = info.getError();
                                message.obj = new Object[]{info.getError(), info.getError_description()};
                                if (mHandler != null) {
                                    mHandler.sendMessage(message);
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Pressing back marks the activity as killed before finishing, so pending network
        // callbacks and the delayed success runnable become no-ops; the event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isActivityKill = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all pending messages and runnables, then nulling mHandler, stops late results;
        // the callbacks check mHandler for null before sending.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // A dialog still showing is dismissed so it does not stay attached to the destroyed
        // window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
