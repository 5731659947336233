package com.bradelor.moduleperson.activity.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.LocalResourcesRecycleAdapter03;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.MainTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The local album lists the photos the app saved in its download folder. */
@RunWith(RobolectricTestRunner.class)
public class NativeResourcesActivity02Test {

    @Test
    public void listsAPhotoSavedInTheAppFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FileUtil.initialize(RuntimeEnvironment.getApplication());
        File photo = new File(FileUtil.getDownloadImage(System.currentTimeMillis() + ".jpg"));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[4096]);
        }
        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = album.findViewById(R.id.resource_recycler_view);
        assertTrue("the photo is listed", MainTestSupport.waitFor(() -> list.getAdapter() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData() != null
                && ((LocalResourcesRecycleAdapter03) list.getAdapter()).getData().size() == 1));
        LocalResourcesRecycleAdapter03 adapter = (LocalResourcesRecycleAdapter03) list.getAdapter();
        assertEquals(photo.getAbsolutePath(), adapter.getData().get(0).getFilePath());
        assertTrue(adapter.getData().get(0).isImage());
    }
}
