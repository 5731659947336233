/*
 * Walks from a camera's settings through intelligent detection and tone selection to the record
 * tone page. It holds the talk button four seconds, checks that Play is enabled and starts the
 * shadow player, then checks that reset clears the take. The record page is built from the intent
 * the tone list started, because started activities are only recorded and not launched by
 * themselves. The player reference is set by MainTestSupport.player for the WAV file, so a null
 * reference after the Play tap means Play never opened it.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.AddToneActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** A panorama camera's alarm tone recorded on the record tone page (detection, select a tone, record tone). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordToneActivityTest {
    /**
     * One stub server is shared for the class.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void recordedTonePlaysAndResetClearsIt() throws Exception {
        MainTestSupport.microphone(false);
        File wav = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
        // the player opens only the WAV copy, once it is there
        AtomicReference<ShadowMediaPlayer> player = MainTestSupport.player(wav);
        MainTestSupport.loginAndBindCamera("2100123457", "JAF2100123457");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        SingleSettingActivityV2 settings = MainTestSupport.openCameraSettings(main, SingleSettingActivityV2.class);
        DeviceMotionSettingManagerActivity motion = MainTestSupport.openRow(settings, settings.getString(SrcStringManager.SRC_devicesetting_Intelligent_detection), DeviceMotionSettingManagerActivity.class);
        AddToneActivityV2 tones = MainTestSupport.openRow(motion, motion.getString(SrcStringManager.SRC_devicesetting_select_a_tone), AddToneActivityV2.class);
        MainTestSupport.tap(tones.findViewById(R.id.list_rv), tones.getString(SrcStringManager.SRC_devicesetting_record_tone));
        // nextStarted returns the intent that the record tone tap started, and building the page
        // from it gives it that intent's extras.
        RecordToneActivity record = Robolectric.buildActivity(RecordToneActivity.class, MainTestSupport.nextStarted()).setup().visible().get();

        // the microphone held 4 s
        MainTestSupport.hold(record.findViewById(R.id.talk_fl), 0, Duration.ofSeconds(4));
        View play = record.findViewById(R.id.play_tv);
        assertTrue("Play is enabled", play.isEnabled());
        // A standard WAV header is 44 bytes, so anything longer holds recorded samples.
        assertTrue("the take's WAV copy is there", wav.length() > 44);
        MainTestSupport.tap(play);
        assertTrue("Play starts it", player.get() != null && player.get().getState() == ShadowMediaPlayer.State.STARTED);

        MainTestSupport.tap(record.findViewById(R.id.reset_iv));
        // The assertion fails if either part holds, so reset must both disable Play and delete the
        // WAV file.
        assertFalse("reset clears the take", play.isEnabled() || wav.exists());
    }
}
