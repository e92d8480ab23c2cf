/*
 * Shows notes as coloured cards in a RecyclerView and opens the tapped one in the editor. setNotes
 * swaps in a whole new list and redraws every card. onCreateViewHolder inflates a card, and
 * CardHolder looks up its two text views once, so onBindViewHolder only fills them from the note
 * at that position.
 */
package adapters;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevex.princeraj.notes.R;
import com.obmevex.princeraj.notes.activities.EditorActivity;

import java.util.ArrayList;
import java.util.List;

import model.Note;

/**
 * A card per note, in the note's colour; a tap opens the note in the editor.
 */
public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.CardHolder> {
    /**
     * Raw list of Note objects; it is empty until the first setNotes, so no cards show before
     * then.
     */
    public List notes = new ArrayList();

    public final void setNotes(List list) {
        this.notes = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.notes.size();
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note_card, parent, false));
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int position) {
        // The item view must be a CardView, and note.color must be a string Color.parseColor
        // accepts, such as "#FFFFFFFF"; otherwise binding throws.
        Note note = (Note) this.notes.get(position);
        holder.title.setText(note.title);
        holder.content.setText(note.content);
        ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor(note.color));
        // The whole note goes to the editor as a Serializable extra under "extra_note". The
        // listener is set again on each bind because a holder is reused for other positions.
        holder.itemView.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext(), EditorActivity.class).putExtra("extra_note", note)));
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;

        public CardHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.card_title);
            this.content = view.findViewById(R.id.card_content);
        }
    }
}
