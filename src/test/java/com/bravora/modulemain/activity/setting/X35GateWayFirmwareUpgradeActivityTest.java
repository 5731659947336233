/*
 * Tests a gateway's firmware upgrade page against a class-wide stub server. Each case binds a
 * gateway with four channels, opens its settings and taps the firmware version line to reach the
 * page. Two cases share a helper that picks a row (the channel or the gateway itself), taps Update
 * and Confirm, then pumps the main looper while sampling the progress dialog's percentage until
 * the success toast appears. A third case uses another gateway: it puts the reminder off, polls
 * the gateway's status to show no upgrade started, then confirms and waits for success.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServerRule;

/**
 * A gateway's firmware upgrade page, reached from the firmware line of its settings' header.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35GateWayFirmwareUpgradeActivityTest {
    /**
     * Shared by all three cases; the two helper cases bind the same gateway id and the put-off
     * case binds a different one.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void gatewayChannelUpgradeRisesToItsSuccess() throws Exception {
        // Only the row text and the screenshot name differ between the two upgrade cases.
        upgradeRisesToItsSuccess(SrcStringManager.SRC_deviceSetting_Base_station_channel, "x35_gateway_firmware_upgrade");
    }

    @Test
    public void gatewayOwnUpgradeRisesToItsSuccess() throws Exception {
        upgradeRisesToItsSuccess(SrcStringManager.SRC_deviceSetting_Base_station_equipment, "x35_gateway_own_firmware_upgrade");
    }

    /** The reminder put off ("not now"), nothing reaches the gateway (one that no other case upgrades); Update again and confirmed, the page follows the upgrade to its success toast. */
    @Test
    public void upgradePutOffInItsReminderSendsNothingUntilConfirmed() throws Exception {
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123460", "JAG2100123460");
        X35DevSettingGatewayActivity settings = MainTestSupport.openCameraSettings(main, X35DevSettingGatewayActivity.class);
        // The firmware line may not exist when the settings screen opens, so the tap waits until
        // findViewById returns it.
        assertTrue(MainTestSupport.waitFor(() -> settings.findViewById(R.id.tv_dev_firmware_version) != null));
        MainTestSupport.tap(settings.findViewById(R.id.tv_dev_firmware_version));
        // Unlike the helper, this builds the page from whatever intent the tap started without
        // checking its class first.
        X35GateWayFirmwareUpgradeActivity page = Robolectric.buildActivity(X35GateWayFirmwareUpgradeActivity.class, MainTestSupport.nextStarted()).setup().visible().get();

        MainTestSupport.tap(MainTestSupport.settingsList(page), page.getString(SrcStringManager.SRC_deviceSetting_Base_station_channel));
        TextView update = page.findViewById(R.id.one_key_upgrade_tv);
        MainTestSupport.tap(update);
        // Dismisses the reminder through its put-off button, found by its text inside the dialog's
        // window.
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(SrcStringManager.SRC_me_temporary));
        List<String> running = Arrays.asList("downloading_fireware", "upgrading_device", "completed");
        // Three samples half a second apart in real time give a started upgrade 1.5 s to show one
        // of the running statuses.
        for (int s = 0; s < 3; s++) {
            Thread.sleep(500);
            // Any of the three listed statuses here would mean the upgrade that was put off
            // reached the gateway.
            String status = MainTestSupport.readCamera("2100123460", parts -> parts.appendSystemOperation(true)).getUpgradeStatus();
            assertFalse("the gateway runs no upgrade that was put off: " + status, running.contains(status));
        }
        assertTrue("Update can be tapped again", update.isEnabled());

        MainTestSupport.tap(update);
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(SrcStringManager.SRC_confirm));
        ShadowToast.reset();
        String success = page.getString(SrcStringManager.SRC_deviceSetting_Firmware_successful);
        // At most 170 rounds; each moves the looper on by 1 s of fake time and sleeps 100 ms of
        // real time. The loop ends early as soon as the success text is the latest toast.
        for (int s = 0; s < 170 && !success.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The real sleep lets stub server replies arrive on other threads, and the second idle
            // then runs what they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the page tells the upgrade succeeded", success, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Upgrades the page's row named row (Update, Confirm): the dialog's percentage rises and the page shows its success toast. */
    private void upgradeRisesToItsSuccess(int row, String screen) throws Exception {
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123458", "JAG2100123458");
        X35DevSettingGatewayActivity settings = MainTestSupport.openCameraSettings(main, X35DevSettingGatewayActivity.class);
        assertTrue(MainTestSupport.waitFor(() -> settings.findViewById(R.id.tv_dev_firmware_version) != null));
        MainTestSupport.tap(settings.findViewById(R.id.tv_dev_firmware_version));
        Intent open = MainTestSupport.nextStarted();
        // Checks that the started intent targets the upgrade page before an activity is built from
        // it.
        assertEquals(X35GateWayFirmwareUpgradeActivity.class.getName(), open.getComponent().getClassName());
        X35GateWayFirmwareUpgradeActivity page = Robolectric.buildActivity(X35GateWayFirmwareUpgradeActivity.class, open).setup().visible().get();

        MainTestSupport.tap(MainTestSupport.settingsList(page), page.getString(row));
        TextView update = page.findViewById(R.id.one_key_upgrade_tv);
        // at receives the view's x and y in its window; only x is checked, to keep the button off
        // the left edge.
        int[] at = new int[2];
        update.getLocationInWindow(at);
        assertTrue("the Update is a button, 48dp high or more and off the edge: " + update.getHeight() + "px at x=" + at[0],
                update.getHeight() >= 48 * page.getResources().getDisplayMetrics().density && at[0] > 0);
        MainTestSupport.tap(update);
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(SrcStringManager.SRC_confirm));
        ShadowToast.reset();
        String success = page.getString(SrcStringManager.SRC_deviceSetting_Firmware_successful);
        List<Integer> progress = new ArrayList<>();
        // the page asks the gateway once a second
        for (int s = 0; s < 170 && !success.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            // Only a showing ProgressBarDialog is sampled; any other latest dialog, a dismissed
            // one or none gives no reading this round.
            TextView number = shown instanceof ProgressBarDialog && shown.isShowing() ? ((ProgressBarDialog) shown).mProgressNumber : null;
            // Only digits followed by a percent sign count, so "37%" adds 37 while blank or other
            // texts are skipped.
            if (number != null && MainTestSupport.onScreen(number) && number.getText().toString().matches("\\d+%")) {
                progress.add(Integer.parseInt(number.getText().toString().replace("%", "")));
            }
        }
        // The first reading must be below the largest, e.g. [5, 40, 100] passes while [100, 100]
        // or an empty list fails.
        assertTrue("the progress rises: " + progress, !progress.isEmpty() && progress.get(0) < Collections.max(progress));
        assertEquals("the page tells the upgrade succeeded", success, String.valueOf(ShadowToast.getTextOfLatestToast()));
        MainTestSupport.shoot(page, screen);
    }
}
