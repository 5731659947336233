/*
 * Holds a tree of preview and playback settings as plain beans: root flags, numbers and a ratio
 * string, plus nested objects for preset and PTZ display modes, colors, and SingleDevice, NVR and
 * Gateway options. The SerializedName annotations show that Gson fills it, and Gson derives each
 * key from the field name rather than the getter, so renaming a field can change what it reads.
 * Every method returns or overwrites one stored value, with no checks and no state shared between
 * beans. Missing keys leave booleans false, numbers zero, and strings, lists and nested beans
 * null, so readers must null-check each level.
 */
package com.bravora.commonutils.odm.round2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Built through its implicit no-arg constructor, so a fresh instance has every boolean false,
 * scaleGain 0.0f, scaleMax and Interface 0, and every String and nested bean null until set. It
 * keeps Object's equals and hashCode, so two instances holding the same values still compare
 * unequal.
 */
public class JAPreviewPlayback {

    /**
     * Reads false when the key is absent, so an absent value and an explicit false cannot be told
     * apart from this bean.
     */
    private boolean shareDeviceHideCloudDesk;

    public boolean isShareDeviceHideCloudDesk() {
        return shareDeviceHideCloudDesk;
    }

    public void setShareDeviceHideCloudDesk(boolean shareDeviceHideCloudDesk) {
        this.shareDeviceHideCloudDesk = shareDeviceHideCloudDesk;
    }

    /**
     * 预览视频比例设置
     */
    private String TextureRatio;

    /**
     * Returned as stored and null when not set; the string is not parsed or checked here, so any
     * format rule is left to the caller.
     */
    public String getTextureRatio() {
        return TextureRatio;
    }

    public void setTextureRatio(String textureRatio) {
        TextureRatio = textureRatio;
    }

    /**
     * The three force flags (forceLightCtrl, forcePTZ, forcePlayLocal) are independent; nothing in
     * this bean makes one imply or exclude another.
     */
    private boolean forceLightCtrl;

    public boolean isForceLightCtrl() {
        return forceLightCtrl;
    }

    public void setForceLightCtrl(boolean forceLightCtrl) {
        this.forceLightCtrl = forceLightCtrl;
    }

    private boolean forcePTZ;

    public boolean isForcePTZ() {
        return forcePTZ;
    }

    public void setForcePTZ(boolean forcePTZ) {
        this.forcePTZ = forcePTZ;
    }

    private boolean forcePlayLocal;

    public boolean isForcePlayLocal() {
        return forcePlayLocal;
    }

    public void setForcePlayLocal(boolean forcePlayLocal) {
        this.forcePlayLocal = forcePlayLocal;
    }

    /**
     * With Gson's default naming the key is matched case-sensitively against this capitalized
     * field name, so a lower-case cloudPromotion key in the input would leave it false.
     */
    private boolean CloudPromotion;

    public boolean isCloudPromotion() {
        return CloudPromotion;
    }

    public void setCloudPromotion(boolean cloudPromotion) {
        CloudPromotion = cloudPromotion;
    }

    /**
     * Capitalized like CloudPromotion, and false when absent.
     */
    private boolean AlarmSwitch;

    public boolean isAlarmSwitch() {
        return AlarmSwitch;
    }

    public void setAlarmSwitch(boolean alarmSwitch) {
        AlarmSwitch = alarmSwitch;
    }

    /**
     * 预览界面缩放增益
     */
    private float scaleGain;
    /**
     * 预览界面最大缩放倍率
     */
    private int scaleMax;

    /**
     * Returns 0.0f when the value was never set or was absent from the input; no minimum or
     * default gain is applied here.
     */
    public float getScaleGain() {
        return scaleGain;
    }

    public void setScaleGain(float scaleGain) {
        this.scaleGain = scaleGain;
    }

    /**
     * Returns 0 when not set; nothing here checks it against scaleGain or keeps it positive.
     */
    public int getScaleMax() {
        return scaleMax;
    }

    public void setScaleMax(int scaleMax) {
        this.scaleMax = scaleMax;
    }

    /**
     * The lower-case spelling interface is a Java keyword and cannot be a field name; with Gson's
     * default naming this field matches a key spelled Interface, and it reads 0 when absent.
     */
    private int Interface;

    public int getInterface() {
        return Interface;
    }

    public void setInterface(int anInterface) {
        Interface = anInterface;
    }

    /**
     * Null until set or parsed; getPresetOption passes that null through, so callers must check it
     * before reading displayMode.
     */
    private PresetOptionBean PresetOption;

    public PresetOptionBean getPresetOption() {
        return PresetOption;
    }

    public void setPresetOption(PresetOptionBean PresetOption) {
        this.PresetOption = PresetOption;
    }

    /**
     * Has the same single int as PtzOptionBean but is a separate type, so a field added to one
     * does not appear in the other; displayMode reads 0 when absent.
     */
    public static class PresetOptionBean {
        private int displayMode;

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }

    /**
     * Root of the per-device branch; when it is null, none of SingleDevice, NVR or Gateway can be
     * reached.
     */
    private DeviceOptionBean DeviceOption;

    public DeviceOptionBean getDeviceOption() {
        return DeviceOption;
    }

    public void setDeviceOption(DeviceOptionBean DeviceOption) {
        this.DeviceOption = DeviceOption;
    }

    /**
     * Null when absent; each color inside is also null on its own when its key is missing.
     */
    private ColorBean Color;

    public ColorBean getColor() {
        return Color;
    }

    public void setColor(ColorBean Color) {
        this.Color = Color;
    }

    /**
     * Null when absent, like PresetOption, so check it before calling getDisplayMode.
     */
    private PtzOptionBean PtzOption;

    public PtzOptionBean getPtzOption() {
        return PtzOption;
    }

    public void setPtzOption(PtzOptionBean ptzOption) {
        PtzOption = ptzOption;
    }

    public static class PtzOptionBean {
        private int displayMode;

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }

    /**
     * Holds colors as raw strings with no parsing, validation or fallback, so a missing or
     * malformed value surfaces wherever the caller uses it.
     */
    public static class ColorBean {

        private String BackgroundColor;
        private String NavBarColor;
        private String ToolBarColor;
        private String ButtonSelectedColor;
        private String VideoBorderColor;

        /**
         * 录像图标颜色
         */
        private String TimingRecordColor;
        private String MoveRecordColor;


        public String getBackgroundColor() {
            return BackgroundColor;
        }

        public void setBackgroundColor(String BackgroundColor) {
            this.BackgroundColor = BackgroundColor;
        }

        public String getNavBarColor() {
            return NavBarColor;
        }

        public void setNavBarColor(String NavBarColor) {
            this.NavBarColor = NavBarColor;
        }

        public String getToolBarColor() {
            return ToolBarColor;
        }

        public void setToolBarColor(String ToolBarColor) {
            this.ToolBarColor = ToolBarColor;
        }

        public String getButtonSelectedColor() {
            return ButtonSelectedColor;
        }

        public void setButtonSelectedColor(String ButtonSelectedColor) {
            this.ButtonSelectedColor = ButtonSelectedColor;
        }

        public String getVideoBorderColor() {
            return VideoBorderColor;
        }

        public void setVideoBorderColor(String VideoBorderColor) {
            this.VideoBorderColor = VideoBorderColor;
        }

        public String getTimingRecordColor() {
            return TimingRecordColor;
        }

        public void setTimingRecordColor(String timingRecordColor) {
            TimingRecordColor = timingRecordColor;
        }

        public String getMoveRecordColor() {
            return MoveRecordColor;
        }

        public void setMoveRecordColor(String moveRecordColor) {
            MoveRecordColor = moveRecordColor;
        }
    }

    /**
     * The three device branches are separate fields, and any of them may be null on its own; this
     * bean does not choose which one applies.
     */
    public static class DeviceOptionBean {

        private SingleDeviceBean SingleDevice;
        private NVRBean NVR;
        private GatewayBean Gateway;
        /**
         * Reads false when absent.
         */
        private boolean ShowPreviewEnable;

        public SingleDeviceBean getSingleDevice() {
            return SingleDevice;
        }

        public void setSingleDevice(SingleDeviceBean SingleDevice) {
            this.SingleDevice = SingleDevice;
        }

        public NVRBean getNVR() {
            return NVR;
        }

        public void setNVR(NVRBean NVR) {
            this.NVR = NVR;
        }

        public GatewayBean getGateway() {
            return Gateway;
        }

        public void setGateway(GatewayBean Gateway) {
            this.Gateway = Gateway;
        }

        public boolean isShowPreviewEnable() {
            return ShowPreviewEnable;
        }

        public void setShowPreviewEnable(boolean showPreviewEnable) {
            ShowPreviewEnable = showPreviewEnable;
        }

        /**
         * General and Panorama are independent and each may be null; Panorama is split further
         * into the 180 and 360 branches.
         */
        public static class SingleDeviceBean {

            private GeneralBean General;
            private PanoramaBean Panorama;

            public PanoramaBean getPanorama() {
                return Panorama;
            }

            public void setPanorama(PanoramaBean Panorama) {
                this.Panorama = Panorama;
            }

            public GeneralBean getGeneral() {
                return General;
            }

            public void setGeneral(GeneralBean General) {
                this.General = General;
            }

            /**
             * Holds an int Ability plus the root-level VideoRatioBean and VideoClarityBean types;
             * VideoRatioBean is also used by NVRBean and GatewayBean.
             */
            public static class GeneralBean {

                private int Ability;
                private VideoRatioBean VideoRatio;
                private VideoClarityBean VideoClarity;

                public int getAbility() {
                    return Ability;
                }

                public void setAbility(int ability) {
                    Ability = ability;
                }

                public VideoRatioBean getVideoRatio() {
                    return VideoRatio;
                }

                public void setVideoRatio(VideoRatioBean videoRatio) {
                    VideoRatio = videoRatio;
                }

                /**
                 * Offers a getter only; Gson writes the field directly, so the value still comes
                 * from parsed input, but no method here replaces it afterwards.
                 */
                public VideoClarityBean getVideoClarity() {
                    return VideoClarity;
                }

            }

            /**
             * Keyed by the numbers 180 and 360 in the input; a Java field name cannot start with a
             * digit, so SerializedName pins each field to its numeric key.
             */
            public static class PanoramaBean {
                @SerializedName("180")
                private _$180Bean _$180;
                @SerializedName("360")
                private _$360Bean _$360;

                /**
                 * Accessor names keep the _$ prefix of the fields; the JSON key comes from the
                 * annotation, not from these names.
                 */
                public _$180Bean get_$180() {
                    return _$180;
                }

                public void set_$180(_$180Bean _$180) {
                    this._$180 = _$180;
                }

                public _$360Bean get_$360() {
                    return _$360;
                }

                public void set_$360(_$360Bean _$360) {
                    this._$360 = _$360;
                }

                /**
                 * Same shape as _$180Bean, but every nested type carries an X suffix and is a
                 * distinct class, so changes to one panorama branch do not carry over to the
                 * other.
                 */
                public static class _$360Bean {
                    private int Ability;
                    private InstallModeBeanX InstallMode;
                    /**
                     * An int stored beside the InstallMode object; nothing here checks that it
                     * refers to the ceil or wall entry or that the entry is enabled.
                     */
                    private int DefaultInstallMode;

                    public InstallModeBeanX getInstallMode() {
                        return InstallMode;
                    }

                    public void setInstallMode(InstallModeBeanX InstallMode) {
                        this.InstallMode = InstallMode;
                    }

                    public int getDefaultInstallMode() {
                        return DefaultInstallMode;
                    }

                    public void setDefaultInstallMode(int DefaultInstallMode) {
                        this.DefaultInstallMode = DefaultInstallMode;
                    }

                    public int getAbility() {
                        return Ability;
                    }

                    public void setAbility(int ability) {
                        Ability = ability;
                    }

                    /**
                     * Its keys are lower-case ceil and wall, unlike the capitalized keys around
                     * it, so renaming these fields to match the rest would change what the parser
                     * reads.
                     */
                    public static class InstallModeBeanX {
                        private CeilBeanX ceil;
                        private WallBeanX wall;

                        public CeilBeanX getCeil() {
                            return ceil;
                        }

                        public void setCeil(CeilBeanX ceil) {
                            this.ceil = ceil;
                        }

                        public WallBeanX getWall() {
                            return wall;
                        }

                        public void setWall(WallBeanX wall) {
                            this.wall = wall;
                        }

                        public static class CeilBeanX {

                            /**
                             * Enable, DisplayMode and DefaultDisplayMode are stored separately;
                             * both ints read 0 when absent, and no code here keeps them consistent
                             * or checks Enable before they are read.
                             */
                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBeanXX Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int displayMode) {
                                DisplayMode = displayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int defaultDisplayMode) {
                                DefaultDisplayMode = defaultDisplayMode;
                            }

                            public PatrolBeanXX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanXX Patrol) {
                                this.Patrol = Patrol;
                            }

                            /**
                             * Patrol is null when its key is absent, so check it before calling
                             * isEnable or isDefaultStart.
                             */
                            public static class PatrolBeanXX {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }

                        /**
                         * Mirrors CeilBeanX field for field; a missing wall key leaves the whole
                         * object null rather than a disabled bean.
                         */
                        public static class WallBeanX {

                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBeanXXX Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int displayMode) {
                                DisplayMode = displayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int defaultDisplayMode) {
                                DefaultDisplayMode = defaultDisplayMode;
                            }

                            public PatrolBeanXXX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanXXX Patrol) {
                                this.Patrol = Patrol;
                            }

                            /**
                             * Both flags read false when absent, so a missing DefaultStart reads
                             * false whatever Enable holds.
                             */
                            public static class PatrolBeanXXX {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }
                    }
                }

                /**
                 * Filled from the 180 key; its Ability is separate from the Ability in _$360Bean
                 * and in GeneralBean, and each is read from its own key.
                 */
                public static class _$180Bean {
                    private int Ability;
                    private InstallModeBean InstallMode;
                    private int DefaultInstallMode;

                    public InstallModeBean getInstallMode() {
                        return InstallMode;
                    }

                    public void setInstallMode(InstallModeBean InstallMode) {
                        this.InstallMode = InstallMode;
                    }

                    public int getDefaultInstallMode() {
                        return DefaultInstallMode;
                    }

                    public void setDefaultInstallMode(int DefaultInstallMode) {
                        this.DefaultInstallMode = DefaultInstallMode;
                    }

                    public int getAbility() {
                        return Ability;
                    }

                    public void setAbility(int ability) {
                        Ability = ability;
                    }

                    /**
                     * Holds the ceil and wall entries for the 180 branch; either may be null, and
                     * getCeil and getWall return that null as is.
                     */
                    public static class InstallModeBean {
                        private CeilBean ceil;
                        private WallBean wall;

                        public CeilBean getCeil() {
                            return ceil;
                        }

                        public void setCeil(CeilBean ceil) {
                            this.ceil = ceil;
                        }

                        public WallBean getWall() {
                            return wall;
                        }

                        public void setWall(WallBean wall) {
                            this.wall = wall;
                        }

                        /**
                         * Same fields as CeilBeanX but a separate class, reached only through
                         * _$180Bean.
                         */
                        public static class CeilBean {
                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBean Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int displayMode) {
                                DisplayMode = displayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int defaultDisplayMode) {
                                DefaultDisplayMode = defaultDisplayMode;
                            }

                            public PatrolBean getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBean Patrol) {
                                this.Patrol = Patrol;
                            }

                            /**
                             * Enable and DefaultStart are independent booleans; a true
                             * DefaultStart with a false Enable is stored as given.
                             */
                            public static class PatrolBean {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }

                        /**
                         * Pairs with CeilBean under the 180 branch; for example, input holding
                         * only a ceil key leaves getWall() returning null while getCeil() returns
                         * a bean.
                         */
                        public static class WallBean {
                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBeanX Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int displayMode) {
                                DisplayMode = displayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int defaultDisplayMode) {
                                DefaultDisplayMode = defaultDisplayMode;
                            }

                            public PatrolBeanX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanX Patrol) {
                                this.Patrol = Patrol;
                            }

                            /**
                             * Last of the four patrol types; all four hold the same two flags and
                             * differ only in which mount and branch they sit under.
                             */
                            public static class PatrolBeanX {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * ScreenSplit and Ability are plain ints that read 0 when absent; no range or allowed
         * values are enforced here.
         */
        public static class NVRBean {

            private int ScreenSplit;
            private int Ability;
            /**
             * Uses the root VideoRatioBean, the same type GeneralBean and GatewayBean use, so a
             * change to that class alters all three branches.
             */
            private VideoRatioBean VideoRatio;

            public int getScreenSplit() {
                return ScreenSplit;
            }

            public void setScreenSplit(int screenSplit) {
                ScreenSplit = screenSplit;
            }

            public int getAbility() {
                return Ability;
            }

            public void setAbility(int Ability) {
                this.Ability = Ability;
            }

            public VideoRatioBean getVideoRatio() {
                return VideoRatio;
            }

            public void setVideoRatio(VideoRatioBean videoRatio) {
                VideoRatio = videoRatio;
            }

        }

        /**
         * Has Ability and VideoRatio like NVRBean, but no ScreenSplit.
         */
        public static class GatewayBean {

            private int Ability;
            private VideoRatioBean VideoRatio;

            public int getAbility() {
                return Ability;
            }

            public void setAbility(int ability) {
                Ability = ability;
            }

            public VideoRatioBean getVideoRatio() {
                return VideoRatio;
            }

            public void setVideoRatio(VideoRatioBean videoRatio) {
                VideoRatio = videoRatio;
            }

        }
    }

    /**
     * Referenced by GeneralBean.VideoClarity; VideoClarity and VideoClarityOptions have getters
     * but no setters, so they are filled by the parser writing fields directly.
     */
    public static class VideoClarityBean {

        private boolean Enable;
        private String VideoClarity;
        /**
         * Null when the key is absent; an empty array in the input gives an empty list, not null.
         */
        private List<String> VideoClarityOptions;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean enable) {
            Enable = enable;
        }

        public String getVideoClarity() {
            return VideoClarity;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean.
         */
        public List<String> getVideoClarityOptions() {
            return VideoClarityOptions;
        }
    }

    /**
     * Used by GeneralBean, NVRBean and GatewayBean; unlike VideoClarityBean it has a setter for
     * every field.
     */
    public static class VideoRatioBean {

        private boolean Enable;
        private String VideoRatio;
        /**
         * Nothing ties VideoRatio to the entries of VideoRatioOptions; a value not in the list is
         * kept as given.
         */
        private List<String> VideoRatioOptions;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean enable) {
            Enable = enable;
        }

        public String getVideoRatio() {
            return VideoRatio;
        }

        public void setVideoRatio(String videoRatio) {
            VideoRatio = videoRatio;
        }

        /**
         * Returns the stored list, not a copy, and null when absent.
         */
        public List<String> getVideoRatioOptions() {
            return VideoRatioOptions;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getVideoRatioOptions.
         */
        public void setVideoRatioOptions(List<String> videoRatioOptions) {
            VideoRatioOptions = videoRatioOptions;
        }
    }
}
