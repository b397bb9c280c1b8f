/*
 * Stand-in for libedgedetect, the native library behind com.norvetor.edgedetect.CApi (the maker's, not in the
 * tree). A host build (app/pom.xml compiles it with gcc and puts it on java.library.path for the tests).
 * imageCrop does the perspective crop for real: each pixel of outBm is mapped through the homography of the
 * four corners (top-left, top-right, bottom-right, bottom-left, in inBm's pixels) and sampled bilinearly.
 * tensorPostProc (the edge model's post-processing) is not here: the model cannot run in this JVM, and a call
 * would fail as an unlinked native method.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static jint call_int(JNIEnv *env, jobject bm, const char *name) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bm), name, "()I");
    return (*env)->CallIntMethod(env, bm, m);
}

static jintArray pixels(JNIEnv *env, jobject bm, const char *name, jintArray arr, jint w, jint h) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bm), name, "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bm, m, arr, 0, w, 0, 0, w, h);
    return arr;
}

static int channel(const jint *px, int w, int h, float u, float v, int shift) {
    if (u < 0) u = 0;
    if (v < 0) v = 0;
    if (u > w - 1) u = (float) (w - 1);
    if (v > h - 1) v = (float) (h - 1);
    int x0 = (int) u, y0 = (int) v;
    int x1 = x0 + 1 < w ? x0 + 1 : x0, y1 = y0 + 1 < h ? y0 + 1 : y0;
    float fx = u - x0, fy = v - y0;
#define C(x, y) ((float) ((px[(y) * w + (x)] >> shift) & 0xFF))
    float top = C(x0, y0) * (1 - fx) + C(x1, y0) * fx;
    float bottom = C(x0, y1) * (1 - fx) + C(x1, y1) * fx;
#undef C
    return (int) lroundf(top * (1 - fy) + bottom * fy);
}

JNIEXPORT void JNICALL Java_com_norvetor_edgedetect_CApi_imageCrop(JNIEnv *env, jobject self, jobject inBm,
                                                                   jfloatArray points, jobject outBm) {
    jint iw = call_int(env, inBm, "getWidth"), ih = call_int(env, inBm, "getHeight");
    jint ow = call_int(env, outBm, "getWidth"), oh = call_int(env, outBm, "getHeight");
    if (iw <= 0 || ih <= 0 || ow <= 0 || oh <= 0 || (*env)->GetArrayLength(env, points) < 8) return;
    float p[8];
    (*env)->GetFloatArrayRegion(env, points, 0, 8, p);

    /* The unit square to the quad (s along the top edge, t along the left edge). */
    double x0 = p[0], y0 = p[1], x1 = p[2], y1 = p[3], x2 = p[4], y2 = p[5], x3 = p[6], y3 = p[7];
    double dx1 = x1 - x2, dx2 = x3 - x2, dx3 = x0 - x1 + x2 - x3;
    double dy1 = y1 - y2, dy2 = y3 - y2, dy3 = y0 - y1 + y2 - y3;
    double den = dx1 * dy2 - dx2 * dy1, g = 0, h = 0;
    if (den != 0) {
        g = (dx3 * dy2 - dx2 * dy3) / den;
        h = (dx1 * dy3 - dx3 * dy1) / den;
    }
    double a = x1 - x0 + g * x1, b = x3 - x0 + h * x3, c = x0;
    double d = y1 - y0 + g * y1, e = y3 - y0 + h * y3, f = y0;

    jintArray inArr = pixels(env, inBm, "getPixels", (*env)->NewIntArray(env, iw * ih), iw, ih);
    jint *in = (*env)->GetIntArrayElements(env, inArr, NULL);
    jint *out = malloc(sizeof(jint) * (size_t) ow * (size_t) oh);
    for (int y = 0; y < oh; y++) {
        double t = (y + 0.5) / oh;
        for (int x = 0; x < ow; x++) {
            double s = (x + 0.5) / ow;
            double z = g * s + h * t + 1;
            float u = (float) ((a * s + b * t + c) / z - 0.5), v = (float) ((d * s + e * t + f) / z - 0.5);
            out[y * ow + x] = (jint) (((unsigned) channel(in, iw, ih, u, v, 24) << 24)
                | (channel(in, iw, ih, u, v, 16) << 16) | (channel(in, iw, ih, u, v, 8) << 8)
                | channel(in, iw, ih, u, v, 0));
        }
    }
    (*env)->ReleaseIntArrayElements(env, inArr, in, JNI_ABORT);
    jintArray outArr = (*env)->NewIntArray(env, ow * oh);
    (*env)->SetIntArrayRegion(env, outArr, 0, ow * oh, out);
    free(out);
    pixels(env, outBm, "setPixels", outArr, ow, oh);
}
