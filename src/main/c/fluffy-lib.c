/*
 * libfluffy-lib: the request signature of HttpRequest.encrypt. The signature is the MD5 hex
 * digest (EncryptUtil.md5) of "key=value&key=value..." over the keys in the order given (the
 * caller sorts them); a null value is left out, as the request JSON leaves it out.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static void append(char **buf, size_t *len, size_t *cap, const char *text) {
    size_t n = strlen(text);
    if (*len + n + 1 > *cap) {
        *cap = (*len + n + 1) * 2;
        *buf = realloc(*buf, *cap);
    }
    memcpy(*buf + *len, text, n + 1);
    *len += n;
}

JNIEXPORT jstring JNICALL Java_com_norlera_sdk_network_HttpRequest_encrypt(
        JNIEnv *env, jclass clazz, jobject context, jobjectArray keys, jobjectArray values) {
    size_t len = 0, cap = 256;
    char *buf = malloc(cap);
    buf[0] = '\0';
    jsize count = (*env)->GetArrayLength(env, keys);
    for (jsize i = 0; i < count; i++) {
        jstring key = (jstring) (*env)->GetObjectArrayElement(env, keys, i);
        jstring value = (jstring) (*env)->GetObjectArrayElement(env, values, i);
        if (key == NULL || value == NULL) {
            continue;
        }
        const char *k = (*env)->GetStringUTFChars(env, key, NULL);
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        if (len > 0) {
            append(&buf, &len, &cap, "&");
        }
        append(&buf, &len, &cap, k);
        append(&buf, &len, &cap, "=");
        append(&buf, &len, &cap, v);
        (*env)->ReleaseStringUTFChars(env, key, k);
        (*env)->ReleaseStringUTFChars(env, value, v);
    }
    jstring text = (*env)->NewStringUTF(env, buf);
    free(buf);
    jclass util = (*env)->FindClass(env, "com/norlera/sdk/util/EncryptUtil");
    jmethodID md5 = (*env)->GetStaticMethodID(env, util, "md5", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, util, md5, text);
}
