package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Umeng push config, the last fallback of the factory. The alias "umeng" is what CommonPusher stores as the push platform.
 */
public class UmengConfig extends PushConfig {

    private static final String TYPE = "UMENG";
    private static final String ALIAS = "umeng";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.UMENG;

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
        return new UmengPusher(this);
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
