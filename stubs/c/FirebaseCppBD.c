/*
 * Stand-in for the game engine's native library FirebaseCppBD (built from this file by the pom with
 * gcc and the JDK's JNI headers). It implements the native methods that the game's Java code declares:
 * DeltaDNAManager.getCurrentTimeServer answers this machine's clock in seconds, and
 * NanoAlertDialog.buttonClicked records the button and object id in the system properties
 * "FirebaseCppBD.buttonClicked" and "FirebaseCppBD.objectID", so a run can show them.
 */
#include <jni.h>
#include <stdio.h>
#include <sys/time.h>

JNIEXPORT jdouble JNICALL
Java_com_netflix_NGP_TooHotToHandle2_DeltaDNAManager_getCurrentTimeServer(JNIEnv *env, jclass cls) {
    struct timeval now;
    gettimeofday(&now, NULL);
    return (jdouble) now.tv_sec + (jdouble) now.tv_usec / 1e6;
}

static void set_property(JNIEnv *env, const char *key, int value) {
    char text[16];
    snprintf(text, sizeof text, "%d", value);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL
Java_com_netflix_NGP_TooHotToHandle2_NanoAlertDialog_buttonClicked(JNIEnv *env, jclass cls, jint buttonId, jint objectID) {
    set_property(env, "FirebaseCppBD.buttonClicked", buttonId);
    set_property(env, "FirebaseCppBD.objectID", objectID);
}
