/*
 * Runs insert, update and delete on the notes table. Each method acquires its compiled statement,
 * binds the note, and executes. Then, in finally, it releases the statement and calls
 * notifyTableChanged("notes"), so observers hear of the write even when it throws.
 */
package dao;

import android.database.sqlite.SQLiteStatement;

import com.obmevex.princeraj.notes.database.AppDatabase;
import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import model.Note;

/**
 * Writes of the notes table; each tells the invalidation tracker that the table changed.
 */
public final class NotesDao {
    public final AppDatabase db;
    public final NoteStatement insertStatement;
    public final NoteStatement updateStatement;
    public final NoteStatement deleteStatement;

    public NotesDao(AppDatabase_Impl appDatabase_Impl) {
        this.db = appDatabase_Impl;
        this.insertStatement = new NoteStatement(appDatabase_Impl, "INSERT INTO notes (title, content, color, date, state) VALUES (?, ?, ?, ?, ?)");
        this.updateStatement = new NoteStatement(appDatabase_Impl, "UPDATE notes SET title = ?, content = ?, color = ?, date = ?, state = ? WHERE id = ?");
        this.deleteStatement = new NoteStatement(appDatabase_Impl, "DELETE FROM notes WHERE id = ?");
    }

    /**
     * Returns the new row id from executeInsert, which Android gives as -1 when the insert fails;
     * note.id is not set here.
     */
    public final long insert(Note note) {
        SQLiteStatement statement = this.insertStatement.acquire();
        try {
            bindNote(statement, note);
            return statement.executeInsert();
        } finally {
            this.insertStatement.release(statement);
            this.db.invalidationTracker.notifyTableChanged("notes");
        }
    }

    public final void update(Note note) {
        SQLiteStatement statement = this.updateStatement.acquire();
        try {
            bindNote(statement, note);
            // Bind indexes start at 1. The id fills the sixth placeholder, the one in WHERE id =
            // ?, after the five column values.
            statement.bindLong(6, note.id);
            statement.executeUpdateDelete();
        } finally {
            this.updateStatement.release(statement);
            this.db.invalidationTracker.notifyTableChanged("notes");
        }
    }

    public final void delete(Note note) {
        SQLiteStatement statement = this.deleteStatement.acquire();
        try {
            statement.bindLong(1, note.id);
            statement.executeUpdateDelete();
        } finally {
            this.deleteStatement.release(statement);
            this.db.invalidationTracker.notifyTableChanged("notes");
        }
    }

    private static void bindNote(SQLiteStatement statement, Note note) {
        bindText(statement, 1, note.title);
        bindText(statement, 2, note.content);
        bindText(statement, 3, note.color);
        // A missing date is stored as NULL; any other date is stored as epoch milliseconds, for
        // example 1700000000000.
        if (note.date == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, note.date.getTime());
        }
        statement.bindLong(5, note.archived);
    }

    /**
     * Null strings become SQL NULL; bindString would reject a null value.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
