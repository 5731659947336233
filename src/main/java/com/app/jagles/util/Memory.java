package com.app.jagles.util;

import android.os.Environment;

import java.io.File;

/**
 * Whether the phone's storage has room for a file of the given size (captures, records,
 * downloads are written to the app's storage).
 */
public class Memory {

    public static boolean hasEnoughMemory(int size) {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null) {
            dir = Environment.getDataDirectory();
        }
        // a storage folder not made yet counts with the space of the volume it will be made on
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        long usable = dir != null ? dir.getUsableSpace() : 0;
        return usable > (long) size;
    }
}
