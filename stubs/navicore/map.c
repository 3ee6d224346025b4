/* Stand-in for libmapbar_navicore (see navicore.h): the maps (MineMap) and what is drawn on them. */
#include "navicore.h"

typedef struct {
    jobject listener;
    int vp[4];
    double cx, cy;
    float zoom, minZoom, maxZoom, heading, elevation, dpi, shiftX, shiftY;
} Map;

jobject newObject(JNIEnv *env, const char *cls, const char *sig, ...) {
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jclass c = (*env)->FindClass(env, cls);
    jmethodID m = c ? (*env)->GetMethodID(env, c, "<init>", sig) : NULL;
    va_list a;
    va_start(a, sig);
    jobject o = m ? (*env)->NewObjectV(env, c, m, a) : NULL;
    va_end(a);
    if (c) {
        (*env)->DeleteLocalRef(env, c);
    }
    return o;
}

void callVoid(JNIEnv *env, jobject o, const char *name, const char *sig, ...) {
    if (!o || (*env)->ExceptionCheck(env)) {
        return; /* no one listens, or an earlier call threw: the exception goes on to the Java caller */
    }
    jclass c = (*env)->GetObjectClass(env, o);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    va_list a;
    va_start(a, sig);
    if (m) {
        (*env)->CallVoidMethodV(env, o, m, a);
    }
    va_end(a);
    (*env)->DeleteLocalRef(env, c);
}

double distance(double x1, double y1, double x2, double y2) {
    double k = M_PI / 180 / 100000, dy = (y2 - y1) * k, dx = (x2 - x1) * k * cos((y1 + y2) / 2 * k);
    return 6371000 * sqrt(dx * dx + dy * dy);
}

/* a map's state; handle 0 (a map already destroyed, still called by the Java side) has a state of its own that nothing reads */
static Map *map(jlong h) {
    static Map none;
    return h ? P(Map, h) : &none;
}

/* world units per pixel: a 256-pixel tile spans 360 degrees at zoom 0 */
static double upp(Map *m) {
    return 36000000.0 / (256.0 * pow(2, m->zoom));
}

static void changed(JNIEnv *env, Map *m) {
    callVoid(env, m->listener, "onCameraChanged", "(I)V", 0);
}

JNIEXPORT jlong JNICALL J(map_MineMap, nativeCreate)(JNIEnv *env, jclass c, jobject listener, jboolean contextChanged) {
    Map *m = calloc(1, sizeof(Map));
    m->listener = (*env)->NewGlobalRef(env, listener);
    m->cx = 11639750;
    m->cy = 3990870;
    m->zoom = 10;
    m->maxZoom = 17;
    m->elevation = 90;
    m->dpi = 1;
    return H(m);
}

JNIEXPORT void JNICALL J(map_MineMap, nativeDestroy)(JNIEnv *env, jclass c, jlong h) {
    (*env)->DeleteGlobalRef(env, P(Map, h)->listener);
    free(P(Map, h));
}

/* nothing is drawn */
JNIEXPORT void JNICALL J(map_MineMap, nativeDraw)(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeMaskDraw)(JNIEnv *env, jclass c, jlong h, jlong w, jint p) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeSwitchToBackground)(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeSwitchToForeground)(JNIEnv *env, jclass c, jlong h) {}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetViewport)(JNIEnv *env, jclass c, jlong h, jint l, jint t, jint r, jint b, jboolean reset) {
    int *vp = map(h)->vp;
    vp[0] = l, vp[1] = t, vp[2] = r, vp[3] = b;
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeGetViewport)(JNIEnv *env, jclass c, jlong h) {
    int *vp = map(h)->vp;
    return newObject(env, "android/graphics/Rect", "(IIII)V", vp[0], vp[1], vp[2], vp[3]);
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetDpiFactor)(JNIEnv *env, jclass c, jlong h, jfloat f) {
    map(h)->dpi = f;
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetCenter)(JNIEnv *env, jclass c, jlong h, jint x, jint y, jboolean nds) {
    Map *m = map(h);
    m->cx = nds ? NDS2W(x) : x;
    m->cy = nds ? NDS2W(y) : y;
    changed(env, m);
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeGetCenter)(JNIEnv *env, jclass c, jlong h, jboolean nds) {
    Map *m = map(h);
    if (nds) {
        return newObject(env, "com/talrirex/minenavi/mapdal/NdsPoint", "(II)V", (jint) W2NDS(m->cx), (jint) W2NDS(m->cy));
    }
    return newObject(env, "android/graphics/Point", "(II)V", (jint) lround(m->cx), (jint) lround(m->cy));
}

static void zoomTo(JNIEnv *env, Map *m, float z) {
    m->zoom = z < m->minZoom ? m->minZoom : z > m->maxZoom ? m->maxZoom : z;
    changed(env, m);
}

JNIEXPORT jfloat JNICALL J(map_MineMap, nativeGetZoomLevel)(JNIEnv *env, jclass c, jlong h) {
    return map(h)->zoom;
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetZoomLevel)(JNIEnv *env, jclass c, jlong h, jfloat z) {
    zoomTo(env, map(h), z);
}

JNIEXPORT void JNICALL J(map_MineMap, nativeZoomIn)(JNIEnv *env, jclass c, jlong h, jfloat d) {
    zoomTo(env, map(h), map(h)->zoom + d);
}

JNIEXPORT void JNICALL J(map_MineMap, nativeZoomOut)(JNIEnv *env, jclass c, jlong h, jfloat d) {
    zoomTo(env, map(h), map(h)->zoom - d);
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetZoomLevelRange)(JNIEnv *env, jclass c, jlong h, jfloat min, jfloat max) {
    Map *m = map(h);
    m->minZoom = min;
    m->maxZoom = max;
    zoomTo(env, m, m->zoom);
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeGetZoomLevelRange)(JNIEnv *env, jclass c, jlong h) {
    return newObject(env, "com/talrirex/minenavi/map/Vector2DF", "(FF)V", map(h)->minZoom, map(h)->maxZoom);
}

JNIEXPORT jfloat JNICALL J(map_MineMap, nativeGetElevation)(JNIEnv *env, jclass c, jlong h) {
    return map(h)->elevation;
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetElevation)(JNIEnv *env, jclass c, jlong h, jfloat e) {
    map(h)->elevation = e;
    changed(env, map(h));
}

JNIEXPORT jfloat JNICALL J(map_MineMap, nativeGetHeading)(JNIEnv *env, jclass c, jlong h) {
    return map(h)->heading;
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetHeading)(JNIEnv *env, jclass c, jlong h, jfloat d) {
    map(h)->heading = fmodf(fmodf(d, 360) + 360, 360);
    changed(env, map(h));
}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetFovy)(JNIEnv *env, jclass c, jlong h, jfloat f) {}

JNIEXPORT void JNICALL J(map_MineMap, nativeSetViewShiftXY)(JNIEnv *env, jclass c, jlong h, jfloat x, jfloat y) {
    map(h)->shiftX = x;
    map(h)->shiftY = y;
}

/* no automatic zoom: the caller keeps its zoom level */
JNIEXPORT jfloat JNICALL J(map_MineMap, nativeGetAutomaticZoomLevelForMapRenderer)(JNIEnv *env, jclass c, jlong h, jfloat r) {
    return -1;
}

/* the screen point the camera centre shows at: the viewport's centre moved by the view shift */
static void focus(Map *m, double *fx, double *fy) {
    *fx = (m->vp[0] + m->vp[2]) / 2.0 + m->shiftX * (m->vp[2] - m->vp[0]) / 2.0;
    *fy = (m->vp[1] + m->vp[3]) / 2.0 + m->shiftY * (m->vp[3] - m->vp[1]) / 2.0;
}

static void screenToWorld(Map *m, double sx, double sy, double *wx, double *wy) {
    double fx, fy, u = upp(m), a = m->heading * M_PI / 180;
    focus(m, &fx, &fy);
    double dx = (sx - fx) * u, dy = (fy - sy) * u;
    *wx = m->cx + dx * cos(a) - dy * sin(a);
    *wy = m->cy + dx * sin(a) + dy * cos(a);
}

/* zooms keeping the world point under the screen point (x, y) at that point */
JNIEXPORT void JNICALL J(map_MineMap, nativeSetZoomLevelAtPoint)(JNIEnv *env, jclass c, jlong h, jfloat z, jint x, jint y) {
    Map *m = map(h);
    double wx, wy, nx, ny;
    screenToWorld(m, x, y, &wx, &wy);
    m->zoom = z < m->minZoom ? m->minZoom : z > m->maxZoom ? m->maxZoom : z;
    screenToWorld(m, x, y, &nx, &ny);
    m->cx += wx - nx;
    m->cy += wy - ny;
    changed(env, m);
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeScreen2World)(JNIEnv *env, jclass c, jlong h, jfloat sx, jfloat sy, jboolean nds) {
    double wx, wy;
    screenToWorld(map(h), sx, sy, &wx, &wy);
    if (nds) {
        return newObject(env, "com/talrirex/minenavi/mapdal/NdsPoint", "(II)V", (jint) W2NDS(wx), (jint) W2NDS(wy));
    }
    return newObject(env, "android/graphics/Point", "(II)V", (jint) lround(wx), (jint) lround(wy));
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeWorld2screen)(JNIEnv *env, jclass c, jlong h, jint x, jint y, jboolean nds) {
    Map *m = map(h);
    double fx, fy, u = upp(m), a = m->heading * M_PI / 180;
    double dx = ((nds ? NDS2W(x) : x) - m->cx) / u, dy = ((nds ? NDS2W(y) : y) - m->cy) / u;
    focus(m, &fx, &fy);
    return newObject(env, "android/graphics/PointF", "(FF)V", (jfloat) (fx + dx * cos(a) + dy * sin(a)),
                     (jfloat) (fy - (-dx * sin(a) + dy * cos(a))));
}

JNIEXPORT jobject JNICALL J(map_MineMap, nativeGetWorldRect)(JNIEnv *env, jclass c, jlong h, jboolean nds) {
    Map *m = map(h);
    double x0, y0, x1, y1;
    screenToWorld(m, m->vp[0], m->vp[3], &x0, &y0);
    screenToWorld(m, m->vp[2], m->vp[1], &x1, &y1);
    if (nds) {
        return newObject(env, "com/talrirex/minenavi/mapdal/NdsRect", "(IIII)V", (jint) W2NDS(x0), (jint) W2NDS(y0),
                         (jint) W2NDS(x1), (jint) W2NDS(y1));
    }
    return newObject(env, "android/graphics/Rect", "(IIII)V", (jint) x0, (jint) y0, (jint) x1, (jint) y1);
}

/* zooms and centres so that the world area fills the screen rectangle */
JNIEXPORT void JNICALL J(map_MineMap, nativeFitWorldAreaToRect)(JNIEnv *env, jclass c, jlong h, jint l, jint t, jint r, jint b,
        jint vl, jint vt, jint vr, jint vb, jboolean nds) {
    Map *m = map(h);
    double w = fabs(nds ? NDS2W(r - l) : r - l), ht = fabs(nds ? NDS2W(b - t) : b - t);
    double u = fmax(w / fmax(vr - vl, 1), ht / fmax(vb - vt, 1)), fx, fy;
    m->zoom = u > 0 ? log2(36000000.0 / (256.0 * u)) : m->maxZoom;
    m->zoom = fminf(fmaxf(m->zoom, m->minZoom), m->maxZoom);
    u = upp(m);
    focus(m, &fx, &fy);
    double rx = ((vl + vr) / 2.0 - fx) * u, ry = ((vt + vb) / 2.0 - fy) * u, a = m->heading * M_PI / 180;
    m->cx = (nds ? NDS2W((l + (double) r) / 2) : (l + (double) r) / 2) - (rx * cos(a) + ry * sin(a));
    m->cy = (nds ? NDS2W((t + (double) b) / 2) : (t + (double) b) / 2) - (rx * sin(a) - ry * cos(a));
    changed(env, m);
}

/* ---- what is drawn on the maps: overlays (route, polygon, model, compass, arrow, location) and markers ---- */

typedef struct {
    int x, y; /* world position, or the box of the points */
    int box[4];
    jlong route; /* a route overlay's RouteBase */
} Item;

jobject routeBox(JNIEnv *env, jlong route); /* navi.c */

static jlong item(int x, int y) {
    Item *i = calloc(1, sizeof(Item));
    i->x = x, i->y = y;
    i->box[0] = i->box[2] = x, i->box[1] = i->box[3] = y;
    return H(i);
}

static jlong shape(JNIEnv *env, jintArray xs, jintArray ys, jboolean nds) {
    jsize n = (*env)->GetArrayLength(env, xs);
    jint *x = (*env)->GetIntArrayElements(env, xs, NULL), *y = (*env)->GetIntArrayElements(env, ys, NULL);
    Item *it = P(Item, item(0, 0));
    for (int k = 0; k < n; k++) {
        int wx = (int) (nds ? NDS2W(x[k]) : x[k]), wy = (int) (nds ? NDS2W(y[k]) : y[k]);
        if (k == 0) {
            it->box[0] = it->box[2] = wx, it->box[1] = it->box[3] = wy;
        }
        it->box[0] = wx < it->box[0] ? wx : it->box[0], it->box[2] = wx > it->box[2] ? wx : it->box[2];
        it->box[1] = wy < it->box[1] ? wy : it->box[1], it->box[3] = wy > it->box[3] ? wy : it->box[3];
    }
    (*env)->ReleaseIntArrayElements(env, xs, x, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, ys, y, JNI_ABORT);
    return H(it);
}

JNIEXPORT jlong JNICALL J(map_Route, nativeCreate)(JNIEnv *env, jclass c, jlong route) {
    jlong h = item(0, 0);
    P(Item, h)->route = route;
    return h;
}

JNIEXPORT jlong JNICALL J(map_Polygon, nativeCreate)(JNIEnv *env, jclass c, jintArray xs, jintArray ys, jboolean nds) {
    return shape(env, xs, ys, nds);
}

JNIEXPORT jlong JNICALL J(map_NavigateArrow, nativeCreateWithPoints)(JNIEnv *env, jclass c, jintArray xs, jintArray ys, jboolean nds) {
    return shape(env, xs, ys, nds);
}

JNIEXPORT jlong JNICALL J(map_Marker, nativeCreate)(JNIEnv *env, jclass c, jint z, jint x, jint y, jint icon, jfloat ax, jfloat ay, jboolean b) {
    return item(x, y);
}

JNIEXPORT jlong JNICALL J(map_MyLocationStyle, nativeCreate)(JNIEnv *env, jclass c, jstring file, jboolean deepClone) {
    return item(0, 0);
}

JNIEXPORT jlong JNICALL J(map_Model, nativeCreate)(JNIEnv *env, jclass c, jstring file) {
    return item(0, 0);
}

JNIEXPORT jlong JNICALL J(map_CompassOverlay, nativeCreate)(JNIEnv *env, jclass c, jstring file, jfloat f) {
    return item(0, 0);
}

JNIEXPORT void JNICALL J(map_Overlay, nativeDestroy)(JNIEnv *env, jclass c, jlong h) {
    free(P(Item, h));
}

JNIEXPORT void JNICALL J(map_Marker, nativeDestroy)(JNIEnv *env, jclass c, jlong h) {
    free(P(Item, h));
}

JNIEXPORT void JNICALL J(map_MyLocationStyle, nativeSetPosition)(JNIEnv *env, jclass c, jlong h, jint x, jint y) {
    Item *i = P(Item, h);
    i->x = i->box[0] = i->box[2] = x;
    i->y = i->box[1] = i->box[3] = y;
}

JNIEXPORT jobject JNICALL J(map_MyLocationStyle, nativeGetPosition)(JNIEnv *env, jclass c, jlong h) {
    return newObject(env, "android/graphics/Point", "(II)V", P(Item, h)->x, P(Item, h)->y);
}

JNIEXPORT jobject JNICALL J(map_Overlay, nativeGetBoundingBox)(JNIEnv *env, jclass c, jlong h, jboolean nds) {
    Item *i = P(Item, h);
    if (i->route) {
        return routeBox(env, i->route);
    }
    int *b = i->box;
    return newObject(env, "android/graphics/Rect", "(IIII)V", b[0], b[1], b[2], b[3]);
}

/* the maps hold their overlays and markers in Java; nothing is drawn, so adding and styling change nothing here */
JNIEXPORT void JNICALL J(map_MineMap, nativeAddOverlay)(JNIEnv *env, jclass c, jlong m, jobject o, jlong h) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeRemoveOverlay)(JNIEnv *env, jclass c, jlong m, jobject o, jlong h) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeAddAnnotation)(JNIEnv *env, jclass c, jlong m, jobject o, jlong h) {}
JNIEXPORT void JNICALL J(map_MineMap, nativeRemoveAnnotation)(JNIEnv *env, jclass c, jlong m, jobject o, jlong h) {}
JNIEXPORT jfloat JNICALL J(map_MineMap, nativeGetTraditionalMapScale)(JNIEnv *env, jclass c, jlong h) {
    return (jfloat) (36000000.0 / (256.0 * pow(2, map(h)->zoom)) * 1.11 * 96 / 2.54 * 100);
}
JNIEXPORT void JNICALL J(map_Overlay, nativeSetColor)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Overlay, nativeSetLayer)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Overlay, nativeSetZLevel)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Polygon, nativeSetStyle)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Polygon, nativeSetBorderColor)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Polygon, nativeSetBorderStyle)(JNIEnv *env, jclass c, jlong h, jint v) {}
JNIEXPORT void JNICALL J(map_Polygon, nativeSetBorderWidth)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_InfoWindow, nativeSetHidden)(JNIEnv *env, jclass c, jlong h, jboolean v) {}
JNIEXPORT jlong JNICALL J(map_Texture, nativeCreate)(JNIEnv *env, jclass c, jstring path) {
    return 1;
}
JNIEXPORT jlong JNICALL J(map_MaskDrawer, nativeCreate)(JNIEnv *env, jclass c, jint method) {
    return 1;
}
JNIEXPORT void JNICALL J(map_MaskDrawer, nativeSetMaskWithTexture)(JNIEnv *env, jclass c, jlong h, jlong t) {}
JNIEXPORT void JNICALL J(map_MaskDrawer, nativeSetRect)(JNIEnv *env, jclass c, jlong h, jint l, jint t, jint r, jint b) {}
JNIEXPORT jboolean JNICALL J(map_Route, nativeSelectStyleClass)(JNIEnv *env, jclass c, jlong h, jstring style) {
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL J(map_Route, nativeSetColorType)(JNIEnv *env, jclass c, jlong h, jint type) {
    return JNI_TRUE;
}
/* callouts are not drawn: titles are kept by the Java side, the style is the default one */
JNIEXPORT void JNICALL J(map_InfoWindow, nativeSetTitle)(JNIEnv *env, jclass c, jlong h, jstring s) {}
JNIEXPORT void JNICALL J(map_InfoWindow, nativeSetSubtitle)(JNIEnv *env, jclass c, jlong h, jstring s) {}
JNIEXPORT jobject JNICALL J(map_InfoWindow, nativeGetCalloutStyle)(JNIEnv *env, jclass c, jlong h) {
    return newObject(env, "com/talrirex/minenavi/map/CalloutStyle", "()V");
}
JNIEXPORT void JNICALL J(map_InfoWindow, nativeSetCalloutStyle)(JNIEnv *env, jclass c, jlong h, jint a, jint b, jint d, jint e,
        jint f, jint g, jint i, jint k, jfloat x, jfloat y) {}

/* ---- NDS points: 2^32/360 per degree ---- */

static void setNds(JNIEnv *env, jobject p, double x, double y) {
    jclass c = (*env)->GetObjectClass(env, p);
    (*env)->SetIntField(env, p, (*env)->GetFieldID(env, c, "x", "I"), (jint) llround(x * 4294967296.0 / 360));
    (*env)->SetIntField(env, p, (*env)->GetFieldID(env, c, "y", "I"), (jint) llround(y * 4294967296.0 / 360));
}

JNIEXPORT void JNICALL J(mapdal_NdsPoint, nativeFromDouble)(JNIEnv *env, jclass c, jobject p, jdouble x, jdouble y) {
    setNds(env, p, x, y);
}

JNIEXPORT void JNICALL J(mapdal_NdsPoint, nativeFromPoint)(JNIEnv *env, jclass c, jobject p, jint x, jint y) {
    setNds(env, p, x / 100000.0, y / 100000.0);
}

JNIEXPORT jobject JNICALL J(mapdal_NdsPoint, nativeToDouble)(JNIEnv *env, jclass c, jint x, jint y) {
    return newObject(env, "com/talrirex/minenavi/mapdal/PointD", "(DD)V", x * 360 / 4294967296.0, y * 360 / 4294967296.0);
}

JNIEXPORT jobject JNICALL J(mapdal_NdsPoint, nativeToPoint)(JNIEnv *env, jclass c, jint x, jint y) {
    return newObject(env, "android/graphics/Point", "(II)V", (jint) lround(NDS2W((double) x)), (jint) lround(NDS2W((double) y)));
}
JNIEXPORT void JNICALL J(map_InfoWindow, nativeSetPosition)(JNIEnv *env, jclass c, jlong h, jint x, jint y, jboolean nds) {
    Item *i = P(Item, h);
    i->x = i->box[0] = i->box[2] = (int) (nds ? NDS2W((double) x) : x);
    i->y = i->box[1] = i->box[3] = (int) (nds ? NDS2W((double) y) : y);
}
JNIEXPORT void JNICALL J(map_InfoWindow, nativeShowCallout)(JNIEnv *env, jclass c, jlong h, jboolean v) {}
JNIEXPORT void JNICALL J(map_Marker, nativeEnableAutoScale)(JNIEnv *env, jclass c, jlong h, jboolean v) {}
JNIEXPORT void JNICALL J(map_MyLocationStyle, nativeSetScaleFactor)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_MyLocationStyle, nativeSetPivot)(JNIEnv *env, jclass c, jlong h, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL J(map_MyLocationStyle, nativeSetOrientAngle)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_Model, nativeSetScaleFactor)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_Model, nativeSetKeepScaleSize__JF)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_Model, nativeSetHeading)(JNIEnv *env, jclass c, jlong h, jfloat v) {}
JNIEXPORT void JNICALL J(map_Texture, nativeRelease)(JNIEnv *env, jclass c, jlong h) {}
