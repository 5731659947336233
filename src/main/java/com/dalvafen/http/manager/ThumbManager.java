/*
 * Keeps an in-memory index of thumbnail file paths per device key and channel, and keeps the
 * thumbnail cache directory in step with it. syncThumb parses each cached file name into time,
 * channel and key. It indexes ordinary thumbnails and deletes whichever file loses to a newer one,
 * while panorama-flagged files are sent in one batch to the device controller. putThumb and
 * deleteThumb change the same index and remove files it no longer points to. getThumb reads the
 * index or, given a callback, asks the device controller instead. The index maps a device key to a
 * DeviceThumbInfo, which maps a channel to a ThumbInfo.
 */
package com.dalvafen.http.manager;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbManager {
    private static final String TAG = "ThumbManager";

    private static ThumbManager mThumbManager;

    private TotalThumbInfo mTotalThumbInfo = new TotalThumbInfo();

    public static ThumbManager instance() {
        if (mThumbManager == null) {
            mThumbManager = new ThumbManager();
        }
        return mThumbManager;
    }

    /**
     * Returns the shared instance without creating it, so this is null until instance() has run
     * once.
     */
    public static ThumbManager getInstance() {
        return mThumbManager;
    }

    /**
     * 同步图片的文件变动
     */
    public void syncThumb() {
        File thumbPath = new File(FileUtil.getCacheThumbDir());
        if (!thumbPath.exists()) {
            return;
        }

        File[] files = thumbPath.listFiles();

        // listFiles returns null when the path is not a readable directory, so a null result and
        // an empty array both end the sync.
        if (files == null || files.length == 0) {
            return;
        }

        List<ThumbInfo> panoramaThumbList = new ArrayList();
        for (File file : files) {
            if (file.length() <= 0) {
                file.delete();
                continue;
            }
            String name = file.getName();
            // Names are read as time_channel_key with an optional fourth flag part; for example
            // 500_3_cam1_1.jpg gives time 500, channel 3, key cam1 and flag 1. Names with fewer
            // than three parts are skipped and left on disk.
            String[] elements = name.split("_");
            if (elements == null || elements.length < 3) {
                continue;
            }

            // The -1 defaults survive a failed parse, so a non-numeric channel or time is caught
            // by the range check below; channel is parsed first, so if it fails the time stays -1
            // as well.
            int channel = -1;
            long now = -1L;
            try {
                channel = Integer.parseInt(elements[1]);
                now = Long.parseLong(elements[0]);
            } catch (NumberFormatException e) {

            }
            // Only channels 0 to 35 and positive times are accepted; rejected files are left on
            // disk.
            if (channel < 0 || channel > 35 || now <= 0) {
                continue;
            }
            String key = elements[2];
            int lastIndex = key.indexOf('.');
            if (lastIndex != -1) {
                key = key.substring(0, lastIndex);
            }

            boolean isPanoramaImage = false;

            // The fourth part, with its extension cut at the first dot, marks a panorama image
            // only when it parses to exactly 1; any other value is treated as an ordinary
            // thumbnail.
            if (elements.length >= 4) {
                String imgFlag = elements[3];
                lastIndex = imgFlag.indexOf('.');
                if (lastIndex != -1) {
                    imgFlag = imgFlag.substring(0, lastIndex);
                }

                try {
                    if (Integer.parseInt(imgFlag) == 1) {
                        isPanoramaImage = true;
                    }
                } catch (NumberFormatException e) {

                }
            }

            // Panorama files are neither indexed nor deleted here; they only join the batch sent
            // after the loop.
            if (isPanoramaImage) {
                ThumbInfo thumbInfo = new ThumbInfo();
                thumbInfo.setKey(key);
                thumbInfo.setChannel(channel);
                thumbInfo.setPath(file.getAbsolutePath());
                thumbInfo.setTime(now);
                thumbInfo.setPanoramaPreload(true);

                panoramaThumbList.add(thumbInfo);
                continue;
            }


            // The returned path is the file that lost, or null for a channel's first entry. If
            // this file is newer, it is the stored file; if not, it is this file. Example: with
            // channel 3 stored at time 500, a file at time 400 gets its own path back and is
            // deleted. A file at time 600 gets the old path back, so the old file is deleted and
            // the index now points here.
            String lastThumbPath = mTotalThumbInfo.putThumb(key, channel, file.getAbsolutePath(), now);
            if (!TextUtils.isEmpty(lastThumbPath)) {
                if (!lastThumbPath.equals(file.getAbsolutePath())) {
                    file = new File(lastThumbPath);
                }
                Log.d(TAG, "syncThumb: delete " + file.getAbsolutePath());
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        }

        // Sent only when at least one panorama file was found; the listener ignores both the
        // result and any error.
        if (panoramaThumbList.size() > 0) {
            ThumbListInfo thumbListInfo = new ThumbListInfo();
            thumbListInfo.setList(panoramaThumbList);
            thumbListInfo.setCount(panoramaThumbList.size());

            OpenAPIManager.getInstance().getDeviceController().updateThumbs(thumbListInfo, ThumbInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer requestId, BaseInfo baseInfo, IOException e) {
                }
            });
        }
    }

    /**
     * 删除单个通道的缩略图
     *
     * @param deviceKey 设备ID或SN
     * @param channel   通道ID
     * @return true(删除成功)
     */
    public boolean deleteThumb(String deviceKey, int channel) {
        return this.mTotalThumbInfo.deleteThumb(deviceKey, channel);
    }

    /**
     * 获取单个通道的缩略图
     *
     * @param deviceKey 设备ID或SN
     * @param channel   通道ID
     * @return 对应通道的缩略图对象
     */
    public ThumbInfo getThumb(String deviceKey, int channel) {
        return getThumb(deviceKey, channel, null);
    }

    /**
     * 获取单个通道的缩略图
     *
     * @param deviceKey 设备ID或SN
     * @param channel   通道ID
     * @return 对应通道的缩略图对象；传入 callback 时通过回调返回，此处返回 null
     */
    public ThumbInfo getThumb(String deviceKey, int channel, final OnThumbCallback callback) {
        // Without a callback the answer comes synchronously from the local index. With one, null
        // is returned at once and the callback later gets the first panorama-preload entry of the
        // device controller's list. It gets null when the response or its list is null or holds no
        // such entry.
        if (callback == null) {
            return this.mTotalThumbInfo.getThumb(deviceKey, channel);
        } else {
            OpenAPIManager.getInstance().getDeviceController().getThumb(deviceKey, channel, ThumbListInfo.class, new JAResultListener<Integer, ThumbListInfo>() {
                @Override
                public void onResultBack(Integer requestId, ThumbListInfo thumbListInfo, IOException e) {
                    ThumbInfo thumbInfo = null;
                    if (thumbListInfo != null && thumbListInfo.getList() != null) {
                        for (ThumbInfo info : thumbListInfo.getList()) {
                            if (info.isPanoramaPreload()) {
                                thumbInfo = info;
                                break;
                            }
                        }
                    }
                    callback.onThumb(thumbInfo);
                }
            });
            return null;
        }

    }

    public void putThumb(ThumbInfo thumbInfo) {
        JALog.i("thumb", "put thumb " + thumbInfo.toString());
        // Panorama-preload thumbnails go to the device controller with their time and source size
        // and skip the local index; others are indexed by key, channel and path, without their
        // time.
        if (thumbInfo.isPanoramaPreload()) {
            OpenAPIManager.getInstance().getDeviceController().updateThumb(thumbInfo.getKey(), thumbInfo.getChannel(), thumbInfo.getPath(), thumbInfo.getTime(), true, thumbInfo.getSourceWidth(), thumbInfo.getSourceHeight(), null, null);
        } else {
            putThumb(thumbInfo.getKey(), thumbInfo.getChannel(), thumbInfo.getPath());
        }
    }

    /**
     * 更新指定设备通道缩略图
     *
     * @param deviceKey 设备ID或SN
     * @param channel   通道ID
     * @param path      缩略图路径
     */
    public void putThumb(String deviceKey, int channel, String path) {
        // The index is updated with time 0, which always wins in DeviceThumbInfo.putThumb, so any
        // existing entry is replaced and its old path comes back here for deletion.
        JALog.i("thumb", "put thumb the key is " + deviceKey + " the channel is " + channel + " the path is " + path);
        // 更新封面，并获取需要删除的图片路径
        String thumbPath = this.mTotalThumbInfo.putThumb(deviceKey, channel, path, 0);
        // 删除被替换的图片
        if (!TextUtils.isEmpty(thumbPath)) {
            Log.d(TAG, "putThumb: delete " + thumbPath);
            File thumbFile = new File(thumbPath);
            if (thumbFile.exists()) {
                thumbFile.delete();
            }
        }

    }

    private static class TotalThumbInfo {
        private Map<String, DeviceThumbInfo> deviceMap = new HashMap<>();

        /**
         * 获取单个通道封面
         *
         * @param deviceKey 设备ID或SN
         * @param channel   通道ID
         */
        public ThumbInfo getThumb(String deviceKey, int channel) {
            DeviceThumbInfo tdti = this.deviceMap.get(deviceKey);
            if (tdti != null) {
                return tdti.getThumb(channel);
            }
            return null;
        }

        public String putThumb(String deviceKey, int channel, String path, long time) {
            DeviceThumbInfo tdti = this.deviceMap.get(deviceKey);
            if (tdti == null) {
                tdti = new DeviceThumbInfo();
                this.deviceMap.put(deviceKey, tdti);
            }
            return tdti.putThumb(channel, path, time);
        }

        public boolean deleteThumb(String deviceKey, int channel) {
            boolean succeeded = false;

            DeviceThumbInfo dti = this.deviceMap.get(deviceKey);
            if (dti != null) {
                succeeded = dti.deleteThumb(channel);
                // The device entry is dropped only after a successful delete leaves it with no
                // channels.
                if (succeeded && dti.getThumbSize() == 0) {
                    this.deviceMap.remove(deviceKey);
                }
            }
            return succeeded;
        }
    }

    private static class DeviceThumbInfo {
        private final SparseArray<ThumbInfo> thumbMap = new SparseArray<>();

        public ThumbInfo getThumb(int channel) {
            // Negative channels and an empty map give null without a lookup; SparseArray.get also
            // returns null for a missing channel.
            if (this.thumbMap.size() > 0 && channel >= 0) {
                return this.thumbMap.get(channel);
            }

            return null;
        }

        /**
         * 返回需要删除的图片路径：被替换的旧图，或未被采用的新图
         */
        public String putThumb(int channel, String path, long time) {
            String thumbPath = null;

            if (!TextUtils.isEmpty(path)) {
                ThumbInfo thumbInfo = getThumb(channel);
                if (thumbInfo != null) {
                    // The new path wins when either time is 0 or the new time is strictly greater,
                    // and the stored ThumbInfo is then updated in place. With equal non-zero times
                    // the stored file stays and the new path is returned. An empty path changes
                    // nothing and returns null.
                    if (time == 0 || thumbInfo.getTime() == 0 || time > thumbInfo.getTime()) {
                        thumbPath = thumbInfo.getPath();
                        thumbInfo.setPath(path);
                        thumbInfo.setTime(time);
                    } else {
                        thumbPath = path;
                    }
                } else {
                    // New entries record only path and time, not key or channel.
                    thumbInfo = new ThumbInfo();
                    thumbInfo.setPath(path);
                    thumbInfo.setTime(time);
                    this.thumbMap.put(channel, thumbInfo);
                }
            }
            return thumbPath;
        }

        /**
         * Deletes the stored file on disk before dropping the entry, and reports whether an entry
         * existed.
         */
        public boolean deleteThumb(int channel) {
            ThumbInfo thumbInfo = getThumb(channel);
            if (thumbInfo != null) {
                FileUtil.deleteFile(thumbInfo.getPath());
                this.thumbMap.remove(channel);
            }
            return thumbInfo != null;
        }

        public int getThumbSize() {
            return this.thumbMap.size();
        }
    }

    public interface OnThumbCallback {
        void onThumb(ThumbInfo thumbInfo);
    }
}
