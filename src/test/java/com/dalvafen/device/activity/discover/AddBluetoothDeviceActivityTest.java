package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.widget.EditText;

import com.bravora.modulemain.MainTestSupport;
import com.dalvafen.device.DeviceTestSupport;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.connect.ConnectBluetoothActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.receiver.bluetooth.OnBluetoothChangedListener;
import com.dalvafen.device.receiver.bluetooth.controller.BLEController;
import com.dalvafen.device.receiver.bluetooth.controller.SPPController;
import com.dalvafen.device.task.bluetooth.TaskScanBluetooth;

import org.junit.ClassRule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServerRule;

/**
 * Adding by bluetooth: Robolectric's bluetooth is the radio. The camera's bluetooth side lists it in
 * the LE scan, serves the serial service, and passes the Wi-Fi packets it is written to the
 * stand-in camera (on 127.0.0.1), answering with the camera's id; the connect page then goes on
 * with the camera on the network and the success page binds it to the user on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBluetoothDeviceActivityTest {
    /**
     * The name the camera shows over bluetooth; serve also sends it back as the camera's id
     * packet.
     */
    private static final String CAMERA_NAME = "IPC123456789";
    /**
     * One stub server serves the whole class, and the success page binds the camera to the user on
     * it.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    /**
     * Index 0 gathers the SSID bytes and index 1 the password bytes, chosen by the packet's kind
     * byte minus 1.
     */
    private final ByteArrayOutputStream[] mHeard = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
    /**
     * The last written array that was handled; serve compares by reference so the same write seen
     * on the next 20 ms poll is skipped.
     */
    private byte[] mLastWritten;
    /**
     * Set once the id answer is sent, so later polls do nothing more.
     */
    private boolean mAnswered;

    @BeforeClass
    public static void onThisMachine() {
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    /** Shows the camera to the app's LE scans. */
    private static void advertise(BluetoothDevice camera) {
        // Every registered callback gets a result at rssi -40; advertise is called on each poll
        // because the app's scan may register only after its start delay.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(camera, null, -40, 0));
        }
    }

    /**
     * The camera's bluetooth side: serves the serial service on the app's connection, gathers the
     * SSID (1) and password (2) packets written to it, hands them to the stand-in camera and
     * answers with the camera's id.
     */
    private void serve(BluetoothDevice camera) throws Exception {
        // Until the app opens a GATT connection there is nothing to serve, so this returns and the
        // next poll tries again.
        if (shadowOf(camera).getBluetoothGatts().isEmpty()) {
            return;
        }
        // The newest connection is taken, so a retried connect is served instead of a stale one.
        BluetoothGatt gatt = shadowOf(camera).getBluetoothGatts().get(shadowOf(camera).getBluetoothGatts().size() - 1);
        // This runs on the first call after the app connects: it offers the service and signals
        // the connection, then returns. Written packets are read only on later calls.
        if (!shadowOf(gatt).isConnected()) {
            BluetoothGattService service = new BluetoothGattService(BLEController.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(BLEController.UUID_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BLEController.UUID_NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // 0x2902 is the standard client characteristic configuration descriptor, which the app
            // writes to switch notifications on.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).notifyConnection(camera.getAddress());
            return;
        }
        // Only the latest write is seen, so the app's packets must each reach serve on some poll
        // before the next one replaces them.
        byte[] packet = shadowOf(gatt).getLatestWrittenBytes();
        if (packet == null || packet == mLastWritten || mAnswered) {
            return;
        }
        mLastWritten = packet;
        if (packet[0] != (byte) 0xA0) {
            return; // the notification switch, not data
        }
        // 0xA0, 1 = SSID / 2 = password, packet count (0 for one), number, length, data, checksum
        mHeard[packet[1] - 1].write(packet, 5, packet[4]);
        // The && binds before the ||, so this goes on only for a password packet that is single
        // (count 0) or the last one (number equals count). With a count of 3, number 2 returns
        // here and number 3 goes on.
        if (packet[1] != 2 || packet[2] != 0 && packet[3] != packet[2]) {
            return;
        }
        // The gathered SSID and password go to the camera Base64-encoded in a SetWireless request.
        String ask = "{\"Method\":\"SetWireless\",\"DeviceID\":\"123456789\",\"requestID\":2,\"fromApp\":true,\"SSID\":\""
                + Base64.getEncoder().encodeToString(mHeard[0].toByteArray()) + "\",\"Password\":\""
                + Base64.getEncoder().encodeToString(mHeard[1].toByteArray()) + "\"}";
        try (DatagramSocket socket = new DatagramSocket()) {
            // receive waits at most 1 s; if no reply comes it throws, and the poll below turns
            // that into an AssertionError. The reply's contents are not read.
            socket.setSoTimeout(1000);
            byte[] bytes = ask.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), 12306));
            socket.receive(new DatagramPacket(new byte[2048], 2048));
        }
        // 0xB0, 1 = joined, 4 = id packet, count, number, length, id, checksum
        byte[] id = CAMERA_NAME.getBytes(StandardCharsets.UTF_8);
        // Six header bytes, the id and one checksum byte. The 12-byte CAMERA_NAME gives a 19-byte
        // answer.
        byte[] answer = new byte[7 + id.length];
        answer[0] = (byte) 0xB0;
        answer[1] = 1;
        answer[2] = 4;
        answer[3] = 1;
        answer[4] = 1;
        answer[5] = (byte) id.length;
        System.arraycopy(id, 0, answer, 6, id.length);
        // The byte sum wraps at 256, and its negative is stored last, so all bytes of the answer
        // add up to 0 modulo 256.
        byte sum = 0;
        for (int i = 0; i < answer.length - 1; i++) {
            sum += answer[i];
        }
        answer[answer.length - 1] = (byte) -sum;
        BluetoothGattCharacteristic notify = gatt.getService(BLEController.UUID_SERVICE).getCharacteristic(BLEController.UUID_NOTIFY);
        notify.setValue(answer);
        // The app's GATT callback is called directly, as a notification from the camera would
        // arrive.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        mAnswered = true;
    }

    @Test
    public void cameraIsFoundOverBluetoothGivenTheWifiAndAdded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice camera = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName(CAMERA_NAME);
        shadowOf(camera).setType(BluetoothDevice.DEVICE_TYPE_LE);
        // The phone is put on HomeNet, the same network typed on the Wi-Fi page below.
        DeviceTestSupport.onWifi("HomeNet", 1);
        DeviceTestSupport.login("ble.user@example.com");

        // Config way 2 is the only way offered, and tapping it must open the bluetooth search
        // screen.
        Intent open = DeviceTestSupport.openAddWay(2);
        assertEquals(AddBluetoothDeviceActivity.class.getName(), open.getComponent().getClassName());
        AddBluetoothDeviceActivity nearby = Robolectric.buildActivity(AddBluetoothDeviceActivity.class, open).setup().get();
        // The camera is advertised again on every step until the list holds a row, for at most
        // about 15 seconds.
        assertTrue("the camera is found over bluetooth", DeviceTestSupport.waitFor(() -> {
            advertise(camera);
            return nearby.mAdapter.getItemCount() > 0;
        }, 15));
        // The row is matched by the text 123456789, the same id the server list is checked for at
        // the end.
        DeviceTestSupport.tapFound(nearby, "123456789");

        Intent select = shadowOf(nearby).getNextStartedActivity();
        assertEquals(SelectWifiActivity.class.getName(), select.getComponent().getClassName());
        SelectWifiActivity wifiPage = Robolectric.buildActivity(SelectWifiActivity.class, select).setup().get();
        ((EditText) wifiPage.findViewById(R.id.ssid_edt)).setText("HomeNet");
        ((EditText) wifiPage.findViewById(R.id.password_edt)).setText("Secret123");
        MainTestSupport.tap(wifiPage.findViewById(R.id.common_title_right_fl));

        Intent connect = shadowOf(wifiPage).getNextStartedActivity();
        assertEquals(ConnectBluetoothActivity.class.getName(), connect.getComponent().getClassName());
        Activity connecting = Robolectric.buildActivity(ConnectBluetoothActivity.class, connect).setup().get();
        // serve runs on each step, and the bound is 90 seconds. peek leaves the started screen in
        // place so getNext below can take it.
        assertTrue("the bluetooth steps end", DeviceTestSupport.waitFor(() -> {
            try {
                serve(camera);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return shadowOf(connecting).peekNextStartedActivity() != null;
        }, 90));
        Intent next = shadowOf(connecting).getNextStartedActivity();
        assertEquals(AddDeviceSuccessActivity.class.getName(), next.getComponent().getClassName());

        DeviceTestSupport.nameOnSuccessPage(next, "Nursery");
        // The server list is polled, for at most about a minute, until it names the camera
        // Nursery.
        assertTrue("the named camera is in the user's list",
                DeviceTestSupport.waitFor(() -> "Nursery".equals(DeviceTestSupport.devicesOnServer().get("123456789")), 60));
    }

    @Test
    public void theScanForAKnownCameraFindsItOverBle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice camera = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName(CAMERA_NAME);
        shadowOf(camera).setType(BluetoothDevice.DEVICE_TYPE_LE);
        DeviceSetupInfo known = new DeviceSetupInfo();
        known.setDeviceId("123456789");
        List<Object> found = new ArrayList<>();
        // The scan task is driven directly with a setup info that already holds the camera's id,
        // without any screen.
        TaskScanBluetooth scan = new TaskScanBluetooth(RuntimeEnvironment.getApplication(), DeviceSetupTag.SCAN_BT_DEVICE, 0);
        scan.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
                // Returning true from the timeout callback tells the task the timeout has been
                // handled.
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
                found.add(object);
            }

            @Override
            public void onTaskError(DeviceSetupTag taskTag, Object object) {
                found.add("error");
            }
        });

        // exec must accept the start and return true before any result comes.
        assertTrue(scan.exec(0, known));
        assertTrue("the camera is found", DeviceTestSupport.waitFor(() -> {
            advertise(camera);
            return !found.isEmpty();
        }, 10));
        // Exactly one change was reported, and it was the same setup info that was passed in, with
        // no error.
        assertEquals(List.of(known), found);
        // The scan filled in the address of the matching bluetooth device.
        assertEquals("00:11:22:33:44:55", known.getDeviceAddress());
        // The task is released, and the shared manager's scan is stopped and released, once the
        // checks are done.
        scan.release();
        JABluetoothManager.getInstance().stopScan();
        JABluetoothManager.getInstance().release();
    }

    @Test
    public void aSerialLinkIsNotTakenForTheNextCameraAskedFor() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The listener adds to this list while the polling wait reads it, so a copy-on-write list
        // is used.
        List<String> links = new CopyOnWriteArrayList<>();
        SPPController spp = new SPPController(RuntimeEnvironment.getApplication());
        spp.setOnBluetoothChangedListener(new OnBluetoothChangedListener() {
            @Override public void onScan(BluetoothDevice device) { }
            @Override public void onPairing(BluetoothDevice device) { }
            @Override public void onConnectChanged(boolean isConnected, String address) { links.add(isConnected + " " + address); }
            @Override public void onServicesDiscovered() { }
            @Override public void onDataReceived(byte[] data, int len) { }
            @Override public void onACLDisconnected() { }
        });

        spp.connect("00:11:22:33:44:01");
        assertTrue("linked to the first camera", DeviceTestSupport.waitFor(() -> links.contains("true 00:11:22:33:44:01"), 5));
        spp.connect("00:11:22:33:44:02");
        // Just after the second connect, the link to the first camera must not count as a link to
        // the second.
        assertFalse("the first camera's link is not the second's", spp.isConnected("00:11:22:33:44:02"));
        assertTrue("the second camera is tried: " + links, DeviceTestSupport.waitFor(() -> links.size() > 1, 5));
        // The second event must be about the second address, whether it reports success or
        // failure.
        assertTrue(links.get(1).endsWith(" 00:11:22:33:44:02"));
        spp.disconnect();
    }
}
