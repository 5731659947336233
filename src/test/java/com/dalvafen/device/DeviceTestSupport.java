package com.dalvafen.device;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.qrcode.ZxingQrCodeKit;
import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the add-device tests share: a user logged in through the app's controllers against the stub
 * server, the add ways the ODM config offers and the add screen that lists them, a found device
 * tapped on a search screen, the phone's Wi-Fi, the scan screen's camera, naming on the success
 * page, the user's device list as the server gives it, the screens the app opens, bounded waits
 * that run the main looper and the texts of the toasts shown.
 */
public final class DeviceTestSupport {
    public static final String PASSWORD = "Passw0rd1";

    private DeviceTestSupport() {
    }

    /** Registers and logs in a user the way the login screen does; returns the access token. */
    public static String login(String user) {
        AtomicReference<Integer> registered = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().register(user, PASSWORD, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> registered.set(code));
        waitFor(() -> registered.get() != null);
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login(user, PASSWORD, LoginUserInfo.class,
                (JAResultListener<Integer, LoginUserInfo>) (code, info, e) -> login.set(code == 1 ? info : new LoginUserInfo()));
        waitFor(() -> login.get() != null);
        UserCache cache = UserCache.getInstance();
        cache.setUserName(user);
        cache.setUserPassword(PASSWORD);
        cache.setAccessToken(login.get().getAccess_token());
        cache.setLoginTime(System.currentTimeMillis());
        cache.setExpireIn(login.get().getExpire_in() + System.currentTimeMillis() / 1000);
        return login.get().getAccess_token();
    }

    private static List<JAAddDeviceKinds.KindsBean> sConfigured;

    /** Offers only these of the ODM config's add ways (config way numbers, e.g. 4 = by id, 5 = LAN). */
    public static void offerAddWays(int... configWays) {
        JAAddDeviceKinds config = JAODMManager.mJAODMManager.getJaAddDeviceKinds();
        if (sConfigured == null) {
            sConfigured = new ArrayList<>(config.getKinds());
        }
        List<JAAddDeviceKinds.KindsBean> kinds = new ArrayList<>();
        for (int way : configWays) {
            for (JAAddDeviceKinds.KindsBean bean : sConfigured) {
                if (bean.getConfigWay() == way) {
                    kinds.add(bean);
                }
            }
        }
        config.setKinds(kinds);
    }

    /**
     * Opens the add-device screen (where the device list's add button leads), offering one add way
     * (a config way number, e.g. 4 = by id, 5 = LAN, 9 = scan) first and the other given ways after
     * it, taps it and returns the screen it starts.
     */
    public static Intent openAddWay(int configWay, int... otherWays) {
        int[] ways = new int[otherWays.length + 1];
        ways[0] = configWay;
        System.arraycopy(otherWays, 0, ways, 1, otherWays.length);
        offerAddWays(ways);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddDeviceTypeActivity types = Robolectric.buildActivity(AddDeviceTypeActivity.class).setup().visible().get();
        RecyclerView list = types.findViewById(R.id.type_list_rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        MainTestSupport.tap(list.findViewHolderForAdapterPosition(0).itemView);
        return shadowOf(types).getNextStartedActivity();
    }

    /**
     * Robolectric's Wi-Fi puts the phone on the network named ssid (with internet) and tells the app
     * as the system does.
     */
    public static void onWifi(String ssid, int networkId) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
    }

    /** The logged-in user's devices (eseeid to name), as the server lists them. */
    public static Map<String, String> devicesOnServer() {
        AtomicReference<DeviceListInfo> list = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "1", 0, false, false, DeviceListInfo.class,
                (JAResultListener<Integer, DeviceListInfo>) (code, info, e) -> list.set(info == null ? new DeviceListInfo() : info));
        waitFor(() -> list.get() != null);
        Map<String, String> devices = new LinkedHashMap<>();
        if (list.get().getList() != null) {
            for (DeviceInfo info : list.get().getList()) {
                devices.put(info.getEseeid(), info.getNickname());
            }
        }
        return devices;
    }

    /** On the success page the app opened, types the camera's name and taps the title bar's Completion. */
    public static void nameOnSuccessPage(Intent success, String name) {
        Activity page = Robolectric.buildActivity(AddDeviceSuccessActivity.class, success).setup().get();
        ((EditText) page.findViewById(R.id.nick_edt)).setText(name);
        MainTestSupport.tap(page.findViewById(R.id.common_title_right_fl));
    }

    /**
     * On a search screen, waits (at most about a minute) until its list shows the found device's
     * text inside the screen, writes the screen to target/screens/NAME.png (NAME: the screen's
     * class) and taps the row as a user does. The search's start delay and the list's move-in run
     * on the main looper's clock, which waitFor moves on 20 ms a step: on a loaded machine a step
     * takes far longer in real time, so the found row comes late and only a generous bound keeps
     * the wait from failing.
     */
    public static void tapFound(Activity search, String text) throws IOException {
        RecyclerView list = search.findViewById(R.id.scan_list_rv);
        assertTrue("the search shows " + text, waitFor(() -> {
            TextView shown = MainTestSupport.findText(list, text);
            return shown != null && MainTestSupport.onScreen(shown);
        }, 60));
        MainTestSupport.shoot(search, search.getClass().getSimpleName());
        MainTestSupport.tap(list, text);
    }

    /** A QR code of text saved as a picture in the album, which the app may read (media permissions granted). */
    public static File albumCode(String text) throws IOException, WriterException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code_" + Math.abs(text.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(album)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        return album;
    }

    /** The scan screen's camera reads the code: its decoder hands the text to the screen. */
    public static void showCode(SmartScanActivity scan, String code) {
        ZxingQrCodeKit camera = ReflectionHelpers.getField(scan, "mQrCodeKit");
        camera.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null, 1f, true);
    }

    /** Waits (at most about the given seconds) until the app opens the given screen; returns its intent. */
    public static Intent opened(Class<? extends Activity> screen, int seconds) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        }, seconds);
        assertNotNull("the app opens " + screen.getSimpleName(), found.get());
        return found.get();
    }

    /** Every text in the toasts shown so far, in order. */
    public static List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            collect(toast.getView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds (at
     * most about the given seconds).
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10);
    }
}
