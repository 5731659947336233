/*
 * Drives the privacy mask page end to end under Robolectric against a stub server. It binds a
 * camera and opens the advanced settings. It adds two zones, deletes the top one by touching its
 * rectangle twice, then leaves and saves. regions then reads the camera's stored cover setting
 * back. A second round reopens a fresh settings page, leaves the mask page untouched and saves
 * again, and the stored zone must still serialize to the same JSON. leave idles the main looper
 * until the page is finishing, so each save happens only after the mask page has closed.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.Options;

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

/** The privacy mask page of a panorama camera, opened from its settings: zones added there reach the camera when the settings page saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyMaskActivityTest {
    /**
     * A class rule, so one stub server serves every test in the class, and camera state set by one
     * call is read back by later ones.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void twoZonesAddedOneDeletedAreSavedOnTheCameraInPercent() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = advancedSettings(main);
        String privacy = settings.getString(SrcStringManager.SRC_devicesetting_privacy_set);
        PrivacyMaskActivity mask = MainTestSupport.openRow(settings, privacy, PrivacyMaskActivity.class);

        RecyclerView zones = mask.findViewById(R.id.privacy_mask_rv);
        // "New zone" under the description, tapped again until the picture has loaded, then the one that shows under the picture
        View page = mask.getWindow().getDecorView();
        String newZone = mask.getString(SrcStringManager.SRC_devicesetting_new_zone);
        // waitFor re-evaluates this condition; tapped always returns false, so each check taps New
        // zone again until the list holds one item, and the short-circuit then stops the tapping.
        assertTrue("the first zone is listed", MainTestSupport.waitFor(() -> zones.getAdapter().getItemCount() == 1 || tapped(page, newZone)));
        MainTestSupport.tap(page, newZone);
        // Only one tap is made for the second zone, so the wait just gives the list time to
        // refresh.
        assertTrue("the second zone is listed", MainTestSupport.waitFor(() -> zones.getAdapter().getItemCount() == 2));
        // the second zone, on top: a touch (a finger that does not move) ends its editing, a second asks to delete it
        ViewGroup picture = mask.findViewById(R.id.display_container_fl);
        // The last child of the picture container is taken as the newest zone, the one drawn on
        // top.
        ShadowRectView second = (ShadowRectView) picture.getChildAt(picture.getChildCount() - 1);
        MainTestSupport.drag(second, second.getOffsetX(), second.getOffsetX(), second.getOffsetY());
        MainTestSupport.drag(second, second.getOffsetX(), second.getOffsetX(), second.getOffsetY());
        // The latest dialog is the one the second touch opened; tapping its Delete removes the
        // zone.
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mask.getString(SrcStringManager.SRC_delete));
        assertTrue("one zone is left", MainTestSupport.waitFor(() -> zones.getAdapter().getItemCount() == 1));
        leave(mask);
        MainTestSupport.saveSettings(settings);

        List<RemoteInfo.Regions> held = regions();
        assertEquals("the camera holds one zone", 1, held.size());
        RemoteInfo.Regions kept = held.get(0);
        // The four values are joined with spaces so a single assertion checks them all and a
        // failure shows every value at once.
        assertEquals("its centre, size in percent of the picture", "10.0 7.5 20.0 15.0",
                kept.getRegionX() + " " + kept.getRegionY() + " " + kept.getRegionW() + " " + kept.getRegionH());

        // the page opened again and left untouched: Save keeps the camera's zone as it was
        settings = advancedSettings(main);
        PrivacyMaskActivity again = MainTestSupport.openRow(settings, privacy, PrivacyMaskActivity.class);
        RecyclerView reloaded = again.findViewById(R.id.privacy_mask_rv);
        assertTrue("the zone is shown again", MainTestSupport.waitFor(() -> reloaded.getAdapter().getItemCount() == 1));
        leave(again);
        MainTestSupport.saveSettings(settings);
        // Comparing both regions as JSON checks every serialized field, not just the four
        // coordinates.
        assertEquals("the camera is unchanged", JAGson.getInstance().toJson(kept), JAGson.getInstance().toJson(regions().get(0)));
    }

    /**
     * Tapping the advanced settings row comes before the privacy row is looked up on this same
     * page.
     */
    private static SingleSettingActivityV2 advancedSettings(X35MainActivity main) {
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        MainTestSupport.tap(MainTestSupport.settingsList(settings), settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings));
        return settings;
    }

    private static List<RemoteInfo.Regions> regions() {
        // readCamera queries the camera with a session that asks for the cover setting.
        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendCoverSetting());
        // The JSON holds an array of cover settings, and only the first one's regions are
        // returned.
        return JAGson.getInstance().fromJson(camera.getVideoCoverAreas(true), RemoteInfo.DevCoverSetting[].class)[0].getRegions();
    }

    private static void leave(PrivacyMaskActivity mask) {
        MainTestSupport.tap(mask.findViewById(R.id.common_title_back_fl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page closes a moment after the tap
        // Confirms the back tap closed the page before the caller saves settings.
        assertTrue(mask.isFinishing());
    }

    /**
     * Always returns false, so it can tap as a side effect inside a waitFor condition without
     * ending the wait.
     */
    private static boolean tapped(View root, String text) {
        MainTestSupport.tap(root, text);
        return false;
    }
}
