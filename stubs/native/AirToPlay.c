/* Stand-in for the drone camera's native SDK (FH device SDK / SDL / codec libraries),
 * used only so the app runs on a JVM under Robolectric. Built as libAirToPlay.so: natives of
 * com.util.WiFiHandlerBWDev. The camera sends no picture: decode() gives the frame size once
 * (setBitmapSize) and then hands on a blank frame of that size (jniMessage), as the decoder does. */
#include "stub.h"

#define J(r, n, ...) JNIEXPORT r JNICALL Java_com_util_WiFiHandlerBWDev_##n(JNIEnv *e, jobject o, ##__VA_ARGS__)

static FILE *recf;

J(jint, initDecode, jstring url) { return 0; }
J(void, decode, jobject bmp) { /* the Java loop calls decode()/closeSession() again */
  jclass c = (*e)->GetObjectClass(e, o);
  if (!bmp) (*e)->CallVoidMethod(e, o, (*e)->GetMethodID(e, c, "setBitmapSize", "(II)V"), 640, 360);
  usleep(100000);
  (*e)->CallVoidMethod(e, o, (*e)->GetMethodID(e, c, "jniMessage", "()V"));
}
J(void, closeSession) {}
J(void, sendRtcp, jintArray a, jint n) { /* control frame, one int per byte */
  jint m = a ? (*e)->GetArrayLength(e, a) : 0, *p;
  unsigned char *b;
  n = n < 0 ? 0 : n > m ? m : n;
  p = a ? (*e)->GetIntArrayElements(e, a, NULL) : NULL;
  b = malloc(n + 1);
  for (int i = 0; i < n; i++) b[i] = p[i];
  hexline(e, "sendRtcp", b, n);
  free(b);
  if (p) (*e)->ReleaseIntArrayElements(e, a, p, JNI_ABORT);
}
J(void, startRecord, jstring p) { char b[PATH_MAX]; recf = rec(recf, js(e, p, b)); }
J(void, stopRecord) { recf = unrec(recf); }
