/*
 * Drives the Line, Google and usual-user login flows and posts each outcome to its own LiveData
 * with postValue, so observers receive it on the main thread. startLineLogin checks the Line
 * session on a background thread and passes the display name and token to lineLogin, while
 * googleLogin takes an id token directly. Both exchange the token with the backend. On success
 * they write the login type, mode, name, access token and expiry into the shared UserCache, then
 * disable the local API before posting success. A static Line client is built lazily on first use.
 */
package com.dalvafen.modulelogin.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserList;
import com.dalvafen.modulelogin.base.LoginEnum.ThirdLoginType;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MainLoginViewModel extends ViewModel {

    private final MutableLiveData<JALineLoginResult> mLineLoginResult = new MutableLiveData<>();
    /**
     * Error code posted when the Line session check fails or throws. A backend rejection keeps
     * code 0, so observers can tell the two cases apart.
     */
    public static final int LINE_LOGIN_CODE = 9999;
    /**
     * Static, so one client is shared by every instance of this ViewModel and outlives each of
     * them.
     */
    private static LineApiClient lineApiClient;

    private final MutableLiveData<JALineLoginResult> mGoogleLoginResult = new MutableLiveData<>();
    public static final int GOOGLE_LOGIN_CODE = 999;
    private final MutableLiveData<UsualLoginUsersResult> mUsualLoginUserResult = new MutableLiveData<>();
    private final UserCache mUserCache = UserCache.getInstance();

    public MutableLiveData<JALineLoginResult> getLineLoginResult() {
        return mLineLoginResult;
    }

    public MutableLiveData<JALineLoginResult> getGoogleLoginResult() {
        return mGoogleLoginResult;
    }

    public MutableLiveData<UsualLoginUsersResult> getUsualLoginUserResult() {
        return mUsualLoginUserResult;
    }

    public void getUsualLoginUsers() {
        OpenAPIManager.getInstance().getUserController().getUsualLoginUsers(UsualLoginUserList.class, new JAResultListener<Integer, UsualLoginUserList>() {
            @Override
            public void onResultBack(Integer integer, UsualLoginUserList usualLoginUserList, IOException e) {
                List<UsualLoginUserInfo> infoList = usualLoginUserList.getList();
                // Sorts the list in place by ascending priority, so priorities 3, 1, 2 become 1,
                // 2, 3. A null list, or one with fewer than two entries, is posted unchanged.
                if (infoList != null && infoList.size() > 1) {
                    Collections.sort(infoList, (t0, t1) -> Integer.compare(t0.getPriority(), t1.getPriority()));
                }
                // UsualLoginUsersResult always reports success, so observers must handle a null or
                // empty list themselves.
                mUsualLoginUserResult.postValue(new UsualLoginUsersResult(infoList));
            }
        });
    }

    public void startLineLogin(final Context context) {
        // The Line client calls below are synchronous network requests, so they run on a cache
        // thread rather than the main thread.
        ThreadUtils.runOnCacheThread(() -> {
            try {
                LineApiClient apiClient = getLineApiClient(context);
                LineApiResponse<?> verifyResponse = apiClient.verifyToken();
                // Only a session that verifies continues. A failed check, or any exception such as
                // null response data, falls through to the failure result below.
                if (verifyResponse.isSuccess()) {
                    LineApiResponse<LineAccessToken> tokenResponse = apiClient.getCurrentAccessToken();
                    String token = tokenResponse.getResponseData().getTokenString();
                    LineApiResponse<LineProfile> profileResponse = apiClient.getProfile();
                    LineProfile profile = profileResponse.getResponseData();
                    final String openId = profile.getUserId();
                    final String displayName = profile.getDisplayName();
                    // Returns so the failure result below is not posted. lineLogin posts its own
                    // result later, and the Line display name becomes the stored user name.
                    lineLogin(displayName, token);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks a local Line failure with LINE_LOGIN_CODE. No LoginUserInfo is attached.
            JALineLoginResult result = new JALineLoginResult(false);
            result.setErrorCode(LINE_LOGIN_CODE);
            mLineLoginResult.postValue(result);
        });
    }

    public void lineLogin(final String userName, String accessToken) {
        OpenAPIManager.getInstance().getUserController().lineLoginByOAuth(accessToken, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(final Integer resultCode,
                                     final LoginUserInfo loginUserInfo, final IOException e) {
                // The code treats resultCode 1 as success. It re-parses the reply from
                // loginUserInfo's string form to read access_token and expires_in.
                if (resultCode == 1) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(loginUserInfo.toString());
                    long expireIn = jsonObject.get("expires_in").getAsLong();

                    // 当前登录模式
                    mUserCache.setLoginType(ThirdLoginType.THIRD_LOGIN_LINE);
                    // 用户的登录方式
                    mUserCache.setUserLoginMode(7);
                    mUserCache.setUserName(userName);
                    mUserCache.setAccessToken(jsonObject.get("access_token").getAsString());
                    mUserCache.setLoginTime(System.currentTimeMillis());
                    // Turns the relative lifetime into an absolute time in seconds. With
                    // expires_in of 3600 at currentTimeMillis 2,000,000, the value stored is 2000
                    // + 3600 = 5600.
                    mUserCache.setExpireIn(expireIn + System.currentTimeMillis() / 1000);

                    // The local API is disabled before success is posted, so observers that react
                    // to success already find it off.
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    JALineLoginResult result = new JALineLoginResult(true);
                    mLineLoginResult.postValue(result);
                } else {
                    JALineLoginResult result = new JALineLoginResult(false);
                    // The server reply is attached for the observer to inspect. The error code
                    // stays 0 and the IOException is not attached.
                    result.setLoginUserInfo(loginUserInfo);
                    mLineLoginResult.postValue(result);
                }
            }
        });
    }

    public void googleLogin(final String userName, String id_token) {
        OpenAPIManager.getInstance().getUserController().loginByGoogle(id_token, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo, IOException e) {
                if (resultCode == 1) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(loginUserInfo.toString());
                    // Reads the key expire_in, not the expires_in key used by the Line handler.
                    long expireIn = jsonObject.get("expire_in").getAsLong();

                    // 当前登录模式
                    mUserCache.setLoginType(ThirdLoginType.THIRD_LOGIN_GOOGLE);
                    // 用户的登录方式
                    mUserCache.setUserLoginMode(5);
                    mUserCache.setUserName(userName);
                    mUserCache.setAccessToken(jsonObject.get("access_token").getAsString());
                    mUserCache.setLoginTime(System.currentTimeMillis());
                    mUserCache.setExpireIn(expireIn + System.currentTimeMillis() / 1000);

                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    JALineLoginResult result = new JALineLoginResult(true);
                    // Google outcomes go to mGoogleLoginResult but reuse the JALineLoginResult
                    // type.
                    mGoogleLoginResult.postValue(result);
                } else {
                    JALineLoginResult result = new JALineLoginResult(false);
                    result.setLoginUserInfo(loginUserInfo);
                    mGoogleLoginResult.postValue(result);
                }
            }
        });
    }

    private LineApiClient getLineApiClient(Context context) {
        // Double-checked creation. The outer check avoids locking once the client exists, and the
        // inner check stops two threads that both saw null from building it twice. Only the first
        // caller's context is used to build the client.
        if (lineApiClient == null) {
            synchronized (MainLoginViewModel.class) {
                if (null == lineApiClient) {
                    lineApiClient = new LineApiClientBuilder(context, ApplicationHelper.LINE_CHANNELID).build();
                }
            }
        }
        return lineApiClient;
    }

    /**
     * Uploads a login log with the mode and status. A message is added only on failure and only
     * when it is non-empty. Any exception is swallowed, so logging cannot interrupt the login
     * flow.
     */
    public void uploadAnsLoginLog(int mode, boolean status, String msg) {
        try {
            UserLoginCollector loginLogger = new UserLoginLogger();
            loginLogger.UserLoginMode(mode);
            loginLogger.Status(status);
            if (!status) {
                if (!TextUtils.isEmpty(msg)) {
                    loginLogger.Msg(msg + "");
                }
            }
            loginLogger.upload();
        } catch (Exception e) {

        }
    }
}
