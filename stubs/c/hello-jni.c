/* Stand-in for the game's hello-jni library: answers its input's length in UTF-8 bytes. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_ixderia_common_Misc_stringFromJNI(JNIEnv *env, jclass cls, jstring input) {
	return (*env)->GetStringUTFLength(env, input);
}
