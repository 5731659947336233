/*
 * Checks the time zone list that is reached from the camera's settings through the Advanced
 * settings entry. That activity is built by hand from the intent the tap started. The private
 * marked helper defines what a marked zone is: a row at least 48dp tall whose check image shows
 * and sits right of the zone's title. The test checks this for the camera's zone on opening and
 * for the zone tapped. A final read-back from the camera checks that Confirm set the zone.
 */
package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The time zone list of a camera's advanced settings marks the camera's zone when it opens and
 * the zone tapped after, and Confirm sets the zone tapped on the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingTimeZoneActivityTest {
    /**
     * One server rule spans the class, as in the other settings tests.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theCamerasZoneAndTheZoneTappedAreMarkedAndConfirmSetsIt() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35DevSettingSingleActivity settings = MainTestSupport.openCameraSettings();
        // the Advanced settings entry, under a section of the same name
        RecyclerView entries = MainTestSupport.settingsList(settings);
        String advancedEntry = settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings);
        MainTestSupport.shown(entries, advancedEntry);
        // Scrolling by half the list's height brings the entry row, below its section title of the
        // same text, onto the screen.
        entries.scrollBy(0, entries.getHeight() / 2);
        View entry = null;
        // Among the visible children, only a row that has an arrow and the text is taken. This
        // tells the entry apart from the section title, and the last match wins.
        for (int i = 0; i < entries.getChildCount(); i++) {
            View row = entries.getChildAt(i);
            if (row.findViewById(R.id.iv_next_arrow) != null && MainTestSupport.findText(row, advancedEntry) != null) {
                entry = row;
            }
        }
        MainTestSupport.tap(entry);
        // nextStarted gives the intent that the tap started. Since the activity is not launched by
        // itself here, it is built from that intent.
        X35DevSettingAdvSettingActivity advanced = Robolectric.buildActivity(X35DevSettingAdvSettingActivity.class,
                MainTestSupport.nextStarted()).setup().visible().get();
        X35DevSettingTimeZoneActivity zones = MainTestSupport.openRow(advanced,
                advanced.getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting), X35DevSettingTimeZoneActivity.class);
        RecyclerView list = MainTestSupport.settingsList(zones);
        // Zone rows read the zone name, two spaces, then the GMT offset.
        String london = zones.getString(R.string.Europe_London) + "  GMT +0:00";
        String tokyo = zones.getString(R.string.Asia_Tokyo) + "  GMT +9:00";

        assertTrue("the camera's zone (GMT +0:00) is marked on opening", marked(list, london));
        MainTestSupport.tap(list, tokyo);
        assertTrue("the zone tapped is marked", marked(list, tokyo));
        MainTestSupport.shoot(zones, "x35_time_zone");
        MainTestSupport.tap(zones.findViewById(R.id.tv_title_right));
        assertTrue("Confirm sets the zone and leaves", MainTestSupport.waitFor(zones::isFinishing));
        // The zone read back from the camera must be 900 once Tokyo is confirmed.
        assertEquals(Integer.valueOf(900), MainTestSupport.readCamera(MainTestSupport.DEVICE_ID,
                session -> session.appendSystemOperation(true)).getTimezone(true));
    }

    /** Whether the row of zone, at least 48dp high, shows the chosen mark at the right of the zone. */
    private static boolean marked(RecyclerView list, String zone) {
        TextView title = MainTestSupport.shown(list, zone);
        View row = (View) title.getParent();
        ImageView mark = row.findViewById(R.id.check_iv);
        // Multiplying by the density turns 48dp into pixels; at density 2.0 the row must be at
        // least 96 px. The mark's left edge must also be at or past the title's right edge.
        return row.getHeight() >= 48 * list.getResources().getDisplayMetrics().density
                && MainTestSupport.waitFor(() -> MainTestSupport.onScreen(mark)) && mark.getDrawable() != null
                && mark.getLeft() >= title.getRight();
    }
}
