/*
 * Base hook for recording a suppressed throwable. This version records nothing and leaves both
 * throwables untouched.
 */
package platform;

import java.lang.reflect.InvocationTargetException;

/**
 * Behaviour for platforms older than API level 19, which have no suppressed throwables.
 */
public class ThrowableSuppressorBase {
    public void addSuppressed(Throwable th, Throwable th2) throws IllegalAccessException, InvocationTargetException {
        // Nothing to record the suppressed throwable in.
    }
}
