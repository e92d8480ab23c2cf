/*
 * Covers the colour picker and the trash screen. ThemeActivity shows nine swatches and, when one
 * is clicked, writes its colour into the shared EditorState.instance and finishes. TrashActivity
 * lists archived notes newest first, follows later inserts live, and opens a clicked note in the
 * editor with its restore control showing.
 */
package com.obmevex.princeraj.notes;

import static com.obmevex.princeraj.notes.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.activities.EditorActivity;
import com.obmevex.princeraj.notes.activities.MainActivity;
import com.obmevex.princeraj.notes.activities.ThemeActivity;
import com.obmevex.princeraj.notes.activities.TrashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndTrashTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void themeScreenShowsNineSwatchesAndHandsOneToTheEditor() {
        // A fresh EditorState is installed so the colour read afterwards can only come from this
        // click.
        EditorState.instance = new EditorState();
        ThemeActivity theme = start(ThemeActivity.class, null);
        List<View> swatches = cards(theme.findViewById(R.id.list));
        List<String> colours = new ArrayList<>();
        for (View swatch : swatches) {
            // Each swatch colour is formatted as an eight-digit uppercase ARGB string, to compare
            // with the note colour strings.
            colours.add(String.format("#%08X", ((ColorDrawable) swatch.getBackground()).getColor()));
        }
        assertEquals(Arrays.asList("#FFFFFFFF", "#FFF28B82", "#FFFFF475", "#FFCCFF90", "#FFAECBFA", "#FFD7AEFB", "#FFFDCFE8", "#FFFBBC04", "#FFA7FFEB"), colours);
        // Swatch index 3 is #FFCCFF90.
        swatches.get(3).performClick();
        assertEquals("#FFCCFF90", EditorState.instance.color);
        assertTrue(theme.isFinishing());
        ThemeActivity other = start(ThemeActivity.class, null);
        // Up finishes the screen without picking a colour.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void trashListsArchivedNotesAndOpensThemForRestore() throws Exception {
        // Two archived notes around one active note. The trash must show only the two, newest
        // first.
        insert("old", "", "#FFFFFFFF", 1);
        insert("active", "", "#FFFFFFFF", 0);
        insert("recent", "", "#FFFFFFFF", 1);
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.trash);
        TrashActivity trash = start(TrashActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = trash.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("recent", cardTitle(cards(list).get(0)));
        // A note archived after the screen opened appears without a reload, so the list follows
        // the database.
        insert("newest", "", "#FFFFFFFF", 1);
        await(() -> list.getAdapter().getItemCount() == 3);
        cards(list).get(0).performClick();
        Intent intent = shadowOf(trash).getNextStartedActivity();
        assertEquals("newest", ((Note) intent.getSerializableExtra("extra_note")).title);
        EditorActivity editor = start(EditorActivity.class, intent);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.restore_button).getVisibility());
        shadowOf(trash).clickMenuItem(android.R.id.home);
        assertTrue(trash.isFinishing());
    }
}
