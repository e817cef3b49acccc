/* Stand-in for the drone camera's native SDK (FH device SDK / SDL / codec libraries),
 * used only so the app runs on a JVM under Robolectric. Built as libmain.so: natives of
 * com.milerix.gxSelectUFOActivity and com.milerix.SDLInputConnection. Answers as one
 * connected camera that sends no picture (its player takes pause, speed and seek);
 * its SD card is the folder -Ddrone.sdcard, unformatted while it holds a file ".unformatted". */
#include "stub.h"

#define J(r, n, ...) JNIEXPORT r JNICALL Java_com_milerix_gxSelectUFOActivity_##n(JNIEnv *e, jclass c, ##__VA_ARGS__)
#define K(r, n, v, ...) J(r, n, ##__VA_ARGS__) { return v; }
#define I(n, v, ...) K(jint, n, v, ##__VA_ARGS__)
#define B(n, v, ...) K(jboolean, n, v, ##__VA_ARGS__)
#define V(n, ...) J(void, n, ##__VA_ARGS__) {}

static char shotpath[PATH_MAX], ssid[256], psk[256];
static jint channel, pbpos; /* playback position, 0..10000 */
static jint orient, orientANYKA; /* the cameras' picture: 0 upright, 3 turned over */
static volatile int cancelled; /* download cancelled */
static FILE *devrec, *locrec;
static jobject session; /* activity given to nativeInit */

static int reg(const struct dirent *d) { return d->d_name[0] != '.' && d->d_type != DT_DIR; }
static int ls(const char *dir, struct dirent ***l) { return dir ? scandir(dir, l, reg, alphasort) : -1; }

static char **listed; static int nlisted; /* the card list as last returned: the index-based calls read it */

/* card files, sorted by name (kept for the index-based calls until the next list) */
static jobjectArray names(JNIEnv *e) {
  char b[PATH_MAX]; struct dirent **l; int n = ls(card(e, b), &l);
  jobjectArray a = (*e)->NewObjectArray(e, n > 0 ? n : 0, (*e)->FindClass(e, "java/lang/String"), NULL);
  while (nlisted) free(listed[--nlisted]);
  listed = realloc(listed, (n > 0 ? n : 1) * sizeof *listed);
  for (int i = 0; i < n; i++) {
    jstring s = (*e)->NewStringUTF(e, l[i]->d_name);
    (*e)->SetObjectArrayElement(e, a, i, s); (*e)->DeleteLocalRef(e, s);
    listed[nlisted++] = strdup(l[i]->d_name); free(l[i]);
  }
  if (n >= 0) free(l);
  return a;
}
static char *nth(JNIEnv *e, int k, char *o) {
  char b[PATH_MAX];
  if (k < 0 || k >= nlisted || !card(e, b)) return NULL;
  snprintf(o, PATH_MAX, "%s/%s", b, listed[k]);
  return o;
}
static char *named(JNIEnv *e, jstring s, char *o) {
  char b[PATH_MAX], n[PATH_MAX], *x = strrchr(js(e, s, n), '/');
  if (!card(e, b)) return NULL;
  snprintf(o, PATH_MAX, "%s/%s", b, x ? x + 1 : n);
  return o;
}
static void next(char *o, const char *d, const char *fmt) {
  for (int i = 1; snprintf(o, PATH_MAX, fmt, d, i), !access(o, F_OK); i++) ;
}
static jboolean devstart(JNIEnv *e) {
  char b[PATH_MAX], p[PATH_MAX];
  if (!devrec && card(e, b)) { next(p, b, "%s/REC_%04d.mp4"); devrec = rec(NULL, p); }
  return devrec != NULL;
}
static jboolean send(JNIEnv *e, const char *tag, jbyteArray a, jint n) {
  jint m = a ? (*e)->GetArrayLength(e, a) : 0;
  jbyte *p = a ? (*e)->GetByteArrayElements(e, a, NULL) : NULL;
  hexline(e, tag, (unsigned char *)p, n < 0 ? 0 : n > m ? m : n);
  if (p) (*e)->ReleaseByteArrayElements(e, a, p, JNI_ABORT);
  return 1;
}
/* a download copies the card file; cancelled meanwhile, it fails */
static jboolean fetch(const char *s, const char *d) { cancelled = 0; return copy(s, d) && !cancelled; }
static const char *unformatted(char *b) { return strcat(b, "/.unformatted"); }
static jboolean setstr(JNIEnv *e, char *dst, jstring s) { char b[PATH_MAX]; snprintf(dst, 256, "%s", js(e, s, b)); return 1; }

I(apiCleanup, 0)
I(apiInit, 1, jint t)
J(jboolean, cancelDownloadANYKA) { return cancelled = 1; }
J(jboolean, cancelDownloadSdRecord, jint u) { return cancelled = 1; }
I(closeAudio, 0, jint ch)
B(closeNetworkANYKA, 1)
I(closeSearchRecord, 0, jint u)
B(closeSerialANYKA, 1)
B(configSerial, 1, jint u)
B(continuePBPlay, 1)
J(jboolean, deleteRecordANYKA, jstring n) { char p[PATH_MAX]; return named(e, n, p) && !unlink(p); }
J(jboolean, deleteSdRecord, jint u, jint i) { char p[PATH_MAX]; return nth(e, i, p) && !unlink(p); }
J(jboolean, devShot, jint u, jboolean on, jstring path) { /* photo on the card; also at path if one is given */
  char b[PATH_MAX], p[PATH_MAX], q[PATH_MAX], *x;
  if (!card(e, b)) return 0;
  x = strrchr(js(e, path, p), '/');
  if (p[0]) snprintf(q, PATH_MAX, "%s/%s", b, x ? x + 1 : p); else next(q, b, "%s/IMG_%04d.jpg");
  return image(q) && (!p[0] || image(p));
}
J(jboolean, downloadRecordANYKA, jstring r, jstring l) { char p[PATH_MAX], d[PATH_MAX]; return named(e, r, p) && fetch(p, js(e, l, d)); }
J(jboolean, downloadSdRecord, jint u, jint i, jstring l) { char p[PATH_MAX], d[PATH_MAX]; return nth(e, i, p) && fetch(p, js(e, l, d)); }
I(getChannel, channel, jint u)
I(getConnectFlag, 0)
K(jlong, getCurrentPts, 0)
I(getDevStatus, 0)
B(getIRLightOnStatus, 0, jint u)
I(getLocalRecordProgressANYKA, 0)
K(jstring, getMACAddress, NULL, jint u) /* callers test for null; "" would break their substring() */
I(getMDAlarm, 0)
I(getRealAudioState, 0)
I(getRecProgress, pbpos)
I(getRecTimeInfo, 0, jobject a)
J(jobjectArray, getRecordListANYKA) { return names(e); }
B(getRecordStateANYKA, devrec != NULL)
I(getRemotePlayBackCurrentPts, 0)
K(jdouble, getRemotePlayBackProgress, 0)
I(getRemotePlayBackTotalTime, 0)
J(jboolean, getSdCardStateANYKA) { char b[PATH_MAX]; return card(e, b) != NULL; }
/* format state as FormatSdCardRunnable reads it: 1 done, 2 running, else failed */
J(jint, getSdFormatState, jint u) { char b[PATH_MAX]; return card(e, b) && access(unformatted(b), F_OK) ? 1 : 0; }
J(jobjectArray, getSdRecordList, jint u) { return names(e); }
/* as checkSdState reads it: 0/1 unformatted, 2 ready, 3 formatting; 4 = no card */
J(jint, getSdState, jint u) { char b[PATH_MAX]; return !card(e, b) ? 4 : access(unformatted(b), F_OK) ? 2 : 0; }
B(getShotOn, 0)
I(getVideoOrientation, orient, jint u)
I(getVideoOrientionANYKA, orientANYKA)
J(jstring, getWifiPSK, jint u) { return (*e)->NewStringUTF(e, psk); }
J(jstring, getWifiSSID, jint u) { return (*e)->NewStringUTF(e, ssid); }
B(getZoom, 0)
B(initSerialANYKA, 1)
V(isDisplayVideo, jboolean d)
B(isShotFailed, 0)
J(jboolean, jumpPlayBack, jint p) { pbpos = p; return 1; }
V(logELastError)
I(login, 1, jstring ip, jint port, jstring user, jstring pw)
I(logout, 0, jint u)
B(mirrorCtrl, 0, jint u)
I(nativeAddJoystick, 0, jint d, jstring n, jint acc, jint nb, jint na, jint nh, jint nball)
V(nativeCallBack)
V(nativeFlipBuffers)
J(jint, nativeInit, jobject a) {
  pbpos = 0;
  if (session) (*e)->DeleteGlobalRef(e, session);
  session = a ? (*e)->NewGlobalRef(e, a) : NULL;
  return 0;
}
V(nativeLowMemory)
V(nativePause)
V(nativeQuit)
I(nativeRemoveJoystick, 0, jint d)
V(nativeResume)
V(onNativeAccel, jfloat x, jfloat y, jfloat z)
V(onNativeHat, jint d, jint h, jint x, jint y)
V(onNativeJoy, jint d, jint a, jfloat v)
V(onNativeKeyDown, jint k)
V(onNativeKeyUp, jint k)
V(onNativeKeyboardFocusLost)
I(onNativePadDown, 0, jint d, jint k)
I(onNativePadUp, 0, jint d, jint k)
V(onNativeResize, jint w, jint h, jint f)
V(onNativeSurfaceChanged)
V(onNativeSurfaceDestroyed)
V(onNativeTouch, jint d, jint p, jint a, jfloat x, jfloat y, jfloat pr)
I(openAudio, 0, jint ch)
B(pauseLocalRecordPlayANYKA, 0)
B(pausePBPlay, 1)
I(playFrame, 0)
B(playLocalRecordANYKA, 0, jstring p)
B(playRecordANYKA, 0, jstring n)
I(quitVideoPlay, 0)
I(recognizeDeviceType, 0)
I(registerDevNotifyFun, 0)
I(registerDevStateFun, 0)
I(resetDev, 0, jint u)
B(restartDev, 1, jint u)
B(restartLocalRecordPlayANYKA, 0)
J(jboolean, reversalH264ToAvi, jstring s, jstring d) { char a[PATH_MAX], b[PATH_MAX]; return copy(js(e, s, a), js(e, d, b)); }
J(void, reversalVideo, jint u) { orient = 3 - orient; }
V(reversalVideoCasually, jint u)
V(rotate, jint a)
V(screenChange, jint w, jint h)
I(searchCleanup, 0)
I(searchDev, 0)
I(searchDevClose, 0, jint h)
I(searchInit, 0)
I(searchNextDev, 0, jint h, jobject d)
J(jboolean, sendDataANYKA, jbyteArray d, jint n) { return send(e, "sendDataANYKA", d, n); }
V(sendFileName, jstring n)
J(jboolean, sendSerial, jbyteArray d, jint n) { return send(e, "sendSerial", d, n); }
I(sendTalkData, 0, jbyteArray d, jint n, jint s, jint f)
J(jboolean, setChannel, jint u, jint ch) { channel = ch; return 1; }
I(setDevName, 0, jint u, jstring n)
I(setFHDeviceType, 1, jint t)
B(setIRLightOnStatus, 0, jint u, jboolean on)
B(setKey, 0)
B(setPBSpeed, 1, jint s)
V(setRealPlay720P, jboolean en)
/* local snapshot: BMP at the setShotPath path, then this.shotCallback(1, pathBytes) on the
 * activity in gxSelectUFOActivity.currentActivity (else the one given to nativeInit) */
J(void, setShotOn, jint u) {
  jsize n = strlen(shotpath); jint ok; jobject o = NULL; jmethodID m; jbyteArray a; jfieldID f;
  if (!n) return;
  ok = image(shotpath);
  f = (*e)->GetStaticFieldID(e, c, "currentActivity", "Lcom/milerix/gxSelectUFOActivity;");
  if (f) o = (*e)->GetStaticObjectField(e, c, f); else (*e)->ExceptionClear(e);
  if (!o) o = session;
  if (!o || !(m = (*e)->GetMethodID(e, c, "shotCallback", "(I[B)V"))) { (*e)->ExceptionClear(e); return; }
  a = (*e)->NewByteArray(e, n);
  (*e)->SetByteArrayRegion(e, a, 0, n, (const jbyte *)shotpath);
  (*e)->CallVoidMethod(e, o, m, ok, a);
}
J(void, setShotPath, jstring p) { js(e, p, shotpath); }
V(setTime, jint u)
B(setTimeANYKA, 1)
B(setTwoScreenPlay, 0, jboolean en)
J(jboolean, setVideoOrientionANYKA, jint o) { orientANYKA = o; return 1; }
B(setVolume, 0, jint u, jint v)
J(jboolean, setWifiPSK, jint u, jstring s) { return setstr(e, psk, s); }
J(jboolean, setWifiSSID, jint u, jstring s) { return setstr(e, ssid, s); }
V(setZoom, jboolean z)
J(jboolean, shot, jint u, jstring p) { char b[PATH_MAX]; return image(js(e, p, b)); }
B(start720PRealPlayANYKA, 1)
V(startCameraLed, jint u)
J(jboolean, startDevRecord, jint u) { return devstart(e); }
J(jboolean, startLocalRecord, jstring p) { char b[PATH_MAX]; return (locrec = rec(locrec, js(e, p, b))) != NULL; }
J(jboolean, startLocalRecordANYKA, jstring p) { char b[PATH_MAX]; return (locrec = rec(locrec, js(e, p, b))) != NULL; }
V(startMove, jint u, jint d)
B(startRealPlayANYKA, 1)
J(jboolean, startRecordANYKA) { return devstart(e); }
J(jboolean, startSdFormat, jint u) { /* deletes the card's files and its unformatted mark */
  char b[PATH_MAX], p[PATH_MAX]; struct dirent **l; int n = ls(card(e, b), &l);
  for (int i = 0; i < n; i++) { snprintf(p, PATH_MAX, "%s/%s", b, l[i]->d_name); unlink(p); free(l[i]); }
  if (n >= 0) free(l);
  return n >= 0 && (unlink(unformatted(b)), 1);
}
B(startSerial, 1, jint u)
I(startTalk, 0, jint u)
V(startVideoLed, jint u)
J(jboolean, stopDevRecord, jint u) { devrec = unrec(devrec); return 1; }
J(jboolean, stopLocalRecord) { locrec = unrec(locrec); return 1; }
J(jboolean, stopLocalRecordANYKA) { locrec = unrec(locrec); return 1; }
V(stopMove, jint u, jint d)
B(stopPlayRecordANYKA, 1)
J(jboolean, stopRecordANYKA) { devrec = unrec(devrec); return 1; }
B(stopSdFormat, 1, jint u)
B(stopSerial, 1, jint u)
I(stopTalk, 0)
V(stopVideoLed, jint u)
J(jboolean, takePhotoANYKA, jstring p) { char b[PATH_MAX]; return image(js(e, p, b)); }
J(jstring, timeConvert, jint t, jlong v) { return (*e)->NewStringUTF(e, ""); }
J(jstring, timeConvert2, jint t, jlong v) { return (*e)->NewStringUTF(e, ""); }

JNIEXPORT void JNICALL Java_com_milerix_SDLInputConnection_nativeCommitText(JNIEnv *e, jobject o, jstring t, jint n) {}
JNIEXPORT void JNICALL Java_com_milerix_SDLInputConnection_nativeSetComposingText(JNIEnv *e, jobject o, jstring t, jint n) {}
