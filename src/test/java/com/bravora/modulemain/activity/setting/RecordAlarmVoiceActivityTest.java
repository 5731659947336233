package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.shadows.ShadowMediaPlayer;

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
        GatewaySettingActivityV2 settings = MainTestSupport.openSettingsFromLiveView(main, "2100123457",
                DeviceListManager.getDefault().findDevice("2100123457").getDevice().getOptions().newSetSession());
        AlarmVoiceCustomActivity tones = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devSetting_motion_tips), AlarmVoiceCustomActivity.class);
        MainTestSupport.tap(MainTestSupport.settingsList(tones), tones.getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
        RecordAlarmVoiceActivity record = MainTestSupport.openRow(tones, tones.getString(SrcStringManager.SRC_deviceSetting_custom_tone_record), RecordAlarmVoiceActivity.class);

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
}
