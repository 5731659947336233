/*
 * Checks where FileUtil places captures, videos and backups. It runs once with the public storage
 * flag and once with the private one. Each pass sets the static package path, initializes
 * FileUtil, and checks two things: the external download folder ends in the package name and
 * differs from the older one, and each kind of file sits under that external folder. The static
 * flag is put back at the end.
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravora.commonutils.helper.CommonConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Where captures, recordings and downloads go: the album and the download list read the older
 * download folder and the external one side by side, so each file must sit in one of them only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Test
    public void capturesAndDownloadsLieInTheExternalFolderOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Both values of the storage flag must give the same layout under the external folder.
        for (boolean privateStorage : new boolean[]{false, true}) {
            CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR = privateStorage;
            // APP_FILE_PATH is set before initialize, because the check below expects the external
            // folder to end in the package name.
            FileUtil.APP_FILE_PATH = app.getPackageName();
            FileUtil.initialize(app);
            assertTrue(FileUtil.isExternalDownloadFilesPathInit());

            String external = FileUtil.getExternalDownloadDir(null);
            String older = FileUtil.getDownloadDir(null);
            assertTrue(external.endsWith("/" + app.getPackageName() + "/"));
            // Comparing absolute paths shows the two folders are not the same place, so no file
            // can appear in both lists.
            assertNotEquals(new File(older).getAbsolutePath(), new File(external).getAbsolutePath());

            String capture = FileUtil.getDownloadImage("uid_0_1700000000000.jpeg");
            assertEquals(external + "image/uid_0_1700000000000.jpeg", capture);
            // Asking for an image path must create its image folder too, so a capture can be
            // written there at once.
            assertTrue(new File(capture).getParentFile().isDirectory());
            assertEquals(external + "video/", FileUtil.getDownloadVideo(null));
            assertEquals(external + "backup/", FileUtil.getBackupDir());
        }
        // The flag is static and shared, so it is reset to keep its last value from leaking into
        // other tests.
        CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR = false;
    }
}
