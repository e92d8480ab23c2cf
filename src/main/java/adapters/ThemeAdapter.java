/*
 * Lists colour resources as swatches and lets the user pick one. The adapter holds the ids and the
 * activity. onBindViewHolder resolves each id to an ARGB int through ContextCompat.getColor and
 * paints the swatch with it. A tap stores that colour in the shared EditorState and then finishes
 * the activity.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.R;

import java.util.ArrayList;

/**
 * A swatch per colour id; a tap hands the colour to the editor as "#AARRGGBB" and closes the screen.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList colorIds;
    public final Activity activity;

    public ThemeAdapter(ArrayList arrayList, Activity activity) {
        this.colorIds = arrayList;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.colorIds.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.colour_swatch, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int color = ContextCompat.getColor(this.activity, (Integer) this.colorIds.get(position));
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(view -> {
            // %08X prints the int as unsigned hex, so opaque white, -1, becomes "#FFFFFFFF" and 0
            // becomes "#00000000"; eight digits keep the alpha byte.
            EditorState.instance.color = String.format("#%08X", color);
            this.activity.finish();
        });
    }
}
