/*
 * Live data that recomputes a database query off the main thread. Becoming active registers it in
 * the shared container and schedules refreshTask, which runs the callable. The table observer
 * triggers invalidationTask when tables change, and the three atomic flags coordinate those two
 * tasks.
 */
package app.db.internal;

import androidx.lifecycle.MutableLiveData;

import com.obmevex.princeraj.notes.database.AppDatabase_Impl;

import common.ObserverRegistry;

import executors.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ComputableLiveData extends MutableLiveData {
    public final Callable computation;
    public final AppDatabase_Impl database;
    public final ObserverRegistry container;
    public final LiveDataTask invalidationTask;
    public final TableObserver observer;
    /**
     * Starts true so the first refresh after activation computes a value.
     */
    public final AtomicBoolean computePending = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean observerAdded = new AtomicBoolean(false);
    public final LiveDataTask refreshTask = new LiveDataTask(this, 0);

    public ComputableLiveData(AppDatabase_Impl appDatabase_Impl, ObserverRegistry observerRegistry, Callable callable, String[] strArr) {
        Intrinsics.checkNotNullParameter(observerRegistry, "container");
        this.database = appDatabase_Impl;
        this.container = observerRegistry;
        this.computation = callable;
        this.observer = new TableObserver(strArr, this);
        this.invalidationTask = new LiveDataTask(this, 1);
    }

    @Override
    public final void onActive() {
        this.container.liveDataSet.add(this);
        TaskExecutor taskExecutor = this.database.internalQueryExecutor;
        if (taskExecutor == null) {
            // Fails fast when the database has no query executor yet.
            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
            throw null;
        }
        taskExecutor.execute(this.refreshTask);
    }

    @Override
    public final void onInactive() {
        // Only removes the container entry; the table observer registered by refreshTask stays in
        // place.
        this.container.liveDataSet.remove(this);
    }
}
