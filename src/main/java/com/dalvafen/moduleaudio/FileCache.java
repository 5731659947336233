/*
 * Writes raw bytes to one file under a directory, opening the stream once in the constructor and
 * keeping it open until close. Creating an instance makes the directory and deletes an existing
 * file unless appending. An open failure is swallowed, after which writeData and close do nothing.
 */
package com.dalvafen.moduleaudio;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述 文件缓存
 */
public class FileCache {

    private static final String TAG = "FileCache";

    private FileOutputStream mOutputStream;

    /**
     * @param dirPath  文件路径
     * @param fileName 文件名称
     * @param append   是否追加写入, 否则删除已有文件
     * */
    public FileCache(String dirPath, String fileName, boolean append) {
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File file = new File(fileDir, fileName);
        if (file.exists() && !append) {
            file.delete();
        }

        try {
            // On FileNotFoundException the stream stays null, so the object is still created and
            // later writes are skipped.
            mOutputStream = new FileOutputStream(dirPath + "/" + fileName, append);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入文件
     *
     * @param bytes byte数组
     * */
    public void writeData(@NonNull byte[] bytes) {
        if (mOutputStream != null) {
            try {
                mOutputStream.write(bytes);
                mOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭文件流
     * */
    public void close() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
                // Clearing the field makes a second close a no-op; if close throws, the field
                // keeps the stream.
                mOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
