/*
 * Maps a device setup type and a step index to one entry of a fixed step table, so a setup flow
 * can be driven by walking positions 0, 1, 2 and onward. Most flows use two-column rows that pair
 * a DeviceSetupTag with an Integer progress percentage, read with item 0 for the tag and item 1
 * for the percentage. The GEN_NICK, SERVER, IP, SHAKE, GROUP and SYNC_TEMP flows use plain tag
 * arrays with no percentage. All tables are private static final arrays read only through getStep,
 * which turns an out-of-range index into a null result.
 */
package com.dalvafen.device.task;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;

public final class TaskCollections {

    /**
     * Returns the tag or percentage at row position of the table for type, or null when that row
     * or column does not exist; for example getStep(COMMON, 3, 0) gives SEND_WIFI_INFO_TO_DEVICE
     * and getStep(COMMON, 3, 1) gives the boxed Integer 35. For single-column flows item is
     * ignored and the tag at position is returned, so callers must cast the Object result
     * according to the flow and item they asked for.
     */
    public static Object getStep(DeviceSetupType type, int position, int item) {
        // Starts as null so that both the default branch and a caught out-of-range index end by
        // returning null; an assignment only happens after both array indices succeed.
        Object result = null;
        try {
            // Switching on a null type throws NullPointerException, which the catch below does not
            // handle because it only takes IndexOutOfBoundsException.
            switch (type) {
                case COMMON:
                    // COMMON has 15 rows, positions 0 to 14, with progress rising from 0 to 100;
                    // getStep(COMMON, 15, 0) lands in the catch and returns null, as does any item
                    // other than 0 or 1.
                    result = COMMON_SETUP_STEPS[position][item];
                    break;

                case MONOPOLY:
                    // MONOPOLY adds CHECK_NICK_EXIST and SEARCH_DEVICE_ON_SERVER and lacks
                    // GET_TUTK_BOND and SHOW_PASSWORD_INPUT, so one position gives different steps
                    // per flow: position 3 is CHECK_NICK_EXIST here but SEND_WIFI_INFO_TO_DEVICE
                    // in COMMON.
                    result = MONOPOLY_SETUP_STEPS[position][item];
                    break;

                case BLUETOOTH:
                    result = BLUETOOTH_SETUP_STEPS[position][item];
                    break;

                // TABLENVR has no statements of its own and falls through to GATEWAY, so both
                // types walk the same 7-row table; giving them different steps needs a separate
                // case body.
                case TABLENVR:
                case GATEWAY:
                    result = GATEWAY_SETUP_STEPS[position][item];
                    break;

                case GEN_NICK:
                    // This tag array has no percentage column, so item is never read here;
                    // positions 0 to 2 are valid and position 3 returns null.
                    result = GEN_NICK_SETUP_STEPS[position];
                    break;

                case SERVER:
                    // SERVER starts with the same three steps as GEN_NICK, then continues up to
                    // DEVICE_CLOUD_PROMOTION at position 6.
                    result = SERVER_SETUP_STEPS[position];
                    break;

                // LAN falls through to ID, sharing the 15-row ID table whose progress begins at 7
                // rather than 0.
                case LAN:
                case ID:
                    result = ID_SETUP_STEPS[position][item];
                    break;

                case IP:
                    // IP, SHAKE, GROUP and SYNC_TEMP are also plain tag arrays, of 6, 6, 4 and 3
                    // entries, so item is ignored for each of them.
                    result = IP_SETUP_STEPS[position];
                    break;

                case SHAKE:
                    result = SHAKE_SETUP_STEPS[position];
                    break;

                case GROUP:
                    result = GROUP_SETUP_STEPS[position];
                    break;

                case WIRED:
                    // WIRED has 13 rows and starts at SEND_WIFI_INFO_TO_DEVICE with 0 progress,
                    // without the GET_DEVICE_LIST, CONNECT_DEVICE_AP and SEARCH_DEVICE_1 rows that
                    // COMMON starts with.
                    result = WIRED_SETUP_STEPS[position][item];
                    break;

                case QR:
                    // QR has only 4 rows, positions 0 to 3, and its progress jumps from 10 to 60
                    // between the first two steps.
                    result = QR_SETUP_STEPS[position][item];
                    break;

                case SYNC_TEMP:
                    result = SYNC_TEMP_SETUP_STEPS[position];
                    break;

                case CLOUD_CARD:
                    // CLOUD_CARD has 3 rows whose progress runs 92, 96, 100 rather than starting
                    // from 0.
                    result = CLOUD_CARD_STEPS[position][item];
                    break;

                case MONOPOLY_SESSION_P2P:
                    result = MONOPOLY_SESSION_P2P_STEP[position][item];
                    break;

                // A type with no case here leaves result null without any exception or log output.
                default:
                    break;
            }
        } catch (IndexOutOfBoundsException e) {
            // The stack trace is printed and result stays null, so the caller gets the same null
            // as for a type with no case and cannot tell the two apart.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 标准绑定流程
     */
    private static final Object[][] COMMON_SETUP_STEPS = new Object[][]{{DeviceSetupTag.GET_DEVICE_LIST, 0},//取设备列表

            {DeviceSetupTag.CONNECT_DEVICE_AP, 12},//连接设备热点,12%

            {DeviceSetupTag.SEARCH_DEVICE_1, 18},//查找wifi模块,18%

            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 35},//发送路由器信息给wifi，35%

            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 38},//等待设备自动连接路由器,38%

            {DeviceSetupTag.SHOW_CONNECT_WIFI, 40},//展示连接路由器界面,40%

            {DeviceSetupTag.CONNECT_USER_WIFI, 45},//连接用户所在路由器,45%

            {DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 52},//判断TUTK获取的设备是否为第三方设备,52%

            {DeviceSetupTag.GET_TUTK_BOND, 54},//获取设备绑定的用户,54%

            {DeviceSetupTag.GET_APP_ADD_MODE, 57},//获取设备支持的添加方式,57%

            {DeviceSetupTag.CONNECT_DEVICE_2, 62},//连接路由器中的设备,62%

            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 65},//获取设备基本信息,65%

            {DeviceSetupTag.SHOW_PASSWORD_INPUT, 66},//检测是否是未初始化的摄像设备,66%

            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 70},//同步当前时区给设备,70%

            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},//生成设备列表的实体类,100%
    };

    /**
     * 独占设备流程
     */
    private static final Object[][] MONOPOLY_SETUP_STEPS = new Object[][]{{DeviceSetupTag.GET_DEVICE_LIST, 0},//取设备列表

            {DeviceSetupTag.CONNECT_DEVICE_AP, 12},//连接设备热点,12%

            {DeviceSetupTag.SEARCH_DEVICE_1, 18},//查找wifi模块,18%

            {DeviceSetupTag.CHECK_NICK_EXIST, 35},//检测nick,35%

            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 40},//发送路由器信息给wifi，40%

            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 45},//等待设备自动连接路由器,45%

            {DeviceSetupTag.SHOW_CONNECT_WIFI, 48},//展示连接路由器界面,48%

            {DeviceSetupTag.CONNECT_USER_WIFI, 50},//连接用户所在路由器,50%

            {DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 58},//获取linkvisual参数或获取应用市场参数,58%

            {DeviceSetupTag.GET_APP_ADD_MODE, 66},//获取设备支持的添加方式,66%

            {DeviceSetupTag.SEARCH_DEVICE_ON_SERVER, 70},//在服务器上查找设备和添加,70%

            {DeviceSetupTag.CONNECT_DEVICE_2, 75},//连接路由器中的设备,75%

            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 78},//获取设备基本信息,78%

            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 80},//同步当前时区给设备,80%

            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},//生成设备列表的实体类,100%
    };

    /**
     * 蓝牙绑定流程
     */
    private static final Object[][] BLUETOOTH_SETUP_STEPS = new Object[][]{{DeviceSetupTag.SCAN_BT_DEVICE, 0},//扫描蓝牙设备

            {DeviceSetupTag.CONNECT_BLUETOOTH, 10},//连接蓝牙设备,10%

            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE_BY_BT, 30},//通过蓝牙连接路由器,30%

            {DeviceSetupTag.GET_APP_ADD_MODE, 50},//获取设备支持的添加方式,50%

            {DeviceSetupTag.CONNECT_DEVICE_2, 80},//连接路由器中的设备,80%

            {DeviceSetupTag.SET_PWD_TO_DEVICE, 90},//给设备设置密码 (选项),90%

            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},//生成设备列表的实体类,100%
    };

    /**
     * 网关／硬盘录像机流程
     */
    private static final Object[][] GATEWAY_SETUP_STEPS = new Object[][]{{DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 0},

            {DeviceSetupTag.GET_APP_ADD_MODE, 10},

            {DeviceSetupTag.CONNECT_DEVICE_2, 20},

            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 30},

            {DeviceSetupTag.SHOW_PASSWORD_INPUT, 40},

            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 60},

            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},
    };

    /**
     * 根据用户nick来生成的流程
     */
    private static final DeviceSetupTag[] GEN_NICK_SETUP_STEPS = new DeviceSetupTag[]{DeviceSetupTag.GET_DEVICE_LIST,

            DeviceSetupTag.GET_PRIVATE_INFO,

            DeviceSetupTag.CHECK_NICK_EXIST,

    };

    /**
     * 从服务器搜索的流程
     */
    private static final DeviceSetupTag[] SERVER_SETUP_STEPS = new DeviceSetupTag[]{DeviceSetupTag.GET_DEVICE_LIST,

            DeviceSetupTag.GET_PRIVATE_INFO,

            DeviceSetupTag.CHECK_NICK_EXIST,

            DeviceSetupTag.REMOVE_SHARE_DEVICE,//向服务器添加设备前，先删除共享设备

            DeviceSetupTag.ADD_TO_SERVER,

            DeviceSetupTag.MODIFY_ON_SERVER,

            DeviceSetupTag.DEVICE_CLOUD_PROMOTION,
    };

    /**
     * 根据ID添加设备的流程
     */
    private static final Object[][] ID_SETUP_STEPS = new Object[][]{{DeviceSetupTag.CHECK_ID_FORMAT, 7},//检查ID格式是否正确,7%

            {DeviceSetupTag.GET_DEVICE_LIST, 14},//获取设备列表,14%

            {DeviceSetupTag.GET_PRIVATE_INFO, 21},//获取设备的私有信息,21%

            {DeviceSetupTag.CHECK_NICK_EXIST, 28},//检查nick,28%

            {DeviceSetupTag.GET_APP_ADD_MODE, 31},//获取设备支持的添加方式,31%

            {DeviceSetupTag.GET_DEVICE_INFO_V2, 37},//获取设备信息,37%

            {DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 43},//判断TUTK获取的设备是否为第三方设备,43%

            {DeviceSetupTag.CONFIG_APN_BY_BLE, 58},//配置APN参数,58%

            {DeviceSetupTag.CONNECT_DEVICE_2, 63},//连接设备,63%

            {DeviceSetupTag.CONNECT_DEVICE_2_OLD, 66},//以旧方式连接设备,66%

            {DeviceSetupTag.REMOVE_SHARE_DEVICE, 70},//向服务器添加设备前，先删除共享设备

            {DeviceSetupTag.SET_PWD_TO_DEVICE, 75},//给设备设置密码 (选项),75%

            {DeviceSetupTag.ADD_TO_SERVER, 78},//把设备添加到服务器,78%

            {DeviceSetupTag.MODIFY_ON_SERVER, 84},//修改设备的信息到服务器,84%

            {DeviceSetupTag.DEVICE_CLOUD_PROMOTION, 100},
    };

    /**
     * 根据IP添加设备的流程
     */
    private static final DeviceSetupTag[] IP_SETUP_STEPS = new DeviceSetupTag[]{

            DeviceSetupTag.CHECK_IP_FORMAT,

            DeviceSetupTag.GET_DEVICE_LIST,

            DeviceSetupTag.GET_PRIVATE_INFO,

            DeviceSetupTag.CHECK_IP_EXIST,

            DeviceSetupTag.CHECK_NICK_EXIST,

            DeviceSetupTag.SET_PRIVATE_INFO
    };

    /**
     * 根据摇一摇进行设备添加的流程
     */
    private static final DeviceSetupTag[] SHAKE_SETUP_STEPS = new DeviceSetupTag[]{

            DeviceSetupTag.CONNECT_DEVICE_AP,

            DeviceSetupTag.CONNECT_WIFI_Q,

            DeviceSetupTag.SEARCH_DEVICE_1,

            DeviceSetupTag.CONNECT_DEVICE_1,

            DeviceSetupTag.GET_DEVICE_SETUP_INFO,

            DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO
    };

    /**
     * 添加设备/用户创建房间的流程
     */
    private static final DeviceSetupTag[] GROUP_SETUP_STEPS = new DeviceSetupTag[]{

            DeviceSetupTag.GET_GROUP_LIST,

            DeviceSetupTag.CHECK_GP_NAME_EXIST,

            DeviceSetupTag.ADD_GP_TO_SERVER,

            DeviceSetupTag.MODIFY_GP_ON_SERVER
    };

    /**
     * 同步主帐号下的设备
     */
    private static final DeviceSetupTag[] SYNC_TEMP_SETUP_STEPS = new DeviceSetupTag[]{
            DeviceSetupTag.GET_TEMP_DEVICE_LIST,

            DeviceSetupTag.ADD_TO_SERVER,

            DeviceSetupTag.DELETE_TEMP_DEVICE
    };

    /**
     * 通过有线连接给设备设置参数
     */
    private static final Object[][] WIRED_SETUP_STEPS = new Object[][]{
            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 0},//给设备配置wifi

            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 10},//等待设备连接wifi

            {DeviceSetupTag.SHOW_CONNECT_WIFI, 15},//展示连接路由器的信息

            {DeviceSetupTag.CONNECT_USER_WIFI, 20},//等待手机连接路由器

            {DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 30},//判断TUTK获取的设备是否为第三方设备

            {DeviceSetupTag.GET_APP_ADD_MODE, 38},//获取设备支持的添加方式

            {DeviceSetupTag.GET_TUTK_BOND, 40},//获取设备绑定的用户

            {DeviceSetupTag.SEARCH_DEVICE_2, 45},//从服务器上查找设备,是否已经绑定

            {DeviceSetupTag.CONFIG_APN_BY_BLE, 50},//蓝牙的方式配置设备

            {DeviceSetupTag.CONNECT_DEVICE_2, 55},//连接设备

            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 65},//获取设备信息

            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 70},//设置时区

            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},//生成实体类
    };

    /**
     * 二维码配对流程
     */
    private static final Object[][] QR_SETUP_STEPS = new Object[][]{
            {DeviceSetupTag.GENERATE_PAIR_QRCODE, 10},//生成二维码，在服务器上

            {DeviceSetupTag.QUERY_ID_BY_SESSION, 60},//在服务器上查询deviceID是否存在

            {DeviceSetupTag.SEARCH_DEVICE_ON_SERVER, 65},//从服务器获取设备信息,此过程中判断设备是否已被绑定

            {DeviceSetupTag.GET_APP_ADD_MODE, 100},//获取设备支持的添加方式
    };

    /**
     * 网关云存储流程
     */
    private static final Object[][] CLOUD_CARD_STEPS = new Object[][]{
            {DeviceSetupTag.CONNECT_DEVICE_2, 92},//连接路由器中的设备

            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 96},//获取设备基本信息

            {DeviceSetupTag.GET_APP_ADD_MODE, 100},//获取设备支持的添加方式
    };

    /**
     * Eight rows, positions 0 to 7, progress 5 to 100, reached only through the
     * MONOPOLY_SESSION_P2P case. It holds GENERATE_PAIR_QRCODE, QUERY_ID_BY_SESSION and
     * SEARCH_DEVICE_ON_SERVER in the same order as the QR table, with
     * SEND_SESSION_TO_DEVICE_BY_OPT between the first two.
     */
    private static final Object[][] MONOPOLY_SESSION_P2P_STEP = new Object[][]{
            {DeviceSetupTag.GET_DEVICE_LIST, 5},// 获取设备列表

            {DeviceSetupTag.GET_APP_ADD_MODE, 10},// 获取模式

            {DeviceSetupTag.CONNECT_DEVICE_2, 30},// 连接设备

            {DeviceSetupTag.GENERATE_PAIR_QRCODE, 40},// 生成Session

            {DeviceSetupTag.SEND_SESSION_TO_DEVICE_BY_OPT, 50},// 设备配置Session

            {DeviceSetupTag.QUERY_ID_BY_SESSION, 60},// 通过Session查询ID

            {DeviceSetupTag.SEARCH_DEVICE_ON_SERVER, 99},// 设备绑定

            {DeviceSetupTag.MODIFY_ON_SERVER, 100},// 设备信息刷新
    };


}
