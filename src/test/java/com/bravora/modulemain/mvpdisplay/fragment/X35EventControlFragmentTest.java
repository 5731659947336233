/*
 * Drives the card playback screen opened from the device list against a stub server and checks
 * what it shows. Both cases open the screen from the intent the list's playback button gives, then
 * poll with waitFor for the time bar, the playing player and the dialogs. The cases run in name
 * order, so the card case, whose camera has no cloud plan, goes before the cloud case, which first
 * puts a plan in effect. Three helpers read the screen: find walks the view tree for the time bar,
 * playingAt reads the playing time, and wholeLabel checks that a radio button's label fits.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** Card playback opened from the device list: the day's recordings are found and one plays; a day picked in the strip plays; the calendar steps between months; with a cloud plan the card/cloud switch shows both labels and takes the cloud, and the running plan is not told expired. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class X35EventControlFragmentTest {
    /**
     * One stub server serves both cases for the whole class run, which is why their order matters.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void playbackFindsTheDaysRecordsPlaysOneAndPlaysAPickedDay() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // The intent the list's playback button gives is used to build the display activity
        // directly.
        Intent playback = MainTestSupport.tapCameraInList(R.id.playback_tv);
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, playback).setup().visible().get();
        // Polls until a time bar is in the window and holds at least one block of recordings; find
        // walks the whole decor view on each poll, since the bar may appear later.
        boolean found = MainTestSupport.waitFor(() -> {
            X35DateTimeBarView bar = find(display.getWindow().getDecorView());
            return bar != null && !bar.isBlockEmpty();
        });
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        AtomicReference<Integer> time = new AtomicReference<>();
        // The time sits in an AtomicReference so the lambda can set it and the asserts below can
        // print it.
        boolean playing = MainTestSupport.waitFor(() -> {
            time.set(playingAt(camera));
            return time.get() != null;
        });
        MainTestSupport.shoot(display, "card_playback");
        assertTrue("the time bar shows the day's recordings", found);
        assertTrue("a recording plays", playing);
        // The playing time must fall inside one of the events found for the camera's first
        // channel.
        assertTrue("it plays at a time inside a recording found: " + time.get(),
                camera.getCamera(0).getEvents().find(time.get()) != null);

        // the user picks yesterday in the day strip (the strip's days are GMT days)
        long yesterday = System.currentTimeMillis() / 1000 / 86400 * 86400 - 86400;
        // yesterday is the start of the previous GMT day in seconds: a clock of 172,800,500,000 ms
        // gives 172,800,500 s, rounded down to 172,800,000 (day 2000), less 86,400, so
        // 172,713,600. The strip's days are matched by their text, so the date is written
        // month/day in GMT in the same way.
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        MainTestSupport.tap(display.findViewById(R.id.playback_date_rv), day.format(new Date(yesterday * 1000)));
        // The playing time is compared as seconds with the half-open day [yesterday, yesterday +
        // 86400).
        assertTrue("a recording of yesterday plays", MainTestSupport.waitFor(() -> {
            Integer at = playingAt(camera);
            return at != null && at >= yesterday && at < yesterday + 86400;
        }));
        MainTestSupport.shoot(display, "card_playback_yesterday");

        // the calendar opens from the strip's "more" and steps back a month
        MainTestSupport.tap(display.findViewById(R.id.playback_date_rv), display.getString(SrcStringManager.SRC_devicesetting_more_data));
        assertTrue("the calendar opens", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35CalendarDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView month = calendar.findViewById(R.id.date_tv);
        // Kept as a String, so it does not follow the TextView's later text.
        String shown = month.getText().toString();
        MainTestSupport.tap(calendar.findViewById(R.id.previous_month_iv));
        // contentEquals lets the String be compared with whatever CharSequence the TextView holds.
        assertTrue("the month shown changes from " + shown, MainTestSupport.waitFor(() -> !shown.contentEquals(month.getText())));
        MainTestSupport.shoot(calendar, "card_playback_calendar");
    }

    /** Runs after the card case (its camera has no cloud; this one's has). */
    @Test
    public void recordSourceSwitchShowsBothLabelsAndTakesTheCloud() throws Exception {
        // The cloud plan is in effect before the screen opens, so the screen loads with the cloud
        // option.
        MainTestSupport.cloudPlanInEffect();
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.playback_tv)).setup().visible().get();
        RadioButton cloud = display.findViewById(R.id.playback_cloud_record_rb);
        RadioButton card = display.findViewById(R.id.playback_tf_record_rb);
        assertTrue("the cloud option shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(cloud)));
        MainTestSupport.shoot(display, "record_source_switch");
        assertTrue("the cloud option's label shows whole", wholeLabel(cloud));
        assertTrue("the card option's label shows whole", wholeLabel(card));
        // Touching the card first moves the choice off the cloud, so the next touch shows that the
        // cloud button takes a finger by itself.
        MainTestSupport.touch(card);
        assertTrue("the card is chosen", MainTestSupport.waitFor(card::isChecked));
        MainTestSupport.touch(cloud);
        assertTrue("a finger on the cloud option chooses it", MainTestSupport.waitFor(cloud::isChecked));
        // the 7-day plan runs: its prompt tells that it ends soon, not that it has expired
        TextView prompt = display.findViewById(R.id.playback_expire_tips_tv);
        String endsSoon = display.getString(SrcStringManager.SRC_playback_cloud_expire_renew);
        // The prompt must be on screen and read exactly the renew wording; an expired wording or a
        // hidden prompt keeps the wait going until it gives up.
        boolean told = MainTestSupport.waitFor(() -> MainTestSupport.onScreen(prompt) && endsSoon.contentEquals(prompt.getText()));
        MainTestSupport.shoot(display, "cloud_plan_ends_soon");
        assertTrue("the running plan's prompt reads " + endsSoon + ", not " + prompt.getText(), told);
    }

    /** Whether the button's label lies inside it, uncut, with no word broken across lines. */
    private static boolean wholeLabel(RadioButton button) {
        Rect seen = new Rect();
        Layout text = button.getLayout();
        // The visible rect must equal the button's size, so no parent clips it, and the laid-out
        // text must fit inside the vertical padding. A null layout or empty text reads as not
        // whole, and the loop below is then skipped.
        boolean whole = text != null && button.getText().length() > 0 && button.getGlobalVisibleRect(seen)
                && seen.width() == button.getWidth() && seen.height() == button.getHeight()
                && text.getHeight() <= button.getHeight() - button.getCompoundPaddingTop() - button.getCompoundPaddingBottom();
        // Every line but the last must end on whitespace: "Cloud record" broken as "Cloud " and
        // "record" passes, while "Clo" and "ud record" fails on the 'o'.
        for (int i = 0; whole && i < text.getLineCount() - 1; i++) {
            whole = Character.isWhitespace(button.getText().charAt(text.getLineEnd(i) - 1));
        }
        return whole;
    }

    /** The time the camera's card playback plays at, or null while none plays. */
    private static Integer playingAt(MonitorDevice camera) {
        // Returns the first attached player that is a playback player, plays channel 0 and carries
        // an Integer time; any other player is passed over.
        for (Player player : camera.getAttachPlayers(-1)) {
            if (player.getType() == Player.TYPE_PLAYBACK && ((DevicePlayer) player).isPlaying(0)
                    && player.getProperty().get("PROP_PLAYBACK_TIME") instanceof Integer) {
                return (Integer) player.getProperty().get("PROP_PLAYBACK_TIME");
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree that returns the first time bar met in pre-order, or
     * null.
     */
    private static X35DateTimeBarView find(View v) {
        if (v instanceof X35DateTimeBarView) {
            return (X35DateTimeBarView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                X35DateTimeBarView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
