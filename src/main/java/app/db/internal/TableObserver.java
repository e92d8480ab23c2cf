/*
 * Forwards table invalidations to a ComputableLiveData by running its invalidation task on the
 * main thread.
 */
package app.db.internal;

import android.os.Looper;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class TableObserver extends TableObserverBase {
    public final ComputableLiveData liveData;

    public TableObserver(String[] strArr, ComputableLiveData computableLiveData) {
        super(strArr);
        this.liveData = computableLiveData;
    }

    @Override
    public final void onInvalidated(Set set) {
        Intrinsics.checkNotNullParameter(set, "tables");
        ArchTaskExecutor instance = ArchTaskExecutor.getInstance();
        LiveDataTask liveDataTask = this.liveData.invalidationTask;
        // Runs inline when already on the main thread and posts otherwise, so the task always runs
        // on the main thread, where hasActiveObservers is read.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            liveDataTask.run();
        } else {
            instance.postToMainThread(liveDataTask);
        }
    }
}
