package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Huawei HMS push config, used on EMUI. The alias "huawei" is what CommonPusher stores as the push platform.
 */
public class HWConfig extends PushConfig {

    private static final String TYPE = "HMS";
    private static final String ALIAS = "huawei";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.HMS;

    /**
     * Usable when the ODM config enables this type and gives it an app id.
     */
    @Override
    public boolean isCompleted(Context context) {
        return isODMSupported(TYPE) && !TextUtils.isEmpty(getAPPID());
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return PLATFORM_TYPE;
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new HWPusher(this);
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
