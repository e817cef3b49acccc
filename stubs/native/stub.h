/* Stand-in for the drone camera's native SDK (FH device SDK / SDL / codec libraries),
 * used only so the app runs on a JVM under Robolectric. Shared helpers: the camera's SD
 * card is the folder named by the Java system property "drone.sdcard". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <dirent.h>
#include <unistd.h>
#include <limits.h>
#include <sys/stat.h>
#define U __attribute__((unused)) static

/* jstring -> buf (PATH_MAX), "" for null */
U char *js(JNIEnv *e, jstring s, char *b) {
  b[0] = 0;
  const char *u = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
  if (u) { snprintf(b, PATH_MAX, "%s", u); (*e)->ReleaseStringUTFChars(e, s, u); }
  return b;
}

/* SD card folder (System.getProperty("drone.sdcard")), NULL when unset or missing */
U char *card(JNIEnv *e, char *b) {
  jclass s = (*e)->FindClass(e, "java/lang/System");
  jmethodID m = (*e)->GetStaticMethodID(e, s, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
  jstring v = (*e)->CallStaticObjectMethod(e, s, m, (*e)->NewStringUTF(e, "drone.sdcard"));
  struct stat st;
  if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return NULL; }
  return v && js(e, v, b)[0] && !stat(b, &st) && S_ISDIR(st.st_mode) ? b : NULL;
}

/* one line on Java's System.out: "<tag>: 66 80 ... 99" (lowercase hex, space separated) */
U void hexline(JNIEnv *e, const char *tag, const unsigned char *p, int n) {
  char b[4096]; int k = snprintf(b, 64, "%s:", tag);
  for (int i = 0; i < n && k < 4000; i++) k += sprintf(b + k, " %02x", p[i]);
  jclass s = (*e)->FindClass(e, "java/lang/System");
  jobject o = (*e)->GetStaticObjectField(e, s, (*e)->GetStaticFieldID(e, s, "out", "Ljava/io/PrintStream;"));
  (*e)->CallVoidMethod(e, o, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), "println", "(Ljava/lang/String;)V"), (*e)->NewStringUTF(e, b));
}

U void le(FILE *f, unsigned v, int n) { while (n--) { fputc(v & 255, f); v >>= 8; } }

/* small valid image: 8x8 grey baseline JPEG for .jpg/.jpeg names, else 16x16 24-bit BMP */
U int image(const char *p) {
  FILE *f = p[0] ? fopen(p, "wb") : NULL;
  const char *x = strrchr(p, '.');
  if (!f) return 0;
  if (x && (!strcasecmp(x, ".jpg") || !strcasecmp(x, ".jpeg"))) {
    fwrite("\xFF\xD8\xFF\xDB\0\x43\0", 1, 7, f);
    for (int i = 0; i < 64; i++) fputc(1, f);
    fwrite("\xFF\xC0\0\x0B\x08\0\x08\0\x08\x01\x01\x11\0", 1, 13, f);
    for (int t = 0; t < 2; t++) { fwrite("\xFF\xC4\0\x14", 1, 4, f); fputc(t << 4, f); fputc(1, f); le(f, 0, 16); }
    fwrite("\xFF\xDA\0\x08\x01\x01\0\0\x3F\0\x3F\xFF\xD9", 1, 13, f);
  } else {
    fputs("BM", f); le(f, 822, 4); le(f, 0, 4); le(f, 54, 4); le(f, 40, 4); le(f, 16, 4); le(f, 16, 4);
    le(f, 1, 2); le(f, 24, 2); le(f, 0, 4); le(f, 768, 4); le(f, 2835, 4); le(f, 2835, 4); le(f, 0, 8);
    for (int i = 0; i < 256; i++) le(f, 0x204080, 3);
  }
  return !fclose(f);
}

/* recording file (closes any previous one): starts with an H.264 access unit delimiter */
U FILE *rec(FILE *old, const char *p) {
  FILE *f;
  if (!p[0]) return old;
  if (old) fclose(old);
  if ((f = fopen(p, "wb"))) { fwrite("\0\0\0\x01\x09\x10", 1, 6, f); fflush(f); }
  return f;
}
U FILE *unrec(FILE *f) { if (f) fclose(f); return NULL; }

U int copy(const char *s, const char *d) {
  char b[8192]; size_t n;
  FILE *a = fopen(s, "rb"), *o = a ? fopen(d, "wb") : NULL;
  if (!o) { if (a) fclose(a); return 0; }
  while ((n = fread(b, 1, sizeof b, a)) > 0) fwrite(b, 1, n, o);
  fclose(a);
  return !fclose(o);
}
