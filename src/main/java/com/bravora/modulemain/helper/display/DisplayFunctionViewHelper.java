/*
 * Keeps a registry of function buttons, each a FunctionViewInfo keyed by an int id, and tracks
 * which RecyclerView adapters currently list each button, so that a change to a button refreshes
 * only those adapters. The constructor fills the registry with portrait entries and then landscape
 * entries. Callers then place entries into adapter lists with bindView or updateAdapterData, and
 * these register the adapter against every key in its data. State changes made through
 * setPressStatus, setContent, setImageResId and the setEnableStatus overloads edit the shared
 * FunctionViewInfo instance and then go through notifyRelativeAdapter. The press-sync helpers
 * treat ids divisible by three as portrait and pair each one with the id one above it.
 */
package com.bravora.modulemain.helper.display;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DisplayFunctionViewHelper {

    // 功能按钮定义, 竖屏功能按钮id为3的倍数, 对应的横屏功能按钮id为竖屏id+1, 二者逻辑一致, 但是展示ui不一致
    public static final int FUNCTION_ALARM_MESSAGE = 112;   // 告警列表

    public final static int FUNCTION_EMPTY = 0; // 空,竖屏用于占位
    /**
     * This id is a multiple of three, so isLandscapeFunction(3) returns false.
     * syncPortAndLandPressStatus(3, …) therefore targets id 4, which has no entry and is skipped.
     */
    public static final int FUNCTION_EMPTY_LAND = 3; // 空,横屏用于占位

    /*------------------ 顶部功能区 ------------------*/
    public final static int FUNCTION_ASPECT = 6; // 比例
    public final static int FUNCTION_DEFINITION = 9;// 清晰度按钮
    public final static int FUNCTION_DEFINITION_LAND = 10;// 清晰度按钮，显示当前高标清 ,

    public final static int FUNCTION_DISPLAY_MODE = 12;
    public final static int FUNCTION_DISPLAY_MODE_LAND = 13;

    public final static int FUNCTION_SPLIT = 15; // 分屏, 竖屏
    /**
     * 151 is not FUNCTION_SPLIT + 1, so the plus-one arithmetic in setPressStatus and
     * syncPortAndLandPressStatus never reaches it from 15. initLandView does not register it
     * either, so getFunctionView(151) returns null.
     */
    public final static int FUNCTION_SPLIT_LAND = 151;   // 横屏分屏 (视频区窗口)

    public final static int FUNCTION_CALL = 18; // 对讲, 竖屏
    public final static int FUNCTION_CALL_LAND = 19; // 对讲, 横屏

    public final static int FUNCTION_PTZ = 21;// 云台, 竖屏功能按钮组中的云台, 展示云台功能区
    public final static int FUNCTION_PTZ_LAND = 22;// 云台, 横屏用于唤起云台, (相同索引@FUNCTION_PTZ)

    //// 横屏按钮 //////////////////

    public final static int FUNCTION_PTZ_PRESET_LAND = 49;      // 横屏 预置位 功能引用 (预置点上下滑)
    public final static int FUNCTION_PTZ_SPEED_LAND = 52;       // 横屏 速度 功能引用 (预置点上下滑)

    public final static int FUNCTION_ALBUM = 115;       // 横屏相册功能引用

    public final static int FUNCTION_PTZ_ADJUST_FOCUS_LAND = 58;    // 横屏调整按钮组 焦距 (调整按钮组)
    public final static int FUNCTION_PTZ_ADJUST_ZOOM_LAND = 61;     // 横屏 缩放 (调整按钮组)
    public final static int FUNCTION_ALARM = 103;                     // 报警
    public final static int FUNCTION_MORE = 118;                      // 竖屏更多
    public final static int FUNCTION_SIREN_LAND = 157;       // 横屏 警笛 (警戒页功能按钮)
    public final static int FUNCTION_WHITE_LIGHT = 158;          // 竖屏 白光 (警戒页功能按钮)
    public final static int FUNCTION_WHITE_LIGHT_LAND = 162;     // 横屏 白光 (警戒页功能按钮)
    public final static int FUNCTION_SOUND_LIGHT_ALARM = 165;       //声光报警按钮（竖屏功能按钮）
    /**
     * Only the landscape full-screen id (100) is registered, so getFunctionView(109) returns null.
     * Also, 109 % 3 is 1, so isLandscapeFunction reports true for it.
     */
    public final static int FUNCTION_FULL_SCREEN = 109;          // 全屏按钮 (竖屏)
    public final static int FUNCTION_FULL_SCREEN_LAND = 100;     // 全屏按钮 (横屏)
    public final static int FUNCTION_MORE_ALARM = 121;           // 更多页功能按钮，报警设置
    public final static int FUNCTION_MORE_TRACK = 124;           // 更多页功能按钮，移动追踪, 横屏与竖屏共用
    public final static int FUNCTION_MORE_CRUISE = 127;          // 更多页功能按钮，巡航, 横屏与竖屏共用
    public final static int FUNCTION_MORE_ALBUM = 130;           // 更多页功能按钮，相册, 横屏与竖屏共用
    public final static int FUNCTION_SERVICE_SWITCH = 90;           // 服务管理
    public final static int FUNCTION_MORE_CALIBRATION = 133;           //更多页功能按钮，云台校准
    public static final int FUNCTION_MORE_NIGHT_VISION = 136;       // 更多页功能按钮，红外
    public final static int FUNCTION_MORE_LED = 139;                //更多页功能按钮,指示灯
    public final static int FUNCTION_MORE_SIREN = 142;                // 更多页功能按钮，警笛
    public final static int FUNCTION_MORE_RED_BLUE_LIGHT = 145;       // 更多页功能按钮，红蓝灯
    public final static int FUNCTION_MORE_ACTIVE_DEFENCE = 148;       // 更多页功能按钮，主动防御

    /*--------------------------------------------*/

    /*------------------ 中间功能区 ------------------*/
    public final static int FUNCTION_SOUND = 27; // 声音, 竖屏
    public final static int FUNCTION_SOUND_LAND = 28; // 声音,横屏 , 静音
    public final static int FUNCTION_SNAPSHOT = 24; // 截图,(竖屏 实时和回放页面公用此定义，作用位置不同)
    public final static int FUNCTION_SNAPSHOT_LAND = 25; // 截图,(横屏 实时和回放页面公用此定义，作用位置不同)
    public final static int FUNCTION_RECORD = 30; // 录像, 竖屏
    public final static int FUNCTION_RECORD_LAND = 31; // 录像, 横屏

    public final static int FUNCTION_HANGUP_CALL = 33; // 挂断, 竖屏
    public final static int FUNCTION_HANGUP_CALL_LAND = 34;  // 挂断, 横屏

    public final static int FUNCTION_PRESS_2_TALK= 36; // 按住说话, 竖屏
    public final static int FUNCTION_PRESS_2_TALK_LAND= 37; // 按住说话, 横屏 (横屏的展现方式与竖屏不一致，但业务逻辑是一样的，所以为竖屏id+1)

    public final static int FUNCTION_INSTALL_MODE = 39; // 安装模式

    public final static int FUNCTION_PANORAMA_MODE = 42; // 全景显示, 竖屏
    public final static int FUNCTION_PANORAMA_MODE_LAND = 43; // 全景显示, 横屏

    /*--------------------------------------------*/

    /*------------------ 云台控制区 ------------------*/
    public final static int FUNCTION_PTZ_RETURN = 45; // 云台, 竖屏回退
    public final static int FUNCTION_PTZ_RETURN_LAND = 46; // 云台, 横屏回退 (横屏的展现方式与竖屏不一致，但业务逻辑是一样的，所以为竖屏id+1)

    public final static int FUNCTION_PTZ_PRESET = 48;    // 云台,竖屏 预置位

    public final static int FUNCTION_PTZ_SPEED = 51;    // 云台,竖屏 速度

    public final static int FUNCTION_PTZ_ADJUST = 54; // 调整按钮组

    /**
     * 64 equals FUNCTION_PLAYBACK + 1, so setPressStatus(FUNCTION_PLAYBACK, press, true) also
     * changes this scale button's press state.
     */
    public final static int FUNCTION_PTZ_ADJUST_SCALE_LAND = 64;        // 预览界面左下角缩放按钮
    /*--------------------------------------------*/

    /*------------------ 底部区 ------------------*/
    public final static int FUNCTION_REALTIME = 66; // 实时
    public final static int FUNCTION_PLAYBACK = 63; // 回放
    public final static int FUNCTION_PLAYBACK_CHANNEL= 72; // 回放通道

    public final static int FUNCTION_LIGHT = 69; //灯控, 竖屏
    public final static int FUNCTION_LIGHT_LAND = 70; //灯控, 横屏

    //////////// 回放专属 ///////////////
    public final static int FUNCTION_PLAYBACK_CAPTURE = 75;     // 回放截图
    public final static int FUNCTION_PLAYBACK_RECORD = 78;      // 回放录像
    public final static int FUNCTION_PLAYBACK_SOUND = 81;       // 回放声音
    public final static int FUNCTION_PLAYBACK_FULL_SCREEN = 84;// 回放全屏
    // 回放下载按钮：竖屏界面
    public final static int FUNCTION_PLAYBACK_DOWNLOAD = 87;
    //回放下载按钮：横屏界面
    public final static int FUNCTION_PLAYBACK_DOWNLOAD_LAND = 88;

    public final static int FUNCTION_FAST_REPLAY_LAND = 94;         // 横屏 快进
    public final static int FUNCTION_TF_FAST_REPLAY = 106;          // tfDevice 快进
    public final static int FUNCTION_PTZ_MORE = 96;        // 竖屏更多按钮
    public final static int FUNCTION_PTZ_MORE_LAND = 97;   // 横屏更多按钮
    public final static int FUNCTION_FAST_REPLAY = 93;              // 回放快进
    /*--------------------------------------------*/


    // 预览界面分割线内的关联功能
    public final static int FUNCTION_STRETCHING_LAND = 154;   // 横屏 拉伸

    public final static int FUNCTION_RED_BLUE_LIGHT = 170;       // 红蓝灯

    //高清聚焦按钮
    public static final int FUNCTION_CLOSEUP_VIEW = 169;

    public final static int FUNCTION_TRIPLE_CAMERA_VISIBILITY_VIEW = 171;

    //竖屏显示切换主辅按钮
    public final static int FUNCTION_DISPLAY_SWITCH_LAND = 168;

    /*******************************************************/

    private final SparseArray<ViewAdapterBinder> mBinderMap = new SparseArray<>();
    /**
     * Created by the first bindView(ViewHelper) call and null until then, which is why
     * setEnableStatus checks it before looping.
     */
    private List<ViewHelper> mViewHelpers;
    /**
     * Holds every adapter ever passed to bindAdapter2View. Only bindAdapter2View reads it, to let
     * a non-forced call return early; unbindAdapterFromViews does not remove from it.
     */
    private final List<RecyclerView.Adapter> mAdapters = new ArrayList<>();
    /**
     * Set only by the varargs setEnableStatus, even when no button changes. The per-view and
     * per-list overloads leave it alone, so isSetEnable reports the last bulk call.
     */
    private boolean mSetEnable = false;

    /**
     * Fills the registry up front, so getFunctionView and every bindView call can resolve keys as
     * soon as the helper exists.
     */
    public DisplayFunctionViewHelper() {
        initPortView();
        initLandView();
    }

    /**
     * Registers portrait buttons, plus page-specific ones such as playback, alarm and more, one
     * add2Map call per id. Each FunctionViewInfo is fully configured through the chained setters
     * before it is stored.
     */
    private void initPortView() {
        // Placeholder entry: content is hidden and touch is disabled. setTouchEnable is called as
        // its own statement instead of being chained.
        FunctionViewInfo emptyInfo = new FunctionViewInfo(FUNCTION_EMPTY).setHideContent(true);
        emptyInfo.setTouchEnable(false);
        add2Map(emptyInfo);
        add2Map(new FunctionViewInfo(FUNCTION_ASPECT).setImageResId(R.mipmap.proportion_icon)
                .setContentResId(SrcStringManager.SRC_preview_proportion).setDesc("全景"));

        //标清/高清，用于点击进行切换
        add2Map(new FunctionViewInfo(FUNCTION_DEFINITION).setImageResId(R.mipmap.highdefinition_icon)
                .setPressedImageResId(R.mipmap.standardclearing_icon)
                .setContentResId(SrcStringManager.SRC_SD)
                .setPressedContentResId(SrcStringManager.SRC_Preview_UHD)
                .setSswitch(true).setSize(0).setDesc("高标清"));

        //超清，用于显示当前清晰度为超清
        add2Map(new FunctionViewInfo(FUNCTION_DISPLAY_MODE)
                .setImageResId(R.mipmap.ic_launcher)
                .setContentResId(SrcStringManager.SRC_Preview_UHD).setDesc("超清"));
        add2Map(new FunctionViewInfo(FUNCTION_SPLIT)
                .setImageResId(R.mipmap.icon_windows)
                .setContentResId(SrcStringManager.SRC_preview_window).setSize(0).setDesc("分屏"));


        // Both branches register exactly one FUNCTION_CALL entry; the FNK-style one differs only
        // by calling setSize(1). The check runs once, when the helper is built.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            add2Map(new FunctionViewInfo(FUNCTION_CALL)
                    .setImageResId(R.mipmap.talkback_icon)
                    .setContentResId(SrcStringManager.SRC_preview_intercom)
                    .setSize(1).setDesc("对讲"));
        } else {
            add2Map(new FunctionViewInfo(FUNCTION_CALL)
                    .setImageResId(R.mipmap.talkback_icon)
                    .setContentResId(SrcStringManager.SRC_preview_intercom)
                    .setDesc("对讲"));
        }

        // In FNK style, the FUNCTION_PTZ id carries a preset-position icon and text with no
        // pressed image. Otherwise it carries a PTZ icon with a selected variant. Binding
        // FUNCTION_PTZ shows whichever one was registered here.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            add2Map(new FunctionViewInfo(FUNCTION_PTZ)
                    .setImageResId(R.mipmap.presetposition_icon_gray)
                    .setContentResId(SrcStringManager.SRC_preview_Preset)
                    .setSswitch(false).setSize(1).setDesc("常看位置"));
        } else {
            add2Map(new FunctionViewInfo(FUNCTION_PTZ)
                    .setImageResId(R.mipmap.yuntai_icon).setPressedImageResId(R.mipmap.yuntai_selected_icon)
                    .setContentResId(SrcStringManager.SRC_preview_ptz).setSswitch(false)
                    .setSize(1).setDesc("云台"));
        }

        add2Map(new FunctionViewInfo(FUNCTION_SNAPSHOT)
                .setImageResId(R.mipmap.screenshot_icon)
                .setPressedImageResId(R.mipmap.screenshot_load_icon)
                .setContentResId(SrcStringManager.SRC_photos)
                .setSswitch(false).setSize(1).setDesc("截图"));
        add2Map(new FunctionViewInfo(FUNCTION_SOUND)
                .setImageResId(R.mipmap.voice_fobidden_icon)
                .setPressedImageResId(R.mipmap.voice_icon)
                .setContentResId(SrcStringManager.SRC_preview_sound)
                .setSswitch(true).setSize(1).setDesc("声音"));
        add2Map(new FunctionViewInfo(FUNCTION_RECORD)
                .setImageResId(R.mipmap.videotape_disabled_icon)
                .setPressedImageResId(R.mipmap.videotape_selected_icon)
                .setContentResId(SrcStringManager.SRC_record)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c11)
                .setSswitch(true).setSize(1).setDesc("录像"));

        add2Map(new FunctionViewInfo(FUNCTION_HANGUP_CALL)
                .setImageResId(R.mipmap.no_hangup_icon)
                .setPressedImageResId(R.mipmap.hangup_pressed_icon)
                .setContentResId(SrcStringManager.SRC_preview_speak_hang_up)
                .setSswitch(false).setSize(1).setDesc("挂断电话"));

        add2Map(new FunctionViewInfo(FUNCTION_PRESS_2_TALK)
                .setImageResId(R.mipmap.talkback_no_pressed_icon)
                .setPressedImageResId(R.mipmap.talkback_pressed_icon)
                .setContentResId(SrcStringManager.SRC_preview_hold_intercom)
                .setSswitch(false).setSize(0).setDesc("对讲"));


        // id=45, 云台-回退，预览界面的功能按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_RETURN)
                .setImageResId(R.drawable.ptz_previousstep_selector)
                .setSize(0).setDesc("PTZ_RETURN"));

        // id=48, 常看位置按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_PRESET)
                .setImageResId(R.mipmap.presetposition_icon)
                .setPressedImageResId(R.mipmap.presetposition_hover_icon)
                .setMaxLines(2)
                .setContentResId(SrcStringManager.SRC_preview_Preset)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c1)
                .setSswitch(true)
                .setSize(0).setDesc("常看位置"));

        // id=51, 云台-速度 图片按钮，预览界面的功能按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_SPEED)
                .setImageResId(R.drawable.ptz_speedgrade_selector)
                .setContentResId(SrcStringManager.SRC_preview_ptz_speed_grade)
                .setSize(0).setDesc("云台速度"));

        // id=54, 云台-镜头控制 图片按钮,预览界面的功能按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_ADJUST)
                .setImageResId(R.mipmap.regulation_icon)
                .setPressedImageResId(R.mipmap.regulation_hover_icon)
                .setMaxLines(2)
                .setContentResId(SrcStringManager.SRC_preview_ptz_data_control)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c1)
                .setSswitch(true)
                .setSize(0).setDesc("镜头控制"));


        add2Map(new FunctionViewInfo(FUNCTION_REALTIME)
                .setImageResId(R.mipmap.realtime_icon)
                .setContentResId(SrcStringManager.SRC_play_realTime)
                .setSize(0).setDesc("实时"));

        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK)
                .setImageResId(R.mipmap.playback_icon)
                .setContentResId(SrcStringManager.SRC_devicelis_playback)
                .setSize(0).setDesc("回放"));

        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK_CHANNEL)
                .setImageResId(R.mipmap.passageway_normal_icon)
                .setContentResId(SrcStringManager.SRC_channel)
                .setSize(0).setDesc("通道"));

        add2Map(new FunctionViewInfo(FUNCTION_INSTALL_MODE)
                .setImageResId(R.mipmap.qj_pattern_icon)
                .setPressedImageResId(R.mipmap.qj_pattern_right_icon)
                .setContentResId(SrcStringManager.SRC_mode)
                .setSswitch(true).setDesc("模式"));
        add2Map(new FunctionViewInfo(FUNCTION_PANORAMA_MODE)
                .setImageResId(R.mipmap.qj_display_icon)
                .setContentResId(SrcStringManager.SRC_display).setDesc("全景"));

        add2Map(new FunctionViewInfo(FUNCTION_SERVICE_SWITCH).setImageResId(R.mipmap.cloud_service_normal_icon).setContentResId(SrcStringManager.SRC_devicesetting_service_management).setSize(0).setDesc("服务管理"));

        add2Map(new FunctionViewInfo(FUNCTION_LIGHT)
                .setImageResId(R.mipmap.qj_lampcontrol_icon)
                .setPressedImageResId(R.mipmap.qj_lampcontrol_load_icon)
                .setContentResId(SrcStringManager.SRC_play_lamp_control)
                .setSswitch(false).setSize(1).setDesc("灯控"));
        //回放页面 截图按钮,回放页面 录像按钮
        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK_CAPTURE)
                .setImageResId(R.mipmap.screenshot_normal_icon)
                .setPressedImageResId(R.mipmap.screenshot_click_icon)
                .setContentResId(SrcStringManager.SRC_photos)
                .setContentColorResId(R.color.src_text_c19)
                .setPressedContentColorResId(R.color.src_text_c15)
                .setSize(0).setDesc("回放-截图"));
        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK_RECORD)
                .setImageResId(R.mipmap.videotape_normal_icon)
                .setPressedImageResId(R.mipmap.videotape_click_icon)
                .setContentResId(SrcStringManager.SRC_record)
                .setContentColorResId(R.color.src_text_c19)
                .setPressedContentColorResId(R.color.src_text_c21)
                .setSswitch(true)
                .setSize(0).setDesc("回放-录像"));
        // The playback sound entry is the only one in the registry that calls
        // setListenTouch(true).
        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK_SOUND)
                .setImageResId(R.mipmap.close_voice_normal_icon)
                .setPressedImageResId(R.mipmap.voice_normal_icon)
                .setContentResId(SrcStringManager.SRC_preview_sound)
                .setSswitch(true)
                .setSize(0)
                .setListenTouch(true)
                .setDesc("回放-声音"));

        // 下载按钮,
        add2Map(new FunctionViewInfo(FUNCTION_PLAYBACK_DOWNLOAD)
                .setImageResId(R.mipmap.download_normal_icon)
                .setPressedImageResId(R.mipmap.download_click_icon)
                .setContentResId(SrcStringManager.SRC_deviceSetting_videoBackup_download)
                .setContentColorResId(R.color.src_text_c19)
                .setPressedContentColorResId(R.color.src_text_c15)
                .setSize(0).setDesc("回放-下载"));

        add2Map(new FunctionViewInfo(FUNCTION_FAST_REPLAY)
                .setImageResId(R.mipmap.double_speed2_icon)
                .setContentResId(SrcStringManager.SRC_playback_times_the_speed)
                .setSize(0).setDesc("回放-快进"));

        // Shares its icon and text with FUNCTION_FAST_REPLAY. The two differ only by id and by
        // setSpecialStatus(true), so callers choose between them by key.
        add2Map(new FunctionViewInfo(FUNCTION_TF_FAST_REPLAY)
                .setImageResId(R.mipmap.double_speed2_icon)
                .setContentResId(SrcStringManager.SRC_playback_times_the_speed)
                .setSize(0).setSpecialStatus(true).setDesc("回放-快进2"));

        // Paired with FUNCTION_PTZ_MORE_LAND (97 = 96 + 1), so setPressStatus(FUNCTION_PTZ_MORE,
        // press, true) updates both more buttons.
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_MORE)
                .setImageResId(R.mipmap.device_btn_more_nor)
                .setContentResId(SrcStringManager.SRC_more)
                .setPressedImageResId(R.mipmap.device_btn_more_hig)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c1)
                .setSswitch(true)
                .setSize(0).setDesc("更多"));

        add2Map(new FunctionViewInfo(FUNCTION_ALARM)
                .setImageResId(R.mipmap.alarm_icon)
                .setContentResId(SrcStringManager.SRC_Preview_Alarm)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c1)
                .setSize(0).setDesc("报警消息"));
        // 165 is a multiple of three, so syncPortAndLandPressStatus(165, …) targets 166. No entry
        // exists for 166, so that call changes nothing.
        add2Map(new FunctionViewInfo(FUNCTION_SOUND_LIGHT_ALARM) //声光报警
                .setImageResId(R.mipmap.sound_light_alarm_nor_icon)
                .setPressedImageResId(R.mipmap.sound_light_alarm_hig_icon)
                .setContentResId(SrcStringManager.SRC_preview_Audible_and_visual_alarm)
                .setContentColorResId(R.color.src_text_c2)
                .setPressedContentColorResId(R.color.src_c1)
                .setSswitch(true)
                .setSize(0).setDesc("声光报警"));
    }

    /**
     * Registers the landscape buttons. Every one calls setHideContent(true) and none sets a
     * content string resource, so these entries carry only images.
     */
    private void initLandView() {
        FunctionViewInfo emptyInfo = new FunctionViewInfo(FUNCTION_EMPTY_LAND).setHideContent(true);
        emptyInfo.setTouchEnable(false);
        add2Map(emptyInfo);

        // Like its portrait twin (id 9), this entry uses setSswitch(true) and distinct normal and
        // pressed images. That lets setPressStatus(FUNCTION_DEFINITION, press, true) put both
        // orientations in the same state.
        add2Map(new FunctionViewInfo(FUNCTION_DEFINITION_LAND)
                .setImageResId(R.mipmap.hp_standard_clearing_icon).setPressedImageResId(R.mipmap.hp_standardclearing_normal_icon).setSswitch(true).setSize(0).setHideContent(true).setDesc("高标清"));

        add2Map(new FunctionViewInfo(FUNCTION_DISPLAY_MODE_LAND)
                .setImageResId(R.mipmap.standardclearing_icon).setPressedImageResId(R.mipmap.album)
                .setSswitch(false).setSize(0).setHideContent(true).setDesc("超清"));

        add2Map(new FunctionViewInfo(FUNCTION_CALL_LAND)
                .setImageResId(R.mipmap.hp_talkback_normal_icon)
                .setSswitch(false).setSize(0).setHideContent(true).setDesc("对讲"));

        // The landscape PTZ, snapshot, return, preset, speed, focus and zoom entries use the same
        // drawable for the normal and pressed images, so the icon is the same in either press
        // state.
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_LAND)
                .setImageResId(R.mipmap.hp_yuntai_normal_icon).setPressedImageResId(R.mipmap.hp_yuntai_normal_icon)
                .setSswitch(false).setSize(0).setHideContent(true).setDesc("云台-控制"));

        add2Map(new FunctionViewInfo(FUNCTION_SNAPSHOT_LAND).setImageResId(R.mipmap.hp_screenshot_normal_icon).setPressedImageResId(R.mipmap.hp_screenshot_normal_icon).setSswitch(false).setSize(0).setHideContent(true).setDesc("截图"));

        // Sound and record keep distinct pressed images here, as their portrait twins 27 and 30
        // do, so the plus-one pairing can hold both orientations in step.
        add2Map(new FunctionViewInfo(FUNCTION_SOUND_LAND).setImageResId(R.mipmap.qj_hp_voice_fobidden_icon).setPressedImageResId(R.mipmap.hp_voice_normal_icon).setSswitch(true).setSize(0).setHideContent(true).setDesc("声音"));

        add2Map(new FunctionViewInfo(FUNCTION_RECORD_LAND).setImageResId(R.mipmap.hp_videotape_normal_icon).setPressedImageResId(R.mipmap.hp_videotape_selected_icon).setSswitch(true).setSize(0).setHideContent(true).setDesc("录像"));

        // id=46, 云台-回退，预览界面的功能按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_RETURN_LAND)
                .setImageResId(R.mipmap.return_icon).setPressedImageResId(R.mipmap.return_icon)
                .setHideContent(true).setSswitch(false).setSize(0).setDesc("PTZ_RETURN"));

        // id=49, 常看位置 输出按钮 (横屏专属)
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_PRESET_LAND)
                .setImageResId(R.mipmap.presetposition_normal_icon)
                .setPressedImageResId(R.mipmap.presetposition_normal_icon)
                .setHideContent(true).setSswitch(false).setSize(0)
                .setDesc("PTZ_RESET"));

        // id=52, 云台-调整速度 (横屏专属)
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_SPEED_LAND)
                .setImageResId(R.mipmap.speedgrade_normal_icon)
                .setPressedImageResId(R.mipmap.speedgrade_normal_icon)
                .setHideContent(true).setDesc("速度").setSswitch(false).setSize(0));

        // id=58, 焦距 (横屏专属)
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_ADJUST_FOCUS_LAND)
                .setImageResId(R.mipmap.focallength_normal_icon)
                .setPressedImageResId(R.mipmap.focallength_normal_icon)
                .setHideContent(true).setSswitch(false).setSize(0).setDesc("云台悬浮Icon"));

        add2Map(new FunctionViewInfo(FUNCTION_PTZ_ADJUST_ZOOM_LAND) // 缩放
                .setImageResId(R.mipmap.zoom_normal_icon)
                .setPressedImageResId(R.mipmap.zoom_normal_icon)
                .setHideContent(true).setSswitch(false).setSize(0));

        add2Map(new FunctionViewInfo(FUNCTION_PTZ_ADJUST_SCALE_LAND)
                .setImageResId(R.mipmap.icon_scaling_hp)
                .setPressedImageResId(R.mipmap.icon_scaling_hp_pre)
                .setHideContent(true)
                .setSswitch(false).setSize(0));

        // Reuses the portrait hang-up images and is the only landscape entry that calls
        // setSize(1).
        add2Map(new FunctionViewInfo(FUNCTION_HANGUP_CALL_LAND)
                .setImageResId(R.mipmap.no_hangup_icon)
                .setPressedImageResId(R.mipmap.hangup_pressed_icon)
                .setSswitch(false).setSize(1).setHideContent(true).setDesc("挂断电话"));
        add2Map(new FunctionViewInfo(FUNCTION_PRESS_2_TALK_LAND).setImageResId(R.mipmap.talkback_no_pressed_icon).setPressedImageResId(R.mipmap.talkback_pressed_icon).setSswitch(false).setSize(0).setHideContent(true).setDesc("对讲"));

        add2Map(new FunctionViewInfo(FUNCTION_PANORAMA_MODE_LAND)
                .setImageResId(R.mipmap.qj_qj_pattern_normal_icon).setHideContent(true).setDesc("全景"));
        add2Map(new FunctionViewInfo(FUNCTION_LIGHT_LAND).setImageResId(R.mipmap.qj_hp_lampcontrol_icon).setHideContent(true).setDesc("灯控"));

        // isLandscapeFunction(100) is true, so syncPortAndLandPressStatus(100, …) targets 99,
        // which has no entry. The portrait full-screen id is 109, not 99.
        add2Map(new FunctionViewInfo(FUNCTION_FULL_SCREEN_LAND)
                .setImageResId(R.mipmap.full_screen_icon).setPressedImageResId(R.mipmap.hold_screen_icon)
                .setHideContent(true).setSswitch(true).setDesc("全屏"));

        // 横屏更多按钮
        add2Map(new FunctionViewInfo(FUNCTION_PTZ_MORE_LAND)
                .setImageResId(R.mipmap.device_btn_more_nor_land)
                .setPressedImageResId(R.mipmap.device_btn_more_nor_land_press)
                .setHideContent(true).setSswitch(false).setSize(0).setDesc("全屏"));
    }

    /**
     * Keeps one binder per key. Adding a key again swaps in the new FunctionViewInfo but keeps the
     * binder's adapter list, so those adapters are still notified for the replacement. Lists that
     * already hold the old instance keep it.
     */
    protected void add2Map(FunctionViewInfo viewInfo) {
        ViewAdapterBinder binder = mBinderMap.get(viewInfo.getKey());
        if (binder == null) {
            binder = new ViewAdapterBinder();
            binder.functionView = viewInfo;

            mBinderMap.put(viewInfo.getKey(), binder);
        } else {
            binder.functionView = viewInfo;
        }
    }

    /**
     * Returns the shared registry instance, so a change made through it is seen by every list that
     * contains it. Returns null for ids never registered, such as FUNCTION_SPLIT_LAND.
     */
    public FunctionViewInfo getFunctionView(int key) {
        ViewAdapterBinder binder = mBinderMap.get(key);

        return binder != null ? binder.functionView : null;
    }

    /**
     * Decides only by remainder: 19 % 3 = 1 gives true, 18 % 3 = 0 gives false. Any id not
     * divisible by three counts as landscape, including 103 and 151.
     */
    public static boolean isLandscapeFunction(int key) {
        return key % 3 != 0;
    }

    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> data) {
        updateAdapterData(adapter, data, false);
    }

    /**
     * oldData is read before setData so the keys of the previous data can still be unbound. If
     * setData returns true, the adapter leaves the old keys' binders, is registered against the
     * keys in its new data, and a full refresh is forced. If it returns false, a refresh happens
     * only when forceNotify was passed.
     */
    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> data, boolean forceNotify) {
        List<FunctionViewInfo> oldData = adapter.getData();
        if (adapter.setData(data)) {
            unbindAdapterFromViews(adapter, oldData);
            bindAdapter2View(adapter);
            forceNotify = true;
        }

        if (forceNotify) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when the key's binder exists, its adapter list has been created, and that list
     * holds this adapter. A key that was never bound has a null list and gives false.
     */
    public boolean isBound2Adapter(DisplayFunctionRecyclerAdapter adapter, FunctionViewInfo viewInfo) {
        ViewAdapterBinder binder = mBinderMap.get(viewInfo.getKey());
        return binder != null && binder.adapters != null && binder.adapters.contains(adapter);
    }

    /**
     * The same helper is kept once; the varargs setEnableStatus later calls setEnable on each
     * stored helper.
     */
    public void bindView(ViewHelper viewHelper) {
        if (mViewHelpers == null) {
            mViewHelpers = new ArrayList<>();
        }

        if (!mViewHelpers.contains(viewHelper)) {
            mViewHelpers.add(viewHelper);
        }
    }

    /**
     * Appends at the end: index -1, no replacement, no force.
     */
    public boolean bindView(int key, List<FunctionViewInfo> bindList, DisplayFunctionRecyclerAdapter adapter) {
        return bindView(key, bindList, -1, false, adapter);
    }

    public boolean bindView(int key, List<FunctionViewInfo> bindList, int index, boolean replace, DisplayFunctionRecyclerAdapter adapter) {
        return bindView(key, bindList, index, replace, false, adapter);
    }

    /**
     * Puts the registry entry for key into bindList and makes sure the adapter gets refreshed for
     * it. Returns false, changing nothing, when the key is unregistered, bindList or adapter is
     * null, the entry is already in the list without force, or the index is out of range.
     */
    public boolean bindView(int key, List<FunctionViewInfo> bindList, int index, boolean replace, boolean force, DisplayFunctionRecyclerAdapter adapter) {
        FunctionViewInfo functionView = getFunctionView(key);
        if (functionView == null || bindList == null || adapter == null) {
            return false;
        }

        // With force true this check is skipped, so the same instance can end up in the list
        // twice.
        if (!force && bindList.contains(functionView)) {
            return false;
        }

        // Bounds for a list of size 3: replacing at 2 overwrites the last item, replacing at 3
        // fails, inserting at 3 appends and inserting at 4 fails. A negative index means the end:
        // replace overwrites index 2 and insert appends.
        if (index >= 0) {
            if (replace) {
                if (index >= bindList.size()) {
                    // Cannot replace element when out of index  bound
                    return false;
                } else {
                    bindList.set(index, functionView);
                }
            } else {
                if (index > bindList.size()) {
                    // Cannot add element when out of index bound, if index == size, it's add element to the last position
                    return false;
                } else {
                    bindList.add(index, functionView);
                }
            }
        } else {
            if (replace) {
                if (bindList.size() == 0) {
                    // We do not deal situation that list is empty
                    return false;
                } else {
                    bindList.set(bindList.size() - 1, functionView);
                }
            } else {
                bindList.add(functionView);
            }
        }

        // Registers the adapter against every key in its current getData() list, not only this
        // key, and does so only when this key is not yet linked to the adapter.
        if (!isBound2Adapter(adapter, functionView)) {
            bindAdapter2View(adapter, true);
        }

        // Refreshes every adapter bound to this key, including the one just registered if its data
        // holds the entry.
        notifyRelativeAdapter(functionView);
        return true;
    }

    public void unbindView(int key, List<FunctionViewInfo> unbindList) {
        FunctionViewInfo functionView = getFunctionView(key);
        if (functionView == null || unbindList == null) {
            return;
        }

        // The notify runs while the key still has its adapters. Clearing them first would leave
        // nobody to refresh.
        if (unbindList.remove(functionView)) {
            notifyRelativeAdapter(functionView);
        }

        // Clears the key's whole adapter list, not only the adapter that shows unbindList. Other
        // adapters still showing this key receive no refresh for it until they are bound again.
        unbindAllAdapterFromView(key);
    }

    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter) {
        bindAdapter2View(adapter, true);
    }

    /**
     * With force false, an adapter already in mAdapters returns at once. With force true, its data
     * is walked again, so keys added since the last pass get linked. An adapter with null data is
     * still recorded but links to no key, and keys missing from the registry are skipped.
     */
    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter, boolean force) {
        if (!force && mAdapters.contains(adapter)) {
            return;
        }

        if (!mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }

        List<FunctionViewInfo> functionViews = adapter.getData();
        if (functionViews == null) {
            return;
        }

        for (FunctionViewInfo functionView : functionViews) {
            ViewAdapterBinder binder = mBinderMap.get(functionView.getKey());
            if (binder == null) {
                continue;
            }

            if (binder.adapters == null) {
                binder.adapters = new ArrayList<>();
            }

            if (!binder.adapters.contains(adapter)) {
                binder.adapters.add(adapter);
            }
        }
    }

    /**
     * Removes the adapter only from the binders of the given views; mAdapters and other keys'
     * binders stay as they were. updateAdapterData passes the list the adapter held before
     * setData.
     */
    private void unbindAdapterFromViews(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> functionViews) {
        if (functionViews == null) {
            return;
        }

        for (FunctionViewInfo functionView : functionViews) {
            ViewAdapterBinder binder = mBinderMap.get(functionView.getKey());
            if (binder == null || binder.adapters == null) {
                continue;
            }

            binder.adapters.remove(adapter);
        }
    }

    private void unbindAllAdapterFromView(int key) {
        ViewAdapterBinder binder = mBinderMap.get(key);
        if (binder == null || binder.adapters == null) {
            return;
        }

        binder.adapters.clear();
    }

    /**
     * @param status
     *  是否开关功能按钮的状态
     * @param exceptionKey
     *  不设置的功能按钮
     */
    public void setEnableStatus(boolean status, int... exceptionKey) {
        // Adapters are collected here and each is refreshed once after the loop, so an adapter
        // showing several changed buttons gets a single notifyDataSetChanged.
        List<DisplayFunctionRecyclerAdapter> adapters = new ArrayList<>();

        mSetEnable = status;
        // traversal All Binder, get all relative adapter
        for (int i = 0; i < mBinderMap.size(); i++) {
            ViewAdapterBinder binder = mBinderMap.valueAt(i);
            // A button already in the requested state is skipped before the exclusion check and
            // adds no adapter to refresh.
            if (binder.functionView.isEnabled() == status) {
                continue;
            }

            boolean isBreak = false;
            // 是否排除某个功能按钮的状态设置
            for (int key: exceptionKey) {
                if(binder.functionView.getKey() == key){
                    isBreak = true;
                    break;
                }
            }
            if (isBreak) continue;
            // Set function view state
            binder.functionView.setEnabled(status);
            // A button with no bound adapter still has its state changed; it just adds nothing to
            // the refresh list.
            if (binder.adapters == null) {
                continue;
            }

            for (DisplayFunctionRecyclerAdapter adapter : binder.adapters) {
                if (!adapters.contains(adapter)) {
                    adapters.add(adapter);
                }
            }
        }

        // Notify adapters to refresh views
        for (DisplayFunctionRecyclerAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }

        // Every stored view helper receives the status; exceptionKey does not apply to them.
        if (mViewHelpers != null) {
            for (ViewHelper helper : mViewHelpers) {
                helper.setEnable(status);
            }
        }
    }

    public void setEnableStatus(FunctionViewInfo functionView) {
        setEnableStatus(functionView, true);
    }

    /**
     * Changes one view and refreshes only the adapters bound to its key; mSetEnable is not
     * touched.
     */
    public void setEnableStatus(FunctionViewInfo functionView, boolean enable) {
        functionView.setEnabled(enable);
        notifyRelativeAdapter(functionView);
    }

    public void setEnableStatus(List<FunctionViewInfo> functionViews) {
        setEnableStatus(functionViews, true);
    }

    /**
     * Only adapters bound to the first view's key are refreshed, so adapters that show only later
     * views in the list are not notified. An empty list changes nothing and notifies nothing.
     */
    public void setEnableStatus(List<FunctionViewInfo> functionViews, boolean enable) {
        FunctionViewInfo notifyView = null;
        for (FunctionViewInfo functionView : functionViews) {
            if (notifyView == null) {
                notifyView = functionView;
            }

            functionView.setEnabled(enable);
        }

        if (notifyView != null) {
            notifyRelativeAdapter(notifyView);
        }
    }

    public boolean isSetEnable(){
        return mSetEnable;
    }

    public void setPressStatus(FunctionViewInfo functionView, boolean press, boolean syncLandStatus) {
        setPressStatus(functionView.getKey(), press, syncLandStatus);
    }

    public void setPressStatus(int key, boolean press, boolean syncLandStatus) {
        // Example: key 27 with syncLandStatus true visits 27 and 28; with false, only 27. Ids that
        // are not registered, or are already in the requested state, are skipped without a
        // refresh.
        int count = syncLandStatus ? 2 : 1;
        // If syncLandStatus is true, we need update status of landscape function too, so count
        // must to be 2 which means update two functions including landscape and portrait
        // and vice versa
        for (int i = key; i < key + count; i++) {
            FunctionViewInfo functionView = getFunctionView(i);
            if (functionView == null || functionView.isPressed() == press) {
                continue;
            }

            functionView.setPressed(press);

            notifyRelativeAdapter(functionView);
        }
    }

    /**
     * An unknown key is ignored. isPressed chooses which text slot is written, normal or pressed;
     * it does not change the button's press state.
     */
    public void setContent(int key, boolean isPressed, String content) {
        FunctionViewInfo functionView = getFunctionView(key);
        if (functionView != null) {
            if (isPressed) {
                functionView.setPressedContentStr(content);
            } else {
                functionView.setContentStr(content);
            }
            notifyRelativeAdapter(functionView);
        }
    }

    /**
     * Same slot choice as the string overload, but it stores a resource id. Adapters bound to the
     * key are refreshed only when the key exists.
     */
    public void setContent(int key, boolean isPressed, int contentResId) {
        FunctionViewInfo functionView = getFunctionView(key);
        if (functionView != null) {
            if (isPressed) {
                functionView.setPressedContentResId(contentResId);
            } else {
                functionView.setContentResId(contentResId);
            }
            notifyRelativeAdapter(functionView);
        }
    }

    /**
     * isPressed picks whether the normal or the pressed image is replaced. Unknown keys are
     * ignored without any refresh.
     */
    public void setImageResId(int key, boolean isPressed, int imageResId) {
        FunctionViewInfo functionView = getFunctionView(key);
        if (functionView != null) {
            if (isPressed) {
                functionView.setPressedImageResId(imageResId);
            } else {
                functionView.setImageResId(imageResId);
            }
            notifyRelativeAdapter(functionView);
        }
    }

    public void syncPortAndLandPressStatus(FunctionViewInfo functionView, boolean press) {
        syncPortAndLandPressStatus(functionView.getKey(), press);
    }

    /**
     * Updates only the counterpart, never key itself: 19 maps to 18 and 18 maps to 19. The
     * counterpart is set with sync off, so the pairing is not followed any further.
     */
    public void syncPortAndLandPressStatus(int key, boolean press) {
        int logicKey;
        if (isLandscapeFunction(key)) {
            logicKey = key - 1;
        } else {
            logicKey = key + 1;
        }

        setPressStatus(logicKey, press, false);
    }

    /**
     * With several views, adapters are deduplicated: if views A and B are both bound to adapter X,
     * X is notified once. With one view no list is built, because a binder's own list never holds
     * the same adapter twice. Views whose key has no binder or no adapters are skipped.
     */
    public void notifyRelativeAdapter(FunctionViewInfo... functionViews) {
        List<DisplayFunctionRecyclerAdapter> adapters = null;
        if (functionViews.length > 1) {
            adapters = new ArrayList<>();
        }

        for (FunctionViewInfo functionView : functionViews) {
            ViewAdapterBinder binder = mBinderMap.get(functionView.getKey());
            if (binder == null || binder.adapters == null) {
                continue;
            }

            for (DisplayFunctionRecyclerAdapter adapter : binder.adapters) {
                if (adapters != null) {
                    if (adapters.contains(adapter)) {
                        continue;
                    }

                    adapters.add(adapter);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Links one registered FunctionViewInfo to the adapters whose data contained it when last
     * bound. adapters stays null until bindAdapter2View registers the first one, which is why
     * every reader checks it for null.
     */
    private static class ViewAdapterBinder {
        public List<DisplayFunctionRecyclerAdapter> adapters;
        public FunctionViewInfo functionView;
    }
}
