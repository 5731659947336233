package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * The Device update page of a camera with several channels, reached from its settings: with the
 * camera's video service off its live view offers to open it (settings), then Device update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GateWayFirmwareUpgradeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void deviceUpdateOfAFourChannelCameraEndsWithTheChosenRowsUpdated() throws Exception {
        // a camera with four channels, its video service off: its live view offers to open it (its settings)
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
        GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession());
        GateWayFirmwareUpgradeActivity page = MainTestSupport.openRow(settings,
                settings.getString(SrcStringManager.SRC_devSettings_deviceUpdate), GateWayFirmwareUpgradeActivity.class);

        // the camera and its channels chosen (the channel row and the camera's own row below it), then Update
        RecyclerView list = MainTestSupport.settingsList(page);
        MainTestSupport.tap(list, MainTestSupport.DEVICE_NAME + "、" + page.getString(SrcStringManager.SRC_channel));
        MainTestSupport.tap(page.findViewById(R.id.one_key_upgrade_tv));
        assertTrue("the upgrade ends with both chosen rows updated", MainTestSupport.waitFor(() -> updatedRows(page, list) == 2));
        MainTestSupport.shoot(page, "gateway_firmware_upgrade");
    }

    /** How many rows of the page's list show "Updated". */
    private static int updatedRows(GateWayFirmwareUpgradeActivity page, RecyclerView list) {
        int updated = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView state = list.getChildAt(i).findViewById(R.id.item_content_tv);
            if (state != null && MainTestSupport.onScreen(state) && page.getString(SrcStringManager.SRC_updated).contentEquals(state.getText())) {
                updated++;
            }
        }
        return updated;
    }
}
