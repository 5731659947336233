/*
 * Base for structured log records. A subclass fills a private key-value map through put, get and
 * remove and in beforeGenContent, and decides in verifySelf whether the record may be sent.
 * getContent runs beforeGenContent and then adds app, device, network and user fields to the same
 * map, which getJson serializes. upload checks verifySelf, hands the record to
 * StsLogManager.commit and then calls afterUpload in either case. All instances share one start
 * time, fixed by the first instance constructed, and an atomic counter used for per-log ids.
 */
package com.dalvafen.http.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvafen.bussiness.log.IStsLog;
import com.dalvafen.bussiness.log.IStsLogCollector;
import com.dalvafen.bussiness.log.StsLogManager;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PhoneUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * <li>StsLogCollector 对外，收集日志的接口
 * <li>StsLog 对内，添加默认值+最后输出日志内容的接口
 **/
public abstract class CommonStsLog implements IStsLogCollector, IStsLog {

    private final static String TOPIC = "APP";
    private final static String SYSTEM_NAME = "Android";
    /**
     * Zero until the first instance is constructed. It then stays fixed and prefixes every log
     * uid.
     */
    private static long STARTTIME;

    /**
     * Shared by all instances. Each getLogUid call takes the next value, so the first uid uses 1.
     */
    private static AtomicInteger LOG_ATOMIC_UID = new AtomicInteger(0);

    /**
     * Holds both subclass fields and base fields. getContent returns this map itself, not a copy,
     * so callers see later changes.
     */
    private final Map<String, Object> mMap = new HashMap<>();

    public CommonStsLog() {
        if (STARTTIME == 0) {
            STARTTIME = System.currentTimeMillis();
        }
    }

    /**
     * Runs after beforeGenContent, so a subclass key equal to a base key such as "user" is
     * overwritten here.
     */
    private void appendBaseLog() {
        mMap.put("appv", AppVersionUtil.getAppVersionName(ModuleHttp.getContext()));
        mMap.put("sysn", SYSTEM_NAME);
        mMap.put("pmod", PhoneUtil.getModel());
        mMap.put("sysb", PhoneUtil.getBrand());
        mMap.put("sysv", PhoneUtil.getVersion());
        mMap.put("apprb", VRCamOpenApi.REAL_APP_BUNDLE);
        // ipaddr, and chn below, are added only when non-empty, so the keys can be absent.
        if (!TextUtils.isEmpty(HabitCache.getIpaddr())) {
            mMap.put("ipaddr", HabitCache.getIpaddr());
        }
        String apkChannel = getApkChannel();
        if (!TextUtils.isEmpty(apkChannel)) {
            mMap.put("chn", apkChannel);
        }

        int netWorkType = NetworkUtil.getNetWorkType(ModuleHttp.getContext());
        // Codes 2, 3 and 4 map to 2G, 3G and 4G. Code 1 and any other code report WIFI.
        String netType = "WIFI";
        switch (netWorkType) {
            case 1:
                netType = "WIFI";
                break;
            case 2:
                netType = "2G";
                break;
            case 3:
                netType = "3G";
                break;
            case 4:
                netType = "4G";
                break;
            default:
                break;
        }
        mMap.put("user", UserCache.getInstance().getUserName());
        mMap.put("pma", NetworkUtil.getAddressMAC(ModuleHttp.getContext()));
        mMap.put("nett", netType);
        mMap.put("netp", NetworkUtil.getNetWorkOperatorName(ModuleHttp.getContext()));
        mMap.put("netip", NetworkUtil.getIPAddress(ModuleHttp.getContext()));
        mMap.put("urid", getUserId());
        // Gives a fresh uid on each call, so building content twice gives the record a new uid.
        mMap.put("uid", getLogUid());
    }

    protected final void put(String key, Object value) {
        mMap.put(key, value);
    }

    protected final Object get(String key) {
        return mMap.get(key);
    }

    protected final Object remove(String key) {
        return mMap.remove(key);
    }

    @Override
    public int getTag() {
        // The hash code of this record serves as its tag.
        return hashCode();
    }

    /**
     * 返回最后结果
     */
    @Override
    public Map<String, Object> getContent() {
        beforeGenContent();
        appendBaseLog();
        return mMap;
    }

    @Override
    public String getJson() {
        // Builds the full content, including base fields, before serializing the map.
        getContent();
        return new JSONObject(mMap).toString();
    }

    /**
     * appendSysInfo 为 false 时不加入各种公共信息.
     */
    @Override
    public Map<String, Object> getContent(boolean appendSysInfo) {
        // With false, only beforeGenContent runs. Base fields left by an earlier full build stay
        // in the map.
        if (appendSysInfo) {
            return getContent();
        } else {
            beforeGenContent();
            return mMap;
        }
    }

    @Override
    public String getAcceptPlatform() {
        // 默认只接受ALI的平台的日志
        return "ONLY_ALI";
    }

    @Override
    public final boolean upload() {
        // afterUpload runs on both paths, so it sees every upload attempt, failed or committed.
        if (!verifySelf()) {
            afterUpload();
            return false;
        }
        StsLogManager.commit(this);
        afterUpload();
        return true;
    }

    @Override
    public String getTopic() {
        return TOPIC;
    }

    /**
     * Empty hook for work after an upload attempt.
     */
    protected void afterUpload() {
    }

    /**
     * Reads the AD_CHANNEL meta-data string. Returns null when there is no context, no package
     * manager or no meta-data, or when the package is not found.
     */
    private String getApkChannel() {
        String channel = null;

        Context context = ModuleHttp.getContext();
        if (context != null) {
            final PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channel = appInfo.metaData == null ? null : appInfo.metaData.getString("AD_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Takes the second "-" segment of the access token, e.g. "a-42-b" gives "42". A token with no
     * "-" or an empty token gives "".
     */
    protected String getUserId() {
        String token = UserCache.getInstance().getAccessToken();
        String userId = "";
        try {
            if (!TextUtils.isEmpty(token)) {
                String[] result = token.split("-");
                userId = result[1];
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Joins start time, device id and counter with underscores, e.g. T_dev_3, and encodes the
     * bytes through EncryptionUtil.encode.
     */
    protected String getLogUid() {
        // 为每一条日志生成一个单独的 log_uid
        return EncryptionUtil.encode((STARTTIME + "_" + DeviceIdUtils.getInstance().getDeviceId() + "_" + LOG_ATOMIC_UID.incrementAndGet()).getBytes());
    }

    /**
     * 获得最后结果之前的检查和过滤
     */
    abstract protected boolean verifySelf();

    /**
     * 获得最后结果之前，把各个自定义的字段加上
     */
    abstract protected void beforeGenContent();
}
