/*
 * Holds the display data for one channel item of a device: nickname, connection description,
 * thumbnail path and id, a share marker, a temporary share-setting flag and the channel number. It
 * is Serializable and only stores and returns values, with no checks.
 */
package com.bravora.commonutils.pojo;

import java.io.Serializable;

public class DeviceGWItemInfo implements Serializable {

    private String nickName;
    private String connectDescription;
    private String thumbPath;
    /**
     * Kept as a long; per the note below, any nonzero value marks a shared channel.
     */
    private long isShare;
    //通道绑定分享模式标识，不为0则为共享通道(只有多路设备才会有)
    public static final long TYPE_SHARE = 1;
    //标志位，用于临时记录多路设备通道关闭共享的情况，在返回列表页面时刷新
    private boolean isShareSetting;

    /**
     * Thumbnail id and path are stored separately; this class does not keep them in step.
     */
    private int thumbId;

    /**
     * Channel number of this item within its device.
     */
    private int channel;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Returns the raw value; by the note on TYPE_SHARE, any nonzero value, not only 1, means
     * shared.
     */
    public long getIsShare() {
        return isShare;
    }

    public void setIsShare(long isShare) {
        this.isShare = isShare;
    }

    public boolean isShareSetting() {
        return isShareSetting;
    }

    public void setShareSetting(boolean shareSetting) {
        isShareSetting = shareSetting;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
