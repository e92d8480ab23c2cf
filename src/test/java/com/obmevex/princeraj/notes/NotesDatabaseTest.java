/*
 * Checks the database layer beneath the screens. View models expose their notes as
 * ComputableLiveData, which recomputes only while observed and otherwise just sets computePending.
 * The insert statement is shared between writers behind an AtomicBoolean lock, with fresh
 * statements handed out while it is taken. Tests observe with a no-op observer and poll the shown
 * titles with await.
 */
package com.obmevex.princeraj.notes;

import static com.obmevex.princeraj.notes.AppTestSupport.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteStatement;

import androidx.lifecycle.Observer;

import app.db.internal.ComputableLiveData;
import app.notes.viewmodel.ActiveNotesViewModel;
import app.notes.viewmodel.ArchivedNotesViewModel;

import dao.NotesDao;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseTest {
    /**
     * A do-nothing observer is enough to make the LiveData active, which is what makes it compute.
     */
    final Observer<Object> ignore = value -> { };

    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /**
     * Null means no list has been computed yet; otherwise the note titles in order.
     */
    static List<String> shown(ComputableLiveData live) {
        return live.getValue() == null ? null : titles((List<Note>) live.getValue());
    }

    @Test
    public void viewModelsListTheirStateNewestFirst() throws Exception {
        insert("a", "", "#FFFFFFFF", 0);
        insert("old", "", "#FFFFFFFF", 1);
        insert("b", "", "#FFFFFFFF", 0);
        // The cast exposes computePending, which the LiveData type alone hides.
        ComputableLiveData active = (ComputableLiveData) new ActiveNotesViewModel(RuntimeEnvironment.getApplication()).notes;
        ComputableLiveData archived = (ComputableLiveData) new ArchivedNotesViewModel(RuntimeEnvironment.getApplication()).notes;
        active.observeForever(ignore);
        archived.observeForever(ignore);
        await(() -> Arrays.asList("b", "a").equals(shown(active)) && Arrays.asList("old").equals(shown(archived)));
    }

    @Test
    public void observedListFollowsEachWrite() throws Exception {
        ComputableLiveData active = (ComputableLiveData) new ActiveNotesViewModel(RuntimeEnvironment.getApplication()).notes;
        active.observeForever(ignore);
        // Even with no notes, the first result is an empty list, not null.
        await(() -> Arrays.asList().equals(shown(active)));
        Note note = insert("first", "", "#FFFFFFFF", 0);
        await(() -> Arrays.asList("first").equals(shown(active)));
        note.title = "renamed";
        // inBackground runs the block off the main thread and hands back its result, null here.
        inBackground(() -> { dao().update(note); return null; });
        await(() -> Arrays.asList("renamed").equals(shown(active)));
        Note other = insert("other", "", "#FFFFFFFF", 0);
        other.archived = 1;
        inBackground(() -> { dao().update(other); return null; });
        // After the insert, the list briefly holds both notes. Requiring computePending false as
        // well proves the recompute after archiving has finished and left "renamed" alone.
        await(() -> Arrays.asList("renamed").equals(shown(active)) && !active.computePending.get());
        inBackground(() -> { dao().delete(note); return null; });
        await(() -> Arrays.asList().equals(shown(active)));
    }

    @Test
    public void unobservedListIsOnlyMarkedPending() throws Exception {
        ComputableLiveData active = (ComputableLiveData) new ActiveNotesViewModel(RuntimeEnvironment.getApplication()).notes;
        active.observeForever(ignore);
        await(() -> Arrays.asList().equals(shown(active)));
        // With no observer left, the LiveData goes inactive.
        active.removeObserver(ignore);
        insert("while away", "", "#FFFFFFFF", 0);
        await(() -> active.computePending.get());
        // Waiting 200 ms after the pending flag is set shows that no recompute follows while
        // unobserved.
        Thread.sleep(200);
        assertEquals(Arrays.asList(), shown(active));
        // Observing again triggers the deferred compute.
        active.observeForever(ignore);
        await(() -> Arrays.asList("while away").equals(shown(active)));
    }

    @Test
    public void writesTakeTheSharedStatementOrAFreshOne() throws Exception {
        NotesDao dao = dao();
        AtomicBoolean lock = (AtomicBoolean) dao.insertStatement.lock;
        // Taking the shared statement sets the lock. The statement is kept, not released, so later
        // writes find it busy.
        SQLiteStatement shared = inBackground(() -> dao.insertStatement.acquire());
        assertTrue(lock.get());
        insert("while taken", "", "#FFFFFFFF", 0);
        // The write used a fresh statement and left the shared one taken.
        assertTrue(lock.get());
        // While the lock is held, acquire returns a separate statement.
        SQLiteStatement fresh = inBackground(() -> dao.insertStatement.acquire());
        assertNotSame(shared, fresh);
        // Releasing a fresh statement leaves the shared lock untouched.
        dao.insertStatement.release(fresh);
        assertTrue(lock.get());
        dao.insertStatement.release(shared);
        assertFalse(lock.get());
        // An insert with the lock free takes and releases the shared statement, so the lock is
        // clear again afterwards.
        insert("shared", "", "#FFFFFFFF", 0);
        assertFalse(lock.get());
        assertSame(shared, inBackground(() -> dao.insertStatement.acquire()));
        // Both writes were stored, whichever statement they used, newest first.
        assertEquals(Arrays.asList("shared", "while taken"), titles(rows(0)));
    }
}
