/*
 * Fills the inherited registry, through add2Map, with FunctionViewInfo records that describe
 * on-screen function buttons. Each record pairs an integer id with an icon, an optional pressed
 * icon, a switch flag, a size, whether its text label is hidden, and a readable description. The
 * constructor builds the portrait set and then the landscape set, and each set opens with an inert
 * placeholder. The app language is the only input read at run time, and it only picks between two
 * clarity icons. All other values are fixed resource ids and literals, so editing a button means
 * editing its chained setter calls here.
 */
package com.bravora.modulemain.helper.display;

import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 说明: X35v双目联动设备FunctionView显示帮助类
 */
public class X35LensLinkageDisplayFunctionViewHelper extends DisplayFunctionViewHelper {

    /**
     * Portrait records are registered before landscape ones. No id appears in both sets, so
     * neither set overwrites an id of the other.
     */
    public X35LensLinkageDisplayFunctionViewHelper() {
        initPortView();
        initLandView();
    }

    /**
     * Registers the portrait set. After the placeholder come the live-view buttons, then labelled
     * entries whose text comes from string resources, and finally the playback controls, whose
     * descriptions start with 回放.
     */
    private void initPortView() {
        FunctionViewInfo beforeInfo;

        // Placeholder with id 0. Its label is hidden and touch is off, set by separate calls
        // instead of a chain, and no icon or description is given to it.
        beforeInfo = new FunctionViewInfo(0);
        beforeInfo.setHideContent(true);
        beforeInfo.setTouchEnable(false);
        add2Map(beforeInfo);

        // LanguageUtil.isZh is evaluated once, while the helper is built. A Chinese locale stores
        // sd_black and any other locale stores preview_icon_sd, and a later language change does
        // not alter the stored id for this instance.
        add2Map(new FunctionViewInfo(9)
                .setImageResId(LanguageUtil.isZh(ModuleMain.getInstance().getAppContext())? R.mipmap.sd_black:R.mipmap.preview_icon_sd)
                .setSize(0)
                .setHideContent(true)
                .setDesc("高标清"));

        // Toggle pattern used throughout: setSswitch(true), the off-state icon as the normal
        // image, and the on-state icon as the pressed image.
        add2Map(new FunctionViewInfo(158)
                .setImageResId(R.mipmap.preview_icon_light_off_black)
                .setPressedImageResId(R.mipmap.preview_icon_light_on_black)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("白光灯"));

        add2Map(new FunctionViewInfo(15)
                .setImageResId(R.mipmap.preview_icon_multi_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("分屏"));

        add2Map(new FunctionViewInfo(24)
                .setImageResId(R.mipmap.preview_icon_screenshot_black)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("截图"));

        add2Map(new FunctionViewInfo(27)
                .setImageResId(R.mipmap.preview_icon_mute_black)
                .setPressedImageResId(R.mipmap.preview_icon_sound_black)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("声音"));

        add2Map(new FunctionViewInfo(30)
                .setImageResId(R.mipmap.preview_icon_video_black)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("录像"));

        // Entries that set a content string, from here through id 148, never call
        // setHideContent(true), so their text label is kept. Cloud storage is the only one that
        // also sets a text colour, src_text_c78.
        add2Map(new FunctionViewInfo(90)
                .setImageResId(R.mipmap.preview_bottom_ic_cloud)
                .setContentResId(SrcStringManager.SRC_preset_storage_simplify)
                .setContentColorResId(R.color.src_text_c78)
                .setSize(0)
                .setDesc("云存储"));

        add2Map(new FunctionViewInfo(109)
                .setImageResId(R.mipmap.preview_icon_full_black)
                .setSize(0)
                .setHideContent(true)
                .setDesc("全屏"));

        add2Map(new FunctionViewInfo(112)
                .setImageResId(R.mipmap.preview_icon_alarm)
                .setContentResId(SrcStringManager.SRC_preview_Events)
                .setSize(0)
                .setDesc("警报消息"));

        add2Map(new FunctionViewInfo(48)
                .setImageResId(R.mipmap.preview_icon_location)
                .setContentResId(SrcStringManager.SRC_preset_position_simplify)
                .setSize(0)
                .setDesc("常看位置"));

        // The siren appears twice with the same SRC_preview_Siren label: here as 103, and as 142
        // with a different icon. The trailing 1 and 2 in the descriptions tell the two records
        // apart, and the album entries 115 and 130 follow the same scheme.
        add2Map(new FunctionViewInfo(103)
                .setImageResId(R.mipmap.preview_icon_siren)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0)
                .setDesc("警报器1"));

        add2Map(new FunctionViewInfo(115)
                .setImageResId(R.mipmap.preview_icon_photo)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setSize(0)
                .setDesc("相册1"));

        add2Map(new FunctionViewInfo(118)
                .setImageResId(R.mipmap.preview_icon_more)
                .setContentResId(SrcStringManager.SRC_more)
                .setSize(0)
                .setDesc("更多"));

        // Smart detection, motion tracking, cruise and the following switches give both an off and
        // an on icon along with setSswitch(true). Only the order of the setter calls differs from
        // the entries above.
        add2Map(new FunctionViewInfo(121)
                .setImageResId(R.mipmap.more_icon_alarm_off)
                .setPressedImageResId(R.mipmap.more_icon_alarm_on)
                .setContentResId(SrcStringManager.preview_Detect_alarm)
                .setSize(0)
                .setSswitch(true)
                .setDesc("智能侦测"));

        add2Map(new FunctionViewInfo(124)
                .setImageResId(R.mipmap.more_linkage_alarm_off)
                .setPressedImageResId(R.mipmap.more_linkage_alarm_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_Alarm_linkage)
                .setSize(0)
                .setSswitch(true)
                .setDesc("移动追踪"));

        add2Map(new FunctionViewInfo(127)
                .setImageResId(R.mipmap.more_icon_cruise_off)
                .setPressedImageResId(R.mipmap.more_icon_cruise)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_cruise)
                .setSswitch(true)
                .setDesc("巡航"));

        // The dual-picture toggle takes its label from the module's own
        // R.string.preview_dual_screen. It is the only record here whose content string does not
        // come from SrcStringManager.
        add2Map(new FunctionViewInfo(169)
                .setImageResId(R.mipmap.preview_more_closeup_off)
                .setPressedImageResId(R.mipmap.preview_more_closeup_on)
                .setSize(0)
                .setContentResId(R.string.preview_dual_screen)
                .setSswitch(true)
                .setDesc("双画面"));

        add2Map(new FunctionViewInfo(130)
                .setImageResId(R.mipmap.more_icon_album)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_photo_album)
                .setDesc("相册2"));

        // Calibration, night vision and fill light set a pressed icon but never call setSswitch.
        // Their switch flag is therefore whatever FunctionViewInfo holds by default.
        add2Map(new FunctionViewInfo(133)
                .setImageResId(R.mipmap.more_icon_calibration_off)
                .setPressedImageResId(R.mipmap.more_icon_calibration)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_ptz_adjustment)
                .setDesc("云台校准"));

        add2Map(new FunctionViewInfo(136)
                .setImageResId(R.mipmap.more_icon_nightvision_daylight)
                .setPressedImageResId(R.mipmap.more_icon_nightvision_light)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_night_vision_off)
                .setDesc("红外夜视"));

        add2Map(new FunctionViewInfo(139)
                .setImageResId(R.mipmap.more_icon_led_off)
                .setPressedImageResId(R.mipmap.more_icon_led_on)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_Fill_light)
                .setDesc("补光灯"));

        add2Map(new FunctionViewInfo(142)
                .setImageResId(R.mipmap.preview_more_icon_siren_off)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_Siren)
                .setDesc("警报器2"));

        add2Map(new FunctionViewInfo(165)
                .setImageResId(R.mipmap.more_icon_acousto_optic_off)
                .setPressedImageResId(R.mipmap.more_icon_acousto_optic_on)
                .setSize(0)
                .setContentResId(SrcStringManager.SRC_preview_Audible_and_visual_alarm)
                .setSswitch(true)
                .setDesc("声光报警"));

        add2Map(new FunctionViewInfo(145)
                .setImageResId(R.mipmap.preview_more_btn_rblight_off)
                .setContentResId(SrcStringManager.SRC_preview_RB_light)
                .setSize(0)
                .setSswitch(true)
                .setDesc("红蓝灯"));

        add2Map(new FunctionViewInfo(148)
                .setImageResId(R.mipmap.preview_more_btn_deterrence_off)
                .setPressedImageResId(R.mipmap.preview_more_btn_deterrence_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_deterrence)
                .setSize(0)
                .setSswitch(true)
                .setDesc("主动防御警报"));

        // Playback controls repeat the screenshot, record, sound and fullscreen actions under
        // their own ids: 75, 78, 81 and 84 instead of 24, 30, 27 and 109. They use the icon
        // variants without the _black suffix and add download and a toggled speed multiplier.
        add2Map(new FunctionViewInfo(75)
                .setImageResId(R.mipmap.preview_icon_screenshot)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-截图"));

        add2Map(new FunctionViewInfo(78)
                .setImageResId(R.mipmap.preview_icon_video)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-录像"));

        add2Map(new FunctionViewInfo(81)
                .setImageResId(R.mipmap.preview_icon_mute)
                .setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-声音"));

        add2Map(new FunctionViewInfo(84)
                .setImageResId(R.mipmap.preview_icon_full_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-全屏"));

        add2Map(new FunctionViewInfo(87)
                .setImageResId(R.mipmap.playback_icon_download)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-下载"));

        add2Map(new FunctionViewInfo(93)
                .setImageResId(R.mipmap.playback_ic_multiplier)
                .setPressedImageResId(R.mipmap.playback_ic_multiplier_sel)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("回放-快进"));
    }

    /**
     * Registers the landscape set in the same way. Buttons shared with portrait get their own ids
     * here, for example clarity 10 vs 9, split screen 151 vs 15, white light 162 vs 158,
     * screenshot 25 vs 24, sound 28 vs 27, record 31 vs 30, and speed 94 vs 93. Most use the _f or
     * horizontal icon variants.
     */
    private void initLandView() {
        FunctionViewInfo beforeInfo;
        // Landscape placeholder with id 3, set up like the portrait one at id 0: label hidden,
        // touch disabled, and no icon assigned.
        beforeInfo = new FunctionViewInfo(3);
        beforeInfo.setHideContent(true);
        beforeInfo.setTouchEnable(false);
        add2Map(beforeInfo);

        // The landscape siren, 157, is a switch with a hidden label. The portrait siren, 103,
        // shows its text label and sets no switch flag.
        add2Map(new FunctionViewInfo(157)
                .setImageResId(R.mipmap.horizontal_ic_alarm)
                .setPressedImageResId(R.mipmap.horizontal_ic_alarm_sel)
                .setSize(0)
                .setSswitch(true)
                .setHideContent(true)
                .setDesc("警报器"));

        // Fullscreen toggle that swaps between the stretching icon and the adaptation icon.
        add2Map(new FunctionViewInfo(154)
                .setImageResId(R.mipmap.horizontal_btn_stretching)
                .setPressedImageResId(R.mipmap.horizontal_btn_adaptation)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("全屏"));

        // Same one-time language check as portrait id 9, but the Chinese icon here is
        // preview_clarity_sd. Both orientations fall back to preview_icon_sd for other languages.
        add2Map(new FunctionViewInfo(10)
                .setImageResId(LanguageUtil.isZh(ModuleMain.getInstance().getAppContext())? R.mipmap.preview_clarity_sd:R.mipmap.preview_icon_sd)
                .setSize(0)
                .setHideContent(true)
                .setDesc("高标清"));

        add2Map(new FunctionViewInfo(151)
                .setImageResId(R.mipmap.preview_icon_multi_screen)
                .setSize(0)
                .setHideContent(true)
                .setDesc("分屏"));

        add2Map(new FunctionViewInfo(162)
                .setImageResId(R.mipmap.preview_icon_light_off)
                .setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("白光灯"));

        // Two talkback records carry the same 对讲 label. This one, 19, has only a normal icon,
        // while 37 below also has a pressed icon; both set setSswitch(false).
        add2Map(new FunctionViewInfo(19)
                .setImageResId(R.mipmap.hp_talkback_normal_icon)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("对讲"));

        add2Map(new FunctionViewInfo(25)
                .setImageResId(R.mipmap.preview_icon_screenshot_f)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("截图"));

        add2Map(new FunctionViewInfo(28)
                .setImageResId(R.mipmap.preview_icon_mute_f)
                .setPressedImageResId(R.mipmap.preview_icon_sound_f)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("声音"));

        add2Map(new FunctionViewInfo(31)
                .setImageResId(R.mipmap.preview_icon_video_f)
                .setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("录像"));

        // Stop-talkback is the only record whose setSize argument is 1. Every other setSize call
        // in this file passes 0.
        add2Map(new FunctionViewInfo(34)
                .setImageResId(R.mipmap.no_hangup_icon)
                .setPressedImageResId(R.mipmap.hangup_pressed_icon)
                .setSswitch(false)
                .setSize(1)
                .setHideContent(true)
                .setDesc("停止对讲"));

        add2Map(new FunctionViewInfo(94)
                .setImageResId(R.mipmap.playback_ic_multiplier_f)
                .setPressedImageResId(R.mipmap.playback_ic_multiplier_sel_f)
                .setSswitch(true)
                .setSize(0)
                .setHideContent(true)
                .setDesc("快进"));

        add2Map(new FunctionViewInfo(37)
                .setImageResId(R.mipmap.talkback_no_pressed_icon)
                .setPressedImageResId(R.mipmap.talkback_pressed_icon)
                .setSswitch(false)
                .setSize(0)
                .setHideContent(true)
                .setDesc("对讲"));

        // Record 100 sets neither a size nor a description, so both keep the defaults of
        // FunctionViewInfo. It toggles between the full-screen and hold-screen icons.
        add2Map(new FunctionViewInfo(100)
                .setImageResId(R.mipmap.full_screen_icon)
                .setPressedImageResId(R.mipmap.hold_screen_icon)
                .setHideContent(true)
                .setSswitch(true));

        // The landscape more button sets a pressed icon while setSswitch is false.
        add2Map(new FunctionViewInfo(97)
                .setImageResId(R.mipmap.device_btn_more_nor_land)
                .setPressedImageResId(R.mipmap.device_btn_more_nor_land_press)
                .setHideContent(true)
                .setSswitch(false)
                .setSize(0)
                .setDesc("更多"));

        // Display-mode toggle between the parallel icon and the land icon.
        add2Map(new FunctionViewInfo(168)
                .setImageResId(R.mipmap.preview_display_parallel)
                .setPressedImageResId(R.mipmap.preview_display_land)
                .setSize(0)
                .setHideContent(true)
                .setSswitch(true)
                .setDesc("显示模式"));

        // The last record, 171, toggles between the hide and display picture-in-picture icons.
        // Like 100, it is registered without a description.
        add2Map(new FunctionViewInfo(171)
                .setImageResId(R.mipmap.pip_icon_hide)
                .setPressedImageResId(R.mipmap.pip_icon_display)
                .setSize(0)
                .setHideContent(true)
                .setSswitch(true));
    }
}
