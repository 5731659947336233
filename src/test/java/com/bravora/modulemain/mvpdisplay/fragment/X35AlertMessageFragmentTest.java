/*
 * Exercises the main screen's message tab under Robolectric against a stub server shared by the
 * class. Each case binds cameras and seeds alarms on the server with times in seconds. It then
 * opens the tab through openMessages and reads the adapter's rows rather than the drawn views.
 * listed checks for a camera row with a given alarm count and one alarm at a given time, next to a
 * camera row with none. loadMoreRow checks for the row the adapter names for loading more devices.
 * The first case also walks the week strip and the camera filter, and the second binds six cameras
 * and picks five of them in the filter.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35AlertMessageAdapter;
import com.bravora.modulemain.dialog.X35MessageFilterDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubs.server.StubServerRule;

/** The main screen's message tab: each camera's alarms of today are listed under the week strip, today marked; a day picked there lists its own; its filter picks a camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35AlertMessageFragmentTest {
    /**
     * Set up once around the class, so both cases run against one server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void messageTabListsEachCamerasAlarmsOfTodayAndOfAPickedDay() throws Exception {
        MainTestSupport.loginAndBindCamera();
        MainTestSupport.bindCamera("2100123457", "Back yard");
        // Alarm times are whole seconds, and listed compares them with ==, so the same now value
        // is used both to seed and to check.
        long now = System.currentTimeMillis() / 1000;
        // Exactly 86,400 seconds earlier, e.g. a now of 1,000,000 gives 913,600.
        long yesterday = now - 24 * 3600;
        // Two alarms today on channel 0 of the default camera, 120 and 60 seconds ago, and one
        // yesterday; the second camera gets none, which gives the empty row that listed also
        // requires.
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 120, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 60, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", yesterday, "");
        X35MainActivity main = openMessages();
        // the list pulls itself down to load, which takes a moment on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.message_list_rv);
        // Waits for the default camera's row with a count of 2 that holds the alarm at now - 60.
        boolean listed = MainTestSupport.waitFor(() -> listed(list, 2, now - 60));
        ViewGroup days = main.findViewById(R.id.common_date);
        // The dot is looked up inside the strip's child at index 6; a strip with fewer children
        // makes getChildAt return null, and the lookup throws.
        boolean marked = MainTestSupport.waitFor(() -> days.getChildAt(6).findViewById(R.id.tab_dot).getVisibility() == View.VISIBLE);
        MainTestSupport.shoot(main, "message_tab");
        assertTrue("the camera's two alarms of today are listed, and the other camera as having none", listed);
        assertTrue(MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null);
        assertTrue("today, the last day of the strip, is marked as having alarms", marked);
        // Index 2 is four days before index 6 and has no alarms seeded, so its dot must be GONE,
        // not just invisible.
        assertEquals(View.GONE, days.getChildAt(2).findViewById(R.id.tab_dot).getVisibility());

        // Index 5 is the day before index 6, so the list should switch to the single alarm seeded
        // yesterday.
        MainTestSupport.tap(days.getChildAt(5));
        // Needs a count of 1 and the exact yesterday time, with the second camera's empty row
        // still present.
        boolean picked = MainTestSupport.waitFor(() -> listed(list, 1, yesterday));
        MainTestSupport.shoot(main, "message_tab_yesterday");
        assertTrue("yesterday's alarm is listed, and the other camera as having none", picked);

        // the type/camera filter opens from its mark and offers the cameras
        MainTestSupport.tap(main.findViewById(R.id.filter_iv));
        // The type check comes first, so a null or some other dialog cannot pass.
        assertTrue("the filter opens", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35MessageFilterDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The decor view holds the whole dialog content, so camera names are looked up in it
        // rather than in the activity.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the filter offers the other camera", MainTestSupport.shown(filter, "Back yard") != null);
        MainTestSupport.shoot(filter, "message_tab_filter");
        // picking the other camera and confirming lists that camera alone
        MainTestSupport.tap(MainTestSupport.shown(filter, "Back yard"));
        // Confirm applies the pick just made; the wait needs the dialog gone, the default camera's
        // name absent and Back yard present.
        MainTestSupport.tap(filter.findViewById(R.id.tv_sure));
        assertTrue("the filtered list leaves the first camera out", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                && MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) == null && MainTestSupport.findText(list, "Back yard") != null));
    }

    @Test
    public void filteringFiveCamerasListsThemWithoutALoadMoreDevicesRow() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // These five, bound after the default camera, make six cameras in all.
        String[] others = {"Back yard", "Garage", "Porch", "Kitchen", "Attic"};
        for (int i = 0; i < others.length; i++) {
            // Ids count up from 2100123457, e.g. i = 4 gives 2100123461 for Attic.
            MainTestSupport.bindCamera(String.valueOf(2100123457L + i), others[i]);
        }
        X35MainActivity main = openMessages();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.message_list_rv);
        // six cameras: five are listed, the sixth (the first bound) waits behind "Load more devices"
        assertTrue("the list offers to load more devices", MainTestSupport.waitFor(() -> loadMoreRow(list)
                && MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) == null));

        MainTestSupport.tap(main.findViewById(R.id.filter_iv));
        assertTrue("the filter opens", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35MessageFilterDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // five of them, the one waiting among them, the last bound left out
        for (String picked : new String[]{MainTestSupport.DEVICE_NAME, "Back yard", "Garage", "Porch", "Kitchen"}) {
            // Each tap picks that camera; after the five taps, Attic, the last one bound, is left
            // unpicked.
            MainTestSupport.tap(MainTestSupport.shown(filter, picked));
        }
        // With five cameras picked, all of them should be listed and no load-more row should
        // appear, unlike the unfiltered list of six.
        MainTestSupport.tap(filter.findViewById(R.id.tv_sure));
        assertTrue("the five picked cameras are listed", MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                && MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null
                && MainTestSupport.findText(list, "Attic") == null));
        // The main looper runs until idle, so the list's last update is drawn before the
        // screenshot and the final check.
        shadowOf(Looper.getMainLooper()).idle();
        MainTestSupport.shoot(main, "message_tab_five_cameras");
        assertFalse("every picked camera is listed: no row offers more devices", loadMoreRow(list));
    }

    /** Starts the main screen and taps its Messages tab. */
    private static X35MainActivity openMessages() {
        // The activity is built fully and made visible before its tabs are read.
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.menu_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by tag, not by position; if no tab carries tab_message, nothing is
            // tapped.
            if ("tab_message".equals(tabs.getTabAt(i).getTag())) {
                MainTestSupport.tap(tabs.getTabAt(i).view);
            }
        }
        return main;
    }

    /** Whether the list shows a camera's count alarms, one of them at time, and a camera with none. */
    private static boolean listed(RecyclerView list, int count, long time) {
        // Reads the rows the adapter holds, so the check does not depend on what is laid out on
        // screen.
        List<AlertMessageList> rows = ((X35AlertMessageAdapter) list.getAdapter()).getMessageLists();
        boolean alarms = false;
        boolean none = false;
        // A null row list counts as empty, so the result stays false until the adapter has rows.
        for (AlertMessageList row : rows == null ? List.<AlertMessageList>of() : rows) {
            // |= keeps a match once found; a row counts only when both its count and one of its
            // alarm times match.
            alarms |= row.getList_count() == count && row.getList().stream().anyMatch(alarm -> alarm.getTime() == time);
            // The empty camera row is recognised by the adapter's no-message type.
            none |= row.getSpecialMessageType() == X35AlertMessageAdapter.TITLE_TYPE_NO_MESSAGE;
        }
        // Both kinds of row must appear; alarms alone, or an empty row alone, gives false.
        return alarms && none;
    }

    /** Whether the list holds the row that loads more devices. */
    private static boolean loadMoreRow(RecyclerView list) {
        List<AlertMessageList> rows = ((X35AlertMessageAdapter) list.getAdapter()).getMessageLists();
        // The load-more row is recognised by the device name the adapter gives it; a null list has
        // no such row.
        return rows != null && rows.stream().anyMatch(row -> X35AlertMessageAdapter.DEFAULT_ALERT_MSG_LIST_LOAD_MORE_DEVICE_NAME.equals(row.getDevName()));
    }
}
