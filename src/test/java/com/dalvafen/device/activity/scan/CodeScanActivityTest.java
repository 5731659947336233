/*
 * Tests the scan-based ways of adding a device with Robolectric. Scanned text goes straight to
 * handleDecode, and a picked album picture comes back as an activity result. The Bluetooth ways
 * hand a BLE result to every ScanCallback the app registered. Helpers build the shared stretches:
 * scanner() opens the scanner, nearbySheet() raises the found-nearby dialog, poweredScanCode()
 * walks to a loaded pair code, cameraReads() decodes that code with ZXing and reports its session
 * over HTTP, and poweredScanAdds() carries on to naming. Later pages are mostly built by open(),
 * from the intent DeviceTestSupport.opened returns.
 */
package com.dalvafen.device.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.CheckSignalActivity;
import com.dalvafen.device.activity.CloudPromotionActivity;
import com.dalvafen.device.activity.DetectionGuideActivity;
import com.dalvafen.device.activity.QrPairCodeActivity;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.activity.X35CodePairHelpActivity;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.X35ConnectQrPairDeviceActivity;
import com.dalvafen.device.activity.X35ConnectSpecialMonoDevActivity;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.X35DeviceNameActivity;
import com.dalvafen.device.activity.X35GatewayWiredActivity;
import com.dalvafen.device.activity.X35QrPairCodeActivity;
import com.dalvafen.device.activity.X35SelectConnectActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity;
import com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity;
import com.dalvafen.device.dialog.X35BleDeviceListDialog;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Adding by QR code: the scanner's result handling takes the device id out of the scanned text (from
 * the camera or from a picture picked in the album) and opens adding by id, which binds the stand-in
 * camera to the user on the stub server; a scanned share code gives the guest the shared camera.
 * With Bluetooth on, a camera found nearby goes on by its own pages (wired or Wi-Fi, the Wi-Fi page,
 * its pair code and help); the powered scan shows its pair code and goes on to connect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    /** The scanner as the add screen's scan row opens it, adding by id offered too. */
    private static CodeScanActivity scanner() {
        // The assert pins this pair of add-way arguments to CodeScanActivity.
        Intent open = DeviceTestSupport.openAddWay(9, 4);
        assertEquals(CodeScanActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs create, start and resume. Unlike open(), this does not call visible().
        return Robolectric.buildActivity(CodeScanActivity.class, open).setup().get();
    }

    private static String text(int id) {
        // Resolves ids against the application, so expected texts match what the screens show
        // under the test's configuration.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View window(Activity screen) {
        // The decor view spans the whole page, title bar included, so tap-by-text and shown-checks
        // search all of it.
        return screen.getWindow().getDecorView();
    }

    /** The scan-camera way with Bluetooth on: a camera nearby advertises name and the found-nearby sheet lists it. */
    private static Dialog nearbySheet(String name) throws Exception {
        // Granted before the scan page is built, together with enabling the adapter below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Any valid MAC gives a BluetoothDevice. Its name is the string passed in, which the sheet
        // and later pages receive.
        BluetoothDevice camera = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName(name);
        // the app's scanner and ARouter's app outlive an earlier test of the class, as they do a phone's radio and app
        BLEScanController.getInstance(RuntimeEnvironment.getApplication()).release();
        MainTestSupport.routeFromThisApp();
        // Only the scan page is built. The sheet is raised by its scan, so the activity itself is
        // not kept.
        Robolectric.buildActivity(SmartScanActivity.class, DeviceTestSupport.openAddWay(25)).setup().visible();
        // Every poll hands the same result, with callback type 1 (CALLBACK_TYPE_ALL_MATCHES), RSSI
        // -40 and no scan record, to each registered callback, so a scan registered late still
        // hears it. The wait ends once the latest dialog is a showing X35BleDeviceListDialog.
        assertTrue("the sheet lists the camera", DeviceTestSupport.waitFor(() -> {
            for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(1, new ScanResult(camera, null, -40, 0));
            }
            return ShadowDialog.getLatestDialog() instanceof X35BleDeviceListDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        // Read again after the wait. At the loop's last check this was the showing sheet.
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Waits with a limit of 30 for the screen's start intent, then builds it and makes it
        // visible. Steps that take longer call opened directly with 60.
        return Robolectric.buildActivity(screen, DeviceTestSupport.opened(screen, 30)).setup().visible().get();
    }

    @Test
    public void foundNearbySheetIsClosed() throws Exception {
        Dialog sheet = nearbySheet("123456789_0xA_49_B");
        View window = sheet.getWindow().getDecorView();
        assertNotNull("the sheet has its title", MainTestSupport.shown(window, text(R.string.add_device_found)));
        // The close icon must dismiss the sheet at once; the next line checks without waiting.
        MainTestSupport.tap(window.findViewById(R.id.close_iv));
        assertTrue("the sheet is gone", !sheet.isShowing());
    }

    /** A base station (Bluetooth pairing ability): wireless is chosen, then wired; by the wired way it is added, named and listed. */
    @Test
    public void baseStationFoundNearbyGoesOnByTheWiredWay() throws Exception {
        // Starts from a logged-in owner with a bound camera, as the list check at the end needs.
        MainTestSupport.loginAndBindCamera();
        MainTestSupport.tap(nearbySheet("723456789_0x2000_55_B").getWindow().getDecorView(), text(R.string.add));
        X35SelectConnectActivity choice = open(X35SelectConnectActivity.class);
        // Both marks are looked up once and read after each tap. Each choice must show its own
        // mark and hide the other.
        View wifiMark = choice.findViewById(R.id.x35_select_connect_wifi_select_iv);
        View wiredMark = choice.findViewById(R.id.x35_select_connect_wired_select_iv);
        MainTestSupport.tap(window(choice), text(R.string.access_WIFI));
        assertTrue("wireless is marked", wifiMark.isShown() && !wiredMark.isShown());
        MainTestSupport.tap(window(choice), text(R.string.adddevice_Network_cable_connection));
        assertTrue("wired is marked", wiredMark.isShown() && !wifiMark.isShown());
        // Next with wired marked leads to the wired page, whose Next leads to the connect page.
        MainTestSupport.tap(window(choice), text(R.string.next));
        MainTestSupport.tap(window(open(X35GatewayWiredActivity.class)), text(R.string.next));
        // Only built, with no taps. Its steps open the naming page, which is given the longer
        // limit of 60.
        open(X35ConnectSpecialMonoDevActivity.class);
        X35DeviceNameActivity naming = Robolectric.buildActivity(X35DeviceNameActivity.class,
                DeviceTestSupport.opened(X35DeviceNameActivity.class, 60)).setup().visible().get();
        ((EditText) naming.findViewById(R.id.name_edt)).setText("Hall");
        MainTestSupport.tap(naming.findViewById(R.id.next_tv));
        // The list is polled because the new row can appear after the main screen is built.
        RecyclerView list = MainTestSupport.deviceList(open(X35MainActivity.class));
        assertTrue("the list shows the station", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, "Hall") != null));
    }

    /** A camera with the sta-wifi ability: its Wi-Fi page, its pair code, the help when no sound is heard, and the power-on page it leads to. */
    @Test
    public void cameraFoundNearbyShowsItsPairCodeAndItsHelp() throws Exception {
        // Home Wi-Fi with 1, the pairing other tests use for a home network. The SSID typed next
        // matches it.
        DeviceTestSupport.onWifi("HomeNet", 1);
        DeviceTestSupport.login("pair.code.user@example.com");
        MainTestSupport.tap(nearbySheet("123456789_0xA_49_B").getWindow().getDecorView(), text(R.string.add));
        X35ConfigWifiActivity wifi = open(X35ConfigWifiActivity.class);
        ((EditText) wifi.findViewById(R.id.ssid_edt)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.pwd_edt)).setText("Secret123");
        MainTestSupport.tap(wifi.findViewById(R.id.eye_iv));
        // After one tap on the eye, the password must be masked by a PasswordTransformationMethod.
        assertTrue("the password is hidden", ((EditText) wifi.findViewById(R.id.pwd_edt)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertNotNull(MainTestSupport.shown(window(wifi), text(R.string.deviceSetting_WiFi_list)));
        MainTestSupport.tap(window(wifi), text(R.string.next));
        X35QrPairCodeActivity code = open(X35QrPairCodeActivity.class);
        // The help link showing is the sign that the code has loaded, as the assert message says.
        assertTrue("the code loads and the help link shows", DeviceTestSupport.waitFor(() -> code.findViewById(R.id.sound_wrong_tv).isShown(), 20));
        MainTestSupport.shoot(code, "x35_qr_pair_code");
        MainTestSupport.tap(window(code), text(R.string.addDevice_no_sound));
        X35CodePairHelpActivity help = open(X35CodePairHelpActivity.class);
        assertNotNull("the help shows its steps", MainTestSupport.shown(window(help), text(R.string.code_pair_help_step1_title)));
        MainTestSupport.tap(help.findViewById(R.id.next_tv));
        X35DevPowerOnActivity power = open(X35DevPowerOnActivity.class);
        // Choosing the indicator text, then Next, leads back to the Wi-Fi page. The last line only
        // waits for that intent, with a limit of 10.
        MainTestSupport.tap(window(power), text(R.string.add_Device_indicator_blinks_stayson));
        MainTestSupport.tap(window(power), text(R.string.next));
        DeviceTestSupport.opened(X35ConfigWifiActivity.class, 10);
    }

    /**
     * The camera found nearby reads its pair code: the connect page (its title and Cancel shown),
     * the naming page and the detection guide's Confirm lead to the device list showing it.
     */
    @Test
    public void cameraFoundNearbyReadsItsPairCodeAndIsListed() throws Exception {
        DeviceTestSupport.onWifi("HomeNet", 1);
        MainTestSupport.loginAndBindCamera();
        // the app starts on its main screen, which starts the push service the guide's alarm push uses
        Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        // The id on the sheet matches the one passed to cameraReads below, so the camera that
        // reads the code is the one being added.
        MainTestSupport.tap(nearbySheet("323456789_0xA_49_B").getWindow().getDecorView(), text(R.string.add));
        X35ConfigWifiActivity wifi = open(X35ConfigWifiActivity.class);
        ((EditText) wifi.findViewById(R.id.ssid_edt)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.pwd_edt)).setText("Secret123");
        MainTestSupport.tap(window(wifi), text(R.string.next));
        X35QrPairCodeActivity code = open(X35QrPairCodeActivity.class);
        // Both Next being enabled and a drawable in qr_code_iv are awaited, since cameraReads
        // decodes that drawable's bitmap.
        assertTrue("the code loads", DeviceTestSupport.waitFor(() -> code.findViewById(R.id.next_tv).isEnabled()
                && ((ImageView) code.findViewById(R.id.qr_code_iv)).getDrawable() != null, 20));
        // The session is reported before Next, so the server already holds it when the connect
        // page starts.
        cameraReads(code, "323456789");
        MainTestSupport.tap(code.findViewById(R.id.next_tv));
        View connect = window(open(X35ConnectQrPairDeviceActivity.class));
        assertNotNull("the connect page has its title", MainTestSupport.shown(connect, text(R.string.adddevice_connect_device)));
        assertNotNull("and its Cancel", MainTestSupport.shown(connect, text(R.string.cancel)));
        X35DeviceNameActivity naming = Robolectric.buildActivity(X35DeviceNameActivity.class,
                DeviceTestSupport.opened(X35DeviceNameActivity.class, 60)).setup().visible().get();
        ((EditText) naming.findViewById(R.id.name_edt)).setText("Nursery");
        MainTestSupport.tap(naming.findViewById(R.id.next_tv));
        DetectionGuideActivity guide = open(DetectionGuideActivity.class);
        // Each of the four texts must be shown, and the message names any that is missing.
        for (int words : new int[]{R.string.deviceSetting_Smart_detection_alarms_notifications,
                R.string.deviceSetting_Smart_detection_alarm, R.string.devicelist_alarm_push, R.string.cancel}) {
            assertNotNull("the guide shows " + text(words), MainTestSupport.shown(window(guide), text(words)));
        }
        // Confirm on the guide leads to the signal check, whose completion text leads on to the
        // main screen.
        MainTestSupport.tap(window(guide), text(R.string.confirm));
        MainTestSupport.tap(window(open(CheckSignalActivity.class)), text(R.string.completion));
        RecyclerView list = MainTestSupport.deviceList(open(X35MainActivity.class));
        assertTrue("the list shows the camera", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, "Nursery") != null));
    }

    /** The powered scan's reset, kind and Wi-Fi pages, up to its pair code page with the code loaded. */
    private static QrPairCodeActivity poweredScanCode() {
        DeviceTestSupport.onWifi("HomeNet", 1);
        // The reset page's success button starts the kind page, where add_remote_tv picks the kind
        // that leads to the Wi-Fi page.
        ResetQrPairDeviceActivity reset = Robolectric.buildActivity(ResetQrPairDeviceActivity.class, DeviceTestSupport.openAddWay(23)).setup().visible().get();
        MainTestSupport.tap(reset.findViewById(R.id.reset_success_tv));
        MainTestSupport.tap(open(AddQrPairDeviceTypeActivity.class).findViewById(R.id.add_remote_tv));
        SelectWifiForQrPairActivity wifi = open(SelectWifiForQrPairActivity.class);
        ((EditText) wifi.findViewById(R.id.wifi_ssid_edt)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.wifi_pwd_edt)).setText("Secret123");
        MainTestSupport.tap(wifi.findViewById(R.id.next_tv));
        QrPairCodeActivity code = open(QrPairCodeActivity.class);
        assertTrue("the code loads and Next is on", DeviceTestSupport.waitFor(() -> code.findViewById(R.id.next_tv).isEnabled()
                && ((ImageView) code.findViewById(R.id.qr_code_iv)).getDrawable() != null, 20));
        // Returned with the code drawn and Next enabled, so callers can decode it or go on.
        return code;
    }

    /** The powered scan: reset, kind and Wi-Fi pages, its pair code loads, connect runs out of time and the failure page offers Retry. */
    @Test
    public void poweredScanShowsItsPairCodeConnectsAndOffersRetry() throws Exception {
        DeviceTestSupport.login("powered.scan.user@example.com");
        QrPairCodeActivity code = poweredScanCode();
        // Next is pressed with no camera having read the code, so connecting can only run out of
        // time.
        MainTestSupport.tap(code.findViewById(R.id.next_tv));
        assertNotNull("the connect page shows its steps",
                MainTestSupport.shown(window(open(ConnectQrPairDeviceActivity.class)), text(R.string.addDevice_connecting_wifi)));
        // Advances the main looper's clock by 120 seconds, so delayed steps fire without real
        // waiting. The failure page must be started within that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        AddDeviceFailedV2Activity failed = open(AddDeviceFailedV2Activity.class);
        MainTestSupport.shoot(failed, "add_device_failed_v2");
        MainTestSupport.tap(window(failed), text(R.string.retry));
        // Retry must finish the failure page.
        assertTrue("Retry goes back to try again", failed.isFinishing());
    }

    /**
     * The camera with the given id, held before the phone, reads the shown pair code and reports its
     * session with its id (and its abilities, when given) to the server, as the stand-in camera does
     * with a session it is given (report_session).
     */
    private static void cameraReads(Activity code, String id, int... abilities) throws Exception {
        // The page draws the code as a BitmapDrawable; any other drawable would throw
        // ClassCastException here.
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap();
        // One int per pixel, width times height, filled row by row with a stride equal to the
        // width.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The PURE_BARCODE hint says the bitmap holds just the code, as the page draws it. A
        // failed decode throws a checked exception, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                shown.getWidth(), shown.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        // A form body posted to /device/device under the rule's base URL.
        HttpURLConnection report = (HttpURLConnection) new URL(server.get().getBaseUrl() + "/device/device").openConnection();
        // setDoOutput makes the request a POST once the body is written.
        report.setDoOutput(true);
        // The session is the value of A in the decoded text. The regex keeps what lies between &A=
        // and the next & or the end, so "x?K=1&A=abc&B=2" gives "abc". Text with no &A= is left
        // whole. The capabilities parameter is Arrays.toString of the abilities, so 5 gives "[5]",
        // and it is added only when any abilities are given.
        report.getOutputStream().write(("method=report_session&eseeid=" + id + "&session="
                + read.replaceAll(".*&A=([^&]*).*", "$1") + (abilities.length > 0 ? "&capabilities=" + Arrays.toString(abilities) : ""))
                .getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads the status. Only 200 passes.
        assertEquals(200, report.getResponseCode());
    }

    /**
     * The powered scan with the camera (of the given abilities) reading the code: once the success
     * page has connected to the camera, it is named and added.
     */
    private static void poweredScanAdds(String id, String name, int... abilities) throws Exception {
        QrPairCodeActivity code = poweredScanCode();
        cameraReads(code, id, abilities);
        MainTestSupport.tap(code.findViewById(R.id.next_tv));
        open(ConnectQrPairDeviceActivity.class);
        AddQrPairDeviceSuccessActivity success = open(AddQrPairDeviceSuccessActivity.class);
        // The latest dialog right after the success page is built is taken as its connecting
        // dialog. The wait ends when it hides.
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue("the page connects to the camera", DeviceTestSupport.waitFor(() -> !connecting.isShowing(), 30));
        ((EditText) success.findViewById(R.id.nick_edt)).setText(name);
        MainTestSupport.tap(success.findViewById(R.id.add_to_list_tv));
    }

    /** On the powered scan's success page a preset name longer than the nick's 25 bytes is cut to fit. */
    @Test
    public void poweredScanPresetNameIsCutToFit() throws Exception {
        DeviceTestSupport.login("preset.name.user@example.com");
        QrPairCodeActivity code = poweredScanCode();
        cameraReads(code, "2100765434");
        MainTestSupport.tap(code.findViewById(R.id.next_tv));
        open(ConnectQrPairDeviceActivity.class);
        AddQrPairDeviceSuccessActivity success = open(AddQrPairDeviceSuccessActivity.class);
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue("the page connects to the camera", DeviceTestSupport.waitFor(() -> !connecting.isShowing(), 30));
        // Tapping the example name fills the nick. The expected 25 characters are plain ASCII, so
        // they are also 25 bytes.
        MainTestSupport.tap(window(success), text(R.string.addDevice_nameExample_masterBedRoom));
        assertEquals("Add device name example m", ((EditText) success.findViewById(R.id.nick_edt)).getText().toString());
    }

    /** The powered scan adds the camera and the device list shows it. */
    @Test
    public void poweredScanAddsTheCameraToTheDeviceList() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // Each powered-scan test reports its own id, so the server sessions do not mix between
        // tests.
        poweredScanAdds("2100765432", "Porch");
        RecyclerView list = MainTestSupport.deviceList(open(X35MainActivity.class));
        assertTrue("the list shows the camera", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, "Porch") != null));
    }

    /**
     * A camera with the cloud ability (5) added by the powered scan from the main screen: the success
     * page offers the server's cloud promotion, whose Buy opens the cloud store for that camera; Back
     * from the store leads to the device list holding it.
     */
    @Test
    public void poweredScanPromotionBuyOpensTheCloudStoreForTheCamera() throws Exception {
        // The picture is read from the app's own resource and added to the server state under
        // addDevice before the flow starts, so a promotion exists when the success page asks.
        try (InputStream picture = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.me_img_map)) {
            server.get().getState().addAd("addDevice", "", picture.readAllBytes());
        }
        MainTestSupport.loginAndBindCamera();
        // Kept as a controller so its list can be watched throughout and it can take newIntent at
        // the end.
        ActivityController<X35MainActivity> main = Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        RecyclerView list = MainTestSupport.deviceList(main.get());
        // Ability 5 is reported with the session through cameraReads' capabilities parameter.
        poweredScanAdds("2100765433", "Garden", 5);
        CloudPromotionActivity promotion = open(CloudPromotionActivity.class);
        assertTrue("while the user reads the offer, the app's device list takes the camera",
                MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice("2100765433") != null));
        MainTestSupport.tap(promotion.findViewById(R.id.buy_tv));
        Intent buy = DeviceTestSupport.opened(CloudStoreActivity03.class, 10);
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class, buy).setup().visible().get();
        // getLastLoadedUrl gives the last loadUrl argument. Its eseeid query parameter must be the
        // camera just added.
        String plans = shadowOf((WebView) store.findViewById(com.bravora.modulemain.R.id.cloud_store_wv)).getLastLoadedUrl();
        assertTrue("the store shows the plans of the camera just added", !store.isFinishing()
                && "2100765433".equals(Uri.parse(plans).getQueryParameter("eseeid")));
        // Back sets the store's result. Robolectric does not pass results between separately built
        // activities, so the result is handed to the promotion by hand.
        store.onBackPressed();
        shadowOf(promotion).receiveResult(buy, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        // The main screen receives the intent the promotion then starts, and its list is polled
        // for the new camera.
        main.newIntent(DeviceTestSupport.opened(X35MainActivity.class, 10));
        assertTrue("the list shows the camera", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, "Garden") != null));
    }

    @Test
    public void scannedDeviceIdIsAdded() {
        DeviceTestSupport.login("scan.user@example.com");
        CodeScanActivity scan = scanner();
        // Text of the IPC-plus-id form. The id passed on is 123456789, without the prefix.
        scan.handleDecode("IPC123456789", true);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull("the scan goes on to adding by id", next);
        assertEquals(AddIDDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456789", next.getStringExtra("key_content_data"));

        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, next).setup().get();
        // The title's right button confirms adding by id. The server is then polled for the
        // binding.
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_fl));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey("123456789"), 60));
    }

    /** A QR code saved as a picture in the album; the scanner reads it with its ZXing kit (no QBar licence asked). */
    @Test
    public void qrCodePickedFromTheAlbumAddsItsCamera() throws Exception {
        DeviceTestSupport.login("album.scan.user@example.com");
        File album = DeviceTestSupport.albumCode("IPC223456789");
        CodeScanActivity scan = scanner();
        MainTestSupport.tap(scan.findViewById(R.id.album_ll));
        // startActivityForResult is recorded in both of the shadow's queues. The picker is taken
        // here from the for-result queue, and its action is checked next from the plain queue.
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(scan).getNextStartedActivity().getAction());
        // Hands back RESULT_OK with a file Uri of the picture, as a gallery would.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        // Waited for rather than taken at once, since the picture is decoded after the result
        // arrives.
        Intent next = DeviceTestSupport.opened(AddIDDeviceActivity.class, 30);
        assertEquals("the picture's code goes on to adding by id", "223456789", next.getStringExtra("key_content_data"));

        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, next).setup().get();
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_fl));
        assertTrue("the camera is in the user's list",
                DeviceTestSupport.waitFor(() -> DeviceTestSupport.devicesOnServer().containsKey("223456789"), 60));
    }

    /** Adding by camera code with the phone's Bluetooth off: the "turn on Bluetooth" sheet's Cancel leaves the album in reach. */
    @Test
    public void bluetoothOffSheetIsCancelledAndTheAlbumOpens() throws Exception {
        // Set before the page is built, so the page finds Bluetooth off from its start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Granted up front, so no permission request stands between the page and the sheet or the
        // album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Intent open = DeviceTestSupport.openAddWay(25, 4);
        SmartScanActivity scan = Robolectric.buildActivity(SmartScanActivity.class, open).setup().visible().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the sheet asks to turn on Bluetooth", sheet != null && sheet.isShowing());
        MainTestSupport.shoot(sheet.getWindow().getDecorView(), "bluetooth_off_sheet");
        // The Cancel text comes from SrcStringManager's string id.
        MainTestSupport.tap(sheet.getWindow().getDecorView(), scan.getString(SrcStringManager.SRC_cancel));
        assertTrue("the sheet is gone", !sheet.isShowing());
        MainTestSupport.tap(scan.findViewById(R.id.album_iv));
        assertEquals("the album is asked for a picture", Intent.ACTION_GET_CONTENT, shadowOf(scan).getNextStartedActivity().getAction());
    }

    @Test
    public void idWithExtrasAndLoginIsTakenFromTheCode() {
        CodeScanActivity scan = scanner();
        // Text after the id: the underscore parts are dropped, u= gives the user extra and p=
        // gives the password extra.
        scan.handleDecode("123456789_0x2A_49&u=guest&p=abc123", true);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("123456789", next.getStringExtra("key_content_data"));
        assertEquals("guest", next.getStringExtra("key_content_user"));
        assertEquals("abc123", next.getStringExtra("key_code_pwd"));
    }

    @Test
    public void textWithoutDeviceIdIsRejected() {
        CodeScanActivity scan = scanner();
        scan.handleDecode("hello world", true);
        assertNull("nothing is opened", shadowOf(scan).getNextStartedActivity());
        // Only requires some toast, not a given text.
        assertTrue(DeviceTestSupport.toastTexts().size() > 0);
    }

    @Test
    public void scannedShareCodeGivesTheGuestTheCamera() {
        // the owner shares the camera; the guest scans the share code
        MainTestSupport.loginAndBindCamera();
        AtomicReference<ShareQRCodeInfo> share = new AtomicReference<>();
        // A share code for the owner's DEVICE_ID. The listener stores the answer for the guest to
        // scan later.
        OpenAPIManager.getInstance().getShareController().getQRCode(UserCache.getInstance().getAccessToken(), MainTestSupport.DEVICE_ID,
                1, 1800, 3600 * 24 * 30, ShareQRCodeInfo.class, new ArrayList<>(),
                (JAResultListener<Integer, ShareQRCodeInfo>) (code, info, e) -> share.set(info));
        DeviceTestSupport.waitFor(() -> share.get() != null);

        // Logging in as the guest replaces the owner's session before the scan.
        DeviceTestSupport.login("guest.user@example.com");
        CodeScanActivity scan = scanner();
        // The token is replaced by another 12-character value, giving the same URL shape with a
        // token the server does not know. It must be rejected with the invalid-code toast.
        scan.handleDecode(share.get().getUrl().replace(share.get().getToken(), "0123456789ab"), true);
        assertTrue("a wrong code is told", DeviceTestSupport.waitFor(() ->
                DeviceTestSupport.toastTexts().contains(scan.getString(SrcStringManager.SRC_addDevice_fails_qrcodeInvalid))));
        scan.handleDecode(share.get().getUrl(), true);
        assertTrue("the guest is told", DeviceTestSupport.waitFor(() ->
                DeviceTestSupport.toastTexts().contains(scan.getString(SrcStringManager.SRC_addDevice_success))));
        // Advances two seconds of looper time, so the scanner's later return to the main screen is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent back = shadowOf(scan).getNextStartedActivity();
        assertEquals("the scanner goes back to the main screen", X35MainActivity.class.getName(), back.getComponent().getClassName());
        // The main screen is built from the scanner's intent, and its list is polled for the
        // shared camera's name.
        RecyclerView list = MainTestSupport.deviceList(Robolectric.buildActivity(X35MainActivity.class, back).setup().visible().get());
        assertTrue("the guest's list shows the camera",
                MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null));
    }
}
