/*
 * Stand-in for the map SDK's native engine, libmapbar_navicore (com.talrirex.minenavi's natives),
 * which cannot be had here. A plain C library against JNI that answers only the native methods the
 * app's paths call: the start (NativeEnv, the navigation session), MainActivity's SDK start for
 * corpType P/O and NaviActivity's job. It draws nothing; it keeps what the Java side reads back:
 * the maps' camera and viewport with screen<->world, the overlays and markers added to them, the
 * route plan's points, routes (from the routing server's reply, or a straight walk between the
 * plan's points) with their length and time, and a drive along the taken route (simulated on the
 * main thread's timer, or following GPS) that sends the session's progress events.
 *
 * Coordinates: world = the SDK's Point, 1/100000 degree; NDS = 2^32/360 per degree.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define J(cls, name) Java_com_talrirex_minenavi_##cls##_##name
#define H(p) ((jlong) (intptr_t) (p))
#define P(T, h) ((T *) (intptr_t) (h))
#define NDS2W(v) ((v) * 36000000.0 / 4294967296.0)
#define W2NDS(v) ((v) * 4294967296.0 / 36000000.0)

jobject newObject(JNIEnv *env, const char *cls, const char *sig, ...);
void callVoid(JNIEnv *env, jobject o, const char *name, const char *sig, ...);
/* metres between two world points */
double distance(double x1, double y1, double x2, double y2);
