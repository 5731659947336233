/*
 * Carries a failure from a device setup task as an int code plus an optional BaseInfo payload,
 * with the nested Constants class naming the negative codes for local failures. Those codes run
 * from -1 to -40 for permission, input, Wi-Fi, APN and third-party binding failures, with -9998
 * and -9999 set apart for network and database errors.
 */
package com.dalvafen.device.task;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A plain mutable holder whose setters store whatever they receive without checks, so code may
 * hold any int, not only a value from Constants.
 */
public class TaskErrorParam {

    /**
     * Defaults to 0 until set, and 0 matches none of the Constants values, so an untouched
     * instance cannot be mistaken for any listed failure.
     */
    private int code;
    /**
     * Null until setBaseInfo is called; setBaseInfo keeps the given reference, so later changes to
     * that object show through getBaseInfo.
     */
    private BaseInfo baseInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }


    /**
     * Every constant here is negative, which keeps them apart from a zero default and from
     * positive values.
     */
    public static class Constants {
        /**
         * These two sit far below the -1 to -40 run, so new codes added at the end of that run do
         * not reach them.
         */
        public final static int DATABASE_ERROR = -9999; //数据库出错
        public final static int NETWORK_ERROR = -9998; //网络错误

        public final static int NO_WIFI_PERMISSION = -1; //不具备WIFI权限
        public final static int NO_LOCATION_PERMISSION = -2; //定位权限被禁止
        public final static int GPS_DISABLED = -3;//GPS未打开

        public static final int EMPTY_CLOUD_ID = -4; //ID为空
        public static final int ILLEGAL_CLOUD_ID = -5;//ID不合法

        public static final int PASSWORD_LENGTH_MORE_THAN_20 = -6;//密码长度过长
        public static final int ILLEGAL_PASSWORD = -7;//密码不合法

        public static final int USER_LENGTH_MORE_THAN_20 = -8;//用户名长度过长
        public static final int ILLEGAL_USER = -9;//用户不合法

        public static final int EMPTY_IP_ADDR = -10; //IP地址为空
        public static final int ILLEGAL_IP_ADDR = -11; //IP地址不合法
        public static final int ILLEGAL_PORT = -12; //端口不合法
        public static final int IP_ADDR_EXIST = -13; //IP地址在列表中已经存在

        public static final int ILLEGAL_DEVICE_NAME = -14; //设备名称不合法
        public static final int DEVICE_NAME_LENGTH_MORE_THAN_15 = -15; //新设备名称的长度过长
        public static final int DEVICE_NAME_EXIST = -16; //设备名称在列表中已经存在
        public static final int EMPTY_GROUP_NAME = -17; //房间名称为空
        public static final int GROUP_NAME_LENGTH_MORE_THAN_15 = -18; //新房间名称的长度过长
        public static final int ILLEGAL_GROUP_NAME = -19; //房间名称不合法
        public static final int GROUP_NAME_EXIST = -20; //房间名称已经存在

        public static final int UNSUPPORTED_PASSWORD = -21;//不支持的密码类型

        public static final int WIFI_DISABLED = -22;//Wifi开关未打开
        public static final int EMPTY_PASSWORD = -23;//密码不能为空
        public static final int CONNECT_PASSWORD_ERROR = -24;//路由器密码错误
        public static final int CONNECT_NO_NETWORK_FOR_LONG_TIME = -25;//长时间没有可用网络

        public static final int CONNECT_ON_DEVICE_AP = -26;                 //普通版本连接在设备本身的热点上
        public static final int NO_WIFI_CONNECT_FOR_LONG_TIME = -27;        //普通版本长时间未连接路由器
        public static final int REPEAT_CONNECT_DEVICE_AP = -28;             //普通版本重复连接设备热点
        public static final int WIFI_POSSIBLY_CONNECTED = -29;              //可能已经连上了路由器
        public static final int CONNECTED_ON_OTHER_AP = -30;                //连接在了其他路由器

        public static final int USER_REFUSE_WIFI_REQUEST = -31;             //用户拒绝改变 wifi 请求
        public static final int REQUEST_THIRDPARAM_EMPTY = -32;             //向服务器获取第三方参数为空
        public static final int ILLEGAL_PARAMS = -33;                     //向服务器请求参数有误
        public static final int LINKVISUAL_BIND_FAILURE_1 = -33;            //linkvisual 绑定失败-1
        public static final int LINKVISUAL_BIND_FAILURE_2 = -34;            //linkvisual 绑定失败-2
        public static final int LINKVISUAL_UPLOAD_THIRD_FAILURE = -35;      //linkvisual 上传从设备信息失败
        public static final int LINKVISUAL_UPDATE_STATUS_FAILURE = -36;     //linkvisual 修改设备状态阶段，设备type异常
        public static final int REQUEST_THIRDPARAM_OTHER_DEVICE_TYPE = -37; //向服务器请求，但设备类型不一致导致
        public static final int LINKVISUAL_BIND_OUT_OF_TIME_WINDOW = -38;   //linkvisual 监装员绑定时，未配置时间窗口
        public static final int LINKVISUAL_BIND_BUT_MONOPOLIZED = -39;      //linkvisual 给监装员账号绑定设备，设备号已被独占
        public static final int APN_BLE_CONNECT_ERROR = -40;                //制式为APN时，给设备配置wifi的蓝牙连接失败

        public static final int CONNECT_DEVICE_TIMEOUT = -32; //连接设备超时
    }


}
