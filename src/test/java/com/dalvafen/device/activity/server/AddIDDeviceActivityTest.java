/*
 * Tests the add-by-ID screen end to end against a camera on this machine and the stub server. A
 * wrong device password, and an ID that another account has already bound, must each show the
 * app's titled tip dialog while the ID stays off the user's server list. Other tests check that a
 * long name is trimmed, that a code picked from the album fills the user and password, and that
 * the soft keyboard stays up after a scanned ID returns. Each test logs in first, and helpers
 * build, fill and submit the form.
 */
package com.dalvafen.device.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Adding by id: the steps run against the stand-in camera and the stub server; a wrong device
 * password and an id bound to another account end with the app's error, and nothing is bound. A
 * camera's code with its login, picked from the album, opens the form with its user and password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddIDDeviceActivityTest {
    /**
     * A class rule wraps the whole class run, so all tests share one server and see each other's
     * bindings unless they use distinct IDs, as they do here.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @BeforeClass
    public static void onThisMachine() {
        // Set before any test builds an activity, so code that reads device.lan.host gets the
        // loopback address.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    /**
     * Builds the ID form from the add-way intent, prefilled with the ID, user admin and the given
     * password, and taps the title's right button to submit. It returns right after the tap, while
     * the result is still on its way, so callers poll for the dialog.
     */
    private static AddIDDeviceActivity<?> addById(String id, String password) {
        Intent intent = DeviceTestSupport.openAddWay(4);
        // Fails early if the add-way intent stops routing to this screen, rather than timing out
        // later on a missing dialog.
        assertEquals(AddIDDeviceActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("key_content_data", id)
                .putExtra("key_content_user", "admin")
                .putExtra("key_code_pwd", password);
        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, intent).setup().get();
        MainTestSupport.tap(add.findViewById(R.id.common_title_right_fl));
        return add;
    }

    /** Logs in to the camera once through the app's connect step, which sets its password. */
    private static void cameraHasPassword(String id, String password) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(id);
        info.setDeviceUser("admin");
        info.setDevicePassword(password);
        info.setChannelCount(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // The connect task reports through whichever callback fires first, and each one stores
        // into result.
        TaskConnectDevice connect = new TaskConnectDevice(RuntimeEnvironment.getApplication(), DeviceSetupTag.CONNECT_DEVICE_2, 10000);
        connect.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
                // A timeout is stored as a string, so the instanceof check below tells it apart
                // from a connected DeviceSetupInfo.
                result.set("timeout");
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
                result.set(object);
            }

            @Override
            public void onTaskError(DeviceSetupTag taskTag, Object object) {
                result.set(object);
            }
        });
        connect.exec(0, info, false, true, 0);
        // Waits until any callback has stored a value, whether it is success, error or timeout.
        DeviceTestSupport.waitFor(() -> result.get() != null, 15);
        // Released before asserting, so the task is freed even when the assertion fails.
        connect.release();
        assertTrue("connected with the first password: " + result.get(), result.get() instanceof DeviceSetupInfo);
        DeviceInfo device = new DeviceInfo();
        device.setEseeid(id);
        device.setChannel_count(1);
        // Fetches the same camera object through the device list so its channel 0 can be dropped.
        // The later add then does not find the session still logged in with the right password.
        MonitorDevice camera = DeviceListManager.getDefault().createTemporaryDevice(device, true).getDevice();
        camera.disconnect(0);
        // Blocks until channel 0 reports disconnected, so each test starts with the camera
        // offline.
        assertTrue(DeviceTestSupport.waitFor(() -> !camera.isConnected(0)));
    }

    @Test
    public void wrongDevicePasswordShowsTheError() {
        DeviceTestSupport.login("id.user@example.com");
        // The camera now holds Right123, while the form submits Wrong123.
        cameraHasPassword("223456789", "Right123");
        AddIDDeviceActivity<?> add = addById("223456789", "Wrong123");
        // a one-channel camera that refuses the password is taken for one bound elsewhere, to be reset
        String title = add.getString(SrcStringManager.SRC_adddevice_be_bound);
        assertTrue("the wrong password is told", DeviceTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.contentEquals(((CommonTipDialog) ShadowDialog.getLatestDialog()).mTitleTv.getText()), 40));
        // The refused add must leave nothing bound on the server.
        assertFalse(DeviceTestSupport.devicesOnServer().containsKey("223456789"));
    }

    @Test
    public void idBoundToAnotherUserIsRefused() {
        String owner = DeviceTestSupport.login("owner@example.com");
        AtomicReference<Integer> added = new AtomicReference<>();
        // The owner binds 323456789 directly through the API, not through the form. The callback
        // only records the result code.
        OpenAPIManager.getInstance().getDeviceController().addDevice(owner, "323456789", "", "admin", "",
                "Porch", 0, 1, null, "JA323456789", false, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> added.set(code));
        // Waits for any code, so the binding request has finished before the other account tries.
        DeviceTestSupport.waitFor(() -> added.get() != null);

        DeviceTestSupport.login("other@example.com");
        AddIDDeviceActivity<?> add = addById("323456789", "");
        // The expected title is the string resource followed by "(1000)". contentEquals requires
        // the whole text to match.
        String title = add.getString(SrcStringManager.SRC_addDevice_bound_by_other_accounts) + "(1000)";
        assertTrue("the app's bound prompt is shown", DeviceTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.contentEquals(((CommonTipDialog) ShadowDialog.getLatestDialog()).mTitleTv.getText()), 40));
        assertFalse(DeviceTestSupport.devicesOnServer().containsKey("323456789"));
        // Switches the token back to the owner, so the next server query lists the owner's
        // devices.
        UserCache.getInstance().setAccessToken(owner);
        assertTrue("it stays the owner's", DeviceTestSupport.devicesOnServer().containsKey("323456789"));
    }

    /** The field in the form's row titled title. */
    private static EditText field(View form, int title) {
        // Finds the label by its visible text, then looks for content_edt under the label's
        // parent. This relies on the label and its edit box sharing one row view.
        TextView label = MainTestSupport.shown(form, form.getContext().getString(title));
        assertNotNull("the form shows its row " + form.getContext().getString(title), label);
        return ((View) label.getParent()).findViewById(R.id.content_edt);
    }

    /** A name of wide letters ending in an emoji, longer than the name row takes, is cut to fit. */
    @Test
    public void longNameEndingInAnEmojiIsCutToFit() {
        DeviceTestSupport.login("long.name.user@example.com");
        Intent intent = DeviceTestSupport.openAddWay(4).putExtra("key_content_data", "523456789");
        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, intent).setup().visible().get();
        EditText name = field(add.getWindow().getDecorView(), SrcStringManager.SRC_addDevice_name);
        // The input is 15 CJK characters plus one emoji, a surrogate pair, 17 chars in all. The
        // expected text keeps the first 12 characters, so neither half of the emoji survives.
        name.setText("客厅摄像头客厅摄像头客厅摄像头\uD83D\uDE00");
        assertEquals("客厅摄像头客厅摄像头客厅", name.getText().toString());
    }

    /** A camera's code with its login, picked from the album: the ID form opens with the user and the password filled. */
    @Test
    public void albumCodeWithLoginFillsUserAndPassword() throws Exception {
        DeviceTestSupport.login("album.login.user@example.com");
        // Writes an image of this code to a file. The assertions below expect its user part to be
        // admin and its password part Wb55camB.
        File album = DeviceTestSupport.albumCode("731902479_0x2A_49&u=admin&p=Wb55camB");
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class, DeviceTestSupport.openAddWay(9, 4)).setup().get();
        MainTestSupport.tap(scan.findViewById(R.id.album_ll));
        // Answers the picker that the album tap started, returning the file's URI as if the user
        // chose it.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(album)));
        // Builds the ID form from the intent that the scan screen opened, waiting up to 30 for it
        // to appear.
        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class,
                DeviceTestSupport.opened(AddIDDeviceActivity.class, 30)).setup().visible().get();
        View form = add.getWindow().getDecorView();
        assertEquals("admin", field(form, SrcStringManager.SRC_addDevice_user_name).getText().toString());
        assertEquals("Wb55camB", field(form, SrcStringManager.SRC_password).getText().toString());
    }

    /** A code scanned into the form focuses the name again while the keyboard is up: it stays up. */
    @Test
    public void keyboardStaysUpWhenAScannedCodeFocusesTheName() throws Exception {
        DeviceTestSupport.login("keyboard.user@example.com");
        MainTestSupport.routeFromThisApp();
        Intent intent = DeviceTestSupport.openAddWay(4).putExtra("key_content_data", "423456789");
        AddIDDeviceActivity<?> add = Robolectric.buildActivity(AddIDDeviceActivity.class, intent).setup().visible().get();
        InputMethodManager keyboard = (InputMethodManager) add.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs the main looper for a second so any delayed keyboard request posted on opening
        // takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the keyboard is up for the name", shadowOf(keyboard).isSoftInputVisible());
        View form = add.getWindow().getDecorView();
        // The scan icon sits in the same row as the cloud ID label. Tapping it starts the scanner
        // for a result.
        MainTestSupport.tap(((View) MainTestSupport.shown(form, add.getString(SrcStringManager.SRC_cloud_ID)).getParent()).findViewById(R.id.image_iv));
        // Sends back the same ID the form already holds, as a successful scan.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_content_data", "423456789"));
        // Runs the looper again so focus changes after the result can settle before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the keyboard stays up", shadowOf(keyboard).isSoftInputVisible());
    }
}
