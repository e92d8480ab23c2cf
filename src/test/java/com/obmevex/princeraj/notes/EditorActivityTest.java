/*
 * Drives the note editor under Robolectric. Each test seeds notes with insert, opens
 * EditorActivity with the note under "extra_note" (or with no extra for a new note), then works
 * its fields, toolbar items and restore control. Saves and deletes land asynchronously, so the
 * stored rows are polled with await. rows(0) reads the active notes and rows(1) the archived ones.
 * open, type and menu cut the repeated start, typing and menu-reading steps down to one call.
 */
package com.obmevex.princeraj.notes;

import static com.obmevex.princeraj.notes.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevex.princeraj.notes.activities.EditorActivity;
import com.obmevex.princeraj.notes.activities.MainActivity;
import com.obmevex.princeraj.notes.activities.ThemeActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /**
     * Uses the same "extra_note" key that MainActivity puts on the intent when a card is clicked,
     * so the editor sees the same input as in the app.
     */
    static EditorActivity open(Note note) {
        return start(EditorActivity.class, new Intent().putExtra("extra_note", note));
    }

    /**
     * Sets both fields directly, without key events. The save paths read these fields when the
     * editor closes.
     */
    static void type(EditorActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.title)).setText(title);
        ((EditText) editor.findViewById(R.id.content)).setText(content);
    }

    static List<String> menu(EditorActivity editor) {
        // Drains pending main-looper work first, so the toolbar menu reflects its latest
        // invalidation before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu();
        // Titles are collected in toolbar order, because the assertions compare ordered lists.
        String[] titles = new String[menu.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getItem(i).getTitle().toString();
        }
        return Arrays.asList(titles);
    }

    @Test
    public void newNoteIsSavedOnBackAndHeadsTheList() throws Exception {
        // An existing note is inserted first, so the check that the new note heads the list proves
        // newest-first ordering.
        insert("older", "", "#FFFFFFFF", 0);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.add_button).performClick();
        // The intent MainActivity fired carries no note, so the editor starts on a new one.
        EditorActivity editor = start(EditorActivity.class, shadowOf(main).getNextStartedActivity());
        // A new note's menu has Colour but no Restore.
        assertEquals(Arrays.asList("Delete", "Share", "Colour"), menu(editor));
        type(editor, "shopping", "milk");
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        RecyclerView list = main.findViewById(R.id.notes_list);
        // Two cards means the existing note plus the one just saved.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("shopping", cardTitle(cards(list).get(0)));
        assertEquals("milk", rows(0).get(0).content);
    }

    @Test
    public void editedNoteIsUpdatedUnderItsIdKeepingItsState() throws Exception {
        // State 1 puts the note in the archive, so the test also proves that saving keeps that
        // state.
        Note note = insert("old title", "text", "#FFFFFFFF", 1);
        EditorActivity editor = open(note);
        type(editor, "new title", "text");
        // The toolbar's up button saves, the same as back.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        await(() -> titles(rows(1)).equals(Arrays.asList("new title")));
        assertEquals(note.id, rows(1).get(0).id);
        // The update wrote no copy of the note into the active list.
        assertTrue(rows(0).isEmpty());
    }

    @Test
    public void unchangedNoteIsNotWritten() throws Exception {
        Note note = insert("same", "text", "#FFFFFFFF", 0);
        EditorActivity editor = open(note);
        editor.onBackPressed();
        // A write that should never happen can't be awaited, so a fixed 300 ms wait stands in. An
        // unchanged date shows no update ran.
        Thread.sleep(300);
        assertEquals(note.date, rows(0).get(0).date);
    }

    @Test
    public void dateIsFormattedByThePatternOrSaysNoDate() throws Exception {
        Note note = insert("dated", "", "#FFFFFFFF", 0);
        // Only the in-memory note gets the date; the editor shows whatever date arrives in the
        // extra.
        note.date = new Date(1700000000000L);
        // Both sides format in the default time zone, so the expected text matches whatever zone
        // the run uses.
        String expected = new java.text.SimpleDateFormat("dd MMM yyyy, HH:mm", java.util.Locale.US).format(note.date);
        assertEquals(expected, ((TextView) open(note).findViewById(R.id.date)).getText().toString());
        note.date = null;
        assertEquals("No date", ((TextView) open(note).findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void shareSendsTheTextOrToastsWhenEmpty() {
        // A null intent opens an empty note, which share must refuse.
        EditorActivity editor = start(EditorActivity.class, null);
        shadowOf(editor).clickMenuItem(R.id.share);
        assertEquals("Nothing to share: the note is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Only content is typed, and EXTRA_TEXT then holds just "buy bread", so an empty title
        // adds nothing to the shared text.
        type(editor, "", "buy bread");
        shadowOf(editor).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("buy bread", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheNoteAndCloses() throws Exception {
        Note note = insert("doomed", "", "#FFFFFFFF", 0);
        EditorActivity editor = open(note);
        shadowOf(editor).clickMenuItem(R.id.delete);
        assertTrue(editor.isFinishing());
        await(() -> rows(0).isEmpty());
    }

    @Test
    public void archivedNoteIsRestoredByTheControlOrTheMenuItem() throws Exception {
        // An active note keeps the restore control hidden.
        assertEquals(View.GONE, open(insert("active", "", "#FFFFFFFF", 0)).findViewById(R.id.restore_button).getVisibility());
        EditorActivity editor = open(insert("by control", "", "#FFFFFFFF", 1));
        // An archived note's menu leads with Restore and drops Colour.
        assertEquals(Arrays.asList("Restore", "Delete", "Share"), menu(editor));
        View control = editor.findViewById(R.id.restore_button);
        assertEquals(View.VISIBLE, control.getVisibility());
        control.performClick();
        assertTrue(editor.isFinishing());
        editor = open(insert("by item", "", "#FFFFFFFF", 1));
        shadowOf(editor).clickMenuItem(R.id.restore);
        assertTrue(editor.isFinishing());
        await(() -> rows(1).isEmpty());
        // Both restored notes rejoin the active list ahead of the never-archived note, newest
        // insert first.
        assertEquals(Arrays.asList("by item", "by control", "active"), titles(rows(0)));
    }

    @Test
    public void colourPickedOnTheThemeScreenColoursAndIsSaved() throws Exception {
        Note note = insert("plain", "", "#FFFFFFFF", 0);
        // A controller is kept so the test can pause and resume the editor around the theme
        // screen, as happens when another activity covers it.
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("extra_note", note)).setup();
        EditorActivity editor = controller.get();
        shadowOf(editor).clickMenuItem(R.id.theme);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());
        // The editor stops while ThemeActivity is in front.
        controller.pause().stop();
        ThemeActivity theme = start(ThemeActivity.class, intent);
        // Swatch index 1 is #FFF28B82, per the swatch order checked in ThemeAndTrashTest.
        cards(theme.findViewById(R.id.list)).get(1).performClick();
        assertTrue(theme.isFinishing());
        // The editor takes up the picked colour on restart and resume. Without this step its
        // background would still be white.
        controller.restart().resume();
        assertEquals(Color.parseColor("#FFF28B82"), ((ColorDrawable) editor.findViewById(R.id.editor_root).getBackground()).getColor());
        editor.onBackPressed();
        // Going back saves the colour string along with the note.
        await(() -> "#FFF28B82".equals(rows(0).get(0).color));
        controller.destroy();
    }
}
