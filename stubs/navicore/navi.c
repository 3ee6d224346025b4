/*
 * Stand-in for libmapbar_navicore (see navicore.h): the native environment, route plans, routes,
 * the navigation session with its simulated or GPS-followed drive, and the listeners that the
 * drive reports to (progress, guidance text, GPS events). Events reach Java on the main thread:
 * the engine asks NativeEnv's handler for a pump (nativeRun), at once or after the drive's tick.
 */
#include "navicore.h"
#include <stdio.h>

#define TICK_MS 1000
#define SPEED_LIMIT 60   /* km/h: the stand-in knows no roads, every road has this limit */
#define OFF_ROUTE 50     /* metres from the route that count as leaving it */
#define ARRIVE 5         /* metres left that count as arriving (the length is the server's, the progress the engine's) */
#define WALK_SPEED 1.2   /* m/s */

typedef struct {
    int refs, n, length, time;
    double *x, *y, *at; /* points and the distance along the route at each, metres */
} Route;

typedef struct {
    int type, dx, dy, ex, ey, child;
    jlong id;
    char *text[5]; /* name, address, phone number, region name, type name */
} Poi;

typedef struct {
    int n, preference, transport;
    Poi d[5];
} Plan;

static struct {
    jobject handler, holder, progress, progressHolder, guidance, gps;
    Route *route, *result;
    int error, resultPending;
    int gcj02, sim, simPaused, naviPaused, offRoute, arrived, turn;
    float simSpeed;
    double travelled, x, y;
    jlong tripStart, nextTick;
} s = {.simSpeed = 1};

/* ---- native environment ---- */

static jclass envClass(JNIEnv *env) {
    static jclass c;
    if (!c) {
        jclass l = (*env)->FindClass(env, "com/talrirex/minenavi/mapdal/NativeEnv");
        c = (*env)->NewGlobalRef(env, l);
    }
    return c;
}

static jlong now(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "android/os/SystemClock");
    jlong t = (*env)->CallStaticLongMethod(env, c, (*env)->GetStaticMethodID(env, c, "uptimeMillis", "()J"));
    (*env)->DeleteLocalRef(env, c);
    return t;
}

/* asks NativeEnv's handler to call nativeRun on the main thread after the delay */
static void pump(JNIEnv *env, jlong delay) {
    jclass c = envClass(env);
    jobject h = (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, "mHandler", "Landroid/os/Handler;"));
    jclass hc = (*env)->GetObjectClass(env, h);
    (*env)->CallBooleanMethod(env, h, (*env)->GetMethodID(env, hc, "sendEmptyMessageDelayed", "(IJ)Z"), 1, delay);
    (*env)->DeleteLocalRef(env, hc);
    (*env)->DeleteLocalRef(env, h);
}

static jobject keep(JNIEnv *env, jobject old, jobject o) {
    if (old) {
        (*env)->DeleteGlobalRef(env, old);
    }
    return o ? (*env)->NewGlobalRef(env, o) : NULL;
}

JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeInit)(JNIEnv *env, jclass c, jstring appPath, jstring appName, jint dpi,
        jint packetLoc, jobject exceptionHandler, jstring filesDir, jstring sourceDir, jboolean gyroscope,
        jboolean accelerometer, jboolean carSensor, jboolean imagePostfix, jint gcj02) {
    s.gcj02 = gcj02;
}
/* settings of the engine's own network access and logging, which the stand-in does not have */
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeSetDefaultUserAgent)(JNIEnv *env, jclass c, jstring ua) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeSetServerHost)(JNIEnv *env, jclass c, jstring host) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeSetServerScheme)(JNIEnv *env, jclass c, jstring scheme) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeSetMonitorUrl)(JNIEnv *env, jclass c, jstring url) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeSetLogLevel)(JNIEnv *env, jclass c, jint level) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeResizeScreen)(JNIEnv *env, jclass c, jint w, jint h) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeRecreateGlContext)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL J(mapdal_WorldManager, nativeInit)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL J(navi_NaviSessionParams, nativeSetDefault)(JNIEnv *env, jclass c, jobject params) {}
/* no voice: the stand-in speaks nothing */
JNIEXPORT void JNICALL J(mapdal_TTSManager, nativeInit)(JNIEnv *env, jclass c, jobject listener) {}
JNIEXPORT jlong JNICALL J(mapdal_TTSPlayer, nativeAlloc)(JNIEnv *env, jclass c, jobject player, jboolean engine) {
    return 1;
}
JNIEXPORT void JNICALL J(mapdal_TTSPlayer, nativeSetTTSStreamDataChangeListener)(JNIEnv *env, jclass c, jlong h, jobject l) {}
JNIEXPORT void JNICALL J(navi_NaviSpeaker, nativeEnqueue)(JNIEnv *env, jclass c, jstring text) {}
JNIEXPORT void JNICALL J(navi_NaviSpeaker, nativeStop)(JNIEnv *env, jclass c) {}
/* no lane or junction data: the lane and junction views are never asked to show */
JNIEXPORT jlong JNICALL J(navi_LaneDetector, nativeAlloc)(JNIEnv *env, jclass c, jobject listener) {
    return 1;
}

/* ---- route plans ---- */

JNIEXPORT jlong JNICALL J(navi_RoutePlan, nativeCreate)(JNIEnv *env, jclass c) {
    return H(calloc(1, sizeof(Plan)));
}

static void freePoi(Poi *p) {
    for (int i = 0; i < 5; i++) {
        free(p->text[i]);
    }
}

JNIEXPORT void JNICALL J(navi_RoutePlan, nativeCleanup)(JNIEnv *env, jclass c, jlong h) {
    Plan *p = P(Plan, h);
    for (int i = 0; i < p->n; i++) {
        freePoi(&p->d[i]);
    }
    free(p);
}

JNIEXPORT jint JNICALL J(navi_RoutePlan, nativeGetDestinationNum)(JNIEnv *env, jclass c, jlong h) {
    return P(Plan, h)->n;
}

static void setPoi(JNIEnv *env, Poi *p, jint type, jint ex, jint ey, jint dx, jint dy, jlong id, jint child, jstring *text) {
    p->type = type, p->ex = ex, p->ey = ey, p->dx = dx, p->dy = dy, p->id = id, p->child = child;
    for (int i = 0; i < 5; i++) {
        const char *t = text[i] ? (*env)->GetStringUTFChars(env, text[i], NULL) : NULL;
        p->text[i] = t ? strdup(t) : NULL;
        if (t) {
            (*env)->ReleaseStringUTFChars(env, text[i], t);
        }
    }
}

JNIEXPORT void JNICALL J(navi_RoutePlan, nativeSetDestination)(JNIEnv *env, jclass c, jlong h, jint i, jint type, jint ex,
        jint ey, jint dx, jint dy, jlong id, jint child, jstring name, jstring address, jstring phone, jstring region, jstring typeName) {
    Plan *p = P(Plan, h);
    jstring text[] = {name, address, phone, region, typeName};
    if (i >= 0 && i < p->n) {
        freePoi(&p->d[i]);
        setPoi(env, &p->d[i], type, ex, ey, dx, dy, id, child, text);
    }
}

JNIEXPORT void JNICALL J(navi_RoutePlan, nativeInsertDestination)(JNIEnv *env, jclass c, jlong h, jint i, jint type, jint ex,
        jint ey, jint dx, jint dy, jlong id, jint child, jstring name, jstring address, jstring phone, jstring region, jstring typeName) {
    Plan *p = P(Plan, h);
    jstring text[] = {name, address, phone, region, typeName};
    if (i >= 0 && i <= p->n && p->n < 5) {
        memmove(&p->d[i + 1], &p->d[i], (p->n - i) * sizeof(Poi));
        setPoi(env, &p->d[i], type, ex, ey, dx, dy, id, child, text);
        p->n++;
    }
}

static jstring str(JNIEnv *env, const char *t) {
    return t ? (*env)->NewStringUTF(env, t) : NULL;
}

JNIEXPORT jobject JNICALL J(navi_RoutePlan, nativeGetDestination)(JNIEnv *env, jclass c, jlong h, jint i) {
    Poi *d = &P(Plan, h)->d[i];
    return newObject(env, "com/talrirex/minenavi/mapdal/PoiFavorite",
                     "(IIIIIJILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                     d->type, d->dx, d->dy, d->ex, d->ey, d->id, d->child, str(env, d->text[0]), str(env, d->text[1]),
                     str(env, d->text[2]), str(env, d->text[3]), str(env, d->text[4]));
}

JNIEXPORT void JNICALL J(navi_RoutePlan, nativeSetRoutePreference)(JNIEnv *env, jclass c, jlong h, jint preference) {
    P(Plan, h)->preference = preference;
}

JNIEXPORT void JNICALL J(navi_RoutePlan, nativeSetTransportationType)(JNIEnv *env, jclass c, jlong h, jint type) {
    P(Plan, h)->transport = type;
}

/* ---- routes ---- */

static Route *newRoute(int n, const double *xy, int length, int time) {
    Route *r = calloc(1, sizeof(Route));
    r->n = n;
    r->x = malloc(n * sizeof(double));
    r->y = malloc(n * sizeof(double));
    r->at = malloc(n * sizeof(double));
    for (int i = 0; i < n; i++) {
        r->x[i] = xy[2 * i];
        r->y[i] = xy[2 * i + 1];
        r->at[i] = i ? r->at[i - 1] + distance(r->x[i - 1], r->y[i - 1], r->x[i], r->y[i]) : 0;
    }
    r->length = length > 0 ? length : (int) lround(r->at[n - 1]);
    r->time = time;
    r->refs = 1;
    return r;
}

static void release(Route *r) {
    if (r && --r->refs == 0) {
        free(r->x), free(r->y), free(r->at), free(r);
    }
}

JNIEXPORT void JNICALL J(navi_RouteBase, nativeAddRef)(JNIEnv *env, jclass c, jlong h) {
    P(Route, h)->refs++;
}

JNIEXPORT void JNICALL J(navi_RouteBase, nativeRelease)(JNIEnv *env, jclass c, jlong h) {
    release(P(Route, h));
}

JNIEXPORT jint JNICALL J(navi_RouteBase, nativeGetLength)(JNIEnv *env, jclass c, jlong h) {
    return P(Route, h)->length;
}

JNIEXPORT jint JNICALL J(navi_RouteBase, nativeGetEstimatedTime)(JNIEnv *env, jclass c, jlong h) {
    return P(Route, h)->time;
}

static double bearing(Route *r, int i) {
    double k = cos(r->y[i] * M_PI / 180 / 100000);
    return fmod(atan2((r->x[i + 1] - r->x[i]) * k, r->y[i + 1] - r->y[i]) * 180 / M_PI + 360, 360);
}

JNIEXPORT jint JNICALL J(navi_RouteBase, nativeGetStartDirection)(JNIEnv *env, jclass c, jlong h) {
    return (jint) bearing(P(Route, h), 0);
}

static jobject box(JNIEnv *env, Route *r, int from, double x, double y) {
    double l = x, t = y, rt = x, b = y;
    for (int i = from; i < r->n; i++) {
        l = fmin(l, r->x[i]), rt = fmax(rt, r->x[i]), t = fmin(t, r->y[i]), b = fmax(b, r->y[i]);
    }
    return newObject(env, "android/graphics/Rect", "(IIII)V", (jint) l, (jint) t, (jint) rt, (jint) b);
}

JNIEXPORT jobject JNICALL J(navi_RouteBase, nativeGetBoundingBox)(JNIEnv *env, jclass c, jlong h) {
    return box(env, P(Route, h), 0, P(Route, h)->x[0], P(Route, h)->y[0]);
}

/* the stand-in's roads have no traffic lights */
JNIEXPORT jint JNICALL J(navi_RouteBase, nativeCalculateTrafficLightCountInDistanceRange)(JNIEnv *env, jclass c, jlong h, jint a, jint b) {
    return 0;
}

/* ---- route calculation ---- */

static double number(const char *json, const char *key) {
    const char *k = strstr(json, key);
    return k && (k = strchr(k, ':')) ? strtod(k + 1, NULL) : 0;
}

/* the routing server's "data": {"length": metres, "time": seconds, "points": [x1, y1, x2, y2, ...]} */
static Route *parseRoute(const char *json) {
    const char *p = strstr(json, "\"points\"");
    if (!p || !(p = strchr(p, '['))) {
        return NULL;
    }
    int n = 0, cap = 64;
    double *xy = malloc(cap * sizeof(double));
    char *end;
    for (p++;; p = end) {
        while (*p == ',' || *p == ' ' || *p == '\n') {
            p++;
        }
        double v = strtod(p, &end);
        if (end == p) {
            break;
        }
        if (n == cap) {
            xy = realloc(xy, (cap *= 2) * sizeof(double));
        }
        xy[n++] = v;
    }
    Route *r = n >= 4 ? newRoute(n / 2, xy, (int) number(json, "\"length\""), (int) number(json, "\"time\"")) : NULL;
    free(xy);
    return r;
}

/* keeps the result (a route, or the error of RouterErrorInfo.Type) and delivers it on the next pump */
static void routed(JNIEnv *env, Route *r) {
    release(s.result);
    s.result = r;
    s.error = !r ? 4 : r->length < 10 ? 1 : 0; /* ComputeFailed, OriDestTooNear */
    s.resultPending = 1;
    pump(env, 0);
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeStartRouteWithJson)(JNIEnv *env, jclass c, jlong plan, jstring json) {
    const char *t = json ? (*env)->GetStringUTFChars(env, json, NULL) : NULL;
    routed(env, t ? parseRoute(t) : NULL);
    if (t) {
        (*env)->ReleaseStringUTFChars(env, json, t);
    }
}

/* a straight way through the plan's points, at walking (or, for other types, the drive's) speed */
JNIEXPORT void JNICALL J(navi_NaviSession, nativeStartRoute)(JNIEnv *env, jclass c, jlong h, jint method) {
    Plan *p = P(Plan, h);
    double xy[10];
    for (int i = 0; i < p->n; i++) {
        xy[2 * i] = p->d[i].ex, xy[2 * i + 1] = p->d[i].ey;
    }
    Route *r = p->n >= 2 ? newRoute(p->n, xy, 0, 0) : NULL;
    if (r) {
        r->time = (int) lround(r->length / (p->transport == 1 ? WALK_SPEED : 11.1));
    }
    routed(env, r);
}

static void event(JNIEnv *env, int code, jobject data) {
    callVoid(env, s.handler, "onNaviSessionEvent", "(ILjava/lang/Object;)V", code, data);
}

static void deliverResult(JNIEnv *env) {
    s.resultPending = 0;
    if (s.error) {
        event(env, 5, newObject(env, "com/talrirex/minenavi/navi/RouterErrorInfo", "(ILjava/lang/String;)V", s.error, NULL));
        return;
    }
    jclass rc = (*env)->FindClass(env, "com/talrirex/minenavi/navi/RouteBase");
    jobject route = newObject(env, "com/talrirex/minenavi/navi/RouteBase", "(J)V", H(s.result));
    jobjectArray routes = (*env)->NewObjectArray(env, 1, rc, route);
    event(env, 3, newObject(env, "com/talrirex/minenavi/navi/RouteCollection", "(J[Lcom/talrirex/minenavi/navi/RouteBase;)V",
                            H(s.result), routes));
}

/* ---- the navigation session ---- */

JNIEXPORT void JNICALL J(navi_NaviSession, nativeInit)(JNIEnv *env, jclass c, jobject handler, jobject holder, jboolean autoReroute,
        jboolean autoRemoveRoute, jboolean voice, jboolean debugGps, jboolean etaLog) {
    s.handler = keep(env, s.handler, handler);
    s.holder = keep(env, s.holder, holder);
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeSetRouteUrlBase)(JNIEnv *env, jclass c, jstring url) {}
JNIEXPORT void JNICALL J(navi_NaviSession, nativeSetEnrouteTiUrlBase)(JNIEnv *env, jclass c, jstring url) {}
JNIEXPORT void JNICALL J(navi_NaviSession, nativeSetDataPreference)(JNIEnv *env, jclass c, jint preference) {}
JNIEXPORT void JNICALL J(navi_NaviSession, nativeEnableSound)(JNIEnv *env, jclass c, jboolean enable) {}

JNIEXPORT void JNICALL J(navi_NaviProgressMonitor, nativeCreate)(JNIEnv *env, jclass c, jobject listener, jobject holder) {
    s.progress = keep(env, s.progress, listener);
    s.progressHolder = keep(env, s.progressHolder, holder);
}

JNIEXPORT jlong JNICALL J(navi_GuidanceTextGenerator, nativeCreate)(JNIEnv *env, jclass c, jobject listener) {
    s.guidance = keep(env, s.guidance, listener);
    return 1;
}

JNIEXPORT void JNICALL J(mapdal_LocationManager, nativeInit)(JNIEnv *env, jclass c, jobject listener) {
    s.gps = keep(env, s.gps, listener);
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeTakeRoute)(JNIEnv *env, jclass c, jlong h) {
    Route *r = P(Route, h);
    r->refs++;
    release(s.route);
    s.route = r;
    s.travelled = 0, s.arrived = 0, s.offRoute = 0, s.turn = -1;
    s.tripStart = 0;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeRemoveRoute)(JNIEnv *env, jclass c) {
    release(s.route);
    s.route = NULL;
    s.sim = 0;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativePauseNavi)(JNIEnv *env, jclass c) {
    s.naviPaused = 1;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeResumeNavi)(JNIEnv *env, jclass c) {
    s.naviPaused = 0;
}

JNIEXPORT jboolean JNICALL J(navi_NaviSession, nativeIsNaviPaused)(JNIEnv *env, jclass c) {
    return s.naviPaused;
}

static void arm(JNIEnv *env) {
    s.nextTick = now(env) + TICK_MS;
    pump(env, TICK_MS);
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeStartSimulation)(JNIEnv *env, jclass c) {
    if (s.route) {
        s.sim = 1, s.simPaused = 0;
        event(env, 16, NULL);
        arm(env);
    }
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeEndSimulation)(JNIEnv *env, jclass c) {
    if (s.sim) {
        s.sim = 0;
        event(env, 17, NULL);
    }
}

JNIEXPORT jboolean JNICALL J(navi_NaviSession, nativeIsInSimulation)(JNIEnv *env, jclass c) {
    return s.sim;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativePauseSimulation)(JNIEnv *env, jclass c) {
    s.simPaused = 1;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeResumeSimulation)(JNIEnv *env, jclass c) {
    if (s.sim && s.simPaused) {
        s.simPaused = 0;
        arm(env);
    }
}

JNIEXPORT jboolean JNICALL J(navi_NaviSession, nativeIsSimulationPaused)(JNIEnv *env, jclass c) {
    return s.simPaused;
}

JNIEXPORT void JNICALL J(navi_NaviSession, nativeSetSimulationSpeed)(JNIEnv *env, jclass c, jfloat speed) {
    s.simSpeed = speed;
}

JNIEXPORT jfloat JNICALL J(navi_NaviSession, nativeGetSimulationSpeed)(JNIEnv *env, jclass c) {
    return s.simSpeed;
}

/* ---- the drive ---- */

/* the route's segment at the distance, and the point there */
static int pointAt(Route *r, double d, double *x, double *y) {
    int i = 0;
    while (i < r->n - 2 && r->at[i + 1] <= d) {
        i++;
    }
    double len = r->at[i + 1] - r->at[i], f = len > 0 ? fmin(1, (d - r->at[i]) / len) : 1;
    *x = r->x[i] + f * (r->x[i + 1] - r->x[i]);
    *y = r->y[i] + f * (r->y[i + 1] - r->y[i]);
    return i;
}

/* what the driver does at the end of segment i: turn at the next point, or arrive */
static const char *action(Route *r, int i, int *icon) {
    if (i >= r->n - 2) {
        *icon = 15;
        return "到达目的地";
    }
    double t = fmod(bearing(r, i + 1) - bearing(r, i) + 540, 360) - 180;
    *icon = t < -30 ? 2 : t > 30 ? 3 : 1;
    return t < -30 ? "左转" : t > 30 ? "右转" : "直行";
}

static void guide(JNIEnv *env, int seg, int toTurn) {
    if (!s.guidance) {
        return;
    }
    if (seg != s.turn) {
        int icon;
        const char *what = action(s.route, seg, &icon);
        s.turn = seg;
        jobject model = newObject(env, "com/talrirex/minenavi/navi/TurnIconModel", "(ZII[BII)V", JNI_FALSE, 3, 0, NULL, icon, 0);
        jobject text = newObject(env, "com/talrirex/minenavi/navi/GuidanceText",
                "(ILjava/lang/String;Lcom/talrirex/minenavi/navi/TurnIconModel;Ljava/lang/String;Ljava/lang/String;)V",
                0, NULL, model, (*env)->NewStringUTF(env, what), (*env)->NewStringUTF(env, ""));
        callVoid(env, s.guidance, "onTextChanged", "(Lcom/talrirex/minenavi/navi/GuidanceText;)V", text);
    }
    callVoid(env, s.guidance, "onDistanceChanged", "(I)V", toTurn);
}

/* the progress monitor's data: how far the car is, and the traffic bar (behind the car: passed, the rest: unknown) */
static void progress(JNIEnv *env, Route *r, int seg, int travelled, int remaining, double x, double y) {
    jlong t = now(env);
    if (!s.tripStart) {
        s.tripStart = t;
    }
    callVoid(env, s.progressHolder, "setNaviProgressData", "(IIIJIILandroid/graphics/Rect;)V",
            seg, r->length, travelled, s.tripStart, (jint) ((t - s.tripStart) / 1000), remaining, box(env, r, seg + 1, x, y));
    jint ends[] = {r->length ? travelled * 100 / r->length : 100, 100}, states[] = {-1, 0};
    jintArray e = (*env)->NewIntArray(env, 2), st = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, e, 0, 2, ends);
    (*env)->SetIntArrayRegion(env, st, 0, 2, states);
    callVoid(env, s.progressHolder, "setTmcSections", "([I[I)V", e, st);
    callVoid(env, s.progress, "onDataUpdated", "(Lcom/talrirex/minenavi/navi/NaviProgressData;)V", NULL);
    callVoid(env, s.progress, "onTiBarUpdated", "(Lcom/talrirex/minenavi/navi/TmcSections;)V", NULL);
}

/* the car at the distance along the taken route: fills the session's data and sends its events */
static void track(JNIEnv *env, double speed) {
    Route *r = s.route;
    double x, y;
    int seg = pointAt(r, s.travelled, &x, &y), travelled = (int) s.travelled, left = r->length - travelled;
    int toTurn = (int) (r->at[seg + 1] - s.travelled), heading = (int) bearing(r, seg);
    jstring none = (*env)->NewStringUTF(env, "");
    callVoid(env, s.holder, "setNaviSessionData",
            "(IISFIILjava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZIIIIIZIILjava/lang/String;Ljava/lang/String;II[Lcom/talrirex/minenavi/navi/Maneuver;I)V",
            (jint) lround(x), (jint) lround(y), (jshort) heading, (jfloat) speed, (jint) lround(speed), SPEED_LIMIT, none, none, none,
            JNI_FALSE, JNI_FALSE, r->length, travelled, 0, toTurn, 0, (jboolean) (seg < r->n - 2), (int) (r->at[seg + 1] - r->at[seg]),
            toTurn, none, none, 0, seg, NULL, 0);
    callVoid(env, s.holder, "setSmoothNaviData", "(IIFFFD)V",
            (jint) W2NDS(x), (jint) W2NDS(y), (jfloat) heading, (jfloat) heading, 0.0f, s.travelled);
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    event(env, 8, NULL);
    event(env, 57, NULL);
    if (s.progress) {
        progress(env, r, seg, travelled, r->length ? (int) ((double) r->time * left / r->length) : 0, x, y);
    }
    guide(env, seg, toTurn);
    if (left < ARRIVE && !s.arrived) {
        s.arrived = 1;
        event(env, 7, NULL);
    }
}

JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeRun)(JNIEnv *env, jclass c) {
    if (s.resultPending) {
        deliverResult(env);
    }
    if (s.sim && !s.simPaused && s.route && now(env) >= s.nextTick) {
        double v = (s.route->time > 0 ? (double) s.route->length / s.route->time : 11.1) * s.simSpeed;
        s.travelled = fmin(s.route->length, s.travelled + v * TICK_MS / 1000);
        track(env, v * 3.6);
        if (s.arrived) {
            s.sim = 0;
            event(env, 17, NULL);
        } else {
            arm(env);
        }
    }
}

/* GPS (WGS-84) to the GCJ-02 coordinates of the maps, inside China */
static void toGcj02(double *lon, double *lat) {
    double x = *lon - 105, y = *lat - 35, a = 6378245.0, ee = 0.00669342162296594323;
    if (*lon < 72.004 || *lon > 137.8347 || *lat < 0.8293 || *lat > 55.8271) {
        return;
    }
    double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(fabs(x))
                  + (20 * sin(6 * x * M_PI) + 20 * sin(2 * x * M_PI)) * 2 / 3
                  + (20 * sin(y * M_PI) + 40 * sin(y / 3 * M_PI)) * 2 / 3
                  + (160 * sin(y / 12 * M_PI) + 320 * sin(y * M_PI / 30)) * 2 / 3;
    double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(fabs(x))
                  + (20 * sin(6 * x * M_PI) + 20 * sin(2 * x * M_PI)) * 2 / 3
                  + (20 * sin(x * M_PI) + 40 * sin(x / 3 * M_PI)) * 2 / 3
                  + (150 * sin(x / 12 * M_PI) + 300 * sin(x / 30 * M_PI)) * 2 / 3;
    double rad = *lat / 180 * M_PI, magic = 1 - ee * sin(rad) * sin(rad), sq = sqrt(magic);
    *lat += dLat * 180 / (a * (1 - ee) / (magic * sq) * M_PI);
    *lon += dLon * 180 / (a / sq * cos(rad) * M_PI);
}

/* a GPS fix: the first one connects; on a taken route outside simulation the car follows it */
JNIEXPORT void JNICALL J(mapdal_GpsTracker, nativeOnLocationChanged)(JNIEnv *env, jclass c, jlong time, jdouble lon, jdouble lat,
        jdouble alt, jfloat speed, jfloat bearingDeg, jfloat accuracy) {
    if (s.gps && !s.x && !s.y) {
        callVoid(env, s.gps, "onEventChanged", "(ILjava/lang/Object;)V", 0, NULL);
    }
    if (s.gcj02) {
        toGcj02(&lon, &lat);
    }
    s.x = lon * 100000, s.y = lat * 100000;
    Route *r = s.route;
    if (!r || s.sim || s.naviPaused || s.arrived) {
        return;
    }
    /* the nearest point of the route */
    double best = 1e18, along = 0;
    for (int i = 0; i < r->n - 1; i++) {
        double dx = r->x[i + 1] - r->x[i], dy = r->y[i + 1] - r->y[i], l2 = dx * dx + dy * dy;
        double f = l2 > 0 ? fmax(0, fmin(1, ((s.x - r->x[i]) * dx + (s.y - r->y[i]) * dy) / l2)) : 0;
        double d = distance(s.x, s.y, r->x[i] + f * dx, r->y[i] + f * dy);
        if (d < best) {
            best = d, along = r->at[i] + f * (r->at[i + 1] - r->at[i]);
        }
    }
    if (best > OFF_ROUTE) {
        if (!s.offRoute) {
            s.offRoute = 1;
            event(env, 15, NULL);
        }
        return;
    }
    s.offRoute = 0;
    s.travelled = along;
    track(env, speed * 3.6);
}

jobject routeBox(JNIEnv *env, jlong route) {
    return box(env, P(Route, route), 0, P(Route, route)->x[0], P(Route, route)->y[0]);
}

/* one world: the stand-in's data never changes */
JNIEXPORT jint JNICALL J(mapdal_WorldManager, nativeGetNaviDataGeneration)(JNIEnv *env, jclass c) {
    return 1;
}

/* searches along the route go to the search server in Java (online); the engine's own offline search is not had */
JNIEXPORT jlong JNICALL J(poiquery_RoutePOISearch, nativeCreate)(JNIEnv *env, jclass c, jobject search, jobject listener) {
    return 1;
}

/* what is left of a route: on the taken route, from the car on */
JNIEXPORT jlong JNICALL J(navi_RouteExplorer, nativeCreate)(JNIEnv *env, jclass c, jobject listener) {
    return 1;
}

JNIEXPORT jobject JNICALL J(navi_RouteExplorer, nativeGetStatusByRoute)(JNIEnv *env, jclass c, jlong h, jlong route) {
    Route *r = P(Route, route);
    int left = r->length - (r == s.route ? (int) s.travelled : 0);
    return newObject(env, "com/talrirex/minenavi/navi/RouteStatus", "(III)V",
                     r->length ? (int) ((double) r->time * left / r->length) : 0, left, 0);
}

/* ---- the route's parts: one per stretch between two points ---- */

JNIEXPORT jint JNICALL J(navi_RouteBase, nativeGetSegmentNumber)(JNIEnv *env, jclass c, jlong h) {
    return P(Route, h)->n - 1;
}

JNIEXPORT jobjectArray JNICALL J(navi_RouteBase, nativeGetSegmentFinePoints)(JNIEnv *env, jclass c, jlong h, jint i) {
    Route *r = P(Route, h);
    jclass pc = (*env)->FindClass(env, "android/graphics/Point");
    jobjectArray a = (*env)->NewObjectArray(env, 2, pc, NULL);
    for (int k = 0; k < 2; k++) {
        (*env)->SetObjectArrayElement(env, a, k, newObject(env, "android/graphics/Point", "(II)V",
                                                            (jint) lround(r->x[i + k]), (jint) lround(r->y[i + k])));
    }
    return a;
}

typedef struct {
    Route *route;
    jobject listener;
    int loaded;
} Browser;

JNIEXPORT jlong JNICALL J(navi_RouteDetailBrowser, nativeCreate)(JNIEnv *env, jclass c, jlong route, jobject listener) {
    Browser *b = calloc(1, sizeof(Browser));
    b->route = P(Route, route);
    b->route->refs++;
    b->listener = (*env)->NewGlobalRef(env, listener);
    return H(b);
}

JNIEXPORT void JNICALL J(navi_RouteDetailBrowser, nativeRelease)(JNIEnv *env, jclass c, jlong h) {
    Browser *b = P(Browser, h);
    release(b->route);
    (*env)->DeleteGlobalRef(env, b->listener);
    free(b);
}

JNIEXPORT void JNICALL J(navi_RouteDetailBrowser, nativeLoadMore)(JNIEnv *env, jclass c, jlong h, jint count) {
    Browser *b = P(Browser, h);
    int start = b->loaded, all = b->route->n - 1;
    b->loaded = start + count < all ? start + count : all;
    callVoid(env, b->listener, "onRouteDetailLoaded", "(IIZ)V", 0, start, (jboolean) (b->loaded == all));
}

JNIEXPORT jint JNICALL J(navi_RouteDetailBrowser, nativeGetLoadedDetailItemNumber)(JNIEnv *env, jclass c, jlong h) {
    return P(Browser, h)->loaded;
}

/* item i: what to do at the end of stretch i, and its length */
JNIEXPORT jobject JNICALL J(navi_RouteDetailBrowser, nativeGetDetailItemAtIndex)(JNIEnv *env, jclass c, jlong h, jint i) {
    Route *r = P(Browser, h)->route;
    int icon;
    char text[64];
    snprintf(text, sizeof text, "行驶%d米后%s", (int) (r->at[i + 1] - r->at[i]), action(r, i, &icon));
    return newObject(env, "com/talrirex/minenavi/navi/RouteDetailItem", "(Ljava/lang/String;I)V", (*env)->NewStringUTF(env, text),
                     (jint) (r->at[i + 1] - r->at[i]));
}

/* ---- the end of the SDK (SDKInitializer.clean) ---- */

JNIEXPORT void JNICALL J(navi_NaviSession, nativeCleanup)(JNIEnv *env, jclass c) {
    release(s.route);
    release(s.result);
    s.route = s.result = NULL;
    s.resultPending = s.sim = s.simPaused = s.naviPaused = 0;
    s.simSpeed = 1;
    s.handler = keep(env, s.handler, NULL);
    s.holder = keep(env, s.holder, NULL);
}

JNIEXPORT void JNICALL J(mapdal_LocationManager, nativeCleanup)(JNIEnv *env, jclass c) {
    s.gps = keep(env, s.gps, NULL);
    s.x = s.y = 0;
}

JNIEXPORT void JNICALL J(navi_GpsDebugger, nativeStop)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL J(mapdal_WorldManager, nativeCleanup)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL J(mapdal_TTSManager, nativeCleanup)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL J(mapdal_NativeEnv, nativeCleanup)(JNIEnv *env, jclass c) {}

/* released by the Java side's finalizers: nothing of theirs is held here */
JNIEXPORT void JNICALL J(navi_GuidanceTextGenerator, nativeRelease)(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT void JNICALL J(navi_LaneDetector, nativeFree)(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT void JNICALL J(poiquery_RoutePOISearch, nativeRelease)(JNIEnv *env, jclass c, jlong h) {}
