/*
 * Checks that ThumbHelper returns a whole thumbnail for a picture after a half thumbnail of the
 * same picture was made, instead of handing back the half. An 80 by 60 JPEG is written to the
 * cache folder, and load() asks for it twice. The test decodes each result file and compares
 * heights. Native graphics mode makes Robolectric encode and decode real bitmaps.
 */
package com.bravora.commonutils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.modulemain.MainTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbHelperTest {

    private static ThumbInfo load(String imagePath, boolean halfImage) {
        AtomicReference<ThumbInfo> result = new AtomicReference<>();
        ThumbHelper helper = ThumbHelper.getInstance();
        // The callback may run after this call returns, so waitFor polls until it has stored an
        // info. The success flag is ignored.
        helper.loadThumbWithRequest(helper.createRequest(imagePath, null, halfImage), (success, info) -> result.set(info));
        assertTrue(MainTestSupport.waitFor(() -> result.get() != null));
        return result.get();
    }

    @Test
    public void aWholeImageAskedForAfterItsLowerHalfIsWhole() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The half request must give 30 rows, half of the 60-pixel height. The whole request that
        // follows must give all 60.
        assertEquals(30, BitmapFactory.decodeFile(load(picture.getAbsolutePath(), true).getFilePath()).getHeight());
        assertEquals(60, BitmapFactory.decodeFile(load(picture.getAbsolutePath(), false).getFilePath()).getHeight());
    }
}
