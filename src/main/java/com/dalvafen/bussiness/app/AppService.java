/*
 * Holds one IApp for the process: initialize keeps the first non-null value, and getAPP returns
 * null before that.
 */
package com.dalvafen.bussiness.app;

/**
 * 应用服务管理
 */
public class AppService {
    private static IApp sIApp ;

    public static void initialize(IApp app) {
        if (sIApp == null) {
            sIApp = app;
        }
    }

    public static IApp getAPP(){
        return sIApp;
    }
}
