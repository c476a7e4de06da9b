/*
 * helloWd: the SDK's own native library, loaded by com.facebook.m.t.s.h.
 *
 * It gives a body to every native method that Java code calls, in
 *   com.facebook.m.t.s.{h, a_2, c, i}
 *   com.facebook.analytics.stats.EventReporter
 * Natives that nothing in Java calls are left out on purpose (calling one throws
 * UnsatisfiedLinkError, as before): h.aAbICAS, h.nCkFiT, h.sACRE, h.sMIDTF, h.sTGUIA,
 * c.aUILFIV, every native of i but aDTDPAC, EventReporter.iFESVD/iFiESVD/iTGESVD1/iTGESVD2,
 * mjSUP, mjSUPO, sTaFbUP, sTaGCUP, sTaGgUP, and every native of DeviceInfo.
 *
 * The functions are found by their standard JNI names (no RegisterNatives), so each class
 * binds its natives lazily and a class that cannot load does not stop h from loading.
 *
 * Rules kept here:
 * - Plain portable C (x86_64 and Arm64 Linux, Android too); no asm.
 * - No class, method or object is cached across calls: each call looks up what it uses
 *   with the env it was given, so any thread may call any native.
 * - No hidden string is decoded or written out here. Where Java hides a string (a key, a
 *   URL, a file name) this code passes on what Java has or leaves the step out.
 * - The only state kept is the ad ids the init natives were given, which of them was shown
 *   last, and the coCPL value; it is guarded by one mutex that is never held across a call
 *   into Java.
 */

#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CLS_H            "com/facebook/m/t/s/h"
#define CLS_A2           "com/facebook/m/t/s/a_2"
#define CLS_EVENTS       "com/facebook/analytics/stats/EventReporter"
#define CLS_MJSDK        "com/calratec/sdk/base/MJSDK"
#define CLS_LOG          "com/calratec/sdk/utils/LogUtil"
#define CLS_JSON         "org/json/JSONObject"

#define SIG_V            "()V"
#define SIG_Z            "()Z"
#define SIG_S_V          "(Ljava/lang/String;)V"
#define SIG_SS_V         "(Ljava/lang/String;Ljava/lang/String;)V"
#define SIG_SSJ_V        "(Ljava/lang/String;Ljava/lang/String;J)V"
#define SIG_SI_V         "(Ljava/lang/String;I)V"
#define SIG_SI_Z         "(Ljava/lang/String;I)Z"
#define SIG_S_Z          "(Ljava/lang/String;)Z"
#define SIG_I_V          "(I)V"
#define SIG_TJPE         "(Ljava/lang/String;Ljava/lang/String;IDLjava/lang/String;Ljava/lang/String;)V"

/* Declares the JNI version this library needs (ExceptionCheck is 1.2+); nothing is registered. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}

/* ------------------------------------------------------------------------------------ */
/* Small string builder (malloc based, so log text is never cut inside a UTF-8 sequence) */

typedef struct {
    char *buf;
    size_t len;
    size_t cap;
    int failed;
} sb_t;

static void sb_add_n(sb_t *sb, const char *s, size_t n)
{
    if (sb->failed || s == NULL) {
        return;
    }
    if (sb->len + n + 1 > sb->cap) {
        size_t cap = sb->cap ? sb->cap : 64;
        char *nb;
        while (sb->len + n + 1 > cap) {
            cap *= 2;
        }
        nb = (char *) realloc(sb->buf, cap);
        if (nb == NULL) {
            sb->failed = 1;
            return;
        }
        sb->buf = nb;
        sb->cap = cap;
    }
    memcpy(sb->buf + sb->len, s, n);
    sb->len += n;
    sb->buf[sb->len] = '\0';
}

static void sb_add(sb_t *sb, const char *s)
{
    if (s != NULL) {
        sb_add_n(sb, s, strlen(s));
    }
}

static void sb_add_ll(sb_t *sb, long long v)
{
    char tmp[32];
    snprintf(tmp, sizeof(tmp), "%lld", v);
    sb_add(sb, tmp);
}

/* Appends a Java string as modified UTF-8 ("null" for a null reference). */
static void sb_add_jstr(JNIEnv *env, sb_t *sb, jstring s)
{
    const char *utf;
    if (s == NULL) {
        sb_add(sb, "null");
        return;
    }
    utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) {
        (*env)->ExceptionClear(env);
        sb->failed = 1;
        return;
    }
    sb_add(sb, utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
}

static void sb_free(sb_t *sb)
{
    free(sb->buf);
    sb->buf = NULL;
    sb->len = sb->cap = 0;
}

/* Copies a Java string into a malloc'd modified UTF-8 C string; NULL for a null reference. */
static char *jstr_dup(JNIEnv *env, jstring s)
{
    const char *utf;
    char *copy;
    if (s == NULL) {
        return NULL;
    }
    utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

/* ------------------------------------------------------------------------------------ */
/* JNI helpers: every lookup is done with the caller's env and dropped before returning   */

static int pending(JNIEnv *env)
{
    return (*env)->ExceptionCheck(env) == JNI_TRUE;
}

/* Calls a static void method; returns 0 when it ran without a pending exception. */
static int call_static_void(JNIEnv *env, const char *cls_name, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID mid;
    va_list args;
    if (pending(env)) {
        return -1;
    }
    cls = (*env)->FindClass(env, cls_name);
    if (cls == NULL) {
        return -1;
    }
    mid = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (mid == NULL) {
        (*env)->DeleteLocalRef(env, cls);
        return -1;
    }
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, mid, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return pending(env) ? -1 : 0;
}

/* Calls a static boolean method; *ok is set to 0 when the call failed. */
static jboolean call_static_bool(JNIEnv *env, const char *cls_name, const char *name, const char *sig,
                                 int *ok, ...)
{
    jclass cls;
    jmethodID mid;
    jboolean result;
    va_list args;
    *ok = 0;
    if (pending(env)) {
        return JNI_FALSE;
    }
    cls = (*env)->FindClass(env, cls_name);
    if (cls == NULL) {
        return JNI_FALSE;
    }
    mid = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (mid == NULL) {
        (*env)->DeleteLocalRef(env, cls);
        return JNI_FALSE;
    }
    va_start(args, ok);
    result = (*env)->CallStaticBooleanMethodV(env, cls, mid, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    if (pending(env)) {
        return JNI_FALSE;
    }
    *ok = 1;
    return result;
}

/* Reads an MJSDK switch through its public getter (getIsUseTG, getIsUseT, ...). */
static int mjsdk_switch(JNIEnv *env, const char *getter)
{
    int ok;
    jboolean on = call_static_bool(env, CLS_MJSDK, getter, SIG_Z, &ok);
    return ok && on == JNI_TRUE;
}

/*
 * Logs through LogUtil (the SDK's logger, so the tag and level are the Java side's).
 * Logging never leaves an exception behind, and it is skipped while one is pending so that
 * a Java exception reaches the Java caller unchanged.
 */
static void log_text(JNIEnv *env, int error, const char *text)
{
    jstring msg;
    if (text == NULL || pending(env)) {
        return;
    }
    msg = (*env)->NewStringUTF(env, text);
    if (msg == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    if (call_static_void(env, CLS_LOG, error ? "logError" : "logDebug", SIG_S_V, msg) != 0) {
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, msg);
}

static void log_sb(JNIEnv *env, int error, sb_t *sb)
{
    if (!sb->failed && sb->buf != NULL) {
        log_text(env, error, sb->buf);
    }
    sb_free(sb);
}

/* "helloWd <name>" */
static void log_event0(JNIEnv *env, const char *name)
{
    sb_t sb = {0};
    sb_add(&sb, "helloWd ");
    sb_add(&sb, name);
    log_sb(env, 0, &sb);
}

/* "helloWd <name>: <a>" */
static void log_event_s(JNIEnv *env, const char *name, jstring a)
{
    sb_t sb = {0};
    sb_add(&sb, "helloWd ");
    sb_add(&sb, name);
    sb_add(&sb, ": ");
    sb_add_jstr(env, &sb, a);
    log_sb(env, 0, &sb);
}

/* "helloWd <name>: <n>" */
static void log_event_i(JNIEnv *env, const char *name, long long n)
{
    sb_t sb = {0};
    sb_add(&sb, "helloWd ");
    sb_add(&sb, name);
    sb_add(&sb, ": ");
    sb_add_ll(&sb, n);
    log_sb(env, 0, &sb);
}

/* ------------------------------------------------------------------------------------ */
/* Ad id lists                                                                            */

typedef struct {
    char **items;
    int count;
} idlist_t;

enum {
    LIST_IG = 0,   /* interstitial, niIG  (ids joined with '#') */
    LIST_IWA,      /* interstitial, niIWA (ids joined with ',') */
    LIST_RVG,      /* rewarded,     niRVG (ids joined with '#') */
    LIST_RVWA,     /* rewarded,     niRVWA (ids joined with ',') */
    LIST_COUNT
};

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static idlist_t g_lists[LIST_COUNT];
/* Index, in its own list, of the interstitial / rewarded placement shown last; -1 for none. */
static int g_last_interstitial_index = -1;
static int g_last_reward_index = -1;
/* Set once a rewarded video has been handed to the Java show. */
static int g_reward_played = 0;
/* The value given to coCPL, handed back as text by sdSCPL. */
static int g_cpl_value = 0;

static void idlist_clear(idlist_t *l)
{
    int k;
    for (k = 0; k < l->count; k++) {
        free(l->items[k]);
    }
    free(l->items);
    l->items = NULL;
    l->count = 0;
}

static int idlist_contains(const idlist_t *l, const char *id)
{
    int k;
    for (k = 0; k < l->count; k++) {
        if (strcmp(l->items[k], id) == 0) {
            return 1;
        }
    }
    return 0;
}

static int idlist_push(idlist_t *l, const char *s, size_t n)
{
    char **items;
    char *copy = (char *) malloc(n + 1);
    if (copy == NULL) {
        return -1;
    }
    memcpy(copy, s, n);
    copy[n] = '\0';
    items = (char **) realloc(l->items, sizeof(char *) * (size_t) (l->count + 1));
    if (items == NULL) {
        free(copy);
        return -1;
    }
    l->items = items;
    l->items[l->count++] = copy;
    return 0;
}

static int is_space(char ch)
{
    return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
}

/*
 * Splits an id list into *out. Ids are separated by '#' (iIG/iRVG join them so) or ',' (the
 * other paths and the sFiMpICD* overrides, whose value iIWA also sends with a trailing ',');
 * an ad unit id holds neither. Blanks around ids are dropped, and so are empty and repeated ids.
 */
static int idlist_parse(const char *text, idlist_t *out)
{
    const char *p = text;
    out->items = NULL;
    out->count = 0;
    if (text == NULL) {
        return 0;
    }
    while (*p) {
        const char *start = p;
        const char *end;
        while (*p && *p != ',' && *p != '#') {
            p++;
        }
        end = p;
        while (start < end && is_space(*start)) {
            start++;
        }
        while (end > start && is_space(end[-1])) {
            end--;
        }
        if (end > start) {
            char *tmp = (char *) malloc((size_t) (end - start) + 1);
            int dup;
            if (tmp == NULL) {
                idlist_clear(out);
                return -1;
            }
            memcpy(tmp, start, (size_t) (end - start));
            tmp[end - start] = '\0';
            dup = idlist_contains(out, tmp);
            free(tmp);
            if (!dup && idlist_push(out, start, (size_t) (end - start)) != 0) {
                idlist_clear(out);
                return -1;
            }
        }
        if (*p) {
            p++;
        }
    }
    return 0;
}

static int idlist_copy(const idlist_t *src, idlist_t *dst)
{
    int k;
    dst->items = NULL;
    dst->count = 0;
    for (k = 0; k < src->count; k++) {
        if (idlist_push(dst, src->items[k], strlen(src->items[k])) != 0) {
            idlist_clear(dst);
            return -1;
        }
    }
    return 0;
}

/* Joins the ids of a (then those of b not already there) with ','. Caller frees. */
static char *idlist_join_union(const idlist_t *a, const idlist_t *b)
{
    sb_t sb = {0};
    int k;
    int first = 1;
    sb_add(&sb, "");
    for (k = 0; k < a->count; k++) {
        if (!first) {
            sb_add(&sb, ",");
        }
        sb_add(&sb, a->items[k]);
        first = 0;
    }
    for (k = 0; b != NULL && k < b->count; k++) {
        if (idlist_contains(a, b->items[k])) {
            continue;
        }
        if (!first) {
            sb_add(&sb, ",");
        }
        sb_add(&sb, b->items[k]);
        first = 0;
    }
    if (sb.failed) {
        sb_free(&sb);
        return NULL;
    }
    return sb.buf;
}

/* A snapshot of one list, so Java is never called with the lock held. */
static int snapshot_list(int which, idlist_t *out)
{
    int rc;
    pthread_mutex_lock(&g_lock);
    rc = idlist_copy(&g_lists[which], out);
    pthread_mutex_unlock(&g_lock);
    return rc;
}

/*
 * Shared body of niIG/niIWA/niRVG/niRVWA. The ids become the placement names as well as the
 * ad unit ids: they go to a_2.iIWP/iRVWP(String ids, String placements), which key the
 * placement maps by the first argument and load the second. Interstitials and rewarded
 * videos each live in one Java map that every init clears, so each init hands over the ids
 * of both of its kind's lists (this one first), and an IG init does not drop the IWA
 * placements or the reverse.
 * No init sets the sFiMpICD* overrides, so each init takes the ids it is given.
 */
static void init_ads(JNIEnv *env, jclass a2, jstring ids, int which, int other,
                     const char *java_init, const char *what)
{
    char *text = jstr_dup(env, ids);
    idlist_t parsed;
    char *mine = NULL;
    char *all = NULL;
    jstring jall = NULL;
    jmethodID mid;

    if (ids != NULL && text == NULL) {
        return;
    }
    if (idlist_parse(text, &parsed) != 0) {
        free(text);
        return;
    }
    free(text);

    pthread_mutex_lock(&g_lock);
    idlist_clear(&g_lists[which]);
    g_lists[which] = parsed;
    mine = idlist_join_union(&g_lists[which], NULL);
    all = idlist_join_union(&g_lists[which], &g_lists[other]);
    pthread_mutex_unlock(&g_lock);

    if (mine == NULL || all == NULL) {
        goto done;
    }
    {
        sb_t sb = {0};
        sb_add(&sb, "helloWd init ");
        sb_add(&sb, what);
        sb_add(&sb, ": ");
        sb_add(&sb, mine);
        log_sb(env, 0, &sb);
    }

    if (all[0] == '\0') {
        /* No id at all: an empty list would set up one placement with an empty ad unit id. */
        log_text(env, 1, "helloWd init: no ad unit id given");
        goto done;
    }
    jall = (*env)->NewStringUTF(env, all);
    if (jall == NULL) {
        goto done;
    }
    mid = (*env)->GetStaticMethodID(env, a2, java_init, SIG_SS_V);
    if (mid == NULL) {
        goto done;
    }
    (*env)->CallStaticVoidMethod(env, a2, mid, jall, jall);

done:
    if (jall != NULL) {
        (*env)->DeleteLocalRef(env, jall);
    }
    free(mine);
    free(all);
}

/*
 * Finds the first placement of a list that a_2 reports ready: rICSIWPI(placement, seconds)
 * for interstitials (ready and at least `seconds` since the last show), rICSRVWP(placement)
 * for rewarded videos. Returns its index, -1 when none is, -2 on a Java exception.
 */
static int first_ready(JNIEnv *env, jclass a2, const idlist_t *l, int interstitial, jint seconds)
{
    jmethodID mid;
    int k;
    if (interstitial) {
        mid = (*env)->GetStaticMethodID(env, a2, "rICSIWPI", SIG_SI_Z);
    } else {
        mid = (*env)->GetStaticMethodID(env, a2, "rICSRVWP", SIG_S_Z);
    }
    if (mid == NULL) {
        return -2;
    }
    for (k = 0; k < l->count; k++) {
        jboolean ready;
        jstring p = (*env)->NewStringUTF(env, l->items[k]);
        if (p == NULL) {
            return -2;
        }
        if (interstitial) {
            ready = (*env)->CallStaticBooleanMethod(env, a2, mid, p, seconds);
        } else {
            ready = (*env)->CallStaticBooleanMethod(env, a2, mid, p);
        }
        (*env)->DeleteLocalRef(env, p);
        if (pending(env)) {
            return -2;
        }
        if (ready == JNI_TRUE) {
            return k;
        }
    }
    return -1;
}

/*
 * A snapshot of one list. A WA list that no init native filled falls back to the placements
 * a_2 holds (the keys of interstitialByPlacement / rewardPlacements), which the game set
 * itself through iIWP/iRVWP: those reach no native, yet iCSIWA/shIWA and iCSRVWA/shRVWA
 * are their gates. Returns 0, or -1 with the list empty (and a Java exception, if any, left).
 */
static int placements(JNIEnv *env, jclass a2, int which, int interstitial, idlist_t *out)
{
    jmethodID mid;
    jfieldID fid;
    jobject inst, map, keys;
    jclass cls;
    jstring comma, joined;
    char *text;
    int rc;
    if (snapshot_list(which, out) != 0) {
        return -1;
    }
    if (out->count > 0 || (which != LIST_IWA && which != LIST_RVWA)) {
        return 0;
    }
    mid = (*env)->GetStaticMethodID(env, a2, "getInstance", "()Lcom/facebook/m/t/s/a_2;");
    fid = mid != NULL ? (*env)->GetFieldID(env, a2, interstitial ? "interstitialByPlacement"
                                                                 : "rewardPlacements", "Ljava/util/Map;") : NULL;
    inst = fid != NULL ? (*env)->CallStaticObjectMethod(env, a2, mid) : NULL;
    map = inst != NULL ? (*env)->GetObjectField(env, inst, fid) : NULL;
    if (map == NULL) {
        return pending(env) ? -1 : 0;
    }
    cls = (*env)->GetObjectClass(env, map);
    mid = (*env)->GetMethodID(env, cls, "keySet", "()Ljava/util/Set;");
    keys = mid != NULL ? (*env)->CallObjectMethod(env, map, mid) : NULL;
    cls = keys != NULL ? (*env)->FindClass(env, "java/lang/String") : NULL;
    mid = cls != NULL ? (*env)->GetStaticMethodID(env, cls, "join",
                                                  "(Ljava/lang/CharSequence;Ljava/lang/Iterable;)Ljava/lang/String;") : NULL;
    comma = mid != NULL ? (*env)->NewStringUTF(env, ",") : NULL;
    joined = comma != NULL ? (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, comma, keys) : NULL;
    if (joined == NULL || pending(env)) {
        return -1;
    }
    text = jstr_dup(env, joined);
    rc = idlist_parse(text, out);
    free(text);
    return rc;
}

static jboolean ads_ready(JNIEnv *env, jclass a2, int which, int interstitial, jint seconds)
{
    idlist_t l;
    int idx;
    if (placements(env, a2, which, interstitial, &l) != 0) {
        return JNI_FALSE;
    }
    idx = first_ready(env, a2, &l, interstitial, seconds);
    idlist_clear(&l);
    return idx >= 0 ? JNI_TRUE : JNI_FALSE;
}

/*
 * Shows the first ready placement of a list through rShIWPI(placement, seconds) or
 * rSRVWP(placement) and records its index. Returns the placement shown (caller frees), or
 * NULL when none was ready or Java threw.
 */
static char *ads_show(JNIEnv *env, jclass a2, int which, int interstitial, jint seconds)
{
    idlist_t l;
    int idx;
    char *shown = NULL;
    jstring p;
    jmethodID mid;

    if (placements(env, a2, which, interstitial, &l) != 0) {
        return NULL;
    }
    idx = first_ready(env, a2, &l, interstitial, seconds);
    if (idx < 0) {
        if (idx == -1) {
            log_text(env, 1, interstitial ? "helloWd interstitial not ready, cannot show"
                                          : "helloWd reward video not ready, cannot show");
        }
        idlist_clear(&l);
        return NULL;
    }
    if (interstitial) {
        mid = (*env)->GetStaticMethodID(env, a2, "rShIWPI", SIG_SI_V);
    } else {
        mid = (*env)->GetStaticMethodID(env, a2, "rSRVWP", SIG_S_V);
    }
    p = mid != NULL ? (*env)->NewStringUTF(env, l.items[idx]) : NULL;
    if (p != NULL) {
        if (interstitial) {
            (*env)->CallStaticVoidMethod(env, a2, mid, p, seconds);
        } else {
            (*env)->CallStaticVoidMethod(env, a2, mid, p);
        }
        (*env)->DeleteLocalRef(env, p);
        if (!pending(env)) {
            shown = strdup(l.items[idx]);
            pthread_mutex_lock(&g_lock);
            if (interstitial) {
                g_last_interstitial_index = idx;
            } else {
                g_last_reward_index = idx;
                g_reward_played = 1;
            }
            pthread_mutex_unlock(&g_lock);
        }
    }
    idlist_clear(&l);
    return shown;
}

static jstring show_interstitial(JNIEnv *env, jclass a2, int which, jint seconds)
{
    char *shown = ads_show(env, a2, which, 1, seconds);
    jstring result;
    if (pending(env)) {
        free(shown);
        return NULL;
    }
    result = (*env)->NewStringUTF(env, shown != NULL ? shown : "");
    free(shown);
    return result;
}

/* ------------------------------------------------------------------------------------ */
/* com.facebook.m.t.s.a_2                                                                 */

/* Init of the interstitials iIG/iIGFJS set up (ids joined with '#'). */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niIG(JNIEnv *env, jclass cls, jstring ids)
{
    init_ads(env, cls, ids, LIST_IG, LIST_IWA, "iIWP", "interstitial (G)");
}

/* Init of the auto interstitials iIWA/iIWAFJS set up (ids joined with ','). */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niIWA(JNIEnv *env, jclass cls, jstring ids)
{
    init_ads(env, cls, ids, LIST_IWA, LIST_IG, "iIWP", "interstitial (WA)");
}

/* Init of the rewarded videos iRVG/iRVGFJS set up (ids joined with '#'). */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niRVG(JNIEnv *env, jclass cls, jstring ids)
{
    init_ads(env, cls, ids, LIST_RVG, LIST_RVWA, "iRVWP", "reward video (G)");
}

/* Init of the auto rewarded videos iRVWA/iRVWAFJS set up (ids joined with ','). */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_niRVWA(JNIEnv *env, jclass cls, jstring ids)
{
    init_ads(env, cls, ids, LIST_RVWA, LIST_RVG, "iRVWP", "reward video (WA)");
}

/* True when a G interstitial is ready and `seconds` have passed since the last show. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSIGI(JNIEnv *env, jclass cls, jint seconds)
{
    return ads_ready(env, cls, LIST_IG, 1, seconds);
}

/* True when a WA interstitial is ready and `seconds` have passed since the last show. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSIWAI(JNIEnv *env, jclass cls, jint seconds)
{
    return ads_ready(env, cls, LIST_IWA, 1, seconds);
}

/* True when a G rewarded video is ready. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSRVG(JNIEnv *env, jclass cls)
{
    return ads_ready(env, cls, LIST_RVG, 0, 0);
}

/* True when a WA rewarded video is ready. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nICSRVWA(JNIEnv *env, jclass cls)
{
    return ads_ready(env, cls, LIST_RVWA, 0, 0);
}

/* Shows the first ready G interstitial; returns its placement, "" when none was shown. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_nShIGI(JNIEnv *env, jclass cls, jint seconds)
{
    return show_interstitial(env, cls, LIST_IG, seconds);
}

/* Shows the first ready WA interstitial; returns its placement, "" when none was shown. */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_a_12_nShIWAI(JNIEnv *env, jclass cls, jint seconds)
{
    return show_interstitial(env, cls, LIST_IWA, seconds);
}

/* Shows the first ready G rewarded video. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_nShRVG(JNIEnv *env, jclass cls)
{
    free(ads_show(env, cls, LIST_RVG, 0, 0));
}

/* Shows the first ready WA rewarded video. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_a_12_nShRVWA(JNIEnv *env, jclass cls)
{
    free(ads_show(env, cls, LIST_RVWA, 0, 0));
}

/* Index, in its id list, of the interstitial shown last; -1 before any show. */
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_12_gIIx(JNIEnv *env, jclass cls)
{
    int v;
    pthread_mutex_lock(&g_lock);
    v = g_last_interstitial_index;
    pthread_mutex_unlock(&g_lock);
    return (jint) v;
}

/* Index, in its id list, of the rewarded video shown last; -1 before any show. */
JNIEXPORT jint JNICALL Java_com_facebook_m_t_s_a_12_gRVIx(JNIEnv *env, jclass cls)
{
    int v;
    pthread_mutex_lock(&g_lock);
    v = g_last_reward_index;
    pthread_mutex_unlock(&g_lock);
    return (jint) v;
}

/* "is rewarded video has played": true once a rewarded video has been shown. */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_a_12_nisRVHP(JNIEnv *env, jclass cls)
{
    int v;
    pthread_mutex_lock(&g_lock);
    v = g_reward_played;
    pthread_mutex_unlock(&g_lock);
    return v ? JNI_TRUE : JNI_FALSE;
}

/* ------------------------------------------------------------------------------------ */
/* com.facebook.m.t.s.h                                                                   */

/*
 * Init, called from h.ia on the thread that runs MJSDK.initSDK(China). It starts the Java
 * starters that nothing in Java calls:
 * - chSLE / chSNLE: read the launch params (params_l, reported through nSLE) and the
 *   notification params (params_notify) of the activity's intent;
 * - thISDK: the SDK init watcher. After its delay (0 here: its first 5 s poll) it runs
 *   initSdk once, which is iSDK's body (nISDE, Galdelia attribution, DeviceInfo.iFi), and
 *   then flushes the EventReporter queues until every sink reports ready. iSDK itself is not
 *   called too, so initSdk runs once.
 * The fetchers that need a URL (fhNUT, fhRNUT, fhCBIPFS, sAII) are not started: no URL is
 * given in clear anywhere. The app id, msid and api key arguments are not used: nothing on
 * the Java side takes them (EventReporter.getTjAK answers the Galdelia key itself).
 */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_a(JNIEnv *env, jclass cls, jobject context,
                                                   jstring galdeliaAppId, jstring nativeMsid,
                                                   jstring nativeApiKey)
{
    log_event0(env, "init");
    if (call_static_void(env, CLS_H, "chSLE", SIG_V) != 0) {
        return;
    }
    if (call_static_void(env, CLS_H, "chSNLE", SIG_V) != 0) {
        return;
    }
    call_static_void(env, CLS_H, "thISDK", SIG_I_V, (jint) 0);
}

/* Event report: SDK init ran (initSdk). Nothing in the code says more about it: logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nISDE(JNIEnv *env, jclass cls)
{
    log_event0(env, "sdk init event");
}

/* Is ASCII letter. */
static int is_alpha(char ch)
{
    return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
}

static char to_upper(char ch)
{
    return (ch >= 'a' && ch <= 'z') ? (char) (ch - 'a' + 'A') : ch;
}

/* Looks for "key" : "XX" (two letters) in a JSON text; copies XX into code. */
static int json_country(const char *text, const char *key, char code[3])
{
    size_t klen = strlen(key);
    const char *p = text;
    while ((p = strchr(p, '"')) != NULL) {
        const char *q = p + 1;
        if (strncmp(q, key, klen) == 0 && q[klen] == '"') {
            q += klen + 1;
            while (is_space(*q)) {
                q++;
            }
            if (*q == ':') {
                q++;
                while (is_space(*q)) {
                    q++;
                }
                if (q[0] == '"' && is_alpha(q[1]) && is_alpha(q[2]) && q[3] == '"') {
                    code[0] = to_upper(q[1]);
                    code[1] = to_upper(q[2]);
                    code[2] = '\0';
                    return 1;
                }
            }
        }
        p++;
    }
    return 0;
}

/* Looks for a "key=XX" line (as in a plain key=value trace); copies XX into code. */
static int line_country(const char *text, const char *key, char code[3])
{
    size_t klen = strlen(key);
    const char *line = text;
    while (line != NULL && *line) {
        const char *q = line;
        while (*q == ' ' || *q == '\t') {
            q++;
        }
        if (strncmp(q, key, klen) == 0 && q[klen] == '=') {
            q += klen + 1;
            if (is_alpha(q[0]) && is_alpha(q[1])) {
                const char *r = q + 2;
                while (is_space(*r) && *r != '\n') {
                    r++;
                }
                if (*r == '\0' || *r == '\n') {
                    code[0] = to_upper(q[0]);
                    code[1] = to_upper(q[1]);
                    code[2] = '\0';
                    return 1;
                }
            }
        }
        line = strchr(line, '\n');
        if (line != NULL) {
            line++;
        }
    }
    return 0;
}

/*
 * The country parser of fetchCountryByIp. It accepts a response that names a two-letter
 * country code and then stores it with h.setNC(code) and answers true; anything else answers
 * false. Accepted forms: the bare code ("US"), JSON with "countryCode", "country_code" or
 * "country" holding a two-letter code, or a "loc=US" / "country=US" line.
 */
JNIEXPORT jboolean JNICALL Java_com_facebook_m_t_s_h_nFCBIPFS(JNIEnv *env, jclass cls, jstring response)
{
    char *text;
    const char *s;
    const char *e;
    char code[3] = {0};
    int found = 0;
    jstring jcode;

    text = jstr_dup(env, response);
    if (text == NULL) {
        return JNI_FALSE;
    }
    s = text;
    while (is_space(*s)) {
        s++;
    }
    e = s + strlen(s);
    while (e > s && is_space(e[-1])) {
        e--;
    }
    if (e - s == 2 && is_alpha(s[0]) && is_alpha(s[1])) {
        code[0] = to_upper(s[0]);
        code[1] = to_upper(s[1]);
        found = 1;
    } else if (json_country(s, "countryCode", code) || json_country(s, "country_code", code)
               || json_country(s, "country", code)) {
        found = 1;
    } else if (line_country(s, "loc", code) || line_country(s, "country", code)) {
        found = 1;
    }
    free(text);
    if (!found) {
        log_text(env, 1, "helloWd country response not accepted");
        return JNI_FALSE;
    }
    jcode = (*env)->NewStringUTF(env, code);
    if (jcode == NULL) {
        return JNI_FALSE;
    }
    if (call_static_void(env, CLS_H, "setNC", SIG_S_V, jcode) != 0) {
        (*env)->DeleteLocalRef(env, jcode);
        return JNI_FALSE;
    }
    (*env)->DeleteLocalRef(env, jcode);
    {
        sb_t sb = {0};
        sb_add(&sb, "helloWd country: ");
        sb_add(&sb, code);
        log_sb(env, 0, &sb);
    }
    return JNI_TRUE;
}

/* Event report: a server time was fetched (fetchRealNetTime). Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nFRNUT(JNIEnv *env, jclass cls, jlong timestampSeconds,
                                                        jstring deviceModel, jstring osVersion)
{
    sb_t sb = {0};
    sb_add(&sb, "helloWd net time: ");
    sb_add_ll(&sb, (long long) timestampSeconds);
    sb_add(&sb, " model: ");
    sb_add_jstr(env, &sb, deviceModel);
    sb_add(&sb, " os: ");
    sb_add_jstr(env, &sb, osVersion);
    log_sb(env, 0, &sb);
}

/* Event report: downloaded and decrypted content of sAII. Nothing says more: logged (type only). */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nSAII(JNIEnv *env, jclass cls, jint type, jstring content)
{
    log_event_i(env, "app info received, type", (long long) type);
}

/* Event report: the app was launched by another app (params_l pg_n). Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nSLE(JNIEnv *env, jclass cls, jstring pageName)
{
    log_event_s(env, "launched from", pageName);
}

/* Event report: play session tick every 30 s for 30 minutes (pyShe). Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nSPSE(JNIEnv *env, jclass cls, jint count)
{
    log_event_i(env, "play session (30 s)", (long long) count);
}

/* Event report: play session tick every 10 s (pyShe). Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nSPSE1(JNIEnv *env, jclass cls, jint count)
{
    log_event_i(env, "play session (10 s)", (long long) count);
}

/* Event report: Galdelia attribution data of a first launch. Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nTjDLE(JNIEnv *env, jclass cls, jstring data)
{
    log_event_s(env, "attribution", data);
}

/* Event report: TestClick's time in ms. Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_nativeTestClick(JNIEnv *env, jclass cls, jlong time)
{
    log_event_i(env, "test click", (long long) time);
}

/* Ad event reports from a_2's listeners. Nothing in the code says more about them: logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oBC(JNIEnv *env, jclass cls)
{
    log_event0(env, "banner clicked");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oBL(JNIEnv *env, jclass cls)
{
    log_event0(env, "banner loaded");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oIC(JNIEnv *env, jclass cls)
{
    log_event0(env, "interstitial clicked");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oIS(JNIEnv *env, jclass cls)
{
    log_event0(env, "interstitial shown");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oID(JNIEnv *env, jclass cls)
{
    log_event0(env, "interstitial dismissed");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oRVCk(JNIEnv *env, jclass cls)
{
    log_event0(env, "reward video clicked");
}

JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_oRVCs(JNIEnv *env, jclass cls)
{
    log_event0(env, "reward video closed");
}

/* Event report: an ad impression's JSON (MoPub ImpressionsEmitter). Logged. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_sRAR(JNIEnv *env, jclass cls, jstring uid)
{
    log_event_s(env, "ad impression", uid);
}

/* Stores the value MJSDK.coCPL passes; sdSCPL hands it back. */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_h_coCPL(JNIEnv *env, jclass cls, jint value)
{
    pthread_mutex_lock(&g_lock);
    g_cpl_value = (int) value;
    pthread_mutex_unlock(&g_lock);
}

/* The value last given to coCPL, as decimal text ("0" before any). */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_h_sdSCPL(JNIEnv *env, jclass cls)
{
    char tmp[16];
    int v;
    pthread_mutex_lock(&g_lock);
    v = g_cpl_value;
    pthread_mutex_unlock(&g_lock);
    snprintf(tmp, sizeof(tmp), "%d", v);
    return (*env)->NewStringUTF(env, tmp);
}

/* ------------------------------------------------------------------------------------ */
/* com.facebook.m.t.s.c                                                                   */

/*
 * Name of the preferences file casTaP keeps its once-only flags in. The name is one of the
 * strings the code hides; like StringDecryptor.decrypt("") it stands as the empty string.
 */
JNIEXPORT jstring JNICALL Java_com_facebook_m_t_s_c_gTaUION(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "");
}

/* ------------------------------------------------------------------------------------ */
/* com.facebook.m.t.s.i                                                                   */

/*
 * One stored entry that iDPAC forwards from a preferences file. Nothing in the code says
 * what receives it: logged (the key only; the value may be purchase data).
 */
JNIEXPORT void JNICALL Java_com_facebook_m_t_s_i_aDTDPAC(JNIEnv *env, jclass cls, jstring key, jstring value)
{
    log_event_s(env, "stored entry", key);
}

/* ------------------------------------------------------------------------------------ */
/* com.facebook.analytics.stats.EventReporter                                             */

/* Builds {"type": type, "event": evt, "data": vl[, "date": date]} as a Java string. */
static jstring pending_json(JNIEnv *env, const char *type, jstring evt, jstring vl, int with_date, jlong date)
{
    jclass json_cls = NULL;
    jobject obj = NULL;
    jstring result = NULL;
    jmethodID ctor, put_obj, put_long, to_string;
    jstring k_type = NULL, k_event = NULL, k_data = NULL, k_date = NULL, v_type = NULL, empty = NULL;
    jobject r;

    json_cls = (*env)->FindClass(env, CLS_JSON);
    if (json_cls == NULL) {
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, json_cls, "<init>", SIG_V);
    put_obj = ctor ? (*env)->GetMethodID(env, json_cls, "put",
                                         "(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;") : NULL;
    put_long = put_obj ? (*env)->GetMethodID(env, json_cls, "put", "(Ljava/lang/String;J)Lorg/json/JSONObject;") : NULL;
    to_string = put_long ? (*env)->GetMethodID(env, json_cls, "toString", "()Ljava/lang/String;") : NULL;
    if (to_string == NULL) {
        goto out;
    }
    obj = (*env)->NewObject(env, json_cls, ctor);
    if (obj == NULL) {
        goto out;
    }
    k_type = (*env)->NewStringUTF(env, "type");
    k_event = k_type ? (*env)->NewStringUTF(env, "event") : NULL;
    k_data = k_event ? (*env)->NewStringUTF(env, "data") : NULL;
    v_type = k_data ? (*env)->NewStringUTF(env, type) : NULL;
    empty = v_type ? (*env)->NewStringUTF(env, "") : NULL;
    if (empty == NULL) {
        goto out;
    }
    /* A null event or data is stored as "", since the replay reads both with getString. */
    r = (*env)->CallObjectMethod(env, obj, put_obj, k_type, v_type);
    if (r) (*env)->DeleteLocalRef(env, r);
    if (pending(env)) goto out;
    r = (*env)->CallObjectMethod(env, obj, put_obj, k_event, evt != NULL ? evt : empty);
    if (r) (*env)->DeleteLocalRef(env, r);
    if (pending(env)) goto out;
    r = (*env)->CallObjectMethod(env, obj, put_obj, k_data, vl != NULL ? vl : empty);
    if (r) (*env)->DeleteLocalRef(env, r);
    if (pending(env)) goto out;
    if (with_date) {
        k_date = (*env)->NewStringUTF(env, "date");
        if (k_date == NULL) goto out;
        r = (*env)->CallObjectMethod(env, obj, put_long, k_date, date);
        if (r) (*env)->DeleteLocalRef(env, r);
        if (pending(env)) goto out;
    }
    result = (jstring) (*env)->CallObjectMethod(env, obj, to_string);
    if (pending(env)) {
        result = NULL;
    }
out:
    if (k_type) (*env)->DeleteLocalRef(env, k_type);
    if (k_event) (*env)->DeleteLocalRef(env, k_event);
    if (k_data) (*env)->DeleteLocalRef(env, k_data);
    if (k_date) (*env)->DeleteLocalRef(env, k_date);
    if (v_type) (*env)->DeleteLocalRef(env, v_type);
    if (empty) (*env)->DeleteLocalRef(env, empty);
    if (obj) (*env)->DeleteLocalRef(env, obj);
    (*env)->DeleteLocalRef(env, json_cls);
    return result;
}

/* Gated on MJSDK.getIsUseTG(); hands the event to EventReporter.TGER. */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_TGE(JNIEnv *env, jclass cls,
                                                                            jstring value, jstring value1)
{
    if (!mjsdk_switch(env, "getIsUseTG")) {
        return;
    }
    call_static_void(env, CLS_EVENTS, "TGER", SIG_SS_V, value, value1);
}

/*
 * Gated on MJSDK.getIsUseTG(). The flag is EventReporter.tgEnabled, which stays true until
 * the pending sender has replayed its queue: while it is true the event joins that queue
 * (pThDeSTG, as {"type":"normal","event","data"}, the form the replay reads), afterwards it
 * goes straight to TGAdER.
 */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_TGAdE(JNIEnv *env, jclass cls,
                                                                              jstring evt, jstring vl,
                                                                              jboolean flag)
{
    if (!mjsdk_switch(env, "getIsUseTG")) {
        return;
    }
    if (flag == JNI_TRUE) {
        jstring json = pending_json(env, "normal", evt, vl, 0, 0);
        if (json != NULL) {
            call_static_void(env, CLS_EVENTS, "pThDeSTG", SIG_S_V, json);
            (*env)->DeleteLocalRef(env, json);
        }
    } else {
        call_static_void(env, CLS_EVENTS, "TGAdER", SIG_SS_V, evt, vl);
    }
}

/* As TGAdE, for an event with a UTC date: queued as "utc" with "date", or sent to TGAdEUR. */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_TGAdEU(JNIEnv *env, jclass cls,
                                                                               jstring evt, jstring vl,
                                                                               jlong date, jboolean flag)
{
    if (!mjsdk_switch(env, "getIsUseTG")) {
        return;
    }
    if (flag == JNI_TRUE) {
        jstring json = pending_json(env, "utc", evt, vl, 1, date);
        if (json != NULL) {
            call_static_void(env, CLS_EVENTS, "pThDeSTG", SIG_S_V, json);
            (*env)->DeleteLocalRef(env, json);
        }
    } else {
        call_static_void(env, CLS_EVENTS, "TGAdEUR", SIG_SSJ_V, evt, vl, date);
    }
}

/* The TG event switch: answers MJSDK.getIsUseTG(). */
JNIEXPORT jboolean JNICALL Java_com_facebook_analytics_stats_EventReporter_iTGESVD(JNIEnv *env, jclass cls)
{
    return mjsdk_switch(env, "getIsUseTG") ? JNI_TRUE : JNI_FALSE;
}

/*
 * Event reports from MJSDK with no Java method of the same purpose beside them and nothing in
 * the code that says more about them: logged.
 */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_aDClLl(JNIEnv *env, jclass cls)
{
    log_event0(env, "aDClLl");
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_aDStLl(JNIEnv *env, jclass cls)
{
    log_event0(env, "aDStLl");
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_addESC(JNIEnv *env, jclass cls, jstring value)
{
    log_event_s(env, "addESC", value);
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_gLFi(JNIEnv *env, jclass cls)
{
    log_event0(env, "gLFi");
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_nFhLl(JNIEnv *env, jclass cls, jint value)
{
    log_event_i(env, "nFhLl", (long long) value);
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_nStLl(JNIEnv *env, jclass cls, jint value)
{
    log_event_i(env, "nStLl", (long long) value);
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_sAETFb(JNIEnv *env, jclass cls)
{
    log_event0(env, "sAETFb");
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_sLlETFb(JNIEnv *env, jclass cls)
{
    log_event0(env, "sLlETFb");
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_saAp(JNIEnv *env, jclass cls)
{
    log_event0(env, "saAp");
}

/* Reads an optional string member of a JSONObject (optString); NULL when absent or on error. */
static jstring json_opt_string(JNIEnv *env, jobject obj, jmethodID has, jmethodID opt, const char *key)
{
    jstring k = (*env)->NewStringUTF(env, key);
    jstring v = NULL;
    if (k == NULL) {
        return NULL;
    }
    if ((*env)->CallBooleanMethod(env, obj, has, k) == JNI_TRUE && !pending(env)) {
        v = (jstring) (*env)->CallObjectMethod(env, obj, opt, k);
        if (pending(env)) {
            v = NULL;
        }
    }
    (*env)->DeleteLocalRef(env, k);
    return v;
}

static int json_has(JNIEnv *env, jobject obj, jmethodID has, const char *key)
{
    jstring k = (*env)->NewStringUTF(env, key);
    jboolean r;
    if (k == NULL) {
        return 0;
    }
    r = (*env)->CallBooleanMethod(env, obj, has, k);
    (*env)->DeleteLocalRef(env, k);
    return !pending(env) && r == JNI_TRUE;
}

static jint json_opt_int(JNIEnv *env, jobject obj, jmethodID opt_int, const char *key)
{
    jstring k = (*env)->NewStringUTF(env, key);
    jint r;
    if (k == NULL) {
        return 0;
    }
    r = (*env)->CallIntMethod(env, obj, opt_int, k);
    (*env)->DeleteLocalRef(env, k);
    return r;
}

static jdouble json_opt_double(JNIEnv *env, jobject obj, jmethodID opt_double, const char *key)
{
    jstring k = (*env)->NewStringUTF(env, key);
    jdouble r;
    if (k == NULL) {
        return 0;
    }
    r = (*env)->CallDoubleMethod(env, obj, opt_double, k);
    (*env)->DeleteLocalRef(env, k);
    return r;
}

/*
 * flushQueues sends each queued Galdelia entry here once Galdelia is ready. The entry is the
 * JSON tjE/tjEWV/tjPE queued: {"type":"track","event"[,"value"]} or {"type":"purchase",
 * "productid","currency","quantity","price","purchasedata","signature"}. Gated on
 * MJSDK.getIsUseT(), it goes back through tjE/tjEWV/tjPE, which now pass it straight to the
 * tracker. flushQueues holds the queue lock without a finally, so a Java exception here is
 * logged and cleared rather than thrown into it.
 */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_nTISSTjE(JNIEnv *env, jclass cls, jstring json)
{
    jclass json_cls = NULL;
    jobject obj = NULL;
    jmethodID ctor, has, opt, opt_int, opt_double;
    jstring type = NULL, event = NULL;
    const char *type_utf = NULL;

    if (json == NULL || !mjsdk_switch(env, "getIsUseT")) {
        goto out;
    }
    json_cls = (*env)->FindClass(env, CLS_JSON);
    if (json_cls == NULL) goto out;
    ctor = (*env)->GetMethodID(env, json_cls, "<init>", SIG_S_V);
    has = ctor ? (*env)->GetMethodID(env, json_cls, "has", SIG_S_Z) : NULL;
    opt = has ? (*env)->GetMethodID(env, json_cls, "optString", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    opt_int = opt ? (*env)->GetMethodID(env, json_cls, "optInt", "(Ljava/lang/String;)I") : NULL;
    opt_double = opt_int ? (*env)->GetMethodID(env, json_cls, "optDouble", "(Ljava/lang/String;)D") : NULL;
    if (opt_double == NULL) goto out;
    obj = (*env)->NewObject(env, json_cls, ctor, json);
    if (obj == NULL || pending(env)) goto out;

    type = json_opt_string(env, obj, has, opt, "type");
    if (type == NULL) goto out;
    type_utf = (*env)->GetStringUTFChars(env, type, NULL);
    if (type_utf == NULL) goto out;

    if (strcmp(type_utf, "track") == 0) {
        event = json_opt_string(env, obj, has, opt, "event");
        if (event == NULL) goto out;
        if (json_has(env, obj, has, "value")) {
            jint value = json_opt_int(env, obj, opt_int, "value");
            if (pending(env)) goto out;
            call_static_void(env, CLS_EVENTS, "tjEWV", SIG_SI_V, event, value);
        } else {
            call_static_void(env, CLS_EVENTS, "tjE", SIG_S_V, event);
        }
    } else if (strcmp(type_utf, "purchase") == 0) {
        jstring productid = json_opt_string(env, obj, has, opt, "productid");
        jstring currency = json_opt_string(env, obj, has, opt, "currency");
        jstring purchasedata = json_opt_string(env, obj, has, opt, "purchasedata");
        jstring signature = json_opt_string(env, obj, has, opt, "signature");
        jint quantity = pending(env) ? 0 : json_opt_int(env, obj, opt_int, "quantity");
        jdouble price = pending(env) ? 0 : json_opt_double(env, obj, opt_double, "price");
        if (!pending(env)) {
            call_static_void(env, CLS_EVENTS, "tjPE", SIG_TJPE, productid, currency, quantity, price,
                             purchasedata, signature);
        }
        if (productid) (*env)->DeleteLocalRef(env, productid);
        if (currency) (*env)->DeleteLocalRef(env, currency);
        if (purchasedata) (*env)->DeleteLocalRef(env, purchasedata);
        if (signature) (*env)->DeleteLocalRef(env, signature);
    } else {
        log_event_s(env, "unknown Galdelia entry", json);
    }

out:
    if (pending(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        log_text(env, 1, "helloWd Galdelia entry not sent");
    }
    if (type_utf != NULL) (*env)->ReleaseStringUTFChars(env, type, type_utf);
    if (type) (*env)->DeleteLocalRef(env, type);
    if (event) (*env)->DeleteLocalRef(env, event);
    if (obj) (*env)->DeleteLocalRef(env, obj);
    if (json_cls) (*env)->DeleteLocalRef(env, json_cls);
}

/*
 * Queued fb / fi entries (flushQueues, filled by fE, fiE and fiSUP). Nothing in the code says
 * where they go beyond this, so the entry is logged.
 */
JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_nTISSFE(JNIEnv *env, jclass cls, jstring json)
{
    log_event_s(env, "queued fb event", json);
}

JNIEXPORT void JNICALL Java_com_facebook_analytics_stats_EventReporter_nTISSFiE(JNIEnv *env, jclass cls, jstring json)
{
    log_event_s(env, "queued fi event", json);
}
