package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/** A panorama camera's settings page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleSettingActivityV2Test {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The date format dialog shows its three formats at once, and the one tapped shows in the page's row. */
    @Test
    public void dateFormatDialogShowsEveryFormat() throws Exception {
        MainTestSupport.loginAndBindCamera(MainTestSupport.DEVICE_ID, "JAF" + MainTestSupport.DEVICE_ID);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        RecyclerView rows = MainTestSupport.settingsList(settings);
        MainTestSupport.tap(rows, settings.getString(SrcStringManager.SRC_devicesetting_time_set));
        MainTestSupport.tap(rows, settings.getString(SrcStringManager.SRC_deviceSetting_dateFormatter));
        MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MainTestSupport.shoot(dialog, "panorama_date_format");
        String last = null;
        for (String format : new String[]{"YYYYMMDD", "MMDDYYYY", "DDMMYYYY"}) {
            last = SettingUtil.getOSDDateFormat(settings, format);
            View option = MainTestSupport.findText(dialog, last);
            assertTrue("the dialog shows " + last, option != null && MainTestSupport.onScreen(option));
        }
        MainTestSupport.tap(dialog, last);
        assertNotNull("the page's row shows the format tapped", MainTestSupport.shown(rows, last));
    }
}
