/*
 * Abstract base with two roles: a cached compiled SQL statement guarded by an atomic flag, and map
 * helpers built on abstract index-based accessors. Callers acquire a statement, use it, and pass
 * it back to release. Only the lazily compiled shared statement is guarded; extra statements are
 * compiled per call.
 */
package app.db.internal;

import android.database.sqlite.SQLiteStatement;

import androidx.lifecycle.StatementFactory;

import com.obmevex.princeraj.notes.database.AppDatabase;
import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SharedStatement {
    public Object database;
    public Object lock;
    public Object statement;

    /**
     * Leaves database, lock and statement null; acquire, createStatement and release need the
     * other constructor.
     */
    public SharedStatement() {
    }

    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set2 = (Set) obj;
        try {
            // For sets, equal sizes plus containment in one direction are enough; sets that reject
            // the element type or nulls report false instead of throwing.
            if (set.size() == set2.size()) {
                if (set.containsAll(set2)) {
                    return true;
                }
            }
            return false;
        } catch (ClassCastException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    // Hands out the cached statement while it is free, otherwise compiles a fresh one.
    public SQLiteStatement acquire() {
        ((AppDatabase_Impl) this.database).assertNotMainThread();
        // If the flag was clear it is taken and the shared statement returned; a second caller
        // before release gets a newly compiled statement instead.
        return ((AtomicBoolean) this.lock).compareAndSet(false, true) ? (SQLiteStatement) ((Lazy) this.statement).getValue() : createStatement();
    }

    public SQLiteStatement createStatement() {
        String createSql = createSql();
        AppDatabase appDatabase = (AppDatabase_Impl) this.database;
        appDatabase.assertNotMainThread();
        appDatabase.assertNotSuspendingTransaction();
        return appDatabase.getOpenHelper().getWritableDatabase().compileStatement(createSql);
    }

    public void release(SQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        // Only the shared statement frees the flag; other statements pass through unchanged.
        if (statement == (SQLiteStatement) ((Lazy) this.statement).getValue()) {
            ((AtomicBoolean) this.lock).set(false);
        }
    }

    public Object[] toArray(int column, Object[] array) {
        int size = size();
        // Example: with 3 entries and an array of length 5, the array is reused, slots 0 to 2 are
        // filled and slot 3 set to null; with length 2, a new array of length 3 is made.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = entryAt(i, column);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    public SharedStatement(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.lock = new AtomicBoolean(false);
        StatementFactory statementFactory = new StatementFactory(1, this);
        this.statement = LazyKt.lazy(statementFactory);
    }

    public abstract void clear();

    public abstract Object entryAt(int index, int column);

    public abstract Map asMap();

    public abstract int size();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void put(Object key, Object value);

    public abstract void removeAt(int index);

    public abstract Object setValueAt(int index, Object value);

    public abstract String createSql();
}
