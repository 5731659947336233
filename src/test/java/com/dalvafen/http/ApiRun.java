package com.dalvafen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/**
 * Runs the app's controllers (as MyApplication/ModuleHttp set them up) against the stub server:
 * waits for an answer while the main looper runs, and signs a user up and in the way the app does.
 */
public final class ApiRun {

    /** What a JAResultListener was given. */
    public static final class Result<T> {
        public final int status;
        public final T info;

        Result(int status, T info) {
            this.status = status;
            this.info = info;
        }
    }

    public static OpenAPIManager api() {
        return OpenAPIManager.getInstance();
    }

    public static <T extends BaseInfo> Result<T> call(Consumer<JAResultListener<Integer, T>> request) {
        AtomicReference<Result<T>> box = new AtomicReference<>();
        request.accept((status, info, e) -> box.compareAndSet(null, new Result<>(status, info)));
        waitFor(() -> box.get() != null);
        return box.get();
    }

    /** Runs the main looper until done holds (30 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers (captcha, code) and activates an account with the app's calls. */
    public static void signUp(StubServer server, String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/NewAppApi/Captcha/getCaptcha").openConnection();
        String token = c.getHeaderField("captcha_token");
        int slot;
        try (InputStream in = c.getInputStream()) {
            slot = darkSlot(ImageIO.read(in));
        }
        Result<BaseInfo> reg = call(l -> api().getUserController().registerByUserName(user, token, slot, BaseInfo.class, l));
        assertEquals("register", 1, reg.status);
        String code = server.getState().getLastCode(user, "register");
        Result<LoginUserInfo> act = call(l -> api().getUserController().setUserPassword(user, password, code, LoginUserInfo.class, l));
        assertEquals("activate", 1, act.status);
    }

    /** Logs in and keeps the token as the login screen does. */
    public static String logIn(String user, String password) {
        Result<LoginUserInfo> r = call(l -> api().getUserController().login(user, password, LoginUserInfo.class, l));
        assertEquals("login", 1, r.status);
        assertNotNull(r.info.getAccess_token());
        UserCache.getInstance().setUserName(user);
        UserCache.getInstance().setAccessToken(r.info.getAccess_token());
        return r.info.getAccess_token();
    }

    /** Adds a one-channel camera to the user's account as the add-device screens do. */
    public static void addCamera(String token, String user, String eseeid, String nick) {
        Result<BaseInfo> r = call(l -> api().getDeviceController().addDeviceWithType(token, eseeid, null, "admin", "",
                nick, 0, 1, null, "SN" + eseeid, 0, null, false, user, BaseInfo.class, l));
        assertEquals("add device", 1, r.status);
    }

    /** x of the captcha's dark slot, where a user drags the slider. */
    private static int darkSlot(BufferedImage img) {
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if ((img.getRGB(x, y) & 0xffffff) == 0x141414) {
                    return x;
                }
            }
        }
        throw new AssertionError("no slot in the captcha");
    }

    private ApiRun() {
    }
}
