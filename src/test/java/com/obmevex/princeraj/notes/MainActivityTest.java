/*
 * Covers the notes list screen: card order, colour and click-through, the add button,
 * swipe-to-trash, the column toggle, landscape columns, night mode and the trash item. Several
 * tests call start() a second time. That builds a fresh MainActivity whose state can only come
 * from what the first instance stored, which is how persistence is shown. The state argument to
 * insert is 0 for active notes and 1 for archived ones.
 */
package com.obmevex.princeraj.notes;

import static com.obmevex.princeraj.notes.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevex.princeraj.notes.activities.EditorActivity;
import com.obmevex.princeraj.notes.activities.MainActivity;
import com.obmevex.princeraj.notes.activities.TrashActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import model.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    static MainActivity start() {
        return AppTestSupport.start(MainActivity.class, null);
    }

    /**
     * Idles the main looper before reading the menu, so items updated by a posted invalidation
     * already show their new title and checked state.
     */
    static Menu menu(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void cardsShowActiveNotesNewestFirstAndOpenTheEditor() throws Exception {
        insert("older", "first text", "#FFF28B82", 0);
        // An archived note sits between the two active ones, and it must not show, hence the count
        // of 2.
        insert("trashed", "", "#FFFFFFFF", 1);
        insert("newer", "second text", "#FFFFFFFF", 0);
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.notes_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        List<View> cards = cards(list);
        // "newer" was inserted last and comes first.
        assertEquals(Arrays.asList("newer", "older"), Arrays.asList(cardTitle(cards.get(0)), cardTitle(cards.get(1))));
        assertEquals("first text", ((TextView) cards.get(1).findViewById(R.id.card_content)).getText().toString());
        // The card's background takes the note's stored colour string.
        assertEquals(Color.parseColor("#FFF28B82"), ((CardView) cards.get(1)).getCardBackgroundColor().getDefaultColor());
        cards.get(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        // The editor gets the whole Note as a serializable extra, not just an id.
        assertEquals("older", ((Note) intent.getSerializableExtra("extra_note")).title);
    }

    @Test
    public void addButtonOpensAnEmptyEditor() {
        MainActivity activity = start();
        activity.findViewById(R.id.add_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("extra_note"));
    }

    @Test
    public void swipedCardMovesToTheTrash() throws Exception {
        insert("keep", "", "#FFFFFFFF", 0);
        insert("swipe me", "", "#FFFFFFFF", 0);
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.notes_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A finger drags the top card across the screen.
        View card = cards(list).get(0);
        // Every event shares the same downTime t. Move k is stamped t + x, so the gesture spans
        // 1000 ms.
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the card's vertical centre.
        float y = card.getTop() + card.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // x runs 40, 100, … 1000, giving 17 moves of 60 px each, a drag across nearly the whole
        // width.
        for (int x = 40; x <= 1000; x += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1000, y, 0));
        // Two seconds of simulated time let the swipe-away animation and its callback finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("keep"), titles(rows(0)));
        // The swiped note was archived, not deleted.
        assertEquals(Arrays.asList("swipe me"), titles(rows(1)));
    }

    @Test
    public void columnItemTogglesAndIsKeptAcrossStarts() {
        MainActivity activity = start();
        // Portrait default is two columns. The item's title names the layout a click switches to.
        assertEquals(2, activity.layoutManager.getSpanCount());
        assertEquals("List view", menu(activity).findItem(R.id.column_toggle).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.column_toggle);
        assertEquals(1, activity.layoutManager.getSpanCount());
        assertEquals("Grid view", activity.columnMenuItem.getTitle().toString());
        // A new activity starts with one column, so the choice was stored.
        assertEquals(1, start().layoutManager.getSpanCount());
        shadowOf(activity).clickMenuItem(R.id.column_toggle);
        assertEquals(2, activity.layoutManager.getSpanCount());
        assertEquals("List view", activity.columnMenuItem.getTitle().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsOneMoreColumnUnlessOne() {
        // Landscape adds one column to the default two.
        assertEquals(3, start().layoutManager.getSpanCount());
        shadowOf(start()).clickMenuItem(R.id.column_toggle);
        // After the toggle, landscape still shows one column, not two.
        assertEquals(1, start().layoutManager.getSpanCount());
    }

    @Test
    public void nightModeItemsApplyAndAreStored() {
        MainActivity activity = start();
        // Light mode is the default checked item.
        assertTrue(menu(activity).findItem(R.id.mode_light).isChecked());
        shadowOf(activity).clickMenuItem(R.id.mode_dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The next activity finds the stored mode and checks its item.
        assertTrue(menu(start()).findItem(R.id.mode_dark).isChecked());
        shadowOf(activity).clickMenuItem(R.id.mode_system);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(menu(start()).findItem(R.id.mode_system).isChecked());
        shadowOf(activity).clickMenuItem(R.id.mode_light);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void trashItemOpensTheTrash() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.trash);
        assertEquals(TrashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
