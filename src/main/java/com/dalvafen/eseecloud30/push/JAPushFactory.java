/*
 * Chooses and configures a single push platform per request, caching configs and produced pushers
 * in static arrays indexed by PlatformType ordinal. obtainPusher first returns an already produced
 * pusher that passes the platform filter. Otherwise obtainPushConfig tries candidates in a fixed
 * priority: a preset default platform alias, then FCM, then the vendor channel matching the device
 * ROM, then JPush, then Umeng. Each candidate must pass the filter and its config's isCompleted
 * check; the first that does is configured and its pusher is cached. The filter is null (any
 * platform), an exclude set, or an include set.
 */
package com.dalvafen.eseecloud30.push;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.eseecloud30.push.pusher.CommonPusher;
import com.dalvafen.eseecloud30.push.pusher.FCMConfig;
import com.dalvafen.eseecloud30.push.pusher.HWConfig;
import com.dalvafen.eseecloud30.push.pusher.JConfig;
import com.dalvafen.eseecloud30.push.pusher.MeizuConfig;
import com.dalvafen.eseecloud30.push.pusher.MiConfig;
import com.dalvafen.eseecloud30.push.pusher.OppoConfig;
import com.dalvafen.eseecloud30.push.pusher.PushConfig;
import com.dalvafen.eseecloud30.push.pusher.UmengConfig;
import com.dalvafen.eseecloud30.push.pusher.VivoConfig;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.RomUtil;

import java.util.Set;

/**
 * 推送注册工厂,创建符合要求的推送配置
 */
public class JAPushFactory implements IPushFactory {

    /**
     * Sized one less than the number of PlatformType constants, so only ordinals below the last
     * constant's can be stored here; a larger ordinal would throw ArrayIndexOutOfBoundsException.
     */
    private static final PushConfig[] sConfigs = new PushConfig[PlatformType.values().length - 1];
    /**
     * Holds at most one pusher per platform, filled only by obtainPusher.
     */
    private static final IPusher[] sPushersProduced = new IPusher[PlatformType.values().length - 1];

    private JAPushFactory() {
    }

    /**
     * 请求创建通道, 符合条件的 创建并注册推送, 重复注册只会返回上一次的结果
     *
     * @param context   上下文
     * @param exclude   是否排除通道
     * @param platforms 排除/指定通道
     * @return 开启推送的通道
     */
    public static IPusher obtainPusher(Context context, boolean exclude, Set<PlatformType> platforms) {
        //先查找已创建的推送通道, 防止多次创建
        IPusher iPusher = obtainExistPusher(exclude, platforms);
        // Because of this early return, repeated requests with an overlapping filter get the same
        // instance back rather than configuring a second one.
        if (iPusher != null) {
            return iPusher;
        }
        //创建配置,只创建一种
        PushConfig config = obtainPushConfig(context, exclude, platforms);
        if (config != null) {
            iPusher = config.config(context);
            // Stored under the platform the pusher reports, not under the config's type.
            sPushersProduced[iPusher.getPlatformType().ordinal()] = iPusher;
        }
        return iPusher;
    }

    /**
     * With a null set, this returns the first non-null slot in ordinal order. In exclude mode it
     * does the same but skips listed platforms; for example, excluding {FCM} returns the first
     * produced non-FCM pusher. In include mode it follows the set's own iteration order, which for
     * a HashSet is unspecified.
     */
    public static IPusher obtainExistPusher(boolean exclude, Set<PlatformType> platforms) {
        if (platforms == null) {
            for (int i = 0; i < sPushersProduced.length; i++) {
                if (sPushersProduced[i] != null) {
                    return sPushersProduced[i];
                }
            }
        } else if (exclude) {
            for (int i = 0; i < sPushersProduced.length; i++) {
                if (platforms.contains(PlatformType.values()[i])) {
                    continue;
                }
                if (sPushersProduced[i] != null) {
                    return sPushersProduced[i];
                }
            }
        } else {
            for (PlatformType platform : platforms) {
                if (sPushersProduced[platform.ordinal()] != null) {
                    return sPushersProduced[platform.ordinal()];
                }
            }
        }
        return null;
    }

    /**
     * 获得通道配置
     */
    private static PushConfig obtainPushConfig(Context context, boolean exclude,
                                               Set<PlatformType> platforms) {
        PushConfig config = null;
        //如果预设了推送平台
        String platform = CommonPusher.getDefaultPlatform();
        // A preset alias of "jpush_android" or an empty value skips this step, so JPush keeps its
        // normal place near the end of the order.
        if (!TextUtils.isEmpty(platform) && !"jpush_android".equals(platform)) {
            for (int i = 0; i < sConfigs.length; i++) {
                PushConfig pushConfig = sConfigs[i];
                if (pushConfig == null) {
                    // createPushConfig caches what it builds, so this scan fills sConfigs for
                    // every platform up to the matching alias.
                    pushConfig = createPushConfig(PlatformType.values()[i]);
                }
                if (platform.equals(pushConfig.getAlias())) {
                    // Even the preset platform must pass the filter and isCompleted. If it fails,
                    // config stays null and selection falls through to FCM and the rest.
                    config = verifyAndCreateConfiguration(context, pushConfig.getPlatformType(),
                            exclude, platforms);
                    break;
                }
            }
        }

        // FCM全平台通用, 首选
        if (config == null) {
            config = verifyAndCreateConfiguration(context, PlatformType.FCM, exclude, platforms);
        }

        //厂商推送,根据对应的品牌去使用对应的方式
        if (config == null) {
            // Only the vendor channel for the detected ROM is tried; any other ROM hits the
            // default branch and goes straight to JPush.
            RomUtil.ROM romType = RomUtil.getRomType();
            JALog.i("JA_PUSH", "romType=" + romType);
            switch (romType) {
                case MIUI:
                    config = verifyAndCreateConfiguration(context, PlatformType.MI, exclude, platforms);
                    break;
                case EMUI:
                    config = verifyAndCreateConfiguration(context, PlatformType.HMS, exclude, platforms);
                    break;
                case Flyme:
                    config = verifyAndCreateConfiguration(context, PlatformType.MEIZU, exclude, platforms);
                    break;
                case H2OS:
                // H2OS, ColorOS and RealmeUI all share the OPPO channel.
                case ColorOS:
                case RealmeUI:
                    config = verifyAndCreateConfiguration(context, PlatformType.OPPO, exclude, platforms);
                    break;
                case FuntouchOS:
                    config = verifyAndCreateConfiguration(context, PlatformType.VIVO, exclude, platforms);
                    break;
                default:
            }
        }

        //使用极光推送
        if (config == null) {
            config = verifyAndCreateConfiguration(context, PlatformType.JPUSH, exclude, platforms);
        }

        if (config == null) {
            JALog.i("JA_PUSH", "pushType=UMENG");
            // Last resort; if Umeng is also filtered out or incomplete, null is returned and
            // obtainPusher returns null too.
            config = verifyAndCreateConfiguration(context, PlatformType.UMENG, exclude, platforms);
        }
        return config;
    }

    /**
     * 确认对应的推送平台是否可用,可用返回配置
     */
    private static PushConfig verifyAndCreateConfiguration(Context context,
                                                           PlatformType type,
                                                           boolean exclude,
                                                           Set<PlatformType> targets) {
        // A null target set allows every platform. For example, with exclude=false, targets
        // {UMENG, HMS} and type FCM, FCM is unusable and null is returned.
        boolean usable = true;
        if (targets != null) {
            usable = exclude ? !targets.contains(type) : targets.contains(type);
        }
        if (usable) {
            PushConfig config = createPushConfig(type);
            // The config is created and cached even when isCompleted rejects it, so a later call
            // reuses the same object.
            if (config.isCompleted(context)) {
                return config;
            }
        }
        return null;
    }

    /**
     * 获得通道配置
     */
    private static PushConfig createPushConfig(PlatformType type) {
        // Each config is built lazily, once per type. A type with no case here gets a JConfig
        // stored in that type's own slot.
        PushConfig config = sConfigs[type.ordinal()];
        if (config == null) {
            switch (type) {
                case JPUSH:
                    config = new JConfig();
                    break;
                case MI:
                    config = new MiConfig();
                    break;
                case HMS:
                    config = new HWConfig();
                    break;
                case MEIZU:
                    config = new MeizuConfig();
                    break;
                case OPPO:
                    config = new OppoConfig();
                    break;
                case VIVO:
                    config = new VivoConfig();
                    break;
                case FCM:
                    config = new FCMConfig();
                    break;
                case UMENG:
                    config = new UmengConfig();
                    break;
                default:
                    config = new JConfig();
                    break;
            }
            sConfigs[type.ordinal()] = config;
        }
        return config;
    }
}
