/*
 * Describes one push platform and produces its single pusher. config stores the first context,
 * creates the pusher once through configAndProductInstance, and returns that same instance
 * afterwards; subclasses supply name, alias, type and completeness. App id and key come from the
 * ODM push manager entry whose type equals getName and which has push enabled. That entry is
 * looked up through a static map shared by all configs, so each type's result is cached after its
 * first success.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.Opt;

import java.util.HashMap;
import java.util.Map;

public abstract class PushConfig {

    /**
     * Set once by config. Pusher constructors read it, so it must be stored before
     * configAndProductInstance runs.
     */
    private Context mContext;
    private CommonPusher mPusher;
    private JAODMConfigInfo.PushManagerBean mPushManagerBean;

    // 避免多次获取数据库数据
    private static Map<String, JAODMConfigInfo.PushManagerBean> sPushManagerBeanMap = new HashMap<>();

    public String getAPPID() {
        // Empty string, never null, when no ODM entry matches or its id is null.
        String id = getODMConfig() != null ? getODMConfig().getId() : "";
        return id != null ? id : "";
    }

    public String getAPPKey() {
        String key = getODMConfig() != null ? getODMConfig().getKey() : "";
        return key != null ? key : "";
    }

    public abstract boolean isCompleted(Context context);

    public abstract IPushFactory.PlatformType getPlatformType();

    public abstract CommonPusher configAndProductInstance();

    public abstract String getAlias();

    public abstract String getName();

    public final CommonPusher config(Context context) {
        // A later call with a different context keeps the first one.
        if (null == mContext) {
            mContext = context;
        }
        if (null == mPusher) {
            // Created once, after the context is stored, so later calls return the same pusher.
            mPusher = configAndProductInstance();
        }
        return mPusher;
    }

    public boolean equals(Object o) {
        // Configs compare by name only, so two instances of one subclass are equal and collapse
        // into one entry in sets.
        return o instanceof PushConfig
                && ((PushConfig) o).getName().equals(getName());
    }

    public int hashCode() {
        String name = getName();
        // Consistent with equals: the same name gives the same hash, and a null name gives 0.
        return name != null ? name.hashCode() : 0;
    }

    public final Context getContext() {
        return mContext;
    }

    protected static boolean isODMSupported(String type) {
        // A cached bean means this type was found enabled earlier.
        if (sPushManagerBeanMap.get(type) != null) {
            return true;
        }
        // 检测 ODM 配置是否支持
        return !TextUtils.isEmpty(type) &&
                Opt.ofNullable(JAODMManager.mJAODMManager).map(JAODMManager::getJaodmConfigInfo)
                        .map(JAODMConfigInfo::getPushManager).map(beans -> {
                    // The first entry with this type and push enabled wins and is cached; an entry
                    // with the type but push disabled is skipped. orElse supplies false when the
                    // chain yields nothing.
                    for (JAODMConfigInfo.PushManagerBean pushManagerBean : beans) {
                        if (type.equals(pushManagerBean.getType()) && pushManagerBean.isPushEnable()) {
                            sPushManagerBeanMap.put(type, pushManagerBean);
                            return true;
                        }
                    }
                    return false;
                }).orElse(false);
    }

    private static JAODMConfigInfo.PushManagerBean getODMConfig(String type) {
        // On a miss it fills the cache through isODMSupported, then returns the cached bean, or
        // null if the type is not supported.
        if (sPushManagerBeanMap.get(type) != null) {
            return sPushManagerBeanMap.get(type);
        }

        if (!isODMSupported(type)) {
            return null;
        }
        return sPushManagerBeanMap.get(type);
    }

    protected JAODMConfigInfo.PushManagerBean getODMConfig() {
        // Instance-level cache. A null result is not stored, so an unsupported config repeats the
        // static lookup on each call.
        if (mPushManagerBean != null) {
            return mPushManagerBean;
        }

        if (isODMSupported(getName())) {
            mPushManagerBean = sPushManagerBeanMap.get(getName());
        }
        return mPushManagerBean;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Values are appended unquoted: an FCM config with id A1 and key K1 gives
        // {"name":FCM,"appId":A1,"appKey":K1,"alias":google}.
        sb.append('{');
        sb.append("\"name\":").append(getName()).append(',');
        sb.append("\"appId\":").append(getAPPID()).append(',');
        sb.append("\"appKey\":").append(getAPPKey()).append(',');
        sb.append("\"alias\":").append(getAlias());
        sb.append('}');

        return sb.toString();
    }
}
