/*
 * Describes one thumbnail as an id, a file path and a MIME type, with four MIME constants for
 * JPEG, GIF, and H.264 and H.265 video. The fields are plain and unchecked, so setMimeType accepts
 * any string, not only these constants.
 */
package com.bravora.commonutils.pojo;

import android.media.MediaFormat;

public class ThumbInfo {

    public static final String MIME_TYPE_IMAGE = "image/jpeg";
    public static final String MIME_TYPE_GIF = "image/gif";
    /**
     * Taken from Android's MediaFormat, so these match the strings that class uses for AVC and
     * HEVC.
     */
    public static final String MIME_TYPE_VIDEO_H264 = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final String MIME_TYPE_VIDEO_H265 = MediaFormat.MIMETYPE_VIDEO_HEVC;

    private String mUnionId;
    private String mFilePath;
    private String mMimeType;

    public String getUnionId() {
        return mUnionId;
    }

    public void setUnionId(String unionId) {
        mUnionId = unionId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    @Override
    public String toString() {
        // Prints each field in quotes; a null field appears as null inside the quotes.
        return "ThumbInfo{" +
                "mUnionId='" + mUnionId + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mMimeType='" + mMimeType + '\'' +
                '}';
    }
}
