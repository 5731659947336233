/*
 * Stand-in for the camera SDK library "JAVideo" (the P2P connector, player and video helpers
 * behind com.app.jagles.connect.JAConnectorV2 and com.app.jagles.video.GLRendererImpl).
 *
 * It is a small software camera living in the app process: every connect key (a device id, or
 * "host:port" for a LAN device) reaches a camera made on first use. A camera
 *  - checks the login in the connect verify string (decoded with EncryptionUtil.decryptVerify)
 *    and in the "Authorization" of data-channel requests; the first login it sees sets its
 *    password, a later password change (UserManager) replaces it;
 *  - reports connection states through JAConnectorV2.onConnectStatus (0 connecting, 6 connected,
 *    9 disconnected, 10 wrong password, 15 first frame shown);
 *  - streams live video it draws (I420, moving pattern, panned by PTZ commands, 10 fps) and, when
 *    audio is on, an 8 kHz PCM tone, through onTextureAvailable / onAudioFrameAvailable;
 *  - has a storage card with recordings every hour (half-hour segments, last 30 days), answers
 *    record searches (onRecordAvailable), plays them back from any time with OSD times, saves
 *    clips (YUV4MPEG2 files) and reports download progress;
 *  - keeps its settings as the JSON "IPCam" object the option sessions read and change (sent over
 *    the data channel, answered through onVconDataAvailable);
 *  - reports a pairing session it is given ("DeviceAddSession") with its id to the server that the
 *    system property "vrcam.api.host" names (report_session);
 *  - takes snapshots (BMP files), local recordings (YUV4MPEG2), talk calls and talk audio;
 *  - with its live view off ("LiveFeatureEnabled" false) opens no live stream (open status -40);
 *  - keeps a file it is sent (an alarm voice) where the system property "device.files.dir" names;
 *  - carries out a firmware upgrade it is sent, reporting its part, state and progress as it goes,
 *    and then the version the server's firmware check offered it (upgrade_report);
 *  - made while the system property "device.lte.iccid" is set, holds that SIM card (4G camera);
 *  - with the system property "device.lan.host" set, also is a camera on that host that answers
 *    the app's LAN search and Wi-Fi requests and hears its smart link (see "the camera on the LAN").
 * JSON handling uses the platform's org.json classes through JNI.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <math.h>
#include <errno.h>
#include <netdb.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <netinet/in.h>

#define MAX_CAMERAS 64
#define MAX_CH 16
#define LIVE_W 640
#define LIVE_H 360
#define SUB_W 320
#define SUB_H 180
#define FPS 10
#define DAY 86400
#define RECORD_DAYS 30

/* The stand-in camera's settings when new ("@ID" becomes its id). */
static const char *DEFAULT_SETTINGS =
    "{\"DeviceInfo\":{\"Version\":\"2.0.0\",\"DeviceId\":\"@ID\",\"IpAddress\":\"127.0.0.1\",\"MacAddress\":\"02:00:00:00:"
    "00:01\",\"MaxChannel\":1,\"OTA\":true,\"SupportLv\":false,\"Model\":\"STANDIN-CAM\",\"FWVersion\":\"1.0.0\"},\"Syst"
    "emOperation\":{\"PromptLanguage\":\"en\",\"PromptLanguages\":[\"en\",\"zh\"],\"PromptEnabled\":true,\"OSDFormat\":\""
    "0\",\"TimeSync\":{\"TimeZone\":0,\"DaylightSavingTimeEnabled\":false,\"DaylightSavingTime\":\"{}\",\"DaylightSav"
    "ingCountry\":\"\"}},\"TFCardManager\":{\"TFCardStatus\":\"ok\",\"TFCardTotalSpace\":\"30413\",\"TFCardLeaveSpace\":"
    "\"21811\"},\"WirelessStation\":{\"SSID\":\"SG9tZU5ldA==\",\"WirelessState\":\"connected\",\"WirelessSignal\":90,\"Wirele"
    "ssThroughput\":20,\"WirelessEnable\":true,\"WirelessChannel\":6,\"APs\":[],\"CurNetworkV2\":\"Wifi\",\"NetworkMo"
    "deV2\":\"Wifi\",\"NetworkModesV2\":[\"Wifi\",\"Gsm\"]},\"PtzManager\":{\"MaxPreset\":255,\"PTZCapability\":1,\"PTZSp"
    "eed\":6,\"PTZCruiseMode\":\"none\",\"PTZRunStatus\":\"stop\",\"ThirdPartyPtz\":0,\"GuardEnable\":true,\"GuardIndex"
    "\":0,\"GuardStay\":60,\"GuardSchedule\":[]},\"RecordManager\":{\"TimeRecordEnabled\":true,\"TimeRecordSchedule"
    "\":\"[]\",\"RecordStreamV2\":\"main\",\"RecordMode\":\"always\",\"MotionRecordEnabled\":true,\"MotionRecordDuratio"
    "n\":0,\"CoolRecordDuration\":0},\"ModeSetting\":{\"IRCutModes\":[\"auto\",\"ir\",\"light\"],\"AddChannelErrorCode\""
    ":[],\"AlarmEnableV2\":true,\"AlarmPushEnableV2\":true,\"AlarmPushEventOptV2\":[\"human\",\"motion\"],\"AlarmPus"
    "hEventV2\":[\"human\"],\"AlarmPushIntervalV2\":0,\"AlarmPushScheduleV2\":\"[]\",\"AlarmRedBlueLightSec\":0,\"Ala"
    "rmSoundDurationV2\":0,\"AlarmSoundSec\":0,\"AlarmVolume\":80,\"Alexa\":false,\"AudioSample\":8000,\"BatteryDev"
    "MaxPowerLimit\":0,\"BatteryDevMinPowerLimit\":0,\"CloudChannelCount\":1,\"ConvenientSetting\":\"\",\"DelayedWa"
    "keUp\":0,\"DetectLevel\":\"normal\",\"DetectSch\":\"[]\",\"DetectWorkModeType\":\"realtime\",\"DoorbellLed\":true,\""
    "DoorbellPushEventList\":[],\"DoorbellRingType\":0,\"DoorbellVolume\":80,\"FaceDetectionLevel\":\"normal\",\"Fi"
    "xMode\":\"cell\",\"FixParams\":\"{}\",\"HumanDetectionLevel\":\"normal\",\"IRCutMode\":\"auto\",\"ImageDefinition\":\""
    "auto\",\"ImageStyle\":\"standard\",\"IndoorRingType\":0,\"IndoorVolume\":80,\"InputVolume\":80,\"ICCID\":\"@ICCID\",\"Oper"
    "ator\":\"\",\"Phone\":\"\",\"LteSignal\":0,\"SimType\":\"\",\"LedChannelCount\":0,\"LedProduct\":\"\",\"LightAlarmDurati"
    "on\":10,\"LightControl\":0,\"LightCtlMode\":\"auto\",\"LightEnableV2\":true,\"LightSensLevel\":2,\"LinkageCurCoor"
    "dinatesX\":0.0,\"LinkageCurCoordinatesY\":0.0,\"IMEI\":\"\",\"MagnificationCurrent\":1.0,\"MagnificationMax\":4"
    ",\"MagnificationPreset\":\"[]\",\"MotionAreaGrid\":[65535,65535,65535,65535,65535,65535,65535,65535,65535],\"Mo"
    "tionAreaLine\":\"[]\",\"MotionAreaMaxLine\":4,\"MotionAreaRect\":[9,16],\"MotionLevel\":\"normal\",\"MotionTyp"
    "e\":\"region\",\"OSDTextStr\":\"\",\"OutputVolume\":8"
    "0,\"PIRDelayTime\":0,\"PIRPushTime\":0,\"PIRSchedule\":[16777215,16777215,16777215,16777215,16777215,16777215,"
    "16777215],\"PowerFrequency\":50,\"PowerLineFrequency\":50,\"Pro"
    "ductOdmLcdFps\":15,\"PushSchedule\":[16777215,16777215,16777215,16777215,16777215,16777215,"
    "16777215],\"PwmBrightness\":50,\"PwmMode\":\"auto\",\"RealtimeView\":true,\"RecordD"
    "uration\":0,\"RedBlueLightAlarmDuration\":0,\"ScreenBGImageIndex\":0,\"ScreenDateFmtType\":0,\"ScreenInterva"
    "l\":30,\"SleepDuration\":0,\"SpNvrRemoteSet\":false,\"SupportBlackLight\":false,\"SwitchButtonStatus\":\"OFF\","
    "\"SystemBound\":false,\"SystemDataLimit\":false,\"TalkMode\":\"half\",\"TamperAlarm\":false,\"UpgradeErrDescrip"
    "tion\":\"\",\"UpgradeIndex\":0,\"UpgradeProgress\":0,\"UpgradeStatus\":\"none\",\"UsageScenario\":\"indoor\",\"Video"
    "CoverAreas\":\"[]\",\"VideoResolution\":[640,360],\"VirtualSplicing\":\"\",\"WTSample\":8000,\"WTType\":\"G711A\",\""
    "WhiteAlarmLightV2Duration\":0,\"WorkMode\":\"normalMode\",\"WorkModes\":[\"normalMode\",\"lowPowerMode\"],\"AlarmRedBlue"
    "LightEnable\":true,\"AlarmRedBlueLightOn\":false,\"AlarmSoundOn\":false,\"AudioEnabled\":true,\"ChannelStatu"
    "s\":true,\"DoorbellCallPushEnable\":true,\"DoorbellRingCustom\":false,\"DoorbellRingEnabled\":true,\"DrawFac"
    "eRegionEnabled\":true,\"DrawHumanRegionEnabled\":true,\"FaceDetectionEnabled\":true,\"GatewayMotionRingCus"
    "tom\":false,\"GatewayMotionRingEnabled\":true,\"HumanDetectionEnabled\":true,\"LEDEnabled\":true,\"LightAlar"
    "mEnable\":true,\"LinkageEnable\":false,\"LiveFeatureEnabled\":true,\"MotionDetectPushEnable\":true,\"MotionE"
    "nabled\":true,\"MotionRingCustom\":false,\"MotionRingEnabled\":true,\"MotionRingV2Enabled\":true,\"MotionTra"
    "ckEnabled\":true,\"PIREnabled\":true,\"PlaybackFeatureEnabled\":true,\"PushEnabled\":true,\"SmartDetectEnabl"
    "e\":true,\"SupportAlarmLight\":false,\"SupportChannelSetting\":false,\"SupportChannelV2\":false,\"SupportCnO"
    "sd\":false,\"SupportCoverSetting\":true,\"SupportDigitalZoom\":false,\"SupportMultiRecType\":true,\"SupportO"
    "SDSet\":true,\"SupportPTZStepCtrl\":true,\"SupportPtzCruise\":true,\"SupportPtzMt\":false,\"SupportPtzPreset"
    "\":true,\"SupportReboot\":true,\"SupportResetDefault\":true,\"SupportSetWifi\":true,\"SupportSoundEnableV2\":"
    "false,\"SupportWirelessCheck\":true,\"VideoFlipEnabled\":false,\"VideoMirrorEnabled\":false,\"WhiteAlarmLig"
    "htV2Enable\":true,\"SupportAF\":false,\"SupportAddChannel\":false,\"SupportIrControl\":false,\"SupportMultiN"
    "et\":false,\"SupportPTZ\":true,\"SupportTwoWayTalk\":true,\"AddChannelStatus\":\"idle\",\"AddChannelLeftTimeou"
    "t\":0},\"ChannelStatus\":[{\"AlarmRedBlueLightSec\":15,\"AlarmSoundSec\":15,\"Battery\":100,\"BatteryStatus\":\""
    "none\",\"CloudType\":0,\"DevType\":\"IPC\",\"FWMagic\":\"0\",\"FWVersion\":\"1.0.0\",\"LightControlV2\":0,\"Model\":\"S"
    "TANDIN-CAM\",\"ODMNum\":\"0\",\"PIRStatus\":0,\"SerialNum\":\"@ID\",\"Signal\":100,\"SpFisheyeV2\":\"0\",\"Status\":1,\""
    "StatusStatus\":1,\"ProgressDuration\":0,\"TimerSchedule\":[],\"WTSch\":[],\"AlarmLightOn\":false,\"AlarmRedBlu"
    "eLightOn\":false,\"AlarmSoundOn\":false,\"BinocularDeviceV2\":false,\"CloudEnabled\":false,\"Enabled\":true,\""
    "OnCharging\":false,\"SupportAfV2\":false,\"SupportAlarmLight\":false,\"SupportIrControlV2\":false,\"SupportL"
    "ightControlV2\":false,\"SupportPtzV2\":true,\"VersionLastest\":true,\"SupportDigitalZoomV2\":false,\"Support"
    "LightControl\":false,\"WTSchEnable\":false,\"Channel\":0}],\"CapabilitySet\":{\"WifiStationCanSet\":true,\"wif"
    "iStationCanSet\":true,\"PTZ\":true,\"TwoWayTalk\":true}}";

/* ------------------------------------------------------------------ state */

typedef struct camera {
    char id[128];
    char password[128];
    int has_password;
    jobject settings;          /* global ref: org.json.JSONObject, the "IPCam" object */
    int pan_x, pan_y;           /* picture offset moved by PTZ */
    int move_x, move_y;         /* running PTZ move per frame */
    int presets_x[256], presets_y[256];
    int timezone;
    long talk_bytes;            /* talk audio received */
    int vcon_part;              /* length of part 0 of the file being sent to it */
    int calling;
    int upgrade_index;          /* the part being upgraded: a channel, or 65536 the device itself */
    long upgrade_start;         /* when its upgrade was sent (ms), 0: none running */
    char upgrade_version[64];   /* the version that upgrade installs, "" none newer was found */
} camera_t;

struct conn;

typedef struct stream {
    struct conn *conn;
    int active;
    int playback;
    int channel;
    int render_index;
    int profile;
    volatile int stop;
    volatile int paused;
    volatile int fast;
    volatile int play_time;      /* playback position (UTC s) */
    pthread_t thread;
} stream_t;

typedef struct conn {
    char key[128];
    camera_t *cam;
    int connected;
    int channels;
    stream_t live[MAX_CH];
    stream_t play[MAX_CH];
    pthread_mutex_t lock;
    FILE *rec_fp;
    int rec_channel;
    long rec_frames;
    volatile long bytes;          /* bytes of video sent in the current second */
    volatile int speed;           /* KB/s */
    volatile int backup_stop;
    int odm_style;
} conn_t;

static JavaVM *g_vm;
static jobject g_mgr;
static jclass g_mgr_cls;
static jclass g_json_cls, g_jsonarr_cls, g_iter_cls, g_enc_cls;
static volatile int g_audio_enabled;
static int g_audio_index;
static long g_audio_played;
static camera_t g_cameras[MAX_CAMERAS];
static int g_camera_count;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

static JNIEnv *attach(void) {
    JNIEnv *env = NULL;
    if ((*g_vm)->GetEnv(g_vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
        return env;
    }
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL);
    return env;
}

static void detach(void) {
    (*g_vm)->DetachCurrentThread(g_vm);
}

static long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static void sleep_ms(int ms) {
    usleep(ms * 1000);
}

static void clear_exc(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* ------------------------------------------------------------------ callbacks into Java */

static jmethodID mgr_method(JNIEnv *env, const char *name, const char *sig) {
    if (g_mgr_cls == NULL) {
        return NULL;
    }
    jmethodID id = (*env)->GetMethodID(env, g_mgr_cls, name, sig);
    clear_exc(env);
    return id;
}

static void cb_status(JNIEnv *env, conn_t *c, int status, int index) {
    jmethodID m = mgr_method(env, "onConnectStatus", "(Ljava/lang/String;III)V");
    jstring key = (*env)->NewStringUTF(env, c->key);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, status, 0, index);
    clear_exc(env);
    if (status == 6 || status == 10) {
        jmethodID k = mgr_method(env, "OnKp2pErrorStatus", "(Ljava/lang/String;IIII)V");
        if (k) (*env)->CallVoidMethod(env, g_mgr, k, key, status, 0, index, status == 6 ? 0 : -10);
        clear_exc(env);
    }
    (*env)->DeleteLocalRef(env, key);
}

static void cb_command(JNIEnv *env, int msg_index, conn_t *c, int status, int index) {
    if (msg_index == 0) {
        return;
    }
    jmethodID m = mgr_method(env, "onCommandStatus", "(ILjava/lang/String;II)V");
    jstring key = (*env)->NewStringUTF(env, c->key);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, msg_index, key, status, index);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, key);
}

static void cb_vcon(JNIEnv *env, conn_t *c, const char *text, int index) {
    jmethodID m = mgr_method(env, "onVconDataAvailable", "(Ljava/lang/String;[BI)V");
    jstring key = (*env)->NewStringUTF(env, c->key);
    int len = (int) strlen(text);
    jbyteArray data = (*env)->NewByteArray(env, len + 1);
    (*env)->SetByteArrayRegion(env, data, 0, len, (const jbyte *) text);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, data, index);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, data);
    (*env)->DeleteLocalRef(env, key);
}

/* ------------------------------------------------------------------ org.json through JNI */

static void json_init(JNIEnv *env) {
    if (g_json_cls) {
        return;
    }
    jclass c = (*env)->FindClass(env, "org/json/JSONObject");
    g_json_cls = (*env)->NewGlobalRef(env, c);
    c = (*env)->FindClass(env, "org/json/JSONArray");
    g_jsonarr_cls = (*env)->NewGlobalRef(env, c);
    c = (*env)->FindClass(env, "java/util/Iterator");
    g_iter_cls = (*env)->NewGlobalRef(env, c);
    clear_exc(env);
}

static jobject json_parse(JNIEnv *env, const char *text) {
    jmethodID ctor = (*env)->GetMethodID(env, g_json_cls, "<init>", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, text);
    jobject o = (*env)->NewObject(env, g_json_cls, ctor, s);
    (*env)->DeleteLocalRef(env, s);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return o;
}

static jobject json_new(JNIEnv *env) {
    return json_parse(env, "{}");
}

static jobject json_opt(JNIEnv *env, jobject obj, const char *key) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "opt", "(Ljava/lang/String;)Ljava/lang/Object;");
    jstring k = (*env)->NewStringUTF(env, key);
    jobject v = (*env)->CallObjectMethod(env, obj, m, k);
    (*env)->DeleteLocalRef(env, k);
    clear_exc(env);
    return v;
}

static int is_json_object(JNIEnv *env, jobject v) {
    return v != NULL && (*env)->IsInstanceOf(env, v, g_json_cls);
}

static int is_json_array(JNIEnv *env, jobject v) {
    return v != NULL && (*env)->IsInstanceOf(env, v, g_jsonarr_cls);
}

static void json_put(JNIEnv *env, jobject obj, const char *key, jobject value) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "put", "(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;");
    jstring k = (*env)->NewStringUTF(env, key);
    jobject r = (*env)->CallObjectMethod(env, obj, m, k, value);
    clear_exc(env);
    if (r) (*env)->DeleteLocalRef(env, r);
    (*env)->DeleteLocalRef(env, k);
}

static void json_put_int(JNIEnv *env, jobject obj, const char *key, int value) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "put", "(Ljava/lang/String;I)Lorg/json/JSONObject;");
    jstring k = (*env)->NewStringUTF(env, key);
    jobject r = (*env)->CallObjectMethod(env, obj, m, k, value);
    clear_exc(env);
    if (r) (*env)->DeleteLocalRef(env, r);
    (*env)->DeleteLocalRef(env, k);
}

static void json_put_str(JNIEnv *env, jobject obj, const char *key, const char *value) {
    jstring v = (*env)->NewStringUTF(env, value);
    json_put(env, obj, key, v);
    (*env)->DeleteLocalRef(env, v);
}

static int json_opt_int(JNIEnv *env, jobject obj, const char *key, int def) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "optInt", "(Ljava/lang/String;I)I");
    jstring k = (*env)->NewStringUTF(env, key);
    int v = (*env)->CallIntMethod(env, obj, m, k, def);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, k);
    return v;
}

/* optString into buf; returns buf */
static char *json_opt_str(JNIEnv *env, jobject obj, const char *key, char *buf, size_t size) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "optString", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring k = (*env)->NewStringUTF(env, key);
    jstring v = (jstring) (*env)->CallObjectMethod(env, obj, m, k);
    clear_exc(env);
    buf[0] = 0;
    if (v) {
        const char *s = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(buf, size, "%s", s);
        (*env)->ReleaseStringUTFChars(env, v, s);
        (*env)->DeleteLocalRef(env, v);
    }
    (*env)->DeleteLocalRef(env, k);
    return buf;
}

static int json_has(JNIEnv *env, jobject obj, const char *key) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "has", "(Ljava/lang/String;)Z");
    jstring k = (*env)->NewStringUTF(env, key);
    int v = (*env)->CallBooleanMethod(env, obj, m, k);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, k);
    return v;
}

static char *json_text(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallObjectMethod(env, obj, m);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, cls);
    if (!v) {
        return strdup("{}");
    }
    const char *s = (*env)->GetStringUTFChars(env, v, NULL);
    char *out = strdup(s);
    (*env)->ReleaseStringUTFChars(env, v, s);
    (*env)->DeleteLocalRef(env, v);
    return out;
}

static jobject json_copy(JNIEnv *env, jobject obj) {
    char *t = json_text(env, obj);
    jobject o = json_parse(env, t);
    free(t);
    return o;
}

/* the keys of obj as a local Iterator */
static jobject json_keys(JNIEnv *env, jobject obj) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "keys", "()Ljava/util/Iterator;");
    jobject it = (*env)->CallObjectMethod(env, obj, m);
    clear_exc(env);
    return it;
}

static jstring iter_next(JNIEnv *env, jobject it) {
    jmethodID has = (*env)->GetMethodID(env, g_iter_cls, "hasNext", "()Z");
    jmethodID next = (*env)->GetMethodID(env, g_iter_cls, "next", "()Ljava/lang/Object;");
    if (!(*env)->CallBooleanMethod(env, it, has)) {
        return NULL;
    }
    return (jstring) (*env)->CallObjectMethod(env, it, next);
}

/* The object holding key, searching depth first; NULL when absent. */
static jobject json_find_owner(JNIEnv *env, jobject obj, const char *key) {
    if (json_has(env, obj, key)) {
        return (*env)->NewLocalRef(env, obj);
    }
    jobject it = json_keys(env, obj);
    jstring k;
    jobject found = NULL;
    while (found == NULL && (k = iter_next(env, it)) != NULL) {
        const char *ks = (*env)->GetStringUTFChars(env, k, NULL);
        jobject child = json_opt(env, obj, ks);
        (*env)->ReleaseStringUTFChars(env, k, ks);
        if (is_json_object(env, child)) {
            found = json_find_owner(env, child, key);
        }
        if (child) (*env)->DeleteLocalRef(env, child);
        (*env)->DeleteLocalRef(env, k);
    }
    (*env)->DeleteLocalRef(env, it);
    return found;
}

static void json_merge(JNIEnv *env, jobject to, jobject from) {
    jobject it = json_keys(env, from);
    jstring k;
    while ((k = iter_next(env, it)) != NULL) {
        const char *ks = (*env)->GetStringUTFChars(env, k, NULL);
        jobject v = json_opt(env, from, ks);
        jobject old = json_opt(env, to, ks);
        if (is_json_object(env, v) && is_json_object(env, old)) {
            json_merge(env, old, v);
        } else {
            json_put(env, to, ks, v);
        }
        (*env)->ReleaseStringUTFChars(env, k, ks);
        if (v) (*env)->DeleteLocalRef(env, v);
        if (old) (*env)->DeleteLocalRef(env, old);
        (*env)->DeleteLocalRef(env, k);
    }
    (*env)->DeleteLocalRef(env, it);
}

static int jarray_length(JNIEnv *env, jobject arr) {
    jmethodID m = (*env)->GetMethodID(env, g_jsonarr_cls, "length", "()I");
    return (*env)->CallIntMethod(env, arr, m);
}

static jobject jarray_opt_object(JNIEnv *env, jobject arr, int i) {
    jmethodID m = (*env)->GetMethodID(env, g_jsonarr_cls, "optJSONObject", "(I)Lorg/json/JSONObject;");
    return (*env)->CallObjectMethod(env, arr, m, i);
}

static void jarray_put(JNIEnv *env, jobject arr, jobject v) {
    jmethodID m = (*env)->GetMethodID(env, g_jsonarr_cls, "put", "(Ljava/lang/Object;)Lorg/json/JSONArray;");
    jobject r = (*env)->CallObjectMethod(env, arr, m, v);
    clear_exc(env);
    if (r) (*env)->DeleteLocalRef(env, r);
}

static jobject jarray_parse(JNIEnv *env, const char *text) {
    jmethodID ctor = (*env)->GetMethodID(env, g_jsonarr_cls, "<init>", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, text);
    jobject o = (*env)->NewObject(env, g_jsonarr_cls, ctor, s);
    (*env)->DeleteLocalRef(env, s);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return o;
}

/* ------------------------------------------------------------------ cameras */

static void replace_all(char *out, size_t size, const char *text, const char *from, const char *to) {
    size_t n = 0, fl = strlen(from), tl = strlen(to);
    while (*text && n + 1 < size) {
        if (strncmp(text, from, fl) == 0 && n + tl + 1 < size) {
            memcpy(out + n, to, tl);
            n += tl;
            text += fl;
        } else {
            out[n++] = *text++;
        }
    }
    out[n] = 0;
}

static int system_property(JNIEnv *env, const char *name, char *buf, size_t size);

/* A camera made while the system property "device.lte.iccid" is set holds that SIM card (a 4G
 * camera); otherwise its ICCID is empty. */
static void camera_reset_settings(JNIEnv *env, camera_t *cam) {
    size_t size = strlen(DEFAULT_SETTINGS) * 2 + 1024;
    char *text = malloc(size), *sim = malloc(size), iccid[32];
    system_property(env, "device.lte.iccid", iccid, sizeof(iccid));
    replace_all(sim, size, DEFAULT_SETTINGS, "@ICCID", iccid);
    replace_all(text, size, sim, "@ID", cam->id);
    jobject s = json_parse(env, text);
    free(sim);
    free(text);
    if (cam->settings) {
        (*env)->DeleteGlobalRef(env, cam->settings);
    }
    cam->settings = s ? (*env)->NewGlobalRef(env, s) : NULL;
    if (s) (*env)->DeleteLocalRef(env, s);
}

static camera_t *camera_for(JNIEnv *env, const char *key) {
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < g_camera_count; i++) {
        if (strcmp(g_cameras[i].id, key) == 0) {
            pthread_mutex_unlock(&g_lock);
            return &g_cameras[i];
        }
    }
    camera_t *cam = &g_cameras[g_camera_count < MAX_CAMERAS ? g_camera_count++ : MAX_CAMERAS - 1];
    memset(cam, 0, sizeof(*cam));
    snprintf(cam->id, sizeof(cam->id), "%s", key);
    pthread_mutex_unlock(&g_lock);
    json_init(env);
    camera_reset_settings(env, cam);
    return cam;
}

/* Checks a login; the first one seen sets the camera's password. */
static int camera_login(camera_t *cam, const char *password) {
    if (password == NULL) {
        return 0;
    }
    if (!cam->has_password) {
        snprintf(cam->password, sizeof(cam->password), "%s", password);
        cam->has_password = 1;
        return 1;
    }
    return strcmp(cam->password, password) == 0;
}

static void url_decode(char *s) {
    char *o = s;
    while (*s) {
        if (*s == '%' && s[1] && s[2]) {
            char hex[3] = {s[1], s[2], 0};
            *o++ = (char) strtol(hex, NULL, 16);
            s += 3;
        } else if (*s == '+') {
            *o++ = ' ';
            s++;
        } else {
            *o++ = *s++;
        }
    }
    *o = 0;
}

/* The password inside a connect verify string ("time&user&password&", AES coded), or NULL. */
static int verify_password(JNIEnv *env, const char *verify, char *out, size_t size) {
    if (verify == NULL || verify[0] == 0) {
        return 0;
    }
    if (g_enc_cls == NULL) {
        return 0;
    }
    jmethodID m = (*env)->GetStaticMethodID(env, g_enc_cls, "decryptVerify", "(Ljava/lang/String;)Ljava/lang/String;");
    clear_exc(env);
    if (m == NULL) {
        return 0;
    }
    jstring v = (*env)->NewStringUTF(env, verify);
    jstring r = (jstring) (*env)->CallStaticObjectMethod(env, g_enc_cls, m, v);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, v);
    if (r == NULL) {
        return 0;
    }
    const char *s = (*env)->GetStringUTFChars(env, r, NULL);
    char buf[512];
    snprintf(buf, sizeof(buf), "%s", s);
    (*env)->ReleaseStringUTFChars(env, r, s);
    (*env)->DeleteLocalRef(env, r);
    char *a = strchr(buf, '&');
    char *b = a ? strchr(a + 1, '&') : NULL;
    char *c = b ? strchr(b + 1, '&') : NULL;
    if (!b || !c) {
        return 0;
    }
    *c = 0;
    snprintf(out, size, "%s", b + 1);
    url_decode(out);
    return 1;
}

/* ------------------------------------------------------------------ pictures */

static int is_recorded(int t) {
    if (t > time(NULL) || t < time(NULL) - RECORD_DAYS * DAY) {
        return 0;
    }
    return (t % 3600) < 1800;
}

/* Draws frame t (ms): a gradient moving with the camera's pan, colour bars, a bouncing box and
 * a seconds bar. Playback pictures are tinted. */
static void draw_frame(uint8_t *yuv, int w, int h, long t_ms, int pan_x, int pan_y, int playback) {
    uint8_t *Y = yuv, *U = yuv + w * h, *V = U + (w / 2) * (h / 2);
    int shift = (int) (t_ms / 40);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int gx = x + pan_x, gy = y + pan_y;
            int v = 40 + ((gx + gy + shift) & 127);
            if (y < h / 8) {
                v = 30 + (x * 8 / w) * 25;
            }
            Y[y * w + x] = (uint8_t) v;
        }
    }
    for (int y = 0; y < h / 2; y++) {
        for (int x = 0; x < w / 2; x++) {
            int u = 128 + (int) (40 * sin((x + pan_x / 2) / 20.0 + t_ms / 3000.0));
            int vv = 128 + (int) (40 * cos((y + pan_y / 2) / 15.0));
            if (y < h / 16) {
                u = 128 + ((x * 16 / w) % 2 ? 60 : -60);
                vv = 128 + ((x * 8 / w) % 3 - 1) * 60;
            }
            if (playback) {
                u = (u + 160) / 2;
                vv = (vv + 100) / 2;
            }
            U[y * (w / 2) + x] = (uint8_t) u;
            V[y * (w / 2) + x] = (uint8_t) vv;
        }
    }
    /* bouncing box */
    int bw = w / 8, bh = h / 6;
    long p = t_ms / 20;
    int bx = (int) (p % (2 * (w - bw)));
    int by = (int) ((p * 2 / 3) % (2 * (h - bh)));
    if (bx > w - bw) bx = 2 * (w - bw) - bx;
    if (by > h - bh) by = 2 * (h - bh) - by;
    for (int y = by; y < by + bh && y < h; y++) {
        for (int x = bx; x < bx + bw && x < w; x++) {
            Y[y * w + x] = 235;
        }
    }
    /* seconds bar along the bottom */
    int sec = (int) ((t_ms / 1000) % 60);
    for (int y = h - h / 20; y < h; y++) {
        for (int x = 0; x < w * sec / 59 && x < w; x++) {
            Y[y * w + x] = 200;
        }
    }
}

static int write_bmp(const char *path, const uint8_t *yuv, int w, int h) {
    FILE *fp = fopen(path, "wb");
    if (!fp) {
        return 0;
    }
    int row = (w * 3 + 3) & ~3;
    int size = 54 + row * h;
    uint8_t hdr[54] = {'B', 'M'};
    memcpy(hdr + 2, &size, 4);
    int off = 54, dib = 40, planes = 1, bpp = 24, img = row * h;
    memcpy(hdr + 10, &off, 4);
    memcpy(hdr + 14, &dib, 4);
    memcpy(hdr + 18, &w, 4);
    memcpy(hdr + 22, &h, 4);
    memcpy(hdr + 26, &planes, 2);
    memcpy(hdr + 28, &bpp, 2);
    memcpy(hdr + 34, &img, 4);
    fwrite(hdr, 1, 54, fp);
    uint8_t *line = calloc(1, row);
    const uint8_t *U = yuv + w * h, *V = U + (w / 2) * (h / 2);
    for (int y = h - 1; y >= 0; y--) {
        for (int x = 0; x < w; x++) {
            int c = yuv[y * w + x] - 16, d = U[(y / 2) * (w / 2) + x / 2] - 128, e = V[(y / 2) * (w / 2) + x / 2] - 128;
            int r = (298 * c + 409 * e + 128) >> 8, g = (298 * c - 100 * d - 208 * e + 128) >> 8, b = (298 * c + 516 * d + 128) >> 8;
            line[x * 3] = (uint8_t) (b < 0 ? 0 : b > 255 ? 255 : b);
            line[x * 3 + 1] = (uint8_t) (g < 0 ? 0 : g > 255 ? 255 : g);
            line[x * 3 + 2] = (uint8_t) (r < 0 ? 0 : r > 255 ? 255 : r);
        }
        fwrite(line, 1, row, fp);
    }
    free(line);
    fclose(fp);
    return 1;
}

/* ------------------------------------------------------------------ streams */

static void send_frame(JNIEnv *env, conn_t *c, stream_t *s, const uint8_t *yuv, int w, int h, int timestamp) {
    jmethodID m = mgr_method(env, "onTextureAvailable", "(II[BJIIIIIJ)V");
    int len = w * h * 3 / 2;
    jbyteArray data = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, data, 0, len, (const jbyte *) yuv);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, w, h, data, (jlong) 0, len, 0, timestamp, s->channel,
                                  s->render_index, (jlong) (intptr_t) c);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, data);
    c->bytes += len;
}

static void send_audio(JNIEnv *env, long t_ms) {
    jmethodID m = mgr_method(env, "onAudioFrameAvailable", "([B)V");
    int16_t pcm[800];
    for (int i = 0; i < 800; i++) {
        double t = (t_ms + i / 8.0) / 1000.0;
        double on = fmod(t, 1.0) < 0.2 ? 1.0 : 0.0;
        pcm[i] = (int16_t) (on * 6000 * sin(2 * M_PI * 440 * t));
    }
    jbyteArray data = (*env)->NewByteArray(env, sizeof(pcm));
    (*env)->SetByteArrayRegion(env, data, 0, sizeof(pcm), (const jbyte *) pcm);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, data);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, data);
}

static void *stream_main(void *arg) {
    stream_t *s = (stream_t *) arg;
    conn_t *c = s->conn;
    JNIEnv *env = attach();
    int w = s->profile == 0 ? LIVE_W : SUB_W, h = s->profile == 0 ? LIVE_H : SUB_H;
    if (s->playback) {
        w = SUB_W;
        h = SUB_H;
    }
    uint8_t *yuv = malloc(w * h * 3 / 2);
    jstring key = (*env)->NewStringUTF(env, c->key);
    jmethodID opened = mgr_method(env, "onStreamOpenStatus", "(Ljava/lang/String;II)V");
    if (opened) (*env)->CallVoidMethod(env, g_mgr, opened, key, 0, s->channel);
    clear_exc(env);
    int first = 1;
    long last_sec = now_ms() / 1000, last_audio = 0;
    long last_play_tick = now_ms();
    while (!s->stop) {
        long t = now_ms();
        if (!s->paused) {
            camera_t *cam = c->cam;
            cam->pan_x += cam->move_x;
            cam->pan_y += cam->move_y;
            int ts = (int) (t / 1000);
            if (s->playback) {
                long elapsed = t - last_play_tick;
                if (elapsed >= 1000) {
                    s->play_time += (int) (elapsed / 1000) * (s->fast ? 4 : 1);
                    last_play_tick += (elapsed / 1000) * 1000;
                    /* skip gaps between recordings */
                    int guard = 0;
                    while (!is_recorded(s->play_time) && s->play_time < time(NULL) && guard++ < 7200) {
                        s->play_time++;
                    }
                    jmethodID osd = mgr_method(env, "onPlaybackOSDAvailable", "(Ljava/lang/String;II)V");
                    if (osd) (*env)->CallVoidMethod(env, g_mgr, osd, key, s->play_time, 0);
                    clear_exc(env);
                }
                ts = s->play_time;
                draw_frame(yuv, w, h, (long) s->play_time * 1000 + (t % 1000), 0, 0, 1);
            } else {
                draw_frame(yuv, w, h, t, cam->pan_x, cam->pan_y, 0);
            }
            send_frame(env, c, s, yuv, w, h, ts);
            if (first) {
                first = 0;
                cb_status(env, c, 15, s->channel);
            }
            pthread_mutex_lock(&c->lock);
            if (!s->playback && c->rec_fp && c->rec_channel == s->channel) {
                fprintf(c->rec_fp, "FRAME\n");
                fwrite(yuv, 1, w * h * 3 / 2, c->rec_fp);
                c->rec_frames++;
            }
            pthread_mutex_unlock(&c->lock);
            if (g_audio_enabled && t - last_audio >= 100) {
                send_audio(env, t);
                last_audio = t;
            }
        }
        if (t / 1000 != last_sec) {
            last_sec = t / 1000;
            c->speed = (int) (c->bytes / 1024);
            c->bytes = 0;
            if (!s->playback && c->rec_fp && c->rec_channel == s->channel) {
                jmethodID d = mgr_method(env, "onRecordVideoDurationAvailable", "(Ljava/lang/String;JI)V");
                if (d) (*env)->CallVoidMethod(env, g_mgr, d, key, (jlong) 1000, s->channel);
                clear_exc(env);
            }
        }
        sleep_ms(1000 / FPS);
    }
    (*env)->DeleteLocalRef(env, key);
    free(yuv);
    detach();
    return NULL;
}

static void stream_stop(stream_t *s) {
    if (s->active) {
        s->stop = 1;
        if (!pthread_equal(s->thread, pthread_self())) {
            pthread_join(s->thread, NULL);
        }
        s->active = 0;
    }
}

static void stream_start(conn_t *c, stream_t *s, int playback, int channel, int render_index, int profile) {
    stream_stop(s);
    s->conn = c;
    s->playback = playback;
    s->channel = channel;
    s->render_index = render_index;
    s->profile = profile;
    s->stop = 0;
    s->paused = 0;
    s->active = 1;
    pthread_create(&s->thread, NULL, stream_main, s);
}

/* ------------------------------------------------------------------ connecting */

typedef struct {
    conn_t *c;
    char verify[512];
    int channel;
} connect_job_t;

static void *connect_main(void *arg) {
    connect_job_t *job = (connect_job_t *) arg;
    conn_t *c = job->c;
    JNIEnv *env = attach();
    cb_status(env, c, 0, job->channel);
    sleep_ms(150);
    char password[256];
    int ok;
    if (verify_password(env, job->verify, password, sizeof(password))) {
        ok = camera_login(c->cam, password);
    } else {
        /* no readable login: only a camera nobody has logged in to yet lets it in */
        ok = !c->cam->has_password;
    }
    c->connected = ok;
    cb_status(env, c, ok ? 6 : 10, job->channel);
    free(job);
    detach();
    return NULL;
}

static conn_t *C(jlong handle) {
    return (conn_t *) (intptr_t) handle;
}

static char *dup_utf(JNIEnv *env, jstring s, char *buf, size_t size) {
    buf[0] = 0;
    if (s) {
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
    return buf;
}

/* ------------------------------------------------------------------ the camera on the LAN */

/* With the system property "device.lan.host" set (the host the app sends its LAN probes to, e.g.
 * 127.0.0.1) one camera also lives on that host. Its id is "device.lan.id" (LAN_DEFAULT_ID when
 * unset), its kind in search answers "device.lan.type" ("0", a camera, when unset; "GATEWAY" a
 * gateway) and it is the camera that id connects to. On UDP LAN_PORT it answers, to the sender, the
 * JSON requests of the LAN search ("Search"), of sending it a Wi-Fi ("SetWireless") and of listing
 * the access points it sees ("GetWirelessAPs", it sees the network it is on). Search and Wi-Fi
 * answers give back the request id and the from-app flag (false) under the names the request
 * used, and the request id as "id" too; the access point list comes as {"id", "result"}. On UDP
 * SMARTLINK_PORT it hears the smart link (packets whose lengths carry "ssid#&password#&token",
 * byte + 256 + 2 * index, rounds told apart by their short lead-in packets or a pause): it joins
 * that Wi-Fi and sends the token back as "UlinkToken" in its search answers. */
#define LAN_PORT 12306
#define SMARTLINK_PORT 18266
#define LAN_DEFAULT_ID "123456789"
#define LAN_PROTOCOL_VERSION "1.2"

static char g_lan_host[128];
static char g_lan_id[64];
static char g_lan_type[32] = "0";
static char g_lan_token[64];
static char g_lan_encrypt[16] = "WPA2";
static int g_lan_started;

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void b64_decode(const char *in, char *out, size_t size) {
    unsigned int acc = 0;
    int bits = 0;
    size_t n = 0;
    for (; *in && *in != '='; in++) {
        const char *p = strchr(B64, *in);
        if (p == NULL) {
            continue;
        }
        acc = (acc << 6) | (unsigned int) (p - B64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            if (n + 1 < size) out[n++] = (char) ((acc >> bits) & 0xff);
        }
    }
    out[n] = 0;
}

static void b64_encode(const char *in, char *out, size_t size) {
    size_t len = strlen(in), n = 0;
    for (size_t i = 0; i < len && n + 5 < size; i += 3) {
        unsigned int v = (unsigned char) in[i] << 16;
        if (i + 1 < len) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < len) v |= (unsigned char) in[i + 2];
        out[n++] = B64[(v >> 18) & 63];
        out[n++] = B64[(v >> 12) & 63];
        out[n++] = i + 1 < len ? B64[(v >> 6) & 63] : '=';
        out[n++] = i + 2 < len ? B64[v & 63] : '=';
    }
    out[n] = 0;
}

static int system_property(JNIEnv *env, const char *name, char *buf, size_t size) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID m = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring k = (*env)->NewStringUTF(env, name);
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, m, k);
    clear_exc(env);
    dup_utf(env, v, buf, size);
    (*env)->DeleteLocalRef(env, k);
    if (v) (*env)->DeleteLocalRef(env, v);
    (*env)->DeleteLocalRef(env, sys);
    return buf[0] != 0;
}

static void json_put_bool(JNIEnv *env, jobject obj, const char *key, int value) {
    jmethodID m = (*env)->GetMethodID(env, g_json_cls, "put", "(Ljava/lang/String;Z)Lorg/json/JSONObject;");
    jstring k = (*env)->NewStringUTF(env, key);
    jobject r = (*env)->CallObjectMethod(env, obj, m, k, (jboolean) (value != 0));
    clear_exc(env);
    if (r) (*env)->DeleteLocalRef(env, r);
    (*env)->DeleteLocalRef(env, k);
}

/* The key of obj that equals name ignoring case, into out; 0 when there is none. */
static int json_key_like(JNIEnv *env, jobject obj, const char *name, char *out, size_t size) {
    jobject it = json_keys(env, obj);
    jstring k;
    int found = 0;
    while (!found && it && (k = iter_next(env, it)) != NULL) {
        const char *ks = (*env)->GetStringUTFChars(env, k, NULL);
        if (strcasecmp(ks, name) == 0) {
            snprintf(out, size, "%s", ks);
            found = 1;
        }
        (*env)->ReleaseStringUTFChars(env, k, ks);
        (*env)->DeleteLocalRef(env, k);
    }
    if (it) (*env)->DeleteLocalRef(env, it);
    return found;
}

/* A setting of the camera as text, "" when it has none; callers hold g_lock. */
static char *lan_setting(JNIEnv *env, camera_t *cam, const char *key, char *buf, size_t size) {
    buf[0] = 0;
    jobject owner = cam->settings ? json_find_owner(env, cam->settings, key) : NULL;
    if (owner) {
        json_opt_str(env, owner, key, buf, size);
        (*env)->DeleteLocalRef(env, owner);
    }
    return buf;
}

/* Joins the Wi-Fi ssid; the camera keeps its SSID Base64-encoded, as it reports it. */
static void lan_join_wifi(JNIEnv *env, camera_t *cam, const char *ssid, const char *password) {
    jobject owner = cam->settings ? json_find_owner(env, cam->settings, "SSID") : NULL;
    if (owner) {
        char ssid64[400];
        b64_encode(ssid, ssid64, sizeof(ssid64));
        json_put_str(env, owner, "SSID", ssid64);
        json_put_str(env, owner, "WirelessState", "connected");
        (*env)->DeleteLocalRef(env, owner);
    }
    snprintf(g_lan_encrypt, sizeof(g_lan_encrypt), "%s", password[0] ? "WPA2" : "NONE");
}

/* Whether a request's DeviceID names this camera: none, the id, or the id after a hotspot prefix
 * ("JA", "IPC"). */
static int lan_is_mine(const char *device_id) {
    size_t n = strlen(device_id), m = strlen(g_lan_id);
    if (n == 0 || strcmp(device_id, g_lan_id) == 0) {
        return 1;
    }
    return n > m && strcmp(device_id + n - m, g_lan_id) == 0 && !(device_id[n - m - 1] >= '0' && device_id[n - m - 1] <= '9');
}

/* The answer to one request, or NULL when the camera does not answer it. */
static jobject lan_answer(JNIEnv *env, const char *text) {
    jobject req = text[0] == '{' ? json_parse(env, text) : NULL;
    if (req == NULL) {
        return NULL;
    }
    char from_key[32] = "fromApp", id_key[32] = "requestID", method[64], device[128], buf[512];
    if (json_key_like(env, req, "fromapp", from_key, sizeof(from_key))
        && strcmp(json_opt_str(env, req, from_key, buf, sizeof(buf)), "true") != 0) {
        return NULL; /* an answer, not a request */
    }
    json_key_like(env, req, "requestid", id_key, sizeof(id_key));
    int request_id = json_opt_int(env, req, id_key, 0);
    json_opt_str(env, req, "Method", method, sizeof(method));
    json_opt_str(env, req, "DeviceID", device, sizeof(device));
    int search = strcmp(method, "Search") == 0;
    int set_wifi = strcmp(method, "SetWireless") == 0;
    int list_aps = strcmp(method, "GetWirelessAPs") == 0;
    if (!search && !((set_wifi || list_aps) && lan_is_mine(device))) {
        return NULL;
    }
    camera_t *cam = camera_for(env, g_lan_id);
    jobject resp = json_new(env);
    json_put_int(env, resp, "id", request_id);
    pthread_mutex_lock(&g_lock);
    if (list_aps) {
        char ssid64[400], signal[16];
        lan_setting(env, cam, "SSID", ssid64, sizeof(ssid64));
        jobject ap = json_new(env);
        json_put_str(env, ap, "ssid", ssid64);
        json_put_str(env, ap, "bssid", "");
        /* the signal in percent as dBm: 100 % is -50, 0 % is -100 */
        json_put_int(env, ap, "rssi", atoi(lan_setting(env, cam, "WirelessSignal", signal, sizeof(signal))) / 2 - 100);
        json_put_str(env, ap, "encrypt", g_lan_encrypt);
        jobject aps = jarray_parse(env, "[]");
        jarray_put(env, aps, ap);
        jobject result = json_new(env);
        json_put(env, result, "APs", aps);
        json_put(env, resp, "result", result);
    } else {
        if (set_wifi) {
            char ssid[256], password[256];
            b64_decode(json_opt_str(env, req, "SSID", buf, sizeof(buf)), ssid, sizeof(ssid));
            b64_decode(json_opt_str(env, req, "Password", buf, sizeof(buf)), password, sizeof(password));
            lan_join_wifi(env, cam, ssid, password);
        }
        json_put_str(env, resp, "Version", LAN_PROTOCOL_VERSION);
        json_put_str(env, resp, "Method", method);
        json_put_bool(env, resp, from_key, 0);
        json_put_int(env, resp, id_key, request_id);
        json_put_str(env, resp, "DeviceID", g_lan_id);
        json_put_str(env, resp, "UID", g_lan_id);
        jobject info = json_new(env);
        json_put_str(env, info, "DeviceType", g_lan_type);
        json_put_str(env, info, "UlinkToken", g_lan_token);
        json_put_bool(env, info, "Monopoly", 0);
        json_put_str(env, info, "Model", lan_setting(env, cam, "Model", buf, sizeof(buf)));
        json_put_int(env, info, "ChannelCount", atoi(lan_setting(env, cam, "MaxChannel", buf, sizeof(buf))));
        json_put(env, resp, "Devinfo", info);
        jobject caps = json_new(env);
        json_put_bool(env, caps, "SpLinkvisual", 0);
        json_put(env, resp, "Capabilities", caps);
    }
    pthread_mutex_unlock(&g_lock);
    return resp;
}

static int lan_socket(int port, int timeout_ms) {
    struct addrinfo hints, *res = NULL;
    char port_text[16];
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    snprintf(port_text, sizeof(port_text), "%d", port);
    if (getaddrinfo(g_lan_host, port_text, &hints, &res) != 0 || res == NULL) {
        fprintf(stderr, "JAVideo: LAN host %s not found\n", g_lan_host);
        return -1;
    }
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    if (fd >= 0 && timeout_ms > 0) {
        struct timeval tv = {timeout_ms / 1000, (timeout_ms % 1000) * 1000};
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof(tv));
    }
    /* an app's LAN search elsewhere on the machine may hold the port on all addresses (shared):
     * share it too, datagrams sent to the host itself still come here */
    int reuse = 1;
    if (fd >= 0) setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &reuse, sizeof(reuse));
    if (fd >= 0 && bind(fd, res->ai_addr, res->ai_addrlen) != 0) {
        fprintf(stderr, "JAVideo: cannot listen on %s:%d: %s\n", g_lan_host, port, strerror(errno));
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

static void *lan_main(void *arg) {
    int fd = (int) (intptr_t) arg;
    JNIEnv *env = attach();
    char buf[4096];
    for (;;) {
        struct sockaddr_storage from;
        socklen_t from_len = sizeof(from);
        ssize_t n = recvfrom(fd, buf, sizeof(buf) - 1, 0, (struct sockaddr *) &from, &from_len);
        if (n < 0 && errno == EINTR) {
            continue;
        }
        if (n < 0) {
            break;
        }
        buf[n] = 0;
        (*env)->PushLocalFrame(env, 128);
        jobject resp = lan_answer(env, buf);
        if (resp) {
            char *text = json_text(env, resp);
            sendto(fd, text, strlen(text), 0, (struct sockaddr *) &from, from_len);
            free(text);
        }
        (*env)->PopLocalFrame(env, NULL);
    }
    close(fd);
    detach();
    return NULL;
}

/* One round of smart link packet lengths: each byte went out a number of times in a row, the
 * largest count that cuts the round into runs of equal lengths. */
static void smartlink_heard(JNIEnv *env, const int *lengths, int count) {
    int repeat = 1;
    for (int r = count; r > 1; r--) {
        int ok = count % r == 0;
        for (int i = 0; ok && i < count; i++) {
            ok = lengths[i] == lengths[i - i % r];
        }
        if (ok) {
            repeat = r;
            break;
        }
    }
    char text[1024];
    int n = count / repeat;
    if (n >= (int) sizeof(text)) {
        return;
    }
    for (int i = 0; i < n; i++) {
        int b = lengths[i * repeat] - 256 - 2 * i;
        if (b < 0 || b > 255) {
            return;
        }
        text[i] = (char) b;
    }
    text[n] = 0;
    char *sep1 = strstr(text, "#&");
    char *sep2 = sep1 ? strstr(sep1 + 2, "#&") : NULL;
    if (sep2 == NULL) {
        return;
    }
    *sep1 = 0;
    *sep2 = 0;
    char ssid[256], password[256];
    b64_decode(text, ssid, sizeof(ssid));
    b64_decode(sep1 + 2, password, sizeof(password));
    camera_t *cam = camera_for(env, g_lan_id);
    (*env)->PushLocalFrame(env, 64);
    pthread_mutex_lock(&g_lock);
    lan_join_wifi(env, cam, ssid, password);
    snprintf(g_lan_token, sizeof(g_lan_token), "%s", sep2 + 2);
    pthread_mutex_unlock(&g_lock);
    (*env)->PopLocalFrame(env, NULL);
}

static void *smartlink_main(void *arg) {
    int fd = (int) (intptr_t) arg;
    JNIEnv *env = attach();
    static int lengths[4096];
    int count = 0;
    char buf[2048];
    for (;;) {
        ssize_t n = recv(fd, buf, sizeof(buf), 0);
        if (n < 0 && errno == EINTR) {
            continue;
        }
        if (n < 0 && errno != EAGAIN && errno != EWOULDBLOCK) {
            break;
        }
        if (n < 256) {
            /* a pause or a lead-in packet ends the round */
            if (count > 0) {
                smartlink_heard(env, lengths, count);
            }
            count = 0;
        } else if (count < (int) (sizeof(lengths) / sizeof(lengths[0]))) {
            lengths[count++] = (int) n;
        }
    }
    close(fd);
    detach();
    return NULL;
}

/* Runs on the Java thread that starts the SDK; the camera starts once per process. */
static void lan_start(JNIEnv *env) {
    if (g_lan_started || !system_property(env, "device.lan.host", g_lan_host, sizeof(g_lan_host))) {
        return;
    }
    g_lan_started = 1;
    if (!system_property(env, "device.lan.id", g_lan_id, sizeof(g_lan_id))) {
        snprintf(g_lan_id, sizeof(g_lan_id), "%s", LAN_DEFAULT_ID);
    }
    system_property(env, "device.lan.type", g_lan_type, sizeof(g_lan_type));
    if (!g_lan_type[0]) {
        snprintf(g_lan_type, sizeof(g_lan_type), "0");
    }
    camera_for(env, g_lan_id);
    pthread_t t;
    int fd = lan_socket(LAN_PORT, 0);
    if (fd >= 0 && pthread_create(&t, NULL, lan_main, (void *) (intptr_t) fd) == 0) {
        pthread_detach(t);
    }
    fd = lan_socket(SMARTLINK_PORT, 300);
    if (fd >= 0 && pthread_create(&t, NULL, smartlink_main, (void *) (intptr_t) fd) == 0) {
        pthread_detach(t);
    }
}

#define JCV(name) Java_com_app_jagles_connect_JAConnectorV2_##name

JNIEXPORT void JNICALL JCV(nativeInitManager)(JNIEnv *env, jobject thiz, jstring path, jboolean ssl) {
    if (g_mgr == NULL) {
        g_mgr = (*env)->NewGlobalRef(env, thiz);
        jclass cls = (*env)->GetObjectClass(env, thiz);
        g_mgr_cls = (*env)->NewGlobalRef(env, cls);
    }
    /* classes are looked up here, on a Java thread: threads the library starts see only the
     * system class loader */
    json_init(env);
    if (g_enc_cls == NULL) {
        jclass c = (*env)->FindClass(env, "com/bravora/commonutils/utils/encryption/EncryptionUtil");
        clear_exc(env);
        if (c != NULL) {
            g_enc_cls = (*env)->NewGlobalRef(env, c);
        }
    }
    lan_start(env);
}

JNIEXPORT jlong JNICALL JCV(nativeCreateConnector)(JNIEnv *env, jobject thiz, jstring account) {
    conn_t *c = calloc(1, sizeof(conn_t));
    dup_utf(env, account, c->key, sizeof(c->key));
    pthread_mutex_init(&c->lock, NULL);
    c->cam = camera_for(env, c->key);
    c->rec_channel = -1;
    return (jlong) (intptr_t) c;
}

JNIEXPORT jint JNICALL JCV(nativeConnect)(JNIEnv *env, jobject thiz, jlong handle, jstring connect, jstring device,
                                          jstring verify, jint channels, jint channel, jint result_index) {
    conn_t *c = C(handle);
    if (c == NULL) {
        return -1;
    }
    connect_job_t *job = calloc(1, sizeof(connect_job_t));
    job->c = c;
    job->channel = channel;
    dup_utf(env, verify, job->verify, sizeof(job->verify));
    c->channels = channels;
    pthread_t t;
    pthread_create(&t, NULL, connect_main, job);
    pthread_detach(t);
    return 0;
}

JNIEXPORT void JNICALL JCV(nativeDisconnect)(JNIEnv *env, jobject thiz, jlong handle, jint index) {
    conn_t *c = C(handle);
    for (int i = 0; i < MAX_CH; i++) {
        stream_stop(&c->live[i]);
        stream_stop(&c->play[i]);
    }
    c->connected = 0;
    cb_status(env, c, 9, index);
}

JNIEXPORT void JNICALL JCV(nativeResetTransfer)(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL JCV(nativeEnableAudio)(JNIEnv *env, jclass cls, jboolean enable) {
    g_audio_enabled = enable;
}

/* Whether the camera's live view is on ("LiveFeatureEnabled", off with its video service). */
static int live_enabled(JNIEnv *env, camera_t *cam) {
    char v[8];
    pthread_mutex_lock(&g_lock);
    lan_setting(env, cam, "LiveFeatureEnabled", v, sizeof(v));
    pthread_mutex_unlock(&g_lock);
    return strcmp(v, "false") != 0;
}

/* A camera whose live view is off opens no live stream: it reports open status -40 for the
 * channel through JAConnectorV2.onStreamOpenStatus. */
JNIEXPORT jint JNICALL JCV(nativeOpenStream)(JNIEnv *env, jobject thiz, jlong handle, jint profile, jint channel,
                                             jint loading, jint render_index) {
    conn_t *c = C(handle);
    if (!c->connected || channel < 0 || channel >= MAX_CH) {
        return -1;
    }
    if (!live_enabled(env, c->cam)) {
        jmethodID m = mgr_method(env, "onStreamOpenStatus", "(Ljava/lang/String;II)V");
        jstring key = (*env)->NewStringUTF(env, c->key);
        if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, -40, channel);
        clear_exc(env);
        (*env)->DeleteLocalRef(env, key);
        return 0;
    }
    stream_start(c, &c->live[channel], 0, channel, render_index, profile);
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeCloseStream)(JNIEnv *env, jobject thiz, jlong handle, jint profile, jint channel, jint loading) {
    conn_t *c = C(handle);
    if (channel < 0 || channel >= MAX_CH) {
        return -1;
    }
    stream_stop(&c->live[channel]);
    return 0;
}

/* (cptr, start time, type, fast, channel, channel, render index) */
JNIEXPORT jint JNICALL JCV(nativeStartPlayback)(JNIEnv *env, jobject thiz, jlong handle, jint start, jint type,
                                                jboolean fast, jint channel, jint loading, jint render_index) {
    conn_t *c = C(handle);
    if (!c->connected || channel < 0 || channel >= MAX_CH) {
        return -1;
    }
    stream_t *s = &c->play[channel];
    stream_stop(s);
    s->play_time = start;
    s->fast = fast;
    stream_start(c, s, 1, channel, render_index, 1);
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeStopPlayback)(JNIEnv *env, jobject thiz, jlong handle, jint channel, jint result) {
    conn_t *c = C(handle);
    if (channel < 0 || channel >= MAX_CH) {
        return -1;
    }
    stream_stop(&c->play[channel]);
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativePausePlayback)(JNIEnv *env, jobject thiz, jlong handle, jint channel, jint result) {
    conn_t *c = C(handle);
    if (channel < 0 || channel >= MAX_CH || !c->play[channel].active) {
        return -1;
    }
    c->play[channel].paused = 1;
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeResumePlayback)(JNIEnv *env, jobject thiz, jlong handle, jint channel, jint result) {
    conn_t *c = C(handle);
    if (channel < 0 || channel >= MAX_CH || !c->play[channel].active) {
        return -1;
    }
    c->play[channel].paused = 0;
    return 0;
}

/* ------------------------------------------------------------------ records */

typedef struct {
    conn_t *c;
    int start, end, type, channel, msg_index;
} search_job_t;

static void *search_main(void *arg) {
    search_job_t *j = (search_job_t *) arg;
    JNIEnv *env = attach();
    /* answers a moment after the request, as a camera over the network does */
    sleep_ms(80);
    jmethodID m = mgr_method(env, "onRecordAvailable", "(Ljava/lang/String;IIIIII)V");
    jstring key = (*env)->NewStringUTF(env, j->c->key);
    int now = (int) time(NULL);
    int oldest = now - RECORD_DAYS * DAY;
    int from = j->start - (j->start % 3600 + 3600) % 3600;
    for (int seg = from; seg <= j->end && m; seg += 3600) {
        int s = seg, e = seg + 1800;
        if (e <= j->start || s < oldest || s > now) {
            continue;
        }
        if (e > now) {
            e = now;
        }
        int type = ((seg / 3600) % 2) ? 2 : 1;
        (*env)->CallVoidMethod(env, g_mgr, m, key, s, e, type, 0, j->channel, j->msg_index);
        clear_exc(env);
    }
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, 0, 0, 0, 1, j->channel, j->msg_index);
    clear_exc(env);
    cb_command(env, j->msg_index, j->c, 0, j->channel);
    (*env)->DeleteLocalRef(env, key);
    free(j);
    detach();
    return NULL;
}

/* (cptr, start, end, type, channel, channel, msg index) */
JNIEXPORT jint JNICALL JCV(nativeSearchRecord)(JNIEnv *env, jobject thiz, jlong handle, jint start, jint end, jint type,
                                               jint channel, jint loading, jint msg_index) {
    conn_t *c = C(handle);
    if (!c->connected) {
        return -1;
    }
    search_job_t *j = calloc(1, sizeof(search_job_t));
    j->c = c;
    j->start = start;
    j->end = end;
    j->type = type;
    j->channel = channel;
    j->msg_index = msg_index;
    pthread_t t;
    pthread_create(&t, NULL, search_main, j);
    pthread_detach(t);
    return 0;
}

typedef struct {
    conn_t *c;
    int start, end, channel;
    char path[1024];
} backup_job_t;

static void *backup_main(void *arg) {
    backup_job_t *j = (backup_job_t *) arg;
    JNIEnv *env = attach();
    jmethodID m = mgr_method(env, "OnVideoBackupCallback", "(Ljava/lang/String;II)V");
    jstring key = (*env)->NewStringUTF(env, j->c->key);
    FILE *fp = fopen(j->path, "wb");
    int w = 160, h = 90, frame = w * h * 3 / 2;
    int seconds = j->end > j->start ? j->end - j->start : 0;
    if (seconds > 3600) {
        seconds = 3600;
    }
    int total = seconds * (frame + 6) + 64;
    int written = 0;
    if (fp) {
        written += fprintf(fp, "YUV4MPEG2 W%d H%d F1:1 Ip A1:1 C420jpeg\n", w, h);
        uint8_t *yuv = malloc(frame);
        for (int i = 0; i < seconds && !j->c->backup_stop; i++) {
            draw_frame(yuv, w, h, (long) (j->start + i) * 1000, 0, 0, 1);
            written += fprintf(fp, "FRAME\n");
            written += (int) fwrite(yuv, 1, frame, fp);
            if (i % 30 == 0 && m) {
                (*env)->CallVoidMethod(env, g_mgr, m, key, total, written);
                clear_exc(env);
            }
        }
        free(yuv);
        fclose(fp);
    }
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, written, written);
    clear_exc(env);
    /* the backup has ended: the device reports it on the connection (BACKUP_STATUS) */
    cb_status(env, j->c, 1014, j->channel);
    (*env)->DeleteLocalRef(env, key);
    free(j);
    detach();
    return NULL;
}

/* (cptr, start, end, type, path, fps, channel, channel, scaling ...) */
JNIEXPORT jint JNICALL JCV(nativeStartBackup)(JNIEnv *env, jobject thiz, jlong handle, jint start, jint end, jint type,
                                              jstring path, jint fps, jint channel, jint loading, jint sw, jint sh, jint dw,
                                              jint dh, jint scale_type, jfloat split, jfloat full) {
    conn_t *c = C(handle);
    if (!c->connected) {
        return -1;
    }
    backup_job_t *j = calloc(1, sizeof(backup_job_t));
    j->c = c;
    j->start = start;
    j->end = end;
    j->channel = channel;
    dup_utf(env, path, j->path, sizeof(j->path));
    c->backup_stop = 0;
    pthread_t t;
    pthread_create(&t, NULL, backup_main, j);
    pthread_detach(t);
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeStopBackup)(JNIEnv *env, jobject thiz, jlong handle, jint begin, jint end) {
    C(handle)->backup_stop = 1;
    return 0;
}

/* ------------------------------------------------------------------ data channel (settings) */

/* The day masks of the months between start and end: [{"chnNum":ch,"recordDay":["yyyy-MM-0x.."]}] */
static void record_date_info(char *out, size_t size, int channel, int start, int end) {
    int now = (int) time(NULL);
    int oldest = now - RECORD_DAYS * DAY;
    if (start < oldest) start = oldest;
    if (end > now) end = now;
    char days[2048] = "";
    int cur_year = -1, cur_mon = -1;
    unsigned int mask = 0;
    for (int d = start - start % DAY; d <= end; d += DAY) {
        time_t tt = d;
        struct tm tm;
        gmtime_r(&tt, &tm);
        if (tm.tm_year != cur_year || tm.tm_mon != cur_mon) {
            if (cur_year >= 0 && mask) {
                size_t n = strlen(days);
                snprintf(days + n, sizeof(days) - n, "%s\"%04d-%02d-0x%X\"", n ? "," : "", cur_year + 1900, cur_mon + 1, mask);
            }
            cur_year = tm.tm_year;
            cur_mon = tm.tm_mon;
            mask = 0;
        }
        if (d + DAY > oldest) {
            mask |= 1u << (tm.tm_mday - 1);
        }
    }
    if (cur_year >= 0 && mask) {
        size_t n = strlen(days);
        snprintf(days + n, sizeof(days) - n, "%s\"%04d-%02d-0x%X\"", n ? "," : "", cur_year + 1900, cur_mon + 1, mask);
    }
    snprintf(out, size, "[{\"chnNum\":%d,\"recordDay\":[%s]}]", channel, days);
}

static void upgrade_fetch(JNIEnv *env, camera_t *cam);

/* Applies a set request's "IPCam" to the camera. */
static void apply_settings(JNIEnv *env, camera_t *cam, jobject ipcam) {
    jobject it = json_keys(env, ipcam);
    jstring k;
    while ((k = iter_next(env, it)) != NULL) {
        const char *ks = (*env)->GetStringUTFChars(env, k, NULL);
        jobject v = json_opt(env, ipcam, ks);
        if (strcmp(ks, "UserManager") == 0 && is_json_object(env, v)) {
            char pw[128];
            json_opt_str(env, v, "Password", pw, sizeof(pw));
            snprintf(cam->password, sizeof(cam->password), "%s", pw);
            cam->has_password = 1;
        } else if (strcmp(ks, "ResetDefault") == 0) {
            camera_reset_settings(env, cam);
        } else if (strcmp(ks, "TimeZone") == 0) {
            cam->timezone = json_opt_int(env, ipcam, ks, 0);
            jobject owner = json_find_owner(env, cam->settings, ks);
            json_put(env, owner ? owner : cam->settings, ks, v);
            if (owner) (*env)->DeleteLocalRef(env, owner);
        } else if (strcmp(ks, "Upgrade") == 0) {
            int channel = is_json_object(env, v) ? json_opt_int(env, v, "Channel", -1) : -1;
            cam->upgrade_index = channel < 0 ? 65536 : channel;
            cam->upgrade_start = now_ms();
            upgrade_fetch(env, cam);
        } else if (strcmp(ks, "ChannelManager") == 0 || strcmp(ks, "Reboot") == 0 || strcmp(ks, "SyncTime") == 0
                   || strcmp(ks, "TFCardFormat") == 0) {
            /* operations, nothing to keep */
        } else if (strcmp(ks, "ChannelStatus") == 0 && is_json_array(env, v)) {
            jobject list = json_opt(env, cam->settings, "ChannelStatus");
            for (int i = 0; is_json_array(env, list) && i < jarray_length(env, v); i++) {
                jobject entry = jarray_opt_object(env, v, i);
                if (!entry) continue;
                int ch = json_opt_int(env, entry, "Channel", 0);
                int found = 0;
                for (int n = 0; n < jarray_length(env, list) && !found; n++) {
                    jobject have = jarray_opt_object(env, list, n);
                    if (have && json_opt_int(env, have, "Channel", n) == ch) {
                        json_merge(env, have, entry);
                        found = 1;
                    }
                    if (have) (*env)->DeleteLocalRef(env, have);
                }
                if (!found) jarray_put(env, list, entry);
                (*env)->DeleteLocalRef(env, entry);
            }
            if (list) (*env)->DeleteLocalRef(env, list);
        } else {
            jobject owner = json_find_owner(env, cam->settings, ks);
            jobject old = owner ? json_opt(env, owner, ks) : NULL;
            if (is_json_object(env, old) && is_json_object(env, v)) {
                json_merge(env, old, v);
            } else {
                json_put(env, owner ? owner : cam->settings, ks, v);
            }
            if (old) (*env)->DeleteLocalRef(env, old);
            if (owner) (*env)->DeleteLocalRef(env, owner);
            if (strcmp(ks, "WirelessStation") == 0 && is_json_object(env, v)) {
                /* a Wi-Fi it is sent (SSID64, Password64 Base64-encoded) is joined */
                char buf[512], ssid[256], password[256];
                b64_decode(json_opt_str(env, v, "SSID64", buf, sizeof(buf)), ssid, sizeof(ssid));
                b64_decode(json_opt_str(env, v, "Password64", buf, sizeof(buf)), password, sizeof(password));
                if (ssid[0]) lan_join_wifi(env, cam, ssid, password);
            }
        }
        (*env)->ReleaseStringUTFChars(env, k, ks);
        if (v) (*env)->DeleteLocalRef(env, v);
        (*env)->DeleteLocalRef(env, k);
    }
    (*env)->DeleteLocalRef(env, it);
}

/* POSTs a form to the server at the host the system property "vrcam.api.host" names
 * ("http://host:port") and reads its answer into answer (headers and body, as much as fits; ""
 * when there is none). */
static void server_post(JNIEnv *env, const char *path, const char *body, char *answer, size_t size) {
    char url[256], port[16] = "80", req[1024];
    answer[0] = 0;
    if (!system_property(env, "vrcam.api.host", url, sizeof(url))) {
        return;
    }
    char *host = strstr(url, "://") ? strstr(url, "://") + 3 : url, *colon;
    host[strcspn(host, "/")] = 0;
    int n = snprintf(req, sizeof(req), "POST %s HTTP/1.0\r\nHost: %s\r\nContent-Type: application/x-www-form-"
                     "urlencoded\r\nContent-Length: %zu\r\n\r\n%s", path, host, strlen(body), body);
    if ((colon = strchr(host, ':')) != NULL) {
        *colon = 0;
        snprintf(port, sizeof(port), "%s", colon + 1);
    }
    struct addrinfo hints, *res = NULL;
    memset(&hints, 0, sizeof(hints));
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0 || res == NULL) {
        fprintf(stderr, "JAVideo: server %s not found\n", host);
        return;
    }
    int fd = socket(res->ai_family, SOCK_STREAM, 0);
    if (fd >= 0 && connect(fd, res->ai_addr, res->ai_addrlen) == 0 && write(fd, req, n) == n) {
        size_t got = 0;
        ssize_t r;
        while ((r = read(fd, answer + got, size - 1 - got)) > 0 && (got += (size_t) r) + 1 < size) {
            /* the server's answer, read to its end */
        }
        answer[got] = 0;
    }
    if (fd >= 0) close(fd);
    freeaddrinfo(res);
}

/* A pairing session in a set request ("DeviceAddSession", the app's session ways): the camera
 * reports it with its id to the server, POST /device/device method report_session, so the app
 * finds it by the session. */
static void report_session(JNIEnv *env, camera_t *cam, jobject ipcam) {
    char session[128] = "", body[512], answer[512];
    jobject owner = json_find_owner(env, ipcam, "DeviceAddSession");
    if (owner) {
        json_opt_str(env, owner, "DeviceAddSession", session, sizeof(session));
        (*env)->DeleteLocalRef(env, owner);
    }
    if (!session[0]) {
        return;
    }
    snprintf(body, sizeof(body), "method=report_session&session=%s&eseeid=%s", session, cam->id);
    server_post(env, "/device/device", body, answer, sizeof(answer));
}

/* A firmware upgrade the camera is sent ("Upgrade" with the "Channel" to upgrade, -1 the device
 * itself) goes on with time and is reported where the settings hold it: UpgradeIndex the part
 * (the channel, or 65536 the device), UpgradeStatus "downloading_fireware" then "upgrading_device"
 * with UpgradeProgress rising from 0 to 100 in UPGRADE_STEP_MS each, then "completed" for three
 * times as long (the pages ask once a second and count its reports), then no upgrade running
 * (UpgradeStatus null). Sent the upgrade, the camera asks the server's firmware check
 * (/firmware/firmware method check, with its id and the part's FWVersion) for a newer firmware;
 * from completed on, the part (the device's DeviceInfo, a channel's ChannelStatus entry) reports
 * the version offered as its FWVersion. */
#define UPGRADE_STEP_MS 2000

static jobject upgrade_part(JNIEnv *env, camera_t *cam) {
    if (cam->upgrade_index == 65536) {
        return json_find_owner(env, cam->settings, "FWVersion");
    }
    jobject list = json_opt(env, cam->settings, "ChannelStatus"), part = NULL;
    for (int i = 0; is_json_array(env, list) && i < jarray_length(env, list) && !part; i++) {
        jobject entry = jarray_opt_object(env, list, i);
        if (entry && json_opt_int(env, entry, "Channel", i) == cam->upgrade_index) {
            part = entry;
        } else if (entry) {
            (*env)->DeleteLocalRef(env, entry);
        }
    }
    if (list) (*env)->DeleteLocalRef(env, list);
    return part;
}

static void upgrade_fetch(JNIEnv *env, camera_t *cam) {
    char version[64] = "", body[512], answer[2048];
    jobject part = upgrade_part(env, cam);
    cam->upgrade_version[0] = 0;
    if (part == NULL) {
        return;
    }
    json_opt_str(env, part, "FWVersion", version, sizeof(version));
    (*env)->DeleteLocalRef(env, part);
    snprintf(body, sizeof(body), "method=check&list=[{\"deviceSn\":\"%s\",\"swVersion\":\"%s\"}]", cam->id, version);
    server_post(env, "/firmware/firmware", body, answer, sizeof(answer));
    char *json = strstr(answer, "\r\n\r\n");
    jobject list = json ? jarray_parse(env, json + 4) : NULL;
    jobject offer = list && jarray_length(env, list) > 0 ? jarray_opt_object(env, list, 0) : NULL;
    if (offer && json_opt_int(env, offer, "newFirmware", 0) == 1) {
        json_opt_str(env, offer, "version", cam->upgrade_version, sizeof(cam->upgrade_version));
    }
    if (offer) (*env)->DeleteLocalRef(env, offer);
    if (list) (*env)->DeleteLocalRef(env, list);
}

static void upgrade_report(JNIEnv *env, camera_t *cam) {
    jobject owner = cam->upgrade_start ? json_find_owner(env, cam->settings, "UpgradeStatus") : NULL;
    if (owner == NULL) {
        return;
    }
    long t = now_ms() - cam->upgrade_start;
    int step = (int) (t / UPGRADE_STEP_MS);
    jobject part = step >= 2 && cam->upgrade_version[0] ? upgrade_part(env, cam) : NULL;
    if (part) {
        json_put_str(env, part, "FWVersion", cam->upgrade_version);
        (*env)->DeleteLocalRef(env, part);
    }
    if (step < 5) {
        json_put_str(env, owner, "UpgradeStatus", step == 0 ? "downloading_fireware" : step == 1 ? "upgrading_device" : "completed");
        json_put_int(env, owner, "UpgradeIndex", cam->upgrade_index);
        json_put_int(env, owner, "UpgradeProgress", step >= 2 ? 100 : (int) (t % UPGRADE_STEP_MS * 100 / UPGRADE_STEP_MS));
    } else {
        jfieldID none = (*env)->GetStaticFieldID(env, g_json_cls, "NULL", "Ljava/lang/Object;");
        json_put(env, owner, "UpgradeStatus", (*env)->GetStaticObjectField(env, g_json_cls, none));
        json_put_int(env, owner, "UpgradeProgress", 0);
        cam->upgrade_start = 0;
    }
    (*env)->DeleteLocalRef(env, owner);
}

typedef struct {
    conn_t *c;
    char *text;
    int channel;
    int msg_index;
} vcon_job_t;

static void *vcon_main(void *arg) {
    vcon_job_t *j = (vcon_job_t *) arg;
    JNIEnv *env = attach();
    (*env)->PushLocalFrame(env, 256);
    camera_t *cam = j->c->cam;
    jobject req = json_parse(env, j->text);
    jobject resp = json_new(env);
    char method[32] = "get", buf[256];
    int code = 0;
    if (req) {
        json_opt_str(env, req, "Method", method, sizeof(method));
        json_put_str(env, resp, "Version", json_opt_str(env, req, "Version", buf, sizeof(buf)));
        json_put_str(env, resp, "Method", method);
        if (json_has(env, req, "SessionID")) {
            json_put_int(env, resp, "SessionID", json_opt_int(env, req, "SessionID", 0));
        }
        jobject auth = json_opt(env, req, "Authorization");
        if (is_json_object(env, auth)) {
            char pw[256];
            json_opt_str(env, auth, "password", pw, sizeof(pw));
            if (!camera_login(cam, pw)) {
                code = 2;
            }
        }
        jobject ipcam = json_opt(env, req, "IPCam");
        if (code == 0 && strcmp(method, "set") == 0 && is_json_object(env, ipcam)) {
            pthread_mutex_lock(&g_lock);
            apply_settings(env, cam, ipcam);
            pthread_mutex_unlock(&g_lock);
            report_session(env, cam, ipcam);
        }
        pthread_mutex_lock(&g_lock);
        upgrade_report(env, cam);
        pthread_mutex_unlock(&g_lock);
        jobject answer = json_copy(env, cam->settings);
        if (is_json_object(env, ipcam)) {
            jobject info = json_opt(env, ipcam, "RecordInfo");
            if (is_json_object(env, info)) {
                char days[4096];
                record_date_info(days, sizeof(days), json_opt_int(env, info, "Channel", 0),
                                 json_opt_int(env, info, "StartTime", 0), json_opt_int(env, info, "EndTime", (int) time(NULL)));
                jobject arr = jarray_parse(env, days);
                if (arr) json_put(env, answer, "RecordDateInfo", arr);
            }
        }
        if (code == 0 && answer) {
            json_put(env, resp, "IPCam", answer);
            jobject caps = json_opt(env, answer, "CapabilitySet");
            if (caps) json_put(env, resp, "CapabilitySet", caps);
        }
    } else {
        code = 1;
    }
    jobject result = json_new(env);
    json_put_int(env, result, "Code", code);
    json_put(env, resp, "Result", result);
    json_put_str(env, resp, "option", code == 0 ? "success" : (code == 2 ? "Authorization failed" : "failed"));
    char *text = json_text(env, resp);
    cb_vcon(env, j->c, text, j->channel);
    cb_command(env, j->msg_index, j->c, 0, j->channel);
    free(text);
    (*env)->PopLocalFrame(env, NULL);
    free(j->text);
    free(j);
    detach();
    return NULL;
}

JNIEXPORT jint JNICALL JCV(nativeSendData)(JNIEnv *env, jobject thiz, jlong handle, jbyteArray data, jint length,
                                           jint channel, jint msg_index) {
    conn_t *c = C(handle);
    if (c == NULL || data == NULL) {
        return -1;
    }
    vcon_job_t *j = calloc(1, sizeof(vcon_job_t));
    j->c = c;
    j->text = calloc(1, length + 1);
    (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) j->text);
    j->channel = channel;
    j->msg_index = msg_index;
    pthread_t t;
    pthread_create(&t, NULL, vcon_main, j);
    pthread_detach(t);
    return 0;
}

/* File transfers to the device (header + data, such as an alarm voice): the camera takes each
 * part and, with the system property "device.files.dir" set, keeps the file it is sent there as
 * "ID.vcon". Header ints as VirtualChannel sends them: [6] the part's length, [7] its number;
 * part n lies at n times the length of part 0. */
JNIEXPORT jint JNICALL JCV(nativeSendVconData)(JNIEnv *env, jobject thiz, jlong handle, jintArray header, jbyteArray data,
                                               jint channel, jint loading) {
    conn_t *c = C(handle);
    char dir[256], path[512];
    if (!c->connected) {
        return -1;
    }
    if (header == NULL || data == NULL || (*env)->GetArrayLength(env, header) < 8
        || !system_property(env, "device.files.dir", dir, sizeof(dir))) {
        return 0;
    }
    jint h[8];
    (*env)->GetIntArrayRegion(env, header, 0, 8, h);
    int len = h[6] < (*env)->GetArrayLength(env, data) ? h[6] : (*env)->GetArrayLength(env, data);
    if (h[7] == 0) {
        c->cam->vcon_part = len;
    }
    snprintf(path, sizeof(path), "%s/%s.vcon", dir, c->cam->id);
    FILE *f = fopen(path, h[7] == 0 ? "wb" : "r+b");
    if (f == NULL) {
        return -1;
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    fseek(f, (long) h[7] * c->cam->vcon_part, SEEK_SET);
    fwrite(bytes, 1, len, f);
    fclose(f);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return 0;
}

/* ------------------------------------------------------------------ talk */

JNIEXPORT jint JNICALL JCV(nativeSendAudioPacket)(JNIEnv *env, jobject thiz, jlong handle, jbyteArray audio, jint length,
                                                  jlong timestamp, jstring encode, jint channels, jint rate, jint format,
                                                  jfloat bits, jint result) {
    conn_t *c = C(handle);
    if (!c->connected) {
        return -1;
    }
    c->cam->talk_bytes += length;
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeSendVideoPacket)(JNIEnv *env, jobject thiz, jlong handle, jbyteArray video, jint length,
                                                  jlong timestamp, jstring res, jint w, jint h, jint orientation,
                                                  jboolean key, jint result) {
    return C(handle)->connected ? 0 : -1;
}

JNIEXPORT void JNICALL JCV(nativeEnqueueAudioBuffer)(JNIEnv *env, jclass cls, jbyteArray buffer, jint length, jint rate) {
    g_audio_played += length;
}

JNIEXPORT jint JNICALL JCV(nativeSendMsgPushEvent)(JNIEnv *env, jobject thiz, jlong handle, jint strategy, jint frequency) {
    return C(handle)->connected ? 0 : -1;
}

JNIEXPORT jint JNICALL JCV(nativeCall)(JNIEnv *env, jobject thiz, jlong handle, jint timeout, jint index) {
    conn_t *c = C(handle);
    if (!c->connected) {
        return -1;
    }
    c->cam->calling = 1;
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeHangUp)(JNIEnv *env, jobject thiz, jlong handle, jint index) {
    C(handle)->cam->calling = 0;
    return 0;
}

/* ------------------------------------------------------------------ decoding options */

JNIEXPORT jboolean JNICALL JCV(nativeEnableHardwareDecoder)(JNIEnv *env, jobject thiz, jlong handle, jboolean enable,
                                                            jint w, jint h, jint index) {
    /* the camera sends decoded pictures only */
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL JCV(nativeEnableDecodeIFrameOnly)(JNIEnv *env, jobject thiz, jlong handle, jboolean enable, jint retry) {
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeSetPlayMode)(JNIEnv *env, jobject thiz, jlong handle, jint mode) {
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeSetPlayAudioIndex)(JNIEnv *env, jclass cls, jint index) {
    g_audio_index = index;
    return 0;
}

/* (cptr, command, speed, preset, 0, channel, channel) */
JNIEXPORT jint JNICALL JCV(nativePTZControl)(JNIEnv *env, jobject thiz, jlong handle, jint command, jint speed, jint preset,
                                             jint point, jint x, jint y) {
    conn_t *c = C(handle);
    if (!c->connected) {
        return -1;
    }
    camera_t *cam = c->cam;
    int step = speed > 0 ? speed : 4;
    int p = preset & 255;
    switch (command) {
        case 0: cam->move_x = 0; cam->move_y = -step; break;
        case 1: cam->move_x = 0; cam->move_y = step; break;
        case 2: cam->move_x = -step; cam->move_y = 0; break;
        case 3: cam->move_x = step; cam->move_y = 0; break;
        case 4: case 32: cam->move_x = step; cam->move_y = 0; break;
        case 11: cam->pan_y -= step * 10; break;
        case 12: cam->pan_y += step * 10; break;
        case 13: cam->pan_x -= step * 10; break;
        case 14: cam->pan_x += step * 10; break;
        case 15: case 33: cam->move_x = 0; cam->move_y = 0; break;
        case 28: cam->presets_x[p] = cam->pan_x; cam->presets_y[p] = cam->pan_y; break;
        case 29: cam->presets_x[p] = 0; cam->presets_y[p] = 0; break;
        case 30: cam->move_x = 0; cam->move_y = 0; cam->pan_x = cam->presets_x[p]; cam->pan_y = cam->presets_y[p]; break;
        case 31: case 34: {
            cam->move_x = cam->move_y = 0;
            cam->pan_x = cam->pan_y = 0;
            jmethodID m = mgr_method(env, "OnPTZSelfCheckBack", "(Ljava/lang/String;II)V");
            jstring key = (*env)->NewStringUTF(env, c->key);
            if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, 0, x);
            clear_exc(env);
            (*env)->DeleteLocalRef(env, key);
            break;
        }
        default: break;
    }
    return 0;
}

/* ------------------------------------------------------------------ snapshots and recording */

JNIEXPORT jint JNICALL JCV(nativeStartCaptureImage)(JNIEnv *env, jobject thiz, jlong handle, jstring path, jint type,
                                                    jint request_id, jint channel, jint w, jint h) {
    conn_t *c = C(handle);
    char file[1024];
    dup_utf(env, path, file, sizeof(file));
    int ok = 0;
    if (c->connected) {
        int fw = LIVE_W, fh = LIVE_H;
        uint8_t *yuv = malloc(fw * fh * 3 / 2);
        draw_frame(yuv, fw, fh, now_ms(), c->cam->pan_x, c->cam->pan_y, c->play[channel & (MAX_CH - 1)].active);
        ok = write_bmp(file, yuv, fw, fh);
        free(yuv);
    }
    jmethodID m = mgr_method(env, "onCaptureResult", "(Ljava/lang/String;III)V");
    jstring key = (*env)->NewStringUTF(env, c->key);
    if (m) (*env)->CallVoidMethod(env, g_mgr, m, key, ok ? 1 : 0, channel, request_id);
    clear_exc(env);
    (*env)->DeleteLocalRef(env, key);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL JCV(nativeCancelCaptureImage)(JNIEnv *env, jobject thiz, jlong handle, jint id, jint index) {
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeStartRecord)(JNIEnv *env, jobject thiz, jlong handle, jstring path, jint channel, jint w,
                                              jint h, jint scale_type, jfloat split, jfloat full) {
    conn_t *c = C(handle);
    char file[1024];
    dup_utf(env, path, file, sizeof(file));
    if (!c->connected || channel < 0 || channel >= MAX_CH || !c->live[channel].active) {
        return -1;
    }
    pthread_mutex_lock(&c->lock);
    if (c->rec_fp) {
        fclose(c->rec_fp);
    }
    c->rec_fp = fopen(file, "wb");
    int ok = c->rec_fp != NULL;
    if (ok) {
        int pw = c->live[channel].profile == 0 ? LIVE_W : SUB_W, ph = c->live[channel].profile == 0 ? LIVE_H : SUB_H;
        fprintf(c->rec_fp, "YUV4MPEG2 W%d H%d F%d:1 Ip A1:1 C420jpeg\n", pw, ph, FPS);
        c->rec_channel = channel;
        c->rec_frames = 0;
    }
    pthread_mutex_unlock(&c->lock);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL JCV(nativeStopRecord)(JNIEnv *env, jobject thiz, jlong handle, jint channel) {
    conn_t *c = C(handle);
    pthread_mutex_lock(&c->lock);
    int had = c->rec_fp != NULL;
    if (c->rec_fp) {
        fclose(c->rec_fp);
        c->rec_fp = NULL;
    }
    c->rec_channel = -1;
    pthread_mutex_unlock(&c->lock);
    return had ? 0 : -1;
}

JNIEXPORT void JNICALL JCV(setODMCaptureOrRecord)(JNIEnv *env, jobject thiz, jlong handle, jint index, jint style) {
    C(handle)->odm_style = style;
}

JNIEXPORT jint JNICALL JCV(nativeSetTimezone)(JNIEnv *env, jobject thiz, jlong handle, jint timezone, jint channel) {
    C(handle)->cam->timezone = timezone;
    return 0;
}

JNIEXPORT jint JNICALL JCV(nativeSetOSDFormat)(JNIEnv *env, jobject thiz, jlong handle, jint format, jint channel) {
    return 0;
}

JNIEXPORT jlong JNICALL JCV(nativeGetConnectionContext)(JNIEnv *env, jobject thiz, jlong handle, jint channel) {
    return C(handle)->connected ? handle : 0;
}

JNIEXPORT jint JNICALL JCV(nativeGetStreamSpeed)(JNIEnv *env, jobject thiz, jlong handle, jint channel) {
    return C(handle)->speed;
}

JNIEXPORT jint JNICALL JCV(nativeGetAllStreamSpeed)(JNIEnv *env, jobject thiz, jlong handle) {
    return C(handle)->speed;
}

/* ------------------------------------------------------------------ online query */

typedef struct {
    jobject target;
    int msg_index;
} online_job_t;

static void *online_main(void *arg) {
    online_job_t *j = (online_job_t *) arg;
    JNIEnv *env = attach();
    sleep_ms(50);
    jclass cls = (*env)->GetObjectClass(env, j->target);
    jmethodID m = (*env)->GetMethodID(env, cls, "onTUTKOnlineStatusAvailable", "(II)V");
    clear_exc(env);
    if (m) (*env)->CallVoidMethod(env, j->target, m, j->msg_index, 1);
    clear_exc(env);
    (*env)->DeleteGlobalRef(env, j->target);
    free(j);
    detach();
    return NULL;
}

/* Every stand-in camera is online (1). */
JNIEXPORT jint JNICALL JCV(nativeGetTutkOnlineStatus)(JNIEnv *env, jclass cls, jobject target, jint msg_index,
                                                      jstring device, jint flag) {
    online_job_t *j = calloc(1, sizeof(online_job_t));
    j->target = (*env)->NewGlobalRef(env, target);
    j->msg_index = msg_index;
    pthread_t t;
    pthread_create(&t, NULL, online_main, j);
    pthread_detach(t);
    return 0;
}

/* ------------------------------------------------------------------ file/cloud media player */

typedef struct player {
    volatile int playing;
    volatile int paused;
    volatile int stop;
    volatile int seek;
    int duration;
    int position;
    pthread_t thread;
    char record[1024];
    volatile int recording;
} player_t;

static void *player_main(void *arg) {
    player_t *p = (player_t *) arg;
    JNIEnv *env = attach();
    jmethodID tex = mgr_method(env, "onTextureAvailable", "(II[BJIIIIIJ)V");
    jmethodID prog = mgr_method(env, "onPlayProgress", "(II)V");
    int w = SUB_W, h = SUB_H, len = w * h * 3 / 2;
    uint8_t *yuv = malloc(len);
    long start = now_ms();
    int frames = 0;
    while (!p->stop && p->position < p->duration) {
        if (p->seek >= 0) {
            p->position = p->seek;
            p->seek = -1;
            start = now_ms() - (long) p->position * 1000;
        }
        if (!p->paused) {
            long t = now_ms() - start;
            draw_frame(yuv, w, h, t, 0, 0, 1);
            jbyteArray data = (*env)->NewByteArray(env, len);
            (*env)->SetByteArrayRegion(env, data, 0, len, (const jbyte *) yuv);
            if (tex) (*env)->CallVoidMethod(env, g_mgr, tex, w, h, data, (jlong) 0, len, 0, (int) (t / 1000), 0, 0, (jlong) 0);
            clear_exc(env);
            (*env)->DeleteLocalRef(env, data);
            if (++frames % FPS == 0) {
                p->position = (int) (t / 1000);
                if (prog) (*env)->CallVoidMethod(env, g_mgr, prog, p->position, p->duration);
                clear_exc(env);
            }
        } else {
            start += 1000 / FPS;
        }
        sleep_ms(1000 / FPS);
    }
    if (prog && !p->stop) (*env)->CallVoidMethod(env, g_mgr, prog, p->duration, p->duration);
    clear_exc(env);
    free(yuv);
    p->playing = 0;
    detach();
    return NULL;
}

JNIEXPORT jlong JNICALL JCV(nativeCreateMediaPlayer)(JNIEnv *env, jclass cls, jobject owner) {
    player_t *p = calloc(1, sizeof(player_t));
    p->seek = -1;
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL JCV(nativeConfigExtMediaPlayerContext)(JNIEnv *env, jclass cls, jobject info) {
}

JNIEXPORT void JNICALL JCV(nativeReleaseExtMediaPlayerContext)(JNIEnv *env, jclass cls) {
}

static void player_stop(player_t *p) {
    if (p && p->playing) {
        p->stop = 1;
        pthread_join(p->thread, NULL);
        p->playing = 0;
    }
}

/* Plays a clip (60 s of pictures) for the path; progress through onPlayProgress. */
JNIEXPORT jboolean JNICALL JCV(nativePlayerStart)(JNIEnv *env, jclass cls, jint view, jlong handle, jstring device,
                                                  jstring path, jint buffers, jint start) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p == NULL || path == NULL) {
        return JNI_FALSE;
    }
    player_stop(p);
    p->stop = 0;
    p->paused = 0;
    p->duration = 60;
    p->position = start > 0 && start < 60 ? start : 0;
    p->seek = p->position;
    p->playing = 1;
    pthread_create(&p->thread, NULL, player_main, p);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL JCV(nativeReleaseMediaPlayer)(JNIEnv *env, jclass cls, jlong handle) {
    player_t *p = (player_t *) (intptr_t) handle;
    player_stop(p);
    free(p);
}

JNIEXPORT void JNICALL JCV(nativePlayerStop)(JNIEnv *env, jclass cls, jlong handle) {
    player_stop((player_t *) (intptr_t) handle);
}

JNIEXPORT void JNICALL JCV(nativePlayerPause)(JNIEnv *env, jclass cls, jlong handle) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p) p->paused = 1;
}

JNIEXPORT void JNICALL JCV(nativePlayerResume)(JNIEnv *env, jclass cls, jlong handle) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p) p->paused = 0;
}

JNIEXPORT void JNICALL JCV(nativePlayerSeekFile)(JNIEnv *env, jclass cls, jlong handle, jint position) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p) p->seek = position;
}

JNIEXPORT void JNICALL JCV(nativePlayerSetChannelCount)(JNIEnv *env, jclass cls, jlong handle, jint count) {
}

JNIEXPORT void JNICALL JCV(nativePlayerChangeReplayMode)(JNIEnv *env, jclass cls, jlong handle, jint mode) {
}

JNIEXPORT void JNICALL JCV(nativePlayerCapture)(JNIEnv *env, jclass cls, jlong handle, jstring path, jint index, jint w, jint h) {
    char file[1024];
    dup_utf(env, path, file, sizeof(file));
    player_t *p = (player_t *) (intptr_t) handle;
    uint8_t *yuv = malloc(SUB_W * SUB_H * 3 / 2);
    draw_frame(yuv, SUB_W, SUB_H, (long) (p ? p->position : 0) * 1000, 0, 0, 1);
    write_bmp(file, yuv, SUB_W, SUB_H);
    free(yuv);
}

JNIEXPORT void JNICALL JCV(nativePlayerCancelCaptureImage)(JNIEnv *env, jclass cls, jlong handle, jint index) {
}

JNIEXPORT jboolean JNICALL JCV(nativePlayerStartRecord)(JNIEnv *env, jclass cls, jlong handle, jstring path, jint w, jint h,
                                                        jint type, jfloat split, jfloat full) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p == NULL || !p->playing) {
        return JNI_FALSE;
    }
    dup_utf(env, path, p->record, sizeof(p->record));
    FILE *fp = fopen(p->record, "wb");
    if (!fp) {
        return JNI_FALSE;
    }
    fprintf(fp, "YUV4MPEG2 W%d H%d F%d:1 Ip A1:1 C420jpeg\n", SUB_W, SUB_H, FPS);
    fclose(fp);
    p->recording = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JCV(nativeMediaPlayerOnBusy)(JNIEnv *env, jclass cls, jlong handle) {
    player_t *p = (player_t *) (intptr_t) handle;
    return p != NULL && p->playing;
}

JNIEXPORT void JNICALL JCV(nativePlayerStopRecord)(JNIEnv *env, jclass cls, jlong handle) {
    player_t *p = (player_t *) (intptr_t) handle;
    if (p) p->recording = 0;
}

/* Camera2 YUV_420_888 planes to NV21; frameDir 1 rotates by 90 degrees clockwise. */
JNIEXPORT jbyteArray JNICALL Java_com_app_jagles_connect_JAConnectorV2_covertYUV420_1888ToNV21(JNIEnv *env, jobject thiz, jint w, jint h, jbyteArray yb,
                                                         jbyteArray ub, jbyteArray vb, jint y_stride, jint uv_stride,
                                                         jint uv_pixel_stride, jint dir) {
    int size = w * h * 3 / 2;
    jbyteArray out = (*env)->NewByteArray(env, size);
    uint8_t *dst = malloc(size);
    jbyte *Y = (*env)->GetByteArrayElements(env, yb, NULL);
    jbyte *U = (*env)->GetByteArrayElements(env, ub, NULL);
    jbyte *V = (*env)->GetByteArrayElements(env, vb, NULL);
    int ylen = (*env)->GetArrayLength(env, yb), ulen = (*env)->GetArrayLength(env, ub), vlen = (*env)->GetArrayLength(env, vb);
    int ow = dir == 1 ? h : w, oh = dir == 1 ? w : h;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int ox = dir == 1 ? h - 1 - y : x, oy = dir == 1 ? x : y;
            int si = y * y_stride + x;
            dst[oy * ow + ox] = si < ylen ? (uint8_t) Y[si] : 0;
        }
    }
    uint8_t *vu = dst + w * h;
    for (int y = 0; y < h / 2; y++) {
        for (int x = 0; x < w / 2; x++) {
            int si = y * uv_stride + x * uv_pixel_stride;
            int ox = dir == 1 ? h / 2 - 1 - y : x, oy = dir == 1 ? x : y;
            int di = oy * ow + ox * 2;
            vu[di] = si < vlen ? (uint8_t) V[si] : 128;
            vu[di + 1] = si < ulen ? (uint8_t) U[si] : 128;
        }
    }
    (void) oh;
    (*env)->ReleaseByteArrayElements(env, yb, Y, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, ub, U, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, vb, V, JNI_ABORT);
    (*env)->SetByteArrayRegion(env, out, 0, size, (const jbyte *) dst);
    free(dst);
    return out;
}

/* ------------------------------------------------------------------ decoding files (thumbnails) */

typedef struct {
    char path[1024];
    int frames;
    jobject callback;
    volatile int stop;
} decode_job_t;

/* Reads YUV4MPEG2 files (what the camera records) and hands out RGBA pictures. */
static void *decode_main(void *arg) {
    decode_job_t *j = (decode_job_t *) arg;
    JNIEnv *env = attach();
    FILE *fp = fopen(j->path, "rb");
    char line[256];
    int w = 0, h = 0;
    if (fp && fgets(line, sizeof(line), fp) && strncmp(line, "YUV4MPEG2", 9) == 0) {
        char *p = strstr(line, " W");
        char *q = strstr(line, " H");
        w = p ? atoi(p + 2) : 0;
        h = q ? atoi(q + 2) : 0;
    }
    if (w > 0 && h > 0) {
        int len = w * h * 3 / 2;
        uint8_t *yuv = malloc(len);
        uint8_t *rgba = malloc(w * h * 4);
        jclass cls = (*env)->GetObjectClass(env, j->callback);
        jmethodID m = (*env)->GetMethodID(env, cls, "decodeResult", "([BIIZ)V");
        clear_exc(env);
        for (int n = 0; n < j->frames && !j->stop && fgets(line, sizeof(line), fp) && fread(yuv, 1, len, fp) == (size_t) len; n++) {
            const uint8_t *U = yuv + w * h, *V = U + (w / 2) * (h / 2);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = yuv[y * w + x] - 16, d = U[(y / 2) * (w / 2) + x / 2] - 128, e = V[(y / 2) * (w / 2) + x / 2] - 128;
                    int r = (298 * c + 409 * e + 128) >> 8, g = (298 * c - 100 * d - 208 * e + 128) >> 8, b = (298 * c + 516 * d + 128) >> 8;
                    uint8_t *o = rgba + (y * w + x) * 4;
                    o[0] = (uint8_t) (r < 0 ? 0 : r > 255 ? 255 : r);
                    o[1] = (uint8_t) (g < 0 ? 0 : g > 255 ? 255 : g);
                    o[2] = (uint8_t) (b < 0 ? 0 : b > 255 ? 255 : b);
                    o[3] = 255;
                }
            }
            jbyteArray data = (*env)->NewByteArray(env, w * h * 4);
            (*env)->SetByteArrayRegion(env, data, 0, w * h * 4, (const jbyte *) rgba);
            if (m) (*env)->CallVoidMethod(env, j->callback, m, data, w, h, JNI_TRUE);
            clear_exc(env);
            (*env)->DeleteLocalRef(env, data);
        }
        free(yuv);
        free(rgba);
    }
    if (fp) fclose(fp);
    (*env)->DeleteGlobalRef(env, j->callback);
    detach();
    return NULL;
}

JNIEXPORT jlong JNICALL JCV(decodeVideo)(JNIEnv *env, jclass cls, jstring path, jint frames, jobject callback) {
    if (callback == NULL || path == NULL) {
        return 0;
    }
    decode_job_t *j = calloc(1, sizeof(decode_job_t));
    dup_utf(env, path, j->path, sizeof(j->path));
    j->frames = frames > 0 ? frames : 1;
    j->callback = (*env)->NewGlobalRef(env, callback);
    pthread_t t;
    pthread_create(&t, NULL, decode_main, j);
    pthread_detach(t);
    return (jlong) (intptr_t) j;
}

/* The job's memory stays with the finished thread's owner: it is kept, only flagged. */
JNIEXPORT jint JNICALL JCV(stopDecodeVideo)(JNIEnv *env, jclass cls, jlong handle) {
    decode_job_t *j = (decode_job_t *) (intptr_t) handle;
    if (j) j->stop = 1;
    return 0;
}

/* ------------------------------------------------------------------ GLRendererImpl */

#define JGR(name) Java_com_app_jagles_video_GLRendererImpl_##name

/* Pictures reach GLRendererImpl as Java bitmaps here; native frame pointers are never handed out
 * (the connector sends data arrays), so there is nothing to upload for a pointer. */
JNIEXPORT void JNICALL JGR(nativeLoadGlTexture)(JNIEnv *env, jobject thiz, jlong ctx, jint w, jint h, jint stride, jlong data) {
}

JNIEXPORT void JNICALL JGR(nativeLoadGlTextureLeft)(JNIEnv *env, jobject thiz, jlong ctx, jint w, jint h, jint stride, jlong data) {
}

JNIEXPORT void JNICALL JGR(nativeLoadGlTextureRight)(JNIEnv *env, jobject thiz, jlong ctx, jint w, jint h, jint stride, jlong data) {
}

JNIEXPORT void JNICALL JGR(nativeUpdateScreenCutMode)(JNIEnv *env, jobject thiz, jlong ctx, jboolean cut) {
}

JNIEXPORT void JNICALL JGR(nativeUpdateScreenDisplayScale)(JNIEnv *env, jobject thiz, jlong ctx, jfloatArray x,
                                                           jfloatArray y, jfloatArray w, jfloatArray h) {
}
