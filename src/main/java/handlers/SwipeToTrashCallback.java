/*
 * Lets main-list cards be swiped away but not dragged. The super call allows no drag directions
 * and allows swipes left or right, and onMove refuses any move. onSwiped marks the swiped note
 * archived in the adapter's list and queues its update on the shared single-thread executor, after
 * any write already queued.
 */
package handlers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.activities.MainActivity;

import java.util.concurrent.ExecutorService;

import model.Note;

/**
 * Swipe callback of the main list: a card swiped either way moves its note to the trash.
 */
public final class SwipeToTrashCallback extends ItemTouchHelper.SimpleCallback {
    public final MainActivity activity;
    public final int kind;

    public SwipeToTrashCallback(MainActivity mainActivity, int i) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = mainActivity;
        this.kind = i;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and indexes the adapter's current list.
        Note note = (Note) this.activity.adapter.notes.get(viewHolder.getAdapterPosition());
        note.archived = 1;
        ((ExecutorService) EditorState.getExecutors().color).execute(() -> this.activity.database.notesDao().update(note));
    }
}
