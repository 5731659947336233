package com.bravora.modulemain.cloud;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/** The cloud's records as a page asks for them (its own server: CloudRecordingsTest takes the camera's trial). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JACloudEventTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The cloud download page opened from the camera's storage settings marks the days with recordings in its calendar. */
    @Test
    public void downloadPageOpenedFromTheSettingsMarksTheDaysWithRecordings() throws Exception {
        MainTestSupport.cloudPlanInEffect();
        long yesterday = System.currentTimeMillis() / 1000 / 86400 * 86400 - 86400 + 12 * 3600;
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", yesterday, "");
        Activity storage = MainTestSupport.openRow(MainTestSupport.openCameraSettings(),
                RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_deviceSetting_Storage_settings), X35DevSettingStorageActivity.class);
        CloudVideoDownloadActivity downloads = MainTestSupport.openRow(storage,
                storage.getString(SrcStringManager.SRC_playback_cloud_video_download), CloudVideoDownloadActivity.class);
        // the page searches today's clips and at once asks which days have any; its calendar marks those it knows of as it opens
        MonitorCamera camera = DeviceListManager.getDefault().getList().get(0).getDevice().getCamera(0);
        MainTestSupport.waitFor(() -> camera.getCloudEvent().isRecordScheduleLoaded());
        MainTestSupport.tap(downloads.findViewById(R.id.time_picker_tv));
        assertTrue("the calendar opens", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof X35CalendarDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("yesterday is marked", MainTestSupport.waitFor(() -> CloudRecordingsTest.marked(calendar, yesterday)));
    }
}
