package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Meizu push config, used on Flyme. The alias "meizu" is what CommonPusher stores as the push platform.
 */
public class MeizuConfig extends PushConfig {

    private static final String TYPE = "MEIZU";
    private static final String ALIAS = "meizu";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.MEIZU;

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
        return new MeizuPusher(this);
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
