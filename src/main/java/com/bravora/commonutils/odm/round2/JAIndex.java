/*
 * Holds a tree of plain, mutable settings beans that contain no logic. JAIndex owns one
 * MyDeviceBean, one CameraGroupBean and one flag. MyDeviceBean in turn owns an ItemStyleBean and a
 * ColorBean, whose DeviceStatusColorBean holds one string per device status. Each setter stores
 * the reference or value it is given, and each getter returns that same field, so a nested bean
 * that is fetched and then changed is changed for its parent too. Fields that are never set keep
 * Java defaults: null for beans and strings, 0 for ints and false for booleans.
 */
package com.bravora.commonutils.odm.round2;

public class JAIndex {

    /**
     * Null until setCameraGroup runs, so getCameraGroup().isEnable() throws unless a
     * CameraGroupBean has been stored first.
     */
    private CameraGroupBean CameraGroup;
    private boolean X35ListODMStyle;

    public MyDeviceBean getMyDevice() {
        return MyDevice;
    }

    public void setMyDevice(MyDeviceBean myDevice) {
        MyDevice = myDevice;
    }

    /**
     * Declared after its accessors, but Java resolves fields regardless of position, so moving it
     * changes nothing. Like CameraGroup, it stays null until setMyDevice runs, and calls chained
     * through it need a null check.
     */
    private MyDeviceBean MyDevice;

    public CameraGroupBean getCameraGroup() {
        return CameraGroup;
    }

    public void setCameraGroup(CameraGroupBean cameraGroup) {
        CameraGroup = cameraGroup;
    }

    public boolean isX35ListODMStyle() {
        return X35ListODMStyle;
    }

    public void setX35ListODMStyle(boolean x35ListODMStyle) {
        X35ListODMStyle = x35ListODMStyle;
    }

    /**
     * Groups the settings under MyDevice. ItemStyle and Color are nested beans that start null,
     * while the int and boolean fields start at 0 and false.
     */
    public static class MyDeviceBean {
        private ItemStyleBean ItemStyle;

        private ColorBean Color;

        /**
         * BottomAddDeviceItem and NavRightItem are raw ints with no range check here, so any
         * value, including 0 when unset, passes through unchanged.
         */
        private int BottomAddDeviceItem;
        private int NavRightItem;


        private boolean SingleChannelPanoramaDisable;

        private String LogoAtTile;

        private boolean ScanBle;

        public ItemStyleBean getItemStyle() {
            return ItemStyle;
        }

        public void setItemStyle(ItemStyleBean itemStyle) {
            ItemStyle = itemStyle;
        }

        public int getBottomAddDeviceItem() {
            return BottomAddDeviceItem;
        }

        public void setBottomAddDeviceItem(int bottomAddDeviceItem) {
            BottomAddDeviceItem = bottomAddDeviceItem;
        }

        public int getNavRightItem() {
            return NavRightItem;
        }

        public void setNavRightItem(int navRightItem) {
            NavRightItem = navRightItem;
        }

        public ColorBean getColor() {
            return Color;
        }

        public void setColor(ColorBean color) {
            Color = color;
        }

        public boolean isSingleChannelPanoramaDisable() {
            return SingleChannelPanoramaDisable;
        }

        public void setSingleChannelPanoramaDisable(boolean singleChannelPanoramaDisable) {
            SingleChannelPanoramaDisable = singleChannelPanoramaDisable;
        }

        public String getLogoAtTile() {
            return LogoAtTile;
        }

        public void setLogoAtTile(String logoAtTile) {
            LogoAtTile = logoAtTile;
        }

        public boolean isScanBle() {
            return ScanBle;
        }

        /**
         * Wraps a single DeviceStatusColorBean; getDeviceStatusColor returns null until one is
         * set.
         */
        public static class ColorBean {
            private DeviceStatusColorBean DeviceStatusColor;

            public DeviceStatusColorBean getDeviceStatusColor() {
                return DeviceStatusColor;
            }

            public void setDeviceStatusColor(DeviceStatusColorBean DeviceStatusColor) {
                this.DeviceStatusColor = DeviceStatusColor;
            }

            /**
             * Holds one string per status: Connecting, Offline, Online and AuthFail. Each is
             * stored exactly as given with no format check, and any status that is not set reads
             * back as null.
             */
            public static class DeviceStatusColorBean {
                private String Connecting;
                private String Offline;
                private String Online;
                private String AuthFail;

                public String getConnecting() {
                    return Connecting;
                }

                public void setConnecting(String Connecting) {
                    this.Connecting = Connecting;
                }

                public String getOffline() {
                    return Offline;
                }

                public void setOffline(String Offline) {
                    this.Offline = Offline;
                }

                public String getOnline() {
                    return Online;
                }

                public void setOnline(String Online) {
                    this.Online = Online;
                }

                public String getAuthFail() {
                    return AuthFail;
                }

                public void setAuthFail(String AuthFail) {
                    this.AuthFail = AuthFail;
                }
            }
        }

        /**
         * Three ints keyed by device kind: SingleDevice, NVR and Gateway. Each reads 0 until set
         * and has no range check.
         */
        public static class ItemStyleBean {
            private int SingleDevice;

            private int NVR;

            private int Gateway;

            public int getSingleDevice() {
                return SingleDevice;
            }

            public void setSingleDevice(int singleDevice) {
                SingleDevice = singleDevice;
            }

            public int getNVR() {
                return NVR;
            }

            public void setNVR(int NVR) {
                this.NVR = NVR;
            }

            public int getGateway() {
                return Gateway;
            }

            public void setGateway(int Gateway) {
                this.Gateway = Gateway;
            }
        }
    }


    /**
     * Wraps one boolean, Enable, which reads false when the bean exists but was never set.
     */
    public static class CameraGroupBean {
        private boolean Enable;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }
    }
}
