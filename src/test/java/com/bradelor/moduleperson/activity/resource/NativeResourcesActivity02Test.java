/*
 * Exercises the local media screens under Robolectric with native graphics. Real files are written
 * into the app's download folders, and the media shadows are seeded with what the platform would
 * report for them. Most tests sign in, grant the media read permissions and open the album from
 * the personal centre. They then idle the main looper for half a second and wait for the adapter's
 * data before asserting on it. The playback tests fire the surface holder's created callbacks by
 * hand and watch a ShadowMediaPlayer captured through the create listener. The snapshot test
 * drives a bound camera's live view and then looks for the saved file in the album, while the last
 * test checks the by-day adapter on its own.
 */
package com.bradelor.moduleperson.activity.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.LocalResourcesRecycleAdapter02;
import com.bradelor.moduleperson.adapter.LocalResourcesRecycleAdapter03;
import com.bradelor.moduleperson.pojo.LocalResourceGroupInfo;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.google.gson.Gson;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/**
 * Local media from the personal centre: the photo and the recording the app saved are listed, the
 * tapped recording opens in the gallery and plays in the player, and the tapped photo opens and
 * shows; with nothing saved it shows its prompt; a snapshot taken in the live view is saved with the
 * camera's picture and listed there; a turn of the phone lists each file once; a recording whose
 * track names no duration plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeResourcesActivity02Test {
    /**
     * One stub server serves the sign-ins and the camera binding of every test in the class.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Writes 4096 zero bytes at the path, overwriting any file there; what a player or extractor
     * reads for it comes from the media shadows registered for that path.
     */
    private static File save(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[4096]);
        }
        return new File(path);
    }

    /** A photo as the live view saves one: a JPEG, here a plain colour of 640 x 360. */
    private static File photo(String path) throws Exception {
        // A single colour lets one pixel check the shown photo: any point should come back close
        // to red 40 and blue 200.
        Bitmap picture = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // At quality 90 the JPEG may shift the colour a little, and the pixel check later
            // allows a difference of up to 7 per channel.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new File(path);
    }

    @Test
    public void listsThePhotoAndTheRecordingPlaysTheRecordingAndShowsThePhoto() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("album.user@example.com", "Passw0rd1"));
        // Only the newer per-media read permissions are granted here; the album must list the
        // files with these alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // FileUtil is initialised with the application before getDownloadImage and
        // getDownloadVideo build any path.
        FileUtil.initialize(RuntimeEnvironment.getApplication());
        // The recording's name carries a time 1000 ms after the photo's, so now 5000 gives
        // 5000.jpg and a video name ending _6000.mp4; the recording is the one expected first.
        long now = System.currentTimeMillis();
        File photo = photo(FileUtil.getDownloadImage(now + ".jpg"));
        File video = save(FileUtil.getDownloadVideo(MainTestSupport.DEVICE_ID + "_" + (now + 1000) + ".mp4"));
        // what the platform's media parts would read from a five-second recording
        MediaFormat track = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
        // The key holds microseconds, so 5,000,000 is five seconds; the listed item must report it
        // as 5000 milliseconds.
        track.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        // The extractor's track is keyed by the plain path and the player's info by a URI parsed
        // from the same path, so the extractor and the player both find five-second data for this
        // file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), track, new byte[0]);
        // MediaInfo(5000, 0) gives a length of 5000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        // Each MediaPlayer created from here on is reported to the listener, and the latest shadow
        // is kept to check playback state.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));

        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_Screenshot_video)).setup().visible().get();
        // Half a second of main-looper time lets the screen's posted loading run before the
        // adapter is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = album.findViewById(R.id.resource_recycler_view);
        // The wait's result is not asserted here; the exact count of two is checked right after.
        MainTestSupport.waitFor(() -> list.getAdapter() != null && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size() >= 2);
        List<LocalResourceInfo> data = ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData();
        assertEquals("both are listed", 2, data.size());
        // Newest first: the recording leads, with the 5000 ms taken from its track, and the photo
        // follows.
        assertEquals("newest first", video.getAbsolutePath(), data.get(0).getFilePath());
        assertFalse(data.get(0).isImage());
        assertEquals(5000, data.get(0).getVideoDuration());
        assertEquals(photo.getAbsolutePath(), data.get(1).getFilePath());
        assertTrue(data.get(1).isImage());

        // edit mode: the shown Edit word enters it, whole in the title bar, and the shown cancel mark leaves it
        View cancel = album.findViewById(R.id.common_title_left_cancle_fl);
        // Edit is found and tapped by its shown text, not by an id.
        MainTestSupport.tap(album.getWindow().getDecorView(), album.getString(SrcStringManager.SRC_edit));
        TextView selectAll = MainTestSupport.shown(album.getWindow().getDecorView(), album.getString(SrcStringManager.SRC_selectAll));
        assertTrue("Select all shows", selectAll != null);
        // Select all must fit whole: no ellipsis on its first line, and room between its paddings
        // for the full measured text.
        assertTrue("whole", selectAll.getLayout().getEllipsisCount(0) == 0
                && selectAll.getWidth() - selectAll.getTotalPaddingLeft() - selectAll.getTotalPaddingRight()
                >= selectAll.getPaint().measureText(selectAll.getText().toString()));
        int[] at = new int[2];
        selectAll.getLocationInWindow(at);
        // Its right edge, left position plus width, must fall within the window's width.
        assertTrue("inside the screen", at[0] + selectAll.getWidth() <= album.getWindow().getDecorView().getWidth());
        MainTestSupport.shoot(album, "local_media_edit_mode");
        MainTestSupport.tap(cancel);
        // Leaving edit mode hides the cancel control and shows Edit again.
        assertFalse("cancel leaves edit mode", cancel.isShown());
        assertTrue(MainTestSupport.shown(album.getWindow().getDecorView(), album.getString(SrcStringManager.SRC_edit)) != null);

        // Position 0 is the recording, so the gallery must open on page 0.
        MainTestSupport.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_resource_fl));
        NativeGalleryActivity gallery = Robolectric.buildActivity(NativeGalleryActivity.class, PersonTestSupport.nextStarted())
                .setup().visible().get();
        ViewPager pages = gallery.findViewById(R.id.gallery_vp);
        assertEquals(0, pages.getCurrentItem());
        // the recording's page: its still and, over it, the play button
        View page = null;
        // The last pager child with exactly two children is taken as the recording's page; its
        // child 1 is tapped to start playback.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof ViewGroup && ((ViewGroup) pages.getChildAt(i)).getChildCount() == 2) {
                page = pages.getChildAt(i);
            }
        }
        MainTestSupport.tap(((ViewGroup) page).getChildAt(1));
        Intent play = PersonTestSupport.nextStarted();
        // The player is started with the recording's absolute path as its file extra.
        assertEquals(video.getAbsolutePath(), play.getStringExtra(NativePlayActivity.INTENT_FILE_PATH));

        NativePlayActivity screen = Robolectric.buildActivity(NativePlayActivity.class, play).setup().visible().get();
        SurfaceView surface = screen.findViewById(R.id.video_preview_sv);
        // Under Robolectric the surface is never created by itself, so each registered callback is
        // told it exists; copying the list first keeps the loop valid if a callback changes the
        // holder's callbacks.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Playback counts as begun once the captured player reaches STARTED.
        assertTrue("the player plays the recording", MainTestSupport.waitFor(() -> player.get() != null
                && player.get().getState() == ShadowMediaPlayer.State.STARTED));
        // A second of looper time moves the shadow player's clock on; its raw position must then
        // be above 0 and the centre play button gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("playback moves on", player.get().getCurrentPositionRaw() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.center_play).getVisibility());

        // back in the list, the photo opens in the gallery and shows
        MainTestSupport.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_resource_fl));
        // Position 1 is the photo, so this gallery must open on page 1.
        NativeGalleryActivity photos = Robolectric.buildActivity(NativeGalleryActivity.class, PersonTestSupport.nextStarted())
                .setup().visible().get();
        ViewPager photoPages = photos.findViewById(R.id.gallery_vp);
        assertEquals(1, photoPages.getCurrentItem());
        AtomicReference<ImageView> shown = new AtomicReference<>();
        // The pager's ImageView children are polled until one holds a drawable, since the picture
        // may load after the screen is laid out.
        assertTrue("the photo is shown", MainTestSupport.waitFor(() -> {
            for (int i = 0; i < photoPages.getChildCount(); i++) {
                if (photoPages.getChildAt(i) instanceof ImageView && ((ImageView) photoPages.getChildAt(i)).getDrawable() != null) {
                    shown.set((ImageView) photoPages.getChildAt(i));
                }
            }
            return shown.get() != null;
        }));
        Bitmap pixels = ((BitmapDrawable) shown.get().getDrawable()).getBitmap();
        // The centre pixel of the shown bitmap is compared with the photo's colour; a decoded red
        // 42 and blue 198 passes, since each differs by less than 8.
        int middle = pixels.getPixel(pixels.getWidth() / 2, pixels.getHeight() / 2);
        assertTrue("with the photo's pixels", Math.abs(Color.red(middle) - 40) < 8 && Math.abs(Color.blue(middle) - 200) < 8);
        MainTestSupport.shoot(photos, "local_media_photo");
    }

    /**
     * Two photos a second apart, then a landscape configuration change: the same list must end
     * with two items and as many item decorations as before.
     */
    @Test
    public void aTurnOfThePhoneListsEachFileOnce() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("turned.album@example.com", "Passw0rd1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FileUtil.initialize(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        photo(FileUtil.getDownloadImage(now + ".jpg"));
        photo(FileUtil.getDownloadImage((now + 1000) + ".jpg"));
        ActivityController<NativeResourcesActivity02> album = Robolectric.buildActivity(NativeResourcesActivity02.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_Screenshot_video)).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = album.get().findViewById(R.id.resource_recycler_view);
        assertTrue("both are listed", MainTestSupport.waitFor(() -> list.getAdapter() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size() >= 2));
        // The decoration count before the turn is the baseline; a second date header added on
        // listing again would raise it.
        int decorations = list.getItemDecorationCount();

        // the screen handles the turn itself and lists the folders again
        RuntimeEnvironment.setQualifiers("+land");
        // The list view found before the turn is still the one checked, which holds only because
        // the activity is not recreated by the change.
        album.configurationChange();
        assertTrue("listed again", MainTestSupport.waitFor(() -> list.getAdapter() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size() >= 2));
        // The wait accepts two or more, so the exact count is asserted here; a list filled twice
        // would show four.
        assertEquals("each photo once", 2, ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size());
        assertEquals("one date header", decorations, list.getItemDecorationCount());
    }

    @Test
    public void aRecordingWhoseTrackGivesNoDurationPlays() throws Exception {
        // No sign-in and no album here: the player is opened straight on a saved file.
        FileUtil.initialize(RuntimeEnvironment.getApplication());
        File video = save(FileUtil.getDownloadVideo(MainTestSupport.DEVICE_ID + "_" + System.currentTimeMillis() + ".mp4"));
        // a five-second recording whose track names no duration; only the prepared player knows it
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720), new byte[0]);
        // The prepared player's 5000 ms is the only duration this recording has.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // as a device's player: a call in a state that does not allow it is an error
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player.set(shadow);
        });

        // the player, opened on the recording as the gallery's play button opens it (the router of this class's
        // first test would start the gallery on that test's application)
        Intent play = new Intent(RuntimeEnvironment.getApplication(), NativePlayActivity.class)
                .putExtra(NativePlayActivity.INTENT_FILE_PATH, video.getAbsolutePath())
                .putExtra(NativePlayActivity.INTENT_FILENAME, video.getName());
        NativePlayActivity screen = Robolectric.buildActivity(NativePlayActivity.class, play).setup().visible().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) screen.findViewById(R.id.video_preview_sv)).getFakeSurfaceHolder();
        // As in the first test, the surface is announced by hand so the player can be given it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertTrue("the player plays the recording", MainTestSupport.waitFor(() -> player.get() != null
                && player.get().getState() == ShadowMediaPlayer.State.STARTED));
        // After a second the screen must still be open and show 00:05, the player's 5000 ms as
        // minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the screen stays open", screen.isFinishing());
        assertEquals("00:05", ((TextView) screen.findViewById(R.id.total_time_tv)).getText().toString());
    }

    @Test
    public void withNothingSavedShowsItsPromptAndNoLoading() {
        // No file is saved in this test, so the album must end on its empty prompt.
        assertEquals(1, PersonTestSupport.signUpAndLogIn("empty.album@example.com", "Passw0rd1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_Screenshot_video)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the nothing-here prompt shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(album.findViewById(R.id.empty_tv))));
        // Either no dialog was shown at all or the latest one is no longer showing, so any loading
        // dialog is gone.
        assertFalse("the loading has ended", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void liveViewSnapshotLandsInLocalMediaWithPixels() throws Exception {
        // The camera bound here is read as the first entry of the device list, and its live view
        // is opened by tapping its row.
        MainTestSupport.loginAndBindCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        X35CommonDisplayActivity live = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                MainTestSupport.tapCameraInList(R.id.major_fl)).setup().visible().get();
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        // The live view counts as playing once any attached DevicePlayer answers isPlaying(0) with
        // true.
        assertTrue("the live view plays", MainTestSupport.waitFor(() -> camera.getAttachPlayers(-1).stream()
                .anyMatch(player -> player instanceof DevicePlayer && ((DevicePlayer) player).isPlaying(0))));
        // the snapshot button of the live view's top bar
        RecyclerView bar = live.findViewById(R.id.display_function_control_top_rv);
        AtomicReference<View> snapshot = new AtomicReference<>();
        assertTrue("the live view offers a snapshot", MainTestSupport.waitFor(() -> {
            List<FunctionViewInfo> functions = ((DisplayFunctionRecyclerAdapter) bar.getAdapter()).getData();
            for (int i = 0; functions != null && i < functions.size(); i++) {
                // The function with key 24 is looked up in the adapter's data; while its holder is
                // not laid out, the bar is scrolled to it and a later poll picks the holder up.
                if (functions.get(i).getKey() == 24 && bar.findViewHolderForAdapterPosition(i) != null) {
                    snapshot.set(bar.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_func_ll));
                } else if (functions.get(i).getKey() == 24) {
                    bar.scrollToPosition(i);
                }
            }
            return snapshot.get() != null;
        }));
        MainTestSupport.tap(snapshot.get());
        AtomicReference<File> shot = new AtomicReference<>();
        // The snapshot counts as saved once exactly one file in the image folder starts with the
        // device id and it decodes as a bitmap.
        assertTrue("the snapshot is saved", MainTestSupport.waitFor(() -> {
            File[] saved = new File(FileUtil.getDownloadImage("")).listFiles((dir, name) -> name.startsWith(MainTestSupport.DEVICE_ID));
            shot.set(saved != null && saved.length == 1 ? saved[0] : null);
            return shot.get() != null && BitmapFactory.decodeFile(shot.get().getAbsolutePath()) != null;
        }));
        Bitmap picture = BitmapFactory.decodeFile(shot.get().getAbsolutePath());
        Set<Integer> colours = new HashSet<>();
        // Every eighth pixel along the middle row is sampled; more than one colour there shows
        // real picture content rather than a flat fill.
        for (int x = 0; x < picture.getWidth(); x += 8) {
            colours.add(picture.getPixel(x, picture.getHeight() / 2));
        }
        assertTrue("with the camera's pixels", colours.size() > 1);
        // The live view is finished before the album opens on the saved file.
        live.finish();

        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_Screenshot_video)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = album.findViewById(R.id.resource_recycler_view);
        // The album's data must hold an image entry at the snapshot's exact path.
        assertTrue("local media lists it", MainTestSupport.waitFor(() -> list.getAdapter() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().stream()
                .anyMatch(info -> info.isImage() && shot.get().getAbsolutePath().equals(info.getFilePath()))));
    }

    @Test
    public void theListByDayCountsNoItemsOnceItIsEmptied() {
        // The by-day adapter is tested alone, with no screen: one group of two items counts 2, and
        // an emptied list must count 0 rather than keep the old total.
        LocalResourcesRecycleAdapter02 adapter = new LocalResourcesRecycleAdapter02(RuntimeEnvironment.getApplication());
        // Gson fills the group from JSON, with only the file paths set on its two items.
        LocalResourceGroupInfo day = new Gson().fromJson(
                "{\"groupDate\":\"2024-05-01\",\"listInfo\":[{\"filePath\":\"a.jpg\"},{\"filePath\":\"b.mp4\"}]}", LocalResourceGroupInfo.class);
        adapter.setData(Collections.singletonList(day));
        assertEquals("one day of two items", 2, adapter.getTotalAmount());
        adapter.setData(new ArrayList<>());
        assertEquals("an emptied list counts no items", 0, adapter.getTotalAmount());
    }
}
