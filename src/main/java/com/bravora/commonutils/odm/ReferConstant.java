package com.bravora.commonutils.odm;

/**
 * Holds the referral key and the label for each cloud-store entry point.
 */
public class ReferConstant {

    /**
     * Not final, so any code can reassign this key. Putting and reading it only match if both see
     * the same value.
     */
    public static String REFER_FROM = "refer_from";

    /**
     * name() is the unique identity; referTag is not unique, since REFER_DEVICE_LIST_CLOUD_EXPIRE
     * and REFER_DEVICE_LIST_4G_EXPIRE share one label. Inserting or removing a constant shifts
     * ordinal() and values() for every later one.
     */
    public enum CloudStoreV03 {
        // 老数据
        /** 点击我的,云回放 进入商城购买套餐 */
        REFER_COULD_PLAYBACK("云回放"),
        /** 点击我的,云服务管理 进入商城购买套餐 */
        REFER_COULD_SERVER_MANAGER("云服务管理"),
        /** 我的->云商城 进入商城购买套餐 */
        REFER_COULD_SHOP_ME("我的_云商城"),
        /** 设备列表->云服务 进入商城购买套餐 老数据 */
        REFER_COULD_SERVER_DEVICE_LIST("设备列表_云服务"),


        /** 报警消息列表界面，点击消息进入回放，开云存后播放 */
        REFER_ALARM_MESSAGE_PLAYBACK("警报消息回放"),
        /** 跳转商城购买套餐 - 报警消息列表 Banner */
        REFER_ALARM_MESSAGE_DETAIL_BANNER("警报消息详情_banner"),
        /** 系统通知 */
        REFER_SYSTEM_NOTIFICATION("系统通知"),
        /** 服务Tab展示商品 */
        REFER_BOTTOM_TAB_SERVER("底部Tab_服务"),

        /** LTE配置页面 - 跳转商城购买套餐 */
        REFER_LTE_SHOP("4G商城"),

        /**
         * 设备列表页 - 点击 Banner 进入购买页
         */
        REFER_DEVICE_LIST_TOP_BANNER("设备列表_顶部banner"),

        /**
         * 设备列表页 - 浮窗 进入购买页
         */
        REFER_DEVICE_LIST_TOP_HOVER("设备列表_顶部悬浮"),

        /**
         * 点击 Banner 进入购买页
         */
        REFER_PREVIEW_BANNER("预览_banner"),
        /**
         * 回放 banner 进入购买页
         */
        REFER_PLAYBACK_BANNER("回放_banner"),

        /** LTE卡管理 - 点击充值 */
        REFER_LTE_CARD_MANAGER("4G卡管理"),

        /**
         *  设备列表点击充值跳转商城
         */
        REFER_DEVICE_LIST_RECHARGE("设备列表_充值"),

        /**
         *  底部 Tab 点击充值
         */
        REFER_BOTTOM_TAB_RECHARGE("底部Tab_充值"),

        /**
         * 底部 Tab 点击服务
         */
        @Deprecated
        REFER_BOTTOM_TAB_CLOUD_SERVICE("底部Tab_云服务"),


        /** 设备列表_试用流量弹窗 - 跳转商城购买 */
        REFER_ON_TRAIL_INFO_DEVICE_LIST_CARD("设备列表_试用流量弹窗"),

        /** 预览_试用流量弹窗 - 跳转商城购买 */
        REFER_ON_TRAIL_INFO_DEVICE_PLAY("预览_试用流量弹窗"),


        /** 4G卡管理_试用流量弹窗 - 跳转商城购买 */
        REFER_ON_TRAIL_INFO_DEVICE_SETTING("4G卡管理_试用流量弹窗"),

        /** 设备回放, 点击云回放遮罩立即购买按钮跳转商城购买 */
        REFER_PLAYBACK_CLOUD_GUIDE("云回放（倍速引导、视频区）"),

        /** 激励视频弹框， 点击去选购 */
        REFER_CLOUD_DIALOG_GO("激励视频弹窗_去选购"),
        /** 设备列表画面对应的设备卡片上点击"立即开通"，进入商城购买 */
        REFER_DEVICE_LIST_CARD_GO("设备列表_卡片_立即开通按钮"),
        /** 设备回放, 没有查阅权限的云回放遮罩 */
        REFER_PLAYBACK_CLOUD_NOBUY_BANNER("云回放_未购买_banner"),

        /** 设备列表，到期提示（A） */
        REFER_DEVICE_LIST_CLOUD_EXPIRE_A("设备列表_到期提示（A）"),

        /** 设备列表，到期提示（B） */
        REFER_DEVICE_LIST_CLOUD_EXPIRE_B("设备列表_到期提示（B）"),
        /** 设备列表_到期提示 */
        REFER_DEVICE_LIST_CLOUD_EXPIRE("设备列表_到期提示"),
        /** 设备列表_到期提示 */
        REFER_DEVICE_LIST_4G_EXPIRE("设备列表_到期提示"),
        /** 预览_始终超清 */
        REFER_LIVE_PREVIEW_ALWAY_HIGH_QUALITY("预览_始终超清"),

        /** 回放_倍速弹窗，高速播放引导购买 */
        REFER_CLOUD_PLAYBACK_FAST_PLAY("回放_倍速弹窗"),
        /** 消息，在未订阅云存储时，对于报警消息的 “查看最近7天的消息” 提示 */
        REFER_MESSAGE_BUY_CLOUD_TO_CHECK_SEVEN_DAY("消息_开云存看7天报警消息"),
        /** 报警消息回放，点击跳转商城 */
        REFER_MESSAGE_PLAYBACK_BUY_CLOUD_SEE_COMPLETE("警报消息回放_开云存看完整视频"),
        /** 报警消息详情，点击跳转商城 */
        REFER_MESSAGE_DETAILS_BUY_CLOUD_SEE_COMPLETE("警报消息详情_开云存看完整视频"),
        /** 报警消息录像回放页-底部云存服务过期提醒浮窗 */
        REFER_ALARM_MESSAGE_PLAYBACK_CLOUD_DAY("报警消息录像回放页_底部云存到期提醒悬浮"),
        /** 预览_开通云存弹窗_前往开通 */
        REFER_LIVE_PREVIEW_BUY_CLOUD_PAGE("预览_开通云存弹窗_前往开通");


        /**
         * Public and not final, so any caller can overwrite a label. Each constant exists once, so
         * the change is seen everywhere.
         */
        public String referTag;

        CloudStoreV03(String refer) {
            referTag = refer;
        }
    };
}
