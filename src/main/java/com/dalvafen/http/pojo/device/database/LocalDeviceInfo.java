/*
 * Database entity for one locally stored device, bound to greenDAO. It holds identity, credential,
 * status and capability columns, plus a list of LocalCameraInfo rows loaded on demand. The DAO
 * session is attached through __setDaoSession. refresh, update and delete go through the DAO taken
 * from that session and throw DaoException when none is attached. getCameralist queries cameras by
 * device_id on first access and caches the list until resetCameralist clears it. The session
 * fields are transient, so serializers that honour the modifier, such as Gson by default, skip
 * them.
 */
package com.dalvafen.http.pojo.device.database;

import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.gen.LocalDeviceInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalDeviceInfo {
    /**
     * The nullable row key. It is separate from device_id, and the camera query uses device_id,
     * not this field.
     */
    private Long _id;
    private long device_id;
    private String eseeid;
    private String serial_id;
    private int status;
    private String verify;
    private int channel_count;
    private String nickname;
    private String imgurl;
    private int devicetype;
    private String tutkid;
    private String detail;
    private String device_user;
    private String device_password;
    private String monopoly;/*被团队独占 1独占 0非独占*/
    private int is_editpwd;/*0表示没有修改管理员密码 ，1表示修改管理员密码*/
    private int real_type;/*0表示真实设备 ，1表示DEMO*/
    private String capabilities;
    private boolean isTemp;//是否是临时创建的设备
    private String account;
    private String token;
    /**
     * null means the list has not been loaded yet, or was reset, and the next getCameralist call
     * will query for it.
     */
    private List<LocalCameraInfo> cameralist;
    private transient DaoSession daoSession;
    private transient LocalDeviceInfoDao myDao;
    /**
     * Not included in the camera query or in any logic here; it is only set and read.
     */
    private String id_system;

    /**
     * Takes every stored column but neither cameralist nor the session, which stay null until the
     * list is loaded or __setDaoSession is called.
     */
    public LocalDeviceInfo(Long _id, long device_id, String eseeid, String serial_id, int status, String verify, int channel_count, String nickname, String imgurl,
            int devicetype, String tutkid, String detail, String device_user, String device_password, String monopoly, int is_editpwd, int real_type, String capabilities,
            boolean isTemp, String account, String token, String id_system) {
        this._id = _id;
        this.device_id = device_id;
        this.eseeid = eseeid;
        this.serial_id = serial_id;
        this.status = status;
        this.verify = verify;
        this.channel_count = channel_count;
        this.nickname = nickname;
        this.imgurl = imgurl;
        this.devicetype = devicetype;
        this.tutkid = tutkid;
        this.detail = detail;
        this.device_user = device_user;
        this.device_password = device_password;
        this.monopoly = monopoly;
        this.is_editpwd = is_editpwd;
        this.real_type = real_type;
        this.capabilities = capabilities;
        this.isTemp = isTemp;
        this.account = account;
        this.token = token;
        this.id_system = id_system;
    }

    public LocalDeviceInfo() {}

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Calls refresh on the DAO for this entity, and fails fast with DaoException when no
        // session has been attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same guard as refresh: the write only happens once a session has supplied myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same guard as refresh. After a successful delete, the in-memory object still holds its
        // field values.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCameralist() {
        // Synchronized on this instance, the same lock getCameralist uses when it stores a list,
        // so a reset and a store cannot interleave on the field.
        cameralist = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LocalCameraInfo> getCameralist() {
        // The query runs outside the lock, so two threads may both query. Only the first result
        // stored is kept, and both callers then return that same list. For example, with device_id
        // 42 the first call loads the cameras for 42, and later calls return that cached list
        // object until it is reset.
        if (cameralist == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // This check is reached only when nothing is cached. An entity with a cached list
                // still returns it after being detached.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Uses device_id as it is at call time. If device_id changes after loading, the cached
            // list keeps the old device's cameras until resetCameralist is called.
            List<LocalCameraInfo> cameralistNew = daoSession.getLocalCameraInfoDao()._queryLocalDeviceInfo_Cameralist(device_id);
            synchronized (this) {
                if (cameralist == null) {
                    cameralist = cameralistNew;
                }
            }
        }
        return cameralist;
    }

    public int getIs_editpwd() {
        return this.is_editpwd;
    }

    public void setIs_editpwd(int is_editpwd) {
        this.is_editpwd = is_editpwd;
    }

    public String getMonopoly() {
        return this.monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public String getDevice_password() {
        return this.device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTutkid() {
        return this.tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public int getDevicetype() {
        return this.devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getChannel_count() {
        return this.channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public String getVerify() {
        return this.verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSerial_id() {
        return this.serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getEseeid() {
        return this.eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_user() {
        return this.device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public String getCapabilities() {
        return this.capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getReal_type() {
        return this.real_type;
    }

    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. myDao becomes null, so refresh, update and delete
        // throw from then on.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLocalDeviceInfoDao() : null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Uses the get prefix, not is, so anything that looks up accessors by name needs getIsTemp.
     */
    public boolean getIsTemp() {
        return this.isTemp;
    }

    public void setIsTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getId_system() {
        return id_system;
    }

    public void setId_system(String id_system) {
        this.id_system = id_system;
    }
}
