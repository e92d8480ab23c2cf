/*
 * SQLite-backed database: builds the invalidation tracker, a query executor and a SQLiteOpenHelper
 * for "notes.db", and exposes a single NotesDao.
 */
package com.obmevex.princeraj.notes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.internal.InvalidationTracker;

import dao.NotesDao;

import executors.TaskExecutor;

public final class AppDatabase_Impl extends AppDatabase {
    public final SQLiteOpenHelper openHelper;
    // Its statements compile on first use, so it can be made with the database.
    public final NotesDao notesDao = new NotesDao(this);

    public AppDatabase_Impl(Context context) {
        // Field initializers run before this body, so notesDao already exists here. It reads
        // invalidationTracker only when a write finishes, which is after this line has set it.
        this.invalidationTracker = new InvalidationTracker(this);
        this.internalQueryExecutor = new TaskExecutor();
        // Schema version 1. onCreate runs only when the database file does not exist yet, and
        // creates the table.
        this.openHelper = new SQLiteOpenHelper(context, "notes.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // date is in milliseconds; state 0 is an active note, 1 an archived one.
                db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, color TEXT, date INTEGER, state INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public final NotesDao notesDao() {
        return this.notesDao;
    }

    @Override
    public final SQLiteOpenHelper getOpenHelper() {
        return this.openHelper;
    }
}
