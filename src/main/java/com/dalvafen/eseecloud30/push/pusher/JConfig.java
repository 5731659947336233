package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * JPush (Jiguang) config. The alias "jpush_android" is what CommonPusher stores as the push platform.
 */
public class JConfig extends PushConfig {

    private static final String TYPE = "JPUSH";
    private static final String ALIAS = "jpush_android";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.JPUSH;

    /**
     * Usable when the ODM config enables this type and gives it an app key.
     */
    @Override
    public boolean isCompleted(Context context) {
        return isODMSupported(TYPE) && !TextUtils.isEmpty(getAPPKey());
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return PLATFORM_TYPE;
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new JPusher(this);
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
