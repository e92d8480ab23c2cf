/*
 * Follows the same steps as the active model, but selects rows with state 1, highest id first.
 * Construction gets the database, builds that query, wraps it with the DAO in a callable and hands
 * both to the invalidation tracker, which keeps the exposed data current.
 */
package app.notes.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.db.internal.PooledQuery
import com.obmevex.princeraj.notes.database.AppDatabase
import com.obmevex.princeraj.notes.database.AppDatabase_Impl
import dao.NotesDao
import dao.NotesQueryCallable

class ArchivedNotesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * TAG is the log tag used by the init block below.
     */
    companion object {
        @JvmField
        val TAG: String = ActiveNotesViewModel::class.java.simpleName
    }

    @JvmField
    val notes: LiveData<*>

    init {
        val context = getApplication<Application>()
        val database = AppDatabase.getInstance(context)
        Log.d(TAG, "Actively retrieving the notes from the DataBase")
        val notesDao: NotesDao = database.notesDao()
        val query = PooledQuery.obtain("SELECT * FROM notes WHERE state = 1 ORDER BY id DESC")
        val db: AppDatabase = notesDao.db as AppDatabase_Impl
        // Only writes to the tables named here cause the query to run again; changes to other
        // tables leave the data as it is.
        val tables = arrayOf("notes")
        val callable = NotesQueryCallable(notesDao, query, 1)
        // Live query that is re-run whenever the notes table changes
        notes = db.invalidationTracker.createLiveData(tables, callable)
    }
}
