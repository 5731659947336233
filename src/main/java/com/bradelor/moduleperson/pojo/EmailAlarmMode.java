/*
 * Manages the logged-in user's email alarm through the OpenAPIManager user controller: sending a
 * verification code, binding with that code, reading the bound address, unbinding, and reading or
 * switching the alarm state. Each request passes the access token read from UserCache at call
 * time. In the listener, resultCode 1 means the request completed; the body is then parsed as
 * JSON, and its "ack" field decides the outcome, with 200 as success. Failures go through
 * callError or handlerErrorCode. Every result, success or error, is posted to a main-looper
 * Handler, so callbacks run on the main thread. The enable state is cached in the isEnable field.
 */
package com.bradelor.moduleperson.pojo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Pattern;

public class EmailAlarmMode {

    /**
     * Receives every outcome: err is 200 on success, otherwise the resultCode, the ack, or -1
     * after a parse failure; data is filled only by isEnable and getBoundEmail, and errMsg is null
     * on success.
     */
    public interface ICallback<T> {

        void callback(int err, T data, String errMsg);
    }

    /**
     * Posting through this main-looper handler makes even the cached isEnable path asynchronous:
     * the callback runs later from the message queue, not inside the calling method.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * null means not fetched yet. isEnable(ICallback) and a successful setEnable set it.
     */
    private Boolean isEnable = null;

    /**
     * Used only to look up error message strings.
     */
    private Context context;


    public EmailAlarmMode(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached state without a request; it is null until a fetch or set succeeds, so
     * unboxing it straight into a boolean would throw NullPointerException.
     */
    public Boolean isEnable() {
        return isEnable;
    }

    public void postVerifyCode(String mail, ICallback<Void> callback) {
        OpenAPIManager.getInstance()
                .getUserController()
                .getEMailAlarmBindVerifyCode(getAccessToken(), mail, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        // A resultCode other than 1 means the request did not complete; that code
                        // is passed on as err with the check-network text.
                        if (resultCode != 1) {
                            callError(callback, resultCode, context.getString(SrcStringManager.SRC_Update_check_network));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            // result.toString() must yield the JSON body; a body that is not a
                            // JSON object, or that lacks "ack", throws and lands in the catch,
                            // which reports -1.
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jsonObject.get("ack").getAsInt();
                            if (ack != 200) {
                                // Unlike the other requests, any non-200 ack here gets the
                                // send-failed text instead of the handlerErrorCode mapping, so 594
                                // and 306 are not told apart.
                                callError(callback, ack, context.getString(SrcStringManager.SRC_send_verify_fail));
                                return;
                            }

                            if (callback != null) {
                                // Success reports the ack itself, which is 200 at this point.
                                mHandler.post(() -> callback.callback(ack, null, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }
                    }
                });
    }

    public void isEnable(ICallback<Boolean> callback) {
        // After one successful fetch, the cached value is returned with 200 and no request is
        // made; in the shown code only setEnable changes it afterwards.
        if (isEnable != null) {
            if (callback != null) {
                mHandler.post(() -> callback.callback(200, isEnable, null));
            }
            return;
        }

        OpenAPIManager.getInstance()
                .getUserController()
                .getEMailAlarmEnableState(getAccessToken(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        if (resultCode != 1) {
                            callError(callback, resultCode, getCheckNetworkErrorTips(context));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jsonObject.get("ack").getAsInt();
                            if (ack != 200) {
                                handlerErrorCode(callback, ack);
                                return;
                            }

                            JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                            // alarmSwitch 1 gives true, and any other number, such as 0 or 2,
                            // gives false. The cache is written before the callback is posted, so
                            // isEnable() already returns the new value when the callback runs.
                            isEnable =dataObj.get("alarmSwitch").getAsInt() == 1;

                            if (callback != null) {
                                mHandler.post(() -> callback.callback(200, isEnable, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }
                    }
                });
    }

    public void bindEmail(String verifyCode, ICallback<Void> callback) {
        OpenAPIManager.getInstance()
                .getUserController()
                .bindEMailAlarmEmail(getAccessToken(), verifyCode, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        if (resultCode != 1) {
                            callError(callback, resultCode, getCheckNetworkErrorTips(context));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            JsonObject jObj = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jObj.get("ack").getAsInt();
                            if (ack != 200) {
                                // 503: wrong verification code
                                if (ack == 503) {
                                    if (callback != null) {
                                        mHandler.post(() -> callback.callback(ack, null, context.getString(SrcStringManager.SRC_verify_code_error)));
                                    }
                                } else {
                                    // Other codes go through handlerErrorCode, so for example 594
                                    // gets the SRC_often text and 306 the email format text.
                                    handlerErrorCode(callback, ack);
                                }
                                return;
                            }

                            if (callback != null) {
                                mHandler.post(() -> callback.callback(200, null, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }


                    }
                });

    }


    /**
     * The parameter isEnable hides the field; a successful call stores it as the cached value.
     */
    public void setEnable(boolean isEnable, ICallback<Void> callback) {
        OpenAPIManager.getInstance()
                .getUserController()
                .setEMailAlarmEnableState(getAccessToken(), isEnable, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        if (resultCode != 1) {
                            callError(callback, resultCode, getCheckNetworkErrorTips(context));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jsonObject.get("ack").getAsInt();
                            if (ack != 200) {
                                handlerErrorCode(callback, ack);
                                return;
                            }

                            // The cache is written only after ack 200, so a failed call keeps the
                            // earlier value, or null if nothing was fetched yet.
                            EmailAlarmMode.this.isEnable = isEnable;
                            if (callback != null) {
                                mHandler.post(() -> callback.callback(200, null, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }

                    }
                });
    }

    public void getBoundEmail(ICallback<String> callback) {
        OpenAPIManager.getInstance()
                .getUserController()
                .getEMailAlarmBindState(getAccessToken(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        if (resultCode != 1) {
                            callError(callback, resultCode, getCheckNetworkErrorTips(context));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jsonObject.get("ack").getAsInt();
                            if (ack != 200) {
                                handlerErrorCode(callback, ack);
                                return;
                            }

                            JsonObject dataObj = jsonObject.getAsJsonObject("data");
                            if (callback != null) {
                                // Fields are read only when a callback exists; a missing status or
                                // userName then throws and is reported as -1.
                                int status = dataObj.get("status").getAsInt();
                                String usrEmail = dataObj.get("userName").getAsString();
                                // Only status 1 counts as a bound email
                                if (status != 1) {
                                    usrEmail = "";
                                }
                                // The lambda needs an effectively final copy because usrEmail may
                                // be reassigned above.
                                String finalUsrEmail = usrEmail;
                                mHandler.post(() -> callback.callback(200, finalUsrEmail, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as the other requests; a successful unbind leaves the cached isEnable
     * value unchanged.
     */
    public void unbindEmail(ICallback<Void> callback) {
        OpenAPIManager.getInstance()
                .getUserController()
                .unbindEMailAlarmEmail(getAccessToken(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        if (resultCode != 1) {
                            callError(callback, resultCode, getCheckNetworkErrorTips(context));
                            return;
                        }

                        try {
                            String resultStr = result.toString();
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(resultStr).getAsJsonObject();
                            int ack = jsonObject.get("ack").getAsInt();

                            if (ack != 200) {
                                handlerErrorCode(callback, ack);
                                return;
                            }

                            if (callback != null) {
                                mHandler.post(() -> callback.callback(200, null, null));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handlerErrorCode(callback, -1);
                        }


                    }
                });
    }

    public boolean isEmailFormat(String email) {
        // Null or empty input is rejected before any matching.
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        return Pattern.compile("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,}$")
                .matcher(email)
                .matches();
    }

    /**
     * Read on each request, so a token change in UserCache applies from the next call on.
     */
    private String getAccessToken() {
        return UserCache.getInstance().getAccessToken();
    }

    /**
     * Posts the given code and message with null data; nothing is posted when callback is null.
     */
    private <T> void callError(ICallback<T> callback, int errCode, String errMsg) {
        if (callback != null) {
            mHandler.post(() -> callback.callback(errCode, null, errMsg));
        }
    }

    /**
     * Turns a code into message text: 594 gives SRC_often and 306 the email format error, while -1
     * and any other code give the weak-network prompt; only unlisted codes are logged.
     */
    private <T> void handlerErrorCode(ICallback<T> callback, int errCode) {
        String errMsg;
        switch (errCode) {
            case 594:
                errMsg = context.getString(SrcStringManager.SRC_often);
                break;

            case -1:
                errMsg = context.getString(SrcStringManager.SRC_cloud_network_weakness_prompt);
                break;

            case 306:
                errMsg = context.getString(SrcStringManager.SRC_person_email_address_format_error);
                break;

            default:
                errMsg = context.getString(SrcStringManager.SRC_cloud_network_weakness_prompt);
                Log.e("ERROR", "handlerErrorCode: " + errCode);
                break;
        }

        if (callback != null) {
            mHandler.post(() -> callback.callback(errCode, null, errMsg));
        }
    }

    /**
     * Takes its own Context, which every caller here passes as the field; it returns the same text
     * that postVerifyCode looks up directly.
     */
    private String getCheckNetworkErrorTips(Context context) {
        return context.getString(SrcStringManager.SRC_Update_check_network);
    }


}
