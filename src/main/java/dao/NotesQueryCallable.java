/*
 * Reads notes for live data. call opens the readable database and runs the query's SQL with no
 * arguments. It turns each row into a Note and also sets id and state, which the constructor
 * leaves out.
 */
package dao;

import android.database.Cursor;

import app.db.internal.PooledQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import model.Note;

/**
 * Runs a notes query and returns its rows as notes; kinds 0 (active list) and 1 (archived list)
 * do the same.
 */
public final class NotesQueryCallable implements Callable {
    public final NotesDao dao;
    public final PooledQuery query;
    public final int kind;

    public NotesQueryCallable(NotesDao notesDao, PooledQuery pooledQuery, int i) {
        this.dao = notesDao;
        this.query = pooledQuery;
        this.kind = i;
    }

    @Override
    public final List call() {
        ArrayList notes = new ArrayList();
        // try-with-resources closes the cursor even when reading throws; a query with no rows
        // gives an empty list.
        try (Cursor cursor = this.dao.db.getOpenHelper().getReadableDatabase().rawQuery(this.query.getSql(), null)) {
            // Column positions are looked up once, before the loop; a missing column throws
            // IllegalArgumentException.
            int id = cursor.getColumnIndexOrThrow("id");
            int title = cursor.getColumnIndexOrThrow("title");
            int content = cursor.getColumnIndexOrThrow("content");
            int color = cursor.getColumnIndexOrThrow("color");
            int date = cursor.getColumnIndexOrThrow("date");
            int state = cursor.getColumnIndexOrThrow("state");
            while (cursor.moveToNext()) {
                Note note = new Note(cursor.getString(title), cursor.getString(content), cursor.getString(color), cursor.isNull(date) ? null : new Date(cursor.getLong(date)));
                note.id = cursor.getInt(id);
                note.archived = cursor.getInt(state);
                notes.add(note);
            }
        }
        return notes;
    }
}
