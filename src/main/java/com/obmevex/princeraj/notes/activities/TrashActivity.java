/*
 * Shows archived notes in the same card grid as the main list. onCreate sets up edge-to-edge
 * drawing, a toolbar with an up arrow and a staggered grid. It then gets ArchivedNotesViewModel
 * from the shared factory and observes its notes, which LiveDataObserver passes to the adapter.
 * The home item only finishes the activity.
 */
package com.obmevex.princeraj.notes.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.notes.viewmodel.ArchivedNotesViewModel;

import com.google.android.material.appbar.AppBarLayout;

import factory.AppViewModelFactory;

import adapters.NotesAdapter;

import observers.LiveDataObserver;

/**
 * The archived notes, listed as the main screen lists the active ones.
 */
public class TrashActivity extends AppCompatActivity {
    public final NotesAdapter adapter = new NotesAdapter();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable comes before super.onCreate, so the window is configured before any
        // content is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        ((AppBarLayout) findViewById(2131230800)).setStatusBarForegroundResource(2131034172);
        setSupportActionBar((Toolbar) findViewById(2131231203));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131231195);
        // The column count comes from the "column_count" preferences file and key, and is 2 when
        // none was ever saved.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSharedPreferences("column_count", MODE_PRIVATE).getInt("column_count", 2), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(this.adapter);
        // The factory is created once, lazily, with the Application, so every activity shares it.
        if (AppViewModelFactory.instance == null) {
            AppViewModelFactory.instance = new AppViewModelFactory(getApplication());
        }
        ArchivedNotesViewModel viewModel = (ArchivedNotesViewModel) AppViewModelFactory.instance.get(ArchivedNotesViewModel.class);
        // With this activity as owner, lists are delivered only while it is started, and the
        // observer is dropped when it is destroyed.
        viewModel.notes.observe(this, new LiveDataObserver(2, this.adapter));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
