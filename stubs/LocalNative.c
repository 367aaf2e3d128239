/* Stand-in for the MP4 muxer behind com.lib.localvideo.LocalNative: it writes the settings as
   text lines and the frames and audio as raw bytes, one after another, and no MP4. */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

JNIEXPORT jlong JNICALL Java_com_lib_localvideo_LocalNative_OpenOutputFile(JNIEnv *env, jobject o, jstring path) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(name, "wb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    return (jlong) (intptr_t) file;
}

JNIEXPORT void JNICALL Java_com_lib_localvideo_LocalNative_setVideo(JNIEnv *env, jobject o, jlong h, jint width, jint height, jdouble fps) {
    fprintf((FILE *) (intptr_t) h, "video %d %d %g\n", width, height, fps);
}

JNIEXPORT void JNICALL Java_com_lib_localvideo_LocalNative_setAudio(JNIEnv *env, jobject o, jlong h, jint channels, jlong createTime, jint samplingRate, jint srcBit) {
    fprintf((FILE *) (intptr_t) h, "audio %d %lld %d %d\n", channels, (long long) createTime, samplingRate, srcBit);
}

static jint append(JNIEnv *env, jlong h, jbyteArray data) {
    jsize length = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    size_t written = fwrite(bytes, 1, length, (FILE *) (intptr_t) h);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return (jint) written;
}

JNIEXPORT jint JNICALL Java_com_lib_localvideo_LocalNative_WriteFrame(JNIEnv *env, jobject o, jlong h, jbyteArray frame, jlong ts, jint flag) {
    return append(env, h, frame);
}

JNIEXPORT jint JNICALL Java_com_lib_localvideo_LocalNative_WriteAudio(JNIEnv *env, jobject o, jlong h, jbyteArray audio, jlong ts) {
    return append(env, h, audio);
}

JNIEXPORT jint JNICALL Java_com_lib_localvideo_LocalNative_Close(JNIEnv *env, jobject o, jlong h) {
    return fclose((FILE *) (intptr_t) h);
}
