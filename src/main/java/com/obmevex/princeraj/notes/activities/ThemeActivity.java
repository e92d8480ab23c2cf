/*
 * Screen listing colour choices. onCreate builds a list of nine colour resource ids and hands it,
 * with this activity, to ThemeAdapter inside a single-column grid; the one menu id it handles
 * closes the screen.
 */
package com.obmevex.princeraj.notes.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import adapters.ThemeAdapter;

public class ThemeActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate; each new activity instance starts with an empty list.
     */
    public final ArrayList color_ids = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        ((AppBarLayout) findViewById(2131230800)).setStatusBarForegroundResource(2131034172);
        setSupportActionBar((Toolbar) findViewById(2131231203));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(2131165322);
            getSupportActionBar().setTitle(2131755194);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(2131231195);
        // A span count of 1 makes the grid lay items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        ArrayList arrayList = this.color_ids;
        // Nine colour resource ids, passed to the adapter in this order.
        arrayList.add(Integer.valueOf(2131034167));
        arrayList.add(Integer.valueOf(2131034164));
        arrayList.add(Integer.valueOf(2131034162));
        arrayList.add(Integer.valueOf(2131034163));
        arrayList.add(Integer.valueOf(2131034160));
        arrayList.add(Integer.valueOf(2131034158));
        arrayList.add(Integer.valueOf(2131034165));
        arrayList.add(Integer.valueOf(2131034159));
        arrayList.add(Integer.valueOf(2131034161));
        recyclerView.setAdapter(new ThemeAdapter(arrayList, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items other than this id go to the superclass; this one finishes the activity and
        // reports the event as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
