/*
 * Renders a window's decor view into an ARGB_8888 bitmap and writes it as a lossless PNG named
 * after the caller's label, returning the file. Both public overloads only pick the window's decor
 * view and pass it to the private shoot, so the view must already be laid out for the image to
 * show content.
 */
package com.falcon.rsecu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what an activity or dialog shows to target/screens/NAME.png (the tests run in NATIVE graphics mode). */
final class Screens {
    private Screens() {
    }

    static File shoot(Activity activity, String name) throws IOException {
        return shoot(activity.getWindow().getDecorView(), name);
    }

    static File shoot(Dialog dialog, String name) throws IOException {
        return shoot(dialog.getWindow().getDecorView(), name);
    }

    private static File shoot(View decor, String name) throws IOException {
        // Bitmap.createBitmap throws for a zero width or height, which a decor view that has not
        // been laid out reports, so such a view yields a 1x1 image instead.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for PNG, which is always lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
