/*
 * A mutable data holder for a device's channel report: two top-level strings, a camera section and
 * an authorization section. The camera section holds one record with two channel counts and two
 * per-channel lists, one for live status and one for identity details. Each setter stores the
 * given value or reference as is, with no validation or copying. Any field never set reads as
 * null, zero or false.
 */
package com.app.jagles.pojo;

import java.util.List;

public class BatteryListInfo {

    private String Version;
    private String Method;
    /**
     * Null until setIPCam is called, so code walking IPCam, then ChannelStatus, then an entry must
     * check each level for null.
     */
    private IPCamBean IPCam;
    /**
     * Returned by reference, so edits made through getAuthorization change this instance.
     */
    private AuthorizationBean Authorization;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationBean Authorization) {
        this.Authorization = Authorization;
    }

    /**
     * Groups the channel counts with the status and info lists. Both list element types carry a
     * Channel int, and nothing here checks that the two lists agree on which channels they hold or
     * in what order.
     */
    public static class IPCamBean {

        private ChannelManagerBean ChannelManager;
        /**
         * Kept exactly as given and may be null or empty. Its size is never checked against
         * maxChannel or enableChannel.
         */
        private List<ChannelStatusBean> ChannelStatus;
        private List<ChannelInfoBean> ChannelInfo;

        public ChannelManagerBean getChannelManager() {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerBean ChannelManager) {
            this.ChannelManager = ChannelManager;
        }

        public List<ChannelStatusBean> getChannelStatus() {
            return ChannelStatus;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through
         * getChannelStatus.
         */
        public void setChannelStatus(List<ChannelStatusBean> ChannelStatus) {
            this.ChannelStatus = ChannelStatus;
        }

        public List<ChannelInfoBean> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoBean> ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

        /**
         * Both counts are plain ints that default to 0. Nothing checks that enableChannel stays at
         * or below maxChannel.
         */
        public static class ChannelManagerBean {

            private int maxChannel;
            private int enableChannel;

            public int getMaxChannel() {
                return maxChannel;
            }

            public void setMaxChannel(int maxChannel) {
                this.maxChannel = maxChannel;
            }

            public int getEnableChannel() {
                return enableChannel;
            }

            public void setEnableChannel(int enableChannel) {
                this.enableChannel = enableChannel;
            }
        }

        /**
         * Live state of one channel. Fields are independent values with no cross-checks.
         */
        public static class ChannelStatusBean {

            private int Channel;
            private int Signal;
            /**
             * No range is enforced on this value. BatteryStatus is a separate string that is never
             * compared with this number.
             */
            private int Battery;
            private String BatteryStatus;
            private boolean PowerCablePlugIn;
            private String RecordStatus;
            private boolean IsLastest;
            /**
             * Because an unset int reads 0, a Status of 0 cannot be told apart from a record whose
             * status was never set.
             */
            private int Status;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public int getSignal() {
                return Signal;
            }

            public void setSignal(int Signal) {
                this.Signal = Signal;
            }

            public int getBattery() {
                return Battery;
            }

            public void setBattery(int Battery) {
                this.Battery = Battery;
            }

            public String getBatteryStatus() {
                return BatteryStatus;
            }

            public void setBatteryStatus(String BatteryStatus) {
                this.BatteryStatus = BatteryStatus;
            }

            /**
             * Boolean accessors use the is prefix, while the setters keep the set prefix.
             */
            public boolean isPowerCablePlugIn() {
                return PowerCablePlugIn;
            }

            public void setPowerCablePlugIn(boolean PowerCablePlugIn) {
                this.PowerCablePlugIn = PowerCablePlugIn;
            }

            public String getRecordStatus() {
                return RecordStatus;
            }

            public void setRecordStatus(String RecordStatus) {
                this.RecordStatus = RecordStatus;
            }

            /**
             * The is prefix is put in front of the field name as spelled, giving isIsLastest.
             * Anything that finds this property by accessor name must use that exact spelling.
             */
            public boolean isIsLastest() {
                return IsLastest;
            }

            public void setIsLastest(boolean IsLastest) {
                this.IsLastest = IsLastest;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }

        /**
         * Identity details for one channel. All fields except Channel and Enabled are strings that
         * stay null until set.
         */
        public static class ChannelInfoBean {

            private int Channel;
            /**
             * Defaults to false, so an entry built without calling setEnabled reads as disabled.
             */
            private boolean Enabled;
            private String Model;
            private String Version;
            private String OdmNum;
            private String SerialNum;
            private String FWMagic;
            private String DeviceType;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public String getOdmNum() {
                return OdmNum;
            }

            public void setOdmNum(String OdmNum) {
                this.OdmNum = OdmNum;
            }

            public String getSerialNum() {
                return SerialNum;
            }

            public void setSerialNum(String SerialNum) {
                this.SerialNum = SerialNum;
            }

            public String getFWMagic() {
                return FWMagic;
            }

            public void setFWMagic(String FWMagic) {
                this.FWMagic = FWMagic;
            }

            public String getDeviceType() {
                return DeviceType;
            }

            public void setDeviceType(String DeviceType) {
                this.DeviceType = DeviceType;
            }
        }
    }

    /**
     * Three strings, each stored and returned unchanged. None are combined or checked here.
     */
    public static class AuthorizationBean {

        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
