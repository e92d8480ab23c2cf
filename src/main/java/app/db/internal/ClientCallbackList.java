/*
 * Tracks remote invalidation callbacks for the service and drops a client's name entry once that
 * client's process dies.
 */
package app.db.internal;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import kotlin.jvm.internal.Intrinsics;

public final class ClientCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public ClientCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        InvalidationCallback invalidationCallback = (InvalidationCallback) iInterface;
        Intrinsics.checkNotNullParameter(invalidationCallback, "callback");
        Intrinsics.checkNotNullParameter(obj, "cookie");
        // The cookie registered with each callback is the Integer client id that keys clientNames,
        // so this removes the dead client's entry.
        this.service.clientNames.remove((Integer) obj);
    }
}
