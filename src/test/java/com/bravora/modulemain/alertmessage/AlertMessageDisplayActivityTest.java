/*
 * Robolectric tests of the camera alarm screen, AlertMessageDisplayActivity, and in one case the
 * binocular message centre, run against a stub server that the ClassRule shares across the class.
 * Each test logs in and binds a camera through MainTestSupport, puts alarms into the stub server's
 * state, and builds the screen from the Intent that tapping a control on the camera's row
 * produced. The tests then poll with MainTestSupport.waitFor until views reach the expected state.
 * Alarm times pass through recorded() so that each one falls where the stub camera has footage.
 * Changes to shared state, such as a second camera, the default time zone, and the camera's zone
 * and capabilities, are undone in finally blocks.
 */
package com.bravora.modulemain.alertmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularMessageCentreActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * The camera's alarm messages opened from the device list: the server's alarms are listed and a
 * tapped one plays; its play bar takes a finger, and full screen turns the screen without
 * rebuilding it, its list still reachable in landscape, and its landscape arrow turns it back. A
 * binocular camera's message page gives no time-zone tip when the camera keeps the phone's zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertMessageDisplayActivityTest {
    /**
     * One stub server serves every test here. Tests reach its state through
     * server.get().getState() to add the alarms the screen later fetches.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void alarmIsListedAndOpens() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // The Intent is taken from the device list after login and binding. The screen is then
        // built from it, rather than from a hand-made Intent.
        Intent alarms = MainTestSupport.tapCameraInList(R.id.message_tv);
        // The newest alarm is two minutes before now, moved back by recorded() if needed, and the
        // older one is 60 seconds before that. For example, if now − 120 lands 2000 seconds into
        // the hour, the newest becomes 1700 into the hour and the older one 1640, which recorded()
        // keeps as is.
        long newest = recorded(System.currentTimeMillis() / 1000 - 120);
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recorded(newest - 60), "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", newest, "");
        // setup() runs create, start and resume, and visible() attaches the window. The touches
        // and onScreen checks below need that window. The controller is kept so that
        // configurationChange can be sent later.
        ActivityController<AlertMessageDisplayActivity> controller = Robolectric.buildActivity(AlertMessageDisplayActivity.class, alarms).setup().visible();
        AlertMessageDisplayActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        // Position 1 exists only once both alarms are bound, so this waits for the full list
        // rather than the first row.
        boolean listed = MainTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        MainTestSupport.shoot(screen, "alarm_list");
        assertTrue("the list shows the alarms", listed);

        // the newest alarm plays on its own; then the user taps the older one
        assertTrue("the newest alarm plays first", MainTestSupport.waitFor(() -> playing(list, 0)));
        TextView progress = screen.findViewById(R.id.alert_message_display_progress_tv);
        // Reaching "00:02" shows that the playback clock is advancing, not just that a row is
        // marked.
        assertTrue("its time runs on the screen", MainTestSupport.waitFor(() -> "00:02".contentEquals(progress.getText())));
        MainTestSupport.tap(list.findViewHolderForAdapterPosition(1).itemView);
        boolean shown = MainTestSupport.waitFor(() -> playing(list, 1));
        // The camera object comes from the device list manager. The loop looks among its attached
        // players for a playback-type one whose isPlaying(0) is true, which checks the player and
        // not only the row's indicator.
        MonitorDevice camera = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice();
        boolean plays = MainTestSupport.waitFor(() -> {
            for (Player player : camera.getAttachPlayers(-1)) {
                if (player.getType() == Player.TYPE_PLAYBACK && ((DevicePlayer) player).isPlaying(0)) {
                    return true;
                }
            }
            return false;
        });
        // After the tap, the clock showing "00:01" means the count restarted for the tapped clip
        // rather than carrying on from the first.
        boolean runs = MainTestSupport.waitFor(() -> "00:01".contentEquals(progress.getText()));
        MainTestSupport.shoot(screen, "alarm_opened");
        assertTrue("the tapped alarm is the one playing", shown);
        assertTrue("its recording plays", plays);
        assertTrue("its time runs from its start", runs);

        // a finger on the play bar's voice control switches the voice, and the bar stays
        View bar = screen.findViewById(R.id.alert_message_play_ll);
        View voice = screen.findViewById(R.id.alert_message_voice_iv);
        assertTrue("the voice control shows", MainTestSupport.onScreen(voice));
        // The flag is read before the touch so that the check below can expect exactly its
        // negation.
        boolean sound = screen.mIsSoundOn;
        MainTestSupport.touch(voice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the voice is switched", !sound, screen.mIsSoundOn);
        assertTrue("the play bar stays", bar.isShown());

        // full screen: the screen asks for landscape, the phone turns, the screen turns itself
        MainTestSupport.touch(screen.findViewById(R.id.alert_message_full_screen_iv));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity only asks for landscape; Robolectric does not turn the device. The test
        // therefore sets the "+land" qualifier and sends the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange() recreates the activity unless it handles the change itself.
        // assertSame then shows the same instance was kept.
        controller.configurationChange();
        assertSame("the screen is not rebuilt", screen, controller.get());
        View listLand = screen.findViewById(R.id.alert_message_list_land_iv);
        assertTrue("the landscape list control shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(listLand)));
        assertFalse("the portrait list gives way to the picture", list.isShown());
        MainTestSupport.shoot(screen, "alarm_land");
        MainTestSupport.touch(listLand);
        shadowOf(Looper.getMainLooper()).idle();
        // The landscape list opens in a separate window, so it is looked up among the views that
        // the shadowed window manager holds. Any window whose rows are on screen with position 1
        // bound is taken.
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Application.WINDOW_SERVICE));
        AtomicReference<RecyclerView> landList = new AtomicReference<>();
        assertTrue("the alarms are listed in landscape", MainTestSupport.waitFor(() -> {
            for (View v : windows.getViews()) {
                RecyclerView rows = v.findViewById(R.id.msg_recyclerview_land);
                if (rows != null && MainTestSupport.onScreen(rows) && rows.findViewHolderForAdapterPosition(1) != null) {
                    landList.set(rows);
                }
            }
            return landList.get() != null;
        }));
        // The screenshot is of the popup's own root view, since the activity's screenshot would
        // not include that window.
        MainTestSupport.shoot(landList.get().getRootView(), "alarm_land_list");

        // and back: the landscape arrow asks for portrait, the phone turns upright, the list shows under the picture again
        View backLand = screen.findViewById(R.id.title_back_land_iv);
        assertTrue("the landscape arrow shows", MainTestSupport.onScreen(backLand));
        MainTestSupport.touch(backLand);
        shadowOf(Looper.getMainLooper()).idle();
        // The same manual rotation is used as for landscape: the test checks the request, then
        // applies "+port" itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertSame("the screen is not rebuilt", screen, controller.get());
        assertTrue("the list shows again", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(list)
                && list.findViewHolderForAdapterPosition(1) != null));
        // The reference to the landscape RecyclerView found earlier is reused to show that its
        // window no longer displays.
        assertFalse("the landscape list is closed", landList.get().isShown());
        assertFalse("one back arrow in portrait, the title's", backLand.isShown());
    }

    @Test
    public void aClipThatEndedReplaysFromThePictureAndTheBackArrowLeaves() throws Exception {
        MainTestSupport.loginAndBindCamera();
        Intent alarms = MainTestSupport.tapCameraInList(R.id.message_tv);
        // A single alarm is enough here. Its clip is left to run to its end so the replay control
        // can appear.
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recorded(System.currentTimeMillis() / 1000 - 120), "");
        AlertMessageDisplayActivity screen = Robolectric.buildActivity(AlertMessageDisplayActivity.class, alarms).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        assertTrue("the alarm plays", MainTestSupport.waitFor(() -> playing(list, 0)));
        View replay = screen.findViewById(R.id.alert_message_replay_tv);
        assertTrue("the clip ends and the replay control shows on the picture",
                MainTestSupport.waitFor(() -> MainTestSupport.onScreen(replay)));
        MainTestSupport.shoot(screen, "alarm_clip_ended");
        MainTestSupport.touch(replay);
        TextView progress = screen.findViewById(R.id.alert_message_display_progress_tv);
        // Both conditions together, replay hidden and "00:01" shown, distinguish a restart from
        // the picture staying on its last frame.
        assertTrue("the clip plays again from its start", MainTestSupport.waitFor(() -> !replay.isShown()
                && "00:01".contentEquals(progress.getText())));

        assertFalse("no landscape control in portrait", screen.findViewById(R.id.title_back_land_iv).isShown());
        MainTestSupport.touch(screen.findViewById(R.id.title_back_iv));
        // The method reference is polled, because the finish may follow the touch only after
        // queued work runs.
        assertTrue("the back arrow leaves", MainTestSupport.waitFor(screen::isFinishing));
    }

    /** With two cameras, picking the one already shown in the device filter leaves its alarm playing. */
    @Test
    public void theCameraShownPickedAgainKeepsItsAlarmPlaying() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // The second camera, "2100123457", is what gives the device filter a real choice. It is
        // deleted again in the finally block below.
        MainTestSupport.bindCamera("2100123457", "Back yard");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView cameras = MainTestSupport.deviceList(main);
        // The wait covers both the second camera reaching the device manager and the first
        // camera's name showing in the list. Without that, the scroll and tap below could act on
        // an unfilled list.
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice("2100123457") != null
                && MainTestSupport.findText(cameras, MainTestSupport.DEVICE_NAME) != null));
        // The numeric id is read here because deleteDevice in the finally block needs it, not the
        // string serial.
        long backYard = DeviceListManager.getDefault().findDevice("2100123457").getInfo().getDevice_id();
        try {
            // the user scrolls the list down to the camera
            cameras.scrollToPosition(cameras.getAdapter().getItemCount() - 1);
            // This overload uses the already built main activity, whose list has just been
            // scrolled, instead of building a fresh one.
            Intent alarms = MainTestSupport.tapCameraInList(main, R.id.message_tv);
            server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recorded(System.currentTimeMillis() / 1000 - 120), "");
            AlertMessageDisplayActivity screen = Robolectric.buildActivity(AlertMessageDisplayActivity.class, alarms).setup().visible().get();
            RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
            TextView progress = screen.findViewById(R.id.alert_message_display_progress_tv);
            assertTrue("the alarm plays", MainTestSupport.waitFor(() -> playing(list, 0) && "00:01".contentEquals(progress.getText())));
            MainTestSupport.tap(screen.findViewById(R.id.alert_message_device_ll));
            // The filter is the most recently shown dialog. Its decor view is where the camera
            // names and the confirm button are looked up.
            View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The camera picked is the same one, by DEVICE_NAME, whose alarm is already playing.
            MainTestSupport.tap(filter, MainTestSupport.DEVICE_NAME);
            MainTestSupport.tap(filter.findViewById(R.id.tv_confirm));
            // "00:03" is two seconds past the "00:01" seen before the pick, so playback went on
            // instead of restarting at "00:01".
            assertTrue("its time runs on", MainTestSupport.waitFor(() -> "00:03".contentEquals(progress.getText())));
        } finally {
            // the other tests of this class find one camera in the list
            AtomicReference<Integer> deleted = new AtomicReference<>();
            // Deletion uses the logged-in user's access token. The listener records only the
            // result code.
            OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(), backYard, false, BaseInfo.class,
                    (JAResultListener<Integer, BaseInfo>) (code, info, e) -> deleted.set(code));
            // The wait ends on any code, success or not, so cleanup failure does not fail this
            // test.
            MainTestSupport.waitFor(() -> deleted.get() != null);
        }
    }

    @Test
    public void theLandscapeListsDayArrowsFollowTheDayPickedUpright() throws Exception {
        MainTestSupport.loginAndBindCamera();
        Intent alarms = MainTestSupport.tapCameraInList(R.id.message_tv);
        long now = System.currentTimeMillis() / 1000;
        // One alarm is two days back and one is two minutes ago, each moved by recorded() into
        // recorded footage. This gives the day picker and the landscape day arrows more than one
        // day to cover.
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recorded(now - 2 * 24 * 3600), "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recorded(now - 120), "");
        ActivityController<AlertMessageDisplayActivity> controller = Robolectric.buildActivity(AlertMessageDisplayActivity.class, alarms).setup().visible();
        AlertMessageDisplayActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        assertTrue("today's alarm plays", MainTestSupport.waitFor(() -> playing(list, 0)));

        // in landscape the list opens on today: the later-day arrow is dimmed
        View landList = openLandList(controller, screen);
        // A dimmed arrow is compared as alpha 0.5 with zero tolerance, so the exact value matters.
        assertEquals("today has no later day", 0.5f, landList.findViewById(R.id.next_iv).getAlpha(), 0f);

        // upright again, the user picks two days ago, the earliest the landscape list goes back to
        MainTestSupport.touch(screen.findViewById(R.id.title_back_land_iv));
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertTrue(MainTestSupport.waitFor(() -> MainTestSupport.onScreen(list)));
        MainTestSupport.tap(screen.findViewById(R.id.alert_message_day_ll));
        Dialog days = ShadowDialog.getLatestDialog();
        // Child 4 of the date strip is taken to be the day two days back. That index must follow
        // any change to how many days the strip shows or their order.
        MainTestSupport.tap(((ViewGroup) days.findViewById(R.id.common_date)).getChildAt(4));
        MainTestSupport.tap(days.findViewById(R.id.tv_confirm));
        assertTrue("that day's alarm plays", MainTestSupport.waitFor(() -> playing(list, 0)));

        // the landscape list opens on that day: only the earlier-day arrow is dimmed
        landList = openLandList(controller, screen);
        MainTestSupport.shoot(landList.getRootView(), "alarm_land_list_earliest_day");
        // Alpha 0.5 marks the earliest day and 1 marks a lit arrow, both compared exactly.
        assertEquals("no earlier day", 0.5f, landList.findViewById(R.id.previous_iv).getAlpha(), 0f);
        assertEquals("the later-day arrow is lit", 1f, landList.findViewById(R.id.next_iv).getAlpha(), 0f);
    }

    /** Turns the screen to landscape from its full-screen control and opens its alarm list; returns the list's window. */
    private static View openLandList(ActivityController<AlertMessageDisplayActivity> controller, AlertMessageDisplayActivity screen) {
        // Repeats the full-screen, rotate and open steps of the first test, and fails through its
        // asserts if any step does not show up.
        MainTestSupport.touch(screen.findViewById(R.id.alert_message_full_screen_iv));
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        View listLand = screen.findViewById(R.id.alert_message_list_land_iv);
        assertTrue("the landscape list control shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(listLand)));
        MainTestSupport.touch(listLand);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Application.WINDOW_SERVICE));
        AtomicReference<View> shown = new AtomicReference<>();
        // The popup is recognized by a visible next_iv arrow. The window view itself is returned,
        // so callers look up the arrows inside it.
        assertTrue("the landscape list opens", MainTestSupport.waitFor(() -> {
            for (View v : windows.getViews()) {
                View arrow = v.findViewById(R.id.next_iv);
                if (arrow != null && MainTestSupport.onScreen(arrow)) {
                    shown.set(v);
                }
            }
            return shown.get() != null;
        }));
        return shown.get();
    }

    @Test
    public void aBinocularCameraInThePhonesHalfHourZoneShowsNoZoneTip() throws Exception {
        // The default zone is process-wide, so it is saved here and restored in finally for the
        // later tests.
        TimeZone phoneZone = TimeZone.getDefault();
        // Asia/Kolkata is a half-hour offset zone, GMT+5:30, the case this test covers.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            MainTestSupport.loginAndBindCamera();
            // the camera is a binocular one (ability 28), set to the phone's zone, GMT +5:30
            MainTestSupport.bindWithCapabilities("[28]");
            // Tapping major_fl on a camera with that capability must lead to the binocular message
            // centre; the next line checks the target class.
            Intent messages = MainTestSupport.tapCameraInList(R.id.major_fl);
            assertEquals(X35BinocularMessageCentreActivity.class.getName(), messages.getComponent().getClassName());
            // 530 encodes +5:30 as hours times 100 plus minutes, the same offset as the phone's
            // zone set above.
            setCameraZone(530);
            // Reading the zone back from the camera confirms that the set took effect before the
            // screen compares zones.
            assertEquals(Integer.valueOf(530), MainTestSupport.readCamera(MainTestSupport.DEVICE_ID,
                    session -> session.appendSystemOperation(true)).getTimezone(true));

            X35BinocularMessageCentreActivity screen = Robolectric.buildActivity(X35BinocularMessageCentreActivity.class, messages)
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            MainTestSupport.shoot(screen, "binocular_messages_same_zone");
            // GONE is required, not merely INVISIBLE, so the tip takes no space.
            assertEquals("the camera's zone is the phone's: no zone tip", View.GONE,
                    screen.findViewById(R.id.msg_timezone_diff_tip).getVisibility());
        } finally {
            // The restore order puts the phone zone back first, then the camera's zone at 0, then
            // an empty capability list.
            TimeZone.setDefault(phoneZone);
            setCameraZone(0);
            MainTestSupport.bindWithCapabilities("[]");
        }
    }

    /** Sets the camera's zone (hours times 100 plus minutes). */
    private static void setCameraZone(int zone) {
        // −1 stands for no reply yet. The listener stores the result code, and the wait passes
        // only on code 0, so a refused set fails the assert.
        AtomicInteger set = new AtomicInteger(-1);
        DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice().getOptions().newSetSession()
                .usePassword().setTimezone(zone).addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(MainTestSupport.waitFor(() -> set.get() == 0));
    }

    /** The latest time not after t that the camera recorded (it records the first half of every hour). */
    private static long recorded(long t) {
        // t % 3600 is the seconds into the hour. From 1700 on, t is pulled back to the hour's
        // start plus 1700; for t = 9200, 9200 % 3600 = 2000, so the result is 2 × 3600 + 1700 =
        // 8900.
        return t % 3600 < 1700 ? t : t / 3600 * 3600 + 1700;
    }

    /** Whether the row at position shows that its alarm is playing. */
    private static boolean playing(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A row not yet laid out gives null and counts as not playing, which lets callers poll
        // this through waitFor.
        return row != null && row.itemView.findViewById(R.id.event_playing_status_ll).getVisibility() == View.VISIBLE;
    }
}
