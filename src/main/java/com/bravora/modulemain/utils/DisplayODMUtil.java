/*
 * Reads the ODM preview and playback configuration from JAODMManager and turns it into values the
 * preview screens use: cached colours, panoramic display-mode item lists, and per-device-type
 * video clarity and aspect-ratio settings. initialize and initPanorama each fill static caches
 * once, guarded by a sentinel. Before the first call the getters return the field defaults: -1 for
 * the border colour, 0 for the other colours, and null for the lists. The clarity and ratio
 * lookups classify a DeviceWrapper with getDeviceType, pick the config branch for that type, and
 * fall back to defaults when that branch is missing or disabled.
 */
package com.bravora.modulemain.utils;

import android.content.Context;
import android.graphics.Color;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DisplayItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备展示模式ODM工具类
 *
 */
public class DisplayODMUtil {

    /** 展示比例: 1:1 */
    public static final int ASPECT_1_1 = 0;
    /** 展示比例: 4:3 */
    public static final int ASPECT_4_3 = 1;
    /** 展示比例: 16:9 */
    public static final int ASPECT_16_9 = 2;
    /** 展示比例: 原始比例 */
    public static final int ASPECT_ORIGIN = 3;

    /** 设备类型: 单设备 */
    private static final int DEVICE_TYPE_SINGLE = 0;
    /** 设备类型: 网关 */
    private static final int DEVICE_TYPE_GATEWAY = 1;
    /** 设备类型: NVR */
    private static final int DEVICE_TYPE_NVR = 2;
    /** 设备类型: 设备组 */
    private static final int DEVICE_TYPE_GROUP = 3;
    /** 未知类型 */
    private static final int DEVICE_TYPE_UNKNOWN = -1;

    /**
     * Entry i of this array pairs with entry i of every DeviceType180 array, so the order and
     * length must stay in step with them.
     */
    private static final int[] DISPLAY_MODE_WALL = {DeviceDisplayModeManager.DISPLAY_MODE_SCRN_EXPAND,
            DeviceDisplayModeManager.DISPLAY_MODE_HEMISPHERE};
    /**
     * Entry i pairs with entry i of every DeviceType360 array, and the order here sets the order
     * of items in the ceiling lists.
     */
    private static final int[] DISPLAY_MODE_CEIL = {DeviceDisplayModeManager.DISPLAY_MODE_FOUR,
            DeviceDisplayModeManager.DISPLAY_MODE_UPDOWN,
            DeviceDisplayModeManager.DISPLAY_MODE_CYLINDER,
            DeviceDisplayModeManager.DISPLAY_MODE_HEMISPHERE
    };

    /**
     * -1 is the not-yet-initialized sentinel that initialize checks.
     */
    private static int sODMVideoBorderColor = -1;
    private static int sODMButtonMenuColor;
    private static int sODMTimingRecordColor;
    private static int sODMMotionRecordColor;

    /**
     * Null until initPanorama runs. The two ceiling lists stay empty when the ceiling install mode
     * is disabled.
     */
    private static List<DisplayItemInfo> sDisplayModeItemsOfWall;
    private static List<DisplayItemInfo> sPortDisplayModeItemsCeil;
    private static List<DisplayItemInfo> sLandDisplayModeItemsCeil;

    /**
     * Once the border colour holds anything other than -1, later calls return immediately. A
     * parsed border colour that equals -1 as an int (opaque white) leaves the sentinel in place,
     * so later calls parse everything again.
     */
    public static void initialize(Context context) {
        if (sODMVideoBorderColor == -1) {
            try {
                JAPreviewPlayback.ColorBean colorBean = JAODMManager.mJAODMManager.getJaPreviewPlayback().getColor();

                String odmBorderColor = colorBean.getVideoBorderColor();

                if (odmBorderColor != null && !odmBorderColor.isEmpty()) {
                    // The first four characters are dropped and "#" is prefixed, so a value like
                    // "0xFF112233" becomes "#112233". A value of four characters or fewer makes
                    // substring or parseColor throw, which lands in the catch below.
                    odmBorderColor = "#" + odmBorderColor.substring(4);// 去掉前4个字符（前缀与Alpha因子）
                    sODMVideoBorderColor = Color.parseColor(odmBorderColor);
                } else {
                    // 默认色值
                    sODMVideoBorderColor = -14825;
                }

                String buttonSelectedColor = colorBean.getButtonSelectedColor();
                if (buttonSelectedColor != null && !buttonSelectedColor.isEmpty()) {
                    // The other colours go to Color.parseColor unchanged, so they must already be
                    // in a form it accepts, such as "#RRGGBB". An empty or null value uses the
                    // resource default.
                    sODMButtonMenuColor = Color.parseColor(buttonSelectedColor);
                } else {
                    sODMButtonMenuColor = context.getResources().getColor(R.color.src_c1);// 默认
                }

                String timingRecordColor = colorBean.getTimingRecordColor();
                if (timingRecordColor != null && !timingRecordColor.isEmpty()) {
                    sODMTimingRecordColor = Color.parseColor(timingRecordColor);
                } else {
                    sODMTimingRecordColor = context.getResources().getColor(R.color.src_c16);
                }

                String moveRecordColor = colorBean.getMoveRecordColor();
                if (moveRecordColor != null && !moveRecordColor.isEmpty()) {
                    sODMMotionRecordColor = Color.parseColor(moveRecordColor);
                } else {
                    sODMMotionRecordColor = context.getResources().getColor(R.color.src_c42);
                }
            } catch (Exception e) {
                // Any failure, such as a missing config object or an unparsable colour, resets all
                // four colours to their defaults and discards any colour already parsed in this
                // call.
                e.printStackTrace();
                sODMVideoBorderColor = -14825;
                sODMButtonMenuColor = context.getResources().getColor(R.color.src_c1);
                sODMTimingRecordColor = context.getResources().getColor(R.color.src_c16);
                sODMMotionRecordColor = context.getResources().getColor(R.color.src_c42);
            }
        }
    }

    /**
     * 获取视频背景色，未获取到使默认色
     * @return  color
     */
    public static int getVideoBorderColor() {
        return sODMVideoBorderColor;
    }

    /**
     * 获取文件回放定时录像颜色
     * @return  color
     */
    public static int getTimingRecordColor() {
        return sODMTimingRecordColor;
    }

    /**
     * 获取文件回放移动告警颜色
     * @return  color
     */
    public static int getMotionRecordColor() {
        return sODMMotionRecordColor;
    }

    /**
     * ODM是否展示展示模式按钮
     * @return  true/false
     */
    public static boolean isShowPreviewEnabled() {
        // Reads the live ODM config on every call rather than a cached value.
        return JAODMManager.mJAODMManager.getJaPreviewPlayback().getDeviceOption().isShowPreviewEnable();
    }

    public static void initPanorama() {
        // The wall list doubles as the built flag. All three lists are created before they are
        // filled, and once this has run they are never rebuilt.
        if (sDisplayModeItemsOfWall != null) {
            return;
        }
        sDisplayModeItemsOfWall = new ArrayList<>();
        sPortDisplayModeItemsCeil = new ArrayList<>();
        sLandDisplayModeItemsCeil = new ArrayList<>();

        descriptionDisplay();
    }

    private static void descriptionDisplay() {
        JAPreviewPlayback jaPreviewPlayback = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        // Wall display modes arrive as a bitmask of DeviceDisplayModeManager constants, and 0
        // means no restriction, so every wall mode is offered.
        int displayModeWall = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getDisplayMode();
        DeviceDisplayModeManager displayModeManager = new DeviceDisplayModeManager();
        displayModeManager.setFlag(displayModeWall);
        for (int i = 0; i < DISPLAY_MODE_WALL.length; i++) {

            // Example: a wall mask of 16 keeps only index 0 (expand, parameter 3). A mask of 17
            // keeps both entries in array order, and 0 also keeps both.
            if (displayModeWall == 0 || displayModeManager.isHasDisplayMode(DISPLAY_MODE_WALL[i])) {
                DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                displayItemInfo.setModeParameter(DeviceType180.MODE_DISPLAY_JA_PARAMETER[i]);
                displayItemInfo.setIconNormal(DeviceType180.ICON_DISPLAY_MODE_NORMAL_180[i]);
                displayItemInfo.setIconPress(DeviceType180.ICON_DISPLAY_MODE_PRESS_180[i]);
                displayItemInfo.setIconDisplay(DeviceType180.ICON_DISPLAY_MODE_DISPLAY_180[i]);
                displayItemInfo.setIconDisplayLand(DeviceType180.ICON_DISPLAY_MODE_DISPLAY_LAND_180[i]);
                sDisplayModeItemsOfWall.add(displayItemInfo);
            }
        }

        // Ceiling items are built only when the ceiling install mode is enabled; otherwise both
        // ceiling lists stay empty.
        if (jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().isEnable()) {

            int displayModeCeil = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getDisplayMode();
            // The same manager is reused, so its flag now holds the ceiling mask instead of the
            // wall mask.
            displayModeManager.setFlag(displayModeCeil);

            for (int i = 0; i < DISPLAY_MODE_CEIL.length; i++) {
                // Example: a ceiling mask of 12 (8 | 4) keeps the four-screen and up-down entries,
                // giving parameters 5 and 4 in that order.
                if (displayModeCeil == 0 || displayModeManager.isHasDisplayMode(DISPLAY_MODE_CEIL[i])) {
                    DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                    displayItemInfo.setModeParameter(DeviceType360.MODE_DISPLAY_JA_PARAMETER_360[i]);
                    displayItemInfo.setIconNormal(DeviceType360.ICON_DISPLAY_MODE_NORMAL_360[i]);
                    displayItemInfo.setIconPress(DeviceType360.ICON_DISPLAY_MODE_PRESS_360[i]);
                    displayItemInfo.setIconDisplay(DeviceType360.ICON_DISPLAY_MODE_DISPLAY_360[i]);
                    displayItemInfo.setIconDisplayLand(DeviceType360.ICON_DISPLAY_MODE_DISPLAY_LAND_360[i]);
                    // The same DisplayItemInfo object goes into both lists, so changing an item
                    // through one list changes it in the other.
                    sPortDisplayModeItemsCeil.add(displayItemInfo);
                    sLandDisplayModeItemsCeil.add(displayItemInfo);
                }
            }

            // 横屏额外提供VR模式
            DisplayItemInfo displayItemInfo = new DisplayItemInfo();
            // This item with parameter 6 is appended after the filtered modes and goes only into
            // the landscape list, not the portrait one.
            displayItemInfo.setModeParameter(6);
            displayItemInfo.setIconNormal(R.mipmap.icon_landscape_vr);
            displayItemInfo.setIconPress(R.mipmap.icon_landscape_vr_pre);
            displayItemInfo.setIconDisplay(R.mipmap.icon_landscape_vr);
            displayItemInfo.setIconDisplayLand(R.mipmap.icon_landscape_vr);
            sLandDisplayModeItemsCeil.add(displayItemInfo);

        }
    }

    /**
     * 获取壁装模式全景展示模式配置
     *
     * @return 配置列表
     */
    public static List<DisplayItemInfo> getDisplayModeItemsOfWall() {
        return sDisplayModeItemsOfWall;
    }

    /**
     * 获取吸顶模式全景展示模式配置（竖屏）
     *
     * @return 配置列表
     */
    public static List<DisplayItemInfo> getPortDisplayModeItemsCeil() {
        return sPortDisplayModeItemsCeil;
    }

    /**
     * 获取吸顶模式全景展示模式配置（横屏）
     *
     * @return 配置列表
     */
    public static List<DisplayItemInfo> getLandDisplayModeItemsCeil() {
        return sLandDisplayModeItemsCeil;
    }

    /**
     * Parallel arrays indexed like DISPLAY_MODE_CEIL: index 0 is four-screen, 1 up-down, 2
     * cylinder, 3 hemisphere. Every array needs four entries.
     */
    public static class DeviceType360 {

        /**
         * 图标，按下状态 360度
         */
        public static final int[] ICON_DISPLAY_MODE_PRESS_360 = {
                R.mipmap.icon_preview_show_4_pre,
                R.mipmap.icon_preview_show_2_pre,
                R.mipmap.icon_preview_show_cylindrical_pre,
                R.mipmap.icon_preview_show_pre
        };

        /**
         * 图标，普通状态 360度
         */
        public static final int[] ICON_DISPLAY_MODE_NORMAL_360 = {
                R.mipmap.icon_preview_show_4,
                R.mipmap.icon_preview_show_2,
                R.mipmap.icon_preview_show_cylindrical,
                R.mipmap.icon_preview_show
        };

        /**
         * 展示模式对应JA参数 360度
         */
        public static final int[] MODE_DISPLAY_JA_PARAMETER_360 = {
                5,
                4,
                2,
                1
        };

        /**
         * 图标 360度
         */
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_360 = {
                R.mipmap.qj_display_four_segmentation_icon,
                R.mipmap.qj_display_split_screen_icon,
                R.mipmap.qj_display_panorama_icon,
                R.mipmap.qj_display_icon
        };

        /**
         * 图标，横屏状态 360度
         */
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_LAND_360 = {
                R.mipmap.qj_hp_foursegmentation_bottom_icon,
                R.mipmap.qj_hp_two_pointscreen_bottom_icon,
                R.mipmap.qj_hp_cylinder_bottom_icon,
                R.mipmap.qj_qj_pattern_normal_icon
        };

    }

    /**
     * Parallel arrays indexed like DISPLAY_MODE_WALL: index 0 is expand and 1 is hemisphere. Each
     * array needs two entries.
     */
    public static class DeviceType180 {

        /**
         * 图标，按下状态 180度
         */
        public static final int[] ICON_DISPLAY_MODE_PRESS_180 = {
                R.mipmap.icon_preview_unfold_pre,
                R.mipmap.icon_preview_show_pre
        };

        /**
         * 图标，普通状态 180度
         */
        public static final int[] ICON_DISPLAY_MODE_NORMAL_180 = {
                R.mipmap.icon_unfold,
                R.mipmap.icon_preview_show
        };

        /** 展示模式对应JA参数 180度 */
        public static final int[] MODE_DISPLAY_JA_PARAMETER = {
                3,
                1
        };

        /**
         * 图标 180度
         */
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_180 = {
                R.mipmap.qj_display_open_icon,
                R.mipmap.qj_display_icon
        };

        /**
         * 图标，横屏状态 180度
         */
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_LAND_180 = {
                R.mipmap.qj_display_open_bottom_icon,
                R.mipmap.qj_qj_pattern_normal_icon
        };

    }

    /**
     * 按照ODM配置，获取该设备普通视频的视频分辨率，未配置时为"SD"
     *
     */
    public static String getVideoClarity(DeviceWrapper deviceInfo) {
        // Only single devices have a clarity branch. Gateways, NVRs, groups, unknown types and a
        // missing or disabled setting all give "SD".
        String defaultVideoClarity = "SD";

        JAPreviewPlayback.VideoClarityBean clarityBean = getVideoClarityBean(getDeviceType(deviceInfo));

        if (clarityBean != null) {
            if (clarityBean.isEnable()) {
                defaultVideoClarity = clarityBean.getVideoClarity();
            }
        }


        return defaultVideoClarity;
    }

    /**
     * Every type except single breaks out and returns null. A null link anywhere in the config
     * chain raises NullPointerException, which is caught and also returns null.
     */
    private static JAPreviewPlayback.VideoClarityBean getVideoClarityBean(int deviceType) {
        try {
            switch (deviceType) {
                case DEVICE_TYPE_GATEWAY:
                case DEVICE_TYPE_NVR:
                case DEVICE_TYPE_GROUP:
                default:
                    break;
                case DEVICE_TYPE_SINGLE:
                    return JAODMManager.mJAODMManager.getJaPreviewPlayback().getDeviceOption().getSingleDevice().getGeneral().getVideoClarity();
            }
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    /**
     * ODM是否指定了展示模式比例
     *
     */
    public static String getODMDefaultDisplayAspect(DeviceWrapper deviceInfo) {
        // Returns the raw ratio string, or null when the device type has no ratio config or it is
        // disabled. convertAspectStringToAspectMode maps this string to an ASPECT_ constant.
        String defaultAspect = null;

        JAPreviewPlayback.VideoRatioBean ratioOption = getVideoRatioBean(getDeviceType(deviceInfo));
        if (ratioOption != null && ratioOption.isEnable()) {
            defaultAspect = ratioOption.getVideoRatio();
        }

        return defaultAspect;
    }

    /**
     * 是否支持展示模式比例设置
     *
     */
    public static boolean isODMSupportDisplayAspectSetup(DeviceWrapper deviceInfo) {
        boolean showAspect = false;
        List<String> optionList = getODMDisplayAspectOptions(deviceInfo);

        // A single option leaves nothing to choose, so setup is offered only with two or more
        // options.
        if (optionList != null && optionList.size() > 1) {
            showAspect = true;
        }

        return showAspect;
    }

    /**
     * ODM是否配置了展示模式比例选项
     *
     */
    public static List<String> getODMDisplayAspectOptions(DeviceWrapper deviceInfo) {
        List<String> optionList = null;

        JAPreviewPlayback.VideoRatioBean videoRatioBean = getVideoRatioBean(getDeviceType(deviceInfo));
        if (videoRatioBean != null && videoRatioBean.isEnable()) {
            optionList = videoRatioBean.getVideoRatioOptions();
        }

        return optionList;
    }

    /**
     * 确认ODM是否支持对应的展示模式比例
     *  @param deviceInfo 设备信息
     * @param displayAspect 展示模式比例
     */
    public static boolean isODMSupportAspectMode(DeviceWrapper deviceInfo, int displayAspect) {
        // Each option goes through convertAspectStringToAspectMode. Any unrecognised option string
        // therefore counts as 16:9, and ASPECT_1_1 never matches because no string converts to it.
        List<String> aspectOptions = getODMDisplayAspectOptions(deviceInfo);
        if (aspectOptions != null) {
            for (String aspect : aspectOptions) {
                int aspectMode = convertAspectStringToAspectMode(aspect);
                if (displayAspect == aspectMode) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 将配置文件中比例设置转换为相应的修改模式
     *
     */
    public static int convertAspectStringToAspectMode(String odmStr) {
        // Examples: "4:3" gives ASPECT_4_3 and "auto" gives ASPECT_ORIGIN, while "16:9", "1:1",
        // any other string and null all give ASPECT_16_9.
        int aspectMode = ASPECT_16_9;
        if (odmStr != null) {
            switch (odmStr) {
                case "4:3" :
                    aspectMode = ASPECT_4_3;
                    break;
                case "auto" :
                    aspectMode = ASPECT_ORIGIN;
                    break;
                case "16:9" :
                default :
                    aspectMode = ASPECT_16_9;
                    break;
            }
        }
        return aspectMode;
    }

    private static JAPreviewPlayback.VideoRatioBean getVideoRatioBean(int deviceType) {
        try {
            // Groups share the NVR branch, single devices read the general branch, and unknown
            // types return null. A missing object anywhere in the chain is caught as
            // NullPointerException and also returns null.
            switch (deviceType) {
                case DEVICE_TYPE_GATEWAY:
                    return JAODMManager.mJAODMManager.getJaPreviewPlayback().getDeviceOption().getGateway().getVideoRatio();
                case DEVICE_TYPE_NVR:
                case DEVICE_TYPE_GROUP:
                    return JAODMManager.mJAODMManager.getJaPreviewPlayback().getDeviceOption().getNVR().getVideoRatio();
                case DEVICE_TYPE_SINGLE:
                    return JAODMManager.mJAODMManager.getJaPreviewPlayback().getDeviceOption().getSingleDevice().getGeneral().getVideoRatio();
                default:
                    break;
            }
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    /**
     * 获取设备类型
     *
     * @param deviceInfo 设备信息
     * @return DEVICE_TYPE_*，无法识别时返回DEVICE_TYPE_UNKNOWN
     */
    private static int getDeviceType(DeviceWrapper deviceInfo) {
        // Order matters. Gateway is checked before NVR, and the one-channel test runs before the
        // group test, so a group whose channel count is 1 is classified as single. A null device,
        // or a multi-channel device that matches none of these, gives DEVICE_TYPE_UNKNOWN.
        if (deviceInfo != null) {
            if (deviceInfo.isGateway()) {
                return DEVICE_TYPE_GATEWAY;
            } else if (deviceInfo.isNVR() || deviceInfo.isTouchNVR()) {
                return DEVICE_TYPE_NVR;
            } else if (deviceInfo.getChannelCount() == 1) {
                return DEVICE_TYPE_SINGLE;
            } else if (deviceInfo.isGroup()) {
                return DEVICE_TYPE_GROUP;
            }
        }
        return DEVICE_TYPE_UNKNOWN;
    }
}
