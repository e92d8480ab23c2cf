/*
 * JUnit rule and helpers for Robolectric tests. before clears the static database, factory and
 * editor state, so AppDatabase.getInstance builds a fresh database on the current test
 * application. after destroys every activity that start() recorded. Writes go through inBackground
 * because the database rejects the main thread. await polls while idling the main looper, so live
 * data updates reach the views. rows and cards read back what a test checks.
 */
package com.obmevex.princeraj.notes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.internal.PooledQuery;
import app.notes.viewmodel.EditorState;

import com.obmevex.princeraj.notes.database.AppDatabase;

import dao.NotesDao;
import dao.NotesQueryCallable;

import factory.AppViewModelFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import model.Note;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the Robolectric tests share, as a rule: a fresh database per test, started activities
 * destroyed after it, waiting for background work, and reading the notes table and the cards.
 */
final class AppTestSupport extends ExternalResource {
    /**
     * Shared across tests; after empties it.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the activity as the system would, to be destroyed by the next reset. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is then kept
        // so the activity can be destroyed after the test.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Drops the process-wide instances that an earlier test's application left behind. */
    @Override
    protected void before() {
        AppDatabase.instance = null;
        AppViewModelFactory.instance = null;
        EditorState.instance = null;
    }

    /** Destroys the activities the test started, so that no later night mode change recreates them. */
    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }

    static NotesDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).notesDao();
    }

    /** Idles the main looper while background work goes on, until the condition holds. */
    static void await(BooleanSupplier condition) {
        // At most 250 rounds of 20 ms, about five seconds. The final assertTrue fails the test if
        // the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling runs the work that background threads posted to the main looper, such as live
            // data deliveries.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * One thread, so a test's background calls run in the order they were made.
     */
    static final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Runs off the main thread, as the database requires. */
    static <T> T inBackground(Callable<T> callable) throws Exception {
        // get() blocks until the callable finishes and rethrows any failure wrapped in
        // ExecutionException.
        return background.submit(callable).get();
    }

    static Note insert(String title, String content, String color, int archived) throws Exception {
        // A fixed date, so rows compare the same on every run.
        Note note = new Note(title, content, color, new Date(1700000000000L));
        note.archived = archived;
        // The insert's long row id is cast to fit Note.id, which is an int.
        note.id = (int) (long) inBackground(() -> dao().insert(note));
        return note;
    }

    /** Rows of the notes table with the given state, newest first. */
    static List<Note> rows(int state) {
        // Runs the query on the calling thread without live data, so it reads the table as it is
        // at that moment. Kind 0 maps rows the same way whichever state is asked for.
        return new NotesQueryCallable(dao(), PooledQuery.obtain(state == 0 ? "SELECT * FROM notes WHERE state = 0 ORDER BY id DESC" : "SELECT * FROM notes WHERE state = 1 ORDER BY id DESC"), 0).call();
    }

    static List<String> titles(List<Note> notes) {
        List<String> titles = new ArrayList<>();
        for (Note note : notes) {
            titles.add(note.title);
        }
        return titles;
    }

    /** The card views of a list, laid out as on a phone screen. */
    static List<View> cards(RecyclerView list) {
        // An exact 1080 by 1920 measure and layout make the RecyclerView create its children; only
        // the cards that fit on that screen are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    static String cardTitle(View card) {
        return ((TextView) card.findViewById(R.id.card_title)).getText().toString();
    }
}
