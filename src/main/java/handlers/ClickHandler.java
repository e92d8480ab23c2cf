/*
 * Restores the editor's note from the trash. It sets the note's state to active, queues the update
 * on the shared single-thread executor, and closes the editor at once without waiting for the
 * write.
 */
package handlers;

import android.view.View;

import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.activities.EditorActivity;

import java.util.concurrent.ExecutorService;

/**
 * Kind 0, the editor's restore control: does what the restore menu item does.
 */
public final class ClickHandler implements View.OnClickListener {
    public final EditorActivity activity;
    public final int kind;

    public ClickHandler(EditorActivity editorActivity, int i) {
        this.activity = editorActivity;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // The editor must have an opened note. The state is set before the update is queued, so
        // the update writes 0.
        this.activity.note.archived = 0;
        ((ExecutorService) EditorState.getExecutors().color).execute(new NoteRunnable(this.activity, 0));
        this.activity.finish();
    }
}
