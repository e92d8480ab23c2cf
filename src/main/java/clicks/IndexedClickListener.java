/*
 * Starts EditorActivity from the held Activity with no "extra_note" extra, unlike a card tap.
 * target must be an Activity, or the cast throws.
 */
package clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmevex.princeraj.notes.activities.EditorActivity;

/**
 * Click listener whose kind says what it does; kind 4 opens the editor for a new note.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) this.target;
        activity.startActivity(new Intent(activity, EditorActivity.class));
    }
}
