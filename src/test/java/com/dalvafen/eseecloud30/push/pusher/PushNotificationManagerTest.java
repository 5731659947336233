package com.dalvafen.eseecloud30.push.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelogin.mqtt.LocalBroker;

import org.eclipse.paho.android.service.MqttService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.ServerState;
import stubs.server.StubServerRule;

/**
 * Push on a phone with a vendor push service (vivo): after logging in the app registers its push
 * channel with the server and listens on the broker; an alarm pushed there shows as the app's
 * notification, and tapping it opens that alarm message; an alarm of a while ago plays its
 * recording there, with "more events" and "check playback" to go on from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationManagerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static LocalBroker broker;

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = LocalBroker.start();
    }

    @AfterClass
    public static void stopBroker() {
        broker.stop();
    }

    @Test
    public void aPushedAlarmShowsAndOpensItsMessage() throws Exception {
        ShadowBuild.setBrand("vivo");
        Application app = RuntimeEnvironment.getApplication();
        // the service Android would bind MqttAndroidClient to
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        // the main screen asks to post notifications; the user allows it
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String topic = EncryptionUtil.encode(UserCache.getInstance().getAccessToken().getBytes(StandardCharsets.UTF_8));
        assertTrue("the app listens for its pushes", MainTestSupport.waitFor(() -> broker.isSubscribed(topic)));
        ServerState.User user = server.get().getState().findUser(MainTestSupport.USER);
        assertTrue("its push channel is registered with the server", user.thirdBindings.containsKey(8));

        // an alarm of two minutes ago, in a half hour the camera records (the first of each hour)
        long time = System.currentTimeMillis() / 1000 - 120;
        time = time % 3600 < 1700 ? time : time / 3600 * 3600 + 1700;
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "video_motion", time, "Motion detected");
        broker.publish(topic, "{\"eseeid\":\"" + MainTestSupport.DEVICE_ID + "\",\"warningType\":\"video_motion\",\"channel\":\"0\",\"time\":\""
                + time + "\",\"timeZone\":\"UTC\",\"timeDstOffset\":\"0\",\"warningMsg\":\"Motion detected\"}");
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Application.WINDOW_SERVICE));
        AtomicReference<View> shown = new AtomicReference<>();
        assertTrue("the alarm shows as the app's notification", MainTestSupport.waitFor(() -> {
            for (View v : windows.getViews()) {
                if (v.findViewById(R.id.root_ll) != null && MainTestSupport.findText(v, "Motion detected") != null) {
                    shown.set(v.findViewById(R.id.root_ll));
                }
            }
            return shown.get() != null;
        }));
        MainTestSupport.shoot(shown.get().getRootView(), "pushed_alarm");
        tap(shown.get());

        Intent opened = MainTestSupport.nextStarted();
        assertEquals(PushAlertMessageDisplayActivity.class.getName(), opened.getComponent().getClassName());
        AlertMessageInfo alarm = (AlertMessageInfo) opened.getSerializableExtra("extra");
        assertEquals(MainTestSupport.DEVICE_ID, alarm.getEseeid());
        assertEquals(time, alarm.getTime());

        // the alarm's screen plays its recording: its picture's voice mark and the words to go on
        PushAlertMessageDisplayActivity screen = Robolectric.buildActivity(PushAlertMessageDisplayActivity.class, opened).setup().visible().get();
        View decor = screen.getWindow().getDecorView();
        ImageView voice = screen.findViewById(com.bravora.modulemain.R.id.alert_message_voice_live_iv);
        assertTrue("the voice mark shows its picture before a tap", voice.isShown() && voice.getDrawable() != null);
        String checkPlayback = screen.getString(com.bravora.modulemain.R.string.alert_message_check_playback);
        String moreEvents = screen.getString(com.bravora.modulemain.R.string.alert_message_more_events);
        View check = MainTestSupport.shown(decor, checkPlayback);
        View more = MainTestSupport.shown(decor, moreEvents);
        MainTestSupport.shoot(screen, "pushed_alarm_screen");
        assertTrue("\"" + checkPlayback + "\" shows", check != null);
        assertTrue("\"" + moreEvents + "\" shows", more != null);

        MainTestSupport.touch(check);
        Intent playback = MainTestSupport.nextStarted();
        assertEquals("check playback opens the camera's playback", X35CommonDisplayActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(MainTestSupport.DEVICE_ID, playback.getStringExtra("uid_key"));
        assertTrue("at the alarm's time: " + playback.getIntExtra("timestamp", 0), Math.abs(playback.getIntExtra("timestamp", 0) - time) < 120);

        MainTestSupport.touch(more);
        Intent events = MainTestSupport.nextStarted();
        assertEquals("more events opens the camera's alarm list", AlertMessageDisplayActivity.class.getName(), events.getComponent().getClassName());
        assertEquals(MainTestSupport.DEVICE_ID, events.getStringExtra("uid_key"));
        assertTrue("in place of the alarm's screen", screen.isFinishing());
    }

    /** An alarm whose time zone and offset came empty, opened while the main screen is up, does not crash the app. */
    @Test
    public void anAlarmWithoutTimeZoneOrOffsetOpensWithoutACrash() {
        MainTestSupport.loginAndBindCamera();
        Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        long time = System.currentTimeMillis() / 1000;
        PushNotificationManager.getInstance().handleOpenNotification(RuntimeEnvironment.getApplication(),
                MainTestSupport.DEVICE_ID + ":video_motion:0:" + time + ":" + time + "::", false);
        Intent opened = MainTestSupport.nextStarted();
        assertEquals(PushAlertMessageDisplayActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A user's touch on the shown card: down and up through the window at the card's place on the screen. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the show animation moves the card down
        assertTrue("the alarm's card shows on the screen", MainTestSupport.onScreen(view));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue("the alarm's card lies on the screen", at[1] >= 0);
        MainTestSupport.touch(view);
        MainTestSupport.waitFor(() -> true);
    }
}
