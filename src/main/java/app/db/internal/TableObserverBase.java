/*
 * Base of table observers: holds the watched table names, which the tracker matches against each
 * changed table before calling onInvalidated.
 */
package app.db.internal;

import java.util.Set;

/**
 * Observer of a set of tables, told when any of them changes.
 */
public abstract class TableObserverBase {
    /**
     * Stored as given, not copied.
     */
    public final String[] tables;

    public TableObserverBase(String[] strArr) {
        this.tables = strArr;
    }

    public abstract void onInvalidated(Set set);
}
