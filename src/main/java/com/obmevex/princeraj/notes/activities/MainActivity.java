/*
 * Main list screen. It applies the saved night mode, lays notes out in a staggered grid whose
 * column count is stored in preferences, and fills the grid from the active-notes view model's
 * live data through the adapter. Swipes go to the swipe callback and the add button to its click
 * listener. The options menu switches between one and two columns, opens trash and sets the night
 * mode, saving each choice so that onCreate and onCreateOptionsMenu restore it next time.
 */
package com.obmevex.princeraj.notes.activities;

import androidx.core.view.ViewCompat;

import clicks.IndexedClickListener;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.notes.viewmodel.ActiveNotesViewModel;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.obmevex.princeraj.notes.database.AppDatabase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import factory.AppViewModelFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

import handlers.BottomInsetsListener;
import handlers.SwipeToTrashCallback;
import handlers.TopInsetsListener;

import adapters.NotesAdapter;

import observers.LiveDataObserver;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; it is replaced on every onCreate.
     */
    public static CoordinatorLayout rootLayout;
    public AppDatabase database;
    public final NotesAdapter adapter = new NotesAdapter();
    public FloatingActionButton addButton;
    /**
     * Set only to 1 or 2 by the menu toggle; onCreate reads the stored value and defaults to 2.
     */
    public int columnCount = 2;
    public MenuItem columnMenuItem;
    public SharedPreferences columnPrefs;
    /**
     * Starts with one span; onCreate sets the real count from preferences and orientation.
     */
    public final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    public RecyclerView recyclerView;
    public final ItemTouchHelper swipeHelper = new ItemTouchHelper(new SwipeToTrashCallback(this, 0));
    public SharedPreferences themePrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        this.themePrefs = getSharedPreferences("Night mode", MODE_PRIVATE);
        // Values other than follow-system and yes, including a missing key, fall back to light
        // mode; the mode is applied before setContentView, so the layout is inflated in it.
        int i = this.themePrefs.getInt("Night mode", AppCompatDelegate.MODE_NIGHT_NO);
        if (i != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (i == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        setContentView(2131427357);
        Toolbar toolbar = (Toolbar) findViewById(2131231203);
        rootLayout = (CoordinatorLayout) findViewById(2131230853);
        this.addButton = (FloatingActionButton) findViewById(2131230911);
        this.recyclerView = (RecyclerView) findViewById(2131231046);
        AppBarLayout appBar = (AppBarLayout) findViewById(2131230800);
        setSupportActionBar(toolbar);
        appBar.setStatusBarForegroundResource(2131034172);
        FloatingActionButton floatingActionButton = this.addButton;
        // Padding is read before the listeners are attached, so each listener is given the view's
        // original padding values.
        int paddingBottom = floatingActionButton.getPaddingBottom();
        int paddingLeft = floatingActionButton.getPaddingLeft();
        int paddingRight = floatingActionButton.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(floatingActionButton, new BottomInsetsListener(paddingLeft, paddingBottom, paddingRight));
        RecyclerView recyclerView = this.recyclerView;
        int paddingTop = recyclerView.getPaddingTop();
        int listPaddingLeft = recyclerView.getPaddingLeft();
        int listPaddingRight = recyclerView.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, new TopInsetsListener(this, listPaddingLeft, paddingTop, listPaddingRight, 0));
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.columnPrefs = getSharedPreferences("column_count", MODE_PRIVATE);
        this.columnCount = this.columnPrefs.getInt("column_count", 2);
        // Landscape shows one extra column unless the list layout is chosen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int i2 = this.columnCount;
            if (i2 == 1) {
                this.layoutManager.setSpanCount(i2);
            } else {
                // Example: a stored count of 2 shows 3 columns in landscape, while a stored 1
                // stays a single column.
                this.layoutManager.setSpanCount(i2 + 1);
            }
        } else {
            this.layoutManager.setSpanCount(this.columnCount);
        }
        this.recyclerView.setAdapter(this.adapter);
        // Attaching the touch helper routes swipe gestures on the list to SwipeToTrashCallback.
        this.swipeHelper.attachToRecyclerView(this.recyclerView);
        this.addButton.setOnClickListener(new IndexedClickListener(4, this));
        this.database = AppDatabase.getInstance(getApplicationContext());
        Application application = getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        // The factory is a lazily created static singleton bound to the application, so later
        // calls reuse the same instance.
        if (AppViewModelFactory.instance == null) {
            AppViewModelFactory.instance = new AppViewModelFactory(application);
        }
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.instance;
        Intrinsics.checkNotNull(appViewModelFactory);
        ActiveNotesViewModel viewModel = (ActiveNotesViewModel) appViewModelFactory.get(ActiveNotesViewModel.class);
        // Each notes list the live data emits goes to the adapter through this observer, which is
        // tied to this activity's lifecycle.
        LiveDataObserver observer = new LiveDataObserver(2, this.adapter);
        viewModel.notes.observe(this, observer);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the column item in a field so the toggle in onOptionsItemSelected can update its
        // icon and title later.
        getMenuInflater().inflate(2131558401, menu);
        this.columnMenuItem = menu.findItem(2131230843);
        MenuItem lightMode = menu.findItem(2131230964);
        MenuItem darkMode = menu.findItem(2131230861);
        MenuItem systemDefaultMode = menu.findItem(2131231162);
        // Icon and title follow the current count, matching what onOptionsItemSelected sets after
        // each toggle.
        if (this.columnCount == 2) {
            this.columnMenuItem.setIcon(2131165339);
            this.columnMenuItem.setTitle(2131755190);
        } else {
            this.columnMenuItem.setIcon(2131165334);
            this.columnMenuItem.setTitle(2131755169);
        }
        // The night mode is read and applied again here and the matching item is checked; unknown
        // values check light mode.
        int i = this.themePrefs.getInt("Night mode", AppCompatDelegate.MODE_NIGHT_NO);
        if (i != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (i == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                darkMode.setChecked(true);
                return true;
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            lightMode.setChecked(true);
            return true;
        }
        systemDefaultMode.setChecked(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131230843:
                // Toggles between 2 and 1 columns and stores the choice with apply, which writes
                // asynchronously.
                if (this.columnCount == 2) {
                    this.columnCount = 1;
                    this.columnPrefs.edit().putInt("column_count", this.columnCount).apply();
                    // In either orientation, one column stays one span.
                    this.layoutManager.setSpanCount(this.columnCount);
                    this.columnMenuItem.setIcon(2131165334);
                    this.columnMenuItem.setTitle(2131755169);
                } else {
                    this.columnCount = 2;
                    this.columnPrefs.edit().putInt("column_count", this.columnCount).apply();
                    // Only the two-column case needs the landscape adjustment, which gives 3 spans
                    // in landscape.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        int i = this.columnCount;
                        if (i == 1) {
                            this.layoutManager.setSpanCount(i);
                        } else {
                            this.layoutManager.setSpanCount(i + 1);
                        }
                    } else {
                        this.layoutManager.setSpanCount(this.columnCount);
                    }
                    this.columnMenuItem.setIcon(2131165339);
                    this.columnMenuItem.setTitle(2131755190);
                }
                return true;
            case 2131231214:
                // Opens the trash screen on top without finishing this one.
                startActivity(new Intent(this, TrashActivity.class));
                return true;
            case 2131230964:
                // Each mode item applies the mode at once, stores it for the next launch and
                // checks itself.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                this.themePrefs.edit().putInt("Night mode", AppCompatDelegate.MODE_NIGHT_NO).apply();
                item.setChecked(true);
                return true;
            case 2131230861:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.themePrefs.edit().putInt("Night mode", AppCompatDelegate.MODE_NIGHT_YES).apply();
                item.setChecked(true);
                return true;
            case 2131231162:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                this.themePrefs.edit().putInt("Night mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).apply();
                item.setChecked(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
