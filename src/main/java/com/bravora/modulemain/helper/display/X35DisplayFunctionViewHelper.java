/*
 * Builds the preview and playback function entries for one device family, once for portrait and
 * once for landscape, all during construction. Each entry is a FunctionViewInfo set up by chained
 * setters (icon, pressed icon, text resource, switch flag, size, description) and passed to the
 * inherited add2Map. This class keeps no instance fields, so the registered entries live wherever
 * add2Map stores them in the superclass. The portrait set comes first: an ODM style flag from
 * JAODMManager and the app language together choose between a text-labelled layout and the X35
 * layout, which hides the text on its toolbar icons. The landscape set follows and ignores the ODM
 * flag.
 */
package com.bravora.modulemain.helper.display;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Subclass of DisplayFunctionViewHelper whose only entry point here is the constructor; both
 * portrait and landscape sets are filled before any caller can use the instance.
 */
public class X35DisplayFunctionViewHelper extends DisplayFunctionViewHelper {

    /**
     * Selector for initODMStylePortView that picks the X35 layout; the switch's default branch
     * also leads here, so any unrecognised value builds the X35 layout too.
     */
    private static final int VIEW_STYLE_X35 = 0;
    /**
     * Selector for the text-labelled portrait layout; initPortView passes it only when the ODM
     * reports the LieJu style and the app language is Chinese.
     */
    private static final int VIEW_STYLE_LIEJU = 1;

    /**
     * Registers every entry up front, so a new helper needs no further init call. The ODM flag and
     * the language are read once here, so a later language change is not reflected until a new
     * helper is built. The same rule picks the clarity icon in every layout: preview_clarity_sd
     * for Chinese, preview_icon_sd for any other language.
     */
    public X35DisplayFunctionViewHelper() {
        // Portrait entries are registered before landscape ones; matching functions use different
        // ids in the two sets, e.g. video 0 and 3, clarity 9 and 10, screenshot 24 and 25, so the
        // two sets do not share ids for these functions.
        initPortView();
        // The landscape set does not consult the ODM flag; its only language check is for the
        // clarity icon on entry 10.
        initLandView();
    }

    /**
     * Picks the portrait layout from two inputs. Worked cases: LieJu flag true and language
     * Chinese gives VIEW_STYLE_LIEJU, the text-labelled layout; flag true and any other language
     * gives VIEW_STYLE_X35; flag false skips the language check and builds the X35 layout
     * directly.
     */
    private void initPortView() {
        // getJaMe() is dereferenced with no null check, so the static mJAODMManager instance and
        // its result must both be available when this helper is constructed.
        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            // The language comes from the application context held by ModuleMain's singleton,
            // which must likewise exist at construction time; the selected style is passed on as a
            // plain int.
            initODMStylePortView(LanguageUtil.isZh( ModuleMain.getInstance().getAppContext()) ? VIEW_STYLE_LIEJU : VIEW_STYLE_X35);
        } else {
            // Non-ODM builds always get the X35 layout whatever the language; the language then
            // affects only the clarity icon.
            initX35StylePortView();
        }
    }

    /**
     * 按 ODM 样式初始化竖屏功能视图
     */
    protected void initODMStylePortView(int ODMStyle) {
        // Protected, so a subclass can choose a style itself. Only VIEW_STYLE_LIEJU selects the
        // text-labelled layout; any other value, known or not, reaches the X35 branch.
        switch (ODMStyle) {
            case VIEW_STYLE_LIEJU: {
                // Text-labelled layout: every entry except the video entry gets a content string
                // resource, and none of them hides it, so icons show with their text.
                initLieJuPortView();
            }
            // Without this break, control would fall through into the X35 case and register the
            // X35 entries right after the LieJu ones, into the same registry.
            break;
            case VIEW_STYLE_X35:
            // Catches every value other than 1, so a caller passing an unknown style still gets a
            // full portrait set rather than none.
            default: {
                // The same method initPortView calls directly when the ODM flag is off.
                initX35StylePortView();
            }
        }
    }

    /**
     * 带文字说明的竖屏功能视图
     */
    protected void initLieJuPortView() {
        // 视频显示
        FunctionViewInfo videoInfo = new FunctionViewInfo(0).setHideContent(true);
        // The video entry (id 0) has no icon and no text; touch is turned off in a separate
        // statement rather than in the setter chain.
        videoInfo.setTouchEnable(false);
        // Registered first, ahead of the control icons, in both portrait layouts.
        add2Map(videoInfo);

        // 高标清
        add2Map(new FunctionViewInfo(9)
                .setImageResId(LanguageUtil.isZh(ModuleMain.getInstance().getAppContext())
                        ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_clarity)
                .setDesc("高标清"));
        // 白光灯
        add2Map(new FunctionViewInfo(158)
                .setImageResId(R.mipmap.preview_icon_light_off)
                .setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_White_light)
                .setDesc("白光灯"));
        // 分屏
        add2Map(new FunctionViewInfo(15)
                .setImageResId(R.mipmap.preview_icon_multi_screen)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_Split_screen)
                .setDesc("分屏"));
        // 截图
        add2Map(new FunctionViewInfo(24)
                .setImageResId(R.mipmap.preview_icon_screenshot)
                .setSswitch(false)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_photos)
                .setDesc("截图"));
        // 声音
        add2Map(new FunctionViewInfo(27)
                .setImageResId(R.mipmap.preview_icon_mute)
                .setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_sound)
                .setDesc("声音"));
        // 录像
        add2Map(new FunctionViewInfo(30)
                .setImageResId(R.mipmap.preview_icon_video)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_record)
                .setDesc("录像"));

        // 云存储
        add2Map(new FunctionViewInfo(90)
                .setImageResId(R.mipmap.preview_icon_cloud)
                .setContentResId(SrcStringManager.SRC_preset_storage_simplify)
                .setSize(0)
                .setDesc("云存储"));
        // 全屏
        add2Map(new FunctionViewInfo(109)
                .setImageResId(R.mipmap.preview_icon_full_screen)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_Full_screen)
                .setDesc("全屏"));
        // 报警消息
        add2Map(new FunctionViewInfo(112)
                .setImageResId(R.mipmap.preview_icon_alarm)
                .setContentResId(SrcStringManager.SRC_preview_Events)
                .setSize(0)
                .setDesc("报警消息"));
        // 常看位置
        add2Map(new FunctionViewInfo(48)
                .setImageResId(R.mipmap.preview_icon_location)
                .setContentResId(SrcStringManager.SRC_preset_position_simplify)
                .setSize(0)
                .setDesc("常看位置"));
        // 警报器
        add2Map(new FunctionViewInfo(103)
                .setImageResId(R.mipmap.preview_icon_siren)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0)
                .setDesc("警报器"));
        // 相册
        add2Map(new FunctionViewInfo(115)
                .setImageResId(R.mipmap.preview_icon_photo)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setSize(0)
                .setDesc("相册"));
        // 更多
        add2Map(new FunctionViewInfo(118)
                .setImageResId(R.mipmap.preview_icon_more)
                .setContentResId(SrcStringManager.SRC_more)
                .setSize(0)
                .setDesc("更多"));

        // 智能侦测
        add2Map(new FunctionViewInfo(121)
                .setImageResId(R.mipmap.more_icon_alarm_off)
                .setPressedImageResId(R.mipmap.more_icon_alarm_on)
                .setContentResId(SrcStringManager.preview_Detect_alarm)
                .setSize(0)
                .setSswitch(true)
                .setDesc("只能侦测"));
        // 移动追踪
        add2Map(new FunctionViewInfo(124)
                .setImageResId(R.mipmap.more_icon_track_off)
                .setPressedImageResId(R.mipmap.more_icon_track_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_Mobile_tracking)
                .setSize(0)
                .setSswitch(true)
                .setDesc("移动追踪"));
        // 巡航
        add2Map(new FunctionViewInfo(127)
                .setImageResId(R.mipmap.more_icon_cruise_off)
                .setPressedImageResId(R.mipmap.more_icon_cruise)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_cruise)
                .setSswitch(true)
                .setDesc("巡航"));
        // 相册
        add2Map(new FunctionViewInfo(130)
                .setImageResId(R.mipmap.more_icon_album)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setDesc("相册"));
        // 云台校准
        add2Map(new FunctionViewInfo(133)
                .setImageResId(R.mipmap.more_icon_calibration_off)
                .setPressedImageResId(R.mipmap.more_icon_calibration)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_ptz_adjustment)
                .setDesc("云台校准"));
        // 夜视
        add2Map(new FunctionViewInfo(136)
                .setImageResId(R.mipmap.more_icon_nightvision_daylight)
                .setPressedImageResId(R.mipmap.more_icon_nightvision_light)
                .setContentResId(SrcStringManager.SRC_preview_night_vision_off)
                .setSize(0)
                .setDesc("夜视关闭"));
        // 补光灯
        add2Map(new FunctionViewInfo(139)
                .setImageResId(R.mipmap.more_icon_led_off)
                .setPressedImageResId(R.mipmap.more_icon_led_on)
                .setContentResId(SrcStringManager.SRC_preview_Fill_light)
                .setSize(0)
                .setDesc("补光灯"));
        // 警报器
        add2Map(new FunctionViewInfo(142)
                .setImageResId(R.mipmap.more_icon_siren_off)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0)
                .setDesc("警报器"));

        // 声光报警
        add2Map(new FunctionViewInfo(165)
                .setImageResId(R.mipmap.more_icon_acousto_optic_off)
                .setPressedImageResId(R.mipmap.more_icon_acousto_optic_on)
                .setContentResId(SrcStringManager.SRC_preview_Audible_and_visual_alarm)
                .setSize(0)
                .setDesc("声光报警")
                .setSswitch(true));

        // 回放下载
        add2Map(new FunctionViewInfo(87)
                .setImageResId(R.mipmap.playback_icon_download)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_deviceSetting_videoBackup_download)
                .setDesc("回放下载"));

        // 回放快进
        add2Map(new FunctionViewInfo(93)
                .setImageResId(R.mipmap.playback_ic_multiplier)
                .setPressedImageResId(R.mipmap.playback_ic_multiplier_sel)
                .setSswitch(true)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_playback_fast_forward)
                .setDesc("回放-快进"));
    }

    /**
     * X35 layout. The toolbar entries clarity 9, white light 158, split screen 15, screenshot 24,
     * sound 27, record 30, full screen 109, download 87 and fast forward 93 hide their text and
     * set no content string, while the other entries keep one. Compared with the LieJu layout, it
     * uses a different icon for cloud storage 90, which also sets a text colour, and for siren
     * 142. It adds entries 169, 145, 148 and 170, and 169 takes its text from this module's
     * R.string instead of SrcStringManager.
     */
    private void initX35StylePortView() {
        // 视频显示
        FunctionViewInfo videoInfo = new FunctionViewInfo(0).setHideContent(true);
        // The same video entry as in the LieJu layout: id 0, content hidden, touch turned off
        // outside the chain.
        videoInfo.setTouchEnable(false);
        // Whichever portrait layout runs, id 0 is the first entry passed to add2Map.
        add2Map(videoInfo);

        // 清晰度-高标清
        add2Map(new FunctionViewInfo(9)
                .setImageResId(LanguageUtil.isZh(ModuleMain.getInstance().getAppContext())
                        ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd)
                .setSize(0)
                .setHideContent(true)
                .setDesc("高标清"));

        // 白光灯
        add2Map(new FunctionViewInfo(158)
                .setImageResId(R.mipmap.preview_icon_light_off)
                .setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("白光灯"));

        // 分屏
        add2Map(new FunctionViewInfo(15)
                .setImageResId(R.mipmap.preview_icon_multi_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("分屏"));

        // 截图
        add2Map(new FunctionViewInfo(24)
                .setImageResId(R.mipmap.preview_icon_screenshot)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("截图"));

        // 声音
        add2Map(new FunctionViewInfo(27)
                .setImageResId(R.mipmap.preview_icon_mute)
                .setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("声音"));
        // 录像
        add2Map(new FunctionViewInfo(30)
                .setImageResId(R.mipmap.preview_icon_video)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("录像"));
        // 云存储
        add2Map(new FunctionViewInfo(90)
                .setImageResId(R.mipmap.preview_bottom_ic_cloud)
                .setContentResId(SrcStringManager.SRC_preset_storage_simplify)
                .setContentColorResId(R.color.src_text_c78)
                .setSize(0)
                .setDesc("云存储"));
        // 全屏
        add2Map(new FunctionViewInfo(109)
                .setImageResId(R.mipmap.preview_icon_full_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("全屏"));
        // 警报消息
        add2Map(new FunctionViewInfo(112)
                .setImageResId(R.mipmap.preview_icon_alarm)
                .setContentResId(SrcStringManager.SRC_preview_Events)
                .setSize(0)
                .setDesc("警报消息"));
        // 常看位置
        add2Map(new FunctionViewInfo(48)
                .setImageResId(R.mipmap.preview_icon_location)
                .setContentResId(SrcStringManager.SRC_preset_position_simplify)
                .setSize(0)
                .setDesc("常看位置"));
        // 警报器
        add2Map(new FunctionViewInfo(103)
                .setImageResId(R.mipmap.preview_icon_siren)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0)
                .setDesc("警报器1"));
        // 相册
        add2Map(new FunctionViewInfo(115)
                .setImageResId(R.mipmap.preview_icon_photo)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setSize(0)
                .setDesc("相册1"));
        // 更多
        add2Map(new FunctionViewInfo(118)
                .setImageResId(R.mipmap.preview_icon_more)
                .setContentResId(SrcStringManager.SRC_more)
                .setSize(0)
                .setDesc("更多"));
        // 智能侦测
        add2Map(new FunctionViewInfo(121)
                .setImageResId(R.mipmap.more_icon_alarm_off)
                .setPressedImageResId(R.mipmap.more_icon_alarm_on)
                .setContentResId(SrcStringManager.preview_Detect_alarm)
                .setSize(0)
                .setSswitch(true)
                .setDesc("智能侦测"));
        // 移动追踪
        add2Map(new FunctionViewInfo(124)
                .setImageResId(R.mipmap.more_icon_track_off)
                .setPressedImageResId(R.mipmap.more_icon_track_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_Mobile_tracking)
                .setSize(0)
                .setSswitch(true)
                .setDesc("移动追踪"));
        // 巡航
        add2Map(new FunctionViewInfo(127)
                .setImageResId(R.mipmap.more_icon_cruise_off)
                .setPressedImageResId(R.mipmap.more_icon_cruise)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_cruise)
                .setSswitch(true)
                .setDesc("巡航"));
        // 双画面
        add2Map(new FunctionViewInfo(169)
                .setImageResId(R.mipmap.preview_more_closeup_off)
                .setPressedImageResId(R.mipmap.preview_more_closeup_on)
                .setSize(0)
                .setContentResId(R.string.preview_dual_screen)
                .setSswitch(true)
                .setDesc("双画面"));
        // 相册
        add2Map(new FunctionViewInfo(130)
                .setImageResId(R.mipmap.more_icon_album)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setDesc("相册2"));
        // 云台校准
        add2Map(new FunctionViewInfo(133)
                .setImageResId(R.mipmap.more_icon_calibration_off)
                .setPressedImageResId(R.mipmap.more_icon_calibration)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_ptz_adjustment)
                .setDesc("云台校准"));
        // 夜视
        add2Map(new FunctionViewInfo(136)
                .setImageResId(R.mipmap.more_icon_nightvision_daylight)
                .setPressedImageResId(R.mipmap.more_icon_nightvision_light)
                .setContentResId(SrcStringManager.SRC_preview_night_vision_off)
                .setSize(0)
                .setDesc("夜视关闭"));
        // 补光灯
        add2Map(new FunctionViewInfo(139)
                .setImageResId(R.mipmap.more_icon_led_off)
                .setPressedImageResId(R.mipmap.more_icon_led_on)
                .setContentResId(SrcStringManager.SRC_preview_Fill_light)
                .setSize(0)
                .setDesc("补光灯"));
        // 警报器
        add2Map(new FunctionViewInfo(142)
                .setImageResId(R.mipmap.preview_more_icon_siren_off)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0)
                .setDesc("警报器2"));

        // 声光报警
        add2Map(new FunctionViewInfo(165)
                .setImageResId(R.mipmap.more_icon_acousto_optic_off)
                .setPressedImageResId(R.mipmap.more_icon_acousto_optic_on)
                .setContentResId(SrcStringManager.SRC_preview_Audible_and_visual_alarm)
                .setSize(0)
                .setDesc("声光报警")
                .setSswitch(true));

        // 红蓝灯
        add2Map(new FunctionViewInfo(145)
                .setImageResId(R.mipmap.preview_more_btn_rblight_off)
                .setContentResId(SrcStringManager.SRC_preview_RB_light)
                .setSize(0)
                .setDesc("红蓝灯")
                .setSswitch(true));

        // 主动防御警报
        add2Map(new FunctionViewInfo(148)
                .setImageResId(R.mipmap.preview_more_btn_deterrence_off)
                .setPressedImageResId(R.mipmap.preview_more_btn_deterrence_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_deterrence)
                .setSize(0)
                .setDesc("主动防御警报")
                .setSswitch(true));

        // 红蓝灯
        add2Map(new FunctionViewInfo(170)
                .setImageResId(R.mipmap.preview_switch_rblight_off)
                .setContentResId(SrcStringManager.SRC_preview_RB_light)
                .setSize(0)
                .setSswitch(true));

        add2Map(new FunctionViewInfo(145)
                .setImageResId(R.mipmap.preview_more_btn_rblight_off)
                .setContentResId(SrcStringManager.SRC_preview_RB_light)
                .setSize(0)
                .setSswitch(true));

        // 主动防御警报
        add2Map(new FunctionViewInfo(148)
                .setImageResId(R.mipmap.preview_more_btn_deterrence_off)
                .setPressedImageResId(R.mipmap.preview_more_btn_deterrence_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_deterrence)
                .setSize(0)
                .setSswitch(true));

        // Playback download 87 and fast forward 93 end the portrait set. Here they hide their
        // text, whereas the LieJu layout gives them content strings; 93 is a switch with a pressed
        // icon, while 87 is not.
        add2Map(new FunctionViewInfo(87)
                .setImageResId(R.mipmap.playback_icon_download)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-下载"));

        // 回放快进
        add2Map(new FunctionViewInfo(93)
                .setImageResId(R.mipmap.playback_ic_multiplier)
                .setPressedImageResId(R.mipmap.playback_ic_multiplier_sel)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-快进"));
    }

    /**
     * Builds the landscape set whatever the ODM style; only the clarity icon depends on the
     * language. Every entry hides its content and none sets a content string. Matching functions
     * take ids distinct from their portrait ones, e.g. sound 27 becomes 28, record 30 becomes 31,
     * download 87 becomes 88 and fast forward 93 becomes 94. Entry 34 is the only one here given
     * size 1, and entry 100 sets no size, so it keeps FunctionViewInfo's own default.
     */
    private void initLandView() {
        // 视频显示
        FunctionViewInfo videoInfo = new FunctionViewInfo(3).setHideContent(true);
        // The landscape video entry uses id 3 instead of 0, with content hidden and touch off in a
        // separate statement, like the portrait one.
        videoInfo.setTouchEnable(false);
        // Registered before the landscape controls, in the same order as the portrait set.
        add2Map(videoInfo);

        // 警告器
        add2Map(new FunctionViewInfo(157)
                .setImageResId(R.mipmap.horizontal_ic_alarm)
                .setPressedImageResId(R.mipmap.horizontal_ic_alarm_sel)
                .setSize(0)
                .setSswitch(true)
                .setHideContent(true));

        // 全屏
        add2Map(new FunctionViewInfo(154)
                .setImageResId(R.mipmap.horizontal_btn_stretching)
                .setPressedImageResId(R.mipmap.horizontal_btn_adaptation)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("全屏"));

        // 高标清
        add2Map(new FunctionViewInfo(10)
                .setImageResId(LanguageUtil.isZh(ModuleMain.getInstance().getAppContext())
                        ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd)
                .setSize(0)
                .setHideContent(true)
                .setDesc("高标清"));

        // 分屏
        add2Map(new FunctionViewInfo(151)
                .setImageResId(R.mipmap.preview_icon_multi_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("分屏"));

        // 白光灯
        add2Map(new FunctionViewInfo(162)
                .setImageResId(R.mipmap.preview_icon_light_off)
                .setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("白光灯"));

        // 对讲
        add2Map(new FunctionViewInfo(19)
                .setImageResId(R.mipmap.hp_talkback_normal_icon)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("对讲"));

        // 截图
        add2Map(new FunctionViewInfo(25)
                .setImageResId(R.mipmap.preview_icon_screenshot)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("截图"));

        // 声音
        add2Map(new FunctionViewInfo(28)
                .setImageResId(R.mipmap.preview_icon_mute)
                .setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("声音"));

        // 录像
        add2Map(new FunctionViewInfo(31)
                .setImageResId(R.mipmap.preview_icon_video)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("录像"));

        // 挂断
        add2Map(new FunctionViewInfo(34)
                .setImageResId(R.mipmap.no_hangup_icon)
                .setPressedImageResId(R.mipmap.hangup_pressed_icon)
                .setSswitch(false)
                .setSize(1)
                .setHideContent(true)
                .setDesc("挂断电话"));

        // 对讲
        add2Map(new FunctionViewInfo(37)
                .setImageResId(R.mipmap.talkback_no_pressed_icon)
                .setPressedImageResId(R.mipmap.talkback_pressed_icon)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("对讲"));

        // 全屏
        add2Map(new FunctionViewInfo(100)
                .setImageResId(R.mipmap.full_screen_icon)
                .setPressedImageResId(R.mipmap.hold_screen_icon)
                .setHideContent(true)
                .setSswitch(true)
                .setDesc("全屏"));

        // 更多
        add2Map(new FunctionViewInfo(97)
                .setImageResId(R.mipmap.device_btn_more_nor_land)
                .setPressedImageResId(R.mipmap.device_btn_more_nor_land_press)
                .setHideContent(true)
                .setSswitch(false)
                .setSize(0)
                .setDesc("更多"));

        // 展示模式
        add2Map(new FunctionViewInfo(168)
                .setImageResId(R.mipmap.preview_display_parallel)
                .setPressedImageResId(R.mipmap.preview_display_land)
                .setSize(0)
                .setHideContent(true)
                .setSswitch(true)
                .setDesc("展示模式"));

        // 回放下载
        add2Map(new FunctionViewInfo(88)
                .setImageResId(R.mipmap.playback_icon_download)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-下载"));

        // 回放快进
        add2Map(new FunctionViewInfo(94)
                .setImageResId(R.mipmap.playback_ic_multiplier)
                .setPressedImageResId(R.mipmap.playback_ic_multiplier_sel)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("快进"));
    }

}
