/*
 * A single Robolectric test that the alarm screen of a camera with a cloud plan in effect saves
 * that alarm's cloud clip. It puts the plan in place through MainTestSupport and adds an alarm to
 * the stub server, which the ClassRule shares across the class. It grants the media read
 * permissions, then builds the alarm screen from the Intent that tapping the camera's message
 * control gave. It waits for the cloud clip to play, touches the download control, and polls until
 * a toast with the success string was shown. Finally it drives the screen through pause, stop and
 * destroy.
 */
package com.bravora.modulemain.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/**
 * The alarm screen of a camera whose cloud plan is in effect downloads the alarm's cloud clip, which
 * the camera recorded when it reported the alarm, and says so with its success word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertMessageCloudDownloadTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void anAlarmsCloudClipDownloadsOnTheAlarmScreen() throws Exception {
        MainTestSupport.cloudPlanInEffect();
        long now = System.currentTimeMillis() / 1000;
        // Unlike the alarm tests of the local recording, this time is not moved by recorded(). The
        // clip here comes from the cloud recording made when the alarm was reported.
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 120, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Intent alarms = MainTestSupport.tapCameraInList(R.id.message_tv);
        ActivityController<AlertMessageDisplayActivity> alarmScreen = Robolectric.buildActivity(AlertMessageDisplayActivity.class, alarms).setup().visible();
        AlertMessageDisplayActivity screen = alarmScreen.get();
        // The first entry of the device list is taken as the camera, the one the alarm was added
        // for.
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        // CloudRecordingsTest.clipPlaying checks the camera's players for a cloud clip; a non-null
        // result means one is playing.
        assertTrue("the alarm's cloud clip plays", MainTestSupport.waitFor(() -> CloudRecordingsTest.clipPlaying(camera) != null));
        View download = screen.findViewById(R.id.alert_message_download_iv);
        assertTrue("the download control shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(download)));
        MainTestSupport.touch(download);
        String success = screen.getString(SrcStringManager.SRC_playback_download_success);
        // The success text is read from the screen's own resources, so the comparison matches the
        // current locale's wording. ShadowToast.showedToast matches any toast shown so far with
        // that exact text.
        boolean done = CloudRecordingsTest.waitWhileTimePasses(() -> ShadowToast.showedToast(success));
        MainTestSupport.shoot(screen, "alarm_cloud_download");
        // The message carries the latest toast's text, so a failure shows what was said instead.
        assertTrue("the alarm's clip downloads with its success word: " + ShadowToast.getTextOfLatestToast(), done);
        // Ending the screen's lifecycle here closes it before the class's next test runs.
        alarmScreen.pause().stop().destroy();
    }
}
