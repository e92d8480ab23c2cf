/*
 * Creates ComputableLiveData for a set of tables and a callable. It passes itself to each one, so
 * a live data object can be held in liveDataSet while active.
 */
package common;

import app.db.internal.ComputableLiveData;

import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Makes the database's live data and holds the active ones.
 */
public final class ObserverRegistry {
    public final AppDatabase_Impl database;
    /**
     * Members are compared by identity, not equals, and the set is synchronized for access from
     * several threads.
     */
    public final Set liveDataSet = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap()));

    public ObserverRegistry(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
    }

    public final ComputableLiveData create(String[] tables, Callable callable) {
        return new ComputableLiveData(this.database, this, callable, tables);
    }
}
