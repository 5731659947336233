package com.bradelor.moduleperson.activity.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.LocalResourcesRecycleAdapter03;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Local media from the personal centre: the photo and the recording the app saved are listed, and
 * the tapped recording opens in the gallery and plays in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeResourcesActivity02Test {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static File save(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[4096]);
        }
        return new File(path);
    }

    @Test
    public void listsThePhotoAndTheRecordingAndPlaysTheRecording() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("album.user@example.com", "Passw0rd1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FileUtil.initialize(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        File photo = save(FileUtil.getDownloadImage(now + ".jpg"));
        File video = save(FileUtil.getDownloadVideo(MainTestSupport.DEVICE_ID + "_" + (now + 1000) + ".mp4"));
        // what the platform's media parts would read from a five-second recording
        MediaFormat track = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
        track.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), track, new byte[0]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));

        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_Screenshot_video)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = album.findViewById(R.id.resource_recycler_view);
        MainTestSupport.waitFor(() -> list.getAdapter() != null && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size() >= 2);
        List<LocalResourceInfo> data = ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData();
        assertEquals("both are listed", 2, data.size());
        assertEquals("newest first", video.getAbsolutePath(), data.get(0).getFilePath());
        assertFalse(data.get(0).isImage());
        assertEquals(5000, data.get(0).getVideoDuration());
        assertEquals(photo.getAbsolutePath(), data.get(1).getFilePath());
        assertTrue(data.get(1).isImage());

        PersonTestSupport.layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_resource_fl).performClick();
        NativeGalleryActivity gallery = Robolectric.buildActivity(NativeGalleryActivity.class, PersonTestSupport.nextStarted())
                .setup().visible().get();
        ViewPager pages = gallery.findViewById(R.id.gallery_vp);
        assertEquals(0, pages.getCurrentItem());
        // the recording's page: its still and, over it, the play button
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof ViewGroup && ((ViewGroup) pages.getChildAt(i)).getChildCount() == 2) {
                page = pages.getChildAt(i);
            }
        }
        ((ViewGroup) page).getChildAt(1).performClick();
        Intent play = PersonTestSupport.nextStarted();
        assertEquals(video.getAbsolutePath(), play.getStringExtra(NativePlayActivity.INTENT_FILE_PATH));

        NativePlayActivity screen = Robolectric.buildActivity(NativePlayActivity.class, play).setup().visible().get();
        SurfaceView surface = screen.findViewById(R.id.video_preview_sv);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertTrue("the player plays the recording", MainTestSupport.waitFor(() -> player.get() != null
                && player.get().getState() == ShadowMediaPlayer.State.STARTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("playback moves on", player.get().getCurrentPositionRaw() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.center_play).getVisibility());
    }
}
