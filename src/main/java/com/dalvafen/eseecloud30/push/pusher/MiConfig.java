package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Xiaomi push config, used on MIUI. The alias "xiaomi" is what CommonPusher stores as the push platform.
 */
public class MiConfig extends PushConfig {

    private static final String TYPE = "MI";
    private static final String ALIAS = "xiaomi";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.MI;

    /**
     * Usable when the ODM config enables this type and gives it an app id and an app key.
     */
    @Override
    public boolean isCompleted(Context context) {
        return isODMSupported(TYPE) && !TextUtils.isEmpty(getAPPID())
                && !TextUtils.isEmpty(getAPPKey());
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return PLATFORM_TYPE;
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new MiPusher(this);
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public String getName() {
        return TYPE;
    }
}
