package com.dalvafen.bussiness.push;

import java.util.Set;

/**
 * A push service account: which platforms it needs, the pusher bound to it, and which devices'
 * alarms are mapped to this phone.
 */
public interface IPushSystem {

    Set<IPushFactory.PlatformType> getRequirePlatforms();

    void register(IPusher pusher);

    void unregister();

    boolean isRegistered();

    boolean isBindingTo(IPushFactory.PlatformType platform);

    boolean isBindingWithAccount();

    boolean isBindingWithDevice();

    void mapping(String deviceId);

    void mapping(String deviceId, PushHttpCallback callback);

    void unMapping(String deviceId);

    void unMapping(String deviceId, PushHttpCallback callback);

    /**
     * @return null while the state is not known yet
     */
    Boolean isMapped(String deviceId);

    void checkMappingStatus(String deviceId, PushHttpCallback callback);

    Boolean getEnabledState(PushHttpCallback callback);

    void setEnabled(boolean enable);
}
