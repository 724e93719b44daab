/* Stand-in for the game's native library (the C++ game is not part of this project). */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_event_back_button_BackButtonEventNative_didPressBackBattonNative(JNIEnv *env, jclass cls)
{
    printf("game: told of the back button press\n");
    fflush(stdout);
}
