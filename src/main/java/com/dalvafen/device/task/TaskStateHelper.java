/*
 * Converts step error states to short string codes and back. getCode writes a COMMON constant as
 * one lowercase letter chosen by its ordinal, and any other enum constant as its decimal ordinal.
 * getState reads such a code back and, guided by the setup step tag, stores the matching constant
 * in one category field of a TaskErrorInfo. Because codes are ordinals, the order of constants in
 * each enum here is part of the encoding, and each enum's toString gives its readable label.
 */
package com.dalvafen.device.task;

import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.task.TaskErrorInfo;

/**
 * 获取步骤错误时的状态枚举类
 */
public class TaskStateHelper {

    /**
     * Holds one letter per COMMON constant, indexed by ordinal, so its length must keep pace with
     * COMMON. Using letters keeps common codes apart from the digit codes of the other enums.
     */
    private static final char[] REPLACE_CODE = new char[]{
            'a', 'b', 'c', 'd'
    };

    /**
     * A null state is encoded as COMMON.DEFAULT, giving "a". For example, COMMON.NO_NETWORK
     * (ordinal 2) yields "c" and WIFI.CONNECTED (ordinal 5) yields "5". Ordinals of ten or more,
     * such as WIFI.USER_REFUSE_WIFI_REQUEST, yield two digits.
     */
    public static String getCode(Enum state) {
        if (state == null) {
            state = COMMON.DEFAULT;
        }
        if (state instanceof COMMON) {
            return "" + REPLACE_CODE[state.ordinal()];
        } else {
            return state.ordinal() + "";
        }
    }

    /**
     * Decodes code into result for the category the tag belongs to; tags outside the cases below
     * leave result untouched. A null or empty code, a null tag, or an ordinal outside the target
     * enum raises an exception, which is caught and printed, so result is left as it was.
     */
    public static void getState(DeviceSetupTag tag, String code, TaskErrorInfo result) {
        try {
            // Only the first character of the code is read.
            char tempCode = code.charAt(0);
            Enum extra = null;
            // A letter from 'a' to 'd' selects the COMMON constant at its offset; for example, 'c'
            // - 'a' = 2 gives NO_NETWORK. When set, this constant takes precedence over the
            // category enum in every case below.
            if (tempCode >= REPLACE_CODE[0] && tempCode <= REPLACE_CODE[REPLACE_CODE.length - 1]) {
                extra = COMMON.values()[tempCode - REPLACE_CODE[0]];
            }
            // Subtracting 48, the character code of '0', turns a digit into its ordinal; for
            // example, '3' gives 3. For letter codes the value, such as 51 for 'c', is computed
            // but not used because extra is set.
            int value = code.charAt(0) - 48;
            // For example, tag CONNECT_DEVICE_1 with code "3" sets the connect code to
            // CONNECT.TIMEOUT.
            switch (tag) {
                case CONNECT_DEVICE_AP:
                case WAIT_FOR_CONNECT_WIFI_AUTO:
                case CONNECT_USER_WIFI:
                    result.setWifiCode(extra == null ? WIFI.values()[value] : extra);
                    break;
                case SEARCH_DEVICE_1:
                case SEARCH_DEVICE_2:
                case GET_DEVICE_LIST:
                case SEARCH_DEVICE_ON_SERVER:
                    result.setSearchCode(extra == null ? SEARCH.values()[value] : extra);
                    break;
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    result.setConnectCode(extra == null ? CONNECT.values()[value] : extra);
                    break;
                case GET_DEVICE_SETUP_INFO:
                case SET_TIMEZONE_FOR_DEVICE:
                case GENERATE_DEVICE_DETAIL_INFO:
                    result.setVconCode(extra == null ? VCON.values()[value] : extra);
                    break;
                case CONFIG_APN_BY_BLE:
                case CONNECT_BLUETOOTH:
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                    result.setBluetoothCode(extra == null ? BLUETOOTH.values()[value] : extra);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作用：配置Wi-Fi
     */
    public enum WIFI {
        /* Wi-Fi未打开*/
        DISABLED("WIFI未打开"),
        /*写WIFI配置失败*/
        CONFIG_FAILED("写WIFI配置失败"),
        /*使能失败*/
        ENABLE_FAILED("使能失败"),
        /*调用失败*/
        INVOKE_FAILED("调用失败"),
        /*连接其它WIFI*/
        OTHER_WIFI("连接其它WIFI"),
        /*已连接*/
        CONNECTED("已连接"),
        /*可能已连接*/
        POSSIBLY_CONNECTED("可能已连接"),
        /*强制通道失败*/
        TRANSPORT_FAILED("强制通道失败"),
        /*其它频道*/
        OTHER_FREQ("其它频道"),
        /*连接设备热点*/
        DEVICE_AP("连接设备热点"),
        /*用户拒绝了Wi-Fi请求*/
        USER_REFUSE_WIFI_REQUEST("用户拒绝了Wi-Fi请求");

        private WIFI(String name) {
            this.name = name;
        }

        /**
         * The field initializer runs before the constructor body, so the constructor's assignment
         * replaces this empty default. toString falls back to the constant name only if an empty
         * label was passed.
         */
        private String name = "";

        /**
         * Returns the readable label, which is what appears when a constant is printed or
         * concatenated into a string.
         */
        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * 作用：获取设备列表
     */
    public enum SEARCH {
        /* 获取列表失败*/
        FAILED("获取列表失败"),
        /*获取列表错误*/
        ERROR("获取列表错误"),
        /*获取列表为空*/
        NONE_LIST("获取列表为空"),
        /*找不到设备*/
        NOT_FOUND("找不到设备"),
        /*找到设备*/
        FOUND("找到设备"),
        /*非目标设备*/
        OTHER_RESULT("非目标设备"),

        /**
         * Shares its label with OTHER_RESULT, so both print the same text even though their codes
         * differ (5 and 6).
         */
        NOT_TARGET("非目标设备");

        private SEARCH(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * 作用：连接设备
     */
    public enum CONNECT {
        /*无回复*/
        NO_RESPONSE("无回复"),
        /*连接失败*/
        FAILED("连接失败"),
        /*连接关闭*/
        CLOSED("连接关闭"),
        /*连接超时*/
        TIMEOUT("连接超时"),
        /*密码错误*/
        AUTH_FAILED("密码错误"),
        /*已连接*/
        CONNECTED("已连接"),
        /*P2P连接中*/
        P2P_CONNECTING("通过P2P连接中"),

        /**
         * Appending new constants at the end keeps existing ordinal codes valid; inserting them
         * earlier shifts every later code.
         */
        P2P_SEND("通过P2P发送");

        private CONNECT(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * 作用：获取设备配置信息
     */
    public enum VCON {
        /* 无回复*/
        NO_RESPONSE("无回复"),
        /*获取失败*/
        FAILED("获取失败"),
        /*密码错误*/
        AUTH_FAILED("密码错误"),
        /*已获取*/
        GOT("已获取");

        private VCON(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * 作用：连接设备
     */
    public enum BLUETOOTH {
        /*未打开*/
        DISABLED("未打开"),
        /*已连接*/
        CONNECTED("已连接"),
        /*连接中断*/
        INTERRUPT("连接中断"),
        /*未发现服务*/
        SERVICES_NOT_FOUND("未发现服务"),
        /*发现服务*/
        SERVICES_FOUND("发现服务"),
        /*发失败*/
        SEND_FAILED("发送失败"),
        /*发无回复*/
        NO_RESPONSE("无回复"),
        /*收错误*/
        RECEIVE_ERROR("接收数据错误"),
        /*收到回复*/
        RECEIVED("收到回复"),
        /*配网失败*/
        CONFIG_FAILED("配网失败"),
        /*配置APN失败*/
        CONFIG_APN_FAILED("配置APN失败"),
        /*配置APN成功*/
        CONFIG_APN_SUCCESS("配置APN成功");

        private BLUETOOTH(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * Not decoded by getState; getCode still encodes its constants as the ordinals "0" to "3".
     */
    public enum SEVER {
        /*请求失败*/
        REQUEST_FAILED("请求失败"),
        /*请求错误*/
        REQUEST_ERROR("请求错误"),
        /*请求成功内容为空*/
        REQUEST_OK_BUT_NONE("请求成功内容为空"),
        /*请求成功有内容*/
        REQUEST_OK_BUT_GOT("请求成功有内容");

        private SEVER(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

    /**
     * Like SEVER, only getCode handles this enum, encoding it as the ordinals "0" to "4".
     */
    public enum THIRD_DEVICE {
        /*请求成功且不为空*/
        REQUEST_THIRDPARAM_SUCCESS("请求三方数据成功且不为空"),
        /*请求成功但为空*/
        REQUEST_THIRDPARAM_SUCCESS_EMPTY("请求三方数据成功但为空"),
        /*请求失败*/
        REQUEST_THIRDPARAM_FAILED("请求三方数据失败"),

        /*请求三方数据*/
        REQUEST_THIRDPARAM("正在请求三方数据"),
        /*轮询三方获取内容*/
        REQUEST_THIRDPARAM_WITH_LOOP("正在轮询三方数据");

        private THIRD_DEVICE(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }

    }

    /**
     * With eleven constants, getCode produces "0" through "10" for this enum.
     */
    public enum LINKVISUAL {
        /*绑定LinkVisual设备*/
        BIND_DEVICE_DEFAULT("绑定LinkVisual设备"),
        /*绑定设备成功*/
        BIND_DEVICE_SUCCESS("绑定设备成功"),
        /*绑定设备失败*/
        BIND_DEVICE_FAILED("绑定设备失败"),
        /*上送IOT_ID成功*/
        UPLOAD_THIRD_ID_SUCCESS("上送IOT_ID成功"),
        /*上送IOT_ID失败*/
        UPLOAD_THIRD_ID_FAILED("上送IOT_ID失败"),
        /*更新绑定状态成功*/
        UPDATE_STATUS_SUCCESS("更新绑定状态成功"),
        /*更新绑定状态失败*/
        UPDATE_STATUS_FAILED("更新绑定状态失败"),
        /*登录LinkVisual成功*/
        LOGIN_LV_SUCCESS("登录LinkVisual成功"),
        /*登录LinkVisual失败*/
        LOGIN_LV_FAILED("登录LinkVisual失败"),
        /*获取AuthCode成功*/
        GET_LV_AUTH_CODE_SUCCESS("获取AuthCode成功"),
        /*获取AuthCode失败*/
        GET_LV_AUTH_CODE_FAILED("获取AuthCode失败");

        private LINKVISUAL(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }

    }

    /**
     * 通用
     */
    public enum COMMON {
        /* 默认*/
        DEFAULT("默认"),
        /*跳过*/
        SKIP("跳过"),
        /*无网络*/
        NO_NETWORK("无网络"),
        /*错误*/
        ERROR("错误");

        /**
         * getCode maps these four constants one-to-one onto REPLACE_CODE, so a fifth constant
         * would need a fifth letter there, or getCode would throw for it.
         */
        private COMMON(String name) {
            this.name = name;
        }

        private String name = "";

        @Override
        public String toString() {
            if (TextUtils.isEmpty(name)) {
                return super.toString();
            }
            return name;
        }
    }

}
