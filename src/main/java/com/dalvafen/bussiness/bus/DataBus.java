/*
 * Static front for data requests. The app installs one DataAdapter via initialize. request and
 * requestForResult then pass an integer RequestTag key and the arguments straight to it, and
 * requestForResult also passes a callback for the answer. Nothing is checked here, so a call made
 * before initialize throws NullPointerException.
 */
package com.dalvafen.bussiness.bus;

/**
 * 调取数据的统一接口
 */
public class DataBus {
    /**
     * volatile, so an adapter set on one thread is seen by requests made on others.
     */
    private static volatile DataAdapter sAdapter;

    /**
     * Assigns only while unset, so the first non-null adapter is kept for the process.
     */
    public static void initialize(DataAdapter adapter) {
        if (sAdapter == null) {
            sAdapter = adapter;
        }
    }

    /**
     * The varargs array is handed on as the adapter's own varargs array, so request(key) passes an
     * empty array, not null.
     */
    public static void request(int key, Object... value) {
        sAdapter.doRequest(key, value);
    }

    /**
     * The callback is passed on unchanged, and the adapter decides when it fires.
     */
    public static void requestForResult(int key, BusCallback callback, Object... value) {
        sAdapter.doRequestForResult(key, callback, value);
    }

    /**
     * Integer keys naming the operation the adapter should run. Only the number reaches the
     * adapter, so two tags with one value could not be told apart, and a new tag needs an unused
     * number. The numbers have gaps: 28 and 46 to 49 are unassigned.
     */
    public static class RequestTag {
        public static final int ADD_DEVICE_WITH_TYPE = 0;
        public static final int ADD_GROUP_DEVICES = 1;
        public static final int DELETE_DEVICE = 2;
        public static final int GET_DEVICE_LIST = 3;
        public static final int GET_TEMP_DEVICE_LIST = 4;
        public static final int MODIFY_DEVICE = 5;
        public static final int MODIFY_CAMERA = 6;
        public static final int SET_PRIVATE_STORE = 7;
        public static final int GET_PRIVATE_STORE = 8;
        public static final int ADD_GROUP = 9;
        public static final int DELETE_GROUP = 10;
        public static final int MODIFY_GROUP = 11;
        public static final int GET_GROUP_LIST = 12;
        public static final int UPDATE_GROUP_TUTK = 13;
        public static final int GET_DATA_FROM_CACHE = 14;
        public static final int SET_DATA_TO_CACHE = 15;
        public static final int GET_THUMB = 16;
        public static final int UPDATE_THUMB = 17;
        public static final int UPDATE_THUMBS = 18;
        public static final int PUT_FISH_PARAM = 19;
        public static final int GET_MSG_READ_COUNT = 20;
        public static final int UPDATE_MSG_READ_COUNT = 21;
        public static final int SAVE_OSS_LOG = 22;
        public static final int READ_OSS_LOG = 23;
        public static final int REMOVE_OSS_LOG = 24;
        /**
         * Many stores use save, read and delete keys on consecutive numbers, as here at 25 to 27
         * and above at 22 to 24.
         */
        public static final int SAVE_PRESET_CACHE = 25;
        public static final int READ_PRESET_CACHE = 26;
        public static final int DEL_PRESET_CACHE = 27;

        public static final int SAVE_CLOUD_VIDEO_INFO = 29;
        public static final int READ_CLOUD_VIDEO_INFO = 30;
        public static final int DEL_CLOUD_VIDEO_INFO = 31;
        public static final int SAVE_GLOBAL_DEVICE_INFO = 32;
        public static final int READ_GLOBAL_DEVICE_INFO = 33;
        public static final int DEL_GLOBAL_DEVICE_INFO = 34;
        public static final int GET_GLOBAL_DEVICE_INFO = 35;

        public static final int HAS_ID_OR_IP_DEVICES = 36;

        public static final int ADD_TONE = 37;
        public static final int GET_TONE = 38;
        public static final int REMOVE_TONE = 39;
        public static final int ADD_ALARM_MESSAGE_INFO = 40;
        public static final int QUERY_ALARM_MESSAGE_INFO = 41;
        public static final int CLEAR_ALL_ALARM_MESSAGE_INFO = 42;

        public static final int SAVE_SYSTEM_MESSAGE_INFO = 43;
        public static final int READ_SYSTEM_MESSAGE_INFO = 44;
        public static final int DELETE_SYSTEM_MESSAGE_INFO = 45;
        public static final int ADD_LOGIN_USER = 50;
        public static final int GET_LOGIN_USER = 51;
        public static final int REMOVE_LOGIN_USER = 52;
        public static final int READ_SETTING_TOP_CACHE = 53;
        public static final int SET_SETTING_TOP = 54;
        public static final int CANCEL_SETTING_TOP = 55;
        public static final int ADD_AUDIO_ANSWER = 56;
        public static final int GET_AUDIO_ANSWER = 57;
        public static final int REMOVE_AUDIO_ANSWER = 58;
    }
}
