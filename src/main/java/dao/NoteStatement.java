/*
 * A SharedStatement for one fixed SQL string. createSql returns the string it was built with, and
 * NotesDao acquires the compiled statement from it.
 */
package dao;

import app.db.internal.SharedStatement;

import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import java.util.Collections;
import java.util.Map;

/**
 * A write on the notes table. It holds no entries, so its collection members answer as an empty
 * collection.
 */
public final class NoteStatement extends SharedStatement {
    public final String sql;

    public NoteStatement(AppDatabase_Impl appDatabase_Impl, String sql) {
        super(appDatabase_Impl);
        this.sql = sql;
    }

    @Override
    public final String createSql() {
        return this.sql;
    }

    @Override
    public final void clear() {
    }

    /**
     * Every index is out of range for an empty collection, so reads and removals throw.
     */
    @Override
    public final Object entryAt(int index, int column) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Map asMap() {
        return Collections.emptyMap();
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final int indexOfKey(Object key) {
        return -1;
    }

    @Override
    public final int indexOfValue(Object value) {
        return -1;
    }

    /**
     * Nothing can be stored, so adding an entry throws.
     */
    @Override
    public final void put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void removeAt(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        throw new IndexOutOfBoundsException();
    }
}
