/*
 * Stand-in for the native library "app" that ru.syrelio.api.SignInterceptor loads; the original can't be had.
 * sign(timestamp, request, context) returns HMAC-SHA256 over "METHOD\nPATH\nTIMESTAMP" (PATH is the request's
 * encoded path), keyed with the app's package name. The stubs/ server checks X-Signature by the same rule.
 * The build compiles it with gcc into target/native/libapp.so.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <stdlib.h>

static jobject call_object(JNIEnv *env, jobject target, const char *name, const char *signature) {
    jclass type = (*env)->GetObjectClass(env, target);
    jmethodID method = (*env)->GetMethodID(env, type, name, signature);
    return method == NULL ? NULL : (*env)->CallObjectMethod(env, target, method);
}

static jbyteArray to_bytes(JNIEnv *env, const char *text) {
    jsize length = (jsize) strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) text);
    return bytes;
}

JNIEXPORT jbyteArray JNICALL Java_ru_syrelio_api_SignInterceptor_sign(
        JNIEnv *env, jobject self, jlong timestamp, jobject request, jobject context) {
    jstring method = (jstring) call_object(env, request, "method", "()Ljava/lang/String;");
    jobject url = method == NULL ? NULL : call_object(env, request, "url", "()Lokhttp3/HttpUrl;");
    jstring path = url == NULL ? NULL : (jstring) call_object(env, url, "encodedPath", "()Ljava/lang/String;");
    jstring package = path == NULL ? NULL : (jstring) call_object(env, context, "getPackageName", "()Ljava/lang/String;");
    if (package == NULL) {
        return NULL;
    }
    const char *method_chars = (*env)->GetStringUTFChars(env, method, NULL);
    const char *path_chars = (*env)->GetStringUTFChars(env, path, NULL);
    const char *package_chars = (*env)->GetStringUTFChars(env, package, NULL);
    size_t size = strlen(method_chars) + strlen(path_chars) + 32;
    char *message = malloc(size);
    snprintf(message, size, "%s\n%s\n%lld", method_chars, path_chars, (long long) timestamp);
    jbyteArray message_bytes = to_bytes(env, message);
    jbyteArray key_bytes = to_bytes(env, package_chars);
    free(message);
    (*env)->ReleaseStringUTFChars(env, method, method_chars);
    (*env)->ReleaseStringUTFChars(env, path, path_chars);
    (*env)->ReleaseStringUTFChars(env, package, package_chars);

    jstring algorithm = (*env)->NewStringUTF(env, "HmacSHA256");
    jclass key_type = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject key = (*env)->NewObject(env, key_type,
            (*env)->GetMethodID(env, key_type, "<init>", "([BLjava/lang/String;)V"), key_bytes, algorithm);
    jclass mac_type = (*env)->FindClass(env, "javax/crypto/Mac");
    jobject mac = (*env)->CallStaticObjectMethod(env, mac_type,
            (*env)->GetStaticMethodID(env, mac_type, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Mac;"), algorithm);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    (*env)->CallVoidMethod(env, mac, (*env)->GetMethodID(env, mac_type, "init", "(Ljava/security/Key;)V"), key);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    return (jbyteArray) (*env)->CallObjectMethod(env, mac,
            (*env)->GetMethodID(env, mac_type, "doFinal", "([B)[B"), message_bytes);
}
