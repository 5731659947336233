package com.bradelor.moduleperson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the personal-centre tests share: an account signed up and logged in through the app's
 * user controller against the stub server (kept in UserCache as the login screen keeps it), and
 * looking for a shown text.
 */
public final class PersonTestSupport {

    private PersonTestSupport() {
    }

    /** Registers user, logs in and keeps the login in UserCache; returns the login's status. */
    public static int signUpAndLogIn(String user, String password) {
        AtomicReference<Integer> registered = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().register(user, password, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> registered.set(code));
        MainTestSupport.waitFor(() -> registered.get() != null);
        return logIn(user, password);
    }

    /** Logs in as the login screen does; on success the token and names go to UserCache. */
    public static int logIn(String user, String password) {
        AtomicReference<Integer> status = new AtomicReference<>();
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login(user, password, LoginUserInfo.class,
                (JAResultListener<Integer, LoginUserInfo>) (code, info, e) -> {
                    login.set(info);
                    status.set(code);
                });
        MainTestSupport.waitFor(() -> status.get() != null);
        if (status.get() == 1) {
            UserCache cache = UserCache.getInstance();
            cache.setUserName(user);
            cache.setUserPassword(password);
            cache.setAccessToken(login.get().getAccess_token());
            cache.setLoginTime(System.currentTimeMillis());
            cache.setExpireIn(login.get().getExpire_in() + System.currentTimeMillis() / 1000);
        }
        return status.get();
    }

    /** Whether a shown TextView under v holds text. */
    public static boolean showsText(View v, CharSequence text) {
        if (v instanceof TextView && v.isShown() && text.toString().contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
