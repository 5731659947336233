/*
 * Opens the live view of the bound camera from the device list, drives its controls with touches
 * and checks the outcome on the camera's sessions, the screen or the album. Most cases start in
 * openLiveView, which logs in, builds the display activity from the list's intent, waits for the
 * camera to connect and then pauses the choreographer, so frames advance only when the test idles
 * the main looper. The PTZ cases read where the camera points from the rendered frame: tilt fits a
 * colour wave to the picture, follow adds up the change between looks, and drag wraps a held
 * finger around both.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.player.JARenderHelper;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import stubs.server.StubServerRule;

/**
 * The live view's controls, from the device list: talk with the camera, the snapshot, the PTZ
 * rocker, the PTZ self check, and turning the phone to the landscape controls and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35LiveControlFragmentTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void talkButtonOpensTalkAndTakesTheVoiceUntilTappedAgain() throws Exception {
        AtomicLong recorded = new AtomicLong();
        // Every AudioRecord read is fed from this source; recorded counts the bytes handed out, so
        // it tells how long the microphone has been read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // a 500 Hz tone, 8 kHz 16-bit, as fast as a microphone gives it
                try {
                    // 8 kHz of 16-bit samples is 16 bytes a millisecond, so a read of 1600 bytes
                    // sleeps 100 ms and the tone comes at a microphone's pace.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read gives no bytes.
                    return 0;
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    // recorded rises by 2 per sample, so the phase steps π/8 a sample and repeats
                    // every 16 samples: 8000 / 16 = 500 Hz, at an amplitude of 8000, inside a
                    // short.
                    short sample = (short) (8000 * Math.sin(recorded.getAndAdd(2) * Math.PI / 16));
                    // Little-endian: the low byte first, then the high one.
                    audio[offset + i] = (byte) sample;
                    audio[offset + i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
        // Granted before the screen opens, so the talk can take the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        X35CommonDisplayActivity display = openLiveView();
        MonitorCamera camera = DeviceListManager.getDefault().getList().get(0).getDevice().getCamera(0);
        TalkSession talk = camera.getTalkSession(display);
        TextView tips = display.findViewById(R.id.talk_tips_tv);
        View button = display.findViewById(R.id.talk_iv);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the talk button shows", MainTestSupport.onScreen(button));

        // a finger on the talk button: the bottom bar must not take it
        MainTestSupport.touch(button);
        // One second of looper time lets the call's setup and the tip's update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String calling = display.getString(SrcStringManager.SRC_devicesetting_calling);
        assertTrue("the screen shows the call: " + tips.getText(),
                MainTestSupport.waitFor(() -> tips.isShown() && calling.contentEquals(tips.getText())));
        assertTrue("the talk session is open", talk.isConnected());
        long start = recorded.get();
        // 16000 bytes is one second of audio at 16 bytes a millisecond, counted from when the call
        // showed.
        assertTrue("the voice is recorded while talking",
                MainTestSupport.waitFor(() -> talk.isTalking() && recorded.get() - start > 16000));
        MainTestSupport.shoot(display, "live_talk");

        MainTestSupport.touch(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second tap ends the talk: the session must drop its connection and the tip must
        // hide.
        assertTrue(MainTestSupport.waitFor(() -> !talk.isTalking()));
        assertFalse("the call has ended", talk.isConnected());
        assertFalse(tips.isShown());
        // The first pause lets a read already under way finish, since a read sleeps size/16 ms;
        // the second pause must then add nothing, so the microphone is no longer read.
        Thread.sleep(200);
        long stopped = recorded.get();
        Thread.sleep(200);
        assertEquals("the microphone is let go", stopped, recorded.get());
    }

    @Test
    public void turningThePhoneSwitchesTheLiveViewToItsLandscapeControlsAndBack() throws Exception {
        // Granted before opening, so the snapshot below can reach the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        MainTestSupport.loginAndBindCamera();
        ActivityController<X35CommonDisplayActivity> controller = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.major_fl)).setup().visible();
        X35CommonDisplayActivity display = controller.get();
        MonitorCamera camera = DeviceListManager.getDefault().getList().get(0).getDevice().getCamera(0);
        assertTrue(MainTestSupport.waitFor(camera::isConnected));
        View title = display.findViewById(R.id.title_bg_fl);
        assertTrue("the title shows upright", title.isShown());

        // The land qualifier and a configuration change turn the phone; assertSame then checks
        // that the activity keeps its instance instead of being created anew.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame("the live view is not rebuilt", display, controller.get());
        // The title must hide and a visible landscape control fragment must be attached; both are
        // polled, since the switch runs on the looper.
        assertTrue("the picture fills the screen and the landscape controls show", MainTestSupport.waitFor(() -> !title.isShown()
                && display.getSupportFragmentManager().getFragments().stream()
                        .anyMatch(f -> f instanceof X35LiveControl4LandFragment && f.isVisible())));
        MainTestSupport.shoot(display, "live_land");
        // the landscape bar: snapshot, record and sound each show beside the others; the snapshot is saved
        RecyclerView bar = display.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof X35LiveControl4LandFragment).findFirst().get()
                .getView().findViewById(R.id.display_function_control_top_rv);
        // The item keyed 25 is the one tapped as the snapshot; item finds only children laid out
        // now, so one that is missing fails the check below.
        View snapshot = item(bar, 25);
        for (int key : new int[]{25, 31, 28}) {
            View item = item(bar, key);
            // Narrower than a third of the bar, so the three sit side by side: on a 900 px bar
            // each must be under 300 px.
            assertTrue("item " + key + " shows in its own width", item != null && MainTestSupport.onScreen(item)
                    && item.getWidth() < bar.getWidth() / 3);
        }
        MainTestSupport.tap(snapshot);
        File saved = savedSnapshot();
        assertTrue("the snapshot is saved", saved != null);
        // Deleting the file leaves the album as before, so savedSnapshot's one-file check can hold
        // in later cases.
        assertTrue("(the album is left as it was)", saved.delete());

        // Back to portrait, again without a new activity.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertSame("the live view is not rebuilt", display, controller.get());
        assertTrue("the title and the talk button show again", MainTestSupport.waitFor(() -> title.isShown()
                && MainTestSupport.onScreen(display.findViewById(R.id.talk_iv))));
    }

    @Test
    public void ptzAdjustmentRunsTheCamerasSelfCheckAndTellsItIsDone() throws Exception {
        X35CommonDisplayActivity display = openLiveView();
        // Menu entries are found by their text; each second of idle lets the next dialog show
        // before ShadowDialog is asked for the latest one.
        MainTestSupport.tap(display.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_more));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog more = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(more.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_preview_ptz_adjustment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(confirm.findViewById(R.id.tv_confirm));
        // Read right after the confirm tap, so the self check dialog must already be the latest
        // one.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue("the self check shows while it runs", checking instanceof SelfCheckDialog);
        String done = display.getString(SrcStringManager.SRC_devicesetting_camera_calibration);
        assertTrue("the camera reports the check done: " + ShadowToast.getTextOfLatestToast(),
                MainTestSupport.waitFor(() -> {
                    // Each poll moves looper time on by 100 ms, so the dialog's and the toast's
                    // timers run while the camera's report is awaited.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return !checking.isShowing() && done.equals(ShadowToast.getTextOfLatestToast());
                }));
    }

    @Test
    public void sirenAfterItsPromptSoundsOnTheCameraAndCountsDown() throws Exception {
        X35CommonDisplayActivity display = openLiveView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bottom bar's item keyed 103 is taken as the siren; its label's colour tells whether
        // it counts down.
        View siren = item(display.findViewById(R.id.display_function_control_bottom_rv), 103);
        TextView label = siren.findViewById(R.id.item_func_tv);
        MainTestSupport.tap(siren);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog prompt = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(prompt.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_confirm));
        // the alarm sound goes to the camera over a call; once it is placed the siren counts down
        int counting = display.getResources().getColor(R.color.src_c11);
        assertTrue("the siren counts down: " + ShadowToast.getTextOfLatestToast(), MainTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The label turning src_c11 is the sign of the countdown, and the 100 ms idled on each
            // poll lets the countdown start.
            return label.getCurrentTextColor() == counting;
        }));
        MainTestSupport.shoot(display, "live_siren");
        // The latest toast must not be the alarm failure text; no toast at all also passes.
        assertFalse("no failure is shown", display.getString(SrcStringManager.SRC_preview_alarm_open_fail)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void snapshotShowsInTheTopBarWithoutASwipeAndIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        X35CommonDisplayActivity display = openLiveView();
        // Waits until an attached device player plays channel 0 before the top bar is looked at.
        assertTrue("the live view plays", MainTestSupport.waitFor(() -> DeviceListManager.getDefault().getList().get(0)
                .getDevice().getAttachPlayers(-1).stream().anyMatch(player -> player instanceof DevicePlayer && ((DevicePlayer) player).isPlaying(0))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView bar = display.findViewById(R.id.display_function_control_top_rv);
        View snapshot = item(bar, 24);
        // Looked up without any swipe, so the item must be among the bar's children laid out as it
        // opens.
        assertTrue("the top bar shows the snapshot as it opens", snapshot != null && MainTestSupport.onScreen(snapshot));
        MainTestSupport.shoot(display, "live_top_bar");
        MainTestSupport.tap(snapshot);
        assertTrue("the snapshot is saved", savedSnapshot() != null);
    }

    @Test
    public void rockerDragsTurnTheCameraUpThenDown() throws Exception {
        X35CommonDisplayActivity display = openLiveView();
        View pad = display.findViewById(R.id.display_ptz_bg_iv);
        // The rocker pad may already show; its show button is tapped only while the pad is hidden.
        if (!pad.isShown()) {
            MainTestSupport.tap(display.findViewById(R.id.show_ptz_iv));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainTestSupport.shoot(display, "live_ptz");
        assertTrue("the rocker shows", MainTestSupport.onScreen(pad));
        // The first attached player's frame bitmap is fetched once and read on every look; tilt
        // gives NaN while no picture is drawn in it.
        Bitmap frame = ((JARenderHelper) DeviceListManager.getDefault().getList().get(0).getDevice()
                .getAttachPlayers(-1).get(0).getCurrentRender()).mRender.getFrameBitmap(0);
        assertTrue("the picture shows", MainTestSupport.waitFor(() -> !Double.isNaN(tilt(frame))));
        double up = drag(display, pad, -1, frame);
        // 0.3 is the least turn counted as a real move, signed the way the drag asked: negative
        // up, positive down.
        assertTrue("the camera turns up: " + up, up < -0.3);
        double down = drag(display, pad, 1, frame);
        assertTrue("then down: " + down, down > 0.3);
    }

    /** In landscape a finger turns the camera up, then swings down and lets go at once: the camera stops. */
    @Test
    public void landscapePadLetGoJustAfterSwingingBackStopsTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera();
        ActivityController<X35CommonDisplayActivity> controller = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.major_fl)).setup().visible();
        X35CommonDisplayActivity display = controller.get();
        MonitorCamera camera = DeviceListManager.getDefault().getList().get(0).getDevice().getCamera(0);
        assertTrue(MainTestSupport.waitFor(camera::isConnected));
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // A one-element array lets the lambda hand the pad out.
        View[] pad = new View[1];
        assertTrue("the landscape pad shows", MainTestSupport.waitFor(() -> {
            display.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof X35LiveControl4LandFragment && f.isVisible() && f.getView() != null)
                    .findFirst().ifPresent(f -> pad[0] = f.getView().findViewById(R.id.display_ptz_bg_iv));
            return pad[0] != null && MainTestSupport.onScreen(pad[0]);
        }));
        // from here frames run only as the test lets time pass (see openLiveView)
        ShadowChoreographer.setPaused(true);
        Bitmap frame = ((JARenderHelper) DeviceListManager.getDefault().getList().get(0).getDevice()
                .getAttachPlayers(-1).get(0).getCurrentRender()).mRender.getFrameBitmap(0);
        assertTrue("the picture shows", MainTestSupport.waitFor(() -> !Double.isNaN(tilt(frame))));
        int[] at = new int[2];
        pad[0].getLocationInWindow(at);
        float x = at[0] + pad[0].getWidth() / 2f;
        float y = at[1] + pad[0].getHeight() / 2f;
        // The finger moves a third of the pad's height from its middle, for example 90 px on a 270
        // px pad.
        float third = pad[0].getHeight() / 3f;
        View window = display.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // Event times are set by hand (50, 1200 and 1250 ms after down) and do not follow the real
        // time spent in the loops.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y - third, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        double[] turned = {0, tilt(frame)};
        long held = System.currentTimeMillis() + 600, end = held + 30000;
        // Follows the turn for at least 600 ms, then until it passes -0.3 upward, giving up 30 s
        // after the hold began.
        while (System.currentTimeMillis() < held || turned[0] > -0.3 && System.currentTimeMillis() < end) {
            follow(frame, turned);
        }
        assertTrue("the camera turns up: " + turned[0], turned[0] < -0.3);
        // the finger swings down past the middle and lets go at once
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_MOVE, x, y + third, 0));
        // Only 50 ms of looper time passes between the swing and the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1250, MotionEvent.ACTION_UP, x, y + third, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of following lets any move already under way settle; after is the reading
        // the next 1.5 s must hold within 0.1.
        long settle = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < settle) {
            follow(frame, turned);
        }
        double after = turned[0];
        long watch = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < watch) {
            follow(frame, turned);
        }
        assertTrue("the camera stands still after the finger lets go: " + (turned[0] - after), Math.abs(turned[0] - after) < 0.1);
    }

    /**
     * A finger on the middle of the pad drags it a third of its height up (-1) or down (1) and holds
     * it at least 600 ms, until the picture has turned that way; then it lets go. Returns how far the
     * camera turned, followed frame by frame (so a long turn does not read as a short one the other
     * way) until the picture has stood still for half a second.
     */
    private static double drag(X35CommonDisplayActivity display, View pad, int way, Bitmap frame)
            throws InterruptedException {
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        float x = at[0] + pad.getWidth() / 2f;
        float y = at[1] + pad.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = display.getWindow().getDecorView();
        // turned[0] is the sum of steps so far and turned[1] the last tilt seen; starting from the
        // current tilt makes the first step measure only new movement.
        double[] turned = {0, tilt(frame)};
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y + way * pad.getHeight() / 3f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long held = System.currentTimeMillis() + 600, end = held + 30000;
        // way * turned[0] flips the sign for an up drag, so one check serves both ways: with way
        // -1 the loop runs until turned[0] falls below -0.3.
        while (System.currentTimeMillis() < held || way * turned[0] < 0.3 && System.currentTimeMillis() < end) {
            follow(frame, turned);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, x, y + way * pad.getHeight() / 3f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // still resets on any step above 0.02, so the loop ends after 500 ms without one, or at
        // the 30 s deadline set before the hold.
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 500 && System.currentTimeMillis() < end) {
            if (Math.abs(follow(frame, turned)) > 0.02) {
                still = System.currentTimeMillis();
            }
        }
        return turned[0];
    }

    /**
     * Waits a moment and adds the picture's turn since the last look to turned[0]; turned[1] is that
     * last tilt. A look that finds no picture (a frame not yet drawn) counts no turn.
     */
    private static double follow(Bitmap frame, double[] turned) throws InterruptedException {
        // 20 ms of real time between looks, then the queued main-looper work runs before the frame
        // is read.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        double now = tilt(frame);
        // A missing picture leaves turned[1] as it was, so the next step is measured from the last
        // picture seen.
        if (Double.isNaN(now)) {
            return 0;
        }
        double step = turned(turned[1], now);
        turned[0] += step;
        turned[1] = now;
        return step;
    }

    /**
     * Where the camera points, up or down (radians), read off the frame it shows: the stand-in
     * camera's picture carries a colour wave down its rows that moves with its tilt
     * (V = 128 + 40 cos((row / 2 + tilt / 2) / 15)); this fits that wave to the shown rows.
     */
    private static double tilt(Bitmap frame) {
        // Least-squares fit of each row's mean value to A cos(k) + B sin(k), with k = (row / 2) /
        // 15; cc, cs, ss, vc and vs are the sums of its normal equations.
        double cc = 0, cs = 0, ss = 0, vc = 0, vs = 0;
        // Rows above the top eighth, plus two more, are left out of the fit.
        for (int row = frame.getHeight() / 8 + 2; row < frame.getHeight(); row++) {
            double v = 0;
            int n = 0;
            for (int x = 0; x < frame.getWidth(); x += 4) {
                int p = frame.getPixel(x, row);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                // Pixels with any channel at 0 or 255 are skipped; for the rest, v adds up a
                // weighted mix of the channel differences.
                if (Math.min(r, Math.min(g, b)) > 0 && Math.max(r, Math.max(g, b)) < 255) {
                    v += 256 * (5.16 * (r - g) - (b - r)) / 3592.7;
                    n++;
                }
            }
            // A row with no usable pixel adds nothing to the sums.
            if (n == 0) {
                continue;
            }
            // row / 2 is integer division, so rows 6 and 7 share k = 3 / 15 = 0.2.
            double c = Math.cos(row / 2 / 15.0), s = Math.sin(row / 2 / 15.0);
            v /= n;
            cc += c * c;
            cs += c * s;
            ss += s * s;
            vc += v * c;
            vs += v * s;
        }
        // Cramer's rule gives A = (vc·ss − vs·cs)/det and B = (vs·cc − vc·cs)/det; since cos(k +
        // φ) = cos k cos φ − sin k sin φ, the phase is atan2(−B, A). With no usable row every sum
        // is 0, det is 0 and the result is NaN, which callers take as no picture.
        double det = cc * ss - cs * cs;
        return Math.atan2(-(vs * cc - vc * cs) / det, (vc * ss - vs * cs) / det);
    }

    /** How far the tilt went from before to after, the short way round. */
    private static double turned(double before, double after) {
        // IEEEremainder folds the difference into [−π, π]: a before of 3.0 and an after of −3.0
        // differ by −6.0, read as −6.0 + 2π ≈ 0.28.
        return Math.IEEEremainder(after - before, 2 * Math.PI);
    }

    /** The camera's one snapshot in the album, once it is saved, or null. */
    private static File savedSnapshot() {
        // The array carries the listing out of the lambda.
        File[][] saved = new File[1][];
        boolean one = MainTestSupport.waitFor(() -> {
            // Files in the download image folder whose names start with the camera's id; listFiles
            // gives null while the folder is missing.
            saved[0] = new File(FileUtil.getDownloadImage("")).listFiles((dir, name) -> name.startsWith(MainTestSupport.DEVICE_ID));
            // Exactly one match is needed, so a file left by an earlier case holds the wait until
            // it gives up, and null is returned.
            return saved[0] != null && saved[0].length == 1;
        });
        return one ? saved[0][0] : null;
    }

    /** The shown item of the function bar with that key, or null. */
    private static View item(RecyclerView bar, int key) {
        // Only children laid out now are searched, each mapped to its adapter position and the
        // adapter's item key there.
        for (int i = 0; i < bar.getChildCount(); i++) {
            int at = bar.getChildAdapterPosition(bar.getChildAt(i));
            if (((DisplayFunctionRecyclerAdapter) bar.getAdapter()).getData().get(at).getKey() == key) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    private static X35CommonDisplayActivity openLiveView() {
        MainTestSupport.loginAndBindCamera();
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.major_fl)).setup().visible().get();
        MonitorCamera camera = DeviceListManager.getDefault().getList().get(0).getDevice().getCamera(0);
        assertTrue(MainTestSupport.waitFor(camera::isConnected));
        // frames from here on run only as the test lets time pass: the talk wave and the scrolling
        // labels animate without end, and each frame would move the main looper's clock on
        ShadowChoreographer.setPaused(true);
        return display;
    }
}
