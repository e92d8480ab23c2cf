/*
 * Launches MainActivity under Robolectric and prints the toolbar title, the adapter's note count,
 * each laid-out card's title and content, and the menu titles.
 */
package com.obmevex.princeraj.notes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevex.princeraj.notes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric plays the device, opens the launcher activity and this prints what
 * its screen shows. Run by the README's start command; asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the database's background query post its rows.
        for (int i = 0; i < 50; i++) {
            // Fifty 20 ms sleeps give the query about a second in total. Each idle runs whatever
            // it has posted to the main looper by then.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Title: " + toolbar.getTitle());
        RecyclerView list = activity.findViewById(R.id.notes_list);
        // Measure specs of 0 mean UNSPECIFIED. The fixed layout box is what makes the RecyclerView
        // create child views; without it getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The count comes from the adapter and can exceed the number of cards printed below, since
        // only laid-out children are listed.
        System.out.println("Notes: " + list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.card_title)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.card_content)).getText());
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        // A final idle runs anything still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
