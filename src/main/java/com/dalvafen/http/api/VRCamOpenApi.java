package com.dalvafen.http.api;

import android.text.TextUtils;

/**
 * The one place that names the servers' hosts and the app's bundle ids.
 * <p>
 * The bundle ids and the teaching videos are filled from the ODM configuration at start
 * (MyApplication.initAPI). The hosts are set with {@link #setHosts}; a run can point them all at
 * one server without a code change through the system property {@value #PROPERTY_HOST}, e.g.
 * {@code http://127.0.0.1:8766}; the ODM host setting {@value #PROPERTY_ODM_HOST} (host:port) is
 * used when it is not given. Without any setting every host is the local address
 * {@link #DEFAULT_HOST}.
 */
public class VRCamOpenApi {

    public static final String PROPERTY_HOST = "vrcam.api.host";
    public static final String PROPERTY_ODM_HOST = "odm.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8766";

    public static String APP_BUNDLE = "";
    public static String REAL_APP_BUNDLE = "";

    public static String TEACHING_VIDEO_EN = "";
    public static String TEACHING_VIDEO_ZH = "";

    /**
     * Set by ModuleHttp from the test settings; the beta host then replaces the user host.
     */
    public static boolean USE_BETA_HOST = false;

    /**
     * Address of the app update check (a field, callers append the query).
     */
    public static String getAppUpdate;

    private static String sHostName;
    private static String sBetaHostName;
    private static String sAlarmHostName;
    private static String sTrafficHostName;
    private static String sPushHostName;
    private static String sClientSecuret = "";
    /**
     * The setting the hosts were last made from; while no host was given through setHosts, a
     * changed setting is picked up by the next host lookup.
     */
    private static String sConfigured;
    private static boolean sExplicit = false;

    static {
        setHosts(null, null, null, null);
    }

    /**
     * Sets the hosts. A null or empty value takes the configured main host (the setting, or the
     * default).
     */
    public static synchronized void setHosts(String host, String betaHost, String alarmHost, String trafficHost) {
        String configured = configuredHost();
        sConfigured = configured;
        sExplicit = !TextUtils.isEmpty(host) || !TextUtils.isEmpty(betaHost) || !TextUtils.isEmpty(alarmHost) || !TextUtils.isEmpty(trafficHost);
        sHostName = trimHost(TextUtils.isEmpty(host) ? configured : host);
        sBetaHostName = trimHost(TextUtils.isEmpty(betaHost) ? sHostName : betaHost);
        sAlarmHostName = trimHost(TextUtils.isEmpty(alarmHost) ? sHostName : alarmHost);
        sTrafficHostName = trimHost(TextUtils.isEmpty(trafficHost) ? sHostName : trafficHost);
        sPushHostName = sHostName;
        getAppUpdate = sHostName + "/app/update";
    }

    public static void setClientSecuret(String clientSecuret) {
        sClientSecuret = clientSecuret == null ? "" : clientSecuret;
    }

    private static String configuredHost() {
        String host = System.getProperty(PROPERTY_HOST);
        if (TextUtils.isEmpty(host) && !TextUtils.isEmpty(System.getProperty(PROPERTY_ODM_HOST))) {
            // the ODM documents' host setting (host[:port]) also points the API at that server
            host = "http://" + System.getProperty(PROPERTY_ODM_HOST);
        }
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }

    private static String trimHost(String host) {
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    private static synchronized void followSetting() {
        if (!sExplicit && !configuredHost().equals(sConfigured)) {
            setHosts(null, null, null, null);
        }
    }

    public static String getHostName() {
        followSetting();
        return USE_BETA_HOST ? sBetaHostName : sHostName;
    }

    public static String getAlarmHostName() {
        followSetting();
        return sAlarmHostName;
    }

    /**
     * Host of the third-party push registration (the TUTK push server).
     */
    public static String getPushHostName() {
        followSetting();
        return sPushHostName;
    }

    public static String get4GTrafficBalanceHost() {
        followSetting();
        return sTrafficHostName;
    }

    public static String getClientSecuret() {
        return sClientSecuret;
    }

    /**
     * Path of the web page of the cloud storage store; its caller puts the host before it and the
     * query after it.
     */
    public static String getCloudStorage() {
        return "/cloudstorage/index.html";
    }

    /**
     * Path of the web cloud shop (orders, goods), taken as getCloudStorage is.
     */
    public static String getCloudShop() {
        return "/cloudshop/";
    }

    /**
     * Paths of the help and feedback pages, appended to the host.
     */
    public static String getHelpAndFeedBack() {
        return "/help/feedback.html";
    }

    public static String getHelpAndFeedBackV2() {
        return "/help/feedback_v2.html";
    }
}
