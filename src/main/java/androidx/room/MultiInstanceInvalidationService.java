/*
 * Bound service that hands out client ids. onBind always returns the one ServiceBinder. Its
 * registerCallback adds a callback to callbackList and records the client's name under the new id.
 */
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.db.internal.ClientCallbackList;
import app.db.internal.InvalidationCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the names of the database clients bound to it, each under the id it was given.
 */
public final class MultiInstanceInvalidationService extends Service {
    // Client names by client id; a client's entry leaves when its callback dies.
    public final Map clientNames = new HashMap();
    public final ClientCallbackList callbackList = new ClientCallbackList(this);
    public int maxClientId;
    public final ServiceBinder binder = new ServiceBinder();

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    public final class ServiceBinder extends Binder {
        /**
         * Registers the callback with its new client id as cookie; returns that id, or 0 when the
         * callback could not be registered.
         */
        public final int registerCallback(InvalidationCallback callback, String name) {
            synchronized (callbackList) {
                // The id is taken, and given back on failure, under one lock on callbackList, so
                // concurrent calls never share an id. For example, a failed first call raises
                // maxClientId to 1 and then back to 0, so 0 never names a client.
                int clientId = ++maxClientId;
                if (callbackList.register(callback, clientId)) {
                    clientNames.put(clientId, name);
                    return clientId;
                }
                maxClientId--;
                return 0;
            }
        }
    }
}
