/*
 * Attaches one throwable to another as suppressed. When SdkVersion.sdk is unknown or at least 19
 * it calls Throwable.addSuppressed through reflection; on older levels it defers to the base
 * class.
 */
package app.compat;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;

import platform.ThrowableSuppressorBase;

public class ThrowableSuppressor extends ThrowableSuppressorBase {
    @Override
    public final void addSuppressed(Throwable th, Throwable th2) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(th, "cause");
        Integer num = SdkVersion.sdk;
        if (num == null || num.intValue() >= 19) {
            // Called reflectively; any failure is ignored.
            try {
                Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Reached only when sdk is known and below 19.
        super.addSuppressed(th, th2);
    }
}
