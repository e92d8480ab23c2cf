/*
 * Tracks which observers watch which tables and creates live data bound to tables. Each write
 * calls notifyTableChanged, which scans every observer and calls those that list the table.
 * createLiveData hands off to the ObserverRegistry built with the database.
 */
package app.db.internal;

import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import common.ObserverRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the observers of a table when a write has changed it.
 */
public final class InvalidationTracker {
    /**
     * Copy-on-write, so notifyTableChanged iterates a snapshot; an observer added during a
     * notification causes no ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    public final ObserverRegistry registry;

    public InvalidationTracker(AppDatabase_Impl appDatabase_Impl) {
        this.registry = new ObserverRegistry(appDatabase_Impl);
    }

    public final void addObserver(TableObserverBase observer) {
        this.observers.add(observer);
    }

    /**
     * Live data holding the callable's result, computed again whenever one of the tables changes.
     */
    public final ComputableLiveData createLiveData(String[] tables, Callable callable) {
        return this.registry.create(tables, callable);
    }

    // Called by each write with the table it changed.
    public final void notifyTableChanged(String table) {
        for (Object obj : this.observers) {
            TableObserverBase observer = (TableObserverBase) obj;
            // Names match exactly through equals, so a change to "Notes" does not reach an
            // observer of "notes". Each matching observer is called on the writer's thread with a
            // one-table set.
            if (Arrays.asList(observer.tables).contains(table)) {
                observer.onInvalidated(Collections.singleton(table));
            }
        }
    }
}
