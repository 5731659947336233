package com.dalvafen.http.pojo.device.database;

import com.dalvafen.http.database.gen.DaoSession;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Stored thumbnail of one channel of a device (by connect key), with its time and source size;
 * panorama thumbs carry the fish-eye parameters stored under the same key.
 */
public class LocalThumbsMapInfo {

    private Long _id;
    private String key;
    private int channel;
    private String path;
    private long time;
    private boolean isPanoramaPreload;
    private int sourceWidth;
    private int sourceHeight;
    private List<LocalDeviceFishParam> fishParams;
    private transient DaoSession daoSession;

    public LocalThumbsMapInfo(Long _id, String key, int channel, String path, long time, boolean isPanoramaPreload, int sourceWidth, int sourceHeight) {
        this._id = _id;
        this.key = key;
        this.channel = channel;
        this.path = path;
        this.time = time;
        this.isPanoramaPreload = isPanoramaPreload;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public LocalThumbsMapInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsPanoramaPreload() {
        return isPanoramaPreload;
    }

    public void setIsPanoramaPreload(boolean isPanoramaPreload) {
        this.isPanoramaPreload = isPanoramaPreload;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    /**
     * Fish-eye parameters stored under this thumb's key. Resolved on first access (and after
     * reset); changes to the list are not stored.
     */
    public List<LocalDeviceFishParam> getFishParams() {
        if (fishParams == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<LocalDeviceFishParam> fishParamsNew = daoSession.getLocalDeviceFishParamDao()._queryLocalThumbsMapInfo_FishParams(key);
            synchronized (this) {
                if (fishParams == null) {
                    fishParams = fishParamsNew;
                }
            }
        }
        return fishParams;
    }

    /** Resets the to-many relationship, so the next get queries again. */
    public synchronized void resetFishParams() {
        fishParams = null;
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
