/*
 * Reusable SQL query holder with one bind slot. obtain takes the pooled instance or makes a new
 * one and sets its SQL, and the bind calls record a type code and a value per index. release
 * returns the holder to a shared pool, under the pool's lock.
 */
package app.db.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

public final class PooledQuery implements SqlQuery, SqlProgram {
    // Released queries waiting to be reused.
    public static final TreeMap queryPool = new TreeMap();
    public volatile String query;
    /**
     * Each array has one slot, so only index 0 can be bound; other indexes throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] bindTypes = new int[1];
    public final long[] longArgs = new long[1];
    public final String[] stringArgs = new String[1];

    public static final PooledQuery obtain(String str) {
        PooledQuery pooledQuery;
        TreeMap treeMap = queryPool;
        synchronized (treeMap) {
            // Pooled entries are stored under key 0, so this finds the pooled instance if there is
            // one and removes it under the lock, so two obtain calls cannot hand out the same
            // pooled entry.
            Map.Entry ceilingEntry = treeMap.ceilingEntry(0);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                Object value = ceilingEntry.getValue();
                PooledQuery pooledQuery2 = (PooledQuery) value;
                pooledQuery2.query = str;
                return pooledQuery2;
            }
            pooledQuery = new PooledQuery();
            pooledQuery.query = str;
        }
        return pooledQuery;
    }

    @Override
    public final void bindNull(int i) {
        // Type codes: 1 null, 2 long, 4 string; the matching value array holds the argument.
        this.bindTypes[i] = 1;
    }

    @Override
    public final void bindString(String str, int i) {
        this.bindTypes[i] = 4;
        this.stringArgs[i] = str;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void bindLong(int i, long j) {
        this.bindTypes[i] = 2;
        this.longArgs[i] = j;
    }

    // Puts this query back into the pool and trims the pool once it holds more than 15 entries.
    public final void release() {
        TreeMap treeMap = queryPool;
        synchronized (treeMap) {
            // With the key always 0, this replaces whatever instance was pooled before.
            treeMap.put(0, this);
            if (treeMap.size() > 15) {
                int size = treeMap.size() - 10;
                Iterator it = treeMap.descendingKeySet().iterator();
                Intrinsics.checkNotNullExpressionValue(it, "queryPool.descendingKeySet().iterator()");
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
        }
    }

    @Override
    public final void bindTo(SqlProgram sqlProgram) {
    }

    @Override
    public final String getSql() {
        String query = this.query;
        // The query is set by obtain; reading it before then throws.
        if (query == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return query;
    }
}
