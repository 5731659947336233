package com.dalvafen.http.pojo.device.database;

import com.dalvafen.http.database.gen.DaoSession;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Stored channel group; its cameras are joined through LocalGroupJoinCameraInfo (group_key -> _id,
 * camera_key -> camera _id).
 */
public class LocalGroupInfo {

    private Long _id;
    private long group_id;
    private String name;
    private String remark;
    private List<LocalCameraInfo> cameralist;
    private transient DaoSession daoSession;

    public LocalGroupInfo(Long _id, long group_id, String name, String remark) {
        this._id = _id;
        this.group_id = group_id;
        this.name = name;
        this.remark = remark;
    }

    public LocalGroupInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Cameras of this group. Resolved on first access (and after reset); changes to the list are
     * not stored.
     */
    public List<LocalCameraInfo> getCameralist() {
        if (cameralist == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<LocalCameraInfo> cameralistNew = daoSession.getLocalCameraInfoDao()._queryLocalGroupInfo_Cameralist(_id);
            synchronized (this) {
                if (cameralist == null) {
                    cameralist = cameralistNew;
                }
            }
        }
        return cameralist;
    }

    /** Resets the to-many relationship, so the next get queries again. */
    public synchronized void resetCameralist() {
        cameralist = null;
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
