/*
 * Singleton that links push systems, which need a pusher for some set of platforms, with pushers
 * chosen by JAPushFactory, and fans out lifecycle and account calls to both. register records the
 * system, obtains a pusher for the system's required platforms, starts the pusher's registration
 * if needed and binds the pusher to the system. Account mapping calls go to systems, while enable,
 * cancelNotify and clearBadge go to tracked pushers. newInstance must run before getDefault
 * returns anything but null.
 */
package com.dalvafen.eseecloud30.push;

import android.content.Context;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPushManager;
import com.dalvafen.bussiness.push.IPushSystem;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.log.collector.PushRegCollector;
import com.dalvafen.http.log.collector.PushRegLogger;
import com.bravora.commonutils.log.JALog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushManager implements IPushManager {

    private Context mAppContext;
    private static PushManager sInstance;

    private List<IPushSystem> mPushSystems;
    private List<IPusher> mPushers;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static PushManager newInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushManager(context);
        }
        return sInstance;
    }

    public static PushManager getDefault() {
        return sInstance;
    }

    private PushManager(Context context) {
        mAppContext = context;
    }

    @Override
    public void initialize() {

        // Include-mode filter of six platforms, leaving out JPush and MEIZU. Only an Umeng result
        // is registered here, with a null callback. Any pusher returned is still cached by the
        // factory, so a later register with an overlapping set gets that same instance.
        Set<IPushFactory.PlatformType> platformSets = new HashSet<>();
        platformSets.add(IPushFactory.PlatformType.UMENG);
        platformSets.add(IPushFactory.PlatformType.HMS);
        platformSets.add(IPushFactory.PlatformType.FCM);
        platformSets.add(IPushFactory.PlatformType.MI);
        platformSets.add(IPushFactory.PlatformType.OPPO);
        platformSets.add(IPushFactory.PlatformType.VIVO);

        IPusher initUmengPusher = JAPushFactory.obtainPusher(mAppContext, false, platformSets);
        if (initUmengPusher != null && initUmengPusher.getPlatformType() == IPushFactory.PlatformType.UMENG) {
            initUmengPusher.register(null);
        }
    }

    private void addPushSystem(IPushSystem pushSystem) {
        if (mPushSystems == null) {
            mPushSystems = new ArrayList<>();
        }
        // Duplicates are detected with equals and ignored.
        if (!mPushSystems.contains(pushSystem)) {
            mPushSystems.add(pushSystem);
        }
    }

    @Override
    public void register(IPushSystem pushSystem) {
        addPushSystem(pushSystem);

        //同时注册推送方式到registrar
        Set<IPushFactory.PlatformType> originSets = pushSystem.getRequirePlatforms();
        registerPusherAndSystem(pushSystem, originSets);
    }

    private void registerPusherAndSystem(IPushSystem pushSystem, Set<IPushFactory.PlatformType> originSets) {
        IPusher pusher = JAPushFactory.obtainPusher(mAppContext, false, originSets);
        // With no usable platform, an upload records result 0, platform NONE, an empty token and
        // the message, and the system is left without a pusher.
        if (pusher == null) {
            PushRegCollector logPush = new PushRegLogger();
            logPush.Result(0);
            logPush.Platform(IPushFactory.PlatformType.NONE.name());
            logPush.Tk("");
            logPush.Msg("pusher null");
            logPush.upload();

            JALog.w("JA_PUSH", "pusher null");
            return;
        }
        // An already registered pusher is not registered again; it is only bound below.
        if (!pusher.isRegistered()) {
            pusher.register(new PushCallback() {
                @Override
                public void onPusherAvailable(IPusher pushInfo) {
                    // One available pusher is bound to every tracked system that binds to its
                    // platform, not only the system that triggered it.
                    for (IPushSystem system : mPushSystems) {
                        if (system.isBindingTo(pushInfo.getPlatformType())) {
                            registerPusher2System(system, pushInfo);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // FCM 注册失败时, 去掉 FCM 后重新选择通道
                    if (pusher.getPlatformType() == IPushFactory.PlatformType.FCM) {
                        if (originSets != null) {
                            originSets.remove(IPushFactory.PlatformType.FCM);
                        }
                        registerPusherAndSystem(pushSystem, originSets);
                    }
                }
            });
        }
        // Binding happens right away, without waiting for the registration callback.
        registerPusher2System(pushSystem, pusher);
    }

    private void registerPusher2System(IPushSystem system, IPusher pushInfo) {
        if (mPushers == null) {
            mPushers = new ArrayList<>();
        }
        // Each pusher is tracked once, however many systems use it; enable, unregister and the
        // notification calls rely on this list.
        if (!mPushers.contains(pushInfo)) {
            mPushers.add(pushInfo);
        }
        if (mPushSystems != null && !mPushSystems.isEmpty()) {
            system.register(pushInfo);

        }
    }

    @Override
    public void enable() {
        if (mPushers != null) {
            for (IPusher pusher : mPushers) {
                pusher.enable();
            }
        }
    }

    @Override
    public void unregister() {
        // Systems are unregistered before the pushers they use.
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.unregister();
            }
        }
        if (mPushers != null) {
            for (IPusher pusher : mPushers) {
                pusher.unregister();
            }
        }
    }

    @Override
    public void mapping(String account) {
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.mapping(account);
            }
        }
    }

    @Override
    public void mapping(final String account, final PushHttpCallback callback) {
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.mapping(account, callback);
            }
        }
    }

    @Override
    public void unMapping(String account) {
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.unMapping(account);
            }
        }
    }

    @Override
    public void unMapping(String account, PushHttpCallback callback) {
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.unMapping(account, callback);
            }
        }
    }

    @Override
    public Boolean isMapped(String Account) {
        if (mPushSystems != null) {
            for (IPushSystem pushSystem : mPushSystems) {
                Boolean mapped = pushSystem.isMapped(Account);
                if (mapped != null) {
                    return mapped;
                }
            }
        }
        return null;
    }

    @Override
    public void checkMappingStatus(String account, PushHttpCallback callback) {
        if (mPushSystems != null) {
            for (IPushSystem system : mPushSystems) {
                system.checkMappingStatus(account, callback);
            }
        }
    }

    @Override
    public void cancelNotify(int notifyId) {
        // Notification and badge calls go to the pushers, not to the systems.
        if (mPushers != null) {
            for (IPusher system : mPushers) {
                system.cancelNotify(notifyId);
            }
        }
    }

    @Override
    public void clearBadge() {
        if (mPushers != null) {
            for (IPusher system : mPushers) {
                system.clearBadge();
            }
        }
    }
}
