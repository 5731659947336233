/*
 * Turns IStsLog records into events sent through ObtarenAgent.track. A single lazily created
 * instance fills its key tables and starts a two-second CountDownTimer that sets sAllowUpload.
 * Until that flag is set and AgentProcess reports it is initialised, commit parks logs in a
 * concurrent queue. A later accept call drains that queue once both conditions hold. commit copies
 * the log content and strips base system fields; for DeviceListV2 and AddDeviceV3 it also rewrites
 * numeric codes into labels and renames the event (UpdateDevice, AddDevice or ExitAddDevice)
 * before tracking it.
 */
package com.dalvafen.http.log;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.obtaren.ObtarenAgent;
import com.obtaren.process.AgentProcess;
import com.dalvafen.bussiness.log.IStsLog;
import com.dalvafen.bussiness.log.IStsLogAdapter;
import com.dalvafen.http.ModuleHttp;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObtarenAgentAdapter implements IStsLogAdapter {

    private static final String TAG = "ObtarenAgentAdapter";

    /**
     * Total length of the upload delay in milliseconds: 2 * 1000 = 2000, passed to the
     * CountDownTimer in init.
     */
    private static final long UPLOAD_DELAY_DURATION = 2 * 1000;

    /**
     * volatile is needed for the double-checked locking in getDefault, so another thread never
     * sees a reference to a partly built instance.
     */
    private static volatile ObtarenAgentAdapter sAdapter;

    /**
     * Shared formatter used only by convertUser to stamp the login time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    //关键节点（请求地址），用于此节点的数据处理
    private ArrayList<String> HANDLE_ACCEPT_SOURCE_TAG;

    //基本系统信息，需要过滤（删除）的字段
    private String[] HANDLE_REMOVE_BASE_SYS_INFO_SOURCE;

    //基本系统信息，需要保留的字段
    private ArrayList<String> HANDLE_KEEP_BASE_SYS_INFO_SOURCE;


    private ArrayList<String> HANDLE_PLAY_LIVE;
    private ArrayList<String> HANDLE_PLAY_CARD;


    //多通道由于正常进入和添加设备一起列表中有添加设备的标志，现在过滤掉，用Path path路径做区分
    private String[] HANDLE_REMOVE_ADD_DEVICE_EXIT;

    /**
     * 数据上报标志，默认延迟2s发送
     */
    private boolean sAllowUpload;
    /**
     * 延迟计时器，延迟2s发送
     */
    private CountDownTimer sDownTimer;

    /**
     * 缓存上报数据
     */
    private Queue<IStsLog> sAdvertQueue;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each building an instance and starting a second timer.
     * The two-second delay therefore counts from the first call here.
     */
    public static ObtarenAgentAdapter getDefault() {
        if (sAdapter == null) {
            synchronized (ObtarenAgentAdapter.class) {
                if (sAdapter == null) {
                    sAdapter = new ObtarenAgentAdapter();
                }
            }
        }
        return sAdapter;
    }

    private ObtarenAgentAdapter() {
        super();
        // init runs only from this private constructor, so the tables are filled and the timer is
        // started once per instance.
        init();
    }

    private void init() {
        HANDLE_ACCEPT_SOURCE_TAG = new ArrayList<>();
        //关联设备（包含绑定）
        HANDLE_ACCEPT_SOURCE_TAG.add("AddDeviceV3");
        //设备列表-设备状态（包含APP退入后台）
        HANDLE_ACCEPT_SOURCE_TAG.add("DeviceListV2");

        // convertContent removes these keys from every content map before any source-specific
        // conversion. A key that is absent has no effect.
        HANDLE_REMOVE_BASE_SYS_INFO_SOURCE = new String[]{"nett", "netp", "netip", "appv", "sysn", "sysv", "pmod", "sysb", "chn", "ipaddr", "pma", "urid", "user", "apprb"};

        HANDLE_KEEP_BASE_SYS_INFO_SOURCE = new ArrayList<>();
        HANDLE_KEEP_BASE_SYS_INFO_SOURCE.add("UID");

        // convertInterruptAddDevice strips these keys so exit events carry no ability flags. They
        // are the same names that convertAddDevice collects into "Ability".
        HANDLE_REMOVE_ADD_DEVICE_EXIT = new String[]{"4G", "WiFi", "SW", "QR", "FE", "LKV", "NVR", "SIPC", "BlueTooth", "Multi", "5GWiFi", "CloudCard", "APN", "BlueTooth"};

        // A ConcurrentLinkedQueue lets commit add and accept poll from different threads without
        // extra locking, and keeps logs in arrival order.
        sAdvertQueue = new ConcurrentLinkedQueue<>();
        // The 1000 ms tick interval has no effect, because onTick is empty. Only onFinish, about
        // 2000 ms after start, matters.
        sDownTimer = new CountDownTimer(UPLOAD_DELAY_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Nothing in this class resets the flag, so the delay applies once for the life of
                // the singleton.
                sAllowUpload = true;
            }
        };
        sDownTimer.start();
    }

    @Override
    public boolean accept(IStsLog log) {
        // Queued logs are sent here, not in commit, so they wait until some later accept call. For
        // example, three logs committed during the first two seconds stay queued. The first accept
        // after the timer fires and the agent is initialised sends all three, in FIFO order.
        if (sAllowUpload) {
            if (AgentProcess.getInstance().isInited()) {
                // Both conditions were just checked, so each polled log passes commit's gates and
                // is tracked. If another thread empties the queue between peek and poll, poll
                // returns null and commit returns at once.
                while (sAdvertQueue.peek() != null) {
                    commit(sAdvertQueue.poll());
                }
            }
        }
        // The queue is drained whatever this returns. The literal is the receiver of equals, so a
        // null platform gives false instead of throwing.
        return "ALL".equals(log.getAcceptPlatform()) || "ONLY_ANS".equals(log.getAcceptPlatform());
    }

    @Override
    public void commit(IStsLog log) {
        if (log == null) {
            return;
        }
        String source = log.getSource();

        // Either gate parks the log and returns. commit never drains the queue itself.
        if (!sAllowUpload) {//未到上传时间
            sAdvertQueue.add(log);
            return;
        } else if (!AgentProcess.getInstance().isInited()) {
            sAdvertQueue.add(log);
            return;
        }
        int tag = log.getTag();
        String topic = log.getTopic();
        Map tempJson = log.getContent(false);
        // A null content is dropped outright. It is not queued.
        if (tempJson == null) {
            return;
        }
        JALog.i(TAG, "commit begin : source:" + source + ", tag:" + tag + ", topic:" + topic + ", content:" + tempJson);

        Map<String, Object> JMap = null;
        try {
            // Copying into a new HashMap keeps the log's own map untouched by the removals and
            // puts below. If the copy throws, JMap stays null and the log is dropped.
            JMap = new HashMap(tempJson);
        } catch (Exception ignored) {
        }

        if (JMap == null) {
            return;
        }

        // convertContent changes JMap in place and returns the event name to track.
        String p_source = convertContent(source, JMap);

        // A map left empty after filtering is not tracked. For example, content holding only
        // "nett" and "appv" ends up empty and is dropped.
        if (JMap.size() <= 0)
            return;

        // Every case passes the converted name and map to ObtarenAgent.track with the module
        // context.
        switch (p_source) {
            case "DeviceListV2":
            case "AddDeviceV3":
                ObtarenAgent.track(ModuleHttp.getContext(), p_source, JMap);
                break;
            default:
                ObtarenAgent.track(ModuleHttp.getContext(), p_source, JMap);
                break;
        }
    }

    /**
     * source must be non-null, because a switch on a null String throws NullPointerException. The
     * base system keys are removed for every source.
     */
    private String convertContent(String source, Map<String, Object> JMap) {
        //过滤掉基本系统信息
        for (String key : HANDLE_REMOVE_BASE_SYS_INFO_SOURCE)
            JMap.remove(key);

        String realSource = source;
        // Sources other than the two cases keep their own name and lose only the base system
        // fields.
        switch (realSource) {
            case "DeviceListV2":
                realSource = convertDeviceList(realSource, JMap);
                break;

            case "AddDeviceV3":
                realSource = convertAddDevice(realSource, JMap);
                break;
        }
        return realSource;
    }

    /**
     * Removes UserLoginMode, Status and Msg, then puts them back as readable labels. The (int)
     * cast needs an Integer. Any other type, or a code outside the listed cases, throws or matches
     * nothing, and the field is simply left removed. The event name is always "Userlogin".
     */
    @Deprecated
    private String convertUser(String source, Map<String, Object> JMap) {
        Object state = JMap.remove("UserLoginMode");
        Object status = JMap.remove("Status");
        Object msg = JMap.remove("Msg");
        if (state != null) {
            try {
                int mode = (int) state;
                switch (mode) {
                    case 0:
                        JMap.put("UserLoginMode", "本地");
                        break;
                    case 1:
                        JMap.put("UserLoginMode", "账号");
                        break;
                    case 2:
                        JMap.put("UserLoginMode", "邮箱");
                        break;
                    case 3:
                        JMap.put("UserLoginMode", "手机");
                        break;
                    case 4:
                        JMap.put("UserLoginMode", "微信");
                        break;
                    case 5:
                        JMap.put("UserLoginMode", "Google");
                        break;
                    case 6:
                        JMap.put("UserLoginMode", "苹果");
                        break;
                    case 7:
                        JMap.put("UserLoginMode", "line");
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        if (status != null) {
            try {
                int value = (int) status;
                switch (value) {
                    case 1:
                        JMap.put("Status", "成功");
                        break;
                    case 2:
                        JMap.put("Status", "失败");
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        if (msg != null) {
            ArrayList<Object> msgs = new ArrayList<>();
            // Msg is reported as a one-element list holding the converted text.
            msgs.add(ANSConstant.loginMsg2Content(msg.toString()));
            JMap.put("Msg", msgs);
        }
        try {
            // The time is taken when the log is converted, not when it was recorded, and is
            // formatted in the device's default time zone.
            JMap.put("Userlogintime", dateFormat.format(System.currentTimeMillis()));
        } catch (Exception ignore) {
        }

        return "Userlogin";
    }

    /**
     * Action 1 selects the forgot-password flow (ForgetPsWord); anything else selects registration
     * (UserReg). The flow counts as an exit when Step is an Integer other than 2 and there is no
     * Msg. For example, Action 0, Step 1 with no Msg returns "ExitUserReg" with page titles
     * instead of status fields.
     */
    @Deprecated
    private String convertUserReg(String source, Map<String, Object> JMap) {
        Object action = JMap.remove("Action");
        Object step = JMap.remove("Step");
        Object accountType = JMap.remove("AccountType");
        Object msg = JMap.remove("Msg");
        Object account = JMap.remove("Account");

        //Action 为 1 时是忘记密码，其余为注册
        boolean isReg = true;
        boolean isExit = false;
        if (action != null) {
            try {
                // A non-Integer Action throws here and leaves isReg true, so it is treated as
                // registration.
                isReg = (1 != (Integer) action);
            } catch (Exception ignored) {
            }
        }

        // act stays -1 when Step is missing or not an Integer, so the success check later cannot
        // pass.
        int act = -1;
        if (step != null) {
            try {
                act = (int) step;
                // Step 2, or any Msg, means the flow ended normally instead of being abandoned.
                if (act == 2 || msg != null) {
                    isExit = false;
                } else {
                    isExit = true;
                }
            } catch (Exception ignored) {
            }
        } else {
            isExit = false;
        }
        String title = "注册";
        if (!isExit) {//正常注册
            if (accountType != null) {
                try {
                    int type = (int) accountType;
                    switch (type) {
                        case 0:
                            JMap.put("AccountType", "手机");
                            break;
                        case 1:
                            JMap.put("AccountType", "邮箱");
                            break;
                    }
                } catch (Exception ignore) {
                }
            }

            if (msg != null) {
                ArrayList<Object> msgs = new ArrayList<>();
                msgs.add(isReg ? ANSConstant.regMsg2Content(msg.toString()) : ANSConstant.forgetPwdMsg2Content(msg.toString()));
                JMap.put("Msg", msgs);
            }

            // Status defaults to failure. It becomes success only when an Account is present and
            // Step was 2.
            JMap.put("Status", "失败");

            if (account != null && act == 2) {
                JMap.put("Status", "成功");
            }

            // On normal completion the page-title record for this flow is cleared. The exit branch
            // reads it into PageTitle_Array instead.
            ANSPageTitleTool.getInstance().clean(isReg ? title : "忘记密码");
        } else {//异常退出注册流程
            JMap.put("PageTitle_Array", ANSPageTitleTool.getInstance().getPageEvent(isReg ? title : "忘记密码", true));
        }

        String ret = isReg ? "UserReg" : "ForgetPsWord";

        if (isExit)
            ret = "Exit" + ret;

        return ret;
    }

    /**
     * 设备列表的设备状态数据转换为 UpdateDevice 事件
     */
    private String convertDeviceList(String source, Map<String, Object> JMap) {
        // Most fields are removed and re-added only if their code maps to a label. Abilityserver
        // is read with get, so it stays in the reported map. For example, NetType 5 matches no
        // case and the field disappears.
        Object netType = JMap.remove("NetType");
        Object status = JMap.remove("Status");
        Object errorStatus = JMap.remove("ErrorStatus");
        Object type = JMap.remove("DeviceType");
        Object abilityServer = JMap.get("Abilityserver");
        Object lkv = JMap.remove("Lkv");
        Object devFW = JMap.remove("DeviceFirmware");
        Object cnnDur = JMap.remove("ConnectDur");
        Object cnnCnt = JMap.remove("ConnectCnt");
        Object devCnt = JMap.remove("DeviceCnt");

        if (netType != null) {
            try {
                int nt = (int) netType;
                switch (nt) {
                    case 0://eNetByair（多通道）
                        JMap.put("DeviceNetType", "UNDEFINED(多通道)");
                        break;
                    case 1://eNetWifi
                        JMap.put("DeviceNetType", "Wi-Fi");
                        break;
                    case 2://eNetModule
                        JMap.put("DeviceNetType", "4G");
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        // -1 marks "no usable Status". The ErrorStatus default branch checks for 0, so -1 never
        // matches it.
        int devStatus = -1;
        if (status != null) {
            try {
                devStatus = (int) status;
                switch (devStatus) {
                    // Codes 0 and 2 both map to the same connection-failure label.
                    case 0:
                        JMap.put("Status", "连接失败");
                        break;
                    case 1:
                        JMap.put("Status", "连接成功");
                        break;
                    case 2:
                        JMap.put("Status", "连接失败");
                        break;
                    case 3:
                        JMap.put("Status", "休眠");
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        if (type != null) {
            try {
                switch ((int) type) {
                    case 1:
                        JMap.put("DeviceType", "IPCAM");
                        break;
                    case 2:
                        JMap.put("DeviceType", "DVR");
                        break;
                    case 3:
                        JMap.put("DeviceType", "NVR");
                        break;
                    case 4:
                        JMap.put("DeviceType", "钱柜门铃");
                        break;
                    case 5:
                        JMap.put("DeviceType", "GATEWAY");
                        break;
                    case 6:
                        JMap.put("DeviceType", "7寸屏");
                        break;
                    case 7:
                        JMap.put("DeviceType", "电池机");
                        break;
                    case 8:
                        JMap.put("DeviceType", "枪球摇头机");
                        break;
                    case 9:
                        JMap.put("DeviceType", "枪球摄像机");
                        break;
                    case 10:
                        JMap.put("DeviceType", "基站门铃（双目）");
                        break;
                    case 11:
                        JMap.put("DeviceType", "特写镜头摄像机");
                        break;
                    default:
                        JMap.put("DeviceType", "UNDEFINED");
                        break;
                }

                // This runs after the switch, so a matching Abilityserver entry overrides any
                // DeviceType label. For example, DeviceType 6 with that entry in the list is
                // reported with the Abilityserver label.
                if (abilityServer instanceof List && ((List) abilityServer).contains("带屏摇头机"))
                    JMap.put("DeviceType", "带屏摇头机");
            } catch (Exception ignored) {
            }
        }
        if (errorStatus != null) {
            try {
                final int errSt = (int) errorStatus;
                switch (errSt) {
                    case 0:
                        JMap.put("ErrorStatus", "无流量");
                        break;
                    case 1:
                        JMap.put("ErrorStatus", "套餐过期");
                        break;
                    case 2:
                        JMap.put("ErrorStatus", "锁卡");
                        break;
                    case 3:
                        JMap.put("ErrorStatus", "合约卡/第三方卡");
                        break;
                    case 4:
                        // Code 4 is split by the phone's own network state at conversion time, not
                        // by the state when the log was recorded.
                        if (!NetworkUtil.isNetworkConnected(ModuleHttp.getContext())) {
                            JMap.put("ErrorStatus", "网络异常");
                        } else {
                            JMap.put("ErrorStatus", "设备离线");
                        }
                        break;
                    case 5:
                        JMap.put("ErrorStatus", "密码错误");
                        break;
                    case 6:
                        JMap.put("ErrorStatus", "卡已失效");
                        break;
                    case 7:
                        JMap.put("ErrorStatus", "卡可激活");
                        break;
                    case 8:
                        JMap.put("ErrorStatus", "卡可替换");
                        break;
                    case 9:
                        JMap.put("ErrorStatus", "卡库存");
                        break;
                    case 10:
                        JMap.put("ErrorStatus", "卡可测试");
                        break;
                    case 11:
                        JMap.put("ErrorStatus", "LKV验证失败");
                        break;
                    default:
                        // An unlisted code is labelled only when Status was 0 and the phone is
                        // offline. Otherwise ErrorStatus is left removed. For example, ErrorStatus
                        // 12 with Status 0 while offline becomes the network-error label.
                        if (devStatus == 0 && !NetworkUtil.isNetworkConnected(ModuleHttp.getContext()))
                            JMap.put("ErrorStatus", "网络异常");
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        //APP冷启动统计
        JMap.put("$is_from_background", ApplicationHelper.getInstance().isHotLaunch());

        // The event name is fixed, whatever source was passed in.
        return "UpdateDevice";
    }

    /**
     * Unlike convertDeviceList, this removes Abilityserver from the reported map.
     */
    private String convertAddDevice(String source, Map<String, Object> JMap) {
        Object msg = JMap.remove("Msg");
        Object result = JMap.remove("Result");
        Object even = JMap.remove("Event");
        Object type = JMap.remove("DeviceType");
        Object code = JMap.remove("Code");
        Object abilityServer = JMap.remove("Abilityserver");
        boolean isSuc = false;
        if (result != null) {
            try {
                int value = (int) result;
                // Only Result 1 counts as success. Any other integer is reported as failure. A
                // non-Integer leaves Status unset and isSuc false.
                JMap.put("Status", (value == 1 ? "成功" : "失败"));
                isSuc = (value == 1);
            } catch (Exception ignored) {
            }
        }

        boolean isExit = false;
        if (msg != null) {
            ArrayList<Object> msgs = new ArrayList<>();
            String[] msgArr = null;
            try {
                // An "Interruption" marker in Msg marks an abandoned flow. The text is split on
                // "-" and each piece is converted, so "A-B" yields a two-entry list.
                isExit = msg.toString().contains("Interruption");//若包含则是异常退出添加设备流程
                msgArr = msg.toString().split("-");
            } catch (Exception ignored) {
            }

            if (msgArr != null) {
                for (String str : msgArr) {
                    msgs.add(ANSConstant.addDeviceMsg2Content(str));
                }
            }

            // Converted messages are kept only for unsuccessful results.
            if (!msgs.isEmpty() && !isSuc) {
                JMap.put("Msg", msgs);
            }
        } else {
            isExit = false;
        }

        if (even != null) {
            ArrayList<Object> events = new ArrayList<>();
            try {
                // Event must be a JSONArray, otherwise the cast throws and no AddPath is added.
                // Entries without "S" are skipped, and the first four characters of "C" are mapped
                // to a title. A "C" shorter than four characters throws and ends the loop, but
                // titles already collected are still reported.
                JSONArray events_json = (JSONArray) even;
                for (int i = 0; i < events_json.length(); i++) {
                    JSONObject json = events_json.getJSONObject(i);
                    if (json == null || json.opt("S") == null) {
                        continue;
                    }

                    String title = ANSConstant.tagConvertTitle(json.getString("C").substring(0, 4));
                    if (!TextUtils.isEmpty(title))
                        events.add(title);
                }
            } catch (Exception ignored) {
            }
            if (!events.isEmpty())
                JMap.put("AddPath", events);
        }

        if (type != null) {
            try {
                boolean is7in = (abilityServer instanceof List && ((List<String>) abilityServer).contains("带屏摇头机"));
                int value = (int) type;
                // An Abilityserver list with the screen entry replaces the numeric type with 0xFF
                // before the lookup.
                JMap.put("DeviceType", ANSConstant.covertDeviceTypeByCode(is7in ? 0xFF : value));
            } catch (Exception ignored) {
            }
        }

        // Ability keys are collected only when Code is present. They are gathered into one
        // "Ability" list in this fixed order. A key mapped to null is not counted, because remove
        // returns null for it.
        if (code != null) {
            ArrayList<Object> errors = new ArrayList<>();
            if (JMap.remove("4G") != null) {
                errors.add("4G");
            }
            if (JMap.remove("WiFi") != null) {
                errors.add("WiFi");
            }
            if (JMap.remove("SW") != null) {
                errors.add("SW");
            }
            if (JMap.remove("QR") != null) {
                errors.add("QR");
            }
            if (JMap.remove("FE") != null) {
                errors.add("FE");
            }
            if (JMap.remove("LKV") != null) {
                errors.add("LKV");
            }
            if (JMap.remove("NVR") != null) {
                errors.add("NVR");
            }
            if (JMap.remove("SIPC") != null) {
                errors.add("SIPC");
            }

            if (JMap.remove("BlueTooth") != null) {
                errors.add("BlueTooth");
            }
            if (JMap.remove("Multi") != null) {
                errors.add("Multi");
            }
            if (JMap.remove("5GWiFi") != null) {
                errors.add("5GWiFi");
            }
            if (JMap.remove("CloudCard") != null) {
                errors.add("CloudCard");
            }
            if (JMap.remove("APN") != null) {
                errors.add("APN");
            }
            if (JMap.remove("BlueTooth") != null) {
                errors.add("BlueTooth");
            }

            if (!errors.isEmpty())
                JMap.put("Ability", errors);
        }

        String realSource = "AddDevice";

        // An exit needs both the interruption marker and a non-success result. For example, Result
        // 1 with an "Interruption" message is still reported as AddDevice.
        if (isExit && !isSuc) {
            realSource = "ExitAddDevice";
            convertInterruptAddDevice(source, JMap);
        } else {
            convertNormalAddDevice(source, JMap);
        }

        return realSource;
    }

    /**
     * Exit events keep no result, status, message or ability fields. The collected AddPath titles
     * are renamed to PageTitle_Array.
     */
    private void convertInterruptAddDevice(String source, Map<String, Object> JMap) {
        //不用的字段
        JMap.remove("Result");
        JMap.remove("AddType");
        JMap.remove("Code");
        JMap.remove("FW");
        JMap.remove("APStep");
        JMap.remove("QuitPage");
        JMap.remove("ThirdType");
        JMap.remove("Time");
        JMap.remove("Status");
        JMap.remove("Msg");
        for (String key : HANDLE_REMOVE_ADD_DEVICE_EXIT) {
            JMap.remove(key);
        }

        Object addPath = JMap.remove("AddPath");

        if (addPath != null) {
            JMap.put("PageTitle_Array", addPath);
        }
    }

    /**
     * FW, APStep, QuitPage and ThirdType are removed and not re-added. Only AddType returns, as a
     * label: an Integer outside 1 to 10 gets the default label, and a non-Integer leaves it
     * removed.
     */
    private void convertNormalAddDevice(String source, Map<String, Object> JMap) {
        Object addtype = JMap.remove("AddType");
        Object fw = JMap.remove("FW");
        Object apstep = JMap.remove("APStep");
        Object quit = JMap.remove("QuitPage");
        Object thirdtype = JMap.remove("ThirdType");


        if (addtype != null) {
            try {
                int type = (int) addtype;
                switch (type) {
                    case 1:
                        JMap.put("AddType", "蓝牙远程使用");
                        break;
                    case 2:
                        JMap.put("AddType", "录像机/已联网");
                        break;
                    case 3:
                        JMap.put("AddType", "mini NVR");
                        break;
                    case 4:
                        JMap.put("AddType", "局域网");
                        break;
                    case 5:
                        JMap.put("AddType", "分享");
                        break;
                    case 6:
                        JMap.put("AddType", "设备扫码远程使用");
                        break;
                    case 7:
                        JMap.put("AddType", "设备扫码本地使用");
                        break;
                    case 8:
                        JMap.put("AddType", "普通(AP)远程使用");
                        break;
                    case 9:
                        JMap.put("AddType", "普通(AP)本地使用");
                        break;
                    case 10:
                        JMap.put("AddType", "蓝牙本地使用");
                        break;
                    default:
                        JMap.put("AddType", "普通");
                        break;
                }
            } catch (Exception ignore) {
            }
        }

    }
}
