package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * The alarm voice record page of a panorama camera with several channels, reached from its live
 * view: with the camera's video service off the live view offers to open it (settings), then
 * motion tips, custom, record.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordAlarmVoiceActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    @Rule
    public final TemporaryFolder cameraFiles = new TemporaryFolder();

    @Test
    public void voiceRecordedFromTheLiveViewPlaysAndReachesTheCamera() throws Exception {
        System.setProperty("device.files.dir", cameraFiles.getRoot().getPath());
        MainTestSupport.microphone(true);
        File wav = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
        AtomicReference<ShadowMediaPlayer> player = MainTestSupport.player(wav);

        // a panorama camera bound again with four channels, its video service (live and playback) off
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
        RecordAlarmVoiceActivity record = openRecordPage(main);

        // the record button held 4 s on the page's clock
        MainTestSupport.hold(record.findViewById(R.id.voice_record_fl), 500, Duration.ofSeconds(4));
        MainTestSupport.shoot(record, "record_alarm_voice");
        MainTestSupport.tap(record.findViewById(R.id.play_btn));
        assertTrue("Play starts the take", player.get() != null && player.get().getState() == ShadowMediaPlayer.State.STARTED);

        File aac = new File(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
        File received = new File(cameraFiles.getRoot(), "2100123457.vcon");
        assertTrue("the take is recorded", aac.length() > 0);
        MainTestSupport.tap(record.findViewById(R.id.done_btn));
        assertTrue("the camera gets the voice", MainTestSupport.waitFor(() -> received.length() == aac.length()));
        assertArrayEquals("the camera has the voice", Files.readAllBytes(aac.toPath()), Files.readAllBytes(received.toPath()));
        // the camera's answer comes on the sender's thread; the page's clock runs on while it is awaited
        assertTrue("the page closes once it is sent", MainTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return record.isFinishing();
        }));
    }

    /** The camera's settings, motion tone, Custom, then the record row. */
    private static RecordAlarmVoiceActivity openRecordPage(X35MainActivity main) {
        GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession());
        AlarmVoiceCustomActivity tones = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devSetting_motion_tips), AlarmVoiceCustomActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(tones), tones.getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
        return MainTestSupport.openRow(tones, tones.getString(SrcStringManager.SRC_deviceSetting_custom_tone_record), RecordAlarmVoiceActivity.class);
    }

    /** A sound picked in the phone's Downloads, whose document id ("raw:" and the file's path) is no number: the page asks whether to use it. */
    @Test
    public void soundPickedInDownloadsIsOfferedForUse() throws Exception {
        X35MainActivity main = MainTestSupport.bindWithFourChannels("2100123457", "JAF2100123457");
        RecordAlarmVoiceActivity record = openRecordPage(main);

        // the phone's Downloads app serves its files as documents
        String downloads = "com.android.providers.downloads.documents";
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.name = "com.android.providers.downloads.DownloadStorageProvider";
        provider.authority = downloads;
        ShadowPackageManager packages = shadowOf(record.getPackageManager());
        packages.addOrUpdateProvider(provider);
        packages.addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));

        MainTestSupport.tap(record.findViewById(R.id.select_local_audio_tv));
        Intent picker = MainTestSupport.nextStarted();
        while (picker != null && !Intent.ACTION_CHOOSER.equals(picker.getAction())) {
            picker = MainTestSupport.nextStarted();
        }
        File sound = cameraFiles.newFile("doorbell.mp3");
        shadowOf(record).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "raw:" + sound.getPath())));
        assertTrue("the page asks whether to use the sound", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && MainTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                record.getString(SrcStringManager.SRC_deviceSetting_custom_tone_record_select_phone_decide)) != null));
    }
}
