/*
 * libmain: DataTool's native functions. A symmetric stream cipher: every byte is XORed with the next
 * byte of an xorshift32 keystream that starts from the key, so encrypting and decrypting are the
 * same operation. initTool sets the key from the app's package name.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

static uint32_t key = 0x9E3779B9u;

static jbyteArray crypt(JNIEnv *env, jbyteArray input) {
    jsize length = (*env)->GetArrayLength(env, input);
    jbyteArray output = (*env)->NewByteArray(env, length);
    if (output == NULL || length == 0) return output;
    jbyte *data = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *result = malloc((size_t) length);
    uint32_t state = key;
    for (jsize i = 0; i < length; i++) {
        state ^= state << 13;
        state ^= state >> 17;
        state ^= state << 5;
        result[i] = (jbyte) (data[i] ^ (jbyte) (state & 0xFF));
    }
    (*env)->SetByteArrayRegion(env, output, 0, length, result);
    (*env)->ReleaseByteArrayElements(env, input, data, JNI_ABORT);
    free(result);
    return output;
}

JNIEXPORT jbyteArray JNICALL Java_com_example_data_DataTool_dataEncrypt(JNIEnv *env, jobject thiz, jbyteArray input) {
    return crypt(env, input);
}

JNIEXPORT jbyteArray JNICALL Java_com_example_data_DataTool_dataDecrypt(JNIEnv *env, jobject thiz, jbyteArray input) {
    return crypt(env, input);
}

JNIEXPORT void JNICALL Java_com_example_data_DataTool_initTool(JNIEnv *env, jobject thiz, jobject context) {
    jclass type = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, type, "getPackageName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if (name == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    uint32_t hash = 2166136261u; /* FNV-1a */
    for (const char *c = chars; *c; c++) {
        hash = (hash ^ (uint8_t) *c) * 16777619u;
    }
    (*env)->ReleaseStringUTFChars(env, name, chars);
    key = hash != 0 ? hash : 0x9E3779B9u;
}
