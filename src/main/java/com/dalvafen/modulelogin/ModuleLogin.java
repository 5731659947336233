/*
 * Brings up the ad layer at application start: ADService gets its backing manager first, because
 * every later obtain call goes through it. Then, when all permissions are open, each of the four
 * ad kinds that has a provider receives onApplicationCreate.
 */
package com.dalvafen.modulelogin;

import android.app.Application;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.ADManager;

public class ModuleLogin {

    private static final String TAG = "ModuleLogin";

    /**
     * Meant to run at application startup. With isOpenAllPermission false, only the service is set
     * up and no ad kind is touched. A null from obtain just skips that kind.
     */
    public static void initialize(Application application, boolean isOpenAllPermission) {
        //初始化广告模块
        ADService.initialize(ADManager.initialize(application));

        if(isOpenAllPermission){
            IAD splashAd = ADService.obtain(application, ADTYPE.SPLASH);
            if(splashAd != null){
                splashAd.onApplicationCreate(application);
            }

            IAD nativeAd = ADService.obtain(application, ADTYPE.NATIVE);
            if(nativeAd != null){
                nativeAd.onApplicationCreate(application);
            }

            IAD interstitialAd = ADService.obtain(application, ADTYPE.INTERSTITIAL);
            if(interstitialAd != null){
                interstitialAd.onApplicationCreate(application);
            }

            IAD cloudRewardAd = ADService.obtain(application, ADTYPE.CLOUD_REWARD);
            if(cloudRewardAd != null){
                cloudRewardAd.onApplicationCreate(application);
            }
        }
    }
}
