/*
 * Screen for writing or viewing one note. onCreate fills the title and content fields from a note
 * passed in the intent, the options menu runs note tasks on the background executor, shares the
 * text or opens the theme screen, and saveNote queues a write when leaving. The chosen colour
 * lives in the shared EditorState singleton, which this activity creates if missing and clears on
 * destroy, and onResume paints whatever colour it holds.
 */
package com.obmevex.princeraj.notes.activities;

import common.QueuedTask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.database.AppDatabase;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import handlers.ClickHandler;
import handlers.NoteRunnable;

import model.Note;

public class EditorActivity extends AppCompatActivity {
    public static final int NO_ID = 0;
    public int archived;
    public String color = "#FFFFFFFF";
    public EditText contentInput;
    public AppDatabase database;
    public EditorState editorState;
    public int noteId;
    public Note note;
    public CoordinatorLayout rootLayout;
    public EditText titleInput;

    public EditorActivity() {
        // -1 in both marks that no note came with the intent; they are replaced only when the
        // extra is present.
        this.noteId = -1;
        this.archived = -1;
    }

    @Override
    public final void onBackPressed() {
        // saveNote runs after the superclass handling and reads the input fields, which still hold
        // their text.
        super.onBackPressed();
        saveNote();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        ((AppBarLayout) findViewById(2131230800)).setStatusBarForegroundResource(2131034172);
        setSupportActionBar((Toolbar) findViewById(2131231203));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(2131165320);
            getSupportActionBar().setTitle("");
        }
        this.titleInput = (EditText) findViewById(2131231199);
        this.contentInput = (EditText) findViewById(2131230898);
        TextView date = (TextView) findViewById(2131230862);
        this.rootLayout = (CoordinatorLayout) findViewById(2131231045);
        this.database = AppDatabase.getInstance(getApplicationContext());
        // Created only if missing; onDestroy clears it, so a later editor gets a new one unless
        // one already exists.
        if (EditorState.instance == null) {
            EditorState.instance = new EditorState();
        }
        this.editorState = EditorState.instance;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_note")) {
            Note note = (Note) intent.getSerializableExtra("extra_note");
            this.note = note;
            this.noteId = note.id;
            String string = note.color;
            this.color = string;
            EditorState editorState = this.editorState;
            // Seeding the shared state with the note's colour lets saveNote detect an unchanged
            // colour.
            editorState.color = string;
            this.titleInput.setText(note.title);
            this.contentInput.setText(this.note.content);
            Date noteDate = this.note.date;
            // Notes without a date show a fixed string resource instead of a formatted date.
            if (noteDate == null) {
                date.setText(2131755199);
            } else {
                date.setText(new SimpleDateFormat(getString(2131755195), Locale.US).format(Long.valueOf(noteDate.getTime())));
            }
            View restoreButton = findViewById(2131230900);
            this.archived = this.note.archived;
            // Only archived notes (flag 1) show the restore button; the click listener is attached
            // either way.
            if (this.archived == 1) {
                restoreButton.setVisibility(View.VISIBLE);
            } else {
                restoreButton.setVisibility(View.GONE);
            }
            restoreButton.setOnClickListener(new ClickHandler(this, 0));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Archived notes get a different menu resource; archived stays -1 when no note was passed,
        // which picks the regular menu.
        if (this.archived == 1) {
            getMenuInflater().inflate(2131558403, menu);
            return true;
        }
        getMenuInflater().inflate(2131558400, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the singleton makes the next editor start with fresh state.
        EditorState.instance = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                saveNote();
                finish();
                return true;
            case 2131230868:
                ((ExecutorService) EditorState.getExecutors().color).execute(new NoteRunnable(this, 1));
                finish();
                return true;
            case 2131231092:
                // The flag is changed on the note object before the background task is queued with
                // this activity.
                this.note.archived = 0;
                ((ExecutorService) EditorState.getExecutors().color).execute(new NoteRunnable(this, 0));
                finish();
                return true;
            case 2131231123:
                // When both fields are empty, a toast is shown and nothing is shared.
                if (this.titleInput.getText().toString().isEmpty() && this.contentInput.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), 2131755171, Toast.LENGTH_SHORT).show();
                    return true;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (!this.titleInput.getText().toString().isEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, this.titleInput.getText().toString());
                }
                if (!this.contentInput.getText().toString().isEmpty()) {
                    String title = intent.getStringExtra(Intent.EXTRA_TEXT);
                    // Example: title "Shop" and content "milk" are sent as "Shop" and "milk"
                    // joined by a newline; with an empty title the content alone is sent.
                    intent.putExtra(Intent.EXTRA_TEXT, title == null ? this.contentInput.getText().toString() : title + "\n" + this.contentInput.getText().toString());
                }
                startActivity(Intent.createChooser(intent, getString(2131755187)));
                return true;
            case 2131231193:
                startActivity(new Intent(this, ThemeActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = (String) this.editorState.color;
        // The two default background colours leave the layout as is; any other stored colour
        // string is parsed and painted on the root.
        if (string.equalsIgnoreCase("#FFFFFFFF") || string.equalsIgnoreCase("#FF1F1F1F")) {
            return;
        }
        this.rootLayout.setBackgroundColor(Color.parseColor((String) this.editorState.color));
    }

    public final void saveNote() {
        // An opened note is saved only if title, content or colour differs; without an opened note
        // the check is skipped and a note is always queued.
        if (this.note != null) {
            String title = this.titleInput.getText().toString();
            String content = this.contentInput.getText().toString();
            String string = (String) this.editorState.color;
            Note note = this.note;
            // Nothing changed since the note was opened.
            if (note.title.equals(title) && note.content.equals(content) && note.color.equals(string)) {
                return;
            }
        }
        String title = this.titleInput.getText().toString();
        String content = this.contentInput.getText().toString();
        String string = (String) this.editorState.color;
        this.color = string;
        // The new Note gets the current date and the colour from EditorState, and the write runs
        // on the background executor through QueuedTask.
        Note note = new Note(title, content, string, new Date());
        ((ExecutorService) EditorState.getExecutors().color).execute(new QueuedTask(this, 4, note));
    }
}
