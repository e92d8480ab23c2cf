/*
 * Caches Build.VERSION.SDK_INT in a static field at class load. It catches any Throwable, so
 * callers can test for null instead of crashing.
 */
package app.compat;

import android.os.Build;

/**
 * The platform's API level, read once.
 */
public final class SdkVersion {
    /**
     * Null when the level cannot be read, as off Android.
     */
    public static final Integer sdk = read();

    private static Integer read() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable th) {
            return null;
        }
    }
}
