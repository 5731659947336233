package com.bravora.modulemain.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubs.server.StubServerRule;

/**
 * A camera whose cloud plan is in effect records its alarms to the cloud: cloud playback marks the
 * days with recordings in its calendar, refuses a day without, plays a clip; the cloud download page
 * downloads two clips to the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudRecordingsTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static final long DAY = 86400;

    @Test
    public void theCameraRecordsToTheCloudAndTheUserPlaysAndDownloads() throws Exception {
        MainTestSupport.cloudPlanInEffect();

        // the camera reports two alarms yesterday and two today (GMT days, as the camera's clock)
        long now = System.currentTimeMillis() / 1000;
        long today = now / DAY * DAY;
        long yesterday = today - DAY + 12 * 3600;
        long recent = Math.max(today + 60, now - 600);
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", yesterday, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", yesterday + 300, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recent, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", recent + 120, "");

        // playback from the camera's row stays on the cloud and plays a clip
        Intent playback = MainTestSupport.tapCameraInList(R.id.playback_tv);
        ActivityController<X35CommonDisplayActivity> displayScreen = Robolectric.buildActivity(X35CommonDisplayActivity.class, playback).setup().visible();
        X35CommonDisplayActivity display = displayScreen.get();
        RadioButton cloud = display.findViewById(R.id.playback_cloud_record_rb);
        assertTrue("cloud playback is chosen", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(cloud) && cloud.isChecked()));
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        assertTrue("a clip of today plays", MainTestSupport.waitFor(() -> {
            Integer at = clipPlaying(camera);
            return at != null && at >= today;
        }));
        MainTestSupport.shoot(display, "cloud_playback");

        // the calendar marks the two days
        Dialog dialog = openCalendar(display);
        View calendar = dialog.getWindow().getDecorView();
        assertTrue("today is marked", MainTestSupport.waitFor(() -> marked(calendar, today)));
        assertTrue("yesterday is marked", MainTestSupport.waitFor(() -> marked(calendar, yesterday)));
        MainTestSupport.shoot(calendar, "cloud_playback_calendar");

        // a day without recordings is refused with its prompt
        long empty = today - 3 * DAY;
        assertTrue("that day is not marked", !marked(calendar, empty));
        touchDay(calendar, empty);
        MainTestSupport.tap(calendar.findViewById(R.id.tv_confirm));
        assertTrue("the day without recordings is refused",
                MainTestSupport.shown(display.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_playback_no_video)) != null);
        MainTestSupport.shoot(display, "cloud_playback_empty_day");

        // yesterday picked in the calendar plays its clip
        dialog = openCalendar(display);
        View again = dialog.getWindow().getDecorView();
        touchDay(again, yesterday);
        MainTestSupport.tap(again.findViewById(R.id.tv_confirm));
        assertTrue("a clip of yesterday plays", MainTestSupport.waitFor(() -> {
            Integer at = clipPlaying(camera);
            return at != null && at >= yesterday && at < today;
        }));
        X35DateTimeBarView bar = display.findViewById(R.id.playback_time_dtv);
        assertTrue("the time bar shows yesterday's recordings", MainTestSupport.waitFor(() -> !bar.isBlockEmpty()));

        // the cloud download page downloads yesterday's two clips to the end (the user let the app keep media)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        MainTestSupport.tap(display.findViewById(R.id.playback_total_tv));
        ActivityController<CloudVideoDownloadActivity> downloadScreen = Robolectric.buildActivity(CloudVideoDownloadActivity.class,
                MainTestSupport.nextStarted()).setup().visible();
        CloudVideoDownloadActivity downloads = downloadScreen.get();
        RecyclerView list = downloads.findViewById(R.id.recycler_view);
        assertTrue("the page lists two clips", MainTestSupport.waitFor(() -> rows(list) >= 2));
        MainTestSupport.shoot(downloads, "cloud_download_list");
        // the clip played comes chosen; the user chooses the other one too
        for (String time : new String[]{clock(yesterday), clock(yesterday + 300)}) {
            View tile = MainTestSupport.shown(list, time);
            while (tile.getId() != R.id.item_layout) {
                tile = (View) tile.getParent();
            }
            if (tile.findViewById(R.id.item_video_download_select_tv).getVisibility() != View.VISIBLE) {
                MainTestSupport.tap(tile);
            }
        }
        assertTrue("both clips are chosen", MainTestSupport.waitFor(() -> count(list, R.id.item_video_download_select_tv, true) == 2));
        MainTestSupport.tap(downloads.findViewById(R.id.download_tv));
        // on mobile data the page warns of the traffic first; the user goes on
        String goOn = downloads.getString(SrcStringManager.SRC_interface_continue);
        if (MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MainTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), goOn) != null)) {
            MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), goOn);
        }
        boolean done = waitWhileTimePasses(() -> downloadedRows(list) == 2);
        MainTestSupport.shoot(downloads, "cloud_download_done");
        assertTrue("both clips download to the end (both tiles marked downloaded): "
                + ((TextView) downloads.findViewById(R.id.download_tv)).getText(), done);
        // the user leaves the download page and playback (their screens close, their animations with them)
        MainTestSupport.tap(downloads.findViewById(R.id.common_title_back_fl));
        downloadScreen.pause().stop().destroy();
        displayScreen.pause().stop().destroy();
    }

    /** Lets the app's time pass (a fifth of a second a step) until the condition holds (at most about a minute). */
    static boolean waitWhileTimePasses(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The start of the clip the camera's cloud player plays, or null while none plays. */
    static Integer clipPlaying(MonitorDevice camera) {
        for (Player player : camera.getAttachPlayers(-1)) {
            if (player instanceof JACloudPlayer && ((JACloudPlayer) player).isPlaying(0)
                    && player.getProperty().get(JACloudPlayer.PROP_CLOUD_EVENT) instanceof EventProperty) {
                return ((EventProperty) player.getProperty().get(JACloudPlayer.PROP_CLOUD_EVENT)).getStartTime();
            }
        }
        return null;
    }

    /** Opens the calendar from the day strip's "more". */
    private static Dialog openCalendar(X35CommonDisplayActivity display) {
        MainTestSupport.tap(display.findViewById(R.id.playback_date_rv), display.getString(SrcStringManager.SRC_devicesetting_more_data));
        assertTrue("the calendar opens", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35CalendarDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static java.util.Calendar gmt(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(time * 1000);
        return c;
    }

    /** The month page of the calendar showing the day's month (stepping the months with the arrows). */
    private static View monthPage(View calendar, long time) {
        java.util.Calendar day = gmt(time);
        String month = String.format(Locale.ENGLISH, "%d/%02d", day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1);
        TextView shown = calendar.findViewById(R.id.date_tv);
        for (int i = 0; i < 3 && !month.contentEquals(shown.getText()); i++) {
            MainTestSupport.tap(calendar.findViewById(month.compareTo(shown.getText().toString()) < 0 ? R.id.previous_month_iv : R.id.next_month_iv));
            MainTestSupport.waitFor(() -> month.contentEquals(shown.getText()));
        }
        CalendarView cv = calendar.findViewById(R.id.calendar_cv);
        ViewPager pager = findPager(cv);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no month page shown for " + month);
    }

    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The middle of the day's cell on its month page (six weeks of seven days, weeks from Sunday). */
    private static float[] cell(View page, long time) {
        java.util.Calendar first = gmt(time);
        int dayOfMonth = first.get(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH), 1);
        int index = (c.get(java.util.Calendar.DAY_OF_WEEK) - 1) + dayOfMonth - 1;
        float cw = page.getWidth() / 7f, ch = page.getHeight() / 6f;
        return new float[]{(index % 7) * cw + cw / 2, (index / 7) * ch + ch / 2, Math.min(cw, ch)};
    }

    /** Whether the calendar draws the day's mark (a dot under its number; white on the chosen day). */
    static boolean marked(View calendar, long time) {
        View page = monthPage(calendar, time);
        float[] at = cell(page, time);
        Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bmp));
        int pixel = bmp.getPixel((int) at[0], (int) (at[1] + at[2] * 0.28f));
        CalendarView cv = calendar.findViewById(R.id.calendar_cv);
        java.util.Calendar day = gmt(time);
        boolean chosen = cv.getSelectedCalendar().getYear() == day.get(java.util.Calendar.YEAR)
                && cv.getSelectedCalendar().getMonth() == day.get(java.util.Calendar.MONTH) + 1
                && cv.getSelectedCalendar().getDay() == day.get(java.util.Calendar.DAY_OF_MONTH);
        return pixel == (chosen ? 0xFFFFFFFF : 0xFF4D8BFF);
    }

    /** Touches the day in the calendar as a finger does. */
    private static void touchDay(View calendar, long time) {
        View page = monthPage(calendar, time);
        float[] at = cell(page, time);
        int[] pos = new int[2], origin = new int[2];
        page.getLocationOnScreen(pos);
        View window = page.getRootView();
        window.getLocationOnScreen(origin);
        float x = pos[0] - origin[0] + at[0], y = pos[1] - origin[1] + at[1];
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        MainTestSupport.waitFor(() -> true);
    }

    private static String clock(long time) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time * 1000));
    }

    /** Rows of the download list that show a clip's time. */
    private static int rows(View list) {
        return count(list, R.id.item_video_download_time_tv, false);
    }

    /** Rows of the download list that carry the downloaded mark. */
    private static int downloadedRows(View list) {
        return count(list, R.id.item_video_download_tag_iv, true);
    }

    /** Views with the id under v (only those set visible when visible is asked). */
    private static int count(View v, int id, boolean visible) {
        int n = v.getId() == id && (!visible || v.getVisibility() == View.VISIBLE) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), id, visible);
            }
        }
        return n;
    }
}
