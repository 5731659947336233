/*
 * Stand-in for the talk-audio library "JAAud" behind com.dalvafen.moduleaudio.core.AudCore.
 * Works on 16-bit little-endian mono PCM:
 *  - start(Config) / process: the talk chain: DC removal, a noise gate, and gain towards a
 *    target level;
 *  - SoundTouch handles change the pitch by the given semitones (resampling each block);
 *  - VAD handles tell voice (1) from silence (0) by block energy.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int sample_rate;
    int ns_level;
    int agc_target;   /* dBFS below full scale */
    int agc_gain_db;  /* max gain */
    double dc;
} chain_t;

static chain_t g_chain;
static int g_started;

typedef struct {
    double ratio;     /* pitch ratio */
    double pos;
    int16_t last;
} pitch_t;

typedef struct {
    int rate, policy;
    double noise;
} vad_t;

static int get_int(JNIEnv *env, jobject obj, const char *method) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, method, "()I");
    (*env)->DeleteLocalRef(env, cls);
    if (m == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->CallIntMethod(env, obj, m);
}

static double rms(const int16_t *s, int n) {
    double sum = 0;
    for (int i = 0; i < n; i++) {
        sum += (double) s[i] * s[i];
    }
    return n > 0 ? sqrt(sum / n) : 0;
}

static int16_t clip(double v) {
    return (int16_t) (v > 32767 ? 32767 : v < -32768 ? -32768 : v);
}

static void agc_apply(int16_t *s, int n, int target_dbfs, int max_gain_db, double *gain) {
    double level = rms(s, n);
    if (level < 1) {
        return;
    }
    double target = 32768.0 * pow(10, -target_dbfs / 20.0);
    double want = target / level;
    double max_gain = pow(10, max_gain_db / 20.0);
    if (want > max_gain) want = max_gain;
    *gain = *gain * 0.8 + want * 0.2;
    for (int i = 0; i < n; i++) {
        s[i] = clip(s[i] * *gain);
    }
}

static void gate(int16_t *s, int n, int level, double *noise) {
    double r = rms(s, n);
    if (*noise == 0 || r < *noise) {
        *noise = r;
    } else {
        *noise = *noise * 0.99 + r * 0.01;
    }
    if (r < *noise * (1.5 + level * 0.5)) {
        for (int i = 0; i < n; i++) {
            s[i] = (int16_t) (s[i] / (2 + level * 2));
        }
    }
}

static jbyteArray to_array(JNIEnv *env, const int16_t *s, int n) {
    jbyteArray out = (*env)->NewByteArray(env, n * 2);
    (*env)->SetByteArrayRegion(env, out, 0, n * 2, (const jbyte *) s);
    return out;
}

static int16_t *from_array(JNIEnv *env, jbyteArray a, int *n) {
    int len = (*env)->GetArrayLength(env, a);
    *n = len / 2;
    int16_t *s = malloc((*n + 1) * sizeof(int16_t));
    (*env)->GetByteArrayRegion(env, a, 0, *n * 2, (jbyte *) s);
    return s;
}

#define JAC(name) Java_com_dalvafen_moduleaudio_core_AudCore_##name

JNIEXPORT jstring JNICALL JAC(getModuleName)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "JAAud stand-in 1.0");
}

JNIEXPORT jint JNICALL JAC(start)(JNIEnv *env, jobject thiz, jobject config) {
    if (config == NULL) {
        return -1;
    }
    memset(&g_chain, 0, sizeof(g_chain));
    g_chain.sample_rate = get_int(env, config, "getSampleRate");
    g_chain.ns_level = get_int(env, config, "getNsMode");
    g_chain.agc_target = 3;
    g_chain.agc_gain_db = 9;
    jclass cls = (*env)->GetObjectClass(env, config);
    jmethodID m = (*env)->GetMethodID(env, cls, "getAgcCfg", "()Lcom/dalvafen/moduleaudio/core/Config$AgcCfg;");
    (*env)->DeleteLocalRef(env, cls);
    if (m) {
        jobject agc = (*env)->CallObjectMethod(env, config, m);
        if (agc) {
            g_chain.agc_target = get_int(env, agc, "getTargetLevelDbfs");
            g_chain.agc_gain_db = get_int(env, agc, "getCompressionGaindB");
            (*env)->DeleteLocalRef(env, agc);
        }
    } else {
        (*env)->ExceptionClear(env);
    }
    if (g_chain.sample_rate != 8000 && g_chain.sample_rate != 16000) {
        return -1;
    }
    g_started = 1;
    return 0;
}

JNIEXPORT jint JNICALL JAC(stop)(JNIEnv *env, jobject thiz) {
    g_started = 0;
    return 0;
}

JNIEXPORT jbyteArray JNICALL JAC(process)(JNIEnv *env, jobject thiz, jbyteArray audio) {
    if (audio == NULL) {
        return NULL;
    }
    int n;
    int16_t *s = from_array(env, audio, &n);
    if (g_started) {
        for (int i = 0; i < n; i++) {
            g_chain.dc = g_chain.dc * 0.995 + s[i] * 0.005;
            s[i] = clip(s[i] - g_chain.dc);
        }
        static double noise, gain = 1;
        gate(s, n, g_chain.ns_level, &noise);
        agc_apply(s, n, g_chain.agc_target, g_chain.agc_gain_db, &gain);
    }
    jbyteArray out = to_array(env, s, n);
    free(s);
    return out;
}

JNIEXPORT jlong JNICALL JAC(createSoundTouch)(JNIEnv *env, jobject thiz, jint rate, jint channels, jfloat tempo,
                                              jint pitch_semi, jfloat rate_change) {
    pitch_t *p = calloc(1, sizeof(pitch_t));
    p->ratio = pow(2.0, pitch_semi / 12.0) * (rate_change > 0 ? rate_change : 1);
    return (jlong) (intptr_t) p;
}

JNIEXPORT jint JNICALL JAC(destroySoundTouch)(JNIEnv *env, jobject thiz, jlong handle) {
    free((pitch_t *) (intptr_t) handle);
    return 0;
}

/* Resamples the block by the pitch ratio, then stretches it back to the block's length by
 * repeating or dropping whole pieces, so the voice is higher or lower at the same duration. */
JNIEXPORT jbyteArray JNICALL JAC(processSoundTouch)(JNIEnv *env, jobject thiz, jlong handle, jbyteArray audio) {
    pitch_t *p = (pitch_t *) (intptr_t) handle;
    if (p == NULL || audio == NULL) {
        return audio;
    }
    int n;
    int16_t *s = from_array(env, audio, &n);
    int m = (int) (n / p->ratio);
    if (m < 1) m = 1;
    int16_t *shifted = malloc(m * sizeof(int16_t));
    for (int i = 0; i < m; i++) {
        double x = i * p->ratio;
        int a = (int) x;
        double f = x - a;
        int16_t s0 = a < n ? s[a] : s[n - 1], s1 = a + 1 < n ? s[a + 1] : s0;
        shifted[i] = clip(s0 + (s1 - s0) * f);
    }
    int16_t *out = malloc(n * sizeof(int16_t));
    for (int i = 0; i < n; i++) {
        out[i] = shifted[i % m];
    }
    jbyteArray r = to_array(env, out, n);
    free(s);
    free(shifted);
    free(out);
    return r;
}

JNIEXPORT jlong JNICALL JAC(createVadHandle)(JNIEnv *env, jobject thiz, jint rate, jint policy, jint frame_ms) {
    vad_t *v = calloc(1, sizeof(vad_t));
    v->rate = rate;
    v->policy = policy;
    return (jlong) (intptr_t) v;
}

JNIEXPORT jint JNICALL JAC(destroyVadHandle)(JNIEnv *env, jobject thiz, jlong handle) {
    free((vad_t *) (intptr_t) handle);
    return 0;
}

/* Looks at length bytes from offset: 1 for voice (well above the tracked noise floor). */
JNIEXPORT jint JNICALL JAC(processVad)(JNIEnv *env, jobject thiz, jlong handle, jbyteArray audio, jint length, jint offset) {
    vad_t *v = (vad_t *) (intptr_t) handle;
    if (v == NULL || audio == NULL) {
        return 0;
    }
    int total = (*env)->GetArrayLength(env, audio);
    if (offset < 0 || offset >= total) {
        return 0;
    }
    if (length <= 0 || offset + length > total) {
        length = total - offset;
    }
    int n = length / 2;
    int16_t *s = malloc((n + 1) * sizeof(int16_t));
    (*env)->GetByteArrayRegion(env, audio, offset, n * 2, (jbyte *) s);
    double r = rms(s, n);
    free(s);
    if (v->noise == 0 || r < v->noise) {
        v->noise = r;
    } else {
        v->noise = v->noise * 0.98 + r * 0.02;
    }
    return r > 300 && r > v->noise * (2 + v->policy) ? 1 : 0;
}
