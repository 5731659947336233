package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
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

import java.time.Duration;

import stubs.server.StubServerRule;

/** The privacy mask page of a panorama camera, opened from its settings: zones added there reach the camera when the settings page saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyMaskActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void twoZonesAddedAreSavedOnTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        MainTestSupport.tap(MainTestSupport.settingsList(settings), settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings));
        PrivacyMaskActivity mask = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_privacy_set), PrivacyMaskActivity.class);

        RecyclerView zones = mask.findViewById(R.id.privacy_mask_rv);
        // "New zone" under the description, tapped again until the picture has loaded, then the one that shows under the picture
        View page = mask.getWindow().getDecorView();
        String newZone = mask.getString(SrcStringManager.SRC_devicesetting_new_zone);
        assertTrue("the first zone is listed", MainTestSupport.waitFor(() -> zones.getAdapter().getItemCount() == 1 || tapped(page, newZone)));
        MainTestSupport.tap(page, newZone);
        assertTrue("the second zone is listed", MainTestSupport.waitFor(() -> zones.getAdapter().getItemCount() == 2));
        MainTestSupport.tap(mask.findViewById(R.id.common_title_back_fl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page closes a moment after the tap
        assertTrue(mask.isFinishing());

        MainTestSupport.saveSettings(settings);

        Options camera = MainTestSupport.readCamera("2100123457", session -> session.appendCoverSetting());
        assertEquals("the camera holds both zones", 2, JAGson.getInstance().fromJson(camera.getVideoCoverAreas(true), RemoteInfo.DevCoverSetting[].class)[0].getRegions().size());
    }

    private static boolean tapped(View root, String text) {
        MainTestSupport.tap(root, text);
        return false;
    }
}
