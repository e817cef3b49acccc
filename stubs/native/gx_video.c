/* Stand-in for the drone camera's native SDK (FH device SDK / SDL / codec libraries),
 * used only so the app runs on a JVM under Robolectric. Built as libgx_video.so: natives of
 * com.stream.client; com.stream.client8266 gets the same functions as aliases.
 * The camera sends no picture: GetImage returns an empty array. */
#include "stub.h"

#define J(r, n, ...) JNIEXPORT r JNICALL Java_com_stream_client_##n(JNIEnv *e, jclass c, ##__VA_ARGS__)
#define A(n) JNIEXPORT extern __typeof__(Java_com_stream_client_##n) Java_com_stream_client8266_##n \
  __attribute__((alias("Java_com_stream_client_" #n)));

static char avi[PATH_MAX], ima[PATH_MAX];
static FILE *recf;

J(void, Close) {}
J(void, End) {}
J(jbyteArray, GetImage) { usleep(50000); return (*e)->NewByteArray(e, 0); } /* paces the caller's poll loop */
J(void, HttpStart) {}
J(void, HttpStop) {}
J(void, InsertData, jbyteArray d, jint n) {}
J(void, Open) {}
J(void, Run, jbyteArray d, jint n) {}
J(void, SetAviFileName, jstring s) { js(e, s, avi); }
J(void, SetImaFileName, jstring s) { js(e, s, ima); }
J(void, SetVideoParam, jint sn, jint w, jint h) {}
J(void, Snapshot) { image(ima); }
J(void, StartRec, jstring s) { recf = rec(recf, js(e, s, avi)); }
J(void, Stop) { recf = unrec(recf); }
J(void, doSnapshot, jbyteArray d, jint n) {}
J(void, off) { recf = unrec(recf); }
J(void, on) { if (!recf) recf = rec(NULL, avi); }

A(Close) A(End) A(GetImage) A(HttpStart) A(HttpStop) A(InsertData) A(Open) A(Run) A(SetAviFileName)
A(SetImaFileName) A(SetVideoParam) A(Snapshot) A(StartRec) A(Stop) A(doSnapshot) A(off) A(on)
