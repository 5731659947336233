package com.bradelor.moduleperson;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the personal-centre tests share: an account signed up and logged in through the app's
 * user controller against the stub server (kept in UserCache as the login screen keeps it),
 * tapping the personal centre's rows and following the screens they start, and looking for a
 * shown text.
 */
public final class PersonTestSupport {

    private PersonTestSupport() {
    }

    /**
     * Agrees to the privacy policy (the app's second start step then runs), registers user, logs in
     * and keeps the login in UserCache; returns the login's status.
     */
    public static int signUpAndLogIn(String user, String password) {
        HabitCache.setFirstInstall(false);
        AppService.getAPP().initSecondStep();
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

    /**
     * Opens the main screen, taps its "me" tab and then the personal centre's row titled title (the
     * account row when title is 0); returns the intent of the screen the tap starts.
     */
    public static Intent openFromPersonalCentre(int title) {
        ActivityController<X35MainActivity> screen = Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        X35MainActivity main = screen.get();
        TabLayout tabs = main.findViewById(R.id.menu_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("tab_me".equals(tabs.getTabAt(i).getTag())) {
                MainTestSupport.tap(tabs.getTabAt(i).view);
            }
        }
        View pages = main.findViewById(R.id.content_vp2);
        MainTestSupport.waitFor(() -> pages.findViewById(R.id.rv) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen started on its own are not the ones asked for
        }
        RecyclerView rows = main.findViewById(R.id.rv);
        if (title == 0) {
            MainTestSupport.waitFor(() -> rows.findViewById(R.id.info_tv) != null);
            MainTestSupport.tap(rows.findViewById(R.id.info_tv));
        } else {
            tapRow(rows, main.getString(title), R.id.item_root_ll);
        }
        Intent next = nextStarted();
        // the started screen covers the main screen, which the system then pauses and stops
        screen.pause().stop();
        return next;
    }

    /** Taps the view viewId in the row of list that shows text. */
    public static void tapRow(RecyclerView list, String text, int viewId) {
        MainTestSupport.tap(list.findContainingItemView(MainTestSupport.shown(list, text)).findViewById(viewId));
    }

    /** The intent of the screen started next (waits a short while for it). */
    public static Intent nextStarted() {
        Intent next = MainTestSupport.nextStarted();
        if (next == null) {
            throw new AssertionError("no screen was started");
        }
        return next;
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
