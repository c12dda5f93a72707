/*
 * Stand-in for the native part of the photo-filters library (libNativeImageProcessor), which
 * EditActivity loads with System.loadLibrary("NativeImageProcessor"). No Java code here calls into
 * it (the library's Java side is not in the app), so it only has to load.
 * Build for the JVM tests: gcc -shared -fPIC -o libNativeImageProcessor.so NativeImageProcessor.c
 * and put its folder on java.library.path; an APK needs it built per ABI with the NDK.
 */
#define JNI_VERSION_1_6 0x00010006

int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
