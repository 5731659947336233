package com.dalvafen.bussiness.push;

/**
 * Makes the pushers of the push platforms. NONE stands for "no platform" and stays the last
 * constant, since factories size their per-platform tables by values().length - 1.
 */
public interface IPushFactory {

    enum PlatformType {
        JPUSH,
        MI,
        HMS,
        MEIZU,
        OPPO,
        VIVO,
        FCM,
        UMENG,
        NONE
    }
}
