/*
 * Replaces the inherited account flow with AWS Cognito user-pool sign-in, sign-up, sign-out and
 * password change. After a successful Cognito sign-in, it trades the session for the backend's own
 * login result. login resolves the pool user, supplies the password when the SDK asks for it,
 * stores the session and posts the three Cognito tokens to the token-exchange path, then reports
 * the HTTP outcome through the listener. The cached user and session are shared across calls:
 * register and login set the user, login sets the session, and modifyPasswordByOld either uses
 * that session or first runs login with the old password. Results arrive asynchronously through
 * listeners, not through the returned long.
 */
package com.dalvafen.http.api.user;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;

public class CognitoUserController extends EseeUserController {
    private final static String TAG = "CognitoUserController";
    /*AWS中 Cognito服务 的用户池ID*/
    private final static String PoolID = "YOUR_COGNITO_POOL_ID";
    /*AWS中 Cognito服务 的Client ID*/
    private final static String ClientID = "YOUR_COGNITO_CLIENT_ID";
    /*AWS中 Cognito服务 的Client Secret (用于计算SecretHash)*/
    private final static String ClientScret = "YOUR_COGNITO_CLIENT_SECRET";
    /*换取token接口*/
    private final static String ExchangeTokenUrl = "/cognito/token";

    /**
     * Token-exchange requests go out on the COMMON HTTP client.
     */
    private final static JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.COMMON;

    // 主要是用来配合cognito进行一些方法调用
    private CognitoUserPool mUserPool;

    // 登录成功之后，上下文。主要是用于修改密码
    private CognitoUserSession mSession;
    /**
     * The cached pool user, which login and logout replace whenever the requested account id
     * differs from its id.
     */
    private CognitoUser mUser;

    public CognitoUserController(Context context) {
        // The pool is bound to the us-east-1 region, using the pool id, client id and secret
        // constants above.
        mUserPool = new CognitoUserPool(context, PoolID, ClientID, ClientScret, Regions.fromName("us-east-1"));
    }

    @Override
    public <T extends BaseInfo> long login(String account_id, final String password, final Type type, final JAResultListener<Integer, T> listener) {
        // Reuses the cached user only when its id equals account_id. Otherwise it asks the pool
        // for one, and if that yields null it returns 0 without authenticating.
        if (mUser == null || mUser.getUserId() == null || !mUser.getUserId().equals(account_id)) {
            mUser = mUserPool.getUser(account_id);

            if (mUser == null) {
                return 0;
            }
        }

        // One timestamp serves both as the exchange request's tag and as the value login returns,
        // so the two match.
        final long timeStamp = System.currentTimeMillis();

        // Runs asynchronously: the SDK calls getAuthenticationDetails to obtain credentials, then
        // calls onSuccess or onFailure once authentication ends.
        mUser.getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                // 保存用户web端的上下文： token、refresh token
                mSession = userSession;
                Log.d(TAG, "onSuccess: -->");
                // 调用公司后台，换取token
                HashMap<String, Object> params = new HashMap<>();
                // All three Cognito tokens from the stored session go to the backend in one
                // request.
                params.put("cognito_id_token", mSession.getIdToken().getJWTToken());
                params.put("cognito_access_token", mSession.getAccessToken().getJWTToken());
                params.put("cognito_refresh_token", mSession.getRefreshToken().getToken());

                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setEntity(params);
                requestBuild.setUrl(VRCamOpenApi.getHostName() + ExchangeTokenUrl);
                requestBuild.setTag(timeStamp);

                JAHttpManager.getInstance().doCall(CLIENT_TAG, requestBuild.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure reports status -1 with the IOException and no parsed
                        // object.
                        listener.onResultBack(-1, null, e);
                    }

                    @Override
                    public void onResponse(Call call, int responseCode, String response) {
                        // Every HTTP response is turned into the listener result by
                        // BaseAPI.resultCallback, using type.
                        BaseAPI.resultCallback(false, responseCode, response, type, listener);
                    }
                });
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                Log.d(TAG, "getAuthenticationDetails.....");
                // Uses the password captured from login's arguments, with no validation data.
                AuthenticationDetails details = new AuthenticationDetails(userId, password, null);
                authenticationContinuation.setAuthenticationDetails(details);
                authenticationContinuation.continueTask();
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                Log.d(TAG, "getMFACode");
                multiFactorAuthenticationContinuation.continueTask();
            }

            @Override
            public void onFailure(final Exception e) {
                e.printStackTrace();
                Log.d(TAG, "onFailure: ------------------>" + e.toString());
                new LoginUserInfo();
                // An authentication failure reports status -1 with the exception text as the
                // message.
                BaseAPI.resultCallback(-1, e.toString(), type, listener);
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation challengeContinuation) {
                Log.d(TAG, "authenticationChallenge");
            }
        });
        // Returns before authentication finishes; the outcome comes only through the listener.
        return timeStamp;
    }

    @Override
    public <T extends BaseInfo> long logout(String account_id, Type type, JAResultListener<Integer, T> listener) {
        if (mUser == null || !mUser.getUserId().equals(account_id)) {
            mUser = mUserPool.getUser(account_id);
            if (mUser == null) {
                return 0;
            }
        }
        // Signs out the resolved user and returns 0; the listener is not called.
        mUser.signOut();
        return 0;
    }

    @Override
    public <T extends BaseInfo> long register(String account_id, String password, final Type type, final JAResultListener<Integer, T> listener) {
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        // The account id doubles as the name attribute, and family_name and phone_number are sent
        // empty.
        userAttributes.addAttribute("name", account_id);
        userAttributes.addAttribute("family_name", "");
        userAttributes.addAttribute("phone_number", "");


        mUserPool.signUpInBackground(account_id, password, userAttributes, null, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser cognitoUser, boolean userConfirmed, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                // Caching the new user lets a later modifyPasswordByOld pass its user check
                // without a login lookup.
                mUser = cognitoUser;
                Log.d(TAG, "onSuccess --> getUserId = " + cognitoUser.getUserId());
                // Both outcomes report status 1. An unconfirmed account goes through
                // resultCallback with message 1, while a confirmed one reaches the listener
                // directly with no object.
                if (!userConfirmed) {
                    String msg = "1";
                    BaseAPI.resultCallback(1, msg, type, listener);
                } else {
                    listener.onResultBack(1, null, null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                int status = -1;
                // A sign-up failure reports -1 with the exception text.
                BaseAPI.resultCallback(status, e.toString(), type, listener);
            }
        });
        // Returns 0 immediately; the sign-up outcome arrives later through the listener.
        return 0;
    }

    @Override
    public <T extends BaseInfo> long modifyPasswordByOld(final String access_token, final String old_password, final String new_password, final Type type, final JAResultListener<Integer, T> listener) {
        // Without a cached user there is no account to change, so the listener gets -1 at once.
        if (mUser == null) {
            listener.onResultBack(-1, null, null);
            return 0;
        }
        if (mSession == null) {
            // 说明用户没有登录，App只是重置密码
            return login(mUser.getUserId(), old_password, type, new JAResultListener<Integer, T>() {
                @Override
                public void onResultBack(Integer statusCode, T response, IOException e) {
                    if (statusCode == 1) {
                        mUser.changePasswordInBackground(old_password, new_password, new GenericHandler() {
                            @Override
                            public void onSuccess() {
                                listener.onResultBack(1, null, null);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // In this branch a change failure reports -1 without the
                                // exception. The session branch below instead passes the exception
                                // text to resultCallback.
                                listener.onResultBack(-1, null, null);
                            }
                        });
                    } else {
                        listener.onResultBack(-1, null, e);
                    }
                }
            });
        } else {
            // App端登录，进去了，修改密码的场景
            mUser.changePasswordInBackground(old_password, new_password, new GenericHandler() {
                @Override
                public void onSuccess() {
                    listener.onResultBack(1, null, null);
                }

                @Override
                public void onFailure(Exception e) {
                    BaseAPI.resultCallback(-1, e.toString(), type, listener);
                }
            });
        }
        // Reached only by the session branch, which returns 0.
        return 0;
    }
}
