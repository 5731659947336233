/*
 * Maps alert message type codes to display labels. The codes are string constants split between
 * two lookups: getNameByNormalType covers detection, storage, doorbell, wristband, subscription
 * and call codes, and getNameByExtraType covers tamper, face-list and the prefixed accessory-state
 * codes (sm_, wa_, dr_, ga_, ur_, ir_, rc_). Each constant is matched in exactly one of the two
 * switches. Both return the input unchanged when no case matches, so asking the wrong method for a
 * code yields the raw code rather than an error.
 */
package com.bravora.commonutils.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/******************************
 * @描述：  告警信息工具类
******************************/
public class AlertMsgTypeUtil {
    /**
     * Case labels in a String switch must be compile-time constants, so these must stay static
     * final with literal values; two constants with the same value cannot both be labels in one
     * switch.
     */
    public static final String MESSAGE_TYPE_MOTION_DETECT = "md";
    public static final String MESSAGE_TYPE_DOOR_BELL = "dk";
    public static final String MESSAGE_TYPE_HARD_DISK_FALL = "de";
    public static final String MESSAGE_TYPE_VIDEO_COVER = "vm";
    public static final String MESSAGE_TYPE_VIDEO_OCCLUDE = "vo";
    public static final String MESSAGE_TYPE_HARD_DISK_SPANCE = "db";
    public static final String MESSAGE_TYPE_RECORD_ERROR = "re";
    public static final String MESSAGE_TYPE_FACE_DETECTION = "fd";
    public static final String MESSAGE_TYPE_PACKAGE_DETECTION = "pd";
    public static final String MESSAGE_TYPE_PET_DETECTION = "ad";
    public static final String MESSAGE_TYPE_HUMANOID_DETECTION = "hd";
    /**
     * The three fd_*_list codes are looked up in getNameByExtraType, while the plain "fd" above is
     * in getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_FD_WHITE_LIST = "fd_white_list";
    public static final String MESSAGE_TYPE_FD_GRAY_LIST = "fd_gray_list";
    public static final String MESSAGE_TYPE_FD_BLACK_LIST = "fd_black_list";
    public static final String MESSAGE_TYPE_INFRARED = "ir";
    public static final String MESSAGE_TYPE_CAR_DETECTION = "vd";
    public static final String MESSAGE_TYPE_BABY_CRYING = "baby_crying";
    public static final String MESSAGE_TYPE_HUMAN_INFRARED = "bi";
    public static final String MESSAGE_TYPE_DOOR_SENSOR = "ds";
    public static final String MESSAGE_TYPE_SMOKE = "sm";
    public static final String MESSAGE_TYPE_VOICE_CONTROL = "vc";
    public static final String MESSAGE_TYPE_VIDEO_LOST = "lv";
    public static final String MESSAGE_TYPE_FORCED_DEMOLITION = "forced_demolition";
    public static final String MESSAGE_TYPE_HARD_DISK_NONE = "nd";
    /**
     * Both subscription-expiry codes are handled by getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_PACKAGE = "ppackageexpired";
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    /**
     * All five ywb* codes are looked up through getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_YWBD = "ywbd";//手环脱落提醒
    public static final String MESSAGE_TYPE_YWBB = "ywbb";//电量提醒
    public static final String MESSAGE_TYPE_YWBF = "ywbf";//发烧警告
    public static final String MESSAGE_TYPE_YWBH = "ywbh";//心率提醒
    public static final String MESSAGE_TYPE_YWBO = "ywbo";//血氧报警

    /**
     * The someone_* and tf_* codes are handled by getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_SOMEONE_PASS = "someone_pass";
    public static final String MESSAGE_TYPE_SOMEONE_STAYS = "someone_stays";
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";

    /**
     * Plain "rc" goes through getNameByNormalType; the rc_* state codes further down go through
     * getNameByExtraType.
     */
    public static final String MESSAGE_TYPE_REMOTE_CONTROL = "rc";
    /**
     * Of the bc_ codes, the two low-power ones are handled by getNameByNormalType and the tamper
     * and recovery ones by getNameByExtraType.
     */
    public static final String MESSAGE_TYPE_BC_LOWPOWER ="bc_lowpower";
    public static final String MESSAGE_TYPE_BC_LOWPOWER2 ="bc_lowpower2";
    public static final String MESSAGE_TYPE_BC_TAMPER = "bc_tamper";
    public static final String MESSAGE_TYPE_BC_POWER_RECOVERY = "bc_powerrecovery";
    public static final String MESSAGE_TYPE_BC_TAMPER_RECOVERY = "bc_tamperrecovery";
    /**
     * From here to the end of the rc_ block, each prefix groups the state codes of one accessory
     * kind, all looked up through getNameByExtraType; not every prefix has all five states, ga_
     * has only alerting, online and offline.
     */
    public static final String MESSAGE_TYPE_GA_ALERTING = "ga_alerting";
    public static final String MESSAGE_TYPE_GA_ONLINE = "ga_online";
    public static final String MESSAGE_TYPE_GA_OFFLINE = "ga_offline";
    public static final String MESSAGE_TYPE_DR_ALERTING = "dr_alerting";
    public static final String MESSAGE_TYPE_DR_LOWER = "dr_lowpower";
    public static final String MESSAGE_TYPE_DR_ONLINE = "dr_online";
    public static final String MESSAGE_TYPE_DR_OFFLINE = "dr_offline";
    public static final String MESSAGE_TYPE_DR_POWER_RECOVERY = "dr_powerrovery";
    public static final String MESSAGE_TYPE_SM_ALERTING = "sm_alerting";
    public static final String MESSAGE_TYPE_SM_ONLINE = "sm_online";
    public static final String MESSAGE_TYPE_SM_OFFLINE = "sm_offline";
    public static final String MESSAGE_TYPE_SM_LOW_POWER = "sm_lowpower";
    public static final String MESSAGE_TYPE_SM_POWER_RECOVERY = "sm_powerrecovery";
    public static final String MESSAGE_TYPE_WA_ALERTING = "wa_alerting";
    public static final String MESSAGE_TYPE_WA_ONLINE = "wa_online";
    public static final String MESSAGE_TYPE_WA_OFFLINE = "wa_offline";
    public static final String MESSAGE_TYPE_WA_LOW_POWER = "wa_lowpower";
    public static final String MESSAGE_TYPE_WA_POWER_RECOVERY = "wa_powerrecovery";
    public static final String MESSAGE_TYPE_UR_ALERTING = "ur_alerting";
    public static final String MESSAGE_TYPE_UR_ONLINE = "ur_online";
    public static final String MESSAGE_TYPE_UR_OFFLINE = "ur_offline";
    public static final String MESSAGE_TYPE_UR_LOW_POWER = "ur_lowpower";
    public static final String MESSAGE_TYPE_UR_POWER_RECOVERY = "ur_powerrecovery";
    /**
     * Unlike the bare "ir" above, which getNameByNormalType handles, the ir_ codes, including the
     * two recovery codes after the rc_ block, belong to getNameByExtraType.
     */
    public static final String MESSAGE_TYPE_IR_ALERTING = "ir_alerting";
    public static final String MESSAGE_TYPE_IR_LINE = "ir_online";
    public static final String MESSAGE_TYPE_IR_OFFLINE = "ir_offline";
    public static final String MESSAGE_TYPE_IR_TAMPER = "ir_tamper";
    public static final String MESSAGE_TYPE_IR_LOW_POEWE = "ir_lowpower";
    public static final String MESSAGE_TYPE_RC_ALERTING = "rc_alerting";
    public static final String MESSAGE_TYPE_RC_ARMING = "rc_arming";
    public static final String MESSAGE_TYPE_RC_DISARMING = "rc_disarming";
    public static final String MESSAGE_TYPE_RC_HOME = "rc_home";
    public static final String MESSAGE_TYPE_IR_POWER_RECOVERY = "ir_powerrecovery";
    public static final String MESSAGE_TYPE_IR_TEMPER_RECOVERY = "ir_temperrecovery";

    /**
     * Both doorbell codes are handled by getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_DOORBELL_CALL = "doorbell_call";//门铃呼叫
    public static final String MESSAGE_TYPE_DOORBELL_CALL_NO_ANSWER ="doorbell_no_answer";//无人应答

    public static final String MESSAGE_TYPE_ONE_KEY_CALL = "one_key_call";//一键呼叫
    public static final String MESSAGE_TYPE_CALL_NO_ANSWER ="call_no_answer";//无人应答

    public static final String MESSAGE_TYPE_MANUAL_TRIGGER = "manual_trigger";//手动触发报警
    public static final String MESSAGE_TYPE_INTERVAL_CAPTURE = "interval_capture";//定时抓拍

    /**
     * Handled by getNameByNormalType.
     */
    public static final String MESSAGE_TYPE_NOFLOW = "noflow";//无固定流量包


    /**
     * SOURCE retention drops this annotation at compile time; with no members or value list it
     * only marks which code set a parameter expects and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertMsgNormalType {
    }

    /**
     * Marks parameters that take the codes getNameByExtraType handles; like AlertMsgNormalType it
     * is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertMsgExtraType {
    }


    /**
     * A String switch compares by hashCode and equals, so alertMsgType must not be null and
     * matching is exact and case-sensitive: "MD" falls to the default. Unknown codes, including
     * every code only getNameByExtraType knows, come back unchanged, e.g. "sm_alerting" returns
     * "sm_alerting".
     */
    public static String getNameByNormalType(@AlertMsgNormalType String alertMsgType){
        switch (alertMsgType){
            case MESSAGE_TYPE_MOTION_DETECT://移动侦测
                return "移动侦测";
            // Two codes share one label here: the short "dk" and doorbell_call both map to the
            // doorbell-call label.
            case MESSAGE_TYPE_DOOR_BELL://门铃呼叫
            case MESSAGE_TYPE_DOORBELL_CALL:
                return "门铃呼叫";
            case MESSAGE_TYPE_DOORBELL_CALL_NO_ANSWER://门铃无人应答
                return "门铃呼叫无人应答";
            case MESSAGE_TYPE_VIDEO_COVER://视频遮盖
                return "视频遮盖";
            case MESSAGE_TYPE_VIDEO_OCCLUDE://视频遮挡
                return "视频遮挡";
            case MESSAGE_TYPE_SOMEONE_STAYS:
                return "有人停留报警";
            case MESSAGE_TYPE_SOMEONE_PASS:
                return "有人经过报警";
            case MESSAGE_TYPE_DOOR_SENSOR:
                return "门磁";
            case MESSAGE_TYPE_HUMAN_INFRARED://人体红外
                return "人体红外侦测";
            case MESSAGE_TYPE_VOICE_CONTROL://声控
                return "声控侦测";
            case MESSAGE_TYPE_HARD_DISK_FALL://硬盘错误
                return "硬盘错误";
            case MESSAGE_TYPE_HARD_DISK_NONE://找不到硬盘
                return "找不到硬盘";
            case MESSAGE_TYPE_HARD_DISK_SPANCE://存储空间不足
                return "硬盘空间不足";
            case MESSAGE_TYPE_RECORD_ERROR://录像错误
                return "录像错误";
            case MESSAGE_TYPE_TF_ERROR:
                return "TF卡异常";
            case MESSAGE_TYPE_TF_NOT_EXIST:
                return "TF卡不存在";
            case MESSAGE_TYPE_INFRARED://红外
                return "红外侦测";
            case MESSAGE_TYPE_BABY_CRYING://婴儿哭声
                return "婴儿哭声";
            case MESSAGE_TYPE_FORCED_DEMOLITION://强拆报警
                return "强拆报警";
            // Only the bare "sm" is matched here; sm_alerting and the other sm_ states fall to the
            // default.
            case MESSAGE_TYPE_SMOKE://烟雾
                return "烟雾侦测";
            case MESSAGE_TYPE_REMOTE_CONTROL: //遥控器
                return "遥控器";
            case MESSAGE_TYPE_HUMANOID_DETECTION://人形侦测
                return "人形侦测";
            case MESSAGE_TYPE_CAR_DETECTION://车辆侦测
                return "车辆侦测";
            case MESSAGE_TYPE_PET_DETECTION://宠物侦测
                return "宠物侦测";
            case MESSAGE_TYPE_FACE_DETECTION://人脸侦测
                return "人脸侦测";
            case MESSAGE_TYPE_PACKAGE_DETECTION://包裹侦测
                return "包裹侦测";
            case  MESSAGE_TYPE_VIDEO_LOST://视频丢失
                return "视频丢失";
            case MESSAGE_TYPE_YWBB:
                return "手环电量过低";
            case MESSAGE_TYPE_YWBD:
                return "婴儿手环脱落";
            case MESSAGE_TYPE_YWBF:
                return "婴儿发烧警告";
            case MESSAGE_TYPE_YWBO:
                return "血氧量异常";
            case MESSAGE_TYPE_YWBH:
                return "心率异常";
            case MESSAGE_TYPE_PACKAGE:
                return "4G套餐即将过期";
            case MESSAGE_TYPE_CLOUD_PAST_DUE:
                return "云存即将过期";
            case MESSAGE_TYPE_ONE_KEY_CALL://告警一键呼叫
                return "一键呼叫";
            case MESSAGE_TYPE_CALL_NO_ANSWER:
                return "一键呼叫无人应答";
            // bc_lowpower and bc_lowpower2 get different labels; the other bc_ codes are in
            // getNameByExtraType.
            case MESSAGE_TYPE_BC_LOWPOWER:
                return "设备电量低";
            case MESSAGE_TYPE_BC_LOWPOWER2:
                return "电池摄像机电量过低";
            case MESSAGE_TYPE_MANUAL_TRIGGER:
                return "手动触发报警";
            case MESSAGE_TYPE_INTERVAL_CAPTURE:
                return "定时抓拍";
            case MESSAGE_TYPE_NOFLOW:
                return "流量报警推送";
            // The fallback returns the raw code instead of null, so a caller that needs to know
            // whether a code was recognised must compare the result with the input.
            default:
                return alertMsgType;
        }
    }

    /**
     * Same contract as getNameByNormalType: non-null input, exact match, unknown codes returned
     * as-is, so "md" passed here returns "md".
     */
    public static String getNameByExtraType(@AlertMsgExtraType String alertMsgType){
        switch (alertMsgType){
            case MESSAGE_TYPE_BC_TAMPER://防拆
                return "摄像机防拆报警";
            case MESSAGE_TYPE_BC_POWER_RECOVERY:
                return "电池低电量恢复";
            case MESSAGE_TYPE_BC_TAMPER_RECOVERY:
                return "摄像机防拆恢复";
            case MESSAGE_TYPE_FD_BLACK_LIST:
                return "人脸侦测黑名单";
            case MESSAGE_TYPE_FD_GRAY_LIST:
                return "人脸侦测灰名单";
            case MESSAGE_TYPE_FD_WHITE_LIST:
                return "人脸侦测白名单";
            case MESSAGE_TYPE_SM_ALERTING://烟雾报警
                return "烟雾报警";
            case MESSAGE_TYPE_SM_ONLINE:
                return "烟雾在线";
            case MESSAGE_TYPE_SM_OFFLINE:
                return "烟雾离线";
            case MESSAGE_TYPE_SM_LOW_POWER:
                return "烟雾低压";
            case MESSAGE_TYPE_SM_POWER_RECOVERY:
                return "烟雾低压恢复";
            case MESSAGE_TYPE_WA_ALERTING://水浸报警
                return "水浸报警";
            case MESSAGE_TYPE_WA_ONLINE:
                return "水浸在线";
            case MESSAGE_TYPE_WA_OFFLINE:
                return "水浸离线";
            case MESSAGE_TYPE_WA_LOW_POWER:
                return "水浸低压";
            case MESSAGE_TYPE_WA_POWER_RECOVERY:
                return "水浸低压恢复";
            case MESSAGE_TYPE_DR_ALERTING: //门磁
                return "门磁报警";
            case MESSAGE_TYPE_DR_LOWER:
                return "门磁低压";
            case MESSAGE_TYPE_DR_ONLINE:
                return "门磁在线";
            case MESSAGE_TYPE_DR_OFFLINE:
                return"门磁离线";
            case MESSAGE_TYPE_DR_POWER_RECOVERY:
                return "门磁低压恢复";
            case MESSAGE_TYPE_GA_ALERTING: //燃气
                return "燃气报警";
            case MESSAGE_TYPE_GA_ONLINE:
                return "燃气在线";
            case MESSAGE_TYPE_GA_OFFLINE:
                return"燃气离线";
            case MESSAGE_TYPE_UR_ALERTING: //紧急
                return "紧急报警";
            case MESSAGE_TYPE_UR_ONLINE:
                return "紧急在线";
            case MESSAGE_TYPE_UR_OFFLINE:
                return"紧急离线";
            case MESSAGE_TYPE_UR_LOW_POWER:
                return "紧急低压";
            case MESSAGE_TYPE_UR_POWER_RECOVERY:
                return "紧急低压恢复";
            case MESSAGE_TYPE_IR_ALERTING: //红外 状态
                return "红外报警";
            case MESSAGE_TYPE_IR_LINE:
                return "红外在线";
            case MESSAGE_TYPE_IR_OFFLINE:
                return"红外离线";
            case MESSAGE_TYPE_IR_TAMPER:
                return "红外防拆";
            case MESSAGE_TYPE_IR_LOW_POEWE:
                return "红外低压";
            case MESSAGE_TYPE_IR_POWER_RECOVERY:
                return "红外低压恢复";
            // The rc_ cases cover alerting, disarming, arming and home arming; plain "rc" is not
            // here and falls to the default.
            case MESSAGE_TYPE_RC_ALERTING: //遥控器 状态
                return "遥控器报警";
            case MESSAGE_TYPE_RC_DISARMING:
                return "遥控器撤防";
            case MESSAGE_TYPE_RC_ARMING:
                return "遥控器布防";
            case MESSAGE_TYPE_RC_HOME:
                return "遥控器在家布防";
            // ir_temperrecovery sits after the rc_ cases, so check here too when changing the ir_
            // group.
            case MESSAGE_TYPE_IR_TEMPER_RECOVERY:
                return "红外防拆恢复";
            // Returns the raw code, the same fallback as getNameByNormalType.
            default:
                return alertMsgType;
        }
    }
}
