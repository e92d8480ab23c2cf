/*
 * Passes each value the live data delivers, cast to a List, to the held NotesAdapter's setNotes,
 * which replaces the list and redraws.
 */
package observers;

import androidx.lifecycle.Observer;

import adapters.NotesAdapter;

import java.util.List;

/**
 * Observer whose kind says where a value goes; kind 2 hands a list of notes to a NotesAdapter.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        ((NotesAdapter) this.target).setNotes((List) obj);
    }
}
