/*
 * Base for push systems that holds the bound platform, the registered pusher and a registration
 * flag for subclasses to set; by default a system binds to neither an account nor a device.
 */
package com.dalvafen.bussiness.push;

public abstract class PushSystem implements IPushSystem{
    protected Boolean mIsEnabled;
    protected IPushFactory.PlatformType mBindingPushPlatform;
    protected IPusher mRegisteredPusher;
    protected boolean mIsRegistered = false;

    protected PushSystem(){
    }

    @Override
    public boolean isBindingTo(IPushFactory.PlatformType pPushPlatform){
        // False while no platform is bound (null), unless null is passed.
        return mBindingPushPlatform == pPushPlatform;
    }

    @Override
    public final boolean isRegistered(){
        // Final, so subclasses report state only through mIsRegistered.
        return mIsRegistered;
    }

    @Override
    public boolean isBindingWithAccount(){
        return false;
    }

    @Override
    public boolean isBindingWithDevice(){
        return false;
    }

}
