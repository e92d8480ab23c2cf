/*
 * Exposes the notes rows whose state is 0, highest id first, as observable data. Construction
 * fetches the database instance, builds the query and a callable around the DAO, and registers
 * both with the invalidation tracker.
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

class ActiveNotesViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val notes: LiveData<*>

    init {
        val context = getApplication<Application>()
        val database = AppDatabase.getInstance(context)
        Log.d("b", "Actively retrieving the notes from the DataBase")
        val notesDao: NotesDao = database.notesDao()
        val query = PooledQuery.obtain("SELECT * FROM notes WHERE state = 0 ORDER BY id DESC")
        val db: AppDatabase = notesDao.db as AppDatabase_Impl
        // Only writes to the tables named here cause the query to run again; changes to other
        // tables leave the data as it is.
        val tables = arrayOf("notes")
        val callable = NotesQueryCallable(notesDao, query, 0)
        // Live query that is re-run whenever the notes table changes
        notes = db.invalidationTracker.createLiveData(tables, callable)
    }
}
