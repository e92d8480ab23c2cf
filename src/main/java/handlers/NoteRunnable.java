/*
 * Writes the editor's opened note: kind 0 stores its current fields with update, and any other
 * kind deletes its row by id.
 */
package handlers;

import com.obmevex.princeraj.notes.activities.EditorActivity;

/**
 * Writes the editor's opened note: kind 0 updates it, 1 deletes it.
 */
public final class NoteRunnable implements Runnable {
    public final EditorActivity activity;
    public final int kind;

    public NoteRunnable(EditorActivity editorActivity, int i) {
        this.activity = editorActivity;
        this.kind = i;
    }

    @Override
    public final void run() {
        // A new note has no row yet, so there is nothing to write.
        if (this.activity.note == null) {
            return;
        }
        if (this.kind == 0) {
            this.activity.database.notesDao().update(this.activity.note);
        } else {
            this.activity.database.notesDao().delete(this.activity.note);
        }
    }
}
