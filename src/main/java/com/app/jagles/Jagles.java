/*
 * Prepares the library at startup. It initializes the connector and binds it to JADevice on the
 * calling thread, then copies the bundled font and logo assets into the app's files directory on a
 * cached background thread, and finally registers a video decode service with ThumbHelper. The
 * copying runs alongside the rest of startup, so code that reads those files cannot assume they
 * exist as soon as initialize returns. Both copy paths go through writeFile, which overwrites the
 * destination file of the same name.
 */
package com.app.jagles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.VideoDecodeServiceImpl;
import com.app.jagles.realDevice.JADevice;
import com.bravora.commonutils.helper.ThumbHelper;
import com.bravora.commonutils.thread.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Jagles {

    public static void initialize(final Context applicationContext, boolean useSSL) {

        // 初始化 连接器
        initJAConnector(applicationContext, useSSL);

        ThreadUtils.runOnCacheThread(new Runnable() {
            @Override
            public void run() {

                handleWriteFont(applicationContext);
                handleWriteLogo(applicationContext);
            }
        });

        //  初始化视频解码器
        ThumbHelper.initialize(new VideoDecodeServiceImpl());
    }

    private static void initJAConnector(Context appContext, boolean useSSL) {
        // 初始化并绑定连接器
        JAConnectorV2.initialize(useSSL);
        // The connector must be initialized before its instance is fetched and bound to JADevice.
        JADevice.bindConnector(JAConnectorV2.getInstance());
    }

    private static void handleWriteFont(Context applicationContext) {

        SharedPreferences mSP = applicationContext.getSharedPreferences("GLVideo", 0);
        // The "first2" flag defaults to true, so the fonts are copied on first run and skipped
        // once the flag has been cleared.
        if (!mSP.getBoolean("first2", true)) return;

        String[] fileList = {"asc24.font", "hzk24.font"};
        AssetManager assm = applicationContext.getAssets();
        try {
            for (int i = 0; i < fileList.length; i++) {
                writeFile(applicationContext, assm, fileList[i]);
            }
            // Mark the fonts as copied so they are only written once
            SharedPreferences.Editor editor = mSP.edit();
            // The flag is cleared only after both fonts are written. An IOException on either one
            // leaves it set, so the copy is retried on the next initialize.
            editor.putBoolean("first2", false);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void handleWriteLogo(Context applicationContext) {
        AssetManager assm = applicationContext.getAssets();
        String resourceName = "gles_loading.png";
        String destName = "gles_loading.png";
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = assm.openFd(resourceName);
        } catch (IOException e) {
            // Missing asset: any stale copy is removed below
        }
        String path = applicationContext.getFilesDir().getPath() + File.separator + destName;
        File fileTh = new File(path);
        if (assetFileDescriptor != null) {
            // The logo is rewritten when the copy is absent or its byte length differs from the
            // asset's. For example, a 4096-byte asset against a 3000-byte file triggers a rewrite.
            boolean needWrite = !fileTh.exists() || assetFileDescriptor.getLength() != fileTh.length();
            try {
                // The descriptor is only needed for its length, so it is closed before the asset
                // is reopened as a stream.
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (needWrite) {
                try {
                    writeFile(applicationContext, assm, destName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (fileTh.exists()) {
                fileTh.delete();
            }
        }
    }

    private static void writeFile(Context context, AssetManager assm, String resourceName) throws IOException {
        // The asset is opened first, so a missing asset throws before the existing destination
        // file is deleted.
        InputStream is = assm.open(resourceName);
        String path = context.getFilesDir().getPath() + File.separator + resourceName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
        } finally {
            // The nested finally closes the asset stream even if closing the output stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                is.close();
            }
        }
    }
}
