package app.db.internal;

import android.os.IInterface;

/**
 * A database client's callback, as registered with the invalidation service.
 */
public interface InvalidationCallback extends IInterface {
}
