/*
 * Base of the process-wide database. getInstance builds AppDatabase_Impl once; subclasses supply
 * the DAO and the open helper and fill the tracker and executor fields.
 */
package com.obmevex.princeraj.notes.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import app.db.internal.InvalidationTracker;

import dao.NotesDao;

import executors.TaskExecutor;

/**
 * The notes database, one per process.
 */
public abstract class AppDatabase {
    public static AppDatabase instance;
    public InvalidationTracker invalidationTracker;
    public TaskExecutor internalQueryExecutor;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so a database that lives as long as the process
            // holds no activity.
            instance = new AppDatabase_Impl(context.getApplicationContext());
        }
        return instance;
    }

    public abstract NotesDao notesDao();

    public abstract SQLiteOpenHelper getOpenHelper();

    public void assertNotMainThread() {
        // Compares the main looper's thread with the caller's thread, so callers must run off the
        // main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread.");
        }
    }

    public void assertNotSuspendingTransaction() {
        // This database runs no suspending transactions.
    }
}
