package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** The camera's storage page, opened from its settings: the card's use, its records by hour, downloading them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingStorageActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void storagePageShowsTheCardsUse() throws Exception {
        X35DevSettingStorageActivity storage = openStoragePage();
        // the stand-in camera's card: 30413 MB, 21811 MB of them free
        String used = storage.getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": 28%";
        boolean shown = MainTestSupport.waitFor(() -> MainTestSupport.findText(MainTestSupport.settingsList(storage), used) != null);
        MainTestSupport.shoot(storage, "storage_settings");
        assertTrue("the page shows the card's use", shown);
    }

    @Test
    public void aRecordIsListedUnderItsHourAndSavedUnderItsOwnDateAndTime() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        X35DevSettingStorageActivity storage = openStoragePage();
        Activity download = MainTestSupport.openRow(storage,
                storage.getString(SrcStringManager.SRC_deviceSetting_Download_local_video_files), TFCardVideoDownloadActivity.class);
        View records = download.findViewById(R.id.recycler_view);
        AtomicReference<TextView> record = new AtomicReference<>();
        assertTrue("the day's records are listed", MainTestSupport.waitFor(() -> {
            record.set(MainTestSupport.findText(records, time -> time.toString().matches("\\d\\d:\\d\\d:\\d\\d")));
            return record.get() != null;
        }));
        // the first hour's header heads the first record: its own hour
        TextView header = MainTestSupport.findText(records, time -> time.toString().matches("\\d\\d:00"));
        assertTrue("the record is listed under its hour: " + header.getText() + " above " + record.get().getText(),
                record.get().getText().toString().startsWith(header.getText().toString().substring(0, 3)));
        // the page scrolls to the latest record, this hour's (the camera records the first half of
        // every hour); its row shows the record's start (HH:mm:ss, GMT) of the day searched, today
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        int hour = (int) (System.currentTimeMillis() / 1000 / 3600 % 24);
        String start = day.format(new Date()) + String.format(Locale.ENGLISH, "%02d0000", hour);
        MainTestSupport.tap(records, String.format(Locale.ENGLISH, "%02d:00:00", hour));
        // and the record of the hour before: both are downloaded one after the other (at 00:xx GMT
        // the day has only the one)
        String secondStart = hour == 0 ? start : day.format(new Date()) + String.format(Locale.ENGLISH, "%02d0000", hour - 1);
        MainTestSupport.shoot(download, "card_download_list");
        if (hour > 0) {
            MainTestSupport.tap(records, String.format(Locale.ENGLISH, "%02d:00:00", hour - 1));
        }
        MainTestSupport.tap(download.findViewById(R.id.download_tv));
        // the host's network is mobile data: the traffic warning is confirmed
        MainTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), download.getString(SrcStringManager.SRC_interface_continue));
        File dir = new File(FileUtil.getDownloadBackup(""));
        assertTrue("the record is saved under its own date and time", MainTestSupport.waitFor(() -> {
            File[] saved = dir.listFiles((d, name) -> name.contains("_" + MainTestSupport.DEVICE_ID + "_" + start + "_"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        }));
        MainTestSupport.shoot(download, "card_download_first");
        assertTrue("the second record is saved too", MainTestSupport.waitFor(() -> {
            // the page starts the next record a few seconds after the camera ends the first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            File[] saved = dir.listFiles((d, name) -> name.contains("_" + MainTestSupport.DEVICE_ID + "_" + secondStart + "_"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        }));
        TextView button = download.findViewById(R.id.download_tv);
        assertTrue("the download button no longer counts records to fetch: " + button.getText(), MainTestSupport.waitFor(() ->
                download.getString(SrcStringManager.SRC_deviceSetting_videoBackup_download).contentEquals(button.getText())));
        MainTestSupport.shoot(download, "card_download_done");
    }

    private static X35DevSettingStorageActivity openStoragePage() {
        MainTestSupport.loginAndBindCamera();
        return MainTestSupport.openRow(MainTestSupport.openCameraSettings(),
                RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_deviceSetting_Storage_settings), X35DevSettingStorageActivity.class);
    }
}
