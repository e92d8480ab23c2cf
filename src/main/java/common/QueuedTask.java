/*
 * Runnable that does one of two jobs, chosen by kind. Kinds 2 and 3 hold the task and the
 * SerialExecutor in opposite fields; both run the task and then hand over to the executor's next
 * one. Any other kind, such as 4, writes the note held in second for the EditorActivity held in
 * first.
 */
package common;

import app.db.internal.SerialExecutor;

import com.obmevex.princeraj.notes.activities.EditorActivity;

import dao.NotesDao;

import model.Note;

/**
 * Runnable with roles chosen by kind: 2 and 3 run a SerialExecutor's task and then its next one,
 * 4 writes the editor's note.
 */
public final class QueuedTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public QueuedTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                runThenNext((Runnable) this.first, (SerialExecutor) this.second);
                return;
            case 3:
                runThenNext((Runnable) this.second, (SerialExecutor) this.first);
                return;
            default: {
                EditorActivity activity = (EditorActivity) this.first;
                Note note = (Note) this.second;
                NotesDao notesDao = activity.database.notesDao();
                // A new note is inserted; an opened one is written under its id, keeping its state.
                if (activity.note == null) {
                    notesDao.insert(note);
                } else {
                    // The note built in the editor has no id or state of its own, so both come
                    // from the activity; for example, an archived note that was opened keeps state
                    // 1.
                    note.id = activity.noteId;
                    note.archived = activity.archived;
                    notesDao.update(note);
                }
                return;
            }
        }
    }

    private static void runThenNext(Runnable task, SerialExecutor serialExecutor) {
        // The next task starts even when this one throws.
        try {
            task.run();
        } finally {
            serialExecutor.runNext();
        }
    }
}
