/*
 * Lists the ad slot kinds and gives each a lowercase key string, which get maps back to the
 * constant.
 */
package com.dalvafen.bussiness.ad;

public enum ADTYPE {

    /** 开屏广告*/
    SPLASH("splash"),
    NATIVE("native"),
    ALARM_NATIVE("alarm_native"),
    /** 全屏广告*/
    INTERSTITIAL("interstitial"),
    CLOUD_REWARD("cloud_reward"),
    DEV_INTERACT("dev_interact"),
    PRE_INTERACT("pre_interact");

    private String name;

    ADTYPE(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear, case-sensitive match on getName rather than name(): get("native") returns NATIVE,
     * while "NATIVE", an unknown key or null returns null.
     */
    public static ADTYPE get(String name){
        ADTYPE[] adtypes = ADTYPE.values();
        for (ADTYPE adtype : adtypes) {
            if (adtype.getName().equals(name)) return adtype;
        }
        return null;
    }
}
