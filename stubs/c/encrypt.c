/*
 * Stand-in for the "encrypt" library behind
 * com.bravora.commonutils.utils.encryption.EncryptionUtil.
 *
 *  - signViaIndex(parts, len, slot): request signature = lower-case hex MD5 of the parts joined
 *    (nulls skipped) followed by the slot's salt, SALTS[slot] ("salt-<slot>" for slots past the
 *    table). The stand-in server checks the same text.
 *  - encryptPassword / decryptPassword: reversible storage of passwords: the UTF-8 bytes XORed
 *    with an MD5 counter key stream of PASSWORD_KEY, written as "JAP1" + hex. A text that is not
 *    in this form is given back unchanged by decryptPassword.
 *  - translatePwdOfExtraData: the password in the extra data of a QR code, stored the same way.
 *  - requestTransformation / requestDecryptKey / requestDecryptIV / requestVerifyKeys: the AES
 *    settings EncryptionUtil uses for decrypt() (CBC, PKCS5) and for device verify strings (ECB,
 *    no padding, 16-byte key).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *SALTS[] = {
    "iot-open-api-salt",      /* 0: IoT open API */
    "cloud-adv-salt",         /* 1: cloud and ads */
    "log-upload-salt",        /* 2: log upload */
    "esee-user-device-salt",  /* 3: user, device and pay API */
    "bucket-verify-salt",     /* 4: bucket verify */
};
static const char *PASSWORD_KEY = "stand-in password store key";
static const char *DECRYPT_KEY = "StandInAesKey-16";
static const char *DECRYPT_IV = "StandInAesIV--16";
static const unsigned char VERIFY_KEY[16] = {
    0x4a, 0x61, 0x56, 0x65, 0x72, 0x69, 0x66, 0x79, 0x53, 0x74, 0x61, 0x6e, 0x64, 0x49, 0x6e, 0x31
};

/* ------------------------------------------------------------------ MD5 (RFC 1321) */

typedef struct {
    uint32_t a, b, c, d;
    uint64_t len;
    unsigned char buf[64];
    size_t used;
} md5_t;

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
};
static const int R[64] = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
};

static void md5_block(md5_t *m, const unsigned char *p) {
    uint32_t w[16];
    for (int i = 0; i < 16; i++) {
        w[i] = (uint32_t) p[i * 4] | ((uint32_t) p[i * 4 + 1] << 8) | ((uint32_t) p[i * 4 + 2] << 16) | ((uint32_t) p[i * 4 + 3] << 24);
    }
    uint32_t a = m->a, b = m->b, c = m->c, d = m->d;
    for (int i = 0; i < 64; i++) {
        uint32_t f;
        int g;
        if (i < 16) {
            f = (b & c) | (~b & d);
            g = i;
        } else if (i < 32) {
            f = (d & b) | (~d & c);
            g = (5 * i + 1) % 16;
        } else if (i < 48) {
            f = b ^ c ^ d;
            g = (3 * i + 5) % 16;
        } else {
            f = c ^ (b | ~d);
            g = (7 * i) % 16;
        }
        uint32_t t = d;
        d = c;
        c = b;
        uint32_t x = a + f + K[i] + w[g];
        b = b + ((x << R[i]) | (x >> (32 - R[i])));
        a = t;
    }
    m->a += a;
    m->b += b;
    m->c += c;
    m->d += d;
}

static void md5_init(md5_t *m) {
    m->a = 0x67452301;
    m->b = 0xefcdab89;
    m->c = 0x98badcfe;
    m->d = 0x10325476;
    m->len = 0;
    m->used = 0;
}

static void md5_update(md5_t *m, const void *data, size_t n) {
    const unsigned char *p = (const unsigned char *) data;
    m->len += n;
    while (n > 0) {
        size_t take = 64 - m->used < n ? 64 - m->used : n;
        memcpy(m->buf + m->used, p, take);
        m->used += take;
        p += take;
        n -= take;
        if (m->used == 64) {
            md5_block(m, m->buf);
            m->used = 0;
        }
    }
}

static void md5_final(md5_t *m, unsigned char out[16]) {
    uint64_t bits = m->len * 8;
    unsigned char pad = 0x80, zero = 0;
    md5_update(m, &pad, 1);
    while (m->used != 56) {
        md5_update(m, &zero, 1);
    }
    unsigned char l[8];
    for (int i = 0; i < 8; i++) {
        l[i] = (unsigned char) (bits >> (8 * i));
    }
    md5_update(m, l, 8);
    uint32_t v[4] = {m->a, m->b, m->c, m->d};
    for (int i = 0; i < 16; i++) {
        out[i] = (unsigned char) (v[i / 4] >> (8 * (i % 4)));
    }
}

static void hex(const unsigned char *in, size_t n, char *out) {
    static const char digits[] = "0123456789abcdef";
    for (size_t i = 0; i < n; i++) {
        out[i * 2] = digits[in[i] >> 4];
        out[i * 2 + 1] = digits[in[i] & 15];
    }
    out[n * 2] = 0;
}

/* XOR with an MD5(key + counter) key stream; the same call undoes it. */
static void keystream_xor(unsigned char *data, size_t n) {
    unsigned char block[16];
    for (size_t i = 0; i < n; i++) {
        if (i % 16 == 0) {
            md5_t m;
            char counter[32];
            md5_init(&m);
            md5_update(&m, PASSWORD_KEY, strlen(PASSWORD_KEY));
            snprintf(counter, sizeof(counter), "#%zu", i / 16);
            md5_update(&m, counter, strlen(counter));
            md5_final(&m, block);
        }
        data[i] ^= block[i % 16];
    }
}

static jstring to_jstring(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

/* "JAP1"+hex -> plain text (malloc'd), or NULL when text is not in that form */
static char *decode_password(const char *text) {
    size_t n = strlen(text);
    if (n < 4 || strncmp(text, "JAP1", 4) != 0 || (n - 4) % 2 != 0) {
        return NULL;
    }
    size_t len = (n - 4) / 2;
    unsigned char *buf = malloc(len + 1);
    for (size_t i = 0; i < len; i++) {
        unsigned int v;
        if (sscanf(text + 4 + i * 2, "%2x", &v) != 1) {
            free(buf);
            return NULL;
        }
        buf[i] = (unsigned char) v;
    }
    keystream_xor(buf, len);
    buf[len] = 0;
    return (char *) buf;
}

#define JEU(name) Java_com_bravora_commonutils_utils_encryption_EncryptionUtil_##name

JNIEXPORT jstring JNICALL JEU(signViaIndex)(JNIEnv *env, jclass cls, jobjectArray parts, jint len, jint slot) {
    md5_t m;
    md5_init(&m);
    int count = parts ? (*env)->GetArrayLength(env, parts) : 0;
    for (int i = 0; i < count; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, parts, i);
        if (s == NULL) {
            continue;
        }
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        md5_update(&m, c, strlen(c));
        (*env)->ReleaseStringUTFChars(env, s, c);
        (*env)->DeleteLocalRef(env, s);
    }
    char salt[64];
    if (slot >= 0 && slot < (int) (sizeof(SALTS) / sizeof(SALTS[0]))) {
        snprintf(salt, sizeof(salt), "%s", SALTS[slot]);
    } else {
        snprintf(salt, sizeof(salt), "salt-%d", slot);
    }
    md5_update(&m, salt, strlen(salt));
    unsigned char digest[16];
    char out[33];
    md5_final(&m, digest);
    hex(digest, 16, out);
    return to_jstring(env, out);
}

JNIEXPORT jstring JNICALL JEU(encryptPassword)(JNIEnv *env, jclass cls, jstring original) {
    if (original == NULL) {
        return NULL;
    }
    const char *c = (*env)->GetStringUTFChars(env, original, NULL);
    size_t n = strlen(c);
    unsigned char *buf = malloc(n + 1);
    memcpy(buf, c, n);
    (*env)->ReleaseStringUTFChars(env, original, c);
    keystream_xor(buf, n);
    char *out = malloc(n * 2 + 5);
    memcpy(out, "JAP1", 4);
    hex(buf, n, out + 4);
    jstring r = to_jstring(env, out);
    free(buf);
    free(out);
    return r;
}

JNIEXPORT jstring JNICALL JEU(decryptPassword)(JNIEnv *env, jclass cls, jstring encrypted) {
    if (encrypted == NULL) {
        return NULL;
    }
    const char *c = (*env)->GetStringUTFChars(env, encrypted, NULL);
    char *plain = decode_password(c);
    jstring r = to_jstring(env, plain ? plain : c);
    (*env)->ReleaseStringUTFChars(env, encrypted, c);
    free(plain);
    return r;
}

/* extra data "...p=<stored password>..." or a stored password alone: the plain password */
JNIEXPORT jstring JNICALL JEU(translatePwdOfExtraData)(JNIEnv *env, jclass cls, jstring extra, jint len) {
    if (extra == NULL) {
        return to_jstring(env, "");
    }
    const char *c = (*env)->GetStringUTFChars(env, extra, NULL);
    char value[512];
    const char *p = strstr(c, "p=");
    snprintf(value, sizeof(value), "%s", p ? p + 2 : c);
    char *end = strpbrk(value, "&,;");
    if (end) {
        *end = 0;
    }
    char *plain = decode_password(value);
    jstring r = to_jstring(env, plain ? plain : value);
    free(plain);
    (*env)->ReleaseStringUTFChars(env, extra, c);
    return r;
}

JNIEXPORT jstring JNICALL JEU(requestTransformation)(JNIEnv *env, jclass cls, jint method) {
    return to_jstring(env, method == 1 ? "AES/ECB/NoPadding" : "AES/CBC/PKCS5Padding");
}

JNIEXPORT jstring JNICALL JEU(requestDecryptKey)(JNIEnv *env, jclass cls) {
    return to_jstring(env, DECRYPT_KEY);
}

JNIEXPORT jstring JNICALL JEU(requestDecryptIV)(JNIEnv *env, jclass cls) {
    return to_jstring(env, DECRYPT_IV);
}

JNIEXPORT jbyteArray JNICALL JEU(requestVerifyKeys)(JNIEnv *env, jclass cls) {
    jbyteArray out = (*env)->NewByteArray(env, sizeof(VERIFY_KEY));
    (*env)->SetByteArrayRegion(env, out, 0, sizeof(VERIFY_KEY), (const jbyte *) VERIFY_KEY);
    return out;
}
