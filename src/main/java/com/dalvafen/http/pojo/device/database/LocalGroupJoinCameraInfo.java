/*
 * Join row linking one group to one camera. Each side is stored twice: once as a nullable Long key
 * and once as a primitive long id. There is no logic; the constructor sets all five fields in
 * order.
 */
package com.dalvafen.http.pojo.device.database;

public class LocalGroupJoinCameraInfo {
    private Long _id;

    /**
     * Can be null, while group_id beside it defaults to 0, so the two can disagree on a row built
     * with the empty constructor.
     */
    private Long group_key;

    private long group_id;

    private Long camera_key;

    private long camera_id;

    /**
     * Autoboxing lets a long be passed where a Long is expected, so mixing up the key and id
     * arguments still compiles.
     */
    public LocalGroupJoinCameraInfo(Long _id, Long group_key, long group_id, Long camera_key, long camera_id) {
        this._id = _id;
        this.group_key = group_key;
        this.group_id = group_id;
        this.camera_key = camera_key;
        this.camera_id = camera_id;
    }

    public LocalGroupJoinCameraInfo() {
    }

    public Long getCamera_key() {
        return camera_key;
    }

    public void setCamera_key(Long camera_key) {
        this.camera_key = camera_key;
    }

    public Long getGroup_key() {
        return group_key;
    }

    public void setGroup_key(Long group_key) {
        this.group_key = group_key;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(long camera_id) {
        this.camera_id = camera_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }
}
