/*
 * Runs the app's MQTT path end to end under Robolectric. A stub server and a local broker run for
 * the whole class, the Paho MqttService is bound by hand, and a local-broadcast receiver collects
 * the content extra of each HANDLE_MQTT_MESSAGE_ACTION broadcast. The test signs in, caches a
 * device list and asks MqttHelper to sync. It then waits until the broker sees a subscription on
 * the token-derived topic, publishes one JSON alarm there and checks the text that comes back.
 */
package com.dalvafen.modulelogin.mqtt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.dalvafen.modulelogin.activity.SplashActivityTest;
import com.falcon.rsecu.AppStartTest;

import org.eclipse.paho.android.service.MqttService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The MQTT push: with a calling device on the account the app listens on its token's topic, and a call arrives as its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MqttHelperTest {
    /**
     * Static so the class hooks can reach it; created once in startServers and stopped in
     * stopServers.
     */
    private static StubServer server;
    private static LocalBroker broker;

    @BeforeClass
    public static void startServers() throws Exception {
        server = new StubServer(0).start().publishHost();
        broker = LocalBroker.start();
    }

    @AfterClass
    public static void stopServers() {
        broker.stop();
        server.stop();
    }

    @Test
    public void aDoorbellCallPublishedOnTheUsersTopicArrivesAsTheAppsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // the service Android would bind MqttAndroidClient to
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        // Registering this binder for the MqttService component makes any bindService call for it
        // receive this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        List<String> calls = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calls.add(intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));
            }
        }, new IntentFilter(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION));

        String token = SplashActivityTest.signIn("mqtt.user@example.com", "secret123");
        // Cached before syncService so the sync finds a device on the account.
        HabitCache.setDeviceListCache("[{\"eseeid\":\"8812345\",\"capabilities\":[26]}]");
        MqttHelper.getInstance(app).syncService();
        // The expected topic is the encoded sign-in token. Waiting for the broker's subscription
        // before publishing keeps the message from going out before the app listens.
        String topic = EncryptionUtil.encode(token.getBytes(StandardCharsets.UTF_8));
        AppStartTest.waitFor(() -> broker.isSubscribed(topic));
        broker.publish(topic, "{\"eseeid\":\"8812345\",\"warningType\":\"doorbell_call\",\"channel\":\"0\","
                + "\"time\":\"1700000000\",\"timeZone\":\"Asia/Tokyo\",\"timeDstOffset\":\"0\"}");
        AppStartTest.waitFor(() -> !calls.isEmpty());
        // Worked example: the fields are joined with colons in this order: eseeid 8812345, the
        // warningType, channel 0, the time twice, the time zone with its slash encoded as %2F,
        // then DST offset 0.
        assertEquals("8812345:doorbell_call:0:1700000000:1700000000:Asia%2FTokyo:0", calls.get(0));
    }
}
