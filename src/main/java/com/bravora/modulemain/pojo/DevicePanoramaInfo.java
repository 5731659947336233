/*
 * Models panorama settings as a tree: a default install mode, an ability and a video ratio at the
 * top, plus an InstallMode object that holds one settings block for ceil and one for wall. Each
 * block carries an enable flag, current and default display modes, and patrol settings with their
 * own enable and default-start flags. The ceil and wall blocks have the same shape but are
 * separate classes, and so are their two patrol classes. Fields keep their capitalized names as
 * they stand, while the accessors use normal getter casing.
 */
package com.bravora.modulemain.pojo;

public class DevicePanoramaInfo {

    /**
     * Null until set, as are ceil, wall and each Patrol below, so reading a nested value needs a
     * null check at every level.
     */
    private InstallModeBean InstallMode;
    /**
     * Primitive ints read 0 when never set, and booleans read false.
     */
    private int DefaultInstallMode;
    private int Ability;
    private String VideoRatio;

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

    public void setAbility(int Ability) {
        this.Ability = Ability;
    }

    public String getVideoRatio() {
        return VideoRatio;
    }

    public void setVideoRatio(String VideoRatio) {
        this.VideoRatio = VideoRatio;
    }

    /**
     * Each mounting block is optional and independent: ceil may be set while wall stays null, and
     * neither refers to the other.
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

        public static class CeilBean {
            private boolean Enable;
            /**
             * DisplayMode and DefaultDisplayMode are stored separately; nothing here keeps one in
             * step with the other or restricts their values.
             */
            private int DisplayMode;
            private int DefaultDisplayMode;
            private PatrolBean Patrol;

            public boolean isEnable() {
                return Enable;
            }

            public void setEnable(boolean Enable) {
                this.Enable = Enable;
            }

            public int getDisplayMode() {
                return DisplayMode;
            }

            public void setDisplayMode(int DisplayMode) {
                this.DisplayMode = DisplayMode;
            }

            public int getDefaultDisplayMode() {
                return DefaultDisplayMode;
            }

            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                this.DefaultDisplayMode = DefaultDisplayMode;
            }

            public PatrolBean getPatrol() {
                return Patrol;
            }

            public void setPatrol(PatrolBean Patrol) {
                this.Patrol = Patrol;
            }

            /**
             * Both flags start false; DefaultStart is kept even while Enable is false, since the
             * setters do not check each other.
             */
            public static class PatrolBean {
                private boolean Enable;
                private boolean DefaultStart;

                public boolean isEnable() {
                    return Enable;
                }

                public void setEnable(boolean Enable) {
                    this.Enable = Enable;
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
         * Same fields as CeilBean, but its patrol is typed PatrolBeanX, so a PatrolBean from the
         * ceil block cannot be assigned here without copying its two flags.
         */
        public static class WallBean {
            private boolean Enable;
            private int DisplayMode;
            private int DefaultDisplayMode;
            private PatrolBeanX Patrol;

            public boolean isEnable() {
                return Enable;
            }

            public void setEnable(boolean Enable) {
                this.Enable = Enable;
            }

            public int getDisplayMode() {
                return DisplayMode;
            }

            public void setDisplayMode(int DisplayMode) {
                this.DisplayMode = DisplayMode;
            }

            public int getDefaultDisplayMode() {
                return DefaultDisplayMode;
            }

            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                this.DefaultDisplayMode = DefaultDisplayMode;
            }

            public PatrolBeanX getPatrol() {
                return Patrol;
            }

            public void setPatrol(PatrolBeanX Patrol) {
                this.Patrol = Patrol;
            }

            /**
             * Identical in content to PatrolBean; the two classes differ only as types.
             */
            public static class PatrolBeanX {
                private boolean Enable;
                private boolean DefaultStart;

                public boolean isEnable() {
                    return Enable;
                }

                public void setEnable(boolean Enable) {
                    this.Enable = Enable;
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
